/*
 * Holds the name and icon of a GIS action; the name is both the button text and the command
 * JEnlaceGUIxPlugInAccion matches.
 */
package jump.gis.enlaceAplicacion;

import javax.swing.Icon;

public class JEnlaceGUIxPlugInParam {

   private String msNombre;
   private Icon moIcon;
   
   public JEnlaceGUIxPlugInParam(String psNombre, Icon poIcon) {
      msNombre = psNombre;
      moIcon = poIcon;
   }
   
   public String getNombre(){
      return msNombre;
   }
   
   public void setNombre(String psNombre){
      msNombre = psNombre;
   }
   
   public Icon getIcono(){
      return moIcon;
   }
   
   public void setIcono(Icon poIcon){
      moIcon = poIcon;
   }
   
}

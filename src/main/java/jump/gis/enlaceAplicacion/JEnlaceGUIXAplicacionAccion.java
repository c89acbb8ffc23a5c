/*
 * Adapts a set of Swing listeners taken from a menu item or button into an action the GIS host can
 * run.
 */
package jump.gis.enlaceAplicacion;

import java.awt.event.ActionListener;

import javax.swing.Icon;

class JEnlaceGUIXAplicacionAccion implements IEnlaceAccion {

   private ActionListener[] moAccion;
   private String msNombre;

   public JEnlaceGUIXAplicacionAccion(ActionListener[] poAccion, String psNombre){
      moAccion = poAccion;
      msNombre = psNombre;
   }


   /**
    * Calls every listener in array order with a null event and ignores the context, so a listener
    * that reads its event gets null; a null array does nothing.
    */
   public void ejecutar(IEnlaceContexto poContexto) throws Exception {
      int i;

      if (moAccion != null){
         for (i=0; i<moAccion.length; i++){
            moAccion[i].actionPerformed(null);
         }
      }
   }


   /**
    * These actions never go on the task bar and carry no icon.
    */
   public boolean getEnBarraTareas() {
      return false;
   }


   public Icon getIcon() {
      return null;
   }


   public String getNombre() {
      return msNombre;
   }

}

// Stand-in for the utilesGUIx library (not the library itself): a button of a list form, in a group.
package utilesGUIx.formsGenericos.boton;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public class JBotonRelacionado {
   private final String msNombre;
   private final String msCaption;
   private final Icon moIcono;
   private final IEjecutarExtend moAccion;
   private final String msGrupo;

   public JBotonRelacionado(String psNombre, String psCaption, Icon poIcono, String psToolTip,
       IEjecutarExtend poAccion, KeyStroke poAtajo, String psGrupo) {
      msNombre = psNombre;
      msCaption = psCaption;
      moIcono = poIcono;
      moAccion = poAccion;
      msGrupo = psGrupo;
   }

   public String getNombre() {
      return msNombre;
   }

   public String getCaption() {
      return msCaption;
   }

   public Icon getIcono() {
      return moIcono;
   }

   public IEjecutarExtend getAccion() {
      return moAccion;
   }

   public String getGrupo() {
      return msGrupo;
   }
}

// Stand-in for the utilesGUIx library (not the library itself): a menu entry or button that a plug-in adds to the main frame.
package utilesGUIx.plugin.toolBar;

import java.awt.event.ActionListener;

public class JComponenteAplicacion {
   private final String msTipo;
   private final String msCaption;
   private final ActionListener moAccion;
   private final boolean mbEsPrincipal;

   /** psTipo "Boton" for a button. */
   public JComponenteAplicacion(String psTipo, String psCaption, ActionListener poAccion, boolean pbEsPrincipal) {
      msTipo = psTipo;
      msCaption = psCaption;
      moAccion = poAccion;
      mbEsPrincipal = pbEsPrincipal;
   }

   public String getTipo() {
      return msTipo;
   }

   public String getCaption() {
      return msCaption;
   }

   public ActionListener getAccion() {
      return moAccion;
   }

   public boolean isEsPrincipal() {
      return mbEsPrincipal;
   }
}

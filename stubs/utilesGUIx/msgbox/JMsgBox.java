// Stand-in for the utilesGUIx library (not the library itself): an error box.
package utilesGUIx.msgbox;

import java.awt.Component;

import javax.swing.JOptionPane;

public class JMsgBox {
   private JMsgBox() {
   }

   public static void mensajeError(Component poPadre, String psMensaje) {
      System.err.println("Error: " + psMensaje);
      JOptionPane.showMessageDialog(poPadre, psMensaje, "Error", JOptionPane.ERROR_MESSAGE);
   }

   public static void mensajeError(Component poPadre, Throwable poError) {
      mensajeError(poPadre, poError.toString());
   }
}

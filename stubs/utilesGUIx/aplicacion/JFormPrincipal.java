// Stand-in for the utilesGUIx library (not the library itself): the application's own main frame, when it runs on its own.
package utilesGUIx.aplicacion;

import javax.swing.JFrame;

public class JFormPrincipal extends JFrame {
   private static final long serialVersionUID = 1L;
}

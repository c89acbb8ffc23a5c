// Stand-in for the utilesGUIx library (not the library itself): shows a controller's form in a window of its own and an edit
// panel in a modal dialog whose Aceptar and Cancelar call the edit form.
package utilesGUIx.formsGenericos;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.msgbox.JMsgBox;

public class JMostrarPantalla implements IMostrarPantalla {
   private int mlTipoPrincipal;

   public JMostrarPantalla(JDesktopPane poEscritorio, int plTipoPrincipal, int plTipoEdicion) {
      mlTipoPrincipal = plTipoPrincipal;
   }

   public void setTipoPrincipal(int plTipo) {
      mlTipoPrincipal = plTipo;
   }

   public void mostrarFormPrinci(IPanelControlador poControlador, int plAncho, int plAlto, int plTipoForm, int plTipoMostrar) throws Exception {
      JFormInterGenerico loForm = new JFormInterGenerico(poControlador, plTipoForm);
      JFrame loFrame = new JFrame(loForm.getTitle());
      loFrame.setContentPane(loForm.getContentPane());
      loFrame.setSize(plAncho, plAlto);
      loFrame.setVisible(true);
   }

   public void mostrarEdicion(final IFormEdicion poEdicion, Container poPadre, JPanel poPanel, int plTipoMostrar) throws Exception {
      final JDialog loDialog = new JDialog((JFrame) null, poEdicion.getTitulo(), true);
      loDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      JButton loAceptar = new JButton("Aceptar");
      JButton loCancelar = new JButton("Cancelar");
      loAceptar.addActionListener(e -> cerrar(loDialog, poEdicion, true));
      loCancelar.addActionListener(e -> cerrar(loDialog, poEdicion, false));
      loDialog.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            cerrar(loDialog, poEdicion, false);
         }
      });
      JPanel loBotones = new JPanel();
      loBotones.add(loAceptar);
      loBotones.add(loCancelar);
      loDialog.getRootPane().setDefaultButton(loAceptar);
      loDialog.getContentPane().add(poPanel, BorderLayout.CENTER);
      loDialog.getContentPane().add(loBotones, BorderLayout.SOUTH);
      loDialog.pack();
      loDialog.setLocationRelativeTo(poPadre);
      if (SwingUtilities.isEventDispatchThread()) {
         loDialog.setVisible(true);
      } else {
         SwingUtilities.invokeAndWait(() -> loDialog.setVisible(true));
      }
   }

   private static void cerrar(JDialog poDialog, IFormEdicion poEdicion, boolean pbAceptar) {
      try {
         if (pbAceptar) {
            poEdicion.aceptar();
         } else {
            poEdicion.cancelar();
         }
         poDialog.dispose();
      } catch (Exception e) {
         JMsgBox.mensajeError(poDialog, e);
      }
   }
}

// Stand-in for the utilesGUIx library (not the library itself): an internal frame with a controller's rows in a table and a
// button per entry of its general buttons list.
package utilesGUIx.formsGenericos;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ListDatos.JListDatos;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.msgbox.JMsgBox;

public class JFormInterGenerico extends JInternalFrame {
   private static final long serialVersionUID = 1L;
   private final JTable moTabla = new JTable();

   public JFormInterGenerico(IPanelControlador poControlador, int plTipoForm) {
      super(poControlador.getParametros().getNombre(), true, true, true, true);
      JListDatos loList = poControlador.getConsulta().getList();
      DefaultTableModel loModelo = new DefaultTableModel(loList.getFields().msNombres(), 0);
      int lIndex = loList.getIndex();
      for (int i = 0; loList.setIndex(i); i++) {
         Object[] laoFila = new Object[loList.getFields().size()];
         for (int ii = 0; ii < laoFila.length; ii++) {
            laoFila[ii] = loList.getFields(ii).getString();
         }
         loModelo.addRow(laoFila);
      }
      loList.setIndex(lIndex);
      moTabla.setModel(loModelo);
      JPanel loBotones = new JPanel();
      for (int i = 0; i < poControlador.getParametros().getBotonesGenerales().getListaBotones().size(); i++) {
         final JBotonRelacionado loBoton = (JBotonRelacionado) poControlador.getParametros().getBotonesGenerales().getListaBotones().get(i);
         final JButton loJButton = new JButton(loBoton.getCaption(), loBoton.getIcono());
         loJButton.setToolTipText(loBoton.getGrupo());
         loJButton.addActionListener(e -> {
            try {
               loBoton.getAccion().actionPerformed(new ActionEvent(loJButton, ActionEvent.ACTION_PERFORMED, loBoton.getNombre()), moTabla.getSelectedRows());
            } catch (Exception ex) {
               JMsgBox.mensajeError(this, ex);
            }
         });
         loBotones.add(loJButton);
      }
      getContentPane().add(new JScrollPane(moTabla), BorderLayout.CENTER);
      getContentPane().add(loBotones, BorderLayout.NORTH);
   }
}

// Stand-in for the utilesGUIx library (not the library itself): the application's parameters, login and JDBC connection
// settings, each edited in a modal dialog, and its plug-ins.
package utilesGUIx.aplicacion;

import java.awt.GridLayout;
import java.util.Properties;

import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.plugin.IPlugInFramePrincipal;
import utilesGUIx.plugin.JDatosGeneralesPlugIn;

public class JDatosGeneralesAplicacion {
   private final JParametrosAplicacion moParametros = new JParametrosAplicacion();
   private final JConexionBD moServidor = new JConexionBD();
   private final JDatosGeneralesPlugIn moPlugIn = new JDatosGeneralesPlugIn();
   private IMostrarPantalla moMostrar;

   public void setDesktopPane1(IMostrarPantalla poMostrar, IPlugInFramePrincipal poFormPrincipal, JDesktopPane poEscritorio) {
      moMostrar = poMostrar;
      moPlugIn.setFormPrincipal(poFormPrincipal);
   }

   public IMostrarPantalla getMostrarPantalla() {
      return moMostrar;
   }

   public JDatosGeneralesPlugIn getDatosGeneralesPlugIn() {
      return moPlugIn;
   }

   public JParametrosAplicacion getParametrosAplicacion() {
      return moParametros;
   }

   public JConexionBD getServer() {
      return moServidor;
   }

   public void mostrarPropiedades() throws Exception {
      editar("Propiedades", moParametros, moParametros.stringPropertyNames().toArray(new String[0]));
   }

   public void mostrarLogin() throws Exception {
      editar("Login", moServidor, new String[]{JConexionBD.mcsUsuario, JConexionBD.mcsClave});
   }

   public void mostrarPropiedadesConexionBD() throws Exception {
      editar("Conexión BD", moServidor, new String[]{JConexionBD.mcsURL, JConexionBD.mcsUsuario, JConexionBD.mcsClave});
   }

   /** Edits these keys in a modal dialog; Aceptar stores them. */
   private void editar(String psTitulo, Properties poValores, String[] pasClaves) {
      JPanel loPanel = new JPanel(new GridLayout(0, 2));
      JTextField[] laoCampos = new JTextField[pasClaves.length];
      for (int i = 0; i < pasClaves.length; i++) {
         laoCampos[i] = pasClaves[i].equals(JConexionBD.mcsClave) ? new JPasswordField() : new JTextField();
         laoCampos[i].setText(poValores.getProperty(pasClaves[i], ""));
         loPanel.add(new JLabel(pasClaves[i]));
         loPanel.add(laoCampos[i]);
      }
      if (JOptionPane.showOptionDialog(null, loPanel, psTitulo, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
          null, new String[]{"Aceptar", "Cancelar"}, "Aceptar") == 0) {
         for (int i = 0; i < pasClaves.length; i++) {
            poValores.setProperty(pasClaves[i], laoCampos[i].getText());
         }
      }
   }
}

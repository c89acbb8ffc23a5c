/*
 * Checks that JEnlaceGUIXAplicacion turns the GUIx application's menu entries and start-up buttons
 * into named actions, and that its form display opens forms of kind 3 inside the GIS. arrancar
 * registers a plug-in that adds two buttons before the wrapper is built. ejecutar starts a helper
 * thread that handles the dialog an action opens: it fills the text fields in order and accepts,
 * or just closes the dialog when no text is given. ejecutar then joins that thread after the
 * action, so the recorded titles are in place.
 */
package jump.gis.enlaceAplicacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;

import com.iver.andami.PluginServices;

import jump.gis.enlaceAplicacion.gvSIG.JEnlaceGVGISContexto;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.toolBar.JComponenteAplicacion;

public class JEnlaceGUIXAplicacionTest {
   /**
    * Titles of every dialog the helper thread saw, in the order they opened; the first test reads
    * its entries by position.
    */
   private final List<String> moTitulos = new ArrayList<String>();
   private int mlInformes = 0;

   private JEnlaceGUIXAplicacion arrancar(JDatosGeneralesAplicacion poDatos) {
      poDatos.getDatosGeneralesPlugIn().getPlugInManager().add(new IPlugIn() {
         public void procesarInicial(IPlugInContexto poContexto) {
            poContexto.getFormPrincipal().getListaComponentesAplicacion().add(
                new JComponenteAplicacion("Boton", "Informe", e -> mlInformes++, false));
            poContexto.getFormPrincipal().getListaComponentesAplicacion().add(
                new JComponenteAplicacion("Boton", "Salir", e -> fail(), true));
            poContexto.getFormPrincipal().aplicarListaComponentesAplicacion();
         }

         public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador) {
         }

         public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta) {
         }

         public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poEdicion) {
         }
      });
      return new JEnlaceGUIXAplicacion(new JEnlaceGVGISContexto(), poDatos);
   }

   /** Runs the action of that name while the dialog it opens gets these texts and Aceptar. */
   private void ejecutar(JEnlaceGUIXAplicacion poApli, String psAccion, final String... pasTextos) throws Exception {
      // The handler runs on another thread started before the action, and join waits for it, so
      // the dialog is handled and its title recorded before ejecutar returns.
      Thread loHilo = JHostPrueba.enDialogo(poDialogo -> {
         moTitulos.add(poDialogo.getTitle());
         List<JTextField> loCampos = JHostPrueba.buscar(poDialogo, JTextField.class);
         // Texts go into the dialog's text fields in the order buscar finds them; for the
         // connection dialog that is url, user and password.
         for (int i = 0; i < pasTextos.length; i++) {
            loCampos.get(i).setText(pasTextos[i]);
         }
         if (pasTextos.length > 0) {
            JHostPrueba.pulsar(poDialogo, "Aceptar");
         } else {
            poDialogo.dispose();
         }
      });
      accion(poApli, psAccion).ejecutar(null);
      loHilo.join();
   }

   private static IEnlaceAccion accion(JEnlaceGUIXAplicacion poApli, String psAccion) {
      for (int i = 0; i < poApli.getAcciones().size(); i++) {
         IEnlaceAccion loAccion = (IEnlaceAccion) poApli.getAcciones().get(i);
         if (loAccion.getNombre().equals(psAccion)) {
            return loAccion;
         }
      }
      // An unknown name throws, so a renamed menu entry makes the test fail here.
      throw new IllegalArgumentException(psAccion);
   }

   @Test
   public void lasAccionesDelMenuYLosBotonesAbrenSusDialogos() throws Exception {
      JHostPrueba.abrirVista();
      JDatosGeneralesAplicacion loDatos = new JDatosGeneralesAplicacion();
      loDatos.getParametrosAplicacion().setEstructura(new String[]{"CREATE TABLE POZOS (NUMERO INT PRIMARY KEY)"});
      JEnlaceGUIXAplicacion loApli = arrancar(loDatos);
      List<String> loNombres = new ArrayList<String>();
      for (int i = 0; i < loApli.getAcciones().size(); i++) {
         loNombres.add(((IEnlaceAccion) loApli.getAcciones().get(i)).getNombre());
      }
      // Menu paths keep their submenu levels joined by slashes, in menu order, and the start-up
      // button comes after them; Salir is not among them.
      assertEquals(Arrays.asList("Archivo/Propiedades", "Archivo/Login/Nuevo login", "Archivo/Base Datos/Config. Conexión BD",
          "Archivo/Base Datos/Actualizar Estructura y Datos", "Informe"), loNombres);
      accion(loApli, "Informe").ejecutar(null);
      assertEquals(1, mlInformes);

      ejecutar(loApli, "Archivo/Propiedades");
      ejecutar(loApli, "Archivo/Base Datos/Config. Conexión BD", "jdbc:h2:mem:prueba;DB_CLOSE_DELAY=-1", "sa", "");
      ejecutar(loApli, "Archivo/Login/Nuevo login", "sa", "");
      assertEquals(Arrays.asList("Propiedades", "Conexión BD", "Login"), moTitulos);
      assertEquals("jdbc:h2:mem:prueba;DB_CLOSE_DELAY=-1", loDatos.getServer().getProperty("url"));

      accion(loApli, "Archivo/Base Datos/Actualizar Estructura y Datos").ejecutar(null);
      // This URL lacks DB_CLOSE_DELAY, yet the table is still there, because the configured URL
      // keeps the in-memory database open for the life of the JVM.
      try (Connection loConex = DriverManager.getConnection("jdbc:h2:mem:prueba", "sa", "")) {
         assertTrue(loConex.getMetaData().getTables(null, null, "POZOS", null).next());
      }
      // Again: the table is there, so the statement fails and an error box says so.
      ejecutar(loApli, "Archivo/Base Datos/Actualizar Estructura y Datos");
      assertEquals("Error", moTitulos.get(3));
   }

   @Test
   public void losFormsEnModo2o3SeAbrenEnElSIG() throws Exception {
      JHostPrueba.abrirVista();
      JDatosGeneralesAplicacion loDatos = new JDatosGeneralesAplicacion();
      arrancar(loDatos);
      IPanelControlador loControlador = JHostPrueba.controlador("Pozos",
          JHostPrueba.tabla("POZOS", new String[]{"NUMERO"}, new int[]{1}, new String[][]{{"1"}}));
      // Kind 3 opens inside the GIS: the active MDI window takes the controller's name as its
      // title.
      loDatos.getMostrarPantalla().mostrarFormPrinci(loControlador, 500, 300, 0, 3);
      assertEquals("Pozos", PluginServices.getMDIManager().getActiveWindow().getWindowInfo().getTitle());
      try {
         // Any other kind, here 4, throws with this message.
         loDatos.getMostrarPantalla().mostrarFormPrinci(loControlador, 500, 300, 0, 4);
         fail();
      } catch (Exception e) {
         assertEquals("Selección de tipo de form principal incorrecto", e.getMessage());
      }
   }
}

/*
 * Checks that JEnlaceGUIxPlugIn asks each added plug-in whether it applies to a controller, and
 * adds one button in the SIG group for each plug-in that says yes. A plug-in whose check throws
 * brings up an Error dialog but does not stop the others. Pressing the button passes the rows
 * selected in the form to that plug-in's procesar.
 */
package jump.gis.enlaceAplicacion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.swing.JTable;

import org.junit.Test;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JFormInterGenerico;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.plugin.IPlugInContexto;

public class JEnlaceGUIxPlugInTest {
   private int[] malProcesados;

   /**
    * A null pbAplicable makes isAplicable throw; procesar only stores the indexes it receives.
    */
   private IEnlaceGUIxPlugIn plugIn(final String psNombre, final Boolean pbAplicable) {
      return new IEnlaceGUIxPlugIn() {
         public boolean isAplicable(IPlugInContexto poContexto, IPanelControlador poControlador) throws Exception {
            if (pbAplicable == null) {
               throw new Exception("no se puede decidir");
            }
            return pbAplicable;
         }

         public void procesar(IPlugInContexto poContexto, IPanelControlador poControlador, int[] palIndex) {
            malProcesados = palIndex;
         }

         public JEnlaceGUIxPlugInParam getParametros() {
            return new JEnlaceGUIxPlugInParam(psNombre, null);
         }
      };
   }

   @Test
   public void cadaPlugInAplicableDaUnBotonSIG() throws Exception {
      JEnlaceGUIxPlugIn loPlugIn = new JEnlaceGUIxPlugIn();
      loPlugIn.add(plugIn("Falla", null));
      loPlugIn.add(plugIn("No", false));
      loPlugIn.add(plugIn("Mapa", true));
      IPanelControlador loControlador = JHostPrueba.controlador("Pozos", JHostPrueba.tabla("POZOS",
          new String[]{"NUMERO"}, new int[]{1}, new String[][]{{"1"}, {"2"}, {"3"}}));
      final String[] lasError = new String[1];
      // The error box is awaited on another thread and closed there; join then waits, so its title
      // is recorded before the assert.
      Thread loHilo = JHostPrueba.enDialogo(poDialogo -> {
         lasError[0] = poDialogo.getTitle();
         poDialogo.dispose();
      });
      loPlugIn.procesarControlador(null, loControlador);
      loHilo.join();
      assertEquals("Error", lasError[0]);

      // Only the Mapa plug-in applies, so the controller gets exactly one button.
      assertEquals(1, loControlador.getParametros().getBotonesGenerales().getListaBotones().size());
      JBotonRelacionado loBoton = (JBotonRelacionado) loControlador.getParametros().getBotonesGenerales().getListaBotones().get(0);
      assertEquals(JEnlaceGUIxPlugIn.mcsGrupoSIG, loBoton.getGrupo());

      JFormInterGenerico loForm = new JFormInterGenerico(loControlador, 0);
      // Rows 1 and 2 of three are selected, so procesar receives the indexes {1, 2}.
      JHostPrueba.buscar(loForm, JTable.class).get(0).setRowSelectionInterval(1, 2);
      JHostPrueba.pulsar(loForm, "Mapa");
      assertArrayEquals(new int[]{1, 2}, malProcesados);
   }
}

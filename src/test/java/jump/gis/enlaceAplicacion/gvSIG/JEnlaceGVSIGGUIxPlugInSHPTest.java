/*
 * Tests the plug-in that joins a table to a shapefile layer and the plug-in that makes a point per
 * row from X and Y fields. pozos builds a four-row table. procesar answers the "Añadir a Mapa"
 * dialog from a helper thread: it records the view choices and the proposed layer name, picks a
 * view and presses a button. The SHP test covers the join by key, loading into a new View,
 * Cancelar, and a missing key field reported through NotificationManager. The XY UTM test presses
 * the button on the form shown for the controller.
 */
package jump.gis.enlaceAplicacion.gvSIG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

import ListDatos.JListDatos;

import com.iver.andami.PluginServices;
import com.iver.andami.messages.NotificationManager;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.fmap.layers.SelectableDataSource;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import jump.gis.enlaceAplicacion.JEnlaceGUIxAplicacionMostrar;
import jump.gis.enlaceAplicacion.JEnlaceGUIxPlugIn;
import jump.gis.enlaceAplicacion.JEnlaceGUIxPlugInSHP;
import jump.gis.enlaceAplicacion.JEnlaceGUIxPlugInXYUTM;
import jump.gis.enlaceAplicacion.JEnlaceXMLSeleccionCapas;
import jump.gis.enlaceAplicacion.JHostPrueba;
import utilesGUIx.formsGenericos.IPanelControlador;

public class JEnlaceGVSIGGUIxPlugInSHPTest {

   /** Key 2 has two rows, 9 has no shape; shape 3 has no row. */
   private static JListDatos pozos() throws Exception {
      // Rows are added unsorted, keys 2, 1, 9, 2; the joined layer below lists them as 1, 2, 2.
      return JHostPrueba.tabla("POZOS", new String[]{"NUMERO", "NOMBRE", "X", "Y"}, new int[]{1, 0, 1, 1},
          new String[][]{{"2", "a", "440300", "4474200"}, {"1", "b", "440100", "4474100"}, {"9", "d", "0", "0"},
              {"2", "c", "440300", "4474200"}});
   }

   /** Presses "Añadir a Mapa" while the panel gets this view and the button. */
   private static List<String> procesar(JEnlaceGUIxPlugInSHP poSHP, IPanelControlador poControlador,
       final String psVista, final String psBoton) throws Exception {
      final List<String> loVistas = new ArrayList<String>();
      Thread loHilo = JHostPrueba.enDialogo(poDialogo -> {
         // The second combo in search order lists the views; its items and the text field's
         // proposed name are returned to the caller.
         JComboBox loCombo = JHostPrueba.buscar(poDialogo, JComboBox.class).get(1);
         for (int i = 0; i < loCombo.getItemCount(); i++) {
            loVistas.add(loCombo.getItemAt(i).toString());
         }
         loVistas.add(JHostPrueba.buscar(poDialogo, JTextField.class).get(0).getText());
         loCombo.setSelectedItem(psVista);
         JHostPrueba.pulsar(poDialogo, psBoton);
      });
      poSHP.procesar(null, poControlador, new int[0]);
      loHilo.join();
      return loVistas;
   }

   @Test
   public void anadirAMapaUneLasFormasConLasFilasDeLaTabla() throws Exception {
      View loVista = JHostPrueba.abrirVista();
      JEnlaceGVGISContexto loContexto = new JEnlaceGVGISContexto();
      // Both paths point at the example directory, whose groups load parcelas and pozos into the
      // View.
      JEnlaceXMLSeleccionCapas loCapas = new JEnlaceXMLSeleccionCapas(JHostPrueba.ejemplo("").getPath(), JHostPrueba.ejemplo("").getPath());
      loCapas.mostrarBorrarCapas(loContexto);
      JEnlaceGUIxPlugInSHP loSHP = new JEnlaceGUIxPlugInSHP(loContexto, new JEnlaceGUIxAplicacionMostrar(loContexto));
      loSHP.setXMLEnlaceCapas(loCapas);
      JListDatos loPozos = pozos();
      // Links the POZOS table to the shapefile layer pozos, which makes only a controller over
      // that table applicable.
      loSHP.addEnlaceSIG(loPozos, "pozos");
      IPanelControlador loControlador = JHostPrueba.controlador("Pozos", loPozos);
      assertTrue(loSHP.isAplicable(null, loControlador));
      assertFalse(loSHP.isAplicable(null, JHostPrueba.controlador("Otro", JHostPrueba.tabla("OTRA", new String[]{"A"}, new int[]{0}, new String[0][]))));

      // The layer loaded in Vista 1.
      assertEquals(List.of("Vista 1", "Nueva vista", "pozos_POZOS"), procesar(loSHP, loControlador, "Vista 1", "Aceptar"));
      FLyrVect loCapa = (FLyrVect) loContexto.getCapaCargada("pozos_POZOS");
      SelectableDataSource loDatos = loCapa.getRecordset();
      // Four rows minus key 9, which has no shape, give 3; shape 3 has no row and is dropped, and
      // key 2's shape gets both its rows.
      assertEquals(3, loDatos.getRowCount());
      assertEquals("NUMERO", loDatos.getFieldName(0));
      // The joined field CODIGO follows the four table fields, at index 4.
      assertEquals("CODIGO", loDatos.getFieldName(4));
      String lsFilas = "";
      for (int i = 0; i < 3; i++) {
         lsFilas += loDatos.getFieldValue(i, 0) + loDatos.getFieldValue(i, 1).toString() + loDatos.getFieldValue(i, 4) + " ";
      }
      // Each entry is NUMERO, NOMBRE and CODIGO: key 1 with b and 1#, then key 2 with a and c.
      assertEquals("1b1# 2a2# 2c2# ", lsFilas);
      // The 400 by 400 rectangle from 440000, 4474000 holds all 3 joined features.
      assertEquals(3, loCapa.queryByRect(new Rectangle2D.Double(440000, 4474000, 400, 400)).cardinality());

      // The layer opened from the groups, into a new View.
      procesar(loSHP, loControlador, "Nueva vista", "Aceptar");
      // Choosing Nueva vista creates a View titled Vista 2, which is then active; a fresh context
      // lists only that View's layers.
      View loNueva = (View) PluginServices.getMDIManager().getActiveWindow();
      assertEquals("Vista 2", loNueva.getWindowInfo().getTitle());
      assertEquals(List.of("pozos_POZOS"), new JEnlaceGVGISContexto().getCapas());

      // Cancelar adds nothing.
      procesar(loSHP, loControlador, "Vista 1", "Cancelar");
      // Cancelar added no layer to the first View and no document to the project, which holds the
      // two Views.
      assertEquals(List.of("parcelas", "pozos", "pozos_POZOS"), loContexto.getCapas(loVista.getMapControl()));
      assertEquals(2, JHostPrueba.moProyecto.getDocuments().size());

      // A table key field that does not exist is reported.
      loSHP.addTablasNombre("OTRA", "pozos", "NOEXISTE#", "CODIGO#", JEnlaceGUIxPlugInSHP.mclDATOSTABLA);
      // NOEXISTE# is not a field of OTRA; the report names the field without the trailing #.
      procesar(loSHP, JHostPrueba.controlador("Otra", JHostPrueba.tabla("OTRA", new String[]{"A"}, new int[]{0}, new String[0][])),
          "Vista 1", "Aceptar");
      assertEquals("java.lang.Exception: El campo de TABLA NOEXISTE no existe", NotificationManager.getLastError());
   }

   @Test
   public void xyUTMAnadeUnPuntoPorFila() throws Exception {
      View loVista = JHostPrueba.abrirVista();
      JEnlaceGVGISContexto loContexto = new JEnlaceGVGISContexto();
      JEnlaceGUIxAplicacionMostrar loMostrar = new JEnlaceGUIxAplicacionMostrar(loContexto);
      JEnlaceGUIxPlugInXYUTM loXY = new JEnlaceGUIxPlugInXYUTM(loContexto, loMostrar);
      // The point coordinates come from the X and Y fields of the controller named Pozos.
      loXY.addControladorTablaNombre("Pozos", null, "X", "Y");
      JEnlaceGUIxPlugIn loPlugIn = new JEnlaceGUIxPlugIn();
      loPlugIn.add(loXY);
      IPanelControlador loControlador = JHostPrueba.controlador("Pozos", pozos());
      loPlugIn.procesarControlador(null, loControlador);
      // Pressed on the form, which is then the active window: the layer goes to the View.
      loMostrar.mostrarFormPrinci(loControlador, 500, 300, 0, 2);
      JHostPrueba.pulsar((JEnlaceGVGISInternalFrame) PluginServices.getMDIManager().getActiveWindow(), "Añadir XY UTM");

      // The form is active, so the View has to be made active again before its layers are read.
      loContexto.setVistaActiva(loVista);
      FLyrVect loCapa = (FLyrVect) loContexto.getCapaCargada("POZOS_XYUTM");
      assertEquals(1, loCapa.getShapeType());
      // Every row gives a point, 4 in all, including key 9 at 0, 0 and both key 2 rows.
      assertEquals(4, loCapa.getRecordset().getRowCount());
      // A 2 by 2 square around 440300, 4474200 catches the two points of key 2.
      assertEquals(2, loCapa.queryByRect(new Rectangle2D.Double(440299, 4474199, 2, 2)).cardinality());
      // Rows keep the table's order: row 2 is the key 9 row, NOMBRE d.
      assertEquals("d", loCapa.getRecordset().getFieldValue(2, 1).toString());

      // A subclass of the gvSIG context links both plug-ins too.
      JEnlaceGVGISContexto loSubclase = new JEnlaceGVGISContexto() {};
      assertNotNull(new JEnlaceGUIxPlugInXYUTM(loSubclase, loMostrar).getParametros());
      assertNotNull(new JEnlaceGUIxPlugInSHP(loSubclase, loMostrar).getParametros());
   }
}

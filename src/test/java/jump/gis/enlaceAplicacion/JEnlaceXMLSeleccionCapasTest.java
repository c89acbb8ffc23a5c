/*
 * Tests that the XML layer-selection action reads groups from mapa.xml in a temporary folder and
 * loads into the open View only the groups marked visible. It also tests that a dialog can switch
 * those groups on and off, and that a polygon layer's symbol follows its fill and outline style.
 * In the first test a helper thread is started before each ejecutar so it is already polling when
 * the dialog appears. The thread is joined afterwards, so every assertion after the join sees what
 * the dialog did. The checks cover layer order, marker colour and size, labelling, the choice
 * saved back by "Defecto", and that Cancelar leaves the layers as they were.
 */
package jump.gis.enlaceAplicacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JTabbedPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.iver.cit.gvsig.fmap.core.symbols.IFillSymbol;
import com.iver.cit.gvsig.fmap.core.symbols.IMarkerSymbol;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;

import jump.gis.enlaceAplicacion.gvSIG.JEnlaceGVGISContexto;

public class JEnlaceXMLSeleccionCapasTest {
   @Rule
   public TemporaryFolder moDir = new TemporaryFolder();

   @Test
   public void elDialogoMuestraYQuitaLosGruposDeLaVista() throws Exception {
      File loXml = moDir.newFile("mapa.xml");
      // Two categories, which the dialog shows as two tabs. Pozos is marked hidden and Parcelas
      // visible, while Orto has no visible attribute and, as the first assertion shows, is not
      // loaded at start either.
      Files.write(loXml.toPath(), ("<root><Categoria nombre=\"Redes\">"
          + "<grupo nombre=\"Pozos\" visible=\"0\"><capa nombre=\"pozos\"><shp fichero=\"pozos.shp\" color=\"0:0:255\""
          + " ColorLinea=\"255:0:0\" AnchoLinea=\"6\" CampoLabel=\"NOMBRE\"/></capa></grupo>"
          + "<grupo nombre=\"Parcelas\" visible=\"1\"><capa nombre=\"parcelas\"><shp fichero=\"parcelas.shp\" ColorLinea=\"0:128:0\" AnchoLinea=\"2\"/></capa></grupo>"
          + "</Categoria><Categoria nombre=\"Fondo\"><grupo nombre=\"Orto\"><capa nombre=\"orto\"><ecw fichero=\"orto.ecw\"/></capa></grupo>"
          + "</Categoria></root>").getBytes("UTF-8"));
      JHostPrueba.abrirVista();
      JEnlaceGVGISContexto loContexto = new JEnlaceGVGISContexto();
      // The second path is the temporary folder, the one mapa.xml is read from and, per the check
      // after the dialog, written back to; the first points at the example data.
      JEnlaceXMLSeleccionCapas loAccion = new JEnlaceXMLSeleccionCapas(JHostPrueba.ejemplo("").getPath(), moDir.getRoot().getPath());
      loAccion.mostrarBorrarCapas(loContexto);
      assertEquals(Arrays.asList("parcelas"), loContexto.getCapas());

      // A one-element array, because the lambda cannot assign a local; it is written on the event
      // thread and read only after join.
      final int[] lalPestanas = new int[1];
      Thread loHilo = JHostPrueba.enDialogo(poDialogo -> {
         lalPestanas[0] = JHostPrueba.buscar(poDialogo, JTabbedPane.class).get(0).getTabCount();
         // Each press toggles a group: Pozos on, Parcelas off, Orto on, which is why the layers
         // end as orto and pozos.
         JHostPrueba.pulsar(poDialogo, "Pozos");
         JHostPrueba.pulsar(poDialogo, "Parcelas");
         JHostPrueba.pulsar(poDialogo, "Orto");
         JHostPrueba.pulsar(poDialogo, "Defecto");
         JHostPrueba.pulsar(poDialogo, "Aceptar");
      });
      loAccion.ejecutar(loContexto);
      loHilo.join();

      assertEquals(2, lalPestanas[0]);
      assertEquals(Arrays.asList("orto", "pozos"), loContexto.getCapas());
      FLyrVect loPozos = (FLyrVect) loContexto.getCapaCargada("pozos");
      // Pozos is a point layer, so its default symbol is a marker: ColorLinea 255:0:0 becomes
      // Color.red and AnchoLinea 6 becomes the marker size, while color 0:0:255 is not asserted.
      assertEquals(1, loPozos.getShapeType());
      IMarkerSymbol loSimbolo = (IMarkerSymbol) loPozos.getLegend().getDefaultSymbol();
      assertEquals(Color.red, loSimbolo.getColor());
      assertEquals(6, loSimbolo.getSize(), 0);
      assertTrue(loPozos.isLabeled());
      assertEquals("NOMBRE", loPozos.getLabelingStrategy().getTextField());

      // "Defecto" saved the choice in mapa.xml.
      JEnlaceXMLGrupos loGuardados = new JEnlaceXMLGrupos();
      // Fresh groups read from the same folder and file, so the visibility flags can only come
      // from what was saved.
      new JEnlaceXMLRWPropiedades(moDir.getRoot().getPath()).cargarPropiedades(loGuardados, "mapa.xml");
      assertTrue(loGuardados.getGrupo("Pozos").getVisible());
      assertFalse(loGuardados.getGrupo("Parcelas").getVisible());

      // Cancelar changes nothing.
      loHilo = JHostPrueba.enDialogo(poDialogo -> {
         JHostPrueba.pulsar(poDialogo, "Pozos");
         JHostPrueba.pulsar(poDialogo, "Cancelar");
      });
      // The second dialog presses Pozos and then Cancelar, so the layer list must stay as after
      // the first run.
      loAccion.ejecutar(loContexto);
      loHilo.join();
      assertEquals(Arrays.asList("orto", "pozos"), loContexto.getCapas());
   }

   @Test
   public void unPoligonoSinRellenoSoloTieneContorno() throws Exception {
      JHostPrueba.abrirVista();
      JEnlaceGVGISContexto loContexto = new JEnlaceGVGISContexto();
      JEnlaceXMLCapa loCapa = new JEnlaceXMLCapa();
      loCapa.setNombre("parcelas");
      // Yellow is the fill colour; the outline colour and width come from the style set on the
      // next lines.
      loCapa.setCapa(JHostPrueba.ejemplo("parcelas.shp").getPath(), Color.yellow);
      loCapa.getEstilo().setLineColor(Color.green);
      loCapa.getEstilo().setLineWidth(2);
      loContexto.addCapa(new JEnlaceXMLCapa[]{loCapa});
      IFillSymbol loSimbolo = (IFillSymbol) loContexto.getCapaSHP(loCapa).getLegend().getDefaultSymbol();
      assertEquals(Color.yellow, loSimbolo.getFillColor());
      assertEquals(Color.green, loSimbolo.getOutline().getColor());
      assertEquals(2, loSimbolo.getOutline().getLineWidth(), 0);
      // No CampoLabel is set on this layer, so it is not labelled.
      assertFalse(((FLyrVect) loContexto.getCapaCargada("parcelas")).isLabeled());

      // Asking getCapaSHP again after the change gives a symbol without fill, so the symbol
      // follows the style as it is at the time of the call.
      loCapa.getEstilo().setRenderingFill(false);
      assertNull(((IFillSymbol) loContexto.getCapaSHP(loCapa).getLegend().getDefaultSymbol()).getFillColor());
   }
}

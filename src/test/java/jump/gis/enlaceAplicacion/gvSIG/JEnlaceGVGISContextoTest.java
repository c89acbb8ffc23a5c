/*
 * Tests JEnlaceGVGISContexto against a View opened by JHostPrueba. Internal frames become MDI
 * windows with a default or their own size. SHP and WMS layers are loaded, listed, looked up by
 * name, moved and removed. A failing layer is reported through NotificationManager while the
 * others still load. WMS layers read their capabilities from a local JServidorWMS started on a
 * free port.
 */
package jump.gis.enlaceAplicacion.gvSIG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

import javax.swing.JInternalFrame;

import org.junit.Test;

import com.iver.andami.PluginServices;
import com.iver.andami.messages.NotificationManager;
import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import jump.gis.enlaceAplicacion.JEnlaceXMLCapa;
import jump.gis.enlaceAplicacion.JHostPrueba;
import utiles.JListaElementos;
import wms.JServidorWMS;

public class JEnlaceGVGISContextoTest {

   /**
    * A new descriptor is built on each call, so moverCapa and getCapaSHP find the loaded layer
    * from the description, not from the same object.
    */
   private static JEnlaceXMLCapa shp(String psNombre) {
      JEnlaceXMLCapa loCapa = new JEnlaceXMLCapa();
      loCapa.setNombre(psNombre);
      loCapa.setCapa(JHostPrueba.ejemplo(psNombre + ".shp").getPath(), Color.blue);
      return loCapa;
   }

   /**
    * No name is set: the loaded layer appears as edificios, the first of the two sources.
    */
   private static JEnlaceXMLCapa wms(String psURL) {
      JListaElementos loFuentes = new JListaElementos();
      loFuentes.add("edificios");
      loFuentes.add("fincas");
      JEnlaceXMLCapa loCapa = new JEnlaceXMLCapa();
      loCapa.setCapa(psURL, "EPSG:23030", loFuentes, "image/png");
      return loCapa;
   }

   @Test
   public void lasCapasDeLaVistaFijaSeListanMuevenYBorran() throws Exception {
      View loVista = JHostPrueba.abrirVista();
      JEnlaceGVGISContexto loContexto = new JEnlaceGVGISContexto();
      loContexto.setVistaActiva(loVista);
      JInternalFrame loFrame = new JInternalFrame("Tabla");
      // A frame without a size opens at 600 by 400; the next one, sized 300 by 200, keeps its own
      // width.
      loContexto.addInternalFrame(loFrame);
      IWindow loVentana = PluginServices.getMDIManager().getActiveWindow();
      assertEquals("Tabla", loVentana.getWindowInfo().getTitle());
      assertEquals(600, loVentana.getWindowInfo().getWidth());
      assertEquals(400, loVentana.getWindowInfo().getHeight());
      loFrame = new JInternalFrame("Pequeña");
      loFrame.setSize(300, 200);
      loContexto.addInternalFrame(loFrame);
      assertEquals(300, PluginServices.getMDIManager().getActiveWindow().getWindowInfo().getWidth());

      // Port 0 lets the server take a free port, and getURL gives its address; the server is
      // stopped once addCapa returns, so the WMS extent asserted below was read while loading.
      JServidorWMS loServidor = JServidorWMS.start(JHostPrueba.ejemplo("capabilities.xml"), 0);
      try {
         loContexto.addCapa(new JEnlaceXMLCapa[]{shp("pozos"), shp("parcelas"), wms(loServidor.getURL())});
      } finally {
         loServidor.stop();
      }
      assertEquals(Arrays.asList("pozos", "parcelas", "edificios"), loContexto.getCapas());
      assertEquals(new Rectangle2D.Double(440000, 4473800, 900, 600), loContexto.getCapaCargada("edificios").getFullExtent());
      assertEquals(3, loContexto.getCapaSHP(shp("pozos")).getSource().getShapeCount());
      // Lookup by name is case sensitive.
      assertNull(loContexto.getCapaCargada("POZOS"));

      // Moving pozos to position 2 puts it last: parcelas, edificios, pozos.
      loContexto.moverCapa(shp("pozos"), 2);
      assertEquals(Arrays.asList("parcelas", "edificios", "pozos"), loContexto.getCapas());
      // The WMS layer is removed even though this descriptor's URL differs from the one it was
      // loaded from.
      loContexto.borrarCapa(wms("http://127.0.0.1:1/"));
      assertEquals(Arrays.asList("parcelas", "pozos"), loContexto.getCapas());
      assertNotNull(loVista.getMapControl().getViewPort().getExtent());
   }

   @Test
   public void unaCapaQueFallaSeInformaYLasDemasSeCargan() throws Exception {
      JHostPrueba.abrirVista();
      JEnlaceGVGISContexto loContexto = new JEnlaceGVGISContexto();
      // Started and stopped at once, so its URL no longer answers and the WMS layer fails to load.
      JServidorWMS loServidor = JServidorWMS.start(JHostPrueba.ejemplo("capabilities.xml"), 0);
      loServidor.stop();

      // The error count is a running total: 1 after the missing shapefile, 2 after the WMS
      // failure, while pozos still loads.
      loContexto.addCapa(new JEnlaceXMLCapa[]{shp("noexiste"), shp("pozos")});
      assertEquals(1, NotificationManager.getErrorCount());
      loContexto.addCapa(new JEnlaceXMLCapa[]{wms(loServidor.getURL())});
      assertEquals(2, NotificationManager.getErrorCount());
      assertEquals(Arrays.asList("pozos"), loContexto.getCapas());
      assertTrue(NotificationManager.getLastError().startsWith("Error al crear la capa"));
   }
}

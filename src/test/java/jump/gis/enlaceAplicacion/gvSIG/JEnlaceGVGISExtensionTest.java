/*
 * Tests the extension's life cycle as gvSIG drives it. A properties file in the working directory
 * names the application class under the key clase, and initialize and postInitialize load it. The
 * application's actions become menu items, and execute runs them by command. The Información tool
 * queries the visible layers on a click or a drag and hands the selection and the queried area to
 * the application. Each arrancar rewrites the file and clears JAplicacionPrueba.moUltima, so a
 * null afterwards shows that no application was created.
 */
package jump.gis.enlaceAplicacion.gvSIG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.Test;

import com.iver.andami.PluginServices;
import com.iver.andami.messages.NotificationManager;
import com.iver.andami.plugins.config.generate.Menu;
import com.iver.cit.gvsig.fmap.MapControl;
import com.iver.cit.gvsig.project.documents.view.ProjectView;
import com.iver.cit.gvsig.project.documents.view.ProjectViewFactory;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import jump.gis.enlaceAplicacion.JAplicacionPrueba;
import jump.gis.enlaceAplicacion.JEnlaceSeleccionadaCapa;
import jump.gis.enlaceAplicacion.JEnlaceXMLCapa;
import jump.gis.enlaceAplicacion.JHostPrueba;

public class JEnlaceGVGISExtensionTest {
   /**
    * A relative path, so the file is read from and written to the working directory.
    */
   private static final File moConfig = new File("ConfiguracionEnlaceGIS.properties");

   /** What gvSIG does: creates the extension, then initialize and postInitialize. */
   private static JEnlaceGVGISExtension arrancar(String psConfig) throws Exception {
      JAplicacionPrueba.moUltima = null;
      // The file is deleted even when psConfig is null, so that case starts with no configuration
      // at all.
      moConfig.delete();
      if (psConfig != null) {
         Files.write(moConfig.toPath(), psConfig.getBytes("UTF-8"));
      }
      JEnlaceGVGISExtension loExt = new JEnlaceGVGISExtension();
      loExt.initialize();
      loExt.postInitialize();
      return loExt;
   }

   /** Opens the item's menu, as a user does, and gives the item. */
   private static JMenuItem abrirMenu(String psRuta) {
      JMenuItem loItem = PluginServices.getMainFrame().getMenuItem(psRuta);
      // The item's popup is invoked by its JMenu; turning the selection off and on fires the
      // menu's selection events as opening it would, so the item's visibility is worked out again.
      JMenu loMenu = (JMenu) ((JPopupMenu) loItem.getParent()).getInvoker();
      loMenu.setSelected(false);
      loMenu.setSelected(true);
      return loItem;
   }

   @Test
   public void lasAccionesSonMenusDeGvSIG() throws Exception {
      View loVista = JHostPrueba.abrirVista();
      JEnlaceGVGISExtension loExt = arrancar("clase=jump.gis.enlaceAplicacion.JAplicacionPrueba\n");
      JAplicacionPrueba loApli = JAplicacionPrueba.moUltima;
      // Registers the Información menu against the extension, the item the later checks open.
      Menu loMenu = new Menu();
      loMenu.setText("Herramientas/Información");
      PluginServices.getMainFrame().addMenu(loMenu, loExt, null);
      PluginServices.getMainFrame().getMenuItem("Prueba/Contar").doClick();
      // One run from the menu and one from execute reach the same action, so the count is 2.
      loExt.execute("contar");
      assertEquals(2, loApli.mlEjecuciones);

      // Falla fails both ways, and each failure is reported, giving 2 errors.
      PluginServices.getMainFrame().getMenuItem("Prueba/Falla").doClick();
      loExt.execute("Falla");
      assertEquals(2, NotificationManager.getErrorCount());

      // "Información" is offered only while a View is active.
      loApli.moContexto.addInternalFrame(new JInternalFrame("Tabla"));
      assertFalse(abrirMenu("Herramientas/Información").isVisible());
      PluginServices.getMDIManager().addWindow(loVista);
      assertTrue(abrirMenu("Herramientas/Información").isVisible());
      loExt.terminate();
      assertTrue(loApli.mbTerminada);
   }

   @Test
   public void sinConfiguracionNoHayMenus() throws Exception {
      View loVista = JHostPrueba.abrirVista();
      // With no file no application is created, and execute does nothing visible.
      arrancar(null).execute("Información");
      assertNull(JAplicacionPrueba.moUltima);
      // A file without the clase key also creates nothing.
      arrancar("otra=valor\n");
      assertNull(JAplicacionPrueba.moUltima);
      // An application that fails to start is not used.
      arrancar("clase=jump.gis.enlaceAplicacion.JAplicacionPrueba$Falla\n");
      assertNull(PluginServices.getMainFrame().getMenuItem("Prueba/Contar"));
      assertEquals(0, NotificationManager.getErrorCount());
      // One with no actions still has the "Información" tool.
      arrancar("clase=jump.gis.enlaceAplicacion.JAplicacionPrueba$SinAcciones\n").execute("Información");
      assertEquals("Información", loVista.getMapControl().getCurrentTool());
   }

   @Test
   public void laHerramientaInformacionConsultaLasCapasVisibles() throws Exception {
      View loVista = JHostPrueba.abrirVista();
      JEnlaceGVGISExtension loExt = arrancar("clase=jump.gis.enlaceAplicacion.JAplicacionPrueba\n");
      JAplicacionPrueba loApli = JAplicacionPrueba.moUltima;
      // Both layers come from the example shapefiles, drawn in red.
      JEnlaceXMLCapa[] laoCapas = new JEnlaceXMLCapa[2];
      String[] lasNombres = {"pozos", "parcelas"};
      for (int i = 0; i < 2; i++) {
         laoCapas[i] = new JEnlaceXMLCapa();
         laoCapas[i].setNombre(lasNombres[i]);
         laoCapas[i].setCapa(JHostPrueba.ejemplo(lasNombres[i] + ".shp").getPath(), Color.red);
      }
      loApli.moContexto.addCapa(laoCapas);
      MapControl loMapa = loVista.getMapControl();
      // 700 by 400 pixels over 700 by 400 map units, so one pixel is one unit and y grows upwards:
      // pixel (100, 300) maps to 440000 + 100 = 440100 and 4474000 + 400 - 300 = 4474100.
      loMapa.setSize(700, 400);
      loMapa.getViewPort().setExtent(new Rectangle2D.Double(440000, 4474000, 700, 400));
      loExt.execute("Información");

      // A click on pozo 1, inside parcela 10: both layers answer with that record.
      loMapa.simulateClick(100, 300);
      assertEquals(2, loApli.moSeleccion.size());
      // Selections come in layer order, pozos first, each carrying its layer's name and the
      // matching records.
      JEnlaceSeleccionadaCapa loPozos = (JEnlaceSeleccionadaCapa) loApli.moSeleccion.get(0);
      assertEquals("pozos", loPozos.msNombreCapa);
      assertTrue(loPozos.getList().moveFirst());
      assertEquals("1", loPozos.getList().getFields(0).getString());
      assertEquals("Pozo norte", loPozos.getList().getFields(1).getString());
      assertFalse(loPozos.getList().moveNext());
      // The queried area runs 2 units each side of the click: 440100 - 2 = 440098 to 440100 + 2 =
      // 440102.
      assertEquals(440098, loApli.moArea.mdX1, 0.01);
      assertEquals(440102, loApli.moArea.mdX2, 0.01);

      // A click on an empty spot finds nothing.
      loMapa.simulateClick(250, 390);
      assertEquals(0, loApli.moSeleccion.size());

      // A dragged rectangle over everything.
      loMapa.simulateDrag(0, 0, 700, 400);
      assertEquals(2, loApli.moSeleccion.size());
      assertEquals(3, ((JEnlaceSeleccionadaCapa) loApli.moSeleccion.get(1)).getList().size());
      assertEquals(4474000, loApli.moArea.mdY1, 0.01);

      // A hidden layer is not queried.
      loMapa.getMapContext().getLayers().getLayer(1).setVisible(false);
      loMapa.simulateDrag(0, 0, 700, 400);
      assertEquals(1, loApli.moSeleccion.size());

      // A View opened later gets the tool again.
      ProjectView loDoc = (ProjectView) new ProjectViewFactory().create(JHostPrueba.moProyecto);
      View loOtra = loDoc.createWindow();
      PluginServices.getMDIManager().addWindow(loOtra);
      loExt.execute("Información");
      assertEquals("Información", loOtra.getMapControl().getCurrentTool());
   }
}

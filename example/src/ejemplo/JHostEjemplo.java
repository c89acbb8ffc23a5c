/*
 * Plays the host's part in a fixed order. First the WMS server starts. Then the view factory is
 * registered, and a project and its View are created and shown. Then the extension is initialised
 * and post-initialised before its menu entry is added, and the main frame is shown last. Closing
 * the frame ends the extension and then the process.
 */
package ejemplo;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.WindowConstants;

import com.iver.andami.PluginServices;
import com.iver.andami.plugins.config.generate.Menu;
import com.iver.andami.ui.mainFrame.MainFrame;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.gui.ProjectWindow;
import com.iver.cit.gvsig.project.documents.view.ProjectView;
import com.iver.cit.gvsig.project.documents.view.ProjectViewFactory;

import jump.gis.enlaceAplicacion.gvSIG.JEnlaceGVGISExtension;

import wms.JServidorWMS;

/**
 * The host's part, what gvSIG does: a project with a View, the extension created and started, an
 * "Información" entry, the main frame shown. Also starts the WMS replacement that mapa.xml names.
 */
public class JHostEjemplo {
   public static void main(String[] args) throws Exception {
      // Serves capabilities.xml, resolved against the working directory, on port 18080.
      JServidorWMS.start(new File("capabilities.xml"), 18080);
      ProjectViewFactory.register();
      Project loProyecto = new Project();
      PluginServices.getMDIManager().addWindow(new ProjectWindow(loProyecto));
      ProjectView loDoc = (ProjectView) new ProjectViewFactory().create(loProyecto);
      loProyecto.addDocument(loDoc);
      PluginServices.getMDIManager().addWindow(loDoc.createWindow());

      final JEnlaceGVGISExtension loExt = new JEnlaceGVGISExtension();
      loExt.initialize();
      loExt.postInitialize();
      Menu loMenu = new Menu();
      loMenu.setText("Herramientas/Información");
      PluginServices.getMainFrame().addMenu(loMenu, loExt, JHostEjemplo.class.getClassLoader());

      MainFrame loFrame = PluginServices.getMainFrame();
      // windowClosed fires only once a window is disposed, so without this setting the listener
      // below would not run on close.
      loFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      loFrame.addWindowListener(new WindowAdapter() {
         public void windowClosed(WindowEvent e) {
            loExt.terminate();
            // The process is ended explicitly after terminate, because other threads, such as the
            // started server, may still be running.
            System.exit(0);
         }
      });
      loFrame.setSize(1000, 700);
      loFrame.setVisible(true);
   }
}

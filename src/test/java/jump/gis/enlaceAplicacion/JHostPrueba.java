/*
 * Helpers that make a fresh project with one open View, resolve the example files, and drive
 * dialogs and buttons from the tests. abrirVista resets PluginServices and stores the new project
 * in moProyecto. enDialogo polls on its own thread for a showing dialog and runs the test's answer
 * on the event thread; buscar and pulsar find components and press buttons inside it. tabla builds
 * a keyed in-memory table row by row, and controlador wraps one as a panel controller.
 */
package jump.gis.enlaceAplicacion;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import ListDatos.JListDatos;

import com.iver.andami.PluginServices;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.gui.ProjectWindow;
import com.iver.cit.gvsig.project.documents.view.ProjectView;
import com.iver.cit.gvsig.project.documents.view.ProjectViewFactory;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JParametrosControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

/** What gvSIG does for the tests: a project with one open View, and dialogs answered. */
public class JHostPrueba {
   /**
    * Replaced on each abrirVista; tests use it to open further Views or count documents.
    */
   public static Project moProyecto;

   public static View abrirVista() {
      // Clears what the previous test left, so each test starts with one project and one View; the
      // view factory is registered again after the reset.
      PluginServices.reset();
      ProjectViewFactory.register();
      moProyecto = new Project();
      // The project window is added before the View, so the View, added last, is the active window
      // when this returns.
      PluginServices.getMDIManager().addWindow(new ProjectWindow(moProyecto));
      ProjectView loDoc = (ProjectView) new ProjectViewFactory().create(moProyecto);
      moProyecto.addDocument(loDoc);
      View loVista = loDoc.createWindow();
      PluginServices.getMDIManager().addWindow(loVista);
      return loVista;
   }

   public static File ejemplo(String psFichero) {
      // Falls back to the current directory when basedir is unset; ejemplo("") gives the example
      // directory itself.
      return new File(System.getProperty("basedir", "."), "example/" + psFichero).getAbsoluteFile();
   }

   /** Waits in the background for a shown dialog and answers it on the event thread. */
   public static Thread enDialogo(final Consumer<Dialog> poAccion) {
      // Polls up to 200 times with a 50 ms pause, about 10 seconds, then ends quietly, so a later
      // join never waits forever.
      Thread loHilo = new Thread(() -> {
         for (int i = 0; i < 200; i++) {
            for (final Window loVentana : Window.getWindows()) {
               // The first showing dialog is taken; the 100 ms pause gives it time to settle
               // before it is acted on.
               if (loVentana instanceof Dialog && loVentana.isShowing()) {
                  try {
                     Thread.sleep(100);
                     // Swing components are touched only on the event thread; invokeAndWait makes
                     // this thread wait until the answer has run.
                     SwingUtilities.invokeAndWait(() -> poAccion.accept((Dialog) loVentana));
                  } catch (Exception e) {
                     // This ends only the helper thread; the test learns of the failure through
                     // its own later assertions.
                     throw new IllegalStateException(e);
                  }
                  // Exactly one dialog is answered per call, so each dialog needs its own
                  // enDialogo.
                  return;
               }
            }
            try {
               Thread.sleep(50);
            } catch (InterruptedException e) {
               return;
            }
         }
      });
      loHilo.start();
      return loHilo;
   }

   /**
    * Depth-first, each container before its children, so callers can pick by position: get(0) is
    * the first JTabbedPane and get(1) the second JComboBox.
    */
   public static <T> List<T> buscar(Container poContenedor, Class<T> poClase) {
      List<T> loLista = new ArrayList<T>();
      for (Component loComp : poContenedor.getComponents()) {
         if (poClase.isInstance(loComp)) {
            loLista.add(poClase.cast(loComp));
         }
         // Every Swing component is a Container, so the search also goes into buttons and combo
         // boxes.
         if (loComp instanceof Container) {
            loLista.addAll(buscar((Container) loComp, poClase));
         }
      }
      return loLista;
   }

   /** Presses the button or check box with that text. */
   public static void pulsar(Container poContenedor, String psTexto) {
      // The first button in search order with exactly that text wins; doClick runs its listeners
      // at once, as a user's click would.
      for (AbstractButton loBoton : buscar(poContenedor, AbstractButton.class)) {
         if (psTexto.equals(loBoton.getText())) {
            loBoton.doClick();
            return;
         }
      }
      // No button with that text fails the call, and inside enDialogo the failure ends the helper
      // thread.
      throw new IllegalArgumentException("No hay botón " + psTexto);
   }

   /** A table whose first field is its key. */
   public static JListDatos tabla(String psTabla, String[] pasCampos, int[] palTipos, String[][] pasFilas) throws Exception {
      // Field 0 is the key, and a null server keeps the rows in memory.
      JListDatos loList = new JListDatos(null, psTabla, pasCampos, palTipos, new int[]{0});
      for (String[] lasFila : pasFilas) {
         // For each row addNew empties the fields, the values are set by position, and
         // update(false) appends the row.
         loList.addNew();
         for (int i = 0; i < lasFila.length; i++) {
            loList.getFields(i).setValue(lasFila[i]);
         }
         loList.update(false);
      }
      return loList;
   }

   /** A controller as the application writes one. */
   public static IPanelControlador controlador(String psNombre, final JListDatos poList) {
      // The controller gives only a named parameter object and a query that returns the same list
      // on every call.
      final JParametrosControlador loParam = new JParametrosControlador(psNombre);
      return new IPanelControlador() {
         public JParametrosControlador getParametros() {
            return loParam;
         }

         public IConsulta getConsulta() {
            return () -> poList;
         }
      };
   }
}

/*
 * Test double for the host side. It records what the host hands it: the context, the last
 * selection and area, how many actions ran, and whether it was terminated. moUltima keeps the last
 * initialised instance so tests can reach it. Its actions are Contar, which counts, and Falla,
 * which throws. The nested subclasses give an application whose start throws and one with no
 * action list.
 */
package jump.gis.enlaceAplicacion;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import utiles.IListaElementos;
import utiles.JListaElementos;

/** The application that ConfiguracionEnlaceGIS.properties names in the tests. */
public class JAplicacionPrueba implements IEnlaceAplicacion {
   private static final long serialVersionUID = 1L;
   /**
    * Static and set by inicializar, so it points at whichever instance started last.
    */
   public static JAplicacionPrueba moUltima;
   public IEnlaceContexto moContexto;
   public int mlEjecuciones = 0;
   public boolean mbTerminada = false;
   public IListaElementos moSeleccion;
   public JEnlaceSeleccionArea moArea;

   private class JAccion implements IEnlaceAccion {
      private final String msNombre;

      JAccion(String psNombre) {
         msNombre = psNombre;
      }

      public void ejecutar(IEnlaceContexto poContexto) throws Exception {
         // Falla throws before counting, so a failed run leaves mlEjecuciones unchanged.
         if (msNombre.equals("Falla")) {
            throw new Exception("fallo de prueba");
         }
         mlEjecuciones++;
      }

      public String getNombre() {
         return msNombre;
      }

      public boolean getEnBarraTareas() {
         return false;
      }

      public Icon getIcon() {
         return null;
      }
   }

   public void inicializar(IEnlaceContexto poContexto) {
      moContexto = poContexto;
      moUltima = this;
   }

   public IListaElementos getAcciones() {
      // Each call builds new action objects, all bound to this instance's counter.
      IListaElementos loAcciones = new JListaElementos();
      loAcciones.add(new JAccion("Contar"));
      loAcciones.add(new JAccion("Falla"));
      return loAcciones;
   }

   public String getNombreMenu() {
      return "Prueba";
   }

   public ImageIcon getIconSeleccion() {
      // The selection icon and the cursor are the same image, loaded anew on each call.
      return getCursorSeleccion();
   }

   public ImageIcon getCursorSeleccion() {
      return new ImageIcon(getClass().getResource("/jump/gis/enlaceAplicacion/images/gisSeleccionEntidades.gif"));
   }

   public void mostrarInformacion(IListaElementos poListaSeleccion, JEnlaceSeleccionArea poArea) {
      moSeleccion = poListaSeleccion;
      moArea = poArea;
   }

   public void terminar() {
      mbTerminada = true;
   }

   /** An application whose start fails. */
   public static class Falla extends JAplicacionPrueba {
      public void inicializar(IEnlaceContexto poContexto) {
         throw new IllegalStateException("inicio fallido");
      }
   }

   /** An application with no actions. */
   public static class SinAcciones extends JAplicacionPrueba {
      public IListaElementos getAcciones() {
         return null;
      }
   }
}

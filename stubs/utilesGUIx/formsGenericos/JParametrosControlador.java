// Stand-in for the utilesGUIx library (not the library itself): a controller's name and its general buttons.
package utilesGUIx.formsGenericos;

import utilesGUIx.formsGenericos.boton.JBotonesParametros;

public class JParametrosControlador {
   private final String msNombre;
   private final JBotonesParametros moBotonesGenerales = new JBotonesParametros();

   public JParametrosControlador(String psNombre) {
      msNombre = psNombre;
   }

   public String getNombre() {
      return msNombre;
   }

   public JBotonesParametros getBotonesGenerales() {
      return moBotonesGenerales;
   }
}

// Stand-in for the utilesGUIx library (not the library itself): a list of buttons.
package utilesGUIx.formsGenericos.boton;

import utiles.IListaElementos;
import utiles.JListaElementos;

public class JBotonesParametros {
   private final IListaElementos moBotones = new JListaElementos();

   /** JBotonRelacionado entries. */
   public IListaElementos getListaBotones() {
      return moBotones;
   }
}

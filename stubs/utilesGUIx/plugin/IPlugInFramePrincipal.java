// Stand-in for the utilesGUIx library (not the library itself): the application's main frame as plug-ins see it.
package utilesGUIx.plugin;

import java.awt.Container;

import utiles.IListaElementos;
import utilesGUIx.formsGenericos.edicion.JFormEdicionParametros;

public interface IPlugInFramePrincipal {
   String getIdentificador();
   Container getContenedor();
   JFormEdicionParametros getParametros();
   /** JComponenteAplicacion entries that plug-ins add. */
   IListaElementos getListaComponentesAplicacion();
   void aplicarListaComponentesAplicacion();
}

// Stand-in for the utilesGUIx library (not the library itself): the controller of a list form.
package utilesGUIx.formsGenericos;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public interface IPanelControlador {
   JParametrosControlador getParametros();
   IConsulta getConsulta();
}

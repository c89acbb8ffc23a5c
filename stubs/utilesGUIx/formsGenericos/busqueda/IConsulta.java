// Stand-in for the utilesGUIx library (not the library itself): a query and its rows.
package utilesGUIx.formsGenericos.busqueda;

import ListDatos.JListDatos;

public interface IConsulta {
   JListDatos getList();
}

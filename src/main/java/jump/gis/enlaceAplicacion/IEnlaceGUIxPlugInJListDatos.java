/*
 * Supplies the JListDatos that belongs to a given query.
 */
package jump.gis.enlaceAplicacion;

import ListDatos.JListDatos;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public interface IEnlaceGUIxPlugInJListDatos {

   JListDatos getList(IConsulta poList) throws Exception;

}

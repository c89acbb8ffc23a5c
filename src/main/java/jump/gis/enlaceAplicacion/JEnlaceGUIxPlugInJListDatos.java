/*
 * Gives the result of Clone() on the list of the query passed in.
 */
package jump.gis.enlaceAplicacion;

import ListDatos.JListDatos;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JEnlaceGUIxPlugInJListDatos implements IEnlaceGUIxPlugInJListDatos {

   public JListDatos getList(IConsulta poList) throws Exception {
      return poList.getList().Clone();
   }

}

/*
 * Contract for a GIS action on generic panels: JEnlaceGUIxPlugIn checks isAplicable per
 * controller, builds a button from getParametros, and JEnlaceGUIxPlugInAccion calls procesar.
 */
package jump.gis.enlaceAplicacion;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.plugin.IPlugInContexto;

public interface IEnlaceGUIxPlugIn {

   boolean isAplicable(IPlugInContexto poContexto,
       IPanelControlador poControlador) throws Exception;
   
   void procesar(IPlugInContexto poContexto,
       IPanelControlador poControlador, int[] palIndex) throws Exception;

   JEnlaceGUIxPlugInParam getParametros();

}

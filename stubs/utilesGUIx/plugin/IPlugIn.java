// Stand-in for the utilesGUIx library (not the library itself): a plug-in, called by the plug-in manager.
package utilesGUIx.plugin;

import utilesGUIx.formsGenericos.IPanelControlador;

public interface IPlugIn {
   void procesarInicial(IPlugInContexto poContexto);
   void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador);
   void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta);
   void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poEdicion);
}

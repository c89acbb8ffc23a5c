// Stand-in for the utilesGUIx library (not the library itself): what plug-ins are given: the application's main frame.
package utilesGUIx.plugin;

public interface IPlugInContexto {
   IPlugInFramePrincipal getFormPrincipal();
}

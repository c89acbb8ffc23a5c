// Stand-in for the utilesGUIx library (not the library itself): a query form handed to plug-ins.
package utilesGUIx.plugin;

public interface IPlugInConsulta {
}

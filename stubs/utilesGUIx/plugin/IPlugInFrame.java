// Stand-in for the utilesGUIx library (not the library itself): an edit form handed to plug-ins.
package utilesGUIx.plugin;

public interface IPlugInFrame {
}

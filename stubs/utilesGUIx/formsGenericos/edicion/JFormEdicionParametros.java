// Stand-in for the utilesGUIx library (not the library itself): the parameters of an edit form.
package utilesGUIx.formsGenericos.edicion;

public class JFormEdicionParametros {
}

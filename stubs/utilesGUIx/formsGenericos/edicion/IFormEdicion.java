// Stand-in for the utilesGUIx library (not the library itself): a panel edited in a dialog whose Aceptar and Cancelar call it.
package utilesGUIx.formsGenericos.edicion;

public interface IFormEdicion {
   String getTitulo();
   void aceptar() throws Exception;
   void cancelar() throws Exception;
}

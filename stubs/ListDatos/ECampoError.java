// Stand-in for the ListDatos library (not the library itself): a value that does not fit a field.
package ListDatos;

public class ECampoError extends Exception {
   private static final long serialVersionUID = 1L;

   public ECampoError(String psMensaje) {
      super(psMensaje);
   }
}

// Stand-in for the utiles library (not the library itself): a key missing from a parameter file.
package utiles.config;

public class FaltaConfiguracionParametroException extends Exception {
   private static final long serialVersionUID = 1L;

   public FaltaConfiguracionParametroException(String psParametro) {
      super("Falta el parámetro " + psParametro);
   }
}

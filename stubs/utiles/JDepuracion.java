// Stand-in for the utiles library (not the library itself): debug log to standard error.
package utiles;

public class JDepuracion {
   private JDepuracion() {
   }

   public static void anadirTexto(String psOrigen, String psTexto) {
      System.err.println(psOrigen + ": " + psTexto);
   }

   public static void anadirTexto(String psOrigen, Throwable poError) {
      System.err.println(psOrigen + ": " + poError);
      poError.printStackTrace();
   }
}

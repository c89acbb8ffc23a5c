// Stand-in for the utiles library (not the library itself): an XML attribute.
package utiles.xml.sax;

public class JAtributo {
   private final String msNombre;
   private final String msValor;

   public JAtributo(String psNombre, String psValor) {
      msNombre = psNombre;
      msValor = psValor;
   }

   public String getName() {
      return msNombre;
   }

   public String getValue() {
      return msValor;
   }
}

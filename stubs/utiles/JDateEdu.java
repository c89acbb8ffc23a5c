// Stand-in for the utiles library (not the library itself): a date value.
package utiles;

import java.util.Date;

public class JDateEdu {
   private final Date moFecha;

   public JDateEdu(Date poFecha) {
      moFecha = poFecha;
   }

   public Date getDate() {
      return moFecha;
   }
}

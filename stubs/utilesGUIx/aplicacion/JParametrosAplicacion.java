// Stand-in for the utilesGUIx library (not the library itself): the application's parameters, and the SQL statements that
// bring its database up to date.
package utilesGUIx.aplicacion;

import java.util.Properties;

public class JParametrosAplicacion extends Properties {
   private static final long serialVersionUID = 1L;
   private String[] masEstructura = new String[0];

   public String[] getEstructura() {
      return masEstructura;
   }

   public void setEstructura(String[] pasSentencias) {
      masEstructura = pasSentencias;
   }
}

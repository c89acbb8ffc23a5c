// Stand-in for the utilesGUIx library (not the library itself): the JDBC connection settings.
package utilesGUIx.aplicacion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

public class JConexionBD extends Properties {
   private static final long serialVersionUID = 1L;
   public static final String mcsURL = "url";
   public static final String mcsUsuario = "usuario";
   public static final String mcsClave = "clave";

   public Connection getConexion() throws Exception {
      return DriverManager.getConnection(getProperty(mcsURL, ""), getProperty(mcsUsuario, ""), getProperty(mcsClave, ""));
   }
}

// Stand-in for the utiles library (not the library itself): reads a key=value parameter file.
package utiles.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class JLectorFicherosParametros {
   private final Properties moParametros = new Properties();

   public JLectorFicherosParametros(String psFichero) throws IOException {
      try (Reader loLector = new InputStreamReader(new FileInputStream(psFichero), StandardCharsets.UTF_8)) {
         moParametros.load(loLector);
      }
   }

   public String getParametro(String psNombre) throws FaltaConfiguracionParametroException {
      String lsValor = moParametros.getProperty(psNombre);
      if (lsValor == null) {
         throw new FaltaConfiguracionParametroException(psNombre);
      }
      return lsValor.trim();
   }
}

// Stand-in for the utilesGUIx library (not the library itself): runs the statements that bring a database up to date.
package utilesGUIx.aplicacion.actualizarEstruc;

import java.sql.Connection;
import java.sql.Statement;

import utilesGUIx.aplicacion.JConexionBD;

public class JActualizarEstruc {
   private final String[] masSentencias;
   private final JConexionBD moServidor;

   public JActualizarEstruc(String[] pasSentencias, JConexionBD poServidor) {
      masSentencias = pasSentencias;
      moServidor = poServidor;
   }

   public void actualizar() throws Exception {
      try (Connection loConex = moServidor.getConexion(); Statement loSt = loConex.createStatement()) {
         for (int i = 0; i < masSentencias.length; i++) {
            loSt.execute(masSentencias[i]);
         }
      }
   }
}

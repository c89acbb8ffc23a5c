// Stand-in for the ListDatos library (not the library itself): a row of text values.
package ListDatos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JFilaDatosDefecto implements IFilaDatos {
   private final List<String> moCampos = new ArrayList<String>();

   public JFilaDatosDefecto() {
   }

   public JFilaDatosDefecto(String[] pasCampos) {
      addCampos(pasCampos);
   }

   public void addCampos(String[] pasCampos) {
      moCampos.addAll(Arrays.asList(pasCampos));
   }

   public String msCampo(int plCampo) {
      return moCampos.get(plCampo);
   }

   public int mlNumeroCampos() {
      return moCampos.size();
   }

   /** Splits "A#B#" into A and B: each value ends at the separator, the last one may lack it. */
   public static String[] moArrayDatos(String psDatos, char pcSeparador) {
      List<String> loDatos = new ArrayList<String>();
      int lInicio = 0;
      for (int i = 0; i < psDatos.length(); i++) {
         if (psDatos.charAt(i) == pcSeparador) {
            loDatos.add(psDatos.substring(lInicio, i));
            lInicio = i + 1;
         }
      }
      if (lInicio < psDatos.length()) {
         loDatos.add(psDatos.substring(lInicio));
      }
      return loDatos.toArray(new String[0]);
   }
}

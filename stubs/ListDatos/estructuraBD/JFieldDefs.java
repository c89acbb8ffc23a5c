// Stand-in for the ListDatos library (not the library itself): the fields of a table.
package ListDatos.estructuraBD;

import java.util.ArrayList;
import java.util.List;

public class JFieldDefs {
   private final List<JFieldDef> moCampos = new ArrayList<JFieldDef>();

   public void add(JFieldDef poCampo) {
      moCampos.add(poCampo);
   }

   public int size() {
      return moCampos.size();
   }

   public JFieldDef get(int plCampo) {
      return moCampos.get(plCampo);
   }

   /** -1 when no field has that name (case ignored). */
   public int getIndiceDeCampo(String psNombre) {
      for (int i = 0; i < moCampos.size(); i++) {
         if (moCampos.get(i).getNombre().equalsIgnoreCase(psNombre)) {
            return i;
         }
      }
      return -1;
   }

   public String[] msNombres() {
      String[] lasNombres = new String[moCampos.size()];
      for (int i = 0; i < lasNombres.length; i++) {
         lasNombres[i] = moCampos.get(i).getNombre();
      }
      return lasNombres;
   }

   /** Indexes of the key fields. */
   public int[] malCamposPrincipales() {
      List<Integer> loIndices = new ArrayList<Integer>();
      for (int i = 0; i < moCampos.size(); i++) {
         if (moCampos.get(i).getPrincipalSN()) {
            loIndices.add(i);
         }
      }
      int[] lalResult = new int[loIndices.size()];
      for (int i = 0; i < lalResult.length; i++) {
         lalResult[i] = loIndices.get(i);
      }
      return lalResult;
   }

   /** The current row's key values. */
   public String[] masCamposPrincipales() {
      int[] lalPrinci = malCamposPrincipales();
      String[] lasValores = new String[lalPrinci.length];
      for (int i = 0; i < lalPrinci.length; i++) {
         lasValores[i] = get(lalPrinci[i]).getString();
      }
      return lasValores;
   }
}

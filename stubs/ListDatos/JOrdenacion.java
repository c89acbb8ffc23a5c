// Stand-in for the ListDatos library (not the library itself): compares rows on some fields,
// each by its field type (0 text, 1 and 4 number, 2 date, 3 boolean); empty values go first.
package ListDatos;

import java.util.Comparator;

import ListDatos.estructuraBD.JFieldDef;

public class JOrdenacion implements Comparator<IFilaDatos> {
   private final int[] malCampos;
   private final int[] malTipos;
   private final boolean mbAscendente;

   public JOrdenacion(int[] palCampos, int[] palTipos, boolean pbAscendente) {
      malCampos = palCampos;
      malTipos = palTipos;
      mbAscendente = pbAscendente;
   }

   public int compare(IFilaDatos poFila1, IFilaDatos poFila2) {
      int lResult = 0;
      for (int i = 0; i < malCampos.length && lResult == 0; i++) {
         String ls1 = poFila1.msCampo(malCampos[i]);
         String ls2 = poFila2.msCampo(malCampos[i]);
         boolean lbVacio1 = ls1 == null || ls1.equals("");
         boolean lbVacio2 = ls2 == null || ls2.equals("");
         if (lbVacio1 || lbVacio2) {
            lResult = Boolean.compare(!lbVacio1, !lbVacio2);
         } else {
            try {
               lResult = JFieldDef.comparable(ls1, malTipos[malCampos[i]]).compareTo(JFieldDef.comparable(ls2, malTipos[malCampos[i]]));
            } catch (ECampoError e) {
               lResult = ls1.compareTo(ls2);
            }
         }
      }
      return mbAscendente ? lResult : -lResult;
   }
}

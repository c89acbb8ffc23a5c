// Stand-in for the ListDatos library (not the library itself): an in-memory table with a current
// row. The fields hold the current row's values; addNew and update add or change rows.
package ListDatos;

import java.util.ArrayList;
import java.util.List;

import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

public class JListDatos {
   public String msTabla;
   private final JFieldDefs moFields = new JFieldDefs();
   private final int[] malTipos;
   private final List<String[]> moFilas = new ArrayList<String[]>();
   private int mlIndex = -1;
   private boolean mbNuevo = false;

   /** poServidor is the data server; null keeps the rows in memory only. */
   public JListDatos(Object poServidor, String psTabla, String[] pasCampos, int[] palTipos, int[] palCamposClave) {
      msTabla = psTabla;
      malTipos = palTipos.clone();
      boolean[] lbClave = new boolean[pasCampos.length];
      for (int i = 0; i < palCamposClave.length; i++) {
         lbClave[palCamposClave[i]] = true;
      }
      for (int i = 0; i < pasCampos.length; i++) {
         moFields.add(new JFieldDef(pasCampos[i], palTipos[i], lbClave[i]));
      }
   }

   public JFieldDefs getFields() {
      return moFields;
   }

   public JFieldDef getFields(int plCampo) {
      return moFields.get(plCampo);
   }

   public int size() {
      return moFilas.size();
   }

   public int getIndex() {
      return mlIndex;
   }

   /** Moves to a row and loads its values into the fields; false when there is no such row. */
   public boolean setIndex(int plIndex) {
      if (plIndex < 0 || plIndex >= moFilas.size()) {
         return false;
      }
      mlIndex = plIndex;
      mbNuevo = false;
      String[] lasFila = moFilas.get(plIndex);
      for (int i = 0; i < lasFila.length; i++) {
         try {
            moFields.get(i).setValue(lasFila[i]);
         } catch (ECampoError e) {
            throw new IllegalStateException(e);
         }
      }
      return true;
   }

   public boolean moveFirst() {
      return setIndex(0);
   }

   public boolean moveNext() {
      return setIndex(mlIndex + 1);
   }

   public boolean movePrevious() {
      return setIndex(mlIndex - 1);
   }

   /** Empties the fields for a new row, which update adds. */
   public void addNew() {
      mbNuevo = true;
      for (int i = 0; i < moFields.size(); i++) {
         try {
            moFields.get(i).setValue((String) null);
         } catch (ECampoError e) {
            throw new IllegalStateException(e);
         }
      }
   }

   /** Stores the fields' values as a new row after addNew, otherwise over the current row. */
   public void update(boolean pbRefrescar) {
      String[] lasFila = new String[moFields.size()];
      for (int i = 0; i < lasFila.length; i++) {
         lasFila[i] = moFields.get(i).getString();
      }
      if (mbNuevo || mlIndex < 0) {
         moFilas.add(lasFila);
         mlIndex = moFilas.size() - 1;
      } else {
         moFilas.set(mlIndex, lasFila);
      }
      mbNuevo = false;
   }

   /** The current row. */
   public IFilaDatos moFila() {
      return new JFilaDatosDefecto(moFilas.get(mlIndex).clone());
   }

   public JOrdenacion crearOrdenacion(int[] palCampos, boolean pbAscendente) {
      return new JOrdenacion(palCampos, malTipos, pbAscendente);
   }

   /** Sorts the rows on these fields, ascending, and moves to the first. */
   public void ordenar(int[] palCampos) {
      final JOrdenacion loOrden = crearOrdenacion(palCampos, true);
      moFilas.sort((las1, las2) -> loOrden.compare(new JFilaDatosDefecto(las1), new JFilaDatosDefecto(las2)));
      mlIndex = -1;
      moveFirst();
   }

   private IFilaDatos filaBuscada(int[] palCampos, String[] pasValores) {
      String[] lasFila = new String[moFields.size()];
      for (int i = 0; i < palCampos.length; i++) {
         lasFila[palCampos[i]] = pasValores[i];
      }
      return new JFilaDatosDefecto(lasFila);
   }

   /** Binary search on rows sorted by these fields; on a hit it moves to a matching row. */
   public boolean buscarBinomial(int[] palCampos, String[] pasValores) {
      JOrdenacion loOrden = crearOrdenacion(palCampos, true);
      IFilaDatos loBuscada = filaBuscada(palCampos, pasValores);
      int lDesde = 0;
      int lHasta = moFilas.size() - 1;
      while (lDesde <= lHasta) {
         int lMedio = (lDesde + lHasta) >>> 1;
         int lComp = loOrden.compare(new JFilaDatosDefecto(moFilas.get(lMedio)), loBuscada);
         if (lComp == 0) {
            return setIndex(lMedio);
         }
         if (lComp < 0) {
            lDesde = lMedio + 1;
         } else {
            lHasta = lMedio - 1;
         }
      }
      return false;
   }

   /**
    * Searches, from the current row on (or from the first with pbDesdeActual false), for a row
    * whose fields equal these values (plTipoComparacion 0, the only comparison kept).
    */
   public boolean buscar(int plTipoComparacion, int[] palCampos, String[] pasValores, boolean pbDesdeActual) {
      JOrdenacion loOrden = crearOrdenacion(palCampos, true);
      IFilaDatos loBuscada = filaBuscada(palCampos, pasValores);
      for (int i = pbDesdeActual ? Math.max(mlIndex, 0) : 0; i < moFilas.size(); i++) {
         if (loOrden.compare(new JFilaDatosDefecto(moFilas.get(i)), loBuscada) == 0) {
            return setIndex(i);
         }
      }
      return false;
   }

   public JListDatos Clone() {
      String[] lasCampos = moFields.msNombres();
      JListDatos loList = new JListDatos(null, msTabla, lasCampos, malTipos, moFields.malCamposPrincipales());
      for (String[] lasFila : moFilas) {
         loList.moFilas.add(lasFila.clone());
      }
      loList.setIndex(mlIndex);
      return loList;
   }
}

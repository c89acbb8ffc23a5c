/*
 * Keeps a table that links a controller and a database table to a GIS layer and the fields that
 * join them. Rows are added with addControladorTablaNombre; a lookup by layer name then leaves the
 * list on the matching row, and the getters return the fields of that row. Lookups compare names
 * either exactly, ignoring case, or loosely by prefix after removing spaces, underscores, accents
 * and case.
 */
package jump.gis.enlaceAplicacion;

import ListDatos.JListDatos;
import ListDatos.estructuraBD.JFieldDef;

public class JEnlaceGUIxLocalizar {

   private static final int mclCampoCONTROLADOR = 0;
   private static final int mclCampoTABLA = 1;
   private static final int mclCampoTABLASIG = 2;
   private static final int mclCampoCAMPOTABLA = 3;
   private static final int mclCampoCAMPOSIG = 4;
   private static final int mclCampoRELACION = 5;


   /**
    * Six string columns in the order of the mclCampo constants; the key covers the controller,
    * table and GIS table columns.
    */
   private JListDatos moListRelaciones;


   public JEnlaceGUIxLocalizar() {
      String[] asCampos = new String[]{"", "", "", "", "", ""};
      int[] aiTipos = new int[6];
      // Index 0 keeps its default 0, so the key indexes are 0, 1 and 2.
      int[] alCamposClave = new int[3];

      // clave formada por los tres primeros campos
      alCamposClave[1] = 1;
      alCamposClave[2] = 2;

      moListRelaciones = new JListDatos(null, "", asCampos, aiTipos, alCamposClave);
   }

   /**
    * Appends one row, filling each column at its mclCampo index, and saves it with update(false).
    */
   public void addControladorTablaNombre(String psControlador, String psTabla,
       String psTablaSIG, String psCamposTabla, String psCamposSIG, int plTipo) throws Exception {

      moListRelaciones.addNew();
      this.moListRelaciones.getFields(JEnlaceGUIxLocalizar.mclCampoCONTROLADOR).setValue(psControlador);
      this.moListRelaciones.getFields(JEnlaceGUIxLocalizar.mclCampoTABLA).setValue(psTabla);
      this.moListRelaciones.getFields(JEnlaceGUIxLocalizar.mclCampoTABLASIG).setValue(psTablaSIG);
      this.moListRelaciones.getFields(JEnlaceGUIxLocalizar.mclCampoCAMPOTABLA).setValue(psCamposTabla);
      this.moListRelaciones.getFields(JEnlaceGUIxLocalizar.mclCampoCAMPOSIG).setValue(psCamposSIG);
      this.moListRelaciones.getFields(JEnlaceGUIxLocalizar.mclCampoRELACION).setValue(plTipo);
      moListRelaciones.update(false);

   }

   /**
    * Reduces a name for loose comparison, for example "Red_Agua Pública" becomes "REDAGUAPUBLICA";
    * only the five acute vowels are mapped, so other accented letters stay.
    */
   private String getCadenaSimple(String psNombreReal) {
      String lsNombreReal = psNombreReal;

      lsNombreReal = lsNombreReal.replaceAll(" ", "");
      lsNombreReal = lsNombreReal.replaceAll("_", "");
      lsNombreReal = lsNombreReal.replaceAll("á", "a");
      lsNombreReal = lsNombreReal.replaceAll("é", "e");
      lsNombreReal = lsNombreReal.replaceAll("í", "i");
      lsNombreReal = lsNombreReal.replaceAll("ó", "o");
      lsNombreReal = lsNombreReal.replaceAll("ú", "u");
      lsNombreReal = lsNombreReal.replaceAll("Á", "A");
      lsNombreReal = lsNombreReal.replaceAll("É", "E");
      lsNombreReal = lsNombreReal.replaceAll("Í", "I");
      lsNombreReal = lsNombreReal.replaceAll("Ó", "O");
      lsNombreReal = lsNombreReal.replaceAll("Ú", "U");

      return lsNombreReal.toUpperCase();
   }

   private boolean capaIgual(String psCapa, String psNombreReal) {
      boolean lbResult;
      String lsNombreReal, lsCapa;

      lsNombreReal = this.getCadenaSimple(psNombreReal);
      lsCapa = getCadenaSimple(psCapa);
      // True only when the simplified layer name starts with the simplified stored name, for
      // example "Parcelas 2010" against "parcelas" gives "PARCELAS2010" and "PARCELAS"; a stored
      // name longer than the layer name never matches.
      lbResult = lsCapa.length() >= lsNombreReal.length();
      if (lbResult) {
         lbResult = lsCapa.substring(0, lsNombreReal.length()).equalsIgnoreCase(lsNombreReal);
      }
      return lbResult;
   }

   /**
    * Scans from the first row and stops at the first GIS table name equal to psCapaSIG ignoring
    * case, leaving the list on that row for the getters; an empty list returns false.
    */
   public boolean posicionarExactoSHP(String psCapaSIG) {
      boolean lbResult = false;

      if (moListRelaciones.moveFirst()) {
         do {
            if (psCapaSIG.equalsIgnoreCase(moListRelaciones.getFields(JEnlaceGUIxLocalizar.mclCampoTABLASIG).getString())) {
               lbResult = true;
            }
         } while (!lbResult && moListRelaciones.moveNext());
      }
      return lbResult;
   }

   /**
    * Same scan as posicionarExactoSHP but matching with capaIgual, so the first stored name that
    * prefixes the layer name wins and row order decides between overlapping names.
    */
   public boolean posicionarDifusoSHP(String psCapaSIG) {
      boolean lbResult = false;

      if (moListRelaciones.moveFirst()) {
         do {
            if (this.capaIgual(psCapaSIG, moListRelaciones.getFields(JEnlaceGUIxLocalizar.mclCampoTABLASIG).getString())) {
               lbResult = true;
            }
         } while (!lbResult && moListRelaciones.moveNext());
      }
      return lbResult;
   }

   /**
    * Each getter returns a column of the row the list is positioned on, so call a posicionar
    * method first and check its result.
    */
   public JFieldDef getTABLA() {
      return moListRelaciones.getFields(mclCampoTABLA);
   }

   public JFieldDef getCAMPOSIG() {
      return moListRelaciones.getFields(mclCampoCAMPOSIG);
   }

   public JFieldDef getCAMPOTABLA() {
      return moListRelaciones.getFields(mclCampoCAMPOTABLA);
   }

   public JFieldDef getCONTROLADOR() {
      return moListRelaciones.getFields(mclCampoCONTROLADOR);
   }

   public JFieldDef getTABLASIG() {
      return moListRelaciones.getFields(mclCampoTABLASIG);
   }

   public JFieldDef getRELACION() {
      return moListRelaciones.getFields(mclCampoRELACION);
   }
}

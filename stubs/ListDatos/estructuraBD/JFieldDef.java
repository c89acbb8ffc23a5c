// Stand-in for the ListDatos library (not the library itself): a field of a table and its value in
// the current row. Types: 0 text, 1 and 4 number, 2 date (dd/MM/yyyy), 3 boolean.
package ListDatos.estructuraBD;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import ListDatos.ECampoError;
import utiles.JDateEdu;

public class JFieldDef {
   private final String msNombre;
   private final int mlTipo;
   private final boolean mbPrincipal;
   private String msValor;

   public JFieldDef(String psNombre, int plTipo, boolean pbPrincipal) {
      msNombre = psNombre;
      mlTipo = plTipo;
      mbPrincipal = pbPrincipal;
   }

   /** The value as the type compares it; text that does not fit the type throws. */
   @SuppressWarnings({"rawtypes"})
   public static Comparable comparable(String psValor, int plTipo) throws ECampoError {
      try {
         switch (plTipo) {
         case 1:
         case 4:
            return Double.valueOf(psValor.trim());
         case 2:
            SimpleDateFormat loFormato = new SimpleDateFormat("dd/MM/yyyy");
            loFormato.setLenient(false);
            return loFormato.parse(psValor.trim());
         case 3:
            if (psValor.equalsIgnoreCase("true") || psValor.equals("1") || psValor.equalsIgnoreCase("S")) {
               return Boolean.TRUE;
            }
            if (psValor.equalsIgnoreCase("false") || psValor.equals("0") || psValor.equalsIgnoreCase("N")) {
               return Boolean.FALSE;
            }
            throw new ECampoError("Valor no booleano " + psValor);
         default:
            return psValor;
         }
      } catch (NumberFormatException | ParseException e) {
         throw new ECampoError("Valor " + psValor + " incorrecto para el tipo " + plTipo);
      }
   }

   public void setValue(String psValor) throws ECampoError {
      if (psValor != null && !psValor.equals("")) {
         comparable(psValor, mlTipo);
      }
      msValor = psValor;
   }

   public void setValue(int plValor) throws ECampoError {
      setValue(String.valueOf(plValor));
   }

   public String getNombre() {
      return msNombre;
   }

   public int getTipo() {
      return mlTipo;
   }

   public boolean getPrincipalSN() {
      return mbPrincipal;
   }

   public String getString() {
      return msValor == null ? "" : msValor;
   }

   public double getDouble() {
      try {
         return ((Double) comparable(msValor, 1)).doubleValue();
      } catch (Exception e) {
         return 0;
      }
   }

   public boolean getBoolean() {
      try {
         return ((Boolean) comparable(msValor, 3)).booleanValue();
      } catch (Exception e) {
         return false;
      }
   }

   public JDateEdu getDateEdu() {
      try {
         return new JDateEdu((java.util.Date) comparable(msValor, 2));
      } catch (Exception e) {
         return new JDateEdu(null);
      }
   }
}

// Stand-in for the ListDatos library (not the library itself): a row of text values.
package ListDatos;

public interface IFilaDatos {
   String msCampo(int plCampo);
   int mlNumeroCampos();
}

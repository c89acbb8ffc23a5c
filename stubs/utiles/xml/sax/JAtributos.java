// Stand-in for the utiles library (not the library itself): an element's attributes in document order.
package utiles.xml.sax;

import utiles.JListaElementos;

public class JAtributos extends JListaElementos {
   private static final long serialVersionUID = 1L;

   public void addAtributo(String psNombre, String psValor) {
      add(new JAtributo(psNombre, psValor));
   }
}

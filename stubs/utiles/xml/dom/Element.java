// Stand-in for the utiles library (not the library itself): an XML element with attributes and children.
package utiles.xml.dom;

import utiles.IListaElementos;
import utiles.JListaElementos;
import utiles.xml.sax.JAtributos;

public class Element {
   private final String msNombre;
   private final JAtributos moAtributos = new JAtributos();
   private final IListaElementos moHijos = new JListaElementos();

   public Element(String psNombre) {
      msNombre = psNombre;
   }

   public String getName() {
      return msNombre;
   }

   public JAtributos getAttributes() {
      return moAtributos;
   }

   public IListaElementos getChildren() {
      return moHijos;
   }

   public void addContent(Element poHijo) {
      moHijos.add(poHijo);
   }
}

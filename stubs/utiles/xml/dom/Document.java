// Stand-in for the utiles library (not the library itself): an XML document.
package utiles.xml.dom;

public class Document {
   private final Element moRaiz;

   public Document(Element poRaiz) {
      moRaiz = poRaiz;
   }

   public Element getRootElement() {
      return moRaiz;
   }
}

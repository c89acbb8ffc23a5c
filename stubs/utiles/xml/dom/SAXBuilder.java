// Stand-in for the utiles library (not the library itself): reads an XML file with the JDK's SAX
// parser, keeping attributes and children in document order.
package utiles.xml.dom;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class SAXBuilder {

   public Document build(String psFichero) throws Exception {
      final Deque<Element> loPila = new ArrayDeque<Element>();
      final Element[] loRaiz = new Element[1];
      SAXParserFactory.newInstance().newSAXParser().parse(new File(psFichero), new DefaultHandler() {
         public void startElement(String psUri, String psLocal, String psNombre, Attributes poAtributos) {
            Element loElem = new Element(psNombre);
            for (int i = 0; i < poAtributos.getLength(); i++) {
               loElem.getAttributes().addAtributo(poAtributos.getQName(i), poAtributos.getValue(i));
            }
            if (loPila.isEmpty()) {
               loRaiz[0] = loElem;
            } else {
               loPila.peek().addContent(loElem);
            }
            loPila.push(loElem);
         }

         public void endElement(String psUri, String psLocal, String psNombre) {
            loPila.pop();
         }
      });
      return new Document(loRaiz[0]);
   }
}

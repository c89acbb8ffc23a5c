// Stand-in for the utiles library (not the library itself): writes an XML document to a file.
package utiles.xml.dom;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import utiles.xml.sax.JAtributo;

public class JDOMGuardar {
   private JDOMGuardar() {
   }

   public static void guardar(Document poDoc, String psFichero) throws Exception {
      org.w3c.dom.Document loDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      loDoc.appendChild(convertir(loDoc, poDoc.getRootElement()));
      Transformer loTrans = TransformerFactory.newInstance().newTransformer();
      loTrans.setOutputProperty(OutputKeys.INDENT, "yes");
      loTrans.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      loTrans.transform(new DOMSource(loDoc), new StreamResult(new File(psFichero)));
   }

   private static org.w3c.dom.Element convertir(org.w3c.dom.Document poDoc, Element poElem) {
      org.w3c.dom.Element loNodo = poDoc.createElement(poElem.getName());
      for (int i = 0; i < poElem.getAttributes().size(); i++) {
         JAtributo loAtrib = (JAtributo) poElem.getAttributes().get(i);
         if (loAtrib.getValue() != null) {
            loNodo.setAttribute(loAtrib.getName(), loAtrib.getValue());
         }
      }
      for (int i = 0; i < poElem.getChildren().size(); i++) {
         loNodo.appendChild(convertir(poDoc, (Element) poElem.getChildren().get(i)));
      }
      return loNodo;
   }
}

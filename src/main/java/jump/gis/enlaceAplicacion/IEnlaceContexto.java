package jump.gis.enlaceAplicacion;

import javax.swing.JInternalFrame;

import utiles.IListaElementos;

/**
 * Contexto geográfico de la ventana de la aplicación del GIS.
 *
 */
public interface IEnlaceContexto {

   /**
    * Añade un interal frame al entorno.
    * @param poFrame ventana a añadir.
    */
   void addInternalFrame(JInternalFrame poFrame);

   /**
    * Añade la capa al mapa tal y como se encuentra.
    * @param paCapas capa(s) a añadir.
    * @throws Exception si se produce un error.
    */
   void addCapa(JEnlaceXMLCapa[] paCapas) throws Exception;

   /**
    * Mueve la capa a la posición del mapa.
    * @param poCapa capa a mover
    * @param plPosicion posicion destino.
    * @throws Exception Exception si hay error
    */
   void moverCapa(JEnlaceXMLCapa poCapa, int plPosicion) throws Exception;
   /**
    * Borra la capa del mapa.
    * @param poCapa capa a borrar
    * @throws Exception si hay error
    */
   void borrarCapa(JEnlaceXMLCapa poCapa) throws Exception;
   /**
    * Obtiene la lista de capas de información que se está
    * visualizando en el panel.
    * Los nombres de las capas se devuelven como "carpeta/nombre/pos"
    * @return lista de capas
    */
   IListaElementos getCapas();
}

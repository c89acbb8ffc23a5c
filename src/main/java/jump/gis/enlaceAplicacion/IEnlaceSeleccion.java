package jump.gis.enlaceAplicacion;

import java.io.Serializable;

import utiles.IListaElementos;

/**
 * Procede a realizar las acciones necesarias en la aplicación
 * GIS asociada con los elementos concretos seleccionados en el mapa.
 */
public interface IEnlaceSeleccion extends Serializable {

   /**
    * Procede con la visualización de los datos de los elementos
    * indicados si estos no tienen nada que ver él area de
    * selección actual.<br>
    * Asimismo si se produce un posicionamiento se seleccionan los elementos
    * de la capa actual que tienen en común alguno del resto de capas.
    * @param poListaSeleccion selección actual
    */
   void mostrarInformacion(IListaElementos poListaSeleccion, JEnlaceSeleccionArea poArea);
}

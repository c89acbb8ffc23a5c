package jump.gis.enlaceAplicacion;

import javax.swing.ImageIcon;

import utiles.IListaElementos;

/**
 * Interfaz de acceso a la aplicación GIS que se está tratando.
 * Indica las acciones asociadas que se podrían importar.
 */
public interface IEnlaceAplicacion extends IEnlaceSeleccion {

   /**
    * Provoca la inicialización de la aplicación y asocia
    * el contexto. Se realiza una vez que está creado el interface.
    * @throws Exception
    */
   void inicializar(IEnlaceContexto poContexto) throws Exception;

   /**
    * Obtiene la lista de acciones concretas de la aplicación
    * a mostrar en iconos y menú.
    * @return lista de acciones
    */
   IListaElementos getAcciones();

   /**
    * Nombre que aparecerá como el del último Menú en la ventana
    * de opciones del Jump.
    * @return nombre del menú.
    */
   String getNombreMenu();

   /**
    * Obtiene el icono a utilizar para la selección de elementos.
    * @return icono para la selección de datos
    */
   ImageIcon getIconSeleccion();


   /**
    * Obtiene el icono a usar como cursor en la selección de puntos
    * en el panel.
    * @return icono a usar en el cursor del panel
    */
   ImageIcon getCursorSeleccion();


   /**
    * El Jump provoca el que se cierre la aplicación. Debe proceder a cerrar
    * ventanas asociadas.<br>
    * Se debe cerrar cualquier conexión asociada o similar
    */
   void terminar();
}

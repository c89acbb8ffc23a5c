package jump.gis.enlaceAplicacion;

import javax.swing.Icon;

/**
 * Acciones asociadas a la aplicación. Se exportan en la
 * barra de tareas de la aplicación de gestión.
 */
public interface IEnlaceAccion {

   /**
    * Ejecuta la acción
    * @param poContexto contexto de la aplicación
    * @throws Exception
    */
   void ejecutar(IEnlaceContexto poContexto) throws Exception;
   /**
    * Obtiene el nombre de la acción
    * @return nombre de la acción
    */
   String getNombre();
   /**
    * Obtiene true si la acción debe aparecer en la barra de tareas.
    * @return true si la acción debe aparecer en la barra de tareas.
    */
   boolean getEnBarraTareas();
   /**
    * Obtiene el icono a utilizar en la barra de acciones en caso de
    * que esté en la barra de tareas.
    * @return icono a utilizar si está en la barra de tareas.
    */
   Icon getIcon();

}

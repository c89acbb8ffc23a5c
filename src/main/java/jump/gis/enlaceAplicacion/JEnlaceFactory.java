package jump.gis.enlaceAplicacion;

import utiles.JDepuracion;
import utiles.config.FaltaConfiguracionParametroException;
import utiles.config.JLectorFicherosParametros;

/**
 * Clase para el enlace de la aplicación con el entorno
 * GIS que esté montado.
 */
public class JEnlaceFactory {

   /**
    * No permite instanciar objetos
    */
   private JEnlaceFactory() {
      super();
   }
   /**
    * Obtiene el enlace con la aplicación correspondiente.
    * @param poContexto contexto del entorno GIS. Se pasa
    * al objeto que lo necesite para desplazare.
    * @return enlace con la aplicación correspondiente.
    * @throws Exception si cualquier error.
    */
   public static IEnlaceAplicacion getEnlace(IEnlaceContexto poContexto) throws Exception {
      String lsClase = "";
      // The class name comes from the clase key of this file; the class needs an accessible
      // no-argument constructor.
      JLectorFicherosParametros loLector = new JLectorFicherosParametros("ConfiguracionEnlaceGIS.properties");
      IEnlaceAplicacion loApli = null;
      try {
         lsClase = loLector.getParametro("clase");
         loApli = (IEnlaceAplicacion) Class.forName(lsClase).newInstance();
         loApli.inicializar(poContexto);
      } catch (FaltaConfiguracionParametroException ex) {
         JDepuracion.anadirTexto(JEnlaceFactory.class.getName(), "Falta parámetro de configuración clase en ConfiguracionEnlaceGIS.properties");
      } catch (Throwable e) {
         JDepuracion.anadirTexto(JEnlaceFactory.class.getName(), e);
         loApli = null;
      }
      // Returns null when the clase parameter is missing or the class cannot be loaded,
      // instantiated, cast or initialized; these errors are only logged, never thrown.
      return loApli;
   }

}

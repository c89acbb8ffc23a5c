package jump.gis.enlaceAplicacion;

import jump.gis.enlaceAplicacion.gvSIG.JEnlaceGVGISContexto;
import jump.gis.enlaceAplicacion.gvSIG.JEnlaceGVSIGGUIxPlugInXYUTM;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.plugin.IPlugInContexto;

/**
 * Plugin de enlace entre los datos de la aplicación con coordenadas X,Y UTM y gvSIG.
 */
public class JEnlaceGUIxPlugInXYUTM implements IEnlaceGUIxPlugIn {
	/**Enlace con gvSIG, solo si el contexto es de gvSIG*/
	private JEnlaceGVSIGGUIxPlugInXYUTM moEnlaceGVSIG = null;
	private IEnlaceGUIxPlugInJListDatos moEnlaceListDatos;

	/**Creador de un enlace con gvSIG en un contexto de plugin.*/
	public JEnlaceGUIxPlugInXYUTM(IEnlaceContexto poContextoSIG, IMostrarPantalla poMostrar){
		moEnlaceListDatos = new JEnlaceGUIxPlugInJListDatos();
		// Same check as the SHP plugin: only JEnlaceGVGISContexto or its subclasses enable the
		// gvSIG link, otherwise every method is a no-op.
		if (poContextoSIG instanceof JEnlaceGVGISContexto) {
			moEnlaceGVSIG = new JEnlaceGVSIGGUIxPlugInXYUTM((JEnlaceGVGISContexto)poContextoSIG, poMostrar, moEnlaceListDatos);
		}
	}
	/**Creador de un enlace con gvSIG en un contexto de plugin, con el enlace de JListDatos indicado.*/
	public JEnlaceGUIxPlugInXYUTM(IEnlaceContexto poContextoSIG, IMostrarPantalla poMostrar, IEnlaceGUIxPlugInJListDatos poEnlaceListDatos){
		moEnlaceListDatos = poEnlaceListDatos;
		if (poContextoSIG instanceof JEnlaceGVGISContexto) {
			moEnlaceGVSIG = new JEnlaceGVSIGGUIxPlugInXYUTM((JEnlaceGVGISContexto)poContextoSIG, poMostrar, moEnlaceListDatos);
		}
	}
	/**Añadir un enlace entre un controlador/tabla y sus campos de coordenadas X,Y.*/
	public void addControladorTablaNombre(String psControlador, String psTabla, String psCampoX, String psCampoY) {
		// Links are silently dropped when there is no gvSIG link; nothing else records them.
		if (moEnlaceGVSIG != null) {
			moEnlaceGVSIG.addControladorTablaNombre(psControlador, psTabla, psCampoX, psCampoY);
		}
	}
	/**Obtener los parámetros disponibles para un plugin.*/
	public JEnlaceGUIxPlugInParam getParametros() {
		if (moEnlaceGVSIG != null) {
			return moEnlaceGVSIG.getParametros();
		} else {
			// Returns null when the context is not gvSIG.
			return null;
		}
	}
	/**Determinar si está habilitado el plugin para el controlador indicado.*/
	public boolean isAplicable(IPlugInContexto poContexto, IPanelControlador poControlador)  throws Exception {
		if (moEnlaceGVSIG != null) {
			return moEnlaceGVSIG.isAplicable(poContexto, poControlador);
		} else {
			return false;
		}
	}
	/**Aplica la acción asociada al plugin*/
	public void procesar(IPlugInContexto poContexto, IPanelControlador poControlador, int[] palIndex) throws Exception {
		if (moEnlaceGVSIG != null) {
			moEnlaceGVSIG.procesar(poContexto, poControlador, palIndex);
		}
	}
}

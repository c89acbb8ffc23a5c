package jump.gis.enlaceAplicacion;

import ListDatos.JListDatos;

import jump.gis.enlaceAplicacion.gvSIG.JEnlaceGVGISContexto;
import jump.gis.enlaceAplicacion.gvSIG.JEnlaceGVSIGGUIxPlugInSHP;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.plugin.IPlugInContexto;

/**
 * Plugin de enlace entre los datos de la aplicación y las capas SIG (shape) de gvSIG.
 */
public class JEnlaceGUIxPlugInSHP implements IEnlaceGUIxPlugIn {
	/**
	 * Link type constants; addEnlaceSIG always registers links with mclDATOSTABLA, the other
	 * values are passed through by callers of addControladorTablaNombre.
	 */
	static public final int mclDATOSSIG = 0;
	static public final int mclDATOSTABLA = 1;
	static public final int mclDATOSAMBOS = 2;
	private JEnlaceGUIxLocalizar moEnlaceLocalizar = new JEnlaceGUIxLocalizar();

	/**Enlace con gvSIG, solo si el contexto es de gvSIG*/
	private JEnlaceGVSIGGUIxPlugInSHP moEnlaceGVSIG = null;
	private IEnlaceGUIxPlugInJListDatos moEnlaceListDatos;

	/**Creador de un enlace con gvSIG en un contexto de plugin.*/
	public JEnlaceGUIxPlugInSHP(IEnlaceContexto poContextoSIG, IMostrarPantalla poMostrar){
		moEnlaceListDatos = new JEnlaceGUIxPlugInJListDatos();
		// Only a JEnlaceGVGISContexto, or a subclass of it, links with gvSIG; any other context
		// leaves moEnlaceGVSIG null and every plugin call becomes a no-op.
		if (poContextoSIG instanceof JEnlaceGVGISContexto) {
			moEnlaceGVSIG = new JEnlaceGVSIGGUIxPlugInSHP((JEnlaceGVGISContexto)poContextoSIG, poMostrar, moEnlaceListDatos);
		}
	}
	/**Creador de un enlace con gvSIG en un contexto de plugin, con el enlace de JListDatos indicado.*/
	public JEnlaceGUIxPlugInSHP(IEnlaceContexto poContextoSIG, IMostrarPantalla poMostrar, IEnlaceGUIxPlugInJListDatos poEnlaceListDatos){
		moEnlaceListDatos = poEnlaceListDatos;
		// Same check as the default constructor; the supplied JListDatos link is shared with the
		// gvSIG link instead of creating a new one.
		if (poContextoSIG instanceof JEnlaceGVGISContexto) {
			moEnlaceGVSIG = new JEnlaceGVSIGGUIxPlugInSHP((JEnlaceGVGISContexto)poContextoSIG, poMostrar, moEnlaceListDatos);
		}
	}
	/**Establecer el enlace desde el XML de capas.*/
	public void setXMLEnlaceCapas(JEnlaceXMLSeleccionCapas poSeleccionCapas) {
		if (moEnlaceGVSIG != null) {
			moEnlaceGVSIG.setXMLEnlaceCapas(poSeleccionCapas);
		}
	}
	/**Añadir un enlace entre un controlador/tabla y una capa SIG.*/
	public void addControladorTablaNombre(String psControlador, String psTabla, String psTablaSIG, String psCamposTabla, String psCamposSIG, int plTipo, String psDatosCamposTabla, String psDatosCamposSIG, String psComentario) throws Exception {
		if (moEnlaceGVSIG != null) {
			moEnlaceGVSIG.addControladorTablaNombre(psControlador, psTabla, psTablaSIG, psCamposTabla, psCamposSIG, plTipo, psDatosCamposTabla, psDatosCamposSIG, psComentario);
		}
		// The localizar link is registered even when there is no gvSIG link, so it runs after and
		// independently of the gvSIG branch; an exception from the gvSIG call skips it.
		getEnlaceLocalizar().addControladorTablaNombre(psControlador, psTabla, psTablaSIG, psCamposTabla, psCamposSIG, plTipo);
	}
	/**Añadir un enlace entre un controlador y una capa SIG.*/
	public void addControladorNombre(String psControlador, String psTablaSIG, String psCamposTabla, String psCamposSIG, int plTipo) throws Exception {
		// A null table with empty data and comment fields marks a link keyed only by controller.
		this.addControladorTablaNombre(psControlador, null, psTablaSIG, psCamposTabla, psCamposSIG, plTipo, "", "", "");
	}
	/**Añadir un enlace entre una tabla y una capa SIG.*/
	public void addTablasNombre(String psTabla, String psTablaSIG, String psCamposTabla, String psCamposSIG, int plTipo) throws Exception {
		// A null controller marks a link keyed only by table.
		this.addControladorTablaNombre(null, psTabla, psTablaSIG, psCamposTabla, psCamposSIG, plTipo, "", "", "");
	}
	/**Añadir un enlace entre una tabla y una capa SIG por el campo CODIGO.*/
	public void addEnlaceSIG(JListDatos poTabla, String psSIG) throws Exception {
		// Default SIG key field list; the trailing '#' is the field separator used by the other
		// lists.
		this.addEnlaceSIG(poTabla, psSIG, "CODIGO#");
	}
	/**Añadir un enlace entre una tabla, por sus campos principales, y una capa SIG.*/
	public void addEnlaceSIG(JListDatos poTabla, String psSIG, String psSIGCodigo) throws Exception {
		// Builds the table's key field names as a '#'-terminated list, e.g. key fields A and B
		// give "A#B#"; a table with no principal fields yields "".
		String lsCamposCodigo = "";
		int[] lalCamposPrinci = poTabla.getFields().malCamposPrincipales();
		for (int i=0; i < lalCamposPrinci.length; i++) {
			lsCamposCodigo += poTabla.getFields(lalCamposPrinci[i]).getNombre() + "#";
		}
		this.addControladorTablaNombre(null, poTabla.msTabla, psSIG, lsCamposCodigo, psSIGCodigo, JEnlaceGUIxPlugInSHP.mclDATOSTABLA, "", "", "");
	}
	/**Obtener los parámetros disponibles para un plugin.*/
	public JEnlaceGUIxPlugInParam getParametros() {
		// Returns null when the context is not gvSIG, so callers must handle a missing parameter
		// set.
		if (moEnlaceGVSIG != null) {
			return moEnlaceGVSIG.getParametros();
		} else {
			return null;
		}
	}
	/**Determinar si está habilitado el plugin para el controlador indicado.*/
	public boolean isAplicable(IPlugInContexto poContexto, IPanelControlador poControlador)  throws Exception {
		if (moEnlaceGVSIG != null) {
			return moEnlaceGVSIG.isAplicable(poContexto, poControlador);
		} else {
			// Without a gvSIG link the plugin is never offered for any controller.
			return false;
		}
	}
	/**Aplica la acción asociada al plugin*/
	public void procesar(IPlugInContexto poContexto, IPanelControlador poControlador, int[] palIndex) throws Exception {
		if (moEnlaceGVSIG != null) {
			moEnlaceGVSIG.procesar(poContexto, poControlador, palIndex);
		}
	}
	/**Definir la clase de enlace con localizar*/
	public void setEnlaceLocalizar(JEnlaceGUIxLocalizar poEnlaceLocalizar) {
    // Replacing this does not move links already added to the previous instance.
    moEnlaceLocalizar = poEnlaceLocalizar;
  }
	/**Obtener la clase de enlace con localizar*/
  public JEnlaceGUIxLocalizar getEnlaceLocalizar() {
    return moEnlaceLocalizar;
  }
}

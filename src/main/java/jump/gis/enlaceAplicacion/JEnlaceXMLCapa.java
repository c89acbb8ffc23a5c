package jump.gis.enlaceAplicacion;

import java.awt.Color;
import java.io.Serializable;

import utiles.IListaElementos;

/**
 * Esta clase define las capas a mostrar dentro de un grupo de capas.<BR>
 * Las capas se cargan en gvSIG. Indica también si es visible o no.</BR>
 */
public class JEnlaceXMLCapa implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Values for mlTipo; only the WMS setCapa changes it, the file-based setCapa keeps the current
	 * type.
	 */
	public static final int mclTipoSHP = 0;
	public static final int mclTipoWMS = 1;
	public static final int mclTipoECW = 2;
	private boolean mbEsVisible = false;
	private int mlTipo = mclTipoSHP;
	private String msNombre;
	private boolean mbGuardar = true;
	private String msDirectorio;
	private String msFichero;
	private JEnlaceCapaEstilo moEstilo;
	private JEnlaceCapaEstiloLabel moEstiloLabel;
	/**Valores para un servicio WMS*/
	private String msURL;
	private String msSrs;
	private IListaElementos moCapas;
	private String msFormat;

	/**
	 * Becomes true only through one of the setCapa methods; the plain setters never change it.
	 */
	private boolean mbCapaValida = false;
	private boolean mbSeleccionable = true;
	/**Cargar desde un fichero con el estilo por defecto*/
	public void setCapa(String psFichero){
		this.setFichero(psFichero);
		moEstilo = new JEnlaceCapaEstilo();
		mbCapaValida = true;
		// Loading a file resets any previous label style.
		moEstiloLabel = null;
	}
	/**Cargar desde un fichero con el color indicado*/
	public void setCapa(String psFichero, Color poColor){
		this.setFichero(psFichero);
		// A null colour falls back to the default style instead of failing.
		if (poColor == null) {
			moEstilo = new JEnlaceCapaEstilo();
		} else {
			moEstilo = new JEnlaceCapaEstilo(poColor);
		}
		moEstiloLabel = null;
		mbCapaValida = true;
	}
	/**Definir una capa WMS; su nombre es el de la primera capa de la lista*/
	public void setCapa(String psURL, String psSrs, IListaElementos poCapas, String psFormat) {
		this.setURL(psURL);
		this.setSrs(psSrs);
		moCapas = poCapas;
		this.setMsFormat(psFormat);
		this.setTipo(JEnlaceXMLCapa.mclTipoWMS);
		// The list must hold at least one element, otherwise get(0) fails; the layer takes the
		// first WMS layer's name.
		msNombre = moCapas.get(0).toString();
		mbCapaValida = true;
		// WMS layers are never selectable after this call unless setSeleccionable is used again.
		mbSeleccionable = false;
	}
	/**Establecer la lista de capas WMS*/
	public void setListaCapas(IListaElementos poCapas) {
		moCapas = poCapas;
	}
	/**Obtener la lista de capas WMS*/
	public IListaElementos getListaCapas() {
		return moCapas;
	}
	public String getNombre() {
		return msNombre;
	}
	public void setNombre(String psNombre){
		msNombre = psNombre;
	}
	public JEnlaceCapaEstilo getEstilo() {
		return moEstilo;
	}
	public void setEstilo(JEnlaceCapaEstilo poEstilo) {
		moEstilo = poEstilo;
	}
	public JEnlaceCapaEstiloLabel getEstiloLabel() {
		return moEstiloLabel;
	}
	public void setEstiloLabel(JEnlaceCapaEstiloLabel poEstilo) {
		moEstiloLabel = poEstilo;
	}
	public boolean getEsVisible() {
		return mbEsVisible;
	}
	/**
	 * Only this setter is synchronized; reads of mbEsVisible are not.
	 */
	public synchronized void setEsVisible(boolean pbEsVisible) throws Exception {
		mbEsVisible = pbEsVisible;
	}
	public boolean getSeleccionable() {
		return mbSeleccionable;
	}
	public void setSeleccionable(boolean pbSeleccionable) {
		mbSeleccionable = pbSeleccionable;
	}
	public boolean getCapaValida() {
		return mbCapaValida;
	}
	public int getTipo() {
		return mlTipo;
	}
	public void setTipo(int mlTipo) {
		this.mlTipo = mlTipo;
	}
	public String getFichero() {
		return msFichero;
	}
	public void setFichero(String msFichero) {
		this.msFichero = msFichero;
	}
	public String getURL() {
		return msURL;
	}
	public void setURL(String msURL) {
		this.msURL = msURL;
	}
	public String getSrs() {
		return msSrs;
	}
	public void setSrs(String msSrs) {
		this.msSrs = msSrs;
	}
	public String getFormat() {
		return msFormat;
	}
	public void setMsFormat(String msFormat) {
		this.msFormat = msFormat;
	}
	public void setGuardar(boolean pbGuardar) {
		mbGuardar = pbGuardar;
	}
	public boolean isGuardar() {
		return mbGuardar;
	}
	public void setDirectorio(String msDirectorio) {
		this.msDirectorio = msDirectorio;
	}
	public String getDirectorio() {
		return msDirectorio;
	}
}

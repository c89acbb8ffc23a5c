/*
 * Holds the state passed between procesar and the SHP selection panel: the candidate mapping rows
 * and view names go in, and the chosen layer row, new layer name, view and cancellation flag come
 * back.
 */
package jump.gis.enlaceAplicacion.gvSIG;

import ListDatos.IFilaDatos;

import utiles.IListaElementos;

public class JEnlaceGVSIGGUIxPlugInSHPDatos {
	private IListaElementos moCapas;

	private IListaElementos moVistas;

	private String msNombre;

	private IFilaDatos moCapa;

	private String msVista;

	/**
	 * Starts false; procesar continues only if it is still false after the panel closes.
	 */
	private boolean mbCancelado = false;

	/** Constructor */
	public JEnlaceGVSIGGUIxPlugInSHPDatos() {
		super();
	}

	public IListaElementos getCapas() {
		return moCapas;
	}

	public IListaElementos getVistas() {
		return moVistas;
	}

	public void setCapas(IListaElementos poList) {
		this.moCapas = poList;
	}

	public void setVistas(IListaElementos poList) {
		this.moVistas = poList;
	}

	public String getNombre() {
		return msNombre;
	}

	public void setNombre(String msNombre) {
		this.msNombre = msNombre;
	}

	public IFilaDatos getCapa() {
		return moCapa;
	}

	public void setCapa(IFilaDatos poCapa) {
		this.moCapa = poCapa;
	}

	public String getVista() {
		return msVista;
	}

	public void setVista(String msVista) {
		this.msVista = msVista;
	}

	public void setCancelado(boolean b) {
		this.mbCancelado = b;
	}

	public boolean isCancelado() {
		return this.mbCancelado;
	}
}

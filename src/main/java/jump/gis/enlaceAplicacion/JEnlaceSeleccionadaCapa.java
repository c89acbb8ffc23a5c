package jump.gis.enlaceAplicacion;

import ListDatos.ECampoError;
import ListDatos.JListDatos;

import java.io.Serializable;

/**
 * Esta clase define los campos a mostrar cuando se hace una selección.<BR>
 * Puede haber una selección por cada capa.</BR>
 */
public class JEnlaceSeleccionadaCapa implements Serializable{
	private static final long serialVersionUID = 1L;
	public String msNombreCapa;
	private JListDatos moList;
	public boolean mbActiva = false;
	/**Constructor con el nombre de la capa*/
	public JEnlaceSeleccionadaCapa(String psCapa) {
		msNombreCapa = psCapa;
	}
	/**Settear los campos de la selección*/
	public void setFields(String[] psNombreCampos) {
		// Every field gets type 0 and a single-element key index array, so the first field acts as
		// key.
		int[] lalTipos = new int[psNombreCampos.length];
		for (int i=0; i < lalTipos.length; i++) {
			lalTipos[i] = 0;
		}
		// Replaces any previous list, discarding rows already added.
		this.setList(new JListDatos(null, this.msNombreCapa, psNombreCampos, lalTipos, new int[1]));
	}
	/**Añade valores a la lista de selección*/
	public void addValores(String[] pasValores) throws ECampoError {
		// setFields must have been called first, otherwise getList() is null; values are assigned
		// by position, so more values than fields fails.
		this.getList().addNew();
		for (int i=0; i < pasValores.length; i++) {
			this.getList().getFields(i).setValue(pasValores[i]);
		}
		// Commits the new row without the flag's extra behaviour, so each call appends exactly one
		// row.
		this.getList().update(false);
	}
	public JListDatos getList() {
		return moList;
	}
	public void setList(JListDatos moList) {
		this.moList = moList;
	}
}

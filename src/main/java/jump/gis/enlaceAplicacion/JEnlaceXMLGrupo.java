/*
 * Holds a named list of layers and a group visibility flag. Setting visibility applies the value
 * to each layer first and then records it on the group.
 */
package jump.gis.enlaceAplicacion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Esta clase define las capas a mostrar. Las capas se cargan en gvSIG.
 */
public class JEnlaceXMLGrupo implements Serializable {
	private static final long serialVersionUID = 1L;
	private List moFicheros = new ArrayList();
	private String msNombre;
	private boolean mbVisible = false;
	public JEnlaceXMLGrupo(){//Creador vacio
	}
	public void addCapa(JEnlaceXMLCapa poCapa) {
		moFicheros.add(poCapa);
	}
	public String getNombre() {
		return msNombre;
	}
	public void setNombre(String psNombre){
		msNombre = psNombre;
	}
	/**
	 * If a layer throws, the layers before it are already changed and mbVisible keeps its old
	 * value.
	 */
	public void setEsVisible(boolean pbEsVisible) throws Exception {
		JEnlaceXMLCapa loCapa;
		for (int i=0; i < moFicheros.size(); i++) {
			loCapa = (JEnlaceXMLCapa)moFicheros.get(i);
			loCapa.setEsVisible(pbEsVisible);
		}
		mbVisible = pbEsVisible;
	}
	public List getFicheros() {
		return moFicheros;
	}
	/**
	 * Returns only the stored flag, never recomputed from the layers; the form uses it to pre-tick
	 * the checkbox.
	 */
	public boolean getVisible() {
		return mbVisible;
	}
}

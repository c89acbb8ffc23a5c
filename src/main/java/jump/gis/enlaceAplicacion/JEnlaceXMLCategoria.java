package jump.gis.enlaceAplicacion;

import java.util.ArrayList;
import java.util.List;

/**
 * Esta clase define una serie de grupos que pertenecen a una categoría.<BR>
 * El objetivo es interpretar los grupos de capas definidos en el fichero xml.</BR>
 */
public class JEnlaceXMLCategoria {
	private String msNombre;
	/**
	 * Holds JEnlaceXMLGrupo elements; getGrupo casts without checking.
	 */
	private List moListaGrupos = new ArrayList();
	public JEnlaceXMLCategoria(){//Creador vacio
	}
	public void setNombre(String poNombre) {
		msNombre = poNombre;
	}
	public String getNombre() {
		return msNombre;
	}
	/**
  * <p>Para poner una lista de grupos</p>
  * @param    poGrupos        Lista de grupos
  */
  public void setGrupos(List poGrupos) {
  	// Stores the given list as is, so later external changes to it show here.
  	moListaGrupos = poGrupos;
  }
  /**
   * <p>Para obtener una referencia de la lista de grupos</p>
   */
  public List getGrupos() {
      return moListaGrupos;
  }
	/**
  * <p>Añadir un grupo</p>
  * @param    poGrupo     Grupo a añadir
  */
  public void addGrupo(JEnlaceXMLGrupo poGrupo) {
      moListaGrupos.add(poGrupo);
  }
  /**
   * <p>Número de grupos.</p>
   */
  public int sizeGrupos() {
      return moListaGrupos.size();
  }
  /**
   * <p>Para obtener el grupo en la posición indicada</p>
   */
  public JEnlaceXMLGrupo getGrupo(int plIndex) {
      return (JEnlaceXMLGrupo)moListaGrupos.get(plIndex);
  }
  /**
  * <p>Obtener un grupo a partir del nombre.</p>
  * @param    psGrupo     Nombre del grupo
  */
  public JEnlaceXMLGrupo getGrupo(String psGrupo) {
      // Returns the first group whose name matches; duplicate names after it are never found. A
      // group with a null name throws on equals.
      int lResult = -1;
      for (int i=0; i < moListaGrupos.size() && lResult == -1; i++) {
      	JEnlaceXMLGrupo loGrupo = (JEnlaceXMLGrupo)moListaGrupos.get(i);
      	if (loGrupo.getNombre().equals(psGrupo)) {
      	    lResult = i;
      	}
      }
      // Null when no group matches, so callers must check before use.
      if (lResult == -1) {
      	return null;
      } else {
      	return (JEnlaceXMLGrupo)moListaGrupos.get(lResult);
      }
  }
}

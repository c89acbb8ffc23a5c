package jump.gis.enlaceAplicacion;

/**
 * Esta clase define los valores para una selección en coordenadas X,Y
 */
public class JEnlaceSeleccionArea {
	/**Área seleccionada para la capa*/
	public double mdX1;
	/**
	 * Corner coordinates of the selection rectangle; no ordering between X1/X2 or Y1/Y2 is
	 * enforced here.
	 */
	public double mdY1;
	public double mdX2;
	public double mdY2;
}

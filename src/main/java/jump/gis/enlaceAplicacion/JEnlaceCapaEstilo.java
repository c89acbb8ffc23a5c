package jump.gis.enlaceAplicacion;

import java.awt.Color;
import java.io.Serializable;

/**
 * Estilo de una capa: color de relleno, color y ancho de línea y si se rellena.
 */
public class JEnlaceCapaEstilo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults: light gray fill, black line of width 1, fill on. Setters accept any value
	 * unchecked, including null colours and widths of zero or less.
	 */
	private Color moFillColor = Color.lightGray;
	private Color moLineColor = Color.black;
	private int mlLineWidth = 1;
	private boolean mbRenderingFill = true;
	/**Estilo por defecto*/
	public JEnlaceCapaEstilo() {
	}
	/**Estilo con el color de relleno indicado*/
	public JEnlaceCapaEstilo(Color poFillColor) {
		moFillColor = poFillColor;
	}
	public Color getFillColor() {
		return moFillColor;
	}
	public void setFillColor(Color poColor) {
		moFillColor = poColor;
	}
	public Color getLineColor() {
		return moLineColor;
	}
	public void setLineColor(Color poColor) {
		moLineColor = poColor;
	}
	public int getLineWidth() {
		return mlLineWidth;
	}
	public void setLineWidth(int plLineWidth) {
		mlLineWidth = plLineWidth;
	}
	public boolean isRenderingFill() {
		return mbRenderingFill;
	}
	public void setRenderingFill(boolean pbRenderingFill) {
		mbRenderingFill = pbRenderingFill;
	}
}

package jump.gis.enlaceAplicacion;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

/**
 * Estilo de las etiquetas de una capa: campo a mostrar, fuente, color y si se escalan.
 */
public class JEnlaceCapaEstiloLabel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Set only by the constructor; there is no setter.
	 */
	private String msCampo;
	/**
	 * Defaults: SansSerif plain 10, black, scaling on.
	 */
	private Font moFont = new Font("SansSerif", Font.PLAIN, 10);
	private Color moColor = Color.black;
	private boolean mbScaling = true;
	/**Etiquetas con el valor del campo indicado*/
	public JEnlaceCapaEstiloLabel(String psCampo) {
		msCampo = psCampo;
	}
	public String getCampo() {
		return msCampo;
	}
	public Font getFont() {
		return moFont;
	}
	public void setFont(Font poFont) {
		moFont = poFont;
	}
	public Color getColor() {
		return moColor;
	}
	public void setColor(Color poColor) {
		moColor = poColor;
	}
	public boolean isScaling() {
		return mbScaling;
	}
	public void setScaling(boolean pbScaling) {
		mbScaling = pbScaling;
	}
}

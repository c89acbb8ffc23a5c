// Stand-in for gvSIG 1.x (not gvSIG): makes a layer's default symbol for its shape type.
package com.iver.cit.gvsig.fmap.core;

import com.iver.cit.gvsig.fmap.core.symbols.IFillSymbol;
import com.iver.cit.gvsig.fmap.core.symbols.ILineSymbol;
import com.iver.cit.gvsig.fmap.core.symbols.IMarkerSymbol;
import com.iver.cit.gvsig.fmap.core.symbols.ISymbol;

import java.awt.Color;

/** Lines: ILineSymbol (width 1); polygons: IFillSymbol (black outline, width 1); others: IMarkerSymbol (size 4). */
public class SymbologyFactory {
	public static final Color DEFAULT_COLOR = Color.BLUE;

	public static ISymbol createDefaultSymbolByShapeType(int shapeType) {
		return createDefaultSymbolByShapeType(shapeType, DEFAULT_COLOR);
	}

	public static ISymbol createDefaultSymbolByShapeType(int shapeType, Color color) {
		if (shapeType == FShape.LINE) return new Line(color);
		if (shapeType == FShape.POLYGON) return new Fill(color);
		return new Marker(color);
	}

	private static class Marker implements IMarkerSymbol {
		private Color color;
		private double size = 4;

		Marker(Color c) { color = c; }
		public Color getColor() { return color; }
		public void setColor(Color c) { color = c; }
		public double getSize() { return size; }
		public void setSize(double s) { size = s; }
	}

	private static class Line implements ILineSymbol {
		private Color color;
		private double width = 1;

		Line(Color c) { color = c; }
		public Color getColor() { return color; }
		public void setLineColor(Color c) { color = c; }
		public double getLineWidth() { return width; }
		public void setLineWidth(double w) { width = w; }
	}

	private static class Fill implements IFillSymbol {
		private Color fill;
		private ILineSymbol outline = new Line(Color.BLACK);

		Fill(Color c) { fill = c; }
		public Color getColor() { return fill; }
		public Color getFillColor() { return fill; }
		public void setFillColor(Color c) { fill = c; }
		public ILineSymbol getOutline() { return outline; }
		public void setOutline(ILineSymbol l) { outline = l; }
	}
}

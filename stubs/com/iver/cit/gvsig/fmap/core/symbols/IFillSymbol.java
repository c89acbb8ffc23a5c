// Stand-in for gvSIG 1.x (not gvSIG): a polygon symbol: fill colour (null: none) and outline.
package com.iver.cit.gvsig.fmap.core.symbols;

import java.awt.Color;

public interface IFillSymbol extends ISymbol {
	Color getFillColor();
	void setFillColor(Color color);
	ILineSymbol getOutline();
	void setOutline(ILineSymbol outline);
}

// Stand-in for gvSIG 1.x (not gvSIG): a line symbol.
package com.iver.cit.gvsig.fmap.core.symbols;

import java.awt.Color;

public interface ILineSymbol extends ISymbol {
	void setLineColor(Color color);
	double getLineWidth();
	void setLineWidth(double width);
}

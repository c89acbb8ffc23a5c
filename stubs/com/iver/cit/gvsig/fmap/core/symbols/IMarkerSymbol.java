// Stand-in for gvSIG 1.x (not gvSIG): a point symbol.
package com.iver.cit.gvsig.fmap.core.symbols;

import java.awt.Color;

public interface IMarkerSymbol extends ISymbol {
	void setColor(Color color);
	double getSize();
	void setSize(double size);
}

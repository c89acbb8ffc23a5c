// Stand-in for gvSIG 1.x (not gvSIG): a symbol of a legend.
package com.iver.cit.gvsig.fmap.core.symbols;

import java.awt.Color;

public interface ISymbol {
	/** Marker or line colour; fill colour (may be null) for fill symbols. */
	Color getColor();
}

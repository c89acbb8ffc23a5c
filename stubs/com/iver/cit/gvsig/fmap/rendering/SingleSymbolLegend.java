// Stand-in for gvSIG 1.x (not gvSIG): a legend drawing every shape with one symbol.
package com.iver.cit.gvsig.fmap.rendering;

import com.iver.cit.gvsig.fmap.core.symbols.ISymbol;

public class SingleSymbolLegend {
	private ISymbol symbol;

	public SingleSymbolLegend(ISymbol symbol) {
		this.symbol = symbol;
	}

	public ISymbol getDefaultSymbol() { return symbol; }
}

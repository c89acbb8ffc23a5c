// Stand-in for gvSIG 1.x (not gvSIG): labels a layer with a field's text (kept, not drawn).
package com.iver.cit.gvsig.fmap.rendering.styling.labeling;

import com.iver.cit.gvsig.fmap.layers.FLayer;

public class AttrInTableLabelingStrategy {
	private FLayer layer;
	private String textField;
	private boolean fixedSizeUsed;
	private double fixedSize;
	private int unit;

	public FLayer getLayer() { return layer; }
	public void setLayer(FLayer layer) { this.layer = layer; }
	public String getTextField() { return textField; }
	public void setTextField(String field) { textField = field; }
	public void setUsesFixedSize(boolean b) { fixedSizeUsed = b; }
	public void setFixedSize(double size) { fixedSize = size; }
	public void setUnit(int unit) { this.unit = unit; }
}

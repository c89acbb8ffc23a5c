// Stand-in for gvSIG 1.x (not gvSIG): a vector layer: shapes, records, legend, labels.
package com.iver.cit.gvsig.fmap.layers;

import com.iver.cit.gvsig.fmap.core.IGeometry;
import com.iver.cit.gvsig.fmap.rendering.SingleSymbolLegend;
import com.iver.cit.gvsig.fmap.rendering.styling.labeling.AttrInTableLabelingStrategy;

import java.awt.geom.Rectangle2D;

import org.cresques.cts.IProjection;

public class FLyrVect extends FLayer {
	private final ReadableVectorial source;
	private SingleSymbolLegend legend;
	private AttrInTableLabelingStrategy labeling;
	private boolean labeled;

	public FLyrVect(String name, ReadableVectorial source, IProjection projection) {
		this.source = source;
		setName(name);
		setProjection(projection);
	}

	public ReadableVectorial getSource() { return source; }
	public int getShapeType() { return source.getShapeType(); }
	public SelectableDataSource getRecordset() { return source.getRecordset(); }
	public Rectangle2D getFullExtent() { return source.getFullExtent(); }

	/** The records whose shape's bounds meet the rectangle. */
	public FBitSet queryByRect(Rectangle2D r) {
		Rectangle2D q = new Rectangle2D.Double();
		q.setFrameFromDiagonal(r.getX(), r.getY(), r.getX() + r.getWidth(), r.getY() + r.getHeight());
		FBitSet bits = new FBitSet();
		for (int i = 0; i < source.getShapeCount(); i++) {
			IGeometry g = source.getShape(i);
			if (g != null && g.intersects(q)) bits.set(i);
		}
		return bits;
	}

	public SingleSymbolLegend getLegend() { return legend; }
	public void setLegend(SingleSymbolLegend legend) { this.legend = legend; }
	public AttrInTableLabelingStrategy getLabelingStrategy() { return labeling; }
	public void setLabelingStrategy(AttrInTableLabelingStrategy s) { labeling = s; }
	public boolean isLabeled() { return labeled; }
	public void setIsLabeled(boolean labeled) { this.labeled = labeled; }
}

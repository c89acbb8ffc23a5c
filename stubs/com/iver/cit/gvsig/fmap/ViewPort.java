// Stand-in for gvSIG 1.x (not gvSIG): the map's extent, projection, and pixel-to-map conversion.
package com.iver.cit.gvsig.fmap;

import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.cresques.cts.IProjection;

/**
 * Pixels map to the extent widened to the image's proportions, centred on it, north up. With no
 * extent a pixel is one map unit and points map unchanged; with no image size, one map unit per
 * pixel from the extent's top left corner.
 */
public class ViewPort {
	private Rectangle2D extent;
	private IProjection projection;
	private int width, height;

	public ViewPort(IProjection projection) {
		this.projection = projection;
	}

	public Rectangle2D getExtent() { return extent; }

	public void setExtent(Rectangle2D r) {
		extent = r == null ? null : new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight());
	}

	public IProjection getProjection() { return projection; }
	public void setProjection(IProjection p) { projection = p; }

	public void setImageSize(Dimension d) {
		width = d.width;
		height = d.height;
	}


	/** Map units per pixel. */
	public double getScale() {
		if (extent == null || width <= 0 || height <= 0) return 1;
		double s = Math.max(extent.getWidth() / width, extent.getHeight() / height);
		return s > 0 ? s : 1;
	}

	/** The part of the map the image shows, null with no extent. */
	public Rectangle2D getAdjustedExtent() {
		if (extent == null) return null;
		if (width <= 0 || height <= 0) return (Rectangle2D) extent.clone();
		double s = getScale(), w = width * s, h = height * s;
		return new Rectangle2D.Double(extent.getCenterX() - w / 2, extent.getCenterY() - h / 2, w, h);
	}

	public double toMapDistance(int pixels) {
		return pixels * getScale();
	}

	public Point2D toMapPoint(int x, int y) {
		Rectangle2D a = getAdjustedExtent();
		if (a == null) return new Point2D.Double(x, y);
		double s = getScale();
		return new Point2D.Double(a.getMinX() + x * s, a.getMaxY() - y * s);
	}
}

// Stand-in for gvSIG 1.x (not gvSIG): a layer of a map.
package com.iver.cit.gvsig.fmap.layers;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.cresques.cts.IProjection;

public abstract class FLayer {
	private String name;
	private boolean visible = true, available = true, active;
	private IProjection projection;
	protected Rectangle2D fullExtent;
	private final List<Exception> errors = new ArrayList<>();

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public boolean isVisible() { return visible; }
	public void setVisible(boolean visible) { this.visible = visible; }
	public boolean isAvailable() { return available; }
	public void setAvailable(boolean available) { this.available = available; }
	public boolean isActive() { return active; }
	public void setActive(boolean active) { this.active = active; }
	public IProjection getProjection() { return projection; }
	public void setProjection(IProjection projection) { this.projection = projection; }

	/** The layer's whole extent, null if unknown. */
	public Rectangle2D getFullExtent() { return fullExtent; }

	/** True while no error was added. */
	public boolean isOk() { return errors.isEmpty(); }
	public void addError(Exception e) { errors.add(e); }

	public String toString() { return name; }
}

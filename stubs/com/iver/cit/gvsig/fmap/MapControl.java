// Stand-in for gvSIG 1.x (not gvSIG): the map component: its map and its tools (it draws no map).
package com.iver.cit.gvsig.fmap;

import com.iver.andami.messages.NotificationManager;
import com.iver.cit.gvsig.fmap.tools.Behavior.Behavior;
import com.iver.cit.gvsig.fmap.tools.Events.PointEvent;
import com.iver.cit.gvsig.fmap.tools.Events.RectangleEvent;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

import org.cresques.cts.IProjection;
import org.cresques.cts.ProjectionPool;

/**
 * With a tool set, a click (press and release within 2 pixels) gives each of its behaviours the map
 * point (PointBehavior), and a drag the map rectangle (RectangleBehavior).
 */
public class MapControl extends JComponent {
	private MapContext mapContext;
	private final Map<String, Behavior[]> tools = new HashMap<>();
	private String currentTool;
	private Point pressed;

	public MapControl() {
		this(new MapContext(new ViewPort(ProjectionPool.get("EPSG:23030"))));
	}

	public MapControl(MapContext mapContext) {
		this.mapContext = mapContext;
		setPreferredSize(new Dimension(400, 300));
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) { press(e); }
			public void mouseReleased(MouseEvent e) { release(e); }
		});
	}

	public MapContext getMapContext() { return mapContext; }
	public ViewPort getViewPort() { return mapContext.getViewPort(); }
	public IProjection getProjection() { return getViewPort().getProjection(); }

	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
		getViewPort().setImageSize(new Dimension(w, h));
	}

	public void addMapTool(String name, Behavior[] behaviors) {
		for (Behavior b : behaviors) b.setMapControl(this);
		tools.put(name, behaviors.clone());
	}

	/** Sets a registered tool; an unknown name throws IllegalArgumentException. */
	public void setTool(String name) {
		Behavior[] b = tools.get(name);
		if (b == null) throw new IllegalArgumentException("Herramienta no registrada: " + name);
		currentTool = name;
		try {
			if (b.length > 0) setCursor(b[0].getCursor());
		} catch (RuntimeException e) {
			// no custom cursor here (e.g. no image, or headless): the default one stays
		}
	}

	public String getCurrentTool() { return currentTool; }

	/** As a user's click at that pixel (for hosts and tests). */
	public void simulateClick(int x, int y) {
		simulateDrag(x, y, x, y);
	}

	/** As a user's drag from one pixel to another (for hosts and tests). */
	public void simulateDrag(int x1, int y1, int x2, int y2) {
		long t = System.currentTimeMillis();
		press(new MouseEvent(this, MouseEvent.MOUSE_PRESSED, t, 0, x1, y1, 1, false, MouseEvent.BUTTON1));
		release(new MouseEvent(this, MouseEvent.MOUSE_RELEASED, t, 0, x2, y2, 1, false, MouseEvent.BUTTON1));
	}

	private void press(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1) pressed = e.getPoint();
	}

	private void release(MouseEvent e) {
		Point p1 = pressed, p2 = e.getPoint();
		pressed = null;
		Behavior[] bs = currentTool == null ? null : tools.get(currentTool);
		if (p1 == null || bs == null || e.getButton() != MouseEvent.BUTTON1) return;
		if (getWidth() > 0 && getHeight() > 0) getViewPort().setImageSize(getSize());
		boolean click = Math.abs(p1.x - p2.x) <= 2 && Math.abs(p1.y - p2.y) <= 2;
		Point2D m1 = getViewPort().toMapPoint(p1.x, p1.y), m2 = getViewPort().toMapPoint(p2.x, p2.y);
		for (Behavior b : bs) {
			try {
				if (click) b.click(new PointEvent(getViewPort().toMapPoint(p2.x, p2.y), e), e.getClickCount() > 1);
				else b.drag(new RectangleEvent(new Rectangle2D.Double(Math.min(m1.getX(), m2.getX()), Math.min(m1.getY(), m2.getY()),
						Math.abs(m1.getX() - m2.getX()), Math.abs(m1.getY() - m2.getY())), e));
			} catch (Exception ex) {
				NotificationManager.addError("Error en la herramienta " + currentTool, ex);
			}
		}
	}
}

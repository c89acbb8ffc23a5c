// Stand-in for gvSIG 1.x (not gvSIG): asks a WMS host for its capabilities and reads layers' extents.
package com.iver.cit.gvsig.fmap.drivers.wms;

import com.iver.utiles.swing.threads.CancellableMonitorable;

import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FMapWMSDriver {
	private final URL host;
	private Document capabilities;

	public FMapWMSDriver(URL host) {
		this.host = host;
	}

	public URL getHost() { return host; }

	/**
	 * GETs host?REQUEST=GetCapabilities&SERVICE=WMS: true when the host answers with an XML document,
	 * false when it answers otherwise; a host that does not answer throws.
	 */
	public boolean connect(CancellableMonitorable cancel) throws IOException {
		String u = host.toString(), q = "REQUEST=GetCapabilities&SERVICE=WMS";
		u = u.indexOf('?') < 0 ? u + "?" + q : u.endsWith("?") || u.endsWith("&") ? u + q : u + "&" + q;
		URLConnection c = new URL(u).openConnection();
		c.setConnectTimeout(5000);
		c.setReadTimeout(15000);
		capabilities = null;
		try {
			if (c instanceof HttpURLConnection && ((HttpURLConnection) c).getResponseCode() != 200) return false;
			try (InputStream in = c.getInputStream()) {
				DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
				f.setNamespaceAware(true);
				f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				capabilities = f.newDocumentBuilder().parse(in);
			} catch (IOException e) {
				throw e;
			} catch (Exception e) {
				return false;
			}
			return true;
		} finally {
			if (c instanceof HttpURLConnection) ((HttpURLConnection) c).disconnect();
		}
	}

	/**
	 * Union of the named layers' bounding boxes: the BoundingBox of that SRS (or CRS), else the
	 * LatLonBoundingBox, of the layer or else of the layers it is inside. Null if none is found.
	 */
	public Rectangle2D getLayersExtent(String[] names, String srs) {
		if (capabilities == null) return null;
		Rectangle2D r = null;
		NodeList layers = capabilities.getElementsByTagNameNS("*", "Layer");
		for (int i = 0; i < layers.getLength(); i++) {
			Element layer = (Element) layers.item(i);
			Element name = child(layer, "Name", null);
			if (name == null || !Arrays.asList(names).contains(name.getTextContent().trim())) continue;
			Rectangle2D b = box(layer, srs);
			if (b != null) {
				if (r == null) r = b;
				else r.add(b);
			}
		}
		return r;
	}

	private static Rectangle2D box(Element layer, String srs) {
		for (Node n = layer; n instanceof Element && "Layer".equals(n.getLocalName()); n = n.getParentNode()) {
			Element b = child((Element) n, "BoundingBox", srs);
			if (b == null) b = child((Element) n, "LatLonBoundingBox", null);
			if (b != null) {
				double x1 = d(b, "minx"), y1 = d(b, "miny");
				return new Rectangle2D.Double(x1, y1, d(b, "maxx") - x1, d(b, "maxy") - y1);
			}
		}
		return null;
	}

	private static double d(Element e, String attr) {
		return Double.parseDouble(e.getAttribute(attr).trim());
	}

	/** The first child element of that local name (with that SRS or CRS, when srs is not null). */
	private static Element child(Element e, String localName, String srs) {
		for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
			if (c instanceof Element && localName.equals(c.getLocalName()) && (srs == null
					|| srs.equalsIgnoreCase(((Element) c).getAttribute("SRS")) || srs.equalsIgnoreCase(((Element) c).getAttribute("CRS"))))
				return (Element) c;
		return null;
	}
}

// Stand-in for gvSIG 1.x (not gvSIG): a WMS layer: host, layers asked for, SRS, format, extent.
package com.iver.cit.gvsig.fmap.layers;

import java.awt.geom.Rectangle2D;
import java.net.URL;

public class FLyrWMS extends FLayer {
	private URL host;
	private String format, srs, layerQuery, infoLayerQuery;

	public URL getHost() { return host; }
	public void setHost(URL host) { this.host = host; }
	public String getFormat() { return format; }
	public void setFormat(String format) { this.format = format; }
	public String getSRS() { return srs; }
	public void setSRS(String srs) { this.srs = srs; }
	public void setLayerQuery(String q) { layerQuery = q; }
	public void setInfoLayerQuery(String q) { infoLayerQuery = q; }
	public void setFullExtent(Rectangle2D r) { fullExtent = r; }
}

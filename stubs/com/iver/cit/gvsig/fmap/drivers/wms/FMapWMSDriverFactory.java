// Stand-in for gvSIG 1.x (not gvSIG): gives the WMS driver of a host.
package com.iver.cit.gvsig.fmap.drivers.wms;

import java.net.URL;

public class FMapWMSDriverFactory {
	public static FMapWMSDriver getFMapDriverForURL(URL host) {
		return new FMapWMSDriver(host);
	}
}

// Stand-in for gvSIG 1.x (not gvSIG): a map projection, known by its code (e.g. "EPSG:23030").
package org.cresques.cts;

public interface IProjection {
	String getAbrev();
}

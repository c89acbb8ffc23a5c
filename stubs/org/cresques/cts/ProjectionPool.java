// Stand-in for gvSIG 1.x (not gvSIG): gives the projection of a code (no reprojection is done).
package org.cresques.cts;

public class ProjectionPool {
	public static IProjection get(String abrev) {
		return new Projection(abrev);
	}

	private record Projection(String abrev) implements IProjection {
		public String getAbrev() { return abrev; }
		public String toString() { return abrev; }
	}
}

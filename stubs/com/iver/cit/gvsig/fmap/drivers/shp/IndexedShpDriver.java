// Stand-in for gvSIG 1.x (not gvSIG): reads a shapefile (.shp geometry, .dbf records through javadbf).
package com.iver.cit.gvsig.fmap.drivers.shp;

import com.hardcode.gdbms.engine.values.Value;
import com.hardcode.gdbms.engine.values.ValueFactory;
import com.iver.cit.gvsig.fmap.core.FPathShape;
import com.iver.cit.gvsig.fmap.core.FPoint2D;
import com.iver.cit.gvsig.fmap.core.FShape;
import com.iver.cit.gvsig.fmap.core.IGeometry;
import com.iver.cit.gvsig.fmap.core.ShapeFactory;
import com.iver.cit.gvsig.fmap.drivers.VectorialFileDriver;
import com.linuxense.javadbf.DBFException;
import com.linuxense.javadbf.DBFReader;

import java.awt.geom.Path2D;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/** Points, multipoints, polylines and polygons (Z and M variants read in 2D); text trimmed. */
public class IndexedShpDriver implements VectorialFileDriver {
	public static final String NAME = "gvSIG shp driver";
	private int shapeType = FShape.NULL;
	private final List<IGeometry> shapes = new ArrayList<>();
	private DefaultTableModel model = new DefaultTableModel();

	public String getName() { return NAME; }
	public int getShapeType() { return shapeType; }
	public int getShapeCount() { return shapes.size(); }
	public IGeometry getShape(int i) { return shapes.get(i); }
	public DefaultTableModel getTableModel() { return model; }

	public void open(File file) throws IOException {
		if (!file.isFile()) throw new FileNotFoundException("No existe el fichero " + file);
		ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
		if (b.limit() < 100 || b.getInt(0) != 9994) throw new IOException("No es un fichero shape: " + file);
		b.order(ByteOrder.LITTLE_ENDIAN);
		shapes.clear();
		shapeType = toGvSIG(b.getInt(32));
		int pos = 100;
		// Records are read one after another and any .shx index is ignored, unlike gvSIG's driver,
		// which finds records through the .shx.
		while (pos + 12 <= b.limit()) {
			int len = Integer.reverseBytes(b.getInt(pos + 4)) * 2;
			shapes.add(readShape(b, pos + 8));
			pos += 8 + len;
		}
		model = readDbf(file);
	}

	private static int toGvSIG(int shpType) {
		switch (shpType == 31 ? 0 : shpType % 10) {
			case 1: return FShape.POINT;
			case 3: return FShape.LINE;
			case 5: return FShape.POLYGON;
			case 8: return FShape.MULTIPOINT;
			default: return FShape.NULL;
		}
	}

	private static IGeometry readShape(ByteBuffer b, int p) {
		int type = toGvSIG(b.getInt(p));
		if (type == FShape.POINT) return ShapeFactory.createPoint2D(b.getDouble(p + 4), b.getDouble(p + 12));
		Path2D path = new Path2D.Double();
		if (type == FShape.MULTIPOINT) {
			int n = b.getInt(p + 36);
			for (int i = 0; i < n; i++) {
				double x = b.getDouble(p + 40 + 16 * i), y = b.getDouble(p + 48 + 16 * i);
				path.moveTo(x, y);
				path.lineTo(x, y);
			}
		} else if (type == FShape.LINE || type == FShape.POLYGON) {
			int parts = b.getInt(p + 36), n = b.getInt(p + 40), pts = p + 44 + 4 * parts;
			for (int k = 0; k < parts; k++) {
				int end = k + 1 < parts ? b.getInt(p + 48 + 4 * k) : n;
				for (int i = b.getInt(p + 44 + 4 * k); i < end; i++) {
					double x = b.getDouble(pts + 16 * i), y = b.getDouble(pts + 16 * i + 8);
					if (i == b.getInt(p + 44 + 4 * k)) path.moveTo(x, y);
					else path.lineTo(x, y);
				}
				if (type == FShape.POLYGON) path.closePath();
			}
		} else return null;
		return ShapeFactory.createGeometry(new FPathShape(type, path));
	}

	/** The .dbf beside the .shp (charset from a .cpg beside it, if any). */
	private static DefaultTableModel readDbf(File shp) throws IOException {
		File dbf = sibling(shp, "dbf"), cpg = sibling(shp, "cpg");
		if (dbf == null) throw new FileNotFoundException("No existe el .dbf de " + shp);
		Charset cs = cpg == null ? null : Charset.forName(Files.readString(cpg.toPath()).trim());
		try (InputStream in = new FileInputStream(dbf); DBFReader r = cs == null ? new DBFReader(in) : new DBFReader(in, cs)) {
			String[] names = new String[r.getFieldCount()];
			for (int i = 0; i < names.length; i++) names[i] = r.getField(i).getName();
			DefaultTableModel m = new DefaultTableModel(names, 0);
			for (Object[] rec = r.nextRecord(); rec != null; rec = r.nextRecord()) {
				Value[] v = new Value[names.length];
				for (int i = 0; i < v.length; i++)
					v[i] = ValueFactory.createValue(rec[i] instanceof String ? ((String) rec[i]).trim() : rec[i]);
				m.addRow(v);
			}
			return m;
		} catch (DBFException e) {
			throw new IOException("No se puede leer " + dbf + ": " + e.getMessage(), e);
		}
	}

	private static File sibling(File f, String ext) {
		String base = f.getName().replaceFirst("\\.[^.]*$", "");
		File[] fs = f.getAbsoluteFile().getParentFile().listFiles();
		if (fs != null)
			for (File s : fs)
				if (s.getName().equalsIgnoreCase(base + "." + ext)) return s;
		return null;
	}
}

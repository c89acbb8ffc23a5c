// Stand-in for gvSIG 1.x (not gvSIG): makes values.
package com.hardcode.gdbms.engine.values;

import java.math.BigDecimal;
import java.util.Date;

public class ValueFactory {
	public static Value createValue(String s) { return new Value(s); }
	public static Value createValue(Date d) { return new Value(d == null ? null : new Date(d.getTime())); }
	public static Value createValue(double d) { return new Value(d); }
	public static Value createValue(long l) { return new Value(l); }
	/**
	 * An int is stored as a long in this stub, unlike gvSIG, whose factory gives an IntValue for
	 * an int.
	 */
	public static Value createValue(int i) { return new Value((long) i); }
	public static Value createValue(boolean b) { return new Value(b); }
	public static Value createNullValue() { return new Value(null); }

	/** A value for any object: a Value as is, null as a null value, whole numbers as integers. */
	public static Value createValue(Object o) {
		if (o == null) return createNullValue();
		if (o instanceof Value) return (Value) o;
		if (o instanceof String) return createValue((String) o);
		if (o instanceof Date) return createValue((Date) o);
		if (o instanceof Boolean) return createValue(((Boolean) o).booleanValue());
		if (o instanceof BigDecimal && ((BigDecimal) o).stripTrailingZeros().scale() <= 0 && ((BigDecimal) o).abs().compareTo(BigDecimal.valueOf(Long.MAX_VALUE)) <= 0)
			return createValue(((BigDecimal) o).longValue());
		if (o instanceof Long || o instanceof Integer || o instanceof Short || o instanceof Byte) return createValue(((Number) o).longValue());
		if (o instanceof Number) return createValue(((Number) o).doubleValue());
		return createValue(o.toString());
	}
}

// Stand-in for gvSIG 1.x (not gvSIG): a value of a table cell.
package com.hardcode.gdbms.engine.values;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * Prints as a person reads it: text as is, numbers with no needless decimals (12, 12.5), dates
 * dd/MM/yyyy, booleans true/false, a null value as "".
 */
public class Value {
	private final Object value;

	Value(Object value) {
		this.value = value;
	}

	public String toString() {
		if (value == null) return "";
		if (value instanceof Double) {
			double d = (Double) value;
			if (Double.isNaN(d) || Double.isInfinite(d)) return value.toString();
			if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
			return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
		}
		if (value instanceof Date) return new SimpleDateFormat("dd/MM/yyyy").format((Date) value);
		return value.toString();
	}

	public boolean equals(Object o) {
		return o instanceof Value && Objects.equals(value, ((Value) o).value);
	}

	public int hashCode() {
		return Objects.hashCode(value);
	}
}

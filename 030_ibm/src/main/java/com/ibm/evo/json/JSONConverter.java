/*
 * Turns an object graph into JSON text by appending to one StringBuilder. write picks a form by
 * testing the value's type in a fixed order and recurses into map values, collection items and
 * array elements. Plain objects go to writeBean, which reads annotated fields by reflection, and
 * BeanBags go to writeBeanBag. The exclude annotation is passed unchanged down the whole
 * recursion, so a field it marks is left out at every depth. The class keeps no state, and each
 * call builds its own buffer.
 */
package com.ibm.evo.json;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.json.annotations.SuppressClazz;
import com.ibm.evo.json.helpers.BeanBag;
import com.ibm.evo.json.helpers.BeanUtils;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Writes objects as JSON text. A JSONAble (or any other object) gives its JSONSerializable fields
 * (each as its property getter answers it, where it has one),
 * its superclasses' first, plus a "clazz" member naming its class unless the class carries
 * SuppressClazz. Maps become objects, collections and arrays become arrays, enums their names,
 * dates their milliseconds.
 */
public class JSONConverter {

	public static final String CLAZZ = "clazz";

	private JSONConverter() {
	}

	public static String toJSON(Object object, Class<? extends Annotation> annotationExclude) {
		StringBuilder sb = new StringBuilder();
		write(sb, object, annotationExclude);
		return sb.toString();
	}

	public static String objectToJSON(Object object) {
		return toJSON(object, null);
	}

	/**
	 * The order of the tests matters: JSONObject and JSONArray are caught before the generic Map,
	 * Collection and bean branches so that their own toString is used.
	 */
	private static void write(StringBuilder sb, Object o, Class<? extends Annotation> exclude) {
		if (o == null) {
			sb.append("null");
		} else if (o instanceof String || o instanceof Character) {
			quote(sb, o.toString());
		} else if (o instanceof Double || o instanceof Float) {
			double d = ((Number) o).doubleValue();
			// JSON has no NaN or infinity, so 1.0/0 or 0.0/0 is written as null.
			sb.append(Double.isNaN(d) || Double.isInfinite(d) ? "null" : o.toString());
		} else if (o instanceof Number || o instanceof Boolean) {
			sb.append(o.toString());
		} else if (o instanceof Enum) {
			quote(sb, ((Enum<?>) o).name());
		} else if (o instanceof JSONString) {
			sb.append(((JSONString) o).getJSON());
		} else if (o instanceof JSONObject || o instanceof JSONArray) {
			sb.append(o.toString());
		} else if (o instanceof Date) {
			// Dates become bare numbers; for example, the epoch start becomes 0.
			sb.append(((Date) o).getTime());
		} else if (o instanceof Calendar) {
			sb.append(((Calendar) o).getTimeInMillis());
		} else if (o instanceof BeanBag) {
			writeBeanBag(sb, (BeanBag) o, exclude);
		} else if (o instanceof Map) {
			sb.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				if (!first) {
					sb.append(',');
				}
				first = false;
				// Keys go through String.valueOf, so a key of 5 becomes "5" and a null key becomes
				// "null".
				quote(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue(), exclude);
			}
			sb.append('}');
		} else if (o instanceof Collection) {
			sb.append('[');
			boolean first = true;
			for (Object item : (Collection<?>) o) {
				if (!first) {
					sb.append(',');
				}
				first = false;
				write(sb, item, exclude);
			}
			sb.append(']');
		} else if (o.getClass().isArray()) {
			sb.append('[');
			// Reflection covers primitive arrays too, so int[]{1,2} becomes [1,2].
			for (int i = 0, n = Array.getLength(o); i < n; i++) {
				if (i > 0) {
					sb.append(',');
				}
				write(sb, Array.get(o, i), exclude);
			}
			sb.append(']');
		} else {
			writeBean(sb, o, exclude);
		}
	}

	private static void writeBean(StringBuilder sb, Object o, Class<? extends Annotation> exclude) {
		sb.append('{');
		boolean first = true;
		// The clazz member is written first, so the first flag is cleared here and every later
		// field gets a leading comma.
		if (!o.getClass().isAnnotationPresent(SuppressClazz.class)) {
			quote(sb, CLAZZ);
			sb.append(':');
			quote(sb, o.getClass().getName());
			first = false;
		}
		// Fields come in the order getClassFields collects them, with the object's own class
		// before its superclasses.
		Map<String, Field> fields = BeanUtils.getClassFields(o.getClass());
		for (Field f : fields.values()) {
			if (!f.isAnnotationPresent(JSONSerializable.class)
					|| (exclude != null && f.isAnnotationPresent(exclude))) {
				continue;
			}
			Object value;
			try {
				// the property's value, as its getter gives it (a name made from other fields),
				// else the field's
				Method getter = BeanUtils.getPropertyGetter(o.getClass(), f.getName());
				if (getter != null) {
					value = getter.invoke(o);
				} else {
					f.setAccessible(true);
					value = f.get(o);
				}
			} catch (Exception e) {
				// A getter or field read that throws drops only that member instead of failing the
				// whole text.
				continue;
			}
			if (!first) {
				sb.append(',');
			}
			first = false;
			quote(sb, f.getName());
			sb.append(':');
			write(sb, value, exclude);
		}
		sb.append('}');
	}

	private static void writeBeanBag(StringBuilder sb, BeanBag bag, Class<? extends Annotation> exclude) {
		sb.append('{');
		boolean first = true;
		if (bag.getBeanClass() != null && !bag.getBeanClass().isAnnotationPresent(SuppressClazz.class)) {
			quote(sb, CLAZZ);
			sb.append(':');
			quote(sb, bag.getBeanClass().getName());
			first = false;
		}
		for (Map.Entry<String, BeanBag.BeanPropertyInfo> e : bag.getBeanPropertyMap().entrySet()) {
			BeanBag.BeanPropertyInfo info = e.getValue();
			// A null property info is written as null rather than skipped.
			if (exclude != null && info != null && info.isAnnotationPresent(exclude)) {
				continue;
			}
			if (!first) {
				sb.append(',');
			}
			first = false;
			quote(sb, e.getKey());
			sb.append(':');
			write(sb, info == null ? null : info.getValue(), exclude);
		}
		sb.append('}');
	}

	private static void quote(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"':
				sb.append("\\\"");
				break;
			case '\\':
				sb.append("\\\\");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\r':
				sb.append("\\r");
				break;
			case '\t':
				sb.append("\\t");
				break;
			case '\b':
				sb.append("\\b");
				break;
			case '\f':
				sb.append("\\f");
				break;
			default:
				if (c < 0x20 || c == '\u2028' || c == '\u2029') {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		sb.append('"');
	}
}

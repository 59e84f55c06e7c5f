/*
 * Stand-in for the RMC side of a storage unit: the resource monitoring and control daemon of a
 * management-console or storage node and the storage facility whose resources it serves. The
 * stand-in RMC client library librmcjni.so (stubs/src/main/c/rsct/rmcjni.c) hands each McApi call
 * to the static method of the same name here. It keeps resource classes and their resources with
 * attributes and handles in memory, loaded from a data file that describes one storage unit
 * (-Dstandin.rmc.unit=<file>, else the class-path resource standin/rmc/storageUnit.data; format
 * in that file), evaluates select strings on the attributes, queries, defines, changes and
 * undefines resources, and answers the class and resource actions of RmcActions from their input.
 * Only blocking calls are served; sessions end when the caller ends them.
 */
package standin.rmc;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.rmcjni.McErrNum;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtBinary;
import com.ibm.rsct.util.CtContactPoint;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtFloat32;
import com.ibm.rsct.util.CtFloat32Array;
import com.ibm.rsct.util.CtFloat64;
import com.ibm.rsct.util.CtFloat64Array;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtInt32Array;
import com.ibm.rsct.util.CtInt64;
import com.ibm.rsct.util.CtInt64Array;
import com.ibm.rsct.util.CtRsrcHandle;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.rsct.util.CtUint32;
import com.ibm.rsct.util.CtUint32Array;
import com.ibm.rsct.util.CtUint64;
import com.ibm.rsct.util.CtUint64Array;
import com.ibm.rsct.util.CuException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RmcUnit {

	/** RMC error ids the callers test. */
	static final int NO_RESOURCE = 0x40008, NO_CLASS = 0x40001, NO_ACTION = 0x40011,
			SESSION_ENDED = 4, NOT_REACHED = 2;

	/** A resource: its class, handle and attributes by name. */
	static class Resource {
		final ResourceClass type;
		final CtRsrcHandle handle;
		final Map<String, CtDataType> attributes = new LinkedHashMap<String, CtDataType>();

		Resource(ResourceClass type, int serial) {
			this.type = type;
			this.handle = new CtRsrcHandle(type.id << 16, 0, 0, 0, serial);
		}
	}

	/** A resource class: its resources, its class attributes and the attributes a new resource starts with. */
	static class ResourceClass {
		final String name;
		final int id;
		final List<Resource> resources = new ArrayList<Resource>();
		final Map<String, CtDataType> attributes = new LinkedHashMap<String, CtDataType>();
		final Map<String, CtDataType> defaults = new LinkedHashMap<String, CtDataType>();

		ResourceClass(String name, int id) {
			this.name = name;
			this.id = id;
		}
	}

	private static Map<String, ResourceClass> classes;
	private static int serial;
	private static long nextSession = 1;
	private static final Map<Long, Boolean> sessions = new HashMap<Long, Boolean>();

	// ---- sessions

	public static long startSession(CtContactPoint[] points, int count, int flags) throws CuException {
		unit();
		synchronized (sessions) {
			long session = nextSession++;
			sessions.put(session, Boolean.TRUE);
			return session;
		}
	}

	public static void endSession(long session) throws CuException {
		synchronized (sessions) {
			if (sessions.put(session, Boolean.FALSE) == null) {
				sessions.remove(session);
				throw new CuException(SESSION_ENDED, 0L, "RMC session " + session + " is not open");
			}
			sessions.notifyAll();
		}
	}

	/** Blocks until the session ends, then reports its end as the library does. */
	public static void dispatch(long session, int flags) throws CuException, InterruptedException {
		synchronized (sessions) {
			while (Boolean.TRUE.equals(sessions.get(session))) {
				sessions.wait();
			}
		}
		throw new CuException(SESSION_ENDED, 0L, "RMC session " + session + " ended");
	}

	public static void cleanup(long session) {
		synchronized (sessions) {
			sessions.remove(session);
		}
	}

	// ---- queries

	public static Object[] queryPSelect(long session, String className, String select, String[] names, long token)
			throws CuException {
		return query(session, className, select, names, token, false);
	}

	/** The unit's attributes are all persistent: the dynamic query answers only the names asked for. */
	public static Object[] queryDSelect(long session, String className, String select, String[] names, long token)
			throws CuException {
		return query(session, className, select, names, token, true);
	}

	private static Object[] query(long session, String className, String select, String[] names, long token,
			boolean dynamic) throws CuException {
		check(session, token);
		synchronized (RmcUnit.class) {
			ResourceClass type = classes.get(className);
			if (type == null) {
				return new Object[] { queryResponse(error(NO_CLASS, "The resource class " + className + " is not defined."),
						null, null) };
			}
			List<Object> responses = new ArrayList<Object>();
			for (Resource r : select(type, select)) {
				responses.add(queryResponse(null, r.handle, attributes(r.attributes, names, dynamic)));
			}
			return responses.toArray();
		}
	}

	public static Object queryPHandle(long session, int[] handle, String[] names, long token) throws CuException {
		check(session, token);
		synchronized (RmcUnit.class) {
			Resource r = find(handle);
			if (r == null) {
				return queryResponse(error(NO_RESOURCE, "The resource handle does not name a resource."),
						new CtRsrcHandle(handle), null);
			}
			return queryResponse(null, r.handle, attributes(r.attributes, names, false));
		}
	}

	public static Object classQueryP(long session, String className, String[] classNames, String[] names, long token)
			throws CuException {
		check(session, token);
		synchronized (RmcUnit.class) {
			ResourceClass type = classes.get(className);
			if (type == null) {
				return responses("McClassQueryRsp", make("McClassQueryRsp",
						error(NO_CLASS, "The resource class " + className + " is not defined."), className, null, null));
			}
			return responses("McClassQueryRsp", make("McClassQueryRsp", null, className, null,
					attributes(type.attributes, names, false)));
		}
	}

	public static Object[] enumResources(long session, String className, String select, long token) throws CuException {
		check(session, token);
		synchronized (RmcUnit.class) {
			ResourceClass type = classes.get(className);
			if (type == null) {
				return new Object[] { make("McEnumResourcesRsp",
						error(NO_CLASS, "The resource class " + className + " is not defined."), className, null) };
			}
			List<Resource> found = select(type, select);
			CtRsrcHandle[] handles = new CtRsrcHandle[found.size()];
			for (int i = 0; i < handles.length; i++) {
				handles[i] = found.get(i).handle;
			}
			return new Object[] { make("McEnumResourcesRsp", null, className, handles) };
		}
	}

	// ---- changes

	public static Object defineResource(long session, String className, McAttribute[] attributes,
			CtDataType[] arguments, long token) throws CuException {
		check(session, token);
		synchronized (RmcUnit.class) {
			ResourceClass type = classes.get(className);
			if (type == null) {
				return make("McDefRsrcRsp", error(NO_CLASS, "The resource class " + className + " is not defined."),
						className, null);
			}
			McErrNum refused = RmcActions.refusal(type, attributes);
			if (refused != null) {
				return make("McDefRsrcRsp", refused, className, null);
			}
			Resource r = define(type, attributes);
			return make("McDefRsrcRsp", null, className, r.handle);
		}
	}

	static Resource define(ResourceClass type, McAttribute[] attributes) {
		Resource r = new Resource(type, ++serial);
		r.attributes.putAll(type.defaults);
		for (McAttribute a : attributes == null ? new McAttribute[0] : attributes) {
			r.attributes.put(a.getName(), a.getValue());
		}
		RmcActions.defined(r);
		type.resources.add(r);
		return r;
	}

	public static Object undefineResource(long session, int[] handle, CtDataType[] arguments, long token)
			throws CuException {
		check(session, token);
		synchronized (RmcUnit.class) {
			Resource r = find(handle);
			if (r == null) {
				return make("McUndefRsrcRsp", error(NO_RESOURCE, "The resource handle does not name a resource."), null,
						new CtRsrcHandle(handle));
			}
			r.type.resources.remove(r);
			RmcActions.undefined(r);
			return make("McUndefRsrcRsp", null, r.type.name, r.handle);
		}
	}

	public static Object[] setSelect(long session, String className, String select, McAttribute[] attributes,
			long token) throws CuException {
		check(session, token);
		synchronized (RmcUnit.class) {
			ResourceClass type = classes.get(className);
			List<Object> responses = new ArrayList<Object>();
			if (type == null) {
				responses.add(make("McSetRsp", error(NO_CLASS, "The resource class " + className + " is not defined."),
						null, null));
			} else {
				for (Resource r : select(type, select)) {
					for (McAttribute a : attributes) {
						r.attributes.put(a.getName(), a.getValue());
					}
					RmcActions.changed(r, attributes);
					responses.add(make("McSetRsp", null, r.handle, null));
				}
			}
			return responses.toArray();
		}
	}

	/** The unit's classes by name. */
	static Map<String, ResourceClass> classes() {
		return classes;
	}

	/** The resources of a class of the unit (none for a class it does not have). */
	static List<Resource> resources(String className) {
		ResourceClass type = classes.get(className);
		return type == null ? new ArrayList<Resource>() : type.resources;
	}

	// ---- actions

	public static Object[] invokeAction(long session, int[] handle, String action, CtDataType[] arguments, long token)
			throws CuException {
		check(session, token);
		synchronized (RmcUnit.class) {
			Resource r = find(handle);
			if (r == null) {
				return new Object[] { make("McActionRsp", error(NO_RESOURCE, "The resource handle does not name a resource."),
						new CtRsrcHandle(handle), null) };
			}
			CtStructuredData[] data;
			try {
				data = RmcActions.resourceAction(r, action, arguments);
			} catch (UnsupportedOperationException e) {
				return new Object[] { make("McActionRsp", error(NO_ACTION, e.getMessage()), r.handle, null) };
			}
			return new Object[] { make("McActionRsp", null, r.handle, data) };
		}
	}

	public static Object[] invokeClassAction(long session, String className, String action, String[] select, int flags,
			CtDataType[] arguments, long token) throws CuException {
		check(session, token);
		synchronized (RmcUnit.class) {
			ResourceClass type = classes.get(className);
			McErrNum error = null;
			CtStructuredData[] data = null;
			if (type == null) {
				error = error(NO_CLASS, "The resource class " + className + " is not defined.");
			} else {
				try {
					data = RmcActions.classAction(type, action, arguments);
				} catch (UnsupportedOperationException e) {
					error = error(NO_ACTION, e.getMessage());
				}
			}
			return new Object[] { make("McClassActionRsp", error, className, null, data, null) };
		}
	}

	// ---- the unit

	/** The unit's classes, loaded from its data file on the first session. */
	static synchronized Map<String, ResourceClass> unit() throws CuException {
		if (classes == null) {
			String file = System.getProperty("standin.rmc.unit");
			try (InputStream in = file != null ? new FileInputStream(file)
					: RmcUnit.class.getResourceAsStream("storageUnit.data")) {
				classes = load(in);
			} catch (IOException | RuntimeException e) {
				throw new CuException(NOT_REACHED, 0L, "The storage unit's data " + (file != null ? file
						: "standin/rmc/storageUnit.data") + " cannot be read: " + e);
			}
		}
		return classes;
	}

	/**
	 * Reads the data file: a line that starts in the first column names a class and opens a
	 * resource of it ("IBM.EssRank"), the class's own attributes ("IBM.EssRank class") or the
	 * attributes a defined resource starts with ("IBM.EssRank new"); each indented line below it
	 * holds one attribute: name, type (int32, uint32, int64, uint64, float32, float64, string,
	 * binary as hex, sd, each with [] for an array) and value(s), strings in double quotes, the
	 * fields of a structured data value between ( and ). '#' starts a comment line.
	 */
	static Map<String, ResourceClass> load(InputStream in) throws IOException {
		Map<String, ResourceClass> loaded = new LinkedHashMap<String, ResourceClass>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		Map<String, CtDataType> target = null;
		String line;
		int number = 0;
		while ((line = reader.readLine()) != null) {
			number++;
			String trimmed = line.trim();
			if (trimmed.isEmpty() || trimmed.startsWith("#")) {
				continue;
			}
			List<String> tokens = tokens(trimmed);
			if (!Character.isWhitespace(line.charAt(0))) {
				ResourceClass type = loaded.get(tokens.get(0));
				if (type == null) {
					type = new ResourceClass(tokens.get(0), loaded.size() + 1);
					loaded.put(type.name, type);
				}
				String kind = tokens.size() > 1 ? tokens.get(1) : "";
				if (kind.equals("class")) {
					target = type.attributes;
				} else if (kind.equals("new")) {
					target = type.defaults;
				} else {
					Resource r = new Resource(type, ++serial);
					type.resources.add(r);
					target = r.attributes;
				}
			} else if (target == null || tokens.size() < 2) {
				throw new IOException("line " + number + ": an attribute needs a class above it, a name and a type");
			} else {
				int[] at = { 2 };
				target.put(tokens.get(0), value(tokens.get(1), tokens, at));
			}
		}
		return loaded;
	}

	/** Splits a line at blanks and at ( ), keeping double-quoted strings (with \" and \\) whole, quotes included. */
	static List<String> tokens(String line) {
		List<String> tokens = new ArrayList<String>();
		int i = 0;
		while (i < line.length()) {
			char c = line.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '(' || c == ')') {
				tokens.add(String.valueOf(c));
				i++;
			} else if (c == '"') {
				StringBuilder b = new StringBuilder("\"");
				for (i++; i < line.length() && line.charAt(i) != '"'; i++) {
					if (line.charAt(i) == '\\' && i + 1 < line.length()) {
						i++;
					}
					b.append(line.charAt(i));
				}
				tokens.add(b.toString());
				i++;
			} else {
				int start = i;
				while (i < line.length() && !Character.isWhitespace(line.charAt(i)) && line.charAt(i) != '('
						&& line.charAt(i) != ')') {
					i++;
				}
				tokens.add(line.substring(start, i));
			}
		}
		return tokens;
	}

	/** The value of the given type read from tokens[at[0]…], leaving at[0] after it. */
	static CtDataType value(String type, List<String> tokens, int[] at) {
		if (type.endsWith("[]")) {
			String element = type.substring(0, type.length() - 2);
			List<CtDataType> values = new ArrayList<CtDataType>();
			while (at[0] < tokens.size() && !tokens.get(at[0]).equals(")")) {
				values.add(value(element, tokens, at));
			}
			return array(element, values);
		}
		if (type.equals("sd")) {
			List<CtDataType> fields = new ArrayList<CtDataType>();
			at[0]++; // (
			while (!tokens.get(at[0]).equals(")")) {
				String fieldType = tokens.get(at[0]++);
				fields.add(value(fieldType, tokens, at));
			}
			at[0]++; // )
			return new CtStructuredData(fields.toArray(new CtDataType[0]));
		}
		String text = tokens.get(at[0]++);
		if (text.startsWith("\"")) {
			text = text.substring(1);
		}
		switch (type) {
		case "int32":
			return new CtInt32(Long.decode(text).intValue());
		case "uint32":
			return new CtUint32(Long.decode(text).intValue());
		case "int64":
			return new CtInt64(Long.decode(text));
		case "uint64":
			return new CtUint64(new java.math.BigInteger(text.startsWith("0x") ? text.substring(2) : text,
					text.startsWith("0x") ? 16 : 10).longValue());
		case "float32":
			return new CtFloat32(Float.parseFloat(text));
		case "float64":
			return new CtFloat64(Double.parseDouble(text));
		case "string":
			return new CtString(text);
		case "binary":
			byte[] bytes = new byte[text.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
			}
			return new CtBinary(bytes);
		default:
			throw new IllegalArgumentException("unknown type " + type);
		}
	}

	/** An array of the given element type, as the library builds it. */
	static CtDataType array(String element, List<CtDataType> values) {
		int n = values.size();
		switch (element) {
		case "int32":
			return new CtInt32Array(values.toArray(new CtInt32[n]));
		case "uint32":
			return new CtUint32Array(values.toArray(new CtUint32[n]));
		case "int64":
			return new CtInt64Array(values.toArray(new CtInt64[n]));
		case "uint64":
			return new CtUint64Array(values.toArray(new CtUint64[n]));
		case "float32":
			return new CtFloat32Array(values.toArray(new CtFloat32[n]));
		case "float64":
			return new CtFloat64Array(values.toArray(new CtFloat64[n]));
		case "string":
			return new CtArray(CtDataType.CT_STRING_ARRAY, values.toArray(new CtString[n]));
		case "binary":
			return new CtArray(CtDataType.CT_BINARY_ARRAY, values.toArray(new CtBinary[n]));
		case "sd":
			return new CtArray(CtDataType.CT_SD_ARRAY, values.toArray(new CtStructuredData[n]));
		default:
			throw new IllegalArgumentException("unknown array type " + element);
		}
	}

	// ---- selection

	/** The resources of the class whose attributes satisfy the select string (all for none). */
	static List<Resource> select(ResourceClass type, String select) {
		List<Resource> found = new ArrayList<Resource>();
		Select expression = select == null || select.trim().isEmpty() ? null : new Select(select);
		for (Resource r : type.resources) {
			if (expression == null || expression.matches(r.attributes)) {
				found.add(r);
			}
		}
		return found;
	}

	static Resource find(int[] handle) {
		CtRsrcHandle wanted = new CtRsrcHandle(handle);
		for (ResourceClass type : classes.values()) {
			for (Resource r : type.resources) {
				if (r.handle.equals(wanted)) {
					return r;
				}
			}
		}
		return null;
	}

	/**
	 * A select string: comparisons of an attribute with a value (== != < <= > >=, =? for a pattern
	 * with % and _, =~ for a regular expression) or with a list (IN {…} or IN (…)), joined by AND
	 * (&&) and OR (||), negated by NOT (!), grouped in parentheses. Values are numbers (decimal or
	 * 0x hex) or quoted strings; an attribute the resource lacks makes its comparison false.
	 */
	static class Select {
		private final String text;
		private int at;
		private Map<String, CtDataType> attributes;

		Select(String text) {
			this.text = text;
		}

		synchronized boolean matches(Map<String, CtDataType> attributes) {
			this.attributes = attributes;
			at = 0;
			boolean result = or();
			skip();
			if (at < text.length()) {
				throw new IllegalArgumentException("select string \"" + text + "\": unexpected " + text.substring(at));
			}
			return result;
		}

		private boolean or() {
			boolean result = and();
			while (word("OR") || symbol("||")) {
				result |= and();
			}
			return result;
		}

		private boolean and() {
			boolean result = not();
			while (word("AND") || symbol("&&")) {
				result &= not();
			}
			return result;
		}

		private boolean not() {
			if (word("NOT") || symbol("!")) {
				return !not();
			}
			if (symbol("(")) {
				boolean result = or();
				expect(")");
				return result;
			}
			return comparison();
		}

		private boolean comparison() {
			skip();
			int start = at;
			while (at < text.length() && (Character.isLetterOrDigit(text.charAt(at)) || text.charAt(at) == '_')) {
				at++;
			}
			String name = text.substring(start, at);
			if (name.isEmpty()) {
				throw new IllegalArgumentException("select string \"" + text + "\": no attribute at " + start);
			}
			CtDataType value = attributes.get(name);
			if (word("IN")) {
				String close = "}";
				if (!symbol("{")) {
					expect("(");
					close = ")";
				}
				boolean in = false;
				while (!symbol(close)) {
					in |= compare(value, "==", literal());
					symbol(",");
				}
				return in;
			}
			for (String op : new String[] { "==", "!=", "<=", ">=", "=?", "!?", "=~", "!~", "<", ">", "=" }) {
				if (symbol(op)) {
					return compare(value, op, literal());
				}
			}
			throw new IllegalArgumentException("select string \"" + text + "\": no operator after " + name);
		}

		private Object literal() {
			skip();
			if (at < text.length() && (text.charAt(at) == '"' || text.charAt(at) == '\'')) {
				char quote = text.charAt(at++);
				int end = text.indexOf(quote, at);
				String s = text.substring(at, end);
				at = end + 1;
				return s;
			}
			int start = at;
			while (at < text.length() && "0123456789abcdefABCDEFxX.-+".indexOf(text.charAt(at)) >= 0) {
				at++;
			}
			String number = text.substring(start, at);
			return number.startsWith("0x") || number.startsWith("0X") ? new BigDecimal(Long.parseLong(number.substring(2), 16))
					: new BigDecimal(number);
		}

		private static boolean compare(CtDataType value, String op, Object literal) {
			Object own = scalar(value);
			if (own == null) {
				return false;
			}
			int order;
			if (literal instanceof BigDecimal && own instanceof BigDecimal) {
				order = ((BigDecimal) own).compareTo((BigDecimal) literal);
			} else {
				String s = literal.toString();
				if (op.equals("=?") || op.equals("!?")) {
					boolean like = own.toString().matches(s.replaceAll("([^%_A-Za-z0-9])", "\\\\$1").replace("%", ".*").replace("_", "."));
					return op.equals("=?") == like;
				}
				if (op.equals("=~") || op.equals("!~")) {
					return op.equals("=~") == java.util.regex.Pattern.compile(s).matcher(own.toString()).find();
				}
				order = own.toString().compareTo(s);
			}
			switch (op) {
			case "==":
			case "=":
				return order == 0;
			case "!=":
				return order != 0;
			case "<":
				return order < 0;
			case "<=":
				return order <= 0;
			case ">":
				return order > 0;
			default:
				return order >= 0;
			}
		}

		private void skip() {
			while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
				at++;
			}
		}

		private boolean peek(String s) {
			skip();
			return text.startsWith(s, at);
		}

		private boolean symbol(String s) {
			if (peek(s)) {
				at += s.length();
				return true;
			}
			return false;
		}

		private boolean word(String w) {
			skip();
			if (text.regionMatches(true, at, w, 0, w.length()) && (at + w.length() == text.length()
					|| !Character.isLetterOrDigit(text.charAt(at + w.length())))) {
				at += w.length();
				return true;
			}
			return false;
		}

		private void expect(String s) {
			if (!symbol(s)) {
				throw new IllegalArgumentException("select string \"" + text + "\": " + s + " expected at " + at);
			}
		}
	}

	/** A number (BigDecimal) or text for a scalar value, null for none or an array. */
	static Object scalar(CtDataType value) {
		if (value instanceof CtInt32) {
			return new BigDecimal(((CtInt32) value).getData());
		} else if (value instanceof CtUint32) {
			return new BigDecimal(((CtUint32) value).getData());
		} else if (value instanceof CtInt64) {
			return new BigDecimal(((CtInt64) value).getData());
		} else if (value instanceof CtUint64) {
			return new BigDecimal(((CtUint64) value).getData());
		} else if (value instanceof CtFloat32) {
			return new BigDecimal(((CtFloat32) value).getData());
		} else if (value instanceof CtFloat64) {
			return new BigDecimal(((CtFloat64) value).getData());
		} else if (value instanceof CtString) {
			return ((CtString) value).getData();
		}
		return null;
	}

	// ---- responses

	private static void check(long session, long token) throws CuException {
		synchronized (sessions) {
			if (!Boolean.TRUE.equals(sessions.get(session))) {
				throw new CuException(SESSION_ENDED, 0L, "RMC session " + session + " is not open");
			}
		}
		if (token != 0) {
			throw new CuException(0, 0L, "Only blocking RMC calls are served by this storage unit stand-in");
		}
	}

	/** The attributes asked for by name, all of them for no names (none for a dynamic query). */
	private static McAttribute[] attributes(Map<String, CtDataType> all, String[] names, boolean dynamic) {
		List<McAttribute> result = new ArrayList<McAttribute>();
		if (names == null) {
			if (!dynamic) {
				for (Map.Entry<String, CtDataType> e : all.entrySet()) {
					result.add(new McAttribute(e.getKey(), result.size(), e.getValue()));
				}
			}
		} else {
			for (String name : names) {
				if (all.containsKey(name)) {
					result.add(new McAttribute(name, result.size(), all.get(name)));
				}
			}
		}
		return result.toArray(new McAttribute[0]);
	}

	static McErrNum error(int id, String text) {
		// McErrNum hands its message and FFDC id to CuErrorData in swapped order, so the text goes in both
		return new McErrNum(id, text, text, null);
	}

	private static Object queryResponse(McErrNum error, CtRsrcHandle handle, McAttribute[] attributes) {
		return make("McQueryRsp", error, handle, attributes);
	}

	private static Object responses(String type, Object... responses) {
		Object array = java.lang.reflect.Array.newInstance(rmcjni(type), responses.length);
		for (int i = 0; i < responses.length; i++) {
			java.lang.reflect.Array.set(array, i, responses[i]);
		}
		return array;
	}

	private static Class<?> rmcjni(String type) {
		try {
			return Class.forName("com.ibm.rsct.rmcjni." + type);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A response object, made as the library makes it: with the constructor of the response class
	 * (which the Java side declares protected) that takes these values.
	 */
	static Object make(String type, Object... values) {
		for (Constructor<?> c : rmcjni(type).getDeclaredConstructors()) {
			if (c.getParameterCount() == values.length) {
				try {
					c.setAccessible(true);
					return c.newInstance(values);
				} catch (ReflectiveOperationException | IllegalArgumentException e) {
					// another constructor of the same length may fit
				}
			}
		}
		throw new IllegalStateException("no constructor of " + type + " takes these values");
	}
}

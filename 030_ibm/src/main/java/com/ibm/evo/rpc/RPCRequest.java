/*
 * Turns a browser's JSON call into a reflective Java method call. parse reads the three members
 * into a request. invoke then resolves the target class through the shared alias table or, failing
 * that, through a class name that DependencySet has registered. It picks the method by name and
 * argument count, converts each argument with convert against the method's generic parameter
 * types, and calls the method on a new instance unless it is static. Every lookup, conversion and
 * invocation failure comes back as an RPCException.
 */
package com.ibm.evo.rpc;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.json.helpers.BeanUtils;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One RPC call from the browser, read from JSON of the form
 * {"methodClazz": alias or class name, "methodName": name, "args": [ ... ]}. The method is the
 * public one of that name and argument count; each JSON argument is turned into the parameter's
 * type (a JSON object into a bean of that type, or of the registered class its "clazz" names).
 */
public class RPCRequest {

	public static final String METHOD_CLAZZ = "methodClazz";
	public static final String METHOD_NAME = "methodName";
	public static final String ARGS = "args";
	public static final String CLAZZ = "clazz";

	private final String methodClazz;
	private final String methodName;
	private final List<?> args;

	public RPCRequest(String methodClazz, String methodName, List<?> args) {
		this.methodClazz = methodClazz;
		this.methodName = methodName;
		// A missing args member becomes an empty list, so only zero-parameter methods match.
		this.args = args == null ? new ArrayList<Object>() : args;
	}

	/** The request the JSON text describes, or null when the text names no class and method. */
	public static RPCRequest parse(String json) throws RPCException {
		JSONObject o;
		try {
			o = JSONObject.parse(json);
		} catch (IOException e) {
			throw new RPCException("Not a JSON object: " + e.getMessage(), e);
		}
		Object clazz = o.get(METHOD_CLAZZ);
		Object name = o.get(METHOD_NAME);
		Object args = o.get(ARGS);
		// Malformed text throws, but a valid object that lacks a string class or name, or whose
		// args is not an array, yields null; for example, {"methodClazz":"a","methodName":"b"}
		// gives a request with no arguments.
		if (!(clazz instanceof String) || !(name instanceof String) || (args != null && !(args instanceof List))) {
			return null;
		}
		return new RPCRequest((String) clazz, (String) name, (List<?>) args);
	}

	public String getMethodClazz() {
		return methodClazz;
	}

	public String getMethodName() {
		return methodName;
	}

	public List<?> getArgs() {
		return args;
	}

	public Class<?> getTargetClass() throws ClassNotFoundException {
		Class<?> c = DependencySet.getAliasedClass(methodClazz);
		if (c != null) {
			return c;
		}
		// Loaded with initialization off, so the class's static initializers do not run before the
		// registration check.
		Class<?> n = Class.forName(methodClazz, false, RPCRequest.class.getClassLoader());
		if (!DependencySet.isRegistered(n)) {
			throw new ClassNotFoundException(methodClazz);
		}
		return n;
	}

	/** The public method of the named class with this name and argument count. */
	public Method getMethod() throws SecurityException, NoSuchMethodException, ClassNotFoundException {
		Class<?> target = getTargetClass();
		// getMethods includes inherited public methods. If overloads share a name and an argument
		// count, whichever it lists first is used, and Java leaves that order unspecified.
		for (Method m : target.getMethods()) {
			if (m.getName().equals(methodName) && m.getParameterTypes().length == args.size()) {
				return m;
			}
		}
		throw new NoSuchMethodException(target.getName() + "." + methodName + " with " + args.size() + " arguments");
	}

	/** Calls the method with the arguments turned into its parameter types. */
	public Object invoke() throws RPCException {
		Method method;
		try {
			method = getMethod();
		} catch (Exception e) {
			throw new RPCException("No such RPC method: " + methodClazz + "." + methodName, e);
		}
		// Generic types keep element types such as List<Foo>, so list items become Foo beans.
		Type[] types = method.getGenericParameterTypes();
		Object[] values = new Object[types.length];
		try {
			// getMethod matched the count, so args.get(i) stays in range.
			for (int i = 0; i < types.length; i++) {
				values[i] = convert(args.get(i), types[i]);
			}
			// Needs a no-argument constructor; each call gets a fresh instance, so no state
			// carries over between requests on that object.
			Object target = Modifier.isStatic(method.getModifiers()) ? null
					: method.getDeclaringClass().getDeclaredConstructor().newInstance();
			return method.invoke(target, values);
		} catch (InvocationTargetException e) {
			// Unwraps the invoked method's own exception so the caller sees its message rather
			// than the reflection wrapper.
			Throwable cause = e.getCause() == null ? e : e.getCause();
			throw new RPCException(cause.toString(), cause);
		} catch (Exception e) {
			throw new RPCException("Cannot call " + methodClazz + "." + methodName + ": " + e, e);
		}
	}

	private static Class<?> raw(Type t) {
		if (t instanceof Class) {
			return (Class<?>) t;
		}
		if (t instanceof ParameterizedType) {
			return (Class<?>) ((ParameterizedType) t).getRawType();
		}
		// Type variables, wildcards and generic arrays become Object, so their values pass through
		// unconverted.
		return Object.class;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	static Object convert(Object value, Type type) throws Exception {
		Class<?> c = raw(type);
		if (value == null) {
			if (c.isPrimitive()) {
				throw new IllegalArgumentException("null for a " + c.getName() + " parameter");
			}
			return null;
		}
		if (c == Object.class) {
			return value;
		}
		if (c == String.class) {
			return value.toString();
		}
		if (c == int.class || c == Integer.class) {
			// JSON numbers convert by narrowing, so 3.7 for an int gives 3. Text is parsed, so
			// "42" gives 42 and "4.2" throws NumberFormatException.
			return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString());
		}
		if (c == long.class || c == Long.class) {
			return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString());
		}
		if (c == double.class || c == Double.class) {
			return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(value.toString());
		}
		if (c == float.class || c == Float.class) {
			return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(value.toString());
		}
		if (c == short.class || c == Short.class) {
			return value instanceof Number ? ((Number) value).shortValue() : Short.valueOf(value.toString());
		}
		if (c == byte.class || c == Byte.class) {
			return value instanceof Number ? ((Number) value).byteValue() : Byte.valueOf(value.toString());
		}
		if (c == boolean.class || c == Boolean.class) {
			// Any text other than "true", in any letter case, gives false; for example, "yes"
			// gives false.
			return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
		}
		if (c.isEnum()) {
			// Needs the exact constant name; any other text throws IllegalArgumentException.
			return Enum.valueOf((Class<Enum>) c, value.toString());
		}
		// Collections and maps are rebuilt below even when they already have the right type, so
		// their items are converted too.
		if (c.isInstance(value) && !(value instanceof Collection) && !(value instanceof Map)) {
			return value;
		}
		if (c.isArray() && value instanceof List) {
			List<?> list = (List<?>) value;
			Object array = Array.newInstance(c.getComponentType(), list.size());
			for (int i = 0; i < list.size(); i++) {
				// Each element is converted to the component type; for example, ["1","2"] into an
				// int[] gives {1,2}.
				Array.set(array, i, convert(list.get(i), c.getComponentType()));
			}
			return array;
		}
		if (Collection.class.isAssignableFrom(c) && value instanceof List) {
			Type item = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
			// An interface or abstract collection type gets an ArrayList; a concrete type is made
			// through its no-argument constructor.
			Collection out = c.isInterface() || Modifier.isAbstract(c.getModifiers()) ? new ArrayList()
					: (Collection) c.getDeclaredConstructor().newInstance();
			for (Object v : (List<?>) value) {
				out.add(convert(v, item));
			}
			return out;
		}
		if (Map.class.isAssignableFrom(c) && value instanceof Map) {
			// Index 1 is the value type; keys are copied as they are.
			Type item = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
			Map out = c.isInterface() || Modifier.isAbstract(c.getModifiers()) ? new HashMap()
					: (Map) c.getDeclaredConstructor().newInstance();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				out.put(e.getKey(), convert(e.getValue(), item));
			}
			return out;
		}
		if (value instanceof Map) {
			return toBean((Map<?, ?>) value, c);
		}
		throw new IllegalArgumentException("Cannot turn " + value + " into " + c.getName());
	}

	/** A bean of the class (or of the registered subclass its "clazz" names) with its JSONSerializable fields set. */
	private static Object toBean(Map<?, ?> json, Class<?> c) throws Exception {
		Class<?> beanClass = c;
		Object named = json.get(CLAZZ);
		if (named instanceof String) {
			// For example, given a Shape parameter and a clazz that names a registered subclass
			// Circle, a Circle is built. A name that is unrelated or unregistered falls back to c.
			Class<?> n = Class.forName((String) named);
			if (c.isAssignableFrom(n) && DependencySet.isRegistered(n)) {
				beanClass = n;
			}
		}
		java.lang.reflect.Constructor<?> ctor = beanClass.getDeclaredConstructor();
		// Made accessible so that a private no-argument constructor also works.
		ctor.setAccessible(true);
		Object bean = ctor.newInstance();
		Map<String, Field> fields = BeanUtils.getClassFields(beanClass);
		for (Map.Entry<?, ?> e : json.entrySet()) {
			Field f = fields.get(String.valueOf(e.getKey()));
			// Unknown keys are ignored, including clazz unless a field has that name, and so are
			// unannotated or final fields.
			if (f == null || !f.isAnnotationPresent(JSONSerializable.class) || Modifier.isFinal(f.getModifiers())) {
				continue;
			}
			f.setAccessible(true);
			f.set(bean, convert(e.getValue(), f.getGenericType()));
		}
		return bean;
	}
}

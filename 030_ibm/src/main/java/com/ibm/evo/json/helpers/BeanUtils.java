package com.ibm.evo.json.helpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reflection helpers for beans: their fields by name and their property getters. */
public class BeanUtils {

	public static class BeanException extends Exception {
		private static final long serialVersionUID = 1L;

		public BeanException(String message) {
			super(message);
		}

		public BeanException(Throwable cause) {
			super(cause);
		}
	}

	/**
	 * The instance fields of the class and its superclasses by name; a subclass field hides a
	 * superclass field of the same name.
	 */
	public static Map<String, Field> getClassFields(Class<?> clazz) {
		Map<String, Field> fields = new LinkedHashMap<String, Field>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || fields.containsKey(f.getName())) {
					continue;
				}
				fields.put(f.getName(), f);
			}
		}
		return fields;
	}

	/** The public getter of the property: getName(), or isName() for a boolean; null when there is none. */
	public static Method getPropertyGetter(Class<?> clazz, String propertyName) throws BeanException {
		if (propertyName == null || propertyName.isEmpty()) {
			throw new BeanException("No property name");
		}
		String suffix = Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
		for (String prefix : new String[] { "get", "is" }) {
			try {
				Method m = clazz.getMethod(prefix + suffix);
				if (!prefix.equals("is") || m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class) {
					return m;
				}
			} catch (NoSuchMethodException e) {
				// try the next form
			}
		}
		return null;
	}
}

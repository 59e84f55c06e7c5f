package com.installshield.util;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Stand-in helper of the wizard installer runtimes: reads and writes a bean's named property
 * through its getter and setter (strings converted to the setter's type), or through a property
 * map when the bean has no such accessor.
 */
public final class BeanProperties {

    private BeanProperties() { }

    private static String cap(String p) { return Character.toUpperCase(p.charAt(0)) + p.substring(1); }

    public static Object get(Object bean, String property, Map<String, Object> fallback) {
        for (String prefix : new String[] {"get", "is"}) {
            try {
                Method m = bean.getClass().getMethod(prefix + cap(property));
                if (m.getParameterCount() == 0) return m.invoke(bean);
            } catch (NoSuchMethodException e) {
                // try the next form
            } catch (Exception e) {
                throw new IllegalStateException(property + ": " + e, e);
            }
        }
        return fallback == null ? null : fallback.get(property);
    }

    /** @return true when a setter took the value, false when it went into the fallback map */
    public static boolean set(Object bean, String property, Object value, Map<String, Object> fallback) {
        String name = "set" + cap(property);
        for (Method m : bean.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 1) {
                Object v = convert(value, m.getParameterTypes()[0]);
                if (v == null && value != null) continue;
                try {
                    m.invoke(bean, v);
                    return true;
                } catch (Exception e) {
                    throw new IllegalStateException(property + ": " + e, e);
                }
            }
        }
        if (fallback != null) fallback.put(property, value);
        return false;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) return value;
        String s = value.toString();
        if (type == String.class) return s;
        if (type == int.class || type == Integer.class) return Integer.valueOf(s.trim());
        if (type == long.class || type == Long.class) return Long.valueOf(s.trim());
        if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(s.trim());
        if (type == String[].class) return s.length() == 0 ? new String[0] : s.split(",");
        return null;
    }
}

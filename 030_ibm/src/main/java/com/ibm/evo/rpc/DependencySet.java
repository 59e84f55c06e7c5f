package com.ibm.evo.rpc;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The classes the RPC layer may reach: service classes under a short alias, by which a request
 * names the class whose method it calls, and the bean classes that arguments may be read into.
 * What a set registers is known to every RPC request (the aliases are shared by the application).
 */
public class DependencySet implements Serializable {
	private static final long serialVersionUID = 1L;

	private static final Map<String, Class<?>> ALIASES = new ConcurrentHashMap<String, Class<?>>();
	private static final Set<Class<?>> OBJECTS = Collections.synchronizedSet(new HashSet<Class<?>>());

	protected void addAliasedClass(String alias, Class<?> clazz) {
		ALIASES.put(alias, clazz);
	}

	protected void addObject(Class<?> clazz) {
		OBJECTS.add(clazz);
	}

	/** The class registered under the alias, or null. */
	public static Class<?> getAliasedClass(String alias) {
		return alias == null ? null : ALIASES.get(alias);
	}

	/** Whether the class was registered as a service class or as an argument bean. */
	public static boolean isRegistered(Class<?> clazz) {
		return ALIASES.containsValue(clazz) || OBJECTS.contains(clazz);
	}
}

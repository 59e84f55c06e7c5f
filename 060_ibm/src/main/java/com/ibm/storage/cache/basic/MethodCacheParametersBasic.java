/*
 * Keeps a cached call's arguments in call order for key building and logging.
 */
package com.ibm.storage.cache.basic;

import com.ibm.storage.cache.MethodCacheParameters;

import java.util.Arrays;

/**
 * Call arguments held in an array, in call order.
 */
public class MethodCacheParametersBasic implements MethodCacheParameters {
	private final Object[] parameters;

	public MethodCacheParametersBasic(Object[] parameters) {
		// Null becomes an empty array, so getParameters never returns null; a given array is kept,
		// not copied.
		this.parameters = parameters == null ? new Object[0] : parameters;
	}

	public Object getParameter(int index) {
		return parameters[index];
	}

	public Object[] getParameters() {
		return parameters;
	}

	@Override
	public String toString() {
		return Arrays.deepToString(parameters);
	}
}

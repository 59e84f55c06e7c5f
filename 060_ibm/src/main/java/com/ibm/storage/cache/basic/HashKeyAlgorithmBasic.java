package com.ibm.storage.cache.basic;

import com.ibm.storage.cache.HashKeyAlgorithm;
import com.ibm.storage.cache.MethodCacheParameters;

import java.util.Arrays;

/**
 * Keys by the values of all arguments: two calls share an entry when their arguments are equal,
 * array arguments compared element by element.
 */
public class HashKeyAlgorithmBasic implements HashKeyAlgorithm {

	public Object getKey(MethodCacheParameters parameters) {
		return new Key(parameters.getParameters().clone());
	}

	private static final class Key {
		private final Object[] values;

		Key(Object[] values) {
			this.values = values;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Key && Arrays.deepEquals(values, ((Key) o).values);
		}

		@Override
		public int hashCode() {
			return Arrays.deepHashCode(values);
		}
	}
}

package com.ibm.storage.cache.impl;

import com.ibm.storage.cache.HashKeyAlgorithm;
import com.ibm.storage.cache.MethodCacheParameters;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Caches the results of one method by its arguments. invoke returns the cached result for equal
 * arguments and otherwise calls onUpdate and keeps what it returns. An entry lives for the default
 * timeout in milliseconds (a negative timeout keeps it until it is made dirty or cleared).
 */
public abstract class MethodCacheWrapper<N> implements Serializable {
	private static final long serialVersionUID = 1L;

	private final HashKeyAlgorithm algorithm;
	private long defaultTimeout = -1;
	private transient Map<Object, Entry<N>> entries = new HashMap<Object, Entry<N>>();
	private transient long generation;

	private static final class Entry<N> {
		final N value;
		final long created = System.currentTimeMillis();

		Entry(N value) {
			this.value = value;
		}
	}

	protected MethodCacheWrapper(HashKeyAlgorithm algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * Names the cached method, e.g. in logs.
	 */
	public abstract String getMethodId();

	/**
	 * Computes the result for the arguments; called on a cache miss.
	 */
	public abstract N onUpdate(MethodCacheParameters parameters) throws Exception;

	public void setDefaultTimeout(long defaultTimeout) {
		this.defaultTimeout = defaultTimeout;
	}

	public long getDefaultTimeout() {
		return defaultTimeout;
	}

	private synchronized Map<Object, Entry<N>> entries() {
		if (entries == null) {
			entries = new HashMap<Object, Entry<N>>();
		}
		return entries;
	}

	/**
	 * A failure of onUpdate is thrown as MethodCheckedException with the failure as cause, and
	 * nothing is cached.
	 */
	public N invoke(MethodCacheParameters parameters) throws MethodCheckedException {
		Object key = algorithm.getKey(parameters);
		long startGeneration;
		synchronized (this) {
			startGeneration = generation;
			Entry<N> entry = entries().get(key);
			if (entry != null && (defaultTimeout < 0 || System.currentTimeMillis() - entry.created < defaultTimeout)) {
				return entry.value;
			}
		}
		N value;
		try {
			value = onUpdate(parameters);
		} catch (Exception e) {
			throw new MethodCheckedException(getMethodId() + " failed: " + e.getMessage(), e);
		}
		synchronized (this) {
			if (generation == startGeneration) {
				entries().put(key, new Entry<N>(value));
			}
		}
		return value;
	}

	/**
	 * Drops the entry of these arguments, so the next invoke computes it again.
	 */
	public synchronized void setDirty(MethodCacheParameters parameters) {
		generation++;
		entries().remove(algorithm.getKey(parameters));
	}

	/**
	 * Drops every entry.
	 */
	public synchronized void clear() {
		generation++;
		entries().clear();
	}
}

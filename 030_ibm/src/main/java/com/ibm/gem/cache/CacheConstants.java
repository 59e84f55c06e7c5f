package com.ibm.gem.cache;

/** The switches of the cache manager. */
public interface CacheConstants {

	/** Which parts of the cache are in use. */
	public static class CacheFlags {
		private final boolean cacheEnabled;

		public CacheFlags(boolean cacheEnabled) {
			this.cacheEnabled = cacheEnabled;
		}

		public boolean isCacheEnabled() {
			return cacheEnabled;
		}
	}

	public static class FlagSet {
		public static final CacheFlags EVERYTHING_ON = new CacheFlags(true);
		public static final CacheFlags EVERYTHING_OFF = new CacheFlags(false);
	}

	CacheFlags DEFAULT_FLAGS = FlagSet.EVERYTHING_ON;
}

package com.ibm.gem.cache.resource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The latest I/O port performance sample of each port (keyed by storage image key plus the port's
 * interface id); a new sample's rates are computed against the one it replaces.
 */
public class PerformanceEntries {
	/** Seconds assumed between two samples when their time stamps give no gap: one sample minute. */
	public static final double DEFAULT_CHANGE_IN_TIME = 60.0;
	public static final double MILLISECOND_TO_SECOND = 1000.0;

	private static final Map<String, IOPortPerformance> IO_ENTRIES = new ConcurrentHashMap<String, IOPortPerformance>();

	private PerformanceEntries() {
	}

	public static void addIOPerformanceEntry(String key, IOPortPerformance entry) {
		IOPortPerformance previous = IO_ENTRIES.put(key, entry);
		entry.computeRates(previous);
	}

	public static IOPortPerformance getIOPerformanceEntry(String key) {
		return IO_ENTRIES.get(key);
	}
}

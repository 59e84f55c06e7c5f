/*
 * Fixed string keys for the performance pages. Each value is the constant's name without any HASH_
 * prefix.
 */
package com.ibm.storage.console.ess.ras.performance;

/**
 * Constants for Performance Page
 */
public class PerformanceConstants {
	public static final String HASH_STORAGECOMPLEXES = "STORAGECOMPLEXES";
	public static final String HASH_STORAGEUNIT = "STORAGEUNIT";
    public static final String HASH_ENCLOSURE = "ENCLOSURE";
    public static final String HASH_RESOURCE = "RESOURCE";
	public static final String NOTEBOOK_TAB = "NOTEBOOK_TAB";
}

package com.ibm.csm.common.hw.base;

/**
 * The identification of a storage system; the parts of an element ID are joined with SEPARATOR.
 */
public interface StorageIdentification {

	String SEPARATOR = ":";
}

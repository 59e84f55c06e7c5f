package com.ibm.storage.protectplus.service.log.collect.engine.config;

/**
 * Provides configuration aspects for an individual operation (either collection,
 * or writer, or cleaner) within the underlying {@link Pipeline}.
 */
public interface LogCollectionEngineOperatorConfiguration {

	/**
	 * Returns the number of operator instances that are used to perform the
	 * given operation.
	 */
	int getOperatorCount();
	
	/**
	 * Returns the maximum timeout in seconds before a collection, a write or a
	 * clean is treated as timed out.
	 */
	long getExecutionTimeoutInSeconds();
	
}

package com.ibm.storage.protectplus.service.log.collect.engine.config;

/**
 * Provides configuration aspects for the {@link LogCollectionEngine} implementation.
 */
public interface LogCollectionEngineConfiguration {

	/**
	 * Returns the configuration settings for the collection operation within
	 * the log collection pipeline.
	 */
	LogCollectionEngineOperatorConfiguration getCollectorConfiguration();
	
	/**
	 * Returns the configuration settings for the writer operation within
	 * the log collection pipeline.
	 */
	LogCollectionEngineOperatorConfiguration getWriterConfiguration();
	
	/**
	 * Returns the configuration settings for the cleaner operation within
	 * the log collection pipeline.
	 */
	LogCollectionEngineOperatorConfiguration getCleanerConfiguration();
	
}

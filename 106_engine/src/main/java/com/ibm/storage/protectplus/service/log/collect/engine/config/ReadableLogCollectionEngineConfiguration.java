/*
 * Holds the settings of the collector, writer and cleaner stages as six constructor values and
 * hands each stage its operator count and timeout in seconds as a separate operator configuration
 * object. Each getter builds a new object on every call, so callers receive equal but distinct
 * instances.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.config;

import com.syncsort.dp.xsb.commons.utility.InputUtils;

/**
 * A simple {@link LogCollectionEngineConfiguration} implementation.
 */
public class ReadableLogCollectionEngineConfiguration implements LogCollectionEngineConfiguration {

	private final int collectorOperatorCount;
	
	private final int writerOperatorCount;
	
	private final int cleanerOperatorCount;
	
	private final long collectorExecutionTimeoutInSeconds;

	private final long writerExecutionTimeoutInSeconds;
	
	private final long cleanerExecutionTimeoutInSeconds;
	
	public ReadableLogCollectionEngineConfiguration(
			final int collectorOperatorCount,
			final int writerOperatorCount,
			final int cleanerOperatorCount,
			final long collectorExecutionTimeoutInSeconds,
			final long writerExecutionTimeoutInSeconds,
			final long cleanerExecutionTimeoutInSeconds) {
		// Every value goes through InputUtils.requirePositive before being stored, and the
		// operator configuration constructor applies the same check again each time a getter runs.
		this.collectorOperatorCount = InputUtils.requirePositive(collectorOperatorCount);
		this.writerOperatorCount = InputUtils.requirePositive(writerOperatorCount);
		this.cleanerOperatorCount = InputUtils.requirePositive(cleanerOperatorCount);
		this.collectorExecutionTimeoutInSeconds = InputUtils.requirePositive(collectorExecutionTimeoutInSeconds);
		this.writerExecutionTimeoutInSeconds = InputUtils.requirePositive(writerExecutionTimeoutInSeconds);
		this.cleanerExecutionTimeoutInSeconds = InputUtils.requirePositive(cleanerExecutionTimeoutInSeconds);
	}
	
	@Override
	public LogCollectionEngineOperatorConfiguration getCollectorConfiguration() {
		// For example, a collector count of 4 and a collector timeout of 30 give an object whose
		// getOperatorCount returns 4 and whose getExecutionTimeoutInSeconds returns 30.
		return new ReadableLogCollectionEngineOperatorConfiguration(
				this.collectorOperatorCount,
				this.collectorExecutionTimeoutInSeconds);
	}

	@Override
	public LogCollectionEngineOperatorConfiguration getWriterConfiguration() {
		return new ReadableLogCollectionEngineOperatorConfiguration(
				this.writerOperatorCount,
				this.writerExecutionTimeoutInSeconds);
	}

	@Override
	public LogCollectionEngineOperatorConfiguration getCleanerConfiguration() {
		return new ReadableLogCollectionEngineOperatorConfiguration(
				this.cleanerOperatorCount,
				this.cleanerExecutionTimeoutInSeconds);
	}

}

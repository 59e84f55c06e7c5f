/*
 * Immutable pair of an operator count and an execution timeout in seconds for one pipeline stage,
 * as returned by the engine configuration getters.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.config;

import com.syncsort.dp.xsb.commons.utility.InputUtils;

/**
 * A simple {@link LogCollectionEngineOperatorConfiguration} implementation.
 */
public class ReadableLogCollectionEngineOperatorConfiguration implements LogCollectionEngineOperatorConfiguration {

	private final int operatorCount;
	
	private final long executionTimeoutInSeconds;
	
	public ReadableLogCollectionEngineOperatorConfiguration(
			final int operatorCount,
			final long executionTimeoutInSeconds) {
		// Both values pass through InputUtils.requirePositive, and the getters return the stored
		// results unchanged.
		this.operatorCount = InputUtils.requirePositive(operatorCount);
		this.executionTimeoutInSeconds = InputUtils.requirePositive(executionTimeoutInSeconds);
	}
	
	@Override
	public int getOperatorCount() {
		return this.operatorCount;
	}

	@Override
	public long getExecutionTimeoutInSeconds() {
		return this.executionTimeoutInSeconds;
	}

}

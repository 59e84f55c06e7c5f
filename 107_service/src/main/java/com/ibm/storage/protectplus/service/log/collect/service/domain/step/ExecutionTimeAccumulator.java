/*
 * Sums the per-phase durations of many step executions into one ExecutionTimes value. Callers add
 * each execution and then call compute, which snapshots the running sums.
 */
package com.ibm.storage.protectplus.service.log.collect.service.domain.step;

import com.ibm.storage.protectplus.service.log.collect.service.domain.ExecutionTimes;

import java.time.Duration;

/**
 * A class that accumulates execution times.
 */
public class ExecutionTimeAccumulator {
	/**
	 * Every sum starts at zero, so compute before any add returns all-zero times.
	 */
	private Duration cumulativeExecutionTime = Duration.ZERO;
	private Duration cumulativeQueueTime = Duration.ZERO;
	private Duration cumulativeCollectingTime = Duration.ZERO;
	private Duration cumulativeWritingTime = Duration.ZERO;
	private Duration cumulativeCleanupTime = Duration.ZERO;
	private Duration cumulativeIdleTime = Duration.ZERO;
	private Duration cumulativeWaitingToCollectTime = Duration.ZERO;
	private Duration cumulativeWaitingToWriteTime = Duration.ZERO;
	private Duration cumulativeWaitingToCleanupTime = Duration.ZERO;
	private Duration cumulativePendingCompletionTime = Duration.ZERO;

	/**
	 * Each duration is read from the step at the moment of the call, so a step still in progress
	 * contributes time measured up to now; two steps collecting for 3 and 5 seconds add up to 8
	 * seconds.
	 */
	public void add(StepExecution execution) {
		cumulativeExecutionTime = cumulativeExecutionTime.plus(execution.executionTime());
		cumulativeQueueTime = cumulativeQueueTime.plus(execution.queueTime());
		cumulativeCollectingTime = cumulativeCollectingTime.plus(execution.collectingTime());
		cumulativeWritingTime = cumulativeWritingTime.plus(execution.writingTime());
		cumulativeCleanupTime = cumulativeCleanupTime.plus(execution.cleanupTime());
		cumulativeIdleTime = cumulativeIdleTime.plus(execution.idleTime());
		cumulativeWaitingToCollectTime = cumulativeWaitingToCollectTime.plus(execution.waitingToCollectTime());
		cumulativeWaitingToWriteTime = cumulativeWaitingToWriteTime.plus(execution.waitingToWriteTime());
		cumulativeWaitingToCleanupTime = cumulativeWaitingToCleanupTime.plus(execution.waitingToCleanupTime());
		cumulativePendingCompletionTime = cumulativePendingCompletionTime.plus(execution.pendingCompletionTime());
	}
	
	/**
	 * Duration is immutable, so the returned value keeps the sums as of this call even if more
	 * executions are added afterwards.
	 */
	public ExecutionTimes compute() {
		return new ExecutionTimes(
				cumulativeExecutionTime,
				cumulativeQueueTime,
				cumulativeCollectingTime,
				cumulativeWritingTime,
				cumulativeCleanupTime,
				cumulativeIdleTime,
				cumulativeWaitingToCollectTime,
				cumulativeWaitingToWriteTime,
				cumulativeWaitingToCleanupTime,
				cumulativePendingCompletionTime);
	}
}

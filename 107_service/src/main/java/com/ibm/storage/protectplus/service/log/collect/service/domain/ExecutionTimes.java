package com.ibm.storage.protectplus.service.log.collect.service.domain;

import java.time.Duration;

/**
 * A container of execution times, relative to a single step or the total of all steps.
 */
public class ExecutionTimes {
	/** Total time from queued to completed */
	private final Duration totalExecutionTime;
	
	/** Total queue time */
	private final Duration totalQueueTime;

	/** Total time spent collecting */
	private final Duration totalCollectingTime;

	/** Total time spent writing */
	private final Duration totalWritingTime;

	/** Total time spent cleaning up */
	private final Duration totalCleanupTime;
	
	/** Total idle time */
	private final Duration totalIdleTime;
	
	/** Total time from queued to start collecting */
	private final Duration totalWaitingToCollectTime;

	/** Total time from collection completed to write started */
	private final Duration totalWaitingToWriteTime;

	/** Total time from write completed to cleanup started */
	private final Duration totalWaitingToCleanupTime;
	
	/** Total time from cleanup completed to step completed */
	private final Duration totalPendingCompletionTime;
	
	/**
	 * Values are stored as given, with no null or range checks. Every producer here passes
	 * non-null durations and uses Duration.ZERO for a phase that never ran.
	 */
	public ExecutionTimes(Duration totalExecutionTime,
						  Duration totalQueueTime,
						  Duration totalCollectingTime,
						  Duration totalWritingTime,
						  Duration totalCleanupTime,
						  Duration totalIdleTime,
						  Duration totalWaitingToCollectTime,
						  Duration totalWaitingToWriteTime,
						  Duration totalWaitingToCleanupTime,
						  Duration totalPendingCompletionTime) {
		this.totalExecutionTime = totalExecutionTime;
		this.totalQueueTime = totalQueueTime;
		this.totalCollectingTime = totalCollectingTime;
		this.totalWritingTime = totalWritingTime;
		this.totalCleanupTime = totalCleanupTime;
		this.totalIdleTime = totalIdleTime;
		this.totalWaitingToCollectTime = totalWaitingToCollectTime;
		this.totalWaitingToWriteTime = totalWaitingToWriteTime;
		this.totalWaitingToCleanupTime = totalWaitingToCleanupTime;
		this.totalPendingCompletionTime = totalPendingCompletionTime;
	}

	public Duration getTotalExecutionTime() {
		return totalExecutionTime;
	}

	/**
	 * For a skipped step this covers the whole span from queued to completed.
	 */
	public Duration getTotalQueueTime() {
		return totalQueueTime;
	}

	public Duration getTotalCollectingTime() {
		return totalCollectingTime;
	}

	public Duration getTotalWritingTime() {
		return totalWritingTime;
	}

	public Duration getTotalCleanupTime() {
		return totalCleanupTime;
	}

	/**
	 * Per step this is execution time minus collecting, writing and cleanup. For example, 60s with
	 * 20s, 15s and 5s leaves 20s. Because every field is a plain sum, the same relation holds for
	 * the summed totals.
	 */
	public Duration getTotalIdleTime() {
		return totalIdleTime;
	}
	
	public Duration getTotalWaitingToCollectTime() {
		return totalWaitingToCollectTime;
	}
	
	public Duration getTotalWaitingToWriteTime() {
		return totalWaitingToWriteTime;
	}
	
	public Duration getTotalWaitingToCleanupTime() {
		return totalWaitingToCleanupTime;
	}
	
	public Duration getTotalPendingCompletionTime() {
		return totalPendingCompletionTime;
	}
}

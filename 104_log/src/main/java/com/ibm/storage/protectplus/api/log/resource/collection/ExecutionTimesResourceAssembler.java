/*
 * Converts an ExecutionTimes domain object into an ExecutionTimesResource. Each of its ten total
 * Durations is read and stored as whole milliseconds.
 */
package com.ibm.storage.protectplus.api.log.resource.collection;

import com.ibm.storage.protectplus.service.log.collect.service.domain.ExecutionTimes;

import org.springframework.stereotype.Component;

@Component
public class ExecutionTimesResourceAssembler {

	public ExecutionTimesResource create(ExecutionTimes times) {

		ExecutionTimesResource resource = new ExecutionTimesResource();

		// Duration.toMillis drops sub-millisecond parts, so 1.9 ms becomes 1. It throws
		// ArithmeticException if the value overflows a long. times and each Duration must be
		// non-null.
		resource.setTotal(times.getTotalExecutionTime().toMillis());
		resource.setQueued(times.getTotalQueueTime().toMillis());
		resource.setCollecting(times.getTotalCollectingTime().toMillis());
		resource.setWriting(times.getTotalWritingTime().toMillis());
		resource.setCleaningUp(times.getTotalCleanupTime().toMillis());
		resource.setIdle(times.getTotalIdleTime().toMillis());

		resource.setWaitingToCollect(times.getTotalWaitingToCollectTime().toMillis());
		resource.setWaitingToWrite(times.getTotalWaitingToWriteTime().toMillis());
		resource.setWaitingToCleanup(times.getTotalWaitingToCleanupTime().toMillis());

		resource.setPendingCompletion(times.getTotalPendingCompletionTime().toMillis());

		return resource;
	}
}

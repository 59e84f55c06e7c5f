/*
 * Turns execution events into milestones by scanning them in list order and keeping the timestamp
 * of each of four states; a repeated state keeps its last timestamp and other states are ignored.
 */
package com.ibm.storage.protectplus.service.log.collect.service.domain;

import com.catalogic.ecx.log.collect.event.ExecutionEvent;

import java.time.Instant;
import java.util.List;

public class TotalExecutionTimesCalculator {
	/**
	 * An empty list leaves every milestone null, so all derived durations are zero.
	 */
	public TotalExecutionTimes calculate(List<ExecutionEvent> events) {
		Instant queuing = null;
		Instant queued = null;
		Instant started = null;
		Instant completed = null;

		for (ExecutionEvent event : events) {
			switch (event.getState()) {
			case QUEUING:
				queuing = event.getTimestamp();
				break;
			case QUEUED:
				queued = event.getTimestamp();
				break;
			case STARTED:
				started = event.getTimestamp();
				break;
			case COMPLETED:
				completed = event.getTimestamp();
				break;
			default:
				break;
			}
		}

		return new TotalExecutionTimes(queuing, queued, started, completed);
	}
}

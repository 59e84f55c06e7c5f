/*
 * Holds four execution milestones and derives the duration between consecutive ones, returning
 * zero for any phase whose bounding instant is null.
 */
package com.ibm.storage.protectplus.service.log.collect.service.domain;

import java.time.Duration;
import java.time.Instant;

public class TotalExecutionTimes {
	private final Instant queuing;
	private final Instant queued;
	private final Instant started;
	private final Instant completed;
	
	public TotalExecutionTimes(Instant queuing, Instant queued, Instant started, Instant completed) {
		this.queuing = queuing;
		this.queued = queued;
		this.started = started;
		this.completed = completed;
	}

	public Duration queuing() {
		if ((queuing == null) || (queued == null)) {
			return Duration.ZERO;	
		}
		
		return Duration.between(queuing, queued);
	}
	
	public Duration waitingToStart() {
		if ((queued == null) || (started == null)) {
			return Duration.ZERO;
		}
		
		return Duration.between(queued, started);
	}
	
	public Duration running() {
		if ((started == null) || (completed == null)) {
			return Duration.ZERO;
		}
		
		return Duration.between(started, completed);
	}
	
	/**
	 * Unlike the phase methods, total runs to the current clock while completion is missing:
	 * queuing 30 seconds ago with no completion gives 30 seconds.
	 */
	public Duration total() {
		if (queuing == null) {
			return Duration.ZERO;
		}
		
		if (completed == null) {
			return Duration.between(queuing, Instant.now());
		}
		
		return Duration.between(queuing, completed);
	}
}

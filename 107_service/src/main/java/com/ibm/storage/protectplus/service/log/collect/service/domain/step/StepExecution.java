/*
 * Tracks one step's timestamps, overall state and per-phase outcomes, and derives durations from
 * them. The executions calculator fills it in event by event through the package-private setters,
 * and the public getters and duration methods read the result. Durations use between, which gives
 * zero before a phase starts and measures to the current clock while it is unfinished, so results
 * for an in-progress step change from call to call.
 */
package com.ibm.storage.protectplus.service.log.collect.service.domain.step;

import com.catalogic.ecx.log.collect.step.StepMetadata;
import com.ibm.storage.protectplus.service.log.collect.service.domain.ExecutionTimes;
import com.syncsort.dp.xsb.commons.translation.Translatable;

import java.time.Duration;
import java.time.Instant;

public class StepExecution {
	private StepMetadata stepMetadata;
	/**
	 * Stays null until a queued, started or terminal event arrives; the state checks below call
	 * equals on it and so need it set.
	 */
	private State currentState;
	private Instant queued;
	private Instant started;
	private Instant collectingStarted;
	private Instant collectingCompleted;
	private Instant writingStarted;
	private Instant writingCompleted;
	private Instant cleanupStarted;
	private Instant cleanupCompleted;
	private Instant completed;
	/**
	 * Phase outcomes start as NOT_STARTED, so isTimedOut and the waiting rules work for phases
	 * that never ran.
	 */
	private Outcome collectingOutcome = Outcome.NOT_STARTED;
	private Outcome writingOutcome = Outcome.NOT_STARTED;
	private Outcome cleanupOutcome = Outcome.NOT_STARTED;
	
	public StepExecution() {
		
	}
	
	public StepExecution(StepMetadata stepMetadata) {
		this.stepMetadata = stepMetadata;
	}
	
	public boolean isSuccessful() {
		return currentState.equals(State.COMPLETED_SUCCESSFUL);
	}
	
	public boolean isFailed() {
		return currentState.equals(State.COMPLETED_FAILED);
	}
	
	public boolean isSkipped() {
		return currentState.equals(State.SKIPPED);
	}

	/**
	 * COMPLETED_SUCCESSFUL, COMPLETED_FAILED and SKIPPED end a step; QUEUED and IN_PROGRESS count
	 * as in progress.
	 */
	public boolean isComplete() {
		return isSuccessful() || isFailed() || isSkipped();
	}
	
	public boolean isInProgress() {
		return !isComplete();
	}
	
	public boolean isTimedOut() {
		return collectingOutcome.equals(Outcome.TIMED_OUT) 
				|| writingOutcome.equals(Outcome.TIMED_OUT)
				|| cleanupOutcome.equals(Outcome.TIMED_OUT);
	}
	
	public Duration executionTime() {
		return between(queued, completed);
	}
	
	/**
	 * A missing start gives zero and a missing end measures to now: started 12 seconds ago with no
	 * end gives 12 seconds.
	 */
	private static Duration between(Instant start, Instant end) {
		if (start == null) {
			return Duration.ZERO;
		}
		
		if (end == null) {
			return Duration.between(start, Instant.now());
		}
		
		return Duration.between(start, end);
	}
	
	/**
	 * A skipped step never starts, so its queue time runs from queued to the skip: queued at 0 s
	 * and skipped at 4 s gives 4 seconds.
	 */
	public Duration queueTime() {
		if (isSkipped()) {
			return between(queued, completed);
		}
		return between(queued, started);
	}
	
	public Duration collectingTime() {
		return between(collectingStarted, collectingCompleted);
	}
	
	public Duration writingTime() {
		return between(writingStarted, writingCompleted);
	}
	
	public Duration cleanupTime() {
		return between(cleanupStarted, cleanupCompleted);
	}
	
	/**
	 * A skipped step never collects, so it reports no wait rather than a wait growing with the
	 * clock.
	 */
	public Duration waitingToCollectTime() {
		if (isSkipped()) {
			return Duration.ZERO;
		}
		return between(queued, collectingStarted);
	}
	
	/**
	 * A failed or timed-out collection means writing never follows, so the wait is zero instead of
	 * running to now. Before collection completes the start is null, which also gives zero.
	 */
	public Duration waitingToWriteTime() {
		if (writingWillNotStart()) {
			return Duration.ZERO;
		}
		
		return between(collectingCompleted, writingStarted);
	}
	
	private boolean writingWillNotStart() {
		return collectingOutcome.equals(Outcome.FAILED) 
				|| collectingOutcome.equals(Outcome.TIMED_OUT);
	}
	
	/**
	 * Same rule one phase later: a failed or timed-out write means cleanup never follows.
	 */
	public Duration waitingToCleanupTime() {
		if (cleanupWillNotStart()) {
			return Duration.ZERO;
		}
		
		return between(writingCompleted, cleanupStarted);
	}
	
	private boolean cleanupWillNotStart() {
		return writingOutcome.equals(Outcome.FAILED) 
				|| writingOutcome.equals(Outcome.TIMED_OUT);
	}

	public Duration pendingCompletionTime() {
		return between(cleanupCompleted, completed);
	}
	
	/**
	 * The part of the execution not spent in the three phases: 20 s total less 8 s collecting, 5 s
	 * writing and 2 s cleanup gives 5 s idle.
	 */
	public Duration idleTime() {
		return executionTime().minus(collectingTime()).minus(writingTime()).minus(cleanupTime());
	}
	
	public ExecutionTimes getExecutionTimes() {
		return new ExecutionTimes(
				executionTime(),
				queueTime(),
				collectingTime(),
				writingTime(),
				cleanupTime(),
				idleTime(),
				waitingToCollectTime(),
				waitingToWriteTime(),
				waitingToCleanupTime(),
				pendingCompletionTime());
	}
	
	public StepMetadata getStepMetadata() {
		return stepMetadata;
	}

	void setStepMetadata(StepMetadata stepMetadata) {
		this.stepMetadata = stepMetadata;
	}

	public State getCurrentState() {
		return currentState;
	}

	void setCurrentState(State currentState) {
		this.currentState = currentState;
	}

	public Instant getQueued() {
		return queued;
	}

	void setQueued(Instant queued) {
		this.queued = queued;
	}

	public Instant getStarted() {
		return started;
	}

	void setStarted(Instant started) {
		this.started = started;
	}

	public Instant getCollectingStarted() {
		return collectingStarted;
	}

	void setCollectingStarted(Instant collectingStarted) {
		this.collectingStarted = collectingStarted;
	}

	public Instant getCollectingCompleted() {
		return collectingCompleted;
	}

	void setCollectingCompleted(Instant collectingCompleted) {
		this.collectingCompleted = collectingCompleted;
	}

	public Instant getWritingStarted() {
		return writingStarted;
	}

	void setWritingStarted(Instant writingStarted) {
		this.writingStarted = writingStarted;
	}

	public Instant getWritingCompleted() {
		return writingCompleted;
	}

	void setWritingCompleted(Instant writingCompleted) {
		this.writingCompleted = writingCompleted;
	}

	public Instant getCleanupStarted() {
		return cleanupStarted;
	}

	void setCleanupStarted(Instant cleanupStarted) {
		this.cleanupStarted = cleanupStarted;
	}

	public Instant getCleanupCompleted() {
		return cleanupCompleted;
	}

	void setCleanupCompleted(Instant cleanupCompleted) {
		this.cleanupCompleted = cleanupCompleted;
	}

	public Instant getCompleted() {
		return completed;
	}

	void setCompleted(Instant completed) {
		this.completed = completed;
	}

	public Outcome getCollectingOutcome() {
		return collectingOutcome;
	}

	void setCollectingOutcome(Outcome collectingOutcome) {
		this.collectingOutcome = collectingOutcome;
	}

	public Outcome getWritingOutcome() {
		return writingOutcome;
	}

	void setWritingOutcome(Outcome writingOutcome) {
		this.writingOutcome = writingOutcome;
	}

	public Outcome getCleanupOutcome() {
		return cleanupOutcome;
	}

	void setCleanupOutcome(Outcome cleanupOutcome) {
		this.cleanupOutcome = cleanupOutcome;
	}

	/**
	 * Translation keys are the prefix plus the constant name, e.g.
	 * LOG_COLLECTION_STEP_EXECUTION_STATE_SKIPPED.
	 */
	public static enum State implements Translatable {
		QUEUED, IN_PROGRESS, COMPLETED_SUCCESSFUL, COMPLETED_FAILED, SKIPPED;
		
		@Override
		public String getTranslationKey() {
			return "LOG_COLLECTION_STEP_EXECUTION_STATE_" + this.name();
		}
	};

	public static enum Outcome implements Translatable {
		NOT_STARTED, IN_PROGRESS, SUCCESSFUL, FAILED, TIMED_OUT;
		
		@Override
		public String getTranslationKey() {
			return "LOG_COLLECTION_STEP_EXECUTION_OUTCOME_" + this.name();
		}
	};
}

/*
 * Carries one step execution to the API as plain data: the step name, its current state with a
 * translated label, execution times, per-phase outcomes with labels, and per-phase timestamps in
 * epoch milliseconds. StepExecutionResourceAssembler fills every field through the setters. The
 * class holds no logic of its own. The two nested classes group the outcome and timestamp data for
 * the collecting, writing and cleanup phases.
 */
package com.ibm.storage.protectplus.api.log.resource.collection.step;

import com.ibm.storage.protectplus.api.log.resource.collection.ExecutionTimesResource;
import com.ibm.storage.protectplus.service.log.collect.service.domain.step.StepExecution;

public class StepExecutionResource
 {
	private String stepName;
	/**
	 * The raw enum is kept next to its translated label, so clients can match on the state and
	 * still show text.
	 */
	private StepExecution.State currentState;
	/**
	 * Set from the translator's output for currentState. Nothing here keeps the two in step, so a
	 * caller that changes one should also change the other.
	 */
	private String currentStateDisplayName;
    /**
     * Built by ExecutionTimesResourceAssembler from the domain object's execution times.
     */
    private ExecutionTimesResource executionTimes;
    private OutcomesResource outcomes;
    /**
     * Null until the assembler sets it, which it does on every create call.
     */
    private TimestampsResource timestamps;

	public String getStepName() {
		return stepName;
	}

	public void setStepName(String stepName) {
		this.stepName = stepName;
	}

	public StepExecution.State getCurrentState() {
		return currentState;
	}

	public void setCurrentState(StepExecution.State currentState) {
		this.currentState = currentState;
	}

	public String getCurrentStateDisplayName() {
		return currentStateDisplayName;
	}

	public void setCurrentStateDisplayName(String currentStateDisplayName) {
		this.currentStateDisplayName = currentStateDisplayName;
	}

	public ExecutionTimesResource getExecutionTimes() {
		return executionTimes;
	}

	public void setExecutionTimes(ExecutionTimesResource executionTimes) {
		this.executionTimes = executionTimes;
	}

	public OutcomesResource getOutcomes() {
		return outcomes;
	}

	public void setOutcomes(OutcomesResource outcomes) {
		this.outcomes = outcomes;
	}

	public TimestampsResource getTimestamps() {
		return timestamps;
	}
	
	/**
	 * The parameter name differs from the field, but it assigns the same timestamps field that
	 * getTimestamps returns.
	 */
	public void setTimestamps(TimestampsResource timestampsResource) {
		this.timestamps = timestampsResource;
	}

	/**
	 * Pairs each of the three phases (collecting, writing, cleanup) with its raw Outcome and a
	 * display name. The assembler fills the display names with the translator's output for the
	 * same Outcome values.
	 */
	public static class OutcomesResource {
        /**
         * Taken as is from StepExecution.getCollectingOutcome, and may be null if the domain
         * object returns null.
         */
        private StepExecution.Outcome collecting;
        private StepExecution.Outcome writing;
        private StepExecution.Outcome cleanup;
        /**
         * The translated form of collecting, set in the same assembler pass.
         */
        private String collectingDisplayName;
        private String writingDisplayName;
        private String cleanupDisplayName;
		public StepExecution.Outcome getCollecting() {
			return collecting;
		}
		public void setCollecting(StepExecution.Outcome collecting) {
			this.collecting = collecting;
		}
		public StepExecution.Outcome getWriting() {
			return writing;
		}
		public void setWriting(StepExecution.Outcome writing) {
			this.writing = writing;
		}
		public StepExecution.Outcome getCleanup() {
			return cleanup;
		}
		public void setCleanup(StepExecution.Outcome cleanup) {
			this.cleanup = cleanup;
		}
		public String getCollectingDisplayName() {
			return collectingDisplayName;
		}
		public void setCollectingDisplayName(String collectingDisplayName) {
			this.collectingDisplayName = collectingDisplayName;
		}
		public String getWritingDisplayName() {
			return writingDisplayName;
		}
		public void setWritingDisplayName(String writingDisplayName) {
			this.writingDisplayName = writingDisplayName;
		}
		public String getCleanupDisplayName() {
			return cleanupDisplayName;
		}
		public void setCleanupDisplayName(String cleanupDisplayName) {
			this.cleanupDisplayName = cleanupDisplayName;
		}
    }
    
    /**
     * Boxed Long fields let null mean "this instant was never recorded". The assembler sets each
     * field from an Instant through toEpochMilli, so an Instant 1.5 seconds after the epoch is
     * stored as 1500.
     */
    public static class TimestampsResource {
        /**
         * Milliseconds since the epoch, or null when the execution has no queued instant.
         */
        private Long queued;
        private Long started;
        /**
         * The six fields from here through cleanupCompleted bracket the three phases in pairs.
         * Each stays null independently if that phase's instant is absent.
         */
        private Long collectingStarted;
        private Long collectingCompleted;
        private Long writingStarted;
        private Long writingCompleted;
        private Long cleanupStarted;
        private Long cleanupCompleted;
        /**
         * Stored separately from started. The span between them can be worked out by subtraction
         * when both are non-null.
         */
        private Long completed;

		public Long getQueued() {
			return queued;
		}

		public void setQueued(Long queued) {
			this.queued = queued;
		}

		public Long getStarted() {
			return started;
		}

		public void setStarted(Long started) {
			this.started = started;
		}

		public Long getCollectingStarted() {
			return collectingStarted;
		}

		public void setCollectingStarted(Long collectingStarted) {
			this.collectingStarted = collectingStarted;
		}

		public Long getCollectingCompleted() {
			return collectingCompleted;
		}

		public void setCollectingCompleted(Long collectingCompleted) {
			this.collectingCompleted = collectingCompleted;
		}

		public Long getWritingStarted() {
			return writingStarted;
		}

		public void setWritingStarted(Long writingStarted) {
			this.writingStarted = writingStarted;
		}

		public Long getWritingCompleted() {
			return writingCompleted;
		}

		public void setWritingCompleted(Long writingCompleted) {
			this.writingCompleted = writingCompleted;
		}

		public Long getCleanupStarted() {
			return cleanupStarted;
		}

		public void setCleanupStarted(Long cleanupStarted) {
			this.cleanupStarted = cleanupStarted;
		}

		public Long getCleanupCompleted() {
			return cleanupCompleted;
		}

		public void setCleanupCompleted(Long cleanupCompleted) {
			this.cleanupCompleted = cleanupCompleted;
		}

		public Long getCompleted() {
			return completed;
		}

		public void setCompleted(Long completed) {
			this.completed = completed;
		}
    }
}

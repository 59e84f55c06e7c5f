/*
 * Holds six separate step counts as long fields. Each getter and setter reads or writes only its
 * own field, so any relation between the counts is left to whoever fills them.
 */
package com.ibm.storage.protectplus.api.log.resource.collection.step;

/**
 * Per-state step counts of a collection, as filled by StepStatesResourceAssembler.
 */
public class StepStatesResource {

	/**
	 * Counts start at zero, so a state whose setter is never called reads as zero.
	 */
	private long inProgress;
	private long completed;
	private long successful;
	private long failed;
	private long timedOut;
	private long skipped;

	public long getInProgress() {
		return inProgress;
	}

	public void setInProgress(long inProgress) {
		this.inProgress = inProgress;
	}

	public long getCompleted() {
		return completed;
	}

	public void setCompleted(long completed) {
		this.completed = completed;
	}

	public long getSuccessful() {
		return successful;
	}

	public void setSuccessful(long successful) {
		this.successful = successful;
	}

	public long getFailed() {
		return failed;
	}

	public void setFailed(long failed) {
		this.failed = failed;
	}

	public long getTimedOut() {
		return timedOut;
	}

	public void setTimedOut(long timedOut) {
		this.timedOut = timedOut;
	}

	public long getSkipped() {
		return skipped;
	}

	public void setSkipped(long skipped) {
		this.skipped = skipped;
	}
}

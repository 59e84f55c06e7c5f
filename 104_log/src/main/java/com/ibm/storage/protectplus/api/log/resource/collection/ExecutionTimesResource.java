/*
 * Carries ten per-phase duration totals for a log collection so they can be serialized in
 * responses. ExecutionTimesResourceAssembler fills them in milliseconds.
 */
package com.ibm.storage.protectplus.api.log.resource.collection;

public class ExecutionTimesResource {

	/**
	 * The fields are boxed Long, so a resource built without the assembler leaves them null rather
	 * than 0.
	 */
	private Long total;
	private Long queued;
	private Long collecting;
	private Long writing;
	private Long cleaningUp;
	private Long idle;

	/**
	 * These three fields are filled from the matching total waiting times of ExecutionTimes and
	 * are kept apart from the phase times above.
	 */
	private Long waitingToCollect;
	private Long waitingToWrite;
	private Long waitingToCleanup;

	/**
	 * Filled from the total pending-completion time, converted to milliseconds.
	 */
	private Long pendingCompletion;

	public Long getTotal() {
		return total;
	}

	public void setTotal(Long total) {
		this.total = total;
	}

	public Long getQueued() {
		return queued;
	}

	public void setQueued(Long queued) {
		this.queued = queued;
	}

	public Long getCollecting() {
		return collecting;
	}

	public void setCollecting(Long collecting) {
		this.collecting = collecting;
	}

	public Long getWriting() {
		return writing;
	}

	public void setWriting(Long writing) {
		this.writing = writing;
	}

	public Long getCleaningUp() {
		return cleaningUp;
	}

	public void setCleaningUp(Long cleaningUp) {
		this.cleaningUp = cleaningUp;
	}

	public Long getIdle() {
		return idle;
	}

	public void setIdle(Long idle) {
		this.idle = idle;
	}

	public Long getWaitingToCollect() {
		return waitingToCollect;
	}

	public void setWaitingToCollect(Long waitingToCollect) {
		this.waitingToCollect = waitingToCollect;
	}

	public Long getWaitingToWrite() {
		return waitingToWrite;
	}

	public void setWaitingToWrite(Long waitingToWrite) {
		this.waitingToWrite = waitingToWrite;
	}

	public Long getWaitingToCleanup() {
		return waitingToCleanup;
	}

	public void setWaitingToCleanup(Long waitingToCleanup) {
		this.waitingToCleanup = waitingToCleanup;
	}

	public Long getPendingCompletion() {
		return pendingCompletion;
	}

	public void setPendingCompletion(Long pendingCompletion) {
		this.pendingCompletion = pendingCompletion;
	}
}

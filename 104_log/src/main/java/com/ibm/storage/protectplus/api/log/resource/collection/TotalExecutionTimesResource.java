/*
 * Holds four whole-collection durations in milliseconds, filled by
 * TotalExecutionTimesResourceAssembler.
 */
package com.ibm.storage.protectplus.api.log.resource.collection;

public class TotalExecutionTimesResource {

	private long total;

	private long queuing;

	private long waitingToStart;

	private long running;

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public long getWaitingToStart() {
		return waitingToStart;
	}

	public void setWaitingToStart(long waitingToStart) {
		this.waitingToStart = waitingToStart;
	}

	public long getRunning() {
		return running;
	}

	public void setRunning(long running) {
		this.running = running;
	}

	public void setQueuing(long queuing) {
		this.queuing = queuing;
	}

	/**
	 * queuing is a primitive long but is returned boxed. setQueuing has long and Long overloads,
	 * and passing a null Long throws NullPointerException on unboxing.
	 */
	public Long getQueuing() {
		return queuing;
	}

	public void setQueuing(Long queuing) {
		this.queuing = queuing;
	}
}

/*
 * Holds the API view of a group of steps: a total count, a per-state breakdown and the summed
 * execution times.
 */
package com.ibm.storage.protectplus.api.log.resource.collection.step;

import com.ibm.storage.protectplus.api.log.resource.collection.ExecutionTimesResource;

public class StepSummaryResource 
{
	/**
	 * A primitive long, so an unset total reads as 0 rather than null.
	 */
	private long total;
	private StepStatesResource states;
	/**
	 * The field name's spelling is matched by the getter and setter, and by StepSummary's own
	 * getter.
	 */
	private ExecutionTimesResource cumulativeExecutonTimes;

	public long getTotal() {
		return total;
	}
	public void setTotal(long total) {
		this.total = total;
	}

	public StepStatesResource getStates() {
		return states;
	}
	public void setStates(StepStatesResource states) {
		this.states = states;
	}

	public ExecutionTimesResource getCumulativeExecutonTimes() {
		return cumulativeExecutonTimes;
	}
	public void setCumulativeExecutonTimes(ExecutionTimesResource executonTimes) {
		this.cumulativeExecutonTimes = executonTimes;
	}
}

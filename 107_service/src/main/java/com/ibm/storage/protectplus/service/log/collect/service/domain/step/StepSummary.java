/*
 * Bundles the result of one StepSummaryCalculator.calculate call: the number of executions given,
 * their state counts, and the ExecutionTimes from ExecutionTimeAccumulator.compute, all fixed at
 * construction.
 */
package com.ibm.storage.protectplus.service.log.collect.service.domain.step;

import com.ibm.storage.protectplus.service.log.collect.service.domain.ExecutionTimes;

public class StepSummary {

    private final long total;
    private final StepStates states;
    private final ExecutionTimes cumulativeExecutonTimes;

    public StepSummary(long total, StepStates states, ExecutionTimes cumulativeExecutonTimes) {
        this.total = total;
        this.states = states;
        this.cumulativeExecutonTimes = cumulativeExecutonTimes;
    }

    public long getTotal() {
        return total;
    }

    public StepStates getStates() {
        return states;
    }

    public ExecutionTimes getCumulativeExecutonTimes() {
        return cumulativeExecutonTimes;
    }
}

/*
 * Summarises a collection of step executions by feeding each one to two injected accumulators, one
 * for states and one for execution times, then reading both results back into a StepSummary.
 */
package com.ibm.storage.protectplus.service.log.collect.service.domain.step;

import com.ibm.storage.protectplus.service.log.collect.service.domain.ExecutionTimes;

import java.util.Collection;
import java.util.Objects;

public class StepSummaryCalculator {

    private final StepStateAccumulator stateAccumulator;
    private final ExecutionTimeAccumulator executionTimeAccumulator;

    public StepSummaryCalculator(StepStateAccumulator stateAccumulator,
            ExecutionTimeAccumulator executionTimeAccumulator) {
        this.stateAccumulator = Objects.requireNonNull(stateAccumulator);
        this.executionTimeAccumulator = Objects.requireNonNull(executionTimeAccumulator);
    }

    /**
     * Both accumulators keep their values between calls and nothing here resets them, while total
     * is only the size of this collection. An empty collection gives total 0 and whatever the
     * accumulators already hold.
     */
    public StepSummary calculate(Collection<StepExecution> executions) {
        for (StepExecution execution : executions) {
            stateAccumulator.add(execution);
            executionTimeAccumulator.add(execution);
        }
        long total = executions.size();
        StepStates states = stateAccumulator.compute();
        ExecutionTimes cumulativeExecutionTimes = executionTimeAccumulator.compute();
        return new StepSummary(total, states, cumulativeExecutionTimes);
    }
}

/*
 * Tallies step executions into six state counters, one add call per execution, and compute then
 * turns the running totals into an immutable StepStates.
 */
package com.ibm.storage.protectplus.service.log.collect.service.domain.step;

public class StepStateAccumulator {

    private long inProgress = 0L;
    private long completed = 0L;
    private long successful = 0L;
    private long failed = 0L;
    private long timedOut = 0L;
    private long skipped = 0L;

    /**
     * The six checks are separate ifs, not else-if. An execution for which several predicates
     * hold, say complete and failed, raises each matching counter.
     */
    public void add(StepExecution execution) {
        if (execution.isInProgress()) {
            inProgress++;
        }
        if (execution.isComplete()) {
            completed++;
        }
        if (execution.isSuccessful()) {
            successful++;
        }
        if (execution.isFailed()) {
            failed++;
        }
        if (execution.isTimedOut()) {
            timedOut++;
        }
        if (execution.isSkipped()) {
            skipped++;
        }
    }

    public StepStates compute() {
        return new StepStates(inProgress, completed, successful, failed, timedOut, skipped);
    }
}

/*
 * Carries a step's collected logs from the collect stage to the write stage, along with its
 * transaction and metadata. All three are fixed at construction and none is checked for null.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables;

import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.step.CollectedLogs;
import com.catalogic.ecx.log.collect.step.StepMetadata;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Transaction;

public class CollectedStep<C extends Context> implements ProcessableStep {

    private final Transaction transaction;
    private final StepMetadata stepMetadata;
    /**
     * These are the logs the step's collector gathered; Write reads them through getCollectedLogs
     * and hands the same object on to WrittenStep.
     */
    private final CollectedLogs<C> logs;

    public CollectedStep(final Transaction transaction, final StepMetadata stepMetadata, final CollectedLogs<C> logs) {
        this.transaction = transaction;
        this.stepMetadata = stepMetadata;
        this.logs = logs;
    }

    @Override
    public Transaction getTransaction() {
        return transaction;
    }

    @Override
    public StepMetadata getStepMetadata() {
        return stepMetadata;
    }

    public CollectedLogs<C> getCollectedLogs() {
        return logs;
    }

}

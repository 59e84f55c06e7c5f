/*
 * State after the write stage. It still holds the collected logs so the cleanup stage can call
 * cleanup on them, and it keeps the transaction and metadata passed through from earlier states.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables;

import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.step.CollectedLogs;
import com.catalogic.ecx.log.collect.step.StepMetadata;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Transaction;

public class WrittenStep<C extends Context> implements ProcessableStep {

    private final Transaction transaction;
    private final StepMetadata stepMetadata;
    private final CollectedLogs<C> logs;

    public WrittenStep(final Transaction transaction, final StepMetadata stepMetadata, final CollectedLogs<C> logs) {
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

    public void cleanup(C context) {
        // This delegates to the logs; CleanUp calls it before building the CleanedUpStep.
        logs.cleanup(context);
    }

    public String getStepName() {
        // This throws NullPointerException if the step was built with null metadata.
        return stepMetadata.getName();
    }

}

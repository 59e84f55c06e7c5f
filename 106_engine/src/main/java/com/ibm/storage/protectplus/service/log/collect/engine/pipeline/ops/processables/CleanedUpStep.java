/*
 * Result of a step that finished: it keeps only the transaction and metadata, since its logs have
 * already been written and cleaned up.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables;

import com.catalogic.ecx.log.collect.step.StepMetadata;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Transaction;

public class CleanedUpStep implements ProcessableStep {

    private final Transaction transaction;
    private final StepMetadata stepMetadata;

    /**
     * Both fields are final and are not checked for null.
     */
    public CleanedUpStep(final Transaction transaction, final StepMetadata stepMetadata) {
        this.transaction = transaction;
        this.stepMetadata = stepMetadata;
    }

    @Override
    public Transaction getTransaction() {
        return transaction;
    }

    @Override
    public StepMetadata getStepMetadata() {
        return stepMetadata;
    }

}

/*
 * Records a step that failed in some operation: its transaction, the thrown error, the operation
 * that threw it and the step's metadata. The fields are final and are meant for a failure sink to
 * consume.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables;

import com.catalogic.ecx.log.collect.step.StepMetadata;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Transaction;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async.Operation;

public class FailedOperation implements ProcessableStep {

    private final Transaction transaction;
    private final Throwable error;
    /**
     * Wildcard types let any operation in the chain be recorded as the source, whatever its
     * context, input and output types.
     */
    private final Operation<?, ?, ?> source;
    private final StepMetadata stepMetadata;

    public FailedOperation(final Transaction transaction, final Throwable error, final Operation<?, ?, ?> source,
            final StepMetadata stepMetadata) {
        this.transaction = transaction;
        this.error = error;
        this.source = source;
        this.stepMetadata = stepMetadata;
    }

    @Override
    public Transaction getTransaction() {
        return transaction;
    }

    public Throwable getError() {
        return error;
    }

    public Operation<?, ?, ?> getSource() {
        return source;
    }

    @Override
    public StepMetadata getStepMetadata() {
        return stepMetadata;
    }
}

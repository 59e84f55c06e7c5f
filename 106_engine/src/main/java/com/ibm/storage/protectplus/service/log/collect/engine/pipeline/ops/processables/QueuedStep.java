/*
 * First state of a step. It pairs the step's metadata with the collector that gathers its logs,
 * and creates the transaction that later states carry forward unchanged.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables;

import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.step.CollectedLogs;
import com.catalogic.ecx.log.collect.step.StepMetadata;
import com.catalogic.ecx.log.collect.step.collector.Collector;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Transaction;

public class QueuedStep<C extends Context> implements ProcessableStep {

    private final Transaction transaction;
    private final StepMetadata metadata;
    private final Collector<C> collector;

    public QueuedStep(StepMetadata metadata, Collector<C> collector) {
        // The transaction is named from the metadata, so null metadata makes construction throw
        // NullPointerException.
        this.transaction = Transaction.withName(metadata.getName());
        this.metadata = metadata;
        this.collector = collector;
    }

    @Override
    public Transaction getTransaction() {
        return transaction;
    }

    public CollectedLogs<C> collect(C context) {
        // The Collect operation calls this; whatever the collector returns becomes the
        // CollectedStep's logs.
        return collector.collect(context);
    }

    @Override
    public StepMetadata getStepMetadata() {
        return metadata;
    }

}

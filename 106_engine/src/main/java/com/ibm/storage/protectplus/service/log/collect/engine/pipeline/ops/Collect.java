/*
 * First stage of the chain. It asks a queued step's collector for logs using the context, then
 * wraps them with the step's transaction and metadata into a step ready for writing.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops;

import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.step.CollectedLogs;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async.Operation;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.CollectedStep;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.QueuedStep;

import java.util.Objects;

public class Collect<C extends Context> implements Operation<C, QueuedStep<C>, CollectedStep<C>> {

    @Override
    public String getName() {
        return "Collect";
    }

    @Override
    public CollectedStep<C> process(C context, QueuedStep<C> input) throws Exception {
        Objects.requireNonNull(context);
        Objects.requireNonNull(input);

        // Any exception from the collector leaves process, so no CollectedStep is built for this
        // step.
        CollectedLogs<C> logs = input.collect(context);

        return new CollectedStep<>(input.getTransaction(), input.getStepMetadata(), logs);
    }
}

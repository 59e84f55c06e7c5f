/*
 * Middle stage of the chain. It hands a collected step's logs, as a list, to the bundle writer,
 * then passes the same logs on so the cleanup stage can release them.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops;

import com.catalogic.ecx.log.collect.bundle.LogBundleWriter;
import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.step.CollectedLogs;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async.Operation;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.CollectedStep;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.WrittenStep;

import java.util.Objects;

public class Write<C extends Context> implements Operation<C, CollectedStep<C>, WrittenStep<C>> {

    /**
     * One writer instance receives the logs of every step this operation processes.
     */
    private final LogBundleWriter writer;

    public Write(final LogBundleWriter writer) {
        this.writer = Objects.requireNonNull(writer);
    }

    @Override
    public String getName() {
        return "Write";
    }

    @Override
    public WrittenStep<C> process(final C context, final CollectedStep<C> input) throws Exception {
        Objects.requireNonNull(context);
        Objects.requireNonNull(input);

        CollectedLogs<C> collectedLogs = input.getCollectedLogs();
        // The write happens before the next step is built; if it throws, this operation does not
        // pass the logs on for cleanup.
        writer.write(collectedLogs.toList());

        return new WrittenStep<>(input.getTransaction(), input.getStepMetadata(), collectedLogs);
    }

}

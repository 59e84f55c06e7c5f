/*
 * Builds the three asynchronous pipes of a collection, collector, writer and cleaner, each
 * wrapping one operation (Collect, Write or CleanUp) in an AsynchronousPipeContext. Each pipe
 * takes its operator count and execution timeout from its own section of the engine configuration,
 * while the thread-pool size is the same fixed constant for all three. Callers must build the
 * pipes downstream first, because the writer needs the cleaner and the collector needs the writer.
 * All three report failures to the failure sink they are given.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.async;

import com.catalogic.ecx.log.collect.bundle.LogBundleWriter;
import com.catalogic.ecx.log.collect.context.Context;
import com.ibm.storage.protectplus.service.log.collect.engine.async.pipes.AsynchronousCleanerPipe;
import com.ibm.storage.protectplus.service.log.collect.engine.async.pipes.AsynchronousCollectorPipe;
import com.ibm.storage.protectplus.service.log.collect.engine.async.pipes.AsynchronousWriterPipe;
import com.ibm.storage.protectplus.service.log.collect.engine.config.LogCollectionEngineConfiguration;
import com.ibm.storage.protectplus.service.log.collect.engine.config.LogCollectionEngineOperatorConfiguration;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Sink;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async.AsynchronousPipeContext;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async.Operation;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.CleanUp;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.Collect;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.Write;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.FailedOperation;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.ProcessableStep;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes.CleanerPipe;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes.CollectorPipe;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes.FailureSink;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes.LogCollectionPipeFactory;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes.SuccessSink;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes.WriterPipe;

import java.util.Objects;

/**
 * Log-collection-engine factory for the asynchronous {@link Pipeline}
 * implementations of the various steps.
 *
 * @see AsynchronousLogCollectionEngine
 * @param <C> The type of the execution context.
 */
public class AsynchronousLogCollectionEnginePipeFactory<C extends Context>
        implements LogCollectionPipeFactory<C> {
    /**
     * Passed unchanged as the first argument of every AsynchronousPipeContext; it does not come
     * from the configuration, so changing it affects all three pipes at once.
     */
    private static final int THREAD_POOL_SIZE = 20;
    /**
     * Supplies a separate operator configuration for each pipe type, read once per create call.
     */
    private final LogCollectionEngineConfiguration config;

    public AsynchronousLogCollectionEnginePipeFactory(LogCollectionEngineConfiguration config) {
        this.config = Objects.requireNonNull(config);
    }

    @Override
    public CollectorPipe<C> createCollectorPipe(C context, WriterPipe<C> writer, FailureSink failureSink) {
        // Only the collector section of the configuration applies to this pipe; the writer and
        // cleaner sections are read in their own methods.
        LogCollectionEngineOperatorConfiguration collectorConfig = config.getCollectorConfiguration();
        return new AsynchronousCollectorPipe<>(context(context,
                collectorConfig,
                new Collect<>(),
                writer,
                failureSink));
    }

    /**
     * The shared generic parameters tie the operation's output type O to the element type of the
     * next sink, so a mismatched pipe chain fails to compile instead of failing at run time.
     */
    private static <C extends Context, I extends ProcessableStep, O extends ProcessableStep> AsynchronousPipeContext<C, I, O> context(
            C context, LogCollectionEngineOperatorConfiguration config, Operation<C, I, O> operation, Sink<O> next,
            Sink<FailedOperation> failureSink) {
        // Argument order is pool size, operator count, then timeout in seconds, followed by the
        // context, the operation, the downstream sink and the failure sink.
        return new AsynchronousPipeContext<>(THREAD_POOL_SIZE,
                config.getOperatorCount(),
                config.getExecutionTimeoutInSeconds(),
                context,
                operation,
                next,
                failureSink);
    }

    @Override
    public WriterPipe<C> createWriterPipe(C context, LogBundleWriter writer,
            CleanerPipe<C> cleaner, FailureSink failureSink) {
        LogCollectionEngineOperatorConfiguration writerConfig = config.getWriterConfiguration();
        // The bundle writer is wrapped in the Write operation, so every writer pipe built from the
        // same writer shares it.
        return new AsynchronousWriterPipe<>(context(context,
                writerConfig,
                new Write<>(writer),
                cleaner,
                failureSink));
    }

    @Override
    public CleanerPipe<C> createCleanerPipe(C context, SuccessSink successSink, FailureSink failureSink) {
        LogCollectionEngineOperatorConfiguration cleanerConfig = config.getCleanerConfiguration();
        // The success sink is the cleaner's downstream, which makes clean-up the last stage before
        // a step counts as successful.
        return new AsynchronousCleanerPipe<>(context(context,
                cleanerConfig,
                new CleanUp<>(),
                successSink,
                failureSink));
    }

}

/*
 * Holds the configuration of one asynchronous pipe: thread count, operator count, per-operation
 * timeout, the C value, the operation and both sinks. It also builds operators from that
 * configuration. Every operator it creates shares the operation and sinks, but gets its own
 * operator context, and so its own id and running flag, around the queue passed in.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async;

import com.catalogic.ecx.log.collect.context.Context;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Sink;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.FailedOperation;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.ProcessableStep;
import com.syncsort.dp.xsb.commons.utility.InputUtils;

import java.util.Objects;
import java.util.concurrent.BlockingQueue;

public class AsynchronousPipeContext<C extends Context, I extends ProcessableStep, O extends ProcessableStep> {
  private final int threadPoolSize;
  private final int operatorCount;
  private final long executionTimeoutInSeconds;
  private final C context;
  private final Operation<C, I, O> operation;
  private final Sink<O> sink;
  private final Sink<FailedOperation> failureSink;

  public AsynchronousPipeContext(int threadPoolSize,
                                 int operatorCount,
                                 long executionTimeoutInSeconds,
                                 C context,
                                 Operation<C, I, O> operation,
                                 Sink<O> sink,
                                 Sink<FailedOperation> failureSink) {
    // Both counts, the operation and the sinks are checked here. The timeout is checked only when
    // an operator context is built, and the C value is not checked.
    InputUtils.requirePositive(operatorCount);
    InputUtils.requirePositive(threadPoolSize);
    Objects.requireNonNull(operation);
    Objects.requireNonNull(sink);
    Objects.requireNonNull(failureSink);
    this.threadPoolSize = threadPoolSize;
    this.operatorCount = operatorCount;
    this.executionTimeoutInSeconds = executionTimeoutInSeconds;
    this.context = context;
    this.operation = operation;
    this.sink = sink;
    this.failureSink = failureSink;
  }

  public int getThreadPoolSize() {
    return this.threadPoolSize;
  }

  public int getOperatorCount() {
    return operatorCount;
  }

  public long getExecutionTimeoutInSeconds() {
    return executionTimeoutInSeconds;
  }

  public C getContext() {
    return this.context;
  }

  /**
   * The caller supplies the queue, so operators created with the same queue compete for its items.
   */
  public AsynchronousOperator<C, I, O> createOperator(BlockingQueue<I> inputQueue) {
    return new AsynchronousOperator<>(
        new AsynchronousOperatorContext<>(
            inputQueue,
            this.sink,
            this.failureSink,
            this.operation,
            this.executionTimeoutInSeconds));
  }
}

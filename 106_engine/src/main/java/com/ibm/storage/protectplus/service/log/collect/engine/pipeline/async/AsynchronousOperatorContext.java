/*
 * Per-operator state and plumbing: a random id, the input queue, the success and failure sinks,
 * the operation with its timeout, and a running flag. AsynchronousOperator reads inputs and
 * deposits results only through this object, and it checks the flag between inputs; stopRunning
 * clears it.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async;

import com.catalogic.ecx.log.collect.context.Context;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Sink;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.FailedOperation;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.ProcessableStep;
import com.syncsort.dp.xsb.commons.utility.InputUtils;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class AsynchronousOperatorContext<C extends Context, I extends ProcessableStep, O extends ProcessableStep> {
  private final String id;
  private final BlockingQueue<I> inputQueue;
  private final Sink<O> sink;
  private final Sink<FailedOperation> failureSink;
  private final Operation<C, I, O> operation;
  private final long executionTimeoutInSeconds;
  /**
   * Atomic so that a stop set from another thread is visible to the operator thread; starts true
   * at construction.
   */
  private AtomicBoolean isRunning;

  public AsynchronousOperatorContext(BlockingQueue<I> inputQueue,
                                     Sink<O> sink,
                                     Sink<FailedOperation> failureSink,
                                     Operation<C, I, O> operation, long executionTimeoutInSeconds) {
    // Random per context, so each operator's log prefix differs even when operators share one
    // operation.
    this.id = UUID.randomUUID().toString();
    this.inputQueue = Objects.requireNonNull(inputQueue);
    this.sink = Objects.requireNonNull(sink);
    this.failureSink = Objects.requireNonNull(failureSink);
    this.operation = Objects.requireNonNull(operation);
    // The timeout is validated here and not in the pipe context, so a bad value fails when an
    // operator is created.
    this.executionTimeoutInSeconds = InputUtils.requirePositive(executionTimeoutInSeconds);
    this.isRunning = new AtomicBoolean(true);
  }

  public OperatorLogger<I, O> generateLogger() {
    return new OperatorLogger<>(this.id, this.operation.getName());
  }

  public boolean isRunning() {
    return this.isRunning.get();
  }

  public void stopRunning() {
    this.isRunning.set(false);
  }

  /**
   * Blocks until an item arrives. Several operators take from the same queue, and each item is
   * removed by exactly one of them.
   */
  public I getNextInput() throws InterruptedException {
    return this.inputQueue.take();
  }

  public void depositInSink(O output) {
    sink.deposit(output);
  }

  public void depositInFailureSink(FailedOperation failure) {
    failureSink.deposit(failure);
  }

  public long getExecutionTimeoutInSeconds() {
    return executionTimeoutInSeconds;
  }

  public Operation<C, I, O> getOperation() {
    return operation;
  }
}

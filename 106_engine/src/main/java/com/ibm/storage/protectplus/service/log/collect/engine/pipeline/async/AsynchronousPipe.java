/*
 * Pipeline stage that fans deposited inputs out to a fixed number of operators that share one
 * unbounded queue and run on a fixed-size thread pool. The constructor builds the operators from
 * the pipe context, and start submits each one as a task bound to the context's C value. deposit
 * enqueues an item and then notifies sink listeners, and stop shuts the pool down with interrupts,
 * which ends operators blocked on the queue. Operation listeners are attached to every operator
 * built at construction.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async;

import com.catalogic.ecx.log.collect.context.Context;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Pipe;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.SinkListener;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.ProcessableStep;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public class AsynchronousPipe<C extends Context, I extends ProcessableStep, O extends ProcessableStep> implements Pipe<I, O> {
  private final ThreadPoolExecutor executor;
  private final AsynchronousPipeContext<C, I, O> context;
  private final BlockingQueue<I> inputQueue;
  private final List<AsynchronousOperator<C, I, O>> operators;
  private final List<SinkListener<? super I>> sinkListeners;

  public AsynchronousPipe(AsynchronousPipeContext<C, I, O> context) {
    this.executor = executor(context.getThreadPoolSize());
    this.context = Objects.requireNonNull(context);
    this.inputQueue = new LinkedBlockingQueue<>();
    this.operators = new CopyOnWriteArrayList<>();
    this.sinkListeners = new ArrayList<>();

    // Each operator runs a loop that lasts until it is stopped. With more operators than threads,
    // the extra tasks wait in the executor's queue; for example, 4 operators on 2 threads run only
    // 2.
    for (int i = 0; i < context.getOperatorCount(); i++) {
      this.operators.add(context.createOperator(this.inputQueue));
    }
  }

  private static ThreadPoolExecutor executor(int threadPoolSize) {
    return (ThreadPoolExecutor) Executors.newFixedThreadPool(threadPoolSize);
  }

  @Override
  public void start() {
    for (AsynchronousOperator<C, I, O> operator : this.operators) {
      this.executor.submit(new ContextualAsynchronousOpertor(this.context.getContext(), operator));
    }
  }

  @Override
  public void deposit(I processed) {
    // The item is queued before listeners are told of it, and the listeners run on the depositing
    // thread.
    this.inputQueue.add(processed);
    this.sinkListeners.forEach(listener -> listener.onDeposit(processed));
  }

  @Override
  public void stop() {
    // shutdownNow interrupts running operator threads, so an operator blocked in take gets
    // InterruptedException and clears its running flag. Tasks not yet started are not run.
    this.executor.shutdownNow();
  }

  @Override
  public void addListener(SinkListener<? super I> listener) {
    this.sinkListeners.add(listener);
  }

  @Override
  public void removeListener(SinkListener<? super I> listener) {
    this.sinkListeners.remove(listener);
  }

  /**
   * Registered on each operator, so one listener hears events from all worker threads, possibly at
   * the same time.
   */
  @Override
  public void addListener(OperationListener<? super I, ? super O> listener) {
    for (AsynchronousOperator<C, I, O> operator : this.operators) {
      operator.addListener(listener);
    }
  }

  @Override
  public void removeListener(OperationListener<? super I, ? super O> listener) {
    for (AsynchronousOperator<C, I, O> operator : this.operators) {
      operator.removeListener(listener);
    }
  }

  /**
   * Runnable adapter that binds an operator to the context value passed to its process loop.
   */
  private static class ContextualAsynchronousOpertor<C extends Context, I extends ProcessableStep, O extends ProcessableStep> implements Runnable {
    private final C context;
    private final AsynchronousOperator<C, I, O> operator;

    public ContextualAsynchronousOpertor(C context, AsynchronousOperator<C, I, O> operator) {
      this.context = context;
      this.operator = operator;
    }

    @Override
    public void run() {
      this.operator.process(context);
    }
  }
}

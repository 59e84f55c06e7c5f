/*
 * Worker loop that takes inputs from its context's queue, runs the operation on each under a
 * timeout, and routes the result. Output goes to the sink; a timeout or any exception becomes a
 * FailedOperation in the failure sink. Listeners hear onStart, then onSuccess, onTimeout or
 * onFailure, and onComplete from a finally block. The loop ends when the context's running flag is
 * cleared, including by an interrupt while waiting for input.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async;

import com.catalogic.ecx.log.collect.common.time.ExecutionTimeoutException;
import com.catalogic.ecx.log.collect.common.time.ExecutionTimer;
import com.catalogic.ecx.log.collect.context.Context;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.FailedOperation;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.ProcessableStep;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class AsynchronousOperator<C extends Context, I extends ProcessableStep, O extends ProcessableStep> {
  /**
   * Static, so one timer instance serves every operator and every thread.
   */
  private static final ExecutionTimer TIMER = new ExecutionTimer();
  private final AsynchronousOperatorContext<C, I, O> operatorContext;
  /**
   * Copy-on-write so listeners can be added or removed while an operator thread is iterating them.
   */
  private final List<OperationListener<? super I, ? super O>> listeners;
  private final OperatorLogger<I, O> logger;

  public AsynchronousOperator(AsynchronousOperatorContext<C, I, O> operatorContext) {
    this.operatorContext = Objects.requireNonNull(operatorContext);
    this.listeners = new CopyOnWriteArrayList<>();
    // The logger prefix comes from the context's random id and the operation name.
    this.logger = Objects.requireNonNull(operatorContext.generateLogger());
  }

  public void process(C context) {
    this.logger.info("Operator has started.");

    // The flag is checked only between inputs, so a stop takes effect after the current input
    // finishes or while the operator waits on the queue.
    while (this.operatorContext.isRunning()) {
      try {
        final I input = this.operatorContext.getNextInput();
        process(context, input);
      } catch (InterruptedException e) {
        this.logger.info("Operator interrupted.");
        this.operatorContext.stopRunning();
      }
    }

    this.logger.info("Operator has stopped.");
  }

  private void process(C context, I input) {
    try {
      this.logger.start(input);
      notifyListeners(listener -> listener.onStart(input));

      // Read fresh for each input from the context.
      final Operation<C, I, O> operation = this.operatorContext.getOperation();

      final ExecutionTimer.Result<O> result =
          TIMER.execute(() -> operation.process(context, input), this.operatorContext.getExecutionTimeoutInSeconds());

      final O output = result.getReturnValue();
      // Only successful runs add time to the transaction; failed and timed-out runs add nothing.
      input.getTransaction().addExecutionTime(result.getDuration());
      this.logger.success(input, result);
      notifyListeners(listener -> listener.onSuccess(input, output));
      // Deposit happens after the onSuccess listeners run. If the deposit throws, the general
      // handler then also reports the same input as a failure.
      this.operatorContext.depositInSink(output);
    } catch (ExecutionTimeoutException e) {
      this.logger.timeout(input, e);
      notifyListeners(listener -> listener.onTimeout(input));
      this.operatorContext.depositInFailureSink(new FailedOperation(input.getTransaction(), e, this.operatorContext.getOperation(), input.getStepMetadata()));
    } catch (Exception e) {
      this.logger.failure(input, e);
      notifyListeners(listener -> listener.onFailure(input, e));
      this.operatorContext.depositInFailureSink(new FailedOperation(input.getTransaction(), e, this.operatorContext.getOperation(), input.getStepMetadata()));
    } finally {
      // Runs on every path, so onComplete fires exactly once per input.
      notifyListeners(OperationListener::onComplete);
    }
  }

  public void addListener(OperationListener<? super I, ? super O> listener) {
    this.listeners.add(listener);
  }

  public void removeListener(OperationListener<? super I, ? super O> listener) {
    this.listeners.remove(listener);
  }

  private void notifyListeners(Consumer<OperationListener<? super I, ? super O>> action) {
    this.listeners.forEach(action);
  }
}

/*
 * Feeds a fixed collection of steps into the first pipe. On start it turns each step into a
 * QueuedStep holding the step's metadata and a collector the step creates for the shared context,
 * then deposits it into the sink in iteration order. All of this happens synchronously on the
 * calling thread, and stop does nothing.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.async;

import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.step.Step;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Sink;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Source;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.QueuedStep;

import java.util.Collection;

/**
 * Basic source which pipes {@link Step}s into a downstream {@link Sink} upon
 * starting.
 *
 * @param <C> The type of the execution context.
 */
public class StepSource<C extends Context> implements Source<QueuedStep<C>> {
    private final C context;
    private final Collection<? extends Step<C>> steps;
    private final Sink<QueuedStep<C>> sink;

    public StepSource(C context, Collection<? extends Step<C>> steps, Sink<QueuedStep<C>> sink) {
        this.context = context;
        this.steps = steps;
        this.sink = sink;
    }

    @Override
    public void start() {
        // Each step's collector is created just before its deposit. Calling start again creates
        // new collectors and deposits every step a second time.
        steps.stream()
                .map(s -> new QueuedStep<>(s.getMetadata(), s.createCollector(context)))
                .forEach(s -> sink.deposit(s));
    }

    @Override
    public void stop() {
        // nothing
    }

}

package com.ibm.storage.protectplus.service.log.collect.engine;

import com.catalogic.ecx.log.collect.LogCollectionResults;
import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.event.PublishableEventStream;
import com.catalogic.ecx.log.collect.step.Step;

import java.util.Collection;

/**
 * The <code>LogCollectionEngine</code> is the main interface exposed for
 * supporting log-collection via steps. When executed, it will queue each step and
 * immediately begin processing the steps. Upon starting and beginning each step,
 * the event stream is updated with the appropriate step event. Upon completing
 * (either successfully or with failure), an execution event is published in
 * the event stream.
 * <p> The details of the means and methods for accomplishing this are
 * dependent on log-collection engine implementations. This should be
 * transparent to clients of implementations of this interface.
 *
 * @param <C> The type of the execution context.
 */
public interface LogCollectionEngine<C extends Context> {
    
    /**
     * Executes the entire log-collection process on the provided {@code steps}
     * and {@code context}.
     * <p>
     * This is a blocking call.
     * 
     * @param steps The steps to run.
     * @param context The execution context of the steps.
     * @param eventStream The event stream to publish events to.
     * @return The results of the execution.
     */
	LogCollectionResults run(Collection<? extends Step<C>> steps, C context, PublishableEventStream eventStream);

}

package com.ibm.storage.protectplus.service.log.collect.engine.async.pipes;

import com.catalogic.ecx.log.collect.context.Context;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async.AsynchronousPipe;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async.AsynchronousPipeContext;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.CollectedStep;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.QueuedStep;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes.CollectorPipe;

/**
 * Simple delegating {@link AsynchronousPipe} that implements the {@link CollectorPipe}
 * abstraction using an {@link AsynchronousPipeContext}.
 *
 * @param <C> the type of the {@link Context} that is passed within processables that
 * are operated within this {@link AsynchronousPipe}
 */
public class AsynchronousCollectorPipe<C extends Context>
	extends AsynchronousPipe<C, QueuedStep<C>, CollectedStep<C>>
		implements CollectorPipe<C> {

	/*
	 * ================================================================================================================
	 * CONSTRUCTOR
	 * ================================================================================================================
	 */
	
	public AsynchronousCollectorPipe(final AsynchronousPipeContext<C, QueuedStep<C>, CollectedStep<C>> context) {
		// All behaviour comes from AsynchronousPipe. This class only fixes the types, QueuedStep
		// in and CollectedStep out, both carrying the context type, so the pipe can be used as a
		// CollectorPipe.
		super(context);
	}
	
}

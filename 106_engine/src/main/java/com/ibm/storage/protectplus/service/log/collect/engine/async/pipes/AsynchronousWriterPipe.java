package com.ibm.storage.protectplus.service.log.collect.engine.async.pipes;

import com.catalogic.ecx.log.collect.context.Context;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async.AsynchronousPipe;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async.AsynchronousPipeContext;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.CollectedStep;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.WrittenStep;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes.WriterPipe;

/**
 * Simple delegating {@link AsynchronousPipe} that implements the {@link WriterPipe}
 * abstraction using an {@link AsynchronousPipeContext}.
 *
 * @param <C> the type of the {@link Context} that is passed within processables that
 * are operated within this {@link AsynchronousPipe}
 */
public class AsynchronousWriterPipe<C extends Context>
	extends AsynchronousPipe<C, CollectedStep<C>, WrittenStep<C>>
		implements WriterPipe<C> {

	/*
	 * ================================================================================================================
	 * CONSTRUCTOR
	 * ================================================================================================================
	 */
	
	public AsynchronousWriterPipe(final AsynchronousPipeContext<C, CollectedStep<C>, WrittenStep<C>> context) {
		// All behaviour comes from AsynchronousPipe. This class only fixes the types,
		// CollectedStep in and WrittenStep out, so the pipe can be used as a WriterPipe.
		super(context);
	}

}

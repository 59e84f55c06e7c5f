package com.ibm.storage.protectplus.service.log.collect.engine.async.pipes;

import com.catalogic.ecx.log.collect.context.Context;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async.AsynchronousPipe;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async.AsynchronousPipeContext;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.CleanedUpStep;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.WrittenStep;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes.CleanerPipe;

/**
 * Simple delegating {@link AsynchronousPipe} that implements the {@link CleanerPipe}
 * abstraction using an {@link AsynchronousPipeContext}.
 *
 * @param <C> the type of the {@link Context} that is passed within processables that
 * are operated within this {@link AsynchronousPipe}
 */
public class AsynchronousCleanerPipe<C extends Context>
	extends AsynchronousPipe<C, WrittenStep<C>, CleanedUpStep>
		implements CleanerPipe<C> {

	/*
	 * ================================================================================================================
	 * CONSTRUCTOR
	 * ================================================================================================================
	 */
	
	public AsynchronousCleanerPipe(final AsynchronousPipeContext<C, WrittenStep<C>, CleanedUpStep> context) {
		// All behaviour comes from AsynchronousPipe. This class only fixes the types, WrittenStep
		// in and CleanedUpStep out, so the pipe can be used as a CleanerPipe. The output type
		// carries no context parameter.
		super(context);
	}

}

/*
 * End point for steps whose operation failed: each deposit counts down the latch once and
 * publishes a failed event for the step under the context's collection id.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.async.pipes;

import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.event.PublishableEventStream;
import com.catalogic.ecx.log.collect.event.StepEvents;
import com.ibm.storage.protectplus.service.log.collect.engine.async.StepSink;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.FailedOperation;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes.FailureSink;

import java.util.concurrent.CountDownLatch;

/**
 * {@link StepSink} implementation that is executed within the same thread of
 * the caller.
 */
public class AsynchronousFailureSink extends StepSink<FailedOperation> implements FailureSink {
	
	private final Context context;
	
	private final CountDownLatch latch;
	
	private final PublishableEventStream eventStream;
	
	public AsynchronousFailureSink(final Context context, final CountDownLatch latch, final PublishableEventStream eventStream) {
		this.context = context;
		this.latch = latch;
		this.eventStream = eventStream;
	}

	@Override
	protected void onDeposit(final FailedOperation processable) {
		// The countdown runs before the publish, so a thread waiting on the latch can resume
		// before this event reaches the stream; with a latch of count 3 shared with the success
		// sink, any three deposits across both sinks release it.
		this.latch.countDown();
		this.eventStream.publish(this.context.getCollectionId(), StepEvents.failed(processable.getStepMetadata()));
	}

}

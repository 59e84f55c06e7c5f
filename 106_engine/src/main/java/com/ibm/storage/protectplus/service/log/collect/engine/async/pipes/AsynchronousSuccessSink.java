/*
 * End point for steps that finished clean-up: each deposit counts down the latch once and
 * publishes a succeeded event for the step under the context's collection id.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.async.pipes;

import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.event.PublishableEventStream;
import com.catalogic.ecx.log.collect.event.StepEvents;
import com.ibm.storage.protectplus.service.log.collect.engine.async.StepSink;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.CleanedUpStep;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes.SuccessSink;

import java.util.concurrent.CountDownLatch;

/**
 * {@link StepSink} implementation that is executed within the same thread of
 * the caller.
 */
public class AsynchronousSuccessSink extends StepSink<CleanedUpStep> implements SuccessSink {

	private final Context context;
	
	private final CountDownLatch latch;
	
	private final PublishableEventStream eventStream;
	
	public AsynchronousSuccessSink(final Context context, final CountDownLatch latch, final PublishableEventStream eventStream) {
		this.context = context;
		this.latch = latch;
		this.eventStream = eventStream;
	}
	
	@Override
	protected void onDeposit(final CleanedUpStep processable) {
		// The latch drops before the event is published, so a waiter may wake before this success
		// event is on the stream; with a count of 2, two deposits through sinks sharing this latch
		// release it.
		this.latch.countDown();
		this.eventStream.publish(this.context.getCollectionId(), StepEvents.succeeded(processable.getStepMetadata()));
	}

}

/*
 * Reports the progress of a collection on a step by publishing a step event under the collection
 * id of the context given at construction. Start, success, failure and timeout each map to one
 * collecting, succeeded, failed or timed-out event, and onComplete publishes nothing; the methods
 * are final, so subclasses cannot change this mapping.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.async.listeners;

import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.event.PublishableEventStream;
import com.catalogic.ecx.log.collect.event.StepEvents;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async.OperationListener;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.ProcessableStep;

import java.util.Objects;

public class CollectorEventStreamListener implements OperationListener<ProcessableStep, ProcessableStep> {

	private final Context context;
	
	private final PublishableEventStream eventStream;
	
	/**
	 * Objects.requireNonNull makes a null context or stream fail with NullPointerException at
	 * construction instead of at the first published event.
	 */
	public CollectorEventStreamListener(Context context, PublishableEventStream eventStream) {
		this.context = Objects.requireNonNull(context);
		this.eventStream = Objects.requireNonNull(eventStream);
	}

	@Override
	public final void onStart(ProcessableStep input) {
		this.eventStream.publish(this.context.getCollectionId(), StepEvents.collecting(input.getStepMetadata()));
	}

	@Override
	public final void onSuccess(ProcessableStep input, ProcessableStep output) {
		// Uses the output step's metadata, the only callback that reads the output rather than the
		// input.
		this.eventStream.publish(this.context.getCollectionId(), StepEvents.collectionSucceeded(output.getStepMetadata()));
	}

	@Override
	public final void onFailure(ProcessableStep input, Throwable error) {
		this.eventStream.publish(this.context.getCollectionId(), StepEvents.collectionFailed(input.getStepMetadata()));
	}

	@Override
	public final void onTimeout(ProcessableStep input) {
		this.eventStream.publish(this.context.getCollectionId(), StepEvents.collectionTimedOut(input.getStepMetadata()));
	}

	@Override
	public final void onComplete() {
		// nothing to do
	}
	
}

package com.catalogic.ecx.log.collect.event;

/**
 * An event stream that producers publish step and execution events into.
 */
public interface PublishableEventStream extends EventStream {

    void publish(String collectionId, StepEvent event);

    void publish(String collectionId, ExecutionEvent event);
}

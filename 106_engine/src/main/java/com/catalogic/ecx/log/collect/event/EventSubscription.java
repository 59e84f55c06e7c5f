package com.catalogic.ecx.log.collect.event;

/**
 * Receives every event published for any collection on the stream it subscribed to.
 */
public interface EventSubscription {

    void onEvent(String collectionId, StepEvent event);

    void onEvent(String collectionId, ExecutionEvent event);
}

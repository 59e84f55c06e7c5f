/*
 * Passes each published step or execution event to every registered subscription, in the order
 * they were registered, on the thread that publishes it. Because the list is copy-on-write,
 * forEach walks a snapshot. A subscription added during a publish therefore gets only later
 * events.
 */
package com.ibm.storage.protectplus.service.log.collect.service.stream;

import com.catalogic.ecx.log.collect.event.EventStream;
import com.catalogic.ecx.log.collect.event.EventSubscription;
import com.catalogic.ecx.log.collect.event.ExecutionEvent;
import com.catalogic.ecx.log.collect.event.PublishableEventStream;
import com.catalogic.ecx.log.collect.event.StepEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.stereotype.Component;

@Component
public class InMemoryPublishableEventStream implements PublishableEventStream {
    private final List<EventSubscription> subscriptions = new CopyOnWriteArrayList<>();


    public void publish(String collectionId, StepEvent event) {
        // An exception thrown by one subscription stops delivery to the ones after it.
        subscriptions.forEach(s -> s.onEvent(collectionId, event));
    }

    public void publish(String collectionId, ExecutionEvent event) {
        subscriptions.forEach(s -> s.onEvent(collectionId, event));
    }

    @Override
    public EventStream subscribe(EventSubscription subscription) {
        subscriptions.add(subscription);
        // Returns this same instance.
        return this;
    }
}

package com.catalogic.ecx.log.collect.event;

/**
 * A stream of collection events that subscribers can join.
 */
public interface EventStream {

    EventStream subscribe(EventSubscription subscription);
}

package com.ibm.evo.events.producer;

import com.ibm.evo.events.ClientConsumableEvent;

import java.util.Collection;

/** Makes the status events that each poll hands out. */
public interface IEventProducer {
	Collection<? extends ClientConsumableEvent> produce();
}

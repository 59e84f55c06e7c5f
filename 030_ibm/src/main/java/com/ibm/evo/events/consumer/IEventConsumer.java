package com.ibm.evo.events.consumer;

import com.ibm.evo.events.ClientConsumableEvent;

/** Sees each event that is added to the polling manager. */
public interface IEventConsumer {
	void consume(ClientConsumableEvent event);
}

package com.ibm.evo.events;

import com.ibm.evo.app.IService;

/** Queues the events for the browsers and answers their polls. */
public interface IPollingProvider extends IService {
	PollResponse poll(long lastEventId, boolean blocking, long pid);

	void addEvent(ClientConsumableEvent cce);
}

package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.event.NIEventImpl;
import java.util.List;

/**
 * Turns the events of one resource kind into system events.
 */
public interface NISystemEventGenerator
{
	public boolean ownResourceLocally(NIEventImpl eventImpl);

	public List generateFromEvent(NIEventImpl eventImpl);
}

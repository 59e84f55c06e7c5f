/*
 * Turns incoming communications into queued events and also makes synthetic loss and unknown
 * events for the same queue. The executor hook logs each received communication and hands it to
 * the NIEventServiceImpl given to the constructor. The three notifier methods enqueue a built-in
 * event into that same service and then log a warning. Every path depends on that one service
 * reference, so it must be set before any call arrives.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.NICommunicationExecutor;
import com.ibm.storage.ess.ni.event.NIEventLostEventImpl;
import com.ibm.storage.ess.ni.event.NIUnknownEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Date;

public class NIEventExecutor extends NICommunicationExecutor
{
	private static final Logger logger = NILoggerFactory.getLogger(NIEventExecutor.class);

	private NIEventServiceImpl eventService = null;

	public NIEventExecutor(NIEventServiceImpl eventService)
	{
		this.eventService = eventService;
	}

	@Override
	public NICommunication executeImpl(NICommunication event)
	{
		// The cast to NIEvent happens before enqueueing, so a communication of any other type
		// fails here with ClassCastException and nothing is queued.
		logger.debug_general(((NIEvent)event).toString());
		eventService.enqueue((NIEvent)event);

		// The same object is returned unchanged to the executor framework once it is queued.
		return event;
	}

	public void eventLost()
	{
		// The short code passed here (1) is the only thing that tells this event apart from the
		// one connectionLost builds (6). The timestamp is taken when the loss is reported.
		NIEventLostEventImpl eventLost = new NIEventLostEventImpl(new Date(), (short) 1);
		// The event is queued before the warning is logged, so listeners can see the loss whatever
		// the logger does.
		eventService.enqueue(eventLost);
		logger.warning("Communication loss", "NIEventExecutor", "eventLost", null);
	}

	public void eventUnknown()
	{
		// This event carries no arguments, unlike the loss events, so no time or code is attached
		// to it.
		NIUnknownEventImpl eventUnknown = new NIUnknownEventImpl();
		eventService.enqueue(eventUnknown);
		logger.warning("Unknown event", "NIEventExecutor", "eventUnknown", null);
	}

	public void connectionLost()
	{
		NIEventLostEventImpl eventLost = new NIEventLostEventImpl(new Date(), (short) 6);
		eventService.enqueue(eventLost);
		logger.warning("Connection loss", "NIEventExecutor", "connectionLost", null);
	}
}

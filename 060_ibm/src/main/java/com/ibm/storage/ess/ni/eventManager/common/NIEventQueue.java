package com.ibm.storage.ess.ni.eventManager.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.NIEventLostEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

import java.util.Date;

/**
 * This class represents a Queue that contains NIEvent and NICSEvent objects to be processed
 * by the Event Session Thread.
 * A call to enqueue that would otherwise overflow the queue is trapped and an Event Lost event is instead
 * added to the queue in its place.  It is expected that notified listeners respond by performing
 * a global refresh of their data model to make sure both the Connection Agent and listener are properly synchronized.
 */
public class NIEventQueue
{
	private static final Logger logger = NILoggerFactory.getLogger(NIEventQueue.class);

	/**
	 * Both constructors pass the same capacity and reduction percentage to NIQueue.
	 */
	private static final int QUEUE_SIZE = 500;
	private static final double QUEUE_REDUCTION_PCT = 5.0;
	//object to hold the event queue
	private NIQueue eventQueue;

	/**
	 * Constructor.   Initializes the event queue object.
	 */
	public NIEventQueue()
	{
		eventQueue = new NIQueue(QUEUE_SIZE, QUEUE_REDUCTION_PCT);
	}
	
	public NIEventQueue(String diskQName)
	{
		eventQueue = new NIQueue(diskQName, QUEUE_SIZE, QUEUE_REDUCTION_PCT);
	}

	/**
	 * Enqueue an Event if the queue is not full.   If the queue is already full, dispose
	 * of any currently queued events and enqueue a special NIEvent that informs listeners
	 * that events were lost.
	 * @param curEvent
	 */
	public void enqueueEvent(NIEventImpl curEvent)
			throws NIQueueFullException
	{
		// NIQueueFullException does not escape from here; the catch below clears the queue and
		// retries with an EventLost event.
		try
		{
			//we're treating it like a fixed-length queue buffer (treating specially
			//a special EventLost Event
			eventQueue.enqueue(curEvent);
		}
		catch (NIQueueFullException qfe)
		{
			//we always drop all outstanding events if the queue is full
			logger.throwable(qfe);
			logger.error("Event queue is full... clearing queue and sending EventLostEvent");
			// Every queued event is discarded, not only the newest, since listeners refresh their
			// whole model on an EventLost event anyway.
			eventQueue.clear();
			// Goes through this method again, so if even the EventLost event does not fit, the
			// queue is cleared once more.
			enqueueEvent(new NIEventLostEventImpl(new Date(),
					(short) 4));
		}
	}

	/**
	 * Remove the first Event from the queue.
	 * @return an NIEventImpl object on the queue.
	 * @throws InterruptedException
	 */
	public NIEventImpl dequeueEvent()
			throws InterruptedException
	{
		NIEventImpl currEvent = null;

		try
		{
			currEvent = (NIEventImpl)eventQueue.dequeue();
		}
		catch (InterruptedException ie)
		{
			logger.throwable(ie);
			// Rethrown after logging so the caller still sees the interrupt.
			throw ie;
		}
		
		return currEvent;
	}

	/**
	 * Clear any objects on the queue.
	 */
	public void clearEvents()
	{
		eventQueue.clear();
	}

	/**
	 * Determine if any objects are on the queue.
	 * @return the queue's empty state
	 */
	public boolean isEmpty()
	{
		return eventQueue.isEmpty();
	}

	/**
	 * Get the number of events on the queue.
	 * @return
	 */
	public int getSize()
	{
		return eventQueue.getSize();
	}
}

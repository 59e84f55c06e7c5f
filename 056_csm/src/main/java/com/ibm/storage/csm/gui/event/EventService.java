/*
 * Delivers events to listeners on one background thread. postEvent wraps each listener with the
 * event in a parcel and appends it to a queue guarded by the queue's own monitor. The thread
 * removes parcels in FIFO order and calls eventFired outside the lock, logging any
 * RuntimeException and carrying on. The singleton starts the thread when the class loads. stop
 * shuts that thread down and discards queued parcels, and start builds a fresh thread only after a
 * stop.
 */
package com.ibm.storage.csm.gui.event;

import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;

import java.util.LinkedList;

public final class EventService
{
	private static final Logger log = LoggerFactory.getLogger("ServletLogger", EventService.class);
	private static EventPostingThread eventPoster = null;
	private static boolean stopped = false;

	private static final EventService instance = new EventService();
	private EventService()
	{
		init();
	}

	private void init()
	{
		eventPoster = new EventPostingThread();
		eventPoster.start();
		stopped = false;
	}

	public static void stop()
	{
		if (stopped) return;
		stopped = true;
		eventPoster.shutdown();
	}
	public static void start()
	{
		if (!stopped) return;
		// A new thread object is needed because a thread whose run has returned cannot be started
		// again.
		instance.init();
	}

	public static void postEvent(EventListener[] listeners, Event evt)
	{
			if (stopped) return;
			for (int i=0; i<listeners.length; i++)
			{
				eventPoster.process(new EventParcel(listeners[i], evt));
			}
	}

	private class EventPostingThread extends Thread
	{
		private LinkedList eventQueue = new LinkedList();
		private boolean timeToDie = false;

		public void run()
		{
			while (!timeToDie)
			{
				try
				{
					EventParcel ep = null;
					synchronized (eventQueue)
					{
						if (eventQueue.isEmpty())
						{
							try { eventQueue.wait(); } catch (InterruptedException ie) { }
						}
						// A wake-up from shutdown, or a spurious one, can leave the queue empty,
						// so the loop goes back to test timeToDie instead of removing.
						if (eventQueue.isEmpty()) continue;
						ep = (EventParcel)eventQueue.removeFirst();
					}
					if (timeToDie || ep == null || ep.getEventListener() == null || ep.getEvent() == null) continue;
					ep.getEventListener().eventFired(ep.getEvent());
				}
				catch (RuntimeException e)
				{
					log.error("run", "Unexpected exception encountered...", e);
				}
			}
		}

		public void process(EventParcel ep)
		{
			try
			{
				synchronized (eventQueue)
				{
					eventQueue.addLast(ep);
					eventQueue.notifyAll();
				}
			}
			catch (IllegalMonitorStateException imse) { }
		}
		public void shutdown()
		{
			// The flag is set before the notify, so the woken thread sees it at its next loop
			// test.
			timeToDie = true;
			synchronized(eventQueue)
			{
				// wake the posting thread so it can see the shutdown flag
				eventQueue.clear();
				eventQueue.notifyAll();
			}
		}
	}

	private static class EventParcel
	{
		private EventListener listener = null;
		private Event event = null;
		public EventParcel(EventListener l, Event e)
		{
			listener = l;
			event = e;
		}

		public EventListener getEventListener()
		{
			return listener;
		}

		public Event getEvent()
		{
			return event;
		}
	}

}

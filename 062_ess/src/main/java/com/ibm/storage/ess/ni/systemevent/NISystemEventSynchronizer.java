/*
 * Keeps system-event data in step with the peer HMC over message router channel 19, both sending
 * this side's changes and applying the peer's. The constructor opens the channel, picks the peer
 * address, creates a queue and starts an inner processor thread. The receiving loop in run()
 * starts only when start() is called on this thread. It reads objects from the peer and puts them
 * on the queue. The processor thread takes them off the queue and applies them to the database
 * while holding the database manager's lock. The notify methods send outgoing events, and any
 * event that fails to send is stored through logSyncFailedEvent.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventExpiredEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventSeverityChangedEvent;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventSeverityChangedEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterInputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.messageRouter.NIProcessChannelTable;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.util.NIQueue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NISystemEventSynchronizer extends Thread
{
	/**
	 * Stays null when channel 19 could neither be found nor created; both notify methods then
	 * return false without sending.
	 */
	private NIMessageRouterOutputStream mrOutputStream = null;
	private NIMessageRouterInputStream mrInputStream = null;
	private NIMessageRouterAddress mrAddress;
	private String serverName;
	/**
	 * Set true at the start of run() and cleared by shutdown() to end the receive loop.
	 */
	boolean running;
	private NISystemEventDerbyObjectDatabase dataBase;
	private NISystemEventDatabaseManager dataBaseMgr;
	private static Logger logger = NILoggerFactory
			.getLogger(NISystemEventSynchronizer.class);
	/**
	 * Hands received objects from the receive loop to the processor thread, so reading from the
	 * channel never waits on database work.
	 */
	private NIQueue queue;
	private InternalProcessorThread processorThread;

	/**
	 * Used as both the channel buffer size and the queue size.
	 */
	public static final int DEFAULT_SYSTEM_EVENT_DATABASE_MANAGER_CHANNEL_BUFFER_SIZE = 2016 + 32;

	/**
	 * dbMgr.getDataBase() must return a NISystemEventDerbyObjectDatabase, or the cast throws
	 * ClassCastException.
	 */
	NISystemEventSynchronizer(NISystemEventDatabaseManager dbMgr)
	{
		this.dataBaseMgr = dbMgr;
		this.dataBase = (NISystemEventDerbyObjectDatabase) dbMgr.getDataBase();

		NIMessageRouterChannel mrChannel = null;
		if (mrOutputStream == null)
		{
			logger.debug_general("Initializing Event Synchronizer.");
			NIMessageRouter mrInterface = NIMessageRouterFactory.getInstanceOf();
			// An existing channel 19 in the process table is reused, and one is created only when
			// none is registered.
			mrChannel = NIProcessChannelTable.getProcessChannelTable().get(19);
			if (mrChannel == null)
			{
				try
				{
					mrChannel = mrInterface.createNIMessageRouterChannel(
							DEFAULT_SYSTEM_EVENT_DATABASE_MANAGER_CHANNEL_BUFFER_SIZE,
							19);
				}
				catch (NIMessageRouterException dce)
				{
					// On failure the channel stays null, so both streams remain null while
					// construction still completes.
					logger.warning("Failed to initialize Event Synchronizer.");
					logger.throwable(dce);
				}
			}
			// Any server name other than "HMC1" gives the peer "HMC1"; for example "HMC2" maps to
			// "HMC1" and "HMC1" maps to "HMC2".
			serverName = NIMessageRouterMetaData.getEssServerName();
			if (mrChannel != null)
			{
				mrInputStream = mrChannel.getNIMessageRouterInputStream();
				mrOutputStream = mrChannel.getNIMessageRouterOutputStream();
			}
			// The peer is whichever of the two HMCs this one is not
			mrAddress = new NIMessageRouterAddress(
					19,
					(serverName.equals("HMC1") ? "HMC2"
							: "HMC1"));
		}
		this.queue = new NIQueue("SEESYNCSYSEVTEVTQ",
				DEFAULT_SYSTEM_EVENT_DATABASE_MANAGER_CHANNEL_BUFFER_SIZE, 0.0);
		// The processor thread runs from construction onward, even before the receive loop has
		// been started.
		this.processorThread = new InternalProcessorThread();
		processorThread.start();
	}

	/**
	 * Sends one event to the peer and treats only status 9 as success. An IOException becomes
	 * status -20, which counts as a failure, and the event is then stored through
	 * logSyncFailedEvent. A missing output stream returns false before any send, so nothing is
	 * stored in that case.
	 */
	boolean notifyPeerUpdateSystemEvent(NISystemEventEventImpl sysEventEvent)
	{
		NIMessageRouterReturnStatus returnStatus = null;
		try
		{
			logger.debug_general("Synchronizing System Event Event to peer: ["
					+ sysEventEvent + "]");
			if (mrOutputStream == null)
			{
				logger.error("Message router output stream failed to be initialized");
				return false;
			}
			returnStatus = mrOutputStream.send(mrAddress, sysEventEvent);
		}
		catch (IOException e)
		{
			logger.warning("Failed to send system event event to peer.");
			returnStatus = new NIMessageRouterReturnStatus(-20);
		}
		if (returnStatus.getStatus() != 9)
		{
			logSyncFailedEvent(sysEventEvent);
		}
		return (returnStatus.getStatus() == 9);
	}

	/**
	 * Sends the whole list as a single message. Because that one status decides for every element,
	 * a failure stores each event in the list separately. An empty list is still sent.
	 */
	boolean notifyPeerUpdateSystemEvents(List<NISystemEventEventImpl> seList)
	{
		for (NISystemEventEventImpl sysEventEvent : seList)
		{
			logger.debug_general("Synchronizing System Event Event to peer: ["
					+ sysEventEvent + "]");
		}
		NIMessageRouterReturnStatus returnStatus = null;
		try
		{
			if (mrOutputStream == null)
			{
				logger.error("Message router output stream failed to be initialized");
				return false;
			}
			returnStatus = mrOutputStream.send(mrAddress, seList);
		}
		catch (IOException e)
		{
			logger.warning("Failed to send system event event to peer.");
			returnStatus = new NIMessageRouterReturnStatus(-20);
		}
		if (returnStatus.getStatus() != 9)
		{
			for (NISystemEventEventImpl sysEventEvent : seList)
			{
				logSyncFailedEvent(sysEventEvent);
			}
		}
		return (returnStatus.getStatus() == 9);
	}

	/**
	 * Writes the unsent event into the database with addSystemEventEvent, as well as logging it.
	 */
	private void logSyncFailedEvent(NISystemEventEventImpl sysEventEvent)
	{
		logger.warning("Failed to Sync Peer With System Event Event: ["
				+ sysEventEvent + "]");
		this.dataBase.addSystemEventEvent(sysEventEvent);
	}

	public void run()
	{
		running = true;
		if (mrInputStream == null)
		{
			logger.error("Message router input stream failed to be initialized");
			return;
		}
		// acceptMessage is called once before the first read.
		mrInputStream.acceptMessage();
		while (running)
		{
			try
			{
				Object obj = mrInputStream.readObject();
				/*
				 * Received events are only logged here; the database updates
				 * are done by the processor thread that reads the queue.
				 */
				if (obj instanceof NISystemEventEventImpl)
				{
					logger.debug_general("Received System Event Event from Peer: ["
							+ obj + "]");

				}
				else
				{
					if (obj instanceof List<?>)
					{
						List<NIEvent> eventList = (List<NIEvent>) obj;
						for (NIEvent currEvent : eventList)
						{
							logger.debug_general("Received System Event Event from Peer: ["
									+ currEvent + "]");
						}
					}
				}
				// Every object read is queued, whatever its type. The processor thread ignores
				// objects that are neither a single event nor a List, because its event list stays
				// empty.
				queue.enqueue(obj);
			}
			catch (InterruptedException ie)
			{
				logger.error("Failed to receive system event event from peer.");
				logger.throwable(ie);
			}
			catch (NIMessageRouterException io)
			{
				logger.error("Failed to receive system event event from peer.");
				logger.throwable(io);
			}
			catch (Exception e)
			{
				// Catch any other exception so the loop keeps running.
				logger.error("Runtime Exception caught! Maybe code error!!!");
				logger.throwable(e);
			}
		}
	}

	/**
	 * Drains the queue and applies each batch of peer events to the database, one batch at a time.
	 */
	private class InternalProcessorThread extends Thread
	{
		private boolean isRunning = false;

		public InternalProcessorThread()
		{
			super("seSyncProcessorThread");
		}

		public void run()
		{
			isRunning = true;
			while (isRunning)
			{
				try
				{
					// An interrupt from shutdown() surfaces here as InterruptedException. Once it
					// is logged, the cleared isRunning flag ends the loop.
					Object obj = queue.dequeue();
					List<NIEvent> eventList = new ArrayList<NIEvent>();
					if (obj instanceof NISystemEventEventImpl)
					{
						logger.debug_general("process System Event Event from Peer: ["
								+ obj + "]");
						eventList.add((NIEvent) obj);
					}
					else
					{
						if (obj instanceof List<?>)
						{
							// The list is used as received. An element that is not an NIEvent
							// fails during iteration and is caught by the general handler.
							eventList = (List<NIEvent>) obj;
							for (NIEvent currEvent : eventList)
							{
								logger.debug_general("process System Event Event from Peer: ["
										+ currEvent + "]");
							}
						}
					}
					if (eventList.size() > 0)
					{
						// The lock covers all of processEvent, and the finally block releases it
						// even when processing throws.
						dataBaseMgr.lockDataBase();
						try
						{
							logger.debug_general("Start to process "
									+ eventList.size()
									+ " system events sent from peer.");
							this.processEvent(eventList);
						}
						finally
						{
							dataBaseMgr.unlockDataBase();
						}
					}
				}
				catch (InterruptedException ie)
				{
					logger.error("Failed to dequeue system event event.");
					logger.throwable(ie);
				}
				catch (Exception e)
				{
					// Catch any other exception so the loop keeps running.
					logger.error("Runtime Exception caught! Maybe code error!!!");
					logger.throwable(e);
				}
			}
		}

		/**
		 * Splits the batch by type and then handles created events, then expired ones, then
		 * severity changes, keeping arrival order within each group. Events of any other type are
		 * dropped without notice.
		 */
		private void processEvent(List<NIEvent> eventList)
		{
			List<NISystemEventCreatedEvent> seCreatedEventList = new ArrayList<NISystemEventCreatedEvent>();
			List<NISystemEventExpiredEvent> seExpiredEventList = new ArrayList<NISystemEventExpiredEvent>();
			List<NISystemEventSeverityChangedEvent> seSeverityChangedEventList = new ArrayList<NISystemEventSeverityChangedEvent>();
			for (NIEvent event : eventList)
			{
				if (event instanceof NISystemEventCreatedEvent)
				{
					seCreatedEventList.add((NISystemEventCreatedEvent) event);
				}
				else
				{
					if (event instanceof NISystemEventExpiredEvent)
					{
						seExpiredEventList
								.add((NISystemEventExpiredEvent) event);
					}
					else
					{
						if (event instanceof NISystemEventSeverityChangedEvent)
						{
							seSeverityChangedEventList
									.add((NISystemEventSeverityChangedEvent) event);
						}
					}
				}
			}
			if (seCreatedEventList.size() > 0)
			{
				// Old events are trimmed before the new ones are added.
				dataBaseMgr.trimSystemEvents();
				List<NISystemEventImpl> seList = new ArrayList<NISystemEventImpl>();
				for (NISystemEventCreatedEvent currEvent : seCreatedEventList)
				{
					NISystemEventImpl systemEvent = (NISystemEventImpl) ((NISystemEventCreatedEventImpl) currEvent).getSystemEvent();
					seList.add(systemEvent);
				}
				// remoldSystemEvent is given the new events before they are stored and returns
				// those that must be synchronized back to the peer.
				List<NISystemEventImpl> resycSEList = NISystemEventSynchronizer.this.dataBaseMgr.remoldSystemEvent(seList);
				dataBase.addSystemEvents(seList);
				// Resync messages are built only when dual HMCs are configured and at least one
				// event was returned.
				if (NISecurityUtil.dualHMCsConfigured() && resycSEList.size() > 0)
				{
					List<NISystemEventEventImpl> resyncSEELlist = new ArrayList<NISystemEventEventImpl>();
					for (NISystemEventImpl systemEvent : resycSEList)
					{
						// The second argument is 2 when the event's severity is 4 and 3 otherwise;
						// for example, severity 4 gives (id, 2, 4, 2).
						NISystemEventSeverityChangedEventImpl sysEventEvent = new NISystemEventSeverityChangedEventImpl(
								systemEvent.getID(), 
								systemEvent.getSeverity() == 4 ? 2 : 3,
								systemEvent.getSeverity(), 
								2);
						resyncSEELlist.add(sysEventEvent);
						// Each resync event is forwarded locally first, and then all of them are
						// sent to the peer in one message.
						dataBaseMgr.forwarder.forwardEvent(sysEventEvent);
					}
					NISystemEventSynchronizer.this.notifyPeerUpdateSystemEvents(resyncSEELlist);
				}
			}

			if (seExpiredEventList.size() > 0)
			{
				for (NISystemEventExpiredEvent currEvent : seExpiredEventList)
				{
					// One expired event can carry several IDs, and all of them are removed in a
					// single call.
					dataBase.removeSystemEvent(currEvent.getSystemEventIDs());
				}
			}
			if (seSeverityChangedEventList.size() > 0)
			{
				List<NISystemEventImpl> changedSEList = new ArrayList<NISystemEventImpl>();
				for (NISystemEventSeverityChangedEvent currEvent : seSeverityChangedEventList)
				{
					// The record passed to updateSystemEvents is built only from the new severity
					// and the event ID.
					NISystemEventImpl systemEvent = new NISystemEventImpl(0,
							(((NISystemEventSeverityChangedEvent) currEvent).getNewSeverity()));
					
					systemEvent.setID(((NISystemEventSeverityChangedEvent) currEvent).getSystemEventID());
					// True only when changedBy is 2 and the new severity is 5 or 4. For example,
					// changedBy 2 with new severity 4 gives true, and changedBy 1 with severity 5
					// gives false. The casts require the concrete Impl class.
					boolean isAutoDeactivated = ((2 == ((NISystemEventSeverityChangedEventImpl) currEvent).getChangedBy()) && 
							(((NISystemEventSeverityChangedEventImpl) currEvent).getNewSeverity() == 5 
							|| ((NISystemEventSeverityChangedEventImpl) currEvent).getNewSeverity() == 4));

					systemEvent.setAutoDeactivated(isAutoDeactivated);
					changedSEList.add(systemEvent);
				}
				dataBase.updateSystemEvents(changedSEList);
			}
		}

		void shutdown()
		{
			// The flag is cleared before the interrupt, so the loop ends as soon as the
			// interrupted dequeue returns.
			isRunning = false;
			interrupt();

		}
	}

	/**
	 * Shutdown the system event synchronizer.
	 * 
	 */
	void shutdown()
	{
		// Stops the processor thread first, then ends the receive loop. Neither thread is joined,
		// so this returns without waiting for them to finish.
		processorThread.shutdown();
		running = false;
		interrupt();
	}
}

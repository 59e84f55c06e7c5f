package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCStatusEventListener;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCStatusFailedEventListener;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCStatusFatalEventListener;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCStatusSuccessEventListener;
import com.ibm.storage.ess.ni.application.event.NIConfigurationEventListener;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.event.NIEventLostEventListener;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyEstablishEventListener;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyStatusEventListener;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyWithdrawEventListener;
import com.ibm.storage.ess.ni.application.event.NIPPRCEstablishEventListener;
import com.ibm.storage.ess.ni.application.event.NIPPRCEvent;
import com.ibm.storage.ess.ni.application.event.NIPPRCEventListener;
import com.ibm.storage.ess.ni.application.event.NIPPRCLogicalPathEventListener;
import com.ibm.storage.ess.ni.application.event.NIPPRCPhysicalPathEventListener;
import com.ibm.storage.ess.ni.application.event.NIPPRCStatusEvent;
import com.ibm.storage.ess.ni.application.event.NIPPRCStatusEventListener;
import com.ibm.storage.ess.ni.application.event.NIPPRCTerminateEventListener;
import com.ibm.storage.ess.ni.application.event.NISessionMemberActiveListener;
import com.ibm.storage.ess.ni.application.event.NISessionMemberJoinPendingListener;
import com.ibm.storage.ess.ni.application.event.NISessionMemberRemovePendingListener;
import com.ibm.storage.ess.ni.application.event.NISessionMemberRemovedListener;
import com.ibm.storage.ess.ni.application.event.NIUnknownEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NICopyServicesEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISessionEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISessionMemberEventListener;
import com.ibm.storage.ess.ni.command.event.NIEventRegistrationCommand;
import com.ibm.storage.ess.ni.communication.NICommunicationNotSupportedException;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.event.NIAsyncPPRCEventImpl;
import com.ibm.storage.ess.ni.event.NIAsyncPPRCStatusEventImpl;
import com.ibm.storage.ess.ni.event.NIAsyncPPRCStatusFailedEventImpl;
import com.ibm.storage.ess.ni.event.NIAsyncPPRCStatusFatalEventImpl;
import com.ibm.storage.ess.ni.event.NIAsyncPPRCStatusSuccessEventImpl;
import com.ibm.storage.ess.ni.event.NIConfigurationEventImpl;
import com.ibm.storage.ess.ni.event.NICopyServicesEventImpl;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.NIEventLostEventImpl;
import com.ibm.storage.ess.ni.event.NIFlashCopyEstablishEventImpl;
import com.ibm.storage.ess.ni.event.NIFlashCopyEventImpl;
import com.ibm.storage.ess.ni.event.NIFlashCopyStatusEventImpl;
import com.ibm.storage.ess.ni.event.NIFlashCopyWithdrawEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCEstablishEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCLogicalPathEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCPathEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCPhysicalPathEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCStatusEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCTerminateEventImpl;
import com.ibm.storage.ess.ni.event.NISessionEventImpl;
import com.ibm.storage.ess.ni.event.NISessionMemberActiveEventImpl;
import com.ibm.storage.ess.ni.event.NISessionMemberJoinPendingEventImpl;
import com.ibm.storage.ess.ni.event.NISessionMemberRemovePendingEventImpl;
import com.ibm.storage.ess.ni.event.NISessionMemberRemovedEventImpl;
import com.ibm.storage.ess.ni.event.NIUnknownEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIPPRCAttributeImpl;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

/**
 * <p>
 * Title: NIEventServiceImpl.java </p> <p>
 * Description: This NIEventServiceImpl implements the NIEventService interface.  It provides
 * methods that to add/remove listeners, register/unregister listeners with server, enqueue/dequeue
 * events.
 * This class extends Thread and operates on its own thread to run the event service.  It
 * limits the number of events to be queued, currently set to 1000.  If the number of events go
 * over the max, an event lost event will be queued to inform the caller.
 * </p>
 */
public class NIEventServiceImpl extends Thread implements NIEventService, Comparator
{
    /**
     *  logger used for this class instance
     */
	private static final Logger logger = NILoggerFactory.getLogger(NIEventServiceImpl.class);

    /**
     * maximum events queued at anytime per thread.  Set at 1000.
     */
	private static final int MAXNUMEVENTS = 1000;
	
	/**
	 * Name of the listener method called reflectively in dequeue.
	 */
	private static final String process = "process";

	/**
	 * Parameter list of that method: a single NIEvent.
	 */
	private static final Class[] paramTypes = new Class[] { NIEvent.class };

    /**
     * reference to the communication transporter, transport.
     */
	private NICommunicationClient commClient;
	
    /**
     * Event queue processed by the thread.
     */
	private LinkedList eventQueue;	

    /**
     * A sorted set to store events to be registered.
     * The TreeSet implements SortedSet providing guaranteed log (n) time cost for
     * basic operations (add, remove, and contains).
     * A comparator is passed in as one of the constructors to sort the set.
     */
	private TreeSet eventsToRegister;

    /**
     * TreeMap to store listeners of a particular interface.
     * The TreeMap implements SortedMap providing guaranteed log (n) time cost.
     * A comparator is passed in as one of the constructors to sort the map.
     */
	private TreeMap listenerMap;
	
    /**
     * TreeMap to store events of a particular interface.
     * The TreeMap implements SortedMap providing guaranteed log (n) time cost.
     * A comparator is passed in as one of the constructors to sort the map.
     */
	private TreeMap eventMap;
	
    /**
     * flag indicating whether the thread is in the running state or not.
     */
	private boolean running = false;

    /**
     * An array that maps the new listeners to the old listeners.
     */
    private Class[][] newToOldListenerTable = 
    	{ { NIFlashCopyEventListener.class, com.ibm.storage.ess.ni.application.event.NIFlashCopyEventListener.class },
    	  { NIFlashCopyCreatedEventListener.class, NIFlashCopyEstablishEventListener.class },
    	  { NIFlashCopyDeletedEventListener.class, NIFlashCopyWithdrawEventListener.class },
    	  { NIFlashCopyChangedEventListener.class, NIFlashCopyStatusEventListener.class },
    	  { NIPPRCPairEventListener.class, NIPPRCEventListener.class },
    	  { NIPPRCPairCreatedEventListener.class, NIPPRCEstablishEventListener.class },
    	  { NIPPRCPairDeletedEventListener.class, NIPPRCTerminateEventListener.class },
    	  { NIPPRCPairChangedEventListener.class, NIPPRCStatusEventListener.class },
    	  {NIPPRCPathEventListener.class, com.ibm.storage.ess.ni.application.event.NIPPRCPathEventListener.class},
    	  {NIAsyncPPRCEventListener.class, com.ibm.storage.ess.ni.application.event.NIAsyncPPRCEventListener.class},
    	  {NISessionEventListener.class, com.ibm.storage.ess.ni.application.event.NISessionEventListener.class},
          {NISessionMemberEventListener.class, com.ibm.storage.ess.ni.application.event.NISessionEventListener.class},
      	  {NICopyServicesEventListener.class, com.ibm.storage.ess.ni.application.event.NICopyServicesEventListener.class}
    	};

    /**
     * An int representing the position in the newToOldListenerTable matrix of the a new style listener.
     */
    private int NEW_LISTENER_INDEX = 0;

    /**
     * An int representing the position in the newToOldListenerTable matrix of the same old style listener.
     */
    private int OLD_LISTENER_INDEX = 1;

	/**
	 * Constructor to create an NIEventService object.
	 */
	public NIEventServiceImpl()
	{
		super("NIEventServiceImplThread");
		
		eventQueue = new LinkedList();

		// The comparator is this instance, so these collections rely on compare() being usable
		// during construction. compare() reads no instance state.
		eventsToRegister = new TreeSet(this); 
		
		eventMap = new TreeMap(this);
			
	    // eventMap and listenerMap must exist before they are filled, so each map is created
	    // before its mapping method runs.
	    mapEventsToListener();
		
		listenerMap = new TreeMap(this);
		
		mapListeners();
	}

	/*
	 * (non-Javadoc)
	 * adds a listener in on the received listener for each interface listeners implement.
	 * once listener is added, its events are registered with the server.
	 * if successful for one of the listener's interfaces, the operation is considered a success.
	 * 
	 * @param listener the listener.
	 * @return true if listener is added successfully; false otherwise.
	 */
	private synchronized boolean oldAddListener(NIEventListener listener, Class[] allInterfaces)
		throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException
	{
		boolean result = false;
		boolean listenerAlreadyAdded = false;
		LinkedList l = null;
		
		// A listener counts as already added if it is equal to an entry in the list of any one of
		// its interfaces. Interfaces with no entry in listenerMap are skipped.
		for (int i = 0; i < allInterfaces.length; i++)
		{
			l = (LinkedList)listenerMap.get(allInterfaces[i]);
			if (l != null)
			{
				if (l.contains(listener))
				{
					listenerAlreadyAdded = true;
					break;
				}
			}
		}
		
		// addEventListener is false when none of the interfaces is a key of listenerMap. That case
		// is logged as not supported.
		if (!listenerAlreadyAdded && addEventListener(allInterfaces, listener))
		{
		    	try 
				{
		    		if (registerEventsWithServer())
		    		{
		    			result = true;
		    		}
		    		else {
		    			// Registration is rolled back locally when the server refuses, so
		    			// listenerMap matches what the server has accepted.
		    			removeEventListener(allInterfaces, listener);
		    		}
				}
			    catch(NIUnsupportedException e)
				{
			    	// The listener is removed again before the exception is rethrown, so a
			    	// rejected listener never stays in the map.
			    	removeEventListener(allInterfaces, listener);

			    	logger.error("Listener object not supported by server.", "NIEventServiceImpl", "addListener", new Object[]{e});

			    	throw(e);
				} 
		}
		else
		{
			Object[] data = listener.getClass().getInterfaces();
			
			if (listenerAlreadyAdded)
			{
				logger.error("Listener object already added.", "NIEventServiceImpl", "addListener", data);
			}
			else
			{
				logger.error("Listener object passed in is not supported.", "NIEventServiceImpl", "addListener", data);
			}

		} 
		
		return result;
	}
	
	/*
	 * (non-Javadoc)
	 * adds a listener in on the received listener for each interface listeners implement.
	 * once listener is added, its events are registered with the server.
	 * if successful for one of the listener's interfaces, the operation is considered a success.
	 * 
	 * @param listener the listener.
	 * @return true if listener is added successfully; false otherwise.
	 */
	public synchronized boolean addListener(NIEventListener listener)
		throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException

	{
		boolean result = false;

		if (listener != null)
		{
			Class[] allInterfaces = getAllInterfaces(listener);

			Object listenerToUse;
			Class[] allInterfacesToUse = allInterfaces;
			// New-style interfaces are translated through newToOldListenerTable. If any translate,
			// the listener is stored only under the translated old interfaces, wrapped in a proxy.
			// Old interfaces it also implements directly are then not used.
			Class[] convertedListeners = convertToOldListeners(allInterfaces);
			if (convertedListeners.length > 0)
			{
				NIEventInvocationHandler eventIH = new NIEventInvocationHandler(listener);

				// A new proxy is made on every call. Duplicate checks in oldAddListener and
				// removal in oldRemoveListener use LinkedList equals, which Proxy routes to the
				// invocation handler.
				Object eventProxy = Proxy.newProxyInstance(listener.getClass().getClassLoader(), convertedListeners, eventIH);

				listenerToUse = eventProxy;
				allInterfacesToUse = convertedListeners;
			}
			else
				listenerToUse = listener;

			result = oldAddListener((NIEventListener)listenerToUse, allInterfacesToUse);

		}
		else
		{
			logger.error("Intended to add a null listener.", "NIEventServiceImpl", "addListener", null);
		}

		return result;
	}
	
	/*
	 * (non-Javadoc)
	 * remove a receiving listener. 
	 * 
	 * @param listener the listener.
	 */
	public synchronized boolean oldRemoveListener(NIEventListener listener, Class[] allInterfaces)
		throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException
	{
		boolean result = false;
			
		if (removeEventListener(allInterfaces, listener))
		{
			result = true;
			// The listener is already removed locally. The registration result is ignored, so true
			// is returned even if the server update fails.
			registerEventsWithServer();
		}
		else
		{
			Object[] data = listener.getClass().getInterfaces();
			
			logger.error("Listener was not found on the list.", "NIEventServiceImpl", "removeListener", data);
		}
		
		return result;
	}

	/*
	 * (non-Javadoc)
	 * remove a receiving listener.
	 *
	 * @param listener the listener.
	 */
	public synchronized boolean removeListener(NIEventListener listener)
		throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException
	{
		boolean result = false;

		if (listener != null)
		{
			Class[] allInterfaces = getAllInterfaces(listener);
			Object listenerToUse;
			Class[] allInterfacesToUse = allInterfaces;
			Class[] convertedListeners = convertToOldListeners(allInterfaces);
			if (convertedListeners.length > 0)
			{
				NIEventInvocationHandler eventIH = new NIEventInvocationHandler(listener);

				// This proxy is a different object from the one stored by addListener. Whether
				// remove finds the stored one depends on the equals call that the proxy passes to
				// its handler.
				Object eventProxy = Proxy.newProxyInstance(listener.getClass().getClassLoader(), convertedListeners, eventIH);

				listenerToUse = eventProxy;
				allInterfacesToUse = convertedListeners;
			}
			else
				listenerToUse = listener;

			result = oldRemoveListener((NIEventListener)listenerToUse, allInterfacesToUse);
		}
		else
		{
			logger.error("Intended to remove a null listener.", "NIEventServiceImpl", "removeListener", null);
		}

		return result;

	}

	/* (non-Javadoc)
	 * remove all receiving listeners
	 * 
	 * @return
	 * @throws NIUnsupportedException
	 * @throws NIServerException
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnavailableServerException
	 */
	public synchronized boolean removeAllListeners ()
		throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException
	{
		boolean result = false;
		
		// Every list is replaced with a fresh empty one, so later registration sends no events.
		// The result is true whatever the server answers.
		listenerMap.clear();
		
		mapListeners();
	
			
		result = true;
											
        try
		{											
			registerEventsWithServer();
		}	
		catch (Exception e)
		{
			logger.error("Exception occurred. Unregister all events failed. ", "NIEventServiceImpl", "removeAllListeners", null);
		}
										
			
		return result;
	}

	
	/* (non-Javadoc)
	 * dequeues event from the queue, notifies listeners and sleep.
	 * this method is overriding the Thread's run method initiated from its start method.
	 */
	public void run()
	{
		running = true;
		
		logger.debug_general("Start dequeuing events.", "NIEventServiceImpl", "run", null);

		// running is set only on this thread and in stopDequeuing. Each pass handles at most one
		// event or waits once.
		while(running)
		{	
			try
			{
				dequeue();
			}
			catch (Exception e)
			{
				logger.throwable(e);
				
				logger.error("Exception occured during dequeuing events.", "NIEventServiceImpl", "run", null);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * enqueue event notification.
	 * notifyAll and return true since the limit is not over the max event.  
	 * if num of events an individual thread can handle is over the max, an 
	 * event lost event is queued to notify the user.
	 * 
	 * @param event the event notification.
	 * @return return true if successful, false otherwise.
	 */
	public synchronized boolean enqueue(NIEvent event)
	{
		// Below the limit, the event is appended and the dequeuing thread is woken.
		if (eventQueue.size() < MAXNUMEVENTS)
		{
			eventQueue.addLast(event);
			
			notifyAll();
			
			return true;
		}
		else
		{
			// When the queue is full, the newest queued event is replaced by an event-lost event,
			// so the size stays at MAXNUMEVENTS. For example, 1000 queued, remove last gives 999,
			// add lost gives 1000. After one overflow the tail is that lost event, so further
			// overflows keep replacing it and at most one lost event sits at the tail. Waiting
			// threads are not notified on this path.
			eventQueue.removeLast();  //remove the last one as it is a long queue anyway.
			
			NIEventLostEventImpl eventLost = new NIEventLostEventImpl(new Date(), (short) 3);
				
			eventQueue.addLast(eventLost);
			
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * stop dequeuing events from the queue.
	 */
	public synchronized void stopDequeuing()
	{
		running = false;

		// This wakes the thread blocked in dequeue's wait() so it can see running is false and
		// leave run().
		notify();
				
		logger.debug_general("Stop dequeuing events.", "NIEventServiceDequeueThread", "stopDequeuing", null);
	}

	/* (non-Javadoc)
	 * @param transport
	 */
	public void setCommunicationTransporter(NICommunicationClient transport)
	{
		commClient = transport;		
	}

	/* (non-Javadoc)
	 * @param o1
	 * @param o2
	 * @return the difference of the hash codes of o1 and o2
	 */
	public int compare(Object o1, Object o2)
	{
		// Keys of eventsToRegister, eventMap and listenerMap are ordered and matched only by
		// hashCode, so two different keys with equal hash codes count as the same key. The maps
		// are keyed by listener interface Class objects.
		return o1.hashCode() - o2.hashCode();
	}

	/** 
	 * register and unregister listeners contained in the listenerMap with the remote server
	 * to receive events.
	 * 
	 * @return true if successful, false otherwise.
	 * @throws NIUnsupportedException if server is unavailable or doesn't support listener, 
	 * the exception is thrown to the caller.
	 */
	private boolean registerEventsWithServer() throws NIUnsupportedException
	{
		boolean result = false;
		
		// The whole registration set is rebuilt from every non-empty listener list and sent each
		// time. Removing a listener therefore takes effect by resending the smaller set.
		Set listenerMapKeys = listenerMap.keySet();
		Iterator listenerIterator = listenerMapKeys.iterator();
		Vector eventsToRegister = new Vector();
		
		while (listenerIterator.hasNext())
		{
			Object listenerKey = listenerIterator.next();
			
			LinkedList listenerList = (LinkedList)listenerMap.get(listenerKey);
			
			if (listenerList != null)
			{
				if (!listenerList.isEmpty())
				{			
					NIEventImpl eventToAdd = (NIEventImpl)eventMap.get(listenerKey);
					
					if (eventToAdd != null)
					{
						eventsToRegister.add(eventToAdd);
					}
				}
			}
		}
		
		NIEventImpl[] eventArray = null;
		
		// With no listeners at all, eventArray stays null and the command is sent with no events.
		if(!eventsToRegister.isEmpty())
		{
		    eventArray = (NIEventImpl[])eventsToRegister.toArray(new NIEventImpl[0]);
		}
			
		NIEventRegistrationCommand eventRegistration = new NIEventRegistrationCommand();
		
		eventRegistration.setEvents(eventArray); 
		
		try
		{
			NIEventRegistrationCommand registrationResult = (NIEventRegistrationCommand)commClient.send(eventRegistration);
			
			result = registrationResult.getExecuteResult();
		}
		catch (NICommunicationNotSupportedException e)
		{
			// Only NICommunicationNotSupportedException reaches the caller, as
			// NIUnsupportedException. Every other failure becomes a false result.
			logger.error("registration failed. Listener not supported by the server.", "NIEventServiceImpl", "registerEventsWithServer", null);

			throw new NIUnsupportedException();
		}
		catch (Exception e)
		{
			result = false;
			logger.error("Exception occurred. Registration with server failed. ", "NIEventServiceImpl", "registerEventsWithServer", null);
		}
		
		return result;	
	}

	/**
	 * add an event listener in the listsMap by interfaces
	 * @param eventListenerInterfaces array of interfaces extended by the listener itself.
	 * @param eventListener the listener added.
	 * @return true if successful. false otherwise.
	 */
	private boolean addEventListener(Class[] eventListenerInterfaces, Object eventListener)
	{	
		LinkedList l = null;
		boolean result = false;
		
		// The listener is added under every interface that has a list, and true means at least one
		// list took it.
		for (int i=0;i<eventListenerInterfaces.length;i++)
		{
			l = (LinkedList)listenerMap.get(eventListenerInterfaces[i]);
			if (l != null)
			{
				l.add(eventListener);
				
				result = true;
			}		
		}
									
		return result;
	}
		
	/**
	 * remove the eventListener from the lists Map by its interfaces.
	 * @param eventListenerInterfaces array of interfaces.
	 * @param eventListener the listener removed.
	 * @return true if successful, false otherwise.
	 */
	private boolean removeEventListener(Class[] eventListenerInterfaces, Object eventListener)
	{
		boolean result = false;
		LinkedList l = null;
	
		// The listener is removed from every list that contains it, and true means at least one
		// removal happened.
		for (int i=0;i<eventListenerInterfaces.length;i++)
		{
			l = (LinkedList)listenerMap.get(eventListenerInterfaces[i]);
			if (l != null)
			{
				if (l.remove(eventListener))
				{			
					result = true;
				}
			}
		}
	
	    return result;
	}
	
	/**
	 * map all event classes with its Impl.
	 * helper method to convert event class name to Impl class name to extract default 
	 * event contents from each particular Impl.
	 */
	private void mapEventsToListener()
	{
		// Each listener interface key is paired with an event implementation.
		// registerEventsWithServer sends the paired instance for every interface that has
		// listeners.
		eventMap.put(NIEventListener.class, new NIEventImpl());
		eventMap.put(NIConfigurationEventListener.class, new NIConfigurationEventImpl());
		eventMap.put(com.ibm.storage.ess.ni.application.event.NICopyServicesEventListener.class, new NICopyServicesEventImpl());
		eventMap.put(com.ibm.storage.ess.ni.application.event.NIFlashCopyEventListener.class, new NIFlashCopyEventImpl());
		eventMap.put(NIFlashCopyEstablishEventListener.class, new NIFlashCopyEstablishEventImpl());
		eventMap.put(NIFlashCopyWithdrawEventListener.class, new NIFlashCopyWithdrawEventImpl());
		eventMap.put(NIFlashCopyStatusEventListener.class, new NIFlashCopyStatusEventImpl());
		eventMap.put(NIPPRCEventListener.class, new NIPPRCEventImpl());
		eventMap.put(NIPPRCEstablishEventListener.class, new NIPPRCEstablishEventImpl());
		eventMap.put(NIPPRCTerminateEventListener.class, new NIPPRCTerminateEventImpl());
		eventMap.put(NIPPRCStatusEventListener.class, new NIPPRCStatusEventImpl());
		eventMap.put(com.ibm.storage.ess.ni.application.event.NIPPRCPathEventListener.class, new NIPPRCPathEventImpl());
		eventMap.put(NIPPRCLogicalPathEventListener.class, new NIPPRCLogicalPathEventImpl());
		eventMap.put(NIPPRCPhysicalPathEventListener.class, new NIPPRCPhysicalPathEventImpl());
		eventMap.put(com.ibm.storage.ess.ni.application.event.NIAsyncPPRCEventListener.class, new NIAsyncPPRCEventImpl());
		eventMap.put(NIAsyncPPRCStatusEventListener.class, new NIAsyncPPRCStatusEventImpl());
		eventMap.put(NIAsyncPPRCStatusFailedEventListener.class, new NIAsyncPPRCStatusFailedEventImpl());
		eventMap.put(NIAsyncPPRCStatusFatalEventListener.class, new NIAsyncPPRCStatusFatalEventImpl());
		eventMap.put(NIAsyncPPRCStatusSuccessEventListener.class, new NIAsyncPPRCStatusSuccessEventImpl());
		eventMap.put(NISessionMemberJoinPendingListener.class, new NISessionMemberJoinPendingEventImpl());
		eventMap.put(NISessionMemberActiveListener.class, new NISessionMemberActiveEventImpl());
		eventMap.put(NISessionMemberRemovePendingListener.class, new NISessionMemberRemovePendingEventImpl());
		eventMap.put(com.ibm.storage.ess.ni.application.event.NISessionEventListener.class, new NISessionEventImpl());
		eventMap.put(NISessionMemberRemovedListener.class, new NISessionMemberRemovedEventImpl());
		eventMap.put(NIUnknownEventListener.class, new NIUnknownEventImpl());
		eventMap.put(NIEventLostEventListener.class, new NIEventLostEventImpl());
	}

	/**
	 * map all listeners with its implementation.
	 * helper method to allow event listener to be identified and processed.
	 */
	private void mapListeners()
	{
		// The keys here decide which interfaces a listener can be stored under. An interface
		// missing from this map is treated as unsupported by addEventListener.
		listenerMap.put(NIEventListener.class, new LinkedList());
		listenerMap.put(NIConfigurationEventListener.class, new LinkedList());
		listenerMap.put(com.ibm.storage.ess.ni.application.event.NICopyServicesEventListener.class, new LinkedList());
		listenerMap.put(com.ibm.storage.ess.ni.application.event.NIFlashCopyEventListener.class, new LinkedList());
		listenerMap.put(NIFlashCopyEstablishEventListener.class, new LinkedList());
		listenerMap.put(NIFlashCopyWithdrawEventListener.class, new LinkedList());
		listenerMap.put(NIFlashCopyStatusEventListener.class, new LinkedList());
		listenerMap.put(NIPPRCEventListener.class, new LinkedList());
		listenerMap.put(NIPPRCEstablishEventListener.class, new LinkedList());
		listenerMap.put(NIPPRCTerminateEventListener.class, new LinkedList());
		listenerMap.put(NIPPRCStatusEventListener.class, new LinkedList());
		listenerMap.put(com.ibm.storage.ess.ni.application.event.NIPPRCPathEventListener.class, new LinkedList());
		listenerMap.put(NIPPRCLogicalPathEventListener.class, new LinkedList());
		listenerMap.put(NIPPRCPhysicalPathEventListener.class, new LinkedList());
		listenerMap.put(com.ibm.storage.ess.ni.application.event.NIAsyncPPRCEventListener.class, new LinkedList());
		listenerMap.put(NIAsyncPPRCStatusEventListener.class, new LinkedList());
		listenerMap.put(NIAsyncPPRCStatusFailedEventListener.class, new LinkedList());
		listenerMap.put(NIAsyncPPRCStatusFatalEventListener.class, new LinkedList());			
		listenerMap.put(NIAsyncPPRCStatusSuccessEventListener.class, new LinkedList());
		listenerMap.put(NISessionMemberJoinPendingListener.class, new LinkedList());
		listenerMap.put(NISessionMemberActiveListener.class, new LinkedList());
		listenerMap.put(NISessionMemberRemovePendingListener.class, new LinkedList());
		listenerMap.put(com.ibm.storage.ess.ni.application.event.NISessionEventListener.class, new LinkedList());
		listenerMap.put(NISessionMemberRemovedListener.class, new LinkedList());
		listenerMap.put(NIUnknownEventListener.class, new LinkedList());
		listenerMap.put(NIEventLostEventListener.class, new LinkedList());
	}
	
	/**
	 * dequeue event from the queue, notify listeners and sleep.
	 */
	private synchronized void dequeue()
	{
		// The monitor is held while listeners run, so enqueue, addListener and removeListener
		// block until this event's callbacks return. wait() releases it while the queue is empty.
		if(!eventQueue.isEmpty())
		{
			NIEventImpl event = (NIEventImpl)eventQueue.removeFirst();
				
			Class[]   eventListeners = event.getListenerTypes();

			NIEventListener listener = null; //reset for each event being processed.
			
			LinkedList listenerList = null;
			
			Method methodProcess = null;
			
			Object[] params = { event };
			
			// The relationship attributes of PPRC events are converted before any listener sees
			// them. For status events, the old relationship is converted too.
			if (event instanceof NIPPRCEvent)
			{
				((NIPPRCAttributeImpl) ((NIPPRCEvent) event).getRelationship().getAttributes()).convertFrom2105Data();
				if (event instanceof NIPPRCStatusEvent)
					((NIPPRCAttributeImpl) ((NIPPRCStatusEvent) event).getOldRelationship().getAttributes()).convertFrom2105Data();
			}

			// An event is delivered once for each listener type it declares. A listener stored
			// under several of those types is called once per type.
			for (int i=0;i<eventListeners.length;i++)
			{
				listenerList = (LinkedList)listenerMap.get(eventListeners[i]);
				
				try 
				{
					// getDeclaredMethod finds only a process(NIEvent) declared directly on that
					// interface, not one that is only inherited. If the method is missing, that
					// type is skipped and logged.
					methodProcess = eventListeners[i].getDeclaredMethod(process, paramTypes);

				    // Lists are walked from the end, so the most recently added listener is called
				    // first.
				    for(int j = (listenerList.size()-1);j>=0;j--)
				    {
				    	listener = (NIEventListener)listenerList.get(j);
				    				    	
						try 
						{
							// An exception from one listener is logged, and the remaining
							// listeners still run.
							methodProcess.invoke(listener, params);

						}
						catch (Exception e) {
			    			logger.error("Not able to invoke this method.  Method does not exist.", "NIEventServiceImpl", "dequeue", null);
							}
				    }
				}
				
				catch (NoSuchMethodException nsme) {
					logger.throwable(nsme);

					logger.error("Method does not exist.", "NIEventServiceImpl", "dequeue", null);
				}	    
			}
		} 
		else
		{
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
				logger.error("InterruptedException occured while waiting.", "NIEventServiceImpl", "dequeue", null);
			}
		}
	}
		
	/**
	 * return all Interfaces implemented by this listener
	 */
	private Class[] getAllInterfaces(NIEventListener listener)
	{
		// Collects the interfaces named directly by the class and each superclass, from the
		// listener's class upward. Superinterfaces of those interfaces are not added, and repeats
		// are kept. For example, if B extends A, B implements Y and A implements X, the result is
		// [Y, X].
		Class listenerClass = listener.getClass();
		Class superlistenerClass = listenerClass.getSuperclass();
		Class[] allInterfaces = listenerClass.getInterfaces(); 
		Class[] temp = null; //hold temp value for the new array
		
		while(superlistenerClass != null)
		{
			Class[] superInterfaces = superlistenerClass.getInterfaces();
			
			temp = new Class[superInterfaces.length + allInterfaces.length];
			
			System.arraycopy(allInterfaces, 0, temp, 0, allInterfaces.length);
			
			System.arraycopy(superInterfaces, 0, temp, allInterfaces.length, superInterfaces.length);
			
			superlistenerClass = superlistenerClass.getSuperclass();

			allInterfaces = temp;
		}

		return allInterfaces;
	}

    /**
     * Converts an array of new style listeners to an array of old style listeners.
     * @param newListeners And array of new style listeners.
     * @return An array of old style listeners.
     */
    private Class[] convertToOldListeners(Class[] newListeners)
    {
        // Only the first matching row of the table is used for each interface, and interfaces with
        // no row are dropped. Both session listener rows map to the same old interface, and each
        // old interface is kept only once in the result.
        Vector results = new Vector(newListeners.length);

        for (int i=0; i<newListeners.length; i++)
        {
            Class currentListener = newListeners[i];
            boolean found = false;
            for (int j=0; !found && j<newToOldListenerTable.length; j++)
            {
                if (currentListener.equals(newToOldListenerTable[j][NEW_LISTENER_INDEX]))
                {
                    found = true;
                    if (!results.contains(newToOldListenerTable[j][OLD_LISTENER_INDEX]))
                        results.add(newToOldListenerTable[j][OLD_LISTENER_INDEX]);
                }
            }
        }

        return (Class[]) results.toArray(new Class[0]);
    }

}

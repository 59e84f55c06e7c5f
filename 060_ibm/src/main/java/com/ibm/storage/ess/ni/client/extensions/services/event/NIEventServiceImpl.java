/*
 * Tracks which event types this client has listeners for and keeps the event server's subscription
 * in step with them. Adding or removing a listener walks the listener's interfaces and updates the
 * distributor for each one that is an NIEventListener. Each such interface is mapped to an event
 * type, and the full registered list is sent with setSubscriber only when that list changed. The
 * class also watches its communication channels and resends the registration on a separate thread
 * when one reports status 1. update replaces the channels and token and resends at once.
 */
package com.ibm.storage.ess.ni.client.extensions.services.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.client.extensions.services.NIEventServiceInvocationHandler;
import com.ibm.storage.ess.ni.communication.extensions.client.NICommunicationClient;
import com.ibm.storage.ess.ni.communication.extensions.client.NICommunicationClientStatusListener;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.eventManager.client.NIEventServer;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.Vector;

public class NIEventServiceImpl
  implements NICommunicationClientStatusListener
{
    private static final Logger logger =
      NILoggerFactory.getLogger(NIEventServiceImpl.class);

    private NIEventDistributor distributor;
    private NICommunicationClient[] channels;
    private int[] channelStatuses;
    private int numChannels;
    /**
     * Holds one NIEventImpl per event type that currently has listeners; the whole list is sent on
     * every registration, not just the change.
     */
    private Vector registeredEvents;
    private NIEventServer eventServer;
    private NIClientConnectionToken token;
    /**
     * Guards channels, numChannels and channelStatuses between update and commClientStatusChanged,
     * which can run on a communication client's callback thread.
     */
    private final Object channelLock = new Object();

    public NIEventServiceImpl(NIReliableCommunicationsClient reliableComm, 
                              NIEventDistributor distributor_in,
                              NICommunicationClient[] channels_in,
                              NIClientConnectionToken token_in)
    {
        distributor = distributor_in;
        channels = channels_in;
        numChannels = channels.length;
        token = token_in;
        NIEventServiceInvocationHandler capacityInvocationHandler = 
          new NIEventServiceInvocationHandler(reliableComm);
        ClassLoader loader = getClass().getClassLoader();
        // This proxy, built from the constructor's reliable client, is used for registrations not
        // tied to a facade: after update and after a channel reports status 1.
        eventServer = (NIEventServer)Proxy.newProxyInstance(loader, new Class[] { NIEventServer.class }, capacityInvocationHandler);

        channelStatuses = new int[numChannels];
        for (int i = 0; i< numChannels; i++)
        {
            //we can assume that the status for the channels is
            // connected, since we get notified later if not...
            channelStatuses[i] = 1;
            // Registering makes this object receive commClientStatusChanged for each channel.
            channels[i].registerListener(this);
        }
        registeredEvents = new Vector();

    }

    public void update(NICommunicationClient[] channels_in,
                       NIClientConnectionToken token_in)
    {
        token = token_in;
        synchronized (channelLock)
        {
        channels = channels_in;
        numChannels = channels.length;
        channelStatuses = new int[numChannels];
        for (int i = 0; i< numChannels; i++)
        {
            channelStatuses[i] = 1;
            channels[i].registerListener(this);
        }
        }
        try
        {
            // Resends the whole registered list with the new token; an NIServerException is logged
            // rather than thrown to the caller.
            sendRegistration(eventServer);
        }
        catch (NIServerException e)
        {
            logger.error("server exception when trying to send event registration");
            logger.throwable(e);
        }
    }

    /*
    * Add an event listener.
    * @throw NIUnsupportedException when called against a non-supported NI server entity.
    *
    * @param listener
    * @throws NIUnavailableServerException if the server is temporarily unavailable.
    * @throws NIUnauthorizedServerException if the server refuses the request.
    * @throws NIServerException if something unknown is wrong with the server..
    *
    */
    public synchronized boolean addListener(int id, NIEventListener listener, NIEventServer eventServerProxy)
      throws NIUnsupportedException,
             NIServerException,
             NIUnauthorizedServerException,
             NIUnavailableServerException
    {
        // Example: a listener class implementing two unregistered NIEventListener sub-interfaces A
        // and B is added to the distributor under both. Both event types join registeredEvents,
        // and one setSubscriber call carries them. Adding a second listener for A and B sends
        // nothing, and the result is then true.
        boolean success = true;
        boolean needToSend = false;
        // The interfaces declared by the listener's class and its superclasses are examined.
        // Each one that is NIEventListener or extends it is registered separately.
        Class[] interfaces = listenerInterfaces(listener.getClass());
        for (int i = 0; i < interfaces.length; i++)
          {
            // isAssignableFrom is also true for NIEventListener itself, not only its
            // sub-interfaces.
            if (NIEventListener.class.isAssignableFrom(interfaces[i]))
              {
                distributor.addListener(id, listener, interfaces[i]);
                logger.debug_general("Adding listener interface " + interfaces[i].getName() + " for listener " + listener );
                NIEventImpl event = 
                  NIEventTypeMap.EVENT_TYPE_MAP.getEvent(interfaces[i]);
                // The contains check keeps each event type in the list at most once, and a new
                // type is what triggers a send.
                if (registeredEvents.contains(event) == false)
                  {
                    registeredEvents.add(event);
                    needToSend = true;
                  }
              }

          }
        if (needToSend)
          {
            success = sendRegistration(eventServerProxy);
          }
        return success;
    }

    /*
    * Remove an event listener.
    * @throw NIUnsupportedException when called against a non-supported NI server entity.
    *
    * @param listener
    * @throws NIUnavailableServerException if the server is temporarily unavailable.
    * @throws NIUnauthorizedServerException if the server refuses the request.
    * @throws NIServerException if something unknown is wrong with the server..
    *
    */
    public synchronized boolean removeListener(int id, NIEventListener listener, NIEventServer eventServerProxy)
        throws NIUnsupportedException, NIServerException,
               NIUnauthorizedServerException, NIUnavailableServerException
    {
        boolean success = true;
        boolean needToSend = false;
        boolean lastOneOut = false;
        Class[] interfaces = listenerInterfaces(listener.getClass());
        for (int i = 0; i < interfaces.length; i++)
          {
            if (NIEventListener.class.isAssignableFrom(interfaces[i]))
              {
                // An event type is dropped only when the distributor reports no listeners left
                // under any id. Example: ids 1 and 2 both listen for A; removing id 1's listener
                // returns false and nothing is sent.
                lastOneOut = distributor.removeListener(id, listener, interfaces[i]);
                logger.debug_general("Removing listener interface " + interfaces[i].getName() + " for listener " + listener );
                if (lastOneOut)
                  {
                    NIEventImpl event =
                      NIEventTypeMap.EVENT_TYPE_MAP.getEvent(interfaces[i]);
                    // remove returns false when the type was not in the list, and then nothing is
                    // sent.
                    if (registeredEvents.remove(event))
                    {
                        needToSend = true;
                    }
                  }
              }
          }
        if (needToSend)
        {
            success = sendRegistration(eventServerProxy);
        }
        return success;
    }

    /*
    * Remove all event listeners associated with the client.
    * @throw NIUnsupportedException when called against a non-supported NI server entity.
    *
    * @throws NIUnavailableServerException if the server is temporarily unavailable.
    * @throws NIUnauthorizedServerException if the server refuses the request.
    * @throws NIServerException if something unknown is wrong with the server..
    *
    */
    public synchronized boolean removeAllListeners(int id, NIEventServer eventServerProxy)
      throws NIUnsupportedException, NIServerException,
             NIUnauthorizedServerException, NIUnavailableServerException
    {
        boolean success = true;
        boolean needToSend = false;
        // Returns true at once, sending nothing, when no event types are registered.
        if (!registeredEvents.isEmpty())
          {
            //ask the distributor to remove all it's listeners, and tell us what event types we lost listeners for
            Vector removedListenerClasses = distributor.removeAllListeners(id);

            logger.debug_general("Removing all Listeners (ignore NIPeer* events).");
            // This loop only prints and logs each registered type; it changes nothing.
            Iterator it = registeredEvents.iterator();
            while (it.hasNext())
            {
                Object eventType = it.next();
                System.out.println("   Event = " + eventType);
                logger.debug_general("(Remove all Listeners) Removing lister for event: " + eventType);
            }

            // Only classes that lost their last listener across all ids are unregistered.
            Iterator removedIterator = removedListenerClasses.iterator();
            while (removedIterator.hasNext())
              {
                NIEventImpl event =
                  NIEventTypeMap.EVENT_TYPE_MAP.getEvent((Class) removedIterator.next());
                    if (registeredEvents.remove(event))
                    {
                        needToSend = true;
                    }
              }
            if (needToSend)
            {
                success = sendRegistration(eventServerProxy);
            }
          }
        return success;
    }


    /**
     * Walks the class and each superclass and collects their directly declared interfaces once
     * each, in the order found. Example: B extends A, A implements X, and B implements Y and X,
     * which gives [Y, X].
     */
    private static Class[] listenerInterfaces(Class cls)
    {
        Vector found = new Vector();
        for (Class c = cls; c != null; c = c.getSuperclass())
        {
            Class[] declared = c.getInterfaces();
            for (int i = 0; i < declared.length; i++)
            {
                if (!found.contains(declared[i]))
                {
                    found.add(declared[i]);
                }
            }
        }
        return (Class[]) found.toArray(new Class[0]);
    }

    /**
     * Sends the complete current list, so the server's subscription is replaced as a whole; after
     * the last type is removed, an empty array is sent. Because the method is synchronized, the
     * array is taken while no add or remove is changing registeredEvents.
     */
    private synchronized boolean sendRegistration(NIEventServer eventServerProxy)
        throws NIUnsupportedException,
                NIServerException,
                NIUnauthorizedServerException,
                NIUnavailableServerException
    {
        NIEventImpl[] eventArray =
            (NIEventImpl[]) registeredEvents.toArray(new NIEventImpl[0]);
        return eventServerProxy.setSubscriber(token, eventArray);
    }

      public void commClientStatusChanged(NICommunicationClient commClient, int newStatus)
      {
         synchronized (channelLock)
         {
         // Channels are matched by identity; an unknown client is only logged.
         int index=-1;
         for (int i = 0; i< numChannels; i++)
         {
            if (channels[i] == commClient)
            {
               index = i;
               break;
            }
         }
         if (index >= 0)
         {
            channelStatuses[index] = newStatus;
            // Status 1 is the value the constructor assumes for connected channels. The resend
            // runs on a new thread, so this method returns without waiting for setSubscriber.
            if (newStatus == 1)
            {
                try
                {
                    NIEventRegistrationThread regThread = new NIEventRegistrationThread();
                    regThread.start();
                }
                catch (Exception e)
                {
                    logger.error("unable to send event registration:");
                    logger.throwable(e);
                }
            }
         }
         else
         {
            logger.error("event service received a comm client status change for a client we dont know about" );
         }
         }

      }

      // a thread to send the event registration outside the comm client callback thread.
      
      private class NIEventRegistrationThread extends Thread
      {
         public NIEventRegistrationThread() 
         {
            super("NIEventRegistrationThread");
         }
         
         public void run()
         {
             try
             {
                // Uses the proxy built in the constructor; any Throwable, including the declared
                // server exceptions, is logged and the thread ends.
                sendRegistration(eventServer);
             }
             catch (Throwable t)
             {
                logger.error("caught throwable when trying to send event registration");
                logger.throwable(t);
             } 
         } 
      } 
      

}

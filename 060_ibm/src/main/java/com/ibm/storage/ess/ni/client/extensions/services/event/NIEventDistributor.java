/*
 * Runs one background thread that takes events off a bounded queue and hands each event to the
 * registered listeners through a pool of worker threads. Listeners are kept in two levels of maps:
 * listener interface class, then subscriber id, then a Vector of listeners. For each event, the
 * run loop looks up every listener type the event names and copies the matching Vectors. It then
 * dispatches one worker per listener and waits until eventProcessed has been called once for each
 * dispatched listener before taking the next event. The constructor starts the thread, so events
 * can be enqueued as soon as the object exists, and shutdown stops both the loop and the pool.
 */
package com.ibm.storage.ess.ni.client.extensions.services.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.NIEventLostEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

public class NIEventDistributor
   extends Thread
{

   private NIQueue eventQueue;
   private static final Logger logger = NILoggerFactory.getLogger(NIEventDistributor.class);

   /**
    * Orders Class keys by their fully qualified name, because Class does not implement Comparable
    * and a TreeMap needs an ordering for its keys.
    */
   private class NIEventDistributorComparator
      implements Comparator
   {
      public int compare(Object p_o1, Object p_o2)
         {
            Class lval, rval;
            lval = (Class) p_o1;
            rval = (Class) p_o2;
            return lval.getName().compareTo(rval.getName());
         }
   }

   private NIEventListenerThreadPool threadPool;

   /**
    * Maps each listener interface Class to a TreeMap of Integer subscriber id to a Vector of
    * listeners; outer keys use the name comparator above and inner keys use Integer's natural
    * order.
    */
   private TreeMap listeners;
   /**
    * Default capacity, used when the eventQueueSize system property is absent or not positive.
    */
   private static final int EVENT_QUEUE_SIZE = 500;
   private static final double EVENT_QUEUE_REDUCTION_PERCENT = 5.0;


   public NIEventDistributor()
   {
      super("NIEventDistributor");
      listeners = new TreeMap(new NIEventDistributorComparator());
      // The pool starts with 5 worker threads and grows to at most 20 busy ones; once 20 are in
      // use, getFreeThread blocks the dispatch loop.
      threadPool = new NIEventListenerThreadPool(5, 20);

      int qSize = EVENT_QUEUE_SIZE;
      String numEvents = System.getProperty("eventQueueSize");
      if (numEvents != null)
      {

         // A non-numeric value makes Integer.valueOf throw NumberFormatException out of the
         // constructor. For example, "0" or "-3" fall back to 500, while "1000" gives a 1000-slot
         // queue.
         qSize = Integer.valueOf(numEvents).intValue();
         if (qSize <= 0)
         {
            qSize = EVENT_QUEUE_SIZE;
         }
         logger.debug_general("Event queue size is set to " + qSize);
      }

      eventQueue = new NIQueue(qSize, EVENT_QUEUE_REDUCTION_PERCENT);
      killed = false;
      // start() comes last so the thread never sees the queue, the listener map or the pool before
      // they are built.
      start();
   }

   /**
    *
    * @param id the subscriber ID
    * @param listener the listener to add
    * @param listenerClass the listener interface it is registered under
    * @return true if success
    */
   public synchronized boolean addListener(int id, NIEventListener listener, Class listenerClass)
   {
      // Creates the per-class map and the per-id Vector on first use. A listener already present
      // for the same id and class is not added again, so repeated calls are harmless; the result
      // is always true.
      boolean success = true;
      TreeMap classOfListeners;
      classOfListeners = (TreeMap)listeners.get(listenerClass);
      if (classOfListeners == null)
      {
         // need to create a mapping for this class of listeners
         classOfListeners = new TreeMap();

         // These nested locks on listeners, classOfListeners and the Vector match the locks run()
         // takes while reading, because run() does not hold this object's monitor during lookups.
         synchronized (listeners)
         {
            listeners.put(listenerClass, classOfListeners);
         }
      }
      Integer intId = new Integer(id);
      Vector listenerVector = (Vector)classOfListeners.get(intId);
      if (listenerVector != null)
      {
         if (!listenerVector.contains(listener))
         {
            synchronized(listenerVector)
            {
               listenerVector.add(listener);
            }
         }
      }
      else
      {
         listenerVector = new Vector();
         listenerVector.add(listener);
         synchronized (classOfListeners)
         {
            classOfListeners.put(intId, listenerVector);
         }
      }
      return success;
   }

   /**
    * Remove an event listener.
    *
    * @param id the subscriber ID
    * @param listener the listener to remove
    * @param listenerClass the listener interface it is registered under
    * @return true if we just removed the last listener
    */
   public synchronized boolean removeListener(int id,
                                              NIEventListener listener,
                                              Class listenerClass)
   {
      // The result is true when the class has no listeners left under any id, either because it
      // was never registered or because this call emptied its last id. Example: ids 1 and 2 each
      // have a listener under class A; removing id 1's listener returns false, then removing id
      // 2's returns true and drops A.
      boolean lastOneOut = false;
      TreeMap classOfListeners;
      classOfListeners = (TreeMap) listeners.get(listenerClass);
      if (classOfListeners == null)
      {
         lastOneOut = true;
      }
      else
      {
         Integer intId = new Integer(id);
         Vector listenerVector = (Vector) classOfListeners.get(intId);
         if (listenerVector != null)
         {
            synchronized(listenerVector)
            {
               listenerVector.remove(listener);
            }
            // Empty id entries and empty class entries are pruned, so run() never walks dead keys
            // and a true result really means no listeners remain.
            if (listenerVector.isEmpty())
            {
               synchronized(classOfListeners)
               {
                  classOfListeners.remove(intId);
               }
               /* if no more listeners for this class, remove the class of listeners. */
               if (classOfListeners.isEmpty())
               {
                  synchronized (listeners)
                  {
                     listeners.remove(listenerClass);
                     lastOneOut = true;
                  }
               }
            }
         }

      }

      return lastOneOut;
   }

   /**
    * This method seeks and destroys all the listeners
    * registered under the given subscriber ID.
    * @param id subscriber ID to match
    * @return a vector containing the listener classes that
    * no longer have any listeners.
    */
   public synchronized Vector removeAllListeners(int id)
   {
      Integer intId = new Integer(id);
      TreeMap classListeners;
      // Classes whose inner map becomes empty are removed in a second pass, because removing keys
      // from listeners while iterating its keySet would throw ConcurrentModificationException.
      Vector removedListenerClasses = new Vector();

      synchronized (listeners)
      {
         Set keys = listeners.keySet();
         Iterator iter = keys.iterator();

         /* go through all the listener classes */
         while (iter.hasNext())
         {
            Class currClass = (Class) iter.next();
            classListeners = (TreeMap)listeners.get(currClass);

            synchronized(classListeners)
            {
               classListeners.remove(intId);
            }

            if (classListeners.isEmpty())
            {
               removedListenerClasses.add(currClass);
            }
         }
         iter = removedListenerClasses.iterator();
         while (iter.hasNext())
         {
            Class currClass = (Class) iter.next();
            listeners.remove(currClass);
         }
      }

      return removedListenerClasses;
   }

   /**
    * Enqueue an Event for distribution (NIListener.process)
    *
    * @param p_event event to be enqueued.
    */
   public void enqueue(NIEventImpl p_event)
   {
      // Runs on the caller's thread rather than the distributor thread; the queue is the only
      // structure it shares with run().
      try
      {
         this.eventQueue.enqueue(p_event);
      }
      catch (IllegalArgumentException iae)
      {
         logger.error("Illegal argument given to enqueue: " + p_event);
         logger.throwable(iae);
      }
      catch (NIQueueFullException qfe)
      {
         // When the queue is full, every pending event is discarded and a single
         // NIEventLostEventImpl takes their place so listeners learn that events were lost. The
         // recursive enqueue succeeds because the queue was just cleared.
         logger.error("Event queue is full... clearing queue and sending EventLostEvent");
         eventQueue.clear();
         enqueue(new NIEventLostEventImpl(new Date(), 
             (short) 3));
      }
   }

   /**
    * Removes the front of the queue.  Only call this from run, or bad things
    * will happen...
    *
    */
   public NIEventImpl dequeue()
   {
      NIEventImpl temp = null;
      try
      {
         temp = (NIEventImpl) this.eventQueue.dequeue();
      }
      catch (InterruptedException ie)
      {
         /**
          * InterruptedException is thrown when shutdown() interrupts this
          * thread.  temp stays null and run() leaves its loop.
          */
      }
      return temp;
   }

   /**
    * numToFire counts the listeners dispatched for the current event and numFired counts
    * eventProcessed calls from workers; both are reset for each event.
    */
   private int numFired;
   private int numToFire;
   private boolean killed;

   public void shutdown()
   {
      // The pool is stopped first, then the flag is set, then the thread is interrupted, so a run
      // thread blocked in dequeue or wait() wakes up and sees killed.
      threadPool.shutdown();
      killed = true;
      interrupt();
   }

   public void run()
   {
      while (!killed)
      {
         NIEventImpl event = dequeue();
         if (event != null)
         {
            // An event can name several listener types, and each type's listeners receive it; a
            // listener registered under two of those types therefore gets the event twice.
            Class[] listenerClasses = event.getListenerTypes();
            numFired = 0;
            numToFire = 0;
            for (int i = 0; i < listenerClasses.length; i++)
            {
               TreeMap classListeners;
               synchronized (listeners)
               {
                  classListeners = (TreeMap) listeners.get(listenerClasses[i]);
               }
               if (classListeners != null)
               {
                  TreeMap tempListeners;
                  Vector interestedListeners;
                  synchronized (classListeners)
                  {
                     // Each Vector is copied under the class map's lock, so listeners can be added
                     // or removed while callbacks run without disturbing this iteration.
                     tempListeners = new TreeMap();
                     Collection vectors = classListeners.keySet();
                     Iterator iter = vectors.iterator();
                     while (iter.hasNext())
                     {
                        Object currKey = iter.next();
                        tempListeners.put(currKey, new Vector((Vector) classListeners.get(currKey)));
                     }
                  }
                  Collection vectors = tempListeners.values();
                  Iterator iter = vectors.iterator();
                  while (iter.hasNext())
                  {
                     interestedListeners = (Vector) iter.next();
                     if (interestedListeners != null)
                     {
                        numToFire += interestedListeners.size();
                        Iterator it = interestedListeners.iterator();
                        // The killed check stops dispatching after shutdown, even partway through
                        // a Vector.
                        while (!killed && it.hasNext())
                        {
                           NIEventListener currentListener = (NIEventListener)it.next();
                           NIEventListenerThread thread = threadPool.getFreeThread();
                           logger.debug_general("NIEventDistributor: Firing event " + event.getClass().getName() +
                                                " eid: " + event.getID() + " to listener " + currentListener);
                           thread.callback(currentListener, event, this);
                        }
                     }
                  }
               }
            }
            synchronized (this)
            {
               // Waits for every callback of this event before dequeuing the next one, so events
               // reach listeners in queue order. Example: 3 listeners set numToFire to 3, and the
               // loop exits after the third eventProcessed.
               while (!killed && numFired < numToFire)
               {
                  try
                  {
                     wait();
                  }
                  catch (InterruptedException ie)
                  {
                     //we could be interrupted if shutdown is called...
                  }
               }
            }
         }
      }
      // Shuts the pool down again once the loop ends; shutdown() may already have done so.
      threadPool.shutdown();
   }

   /**
    * Each worker calls this when its callback finishes, whether normally or with an exception;
    * notify wakes the run thread waiting for numFired to reach numToFire.
    */
   public synchronized void eventProcessed()
   {
      numFired++;
      notify();
   }


}

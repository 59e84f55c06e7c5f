/*
 * Keeps worker threads that each run one listener callback at a time and tracks them in a free
 * list and a used list. getFreeThread moves a worker from free to used, or creates a new one up to
 * the maximum. callback then hands the worker a listener and an event. When process returns, the
 * worker calls the distributor's eventProcessed and puts itself back on the free list through
 * free. shutdown stops every worker in both lists.
 */
package com.ibm.storage.ess.ni.client.extensions.services.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Iterator;
import java.util.Vector;

public class NIEventListenerThreadPool
{

   private static final Logger logger =
     NILoggerFactory.getLogger(NIEventListenerThreadPool.class);
   private Vector freeThreads;
   private Vector usedThreads;
   private int maximumSize;
   private boolean killed;

   private class NIEventListenerThreadImpl
      extends Thread
      implements NIEventListenerThread
   {
      /**
       * callback sets these fields under the worker's monitor, and run reads them under the same
       * monitor, so the handover is seen whole.
       */
      private NIEventListener listener = null;
      private NIEvent event = null;
      private NIEventDistributor distributor;
      private boolean killed;
      private boolean eventReady = false;
      private int number;

      public NIEventListenerThreadImpl(int num)
      {
         super("NIEventListenerThread_"+num);
         killed = false;
         number = num;
      }

      public synchronized void callback(NIEventListener listener_in, NIEvent event_in, NIEventDistributor distributor_in)
         {
            // A second callback before the first one completes is only logged, and that event is
            // not delivered to its listener.
            if (!eventReady)
            {
               listener = listener_in;
               event = event_in;
               distributor = distributor_in;
               eventReady = true;
               notify();
            }
            else
            {
               logger.error("callback called when already processing an event");
            }
         }

         public void shutdown()
         {
            killed = true;
            interrupt();
         }

         public void run()
         {
            while(!killed)
            {
               synchronized(this)
               {
                  try
                  {
                     // If callback ran before this thread reached wait(), eventReady is already
                     // true, so the wait is skipped and the event still runs.
                     if (!eventReady)
                     {
                        event = null;
                        listener = null;
                        distributor = null;
                        wait();
                     }
                     // we need to process an event...
                     // test for null in case we woke up without an event
                     // having been handed over by callback.
                     if (listener != null && event != null)
                     {
                        // process runs while this worker holds its own monitor, so any further
                        // callback to this worker blocks until process returns.
                        listener.process(event);
                     }
                  }
                  catch(InterruptedException ie)
                  {
                     if (!killed)
                     {
                        ie.printStackTrace();
                     }
                  }
                  catch (Throwable t)
                  {
                     logger.error (
                       "NIEventListenerThread_" + number + " caught " + t + 
                       " from NIEventListenerThreadImpl.run()" );
                  }
                  finally
                  {
                     // The finally block runs after every pass, including a wakeup without an
                     // event. distributor is non-null only when callback supplied it, so
                     // eventProcessed is signalled once for each delivered event.
                     if (distributor!= null)
                     {
                        distributor.eventProcessed();
                     }
                     eventReady = false;
                     free(this);
                  }
               }
            }
         }

   }

   /**
    * minimumSize threads are started at once and numbered 0 to minimumSize-1.
    */
   public NIEventListenerThreadPool(int minimumSize, int maximumSize_in)
      throws OutOfMemoryError
   {
      maximumSize = maximumSize_in;
      killed=false;
      freeThreads = new Vector();
      usedThreads = new Vector();
      for (int i = 0; i < minimumSize; i++)
      {
         NIEventListenerThreadImpl thread = new NIEventListenerThreadImpl(i);
         thread.start();
         freeThreads.add(thread);
      }
   }

   public synchronized void free(NIEventListenerThreadImpl thread)
   {
      usedThreads.remove(thread);
      freeThreads.add(thread);
      notifyAll();
   }

   /*
    * blocking allocator for event listener threads.
    */
   public synchronized NIEventListenerThread getFreeThread()
   {
      NIEventListenerThread toReturn = null;

      while (toReturn == null && !killed)
      {
         try
         {
            // Vector.remove(0) on an empty Vector throws ArrayIndexOutOfBoundsException, which is
            // how an empty free list is detected.
            toReturn = (NIEventListenerThread) freeThreads.remove(0);
            usedThreads.add(toReturn);
         }
         catch (ArrayIndexOutOfBoundsException oob)
         {
            //no free threads, if the size of the pool is < max threads, create a new one,
            // else wait.
            if (usedThreads.size() < maximumSize)
            {
               toReturn = new NIEventListenerThreadImpl(usedThreads.size());
               ((NIEventListenerThreadImpl) toReturn).start();
               usedThreads.add(toReturn);
            }
            else
            {
               try
               {
                  // If killed is set while waiting, the loop ends and null is returned to the
                  // caller.
                  wait();
               }
               catch (InterruptedException ie)
               {
                  logger.throwable(ie);
                  logger.error("EventListenerThreadPool interrupted while waiting for a free thread");
               }
            }

         }
      }
      return toReturn;
   }

   public synchronized void shutdown()
   {
      // notify wakes one thread blocked in getFreeThread so it sees killed and returns null.
      killed=true;
      notify();

      Iterator iter = freeThreads.iterator();
      NIEventListenerThreadImpl curr;
      while (iter.hasNext())
      {
         curr = (NIEventListenerThreadImpl) iter.next();
         curr.shutdown();
      }

      iter = usedThreads.iterator();
      while (iter.hasNext())
      {
         curr = (NIEventListenerThreadImpl) iter.next();
         curr.shutdown();
      }

   }

}

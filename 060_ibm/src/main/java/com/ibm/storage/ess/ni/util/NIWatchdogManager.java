package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.TreeMap;

//  this class watches one or more timers
//

public class NIWatchdogManager implements Runnable
{
   static private NIWatchdogManager singleton = null;
   /**
    * Lazily creates the single instance and its daemon timer thread. Synchronized, so concurrent
    * first calls create only one.
    */
   static synchronized public NIWatchdogManager getWatchdogManager() {
       if (singleton == null) singleton = new NIWatchdogManager();
       return singleton;
   }

   private Logger logger = NILoggerFactory.getLogger(NIWatchdogManager.class);
   private TreeMap queue;
   private Object lock = new Object();
   private boolean running = false;
   private boolean updated = false;
   private Thread executionThread;


   /**
    * Constructor creates a thread that contains an event
    * queue and blocks waiting for time out events
    */
   private NIWatchdogManager()
   {
      //  create thread to receive and invoke actions
      queue = new TreeMap();
      executionThread = new Thread(this, "NIWatchdogManager");
      executionThread.setDaemon(true);
      executionThread.start();
   }



   /**
    * Main loop.  This method is responsible for managing
    * the queued timer events by waiting for the next one
    * to time out, and then processing it.
    */
   public void run()
   {
      while (true)
      {
         long sleepTime;

         synchronized(lock)
         {
            while ( queue.isEmpty() )
            {
               try
               {
                  lock.wait();

               }
               catch (InterruptedException e)
               {
                  logger.error("interrupted while waiting for tasks... ignoring");
                  logger.throwable(e);
               }
            }
            // Keys are wakeup times, so the first key is the earliest task. The wait below
            // releases lock, so scheduleWakeup and cancelWakeup can change the queue meanwhile.
            Long key = (Long)(queue.firstKey());
            NIWakeupTask task = (NIWakeupTask)(queue.get(key));
            sleepTime = key.longValue() - System.currentTimeMillis();

            try
            {
               if (sleepTime > 0)
               {
                  lock.wait(sleepTime);
               }

               // A schedule or cancel during the wait may have removed this task or added an
               // earlier one, so the head is read again before acting.
               if (updated)
               {   //  someone has rudely asked us to reevaluate our options...
                  //  go back, and look again...
                  updated = false;
                  continue;
               }

               if (!task.cancelled)
               {
                  //  perform task...
                  task.logger.debug_general("timer popped, interrupting");
                  // The interrupt goes to the thread that called scheduleWakeup.
                  task.thread.interrupt();
               }
               queue.remove(key);

            }
            catch (InterruptedException e)
            {
               logger.error("interrupted exception caught");
               logger.throwable(e);
            }
         }
      }
   }





   /**
    * Add a new task to be scheduled for invocation after a certain time period
    *
    * @param inLogger   The logger used to report on the task
    * @param millis   The number of milliseconds until this task is to wakeup
    */
   public NIWakeupTask scheduleWakeup(Logger inLogger,  long millis)
   {

      synchronized(lock)
      {
         //  calculate insertion point
      long wakeupTime = System.currentTimeMillis() + millis;
      Long key = new Long(wakeupTime);
      // Keys must be unique, so a taken time moves the wakeup 1 ms later. For example, two calls
      // at 1000 with 500 ms get keys 1500 and 1501. wakeupTime is bumped with the key, so the task
      // records its exact key.
      while (queue.get(key)!=null)
      {
         //  This timestamp is already taken...
         //  try the next timestamp
         key = new Long(++wakeupTime);
      }

      NIWakeupTask newTask = new NIWakeupTask(inLogger,  Thread.currentThread(), wakeupTime);
      queue.put(key, newTask);
      updated = true;
      lock.notify();

         return newTask;
      }

   }




   //  cancel the scheduled task
   public void cancelWakeup(NIWakeupTask task)
   {
      //  find the task in the current queue
      //  and remove it
      synchronized(lock)
      {
         Long key = new Long(task.wakeupTime);
         NIWakeupTask scheduledTask = (NIWakeupTask)queue.get(key);
         // The lookup uses the task's recorded wakeup time and compares by identity. A task that
         // already popped and was removed ends in the error branch.
         if (scheduledTask == task)
         {
            task.logger.debug_general("timer cancelled");
            queue.remove(key);
            updated = true;
            lock.notify();
         }
         else
         {
            logger.error("cancelWakeup called, but given task is not in the queue at the right place");
         }

      }


   }//cancelWakeup()




}// end NIWatchdogManager class

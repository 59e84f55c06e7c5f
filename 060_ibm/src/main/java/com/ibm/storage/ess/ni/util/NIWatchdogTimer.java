package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

//  watchdog timer class
//  this class will allow a thread to set a timer for it to call
//  interrupt on the blocked thread, if it does not shutdown the timer
//  before it times out


public class NIWatchdogTimer implements Runnable
{
    //  this thread is created during construction, will go away
    //  when the destroy method is called
   private Thread executionThread;
   private boolean destroyed = false;  //  used to destroy the timer...
   private boolean active = false;  //  set while the timer is armed
   private Object lock = new Object();//used to manage timer thread
   private Object activationLock = new Object();
   private long waitTime;//  timeout to invoke interruption...
   private Thread target;//  the thread whose life depends on us...
   private long generation = 0;//  bumped on each activation

   private Logger logger;



   /**
    * Constructor for creating lookup timers
    */
   public NIWatchdogTimer()
   {
      //  create a thread to monitor the timer
      logger = NILoggerFactory.getLogger(NIWatchdogTimer.class);
      // Each timer owns one thread, which loops until destroy is called.
      executionThread = new Thread(this);
      executionThread.start();
   }//end constructor


   public NIWatchdogTimer(Logger inLogger)
   {
      //  create a thread to monitor the timer
      logger = inLogger;
      executionThread = new Thread(this);
      executionThread.start();
   }//end constructor
   
   

   public void run()
   {

      while (!destroyed)
      {

         //  gather lock
         //  waitTime is the time left...
         //  check status - should we wake up or not?...
         synchronized(lock)
         {
            if (active)
            {
               //  timer was set, lets honor it...
               try
               {
                  // A waitTime of 0 waits until notified instead of timing out. A negative one
                  // makes wait throw IllegalArgumentException, which ends this thread.
                  long armed = generation;
                  lock.wait(waitTime);
                  if (active && !destroyed && generation == armed)
                  {
                     //  active is still on, and we were not notified,
                     //  so we must have timed out.  (as opposed to a cancel trigger)
                     //  invoke interrupt
                     logger.debug_general("Timer popped!!!.... calling interrupt on " + target);
                     target.interrupt();
                     //  only only need to go off once...
                     //  then wait until someone re-actvates us..
                     active = false;
                  }
               }
               catch (InterruptedException e)
               {
                  logger.error("Interrupted while waiting the specified time");
                  logger.throwable(e);
               }
            }
            else
            {
               try
               {
                  //  wait until someone requests us to wakeup...
                  lock.wait();
               }
               catch (InterruptedException e)
               {
                  logger.error("Interrupted while waiting to be activated");
                  logger.throwable(e);
               }
               
            }//end if
         }//end synch lock
      }//end destroyed
      
      
   }//end run



   /**
    * Only one thread can hold the timer at a time. Later callers block here until the holder calls
    * cancel.
    */
   public void activate(final long millis) throws InterruptedException
   {
      //  watchdog timer is activated and set to popup after specified time

      synchronized(activationLock)
      {
         //  lock as long as we need to...
         //  don't bother for with the regular locking
         while (active)
         {
            //  someone beat me to the timer, wait until they are done...
            try
            {
               // Only cancel notifies activationLock, so even a popped timer keeps other callers
               // waiting until its target cancels.
               activationLock.wait();
            }
            catch (InterruptedException e)
            {
               logger.error("Interrupted while waiting for my turn to use watchdog... no fair!");
               logger.throwable(e);
               throw e;
            }
         }//end while
         
         //  try to activate it...
         active = true;
         waitTime = millis;
         // The interrupt goes to the thread calling activate, and only that thread may later
         // cancel.
         target = Thread.currentThread();//  so that the interrupt event can stop us...
   
         //  wake up timer...
         synchronized(lock)
         {
            //  tell the timer thread to wake up...
            generation++;
            lock.notify();
         }
      }
   }//end activate




   /**
    * Must be called by the thread that activated, even after the timer popped, because this is the
    * only place that releases waiters in activate. Calls from other threads are only logged.
    */
   public void cancel()
   {
      synchronized(activationLock)
      {
         if (Thread.currentThread() == target)
         {
            active = false;
            synchronized(lock)
            {
               lock.notify();
            }
            activationLock.notify();
         }
         else
         {
            logger.error("Bad thread! (" + Thread.currentThread() + ")  ...trying to cancel " + target + "'s watchdog...  go to your room!");
         }
      }
   }//end cancel




   /**
    * The timer thread leaves run at its next loop check. An armed timer woken here skips the
    * interrupt because destroyed is set.
    */
   public void destroy()
   {
      //  stop the timer thread
      synchronized(lock)
      {
         //  first, set the destroy flag
         destroyed = true;
         //  then - tell the timer thread to wake up...
         lock.notify();
      }
   }//end destroy



}// end NIWatchdogTimer class

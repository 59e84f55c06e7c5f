package com.ibm.storage.ess.ni.util.ackManager;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Tracks ACKs for sent commands and calls the NACK processor of a task
 * whose ACK did not arrive before its deadline. Tasks are kept both in a
 * deadline-ordered set and in a map from command ID to task, so they can
 * be found by their ID as well as by their place in the deadline order
 * (an ACK may arrive before the task is scheduled).
 */
public class NIACKManager implements Runnable, NINACKProcessor
{
   private Logger logger = NILoggerFactory.getLogger(NIACKManager.class);
   /**
    * Ordered by NIACKTask.compareTo (deadline, then ID), so contains and remove find a task only
    * while its deadline is unchanged. idTree maps each ID to the same task objects.
    */
   private TreeSet deadlineQueue;
   private Map idTree;
   private Object lock = new Object();
   private boolean updated = false;
   private Thread executionThread;
   /**
    * 900000 ms is 15 minutes, how long an early ACK waits for its scheduleACK.
    */
   private static long DEFAULT_FLOATING_ACK_TIMEOUT = 900000L;
   private long floatingAckTimeout;
   private boolean enabled = true;
   
   public NIACKManager()
   {
       this(DEFAULT_FLOATING_ACK_TIMEOUT);
   }
   
   
   /**
    * Constructor creates a thread that contains an event
    * queue and blocks waiting for time out events
    */
   public NIACKManager(long floatingAckTimeout)
   {
      //  create thread to receive and invoke actions
      deadlineQueue = new TreeSet();
      idTree = new HashMap();
      this.floatingAckTimeout = floatingAckTimeout;
      executionThread = new Thread(this, "NIACKManager");
      executionThread.setDaemon(true);
      executionThread.start();
   }

   
   
   /**
    * Add a new task to be scheduled for invocation after a certain time period
    *
    * @param task   The task waiting to be acked
    * @param timeToWait   The number of milliseconds to wait for the ack
    */
   public void scheduleACK(NIACKTask task, long timeToWait)
   {
         synchronized(lock)
         {
             NICommandID id = task.id;
             long deadline = System.currentTimeMillis() + timeToWait;
             task.deadline = deadline;
             
             if (idTree.containsKey(id)) {
                 // Since we can receive acks before a scheduleAck, treat a 
                 //  found task (which was ack'd before its sent) as a newly
                 //  scheduled one.  We must remove the existing task because
                 //  we can't update its deadline (it's really the same 
                 //  task, but it doesn't look like it from the idTree).
            	 
            	 NIACKTask existingAckTask = (NIACKTask)idTree.remove(id);
                 // If the existing task is an early-ACK placeholder, the ACK already covers this
                 // command. The placeholder is dropped and the new task is never queued, so it is
                 // never NACKed.
                 if ( !existingAckTask.acked ) {
                     deadlineQueue.remove(existingAckTask);
                     idTree.put(id,task);
                     deadlineQueue.add(task);
                     // updated makes run read the earliest task again instead of acting on the one
                     // it was waiting for.
                     updated = true;
                     lock.notify();
                     // Note: we don't calculate hash code based on acked state, so we should just be able to remove these simply..  
                 }
                 else
                 {
                	 logger.debug_general("task was acked before scheduleACK called... remove existing task for: " + id);
                     //  we need to remove it from the queue...
                     if (deadlineQueue.contains(existingAckTask))
                     {
                         deadlineQueue.remove(existingAckTask);
                         updated = true;
                         lock.notify();
                     }else {
                         logger.warning("there was an existing task in the idTree, but not in the deadlineQueue for: " + id);
                     }//end else
                 }//end else
             }
             else
             {
                 //  did not find existing task, so let's add it... 
                 idTree.put(id,task);
                 deadlineQueue.add(task);
                 updated = true;
                 lock.notify();
             }//end else

         }
   }

   

   /**
    * The NiD command sends back CommandID info it received when it 
    * returns the results from a command.  We take that command ID and 
    * use it to ACK the appropriate NIACKTask.  If we did not create
    * one first, we create a NIACKTask and then ACK it - to avoid
    * a race where we get a command ID from the NiD, but haven't 
    * scheduled an ACK yet.
    */
   public void ackReceived(NICommandID id)
   {
       synchronized(lock) {
             NIACKTask task = null;
             if (idTree.containsKey(id)) {
                 task = (NIACKTask)idTree.remove(id);
                 task.acked = true;
                 if ( deadlineQueue.contains(task) ) {
                     deadlineQueue.remove(task);
                     updated = true;
                     lock.notify();
                 }//end if 
             }
             else
             {
            	 // we have a race condition where the ack arrives before we schedule the ack callback
                 // loop through the dead line queue looking for an existing task
                 // if one is found the task will be deleted from the queue
            
                 //  otherwise the ack has arrived early: record an already acked task
            	 task = getFromDeadLineQueue(id);
            	 
            	 // The set is ordered by deadline first, so finding a task by ID alone takes a
            	 // linear scan.
            	 if (task!=null)
            		 deadlineQueue.remove(task);
            	 else
            	 {
                     // An ACK with no known task becomes an already acked placeholder kept for
                     // floatingAckTimeout, with the manager as its processor. scheduleACK is
                     // entered with lock already held, which Java monitors allow.
                     task = new NIACKTask(id,this);
                     task.acked = true;
                     scheduleACK(task,floatingAckTimeout);
            	 }
             }//end else
          
       }//end synch lock
   }//end ackReceived


	/**
	 * NACKs every unacked task with fromFlush true and removes it from both structures. Acked
	 * placeholders stay queued until their own deadline.
	 */
	public void flush()
    {
        Vector tasks = new Vector();
        
        synchronized (lock) {
            Iterator i = deadlineQueue.iterator();
            while ( i.hasNext() ) {
                NIACKTask task = (NIACKTask)i.next();
                if ( !task.acked ) {
                    i.remove();
                    idTree.remove(task.id);
                    tasks.add(task);
                }
            }
            updated = true;
            lock.notify();  
        } 
        
        // don't process NACK under the lock
        Iterator i = tasks.iterator();
        while ( i.hasNext() ) {
            NIACKTask task = (NIACKTask)i.next();
            task.nackProcessor.processNACK(task,true);
        }
    }//end flush


	/**
	 * Drops all pending tasks without calling any NACK processor.
	 */
	public void kill()
	{
		synchronized (lock) {
			enabled = false;
			updated = true;
			deadlineQueue.clear();
			idTree.clear();
			lock.notify();
		}//end synch lock
	}//end kill



   /**
    * Main loop.  This method is responsible for managing
    * the queued ack tasks by waiting for the next ack
    * to time out, and then processing it.
    */
   public void run()
   {
      while (enabled) {
             
          try
          {
              long sleepTime;
          NIACKTask task;
     
           // LOCK AREA for ack manager
           synchronized(lock)
           {
              while ( deadlineQueue.isEmpty() && enabled )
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
              if (!enabled)
              {
                 break;
              }
             
              // The earliest deadline is first. The wait releases lock, so scheduleACK,
              // ackReceived, flush and kill can change the set meanwhile.
              task = (NIACKTask)(deadlineQueue.first());
              sleepTime = task.deadline - System.currentTimeMillis();
             
              try
              {
                 if (sleepTime > 0)
                 {
                    lock.wait(sleepTime);
                 }
       
                 // Any change during the wait may have removed this task or queued an earlier one,
                 // so the head is read again.
                 if (updated)
                 {   //  someone has rudely asked us to reevaluate our options...
                     //  go back, and look again...
                     updated = false;
                     continue;
                 }
       
                 // Once it is removed from both, a later ACK for this ID is handled as an early
                 // ACK.
                 deadlineQueue.remove(task);
                 idTree.remove(task.id);
       
             }
             catch (InterruptedException e)
             {
                  logger.error("interrupted exception caught");
                  logger.throwable(e);
              }
          }
          // END OF LOCK AREA for ack manager
              
              
          //  perform ack task... 
          if ( !task.acked ) {
              // Runs outside the lock with fromFlush false. Acked tasks, such as expired early-ACK
              // placeholders, are dropped without a call.
              task.nackProcessor.processNACK(task,false);
          }
          }catch(Exception e) {
       	   // An exception from a processor is only logged, so the loop keeps serving later
       	   // deadlines.
       	   logger.throwable(e);
          }
      }//end while
   }//end run
   
   
   /*
    * This is used by the NIACKTask to have the NIACKManager perform some
    * nack processing if it involves using a lock used by the Manager
    */
   public void processNACK(NIACKTask task, boolean fromFlush) {
       logger.warning("processNACK called for " + task.id);
   }

   
   /**
    * Synchronized on this, not on lock. Returns null when no queued task has the ID.
    */
   private synchronized NIACKTask getFromDeadLineQueue(NICommandID id)
   {
     NIACKTask task = null;
     TreeSet queue = deadlineQueue;
     Iterator iterator = queue.iterator();
     while(iterator.hasNext())
     {
        NIACKTask tmpTask = (NIACKTask)iterator.next();
        NICommandID tmpCommand = tmpTask.id;
        if (id.compareTo(tmpCommand)==0)
        {
           task = tmpTask;
           break;
        }//end if
     }//end while
     return task;
   }//end getFromDeadLineQueue


 } //end class

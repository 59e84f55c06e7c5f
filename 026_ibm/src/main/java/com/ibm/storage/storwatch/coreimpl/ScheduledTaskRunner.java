/*
 * Runs one schedule's task on its own thread. Each constructor reports the start to the scheduling
 * implementation and starts the thread at once. run looks up the task class registered for the
 * schedule's type, creates it, calls init then run, and reports the outcome through finishedTask.
 * The code is AB if anything was thrown, CN if cancel was called, and CM otherwise, and then the
 * Scheduler's vulture object is notified.
 */
package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;
import com.ibm.storage.storwatch.core.RegistrationAPI;
import com.ibm.storage.storwatch.core.RegistrationException;
import com.ibm.storage.storwatch.core.Schedule;
import com.ibm.storage.storwatch.core.ScheduledTask;
import com.ibm.storage.storwatch.core.SchedulingAPI;

import java.util.Locale;

/**
 * Thread that runs a single ScheduledTask and reports its outcome
 * to the scheduling API.
 */
public class ScheduledTaskRunner extends Thread {
    protected Schedule sched;
    private SchedulingAPI schedAPI;
    private volatile ScheduledTask result;
    private Locale locale = null;
    private MessageWriter mWriter = null; 
    private volatile boolean cancelled = false;
    private static final String copyright = "(c) Copyright Example Vendor 1999";
    
    /**
     * Constructor.
     * Task will be started immediately.
     */
    ScheduledTaskRunner(Schedule s, ThreadGroup g) {
        // The thread joins group g under the schedule id as its name. All fields are assigned
        // before start(), since run may begin before the constructor returns.
        super(g, s.getId());
        this.locale = APIFactory.getInstalledLocale();
        MessagesAPI mPool = (MessagesAPI)APIFactory.getAPI("MessagesAPI");
        mWriter = mPool.createMessageWriter(locale, "CORE", "com.ibm.storage.storwatch.core.resources.ScheduleMessages");
	    this.setPriority(MIN_PRIORITY + 2); // It's ok to be nice for now.
	    this.sched = s;

	    // We have to tell the scheduling API we are beginning.	    
	    schedAPI = (SchedulingAPI) APIFactory.getAPI("SchedulingAPI");
	    ((SchedulingImpl) schedAPI).startTask(s);

	    // start the thread
	    this.start();
    }

    /**
     * ScheduledTaskRunner alternate constructor.
     * The task is started immediately.
     */
    ScheduledTaskRunner(Schedule s, ThreadGroup g, boolean startNow) {
        super(g, s.getId());
        System.out.println("@pm hai in ScheduledTaskRunner");
        this.locale = APIFactory.getInstalledLocale();
        MessagesAPI mPool = (MessagesAPI)APIFactory.getAPI("MessagesAPI");
        mWriter = mPool.createMessageWriter(locale, "CORE", "com.ibm.storage.storwatch.core.resources.ScheduleMessages");
	    this.setPriority(MIN_PRIORITY + 2); // It's ok to be nice for now.
	    this.sched = s;

	    // We have to tell the scheduling API we are beginning.	    
	    schedAPI = (SchedulingAPI) APIFactory.getAPI("SchedulingAPI");
	    ((SchedulingImpl) schedAPI).startTaskIm(s);
	    Object[] parms = {this.sched.getId()};
	    mWriter.writeMsg("ScheduledTaskRunner.immediately", parms);
	    
	    // start the thread
	    this.start();
 
    }
    
    /**
     * Cancel the task.  Passed down to ScheduledTask
     */
    public void cancel() {
        cancelled = true;
        // Reads result once, so the null check and cancel act on the same object. If run has not
        // created the task yet, only the flag is set, so the task still runs and is recorded as CN
        // unless it throws.
        ScheduledTask task = result;
        if (task != null) {
            task.cancel();
        }
    }
    
    private static ScheduledTask getTask(String taskType) {
        // Returns null when the type is not registered or its class cannot be instantiated; run
        // reports that as not found and still finishes with CM or CN.
        ScheduledTask result = null;
        Class taskClass = null;
        Object o = null;
        RegistrationAPI regAPI = (RegistrationAPI)APIFactory.getAPI("RegistrationAPI");
        try {
            taskClass = regAPI.getScheduledTask(taskType);
        } catch (RegistrationException r) {return result;}
    	try {o = taskClass.newInstance();} catch (IllegalAccessException i) {return result;} catch (InstantiationException s) {return result;}
      try {
    	    result = (ScheduledTask) o;    
      } catch (IllegalArgumentException i) {}
    
    return result;
}

public void run() {

    boolean broke = false;
    Object[] parms = {sched.getId()};
    mWriter.writeMsg("ScheduledTaskRunner.id", parms);
    
    try {
        // result is assigned before init, so cancel from another thread can reach the task while
        // it runs.
        result = getTask(sched.getType());
        
	    if (result != null) {
	        result.init(sched);
    	    result.run();
    	} else {
            mWriter.writeMsg("ScheduledTaskRunner.notFound", parms);
    	}
    } catch (Throwable t) {
        mWriter.writeMsg("ScheduledTaskRunner.aborted", parms);
        mWriter.writeException(t);
        
        broke = true;
    } finally {
        
        // A throw wins over cancellation when choosing the outcome code.
        if (broke) {
            ((SchedulingImpl) schedAPI).finishedTask(sched, "AB");
        } else if (cancelled) {
            ((SchedulingImpl) schedAPI).finishedTask(sched, "CN");
        } else {
            ((SchedulingImpl) schedAPI).finishedTask(sched, "CM");
        }

        mWriter.writeMsg("ScheduledTaskRunner.finished", parms);
        if (Scheduler.the_vulture != null) {
            // notify needs the object's monitor, hence the synchronized block; it wakes one thread
            // waiting on the vulture.
            synchronized(Scheduler.the_vulture){
    		    Scheduler.the_vulture.notify();
        	}
    	}
    
    }

}
    /**
     * Return the cancelled status of the task.
     */
    public boolean isCancelled() {
    // cancelled is volatile, so a value set by cancel on another thread is seen here.
    return cancelled;
    }
}

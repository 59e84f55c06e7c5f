package com.ibm.storage.ess.et.sldt.utils;

import java.util.TimerTask;

/**
 * Subclasses supply run. Scheduler, in the same package, creates and replaces the TimerTask
 * wrapper in timerTask, so cancel and scheduledExecutionTime act on whichever wrapper is current.
 */
public abstract class SchedulerTask implements Runnable {
	/**
	 * Guards timerTask. Scheduler also synchronizes on the SchedulerTask itself for deferred
	 * reschedules; that separate monitor is taken before this one wherever both are held.
	 */
	final Object lock = new Object();
	// our wrapped timerTask used by schedule
    TimerTask timerTask;
    
    /** 
       * The action to be performed by this timer task. 
       */
    public abstract void run();
    
    /** 
       * Cancels this timer task. If the task has been scheduled for one-time
       * execution and has not yet run, or has not yet been scheduled, it will 
       * never run. If the task has been scheduled for repeated execution, it
       * will never run again. (If the task is running when this call occurs, 
       * the task will run to completion, but will never run again.) 
       * 
       * <p>Note that calling this method from within the run method of a 
       * repeating timer task absolutely guarantees that the timer task will 
       * not run again.
       * 
       * <p>This method may be called repeatedly; the second and subsequent 
       * calls have no effect. 
       * @return true if this task is scheduled for one-time execution and has
       * not yet run, or this task is scheduled for repeated execution.
       * Returns false if the task was scheduled for one-time execution and 
       * has already run, or if the task was never scheduled, or if the task 
       * was already cancelled. (Loosely speaking, this method returns true
       * if it prevents one or more scheduled executions from taking place.)
       */
    public boolean cancel() {
        // Locked so it never reads timerTask while reSchedule swaps it. Only the current wrapper
        // is cancelled; a later Scheduler.reSchedule installs a new one and runs resume.
        synchronized(lock) {
            boolean result = false;
            if (timerTask != null)
                result = timerTask.cancel();
            return result;
        }
    }

    /** 
       * Returns the scheduled execution time of the most recent actual 
       * execution of this task. (If this method is invoked while task 
       * execution is in progress, the return value is the scheduled 
       * execution time of the ongoing task execution.)
       * 
       * <p>This method is typically invoked from within a task's run method, 
       * to determine whether the current execution of the task is sufficiently
       * timely to warrant performing the scheduled activity: 
       * <pre>
       *    public void run() {
       *        if (System.currentTimeMillis() - scheduledExecutionTime() >=
       *            MAX_TARDINESS)
       *                return;  // Too late; skip this execution.
       *        // Perform the task
       *    }
       * </pre>
       * This method is typically not used in conjunction with 
       * <i>fixed-delay execution</i> repeating tasks, as their scheduled 
       * execution times are allowed to drift over time, and so are not 
       * terribly significant.
       * @return the time at which the most recent execution of this task was 
       * scheduled to occur, in the format returned by Date.getTime(), or 0 
       * if the task was never scheduled.
       * The return value is undefined if the task has yet to commence its 
       * first execution.
       * @see java.util.Date#getTime()
       */
    public long scheduledExecutionTime() {
        synchronized(lock) {
            // 0 before Scheduler has created a wrapper.
            return timerTask == null ? 0 : timerTask.scheduledExecutionTime();
        }
    }

}

package com.ibm.storage.storwatch.coreimpl;

/**
 * The SchedulerVulture cleans up the Vector of running tasks.  Since
 * the Scheduler is the start of a long running service, threads that
 * have finished must be removed from the Scheduler's vector.
 */
public class SchedulerVulture extends Thread {
    Scheduler sched;
    private static final String copyright = "(c) Copyright Sample Works 1999";
    protected SchedulerVulture(Scheduler sUs) {
        // Joins the Scheduler's own thread group.
        super(sUs.getThreadGroup(),"SchedulerVulture");
        sched = sUs;
	setDaemon(true);
        start();
    }
    /**
     * Sweeps every 5000 ms, or sooner if notified on this object. It holds runningTasks' lock so
     * additions cannot interleave.
     */
    public synchronized void run() {
	while(true) {
	    try { wait(5000); }  //wake up every five seconds
	    catch(InterruptedException ie) {}
	    synchronized(sched.runningTasks) {
		for(int i = 0; i < sched.runningTasks.size(); i++) {
		    if(!(((Thread)sched.runningTasks.elementAt(i)).isAlive()))
			sched.runningTasks.removeElementAt(i--);
		}
	    }
	}
    }
}

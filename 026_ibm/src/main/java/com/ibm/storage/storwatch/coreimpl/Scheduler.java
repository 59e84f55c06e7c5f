package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.DynamicSchedule;
import com.ibm.storage.storwatch.core.DynamicTaskNotifiee;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;
import com.ibm.storage.storwatch.core.Schedule;
import com.ibm.storage.storwatch.core.SchedulingAPI;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The Scheduler is the real executor of scheduled tasks.
 * It runs as a daemon thread.  This daemon periodically wakes
 * up, reads the list of due tasks from the APIs
 * and starts each task in a ScheduledTaskRunner.
 */
public class Scheduler
extends Thread
implements DBConst
{
    /**
     * Set once by the first constructor call and never cleared, so the JVM holds at most one
     * Scheduler.
     */
    private static Scheduler the_Scheduler = null;
    static SchedulerVulture the_vulture = null;
    protected int sleepInterval;
    ThreadGroup threads = null;
    private static final int DEFAULT_SLEEP_INTERVAL = 5*60*1000; //5 min
    public static java.util.Vector runningTasks = null;
    private static Locale loc;
    private static ResourceBundle rb = ResourceBundle
        .getBundle("com.ibm.storage.storwatch.core.resources.ScheduleMessages");
    private static MessageWriter mWriter;
    private static final String copyright = "(c) Copyright Sample Works 1999";
    /**
     * Reached through getScheduler, which is synchronized, or by a subclass. A second construction
     * throws InstantiationError. Everything from the property read to start() runs only for the
     * first instance.
     */
    protected Scheduler(Properties p){
	super("Scheduler");
                  System.out.println("hai 1 in protected Scheduler(Properties initProps) ");
	loc = APIFactory.getInstalledLocale();
	setPriority(7);
	if(the_Scheduler == null) {
	    the_Scheduler = this;
	    try {
		// Sleep interval in milliseconds between polls. A missing or non-numeric property falls
		// back to 5*60*1000 = 300000 ms (5 minutes).
		sleepInterval = Integer.parseInt(p.getProperty(
		                    "core.Scheduler.sleepInterval",
		    Integer.toString(DEFAULT_SLEEP_INTERVAL)));
	    }
	    catch (NumberFormatException nfe) {
		sleepInterval = DEFAULT_SLEEP_INTERVAL;
	    }
	    runningTasks = new java.util.Vector();
	    threads = new ThreadGroup("Scheduler Threads");
	    // Non-daemon group, so the group is not destroyed when its last runner ends and later
	    // runners can still join it.
	    threads.setDaemon(false);
	    mWriter = ((MessagesAPI) APIFactory.getAPI(
		    "MessagesAPI")).createMessageWriter(loc, "CORE",
		    "com.ibm.storage.storwatch.core.resources.ScheduleMessages");
	    mWriter.trace("Scheduler.startVulture");
	    /*
	     * Here we instantiate the task vulture.  Its job is to
	     * occasionally scan the runningTasks vector and remove
	     * isAlive()==false members of that vector.
	     */
	    the_vulture = new SchedulerVulture(this);
	    mWriter.trace("Scheduler.cleanCSCHH");
	    synchronized(this) {
	        /*
	         * Here we clean up hung tasks from the db.
	         */
	        Database db = null;
	        // Marks every CSCHH row still in status "AC" as "AB", with completion time now. This
	        // runs before start(), so no runner from this JVM exists yet. A DBException is only
	        // traced and startup continues.
	        try {
		    db = APIFactory.getDatabase(true);
		    Vector cols = new Vector(2);
		    cols.addElement("C_SCHD_TASK_STATUS");
		    cols.addElement("D_SCHD_TASK_COMPLT");
		    Vector vals = new Vector(2);
		    vals.addElement("AB");
		    Date d = new Date();
		    java.sql.Date dd = new java.sql.Date(d.getTime());
		    Time dt = new Time(d.getTime());
		    // Rebuilding the timestamp from the date and time strings keeps whole seconds only;
		    // milliseconds are dropped.
		    vals.addElement(Timestamp.valueOf(
		        dd.toString() + " " + dt.toString()));
		    Vector wCols = new Vector(1);
		    wCols.addElement("C_SCHD_TASK_STATUS");
		    Vector wVals = new Vector(1);
		    wVals.addElement("AC");
		    db.dbUpdate("CSCHH",cols,vals,wCols,null,wVals);
		}
		catch(DBException dbe) {
		    mWriter.traceException(dbe);
		}
		finally {
		    if(db != null)
			db.dbDrop();
		}
	    }
	    mWriter.writeMsg("Scheduler.startScheduler");
	    // Must precede start(), which throws IllegalThreadStateException otherwise. A daemon does
	    // not keep the JVM alive.
	    this.setDaemon(true);
            this.start();
        }
        else
	    throw new InstantiationError(rb.getString(
	        "Scheduler.onlyOneInstance"));
    }
    /**
     * This method returns a Vector of running/runnable Threads.
     * @return Vector currently running or waiting threads.
     */
    public static Vector getRunningTasks() {
	// Returns the live shared Vector, not a copy. Iterating callers should lock it, because the
	// vulture removes entries concurrently.
	return runningTasks;
    }
    /**
     * This method gets the scheduler using default initProperties.
     * @return Scheduler
     */
    public static synchronized Scheduler getScheduler() {
	return getScheduler(new Properties());
    }
    /**
     * Only one Scheduler will be instantiated per JVM.
     * @param initProperties Properties
     * @return Scheduler The only instance of the scheduler in this JVM.
     */
    public static synchronized Scheduler getScheduler(Properties initProperties) {
	// The synchronized method keeps two first callers from both seeing null and both constructing.
	if(the_Scheduler == null)
	    return new Scheduler(initProperties);
        else
	    return the_Scheduler;
    }
    /**
     * After an initial delay, this thread periodically reads the schedules
     * that are due to run and starts each of them.
     */
    public void run() {
	System.out.println("hai 1 in Scheduler run()");
	try {
	    // First poll happens 120000 ms (2 minutes) after start. An interrupt only shortens this
	    // wait.
	    Thread.sleep(120000);
	}
	catch (InterruptedException ie) {}
	// Never exits. Any unchecked exception escaping the loop ends polling for the life of the JVM.
	while(true) {
	    mWriter.trace("Scheduler.readSchedules");
	    /*
	     * read which schedules are due to run.
	     */
	    Schedule[] schedule;
	    // getDueTasks is reached through SchedulingImpl, so any other SchedulingAPI implementation
	    // fails here with ClassCastException.
	    schedule = ((SchedulingImpl)((SchedulingAPI)
	        APIFactory.getAPI("SchedulingAPI"))).getDueTasks();
	    System.out.println("hai 1 scheduleLength out of for loop : "+(schedule != null ? schedule.length : 0));
	    if (schedule != null) {
	    	System.out.println("hai 1 scheduleLength : "+schedule.length);
		for (int i=0; i<schedule.length; i++) {
	              System.out.println("hai2 schedule[i] : "+schedule[i]);
		    startTask(schedule[i]); //run the task
		}
	    }
	    mWriter.trace("Scheduler.sleep");
	    // An interrupt cuts the sleep short and triggers an immediate re-poll.
	    try {Thread.sleep(sleepInterval);}
	    catch(InterruptedException ie) {
		//signalled
	    }
	}
    }
    /**
     * This method schedules a dynamic task to be run.
     * @param sTask DynamicSchedule
     * @param notifiee DynamicTaskNotifiee
     */
    public static void runDynamically(DynamicSchedule sTask,
        DynamicTaskNotifiee notifiee) {
	// The notifiee is set before the runner is built. getScheduler() creates the Scheduler with
	// default properties if none exists yet.
	sTask.setNotifiee(notifiee);
	getScheduler().startTask(sTask);
    }
    /**
     * This method performs work common to running static and dynamic
     * schedules, i.e runs the scheduled task in the ScheduledTaskRunner
     * framework.
     * @param s Schedule the schedule to run
     */
    void startTask(Schedule s) {
	  System.out.println("@pm hai1 in startTask Scheduler");
	  Object[] parms = {s.getId()};
	  mWriter.writeMsg("Scheduler.dispatchTask",parms);
	  ScheduledTaskRunner str = null;
		System.out.println("hai s.getID() = "+s.getId());
	  try {
	      synchronized(this) {
		  str = new ScheduledTaskRunner(s, threads);
	      }
	  }
	  catch (Exception x) {
	      System.err.println(x);
	      mWriter.writeException(x);
	  }
	  if(str == null) {
	      System.err.println(
	          "Scheduler.startTask null ScheduledTaskRunner for task: "+
		  s.getId()
              );
	  }
	  else {
	      synchronized(runningTasks) {
		  runningTasks.addElement(str);
	      }
	  }
     }
     /**
      * Same steps as startTask, except that the flag im is passed to the runner.
      */
     public void startTaskIm(Schedule s,boolean im) {
	  System.out.println("@pm hai1 in startTaskIm  Scheduler");
	  Object[] parms = {s.getId()};
	  mWriter.writeMsg("Scheduler.dispatchTask",parms);
	  ScheduledTaskRunner str = null;
		System.out.println("hai s.getID() = "+s.getId());
	  try {
	  	System.out.println("@pm hai2 in startTaskIm  Scheduler");
	      synchronized(this) {
		  str = new ScheduledTaskRunner(s, threads,im);
	      }
	      System.out.println("@pm hai3 in startTaskIm  Scheduler");
	  }
	  catch (Exception x) {
	      System.err.println(x);
	      mWriter.writeException(x);
	  }
	  if(str == null) {
	      System.err.println(
	          "Scheduler.startTask null ScheduledTaskRunner for task: "+
		  s.getId()
              );
	  }
	  else {
	      synchronized(runningTasks) {
		  runningTasks.addElement(str);
	      }
	  }
     }


}

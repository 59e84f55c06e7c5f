package com.ibm.storage.ess.et.sldt.utils;

import com.ibm.storage.ess.et.sldt.DS8KXferResultManager;
import com.ibm.storage.ess.et.sldt.SLDTDaemonManagerFactory;
import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/** 
 * This class implements a scheduler by wrapping java TImer and 
 * SchedulerTask to adapt it to specific SLDT requirements 
 *
 */
public class Scheduler {
	private static Logger logger = SLDTDaemonLogger
			.getLogger(Scheduler.class);
	// Scheduler thread
	private Timer timer = new Timer("Thread-AutoXfer", true);
	private boolean started = false;
	/**
	 * Milliseconds; 720000 is 12 minutes. schedule overwrites it, and reSchedule reuses whatever
	 * value is stored here.
	 */
	private long period = 720000L;
	private SchedulerTask task = null;
	private SLDTDaemonManagerFactory factory = SLDTDaemonManagerFactory
			.getInstance();

	/** 
	   * The Inner TimerTask that is used by the schedule to execute the the 
	   * task during a period, and it can be used to reschedule the task for 
	   * the next execution.
	   * 
	 */
	private class InnerTimerTask extends TimerTask {
		/** 
		   * Tag used to indicate whether the sched is waiting for the 
		   * pending task to finish so that the next waiting for the new task 
		   * can start.
		   * 
		   */
		private boolean waitingForReschedule = false;
		/** 
		   * used when reschedule could not be done at the time. It records 
		   * the time when next task should begin
		   * 
		   */
		private Date startTime = null;
		
		public InnerTimerTask() {
		}

		private void setWaitingForReschedule(boolean waitingForReschedule) {
			this.waitingForReschedule = waitingForReschedule;
		}

		public boolean isWaitingForReschedule() {
			return this.waitingForReschedule;
		}

		private void setStartTime(Date startTime) {
			this.startTime = startTime;
		}
		
		/**
		 * The next transfer time is stored before the task runs, one configured window after this
		 * wake-up. Afterwards a start time left by notifyReschedule is applied; if it has already
		 * passed, delay gives 0 and the current cycle is kept.
		 */
		public void run() {
			logger.info("wake up! current Thread:"
					+ Thread.currentThread().getName());
			setNextXferTime(0);
			task.run();
			synchronized(task) {
				if(waitingForReschedule && startTime != null) {
					waitingForReschedule = false;
					long delay = delay(startTime);
					startTime = null;
					if(delay > 0) {
						reSchedule(delay);
					}
				}
			}
		}
	}
	
	/** 
	   * Creates a new scheduler for a {@link SchedulerTask}  
	   */
	public Scheduler(SchedulerTask task) {
		this.task = task;
	}

	/** 
	   * Sets the interval frequency between repeated fixed-delay executions.
	   * @param period The interval frequency between repeated fixed-delay 
	   * executions.
	   */
	public void setPeriod(long period) {
		this.period = period;
	}

	/** 
	   * Schedules the task for repeated fixed-delay execution, beginning after
	   * the specified delay. Subsequent executions take place at 
	   * approximately regular intervals separated by the specified period.
	   * 
	   * <p>In fixed-delay execution, each execution is scheduled relative to 
	   * the actual execution time of the previous execution. If an execution 
	   * is delayed for any reason (such as garbage collection or other 
	   * background activity), subsequent executions will be delayed as well. 
	   * 
	   * @param period The interval frequency between repeated fixed-delay 
	   * executions.
	   * @param delay The time in milliseconds between invocation of this
	   * method and the first execution of this task
	   * @return false if the scheduler was already started, true otherwise
	   */
	public boolean schedule(long period, long delay) {
		// Same lock SchedulerTask.cancel uses, so the wrapper is never swapped while it is being
		// cancelled.
		synchronized(task.lock) {
			if(started) {
				return false;
			}
			started = true;
			this.period = period;
			// A TimerTask can be scheduled only once, so each scheduling gets a fresh wrapper with
			// no pending reschedule.
			task.timerTask = new InnerTimerTask();
			if(delay == 0) {
				logger.info("The data transfer will start immediately!");
			}
			else {
				// Integer division: a delay of 90000 ms logs as 1 minute.
				logger.info("The data transfer will start for the delay time: " + (delay/60000) + " minutes");
			}
			setNextXferTime(delay);
			timer.schedule(task.timerTask, delay, period);
			return true;
		}
	}
	
	/** 
	   * Reschedule the task already scheduled 
	   * 
	 */
	private void reSchedule(long delay) {
		synchronized(task.lock) {
			if(task.timerTask != null) {
				task.timerTask.cancel();
			}
			task.timerTask = new InnerTimerTask();
			timer.schedule(task.timerTask, delay, period);
		}
	}
	
	/** 
	   * check whether the schedule is started 
	   * @return true if the scheduler is started
	   */
	public boolean isStarted() {
		return this.started;
	}
	
	/** 
	   * Terminates this scheduler, discarding any currently scheduled task. 
	   * 
	 */
	public void cancel() {
		// A cancelled Timer accepts no more tasks; calling schedule afterwards throws
		// IllegalStateException even though started is false.
		started = false;
		timer.cancel();
	}
	
	/** 
	   * calculate and store the time of the next transfer
	   * @param delay the delay for the next transfer. If this is zero, the 
	   * next transfer is one configured transfer window later, otherwise it 
	   * is the delay to wait
	   */
	private void setNextXferTime(long delay) {
		if(delay == 0) {
			// The window is in minutes; the default 12*60 = 720 gives 720*60000 = 43200000 ms, 12
			// hours. A non-numeric value throws NumberFormatException.
			int win = Integer.parseInt(factory.getProperty("dataXferWin", String.valueOf(12*60)));
			delay = win*1000*60;
		}
		Date nextXferTime = new Date(new Date().getTime() + delay);
		factory.setProperty("nextXferTime", Long
				.toString(nextXferTime.getTime()));		
		DS8KXferResultManager mgr = new DS8KXferResultManager();
		mgr.setNextStartTime(nextXferTime);
	}

	/**
	 * Must follow schedule, which sets task.timerTask. Locks are taken as task, then task.lock
	 * inside reSchedule, the same order as InnerTimerTask.run. A second request while one is
	 * deferred replaces its start time.
	 */
	public synchronized void notifyReschedule(Date startTime) {
		if(startTime == null) {
			logger.error("Invalid: start time is set to null.");
			return ;
		}
		if (startTime.compareTo(new Date()) < 0) {
			logger.error("Invalid: start time is before the current time.");
			// the given start time is not valid
			return;
		}
		synchronized (task) {
			if(((InnerTimerTask)task.timerTask).isWaitingForReschedule()) {
				((InnerTimerTask)task.timerTask).setStartTime(startTime);
			}
			else {
				int intServerStatus = Integer
						.parseInt(factory
								.getProperty("serverStatus"));
				if (intServerStatus == 0) { 
					// defer the reschedule until the current run has finished
					((InnerTimerTask)task.timerTask).setWaitingForReschedule(true); 
					((InnerTimerTask)task.timerTask).setStartTime(startTime);
				} else {
					//schedule the new task
					reSchedule(delay(startTime));
				}
			}
		}
	}
	
	/**
	 * Zero for null or past times, otherwise milliseconds until startTime; a start five minutes
	 * ahead gives 300000.
	 */
	private long delay(Date startTime) {
		Date curTime = new Date();
		if(startTime == null || startTime.before(curTime)) {
			return 0;
		}
		else {
			return startTime.getTime() - curTime.getTime();
		}
	}
}

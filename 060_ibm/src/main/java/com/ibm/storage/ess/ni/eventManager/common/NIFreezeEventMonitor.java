package com.ibm.storage.ess.ni.eventManager.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerStatusEvent;
import com.ibm.storage.ess.ni.logging.NIFileMaintenanceThread;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;

/**
 * Monitors for events on which ESSNI freezes the LPAR. When a warmstart event is
 * detected, the niFreeze.sh script is run. This occurs in a separate thread decoupled
 * from the thread that receives events, so that running the script does not delay
 * receiving events.
 */

public class NIFreezeEventMonitor
{
	private static final Logger logger = NILoggerFactory.getLogger(NIFreezeEventMonitor.class);
	private static final String NI_LPAR_FREEZE_SCRIPT = "/essni/bin/niFreeze.sh";
	private static final String NI_HMC_FREEZE_SCRIPT = "/opt/essni/bin/niFreeze.sh";
	
	private NILogFreezeTask task;

	public NIFreezeEventMonitor()
	{
		task = new NILogFreezeTask();
		task.setDaemon(true);
		// The worker starts at once and waits, since its initial completion time 0 is later than
		// its schedule time -1.
		task.start();
	}
	
	public void processEvent(NIEvent event)
	{
		if(event instanceof NIStorageServerStatusEvent)
		{
			//right now Storage Server events are the only events that trigger us.. just scan for a warm start
			//and if we have one, trigger the freeze task.
			NIStorageServerStatusEvent ssse = (NIStorageServerStatusEvent) event;
			// Only type 0, the warmstart status, schedules a freeze; other server status events
			// are ignored.
			if(ssse.getEventType() == 0)
			{
				logger.debug_general("Warmstart event recieved. Schedule a freeze task...");
				task.scheduleFreezeTask();
			}			
		}		
	}
	
	private class NILogFreezeTask extends Thread
	{		
		private Object lock = new Object();
		
		private long lastFreezeTaskScheduleTime = -1L;
		private long lastFreezeTaskCompleteTime = 0L;
		
		protected void scheduleFreezeTask()
		{
			long currentTimeMillis = System.currentTimeMillis();
			// If the clock moved back, the completion time shifts back by the same amount to stay
			// ordered against new schedule times; e.g. schedule 10,000 and now 4,000 moves
			// completion back 6,000.
			if (currentTimeMillis < lastFreezeTaskScheduleTime)
				//system clock changed?!?
				lastFreezeTaskCompleteTime -= (lastFreezeTaskScheduleTime - currentTimeMillis);
			lastFreezeTaskScheduleTime = currentTimeMillis;
			
			synchronized (lock)
			{
				lock.notify();
			}		
		}
					
		@Override
		public void run()
		{
			Process proc;
			for (;;)
			{
				String script = null;
				synchronized(lock)
				{
					try
					{
						//wait only if no freeze was scheduled since the last one completed
						if (lastFreezeTaskCompleteTime > lastFreezeTaskScheduleTime)
						{
							lock.wait();
						}						
					}					
					catch (InterruptedException ie)
					{
						logger.throwable(ie);
						continue;
					}
					// Cleared so the finally block never closes the streams of an earlier run's
					// process.
					proc = null;
				}
				try
				{
					//1st, ensure the log files are flushed and closed properly since we're about to freeze
					NIFileMaintenanceThread.runTasksImmediately();
					
					//2nd, run the freeze script; its location differs on a management console
					script = NIAgentProperties.isMC() ? NI_HMC_FREEZE_SCRIPT : NI_LPAR_FREEZE_SCRIPT;
					proc = Runtime.getRuntime().exec(script);
					logger.debug_general("Freezing in progress...");
					int code = proc.waitFor();
					logger.debug_general("Freeze script ended with code "+code);
				}
				catch (IOException ioe)
				{
					logger.throwable(ioe);
					logger.error("Unabel to launch process to execute freeze script!");
				}
				catch (InterruptedException ie)
				{
					//Log but we should be ok
					logger.throwable(ie);
				}
				finally
				{					
					// Set after the script ends, so warmstarts scheduled during the run fall
					// before it and start no further freeze; set on failure too, so a failed
					// launch waits for the next warmstart.
					lastFreezeTaskCompleteTime = System.currentTimeMillis();	
					if (proc != null)
					{
						try
						{
							// The process pipes are closed so repeated runs do not keep handles
							// open.
							proc.getErrorStream().close();
							proc.getInputStream().close();
							proc.getOutputStream().close();
						}
						catch (IOException ioe)
						{
							logger.throwable(ioe);
						}					
					}
				}
			}
		}
	}
}

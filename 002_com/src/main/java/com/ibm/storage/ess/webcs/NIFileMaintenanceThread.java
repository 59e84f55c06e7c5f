package com.ibm.storage.ess.webcs;

import java.util.Date;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Calls trim() for each logFileHandler.
 */
public class NIFileMaintenanceThread extends TimerTask {
	private static Timer taskTimer = null;
	
	final static long WAIT_TIME = 1000 * 60 * 60; 
	
	/**
	 * Every 60 minutes this method triggers the trim() method in the file
	 * handlers which is responsible for the cleaning of the log files 
	 */
	public void run(){
		
		Vector handler = new Vector();
		handler = NIFileHandler.getHandlers();
		Enumeration handlerEnum = handler.elements();
		
		while(handlerEnum.hasMoreElements()) {			
			((NIFileHandler) handlerEnum.nextElement()).trim();		
		}	
	}
	
	public static void initialize() {
		NIFileMaintenanceThread trimTask = new NIFileMaintenanceThread();
		taskTimer = new Timer(true);
		Date targetTime = new Date();  
		targetTime.setTime(System.currentTimeMillis() + (1000 * 60 * 10));
		
		taskTimer.scheduleAtFixedRate(trimTask, targetTime, WAIT_TIME);
	}
	
	public static void shutDown() {
		taskTimer.cancel();
	}
}

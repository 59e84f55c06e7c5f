package com.ibm.storage.ess.et.sldt.handler;

import com.ibm.storage.ess.et.sldt.SLDTDaemon;
import com.ibm.storage.ess.et.sldt.SLDTDaemonManagerFactory;
import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * SLDTDaemonXferHandler handles the transfer data command sent by the client.
 * If a data transfer is in progress, it responds "1". Otherwise it moves the
 * next data transfer start time of the daemon service to now + 3 seconds and
 * responds "0".
 * 
 */
public class SLDTDaemonXferHandler extends SLDTDaemonHandler {
    private static Logger logger = SLDTDaemonLogger.getLogger(SLDTDaemonXferHandler.class);

	@Override
	public void excute() {
		String output = "";

		SLDTDaemonManagerFactory factory = SLDTDaemonManagerFactory.getInstance();
		// A missing or non-numeric serverStatus is logged and treated as 0, so a reply is still sent.
		// Status 0 means a transfer is running, so the reply is 1 and the schedule is left alone.
		int intServerStatus = 0;
		try {
			intServerStatus = Integer.parseInt(factory.getProperty("serverStatus"));
		} catch (NumberFormatException e) {
			logger.error(e.getMessage(), e);
		}
		if(intServerStatus == 0){
		  output="1";	
		}else{
		  Calendar cal = Calendar.getInstance();
		  // Otherwise the next transfer is moved to three seconds from now and the reply is 0.
		  cal.add(Calendar.SECOND, 3);
		  SLDTDaemon.getInstance().getService().setStartTime(cal.getTime());
		  output="0";
		}
		
		if (connect != null) {
			try {
				PrintWriter out = new PrintWriter(new OutputStreamWriter(connect.getOutputStream()));
				
				out.println(output);
				out.flush();
				connect.close();
				logger.info("disconnected");
			} catch (IOException e) {
				logger.error(e.getMessage(),e);				
			}
		}
	}

}

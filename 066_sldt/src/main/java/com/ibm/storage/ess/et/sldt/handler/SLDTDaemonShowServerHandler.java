/*
 * Answers a show-server command with one line: start time, status, transfer window and next
 * transfer time. The values come from the daemon properties and are joined by "&&". A missing or
 * unparsable value becomes "-".
 */
package com.ibm.storage.ess.et.sldt.handler;

import com.ibm.storage.ess.et.sldt.SLDTDaemonManagerFactory;
import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * SLDTDaemonShowServerHandler prints SLDT Daemon service information when client
 * send 'show server' command to daemon
 * 
 */
public class SLDTDaemonShowServerHandler extends SLDTDaemonHandler {
    private static Logger logger = SLDTDaemonLogger.getLogger(SLDTDaemonShowServerHandler.class);
	private SLDTDaemonManagerFactory factory = SLDTDaemonManagerFactory.getInstance();
	@Override
	public void excute() {
		String output = "";
		String seperator = "&&";
		// Both time properties hold epoch milliseconds as text. The window is passed "-" as its
		// fallback.
		String serverStarttime = factory.getProperty("daemonStartTime");
		String serverStatus = factory.getProperty("serverStatus");
		String xferInterval = factory.getProperty("dataXferWin","-");
		String nextXferTime = factory.getProperty("nextXferTime");

		//-----------------------------------------------------------------------------
		// Validate the information read from the daemon properties
		// If information is not available or is invalid, replace it with '-'
		//-----------------------------------------------------------------------------
		if (serverStarttime == null){
			serverStarttime = "-";
		}else{
			try {
			 long tmp = Long.parseLong(serverStarttime);
			 // dateFormat comes from the base handler, so a parsed value prints as yyyy-MM-dd
			 // HH:mm:ss. Text such as "abc" becomes "-".
			 serverStarttime = this.dateFormat.format(new Date(tmp));
			} catch (NumberFormatException e) {
				serverStarttime = "-";
			}			
		}
		if (nextXferTime == null){
			nextXferTime = "-";
		}else{
			try {
				long tmp = Long.parseLong(nextXferTime);
				nextXferTime = this.dateFormat.format(new Date(tmp));
				} catch (NumberFormatException e) {
					nextXferTime = "-";
				}	
		}
		String strStatus = "";
		if (serverStatus == null) {
			serverStatus = Integer.toString(2);
		}else{
			try {
				int tmp = Integer.parseInt(serverStatus);
				// Status 0 prints as "In Progress", 1 as "Sleeping" and any other number as
				// "Inactive"; non-numeric text gives "-".
				strStatus = (tmp==0)?"In Progress":((tmp==1)?"Sleeping":"Inactive");
			} catch (NumberFormatException e) {
				strStatus = "-";
			}
		}
		//-----------------------------------------------------------------------------
		// Build the output string as start time, status, transfer window and
		// next transfer time joined by the separator
		//-----------------------------------------------------------------------------
		StringBuilder sb = new StringBuilder();
		// For example, with both times missing, status 1 and no window, the reply is
		// "-&&Sleeping&&-&&-".
		sb.append(serverStarttime).append(seperator).append(strStatus).append(seperator).append(xferInterval).append(seperator).append(nextXferTime);
		logger.debug("***********print out the show server response info"+sb);
		String tmp = sb.toString();
		// Joining the split parts removes any line breaks a property value carried, so the client
		// reads exactly one line.
		String[] arr = tmp.split("\\r?\\n");
		
		for(int x=0;x<arr.length;x++){
		   output = output+arr[x];
		}

		try {
			if (connect != null) {
				PrintWriter out = new PrintWriter(new OutputStreamWriter(connect.getOutputStream()));
				out.println(output);
				out.flush();
			}
		} catch (IOException e) {
			logger.error(e);
		}
	}
}

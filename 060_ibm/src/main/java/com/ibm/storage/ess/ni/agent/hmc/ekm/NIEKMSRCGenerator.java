/*
 * Builds and submits a serviceable event for one EKM server's heartbeat state. The constructor
 * passes the SRC code to the superclass and keeps the server. logSRC reads a storage-plex
 * identifier from the first output line of an external getHMCVPD -a command and chooses the
 * message text and call-home flag from the SRC. It then assembles two FRU strings and hands the
 * whole argument array to the inherited rsMMServiceableEventLogger. If the identifier query yields
 * null, no event is submitted.
 */
package com.ibm.storage.ess.ni.agent.hmc.ekm;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NISRCGenerator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class NIEKMSRCGenerator extends NISRCGenerator {
    private static final Logger logger =
        NILoggerFactory.getLogger(NIEKMSRCGenerator.class);
    
    /**
     * Supplies the EKM number, through its ID cast to NIEKMServerID, and the IP address used in
     * the message and in the second FRU.
     */
    private NIEKMServer server = null;
    
    // # SRC for heartbeat status
    // HB_MISSED_5_MINUTES. report to the service
	public static final int HB_MISSED_5_MIN_SRC = 0xBE14EAF1;

	// HB_MISSED_FOUR_HOURS. report to the service
	public static final int HB_MISSED_4_HOURS_SRC = 0xBE14EAF2;

	// HB_MISSED_SSL_ERROR 5 min. report to the service
	public static final int HB_MISSED_SSL_ERROR_5_MIN_SRC = 0xBE14EAF3;

	// HB_MISSED_SSL_ERROR 4 hour. report to the service
	public static final int HB_MISSED_SSL_ERROR_4_HOUR_SRC = 0xBE14EAF4;

	// HB_REESTABLISH
	public static final int HB_REESTABLISH_SRC = 0xBE14EAF5;
	
	// HB_REESTABLISH SSL
	public static final int HB_REESTABLISH_SSL_SRC = 0xBE14EAF6;
	
	/***********************************************************
	 *                                                         *
	 *   return code to verify the return value from server    *
	 *                                                         *
	 ***********************************************************/
	public static final int HB_MISSED_SSL_ERROR_SRC = -2; 
	public static final int HB_MISSED_NETWORK_ERR = -1;
	public static final int HB_SUCCEED = 0;

	public NIEKMSRCGenerator(NIEKMServer server, int src) {
		super(src);
		this.server = server;
	}
	
	private String queryRawStoragePlexName(){
		  String result = null;
		  
		  Runtime rt = Runtime.getRuntime();
		  Process p = null;
		  BufferedReader reader = null;
		  
		  try {
			  // Runtime.exec splits this single string on whitespace; only the first line of
			  // output is read.
			  String cmd = new StringBuilder().append("getHMCVPD -a").toString();
			  p = rt.exec(cmd);
			  reader  = new BufferedReader(new InputStreamReader(p.getInputStream()));
			  result = reader.readLine();
			  
			  // The exit status is checked only after the first line is read, and a non-zero code
			  // is just logged; the line read is still returned.
			  p.waitFor();
			  if (p.exitValue() != 0) {
				  logger.error("Error trying to queryRawStoragePlexName, return code=" + p.exitValue());
			  }else{
				  logger.debug_general("Successfully queryRawStoragePlexName.");
			  }
		  }
		  catch (Exception e) {
			  logger.throwable(e);
		  } finally {
			  if (reader != null)
				  try {
					  reader.close();
				  } catch (IOException e) {
					  logger.throwable(e);
				  }
			  if (p != null)
				  try {
					  p.getInputStream().close();
					  p.getOutputStream().close();
					  p.getErrorStream().close();
				  } catch (IOException e) {
					  logger.throwable(e);
				  }
		  }
		  return result;
	}

	public void logSRC() {
		String failingMTMS = queryRawStoragePlexName();
		// When no identifier is available, the method returns without submitting anything.
		if (failingMTMS == null)
			return;

		// Arguments are hardcoded
		String loggingComponent = "Microcode-ni"; // -l
		String loggingFileName = this.getClass().getName(); // -o
		// toHexString of these negative constants gives eight lowercase hex digits, for example
		// 0xBE14EAF1 becomes "be14eaf1".
		String srcString = Integer.toHexString(this.getSRC()); // -s
		
		// Throws ClassCastException if the server's ID is not an NIEKMServerID.
		int ekmID = ((NIEKMServerID)this.server.getID()).getEKMNumber();
		String ekmServerIP = this.server.getIP();
		String text = ""; // -X
		String callHome = "No"; // -h
		
		// Only the two four-hour codes set callHome to "Yes"; any SRC not listed below leaves the
		// text empty and callHome "No".
		if (this.getSRC() == HB_MISSED_4_HOURS_SRC) {
			text = new StringBuilder()
					.append("'DS8000 management console has failed to communicate with the encryption key managment key server #")
					.append(ekmID).append(" at ").append(ekmServerIP)
					.append(" for four hours.'")
					.toString();
			callHome = "Yes";
		}else if (this.getSRC() == HB_MISSED_5_MIN_SRC) {
			text = new StringBuilder()
					.append("'DS8000 management console failed to communicate with the encryption key managment key server #")
					.append(ekmID).append(" at ").append(ekmServerIP)
					.append(". If the communication continues to fail after 4 hours, a call ")
					.append("home for service will occur.'")
					.toString();
		}else if (this.getSRC() == HB_MISSED_SSL_ERROR_5_MIN_SRC) {
			text = new StringBuilder()
					.append("'DS8000 management console failed to communicate with the encryption key managment key server #")
					.append(ekmID).append(" at ").append(ekmServerIP)
					.append(". The failure happens on SSL secured connection and might ")
					.append("be caused by an untrusted certificate. If the communication continues to fail after 4 hours, a call ")
					.append("home for service will occur.'")
					.toString();
		}else if (this.getSRC() == HB_MISSED_SSL_ERROR_4_HOUR_SRC) {
			text = new StringBuilder()
					.append("'DS8000 management console has failed to communicate with the encryption key managment key server #")
					.append(ekmID).append(" at ").append(ekmServerIP)
					.append(" for four hours. The failure happens on SSL secured connection and might ")
					.append("be caused by an untrusted certificate.'")
					.toString();
			callHome = "Yes";
			
		} else if (this.getSRC() == HB_REESTABLISH_SRC){
			text = new StringBuilder()
					.append("'DS8000 management console has reestablished communicate with the encryption key managment key server #")
					.append(ekmID).append(" at ").append(ekmServerIP)
					.append(" .'")
					.toString();
		} else if (this.getSRC() == HB_REESTABLISH_SSL_SRC){
			text = new StringBuilder()
					.append("'DS8000 management console has reestablished communicate with the encryption key managment key server #")
					.append(ekmID).append(" at ").append(ekmServerIP)
					.append(" using an SSL link .'")
					.toString();
		}

		String customerNotify = "Yes"; // -c
		
		String locationCode = "MAP4980";   // FRU-1
		
		StringBuffer fru1 = new StringBuffer();
		// Example: an identifier M gives "4:MAP4980:M:MAP4980:n/a:n/a:M:M".
		fru1.append("4:MAP4980").append(":M:")
		    .append(locationCode).append(":n/a:")
		    .append("n/a:").append(failingMTMS).append(":")
		    .append(failingMTMS);
		
		StringBuffer fru2 = new StringBuffer();
		// The location code is reused for the second FRU and carries the server number and IP, for
		// example "EKM_ID='3' at IP_Address='A'".
		locationCode = "EKM_ID='" + ekmID + "'" + 
				" at IP_Address='" + ekmServerIP + "'"; 
		fru2.append("12:MAP4980").append(":M:")
		.append(locationCode).append(":n/a:")
		.append("n/a:").append(failingMTMS).append(":")
		.append(failingMTMS);
		
		
		// Flag and value pairs come first, and the two FRU strings follow as trailing elements of
		// the same array.
		String[] cmdLineStrings = new String[] { "-R", "0", 
				                                 "-f", failingMTMS, 
				                                 "-l", loggingComponent, 
				                                 "-o", loggingFileName,
												 "-s", srcString, 
				                                 "-n", "2",
				                                 "-h", callHome,
				                                 "-c", customerNotify,
												 "-X", text, 
												 fru1.toString(),
												 fru2.toString() };
		rsMMServiceableEventLogger(cmdLineStrings);
	}
}

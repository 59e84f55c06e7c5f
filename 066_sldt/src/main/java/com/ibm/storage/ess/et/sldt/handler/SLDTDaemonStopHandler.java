/*
 * Handles the stop command. It replies "stop", closes the client socket and then ends the whole
 * JVM with status 0.
 */
package com.ibm.storage.ess.et.sldt.handler;

import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.apache.log4j.Logger;

/**
 * SLDTDaemonStopHandler handles the stop command sent by the client and stops the daemon. 
 * 
 */
public class SLDTDaemonStopHandler extends SLDTDaemonHandler {
    private static Logger logger = SLDTDaemonLogger.getLogger(SLDTDaemonStopHandler.class);
	@Override
	public void excute() {
		if (connect != null) {
			try {
				PrintWriter out = new PrintWriter(new OutputStreamWriter(connect.getOutputStream()));
				out.println("stop");
				out.flush();
				connect.close();
				logger.info("disconnected");
			} catch (IOException e) {
			    logger.error(e.getMessage(),e);
			}
		}
		logger.info("heat map transfer daemon is stopped!");
		// The exit runs whether or not a socket was set or the reply succeeded.
		System.exit(0);
	}

}

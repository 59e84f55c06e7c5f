/*
 * Answers a heartbeat command by writing the line "heartbeat" to the client. The socket is left
 * open, and a write failure is only logged.
 */
package com.ibm.storage.ess.et.sldt.handler;

import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.apache.log4j.Logger;

public class SLDTDaemonHeartbeatHandler extends SLDTDaemonHandler {
	
    private static Logger logger = SLDTDaemonLogger.getLogger(SLDTDaemonHeartbeatHandler.class);

	@Override
	public void excute() {
		try {
			String output = "heartbeat";
			if (connect != null) {
				PrintWriter out = new PrintWriter(new OutputStreamWriter(connect.getOutputStream()));
				out.println(output);
				out.flush();
			}
		} catch (IOException e) {
			logger.info("========" + e.getMessage());
		}
	}
}

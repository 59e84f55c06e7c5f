package com.ibm.storage.ess.et.sldt.handler;

import com.ibm.storage.ess.et.sldt.DS8KXferResultManager;
import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.apache.log4j.Logger;

/**
 * SLDTDeamonQueryHandler handles the query command sent by the client. It returns
 * the data transfer results as XML on a single line
 * 
 */
public class SLDTDeamonQueryHandler extends SLDTDaemonHandler {
    private static Logger logger = SLDTDaemonLogger.getLogger(SLDTDeamonQueryHandler.class);

	@Override
	public void excute() {
		DS8KXferResultManager mgr = new DS8KXferResultManager();
		String output = "";
		// The results XML is flattened onto one line by dropping line breaks; the socket stays
		// open, and a write failure is only logged.
		String tmp = mgr.getResultsXMLAsString();
		logger.debug("***********print out the query response info"+tmp);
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

/*
 * Starts the CSM server when the servlet container initializes this servlet, and shuts it down
 * when the container destroys it.
 */
package com.ibm.csm.server.startup;

import com.ibm.csm.server.CSM;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class CSMServlet extends HttpServlet implements Servlet {

	private CSM csm = null;
	
	public void destroy() {
		super.destroy();
		// csm is still null if init never got past getCSM, so shutdown is skipped.
		if(csm != null) {
			csm.shutdown();
		}
	}

	public void init() throws ServletException {
		super.init();
		
		System.out.println("Starting up CSM...");
		csm = CSM.getCSM();
		System.out.println("CSM has been started");
	}

	

	
}

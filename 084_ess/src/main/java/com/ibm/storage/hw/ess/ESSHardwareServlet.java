/*
 * Starts an ESSHardwareLayer on a separate thread when the container initializes the servlet, and
 * calls its shutDown() when the container destroys the servlet.
 */
package com.ibm.storage.hw.ess;

import java.rmi.RemoteException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public final class ESSHardwareServlet extends HttpServlet {	

	/**
	 * Stays null if construction fails in init(), hence the null check in destroy().
	 */
	private ESSHardwareLayer essHWLayer = null;
	
	/**
	 * Called when the servlet container initializes the servlet.
	 */
	public void init()
		throws ServletException {
		
		super.init();
		System.out.println("START ESS HARDWARE LAYER");
		
		com.ibm.storage.hw.log.Trace.trace(4096L, this, "init()", "START ESS HARDWARE LAYER");
				
		try {			
			essHWLayer = new ESSHardwareLayer();
			// Starting a thread returns at once, so init() does not wait for the layer's run() to
			// finish.
			new Thread(essHWLayer).start();
		}
		catch (com.ibm.storage.hw.HardwareException ex) {
			 com.ibm.storage.hw.log.Trace.exception(this, "init()", ex);
		}
		catch (RemoteException ex) {
			 com.ibm.storage.hw.log.Trace.exception(this, "init()", ex);
		}		
		catch (Exception ex) {
			 // Failures are only traced and not rethrown, so init() still completes and logs
			 // STARTED.
			 com.ibm.storage.hw.log.Trace.exception(this, "init()", ex);
		}
	
		com.ibm.storage.hw.log.Trace.trace(4096L, this, "init()", "ESS HARDWARE LAYER STARTED");
 	 	System.out.println("ESS HARDWARE LAYER STARTED");		
		
	}

	
	/**
	* Invoked when the servlet container destroys the servlet.
	*/
	public void destroy() {
	
		super.destroy();
		if (essHWLayer != null) {
			essHWLayer.shutDown();
		}

	}
	
	
	/**
	* Standard getServletInfo method. 
	*/
	public String getServletInfo() {
		return super.getServletInfo();
	}	
	
}

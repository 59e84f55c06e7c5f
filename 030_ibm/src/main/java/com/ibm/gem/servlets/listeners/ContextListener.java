/*
 * Connects the servlet context lifecycle to the application manager: on startup it installs the
 * Gem behavior and starts the manager, then records the folder holding the login page. On shutdown
 * it stops the manager.
 */
package com.ibm.gem.servlets.listeners;

import com.ibm.evo.app.TheApplicationManager;
import com.ibm.gem.app.GemApplicationManagerBehavior;

import java.io.File;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ContextListener implements ServletContextListener {

	/**
	 * Stays empty until startup finds the login page as a real file; getRealPath can return null
	 * when the container cannot map the path.
	 */
	private static String contextRealPath = "";

	public void contextDestroyed(ServletContextEvent event) {
		TheApplicationManager.getTheManager().shutdown();
	}



	public void contextInitialized(ServletContextEvent sce) {
		// The behavior is installed before startup() so that startup runs with it.
		TheApplicationManager.getTheManager().setBehavior( GemApplicationManagerBehavior.getTheManager() );
		TheApplicationManager.getTheManager().startup();
		setContextRealPath(sce.getServletContext().getRealPath("/login.jsp"));
	}

	public static String getContextRealPath() {
		return contextRealPath;
	}

	// Stores the folder that contains the given file
	private static void setContextRealPath(String path) {
		if (path != null && path != "") {
			File f = new File(path);

			// Only a regular file updates the path: for example, ".../app/login.jsp" gives
			// ".../app".
			if ( f.isFile() ) {
                contextRealPath = f.getParentFile().getAbsolutePath();
            }

			f.exists();
		}
	}

	public static void main(String[] args) {
		ContextListener cl = new ContextListener();
		cl.contextInitialized(null);
		cl.contextDestroyed(null);
	}
}

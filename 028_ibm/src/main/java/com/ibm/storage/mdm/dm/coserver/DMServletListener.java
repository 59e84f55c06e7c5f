/*
 * Starts a DMInitializerThread when the web application's context starts; shutdown only prints a
 * message.
 */
package com.ibm.storage.mdm.dm.coserver;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class DMServletListener implements ServletContextListener {
    public void contextDestroyed(ServletContextEvent sce)
    {
	System.out.println("DMServletListener: servlet context is destroyed");
    }
    public void contextInitialized(ServletContextEvent sce)
    {
	System.out.println("DMServletListener: DMInitializerThread not yet started");
	// Run on a separate named thread so context startup does not wait for initialization.
	Thread t = new Thread(new DMInitializerThread(), "DMInitializerThread");
	t.start();
	System.out.println("DMServletListener: DMInitializerThread started");
    }
}

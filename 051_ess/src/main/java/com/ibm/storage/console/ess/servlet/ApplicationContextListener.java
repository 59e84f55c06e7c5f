/*
 * Hooks the servlet container lifecycle so ApplicationContext.init receives the servlet context
 * when the web application starts; shutdown does nothing.
 */
package com.ibm.storage.console.ess.servlet;

import com.ibm.storage.console.ess.adaptor.ApplicationContext;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Initializes the application context when the servlet context starts.
 */
public class ApplicationContextListener implements
        ServletContextListener
{
    public static final String COPYRIGHT =
              "Acme Confidential\n"
            + "OCO Source Materials\n"
            + "Acme TotalStorage DS Storage Manager\n"
            + "(C) Copyright Acme Corp. 2004\n"
            + "The source code for this program is not published "
            + "or otherwise divested of its trade secrets, irrespective "
            + "of what has been deposited with the U.S. Copyright Office";

    /**
     * Nothing set up by ApplicationContext.init is released here.
     */
    public void contextDestroyed(ServletContextEvent event)
    {
    }

    public void contextInitialized(ServletContextEvent event)
    {
        // Runs before any request is served, so the application context is ready first.
        ApplicationContext.init(event.getServletContext());        
    }
}

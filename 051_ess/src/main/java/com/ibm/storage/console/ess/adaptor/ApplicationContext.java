/*
 * Keeps one static servlet context, set only by the first init call, and lazily stores a single
 * EssApplicationContext in it under the "USERS_REPOSITORY" attribute; getContext needs init to
 * have run, since it reads that attribute through the stored context.
 */
package com.ibm.storage.console.ess.adaptor;

import javax.servlet.ServletContext;

public class ApplicationContext {
	public static synchronized EssApplicationContext getContext() {
		Object appContext = null;
		appContext = getServletContext().getAttribute("USERS_REPOSITORY");
		if (appContext == null) {
			appContext = new EssApplicationContext();
			getServletContext().setAttribute("USERS_REPOSITORY", appContext);
		}
		return (EssApplicationContext) appContext;
	}

	public static void init(ServletContext context) {
		if (getServletContext() == null)
			setServletContext(context);
	}

	protected static void setServletContext(ServletContext context) {
		m_context = context;
	}

	public static ServletContext getServletContext() {
		return m_context;
	}

	
	private static ServletContext m_context;

}

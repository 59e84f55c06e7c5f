package com.ibm.storage.console.adaptor;

import com.ibm.storage.console.ConsoleContext;
import com.ibm.storage.console.util.SsgLogUtilities;

import javax.servlet.RequestDispatcher;

/**
 * The IncludeAdaptor loads establishes a forward to a specified URL.
 * The url can be set as a parameter. If the url starts with http
 * it will be redirected. Otherwise it will be treated as a jsp
 * 
 * <p>The adaptor expects the following parameters:
 *		<br>IncludeAdaptor.url (String): The url of the jsp to display. 
 * 				This can also be a url if it starts with http.
 */
public class IncludeAdaptor extends PageAdaptor {

	
	/**
	 * Called at the start of the task. The render of the adaptor should do the work to initilize the task.
	 * This is called for all adaptors.
	 * 
	 * @param consoleContext The ConsoleContext
	 */
	public void render(ConsoleContext consoleContext) {
		SsgLogUtilities.logEntry(this, "render(ConsoleContext)", null);
		
		// A missing parameter gives null here. The startsWith call below then throws, and the
		// catch reports it as an unexpected error.
		String resurl = getParameter("IncludeAdaptor.url");
		try
		{
			// Only absolute http: or https: URLs go to the browser as a redirect. Anything else is
			// resolved as a path inside this web application.
			if(!(resurl.startsWith("http:")) && !(resurl.startsWith("https:")))//send redirect if http else forward
			{
				
			   RequestDispatcher dispatcher = consoleContext.getServletContext().getRequestDispatcher(resurl);
			   
			   // A forward must happen before any output has been committed to the response.
			   dispatcher.forward( consoleContext.getHttpServletRequest(), consoleContext.getHttpServletResponse() );
			   
			}
			else
				consoleContext.getHttpServletResponse().sendRedirect(resurl);
		}
		
		catch(Exception ex)
		{   	
			SsgLogUtilities.throwUnexpectedError(this,"render(ConsoleContext)", "Could not forward to the url: "+resurl,ex);
		}
		
		SsgLogUtilities.logExit(this, "render(ConsoleContext)", null);
	}


}

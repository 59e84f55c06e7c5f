package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.components.message.MessageInfo;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.page.PageException;
import com.ibm.psw.wcl.portlet.WPortletPage;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

import java.io.Serializable;
import java.util.Hashtable;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;

/**

 *  This abstract class provides the minimum functionality to implement an 
 *  IConsole.  This abstract class provides helper methods that implement the page navigation functions.  
 */
public abstract class Console implements IConsole, Serializable
{

/**
 *	Sets the dirty flag in the backing window for the page.  When a page is dirty then the 
 *  portlet will refresh the page and invoke the refresh() method on the page 
 *	after processing an event.  
 * @param tc TriggerContext
 */
public void setDirty( TriggerContext tc )
{
	// The listener stored as PORTLETDESTROYEDLISTENER_SV carries the dirty flag. The session is
	// created here if missing, but that attribute must already be stored in it.
	String method_name = "setDirty";
	
	LogUtilities.logEntry(this, method_name, null);
	
	PortletRequest request;
	PortletSession session;
	
	request = (PortletRequest)tc.getRequest();
	
	session = request.getPortletSession(true);
		
	ConsolePortletInstanceListener consolePortletInstanceListener = 
		(ConsolePortletInstanceListener)session.getAttribute("PORTLETDESTROYEDLISTENER_SV");
	
	consolePortletInstanceListener.setDirty();
}

/**
 * A page object is returned for the requested page ID and may require one 
 * or more exceptions.
 * @param tc TriggerContext
 * @return PsPage
 * @throws ConsoleException
 */
public abstract PsPage getPage(TriggerContext tc)  throws ConsoleException;

/**
 * Closes the currently active messaage page, if there is one.
 * @param tc TriggerContext
 * @see IConsole#closeMessagePage(TriggerContext)
 */
public void closeMessagePage(TriggerContext tc)
{
	String method_name = "closeMessagePage";
	
	LogUtilities.logEntry(this, method_name, null);
	
	PortletRequest request;
	PortletSession session;
	
	request = (PortletRequest)tc.getRequest();

	session = request.getPortletSession();
	
	// The message page is deregistered only if it is registered, so closing when no message page
	// is open leaves the page manager unchanged.
	if (tc.getPageManager().isPageRegistered(tc,"com.ibm.storage.console.adaptor.ConsoleMessagePage"))
		   tc.getPageManager().deregisterPage(tc, "com.ibm.storage.console.adaptor.ConsoleMessagePage", true);

	String portletState = (String)session.getAttribute("essGui.state");
	
	// Only the showMessage state is undone. The page saved as essGui.currentPage is switched back
	// in and the state becomes showOther. In any other state the session is left as it is.
	if ("showMessage".equals(portletState))
	{
		
		String currPageName = (String)session.getAttribute("essGui.currentPage");
		switchPage(currPageName, tc);
		
		session.setAttribute("essGui.state", "showOther");
	}
}

/**
 * Not supported in this release.
 * @param tc
 */
public void closeTask( TriggerContext tc )
{

}

/**
 * Not supported in this release.
 * @param taskID
 * @param tc
 * @throws ConsoleException
 */
public void launchTask( String taskID, TriggerContext tc ) throws ConsoleException
{
	
}

/**
 * Not supported in this release.
 * @param taskID
 * @param tc
 * @param contextParms
 * @throws ConsoleException
 */
public void launchTaskInContext( String taskID, TriggerContext tc, 
	Hashtable contextParms )
	throws ConsoleException
{
	
}

/**
 * Logs the user out of the given portlet session.
 */
public abstract void logout(PortletSession session);


/**
 * Sets the current portlet state to "showMessage".
 * @param tc
 * @param messageInfo
 * @throws ConsoleException
 */
public void showMessagePage( TriggerContext tc, MessageInfo messageInfo )
	throws ConsoleException
{
	String method_name = "showMessagePage()";
	
	LogUtilities.logEntry(this, method_name, null);
	
	PsPage psPage = null;
	
	PortletRequest request;
	PortletSession session;
	
	request = (PortletRequest)tc.getRequest();
	
	session = request.getPortletSession();
	
	// The state is set before getPage so that getPage can already see showMessage when it chooses
	// the page. closeMessagePage reverts this state.
	session.setAttribute("essGui.state", "showMessage");
	
	psPage = getPage(tc);
	
	psPage.addMessage(messageInfo);
}

/**
 * Switches to the selected page.  Does nothing by default.
 * 
 * @param pageID  Must be a valid page ID.
 * @param tc 
 *  
 */
public void switchPage( String pageID, TriggerContext tc)
{
}

/**
 * Switches to the selected page using the given parameters.  Does nothing by default.
 * 
 * @param pageID String - Must be a valid page ID.
 * @param tc TriggerContext
 * @throws ConsoleException
 *  
 */
public void switchPage( String pageID, TriggerContext tc, Hashtable params)
	throws ConsoleException
{
	
}

/**
* Gets the current page that's rendered
*/
protected PsPage getCurrentPage(TriggerContext tc) throws ConsoleException 
{
	String method_name = "getCurrentPage";
	
	LogUtilities.logEntry(this, method_name, null);
	
	WPortletPage portletPage = null;
	PortletRequest request;
	PortletSession session;
	
	request = (PortletRequest)tc.getRequest();

	session = (PortletSession) request.getSession();
	
	// essGui.currentPage is first set by getInitParameters from the portlet's initialPage setting.
	String currPageName = (String)session.getAttribute("essGui.currentPage");
			
	try
	{
		portletPage = (WPortletPage)tc.getPage(currPageName);
	}
	catch( PageException pe )
	{
		ConsoleException ce = new ConsoleException(ConsoleConstants.PAGE_EXCEPTION, pe, null);
		Throwable ne = (pe.getNestedException() != null) ? pe.getNestedException() : pe;
		
		LogUtilities.logUnexpectedError(this, method_name, ne.getMessage(), ne);
		
		LogUtilities.throwError(this, method_name, ce);
	}
	
	// The page registered under the current name must implement PsPage for this cast to succeed.
	PsPage psPage = (PsPage) portletPage;
	
	return psPage;
}

/**
 * This page deregisters a page from the current task (flow).  Also this method 
 * removes the page from the portlet destroyed listener.
 * 
 * @param tc TriggerContext
 * @param pageID The ID of the page.   This connects WebSphere pages and 
 *  WebSphere Portlet manager.
 */
protected void deregisterPage(TriggerContext tc, String pageID )
{
	String method_name = "deregisterPage";
	
	LogUtilities.logEntry(this, method_name, pageID);
	
	PsPage psPage = null;
	
	// An ID that is not registered is ignored, so a second call for the same ID only logs.
	if (tc.getPageManager().isPageRegistered(tc, pageID))
	{
		try
		{
			psPage = (PsPage)tc.getPageManager().getPage(tc, pageID);
		}
		catch( Exception ex )
		{
			LogUtilities.logUnexpectedError(this, method_name, ex.getMessage(), ex);
		}
	
		PortletRequest request;
		PortletSession session;
		
		request = (PortletRequest)tc.getRequest();
		
		session = (PortletSession) request.getSession();
	
		// Page manager registration and destroyed-listener membership are kept in step:
		// registerPage adds a page to both, and this removes it from both.
		tc.getPageManager().deregisterPage(tc, pageID, true);

		ConsolePortletInstanceListener consolePortletInstanceListener = 
			(ConsolePortletInstanceListener)session.getAttribute("PORTLETDESTROYEDLISTENER_SV");	
		
		if (psPage != null)
			consolePortletInstanceListener.removePortletDestroyedListener(psPage);	
	}
	
	LogUtilities.logExit(this, method_name, pageID);
}

/**
 * This connects WebSphere pages with the portlet page manager by registering
 * a page.  This page also adds the page to the portlet destroyed listener.
 * 
 * @param tc
 * @param psPage
 * @param pageID
 */
protected void registerPage(TriggerContext tc, PsPage psPage, String pageID)
{
	String method_name = "registerPage";
	
	LogUtilities.logEntry(this, method_name, pageID);

	// The ID is set even when it is already registered. In that case the page manager keeps the
	// earlier page object and this one is not added to the listener.
	psPage.setID(pageID);
	
	if (tc.getPageManager().isPageRegistered(tc, pageID) == false)
	{
		PortletRequest request;
		PortletSession session;
		
		request = (PortletRequest)tc.getRequest();
		
		session = (PortletSession) request.getSession();
	
		tc.getPageManager().registerPage(tc, psPage, null);
		
		ConsolePortletInstanceListener consolePortletInstanceListener = 
			(ConsolePortletInstanceListener)session.getAttribute("PORTLETDESTROYEDLISTENER_SV");	
		
		consolePortletInstanceListener.addPortletDestroyedListener(psPage);
	}
	
	LogUtilities.logExit(this, method_name, pageID);	
}

/**
 * Copies the portlet setting initialPage into the session as essGui.currentPage, which
 * getCurrentPage and closeMessagePage read.
 */
public void getInitParameters(TriggerContext tc) throws ConsoleException
{
	PortletRequest request = (PortletRequest)tc.getRequest();
	
	PortletSession session = request.getPortletSession();
	
	PortletSettings portletSettings = request.getPortletSettings();
	
	String initGuiPage = portletSettings.getAttribute("initialPage");
	
	// Without initialPage no start page is known, so this is reported as INITIAL_PAGE_NOT_SET and
	// the session is left unchanged.
	if( initGuiPage == null )
	{
		ConsoleException ce = new ConsoleException(ConsoleConstants.INITIAL_PAGE_NOT_SET, null, null);
		
		LogUtilities.throwError(this, "getInitParameters", ce);
		
		return;
	}
	else
	{
		session.setAttribute("essGui.currentPage", initGuiPage);
	}
}

}

package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.components.message.MessageInfo;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.storage.console.ConsoleException;

import java.util.Hashtable;

/**

 *  This interface defines the minimum functionality required to implement an 
 *  IConsole.  An IConsole object is held in the server side PortletSession.
 */
public interface IConsole {

	/**
	 * @param key
	 * @param url
	 */
	public void setHelp(String key, String url);
	
	/**
	 * Closes the currently active messaage page, if there is one.
	 */
	public void closeMessagePage(TriggerContext tc);

	/**
	 * 
	 * @param tc
	 */
	public void closeTask(TriggerContext tc);

	/**
	 * 
	 * @param taskID
	 * @param tc
	 * @throws ConsoleException
	 */
	public void launchTask(String taskID, TriggerContext tc)
		throws ConsoleException;

	/**
	 * 
	 * @param taskID
	 * @param tc
	 * @param contextParms
	 * @throws ConsoleException
	 */
	public void launchTaskInContext(
		String taskID,
		TriggerContext tc,
		Hashtable contextParms)
		throws ConsoleException;

	/**
	 * 
	 * @param tc
	 * @param messageInfo
	 * @throws ConsoleException
	 */
	public void showMessagePage(TriggerContext tc, MessageInfo messageInfo)
		throws ConsoleException;

	/**
	 * This method switches to the selected page, deregisters the current page and registers the new page
	 * it also adds a resize listener in case its a popup window.  No messages are cleared.
	 *
	 * @param pageID  Must be a valid page ID.
	 * @param tc
	 */
	public void switchPage(String pageID, TriggerContext tc);

	/**
	 * This method switches to the selected page, deregisters the current page and registers the new page
	 * it also adds a resize listener in case its a popup window.  A TriggerContext can optionally be
	 * passed.  If a TriggerContext is passed and no messages are present then the TriggerContext can
	 * optionally be used to update the messages for the new page.
	 *
	 * @param pageID String - Must be a valid page ID.
	 * @param tc TriggerContext
	 * @throws ConsoleException
	 */
	public void switchPage(
		String pageID,
		TriggerContext tc,
		Hashtable params)
		throws ConsoleException;


	/**
	 * Sets the dirty flag in the backing window for the page.  When a page is dirty then the
	 * portlet will refresh the page and invoke the refresh() method on the page
	 * after processing an event.
	 * @param tc TriggerContext
	 */
	public void setDirty(TriggerContext tc);

	/**
	 * Console declares neither this nor setHelp, so its subclasses must supply both. Console's two
	 * switchPage forms are empty, so the page switching described above happens only where a
	 * subclass overrides them.
	 */
	public String getRootContext();
	
}

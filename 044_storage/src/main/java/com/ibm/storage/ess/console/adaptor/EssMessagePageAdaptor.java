package com.ibm.storage.ess.console.adaptor;

import com.ibm.psw.wcl.components.message.MessageInfo;
import com.ibm.psw.wcl.core.CommandInfo;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.adaptor.EssMessagePage;
import com.ibm.storage.console.util.SsgLogUtilities;

/**
 *****************************************************************************************
 * This class is used for a generic message page.
 *****************************************************************************************  
 * 
 */
public class EssMessagePageAdaptor extends EssPsPageAdaptor
{

	/**
	 * The msgInfo passed in will be shown in a message page.
	 */
	private MessageInfo m_msgInfo;

	/**
	 * Constructor for EssMessagePageAdaptor.
	 */
	public EssMessagePageAdaptor()
	{
		// create() sets this same page id again before the page is built.
		super("com.ibm.storage.console.adaptor.ConsoleMessagePage",
				-1);
	}

	/**
	 * @see EssPsPageAdaptor#create()
	 */
	public void create()
	{
		// These parameters are read outside the try, so a missing or non-numeric mode makes
		// Integer.parseInt throw NumberFormatException out of create() without it being logged.
		setPageId("com.ibm.storage.console.adaptor.ConsoleMessagePage");
		addMessage((MessageInfo) getParameterObject("message.page.messageInfo"));
		setParent(getParameter("message.page.parent"));
		setMode(Integer.parseInt(getParameter("message.page.mode")));
		ConsoleResource consoleResource = (ConsoleResource) getParameterObject("MESSAGE_PAGE_CONSOLE_RESOURCE");
		String helpID = getParameter("MESSAGE_PAGE_HELP_ID");
		try
		{
			// Without a message, super.create() is never called and no page is built.
			if (getMsgInfo() != null)
			{
				super.create();
				getEssPage().addMessage(getMsgInfo());
				getEssPage().setConsoleResource(consoleResource);
				/*Set the help page to use for the message*/
				((EssMessagePage) getEssPage()).setHelpParentPage(helpID);
			}
		}

		catch (Exception e) 
		{
            // Any failure while building the page is logged and swallowed, so create() always
            // returns normally.
            SsgLogUtilities.logUnexpectedError(this,"",e.getMessage(),e);
		}
	}

	/**
	 * Use to add the message constructed. Should use getMsgInfo() to get the
	 * message.
	 * 
	 * @param msgInfo
	 *            the message linked to a page.
	 */
	private final void addMessage(MessageInfo msgInfo)
	{
		SsgLogUtilities.logEntry(this, "addMessage()", null);
		m_msgInfo = msgInfo;
		SsgLogUtilities.logExit(this, "addMessage()", null);
	}

	/**
	 * @return the messageInfo object linked to the page, which is the one
	 *         passed in by addMessage(MessageInfo).
	 */
	private MessageInfo getMsgInfo()
	{
		SsgLogUtilities.logEntry(this, "getMsgInfo()", null);
		return m_msgInfo;
	}

	/**
	 * @see EssPsPageAdaptor#destroy()
	 */
	public void destroy()
	{
		SsgLogUtilities.logEntry(this, "destroy", "pageId = " + getPageId());
		if (getMsgInfo() != null)
		{
			// Listeners are detached from each button before the message is dropped, so the
			// buttons no longer reference their handlers once the page is gone.
			CommandInfo[] cmInfo = getMsgInfo().getButtons();
			for (int i = 0; i < cmInfo.length; i++)
			{
				if (cmInfo[i].getCommandListener() != null)
					cmInfo[i].setCommandListener(null);
			}
			m_msgInfo = null;
		}
		// The page is released after super.destroy(). A failure there is logged, and the page
		// reference is cleared either way.
		super.destroy();
		try
		{
			getEssPage().releaseAllocatedResources();
		}
		catch (Exception ex)
		{
			SsgLogUtilities.logUnexpectedError(this, "destroy", "Exception thrwon by releaseAllocatedResources" ,ex);
		}
		m_essPage = null;
		SsgLogUtilities.logExit(this, "destroy", "pageId = " + getPageId());
	}
}

package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.components.message.MessageInfo;
import com.ibm.psw.wcl.components.message.WMessageBox;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.CommandInfo;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBorderLayout;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.psw.wcl.portlet.WPortletPage;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Base for console pages hosted in a WCL portlet page. setConsole, setConsoleResource and, for
 * shared data, setDataRepository must be called before init or any method that forwards to them.
 * Each getter returns null until then, and releaseResources clears them again.
 */
public abstract class PsPage extends WPortletPage implements IConsoleMessageConsumer,
       ICommandListener, IReleaseAllocatedResources {
 
    /** The resource bundle for the page */
    private ConsoleResource m_ConsoleResource = null;

    /** Parameter list */
    private HashMap m_parameters =
        new HashMap();

    /** Reference to the console which owns the page */
    private IConsole m_console = null;
    /** Reference to the data repository for the page */
    private IDataRepository m_user = null;
    
    /** the key value for the user assistance text */
    private String m_UserAssistanceKey = null;

    /** The current help context for the page */
    private String m_currentHelp;

    /** The page's ID */
    private String m_pageId;

    /** The page layout */
    private WContainer m_PageMainLayout = null;

    /** The message box component */
    private WMessageBox m_messageBox = null;

    /** Used to cause a page to refresh at an interval */
    private WRefreshComponent m_RefreshComponent = null;

    /**
     * Sets the reference to the console which owns this page
     * 
     * @param console This page's owning console
     */
    public final void setConsole(IConsole console) {
        
        this.m_console = console;
    }
    
    /**
     * Gets the reference to the console which owns this page
     * 
     * @return This page's owning console
     */
    public final IConsole getConsole() {
        
        return m_console;
    }
    
    /**
     * Sets the Web application in a state that requires data to be saved
     * 
     * <p>
     * The tc parameter indicates which component on the page triggered the
     * state. If the tc parameter is null, only the current page and its owning
     * task are in a dirty state. The WCL lets the tree navigation pane and
     * banner static content to be cached, so it does not refresh the static
     * content if it doesn't need to. Therefore, if the tc is null (indicating
     * that all components on the page have the same dirty state and thus, there
     * are no valid buttons), the WCL refreshes the static content to reflect the
     * appropriate dirty state.
     * 
     * <p>
     * If the tc does specify a component, then the page notifies the WCL to
     * enable or disable specific buttons depending on the component. In this
     * case, the new dirty state of the page is ignored, and the tree navigation
     * pane and banner static content remain unchanged.
     * 
     * @param tc The trigger context for a component
     */
    public final void setDirty(TriggerContext tc) {
        
        final String method_name = "setDirty";
        
        // tc is passed on unchanged, including null, and getConsole() must already be set.
        LogUtilities.logEntry(this, method_name, null);
        
        // Notify console container of this page's dirty state
        getConsole().setDirty(tc);
    }
    
    /**
     * Sets the help context ID
     * 
     * @param helpID The context ID to use for help
     */
    public final void setHelp(String helpID) {
        final String method_name = "setHelp";
        LogUtilities.logEntry(this, method_name, null);

        // The help ID is stored before the lookup, so it stays set even if the split below throws.
        m_currentHelp = helpID;
        // The help string from the resources must contain a '/'. It is split at the first one,
        // e.g. 'abc/def/g' gives 'abc' and 'def/g'. Without a slash, indexOf returns -1 and
        // substring throws StringIndexOutOfBoundsException.
        String help = getConsoleResource().getHelp(m_currentHelp);

        int index = help.indexOf("/");
        // Tell the console container about the new page help id
        getConsole().setHelp(help.substring(0,index),help.substring(index+1));

        LogUtilities.logExit(this, method_name, help);
    }

    /**
     * Sets the console repository bundle that is valid for this page
     * @param consoleResource The console repository bundle that is valid for this page
     */
    public void setConsoleResource(ConsoleResource consoleResource) {
        
        this.m_ConsoleResource = consoleResource;
    }
    
    /**
     * Gets the console repository bundle that is valid for this page
     * @return The console repository bundle for this page
     */
    public ConsoleResource getConsoleResource() {
        
        return this.m_ConsoleResource;
    }
    
    /**
     * Gets the help context ID
     * 
     * @return The context ID to use for help
     */
    public String getHelp() {
        final String method_name = "getHelp";
        LogUtilities.logEntry(this, method_name, null);

        // If the m_currentHelp var has not been set for any reason, default it to the page ID
        if (m_currentHelp == null) {
            // This goes through setHelp, so the console is also told the help ID. The value
            // returned below is the unsplit resource string.
            setHelp(this.getPageId());
        }
        
        LogUtilities.logExit(this, method_name, m_currentHelp);
        
        return getConsoleResource().getHelp(m_currentHelp);
    }
    
    /**
     * Sets the page's ID
     * 
     * @param pageId The page ID
     */
    public final void setPageId(String pageId) {
        
        m_pageId = pageId;
    }
    
    /**
     * Gets the page's ID
     * 
     * @return The page ID
     */
    public final String getPageId() {
        
        return m_pageId;
    }

    /**
     * Closes this page and returns control to a specific external component
     * <p>
     * This method calls the {@link #closeMessagePage} method.
     * 
     * @param cEvent A command event defining an external component which is the returned control point
     */
    public final void closeMessagePage(CommandEvent cEvent) {
        
        TriggerContext tc = cEvent.getTriggerContext();
        closeMessagePage(tc);
    }

    /**
     * Closes the message page through the console container
     * @param tc A trigger context defining an external component which is the returned control point
     */
    public final void closeMessagePage(TriggerContext tc) {
        
        final String method_name = "closeMessagePage";
        LogUtilities.logEntry(this, method_name, null);
        
        // Forward to the console container
        getConsole().closeMessagePage(tc);
        
        LogUtilities.logExit(this, method_name, null);
    }

    /**
     * Initializes the page displayed to the user and returns the base container
     * The PsPage implementation uses a BorderLayout to provide the content
     * needed for the banner and the inline message box.
     * 
     * NOTE - final prevents modification by subclasses
     * 
     * @return The base container for the PsPage
     */
    public final WContainer init() throws ConsoleException {
        // A new message box is set before create() runs, so create() can add messages, and any box
        // set earlier is discarded. create() also runs before the user assistance check, so it may
        // still set that text. Before init, getMessageBox() returns null unless setMessageBox was
        // called, so the add and remove message methods fail.
        final String method_name = "init";
        LogUtilities.logEntry(this, method_name, null);

        WBorderLayout pageMainLayout;
        WBoxLayout top;
        WContainer contentArea;

        // Initialize
        setMessageBox(PsUtilities.createMessageBox());

        // Get the page content
        contentArea = create();

        // Put page content in a border layout to size content correctly
        // - north is message area, south is content
        pageMainLayout = new WBorderLayout();
        
        setPageMainLayout(pageMainLayout);

        // Check for user assistance text
        if (getUserAssistanceText() != null) {
            // With user assistance text, that text sits above the message box in one vertical box
            // in the north. Otherwise the box alone takes the north.
            top = new WBoxLayout("vertical");
			// Vertical gap between the user assistance text and the message box
			top.setGap(20);
           
            WTextComponent uaTextComponent =
                PsUtilities.createDescriptionComponent(
                    getUserAssistanceText());
            top.add(uaTextComponent);
            top.add(getMessageBox());
            
            pageMainLayout.add(top, "north");
        } else {
            // add the message only
            pageMainLayout.add(getMessageBox(), "north");
        }
        
        // add the content in the south
        if (contentArea != null) {
            // create() may return null, and the south area is then left empty.
            pageMainLayout.add(contentArea, "south");
        }
        
        add(pageMainLayout);

        LogUtilities.logExit(this, method_name, null);
        
        return pageMainLayout;
    }

    /**
     * This method is called by those XIV pages in the console which wish to be context sensititive
     * in the console favorites portlet.
     * 
     * @return Hashtable containing "pageID" as the key with a String value, and "parameters" as the key with a Hashtable value.
     */
    public abstract Hashtable getContextForFavorites();

    /**
     * The create() method is invoked after the base layout has been configured for the PsPage.  The container is 
     * returned and added to the PsPage
     * @return WContainer
     */
    public abstract WContainer create() throws ConsoleException;

    /**
     * If you wish to specify your own messageInfo, use this method to add it to the page.
     * 
     * Otherwise, a simpler approach is to use PsPage.addMessage(ConsoleMessage) or PsPage.addMessage(ConsoleException).
     */
    public final void addMessage(MessageInfo msgInfo) {
        final String method_name = "addMessage";
        LogUtilities.logEntry(this, method_name, null);
        
        getMessageBox().addMessage(msgInfo);

        LogUtilities.logExit(this, method_name, null);
    }

    /**
     * Locale getter
     * @return the Locale object for the current page context.
     */
    public Locale getLocale() {
	    // The locale comes from the console resource, so this needs setConsoleResource first;
	    // buildMessageInfo relies on it.
	    return getConsoleResource().getLocale();
	}
	
    /**
	 * Builds the script that shows the given help topic.
	 * 
	 * @param topic The help topic
	 * @return the help script as a string.
	 */
	public String getShowHelpScript(String topic) {
		ConsoleResource consoleResource = getConsoleResource();
        String helpPlugin = consoleResource.getHelpBundleName();
		// For help bundle 'hb' and topic 't' this builds window.showHelp('hb', 't.html');.
		String helpURLscript = new StringBuffer("window.showHelp('")
								.append(helpPlugin)
								.append("', '")
								.append(topic)
								.append(".html');")
								.toString(); 
		return helpURLscript;
	}

    /**
     * Returns a string for the given resource key and inserts from this
     * PsPage's console resource bundle
     * 
     * @param key The resource key
     * @param inserts The insert values
     * @return The string
     */
    public String getString(String key, Object[] inserts) {
        
        return getConsoleResource().getString(key, inserts);
    }
    
    /**
     * Returns a String for the given resource key and 1 insert from this
     * PsPage's console resource bundle
     * 
     * @param key The resource key
     * @param arg1 The insert value
     * @return The resource String
     */
    public String getString(String key, Object arg1) {
        return getConsoleResource().getString(key, arg1);
    }

    /**
     * Returns a String for the given resource key and 2 inserts from this
     * PsPage's console resource bundle
     * 
     * @param key The resource key
     * @param arg1 The first insert value
     * @param arg2 The second insert value
     * @return The resource String
     */
    public String getString(String key, Object arg1, Object arg2) {
        return getConsoleResource().getString(key, arg1, arg2);
    }
    
    /**
     * Returns a String for a given resource key and three inserts from this
     * PsPage's console resource bundle
     * 
     * @param key The resource key
     * @param arg1 The first insert value
     * @param arg2 The second insert value
     * @param arg3 The third insert value
     * @return The resource String
     */
    public String getString(String key, Object arg1, Object arg2, Object arg3) {
        return getConsoleResource().getString(key, arg1, arg2, arg3);
    }
    
    /**
     * Adds a collection of messages to this page's message component
     * 
     * @param multipleConsoleExceptions The exception whose messages are added to
     *            this page's message component
     */
    public void addMessage(MultipleConsoleExceptions multipleConsoleExceptions) {
        
        List consoleExceptionsList = multipleConsoleExceptions.getConsoleExceptions();
        
        for (Iterator iter = consoleExceptionsList.iterator(); iter.hasNext();) {
            ConsoleException consoleException = (ConsoleException) iter.next();
            addMessage(consoleException, null);
        }
    }

    /**
     * Adds a message to the page's message component.
     * If the input messID parameter represents an existing messID, then this method is a no-op.
     * Otherwise, this method is the same as addMessage(ConsoleException).
     * 
     * @param consoleException The exception whose message is added to the page's message component
     * @param messID The unique ID of the message box component
     * @return the passed in messID if the message is already in the message box, or the newly generated messID if this is a new message.
     */
    public String addMessage(ConsoleException consoleException, String messID) {
        String retID = messID;
        // An ID still present in the box suppresses the add and is returned unchanged, which lets
        // callers resubmit the same message without duplicating it.
        if(!PsUtilities.testMessageIDIsValid(getMessageBox(), messID)) {
             retID = addMessage(consoleException);
        }
        return retID;
    }

    /**
     * Adds a message to this page's message component.
     * 
     * @param consoleException The exception whose message is added to this
     *            page's message component
     * @return The generated message ID (as the MessageInfo.getUniqueID() field)
     */
    public String addMessage(ConsoleException consoleException) {

        final String method_name = "addMessage";
        LogUtilities.logEntry(this, method_name, null);

        ConsoleMessage cm = new ConsoleMessage(consoleException.getErrorKey(),
                consoleException.getInserts());

        return addMessage(cm);
    }
    
    /**
     * Adds a console message to the page's message component.
     * If the input messID parameter represents an existing messID, then this method is a no-op.
     * Otherwise, this method is the same as addMessage(ConsoleMessage).
     * 
     * @param consoleMessage The console message added to the page's message component
     * @param messID The unique ID of the message box component
     * @return the passed in messID if the message is already in the message box, or the newly generated messID if this is a new message.
     */
    public String addMessage(ConsoleMessage consoleMessage, String messID) {	
        String retID = messID;
        // Same ID check as the exception variant.
        if(!PsUtilities.testMessageIDIsValid(getMessageBox(), messID)) {
             retID = addMessage(consoleMessage);
        }
        return retID;
    }
    
    /**
     * Adds a console message to this page's message component
     *
     * @param consoleMessage The message added to the page's message component
     * @return The generated message ID (as the MessageInfo.getUniqueID() field)
     */
    public String addMessage(ConsoleMessage consoleMessage) {
        
        final String method_name = "addMessage";
        LogUtilities.logEntry(this, method_name, null);
        
        // The caller's message is changed in place to the inline type, so buildMessageInfo never
        // adds the automatic Close button here.
        consoleMessage.setMsgType("MESSAGE.INLINE");
        MessageInfo messageInfo = buildMessageInfo(consoleMessage);
        
        getMessageBox().addMessage(messageInfo);
        
        return messageInfo.getUniqueID();
    }

    /**
     * Creates a MessageInfo object
     * 
     * @param consoleMessage the ConsoleMessage object for which we create a MessageInfo object
     * @return a MessageInfo object that can be added thru getMessageBox().addMessage()
     */
    public MessageInfo buildMessageInfo(ConsoleMessage consoleMessage) {

        final String method_name = "buildMessageInfo";
        LogUtilities.logEntry(this, method_name, null);
        
        MessageInfo messageInfo = null;
        String msgKey = consoleMessage.getMessageKey();
        // Create a WCL MessageInfo object
        Object[] inserts =  consoleMessage.getInserts();
            // Null inserts become a single empty string, so MessageInfo always receives an array.
            if (consoleMessage.getInserts() == null) inserts = new String[]{""};
            
            Vector buttons = consoleMessage.getButtons();
            // The message bundle is looked up with the full key, while MessageInfo below gets the
            // key without its first four characters.
            String mesResName = getConsoleResource().getMsgBundleName(msgKey);

            // Convert console buttons to an array of WCL CommandInfo objects
            CommandInfo[] buttonsArray = null;
            
            // if this message is a page replace message but no button specified,
            // add an additional button to the button list for Close messages.
            if (consoleMessage.getMsgType().equals("MESSAGE.PAGE_REPLACE")
                    && buttons.size() == 0) {
                
                // A page-replace message with no buttons gets a Close button that calls
                // closeMessagePage on this page, so the replacement page has at least one button.
                // The button is added to the caller's ConsoleMessage itself. getMsgType() and
                // getButtons() must not be null at this point.
                ICommandListener closeCommandListener = new ICommandListener() {
                    
                    public void commandPerformed(CommandEvent cEvent) {
                        closeMessagePage(cEvent);
                    }
                };
                consoleMessage.addButton("Close", "CLOSE_BUTTON", closeCommandListener);
                buttons = consoleMessage.getButtons();
            }
            
            if (buttons.size() > 0) {
                
                buttonsArray = new CommandInfo[buttons.size()];

                // Each button element must be a CommandInfo, or the cast throws
                // ClassCastException.
                Object[] obj = buttons.toArray();
                int leng = buttons.size();
                for (int i = 0; i < leng; i++) {
                    buttonsArray[i] = (CommandInfo) obj[i];
                }
            }
            
            // The message key must be at least four characters long. For example, 'abcdEFG12'
            // becomes 'EFG12', and a shorter key throws StringIndexOutOfBoundsException.
            String key = msgKey.substring(4);
            
            messageInfo = new MessageInfo(getLocale(), key, mesResName, 0, inserts, buttonsArray, false);
            
            // The ID link opens the help topic 'msg_' plus the lowercased message ID. An ID
            // 'ABC12' yields window.showHelp('<bundle>', 'msg_abc12.html');.
            String helpScript = getShowHelpScript("msg_" + messageInfo.getMsgID().toLowerCase());

            messageInfo.setIDLinkScript(helpScript);
         
        LogUtilities.logExit(this, method_name, null);
        return messageInfo;
    }
    
    
    /**
     * Does nothing by default. Subclasses that need to respond to a command
     * override this method.
     */
    public void commandPerformed(CommandEvent ce) {
        
    }
    
    /** 
     * Perform any internal refreshing you need.
     */
    public void refresh() throws ConsoleException {}
    
    /** Delete any allocated resources */
    public void releaseResources() {

        final String method_name = "releaseResources";
        LogUtilities.logEntry(this, method_name, null);

        // destroy() runs while the references are still held. Afterwards every field below is
        // null, so getters return null and methods that use the console, resources, parameters or
        // message box throw NullPointerException. Page ID, help ID and user assistance text are
        // kept.
        destroy();
        
        m_ConsoleResource = null;
        m_parameters = null;
        m_console = null;
        m_user = null;
        m_PageMainLayout = null;
        m_messageBox = null;
        m_RefreshComponent = null;
        
        LogUtilities.logExit(this, method_name, null);
    }
    
    
    // Derived classes should override as desired
    public void browserRefresh(TriggerContext tc) {
        
    }
    
	/**
	 * Derived pages should override to catch button
	 * that should be refreshing the page
	 * @param tc trigger context
	 */
	public void refreshPageFromButton(TriggerContext tc) 
    throws ConsoleException, MultipleConsoleExceptions {
    }
    
    
	/**
	 * Updates the refresh time stamp, if any, and refreshes the page
	 */
	public void refreshPage()
	  throws ConsoleException, MultipleConsoleExceptions {
	    
	    // The time stamp is updated only when a refresh component was set. refresh() runs either
	    // way and does nothing unless overridden.
	    if(getRefreshComponent() != null) {
		    
            getRefreshComponent().updateTimeStamp();
	    }
	    refresh();
	}
    /**
     * Releases all allocated resources
     */
    public void releaseAllocatedResources() {
        
        final String method_name = "releaseAlocatedResources";
        LogUtilities.logEntry(this, method_name, null);
        
        // Same cleanup as releaseResources, so the page is unusable afterwards.
        releaseResources();
        
        LogUtilities.logExit(this, method_name, null);

    }
    
    /**
     * Removes all messages from this page's message component
     */
    public void removeAllMessages() {
        getMessageBox().removeAllMessages();
    }

    /**
     * Removes the message with this messID from this page's message component
     * If the messID is null, then this method is a no-op
     * 
     * @param messID The ID of the message to remove from the page's message
     *            component
     */
    public void removeMessage(String messID) {

        // A null ID is skipped rather than passed to the message box.
        if(messID != null) {
            getMessageBox().removeMessage(messID);
        }
    }

	/**
     * Closes this page and shows a specific exception
	 *
	 * Calling this method calls the showMessagePage method.
	 *
     * @param cEvent A command event defining an external component which is the returned control point
     * @param ce The exception to display
	 */
	public final void showException(CommandEvent cEvent, ConsoleException ce) {
        
		TriggerContext tc = cEvent.getTriggerContext();
		showException(tc, ce);
	}
    
	/**
     * Closes this page and shows a specific exception
	 *
     * @param tc A trigger context defining an external component which is the returned control point
     * @param ce The exception to display
	 */
	public final void showException(TriggerContext tc, ConsoleException ce) {

        final String method_name = "showException";
        LogUtilities.logEntry(this, method_name, null);
        
		ConsoleMessage cm = new ConsoleMessage(ce.getErrorKey(), ce.getInserts());
		// Goes through the same page-replace path as showMessagePage, so a console failure is
		// passed on here too.
		showMessagePage(tc, cm);
	}

	/**
     * Closes this page and shows a specific exception.
	 * 
	 * Calling this method calls the showMessagePage method.
	 *
     * @param cEvent A command event defining an external component which is the returned control point
     * @param ce The exception to display
	 */
	public final void showMessagePage(CommandEvent cEvent, ConsoleException ce) {
        
        TriggerContext tc = cEvent.getTriggerContext();
        showMessagePage(tc, ce);
    }
    
	/**
     * Closes this page and shows a specific exception.
	 *
     * @param tc A trigger context defining an external component which is the returned control point
     * @param ce The exception to display
	 */
	public final void showMessagePage(TriggerContext tc, ConsoleException ce) {

        final String method_name = "showMessagePage";
        LogUtilities.logEntry(this, method_name, null);
        
		ConsoleMessage cm = new ConsoleMessage(ce.getErrorKey(), ce.getInserts());
		showMessagePage(tc, cm);
	}

	/**
	 * Closes this page and shows a specific message.
	 * 
	 * Calling this method creates a temporary page to display the passed in message.
	 * When the temporary page is closed, the previous page is displayed.
	 *
     * @param tc A trigger context defining an external component which is the returned control point
     * @param consoleMessage The message to display
	 */
    public final void showMessagePage(TriggerContext tc, ConsoleMessage consoleMessage) {
        
		ConsoleMessage cm = consoleMessage;
		// The caller's message is set to the page-replace type in place, which makes
		// buildMessageInfo add a Close button when the message has none.
		cm.setMsgType("MESSAGE.PAGE_REPLACE");
		MessageInfo messageInfo = buildMessageInfo(cm);
		// A ConsoleException from the console is passed on unchecked, so the caller sees that
		// the page was not shown.
		try {    	    	
			getConsole().showMessagePage(tc, messageInfo);
		} catch (ConsoleException ce) {
			throw new RuntimeException(ce);
		}
	}
    
    /**
     * Closes this page and shows a specific message page.
     * 
     * Calling this method calls the showMessagePage method.
     * 
     * @param cEvent A command event defining an external component which is the returned control point
     * @param consoleMessage The message to display
     */
    public final void showMessagePage(CommandEvent cEvent,
        ConsoleMessage consoleMessage) {

        final String method_name = "showMessagePage";
        LogUtilities.logEntry(this, method_name, null);
        
        TriggerContext tc = cEvent.getTriggerContext();
        showMessagePage(tc, consoleMessage);
    }

	/**
     * Sets the messageBox component to a new object.
     *
     * @param messageBox The message component to use for this page
	 */
	public void setMessageBox(WMessageBox messageBox) {
		m_messageBox = messageBox;
	}
    
	/**
     * Gets this page's message component
     *
     * @return This page's message component
	 */
	public WMessageBox getMessageBox() {
		// No box is created here, unlike the notebook tab, so this returns null until init or
		// setMessageBox.
		return m_messageBox;
	}

    /**
     * Sets shared page data
     * @param sparam The parameter to set
     * @param svalue The value to set
     */
    public void setSharedData(String sparam, Object svalue) {
        
        final String method_name = "setSharedData";
        LogUtilities.logEntry(this, method_name, null);
        
        // Needs setDataRepository first; getSharedData has the same requirement.
        getDataRepository().setSharedData(sparam, svalue);

        LogUtilities.logExit(this, "setSharedData", null);
    }
    
    /**
     * Gets shared data for the given parameter
     * @param sparam The parameter whose value is to be returned
     * @return The shared data for the sparam key.
     */
    public Object getSharedData(String sparam) {

        final String method_name = "getSharedData";
        LogUtilities.logEntry(this, method_name, null);
            
        return getDataRepository().getSharedData(sparam);
    }
    
    /**
     * Retrieve the string for the given resource key from this
     * PsPage's console resource bundle
     * @param key The resource key
     * @return The resource string
     */
    public String getString(String key) {

        return getConsoleResource().getString(key);
    }

    /**
     * Closes the current task.
     * @param cEvent the CommandEvent
     */
    public final void closeTask(CommandEvent cEvent) {

        final String method_name = "closeTask";
        LogUtilities.logEntry(this, method_name, null);
        
        TriggerContext tc = cEvent.getTriggerContext();
        
        // Forward to the console banner
        getConsole().closeTask(tc);
    }

    /**
     * This is a routine used in handler interfaces to start a new task to complete a sub-step of the current task.
     * 
     * @param cEvent the CommandEvent
     * @param taskID The task ID for the new task
     * @throws ConsoleException if this fails to add its task to the banner
     */
    public final void launchTask(CommandEvent cEvent, String taskID) throws ConsoleException {

        final String method_name = "launchTask";
        LogUtilities.logEntry(this, method_name, null);
        
        TriggerContext tc = cEvent.getTriggerContext();
        getConsole().launchTask(taskID, tc);
    }

    /**
     * This is a routine used in handler interfaces to start a new task to complete a sub-step of the current task.
     * 
     * @param cEvent the CommandEvent
     * @param taskID The task ID for the new task
     * @param params The parameters to pass
     * @throws ConsoleException if this fails to add its task to the banner
     */
    public final void launchTaskInContext(CommandEvent cEvent, String taskID, Hashtable params) throws ConsoleException {

        final String method_name = "launchTaskInContext";
        LogUtilities.logEntry(this, method_name, null);
        
        TriggerContext tc = cEvent.getTriggerContext();
        getConsole().launchTaskInContext(taskID, tc, params);
    }

    /**
     * This routine is used in handler interfaces at the top level of a task.  They must close for the subtasks
     * and then force a switch to a different task.
     * @param pageID The page ID to switch to 
     * @param tc the TriggerContext of the component that triggered this action
     * @param params the parameters for the page
     * @throws ConsoleException if this fails to add its task to the banner
     */
    public final void switchPage(String pageID, TriggerContext tc, Hashtable params) 
        throws ConsoleException {
        
        final String method_name = "switchPage";
        LogUtilities.logEntry(this, method_name, null);
        
        getConsole().switchPage(pageID, tc, params);
    }
    
    /**
     * This routine is used in handler interfaces at the top level of a task.  They must close for the subtasks
     * and then force a switch to a different task.
     * 
     * @param pageID The page ID to switch to
     * @param tc A TriggerContext defining an external component which is the returned control point
     * @throws ConsoleException if this fails to add its task to the banner
     */
    public final void switchPage(String pageID, TriggerContext tc) 
        throws ConsoleException {
        
        final String method_name = "switchPage";
        LogUtilities.logEntry(this, method_name, null);
        
        getConsole().switchPage(pageID, tc);
    }
    
    /**
     * This routine is used in handler interfaces at the top level of a task.  They must close for the subtasks
     * and then force a switch to a different task.
     * 
     * @param page The page instance to switch to
     * @param tc The TriggerContext of the component that triggered this action
     * @throws ConsoleException if this fails to add its task to the banner
     */
    public final void switchPage(PsPage page, TriggerContext tc) 
        throws ConsoleException {
        
        final String method_name = "switchPage";
        LogUtilities.logEntry(this, method_name, null);
        
        // The ID passed on comes from getID(), not from getPageId().
        String pageID = page.getID();
        
        getConsole().switchPage(pageID, tc);
    }
    /**
     * Sets the reference to the data repository for this page
     * 
     * @param user the data repository reference
     */
    public void setDataRepository(IDataRepository user) {
        
        this.m_user = user;
    }
    
    /**
     * Gets the reference to the data repository for this page
     * 
     * @return user reference
     */
    public IDataRepository getDataRepository() {
        
        return this.m_user;
    }

    /**
     * Sets the userAssistanceText for the page
     * 
     * @param UserAssistanceKey the key to the user assistance text. Resource
     *            files must contain a resource key and value for this key
     */
    public void setUserAssistanceText(String UserAssistanceKey) {
        LogUtilities.logEntry(this, "setUserAssistanceText()", UserAssistanceKey);
        
        // Handle the key for user assistance text when localization is
        // used
                
        m_UserAssistanceKey = getString(UserAssistanceKey);
        
        LogUtilities.logExit(this, "setUserAssistanceText()", null);
    }

    /**
     * Set the utility text for the page; inserts are used to create the final
     * text
     * 
     * @param UserAssistanceKey the key to the user assistance text. Resource
     *            files must contain a resource key and value for this key
     * @param inserts The inserts substituted in the user assistance text
     */
    public void setUserAssistanceText(String UserAssistanceKey, Object[] inserts) {
        LogUtilities.logEntry(this, "setUserAssistanceText()",
        												UserAssistanceKey);
        
        // handle the key for user assistance text when localization is
        // used
        m_UserAssistanceKey = getString(UserAssistanceKey, inserts);
    
        LogUtilities.logExit( this, "setUserAssistanceText()", 
			null );
	}

    /**
     * Gets the localized message based on a message qualifier id.
     * @param id This value is the unique id for this message
     *        e.g. CTGMF0002
     * @return The message that will be shown
     */
    protected final String getMessage(String id) {
		return getConsoleResource().getMessage(id);
    }
    
    /**
     * Gets the localized message based on a message qualifier id and one insert.
     * @param id This value is the unique id for this message
     *        e.g. CTGMF0002
     * @param arg1 the first insert 
     * @return The message that will be shown
     */    
	protected final String getMessage(String id, Object arg1) {
		return getConsoleResource().getMessage(id, arg1);
	}

    /**
     * Gets the localized message based on a message qualifier id and two inserts.
     * @param id This value is the unique id for this message
     *        e.g. CTGMF0002
     * @param arg1 the first insert 
     * @param arg2 the second insert 
     * @return The message that will be shown
     */
	protected final String getMessage(String id, Object arg1, Object arg2) {
		return getConsoleResource().getMessage(id, arg1, arg2);
	}
    
    /**
     * Gets the localized message based on a message qualifier id and three inserts.
     * @param id This value is the unique id for this message
     *        e.g. CTGMF0002
     * @param arg1 the first insert 
     * @param arg2 the second insert 
     * @param arg3 the third insert 
     * @return The message that will be shown
     */
	protected final String getMessage(String id, Object arg1, Object arg2, Object arg3) {
		return getConsoleResource().getMessage(id, arg1, arg2, arg3);
	}
    
    /**
     * Gets the localized message based on a message qualifier id and inserts.
     * @param id This value is the unique id for this message
     *        e.g. CTGMF0002
     * @param args the inserts 
     * @return The message that will be shown
     */
	protected final String getMessage(String id, Object args[]) {
		return getConsoleResource().getMessage(id, args );
	}
	
    /**
     * Stores the parameters for the component
     *
     * @param params The parameters to store
     */
    protected final void setParameters(HashMap params) {
        
        // New entries are merged into the existing map, and earlier keys stay unless overwritten.
        // A null map throws NullPointerException, as does any call after releaseResources.
        m_parameters.putAll(params);
    }

    /**
     * Sets the base page container for the page
     * @param wContainer The component used as the base container of the page
     */              
    protected void setPageMainLayout(WContainer wContainer) {
        
        m_PageMainLayout = wContainer;
    }
    
    /**
     * Returns the base page container 
     * @return The base container of the page
     */
    protected WContainer getPageMainLayout() {
        
        return m_PageMainLayout;
    }

    /**
     * Gets the value of the named parameter
     * 
     * @param key The key of the parameter
     * @return The value of the parameter, or <code>NULL</code> if none set
     */
    protected String getParameter(String key) {
        
        // A non-String value throws ClassCastException here; use getParameterObject for other
        // types.
        return (String) m_parameters.get(key);
    }
	
	/**
     * Gets the value of the named parameter
     * 
     * @param key The key of the parameter
     * @return The value of the parameter, or <code>NULL</code> if none set
     */
    protected Object getParameterObject(String key) {
        
        return m_parameters.get(key);
    }
	
    /**
     * @param wRefreshComponent The WRefreshComponent to set.
     */
    protected void setRefreshComponent(WRefreshComponent wRefreshComponent) {
        
        m_RefreshComponent = wRefreshComponent;
        
    }

    /**
     * @return Returns the WRefreshComponent.
     */
    protected WRefreshComponent getRefreshComponent() {
        
        return m_RefreshComponent;
    }
	
	/**
	 * @return Returns the m_UserAssistanceKey.
     */
    protected String getUserAssistanceText() {
		return m_UserAssistanceKey;
	}
}

package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.components.message.MessageInfo;
import com.ibm.psw.wcl.components.message.WMessageBox;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.CommandInfo;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.storage.common.IBMErrorString;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.util.HelpUtilities;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.util.Locale;

/**
 * A common extension of WMessageBox.
 */
public class ConsoleMessageBox extends WMessageBox
{
	// Constants
	public static final String ACTION_OK = "msgbox_action_ok";
	/**
	 * Every button built in getButtons sends one of these action names to m_cmdListener, so
	 * listeners compare the event's command name against them.
	 */
	public static final String ACTION_CANCEL = "msgbox_action_cancel";
	
	// The resource bundle specific to the application (set by the constructor).
	protected String m_resourceBundle = "com.ibm.storage.console.message.f2c_GuiFrameworkMessageResources_1tcpp9";
	/**
	 * While this is null, getButtons returns null and messages are added without OK or Cancel
	 * buttons.
	 */
	protected ICommandListener m_cmdListener = null;
	protected Locale m_locale = null;
	protected String m_okLabel = null;
	
	/**
	 * Constructor
	 * 
	 * @param resbundle resource bundle to load
	 * @param locale The locale to use for this message box
	 */
    public ConsoleMessageBox(String resbundle, Locale locale)
    {
    	// This passes no listener and no OK label, so messages in this box carry no buttons.
    	this(resbundle, locale, null, null);
    }
    
	/**
	 * Constructor
	 * 
	 * @param resbundle resource bundle to load
	 * @param locale The locale to use for this message box
	 * @param cmdlistener listens to this object for command events (OK, Cancel) 
	 * @param oklabel The text to put on the OK/Close button. If more specific text, i.e. Create or Save, use that
	 */
    public ConsoleMessageBox(String resbundle, Locale locale, ICommandListener cmdlistener, String oklabel)
    {
    	// This replaces the default bundle from the field initializer, even when resbundle is
    	// null.
    	m_resourceBundle = resbundle;
    	m_locale = locale;
    	m_okLabel = oklabel;
    	m_cmdListener = cmdlistener;
    	
        setStyleInfo(SsgPsUtilities.getMessageBoxStyle());
        
        // An empty listener for the message ID link commands
        ICommandListener commandListener = new ICommandListener(){
            public void commandPerformed(CommandEvent cEvent){
            }
        };
        // Clicks on a message ID link reach this listener and do nothing.
        setIDLinkListener(commandListener);
    }


    /**
     * Returns the resource bundle
     * 
     * @return String The resource bundle name
     */
    public final String getReousceBundle()
    {
    	return(m_resourceBundle);
    }
    
    /**
     * Add a message from a resource bundle to the message box.
     * 
     * @param msgkey Message key in the resource bundle.
     * 
     * @return The message info added to the message box.
	 *
     * @see com.ibm.psw.wcl.components.message.WMessageBox#addMessage(MessageInfo)
     */
    public MessageInfo addMessage(String msgkey)
    {
		return addMessage(msgkey, (Object[]) null);    
    }
    
    /**
     * Add a message from a resource bundle to the message box.
     * 
     * @param msgkey Message key in the resource bundle.
     * @param inserts Message inserts.
     * 
     * @return The message info added to the message box.
     * 
     * @see com.ibm.psw.wcl.components.message.WMessageBox#addMessage(MessageInfo)
     */
    public MessageInfo addMessage(String msgkey, Object[] inserts)
    {    
    	SsgLogUtilities.logEntry(this, "addMessage(String,Object[])", msgkey);

    	// Retrieve and parse the message text.
		SsgConsoleResource res = new SsgConsoleResource(getReousceBundle(), m_locale);

		// The message type and the buttons are both derived from this ID, so a key whose text
		// yields no ID is reported as an invalid format.
		String msgid = res.getMessageId(msgkey);
		if (msgid == null)
		{
			SsgLogUtilities.throwUnexpectedError(this, "addMessage(String,Object[])", "The message format is invalid: " + msgkey, null);
		}
		// Because the same msgid sets both the type and the buttons, an error ID gets only a
		// Cancel button.
		MessageInfo info = new MessageInfo(m_locale, res.getMessage(msgkey, inserts), getReousceBundle(), msgid, this.getMessageType(msgid), 0, null, getButtons(getMessageType(msgid)), true);                            
		HelpUtilities.setShowHelpScript(info);
		addMessage(info);
		
		SsgLogUtilities.logExit(this, "addMessage(String,Object[])", null);

		return info;
    }
    
    /**
     * Add the message of a console exception to the message box.
     * 
     * @param cex The console exception.
     * @return The message info in the message box. The caller will use this object to get the help link.
     * 
     * @see com.ibm.psw.wcl.components.message.WMessageBox#addMessage(MessageInfo)
     */
    public MessageInfo addMessage(SsgConsoleException cex)
    {
    	SsgLogUtilities.logEntry(this, "addMessage(SsgConsoleException)", cex.getMessage());

        String msgid = cex.getMessageId();
        if (msgid == null)
        {
			SsgLogUtilities.throwUnexpectedError(this, "addMessage(SsgConsoleException)", "The console exception message format is invalid: " + cex.getMessageKey(), null);
        }

        // Unlike the key-based overload, this passes no bundle name, because the exception
        // supplies the text already localized for m_locale.
        MessageInfo info = new MessageInfo(m_locale, cex.getMessage(m_locale), null, msgid, getMessageType(msgid), 0, null, getButtons(getMessageType(msgid)), true);                            
        HelpUtilities.setShowHelpScript(info);
        addMessage(info);

		SsgLogUtilities.logExit(this, "addMessage(SsgConsoleException)", null);

		return info;
    }
    
    /**
     * Call when a WCL component/transaction does not support the Exception model.
     * 
     * @param errorobj The error string.
     * 
     * @return The message info in the message box. The caller will use this object to get the help link.
     * 
     * @see com.ibm.psw.wcl.components.message.WMessageBox#addMessage(MessageInfo)
     */
    public MessageInfo addMessage(IBMErrorString errorobj)
    {
    	SsgLogUtilities.logEntry(this, "addMessage(IBMErrorString)", errorobj.getID() + ": " + errorobj.getError());

		// The type is computed once and reused for the buttons; errorobj.getID() must not be null,
		// because getMessageType calls endsWith on it.
		int msgtype = getMessageType(errorobj.getID());

		MessageInfo info = new MessageInfo(m_locale, errorobj.getError(), null, errorobj.getID(), 
				msgtype, 0, null, getButtons(msgtype), true);                            
        HelpUtilities.setShowHelpScript(info);
        addMessage(info);
		
		SsgLogUtilities.logExit(this, "addMessage(IBMErrorString)", null);

		return info;
	}
    
    /**
     * Add a message text with its message ID to the message box.
     * @param msgid The message ID (message number)
     * @param msg the message to add
     * @return The message info for the help link.
     * 
     * @see com.ibm.psw.wcl.components.message.WMessageBox#addMessage(MessageInfo)
     */
    public MessageInfo addMessage(String msgid, String msg)
    {
    	SsgLogUtilities.logEntry(this, "addMessage(String, String)", msgid + ": " + msg);

		MessageInfo info = new MessageInfo(m_locale, msg, null, msgid, 
				getMessageType(msgid), 0, null, getButtons(getMessageType(msgid)), true);                            
        HelpUtilities.setShowHelpScript(info);
		addMessage(info);
		
		SsgLogUtilities.logExit(this, "addMessage(String, String)", null);
		
		return info;
    }
    /**
     * Returns the hyperlink component for a specific message.
     * 
     * @param info a message previously added.
     * @return the hyperlink control, null if it doesn't exist
     */
    public WHyperlink getMessageHyperlink(MessageInfo info)
    {
    	WHyperlink link = null;
    	
    	if (info == null)
    		return null;
    	
    	// If the component under the message ID is not a hyperlink, the error is logged and null
    	// is returned instead of an exception.
    	try
    	{
    		// This should return a WCL hyperlink by ID
    		link = (WHyperlink) getMessageBoxComponent(info.getMsgID());
    	}
    	catch(ClassCastException e)
    	{
			SsgLogUtilities.logUnexpectedError(this, "getMessageHyperlink", "infoID=" + info.getMsgID(), e);
    	}

		return link;
    }

    /**
     * Remove/delete all messages from this message box
     */
    public void hide()
    {
    	SsgLogUtilities.logEntry("ConsoleMessageBox", "hide", null);
    	removeAllMessages();
    	
    	SsgLogUtilities.logExit("ConsoleMessageBox", "hide", null);
    }
    
    /**
     * Create the commands to place in the message box.
     * 
     * @param msgtype The message type.
     * @return The buttons, or null if there is no command listener.
     */
    protected CommandInfo[] getButtons(int msgtype)
    {
    	CommandInfo[] buttons = null;
    	
		// Without a listener nobody could receive the button commands, so no buttons are created.
		if (m_cmdListener != null)
		{
			SsgConsoleResource msgutil = new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources", m_locale);
			
			String clbtn = msgutil.getMessage("COMMON_BUTTON_CANCEL");
			String okbtn = msgutil.getMessage("COMMON_BUTTON_OK");
			
			// If passed in, we'll use the specific label for the ok button, such as "Save"
			if (m_okLabel != null)
				okbtn = m_okLabel;

			// Type 1 is the error type from getMessageType, so errors get only Cancel while every
			// other type gets OK and Cancel.
			if (msgtype == 1)
			{
				// If error, then only give a cancel button
			    buttons = new CommandInfo[1];
				buttons[0] = new CommandInfo(ACTION_CANCEL, clbtn, m_cmdListener);
			}
			else
			{
			    buttons = new CommandInfo[2];
				buttons[0] = new CommandInfo(ACTION_OK, okbtn, m_cmdListener);
				buttons[1] = new CommandInfo(ACTION_CANCEL, clbtn, m_cmdListener);
			}
		}
		
		return(buttons);
    }

    /**
     * Returns the message type as either error, warning, information or plain text.
     * 
     * @param msgid The message identifier.
     * 
     * @return int One of four constants representing the type of message.
     */
    protected int getMessageType(String msgid)
    {
    	// Only the last character of msgid decides the type: for example, "ABC123E" or "ABC123C"
    	// gives 1, "ABC123W" gives 2, "ABC123I" gives 3, and any other ending gives 0. msgid must
    	// not be null.
    	SsgLogUtilities.logEntry(this, "getMessageType(String)", msgid);

    	// A severity code of "C" (or "E") will be interpreted as "Error".
    	if(msgid.endsWith("C"))
    	{
    		SsgLogUtilities.logExit(this, "getMessageType(String)", String.valueOf(1));
    	    return 1;
    	}

    	if(msgid.endsWith("E"))
    	{
    		SsgLogUtilities.logExit(this, "getMessageType(String)", String.valueOf(1));
    		return 1;
    	}

    	if(msgid.endsWith("W"))
    	{
    		SsgLogUtilities.logExit(this, "getMessageType(String)", String.valueOf(2));
    		return 2;
    	}
    	if(msgid.endsWith("I"))
    	{
    		SsgLogUtilities.logExit(this, "getMessageType(String)", String.valueOf(3));
    		return 3;
    	}
    	
    	SsgLogUtilities.logExit(this, "getMessageType(String)", String.valueOf(0));
    	return 0;
    }
}

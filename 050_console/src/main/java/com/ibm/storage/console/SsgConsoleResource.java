package com.ibm.storage.console;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/* ----- Java classes ------------------------------------------------------ */
public class SsgConsoleResource {
	
	/* ----- Class variables --------------------------------------------- */
	public static final String TYPE_CONSOLE_RESOURCE = "com.ibm.storage.console.message.ConsoleResources";
	public static final String TYPE_CONSOLE_MESSAGE_RESOURCE = "com.ibm.storage.console.message.f2c_GuiFrameworkMessageResources_1tcpp9";
	
	/* ----- Instance variables ------------------------------------------ */
	protected ResourceBundle m_messageBundle = null;
	
	/**
	 * This constructor takes a resource type value and a locale used to load the
	 * <code>ResourceBundle</code>.
	 *
	 * @param  restype   The resource type. The following resource types are defined
	 *                   in the <code>SsgConsoleResource</code> class: TYPE_CONSOLE_MESSAGE_RESOURCE
	 *                   and TYPE_CONSOLE_RESOURCE.
	 *
	 * @param  locale           --  Java Locale object
	 */
	public SsgConsoleResource(String restype,Locale locale)
	{
		// The name is stored before the bundle loads because getMessageId and formatMessage
		// compare it with TYPE_CONSOLE_MESSAGE_RESOURCE to decide where the message ID sits.
		this.setResourceName(restype);
		// getBundle throws MissingResourceException if no bundle exists for restype.
		m_messageBundle = ResourceBundle.getBundle(restype,locale);
	}
	
	/**
	 * This method returns the message from the bundle associated with the message key msgkey.
	 */
	public String getMessage(String msgkey)
	{
		// A null argument array makes formatMessage return the text without MessageFormat
		// processing.
		return formatMessage(msgkey,null);
	}
	
	/**
	 * This method returns the message from the bundle associated with the message key msgkey, using
	 * the object as an index in the message bundle. The object may fill in additional parameters in
	 * the message if the message requires them (for example, {0} in the message will be filled in by
	 * the contents of obj).
	 */
	public String getMessage(String msgkey, Object arg1)
	{
		Object[] arguments = new Object[1];
		arguments[0] = arg1;
		
		return formatMessage(msgkey,arguments);
	}
	
	/**
	 * This method returns the message from the bundle associated with the message key msgkey, using
	 * the objects arg1 and arg2 as indexes in the message bundle. The objects may fill in additional
	 * parameters in the message if the message requires them (for example, {0} in the message will be
	 * filled in by the value of arg1).
	 */
	public String getMessage(String msgkey, Object arg1, Object arg2)
	{
		Object[] arguments = new Object[2];
		arguments[0] = arg1;
		arguments[1] = arg2;
		return formatMessage(msgkey,arguments);
	}
	
	/**
	 * This method returns the message from the bundle associated with the message key msgkey, using
	 * the objects arg1, arg2 and arg3 as indexes in the message bundle. The objects may fill in additional
	 * parameters in the message if the message requires them (for example, {0} in the message will be
	 * filled in by the value of arg1).
	 */
	public String getMessage(String msgkey, Object arg1, Object arg2, Object arg3)
	{
		Object[] arguments = new Object[3];
		arguments[0] = arg1;
		arguments[1] = arg2;
		arguments[2] = arg3;
		return formatMessage(msgkey,arguments);
	}
	
	/**
	 * This method returns the message from the bundle associated with the key msgkey and with
	 * parameters specified by the objects in the arguments array.
	 */
	public String getMessage(String msgkey, Object[] arguments)
	{
		String rval = formatMessage(msgkey,arguments);
		return rval;
	}
	
	/**
	 * This method returns the ID of the messages associated with the message key passed in
	 * msgkey. If there is no ID for the message, this method will return <i>null</i>.
	 * For the GUI framework message bundle the ID is the text before the first blank;
	 * for other bundles messages are assumed to begin with a message ID encapsulated
	 * in square brackets.
	 */
	public String getMessageId(String msgkey)
	{
		String msg, rval;
		
		// getString throws MissingResourceException for an unknown key.
		msg = m_messageBundle.getString(msgkey);
		
		if( getResourceName().equals(TYPE_CONSOLE_MESSAGE_RESOURCE) )
		{
			// The message i.d. is moved to the front of the message so we need to look for just the first
			// blank space instead of a closing "]" as the end condition
			msg = msg.trim();
			int index = msg.indexOf(' ');
			if (msg != null)
			{
				int st_index = 0;
				int end_index = msg.indexOf(' ');
				// The ID must start the trimmed text and be followed by a blank. For example,
				// "ABC123E  Disk failed" gives "ABC123E". Text with no blank gives null.
				if (st_index == 0 && end_index > 0) 
				{
					return( msg.substring(st_index, end_index) );
				}
			}
		}
		else
		{		
			if (msg != null)
			{
				int st_index = msg.indexOf('[');
				int end_index = msg.indexOf(']');
				// The '[' must be the very first character, because this text is not trimmed. For
				// example, "[XYZ001] Text" gives "XYZ001". A leading blank gives null.
				if (st_index == 0 && end_index > 0) 
				{
					return( (msg.substring(st_index + 1, end_index)) );
				}
			}
		}
		return null;
	}
	
	/**
	 * This method returns the message from the bundle associated with the key, msgKey and with
	 * parameters specified by the objects in the arguments array.
	 */
	protected String formatMessage(String msgkey, Object[] args)
	{
		String msg = m_messageBundle.getString(msgkey);
		String msgid = null;
		
		if( getResourceName().equals(TYPE_CONSOLE_MESSAGE_RESOURCE) )
		{	
			// The message i.d. is moved to the front of the message so we need to start looking for
			// the message just after that i.d. ends and there is a blank space after it followed
			// by the real message
			msgid = getMessageId(msgkey);
			if (msgid  != null)
			{
				// The +1 skips the single blank after the ID, and the trim below drops any extra
				// blanks. For example, the ID "ABC1" (length 4) starts the text at index 5.
				msg = msg.substring(msgid.length() + 1);
			}
			// Just in case we started looking at the char after the message i.d. and there were any
			// blank spaces following it we remove them here.
			msg = msg.trim(); 
		}
		else
		{
			msgid = getMessageId(msgkey);
			if (msgid != null)
			{
				// The +2 skips both brackets. For example, "[XYZ001] Text" with an ID of length 6
				// gives substring(8), which is " Text", so the blank after ']' is kept.
				msg = msg.substring(msgid.length() + 2);
			}
		}
		// Without arguments, apostrophes and braces are returned literally. With arguments, they
		// follow MessageFormat quoting, so "can''t" only becomes "can't" here.
		if (args == null)
		{
			return msg;
		}
		
		MessageFormat formatter;
		// MessageFormat(String) uses the default format locale, not the bundle locale, to format
		// number and date arguments.
		formatter = new MessageFormat("");
		formatter.applyPattern(msg);
		return formatter.format(args);
	}
	
	/**
	 * This method returns the resource name currently associated with this message provider.
	 * A resource name is a string path to a resource bundle, such as
	 * "com.ibm.storage.console.message.ConsoleResources".
	 */
	public String getResourceName()
	{
		return resourceName;
	}
	
	/**
	 * This method sets the resource name currently associated with the message provider.
	 * A resource name is a string path to a resource bundle, such as
	 * "com.ibm.storage.console.message.ConsoleResources".
	 */
	public void setResourceName(String name)
	{
		resourceName = name;
	}
	
	/**
	 * This is null until setResourceName is called. The constructor sets it first.
	 */
	protected String resourceName;
}

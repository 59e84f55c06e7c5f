package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.core.CommandInfo;
import com.ibm.psw.wcl.core.ICommandListener;

import java.util.Vector;

/**
 * This class stores a console message key, insert values, a message type
 * and the buttons shown with the message.
 */

public class ConsoleMessage
{
	
	/**
	 * Constructor
	 * @param messageKey String key to the console message
	 */
	public ConsoleMessage(String messageKey)
	{
		this( messageKey, null );
	}

	/**
	 * Values for setMsgType. The constructors set no type, so it stays null until setMsgType is
	 * called.
	 */
	public static final String INLINE = "MESSAGE.INLINE";
	public static final String PAGE_REPLACE = "MESSAGE.PAGE_REPLACE";

	
	/**
	 * Constructor
	 *
	 * @param messageKey String key to the console message
	 * @param inserts Object[] containing the insert values as Strings
	 */
	public ConsoleMessage(String messageKey, Object[] inserts)
	{
		m_messageKey = messageKey;
		m_inserts = inserts;
	}
	
	
	/**
	 * Retrieves the buttons added to the message
	 *
	 * @return Vector the CommandInfo buttons
	 */
	public Vector getButtons()
	{
		return m_buttons;
	}
	


	/**
	 * Gets the insert values associated with the message
	 * @return Object[]
	 */
	public Object[] getInserts()
	{
		return m_inserts;
	}
	
	/**
	 * Get the key associated with the ConsoleMessage. The key will map to a
	 * localized message.
	 * @return String the key
	 */
	public String getMessageKey()
	{
		return m_messageKey;
	}
	
	
	public void setMsgType(String MsgType)
	{
		m_msgType = MsgType;
	}
	
	public String getMsgType()
	{
		return m_msgType;
	}
	
	
	public void addButton(String buttonName, String buttonKey, 
			ICommandListener iCommandListener )
	{
		// This short form makes the button submit only once and affect the other buttons.
		addButton( buttonName, buttonKey, iCommandListener, true, true ); 
	}

	public void addButton(String buttonName, String buttonKey, 
			ICommandListener iCommandListener, boolean submitOnce, boolean affectButtons )
	{
		CommandInfo button = new CommandInfo(buttonName, buttonKey, iCommandListener);
		button.setSubmitOnce(submitOnce);
		button.setAffectButtons(affectButtons);
		m_buttons.add( button );
	}
	

	/**
	 * Buttons keep the order they were added in. getButtons returns this same Vector, so changes
	 * made through it change the message.
	 */
	private Vector m_buttons = new Vector();
	
	private String m_messageKey;
		
	private Object[] m_inserts = null;

	private String m_msgType;
	
}

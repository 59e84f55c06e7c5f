package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.components.message.WMessageBox;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;

/**
 * A message goes to the box for its tab name. If the tab name is missing, null or unknown to this
 * consumer, the message goes to the default box from setMessageBox, which must be set before
 * anything is displayed. Each addMessage returns a key that removeMessage accepts, and callers
 * that never remove single messages may discard it. removeAllMessages clears the messages but
 * leaves the box open.
 */
public interface IConsoleMessageConsumer  
{
	/** 
	 * Sets the primary, general message box for this console consumer
	 * If this method is not called before the message box is needed 
	 * for display, an error will be thrown.
	 * @param messageBox WMessageBox 
	 */
	public void setMessageBox(WMessageBox messageBox);
	
	/**
	* Return the general message box associated with this consumer
	* @return WMessageBox
	*/ 
	public WMessageBox getMessageBox();
	

	/*****************************************************************************
	 *  a message key and a ConsoleMessage object are returned 
	 *  from the following addMessage() methods.
	 *  It's only used by this class internally in the removeMessage() 
	 *  method.  If you don't track messages, you can discard returned values
	 *****************************************************************************/
	
	
	/**
	 * Add a ConsoleMessage to the consumer's 
	 * default message box (see setMessageBox() for details)
	 * @param consoleMessage ConsoleMessage
	 * @return String the key generated for the message
	 */

	public String addMessage(ConsoleMessage consoleMessage);

	/**
	 * Add a ConsoleMessage to a message box associated with the specified tab.
	 * If a tab cannot be found that this consumer is null or cannot find, 
	 * the default message box will be used (see setMessageBox()) for details.
	 * @param consoleMessage ConsoleMessage
	 * @param tabName String the name of the tab you wish to display the message
	 * @return String the key generated for the message
	 */
	public String addMessage(ConsoleMessage consoleMessage, String tabName);
	
	/**
	 * Add a ConsoleException to the consumer's 
	 * default message box (see setMessageBox() for details)
	 * @param ce ConsoleException
	 * @return String the key generated for the message
	 */

	public String addMessage(ConsoleException ce);

	/**
	 * Add a ConsoleException to the this consumer, using the specified
	 * tabname in the console message we enclose the console message key.
	 * @param ce ConsoleException
	 * @param tabname String the name of the tab you wish to dispplay the 
	 * message on.
	 * @return String the key generated for the message
	 */
	public String addMessage(ConsoleException ce, String tabname);
	
	/**
	 * Add a set of ConsoleExceptions to a message box using the tab keys 
	 * specified in the console exception collection.  
	 * If a MultipleConsoleExceptions object is passed, iterate over the collection
	 * and add each message associated with this consumer.  Caution, if the tab key 
	 * is not specified or this consumer does not have a message box associated with that key,
	 * the default message box will be used (see setMessageBox() for details).
	 * @param mce MultipleConsoleExceptions 
	 */
	public void addMessage(MultipleConsoleExceptions mce);
	 
	/**
	 * Remove all messages that are maintained by this producer
	 * this does not close the message box
	 */
	public void removeAllMessages();
	
	/**
	 * Wipe a given message from the message box
	 * @param messageKey
	 */
	public void removeMessage(String messageKey);
	
}

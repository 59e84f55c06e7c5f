package com.ibm.storage.csm.system;

import java.io.Serializable;

/**
 * This class implements the functionality to create and query the results of the 
 * execution of a command for the Copy Services Manager.
 *
 */
public class CGCmdResult implements Serializable {
	/**
	 * The command completed normally
	 */
	public final static int STATUS_SUCCESSFUL = 0;
	/**
	 * The command had an error during processing
	 */
	public final static int STATUS_ERROR = 1;
	/**
	 * The command had an unknown final status
	 */
	public final static int STATUS_UNKNOWN = 2;
	
	/**
	 * message associated with the command processing completion status
	 */
	private String m_Message = "";
	
	/**
	 * status of the command after processing
	 */
	private int m_Status = STATUS_UNKNOWN;
	
	/**
	 * instance of the class representing the command
	 */
	private CGCmd m_Command = null;
		
	/**
	 * default messages for each status
	 */
	private static final String[] default_Messages = {
		"Successfully completed.",
		"An error occured during processing.",
		"Unknown completion status."
	};
	
	/**
	 * constructor for a command result with the specified status and with the 
	 * default message for that status
	 * @param cmd instance of the command that generated this result
	 * @param status the completion status of the command
	 */
	public CGCmdResult(CGCmd cmd, int status) {
		// set unknown status if not known type
		if ((status < STATUS_SUCCESSFUL) || (status > STATUS_UNKNOWN))
			status = STATUS_UNKNOWN;
		
		m_Status = status;
		
		// create a default message
		m_Message = cmd.getCommandName() + ":" + default_Messages[status];
		
		// save instance to the command object
		m_Command = cmd;
	}
	
	/**
	 * constructor for a command result with the specified status and the 
	 * caller specified message for that status
	 * @param cmd instance of the command that generated this result
	 * @param status the completion status of the command
	 * @param message completion message
	 */
	public CGCmdResult(CGCmd cmd, int status, String message) {
		// set unknown status if not known type
		if ((status < STATUS_SUCCESSFUL) || (status > STATUS_UNKNOWN))
			status = STATUS_UNKNOWN;
		
		m_Status = status;
		
		// use the message specified by the caller
		m_Message = cmd.getCommandName() + ":" + message;
		
		// save an instance to the command object
		m_Command = cmd;
	}
	
	/**
	 * returns the processing status of the command
	 * @return status of the command
	 */
	public int getStatus() {
		// Compare the result against the STATUS_ constants rather than literal numbers.
		return m_Status;
	}
	
	/**
	 * returns the message
	 * @return message associated with the command result
	 */
	public String getMessage() {
		// Both constructors and setMessage put the command name and a colon in front of the text.
		// The default success message for "copy" reads "copy:Successfully completed."
		return m_Message;
	}
	
	/**
	 * sets the status of the command
	 * @param status
	 */
	public void setStatus(int status) {
		// The value is stored as given. Callers pass one of the STATUS_ constants, which are 0 to
		// 2.
		m_Status = status;
	}
	
	/**
	 * sets the message associated with the command result
	 * @param message
	 */
	public void setMessage(String message) {
		// The prefix is rebuilt from the command name on every call, so setting a message twice
		// does not stack prefixes. For example, "done" on command "copy" gives "copy:done".
		m_Message = m_Command.getCommandName() + ":" + message;
		
	}
	

}

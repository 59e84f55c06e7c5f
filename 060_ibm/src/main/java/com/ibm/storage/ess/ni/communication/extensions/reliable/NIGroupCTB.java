package com.ibm.storage.ess.ni.communication.extensions.reliable;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 *  NIGroupCTB
 *  
 *	This class keeps track of a group of commands that need to behave as one atomic
 *	command when processed. This is commonly done so that order is kept and one of the
 *	commands in the group can tell that something's gone wrong with another command.
 */
public class NIGroupCTB{
	
	private int commandCount; // number of commands to be sent
	private NICommand[] responses; // array of responses
	private NICommand[] commands; // array of commands
	private int responsesReceived; // number of responses
	private boolean[] received; // array of flags that specify which responses have been received
	
	private static final Logger logger = NILoggerFactory.getLogger(NIGroupCTB.class);
	
	public NIGroupCTB(NICommand[] commands){
		this.commandCount = commands.length;
		// The caller's array is kept as passed, not copied.
		this.commands = commands;
		this.responses = new NICommand[commandCount];
		this.responsesReceived = 0;
		this.received = new boolean[commandCount];
		for(int i=0; i<commandCount; i++){
			this.received[i] = false;
		} // for all commands
	} // NIGroupCTB(NICommand[])
	
	/**
	 * processResponse
	 *
	 * @param response - response to processs
	 * @param CTBindex - which index does this response belong one
	 */
	public synchronized void processResponse(NICommand response, int CTBindex){
		// Each index counts once. A null response still counts as received but leaves its slot
		// null.
		if(!received[CTBindex]){
			if(response!=null){
				responses[CTBindex] = response;
			}
			responsesReceived++;
			received[CTBindex]=true;
			// Wakes a single waiter once every index has reported.
			if(responsesReceived>=commandCount){
				this.notify();
			} // if received all responses
		}
		
		// if we got a duplicate check to see if we've only got
		// a "dummy" response
		else if(responses[CTBindex]==null){
			logger.warning(this + "duplicate response received, overwriting response " + CTBindex + " with " + response);
			responses[CTBindex] = response;
		}

	} // processResponse(NICommand, int)
	
	/**
	 * getResponses
	 *
	 * @return getResponses
	 */
	public NICommand[] getResponses() {
		return (this.responses);
	} // getResponses()

	/**
	 * getSuccess
	 *
	 * @return true if responses have been received for all commands
	 */
	public boolean getSuccess(){
		return (this.responsesReceived >= commandCount);
	} // getSuccess
	
	/**
	 * getCommands
	 *
	 * @return getCommands
	 */
	public NICommand[] getCommands() {
		return (this.commands);
	} // getCommands()

	/**
	 * toString
	 * 
	 * @return toString
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("GroupCTB: [");
		int i=0;
		// For three commands, the first two entries end with "," and the last closes the bracket.
		for(;i<commandCount-1; i++){
			sb.append("("+commands[i].getID());
			sb.append("-->"+(responses[i]==null?"no":"valid")+" response),");
		}
		sb.append("("+commands[i].getID());
		sb.append("-->"+(responses[i]==null?"no":"valid")+" response)]");
		return sb.toString();
	} // toString()
}

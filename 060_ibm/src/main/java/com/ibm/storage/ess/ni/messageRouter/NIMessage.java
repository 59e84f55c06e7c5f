/*
 * Wraps a routing header and a payload in one serializable object, so both travel together over an
 * object stream. getCommandID turns the payload's type and ID into a short log label, and toString
 * joins that label with the header and the payload text.
 */
package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.ni.agent.cache.NIAgentCacheHeartbeat;
import com.ibm.storage.ess.ni.command.extensions.NICommandTransporter;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIACKCommand;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.io.Serializable;

public class NIMessage implements Serializable {

	private static final long serialVersionUID = 1L;
	private NIMessageHeader header = null;
	private Object message = null;
	
	public NIMessage(NIMessageHeader hdr, Object msg){
		header = hdr; 
		message = msg;
	}
	
	public NIMessage(){}
	
	public NIMessageHeader getMessageHeader() {
		return header;
	}
	
	public void setMessageHeader(NIMessageHeader hdr) {
		header = hdr;
	}

	public Object getMessage() {
		return message;
	}
	
	/**
	 * Only this setter limits the payload to Serializable; the constructor accepts any Object.
	 */
	public void setMessage(Serializable msg) {
		message = msg;
	}

	public String toString() {
		StringBuffer bfr = new StringBuffer();
		// A null command ID from a heartbeat shows up here as the text null.
		bfr.append("Message:  " + getCommandID() + " ");
		bfr.append(String.valueOf(header));
		bfr.append("  ");
		bfr.append("Message Data:  ");
		bfr.append(String.valueOf(message));
		return bfr.toString();
	}

	/**
	 * Returns null for heartbeat commands; a null payload gives "unknown", since instanceof is
	 * false for null.
	 */
	public String getCommandID() {
		String cmdId;
		try{
			
			if ( (getMessage() instanceof NICommandTransporter)) {//heartbeat commands are sent often, so they get no id
				if(  ((NICommandTransporter)getMessage()).getCommand() instanceof NIAgentCacheHeartbeat)
					cmdId = null;
				else if(  ((NICommandTransporter)getMessage()).getCommand() instanceof NIACKCommand)
					cmdId = " NIACKCommand: " + ((NICommandTransporter)getMessage()).getID().toString();
				else
					cmdId = " cid: " + ((NICommandTransporter)getMessage()).getID().toString();
			} else if (getMessage() instanceof NIEventImpl)
				cmdId = " eid: " + ((NIEventImpl)getMessage()).getID().toString();
			else if (getMessage() instanceof NISystemEventImpl)
				cmdId = " seid: " + ((NISystemEventImpl)getMessage()).getID().toString();
			else
				cmdId = "unknown";
			
		}catch(NullPointerException nullPo){
			// Reached when a dereference inside the checks fails, for example a transporter whose
			// getID() returns null.
			cmdId="NULL MESSAGE";
			
		}

		return cmdId;
	}
	
}

/*
 * Carries one call-home text to the call-home server and back as a reply. The constructor stamps a
 * return address built from a fixed value and the ESS server name given by the router factory. The
 * server sets the return code of its send attempt before replying to that address. The message ID
 * stays -1 until setMessageID is called.
 */
package com.ibm.storage.ess.ni.callhome.common;

import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.io.Serializable;

/**
 * Represents a message whose payload is to be broadcast to Service Agent.
 * 
 */
public class NICallHomeMessage implements Serializable{
	public NICallHomeMessage(String message){
		this.message = message;
		returnAddress = new NIMessageRouterAddress(119,
				NIMessageRouterFactory.getInstanceOf().getEssServerName());
		messageID = -1;
	}
	
	public void setReturnCode(int rc){
		returnCode = rc;
	}
	
	public int getReturnCode(){
		return returnCode;
	}
	
	public NIMessageRouterAddress getReturnAddress(){
		return returnAddress;
	}
	
	public String getMessageString() {
		return message;
	}
	
	public int getMessageID() {
		return messageID;
	}
	
	public void setMessageID(int id) {
		messageID = id;
	}
	
	private String message;
	private NIMessageRouterAddress returnAddress;
	private int returnCode;
	private int messageID;
	
	/////////////////////////////////////////
	//
	// serialization version uid
	//
	/////////////////////////////////////////
	private static final long serialVersionUID = 1L;

}

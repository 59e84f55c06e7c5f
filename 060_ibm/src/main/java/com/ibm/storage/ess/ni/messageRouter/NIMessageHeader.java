/*
 * Carries the routing metadata of a message: source and destination addresses plus type, ID,
 * length and a version that every constructor sets to 0. The shorter constructors chain into the
 * five-argument one, so every field is assigned there and none is left null at construction.
 */
package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.io.Serializable;

public class NIMessageHeader extends NIMessageRouterMessageTypes implements Serializable{

	public static final int NO_RESPONSE = 0;
	public static final int RESPONSE = 1;

	private static final long serialVersionUID = 1L;
	
	private Integer version;
	private Integer messageType;
	private Integer messageID;
	private Integer messageLength;
	
	private NIMessageRouterAddress source;
	private NIMessageRouterAddress destination;

	protected NIMessageHeader(NIMessageRouterAddress src, NIMessageRouterAddress dest) {
		// Message type and message ID both default to 0 here.
		this(src, dest, 0);
	}

	protected NIMessageHeader(
		NIMessageRouterAddress src, NIMessageRouterAddress dest, int type) {
		this(src, dest, type, 0, NIMessageHeader.RESPONSE);
	}

	protected NIMessageHeader(NIMessageRouterAddress src, 
							NIMessageRouterAddress dest, 
							int type,
							int id) {
		this(src, dest, type, id, NIMessageHeader.RESPONSE);
	}

	protected NIMessageHeader(NIMessageRouterAddress src, 
							NIMessageRouterAddress dest, 
							int msgType, 
							int msgID,
							int length) {
		messageType = new Integer(msgType);
		messageID = new Integer(msgID);
		messageLength = new Integer(length);
		source = src;
		destination = dest;
		version = new Integer(0);
	}

	/**
	 * Performs no check and returns true for any header.
	 */
	public boolean validVersion(){
		return true;
	}
	
	public int getMessageType() {
		return messageType.intValue();
	}

	public int getMessageID() {
		return messageID.intValue();
	}
	
	protected void setMessageID(int id) {
		messageID = new Integer(id);
	}
	
	public int getMessageLength() {
		return messageLength.intValue();
	}
	
	public NIMessageRouterAddress getSourceAddress() {
		return source;
	}
	
	public NIMessageRouterAddress getDestinationAddress() {
		return destination;
	}

	/**
	 * Accepts exactly NO_RESPONSE (0), RESPONSE (1) or -1; a type such as 99 returns false.
	 */
	private boolean validMessageType(int msgType) {
		if(msgType != NIMessageHeader.NO_RESPONSE	
			&& msgType != NIMessageHeader.RESPONSE
			&& msgType != -1) {	// Invalid Message Type
			return false;
		}
		return true;
	}
   
	public String toString() {
		// Starts with room for 140 characters; the buffer grows if the address texts make the
		// result longer.
		StringBuffer bfr = new StringBuffer(140);
		bfr.append("Message Header:  ");
		bfr.append("  Version = ");
		bfr.append(version.toString());
		bfr.append("  "); 
		bfr.append("  Message Type = ");
		bfr.append(messageType.toString());
		bfr.append("  "); 
		bfr.append("  Message ID = ");
		bfr.append(messageID.toString());
		bfr.append("  "); 
		bfr.append("  Message Length = ");
		bfr.append(messageLength.toString());
		bfr.append("  "); 
		bfr.append("  Source Address:  ");
		bfr.append(source.toString());
		bfr.append("  Destination Address:  ");
		bfr.append(destination.toString());
		return bfr.toString();
	}

	/**
	 * Keeps the current process channel ID and replaces only the server name, swapping in a new
	 * address object instead of changing the old one, so other references to the previous
	 * destination keep their values.
	 */
	public void setDestinationAddress(String newEssName) {
		NIMessageRouterAddress newDest = new NIMessageRouterAddress(destination.getProcessChannelID(),newEssName);
		this.destination = newDest;
	}
}

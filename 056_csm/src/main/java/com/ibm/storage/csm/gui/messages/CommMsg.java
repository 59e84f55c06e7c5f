/*
 * Adds literal GUI message keys in the 2000 range, each equal to GUIMsg.ID followed by a number
 * and a severity letter.
 */
package com.ibm.storage.csm.gui.messages;

public class CommMsg extends GUIMsg {

	public static final String SUCCESSFULLY_CONNECTED = "IWNG2000I";
	public static final String CANNOT_FIND_HOSTNAME = "IWNG2001E";
	public static final String USER_NOT_AUTHENTICATED = "IWNG2002E";
	public static final String UNABLE_TO_CONNECT = "IWNG2003E";
	
}

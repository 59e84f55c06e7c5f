/*
 * Records a disclaimer text together with its creation time and the accepting user's ID and group
 * names, and renders them as a readable report or a file name. The constructor fixes the
 * timestamp; setAuthInfo or the individual setters fill in the user data afterwards. toText and
 * toString both rely on getGroupNames to join the groups, but toText gives up and returns null
 * when any field or any group name is missing.
 */
package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Disclaimer information in memory.
 *    
 */
public class NIDisclaimerInfo  implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private static final String DISCLAIMER = "DISCLAIMER";
	/**
	 * The pattern contains spaces, slashes, colons and a zone name, which is why toFileName has to
	 * rewrite the timestamp before it can serve as a file name.
	 */
	private static String DATE_FORMAT_PATTERN = "yyyy/MM/dd HH:mm:ss z";
    private String timestamp;
    private String text;
    private String userID;
    private String[] userGroup;

    public NIDisclaimerInfo(String text) {
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN);
    	// The timestamp is taken once, in the JVM's default time zone, and has no setter, so it
    	// always reflects when this object was created.
    	timestamp = simpleDateFormat.format(Calendar.getInstance().getTime());
        this.text = text;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getText() {
        return text;
    }
    
    public void setText(String text) {
    	this.text = text;
    }
    
    public String getUserID() {
    	return userID;
    }
    
    public void setUserID(String userID) {
    	this.userID = userID;
    }
    
    public String[] getUserGroup() {
    	return this.userGroup;
    }
    
    public void setUserGroup(String[] userGroup) {
    	this.userGroup = userGroup;
    }

    public String toFileName() {
    	StringBuffer sb = new StringBuffer();
    	sb.append(DISCLAIMER);
    	sb.append("_");
    	sb.append(timestamp);
    	// Slashes, colons, wildcard characters, angle brackets, the pipe and whitespace in the
    	// timestamp each become "_", giving a name free of path separators and spaces.
    	return sb.toString().replaceAll("[\\/:*?\u00a1\u00b1<>|\\s]", "_");
    }
    
    public String toText() {
    	// A partial report is never produced; any unset field yields null instead.
    	if(timestamp == null
    			|| userID == null
    			|| userGroup == null
    			|| text == null) {
    		return null;
    	}
    	
    	StringBuffer sb = new StringBuffer();
    	sb.append("Date: ");
    	sb.append(timestamp);
    	sb.append("\nUser ID: ");
    	sb.append(userID);
    	sb.append("\nUser Group: ");
    	String groupNames = getGroupNames();
    	// A null entry inside the group array also makes the whole report null.
    	if(groupNames == null) {
    		return null;
    	}
		sb.append(groupNames);
		sb.append("\nAccepted:\n");
		sb.append(text);
		sb.append("\n");
		
		return sb.toString();
    }
    
    /**
     * Joins names with ", "; an empty array gives an empty string, and any null element gives
     * null.
     */
    private String getGroupNames() {
    	if(userGroup == null) {
    		return null;
    	}
    	
    	StringBuffer sb = new StringBuffer();
    	boolean first = true;
    	for(String group : userGroup) {
    		if(group == null) {
    			return null;
    		}

    		if(!first) {
    			sb.append(", ");
    		} else {
    			first = false;
    		}
    		
    		sb.append(group);
    	}
    	
    	return sb.toString();
    }
	
	public String toString(){
		StringBuffer buffer = new StringBuffer(NIDisclaimerInfo.class.getSimpleName() + " [");
		
		buffer.append("time = " + timestamp + ",");
		buffer.append("userID = " + userID + ",");
		buffer.append("userGroup = " + getGroupNames() + ",");
		buffer.append("disclaimerText = " + text);
		buffer.append("] ");
		
		return buffer.toString();
	}

	/**
	 * authInfo and its group array must be non-null; the group names are copied in order into a
	 * new array that replaces any previous one.
	 */
	public void setAuthInfo(NIAuthorizationInfo authInfo) {
		this.userID = authInfo.getUserName();

		NIUserGroup[] groups = authInfo.getUserGroups();
		userGroup = new String[groups.length];
		for(int i=0; i<groups.length; i++) {
    		userGroup[i] = groups[i].getName();
    	}
		
	}
}

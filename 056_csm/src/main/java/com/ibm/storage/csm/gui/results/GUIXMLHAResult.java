/*
 * Holds the high-availability state of the management servers and turns it into XML on demand.
 * Callers fill the fields through the setters, and getXMLData rebuilds a managementservers element
 * from them on every call, never returning XML stored by the parent. The status element carries
 * standby, message and level attributes. It is followed by one server element for the local
 * server, and by a second one only when a remote server is set. toString prints the same fields,
 * plus the local active flag, for trace output.
 */
package com.ibm.storage.csm.gui.results;

import com.ibm.csm.common.results.CmdResult;
import com.ibm.storage.csm.gui.util.XMLUtils;

public class GUIXMLHAResult extends GUIXMLResult {
	
	public static final String HA_NORMAL_STR = "Normal";
	public static final String HA_WARNING_STR = "Warning";
	public static final String HA_ERROR_STR = "Error";
	
	private static final String XML_MGMT_SERVERS_TAG = "managementservers";
	private static final String XML_STATUS_TAG = "status";
	private static final String XML_SERVER_TAG = "server";
	
	/**
	 * Starts as the warning status until a caller sets it; neither getXMLData nor toString writes
	 * it.
	 */
	private String  HAStatus = HA_WARNING_STR;
	private boolean standbyDefined = false;
	private String 	statusMessage = null;
	private String 	statusLevel = null;
	/**
	 * Appears only in toString; getXMLData does not emit it.
	 */
	private boolean localActive = false;
	private String  localServer = null;
	private String  localServerRole = null;
	private String  remoteServer = null;
	private String  remoteServerRole = null;
	
	public GUIXMLHAResult(String msgKey, String[] inserts) {
		super(msgKey, inserts);
	}
	
	public GUIXMLHAResult(CmdResult result) {
		super(result);
	}
	
	/**
	 * The xmlData handed to the parent is stored but never returned by this class, because
	 * getXMLData below builds its output from the fields instead.
	 */
	public GUIXMLHAResult(CmdResult result, String xmlData) {
		super(result, xmlData);
	}

	public GUIXMLHAResult(String msgKey, String[] inserts, String xmlData) {
		super(msgKey, inserts, xmlData);
	}
	
	public String getHAStatus() {
		return HAStatus;
	}
	
	public void setHAStatus(String status) {
		this.HAStatus = status;
	}
	
	public boolean isStandbyDefined() {
		return this.standbyDefined;
	}
	
	public void setStandbyDefined(boolean standbyDefined) {
		this.standbyDefined = standbyDefined;
	}
	
	public String getStatusLevel() {
		return statusLevel;
	}
	
	public void setStatusLevel(String statusLevel) {
		this.statusLevel = statusLevel;
	}
	
	public String getStatusMessage() {
		return statusMessage;
	}
	
	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public boolean isLocalActive() {
		return localActive;
	}
	
	public void setLocalActive(boolean localActive) {
		this.localActive = localActive;
	}

	public String getLocalServer() {
		return localServer;
	}
	
	public void setLocalServer(String localServer) {
		this.localServer = localServer;
	}

	public String getRemoteServer() {
		return remoteServer;
	}
	
	public void setRemoteServer(String remoteServer) {
		this.remoteServer = remoteServer;
	}

	public String getRemoteServerRole() {
		return remoteServerRole;
	}
	
	public void setRemoteServerRole(String remoteServerRole) {
		this.remoteServerRole = remoteServerRole;
	}
	
	public String getLocalServerRole() {
		return localServerRole;
	}
	
	public void setLocalServerRole(String localServerRole) {
		this.localServerRole = localServerRole;
	}

	/**
	 * @see com.ibm.storage.csm.gui.results.GUIXMLResult#getXMLData()
	 */
	public String getXMLData() {
		StringBuffer sb = new StringBuffer(XMLUtils.createOpenTag(XML_MGMT_SERVERS_TAG));
		// Uses the platform line separator, so the output's line endings differ between operating
		// systems.
		sb.append(System.getProperty("line.separator"));
		// Attribute names and values are passed as alternating entries, so each name must stay
		// directly before its value when attributes are added or reordered.
		sb.append(XMLUtils.createOpenTag(XML_STATUS_TAG, new String[] {"standbyDefined",
																	Boolean.toString(this.isStandbyDefined()),
																	"statusMessage",
																	this.getStatusMessage(),
																	"statusLevel",
																	this.getStatusLevel(),																																	
																	"localServer",
																	this.getLocalServerRole()}));
		sb.append(XMLUtils.createCloseTag(XML_STATUS_TAG));
		sb.append(System.getProperty("line.separator"));

		//localserver		
		sb.append(XMLUtils.createOpenTag(XML_SERVER_TAG, new String[] {"location",
				this.getLocalServer(),
				"role",
				this.getLocalServerRole()}));
		sb.append(XMLUtils.createCloseTag(XML_SERVER_TAG));
		sb.append(System.getProperty("line.separator"));
		
		//remoteServer
		if (this.getRemoteServer() != null) {
			sb.append(XMLUtils.createOpenTag(XML_SERVER_TAG, new String[] {"location",
																	this.getRemoteServer(),
																	"role",
																	this.getRemoteServerRole()}));
			
			sb.append(XMLUtils.createCloseTag(XML_SERVER_TAG));
			sb.append(System.getProperty("line.separator"));
		}
		
		sb.append(XMLUtils.createCloseTag(XML_MGMT_SERVERS_TAG));	
		
		return sb.toString();
	}

	/**
	 * For use in trace only.
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Replaces the message-based text built by GUIResult.toString, so traces of this type show
		// the HA fields instead.
		StringBuffer sb = new StringBuffer("HA Result:").append(System.getProperty("line.separator"));
		sb.append("\tStandby Defined: ").append(this.isStandbyDefined()).append(System.getProperty("line.separator"));
		sb.append("\tStatus Message: ").append(this.getStatusMessage()).append(System.getProperty("line.separator"));
		sb.append("\tStatus Level: ").append(this.getStatusLevel()).append(System.getProperty("line.separator"));
		sb.append("\tActive: ").append(this.isLocalActive()).append(System.getProperty("line.separator"));
		sb.append("\tLocal Server: ").append(this.getLocalServer()).append(System.getProperty("line.separator"));
		sb.append("\tLocal Server Role: ").append(this.getLocalServerRole()).append(System.getProperty("line.separator"));
		sb.append("\tRemote Server: ").append(this.getRemoteServer()).append(System.getProperty("line.separator"));
		sb.append("\tRemote Server Role: ").append(this.getRemoteServerRole()).append(System.getProperty("line.separator"));
		return sb.toString();
	}
}

/*
 * Holds one node's row of security-table data as a mutable, serializable value: name, nickname,
 * address, connection status, secured flag, state, encrypted key, code version and code level.
 * Every setter here only assigns and returns true, and the boolean return lets subclasses such as
 * the node entry refuse a change. The copy constructor reads through the NISecurityTableNodeData
 * getters, so it accepts any implementation. getNodeData uses it to hand out a separate object, so
 * later changes to that object do not reach this one.
 */
package com.ibm.storage.ess.ni.messageRouter.securityTable.impl;

import com.ibm.storage.ess.ni.messageRouter.common.NICodeVersion;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeData;

import java.io.Serializable;
import java.net.InetAddress;

public class NISecurityTableNodeDataImpl implements NISecurityTableNodeData, Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Fields are protected, and subclasses assign them directly once their table update succeeds.
	 */
	protected String nodeName;
	protected String nickname = null;
	protected InetAddress nodeIP = null;
	protected int connectionStatus = 0;
	protected boolean secured = false;
	protected int state = 0;
	protected String encryptedAuthenticatedKey = null;
	protected NICodeVersion codeVersion = null;
	/**
	 * Stays 0 unless set by the nine-argument constructor, the copy constructor, the object or
	 * nine-argument setNodeData, or setCodeLevel.
	 */
	protected int codeLevel = 0;
	
	public NISecurityTableNodeDataImpl(String nodeName) {
		this.nodeName = nodeName;
	}

	/**
	 * Leaves codeLevel at its default of 0.
	 */
	public NISecurityTableNodeDataImpl(String nodeName, String nickname, InetAddress nodeIP, 
								       int connectionStatus, boolean secured, int state, 
								       String encryptedAuthenticatedKey, NICodeVersion codeVersion) {
		this.nodeName = nodeName;
		this.nickname = nickname;
		this.nodeIP = nodeIP;
		this.connectionStatus = connectionStatus;
		this.secured = secured;
		this.state = state;
		this.encryptedAuthenticatedKey = encryptedAuthenticatedKey;
		this.codeVersion = codeVersion;
	}

	public NISecurityTableNodeDataImpl(String nodeName, String nickname, InetAddress nodeIP, 
									   int connectionStatus, boolean secured, int state, 
									   String encryptedAuthenticatedKey, NICodeVersion codeVersion, int codeLevel) {
		this.nodeName = nodeName;
		this.nickname = nickname;
		this.nodeIP = nodeIP;
		this.connectionStatus = connectionStatus;
		this.secured = secured;
		this.state = state;
		this.encryptedAuthenticatedKey = encryptedAuthenticatedKey;
		this.codeVersion = codeVersion;
		this.codeLevel = codeLevel;
	}


	/**
	 * The copy is shallow: the InetAddress and NICodeVersion references are shared with nodeData,
	 * and a null nodeData throws NullPointerException.
	 */
	public NISecurityTableNodeDataImpl(NISecurityTableNodeData nodeData) {
		this.nodeName = nodeData.getNodeName();
		this.nickname = nodeData.getNickname();
		this.nodeIP = nodeData.getNodeIP();
		this.connectionStatus = nodeData.getConnectionStatus();
		this.secured = nodeData.isSecured();
		this.state = nodeData.getState();
		this.encryptedAuthenticatedKey = nodeData.getEncryptedAuthenticatedKey();
		this.codeVersion = nodeData.getCodeVersion();
		this.codeLevel = nodeData.getCodeLevel();
	}

	public NISecurityTableNodeData getNodeData() {
		// Passing this to the copy constructor yields a new object, so callers can change the
		// returned data without touching this one.
		return new NISecurityTableNodeDataImpl(this);
	}
	
	/**
	 * Assigns the fields directly instead of calling the setters, so overriding setters in a
	 * subclass are not invoked from here.
	 */
	public boolean setNodeData(NISecurityTableNodeData nodeData) {
		this.nodeName = nodeData.getNodeName();
		this.nickname = nodeData.getNickname();
		this.nodeIP = nodeData.getNodeIP();
		this.connectionStatus = nodeData.getConnectionStatus();
		this.secured = nodeData.isSecured();
		this.state = nodeData.getState();
		this.codeVersion = nodeData.getCodeVersion();
		this.codeLevel = nodeData.getCodeLevel();
		return true;
	}
	
	public boolean setNodeData(String nodeName, String nickname, InetAddress nodeIP, 
							   int connectionStatus, boolean secured, int state, 
							   String encryptedAuthenticatedKey, NICodeVersion codeVersion) {
		this.nodeName = nodeName;
		this.nickname = nickname;
		this.nodeIP = nodeIP;
		this.connectionStatus = connectionStatus;
		this.secured = secured;
		this.state = state;
		this.codeVersion = codeVersion;
		return true;
	}
	
	public boolean setNodeData(String nodeName, String nickname, InetAddress nodeIP, 
			   				   int connectionStatus, boolean secured, int state, 
			   				   String encryptedAuthenticatedKey, NICodeVersion codeVersion, int codeLevel) {
		this.nodeName = nodeName;
		this.nickname = nickname;
		this.nodeIP = nodeIP;
		this.connectionStatus = connectionStatus;
		this.secured = secured;
		this.state = state;
		this.codeVersion = codeVersion;
		this.codeLevel = codeLevel;
		return true;
	}


	public String getNodeName() {
		return nodeName;
	}

	public boolean setNodeName(String nodeName) {
		this.nodeName = nodeName;
		return true;
	}

	
	public String getNickname() {
		return nickname;
	}

	public boolean setNickname(String nickname) {
		this.nickname = nickname;
		return true;
	}

	
	public InetAddress getNodeIP() {
		return nodeIP;
	}

	public boolean setNodeIP(InetAddress nodeIP) {
		this.nodeIP = nodeIP;
		return true;
	}

	
	public int getConnectionStatus() {
		return connectionStatus;
	}

	public boolean setConnectionStatus(int connectionStatus) {
		this.connectionStatus = connectionStatus;
		return true;
	}

	
	public boolean isSecured() {
		return secured;
	}
	
	public boolean setSecured(boolean securityStatus) {
		secured = securityStatus;
		return true;
	}

	
	public int getState() {
		return state;
	}

	public boolean setState(int state) {
		this.state = state;
		return true;
	}


	public String getEncryptedAuthenticatedKey() {
		return encryptedAuthenticatedKey;
	}

	public boolean setEncryptedAuthenticatedKey(String encryptedAuthenticatedKey) {
		this.encryptedAuthenticatedKey = encryptedAuthenticatedKey;
		return true;
	}

	
	public NICodeVersion getCodeVersion() {
		return codeVersion;
	}

	public boolean setCodeVersion(NICodeVersion codeVersion) {
		this.codeVersion = codeVersion;
		return true;
	}

	
	public int getCodeLevel() {
		return codeLevel;
	}
	
	public boolean setCodeLevel(int codeLevel) {
		this.codeLevel = codeLevel;
		return true;
	}

	
	public String toString() {
		// getClass() renders as the word class followed by the fully qualified name. The key
		// itself is never printed, only Exist or null depending on whether one is held.
		return getClass() + ", Name=" + getNodeName() + ", Nickname" + getNickname() 
			  + ", IP=" + getNodeIP() + ", Version=" + getCodeVersion() + ", State=" + getState() 
			  + ", Secured=" + isSecured() + ", Key=" + (encryptedAuthenticatedKey==null ? null : "Exist")
			  + ", Connection Status=" + getConnectionStatus() + ", Code Level=" + getCodeLevel();
	}
}

/*
 * Turns the node data into a live security-table entry. Each overridden setter first asks the
 * shared NISecurityTable singleton to record the change under a parameter name, and assigns the
 * field only if the table returns true. Otherwise it returns false and leaves the field as it was.
 * The node name cannot be changed at all. Entries can also hold a key pair and a partner link to
 * another entry, and the summary and toString methods print node details while showing keys only
 * as Exist or null.
 */
package com.ibm.storage.ess.ni.messageRouter.securityTable.impl;

import com.ibm.storage.ess.ni.messageRouter.common.NICodeVersion;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeData;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeEntry;

import java.net.InetAddress;
import java.security.PrivateKey;
import java.security.PublicKey;

public class NISecurityTableNodeEntryImpl extends NISecurityTableNodeDataImpl implements NISecurityTableNodeEntry {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The key objects do not go through the table: their setters assign locally and always return
	 * true.
	 */
	protected PublicKey publicKey = null;
	protected PrivateKey privateKey = null;
	/**
	 * Set one way by setPartner; removePartner clears both this link and the partner's own link.
	 */
	protected NISecurityTableNodeEntry partner;
	
	public NISecurityTableNodeEntryImpl(NISecurityTableNodeData nodeData) {
		super(nodeData);
	}

	private boolean updateTableEntry(String parameterName, Object parameterObject) {
		return NISecurityTable.getSecurityTable().updateTableEntry(this, parameterName, parameterObject);
	}

	public boolean setNodeName(String nodeName) {
		// Always refuses, leaving the name fixed at what the copy constructor stored.
		return false;
	}
	
	public boolean setNickname(String nickname) {
		if(!updateTableEntry("NICKNAME", nickname)) return false;

		this.nickname = nickname;
		return true;
	}

	
	public boolean setNodeIP(InetAddress nodeIP) {
		if(!updateTableEntry("NODEIP", nodeIP)) return false;

		this.nodeIP = nodeIP;
		return true;
	}

	
	public boolean setConnectionStatus(int connectionStatus) {
		if(!updateTableEntry("CONNECTSTATUS", new Integer(connectionStatus))) return false;

		this.connectionStatus = connectionStatus;
		return true;
	}

	
	public boolean setSecured(boolean secured) {
		// a secured node needs at least code level 1
		if(secured && codeLevel == 0) {
			setCodeLevel(1);
		}
		
		if(!updateTableEntry("SECURED", new Boolean(secured))) return false;

		this.secured = secured;
		return true;
	}

	
	public boolean setSecured(String encryptedAuthenticatedKey) {
		// A null key means not secured, and any other key means secured. The key is stored first,
		// and the flag is updated only if that succeeds.
		boolean secured = encryptedAuthenticatedKey!=null;
		if(!setEncryptedAuthenticatedKey(encryptedAuthenticatedKey)) return false;
		return setSecured(secured);
	}

	
	public boolean setState(int state) {
		if(!updateTableEntry("SECURITYSTATUS", new Integer(state))) return false;

		// super here is the plain data class, whose setter just assigns, so the table is not asked
		// twice.
		return super.setState(state);
	}

	public boolean setEncryptedAuthenticatedKey(String encryptedAuthenticatedKey) {
		if(!updateTableEntry("KEY", encryptedAuthenticatedKey)) return false;

		this.encryptedAuthenticatedKey = encryptedAuthenticatedKey;
		return true;
	}

	
	public boolean setCodeVersion(NICodeVersion codeVersion) {
		if(!updateTableEntry("CODEVERSION", codeVersion)) return false;

		this.codeVersion = codeVersion;
		return true;
	}

	
	public boolean setCodeLevel(int codeLevel) {
		if(!updateTableEntry("CODELEVEL", new Integer(codeLevel))) return false;

		return super.setCodeLevel(codeLevel);
	}

	
	public PrivateKey getPrivateKey() {
		return privateKey;
	}

	
	public boolean setPrivateKey(PrivateKey privateKey) {
		this.privateKey = privateKey;
		return true;
	}

	
	public PublicKey getPublicKey() {
		return publicKey;
	}

	
	public boolean setPublicKey(PublicKey publicKey) {
		this.publicKey = publicKey;
		return true;
	}



	public NISecurityTableNodeData getNodeData() {
		return new NISecurityTableNodeDataImpl(this);
	}
	
	
	public boolean setNodeData(NISecurityTableNodeData nodeData) {
		// The table is asked to accept the whole node at once. The superclass copy then assigns
		// the fields directly, without the per-field table updates of this class's setters.
		if(!NISecurityTable.getSecurityTable().updateTableNode(nodeData)) {
			return false;
		}
		
		super.setNodeData(nodeData);
		return true;
	}
	
	
	public boolean setNodeData(String nodeName, String nickname, InetAddress nodeIP, 
							   int connectionStatus, boolean secured, int state, 
							   String encryptedAuthenticatedKey, NICodeVersion codeVersion) {
		// The snapshot is built with the eight-argument constructor, so it carries codeLevel 0
		// into the table update and the copy.
		NISecurityTableNodeData nodeData = new NISecurityTableNodeDataImpl(nodeName, nickname, nodeIP,
  			   													   connectionStatus, secured, state, encryptedAuthenticatedKey, codeVersion);
		return setNodeData(nodeData);
	}
	

	public NISecurityTableNodeEntry getPartner() {
		return partner;
	}

	public boolean setPartner(NISecurityTableNodeEntry partnerEntry) {
		this.partner = partnerEntry;
		return true;
	}

	public boolean removePartner() {
		NISecurityTableNodeEntry partnerEntry = getPartner();
		// The partner's link is cleared before this one, so neither entry keeps referring to the
		// other.
		if(partnerEntry != null) partnerEntry.setPartner(null);
		
		setPartner(null);
		return true;
	}

	public boolean hasPartner() {
		return partner != null;
	}

	public String toString() {
		String text = super.toString();
		
		return text + ", Partner=" + getSummary(partner) 
				    + ", PublicKey=" + (publicKey==null ? null : "Exist") 
					+ ", privateKey=" + (privateKey==null ? null : "Exist") ;
	}

	
	protected String getSummary(NISecurityTableNodeEntry entry) {
		if(entry == null) return null;
		
		// entry must be a NISecurityTableNodeEntryImpl or subclass, or this cast throws
		// ClassCastException.
		NISecurityTableNodeEntryImpl entryImpl = (NISecurityTableNodeEntryImpl)entry;
		
		return "[" + "Name=" + entryImpl.getNodeName() 
			   + ", IP=" + entryImpl.getNodeIP() 
			   + ", Version=" + entryImpl.getCodeVersion()
			   + ", Secured=" + entryImpl.isSecured() 
			   + ", ConnectionStatus=" + entryImpl.getConnectionStatus() + "]";
	}
	
	public String getNodeSummary() {
		return getSummary(this);
	}
	
	private String getShortClassName() {
		String className = getClass().toString();
		int index = className.lastIndexOf(".");
		
		return className.substring(index+1);
	}
}

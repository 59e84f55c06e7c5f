/*
 * Read-only record of the read and write switch statuses and whether quiesce/resume is required,
 * keyed by a storage unit ID. All four values are fixed by the constructor, and getID exposes that
 * ID as the resource ID.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIZHyperLinkSwitch;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public class NIZHyperLinkSwitchImpl extends NIResourceImpl implements NIZHyperLinkSwitch {
	private static final long serialVersionUID = 1L;
	
	/**
	 * ID
	 */
	protected NIESSID id;

	/**
	 * Read switch status
	 */
	protected int readStatus;
	
	/**
	 * Write switch status
	 */
	protected int writeStatus;
	
	/**
	 * Quiesce/Resume is required
	 */
	protected boolean needQR;
	
	/**
	 * Stores the values as given, with no checks and no change records, since this class has no
	 * setters.
	 */
	public NIZHyperLinkSwitchImpl(NIESSID id, int readStatus, int writeStatus, boolean needQR) {
		super();
		this.id = id;
		this.readStatus = readStatus;
		this.writeStatus = writeStatus;
		this.needQR = needQR;
	}

	/**
	 * @return id
	 */
	public NIResourceID getID() {
		return id;
	}

	/**
	 * @return Read Status
	 */
	public int getReadStatus() {
		return readStatus;
	}

	/**
	 * @return Write Status
	 */
	public int getWriteStatus() {
		return writeStatus;
	}

	/**
	 * @return Quiesce/Resume is required
	 */
	public boolean isNeedQR() {
		return needQR;
	}
	
	/**
	 * toString
	 */
	public String toString(){
		// Lists the four fields in constructor order inside brackets.
		StringBuffer buffer = new StringBuffer("NIZHyperLinkSwitchImpl: [");
		buffer.append("id = "+this.id+ ", ");
		buffer.append("readStatus = "+this.readStatus+ ", ");
		buffer.append("writeStatus = "+this.writeStatus+ ", ");
		buffer.append("needQR = "+this.needQR+ "]");
		
		return buffer.toString();
	}

}

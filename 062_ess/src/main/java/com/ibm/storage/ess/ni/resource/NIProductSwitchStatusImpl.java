package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIProductSwitchStatus;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * Implementation of the product switch status
 * 
 */
public class NIProductSwitchStatusImpl extends NIResourceImpl implements NIProductSwitchStatus {

	private String erEnableTseStatus;
	private NIResourceID id;
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor 
	 * 
	 */
	public NIProductSwitchStatusImpl(String erEnableTseStatus, NIESSID essid) {
		super();
		this.erEnableTseStatus = erEnableTseStatus;
		// The ESS ID is kept as the general resource ID and returned unchanged by getID.
		this.id = essid;
	}

	/**
	 * Returns the essid for NIProductSwitchStatus
	 * 
	 */
	@Override
	public NIResourceID getID() {
		return id;
	}

	/**
	 * returns the tse status
	 * 
	 */
	@Override
	public String getErEnableTseStatus() {
		return erEnableTseStatus;
	}

	/**
	 *  overrides the default toString method to
	 *  prints the object variable names and values
	 */
	@Override
	public String toString() {

		StringBuffer sBuffer = new StringBuffer("NIProductSwitchStatusImpl[ ");
		// A null essid makes toString throw NullPointerException. A null status prints as "null".
		sBuffer.append("id: " + id.toString() + ", ");
		sBuffer.append("erEnableTseStatus: " + this.erEnableTseStatus).append("]");
		return sBuffer.toString();

	}
}

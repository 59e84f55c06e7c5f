/*
 * Keeps the parameter table for activating non-concurrent firmware on top of
 * ApplyFirmwareUpdateModel. populate stores the incoming table and, when it carries an ESS id,
 * selects that id's storage facility. The form later reads, changes and writes back this same
 * table before launching its task. releaseResources drops the table.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;

/**
 * Activate Non-Concurrent Firmware model
 */

public class ActivateNonConcurrentFirmwareModel extends ApplyFirmwareUpdateModel {

	/**
	 * Holds the caller's table by reference, so changes made through getParams act on it directly.
	 */
	private Hashtable params;

	/**
	 * Create a new ActivateNonConcurrentFirmwareModel
	 * 
	 * @param domainManager
	 */
	public ActivateNonConcurrentFirmwareModel(EssDomainManager domainManager) {
		super(domainManager);
		LogUtilities.logEntry(this, "ActivateNonConcurrentFirmwareModel()-constructor", null);
	}
	
	public void setParams( Hashtable params ) {
		LogUtilities.logEntry(this, "setParams( Hashtable params )", params + "");
		this.params = params;
		LogUtilities.logExit(this, "setParams( Hashtable params )", null);
	}

	public Hashtable getParams()
	{
		LogUtilities.logEntry(this, "getParams(  )", null);
		LogUtilities.logExit(this, "getParams(  )", params + "");
		return params;
	}
	
	/**
	 * Populate the model with the passed entities.
	 * 
	 * @param newParams
	 * @throws ConsoleException
	 */
	public void populate(Hashtable newParams) throws ConsoleException {
		LogUtilities.logEntry(this, "populate( Hashtable arg0 )", null);
		setParams(newParams);
		// The table must be non-null here, and a value under this key must be an NIESSID.
		if( this.params.containsKey("PARAMETER_ESS_ID") ) {
			NIESSID essID = (NIESSID)this.params.get("PARAMETER_ESS_ID");
			NIStorageFacilityID sfid = essID.getStorageFacility();
			// A null facility leaves any earlier selection unchanged.
			if( null != sfid ) {
				this.setSelectedSFID(sfid);
			}
		}
		LogUtilities.logExit(this, "populate( Hashtable arg0 )", null);
	}

	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources()", null);
		params = null;
		LogUtilities.logExit(this, "releaseResources()", null);
	}

	protected Hashtable getInitParams() throws ConsoleException {
		return null;
	}
}

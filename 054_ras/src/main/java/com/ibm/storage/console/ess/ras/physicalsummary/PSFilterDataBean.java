/*
 * Carries the complex id and storage unit id that the combo mediator reports as the current
 * selection, and either may be null. The no-argument constructor leaves both null.
 * releaseResources sets both fields to null again.
 */
package com.ibm.storage.console.ess.ras.physicalsummary;

import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * A helper bean to return combo contents.
 * 
 */
public class PSFilterDataBean 
{
	/**
	 * Constructor with params
	 */
	public PSFilterDataBean(EssDomainID _domainID,
								NIResourceID _resID)
	{
		this.setEssDomainID(_domainID);
		this.setStorageUnitID(_resID);
	}
	
	/**
	 * Constructor
	 */
	public PSFilterDataBean()
	{
		this(null, null);
	}
	
	public void setEssDomainID(EssDomainID _domainID) 
	{
		this.domainID = _domainID;
	} 
	
	public EssDomainID getEssDomainID()
	{
		return this.domainID;
	}
	
	/**
	 * The field takes any NIResourceID, although the mediator passes a storage facility id.
	 */
	public void setStorageUnitID(NIResourceID resID)
	{
		this.storageUnitID = resID;
	}
	public NIResourceID getStorageUnitID()
	{
		return this.storageUnitID;
	}
	
	public void releaseResources()
	{
		domainID = null;
		storageUnitID = null;
	}
	
	public String toString() 
	{
		return ("[getEssDomainID(  )=" + getEssDomainID() +
				"\ngetStorageUnitID(  ) = " + getStorageUnitID() +
				"]");
	}

	private EssDomainID domainID = null;
	private NIResourceID storageUnitID = null;
	
	
}

package com.ibm.storage.console.ess.ras.systemsummary;

import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;

/**
 * Instances of this class hold identifying information about a resource on the system
 * summary page.
 */
public class SystemSummaryResource
{

	/**
	 * The domain containing the resource
	 */
	private EssDomain domain;	
	
	
	
	/**
	 * The ESS network storage image
	 */
	private NIESS storageImage;
	
	
	
	/**
	 * The resource
	 */
	private NIResource resource;
	
	
	
	/**
	 * The storage facility
	 */
	private NIStorageFacility storageFacility;
	
	
	
	/** 
	 * The nickname of the resource
	 */
	private String nickname;


	/**
	 * The state of the resource
	 */
	private int state;


	/**
	 * The type of the resource
	 */
	private int type;




	/**
	 * Creates a new instance of this class.
	 */
	public SystemSummaryResource(String nickname, NIResource resource, int state, int type, NIStorageFacility storageFacility, NIESS storageImage, EssDomain domain)
	{
		// Every argument is stored as given, with no null checks.
		this.nickname = nickname;
		this.resource = resource;
		this.type = type;
		this.state = state;
		this.storageFacility = storageFacility;
		this.storageImage = storageImage;
		this.domain = domain;
	}
	
	
	/**
	 * Returns the stored reference, so callers share the domain object held here.
	 */
	public EssDomain getEssDomain()
	{
		return domain;
	}


	/**
	* Returns whether the resource is of a logical type (types 0 to 4).
	*/
	public boolean isLogical()
	{
		String methodName = "isLogicalType()";
		LogUtilities.logEntry(this, methodName, null);
		
		
		boolean isLogical = false;
		
		
		// Types 0 through 4 count as logical; every other value, including negatives, does not.
		// SystemSummaryTableId.isLogicalType uses the same range, so change both together.
		switch(getType())
		{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			
				isLogical = true;
				break;
			
				
			default:		
				isLogical = false;
		}
		
		
		// Logs the result on exit so the decision for each resource can be traced.
		LogUtilities.logExit(this, methodName, "is logical=" + isLogical);
		return isLogical;
	}

	
	
	
	/**
	 * Returns the nickname of the resource.
	 */
	public String getNickname()
	{
		return nickname;
	}
	
	
	
	
	/**
	 * Returns the resource
	 */
	public NIResource getResource()
	{
	    return resource;
	}




	/**
	 * Returns the state of the resource.
	 */
	public int getState()
	{
		return state;
	}
	
	
	
	
	public NIStorageFacility getStorageFacility()
	{
		return storageFacility;		
	}
	
	
	
	
	public NIESS getStorageImage()
	{
		return storageImage;
	}



	
	/**
	 * Returns the type of the resource.
	 */
	public int getType()
	{
		return type;
	}

}

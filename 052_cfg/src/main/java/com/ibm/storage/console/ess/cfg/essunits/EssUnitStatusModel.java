package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.util.Hashtable;

/**
 * Model for the unit status page. It holds the current facility ID and caches the facility found
 * for it.
 */
public class EssUnitStatusModel extends EssPageModel
{

	private NIStorageFacility			currentSF;
	private NIStorageFacilityID			currentSFID;
	
	/**
	 * @param manager
	 */
	public EssUnitStatusModel(EssDomainManager manager)
	{
		super(manager);
	}
	
	public void setCurrentSFID(NIStorageFacilityID currentSFID)
	{
		this.currentSFID = currentSFID;
	}
	
	public NIStorageFacilityID getCurrentSFID()
	{
		return currentSFID;
	}

	/**
	 * Returns a fixed placeholder text for the problem log.
	 */
	public String getProblemLog()
	{
		return "problem log";
	}

	/**
	 * Returns a fixed placeholder text for the unit state.
	 */
	public String getStateText()
	{
		return "Invalid value";
	}

	/**
	 * Initializes the model. The params <code>Hashtable</code>
	 * must contain an SF_ID used to initialize the model.
	 *  
	 * @param params A hashtable that can contain all the needed info to launch the page
	 * 
	 * @throws ConsoleException Thrown in case it fails to initialize or fill the model data with values.
	 */
	public void populate(Hashtable params) throws ConsoleException
	{
		LogUtilities.logEntry(this, "populate", "(Hashtable)");
		// The ID is stored before the state load, so any lookup made there uses the new facility.
		setCurrentSFID(EssUnitsUtils.getSFID(params));
		
		//load the facility state from the SF
		getFacilityStateFromESSNI();
		
		LogUtilities.logExit(this, "populate", "(Hashtable)");
	}

	/**
	 * This method is called whenever this model is no longer used. Nothing is released currently.
	 */
	public void releaseResources()
	{
		LogUtilities.logEntry(this, "releaseResources", "");
		LogUtilities.logExit(this, "releaseResources", "");

	}

	/**
	 * Builds the hashtable containing the information on the currently selected facility.
	 * 
	 * @return The hashtable containing information on the currently selected facility,
	 * 		or null if no facility is selected.
	 * 
	 * @throws ConsoleException
	 */
	protected Hashtable getInitParams() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getInitParams()", null);
		Hashtable params = null;
		
		NIStorageFacilityID sfID = getCurrentSFID();
		// With no facility ID the result is null, not an empty table.
		if (null != sfID)
		{
			params = new Hashtable();
			params.put("SF_ID", sfID);
		}
		LogUtilities.logExit(this, "getInitParams()", null);
		return  params;
	}
	
	/**
	 * Get the current SF, call the EssUnitsUtils findSFForSFID method in case there is no 
	 * SF saved.
	 * 
	 * @return
	 * 		the sf that meets the given id, if there is no sf or the id does not equal the current one
	 * 		call the EssUnitsUtils.findSFForSFID
	 * 
	 * @throws ConsoleException
	 */
	private NIStorageFacility getCurrentSF() throws ConsoleException
	{
		// The cached facility is reused only while its ID equals the current one. After
		// setCurrentSFID changes the ID, or when the ID is null, the next call looks the facility
		// up again.
		if(null != currentSF && (currentSF.getID()).equals(getCurrentSFID()))
		{
			return currentSF;
		}
		currentSF = EssUnitsUtils.findSFForSFID(getEssDomainManager(), 
														getCurrentSFID());
		return currentSF;
	}

	/**
	 * Return the NI DomainService for the current SF.
	 * 
	 * @return
	 * 		domain service
	 */
	private NIDomainService getDomainService()
	{
		// Services are looked up by the current facility ID on each call, nothing is cached.
		return getEssDomainManager().getNIServices(getCurrentSFID()).getDomainService();
	}

	/**
	 * Loads the facility state; currently it only logs entry and exit.
	 * 
	 * @throws ConsoleException
	 */
	private void getFacilityStateFromESSNI() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getPowerControlModeFromESSNI()", null);
		LogUtilities.logExit(this, "getPowerControlModeFromESSNI()", null);
	}
}

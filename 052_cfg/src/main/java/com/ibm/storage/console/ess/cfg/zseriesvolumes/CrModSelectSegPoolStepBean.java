package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.segmentpools.SegPoolTableModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

/**
 * This bean is the domain model for the selectSegPools step. 
 */
public class CrModSelectSegPoolStepBean {

	
	/**
	 * The three compute and save methods below all go through this mediator. The constructor sets
	 * it, but setMediator also accepts null, and any later call then fails with
	 * NullPointerException.
	 */
	private ICrModModelMediator mediator;
	private com.ibm.storage.ess.ni.identifiers.NIESSID essId;
	private SegPoolTableModel segPoolsTableModel;
	/**
	 * The array is stored and returned as given, so the caller and this bean share it. Null is
	 * accepted.
	 */
	private NIExtentPoolID[] extentIds;
	/**
	 * Both flags stay false until a step sets them. This bean only stores them and never reads
	 * them itself.
	 */
	private boolean isLCUEven = false;
	private boolean mustExtPoolTableBeFiltered = false;
	
	
	/**
	 * Constructor that stores the mediator used by this step.
     *
	 * @param aMediator   - The mediator; must not be null.
	 * @throws ConsoleException if the mediator is null.
	 */
	
	public CrModSelectSegPoolStepBean(ICrModModelMediator aMediator) throws ConsoleException {
		LogUtilities.logEntry(this, "CrModSelectSegPoolStepBean", "-");

		// A null mediator goes to LogUtilities.throwError and is never stored. The else branch
		// keeps the field unset.
		if (null == aMediator) {
			LogUtilities.throwError(this, "CrModSelectSegPoolStepBean", new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
		} else {
			setMediator(aMediator);
		}

		LogUtilities.logExit(this, "CrModSelectSegPoolStepBean", "-");

	}

	/**
	 * Sets the essId.
	 * 
	 * @param essId The value for essId.
	 */
	public void setEssId(com.ibm.storage.ess.ni.identifiers.NIESSID essId) {

	    
		LogUtilities.log(this, "setEssId(NIESSID)", "");
		this.essId = essId;
	}

	/**
	 * Returns essId.
	 * 
	 * @return NIESSID
	 */
	public com.ibm.storage.ess.ni.identifiers.NIESSID getEssId() {
		LogUtilities.log(this, "getEssId()", "");
		return essId;
	}
	
	/**
	 * @param extentIds The extentIds to set.
	 */
	public void setExtentIds(com.ibm.storage.ess.ni.identifiers.NIExtentPoolID[] extentIds) {
	    
		this.extentIds = extentIds;
	}

	/**
	 * @return Returns the extentIds.
	 */
	public com.ibm.storage.ess.ni.identifiers.NIExtentPoolID[] getExtentIds() {
		return extentIds;
	}
	
	/**
	 * @param aFlag The isLCUEven value to set.
	 */
	public void setLCUEven(boolean aFlag) {
	    
		this.isLCUEven = aFlag;
	}
	
	/**
	 * @return isLCUEven
	 */
	public boolean isLCUEven() {return this.isLCUEven;}


	/**
	 * @param mediator mediator.
	 */
	public void setMediator(ICrModModelMediator mediator) {
		this.mediator = mediator;
	}
	
	/**
	 * @return Returns mediator.
	 */
	public ICrModModelMediator getMediator() {
		return mediator;
	}
	

	
	/**
	 * @param aBoolean The mustExtPoolTableBeFiltered value to set.
	 */
	public void setMustExtPoolTableBeFiltered(boolean aBoolean) {
		this.mustExtPoolTableBeFiltered = aBoolean;
	}
	
	/**
	 * @return mustExtPoolTableBeFiltered
	 */
	public boolean isMustExtPoolTableBeFiltered() {return this.mustExtPoolTableBeFiltered;}
	
	/**
	 * @param segPoolsTableModel the table model. - May be null.
	 */
	public void setSegPoolsTableModel(SegPoolTableModel segPoolsTableModel) {
		this.segPoolsTableModel = segPoolsTableModel;
	}

	/**
	 * @return Returns segPoolsTableModel.
	 */
	public SegPoolTableModel getSegPoolsTableModel() {
		return segPoolsTableModel;
	}
	

	/**
	 * Delegates the computation of the available extents to the mediator.
	 * @throws ConsoleException 
	 */  


	public void computeAndSaveAvailableExtents() throws ConsoleException{		
	
		// Get available extents from the extent pools
		getMediator().computeAndSaveAvailableExtents();
	}
	
	/**
	 * Works out the available LCUs through the mediator. It has the same dependency on a non-null
	 * mediator as the other delegating methods.
	 */
	public void computeAvailableLCUs() throws ConsoleException{		
		
		// Get available LCU list
		getMediator().computeAvailableLCUs();
	}
	
	/**
	 * Saves the RAID type through the mediator. Nothing is kept in this bean.
	 */
	public void saveRaidType() throws ConsoleException{		
		
		// Save RAID type for the volumes
		getMediator().saveRaidType();
	}
	
	
}

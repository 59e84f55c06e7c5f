package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Hashtable;

/**
 * Model object used to populate and display the
 * Advanced Ops panel page.
 */
public class AdvOpsModel extends EssPageModel {

	// Private Field(s)
	/** Flag - Able to Clear Reservations */
	private boolean ableToClearReservations = false;
	/** Flag - Able to Restore Access */
	private boolean ableToRestoreAccess = false;

	/** NIESSID object representing the ESS ID */
	private NIESSID essId;
	/** NIVolume object representing the volume being operated on */
	private NIVolume volume;
	/** NIVolumeID object representing the VolumeID of the volume being
	 * operated on */
	private NIVolumeID volumeId;

	/**
	 * Constructor used to accept a <CODE>EssDomainManager</CODE> for this later
	 * reference.
	 *
	 * @param aDomainMgr	EssDomainManager object instance
	 */
	public AdvOpsModel(EssDomainManager aDomainMgr) {
		// The model starts with both ability flags false and no ids or volume; populate fills them
		// from a parameter table.
		super(aDomainMgr);
	}

	
	/**
	 * Sets the column/field <CODE>ableToClearReservation</CODE> using the 
	 * <CODE>
	 * NIVolume</CODE> object instance.
	 *
	 * @param vol		NIVolume object
	 * @throws ConsoleException
	 */
	public void setAbleToClearReservations(NIVolume vol) throws ConsoleException {
		// Only a null volume is rejected; any volume that passes the check sets the flag true,
		// whatever its data state.
		LogUtilities.logEntry(this, "setAbleToClearReservations( NIVolume volume )", "");
		
		// Check to make sure a valid reference was passed
		// If not, throw ConsoleException
		if (null == vol) {
			LogUtilities.throwError(this, 
							"setAbleToClearReservations( NIVolume volume )", 
							new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
		}
		
		/** @todo Need to figure out which data states indicate 
		 * that vols are eligible to have their reservations cleared */
		
		// Clearing reservations is offered in all data states
		ableToClearReservations = true;
		
		LogUtilities.log(this, 
				"setAbleToClearReservations( NIVolume volume )", 
				"ableToClearReservations=" + ableToClearReservations);
		
		LogUtilities.logExit(this, 
				"setAbleToClearReservations NIVolume volume )", 
				"");
	}
	
	/**
	 * Method used to access the <CODE>ableToClearReservations</CODE> column/
	 * field.
	 *
	 * @return boolean		- ableToClearReservations 
	 */
	public boolean isAbleToClearReservations() {
		LogUtilities.log(this, 
						"isAbleToResetVolume(  )", 
						"ableToClearReservations=" + ableToClearReservations);
		// The flag stays false until setAbleToClearReservations has run, as populate does.
		return ableToClearReservations;
	}
	
	/**
	 * Method used to access the <CODE>ableToRestoreAccess</CODE> column/field.
	 *
	 * @return boolean - ableToRestoreAccess
	 */
	public boolean isAbleToRestoreAccess() {
		LogUtilities.log(this, 
						"isAbleToRestoreAccess(  )", 
						"ableToRestoreAccess=" + ableToRestoreAccess);
		// The flag stays false until setAbleToRestoreAccess has run; it becomes true only for data
		// states 5 and 8.
		return ableToRestoreAccess;
	}
	
	/**
	 * Method used to set the object reference EssId.
	 *
	 * @param essId	NIESSID object instance
	 */
	public void setEssId(final NIESSID essId) {
		this.essId = essId;
	}
	
	/**
	 * Method used to access the object reference EssId.
	 *
	 * @return NIESSID - essId
	 */
	public NIESSID getEssId() {
		return this.essId;
	}
	
	// Additional Methods
	/**
	 * Creates a hashtable object instance to hold the object reference of the 
	 * VolumeID object of the volume being operated on and the ESS ID.
	 * 
	 * @return Hashtable - hTable
	 */
	public Hashtable getInitParams( )  {
		
		LogUtilities.logEntry(this, 
							"getInitParams(  )", 
							"");
		
		// Hashtable rejects null values with a NullPointerException, so each entry is added only
		// when it is set; with neither id set the table is returned empty.
		Hashtable hTable = new Hashtable();
		if (null != getVolumeId()) {
			// The volume id goes under OSV_VOLUME_ID and the ESS id under
			// CURRENT_SELECTIONS_USR.ESSID; whoever reads the table must use these exact keys.
			hTable.put("OSV_VOLUME_ID", getVolumeId());
		}

		if (null != getEssId()) {
			hTable.put("CURRENT_SELECTIONS_USR.ESSID", getEssId());
		}

		LogUtilities.logExit(this, 
							"getInitParams(  )", 
							"return: " + hTable);

		return(hTable);
	}
	
	/**
	 * Method used to set the column/field <CODE>volume</CODE>.
	 *
	 * @param v	NIVolume object instance
	 */
	public void setVolume(final NIVolume v) {
		
		LogUtilities.log(this, 
						"setVolume", 
						"volume=" + v);
		volume = v;
	}
	
	/**
	 * Method used to access the column/field <CODE> volume</CODE>.
	 *
	 * @return NIVolume - volume
	 */
	public NIVolume getVolume() {
		
		LogUtilities.log(this, 
						"getVolume(  )", 
						"volume=" + volume);
		return volume;
	}
	
	/**
	 * Method used to set the column/field <CODE>volumeId</CODE>.
	 *
	 * @param volId	NIVolumeID object instance
	 */
	public void setVolumeId(final NIVolumeID volId) {
		
		LogUtilities.log(this, 
						"setVolumeId( NIVolumeID volumeID )", 
						"volumeId=" + volumeId);
		volumeId = volId;
	}
	
	/**
	 * Method used to access the column/field <CODE> volumeId</CODE>.
	 *
	 * @return NIVolumeID - volumeId
	 */
	public NIVolumeID getVolumeId() {
		
		LogUtilities.log(this, 
						"getVolumeId(  )", 
						"volumeId=" + volumeId);
		return volumeId;
	}
	
	/**
	 * Called when the "Clear Reservations" button is selected.
	 *
	 * @throws ConsoleException
	 */
	public void clearReservations() throws ConsoleException {
		LogUtilities.logEntry(this, 
						 "clearReservations(  )", 
						 "");
		LogUtilities.logExit(this, 
						 "clearReservations(  )", 
						 "");
	}
	
	/**
	 * This method is responsible for setting the VolumeId, EssId,
	 * and NIVolume objects from the passed-in parameters and for
	 * setting the ableToRestoreAccess and ableToClearReservations flags.
	 * The VolumeId and EssId are read from the hashtable, and the
	 * NIVolume object is obtained with VolumeUtilities.getVolumeByID( ).
	 *
	 * @param hTable	Hashtable of parameters
	 * @throws ConsoleException
	 */
	public void populate( final Hashtable hTable ) throws ConsoleException {
		
		LogUtilities.logEntry(this, 
							"populate( Hashtable hTable )", 
							"");
		
		try {
			// Order matters: both ids are stored first because getVolumeByID receives them back
			// through the getters, and the flag setters run last because they need the loaded
			// volume.
			setVolumeId(VolumeUtilities.getVolumeIdParam(hTable));
			setEssId(VolumeUtilities.getEssIdParam(hTable));
			setVolume(VolumeUtilities.getVolumeByID(this.getEssDomainManager(), getEssId(), getVolumeId()));
			// setAbleToRestoreAccess reads getVolume() rather than its argument, so the volume
			// must already be stored by the line above.
			setAbleToRestoreAccess(getVolume());
			setAbleToClearReservations(getVolume());

		}
		catch (NIServerException nse) {
			// Only NIServerException is converted here; a ConsoleException from the steps above
			// propagates unchanged.
			ConsoleException csEx = EssUtilities.createConsoleExceptionfromNIServerException(nse);
			LogUtilities.throwError(this, "populate( Hashtable hTable )", csEx);
		}
		LogUtilities.logExit(this, "populate( Hashtable hTable )", "");
	}
	
	/**
	 * Releases all object references to null
	 */	
	public void releaseResources( ) {
		LogUtilities.logEntry(this, 
							"releaseResources(  )", 
							"");
		// The two ability flags are not reset, so they keep their last values until populate runs
		// again.
		essId = null;
		volume = null;
		volumeId = null;

		LogUtilities.logExit(this, 
							"releaseResources(  )", 
							"");
	}
	
	/**
	 * Procedure called when an "Unfence" is performed.  
	 * The recovery service is obtained with 
	 * VolumeUtilities.returnNIConfigurationRecoveryService( ) using the
	 * EssDomainManager and EssId objects, and unfenceVolume( ) is called
	 * with the VolumeId object.
	 *<br/><br/>
	 * If an NIServerException occurs, a ConsoleException is created from
	 * the NIServerException and then thrown.
	 *
	 * @throws ConsoleException
	 */
	public void restoreAccess( ) throws ConsoleException {
		LogUtilities.logEntry(this, 
							"restoreAccess(  )", 
							"");

		try {
			// Acts on the ids stored by populate or by the setters, so one of them must run first.
			VolumeUtilities.returnNIConfigurationRecoveryService(getEssDomainManager(), getEssId())
					.unfenceVolume(getVolumeId());
		} 
		catch (NIServerException nse) {
			ConsoleException csEx = EssUtilities.createConsoleExceptionfromNIServerException(nse);
			LogUtilities.throwError(this, "restoreAccess(  )", csEx);
		}
		LogUtilities.logExit(this, 
							"restoreAccess(  )", 
							"");
	}
	
	/**
	 * Sets the <CODE>ableToRestoreAccess</CODE> field using the 
	 * <CODE>NIVolume</CODE> object instance.
	 *
	 * @param vol	NIVolume object
	 * @throws ConsoleException
	 */
	protected void setAbleToRestoreAccess(NIVolume vol) throws ConsoleException {
		LogUtilities.logEntry(this, 
						"setAbleToRestoreAccess( NIVolume volume )", 
						"");
		
		// Check to make sure a valid reference was passed, 
		// if not throw ConsoleException
		if (null == vol) {
			LogUtilities.throwError(this, 
							"setAbleToRestoreAccess( NIVolume volume )", 
							new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
		}

		/** @todo Need to figure out which data states indicate 
		 * that vols are eligible to have their access restored */
		int dataState = getVolume().getDataState();
		// dataState was read from the stored volume, not from vol; populate passes the stored
		// volume, so the two agree on that path.
		LogUtilities.log(this, "setAbleToRestoreAccess(  )", "dataState=" + dataState);
		// Only data states 5 and 8 allow access to be restored
		switch (dataState) {
			// The default branch clears the flag, so a true left by an earlier volume does not
			// carry over to a volume in any other state.
			case 5:
			case 8:
				ableToRestoreAccess = true;
				break;
			default:
				ableToRestoreAccess = false;
		}
		LogUtilities.log(this, 
				"setAbleToRestoreAccess( NIVolume volume )", 
				"ableToRestoreAccess=" + ableToRestoreAccess);
		
		LogUtilities.logExit(this, 
				"setAbleToRestoreAccess( NIVolume volume )", 
				"");
	}
}

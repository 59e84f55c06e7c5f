package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.volumegroups.VolumeGroupsTableModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Hashtable;
import java.util.Vector;

/**
 * model for add volumes to volume group task. Used to serve the table of possible volume groups
 */
public class AddToVolGrpModel extends EssPageModel {

	private NIESSID essId;
	private Vector volumeIdVector;
	private Vector volumeVector;
	private VolumeGroupsTableModel addToVolGrpTableModel;
	/**
	 * Read by the form page after OK and reset to false at the start of each add.
	 */
	private boolean iSeriesMaxNrOfVolExceeded;

	/**
	 * construct this model
	 * 
	 * @param domainManager Domain Manager
	 */
	public AddToVolGrpModel(EssDomainManager domainManager) {
		super(domainManager);
	}
	
	/**
	 * return the table model
	 * 
	 * @return AddToVolGrpTableModel
	 */
	public VolumeGroupsTableModel getAddToVolGrpTableModel() throws ConsoleException {
		// Built once, then shared by populate and by the form page's table until releaseResources
		// clears it.
		if ( null == addToVolGrpTableModel ) 
			addToVolGrpTableModel = new VolumeGroupsTableModel(this.getEssDomainManager(),this.getConsoleResource());
		return addToVolGrpTableModel;
	}

	/**
	 * sets the ESS id for this operation
	 * 
	 * @param essId the ESS id
	 */
	public void setEssId(NIESSID essId) {
		this.essId=essId;
	}

	/**
	 * returns the current ESS id for this operation
	 * 
	 * @return the current ESS id for this operation
	 */
	public NIESSID getEssId() {
		return essId;
	}

	/**
	 * sets value of the iSeriesMaxNrOfVolExceeded
	 * 
	 * @param exceeded to set
	 */
	public void setISeriesMaxNrOfVolExceeded(boolean exceeded){
		iSeriesMaxNrOfVolExceeded = exceeded;
	}

	/**
	 * this boolean returns value of iSeriesMaxNrOfVolExceeded
	 * 
	 * @return iSeriesMaxNrOfVolExceeded
	 */
	public boolean isISeriesMaxNrOfVolExceeded(){
		return iSeriesMaxNrOfVolExceeded;
	}
	/**
	 * this method returns the table model initalization parameters
	 * 
	 * @return the parameters needed to initialize this table model
	 */
    public Hashtable getInitParams() {
		LogUtilities.logEntry(this, "getInitParams(  )", "");
        // A key is added only when its value is set, so before populate the returned table may be
        // empty.
        Hashtable hTable = new Hashtable();
		if (null != getVolumeIdVector()){
			hTable.put("OSV_VOLUME_ID_VECTOR", getVolumeIdVector() );
		}
		if (null != getEssId()) 
			hTable.put("CURRENT_SELECTIONS_USR.ESSID", getEssId());

			LogUtilities.logExit(this, "getInitParams(  )", "return: " + hTable);
        return hTable;
    }

	/**
	 * set the selected volumes ids vector
	 * @param volumeVector The list of Volume ID to set as the
	 * selected volume.
	 */

	public void setVolumeId(Vector volumeVector) {
		volumeIdVector = volumeVector;
	}
	/**
	 * return the selected volume ids vector
	 * @return volumeIdVector The list of Volume ID that has been selected.
	 */
	public Vector getVolumeIdVector() {
		return volumeIdVector;
	}
	/**
	 * method to add the selected volumes to the selected volume groups
	 *
	 * @return boolean True=we successfully added. False=no volumes added
	 */
	public boolean addVolumesToSelectedVolumeGroups() throws ConsoleException{
		LogUtilities.logEntry(this, "addVolumesToSelectedVolumeGroups(  )", "");
		// Reset first so that a flag from a previous call is not reported for this one.
		setISeriesMaxNrOfVolExceeded(false);
		boolean added = false;
		Comparable[] ids = getAddToVolGrpTableModel().returnSelectedIDs();
		// With no selected volume groups, no server call is made and false is returned.
		if(null != ids && ids.length>0){
			try{

				// Each selected id is cast, so the table model must return NIVolumeGroupID values
				// or a ClassCastException follows.
				NIVolumeGroupID[] volGrpsIds = new NIVolumeGroupID[ids.length];
				for(int index = 0; index<ids.length;index++){
					volGrpsIds[index] =
						(NIVolumeGroupID) ids[index];
				}

				LogUtilities.log(this, "addVolumesToSelectedVolumeGroups(  )", "selected volume groups ids:" + volGrpsIds);

				NIConfigurationAdvisor adv=VolumeUtilities.returnNIConfigurationAdvisor(getEssDomainManager(),getEssId());
				NILogicalConfigurationService serv=VolumeUtilities.returnNILogicalConfigurationService(getEssDomainManager(),getEssId());
				// Fetches the current definitions of the selected groups, which the advisor then
				// modifies.
				NIConfigQueryResult result =serv.getVolumeGroups(volGrpsIds);
				if( null ==result || !result.isSuccessful()) {
					ConsoleException ce=
						new ConsoleException(
							ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful");
					LogUtilities.throwError(this, "addVolumesToSelectedVolumeGroups", ce);
				}
				// The resource list is copied into a Vector so its groups can be walked by index.
				Vector volGrps = new Vector(result.getResourceList());

				LogUtilities.log(this, "addVolumesToSelectedVolumeGroups(  )", "selected volumes ids:" + getVolumeIdVector());
				// vols can be null and is passed to the advisor unchanged.
				NIVolume[] vols = VolumeUtilities.getVolumes(getEssDomainManager(),getEssId(),getVolumeIdVector());

				if( null != vols){
					for (int index = 0; index < vols.length; index++) {
						LogUtilities.log(this, "addVolumesToSelectedVolumeGroups(  )", "volume[ " + index + " ].getUserName(  )=" + vols[index].getDataType());
					}
				}
				// Each group is modified by its own server call, so a failure partway through
				// leaves the earlier groups already changed.
				if ( null != volGrps && volGrps.size() > 0 ) {
					for ( int index=0 ; index<volGrps.size() ; index++ ) {
						NIVolumeGroup volGrp = (NIVolumeGroup) volGrps.elementAt(index);
						LogUtilities.log(this, "addVolumesToSelectedVolumeGroups(  )", "before CA call: volgrp[ " + index + " ]=" + volGrp);

						// The group returned by the advisor is the one sent to the server.
						volGrp = adv.getModifiedVolumeGroup(volGrp, vols);
						LogUtilities.log(this, "addVolumesToSelectedVolumeGroups(  )", "before ESSNI call: volgrp[ " + index + " ]=" + volGrp);
						NIConfigResult resultFromModify = serv.modifyVolumeGroup(volGrp);

						if( null ==resultFromModify || !resultFromModify.isSuccessful()) {
							ConsoleException ce=
								new ConsoleException(
									ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful");
							LogUtilities.throwError(this, "addVolumesToSelectedVolumeGroups(  )", ce);
						}
	
						LogUtilities.log(this, "addVolumesToSelectedVolumeGroups(  )", "");
						// Becomes true as soon as one group's modify call has returned, so true
						// means at least one group was processed.
						added = true;
					}
				}
			}catch(NIServerException e){
				// Server and advisor exceptions reach the caller as ConsoleException.
				ConsoleException ce= EssUtilities.createConsoleExceptionfromNIServerException(e);
				LogUtilities.throwError(this, "addVolumesToSelectedVolumeGroups(  )", ce);
			}catch(NICAException cae){
				ConsoleException ce= EssUtilities.createConsoleExceptionfromNICAException(cae);
				LogUtilities.throwError(this, "addVolumesToSelectedVolumeGroups(  )", ce);
			}
		}
		LogUtilities.logExit(this, "addVolumesToSelectedVolumeGroups(  )", Boolean.toString(added));
		return added;
	}

	/**
	 * populate this model with these parameters
	 *
	 * @param hTable
	 * @throws ConsoleException
	 */
	public void populate(Hashtable hTable) throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "populate( Hashtable hTable )", "");
		// Cleared first so that values from an earlier populate do not survive when the new table
		// lacks them.
		setEssId(null);
		setVolumeId(null);
		setEssId(VolumeUtilities.getEssIdParam(hTable));
		// The ESS id and the volume id vector are both required. A missing one is reported as a
		// fatal ConsoleException.
		if ( null == getEssId()) {
			ConsoleException ce = new ConsoleException( ConsoleConstants.FATAL_ERROR, "The reference is NULL");
			LogUtilities.throwError(this, "populate( Hashtable hTable )", ce);
		}
		
		setVolumeId(VolumeUtilities.getVolumeIdVectorParam(hTable));
		if ( null == getVolumeIdVector()) {
			ConsoleException ce = new ConsoleException( ConsoleConstants.FATAL_ERROR, "The reference is NULL");
			LogUtilities.throwError(this, "populate( Hashtable hTable )", ce);
		}		
		// With an empty volume list the table model is not populated.
		if(getVolumeIdVector().size()>0) {
			Vector volGrpTypesBeans = new Vector();
			Vector volGrpTypes = new Vector();
			volGrpTypesBeans = VolumeUtilities.getVolumeGrpTypesForVolumeIds(getEssDomainManager(),
								getEssId(),getVolumeIdVector());
			// The table is populated with the group types of the selected volumes. When no types
			// are found, it is left as it was.
			if(0<volGrpTypesBeans.size()){
				for(int index = 0; index<volGrpTypesBeans.size();index++){
					volGrpTypes.addElement(
							((VolumeGroupTypeBean) volGrpTypesBeans.elementAt(index)).
								getVolGrpType());
				}
				getAddToVolGrpTableModel().populate(getEssId(),volGrpTypes);
			}
		}
		LogUtilities.logExit(this, "populate( Hashtable hTable )", "");
	}
	
	public void releaseResources() {
	    // Dropping the table model makes getAddToVolGrpTableModel build a new one on its next
	    // call.
	    addToVolGrpTableModel = null; 
	    essId=null;
	    volumeIdVector =null; 
	    volumeVector=null;
	}
}

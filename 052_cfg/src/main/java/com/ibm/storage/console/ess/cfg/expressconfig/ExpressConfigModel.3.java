package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.hosts.HostPortTypeBean;
import com.ibm.storage.console.ess.cfg.hosts.HostUtilities;
import com.ibm.storage.console.ess.cfg.storageplexes.EssUnitsListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.ca.NIAvailableLSS;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup;
import com.ibm.storage.ess.ni.ca.NIExtentPoolData;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Title: ExpressConfigModel
 * Description: This is the model for the express config page.
 * 				It holds the all relevant data.
 */
public class ExpressConfigModel extends EssPageModel{

	/**
	 * The switches below read this field directly, not through getVolumeTypeListModel.
	 * getVolumeTypeListModel must have created it before any of those methods run, or they fail
	 * with a NullPointerException.
	 */
	public ExpressConfigVolumeTypeListModel volumeTypeListModel = null;

	private EssUnitsListModel storageUnitListModel = null;

	private ExpressConfigWizardSetVolumeNameStepBean volumeNameStepBean;

	private ExpressConfigWizardVerificationStepBean verificationStepBean;

	private ExpressConfigWizardVerificationTableModel verificationModelISeriesVolumes;

	private ExpressConfigWizardVerificationTableModel verificationModelOpenSysVolumes;

	private ExpressConfigWizardVerificationTableModel verificationModelZSeriesVolumes;

	private ExpressConfigWizardVolumeTypeComboModel volumeTypeComboModel;

	private ExpressConfigWizardZSeriesVolCreationStepBean zSeriesVolCreationStepBean;

	private NIStorageFacilityID storageFacilityID = null;

		// NI data returned from the processor of express configuration
	private NIExtentPoolData[] updatedExtentPoolsData;


	private NIVolume[] updatedVolumes;

	/**
	 *  Simple variable to cache already retrieved total available storage (after the CA was involved).
	 */
	private double totalAvailableStorage = 0.0;

	/**
	 * Simple variable to cache already retrieved total available volumes (after the CA was involved).
	 */
	private int totalAvailableVolumes = 0;

	/**
	 * This is the volume type ID returned by the last getResultingVolumeTypeID call. It is handed
	 * to setPrevVolumeTypeID on the next call.
	 */
	private int volumeTypeID = 0;

	/**
	 * This method calculates the total available storage (in GB)
	 * @return double
	 * @throws ConsoleException
	 */
	public double getResultingTotalAvailableStorage() throws ConsoleException{
    	LogUtilities.logEntry(this,"getResultingTotalAvailableStorage()",null);

		// Returns the cached total without asking the configuration advisor again. This early
		// return also skips the exit log.
		if(!checkDataForTotalAvailableStorageChanged()){
    		// If the total total available storage (after the CA) was already
    		// retrieved, no reason to retrieve it again. We can use the cached value.
    		return totalAvailableStorage;
    	}

    	NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
    	NIESS ess = getEss();
    	NIRaidType raidType = getResultingRaidType();
    	NIExtentType extentType = getResultingExtentType();
    	try {
			totalAvailableStorage = ca.getExpressTotalAvailableCapacityGB(ess, raidType, extentType);
			// For type 2 (zSeries) the total is cut to two decimals with ROUND_DOWN, so it never
			// rises above what the advisor reported. For example, 123.456 becomes 123.45.
			if (getResultingVolumeTypeID() == 2){
				totalAvailableStorage = getRoundedValue(totalAvailableStorage,2,BigDecimal.ROUND_DOWN);
			}
		}
		catch (NIServerException niServerException) {
			// Server and advisor failures are both turned into ConsoleException through
			// throwError.
			LogUtilities.throwError(this, "getResultingTotalAvailableStorage", EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
		}
		catch(NICAException niCAException) {
			LogUtilities.throwError(this,"getResultingTotalAvailableStorage",EssUtilities.createConsoleExceptionfromNICAException(niCAException));
		}

		LogUtilities.logExit(this,"getResultingTotalAvailableStorage()",""+totalAvailableStorage);
		return totalAvailableStorage;
	}

	/**
	 * Returns the maximum number of volumes that could be created from the resulting space.
	 * @param useOnlyRequestedStorage  if true, only the requested storage will be used,
	 * 								   otherwise, all available storage will be used.
	 * @return int
	 * @throws ConsoleException
	 */
    public int getResultingTotalAvailableVolumes(boolean useOnlyRequestedStorage) throws ConsoleException{

		LogUtilities.logEntry(this,"getResultingTotalAvailableVolumes",""+useOnlyRequestedStorage);
		LogUtilities.logEntry(this,"getResultingTotalAvailableVolumes()","");

		// This first call fills the cache, so the later call in the else branch does not reach the
		// advisor again.
		double totalStorage = getResultingTotalAvailableStorage();
		double size = getResultingVolumeSizeInGB();
		double capacityRequested = 0;

		if(useOnlyRequestedStorage){
			capacityRequested = getResultingStorageGBToConfigure();
		} else {
			capacityRequested = getResultingTotalAvailableStorage();
		}

		// A positive requested capacity replaces the full available total. A requested capacity of
		// zero or less falls back to everything available. When useOnlyRequestedStorage is false,
		// both values come from the same cached total.
		if (capacityRequested > 0){
			totalStorage = capacityRequested;
		}

		LogUtilities.log(this,"getResultingTotalAvailableVolumes()","Size = "+size+", totalStorage = "+totalStorage);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
	   	NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();
	   	// With no future extent pools this returns 0 at once. It leaves totalAvailableVolumes
	   	// holding its old value and skips the exit log.
	   	if (extentPoolData==null ||extentPoolData.length <1){
	   		return 0;
	   	}



	   	try {

	   		// 0 = open systems, 1 = iSeries, 2 = zSeries
	   		switch(volumeTypeListModel.getSelectedVolumeType()){
	        	case 0:
	        	   // The cast drops the fraction, so a size of 10.7 GB is converted to blocks as
	        	   // 10 GB.
	        	   int volSizeGB = (int)size;
	        	   long volSizeBlockUnits = ca.convertGBToBlocks(volSizeGB,true);
	        	   if (getFutureExtentPoolsData()!= null){
				   totalAvailableVolumes = ca.getExpressMaxVolumeQuantity(extentPoolData, totalStorage, volSizeBlockUnits);
	        	   }
	               break;

	           case 1:
	   	        	NIAs400VolumeSize as400VolumeSize = getISeriesStepBean().getVolumeSize();
	   	        	totalAvailableVolumes = ca.getExpressMaxAs400VolumeQuantity(getFutureExtentPoolsData(),
	   	        							totalStorage,
									        as400VolumeSize);
	   	        	break;

	        	case 2:
	   	        	// The CKD quantity is bounded by the LCUs still available in these extent
	   	        	// pools, as well as by capacity.
	   	        	NIAvailableLSS[] availableLsss = getAvailableLCUs(extentPoolData);
	   	        	NICKDVolumeType ckdVolType = getCkdVolumeType();
	   	        	totalAvailableVolumes = ca.getExpressMaxCkdVolumeQuantity(extentPoolData,
	   	        										   totalStorage,
								                            availableLsss,
								                            ckdVolType);
	               break;
	        }
		}
		catch (NIServerException niServerException) {
			LogUtilities.throwError(this, "getResultingTotalAvailableVolumes", EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
		}
		catch(NICAException niCAException) {
			LogUtilities.throwError(this,"getResultingTotalAvailableVolumes",EssUtilities.createConsoleExceptionfromNICAException(niCAException));
		}

		LogUtilities.logExit(this,"getResultingTotalAvailableVolumes",""+totalAvailableVolumes);
		return totalAvailableVolumes;
	}



    public double getResultingUserStorageGB() throws ConsoleException{
    	LogUtilities.logEntry(this,"getResultingUserStorageGB()",null);
    	double userStorageGB = 0;

		switch(volumeTypeListModel.getSelectedVolumeType()){
        	case 0:
        		// Only types 0, 1 and 2 give a value. Any other selection, or an iSeries value
        		// left unset (null), yields 0.
        		userStorageGB = getOpenSysVolCreationStepBean().getUsrDefGb();
               break;

            case 1:
            	Double storage = getISeriesStepBean().getUserStorageGB();
                if(storage != null){
                	userStorageGB = storage.doubleValue();
                }
                break;

            case 2:
               	userStorageGB = getZSeriesVolCreationStepBean().getUsrDefGb();
                break;
            }

        LogUtilities.logExit(this,"getResultingUserStorageGB()",""+userStorageGB);
        return userStorageGB;
    }

	public int getResultingUserStoragePercent() throws ConsoleException{
		LogUtilities.logEntry(this,"getResultingUserStoragePercent()","");
		int userStoragePercent = 0;

		switch(volumeTypeListModel.getSelectedVolumeType()){
	    	case 0:
	    		// As with the GB figure, an unknown type or an unset iSeries percent yields 0.
	    		userStoragePercent = getOpenSysVolCreationStepBean().getUsrDefPercent();
	    		break;
	        case 1:
	 	        Integer storage = getISeriesStepBean().getUserStoragePercent();
	            if(storage != null){
	            	userStoragePercent = storage.intValue();
	            }
	            break;
	        case 2:
	            userStoragePercent = getZSeriesVolCreationStepBean().getUsrDefPercent();
	            break;
	     }

	    LogUtilities.logExit(this,"getResultingUserStoragePercent()",""+userStoragePercent);
	    return userStoragePercent;
	}

	 public String getResultingVolumeGroupName() throws ConsoleException{
	        String groupName = "";
	        groupName =  getGroupVolumesStepBean().getVolumeGroupName();
	        LogUtilities.log(this,"getResultingVolumeGroupName",""+groupName);
	        return groupName;
	 }

	 /**
	  * Get the resuling volume nicknames interval
	  * @return nicknames interval string
	  * @throws ConsoleException
	  */
	 public String getResultingVolumeNicknamesInterval() throws ConsoleException {
		 String nicknames = "";
		 // The nickname interval depends on the current volume quantity, so it changes whenever
		 // the quantity step changes.
		 int volumeNumber = getResultingVolumeQuantity();
		 nicknames = getVolumeNameStepBean().getNicknamesInterval(volumeNumber);
		 LogUtilities.log(this,"getResultingVolumeNicknamesInterval",""+nicknames);
		 return nicknames;
	 }

	/**
	 * This method returns the number of volumes to create
	 * @return int
	 */
	public int getResultingVolumeQuantity() throws ConsoleException{
    	LogUtilities.logEntry(this,"getResultingVolumeQuantity()",null);
    	int volQuantity = 0;

    	switch(volumeTypeListModel.getSelectedVolumeType()){
	        case 0:
	            // An unknown type or an unset iSeries quantity yields 0 volumes.
	            volQuantity = getOpenSysVolCreationStepBean().getVolQuantity();
	            break;

	        case 1:
	        	Integer qty = getISeriesStepBean().getVolumeQuantity();
	            if(qty != null){
	            	volQuantity = qty.intValue();
	            }
	            break;

	        case 2:
	               volQuantity = getZSeriesVolCreationStepBean().getVolQuantity();
	              break;
	    }
    	LogUtilities.logEntry(this,"getResultingVolumeQuantity()",""+volQuantity);
		return volQuantity;
	}


	/**
     * This method returns the size of the volumes to create
     * @return double
     * @throws ConsoleException
     */
	public double getResultingVolumeSizeInGB() throws ConsoleException{
		LogUtilities.logEntry(this,"getResultingVolumeSizeInGB()",null);
		// If the selected type is none of the three known cases, the size defaults to 1 GB.
		double volSize = 1;

		switch(volumeTypeListModel.getSelectedVolumeType()){
        	case 0:
        		volSize = getOpenSysVolCreationStepBean().getVolSize();
        		break;
            case 1:
                volSize = getISeriesStepBean().getVolumeSizeInGB();
                break;
            case 2:
            	volSize = getZSeriesVolCreationStepBean().getVolSize();
                   break;
           }
        LogUtilities.logExit(this,"getResultingVolumeSizeInGB()",""+volSize);
        return volSize;
    }

	/**
     * This method returns the currently selected volume type ID and
     * remembers the previously returned one.
     * @return int
     * @throws ConsoleException
     */
	public int getResultingVolumeTypeID() throws ConsoleException{
		// The previous ID is recorded before the new one is read, so every call shifts the
		// history. Two calls in a row leave previous and current equal.
		// getResultingTotalAvailableStorage also calls this, which moves the previous ID as a side
		// effect.
		setPrevVolumeTypeID(volumeTypeID);
		volumeTypeID = getVolumeTypeListModel().getSelectedVolumeType();
		LogUtilities.log(this,"getResultingVolumeTypeName",""+volumeTypeID);
		return volumeTypeID;
	}

	/**
     * This method returns the name of the volume type selected
     * @return String
     * @throws ConsoleException
     */
	public String getResultingVolumeTypeName() throws ConsoleException{

		ExpressConfigVolumeTypeListModel volumeTypeModel = null;
		String volType = "";
		int index = 0;

		volumeTypeModel = getVolumeTypeListModel();
		// A negative index means nothing is selected, and the name stays an empty string.
		index = volumeTypeModel.getMinSelectionIndex();
		if(index >= 0){
        	volType=  (volumeTypeModel.get(index)).toString();
        }

		LogUtilities.log(this,"getResultingVolumeTypeName","Volume type name = "+volType);
		return volType;
	}

	public NIStorageFacilityID getStorageFacilityID() throws ConsoleException {
        LogUtilities.logEntry(this, "getStorageFacilityID", null);
		EssUnitsListModel essUnitsList = null;

		essUnitsList = getStorageUnitsListModel();
        Comparable[] ids = essUnitsList.getSelectedIds();
        LogUtilities.log(this, "getStorageFacilityID()","selected storage unit ids = "+ids);

        NIStorageFacilityID newStorageFacilityID = null;

        // Only the first selected storage unit is used. With no selection the ID becomes null.
        if (ids.length > 0){
        	newStorageFacilityID = (NIStorageFacilityID)ids[0];
        }

        // The previous ID is stored only on a real change, so repeated reads with the same
        // selection keep the earlier unit as the previous one.
        if(checkStorageFacilityChanged(newStorageFacilityID)){
        	setPrevStorageFacilityID(storageFacilityID);
        }

        storageFacilityID = newStorageFacilityID;

        LogUtilities.log(this, "getStorageFacilityID", ""+storageFacilityID);
        return storageFacilityID;
    }

	/**
	 * Gets storage units list model
	 * @return EssUnitsListModel storage units list model
	 * @throws ConsoleException
	 */
	public EssUnitsListModel getStorageUnitsListModel() throws ConsoleException {
        LogUtilities.logEntry(this,"getStorageUnitsListModel",null);
        // The list model is built once and reused, so its selection survives across calls.
        if (null == storageUnitListModel) {
            storageUnitListModel = new EssUnitsListModel(getEssDomainManager(),
            											 getConsoleResource(),
            											 getMode());
        }
        LogUtilities.logExit(this,"getStorageUnitsListModel",null);
        return storageUnitListModel;
    }

    /**
     * Get the number of LCUs that will be created
     * when this task is finished.
     * @return int number of LCUs that will be created when
     * this task is finished
     * @throws ConsoleException
     */
	public int getTotalLcusWillBeCreateNumber() throws ConsoleException {
		LogUtilities.logEntry(this,"getTotalAvailableLcusNumber()",null);
	    int totalAvailLCUs = 0;
	    int volQuantity = getZSeriesVolCreationStepBean().getVolQuantity();

	    //calculate the number of LCUs needed for the current task (256 volumes per LCU)
	    totalAvailLCUs = (int)Math.ceil(volQuantity/256.0);

	    if(getLcuStepBean().isSpreadVolumesEquallyAcrossLcuSelected())
	    {
	      // the currently selected number of LCUs to be created
	      int lcusToCreate = getLcuStepBean().getLcuToCreate();

	      // A value of -1 means no LCU count was chosen. A chosen count only ever raises the
	      // computed minimum and never lowers it.
	      if(lcusToCreate != -1 && lcusToCreate > totalAvailLCUs )
	      {
	        // the currently selected number of LCUs to create for this task
	        // is greater then the number of LCUs determined for this task based
	        // on the number of volumes
	        totalAvailLCUs = lcusToCreate;
	      }
	    }
	    LogUtilities.logExit(this,"getTotalAvailableLcusNumber()",""+totalAvailLCUs);
	    return totalAvailLCUs;
	}

	public NIExtentPoolData[] getUpdatedExtentPoolsData(){
        return updatedExtentPoolsData;
     }

	public void setUpdatedVolumes(NIVolume[] volumes){
		updatedVolumes = volumes;
	}

	public NIVolume[] getUpdatedVolumes(){
		return updatedVolumes;
	}


	public ExpressConfigWizardVerificationTableModel getVerificationModelISeriesVolumes() throws ConsoleException{
		LogUtilities.logEntry(this,"getVerificationModelISeriesVolumes()","");
		if (verificationModelISeriesVolumes ==null){
			verificationModelISeriesVolumes = new ExpressConfigWizardISeriesVerificationTableModel
										   (getEssDomainManager(), getConsoleResource());
		}
		LogUtilities.logExit(this,"getVerificationModelISeriesVolumes()","");
		return verificationModelISeriesVolumes;
	}

	public ExpressConfigWizardVerificationTableModel getVerificationModelOpenSysVolumes() throws ConsoleException{
		LogUtilities.logEntry(this,"getVerificationModelOpenSysVolumes()","");
		if (verificationModelOpenSysVolumes ==null){
		   verificationModelOpenSysVolumes = new ExpressConfigWizardOpenSysVerificationTableModel
						   				   (getEssDomainManager(), getConsoleResource());
		}
		LogUtilities.logExit(this,"getVerificationModelOpenSysVolumes()","");
		return verificationModelOpenSysVolumes;
	}

	public ExpressConfigWizardVerificationTableModel getVerificationModelZSeriesVolumes() throws ConsoleException{
		LogUtilities.logEntry(this,"getVerificationModelZSeriesVolumes()","");
		if (verificationModelZSeriesVolumes ==null){
		   verificationModelZSeriesVolumes = new ExpressConfigWizardZSeriesVerificationTableModel
						   				   (getEssDomainManager(), getConsoleResource());
		}
		LogUtilities.logExit(this,"getVerificationModelZSeriesVolumes()","");
		return verificationModelZSeriesVolumes;
	}

	public ExpressConfigWizardVerificationStepBean getVerificationStepBean() throws ConsoleException {
        LogUtilities.logEntry(this, "getVerificationStepBean()", null);
        if (verificationStepBean == null) {
            verificationStepBean = new ExpressConfigWizardVerificationStepBean();
            // The step always starts with an iSeries verification table model, whatever volume
            // type is selected.
            verificationStepBean.setVerificationTableModel(	new ExpressConfigWizardISeriesVerificationTableModel
            												(getEssDomainManager(), getConsoleResource()));
    	}
        LogUtilities.logExit(this, "getVerificationStepBean()", null);
    	return verificationStepBean;
	}

	public ExpressConfigWizardSetVolumeNameStepBean getVolumeNameStepBean() throws ConsoleException{
		LogUtilities.logEntry(this,"getVolumeNameStepBean()",null);
		if (volumeNameStepBean ==null){
		   volumeNameStepBean = new ExpressConfigWizardSetVolumeNameStepBean();
		  }
		LogUtilities.logExit(this,"getVolumeNameStepBean()",null);
		return volumeNameStepBean;
	}

	public ExpressConfigWizardVolumeTypeComboModel getVolumeTypeComboModel() throws ConsoleException {
		LogUtilities.logEntry(this,"getVolumeTypeComboModel","");

		if (volumeTypeComboModel == null) {
			volumeTypeComboModel = new ExpressConfigWizardVolumeTypeComboModel(getEssDomainManager(), getConsoleResource());
		}
		LogUtilities.logExit(this,"getVolumeTypeComboModel","");
	    return volumeTypeComboModel;
	}

	public ExpressConfigVolumeTypeListModel getVolumeTypeListModel() throws ConsoleException{
		LogUtilities.logEntry(this,"getVolumeTypeListModel","");
		if (null == volumeTypeListModel) {
			volumeTypeListModel = new ExpressConfigVolumeTypeListModel(getEssDomainManager(),getConsoleResource());
		}
		LogUtilities.logExit(this,"getVolumeTypeListModel","");
	    return volumeTypeListModel;
	}

	public ExpressConfigWizardZSeriesVolCreationStepBean getZSeriesVolCreationStepBean(){
		if (zSeriesVolCreationStepBean == null){
			zSeriesVolCreationStepBean = new ExpressConfigWizardZSeriesVolCreationStepBean();
		}
		return zSeriesVolCreationStepBean;
	}


	/**
	 * Replaces the host port groups of the current host with new ones
	 * built from the host ports step settings.
	 * @throws ConsoleException
	 */
	public void addHostPortGroup() throws ConsoleException {
        LogUtilities.logEntry(this,"addHostPortGroup()",null);

        // First we need to remove the existing HPGs eventually create for other host

        Vector oldEntHPG = (Vector)getCreateHostModel().getCurrentHost().getPortGroups().clone();
        if (oldEntHPG != null){
            LogUtilities.log(this,"addHostPortGroup() number of existing ports that will be deleted= "+oldEntHPG.size(), null);
            for (int idx = 0;idx<oldEntHPG.size();idx++){
                NIEnterpriseHostPortGroup entHPG = (NIEnterpriseHostPortGroup)oldEntHPG.get(idx);

                LogUtilities.log(this,"addHostPortGroup()","removing HPG="+entHPG);
                HostUtilities.removeHostPortGroup(getCreateHostModel().getCurrentHost(),
                        entHPG,getCreateHostModel().getEnterpriseAdvisor() );
            }
        }

        // create host port group for current host
        HostUtilities.addHostPort(getCreateHostModel().getCurrentHost(),
                    getCreateHostModel().getHostPortsStepBean().getQuantity(),
                    (HostPortTypeBean)getCreateHostModel().getHostPortsStepBean().getAttachmentTypeCombo().getSelectedIds()[0],
                    getCreateHostModel().getHostPortsStepBean().isGroupPorts(),
                    getCreateHostModel().getEnterpriseAdvisor()
                   );
        LogUtilities.logExit(this,"addHostPortGroup",null);
    }
}

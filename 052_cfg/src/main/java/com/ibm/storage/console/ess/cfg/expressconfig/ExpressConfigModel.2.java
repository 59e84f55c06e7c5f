package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.zserieslcus.AvailableLcuTypeListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.ca.NIAvailableLSS;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIExtentPoolData;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import java.util.List;
import java.util.Vector;

/**
 * Page model for the express configuration wizard. It creates each step bean and combo model once,
 * on first use, and remembers the previous RAID type, image, facility and volume type selected.
 */
public class ExpressConfigModel extends EssPageModel
{

	/**
	 * This must be set before any method that switches on the selected volume type; those methods
	 * dereference it without a null check.
	 */
	public ExpressConfigVolumeTypeListModel volumeTypeListModel = null;
	private ExpressConfigWizardDefinePortNamesStepBean portNamesStepBean;
	private ExpressConfigWizardLCUSSIDCreationStepBean lcuStepBean;
	private ExpressConfigWizardOpenSysVolCreationStepBean openSysVolCreationStepBean;
	private NIESSID prevEssID = null;
	private NIRaidType prevRaidType = null;
	private NIRaidType raidType = null;
	private NIStorageFacilityID prevStorageFacilityID = null;
	private RaidTypeComboModel raidTypeComboModel;
	private RaidTypeComboModel raidTypeZseriesComboModel;
	/**
	 * These fields hold the last computed results, and some getters return them unchanged when no
	 * new value is computed.
	 */
	private int maxVolSize = 0;
	private int prevVolumeTypeID = 0;
	private int totalAvailableVolumes = 0;

	public ExpressConfigWizardLCUSSIDCreationStepBean getLcuStepBean() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getLcuStepBean()", null);
		// The bean and its LCU combo models are built once and reused, so values entered in the
		// LCU step persist across calls.
		if (lcuStepBean == null) {
			lcuStepBean = new ExpressConfigWizardLCUSSIDCreationStepBean();			
			lcuStepBean.setAvailableLcuModel(new ExpressConfigWizardAvailableLcusComboModel(getEssDomainManager(), getConsoleResource()));
			lcuStepBean.setLcuTypeModel(new AvailableLcuTypeListModel(getEssDomainManager(), getConsoleResource()));
		}
		LogUtilities.logExit(this, "getLcuStepBean()", null);
		return lcuStepBean;
	}

	public int getNextAvailableSSID() throws ConsoleException
	{
		LogUtilities.log(this, "getNextAvailableSSID()", null);
		// The advisor lookup sits outside the try, so a ConsoleException it throws passes straight
		// to the caller.
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
		NIStorageFacilityID facilityId=null;
		int i=0; 
		try{
			 facilityId = getStorageFacilityID();
			 i = ca.getNextAvailableSSID(facilityId);
			LogUtilities.log(this, "getNextAvailableSSID()", "obtained value="+i);
			// An SSID that fails validation is returned as -1, so callers must check for -1 before
			// using the value.
			if (ca.validateSsid(facilityId, i)==false)
				i = -1; 
		} catch (NICAException cae){
			LogUtilities.throwError(this, "getNextAvailableSSID", EssUtilities.createConsoleExceptionfromNICAException(cae) ); 
		} catch (NIServerException se) {
			LogUtilities.throwError(this, "getNextAvailableSSID", EssUtilities.createConsoleExceptionfromNIServerException(se) ); 
		}
		LogUtilities.logExit (this, "getNextAvailableSSID()", i+"" );
		return i; 	
		
	}

	public ExpressConfigWizardOpenSysVolCreationStepBean getOpenSysVolCreationStepBean()
	{
		
		if (openSysVolCreationStepBean == null) {
			openSysVolCreationStepBean = new ExpressConfigWizardOpenSysVolCreationStepBean();
		}
		return openSysVolCreationStepBean;
	}
	
	
	public boolean isPavFeatureCodeEnabled() throws ConsoleException
	{
		LogUtilities.logEntry(this, "isPavFeatureEnabled()", null);
		boolean b=false;
		NIESSID essId = getEssID();
		NILogicalConfigurationService logicalConfigService = getLogicalConfigurationService(getEssID());
		NIQueryLICFeatureKeysResult licFeatureKeysResult=null; 
		try {
			 licFeatureKeysResult = logicalConfigService.queryFeatureKeys(essId);
		} catch (NIServerException se){
			LogUtilities.throwError(this, "isPavFeatureCodeEnabled(  )", EssUtilities.createConsoleExceptionfromNIServerException(se) ); 
		}
		throwExceptionOnFailedQuery(licFeatureKeysResult, "isPavFeatureCodeEnabled()", essId.toString()); 

		NILICFeatureKeyDescriptor[] featureKeyDescriptorArray = licFeatureKeysResult.getLICFeatureKeyDescriptors();
		
		LogUtilities.log(this, "isPavFeatureCodeEnabled", featureKeyDescriptorArray==null? "feature key descriptor array = null" : "feature key descriptor array lenght = "+ featureKeyDescriptorArray.length    )	; 

		// A null or empty descriptor array gives false, and null entries are skipped. Any single
		// descriptor of type 32 makes the result true; the loop does not stop at the first match.
		if (featureKeyDescriptorArray != null && featureKeyDescriptorArray.length > 0) {	
			for (int i = 0 ; i < featureKeyDescriptorArray.length; i++)	{
				NILICFeatureKeyDescriptor featureKeyDescriptor = featureKeyDescriptorArray[i];
				if (featureKeyDescriptor != null )	{ 		
					if( featureKeyDescriptor.getFeatureType() == 32 ) {
						b=true; 
				} } //if feature code type
			} // for each key desc
		} //if there were some keys. 	
		
		LogUtilities.logExit(this, "isPavFeatureEnabled()", b+"");
		return b;
	}

	public ExpressConfigWizardDefinePortNamesStepBean getPortNamesStepBean()
	{
		LogUtilities.logEntry(this, "getPortNamesStepBean()", null);
		
		if (portNamesStepBean == null) {
			portNamesStepBean = new ExpressConfigWizardDefinePortNamesStepBean();
			// A new bean starts with empty labels and host port groups, zero WWPNs, start port 0,
			// and widgets flagged for reset.
			portNamesStepBean.setNewAttachment(true);
			portNamesStepBean.setComboLabels(new Vector());
			portNamesStepBean.setNumberOfWWPNS(0);
			portNamesStepBean.setHostPortGroups(new Vector());
			portNamesStepBean.setStartPortID(0);
			portNamesStepBean.setResetWidgets(true);		
		}
		LogUtilities.logExit(this, "getPortNamesStepBean()", null);
		return portNamesStepBean;
	}


	public NIESSID getPrevEssID()
	{
		return prevEssID;
	}

	public NIRaidType getPrevRaidType()
	{
		return prevRaidType;
	}

	public NIStorageFacilityID getPrevStorageFacilityID()
	{
		return prevStorageFacilityID;
	}

	/**
	 * @return Returns the prevVolumeTypeID.
	 */
	public int getPrevVolumeTypeID() {
		return prevVolumeTypeID;
	}
	/**
	 * Raid type combo box model, created on first use.
	 * @return RaidTypeComboModel
	 */
	public RaidTypeComboModel getRaidTypeComboModel() throws ConsoleException 
	{
		LogUtilities.logEntry(this,"getRaidTypeComboModel()", null);

		if (raidTypeComboModel == null) {
			raidTypeComboModel = new RaidTypeComboModel(getEssDomainManager(), getConsoleResource());
		}
		LogUtilities.logExit(this,"getRaidTypeComboModel()", null);

		return raidTypeComboModel;
	}

	/**
	 * Raid type combo box model for z series, created on first use.
	 * @return RaidTypeComboModel
	 */
	public RaidTypeComboModel getRaidTypeZseriesComboModel() throws ConsoleException 
	{
		LogUtilities.logEntry(this,"getRaidTypeZseriesComboModel()","");

		// This is a separate instance from raidTypeComboModel, so the z series selection does not
		// affect the open systems one.
		if (raidTypeZseriesComboModel == null) {
			 raidTypeZseriesComboModel = new RaidTypeComboModel(getEssDomainManager(), getConsoleResource());
		}
		LogUtilities.logExit(this,"getRaidTypeZseriesComboModel()","");

		return  raidTypeZseriesComboModel;
	}

	/**
	 * Returns the resulting number of addresses
	 */
	public int getResultingAvailableAddresses()throws ConsoleException  
	{
		LogUtilities.logEntry(this, "getResultingAvailableAddresses()", null);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
		NILSS[] lsss = getExistingLSSs();
		NIExtentPoolData[] extentPoolDataArray = getFutureExtentPoolsData();

		int availableAddresses = 0;

		// A null or empty pool array gives 0 addresses.
		if (extentPoolDataArray != null && extentPoolDataArray.length > 0) {

			for (int i = 0; i < extentPoolDataArray.length; i++){

				try {
					availableAddresses += ca.getExpressCKDAvailableAddresses( extentPoolDataArray,lsss);
				} catch (NICAException cae) {
					LogUtilities.throwError(this, "getResultingAvailableAddresses()", EssUtilities.createConsoleExceptionfromNICAException(cae) ); 
				}
			}
		}
		LogUtilities.logExit(this, "getResultingAvailableAddresses()", availableAddresses+"");
		return availableAddresses;
	}

	public NIExtentType getResultingExtentType() 
	{
		LogUtilities.logEntry(this,"getResultingExtentType()",null);
		// Types 0 and 1 map to FB and 2 to CKD; any other value falls back to FB.
		NIExtentType extentType = NIExtentTypeFB.Option;

		// volume types: 0 open systems, 1 iSeries, 2 zSeries (CKD)
		switch(volumeTypeListModel.getSelectedVolumeType())
		{
			case 0 : extentType = NIExtentTypeFB.Option;break;
			case 1: extentType = NIExtentTypeFB.Option;break;
			case 2 : extentType = NIExtentTypeCKD.Option;break;
			default:
		}
        LogUtilities.logExit(this,"getResultingExtentType()",extentType+"");
		return extentType;
	}
	/** Returns the resulting LCUs for the future volumes, starting at the LCU and SSID
	 * entered in the LCU step (both parsed as hexadecimal).
	 */

	public NILSS[] getResultingLCUs() throws ConsoleException
	{
		LogUtilities.logEntry(this,"getResultingLCUs()", null);

		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
		NIESSID image = getEssID();
		NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();
		NIAvailableLSS[] availableLCUs = getAvailableLCUs(extentPoolData);
		// Both the starting LCU and the SSID texts are parsed as hexadecimal, so "1A" becomes 26.
		// Integer.parseInt throws NumberFormatException on null, empty or non-hex text.
		int startingLCU = Integer.parseInt(getLcuStepBean().getStartingLcuText(),16);
		int startSSID = Integer.parseInt(getLcuStepBean().getSsid(), 16);
		NICKDBaseCUType ckdBaseCuType = getLcuStepBean().getLcuType().getLcuType();
		List list = null;

		try {
			list =  ca.getExpressFutureLcus(image, getFutureVolumes(), availableLCUs, startingLCU, startSSID, ckdBaseCuType);
		} catch (NIServerException se){
			LogUtilities.throwError(this, "getResultingLCUs()", EssUtilities.createConsoleExceptionfromNIServerException(se) ); 

		} catch (NICAException cae) {
			LogUtilities.throwError(this, "getResultingLCUs()", EssUtilities.createConsoleExceptionfromNICAException(cae) ); 
		}
		// An empty list from the advisor leaves the result null rather than an empty array.
		NILSS[] lsss = null;
		if ( list != null && list.size() >0 ) {
			lsss = new NILSS[list.size()] ;
			for( int i=0; i<lsss.length; i++ ) {
				lsss[i] = ( NILSS ) list.get (i); 
				LogUtilities.log(this, "getResultingLCUs()", "index="+i+"  lss="+lsss[i]); 
			}
		}
		else {
			LogUtilities.log(this, "getResultingLCUs()", "size = "+list.size()  );

		}
		LogUtilities.logExit(this,"getResultingLCUs()", lsss+"");
		return lsss;
	}
	
	public int getResultingMaxAliasesPerBase() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getResultingMaxAliasesPerBase", null);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
		NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();
		NIAvailableLSS[] availableLCUs = getAvailableLCUs(extentPoolData);
		// The base volume quantity and the LCU count from the LCU step are both inputs to the
		// alias limit.
		int baseVolQuantity = getResultingVolumeQuantity();
		int numberLCUsToCreate = getLcuStepBean().getLcuToCreate();
		int maxAliasesPerBase = 0;
		try {
			maxAliasesPerBase = ca.getMaxAliasPerBase(availableLCUs, baseVolQuantity, numberLCUsToCreate);
		}catch(NIParameterInvalidCAException niCAException) {
			LogUtilities.throwError(this, "getResultingTotalAvailableStorage", EssUtilities.createConsoleExceptionfromNICAException(niCAException) ); 
		}
		LogUtilities.logExit(this, "getResultingMaxAliasesPerBase", maxAliasesPerBase+"");
		return maxAliasesPerBase;
	}
	
	/**
	 * obtains the maximum number of volumes that can be created for the criteria specified
	 * @return total volume quantity
	 */
	public int getResultingMaxAvailableVolumeQuantity() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getResultingMaxAvailableVolumeQuantity()", null);
		// Total storage is obtained before the empty pool check, so its ConsoleException is raised
		// even when 0 would be returned.
		double totalStorage = getResultingTotalAvailableStorage();
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
		NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();
		// Missing or empty pool data returns 0 without updating totalAvailableVolumes, so a later
		// call for an unmatched volume type still returns the older count.
		if (extentPoolData == null || extentPoolData.length < 1)
			return 0;
		
		try{
			// For a volume type other than 0, 1 or 2, the field keeps its value from the previous
			// call, and that value is returned.
			switch (volumeTypeListModel.getSelectedVolumeType()) {
				case 0:
					// The open systems quantity is computed for 1 GB volumes, converted to block
					// units.
					int volSizeGB = 1;
					long volSizeBlockUnits = ca.convertGBToBlocks(volSizeGB, true);
					if (getFutureExtentPoolsData()!=null) {
						totalAvailableVolumes =ca.getExpressMaxVolumeQuantity(extentPoolData, totalStorage, volSizeBlockUnits);
					}
					break;
					
				case 1:
					NIAs400VolumeSize as400VolumeSize = getISeriesStepBean().getVolumeSize();
					totalAvailableVolumes = ca.getExpressMaxAs400VolumeQuantity(getFutureExtentPoolsData(), totalStorage, as400VolumeSize);
				break;
				
				case 2:
					NIAvailableLSS[] availableLsss = getAvailableLCUs(extentPoolData);
					NICKDVolumeType ckdVolType= getCkdVolumeType();
					totalAvailableVolumes = ca.getExpressMaxCkdVolumeQuantity(extentPoolData, totalStorage, availableLsss, ckdVolType);				
				break;
				
				default:
			}
			
		} catch (NIServerException niServerException) {
			LogUtilities.throwError(this, "getResultingMaxAvailableVolumeQuantity()", EssUtilities.createConsoleExceptionfromNIServerException(niServerException) ); 
			
		}catch(NICAException niCAException) {
			LogUtilities.throwError(this, "getResultingMaxAvailableVolumeQuantity()", EssUtilities.createConsoleExceptionfromNICAException(niCAException) );
		}
		LogUtilities.log(this, "getResultingMaxAvailableVolumeQuantity()", "Total available volumes : "+totalAvailableVolumes);
		LogUtilities.logExit(this, "getResultingMaxAvailableVolumeQuantity()", totalAvailableVolumes+"");
		return totalAvailableVolumes;

	}

	public int getResultingMaxAvailableVolumeSize(  ) throws ConsoleException
	{
		LogUtilities.logEntry(this, "getResultingMaxAvailableVolumeSize()",null);
		double totalStorage  = getResultingTotalAvailableStorage();
		int volQuantity = getResultingVolumeQuantity();
		LogUtilities.log(this, "getResultingMaxAvailableVolumeSize()", "volQuantity = "+volQuantity+", totalStorage = "+totalStorage);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
		try {
			// Only open systems (type 0) computes a size; every other type returns maxVolSize as
			// left by an earlier call, or 0 if never computed.
			switch (volumeTypeListModel.getSelectedVolumeType()) {
				case 0:
					// The advisor is asked only when future pool data exists; otherwise the
					// earlier size is kept.
					if (getFutureExtentPoolsData()!=null) {
						long maxVolSizeBlockUnits =ca.getExpressMaxVolumeCapacity(getFutureExtentPoolsData(), totalStorage, 1);
						maxVolSize = ca.convertBlocksToGB(maxVolSizeBlockUnits,true);
					}
					break;
				default:
			}
		} catch (NIServerException niServerException) {
			LogUtilities.throwError(this, "getResultingMaxAvailableVolumeSize", EssUtilities.createConsoleExceptionfromNIServerException(niServerException) ); 
			
		}catch(NICAException niCAException) {
			LogUtilities.throwError(this, "getResultingMaxAvailableVolumeSize", EssUtilities.createConsoleExceptionfromNICAException(niCAException) );
			
		}
		LogUtilities.logExit(this, "getResultingMaxAvailableVolumeSize",maxVolSize+"");
		return maxVolSize;
	}


	/**
	 * Number of rows selected in the group volumes table.
	 */
	public int getResultingNumberOfVolumesInGroup() throws ConsoleException
	{
		// This counts selected rows only, not all rows in the table.
		int volumeNumberGroup = getGroupVolumesStepBean().getVolumesTableModel().getSelectedRowCount();
		return volumeNumberGroup;
	}

	public NIRaidType getResultingRaidType() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getResultingRaidType()", null);
		NIRaidType newRaidType = null;
		switch (volumeTypeListModel.getSelectedVolumeType()) {
			case 0:
				newRaidType = getOpenSysVolCreationStepBean().getRaidType();
				break;
				
			case 1:
				newRaidType = getISeriesStepBean().getRaidType();
				break;
				
			case 2:
				newRaidType = getZSeriesVolCreationStepBean().getRaidType();
				break;
			default:
				
		}
		// With no RAID type chosen in the step, RAID 5 is assumed.
		if (newRaidType == null) newRaidType = NIRaidType5.Option;
		// The previous RAID type is saved before raidType is overwritten on the next line; in the
		// other order, prevRaidType would receive the new value. It is only updated when
		// checkRaidTypeChanged reports a change.
		if (checkRaidTypeChanged(newRaidType)) { 
			//save the previous
			setPrevRaidType(raidType);
			
		}
		raidType = newRaidType; 
		
		LogUtilities.logExit(this, "getResultingRaidType()", raidType+"");
		
		return raidType;
	}

	/**
	 * Decides how much storage this config will use: the user's GB value if set, otherwise
	 * the user's percent, otherwise the step's percent of the total available storage.
	 * A value of 0 means no storage is to be added.
	 * @return The amount of storage, in GB to be configured. 
	 */
	public double getResultingStorageGBToConfigure() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getResultingStorageGBToConfigure()", null);
		double returnVal = 0.0;
		double totalStorage = getResultingTotalAvailableStorage();
		// All four inputs are read before choosing, so any of their getters can throw even when
		// its value is not used.
		int percentStorage = getResultingStoragePercent();
		double userStorageGB = getResultingUserStorageGB();
		int userStoragePercent = getResultingUserStoragePercent();
		returnVal=0.0; 
		// Priority is user GB, then user percent, then the step's percent; a zero or negative
		// value counts as unset. For example, totalStorage 500 with userStoragePercent 20 gives
		// 500 * 20 / 100.0 = 100.0.
		if (userStorageGB > 0.0) returnVal=userStorageGB;
		else if (userStoragePercent > 0) returnVal= totalStorage * userStoragePercent / 100.0;
		else if (percentStorage > 0) returnVal=  totalStorage * percentStorage / 100.0;
		
		
		returnVal = getRoundedValue (returnVal, 2, 0); 
		LogUtilities.logExit(this, "getResultingStorageGBToConfigure()", returnVal+"");
		return returnVal;
	}

	public int getResultingStoragePercent() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getResultingStoragePercent()", null);
		int percent = 100; // if the GB or %  is not specified, we will use the whole disk space	 
		// The default of 100 survives only for an unknown volume type; each known type replaces it
		// with its step's value, which may be 0.
		switch (volumeTypeListModel.getSelectedVolumeType()) {
			case 0:
				percent = getOpenSysVolCreationStepBean().getUsrDefPercent();
				break;
			case 1:
				percent = getISeriesStepBean().getPercentStorageToConfigure();
				break;			
			case 2:
				percent = getZSeriesVolCreationStepBean().getUsrDefPercent();
				break;
			default:
		}  // switch
		
		LogUtilities.logExit(this,"getResultingStoragePercent()", percent+"");
		return percent;
	}

}

package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.ess.cfg.hosts.CreateHostModel;
import com.ibm.storage.console.ess.cfg.hosts.HostPortNamesComboModel;
import com.ibm.storage.console.ess.cfg.storageplexes.EssUnitsListModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup;
import com.ibm.storage.ess.ni.ca.NIExtentPoolData;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * Page model holding the express configuration wizard state: step beans, combo models, the storage
 * unit selection, the "future" resources planned and the "created" resources returned.
 */
public class ExpressConfigModel extends EssPageModel {

	public ExpressConfigVolumeTypeListModel volumeTypeListModel = null;
	private CreateHostModel createHostModel;
	private EssUnitsListModel storageUnitListModel = null;

	// wizard models
	private ExpressConfigWizardAmountConfigComboModel amountConfigComboModel;
	private ExpressConfigWizardAmountConfigComboModel amountConfigZseriesComboModel;
	private ExpressConfigWizardAvailableLcusComboModel availLcusComboModel;
	private ExpressConfigWizardDefinePortNamesStepBean portNamesStepBean;
	private ExpressConfigWizardGroupVolumesStepBean groupVolumesStepBean;
	private ExpressConfigWizardISeriesVolCreationStepBean iSeriesStepBean;
	private ExpressConfigWizardLCUSSIDCreationStepBean lcuStepBean;
	private ExpressConfigWizardOpenSysVolCreationStepBean openSysVolCreationStepBean;
	private ExpressConfigWizardSetVolumeNameStepBean volumeNameStepBean;
	private ExpressConfigWizardVerificationStepBean verificationStepBean;
	private ExpressConfigWizardVerificationTableModel verificationModelISeriesVolumes;
	private ExpressConfigWizardVerificationTableModel verificationModelOpenSysVolumes;
	private ExpressConfigWizardVerificationTableModel verificationModelZSeriesVolumes;
	private ExpressConfigWizardVolumeTypeComboModel volumeTypeComboModel;
	private ExpressConfigWizardZSeriesVolCreationStepBean zSeriesVolCreationStepBean;

	// other models
	private Map evtMap;
	private NIConfigurationAdvisor configAdvisor = null;
	private NIESS ess = null;
	private NIESSID prevEssID = null;
	private NILogicalConfigurationService logicalConfigService = null;
	private NIRaidType prevRaidType = null;
	private NIRaidType raidType = null;
	private NIStorageFacilityID prevStorageFacilityID = null;
	private NIStorageFacilityID storageFacilityID = null;
	private NIVolumeGroup futureVolumeGroup = null;
	private NIVolumeGroupID createdVolumeGroup = null;
	private RaidTypeComboModel raidTypeComboModel;
	private RaidTypeComboModel raidTypeZseriesComboModel;

	private NIArrayID[] createdArrays;
	private NIExtentPool[] createdExtentPools;
	private NIRankID[] createdRanks;
	private NIVolumeID[] createdVolumes;
	private NIArray[] futureArrays;
	private NIExtentPool[] futureExtentPools;
	private NIExtentPoolData[] futureExtentPoolsData;
	private NIRank[] futureRanks;
	private NIVolume[] futureVolumes;
	private NIEventListener[] sfListeners;
	private NIExtentPoolData[] updatedExtentPoolsData;
	private NIVolume[] updatedVolumes;
	private int prevVolumeTypeID = 0;

	/**
	 * Method releaseResources. Removes the event listeners and clears all references held by this model.
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources", null);
		try {
			EssDomain essDomain = getEssDomain();
			// Listeners are removed only while the domain is reachable. A ConsoleException is
			// logged and not rethrown, so the references below are cleared even when removal
			// fails.
			if ((essDomain != null) && (essDomain.checkConnection())) {
				removeEventListeners(essDomain);
			}
		}
		catch (ConsoleException ce) {
			LogUtilities.logUnexpectedError(this, "releaseResources", "", ce);
		}

		// Every reference is dropped, including the cached services and advisor. The model must be
		// repopulated before it is used again.
		volumeTypeListModel = null;
		createHostModel = null;
		storageUnitListModel = null;

		amountConfigComboModel = null;
		amountConfigZseriesComboModel = null;
		availLcusComboModel = null;
		portNamesStepBean = null;
		groupVolumesStepBean = null;
		iSeriesStepBean = null;
		lcuStepBean = null;
		openSysVolCreationStepBean = null;
		volumeNameStepBean = null;
		verificationStepBean = null;
		verificationModelISeriesVolumes = null;
		verificationModelOpenSysVolumes = null;
		verificationModelZSeriesVolumes = null;
		volumeTypeComboModel = null;
		zSeriesVolCreationStepBean = null;

		evtMap = null;
		configAdvisor = null;
		ess = null;
		prevEssID = null;
		logicalConfigService = null;
		prevRaidType = null;
		raidType = null;
		prevStorageFacilityID = null;
		storageFacilityID = null;
		futureVolumeGroup = null;
		createdVolumeGroup = null;
		raidTypeComboModel = null;
		raidTypeZseriesComboModel = null;
		createdArrays = null;
		createdExtentPools = null;
		createdRanks = null;
		createdVolumes = null;
		futureArrays = null;
		futureExtentPools = null;
		futureExtentPoolsData = null;
		futureRanks = null;
		futureVolumes = null;
		updatedExtentPoolsData = null;
		updatedVolumes = null;
		sfListeners = null;
		LogUtilities.logExit(this, "releaseResources", null);
	}

	/**
	 * Method resetValuesOnChangeStorageUnit.
	 * Reset to their default value the user input on all panels which depend on the selected storage unit.
	 * 
	 * @throws ConsoleException
	 */
	public void resetValuesOnChangeStorageUnit() throws ConsoleException {
		LogUtilities.logEntry(this, "resetValuesOnChangeStorageUnit()", null);

		// Reset the Open Systems wizard beans: amount to configure
		getAmountConfigComboModel().setSelectionInterval(0, 0, null);
		// Reset the Open Systems wizard beans: raid type
		getOpenSysVolCreationStepBean().setRaidTypeDefaultSelected(true);
		getOpenSysVolCreationStepBean().setRaidType(NIRaidType5.Option);
		// Reset the Open Systems wizard beans: custom value in Gb or percent
		getOpenSysVolCreationStepBean().setUsrDefGb(-1.0);
		// -1 marks no user entered percentage, as -1.0 does for the GB value.
		getOpenSysVolCreationStepBean().setUsrDefPercent(-1);

		// Reset the Open Systems wizard beans: volume size and quantity
		getOpenSysVolCreationStepBean().setVolSize(-1);
		getOpenSysVolCreationStepBean().setVolQuantity(-1);

		// Reset the Open Systems wizard beans: create host default
		getOpenSysVolCreationStepBean().setCreateHostDefaultChecked(true);

		// Re populate iSeries steps
		populateISeriesStepBean();
		initISeriesStepBean();

		// Reset the Open Systems wizard beans: volume type
		NIESSID essId = getEssID();
		// The volume type list is rebuilt only when a storage unit is selected. Otherwise it keeps
		// its previous entries.
		if (essId != null) {
			getVolumeTypeComboModel().populate(essId);
		}

		// Reset the z/Series wizard beans: amount to configure
		getAmountConfigZseriesComboModel().setSelectionInterval(0, 0, null);
		// Reset the z/Series wizard beans: raid type
		getZSeriesVolCreationStepBean().setRaidTypeDefaultSelected(true);
		getZSeriesVolCreationStepBean().setRaidType(NIRaidType5.Option);
		// Reset the z/Series wizard beans: custom GB and Percentage
		getZSeriesVolCreationStepBean().setUsrDefGb(-1.0);
		getZSeriesVolCreationStepBean().setUsrDefPercent(-1);

		// Reset the z/Series wizard beans: volume quantity
		getZSeriesVolCreationStepBean().setVolQuantity(-1);

		// Re populate z/Series Steps
		populateLcuStepBean();
		initLcuStepBean();
		// Set after initLcuStepBean so these -1 resets stand whatever init assigns.
		getLcuStepBean().setLcuToCreate(-1);
		getLcuStepBean().setAliasesPerBase(-1);

		// Re populate Volume names step bean
		populateVolumeNameStepBean();
		initVolumeNameStepBean();

		// Re populate Volume Group step bean
		populateGroupVolumesStepBean();
		initGroupVolumesStepBean();

		LogUtilities.logExit(this, "resetValuesOnChangeStorageUnit()", null);
	}

	/**
	 * Method resetValuesOnChangeVolumeType.
	 * Reset to their default value the user input on all panels which depend on the selected volume type.
	 * 
	 * @throws ConsoleException
	 */
	public void resetValuesOnChangeVolumeType() throws ConsoleException {
		LogUtilities.logEntry(this, "resetValuesOnChangeVolumeType()", null);

		// Reset the Open Systems wizard beans: amount to configure
		getAmountConfigComboModel().setSelectionInterval(0, 0, null);
		// Reset the Open Systems wizard beans: raid type
		getOpenSysVolCreationStepBean().setRaidTypeDefaultSelected(true);
		getOpenSysVolCreationStepBean().setRaidType(NIRaidType5.Option);
		// Reset the Open Systems wizard beans: custom value in Gb or percent
		getOpenSysVolCreationStepBean().setUsrDefGb(-1.0);
		getOpenSysVolCreationStepBean().setUsrDefPercent(-1);

		// Reset the Open Systems wizard beans: volume size and quantity
		getOpenSysVolCreationStepBean().setVolSize(-1);
		getOpenSysVolCreationStepBean().setVolQuantity(-1);

		// Reset the Open Systems wizard beans: create host default
		getOpenSysVolCreationStepBean().setCreateHostDefaultChecked(true);

		// Re populate iSeries steps
		populateISeriesStepBean();
		initISeriesStepBean();

		// Reset the Open Systems wizard beans: volume type
		getVolumeTypeComboModel().setDefaultSelection();

		// Reset the z/Series wizard beans: amount to configure
		getAmountConfigZseriesComboModel().setSelectionInterval(0, 0, null);
		// Reset the z/Series wizard beans: raid type
		getZSeriesVolCreationStepBean().setRaidTypeDefaultSelected(true);
		getZSeriesVolCreationStepBean().setRaidType(NIRaidType5.Option);
		// Reset the z/Series wizard beans: custom GB and Percentage
		getZSeriesVolCreationStepBean().setUsrDefGb(-1.0);
		getZSeriesVolCreationStepBean().setUsrDefPercent(-1);

		// Reset the z/Series wizard beans: volume quantity
		getZSeriesVolCreationStepBean().setVolQuantity(-1);

		// Reset the Lcu based on the new volume type selected
		// Select the first available LCU
		getLcuStepBean().getAvailableLcuModel().setSelectionInterval(0, 0, null);
		getLcuStepBean().getLcuTypeModel().setDefaultSelection();
		// The SSID is recomputed here because it depends on the volume type. A storage unit change
		// does not do this.
		int ssid = getNextAvailableSSID();
		// Re populate text field for next available SSID: the value has to be
		// in hexa decimal format
		String hexValue = Integer.toHexString(ssid);
		// Hexadecimal string must have 4 digits otherwise add 0 before
		while (hexValue.length() < 4) {
			hexValue = "0" + hexValue;
		}
		getLcuStepBean().setSsid(hexValue);
		getLcuStepBean().setLcuToCreate(-1);
		getLcuStepBean().setAliasesPerBase(-1);

		// Re populate Volume names step bean
		populateVolumeNameStepBean();
		initVolumeNameStepBean();

		// Re populate Volume Group step bean
		populateGroupVolumesStepBean();
		initGroupVolumesStepBean();
		// Only a volume type change restores the default volume group selection.
		setDefaultSelectionInVolumeGroup(true);

		LogUtilities.logExit(this, "resetValuesOnChangeVolumeType()", null);
	}

	/**
	 * Method throwExceptionOnFailedQuery. If the results of the query are not successful, a Console Exception is thrown.
	 * 
	 * @param queryResult NIResult
	 * @param methodName String
	 * @param resource String
	 * @throws ConsoleException
	 */
	public void throwExceptionOnFailedQuery(NIResult queryResult, String methodName, String resource)
			throws ConsoleException {
		LogUtilities.logEntry(this, "throwExceptionOnFailedQuery", "" + queryResult + ", " + methodName + ", "
				+ resource);
		// A null result is reported with ESSNI return code 1, the same path a failed query takes
		// with its own code.
		if (null == queryResult) {
			LogUtilities.throwError(this, methodName, EssUtilities.createConsoleExceptionFromESSNIReturnCode(
					1, resource));
		}
		if (!queryResult.isSuccessful()) {
			LogUtilities.throwError(this, methodName, EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult
					.getCode(), resource));
		}
		LogUtilities.logExit(this, "throwExceptionOnFailedQuery", null);
	}

	/**
	 * Method updateHostPortNamesBean. This method creates host port groups based on the host the user has selected in
	 * the previous step.
	 * 
	 * @throws ConsoleException
	 */
	public void updateHostPortNamesBean() throws ConsoleException {
		LogUtilities.logEntry(this, "updateHostPortNamesBean(  )", null);
		// With no host selected the port names bean is left untouched.
		if (getCreateHostModel().getCurrentHost() != null) {
			getPortNamesStepBean().setNewAttachment(true);
			// The port groups are cloned so the bean's list can change without changing the host's
			// own Vector. Vector.clone is shallow, so the group objects are still shared.
			Vector hostPortGroups = (Vector) getCreateHostModel().getCurrentHost().getPortGroups().clone();
			getPortNamesStepBean().setHostPortGroups(hostPortGroups);
			int nbOfWWPNs = 0;
			// Labels are appended once per port group, so they are cleared first along with the
			// start port.
			getPortNamesStepBean().setComboLabels(new Vector());
			getPortNamesStepBean().setStartPortID(0);

			// For each port group
			for (int idx = 0; idx < hostPortGroups.size(); idx++) {
				NIEnterpriseHostPortGroup hpg = (NIEnterpriseHostPortGroup) hostPortGroups.get(idx);
				// Define a combo header
				String[] inserts = { hpg.getIdentifier() };
				getPortNamesStepBean().getComboLabels().add(
						getConsoleResource().getString("LAB_CREATE_HS_WWPN_LABEL", inserts));

				// Create a new pool of WWPN combo models
				getPortNamesStepBean().addPortNamesComboModels(new HostPortNamesComboModel[hpg.getPortCount()]);

				// Populate and set each one of the models
				for (int j = nbOfWWPNs; j < nbOfWWPNs + hpg.getPortCount(); j++) {
					getPortNamesStepBean().setPortNameComboModel(getCreateHostModel().createPortNameComboModel(j), j);
				}
				nbOfWWPNs = nbOfWWPNs + hpg.getPortCount();
			}
			// The widgets are flagged for rebuild because the number of WWPN combos may have
			// changed.
			getPortNamesStepBean().setResetWidgets(true);
			getPortNamesStepBean().setNumberOfWWPNS(nbOfWWPNs);
		}
		LogUtilities.logExit(this, "updateHostPortNamesBean(  )", null);
	}

	/**
	 * Method validateSsid.
	 * 
	 * @param ssid int
	 * @throws ConsoleException
	 */
	public void validateSsid(int ssid) throws ConsoleException {
		LogUtilities.logEntry(this, "validateSsid", "" + ssid);
		boolean valid = false;
		// A null ESS ID makes getConfigurationAdvisor return null, so this requires a selected
		// storage unit.
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
		NIStorageFacilityID facilityId = getStorageFacilityID();
		try {
			valid = ca.validateSsid(facilityId, ssid);
		}
		catch (NICAException cae) {
			LogUtilities.throwError(this, "validateSsid", EssUtilities.createConsoleExceptionfromNICAException(cae));
		}
		catch (NIServerException se) {
			LogUtilities.throwError(this, "validateSsid", EssUtilities.createConsoleExceptionfromNIServerException(se));
		}

		LogUtilities.log(this, "validateSsid", "" + valid);

		// A rejected SSID raises EXP_CONFIG_SSID_INVALID_VALUE. Advisor and server errors are
		// converted to ConsoleExceptions above.
		if (valid == false) {
			LogUtilities.throwError(this, "validateSsid", new ConsoleException(
					ReefMessageConstants.EXP_CONFIG_SSID_INVALID_VALUE));
		}

		LogUtilities.logExit(this, "validateSsid", null);
	}

	/**
	 * Method validateWWPNValues.
	 * This method checks if a WWPN was not selected two time for one host.
	 * 
	 * @param bean ExpressConfigWizardDefinePortNamesStepBean
	 * @return Vector
	 * @throws ConsoleException
	 */
	public Vector validateWWPNValues(ExpressConfigWizardDefinePortNamesStepBean bean) throws ConsoleException {
		LogUtilities.logEntry(this, "validateWWPNValues()", null);
		Vector result = new Vector();
		// One slot per WWPN combo. A bean with zero WWPNs yields an empty result.
		String[] names = new String[bean.getNumberOfWWPNS()];

		// Build the WWPN vector
		for (int idx = 0; idx < bean.getNumberOfWWPNS(); idx++) {
			names[idx] = bean.getPortNameComboModel(idx).getSelectedWWPN();
		}

		// Compare all components of the WWPN vector together
		for (int i = 0; i < bean.getNumberOfWWPNS(); i++) {
			for (int j = i + 1; j < bean.getNumberOfWWPNS(); j++) {
				// Null selections never count as duplicates, so several unselected combos produce
				// no error.
				if ((names[i] != null) && (names[j] != null) && (names[i].compareTo(names[j]) == 0)) {
					// Reports the 1-based position of the first entry of each duplicate pair,
					// offset by startPortID. For names A, B, A, A with startPortID 0 this yields
					// "1" (matches the third) and "3" (matches the fourth). The fourth entry
					// itself is never reported.
					result.add(String.valueOf((i + 1) + bean.getStartPortID()));
					// Stops the inner loop after the first match, so each position is reported at
					// most once.
					j = bean.getNumberOfWWPNS();
				}
			}

		}
		LogUtilities.logExit(this, "validateWWPNValues()", "" + result);
		return result;
	}

	/**
	 * Method getConfigurationAdvisor.
	 * 
	 * @param essID NIESSID
	 * @return NIConfigurationAdvisor
	 * @throws ConsoleException
	 */
	protected NIConfigurationAdvisor getConfigurationAdvisor(NIESSID essID) throws ConsoleException {
		LogUtilities.logEntry(this, "getConfigurationAdvisor()", null);
		// A null essID returns null instead of throwing, so callers must check the result.
		if (essID == null) {
			LogUtilities.logExit(this, "getConfigurationAdvisor()", "ERROR ! NULL ESSID. Returning null");
			return null;
		}
		// The advisor is fetched again on every call and cached in configAdvisor, replacing any
		// earlier one.
		configAdvisor = getEssDomainManager().getConfigurationAdvisor(essID);
		LogUtilities
				.logExit(this, "getConfigurationAdvisor()", "essID=" + essID + " CA=" + configAdvisor);
		return configAdvisor;
	}

	/**
	 * Method setCreatedArrays.
	 * 
	 * @param arrayIDs NIArrayID[]
	 */
	protected void setCreatedArrays(NIArrayID[] arrayIDs) {
		createdArrays = arrayIDs;
	}

	/**
	 * Method setCreatedExtentPools.
	 * 
	 * @param pools NIExtentPool[]
	 */
	protected void setCreatedExtentPools(NIExtentPool[] pools) {
		createdExtentPools = pools;
	}

	/**
	 * Method setCreatedRanks.
	 * 
	 * @param rankIDs NIRankID[]
	 */
	protected void setCreatedRanks(NIRankID[] rankIDs) {
		createdRanks = rankIDs;
	}

	/**
	 * Method setCreatedVolumeGroup.
	 * 
	 * @param groupID NIVolumeGroupID
	 */
	protected void setCreatedVolumeGroup(NIVolumeGroupID groupID) {
		createdVolumeGroup = groupID;
	}

	/**
	 * Method setCreatedVolumes.
	 * 
	 * @param volumeIDs NIVolumeID[]
	 */
	protected void setCreatedVolumes(NIVolumeID[] volumeIDs) {
		createdVolumes = volumeIDs;
	}

	/**
	 * Method setEss.
	 * 
	 * @param niess NIESS
	 */
	protected void setEss(NIESS niess) {
		ess = niess;
	}

	/**
	 * Method setFutureArrays.
	 * 
	 * @param arrays NIArray[]
	 */
	protected void setFutureArrays(NIArray[] arrays) {
		futureArrays = arrays;
	}

	/**
	 * Method setFutureExtentPools.
	 * 
	 * @param pools NIExtentPool[]
	 */
	protected void setFutureExtentPools(NIExtentPool[] pools) {
		futureExtentPools = pools;
	}

	/**
	 * Method setFutureExtentPoolsData.
	 * 
	 * @param epData NIExtentPoolData[]
	 */
	protected void setFutureExtentPoolsData(NIExtentPoolData[] epData) {
		futureExtentPoolsData = epData;
	}

	/**
	 * Method setFutureRanks.
	 * 
	 * @param ranks NIRank[]
	 */
	protected void setFutureRanks(NIRank[] ranks) {
		futureRanks = ranks;
	}

	/**
	 * Method setFutureVolumeGroup.
	 * 
	 * @param volGroup NIVolumeGroup
	 */
	protected void setFutureVolumeGroup(NIVolumeGroup volGroup) {
		futureVolumeGroup = volGroup;
	}

	/**
	 * Method setFutureVolumes.
	 * 
	 * @param volumes NIVolume[]
	 */
	protected void setFutureVolumes(NIVolume[] volumes) {
		futureVolumes = volumes;
	}

	/**
	 * This model takes no init parameters.
	 */
	protected Hashtable getInitParams() throws ConsoleException {
		return null;
	}

	/**
	 * Method getLogicalConfigurationService.
	 * 
	 * @param essID NIESSID
	 * @return NILogicalConfigurationService
	 * @throws ConsoleException
	 */
	protected NILogicalConfigurationService getLogicalConfigurationService(NIESSID essID) throws ConsoleException {
		LogUtilities.logEntry(this, "getLogicalConfigurationService()", null);
		// A null essID returns null instead of throwing, so callers must check the result.
		if (essID == null) {
			LogUtilities.logExit(this, "getLogicalConfigurationService()", "ERROR ! NULL ESSID. Returning null");
			return null;
		}
		NIServices niServices = getEssDomainManager().getNIServices(essID);

		// The connection is checked before the service is fetched. An unreachable server is
		// reported as NIUnavailableServerException.
		if (niServices.checkConnection() == false) {
			LogUtilities.throwError(this, "getPhysicalConfigService()",
					EssUtilities.createConsoleExceptionfromNIServerException(new NIUnavailableServerException()));
		}
		// Cached in logicalConfigService, replaced on every call.
		logicalConfigService = niServices.getLogicalConfigurationService();
		LogUtilities.log(this, "getLogicalConfigurationService()", "essID=" + essID + " logicalCfgSvc="
				+ logicalConfigService);
		LogUtilities.logExit(this, "getLogicalConfigurationService()", "" + logicalConfigService);
		return logicalConfigService;
	}

	/**
	 * Method setPrevEssID.
	 * 
	 * @param niessid NIESSID
	 */
	protected void setPrevEssID(NIESSID niessid) {
		prevEssID = niessid;
	}

	/**
	 * Method setPrevRaidType.
	 * 
	 * @param type NIRaidType
	 */
	protected void setPrevRaidType(NIRaidType type) {
		prevRaidType = type;
	}

	/**
	 * Method setPrevStorageFacilityID.
	 * 
	 * @param facilityID NIStorageFacilityID
	 */
	protected void setPrevStorageFacilityID(NIStorageFacilityID facilityID) {
		prevStorageFacilityID = facilityID;
	}

	/**
	 * Method setPrevVolumeTypeID.
	 * 
	 * @param id int
	 */
	protected void setPrevVolumeTypeID(int id) {
		prevVolumeTypeID = id;
	}

	/**
	 * Method getRoundedValue. This method rounds a double value to a indicated round mode and number of decimal.
	 * 
	 * @param val double
	 * @param decimals int
	 * @param roundMode int
	 * @return double
	 */
	protected double getRoundedValue(double val, int decimals, int roundMode) {
		LogUtilities.logEntry(this, "getRoundedValue", "" + val + ", " + decimals + ", " + roundMode);
		double roundedVal = val;
		// new BigDecimal(double) takes the exact binary value, so 2.675 rounded to 2 decimals with
		// BigDecimal.ROUND_HALF_UP gives 2.67, not 2.68, because the stored double lies just below
		// 2.675. NaN or an infinite val makes this constructor throw NumberFormatException.
		BigDecimal decimalValue = new BigDecimal(val);
		decimalValue = decimalValue.setScale(decimals, roundMode);
		roundedVal = decimalValue.doubleValue();
		LogUtilities.logEntry(this, "getRoundedValue", "" + roundedVal);
		return roundedVal;
	}

	/**
	 * Method setUpdatedExtentPoolsData.
	 * 
	 * @param extents NIExtentPoolData[]
	 */
	protected void setUpdatedExtentPoolsData(NIExtentPoolData[] extents) {
		updatedExtentPoolsData = extents;
	}

	/**
	 * Method checkDataForFutureExtentPoolsChanged. This method always reports the data for the future Extent pools
	 * as changed.
	 * 
	 * @return boolean
	 * @throws ConsoleException
	 */
	protected boolean checkDataForFutureExtentPoolsChanged() throws ConsoleException {
		LogUtilities.logEntry(this, "checkDataForFutureExtentPoolsChanged()", null);

		boolean dataChanged = false;

		// Always true, so callers always treat the future extent pool data as changed and
		// recompute it.
		dataChanged = true;
		LogUtilities.log(this, "checkDataForFutureExtentPoolsChanged()", "data changed = "
				+ dataChanged);
		LogUtilities.logExit(this, "checkDataForFutureExtentPoolsChanged()", "" + dataChanged);
		return dataChanged;
	}

}

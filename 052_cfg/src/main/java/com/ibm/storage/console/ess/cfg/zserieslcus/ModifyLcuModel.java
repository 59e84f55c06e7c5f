package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Hashtable;

/**
 * Model component for modifying a zSeries LCU.
 */
public class ModifyLcuModel extends CrModLcuModel {
	/**
	 * Created once and shared, so the page's combo box and populate work on the same instance and
	 * its selection.
	 */
	private AvailableLcuTypeListModel lcuTypeListModel;

	/**
	 * Constructor.
	 */

	public ModifyLcuModel(EssDomainManager domainManager) {
		super(domainManager);
		LogUtilities.log(this, "ModifyLcuModel(EssDomainManager)",
				"Constructor");
	}

	/**
	 * Return the list model of AvailableLcuTypeBeans associated with an essid.
	 * 
	 * @return list of model of available lcu types
	 */

	public AvailableLcuTypeListModel getLcuTypeListModel()
			throws ConsoleException {
		if (null == lcuTypeListModel) {
			lcuTypeListModel = new AvailableLcuTypeListModel(
					getEssDomainManager(), getConsoleResource());
		}
		return lcuTypeListModel;
	}

	/**
	 * Creates the parameters for launching the create volume task. The lcu ID
	 * is put in here, if set.
	 * 
	 * @return a Hashtable with those parameters.
	 */

	public Hashtable createParamsForLaunchTask() {
		LogUtilities.logEntry(this, "createParamsForLaunchTask()", "");

		Hashtable params = new Hashtable();

		if (null != getLcuID()) {
			// When no LCU ID is set, the key is left out rather than set to null, since Hashtable
			// rejects null values.
			params.put("ZVOL_LCU_ID", getLcuID());
		}

		LogUtilities.logExit(this, "createParamsForLaunchTask()", "");
		return params;
	}

	/**
	 * Modify the LCU.
	 *
	 * @throws ConsoleException
	 */

	public void modifyZSeriesLCU() throws ConsoleException {
		LogUtilities.logEntry(this, "modifyZSeriesLCU()", "");

		// The service works on arrays, so the single LCU is wrapped in a one-element array. One
		// result is expected back at the same index.
		NILSS[] lcus = new NILSS[1];
		NILogicalConfigurationService logicalConfiguration = getLogicalConfiguration();
		NILSSID lcuID = getLcuID();
		// The LCU is fetched from the storage unit and only the fields below are overwritten, so
		// any other attribute keeps its current value.
		NILSS lcu = getLcuByLcuID(lcuID);
		boolean isreef = (getEssId().getType().equals("1750"));

		// set the xrc timeout unless the storage unit is a 1750
		if (!isreef) {
			LogUtilities.log(this, "set xrc , critical " + getXrcTimeout(),
					" ");
			// The long is narrowed to int. Page input is at most 8 digits, which is well inside
			// the int range.
			lcu.setXRCTimeout((int) getXrcTimeout());
		}

		lcu.setCriticalModeEnabled(isCriticalModeEnabled());
		LogUtilities.log(this, "set ccs ,  " + getCcsTimeout(), " ");
		lcu.setCCTimeout((int) getCcsTimeout());
		lcu.setSSID(getSsid());
		lcu.setCUBaseType(getLcuType());
		lcus[0] = lcu;

		try {
			LogUtilities
					.log(this, "modifyZSeriesLCU",
							"calling NILogicalConfigurationService.modifyLogicalSubsystems ...");
			NIConfigResult[] configResult = logicalConfiguration
					.modifyLogicalSubsystems(lcus);
			LogUtilities.log(this, "modifyZSeriesLCU",
					"executed NILogicalConfigurationService.modifyLogicalSubsystems");

			if (null == configResult) {
				ConsoleException ce = new ConsoleException(
						"createZSeriesLCUs", "null configResult");
				ce.setHighSeverity(true);
				LogUtilities.throwError(this, "modifyZSeriesmce",
						"null configResult", ce);
			}

			// if the length of the returned array is not equal to 1, or the
			// result returned in the configResult object is not successful,
			// report the error.

			if ((1 != configResult.length)
					|| !configResult[0].isSuccessful()) {

				ConsoleException ce = EssUtilities
						.createConsoleExceptionFromESSNIReturnCode(configResult[0].getCode(),
								getEssId().toString());
				LogUtilities.throwError(this, "modifyZSeriesLCU", ce);
			}
		} catch (NIServerException serverException) {
			LogUtilities.throwError(this, "modifyZSeriesLCU",
					EssUtilities
							.createConsoleExceptionfromNIServerException(serverException));
		}

		LogUtilities.logExit(this, "modifyZSeriesLCU()", "");
	}

	/**
	 * Populates the model with the lcu attributes.
	 * 
	 * @param params
	 *            the parameters holding the current ess and lcu selections
	 * 
	 * @throws ConsoleException
	 */

	public void populate(Hashtable params) throws ConsoleException {
		LogUtilities.logEntry(this, "populate(Hashtable)", "");

		// The ESS and LCU IDs must be set first, because the list model and fillModelValues below
		// both read them.
		setEssId(getCurrentESS(params));
		setLcuID(getCurrentLcuID(params));

		// populate the list model of available lcu types.
		getLcuTypeListModel().populate(getEssId());

		// retrieve the vital attributes of the chosen lcu
		// to prepare the model for editing.
		fillModelValues(getLcuID());

		// initialize the lcu type associated with the chosen lcu into
		// the list model of available lcu types.
		LcuTypeBean[] lcuType = new LcuTypeBean[1];
		// Built after fillModelValues, so the preselected type is the one the model holds for the
		// loaded LCU.
		lcuType[0] = new LcuTypeBean(getLcuType());
		getLcuTypeListModel().setSelectedIds(lcuType);

		LogUtilities.logExit(this, "populate(Hashtable)", "");
	}

	public void releaseResources() {
		// Nothing to do here.
	}

	protected Hashtable getInitParams() throws ConsoleException {
		Hashtable params = new Hashtable();

		NIESSID essId = getEssId();
		NILSSID lcuID = getLcuID();

		// Null IDs are left out of the map, since Hashtable rejects null values.
		if (null != essId) {
			params.put("CURRENT_SELECTIONS_USR.ESSID", essId);
		}

		if (null != lcuID) {
			params.put("LCU_PARAMETER_LCU_ID", lcuID);
		}

		return params;
	}
}

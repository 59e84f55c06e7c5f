package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeLocal;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCAuto;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCManual;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCScheduled;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCScheduledAuto;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteS390PowerControl;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * ESS Configuration Unit (Domain) General Properties Model. Note that by design
 * this model does not explicitly listen for events from the event service.
 * Rather the pagemanager does this and controls operation of this model. It is
 * the responsibility of the page manager to ensure that this pages model is
 * informed of all events necessary.
 */
public class EssUnitPropsModel extends EssPageModel
{


	/**
	 * Class constructor
	 * 
	 * @param essDomainManager
	 */
	public EssUnitPropsModel(EssDomainManager essDomainManager)
	{
		super(essDomainManager);
	}


	/*************************************************************************
	 * Public custom methods
	 */


	/**
	 * Get connection type for current domain
	 * @return connection type
	 */
	public int getConnectionType()
	{
		// Requires currentSFID to be set, because the domain is looked up by it.
		EssDomain essDomain = this.getEssDomainManager().getDomain(this.getCurrentSFID());
		NIServices niServices = essDomain.getNIServices();
		return niServices.getConnectionType();
	}


	/**
	 * @param currentSF
	 *            The currentSF to set.
	 */
	public void setCurrentSF(NIStorageFacility currentSF)
	{
		this.currentSF = currentSF;
	}


	/**
	 * Gets the current storage facility.
	 * @return Returns the currentSF.
	 */
	public NIStorageFacility getCurrentSF()
	{
		return this.currentSF;
	}


	/**
	 * Sets the current storage facility id.
	 * 
	 * @param currentSFID The currentSFID to set.
	 */
	public void setCurrentSFID(NIStorageFacilityID currentSFID)
	{
		this.currentSFID = currentSFID;
	}


	/**
	 * Returns the currently selected storage facility id.
	 * 
	 * @return Returns the currentSFID.
	 */
	public NIStorageFacilityID getCurrentSFID()
	{
		return this.currentSFID;
	}


	/**
	 * Get the DA (device adapter) count.
	 * 
	 * @return DA count
	 * @exception ConsoleException
	 */
	public int getDa() throws ConsoleException
	{
		LogUtilities.logEntry(this,"getDaFromESSNI()",null);

		List eSSsList = null;
		try
		{
			// Get the list ESS for the the Domain
			NIConfigQueryResult niConfigQueryResult = this.getDomainService().getESSs(
							this.getCurrentSFID());
			if (niConfigQueryResult.isSuccessful())
			{
				eSSsList = niConfigQueryResult.getResourceList();
			}
			else
			{
				// Try to give a more meaningful error by indicating the result code
				LogUtilities.throwError(this,"getDa()",new ConsoleException(
								CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION,""+ niConfigQueryResult.getCode()));
			}
		} catch (NIServerException ex)
{
			LogUtilities.throwError(this,"getDa()",EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}

		Iterator eSSIter = eSSsList.iterator();
		int da = 0;
		while (eSSIter.hasNext()) {
			NIESS ess = (NIESS) eSSIter.next();
			NIESSID essID = (NIESSID) ess.getID();
			try 
			{
				
				// As in getDdm, the per-ESS query result is checked with isSuccessful before use.
				NIConfigQueryResult niConfigQueryResult = this.getPhysicalConfigService().getDeviceAdapterFRUs(essID);
				if (niConfigQueryResult.isSuccessful())
				{
					da = da + niConfigQueryResult.getResourceList().size();
				}
				else
				{
					// Try to give a more meaningful error by indicating the result code
					LogUtilities.throwError(this,"getDa()",new ConsoleException(
									CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION,""+ niConfigQueryResult.getCode()));
				}
				
			}
			catch(NIServerException ex)
			{
				LogUtilities.throwError(this,"getDa()",EssUtilities.createConsoleExceptionfromNIServerException(ex));
			}
		}
		LogUtilities.logExit(this,"getDa()","Number of DA:"+da);
		
		return da;
	}


	/**
	 * Get the DDM (disk device module) count.
	 * 
	 * @return DDM count
	 * @exception ConsoleException
	 */
	public int getDdm() throws ConsoleException
	{
		LogUtilities.logEntry(this,"getDdm()",null);

		List eSSsList = null;
		try
		{
			// Get the list ESS for the the Domain
			NIConfigQueryResult niConfigQueryResult = this.getDomainService().getESSs(
							this.getCurrentSFID());
			if (niConfigQueryResult.isSuccessful())
			{
				eSSsList = niConfigQueryResult.getResourceList();
			}
			else
			{
				// Try to give a more meaningful error by indicating the result code
				LogUtilities.throwError(this,"getDdm()",new ConsoleException(
								CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION,""+ niConfigQueryResult.getCode()));
			}
		} catch (NIServerException ex)
{
			LogUtilities.throwError(this,"getDdm()",EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}

		Iterator eSSIter = eSSsList.iterator();
		int ddm = 0;
		while (eSSIter.hasNext()) {
			NIESS ess = (NIESS) eSSIter.next();
			NIESSID essID = (NIESSID) ess.getID();
			try 
			{
				// Each per-ESS result is checked for success before its size is added, so a failed
				// query for any single image reports its result code instead of adding to the
				// count.
				NIConfigQueryResult niConfigQueryResult = this.getPhysicalConfigService().getStorageDeviceFRUs(essID);
				if ( niConfigQueryResult.isSuccessful())
				{
					List lstDDMs = niConfigQueryResult.getResourceList();
					ddm = ddm + lstDDMs.size();
				}
				else
				{
					// Try to give a more meaningful error by indicating the result code
					LogUtilities.throwError(this,"getDdm()",new ConsoleException(
									CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION,""+ niConfigQueryResult.getCode()));
				}		
			} catch (NIServerException ex)
			{
				LogUtilities.throwError(this,"getDdm()",EssUtilities.createConsoleExceptionfromNIServerException(ex));
			}
		}
		
		LogUtilities.logExit(this,"getDdm()",null);
		return ddm;
	}


	/**
	 * Sets the description of the domain
	 * @param description domain description
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}


	/**
	 * Returns the description of the domain
	 * @return domain description
	 */
	public String getDescription()
	{
		return this.description;
	}


	/**
	 * Get the ESS properties listPanel's table model.
	 * @exception ConsoleException
	 * @return Returns the propsTableModel.
	 */
	public EssPropertiesTableModel getGeneralInfoTableModel() throws ConsoleException
	{
		// The model is created once, with its attribute labels, and is reused afterwards. populate
		// only replaces its value column.
		if (null == generalInfoTableModel)
		{
			// Create the model
			generalInfoTableModel = new EssPropertiesTableModel(this.getEssDomainManager(),
							this.createAttributesCellsForGeneralInfoTable(), this.getConsoleResource());
		}

		return generalInfoTableModel;
	}


	/**
	 * Get the HA (host adapter) count.
	 * 
	 * @return HA count
	 * @exception ConsoleException
	 */
	public int getHa() throws ConsoleException
	{
		LogUtilities.logEntry(this,"getHa()",null);
		List eSSsList = null;
		try
		{
			// Get the list ESS for the the Domain
			NIConfigQueryResult niConfigQueryResult = this.getDomainService().getESSs(
							this.getCurrentSFID());
			if (niConfigQueryResult.isSuccessful())
			{
				eSSsList = niConfigQueryResult.getResourceList();
			}
			else
			{
				// Try to give a more meaningful error by indicating the result code
				LogUtilities.throwError(this,"getHa()",new ConsoleException(
								CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION,""+ niConfigQueryResult.getCode()));
			}
		} catch (NIServerException ex)
{
			LogUtilities.throwError(this,"getHa()",EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}

		Iterator eSSIter = eSSsList.iterator();
		int ha = 0;
		while (eSSIter.hasNext()) {
			NIESS ess = (NIESS) eSSIter.next();
			// Sums the host adapter FRUs over every ESS image, in the same way as getDa; an empty
			// ESS list gives 0.
			NIESSID essID = (NIESSID) ess.getID();
			try 
			{				
				NIConfigQueryResult niConfigQueryResult = this.getPhysicalConfigService().getHostAdapterFRUs(essID);
				if (!niConfigQueryResult.isSuccessful())
					LogUtilities.throwError(this,"getHa()",new ConsoleException(
									CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION,""+ niConfigQueryResult.getCode()));
				ha = ha + niConfigQueryResult.getResourceList().size();
			}
			catch(NIServerException ex)
			{
				LogUtilities.throwError(this,"getHa()",EssUtilities.createConsoleExceptionfromNIServerException(ex));
			}
		}
		LogUtilities.logExit(this,"getHa()",null);
		return ha;
	}


	/**
	 * Get the hardware properties listPanel's table model.
	 * @exception ConsoleException
	 * @return Returns hardwareTableModel.
	 */
	public EssPropertiesTableModel getHardwareTableModel() throws ConsoleException
	{
		// The model is created lazily once; its labels are fixed at creation and only the values
		// change on later calls to populate.
		if (null == hardwareTableModel)
		{
			// Create the model
			hardwareTableModel = new EssPropertiesTableModel(this.getEssDomainManager(),
							this.createAttributesCellsForHardwareTable(), this.getConsoleResource());
		}

		return hardwareTableModel;
	}


	/**
	 * Sets the nickname of the domain
	 * @param nickname domain nickname
	 */
	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}


	/**
	 * Returns the nickname of the domain
	 * @return domain nickname
	 */
	public String getNickname()
	{
		return this.nickname;
	}


	/**
	 * Get the power control properties listPanel's table model.
	 * @exception ConsoleException
	 * @return Returns powerCtrlTableModel.
	 */
	public EssPropertiesTableModel getPowerCtrlTableModel() throws ConsoleException
	{
		// The model is created lazily once. It is reached from populate only for connection types
		// that show power control.
		if (null == powerCtrlTableModel)
		{
			// Create the model
			powerCtrlTableModel = new EssPropertiesTableModel(this.getEssDomainManager(),
							this.createAttributesCellsForPowerCtrlTable(), this.getConsoleResource());
		}
		return powerCtrlTableModel;
	}


	/**
	 * Get power control mode from ESS NI.
	 * @return power mode (String)
	 * @exception ConsoleException
	 */
	public String getPwrCtrlMode() throws ConsoleException
	{
		LogUtilities.logEntry(this,"getPwrCtrlModeFromESSNI(  )",null);

		// The mode is mapped by its concrete class to a localized label. If it matches none of
		// these classes, or is null, the method returns null.
		NISFPowerControlMode powerMode = this.getCurrentSF().getPowerControlMode();
		String pwrMode = null;
		if (powerMode instanceof NISFPowerControlModeLocal) {
			pwrMode = this.getConsoleResource().getString("LAB_ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_LOCAL");
		}
		else if (powerMode instanceof NISFPowerControlModeRemoteHMCManual) {
			pwrMode = this.getConsoleResource().getString("LAB_ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_MANUAL");
		}
		else if (powerMode instanceof NISFPowerControlModeRemoteHMCScheduled) {
			pwrMode = this.getConsoleResource().getString("LAB_ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_SCHEDULED");
		}
		else if (powerMode instanceof NISFPowerControlModeRemoteHMCAuto) {
			pwrMode = this.getConsoleResource().getString("LAB_ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_AUTO");
		}
		else if (powerMode instanceof NISFPowerControlModeRemoteS390PowerControl) {
			pwrMode = this.getConsoleResource().getString("LAB_ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_S390");
		}
		else if (powerMode instanceof NISFPowerControlModeRemoteHMCScheduledAuto) {
			pwrMode = this.getConsoleResource().getString("LAB_ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_AUTO_SCHEDULED");
		}
		LogUtilities.logExit(this,"getPwrCtrlModeFromESSNI(  )",null);
		return pwrMode;
	}


	/**
	 * @param reqPwrCtrlMode The reqPwrCtrlMode to set.
	 */
	public void setReqPwrCtrlMode(String reqPwrCtrlMode)
	{
		this.reqPwrCtrlMode = reqPwrCtrlMode;
	}


	/**
	 * @return Returns the reqPwrCtrlMode.
	 */
	public String getReqPwrCtrlMode()
	{
		return this.reqPwrCtrlMode;
	}


	/**
	 * Get the wwnn (world wide node number).
	 * 
	 * @return wwnn string
	 */
	public String getWwnn()
	{
		LogUtilities.logEntry(this,"getWwnn()",null);

		StringBuffer localWwnn = new StringBuffer();
		// A 64-bit long holds exactly 16 hex digits, and 16 is the width passed here. The WWNN
		// comes from the SFID, so no NI query is needed.
		localWwnn.append(PsUtilities.longToHexString(this.getCurrentSFID().getWWNN(), 16));

		LogUtilities.logExit(this,"getWwnn()",null);
		return localWwnn.toString();
	}


	/**
	 * populate the ESS general properties from the NITransactor 
	 * @param initParams hashtable
	 * @throws ConsoleException
     */
	public void populate(Hashtable initParams) throws ConsoleException
	{
		LogUtilities.logEntry(this,"populate(Hashtable)",null);

		//
		// Retrieve SF_ID
		//
		this.setCurrentSFID(EssUnitsUtils.getSFID(initParams));
		//
		// Retrieve the storage facility, its description and nickname
		//
		this.setCurrentSF(EssUnitsUtils.findSFForSFID(this.getEssDomainManager(),
						this.getCurrentSFID()));
				
		// Both reads go through getCurrentSF, so they depend on the storage facility having been
		// set just above. The nickname falls back to the serial number when the user name is
		// empty.
		this.getDescriptionFromESSNI();
		this.getNicknameFromESSNI();
		// Set the ESS properties listPanel's table model values
		this.getGeneralInfoTableModel().setColumnValues(this.createValuesCellsForGeneralInfoTable());

		// Set up the ESS properties hardware listPanel's table model values
		this.getHardwareTableModel().setColumnValues(this.createValuesCellsForHardwareTable());

		// Set up the ESS properties power listPanel's table model values
		if ( 3 == this.getEssDomainManager().getDomain(
				this.getCurrentSFID()).getConnectionType()
				||10 == this.getEssDomainManager().getDomain(
						this.getCurrentSFID()).getConnectionType()
						||11 == this.getEssDomainManager().getDomain(
								this.getCurrentSFID()).getConnectionType() )
		{
			// This must run before createValuesCellsForPowerCtrlTable, because the second row of
			// that table reads reqPwrCtrlMode and would otherwise show a stale or null value.
			this.getReqPwrCtrlModeFromESSNI();
			this.getPowerCtrlTableModel().setColumnValues(this.createValuesCellsForPowerCtrlTable());
		}

		LogUtilities.logExit(this,"populate(Hashtable)",null);

	}


	/**
	 * Releases the model's resources. Nothing is held by this model beyond
	 * its fields, so only entry and exit are logged.
	 */
	public void releaseResources()
	{
		LogUtilities.logEntry(this,"releaseResources()",null);

		LogUtilities.logExit(this,"releaseResources()",null);

	}


	/**
	 * Return the {@link com.ibm.storage.ess.ni.services.NIDomainService NIDomainService}
	 * 
	 * @return NIDomainService
	 * @exception ConsoleException
	 */
	protected NIDomainService getDomainService() throws ConsoleException
	{
		// Each link in the chain (domain, NIServices, domain service) is checked separately, and
		// each has its own message, so the log shows which one was missing.
		EssDomain domain = this.getEssDomainManager().getDomain(this.getCurrentSFID());
		if (domain == null)
		{
			LogUtilities.throwError(this,"getDomainService()",new ConsoleException(
							ConsoleConstants.FATAL_ERROR, "The domain for the current storage facility is null."));
		}

		NIServices niServices = domain.getNIServices();

		if (niServices == null)
		{
			LogUtilities.throwError(this,"getDomainService()",new ConsoleException(
							ConsoleConstants.FATAL_ERROR, "The NIService object for the current storage facility is null."));
		}

		NIDomainService domainService = niServices.getDomainService();

		if (domainService == null)
		{
			LogUtilities.throwError(this,"getDomainService()",new ConsoleException(
							ConsoleConstants.FATAL_ERROR, "The NIDomainService for the current storage facility is null."));
		}

		return domainService;
	}


	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssPageModel#getInitParams()
	 */
	protected Hashtable getInitParams() throws ConsoleException
	{
		LogUtilities.logEntry(this,"getInitParams()",null);

		/*
		 * Create and populate init parameters for a Hashtable
		 */
		Hashtable initParams = new Hashtable();

		// add the currently selected SFID
		NIStorageFacilityID sfId = this.getCurrentSFID();
		// With no facility selected, an empty table is returned rather than one holding a null
		// entry, because Hashtable rejects null values.
		if (null != sfId)
		{
			initParams.put("SF_ID", sfId);
		}
		LogUtilities.logExit(this,"getInitParams()",null);
		return initParams;
	}


	/**
	 * Create attributes and table info for ESS general info properties table.
	 * @return Vector
	 */
	protected Vector createAttributesCellsForGeneralInfoTable()
	{
		LogUtilities.logEntry(this,"createAttributesCellsForGeneralInfoTable()",null);

		// The label order (MTMS, machine signature, WWNN) fixes the row order that
		// createValuesCellsForGeneralInfoTable must follow.
		Vector attributeCells = new Vector();
		EssTableStringCellInfo attributeC = null;

		// Attribute cell of mtms= row[0][0]
		attributeC = new EssTableStringCellInfo(this.getConsoleResource().getString("LAB_ESS_UNITS_PROPS_GEN_MTMS"));
		attributeCells.add(attributeC);

		// Attribute cell of machine signature = row[1][0]
		attributeC = new EssTableStringCellInfo(this.getConsoleResource().getString(
						"LAB_ESS_UNITS_PROPS_GEN_MACHINE_SIG"));
		attributeCells.add(attributeC);

		// Attribute cell of wwnn = row[2][0]
		attributeC = new EssTableStringCellInfo(this.getConsoleResource().getString("LAB_ESS_UNITS_PROPS_GEN_WWNN"));
		attributeCells.add(attributeC);

		LogUtilities.logExit(this,"createAttributesCellsForGeneralInfoTable()",null);

		return attributeCells;
	}


	/**
	 * Create attributes and table info for ESS hardware properties table.
	 * 
	 * @return Vector
	 */
	protected Vector createAttributesCellsForHardwareTable()
	{
		LogUtilities.logEntry(this,"createAttributesCellsForHardwareTable()",null);

		// The label order (DDM, DA, HA) fixes the row order that createValuesCellsForHardwareTable
		// must follow.
		Vector attributeCells = new Vector();
		EssTableStringCellInfo attributeC = null;

		// Attribute cell of ddm
		attributeC = new EssTableStringCellInfo(this.getConsoleResource().getString(
						"LAB_ESS_UNITS_PROPS_HARDWARE_DDM_COL"));
		attributeCells.add(attributeC);

		// Attribute cell of da
		attributeC = new EssTableStringCellInfo(this.getConsoleResource().getString("LAB_ESS_UNITS_PROPS_HARDWARE_DA_COL"));
		attributeCells.add(attributeC);

		// Attribute cell of ha
		attributeC = new EssTableStringCellInfo(this.getConsoleResource().getString("LAB_ESS_UNITS_PROPS_HARDWARE_HA_COL"));
		attributeCells.add(attributeC);

		LogUtilities.logExit(this,"createAttributesCellsForHardwareTable()",null);

		return attributeCells;
	}


	/**
	 * Create attributes and table info for ESS power control properties table.
	 * 
	 * @return Vector
	 */
	protected Vector createAttributesCellsForPowerCtrlTable()
	{
		LogUtilities.logEntry(this,"createAttributesCellsForPowerCtrlTable()",null);

		// The label order (current mode, requested mode) fixes the row order that
		// createValuesCellsForPowerCtrlTable must follow.
		Vector attributeCells = new Vector();
		EssTableStringCellInfo attributeC = null;

		// Attribute cell of pwr ctrl mode
		attributeC = new EssTableStringCellInfo(this.getConsoleResource().getString(
						"LAB_ESS_UNITS_PROPS_PWR_PWR_MODE_COL"));
		attributeCells.add(attributeC);

		// Attribute cell of requested pwr ctrl mode
		attributeC = new EssTableStringCellInfo(this.getConsoleResource().getString(
						"LAB_ESS_UNITS_PROPS_PWR_REQ_PWR_MODE_COL"));
		attributeCells.add(attributeC);

		LogUtilities.logExit(this,"createAttributesCellsForPowerCtrlTable()",null);

		return attributeCells;
	}


	/**
	 * Create values for ESS general info properties table.
	 * @return Vector
	 */
	protected Vector createValuesCellsForGeneralInfoTable() throws ConsoleException
	{
		LogUtilities.logEntry(this,"createValuesCellsForGeneralInfoTable()",null);

		Vector propValues = new Vector();
		EssTableStringCellInfo stringCellInfo = null;

		// The row order here (MTMS, machine signature, WWNN) has to match
		// createAttributesCellsForGeneralInfoTable, since values are paired with labels by
		// position.
		stringCellInfo = new EssTableStringCellInfo(EssUnitsUtils.getMtms(this.getCurrentSF()));
		stringCellInfo.setAlignment(0);
		propValues.add(stringCellInfo);
		
		// The machine signature is not queried for connection types 1 and 5
		if (1 == this.getConnectionType() 
				||5 == this.getConnectionType()	)
			{
				// For these connection types no NI query is made at all. A fixed, untranslated
				// text fills the row so the table still has three value rows.
				stringCellInfo = new EssTableStringCellInfo("Not available yet");
				stringCellInfo.setAlignment(0);
				propValues.add(stringCellInfo);
			}				
		else
		{
			stringCellInfo = new EssTableStringCellInfo(this.getMachineSignature());
			stringCellInfo.setAlignment(0);
			propValues.add(stringCellInfo);
		}

		stringCellInfo = new EssTableStringCellInfo(this.getWwnn());
		stringCellInfo.setAlignment(0);
		propValues.add(stringCellInfo);

		LogUtilities.logExit(this,"createValuesCellsForGeneralInfoTable()",null);

		return propValues;
	}


	/**
	 * Create values for ESS properties hardware table.
	 * @return Vector
	 */
	protected Vector createValuesCellsForHardwareTable() throws ConsoleException
	{
		LogUtilities.logEntry(this,"createValuesCellsForHardwareTable()",null);

		Vector propValues = new Vector();
		EssTableStringCellInfo stringCellInfo = null;

		// Ddm column
		stringCellInfo = new EssTableStringCellInfo(""+this.getDdm());
		propValues.add(stringCellInfo);

		// Da column
		stringCellInfo = new EssTableStringCellInfo(""+this.getDa());
		propValues.add(stringCellInfo);

		// Ha column
		stringCellInfo = new EssTableStringCellInfo(""+this.getHa());
		propValues.add(stringCellInfo);

		LogUtilities.logExit(this,"createValuesCellsForHardwareTable()",null);

		return propValues;
	}


	/**
	 * Create values for ESS properties power control table.
	 * @return Vector
	 */
	protected Vector createValuesCellsForPowerCtrlTable() throws ConsoleException
	{
		LogUtilities.logEntry(this,"createValuesCellsForPowerCtrlTable()",null);

		Vector propValues = new Vector();
		EssTableStringCellInfo stringCellInfo = null;

		// Pwr ctr mode
		stringCellInfo = new EssTableStringCellInfo(this.getPwrCtrlMode());
		propValues.add(stringCellInfo);

		// Requested pwr ctr mode
		stringCellInfo = new EssTableStringCellInfo(this.getReqPwrCtrlMode());
		propValues.add(stringCellInfo);

		LogUtilities.logExit(this,"createValuesCellsForPowerCtrlTable()",null);

		return propValues;
	}
	
	private void getDescriptionFromESSNI() throws ConsoleException
	{
		
		// Copies the user description of the current facility as is; it is not checked for null or
		// empty.
		this.setDescription(this.getCurrentSF().getUserDescription());
		
	}


	/**
	 * Get the current ESS machine signature from ESS NI.
	 * @return current machine signature
	 * @exception ConsoleException
	 */
	private String getMachineSignature() throws ConsoleException
	{

		// Get machine signature from the feature keys for LIC level code 
		// from ESS NI
		String machineSignature = "ERROR";
		try
		{
			NIConfigQueryResult ESS_result = getDomainService().getESSs(getCurrentSFID());
  
			if (ESS_result.isSuccessful()) 
			{
				List resources = ESS_result.getResourceList();
				if (resources.size() > 0)
				{
					// Assume one image and retrieve the LIC info
					NIESS image = (NIESS) resources.get(0);
				
					NIESSID imageId = (NIESSID) image.getID();
					NIQueryLICFeatureKeysResult licFeatureKeyQueryResult = 
						this.getEssDomainManager().getNIServices(this.getCurrentSFID())
					   		.getLogicalConfigurationService().queryFeatureKeys(imageId );
					
					// "ERROR" is returned, not thrown, in three cases: when the ESS query fails,
					// when it lists no ESS, and when the feature-key query is null or
					// unsuccessful. Only an NIServerException becomes a ConsoleException.
					if (null != licFeatureKeyQueryResult && licFeatureKeyQueryResult.isSuccessful() )
					{
						machineSignature =licFeatureKeyQueryResult.getMachineSignature();
					}
				}
			}
		}
		catch (NIServerException e)
		{
			LogUtilities.throwError(this,"getMachineSignature()",EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		return machineSignature;
	}


	private void getNicknameFromESSNI() throws ConsoleException
	{
		
		String nick  = this.getCurrentSF().getUserName();
		
		// If nickname is not set, then nickname value is
		// <serial number of storage facility>.
		if ((null == nick) || (nick.length() == 0))
		{
			// An empty or null user name is shown as the serial number in angle brackets; for
			// example, serial 12345 becomes "<12345>".
			nick = "<" +EssUnitsUtils.getSerialNumber(this.getCurrentSF())+ ">";
		}
		
		setNickname(nick);		
		
	}


	/**
	 * Get the ESS physical configuration service.
	 * @return NIPhysicalConfigurationService (ESS NI layer)
	 */
	private NIPhysicalConfigurationService getPhysicalConfigService()
	{
		NIPhysicalConfigurationService ps = this.getEssDomainManager().getNIServices(
						this.getCurrentSFID()).getPhysicalConfigurationService();
		// A missing service is only logged here, not thrown, so callers receive the null.
		if (null == ps)
		{
			LogUtilities.logError(this,"getPhysicalConfigService(  )",new ConsoleException(
							ConsoleConstants.FATAL_ERROR, "NIPhysicalConfigurationService == NULL !!!"));
		}
		return ps;
	}


	/**
	 * Get requested power mode from ESS NI.
	 * @exception ConsoleException
	 */
	private void getReqPwrCtrlModeFromESSNI() throws ConsoleException

	{
		// Only the remote modes are mapped here. When the requested mode matches none of them, or
		// is null, reqPwrCtrlMode is cleared to null.
		this.setReqPwrCtrlMode(null);
		NISFPowerControlMode powerMode = this.getCurrentSF().getRequestedPowerMode();
		if (powerMode instanceof NISFPowerControlModeRemoteHMCManual) {
			this.setReqPwrCtrlMode(this.getConsoleResource().getString("LAB_ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_MANUAL"));
		}
		else if (powerMode instanceof NISFPowerControlModeRemoteHMCScheduled) {
			this.setReqPwrCtrlMode(this.getConsoleResource().getString("LAB_ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_SCHEDULED"));
		}
		else if (powerMode instanceof NISFPowerControlModeRemoteHMCAuto) {
			this.setReqPwrCtrlMode(this.getConsoleResource().getString("LAB_ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_AUTO"));
		}
		else if (powerMode instanceof NISFPowerControlModeRemoteHMCScheduledAuto) {
			this.setReqPwrCtrlMode(this.getConsoleResource().getString("LAB_ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_AUTO_SCHEDULED"));
		}
		else if (powerMode instanceof NISFPowerControlModeRemoteS390PowerControl) {
			this.setReqPwrCtrlMode(this.getConsoleResource().getString("LAB_ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_S390"));
		}
		
	}


	/*************************************************************************
	 * Instance Fields
	 */

	//
	// Dynamic table models
	//
	private EssPropertiesTableModel generalInfoTableModel = null;
	private EssPropertiesTableModel hardwareTableModel = null;
	
	private EssPropertiesTableModel powerCtrlTableModel = null;

	// Selected ESS Storage Facility ID
	private NIStorageFacilityID currentSFID;
	// Selected ESS Storage Facility
	private NIStorageFacility currentSF;

	/**
	 * The description and nickname are filled only by populate, so they stay null until it has
	 * run.
	 */
	private String description = null;
	private String nickname = null;
	/**
	 * This holds a localized label, not a mode object. It is null unless the requested mode
	 * matches one of the remote mode classes.
	 */
	private String reqPwrCtrlMode;
}

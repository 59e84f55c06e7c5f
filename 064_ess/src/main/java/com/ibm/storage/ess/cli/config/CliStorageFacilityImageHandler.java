package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.EssCliLogger;
import com.ibm.storage.ess.cli.EssCliResult;
import com.ibm.storage.ess.cli.utils.CliClassInfo;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.cli.utils.CliResourceID;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIImportFileResult;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIESSState;
import com.ibm.storage.ess.ni.option.config.NIESSStateFenced;
import com.ibm.storage.ess.ni.option.config.NIESSStateForcedQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateOffline;
import com.ibm.storage.ess.ni.option.config.NIESSStateOnline;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescingException;
import com.ibm.storage.ess.ni.option.config.NIESSStateResuming;
import com.ibm.storage.ess.ni.sa.NISAGuestCmd;
import com.ibm.storage.ess.ni.sa.NISAResult;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class CliStorageFacilityImageHandler extends CliHandler
{   
    private java.util.HashMap sfMap;      // Storage facilities keyed by storage facility ID
    
    /**
     * Constructor
     */
    public CliStorageFacilityImageHandler()
    {
        super("CliStorageFacilityImageHandler");
    }
    
    
    
    // Overridden CliHandler methods
    // Defines handler variables, service methods, etc.
    
    /**
     * Creates a CLI class specific ServiceClassMethodInfo object.
     * The object is a container to hold all of CLI method information
     * that services the top-level handler method.
     * 
     * @return instantiated ServiceClassMethodInfo object containing
     *		information describing the CLI resource class.
     */
    protected ServiceClassMethodInfo createMethodInfo(Object serviceObject,
    												  String serviceMethod)
    		throws CliException
    {
    	// Every resource ID must be an NIESSID or the cast fails. A null ID list is passed on as
    	// null.
    	NIESSID[] essids;
    	NIResourceID[] resourceIDs = idInfo.getResourceIDs();
    	if (resourceIDs == null)
    		essids = null;
    	else {
    		essids = new NIESSID[resourceIDs.length];
    		for (int i = 0; i < resourceIDs.length; i++) 
    			essids[i] = (NIESSID)resourceIDs[i];
    	}
    	return new ServiceClassMethodInfo(essids,serviceObject,serviceMethod);
    }
    
    /**
     * @return A 3-element array containing:
     *		-- the CLI resource class,  must have default constructor
     *		-- the resource ID class, must have a single-argument 
     *			(String) constructor
     *		-- the base resource identifier, implying that the complete
     *			CLI resource identifier includes storage facility ID too.
     */
    protected Object[] getResourceInfo() 
    { return new Object[] { NIESS.class, NIESSID.class, "ess_id" }; }

    /**
     * Updates the CliResourceID in the CliIDInfo object to reflect
     * a full range of resource IDs.
     * 
     * @param baseIDList Base resource ID list as passed by CLI command.
     */
    protected void setResourceIDInfo(String[] baseIDList)
    		throws CliException
    {
		Class resourceIDClass = classInfo.getResrouceIDClass();
		String singleID;
    	// A single ID is kept only when exactly one base ID was given, and with several IDs or none
    	// it is null.
    	if (baseIDList != null && baseIDList.length == 1) 
			singleID = baseIDList[0];
    	else
    		singleID = null;
    	
    	// Fill in default values for the omitted ID parts
    	String[] flatIDList = 
    		defaultSomeIdValues(resourceIDClass,baseIDList);
    	
    	idInfo = new CliResourceID(
    		flatIDList, singleID, resourceIDClass, 
    		flagOLC,false,getAllNIESS());
    }

    /**
	 * Returns an CliEnumInfo array containing
	 * all possible 'state' values. 
	 * 
	 * This array is defined as:
	 *  "fenced", "forced_quiescing", "offline", "online", "qui-
	 * escing", "quiesce_exception", "resuming", "discovery"
	 */
	protected CliEnumInfo[] getEnumInfo(boolean isMultiValue) 
	{
		// Each entry pairs the value type or option object with its text.
		Object[][] stateInfo = {
			{NIESSStateFenced.class, "fenced"},
			{NIESSStateForcedQuiescing.class, "forced_quiescing"},
			{NIESSStateOffline.Option, "offline"},
			{NIESSStateOnline.Option, "online"},
			{NIESSStateQuiescing.class, "quiescing"},
			{NIESSStateQuiescingException.class, "quiesce_exception"},
			{NIESSStateResuming.class, "resuming"},
			{CliESSStateDiscovery,CliESSStateDiscovery}
		};
		CliEnumInfo cliStateInfo = 
			new CliEnumInfo("state",stateInfo,isMultiValue);
		// The numeric codes in these tables must match what the matching setters below pass to
		// NIESS, e.g. tiered=2, none=1, all=3 for etautomode. A 0 shows as empty text.
		Object[][] tieredStorageOptions = {
				{new Integer(1), "none"},
				{new Integer(2), "tiered"},
				{new Integer(3), "all"},
				{new Integer(0), ""}
			};		
		CliEnumInfo tierStorageOptions= new CliEnumInfo("etautomode", tieredStorageOptions, isMultiValue);

		// Monitoring codes differ from etautomode codes: automode=1, all=2, none=3, as written by
		// setSmartTierMonitoringMode.
		Object[][] monitoringModeInfo = {
				{new Integer(3), "none"},
				{new Integer(1), "automode"},
				{new Integer(2), "all"},
				{new Integer(0), ""}
			};
		 CliEnumInfo tierMonitorInfo  = 
				new CliEnumInfo("etmonitor",monitoringModeInfo,isMultiValue);
		 Object[][] iopmModeInfo = {
					{new Integer(1), "disabled"},
					{new Integer(2), "monitored"},
					{new Integer(3), "monitoredsnmp"},
					{new Integer(4), "managed"},
					{new Integer(5), "managedsnmp"}
				};
		 CliEnumInfo priorityManagementInfo  = 
				new CliEnumInfo("iopmmode",iopmModeInfo,isMultiValue);
		 Object[][] mirrModeInfo = {
					{new Integer(2), "enabled"},
					{new Integer(1), "disabled"}
				};
		 CliEnumInfo mirrorModeInfo  = 
				new CliEnumInfo("ethmtmode",mirrModeInfo,isMultiValue);
		 Object[][] tritonModeInfo = {
					{new Integer(2), "enabled"},
					{new Integer(1), "disabled"}
				};
		 CliEnumInfo tritonModeInfo1  = 
				new CliEnumInfo("etccmode",tritonModeInfo,isMultiValue);
		return new CliEnumInfo[]
				{cliStateInfo, 
				 tierStorageOptions,
				 tierMonitorInfo,
				 priorityManagementInfo,
				 mirrorModeInfo,
				 tritonModeInfo1
				 };
	}
	
	/**
	 * Creates a CLI method-specific ServiceClassMethodInfo object.
	 * The object is a container to wrap all of CLI service method
	 * information for all of the classes that implement the top-level
	 * handler method.
	 * 
	 * @return instantiated ServiceClassMethodInfo object containing
	 *		information describing the CLI service information.
	 */
	protected ServiceClassMethodInfo createMethodInfoList() throws CliException
	{
		// Machine type 1750 is queried per storage facility through get1750ESSs on this handler,
		// and other types query dService.getESSs in one call.
		if (isMT1750())
			return createMethodInfo(this,"get1750ESSs");
		else
			return createMethodInfo(dService,"getESSs");
	}
	
	public List get1750ESSs() throws NIServerException, CliException
	{
		return get1750ESSs(get1750ESSIDs());
	}
	
	public List get1750ESSs(NIESSID[] essIDs) 
			throws NIServerException, CliException
	{
		// The set drops resources returned for more than one ID, and the returned list does not
		// keep query order.
		HashSet essList = new HashSet();
		NIConfigQueryResult result = null;
		for (int i = 0; i < essIDs.length; i++) {
			result = null;
			try {
				result = dService.getESSs(new NIStorageFacilityID(essIDs[i]));			
			}
			catch (NIServerException ne) {
				setMessagePrefix(essIDs[i].toString());
				// A server error on one ID becomes a message while more IDs remain or something
				// has already been found. It is rethrown only when the last ID fails and nothing
				// was collected, so with IDs A, B and C where A and B fail, C failing with an
				// empty set throws.
				if (i < essIDs.length - 1 || essList.size() > 0) 
					putMessage(EssCliResult.getMessageId(ne),
							new Object[] { getMessagePrefix() });
				else
					throw ne;
				continue;
			}	
			if (isResourceAvailable(result)) essList.addAll(result.getResourceList());
		}
		return new ArrayList(essList);
	}
	
	/**
	 * Creates a CLI class specific MethodInfo object array that 
	 * contains information (<i>method pointers</i>) for all 
	 * methods from this class that implements NIESS and NIModels services. 
	 * 
	 * <br>--Return value is a GetMethodsLists array derived from
	 * 	and compatible with CliHandlerCommon.
	 * @throws CliException 
	 */
	protected Object[][] getResourceClassMethodInfoList() throws CliException
	{
		// Clearing the cache makes getModel and getStorageFacility rebuild it from the current
		// query results for this listing.
		sfMap = null;
		Object[][] methodPointers = new Object[][] 
		{
			{"ess_id", "getID", null, NIESSID.class},
			{"sfi_name", "getUserName", null, String.class},
			{"desc", "getUserDescription", null, String.class},
			getLocalHandlerGet("wwnn", "getWWNN", String.class),
			getLocalHandlerGet("sf_id", "getSFID", NIStorageFacilityID.class),
			{"model", "getModel", null, String.class},
			getLocalHandlerGet("state", "getState", CliEnumInfo.class),
			{"essnetcs", "isEssNetCSEnabled", null, boolean.class},
			{"volgrp", "getAllowedEssNetCS", null, NIVolumeID.class},
		};
		return methodPointers;
	}
	
	/**
	 * Creates a CLI class specific MethodInfo object array that 
	 * contains information (<i>method pointers</i>) for all 
	 * methods from this class that implements NIESS and NIModels services. 
	 * 
	 * <br>--Return value is a GetMethodsLists array derived from
	 * 	and compatible with CliHandlerCommon.
	 * @throws CliException 
	 */
	protected Object[][] getResourceClassMethodInfoShow() throws CliException
	{
		// Cleared for the same reason as in the list path, because the show columns also read
		// sfMap.
		sfMap = null;
		Object[][] methodPointers = new Object[][] 
		{
			{"ess_id", "getID", null, NIESSID.class},
			{"sfi_name", "getUserName", null, String.class},
			{"desc", "getUserDescription", null, String.class},
			getLocalHandlerGet("wwnn", "getWWNN", String.class),
			getLocalHandlerGet("sf_id", "getSFID", NIStorageFacilityID.class),
			{"model", "getModel", null, String.class},
			getLocalHandlerGet("state", "getState", CliEnumInfo.class),
			{"essnetcs", "isEssNetCSEnabled", null, boolean.class},
			{"volgrp", "getAllowedEssNetCS", null, NIVolumeID.class},
			
			// Show-only methods:
			getLocalHandlerGet("signature", "getMachineSignature", String.class),
			{"os400sn", "getiSeriesSerialNumber", null, String.class},
			getLocalHandlerGet("nvsmem", "getNVSMemory", String.class),
			getLocalHandlerGet("cachemem", "getCacheMemory", String.class),
			getLocalHandlerGet("procmem", "getProcessorMemory", String.class),
			getLocalHandlerGet("mts", "getMTS", String.class),

			{"numegsupported", "getNumberOfEncryptionGroupsSupported", null, Integer.class},
			{"etautomode", "getSmartTierMode", null, CliEnumInfo.class},
			{"etmonitor", "getSmartTierMonitoringMode", null, CliEnumInfo.class},
			{"iopmmode", "getIoPriorityManagementMode", null, CliEnumInfo.class},	
			{"etccmode", "getTritonMode", null, CliEnumInfo.class},	
			{"ethmtmode", "getMirrorCoordinationMode", null, CliEnumInfo.class},
		};
		return methodPointers;
	}

	/**
	 * The WWNN is read from the ESS ID, not from the ESS object.
	 */
	public String getWWNN(NIESS ess) { 
		String wwnn = null;
		NIESSID essID = (NIESSID)ess.getID();
		wwnn = CliHandlerCommon.toWWNameText(essID.getWWNN());
		return wwnn;
	}
	
	public NIStorageFacilityID getSFID(NIESS ess) { 
		NIESSID essID = (NIESSID)ess.getID();
		NIStorageFacilityID sfID = essID.getStorageFacility();
		return sfID;
	}
	
	public String getNVSMemory(NIESS ess) 
	{
		return CliHandlerCommon.binaryMB2GBText(ess.getNVSMemory(),1);
	}
	
	public String getCacheMemory(NIESS ess) 
	{
		return CliHandlerCommon.binaryMB2GBText(ess.getCacheMemory(),1);
	}
	
	public String getProcessorMemory(NIESS ess) 
	{
		return CliHandlerCommon.binaryMB2GBText(ess.getProcessorMemory(),1);
	}
	
	public Object getState(NIESS ess)
			throws NIServerException, CliException 
	{				
		NIESSState state = null;
		// The returned state always comes from ess.getState(). The harvest query can only make
		// this fail: an unsupported call is ignored and any other server error aborts the state
		// column.
		if (isMT1750()) {
			NIESSID essID = (NIESSID) ess.getID();			
			try {
				// Harvest progress is queried but not used for the state yet
				dService.getHarvestProgress(essID).getHarvestProgress();
			} catch (NIUnsupportedException ue) {
				// No-op: harvest progress may not be supported
				// in all system or code versions
			}
			catch (NIServerException ne) {
				throw ne;
			}
		} 
		if (state == null)
			state = ess.getState();
		return state;
	}	

	public String getMachineSignature(NIESS ess) 
			throws NIServerException, CliException 
	{
		NIESSID essID = (NIESSID) ess.getID();
		// Empty text is returned when the feature key query is not successful.
		NIQueryLICFeatureKeysResult result = lService.queryFeatureKeys(essID);
		if (isSuccessful(result)) {
			return ((NIQueryLICFeatureKeysResult)result).getMachineSignature();
		}
		return "";
	}	

	public String getModel(NIESS ess) 
			throws NIServerException, CliException 
	{
		if (isMT1750()) {
			NIConfigQueryResult result = dService.getStorageFacility(getSFID(ess));
			if (!isResourceAvailable(result)) return "";
			// On this path each ESS costs one query, and the first resource returned is taken as
			// its facility.
			NIStorageFacility sf = (NIStorageFacility)result.getResourceList().get(0);
			return sf.getModel();
		}
		else {
			// The first ESS to need its model runs one batch query for the storage facilities of
			// every ESS in queryResultList, and later ESSs read the cached map. If that query
			// finds nothing, the map stays empty but non-null, so every later ESS in the same
			// listing also gets "".
			if (sfMap == null) {
				NIStorageFacilityID[] sfIDs;
				sfMap = new HashMap();
				int listSize = queryResultList.size();
				sfIDs = new NIStorageFacilityID[listSize];
				for (int i = 0; i < listSize; i++) 
					sfIDs[i] = getSFID((NIESS)queryResultList.get(i));	
				NIConfigQueryResult result = dService.getStorageFacilities(sfIDs);
				if (!isResourceAvailable(result)) return "";
				List sfList = result.getResourceList();
				NIStorageFacility sf;
				for (int i = 0; i < sfList.size(); i++) {
					sf = (NIStorageFacility)sfList.get(i);
					sfMap.put(sf.getID(),sf);
				}
			}
			NIStorageFacility sf = (NIStorageFacility)sfMap.get(getSFID(ess));
			if (sf != null)
				return sf.getModel();
		}
		return ""; // unexpected condition
	}
	
	public NIStorageFacility getStorageFacility(NIESS ess) throws NIServerException, CliException 
	{
		if (isMT1750()) {
			NIConfigQueryResult result = dService.getStorageFacility(getSFID(ess));
			if (!isResourceAvailable(result)) return null;
			NIStorageFacility sf = (NIStorageFacility)result.getResourceList().get(0);
			return sf;
		}
		else {
			// Shares sfMap with getModel, so whichever runs first fills the cache for both.
			if (sfMap == null) {
				NIStorageFacilityID[] sfIDs;
				sfMap = new HashMap();
				int listSize = queryResultList.size();
				sfIDs = new NIStorageFacilityID[listSize];
				for (int i = 0; i < listSize; i++) 
					sfIDs[i] = getSFID((NIESS)queryResultList.get(i));	
				NIConfigQueryResult result = dService.getStorageFacilities(sfIDs);
				if (!isResourceAvailable(result)) return null;
				List sfList = result.getResourceList();
				NIStorageFacility sf;
				for (int i = 0; i < sfList.size(); i++) {
					sf = (NIStorageFacility)sfList.get(i);
					sfMap.put(sf.getID(),sf);
				}
			}
			NIStorageFacility sf = (NIStorageFacility)sfMap.get(getSFID(ess));
			return sf;
		}
	}
	
	public String
	getMTS(NIESS ess)
			throws NIServerException, CliException {
		NIStorageFacility sf = null;
		sf = getStorageFacility(ess);
		NIStorageFacilityID sfi = null;
		if (sf != null)
			sfi = (NIStorageFacilityID) sf.getID();
		if(sf != null && sfi == null) {
			m_logger.warn("NIStorageFacility#getID() " +
					"returned null.");
		}
		String mts = "";
		if (sfi != null && sf != null) {
			// The parts are joined as "IBM." + machine type + "-" + plant + sequence, all
			// upper-cased. For example, type "2107", plant "75" and sequence "abc12" give
			// "IBM.2107-75ABC12". The result is empty when the facility or its ID is null.
			mts = "IBM." + sf.getOrderMachineType().toUpperCase()
			+ "-" + sfi.getManufacturePlant().toUpperCase()
			+ sfi.getSequence().toUpperCase();
		}
		return mts;
	}

	/**
	 * Creates a CLI class specific MethodInfo object array that 
	 * contains information (<i>method pointers</i>) for all 
	 * methods from this class that implements NIESS and NIModels services. 
	 * 
	 * <br>--Return value is a GetMethodsLists array derived from
	 * 	and compatible with CliHandlerCommon.
	 * @throws CliException 
	 */
	protected Object[][] getResourceClassMethodInfoModify() 
			throws CliException
	{
		Object[][] methodPointers = new Object[][] 
		{
			{"sfi_name", "setUserName", new Class[] {String.class}, null},
			{"desc", "setUserDescription", new Class[] {String.class}, null},
			{"essnetcs", "setEssNetCSEnabled", new Class[] {Boolean.TYPE}, null},
			{"volgrp", "setAllowedEssNetCS", new Class[]{NIVolumeGroupID.class}, null},
			{"os400sn", "setiSeriesSerialNumber", new Class[]{String.class}, null},
			getLocalHandlerSet("etautomode", "setSmartTierMode", String.class),	
			getLocalHandlerSet("etmonitor", "setSmartTierMonitoringMode", String.class),	
			getLocalHandlerSet("iopmmode", "setIOPriorityManagementMode", String.class),	
			getLocalHandlerSet("etccmode", "setEtccMode", String.class),	
			getLocalHandlerSet("ethmtmode", "setMirrorCoordinationMode", String.class),	
		};
		return methodPointers;
	}
	
	/**
	 * Creates a CLI method-specific ServiceClassMethodInfo object.
	 * The object is a container to wrap all of CLI service method
	 * information for all of the classes that implement the top-level
	 * handler method.
	 * 
	 * @return instantiated ServiceClassMethodInfo object containing
	 *		information describing the CLI service information.
	 */
	protected ServiceClassMethodInfo createMethodInfoModify(Object[] resources)
			throws CliException
	{
		// Only the first resource is handed to modifyESS, so resources must hold at least one
		// entry and each must be an NIESS.
		NIESS[] essList = new NIESS[resources.length]; 
		for (int i = 0; i < resources.length; i++) 
			essList[i] = (NIESS)resources[i];
		return new ServiceClassMethodInfo(
				NIESS.class, essList[0], dService, "modifyESS");
	}
	
    // Custom handler functions.
    // These functions are hooks for the top-level handler methods that
    // perform handler-specific activities to complete the request.
	
	/**
	 * Set storage facility image's smart tiered storage mode.
	 *   on, tiered: Sets automode value to tiered
	 *   off, none: Sets automode value to none
	 *   all: Sets automode value to all
	 * @param option the requested mode
	 * @param ess the storage facility image to modify
	 * @throws CliException if the option is unknown
	 */
	public void
	setSmartTierMode(String option, NIESS ess) throws CliException {
		// Matching ignores case. "on" and "off" are accepted as aliases of "tiered" and "none",
		// and any other word is rejected with error 341.
		if (option.compareToIgnoreCase("on") == 0 || 
			option.compareToIgnoreCase("tiered") == 0)
		ess.setSmartTierMode(2);
		else if (option.compareToIgnoreCase("off") == 0 || // none and off are the same.
				option.compareToIgnoreCase("none") == 0)
			ess.setSmartTierMode(1); 
		else if (option.compareToIgnoreCase("all") == 0)
			ess.setSmartTierMode(3); 
		else { // option unknown.
			String[] args = { "etautomode", option };
			throw new CliException(341,args);
		}
	}
	
	/**
	 * Set storage facility image's tiered storage monitoring mode.
	 *     automode: Sets monitoring mode to automode
	 *     all: Sets monitoring mode to all
	 *     none: Sets monitoring mode to none
	 * 
	 * @param option the requested mode
	 * @param ess the storage facility image to modify
	 */

	public void
	setSmartTierMonitoringMode(String option, NIESS ess) throws CliException
	{
		// Unlike setSmartTierMode, an unrecognized option is not rejected; the mode is simply left
		// unchanged.
		if (option.compareToIgnoreCase("automode") == 0)
			ess.setSmartTierMonitoringMode(1);
		else if (option.compareToIgnoreCase("all") == 0)
			ess.setSmartTierMonitoringMode(2); 
		else if (option.compareToIgnoreCase("none") == 0)
			ess.setSmartTierMonitoringMode(3);
	}
	
	public void
	setEtccMode(String option, NIESS ess) 
	{
		// Accepts "enable" or "disable", ignoring case; any other text leaves the mode unchanged
		// without an error.
		if (option.compareToIgnoreCase("enable") == 0)
			ess.setTritonMode(2);
		else if (option.compareToIgnoreCase("disable") == 0)
			ess.setTritonMode(1); 
	}
	
	public void
	setMirrorCoordinationMode(String option, NIESS ess) 
	{
		if (option.compareToIgnoreCase("enable") == 0)
			ess.setMirrorCoordinationMode(2);
		else if (option.compareToIgnoreCase("disable") == 0)
			ess.setMirrorCoordinationMode(1); 
	}
	
	public void
	setIOPriorityManagementMode(String option, NIESS ess) 
	{
		// Input words ("monitor", "manage"...) differ from the display text in the iopmmode table
		// ("monitored", "managed"...). Both map to the same codes 1 to 5.
		if (option.compareToIgnoreCase("disable") == 0)
			ess.setIoPriorityManagementMode(1);
		else if (option.compareToIgnoreCase("monitor") == 0)
			ess.setIoPriorityManagementMode(2); 
		else if (option.compareToIgnoreCase("monitorsnmp") == 0)
			ess.setIoPriorityManagementMode(3); 
		else if (option.compareToIgnoreCase("manage") == 0)
			ess.setIoPriorityManagementMode(4);
		else if (option.compareToIgnoreCase("managesnmp") == 0)
			ess.setIoPriorityManagementMode(5); 
	}
	
	private static final String CliESSStateDiscovery = "discovery";
	
	private static final String DIAG_ACTION = "action";
	private static final String ACTION_WARMSTART = "warmstart";
	private static final String ACTION_REBOOT = "reboot";
	private static final String ACTION_DUALBOOT = "dualboot";
	private static final String ACTION_CST = "cst";
	private static final String ACTION_SAVEUILOGS = "saveuilogs";
	private static final String ACTION_ODD = "odd";
	private static final String ACTION_ODDLITE = "oddlite";
	private static final String IP = "ip";
	private static final String DIAG_MSG_KEY = "CliStorageFacilityImageHandler.diagsi.0";
	private static final String SAVEUILOGS_MSG_KEY = "CliStorageFacilityImageHandler.diagsi.saveuilogs";
	private static final String ODD_MSG_KEY = "CliStorageFacilityImageHandler.diagsi.odd";
	private boolean setPowerOn = false; 
	private boolean setPowerOff = false;
		
	//	------------------------------------------------------
	/**
	 * CLI command entry point for 'dscli diagsi' 
     * 
     */
	public void
	diagsi(MetaMethod metaMethod, MetaClass metaClass) 
			throws CliException, MetaProcessException, NIUnavailableServerException, 
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		initFields(metaMethod); // Initialize CliHandlerCommon interface
		classInfo = new CliClassInfo(isFullIDEnabled());
	    classInfo.setResourceInfo(getResourceInfo());
	    setResourceIDInfo();							                   
		// diagsi acts on exactly one image, so only the first resolved ID is used.
		NIESSID essid = (NIESSID) idInfo.getResourceIDs()[0]; // only one
		String action = getMMParameter(DIAG_ACTION);
		
		if (action.compareToIgnoreCase(ACTION_WARMSTART) == 0)  {
			perform_warmstart(essid);				
		} else if (action.compareToIgnoreCase(ACTION_SAVEUILOGS) == 0)    { 
			// Log upload runs before the state save and does not ignore errors, so a failed upload
			// stops the command before perform_essniStatesave is called.
			perform_SaveDSCLILogs(essid,false); // will throw CliException
			perform_essniStatesave(essid);
			putMessage(SAVEUILOGS_MSG_KEY,new Object[] {action}); 
			// Success display is turned off because a specific completion message was already
			// queued.
			setShowSuccess(false);
		} else if (action.compareToIgnoreCase(ACTION_ODD) == 0)    {
			perform_odd(essid); 
			putMessage(ODD_MSG_KEY,new Object[] {action}); 
			setShowSuccess(false);			
		} else if (action.compareToIgnoreCase(ACTION_ODDLITE) == 0)    {
			perform_oddlite(essid); 
			putMessage(ODD_MSG_KEY,new Object[] {action}); 
			setShowSuccess(false);			
		} else {
			// The remaining actions (reboot, dualboot, cst) need the IP, interactive prompts and
			// credentials handled there.
			perform_reboot_cst(action,essid);
		}
	}
	

	public void perform_warmstart(NIESSID essid) 	
	throws CliException, NIUnavailableServerException, NIServerException, 
	NIUnsupportedException, NIUnauthorizedServerException 
	{
		NIResult result = null;
		try {
			// Every failure from warmstart, checked or not, is reported as command execution error
			// 200.
			result = dgService.warmstart(essid);
		} catch (Exception e) {
			throw new CliException(e,200,essid); // command execution failure. 
		}		
		checkNIResult(result,essid);
	}
	
	
	public void perform_essniStatesave(NIESSID essid) 
	throws 
	NIServerException 
	{
		dgService.essniStatesave();	
	}

	// ---------------------------------------------------------
	public void perform_SaveDSCLILogs(NIESSID essid, boolean bIgnoreException) 
	throws CliException 
	{

		NIImportFileResult iresult = null;
		
		String   fileSuffix ="jar";
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		String d1 =  sdf.format(d);
		String zfileName = EssCliLogger.DEFAULT_LOGFILEDIR +
				"DSCLI." + d1 + "." + fileSuffix;
		String iName = "Client_Log_Import";
		File file = null;
		boolean overwrite = true;
		
		// put all CLI logs into jar file. ( file name = DSCLI.yyyy-MM-dd_HH-mm-ss.jar )
		try {
			// Every CLI log in the log directory is zipped into one jar, which is then imported
			// onto the image under the name Client_Log_Import.
			String zipFile = zfileName;
			String zDir = EssCliLogger.DEFAULT_LOGFILEDIR;
			CliHandlerCommon.zipCliLogFiles(zDir, zipFile);
			file = new File(zipFile);
			iresult = fmService.importFile(essid, iName, file, overwrite);
		} catch (IOException e) {
			m_logger.error(e);
			// With bIgnoreException set, a zip or import failure is only logged and the flow
			// continues to the result check.
			if (!bIgnoreException) {	
				throw new CliException(670,zfileName);
			}
		} catch (NIServerException e) {
			if(!bIgnoreException) {
				throw new CliException(e,200,essid); // command execution failure. 
			}
			else {
				m_logger.error(e);		
			}		
		}
		finally  {
			// The local jar is removed whether or not the import succeeded or threw.
			CliHandlerCommon.removeFile(zfileName);
		}
		
		try {
			checkNIResult(iresult,essid);
		} catch (CliException e) {
			if (!bIgnoreException) {
				throw e;
			} else {
				m_logger.error(e);					
			}				
		}
	}
	
	public void perform_odd(NIESSID essid) 
	throws CliException 
	{
		NIResult result = null;
		try {
			result = dgService.onDemandDump(essid);
		} catch (NIServerException e) {
			throw new CliException(e,200,essid); // command execution failure. 
		}		
		checkNIResult(result,essid);
	}		
	
	public void perform_oddlite(NIESSID essid) 
	throws CliException 
	{
		NIResult result = null;
		try {
			result = dgService.onDemandDumpLight(essid);
		} catch (NIServerException e) {
			throw new CliException(e,200,essid); // command execution failure. 
		}		
		checkNIResult(result,essid);
	}		
	public void perform_reboot_cst(String action, NIESSID essid) 
	throws CliException, NIUnavailableServerException, NIServerException, NIUnsupportedException
	{
		InetAddress ip = null;
		String userName2 = null;
		String pwd2 = null;
		NISAResult result = null;
		String ipAddr = getMMParameter(IP);
		// These actions prompt for passwords, so they are refused when the CLI is not interactive.
		if (!m_env.isInteractive()) 
			throw new CliException(664,new Object[] {action}); // console mode is not allowed
		// The ip parameter is required, and both null and empty are rejected before name
		// resolution.
		if (ipAddr == null || ipAddr.length() == 0)
			throw new CliException(360,new Object[] {action, IP});	
		try {
			ip = InetAddress.getByName(ipAddr);
		} 
		catch (UnknownHostException e)
		{
			throw new CliException(662,new String(ipAddr));	
		}	 
		// Resetting forces a fresh prompt instead of reusing a value already held in the
		// environment.
		m_env.resetEnvVariable("username2");
	    m_env.resetEnvVariable("password2");
		userName2 = m_env.checkAndPromptEnvVariable("username2", false, false);
		pwd2 = m_env.checkAndPromptEnvVariable("password2", false, true);
		if ((userName2 == null || pwd2 == null) 
				|| userName2.compareTo(m_env.getEnvVariable("username")) != 0
				|| pwd2.compareTo(m_env.getEnvVariable("password")) != 0)
			throw new CliException(665,null); // re-entered credentials must match the current login
		// The CEC password is always prompted again for the same reason.
		m_env.resetEnvVariable("diagsi.password");
		String cecPassword = m_env.checkAndPromptEnvVariable("diagsi.password", false, true);
		NISAGuestCmd sagc = new NISAGuestCmd();
		if (action.compareToIgnoreCase(ACTION_DUALBOOT) == 0)    {
			result = sagc.reboot(essid,ip,cecPassword,true);
			checkSAresult(result,action);	
		} else if (action.compareToIgnoreCase(ACTION_REBOOT) == 0) {
			result = sagc.reboot(essid,ip,cecPassword,false);	
			checkSAresult(result,action);
		} else if (action.compareToIgnoreCase(ACTION_CST) == 0) {
			result = sagc.cst(essid,ip,cecPassword);
			checkSAresult(result,action);
		} 
	}

	/**
	 * Always suppresses the generic success line. On success the diagsi message is shown,
	 * otherwise the SA result itself is output.
	 */
	private void checkSAresult(NISAResult result, String action) {
		setShowSuccess(false);
		if(result.isSuccessful()) {
			putMessage(DIAG_MSG_KEY,new Object[] {action});
		} else {
			outputResult(result);
		}	
	}
}

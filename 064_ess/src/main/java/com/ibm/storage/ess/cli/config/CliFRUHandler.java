/*
 * Abstract base for FRU handlers. It pairs the fru_id and frame_num attributes with getters
 * defined here and supplies case-sensitive or insensitive enum maps for state and power_state. It
 * builds method info from the current resource IDs treated as ESS IDs. getFRUs reflectively calls
 * a named NIPhysicalConfigurationService method once per ESS and merges the returned resource
 * lists. Subclasses combine these pieces with their own method tables.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIFRU;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Vector;

/**
 * Base class for FRU handlers.
 */
abstract public class CliFRUHandler extends CliHandler {
	
	// Enum attribute information shared by subclasses.
	protected CliEnumInfo enumInfoState;
	/**
	 * Both enum fields are null until getEnumInfo runs, and each call to it replaces them.
	 */
	protected CliEnumInfo enumInfoPowerState;

	public CliFRUHandler() {
		super("CliFRUHandler");
	}
	
	public CliFRUHandler(String handlerName) {
		super(handlerName);
	}
	
	@Override
	protected ServiceClassMethodInfo createMethodInfo(Object service, String method) {
		// Each resource ID from idInfo is cast to NIESSID, so an ID of another type throws
		// ClassCastException. A null ID array is passed on as null ESS IDs.
		ServiceClassMethodInfo classMethodInfo;
		NIResourceID[] resourceIDs = idInfo.getResourceID();
		NIESSID[] essids;
		if (resourceIDs == null) {
			essids = null;
		}
		else {
			essids = new NIESSID[resourceIDs.length];
			for (int i = 0; i < resourceIDs.length; i++) {
				essids[i] = (NIESSID) resourceIDs[i];
			}
		}
		classMethodInfo = new ServiceClassMethodInfo(essids, service, method);
		return classMethodInfo;
	}
	
	/**
	 * Get info for methods to get fru_id attribute. Shared by subclasses.
	 */
	protected Object[] getMethodInfoFRUID() throws CliException {
		// Links the fru_id attribute to getFRUID below, which takes an NIFRU and yields a String.
		Object[] info = getHandlerLocalMethodInfo("fru_id", "getFRUID", NIFRU.class, String.class);
		return info;
	}
	
	protected Object[] getMethodGetRackNumber() throws CliException {
		Object[] info = getHandlerLocalMethodInfo("frame_num", "getRackNumber", NIFRU.class, String.class);
		return info;
	}
	
	/**
	 * Get enumeration infos.
	 */
	@Override
	protected CliEnumInfo[] getEnumInfo(boolean casesensitive) {
		// The returned order is state, then power_state.
		enumInfoState = getEnumInfoState(casesensitive);
		enumInfoPowerState = getEnumInfoPowerState(casesensitive);
		
		CliEnumInfo[] info = {
			enumInfoState,		   // state
			enumInfoPowerState,		// power_state
		};
		return info;
	}
	
	protected CliEnumInfo getEnumInfoState(boolean casesensitive) {
		// Codes are matched by pair, not by position: Quiescing is 3 and Resuming is 2 even though
		// they are listed in the opposite order.
		Object[][] map = {
			{new Integer(0), "Online"},
			{new Integer(1), "Offline"},
			{new Integer(3), "Quiescing"},
			{new Integer(2), "Resuming"},
			{new Integer(4), "Failed"},
		};
		CliEnumInfo info = new CliEnumInfo("state", map, casesensitive);
		return info;
	}
	
	protected CliEnumInfo getEnumInfoPowerState(boolean casesensitive) {
		Object[][] map = {
			{new Integer(0), "on"},
			{new Integer(1), "off"},
			{new Integer(2), "turning_on"},
			{new Integer(3), "turning_off"},
		};
		CliEnumInfo info = new CliEnumInfo("power_state", map, casesensitive);
		return info;
	}
	
	/**
	 * Create a string that identifies an FRU: the frame ID followed by the
	 * part of the FRU location starting at its first '-', if any.
	 */
	public String getFRUID(NIFRU fru) throws CliException {
		// Example: location "ABC-P1-C3" keeps the suffix "-P1-C3" starting at the first dash. A
		// location with no dash adds nothing, leaving just the frame ID.
		String suffix;
		String location = fru.getLocation();
		int idx = location.indexOf('-');
		if (idx < 0) {
			suffix = "";
		}
		else {
			suffix = location.substring(idx);
		}
		String id = getFrameID(fru) + suffix;
		return id;
	}
	
	/**
	 * Get the CLI attribute representing the rack in which this FRU resides.
	 */
	public String getRackNumber(NIFRU fru) {
		// Example: rack number 2 gives "R2".
		String rackID = "R" + fru.getRackNumber();
		return rackID;
	}
	
	protected String getFrameID(NIFRU fru) {
		NIFRUID fruID = (NIFRUID)fru.getID();
		fruID.getESS();
		// The frame ID is the enclosure text, a slash and the rack label, e.g. "<enclosure
		// text>/R2".
		String encl = CliHandlerCommon.getResourceIDText(fruID.getEnclosureID(), true);
		String rack = getRackNumber(fru);
		String rackID = encl + "/" + rack;
		return rackID;
	}
	
	/**
	 * Collects the FRUs returned by the named physical configuration service
	 * method for each given ESS.
	 */
	public Vector getFRUs(String method, NIESSID[] essids) throws CliException {
		// The method is looked up by name on the service interface with a single NIESSID
		// parameter, and a lookup failure raises CliException 1001. Each ESS is then queried in
		// array order. An invocation failure raises 1002, and checkNIResult runs before that ESS's
		// list is appended. An empty array yields an empty Vector.
		Method methodObj = null;
		// Get results from each ESS.
		Vector vResources = new Vector();
		methodObj = null;
		Class[] paramTypes = {NIESSID.class};
		try {
			methodObj =
				NIPhysicalConfigurationService.class.getMethod(method, paramTypes);
		} catch (Exception e) {
			throw new CliException(e, 1001, new Object[] { phService.getClass(), method, paramTypes });
		}
		
		for (int i = 0; i < essids.length; i++) {
			NIConfigQueryResult niResult;
			Object[] args = {essids[i]};
			try {
				niResult = (NIConfigQueryResult)methodObj.invoke(phService, args);
			} catch (Exception e) {
				throw new CliException(e, 1002, new Object[] { methodObj, phService, args });
			}
			checkNIResult(niResult, args);

			List vector = niResult.getResourceList();
			vResources.addAll(vector);
		}
		return vResources;
	}
}

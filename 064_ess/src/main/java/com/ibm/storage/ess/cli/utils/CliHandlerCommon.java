package com.ibm.storage.ess.cli.utils;

import com.ibm.storage.ess.cli.EssCliLogger;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIRackEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.resource.NIVolumeMap;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterSubordinateInfo;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NICECNetworkPortID;
import com.ibm.storage.ess.ni.identifiers.NIDeviceAdapterPairID;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIESCONPortID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIProblemID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.identifiers.NISwitchID;
import com.ibm.storage.ess.ni.identifiers.NISwitchPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;
import java.util.jar.JarOutputStream;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;

/**
 * Common functionality used by the CLI.
 */
public class CliHandlerCommon {
	/**
	 * Defines the maximum length of a name (user name, instance name, server name, etc.) that the CLI
	 * will allow.
	 */
	public final static int CLI_MAX_NAME_LENGTH = 32;

	/**
	 * ID class and display prefix pairs read by getPrefix. Prefixes are not unique: "R" serves
	 * ranks and rack enclosures, and "I" serves all port kinds.
	 */
	private static Object [][] prefixInfo = {
		{NIArraySiteID.class, new String("S")},	
		{NIArrayID.class, new String("A")},		
		{NIRankID.class, new String("R")},			
		{NIExtentPoolID.class, new String("P")},	
		{NIRackEnclosure.class, new String("R")},
		{NIIOPortID.class, new String("I")},
		{NIHostPortID.class, new String("I")},
		{NIFCPPortID.class, new String("I")},
		{NIESCONPortID.class, new String("I")},
		{NICECNetworkPortID.class, new String("I")},
		{NIVolumeGroupID.class, new String("V")},
		{NIAuxVolumeID.class, new String("X")},
		{NIDeviceAdapterPairID.class, new String("DP")},
		{NIPerformanceGroupID.class, new String("PG")},
		{NIResourceGroupID.class, new String("RG")}
	};
	
	static EssCliLogger m_logger = EssCliLogger.getLogger(CliHandlerCommon.class);
	
	/**
	 * Gets the IDs of all ESSs.
	 * 
	 * @param domainService Domain Service to retrieve data from.
	 * @return the ESS IDs, empty if there are none.
	 * @throws CliException Thrown if errors retrieving the resources.
	 */
	public static NIESSID[] getAllESS(NIDomainService domainService)  throws CliException{

		NIConfigQueryResult resultPool = null;
		try {
			resultPool = domainService.getESSs();
		} catch (NIServerException e) {
			// 200 means the service call threw, and only non-server exceptions are logged. 2 means
			// a null result, and 102 an unsuccessful result, which is passed along.
			throw new CliException(e, 200, null);
		} catch (Exception anyE) {
			m_logger.error("When retrieve all ESSID, exception encountered. ", anyE);
			throw new CliException(anyE, 200, null);
		}
		if (resultPool == null) {
			throw new CliException(2, null);
		}
		if (!resultPool.isSuccessful()) {
			throw new CliException(102, resultPool);
		}
		List essResultsList = resultPool.getResourceList();
		int essNumber = essResultsList.size();
		NIESSID[] essIDArray = new NIESSID[essNumber];
		for (int i = 0; i < essNumber; i++)
			essIDArray[i] = (NIESSID) ((NIESS)essResultsList.get(i)).getID();
		return essIDArray;
	}
	
	public static NIStorageFacilityID 
		getStorageFacilityID(NIDomainService domainService)  throws CliException{

		NIStorageFacilityID ret = null;
		NIConfigQueryResult resultPool = null;
		try {
			resultPool = domainService.getStorageFacilities();
		} catch (NIServerException e) {
			throw new CliException(e, 200, null);
		} catch (Exception anyE) {
			m_logger.error("When retrieve all storage facilities, exception encountered. ", anyE);
			throw new CliException(anyE, 200, null);
		}
		if (resultPool == null) {
			throw new CliException(2, null);
		}
		if (!resultPool.isSuccessful()) {
			throw new CliException(102, resultPool);
		}
		List storageFacilitiesList = resultPool.getResourceList();
		// Only the first facility is used; the result is null when there is none.
		if(0 < storageFacilitiesList.size())
			ret = (NIStorageFacilityID) ((NIStorageFacility)storageFacilitiesList.get(0)).getID();
		
		return ret;
	}	
	
	public static NIESSID[] getAll2105ESS(NIDomainService domainService)  throws CliException{

		NIConfigQueryResult resultPool = null;
		try {
			resultPool = domainService.getAllESS();
		} catch (NIServerException e) {
			throw new CliException(e, 200, null);
		} catch (Exception anyE) {
			m_logger.error("When retrieve all 2105 ESSID, exception encountered. ", anyE);
			throw new CliException(anyE, 200, null);
		}
		if (resultPool == null) {
			throw new CliException(2, null);
		}
		if (!resultPool.isSuccessful()) {
			throw new CliException(102, resultPool);
		}
		List essResultsList = resultPool.getResourceList();
		int essNumber = essResultsList.size();
		NIESSID[] essIDArray = new NIESSID[essNumber];
		for (int i = 0; i < essNumber; i++)
			essIDArray[i] = (NIESSID) essResultsList.get(i);
		return essIDArray;
	}
	
	/**
	 * Wraps the ESS ID given as text into a single-element array.
	 * 
	 * @param domainService Domain Service (not used).
	 * @param essText The ESS ID text.
	 * @return An array holding the one ESS ID.
	 * @throws CliException Declared for callers.
	 */
	public static NIESSID[] getAllESS(NIDomainService domainService, String essText)  throws CliException{
		// No query is made; the text is only wrapped in an ID.
		NIESSID essIDArray[] = new NIESSID[1];
		NIESSID essID  = new NIESSID(essText);
		essIDArray[0] = essID;
		return essIDArray;
	}
	
	/**
	 * Exact-class lookup; subclasses and unlisted classes give null, which concatenation renders
	 * as "null". The map is rebuilt on every call.
	 */
	public static String getPrefix(Class resClass){
		HashMap classToPrefix = new HashMap();
		for(int i=0; i<prefixInfo.length; i++){
			classToPrefix.put(prefixInfo[i][0], prefixInfo[i][1]);
		} 
		if(classToPrefix.containsKey(resClass)){
			return (String) classToPrefix.get(resClass);
		} else{
			return null;
		}
	}

	/**
	 *  For ESS IDs will always have the MTS, even if it is a 2105.
	 */
	public static String getESSIDText(NIESSID essID) {
		// 2105 IDs show "IBM." type "-" sequence with no plant. Other types use the facility
		// manufacturer and plant joined to sequence, e.g. "IBM.2107-75ABC12" for plant "75" and
		// sequence "ABC12".
		if (essID.getType().compareTo("2105") == 0) {
			return ("IBM." + essID.getType().toUpperCase() + "-" + essID.getSequence().toUpperCase());
		} else {
			return (essID.getStorageFacility().getManufacturer() + 
					"." + essID.getType().toUpperCase() +
					"-" + essID.getManufacturePlant().toUpperCase() +
					essID.getSequence().toUpperCase());
		}
	}
	public static String getStorageFacilityIDText(NIStorageFacilityID facID) {
		//always have the mts for strage facility id, even it's a 2105.
		return (facID.getManufacturer() + 
				"." + facID.getType().toUpperCase() +
				"-" + facID.getManufacturePlant().toUpperCase() +
				facID.getSequence().toUpperCase());
		
	}	
	
	public static String getStoragePlexIDText(NIStoragePlexID plexID) {
		// Always "", so plex IDs print empty.
		return "";
	}	
	
	public static String getSwitchIDText(NISwitchID switchID) {
		// The manufacturer is not upper-cased, unlike the other parts.
		return (switchID.getManufacturer() + 
				"." + switchID.getType().toUpperCase() +
				"-" + switchID.getModel().toUpperCase() +
				"-" + switchID.getSequence().toUpperCase());		
	}
	
	/**
	 * Formats an int value as upper-case hex, padded with 0's to numDigits.
	 */
	public static String toHexText(int value, int numDigits) {
		// Never truncates. A negative value prints as 8 hex digits of two's complement (16 for
		// long). (10, 4) gives "000A".
		String hex = Integer.toHexString(value);
		hex = hex.toUpperCase();
		for (int i = hex.length(); i < numDigits; i++) {
			hex = "0" + hex;
		}
		return hex;
	}
	
	/**
	 * Formats a long value as upper-case hex, padded with 0's to numDigits.
	 */	
	public static String toHexText(long value, int numDigits) {
		String hex = Long.toHexString(value);
		hex = hex.toUpperCase();
		for (int i = hex.length(); i < numDigits; i++) {
			hex = "0" + hex;
		}
		return hex;
	}
	
	/**
	 * Formats a long value as upper-case hex, padded with 0's to numDigits, optionally prefixed with 0x.
	 * 
	 * @param value The value to be displayed.
	 * @param numDigits The minimum number of digits to be shown.  If value has less digits then prepend 0's to the string.
	 * @param prepend0x Set to true to prepend 0x.
	 * @return String representation of the value
	 */
	public static String toHexText(long value, int numDigits, boolean prepend0x) {
		// (255, 4, true) gives "0x00FF"; the "0x" is not counted in numDigits.
		String hexStr = toHexText(value, numDigits);
		if (prepend0x) {
			hexStr = "0x" + hexStr;
		}
		return hexStr;
	}
	
	/**
	 * Keeps only the lowest numDigits decimal digits, zero-padded: (7, 3) gives "007" and (1234,
	 * 2) gives "34".
	 */
	public static String toDecText(int value, int numDigits) throws CliException {
		String value_str = "";
		int tmp_value = 0;
		for(int i = 0; i < numDigits; i++){
			tmp_value = value % 10;
			value_str = Integer.toString(tmp_value) + value_str;
			value = value / 10;
		}
	    return value_str;
	}	
	
	public static String toWWNameText(long value) {
		// 16 digits cover all 64 bits, so the text has a fixed width.
		return toHexText(value, 16);
	}
	
	/**
	 * The short form is prefix plus number, in decimal or fixed-width hex per type. The long form
	 * prepends the owning ESS text and "/". Branches that return directly (session, ESS, facility,
	 * plex, enclosure, problem, FRU, policy, key server) ignore islong. Null gives "" and unlisted
	 * types give toString().
	 */
	public static String getResourceIDText(NIResourceID res, boolean islong){
		String retStr = "";
		String prefix = ""; 
		if (res == null) {
			return retStr;
		}
		Class resType = res.getClass();
		NIESSID essID = null;
		int nIValue = 0;
		if(resType == NIArraySiteID.class){
			NIArraySiteID arraySiteID = (NIArraySiteID) res; 
			nIValue = arraySiteID.getArraySiteNumber();			
			prefix = CliHandlerCommon.getPrefix(resType);
			retStr = prefix + nIValue;
			essID = arraySiteID.getESS();
		}
		else if(resType == NIResourceGroupID.class){
			NIResourceGroupID resourceGroupID = (NIResourceGroupID) res; 
			nIValue = resourceGroupID.getResourceGroupNumber();
			prefix = CliHandlerCommon.getPrefix(resType);
			retStr = prefix + nIValue;
			essID = resourceGroupID.getESS();
		}
		else if(resType == NIArrayID.class){
			NIArrayID arrayID = (NIArrayID) res;
			nIValue = arrayID.getArrayNumber();
			prefix = CliHandlerCommon.getPrefix(resType);
			retStr = prefix + nIValue;
			essID = arrayID.getESS();
		}
		else if(resType == NIRankID.class){
			NIRankID rankID = (NIRankID) res;
			nIValue = rankID.getRankNumber();
			prefix = CliHandlerCommon.getPrefix(resType);
			retStr = prefix + nIValue;
			essID = rankID.getESS();
		}
		else if(resType == NIExtentPoolID.class){
			NIExtentPoolID extentPoolID = (NIExtentPoolID) res;
			nIValue = extentPoolID.getExtentPoolNumber();
			prefix = CliHandlerCommon.getPrefix(resType);
			retStr = prefix + nIValue;
			essID = extentPoolID.getESS();
		}
		else if(resType == NIAuxVolumeID.class){
			NIAuxVolumeID auxVolumeID = (NIAuxVolumeID) res;
			nIValue = auxVolumeID.getVolNumber();
			// Aux volume 5 shows as "X0005".
			String nILongValue = toHexText(nIValue, 4);
			prefix = CliHandlerCommon.getPrefix(resType);
			retStr = prefix + nILongValue;
			essID = auxVolumeID.getESS();
		}
		else if(resType == NIVolumeID.class){
			NIVolumeID volID = (NIVolumeID) res;
			// volume number is LSS number in the high byte, volume in the low byte
			nIValue = (volID.getLSS().getLSSNumber() ) * 256 + volID.getVolNumber();
			String nILongValue = toHexText(nIValue, 4);
			retStr = nILongValue;
			essID = volID.getLSS().getESS();
		}
		else if(resType == NIAddressGroupID.class){
			NIAddressGroupID addrGroupID = (NIAddressGroupID) res;
			nIValue = addrGroupID.getAddressGroupNumber();
			String nILongValue = toHexText(nIValue, 1);
			retStr = nILongValue;
			essID = addrGroupID.getESS();
		}
		else if(resType == NIStorageServerID.class){
			NIStorageServerID storageServerID = (NIStorageServerID) res;
			nIValue = storageServerID.getServerNumber();
			String nILongValue = toHexText(nIValue, 2);
			retStr = nILongValue;
			essID = storageServerID.getESSID();
		}
		else if(resType == NILSSID.class){
			NILSSID lssID = (NILSSID) res;
			nIValue = lssID.getLSSNumber();
			String nILongValue = toHexText(nIValue, 2);
			retStr = nILongValue;
			essID = lssID.getESS();
		}
		else if(resType == NIIOPortID.class){
			NIIOPortID ioPortID = (NIIOPortID) res;
			nIValue = ioPortID.getInterfaceIdentifier();
			String nILongValue = toHexText(nIValue, 4);
			prefix = CliHandlerCommon.getPrefix(resType);
			retStr = prefix + nILongValue;
			essID = ioPortID.getESS();
		}
		else if(resType == NICECNetworkPortID.class){
			NICECNetworkPortID cecNetworkPortID = (NICECNetworkPortID) res;
			nIValue = cecNetworkPortID.getInterfaceIdentifier();
			String nILongValue = toHexText(nIValue, 4);
			prefix = CliHandlerCommon.getPrefix(resType);
			retStr = prefix + nILongValue;
			essID = cecNetworkPortID.getESS();
		}
		else if(resType == NISCSIHostPortID.class){
			NIHostPortID sciHostPortID = (NIHostPortID) res;
			nIValue = sciHostPortID.getPortID();
			String nILongValue = toHexText(nIValue, 4);
			retStr = nILongValue;
			essID = sciHostPortID.getESS();			
		}
		else if(NIHostPortID.class.isAssignableFrom(resType)){
			NIHostPortID ioPortID = (NIHostPortID) res;
			nIValue = ioPortID.getPortID();
			String nILongValue = toHexText(nIValue, 4);
			prefix = CliHandlerCommon.getPrefix(NIHostPortID.class);
			retStr = prefix + nILongValue;
			essID = ioPortID.getESS();
		}
		else if(resType == NISwitchPortID.class) {
			NISwitchPortID switchPortID = (NISwitchPortID) res;
			byte nIPortValue = switchPortID.getPort();
			String nILongValue = toHexText(nIPortValue, 2);
			// Switch ports borrow the I/O port prefix "I". Their long form uses the switch ID
			// text, not an ESS ID.
			prefix = CliHandlerCommon.getPrefix(NIIOPortID.class);
			retStr = prefix + nILongValue;
			if (!islong)
				return retStr;
			else
				return CliHandlerCommon.getSwitchIDText(switchPortID.getSwitch()) + "/" + retStr;
		}
		else if(resType == NIVolumeGroupID.class){
			NIVolumeGroupID volumeGroupID = (NIVolumeGroupID) res;
			nIValue = volumeGroupID.getVolumeGroupNumber();
			prefix = CliHandlerCommon.getPrefix(resType);
			retStr = prefix + nIValue; 			
			essID = volumeGroupID.getESS();
		}	
		else if(resType == NISessionID.class){
			NISessionID ses = (NISessionID) res;
			retStr = toHexText(ses.getSessionNumber(), 2);
			return retStr;
		}
		else if(resType == NIESSID.class){
			return getESSIDText((NIESSID)res);
		}
		else if(resType == NIStorageFacilityID.class){
			return getStorageFacilityIDText((NIStorageFacilityID) res);
		}
		else if(resType == NIStoragePlexID.class){
			return getStoragePlexIDText((NIStoragePlexID) res);
		}
		else if(resType == NIEnclosureID.class){
			NIEnclosureID encID = (NIEnclosureID) res;
			return encID.getESS().getStorageFacility().getManufacturer() + "." + encID.getType() + "-" + encID.getModel() + "-" + encID.getSerialNumber();
		}
		else if(resType == NIProblemID.class){
			NIProblemID probID = (NIProblemID) res;
			return probID.getId().toString();
		}
		else if(resType == NIFRUID.class){
			NIFRUID fruID = (NIFRUID) res;
			return fruID.getLocationCode();
		}
		else if(resType == NIAuthenticationPolicyID.class){
			NIAuthenticationPolicyID authPolicyId = (NIAuthenticationPolicyID) res;
			return authPolicyId.getPolicyName();
		}
		else if(resType == NIEKMServerID.class){
			NIEKMServerID ekmServerId = (NIEKMServerID) res;
			return String.valueOf(ekmServerId.getEKMNumber());
		}
		else if(resType == NIEncryptionGroupID.class) {
			NIEncryptionGroupID egId = (NIEncryptionGroupID) res;
			nIValue = egId.getID();			
			retStr = String.valueOf(nIValue);
			essID = egId.getESS();
		}
		else if(resType == NIDeviceAdapterPairID.class){
			NIDeviceAdapterPairID daPairID = (NIDeviceAdapterPairID) res;
			nIValue = daPairID.getDaPair();
			prefix = CliHandlerCommon.getPrefix(resType);
			retStr = prefix + nIValue; 			
			essID = daPairID.getESS();
		}		
		else if(resType == NIPerformanceGroupID.class){
			NIPerformanceGroupID perfGroupID = (NIPerformanceGroupID) res;
			nIValue = perfGroupID.getPerformanceGroupNumber();
			prefix = CliHandlerCommon.getPrefix(resType);
			retStr = prefix + nIValue; 			
			essID = perfGroupID.getESS();
		}	
		else if(resType == NIMArrayID.class){
			NIMArrayID mArrID = (NIMArrayID) res;
			nIValue = mArrID.getMArrayNumber();
			// "MA" is fixed here because NIMArrayID has no prefixInfo entry.
			prefix = "MA";
			retStr = prefix + nIValue; 			
			essID = mArrID.getESS();
		}			
		else{
			return res.toString();
		}
		// A negative number from any branch that falls through yields "" in both forms.
		if (nIValue < 0) {
			return "";
		}
		if (!islong)
			return retStr;
		else
			return getESSIDText(essID) + "/" + retStr;
	}
	
	public static String getResourceIDText(NIResourceIDPair resPair, boolean islong){
		return getResourceIDText(resPair, islong, false);
	}
	
	/**
	 * With source true, only the source text is returned; otherwise the result is "source:target".
	 * A null side contributes "", e.g. "1000:".
	 */
	public static String getResourceIDText(NIResourceIDPair resPair, boolean islong, boolean source){
		if (resPair == null) {
			return "";
		}
		String retStr = "";
		NIResourceID res;
		res = resPair.getSource();
		retStr += getResourceIDText(res, islong);
		if (!source) {
			retStr += ":";
			res = resPair.getTarget();
			retStr += getResourceIDText(res, islong);
		}
		return retStr;
	}

	public static String getCliDAPairIDText(CliDAPairID id, boolean islong) throws CliException {
		String retStr = id.getDAPairID();
		if (islong) {
			String essText = getESSIDText(id.getESSID());
			retStr = essText + "/" + retStr;
		}
		return retStr;
	}

	public static String getVolumeMapText(NIVolumeMap volumeMap) throws CliException {
		// Short volume IDs joined by single spaces, e.g. "1000 1001".
		NIVolumeID[] volIDs = volumeMap.toArray();
		String retStr = "";
		for (int i = 0; i < volIDs.length; i++) {
			if (i != 0) {
				retStr += " ";
			}
			retStr += getResourceIDText(volIDs[i], false);
		}
		return retStr;		
	}
	
	public static String getVolumeListText(NIVolumeGroupVolumeList volumeList) throws CliException {		
		Object[] volIDs = volumeList.getVolumesInVolumeGroup().toArray();
		String retStr = "";
		for (int i = 0; i < volIDs.length; i++) {
			if (i != 0) {
				retStr += " ";
			}
			NIVolumeID volID = (NIVolumeID) volIDs[i];
			retStr += getResourceIDText(volID, false);
		}
		return retStr;		
	}	

	/**
	 * {5, 4, 1} gives "5.4.1". An empty array gives "" and null gives null.
	 */
	public static String getVersionText(NIVersion version) {
		String retStr = null;
		if(version != null){
			StringBuffer buffer = new StringBuffer();
			int[] verStr = version.getVersion();
			 int i = 0;
			 for(i=0; i<verStr.length-1; i++){
				 buffer.append(verStr[i]).append(".");
			 }
			 if (verStr.length != 0)
				 buffer.append(verStr[i]);
			retStr = buffer.toString();
		}
		return retStr;
	}

	/**
	 * Input string parsing function
	 * Using the String Tokenizer to parse the given text according to the delimiter
	 * 
	 * example:
	 *   input: "192.168.33.5  192.168.33.6 192.168.33.8"
	 *   
	 *   <br>return containers:
	 *   [0] <b>192.168.33.5</b> <br>
	 *   [1] <b>192.168.33.6</b> <br>
	 *   [2] <b>192.168.33.8</b>  <br>
	 * 
	 * @param text
	 *        The content of input text string
	 * @param delimiter
	 *        The delimiters; a space if null
	 * @return the array of tokens after parsing.
	 */
	public static String[] parseString(String text, String delimiter) {		
		if (text == null)
			return null;
		if (delimiter == null)
			delimiter = " ";
		// Every character of delimiter separates tokens. Runs collapse and empty tokens are
		// dropped, so "" gives an empty array. Counting first sizes the array exactly.
		StringTokenizer tokenizer = new StringTokenizer(text, delimiter);
		String retList[] = new String[tokenizer.countTokens()];
		int i = 0;
		while (tokenizer.hasMoreTokens()) {
			retList[i] = tokenizer.nextToken();
			i++;
		}
		return retList;
	}

	public static int[] parseStringIntHex(String text, String delimiter) throws CliException{
		//parse string to integers in Hex format
		if (text == null)
			return null;
		if (delimiter == null)
			delimiter = " ";
		String strings[] = parseString(text, delimiter);
		int[] ints = new int[strings.length];
		for (int i = 0; i < strings.length; i++) {
			// Hex digits without "0x": "0A ff" gives {10, 255}. Values above 7FFFFFFF fail as
			// error 352.
			ints[i] = parseInt(strings[i], 16);
		}
		return ints;
	}
	
	public static int parseInt(String text, int base) throws CliException{
		try{
			return Integer.parseInt(text, base);
		}catch(NumberFormatException e){
			throw new CliException(e, 352, text);
		}
	}
	
	public static InetAddress[] parseInetAddress(String text, String delimiter) throws CliException{
		if (text == null)
			return null;
		if (delimiter == null)
			delimiter = " ";
		StringTokenizer tokenizer = new StringTokenizer(text, delimiter);
		InetAddress retList[] = new InetAddress[tokenizer.countTokens()];
		int i = 0;
		while (tokenizer.hasMoreTokens()){
			try{
				// Host names may trigger a DNS lookup. The first failure aborts the list with
				// error 352 carrying the full text.
				retList[i] = InetAddress.getByName(tokenizer.nextToken());
			}
			catch(UnknownHostException unknownHostException){
				throw new CliException(unknownHostException,
						352, text);
			}
			i++;
		}
		return retList;		
	}
	
	public static String[] parseMTS(String inStr) {
		if (inStr == null)
			return null;
		StringTokenizer tokenizer = new StringTokenizer(inStr, ".");
		String retArray[] = null;
		// Accepts only "manufacturer.type-model": "IBM.2107-922" gives {"IBM", "2107", "922"},
		// anything else null. Empty parts are skipped, so "IBM..2107-922" also passes.
		if (tokenizer.countTokens() == 2) { //MTS contains 2 parts
			String manufacturerStr = tokenizer.nextToken();
			String typeNModelStr = tokenizer.nextToken();
			StringTokenizer typeNModelTokenizer = new StringTokenizer(typeNModelStr, "-");
			if (typeNModelTokenizer.countTokens() == 2) {//Type and Model. 
				String typeStr = typeNModelTokenizer.nextToken();
				String modelStr = typeNModelTokenizer.nextToken();
				retArray = new String[3];
				retArray[0] = manufacturerStr;
				retArray[1] = typeStr;
				retArray[2] = modelStr;
			}
		}
		return retArray;
	}
	
	public static boolean checkMTS(String inStr) {
		String[] ret = parseMTS(inStr);
		if (null == ret) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * "host:port" gives {host, port}, and a bare host gives {host, ""}. More than one colon, as in
	 * an IPv6 literal, is rejected with 352. The port must parse as an int.
	 */
	public static String[] parseNIPortIPText(String inputStr) throws CliException {
		String [] IPandPort = parseString(inputStr, ":");
		String ipStr = "";
		String portStr = "";
		int tokenCount = IPandPort.length;
		if (inputStr.indexOf(":") >= 0) {
			switch (tokenCount) {
				case 1 : 
					if (inputStr.startsWith(":")) {
						portStr = IPandPort[0];
					} else {
						ipStr = IPandPort[0];
					}
					break;
				case 2:
					ipStr = IPandPort[0];
					portStr = IPandPort[1];
					break;
				default:
					throw new CliException(352, inputStr);
			}
		} else {//str is just an ipStr
			if (tokenCount == 1) {
				ipStr = IPandPort[0];
			} else {
				throw new CliException(352, inputStr);
			}
		}
		
		if( portStr.length() != 0 ){
			try{
				Integer.parseInt(portStr);
			}catch(NumberFormatException e){
				throw new CliException(352, inputStr);
			}
		}
		return new String [] {ipStr, portStr};
	}
	/**
	 * Parse a string in the format: MM/dd/yyyy HH:mm:ss TZ
	 * For the valid TimeZone, please see the document java.util.TimeZone
	 * 
	 * @param dateStr The string to be parsed.
	 * @return The date object that was created based on dateStr.
	 */
	public static Date parseDate(String dateStr) throws CliException {
		// Only the first three space-separated tokens are used, and the third must be a zone ID.
		// TimeZone.getTimeZone falls back to GMT for unknown IDs, while the pattern's "z" also
		// reads the zone from the text. Fewer tokens or unparsable text give 353.
		String [] tokens = parseString(dateStr, " ");
		if (tokens.length < 3) {
			throw new CliException(353, dateStr);
		}
		String parseStr = tokens[0] + " " + tokens[1] + " " + tokens[2]; 
		TimeZone tz = TimeZone.getTimeZone(tokens[2]);
		DateFormat formatter = getDateAndTimeFormat();
		formatter.setTimeZone(tz);
		GregorianCalendar cal = new GregorianCalendar(tz);
        try {
			cal.setTime(formatter.parse(parseStr));
		} catch (ParseException e) {
			throw new CliException(353, dateStr);
		}
		return cal.getTime();
	}
	
	public static DateFormat getDateAndTimeFormat() {
		// A new formatter per call, since SimpleDateFormat is not thread-safe. Formatters without
		// an explicit zone use the JVM default.
		return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss z");
	}
	
	public static DateFormat getISO8601DateAndTimeFormat(TimeZone tz) {
		// "Z" writes the offset as +hhmm without a colon.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		formatter.setTimeZone(tz);
		return formatter;
	}
	
	public static DateFormat getDateFormat() {
		return new SimpleDateFormat("MM/dd/yyyy");	
	}
	
	public static DateFormat getISO8601DateFormat() {
		return new SimpleDateFormat("yyyy-MM-dd");	
	}
	
	public static DateFormat getTimeFormat() {
		return new SimpleDateFormat("HH:mm:ss");
	}
	
	public static String getDateText(Date date) {
		DateFormat formatter = getDateFormat();
		return formatter.format(date);
	}
	
	public static String getDateText(Calendar cal) {
		DateFormat formatter = getDateFormat();
		return formatter.format(cal.getTime());
	}	

	public static String getDateAndTimeText(Date date) {
		DateFormat formatter = getDateAndTimeFormat();
		return formatter.format(date);
	}
	
	public static String getISO8601DateAndTimeText(Date date, TimeZone tz) {
		DateFormat formatter = getISO8601DateAndTimeFormat(tz);
		return formatter.format(date);
	}
	
	public static String getISO8601DateText(Date date) {
		DateFormat formatter = getISO8601DateFormat();
		return formatter.format(date);
	}
	
	public static String getDateAndTimeText(Calendar cal) {
		DateFormat formatter = getDateAndTimeFormat();
		return formatter.format(cal.getTime());	
	}			
	
	public static String getMethodInfo(Method m) {
		String methodName = m.getName();
		Class className = m.getDeclaringClass();
		Class[] paraClasses = m.getParameterTypes();
		// Gives, for example, "CliHandlerCommon#parseInt(String, int)".
		return getShortName(className) + "#" + methodName + "(" + getShortName(paraClasses) + ")";
	}
	
	/**
	 * Object arrays lose their marker: "[Lcom.x.Foo;" becomes "Foo". Primitive arrays such as "[I"
	 * pass unchanged.
	 */
	public static String getShortName(Class type) {
		String fqn = type.getName();
		int ind = fqn.lastIndexOf(".");
		fqn = fqn.substring(ind + 1);
		ind = fqn.indexOf(";");
		if (ind > 0) {
			fqn = fqn.substring(0, fqn.length() - 1);
		}
		return fqn;		
	}
	
	public static String getShortName(Class[] typeList) {
		String retVal = "";
		for (int i = 0; i < typeList.length; i++) {
			if (i == 0) {
				retVal = getShortName(typeList[i]);
			} else {
				retVal += (", " + getShortName(typeList[i]));
			}
		}
		return retVal;
	}
	
	/**
	 * Converts a hex string to a long value representing the WWName.
	 * @param wwName The hex string.
	 * @return The converted hex string.
	 * @throws CliException Thrown if the hex string cannot be parsed.
	 */
	public static long getWWName(String wwName) throws CliException {
		try {		
		    // longValue keeps the low 64 bits, so a 16-digit name above 7FFFFFFFFFFFFFFF comes
		    // back negative, and toWWNameText still prints it unchanged. Bad digits and null both
		    // become error 352.
		    long wwname = new BigInteger(wwName, 16).longValue();
		    return wwname;
		} catch (RuntimeException re) {
			throw new CliException(re, 352, wwName);
		}
	}
	
	/**
	 * This function check if the new user name length larger than 32
	 * 
	 * @param newUserName
	 * 		the input user name
	 * @return true 
	 * 		Name is good
	 * @return false
	 * 		Name is bad
	 */
	public static boolean checkUserNameLength(String newUserName){
		// getBytes uses the platform default charset, so the limit counts bytes. Multi-byte
		// characters can reject a name shorter than 32 characters.
		byte[] name = newUserName.getBytes();
		
		if(name.length > CliHandlerCommon.CLI_MAX_NAME_LENGTH){
			return false;
		}
		else{
			return true;
		}
	}
	
	/**
	 * This function is to check two objects in the parameter list has right format like "object1:object2"
	 * 
	 * @param twoObjects
	 * 		the input array of pair of objects
	 * @param OPT_CHECKPAIR
	 *      flag of checking option
	 *      if OPT_CHECKPAIR==1 ,check the existence of at least one pairs of objects
	 *      if OPT_CHECKPAIR==2, check the pairs of objects belonging to this array
	 * @param separator
	 * 		the string used to separate two objects
	 * @return the matched pair string if it's successful for OPT_CHECKPAIR == 1; otherwise return the first non matched string
	 *         if it's not successful for OPT_CHECKPAIR == 2;     
	 */
	public static String checkSinglePairFormat(String[] twoObjects, int OPT_CHECKPAIR, String separator){
		// Mode 1 returns the first element containing separator, and mode 2 the first lacking it.
		// Null means none was found or the mode is unknown.
		if (separator == null) {
			separator = ":";
		}
		String ret = null;
		int length = twoObjects.length;
		int ind = -1;
		for (int i = 0; i<length; i++){
			ind = twoObjects[i].indexOf(separator);
			if (OPT_CHECKPAIR == 1) {
				//find a pair
				if (-1 != ind) {
					ret = twoObjects[i];
					break;
				}
			} else if (OPT_CHECKPAIR == 2) {
				//can't find a pair in the array. Get the first one who doesn't contain the separator as the not matched pair
				if (-1 == ind) {
					ret = twoObjects[i];
					break;
				}
			}	
		}
		return ret;
	}
	/**
	 * Converts a given value in MB to the return in GB.  This assumes a 10^3 relationship.
	 * 
	 * @param mb The value in MB.
	 * @return The value in GB with one decimal place.
	 */
	public static String fromMBtoGBText(int mb) {
		// Decimal units: 1500 gives "1.5", 1449 gives "1.4", and 1450 gives "1.5".
		return (new BigDecimal(mb)).movePointLeft(3).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
	}
	
	public static String binaryMB2GBText(int mb, int digistAfterPoint) {
		// Binary units: 1536 with two digits gives "1.50". An int divided by 1024.0 is exact in a
		// double, so rounding works on the true quotient.
		return (new BigDecimal(mb/1024.0)).setScale(digistAfterPoint, BigDecimal.ROUND_HALF_UP).toString();
	}
	
	/**
	 * Groups neighbouring volume IDs with consecutive numbers. Each Vector element is {first,
	 * last}, and a lone volume has first == last. Only neighbours merge, so input should be
	 * ascending. Null input gives null. If the first element's class is not assignable from
	 * NIVolumeID, the result is empty. idArray needs at least one element.
	 */
	public static Vector fromArrayToRange(NIResourceID[] idArray){
		Vector list = new Vector();
		if (idArray == null) {
			return null;
		}
		Class resourceClass = idArray[0].getClass();
		if (resourceClass.isAssignableFrom(NIVolumeID.class)) {
			int i = 0;
			while (i < idArray.length) {
				NIVolumeID startID = (NIVolumeID)idArray[i];
				NIVolumeID nextID;
				NIVolumeID endID = startID;
				i++;
					
				// The number is read back from the 4-digit hex text (LSS * 256 + volume), so
				// 0x10FF followed by 0x1100 counts as consecutive across the LSS boundary.
				int startNum = Integer.valueOf(CliHandlerCommon.getResourceIDText(startID, false), 16);
				int endNum = startNum;
				boolean needcontinue = true;
				// extend the range while the following volume numbers are consecutive
				while (needcontinue && (i < idArray.length)) {
					nextID = (NIVolumeID)idArray[i];					
					endNum = Integer.valueOf(CliHandlerCommon.getResourceIDText(nextID, false), 16);
					if (startNum + 1 == endNum) {
						endID = nextID;
						endNum = startNum + 1;														
						i++;
						startNum = endNum;						
					} else {
						needcontinue = false;
					}
				}
				
				NIVolumeID ids[] = new NIVolumeID[2];
				ids[0] = startID;
				ids[1] = endID;
				list.add(ids);
			}
		}
		return list;
	}
	
	/**
	 * Throws ClassCastException on any element of another type; null elements pass through.
	 */
	public static NILSSID[] castToNILSSID(NIResourceID[] objArray) {
		int arrayLen = objArray.length;
		NILSSID[] retArray = new NILSSID[arrayLen];
		for (int i = 0; i < arrayLen; i++) {
			retArray[i] = (NILSSID) objArray[i];
		}
		return retArray;
	}
	
	public static NIVolumeID[] castToNIVolumeID(NIResourceID[] objArray) {
		int arrayLen = objArray.length;
		NIVolumeID[] retArray = new NIVolumeID[arrayLen];
		for (int i = 0; i < arrayLen; i++) {
			retArray[i] = (NIVolumeID) objArray[i];
		}
		return retArray;
	}	
	
	public static String getSubordinateLSSIDText(NIAsyncPPRCMasterSubordinateInfo subordinateInfo, boolean islong) {
		String retStr = "";
		if (islong) {
			//"IBM.2107-75ABC12/10"
			retStr = "IBM" + "." + subordinateInfo.getControlUnitType() + "-" + subordinateInfo.getPlantOfManufacture() + 
				subordinateInfo.getSubordinateSequenceNumber() + "/";
		}
		// Always two hex digits. The long form fixes the manufacturer as "IBM".
		retStr += toHexText(subordinateInfo.getSubordinatePathAssociationLSSNumber(), 2);
		return retStr;
	}
	
	public static String arrayToString(int array[]){
		String retStr = "[";
		for(int index = 0; index < array.length; index++){
			retStr = retStr + Integer.toString(array[index]);
			if(index < array.length-1)	
				retStr = retStr + ",";
		}
		return retStr + "]";
	}
	
	/**
	 * Prepends characters to inStr until inStr is at least as wide as totalLength.  This will do nothing if inStr
	 * is already at least as wide as totalLength.
	 * 
	 * @param inStr The string to be prepended to.
	 * @param totalLength The minimum length inStr must be.
	 * @param prependWith The character to prepend.
	 * @return The widened inStr.
	 */
	public static String  prependCharacters( String inStr, int totalLength, char prependWith)
	{
		String retStr = inStr;		
		// Input already at least totalLength comes back unchanged.
		int spacesNeeded = totalLength - retStr.length();
		for( int index = 0; index < spacesNeeded; index++ )
		{
			retStr = prependWith + retStr;
		}		
		return retStr;		
	}
	
	/**
	 * Converts an array of numbers and ranges into the string representation of that array.  For example,
	 * the array {0, 1, 2, 3, 4, 5} would be represented as "0-5". Every number will be formatted to the
	 * radix and will be width wide, padded with 0's if needed to be the length.
	 * 
	 * @param numbers The array to be converted to a string (sorted in place).
	 * @param radix The radix to use to format the number when it is displayed.
	 * @param width The minimum length the number must be.
	 * @return String representing the given array.
	 */
	public static String createCommaSeparatedNumbersAndRanges(
		int[] numbers, final int radix, final int  width)
	{
		if (numbers == null || numbers.length == 0) {
			m_logger.debug("numbers array was null or empty. Numbers string=''");
			return "";
		}
		m_logger.debug("numbers array=" + arrayToString(numbers));
		// The sort reorders the caller's array; the grouping below relies on ascending order.
		Arrays.sort(numbers);
		//prepared string with first number
		String numberStr;
		// Example: {5, 1, 2, 3, 3, 9} with radix 10 and width 1 sorts to {1, 2, 3, 3, 5, 9} and
		// gives "1-3,5,9". Duplicates are dropped and each range is written as first-last.
		int lastNum = numbers[0];
		numberStr = prependCharacters(Integer.toString(numbers[0], radix), width, '0');
		//for every additional number, see if it is: 
		for (int i = 1; i < numbers.length; i++) {
			int currentNum = numbers[i];
			if (currentNum == lastNum) {
				//	1. The same
			} else if (currentNum == lastNum + 1) {
				//	2. One more than the last number parsed
				if (numberStr.charAt(numberStr.length() - 1) != '-') {
					numberStr += "-";
				}
				// A range end is written only when the next number breaks the run or none is left.
				// A following duplicate defers it to the gap branch or the final check.
				if ((i + 1 == numbers.length) || (numbers[i+1] > currentNum + 1)) {
					numberStr += prependCharacters(Integer.toString(currentNum, radix), width, '0');
				}
			} else {//	3. More than 1 greater than last number
				//		a.	If prior was a range, finish off that range
				if (numberStr.charAt(numberStr.length() - 1) == '-') {
					numberStr += prependCharacters(Integer.toString(lastNum, radix), width, '0');
				}
				//		b.	Separate the new number with a comma
				numberStr += "," + prependCharacters(Integer.toString(currentNum, radix), width, '0');
			}
			lastNum = currentNum;
		}
		// finish a range left open by trailing duplicates
		if (numberStr.charAt(numberStr.length() - 1) == '-') {
			numberStr += prependCharacters(Integer.toString(lastNum, radix), width, '0');
		}
		// Upper-casing affects only hex letters; radix 16, width 2 turns {10, 11} into "0A-0B".
		numberStr = numberStr.toUpperCase();
		m_logger.debug("number string='" + numberStr + "'");
		return numberStr;
	}
	
	/**
	 * Parses inStr for numbers and ranges and creates an array with all of them.
	 * 
	 * @param inStr String representing all the numbers and ranges ("0-5,6,9,12-15").
	 * @param base The base of the numbers.
	 * @param allowDuplicates Should duplicates be allowed
	 * @return An array of all the numbers.
	 * @throws CliException Thrown if there is an error parsing inStr.
	 */
	public static int [] parseCommaSeparatedNumbersAndRanges(String inStr,
		final int base, boolean allowDuplicates) throws CliException {
		m_logger.debug("number string='" + inStr + "'");
		// Empty items are skipped, so "1,,2" reads as "1,2" and "" yields an empty array. Numbers
		// keep input order and are not sorted.
		StringTokenizer tokenizer = new StringTokenizer(inStr, ",");
		ArrayList numList = new ArrayList();
		try {
			while (tokenizer.hasMoreTokens()) {
				String subStr = tokenizer.nextToken();
				int index = subStr.indexOf('-');
				if (index != -1) {
					// Splits at the first '-' only, so "1-2-3" leaves "2-3" as an upper bound that
					// fails to parse. A leading '-' leaves an empty lower bound, so negative
					// numbers are always rejected.
					String [] strlisttmp = subStr.split("-", 2);
					String firstNumberStr = strlisttmp[0];
					String secondNumberStr = strlisttmp[1];
					int firstNum = Integer.parseInt(firstNumberStr, base);
					int secondNum = Integer.parseInt(secondNumberStr, base);
					// A range must strictly ascend, so "5-5" and "7-3" are rejected. In base 16,
					// "0A-0F" adds 10 through 15.
					if (firstNum >= secondNum) {
						throw new CliException(352, inStr);
					}
					for (int i = Integer.parseInt(firstNumberStr, base); 
						i <= Integer.parseInt(secondNumberStr, base); i++) {
						if (!allowDuplicates && numList.contains(new Integer(i))) {
							throw new CliException(352, inStr);
						}
						numList.add(new Integer(i));
					}
				} else {
					if (!allowDuplicates && numList.contains(new Integer(Integer.parseInt(subStr, base)))) { 
						throw new CliException(352, inStr);
					}
					numList.add(new Integer(Integer.parseInt(subStr, base)));
				}
			}
		} catch (NumberFormatException newe) {
			// Any unparsable item, including values beyond int range, becomes error 352 carrying
			// the whole input.
			throw new CliException(352, inStr);
		}
		int [] numArry = new int[numList.size()];
		for (int i = 0; i < numList.size(); i++) {
			numArry[i] = ((Integer)numList.get(i)).intValue();
		}
		m_logger.debug("numbers array=" + arrayToString(numArry));
		return numArry;
	}
	
	
	//zip the bulk log files into a jar file
	public static void zipCliLogFiles(String logDir, String filePath) throws IOException{
		// Only these bulk archives are capped, at the two newest each. maxFileNum pairs with
		// patterns by index.
		String [] patterns ={
			"niClient.*\\.log\\.freeze\\.zip.*",
			"niTransmission.*\\.log\\.freeze\\.zip.*"
		};
		
		int [] maxFileNum = {2, 2};
		
		List listFiles = getDirectoryFiles(new File(logDir),
			patterns, maxFileNum);
		
		JarOutputStream output = null;
		try {
			File jarFile = new File(filePath);
			output = new JarOutputStream(new FileOutputStream(jarFile));
			int bytesRead = 0;
			byte[] data = new byte[1024]; // hard code here
			for(int i = 0; i < listFiles.size(); i++){
				File f = (File)listFiles.get(i);
				// Files whose names lack "log", or end in "lck" or "jar", are never packed.
				int idx = f.getName().indexOf("log");
				if(idx >= 0){
					if(f.getName().endsWith("lck") || f.getName().endsWith("jar"))
						continue;
				}
				else
					continue;
				// Entry names are relative to logDir and keep each file's modification time.
				ZipEntry entry = new ZipEntry(getRelativeFileName(logDir, f));
				entry.setTime(f.lastModified());
				output.putNextEntry(entry);
				InputStream logInput = null;
				try {
					logInput = new BufferedInputStream( new FileInputStream(f));
					while((bytesRead = logInput.read(data, 0, 1024)) != -1) { // hard code here
						output.write(data, 0, bytesRead);
					}
				}
				finally{
					if(logInput != null)
						logInput.close();
				}
			}
		}
		finally {
			// The jar is closed even if a copy fails. Each input is closed in its own finally.
			if (output != null) {
				output.close();
			}
		}
	}
	
	/**
	 * Returns the regular files directly inside logFiles. Files matching none of the patterns come
	 * first, in listing order. For each pattern, only the maxFileNum[i] most recently modified
	 * matches are kept, and they are appended after the unmatched files, pattern by pattern. A
	 * file counts only under the first pattern it matches. With no patterns, or arrays of unequal
	 * length, every file is returned. A missing path or a non-directory gives an empty list.
	 */
	private static List getDirectoryFiles(File logFiles, String[] patterns, int[] maxFileNum){
		List listFiles = new ArrayList();
		if(logFiles != null && logFiles.isDirectory()){
			File[] files = logFiles.listFiles();
			List[] newFiles = null;
			if(patterns != null){
				newFiles = new List[patterns.length];
				for(int i=0; i<patterns.length; i++){
					newFiles[i] = new ArrayList(maxFileNum[i]);
				}
			}
			for(int i=0; i< files.length; i++){
				File f = files[i];
				if(!f.isFile())
					continue;
				if(patterns != null && maxFileNum != null && patterns.length == maxFileNum.length && 
					patterns.length > 0){
					int patIdx = 0;
					boolean match = true;
					for(;patIdx<patterns.length; patIdx++){
						match = Pattern.matches(patterns[patIdx], f.getName());
						if(match){
							if(newFiles[patIdx].size()<maxFileNum[patIdx]){
								newFiles[patIdx].add(f);
							}
							else{
								// keep only the newest files for this pattern
								for(int k=0;k<maxFileNum[patIdx];k++){
									if(f.lastModified()>((File)newFiles[patIdx].get(k)).lastModified()){
										// The newer file takes the front slot and the file it
										// pushed out carries on against the remaining slots. The
										// oldest candidate is the one left out, and a file of
										// equal age never displaces a kept one.
										File displaced=(File)newFiles[patIdx].remove(k);		
										newFiles[patIdx].add(0,f);
										f=displaced;
									}
								}
							}
							break;
						}else{
							// A file reaches the plain list only after the last pattern has failed
							// to match it.
							if(patIdx==patterns.length - 1){
								if(!listFiles.contains(f))
									listFiles.add(f);
							}
						}
					}
				}else{
					listFiles.add(f);
				}
			}
			
			if (patterns != null) {
				for(int i=0; i< patterns.length; i++){
					listFiles.addAll(newFiles[i]);
				}
			}
		}
		return listFiles;
	}
	
	/**
	 * Gives the path of file below parentDir. For example, "logs" and "logs/sub/a.log" give
	 * "sub/a.log" with the platform separator. File.equals compares path text, so parentDir must
	 * be spelled like the file's parents. If no parent matches, every ancestor name is included.
	 */
	private static String getRelativeFileName(String parentDir, File file){
		File folder = new File(parentDir);
		String tmpName = file.getName();
		for(;;){
			file = file.getParentFile();
			if(file == null)
				return tmpName;
			else if(file.equals(folder))
				break;
			else
				tmpName = file.getName()+File.separator+tmpName;
		}
		return tmpName;
	}
	
	public static void removeFile(String filePath){
		File jarFile = new File(filePath);
		// Only an existing, writable, non-directory file is deleted. Any other case, or a failed
		// delete, is silent.
		if(jarFile.exists() && jarFile.canWrite() && !jarFile.isDirectory()){
			jarFile.delete();
		}else{
			return ;
		}
	}
}

/*
 * Converts storage-system configuration and state values into display strings for system events;
 * some inputs are option objects and some are integer codes. Every method is static and no fields
 * are shared, so the calls are independent and can come in any order. Integer converters switch on
 * the code, return one label per listed code, and fall through to "Unknown". Option converters
 * either test equality against each subtype's Option constant or run instanceof checks in
 * sequence. toHexString backs the WWPN formatter, and the last two converters return an empty
 * string, not "Unknown", for codes they do not list.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDRepos;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDVR;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBRepos;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBVR;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model3;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model3TPF;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model6;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUTypeBS2000;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataType3390Extended;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512T10DIF;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFCArbitratedLoop;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcp;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcpFicon;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.option.config.NIRaidType6;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeIndetermined;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeLocal;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCAuto;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCManual;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCScheduled;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCScheduledAuto;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteS390PowerControl;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeUnknown;

public class NISystemEventConverter {
   
	/**
	 * Compares the argument with the Option constant of the FB subtype, then the CKD subtype; a
	 * value matching neither gives "Unknown", and by the equals contract so does null.
	 */
	public static String fromNIExtentType(NIExtentType extentType) {
		if (NIExtentTypeFB.Option.equals(extentType)) {
			return "FB";
		}
		if (NIExtentTypeCKD.Option.equals(extentType)) {
			return "CKD";
		}
		return "Unknown";
	}
    
    /**
     * Uses the same two-step FB/CKD equality test as the extent-type conversion, applied to device
     * types.
     */
    public static String fromNIDeviceType(NIDeviceType type) {
		if (NIDeviceTypeFB.Option.equals(type)) {
			return "FB";
		}
		if (NIDeviceTypeCKD.Option.equals(type)) {
			return "CKD";
		}
		return "Unknown";
	}

	/**
	 * Tries the RAID 5, 6 and 10 Option constants in turn; any other type gives "Unknown".
	 */
	public static String fromNIRaidType(NIRaidType raidType) {
		if (NIRaidType5.Option.equals(raidType)) {
			return "RAID5";
		}
		if (NIRaidType6.Option.equals(raidType)) {
			return "RAID6";
		}
		if (NIRaidType10.Option.equals(raidType)) {
			return "RAID10";
		}
		return "Unknown";
	}

	/**
	 * Appends the array number to "MA" by string concatenation; unlike the other converters it has
	 * no fallback, so a null ID throws NullPointerException.
	 */
	public static String fromNIMArrayID(NIMArrayID arrId) {
        return "MA" + arrId.getMArrayNumber();
	}
	
	/**
	 * The codes are not contiguous: only 0–6, 8, 21, 22 and 56 have labels, so 7, 9–20 and any
	 * negative or larger value return "Unknown".
	 */
	public static String fromNIMArrayConfigStatus(int arrStatus) {
		switch (arrStatus) {
		case 0: return "Normal";
		case 1: return "Configuring";
		case 2: return "Unassigned";
		case 3: return "Reserved";
		case 4: return "Depopulating";
		case 5: return "Deconfiguring";
		case 6: return "Internal Error";
		case 8: return "Depopulating Error";
		case 21: return "Unassigned Formatting";
		case 22: return "Unassigned Unavailable";
		case 56: return "Unassigned Configured";
		} 
		return "Unknown";
	}
	
	/**
	 * Only codes 0–5 are labelled; every other value falls through to "Unknown".
	 */
	public static String fromNIMArrayDataStatus(int arrStatus) {
		switch (arrStatus) {
		case 0: return "Normal";
		case 1: return "Degraded";
		case 2: return "Read Only";
		case 3: return "Failed";
		case 4: return "Preparing";
		case 5: return "Inaccessable";
		}
		return "Unknown";
	}
	
	/**
	 * Only codes 0–3 are labelled, and 0 means "None", which is distinct from the "Unknown"
	 * fallback.
	 */
	public static String fromNIMArrayPendingAction(int pendingAction) {
		switch (pendingAction) {
		case 0: return "None";
		case 1: return "Assign";
		case 2: return "Assign Reserved";
		case 3: return "Format";
		}
		return "Unknown";
	}
	
	/**
	 * Only 0, 1 and 10 are named, so 2 through 9 read as "Unknown"; the repository-capacity
	 * converter below uses the same table.
	 */
	public static String fromNIPoolCapStatus(int poolCapStatus) {
		switch (poolCapStatus) {
		case 0: return "Below Threshold";
		case 1: return "Threshold Exceeded";
		case 10: return "Full";
		}
		return "Unknown";
	}
	
	/**
	 * Uses the same code-to-label table as the pool capacity status, including the gap between 1
	 * and 10.
	 */
	public static String fromNITSERepositoryCapacityStatus(int TSERepCapStatus) {
		switch (TSERepCapStatus) {
		case 0: return "Below Threshold";
		case 1: return "Threshold Exceeded";
		case 10: return "Full";
		}
		return "Unknown";
	}
	
	/**
	 * Only codes 0–2 are labelled; any other value gives "Unknown".
	 */
	public static String fromNISAM(int niSAM) {
		switch (niSAM) {
		case 0: return "Standard";
		case 1: return "TSE";
		case 2: return "ESE";
		}
		return "Unknown";
	}

	/**
	 * The table starts at 1, so code 0 has no label and returns "Unknown".
	 */
	public static String fromNIEAM(int niEAM) {
		switch (niEAM) {
		case 1: return "Rotate Volumes";
		case 2: return "Rotate Extents";
		}
		return "Unknown";
	}
	
	/**
	 * Uses instanceof rather than Option equality, so a subclass of a listed type gets that type's
	 * label, and null fails every test and gets "Unknown". The explicit NIDataTypeUnknown test and
	 * the final fallback return the same string.
	 */
	public static String fromNIDataType(NIDataType niDataType) {
		if (niDataType instanceof NIDataType3380) {
			return "3380";
		}
		if (niDataType instanceof NIDataType3390) {
			return "3390";
		}
		if (niDataType instanceof NIDataType3390Extended) {
			return "3390 Extended";
		}
		if (niDataType instanceof NIDataTypeBlock512) {
			return "Block 512";
		}
		if (niDataType instanceof NIDataTypeBlock512T10DIF) {
			return "Block 512 Protected";
		}
		if (niDataType instanceof NIDataTypeBlock520Protected) {
			return "Block 520 Protected";
		}
		if (niDataType instanceof NIDataTypeBlock520Unprotected) {
			return "Block 520";
		}
		if (niDataType instanceof NIDataTypeUnknown) {
			return "Unknown";
		}
		return "Unknown";
	}

	/**
	 * Numbering starts at 1, so 0 is "Unknown". The table runs without gaps through 27, and the
	 * blank lines split it into runs 1–12, 13–21 and 22–27 without changing behaviour.
	 */
	public static String fromNIVolumeState(int volState) {
		switch (volState) {
		case 1: return "Pinned";
		case 2: return "Read Only";
		case 3: return "Inaccessible";
		case 4: return "Virtual Space Fault";
		case 5: return "Data Loss";
		case 6: return "Array Failed";
		case 7: return "Array Repairing";
		case 8: return "Array Repaired";
		case 9: return "Global Metadata";
		case 10: return "Global Metadata Inaccessible";
		case 11: return "Global Metadata Lost";
		case 12: return "NVS Data Inaccessible";
		
		case 13: return "Normal";
		case 14: return "Configuring";
		case 15: return "Reconfiguring";
		case 16: return "Deconfiguring";
		case 17: return "Merging";
		case 18: return "Migrating";
		case 19: return "Migrating Canceled";
		case 20: return "Migrating Paused";
		case 21: return "Migration Error";
		
		case 22: return "Configuration Error";
		case 23: return "Reconfiguration Error";
		case 24: return "Deconfiguration Error";
		case 25: return "Transposition Error";
		case 26: return "Configuration Pending";
		case 27: return "Configuration Pending Error";
		}
		return "Unknown";
	}
	
	/**
	 * The table is sparse: 1, then 10–23, then 40–44. For example, 5 or 30 return "Unknown".
	 * Labels are returned verbatim, underscores included.
	 */
	public static String fromNIMTM(int mtm) {
		switch (mtm) {
		case 1: return "2107_900";
		
		case 10: return "2107_A01";
		case 11: return "2107_A81";
		case 12: return "2107_A02";
		case 13: return "2107_A82";
		case 14: return "2107_A03";
		case 15: return "2107_A83";
		case 16: return "2107_A04";
		case 17: return "2107_A84";
		case 18: return "2107_A05";
		case 19: return "2107_A85";
		case 20: return "2107_A06";
		case 21: return "2107_A86";
		case 22: return "2107_A07";
		case 23: return "2107_A87";
		
		case 40: return "3380_2";
		case 41: return "3380_3";
		case 42: return "3390_3";
		case 43: return "3390_9";
		case 44: return "3390_A";
		}
		return "Unknown";
	}

	/**
	 * Uses an instanceof chain like the data-type converter: a subclass of a listed CU type gets
	 * that type's label, and null yields "Unknown".
	 */
	public static String fromNICKDBaseCUType(NICKDBaseCUType cuType) {
		if (cuType instanceof NICKDBaseCUType3990Model3) {
			return "3990_3";
		}
		if (cuType instanceof NICKDBaseCUType3990Model3TPF) {
			return "3990_Tpf";
		}
		if (cuType instanceof NICKDBaseCUType3990Model6) {
			return "3990_6";
		}
		if (cuType instanceof NICKDBaseCUTypeBS2000) {
			return "Bs2000";
		}
		return "Unknown";
	}
	
	/**
	 * Only 0 and 1 are mapped; any other value gives "Unknown".
	 */
	public static String fromNIAddressDiscovery(int addressDiscovery) {
		switch (addressDiscovery) {
		case 0: return "Report Luns";
		case 1: return "Lun Polling";
		}
		return "Unknown";
	}
	
	/**
	 * Returns the block size as text ("512" or "520") rather than a number, so a caller that needs
	 * arithmetic must parse it; any other code gives "Unknown".
	 */
	public static String fromNILBS(int LBS) {
		switch (LBS) {
		case 0: return "512";
		case 1: return "520";
		}
		return "Unknown";
	}
	
	/**
	 * Codes 0–5 are the only labelled states.
	 */
	public static String fromNIIOPortState(int ioPortState) {
		switch (ioPortState) {
		case 0: return "Online";
		case 1: return "Offline";
		case 2: return "Resuming";
		case 3: return "Quiescing";
		case 4: return "Fenced";
		case 5: return "Deconfigured";
		}
		return "Unknown";
	}
	
	/**
	 * The four instanceof tests run in order, so a value that is an instance of two listed types
	 * gets the earlier label; null gives "Unknown".
	 */
	public static String fromNIIOPortTopo(NIFabricTopology topology) {
		if (topology instanceof NIFabricTopologyFCArbitratedLoop) {
			return "FC Al";
		}
		if (topology instanceof NIFabricTopologyScsiFcp) {
			return "SCSI FCP";
		}
		if (topology instanceof NIFabricTopologyFicon) {
			return "FICON";
		}
		if (topology instanceof NIFabricTopologyScsiFcpFicon) {
			return "SCSI FCP FICON";
		}		
		return "Unknown";
	}
	
	/**
	 * Maps eleven contiguous codes, 0 to 10; anything outside that range is "Unknown".
	 */
	public static String fromNIDriveState(int driveState) {
		switch (driveState) {
		case 0: return "Normal";
		case 1: return "Installing";
		case 2: return "Verifying";
		case 3: return "Formatting";
		case 4: return "Initializing";
		case 5: return "Certifying";
		case 6: return "Rebuilding";
		case 7: return "Migration Target";
		case 8: return "Migration Source";
		case 9: return "Failed";
		case 10: return "Failed Deferred Service";
		}
		return "Unknown";
	}
	
	/**
	 * Code 4 maps to the label "Undefined", which differs from the "Unknown" returned for codes
	 * outside 0–4.
	 */
	public static String fromPmirOption(int pmir) {
		switch (pmir) {
            case 0: return "No";
            case 1: return "Preferred";
            case 2: return "Required";
            case 3: return "Secondary";
            case 4: return "Undefined";
		}
		return "Unknown";
	}

	/**
	 * Codes 0–3 are labelled; any other value falls through to "Unknown".
	 */
	public static String fromNIPowerState(int state) {
		switch (state) {
		case 0: return "Online";
		case 1: return "Powered Down";
		case 2: return "Powering On";
		case 3: return "Powering Off";
		}
		return "Unknown";
	}

	/**
	 * Runs eight instanceof tests in order. The last one returns the same string as the fallback,
	 * so null and unlisted modes also read "Unknown".
	 */
	public static String fromNIPowerMode(NISFPowerControlMode pwMode) {
		if (pwMode instanceof NISFPowerControlModeIndetermined) {
			return "Indetermined";
		}
		if (pwMode instanceof NISFPowerControlModeLocal) {
			return "Local";
		}
		if (pwMode instanceof NISFPowerControlModeRemoteHMCAuto) {
			return "Remote HMC Auto";
		}
		if (pwMode instanceof NISFPowerControlModeRemoteHMCManual) {
			return "Remote HMC Manual";
		}
		if (pwMode instanceof NISFPowerControlModeRemoteHMCScheduled) {
			return "Remote HMC Scheduled";
		}
		if (pwMode instanceof NISFPowerControlModeRemoteHMCScheduledAuto) {
			return "Remote HMC Scheduled Auto";
		}
		if (pwMode instanceof NISFPowerControlModeRemoteS390PowerControl) {
			return "Remote S390 Power Control";
		}
		if (pwMode instanceof NISFPowerControlModeUnknown) {
			return "Unknown";
		}
		return "Unknown";
	}

	
	/**
	 * Here and in the two setting converters below, code 0 means "Unsupported", which is separate
	 * from the "Unknown" fallback for out-of-range codes.
	 */
	public static String fromNIETAutoModeSetting(int setting) {
		switch (setting) {
            case 0: return "Unsupported";
            case 1: return "None";
            case 2: return "Automatic Mode";
            case 3: return "All";
		}
		return "Unknown";
	}

	/**
	 * Uses the same codes as the auto-mode converter but different labels: here 2 is "All" and 3
	 * is "None", so the two tables are not interchangeable.
	 */
	public static String fromNIETMonitorSetting(int setting) {
		switch (setting) {
            case 0: return "Unsupported";
            case 1: return "Tiered";
            case 2: return "All";
            case 3: return "None";
		}
		return "Unknown";
	}

	/**
	 * Codes 0–5 each have a label; any other value gives "Unknown".
	 */
	public static String fromNIIOPMSetting(int setting) {
		switch (setting) {
            case 0: return "Unsupported";
            case 1: return "Disabled";
            case 2: return "Monitor";
            case 3: return "Monitor and Notify";
            case 4: return "Manage";
            case 5: return "Manage and Notify";
		}
		return "Unknown";
	}

	
	/**
	 * The table starts at 1, so 0 yields "Unknown".
	 */
	public static String fromNILICFeatureKeyAuthLevel(int level) {
		switch (level) {
            case 1: return "Off";
            case 2: return "On";
            case 3: return "Limitied";
		}
		return "Unknown";
	}

	/**
	 * Codes 1–3 are labelled, and code 0 gives "Unknown".
	 */
	public static String fromNILICFeatureKeyScope(int scope) {
		switch (scope) {
            case 1: return "FB only";
            case 2: return "CKD only";
            case 3: return "FB and CKD";
		}
		return "Unknown";
	}

	/**
	 * Key types sit in groups: 16, 32–40, 48–49, 64 and 81–84. Any value between the groups, for
	 * example 17 or 50, gives "Unknown".
	 */
	public static String fromNILICFeatureKeyType(int type) {
		switch (type) {
            case 16: return "Base Capacity";
            case 32: return "PAV Capacity";
            case 33: return "XRC Capacity";
            case 34: return "PPRC Capacity";
            case 35: return "Flash Copy Capacity";
            case 36: return "SE FLC Capacity";
            case 37: return "Metro Mirror Capacity";
            case 38: return "Global Mirror Capacity";
            case 39: return "3 Site MGM";
            case 40: return "XRC Increment Resynchronize Capacity";
            case 48: return "HYPER PAV";
            case 49: return "Hihg Performance FICON";
            case 64: return "Oracle Hard";
            case 81: return "Thin Provisioning";
            case 82: return "Encryption Authorization";
            case 83: return "Data Relocation";
            case 84: return "IO Priority Manager";
		}
		return "Unknown";
	}
	
    /**
     * Uses Option-equality checks like the extent converter, covering the repository and
     * virtual-rank variants for both CKD and FB.
     */
    public static String fromNIAuxVolumeType(NIAuxVolumeType auxVolType) {
        
    	if (NIAuxVolumeTypeCKDRepos.Option.equals(auxVolType)) {
			return "CKD Repository";
		}
		if (NIAuxVolumeTypeCKDVR.Option.equals(auxVolType)) {
			return "CKD Virtual Rank";
		}
		if (NIAuxVolumeTypeFBRepos.Option.equals(auxVolType)) {
			return "FB Repository";
		}
		if (NIAuxVolumeTypeFBVR.Option.equals(auxVolType)) {
			return "FB Virtual Rank";
		}
		return "Unknown";
    }
	
	/**
	 * The host-state and host-port-state converters share the same two-code table.
	 */
	public static String fromNIHostState(int state) {
		switch (state) {
            case 0: return "Logged Off";
            case 1: return "Logged In";
		}
		return "Unknown";
	}

	public static String fromNIHostPortState(int state) {
		switch (state) {
            case 0: return "Logged Off";
            case 1: return "Logged In";
		}
		return "Unknown";
	}
	
	/**
	 * Only 0 and 1 are mapped; any other value gives "Unknown".
	 */
	public static String fromVpnConnectState(int state) {
		switch (state) {
			case 0: return "Disconnected";
			case 1: return "Connected";
		}
		return "Unknown";
	}
	
	/**
	 * Pads to 16 hex digits, the full width of a 64-bit long, so every WWPN comes out as exactly
	 * 16 upper-case characters; for example, 1 gives fifteen zeros followed by "1".
	 */
	public static String fromWWPN(long wwpn) {
		return toHexString(wwpn, 16);
	}
	
	/**
	 * Creates an upper-case hex string representation of a long, left-padded
	 * with zeros to at least length characters.
	 * @param value  long to express as hex string
	 * @param length minimum number of hex digits
	 * @return hex String representation
	 */
	public static String toHexString(long value, int length) {
		// Long.toHexString writes the value as unsigned, in lower case, with no leading zeros; for
		// example, -1 gives sixteen f characters. The upper-casing here turns those into F.
		String outData = Long.toHexString(value).toUpperCase();
		int dataLength = outData.length();

		// Prepends one zero for each missing digit; for example, 255 with length 4 goes "FF",
		// "0FF", "00FF". When the hex string already has at least length digits the loop never
		// runs, so longer values are not truncated.
		for (int i = dataLength; i < length; i++) {
			outData = "0" + outData;
		}
		return outData;
	}

	/**
	 * Unlike the converters above, this one returns lower-case labels and an empty string for an
	 * unlisted code, so a caller cannot test its result against "Unknown".
	 */
	public static String fromEncryptionGroupState( int state ) {
		
		// Starts empty and is overwritten only by a matching case, which is how an unlisted code
		// ends up returning "".
		String egstate = "";
		switch( state ) {
        case 0:
        	egstate = "accessible"; break;
        case 1:
        	egstate = "rekeying"; break;
        case 2:
        	egstate = "inaccessible"; break;
        case 3:
        	egstate = "unconfigured"; break;
		}	
		
		return egstate;
	}

	/**
	 * Uses the same empty-string fallback and lower-case labels as the encryption-group converter;
	 * only codes 0–2 and 21 are named, so 3 through 20 yield "".
	 */
	public static String fromRecoveryKeyState( int state ) {
		
		String egstate = "";
		switch( state ) {
        case 0:
        	egstate = "used"; break;
        case 1:
        	egstate = "enabled"; break;
        case 2:
        	egstate = "disabled"; break;
        case 21:
        	egstate = "rekeyed"; break;
		}	
		
		return egstate;
	}    
}

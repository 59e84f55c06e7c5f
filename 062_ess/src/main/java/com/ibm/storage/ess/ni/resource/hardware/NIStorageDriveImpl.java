/*
 * Models one storage drive as a hardware resource whose typed fields are filled from a table of
 * attribute strings keyed by display names. setSpecialAttrs first applies the common attributes
 * and then converts each attribute that is present. Enumerated text goes through the lower-cased
 * lookup in localStrToInt, numbers through Integer.parseInt, endurance text through a fixed set of
 * exact matches, and the install time through a date pattern. The getters return the stored
 * fields; getArray and getDAPair build new identifier objects from the stored numbers on every
 * call. An attribute missing from a later table leaves the earlier value in place.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageDrive;
import com.ibm.storage.ess.ni.identifiers.NIDeviceAdapterPairID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIDriveID;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NIStorageDriveImpl extends NIAbstractHardwareResource implements
		NIStorageDrive {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the class number from localStrToInt (1 enterprise, 6 enterprise 4kB, 2 nearline, 7
	 * nearline 4kB, 4 SSD, 8 high capacity SSD, 5 SATA). setSpecialAttrs may change 4 into 10 or
	 * 11, unrecognized text gives -1, and the field is 0 until the attribute arrives.
	 */
	private int diskClass;
	/**
	 * 0 for 3.5 in, 1 for 2.5 in, 2 for 1.8 in, -1 for unrecognized text.
	 */
	private int formFactor;
	private int diskCapacity;
	private int rpm;
	/**
	 * 0 for SAS, 1 for FCAL, -1 for unrecognized text.
	 */
	private int interfaceType;
	private int interfaceRate;
	private int arraySiteID;
	private Calendar installTime;
	private String fwLevel;
	/**
	 * 0 unassigned, 1 unconfigured, 2 required spare, 3 spare not required, 4 array member, -1
	 * unrecognized.
	 */
	private int usage;
	private int daPair;
	private int enduranceValue;

	private static final String ATTR_FW_LEVEL = "Firmware Level";

	private static final String ATTR_DISK_CLASS = "Disk Class";
	private static final String ATTR_DISK_CAPACITY = "Disk Capacity";

	private static final String ATTR_FORM_FACTOR = "Disk Form Factor";
	private static final String ATTR_INTERFACE_TYPE = "Disk Interface Type";
	private static final String ATTR_INTERFACE_RATE = "Disk Interface Rate";

	private static final String ATTR_INSTALL_TIME = "Install Time";

	private static final String ATTR_RPM = "Disk RPM";

	private static final String ATTR_ARRAY_SITE = "Array Site";

	private static final String ATTR_DISK_USAGE = "Disk Usage";

	private static final String ATTR_DA_PAIR = "DA Pair";

	private static final String ATTR_VAL_DISK_INTERFACE_TYPE_SAS = "SAS";
	private static final String ATTR_VAL_DISK_INTERFACE_TYPE_FCAL = "FCAL";
	private static final String ATTR_VAL_DISK_CLASS_ENTERPRISE = "ENTERPRISE";
	private static final String ATTR_VAL_DISK_CLASS_ENTERPRISE_4K = "ENTERPRISE (4kB)";
	private static final String ATTR_VAL_DISK_CLASS_NEARLINE = "NEARLINE";
	private static final String ATTR_VAL_DISK_CLASS_NEARLINE_4K = "NEARLINE (4kB)";
	private static final String ATTR_VAL_DISK_CLASS_SSD = "SSD";
	private static final String ATTR_VAL_DISK_CLASS_HIGH_CAPACITY_FLASH = "SSD HIGH CAPACITY";
	private static final String ATTR_VAL_DISK_CLASS_SATA = "SATA";

	private static final String ATTR_VAL_DISK_FORM_FACTOR_3_5_INCH = "3.5 in";
	private static final String ATTR_VAL_DISK_FORM_FACTOR_2_5_INCH = "2.5 in";
	private static final String ATTR_VAL_DISK_FORM_FACTOR_1_8_INCH = "1.8 in";

	private static final String ATTR_VAL_DISK_USAGE_UNASSIGNED = "Unassigned";
	private static final String ATTR_VAL_DISK_USAGE_UNCONFIGED = "Unconfiged";
	private static final String ATTR_VAL_DISK_USAGE_SPARE_REQUIRED = "Required spare";
	private static final String ATTR_VAL_DISK_USAGE_SPARE_NOT_REQUIRED = "Not required spare";
	private static final String ATTR_VAL_DISK_USAGE_ARRAY_MEMBER = "Member";

	/**
	 * Despite its value-style prefix, setSpecialAttrs uses this string as an attribute key.
	 */
	private static final String ATTR_VAL_DISK_ENDURANCE_VALUE = "Disk Endurance";

	// Maps lower-cased attribute values to their numeric enum values
	public static Hashtable localStrToInt = new Hashtable();
	static {
		// The numbers are unique only within one kind of attribute: 0 stands for SAS, 3.5 in and
		// Unassigned alike. The attribute key being read decides which meaning applies.
		localStrToInt.put(ATTR_VAL_DISK_INTERFACE_TYPE_SAS.toLowerCase(),
				new Integer(0));
		localStrToInt.put(ATTR_VAL_DISK_INTERFACE_TYPE_FCAL.toLowerCase(),
				new Integer(1));
		localStrToInt.put(ATTR_VAL_DISK_CLASS_ENTERPRISE.toLowerCase(),
				new Integer(1));
		localStrToInt.put(ATTR_VAL_DISK_CLASS_ENTERPRISE_4K.toLowerCase(),
				new Integer(6));
		localStrToInt.put(ATTR_VAL_DISK_CLASS_NEARLINE.toLowerCase(), new Integer(
				2));
		localStrToInt.put(ATTR_VAL_DISK_CLASS_NEARLINE_4K.toLowerCase(),
				new Integer(7));
		localStrToInt.put(ATTR_VAL_DISK_CLASS_SSD.toLowerCase(), new Integer(
				4));
		localStrToInt.put(ATTR_VAL_DISK_CLASS_HIGH_CAPACITY_FLASH.toLowerCase(),
				new Integer(8));
		localStrToInt.put(ATTR_VAL_DISK_CLASS_SATA.toLowerCase(), new Integer(
				5));
		localStrToInt.put(ATTR_VAL_DISK_FORM_FACTOR_3_5_INCH.toLowerCase(),
				new Integer(0));
		localStrToInt.put(ATTR_VAL_DISK_FORM_FACTOR_2_5_INCH.toLowerCase(),
				new Integer(1));
		localStrToInt.put(ATTR_VAL_DISK_FORM_FACTOR_1_8_INCH.toLowerCase(),
				new Integer(2));
		localStrToInt.put(ATTR_VAL_DISK_USAGE_UNASSIGNED.toLowerCase(),new Integer(
				0));
		localStrToInt.put(ATTR_VAL_DISK_USAGE_UNCONFIGED.toLowerCase(),new Integer(
				1));
		localStrToInt.put(ATTR_VAL_DISK_USAGE_SPARE_REQUIRED.toLowerCase(),new Integer(
				2));
		localStrToInt.put(ATTR_VAL_DISK_USAGE_SPARE_NOT_REQUIRED.toLowerCase(),new Integer(
				3));
		localStrToInt.put(ATTR_VAL_DISK_USAGE_ARRAY_MEMBER.toLowerCase(),new Integer(
				4));
	}

	public NIStorageDriveImpl(NIStorageFacilityID sfID,
			NIHardwareResource parent, boolean isContainer, String displayID,
			Hashtable attrs, String[] childrenIds, boolean getServiceableEvt) {
		super(sfID, parent, isContainer, displayID, attrs, childrenIds,
				getServiceableEvt);
	}

	@Override
	public NIMArrayID getArray() {
		// The array ID is built from a null first argument and the raw array site number, which is
		// 0 if that attribute never arrived.
		return new NIMArrayID(null, arraySiteID);
	}

	@Override
	public NIDeviceAdapterPairID getDAPair() {
		// Combines the ESS part of this resource's facility ID with the stored DA pair number,
		// which is 0 until set.
		return new NIDeviceAdapterPairID(sfID.getESS(), daPair);
	}

	@Override
	public int getDiskCapacity() {
		return diskCapacity;
	}

	@Override
	public int getDiskClass()

	{
		return diskClass;
	}

	@Override
	public String getFirmwareLevel() {
		return fwLevel;
	}

	@Override
	public int getFormFactor() {
		return formFactor;
	}

	@Override
	public Calendar getInstallTime() {
		return installTime;
	}

	@Override
	public int getInterfaceType() {
		return interfaceType;
	}

	@Override
	public int getRPM() {
		return rpm;
	}

	@Override
	public int getUsage() {
		return usage;
	}

	

	@Override
	protected void buildID() {
		// The drive ID is derived from the facility ID and displayID, so both must hold their
		// final values when this runs.
		rsrcID = new NIDriveID(sfID, displayID);
	}

	/**
	 * find() searches anywhere in displayID, so text such as "R1FBH2FSD3" inside a longer ID still
	 * counts. Any exception, for example from a null displayID, gives false.
	 */
	private boolean isBHSSD() {
		boolean result = false;
		try {
			String exp = "R[0-9]+FBH[0-9]+FSD[0-9]+";
			Pattern objPattern = Pattern.compile(exp);
			Matcher objM = objPattern.matcher(displayID);
			boolean rc = objM.find();
			if (rc) {
				result = true;
			}
		} catch (Exception e) {

		}
		return result;

	}

	private boolean isTPDrive() {
		// The component name must match exactly, including case; a null name gives false.
		return "Flash Disk".equals(getComponentName());
		
	}
	@Override
	public void setSpecialAttrs(Hashtable attrs) {
		// Common attributes are applied before the drive-specific ones below.
		setCommonAttrs(attrs);

		if (attrs.containsKey(ATTR_INTERFACE_TYPE)) {
			// Text that is null or missing from localStrToInt stores -1, not the previous value.
			interfaceType = getLocalEnumVal(getAttrVal(attrs, ATTR_INTERFACE_TYPE));
		}

		if (attrs.containsKey(ATTR_DISK_CLASS)) {
			diskClass = getLocalEnumVal(getAttrVal(attrs, ATTR_DISK_CLASS));
			// Refine the SSD class by drive location or component name
			if(diskClass == 4){
				// The display ID check is tried first. An SSD whose ID matches the BH pattern
				// becomes 10 even if it is also named "Flash Disk"; otherwise that name gives 11.
				// Classes other than 4 are never refined.
				if(isBHSSD())
					diskClass = 10;
				else if(isTPDrive())
					diskClass = 11;
			}
				
		}

		if (attrs.containsKey(ATTR_FORM_FACTOR)) {
			formFactor = getLocalEnumVal(getAttrVal(attrs, ATTR_FORM_FACTOR));
		}

		if (attrs.containsKey(ATTR_DISK_USAGE)) {
			usage = getLocalEnumVal(getAttrVal(attrs, ATTR_DISK_USAGE));
		}

		if (attrs.containsKey(ATTR_INTERFACE_RATE)) {
			// Integer.parseInt throws NumberFormatException on non-numeric text. Nothing here
			// catches it, so any attributes after the failing one are not applied.
			interfaceRate = Integer.parseInt(getAttrVal(attrs,
					ATTR_INTERFACE_RATE));
		}

		if (attrs.containsKey(ATTR_FW_LEVEL)) {
			fwLevel = getAttrVal(attrs, ATTR_FW_LEVEL);
		}

		if (attrs.containsKey(ATTR_DA_PAIR)) {
			daPair = Integer.parseInt(getAttrVal(attrs, ATTR_DA_PAIR));
		}

		if (attrs.containsKey(ATTR_RPM)) {
			rpm = Integer.parseInt(getAttrVal(attrs, ATTR_RPM));
		}

		if (attrs.containsKey(ATTR_ARRAY_SITE)) {
			arraySiteID = Integer.parseInt(getAttrVal(attrs, ATTR_ARRAY_SITE));
		}

		if (attrs.containsKey(ATTR_DISK_CAPACITY)) {
			diskCapacity = Integer.parseInt(getAttrVal(attrs,
					ATTR_DISK_CAPACITY));
		}
		
		// Endurance is stored as writes per day times ten; -1 for N/A, -2 for unknown values
		if (attrs.containsKey(ATTR_VAL_DISK_ENDURANCE_VALUE)) {
			String endurance = getAttrVal(attrs, ATTR_VAL_DISK_ENDURANCE_VALUE);
			// Strips the unit text, so "0.7 write/day" becomes "0.7" and maps to 7. Matching is
			// exact: "1.0" or "5" fall through to -2.
			endurance = endurance.replace("write/day", "").trim();
			if (endurance.compareTo("N/A") == 0) {
				enduranceValue = -1; 
			} else if (endurance.compareTo("0.1") == 0) {
				enduranceValue = 1; 
			} else if (endurance.compareTo("0.7") == 0) {
				enduranceValue = 7; 
			} else if (endurance.compareTo("1") == 0) {
				enduranceValue = 10; 
			} else if (endurance.compareTo("3") == 0) {
				enduranceValue = 30; 
			} else if (endurance.compareTo("10") == 0) {
				enduranceValue = 100; 
			} else {
				enduranceValue = -2; 
			}
		}
		
		// Expected text looks like "20150304-10:20:30". installTime is replaced only after parsing
		// succeeds, so a ParseException leaves the earlier value. Only ParseException is caught.
		try {
			if (getAttrVal(attrs, ATTR_INSTALL_TIME) != null) {
				DateFormat dateFormat = new SimpleDateFormat(
						"yyyyMMdd-HH:mm:ss");
				Calendar parsedTime = Calendar.getInstance();
				// Parsing uses the default time zone, and the Calendar starts in the default zone
				// and locale before parsedTime.setTime overwrites its instant.
				parsedTime.setTime(dateFormat.parse(getAttrVal(attrs,
						ATTR_INSTALL_TIME)));
				installTime = parsedTime;
			}
		} catch (ParseException e) {
			logger.debug_general("Invalid install time");
		}

	}

	@Override
	public int getInterfaceRate() {
		return interfaceRate;
	}
	
	@Override
	public int getEnduranceValue() {
		return enduranceValue;
	}

	/**
	 * Matching ignores case, so "sas" and "SAS" both give 0. A null value or any text not in the
	 * table gives -1.
	 */
	protected int getLocalEnumVal(String val) {
		if ((val != null) && localStrToInt.containsKey(val.toLowerCase()))
			return ((Integer) localStrToInt.get(val.toLowerCase())).intValue();
		else
			return -1;
	}
}

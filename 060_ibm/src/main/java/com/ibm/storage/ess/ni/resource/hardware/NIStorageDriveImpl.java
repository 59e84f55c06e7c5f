/*
 * Models one storage drive as a hardware resource whose fields are filled from a string-keyed
 * attribute table. The constructor hands the table to the superclass. setSpecialAttrs copies each
 * known attribute into a field: enumerated text becomes an integer code through the inherited
 * getEnumVal, and numeric text goes through Integer.parseInt. The getters return these fields
 * unchanged, while getArray and getDAPair wrap the stored numbers in identifier objects.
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
		NIStorageDrive 
{
	private static final long serialVersionUID = 1L;
	/**
	 * Integer code for the disk class; the static block registers 1, 2, 4, 5, 6 and 7 for class
	 * names, and setSpecialAttrs may store 10 instead of 4. Stays 0 until an attribute sets it.
	 */
	private int diskClass;
	private int formFactor;
	private int diskCapacity;
	private int rpm;
	private int interfaceType;
	private int interfaceRate;
	/**
	 * Numeric array site; getArray wraps it together with a null facility ID.
	 */
	private int arraySiteID;
	/**
	 * Null until an install-time attribute has parsed successfully.
	 */
	private Calendar installTime;
	private String fwLevel;
	private int usage;
	/**
	 * Device-adapter pair number; getDAPair pairs it with the ESS identifier taken from the
	 * facility ID.
	 */
	private int daPair;
	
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
	 * Runs once when the class loads and adds each enumerated attribute value, lower-cased, to the
	 * inherited strToInt table with its integer code. Codes are unique only within one attribute:
	 * SAS, 3.5 in and Unassigned all get 0, so a code means something only next to the attribute
	 * it came from. Keys must stay distinct across attributes, since a repeated key would replace
	 * the earlier code.
	 */
	static
	{
		strToInt.put(ATTR_VAL_DISK_INTERFACE_TYPE_SAS.toLowerCase(), new Integer(0));
		strToInt.put(ATTR_VAL_DISK_INTERFACE_TYPE_FCAL.toLowerCase(), new Integer(1));
		strToInt.put(ATTR_VAL_DISK_CLASS_ENTERPRISE.toLowerCase(), new Integer(1));
		strToInt.put(ATTR_VAL_DISK_CLASS_ENTERPRISE_4K.toLowerCase(), new Integer(6));
		strToInt.put(ATTR_VAL_DISK_CLASS_NEARLINE.toLowerCase(), new Integer(2));
		strToInt.put(ATTR_VAL_DISK_CLASS_NEARLINE_4K.toLowerCase(), new Integer(7));
		strToInt.put(ATTR_VAL_DISK_CLASS_SSD.toLowerCase(), new Integer(4));
		strToInt.put(ATTR_VAL_DISK_CLASS_SATA.toLowerCase(), new Integer(5));
		strToInt.put(ATTR_VAL_DISK_FORM_FACTOR_3_5_INCH.toLowerCase(), new Integer(0));
		strToInt.put(ATTR_VAL_DISK_FORM_FACTOR_2_5_INCH.toLowerCase(), new Integer(1));
		strToInt.put(ATTR_VAL_DISK_FORM_FACTOR_1_8_INCH.toLowerCase(), new Integer(2));
		strToInt.put(ATTR_VAL_DISK_USAGE_UNASSIGNED.toLowerCase(), new Integer(0));
		strToInt.put(ATTR_VAL_DISK_USAGE_UNCONFIGED.toLowerCase(), new Integer(1));
		strToInt.put(ATTR_VAL_DISK_USAGE_SPARE_REQUIRED.toLowerCase(), new Integer(2));
		strToInt.put(ATTR_VAL_DISK_USAGE_SPARE_NOT_REQUIRED.toLowerCase(), new Integer(3));
		strToInt.put(ATTR_VAL_DISK_USAGE_ARRAY_MEMBER.toLowerCase(), new Integer(4));	
	}
	
	public NIStorageDriveImpl(
			NIStorageFacilityID sfID,
			NIHardwareResource parent,
			boolean isContainer,
			String displayID,
			Hashtable attrs,
			String [] childrenIds,
			boolean getServiceableEvt)
	{
		super(sfID, parent, isContainer, displayID, attrs, childrenIds, getServiceableEvt);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIStorageDrive#getArray()
	 */
	@Override
	public NIMArrayID getArray() {
		return new NIMArrayID(null, arraySiteID);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIStorageDrive#getDAPair()
	 */
	@Override
	public NIDeviceAdapterPairID getDAPair() {
		return new NIDeviceAdapterPairID(sfID.getESS(), daPair);
	}

	@Override
	public int getDiskCapacity() {
		return diskCapacity;
	}

	@Override
	public int getDiskClass() {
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
		rsrcID = new NIDriveID(sfID, displayID);
	}
	
	/**
	 * Reports whether displayID contains, anywhere, R with digits, FBH with digits and FSD with
	 * digits in a row. find() matches a substring, so "X-R1FBH2FSD3" gives true while "X-R1FSD3"
	 * gives false. Any exception during matching leaves the result false.
	 */
	private boolean isBHSSD()
	{
		boolean result = false;
		
		try
		{
			String exp = "R[0-9]+FBH[0-9]+FSD[0-9]+";
	        Pattern objPattern = Pattern.compile(exp);
	        Matcher objM = objPattern.matcher(displayID);
	        if(objM.find())
	        {
	        	result = true;
	        }
		}
		
		catch(Exception e)
		{
			
		}
		
		return result;
	}

	@Override
	public void setSpecialAttrs(Hashtable attrs) 
	{
		int intVal;

		// Shared attributes are applied first. Each block below then overwrites a field only when
		// its key is present, so fields missing from attrs keep the values from earlier calls.
		setCommonAttrs(attrs);

		if(attrs.containsKey(ATTR_INTERFACE_TYPE)) 
		{
			intVal = getEnumVal(getAttrVal(attrs, ATTR_INTERFACE_TYPE));
			interfaceType = intVal;
		}
		if(attrs.containsKey(ATTR_DISK_CLASS)) 
		{
			intVal = getEnumVal(getAttrVal(attrs, ATTR_DISK_CLASS));
			diskClass = intVal;
			// Code 4, registered for SSD, is refined to 10 when the display ID passes isBHSSD;
			// every other class code is stored as returned.
			if (intVal == 4)
			{
				if (isBHSSD())
				{
					diskClass = 10;
				}
			}
			
						
		}
		if(attrs.containsKey(ATTR_FORM_FACTOR))
		{
			intVal = getEnumVal(getAttrVal(attrs, ATTR_FORM_FACTOR));
			formFactor = intVal;
		}
		if(attrs.containsKey(ATTR_DISK_USAGE))
		{
			// Convert to enum int value
			intVal = getEnumVal(getAttrVal(attrs, ATTR_DISK_USAGE));
			usage = intVal;
		}
		
		// These values are parsed as decimal integers, so "15000" for RPM becomes 15000.
		// Non-numeric text raises NumberFormatException out of this method, and the fields already
		// assigned above stay changed.
		if(attrs.containsKey(ATTR_INTERFACE_RATE))
			interfaceRate = Integer.parseInt(getAttrVal(attrs, ATTR_INTERFACE_RATE));
		if(attrs.containsKey(ATTR_FW_LEVEL))
			fwLevel = getAttrVal(attrs, ATTR_FW_LEVEL);
		if(attrs.containsKey(ATTR_DA_PAIR))
			daPair = Integer.parseInt(getAttrVal(attrs, ATTR_DA_PAIR));
		if(attrs.containsKey(ATTR_RPM))
			rpm = Integer.parseInt(getAttrVal(attrs, ATTR_RPM));
		if(attrs.containsKey(ATTR_ARRAY_SITE))
			arraySiteID = Integer.parseInt(getAttrVal(attrs, ATTR_ARRAY_SITE));
		if(attrs.containsKey(ATTR_DISK_CAPACITY))
		{
			diskCapacity = Integer.parseInt(getAttrVal(attrs, ATTR_DISK_CAPACITY));
		}

		try
		{			
			// Presence is tested by value here rather than with containsKey, so only a non-null
			// value from getAttrVal is parsed against the yyyyMMdd-HH:mm:ss pattern.
			if (getAttrVal(attrs, ATTR_INSTALL_TIME) != null)
			{
				// HH is the 0-23 hour field.
				DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
				// The Calendar is replaced only after parsing succeeds. If parsing fails,
				// installTime keeps its previous value.
				Calendar parsedTime = Calendar.getInstance();
				parsedTime.setTime(dateFormat.parse(getAttrVal(attrs, ATTR_INSTALL_TIME)));
				installTime = parsedTime;
			}
		}

		catch (ParseException e)
		{
			// A malformed time is only logged at debug level and does not propagate to the caller.
			logger.debug_general("Invalid install time");
		}
	}

	@Override
	public int getInterfaceRate() {
		return interfaceRate;
	}
}

/*
 * Holds one customer and machine contact record as plain strings: company and address details, a
 * general telephone number, a primary and an alternate telephone number each split into country
 * code, area code, number and extension, the machine's address and location, and an array of
 * further customer numbers. The constructor fills every field in one call. After that, each getter
 * returns its field as stored, and each setter passes its own method name to the inherited
 * addChangedMethod before overwriting the field. No value is checked or normalised, so null, empty
 * or malformed strings pass through unchanged, and toString joins all fields into one bracketed
 * line.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIContactInformation;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * Implements NIContactInformation on top of NIResourceImpl; the only inherited member this class
 * calls is addChangedMethod, and getID is overridden to return null, so instances carry no
 * resource identifier.
 */
public class NIContactInformationImpl extends NIResourceImpl
implements NIContactInformation
{
	/**
	 * Fixed serialization version; if it changes, streams written with the old value no longer
	 * deserialize into this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Company and postal contact fields; each starts as null and is replaced only by the
	 * constructor or its matching setter.
	 */
	protected String companyName = null;
	protected String country = null;
	protected String countryCode = null;
	protected String areaCode = null;
	/**
	 * General telephone number and extension, kept apart from the primary and alternate groups
	 * below.
	 */
	protected String teleNum = null;
	protected String teleExt = null;
	protected String companyAddress = null;
	protected String city = null;
	protected String stateProvince = null;
	protected String postalCode = null;
	protected String buildingLocation = null;
	protected String contactName = null;
	protected String contactEmailAddr = null;
	/**
	 * Primary telephone, stored as four independent parts; nothing ties them together, so setting
	 * one part leaves the other three as they were.
	 */
	protected String priCountryCode = null;
	protected String priAreaCode = null;
	protected String priTeleNum = null;
	protected String priTeleExt = null;
	/**
	 * Alternate telephone, same four-part layout as the primary group and just as independent.
	 */
	protected String altCountryCode = null;
	protected String altAreaCode = null;
	protected String altTeleNum = null;
	protected String altTeleExt = null;
	protected String machineAddress = null;
	protected String machineLocation = null;
	/**
	 * Held by reference: the constructor, getCustTeleNums and setCustTeleNums all pass the same
	 * array object, so changing its elements elsewhere changes this record without any call to
	 * addChangedMethod.
	 */
	protected String[] custTeleNums = null;

	/**
	 * Assigns each of the 24 arguments to its field by position, with no checks. Callers must
	 * follow this exact order, in which companyAddress comes after teleExt and the alternate group
	 * after the primary one. These assignments do not go through the setters, so no initial value
	 * is passed to addChangedMethod.
	 */
	public NIContactInformationImpl(String companyName,
	                                String country,
	                                String countryCode,
	                                String areaCode,
	                                String teleNum,
	                                String teleExt,
	                                String companyAddress,
	                                String city,
	                                String stateProvince,
	                                String postalCode,
	                                String buildingLocation,
	                                String contactName,
	                                String contactEmailAddr,
	                                String priCountryCode,
	                                String priAreaCode, /* Pri */
	                                String priTelenum,
	                                String priTelext,
	                                String altCountryCode, /* Alt */
	                                String altAreaCode,
	                                String altTelenum,
	                                String altTelext,
	                                String machineAddress,
	                                String machineLoc,
	                                String[] custTeleNums)
	{
		this.companyName = companyName;
		this.country = country;
		this.countryCode = countryCode;
		this.areaCode = areaCode;
		this.teleNum = teleNum;
		this.teleExt = teleExt;
		this.companyAddress = companyAddress;
		this.city = city;
		this.stateProvince = stateProvince;
		this.postalCode = postalCode;
		this.buildingLocation = buildingLocation;
		this.contactName = contactName;
		this.contactEmailAddr = contactEmailAddr;
		this.priCountryCode = priCountryCode;
		this.priAreaCode = priAreaCode;
		this.priTeleNum = priTelenum;
		this.priTeleExt = priTelext;
		this.altCountryCode = altCountryCode;
		this.altAreaCode = altAreaCode;
		this.altTeleNum = altTelenum;
		this.altTeleExt = altTelext;
		this.machineAddress = machineAddress;
		// The machineLoc argument fills machineLocation, the field returned by getMachineLocation.
		this.machineLocation = machineLoc;
		this.custTeleNums = custTeleNums;
	}

	/**
	 * Builds a single line of the form "NIContactInformation: [name = value, ...]"; string
	 * concatenation prints unset fields as the word null, and custTeleNums is printed by the
	 * array's default toString, which shows its type and identity hash rather than its elements.
	 */
	@Override
	public String toString()
	{
		StringBuffer buffer = new StringBuffer("NIContactInformation: [");
		buffer.append("companyName = " + companyName + ", ");
		buffer.append("country = " + country + ", ");
		buffer.append("countryCode = " + countryCode + ", ");
		buffer.append("companyName = " + companyName + ", ");
		buffer.append("areaCode = " + areaCode + ", ");
		buffer.append("teleNum = " + teleNum + ", ");
		buffer.append("teleExt = " + teleExt + ", ");
		buffer.append("companyAddress = " + companyAddress + ", ");
		buffer.append("city = " + city + ", ");
		buffer.append("stateProvince = " + stateProvince + ", ");
		buffer.append("postalCode = " + postalCode + ", ");
		buffer.append("buildingLocation = " + buildingLocation + ", ");
		buffer.append("contactName = " + contactName + ", ");
		buffer.append("contactEmailAddr = " + contactEmailAddr + ", ");

		buffer.append("priCountryCode = " + priCountryCode + ", ");
		buffer.append("priAreaCode = " + priAreaCode + ", ");
		buffer.append("priTeleNum = " + priTeleNum + ", ");
		buffer.append("priTeleExt = " + priTeleExt + ", ");

		buffer.append("altCountryCode = " + altCountryCode + ", ");
		buffer.append("altAreaCode = " + altAreaCode + ", ");
		buffer.append("altTeleNum = " + altTeleNum + ", ");
		buffer.append("altTeleExt = " + altTeleExt + ", ");

		buffer.append("machineAddress = " + machineAddress + ", ");
		buffer.append("machineLocation = " + machineLocation + ", ");
		// Only the last field closes the bracket; every earlier field is followed by a comma
		// separator.
		buffer.append("custTeleNums = " + custTeleNums + "]");

		return buffer.toString();
	}

	/**
	 * Returns null, so anything that looks resources up by their ID gets no identifier from this
	 * record.
	 */
	@Override
	public NIResourceID getID()
	{
		return null;
	}

	/**
	 * Each getter returns its field exactly as stored, including null when neither the constructor
	 * nor a setter supplied a value.
	 */
	@Override
	public String getAltAreaCode()
	{
		return altAreaCode;
	}

	@Override
	public String getAltCountryCode()
	{
		return altCountryCode;
	}

	@Override
	public String getAltTeleExt()
	{
		return altTeleExt;
	}

	@Override
	public String getAltTeleNum()
	{
		return altTeleNum;
	}

	@Override
	public String getAreaCode()
	{
		return areaCode;
	}

	@Override
	public String getBuildingLocation()
	{
		return buildingLocation;
	}

	@Override
	public String getCity()
	{
		return city;
	}

	@Override
	public String getCompanyAddress()
	{
		return companyAddress;
	}

	@Override
	public String getCompanyName()
	{
		return companyName;
	}

	@Override
	public String getContactEmailAddr()
	{
		return contactEmailAddr;
	}

	@Override
	public String getContactName()
	{
		return contactName;
	}

	@Override
	public String getCountry()
	{
		return country;
	}

	@Override
	public String getCountryCode()
	{
		return countryCode;
	}

	/**
	 * Returns the stored array itself, so callers share it with this record.
	 */
	@Override
	public String[] getCustTeleNums()
	{
		return custTeleNums;
	}

	@Override
	public String getMachineAddress()
	{
		return machineAddress;
	}

	@Override
	public String getMachineLocation()
	{
		return machineLocation;
	}

	@Override
	public String getPostalCode()
	{
		return postalCode;
	}

	@Override
	public String getPriAreaCode()
	{
		return priAreaCode;
	}

	@Override
	public String getPriCountryCode()
	{
		return priCountryCode;
	}

	@Override
	public String getPriTeleExt()
	{
		return priTeleExt;
	}

	@Override
	public String getPriTeleNum()
	{
		return priTeleNum;
	}

	@Override
	public String getStateProvince()
	{
		return stateProvince;
	}

	@Override
	public String getTeleExt()
	{
		return teleExt;
	}

	@Override
	public String getTeleNum()
	{
		return teleNum;
	}

	/**
	 * Each setter first records its own name as a literal string through addChangedMethod and only
	 * then overwrites the field; the recorded string does not follow the method if it is renamed.
	 */
	@Override
	public void setAltAreaCode(String value)
	{
		addChangedMethod("setAltAreaCode");
		this.altAreaCode = value;
	}

	@Override
	public void setAltCountryCode(String value)
	{
		addChangedMethod("setAltCountryCode");
		this.altCountryCode = value;
	}

	@Override
	public void setAltTeleExt(String value)
	{
		addChangedMethod("setAltTeleExt");
		this.altTeleExt = value;
	}

	@Override
	public void setAltTeleNum(String value)
	{
		addChangedMethod("setAltTeleNum");
		this.altTeleNum = value;
	}

	@Override
	public void setAreaCode(String value)
	{
		addChangedMethod("setAreaCode");
		this.areaCode = value;
	}

	@Override
	public void setBuildingLocation(String value)
	{
		addChangedMethod("setBuildingLocation");
		this.buildingLocation = value;
	}

	@Override
	public void setCity(String value)
	{
		addChangedMethod("setCity");
		this.city = value;
	}

	@Override
	public void setCompanyAddress(String value)
	{
		addChangedMethod("setCompanyAddress");
		this.companyAddress = value;
	}

	@Override
	public void setCompanyName(String value)
	{
		addChangedMethod("setCompanyName");
		this.companyName = value;
	}

	@Override
	public void setContactEmailAddr(String value)
	{
		addChangedMethod("setContactEmailAddr");
		this.contactEmailAddr = value;
	}

	@Override
	public void setContactName(String value)
	{
		addChangedMethod("setContactName");
		this.contactName = value;
	}

	@Override
	public void setCountry(String value)
	{
		addChangedMethod("setCountry");
		this.country = value;
	}

	@Override
	public void setCountryCode(String value)
	{
		addChangedMethod("setCountryCode");
		this.countryCode = value;
	}

	@Override
	public void setCustTeleNums(String[] values)
	{
		addChangedMethod("setCustTeleNums");
		// Stores the caller's array by reference, replacing the previous one without touching its
		// elements.
		this.custTeleNums = values;
	}

	@Override
	public void setMachineAddress(String value)
	{
		addChangedMethod("setMachineAddress");
		this.machineAddress = value;
	}

	@Override
	public void setMachineLocation(String value)
	{
		addChangedMethod("setMachineLocation");
		this.machineLocation = value;
	}

	@Override
	public void setPostalCode(String value)
	{
		addChangedMethod("setPostalCode");
		this.postalCode = value;
	}

	@Override
	public void setPriAreaCode(String value)
	{
		addChangedMethod("setPriAreaCode");
		this.priAreaCode = value;
	}

	@Override
	public void setPriCountryCode(String value)
	{
		addChangedMethod("setPriCountryCode");
		this.priCountryCode = value;
	}

	@Override
	public void setPriTeleExt(String value)
	{
		addChangedMethod("setPriTeleExt");
		this.priTeleExt = value;
	}

	@Override
	public void setPriTeleNum(String value)
	{
		addChangedMethod("setPriTeleNum");
		this.priTeleNum = value;
	}

	@Override
	public void setStateProvince(String value)
	{
		addChangedMethod("setStateProvince");
		this.stateProvince = value;
	}

	@Override
	public void setTeleExt(String value)
	{
		addChangedMethod("setTeleExt");
		this.teleExt = value;
	}

	@Override
	public void setTeleNum(String value)
	{
		addChangedMethod("setTeleNum");
		this.teleNum = value;
	}

}

package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIStorageEnclosure;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

/**
 * This is the Java Bean class which represents a Storage Enclosure NI
 * @see   java.io.Serializable
 */
public class NIStorageEnclosureImpl extends NIEnclosureImpl implements NIStorageEnclosure 
{
	/**
	 * Internal serial version ID
	 */
    private static final long serialVersionUID = 1L;
    
	/**
	 * The service state of this enclosure
	 */
	protected int serviceState;
	/**
	 * The enclosure number of this enclosure
	 */
	protected int enclosureNumber;
	/**
	 * The feature code of this enclosure
	 */
	protected String featureCode;
	/**
	 * The list of interface IDs associated with this enclosure
	 */
	protected int[] interfaceIDs;
	/**
	 * The interface address of this enclosure
	 */
	protected int interfaceAddress;
	/**
	 * The number of storage device slots in this enclosure
	 */
	protected int numStorageDeviceSlots;
	/**
	 * The number of storage devices in this enclosure
	 */
	protected int numStorageDevices;
	/**
	 * The alert indicator for this enclosure
	 */
	protected int alertIndicator;
	/**
	 * The front status indicator for this enclosure
	 */
	protected int frontIndicator;
	/**
	 * The rear status indicator for this enclosure
	 */
	protected int rearIndicator;
	
	protected int extEnclosureIndicator;
	/**
	 * The manufacturing part number for this enclosure
	 */
	protected String partNumber;
	
	/**
	 * The manufacturing serial number for this enclosure
	 */
	protected String serialNumber;
	
	/**
	 * The FRU state of this enclosure.
	 */
	protected int state;
	
	/**
	 * Back end DA pair type 
	 */
	protected int daPairType;
	
    /**
     * Without the DA pair type, which stays 0.
     */
    public NIStorageEnclosureImpl(NIEnclosureID id, String location, int rackNumber, String eCLevel,
            int enclosureNumber, String featureCode, int[] interfaceIDs, int interfaceAddress,
            int numStorageDeviceSlots, int numStorageDevices) {
        this(id, location, rackNumber, eCLevel, enclosureNumber, featureCode, interfaceIDs, interfaceAddress,
             numStorageDeviceSlots, numStorageDevices, 0);
    }

	/**
	 * state is not assigned here, so it stays 0. alertIndicator, frontIndicator, rearIndicator,
	 * extEnclosureIndicator and serviceState start at 0, and partNumber and serialNumber start as
	 * null.
	 */
	public NIStorageEnclosureImpl ( NIEnclosureID id, String location, int rackNumber, String eCLevel,
			int enclosureNumber, String featureCode, int[] interfaceIDs, int interfaceAddress, int numStorageDeviceSlots, int numStorageDevices, int daPairType) 
	{
		super(id, location, rackNumber, eCLevel);
		this.enclosureNumber = enclosureNumber;
		this.featureCode = featureCode;
		// The array is kept as passed, not copied, so later changes the caller makes to it show
		// through this object.
		this.interfaceIDs = interfaceIDs;
		this.interfaceAddress = interfaceAddress;
		this.numStorageDeviceSlots = numStorageDeviceSlots;
		this.numStorageDevices = numStorageDevices;
		this.alertIndicator = 0;
		this.frontIndicator = 0;
		this.rearIndicator = 0;
		this.extEnclosureIndicator = 0;
		this.serviceState = 0;
		this.partNumber = null;
		this.serialNumber = null;
		this.daPairType = daPairType;		
	}
	
	/**
	 * Leaves every field of this class at its Java default: 0 for ints and null for the strings
	 * and the array.
	 */
	public NIStorageEnclosureImpl()
	{
		super();	
	}
	
	public NIStorageEnclosureImpl ( NIEnclosureID id, String location, int rackNumber, String eCLevel, 
			int enclosureNumber, String featureCode, int[] interfaceIDs, int interfaceAddress,  
			int numStorageDeviceSlots, int numStorageDevices, int alertIndicator, 
			int frontIndicator, int rearIndicator, int extEnclosureIndicator, 
			int serviceState, String partNumber, String serialNumber) 
	{
		// Chains with daPairType fixed at 0, so this constructor always leaves daPairType at 0.
		// The chained constructor zeroes the indicators and serviceState and nulls the part and
		// serial numbers, so the assignments below must follow it to take effect.
		this(id, location, rackNumber, eCLevel, enclosureNumber, featureCode, interfaceIDs, interfaceAddress,
				numStorageDeviceSlots, numStorageDevices, 0);
		this.alertIndicator = alertIndicator;
		this.frontIndicator = frontIndicator;
		this.rearIndicator = rearIndicator;
		this.extEnclosureIndicator = extEnclosureIndicator;
		this.serviceState = serviceState;
		this.partNumber = partNumber;
		this.serialNumber = serialNumber;
	}
	
	public NIStorageEnclosureImpl ( NIEnclosureID id, String location, int rackNumber, String eCLevel, 
			int enclosureNumber, String featureCode, int[] interfaceIDs, int interfaceAddress,  
			int numStorageDeviceSlots, int numStorageDevices, int alertIndicator, 
			int frontIndicator, int rearIndicator, int extEnclosureIndicator, 
			int serviceState, String partNumber, String serialNumber, int state) 
	{
		// Same chaining as the constructor above: daPairType is always 0 here, and the values
		// below overwrite the defaults set by the chained call.
		this(id, location, rackNumber, eCLevel, enclosureNumber, featureCode, interfaceIDs, interfaceAddress,
				numStorageDeviceSlots, numStorageDevices, 0);
		this.alertIndicator = alertIndicator;
		this.frontIndicator = frontIndicator;
		this.rearIndicator = rearIndicator;
		this.extEnclosureIndicator = extEnclosureIndicator;
		this.serviceState = serviceState;
		this.partNumber = partNumber;
		this.serialNumber = serialNumber;
		this.state = state;		
		
	}
	
	/**
	 *	Constructor which takes an NIFRUID as one of its arguments.
	 */
	public NIStorageEnclosureImpl( NIFRUID id, String location, int rackNumber, String eCLevel, 
			int enclosureNumber, String featureCode, int[] interfaceIDs, int interfaceAddress,  
			int numStorageDeviceSlots, int numStorageDevices, int alertIndicator, 
			int frontIndicator, int rearIndicator, int extEnclosureIndicator, 
			int serviceState, String partNumber, String serialNumber, int state) 
	{
		// Does not chain to the other constructors because the id is an NIFRUID. Every field is
		// set here except daPairType, which keeps the int default 0.
		super(id, location, rackNumber, eCLevel);
		this.enclosureNumber = enclosureNumber;
		this.featureCode = featureCode;
		this.interfaceIDs = interfaceIDs;
		this.interfaceAddress = interfaceAddress;
		this.numStorageDeviceSlots = numStorageDeviceSlots;
		this.numStorageDevices = numStorageDevices;
		this.alertIndicator = alertIndicator;
		this.frontIndicator = frontIndicator;
		this.rearIndicator = rearIndicator;
		this.extEnclosureIndicator = extEnclosureIndicator;
		this.serviceState = serviceState;
		this.partNumber = partNumber;
		this.serialNumber = serialNumber;
		this.state = state;				
		
	}	
	
	public NIStorageEnclosureImpl ( NIEnclosureID id, String location, int rackNumber, String eCLevel,
			int enclosureNumber, String featureCode, int[] interfaceIDs, int interfaceAddress, int numStorageDeviceSlots, int numStorageDevices, int serviceState, int daPairType) 
	{
		// serviceState has to be set after the chained call, which resets it to 0.
		this(id,location, rackNumber, eCLevel, enclosureNumber, featureCode, interfaceIDs, interfaceAddress, numStorageDeviceSlots, numStorageDevices,daPairType);
		this.serviceState = serviceState;
	}


	public int getEnclosureNumber() { return enclosureNumber; }

	public String getFeatureCode() { return featureCode; }

	/**
	 * Returns the stored array itself, so a caller who changes it changes this enclosure's data.
	 */
	public int[] getInterfaceIDs() { return interfaceIDs; }

	public int getInterfaceAddress() { return interfaceAddress; }

	public int getNumStorageDeviceSlots() { return numStorageDeviceSlots; }

	public int getNumStorageDevices() { return numStorageDevices; }

	public void setEnclosureNumber(int enclosureNumber) {
		// Each setter passes its own method name to addChangedMethod before assigning the field.
		// Keep the string equal to the method name if a setter is renamed.
		addChangedMethod("setEnclosureNumber");
		this.enclosureNumber = enclosureNumber;
	}

	public void setFeatureCode(String featureCode) {
		addChangedMethod("setFeatureCode");
		this.featureCode = featureCode;		
	}

	public void setInterfaceIDs(int[] interfaceIDs) {
		addChangedMethod("setInterfaceIDs");
		this.interfaceIDs = interfaceIDs;
	}

	public void setInterfaceAddress(int interfaceAddress) {
		addChangedMethod("setInterfaceAddress");
		this.interfaceAddress = interfaceAddress;
	}

	public void setNumStorageDeviceSlots(int numStorageDeviceSlots) {
		addChangedMethod("setNumStorageDeviceSlots");
		this.numStorageDeviceSlots = numStorageDeviceSlots;
	}

	public void setNumStorageDevices(int numStorageDevices) {
		addChangedMethod("setNumStorageDevices");
		this.numStorageDevices = numStorageDevices;
	}
	
	/**
	 * Returns the current service state of the fru.
	 */
	public int getServiceState()
	{
	    return this.serviceState;
	    
	}

    /**
     * Returns the value of the alert indicator.
     */
    public int getAlertIndicator() {
    	
        return this.alertIndicator;
    }
    
    /**
     * Returns the enclosure service done condition
     */
	public int getExtEnclosureIndicator() {
		return extEnclosureIndicator;
	}   
    
    /**
     * Returns the value of the front indicator.
     */
    public int getFrontIndicator(){
    	
        return this.frontIndicator;
    }

    /**
	 * Returns the value of the rear indicator.
	 */
    public int getRearIndicator(){
    	
        return this.rearIndicator;
    }
    
	/**
	 * Returns the part number of this FRU.
	 * 
	 * @return If the information exists, its manufacturing part number.
	 */
	public String getPartNumber() {
		return this.partNumber;
	}

	/**
	 * Returns the serial number of this FRU. 
	 * 
	 * @return If the information exists, its manufacturing serial number.
	 */
	public String getSerialNumber() {
		return this.serialNumber;
	}

	public String toString() {
		// Stays null when interfaceIDs is null, so the output shows "interfaceIDs = null".
		String sInterfaceIDs = null;
		if (this.interfaceIDs != null)
		{
			sInterfaceIDs = "[";
			// Appends every element except the last one with a trailing separator. For example,
			// {3, 7} gives "[3, 7]".
			for (int i = 0; i < (this.interfaceIDs.length -1); i++)
				sInterfaceIDs += this.interfaceIDs[i] + ", ";
			// Guards the last-element index, which would be -1 for an empty array. An empty array
			// prints as "[]".
			if (this.interfaceIDs.length != 0)
				sInterfaceIDs += this.interfaceIDs[this.interfaceIDs.length -1];
			sInterfaceIDs += "]";
		}
		// id, location, rackNumber and eCLevel come from the superclass. daPairType is not
		// included in this text.
		StringBuffer buffer = new StringBuffer("NIStorageEnclosure: [");
		buffer.append("id = " + this.id + ", ");
		buffer.append("location = " + location + ", ");
		buffer.append("rackNumber = " + rackNumber + ", ");
		buffer.append("eCLevel = " + eCLevel + ", ");
		buffer.append("serviceState = " + serviceState + ", ");
		buffer.append("enclosureNumber = " + enclosureNumber + ", ");
		buffer.append("featureCode = " + featureCode + ", ");
		buffer.append("interfaceIDs = " + sInterfaceIDs + ", ");
		buffer.append("interfaceAddress = " + interfaceAddress + ", ");
		buffer.append("numStorageDeviceSlots = " + numStorageDeviceSlots + ", ");
		buffer.append("numStorageDevices = " + numStorageDevices + ", "); 
		buffer.append("alertIndicator = " + alertIndicator + ", "); 
		buffer.append("frontIndicator = " + frontIndicator + ", "); 
		buffer.append("rearIndicator = " + rearIndicator + ", "); 
		buffer.append("extEnclosureIndicator = " + extEnclosureIndicator + ", "); 
		buffer.append("partNumber = " + partNumber + ", ");
		buffer.append("serialNumber = " + serialNumber + ", ");
		buffer.append("state = " + state + "]");
		
		
		
		
		return buffer.toString();
	}

	public int getState() {
		return state;
	}

	/**
	 * Returns the same field as getState().
	 */
	public int getFRUState() {
		return this.state;
	}

	public int getDAPairType()
	{
		return daPairType;
	}
	
}

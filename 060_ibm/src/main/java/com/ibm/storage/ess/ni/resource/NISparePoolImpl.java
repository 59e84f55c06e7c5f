package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NISparePool;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * An implementation class of an NI Spare Pool nucleus object.
 *   
 */
public class NISparePoolImpl extends NIAbstractResourceImpl 
	implements NISparePool 
{
	/**
	 * Every field is set once by the constructor and this class has no setters. Values change only
	 * if a subclass or code in this package writes the protected fields.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The essID of the device.
	 */
	protected NIESSID essID;

	/**
	 * The spare location code for a device.
	 */
	protected String spareLocCode;
	
	/**
	 * The spare serial number for a device.
	 */
	protected String spareSerial;
	
	/**
	 * The device DA (device adapter) pair number.
	 */
	protected int daPair;
	
	/**
	 * The device RPM (Revolutions per minute).
	 */
	protected int rpm;
	
	/**
	 * The device capacity in GB.
	 */
	protected String capacity; // in GB
	
	/**
	 * The spare capacity for a device.
	 */
	protected String spareCapacity;
	
	/**
	 * The spare part number for a device.
	 */
	protected int sparePartNumber;
	
	/**
	 * The interface ID number.
	 */
	protected int interfaceID;
	
	/**
	 * The interface type: "E15K", "E15, etc.
	 */
	protected String interfaceType;
	
	/**
	 * The constructor.
	 * 
	 * @param essID - The ESS ID number.
	 * @param spareLocCode - The spare location code for a device.
	 * @param spareSerial - The spare serial number for a device.
	 * @param daPair - The device DA (device adapter) pair number.
	 * @param rpm - The device RPM.
	 * @param capacity - The device capacity in GB.
	 * @param spaceCapacity - The spare capacity for a device.
	 * @param sparePartNumber - The spare part number for a device.
	 * @param interfaceID - The interface ID for a device.
	 * @param interfaceType - The interface type for a device.
	 * 
	 */
	public NISparePoolImpl(
		NIESSID essID, 
		String spareLocCode,
		String spareSerial, 
		int daPair, 
		int rpm, 
		String capacity,
		String spaceCapacity, 
		int sparePartNumber, 
		int interfaceID, 
		String interfaceType)
	{
		// Nothing is validated or copied. A null essID is stored as is and later printed as null.
		this.essID = essID;
		this.spareLocCode = spareLocCode;
		this.spareSerial = spareSerial;
		this.daPair = daPair;
		this.rpm = rpm;
		this.capacity = capacity;
		// The spaceCapacity parameter is what fills spareCapacity. Both capacity values stay
		// strings exactly as passed, with no parsing or unit check.
		this.spareCapacity = spaceCapacity;
		this.sparePartNumber = sparePartNumber;
		this.interfaceID = interfaceID;
		this.interfaceType = interfaceType;
	}
	
	/**
	 * Returns the device capacity.
	 * 
	 * @return The device capacity.
	 */
	public String getCapacity()
	{
		return this.capacity;
	}
	
	/**
	 * Returns the device DA Pair.
	 * 
	 * @return The device DA Pair.
	 */
	public int getDaPair()
	{
		return this.daPair;
	}

	/**
	 * Returns the essID of the device.
	 * 
	 * @return The essID of the device.
	 */
	public NIESSID getEssID()
	{
		return this.essID;
	}
	
	/**
	 * Returns the interface ID of the device.
	 * 
	 * @return The interface ID of the device.
	 */
	public int getInterfaceID()
	{
		return this.interfaceID;
	}
	
	/**
	 * Returns the interface type of the device.
	 * 
	 * @return The interface type of the device.
	 */
	public String getInterfaceType()
	{
		return this.interfaceType;
	}
	
	/**
	 * Returns the device RPM.
	 * 
	 * @return The device RPM.
	 */
	public int getRpm()
	{
		return this.rpm;
	}
	
	/**
	 * Returns the spareCapacity of the device.
	 * 
	 * @return The spareCapacity of the device.
	 */
	public String getSpareCapacity()
	{
		return this.spareCapacity;
	}
	
	/**
	 * Returns the spareLocCode of the device.
	 * 
	 * @return The spareLocCode of the device.
	 */
	public String getSpareLocCode()
	{
		return this.spareLocCode;
	}

	/**
	 * Returns the sparePartNumber of the device.
	 * 
	 * @return The sparePartNumber of the device.
	 */
	public int getSparePartNumber()
	{
		return this.sparePartNumber;
	}

	/**
	 * Returns the spareSerial of the spare.
	 * 
	 * @return The spareSerial of the spare.
	 */
	public String getSpareSerial()
	{
		return this.spareSerial;
	}
	
	/**
	 * This always returns a null NIResourceID.
	 * 
	 * @see com.ibm.storage.ess.ni.resource.NIAbstractResourceImpl#getID()
	 */
	public NIResourceID getID() 
	{
		// Every spare pool reports the same null ID, so code that must tell two pools apart has to
		// compare their other fields.
		return null;
	}
	
	public String toString() 
	{
    	// Null fields print as the word null through string concatenation. For example, an unset
    	// interfaceType ends the text with "interfaceType = null]".
    	StringBuffer buffer = new StringBuffer("NISparePool: [");
    	buffer.append("essID = " + essID + ", ");
    	buffer.append("spareLocCode = " + spareLocCode + ", ");
    	buffer.append("spareSerial = " + spareSerial + ", ");
    	buffer.append("daPair = " + daPair + ", ");
    	buffer.append("rpm = " + rpm + ", ");
    	buffer.append("capacity = " + capacity + ", ");
    	buffer.append("spareCapacity = " + spareCapacity + ", ");
    	buffer.append("sparePartNumber = " + sparePartNumber + ", ");
    	buffer.append("interfaceID = " + interfaceID + ", ");
    	buffer.append("interfaceType = " + interfaceType + "]");
		return buffer.toString();
	}
}

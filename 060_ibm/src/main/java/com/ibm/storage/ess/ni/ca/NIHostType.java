package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.util.NICADeepCloneable;

import java.io.Serializable;

/**
 * Value object describing a host type. Equality compares all five fields.
 */
public class NIHostType implements Serializable, NICADeepCloneable {

	/** Serialization version */
	private static final long serialVersionUID = 1L;

	// Class Variables
	/**
	 * The unique identifier of the host type.
	 */
	private String hostType;
	/**
	 * A description of the host type.
	 */
	private String hostTypeDescription;
	/**
	 * The vendor specific port profile capabilities as a String (ie: Generic, Linux, etc).
	 */
	private String portProfile;
	/**
	 * The address discovery policy.
	 */
	private int addressDiscovery;
	/**
	 * The maximum logical block size supported as an integer.
	 */
	private int logicalSize;
	
	/**
	 * Public constructor.
	 */
	public NIHostType(
			String inHostType, 
			String inHostDescription, 
			String inPortProfile,
			int inAddDiscovery,
			int inLogicalSize) {
		// Copying through new String makes a null host type or description throw
		// NullPointerException at construction. The port profile is stored as given.
		hostType = new String(inHostType);
		hostTypeDescription = new String(inHostDescription);
		portProfile = inPortProfile;
		addressDiscovery = inAddDiscovery;
		logicalSize = inLogicalSize;
	}
	
	/**
	 * Gets the hostType of this instance.
	 * @return String hostType
	 */
	/**
	 * A host type known only by its type and description, such as the anonymous FICON and ESCON
	 * hosts: it has no port profile (empty), address discovery or logical block size (0).
	 */
	public NIHostType(String inHostType, String inHostDescription) {
		this(inHostType, inHostDescription, "", 0, 0);
	}

	public String getHostType() {
		return hostType;
	}

	/**
	 * Gets the hostTypeDescription of this instance.
	 * @return String hostTypeDescription
	 */
	public String getHostTypeDescription() {
		return hostTypeDescription;
	}

	/**
	 * Gets the portProfile of this instance.
	 * @return String portProfile
	 */
	public String getPortProfile() {
		return portProfile;
	}

	/**
	 * Gets the addressDiscovery policy of this instance.
	 * @return int addressDiscovery
	 */
	public int getAddressDiscovery() {
		return addressDiscovery;
	}

	/**
	 * Gets the logicalSize of this instance.
	 * @return int logicalSize
	 */
	public int getLogicalSize() {
		return logicalSize;
	}
	
	/**
	 * Implements cloneable.
	 */
	@Override
	public synchronized Object clone() {
		NIHostType hostTypeClone = null;
		try { 
			// Object.clone makes a field-by-field copy. All fields are Strings or ints, so the
			// copy shares only immutable values.
			hostTypeClone = (NIHostType)super.clone();
		} catch(CloneNotSupportedException cnse) { 
			// If cloning is refused, the trace goes to standard error and null is returned.
			cnse.printStackTrace(System.err); 
		}
		return hostTypeClone;
	}
	
	/**
	 * Asks whether some other object is "equal to" this one. Two host types
	 * are equal if all of their fields are equal.
	 *
	 * @param	obj			object to test for equality
	 * @return	boolean		true if objects are equal
	 */
	@Override
	public boolean equals( Object obj ) {
		// Null, or any object that is not an NIHostType, is unequal.
		if( !( obj instanceof NIHostType ) ) return false;
		else return( 
				this.getHostType().equals(((NIHostType)obj).getHostType()) &&
				this.getHostTypeDescription().equals(((NIHostType)obj).getHostTypeDescription()) &&
		 this.getPortProfile().equals(((NIHostType)obj).getPortProfile()) &&
		 this.getAddressDiscovery() == ((NIHostType)obj).getAddressDiscovery() &&
		 this.getLogicalSize() == ((NIHostType)obj).getLogicalSize() );
	}
	
	/*
	 * toString
	 * 
	 * Obtain a string representation of this class.
	 * 
	 * @return	String  String representation of this class.
	 */
	@Override
	public String toString() {
		StringBuffer b = new StringBuffer();
		
		b.append(" HostType: " + this.hostType);
		b.append(" HostTypeDescription: " + this.hostTypeDescription);
		b.append(" PortProfile: " + this.portProfile);
		b.append(" AddressDiscovery: " + this.addressDiscovery);
		b.append(" LogicalSize: " + this.logicalSize);
		
		return b.toString();
	}
}

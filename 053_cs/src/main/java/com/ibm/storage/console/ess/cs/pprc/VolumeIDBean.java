/*
 * Holds one volume's identifier with its capacity figures, number and nickname, and orders beans
 * by the volume identifier alone. Every field can be replaced through its setter after
 * construction. Sorting a list of these beans through Comparable therefore sorts it by volume ID,
 * ignoring capacity, number and nickname.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class VolumeIDBean implements Comparable  
{	
	
	/**
	 * The arguments are stored without checks. The parameter order (capacity, binCapacity,
	 * decCapacity, number, nickname) differs from the order of the assignments, so callers must
	 * follow the signature. A null volumeID is accepted here but makes compareTo fail.
	 */
	public VolumeIDBean(NIVolumeID volumeID, long capacity, double binCapacity, double decCapacity, String number, String nickname) 
	{	
		LogUtilities.logEntry(this, "VolumeIDBean constructor", null);	
		this.volumeID = volumeID;
		this.capacity = capacity;
		this.number = number;
		this.nickname = nickname;
		this.binCapacity = binCapacity;
		this.decCapacity = decCapacity;
		LogUtilities.logExit(this, "VolumeIDBean constructor", null);
	}
	
	//methods
		
	/**
	 * @param binCapacity
	 */
	public void setBinCapacity( double binCapacity)
	{
		this.binCapacity = binCapacity;
	}	
	/**
	 * @return binCapacity
	 */
	public double getBinCapacity()
	{
		return binCapacity;
	}	
	
	/**
	 * @param capacity
	 */
	public void setCapacity( long capacity)
	{
		LogUtilities.logEntry(this, "setCapacity ( long )", null);
		this.capacity = capacity;
		LogUtilities.logExit(this, "setCapacity ( long )", null);
	}	
	/**
	 * @return capacity
	 */
	public long getCapacity()
	{
		LogUtilities.logEntry(this, "getCapacity ()", null);
		LogUtilities.logExit(this, "getCapacity ()", null);
		return capacity;
	}

	
	/**
	 * @param decCapacity
	 */
	public void setDecCapacity( double decCapacity)
	{
		this.decCapacity = decCapacity;
	}	
	/**
	 * @return decCapacity
	 */
	public double getDecCapacity()
	{
		return decCapacity;
	}
	/**
	 * @param nickname
	 */
	public void setNickname(String nickname) 
	{
		LogUtilities.logEntry(this, "setNickname ( String )", null);
		this.nickname = nickname;
		LogUtilities.logExit(this, "setNickname ( String )", null);
	} 
	/**
	 * @return String
	 */
	public String getNickname() 
	{
		LogUtilities.logEntry(this, "getNickname ()", null);
		LogUtilities.logExit(this, "getNickname ()", null);
		return nickname;
	}
	
	/**
	 * @param number
	 */
	public void setNumber(String number) 
	{
		LogUtilities.logEntry(this, "setNumber ( String )", null);
		this.number = number;
		LogUtilities.logExit(this, "setNumber ( String )", null);
	}
	/**
	 * @return String
	 */
	public String getNumber() 
	{
		LogUtilities.logEntry(this, "getNumber ()", null);
		LogUtilities.logExit(this, "getNumber ()", null);
		return number;
	}	
	
	/**
	 * @param volumeID
	 */
	public void setVolumeID(NIVolumeID volumeID) 
	{		
		LogUtilities.logEntry(this, "setVolumeID ( NIVolumeID )", null);
		this.volumeID = volumeID;
		LogUtilities.logExit(this, "setVolumeID ( NIVolumeID )", null);
	}
	/**
	 * @return volumeID
	 */
	public NIVolumeID getVolumeID() 
	{
		LogUtilities.logEntry(this, "getVolumeID ()", null);
		LogUtilities.logExit(this, "getVolumeID ()", null);
		return volumeID; 
	}
	
	/**
	 * @param other
	 * @return int
	 */
	public int compareTo(Object other)  
	{
		LogUtilities.logEntry(this, "compareTo ( Object )", null);
		// Throws ClassCastException when other is not a VolumeIDBean, so only beans of this type
		// can be sorted together.
		VolumeIDBean vBean = (VolumeIDBean)other;
		LogUtilities.logExit(this, "compareTo ( Object )", null);
		// Delegates to NIVolumeID's own ordering. Two beans with equal IDs compare as 0 even when
		// their capacities or nicknames differ. A null ID on either side throws
		// NullPointerException.
		return this.getVolumeID().compareTo(vBean.getVolumeID());
	}
	
	//member variables
	private NIVolumeID 			volumeID;	
	private String				nickname;
	private String				number;
	/**
	 * Kept apart from the long capacity field; each of the three has its own setter and none is
	 * derived from the others.
	 */
	private double				binCapacity;
	private double				decCapacity;
	private long                capacity;	
}

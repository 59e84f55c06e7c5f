package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.ni.util.NIMtmsParser;

public class NIStorageFacilityID extends NIResourceID{
	
	private static final long serialVersionUID = 1L;
	
	public static final String IBM_MANUFACTURER = "IBM";
	/**
	 * Set by the single-string constructor when the WWNN is not known.
	 */
	public static final long WWNN_UNKNOWN = 0;
	private String type;
	private String manufactureplant;
	private String sequence;
	private long wwnn;
	private NIStoragePlexID offlinePlexID;
	private NIESSID essID;
	
	/**
	 * Constructor.
	 * @param type The type.
	 * @param manufactureplant The manufacture plant.
	 * @param sequence The sequence number.
	 * @param wwnn WWNN for the storage facility.
	 */
	public NIStorageFacilityID(String type,	String manufactureplant, String sequence, long wwnn)
	{
		this.type = type;
		this.manufactureplant = manufactureplant;
		this.sequence = sequence;
		this.wwnn = wwnn;
		this.offlinePlexID = null; //initialize to null
		// Builds a matching NIESSID from this facility. The five-argument constructor does not, so
		// there getESS() returns null.
		essID = new NIESSID(this, 1);
	}
	
    
    /**
     * Copies the identity fields from the given ESS ID and keeps that same object as essID.
     */
    public NIStorageFacilityID(NIESSID essID){
    	this.type = essID.getType();
    	this.manufactureplant = essID.getManufacturePlant();
    	this.sequence = essID.getSequence();
    	this.wwnn = essID.getWWNN();
		this.offlinePlexID = null; //initialize to null
		this.essID = essID;
    }
	
    
    public NIStorageFacilityID(String str){
    	this(str, WWNN_UNKNOWN);
    }
    
    
	public NIStorageFacilityID(String str, long wwnn){
    	// The parser splits the string into type, plant and sequence. offlinePlexID keeps its
    	// default of null.
    	NIMtmsParser parser = new NIMtmsParser(str);
    	this.type = parser.getType();
    	this.manufactureplant = parser.getManufacturePlant();
    	this.sequence = parser.getSequence();
    	this.wwnn = wwnn;
    	essID = new NIESSID(this, 1);
    }
	
	
	/**
	 * essID is not created here, so getESS() returns null for objects built this way.
	 */
	public NIStorageFacilityID(String type,	String manufactureplant, String sequence, long wwnn, NIStoragePlexID storagePlex)
	{
		this.type = type;
		this.manufactureplant = manufactureplant;
		this.sequence = sequence;
		this.wwnn = wwnn;
		this.offlinePlexID = storagePlex; 
	}
	
	/**
	 * The constructor with Storage Plex.
	 * @param essID is used for building the storagefacility id object from essID
	 * @param storagePlex is the object that represents the offline storage plex 
	 */
	public NIStorageFacilityID(NIESSID essID, NIStoragePlexID storagePlex)
	{
    	this.type = essID.getType();
    	this.manufactureplant = essID.getManufacturePlant();
    	this.sequence = essID.getSequence();
    	this.wwnn = essID.getWWNN();
		this.offlinePlexID = null; //initialize to null
		this.essID = essID;
		this.offlinePlexID = storagePlex; 
	}

	/**
	 * @return Returns the manufacturer.
	 */
	public String getManufacturer() {
		// Always IBM_MANUFACTURER, whatever the constructor was given.
		return IBM_MANUFACTURER;
	}
	
	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return type;
	}
	
	/**
	 * @return Returns the manufacturePlant.
	 */
	public String getManufacturePlant() {
		return manufactureplant;
	}
	
	/**
	 * @return Returns the sequence.
	 */
	public String getSequence() {
		return sequence;
	}
	
	/**
	 * @return Returns the WWNN for the storage facility.
	 */
	public long getWWNN() {
		return wwnn;
	}	
	
	/**
	 * @return The offline storage plex, or null if there is none.
	 */
	public NIStoragePlexID getStoragePlex() {
		return this.offlinePlexID;
	}
	
	/**
	 * @param sequenceNum The new sequence number.
	 */
	public void setSequence(String sequenceNum)
	{
		// The sequence feeds compareTo, hashCode and toString. Changing it while the object is a
		// key in a sorted or hashed collection breaks lookups.
		this.sequence = sequenceNum;
	}
	
	
	/*(non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// The format is IBM.<type>-<plant><sequence>, e.g. type T1, plant P, sequence S9 gives
		// IBM.T1-PS9.
		return "IBM"+ "."+
		this.type + "-" +
		this.manufactureplant + this.getSequence(); 		
	}

	/**
	 * Compares this object with another. Returns a negative integer, zero, or
	 * a positive integer as this object is less than, equal to, or greater
	 * than the specified object.
	 * 
	 * @return a negative integer, zero, or a positive integer as this object
	 *         is less than, equal to, or greater than the specified object.
	 */
	public int compareTo(Object o) {
		int result = -1;
		if (o != null && this.getClass() == (o.getClass())) {
			NIStorageFacilityID sfid = (NIStorageFacilityID) o;
			// Orders by sequence, then type. Plant, WWNN and plex are ignored, so offline and
			// online IDs of one facility compare equal. Each field is compared as other-to-this,
			// which gives descending order, and a non-null field sorts before a null one.
			if( null != sequence && null != sfid.sequence)
				result= sfid.sequence.compareTo(sequence);
			else if(null != sequence)
				result = -1;
			else if (null != sfid.sequence)
				result = 1;
			if( result == 0)
			{
				if( null != type && null != sfid.type)
					result = sfid.type.compareTo(type);
				else if(null != type)
					result = -1;
				else if (null != sfid.type)
					result = 1;
			}
			return result;
		} else
			return result;
	}	
	
	
	/**
	 * Returns a hash code value for the object. 
	 * @return a hash code value for the object.
	 */
	public int hashCode() {
		// Uses the same fields as compareTo, but a null sequence or type makes this throw
		// NullPointerException.
		return this.sequence.hashCode()+this.type.hashCode()+this.getClass().hashCode();
	}
	
	public NIESSID getESS() {
		return this.essID;
	}
	
	/**
	 * Determine if this is the "offline" version of the storage facility,
	 * meaning this is a storage facility id created for the offline owner.
	 * @return true if an offline storage plex is set
	 */
	public boolean isOffline()
	{
		return this.offlinePlexID != null;
	}
}

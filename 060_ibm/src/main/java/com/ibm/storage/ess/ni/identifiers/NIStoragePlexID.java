package com.ibm.storage.ess.ni.identifiers;

public class NIStoragePlexID extends NIResourceID {
	private static final long serialVersionUID = 1L;

	private int primaryKey;

	private NIEnterpriseID enterprise;
	
	private NIESSID essID;
	
	/**
	 * essID stays null here, so this plex is identified by enterprise and key only.
	 */
	public NIStoragePlexID(int primaryKey, NIEnterpriseID enterprise) {
		this.primaryKey = primaryKey;
		this.enterprise = enterprise;
	}
	
	/**
	 * This constructor handles the offline storage plex id
	 * @param essID is the NIESSID object
	 */
	public NIStoragePlexID(NIESSID essID){
		this.essID = essID;
		this.primaryKey = -1; //for offline storage plex, the primary key is always -1
		this.enterprise = null; //enterprise is always null for offline storage plex
	}

	public int getPrimaryKey() {
		return this.primaryKey;
	}

	public NIEnterpriseID getEnterprise() {
		return this.enterprise;
	}
	public String toString() {
		return this.enterprise + "/" + this.essID + "/" + this.primaryKey;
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
			NIStoragePlexID id = (NIStoragePlexID) o;
			// Two null enterprises compare equal. If only the other enterprise is set, result
			// stays -1. Ties fall through to the primary key.
			if(this.enterprise == null && id.enterprise == null)
				result = 0;
			else if( this.enterprise != null)
				result= this.enterprise.compareTo(id.enterprise);
			if( result == 0)
				result = this.primaryKey - id.primaryKey;
			return result;
		} else
			return result;
	}	
	
	
	/**
	 * Returns a hash code value for the object. 
	 * @return a hash code value for the object.
	 */
	public int hashCode() {
		// Mirrors compareTo and leaves essID out, so offline plexes (key -1, no enterprise) of
		// different ESSs compare and hash alike.
		return (this.enterprise == null ? 0 : this.enterprise.hashCode())+this.primaryKey+this.getClass().hashCode();
	}	

	public NIESSID getESS() {
		return this.essID;
	}
}

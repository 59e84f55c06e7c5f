package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIPoolMigrationTime;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * This class holds all pertinent data related to a managed pool migration time resource.
 * 
 * 
 */
public class NIPoolMigrationTimeImpl extends NIResourceImpl implements
		NIPoolMigrationTime {

	private static final long serialVersionUID = 1L;

	private NIExtentPoolID extPoolID;
	private long initialMigrationTime;
	private long lastMigrationTime;
	
	/**
	 * @param extentPoolID
	 * @param initialMigrationTime
	 * @param lastMigrationTime
	 */
	public NIPoolMigrationTimeImpl(NIExtentPoolID extentPoolID, long initialMigrationTime, long lastMigrationTime) {
		// Both times are stored as given. Nothing here checks that the initial time comes before
		// the last one.
		this.extPoolID = extentPoolID;
		this.initialMigrationTime = initialMigrationTime;
		this.lastMigrationTime = lastMigrationTime;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.resource.NIResource#getID()
	 */
	public NIResourceID getID() {
		// The extent pool ID doubles as this resource's ID, so two objects for the same pool share
		// an identity.
		return extPoolID;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIPoolMigrationTime#getLastPoolMigrationTime()
	 */
	public long getLastPoolMigrationTime() {
		return lastMigrationTime;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIPoolMigrationTime#getInitialPoolMigratinTime()
	 */
	public long getInitialPoolMigratinTime() {
		return initialMigrationTime;
	}
	
	/**
	 * Returns the String representation of this object.
	 * 
	 * @return The string represenation of this object.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("NIPoolMigrationTimeImpl[ ");
		
		buffer.append("pool: "+extPoolID+", ");
		buffer.append("initialMigrationTime: "+initialMigrationTime+", ");
		buffer.append("lastMigrationTime: "+lastMigrationTime+" ]");
		
		return buffer.toString();
	}
}

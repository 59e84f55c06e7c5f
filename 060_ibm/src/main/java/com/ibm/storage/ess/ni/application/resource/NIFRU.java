package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * Base that all FRUs derive from.
 * <br>
 * <p>
 * All FRUs have an id to uniquely name the FRU. The FRU also has a location so
 * that the FRU can be physically identified.
 */
public interface NIFRU extends NIResource
{
	/** Base ESS power state is on */
	public static final int POWER_STATE_ON = 0;
	/** Base ESS power state is off */
	public static final int POWER_STATE_OFF = 1;
	/** Base ESS power state is turning on */
	public static final int POWER_STATE_TURNING_ON = 2;
	/** Base ESS power state is turning off */
	public static final int POWER_STATE_TURNING_OFF = 3;
	
	/** Fru state is online. */
	public static final int STATE_ONLINE = -1;
	/** Fru state is offline. */
	public static final int STATE_OFFLINE = -1;
	/** Fru state is resuming. */
	public static final int STATE_RESUMING = -1;
	/** Fru state is quiescing. */
	public static final int STATE_QUIESCING = -1;
	/** Fru state is fenced. */
	public static final int STATE_FENCED = -1;
	
	/** Fru state is normal. */
	public static final int STATE_NORMAL = 0x00;
	/** Fru state is installing. */
	public static final int STATE_INSTALLING = 0x01;
	/** Fru state is verifying. */
	public static final int STATE_VERIFYING = 0x02;
	/** Fru state is formatting. */
	public static final int STATE_FORMATTING = 0x03;
	/** Fru state is initializing. */
	public static final int STATE_INITIALIZING = 0x04;
	/** Fru state is certifying. */
	public static final int STATE_CERTIFYING = 0x05;
	/** Fru state is rebuilding. */
	public static final int STATE_REBUILDING = 0x06;
	/** Fru state is migrating target. */
	public static final int STATE_MIGRATION_TARGET = 0x07;
	/** Fru state is migrating source. */
	public static final int STATE_MIGRATING_SOURCE = 0x08;
	/** Fru state is failed. */
	public static final int STATE_FAILED = 0x09;
	/** Fru state is failed deferred service. */
	public static final int STATE_FAILED_DEFERRED_SERVICE = 0x0A;
	/** Fru state is new. */
	public static final int STATE_NEW = 0x0101; 
	/** Fru state is missing. */
	public static final int STATE_MISSING = 0x0102;
	/** Fru state is missing failed. */
	public static final int STATE_MISSING_FAILED = 0x0103;
	/** Fru state is removed. */
	public static final int STATE_REMOVED = 0x0104;
	/** Fru state is removed failed. */
	public static final int STATE_REMOVED_FAILED = 0x0105;
	/** Fru state is inappropriate. */
	public static final int STATE_INAPPROPRIATE = 0x0106;
	/** Fru state is inter failed. */
	public static final int STATE_INTER_FAILED = 0x0107;
	/** Fru state is PFSed. */
	public static final int STATE_PFSED = 0x0108;
	
	/** Fru Attention Indication is off. */
	public static final int ATTENTION_INDICATION_OFF = 0;
	/** Fru Attention Indication is on. */
	public static final int ATTENTION_INDICATION_ON = 0;
	/** Fru Attention Indication is flashing. */
	public static final int ATTENTION_INDICATION_FLASH = 0;
	
	/**
	 * Gets the ID of the NIFRU device.
	 *
	 * <p>All NIFRUs like any other NIResource have an ID which
	 * uniquely identifies the NIFRU device within context.
	 *
	 * @return The NIFRU ID.
	 */
	public NIResourceID getID();
	
	/**
	 * Gets the location of the NIFRU device.
	 *
	 * <p>All NIFRUs contain a human readable location that
	 * physically identifies the NIFRU in the storage facility.
	 *
	 * @return The NIFRU location.
	 */
	public String getLocation();
	
	/**
	 * Gets the rack number of the NIFRU device.
	 *
	 * <p>All NIFRUs contain a rack number that
	 * physically identifies the Rack in the storage facility.
	 * 
	 *
	 * @return The NIFRU rack number.
	 */
	public int getRackNumber();
	
	/**
	 * Gets the state of the NIFRU device.
	 *
	 * @return The NIFRU state.
	 */
	public int getFRUState();
}

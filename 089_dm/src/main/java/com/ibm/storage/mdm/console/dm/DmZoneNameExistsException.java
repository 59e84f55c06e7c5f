package com.ibm.storage.mdm.console.dm;

/**
 * A <code>DmZoneNameExistsException</code> extends <code>DMConsoleException</code> in that it
 * has a dedicated message key (MANAGE_STORAGE_UNITS_ZONE_NAME_EXISTS) and takes an
 * array of strings to fill message-arguments.  It signals that a zone name
 * already exists.
 */
public class DmZoneNameExistsException extends DMConsoleException {

	public static final String MSG_KEY_ZONE_NAME_EXISTS = "MANAGE_STORAGE_UNITS_ZONE_NAME_EXISTS";
	/**
	 * Constructor
	 *
	 */
	public DmZoneNameExistsException(String args[]){
		// The message key is fixed. args only fill its message arguments.
		super(MSG_KEY_ZONE_NAME_EXISTS,args);
	}

}

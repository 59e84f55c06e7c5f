package com.ibm.storage.ess.cli.utils.oracle;

import java.util.List;

/**
 * CliDatabaseSummary is an interface for summary of a Oracle database file.
 */	
public interface CliDatabaseSummary
{

	/**
	 * These are the values returned by getState. The codes are not contiguous (3 is followed by
	 * 10), so compare against these names rather than testing a range.
	 */
	public static final int VALIDATION_STATE_ENABLED              =  1;
	public static final int VALIDATION_STATE_DISABLED             =  2;
	public static final int VALIDATION_STATE_INCONSISTENT         =  3;
	public static final int VALIDATION_STATE_PARTIALLY_ENABLED    = 10;
	public static final int VALIDATION_STATE_TEMPORARILY_DISABLED = 11;
	public static final int VALIDATION_STATE_UNSUPPORTED          = 12;
	/**
	 * getFileType returns the CliDatabaseUtility FILETYPE_* codes and getErrorAction its
	 * ERROR_ACTION_* codes. getVolumeIDs entries have the form "SFI-ID/Volume-ID".
	 */
	public static final int VALIDATION_STATE_UNKNOWN              = 13;
	
    /**
     * Get the name of database file.
     * @return name.
     */
    public String getName ();

	
    /**
     * Get the file type of database file.
     * @return file type which can be one of 
     * 		FILETYPE_TABLESPACE ,
     * 		FILETYPE_CONTROL_FILE ,
     * 		FILETYPE_REDOLOG_FILE, 
     * 		FILETYPE_LOGICAL_VOLUME
     */
    public int getFileType () ;

    
    /**
     * Get the current state of validation for a database file.
     * @return state which can be one of 
     * 		VALIDATION_STATE_ENABLED ,
     * 		VALIDATION_STATE_DISABLED ,
     * 		VALIDATION_STATE_INCONSISTENT,
     * 		...	
     */
    public int getState () ;
    
    
    /**
     * Get an error action for a database file.
     * @return error action which can be one of
     * 		ERROR_ACTION_LOGONLY,
     * 		ERROR_ACTION_REJECT_IO,
     * 		...
     */
    public int getErrorAction () ;

    
    /**
     * Get list of device name containing the database file.
     * @return List of device name.
     */
    public List getDeviceNames () ;
    
    
    /**
     * Get list of combined IDs "SFI-ID/Volume-ID" containing the database file.
     * @return List of combined IDs.
     */
    public List getVolumeIDs () ;

    /**
     * Get a reason for non-enabled validation state.
     * @return reason
     */
    public int getReason ();

}

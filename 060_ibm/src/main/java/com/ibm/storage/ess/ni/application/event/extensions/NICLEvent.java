package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.results.NIResult;

/**
 * Common interface for Cluster Level events.
 *
 */

public interface NICLEvent extends NIEvent
{
    // -------------------------------------------------------------------------
	// The return codes can be a specific error, or a OK code.
    // -------------------------------------------------------------------------
    
    /**
     * The return code is unknown.
     */
    public static final int RC_UNKNOWN = -1;
    
	/**
	 * Return code that identifies a successful operation.
	 */
	int RC_SUCCESS = 0;

	/**
	 * Return code for a connection established with only one server.
	 */
	int RC_CONNECTED_TO_ONE_SERVER = 1;

	/**
	 * Return code for a failed connection.
	 */
	int RC_CONNECTION_FAILED = 2;

	/**
	 * Return code for a storage complex that was not found.
	 */
	int RC_STORAGE_PLEX_NOT_FOUND = 3;

	/**
	 * Return code for an authentication failure.
	 */
	int RC_AUTHENTICATION_FAILURE = 4;

	/**
	 * Return code for an unavailable server.
	 */
	int RC_SERVER_UNAVAILABLE = 5;

	/**
	 * Return code for an exception on the server.
	 */
	int RC_SERVER_EXCEPTION   = 6;
	
	/**
	 * Return code for an unsupported resource.
	 */
	int RC_UNSUPPORTED_RESOURCE = 7;
	
	/**
	 * Return code for a configuration reading error.
	 */
	int RC_READING_ERROR = 8;

	/** 
     * Return code for an unsupported exception received while reading.
     */
    int RC_UNSUPPORTED_EXCEPTION_RECEIVED = 9;

    /** Return code for an object that already exists. */
	int RC_OBJECT_ALREADY_EXISTS = 10;

	/**
	 * Return code for a configuration writing error.
	 */
	int RC_WRITING_ERROR = 11;

	/** 
	 * Return code for an unauthorized exception.
	 */
    int RC_UNAUTHORIZED_EXCEPTION = 12;

    
    /**
	 * Return code that identifies that the configuration changed.
	 */
	int RC_CONFIG_CHANGED = 13;

	/**
	 * Return code for an image that does not exist.
     */
	int RC_IMAGE_DOES_NOT_EXIST = 14;

	/** 
	 * Return code for a failed physical check. */
	int RC_PHYSICAL_CHECK_FAILED = 15;
	
	
	/**
	 * The error code for the reading failed.
	 */
	int RC_READING_FAILED  = 16;

	/**
     * The error code for the filtering failed.
     */
    int RC_FILTERING_FAILED  =17;
    
    /**
     * The error code for the delete failed.
     */
    int RC_DELETING_FAILED = 18;
   
    /** Unknown stage. */
    int STAGE_UNKNOWN = -1;

	/**
	 * Stage of reading the configuration from the source.
	 */
	int STAGE_READING_SOURCE                = 1;

	/**
	 * Stage of checking the physical compatibility.
	 */
	int STAGE_CHECKING_PHYSICAL_COMPATIBILITY = 2;

	/**
	 * Stage of filtering the logical objects.
	 */
	int STAGE_FILTERING_LOGICAL_OBJECTS = 3;
	
	/**
	 * Stage of deleting the target configuration.
	 */
	int STAGE_DELETING_TARGET_CONFIG= 4;
	
	/**
	 * Stage of writing the configuration.
	 */
	int STAGE_WRITING_CONFIG                = 5;
	
	

	/**
	 * @return return unique transfer ID
	 */
	public String getTransferId();
	
	/**
	 * @return The returned stage.
	 */
	public int getStage();
	
	/**
	 * @return return progress
	 */
	public int getProgress();
	
	/**
	 * @return The return code informations.
	 */
	public int getRc();

	/**
	 * @return the result of the transfer step this event reports, or null
	 */
	public NIResult getAssociatedResult();
}

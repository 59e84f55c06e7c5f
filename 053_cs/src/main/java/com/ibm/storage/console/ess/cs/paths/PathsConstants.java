package com.ibm.storage.console.ess.cs.paths;

/**
 * This class contains constants for storage paths gui components
 *
 */
public class PathsConstants {

    /*
     * This is the key name under which to store the constant indicating
     * that we're queued to filter based on the storage plex.
     */
    public static final String PATH_FILTER_STORAGE_PLEX =
        "PATH_FILTER_STORAGE_PLEX";
    
    /*
     * This is the key name under which to store the constant indicating
     * that we're queued to filter based on an Enterprise Storage Server.
     */
    public static final String PATH_FILTER_ESS = "PATH_FILTER_ESS";
	
    /*
     * This is the key name under which to store the constant indicating
     * that we're queued to filter based on a Storage Unit.
     */
    public static final String PATH_FILTER_STORAGE_UNIT = "PATH_FILTER_UNIT";
    
    /*
     * This is the key name under which to store the constant indicating
     * that we're queued to filter based on a Logical Subsystem.
     */
    public static final String PATH_FILTER_LSS = "PATH_FILTER_LSS";
    
    /*
     * This is the key name under which to store the constant indicating
     * that we came from the main page, and this is the 1st page in the framework
     */
    public static final String PATH_FROM_MAIN_PAGE = "PATH_FROM_MAIN_PAGE";
    
    /**
     * Separator and bracket texts carry their own spaces. For example, name + LEFT_BRAKET + id +
     * RIGHT_BRAKET gives "name (id)".
     */
    public static final String SEPARATOR  = " : ";
    public static final String LEFT_BRAKET = " ("; 
    public static final String RIGHT_BRAKET = ")";
    
    // gap between left and right side list boxes when the hyperlink is filled in
    public static final int GAP1 = 20;
    // pixels that we are going to put GAP1 at right of source plex
    // and GAP1 at left of target plex
    public static final int GAP2 = 30;
    
}

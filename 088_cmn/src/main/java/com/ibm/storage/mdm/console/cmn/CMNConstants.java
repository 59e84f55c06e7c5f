/*
 * Shared constants for the console's common code: classpath locations of the status icons, and the
 * action command strings that identify the add, complete and cancel buttons.
 */
package com.ibm.storage.mdm.console.cmn;

public interface CMNConstants {

    /**
     * Paths are relative to the classpath root, so the images must be packaged under the cmn
     * images folder to be found.
     */
    public static final String STATUS_NORMAL_IMAGE =
        "com/ibm/storage/mdm/console/cmn/images/normal.gif";
    public static final String STATUS_WARNING_IMAGE =
        "com/ibm/storage/mdm/console/cmn/images/warning.gif";
    public static final String STATUS_SEVERE_IMAGE  =
        "com/ibm/storage/mdm/console/cmn/images/error.gif";
    public static final String STATUS_UNKNOWN_IMAGE =
        "com/ibm/storage/mdm/console/cmn/images/unknown.gif";
    
    public static final String ADD_BUTTON      = "ADD";
    public static final String COMPLETE_BUTTON = "COMPLETE";
    public static final String CANCEL_BUTTON   = "CANCEL";
}

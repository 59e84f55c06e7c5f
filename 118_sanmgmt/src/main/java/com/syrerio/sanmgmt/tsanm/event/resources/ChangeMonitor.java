/*
 * Supplies the Change Monitor's error messages as a list resource bundle, mapping each public key
 * constant to message text that starts with a message code.
 */
package com.syrerio.sanmgmt.tsanm.event.resources;

import java.util.ListResourceBundle;

public class ChangeMonitor extends ListResourceBundle
{
    private static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";
    
    // Keys
    
    public static final String ChangeMonitor_initializeError   = "ChangeMonitor_initializeError";
    public static final String ChangeMonitor_getStatusError    = "ChangeMonitor_getStatusError";
    public static final String ChangeMonitor_shutdownError     = "ChangeMonitor_shutdownError";
    
    /**
     * ListResourceBundle calls this to build its key lookup table.
     */
    public Object[][] getContents() { return contents_; }
    
    /**
     * Each row pairs a key constant with its message, and every key must be unique.
     */
    private static final Object[][] contents_ =
    {
        { ChangeMonitor_initializeError, "BTACM0000E An error occurred while initializing the Change Monitor." },
        { ChangeMonitor_getStatusError, "BTACM0001E An error occurred while updating the status within the Change Monitor." },
        { ChangeMonitor_shutdownError, "BTACM0002E An error occurred while shutting down the Change Monitor." }
    };
}

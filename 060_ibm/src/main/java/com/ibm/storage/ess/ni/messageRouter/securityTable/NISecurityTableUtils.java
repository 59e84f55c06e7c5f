package com.ibm.storage.ess.ni.messageRouter.securityTable;

import com.ibm.storage.ess.ni.messageRouter.securityTable.impl.NISecurityTableStorageFacilityHiddenEntryImpl;
import com.ibm.storage.ess.ni.messageRouter.securityTable.impl.NISecurityTableStoragePlexEntryImpl;
import com.ibm.storage.ess.ni.messageRouter.securityTable.impl.NISecurityTableStoragePlexHiddenEntryImpl;

/**
 * Static helpers that classify security table entries and node names.
 */
public class NISecurityTableUtils
{

    /**
     * Decided by implementation class; both the hidden and the visible plex entry count.
     */
    static boolean isSMCEntry(NISecurityTableNodeEntry entry)
    {
        return (entry instanceof NISecurityTableStoragePlexEntryImpl || entry instanceof NISecurityTableStoragePlexHiddenEntryImpl);
    }

    /**
     * Case-sensitive prefix test; a null name throws NullPointerException.
     */
    public static boolean isSMCName(String nodeName)
    {
        return (nodeName.startsWith("HMC1") || nodeName.startsWith("HMC2")); 
    }
    
    /**
     * Hidden entries of both kinds, storage facility and storage plex.
     */
    static boolean isHiddenEntry(NISecurityTableNodeEntry entry)
    {
        return (entry instanceof NISecurityTableStorageFacilityHiddenEntryImpl || entry instanceof NISecurityTableStoragePlexHiddenEntryImpl);
    }
    
    /**
     * Returns the corresponding error code for an ongoing action.
     * @param currentAction The action that is currently being performed
     * @return The error code corresponding to the action in progress
     */
    public static int getErrorCodeBasedOnActionInProgress(long currentAction)
    {
        //Return the error code corresponding to the base class for the action currently in progress 
        int rc = 2; //Default value if no exact match found
        // Actions 6 and 7 share a code, as do 5 and 8. Any other value, including 0 or a negative
        // number, returns 2.
        if(currentAction == 3L)
        {
            rc = -1099632638;
        }
        else if(currentAction == 6L)
        {
            rc = -1099632636;
        }
        else if(currentAction == 7L)
        {
            rc = -1099632636;
        }
        else if(currentAction == 5L)
        {
            rc = -1099632635;
        }
        else if(currentAction == 4L)
        {
            rc = -1099632637;
        }
        else if(currentAction == 2L)
        {
            rc = -1099632639;
        }
        else if(currentAction == 1L)
        {
            rc = -1099632640;
        }
        else if(currentAction == 8L)
        {
            rc = -1099632635;
        }
        return rc;
    }

}

/*
 * Extends the PPRC path data holder with the status the path had before a change, so one object
 * carries both the new and the old status. The constructor hands the ports and new status to the
 * superclass and keeps the old status here, and toString prints both states, one field per line.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathChangedData;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathStatus;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class handles changed PPRC path data between a local/secondary Logical Sub System  
 *   
 */
public class NILogicalPPRCPathChangedDataImpl extends NILogicalPPRCPathDataImpl implements
        NILogicalPPRCPathChangedData {
    private static final Logger logger = NILoggerFactory.getLogger(NILogicalPPRCPathChangedDataImpl.class);

    private static final long serialVersionUID = 1L;

    /**
     * Stays null when the caller passes null; getOldStatus then returns null and toString prints
     * "null".
     */
    private NILogicalPPRCPathStatus PPRCPathOldState = null;

    /**
     * Constructor
     * 
     * @param path the old path state
     */
    public NILogicalPPRCPathChangedDataImpl(NIHostPortID primaryPort, NIResourceID secondaryPort,
            NILogicalPPRCPathStatus PPRCPathStatus, NILogicalPPRCPathStatus path) {
        super(primaryPort, secondaryPort, PPRCPathStatus);
        PPRCPathOldState = path;
    }

    /**
     * Getting the old state for given logical path
     * 
     * @return NILogicalPPRCPathStatus
     */
    public NILogicalPPRCPathStatus getOldStatus() {
        return PPRCPathOldState;
    }

    public String toString() {
        try {
            StringBuffer logicalPathChanged = new StringBuffer();
            logicalPathChanged.append("Logical Path Data Changed: \n");
            logicalPathChanged.append("Primary Port: " + getPrimaryPortID() + "\n");
            logicalPathChanged.append("Secondary Port: " + getSecondaryPortID() + "\n");
            // Reads the inherited package-private field directly; it holds the same value
            // getPPRCPathStatus returns.
            logicalPathChanged.append("Path New State: " + PPRCPathStatus + "\n");
            logicalPathChanged.append("Path Old State: " + PPRCPathOldState + "\n");
            return logicalPathChanged.toString();
        } catch (Exception e) {
            logger.throwable(e);
            return "ERROR";
        }

    }
}

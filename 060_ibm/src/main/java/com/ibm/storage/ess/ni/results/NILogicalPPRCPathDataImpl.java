package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathData;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathStatus;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * This class represents PPRC path data between a local/secondary Logical Sub System.
 * It holds the primary port, the secondary port and the status of the path.
 *  
 *   
 */
public class NILogicalPPRCPathDataImpl implements NILogicalPPRCPathData, Serializable {
    private final static Logger logger = NILoggerFactory.getLogger(NILogicalPPRCPathDataImpl.class);
    private static final long serialVersionUID = 1;

    private NIHostPortID primaryHostPort = null;
    private NIResourceID secondaryHostPort = null;

    /**
     * Package-private, so classes in this package, such as NILogicalPPRCPathChangedDataImpl, read
     * it directly.
     */
    NILogicalPPRCPathStatus PPRCPathStatus = null;

    /**
     * Constructor
     * 
     * @param localPort
     * @param destinationPort
     * @param status things like the State, Reason and Type.
     */
    public NILogicalPPRCPathDataImpl(NIHostPortID localPort, NIResourceID destinationPort,
            NILogicalPPRCPathStatus status) {

        primaryHostPort = localPort;
        secondaryHostPort = destinationPort;

        PPRCPathStatus = status;

    }

    /**
     * Returns the primary port ID of the logical path.
     * 
     * @return primary port number
     */
    public NIHostPortID getPrimaryPortID() {
        return primaryHostPort;
    }

    /**
     * Returns the secondary port ID of the logical path.
     * 
     * @return destination port number
     */
    public NIResourceID getSecondaryPortID() {
        return secondaryHostPort;
    }
    /**
     * Returns the status of the logical path.
     * 
     * @return status of the logical path
     */
    public NILogicalPPRCPathStatus getPPRCPathStatus()  {
        return PPRCPathStatus;
    }
    /**
     * Returns the string representation of the logical PPRC path data.
     * 
     * @return string that represent logical PPRC path data
     */
    public String toString() {

        // Exceptions from the IDs' or the status's toString are logged, and "ERROR" is returned
        // instead of propagating them.
        try {
            StringBuffer logicalPathData = new StringBuffer();

            logicalPathData.append("Logical Path Info: \n");
            logicalPathData.append("Primary Host Port ESS/ID: " + primaryHostPort + "\n");
            logicalPathData.append("Secondary Host Port ESS/ID: " + secondaryHostPort + "\n");
            // The status is appended without a label, so its own toString supplies the text.
            logicalPathData.append(getPPRCPathStatus() + "\n");

            return logicalPathData.toString();
        } catch (Exception e) {

            logger.throwable(e);
            return "ERROR";
        }

    }
}

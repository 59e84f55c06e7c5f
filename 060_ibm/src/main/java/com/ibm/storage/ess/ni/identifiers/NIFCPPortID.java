/*
 * Identifies a port on an ESS by the ESS id and an integer port id, overriding the accessors,
 * ordering, hashing and text of NIHostPortID. Because equals in NIResourceID means compareTo
 * returns 0, two ids are equal when both ESS and port id match.
 */
package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * An NIFcpPortID is the object used to uniquely identify a port on an ESS Storage Controller
 */
public class NIFCPPortID extends NIHostPortID {

    private static final Logger logger = NILoggerFactory.getLogger(NIFCPPortID.class);

    private static final long serialVersionUID = 1L;
    private NIESSID ess;
    private int portID;
    public static final int UNKNOWN_PORTID = -1;

    public NIFCPPortID(NIESSID ess, int portID) {
        // Sets the inherited essImage as well as the local ess field, so code that reads either
        // one gets the same ESS.
        this.essImage = ess;
        this.ess = ess;
        this.portID = portID;
    }

    @Override
    public NIESSID getESS() {
        return ess;
    }

    @Override
    public int getPortID() {
        return portID;
    }

    @Override
    public int compareTo(Object o) {
        int result = -1;

        if ((o == null) || (getClass() != o.getClass())) {
            return result;
        }

        NIFCPPortID id = (NIFCPPortID) o;
        result = ess.compareTo(id.getESS());

        if (result == 0) {
            // Ties on ESS are broken by port id. For example, port 2 against port 5 gives -3.
            result = portID - id.getPortID();
        }

        return result;
    }

    @Override
    public int hashCode() {
        return ess.hashCode() + portID + getClass().hashCode();
    }

    @Override
    public String toString() {
        return "NIFCPPortID: " + ess + ":" + portID;
    }
}

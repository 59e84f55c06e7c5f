package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class is used to create a unique identifier for the esconPort feature
 * that can be used to identify it across the utilities.
 */
public class NIESCONPortID extends NIHostPortID {

      private static final Logger logger = NILoggerFactory.getLogger(NIESCONPortID.class);

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is the ESS image identifier broken into its parts...
     */
    private NIESSID ess;

    /**
     * This is the portID
     */
    private int portID;
    
    /**
     * Value set in identifier field when portID is unknown.
     */
    public static final int UNKNOWN_PORTID = -1;
    

    /**
     * Constructor for the NIESCONPortID. Create a new instance of the ID
     * class, requires the ESS "image" that the ESCON port belongs to.
     * <p>
     * @param ess
     *            ESS image identifier to which this ESCON port belongs
     * @param portID
     *            The ESCON port ID
     */
    public NIESCONPortID(NIESSID ess, int portID) {
        // Stores the same ID in the inherited essImage field and in this class's own ess. getESS,
        // compareTo and hashCode read only ess.
        this.essImage = ess;
        this.ess = ess;
        this.portID = portID;
    }

    public NIESSID getESS() {
        return this.ess;
    }
    
    
    
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.identifiers.NIHostPortID#getPortID()
     */
    @Override
    public int getPortID() {
        return this.portID;
    }

    public int compareTo(Object o) {

        /* This is what is returned if the two objects do not match */
        int result = -1;

        /* Make sure that the two objects are both ESCONPortIDs */
        if ((o != null) && (this.getClass() == o.getClass())) {

            /* The comparison... */
            NIESCONPortID id = (NIESCONPortID) o;

            /* First compare ESS attributes */
            result = this.ess.compareTo(id.getESS());

            /*
             * If the ESS attributes match then compare ESCON Ports... Compare
             * the PID number
             */
            if (result == 0) {
                // Within the same ESS, ports sort ascending by port ID: 12 against 10 gives 2.
                int portDif = this.portID - id.getPortID();
                result = portDif;
            }

        }
        return result;
    }

    @Override
    public int hashCode() {
        // IDs with the same ESS and port ID always produce the same hash.
        return this.ess.hashCode() + this.portID + this.getClass().hashCode();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // For example, port 12 prints as "NIESCONPPortID: <ess>:12".
        return "NIESCONPPortID: " + this.ess + ":" + this.portID;
    }

}

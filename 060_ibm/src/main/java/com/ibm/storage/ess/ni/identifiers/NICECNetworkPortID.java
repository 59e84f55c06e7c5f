package com.ibm.storage.ess.ni.identifiers;

/**
 * Identifies a CEC network port by storage facility and interface ID. The location code travels
 * with the ID but takes no part in the ordering.
 */
public class NICECNetworkPortID extends NIResourceID {

    /**
     * Serial version UID. 
     */
    private static final long serialVersionUID = 1L;


    /**
     * The ess storage facility where the CEC port exist;
     */
    private NIESSID ess;


    /**
     * The interface identifier for the CEC port. 
     */
    private int interfaceID;

    /**
     * The location code of the port hardware component. May be null. 
     */
    private String locationCode;
    /**
     * The construct. 
     */
    public NICECNetworkPortID(NIESSID ess,  int interfaceID) {
        // Leaves the location code null.
        this(ess, interfaceID, null);
    }

    /**
     * The construct. 
     */
    public NICECNetworkPortID(NIESSID ess,  int interfaceID, String locationCode) {
        this.ess = ess;
        this.interfaceID = interfaceID;
        this.locationCode = locationCode;
    }

    /**
     * This method returns the location code for the network port hardware
     * component. May return null. 
     * @return the location code for the network port hardware
     * component.
     */
    public String getLocationCode() {
        return this.locationCode;
    }


    /**
     * This method returns the interface indentifier for the CEC network port. 
     * @return the interface indentifier for the CEC network port. 
     */
    public int getInterfaceIdentifier() {
        return this.interfaceID;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.identifiers.NIResourceID#getESS()
     */
    @Override
    public NIESSID getESS() {
        return this.ess;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.storage.ess.ni.identifiers.NIResourceID#compareTo(java.lang.Object)
     */
    public int compareTo(Object o) {
        int result = -1;
        // This uses instanceof, so subclass instances are compared by ess and interfaceID too. A
        // null o already fails the instanceof test.
        if ((o != null)&&(o instanceof NICECNetworkPortID)) {
            result = ess.compareTo(((NICECNetworkPortID)o).ess);
            if (result == 0) {
                // Ports sort ascending by interface ID. Two ports that differ only in location
                // code compare as 0.
                result = interfaceID - ((NICECNetworkPortID)o).interfaceID;
            }
        }
        return result;
    }

}

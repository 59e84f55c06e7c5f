/*
 * Holds the state of one Fibre Channel I/O port, adding its own fields to the port fields
 * inherited from NIIOPortImpl: destination id, worldwide port name, fabric topology, anonymous
 * FICON volume group and port group, logical name and an anonymous SCSI access flag. The two
 * constructors fill different subsets of these fields, and the no-argument constructor leaves all
 * of them at Java defaults. Every setter except setLogicalName and setAnonymousSCSIAccess calls
 * the inherited addChangedMethod with its own name before assigning, which records the property as
 * modified. Equality depends only on the resource id.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIRequestedPortState;

public class NIFibreChannelPortImpl extends NIIOPortImpl implements NIFibreChannelPort {
    // ********************************************************************************
    // ** Class serial version id.
    // ********************************************************************************
    private static final long serialVersionUID = 1L;

    /**
     * Set only by the first constructor or setDestinationID; the second constructor leaves it at
     * 0.
     */
    protected int destinationID;

    /**
     * Both constructors accept null here, and there is no setter, so the value passed at
     * construction is kept.
     */
    protected NIVolumeGroupID anonymousFICONVolumeGroup;

    protected boolean anonymousFICONEnabled;

    protected NIFabricTopology topology;

    /**
     * A 64-bit value that toString prints in hex; the first constructor leaves it at 0.
     */
    protected long wwpn;

    /**
     * Set only by the second constructor or setAnonymousFICONPortGroup; otherwise it stays 0.
     */
    protected int anonymousFICONPortGroup;

    protected String logicalName;

    /**
     * Private, unlike the other fields, so subclasses must go through the accessor pair.
     */
    private boolean anonymousSCSIAccess;

    // ********************************************************************************
    // ** Constructors
    // ********************************************************************************
    public NIFibreChannelPortImpl(
            NIIOPortID id,
            String location, // may be null
            int portType,
            int portSpeed,
            int state,
            NIRequestedPortState requestedState,
            int destinationID,
            NIVolumeGroupID anonymousFICONVolumeGroup, // may be null
            int portMaskBitIndex) {
        // This variant passes the requested state but no interface id to the superclass, while the
        // second constructor does the reverse.
        super(id, location, portType, portSpeed, state, requestedState, portMaskBitIndex);
        this.destinationID = destinationID;
        this.anonymousFICONVolumeGroup = anonymousFICONVolumeGroup;
    }

    // ********************************************************************************
    // ** Constructor, where all is setup from the beginning.
    // ********************************************************************************
    public NIFibreChannelPortImpl(
        NIIOPortID id,
        String location, // may be null
        int portType,
        int portSpeed,
        long wwpn,
        int state,
        int anonymousFICONPortGroup,
        NIVolumeGroupID anonymousFICONVolumeGroup, // may be null
        int portMaskBitIndex,
        NIFabricTopology topology,
        int interfaceId
        ) {
            // wwpn, port group and topology are set only by this variant; destinationID stays 0.
            super(id, location, portType, portSpeed, state, portMaskBitIndex, interfaceId);
            this.wwpn = wwpn;
            this.anonymousFICONPortGroup = anonymousFICONPortGroup;
            this.anonymousFICONVolumeGroup = anonymousFICONVolumeGroup;
            this.topology = topology;
        }
    
    /**
     * Creates an empty NIFibreChannelPortImpl
     */
    public NIFibreChannelPortImpl() {}
    
    
    // ********************************************************************************
    // ** Accessor methods
    // ********************************************************************************
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIResource#getID()
     */
    public NIResourceID getID() {
        // Returns the inherited id field, typed as the general NIResourceID.
        return id;
    }

    public String getLocation() {
        return location;
    }

    public long getWWPN() {
        return wwpn;
    }

    public void setWWPN(long wwpn) {
    	// The change is recorded before the assignment and is recorded even when the new value
    	// equals the old one.
    	addChangedMethod("setWWPN");
        this.wwpn = wwpn;
    }

    public int getDestinationID() {
        return destinationID;
    }

    public void setDestinationID(int destinationID) {
    	addChangedMethod("setDestinationID");
        this.destinationID = destinationID;
    }

    public int getPortMaskBitIndex() {
        // portMaskBitIndex is inherited and is first set through the superclass constructor.
        return portMaskBitIndex;
    }

    public void setPortMaskBitIndex(int portMaskBitIndex) {
    	addChangedMethod("setPortMaskBitIndex");
        this.portMaskBitIndex = portMaskBitIndex;
    }

    /**
     * Sets the logical name of the Fibre Channel port. The logical name is the
     * name used to access the Fibre Channel port, not the NIResourceID
     * @param name name of the Fibre Channel port.
     */
    public void setLogicalName(String name) {
        // No addChangedMethod call, so a new logical name is not recorded as a change; toString
        // does not print it either.
        this.logicalName = name;
    }
    
    /**
     * Gets the logical name of the Fibre Channel port.
     * @return the logical FC port name
     */
    public String getLogicalName() {
        return this.logicalName;
    }
    
    public NIFabricTopology getTopology() {
        return topology;
    }

    public void setTopology(NIFabricTopology topology) {
      addChangedMethod("setTopology");
      this.topology = topology;
    }

    public boolean isAnonymousSCSIAccess() {
        return anonymousSCSIAccess;
    }

    public void setAnonymousSCSIAccess(boolean SCSIAccess) {
          // Like setLogicalName, this assignment is not recorded through addChangedMethod.
          this.anonymousSCSIAccess = SCSIAccess;
    }

    public boolean isAnonymousFICONEnabled() {
        return anonymousFICONEnabled;
    }
    
    public int getAnonymousFICONPortGroup() {
        return anonymousFICONPortGroup;
    }

    public void setAnonymousFICONPortGroup(int portID) {
    	addChangedMethod("setAnonymousFICONPortGroup");
          // The parameter is named portID, but its value is stored as the anonymous FICON port
          // group.
          this.anonymousFICONPortGroup = portID;
    }

    public NIVolumeGroupID getAnonymousFICONVolumeGroup() {
        return anonymousFICONVolumeGroup;
    }

    // ********************************************************************************
    // ** Misc methods
    // ********************************************************************************
    public String toString() {
    
        StringBuffer buffer = new StringBuffer("NIFibreChannelPort: [");
        // The superclass text is inserted right after the opening bracket, and no separator is
        // added here.
        buffer.append(super.toString());
        buffer.append("destinationID = " + destinationID + ", ");
        buffer.append("anonymousFICONVolumeGroup = " +  anonymousFICONVolumeGroup + ", ");
        buffer.append("topology = " +  topology + ", ");
        // Long.toHexString treats the value as unsigned, so 255 prints as "wwpn = 0xff" and -1
        // prints as sixteen f digits.
        buffer.append("wwpn = 0x" + Long.toHexString(wwpn) + ", ");
        buffer.append("portMaskBitIndex = " + portMaskBitIndex + ", ");
        buffer.append("anonymousFICONPortGroup = " + anonymousFICONPortGroup + "]");
        
        return buffer.toString();
    }
    public boolean equals(Object obj) {
        boolean isEqual = false;
        // instanceof is already false for null, so the second test never changes the result; any
        // NIFibreChannelPort implementation can compare equal, not only this class.
        if ( (obj instanceof NIFibreChannelPort) &&
             (obj != null) ){
            // Two ports are equal when their ids are equal, even if every other field differs.
            isEqual = this.getID().equals(((NIFibreChannelPort) obj).getID());
        }
        return isEqual;
    }
    
}

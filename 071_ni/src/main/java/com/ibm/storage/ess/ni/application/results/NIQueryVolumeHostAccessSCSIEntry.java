/*
 * Serializable holder for one SCSI reservation entry, holding the reserve type, a WWPN stored as a
 * long and an I/O port ID. All three are set by the constructor, there are no setters, and
 * toString formats them for diagnostics.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIIOPortID;

import java.io.Serializable;

public class NIQueryVolumeHostAccessSCSIEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    private int scsiReserveType;
    private long wwpn;
    private NIIOPortID portID;

    public NIQueryVolumeHostAccessSCSIEntry(int scsiReserveType, long wwpn,
            NIIOPortID portID) {
        this.portID = portID;
        this.scsiReserveType = scsiReserveType;
        this.wwpn = wwpn;
    }

    public int getSCSIReserveType() {
        return scsiReserveType;
    }

    public long getWWPN() {
        return wwpn;
    }

    public NIIOPortID getPortID() {
        return portID;
    }

    public String toString() {
        StringBuffer result = new StringBuffer();
        // Starts as null so that a missing port ID is printed as "null" instead of throwing from
        // portID.toString().
        String portIDStr = null;

        if (portID != null) {
            portIDStr = portID.toString();
        }

        result.append("NIQueryVolumeHostAccessSCSIEntry:[").append(
                "scsiReserveType = ").append(scsiReserveType).append(", ")
                .append("wwpn = ").append(Long.toHexString(wwpn)).append(", ")
                .append("portID = ").append(portIDStr).append("]");

        return result.toString();
    }
}

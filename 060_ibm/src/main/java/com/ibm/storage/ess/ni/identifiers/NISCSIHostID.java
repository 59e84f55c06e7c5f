/*
 * Identifies a SCSI host on an ESS by a host number, supplying the NIHostID ordering, hashing and
 * text. Equality follows compareTo through NIResourceID.
 */
package com.ibm.storage.ess.ni.identifiers;

/**
 * This class represents a unique identifier to a SCSI host<br>
 * eg DS8800-32456/H4
 */
public class NISCSIHostID extends NIHostID {

    private static final long serialVersionUID = 1L;
    private NIESSID essID;
    private int scsiHost;

    public NISCSIHostID(NIESSID essid, int hostid) {
        essID = essid;
        scsiHost = hostid;
    }

    @Override
    public NIESSID getESS() {
        return essID;
    }

    @Override
    public int getHostIdentifier() {
        return scsiHost;
    }

    @Override
    public String toString() {
        // Host 4 prints as the ESS string followed by /H4.
        return essID.toString() + "/H" + scsiHost;
    }

    @Override
    public int compareTo(Object o) {
        int result = -1;

        if (o == null || getClass() != o.getClass()) {
            return result;
        }

        NISCSIHostID id = (NISCSIHostID) o;
        result = essID.compareTo(id.getESS());
        if (result == 0) {
            // The host number settles ties within one ESS.
            result = scsiHost - id.scsiHost;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // getESS returns essID, so this hashes the same fields that compareTo reads.
        return getESS().hashCode() + scsiHost + getClass().hashCode();
    }
}

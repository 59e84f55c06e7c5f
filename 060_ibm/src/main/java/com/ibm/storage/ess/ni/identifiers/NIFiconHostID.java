/*
 * Identifies a FICON host on an ESS by a host number, giving the NIHostID contract its ordering,
 * hashing and text. The host number is exposed through both getFiconHost and getHostIdentifier.
 */
package com.ibm.storage.ess.ni.identifiers;

/**
 * This class represents a unique ID to a FICON host on a given ESS
 * <br>eg Resource ID is DS8300-32456/F4
 *
 *
 */
public class NIFiconHostID extends NIHostID {

    private static final long serialVersionUID = 1L;
    private NIESSID essID;
    private int ficonHost;

    public NIFiconHostID(NIESSID ess, int ficonHost) {
        essID = ess;
        this.ficonHost = ficonHost;
    }

    public NIESSID getESS() {
        return essID;
    }

    public int getFiconHost() {
        return ficonHost;
    }

    @Override
    public int getHostIdentifier() {
        return ficonHost;
    }

    @Override
    public int compareTo(Object o) {
        int result = -1;

        if (o == null || getClass() != o.getClass()) {
            return result;
        }

        NIFiconHostID id = (NIFiconHostID) o;
        result = essID.compareTo(id.getESS());
        if (result == 0) {
            // When the ESS ids are equal, the host number decides. It is read through
            // getHostIdentifier, which returns the same field.
            result = ficonHost - id.getHostIdentifier();
        }

        return result;
    }

    @Override
    public String toString() {
        // Host 4 prints as the ESS string followed by /F4.
        return essID.toString() + "/F" + ficonHost;
    }

    @Override
    public int hashCode() {
        return essID.hashCode() + ficonHost + getClass().hashCode();
    }
}

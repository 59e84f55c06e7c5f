package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathData;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * This class represents PPRC path data between a local/secondary logical subsystem
 *
 */
public class NILogicalPPRCPathImpl implements NILogicalPPRCPath, Serializable {
    private final static Logger logger = NILoggerFactory.getLogger(NILogicalPPRCPathImpl.class);
    private static final long serialVersionUID = 1;

    /**
     * These fields are used only when resourceIDPair or PPRCPathData is null. Otherwise the
     * getters read from the pair or the path data instead.
     */
    private NILSSID sourceLSS = null;
    private int targetLSS = -1;
    private int targetSSID = -1;
    private String targetSequenceNumber = "Unknown";
    /**
     * 0xFFFF, "Unknown" and -1 remain after a pair-based constructor. Getters return them only
     * where the matching pair or data is null.
     */
    private int state = 0xFFFF;
    private NIHostPortID localPort = null;
    private NIResourceID destinationPort = null;
    private long targetWWNN;
    private boolean PPRCConsistencyGroup;

    private NIResourceIDPair resourceIDPair = null;
    private NILogicalPPRCPathData[] PPRCPathData = null;

    /**
     * Constructor
     *
     * @param sourceLSS The source Subsystem
     * @param targetLSSNumber The target Subsystem LSS number
     * @param targetSSID The target Subsystem SSID
     * @param targetSequenceNumber The target Subsystem sequence number
     * @param localPort The end-point of the local path
     * @param destinationPort The end-point of the remote path
     * @param state The current state of the path
     * @param targetWWNN
     */
    public NILogicalPPRCPathImpl(NILSSID sourceLSS, int targetLSSNumber, int targetSSID, String targetSequenceNumber, NIHostPortID localPort, NIResourceID destinationPort, int state, long targetWWNN) {
        // Flat form: resourceIDPair and PPRCPathData stay null, so every getter returns these
        // fields.
        super();
        this.sourceLSS = sourceLSS;
        this.targetLSS = targetLSSNumber;
        this.targetSSID = targetSSID;
        this.targetSequenceNumber = targetSequenceNumber;
        this.localPort = localPort;
        this.destinationPort = destinationPort;
        this.state = state;
        this.targetWWNN = targetWWNN;
    }

    /**
     * Pair form: the flat fields keep their defaults. Either argument may be null, and then the
     * matching getters fall back to those defaults.
     */
    public NILogicalPPRCPathImpl(NIResourceIDPair resouceIDPair, NILogicalPPRCPathData[] PPRCPathData) {
        super();
        this.resourceIDPair = resouceIDPair;
        this.PPRCPathData = PPRCPathData;
    }

    public NILogicalPPRCPathImpl(NIResourceIDPair resouceIDPair, NILogicalPPRCPathData[] PPRCPathData, boolean PPRCConsistencyGroup) {
        // Chains so the pair and data are set before the consistency flag. The other constructors
        // leave the flag false.
        this(resouceIDPair, PPRCPathData);
        this.PPRCConsistencyGroup = PPRCConsistencyGroup;
    }

    /**
     * Returns the logical subsystem of the source high speed traffic for
     * the logical path.
     * @return the logical subsystem of the source
     */
    public NILSSID getSourceLSS() {
        // The pair's source must be an NILSSID, or the cast fails.
        if (resourceIDPair != null) {
            return (NILSSID)resourceIDPair.getSource();
        } else {
            return sourceLSS;
        }
    }

    /**
     * Returns the logical subsystem number of the target of the
     * high speed network traffic.
     * @return the logical subsystem number of the target of the network traffic
     */
    public int getTargetLSSNumber() {
        if (resourceIDPair != null) {
            // The pair's target must be an NILSSID, or the cast fails.
            return ((NILSSID)resourceIDPair.getTarget()).getLSSNumber();
        } else {
            return targetLSS;
        }
    }

    /**
     * Returns the SSID of target of the high speed network traffic.
     *
     * @return the SSID of target of the high speed network traffic
     */
    public int getTargetSSID() {
        if (resourceIDPair != null) {
            return ((NILSSID)resourceIDPair.getTarget()).getSSID();
        } else {
            return targetSSID;
        }
    }

    /**
     * Returns the state of the logical path, taken from the first path data
     * entry when path data is present.
     * @return the state of the logical path
     */
    public int getState() {
        // Reads only the first entry, and its status must be an NILogicalPPRCPathStatusImpl. A
        // non-null but empty array throws ArrayIndexOutOfBoundsException.
        if (PPRCPathData != null) {
            return ((NILogicalPPRCPathStatusImpl)PPRCPathData[0].getPPRCPathStatus()).get2105PathState();
        } else {
            return state;
        }
    }

    /**
     * <p>
     * Returns the end point information for the SAN zoned high speed network
     * traffic at the origin connection into the point of measurement.
     * This relationship is not reflexive.  To get the reverse side,
     * query from the other end.
     * </p>
     * <p>
     * For ESS Storage Servers, the Port will be a sequence number as
     * set by ESS Express and of the form:
     * <b>10-#####[HA#]</b> (for example, <i>10-71600HA1</i>).
     * </p>
     * @return the end point information for the local port for the high speed network traffic
     */
    public NIHostPortID getPort() {
        // Only the first path's primary port is returned. The other entries are reachable through
        // getPPRCPathData().
        if (PPRCPathData != null) {
            return  PPRCPathData[0].getPrimaryPortID();
        } else {
            return localPort;
        }
    }

    /**
     * <p>
     * Returns the end point information for the SAN zoned high speed network
     * traffic at the destination from the point of measurement.
     * This relationship is not reflexive.  To get the reverse side,
     * query from the other end.
     * <p>
     * For ESS Storage Servers, the Port will be a sequence number as
     * set by ESS Express and of the form:
     * <b>10-#####[HA#].0x00000</b>
     * (for example, <i>10-71600HA1.0x00002</i>,
     * <i>10-71600HA2.0x00004</i>).
     * </p>
     * @return the end point information for the destination port of the high speed network traffic
     */
    public NIResourceID getDestinationPort() {
        if (PPRCPathData != null) {
            return PPRCPathData[0].getSecondaryPortID();
        } else {
            return destinationPort;
        }
    }

    /**
     * Returns the sequence number of the high speed network
     * traffic target.
     * @return the sequence number of the high speed network
     */
    public String getTargetSequenceNumber() {
        if (resourceIDPair != null) {
            // Sequence and WWNN come from the target's ESS, not from the flat fields.
            return resourceIDPair.getTarget().getESS().getSequence();
        } else {
            return targetSequenceNumber;
        }
    }

    /**
     * Get WWNN of target.
     * @return WWNN
     */
    public long getTargetWWNN() {
        if (resourceIDPair != null) {
            return resourceIDPair.getTarget().getESS().getWWNN();
        } else {
            return targetWWNN;
        }
    }

    /**
     * Returns the resource identifier pair that indexes each path within a given description.
     * @return the resource identifier pair that indexes each path within a given description
     */
    public NIResourceIDPair getResourcePair() {
        return resourceIDPair;
    }

    /**
     * Returns an array containing the data for each path associated with this object.
     * @return an array containing the data for each path associated with this object
     */
    public NILogicalPPRCPathData[] getPPRCPathData() {
        return PPRCPathData;
    }

    /**
     * Returns a flag indicating whether or not this path is an element of a PPRC
     * consistency group.
     * @return true if this path is an element of a consistency group; false otherwise
     */
    public boolean isPPRCConsistencyGroup() {
        return PPRCConsistencyGroup;
    }


    /**
     * Returns the string representation of the logical PPRC path data.
     * @return string that represent logical PPRC path data
     */
    public String toString() {
        try {
            StringBuffer path = new StringBuffer();
            // The pair branch runs only when both the pair and the data are set. Otherwise the
            // flat fields are printed, even if one of the two is set.
            if (resourceIDPair != null && PPRCPathData != null) {
                path.append(":Local:");
                path.append((NILSSID)resourceIDPair.getSource());
                path.append(":Remote:");
                path.append(resourceIDPair.getTarget().getESS().getSequence());
                path.append(".");
                path.append((NILSSID)resourceIDPair.getTarget());
                path.append(".0x");
                path.append(Long.toHexString(((NILSSID)resourceIDPair.getTarget()).getSSID()));
                path.append(".0x");
                path.append(Long.toHexString(resourceIDPair.getTarget().getESS().getWWNN()));
                path.append(":PPRC Consistency Group: ");
                path.append(PPRCConsistencyGroup);

                // Lists every path entry with its index, unlike the getters, which read only entry
                // 0.
                for (int i = 0; i < PPRCPathData.length; i++) {
                    path.append(":Port: " + i + " - ");
                    path.append(PPRCPathData[i].getPrimaryPortID());
                    path.append(PPRCPathData[i].getSecondaryPortID());
                    path.append(":State: " + i + " ");
                    path.append(PPRCPathData[i].getPPRCPathStatus().getPathState());
                }
            } else {
                path.append(":Local:");
                path.append(sourceLSS);
                path.append(localPort);
                path.append(":Remote:");
                path.append(targetSequenceNumber);
                path.append(".");
                path.append(targetLSS);
                path.append(".0x");
                // targetSSID is an int widened to long with sign extension, so the default -1
                // prints as ffffffffffffffff.
                path.append(Long.toHexString(targetSSID));
                path.append(destinationPort);
                path.append(".0x");
                path.append(Long.toHexString(targetWWNN));
                path.append(":PPRC Consistency Group:");
                path.append(PPRCConsistencyGroup);
                path.append(":State:");
                path.append(state);
            }
            return path.toString();
        } catch (Exception e) {
            logger.throwable(e);
            return "ERROR";
        }
    }

    public boolean equals(Object o) {
        // Equality depends only on resourceIDPair, so two flat-form paths are equal whatever their
        // LSS, ports or state. An argument that is null or of another type compares unequal.
        boolean rc;
        if (!(o instanceof NILogicalPPRCPathImpl)) {
            rc = false;
        } else {
            if (resourceIDPair == null) {
                NILogicalPPRCPathImpl other = (NILogicalPPRCPathImpl)o;
                rc = other.resourceIDPair == null;
            } else {
                NILogicalPPRCPathImpl other = (NILogicalPPRCPathImpl)o;
                rc = resourceIDPair.equals(other.resourceIDPair);
            }
        }
        return rc;
    }

    public int hashCode() {
        return resourceIDPair == null ? 0 : resourceIDPair.hashCode();
    }
}

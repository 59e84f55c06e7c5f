package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;

/**
 * This class represents PPRC path data between a local/secondary logical subsystem
 */
public interface NILogicalPPRCPath
{
    /**
     * Returns the logical subsystem of the source high speed traffic for
     * the logical path.
     * @return the logical subsystem of the source
     */
    public NILSSID getSourceLSS();

    /**
     * Returns the logical subsystem number of the target of the
     * high speed network traffic.
     * @return the logical subsystem number of the target of the network traffic
     */
    public int getTargetLSSNumber();

    /**
     * Returns the SSID of target of the high speed network traffic.
     *
     * @return the SSID of target of the high speed network traffic
     */
    public int getTargetSSID();

    /**
     * Returns the state of the logical path, taken from the first path data
     * entry when path data is present.
     * @return the state of the logical path
     */
    public int getState();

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
    public NIHostPortID getPort();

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
    public NIResourceID getDestinationPort();

    /**
     * Returns the sequence number of the high speed network
     * traffic target.
     * @return the sequence number of the high speed network
     */
    public String getTargetSequenceNumber();

    /**
     * Get WWNN of target.
     * @return WWNN
     */
    public long getTargetWWNN();

    /**
     * Returns the resource identifier pair that indexes each path within a given description.
     * @return the resource identifier pair that indexes each path within a given description
     */
    public NIResourceIDPair getResourcePair();

    /**
     * Returns an array containing the data for each path associated with this object.
     * @return an array containing the data for each path associated with this object
     */
    public NILogicalPPRCPathData[] getPPRCPathData();

    /**
     * Returns a flag indicating whether or not this path is an element of a PPRC
     * consistency group.
     * @return true if this path is an element of a consistency group; false otherwise
     */
    public boolean isPPRCConsistencyGroup();
}

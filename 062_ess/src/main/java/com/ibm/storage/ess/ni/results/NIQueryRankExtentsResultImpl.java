/*
 * Carries the outcome of a rank-extent query for one volume: its volume type, whether a limit was
 * exceeded, and per-rank and per-virtual-rank extent counts. Ranks and virtual ranks may also
 * carry a three-element Long array holding meta extents, customer capacity and tier, in that
 * order. The constructors replace null maps with empty ones, so the lookups and toString can call
 * get on them directly. Each lookup returns 0 when a key, an array or an array slot is missing.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsResult;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class NIQueryRankExtentsResultImpl extends NIResultImpl implements
        NIQueryRankExtentsResult, Serializable {

    private static final Logger logger = NILoggerFactory
            .getLogger(NIQueryRankExtentsResultImpl.class);

    private static final long serialVersionUID = 1L;

    /**
     * Fixes the order in which toString lists ranks; the map lookups do not depend on it.
     */
    private List rankIDs;

    private List virtualRankIDs = new Vector();

    /**
     * Keyed by NIRankID with Long values; lookups cast each value to Long.
     */
    private HashMap ExtentsByRank;

    /**
     * The eight-argument constructor never assigns this map, so objects built that way keep this
     * empty map.
     */
    private HashMap VirtualExtentsByRank = new HashMap();

    private NIVolumeID volume;

    private NIVolumeType volumeType;

    boolean limitExceeded;

    int numRanks;

    // Rank => {metaExtent capacity tier}
    private HashMap<NIRankID, Long[]> metaCuscapTierByRank = new HashMap<NIRankID, Long[]>();

    // Virtual Rank => {metaExtent capacity tier}
    private HashMap<NIVirtualRankID, Long[]> metaCuscapTierByVirtualRank = new HashMap<NIVirtualRankID, Long[]>();

    /**
     * These three counts stay 0 unless the fifteen-argument constructor is used.
     */
    private int customerRankCount;
    private int metaRankCount;
    private int virtualRankCount;

    /**
     * The virtualRankIDs list is kept even when null, since toString checks it before iterating;
     * the map arguments are not copied.
     */
    public NIQueryRankExtentsResultImpl(boolean success, long errorcode,
            NIVolumeID volume, NIVolumeType volumeType, boolean limitExceeded,
            int numRanks, List rankIDs, List virtualRankIDs,
            HashMap ExtentsByExtents, HashMap VirtualExtentsByRank) {
        super(success, errorcode);
        this.volume = volume;
        this.volumeType = volumeType;
        this.numRanks = numRanks;

        this.limitExceeded = limitExceeded;
        this.ExtentsByRank = ExtentsByExtents;
        this.rankIDs = rankIDs;
        this.virtualRankIDs = virtualRankIDs;
        this.VirtualExtentsByRank = VirtualExtentsByRank;

        // Empty maps let getVirtualExtentsByRank and toString call get without their own null
        // checks.
        if (this.ExtentsByRank == null)
            this.ExtentsByRank = new HashMap();

        if (this.VirtualExtentsByRank == null)
            this.VirtualExtentsByRank = new HashMap();

        if (this.metaCuscapTierByRank == null)
            this.metaCuscapTierByRank = new HashMap();

        if (this.metaCuscapTierByVirtualRank == null)
            this.metaCuscapTierByVirtualRank = new HashMap();
    }

    /**
     * Builds on the ten-argument constructor and then adds the meta/capacity/tier maps and the
     * three rank counts.
     */
    public NIQueryRankExtentsResultImpl(boolean success, long errorcode,
            NIVolumeID volume, NIVolumeType volumeType, boolean limitExceeded,
            int numRanks, List rankIDs, List virtualRankIDs,
            HashMap ExtentsByExtents, HashMap VirtualExtentsByRank,
            HashMap<NIRankID, Long[]> metaCuscapTierByRank,
            HashMap<NIVirtualRankID, Long[]> metaCuscapTierByVirtualRank,
            int customerRankCount, int metaRankCount, int virtualRankCount) {
        this(success, errorcode, volume, volumeType, limitExceeded, numRanks,
                rankIDs, virtualRankIDs, ExtentsByExtents, VirtualExtentsByRank);

        // Overwrites the maps the chained constructor set up, so a null argument briefly leaves
        // them null until the checks below restore empty maps.
        this.metaCuscapTierByRank = metaCuscapTierByRank;
        this.metaCuscapTierByVirtualRank = metaCuscapTierByVirtualRank;

        this.customerRankCount = customerRankCount;
        this.metaRankCount = metaRankCount;
        this.virtualRankCount = virtualRankCount;

        if (this.metaCuscapTierByRank == null)
            this.metaCuscapTierByRank = new HashMap();

        if (this.metaCuscapTierByVirtualRank == null)
            this.metaCuscapTierByVirtualRank = new HashMap();
    }

    /**
     * virtualRankIDs keeps its initial empty Vector here, so toString's virtual-rank loop runs
     * zero times.
     */
    public NIQueryRankExtentsResultImpl(boolean success, long errorcode,
            NIVolumeID volume, NIVolumeType volumeType, boolean limitExceeded,
            int numRanks, List rankIDs, HashMap ExtentsByExtents) {
        super(success, errorcode);
        this.volume = volume;
        this.volumeType = volumeType;
        this.numRanks = numRanks;

        this.limitExceeded = limitExceeded;
        this.ExtentsByRank = ExtentsByExtents;
        this.rankIDs = rankIDs;

        if (this.ExtentsByRank == null)
            this.ExtentsByRank = new HashMap();

        if (this.VirtualExtentsByRank == null)
            this.VirtualExtentsByRank = new HashMap();

        if (this.metaCuscapTierByRank == null)
            this.metaCuscapTierByRank = new HashMap();

        if (this.metaCuscapTierByVirtualRank == null)
            this.metaCuscapTierByVirtualRank = new HashMap();
    }

    public List getRanks() {
        return rankIDs;
    }

    /**
     * A rank missing from the map reports 0 extents, the same as a rank with a stored value of 0.
     */
    public long getExtentsByRank(NIRankID rankID) {
        if (ExtentsByRank == null)
            return 0;

        Long extents = (Long) ExtentsByRank.get(rankID);
        if (extents == null) {
            return 0;
        } else {
            return extents.longValue();
        }
    }

    public NIVolumeID getVolume() {
        return volume;
    }

    public int getNumRanks() {
        return this.numRanks;
    }

    public NIVolumeType getVolumeType() {
        return this.volumeType;
    }

    public boolean isLimitExceeded() {
        return this.limitExceeded;
    }

    /**
     * @return The results formatted into a string for display
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString() + "; ");
        sb.append("Volume: " + this.volume + "; ");
        sb.append("VolumeType: " + this.volumeType + "; ");
        sb.append("NumRanks: " + this.numRanks + "; ");
        sb.append("limitExceeded: " + this.limitExceeded + "; ");
        sb.append("customerRankCount: " + this.customerRankCount + "; ");
        sb.append("metaRankCount: " + this.metaRankCount + "; ");
        sb.append("virtualRankCount: " + this.virtualRankCount + "; ");

        // A null rank list skips every per-rank line, even when the extent map has entries.
        if (rankIDs != null) {
            Long[] metaCapTier = null;
            for (int i = 0; i < rankIDs.size(); i++) {
                NIRankID rankID = (NIRankID) rankIDs.get(i);

                // Ranks with no extent entry print no extents line, but they can still print a
                // meta line below.
                if ((Long) ExtentsByRank.get(rankID) != null) {

                    long extents = (Long) ExtentsByRank.get(rankID);

                    sb.append("Rank: " + rankID + " extents: " + extents + "; ");
                }

                // for logical metarank
                if (metaCuscapTierByRank != null) {
                    metaCapTier = metaCuscapTierByRank.get(rankID);
                    // Arrays of any length other than 3 are silently left out of the output.
                    if(metaCapTier != null && metaCapTier.length == 3)
                        sb.append("Rank: " + rankID + " metaExtents: "
                                + metaCapTier[0] + ", cusCapacity: " + metaCapTier[1] + ", tier: " + metaCapTier[2]+";");
                }
            }
        }

        // Each ID in this list is cast to NIVirtualRankID, so the list must hold only that type.
        if (virtualRankIDs != null) {
            Long[] metaCapTier = null;
            for (int i = 0; i < virtualRankIDs.size(); i++) {
                NIVirtualRankID virtualRankID = (NIVirtualRankID) virtualRankIDs
                        .get(i);

                if ((Long) VirtualExtentsByRank.get(virtualRankID) != null) {

                    long extents = (Long) VirtualExtentsByRank.get(virtualRankID);

                    sb.append("Virtual Rank: " + virtualRankID + " virtual extents: "
                                    + extents + "; ");
                }


                // for logical metarank
                if (metaCuscapTierByVirtualRank != null) {
                    metaCapTier = metaCuscapTierByVirtualRank.get(virtualRankID);
                    if(metaCapTier != null && metaCapTier.length == 3)
                        sb.append("Virtual Rank: " + virtualRankID + " metaExtents: "
                                + metaCapTier[0] + ", cusCapacity: " + metaCapTier[1] + ", tier: " + metaCapTier[2]+";");
                }

            }
        }

        return sb.toString();
    }

    /** {@inheritDoc} **/
    public List getVirtualRanks() {
        return virtualRankIDs;
    }

    /** {@inheritDoc} **/
    public long getVirtualExtentsByRank(NIVirtualRankID virtualRankID) {
        // No null check on the map is needed because every constructor leaves it non-null.
        Long extents = (Long) VirtualExtentsByRank.get(virtualRankID);
        if (extents == null)
            return 0;
        else
            return extents.longValue();
    }

    /** {@inheritDoc} **/
    public long getCapacityByRank(NIRankID rankID) {
        // Reads slot 1 of the array. For a stored {5, 1073741824, 2}, this returns 1073741824; for
        // a two-element array, it returns 0.
        if(metaCuscapTierByRank == null)
            return 0;

        Long[] metaCapTier = metaCuscapTierByRank.get(rankID);
        if(metaCapTier != null && metaCapTier.length == 3){
            if(metaCapTier[1] != null)
                return metaCapTier[1].longValue();
        }

        return 0;
    }

    /** {@inheritDoc} **/
    public int getMetaExtentsByRank(NIRankID rankID) {
        if(metaCuscapTierByRank == null)
            return 0;

        Long[] metaCapTier = metaCuscapTierByRank.get(rankID);
        // Slot 0 is narrowed to int, so counts beyond the int range wrap around.
        if(metaCapTier != null && metaCapTier.length == 3){
            if(metaCapTier[0] != null)
                return metaCapTier[0].intValue();
        }

        return 0;
    }

    /** {@inheritDoc} **/
    public int getTierByRank(NIRankID rankID) {
        if(metaCuscapTierByRank == null)
            return 0;

        Long[] metaCapTier = metaCuscapTierByRank.get(rankID);
        if(metaCapTier != null && metaCapTier.length == 3){
            // Slot 2 holds the tier. For the array {5, 1073741824, 2}, this returns 2.
            if(metaCapTier[2] != null)
                return metaCapTier[2].intValue();
        }

        return 0;
    }

    /** {@inheritDoc} **/
    public long getVirtualCapacityByRank(NIVirtualRankID vrankID) {
        // Same layout as the per-rank array, but looked up in the virtual-rank map.
        if(metaCuscapTierByVirtualRank == null)
            return 0;

        Long[] metaCapTier = metaCuscapTierByVirtualRank.get(vrankID);
        if(metaCapTier != null && metaCapTier.length == 3){
            if(metaCapTier[1] != null)
                return metaCapTier[1].longValue();
        }

        return 0;
    }

    /** {@inheritDoc} **/
    public int getVirtualMetaExtentsByRank(NIVirtualRankID vrankID) {
        if(metaCuscapTierByVirtualRank == null)
            return 0;

        // Slot 0 narrowed to int, as in getMetaExtentsByRank.
        Long[] metaCapTier = metaCuscapTierByVirtualRank.get(vrankID);
        if(metaCapTier != null && metaCapTier.length == 3){
            if(metaCapTier[0] != null)
                return metaCapTier[0].intValue();
        }

        return 0;
    }

    /** {@inheritDoc} **/
    public int getTierByRank(NIVirtualRankID vrankID) {
        // Overload of getTierByRank chosen by the argument's static type; a NIVirtualRankID reads
        // the virtual-rank map.
        if(metaCuscapTierByVirtualRank == null)
            return 0;

        Long[] metaCapTier = metaCuscapTierByVirtualRank.get(vrankID);
        if(metaCapTier != null && metaCapTier.length == 3){
            if(metaCapTier[2] != null)
                return metaCapTier[2].intValue();
        }

        return 0;
    }

    /** {@inheritDoc} **/
    public int getCustomerRankCount() {
        // Returns the value passed to the fifteen-argument constructor, or 0 if another
        // constructor built the object.
        return customerRankCount;
    }

    /** {@inheritDoc} **/
    public int getMetaRankCount() {
        return metaRankCount;
    }

    /** {@inheritDoc} **/
    public int getVirtualRankCount() {
        return virtualRankCount;
    }
}

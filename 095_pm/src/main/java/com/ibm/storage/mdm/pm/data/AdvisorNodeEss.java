package com.ibm.storage.mdm.pm.data;

/**
 * AdvisorNode implementation for DS8000 ESS Storage type.
 * An ESS node can be of one of the following types:
 * <ul>
 * <li>ESS node</li>
 * <li>ESS cluster node</li>
 * <li>DA node</li>
 * <li>RANK node</li>
 * <li>LUN node (representing a volume)</li>
 * </ul>
 */
public class AdvisorNodeEss extends AdvisorNode
{
    /**
     * Custom node type constant for DS8k ESS.<br>
     */
    public static final short NODE_ESS = 1;

    /**
     * Custom node type constant for DS8k ESS Cluster.<br>
     * This constant is used for the internal representation of DS8k only.
     */
    public static final short NODE_CLUST = 5;

    /**
     * Custom node type constant for DS8k RANK.<br>
     * This constant is used for the internal representation of DS8k only.
     */
    public static final short NODE_RANK = 6;

    /**
     * LUN state constant (numeric) for OLD LUNs.
     */
    public static final short VOL_OLD = 0;

    /**
     * LUN state constant (numeric) for REUSE LUNs.
     */
    public static final short VOL_REUSE = 1;

    /**
     * LUN state constant (numeric) for NEW LUNs.
     */
    public static final short VOL_NEW = 2;

    // Auxiliary table for mapping DS8k custom node types into a logical hierarchy.
    private static final short[] NODE_ORDER =
    { 0, 1, 2, 4, 6, 3, 5 };
    // Auxiliary table for mapping hierarchy levels back into DS8k custom node types.
    private static final short[] RVRS_ORDER =
    { 0, 1, 2, 5, 3, 6, 4 };

    /**
     * Each ID is stored as given, after the matching ConfigHelper check in setId, and stays null
     * until set. setType relies on these fields to decide which node types are allowed.
     */
    private String strEssId;
    private String strClusterId;
    private String strDaPairId;
    private String strRankId;
    private String strLunId;
    /**
     * sVolType changes only through setFreeSpace(short, long). sVolState holds one of VOL_OLD,
     * VOL_REUSE or VOL_NEW.
     */
    private short sVolType;
    private short sVolState;

    // Internal ESS RANK resource.
    private String strRankResName;

    /**
     * Change this only when the serialized fields of the class change in an incompatible way.
     */
    static final long serialVersionUID = -6877158746112300668L;

    /**
     * Creates a new AdvisorNodeEss instance with default properties.<br>
     */
    public AdvisorNodeEss()
    {
        // -1 in the RAID type position is the value setRaidType accepts without validation. Node
        // type 0 passes setType without any ID checks.
        super((short) 0, (short) -1, null, 0L, (short) 0, 0, false);

        strLunId = null;
        strRankId = null;
        strDaPairId = null;
        strClusterId = null;
        strEssId = null;

        // 0 is VOL_OLD, so a node built here, and a LUN built by the factory methods from scratch,
        // start in the OLD state.
        sVolState = 0;
        sVolType = 0;

        strRankResName = null;
    }

    /**
     * Creates a new AdvisorNodeEss instance with the specified properties.<br>
     * @param type Node type.
     * @param essId ESS ID.
     * @param clusterId ESS Cluster ID.
     * @param daId Storage DA ID.
     * @param rankId Storage RANK ID.
     * @param lunId Volume ID.
     * @param lunLabel Volume label.
     * @param lunType Volume type.
     * @param freeSpace Free space available on the node.
     * @param lunState Volume state.
     * @param raidType RANK RAID type.
     * @param status Reserved call status.
     */
    public AdvisorNodeEss(short type, String essId, String clusterId, String daId, String rankId,
            String lunId, String lunLabel, short lunType, long freeSpace, short lunState,
            short raidType, short status)
    {
        // The base class receives the raw values. Only RANK and LUN nodes re-apply them below
        // through the validating setters; other types keep them as passed.
        super((short) 0, raidType, lunLabel, freeSpace, status, 0, false);

        // All IDs must be set before setType, because setType rejects a type whose own and
        // ancestor IDs are missing. Null arguments are skipped, but each non-null ID is validated.
        if (essId != null)
            setId(NODE_ESS, essId);

        if (clusterId != null)
            setId(NODE_CLUST, clusterId);

        if (daId != null)
            setId((short) 3, daId);

        if (rankId != null)
            setId(NODE_RANK, rankId);

        if (lunId != null)
            setId((short) 4, lunId);

        strRankResName = null;

        // Throws if any ID this type requires was null or empty.
        setType(type);

        // This re-applies the JBOD/RANK ID check and rounds free space below 100 MB to 0. The RANK
        // ID is already set above, as the JBOD check needs.
        if (type == NODE_RANK)
        {
            setRaidType(raidType);
            setFreeSpace(freeSpace);
        }
        else if (type == 4)
        {
            setRaidType(raidType);
            setLunLabel(lunLabel);
            // The size is validated against lunType, and the LUN type is recorded here. No 100 MB
            // rounding applies to LUNs.
            setFreeSpace(lunType, freeSpace);
            setLunState(lunState);
        }
    }

    /**
     * Copy constructor for the specified AdvisorNodeEss instance.<br>
     * @param ess Reference to the AdvisorNodeEss instance to copy the properties from.
     */
    public AdvisorNodeEss(AdvisorNodeEss ess)
    {
        // The IDs of every level are copied, so the child factories inherit the parent's whole ID
        // path before adding their own level.
        super(ess);

        strEssId = ess.strEssId;
        strClusterId = ess.strClusterId;
        strDaPairId = ess.strDaPairId;
        strRankId = ess.strRankId;
        strLunId = ess.strLunId;

        sVolType = ess.sVolType;
        sVolState = ess.sVolState;
        strRankResName = ess.strRankResName;
    }

    /**
     * Creates an AdvisorNodeEss instance for the specified ESS node ID.<br>
     * @param essId Name of ESS storage.
     * @return New AdvisorNodeEss instance representing an ESS node.
     */
    public static AdvisorNodeEss getEssNodeInstance(String essId)
    {
        AdvisorNodeEss node = new AdvisorNodeEss();
        // The ID must be set before setType, which checks for it.
        node.setId(AdvisorNodeEss.NODE_ESS, essId);
        node.setType(AdvisorNodeEss.NODE_ESS);

        return node;
    }

    /**
     * Creates an AdvisorNode instance for the specified ESS cluster ID.<br>
     * @param essId Name of ESS storage.
     * @param clusterId ESS cluster ID.
     * @return New AdvisorNodeEss instance representing an ESS cluster node.
     */
    public static AdvisorNodeEss getClusterNodeInstance(String essId, short clusterId)
    {
        AdvisorNodeEss node = new AdvisorNodeEss();
        node.setId(AdvisorNodeEss.NODE_ESS, essId);
        node.setId(AdvisorNodeEss.NODE_CLUST, String.valueOf(clusterId));
        node.setType(AdvisorNodeEss.NODE_CLUST);

        return node;
    }

    /**
     * Creates an AdvisorNode instance for the specified ESS cluster ID.<br>
     * @param node Parent node (ESS Node).
     * @param clusterId ESS cluster ID.
     * @return New AdvisorNodeEss instance representing an ESS cluster node.
     */
    public static AdvisorNodeEss getClusterNodeInstance(AdvisorNodeEss node, short clusterId)
    {
        // IDs below the given node's level are copied too. toString, equals and compareTo only
        // read the levels up to the node's own type.
        AdvisorNodeEss clusterNode = new AdvisorNodeEss(node);
        clusterNode.setId(AdvisorNodeEss.NODE_CLUST, String.valueOf(clusterId));
        clusterNode.setType(AdvisorNodeEss.NODE_CLUST);

        return clusterNode;
    }

    /**
     * Creates an AdvisorNode instance for the specified ESS DA.<br>
     * @param essId Name of ESS storage.
     * @param clusterId ESS cluster ID.
     * @param daId DA ID.
     * @return New AdvisorNodeEss instance representing an ESS DA node.
     */
    public static AdvisorNodeEss getDaNodeInstance(String essId, short clusterId, short daId)
    {
        AdvisorNodeEss node = new AdvisorNodeEss();
        node.setId(AdvisorNodeEss.NODE_ESS, essId);
        node.setId(AdvisorNodeEss.NODE_CLUST, String.valueOf(clusterId));
        node.setId((short) 3, String.valueOf(daId));
        node.setType((short) 3);

        return node;
    }

    /**
     * Creates an AdvisorNode instance for the specified ESS DA.<br>
     * @param node Parent node (ESS cluster node).
     * @param daId DA ID.
     * @return New AdvisorNodeEss instance representing an ESS DA node.
     */
    public static AdvisorNodeEss getDaNodeInstance(AdvisorNodeEss node, short daId)
    {
        AdvisorNodeEss daNode = new AdvisorNodeEss(node);
        daNode.setId((short) 3, String.valueOf(daId));
        daNode.setType((short) 3);

        return daNode;
    }

    /**
     * Creates an AdvisorNodeEss for the specified ESS RANK.<br>
     * @param essId Name of the ESS storage subsystem.
     * @param clusterId ESS cluster ID.
     * @param daId Storage DA ID where the specified RANK resides in.
     * @param groupId Storage group ID.
     * @param slotId Extent slot/position within the specified group.
     * @param raidType RANK RAID type.
     * @param freeSpace RANK free space (MB).
     * @param rankResName RANK resource name.
     * @return New AdvisorNodeEss instance representing an ESS RANK.
     */
    public static AdvisorNodeEss getRankNodeInstance(String essId, short clusterId, short daId,
            short groupId, short slotId, short raidType, long freeSpace, String rankResName)
    {
        AdvisorNodeEss rankNode = new AdvisorNodeEss();
        rankNode.setId(AdvisorNodeEss.NODE_ESS, essId);
        rankNode.setId(AdvisorNodeEss.NODE_CLUST, String.valueOf(clusterId));
        rankNode.setId((short) 3, String.valueOf(daId));
        // The RANK ID is derived from group and slot. It must be set before setRaidType, because
        // the JBOD check reads it.
        rankNode.setId(AdvisorNodeEss.NODE_RANK, ConfigHelper.mapGroupToRankId(groupId, slotId));
        rankNode.setRankResourceName(rankResName);
        rankNode.setRaidType(raidType);
        // Values below 100 MB are stored as 0.
        rankNode.setFreeSpace(freeSpace);
        rankNode.setType(AdvisorNodeEss.NODE_RANK);

        return rankNode;
    }

    /**
     * Creates an AdvisorNodeEss for the specified ESS RANK.<br>
     * @param daNode Parent node (DA).
     * @param groupId Storage group ID.
     * @param slotId Extent slot/position within the specified group.
     * @param raidType RANK RAID type.
     * @param freeSpace RANK free space (MB).
     * @param rankResName RANK resource name.
     * @return New AdvisorNodeEss instance representing an ESS RANK.
     */
    public static AdvisorNodeEss getRankNodeInstance(AdvisorNodeEss daNode, short groupId,
            short slotId, short raidType, long freeSpace, String rankResName)
    {
        AdvisorNodeEss rankNode = new AdvisorNodeEss(daNode);
        rankNode.setId(AdvisorNodeEss.NODE_RANK, ConfigHelper.mapGroupToRankId(groupId, slotId));
        rankNode.setRankResourceName(rankResName);
        rankNode.setRaidType(raidType);
        rankNode.setFreeSpace(freeSpace);
        rankNode.setType(AdvisorNodeEss.NODE_RANK);

        return rankNode;
    }

    /**
     * Creates an AdvisorNodeEss instance for the specified ESS LUN.<br>
     * @param essId Name of the ESS storage subsystem.
     * @param clusterId ESS cluster ID.
     * @param daId Storage DA ID where the specified RANK resides in.
     * @param groupId Storage group ID.
     * @param slotId Extent slot/position within the specified group.
     * @param raidType RANK RAID type.
     * @param lunId LUN ID.
     * @param lunLabel LUN label.
     * @param lunType LUN type.
     * @param freeSpace Free space available on the specified LUN.
     * @return New AdvisorNodeEss instance representing a volume node.
     */
    public static AdvisorNodeEss getLunNodeInstance(String essId, short clusterId, short daId,
            short groupId, short slotId, short raidType, String lunId, String lunLabel,
            short lunType, long freeSpace)
    {
        AdvisorNodeEss lunNode = new AdvisorNodeEss();
        lunNode.setId(AdvisorNodeEss.NODE_ESS, essId);
        lunNode.setId(AdvisorNodeEss.NODE_CLUST, String.valueOf(clusterId));
        lunNode.setId((short) 3, String.valueOf(daId));
        lunNode.setId(AdvisorNodeEss.NODE_RANK, ConfigHelper.mapGroupToRankId(groupId, slotId));
        // setType comes last, after every ID a LUN requires has been set.
        lunNode.setId((short) 4, lunId);
        lunNode.setRaidType(raidType);
        lunNode.setLunLabel(lunLabel);
        lunNode.setFreeSpace(lunType, freeSpace);
        lunNode.setType((short) 4);

        return lunNode;
    }

    /**
     * Creates an AdvisorNodeEss instance for the specified ESS LUN.<br>
     * @param rankNode Parent node (RANK).
     * @param lunId LUN ID.
     * @param lunLabel LUN label.
     * @param lunType LUN type.
     * @param freeSpace Free space available on the specified LUN.
     * @return New AdvisorNodeEss instance representing a volume node.
     */
    public static AdvisorNodeEss getLunNodeInstance(AdvisorNodeEss rankNode, String lunId,
            String lunLabel, short lunType, long freeSpace)
    {
        // The LUN state is copied from rankNode rather than reset to VOL_OLD.
        AdvisorNodeEss lunNode = new AdvisorNodeEss(rankNode);
        lunNode.setId((short) 4, lunId);
        lunNode.setLunLabel(lunLabel);
        lunNode.setFreeSpace(lunType, freeSpace);
        lunNode.setType((short) 4);

        return lunNode;
    }

    public final short getLunType()
    {
        return sVolType;
    }

    public final short getLunState()
    {
        return sVolState;
    }

    public final String getRankResourceName()
    {
        return strRankResName;
    }

    /**
     * <h3>Get Node ID.</h3><br>
     * @param type Node type.
     * @return Specified node ID. null is returned if no value is defined.<br>
     */
    public String getId(short type)
    {
        // Type 0 yields "" and type 2 yields a fixed marker string, never null. Other known types
        // return null until their ID is set.
        switch (type)
        {
        case 0:
            return "";
        case 1:
            return strEssId;
        case 2:
            return "NOT IMPLEMENTED";
        case 3:
            return strDaPairId;
        case 4:
            return strLunId;
        case 5:
            return strClusterId;
        case 6:
            return strRankId;
        default:
            throw new IllegalArgumentException("Invalid node type specified: " + type + ".");
        }
    }

    /**
     * Sets the node type and enforces consistency between node type
     * and current state. An exception is thrown where inconsistency
     * is detected or an invalid value is specified.
     * The specified instance is not affected if the call fails.<br>
     * @param type Node type.
     * @throws IllegalArgumentException If the request is not consistent to the current state
     *             or the specified node type is invalid.<br>
     */
    public synchronized void setType(short type)
    {
        boolean bError = false;

        // This keeps the type inside the bounds of NODE_ORDER, which isDescendantOf, compareTo and
        // toString index by type.
        if (type < 0 || type > 6)
            throw new IllegalArgumentException("Invalid node type specified: " + type + ".");

        // Each node type requires the IDs of all of its ancestors to be set.
        switch (type)
        {
        case 2:
            throw new IllegalArgumentException(
                    "HA node types are currently not implemented.");

        // The cases fall through on purpose, moving one level up the hierarchy each time. For
        // example, a LUN checks the LUN, RANK, DA, cluster and ESS IDs, while a cluster checks
        // only the cluster and ESS IDs. An empty string counts as missing. Type 0 reaches default
        // and needs no IDs.
        case 4:
            if (strLunId == null || strLunId.length() == 0)
                bError = true;
        case 6:
            if (strRankId == null || strRankId.length() == 0)
                bError = true;
        case 3:
            if (strDaPairId == null || strDaPairId.length() == 0)
                bError = true;
        case 5:
            if (strClusterId == null || strClusterId.length() == 0)
                bError = true;
        case 1:
            if (strEssId == null || strEssId.length() == 0)
                bError = true;

            break;
        default:
        }

        // Throwing before setCustomType leaves the current type unchanged.
        if (bError)
            throw new IllegalArgumentException("Specified node type (" + type
                    + ") is inconsistent with current state.");

        super.setCustomType(type);
    }

    /**
     * <h4>Set RAID type.</h4>
     * Sets the RAID type for the specified ESS node.<br>
     * @param raidType RANK RAID type.
     * @throws IllegalArgumentException If the specified RAID type is invalid
     *             or inconsistent with current state.
     */
    public synchronized void setRaidType(short raidType)
    {
        // -1 bypasses RAID type validation.
        if (raidType != -1)
            ConfigHelper.validateEssRaidType(raidType);

        // RAID type 0 (JBOD)
        if (raidType == 0)
        {
            // JBOD is accepted only if the current RANK ID yields an array whose second element is
            // positive. Set the RANK ID first; otherwise the call throws and the old RAID type is
            // kept.
            short[] rankInfo = ConfigHelper.validateEssRankId(strRankId);

            if (rankInfo == null || rankInfo[1] <= 0)
                throw new IllegalArgumentException("Inconsistent parameters: RAIDtype=JBOD, "
                        + "rankID=" + strRankId + ".");
        }

        super.setRaidType(raidType);
    }

    /**
     * <h4>Set LUN label.</h4>
     * Sets the volume label for the calling ESS node.
     * A null label is stored as an empty string.<br>
     * @param volLabel Volume label.
     * @throws IllegalArgumentException If the specified label is invalid.<br>
     */
    public synchronized void setLunLabel(String volLabel)
    {
        // The validator sees the value as passed, including null, before null is replaced by an
        // empty string.
        ConfigHelper.validateEssVolLabel(volLabel);

        if (volLabel == null)
            volLabel = "";

        super.setLunLabel(volLabel);
    }

    /**
     * <h4>Set free space.</h4>
     * Sets the reserved or free space for the calling ESS node.
     * Values below 100 MB are stored as 0.<br>
     * @param freeSpace Value of free space (MB).
     */
    public synchronized void setFreeSpace(long freeSpace)
    {
        // For example, 99 becomes 0 and 100 is kept. Negative values also become 0.
        if (freeSpace < 100)
            freeSpace = 0;

        super.setFreeSpace(freeSpace);
    }

    /**
     * <h4>Set LUN free space.</h4>
     * Sets the free space and the LUN type of the calling LUN node,
     * after validating the size against the LUN type.<br>
     * @param lunType Type of the calling LUN.
     * @param freeSpace Value of free space (MB).
     */
    public synchronized void setFreeSpace(short lunType, long freeSpace)
    {
        // sVolType and the space are updated only after the size passes validation for this LUN
        // type.
        ConfigHelper.validateEssVolSize(lunType, freeSpace, false);

        super.setFreeSpace(freeSpace);
        sVolType = lunType;
    }

    /**
     * <h4>Set LUN state.</h4>
     * Sets the volume state for the specified ESS node.<br>
     * @param lunState A numeric code (0-2) defining the LUN state.
     * @throws IllegalArgumentException If the specified state is invalid.<br>
     */
    public synchronized void setLunState(short lunState)
    {
        if (lunState != AdvisorNodeEss.VOL_OLD && lunState != AdvisorNodeEss.VOL_REUSE
                && lunState != AdvisorNodeEss.VOL_NEW)
            throw new IllegalArgumentException("Invalid LUN state specified: " + lunState + ".");

        sVolState = lunState;
    }

    /**
     * <h4>Set RANK resource name.</h4>
     * Sets the ESS RANK resource name for the specified ESS node.<br>
     * @param rankResName The name of the ESS RANK resource.
     */
    public synchronized void setRankResourceName(String rankResName)
    {
        strRankResName = rankResName;
    }

    /**
     * <h4>Set ESS node ID.</h4>
     * Sets the specified component (ESS node) ID for the calling
     * AdvisorNodeEss instance. The value is validated first.<br>
     * @param nodeType Node type.
     * @param nodeId The node ID (String representation).
     * @throws IllegalArgumentException If the specified node ID is
     *             inconsistent or if the supplied node type value is invalid.<br>
     */
    public synchronized void setId(short nodeType, String nodeId)
    {
        // Each ID is validated before it is assigned, so a rejected value leaves the old one in
        // place. Types 0 and 2 are accepted and ignored. The current node type is not re-checked
        // against the new ID.
        switch (nodeType)
        {
        case 0:
            break;
        case 1:
            ConfigHelper.validateEssId(nodeId);
            strEssId = nodeId;

            break;
        case 2:
            break;
        case 3:
            ConfigHelper.validateEssDaId(nodeId);
            strDaPairId = nodeId;

            break;
        case 4:
            ConfigHelper.validateEssLunId(nodeId);
            strLunId = nodeId;

            break;
        case 5:
            ConfigHelper.validateEssClusterId(nodeId);
            strClusterId = nodeId;

            break;
        case 6:
            ConfigHelper.validateEssRankId(nodeId);
            strRankId = nodeId;

            break;
        default:
            throw new IllegalArgumentException("Invalid node type specified: " + nodeType + ".");
        }
    }

    /**
     * Checks whether this instance is a descendant of the specified node.
     * The specified node must be an ESS node placed higher in the hierarchy,
     * and all of its IDs must match the corresponding IDs of this instance.<br>
     * @param ancestorNode A node that may be an ancestor of this instance.
     * @return The check result.
     */
    public boolean isDescendantOf(AdvisorNode ancestorNode)
    {
        // The ancestor must sit strictly higher in NODE_ORDER. For example, a RANK node (level 5)
        // can descend from a DA node (level 4), but nodes on the same level, including the node
        // itself, never qualify.
        boolean bCheck = true;
        AdvisorNodeEss parentNode = null;

        /**
         * The check fails if the specified node is not of type ESS, or if
         * its type is not higher in the hierarchy than the type of this instance.
         */
        if (!(ancestorNode instanceof AdvisorNodeEss)
                || NODE_ORDER[getType()] <= NODE_ORDER[ancestorNode.getType()])
            return false;

        parentNode = (AdvisorNodeEss) ancestorNode;

        // The cases fall through, comparing the ancestor's own ID and every ID above it. For
        // example, a DA ancestor compares the DA, cluster and ESS IDs. The ancestor's IDs are the
        // receivers, and setType requires them to be non-empty for its type. A type 0 ancestor
        // matches every lower node. HA reaches default.
        switch (ancestorNode.getType())
        {
        case 0:
            return bCheck;
        case 4:
            if (!parentNode.strLunId.equals(strLunId))
                bCheck = false;
        case 6:
            if (!parentNode.strRankId.equals(strRankId))
                bCheck = false;
        case 3:
            if (!parentNode.strDaPairId.equals(strDaPairId))
                bCheck = false;
        case 5:
            if (!parentNode.strClusterId.equals(strClusterId))
                bCheck = false;
        case 1:
            if (!parentNode.strEssId.equals(strEssId))
                bCheck = false;

            break;
        default:
            /**
             * The call returns on the safe side for unknown node types.
             */
            return false;
        }

        return bCheck;
    }

    /**
     * Checks this instance for equality with the specified
     * ESS storage node object.<br>
     * Two instances are considered to represent the same ESS storage node if
     * they are of the same type and have the same node IDs.<br>
     * @param storNode The node to check against.
     * @return Comparison result.
     */
    public boolean equals(Object storNode)
    {
        if (!(storNode instanceof AdvisorNodeEss))
            return false;

        AdvisorNodeEss essNode = (AdvisorNodeEss) storNode;

        if (getType() != essNode.getType())
            return false;

        // The cases fall through, comparing only the IDs from this node's level up to ESS. RAID
        // type, free space, label, LUN state and resource name are ignored. Nodes of type 0 are
        // equal on type alone.
        switch (getType())
        {
        case 4:
            if (!strLunId.equals(essNode.strLunId))
                return false;
        case 6:
            if (!strRankId.equals(essNode.strRankId))
                return false;
        case 3:
            if (!strDaPairId.equals(essNode.strDaPairId))
                return false;
        case 5:
            if (!strClusterId.equals(essNode.strClusterId))
                return false;
        case 1:
            if (!strEssId.equals(essNode.strEssId))
                return false;

            break;
        default:
        }

        return true;
    }

    /**
     * Compares this AdvisorNodeEss instance to the specified object.
     * The nodes are first compared by their position in the hierarchy,
     * as defined by {@link #NODE_ORDER}; nodes on the same level are then
     * compared by their IDs, starting from the top of the hierarchy.<br>
     * @param o The object to compare to.
     * @return The comparison result.
     */
    public int compareTo(Object o)
    {
        int compResult = 0;
        // Any object that is not an AdvisorNodeEss throws ClassCastException.
        AdvisorNodeEss essNode = (AdvisorNodeEss) o;

        // Hierarchy levels are compared first. For example, DA (4) minus cluster (3) gives 1, so
        // parents sort before their children.
        compResult = NODE_ORDER[getType()] - NODE_ORDER[essNode.getType()];

        // The loop walks the levels top-down and stops at the first differing ID. For example, a
        // RANK node (level 5) visits types 0, 1, 2, 5, 3 and 6. IDs compare as strings, so "10"
        // sorts before "9". Equal type and IDs give 0, which matches equals.
        for (int idx = 0; compResult == 0 && idx <= NODE_ORDER[getType()]; idx++)
        {
            switch (RVRS_ORDER[idx])
            {
            case 1:
                compResult = strEssId.compareTo(essNode.strEssId);

                break;
            case 2:
                break;
            case 3:
                compResult = strDaPairId.compareTo(essNode.strDaPairId);

                break;
            case 4:
                compResult = strLunId.compareTo(essNode.strLunId);

                break;
            case 5:
                compResult = strClusterId.compareTo(essNode.strClusterId);

                break;
            case 6:
                compResult = strRankId.compareTo(essNode.strRankId);

                break;
            default:
            }

        }

        return compResult;
    }

    /**
     * <h4>To String</h4>
     * Generates a comma-separated concatenation of ESS storage node IDs.<br>
     */
    public String toString()
    {
        StringBuffer idBuf = new StringBuffer(256);

        // This uses the same top-down walk as compareTo. The ESS ID comes first with no comma. For
        // example, a DA node with ESS "E", cluster "0" and DA "2" gives "E,0,2".
        for (int idx = 0; idx <= NODE_ORDER[getType()]; idx++)
        {
            switch (RVRS_ORDER[idx])
            {
            case 1:
                idBuf.append(strEssId);

                break;
            case 2:
                break;
            case 3:
                idBuf.append(',').append(strDaPairId);

                break;
            case 4:
                idBuf.append(',').append(strLunId);

                break;
            case 5:
                idBuf.append(',').append(strClusterId);

                break;
            case 6:
                idBuf.append(',').append(strRankId);

                break;
            default:
            }
        }

        // A null resource name, as on nodes not built as or from a RANK, is printed as "null".
        idBuf.append(' ').append(strRankResName).append(' ').append(super.toString());

        if (getType() == 4)
        {
            idBuf.append(" - ").append(sVolType).append(',');

            // An unknown state code appends nothing after the comma.
            switch (sVolState)
            {
            case 0:
                idBuf.append("OLD");
                break;
            case 1:
                idBuf.append("REUSE");
                break;
            case 2:
                idBuf.append("NEW");
                break;
            default:
            }
        }

        return idBuf.toString();
    }

    /**
     * Returns a copy of the AdvisorNodeEss instance.<br>
     * @return Copy of the calling instance.
     */
    public Object clone()
    {
        return (AdvisorNodeEss) super.clone();
    }
}

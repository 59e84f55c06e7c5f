/*
 * Removes one management console peer entry, either HMC1 or HMC2, from this node's routing data.
 * The constructor matches the given primary IP against the routing table's HMC1 and HMC2 entries
 * and stores the match as the only parameter, which init checks. Commit either drops the matching
 * peer from the routing, security, domain group and connection tables, or rebuilds all of this
 * node's tables from the routing table file when this node is the one leaving. When HMC1 is
 * dropped, the HMC2 entry is renamed to HMC1 in place. Every commit then saves the routing table,
 * commits the security table and flags all remaining entries for update.
 */
package com.ibm.storage.ess.ni.messageRouter.extensions;

import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;
import com.ibm.storage.ess.ni.messageRouter.NIDomainGroupTable;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterConnectionMonitor;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterEstablishConnectionMonitor;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableFile;
import com.ibm.storage.ess.ni.messageRouter.common.NICodeVersion;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeData;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeEntry;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableStorageFacilityEntry;
import com.ibm.storage.ess.ni.messageRouter.securityTable.impl.NISecurityTableStorageFacilityPair;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * This transaction removes a peer MC entry (HMC1 or HMC2) from the routing tables.
 */
public class NIRemovePeerTransaction extends NITransaction
{
    private static final long serialVersionUID = 1L;

    public NIRemovePeerTransaction(NIPeerConfigurationElement vpd_data, boolean force)
    {
        setType(20);
        setCommitAll(true);
        // The force flag goes straight to setIgnoreAcks, while the type and commit-all setting are
        // the same for every removal.
        setIgnoreAcks(force);

        // The single slot stays null when no HMC entry matches, and init turns that null into an
        // error code.
        Object[] params = new Object[1];

        // Get the two MC entries.

        NIRoutingTableEntry hmc1 = NIRoutingTable.getRoutingTable().get("HMC1");
        NIRoutingTableEntry hmc2 = NIRoutingTable.getRoutingTable().get("HMC2");

        // Is it HMC1?

        if (vpd_data.getPrimaryNodeIP().equals(hmc1.getPrimaryIP()))
        {
            // HMC1 is tested first, so if both entries somehow share the IP, HMC1 is chosen.
            params[0] = hmc1;
        }

        // Is it HMC2?

        else if (vpd_data.getPrimaryNodeIP().equals(hmc2.getPrimaryIP()))
        {
            params[0] = hmc2;
        }

        // Not HMC1 or HMC2?

        else
        {
            // Only logs here and does not throw, so construction still succeeds with an empty
            // parameter.
            logger.error("IP does not match any MC entries.");
        }

        setParams(params);
    }

    /**
     * If the params weren't set in the constructor, then invalid parameters were passed in.
     * @see com.ibm.storage.ess.ni.messageRouter.extensions.NITransaction#init()
     */

    public void init()
    {
        // Commit casts and dereferences this slot without checking it, so this is the only guard
        // against an unmatched IP.
        if (getParams()[0] == null)
        {
            logger.error("Params not set. Invalid IP.");
            setErrorCode(-1099694077);
        }
    }

    /**
     * @see com.ibm.storage.ess.ni.messageRouter.extensions.NITransaction#commit()
     */

    public void commit()
    {
        NISecurityTable securityTable = NISecurityTable.getSecurityTable();

        // Relies on init having passed, because a null slot would fail on the next line.
        NIRoutingTableEntry hmc = (NIRoutingTableEntry) getParams()[0];

        boolean removeHmc1 = false;

        // The choice is made from the entry's server name, not from the IP used to find it.
        if (hmc.getEssServerName().equals("HMC1"))
        {
            removeHmc1 = true;
        }

        logger.debug_general("RPT: Starting Commit - rem HMC1? = " + removeHmc1);

        // On a 1750 CEC this branch never calls reinitializetables and only removes the named
        // peer.
        if (NIAgentProperties.is1750CEC())
        {
            if (removeHmc1)
            {
                logger.debug_general("RPT: Remove HMC1 Entry");
                removeHMC1();
            }
            else
            {
                logger.debug_general("RPT: Remove HMC2 Entry");
                removeHMC2();
            }
        }
        else
        {
            boolean isHmc1 = NIMessageRouterMetaData.getEssServerName().equals("HMC1");
            // True when this node's own name matches the entry being removed, so it is the same as
            // isHmc1 == removeHmc1. For example, on HMC2 removing HMC2, both flags are false and
            // removeMe is true.
            boolean removeMe = (isHmc1 && removeHmc1) || ((!isHmc1) && (!removeHmc1));

            logger.debug_general("RPT: Remove me = " + removeMe + " isHMC1 = " + isHmc1);

            // We are the node being removed.

            if (removeMe)
            {
                // The departing node rebuilds everything from the routing table file instead of
                // editing single entries.
                reinitializetables();
            }

            // Otherwise remove the peer entry.

            else
            {
                logger.debug_general("RPT: Commiting changes.");

                if (removeHmc1)
                {
                    // A surviving node that is removing HMC1 must be HMC2, and removeHMC1 renames
                    // that entry, so the node's own metadata name is updated to match.
                    removeHMC1();
                    NIMessageRouterMetaData.setEssServerName("HMC1");
                }
                else
                {
                    // The survivor here is HMC1, so no rename is needed.
                    removeHMC2();
                }
            }
        }

        // These three steps run after every branch, so even a node that rebuilt its tables saves
        // them and marks its entries.
        saveRoutingTable();
        securityTable.commit();
        markOldNodes();
    }

    /**
     * Nothing is rolled back.
     *
     * @see com.ibm.storage.ess.ni.messageRouter.extensions.NITransaction#rollback()
     */

    public void rollback()
    {
        logger.debug_general("RPT: Rolling back.");
    }

    /**
     * Get all the nodes in the storage facility
     * @see com.ibm.storage.ess.ni.messageRouter.extensions.NITransaction#getNodes()
     */

    public NIRoutingTableEntry[] getNodes()
    {
        NIRoutingTableEntry konas[] = null;

        NISecurityTable securityTable = NISecurityTable.getSecurityTable();

        List storageFacilities = securityTable.getAllStorageFacilityPairs();
        ListIterator listItr = storageFacilities.listIterator(0);
        NISecurityTableStorageFacilityPair sfpair;
        NISecurityTableStorageFacilityEntry essPair[] = new NISecurityTableStorageFacilityEntry[2];

        logger.debug_general("RPT: Found SF pairs : " + storageFacilities.size());

        NICodeVersion v0, v1;

        // Two slots are reserved per storage facility pair, slot i for the base node and i+1 for
        // the partner. A slot stays null when the node is absent or runs the original code
        // version. For example, with 3 pairs the array has 6 slots, and an original-version
        // partner in the second pair leaves slot 3 null.
        konas = new NIRoutingTableEntry[storageFacilities.size() * 2];

        int i = 0;

        while (listItr.hasNext())
        {
            sfpair = (NISecurityTableStorageFacilityPair) listItr.next();

            essPair = sfpair.getStorageFacilityEntryPairArray();

            // the base node is present.

            if (essPair[0] != null)
            {
                v0 = essPair[0].getCodeVersion();

                // Add the node unless it runs the original code version.

                if ((v0 != null && !v0.isOriginalVersion()) || (v0 == null))
                {
                    // The test above is the same as v0 == null or not the original version, so
                    // nodes with unknown versions are included.
                    logger.debug_general("RPT: k0-Adding " + essPair[0].getNodeName());
                    konas[i] = NIRoutingTable.getRoutingTable().get(essPair[0].getNodeName());
                }
            }

            // the partner is present.

            if (essPair[1] != null)
            {
                v1 = essPair[1].getCodeVersion();

                // Add the node unless it runs the original code version.

                if ((v1 != null && !v1.isOriginalVersion()) || (v1 == null))
                {
                    logger.debug_general("RPT: k1-Adding " + essPair[1].getNodeName());
                    konas[i + 1] = NIRoutingTable.getRoutingTable().get(essPair[1].getNodeName());
                }
            }

            // Advances by two even when both slots were skipped, which keeps each pair in its
            // fixed positions.
            i += 2;
        }

        return konas;
    }

    /**
     * Always participate.
     * @see com.ibm.storage.ess.ni.messageRouter.extensions.NITransaction#acceptRequest()
     */

    public boolean acceptRequest()
    {
        // The resource action is the name of the entry being removed, HMC1 or HMC2, and it is
        // committed before the method agrees to take part.
        String resourceAction = ((NIRoutingTableEntry) getParams()[0]).getEssServerName();
        NISecurityTable.getSecurityTable().setResourceAction(resourceAction);
        NISecurityTable.getSecurityTable().commit();
        return true;
    }

    /**
     * This transaction is hidden.
     * @see com.ibm.storage.ess.ni.messageRouter.extensions.NITransaction#isHidden()
     */

    public boolean isHidden()
    {
        return true;
    }

    /**
     * Re-initialize everything in the routing table, connection table, and resync the security table.
     */

    private void reinitializetables()
    {
        logger.debug_general("RPT: Entering reinitializetables");

        Iterator it = NIRoutingTable.getRoutingTable().iterator();

        // Empty the table

        NIRoutingTable.getRoutingTable().clear();
        // Domain groups are emptied together with the routing table, and the file reload below
        // fills both again.
        NIDomainGroupTable.getDomainGroupTable().clear();

        // Empty the connection table

        while (it.hasNext())
        {
            NIRoutingTableEntry entry = (NIRoutingTableEntry) it.next();
            // Each old entry's connection is dropped from both the connection monitor and the
            // table of connections still being set up.
            NIMessageRouterConnectionMonitor.getConnectionMonitor().remove(entry.getEssServerName());

            NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop(entry.getEssServerName());
        }

        // Now re-initialize the routing information from the routing table file.

        NIRoutingTableFile rtFile = new NIRoutingTableFile(NIMessageRouterMetaData.getFileNamePath());
        // Reads from the file path kept in the message router metadata.
        rtFile.reinitializeRoutingInformation();

        syncSecurityTable();
    }

    /**
     * Remove the HMC2 entry from the routing, security, domain group and connection tables.
     */

    private void removeHMC2()
    {
        logger.debug_general("RPT: Remove HMC2 Entry");
        NIRoutingTable.getRoutingTable().remove("HMC2");
        NISecurityTable.getSecurityTable().removeSecurityTableEntry("HMC2");
        // Only the HMC2 member of the HMC domain group is removed.
        NIDomainGroupTable.getDomainGroupTable().remove("HMC", "HMC2");
        NIMessageRouterConnectionMonitor.getConnectionMonitor().remove("HMC2");
        NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop("HMC2");
    }

    /**
     * Similar to removeHMC2. Remove HMC1 and make HMC2 HMC1.
     */

    private void removeHMC1()
    {
        NIRoutingTable routingTable = NIRoutingTable.getRoutingTable();
        NISecurityTable securityTable = NISecurityTable.getSecurityTable();
        NIDomainGroupTable domainGroup = NIDomainGroupTable.getDomainGroupTable();
        NIMessageRouterConnectionMonitor conMon = NIMessageRouterConnectionMonitor.getConnectionMonitor();

        // Remove the HMC1 entry

        logger.debug_general("RPT: Remove HMC1 Entry");
        routingTable.remove("HMC1");
        // The HMC1 security entry is discarded outright, unlike HMC2's, which is reused below.
        securityTable.removeSecurityTableEntry("HMC1");
        NIMessageRouterConnectionMonitor.getConnectionMonitor().remove("HMC1");
        NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop("HMC1");

        logger.debug_general("RPT: Rename HMC2 to HMC1");

        // No HMC1 member is removed from the HMC group, and after the rename the surviving entry
        // carries the HMC1 name.
        domainGroup.remove("HMC", "HMC2");

        // Change the previous hmc2 entry to hmc1

        NIRoutingTableEntry rte = routingTable.remove("HMC2");

        // This expects HMC2 entries in both the routing and security tables, because rte and ste
        // are used without null checks.
        NISecurityTableNodeEntry ste = securityTable.removeSecurityTableEntry("HMC2");
        NISecurityTableNodeData sted = ste.getNodeData();
        sted.setNodeName("HMC1");
        sted.setNickname("HMC1");

        // A fresh security entry is built from HMC2's renamed node data rather than renaming the
        // old entry in place.
        NISecurityTableNodeEntry newste = securityTable.createSecurityTableEntry(sted);
        rte.setEssServerName("HMC1");

        // On a 1750 MC the renamed entry also becomes the base security entry.
        if (NIAgentProperties.is1750MC())
        {
            // on the 1750 MC the renamed entry becomes the base entry

            securityTable.setBaseSecurityTableEntry(newste);
        }

        // The entry is added back only after its server name is changed, so the routing table
        // receives it as HMC1.
        routingTable.add(rte);
        // HMC2's connection monitor entry is renamed rather than removed, as was done for HMC1
        // above.
        conMon.changeName("HMC2", "HMC1");
    }

    /**
     * Resync the security table.
     */

    private void syncSecurityTable()
    {
        logger.debug_general("RPT: Resync security table.");
        NISecurityTable.getSecurityTable().resyncSecurityTable();
        // This is the last step of reinitializetables, so this log line closes that method's
        // trace.
        logger.debug_general("RPT: Leaving reinitializetables");
    }

    /**
     * Mark all routing table entries as needing an update.
     */

    private void markOldNodes()
    {
        logger.debug_general("RPT: marking all nodes");

        Iterator it = NIRoutingTable.getRoutingTable().iterator();

        while (it.hasNext())
        {
            NIRoutingTableEntry rte = (NIRoutingTableEntry) it.next();
            // Runs on the table as it stands after commit, including any renamed or reloaded
            // entries.
            rte.updateNeeded();
        }
    }

    public int getAction()
    {
        // A fixed action code, the same whichever HMC is removed.
        return 4;
    }
}

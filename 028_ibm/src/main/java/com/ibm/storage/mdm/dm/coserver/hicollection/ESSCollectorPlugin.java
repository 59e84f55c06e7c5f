/*
 * Storage collector plugin that inherits all CIM traversal from the generic plugin and adds only
 * the translation of a provider's activity-code vector into read/write flag bits.
 */
package com.ibm.storage.mdm.dm.coserver.hicollection;

import com.ibm.cim.CIMClient;
import com.ibm.cim.UnsignedInt16;
import com.ibm.storage.mdm.dm.coserver.HostInfoCollector;

import java.util.Vector;

final public class ESSCollectorPlugin extends GenericHICollectorPlugin {

    public ESSCollectorPlugin(CIMClient CIMClnt, HostInfoCollector collector,
            String namespace) {
        super(CIMClnt, collector, namespace);
    }

    /**
     * Maps the provider activity codes 5 (read) and 6 (write) to the
     * ACT_READ / ACT_WRITE flags.
     */
    public int mapActivities(Vector ptempProp)
            throws ExtInfoCollectException {

        // Starts at zero, so an empty vector yields no flags, and duplicate codes just set the
        // same bit again.
        int activities = 0;
        for (int j = 0; j < ptempProp.size(); j++) {
            // Each element must be an UnsignedInt16 or the cast throws; other codes are ignored,
            // so [5, 6, 5] gives 0x01 | 0x02 = 3.
            if (((UnsignedInt16) ptempProp.elementAt(j)).intValue() == 5) {
                activities = activities | HICollectorPlugin.ACT_READ;
            }

            if (((UnsignedInt16) ptempProp.elementAt(j)).intValue() == 6) {
                activities = activities | HICollectorPlugin.ACT_WRITE;
            }
        }

        return activities;
    }
}

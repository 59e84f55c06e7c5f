package com.ibm.storage.mdm.dm.coserver.hicollection;

import com.ibm.cim.CIMClient;
import com.ibm.storage.logging.MessageKeys;
import com.ibm.storage.mdm.dm.coserver.DMSSIConstants;
import com.ibm.storage.mdm.dm.coserver.HostInfoCollector;

public class HICollectorPluginFactory implements MessageKeys, DMSSIConstants {

    /**
     * Returns the collector plugin matching the given product type; for SSI
     * the software version selects the plugin variant.
     */
    public static HICollectorPlugin getPlugin(String productName, String productType, CIMClient CIMClnt,
            HostInfoCollector collector, String nameSpace, String softwareVersion)
            throws ExtInfoCollectException {
        // Product names are matched case-insensitively. A null productName throws
        // NullPointerException.
        if ((productName.equalsIgnoreCase("DMDS6000")) || (productName.equalsIgnoreCase("DMDS8000"))
                || (productName.equalsIgnoreCase("DMESS"))) {
            return new ESSCollectorPlugin(CIMClnt, collector, nameSpace);
        } else if (productName.equalsIgnoreCase("DMSVC")) {
            return new SVCCollectorPlugin(CIMClnt, collector, nameSpace);
        } else if (productName.equalsIgnoreCase("DMSSI")) {
            // Substring match: any version that contains either string selects this variant.
            // softwareVersion is read only for this product and must not be null here.
            if (softwareVersion.indexOf("1.0.2.610") > -1 || softwareVersion.indexOf("1.1.0.") > -1) {
                return new SSI102CollectorPlugin(CIMClnt, collector, nameSpace);
            }
            return new SSICollectorPlugin(CIMClnt, collector, nameSpace);
        }

        // Any other product name is rejected, with a message key and the product name as insert.
        throw new ExtInfoCollectException("HICollectorPluginFacotry: Unsupported type", "HWN021503E", new String[] {"HICollectorPluginFactory.getPlugin", productName});
    }
}

/*
 * Shows one managed storage system. Its configuration, found by device, decides the type. An ESS
 * is shown as "ds" with both cluster addresses and a model from queryEssDetails. Anything else is
 * shown as "svc", with its server config name as the address and no model. The subsystem count is
 * the number of catalog elements whose parent is the box.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.hw.base.ServerConfig;
import com.ibm.csm.common.hw.base.ess.ESSServerConfig;
import com.ibm.csm.common.hw.results.ess.ESSDetailsResult;
import com.ibm.csm.common.results.query.ElementCatalogResult;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Hashtable;

/**
 * Shows a managed storage system: the showdevice command.
 */
public class ShowdeviceHandler extends RmMetaClassHandler {

    public ShowdeviceHandler() {
        super("RM_Showdevice");
    }

    public void showdevice(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        ServerConfig c = device(mm, names(mm)[0]);
        final Hashtable query = new Hashtable();
        // The parent ID is the type prefix, then ":BOX:", then the device name; for a non-ESS
        // device it is "SVC:BOX:" followed by the name.
        query.put("parentID", (c instanceof ESSServerConfig ? "ESS" : "SVC") + ":BOX:" + c.getDeviceName());
        String model = null;
        String address = c.getServerConfigName();
        if (c instanceof ESSServerConfig) {
            final String box = c.getDeviceName();
            ESSDetailsResult details = server(mm, () -> hardware().queryEssDetails(box));
            // model stays null when the details result carries no details.
            model = details.getEssDetails() == null ? null : details.getEssDetails().getEssModel();
            // The two addresses are joined by a comma, cluster 0 first.
            address = ((ESSServerConfig) c).getCluster0_IpAddress() + "," + ((ESSServerConfig) c).getCluster1_IpAddress();
        }
        ElementCatalogResult subsystems = server(mm, () -> client().getECMgr().getElement(query));
        show(createMetaInstance(mc, new String[] { "name", c.getDeviceName(), "type", c instanceof ESSServerConfig ? "ds" : "svc",
            "address", address, "port", String.valueOf(c.getPortNumber()), "user", c.getUsername(), "state", state(c),
            "site", site(c), "model", model, "subsystems", String.valueOf(subsystems.getElementIDs().length) }));
    }
}

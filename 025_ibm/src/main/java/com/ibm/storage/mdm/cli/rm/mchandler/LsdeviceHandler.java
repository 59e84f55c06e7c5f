/*
 * Lists managed storage systems for the lsdevice command, drawing on two separate hardware
 * mappings: one from the hardware layer for ds systems and one from the SVC manager for svc
 * systems. The optional devicetype parameter picks which mapping is queried. Rows from both land
 * in one list, with ds rows first.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.hw.base.ess.ESSServerConfig;
import com.ibm.csm.common.hw.base.svc.SVCServerConfig;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Hashtable;
import java.util.List;

/**
 * Lists the storage systems the server manages: the lsdevice command.
 */
public class LsdeviceHandler extends RmMetaClassHandler {

    public LsdeviceHandler() {
        super("RM_Lsdevice");
    }

    public MetaInstance[] lsdevice(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        List<MetaInstance> rows = list();
        String type = value(mm, "devicetype");
        // With no devicetype both branches run, and "ds" or "svc" in any letter case runs just
        // one. Any other value runs neither and yields an empty result.
        if (type == null || type.equalsIgnoreCase("ds")) {
            ESSServerConfig[] ess = server(mm, () -> hardware().queryHardwareMapping()).getSpecificServerConfig();
            for (int i = 0; ess != null && i < ess.length; i++) {
                // A ds row's address is the cluster 0 and cluster 1 addresses joined by a comma,
                // whereas an svc row uses its server config name. A null array from either mapping
                // adds no rows.
                rows.add(createMetaInstance(mc, new String[] { "name", ess[i].getDeviceName(), "type", "ds",
                    "address", ess[i].getCluster0_IpAddress() + "," + ess[i].getCluster1_IpAddress(),
                    "port", String.valueOf(ess[i].getPortNumber()), "user", ess[i].getUsername(), "state", state(ess[i]),
                    "site", site(ess[i]) }));
            }
        }
        if (type == null || type.equalsIgnoreCase("svc")) {
            SVCServerConfig[] svc = server(mm, () -> client().getSVCMgr().queryHardwareMapping()).getSpecificServerConfig();
            for (int i = 0; svc != null && i < svc.length; i++) {
                rows.add(createMetaInstance(mc, new String[] { "name", svc[i].getDeviceName(), "type", "svc",
                    "address", svc[i].getServerConfigName(), "port", String.valueOf(svc[i].getPortNumber()),
                    "user", svc[i].getUsername(), "state", state(svc[i]), "site", site(svc[i]) }));
            }
        }
        return instances(rows);
    }
}

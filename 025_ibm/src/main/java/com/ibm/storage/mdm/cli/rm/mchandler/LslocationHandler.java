/*
 * Groups all managed storage systems by site for the lslocation command. Both the ds and svc
 * hardware mappings are fetched and merged into one list. That list is folded into a TreeMap from
 * site name to a comma-joined list of device names, so rows come out sorted by site.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.hw.base.ServerConfig;
import com.ibm.csm.common.hw.base.ess.ESSServerConfig;
import com.ibm.csm.common.hw.base.svc.SVCServerConfig;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lists the sites of the managed storage systems: the lslocation command.
 */
public class LslocationHandler extends RmMetaClassHandler {

    public LslocationHandler() {
        super("RM_Lslocation");
    }

    public MetaInstance[] lslocation(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        Map sites = new TreeMap();
        ESSServerConfig[] ess = server(mm, () -> hardware().queryHardwareMapping()).getSpecificServerConfig();
        SVCServerConfig[] svc = server(mm, () -> client().getSVCMgr().queryHardwareMapping()).getSpecificServerConfig();
        // A null array from either mapping is replaced by an empty one, so the merge and the loop
        // still run.
        List all = new ArrayList(Arrays.asList(ess == null ? new ESSServerConfig[0] : ess));
        all.addAll(Arrays.asList(svc == null ? new SVCServerConfig[0] : svc));
        for (Object o : all) {
            ServerConfig c = (ServerConfig) o;
            // Systems with no site are grouped under "-". Names are appended in list order, ds
            // systems before svc ones, so devices A then B at the same site give "A,B".
            String site = site(c) == null ? "-" : site(c);
            sites.put(site, sites.containsKey(site) ? sites.get(site) + "," + c.getDeviceName() : c.getDeviceName());
        }
        List<MetaInstance> rows = list();
        for (Object site : sites.keySet()) {
            rows.add(createMetaInstance(mc, new String[] { "site", (String) site, "devices", (String) sites.get(site) }));
        }
        return instances(rows);
    }
}

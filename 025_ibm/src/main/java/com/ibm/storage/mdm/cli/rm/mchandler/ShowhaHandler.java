/*
 * Shows the high-availability status as one instance. It gives the local role, a comma-separated
 * list of all server host names, and the status of the first listed server.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.HAServerInfo;
import com.ibm.csm.common.results.query.HAStatusResult;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Shows the high-availability state of the server: the showha command.
 */
public class ShowhaHandler extends RmMetaClassHandler {

    public ShowhaHandler() {
        super("RM_Showha");
    }

    public void showha(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        HAStatusResult r = server(mm, () -> ha().getHAStatus());
        failOnError(mm, r);
        // Null server info is treated as an empty array, so the names are empty and the status is
        // null.
        HAServerInfo[] servers = r.getServerInfo() == null ? new HAServerInfo[0] : r.getServerInfo();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < servers.length; i++) {
            // A comma goes before every name but the first, so hosts a and b give "a,b".
            names.append(i == 0 ? "" : ",").append(servers[i].getServerHostName());
        }
        show(createMetaInstance(mc, new String[] { "localrole", r.isLocalActive() ? "ACTIVE" : "STANDBY",
            "servers", names.toString(), "status", servers.length == 0 ? null : servers[0].getHaStatus() }));
    }
}

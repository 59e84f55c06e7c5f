/*
 * Reports high-availability status for lshaservers. getHAStatus is called once and checked with
 * failOnError. Each server-info entry then becomes a row of host name, role, numeric state and
 * status text.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.HAServerInfo;
import com.ibm.csm.common.results.query.HAStatusResult;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Hashtable;
import java.util.List;

/**
 * Lists the other server of the high-availability pair: the lshaservers command.
 */
public class LshaserversHandler extends RmMetaClassHandler {

    public LshaserversHandler() {
        super("RM_Lshaservers");
    }

    public MetaInstance[] lshaservers(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        HAStatusResult r = server(mm, () -> ha().getHAStatus());
        failOnError(mm, r);
        List<MetaInstance> rows = list();
        // The null check sits in the loop condition and is evaluated on every pass, so a null
        // server-info array gives no rows. The array is fetched again through getServerInfo on
        // each use.
        for (int i = 0; r.getServerInfo() != null && i < r.getServerInfo().length; i++) {
            HAServerInfo s = r.getServerInfo()[i];
            rows.add(createMetaInstance(mc, new String[] { "server", s.getServerHostName(), "role", s.getServerRole(),
                "state", String.valueOf(s.getHaState()), "status", s.getHaStatus() }));
        }
        return instances(rows);
    }
}

/*
 * Lists the snapshot groups of a session for lssnapgrp, with the number of snapshots in each.
 * Group names are fetched once, then one more server call per group counts its snapshots, so N
 * groups cost N+1 calls.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Hashtable;
import java.util.List;

/**
 * Lists the snapshot groups of a session: the lssnapgrp command.
 */
public class LssnapgrpHandler extends RmMetaClassHandler {

    public LssnapgrpHandler() {
        super("RM_Lssnapgrp");
    }

    public MetaInstance[] lssnapgrp(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        final String session = names(mm)[0];
        String[] groups = server(mm, () -> sessions().getSnapshotGroups(session));
        List<MetaInstance> rows = list();
        for (int i = 0; i < groups.length; i++) {
            // The group is copied to a final local so the lambda can capture it, since the loop
            // index is not effectively final. The count is the length of the array getSnapshots
            // returns.
            final String group = groups[i];
            rows.add(createMetaInstance(mc, new String[] { "group", group,
                "snapshots", String.valueOf(server(mm, () -> sessions().getSnapshots(session, group)).length) }));
        }
        return instances(rows);
    }
}

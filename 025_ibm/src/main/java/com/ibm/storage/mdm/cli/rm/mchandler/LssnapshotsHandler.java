/*
 * Lists the snapshots of one snapshot group in a session as rows. The group name is the first
 * object name and the session comes from the "session" option. The server returns the snapshot
 * names, and each one becomes a row that pairs the snapshot with the group.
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
 * Lists the snapshots of a snapshot group: the lssnapshots command.
 */
public class LssnapshotsHandler extends RmMetaClassHandler {

    public LssnapshotsHandler() {
        super("RM_Lssnapshots");
    }

    public MetaInstance[] lssnapshots(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        final String group = names(mm)[0];
        String[] snapshots = server(mm, () -> sessions().getSnapshots(value(mm, "session"), group));
        List<MetaInstance> rows = list();
        for (int i = 0; i < snapshots.length; i++) {
            // One row is made per snapshot name, and the group is repeated in every row.
            rows.add(createMetaInstance(mc, new String[] { "snapshot", snapshots[i], "group", group }));
        }
        return instances(rows);
    }
}

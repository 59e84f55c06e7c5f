/*
 * Lists the commands one snapshot group can run, for lssnapgrpactions. The group comes from the
 * first object name and its session from the session parameter. The result of
 * getSnapshotGroupCommands is checked with failOnError, and each command becomes a one-column row.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.results.query.AvailableCmds;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Hashtable;
import java.util.List;

/**
 * Lists the actions a snapshot group can run: the lssnapgrpactions command.
 */
public class LssnapgrpactionsHandler extends RmMetaClassHandler {

    public LssnapgrpactionsHandler() {
        super("RM_Lssnapgrpactions");
    }

    public MetaInstance[] lssnapgrpactions(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        final String group = names(mm)[0];
        AvailableCmds c = server(mm, () -> sessions().getSnapshotGroupCommands(value(mm, "session"), group));
        failOnError(mm, c);
        List<MetaInstance> rows = list();
        // Rows follow the server's command order; an empty command array yields an empty result,
        // and getAvailCmds is read again on each pass.
        for (int i = 0; i < c.getAvailCmds().length; i++) {
            rows.add(createMetaInstance(mc, new String[] { "action", c.getAvailCmds()[i] }));
        }
        return instances(rows);
    }
}

/*
 * Lists the commands a session can run now, for lssessactions. getAvailableCommands is called for
 * the first object name and checked with failOnError. Each command string then becomes a
 * one-column row.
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
 * Lists the actions a session can run now: the lssessactions command.
 */
public class LssessactionsHandler extends RmMetaClassHandler {

    public LssessactionsHandler() {
        super("RM_Lssessactions");
    }

    public MetaInstance[] lssessactions(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        final String session = names(mm)[0];
        AvailableCmds c = server(mm, () -> sessions().getAvailableCommands(session));
        failOnError(mm, c);
        List<MetaInstance> rows = list();
        // Rows follow the server's array order, and an empty array yields an empty result rather
        // than an error. getAvailCmds is called again on every pass.
        for (int i = 0; i < c.getAvailCmds().length; i++) {
            rows.add(createMetaInstance(mc, new String[] { "action", c.getAvailCmds()[i] }));
        }
        return instances(rows);
    }
}

/*
 * Lists the pairs in one role pair of a session for lspair. The session comes from the first
 * object name and the role pair from the rolepair parameter. The pair info is checked with
 * failOnError, then each pair becomes a row with source, target, copy set, state and two flags.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.Pair;
import com.ibm.csm.common.results.query.PairInfo;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Hashtable;
import java.util.List;

/**
 * Lists the pairs of a role pair of a session: the lspair command.
 */
public class LspairHandler extends RmMetaClassHandler {

    public LspairHandler() {
        super("RM_Lspair");
    }

    /**
     * The recoverable and shadowing flags are rendered with String.valueOf, giving "true" or
     * "false". getPairs is called again on each pass, and its array must be non-null once
     * failOnError returns.
     */
    public MetaInstance[] lspair(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        final String session = names(mm)[0];
        PairInfo p = server(mm, () -> sessions().getPairInfo(session, value(mm, "rolepair")));
        failOnError(mm, p);
        List<MetaInstance> rows = list();
        for (int i = 0; i < p.getPairs().length; i++) {
            Pair pair = p.getPairs()[i];
            rows.add(createMetaInstance(mc, new String[] { "source", pair.getSourceID(), "target", pair.getTargetID(),
                "copyset", pair.getCopyset(), "state", pair.getState(), "recoverable", String.valueOf(pair.isRecoverable()),
                "shadowing", String.valueOf(pair.isShadowing()) }));
        }
        return instances(rows);
    }
}

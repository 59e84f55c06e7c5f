/*
 * Summarises the role pairs of a session for lsrolepairs. Session info is fetched for the first
 * object name and checked with failOnError. Each sequence then becomes a row with its name, its
 * base copy type and its counts of total, shadowing and recoverable pairs.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.results.query.SequenceInfo;
import com.ibm.csm.common.results.query.SessionInfo;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Hashtable;
import java.util.List;

/**
 * Lists the role pairs of a session: the lsrolepairs command.
 */
public class LsrolepairsHandler extends RmMetaClassHandler {

    public LsrolepairsHandler() {
        super("RM_Lsrolepairs");
    }

    public MetaInstance[] lsrolepairs(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        final String session = names(mm)[0];
        SessionInfo s = server(mm, () -> sessions().getSessionInfo(session));
        failOnError(mm, s);
        List<MetaInstance> rows = list();
        // getSequences must return a non-null array once failOnError passes. Its length gives
        // exactly one row per sequence, with each count rendered by String.valueOf.
        for (int i = 0; i < s.getSequences().length; i++) {
            SequenceInfo q = s.getSequences()[i];
            rows.add(createMetaInstance(mc, new String[] { "rolepair", q.getSequenceName(), "copytype", q.getBaseCopyType(),
                "pairs", String.valueOf(q.getTotalNumPairs()), "shadowing", String.valueOf(q.getNumShadowing()),
                "recoverable", String.valueOf(q.getRecoverableNum()) }));
        }
        return instances(rows);
    }
}

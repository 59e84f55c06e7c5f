/*
 * Breaks down each role pair of a session by pair state, for lssessdetails. Session info for the
 * first object name is checked with failOnError. For each sequence, one row is added per state
 * count, holding the role pair name, the state name and the number of volumes in that state.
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
 * Lists how many pairs of each role pair of a session are in each state: the lssessdetails command.
 */
public class LssessdetailsHandler extends RmMetaClassHandler {

    public LssessdetailsHandler() {
        super("RM_Lssessdetails");
    }

    public MetaInstance[] lssessdetails(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        final String session = names(mm)[0];
        SessionInfo s = server(mm, () -> sessions().getSessionInfo(session));
        failOnError(mm, s);
        List<MetaInstance> rows = list();
        for (int i = 0; i < s.getSequences().length; i++) {
            SequenceInfo q = s.getSequences()[i];
            // A sequence whose state-count array is null adds no rows. One sequence with three
            // state counts and another with a null array therefore give three rows in all.
            for (int j = 0; q.getPairStateCount() != null && j < q.getPairStateCount().length; j++) {
                rows.add(createMetaInstance(mc, new String[] { "rolepair", q.getSequenceName(),
                    "state", q.getPairStateCount()[j].getStateName(),
                    "pairs", String.valueOf(q.getPairStateCount()[j].getNumVolsInState()) }));
            }
        }
        return instances(rows);
    }
}

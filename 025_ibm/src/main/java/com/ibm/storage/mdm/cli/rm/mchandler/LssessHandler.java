/*
 * Lists sessions for lssess. Every session overview is fetched once and filtered against the
 * object names given. Each kept session becomes a row of name, status text, state, copy type,
 * recoverable flag, copy set count and description.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.results.query.SessionOverview;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Lists the sessions: the lssess command.
 */
public class LssessHandler extends RmMetaClassHandler {

    public LssessHandler() {
        super("RM_Lssess");
    }

    public MetaInstance[] lssess(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        SessionOverview[] all = server(mm, () -> sessions().getSessionOverviews());
        // With no names, every session is listed; otherwise only exact, case-sensitive matches are
        // kept. Asking for A and B when only A exists gives one row and no error for B, and a name
        // given twice still yields one row.
        List wanted = Arrays.asList(names(mm));
        List<MetaInstance> rows = list();
        for (int i = 0; i < all.length; i++) {
            if (wanted.isEmpty() || wanted.contains(all[i].getSessionName())) {
                rows.add(createMetaInstance(mc, new String[] { "name", all[i].getSessionName(),
                    "status", all[i].getStatusStr(all[i].getStatus()), "state", all[i].getState(),
                    "type", all[i].getCopyRules().getType(), "recoverable", String.valueOf(all[i].isRecoverable()),
                    "copysets", String.valueOf(all[i].getNumCopysets()), "description", all[i].getDescription() }));
            }
        }
        return instances(rows);
    }
}

/*
 * Handles showsess: it checks the session name, asks the server for that session's information,
 * passes the reply to failOnError, and shows one row built from the reply's fields.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.results.query.SessionInfo;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmGlobal;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Shows a session: the showsess command.
 */
public class ShowsessHandler extends RmMetaClassHandler {

    public ShowsessHandler() {
        super("RM_Showsess");
    }

    public void showsess(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        final String session = names(mm)[0];
        RmGlobal.validateSessionName(mm, session);
        SessionInfo s = server(mm, () -> sessions().getSessionInfo(session));
        failOnError(mm, s);
        // Names and values alternate in the array; roles become one comma-joined value, e.g. roles
        // H1 and H2 give "H1,H2", and the boolean and the copy set count are turned into text with
        // String.valueOf.
        show(createMetaInstance(mc, new String[] { "name", s.getSessionName(), "status", s.getStatusStr(s.getStatus()),
            "state", s.getState(), "type", s.getCopyRules().getType(), "recoverable", String.valueOf(s.isRecoverable()),
            "copysets", String.valueOf(s.getNumCopysets()), "description", s.getDescription(),
            "roles", String.join(",", s.getCopyRules().getRoles()), "productionrole", s.getProductionRole() }));
    }
}

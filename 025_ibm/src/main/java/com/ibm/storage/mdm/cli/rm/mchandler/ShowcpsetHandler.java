/*
 * Shows one copy set of a session as a single instance. It checks that the session exists, fetches
 * all of the session's copy sets, and picks the one whose ID equals the "h1" option exactly. The
 * fields are the copy set ID, the session, the session state, and then one pair per role giving
 * that role's volume.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.results.query.SessionOverview;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmGlobal;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows a copy set of a session: the showcpset command.
 */
public class ShowcpsetHandler extends RmMetaClassHandler {

    public ShowcpsetHandler() {
        super("RM_Showcpset");
    }

    public void showcpset(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        final String session = names(mm)[0];
        SessionOverview s = server(mm, () -> sessions().getSessionOverview(session));
        if (s == null) {
            throw getRmCliMetaProcessExceptionLocal(mm, "common.nosession", new String[] { RmGlobal.getTimestamp(), session });
        }
        CopySet[] sets = server(mm, () -> sessions().getCopysets(session, null, null)).getCopysets();
        for (int i = 0; i < sets.length; i++) {
            if (sets[i].getCopySetID().equals(value(mm, "h1"))) {
                List values = new ArrayList(Arrays.asList("copyset", sets[i].getCopySetID(), "session", session, "state", s.getState()));
                String[] roles = s.getCopyRules().getRoles();
                // Roles and elements are paired by position and stop at the shorter list. Roles H1
                // and H2 with elements v1 and v2 give "h1" v1 "h2" v2, and a third role with no
                // element is left out.
                for (int j = 0; j < roles.length && j < sets[i].getElements().size(); j++) {
                    values.add(roles[j].toLowerCase());
                    values.add(((Element) sets[i].getElements().get(j)).getElementID());
                }
                show(createMetaInstance(mc, (String[]) values.toArray(new String[values.size()])));
                // The method returns after the first match, so the error below is reached only
                // when no ID matched.
                return;
            }
        }
        throw getRmCliMetaProcessExceptionLocal(mm, "RM_Showcpset.showcpset.none", new String[] { RmGlobal.getTimestamp(), value(mm, "h1"), session });
    }
}

/*
 * Lists, for each copy set of a session, which volume fills which role, for lsrolescpset. The
 * session overview supplies the role names and each copy set supplies its elements. The role at
 * index j is matched with the element at index j of every copy set.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.results.query.SessionOverview;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmGlobal;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Hashtable;
import java.util.List;

/**
 * Lists the volume of each role of each copy set of a session: the lsrolescpset command.
 */
public class LsrolescpsetHandler extends RmMetaClassHandler {

    public LsrolescpsetHandler() {
        super("RM_Lsrolescpset");
    }

    public MetaInstance[] lsrolescpset(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        final String session = names(mm)[0];
        SessionOverview s = server(mm, () -> sessions().getSessionOverview(session));
        // A null overview raises the common.nosession error, carrying a timestamp and the session
        // name, before any copy sets are fetched.
        if (s == null) {
            throw getRmCliMetaProcessExceptionLocal(mm, "common.nosession", new String[] { RmGlobal.getTimestamp(), session });
        }
        CopySet[] sets = server(mm, () -> sessions().getCopysets(session, null, null)).getCopysets();
        String[] roles = s.getCopyRules().getRoles();
        List<MetaInstance> rows = list();
        for (int i = 0; i < sets.length; i++) {
            List elements = sets[i].getElements();
            // The loop stops at the shorter of roles and elements, so three roles against two
            // elements give two rows and the third role is omitted.
            for (int j = 0; j < roles.length && j < elements.size(); j++) {
                rows.add(createMetaInstance(mc, new String[] { "copyset", sets[i].getCopySetID(), "role", roles[j],
                    "volume", ((Element) elements.get(j)).getElementID() }));
            }
        }
        return instances(rows);
    }
}

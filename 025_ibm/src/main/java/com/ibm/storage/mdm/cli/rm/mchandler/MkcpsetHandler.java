/*
 * Adds one copy set to an existing session. The session's copy rules name the roles, and each
 * role, lowercased, is read as an option that holds that role's volume ID. Every role must be
 * given before the copy set is sent to the server.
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

/**
 * Adds a copy set to a session: a volume for each of its roles: the mkcpset command.
 */
public class MkcpsetHandler extends RmMetaClassHandler {

    public MkcpsetHandler() {
        super("RM_Mkcpset");
    }

    public void mkcpset(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        final String session = names(mm)[0];
        RmGlobal.validateSessionName(mm, session);
        SessionOverview s = server(mm, () -> sessions().getSessionOverview(session));
        // A null overview means the session does not exist, so the command stops with
        // common.nosession before any volume is read.
        if (s == null) {
            throw getRmCliMetaProcessExceptionLocal(mm, "common.nosession", new String[] { RmGlobal.getTimestamp(), session });
        }
        final CopySet copySet = new CopySet();
        String[] roles = s.getCopyRules().getRoles();
        for (int i = 0; i < roles.length; i++) {
            // For role "H1" the volume comes from the option "h1".
            String volume = value(mm, roles[i].toLowerCase());
            if (volume == null) {
                throw getRmCliMetaProcessExceptionLocal(mm, "RM_Mkcpset.mkcpset.missingrole",
                    new String[] { RmGlobal.getTimestamp(), roles[i], session });
            }
            // Each element carries only its ID, and the elements are added in role order.
            Element e = new Element();
            e.setElementID(volume);
            copySet.addElement(e);
        }
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> sessions().createCopyset(session, new CopySet[] { copySet }, null)));
    }
}

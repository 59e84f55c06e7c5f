/*
 * Replaces the description of the session named first with -desc and throws the server's answer as
 * the outcome.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmGlobal;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Changes the description of a session: the chsess command.
 */
public class ChsessHandler extends RmMetaClassHandler {

    public ChsessHandler() {
        super("RM_Chsess");
    }

    public void chsess(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        final String session = names(mm)[0];
        // Runs before the server call, so a name it rejects never reaches the server.
        RmGlobal.validateSessionName(mm, session);
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> sessions().modifyDescription(session, value(mm, "desc"))));
    }
}

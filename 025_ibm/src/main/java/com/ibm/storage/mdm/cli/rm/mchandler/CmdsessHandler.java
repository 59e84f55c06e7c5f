/*
 * Runs an action on the session named first, after checking the name, and throws the server's
 * answer as the outcome.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmGlobal;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Runs an action on a session (see lssessactions; "_" stands for a space): the cmdsess command.
 */
public class CmdsessHandler extends RmMetaClassHandler {

    public CmdsessHandler() {
        super("RM_Cmdsess");
    }

    public void cmdsess(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        final String session = names(mm)[0];
        RmGlobal.validateSessionName(mm, session);
        // Each underscore becomes a space, so an action typed as "a_b" is sent as "a b", letting a
        // multi-word action be given as one argument.
        final String action = value(mm, "action").replace('_', ' ');
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> sessions().runCommand(session, action)));
    }
}

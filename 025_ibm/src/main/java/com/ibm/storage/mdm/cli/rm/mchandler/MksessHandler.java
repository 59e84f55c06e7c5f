/*
 * Creates the session named by the first object name, taking its copy type from the "cptype"
 * option and its description from "desc".
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmGlobal;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Creates a session: the mksess command.
 */
public class MksessHandler extends RmMetaClassHandler {

    public MksessHandler() {
        super("RM_Mksess");
    }

    public void mksess(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        final String session = names(mm)[0];
        // The name is checked before the server is contacted, so an invalid name never reaches
        // createSession.
        RmGlobal.validateSessionName(mm, session);
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> sessions().createSession(session, value(mm, "cptype"), value(mm, "desc"))));
    }
}

/*
 * Deletes the session named by the first object name after validating the name. Whatever
 * destroySession returns is thrown as the command's outcome.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmGlobal;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Removes a session; it must be in the Defined state: the rmsess command.
 */
public class RmsessHandler extends RmMetaClassHandler {

    public RmsessHandler() {
        super("RM_Rmsess");
    }

    public void rmsess(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        final String session = names(mm)[0];
        // Validation runs before any server call.
        RmGlobal.validateSessionName(mm, session);
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> sessions().destroySession(session)));
    }
}

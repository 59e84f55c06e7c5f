/*
 * Revokes the access of the user named by the first object name by wrapping that name in a
 * CSMPrincipal for the user manager. The server's result is thrown as the command's outcome.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.security.CSMPrincipal;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Takes the role of a user on the server away: the rmauth command.
 */
public class RmauthHandler extends RmMetaClassHandler {

    public RmauthHandler() {
        super("RM_Rmauth");
    }

    public void rmauth(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> client().getUserMgr().revokeAccess(new CSMPrincipal(names(mm)[0]))));
    }
}

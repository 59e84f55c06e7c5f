/*
 * Sets the role of the user named first, built from -role and -sessions by the mkauth handler's
 * helper, and throws the server's answer as the outcome.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.security.CSMPrincipal;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Changes the role of a user on the server: the chauth command.
 */
public class ChauthHandler extends RmMetaClassHandler {

    public ChauthHandler() {
        super("RM_Chauth");
    }

    public void chauth(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        // Reading the name and building the role both run inside the server call; a CSMException
        // from any of it ends the command as common.csmexception.
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> client().getUserMgr().setRole(new CSMPrincipal(names(mm)[0]),
            MkauthHandler.role(value(mm, "role"), value(mm, "sessions")))));
    }
}

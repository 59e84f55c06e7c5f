/*
 * Removes from a session the copy set whose ID is the "h1" option. The session name is validated
 * first, and the "force" flag is passed through to destroyCopyset.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmGlobal;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Removes a copy set from a session: the rmcpset command.
 */
public class RmcpsetHandler extends RmMetaClassHandler {

    public RmcpsetHandler() {
        super("RM_Rmcpset");
    }

    public void rmcpset(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        final String session = names(mm)[0];
        RmGlobal.validateSessionName(mm, session);
        // Only one copy set ID is sent, wrapped in a one-element array.
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> sessions().destroyCopyset(session,
            new String[] { value(mm, "h1") }, isSet(mm, "force"), null)));
    }
}

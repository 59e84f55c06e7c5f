/*
 * Sends an action for the snapshot group named first, in the session given by -session, and throws
 * the server's answer as the outcome.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Runs an action on a snapshot group: the cmdsnapgrp command.
 */
public class CmdsnapgrpHandler extends RmMetaClassHandler {

    public CmdsnapgrpHandler() {
        super("RM_Cmdsnapgrp");
    }

    public void cmdsnapgrp(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        final String group = names(mm)[0];
        // Unlike cmdsess, the action is passed as typed, with no underscores replaced and no
        // session name check.
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> sessions().runSnapshotGroupCommand(value(mm, "session"), group, value(mm, "action"))));
    }
}

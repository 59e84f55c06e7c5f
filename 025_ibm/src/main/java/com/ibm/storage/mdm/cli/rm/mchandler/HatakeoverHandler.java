/*
 * Asks the high-availability manager to take over and throws its answer as the outcome; the
 * command reads no parameters.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Makes this standby server the active server: the hatakeover command.
 */
public class HatakeoverHandler extends RmMetaClassHandler {

    public HatakeoverHandler() {
        super("RM_Hatakeover");
    }

    public void hatakeover(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        // An unreachable server ends the command as common.csmexception instead.
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> ha().haTakeover()));
    }
}

/*
 * Asks the high-availability manager to reconnect the pair and throws its answer as the command's
 * outcome; no parameters are read.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Connects the servers of the high-availability pair again: the hareconnect command.
 */
public class HareconnectHandler extends RmMetaClassHandler {

    public HareconnectHandler() {
        super("RM_Hareconnect");
    }

    public void hareconnect(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        // A failure to reach the server ends the command as common.csmexception instead.
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> ha().reconnect()));
    }
}

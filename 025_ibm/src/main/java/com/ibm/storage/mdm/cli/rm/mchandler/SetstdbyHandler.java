/*
 * Names another server as this one's standby, passing the "server", "username" and "password"
 * options through to the HA manager. The call's result is thrown as the outcome.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Makes another server the standby server of this one: the setstdby command.
 */
public class SetstdbyHandler extends RmMetaClassHandler {

    public SetstdbyHandler() {
        super("RM_Setstdby");
    }

    public void setstdby(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> ha().setStandbyServer(value(mm, "server"), value(mm, "username"), value(mm, "password"))));
    }
}

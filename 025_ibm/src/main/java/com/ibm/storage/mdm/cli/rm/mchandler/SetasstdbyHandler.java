/*
 * Makes this server the standby of the server given by the "server" option. The result of
 * setServerAsStandby is thrown as the command's outcome, so the method never returns normally.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Makes this server the standby server of another: the setasstdby command.
 */
public class SetasstdbyHandler extends RmMetaClassHandler {

    public SetasstdbyHandler() {
        super("RM_Setasstdby");
    }

    public void setasstdby(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> ha().setServerAsStandby(value(mm, "server"))));
    }
}

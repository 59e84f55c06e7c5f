/*
 * Removes a managed storage system. device turns the first object name into its configuration, and
 * the configured device name is passed to the hardware manager. Unlike rmdevice there is no SVC
 * branch, so every device goes through hardware().
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Removes a storage system from the ones the server manages: the rmstorsys command.
 */
public class RmstorsysHandler extends RmMetaClassHandler {

    public RmstorsysHandler() {
        super("RM_Rmstorsys");
    }

    public void rmstorsys(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        final String box = device(mm, names(mm)[0]).getDeviceName();
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> hardware().removeHardwareMapping(box)));
    }
}

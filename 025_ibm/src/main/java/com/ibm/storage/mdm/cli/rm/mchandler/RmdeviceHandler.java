/*
 * Removes the managed storage system named by the first object name. device resolves its
 * configuration, and the type picks the route: an ESS configuration is removed through the
 * hardware manager, and any other through the SVC manager, both by device name.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.hw.base.ServerConfig;
import com.ibm.csm.common.hw.base.ess.ESSServerConfig;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Removes a storage system from the ones the server manages: the rmdevice command.
 */
public class RmdeviceHandler extends RmMetaClassHandler {

    public RmdeviceHandler() {
        super("RM_Rmdevice");
    }

    public void rmdevice(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        final ServerConfig c = device(mm, names(mm)[0]);
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> c instanceof ESSServerConfig
            ? hardware().removeHardwareMapping(c.getDeviceName()) : client().getSVCMgr().removeHardwareMapping(c.getDeviceName())));
    }
}

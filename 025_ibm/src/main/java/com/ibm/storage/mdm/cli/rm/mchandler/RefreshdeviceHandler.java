/*
 * Refreshes the stored configuration of the storage system named by the first object name. The
 * configuration found by device picks the route: an ESS configuration is refreshed through the
 * hardware manager, and any other through the SVC manager. Both routes are keyed by device name.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.hw.base.ServerConfig;
import com.ibm.csm.common.hw.base.ess.ESSServerConfig;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Reads the configuration of a managed storage system again: the refreshdevice command.
 */
public class RefreshdeviceHandler extends RmMetaClassHandler {

    public RefreshdeviceHandler() {
        super("RM_Refreshdevice");
    }

    public void refreshdevice(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        final ServerConfig c = device(mm, names(mm)[0]);
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> c instanceof ESSServerConfig
            ? hardware().refreshHardwareConfig(c.getDeviceName()) : client().getSVCMgr().refreshHardwareConfig(c.getDeviceName())));
    }
}

/*
 * Reuses the rmhost removal with meta class RM_Rmmc and connection type "HMC", so only the type
 * sent to the server differs.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;

/**
 * Removes a management console connection: the rmmc command.
 */
public class RmmcHandler extends RmhostHandler {

    public RmmcHandler() {
        super("RM_Rmmc", "HMC");
    }

    public void rmmc(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        remove(mm);
    }
}

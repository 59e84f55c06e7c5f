package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;

/**
 * Changes the user, password or site of a management console connection: the chmc command.
 */
public class ChmcHandler extends ChhostHandler {

    public ChmcHandler() {
        super("RM_Chmc", "HMC");
    }

    public void chmc(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        change(mm);
    }
}

package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;

/**
 * Adds a connection to a management console, through which the server reaches storage systems: the addmc command.
 */
public class AddmcHandler extends AddhostHandler {

    public AddmcHandler() {
        super("RM_Addmc", "HMC");
    }

    public void addmc(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        add(mm);
    }
}

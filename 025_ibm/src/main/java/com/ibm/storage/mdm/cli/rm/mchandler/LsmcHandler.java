/*
 * Reuses the connection listing inherited from LshostHandler with meta class RM_Lsmc and
 * connection type HMC, so lsmc returns every HMC connection, unfiltered by address, with the same
 * columns as lshost.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;

import java.util.Hashtable;

/**
 * Lists the management console connections: the lsmc command.
 */
public class LsmcHandler extends LshostHandler {

    public LsmcHandler() {
        super("RM_Lsmc", "HMC");
    }

    public MetaInstance[] lsmc(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        return rows(mm, mc, null);
    }
}

/*
 * Asks the server to add the storage system named first on the command line, reached through the
 * connection given by -conn and placed at -site, and throws the server's answer as the outcome.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Adds a storage system that a host or console connection reaches: the addstorsys command.
 */
public class AddstorsysHandler extends RmMetaClassHandler {

    public AddstorsysHandler() {
        super("RM_Addstorsys");
    }

    public void addstorsys(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        // Names after the first are ignored.
        final String box = names(mm)[0];
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> hardware().addStorageSystem(value(mm, "conn"), box, value(mm, "site"))));
    }
}

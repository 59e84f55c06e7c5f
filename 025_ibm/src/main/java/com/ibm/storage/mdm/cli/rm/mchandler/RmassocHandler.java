package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Removes the association of a storage system with a host or console connection: the rmassoc command.
 */
public class RmassocHandler extends RmMetaClassHandler {

    public RmassocHandler() {
        super("RM_Rmassoc");
    }

    public void rmassoc(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        final String box = names(mm)[0];
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> hardware().removeAssociation(box, value(mm, "conn"))));
    }
}

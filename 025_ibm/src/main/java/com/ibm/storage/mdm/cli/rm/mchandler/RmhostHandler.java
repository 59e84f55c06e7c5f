/*
 * Removes a connection by its address, which is the first object name, passing the connection type
 * held by the handler. rmhost uses "HOST", and subclasses supply their own type through the
 * protected constructor.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Removes a host system connection: the rmhost command.
 */
public class RmhostHandler extends RmMetaClassHandler {

    /**
     * The connection type that is sent with removeConnection.
     */
    protected final String type;

    public RmhostHandler() {
        this("RM_Rmhost", "HOST");
    }

    protected RmhostHandler(String metaClassName, String type) {
        super(metaClassName);
        this.type = type;
    }

    public void rmhost(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        remove(mm);
    }

    /**
     * Shared with the subclass commands. Like the other commands, it always ends by throwing the
     * server's result.
     */
    protected void remove(final MetaMethod mm) throws MetaProcessException {
        final String address = names(mm)[0];
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> hardware().removeConnection(type, address)));
    }
}

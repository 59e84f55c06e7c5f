/*
 * Updates the user, password and site of a connection of the kind in type, found by the address
 * given first, and throws the server's answer as the outcome; subclasses reuse change with another
 * type and command name.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Changes the user, password or site of a host system connection: the chhost command.
 */
public class ChhostHandler extends RmMetaClassHandler {

    /**
     * Connection kind sent to the server, "HOST" unless a subclass passes another.
     */
    protected final String type;

    public ChhostHandler() {
        this("RM_Chhost", "HOST");
    }

    protected ChhostHandler(String metaClassName, String type) {
        super(metaClassName);
        this.type = type;
    }

    public void chhost(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        change(mm);
    }

    protected void change(final MetaMethod mm) throws MetaProcessException {
        final String address = names(mm)[0];
        // Unlike add, no port is read here.
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> hardware().updateConnection(type, address,
            value(mm, "username"), value(mm, "password"), value(mm, "site"))));
    }
}

/*
 * Adds a connection of the kind held in type: the first object name is the address, the port must
 * be a whole number, and the server's answer is thrown as the outcome. Subclasses reuse add with
 * another type and command name.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Adds a connection to a host system, through which the server reaches storage systems: the addhost command.
 */
public class AddhostHandler extends RmMetaClassHandler {

    /**
     * Connection kind sent to the server; "HOST" here, another value when a subclass passes one.
     */
    protected final String type;

    public AddhostHandler() {
        this("RM_Addhost", "HOST");
    }

    protected AddhostHandler(String metaClassName, String type) {
        super(metaClassName);
        this.type = type;
    }

    public void addhost(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        add(mm);
    }

    protected void add(final MetaMethod mm) throws MetaProcessException {
        final String address = names(mm)[0];
        // Parsed before the call, so a bad port ends the command without contacting the server;
        // names after the first are ignored.
        final int port = number(mm, "port");
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> hardware().addConnection(type, address, port,
            value(mm, "username"), value(mm, "password"), value(mm, "site"))));
    }
}

/*
 * Registers the SNMP manager named by the first object name, together with the port from the
 * "port" option.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Adds an SNMP manager the server sends its traps to: the mksnmp command.
 */
public class MksnmpHandler extends RmMetaClassHandler {

    public MksnmpHandler() {
        super("RM_Mksnmp");
    }

    public void mksnmp(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        // The port is turned into an int outside the lambda, before the server call. The server's
        // result then comes back as the thrown exception.
        final int port = number(mm, "port");
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> sessions().addSnmpManager(names(mm)[0], port)));
    }
}

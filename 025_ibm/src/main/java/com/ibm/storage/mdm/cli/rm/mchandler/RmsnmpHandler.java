/*
 * Removes the SNMP manager named by the first object name. The result of removeSnmpManager becomes
 * the exception that the method always throws.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Removes an SNMP manager: the rmsnmp command.
 */
public class RmsnmpHandler extends RmMetaClassHandler {

    public RmsnmpHandler() {
        super("RM_Rmsnmp");
    }

    public void rmsnmp(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> sessions().removeSnmpManager(names(mm)[0])));
    }
}

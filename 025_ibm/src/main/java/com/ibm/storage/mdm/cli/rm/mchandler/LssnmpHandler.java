/*
 * Turns the server's list of SNMP managers into rows, one per manager, splitting each "host:port"
 * entry into a manager column and a port column.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Hashtable;
import java.util.List;

/**
 * Lists the SNMP managers the server sends its traps to: the lssnmp command.
 */
public class LssnmpHandler extends RmMetaClassHandler {

    public LssnmpHandler() {
        super("RM_Lssnmp");
    }

    public MetaInstance[] lssnmp(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        String[] managers = server(mm, () -> sessions().getSnmpManagers());
        List<MetaInstance> rows = list();
        for (int i = 0; i < managers.length; i++) {
            int colon = managers[i].lastIndexOf(':');
            rows.add(createMetaInstance(mc, new String[] { "manager", managers[i].substring(0, colon), "port", managers[i].substring(colon + 1) }));
        }
        return instances(rows);
    }
}

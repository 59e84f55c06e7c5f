/*
 * Asks the server which storage systems the connection named by the "conn" option can reach, and
 * lists each candidate as a row of name, first cluster address and port. The query result goes
 * through failOnError before its configurations are read, so an error result ends the command
 * instead of producing rows.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.hw.base.ess.ESSServerConfig;
import com.ibm.csm.common.hw.results.ServerMappingResult;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Hashtable;
import java.util.List;

/**
 * Lists the storage systems a host or console connection reaches that the server does not manage yet: the lsstorcandidate command.
 */
public class LsstorcandidateHandler extends RmMetaClassHandler {

    public LsstorcandidateHandler() {
        super("RM_Lsstorcandidate");
    }

    public MetaInstance[] lsstorcandidate(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        final String conn = value(mm, "conn");
        ServerMappingResult r = server(mm, () -> hardware().queryStorageCandidates(conn));
        failOnError(mm, r);
        ESSServerConfig[] c = r.getSpecificServerConfig();
        List<MetaInstance> rows = list();
        for (int i = 0; i < c.length; i++) {
            // Only the cluster 0 address is shown, and the port number is turned into text because
            // every row value is a string.
            rows.add(createMetaInstance(mc, new String[] { "name", c[i].getDeviceName(),
                "address", c[i].getCluster0_IpAddress(), "port", String.valueOf(c[i].getPortNumber()) }));
        }
        return instances(rows);
    }
}

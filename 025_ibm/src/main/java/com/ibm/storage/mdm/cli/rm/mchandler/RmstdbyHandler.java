/*
 * Removes this server's standby partner. It reads the high-availability status, stops on an error
 * result, and then removes the first listed server whose role is exactly "STANDBY".
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.HAServerInfo;
import com.ibm.csm.common.results.query.HAStatusResult;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmGlobal;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Removes the standby server of this server: the rmstdby command.
 */
public class RmstdbyHandler extends RmMetaClassHandler {

    public RmstdbyHandler() {
        super("RM_Rmstdby");
    }

    public void rmstdby(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        HAStatusResult r = server(mm, () -> ha().getHAStatus());
        failOnError(mm, r);
        // A null server list counts as empty, so control falls through to the common.noserver
        // error.
        for (int i = 0; r.getServerInfo() != null && i < r.getServerInfo().length; i++) {
            final HAServerInfo s = r.getServerInfo()[i];
            if ("STANDBY".equals(s.getServerRole())) {
                throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> ha().removeHaServer(s)));
            }
        }
        // Reports that no STANDBY server was found. The method returns only by throwing.
        throw getRmCliMetaProcessExceptionLocal(mm, "common.noserver", new String[] { RmGlobal.getTimestamp(), "STANDBY" });
    }
}

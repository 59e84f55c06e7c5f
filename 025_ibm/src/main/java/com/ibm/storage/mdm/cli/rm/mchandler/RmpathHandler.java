/*
 * Removes the paths between a source and a target logical subsystem, each given by lss as a String
 * and an Integer. Unlike mkpath, no port lists are built, and the path command goes out with 0 as
 * the first PathFlags argument.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.hw.base.ess.ESSPathIdentification;
import com.ibm.csm.common.hw.base.ess.PathFlags;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Removes the PPRC paths between two logical subsystems: the rmpath command.
 */
public class RmpathHandler extends RmMetaClassHandler {

    public RmpathHandler() {
        super("RM_Rmpath");
    }

    public void rmpath(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        Object[] src = lss(mm, "srclss");
        Object[] tgt = lss(mm, "tgtlss");
        // The casts rely on lss returning the name first and the number second.
        final ESSPathIdentification path = new ESSPathIdentification((String) src[0], ((Integer) src[1]).intValue(),
            (String) tgt[0], ((Integer) tgt[1]).intValue());
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> hardware().pathCommand(new PathFlags(0, new int[] { 1 }), path)));
    }
}

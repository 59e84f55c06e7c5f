/*
 * Establishes paths between a source and a target logical subsystem. lss gives each subsystem as a
 * two-element array of a String and an Integer, and the port options are read with hexNumbers. All
 * of these go into one path identification that is sent with the path command.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.hw.base.ess.ESSPathIdentification;
import com.ibm.csm.common.hw.base.ess.PathFlags;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Establishes PPRC paths between two logical subsystems over the ports given: the mkpath command.
 */
public class MkpathHandler extends RmMetaClassHandler {

    public MkpathHandler() {
        super("RM_Mkpath");
    }

    public void mkpath(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        Object[] src = lss(mm, "srclss");
        Object[] tgt = lss(mm, "tgtlss");
        final ESSPathIdentification path = new ESSPathIdentification((String) src[0], ((Integer) src[1]).intValue(),
            (String) tgt[0], ((Integer) tgt[1]).intValue(), hexNumbers(mm, "srcport"), hexNumbers(mm, "tgtport"));
        // Only the first PathFlags argument differs from rmpath, which passes 0 and builds no port
        // lists.
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> hardware().pathCommand(new PathFlags(1, new int[] { 1 }), path)));
    }
}

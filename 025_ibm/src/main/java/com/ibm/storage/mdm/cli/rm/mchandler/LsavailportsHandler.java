/*
 * Answers the lsavailports command by asking the hardware layer for candidate paths between a
 * source and a target logical subsystem. Each candidate becomes a row holding its source and
 * target port in hex. Both endpoints come from the srclss and tgtlss parameters through lss().
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.hw.base.ess.ESSPPRCCandidatePath;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Hashtable;
import java.util.List;

/**
 * Lists the port pairs a path between two logical subsystems can use: the lsavailports command.
 */
public class LsavailportsHandler extends RmMetaClassHandler {

    public LsavailportsHandler() {
        super("RM_Lsavailports");
    }

    public MetaInstance[] lsavailports(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        // lss() returns a two-element array: element 0 is cast to String and element 1 to Integer,
        // and both are passed as the matching arguments of queryCandidatePaths.
        final Object[] src = lss(mm, "srclss");
        final Object[] tgt = lss(mm, "tgtlss");
        ESSPPRCCandidatePath[] paths = server(mm, () -> hardware().queryCandidatePaths(0, (String) src[0],
            ((Integer) src[1]).intValue(), 0, null, (String) tgt[0], ((Integer) tgt[1]).intValue(), 0, null)).getCandidatePaths();
        List<MetaInstance> rows = list();
        // A null candidate array gives no rows rather than an exception. Ports are formatted by
        // LspathHandler.hex, so port 10 is written from hex "a".
        for (int i = 0; paths != null && i < paths.length; i++) {
            rows.add(createMetaInstance(mc, new String[] { "srcport", LspathHandler.hex(paths[i].getSourcePort()),
                "tgtport", LspathHandler.hex(paths[i].getTargetPort()) }));
        }
        return instances(rows);
    }
}

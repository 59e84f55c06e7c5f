package com.ibm.csm.common.hw.base.ess;

/**
 * A port pair that can carry a PPRC path, under the name the replication server's clients use
 * (see com.ibm.storage.hw.common.ess.ESSPPRCCandidatePath).
 */
public class ESSPPRCCandidatePath extends com.ibm.storage.hw.common.ess.ESSPPRCCandidatePath {

    private static final long serialVersionUID = 1L;

    public ESSPPRCCandidatePath(int sourcePort, int targetPort) {
        super(sourcePort, targetPort);
    }
}

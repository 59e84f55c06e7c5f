package com.ibm.storage.hw.common.ess;

import java.io.Serializable;

/**
 * A port pair over which a PPRC path between two ESS boxes could be established.
 */
public class ESSPPRCCandidatePath implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int sourcePort;
    private final int targetPort;

    public ESSPPRCCandidatePath(int sourcePort, int targetPort) {
        this.sourcePort = sourcePort;
        this.targetPort = targetPort;
    }

    public int getSourcePort() {
        return sourcePort;
    }

    public int getTargetPort() {
        return targetPort;
    }
}

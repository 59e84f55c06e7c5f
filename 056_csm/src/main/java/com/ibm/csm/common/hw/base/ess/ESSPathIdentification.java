package com.ibm.csm.common.hw.base.ess;

import com.ibm.csm.common.hw.base.PathIdentification;

/**
 * The paths between two ESS logical subsystems, under the name the replication server's clients
 * use (see com.ibm.storage.hw.common.ess.ESSPathIdentification).
 */
public class ESSPathIdentification extends com.ibm.storage.hw.common.ess.ESSPathIdentification
        implements PathIdentification {

    private static final long serialVersionUID = 1L;

    public ESSPathIdentification(String sourceBoxName, int sourceLSS, String targetBoxName, int targetLSS) {
        super(sourceBoxName, sourceLSS, targetBoxName, targetLSS);
    }

    public ESSPathIdentification(String sourceBoxName, int sourceLSS, String targetBoxName, int targetLSS,
            int[] sourcePorts, int[] targetPorts) {
        super(sourceBoxName, sourceLSS, targetBoxName, targetLSS, sourcePorts, targetPorts);
    }
}

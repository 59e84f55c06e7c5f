package com.ibm.csm.common.hw.base.ess;

/**
 * The details of an ESS box, under the name the replication server's clients use (see
 * com.ibm.storage.hw.common.ess.ESSInformation).
 */
public class ESSInformation extends com.ibm.storage.hw.common.ess.ESSInformation {

    private static final long serialVersionUID = 1L;

    public ESSInformation(String boxName) {
        super(boxName);
    }
}

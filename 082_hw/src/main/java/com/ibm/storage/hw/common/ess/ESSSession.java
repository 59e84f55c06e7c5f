package com.ibm.storage.hw.common.ess;

import com.ibm.storage.hw.common.ConsistencyGroup;

/**
 * An asynchronous PPRC (Global Mirror) session on an ESS LSS, with the state the box reports
 * for it. As a consistency group it is named by its session number on its box.
 */
public class ESSSession extends ConsistencyGroup {

    private static final long serialVersionUID = 1L;

    private final int lss;
    private final int sessionID;

    public ESSSession(String boxName, int lss, int sessionID) {
        super(boxName, String.valueOf(sessionID));
        this.lss = lss;
        this.sessionID = sessionID;
    }

    public int getLss() {
        return lss;
    }

    public int getSessionID() {
        return sessionID;
    }
}

package com.ibm.storage.hw.common.ess;

import com.ibm.storage.hw.common.ConsistencyGroup;

/**
 * A volume in an asynchronous PPRC (Global Mirror) session of an ESS box, with the state the
 * box reports for it in the session. As a consistency group it is named by the session number
 * on the volume's box.
 */
public class ESSSessionMember extends ConsistencyGroup {

    private static final long serialVersionUID = 1L;

    private final ESSVolumeIdentification sessionMember;
    private final int sessionID;

    public ESSSessionMember(ESSVolumeIdentification sessionMember, int sessionID) {
        super(sessionMember.getBoxName(), String.valueOf(sessionID));
        this.sessionMember = sessionMember;
        this.sessionID = sessionID;
    }

    public ESSVolumeIdentification getSessionMember() {
        return sessionMember;
    }

    public int getSessionID() {
        return sessionID;
    }
}

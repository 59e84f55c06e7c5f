package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NIICS;
import com.ibm.storage.ess.ni.application.results.NIICSResult;

/**
 * NIICSResult implementation
 * 
 */
public class NIICSResultImpl extends NIResultImpl implements NIICSResult {

    private static final long serialVersionUID = 1L;
    
    private NIICS[] ics;
    private boolean peerExists;
    private boolean peerSuccess;
    private int peerCode;
    private int peerHMC;

    /**
     * With no peer, the peer fields get fixed values: not successful, code 0xbe740005 and HMC -1.
     * Check peerExists before reading them.
     */
    public NIICSResultImpl(boolean success, long errorcode, NIICS[] ics) {

        super(success, errorcode);
        this.ics = ics;

        this.peerExists = false;//there is no peer.
        this.peerSuccess = false; //peer failed.
        this.peerCode = 0xbe740005; //peer error code.
        this.peerHMC = -1; //peer hmc that got the error.

    }

    /**
     * Creates a result that also carries the outcome at the peer.
     * @param success 
     * @param errorcode
     * @param ics
     * @param peerSuccess - result of the corresponding operation at the remote cluster
     * @param peerCode - error code got by the remote cluster while performing the corresponding operation.
     * @param peerHMC - HMC number got by the remote cluster while performing the corresponding operation. 
     */
    public NIICSResultImpl(boolean success, long errorcode, NIICS[] ics, boolean peerSuccess, int peerCode, int peerHMC) {

        super(success, errorcode);
        this.ics = ics;

        // peerExists is always true here, even when peerSuccess is false. peerCode and peerHMC
        // then describe the remote cluster's failure.
        this.peerExists = true;
        this.peerSuccess = peerSuccess;
        this.peerCode = peerCode;
        this.peerHMC = peerHMC;
    }

    @Override
    public boolean isPeerSuccessful() {

        return this.peerSuccess;
    }

    @Override
    public boolean peerExists() {

        return this.peerExists;
    }

    @Override
    public int getPeerCode() {

        return this.peerCode;
    }

    @Override
    public int getPeerHMC() {

        return this.peerHMC;
    }

    @Override
    public NIICS[] getICS() {
        return this.ics;
    }
}

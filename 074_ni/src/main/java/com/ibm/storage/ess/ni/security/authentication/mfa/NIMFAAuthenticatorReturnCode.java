/*
 * Holds one multi-factor authentication response together with an integer return code. The
 * constructor sets both fields once, and the two getters return them unchanged, so callers can
 * pass the pair around as a single value.
 */
package com.ibm.storage.ess.ni.security.authentication.mfa;

public class NIMFAAuthenticatorReturnCode
{
    private NIMFAuthResponse mfAuthResponse;
    private int rc;
    /**
     * Constructor
     * @param (NIMFAuthResponse) mfAuthResponse
     * @param (int) rc
     */
    public NIMFAAuthenticatorReturnCode(NIMFAuthResponse mfAuthResponse, int rc) {
        this.mfAuthResponse = mfAuthResponse;
        this.rc = rc;
    } 
    /**
     * 
     * 
     * @return rc
     */
    public int getRC() {
        return rc;
    }   
    /**
     * 
     * @return mfAuthResponse
     */
    public NIMFAuthResponse getMFAuthResponse() {
        return mfAuthResponse; 
    }
}

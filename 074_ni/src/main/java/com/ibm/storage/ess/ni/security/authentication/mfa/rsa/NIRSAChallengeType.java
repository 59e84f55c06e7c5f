package com.ibm.storage.ess.ni.security.authentication.mfa.rsa;

/**
 * The NIRSAChallengeType is located @ 
 * {@linkplain com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSAChallengeType NIRSAChallengeType}
 */

public enum NIRSAChallengeType
{
    SECURID(RSAServicesSupported.BOTH), 
    SECURID_NEXT_TOKENCODE(RSAServicesSupported.AM), 
    /*
     * The user would be forced to create his PIN and his tokencode the first time logging in as. This action
     * would change the service to BOTH since would use them in combination
     */
    SECURID_NEWPIN(RSAServicesSupported.BOTH), 
    SECURID_SYSTEM_GENERATED_PIN(RSAServicesSupported.AM);
    
    public enum RSAServicesSupported
    {
        NONE, AM, CAS, BOTH;
    }

    RSAServicesSupported rsaServicesSupported;
    
    NIRSAChallengeType(RSAServicesSupported rsaServicesSupported) {
        this.rsaServicesSupported = rsaServicesSupported;
    }

	/**
	 * Check the string of an supported method
	 * return the corresponding enumeration
	 * @param methodId
	 * @return
	 */
    public static NIRSAChallengeType getEnum(String methodId) {
        // Matches the exact constant name, case-sensitive. An unknown id gives null instead of
        // throwing. A null id is not caught, since valueOf throws NullPointerException for it.
        try {
            return valueOf(methodId);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

}

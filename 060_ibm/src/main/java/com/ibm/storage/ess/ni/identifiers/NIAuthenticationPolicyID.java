/*
 * Identifies an authentication policy by its name alone, with no link to any storage image;
 * ordering and equality both compare the names ignoring case.
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIAuthenticationPolicyID extends NIResourceID {

    private static final long serialVersionUID = 1L;

    /**
     * Authentication policy name. 
     */
    private final String policyName;

    public static final int MAX_POLICY_NAME_LENGTH = 50;
    /**
     * Constructor.
     *
     * @param policyName authentication policy name.
     */
    public NIAuthenticationPolicyID(final String policyName) {
        this.policyName = policyName;
    }

    /**
     * Authentication policy is NOT associated with any particular storage image.
     * 
     * @return always returns {@code null}.
     */
    public NIESSID getESS() {
        return null;
    }

    public int compareTo(Object o) {
        NIAuthenticationPolicyID policyID = (NIAuthenticationPolicyID) o;
        // Names are ordered case-insensitively, so "Admin" and "ADMIN" compare as 0.
        return this.policyName.compareToIgnoreCase(policyID.getPolicyName());
    }
    
    public boolean equals(final Object o) {
    	if (!(o instanceof NIAuthenticationPolicyID)) {
    		return false;
    	}
    	NIAuthenticationPolicyID policyID = (NIAuthenticationPolicyID) o;
    	
    	// A null name on either side makes the IDs unequal, so the compareTo call below never
    	// meets a null name.
    	if (policyID == null || policyID.getPolicyName() == null || this.policyName == null) {
    		return false;
    	}
        // Equal when the names match ignoring case, for example "Admin" equals "ADMIN".
        return this.compareTo(o) == 0;
    }

    public String getPolicyName() {
        return policyName;
    }
    
    @Override
    public String toString() {
    	return this.policyName;
    }
}

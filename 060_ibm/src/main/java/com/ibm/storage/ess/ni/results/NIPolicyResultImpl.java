package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NIPolicyResult;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

import java.util.Vector;

/**
 * This class is the result object for an authentication policy call. 
 */
public class NIPolicyResultImpl extends NIResultImpl implements NIPolicyResult {
	private static final long serialVersionUID = 1L;

	private NIAuthenticationPolicyID policyID;
	/**
	 * Not set by the constructor, so it stays null until setUserSecurityActions is called.
	 */
	private Vector userSecurityActions;

	/**
	 * @param success
	 * @param errorcode
	 * @param policyID
	 */
	public NIPolicyResultImpl(boolean success, int errorcode, NIAuthenticationPolicyID policyID) {
		super(success, errorcode);
		this.policyID = policyID;
	}

	/**
	 * Return the unique identifier of the authentication policy available.
	 * @return NIAuthenticationPolicyID.
	 */
	public NIAuthenticationPolicyID getPolicyID() {
		return policyID;
	}

	/**
	 * Compile a string from the NIPolicyResult values.
	 */
	public String toString() {
		// Builds its own text instead of calling the parent's. The return code is shown in hex, so
		// 10 prints as a.
		return new String("Successful: " + isSuccessful() +
						   "; Return code: " + Integer.toHexString(getCode()) + // returns hex string
						   "; Policy name: " + policyID);
	}

	public Vector getUserSecurityActions() {
		return userSecurityActions;
	}

	public void setUserSecurityActions(Vector userSecurityActions) {
		this.userSecurityActions = userSecurityActions;
	}
}

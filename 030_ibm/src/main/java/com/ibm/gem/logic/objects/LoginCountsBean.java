/*
 * Carries four login counters as int fields marked @JSONSerializable, each with a plain getter and
 * setter and no checks.
 */
package com.ibm.gem.logic.objects;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;

public class LoginCountsBean extends JSONAble{

	private static final long serialVersionUID = 1L;
	
	/**
	 * All four counters start at 0 on a new instance, so a count that was never set reads as zero
	 * rather than as missing.
	 */
	@JSONSerializable
	private int currentLogins;
	@JSONSerializable
    private int securityCapableLogins;
	@JSONSerializable
    private int authenticatedLogins;
	@JSONSerializable
    private int encryptionsLogins; //Logins for Encryption
	
	public int getCurrentLogins() {
		return currentLogins;
	}
	public void setCurrentLogins(int currentLogins) {
		this.currentLogins = currentLogins;
	}
	public int getSecurityCapableLogins() {
		return securityCapableLogins;
	}
	public void setSecurityCapableLogins(int securityCapableLogins) {
		this.securityCapableLogins = securityCapableLogins;
	}
	public int getAuthenticatedLogins() {
		return authenticatedLogins;
	}
	public void setAuthenticatedLogins(int authenticatedLogins) {
		this.authenticatedLogins = authenticatedLogins;
	}
	public int getEncryptionsLogins() {
		return encryptionsLogins;
	}
	/**
	 * The parameter is spelled encryptionLogins while the field is encryptionsLogins; the value
	 * goes straight into the field.
	 */
	public void setEncryptionsLogins(int encryptionLogins) {
		this.encryptionsLogins = encryptionLogins;
	}

}

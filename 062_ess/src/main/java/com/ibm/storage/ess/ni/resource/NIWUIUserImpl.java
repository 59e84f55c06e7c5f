/*
 * Read-only record of one user's ID, role, authentication type and description, all fixed by the
 * constructor; note that the constructor takes role before authentication and description last.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIWUIUser;

public class NIWUIUserImpl extends NIResourceImpl implements NIWUIUser {

	private static final long serialVersionUID = 1L;
	private String userID;
	private String desc;
	private String role;
	private String auth;

	public NIWUIUserImpl(String userID, String role, String auth, String desc) {
		super();
		this.userID = userID;
		this.role = role;
		this.auth = auth;
		this.desc = desc;
	}
	public String getUserID() {
		return userID;
	}
	public String getRole() {
		return role;
	}
	public String getAuthenticationType() {
		return auth;
	}
	public String getDescription() {
		return desc;
	}

}

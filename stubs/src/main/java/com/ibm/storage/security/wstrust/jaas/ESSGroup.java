/*
 * Stand-in for the WS-Trust JAAS client library's com.ibm.storage.security.wstrust.jaas.ESSGroup
 * (not in the repository or on Maven Central): a group of the authenticated user, placed in the
 * Subject's public credentials by the login module.
 */
package com.ibm.storage.security.wstrust.jaas;

import java.io.Serializable;

public class ESSGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String groupName;

	public ESSGroup(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupName() {
		return groupName;
	}
}

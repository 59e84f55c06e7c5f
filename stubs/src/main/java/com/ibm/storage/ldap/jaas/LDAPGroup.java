/*
 * Stand-in for the LDAP JAAS client library's com.ibm.storage.ldap.jaas.LDAPGroup (not in the repository
 * or on Maven Central): a group of the user, placed in the Subject's public credentials.
 */
package com.ibm.storage.ldap.jaas;

import java.io.Serializable;

public class LDAPGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String name;

	public LDAPGroup(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LDAPGroup && name.equals(((LDAPGroup) o).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}

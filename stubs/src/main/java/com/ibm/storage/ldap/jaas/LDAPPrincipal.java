/*
 * Stand-in for the LDAP JAAS client library's com.ibm.storage.ldap.jaas.LDAPPrincipal (not in the repository
 * or on Maven Central): the authenticated user, placed in the Subject's principals.
 */
package com.ibm.storage.ldap.jaas;

import java.io.Serializable;
import java.security.Principal;

public class LDAPPrincipal implements Principal, Serializable {
	private static final long serialVersionUID = 1L;

	private final String name;

	public LDAPPrincipal(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LDAPPrincipal && name.equals(((LDAPPrincipal) o).name);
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

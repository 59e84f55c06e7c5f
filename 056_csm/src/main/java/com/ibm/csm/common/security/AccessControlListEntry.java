/*
 * Pairs a principal with the role it holds. Both fields are set only by the constructor and have
 * no setters, so an entry keeps its pairing for life.
 */
package com.ibm.csm.common.security;

public class AccessControlListEntry implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private CSMPrincipal principal;
    private com.ibm.csm.common.CSMUserRole role;

    public CSMPrincipal getPrincipal() {
        return principal;
    }

    public com.ibm.csm.common.CSMUserRole getRole() {
        return role;
    }

    public AccessControlListEntry(CSMPrincipal principal, com.ibm.csm.common.CSMUserRole role) {
        this.principal = principal;
        this.role = role;
    }
}

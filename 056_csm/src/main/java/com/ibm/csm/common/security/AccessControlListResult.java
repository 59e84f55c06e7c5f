package com.ibm.csm.common.security;

public class AccessControlListResult extends com.ibm.csm.common.results.CmdResult {

    private static final long serialVersionUID = 1L;

    private java.util.List accessControlList;

    public java.util.List getAccessControlList() {
        return accessControlList;
    }

    /** @return the role of the principal of that name in the list, or null when it has none. */
    public com.ibm.csm.common.CSMUserRole getRole(String name) {
        if (accessControlList != null) {
            for (Object o : accessControlList) {
                AccessControlListEntry entry = (AccessControlListEntry) o;
                if (entry.getPrincipal() != null && entry.getPrincipal().getName().equals(name)) {
                    return entry.getRole();
                }
            }
        }
        return null;
    }

    public void setAccessControlList(java.util.List accessControlList) {
        this.accessControlList = accessControlList;
    }
}

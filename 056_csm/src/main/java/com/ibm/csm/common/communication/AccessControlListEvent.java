/*
 * An event for AccessControlListListener that carries the changed access control list result; the
 * one-argument constructor leaves that result null.
 */
package com.ibm.csm.common.communication;

public class AccessControlListEvent extends java.util.EventObject {

    private static final long serialVersionUID = 1L;

    private com.ibm.csm.common.security.AccessControlListResult accessControlListResult;

    public AccessControlListEvent(Object source) {
        super(source);
    }

    public AccessControlListEvent(Object source, com.ibm.csm.common.security.AccessControlListResult result) {
        super(source);
        this.accessControlListResult = result;
    }

    public com.ibm.csm.common.security.AccessControlListResult getAccessControlListResult() {
        return accessControlListResult;
    }
}

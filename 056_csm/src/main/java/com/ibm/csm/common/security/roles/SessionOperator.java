/*
 * A role tied to named sessions. It keeps the names given at construction, and getSessionNames
 * returns that same array.
 */
package com.ibm.csm.common.security.roles;

public class SessionOperator extends com.ibm.csm.common.CSMUserRole {

    private static final long serialVersionUID = 1L;

    private String[] sessionNames;

    /** An operator of the named sessions. */
    public SessionOperator(String[] sessionNames) {
        // Kept as given, so a null or empty array passes through unchanged.
        this.sessionNames = sessionNames;
    }

    public String[] getSessionNames() {
        return sessionNames;
    }
}

/*
 * The user and access calls: authenticating, reading the access control list and listening for its
 * changes, setting a role and revoking access. Every call can throw CSMException, and
 * authentication returns AuthenticationResult, a CmdResult subtype.
 */
package com.ibm.csm.common.iface;

public interface UserMgrInterface {
    void addAccessControlListListener(com.ibm.csm.common.communication.AccessControlListListener l) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.AuthenticationResult authenticateUser(String u, String p) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.security.AccessControlListResult getAccessControlList() throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.CmdResult revokeAccess(com.ibm.csm.common.security.CSMPrincipal p) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.CmdResult setRole(com.ibm.csm.common.security.CSMPrincipal p, com.ibm.csm.common.CSMUserRole r) throws com.ibm.csm.common.CSMException;
}

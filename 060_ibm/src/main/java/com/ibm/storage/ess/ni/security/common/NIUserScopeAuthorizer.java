package com.ibm.storage.ess.ni.security.common;

import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;

public class NIUserScopeAuthorizer {

    /**
     * Check if the current authorized user can access to the input user account.
     * @param userAccount The input user account
     * @return True if authorized or false
     */
    public boolean isAuthorized(NIUserAccount userAccount) {
        // Delegates to the string form, which checks against the scope of the calling thread.
        return isAuthorized(userAccount.getResourceScope());
    }
                                                                                                          
    /**
     * Check if the current authorized user can access the input target user scope.
     * @param tgtUserScope The input target user scope
     * @return True if authorized or false
     */
    public boolean isAuthorized(String tgtUserScope) {
        // if anonymous access, assuming a PUBLIC user, can read only PUBLIC scope
        String curUserScope = NIUserScopeRules.USER_SCOPE_DEFAULT;
        // if authenticated access, check NIAuthorizationInfo
        if (Thread.currentThread() instanceof NICommandProcessor) {
            NIAuthorizationInfo authInfo =
                ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
                if (authInfo != null) {
                    curUserScope = authInfo.getUserScope();
                }
        }
        return isAuthorized(curUserScope, tgtUserScope);
    }

    /**
     * Check if the input current user scope is authorized to view the input target user scope.
     * @param curUserScope The input current user scope
     * @param tgtUserScope The input target user scope
     * @return True if authorized or false
     */
    public boolean isAuthorized(String curUserScope, String tgtUserScope) {
        // Access holds when the lower of the two scopes is the target itself. "*" to "A" and "A"
        // to "PUBLIC" pass; "PUBLIC" to "A", "A" to "B" and "A" to "*" fail. A null on either side
        // fails.
        boolean isAuthorized = false;

        if(curUserScope != null && tgtUserScope != null) {
            String subUserScope = NIUserScopeRules.getSubUserScope(curUserScope, tgtUserScope);
            isAuthorized = tgtUserScope.equals(subUserScope);
        }

        return isAuthorized;
    }

    /**
     * Check if there exists an authorized user who is in the input target user group
     *  and belongs to the input target user scope.
     * @param tgtUserGroup The input target user group
     * @param tgtUserScope The input target user scope
     * @return True if authorized or false
     */
    public boolean isAuthorizedAs(String tgtUserGroup, String tgtUserScope) {
        // if anonymous access, return false
        if (Thread.currentThread() instanceof NICommandProcessor) {
            return isAuthorizedAs(((NICommandProcessor)Thread.currentThread()).
                    getAuthorizationInfo(), tgtUserGroup, tgtUserScope);
        }

        return false;
    }

    /**
     * Check if the authorizedinfo is for an authorized user who is in the input target user group
     *  and belongs to the input target user scope.
     * @param authInfo The input user authorization info
     * @param tgtUserGroup The input target user group
     * @param tgtUserScope The input target user scope
     * @return True if authorized or false
     */
    public boolean isAuthorizedAs(NIAuthorizationInfo authInfo, 
                                   String tgtUserGroup, String tgtUserScope) {
        // The scope must match exactly, with no wildcard or PUBLIC rule. A null tgtUserScope
        // throws NullPointerException once the group matches.
        if (authInfo != null && authInfo.authorizedAs(tgtUserGroup)) {
            return tgtUserScope.equals(authInfo.getUserScope());
        }

        return false;
    }
}

package com.ibm.storage.ess.ni.security.common;

import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;

/**
 * Static helpers only; the private constructor blocks instances. Scopes are compared
 * case-sensitively with String.equals.
 */
public class NIUserScopeRules {

    /**
     * wild char
     */
    public static final String WILDCHAR = "*";

    /**
     * default user scope value
     */
    public static final String USER_SCOPE_DEFAULT = "PUBLIC";
    
    /**
     * global user scope value
     */
    public static final String USER_SCOPE_GLOBAL = WILDCHAR;
    
    /**
     * maximum length of user scope string
     */
    public static final int USER_SCOPE_MAXIMUM_LENGTH = 32;
    
    /**
     * minimum length of user scope string
     */
    public static final int USER_SCOPE_MINIMUM_LENGTH = 1;

    private NIUserScopeRules() {
    }

    /**
     * apply the default user scope for a user account.
     * @param account the account to apply to
     */
    public static void applyDefaultUserScope(NIUserAccount account) {
        // account must be an NIUserAccountImpl, or this cast throws ClassCastException.
        NIUserAccountImpl userAccount = (NIUserAccountImpl) account;
        // A scope that was set explicitly is never overwritten.
        if (!userAccount.getSetMethods().contains(
                                "setResourceScope")) {
            String resourceScope = USER_SCOPE_DEFAULT;
            String[] userGroups = userAccount.getUserGroups();
            // The first administrator group found decides, and accounts with neither group get
            // PUBLIC. For an administrator account the current thread must be an
            // NICommandProcessor or the cast throws ClassCastException. With no authorization info
            // the scope stays PUBLIC.
            for (int i = 0; i < userGroups.length; i++) {
                if ("Administrator".equals(userGroups[i])
                    || "SecurityAdministrator".equals(userGroups[i])) {
                    // accounts in an administrator group take the scope of the
                    // calling command processor thread
                    NIAuthorizationInfo authInfo =
                        ((NICommandProcessor) Thread.currentThread()).
                        getAuthorizationInfo();
                    if (authInfo != null) {
                        resourceScope = authInfo.getUserScope();
                    }
                    break;
                }
            }
            userAccount.setResourceScope(resourceScope);
        }
    }

    /**
     * Verify the format of user scope string.
     * @param userScope The input user scope string to be verified
     * @return Return code: 0 if valid, an error code if invalid
     */
    public static int validateUserScopeFormat(String userScope) {
        int result = 0;
        // Null, or a length outside 1 to 32, returns the first error code; any disallowed
        // character returns the second.
        if (userScope == null || userScope.length() < USER_SCOPE_MINIMUM_LENGTH
                                        || userScope.length() > USER_SCOPE_MAXIMUM_LENGTH) {
            result = -1099688432;
        } else {
            // Letters and digits are tested with Character.isLetter and isDigit, so non-ASCII
            // letters pass. "Team_1.a-b" is valid, "a b" is not.
            char wildchar = WILDCHAR.charAt(0);
            int lenght = userScope.length();
            // need to check every single character
            for (int i = 0; i < lenght; i++) {
                char c = userScope.charAt(i);
                if (c == wildchar) {
                    // scope "*" is valid, scope "a*b" is invalid
                    if (1 != lenght) {
                        result = -1099688431;
                        break;
                    }
                } else if (!Character.isDigit(c) && !Character.isLetter(c)
                                        && !isAllowedSymbols(c)) {
                    result = -1099688431;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * There are two different user groups tagged with two different user scopes.
     *  It's allowed to change to one of them only when one of them belongs to
     *  another, i.e. if get non-null return value. 
     * @param firstUserScope The first user scope
     * @param secondUserScope The second user scope
     * @return If they belong to one, return the upper scope; otherwise, return null.
     */
    public static String getCommonUserScope(String firstUserScope, String secondUserScope) {
        // "*" gets no special treatment here, unlike in getSubUserScope. ("PUBLIC","A") gives "A"
        // and ("A","B") gives null. firstUserScope must not be null.
        if (firstUserScope.equals(secondUserScope)) {
            return firstUserScope;
        } else if (firstUserScope.equals(USER_SCOPE_DEFAULT)) {
            return secondUserScope;
        } else if (secondUserScope.equals(USER_SCOPE_DEFAULT)) {
            return firstUserScope;
        } else {
            return null;
        }
    }

    /**
     * Help for autorizing current login user. There are two different user scopes.
     *  For a to-be authorized user, scope of the current login user should belong to,
     *  or has one-level higher in hierarchy than, the scope of the to-be authorized user.
     *  If don't belong to, it's not allowed. Otherwise, allowed to go on
     *  and return the lower scope. 
     * @param firstUserScope The first user scope, usually of the current login user
     * @param secondUserScope The second user scope, usually of the to-be authorized user
     * @return If they belong to one, return the lower scope; otherwise, return null.
     */
    public static String getSubUserScope(String firstUserScope, String secondUserScope) {
        // Order matters: the global checks run before the PUBLIC checks, so ("*","PUBLIC") and
        // ("PUBLIC","*") both give "PUBLIC". ("A","PUBLIC") gives "PUBLIC" and ("A","B") gives
        // null. firstUserScope must not be null.
        if (firstUserScope.equals(secondUserScope)) {
            return firstUserScope;
        } else if (firstUserScope.equals(USER_SCOPE_GLOBAL)) {
            return secondUserScope;
        } else if (secondUserScope.equals(USER_SCOPE_GLOBAL)) {
            return firstUserScope;
        } else if (firstUserScope.equals(USER_SCOPE_DEFAULT)) {
            return firstUserScope;
        } else if (secondUserScope.equals(USER_SCOPE_DEFAULT)) {
            return secondUserScope;
        } else {
            return null;
        }
    }

    /**
     * Since null means "public", convert null user scope to "public"
     * for the backward compatibility.
     * @param userScope User scope
     * @return Public user scope if null; otherwise, the original
     */
    public static String convertNullUserScope(String userScope) {
        return (userScope == null) ? USER_SCOPE_DEFAULT : userScope;
    }

    /**
     * check the additinal allowed characters
     * @param c a charater to be checked
     * @return if allowed character, return true; otherwise, return false.
     */
    private static boolean isAllowedSymbols(char c) {
        return (c == '-' || c == '.' || c == '_');
    }
}

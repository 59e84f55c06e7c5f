/*
 * Records the outcome of listing the accounts in one group. The flag and code go to NIResultImpl,
 * and the Vector passed in is kept as a List. getUserAccountsInGroup returns that same object
 * rather than a copy, so later changes by either side show through.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NIUserAccountsInGroupQueryResult;

import java.util.List;
import java.util.Vector;

public class NIUserAccountsInGroupQueryResultImpl extends NIResultImpl implements NIUserAccountsInGroupQueryResult {
    private static final long serialVersionUID = 1L;
    private List userAccountsInGroup = null;

    public NIUserAccountsInGroupQueryResultImpl(boolean successful, int code, Vector userAccountsInGroup) {
        super(successful, code);

        this.userAccountsInGroup = userAccountsInGroup;
    }

    /**
     * @return List whose elements will be string
     */
    public List getUserAccountsInGroup() {
        return userAccountsInGroup;
    }

    /**
     * Dumps the specified data.
     * 
     * @return string
     */
    public String toString() {
        StringBuffer result;

        // On success the list must be non-null and hold only Strings, otherwise the size call or
        // the cast throws.
        if (isSuccessful()) {
            int size;
            result = new StringBuffer("Query successful and userAccountsInGroup are: \n");
            size = userAccountsInGroup.size();
            for (int i = 0; i < size; i++) {
                // Each name gets its own line, so a list of "a" and "b" prints the header, then
                // "a" and "b" on separate lines. An empty list prints the header alone.
                result.append((String) userAccountsInGroup.get(i) + "\n");
            }
        } else {
            // On failure the list is never read, so a null list is allowed here.
            result = new StringBuffer("Query for userAccountsInGroup not successful and code is: " + Integer.toHexString(getCode()));
        }
        return result.toString();
    }
}

/*
 * Records the outcome of an account-name query. The flag and code go to NIResultImpl, and the
 * given Vector of names is kept as a List. getUserAccountNames hands back that same List without
 * copying it.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NIUserAccountsQueryResult;

import java.util.List;
import java.util.Vector;

public class NIUserAccountsQueryResultImpl extends NIResultImpl implements NIUserAccountsQueryResult {
    private static final long serialVersionUID = 1L;

    /**
     * This list stores names (java.lang.String) of queried user accounts.
     */
    private List userNames = null;

    public NIUserAccountsQueryResultImpl(boolean successful, int code, Vector userNames) {
        super(successful, code);
        this.userNames = userNames;
    }

    /**
     * @return List whose elements will be string
     */
    public List getUserAccountNames() {
        return userNames;
    }

    /**
     * Dumps the specified data.
     * 
     * @return string
     */
    public String toString() {
        StringBuffer result;

        if (isSuccessful()) {
            int size;
            result = new StringBuffer("Query successful and userNames are: \n");
            // On success the names list is read directly, so it must be non-null and contain only
            // Strings, otherwise this throws.
            size = userNames.size();
            for (int i = 0; i < size; i++) {
                // Each name is followed by a newline, so two names print three lines including the
                // header, and an empty list prints only the header.
                result.append((String) userNames.get(i) + "\n");
            }
        } else {
            // The names list is not touched on failure, and the code prints in hex, so 16 appears
            // as "10".
            result = new StringBuffer("Query for userNames not successful and code is: " + Integer.toHexString(getCode()));
        }
        return result.toString();
    }
}

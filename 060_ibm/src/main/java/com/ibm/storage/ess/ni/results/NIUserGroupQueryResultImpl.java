/*
 * Records the outcome of a single user group query. The flag and code go to NIResultImpl, and the
 * group detail is stored and returned unchanged by getUserGroupDetail. Before the detail is stored
 * for callers, the constructor casts it to NIUserGroupImpl and calls clearSetMethods on it.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupQueryResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIUserGroupImpl;

public class NIUserGroupQueryResultImpl extends NIResultImpl implements NIUserGroupQueryResult {
    private static final Logger logger = NILoggerFactory.getLogger(NIUserGroupImpl.class);

    private static final long serialVersionUID = 1L;
    private NIUserGroup userGroup = null;

    public NIUserGroupQueryResultImpl(boolean successful, int code, NIUserGroup userGroup) {
        super(successful, code);

        this.userGroup = userGroup;

        // A null group skips the call. A group of another NIUserGroup type makes the cast throw,
        // which is only logged, so construction still completes with that group stored.
        try {
            if (this.userGroup != null) {
                ((NIUserGroupImpl) this.userGroup).clearSetMethods();
            }
        } catch (Exception e) {
            logger.throwable(e);
        }
    }

    /**
     * @return NIUserGroupDetail
     */
    public NIUserGroup getUserGroupDetail() {
        return userGroup;
    }

    /**
     * Dumps the specified data.
     * 
     * @return string
     */
    public String toString() {
        StringBuffer result;

        if (isSuccessful()) {
            // A successful result requires a non-null NIUserGroupImpl, otherwise the cast or the
            // toString call throws while the string is being built.
            result = new StringBuffer("Query successful and userGroup is: " + ((NIUserGroupImpl) userGroup).toString());
        } else {
            // On failure the group is ignored and only the code is shown, in hex, so 255 prints as
            // "ff".
            result = new StringBuffer("Query for userGroup not successful and code is: " + Integer.toHexString(getCode()));
        }
        return result.toString();
    }
}

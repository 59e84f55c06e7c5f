/*
 * Records the outcome of a single user account query. The success flag and return code go to
 * NIResultImpl, and the account detail is stored and returned unchanged by getUserAccountDetail.
 * The constructor first casts the detail to NIUserAccountImpl and calls clearSetMethods on it.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountQueryResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;

public class NIUserAccountQueryResultImpl extends NIResultImpl implements NIUserAccountQueryResult {
    private static final Logger logger = NILoggerFactory.getLogger(NIUserAccountQueryResult.class);
    private static final long serialVersionUID = 1L;

    private NIUserAccount accountDetail = null;

    public NIUserAccountQueryResultImpl(boolean successful, int code, NIUserAccount accountDetail) {
        super(successful, code);

        this.accountDetail = accountDetail;

        // If the detail is some other NIUserAccount type, the cast throws. The exception is only
        // logged, so the object is still built with the detail stored.
        try {
            if (this.accountDetail != null) {
                ((NIUserAccountImpl) this.accountDetail).clearSetMethods();
            }
        } catch (Exception e) {
            logger.throwable(e);
        }
    }

    /**
     * @return NIUserAccountDetail
     */
    public NIUserAccount getUserAccountDetail() {
        return accountDetail;
    }

    /**
     * Dumps the specified data.
     * 
     * @return string
     */
    public String toString() {
        StringBuffer result;

        if (isSuccessful()) {
            // On success the detail must be a non-null NIUserAccountImpl, otherwise the cast or
            // the toString call throws.
            result = new StringBuffer("Query successful and accountDetail is: " + ((NIUserAccountImpl) accountDetail).toString());
        } else {
            // The code is printed in hex, so 255 appears as "ff" and -1 as "ffffffff".
            result = new StringBuffer("Query for accountDetail not successful and code is: " + Integer.toHexString(getCode()));
        }
        return result.toString();
    }
}

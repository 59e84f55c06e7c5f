/*
 * Records the outcome of a group-name query. The flag and code go to NIResultImpl, and the Vector
 * of names is kept as a List. getUserGroupNames returns that same List, so callers and this object
 * share one instance.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NIUserGroupsQueryResult;

import java.util.List;
import java.util.Vector;

public class NIUserGroupsQueryResultImpl extends NIResultImpl implements NIUserGroupsQueryResult {
    private static final long serialVersionUID = 1L;

    /**
     * This list stores names (java.lang.String) of queried user groups.
     */
    private List groupNames = null;

    public NIUserGroupsQueryResultImpl(boolean successful, int code, Vector groupNames) {
        super(successful, code);
        this.groupNames = groupNames;
    }

    /**
     * @return List whose elements will be string
     */
    public List getUserGroupNames() {
        return groupNames;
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
            result = new StringBuffer("Query successful and groupNames are: \n");
            // On success the list must be non-null and hold only Strings, because each element is
            // cast before it is appended.
            size = groupNames.size();
            for (int i = 0; i < size; i++) {
                // Every name ends with a newline, so the output for one name is the header line
                // followed by that name, and for an empty list just the header.
                result.append((String) groupNames.get(i) + "\n");
            }
        } else {
            // The list is not read on failure, so a null list is fine, and a code of 10 appears as
            // "a".
            result = new StringBuffer("Query for groupNames not successful and code is: " + Integer.toHexString(getCode()));
        }
        return result.toString();
    }
}

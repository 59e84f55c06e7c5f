/*
 * Carries an array of port profile names as a result, deriving success from the result code and
 * listing the names in toString.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIPortProfilesResult;

public class NIPortProfilesResultImpl extends NIResultImpl implements NIPortProfilesResult {
    private static final long serialVersionUID = 1L;
    private String[] portProfiles;

    public NIPortProfilesResultImpl(String[] portPorfiles, long code) {
        // A code of 0 is the only value treated as success; any other code marks the result as
        // failed.
        super(code == 0 ? true : false, code);
        this.portProfiles = portPorfiles;
    }

    @Override
    public String[] portProfiles() {
        // Returns the same array reference that was passed to the constructor.
        return portProfiles;
    }

    @Override
    public String toString() {
        // A null array prints as 'null' and an empty one as '[]'; for {a, b, c} the loop adds 'a,
        // ' and 'b, ', then the last element closes it as '[a, b, c]'.
        String profiles = null;
        if (portProfiles != null) {
            profiles = "[";
            for (int i = 0; i < portProfiles.length - 1; i++) {
                profiles = profiles + portProfiles[i] + ", ";
            }
            // Guards the empty case, where length - 1 would be -1 and indexing would fail.
            if (portProfiles.length != 0) {
                profiles = profiles + portProfiles[portProfiles.length - 1];
            }
            profiles = profiles + "]";
        }
        return super.toString() + "; Port profiles: " + profiles;
    }
}

package com.ibm.csm.migration.core.dscli;

import com.ibm.csm.migration.core.CsmCliRender;

/**
 * A DS CLI command of the termination script. Commands are equal when their text is, and sort
 * by their text.
 */
abstract class DSCLICommand implements CsmCliRender, Comparable {

    /** The DS CLI storage image id of a device id "2107.75ABCD1": "IBM.2107-75ABCD1". */
    static String imageId(final String deviceId) {
        return "IBM." + deviceId.replace('.', '-');
    }

    public int compareTo(final Object o) {
        return getCliCommand().compareTo(((CsmCliRender) o).getCliCommand());
    }

    public boolean equals(final Object o) {
        return o instanceof DSCLICommand && ((DSCLICommand) o).getCliCommand().equals(getCliCommand());
    }

    public int hashCode() {
        return getCliCommand().hashCode();
    }
}

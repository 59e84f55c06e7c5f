/*
 * Describes a serializable version readable as an int or long array.
 */
package com.ibm.storage.ess.ni.application.resource;

import java.io.Serializable;

public interface NIVersion extends Serializable {
    @Deprecated
    int[] getVersion();

    long[] getVersionL();
}

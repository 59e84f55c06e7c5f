package com.ibm.storage.ess.cli;

import java.util.Hashtable;

/**
 * <p>Lookup table from NI result codes to reason names.</p>
 */
class EssCliNIResult extends Hashtable {

    /**
     * This is Reason Code Translation functions
     */
    public static Object niResults[][] = { { new Long(0), "reasonSuccess" }, { new Long(1), "reasonUnknown" },
        { new Long(2), "reasonFailure" } };

    /**
     * Keys are Long, so a lookup with an Integer finds nothing. For example, 2 maps to
     * "reasonFailure".
     */
    public EssCliNIResult() {

        int length = niResults.length;
        for (int i = 0; i < length; i++) {
            put(niResults[i][0], niResults[i][1]);
        }

    }

}

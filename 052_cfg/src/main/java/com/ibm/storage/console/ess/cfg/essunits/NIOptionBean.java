package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.ess.ni.option.NIOption;

import java.io.Serializable;

/**
 * Wraps an NIOption so it can be held and compared through Comparable.
 */
public class NIOptionBean implements Comparable, Serializable {

    /**
     * Constructs an object for the NIOption
     */
    public NIOptionBean(NIOption niOption) {
        option = niOption;
    }

    /**
     * @return the wrapped NIOption
     */
    public NIOption getNIOption() {
        return option;
    }

    /**
     * Compare Beans. This compare method returns zero if
     * the NIOption are equal, -1 otherwise
     */
    public int compareTo(Object arg0) {
        int ret = -1;
        boolean equals = false;

        if (null != arg0 && (arg0 instanceof NIOptionBean)) {
            equals = getNIOption().equals(((NIOptionBean) arg0).getNIOption());
        }
        // Equality only, never an ordering: two different options give -1 in both directions, and
        // nothing ever returns a positive value.
        ret = (equals) ? 0 : -1;
        return ret;
    }

    /**
     * The wrapped NIOption
     */
    protected NIOption option = null;
}

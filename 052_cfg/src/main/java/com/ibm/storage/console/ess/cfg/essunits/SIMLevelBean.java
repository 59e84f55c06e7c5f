package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.ess.ni.option.NISIMLevel;

/**
 * Beans are ordered by the class name of the SIM level they wrap, not by any value inside it.
 */
public class SIMLevelBean implements Comparable {

    public SIMLevelBean(NISIMLevel level) {
        this.simLevel = level;
    }

    /**
     * Returns simlevel
     *
     *
     * @return NISIMLevel
     */
    public NISIMLevel getSimLevel() {
        return this.simLevel;
    }

    /**
     * Compare the class name of this object's simLevel member with that of another's simLevel member
     *
     *
     * @param obj
     *
     * @return int
     */
    public int compareTo(Object obj) {
        // A null argument or one that is not a SIMLevelBean always compares as less, -1. Two beans
        // whose levels share a class compare as equal, 0.
        int ret = -1;
        if ((null != obj) && (obj instanceof SIMLevelBean)) {
            ret =
                this.getSimLevel().getClass().getName().compareTo(
                ((SIMLevelBean) obj).getSimLevel().getClass().getName());
        }
        return ret;
    }

    protected NISIMLevel simLevel = null;
}

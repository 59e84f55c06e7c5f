package com.ibm.storage.ess.ni.util;

import java.util.Collection;
import java.util.Vector;

/**
 * Cloneable Vector class.
 */
public class NICAVector extends Vector implements NICADeepCloneable {

    private static final long serialVersionUID = 1L;

    /**
     * NICAVector Constructor
     */
    public NICAVector() {
        // An increment of 0 makes Vector double its capacity whenever it grows.
        super(10, 0);
        return;
    }

    /**
     * NICAVector Constructor
     */
    public NICAVector(int iCapacity) {
        super(iCapacity, 0);
        return;
    }

    /**
     * NICAVector Constructor
     */
    public NICAVector(int iCapacity, int iIncrement) {
        super(iCapacity, iIncrement);
        return;
    }

    /**
     * NICAVector Constructor
     */
    public NICAVector(Collection c) {
        super(c);
        return;
    }

    /**
     * Deep clone method; every element must be deep cloneable.
     * 
     * @return the cloned vector.
     */
    @Override
    public synchronized Object clone() {
        NICAVector ivTarget = null;
        try {
            // super.clone() shares element references with this vector. The loop below replaces
            // each one, from the last index down, with its own deep clone.
            ivTarget = (NICAVector) (super.clone());
            for (int iCnt = size() - 1;iCnt >= 0 ; iCnt--) {
                Object objCurr = elementAt(iCnt);
                if (!(objCurr instanceof NICADeepCloneable)) {
                    // The exception is caught below and rethrown as an unchecked exception, so no
                    // partially cloned copy is returned.
                    throw new CloneNotSupportedException("Vector element at location " + iCnt + " is not a DeepCloneable object.");
                } else {
                    ivTarget.setElementAt( ((NICADeepCloneable) objCurr).clone(), iCnt);
                }
            }
        } catch (CloneNotSupportedException cnse) {
            throw new IllegalStateException(cnse.getMessage(), cnse);
        }
        return(ivTarget);
    }
}

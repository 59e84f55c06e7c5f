/*
 * Linux constant table with no entries of its own; the constructor sets a UNIXSSGCSIConst parent.
 */
package com.ibm.itcins.ssgcs;

public class LINUXSSGCSIConst extends UNIXSSGCSIConst {

    static final Object[][] contentsLNX = {
    };

    // Methods
    public LINUXSSGCSIConst() {
        setParent(new UNIXSSGCSIConst());
    }

    public Object[][] getContents() {
        return contentsLNX;
    }
}

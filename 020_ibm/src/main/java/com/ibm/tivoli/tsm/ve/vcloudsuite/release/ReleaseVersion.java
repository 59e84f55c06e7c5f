package com.ibm.tivoli.tsm.ve.vcloudsuite.release;

/**
 * A release a function needs, as its VRL number: version * 100 + release * 10 + level, so 8.2.2
 * is 822, the number ReleaseCheck compares it with.
 */
public class ReleaseVersion {

    private final int val;

    public ReleaseVersion(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }
}

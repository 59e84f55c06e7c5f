package com.ibm.csm.migration.core;

/**
 * A FlashCopy copy set: source H1, target T1.
 */
public class FCCopySet extends CopySet {
    private static final String[] ROLES = { "h1", "t1" };

    public FCCopySet(final Volume source, final Volume target) {
        super(new Volume[] { source, target });
    }

    protected String[] getRoles() {
        return ROLES;
    }
}

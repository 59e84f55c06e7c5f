package com.ibm.csm.migration.core;

/**
 * A Metro Mirror copy set: H1 and H2.
 */
public class MMCopySet extends CopySet {
    private static final String[] ROLES = { "h1", "h2" };

    public MMCopySet(final Volume h1, final Volume h2) {
        super(new Volume[] { h1, h2 });
    }

    protected String[] getRoles() {
        return ROLES;
    }
}

package com.ibm.csm.migration.core;

/**
 * A Global Mirror copy set: H1 (volume A, the primary), H2 (volume B) and the journal J2
 * (volume C).
 */
public class GMCopySet extends CopySet {
    private static final String[] ROLES = { "h1", "h2", "j2" };

    public GMCopySet(final Volume a, final Volume b, final Volume c) {
        super(new Volume[] { a, b, c });
    }

    protected String[] getRoles() {
        return ROLES;
    }

    public Volume getVolumeA() {
        return getVolumes()[0];
    }

    public Volume getVolumeB() {
        return getVolumes()[1];
    }

    public Volume getVolumeC() {
        return getVolumes()[2];
    }
}

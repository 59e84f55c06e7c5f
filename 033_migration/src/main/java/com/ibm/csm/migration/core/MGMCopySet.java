package com.ibm.csm.migration.core;

/**
 * A Metro Global Mirror copy set: H1 (volume A), H2 (volume B, the Global Mirror primary),
 * H3 (volume C) and the journal J3 (volume D).
 */
public class MGMCopySet extends CopySet {
    private static final String[] ROLES = { "h1", "h2", "h3", "j3" };

    public MGMCopySet(final Volume a, final Volume b, final Volume c, final Volume d) {
        super(new Volume[] { a, b, c, d });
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

    public Volume getVolumeD() {
        return getVolumes()[3];
    }
}

package com.ibm.csm.migration.core;

/**
 * A Metro Global Mirror session: a Metro Mirror from H1 to H2 and a Global Mirror from H2.
 */
public class MGMSession extends GMSession {
    public static final String MGM_SESSION = "MGM";

    public MGMSession(final String name) {
        super(name, MGM_SESSION);
    }
}

/*
 * Names a session with type "MM", rendered as "-cptype mm" by Session.
 */
package com.ibm.csm.migration.core;

/**
 * A Metro Mirror session.
 */
public class MMSession extends Session {
    public static final String MM_SESSION = "MM";

    public MMSession(final String name) {
        super(name, MM_SESSION);
    }
}

package com.syrerio.sanmgmt.event;

import com.syrerio.sanmgmt.event.data.SANEvent;

/**
 * Decides which events the event handler does not forward. The repository names no event class
 * to suppress, so every trap and console event is forwarded; a licence trap is never dropped.
 */
public class SANEventFilter {
    private static SANEventFilter filter = null;

    private SANEventFilter() {
    }

    public static synchronized SANEventFilter instance() {
        if (filter == null) {
            filter = new SANEventFilter();
        }
        return filter;
    }

    public boolean snmpTrapSuppressed(SANEvent event) {
        return false;
    }

    public boolean tecEventSuppressed(SANEvent event) {
        return false;
    }
}

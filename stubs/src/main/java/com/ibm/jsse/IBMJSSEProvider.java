package com.ibm.jsse;

import java.security.Provider;

/*
 * Stand-in for the JDK vendor's JSSE security provider. Its callers only register it with
 * java.security.Security before opening https connections; the TLS work is done by the
 * providers of the running JDK, so this provider registers no services of its own.
 */
public class IBMJSSEProvider extends Provider {

    private static final long serialVersionUID = 1L;

    public IBMJSSEProvider() {
        super("IBMJSSE", "1.0", "JSSE provider stand-in; TLS comes from the running JDK's providers");
    }
}

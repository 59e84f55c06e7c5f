/*
 * Holds an I/O group row, read through SVCObject's getters.
 */
package com.ibm.svc.cli.api.config;

import java.util.Map;

/**
 * An I/O group.
 */
public class IOGroup extends SVCObject {

    public IOGroup(final Map<String, String> attributes) {
        super(attributes);
    }
}

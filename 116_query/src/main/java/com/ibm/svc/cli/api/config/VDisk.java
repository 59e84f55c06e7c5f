/*
 * Holds a virtual disk row, read through SVCObject's getters.
 */
package com.ibm.svc.cli.api.config;

import java.util.Map;

/**
 * A virtual disk.
 */
public class VDisk extends SVCObject {

    public VDisk(final Map<String, String> attributes) {
        super(attributes);
    }
}

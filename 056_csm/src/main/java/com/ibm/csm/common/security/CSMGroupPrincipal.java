/*
 * A principal of type 1, built from a name through the protected two-argument base constructor.
 */
package com.ibm.csm.common.security;

public class CSMGroupPrincipal extends CSMPrincipal {

    private static final long serialVersionUID = 1L;

    public CSMGroupPrincipal(String name) {
        super(name, 1);
    }
}

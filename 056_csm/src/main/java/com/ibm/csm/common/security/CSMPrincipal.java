package com.ibm.csm.common.security;

public class CSMPrincipal implements java.io.Serializable, java.security.Principal {

    private static final long serialVersionUID = 1L;

    private String name;
    private int type;

    /** @param name a user name (principal type 0; a group is type 1, a role type 2) */
    public CSMPrincipal(String name) {
        this(name, 0);
    }

    protected CSMPrincipal(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}

/*
 * Carries a custom role's name and description as an event: the constructor stores both values as
 * given, and the getters return them unchanged, with no checks for null or empty strings.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NICustomRoleEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;

public class NICustomRoleEventImpl extends NIEventImpl implements NICustomRoleEvent {
    private static final long serialVersionUID = 1L;

    protected String roleName;
    protected String roleDescription;

    public NICustomRoleEventImpl(final String roleName, final String roleDescription) {
        this.roleName = roleName;
	this.roleDescription = roleDescription;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleDescription() {
        return roleDescription;
    }
}

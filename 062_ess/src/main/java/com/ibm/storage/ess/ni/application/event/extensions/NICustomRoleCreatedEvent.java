package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;

import java.util.List;

/**
 * The NICustomRoleCreatedEvent interface is an event extension used with the
 * NICustomRole in receiving events when a custom role is created.
 */
public interface NICustomRoleCreatedEvent extends NICustomRoleEvent
{

    /** 
     * get a list of permissions
     * @return list of NICustomRolesPermissions
     * */
    public List<NICustomRolesPermissions> getPermissions();
}

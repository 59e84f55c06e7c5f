package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

/**
 * The NICustomRoleEvent interface is an event extension used with the
 * NICustomRole in receiving events for all changes.
 */
public interface NICustomRoleEvent extends NIEvent
{

    /** get the custom role name
     * @return custom role name*/
    public String getRoleName();

    /** get the custom role description
     * @return custom role description*/
    public String getRoleDescription();
}

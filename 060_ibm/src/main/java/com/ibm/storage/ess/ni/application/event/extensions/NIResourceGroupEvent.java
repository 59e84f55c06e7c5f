/*
 * Parent of the resource group changed, created and deleted events, which redeclare
 * getListenerTypes.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

public interface NIResourceGroupEvent extends NIEvent
{
    public Class[] getListenerTypes();
}

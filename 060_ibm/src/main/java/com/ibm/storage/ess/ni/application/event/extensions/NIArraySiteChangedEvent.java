/*
 * Array site change event that setData fills from a raw byte message; getOldResource and
 * getNewResource give the site before and after the change, and getListenerTypes names the
 * listeners it accepts.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIArraySite;

public interface NIArraySiteChangedEvent extends NIArraySiteEvent
{
    public void setData(byte[] data);

    public NIArraySite getOldResource();

    public NIArraySite getNewResource();

    /**
     * Load the array of listener types.
     *
     * @return listenerTypes
     */
    public Class[] getListenerTypes();
}

/*
 * Adds only a listener-type list to the base event's date and time.
 */
package com.ibm.storage.ess.ni.application.event;

public interface NIConfigurationEvent extends NIEvent
{
    public Class[] getListenerTypes();
}

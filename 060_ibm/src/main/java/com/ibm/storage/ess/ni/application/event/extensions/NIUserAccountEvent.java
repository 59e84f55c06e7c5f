/*
 * Base for the user-account events, each carrying the affected username on top of a plain event.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

public interface NIUserAccountEvent extends NIEvent
{
    public String getUsername();
}

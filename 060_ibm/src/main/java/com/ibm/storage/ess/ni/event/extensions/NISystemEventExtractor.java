/*
 * Declares one operation that splits raw event data into events under a grouped parent event.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import java.util.List;

public interface NISystemEventExtractor
{
    /**
     * Takes raw data as a plain Object, so each implementation decides which types it accepts.
     */
    public List extractEvents(Object rawData, NIGroupedSystemEvent parentEvent);
}

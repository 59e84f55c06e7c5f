/*
 * A system event that groups other events and reports how many it holds.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import java.util.List;

public interface NIGroupedSystemEvent extends NISystemEvent
{
    /**
     * Returns a raw List and may throw NIUnsupportedException.
     */
    public List getSubSystemEvents() throws NIUnsupportedException;

    public int getSubEvtNum();
}

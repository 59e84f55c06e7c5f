package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Records a severity change of a system event, keeping both the old and the new value.
 */
public interface NISystemEventSeverityChangedEvent extends NISystemEventEvent
{
    /**
     * {@inheritDoc}.
     */
    public int getNewSeverity();

    /**
     * {@inheritDoc}.
     */
    public int getOldSeverity();

    /**
     * Returns 0 when the event was built with the no-argument or three-argument constructor.
     */
    public int getChangedBy();

    /**
     * Returns an array of <code>Class</code> objects that represent listener types
     * that are of interest for this event.  The array is built once
     * and cached.
     *
     * @return array of <code>Class</code> objects that represent the listener types
     * 	of interest to this <code>NIEvent</code>.
     */
    public Class[] getListenerTypes();
}

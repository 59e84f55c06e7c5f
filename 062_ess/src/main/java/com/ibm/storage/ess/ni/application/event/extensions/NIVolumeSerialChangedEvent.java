package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * The NIVolumeSerialChangedEvent interface is an event extension used to deliver 
 * events for when the serial of a volume is changed.
 */
public interface NIVolumeSerialChangedEvent extends NICDEvent
{

}

/*
 * Empty abstract base type that EventListener.eventFired receives and EventService delivers.
 */
package com.ibm.storage.csm.gui.event;

public abstract class Event
{
}

package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIHardwareChangedEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.event.NIEventImpl;

/**
 * Event signalling that a hardware resource has changed. Besides the resource before and after
 * the change, it carries the number of open serviceable events on the resource before and after.
 */
public class NIHardwareChangedEventImpl extends NIEventImpl implements NIHardwareChangedEvent
{
	private static final long serialVersionUID = 1L;

	private NIHardwareResource oldResource;
	private NIHardwareResource newResource;
	private int oldServiceableEventNum;
	private int newServiceableEventNum;

	/**
	 * Constructor.
	 *
	 * @param oldResource the resource before the change
	 * @param newResource the resource after the change
	 * @param oldServiceableEventNum open serviceable events before the change
	 * @param newServiceableEventNum open serviceable events after the change
	 */
	public NIHardwareChangedEventImpl(NIHardwareResource oldResource, NIHardwareResource newResource,
			int oldServiceableEventNum, int newServiceableEventNum)
	{
		this.oldResource = oldResource;
		this.newResource = newResource;
		this.oldServiceableEventNum = oldServiceableEventNum;
		this.newServiceableEventNum = newServiceableEventNum;
	}

	/**
	 * @return The hardware resource before the change
	 */
	public NIHardwareResource getOldResource()
	{
		return oldResource;
	}

	/**
	 * @return The hardware resource after the change
	 */
	public NIHardwareResource getNewResource()
	{
		return newResource;
	}

	/**
	 * @return The number of open serviceable events before the change
	 */
	public int getOldServiceableEventNum()
	{
		return oldServiceableEventNum;
	}

	/**
	 * @return The number of open serviceable events after the change
	 */
	public int getNewServiceableEventNum()
	{
		return newServiceableEventNum;
	}
}

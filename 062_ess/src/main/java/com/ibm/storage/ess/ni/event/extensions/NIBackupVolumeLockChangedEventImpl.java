package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIBackupVolumeLockChangeEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIBackupVolumeLockChangeEventListener;
import com.ibm.storage.ess.ni.application.resource.NIBackupVolumeLock;

import java.util.Calendar;

/**
 * Event signalling that a backup volume lock has been changed: it carries the lock before and
 * after the change.
 */
public class NIBackupVolumeLockChangedEventImpl extends NIBackupVolumeLockEventImpl
	implements NIBackupVolumeLockChangeEvent
{
	private static final long serialVersionUID = 1L;

	private NIBackupVolumeLock oldResource;

	private NIBackupVolumeLock newResource;

	/**
	 * array of listener types
	 */
	private static Class[] listenerTypes = null;

	public NIBackupVolumeLockChangedEventImpl(NIBackupVolumeLock oldResource, NIBackupVolumeLock newResource)
	{
		this.oldResource = oldResource;
		this.newResource = newResource;
		date = Calendar.getInstance().getTime();
	}

	/**
	 * The event factory creates events with this constructor.
	 */
	public NIBackupVolumeLockChangedEventImpl()
	{
	}

	public NIBackupVolumeLock getOldResource()
	{
		return oldResource;
	}

	public NIBackupVolumeLock getNewResource()
	{
		return newResource;
	}

	/**
	 * @return An array of classes specifying the listener interfaces that are supported by this event
	 */
	public Class[] getListenerTypes()
	{
		if (listenerTypes == null)
		{
			buildListenerTypes();
		}
		return listenerTypes;
	}

	private void buildListenerTypes()
	{
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIBackupVolumeLockChangeEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}
}

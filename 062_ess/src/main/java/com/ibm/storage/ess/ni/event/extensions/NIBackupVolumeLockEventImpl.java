package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIBackupVolumeLockEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIBackupVolumeLockEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;

/**
 * Base event for backup volume lock events; it only adds its own listener type.
 */
public class NIBackupVolumeLockEventImpl extends NIEventImpl implements NIBackupVolumeLockEvent
{
	private static final long serialVersionUID = 1L;

	/**
	 * array of listener types
	 */
	private static Class[] listenerTypes = null;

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
		listenerTypes[0] = NIBackupVolumeLockEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}
}

package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogDeletedEventListener;

/**
 * Event signalling that a problem log entry has been deleted. It carries no data beyond its parent's; it
 * only adds its own listener type.
 */
public class NIProblemLogDeletedEventImpl extends NIProblemLogEventImpl implements NIProblemLogDeletedEvent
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
		listenerTypes[0] = NIProblemLogDeletedEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}
}

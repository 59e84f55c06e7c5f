/*
 * Problem-log event that adds only listener registration. getListenerTypes returns
 * NIProblemLogEventListener followed by every type of the base event, built once and shared by all
 * instances.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;

public class NIProblemLogEventImpl extends NIEventImpl implements NIProblemLogEvent
	{
	private static final long serialVersionUID = 1L;

	public Class[] getListenerTypes()
		{
		if(listenerTypes == null)
			buildListenerTypes();
		return listenerTypes;
		}
	
	/**
	 * The array holds exactly one more slot than the parent's list.
	 */
	private void buildListenerTypes()
		{
		Class [] parentListeners = super.getListenerTypes();
		int extensionListenersLen = parentListeners.length + 1;
		listenerTypes = new Class[extensionListenersLen];
		listenerTypes[0] = NIProblemLogEventListener.class;
		System.arraycopy(parentListeners,0,listenerTypes,1,parentListeners.length);
		}
	
	private static Class [] listenerTypes = null;
	}

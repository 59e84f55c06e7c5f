/*
 * Event carrying the peer configuration element that was set. The element is returned by
 * getPeerConfiguration and shown in brackets after the inherited toString text. Listener types put
 * NIPeerSetEventListener first, followed by the parent's types in order, computed once per class.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIPeerSetEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPeerSetEventListener;
import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;

public class NIPeerSetEventImpl extends
		NIInitialConfigurationEventImpl implements NIPeerSetEvent
	{
	private static final long serialVersionUID = 1L;

	public NIPeerSetEventImpl()
		{
		super();
		}
	/**
	 * No validation: a null element is kept and later shows up as "null" in toString.
	 */
	public NIPeerSetEventImpl(NIPeerConfigurationElement pce)
		{
		info = pce;
		}
	

	public NIPeerConfigurationElement getPeerConfiguration()
		{
		return info;
		}

	// ------------------
	// Implementation details
	// ------------------

	private static Class [] listenerTypes = null;
	
	

	@Override
	public Class[] getListenerTypes()
		{
		if(listenerTypes == null)
			buildListenerTypes();
		return listenerTypes;
		}


	/**
	 * The new array is one longer than the parent's, and the parent's entries are copied to
	 * indexes 1 onward.
	 */
	private void buildListenerTypes()
		{
		Class [] parentListeners = super.getListenerTypes();
		int extensionListenersLen = parentListeners.length + 1;
		listenerTypes = new Class[extensionListenersLen];
		listenerTypes[0] = NIPeerSetEventListener.class;
		System.arraycopy(parentListeners,0,listenerTypes,1,parentListeners.length);
		}
	

	private NIPeerConfigurationElement info;

	@Override
	public String toString()
		{
		StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
		buffer.append(info + " ]");
		return buffer.toString();
		}


	}

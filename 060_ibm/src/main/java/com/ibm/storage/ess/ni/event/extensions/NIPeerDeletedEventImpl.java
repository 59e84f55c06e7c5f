/*
 * Event carrying the configuration element of a deleted peer. getPeerConfiguration returns the
 * element, and toString appends it after the inherited text. The listener list puts the
 * peer-deleted listener ahead of every type the parent reports, and it is built once and shared by
 * all instances.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIPeerDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPeerDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;

public class NIPeerDeletedEventImpl extends
		NIInitialConfigurationEventImpl implements NIPeerDeletedEvent
	{
	private static final long serialVersionUID = 1L;

	public NIPeerDeletedEventImpl()
		{
		super();
		}
	/**
	 * The element is stored as given. If it is null, toString prints "null" inside the brackets;
	 * the no-argument constructor also leaves it null.
	 */
	public NIPeerDeletedEventImpl(NIPeerConfigurationElement pce)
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
	 * Fills the static array in place, giving exactly one more slot than the parent's list, with
	 * this class's listener at index 0.
	 */
	private void buildListenerTypes()
		{
		Class [] parentListeners = super.getListenerTypes();
		int extensionListenersLen = parentListeners.length + 1;
		listenerTypes = new Class[extensionListenersLen];
		listenerTypes[0] = NIPeerDeletedEventListener.class;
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

/*
 * Signals an initial configuration event that carries no data of its own. It only extends the
 * parent's listener types, putting NIInitialConfigurationEventListener first and caching the
 * combined array in a static field on the first call so that later calls reuse it.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIInitialConfigurationEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIInitialConfigurationEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;

public class NIInitialConfigurationEventImpl extends NIEventImpl implements NIInitialConfigurationEvent{
	private static final long serialVersionUID = 1L;
	
	private static Class[] listenerTypes = null;
	public Class[] getListenerTypes() {
		if ( listenerTypes == null ) buildListenerTypes();
		return listenerTypes;
	}
		
	private void buildListenerTypes() {		
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIInitialConfigurationEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}
	
}

/*
 * Shared parent of the acquire-preload and code-activation event bases; it adds only the
 * NIRemoteCodeLoadEvent interface and a serialVersionUID to NIEventImpl.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteCodeLoadEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;

public class NIRemoteCodeLoadEventImpl extends NIEventImpl
		implements NIRemoteCodeLoadEvent {

	private static final long serialVersionUID = 1L;
	
}

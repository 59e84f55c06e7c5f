/*
 * Event for a deleted custom role. It carries only the name and description, both passed to
 * NICustomRoleEventImpl, and adds no fields of its own.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NICustomRoleDeletedEvent;

/**
 * Implementation of {@link NICustomRoleDeletedEvent}
 * 
 *
 */
public class NICustomRoleDeletedEventImpl extends NICustomRoleEventImpl implements NICustomRoleDeletedEvent {
	
	/**
	 * Serial version id
	 */
	static private final long serialVersionUID = 1L;

	public NICustomRoleDeletedEventImpl(String name, String description) {
		super(name, description);
	}
}

/*
 * Event for a newly created custom role. It carries the role's name and description, passed up to
 * NICustomRoleEventImpl, plus the role's permission list.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NICustomRoleCreatedEvent;
import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;

import java.util.List;

/**
 * Implementation of {@link NICustomRoleCreatedEvent}
 * 
 *
 */
public class NICustomRoleCreatedEventImpl extends NICustomRoleEventImpl implements NICustomRoleCreatedEvent {
	
	/**
	 * Serial version id
	 */
	static private final long serialVersionUID = 1L;
	private List<NICustomRolesPermissions> permissions;

	/**
	 * The list reference is stored as given and returned unchanged by getPermissions, so a null
	 * list stays null.
	 */
	public  NICustomRoleCreatedEventImpl(String name, String description, List<NICustomRolesPermissions> permissions) {
		super(name, description);
		this.permissions = permissions;
	}

	@Override
	public List<NICustomRolesPermissions> getPermissions() {
		return permissions;
	}

	

}

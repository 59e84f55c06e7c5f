/*
 * Records one change to an account and can only be built through the static factories, because the
 * constructor is private. Each factory picks a type code and fills just the fields that fit it:
 * role changes set the old and new role, scope changes set the old and new scope, and password
 * expiry also sets the expired flag. Any field a factory leaves alone stays null or false.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIUserAccountModifiedEvent;

public class NIUserAccountModifiedEventImpl extends NIUserAccountEventImpl
	implements NIUserAccountModifiedEvent
{

	private static final long serialVersionUID = 1L;

	// 1 = password modified, 2 = password expired, 3 = role modified, 4 = scope modified
	private int type;

	/**
	 * Private so that each event's type code matches the fields its factory fills.
	 */
	private NIUserAccountModifiedEventImpl(String username, int type)
	{
		super(username);
		this.type = type;
	}
	
	// **********************************************************************	
	// instance data
	// **********************************************************************
	private String oldRole = null;
	private String newRole = null;
	private String oldScope = null;
	private String newScope = null;
	private String ip = null;
	private String application = null;
	private String applevel = null;
	private boolean passwordExpired = false;
	
	// **********************************************************************	
	// new methods
	// **********************************************************************

	public static NIUserAccountModifiedEventImpl getNIUserPasswordModifiedEvent(String username)
	{
		// Type 1 carries only the name; role, scope and the expired flag keep their defaults.
		return new NIUserAccountModifiedEventImpl(username, 1);
	}
	
	public static NIUserAccountModifiedEventImpl getNIUserRoleModifiedEvent(String username, String oldRole, String newRole)
	{
		NIUserAccountModifiedEventImpl event = new NIUserAccountModifiedEventImpl(username, 3);
		event.oldRole = oldRole;
		event.newRole = newRole;
		return event;
	}
	
	public static NIUserAccountModifiedEventImpl getNIUserScopeModifiedEvent(String username, String oldScope, String newScope)
	{
		NIUserAccountModifiedEventImpl event = new NIUserAccountModifiedEventImpl(username, 4);
		event.oldScope = oldScope;
		event.newScope = newScope;
		return event;
	}
	
	public static NIUserAccountModifiedEventImpl getNIUserPasswordExpiredEvent(String username)
	{
		// Type 2, with the expired flag set.
		NIUserAccountModifiedEventImpl event = new NIUserAccountModifiedEventImpl(username, 2);
		// Only this factory sets the flag, so isPasswordExpired is true only for type 2 events
		// made here.
		event.passwordExpired = true;
		return event;
	}
	
	// **********************************************************************	
	// implementation methods
	// **********************************************************************
	public int getType()
	{
		return type;
	}
	
	public String getOldRole()
	{
		return this.oldRole;
	}
	
	/**
	 * The only setter in the class; it can replace the old role after creation on an event of any
	 * type, not just type 3.
	 */
	public void setOldRole(String role)
	{
		this.oldRole = role;
	}
	
	public String getNewRole()
	{
		return this.newRole;
	}

	public String getOldScope()
	{
		return this.oldScope;
	}
	
	public String getNewScope()
	{
		return this.newScope;
	}
	
	public String getIP()
	{
		return this.ip;
	}

	public String getApplication()
	 {
	  return this.application;
	 }
	
	public String getAppLevel()
	 {
	  return this.applevel;
	 }
	
	public boolean isPasswordExpired()
	{
		return this.passwordExpired;
	}
	
}

/*
 * Records a change to a user account as an event whose integer type says which kind of change it
 * was. The constructor is private, so instances come only from the static factories. Each factory
 * fixes the type code and fills in the fields that belong to that change. The password factories
 * carry just the username; the role, scope and access-mode factories also copy old and new role,
 * scope and access mode. The accessors then return those stored values.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIUserAccountModifiedEvent;
import com.ibm.storage.ess.ni.application.resource.NIUserAccountAccessMode;

public class NIUserAccountModifiedEventImpl extends NIUserAccountEventImpl
implements NIUserAccountModifiedEvent
{
	private static final long serialVersionUID = 1;
	
	/**
	 * Kind of change, fixed by the factory that built the event: 1 password modified, 2 password
	 * expired, 3 role, 4 scope, 5 access mode.
	 */
	private int type;
	private String oldRole = null;
	private String newRole = null;
	private String oldScope = null;
	private String newScope = null;
	private String ip = null;
	private String application = null;
	private String applevel = null;
	private boolean passwordExpired = false;
	private NIUserAccountAccessMode oldAccessMode = null;
	private NIUserAccountAccessMode newAccessMode = null;

	//
	// Construction
	//

    private NIUserAccountModifiedEventImpl(String username, int type)
    {
    	super(username);
    	this.type = type;
    }

    //
    // Factories
    //

    public static NIUserAccountModifiedEventImpl getNIUserPasswordModifiedEvent(String username)
    {
    	// Type 1 carries only the username, so the role, scope and access-mode getters return null
    	// and isPasswordExpired returns false.
    	return new NIUserAccountModifiedEventImpl(username, 1);
    }

    /**
     * The role, scope and access-mode factories take the same seven arguments and copy all of
     * them. They differ only in the type code they pass: 3, 4 or 5.
     */
    public static NIUserAccountModifiedEventImpl getNIUserRoleModifiedEvent(String username, 
    		String oldRole, String newRole, String oldScope, String newScope, 
    		NIUserAccountAccessMode oldAccessMode, NIUserAccountAccessMode newAccessMode)
    {
    	NIUserAccountModifiedEventImpl event = 
			new NIUserAccountModifiedEventImpl(username, 3);
    	// Fields are assigned directly on the new instance because the constructor takes only the
    	// username and the type.
    	event.oldRole = oldRole;
    	event.newRole = newRole;
    	event.oldScope = oldScope;
    	event.newScope = newScope;
    	event.oldAccessMode = oldAccessMode;
    	event.newAccessMode = newAccessMode;
    	return event;
    }

    public static NIUserAccountModifiedEventImpl getNIUserScopeModifiedEvent(String username,
    		String oldRole, String newRole, String oldScope, String newScope, 
    		NIUserAccountAccessMode oldAccessMode, NIUserAccountAccessMode newAccessMode)
    {
    	NIUserAccountModifiedEventImpl event = 
			new NIUserAccountModifiedEventImpl(username, 4);
    	event.oldRole = oldRole;
    	event.newRole = newRole;
    	event.oldScope = oldScope;
    	event.newScope = newScope;
    	event.oldAccessMode = oldAccessMode;
    	event.newAccessMode = newAccessMode;
    	return event;
    }
    
    public static NIUserAccountModifiedEventImpl getNIUserAccessModeModifiedEvent(String username,
    		String oldRole, String newRole, String oldScope, String newScope, 
    		NIUserAccountAccessMode oldAccessMode, NIUserAccountAccessMode newAccessMode)
    {
    	NIUserAccountModifiedEventImpl event = 
			new NIUserAccountModifiedEventImpl(username, 5);
    	event.oldRole = oldRole;
    	event.newRole = newRole;
    	event.oldScope = oldScope;
    	event.newScope = newScope;
    	event.oldAccessMode = oldAccessMode;
    	event.newAccessMode = newAccessMode;
    	return event;
    }
    
    public static NIUserAccountModifiedEventImpl getNIUserPasswordExpiredEvent(String username)
    {
    	// Type 2. Like the password-modified event, it carries only the username, and it also sets
    	// the expired flag.
    	NIUserAccountModifiedEventImpl event = 
			new NIUserAccountModifiedEventImpl(username, 2);
    	event.passwordExpired = true;
    	return event;
    }

	//
	// Accessors
	//

	public int getType()
	{
		return type;
	}
	
	@Override
	public String getOldRole()
	{
		return oldRole;
	}

	/**
	 * This is the only setter. A caller can replace the old role after a factory has built the
	 * event, so getOldRole may then differ from the factory argument.
	 */
	public void setOldRole(String oldRole)
	{
		this.oldRole = oldRole;
	}
	
	@Override
	public String getNewRole()
	{
		return newRole;
	}
	
	@Override
	public String getOldScope()
	{
		return oldScope;
	}
	
	@Override
	public String getNewScope()
	{
		return newScope;
	}
	
	@Override
	public String getIP()
	{
		return ip;
	}
	
	@Override
	public String getApplication()
	{
		return application;
	}
	
	@Override
	public String getAppLevel()
	{
		return applevel;
	}
	
	@Override
	public boolean isPasswordExpired()
	{
		// Only getNIUserPasswordExpiredEvent sets this flag; every other factory leaves it false.
		return passwordExpired;
	}
	
	@Override
	public NIUserAccountAccessMode getOldAccessMode()
	{
		return oldAccessMode;
	}
	
	@Override
	public NIUserAccountAccessMode getNewAccessMode()
	{
		return newAccessMode;
	}
}

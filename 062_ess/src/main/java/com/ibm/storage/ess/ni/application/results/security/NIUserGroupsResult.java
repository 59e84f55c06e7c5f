package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.resource.NIUserGroup;

/**
 * This interface is used to return a list of NIUserGroup's. <BR>
 * <BR>
 * <B>Note:</B> An empty list of user groups is returned if none are available.
 */
public interface NIUserGroupsResult extends NISecurityResult
{
	/**
	 * Returns an immutable list of user groups (NIUserGroup).
	 * 
	 * @return list of user group(s) matching the search criteria. If no user
	 *         groups matching the search criteria are found an empty
	 *         immutable list is returned.
	 */
	public NIUserGroup[] getUserGroups();
}

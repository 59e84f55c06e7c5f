/*
 * Declares the storage contract for local security data as abstract methods with no bodies: user
 * accounts, tasks, user groups, one security table entry, a CIM agent user account and
 * authentication policies. Write operations (store, insert, delete, update, create, activate) are
 * protected, so only subclasses and classes in this package can call them. Lookups, counts and a
 * few policy and CIM agent operations are public. Collections pass as raw Vector or List, so each
 * concrete subclass decides their element types.
 */
package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NITask;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;

import java.util.List;
import java.util.Vector;

/**
 * Holds no fields or state; a concrete subclass supplies all behavior, including what the int
 * return codes mean.
 */
public abstract class NISecurityDatabaseHelper 
{
	
	//general calls
	protected abstract boolean storeAccounts(Vector accounts);
	/**
	 * Bulk store methods report a boolean result, while the single-item insert, update and delete
	 * methods return an int code.
	 */
	protected abstract boolean storeTasks(Vector tasks);
	protected abstract boolean storeGroups(Vector Groups);
	
	protected abstract int insertTask(NITask task);
	protected abstract int insertUserAccount(NIUserAccount ua);
	protected abstract int deleteUserAccount(String userName);
	protected abstract int deleteTask(NITask rt);
	protected abstract int updateTask(NITask task);
	/**
	 * Takes the old account name separately from the account, so a rename can locate the existing
	 * record.
	 */
	protected abstract int updateUserAccount(String oldAccountName, NIUserAccount ua);

	public abstract NIUserAccount getUserAccount(String userName);
	public abstract NITask getTask(NITask nt);
	public abstract Vector getAllUserAccounts();
	public abstract Vector getAllTasks();
	public abstract Vector getAllUserAccountNames();
	public abstract int getNumUserAccounts();
	
	//group calls
	
	protected abstract int insertUserGroup(NIUserGroup userGroup);	
	protected abstract int deleteUserGroup(String userGroupName);
	protected abstract int updateUserGroup(NIUserGroup userGroup);
	public abstract NIUserGroup getUserGroup(String userGroupName);
	public abstract Vector getAllUserGroups();
	public abstract Vector getAllUserGroupNames();
	public abstract int getNumUserGroups();
	
	//security entry calls
	
	protected abstract int insertSecurityEntry(NISecurityTableEntry se);
	/**
	 * Takes no key, and getSecurityEntry returns one entry, so the contract treats the security
	 * table as holding a single entry.
	 */
	protected abstract int deleteSecurityEntry();
	protected abstract int updateSecurityEntry(NISecurityTableEntry se);
	/**
	 * This and the next two setters each change one boolean field of that entry without passing a
	 * whole NISecurityTableEntry as updateSecurityEntry does.
	 */
	protected abstract int updateOutOfSyncHMCsField(boolean outOfSyncHMCs);
	protected abstract int udpatePasswordsHashedField(boolean passwordsHashed);
	protected abstract int updateSingleLocalResetField(boolean singleLocalReset);
	public abstract NISecurityTableEntry getSecurityEntry();
		
	//some other calls
	
	public abstract int createCIMAgentUserAccount();
	public abstract void deleteCIMAgentUserAccountFile();
	public abstract boolean isCIMAgentUserAccount(String userName);
	public abstract boolean isCIMAgentUserLocked();
	public abstract void increaseCIMAgentUserAccountFailedAttempts();
	
	//Authentication Policy calls
	
	public abstract Vector getPolicys();
	public abstract Vector getPolicys(boolean getInactive);
	public abstract Vector getPolicys(NIAuthenticationPolicyID[] id);
	public abstract Vector getPolicys(NIAuthenticationPolicyID[] id, boolean getInactive);
	public abstract NIAuthenticationPolicy getPolicy(NIAuthenticationPolicyID id);
	/**
	 * Returns one policy; activatePolicy, which is protected, selects the policy by id.
	 */
	public abstract NIAuthenticationPolicy getActivePolicy();
	public abstract NILocalAuthenticationPolicy getLocalPolicy();
	protected abstract int createPolicy(NIAuthenticationPolicy policy);
	protected abstract int deletePolicy(NIAuthenticationPolicyID id);
	public abstract int modifyPolicy(NIAuthenticationPolicyID id, NIAuthenticationPolicy policy);
	/**
	 * Adds a modifyInactive flag to the two-argument overload.
	 */
	public abstract int modifyPolicy(NIAuthenticationPolicyID id, NIAuthenticationPolicy policy, boolean modifyInactive);
	protected abstract int activatePolicy(NIAuthenticationPolicyID id);
	public abstract boolean isUserTheLastAdminAccount(String userName);
	protected abstract boolean storePolicys(Vector v);
	/**
	 * Extends the one-argument storePolicys with a storeInactive flag.
	 */
	protected abstract boolean storePolicys(Vector v, boolean storeInactive);
	
	//feature calls
	public abstract int getNumUserInGroup(String groupName);
	public abstract int countLocalUsersInGroup(String groupName);
	public abstract NIUserAccount[] getUserAccounts(String userGroupName, String sortBy);
	
	protected abstract int insertCustomUserGroup(NIUserGroup userGroup);
	/**
	 * Overloads getAllUserGroups with an includeInactive flag.
	 */
	public abstract Vector getAllUserGroups(boolean includeInactive);
	public abstract NIUserGroup getCustomUserGroup(String userGroupName);
	/**
	 * Takes a raw List, unlike the Vector parameters elsewhere, so any List implementation can be
	 * passed.
	 */
	public abstract int getNumRemoteInGroup(List vec, String sgGroupName);
	public abstract int getNumCustomRoles();
}

package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;

import java.util.Vector;

/**
 * <p>
 * Title: NISecurityDatabaseHelper.java
 * </p>
 * 
 * <p>
 * Description: An abstract helper class for accessing the security data
 * </p>
 */
public abstract class NISecurityDatabaseHelper
{

	protected abstract boolean storeAccounts(java.util.Vector users);



	protected abstract boolean storeGroups(java.util.Vector groups);



	/* 
	 * SECURITY DATA CONTROL ACTIONS */
	protected abstract int insertUserAccount(NIUserAccount user);

	
	protected abstract int deleteUserAccount(java.lang.String userID);


	protected abstract int updateUserAccount(java.lang.String userID, NIUserAccount user);


	public abstract NIUserAccount getUserAccount(java.lang.String userID);


	public abstract java.util.Vector getAllUserAccounts();


	public abstract java.util.Vector getAllUserAccountNames();


	public abstract int getNumUserAccounts();


	protected abstract int insertUserGroup(NIUserGroup group);


	protected abstract int deleteUserGroup(java.lang.String group);


	protected abstract int updateUserGroup(NIUserGroup group);


	public abstract NIUserGroup getUserGroup(java.lang.String groupID);


	public abstract java.util.Vector getAllUserGroups();


	public abstract java.util.Vector getAllUserGroupNames();


	public abstract int getNumUserGroups();


	protected abstract int insertSecurityEntry(NISecurityTableEntry entry);


	protected abstract int deleteSecurityEntry();


	protected abstract int updateSecurityEntry(NISecurityTableEntry entry);

	
	/**
	 * Updates the field representing when out of sync HMCs need their
	 * passwords overwritten.
	 *
	 * @param needsOverwrite true if the passwords need to be overwritten
	 * @return success or failure code
	 */
	protected abstract int updateOutOfSyncHMCsField( boolean needsOverwrite );

	
	/**
	 * Updates the field representing when a HMCs password worksheet needs to be hashed.
	 *
	 * @param needsHashing true if and only if it needs hashing
	 * @return success or failure code
	 */
	protected abstract int udpatePasswordsHashedField(boolean needsHashing);
	
	
	/**
	 * Updates the field representing whether single local reset mode is set.
	 */
	protected abstract int updateSingleLocalResetField(boolean singleLocalReset);
	
	
	public abstract NISecurityTableEntry getSecurityEntry();

	public abstract int createCIMAgentUserAccount();

	public abstract void deleteCIMAgentUserAccountFile();

	
	public abstract boolean isCIMAgentUserAccount(java.lang.String userID);


	/* 
	 * AUTHENTICATION POLICY ACTIONS */
	public abstract java.util.Vector getPolicys();


	public abstract java.util.Vector getPolicys(boolean isOverride);


	public abstract java.util.Vector getPolicys(NIAuthenticationPolicyID[] ids);


	public abstract java.util.Vector getPolicys(NIAuthenticationPolicyID[] ids, boolean isOverride);


	public abstract NIAuthenticationPolicy getPolicy(NIAuthenticationPolicyID id);


	public abstract NIAuthenticationPolicy getActivePolicy();


	public abstract NILocalAuthenticationPolicy getLocalPolicy();


	protected abstract int createPolicy(NIAuthenticationPolicy policy);


	protected abstract int deletePolicy(NIAuthenticationPolicyID id);


	public abstract int modifyPolicy(NIAuthenticationPolicyID id, NIAuthenticationPolicy policy);

	public abstract int modifyPolicy(NIAuthenticationPolicyID id, NIAuthenticationPolicy policy, boolean isOverride);

	protected abstract int activatePolicy(NIAuthenticationPolicyID id);


	public abstract boolean isUserTheLastAdminAccount(java.lang.String userID);

	protected abstract boolean storePolicys(Vector policies);


	protected abstract boolean storePolicys(Vector policies, boolean isOverride);


	public abstract int getNumUserInGroup(String groupID);


	public abstract NIUserAccount[] getUserAccounts(
		String selectedUserName,
		String userToIgnore);
}

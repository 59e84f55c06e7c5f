/*
 * Declares the operations of a security store for user accounts, tasks, user groups, custom roles,
 * the security table entry and authentication policies. Every method is abstract and the class
 * keeps no state, so all storage and the meaning of each result come from a subclass. Most changes
 * are protected, so only subclasses and classes in this package can call them, while lookups and
 * counts are public; modifyPolicy and the CIM agent account methods are public too.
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
 * Abstract access to the security database holding user account, task,
 * group and authentication policy information.
 */
public abstract class NISecurityDatabaseHelper
{
    /**
     * Bulk stores take raw Vectors, so element types are not checked at compile time, and they
     * report success as a boolean.
     */
    protected abstract boolean storeAccounts(Vector accounts);

    protected abstract boolean storeTasks(Vector tasks);

    protected abstract boolean storeGroups(Vector groups);

    /**
     * Each of these single-item changes returns an int status whose meaning is set by the
     * implementation.
     */
    protected abstract int insertTask(NITask task);

    protected abstract int insertUserAccount(NIUserAccount account);

    protected abstract int deleteUserAccount(String userName);

    protected abstract int deleteTask(NITask t);

    protected abstract int updateTask(NITask task);

    protected abstract int updateUserAccount(String userName,
        NIUserAccount account);

    /**
     * Collection readers in this group return raw Vectors.
     */
    public abstract NIUserAccount getUserAccount(String username);

    public abstract NITask getTask(NITask task);

    public abstract Vector getAllUserAccounts();

    public abstract Vector getAllTasks();

    public abstract Vector getAllUserAccountNames();
    
    public abstract int getNumUserAccounts();

    protected abstract int insertUserGroup(NIUserGroup userGroup);

    protected abstract int deleteUserGroup(String groupName);

    protected abstract int updateUserGroup(NIUserGroup userGroup);

    public abstract NIUserGroup getUserGroup(String groupName);

    public abstract Vector getAllUserGroups();

    public abstract Vector getAllUserGroupNames();
    
    public abstract int getNumUserGroups();

    /**
     * getSecurityEntry and deleteSecurityEntry take no key, and getSecurityEntry returns a single
     * entry.
     */
    protected abstract int insertSecurityEntry(NISecurityTableEntry entry);
    
    protected abstract int deleteSecurityEntry();
    
    protected abstract int updateSecurityEntry(NISecurityTableEntry se);

    /**
     * Each of these three setters takes one boolean and returns an int status.
     */
    protected abstract int updateOutOfSyncHMCsField(boolean b);

    protected abstract int udpatePasswordsHashedField(boolean b);

    protected abstract int updateSingleLocalResetField(boolean b);

    public abstract NISecurityTableEntry getSecurityEntry();

    public abstract int createCIMAgentUserAccount();

    public abstract void deleteCIMAgentUserAccountFile();

    public abstract boolean isCIMAgentUserAccount(String username);
    
    /**
     * Four overloads select policies either all or by an id array, with an optional flag to limit
     * them to active ones.
     */
    public abstract Vector getPolicys();

    public abstract Vector getPolicys(boolean only_active);
    
    public abstract Vector getPolicys(NIAuthenticationPolicyID[] ids);

    public abstract Vector getPolicys(NIAuthenticationPolicyID[] ids, boolean only_active);
    
    public abstract NIAuthenticationPolicy getPolicy(NIAuthenticationPolicyID id);
    
    public abstract NIAuthenticationPolicy getActivePolicy();
    
    public abstract NILocalAuthenticationPolicy getLocalPolicy();

    protected abstract int createPolicy(NIAuthenticationPolicy policy);

    protected abstract int deletePolicy(NIAuthenticationPolicyID id);

    /**
     * Public, unlike createPolicy and deletePolicy; the three-argument form adds the isactive
     * flag.
     */
    public abstract int modifyPolicy(
        NIAuthenticationPolicyID id,
        NIAuthenticationPolicy policy);

    public abstract int modifyPolicy(
            NIAuthenticationPolicyID id,
            NIAuthenticationPolicy policy,
            boolean isactive);

    protected abstract int activatePolicy(NIAuthenticationPolicyID id);

    public abstract boolean isUserTheLastAdminAccount(String user);
    
    /**
     * The second overload adds the isactive flag, as modifyPolicy does.
     */
    protected abstract boolean storePolicys(Vector policies);
    
    protected abstract boolean storePolicys(
            Vector policies,
            boolean isactive);
    
    public abstract int getNumUserInGroup(String groupName);
    
    public abstract int countLocalUsersInGroup(String groupName);
    
    /**
     * Returns an array, unlike the Vector-returning readers elsewhere in this class.
     */
    public abstract NIUserAccount[] getUserAccounts(String policy_id_str, String id);
    
    protected abstract int insertCustomUserGroup(NIUserGroup customUserGroup);
        
    /**
     * Overloads getAllUserGroups with an isactive filter.
     */
    public abstract Vector getAllUserGroups(boolean isactive);
    
    public abstract NIUserGroup getCustomUserGroup(String role_id);
    
    /**
     * Unlike the other group counters, this one takes a raw List and a password string instead of
     * a group name.
     */
    public abstract int getNumRemoteInGroup(List list, String password);
    
    public abstract int getNumCustomRoles();
}

package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
import com.ibm.storage.ess.ni.security.common.NIUserSecurityAction;

import java.util.Iterator;
import java.util.Vector;

/**
 * Local implementation of the NILocalAuthenticationPolicy interface
 *
 */
public class NILocalAuthenticationPolicyImpl extends NIAuthenticationPolicyImpl 
	implements NILocalAuthenticationPolicy, Comparable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * True from both constructors; only setQueryingAuthInfo lowers it. It gates only
	 * getUserAccounts and resetPasswordSettings, and the other getters never throw despite their
	 * throws clause.
	 */
	private boolean isAdmin; 
	private NIResourceID authenticationPolicyID;
	private Vector userAccounts;
	private boolean active;
	private Vector securityActions;
	private NISecurityTableEntry securitySettings;

	public NILocalAuthenticationPolicyImpl(NIResourceID policyID)
	{
		authenticationPolicyID = policyID;
		userAccounts = new Vector();
		securityActions = new Vector();
		active = false;
		isAdmin = true;
		// Default security settings
		securitySettings = new NISecurityTableEntry ( 5, 90, true, true, false );
	}
	public NILocalAuthenticationPolicyImpl(NIResourceID authenticationPolicyID,
			Vector userAccounts,
			boolean active,
			NISecurityTableEntry securitySettings)
	{
		this.authenticationPolicyID = authenticationPolicyID;		
		// The caller's vector is stored as is, so later changes to it show through this policy.
		// Pending actions always start empty here.
		this.userAccounts = userAccounts;
		this.active = active; 
		this.securityActions = new Vector();
		this.securitySettings = securitySettings;
		isAdmin = true;
	}
	
	/**
	 * Returns the user accounts managed by the policy as an array
	 * @return the user accounts managed by the policy
	 * @exception NIUnauthorizedServerException if non-admin authority tries to invoke it
	 */
	public NIUserAccount[] getUserAccounts() throws NIUnauthorizedServerException
	{
		if(!isAdmin) // Only ADMIN account can access this method
			throw new NIUnauthorizedServerException(2, "Information restricted to ADMIN accounts.");
		
		NIUserAccount[] users = new NIUserAccount[userAccounts.size()];
		userAccounts.toArray(users);
		return users;
	}
	
	/**
	 * Returns the maximum number of times a user can fail to login before being
	 * disabled.
	 * @return the maximum number of failed logins before disabling
	 *   a user.
	 */
	public int getMaxFailedLogins() throws NIUnauthorizedServerException
	{
		return securitySettings.getMaxFailedLogins();
	}
		
	/**
	 * Returns the time interval before user accounts expire.
	 * @return the time interval (in days) before user accounts expire.
	 */
	public int getDaysToExpire() throws NIUnauthorizedServerException
	{
		return securitySettings.getDaysToExpire();
	}
	
	/**
	 * Returns the minimum password length required by users with this policy.
	 * @return the minimum number of characters required for a password.
	 */
	public int getPasswordMinLength() throws NIUnauthorizedServerException
	{
		return securitySettings.getPasswordMinLength();
	}
	
	/**
	 * Returns the minimum time interval before a user can change their password.
	 * @return the minimum time interval before a user can change their password.
	 */
	public int getPasswordMinAge() throws NIUnauthorizedServerException
	{
		return securitySettings.getPasswordMinAge();
	}
	
	/**
	 * Returns the number of old passwords prohibited. (Used to keep users from
	 * switching back and forth between two passwords.)
	 * @return the number of old passwords prohibited.
	 */
	public int getPasswordHistory() throws NIUnauthorizedServerException
	{
		return securitySettings.getPasswordHistory();
	}

	/** 
	 * Method to support policy changes.  
	 * Records the change as a pending security action.
	 * @param newAccount new user account
	 */
	public void addUserAccount(NIUserAccount newAccount) 
	{
		// The account methods only queue an action and record the change. userAccounts is left
		// untouched, so getUserAccounts does not show the new account.
		securityActions.add( new NIUserSecurityAction(
				"addUserAccount",
				new Object[]{newAccount},
				new String[]{NIUserAccount.class.getName()}
			) );
		addChangedMethod( "addUserAccount" );
	}
	
	/** 
	 * Method to support policy changes.  
	 * Records the change as a pending security action.
	 * @param userName name of user account to delete
	 */
	public void deleteUserAccount(String userName)
	{
		securityActions.add( new NIUserSecurityAction(
				"deleteUserAccount",
				new Object[]{userName},
				new String[]{String.class.getName()}
			) );
		addChangedMethod( "deleteUserAccount" );
	}

	/** 
	 * Method to support policy changes.  
	 * Records the change as a pending security action.
	 * @param newAccountList new list of user accounts for this policy
	 */
	public void setUserAccountList(NIUserAccount [] newAccountList)
	{
		securityActions.add( new NIUserSecurityAction(
				"setUserAccountList",
				new Object[]{newAccountList},
				new String[]{NIUserAccount[].class.getName()}
			) );
		addChangedMethod( "setUserAccountList" );
	}
	
	/** 
	 * Method to support policy changes.  
	 * Records the change as a pending security action.
	 * @param oldName old name
	 * @param newName new name
	 */
	public void modifyUserAccountName(String oldName, String newName)
	{
		securityActions.add( new NIUserSecurityAction(
				"modifyUserAccountName",
				new Object[]{oldName, newName},
				new String[]{String.class.getName(), String.class.getName()}
			) );
		addChangedMethod( "modifyUserAccountName" );
	}
	
	/** 
	 * Method to support policy changes.  
	 * Records the change as a pending security action.
	 * @param userName name of the user to change the password for
	 * @param newPassword new password
	 */
	public void modifyUserAccountPassword(String userName, String newPassword)
	{
		securityActions.add( new NIUserSecurityAction(
				"modifyUserAccountPassword",
				new Object[]{userName, newPassword},
				new String[]{String.class.getName(), String.class.getName()}
			) );
		addChangedMethod( "modifyUserAccountPassword" );
	}

	/** 
	 * Method to support policy changes.  
	 * Records the change as a pending security action.
	 * @param userName name of user to lock
	 */
	public void lockUserAccount(String userName)
	{
		securityActions.add( new NIUserSecurityAction(
				"lockUserAccount",
				new Object[]{userName},
				new String[]{String.class.getName()}
			) );
		addChangedMethod( "lockUserAccount" );
	}
	
	/** 
	 * Method to support policy changes.  
	 * Records the change as a pending security action.
	 * @param userName name of user to unlock
	 */
	public void unlockUserAccount(String userName)
	{
		securityActions.add( new NIUserSecurityAction(
				"unlockUserAccount",
				new Object[]{userName},
				new String[]{String.class.getName()}
			) );
		addChangedMethod( "unlockUserAccount" );
	}
	
	/** 
	 * Method to support policy changes.  
	 * Records the change as a pending security action.
	 * @param userName name of user to assign to a user group
	 * @param userGroup new user group for the user
	 */
	public void assignUserAccount(String userName, String userGroup)
	{
		securityActions.add( new NIUserSecurityAction(
				"assignUserAccount",
				new Object[]{userName, userGroup},
				new String[]{String.class.getName(), String.class.getName()}
			) );
		addChangedMethod( "assignUserAccount" );
	}
	
	/** 
	 * Method to support policy changes.  
	 * Records the change as a pending security action.
	 * @param userName name of user for which to modify the resource scope
	 * @param resourceScope scope of user
	 */
	public void modifyUserResourceScope(String userName, String resourceScope)
	{
		// This method records the changed method before queuing its action; every other method
		// queues first.
		addChangedMethod( "modifyUserResourceScope" );
		securityActions.add( new NIUserSecurityAction(
				"modifyUserResourceScope",
				new Object[]{userName, resourceScope},
				new String[]{String.class.getName(), String.class.getName()}
			) );
	}
	
	/** 
	 * Method to support policy changes.  
	 * Records the change as a pending security action.
	 * @param userName name of user to unassign from a user group.
	 * @param userGroup user group to unassign the user from.
	 */
	public void unassignUserAccount(String userName, String userGroup)
	{
		securityActions.add( new NIUserSecurityAction(
				"unassignUserAccount",
				new Object[]{userName, userGroup},
				new String[]{String.class.getName(), String.class.getName()}
			) );
		addChangedMethod( "unassignUserAccount" );
	}
	
	/**
	 * Set the maximum number of failed logins before disabling the user.
	 * @param maxFailedLogins the maximum number of failed logins allowed
	 */
	public void setMaxFailedLogins(int maxFailedLogins)
	{
		// Numeric setters queue the action and also apply the value to securitySettings at once,
		// so the getters already return the new value. The type is stored as the literal text
		// "int.class" rather than a class name like the String entries.
		securityActions.add( new NIUserSecurityAction(
				"setMaxFailedLogins",
				new Object[]{ new Integer( maxFailedLogins) },
				new String[]{ "int.class" }
			) );
		addChangedMethod( "setMaxFailedLogins" );
		securitySettings.setMaxFailedLogins( maxFailedLogins );
	}
	
	/**
	 * Set the number of days before a user account expires.
	 * @param daysToExpire the number of days before an account expires
	 */
	public void setDaysToExpire(int daysToExpire)
	{
		securityActions.add( new NIUserSecurityAction(
				"setDaysToExpire",
				new Object[]{ new Integer( daysToExpire) },
				new String[]{ "int.class" }
			) );
		addChangedMethod( "setDaysToExpire" );
		securitySettings.setDaysToExpire( daysToExpire );
	}
	
	/**
	 * Set the number of old passwords which are prohibited.  Keeps a user from
	 * switching back and forth between two passwords.
	 * @param previousPasswordHistory the number of old password to prohibit
	 */
	public void setPasswordHistory(int previousPasswordHistory)
	{
		securityActions.add( new NIUserSecurityAction(
				"setPasswordHistory",
				new Object[]{ new Integer( previousPasswordHistory) },
				new String[]{ "int.class" }
			) );
		addChangedMethod( "setPasswordHistory" );
		securitySettings.setPasswordHistory( previousPasswordHistory );
	}
	
	/**
	 * Set the minimum time interval a user must wait before switching passwords.
	 * @param minimumPasswordAge the minimum time interval before changing passwords.
	 */
	public void setPasswordMinAge(int minimumPasswordAge)
	{
		securityActions.add( new NIUserSecurityAction(
				"setPasswordMinAge",
				new Object[]{ new Integer( minimumPasswordAge) },
				new String[]{ "int.class" }
			) );
		addChangedMethod( "setPasswordMinAge" );
		securitySettings.setPasswordMinAge( minimumPasswordAge );
	}
	
	/**
	 * Set the minumum password length allowed.
	 * @param minimumPasswordLength the minimum allowed number of characters in a password.
	 */
	public void setPasswordMinLength(int minimumPasswordLength)
	{
		securityActions.add( new NIUserSecurityAction(
				"setPasswordMinLength",
				new Object[]{ new Integer( minimumPasswordLength) },
				new String[]{ "int.class" }
			) );
		addChangedMethod( "setPasswordMinLength" );
		securitySettings.setPasswordMinLength( minimumPasswordLength );
	}
	
	/**
	 * Resets the password settings of the policy.
	 * This method will throw an exception for non-admin user accounts.
	 * @exception NIUnauthorizedServerException if non-admin authority tries to invoke it
	 */
	public void resetPasswordSettings() throws NIUnauthorizedServerException 
	{
		// Only ADMIN account can access this method
		if(!isAdmin)
			throw new NIUnauthorizedServerException(2, "Information restricted to ADMIN accounts.");
		
		// The reset is queued and also applied to securitySettings right away, just like the
		// numeric setters.
		securityActions.add( new NIUserSecurityAction(
				"resetPasswordSettings",
				new Object[]{},
				new String[]{}
			) );
		addChangedMethod( "resetPasswordSettings" );
		securitySettings.resetPasswordSettings();
	}


	/** 
	 * Returns the resource ID of this policy.
	 * @return the ID of the policy
	 */
	public NIResourceID	getID( )
	{
		return authenticationPolicyID;
	}

	/** 
	 * Method to support policy changes.  
	 * Modify the resource ID of this policy.
	 * @param newID new ID for the policy
	 */
	public void setID( NIResourceID newID )
	{
		authenticationPolicyID = newID;
		addChangedMethod( "setID" );
	}
	

	/** 
	 * Check if the policy is active on the box.
	 * @return true if the policy is active
	 */
	public boolean isActive()
	{
		return active; 
	}
	
	/** 
	 * Method to support policy changes.  
	 * Modify the active status of this policy.
	 * @param active status of this policy
	 */
	public void setActive( boolean active )
	{
		this.active = active; 
		addChangedMethod( "setActive" );
	}
	
	/** 
	 * Method to return if the HMCs enforced by this policy are out-of-sync.  
	 * @return boolean indicating whether or not the HMCs are out-of-sync
	 */
	public boolean isOutOfSyncHMCs()
	{ 
		return securitySettings.getOutOfSyncHMCs();
	}
	
	/** 
	 * Method to support setting whether or not the HMCs enforced by this policy are out-of-sync.  
	 * @param isOutOfSync whether or not the HMCs are out-of-sync
	 */
	public void setOutOfSyncHMCs( boolean isOutOfSync )
	{ 
		// This flag and the hashed-password flag change securitySettings and record a change, but
		// queue no security action.
		securitySettings.setOutOfSyncHMCs( isOutOfSync );
		addChangedMethod( "setOutOfSyncHMCs" );
	}
	
	/** 
	 * Method to return if the passwords for users enforced by this policy are hashed.
	 * @return boolean indicating whether or not the passwords are hashed
	 */
	public boolean isPwdsHashed()
	{ 
		return securitySettings.arePasswordsHashed();
	}
	
	/** 
	 * Method to support setting whether or not the passwords for users enforced by this 
	 * policy are hashed.
	 * @param isPwdsHashed whether or not the passwords are hashed
	 */
	public void setPwdsHashed( boolean isPwdsHashed )
	{ 
		securitySettings.setPasswordsHashed( isPwdsHashed );
		addChangedMethod( "setPwdsHashed" );
	}
	
	/**
	 * Replaces the user account vector directly, without recording a security action.
	 * 
	 * @param userAccounts the new user accounts
	 */
	public void setUserAccounts(Vector userAccounts)
	{
		// Stores the vector without copying and queues no action, unlike setUserAccountList.
		this.userAccounts = userAccounts;
		addChangedMethod( "setUserAccounts" );
	}
	
	/**
	 * Returns the pending security actions recorded for this policy.
	 * 
	 * @return the security actions
	 */
	public Vector getSecurityActions ()
	{
		// Returns the live vector, so a caller adding to or clearing it changes this policy's
		// pending actions.
		return securityActions;
	}
	
	/**
	 * Replaces the pending security actions of this policy.
	 * 
	 * @param actions the new security actions
	 */
	public void setSecurityActions(Vector actions)
	{
		this.securityActions = actions;
		addChangedMethod( "setSecurityActions" );
	}

	/**
	 * Returns the user account vector itself.
	 * 
	 * @return the user accounts
	 */
	public Vector getUserAccountsVector ()
	{
		return userAccounts;
	}
	
	/**
	 * Returns the settings object that carries all the settings of this policy.
	 * 
	 * @return securitySettings
	 */
	public NISecurityTableEntry getSecuritySettings( )
	{
		return securitySettings;
	}
	
	/**
	 * Replaces the settings object that carries all the settings of this policy.
	 *  
	 * @param securitySettings the new settings
	 */
	public void setSecuritySettings( NISecurityTableEntry securitySettings )
	{
		this.securitySettings = securitySettings;
		addChangedMethod( "setSecuritySettings" );
	}
	
    /**
     * Sets whether the policy is queried from the scope of an administration account.
     * Restricted information is refused for non-admin queries.
     * @param isAdmin true, if it is an Admin account; otherwise, false
     */
    public void setQueryingAuthInfo(boolean isAdmin)
    {
    	this.isAdmin = isAdmin;
    }
    
	/**
	 * Formats a LocalPolicy as a String.
	 * @return Formatted String representation of the policy
	 */
	public String toString()
	{
		StringBuffer policy = new StringBuffer( "NILocalAuthenticationPolicyImpl[" );
		// Throws ClassCastException when the ID is not an NIAuthenticationPolicyID, and
		// NullPointerException when it is null.
		policy.append( "authenticationPolicyID = " + 
			((NIAuthenticationPolicyID) authenticationPolicyID).getPolicyName() + ", " );
		policy.append( "isActive = " + isActive () + ", " );
		policy.append( "numUserAccounts = " + userAccounts.size () + ", " );
		policy.append( "maxFailedLogins = " + securitySettings.getMaxFailedLogins () + ", " );
		policy.append( "daysToExpire = " + securitySettings.getDaysToExpire () + ", " );
		policy.append( "outOfSyncHMCs = " + securitySettings.getOutOfSyncHMCs () + ", " );
		policy.append( "localRepositoryUsed = " + securitySettings.getRepositoryUsed () + ", " );
		policy.append( "securityActions = " + securityActions + "]" );
		
		return policy.toString();
	}
	
	/**
     * Compares the ID of this policy with the ID of the specified policy.
     * Returns -1 if the specified object is null or not an authentication policy.
     * 
     * @param o policy to compare this policy with.
     * @return a negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified policy.
     */
	public int compareTo(Object o)
	{
        int result;

        if ((o == null) || (o instanceof NIAuthenticationPolicy == false))
        {
            result = -1;
        }
        else
        {
            // Only the IDs are compared, so two policies with the same ID compare as equal
            // whatever their accounts or settings.
            result = authenticationPolicyID.compareTo(((NIAuthenticationPolicy)o).getID());
        }
        
        return result;
	}	
	
	 // Implementation of the java.lang.Object clone method.
   public Object clone()
   {
	   // Accounts and settings are cloned one by one. Pending security actions are not carried
	   // over and isAdmin is kept in the copy.
	   Vector users = new Vector();
	   
	   Iterator userAccountIterator = userAccounts.iterator();
	   while (userAccountIterator.hasNext())
		   users.add(((NIUserAccountImpl)userAccountIterator.next()).clone());
	   
		NILocalAuthenticationPolicyImpl copy = new NILocalAuthenticationPolicyImpl(
				authenticationPolicyID,
				users,
				active,
				(NISecurityTableEntry)securitySettings.clone());
		copy.setQueryingAuthInfo(isAdmin);
		return copy;
   }

	/**
	 * These NoAuEx getters return the same values as the getters above but declare no
	 * NIUnauthorizedServerException.
	 */
	public int getMaxFailedLoginsNoAuEx() 
	{
		return securitySettings.getMaxFailedLogins();
	}

	public int getDaysToExpireNoAuEx()
	{
		return securitySettings.getDaysToExpire();
	}

	public int getPasswordMinLengthNoAuEx()
	{
		return securitySettings.getPasswordMinLength();
	}

	public int getPasswordMinAgeNoAuEx()
	{
		return securitySettings.getPasswordMinAge();
	}

	public int getPasswordHistoryNoAuEx()
	{
		return securitySettings.getPasswordHistory();
	}
}

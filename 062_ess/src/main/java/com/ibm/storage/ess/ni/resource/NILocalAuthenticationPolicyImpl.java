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
 * 
 * Local authentication policy object. Changes are recorded as security
 * actions.
 * 
 */
public class NILocalAuthenticationPolicyImpl extends NIAuthenticationPolicyImpl
                                             implements NILocalAuthenticationPolicy, Comparable{
  /**
   * Streams written with serialVersionUID 1L only read back while this value stays the same.
   */
  private static final long serialVersionUID = 1L;
  
  private boolean isAdmin;
  private NIResourceID authenticationPolicyID;
  private Vector userAccounts;
  private boolean active;
  private Vector securityActions;
  private NISecurityTableEntry securitySettings;

  /**
   * Creates an inactive policy with no user accounts and default security settings.
   * 
   * @param authenticationPolicyID
   */
  public NILocalAuthenticationPolicyImpl(NIResourceID authenticationPolicyID){
      // The policy starts inactive with empty account and action lists. isAdmin starts true, so
      // queries are allowed until setQueryingAuthInfo(false) is called.
      this.authenticationPolicyID = authenticationPolicyID;
      userAccounts = new Vector();
      securityActions = new Vector();
      active = false;
      isAdmin = true;
      // The values are passed positionally to NISecurityTableEntry, and the getters below read
      // them back from that entry.
      securitySettings = new NISecurityTableEntry(5,90,true,true,false);
  }

  /**
   * This is the main constructor for this class. It creates a local
   * authentication policy object.
   * 
   * @param authenticationPolicyID
   * @param userAccounts
   * @param active
   * @param securitySettings
   */
  public NILocalAuthenticationPolicyImpl(NIResourceID authenticationPolicyID, Vector userAccounts, boolean active,
      NISecurityTableEntry securitySettings){
    this.authenticationPolicyID = authenticationPolicyID;
    // The Vector is stored as given, not copied, so getUserAccounts removes entries from the
    // caller's list as well.
    this.userAccounts = userAccounts;
    this.active = active;
    securityActions = new Vector();
    this.securitySettings = securitySettings;
    isAdmin = true;
  }
  
  /**
   * List Accounts existing for the local authentication policy.
   * 
   * @return NIUserAccount[] list of defined NIUserAccounts
   * @exception NIUnauthorizedServerException
   */
  public NIUserAccount[] getUserAccounts() throws NIUnauthorizedServerException {
	// A non-admin query fails with code 2 before the account list is read or changed.
	if(isAdmin == false){
        throw new NIUnauthorizedServerException(2,
            "Information restricted to ADMIN accounts.");
	}
	Iterator accountsIter;
	NIUserAccount userAcct;
    /** 
     * Remove the hscroot user from the list of user accounts.
     */
    accountsIter = userAccounts.iterator();
    while(accountsIter.hasNext()){
      userAcct = (NIUserAccount) accountsIter.next();
      // Calling equals on the literal means an account with a null name is kept rather than
      // throwing.
      if("hscroot".equals(userAcct.getName())) {
        accountsIter.remove();
      }  
    }
    
    // Passing a zero-length array makes toArray return a new, correctly typed array. An empty list
    // gives an empty array.
    NIUserAccount[] users = (NIUserAccount[]) (userAccounts.toArray(new NIUserAccount[0]));
    return users;
  }

    /**
     * List Maximum Failed Logins existing for the local authentication policy.
     * 
     * @return int
     * @exception NIUnauthorizedServerException
     */
    public int getMaxFailedLogins() throws NIUnauthorizedServerException{
    	// Unlike getUserAccounts, this getter has no isAdmin check.
    	return securitySettings.getMaxFailedLogins();
    }
	
    /**
     * List Days to Expire existing for the local authentication policy.
     * 
     * @return int
     * @exception NIUnauthorizedServerException
     */
    public int getDaysToExpire() throws NIUnauthorizedServerException{
      return securitySettings.getDaysToExpire();
    }
    
    /**
     * List Minimum Password Length existing for the local authentication
     * policy.
     * 
     * @return int
     * @exception NIUnauthorizedServerException
     */
    public int getPasswordMinLength() throws NIUnauthorizedServerException{
      return securitySettings.getPasswordMinLength();
    }
    
    /**
     * List Minimum Password Age for the local authentication
     * policy.
     * 
     * @return int
     * @exception NIUnauthorizedServerException
     */
    public int getPasswordMinAge() throws NIUnauthorizedServerException{
      return securitySettings.getPasswordMinAge();
    }

    /**
     * List Password History Size for the local authentication
     * policy.
     * 
     * @return int
     * @exception NIUnauthorizedServerException
     */
    public int getPasswordHistory() throws NIUnauthorizedServerException{
      return securitySettings.getPasswordHistory();
    }
  
    /**
     * Add a user to the local authentication policy object.
     * 
     * @param account
     */
    public void addUserAccount(NIUserAccount account){
      // Account changes only queue a NIUserSecurityAction in call order. userAccounts itself is
      // left unchanged by this method.
      securityActions.add(new NIUserSecurityAction("addUserAccount",
          new Object[] {account}, new String[] {NIUserAccount.class.getName()}));
      addChangedMethod("addUserAccount");
    }
  
    /**
     * Delete a user from the local authentication policy object.
     * 
     * @param userName
     */
    public void deleteUserAccount(String userName){
      securityActions.add(new NIUserSecurityAction("deleteUserAccount",
          new Object[] {userName}, new String[] {String.class.getName()}));
      addChangedMethod("deleteUserAccount");
    }
  
    /**
     * Set a new array of user accounts into the local authentication policy object.
     * 
     * @param newAccountList
     */
    public void setUserAccountList(NIUserAccount[] newAccountList){
      securityActions.add(new NIUserSecurityAction("setUserAccountList",
          new Object[] {newAccountList}, new String[] {NIUserAccount[].class.getName()}));
      addChangedMethod("setUserAccountList");
    }
  
    /**
     * Modify a user's name in the local authentication policy object.
     * 
     * @param oldUserName
     * @param newUserName
     */
    public void modifyUserAccountName(String oldUserName, String newUserName){
      securityActions.add(new NIUserSecurityAction("modifyUserAccountName",
          new Object[] {oldUserName, newUserName}, new String[] {String.class.getName(), String.class.getName()}));
      addChangedMethod("modifyUserAccountName");
    }
  
    /**
     * Modify a user's password in the local authentication policy object.
     * 
     * @param userName
     * @param newPassword
     */
    public void modifyUserAccountPassword(String userName, String newPassword) {
      securityActions.add(new NIUserSecurityAction("modifyUserAccountPassword",
          new Object[] {userName, newPassword}, new String[] {String.class.getName(), String.class.getName()}));
      addChangedMethod("modifyUserAccountPassword");
    }
    
    /**
     * Lock a user's account in the local authentication policy object.
     * 
     * @param userName
     */
    public void lockUserAccount(String userName){
      securityActions.add(new NIUserSecurityAction("lockUserAccount",
          new Object[] {userName}, new String[] {String.class.getName()}));
      addChangedMethod("lockUserAccount");
    }
  
    /**
     * Unlock a user's account in the local authentication policy object.
     * 
     * @param userName
     */
    public void unlockUserAccount(String userName){
      securityActions.add(new NIUserSecurityAction("unlockUserAccount",
          new Object[] {userName}, new String[] {String.class.getName()}));
      addChangedMethod("unlockUserAccount");
    }
  
    /**
     * Assign a user account to a user group in the local authentication policy object.
     * 
     * @param userName
     * @param userGroup
     */
    public void assignUserAccount(String userName, String userGroup){
      securityActions.add(new NIUserSecurityAction("assignUserAccount",
          new Object[] {userName, userGroup}, new String[] {String.class.getName(), String.class.getName()}));
      addChangedMethod("assignUserAccount");
    }
  
    /**
     * Unassign a user account from a user group in the local authentication policy object.
     * 
     * @param userName
     * @param userGroup
     */
    public void unassignUserAccount(String userName, String userGroup){
      securityActions.add(new NIUserSecurityAction("unassignUserAccount",
          new Object[] {userName, userGroup}, new String[] {String.class.getName(), String.class.getName()}));
      addChangedMethod("unassignUserAccount");
    }
  
    /**
     * Set maximum number of failed logins for the local authentication policy object.
     * 
     * @param maxFailedLogins
     */
    public void setMaxFailedLogins(int maxFailedLogins){
      // The argument is boxed as an Integer and its type is recorded as the literal string
      // "int.class", not a class name.
      securityActions.add(new NIUserSecurityAction("setMaxFailedLogins",
          new Object[] {new Integer(maxFailedLogins)}, new String[] {"int.class"}));
      addChangedMethod("setMaxFailedLogins");
      // Unlike the account actions, the setting is also applied to securitySettings at once, so
      // the getters return the new value straight away.
      securitySettings.setMaxFailedLogins(maxFailedLogins);
    }
  
    /**
     * Set days to expire for the local authentication policy object.
     * 
     * @param daysToExpire
     */
    public void setDaysToExpire(int daysToExpire){
      securityActions.add(new NIUserSecurityAction("setDaysToExpire",
          new Object[] {new Integer(daysToExpire)}, new String[] {"int.class"}));
      addChangedMethod("setDaysToExpire");
      securitySettings.setDaysToExpire(daysToExpire);
    }
  
    /**
     * Set password history for the local authentication policy object.
     * 
     * @param passwordHistory
     */
    public void setPasswordHistory(int passwordHistory){
      securityActions.add(new NIUserSecurityAction("setPasswordHistory",
          new Object[] {new Integer(passwordHistory)}, new String[] {"int.class"}));
      addChangedMethod("setPasswordHistory");
      securitySettings.setPasswordHistory(passwordHistory);
    }

    /**
     * Set minimum password age in days for the local authentication policy object.
     * 
     * @param passwordMinAge
     */
    public void setPasswordMinAge(int passwordMinAge){
      securityActions.add(new NIUserSecurityAction("setPasswordMinAge",
          new Object[] {new Integer(passwordMinAge)}, new String[] {"int.class"}));
      addChangedMethod("setPasswordMinAge");
      securitySettings.setPasswordMinAge(passwordMinAge);
    }

    /**
     * Set minimum password length for the local authentication policy object.
     * 
     * @param passwordMinLength
     */
    public void setPasswordMinLength(int passwordMinLength){
      securityActions.add(new NIUserSecurityAction("setPasswordMinLength",
          new Object[] {new Integer(passwordMinLength)}, new String[] {"int.class"}));
      addChangedMethod("setPasswordMinLength");
      securitySettings.setPasswordMinLength(passwordMinLength);
    }

    /**
     * Reset user security password settings.
     * 
     * @exception NIUnauthorizedServerException
     */
    public void resetPasswordSettings() throws NIUnauthorizedServerException{
      // The isAdmin check comes first, so a refused reset queues no action and leaves the settings
      // unchanged.
      if(isAdmin == false){
	        throw new NIUnauthorizedServerException(2,
	            "Information restricted to ADMIN accounts.");
      }
      // An action with no arguments uses empty argument and type arrays.
      securityActions.add(new NIUserSecurityAction("resetPasswordSettings",
          new Object[] {}, new String[] {}));
      addChangedMethod("resetPasswordSettings");
      securitySettings.resetPasswordSettings();
    }
  
    /**
     * Acquire the NIResourceID object which uniquely specifies this resource.
     * 
     * @return NIResourceID
     */
    public NIResourceID getID(){
      return authenticationPolicyID;
    }
    
    /**
     * Changing the ID also changes what compareTo and toString use.
     */
    public void setID(NIResourceID newID){
      authenticationPolicyID = newID;
      addChangedMethod("setID");
    }
    
    /**
     * Determine whether the local authentication policy object is currently active.
     * 
     * @return boolean
     */
    public boolean isActive(){
      return active;
    }
    
    /**
     * Set the state of the local authentication policy to active/inactive.
     * 
     * @param active
     */
    public void setActive(boolean active){
      this.active = active;
      addChangedMethod("setActive");
    }
    
    /**
     * Whether the HMCs are out of sync.
     * 
     * @return boolean
     */
    public boolean isOutOfSyncHMCs(){
      return securitySettings.getOutOfSyncHMCs();
    }
    
    /**
     * Sets whether the HMCs are out of sync.
     * 
     * @param outOfSyncHMCs
     */
    public void setOutOfSyncHMCs(boolean outOfSyncHMCs){
      // This flag only changes securitySettings and is not queued as a security action.
      securitySettings.setOutOfSyncHMCs(outOfSyncHMCs);
      addChangedMethod("setOutOfSyncHMCs");
    }
    
    /**
     * Whether the passwords are hashed.
     * 
     * @return boolean
     */
    public boolean isPwdsHashed(){
      return securitySettings.arePasswordsHashed();
    }
    
    /**
     * Sets whether the passwords are hashed.
     * 
     * @param pwdsHashed
     */
    public void setPwdsHashed(boolean pwdsHashed){
      // This flag only changes securitySettings and is not queued as a security action.
      securitySettings.setPasswordsHashed(pwdsHashed);
      addChangedMethod("setPwdsHashed");
    }
    
    /**
     * Sets a fresh list of user accounts into this policy object.
     * 
     * @param userAccounts
     */
    public void setUserAccounts(Vector userAccounts) {
      // The Vector is stored as given. getUserAccounts later removes hscroot from it in place.
      this.userAccounts = userAccounts;  
      addChangedMethod("setUserAccounts");
    }

    /**
     * Gets the list of recorded security actions.
     * 
     * @return Vector
     */
    public Vector getSecurityActions(){
      return securityActions;
    }
    
    /**
     * Sets the list of security actions.
     * 
     * @param actions
     */
    public void setSecurityActions(Vector actions){
      // The Vector is stored as given, so the caller and this object share one action list.
      this.securityActions = actions;
      addChangedMethod("setSecurityActions");
    }
    
    /**
     * Gets the user accounts as held by this object, without filtering.
     * 
     * @return Vector
     */
    public Vector getUserAccountsVector(){
      return userAccounts;
    }
    
    public NISecurityTableEntry getSecuritySettings(){
      return securitySettings;
    }
    
    public void setSecuritySettings(NISecurityTableEntry securitySettings){
      this.securitySettings = securitySettings;
      addChangedMethod("setSecuritySettings");
    }
    
    /**
     * Modify a user's resourceScope in the local authentication policy object.
     * 
     * @param userName
     * @param newResourceScope
     */
    public void modifyUserResourceScope(String userName, String newResourceScope) {
      addChangedMethod("modifyUserResourceScope");
      securityActions.add(new NIUserSecurityAction("modifyUserResourceScope",
          new Object[] {userName, newResourceScope}, new String[] {String.class.getName(), String.class.getName()}));
    }

	/**
	 * Passing false makes getUserAccounts and resetPasswordSettings throw
	 * NIUnauthorizedServerException until it is set back to true.
	 */
	public void setQueryingAuthInfo(boolean isAdmin) {
		this.isAdmin = isAdmin;
	}

	public String toString(){
	  StringBuffer policy = new StringBuffer("NILocalAuthenticationPolicyImpl[");
	  // The ID is cast to NIAuthenticationPolicyID, so a null ID or an ID of another type makes
	  // toString throw.
	  policy.append("authenticationPolicyID = " +((NIAuthenticationPolicyID)authenticationPolicyID).getPolicyName() + ", ");
	  policy.append("isActive = " + isActive() + ", ");
	  policy.append("numUserAccounts = " + userAccounts.size() + ", ");
	  policy.append("maxFailedLogins = " + securitySettings.getMaxFailedLogins() + ", ");
	  policy.append("daysToExpire = " + securitySettings.getDaysToExpire() + ", ");
	  policy.append("outOfSyncHMCs = " + securitySettings.getOutOfSyncHMCs() + ", ");
	  policy.append("localRepositoryUsed = " + securitySettings.getRepositoryUsed() + ", ");
	  policy.append("securityActions = " + securityActions + "]");
	  return policy.toString();
	}
	
	/**
	 * Ordering is by policy ID. null and objects that are not an NIAuthenticationPolicy always
	 * give -1.
	 */
	public int compareTo (Object obj) {
		int result = -1;
		if (obj != null && (obj instanceof NIAuthenticationPolicy)) {
			result = this.authenticationPolicyID.compareTo(((NIAuthenticationPolicy)obj).getID());
		}
		return result;
	}
	
	/**
	 * Each account is cloned, so every entry must be an NIUserAccountImpl or a ClassCastException
	 * follows. The settings are cloned and the ID is shared.
	 */
	public Object clone(){
	  Vector users = new Vector();
	  NIUserAccountImpl originalUser;
	  Object clonedUser;
	  Iterator userAccountIterator = userAccounts.iterator();
	  
	  while(userAccountIterator.hasNext()){
		originalUser = (NIUserAccountImpl)userAccountIterator.next();
		clonedUser = originalUser.clone();
		users.add(clonedUser);
	  }
	  
      // Going through the constructor gives the copy an empty securityActions list; isAdmin is
      // kept.
      NILocalAuthenticationPolicyImpl copy = new NILocalAuthenticationPolicyImpl(authenticationPolicyID, users, active, (NISecurityTableEntry)securitySettings.clone());
      copy.setQueryingAuthInfo(isAdmin);
      return copy;
    }
	
    /**
     * List Maximum Failed Logins existing for the local authentication policy.
     * 
     * @return int
     */
    public int getMaxFailedLoginsNoAuEx(){
      return securitySettings.getMaxFailedLogins();
    }
    
    /**
     * List Days to Expire existing for the local authentication policy.
     * 
     * @return int
     */
    public int getDaysToExpireNoAuEx(){
      return securitySettings.getDaysToExpire();
    }
    
    /**
     * List Minimum Password Length existing for the local authentication
     * policy.
     * 
     * @return int
     */
    public int getPasswordMinLengthNoAuEx(){
      return securitySettings.getPasswordMinLength();
    }
    
    /**
     * List Minimum Password Age for the local authentication
     * policy.
     * 
     * @return int
     */
    public int getPasswordMinAgeNoAuEx(){
      return securitySettings.getPasswordMinAge();
    }

    /**
     * List Password History Size for the local authentication
     * policy.
     * 
     * @return int
     */
    public int getPasswordHistoryNoAuEx(){
      return securitySettings.getPasswordHistory();
    }

}

package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * This class represents the Local Authentication Policy
 */
public class LocalAuthenticationPolicy extends AuthenticationPolicy implements DSDeepCloneable {

	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = LocalAuthenticationPolicy.class.toString();	

	public LocalAuthenticationPolicy(
		NILocalAuthenticationPolicy niPolicy, 
		long timeStamp, 
		StorageComplexContainer container
	) {
		// Runs the base-data update with newAuthPol true, so the fields are filled from niPolicy.
		// The change report it returns is discarded.
		super(niPolicy, timeStamp, container);
		updateLocalAuthenticationPolicyAndUsers_BaseData(niPolicy, timeStamp, true);
	}
	
	/**
	 * Change report for one update. Every collection starts empty, so a skipped or failed update
	 * returns a report with no changes. The class is non-static, so each instance needs an
	 * enclosing policy.
	 */
	public class LocalAuthenticationPolicyModifiedInfo {
		//if the policy itself has been modified
		public boolean policyModifed = false;
		//the users that were added
		public Collection<UserAccount> usersAdded = new ArrayList<UserAccount>();
		//the users that were removed
		public Collection<UserAccount> usersRemoved = new ArrayList<UserAccount>();
		//the users that were modified
		public HashSet<UserAccount> usersModified = new HashSet<UserAccount>();
		//the current active users whose role changed (they need to be
		//disconnected upon policy roll-out)
		public HashSet<UserAccount> usersToDisconnectForRoleChange = new HashSet<UserAccount>();	
	}
	/**
	 * Called if a new AuthenticationPolicy is created, or if this baseline event
	 * is received. The Policy information itself, and the user account data within
	 * the policy, will be set.
	 * @param niPolicy - Object containing the latest received values for this class
	 * @param timeStamp - The time of the latest update.
	 * @param newAuthPol - true if the policy is being created.
	 * @return LocalAuthenticationPolicyModifiedInfo object that gives info 
	 * about the policy options that were modified, and the users that were added, removed,
	 * or modified. 
	 */
	public LocalAuthenticationPolicyModifiedInfo updateLocalAuthenticationPolicyAndUsers_BaseData(
		NILocalAuthenticationPolicy niPolicy, 
		long timeStamp,
		boolean newAuthPol

	) {
		String methodName = "updateLocalAuthenticationPolicyAndUsers_BaseData(NILocalAuthenticationPolicy, long, boolean)";
		LocalAuthenticationPolicyModifiedInfo localAuthModifiedInfo = new LocalAuthenticationPolicyModifiedInfo();
		
		//update base authentication policy info; put policyModified into a local variable
		AuthenticationPolicyModifiedInfo authModifiedInfo =
			this.updateAuthenticationPolicy_BaseData(niPolicy, timeStamp, newAuthPol);
		
		// Captured here so the combined flag below covers both the base policy and the password
		// settings.
		boolean policyModifiedFromAuthPolicyUpdate = authModifiedInfo.policyModifed;
		
		//check to see if the policy should actually be updated
		if (authModifiedInfo.isEligible) {

			// Nothing below runs when the base update judged niPolicy not eligible; the report
			// then stays empty.
			try {
				//update all of the password settings. If modified, set flag
				int newDaysToExpire = niPolicy.getDaysToExpire();
				int newMaxFailedLogins = niPolicy.getMaxFailedLogins();
				int newPasswordHistory = niPolicy.getPasswordHistory();
				int newPasswordMinAge = niPolicy.getPasswordMinAge();
				int newPasswordMinLength = niPolicy.getPasswordMinLength();
				
				// A newly created policy never reports policyModifed, even though its settings are
				// applied here.
				boolean pwdSettingsModified = updatePasswordSettings(newDaysToExpire, newMaxFailedLogins, 
																	 newPasswordHistory,  newPasswordMinAge,
																	 newPasswordMinLength,timeStamp);
				
				//update the local authentication policy modified info
				if (!newAuthPol)
					localAuthModifiedInfo.policyModifed = policyModifiedFromAuthPolicyUpdate || pwdSettingsModified;
				
				//update the account information. Fill up remaining values for return object
				LocalAuthenticationPolicyModifiedInfo userModifiedInfo = updateUserAccount(niPolicy, timeStamp);
				
				// The user collections are taken over from the user report as they are, not
				// merged.
				localAuthModifiedInfo.usersAdded = userModifiedInfo.usersAdded;
				localAuthModifiedInfo.usersModified = userModifiedInfo.usersModified;
				localAuthModifiedInfo.usersRemoved = userModifiedInfo.usersRemoved;
				localAuthModifiedInfo.usersToDisconnectForRoleChange = userModifiedInfo.usersToDisconnectForRoleChange;
							

			}  catch ( NIUnauthorizedServerException ex ) {
				// Logged, not rethrown. The caller gets whatever the report held at this point,
				// possibly nothing.
				InternalException internalEx = ESSNIUtils.createInternalExceptionfromNIServerException( ex );
				log.logError( CLASSNAME, methodName, internalEx );	
			}

		}
		
		return localAuthModifiedInfo;
	}
	
	//checking the timestamp for userAccount update
	private long userAccount_timestamp = 0;
	
	//Password setting fields
	@JSONSerializable
	private int daysToExpire;
	@JSONSerializable
	private int passwordHistory;
	@JSONSerializable
	private int passwordMinAge;
	@JSONSerializable
	private int passwordMinLength;
	@JSONSerializable
	private int maxFailedLogins;

	/**
	 * Update the user account associated with this AuthenticationPolicy. The items
	 * that are updated include updating the users, adding new users, and removing
	 * users.
	 * @param niPolicy formally-retrieved policy object with updated information. 
	 * @param timeStamp time of the change
	 * @return LocalAuthenticationPolicyModifiedInfo object that contains info about
	 * which users were removed, modified, or added.
	 */
	//get LocalAuthenticationPolicyModifiedInfo object just for users
	public LocalAuthenticationPolicyModifiedInfo updateUserAccount(
			NILocalAuthenticationPolicy niPolicy, 
			long timeStamp
	) {
		String methodName = "updateUserAccount(NILocalAuthenticationPolicy, long)";
		LocalAuthenticationPolicyModifiedInfo localAuthModifiedInfo = new LocalAuthenticationPolicyModifiedInfo();

		// Equal timestamps are accepted; only a strictly older update is discarded.
		if ( timeStamp >= this.userAccount_timestamp ) {
			
			try {
				NIUserAccount[] niUsers = niPolicy.getUserAccounts();

				// first, look for users that are in the object that aren't anymore and remove them.
					for (UserAccount user : getUserAccounts()) {
					// Users are matched by exact, case-sensitive name. A cached user absent from
					// niUsers is removed and reported.
					boolean foundit = false;

					for (NIUserAccount niUser : niUsers) {
						if (niUser != null && niUser.getName().equals(user.getName())) {
							foundit = true;
							break;
						}				
					}

					if (!foundit) {
						removeUser(user.getName());
						localAuthModifiedInfo.usersRemoved.add(user);
					}
				}

				// now, look to see if all of the users exist and/or have been updated
				for (NIUserAccount niUser : niUsers) {
					
					// Null entries are skipped in this pass.
					if (niUser != null) {
					
						UserAccount user = getUserAccount(niUser.getName());
						// if user exists, update the users. if not, add user
						if (user != null) {
							
							// The role is read before the update so a change can be detected. A
							// user is queued for disconnect only when the update reported a
							// change, the role differs, and the connection count is nonzero.
							UserAccount.Role oldRole = user.getRole();
							
							// update user, returns true if this user is added to modified list
							if (user.updateUserAccount_BaseData(niUser, timeStamp)) {
								localAuthModifiedInfo.usersModified.add(user);
								
								//check if its role changed
								if (user.getRole() != oldRole) {
									//check if the connection count is nonzero
									if (user.getConnectionCount() > 0) {
										//if so, need to disconnect
										localAuthModifiedInfo.usersToDisconnectForRoleChange.add(user);
									}
								}
								
							}
						}
						else {
							// need to add the user.
							user = new UserAccount (niUser, EventInfo.createBaselineEventInfo(timeStamp));
							addUserAccount(user);
							localAuthModifiedInfo.usersAdded.add(user);
						}
					}
				}	

				this.userAccount_timestamp = timeStamp;
				log.logCache(CLASSNAME, methodName, "Updated User Account " + this.getPolicyName()+ ":" + this.getUserAccounts(true));
				
			} catch ( NIUnauthorizedServerException ex ) {
				// Logged, not rethrown. Users removed or added before the failure stay changed and
				// stay in the report.
				InternalException internalEx = ESSNIUtils.createInternalExceptionfromNIServerException( ex );
				log.logError( CLASSNAME, methodName, internalEx );				
			}

		} else {
			log.logCache(CLASSNAME, methodName, "Discard user account updating due to timestamp");
		}
		
		return localAuthModifiedInfo;
	}
	
	//timestamp of the last password settings update
	private long passwordSettings_timestamp = 0; 

	/**
	 * Update the password settings in this Local Authentication policy.
	 * @param newDaysToExpire
	 * @param newMaxFailedLogins
	 * @param newPasswordHistory
	 * @param newPasswordMinAge
	 * @param newPasswordMinLength
	 * @param timestamp
	 * @return boolean value indicating whether the new password settings have actually
	 * changed. 'True' means that there have actually been changes to these settings.
	 * If 'false', then there has been no changes to the settings.
	 */
	public boolean updatePasswordSettings(
		int newDaysToExpire,
		int newMaxFailedLogins,
		int newPasswordHistory,
		int newPasswordMinAge,
		int newPasswordMinLength,
		long timestamp
	) {

		String method = "updatePasswordSettings";
		// Fields start at 0, so the first accepted update with any nonzero setting returns true.
		boolean attributesModified = false;
		
		//compare the current timestamp with the timestamp of the last event for this particular config option
		if (timestamp >= this.passwordSettings_timestamp) {
			
			//check if the new value is different from the old. If so, set modified to true
			if (newDaysToExpire != this.daysToExpire) {
				this.daysToExpire = newDaysToExpire;
				attributesModified = true;
			}
			
			if (newMaxFailedLogins != this.maxFailedLogins) {
				this.maxFailedLogins = newMaxFailedLogins;
				attributesModified = true;
			}
			
			if (newPasswordHistory != this.passwordHistory) {
				this.passwordHistory = newPasswordHistory;
				attributesModified = true;
			}

			if (newPasswordMinAge != this.passwordMinAge) {
				this.passwordMinAge = newPasswordMinAge;
				attributesModified = true;
			}
			
			if (newPasswordMinLength != this.passwordMinLength) {
				this.passwordMinLength = newPasswordMinLength;
				attributesModified = true;
			}

			// The timestamp advances even when no value changed, so a later event with an older
			// timestamp is still rejected.
			this.passwordSettings_timestamp = timestamp;
			
			StringBuilder updateLog = new StringBuilder();
			
			updateLog.append("daysToExpire=" + this.daysToExpire + ",");
			updateLog.append("maxFailedLogins=" + this.maxFailedLogins + ",");
			updateLog.append("passwordHistory=" + this.passwordHistory + ",");
			updateLog.append("passwordMinAge=" + this.passwordMinAge + ",");
			updateLog.append("passwordMinLength=" + this.passwordMinLength + ",");
			updateLog.append("passwordSettings_timestamp=" + this.passwordSettings_timestamp + ",");
			
			log.logCache(CLASSNAME, method, "Updated Password Settings " + this.getPolicyName() + ":" + updateLog.toString());

			
			
		} else {
			log.logCache(CLASSNAME, method, "Discard password setting updating due to timestamp");
		}
		
		
		return attributesModified;
	}
	/**
	 * Update the password settings in this Local Authentication policy.
	 * @param niEvent - a received NISystemEvent object with all of the password
	 * settings information.
	 * @param timeStamp - The time of the latest update.
	 * @return boolean value indicating whether the new password settings have actually
	 * changed. 'True' means that there have actually been changes to these settings.
	 * If 'false', then there has been no changes to the settings.
	 */
	//Set password settings for the given policy
	public boolean updatePasswordSettings(NISystemEvent niEvent, long timeStamp) {
		
		// Parameter positions: 1 days to expire, 2 failed logins allowed, 3 minimum age, 4 minimum
		// length, 5 history length. Each must be a non-null Integer. Another type makes the cast
		// throw ClassCastException, and null makes unboxing in the call below throw
		// NullPointerException.
		Integer daysToExpire = (Integer) niEvent.getParameter( 1 );
		Integer historyLength = (Integer) niEvent.getParameter( 5 );
		Integer minAge = (Integer) niEvent.getParameter( 3 );
		Integer minLength = (Integer) niEvent.getParameter( 4 );
		Integer numFailedLoginsAllowed = (Integer) niEvent.getParameter( 2 );
		
		// Arguments follow the other overload's order, which differs from the parameter positions.
		return updatePasswordSettings(daysToExpire, numFailedLoginsAllowed, historyLength, minAge, minLength, timeStamp );

	}
	
	/**
	 * Get the 'days to expire' for user passwords.
	 * @return an integer indicating the number of days until passwords expire.
	 */
	public int getDaysToExpire() {
		return daysToExpire;
	}
	
	/**
	 * Get the password history value.
	 * @return the number of previous passwords that must be unique.
	 */
	public int getPasswordHistory() {
		return passwordHistory;
	}
	
	/**
	 * Get the minimum age of a password.
	 * @return the minimum number of days after a password is changed before it can be changed again.
	 */
	public int getPasswordMinAge() {
		return passwordMinAge;
	}
	
	/**
	 * Get the minimum length of the password. 
	 * @return the minimum length of a password (in characters). 
	 */
	public int getPasswordMinLength() {
		return passwordMinLength;
	}
	
	/**
	 * Get the number of failed authentication attempts before the account is disabled.
	 * @return the number of failed attemps before the account is disabled.
	 */
	public int getMaxFailedLogins() {
		return maxFailedLogins;
	}
	
	////////////////////////////////////////////////////////////////////////////
	// Deep cloning methods
	////////////////////////////////////////////////////////////////////////////
	public synchronized Object clone() {
		LocalAuthenticationPolicy objectClone = null;
		
		try {
			objectClone = (LocalAuthenticationPolicy) objectClone();
		} catch ( CloneNotSupportedException cnse ) {
			log.throwUnexpectedError(CLASSNAME,"clone()","Error in cloning LocalAuthenticationPolicy object",cnse);
		}
		
		return objectClone;
	}
	
	@Override
	protected DSReference constructReference() {
		// This resource builds no reference; callers get null.
		return null;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("policy name: " + this.getPolicyName() + ", ");
		buffer.append("isActive: " + this.getIsActive());
		buffer.append("daysToExpire: " + this.getDaysToExpire() + ", ");
		buffer.append("passwordHistory: " + this.getPasswordHistory() + ", ");
		buffer.append("passwordMinAge: " + this.getPasswordMinAge() + ", ");
		buffer.append("passwordMinLength: " + this.getPasswordMinLength() + ", ");
		buffer.append("maxFailedLogins: " + this.getMaxFailedLogins());
		
		return buffer.toString();
	}
}

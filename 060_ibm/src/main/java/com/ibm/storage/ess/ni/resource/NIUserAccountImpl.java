package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.common.NISecurityEncoder;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * Ordering, equals and hashCode all depend on the name only.
 */
public class NIUserAccountImpl extends NIResourceImpl implements
		NIUserAccount, Comparable {
	private static final long serialVersionUID = 1L;
	private String name; // name of user. Not composed to include server.
	private String password; // for creating account and change password only.
	private Vector previousPwds; // queue of the last 16 passwords.
	private boolean passwordExpired; // if true, password change is required on
										// first login.
	private int failedLogins; // number of consecutive failed login attempts.
	private Date lastAuthentication;
	private Date lastPasswordChange;
	private Vector userGroups; // a set of user group names that user belongs
								// to.
	private boolean accountLocked;
	private byte[] hashedPassword;
	private String userResourceScope;
	private int daysToExpire;

	public NIUserAccountImpl(String name, String password) {
		this(name, password, null);
	}

	public NIUserAccountImpl(String name, String password, String[] userGroups) {
		this.name = name;
		// Kept in plain text until hashPassword runs. It is also the first history entry, which is
		// what isNewAccount tests.
		this.password = password;
		failedLogins = 0;
		setUserGroups(userGroups);
		lastAuthentication = new Date();
		previousPwds = new Vector(16);
		hashedPassword = null;
		accountLocked = false;
		// A new account starts expired, which also exempts it from the minimum-age check.
		passwordExpired = true;
		lastPasswordChange = new Date();
		previousPwds.add(password);
	}
	
    public NIUserAccountImpl(String name, String password, String[] userGroups, String userResourceScope ) {
        this(name, password, userGroups);
        setResourceScope(userResourceScope);              
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ess.ni.application.resource.NIUserAccount#getLastAuthenticatedDate()
	 */
	public Date getLastAuthenticatedDate() {
		// Copies are returned so callers cannot alter the stored dates.
		return (Date) lastAuthentication.clone();
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}

	public byte[] getHashedPassword() {
		return hashedPassword;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ess.ni.application.resource.NIUserAccount#getNumFailedLogins()
	 */
	public int getNumFailedLogins() {
		return failedLogins;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ess.ni.application.resource.NIUserAccount#getPasswordChangedDate()
	 */
	public Date getPasswordChangedDate() {
		return (Date) lastPasswordChange.clone();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ess.ni.application.resource.NIUserAccount#getUserGroups()
	 */
	public String[] getUserGroups() {
		String[] result = new String[userGroups.size()];
		userGroups.toArray(result);
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ess.ni.application.resource.NIUserAccount#isAccountLocked()
	 */
	public boolean isAccountLocked() {
		return accountLocked;
	}

	public boolean isNewAccount() {
		// True only until the first setPassword, because the constructor seeds the history with
		// exactly one entry.
		return previousPwds.size() == 1;
	}

	public void setAccountLocked(boolean accountLocked) {
		addChangedMethod("setAccountLocked");
		this.accountLocked = accountLocked;
	}

	public void setName(String name) {
		addChangedMethod("setName");
		this.name = name;
	}

	public void setLastAuthenticatedDate(Date lastAuthenticatedDate) {
		addChangedMethod("setLastAuthenticatedDate");
		lastAuthentication = (Date) lastAuthenticatedDate.clone();
	}

	public void setNumFailedLogins(int newNumFailedLogins) {
		addChangedMethod("setNumFailedLogins");
		failedLogins = newNumFailedLogins;
	}

	public void setPassword(String newPassword) {
		// Keep at most the previous 16 passwords; when the history is full,
		// delete the oldest password.
		addChangedMethod("setPassword");
		// Trimming before appending caps the history at 16. At 16 entries, index 0 is dropped and
		// the new entry becomes index 15.
		if (previousPwds.size() == 16) {
			previousPwds.removeElementAt(0);
		}
		// save the new password
		if (hashedPassword != null) {
			hashedPassword = NISecurityEncoder.getSecurityEncoder().encode(
					newPassword);
			previousPwds.add(hashedPassword);
		} else {
			password = newPassword;
			previousPwds.add(password);
		}

		lastPasswordChange = new Date();
		// Any password change clears expiry.
		passwordExpired = false;
	}
	
	/**
	 * Every history entry is cast to String, so this must run only while the history is still
	 * plain text, that is, once.
	 */
	public void hashPassword() {
		hashedPassword = NISecurityEncoder.getSecurityEncoder().encode(password);

		password = "";
		for (int i = 0; i < previousPwds.size(); i++) {
			String currOldPwd = (String) previousPwds.get(i);
			previousPwds.set(i, NISecurityEncoder.getSecurityEncoder().encode(
					currOldPwd));
		}
	}

	public boolean isPasswordNew(String newPassword) {
		boolean result = true;

		NISecurityDatabaseHelper databaseHelper = NISecurityDatabaseManager
				.getDatabaseHelper();
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		int passwordHistory = securityEntry.getPasswordHistory();

		int previousPwdSize = this.previousPwds.size();
		// Only the newest min(passwordHistory, stored count) entries are checked. With 5 stored
		// and a policy of 3, indices 4, 3 and 2 are compared. A policy of 0 checks nothing and
		// returns true.
		int activeHistorySize = passwordHistory < previousPwdSize ? passwordHistory
				: previousPwdSize;
		int firstIdxInActiveHistory = previousPwdSize - activeHistorySize;
		for (int i = previousPwdSize - 1; i >= firstIdxInActiveHistory; i--) {
			if (hashedPassword != null) {
				byte[] newPwdEncoded = NISecurityEncoder.getSecurityEncoder()
						.encode(newPassword);
				byte[] currOldEncodedPwd = (byte[]) previousPwds.elementAt(i);
				if (NISecurityEncoder.isEqual(newPwdEncoded, currOldEncodedPwd)) {
					result = false;
					break;
				}
			} else {
				if (newPassword.equals(previousPwds.elementAt(i))) {
					result = false;
					break;
				}
			}
		}
		return result;
	}

	public boolean meetPasswordMinAgePolicy() {
		// do not enforce the password minimum age policy if the password
		// is expired
		if (passwordExpired)
			return true;

		boolean result = false;

		NISecurityDatabaseHelper databaseHelper = NISecurityDatabaseManager
				.getDatabaseHelper();
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		int passwordMinAge = securityEntry.getPasswordMinAge();
		// minAge of 0 implies that no minAge policy is to be enforced
		if (passwordMinAge <= 0) {
			result = true;
		} else {
			Calendar ableToChangeDate = Calendar.getInstance();
			ableToChangeDate.setTime(lastPasswordChange);
			ableToChangeDate.add(Calendar.DATE, passwordMinAge);
			Calendar currentDate = Calendar.getInstance();
			if (ableToChangeDate.before(currentDate)) {
				result = true;
			}
		}

		return result;
	}

	public boolean isPasswordExpired() {
		return passwordExpired;
	}

	public boolean checkPassword(String passswordToCheck) {
		boolean result;

		// A hashed account compares encodings. A plain account compares UTF-8 bytes, and a null
		// candidate gives false.
		if (hashedPassword != null) {
			byte[] pwdBytesFromClient = NISecurityEncoder.getSecurityEncoder()
					.encode(passswordToCheck);
			result = NISecurityEncoder.isEqual(pwdBytesFromClient,
					hashedPassword);
		} else {
			Charset utf8 = Charset.forName("UTF-8");
			byte[] storedBytes = this.password.getBytes(utf8);
			result = passswordToCheck != null
					&& MessageDigest.isEqual(storedBytes,
							passswordToCheck.getBytes(utf8));
		}

		return result;
	}

	public void setPasswordExpired(boolean expired) {
		addChangedMethod("setPasswordExpired");
		passwordExpired = expired;
	}

	public void setUserGroups(String[] userGroups) {
		addChangedMethod("setUserGroups");
		// store user roles in Vector: userGroups
		this.userGroups = new Vector();
		// Null gives the single group "Default". An empty array adds nothing, so the vector stays
		// empty.
		if (userGroups != null) {
			for (int i = 0; i < userGroups.length; i++)
				addUserGroup(userGroups[i]);
		} else {
			addUserGroup("Default");
		}
	}

	public boolean addUserGroup(String userGroup) {
		boolean result = false;
		if (!userGroups.contains(userGroup)) {
			result = true;
			userGroups.add(userGroup);
			// Adding a second group drops "Default". For example, ["Default"] plus "Operator"
			// becomes ["Operator"].
			if (userGroups.size() > 1) {
				// the specified group is not a default group; remove the
				// default one.
				userGroups.remove("Default");
			}
		}
		return result;
	}

	public boolean removeUserGroup(String userGroup) {
		boolean result;

		// Removing the last group restores "Default", so removal never leaves the vector empty.
		result = userGroups.remove(userGroup);
		// if user group vector will become empty, then add default user group
		// for it
		if (userGroups.size() == 0) {
			addUserGroup("Default");
		}

		return result;
	}

	public String getResourceScope() {
		return userResourceScope;
	}

	public void setResourceScope(String userResourceScope) {
		addChangedMethod("setResourceScope");
		this.userResourceScope = userResourceScope;
	}

	// implement readObject() for backward compatible
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		// readFields lets streams without newer fields still load. A missing scope is derived from
		// the groups, and a missing daysToExpire becomes -1.
		ObjectInputStream.GetField fields = in.readFields();
		name = (String) fields.get("name", null);
		password = (String) fields.get("password", null);
		previousPwds = (Vector) fields.get("previousPwds", null);
		passwordExpired = fields.get("passwordExpired", false);
		failedLogins = fields.get("failedLogins", 0);
		lastAuthentication = (Date) fields.get("lastAuthentication", null);
		lastPasswordChange = (Date) fields.get("lastPasswordChange", null);
		userGroups = (Vector) fields.get("userGroups", null);
		accountLocked = fields.get("accountLocked", false);
		hashedPassword = (byte[]) fields.get("hashedPassword", null);
		if (fields.defaulted("userResourceScope")) {
			// derive the scope from the user groups: administrators get the
			// global scope, all others the public scope.
			if (userGroups.contains("Administrator")
					|| userGroups
							.contains("SecurityAdministrator")) {
				userResourceScope = "*";
			} else {
				userResourceScope = "PUBLIC";
			}
		} else {
			userResourceScope = (String) fields.get("userResourceScope", null);
		}
		if (fields.defaulted("daysToExpire")) {
			daysToExpire = -1;
		} else {
			daysToExpire = fields.get("daysToExpire", 0);
		}
	}

	/**
	 * Compares this object with the specified object for order. Returns a
	 * negative integer, zero, or a positive integer as this object is less
	 * than, equal to, or greater than the specified object.
	 * 
	 * Note: The natural ordering for NIUserAccount is determined by the
	 * names of the objects that are compared.
	 * 
	 * @param other
	 *            The Object to be compared.
	 * @return a negative integer, zero, or a positive integer as this object is
	 *         less than, equal to, or greater than the specified object.
	 */
	public int compareTo(Object other) {
		int result;

		// Null and objects outside this class sort after this one. name must be non-null.
		if (other == null || !(getClass().isInstance(other)))
			result = -1;
		else {
			result = this.name.compareTo(((NIUserAccount) other).getName());
		}

		return result;
	}
	
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the name is hashed, matching equals, which compares names through compareTo.
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    // Basically have the same functionality as "compareTo", except for returning just true/false instead of a number.
    public boolean equals(Object obj) {
        return (compareTo(obj) == 0);
    }

	public String toString() {
		StringBuffer buffer = new StringBuffer("NIUserAccount: [");
		buffer.append("name = " + name + ", ");
		buffer.append("password = ******, ");
		buffer.append("previousPwds = ******, ");
		buffer.append("passwordExpired = " + passwordExpired + ", ");
		buffer.append("daysToExpire = " + daysToExpire + ", ");
		buffer.append("failedLogins = " + failedLogins + ", ");
		buffer.append("lastAuthentication = " + lastAuthentication + ", ");
		buffer.append("lastPasswordChange = " + lastPasswordChange + ", ");
		buffer.append("userGroups = " + userGroups + ", ");
		buffer.append("accountLocked = " + accountLocked + ", ");
		buffer.append("userResourceScope = " + userResourceScope + "] ");
		return buffer.toString();
	}

	public Object clone() {
		// The constructor only builds a valid object. Every field is overwritten below.
		NIUserAccountImpl result = new NIUserAccountImpl(name, password, null);
		result.name = this.name;
		result.password = this.password;
		if (previousPwds != null) {
			if (hashedPassword != null) {
				// Vector.clone is shallow, so encoded byte[] entries are copied one by one. Plain
				// string entries can be shared.
				result.previousPwds = new Vector();
				for (Iterator iterator = previousPwds.iterator(); iterator
						.hasNext();)
					result.previousPwds
							.add(((byte[]) iterator.next()).clone());
			} else {
				result.previousPwds = (Vector) this.previousPwds.clone();
			}
		} else {
			result.previousPwds = null;
		}
		result.passwordExpired = this.passwordExpired;
		result.failedLogins = this.failedLogins;
		result.lastAuthentication = this.lastAuthentication != null ? (Date) this.lastAuthentication
				.clone()
				: null;
		result.lastPasswordChange = this.lastPasswordChange != null ? (Date) this.lastPasswordChange
				.clone()
				: null;
		result.userGroups = this.userGroups != null ? (Vector) this.userGroups
				.clone() : null;
		result.accountLocked = this.accountLocked;
		result.hashedPassword = this.hashedPassword != null ? (byte[]) this.hashedPassword
				.clone()
				: null;
		result.userResourceScope = this.userResourceScope;
		result.daysToExpire = this.daysToExpire;
		return result;
	}

	@Override
	public int getDaysToExpire() {
		return this.daysToExpire;
	}

	public void setDaysToExpire(int daysToExpire) {
		addChangedMethod("setDaysToExpire");
		this.daysToExpire = daysToExpire;
	}

	public boolean isAdministratorWithGlobalScope() {
		boolean isAdmin = false;
		String[] userGroup = getUserGroups();
		// Both membership in "Administrator" and the scope "*" are needed. "SecurityAdministrator"
		// does not count here, even though readObject gives it the scope "*".
		for (int i = 0; userGroup != null && i < userGroup.length; i++) {
			if ("Administrator"
					.equals(userGroup[i])) {
				isAdmin = true;
			}
		}
		return "*"
				.equals(getResourceScope())
				&& isAdmin;

	}

}

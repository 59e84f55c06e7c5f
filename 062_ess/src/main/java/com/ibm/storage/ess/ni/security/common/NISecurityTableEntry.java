package com.ibm.storage.ess.ni.security.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
* This class represents an entry in the NISecurityTable that contains
* information related to the security settings.
*/


public class NISecurityTableEntry implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	// The maximum number of failed logins before a account is
	// administratively locked.
	private int maxFailedLogins = 5;

	// The number of days before the password will expire.
	private int daysToExpire = 90;

	// This field indicates whether the local repository is used.
	private boolean localRepositoryUsed;

	// Valid range [6-64]
	private int passwordMinLength = 8;

	// Must not be negative, nor exceed daysToExpire when both are set.
	private int passwordMinAge = 1;

	// Valid range: [1-16]
	private int passwordHistory = 8;

	// This field indicates the internal version number of this object.
	private String version = VERSION_1_1_1_1_1_4;
	/**
	 * This constant is static, so it already holds its value when the instance field above is
	 * initialized, even though it is declared later.
	 */
	private final static String VERSION_1_1_1_1_1_4 = "1.1.1.1.1.4";

	// This field indicates out of sync status for the HMCs.
	private boolean outOfSyncHMCs = true;

	// This field keeps track of whether passwords are stored hashed.
	private boolean pwdsHashed;

	// This field keeps track of a single local password reset.
	private boolean singleLocalReset;

	// This field keeps track of whether the changes or resets
	// should return non-security-related suggestions back to the user.
	private boolean suggestions = true;


	/**
	 * Creates an entry with default password settings and suggestions active.
	 * @param maxFailedLogins The maximum number of failed logins
	 * @param daysToExpire  The number of days before the password
	 * will expire.
	 * @param localRepositoryUsed Whether the local repository is used.
	 * @param outOfSyncHMCs Out of sync status for the HMCs.
	 * @param pwdsHashed Whether passwords are hashed.
	 */
	public NISecurityTableEntry(int maxFailedLogins, int daysToExpire,
			boolean localRepositoryUsed,
			boolean outOfSyncHMCs,
			boolean pwdsHashed) {
		// The defaults passed here are min length 8, min age 1 and history 8, the same values
		// resetPasswordSettings restores. singleLocalReset stays false.
		this(maxFailedLogins, daysToExpire, localRepositoryUsed,
				outOfSyncHMCs, pwdsHashed,
				8, 1, 8, true);
	}


	/**
	 * Creates an entry with suggestions active.
	 * @param maxFailedLogins The maximum number of failed logins
	 * @param daysToExpire  The number of days before the password
	 * will expire.
	 * @param localRepositoryUsed Whether the local repository is used.
	 * @param outOfSyncHMCs Out of sync status for the HMCs.
	 * @param pwdsHashed Whether passwords are hashed.
	 * @param passwordMinLength The minimum length of the password
	 * @param passwordMinAge The minimum age of the password
	 * @param passwordHistory The length of the password history
	 */
	public NISecurityTableEntry(int maxFailedLogins, int daysToExpire,
			boolean localRepositoryUsed,
			boolean outOfSyncHMCs,
			boolean pwdsHashed,
			int passwordMinLength, int passwordMinAge,
			int passwordHistory) {
		this.maxFailedLogins = maxFailedLogins;
		this.daysToExpire = daysToExpire;
		this.localRepositoryUsed = localRepositoryUsed;
		this.outOfSyncHMCs = outOfSyncHMCs;
		this.pwdsHashed = pwdsHashed;
		this.passwordMinLength = passwordMinLength;
		this.passwordMinAge = passwordMinAge;
		this.passwordHistory = passwordHistory;
		// This constructor always turns suggestions on.
		this.suggestions = true;
	}

	/**
	 * Creates an entry with all settings given.
	 * @param maxFailedLogins The maximum number of failed logins
	 * @param daysToExpire  The number of days before the password
	 * will expire.
	 * @param localRepositoryUsed Whether the local repository is used.
	 * @param outOfSyncHMCs Out of sync status for the HMCs.
	 * @param pwdsHashed Whether passwords are hashed.
	 * @param passwordMinLength The minimum length of the password (valid range [6-64])
	 * @param passwordMinAge The minimum age of the password (not negative, not above daysToExpire when both are set)
	 * @param passwordHistory The length of the password history (valid range [1-16])
	 * @param suggestions Should we return non-security-related suggestions after changes/resets?
	 */
	public NISecurityTableEntry(int maxFailedLogins, int daysToExpire,
			boolean localRepositoryUsed,
			boolean outOfSyncHMCs,
			boolean pwdsHashed,
			int passwordMinLength, int passwordMinAge,
			int passwordHistory, boolean suggestions) {
		this.maxFailedLogins = maxFailedLogins;
		this.daysToExpire = daysToExpire;
		this.localRepositoryUsed = localRepositoryUsed;
		this.outOfSyncHMCs = outOfSyncHMCs;
		this.pwdsHashed = pwdsHashed;
		this.passwordMinLength = passwordMinLength;
		this.passwordMinAge = passwordMinAge;
		this.passwordHistory = passwordHistory;
		this.suggestions = suggestions;

	}

	/**
	 * This function is used to make sure that our internal version of the save structure is filled with
	 * default values rather than with 0s.
	 * @param in The input stream used for deserialization of this object.
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		// get the fields loaded from the stream
		ObjectInputStream.GetField fields = in.readFields();
		// Each default applies only when the stream has no such field. Such a stream yields min
		// length 6, min age 0, history 4 and suggestions off, not the constructor defaults.
		maxFailedLogins = fields.get("maxFailedLogins", 5);
		daysToExpire = fields.get("daysToExpire", 90);
		localRepositoryUsed = fields.get("localRepositoryUsed", false);
		outOfSyncHMCs = fields.get("outOfSyncHMCs", true);
		pwdsHashed = fields.get("pwdsHashed", false);
		singleLocalReset = fields.get("singleLocalReset", false);
		passwordMinLength = fields.get("passwordMinLength", 6);
		passwordMinAge = fields.get("passwordMinAge", 0);
		passwordHistory = fields.get("passwordHistory", 4);
		suggestions = fields.get("suggestions", false);
		// The version is always set to the current constant, whatever the stream held, so older
		// data reads back as 1.1.1.1.1.4.
		version = NISecurityTableEntry.VERSION_1_1_1_1_1_4;
	}

	/**
	 * This method will set the maximum number of failed logins.
	 * @param maxFailedLogins The maximum number of failed logins
	 */
	public void setMaxFailedLogins(int maxFailedLogins) {
		this.maxFailedLogins = maxFailedLogins;
	}

	/**
	 * This method will set the number of days before passwords
	 * will expire and be in need of being reset.
	 * @param daysToExpire The number of days before password will expire
	 */
	public void setDaysToExpire(int daysToExpire) {
		this.daysToExpire = daysToExpire;
	}

	/**
	 * This method will set the localRepositoryUsed field.
	 * @param localRepositoryUsed The local repository used flag.
	 */
	public void setRepositoryUsed(boolean localRepositoryUsed) {
		this.localRepositoryUsed = localRepositoryUsed;
	}

	/**
	 * This method will set the outOfSyncHMCs flag field.
	 * @param outOfSyncHMCs the outOfSyncHMCs field
	 */
	public void setOutOfSyncHMCs(boolean outOfSyncHMCs) {
		this.outOfSyncHMCs = outOfSyncHMCs;
	}

	/**
	 * This method will set the pwdsHashed field.
	 * @param pwdsHashed the pwdsHashed field.
	 */
	public void setPasswordsHashed(boolean pwdsHashed) {
		this.pwdsHashed = pwdsHashed;
	}

	/**
	 * This method will set the singleLocalReset field.
	 * @param singleLocalReset the singleLocalReset field.
	 */
	public void setSingleLocalReset(boolean singleLocalReset) {
		this.singleLocalReset = singleLocalReset;
	}

	/**
	 * This method will get the maximum number of failed logins.
	 * @return the maximumFailedLogins value
	 */
	public int getMaxFailedLogins() {
		return this.maxFailedLogins;
	}

	/**
	 * This method will get the number of days before passwords
	 * will expire and be in need of being reset.
	 * @return the daysToExpire value
	 */
	public int getDaysToExpire() {
		return this.daysToExpire;
	}

	/**
	 * This method will return the value of the localRepositoryUsed field.
	 * @return the localRepositoryUsed field value.
	 */
	public boolean getRepositoryUsed() {
		return this.localRepositoryUsed;
	}

	/**
	 * This method will return the version of the security settings table.
	 * @return the version string.
	 */
	public String getVersion() {
		return this.version;
	}

	/**
	 * This method will return the value of the outOfSyncHMCs field.
	 * @return the outOfSyncHMCs field value.
	 */
	public boolean getOutOfSyncHMCs() {
		return this.outOfSyncHMCs;
	}

	/**
	 * This method will return the value of the pwdsHashed field.
	 * @return the pwdsHashed field value.
	 */
	public boolean arePasswordsHashed() {
		return this.pwdsHashed;
	}

	/**
	 * This method will return the value of the singleLocalReset field.
	 * @return the singleLocalReset field value.
	 */
	public boolean getSingleLocalReset() {
		return this.singleLocalReset;
	}

	/**
	 * This method will compare the objects fields to the fields of this instance.  If all
	 * fields match, then they are considered equal.
	 * @param obj The object to compare to.
	 * @return True/False depending on if objects are identical.
	 */
	public boolean equals(Object obj) {
		if(obj != null) {
			if(obj instanceof NISecurityTableEntry) {
				NISecurityTableEntry tableEntry = (NISecurityTableEntry)obj;
				// version is never null here, because the field initializer, readObject and clone
				// all give it a value.
				if(this.version.equals(tableEntry.version) &&
						this.maxFailedLogins == tableEntry.maxFailedLogins &&
						this.daysToExpire == tableEntry.daysToExpire &&
						this.localRepositoryUsed == tableEntry.localRepositoryUsed &&
						this.outOfSyncHMCs == tableEntry.outOfSyncHMCs &&
						this.pwdsHashed == tableEntry.pwdsHashed &&
						this.singleLocalReset == tableEntry.singleLocalReset &&
						this.passwordMinLength == tableEntry.passwordMinLength &&
						this.passwordMinAge == tableEntry.passwordMinAge &&
						this.passwordHistory == tableEntry.passwordHistory &&
						this.suggestions == tableEntry.suggestions) {
					return true;
				}
			}
		}

		// by default return false
		return false;
	}

	/**
	 * This function will clone this object and return it.
	 * @return A copy of this instance.
	 */
	public Object clone() {
		// The eight-argument constructor forces suggestions on and does not take singleLocalReset
		// or version, so all three are copied afterwards.
		NISecurityTableEntry entry = new NISecurityTableEntry(maxFailedLogins,
				daysToExpire,
				localRepositoryUsed,
				outOfSyncHMCs,
				pwdsHashed,
				passwordMinLength,
				passwordMinAge,
				passwordHistory);
		entry.singleLocalReset = singleLocalReset;
		entry.version = version;
		entry.suggestions = suggestions;
		return entry;
	}

	@Override
	/**
	 * This function will convert the contents of this object to a string for debug purposes.
	 * @return A string representation of the object.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("NISecuritySettings [");
		buffer.append("MaxFailedLogins = "+this.maxFailedLogins+", ");
		buffer.append("DaysToExpire = "+this.daysToExpire+", ");
		buffer.append("LocalRepositoryUsed = "+this.localRepositoryUsed+", ");
		buffer.append("OutOfSyncHMCs = "+this.outOfSyncHMCs+", ");
		buffer.append("PwdsHashed = "+this.pwdsHashed+", ");
		buffer.append("SingleLocalReset = "+this.singleLocalReset+", ");
		buffer.append("MinPasswordLength = "+this.getPasswordMinLength()+", ");
		buffer.append("PasswordMinAge = "+this.passwordMinAge+", ");
		buffer.append("PasswordHistory = "+this.passwordHistory+", ");
		buffer.append("Suggestions = "+this.suggestions+", ");
		buffer.append("Version = "+this.version+"]");
		return buffer.toString();
	}

	public int getPasswordMinLength() {
		return this.passwordMinLength;
	}

	public void setPasswordMinLength(int passwordMinLength) {
		this.passwordMinLength = passwordMinLength;
	}

	public int getPasswordMinAge() {
		return this.passwordMinAge;
	}

	public void setPasswordMinAge(int passwordMinAge) {
		this.passwordMinAge = passwordMinAge;
	}

	public int getPasswordHistory() {
		return this.passwordHistory;
	}

	public void setPasswordHistory(int passwordHistory) {
		this.passwordHistory = passwordHistory;
	}

	/**
	 * This method will reset the password settings to their default values.
	 */
	public void resetPasswordSettings() {
		// Restores only the five password policy values. The flags, version and suggestions are
		// left as they are.
		this.maxFailedLogins = 5;
		this.daysToExpire = 90;
		this.passwordMinLength = 8;
		this.passwordMinAge = 1;
		this.passwordHistory = 8;
	}

	/**
	 * This method will check to see if the new maxFailedLogins is a valid setting.
	 */
	public boolean isValidMaxFailedLogins(int maxFailedLogins) {
		boolean result = false;
		// Accepts 0 to 25 inclusive.
		if (maxFailedLogins >= 0 && maxFailedLogins <= 25) result = true;
		return result;
	}

	/**
	 * This method will check to see if the new daysToExpire is a valid setting.
	 */
	public boolean isValidDaysToExpire(int daysToExpire) {
		boolean result = true;
		// The range is 0 to 9999. A positive value below the stored passwordMinAge fails, while 0
		// skips that comparison. For example, with a min age of 10, a value of 5 is rejected and 0
		// is accepted.
		if (daysToExpire >= 0 && daysToExpire <= 9999) {
			if (daysToExpire > 0 && this.passwordMinAge > daysToExpire) result = false;
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * This method will check to see if the new passwordMinAge is a valid setting.
	 */
	public boolean isValidPasswordMinAge(int passwordMinAge) {
		boolean result = true;
		if (passwordMinAge < 0) {
			result = false;
		} else if (passwordMinAge > 0 && daysToExpire > 0 && this.daysToExpire < passwordMinAge) {
			result = false;
		}
		return result;
	}

	/**
	 * This method will check to see if the new passwordMinLength is a valid setting.
	 */
	public boolean isValidPasswordMinLength(int passwordMinLength) {
		boolean result = false;
		// Same range as documented on the field: 6 to 64 inclusive.
		if (passwordMinLength >= 6 && passwordMinLength <= 64) result = true;
		return result;
	}

	/**
	 * This method will check to see if the new passwordHistory is a valid setting.
	 */
	public boolean isValidPasswordHistory(int passwordHistory) {
		boolean result = false;
		// Accepts 1 to 16 inclusive.
		if (passwordHistory >= 1 && passwordHistory <= 16) result = true;
		return result;
	}

	/**
	 * This method will check to see if suggestions are active.
	 */
	public boolean areSuggestionsActive() {
		return this.suggestions;
	}

	/**
	 * This method will activate or deactivate suggestions.
	 */
	public void setSuggestionsActive(boolean active) {
		this.suggestions = active;
	}

    @Override
    public int hashCode() {
        // Uses only fields that equals also compares, so equal entries always hash equally. 1231
        // and 1237 are the values Boolean.hashCode returns for true and false.
        final int prime = 31;
        int result = 1;
        result = prime * result + this.daysToExpire;
        result = prime * result
                + (this.localRepositoryUsed ? 1231 : 1237);
        result = prime * result + this.maxFailedLogins;
        result = prime * result
                + (this.outOfSyncHMCs ? 1231 : 1237);
        result = prime * result + this.passwordHistory;
        result = prime * result + this.passwordMinAge;
        result = prime * result + this.passwordMinLength;
        result = prime * result + (this.singleLocalReset ? 1231 : 1237);
        result = prime * result + (this.version == null ? 0 : this.version.hashCode());
        return result;
    }
}

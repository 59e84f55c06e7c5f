package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.resource.NIUserAccountAccessMode;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.common.NISecurityEncoder;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * User account resource. Equality, ordering and hashCode all depend on the name alone. The
 * password is held in one of two modes: plain, where password and previousPwds hold Strings, or
 * hashed, where hashedPassword is non-null and previousPwds holds byte[] encodings.
 */
public class NIUserAccountImpl extends NIResourceImpl implements NIUserAccount, Comparable {
    /**
     * The unique ID for serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This user account's name
     */
    private String name;

    /**
     * This user account's password
     */
    private String password;

    /**
     * The previous passwords associated with this user.
     */
    private Vector previousPwds;

    /**
     * Boolean keeping track of whether this user's password is expired or not
     */
    private boolean passwordExpired;

    /**
     * number of failed login attempts
     */
    private int failedLogins;

    /**
     * the last time the user logged in
     */
    private Date lastAuthentication;

    /**
     * last time the user changed password.
     */
    private Date lastPasswordChange;

    /**
     * a list of user groups this user account is a member of
     */
    private Vector userGroups;

    /**
     * if the account is locked
     */
    private boolean accountLocked;

    /**
     * The hashed password. <br>
     * <b>null</b> if no hash is associated with this password.
     */
    private byte[] hashedPassword;

    /**
     * The scope of resources this user account is allowed to view/modify
     */
    private String userResourceScope;

    /**
     * Number of days remaining before the password expires.
     */
    private int daysToExpire;

    /**
     * Access mode for the user account.
     */
    private NIUserAccountAccessMode accessMode;

    /**
     * Creates a new instance of NIUserAccountImpl with the password marked as
     * expired.
     * 
     * @param name
     *            The user name for the user account
     * @param password
     *            The password for the user account
     */
    public NIUserAccountImpl(String name, String password) {
        // With null groups the account starts in the "Default" group alone.
        this(name, password, null);
    }

    /**
     * Creates a new instance of NIUserAccountImpl
     * 
     * @param name
     *            The user name for the user account
     * @param password
     *            The password for the user account
     * @param userGroups
     *            The list of user groups to which the user belong too
     */
    public NIUserAccountImpl(String name, String password, String[] userGroups) {
        // set the name
        this.name = name;

        // set the password
        this.password = password;

        // set the failed logins
        this.failedLogins = 0;

        // set the user group membership
        this.setUserGroups(userGroups);

        // set last authenticated date
        this.lastAuthentication = new Date();

        // set the previous passwords to the one contained here.
        this.previousPwds = new Vector(16);

        // set the hashed pwd the password is not hashed.
        this.hashedPassword = null;

        // set account is locked to false
        this.accountLocked = false;

        // set password expired to true so password has to be changed the first
        // time around
        this.passwordExpired = true;

        // Set the access mode.
        this.accessMode = NIUserAccountAccessMode.LOCAL_AND_REMOTE;

        // initialize the last password change date
        this.lastPasswordChange = new Date();
        // and add the assigned password to the rotation.
        this.previousPwds.add(password);
    }

    /**
     * Creates a new instance of NIUserAccountImpl
     * 
     * @param name
     *            The user name for the user account
     * @param password
     *            The password for the user account
     * @param userGroups
     *            The list of user groups to which the user belong too
     * @param userResourceScope
     *            The specific network resource this user is allowed to view or
     *            modify configuration information about
     */
    public NIUserAccountImpl(String name, String password, String[] userGroups, String userResourceScope) {
        // Call to the other constructor
        this(name, password, userGroups);

        // Set the resource scope
        this.setResourceScope(userResourceScope);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.application.resource.NIUserAccount#
     * getLastAuthenticatedDate()
     */
    @Override
    public Date getLastAuthenticatedDate() {
        // Returns a copy, so callers cannot change the stored date through the result.
        return (Date) this.lastAuthentication.clone();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.storage.ess.ni.application.resource.NIUserAccount#getName()
     */
    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Gets the password for this user account
     * 
     * @return The password for this user account
     */
    public String getPassword() {
        return this.password;
    }

    /**
     * Gets the password in hashed format for this user account. <br>
     * <b>null</b> if no hash is associated with this password.
     * 
     * @return The hashed password for this user account
     */
    public byte[] getHashedPassword() {
        return this.hashedPassword;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.storage.ess.ni.application.resource.NIUserAccount#getNumFailedLogins
     * ()
     */
    @Override
    public int getNumFailedLogins() {
        return this.failedLogins;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.storage.ess.ni.application.resource.NIUserAccount#getPasswordChangedDate
     * ()
     */
    @Override
    public Date getPasswordChangedDate() {
        return (Date) this.lastPasswordChange.clone();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.storage.ess.ni.application.resource.NIUserAccount#getUserGroups()
     */
    @Override
    public String[] getUserGroups() {
        // Builds a new array, so changes to the result do not reach this account's group list.
        String[] result = new String[this.userGroups.size()];

        this.userGroups.toArray(result);

        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.storage.ess.ni.application.resource.NIUserAccount#isAccountLocked
     * ()
     */
    @Override
    public boolean isAccountLocked() {
        return this.accountLocked;
    }

    /**
     * Method to find if this instance of NIUserAccountImpl is a new account.<br>
     * <i>Note</i>:
     * Someone that has been created but has not had a new password set for them.
     * 
     * @return True if this is a new user account
     */
    public boolean isNewAccount() {
        // check the password table and see if this account hasn't modified the
        // password to counter the assigned password.
        return (this.previousPwds.size() == 1 ? true : false);
    }

    /**
     * Method to set the locking status of this user account
     * 
     * @param accountLocked
     *            The account locking status
     */
    public void setAccountLocked(boolean accountLocked) {
        this.addChangedMethod("setAccountLocked");
        this.accountLocked = accountLocked;
    }

    /**
     * Sets the name of this user
     * 
     * @param name
     *            The user name to set
     */
    public void setName(String name) {
        this.addChangedMethod("setName");
        this.name = name;
    }

    /**
     * Sets the last time the user logged in
     * 
     * @param lastAuthenticatedDate
     *            The date of the last authentication
     */
    public void setLastAuthenticatedDate(Date lastAuthenticatedDate) {
        this.addChangedMethod("setLastAuthenticatedDate");
        this.lastAuthentication = (Date) lastAuthenticatedDate.clone();
    }

    /**
     * Sets the number of failed login attempts. <br>
     * This method is intended to be used for keeping track of the number of
     * failed login attempts by a user.
     * 
     * @param newNumFailedLogins
     *            The new number of failed logins
     */
    public void setNumFailedLogins(int newNumFailedLogins) {
        this.addChangedMethod("setNumFailedLogins");
        this.failedLogins = newNumFailedLogins;
    }

    /**
     * Sets the password for this user account
     * 
     * @param newPassword
     *            The password to set
     */
    public void setPassword(String newPassword) {
        // Add this method to the list of changed method
        this.addChangedMethod("setPassword");

        // have we reached the limit of the password store
        if (this.previousPwds.size() == 16) {
            // remove the first element in the table
            this.previousPwds.removeElementAt(0);
        }
        // The mode is chosen by whether a hash exists. In hashed mode only the encoding is stored
        // and the plain password field is left as it was. In plain mode the String itself goes
        // into the history.
        if (null != this.hashedPassword) {
            // hash the password
            this.hashedPassword = NISecurityEncoder.getSecurityEncoder().encode(newPassword);

            // add the new password to the table.
            this.previousPwds.add(this.hashedPassword);

        } else {
            // set the passwords
            this.password = newPassword;
            // The oldest entry is dropped above once 16 are held, so after this add the history
            // has at most 16 entries. An account created with one password and changed 20 times
            // keeps only the last 16.
            this.previousPwds.add(this.password);
        }

        // set the lastPassword change
        this.lastPasswordChange = new Date();

        // the user has changed his password. So the password will no longer be
        // expired.
        this.passwordExpired = false;
    }

    /**
     * Hashes the password and the previous passwords and clears the stored
     * plain password.
     */
    public void hashPassword() {
        // Switches the account to hashed mode. Afterwards checkPassword, setPassword and
        // isPasswordNew all take the byte[] path.
        this.hashedPassword = NISecurityEncoder.getSecurityEncoder().encode(this.password);

        // remove the password from memory... Use hashedPassword.
        this.password = "";

        // rehash any previous passwords.
        for (int i = 0; i < this.previousPwds.size(); i++) {
            // Entries must still be Strings at this point. A second call after hashing would meet
            // byte[] entries and throw a ClassCastException, so this runs once per account.
            String currOldPwd = (String) this.previousPwds.get(i);

            // Now reassign the byte array.
            this.previousPwds.set(i, NISecurityEncoder.getSecurityEncoder().encode(currOldPwd));
        }
    }

    /**
     * Method to determine if a password is new and meets the requirements
     * about reuse of passwords.
     * 
     * @param newPassword
     *            The password to check if it has been used before.
     * @return True if newPassword meets the criteria for reuse of passwords
     */
    public boolean isPasswordNew(String newPassword) {
        // Compares newPassword with the most recent entries only. With a configured history of 5
        // and 8 stored entries, indices 7 down to 3 are checked. A history of zero or less checks
        // nothing, so any password counts as new.
        boolean result = true;

        // Get the security entry from the database.
        NISecurityTableEntry securityEntry = NISecurityDatabaseManager.getDatabaseHelper().getSecurityEntry();
        // The history size comes from the security database on every call, not from this account.
        int passwordHistory = securityEntry.getPasswordHistory();

        // Get number of elements in the vector
        int previousPwdSize = this.previousPwds.size();

        // Number of stored passwords to check: the smaller of the configured
        // history and the stored history
        int activeHistorySize = (passwordHistory < previousPwdSize ? passwordHistory : previousPwdSize);

        // Which index is the first one to check
        int firstIdxInActiveHistory = (previousPwdSize - activeHistorySize);

        // iterate through this vector. In reverse.
        for (int i = previousPwdSize - 1; i >= firstIdxInActiveHistory; i--) {
            // check if the password is the same
            // First check if the password is currently hashed
            if (null != this.hashedPassword) {
                // hash the new password
                byte[] newPwdEncoded = NISecurityEncoder.getSecurityEncoder().encode(newPassword);

                // now get the password from the store.
                byte[] currOldEncodedPwd = (byte[]) this.previousPwds.elementAt(i);

                // In hashed mode the history holds byte[] encodings, so the candidate is encoded
                // and the encodings are compared.
                if (NISecurityEncoder.isEqual(newPwdEncoded, currOldEncodedPwd)) {
                    // set result to false
                    result = false;
                    break;
                }
            } else {
                // In plain mode the entries are Strings and the match is case sensitive.
                if (newPassword.equals(this.previousPwds.elementAt(i))) {
                    // set result to false
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Method to validate the user is allowed to change the password. This check
     * is done to ensure that passwords are not continually changed to negate
     * the reuse policy rules. <br>
     * <br>
     * If the user account's status is set to expired the check will be disabled
     * and the user can always change the password no matter what.
     * 
     * @return true if the user can change the password based on policy rules.
     */
    public boolean meetPasswordMinAgePolicy() {
        // set to true of the password is expired
        if (this.passwordExpired) {
            // An expired password may always be changed, whatever its age.
            return true;
        }

        // Return value
        boolean result = false;

        // get an instance to the database
        NISecurityDatabaseHelper databaseHelper = NISecurityDatabaseManager.getDatabaseHelper();

        // get the passwordMinAge from the database
        NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
        // Minimum age in days. Zero or a negative value turns the check off.
        int passwordMinAge = securityEntry.getPasswordMinAge();

        // if the passwordMinAge is set to 0 then this user can always change
        // the password.
        if (passwordMinAge <= 0) {
            result = true;
        } else {
            // Build the last password changed date and set to the required time
            // span
            Calendar ableToChangeDate = Calendar.getInstance();
            ableToChangeDate.setTime(this.lastPasswordChange);
            // The password changed on day 10 with a minimum age of 2 becomes changeable only after
            // the same time of day on day 12. before() is strict, so the exact moment itself still
            // fails.
            ableToChangeDate.add(Calendar.DATE, passwordMinAge);

            // get the current date
            Calendar currentDate = Calendar.getInstance();

            // check if the able to change date is before the current date
            if (ableToChangeDate.before(currentDate)) {
                // Yes the account meets the minimum age policy.
                result = true;
            }
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.storage.ess.ni.application.resource.NIUserAccount#isPasswordExpired
     * ()
     */
    @Override
    public boolean isPasswordExpired() {
        return passwordExpired;
    }

    /**
     * Method to verify if the password assigned to the user account matched the
     * password given to it
     * 
     * @param passswordToCheck
     *            The password passed in from a external source to compare with
     *            the internally held password.
     * @return True if the passwords match
     */
    public boolean checkPassword(String passswordToCheck) {
        boolean result;

        // Uses the same mode test as setPassword. A hashed account compares encodings, a plain one
        // compares Strings.
        if (null != this.hashedPassword) {
            // then encode the password passed
            byte[] pwdBytesFromClient = NISecurityEncoder.getSecurityEncoder().encode(passswordToCheck);

            // The stored hash is compared with a fresh encoding of the supplied text. The plain
            // password field is not used here, since hashPassword empties it.
            result = NISecurityEncoder.isEqual(pwdBytesFromClient, this.hashedPassword);
        } else {
            // Case sensitive comparison of the plain passwords
            result = this.password.equals(passswordToCheck);
        }
        return result;
    }

    /**
     * Sets whether the password of this user account is expired
     * 
     * @param expired
     *            The expired state to set
     */
    public void setPasswordExpired(boolean expired) {
        this.addChangedMethod("setPasswordExpired");
        this.passwordExpired = expired;
    }

    /**
     * Set the list of user groups assigned to a user account via a
     * <tt>String</tt> array
     * 
     * @param userGroups
     *            The array allowed user groups for this user
     */
    public void setUserGroups(String[] userGroups) {
        // set the changed state
        this.addChangedMethod("setUserGroups");
        // set the user groups
        this.userGroups = new Vector();
        // A null array leaves the account in "Default" only, so the group list is never empty
        // after this call.
        if (userGroups != null) {
            for (int i = 0; i < userGroups.length; i++) {
                // Duplicates are skipped, and "Default" is removed as soon as any other group is
                // present.
                this.addUserGroup(userGroups[i]);
            }
        } else {
            // Set the user group to be the default
            this.addUserGroup("Default");
        }
    }

    /**
     * Adds a user group to this user account
     * 
     * @param userGroup
     *            The userGroup to add to this user account
     * @return True if the user group was added
     */
    public boolean addUserGroup(String userGroup) {
        // set the initial result value
        boolean result = false;

        // Determine if the code already contains this user group
        if (!this.userGroups.contains(userGroup)) {
            // The user group is not yet present, so it will be added
            result = true;

            // and add the new user group to the vector
            this.userGroups.add(userGroup);

            /*
             * The default group can only be kept if it is the only user group
             * here.
             */
            if (this.userGroups.size() > 1) {
                // remove the default string
                this.userGroups.remove("Default");
            }
        }

        // return the result
        return result;
    }

    /**
     * Removes a user group from this user account
     * 
     * @param userGroup
     *            The userGroup to remove from this user account
     * @return True if the user group was removed
     */
    public boolean removeUserGroup(String userGroup) {
        // Removing the last group puts "Default" back, so the list never stays empty.
        boolean result = this.userGroups.remove(userGroup);

        // In-case the list of user groups is empty
        if (this.userGroups.size() == 0) {
            // set the default user group to be in the group
            this.addUserGroup("Default");
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.storage.ess.ni.application.resource.NIUserAccount#getResourceScope
     * ()
     */
    @Override
    public String getResourceScope() {
        return this.userResourceScope;
    }

    /**
     * Sets the usable resources for this user
     * 
     * @param userResourceScope
     *            The usable resources for this user
     */
    public void setResourceScope(String userResourceScope) {
        this.addChangedMethod("setResourceScope");
        this.userResourceScope = userResourceScope;
    }

    /**
     * Reads the serialized fields, providing defaults for fields missing in
     * older streams.
     * 
     * @param in
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Get the fields out of the stream
        ObjectInputStream.GetField fields = in.readFields();

        // Read the serialized fields
        this.name = (String) fields.get("name", null);
        // Fields absent from the stream take these defaults instead of failing.
        this.password = (String) fields.get("password", null);
        this.previousPwds = (Vector) fields.get("previousPwds", null);
        this.passwordExpired = fields.get("passwordExpired", false);
        this.failedLogins = fields.get("failedLogins", 0);
        this.lastAuthentication = (Date) fields.get("lastAuthentication", null);
        this.lastPasswordChange = (Date) fields.get("lastPasswordChange", null);
        this.userGroups = (Vector) fields.get("userGroups", null);
        this.accountLocked = fields.get("accountLocked", false);
        this.hashedPassword = (byte[]) fields.get("hashedPassword", null);
        // Read the access mode, defaulting to local and remote access.
        this.accessMode = NIUserAccountAccessMode.valueOf(fields.get("accessMode",
                NIUserAccountAccessMode.LOCAL_AND_REMOTE.toString()).toString());
        // For streams written without a resource scope, administrator groups get "*" and every
        // other account gets "PUBLIC". This relies on userGroups being present in the stream.
        if (fields.defaulted("userResourceScope")) {
            // only the administrator groups, by default, will have a "*" for
            // their resource scope.
            if (this.userGroups.contains("Administrator") || this.userGroups.contains("SecurityAdministrator")) {
                this.userResourceScope = "*";
            } else {
                this.userResourceScope = "PUBLIC";
            }
        } else {
            this.userResourceScope = (String) fields.get("userResourceScope", null);
        }
        // A missing daysToExpire is marked as -1
        if (fields.defaulted("daysToExpire")) {
            // -1 marks that the stream carried no daysToExpire. It is kept distinct from a real
            // value of 0.
            this.daysToExpire = -1;
        } else {
            this.daysToExpire = fields.get("daysToExpire", 0);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Object other) {
        int result;
        // Orders by name. Anything that is not an instance of this class, null included, sorts as
        // less than this account. isInstance also admits subclasses.
        if ((other != null) && (getClass().isInstance(other))) {
            result = this.name.compareTo(((NIUserAccount) other).getName());
        } else {
            result = -1;
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Hashes the name only, matching equals, which also compares names only.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Two accounts are equal when compareTo gives 0, that is, when they have the same name and
        // the other is an instance of this class.
        return (this.compareTo(obj) == 0);
    }

    /**
     * Generates a String representation of this object.
     * 
     * @return The string representation of this object.
     */
    @Override
    public String toString() {
        // Passwords and history are masked so this text can be logged.
        StringBuffer buffer = new StringBuffer("NIUserAccount: [");

        buffer.append("name = " + this.name + ", ");
        buffer.append("password = ******, ");
        buffer.append("previousPwds = ******, ");
        buffer.append("passwordExpired = " + this.passwordExpired + ", ");
        buffer.append("daysToExpire = " + this.daysToExpire + ", ");
        buffer.append("failedLogins = " + this.failedLogins + ", ");
        buffer.append("lastAuthentication = " + this.lastAuthentication + ", ");
        buffer.append("lastPasswordChange = " + this.lastPasswordChange + ", ");
        buffer.append("userGroups = " + this.userGroups + ", ");
        buffer.append("accountLocked = " + this.accountLocked + ", ");
        buffer.append("userResourceScope = " + this.userResourceScope + "] ");
        buffer.append("accessMode = " + this.accessMode + "] ");

        return buffer.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {
        // Clone all constructure values
        NIUserAccountImpl result = new NIUserAccountImpl(this.name, this.password, null);

        // set the name
        result.name = this.name;

        // set the password
        result.password = this.password;

        // set the previous passwords to the one contained here.
        if (this.previousPwds != null) {
            // check if the passwords are hashed
            if (null != this.hashedPassword) { // If the previous passwords are
                                               // hashed it requires a deep
                                               // clone!!!
                result.previousPwds = new Vector();
                // In hashed mode the entries are mutable byte arrays, so each one is copied.
                // Otherwise the clone would share them.
                Iterator iterator = this.previousPwds.iterator();
                while (iterator.hasNext()) {
                    result.previousPwds.add(((byte[]) iterator.next()).clone());
                }
            } else {
                // Plain entries are immutable Strings, so a shallow copy of the Vector is enough.
                result.previousPwds = (Vector) this.previousPwds.clone();
            }
        } else {
            result.previousPwds = null;
        }

        // set password expired
        result.passwordExpired = this.passwordExpired;

        // set the failed logins
        result.failedLogins = this.failedLogins;

        // set last authenticated date
        result.lastAuthentication = (this.lastAuthentication != null ? (Date) this.lastAuthentication.clone() : null);

        // set last password change.
        result.lastPasswordChange = (this.lastPasswordChange != null ? (Date) this.lastPasswordChange.clone() : null);

        // set the user group membership
        result.userGroups = (this.userGroups != null ? (Vector) this.userGroups.clone() : null);

        // set account locked
        result.accountLocked = this.accountLocked;

        // set the hashed password
        result.hashedPassword = (this.hashedPassword != null ? this.hashedPassword.clone() : null);

        // set th resource scope
        result.userResourceScope = this.userResourceScope;

        // set the days to expire
        result.daysToExpire = this.daysToExpire;

        // set the access mode
        result.accessMode = this.accessMode;

        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.application.resource.NIUserAccount#
     * getDaysToExpire()
     */
    @Override
    public int getDaysToExpire() {
        return daysToExpire;
    }

    /**
     * Method to set the number of days remaining before password expires.
     * 
     * @param daysToExpire
     *            The daysToExpire to set.
     */
    public void setDaysToExpire(int daysToExpire) {
        this.addChangedMethod("setDaysToExpire");
        this.daysToExpire = daysToExpire;
    }

    /**
     * Checks whether this user account is in the Administrator group and has
     * the global "*" resource scope.
     * 
     * @return True if this is an administrator with global scope
     */
    public boolean isAdministratorWithGlobalScope() {
        // Only the "Administrator" group counts here, not "SecurityAdministrator", and the scope
        // must also be exactly "*".
        boolean isAdmin = false;
        String[] userGroup = this.getUserGroups();
        for (int i = 0; (userGroup != null && i < userGroup.length); i++) {
            if ("Administrator".equals(userGroup[i])) {
                isAdmin = true;
            }
        }
        return "*".equals(this.getResourceScope()) && isAdmin;
    }

    /**
     * @return NIUserAccountAccessMode This is the access mode for the user
     *         account.
     */
    @Override
    public NIUserAccountAccessMode getAccessMode() {
        return accessMode;
    }

    /**
     * Sets the access mode for this user account.
     * 
     * @param accessMode
     *            The accessMode to set.
     */
    public void setAccessMode(NIUserAccountAccessMode accessMode) {
        this.addChangedMethod("setAccessMode");
        this.accessMode = accessMode;
    }

    /**
     * True if the account belongs to either the "esshmcserv" or the "esshmcpe" group.
     */
    public boolean isPEorCE() {
        String[] userGroups = this.getUserGroups();
        for (int i = 0; (userGroups != null && i < userGroups.length); i++) {
            if ("esshmcserv".equals(userGroups[i])) {
                return true;
            } else if ("esshmcpe".equals(userGroups[i])) {
                return true;
            }
        }
        return false;
    }
}

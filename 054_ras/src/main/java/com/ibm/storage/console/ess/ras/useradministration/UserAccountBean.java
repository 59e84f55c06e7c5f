package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.storage.console.util.LogUtilities;

import java.util.Date;

/**
 * This is the user bean data class 
 *
 * 
 */
public class UserAccountBean
{

    /**
     * Constructor.
     */
    public UserAccountBean( String userName )
    {
        LogUtilities.logEntry( this, "UserAccountBean",
            "(String UserName)" );


        // Only the name is set here; every other field keeps its default until its setter is
        // called.
        setUserName( userName );
    }

    /**
     * Set the last authenticated date.
     * 
     * @param date
     */
    public void setLastAuthenticatedDate( Date date )
    {
        LogUtilities.logEntry( this, "setLastAuthenticatedDate",
            "(Date date)" );

        // The Date reference is stored as given, so later changes to it by the caller show up
        // here.
        lastAuthenticatedDate = date;
        LogUtilities.logExit( this, "setLastAuthenticatedDate", "(Date date)" );
    }

    /**
     * Get the last authenticated date.
     * 
     * @return
     */
    public Date getLastAuthenticatedDate()
    {
        LogUtilities.logEntry( this, "getLastAuthenticatedDate", "()" );

        return lastAuthenticatedDate;
    }

    /**
     * Set the number of failed logins.
     * 
     * @param count
     */
    public void setNumFailedLogins( int count )
    {
        LogUtilities.logEntry( this, "setNumFailedLogins", "(int i)" );

        numFailedLogins = count;
        LogUtilities.logExit( this, "setNumFailedLogins", "(int i)" );
    }

    /**
     * Get the number of failed logins.
     * 
     * @return
     */
    public int getNumFailedLogins()
    {
        LogUtilities.logEntry( this, "getNumFailedLogins", "()" );

        return numFailedLogins;
    }

    /**
     * Set the user password.
     * 
     * @param pass
     */
    public void setPassword( String pass )
    {
        LogUtilities.logEntry( this, "setPassword", "(String pass)" );

        password = pass;
        LogUtilities.logExit( this, "setPassword", "(String pass)" );
    }

    /**
     * Get the user password.
     * 
     * @return
     */
    public String getPassword()
    {
        LogUtilities.logEntry( this, "getPassword", "()" );
        return password;
    }

    /**
     * Set the password change date.
     * 
     * @param date
     */
    public void setPasswordChangedDate( Date date )
    {
        LogUtilities.logEntry( this, "setPasswordChangedDate", "(Date date)" );

        passwordChangedDate = date;

    }

    /**
     * Get the password change date.
     * 
     * @return
     */
    public Date getPasswordChangedDate()
    {
        LogUtilities.logEntry( this, "getPasswordChangedDate", "()" );

        return passwordChangedDate;
    }

    /**
     * Set the list of user groups.
     * 
     * @param groups
     */
    public void setUserGroups( String[] groups )
    {
        LogUtilities.logEntry( this, "setUserGroups", "(String[] groups)" );

        // The array is stored as given. UserAccountTableModel reads its length when it builds a
        // row, so a null here fails that row.
        userGroups = groups;
    }

    /**
     * Get the list of user groups.
     * 
     * @return
     */
    public String[] getUserGroups()
    {
        LogUtilities.logEntry( this, "getUserGroups", "()" );

        return userGroups;
    }

    /**
     * Set the current user name.
     * 
     * @param username
     */
    public void setUserName( String username )
    {
        LogUtilities.logEntry( this, "setUserName", "(String username)" );

        userName = username;
    }

    /**
     * Get the current user name.
     * 
     * @return
     */
    public String getUserName()
    {
        LogUtilities.logEntry( this, "getUserName", "()" );

        return userName;
    }

    /**
     * Set the modified user name.
     * 
     * @param name
     */
    public void setUserNameModified( String name )
    {

        // Kept apart from userName; setting one never changes the other.
        userNameModified = name;
    }

    /**
     * Get the modified user name.
     * 
     * @return
     */
    public String getUserNameModified()
    {

        return userNameModified;
    }

    // local variables
    private Date lastAuthenticatedDate = null;
    private Date passwordChangedDate = null;
    private String password = null;
    private String userName = null;
    private String userNameModified = null;
    private String[] userGroups = null;
    /**
     * Until set, an account is unlocked with zero failed logins, and all references are null.
     */
    private boolean accountLocked = false;
    private int numFailedLogins = 0;

    /**
     * @return Returns the accountLocked.
     */
    public boolean isAccountLocked()
    {
        return accountLocked;
    }

    /**
     * @param isLocked The accountLocked to set.
     */
    public void setAccountLocked( boolean isLocked )
    {
        this.accountLocked = isLocked;
    }
}

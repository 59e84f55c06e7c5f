package com.ibm.storage.ess.ni.exception;

/**
 * This exectpion is returned when an server operation failed due to the user
 * not having proper authority to execute the request.
 *
 */
public class NIUnauthorizedServerException extends NIServerException {

    private static final long serialVersionUID = 1L;

    // Status codes returned
    /** Failure reason is unknown **/
    public static final int FAILURE_UNKNOWN = 0;
    /**  General case where a command was attempted but the
    user account does not have privilege to execute that particular command
    **/
    public static final int COMMAND_NOT_AUTHORIZED = 1;
    /**  User account password has expired 
    **/
    public static final int PASSWORD_EXPIRED = 2;
    /**  New User account should expire password at next logon 
    * it is used when new user loggs in
    **/
    public static final int NEW_ACCOUNT_PWD_EXPIRED = 3;
    /**
     * user account does not have privilege to modify or apply a policy
     */
    public static final int NOT_AUTHORIZED_TO_MODIFY_APPLY_POLICY = 4;
    /**
     * an administrator customer or wsc attempt to modify a security administrator account
     */
    public static final int ADMIN_CANNOT_MODIFY_SECADMIN_ACCOUNTS = 5;
    /**
     * a security administrator attempt to modify an admin account
     */
    public static final int SECADMIN_CANNOT_MODIFY_NONSECADMIN_ACCOUNTS = 6;
    /**
     * an account attempts to modify another account without sufficient authority
     */
    public static final int NONSECADMIN_NONADMIN_CANNOT_MODIFY_OTHER_ACCOUNTS = 7;

    /**
     * Holds one of the codes above, but any int is stored and reported unchecked. Constructors
     * that take no code use COMMAND_NOT_AUTHORIZED.
     */
    private int failureCode;

    /**
     * Constructs a new NIUnauthorizedServerException
     * 
     * @param completed
     *            the command completed status, typically
     *            {@link com.ibm.storage.ess.ni.exception.NIServerException#COMPLETED_NO} since this is an
     *            authorization failure and did not occur during command execution.
     */
    public NIUnauthorizedServerException(int completed) {
        // The int constant selects the (int, int) constructor rather than (int, String), so the
        // additional info stays "".
        this(completed, COMMAND_NOT_AUTHORIZED);
    }

    /**
     * Constructs a new NIUnauthorizedServerException
     * 
     * @param completed
     *            the command completed status, typically
     *            {@link com.ibm.storage.ess.ni.exception.NIServerException#COMPLETED_NO} since this is an
     *            authorization failure and did not occur during command execution.
     * @param strErrMsg
     *            an optional message describing the reason for the exception.
     */
    public NIUnauthorizedServerException(int completed, String strErrMsg) {
        // Uses the default code COMMAND_NOT_AUTHORIZED. strErrMsg may be null, and getMessage then
        // prints "null".
        this(completed, COMMAND_NOT_AUTHORIZED, strErrMsg);
    }

    /**
     * Constructs a new NIUnauthorizedServerException
     * 
     * @param completed
     *            the command completed status, typically
     *            {@link com.ibm.storage.ess.ni.exception.NIServerException#COMPLETED_NO} since this is an
     *            authorization failure and did not occur during command execution.
     * @param failureCode
     *            a code which indicates the reason the authorization failed.
     * @see #getCode()
     */
    public NIUnauthorizedServerException(int completed, int failureCode) {
        // The superclass clamps the completion status to 0..2, but failureCode gets no range
        // check.
        super(completed);
        this.failureCode = failureCode;
    }

    /**
     * Constructs a new NIUnauthorizedServerException
     * 
     * @param completed
     *            the command completed status, typically
     *            {@link com.ibm.storage.ess.ni.exception.NIServerException#COMPLETED_NO} since this is an
     *            authorization failure and did not occur during command execution.
     * @param failureCode
     *            a code which indicates the reason the authorization failed.
     * @param strErrMsg
     *            an optional (can be null) message describing the reason for the exception.
     * @see #getCode()
     */
    public NIUnauthorizedServerException(int completed, int failureCode, String strErrMsg) {
        super(completed, strErrMsg);
        this.failureCode = failureCode;
    }

    /**
     * Retrives the detailed message for this exception.
     * 
     * @see java.lang.Throwable#getMessage()
     * @return The details of this exception.
     */
    @Override
    public String getMessage() {
        // Appends the failure code to the base layout. Status 2, no message and code 2 give
        // "completionStatus = 2\nAdditional info: , and failure code is 2".
        return (COMPLETION_STATUS_LABEL + getCompletionStatus() + "\n" + ADDITIONAL_INFO_LABEL + " " + getAdditionalInfo() + ", and failure code is "
                + failureCode);
    }

    /**
     * Retrieves a code which indicates why the authorization failed. If no specific code is given
     * a generic code {@ link COMMAND_NOT_AUTHORIZED} is returned.
     */
    public int getCode() {
        return failureCode;
    }
}

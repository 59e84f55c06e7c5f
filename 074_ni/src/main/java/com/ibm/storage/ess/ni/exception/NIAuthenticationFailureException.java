package com.ibm.storage.ess.ni.exception;

/**
 * Custom Exception used to indicate an authentication failure, carrying the
 * exact failure code.
 */
public class NIAuthenticationFailureException extends NIServerException
{
    /**
     * A fixed serial version keeps serialized instances readable across recompiles. failureCode is
     * part of the serialized state, so renaming or retyping it changes that form.
     */
    private static final long serialVersionUID = 1L;

    /**
     * No valid failure code has been set.
     */
    public static final int INVALID_FAILURE = -1;

    /**
     * The exact failure could not be determined by the DSCLI server.
     */
    public static final int UNKNOWN_FAILURE = 0;

    /**
     * The user attempted to logon with an incorrect password.
     */
    public static final int WRONG_PASSWORD = 1;

    /**
     * The user attempted to use an account that doesn't exist.
     */
    public static final int ACCOUNT_DOES_NOT_EXIST = 2;

    /**
     * The account used to log on is locked.
     */
    public static final int ACCOUNT_LOCKED = 3;

    /**
     * The database is not accessible.
     */
    public static final int DATABASE_NOT_ACCESIBLE = 4;

    /**
     * Invalid parms supplied.
     */
    public static final int INVALID_PARMS = 5;

    /**
     * A wrong password or a non-existent account was used
     */
    public static final int FAILURE_FROM_2105 = 6;

    /**
     * An exception we throw to show that we have a
     * successful return from the authenticate method
     * that isn't really a failure exception.
     */
    public static final int SUCCESSFUL = 7;
    
    /**
     * Failed to logon to the remote security database.
     */
    public static final int DATABASE_LOGIN_FAILED = 10;

    /**
     * The account doesn't have any user name and/or user groups that match the ESSNI.
     */
    public static final int USER_NOT_MAPPED_TO_AN_ESSNI_GROUP = 11;

    /**
     * The authentication type doesn't support tokens
     */
    public static final int TOKENS_NOT_SUPPORTED = 12;

    /**
     * Token has expired
     */
    public static final int TOKEN_EXPIRED = 13;

    /**
     * The given remote policy doesn't have any remote repository URL.
     */
    public static final int NO_REMOTE_LOCATION_GIVEN = 14;

    /**
     * Database is not accessible because the host is unknonwn
     */
    public static final int DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST = 15;

    /**
     * Indicates that no valid certificates are available in the keystore, when trying to authenticate against WAS
     */
    public static final int DATABASE_NOT_ACCESIBLE_INVALID_CERT = 16;

    /**
     * Indicates that the connection was refused, probably due to invalid username or password, when trying to authenticate against WAS
     */
    public static final int DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED = 17;

    /**
     * Indicates that the connection was refused against WAS, possibly due to incorrect host location, or a firewall issue
     */
    public static final int DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT = 18;

    /**
     * The authentication type doesn't support the token type.
     */
    public static final int TOKEN_TYPE_NOT_SUPPORTED = 19;

    /**
     * Connection refused because the user is part of both admin and secadmin user groups.
     */
    public static final int USER_IN_ADMIN_AND_SECADMIN_GROUPS = 20;
    
    /**
     * Reported as "user has not been assigned to any user resource scope yet".
     */
    public static final int USER_NOT_MAPPED_TO_AN_RESOURCE_SCOPE = 21;

    /**
     * Reported as "Remote login for this user is not allowed".
     */
    public static final int USER_NOT_LOGIN_LOCALLY_FOR_PECE = 22;
    
    /**
     * Reported as "Restful API login for this user is not allowed".
     */
    public static final int USER_LOGIN_RESTFUL_API_FOR_PECE = 23;

    /**
     * The reason that we failed.
     */
    private int failureCode = INVALID_FAILURE;
    
    /**
     * More than one expected placeholder found for "User DN placeholder" or "Group DN placeholder" fields.
     */
    public static final int NLDAP_MORE_THAN_ONE_PLACE_HOLDER = 24;
    
    /**
     * Expected placeholder was not provided for "User DN placeholder" or "Group DN placeholder" fields.
     */
    public static final int NLDAP_MISSING_VALID_PLACE_HOLDER = 25;
    
    /**
     * The user or the password is invalid.
     */
    public static final int CIM_FAILED_AUTHENTICATION = 26;
    
    /**
     * No server found at the given address
     */
    public static final int NLDAPC_HOST_UNREACHABLE = 30;
    
    /**
     * Server found, but no LDAP service running on it
     */
    public static final int NLDAPC_SERVICE_UNAVAILABLE = 31;
    
    /**
     * The host name provided cannot be resolved
     */
    public static final int NLDAPC_HOSTNAME_CANNOT_BE_RESOLVED = 32;
    
    /**
     * The host is not running the LDAP service
     */
    public static final int NLDAPC_NO_AUTHENTICATION_SERVICE_ON_SERVER = 33;
    
    /**
     * The Server Certificate has not been set in the client and the
     * given remote LDAP server uses SSLEnabled connection.
     */
    public static final int NLDAPC_TLS_CERTIFICATE_MISSING = 34;
    
    /**
     * The certificate obtained from the remote LDAP server doesn't match the server address
     */
    public static final int NLDAPC_TLS_HOSTNAME_CERTIFICATE_MISMATCH = 35;
    
    /**
     * Another problem with the TLS handshake
     */
    public static final int NLDAPC_TLS_HANDSHAKE_ERROR = 36;

    /**
     * Anonymous binding is rejected by the LDAP server
     */
    public static final int NLDAPC_ANONYMOUS_NOT_ALLOWED = 37;

    /**
     * The user BLL was unable to find the binding user
     */
    public static final int NLDAPC_BINDING_USER_NOT_FOUND = 38;

    /**
     * The user BLL was unable to use the binding user password
     */
    public static final int NLDAPC_BINDING_PASSWORD_INVALID = 39;

    /**
     * The binding user's password has expired
     */
    public static final int NLDAPC_BINDING_PASSWORD_EXPIRED = 40;

    /**
     * The account used to log on is disabled.
     */
    public static final int NLDAPC_BINDING_ACCOUNT_DISABLED = 41;

    /**
     * The account used to log on is not allowed to login 
     */
    public static final int NLDAPC_BINDING_LOGIN_NOT_GRANTED = 42;

    /**
     * The account used to log on has expired
     */
    public static final int NLDAPC_BINDING_ACCOUNT_EXPIRED = 43;

    /**
     * The account used to log on must reset password
     */
    public static final int NLDAPC_BINDING_MUST_RESET_PASSWORD = 44;

    /**
     * The account used to log on is locked
     */
    public static final int NLDAPC_BINDING_ACCOUNT_LOCKED = 45;

	/**
	 * Authenticating user could not be found in the DIT
	 */
	public static final int NLDAPC_AUTH_USER_NOT_FOUND = 46;
	
	/**
	 * Authenticating user cannot use the specified password.
	 */
	public static final int NLDAPC_AUTH_PASSWORD_INVALID = 47;
	
	/**
	 * Authenticating user has password expired
	 */
	public static final int NLDAPC_AUTH_PASSWORD_EXPIRED = 48;

	/**
	 * Error confirming binding credentials
	 */
	public static final int NLDAPC_EC_AUTH_PROBLEM = 49;
	
	/**
	 * Authenticating user is disabled
	 */
	public static final int NLDAPC_AUTH_ACCOUNT_DISABLED = 50;
	
	/**
	 * Authenticating user is not allowed to login
	 */
	public static final int NLDAPC_AUTH_LOGIN_NOT_GRANTED = 51;
	
	/**
	 * Authenticating user account has expired
	 */
	public static final int NLDAPC_AUTH_ACCOUNT_EXPIRED = 52;
	
	/**
	 * Authenticating user must reset password
	 */
	public static final int NLDAPC_AUTH_MUST_RESET_PASSWORD = 53;
	
	/**
	 * Authenticating user account is locked
	 */
	public static final int NLDAPC_AUTH_ACCOUNT_LOCKED = 54;
	
    /**
     * The binding user has insufficient access rights to perform the requested operation
     */
    public static final int NLDAPC_INSUFFICIENT_ACCESS_RIGHTS = 55;

    /**
     * Could not find the target object in the DIT
     */
    public static final int NLDAPC_NO_SUCH_OBJECT = 56;

    /**
     * There is a problem with the given attribute
     */
    public static final int NLDAPC_ERROR_IN_ATTRIBUTE = 57;
    
    /**
     * Problem with the syntax of the user filter
     */
    public static final int NLDAPC_SYNTAX_ERROR_IN_USER_FILTER = 58;
    
    /**
     * Problem with the syntax of the group filter
     */
    public static final int NLDAPC_SYNTAX_ERROR_IN_GROUP_FILTER = 59;
    
    /**
     * Problem with the syntax of the binding user distinguished name 
     */
    public static final int NLDAPC_SYNTAX_ERROR_IN_DN = 60;
    
    /**
     * The filter returned more than one result set
     */
    public static final int NLDAPC_MORE_THAN_ONE_RESULT_SET = 61;
    
    /**
     * The connection was reset by the LDAP server.
     */
    public static final int NLDAPC_CONNECTION_RESET = 62;
    
    /**
     * Unmapped or weak LDAP error.
     */
    public static final int NLDAPC_OTHER_LDAP_ERROR = 63;
    
    /**
     * Internal LDAP error.
     */
    public static final int NLDAPC_INTERNAL_ERROR = 64;
    
    /*
     * Multi factor Authentication definitions
     */
    
    /**
     * The request type packet is missing.
     */
    public static final int MFA_MISSING_REQUEST_TYPE_PACKET = 90;

    /**
     * The requested authentication action is not supported.
     */
    public static final int MFA_UNSUPPORTED_AUTH_ACTION = 91;
    
    /**
     * Multi Factor Authentication Successfull
     */
    public static final int MFA_SUCCESSFUL = 97;
    
    /**
     * Multi Factor Authentication Failure - Unknonwn reason
     */
    public static final int MFA_UNKNOWN_FAILURE = 98;
    
    /**
     * Additional action must occur to allow authentication
     */
    public static final int MFA_ACTION_REQUIRED = 99;
    
    
    /**
     * The RSA server could not authenticate user due to an unspecified reason
     */
    public static final int MFA_RSA_GENERIC_ERROR = 100;
    
    /**
     * Will be received in case the RSA server initiated the authentication request
     */
    public static final int MFA_RSA_IN_PROCESS = 101;
    
    /**
     * The request sent to RSA server is malformed or invalid
     */
    public static final int MFA_RSA_ERROR = 102;
    
    /**
     * Returned when the user has made an error inputting data.
     */
    public static final int MFA_RSA_FAIL = 103;
    
    /**
     * Initiate Authentication request has expired
     */
    public static final int MFA_RSA_VERIFY_EXPIRED = 104;
    
    /**
     * Returned when user locked out.
     */
    public static final int MFA_RSA_DISABLED = 105;
    
    /**
     * Returned when the RSA server is not authorized to do the requested action
     */
    public static final int MFA_RSA_NOT_AUTHORIZED = 106;

    /**
     * Returned when the RSA server hostname can't be resolved (server is offline).
     */
    public static final int MFA_RSA_UNKNOWN_HOST = 107;
    
    /**
     * Constructor.
     * 
     * @param Code The failure code. 
     */
    public NIAuthenticationFailureException(int Code)
    {
        // Every instance passes the same fixed value 1 to NIServerException, so the parent cannot
        // tell one authentication failure from another. The specific reason lives only in
        // failureCode and must be read through getCode.
        super(1);
        // This overwrites the INVALID_FAILURE default set on the field, so getCode returns -1 only
        // when a caller passes -1 explicitly. No range check is made: any int is kept, and one
        // without a text case shows as "(n) Unknown".
        failureCode = Code;
    }
    
    /**
     * Constructor.
     * 
     * @param Code The failure code. 
     * @param strErrMsg The error message from the client 
     */
    public NIAuthenticationFailureException(int Code, String strErrMsg)
    {
        // Uses the same fixed parent value as the one-argument constructor. strErrMsg goes to the
        // parent, while the reason code is kept here.
        super(1, strErrMsg);
        // As in the other constructor, the code is stored unchecked and replaces the
        // INVALID_FAILURE default.
        failureCode = Code;
    }
    
    /**
     * Returns the human readable error message.
     */
    @Override
    public String getMessage()
    {
        // The message always spans three lines: a fixed header, the parent's additional info, and
        // the coded text. For code 1 the last line reads "Failure code = (1) a wrong password".
        // Because getTextForFailure has a default, an unlisted code still yields a complete
        // message.
        return ("Exception: NIAuthenticationFailureException\n" +
        	    "Additional info: " + getAdditionalInfo() + "\n" +
                "Failure code = " + getTextForFailure(failureCode) );
    }

    /**
     * Returns the exception code, specifying the exact reason of failure.
     * 
     * @return The failure code supplied at construction
     */
    public int getCode()
    {
        // Returns the stored value unchanged. It may be a success or action code such as
        // SUCCESSFUL, MFA_SUCCESSFUL or MFA_ACTION_REQUIRED rather than a failure.
        return (failureCode);
    }

    /**
     * Returns a String with info about the exception code received as a parameter
     * 
     * @param failure The input exception code
     * @return A human readable string, indicating the errors,
     */
    public static String getTextForFailure(int failure)
    {
		// The numeric prefix is built before the switch so every result, the default included,
		// keeps the raw code. For example, 13 gives "(13) the given token is expired" and -1 gives
		// "(-1) an invalid reason".
		String result = "("+failure+") ";
		// Cases match on numeric value, so two constants sharing a value could not both have a
		// case here, since duplicate labels do not compile. The values jump (7 to 10, 26 to 30, 64
		// to 90, 91 to 97), so related codes are not always consecutive.
		switch (failure)
		{
		  // The only negative code. It is reached here only when a caller constructed the
		  // exception with -1, since the field default is always overwritten.
		  case INVALID_FAILURE:
		    result += "an invalid reason";
		    break;
		  case INVALID_PARMS:
	        result += "the invalid parameters supplied";
	        break;
		  case DATABASE_NOT_ACCESIBLE:
	        result += "the database is not accessible";
	        break;
		  case ACCOUNT_LOCKED:
		    result += "the use of an account that is locked";
		    break;
		  case ACCOUNT_DOES_NOT_EXIST:
		    result += "the use of an account that does not exist";
		    break;
		  case WRONG_PASSWORD:
		    result += "a wrong password";
		    break;
		  case UNKNOWN_FAILURE:
		    result += "an unknown reason";
		    break;
		  // SUCCESSFUL, MFA_SUCCESSFUL and MFA_ACTION_REQUIRED all carry non-failure texts.
		  // Catching this exception does not by itself mean the logon failed, so callers branch on
		  // getCode.
		  case SUCCESSFUL:
		    result += "successful return";
		    break;
		  // Used when a wrong password and a missing account cannot be told apart. Its text
		  // therefore combines the texts for codes 1 and 2.
		  case FAILURE_FROM_2105:
		    result += "a wrong password, or use of an account that does not exist";
		    break;
		  case DATABASE_LOGIN_FAILED:
			result += "failed to log on to the database due to invalid username/password/token";
			break;
		  case USER_NOT_MAPPED_TO_AN_ESSNI_GROUP:
			result += "The account's user name and/or user groups have not been mapped to an ESSNI group";
			break;
		  case TOKENS_NOT_SUPPORTED:
			  result += "token authentication not supported for this policy type";
			  break;
		  case TOKEN_EXPIRED:
			  result += "the given token is expired";
			  break;
		  case NO_REMOTE_LOCATION_GIVEN:
			  result += "no URL provided in remote policy";
			  break;
		  case DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST:
			  result += "unknonwn remote authentication host";
			  break;
		  case DATABASE_NOT_ACCESIBLE_INVALID_CERT:
			  result += "no valid certificate in trust store";
			  break;
		  case DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED:
			  result += "connection refused (possible invalid WAS username/password, or host URL)";
			  break;
		  case DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT:
			  result += "socket timeout (possible invalid host location, or firewall issue)";
			  break;
		  case TOKEN_TYPE_NOT_SUPPORTED:
			  result += "token type is not supported";
			  break;
		  case USER_IN_ADMIN_AND_SECADMIN_GROUPS:
			  result += "connection refused because account is mapped to both admin and secadmin groups";
			  break;
          case USER_NOT_MAPPED_TO_AN_RESOURCE_SCOPE:
              result += "user has not been assigned to any user resource scope yet";
              break;
		  case USER_NOT_LOGIN_LOCALLY_FOR_PECE: 
		      result += "Remote login for this user is not allowed";
		    break;
		  case USER_LOGIN_RESTFUL_API_FOR_PECE:
		      result += "Restful API login for this user is not allowed";
		    break;
		  case NLDAP_MORE_THAN_ONE_PLACE_HOLDER:
			  result += "More than one expected placeholder found for \"User DN placeholder\" or \"Group DN placeholder\" fields.";
			  break;
		  case NLDAP_MISSING_VALID_PLACE_HOLDER:
			  result += "Expected placeholder was not provided for \"User DN placeholder\" or \"Group DN placeholder\" fields.";
			  break;  
		  case CIM_FAILED_AUTHENTICATION:
			  result += "There was a problem with the user or password";
			  break;
		  case NLDAPC_HOST_UNREACHABLE: 
			  result += "The LDAP server cannot be reached by the DS8K.";
			  break;  
		  case NLDAPC_SERVICE_UNAVAILABLE:
			  result += "The LDAP authentication service is unavailable.";
			  break;
		  case NLDAPC_HOSTNAME_CANNOT_BE_RESOLVED:
			  result += "The LDAP server host name cannot be resolved";
			  break;
		  case NLDAPC_NO_AUTHENTICATION_SERVICE_ON_SERVER:
			  result += "No authentication service was found on the given server";
			  break;
		  case NLDAPC_TLS_CERTIFICATE_MISSING:
			  result += "One or more certificates obtained from the LDAP server are not trusted";
			  break;
		  case NLDAPC_TLS_HOSTNAME_CERTIFICATE_MISMATCH:
			  result += "Configured LDAP server hostname or IP address does not match the name in the certificate";
			  break;
		  case NLDAPC_TLS_HANDSHAKE_ERROR:
			  result += "Error during TLS handshake with the LDAP server";
			  break;
		  case NLDAPC_ANONYMOUS_NOT_ALLOWED:
			  result += "Anonymous binding was disabled in the remote LDAP server";
			  break;
		  case NLDAPC_BINDING_USER_NOT_FOUND:
			  result += "The binding user configured in the remote security policy was not found in the DIT";
			  break;
		  case NLDAPC_BINDING_PASSWORD_INVALID:
			  result += "The binding user configured in the remote security policy cannot log in due to a problem in the password or account";
			  break;
		  case NLDAPC_BINDING_PASSWORD_EXPIRED:
			  result += "The binding user configured in the remote security policy has the password expired";
			  break;
		  case NLDAPC_BINDING_ACCOUNT_DISABLED:
			  result += "The binding user account configured in the remote security policy is disabled";
			  break;
		  case NLDAPC_BINDING_LOGIN_NOT_GRANTED:
			  result += "The binding user configured in the remote security policy is not allowed to login";
			  break;
		  case NLDAPC_BINDING_ACCOUNT_EXPIRED:
			  result += "The binding user account configured in the remote security policy has expired";
			  break;
		  case NLDAPC_BINDING_MUST_RESET_PASSWORD:
			  result += "The binding user configured in the remote security policy must reset password";
			  break;
		  case NLDAPC_BINDING_ACCOUNT_LOCKED:
			  result += "The binding user account configured in the remote security policy is locked";
			  break;
		  case NLDAPC_AUTH_USER_NOT_FOUND:
			  result += "The authenticating user was not found in the DIT.";
			  break;
		  case NLDAPC_AUTH_PASSWORD_INVALID:
			  result += "The authenticating user cannot log in due to a problem in the password or account.";
			  break;
		  case NLDAPC_AUTH_PASSWORD_EXPIRED:
			  result += "The authenticating user has the password expired";
			  break;
		  case NLDAPC_AUTH_ACCOUNT_DISABLED:
			  result += "The authenticating user is disabled";
			  break;
		  case NLDAPC_AUTH_LOGIN_NOT_GRANTED:
			  result += "The authenticating user is not allowed to login.";
			  break;
		  case NLDAPC_AUTH_ACCOUNT_EXPIRED:
			  result += "The authenticating user has expired";
			  break;
		  case NLDAPC_AUTH_MUST_RESET_PASSWORD:
			  result += "The authenticating user must reset password";
			  break;
		  case NLDAPC_AUTH_ACCOUNT_LOCKED:
			  result += "The authenticating user is locked";
			  break;
		  case NLDAPC_INSUFFICIENT_ACCESS_RIGHTS:
			  result += "Binding context does not have sufficient rights to perform the operation";
			  break;
		  case NLDAPC_NO_SUCH_OBJECT:
			  result += "The target object cannot be found in the Directory Information Tree";
			  break;
		  case NLDAPC_ERROR_IN_ATTRIBUTE:
			  result += "The attribute specified in the compare operation does not exist in the entry, the value is unrecognized or has invalid syntax.";
			  break;
		  case NLDAPC_SYNTAX_ERROR_IN_USER_FILTER:
			  result += "There is a syntax error in the user filter";
			  break;
		  case NLDAPC_SYNTAX_ERROR_IN_GROUP_FILTER:
			  result += "There is a syntax error in the group filter";
			  break;
		  case NLDAPC_SYNTAX_ERROR_IN_DN:
			  result += "There is a syntax error in the binding distinguished name";
			  break;
		  case NLDAPC_MORE_THAN_ONE_RESULT_SET:
			  result += "The search filter returned more than one result";
			  break;
		  case NLDAPC_CONNECTION_RESET:
			  result += "The LDAP server refused to answer";
			  break;
		  case NLDAPC_OTHER_LDAP_ERROR:
			  result += "Unexpected error received from the LDAP server";
			  break;
		  case NLDAPC_INTERNAL_ERROR:
			  result += "Unexpected internal error";
			  break;
          case MFA_SUCCESSFUL: 
              result += "User authenticated against the Multi Factor Authentication server";
              break;
          // This wording is shared with NLDAPC_INTERNAL_ERROR. Only the "(98)" or "(64)" prefix
          // tells the two apart in a message.
          case MFA_UNKNOWN_FAILURE: 
              result += "Unexpected internal error";
              break;
          case MFA_ACTION_REQUIRED: 
              result += "User action is required to complete the Multi Factor Authentication";
              break;
		  case MFA_RSA_GENERIC_ERROR: 
		      result += "The RSA server could not authenticate user";
		      break;
		  case MFA_RSA_IN_PROCESS: 
		      result += "The RSA server initiated the authentication request, but the request is not completed";
		      break;
		  case MFA_RSA_ERROR: 
		      result += "The RSA server cannot handle the initialize request. The request is malformed or invalid";
		      break;
		  case MFA_RSA_FAIL: 
		      result += "Access denied received from the RSA server. User might have entered wrong data";
		      break;
		  case MFA_RSA_NOT_AUTHORIZED: 
		      result += "The RSA server credentials entered are incorrect";
		      break;
		  case MFA_RSA_UNKNOWN_HOST: 
		      result += "The RSA server hostname can't be resolved or server is offline";
		      break;
          // Any value without a case of its own ends here, including codes defined in this class
          // such as 90, 91, 104 and 105. For example, getTextForFailure(104) returns "(104)
          // Unknown".
          default: 
            result += "Unknown";
            break;
        }
		// Never null. It is always "(" plus the code plus ") " followed by either a known text or
		// "Unknown".
		return result;
    }
}

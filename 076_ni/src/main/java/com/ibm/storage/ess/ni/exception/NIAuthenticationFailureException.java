package com.ibm.storage.ess.ni.exception;

/**
 * Class used to display authentication failure reason to the user.
 */
public class NIAuthenticationFailureException extends NIServerException
{
	/**
	 * This is fixed so that serialized instances stay compatible; failureCode is part of the
	 * serialized state.
	 */
	private static final long serialVersionUID = 1L;
    
  /**
   * This is the default for failureCode, though both constructors overwrite it. The values are not
   * declared in numeric order (4 comes after 7), and numbers with no constant, such as 8, 9 and 27
   * to 29, fall to "Unknown" in getTextForFailure.
   */
  public static final int INVALID_FAILURE = -1;

  /** An unknown reason. */
  public static final int UNKNOWN_FAILURE = 0;

  /** A wrong password. */
  public static final int WRONG_PASSWORD = 1;

  /** The use of an account that does not exist. */
  public static final int ACCOUNT_DOES_NOT_EXIST = 2;

  /** The use of an account that is locked. */
  public static final int ACCOUNT_LOCKED = 3;

  /** Invalid parameters supplied. */
  public static final int INVALID_PARMS = 5;

  /** A wrong password, or the use of an account that does not exist. */
  public static final int FAILURE_FROM_2105 = 6;

  /** A successful login. */
  public static final int SUCCESSFUL = 7;
  
  /** The database is not accessible. */
  public static final int DATABASE_NOT_ACCESIBLE = 4;
  
  /** Failed to log in to the database. */
  public static final int DATABASE_LOGIN_FAILED = 10;
  
  /** The user account's group is not mapped to an essni group */
  public static final int USER_NOT_MAPPED_TO_AN_ESSNI_GROUP = 11;
  
  /** Token authentication is not supported for this policy type */
  public static final int TOKENS_NOT_SUPPORTED = 12;
  
  /** The user's token has expired */
  public static final int TOKEN_EXPIRED = 13;
  
  /** No remote URL was given in the remote policy */
  public static final int NO_REMOTE_LOCATION_GIVEN = 14;
  
  /** Unknown host in URL */
  public static final int DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST = 15;
  
  /** No valid certificate found */
  public static final int DATABASE_NOT_ACCESIBLE_INVALID_CERT = 16;
  
  /** Connection refused */
  public static final int DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED = 17;
  
  /** Socket timeout - possible invalid URL or firewall issue */
  public static final int DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT = 18;
  
  /** Token type is not supported */
  public static final int TOKEN_TYPE_NOT_SUPPORTED = 19;
  
  /** User is in both admin and secadmin group for db authentication */
  public static final int USER_IN_ADMIN_AND_SECADMIN_GROUPS = 20;
  
  /** User is in a user group that has not been assigned a resource scope(s) yet */
  public static final int USER_NOT_MAPPED_TO_AN_RESOURCE_SCOPE = 21;
  
  /** User is not allowed to login locally */
  public static final int USER_NOT_LOGIN_LOCALLY_FOR_PECE = 22;
  
  /** User is not allowed to login Restful API */
  public static final int USER_LOGIN_RESTFUL_API_FOR_PECE = 23;
  
 //NLDAP LOGIN SPECIFIC CODES
  
  /** More than one expected placeholder found in given userDnFilter  */
  public static final int NLDAP_MORE_THAN_ONE_PLACE_HOLDER = 24;
  
  /** Expected placeholder is not present */
  public static final int NLDAP_MISSING_VALID_PLACE_HOLDER = 25;
  
  /** CIM authentication failed */
  public static final int CIM_FAILED_AUTHENTICATION = 26;
  
  /** Focal point cannot reach host */
  public static final int NLDAPC_HOST_UNREACHABLE = 30;
  
  /** No LDAP service found in host */
  public static final int NLDAPC_SERVICE_UNAVAILABLE = 31;

  /** Host name cannot be resolved */
  public static final int NLDAPC_HOSTNAME_CANNOT_BE_RESOLVED = 32;
  
  /** No authentication service found on server */
  public static final int NLDAPC_NO_AUTHENTICATION_SERVICE_ON_SERVER = 33;
  
  /** There are missing certificates in the certificate chain */
  public static final int NLDAPC_TLS_CERTIFICATE_MISSING = 34;
  
  /** Certificate hostnames doesn't match with the LDAP host name */
  public static final int NLDAPC_TLS_HOSTNAME_CERTIFICATE_MISMATCH = 35;
  
  /** Unknown error during TLS handshake */
  public static final int NLDAPC_TLS_HANDSHAKE_ERROR = 36;
  
  /** Anonymous authentication not allowed */
  public static final int NLDAPC_ANONYMOUS_NOT_ALLOWED = 37;
  
  /** No such object for binding user */
  public static final int NLDAPC_BINDING_USER_NOT_FOUND = 38;
  
  /** Invalid credential for binding user */
  public static final int NLDAPC_BINDING_PASSWORD_INVALID = 39;
  
  /** Binding user password expired */
  public static final int NLDAPC_BINDING_PASSWORD_EXPIRED = 40;
  
  /** Account disabled for binding user */
  public static final int NLDAPC_BINDING_ACCOUNT_DISABLED = 41;

  /** Binding user is not allowed to login */
  public static final int NLDAPC_BINDING_LOGIN_NOT_GRANTED = 42;
  
  /** Account is expired for binding user */
  public static final int NLDAPC_BINDING_ACCOUNT_EXPIRED = 43;
  
  /** Binding must reset password */
  public static final int NLDAPC_BINDING_MUST_RESET_PASSWORD = 44;
  
  /** Binding user account locked in server */
  public static final int NLDAPC_BINDING_ACCOUNT_LOCKED = 45;
  
  /** No authenticating user found with the user filter */
  public static final int NLDAPC_AUTH_USER_NOT_FOUND = 46;
  
  /** Invalid credential for authenticating user */
  public static final int NLDAPC_AUTH_PASSWORD_INVALID = 47;
  
  /** Password expired for authenticating user */
  public static final int NLDAPC_AUTH_PASSWORD_EXPIRED = 48;
  
  /** Authentication problem for authenticating user */
  public static final int NLDAPC_EC_AUTH_PROBLEM = 49;
  
  /** Authenticating user account disabled */
  public static final int NLDAPC_AUTH_ACCOUNT_DISABLED = 50;
  
  /** Authenticating user is not allowed to login */
  public static final int NLDAPC_AUTH_LOGIN_NOT_GRANTED = 51;
  
  /** Authenticating user account expired */
  public static final int NLDAPC_AUTH_ACCOUNT_EXPIRED = 52;
  
  /** Authentiating user must reset password */
  public static final int NLDAPC_AUTH_MUST_RESET_PASSWORD = 53;
  
  /** Authenticating user account locked */
  public static final int NLDAPC_AUTH_ACCOUNT_LOCKED = 54;

  /** Insufficient access rights for operation */
  public static final int NLDAPC_INSUFFICIENT_ACCESS_RIGHTS = 55;
  
  /** No such object in the DIT */
  public static final int NLDAPC_NO_SUCH_OBJECT = 56;
  
  /** An attribute specified in a compare operation does not exist in the entry or the
   * provided value is unrecognized or has invalid syntax */
  public static final int NLDAPC_ERROR_IN_ATTRIBUTE = 57;
  
  /** Syntax error in the User Filter configuration parameter */
  public static final int NLDAPC_SYNTAX_ERROR_IN_USER_FILTER = 58;
  
  /** Syntax error in the Group Filter configuration parameter */
  public static final int NLDAPC_SYNTAX_ERROR_IN_GROUP_FILTER = 59;
  
  /** Syntax error in the binding distinguished name */
  public static final int NLDAPC_SYNTAX_ERROR_IN_DN = 60;
  
  /** There is more than one user with the same credentials */
  public static final int NLDAPC_MORE_THAN_ONE_RESULT_SET = 61;
  
  /** The server refused to answer */
  public static final int NLDAPC_CONNECTION_RESET = 62;
  
  /** generic LDAP error not listed above */
  public static final int NLDAPC_OTHER_LDAP_ERROR = 63;
  
  /** Internal error of LDAP parsing service */
  public static final int NLDAPC_INTERNAL_ERROR = 64;
  
  /**
	 * Failure code is available as a public static final field.
	 */
	private int failureCode = INVALID_FAILURE;

	/**
	 * Constructor - Default Message.
	 */
	public NIAuthenticationFailureException(int failureCode)
	{
		// Every instance hands 1 to the parent; the specific reason is kept only in failureCode.
		super(1);
		
    this.failureCode = failureCode;
	}
	
	/**
	 * Constructor -  Custom error message.
	 * 
	 * @param strErrMsg The message to be displayed on the error dialog.
	 */
	public NIAuthenticationFailureException(int failureCode, String strErrMsg)
	{
		super(1,strErrMsg);
    
    this.failureCode = failureCode;
	}

	/**
	 * Overriden to customize the message.
	 * 
	 * @return message for this exception
	 */
	public String getMessage()
	{
	    // The message is built on each call from the parent's additional info and the reason text,
	    // for example "Failure code = (1) a wrong password".
	    return "Exception: NIAuthenticationFailureException" +
	           "\nAdditional info: " + getAdditionalInfo() +
	           "\nFailure code = " + getTextForFailure(this.failureCode);
	}
	
	/**
	 * Get Exception Code
	 * 
	 * @return int
	 */
	public int getCode()
	{
		// Returns the reason given to the constructor, not the 1 passed to the parent.
		return this.failureCode;	
	}
	
	/**
	 * Get the text string description for the  failure reason.
	 * 
	 * @param failure Indicates the login failure.
	 * 
	 * @return Text description for the login failure specific to the exception.
	 */
	public static String getTextForFailure(int failure) 
  {
    // This is static, so it can be used without an exception instance. Every result starts with
    // the number in parentheses: 3 gives "(3) the use of an account that is locked".
    String result = "(" + failure + ") ";
    // Case labels must be compile-time constants with distinct values. Two constants may share a
    // number, but giving both of them a case here would not compile.
    switch (failure) 
    {
      case INVALID_FAILURE:
          result += "an invalid reason";
          break;
      case UNKNOWN_FAILURE:
          result += "an unknown reason";
          break;
      case WRONG_PASSWORD:
          result += "a wrong password";
          break;
      case ACCOUNT_DOES_NOT_EXIST:
          result += "the use of an account that does not exist";
          break;
      case ACCOUNT_LOCKED:
          result += "the use of an account that is locked";
          break;
      case DATABASE_NOT_ACCESIBLE:
          result += "the database is not accessible";
          break;
      case INVALID_PARMS:
          result += "the invalid parameters supplied";
          break;
      case FAILURE_FROM_2105:
          result += "a wrong password, or use of an account that does not exist";
          break;
      // Success also has a text here, so this method covers codes that are not failures.
      case SUCCESSFUL:
          result += "successful return";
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
      // Codes 30 to 64 describe results reported for the LDAP server and its binding or
      // authenticating users.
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
      // Any number without a case above, for example 8, yields "(8) Unknown".
      default:
          result += "Unknown";
    }
    
    return result;
	}
	
}

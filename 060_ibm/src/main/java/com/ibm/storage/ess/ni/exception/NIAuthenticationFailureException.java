package com.ibm.storage.ess.ni.exception;

/**
 * 
 * NIAuthenticationFailureException indicates failure returned from the logon API.
 *
 */
public class NIAuthenticationFailureException extends NIServerException
{
	private static final long		serialVersionUID = 1L;
	
	/**
	 * Failure code for unknown failure.
	 */
	public static final int UNKNOWN_FAILURE = 0;
	
	/**
	 * Failure code for wrong username/password failure.
	 */
	public static final int WRONG_PASSWORD = 1;
	
	/**
	 * Failure code for username does not exist.
	 */
	public static final int ACCOUNT_DOES_NOT_EXIST = 2;
	
	/**
	 * Failure code for username locked.
	 */
	public static final int ACCOUNT_LOCKED = 3;

	/**
	 * Failure code for db error.
	 */
	public static final int DATABASE_NOT_ACCESIBLE = 4;

	/**
	 * Failure code for invalid parameters.
	 */
	public static final int INVALID_PARMS  = 5;

	/**
	 * Failure code for a wrong password or the use of an account that does not exist.
	 */
	public static final int FAILURE_FROM_2105 = 6;
	
	/**
	 * Code for a successful return.
	 */
	public static final int SUCCESSFUL = 7;
	
	/**
	 * Failure code for database login failed.
	 */
	public static final int DATABASE_LOGIN_FAILED = 10;
	
	/**
	 * Failure code for account not mapped to an ESSNI group.
	 */
	public static final int USER_NOT_MAPPED_TO_AN_ESSNI_GROUP = 11;
	/**
	 * Codes 8 and 9 are not defined here. Every code must be distinct, since getTextForFailure
	 * switches on these values.
	 */
	public static final int TOKENS_NOT_SUPPORTED = 12;
	public static final int TOKEN_EXPIRED = 13;
	public static final int NO_REMOTE_LOCATION_GIVEN = 14;
	public static final int DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST =15;
	public static final int DATABASE_NOT_ACCESIBLE_INVALID_CERT =16;
	
	/**
	 * More granular database failure codes
	 */
	public static final int DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED =17;
	public static final int DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT =18;
	public static final int TOKEN_TYPE_NOT_SUPPORTED =19;
	public static final int USER_IN_ADMIN_AND_SECADMIN_GROUPS = 20;
	
	/**
	 * Failure code for account has not been mapped to a user resource scope
	 */
	public static final int USER_NOT_MAPPED_TO_AN_RESOURCE_SCOPE = 21;
	
	/**
	 * Both constructors overwrite this, so INVALID_FAILURE remains only as a default.
	 */
	private int failureCode = INVALID_FAILURE;

	/**
	 * Failure code used to indicate invalid reason.
	 */
	public static final int INVALID_FAILURE = -1;
	

	
	/**
	 * Constructor that constructs exception with the reason parameter.
	 */
	public NIAuthenticationFailureException(int failure)
	{
		// Every authentication failure passes 1 as the completion status.
		super(1);
		failureCode = failure;
	}


	/**
	 * Constructor that constructs exception with the reason parameter and a message.
	 */
	public NIAuthenticationFailureException(int failure, String strErrMsg)
	{
		super(1, strErrMsg);
		failureCode = failure;
	}	


	/**
	 * Returns a String that represents the value of this object.
	 * @return a String that represents the value of this object.
	 */
	public String getMessage()
	{
		// For example, code 3 ends with "Failure code = (3) the use of an account that is locked".
		return "Exception: NIAuthenticationFailureException" + "\n" +
		"Additional info: " + getAdditionalInfo() + "\n" +
		"Failure code = " + getTextForFailure(failureCode) ;
	}

	/**
	 * Returns the raw value given to the constructor. This may be any int, not only the constants
	 * above.
	 */
	public int getCode()
	{
		return failureCode;
	}
	
	/**
	 * Returns a String that represents the reason for the failure.
	 * @return a String that represents the reason for the failure.
	 */
	public static String getTextForFailure(int failure)
	{
		// Each text starts with the number in parentheses, e.g. "(13) the given token is expired".
		String result = "(" + failure + ") " ;
		
		switch (failure)
		{
			case INVALID_FAILURE:
				result = result + "an invalid reason";
				break;
				
			case UNKNOWN_FAILURE:
				result = result + "an unknown reason";
				break;
				
			case SUCCESSFUL:
				result = result + "successful return";
				break;
				
			case ACCOUNT_DOES_NOT_EXIST:
				result = result + "the use of an account that does not exist";
				break;
					
			case ACCOUNT_LOCKED:
				result = result + "the use of an account that is locked";
				break;
					
			case WRONG_PASSWORD:
				result = result + "a wrong password";
				break;
					
			case FAILURE_FROM_2105:
				result = result + "a wrong password, or use of an account that does not exist";
				break;
			case DATABASE_NOT_ACCESIBLE:
				result = result + "the database is not accessible";
				break;
				
			case INVALID_PARMS:
				result = result + "the invalid parameters supplied";
				break;
				
			case DATABASE_LOGIN_FAILED:
				result = result + "failed to log on to the database due to invalid username/password/token";
				break;
				
			case USER_NOT_MAPPED_TO_AN_ESSNI_GROUP:
				result = result + "The account's user name and/or user groups have not been mapped to an ESSNI group";
				break;
				
			case TOKENS_NOT_SUPPORTED:
				result = result + "token authentication not supported for this policy type";
				break;
				
			case TOKEN_EXPIRED:
				result = result + "the given token is expired";
				break;
				
			case NO_REMOTE_LOCATION_GIVEN:
				result = result + "no URL provided in remote policy";
				break;
			
			case DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST:
				result = result + "unknonwn remote authentication host";
				break;
				
			case DATABASE_NOT_ACCESIBLE_INVALID_CERT:
				result = result + "no valid certificate in trust store";
				break;
				
			case DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED:
				result = result + "connection refused (possible invalid WAS username/password, or host URL)";
				break;
				
			case DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT:
				result = result + "socket timeout (possible invalid host location, or firewall issue)";
				break;
			case TOKEN_TYPE_NOT_SUPPORTED:
				result = result + "token type is not supported";
				break;
				
			case USER_IN_ADMIN_AND_SECADMIN_GROUPS:
				result = result + "connection refused because account is mapped to both admin and secadmin groups";
				break;
				
			case USER_NOT_MAPPED_TO_AN_RESOURCE_SCOPE:
				result = result + "user has not been assigned to any user resource scope yet";
				break;
				
			// Any value without a case here, such as 8 or 9, gives "(n) Unknown".
			default:
				result = result + "Unknown";
				break;
		}
		return result;
	}
}

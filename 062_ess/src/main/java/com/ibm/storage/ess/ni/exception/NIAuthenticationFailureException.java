/*
 * Wraps an authentication failure in a server exception that carries one integer failure code,
 * chosen by the caller from the constants declared here. Both constructors pass 1 to
 * NIServerException, so the superclass code is the same for every authentication failure and
 * failureCode alone tells the causes apart. getMessage builds its text from the superclass's
 * additional info and from getTextForFailure, which is static so a code can be rendered without an
 * exception instance.
 */
package com.ibm.storage.ess.ni.exception;

public class NIAuthenticationFailureException extends NIServerException 
{
	private static final long serialVersionUID = 1L;
	public static final int INVALID_FAILURE = -1;
	
	public static final int UNKNOWN_FAILURE = 0;
	public static final int WRONG_PASSWORD = 1;
	public static final int ACCOUNT_DOES_NOT_EXIST = 2;
	public static final int ACCOUNT_LOCKED = 3;
	public static final int INVALID_PARMS = 5;
	public static final int FAILURE_FROM_2105 = 6;
	public static final int SUCCESSFUL = 7;
	
	/**
	 * The codes must stay distinct, because getTextForFailure uses them as switch case labels and
	 * a duplicate value would not compile.
	 */
	public static final int DATABASE_NOT_ACCESIBLE = 4;
	
	/**
	 * No constant has the value 8 or 9, so getTextForFailure renders those codes as "(8) Unknown"
	 * and "(9) Unknown".
	 */
	public static final int DATABASE_LOGIN_FAILED = 10;
	public static final int USER_NOT_MAPPED_TO_AN_ESSNI_GROUP = 11;
	public static final int TOKENS_NOT_SUPPORTED = 12;
	public static final int TOKEN_EXPIRED = 13;
	public static final int NO_REMOTE_LOCATION_GIVEN = 14;
	public static final int DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST = 15;
	public static final int DATABASE_NOT_ACCESIBLE_INVALID_CERT = 16;
	public static final int DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED = 17;
	public static final int DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT = 18;
	public static final int TOKEN_TYPE_NOT_SUPPORTED = 19;
	
	public static final int USER_IN_ADMIN_AND_SECADMIN_GROUPS = 20;
	public static final int USER_NOT_MAPPED_TO_AN_RESOURCE_SCOPE = 21;

	// Remote login is not allowed for this user
	public static final int USER_NOT_LOGIN_LOCALLY_FOR_PECE = 22;
	public static final int USER_LOGIN_RESTFUL_API_FOR_PECE = 23;
	
	/**
	 * Starts at -1, but each constructor overwrites it with its argument, so -1 reaches getCode or
	 * getMessage only when a caller passes it in.
	 */
	private int failureCode = INVALID_FAILURE;
	

	public NIAuthenticationFailureException(int failureCode)
	{
		super(1);
		this.failureCode = failureCode;
	}

	public NIAuthenticationFailureException(int failureCode, String strErrMsg)
	{
		// strErrMsg goes to the superclass; failureCode is stored separately and is not part of
		// that message.
		super(1, strErrMsg);
		this.failureCode = failureCode;
	}

	/**
	 * Produces three lines of text. For example, code 3 ends with "Failure code = (3) the use of
	 * an account that is locked".
	 */
	public String getMessage()
	{
		return "Exception: NIAuthenticationFailureException" + "\n"
				+ "Additional info: " + getAdditionalInfo() + "\n"
				+ "Failure code = " + getTextForFailure(failureCode);
	}
	
	public int getCode()
	{
		return failureCode;
	}
	
	/**
	 * Returns "(code) text". For example, 13 gives "(13) the given token is expired". Codes with
	 * no case here give "(n) Unknown".
	 */
	public static String getTextForFailure(int failure)
	{
		// The number is added before the switch, so the result keeps the raw code even when no
		// case matches.
		String result = "(" + failure + ") ";
		switch(failure)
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
			case SUCCESSFUL:
				result += "successful return";
				break;
				
			case USER_NOT_LOGIN_LOCALLY_FOR_PECE:
				result += "Remote login for this user is not allowed";
				break;
			case USER_LOGIN_RESTFUL_API_FOR_PECE:
				result += "Restful API login for this user is not allowed";
				break;
				
			case NO_REMOTE_LOCATION_GIVEN:
				result += "no URL provided in remote policy";
				break;
			case USER_NOT_MAPPED_TO_AN_ESSNI_GROUP:
				result += "The account's user name and/or user groups have not been mapped to an ESSNI group";
				break;
			case DATABASE_LOGIN_FAILED:
				result += "failed to log on to the database due to invalid username/password/token";
				break;
			case TOKENS_NOT_SUPPORTED:
				result += "token authentication not supported for this policy type";
				break;
			case TOKEN_EXPIRED:
				result += "the given token is expired";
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
				
			// Catches every value without its own label, including codes below -1 and codes above
			// 23.
			default:
				result += "Unknown";
				break;
		}
		return result;
	}	
}

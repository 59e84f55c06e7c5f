package com.ibm.gem.user;

/**
 * User Constants defines constants that are used across the User Classes
 */
public class UserConstants {
	/**
	 * Never expire session
	 */
	public static final int SESSION_NEVER_TIMEOUT = -1;

	/**
	 * Idle session time out
	 */
	public static final int SESSION_TIMEOUT = 30;

	/**
	 * Every error constant here holds the same key, so comparing their values cannot tell one
	 * failure from another.
	 */
	public static final String COMMON_UNKNOWN_ERROR          = "COMMON_UNKNOWN_ERROR";
	public static final String LOGIN_ERROR	                 = "COMMON_UNKNOWN_ERROR";
	public static final String LOGIN_USER_UNAUTHORIZED       = "COMMON_UNKNOWN_ERROR";
	public static final String LOGIN_FORM_CANNOT_CONNECT_PROBLEM   = "COMMON_UNKNOWN_ERROR";
	public static final String LOGIN_FORM_UNKNOWN_PROBLEM    = "COMMON_UNKNOWN_ERROR";

  //CONSOLE CONSTANTS
  public static final String CONSOLE_LOGIN_TOKEN = "Console.loginToken";
  public static final String CONSOLE_TPC_USER = "tpcUser";
  public static final String CONSOLE_TPC_NAME = "tpcName";
  public static final String CONSOLE_TPC_VERSION = "tpcVersion";

}

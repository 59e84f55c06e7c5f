/*
 * Defines message keys for the ESS console. Most are the prefix ESS_ followed by an exception or
 * login-failure name. A group of configuration-transfer results and a file-opening warning use
 * GUI_ instead, and the fatal-error key is taken from ConsoleConstants. The prefixes are static
 * but not final, so the keys are not compile-time constants. Each key is built once, when the
 * class is initialized, from the prefix values at that moment.
 */
package com.ibm.storage.console.ess.constants;

import com.ibm.storage.console.constants.ConsoleConstants;

public class EssConsoleMessageConstants {
	/**
	 * Public and not final, so other code may reassign it; keys already built from a prefix keep
	 * the value it had during class initialization.
	 */
	public static String CON						= "CON_";
	/**
	 * Private prefix for the configuration-transfer keys and the file-opening warning, for example
	 * GUI_TANSFER_CONFIG_RC_BAD_DDMS.
	 */
	private static String GUI						= "GUI_";
	/**
	 * The prefixes come before the keys that use them, because static fields initialize in textual
	 * order.
	 */
	public static String ESS						= "ESS_";

	/**
	 * Reuses the shared console key instead of building an ESS_ one, so its value always equals
	 * ConsoleConstants.FATAL_ERROR.
	 */
	public static final String FATAL_ERROR 									= ConsoleConstants.FATAL_ERROR;

	/**
	 * Most exception keys are ESS_ plus NI and an exception-style name, so this one is
	 * ESS_NIServerException.
	 */
	public static final String SERVER_EXCEPTION 							= ESS + "NIServerException";
	public static final String UNSUPPORTED_EXCEPTION 						= ESS + "NIUnsupportedException";
	public static final String UNAVAILABLE_SERVER_EXCEPTION 				= ESS + "NIUnavailableServerException";
	/**
	 * Differs from the key above: it is ESS_UNAVAILABLE_SERVER_EXCEPTION, without the NI form.
	 */
	public static final String UNAVAILABLE_SERVER_EXCEPTION_CUSTOM 			= ESS + "UNAVAILABLE_SERVER_EXCEPTION";
	public static final String UNAUTHORIZED_SERVER_EXCEPTION 				= ESS + "NIUnauthorizedServerException";

	/**
	 * Login and domain keys keep the field name after ESS_, for example
	 * ESS_LOGIN_USER_WRONG_PASSWORD.
	 */
	public static final String LOGIN_USER_ACCOUNT_LOCKED 					= ESS + "LOGIN_USER_ACCOUNT_LOCKED";
	public static final String LOGIN_USER_WRONG_PASSWORD 					= ESS + "LOGIN_USER_WRONG_PASSWORD";
	public static final String LOGIN_COMMAND_PASSWORD_EXPIRED 				= ESS + "LOGIN_COMMAND_PASSWORD_EXPIRED";
	public static final String LOGIN_USER_ACCOUNT_DOES_NOT_EXIST 			= ESS + "LOGIN_USER_ACCOUNT_DOES_NOT_EXIST";
	public static final String OFFLINE_DOMAIN_ADDTION_ATTEMPTED 			= ESS + "OFFLINE_DOMAIN_ADDTION_ATTEMPTED";

	/**
	 * CA group: each key is ESS_NI, then a reason, then CAException; the last of the group omits
	 * the reason and gives ESS_NICAException.
	 */
	public static final String QUERY_FAILURE_CA_EXCEPTION 					= ESS + "NIQueryFailureCAException";
	public static final String UNKNOWN_CA_EXCEPTION 						= ESS + "NIUnknownCAException";
	public static final String PARAM_INVALID_CA_EXCEPTION 					= ESS + "NIParameterInvalidCAException";
	public static final String CONNECTION_CA_EXCEPTION 						= ESS + "NIConnectionCAException";
	public static final String GENERIC_CA_EXCEPTION 						= ESS + "NICAException";
	public static final String AUTHENTICATION_FAILURE_EXCEPTION 			= ESS + "NIAuthenticationFailureException";

	/**
	 * Server group: each key is ESS_NI, a reason, then ServerException, for example
	 * ESS_NITimeoutServerException.
	 */
	public static final String COPY_SERVICES_SERVER_EXCEPTION 				= ESS + "NICopyServicesServerException";
	public static final String UNKNOWN_SERVER_EXCEPTION 					= ESS + "NIUnknownServerException";
	public static final String RESOURCE_NOT_FOUND_SERVER_EXCEPTION 			= ESS + "NIResourceNotFoundServerException";
	public static final String PARAMETER_INVALID_SERVER_EXCEPTION 			= ESS + "NIParameterInvalidServerException";
	public static final String TIMEOUT_SERVER_EXCEPTION 					= ESS + "NITimeoutServerException";

	/**
	 * Mirrors the CA group with CSAException in place of CAException, for example
	 * ESS_NIConnectionCSAException.
	 */
	public static final String PARAM_INVALID_CSA_EXCEPTION 					= ESS + "NIParameterInvalidCSAException";
	public static final String CONNECTION_CSA_EXCEPTION 					= ESS + "NIConnectionCSAException";
	public static final String QUERY_FAILURE_CSA_EXCEPTION 					= ESS + "NIQueryFailureCSAException";
	public static final String UNKNOWN_CSA_EXCEPTION 						= ESS + "NIUnknownCSAException";
	public static final String GENERIC_CSA_EXCEPTION 						= ESS + "NICSAException";

	/**
	 * Transfer keys are GUI_ plus the field name, for example GUI_TANSFER_CONFIG_RC_WRITING_ERROR;
	 * most carry RC, while UNSUPPORTED_RESOURCES and UNKNOWN_REASON do not.
	 */
	public static final String TANSFER_CONFIG_RC_BAD_DDMS 					= GUI + "TANSFER_CONFIG_RC_BAD_DDMS";
	public static final String TANSFER_CONFIG_RC_IMAGE_DOES_NOT_EXIST 		= GUI + "TANSFER_CONFIG_RC_IMAGE_DOES_NOT_EXIST";
	public static final String TANSFER_CONFIG_RC_CONNECTION_FAILED 			= GUI + "TANSFER_CONFIG_RC_CONNECTION_FAILED";
	public static final String TANSFER_CONFIG_RC_UNIT_DOES_NOT_EXIST 		= GUI + "TANSFER_CONFIG_RC_UNIT_DOES_NOT_EXIST";
	public static final String TANSFER_CONFIG_RC_STORAGE_PLEX_NOT_FOUND 	= GUI + "TANSFER_CONFIG_RC_STORAGE_PLEX_NOT_FOUND";
	public static final String TANSFER_CONFIG_RC_PHYSICAL_CHECK_FAILED 		= GUI + "TANSFER_CONFIG_RC_PHYSICAL_CHECK_FAILED";
	public static final String TANSFER_CONFIG_RC_WRITING_ERROR 				= GUI + "TANSFER_CONFIG_RC_WRITING_ERROR";
	public static final String TANSFER_CONFIG_UNSUPPORTED_RESOURCES 		= GUI + "TANSFER_CONFIG_UNSUPPORTED_RESOURCES";
	public static final String TANSFER_CONFIG_RC_READING_ERROR 				= GUI + "TANSFER_CONFIG_RC_READING_ERROR";
	public static final String TANSFER_CONFIG_UNKNOWN_REASON 				= GUI + "TANSFER_CONFIG_UNKNOWN_REASON";
	/**
	 * Uses the GUI_ prefix as well, although it is not a transfer result.
	 */
	public static final String CONFIGURATION_FILE_OPENING_WARNING 			= GUI + "CONFIGURATION_FILE_OPENING_WARNING";
}

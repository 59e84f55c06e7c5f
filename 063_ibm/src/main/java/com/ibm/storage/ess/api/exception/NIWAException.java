/*
 * Defines a checked exception for the API layer together with its error-code tables. It can wrap a
 * JAX-RS Response, which callers read back through getResp, or carry only a plain or formatted
 * message. The public int constants are fixed codes for callers to use. The private map turns
 * known error names into codes through convertToBECode. That map is filled once in the static
 * initializer and is only read afterwards.
 */
package com.ibm.storage.ess.api.exception;

import com.ibm.storage.ess.api.helper.NIWAUtility;

import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.Response;

public class NIWAException extends Exception {
	private static final long serialVersionUID = 1L;
	/**
	 * Every literal from 0xBE7A0000 upward is above Integer.MAX_VALUE, so each of these constants
	 * holds a negative int value. The low halves mostly count up by one, but AUTH_ACCOUNT_LOCKED
	 * (0028) sits before AUTH_ACCOUNT_DOES_NOT_EXIST (0029), and no constant here uses 0xBE7A0036.
	 * Check existing values rather than assuming the next free number.
	 */
	public static final int SERVER_INTERNAL_ERROR = 0xBE7A0000;
	public static final int ID_NO_RESOURCE = 0xBE7A0001;
	public static final int ID_NO_RESOURCE_HOSTPORT = 0xBE7A0002;
	public static final int ID_ESSID_INCORRECT_FORMAT = 0xBE7A0003;
	public static final int ID_ESSID_INCONSISTENT_DATA = 0xBE7A0004;
	public static final int ID_INPUT_ID_FORMAT_ERROR = 0xBE7A0005;
	public static final int ID_INPUT_ESS_ID_FORMAT_ERROR = 0xBE7A0006;
	public static final int ID_INPUT_STORAGE_FACILITY_ID_FORMAT_ERROR = 0xBE7A0007;
	public static final int ID_INPUT_ATTRIBUTE_VALUE_INVALID = 0xBE7A0008;
	public static final int ID_INPUT_ATTRIBUTE_NOT_SUPPORTED_VOLUME_GROUP = 0xBE7A0009;
	public static final int ID_INPUT_ATTRIBUTE_NOT_VALID_FOR_EXTENT = 0xBE7A000A;
	public static final int ID_INPUT_ATTRIBUTE_FORMAT_ERROR = 0xBE7A000B;
	public static final int ID_INPUT_ATTRIBUTE_MISSING_DEPENDENCY = 0xBE7A000C;
	public static final int ID_MAX_NUMBER_ALLOWED_EXCEEDED = 0xBE7A000D;
	public static final int ID_VOLUME_GROUP_ADD_ERROR_INVALID_SLOT = 0xBE7A000E;
	public static final int ID_VOLUME_GROUP_ADD_ERROR_SLOT_USED = 0xBE7A000F;
	public static final int ID_VOLUME_GROUP_ADD_ERROR_MAX_REACHED = 0xBE7A0010;
	public static final int ID_VOLUME_GROUP_ADD_ERROR_ALREADY_EXIST = 0xBE7A0011;
	public static final int INPUT_MISSING_GROUPED_PARMS_INCLUSIVE = 0xBE7A0012;
	public static final int INPUT_INVALID_GROUPED_PARMS = 0xBE7A0013;
	public static final int INVALID_HMC_ADDRESS = 0xBE7A0014;
	public static final int ID_REQUEST_ATTRIBUTE_MISSING = 0xBE7A0015;
	public static final int ID_NO_RESOURCE_HOST = 0xBE7A0016;
	public static final int ID_NO_RESOURCE_SPACE_EFFCIENCE = 0xBE7A0017;
	public static final int NO_ATTRIBUTE_SPECIFIED = 0xBE7A0018;
	public static final int ID_INPUT_HOST_ALREADY_EXIST = 0xBE7A0019;
	public static final int NO_TOKEN_SPECIFIED = 0xBE7A001A;
	public static final int INVALID_TOKEN_SPECIFIED = 0xBE7A001B;
	public static final int BAD_REQUEST_CONTENT = 0xBE7A001C;
	public static final int FAILED_TO_GET_BUNDLE = 0xBE7A001D;
	public static final int VERSION_UNSUPPORTED = 0xBE7A001E;
	public static final int ID_NO_RESOURCE_MAPPING = 0xBE7A001F;
	public static final int MULTI_PARAM_SPECIFIED = 0xBE7A0020;
	public static final int SERVER_UNDER_UPGRADING = 0xBE7A0021;
	public static final int ID_INPUT_HOST_PORT_ALREADY_EXIST = 0xBE7A0022;
	public static final int ID_INPUT_HOST_PORT_UNCONFIGURED = 0xBE7A0023;
	
	public static final int FILE_UPGRADE_WITH_WRONG_SUFFIX = 0xBE7A0024;
	public static final int FILE_UPGRADE_VERIFICATION_FAILED = 0xBE7A0025;
	public static final int FILE_UPGRADE_WITH_OLDER_VERSION = 0xBE7A0026;
	public static final int LOGIN_COMMAND_NOT_AUTHORIZED = 0xBE7A0027;
	
	public static final int AUTH_ACCOUNT_DOES_NOT_EXIST = 0xBE7A0029;
	public static final int AUTH_ACCOUNT_LOCKED = 0xBE7A0028;
	public static final int AUTH_DATABASE_NOT_ACCESSIBLE = 0xBE7A002A;
	public static final int AUTH_FAILURE_FROM_2105 = 0xBE7A002B;
	public static final int AUTH_PASSWORD_EXPIRED = 0xBE7A002C;
	public static final int AUTH_WRONG_PASSWORD = 0xBE7A002D;
	
	public static final int MAXLIVEINTERVAL_LESS_THAN_MAXINACTIVEINTERVAL = 0xBE7A002E;
	public static final int DEFAULT_MAXLIVEINTERVAL_LESS_THAN_SPECIFIED_MAXINACTIVEINTERVAL = 0xBE7A002F;
	public static final int DEFAULT_MAXINACTIVEINTERVAL_GREATER_THAN_SPECIFIED_MAXLIVEINTERVAL = 0xBE7A0030;
	public static final int NOT_ENOUGH_SLOTS_IN_LSS = 0xBE7A0031;
	public static final int NOT_ENOUGH_SLOTS_IN_POOL = 0xBE7A0032;
	
	public static final int ID_INPUT_PARAMETER_VALUE_INVALID = 0xBE7A0033;
	public static final int ID_REQUEST_PARAMETER_MISSING = 0xBE7A0034;
	public static final int ID_REQUEST_PARAMETER_EXCCEEDED = 0xBE7A0035;
	public static final int REQUEST_REACH_LIMITATION = 0xBE7A0037;
	public static final int ID_INPUT_PARAMETER_VALUE_REVERSED = 0xBE7A0038;
	public static final int ID_INPUT_PARAMETER_FIELD_NOT_DEFINED = 0xBE7A0039;
	
	public static final int FILE_UPGRADE_DIFFERENT_MAJOR_VERSION = 0xBE7A003A;
	public static final int FILE_UPGRADE_WITH_BAD_SOURCE_VERSION = 0xBE7A003B;
	public static final int FILE_UPGRADE_WITH_BAD_TARGET_VERSION = 0xBE7A003C;
	public static final int HOST_NOT_DELETED_IF_CONTAINS_VOLUMES = 0xBE7A003D;
	public static final int VOLUME_CREATE_PARMS_OUT_OF_RANGE = 0xBE7A003E;
	public static final int INVALID_EXPIRATION_TIME = 0xBE7A003F;
	public static final int FAILED_SELF_CERTIFICATE_CREATION = 0xBE7A0040;
	public static final int FAILED_HMC_RESTART = 0xBE7A0041;
	public static final int FAILED_TO_CREATE_CSR = 0xBE7A0042;
	public static final int FAILED_REPLACE_CERTIFICATE = 0xBE7A0043;
	public static final int FAILED_DUE_TO_OUTSTANDING_CSR = 0xBE7A0044;
	
	/**
	 * This key is not in BECODE_MAPPING, so convertToBECode returns it unchanged.
	 */
	public static final String OPERATION_SUCCESSFUL = "successful.action";
	
	/**
	 * Each of these strings equals its own name and is also a key in BECODE_MAPPING. Passing one
	 * to convertToBECode therefore yields a code rather than the name. The map repeats them as
	 * literals, so changing a value here without changing the matching key breaks that lookup.
	 */
	public static final String DATABASE_NOT_ACCESIBLE = "DATABASE_NOT_ACCESIBLE";
	public static final String DATABASE_LOGIN_FAILED = "DATABASE_LOGIN_FAILED";
	public static final String USER_NOT_MAPPED_TO_AN_ESSNI_GROUP = "USER_NOT_MAPPED_TO_AN_ESSNI_GROUP";
	public static final String USER_NOT_MAPPED_TO_A_RESOURCE_SCOPE = "USER_NOT_MAPPED_TO_A_RESOURCE_SCOPE";
	public static final String TOKENS_NOT_SUPPORTED = "TOKENS_NOT_SUPPORTED";
	public static final String TOKEN_EXPIRED = "TOKEN_EXPIRED";
	public static final String NO_REMOTE_LOCATION_GIVEN = "NO_REMOTE_LOCATION_GIVEN";
	public static final String DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST = "DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST";
	public static final String DATABASE_NOT_ACCESIBLE_INVALID_CERT = "DATABASE_NOT_ACCESIBLE_INVALID_CERT";
	public static final String DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED = "DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED";
	public static final String DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT = "DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT";
	public static final String TOKEN_TYPE_NOT_SUPPORTED = "TOKEN_TYPE_NOT_SUPPORTED";
	public static final String USER_IN_ADMIN_AND_SECADMIN_GROUPS = "USER_IN_ADMIN_AND_SECADMIN_GROUPS";
	
	/**
	 * Keys are exception simple names and the message keys above. Values use the 0xBE7A1000 range,
	 * kept apart from the 0xBE7A00xx public constants.
	 */
	private static final Map<String,Integer> BECODE_MAPPING;
	static {
		BECODE_MAPPING = new HashMap<String,Integer>();
		// Lookup is an exact, case-sensitive string match. A fully qualified class name or a
		// message with extra text will not hit these keys.
		BECODE_MAPPING.put("NIAuthenticationFailureException",0xBE7A1000);
		BECODE_MAPPING.put("NICAException",0xBE7A1001);
		BECODE_MAPPING.put("NICLException",0xBE7A1002);
		BECODE_MAPPING.put("NICSAException",0xBE7A1003);
		BECODE_MAPPING.put("NIConnectionCAException",0xBE7A1004);
		BECODE_MAPPING.put("NIConnectionCSAException",0xBE7A1005);
		BECODE_MAPPING.put("NICopyServicesServerException",0xBE7A1006);
		BECODE_MAPPING.put("NIMismatchedJarFileException",0xBE7A1007);
		BECODE_MAPPING.put("NIParameterInvalidCAException",0xBE7A1008);
		BECODE_MAPPING.put("NIParameterInvalidCSAException",0xBE7A1009);
		BECODE_MAPPING.put("NIParameterInvalidServerException",0xBE7A100A);
		BECODE_MAPPING.put("NIQueryFailureCAException",0xBE7A100B);
		BECODE_MAPPING.put("NIQueryFailureCSAException",0xBE7A100C);
		BECODE_MAPPING.put("NIResourceNotFoundServerException",0xBE7A100D);
		BECODE_MAPPING.put("NIServerException",0xBE7A100E);
		BECODE_MAPPING.put("NITimeoutServerException",0xBE7A100F);
		BECODE_MAPPING.put("NIUnauthorizedAccessException",0xBE7A1010);
		BECODE_MAPPING.put("NIUnauthorizedServerException",0xBE7A1011);
		BECODE_MAPPING.put("NIUnavailableServerException",0xBE7A1012);
		BECODE_MAPPING.put("NIUnavailableStorageServerException",0xBE7A1013);
		BECODE_MAPPING.put("NIUnknownCAException",0xBE7A1014);
		BECODE_MAPPING.put("NIUnknownCSAException",0xBE7A1015);
		BECODE_MAPPING.put("NIUnknownServerException",0xBE7A1016);
		BECODE_MAPPING.put("NIUnknownStorageServerException",0xBE7A1017);
		BECODE_MAPPING.put("NIUnsupportedException",0xBE7A1018);
		BECODE_MAPPING.put("DATABASE_NOT_ACCESIBLE",0xBE7A1019);
		BECODE_MAPPING.put("DATABASE_LOGIN_FAILED",0xBE7A101A);
		BECODE_MAPPING.put("USER_NOT_MAPPED_TO_AN_ESSNI_GROUP",0xBE7A101B);
		BECODE_MAPPING.put("USER_NOT_MAPPED_TO_A_RESOURCE_SCOPE",0xBE7A101C);
		BECODE_MAPPING.put("TOKENS_NOT_SUPPORTED",0xBE7A101D);
		BECODE_MAPPING.put("TOKEN_EXPIRED",0xBE7A101E);
		BECODE_MAPPING.put("NO_REMOTE_LOCATION_GIVEN",0xBE7A101F);
		BECODE_MAPPING.put("DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST",0xBE7A1020);
		BECODE_MAPPING.put("DATABASE_NOT_ACCESIBLE_INVALID_CERT",0xBE7A1021);
		BECODE_MAPPING.put("DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED",0xBE7A1022);
		BECODE_MAPPING.put("DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT",0xBE7A1023);
		BECODE_MAPPING.put("TOKEN_TYPE_NOT_SUPPORTED",0xBE7A1024);
		BECODE_MAPPING.put("USER_IN_ADMIN_AND_SECADMIN_GROUPS",0xBE7A1025);
	}
	
	/**
	 * This stays null when the exception is built from a String or an NIWAExceptionMessage, so
	 * getResp can return null.
	 */
	private Response resp;
	
	/**
	 * The response must not be null, since getEntity is called on it. With no entity the message
	 * is "", otherwise it is the entity's toString().
	 */
	public NIWAException(Response resp) {
		super(resp.getEntity() == null? "": resp.getEntity().toString());
		this.resp = resp;
	}	
	
	/**
	 * Throwable(Throwable) takes its message from cause.toString(), or null if the cause is null.
	 * The response is stored without being dereferenced, so a null response is accepted here.
	 */
	public NIWAException(Response resp, Throwable e) {
		super(e);
		this.resp = resp;
	}
	public NIWAException(String message) {
		super(message);
	}

	/**
	 * A null argument gives an empty message. Otherwise the text comes from
	 * NIWAExceptionMessage.toString, for example "ERROR: m in Method: f Class: C".
	 */
	public NIWAException(NIWAExceptionMessage msg) {
		super(msg == null ? "": msg.toString());
	}

	public Response getResp() {
		return resp;
	}


	/**
	 * Returns the mapped code as produced by NIWAUtility.toHexText(code, 0), or the input itself
	 * when it is not a key. For example, "TOKEN_EXPIRED" maps to 0xBE7A101E, which is formatted
	 * and returned. "NICAException" goes through 0xBE7A1001. "disk full" comes back unchanged. For
	 * null, HashMap.containsKey(null) is false here, so null is returned.
	 */
	public static String convertToBECode(String errMsg){
		if(BECODE_MAPPING.containsKey(errMsg)){
			return NIWAUtility.toHexText(BECODE_MAPPING.get(errMsg),0); 
		}else{
			return errMsg;
		}
	}
}

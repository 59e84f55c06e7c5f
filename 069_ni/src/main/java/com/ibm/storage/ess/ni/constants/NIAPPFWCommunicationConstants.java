package com.ibm.storage.ess.ni.constants;

/**
 * Messages used between the Network Interface and MCStore 
 */
public interface NIAPPFWCommunicationConstants {

	//src and tgt ids
	byte COMPONENT_NI = 1;
	/**
	 * Component ids travel in the one-byte SRC_ID_LEN and TGT_ID_LEN fields, so they must stay
	 * within the byte range.
	 */
	byte COMPONENT_MCSTORE = 2;
	byte COMPONENT_EASYTIER = 3;
	//message types
	short COMMAND_TYPE_CMD = 0x01;
	/**
	 * Message types fill the two-byte MSG_TYPE_LEN field and must stay distinct so a receiver can
	 * tell them apart.
	 */
	short COMMAND_TYPE_RESPONSE = 0x02;
	short COMMAND_TYPE_EVENT = 0x03;
	short COMMAND_TYPE_CMD_ACK = 0x04;
	short COMMAND_TYPE_RESPONSE_ACK = 0x05;
	//command ids
	int CREATE_CLOUD_SERVICE_PROVIDER = 0x10001;
	/**
	 * Command ids exceed 0xFFFF (0x10001 is 65537), so they need the full four-byte CMD_ID_LEN
	 * field.
	 */
	int DELETE_CLOUD_SERVICE_PROVIDER = 0x10002;
	int QUERY_CLOUD_SERVICE_PROVIDER = 0x10003;
	//response constants
	int RESULT_UNKNOWN = -1;
	/**
	 * RESULT_UNKNOWN is negative, so it never equals success or failure.
	 */
	int RESULT_SUCCESS = 0;
	int RESULT_FAILURE = 1;
	//error codes
	int ERROR_ACCOUNT_EXISTS = 0x03;
	/**
	 * These codes run from 0x03 to 0x0F, below the cloud provider codes that start at 29, so the
	 * two sets never collide.
	 */
	int ERROR_MCSTORE_START_FAILURE = 0x04;
	int ERROR_CANNOT_ADD_ACCOUNT = 0x05;
	int ERROR_CONFIG_FILE_MISSING = 0x06;
	int ERROR_CANNOT_TALK_TO_MCSTORE = 0x07;
	int ERROR_MCSTORE_NOT_RUNNING = 0x08;
	int ERROR_ACCOUNT_NOT_EXIST = 0x09;
	int ERROR_CLOUD_NAME_MISMATCH = 0x0A;
	int ERROR_CONFIG_CLOUD_FAILED = 0x0B;
	int ERROR_CONNECTOR_FAILED_TO_START = 0x0C;
	int ERROR_CONNECTOR_FAILED_TO_START_FIREWALL_CONFIG_FAILURE = 0x0D;
	int ERROR_CONNECTOR_FAILED_TO_START_CONTAINER_VALIDATION_FAILURE = 0x0F;
	
	//fields in the output JSON string returned by the NI Cloud management interface
	String STATUS_KEY = "STATUS";
	/**
	 * JSON keys are case-sensitive, so "Message" must keep its mixed case while the other keys
	 * stay upper case.
	 */
	String ERROR_CODE_KEY = "ERROR_CODE";
	String MESSAGE = "Message";
	//field lengths in the message header
	int SRC_ID_LEN = 1;
	/**
	 * The header is 12 bytes, in this order: 1+1+2+4+4. The first four widths match the byte,
	 * short and int types of the constants above.
	 */
	int TGT_ID_LEN = 1;
	int MSG_TYPE_LEN = 2;
	int CMD_ID_LEN = 4;
	int SEQ_ID_LEN = 4;

	/****************************** Error codes from cloud providers ******************************/
	int ERROR_CLOUD_STORAGE_PROVIDER_INVALID = 29;
	int ERROR_CLOUD_STORAGE_PROVIDER_UNREACHABLE = 50;
	int ERROR_NO_ROUTE_CLOUD_STORAGE_PROVIDER = 51;
	int ERROR_INVALID_CLOUD_ENDPOINT_URL = 52;
	int ERROR_AT_CONNECTING = 53;
	int ERROR_SOCKET_TIMEOUT = 54;
	int ERROR_GENERIC_EXCEPTION = 55;
	int ERROR_INVALID_CREDENTIAL = 56;
	int ERROR_INVALID_STORAGE_PROVIDER_ENDPOINT_URL = 57;
	int ERROR_BAD_REQUEST_VALIDATING_ACOUNT = 58;//provider returned HTTP_BAD_REQUEST (400) a malformed URL, a URL outside the expected set of URLs or a region outside the EE network
	int ERROR_PRECONDITIONS_FAILED_VALIDATING_ACCOUNT = 59;//The account credentials (or other) exist,
	// but the specified date, byte range or other HTTP parameter was out of the range expected by the service.
	int ERROR_COULD_OBJECT_STORAGE_INCORRECT_CONFIGURATION = 90;
	int ERROR_CONTAINER_CANNOT_BE_CREATED = 91;//can't be created because another account owns the same container name
	int ERROR_INTERNAL_SERVER = 92;
	int ERROR_CONTAINER_LIMIT_EXCEEDED = 93;
	int ERROR_CONTAINER_EXISTS = 94;
	//NPE errors
	int ERROR_CERTIFICATE_ISSUE = 60;
	int ERROR_SOCKET_CLOSED = 61;
	int ERROR_BAD_CERTIFICATE = 62;
	int ERROR_INVALID_CERTIFICATE = 63;
	int ERROR_NOT_NEGOTIABLE_SECURITY_LEVEL = 64;
	int ERROR_UNKNOWN_CERTIFICATE = 65;
	int ERROR_HANDSHAKE_FAILED = 69;
	int ERROR_NO_AVAILABLE_CERTIFICATE = 70;
	int ERROR_NO_TRUSTED_SERVER_CERTIFICATE = 71;
	int ERROR_INVALID_ALGORITHM = 72;
	int ERROR_INVALID_PADDING = 73;
	int ERROR_UNRECOGNIZED_SSL_MESSAGE = 74;
	int ERROR_INVALID_SYSTEM_TIME = 75;
	int ERROR_SSL_ISSUE = 79;
	int ERROR_SSL_KEY_ISSUE = 80;
	int ERROR_SSL_PEER_UNVERIFIED = 83;
	int ERROR_SSL_PROTOCOL_ISSUE = 85;
	//other errors
	int ERROR_CLOUD_ACCOUNT_TRUSTORE_FAILED = 100; // is TrustStore manager failed to initialize. Typically its an internal server error.
	int ERROR_CERTIFICATE_NOT_FOUND = 101;
	int ERROR_CERTIFICATE_EXPIRED = 102;
	int ERROR_CERTIFICATE_NOT_YET_VALID = 103;
	int ERROR_CERTIFICATE_INVALID = 104;//there is an inconsistency in the certificate, patterns of keyUsage (lacked both digitalSignature and nonRepudiation)
	int ERROR_IN_KEYSTORE = 105; //also if there is an error in the format (size less than 12 bytes) or the password.
	int ERROR_DETECTED_IN_IO = 106;//there is no network service provider and cannot be used JDKClient/ JDKClient only.
	int ERROR_NO_MATCHED_ALGORITHM = 107;
	int ERROR_ALIAS_NOT_FOUND = 108; //there is no such alias in the keystore
	//seen in S3 case
	int ERROR_LOADING_SOURCE_KEYSTORE_FAILED = 109; //for imporing cert / private key to the store. possible reason (Incorrect keystore password / Invalid client certificate format( N/A for pem format))
	int ERROR_IMPORT_CERT_PRIVATE_KEY_FAILED = 110;
	int ERROR_PRIVATE_KEY_WITH_ALIAS_NOT_FOUND = 111;
	//from CM repository for S3
	int ERROR_INVALID_LOCATION_CODE = 200;
	int CLOUD_CONNECT_TEST_FAILURE = 201;
	int CLOUD_CONFIG_OTHER_FAILURE = 202;
	int PROVISON_API_NOT_ENABLED = 203;
	int TIME_SKEWED_TOO_MUCH = 204; //this is for IBM instances
	int INVALID_PARAM = 205;
	int ERROR_CLOUD_ACCOUNT_INVALID_CREDENTIALS = 208;
	int ERROR_CLOUD_ACCOUNT_STORAGE_PROVIDER_HOST_DENIED = 209;//i.e no route.
	int ERROR_CLOUD_ACCOUNT_CLOUD_PROVIDER_TOO_BUSY = 210;
}

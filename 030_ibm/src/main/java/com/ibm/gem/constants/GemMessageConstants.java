/*
 * Defines the message IDs that GEM exceptions and error codes carry, each made by joining a
 * component prefix to a key. For example, ESS_ plus TOKEN_EXPIRED gives ESS_TOKEN_EXPIRED. The
 * prefixes are declared first because static fields initialize in textual order, and each ID reads
 * its prefix at that moment. The class has no methods, and its only non-final state is the two
 * prefix fields.
 */
package com.ibm.gem.constants;

/**
 * Contains message id's that are referenced by GEM exceptions, error codes, etc.
 * 
 */
public class GemMessageConstants
{
    /**
     * Component prefix for ESS messages.
     */
    public static String ESS = "ESS_";
    
    /**
     * Component prefix for global messages
     */
    public static String GLB = "GLB_";
    
    /**
     * ESS is not final, so this concatenation runs at class initialization rather than at compile
     * time, and the result is then frozen. Assigning a new value to ESS afterwards leaves every ID
     * already built with the old prefix.
     */
    public static final String QUERY_UNSUCCESSFUL_EXCEPTION = ESS + "QUERY_UNSUCCESSFUL_EXCEPTION";
    /**
     * Some keys are exception class names, as here, and others are upper-case message keys. The
     * text after the prefix becomes part of the ID verbatim, so renaming a field leaves its ID
     * unchanged, while editing the string changes it.
     */
    public static final String UNSUPPORTED_EXCEPTION = ESS + "NIUnsupportedException";
    public static final String UNAVAILABLE_SERVER_EXCEPTION = ESS + "NIUnavailableServerException";
    /**
     * Differs from UNAVAILABLE_SERVER_EXCEPTION only in its key. It gives
     * ESS_UNAVAILABLE_SERVER_EXCEPTION rather than ESS_NIUnavailableServerException, so the two
     * stay separate IDs.
     */
    public static final String UNAVAILABLE_SERVER_EXCEPTION_CUSTOM = ESS + "UNAVAILABLE_SERVER_EXCEPTION";
    public static final String UNAUTHORIZED_SERVER_EXCEPTION = ESS + "NIUnauthorizedServerException";
    public static final String LOGIN_USER_ACCOUNT_LOCKED = ESS + "LOGIN_USER_ACCOUNT_LOCKED";
    public static final String LOGIN_USER_WRONG_PASSWORD = ESS + "LOGIN_USER_WRONG_PASSWORD";
    public static final String LOGIN_COMMAND_PASSWORD_EXPIRED = ESS +"LOGIN_COMMAND_PASSWORD_EXPIRED";
    public static final String LOGIN_USER_ACCOUNT_DOES_NOT_EXIST = ESS +"LOGIN_USER_ACCOUNT_DOES_NOT_EXIST";
    public static final String LOGIN_USER_FAILURE_FROM_2105 = ESS +"LOGIN_USER_FAILURE_FROM_2105";
    public static final String USER_NOT_MAPPED_TO_AN_ESSNI_GROUP = ESS + "USER_NOT_MAPPED_TO_AN_ESSNI_GROUP";
    public static final String TOKEN_TYPE_NOT_SUPPORTED = ESS + "TOKEN_TYPE_NOT_SUPPORTED";
    public static final String TOKENS_NOT_SUPPORTED = ESS + "TOKENS_NOT_SUPPORTED";  
    public static final String TOKEN_EXPIRED = ESS + "TOKEN_EXPIRED";  
    public static final String NO_REMOTE_LOCATION_GIVEN = ESS + "NO_REMOTE_LOCATION_GIVEN";  

    // LDAP connectivity test messages  
    public static final String NLDAPC_ANONYMOUS_NOT_ALLOWED = ESS + "NLDAPC_ANONYMOUS_NOT_ALLOWED";  
    /**
     * The AUTH and BINDING groups list the same causes, so each cause has two IDs, for example
     * NLDAPC_AUTH_ACCOUNT_LOCKED and NLDAPC_BINDING_ACCOUNT_LOCKED.
     */
    public static final String NLDAPC_AUTH_ACCOUNT_DISABLED = ESS + "NLDAPC_AUTH_ACCOUNT_DISABLED";  
    public static final String NLDAPC_AUTH_ACCOUNT_EXPIRED = ESS + "NLDAPC_AUTH_ACCOUNT_EXPIRED";  
    public static final String NLDAPC_AUTH_ACCOUNT_LOCKED = ESS + "NLDAPC_AUTH_ACCOUNT_LOCKED";  
    public static final String NLDAPC_AUTH_LOGIN_NOT_GRANTED = ESS + "NLDAPC_AUTH_LOGIN_NOT_GRANTED";  
    public static final String NLDAPC_AUTH_MUST_RESET_PASSWORD = ESS + "NLDAPC_AUTH_MUST_RESET_PASSWORD";  
    public static final String NLDAPC_AUTH_PASSWORD_EXPIRED = ESS + "NLDAPC_AUTH_PASSWORD_EXPIRED";  
    public static final String NLDAPC_AUTH_PASSWORD_INVALID = ESS + "NLDAPC_AUTH_PASSWORD_INVALID";  
    public static final String NLDAPC_AUTH_USER_NOT_FOUND = ESS + "NLDAPC_AUTH_USER_NOT_FOUND";  
    /**
     * The BINDING group mirrors the AUTH group entry for entry, with eight each in the same order.
     */
    public static final String NLDAPC_BINDING_ACCOUNT_DISABLED = ESS + "NLDAPC_BINDING_ACCOUNT_DISABLED";  
    public static final String NLDAPC_BINDING_ACCOUNT_EXPIRED = ESS + "NLDAPC_BINDING_ACCOUNT_EXPIRED";  
    public static final String NLDAPC_BINDING_ACCOUNT_LOCKED = ESS + "NLDAPC_BINDING_ACCOUNT_LOCKED";  
    public static final String NLDAPC_BINDING_LOGIN_NOT_GRANTED = ESS + "NLDAPC_BINDING_LOGIN_NOT_GRANTED";  
    public static final String NLDAPC_BINDING_MUST_RESET_PASSWORD = ESS + "NLDAPC_BINDING_MUST_RESET_PASSWORD";  
    public static final String NLDAPC_BINDING_PASSWORD_EXPIRED = ESS + "NLDAPC_BINDING_PASSWORD_EXPIRED";  
    public static final String NLDAPC_BINDING_PASSWORD_INVALID = ESS + "NLDAPC_BINDING_PASSWORD_INVALID";  
    public static final String NLDAPC_BINDING_USER_NOT_FOUND = ESS + "NLDAPC_BINDING_USER_NOT_FOUND";  
    /**
     * The remaining LDAP IDs cover connection, lookup, syntax and TLS failures rather than account
     * state.
     */
    public static final String NLDAPC_CONNECTION_RESET = ESS + "NLDAPC_CONNECTION_RESET";  
    public static final String NLDAPC_ERROR_IN_ATTRIBUTE = ESS + "NLDAPC_ERROR_IN_ATTRIBUTE";  
    public static final String NLDAPC_HOSTNAME_CANNOT_BE_RESOLVED = ESS + "NLDAPC_HOSTNAME_CANNOT_BE_RESOLVED";  
    public static final String NLDAPC_HOST_UNREACHABLE = ESS + "NLDAPC_HOST_UNREACHABLE";  
    public static final String NLDAPC_INSUFFICIENT_ACCESS_RIGHTS = ESS + "NLDAPC_INSUFFICIENT_ACCESS_RIGHTS";  
    public static final String NLDAPC_INTERNAL_ERROR = ESS + "NLDAPC_INTERNAL_ERROR";  
    public static final String NLDAPC_MORE_THAN_ONE_RESULT_SET = ESS + "NLDAPC_MORE_THAN_ONE_RESULT_SET";  
    public static final String NLDAPC_NO_AUTHENTICATION_SERVICE_ON_SERVER = ESS + "NLDAPC_NO_AUTHENTICATION_SERVICE_ON_SERVER";  
    public static final String NLDAPC_SERVICE_UNAVAILABLE = ESS + "NLDAPC_SERVICE_UNAVAILABLE";  
    public static final String NLDAPC_NO_SUCH_OBJECT = ESS + "NLDAPC_NO_SUCH_OBJECT";  
    public static final String NLDAPC_OTHER_LDAP_ERROR = ESS + "NLDAPC_OTHER_LDAP_ERROR";  
    public static final String NLDAPC_SYNTAX_ERROR_IN_DN = ESS + "NLDAPC_SYNTAX_ERROR_IN_DN";  
    public static final String NLDAPC_SYNTAX_ERROR_IN_GROUP_FILTER = ESS + "NLDAPC_SYNTAX_ERROR_IN_GROUP_FILTER";  
    public static final String NLDAPC_SYNTAX_ERROR_IN_USER_FILTER = ESS + "NLDAPC_SYNTAX_ERROR_IN_USER_FILTER";  
    /**
     * The three TLS IDs separate a missing certificate, a failed handshake and a hostname that
     * doesn't match the certificate, so each case can get its own message.
     */
    public static final String NLDAPC_TLS_CERTIFICATE_MISSING = ESS + "NLDAPC_TLS_CERTIFICATE_MISSING";  
    public static final String NLDAPC_TLS_HANDSHAKE_ERROR = ESS + "NLDAPC_TLS_HANDSHAKE_ERROR";  
    public static final String NLDAPC_TLS_HOSTNAME_CERTIFICATE_MISMATCH = ESS + "NLDAPC_TLS_HOSTNAME_CERTIFICATE_MISMATCH";  
        
    // Database access messages
    public static final String DATABASE_NOT_ACCESIBLE = ESS + "DATABASE_NOT_ACCESIBLE";
    /**
     * Login failure has its own ID, apart from the not-accessible family. Each of the four IDs
     * that follow extends DATABASE_NOT_ACCESIBLE with a cause suffix such as _UNKNOWN_HOST.
     */
    public static final String DATABASE_LOGIN_FAILED = ESS + "DATABASE_LOGIN_FAILED";
    
    
    /**
     * Database not accessible: unknown host.
     */
    public static final String DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST = ESS + "DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST";
    
    /**
     * Database not accessible: invalid certificate.
     */
    public static final String DATABASE_NOT_ACCESIBLE_INVALID_CERT = ESS + "DATABASE_NOT_ACCESIBLE_INVALID_CERT";
    
    /**
     * Database not accessible: connection refused.
     */
    public static final String DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED = ESS + "DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED";
    
    /**
     * Database not accessible: socket timeout.
     */
    public static final String DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT = ESS + "DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT";
    
    /**
     * These IDs repeat the exception-class-name pattern of UNSUPPORTED_EXCEPTION: ESS_ followed by
     * an NI class name.
     */
    public static final String AUTHENTICATION_FAILURE_EXCEPTION = ESS + "NIAuthenticationFailureException";
    public static final String UNKNOWN_SERVER_EXCEPTION = ESS + "NIUnknownServerException";
    public static final String RESOURCE_NOT_FOUND_SERVER_EXCEPTION = ESS + "NIResourceNotFoundServerException";
    public static final String PARAMETER_INVALID_SERVER_EXCEPTION = ESS + "NIParameterInvalidServerException";
    public static final String TIMEOUT_SERVER_EXCEPTION = ESS + "NITimeoutServerException";
    /**
     * Uses the GLB prefix, giving GLB_global.internalError. GLB is read at class initialization,
     * just as ESS is.
     */
    public static final String FATAL_ERROR = GLB + "global.internalError";
    /**
     * Holds the same string as FATAL_ERROR, so anything keyed by the ID treats the two as one.
     */
    public static final String INTERNAL_ERROR = GLB + "global.internalError";
}

/*
 * Turns ESSNI results and server exceptions into InternalException objects that carry message
 * keys, and holds a few small helpers for serial numbers, null checks and copying files to the
 * peer HMC. A result code first goes through createInternalExceptionFromTranslate, which looks up
 * the code's uppercase hex form in a static map of translator objects. A translator substitutes
 * its own code and rebuilds the message variables. Codes with no translator fall back to a key of
 * "ESS_" plus a hex form of the code. Server exceptions take a separate path: authentication
 * failures map by numeric code to fixed keys, and other exceptions get a key built from their
 * class's simple name.
 */
package com.ibm.gem.essni;

import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.constants.GemMessageConstants;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.longrunningtask.LRTUtils;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.gem.util.log.LogUtilities;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.util.HashMap;
import java.util.Map;

public class ESSNIUtils {

	private final static GemLogger log = GemLogUtilities.getGemLogger();

	private final static String CLASSNAME = ESSNIUtils.class.toString();
	/**
	 * Maps uppercase hex result codes, with no "0x" prefix, to the translator used for them. It is
	 * filled once in the static block below and only read afterwards, by
	 * createInternalExceptionFromTranslate.
	 */
	private static Map<String, BEcodeTranslator> BECodeTranslationMap = new HashMap<String, BEcodeTranslator>(); 
	
	static {
		// Each key must match Integer.toHexString(code).toUpperCase() exactly, since that is the
		// lookup form; a result whose code has the hex digits BE586018 is handled by a BE7E0000
		// translator.
		BECodeTranslationMap.put("BE586018", new BE7E0000());
		BECodeTranslationMap.put("BE586019", new BE7E0001());
		BECodeTranslationMap.put("BE58601A", new BE7E0002());
	}

	/**
	 * Returns the manufacture plant followed by the sequence. A null ID yields an empty string
	 * instead of an exception.
	 */
	public static String extractSerialNumber(NIESSID essID) {
		if(essID == null)
		{
			return "";
		}
		return essID.getManufacturePlant() + essID.getSequence(); 
	}

	/**
	 * This method checks if the given result is null and throws an exception
	 * accordingly.
	 * @param t
	 * @throws NIServerException
	 */
	public static void checkForNull(NIResult t) throws NIServerException  {
		String methodName = "checkForNull(NIResult)";
		if(t == null) {
			log.log(CLASSNAME, methodName, "RESULT==NULL. Throwing a server exception to signal that to the user...");
			// After this returns normally, callers can rely on a non-null result.
			throw new NIServerException(2);
		}
	}
	
	/**
	 * Rejects a null array, an empty array and an array whose first element is null, each with the
	 * same NIServerException and its own log message. Only element 0 is inspected, so nulls
	 * further along pass.
	 */
	public static void checkForNullResults(NIResult[] ts) throws NIServerException  {
		String methodName = "checkForNull(NIResult)";
		if(ts == null) {
			log.log(CLASSNAME, methodName, "RESULTS[]==NULL. Throwing a server exception to signal that to the user...");
			throw new NIServerException(2);
		}
		if(ts.length == 0) {
			log.log(CLASSNAME, methodName, "RESULTS[] is empty. Throwing a server exception to signal that to the user...");
			throw new NIServerException(2);
		}
		if(ts[0] == null) {
			log.log(CLASSNAME, methodName, "RESULTS[0]==NULL. Throwing a server exception to signal that to the user...");
			throw new NIServerException(2);
		}
	}

	/**
	 *
	 * Creates an InternalException object based on the result code of the result object. Known BE codes are
	 * translated first; otherwise the message key is "ESS_" followed by the result code in hex.
	 * @param result
	 * @return InternalException
	 */
	public static InternalException createInternalException(NIConfigResult result) {
		// Delegates with an empty info string, so the first insert of the fallback key is ""
		// rather than null.
		return createInternalException(result, "");
	}
	
	/**
	 * Copies one file to the peer HMC. It uses the domain service of the default domain held by
	 * the domain manager for the GUI server session in the cache. Every NIServerException,
	 * including the separately caught subclasses, is only logged and never rethrown, and nothing
	 * is returned, so callers cannot tell whether the copy happened.
	 */
	public static void copyFilesHmc(String path, int srcHmc){
		String method="copyFilesHmc";
		log.logEntry(CLASSNAME, method);
		EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_")
				.getDefaultDomain();
		NIDomainService  domainService = domain.getNIServices().getDomainService();
		try {
			// The same path is given as both source and target; srcHmc is passed through
			// unchanged.
			domainService.copySmallFileToPeerHMC(path, path, true, srcHmc);
		} catch (NIUnavailableServerException e) {
			log.logException(CLASSNAME, method, e);
		} catch (NIUnsupportedException e) {
			log.logException(CLASSNAME, method, e);
		} catch (NIUnauthorizedServerException e) {
			log.logException(CLASSNAME, method, e);
		} catch (NIServerException e) {
			// Exceptions not matched by the earlier clauses are turned into a message-keyed
			// InternalException, so the error log carries the translated key instead of the raw
			// exception.
			InternalException ie = ESSNIUtils.createInternalExceptionfromNIServerException(e);
			log.logError(CLASSNAME, method, ie);
		}
		log.logExit(CLASSNAME, method);
		
	}

	/**
	 *
	 * Creates an InternalException object based on the result code of the result object. Known BE codes are
	 * translated first; otherwise the message key is "ESS_" followed by the result code in hex.
	 * @param result
	 * @param info extra description
	 * @return InternalException
	 */
	public static InternalException createInternalException(NIConfigResult result, String info) {
		// Tries the BE code translators first. When none applies, the fallback key keeps the
		// result's own message variables, placed after the info string.
		InternalException ie = createInternalExceptionFromTranslate(result, info);
		if (ie != null)
			return ie;
		return createInternalExceptionFromESSNIReturnCode(result.getCode(), info, result.getMsgVariables());
	}
	
	/**
	 *
	 * Creates an InternalException object based on the result code of the result object. Known BE codes are
	 * translated first; otherwise the message key is "ESS_" followed by the result code in hex.
	 * @param result
	 * @return InternalException
	 */
	public static InternalException createInternalException(NIResult result) {
		return createInternalException(result, "");
	}

	/**
	 *
	 * Creates an InternalException object based on the result code of the result object. Known BE codes are
	 * translated first; otherwise the message key is "ESS_" followed by the result code in hex.
	 * @param result
	 * @param info extra description
	 * @return InternalException
	 */
	public static InternalException createInternalException(NIResult result, String info) {
		// Unlike the NIConfigResult overload, the fallback here passes no message variables, so
		// the exception carries only info. Which overload runs depends on the argument's declared
		// type, not its runtime class.
		InternalException ie = createInternalExceptionFromTranslate(result, info);
		if (ie != null)
			return ie;
		return createInternalExceptionFromESSNIReturnCode(result.getCode(), info, null);
	}
	
	/**
	 * Records the exception for the current long-running task through LRTUtils before adding it to
	 * the collection, so both places hold the same object.
	 */
	public static void addException(MultipleInternalExceptions mce, InternalException cex) {
		LRTUtils.setLRTException(cex);
		mce.addException(cex);
		
	}
	
	 /**
	  * Builds a message-keyed InternalException from a server exception, always with a one-element
	  * insert array holding an empty string and the original exception as cause. For
	  * NIAuthenticationFailureException the failure code picks the key in the switch below; any
	  * other exception type gets GemMessageConstants.ESS followed by its simple class name. Each
	  * call logs entry, the full stack trace and exit.
	  */
	 public static InternalException createInternalExceptionfromNIServerException(NIServerException niServerException){
		 InternalException internalException= null;
		 LogUtilities.logEntry("EssUtilites", "createInternalExceptionfromNIServerException()", "niServerException=" + niServerException);
          String insert[]= new String[1];
		  insert[0] = "";
          if(niServerException instanceof NIAuthenticationFailureException) {
                LogUtilities.log("EssUtilities", "createInternalExceptionfromNIServerException: NIAuthenticationFailureException ", null);
                NIAuthenticationFailureException e = (NIAuthenticationFailureException)niServerException;
      			
                String messageKey =  GemMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION;

                int authFailureCode = e.getCode();
                
                // The listed codes are not contiguous: 5, 7 to 9, 20 to 29 and 49 have no case, so
                // like any unknown code they reach default and keep UNAUTHORIZED_SERVER_EXCEPTION.
                switch(authFailureCode) {
                                case 1 :
                                	messageKey =  GemMessageConstants.LOGIN_USER_WRONG_PASSWORD;
                                	break;
                                case 2 :
                                	messageKey =  GemMessageConstants.LOGIN_USER_ACCOUNT_DOES_NOT_EXIST;
                                	break;
                                case 3 :
                                	messageKey =  GemMessageConstants.LOGIN_USER_ACCOUNT_LOCKED;
                                	break;
                                case 4 :
                                	messageKey =  GemMessageConstants.DATABASE_NOT_ACCESIBLE;
                                	break;
                                case 6 :
                                	messageKey = GemMessageConstants.LOGIN_USER_FAILURE_FROM_2105 ;
                                	break;
                                case 10 : 	
                                	messageKey = GemMessageConstants.DATABASE_LOGIN_FAILED;
                                	break;
                                case 11:
                                	messageKey = GemMessageConstants.USER_NOT_MAPPED_TO_AN_ESSNI_GROUP;
                                	break;
                                case 12:
                                	messageKey = GemMessageConstants.TOKENS_NOT_SUPPORTED;
                                	break;
                                case 13:
                                	messageKey = GemMessageConstants.TOKEN_EXPIRED;
                                	break;
                                case 14:
                                	messageKey = GemMessageConstants.NO_REMOTE_LOCATION_GIVEN;
                                	break;
                                case 15:
                                	messageKey = GemMessageConstants.DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST;
                                	break;
                                case 16:
                                	messageKey = GemMessageConstants.DATABASE_NOT_ACCESIBLE_INVALID_CERT;
                                	break;
                                case 17:
                                	messageKey = GemMessageConstants.DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED;
                                	break;
                                case 18:
                                	messageKey = GemMessageConstants.DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT;
                                	break;
                                case 19:
                                	messageKey = GemMessageConstants.TOKEN_TYPE_NOT_SUPPORTED;
                                	break;
                                case 30:
                                	messageKey = GemMessageConstants.NLDAPC_HOST_UNREACHABLE ;
                                	break;
                                case 31:
                                	messageKey = GemMessageConstants.NLDAPC_SERVICE_UNAVAILABLE ;
                                	break;
                                case 32:
                                	messageKey = GemMessageConstants.NLDAPC_HOSTNAME_CANNOT_BE_RESOLVED ;
                                	break;
                                case 33:
                                	messageKey = GemMessageConstants.NLDAPC_NO_AUTHENTICATION_SERVICE_ON_SERVER ;
                                	break;
                                case 34:
                                	messageKey = GemMessageConstants.NLDAPC_TLS_CERTIFICATE_MISSING ;
                                	break;
                                case 35:
                                	messageKey = GemMessageConstants.NLDAPC_TLS_HOSTNAME_CERTIFICATE_MISMATCH ;
                                	break;
                                case 36:
                                	messageKey = GemMessageConstants.NLDAPC_TLS_HANDSHAKE_ERROR ;
                                	break;
                                case 37:
                                	messageKey = GemMessageConstants.NLDAPC_ANONYMOUS_NOT_ALLOWED ;
                                	break;
                                case 38:
                                	messageKey = GemMessageConstants.NLDAPC_BINDING_USER_NOT_FOUND ;
                                	break;
                                case 39:
                                	messageKey = GemMessageConstants.NLDAPC_BINDING_PASSWORD_INVALID ;
                                	break;
                                case 40:
                                	messageKey = GemMessageConstants.NLDAPC_BINDING_PASSWORD_EXPIRED ;
                                	break;
                                case 41:
                                	messageKey = GemMessageConstants.NLDAPC_BINDING_ACCOUNT_DISABLED ;
                                	break;
                                case 42:
                                	messageKey = GemMessageConstants.NLDAPC_BINDING_LOGIN_NOT_GRANTED ;
                                	break;
                                case 43:
                                	messageKey = GemMessageConstants.NLDAPC_BINDING_ACCOUNT_EXPIRED ;
                                	break;
                                case 44:
                                	messageKey = GemMessageConstants.NLDAPC_BINDING_MUST_RESET_PASSWORD ;
                                	break;
                                case 45:
                                	messageKey = GemMessageConstants.NLDAPC_BINDING_ACCOUNT_LOCKED ;
                                	break;
                                case 46:
                                	messageKey = GemMessageConstants.NLDAPC_AUTH_USER_NOT_FOUND ;
                                	break;
                                case 47:
                                	messageKey = GemMessageConstants.NLDAPC_AUTH_PASSWORD_INVALID ;
                                	break;
                                case 48:
                                	messageKey = GemMessageConstants.NLDAPC_AUTH_PASSWORD_EXPIRED ;
                                	break;
                                case 50:
                                	messageKey = GemMessageConstants.NLDAPC_AUTH_ACCOUNT_DISABLED ;
                                	break;
                                case 51:
                                	messageKey = GemMessageConstants.NLDAPC_AUTH_LOGIN_NOT_GRANTED ;
                                	break;
                                case 52:
                                	messageKey = GemMessageConstants.NLDAPC_AUTH_ACCOUNT_EXPIRED ;
                                	break;
                                case 53:
                                	messageKey = GemMessageConstants.NLDAPC_AUTH_MUST_RESET_PASSWORD ;
                                	break;
                                case 54:
                                	messageKey = GemMessageConstants.NLDAPC_AUTH_ACCOUNT_LOCKED ;
                                	break;
                                case 55:
                                	messageKey = GemMessageConstants.NLDAPC_INSUFFICIENT_ACCESS_RIGHTS ;
                                	break;
                                case 56:
                                	messageKey = GemMessageConstants.NLDAPC_NO_SUCH_OBJECT ;
                                	break;
                                case 57:
                                	messageKey = GemMessageConstants.NLDAPC_ERROR_IN_ATTRIBUTE ;
                                	break;
                                case 58:
                                	messageKey = GemMessageConstants.NLDAPC_SYNTAX_ERROR_IN_USER_FILTER ;
                                	break;
                                case 59:
                                	messageKey = GemMessageConstants.NLDAPC_SYNTAX_ERROR_IN_GROUP_FILTER ;
                                	break;
                                case 60:
                                	messageKey = GemMessageConstants.NLDAPC_SYNTAX_ERROR_IN_DN ;
                                	break;
                                case 61:
                                	messageKey = GemMessageConstants.NLDAPC_MORE_THAN_ONE_RESULT_SET ;
                                	break;
                                case 62:
                                	messageKey = GemMessageConstants.NLDAPC_CONNECTION_RESET ;
                                	break;
                                case 63:
                                	messageKey = GemMessageConstants.NLDAPC_OTHER_LDAP_ERROR ;
                                	break;
                                case 64:
                                	messageKey = GemMessageConstants.NLDAPC_INTERNAL_ERROR ;
                                	break;
                                default :
                                	messageKey =  GemMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION;
                                	break;

                }
                internalException = new InternalException(messageKey, niServerException, insert);
         } else {
        	  //instanceof  NIServerException
        	  String exceptionKey = GemMessageConstants.ESS + getClassForException(niServerException); 
              internalException = new InternalException(exceptionKey, niServerException, insert);
         }
         // The trace text comes from getStackTraceForException, one frame per line, and is empty
         // for an exception without frames.
         LogUtilities.log("EssUtilities:", "createInternalExceptionfromNIServerException()", "\n Stack trace = \n" + getStackTraceForException(niServerException));
         LogUtilities.logExit("EssUtilites", "createInternalExceptionfromNIServerException()", null);
		return internalException;
	}
	
	/**
	 * Ignores the given exception and always returns the same global key, with no cause and no
	 * inserts.
	 */
	public static InternalException createInternalExceptionfromNIUnsupportedException(NIUnsupportedException e){
		return new InternalException(GemMessageConstants.GLB
				+ "global.not_supported_by_microcode");
	}
	
	
	/**
	 * Builds the fallback key from reasonCode and lays out the insert values. With variables
	 * present, info goes first (null becomes "") and the variables follow: info "V1" with
	 * variables {"a","b"} gives {"V1","a","b"}. Without variables, the only insert is info as
	 * given, which may be null.
	 */
	private static InternalException createInternalExceptionFromESSNIReturnCode(int reasonCode, String info, String[] msgVariables){
		InternalException internalException=null;
		String messagekey = getEssNIReturnCodeMessageKey(reasonCode);
		if (msgVariables != null && msgVariables.length > 0) {
			String[] vars = new String[msgVariables.length + 1];
			vars[0] = (info == null) ? "" : info;
			System.arraycopy(msgVariables, 0, vars, 1, msgVariables.length);
			internalException = new InternalException(messagekey, vars);
		} else {
			internalException = new InternalException(messagekey, new String[] {info});
		}
		return internalException;
		
	}
	
	/**
	 * Appends a newline after every frame, so a three-frame trace gives three lines each ending in
	 * "\n". A null exception or an empty trace gives "" after logging why.
	 */
	private static String getStackTraceForException(Exception exc){
		StringBuffer buffer = new StringBuffer(); 
		if(exc != null){
			StackTraceElement [] stackTraceElems = exc.getStackTrace();
			if(stackTraceElems != null && stackTraceElems.length>0){
				for(int idx=0; idx < stackTraceElems.length; idx++){
					buffer.append(stackTraceElems[idx].toString());
					buffer.append("\n");
				}
			}else{
				LogUtilities.log("EssUtilities", "getStackTraceForException", "NULL or empty stack trace. Retuning empty string.");
			}
		}else{
			LogUtilities.log("EssUtilities", "getStackTraceForException", "NULL parameter: exception. Returning empty string");
		}
		
		return buffer.toString();
	}
	
	/**
	 *
	 * Creates a hex string representation for reasonCode and returns it to the user. 
	 * @param reasonCode
	 * @return String
	 */
	private static String essNIReturnCodeToHexString(int reasonCode){
		String resultCodeHex=Utils.intToHexString(reasonCode, 8) ;
		return resultCodeHex;
	}
	
	/**
	 *
	 * Creates the appropriate essni return code message key. It does this by converting the reasonCode into a hex, and 
	 * then append that to the prefix of "ESS_". It then returns this key to the user to be able to retrieve the message 
	 * from the message table. 
	 * @param reasonCode
	 * @return String
	 */
	private static String getEssNIReturnCodeMessageKey(int reasonCode)
	{
		// The key is the literal "ESS_" followed by that hex text, so entries in the message table
		// must use the exact form Utils.intToHexString produces.
		String resultCodeHex = essNIReturnCodeToHexString(reasonCode);
		String ESS ="ESS_";
		String essReturnCodeMessageKey = ESS + resultCodeHex;
		return essReturnCodeMessageKey;
		
	}
	
	/**
	 *
	 * Returns the essni exception class name. 
	 * @param exc
	 * @return String
	 */
	private static String getClassForException(Exception exc)
	{
		String className ="";
		if( exc != null ){
			// Removes the package prefix by splitting the full class name on the package name plus
			// "." and taking element 1. For a.b.FooException in package a.b, the split gives {"",
			// "FooException"}.
			String path = exc.getClass().getName(); 
			String packageName = exc.getClass().getPackage().getName() + ".";
			String []result = path.split(packageName);
			className = result[1];
		}else{
			LogUtilities.log("EssUtilities", "getClassForException()", "NULL parameter received! Returning empty string..");
		}
		
		return className; 
				
	}

	/**
	 * Looks up a translator by the code's uppercase hex text. Integer.toHexString drops leading
	 * zeros and writes all eight digits for negative codes, so a code with the bits 0xBE586018
	 * becomes "BE586018". Returns null both when no translator matches and when the translator
	 * itself returns null, and createInternalException then uses the plain fallback.
	 */
	public static InternalException createInternalExceptionFromTranslate(NIResult result, String info) {
		BEcodeTranslator translator = BECodeTranslationMap.get(Integer
		.toHexString(result.getCode()).toUpperCase());
		if (translator != null) {
			InternalException ex = translator.createInternalException(result, info);
			if (ex != null)
				return ex;
		}

		return null;
	}

	/**
	 * Contract for translating one result code; a null return means the translator did not handle
	 * the result.
	 */
	private static interface BEcodeTranslator {
		public InternalException createInternalException(NIResult result, String info);
	}

	/**
	 * Shared translator logic. The result code is replaced by the code the subclass names, and the
	 * subclass supplies the message variables. Both go to the same fallback builder the
	 * untranslated path uses, so the key becomes "ESS_" plus the translated code.
	 */
	private static abstract class BEcodeTranslatorImpl implements BEcodeTranslator {
		public InternalException createInternalException(NIResult result, String info) {
			return createInternalExceptionFromESSNIReturnCode(getTranslatedBECode(result.getCode(), result),
					info, getMsgVariables(result.getCode(), result));

		}
		
		protected abstract String[] getMsgVariables(int code, NIResult result);

		// The translated code is the hex value in the subclass name
		protected int getTranslatedBECode(int originalBECode, NIResult result) {
			// Parsed as a long because a value with the top bit set, such as BE7E0000
			// (3195928576), is above Integer.MAX_VALUE and Integer.parseInt would throw. The int
			// cast keeps the same 32 bits, giving -1099038720. Renaming a subclass changes its
			// code, and a name that is not valid hex throws NumberFormatException.
			return (int) Long.parseLong(getClass().getSimpleName(), 16);
		}
	}

	private final static class BE7E0000 extends BEcodeTranslatorImpl {

		/**
		 * Expects an NIConfigResult whose resource ID is an NIHostID and whose variables hold at
		 * least three entries, otherwise a ClassCastException or ArrayIndexOutOfBoundsException is
		 * thrown. Element 1 is replaced by the host identifier and elements 0 and 2 are kept, so
		 * {"x","y","z"} with host 5 gives {"x","5","z"}.
		 */
		@Override
		protected String[] getMsgVariables(int code, NIResult result) {
			NIConfigResult cr = (NIConfigResult) result;
			String[] niVars = cr.getMsgVariables();
			NIHostID host = (NIHostID) cr.getResourceID();
			String[] msgVar = new String[] {
					niVars[0],
					String.valueOf(host.getHostIdentifier()),
					niVars[2]
			};
	
			return msgVar;
		}

	}

	private final static class BE7E0001 extends BEcodeTranslatorImpl {

		/**
		 * Same layout as BE7E0000: NI variables 0 and 2 around the host identifier, with the same
		 * cast and length requirements.
		 */
		@Override
		protected String[] getMsgVariables(int code, NIResult result) {
			NIConfigResult cr = (NIConfigResult) result;
			String[] niVars = cr.getMsgVariables();
			NIHostID host = (NIHostID) cr.getResourceID();
			String[] msgVar = new String[] {
					niVars[0],
					String.valueOf(host.getHostIdentifier()),
					niVars[2]
			};
	
			return msgVar;
		}

	}

	private final static class BE7E0002 extends BEcodeTranslatorImpl {

		/**
		 * Returns only two inserts, NI variable 0 and the host identifier, so only the first NI
		 * variable has to exist. The result must still be an NIConfigResult with an NIHostID
		 * resource.
		 */
		@Override
		protected String[] getMsgVariables(int code, NIResult result) {
			NIConfigResult cr = (NIConfigResult) result;
			String[] niVars = cr.getMsgVariables();
			NIHostID host = (NIHostID) cr.getResourceID();
			String[] msgVar = new String[] {
					niVars[0],
					String.valueOf(host.getHostIdentifier())
			};
	
			return msgVar;
		}

	}
}

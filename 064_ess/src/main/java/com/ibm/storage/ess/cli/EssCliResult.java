/*
 * Turns command outcomes (numeric return codes, NIResult objects and exceptions) into the message
 * keys used to look up display text in a properties file. The int form pads a code to eight
 * upper-case hex digits. The NIResult form gives codes 1 and 2 named keys from a lazily created
 * EssCliNIResult and sends every other code to the hex form. The Exception form picks a key by
 * exception type and code, recursing into wrapped exceptions and NIResult data. The MetaMethod
 * form returns a per-method success key. All state is static: the lookup table, and a logger that
 * only the constructor assigns.
 */
package com.ibm.storage.ess.cli;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.cli.utils.oracle.CliUtilityException;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NICSAException;
import com.ibm.storage.ess.ni.exception.NIMismatchedJarFileException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedAccessException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;

/**
 * Maps command status data such as return code and exceptions to a string key.
 *
 */
public class EssCliResult
{
    /**
     * Lookup table for the named NIResult codes, created on first use by getMessageId(NIResult)
     * and then shared by all callers.
     */
    private static EssCliNIResult m_niResult;

    /**
     * Static, but assigned only in the constructor, so it stays null until some EssCliResult has
     * been built.
     */
    private static EssCliLogger m_logger;
    
    /**
     * Instance whose only role here is to run the constructor once so that m_logger is set before
     * getMessageId(Exception) logs.
     */
    private static EssCliResult m_result ;
    
    static final String ESSCLI_COMMON = "esscli.common.";

    static final String NIRESULT_PREFIX = "esscli.niResult.";

    static final String CLIEXCEPTION_PREFIX = "esscli.exception.";

    static final String CLIUTILEXCEPTION_PREFIX = "dscliutil.exception.";

    static final String NOT_IMPLEMENTED = "notImplemented";
    
    static final String AUTH_WRONG_PASSWORD = "auth.wrongPasswd";
    
    static final String AUTH_ACCOUNT_DOES_NOT_EXIST = "auth.accountNotExist";
    
    static final String AUTH_ACCOUNT_LOCKED = "auth.accountLocked";

    static final String AUTH_DATABASE_NOT_ACCESSIBLE = "auth.databaseNotAccessible";
    
    static final String AUTH_FAILURE_FROM_2105 = "auth.failureFrom2105";
    
    static final String AUTH_PASSWORD_EXPIRED = "auth.passwdExpired";

    /**
     * Width of a hex message key; getMessageId(int) left-pads shorter hex strings with zeros up to
     * this length.
     */
    static final int NIRESULT_MSG_KEY_LEN = 8;
    
    
    public EssCliResult()
    {
      // Assigns the shared static logger, so building any instance sets it for every static
      // method.
      m_logger = EssCliLogger.getLogger(this.getClass().getName());
    }
    
    /**
     * getMessageId
     * 
     * @param key
     *            integer that identifies the status type and value
     * @return a String that identifies the status key used to
     *         lookup the status message to be displayed from the properties
     *         file the key is made up of ascii characters that
     *         represent the hex value of the integer value
     */
    public static String getMessageId(int key)
    {
        StringBuffer temp = new StringBuffer();
        // Upper-cases the hex digits, so 419 becomes "1A3"; a negative int already gives eight
        // digits, e.g. -1 gives "FFFFFFFF", and then no padding is added.
        String hexKey = Integer.toHexString(key).toUpperCase();
        // Number of leading zeros needed; for "1A3" this is 5, giving "000001A3", and it is never
        // negative because an int has at most eight hex digits.
        int i = NIRESULT_MSG_KEY_LEN - hexKey.length();
        while (i > 0)
        {
            temp.append('0');
            i--;
        }
        temp.append(hexKey);
        return temp.toString();
    }

    /**
     * getMessageId
     * 
     * @param result
     *            object containing return code
     * @return the key that is used to lookup the status message
     */
    public static String getMessageId(NIResult result)
    {
        int key = 0;
        StringBuffer msgKey = new StringBuffer(NIRESULT_PREFIX);
        
        key = result.getCode();
        
        // codes 1 and 2 have their own message keys, all others use the hex form
        if ((key == 2) || (key == 1)) {
            // Creates the table lazily on the first code 1 or 2 result.
            if (m_niResult == null)
            {
                m_niResult = new EssCliNIResult();
            }
            // The table is keyed by Long, so the code is boxed as a Long; the key becomes
            // "esscli.niResult." followed by the table entry.
            msgKey.append(m_niResult.get(new Long(key)));
        } else {
        		// Other codes get the bare hex key with no prefix, e.g. code 255 gives "000000FF".
        		String appmsgKey = getMessageId(result.getCode());
        		return appmsgKey;
        }
        return msgKey.toString();
    }

    /**
     * Get the message string (key) for the passed in exception object.
     * @param nie
     * 		  exception to map
     * @return the message key
     */
    public static String getMessageId(Exception nie )
    {
    		// Guarantees m_logger is set before the debug calls below, since only the constructor
    		// assigns it.
    		if ( m_result == null )
    		{
    			m_result = new EssCliResult();
    		}
        String messageId;
        CliException cliException = null;
        // NI exceptions start from the short class name of the exception, which the code checks
        // below may replace.
        if ( nie instanceof NIServerException ||
            nie instanceof NIMismatchedJarFileException ||
        		 nie instanceof NICAException ||
        		 nie instanceof NICSAException ||
        		 nie instanceof NIUnauthorizedAccessException ||
        		 nie instanceof NIUnauthorizedServerException)
        {
        	  messageId = CliHandlerCommon.getShortName(nie.getClass());
        	  // Code 4 gets its own key here; the code switch further down covers only codes 2 and
        	  // 3, so this key stands for code 4.
        	  if (( nie instanceof NIUnauthorizedServerException) && 
        		    ((NIUnauthorizedServerException)nie).getCode() == 4) {
        		  messageId = "NOT_AUTHORIZED_TO_MODIFY_APPLY_POLICY";	  
        	  }
          // Authentication codes not listed below (for example 5 or 7) keep the short class name
          // as the key.
          if (nie instanceof NIAuthenticationFailureException) {
        	    switch (((NIAuthenticationFailureException)nie).getCode()) {
        		    case 1 :
        		      messageId = AUTH_WRONG_PASSWORD;
        		      break;
        		    case 2 :
        		      messageId = AUTH_ACCOUNT_DOES_NOT_EXIST;
        		      break;
        		    case 3 :
        		      messageId = AUTH_ACCOUNT_LOCKED;
        		      break;
        		    case 4 :
        		      messageId = "DATABASE_NOT_ACCESIBLE";
        		      break;
        		    case 6 :
      		        messageId = AUTH_FAILURE_FROM_2105;
      		        break;
        		    case 10 :
      		        messageId = "DATABASE_LOGIN_FAILED";
      		        break;
        	      case 11 :
      		        messageId = "USER_NOT_MAPPED_TO_AN_ESSNI_GROUP";
      		        break;
        	      case 12 :
        	  	    messageId = "TOKENS_NOT_SUPPORTED";
      	  	    break;
        	      case 13 :
        	          messageId = "TOKEN_EXPIRED";
      	          break;
        	      case 14 :
      	              messageId = "NO_REMOTE_LOCATION_GIVEN";
      	          break;
        	      case 15 :
      	                messageId = "DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST";
      	          break;
      	           case 16 :
      	             messageId = "DATABASE_NOT_ACCESIBLE_INVALID_CERT";
      	            break;
        	      case 17 :
      	                messageId = "DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED";
      	          break;
        	      case 18 :
      	                messageId = "DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT";
      	          break;
      	              case 19 :
      	          messageId = "TOKEN_TYPE_NOT_SUPPORTED";
      	          break;
      	              case 21 :
      	                messageId = "USER_NOT_MAPPED_TO_A_RESOURCE_SCOPE";
      	              break;
      	              case 20 :
      	                messageId = "USER_IN_ADMIN_AND_SECADMIN_GROUPS";
      	              break;          
        	    }
          }	else if (nie instanceof NIUnauthorizedServerException) {
            // Codes 2 and 3 both map to the password-expired key; other codes keep the key chosen
            // above.
            switch (((NIUnauthorizedServerException)nie).getCode()) {
            case 2:
            case 3:
              messageId = AUTH_PASSWORD_EXPIRED;
              break;
            }
          }
          // Logging happens only for the NI exception types; the CliException path logs only in
          // its default case.
          m_logger.debug("NI Exception: " + nie.getMessage());
          
        }
        else if ( nie instanceof CliException )
        {
            cliException = (CliException)nie;
            // ensure it is a NIResult exception
            Object objData = cliException.getExceptionData();
            // A CliException carrying an NIResult is keyed by that result's return code, and the
            // exception ID is never checked.
            if ( objData instanceof NIResult )
            {
                return getMessageId((NIResult)objData);
            }
            else 
            {
                // Each recognised exception ID maps to a fixed key; unrecognised IDs fall through
                // to the prefixed decimal form in the default case.
                switch ( cliException.getExceptionID() )
                {
                	case 906:
        	  				messageId = "syntax.badargumentformat";
        	  				break;
                	case 0:
                	case 200:
                		// IDs 0 and 200 wrap another exception, which is keyed by calling this
                		// method again on it.
                		messageId = getMessageId(cliException.getException());
                		break;
                	case 230:
                		// ID 230 shares the message of ID 231, giving "esscli.exception.231".
                		messageId = CLIEXCEPTION_PREFIX + Integer.toString(231);
                		break;
                	case 130 :
                    // call to method execution failed
                    Object exceptionData = cliException.getExceptionData();
                		// For ID 130 the exception data must be an Integer return code, which is
                		// then turned into the eight-digit hex key.
                		int rc = ((Integer)exceptionData).intValue();
                    messageId = getMessageId(rc);
                    break;
                	case 341:
                		messageId = "syntax.parameterincorrecttype";
                		break;
                	case 342:
                		messageId = "syntax.unknownparameterspecifier";
                		break;
                	case 700:
                		// Integer.toHexString gives lower-case digits with no padding, unlike
                		// getMessageId(int), so a utility ID of 26 gives "dscliutil.exception.1a".
                		messageId = CLIUTILEXCEPTION_PREFIX + Integer.toHexString(((CliUtilityException)cliException.getException()).getExceptionID());
                		break;
                		
                	case 602:
                		messageId = "app.pwfileNotExist";
                		break;
                		
                	case 606:
                		messageId = "app.pwfileCannotRead";
                		break;
                	case 614:
                	 messageId = "app.pwfileInvalidFormat";
                	break;
                	case 354:
                		messageId = "syntax.parameter.nomultipletargets";
                		break;
                	case 615 :
                		messageId = "syntax.notvaluearrayitem";
                		break;
                	case 356:
                		messageId = "syntax.missingreqiredparameter";
                		break;
                	case 355:
                		messageId = "syntax.stringvalueexceedslimits";
                		break;
                	case 359:
                		messageId = "syntax.requiredgroupitemmissing";
                		break;
                	case 360:
                		messageId = "syntax.missingdependency";
                		break;
                	case 358:
                		messageId = "syntax.exclusiveparameterspecified";
                		break;
                	case 382:
                		messageId = "syntax.filedoesntexist";
                		break;
                	default:
                		m_logger.debug("CLI Exception: ", nie);
                		// The decimal ID is kept, e.g. ID 610 gives "esscli.exception.610".
                		messageId = CLIEXCEPTION_PREFIX + Integer.toString(cliException.getExceptionID());       
                }
            }
        }
        else if ( nie instanceof MetaProcessException)
        {
           
          // Meta layer exceptions already carry their own message key.
          messageId = ((MetaProcessException)nie).getErrorID();
        }
        else
        {
        	// Any other exception type, including runtime errors, maps to one generic key.
        	messageId = "app.internalError";
        }
      return messageId;
    }

    /**
     * Get the message string (key) for the passed in nr result object.
     * @param method
     *        method that was run, may be null
     * @param nr
     *        result of the method
     * @return the message key
     */
    public static String getMessageId( MetaMethod method, NIResult nr )
    {
        String messageId = null;

        // A success key is built only when a method is known; a successful result with a null
        // method falls through to the return-code mapping.
        if ( (nr.isSuccessful()) && (method != null) )
        {
            // Success key has the form Class.method.0, where the class is the method's parent
            // MetaClass.
            messageId = ((MetaClass)method.getParent()).getName() + "." + method.getName() + ".0";
        }
        else
        {
           // Failures, and successes with no method, are keyed by the result's return code.
           messageId = getMessageId(nr);
        }
        
        return messageId;
    }
        
}

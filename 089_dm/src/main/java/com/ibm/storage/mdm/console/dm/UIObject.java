package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.console.cmn.MdmResourceBundle;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.util.Locale;

import org.apache.soap.SOAPException;

public abstract class UIObject implements UIIdentifierValue 
{

    public static final String GENERIC_EXCEPTION_KEY = "MANAGE_STORAGE_UNITS_UIOBJECT_GENERIC_EXCEPTION_ERR";
    public static final String DM_ERROR              = "MANAGE_STORAGE_UNITS_UIOBJECT_DM_ERROR";
    public static final String MALFORMED_URL_KEY     = "MANAGE_STORAGE_UNITS_UIOBJECT_MALFORMED_URL_ERR";
    public static final String SOAP_EXCEPTION_KEY    = "MANAGE_STORAGE_UNITS_UIOBJECT_SOAP_EXCEPTION_ERR";
    public static final String SOAP_EXCEPTION_WITH_MSG_ERR 
                                                     = "MANAGE_STORAGE_UNITS_UIOBJECT_SOAP_EXCEPTION_WITH_MSG_ERR";
    public static final String SOAP_READ_TIMEOUT     = "SOAP_READ_TIMEOUT";
    public static final String MANAGE_STORAGE_UNITS_WAS_NOT_REACHEABLE
                                                     = "MANAGE_STORAGE_UNITS_WAS_NOT_REACHEABLE";
    public static final String INVENTORY_DATA_NOT_COMPLETED 
                                                     = "MANAGE_STORAGE_UNITS_UIOBJECT_INVENTORY_DATA_NOT_COMPLETED";
	public static final String NO_TSANM_EXCEPTION    ="NO_TSANM_EXCEPTION";
    public static final String MANAGE_STORAGE_UNITS_TSANM_ERROR = "MANAGE_STORAGE_UNITS_TSANM_ERROR";                                                 
    /** UI message keys for error codes which could be returned by the DM server */                                                     
        
    public static final String DM_INTERNAL_ERROR                 = "DM_INTERNAL_ERROR";
    public static final String DM_INVENTORY_NOT_COMPLETED        = "DM_INVENTORY_NOT_COMPLETED";
    public static final String DM_TSANM_ADMIN_DOMAIN_NOT_FOUND   = "DM_TSANM_ADMIN_DOMAIN_NOT_FOUND";    
    public static final String DM_TSANM_NATIVE_ZONING_ERROR      = "DM_TSANM_NATIVE_ZONING_ERROR";

    public static final String DM_ERROR_OBJECT_NOT_FOUND         = "HWN021504E";

	/**
	 * DM return a generic result CmdResult
	 * we need to extract some error code or exception code from this generic result
	 * DmUICmdResult will handle them some more smart way
	 * @return the UI result for an error result, otherwise null
	 */
	static public CmdResult getDmUICmdResult(CmdResult result)
	{
        final String methodName = "getDmUICmdResult(result)";
		DMDefaultLogger.logEntry( UIObject.class, methodName );
		CmdResult uiResult = null;
		
		String msgKeyFromServer = result != null ? result.getMsgKey() : null;
		MdmResourceBundle dmResourceBundle = new DmPkg().getMdmResourceMsgBundle();
        
		// Only error results are translated; null and non-error results give null. Four server
		// keys map to console keys, and any other error result is returned unchanged, so the
		// return value is not always a DmUICmdResult.
		if( result == null || isErrorResult(result) == false )
		{
			return uiResult;			
		}
		
			//Convert original result to UI result
			if( msgKeyFromServer.equals( "HWN040003E" ) )
			{
				uiResult = new DmUICmdResult( DM_TSANM_ADMIN_DOMAIN_NOT_FOUND, result.getInserts(), result, dmResourceBundle);
			}
			else if( msgKeyFromServer.equals( "HWN040006E" ) )
			{
				uiResult = new DmUICmdResult( DM_TSANM_NATIVE_ZONING_ERROR, result.getInserts(), result, dmResourceBundle);
			}
			else if( msgKeyFromServer.equals( "HWN021503E" ) )
			{
				// Unlike the other mapped keys, the internal error is built without the server
				// inserts.
				uiResult = new DmUICmdResult( DM_INTERNAL_ERROR, result, dmResourceBundle);
			}			
            else if (msgKeyFromServer.equals("HWN021511E"))
            {
                uiResult = new DmUICmdResult( DM_INVENTORY_NOT_COMPLETED, result.getInserts(), result, dmResourceBundle);
            }
            else
            {
				uiResult = result;
			}
			
        return uiResult;			
	}		
	
    public static boolean isErrorResult(CmdResult result)
    {
        final String methodName = "isErrorResult(result)";
        DMDefaultLogger.logEntry( UIObject.class, methodName );
        boolean isError = false;
        // result must be non-null. Only result type 2 counts as an error, and every other value is
        // treated as success.
        int resultType = result.getResultType();
		// result type 2 marks an error
		if( resultType == 2 )
		{
			isError = true;			
		}		
		
        DMDefaultLogger.logDebug( UIObject.class, methodName, "For the result [" + result + "]," +
                "the flag isError=[" + isError + "]" );
        
        DMDefaultLogger.logExit( UIObject.class, methodName );
        
        return isError;
	}
    
    /**
     * Based on an original result generates a more user friendly exception.
     * WARNING. Requrement to the received detailResult: it must be an error otherwise
     * null is returned.
     * @param detailResult the original result 
     * @return the generated exception or null 
     */
    public DMConsoleException getExceptionByResult(CmdResult detailResult){
        // With no main result, null is returned unless detailResult is an error.
        return getExceptionByResults(null, detailResult);
    }

    /**
     * Based on the original detail result and the processed main result generates a more user friendly exception.
     * @param mainResult the main result
     * @param detailResult the detailed for actual error result  
     * @return the exception generated out of the input parameters.  
     */
    public DMConsoleException getExceptionByResults(DmUICmdResult mainResult, CmdResult detailResult){
        final String methodName = "getExceptionByCmdResult(result)";
        DMDefaultLogger.logEntry( this, methodName );
        DMConsoleException e = null;

        // Null is returned when mainResult is set but detailResult is null, and when mainResult is
        // null and detailResult is null or not an error.
        if( mainResult != null ) //WARNING!!!! detail can also be null!
        {
            if( detailResult != null ){  ////WARNING!!!! detail can also be null!
                DMDefaultLogger.logDebug(this, methodName, 
                        "Found main result with key=[" + mainResult.getMsgKey() + "].");
                
                if( isErrorResult( detailResult ) == true )
                {
                    DMDefaultLogger.logDebug( this, methodName, 
                            "Generating the exception with Main and Detail messages." );
                    // getDmUICmdResult gives a non-null result here because detailResult has just
                    // been checked to be an error.
                    e = new DMConsoleException(mainResult, getDmUICmdResult(detailResult) );
                    e.setRuntimeMessage( getRuntimeMessageForAllResults(detailResult) );
                    String detailMessage = getRuntimeMessageForAllResults(detailResult);
                    
                    DMDefaultLogger.logDebug( this, methodName, 
                            "The DM server returned an error code=[" + detailResult.getMsgKey() + "]." );
                    
                }else{
                    DMDefaultLogger.logDebug( this, methodName, 
                            "Generating the exception only with Main result because Detail result is null. This should not happen." );
                    e = new DMConsoleException(mainResult);
                    // detailResult is not an error on this branch, so the runtime message set here
                    // is always the empty string.
                    e.setRuntimeMessage( getRuntimeMessageForAllResults(detailResult) );

                    DMDefaultLogger.logDebug( this, methodName, e );
                }
            }
        }else{
            if( detailResult != null && isErrorResult( detailResult ) == true )
            {
                DMDefaultLogger.logDebug( this, methodName, 
                        "Main result is null. Generating the exception only for detail result." );
                e = new DMConsoleException(getDmUICmdResult(detailResult) );
                e.setRuntimeMessage( getRuntimeMessageForAllResults(detailResult) );

                DMDefaultLogger.logDebug( this, methodName, e );
            }
        }
        return e;
    }//getExceptionByResults

	public String getIdentifierForUI()
	{
		DMDefaultLogger.logEntryExit( this, "getIdentifierForUI()" );

		// An empty identifier is the default. Subclasses override this to show a real value.
		return "";		
	}//getIdentifier
	
    /**
     * Based on an SOAP exception generates a more understandable exception.
     * @see throwDMProxyException
     * @param e The SOAPException to be analyzed 
     * @return the specific exception to be generated
     */
    public static DMConsoleException getSpecificExceptionBySOAPException(SOAPException e){
        final String methodName = "getSpecificExceptionBySOAPException(e)";
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );
        
        DMConsoleException toReturn = null;
        DmPkg pkg= new DmPkg();
        MdmResourceBundle dmResourceBundle = pkg.getMdmResourceMsgBundle();

        if(e != null){
            //extracting the rootCause exception and formatting the log string
            Throwable rootException = e.getRootException();
            if (rootException != null) {
                DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                        "Root exception: name=[" + rootException.getClass().getName() + 
                        "] message=[" + rootException.getMessage() + "]" );

                //handling the situation when the DM server can not be reached
                if( rootException.toString().indexOf( ConnectException.class.getName() ) != -1 ){
                    toReturn = new DMConsoleException(
                            new DmUICmdResult( MANAGE_STORAGE_UNITS_WAS_NOT_REACHEABLE,
                                              null, dmResourceBundle) );
                    toReturn.setRuntimeMessage("The SOAP exception is "+e);
                    return toReturn;
                }//if connect exception
            }//if - root != null
            
            // A read time-out is recognised only by this substring of the exception message.
            if( e.getMessage().indexOf("Connection timed out while reading") != -1){
                //a read time-out gets its own message
                toReturn = new DMConsoleException( 
                                new DmUICmdResult(SOAP_EXCEPTION_WITH_MSG_ERR, 
                                                  new String[]{ pkg.getString(SOAP_READ_TIMEOUT) },
                                                  null, dmResourceBundle) );
                toReturn.setRuntimeMessage("Connection timed out while reading request");
            }else{
                //any other SOAP exception is reported with its own message
                toReturn = new DMConsoleException( 
                        new DmUICmdResult(SOAP_EXCEPTION_WITH_MSG_ERR, new String[]{e.getMessage()},
                                          null, dmResourceBundle) );
                toReturn.setRuntimeMessage("The SOAP exception is "+e);
            }
        }else{
            //this a really strange case. 
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, "The received SOAP exception is null." );
            // A null exception still yields an exception, with the plain SOAP key and no inserts.
            toReturn = new DMConsoleException(
                    new DmUICmdResult(SOAP_EXCEPTION_KEY, null, null, dmResourceBundle));
        }
        return toReturn;
    }
	
	/**
	 * determine if this cmdResult is TSANM error.
	 * @return true when it is TSANM error
	 */
	static public boolean isTSANMResult(CmdResult result)
	{
    	final String methodName = "isTSANMResult(result)";
    	DMDefaultLogger.logEntry(UIObject.class, methodName);
    	boolean isTSANMResult = false;
    	DMDefaultLogger.logDebug(UIObject.class, methodName, "isTSANMResult(" + result + ")");
		if( result != null )
		{
			String msgKey = result.getMsgKey();
			// The key counts as TSANM if "HWN04" appears anywhere in it, which covers HWN040003E
			// and HWN040006E mapped above. msgKey is dereferenced, so it must be non-null.
			if( msgKey.indexOf( "HWN04" ) != -1 )
			{
	    		isTSANMResult = true;
			}
		}
		DMDefaultLogger.logExit(UIObject.class, methodName);
		return isTSANMResult;
	}

    /**
     * When checkResultByError is asked to ignore TSANM errors, a TSANM error
     * is not thrown but the generated exception is cached here, together with
     * the result it was built from.
     */
	protected DMConsoleException m_TSANMException = null;
	public void setTSANMException( DMConsoleException TSANMException )
	{
		m_TSANMException = TSANMException;
	}	
	
	public DMConsoleException getTSANMException()
	{
		DMDefaultLogger.logEntryExit(this, "getTSANMException()");
		return m_TSANMException;
	}
    protected CmdResult m_TSANMExceptionResult = null;
    
    /** 
     * The cached CmdResult can be processed to give a better error message.
    */ 
    public void setTSANMExceptionResult( CmdResult result )
    {
        m_TSANMExceptionResult = result;
    }   
    
    public CmdResult getTSANMExceptionResult()
    {
        return m_TSANMExceptionResult;
    } 
	
    /** 
     * Default implementation returning an empty string.
     * This method should be implemented in the descendant objects.
     */
	public String getValueForUI(MdmPkg mdmPackage, Locale locale)throws DMConsoleException
	{
		final String methodName = "getValueForUI(mdmPackage, locale )";
		DMDefaultLogger.logEntry(this, methodName);
		DMDefaultLogger.logDebug(this, methodName, "Default implementation." );
		DMDefaultLogger.logExit(this, methodName);		
		return "";
	}//getValueForUI
	
	
////////////////////////////////////////////////////////////////////////////
// Protected methods ///////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////
	
	/**
	 * build a generic DmUICmdResult on the fly if this UI has no idea what 
	 * exception could happen.
	 */
	protected DMConsoleException getGenericException()
	{
		MdmResourceBundle dmResourceBundle = new DmPkg().getMdmResourceMsgBundle();
		return new DMConsoleException( new DmUICmdResult(GENERIC_EXCEPTION_KEY, null, dmResourceBundle));		
	}
	
	/**
	 * build a MalformedURLException exception
	 */
	protected DMConsoleException getMalformedURLException()
	{
		MdmResourceBundle dmResourceBundle = new DmPkg().getMdmResourceMsgBundle();		
		return new DMConsoleException( new DmUICmdResult(MALFORMED_URL_KEY, null, dmResourceBundle) );
	}
    
    /**
     * This method should be called by all objects when a result is received from
     * the command execution. It wil check this result, if it's an error or not.
     * If it's an error, it will throw a DMConsoleException. If the error is TSANM
     * error, and has to ignore it, this method will extract the information, so that
     * the UI can use it later.<br>
     * See the below overloaded method for more explanation. 
     */
    protected void checkResultByError( CmdResult result, boolean ignoreTSANMError )
    throws DMConsoleException
    {
        checkResultByError( null, result, ignoreTSANMError );
    }//checkResultByError
	
	/**
	 * This method should be called by all objects when a result is received from
	 * the command execution. It wil check this result, if it's an error or not.
	 * If it's an error, it will throw a DMConsoleException. If the error is TSANM
	 * error, and has to ignore it, this method will extract the information, so that
	 * the UI can use it later.
	 */
	protected void checkResultByError( DmUICmdResult mainMessage, CmdResult result, boolean ignoreTSANMError )
	throws DMConsoleException
	{
		final String methodName = "checkResultByError(mainMessage, result, ignoreTSANMError)";
		DMDefaultLogger.logEntry( this, methodName );
		
		DMConsoleException e = null;
		// result is dereferenced at once, so callers must pass a non-null result.
		String errMessage = result.getMsgKey();
		
		if( isErrorResult( result ) == true )
		{
			// The exception is built before the throw-or-cache decision, so the same object is
			// either thrown or cached.
			e = getExceptionByResults( mainMessage, result );
			// The exception is cached only when ignoreTSANMError is true and the key is a TSANM
			// key. The method then returns normally, and every other error result is thrown.
			if( cacheTSANMError(result, ignoreTSANMError ) == false )
			{ 
				DMDefaultLogger.logDebug( this, methodName, 
						"The DMCoserver returned an ERROR result=[" + result.getMsgKey() + "]"+
                        "Description of this code is: " +
                        DMUtilities.getErrorStringForCode( errMessage ) );
                DMDefaultLogger.logDebug( this, methodName, e );
				throw e;
			}else{
				DMDefaultLogger.logDebug(this, methodName, "The DMCoserver returned an TSANM ERROR result=[" + errMessage + "]."+
                        "Description of this code is: " +
                        DMUtilities.getErrorStringForCode( errMessage ));
                DMDefaultLogger.logDebug(this, methodName, e);
				setTSANMException( e );
                setTSANMExceptionResult( result );
				DMDefaultLogger.logDebug( this, methodName, "The TSANM Exception [" + e + "] was cached." );
			}
		}else{
			DMDefaultLogger.logDebug( this, methodName, "The DMCoserver returned the result=[" + result.getMsgKey() + "]" +
                    "Description of this code is: " +
        DMUtilities.getErrorStringForCode( errMessage ));			
		}
		
		DMDefaultLogger.logExit( this, methodName );		
	}//checkResultByError
	
	/**
	 * Since we have many DMProxy method throws exceptions
	 * this function is a generic utility to handle those exception
	 * and make them in a format to be shown on UI
	 */
	protected static void throwDMProxyException(Exception e)throws DMConsoleException
	{
		final String methodName = "throwDMProxyException(Exception)";
		DMDefaultLogger.logEntry(UIObject.class, methodName);
		
		// A null argument is the only case that returns without throwing.
		if( e == null )
		{
			DMDefaultLogger.logDebug(UIObject.class, methodName, " no source exception parameter [null]");			
			DMDefaultLogger.logExit(UIObject.class, methodName);
			return;			
		}else{
			DMDefaultLogger.logDebug(UIObject.class, methodName, "source exception = " + e.toString());
			DMDefaultLogger.logDebug(UIObject.class, methodName, e);			
		}

		DMConsoleException dmcex = null;
		if( e instanceof MalformedURLException )
		{
			// Only a MalformedURLException gets the URL key. Any type not matched above falls
			// through to the generic key.
			dmcex = new DMConsoleException(MALFORMED_URL_KEY, e); 
		}
		else if( e instanceof SOAPException )
		{
			DMDefaultLogger.logDebug(UIObject.class, methodName, e);
			dmcex = getSpecificExceptionBySOAPException( (SOAPException) e );
		}
		else if( e instanceof DMConsoleException){
			DMDefaultLogger.logDebug(UIObject.class, methodName, e);
			// An existing DMConsoleException is rethrown as it is, keeping its keys and runtime
			// message.
			dmcex = (DMConsoleException)e;
		}else{
			DMDefaultLogger.logDebug(UIObject.class, methodName, e);
			dmcex = new DMConsoleException(GENERIC_EXCEPTION_KEY, e);			
		}		
		
		DMDefaultLogger.logExit(UIObject.class, methodName);		
		throw dmcex;
	}

	/**
	 * Throws a runtime DMConsoleException carrying the given message,
	 * logged for the given class.
	 * @param c the class used for logging
	 * @param message the runtime message
	 * @throws DMConsoleException always
	 */
	protected static void throwRuntimeException(Class c, String message )throws DMConsoleException
	{
        // Null arguments raise NullPointerException before any DMConsoleException is built.
        if (c == null) {
            throw new NullPointerException("Argument [Class  c] is null!");
        }
        if (message == null) {
            throw new NullPointerException("Argument [String message] is null!");
        }
           
		// The same message is both the single insert of RUNTIME_EXCEPTION and the runtime message.
		DMConsoleException e = new DMConsoleException("RUNTIME_EXCEPTION", new String[] {message});
        e.setRuntimeMessage( message );
		DMDefaultLogger.logDebug(c, "throwRuntimeException(Class, String)", e); 
		throw e;
	}
    
    /**
     * Calls the above overloaded method with the runtime class of this object.
     */
    protected void throwRuntimeException(String message )throws DMConsoleException
    {
        // getClass() gives the concrete subclass, so the log entry names the descendant rather
        // than UIObject.
        throwRuntimeException(getClass(), message);
    }
	
////////////////////////////////////////////////////////////////////////////
//  Private methods ////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////	
	
	/**
	 * build a runtime string with the additional info of the result;
	 * this will be used for set a runtime exception msg
	 */
	private String getRuntimeMessageBasedOnResult(CmdResultExt result)
    {
        final String methodName = "getRuntimeMessageBasedOnResult(result) for CmdResultExt";
        DMDefaultLogger.logEntry(this, methodName);
        
		StringBuffer details = new StringBuffer();
		details.append( "Details for error code [" + result.getMsgKey() + "] are: ");
		details.append( DMUtilities.convertToString( result.getAdditionalInfo() ) );		

        DMDefaultLogger.logExit(this, methodName);
        
		return details.toString();
	}//getRuntimeMessageBasedOnResult
	
	/**
	 * a plain CmdResult has no additional details, so an empty string is returned
	 */
	private String getRuntimeMessageBasedOnResult(CmdResult result) 
    {
        // A plain CmdResult carries no additional info, so nothing is added after the key text.
        DMDefaultLogger.logEntryExit( this, "getRuntimeMessageBasedOnResult( result ) for CmdResult NOT CmdResultExt" );
		return "";
	}//getRuntimeMessageBasedOnResult

	/**
	 * gather all the errors to one string and assign to runtime Msg
	 * @param result
	 */
	private String getRuntimeMessageForAllResults(CmdResult result )
    {
		StringBuffer runtimeMessage = new StringBuffer();		
		
		// A null or non-error result gives an empty string, never null.
		if(  result != null && isErrorResult(result) == true )
		{			
			// The detail text is appended straight after the closing bracket, so key K gives "DM
			// server returned an error with key=[K]Details for error code [K] are: ...".
			runtimeMessage.append( "DM server returned an error with key=[" + result.getMsgKey() + "]" );
			if( result instanceof CmdResultExt )
			{
				// The cast is needed because overloads are chosen at compile time. Without it the
				// plain CmdResult overload runs and the additional info is lost.
				runtimeMessage.append( getRuntimeMessageBasedOnResult((CmdResultExt)result) );
			}
			else
			{
				runtimeMessage.append( getRuntimeMessageBasedOnResult(result) );			
			}
		}//if
		return runtimeMessage.toString();
	}//getRuntimeMessageForAllResults	
	
	private boolean cacheTSANMError(CmdResult result, boolean ignoreTSANMError) {
		final String methodName = "cacheTSANMError(result, ignoreTSANMError)";
		DMDefaultLogger.logEntry(this, methodName);
        
        boolean cacheException = false;
        // Both conditions must hold. A TSANM error with ignoreTSANMError false is still thrown by
        // the caller.
        if (ignoreTSANMError && isTSANMResult(result)) {
            cacheException = true;
        }
		DMDefaultLogger.logDebug(this, methodName, "For result [" + result + "] cacheException = [" + cacheException + "]");
		DMDefaultLogger.logExit(this, methodName);
        return cacheException;
    }
}//UIObject

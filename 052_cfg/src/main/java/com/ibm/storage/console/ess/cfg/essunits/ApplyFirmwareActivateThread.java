package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.NICodeLoadConcurrent;
import com.ibm.storage.ess.ni.option.NICodeLoadNonConcurrent;
import com.ibm.storage.ess.ni.option.NIKonaLead;
import com.ibm.storage.ess.ni.sa.NISACodeLoad;
import com.ibm.storage.ess.ni.sa.NISAResult;

import java.util.Hashtable;

/**
 * Unlike the copy thread, all state here is per instance.
 */
public class ApplyFirmwareActivateThread implements Runnable
{
  private boolean flag;
  private NISAResult result;
  private Hashtable params;
public ApplyFirmwareActivateThread( Hashtable parameters, String parentThreadName )
{
	LogUtilities.logEntry( this, "ApplyFirmwareActivateThread(...)", parentThreadName );
	setFlag ( false );
	setParams( parameters );
    setParentThreadName(parentThreadName);
	LogUtilities.logExit( this, "ApplyFirmwareActivateThread(...)", null );
}
public void setFlag( boolean f )
{
	LogUtilities.logEntry( this, "setFlag( boolean f )", f + "" );
	flag = f;
	LogUtilities.logExit( this, "setFlag( boolean f )", null );
}
public boolean getFlag()
{
	LogUtilities.logEntry( this, "getFlag(  )", flag + "" );
	return flag;
}
public void setParams( Hashtable p )
{
	LogUtilities.logEntry( this, "setParams( Hashtable params )", p + "" );
	params = p;
	LogUtilities.logExit( this, "setParams( Hashtable params )", null );
}
public Hashtable getParams()
{
	LogUtilities.logEntry( this, "getParams(  )", params + "" );
	return params;
}
public void setActivateResult(NISAResult res )
{
	LogUtilities.logEntry( this, "setActivateResult( NISAResult res )", res + "" );
	result = res;
	LogUtilities.logExit( this, "setActivateResult( NISAResult res )", null );
}
public NISAResult getActivateResult()
{
	LogUtilities.logEntry( this, "getActivateResult(  )", result + "" );
	return result;
}

public void activateCodeLoad() {
	// Set at the start of activation. run() clears it again afterwards.
	setFlag( true );	
	NISAResult result = null;
	Hashtable params = getParams();
	LogUtilities.logEntry( this, "activateCodeLoad()", "params:" + params );
    NIESSID essID = null;
	// essID stays null when the key is absent and is passed to activate as null.
	if ( params.containsKey( "PARAMETER_ESS_ID" ) )
		essID = ( NIESSID ) params.get( "PARAMETER_ESS_ID" );

	// When "SERVICES" is absent or null, no activation happens and a null result is stored.
	NISACodeLoad niCodeLoad = ( NISACodeLoad ) params.get( "SERVICES" );
	// A missing key throws NullPointerException and a non-numeric value throws
	// NumberFormatException. Value 1 means non-concurrent and 0 means concurrent; any other value
	// leaves result null.
	int mode = Integer.parseInt( params.get( "PARAMETER_TRANSFER_MODE" ).toString() );
    if ( null != niCodeLoad ) {
    	if ( mode == 1 ) {
	    	result =
                niCodeLoad.activate( essID,
			    NICodeLoadNonConcurrent.Option,
                NIKonaLead.Option );
    	} // End if( NON CONCURRENT )
    	else if ( mode == 0 ) {
	    	result =
                niCodeLoad.activate( essID,
			    NICodeLoadConcurrent.Option,
                NIKonaLead.Option );	    		
    	} // Else if( CONCURRENT )
    } // End if()
	setActivateResult(result);
	// Logs "null" when no activation ran; otherwise logs the success state and the return code.
	LogUtilities.logExit( this, "activateCodeLoad()", "result:" + ( null == result? "null" : ( "success:" + result.isSuccessful() + " code:" + result.getCode() ) ) );
}

public void run()
{
	setThreadName();
    LogUtilities.logEntry( this, "run()", null );
	// The constructor sets the flag to false, so the first run() activates.
	if ( !getFlag() )
	{
        activateCodeLoad();
	}
	// Reset so that a later run() on the same instance activates again.
	setFlag( false );
    LogUtilities.logExit( this, "run()", null );
}

	//***********************************************************************************
	//********* Util methods ************************************************************
	//***********************************************************************************

	/**
	 * set the name of the thread that called this thread 
	 */
	private void setParentThreadName( String name ) {
		final String methodName = "setParentThreadName()";
		LogUtilities.logEntry( this, methodName, name + "" );
		parentThreadName = name;
		LogUtilities.logExit( this, methodName, null );
	} // End setParentThreadName()
	
	/**
	 * get the NAME of the thread that called this thread
	 * @return the name of the thread that called this thread 
	 */
	private String getParentThreadName() {
		final String methodName = "getParentThreadName()";
		LogUtilities.logEntry( this, methodName, null );
		LogUtilities.logExit( this, methodName, parentThreadName + "" );
		return parentThreadName;
	} // End getParentThreadName()
	
	/**
	 * set an appropriate thread name in order to facilitate debug tracing
	 */
	private void setThreadName() {
		final String methodName = "setThreadName()";
		LogUtilities.logEntry( this, methodName, null );	
		
		// Get a reference to the currently active thread 
		Thread currentThread = Thread.currentThread();
		// Get the name of the currently active thread 
		String originalName = currentThread.getName();
		// Only prefix the parent thread name if it is not already there
	    if ( !originalName.startsWith( getParentThreadName() ) ) {
	    	// Set the name of the currently active thread
	        String newName = getParentThreadName() + " " + originalName;
	        currentThread.setName( newName );
	        LogUtilities.log( this, methodName,
	        		          "new thread name:" + currentThread.getName() );
	    } // End if()
		LogUtilities.logExit( this, methodName, null );	
	} // End setThreadName()

	private String parentThreadName = "";

} // End class ApplyFirmwareActivateThread

/*
 * Copies a firmware bundle on a worker thread and reports the outcome through static fields. run
 * calls copyBundleFile, which asks the model to set the code package, then check compatibility
 * against the supplied parameters, then copy the code, stopping at the first failure. Each handled
 * outcome stores a message key and sets the shared flag to true. The copy result is also stored
 * when the copy step is reached. Because message, flag and result are static, all instances share
 * them, so callers polling getFlag and getMessage see the most recent run.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.sa.NISAResult;

import java.util.Hashtable;

public class ApplyFimrwareCopyThread implements Runnable
{
  /**
   * Message key for the last handled outcome, shared by every instance.
   */
  private static String message;
  /**
   * True once a handled outcome has been reported; run skips all work while it is true.
   */
  private static boolean flag;
  private ApplyFirmwareUpdateModel model;
  /**
   * Copy result from the last run that reached the copy step; earlier failures leave it unchanged.
   */
  private static NISAResult result;
  private Hashtable params;

public ApplyFimrwareCopyThread( ApplyFirmwareUpdateModel model, Hashtable parameters, String parentThreadName ) {
    LogUtilities.logEntry(this, "ApplyFimrwareCopyThread(...)", null);
	setModel( model );
	// Clearing the static flag here resets the completed state left by any earlier instance, so
	// the next run proceeds.
	setFlag ( false );
	setParams( parameters );
    setParentThreadName(parentThreadName);
    LogUtilities.logExit(this, "ApplyFimrwareCopyThread(...)", null);
}
public static void setFlag( boolean f )
{
	flag = f;
}
public static boolean getFlag()
{
	return flag;
}
public static void setMessage( String mess )
{
	message = mess;
}
public static String getMessage()
{
	return message;
}
public void setModel (ApplyFirmwareUpdateModel model )
{
	this.model =  model;
}
public ApplyFirmwareUpdateModel getModel()
{
	return model;
}
public void setParams( Hashtable p )
{
	params = p;
}
public Hashtable getParams()
{
	return params;
}
public static void setTransferResult(NISAResult res )
{
	final String methodName = "setTransferResult( NISAResult res )";
	LogUtilities.logEntry(ApplyFimrwareCopyThread.class, methodName, null);
	result = res;
	LogUtilities.logExit(ApplyFimrwareCopyThread.class, methodName, result + "");
}
public static NISAResult getTransferResult()
{
	return result;
}
/**
 * The model calls must run in this order: setCodePackage, checkCompatibility, then copyCode, each
 * followed by reading its result. Only a successful step lets the next one run.
 */
public void copyBundleFile() throws ConsoleException {
	final String methodName = "copyBundleFile()";
	LogUtilities.logEntry( this, methodName, null );		
	NISAResult result = null;
	Hashtable params = getParams();
	try {
		getModel().setCodePackage();
		LogUtilities.logEntry( this, "after setCodePackage", "" );		
		result = getModel().getCodePackageResult();
		// A missing code package result is reported with the compatibility-failure key rather than
		// a return code.
		if( result == null) {
			setMessage( ReefMessageConstants.APPLY_FIRMWARE_COMPATIBILITY_FAILED );
			setFlag( true );
			LogUtilities.logExit( this, methodName, null );		
			return;			
		}
		if (!result.isSuccessful() ) 
		{
			// A failed code package result is reported by mapping its NI return code to a message
			// key.
			setMessage( EssUtilities.getEssNIReturnCodeMessageKey(result.getCode()));
			setFlag( true );
			LogUtilities.logExit( this, methodName, null );		
			return;
		}
		try
		{
			getModel().checkCompatibility(params); 
            result = getModel().getCompatibilityResult();
			if (result.isSuccessful() ) 
			{
				LogUtilities.logEntry( this, "in copy thread", "copying the bundlefile on reefs" );
				getModel().copyCode(params);
                result = getModel().getCopyResult();
                // The copy result is stored before its success is checked, so getTransferResult
                // also returns a failed copy.
                setTransferResult(result);
				if (!result.isSuccessful() ) 
				{
					setMessage( EssUtilities.getEssNIReturnCodeMessageKey(result.getCode()));
					setFlag( true );
					LogUtilities.logExit( this, methodName, null );		
					return;
				}
				// Success also sets the flag, so the flag marks completion, not failure; callers
				// must read the message to tell the outcomes apart.
				setMessage(ReefMessageConstants.APPLY_FIRMWARE_TRANSFER_SUCCESSFUL);
				setFlag( true );
				LogUtilities.logExit( this, methodName, null );		
				return;
			} 
			else
			{
				// A failed compatibility check is reported with its own return-code key, and no
				// copy is attempted.
				setMessage( EssUtilities.getEssNIReturnCodeMessageKey(result.getCode()));
				setFlag( true );
				LogUtilities.logExit( this, methodName, null );		
				return;
			}
		}
		catch ( MultipleConsoleExceptions multiEx )
		{
			// On this and the other caught exceptions the error is logged and reported as a
			// compatibility failure through message and flag.
			setMessage( ReefMessageConstants.APPLY_FIRMWARE_COMPATIBILITY_FAILED );
			setFlag( true );
			LogUtilities.logError(this, methodName,
						"" + multiEx.getMessage() + multiEx.getStackTrace(),
						   		  new ConsoleException( "" , multiEx ));
			multiEx.printStackTrace();
		}
     	catch ( LongRunningTaskException taskEx ) 
        {
		     setMessage( ReefMessageConstants.APPLY_FIRMWARE_COMPATIBILITY_FAILED );
		     setFlag( true );
		     LogUtilities.logError(this, methodName,
									      "" + taskEx.getMessage() + taskEx.getStackTrace(),
									        new ConsoleException( "" , taskEx ));
		     taskEx.printStackTrace();
        }
	}
	catch ( SecurityException e )
	{
		// SecurityException or IllegalArgumentException from any step, including setCodePackage,
		// falls through to this outer handler.
		setMessage( ReefMessageConstants.APPLY_FIRMWARE_COMPATIBILITY_FAILED );
		setFlag( true );
		LogUtilities.logError(this, methodName,
				"" + e.getMessage() + e.getStackTrace(),
				   		  new ConsoleException( "" , e ));
		 		e.printStackTrace();
	}
	catch ( IllegalArgumentException e )
	{
		setMessage( ReefMessageConstants.APPLY_FIRMWARE_COMPATIBILITY_FAILED );
		setFlag( true );
		LogUtilities.logError(this, methodName,
				"" + e.getMessage() + e.getStackTrace(),
				   		  new ConsoleException( "" , e  ));
				e.printStackTrace();
	}
   LogUtilities.logExit( this, methodName, null );		
}
public void run()
{
    final String methodName = "run()";
    LogUtilities.logEntry(this, methodName, null);
	// While the shared flag is true, run does nothing. A second start without constructing a new
	// instance therefore leaves the earlier outcome in place.
	if ( !getFlag()) 
	{
		try 
		{
           setThreadName();
 		   copyBundleFile();
		}
		catch (ConsoleException ce) 
		{
			// A ConsoleException thrown by any model step is reported with the
			// compatibility-failure key.
			setMessage( ReefMessageConstants.APPLY_FIRMWARE_COMPATIBILITY_FAILED );
			setFlag( true );
			LogUtilities.logError(this, "run -> copyBundleFile", ce);
		}
	}
    LogUtilities.logExit(this, methodName, null);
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
	        // For example, parent "UI" and thread "Thread-4" give "UI Thread-4". A later call on
	        // the same thread sees the prefix and leaves the name unchanged.
	        currentThread.setName( newName );
	        LogUtilities.log( this, methodName,
	        		          "new thread name:" + currentThread.getName() );
	    } // End if()
		LogUtilities.logExit( this, methodName, null );	
	} // End setThreadName()

	private String parentThreadName = "";

} // End class ApplyFimrwareCopyThread

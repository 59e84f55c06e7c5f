package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteClient;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteClientFactory;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteException;

import java.net.InetAddress;

/**
 * Thread class used in asynchronous execution when calling IBMRemoteClient to activate the ibmremote service.
 */

public class ActivateRemoteSupportThread extends Thread {
	
	/**
	 * Starts true so that the first getInstance call builds a new instance. All state in this
	 * class is static and shared by every instance.
	 */
	private static volatile boolean isTerminated = true;
	/** Guards creation of the shared instance in getInstance */
	private static final Object instanceLock = new Object();
	/** Boolean that indicates if the operation should be canceled */
	protected static boolean isCanceled = false;
	/** Stores any error messages that might have been thrown while working off this thread */
	protected static ConsoleException message;
	/** Don't keep re-creating an instance of the thread ! */
	protected static ActivateRemoteSupportThread thread;  
	/** The console resource */
	protected static ConsoleResource consoleResource;
	protected static String serialNumber = "";
	protected static String model = "";
	protected static String type = "";
	protected static InetAddress ipcec1 = null;
	protected static InetAddress ipcec2 = null;
	private static boolean useVPNConnectionChecked;
	
	/**
	 * The only constructor. Private, because all creation/access to this singleton has to go through getInstance
	 * @param res	The console resource
	 */
	private ActivateRemoteSupportThread( ConsoleResource res ) {
		// Appends to the name Thread assigned by default, e.g. "Thread-3" becomes "Thread-3
		// ActivateRemoteSupportThread".
		setName( getName() + " ActivateRemoteSupportThread");
		setCanceled( false );
		// A new, not yet started instance counts as terminated. A second getInstance call before
		// start() therefore replaces it.
		setTerminated( true );
		// Clears any error left by an earlier run, because message is shared across instances.
		setMessage( null );
		setConsoleResource( res );
	}  // End constructor ActivateRemoteSupportThread()
	
	//***********************************************************************************
	//********* Methods pertaining to this class only ***********************************
	//***********************************************************************************
	public static boolean isCanceled() {
		return isCanceled; 
	}
	
	/**
	 * Set the new consoleResource
	 * @param res The "current" consoleResource
	 */
	public static void setConsoleResource( ConsoleResource res ) {
		consoleResource = res;
	}
	public static ConsoleResource getConsoleResource() {
		return consoleResource;
	}
	/**
	 * Returns the current instance while its run() has not finished, ignoring res and
	 * parentThreadName. Otherwise it builds a new one, which the caller must start().
	 */
	public static ActivateRemoteSupportThread getInstance( ConsoleResource res, String parentThreadName ) {
		synchronized ( instanceLock ) {
		if ( null != thread && !isTerminated() )
			LogUtilities.log( "ActivateRemoteSupportThread", "getInstance()", 
					          "return existing instance" );
		else {
			thread = new ActivateRemoteSupportThread( res );
			thread.setPriority( Thread.MAX_PRIORITY );
			thread.setParentThreadName( parentThreadName );
			LogUtilities.log( "ActivateRemoteSupportThread", "getInstance()", 
			          		  "creating new instance" );
		}  // End if/else
		return thread;
		}
	} // End getInstance()

	/**
	 * Marks the instance as running before the new thread is scheduled.
	 */
	public void start() {
		synchronized ( instanceLock ) {
			if ( getState() == Thread.State.NEW )
				setTerminated( false );
			super.start();
		}
	}
	
	public static void setIpcec1(InetAddress val)  {
		ipcec1 = val;
	}
	public static InetAddress getIpcec1() {
		return ipcec1;
	}
	
	public static void setIpcec2(InetAddress val)  {	
		ipcec2 = val;
	}
	public static InetAddress getIpcec2() {
		return ipcec2;
	}
	
	public static ConsoleException getMessage() { 
		return message; 
	}
	/**
	 * set my model name
	 * @param val my model name
	 */
	public static void setModel(String val) {
		model = val;
	}

	/**
	 * gimme model name
	 * @return model
	 */
	public static String getModel() {
		return model;
	}
	
	/**
	 * set my serial number
	 * @param val my serial number
	 */
	public static void setSerialNumber(String val) {
		serialNumber = val;
	}

	/**
	 * gimme serialNumber
	 * @return serialNumber
	 */
	public static String getSerialNumber() {
		return serialNumber;
	}
	
	public static boolean isTerminated() {
		return isTerminated;
	}
	
	/**
	 * set my type
	 * @param val my type
	 */
	public static void setType(String val) {
		type = val;
	}

	/**
	 * gimme type
	 * @return type
	 */
	public static String getType() {
		return type;
	}
	
	//***********************************************************************************
	//********* Methods pertaining to thread ********************************************
	//***********************************************************************************
    /**
     * The run() method that will be executed when Thread.start() is called
     */
	public void run() {
		// Marked running before connecting so that getInstance hands back this instance instead of
		// creating another.
		setTerminated( false );
		setThreadName();
		try {
			connect();
			// Reached only when connect returned without throwing.
			Thread.sleep( 500 );
		} 
		catch ( ConsoleException ce ) {
			// Kept in the static message for callers to poll through getMessage. It is not cleared
			// on success, only when a new instance is constructed.
			setMessage( ce );		
		}
		catch (InterruptedException ie) {ie.printStackTrace();}
		// Runs however connect ends, including an unchecked exception.
		finally {
			setTerminated( true ); 
		}
	} // End run()
	
	/**
	 * Stop the thread
	 */
	public void stopThread() {
		// run() never reaches its own setTerminated after stop(), so both flags are set here.
		// isCanceled lets callers tell a cancel apart from normal completion.
		stop();	
		setTerminated( true ); 
		setCanceled( true );
	} // End stop

	protected static void setMessage( ConsoleException mess ) {  
		message = mess; 
	} // End setMessage()
	
	protected static void setTerminated( boolean OnOff ) {
		LogUtilities.logEntry( "ActivateRemoteSupportThread", "setTerminated()", OnOff + "" );
		isTerminated = OnOff;
		LogUtilities.logExit( "ActivateRemoteSupportThread", "setTerminated()", OnOff + "" );
	} // End setTerminated()
	
	private static void setCanceled( boolean val ) {
		isCanceled = val;
	} // End setCanceled()

	//***********************************************************************************
	//********* Methods that do the work ************************************************
	//***********************************************************************************
	
	// Connects to IBM remote support using the serial number, model, type and CEC addresses set on this class
	private static synchronized void connect() throws ConsoleException  {
		LogUtilities.logEntry( "ActivateRemoteSupportThread", "connect()", null );
		try {
			LogUtilities.log( "ActivateRemoteSupportThread", "connect()", 
			           "calling IBMRemoteClient.connectToIBMRemoteSupport()" );
			IBMRemoteClient client = IBMRemoteClientFactory.getInstance();
			// Reads the static fields at call time, so all setters must be called before start().
			client.connectToIBMRemoteSupport( getSerialNumber(), getModel(), getType(),
											  getIpcec1(), getIpcec2(), isUseVPNConnectionChecked() );

			LogUtilities.log( "ActivateRemoteSupportThread", "connect()", 
					   		  "return from IBMRemoteClient.connectToIBMRemoteSupport() " );
		}
		catch ( IBMRemoteException e) {
			LogUtilities.throwError("ActivateRemoteSupportThread", "connect()", 
						   new ConsoleException(CfgMessageConstants.IRC0100E, e));
		}	
		LogUtilities.logExit( "ActivateRemoteSupportThread", "connect()", null );
	}  // End connect()
	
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
	        // For example, parent "Main" and thread "Thread-3 ActivateRemoteSupportThread" give
	        // "Main Thread-3 ActivateRemoteSupportThread". parentThreadName must not be null, or
	        // startsWith throws NullPointerException.
	        currentThread.setName( newName );
	        LogUtilities.log( this, methodName,
	        		          "new thread name:" + currentThread.getName() );
	    } // End if()
		LogUtilities.logExit( this, methodName, null );	
	} // End setThreadName()

	/**
	 * Initialised before the constructor body runs, so the value from getInstance replaces this
	 * default.
	 */
	private String parentThreadName = "";

	public static boolean isUseVPNConnectionChecked() {
		return useVPNConnectionChecked;
	}

	/**
	 * Only read when connect runs, so it must be set before the thread starts.
	 */
	public static void setUseVPNConnectionChecked(boolean b) {
		useVPNConnectionChecked = b;
	}

	
}  // End class ActivateRemoteSupportThread

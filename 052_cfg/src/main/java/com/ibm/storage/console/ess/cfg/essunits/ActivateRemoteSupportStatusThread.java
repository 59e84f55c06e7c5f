package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.sm.remotevpn.ConnectionStatusResult;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteClientFactory;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteException;

/**
 *<br><br>Polls the remote support connection status.
 */
public class ActivateRemoteSupportStatusThread extends Thread {

	protected String status = "";
	protected boolean modemAvailable =false;
	protected boolean vpnAvailable = false;
	/**
	 * The flags, message and current instance are static and shared by every instance. The
	 * constructor resets the terminated and canceled flags and the message, so getMessage()
	 * reports only the current instance's error.
	 */
	private static volatile boolean isTerminated = true;
	protected static boolean isCanceled = false;
	protected static ConsoleException message;
	protected static ActivateRemoteSupportStatusThread thread;
	protected static ConsoleResource consoleResource;
	protected static String testStatus="";
	private String parentThreadName = "";

	/**
	 * Helper Constructor
	 */
	protected ActivateRemoteSupportStatusThread(ConsoleResource resource) {
    	setName(getName() + " ActivateRemoteSupportStatusThread");
    	setStatus("");
    	setTerminated(true);
    	setCanceled(false);
    	setVpnAvailable(false);
    	setModemAvailable(false);
		setConsoleResource(resource);
		setTestStatus("");
		setMessage(null);
	}

	/**
	 * getInstance
	 * @param parentThreadName 
	 */
	public static synchronized ActivateRemoteSupportStatusThread getInstance(ConsoleResource resource, String parentThreadName){

		// if last thread terminated or just beginning, this thread will generate a new instance.
		if ( null == thread || isTerminated() ) {
			// isTerminated is true from construction until start(). A running poller is returned
			// to every later caller and keeps the first caller's resource and parent name.
			thread = new ActivateRemoteSupportStatusThread(resource);
			thread.setParentThreadName(parentThreadName);
			LogUtilities.log("ActivateRemoteSupportStatusThread", "getInstance()", "creating new instance");
		} else {
			LogUtilities.log("ActivateRemoteSupportStatusThread", "getInstance()", "return existing instance");
		}
		return thread;
	}

	/**
	 * Marks the instance as running before the new thread is scheduled.
	 */
	public void start() {
		synchronized (ActivateRemoteSupportStatusThread.class) {
			if (getState() == Thread.State.NEW)
				setTerminated(false);
			super.start();
		}
	}

	/**
	 * Tells whether the thread was canceled.
	 */
	public static boolean isCanceled(){
		return isCanceled;
	}

	/**
	 * Helper to set the ConsoleResource
	 */
	public static void setConsoleResource(ConsoleResource resource) {
		consoleResource = resource;
	}

	/**
	 * Helper to get the ConsoleResource
	 */
	public static ConsoleResource getConsoleResource() {
		return consoleResource;
	}


	/**
	 * Get the message for whether exception or not. 
	 */
	public static ConsoleException getMessage(){
		return message;
	}

	/**
	 * Get the threadIndicator for terminated or not. 
	 */
	public static boolean isTerminated(){
		return isTerminated;
	}

	/**
	 * Get an Status message for temporary test. 
	 */
	public static String getTestStatus() throws ConsoleException{
		return testStatus;
	}

	/**
	 * Run Thread
	 */
	public void run() {
		setTerminated(false);
		try {
			setThreadName();
			// The countdown starts once both channels are available or the thread is terminated. For
			// example, if both are available on the first poll and the text never changes, about 10
			// more one-second polls run.
			int moreStatus = 10;
			// loop until we get the connection status or 
			// if we do not have connection, we keep trying
			while((!isTerminated() && (!isVpnAvailable() || !isModemAvailable()))  || 0 < moreStatus) {
				try {
					// get Status
					String crtStat =getStatus();
					String prevStat = getTestStatus();
					// to show status on the panel as we test.
					setTestStatus(crtStat);
					if( isTerminated() || ( isVpnAvailable() && isModemAvailable())) {
						// if we got either action in which we want to terminate the thread this routine
						// will wait some amount of time to allow the console to display the latest status.
						moreStatus--;
						LogUtilities.log(this, "ActivateRemoteSupportStatusThread -run()",	"status after terminated: " + moreStatus);
						// Status only grows by appending, so a previous status that ends with the
						// current one means nothing changed. Changed text ends the countdown at once,
						// while unchanged text lowers it by one per poll.
						if(!prevStat.endsWith(crtStat)) {
							moreStatus=0;
							LogUtilities.log(this, "ActivateRemoteSupportStatusThread -run()",	"status after terminated: " + moreStatus);
						} 
					}
					// sleep for a second
					Thread.sleep(1000);
				} catch(ConsoleException e) {
					LogUtilities.logError(this, "run()", e);
					// keep the error for the caller
					setMessage(e);
					// A status failure ends polling at once, skipping the countdown, and the
					// terminated flag is still set true after the loop.
					break;
				} catch (InterruptedException e) {
					// An interrupt is only logged and polling continues, so interrupting the thread
					// alone does not end the loop.
					LogUtilities.logError(this, "run()", new ConsoleException("InterruptedException", e));
				}
			}
		}
		// Runs however the polling ends, including an unchecked exception.
		finally {
			setTerminated(true);
		}
	}

	/**
	 * Stop this thread.
	 */
	public void stopThread(){
		// The flags are set after stop() returns, so the next getInstance() call builds a new
		// poller.
		stop();
		setTerminated(true);
		setCanceled(true);
	}

	/**
	 * Set the message for whether exception or not. 
	 * @param exception 
	 */
	protected static void setMessage(ConsoleException exception) {
		message = exception;
	}

	/**
	 * Set the terminated flag for last running or not.
	 * @param terminated 
	 */
	protected static void setTerminated(boolean terminated) {
		final String METHOD_NAME = "setTerminated()";
		LogUtilities.logEntry("ActivateRemoteSupportStatusThread", METHOD_NAME, terminated+"");
		isTerminated = terminated;
		LogUtilities.logExit("ActivateRemoteSupportStatusThread", METHOD_NAME, terminated+"");
	}

	/**
	 * Store modemAvailable
	 * @param b
	 */
	protected void setModemAvailable(boolean b) {
		modemAvailable =b;
	}

	/**
	 * Get modemAvailable
	 * @return boolean of modemAvailable
	 */
	protected boolean isModemAvailable() {
		return modemAvailable;
	}

	protected void setStatus(String status) {
		final String METHOD_NAME = "setStatus()";
		LogUtilities.logEntry("ActivateRemoteSupportStatusThread", METHOD_NAME, status+"");
		this.status =status;
		LogUtilities.logExit("ActivateRemoteSupportStatusThread", METHOD_NAME, null);
	}

	/**
	 * Store vpnAvailable
	 * @param b
	 */
	protected void setVpnAvailable(boolean b) {
		vpnAvailable =b;
	}

	/**
	 * Get vpnAvailable
	 * @return boolean of vpnAvailable
	 */
	protected boolean isVpnAvailable() {
		return vpnAvailable;
	}

	/**
	 * Set the canceled  flag for last canceled or not.
	 * @param bool 
	 */
	private static void setCanceled(boolean bool){
		isCanceled = bool;
	}

	/**
	 * Get the Status message contains status of VPN and Modem,
	 * then result.
	 * @return status of VPN and Modem, and result
	 */
	private String getStatus()  throws ConsoleException{

		ConnectionStatusResult result = null;
		try {
			// Each poll asks the factory for the client instead of keeping one.
			result = IBMRemoteClientFactory.getInstance().getRemoteSupportConnectionStatus();
			setModemAvailable(result.isModemAvailable());
			setVpnAvailable(result.isVpnAvailable());

		} catch (IBMRemoteException e) {
			LogUtilities.throwError("ActivateRemoteSupportStatusThread", "getStatus()", new ConsoleException(CfgMessageConstants.IRC0100E, e));
		}
		String msgKey = result.getMsgKey();
		String[] inserts = result.getInserts();
		// A message key K is looked up as "RLB_" + K, filled in with the result's inserts.
		String crtStatus = getConsoleResource().getString("RLB_" + msgKey, inserts);

		// IRC0000I adds nothing. Any other text is appended only when the accumulated status does
		// not already end with it, so repeated polls of the same message add it once.
		if("IRC0000I".equals(msgKey)) {
			// nothing is appended for this key
		} else if(!status.endsWith(crtStatus)){
			// append the new status only when it changed
			status  += "\\n" + crtStatus; 
			
			LogUtilities.logExit("ActivateRemoteSupportStatusThread", "getStatus()", status+" VPN available:"+isVpnAvailable()+" Modem available:"+isModemAvailable());
		}
		return status;
	}

	private void setTestStatus(String status){
		this.testStatus = status;
	}

/**
 * This method is to set given thread name to be reflected on the console trace.
 * @param   name    name of the parent thread
 */
	private void setParentThreadName(String name) {
		final String methodName = "setParentThreadName()";
		LogUtilities.logEntry(this, methodName, name+"");
		parentThreadName = name;
		LogUtilities.logExit(this, methodName, null);
	}

/**
 * This method returns the parent thread name.
 * @return	String - thread name
 */
	private String getParentThreadName() {
		final String methodName = "getParentThreadName()";
		LogUtilities.logEntry(this, methodName, null);
		
		LogUtilities.logExit(this, methodName, parentThreadName+"");
		return parentThreadName;
	}

/**
 * This method prefixes the current thread name with the parent thread name for the console trace.
 */
	private void setThreadName() {
		final String methodName = "setThreadName()";
		LogUtilities.logEntry(this, methodName, null);
		
		Thread currentThread = Thread.currentThread();
		String originalName = currentThread.getName();
		// This check stops the parent name from being prefixed twice when the thread already
		// carries it.
		if(!originalName.startsWith(getParentThreadName())) {
			currentThread.setName(getParentThreadName() + " " + originalName);
			LogUtilities.log(this, methodName, "new thread name:" + currentThread.getName());
		}
		LogUtilities.logExit(this, methodName, null);
	}

}

package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.sm.remotevpn.ConnectionStatusResult;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteClientFactory;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteException;

import java.util.Properties;

/**
 * This thread is used for testing the modem status
 */
public class ModemRemoteSupportThread extends Thread {
	
	/**
	 * All run state is static, so every instance shares one test and one status text. Starts true
	 * so the first getInstance call creates an instance.
	 */
	private static boolean isTerminated = true;
	private static ModemRemoteSupportThread thread = null;
	protected static String phone;
	protected static String prefix;
	protected static boolean isCanceled = false;
	protected static String dialType;
	private static String testStatus;
	protected static ConsoleException message;						  // msg exceptions from the status thread
	protected static ConsoleResource consoleResource;
	protected static boolean isStatusThreadRunning = false;			  // to avoid running many status threads
	
	/**
	 * Internal class to handle the status while trying to dial.
	 * It polls the test connection status every 200 ms.
	 */
	static class ModemRemoteSupportStatusThread extends Thread {
		
		/**
		 * Constructor 
		 * @param thread
		 */
		public ModemRemoteSupportStatusThread(ModemRemoteSupportThread thread, String parentThrdName) {
			super();
			this.thread = thread;
			status = "";
			setName(parentThrdName + " " + getName() + " ModemRemoteSupportStatusThread");
			// Clears the shared test status so text from an earlier run is not shown.
			setStatus("");
			setStatusThreadRunning(false);
			setTestStatus("");			
		} // end ModemRemoteSupportThread
		
		/**
		 * Thread part.
		 * Collects the status until the test thread terminates, then keeps
		 * polling a little longer so that late messages are still shown.
		 */
		public void run() {
			
			setStatusThreadRunning(true);
			
			// The loop runs while the test is active, then for up to 10 more polls of 200 ms,
			// about 2 s.
			int moreStatus = 10; // wait for 2 seconds after termination flag raised to be sure that all 
							     // messages collected will be shown
			boolean ended = false; // stays true once this test has terminated
			while (!ended || 0 < moreStatus) {
				
				try {
					String str;
					// getStatus appends any new message. str holds the previously published text,
					// and st is published before the comparison.
					String st = getStatus();				
					str = getTestStatus();
					
					setTestStatus(st);
					
					if (ended || isTerminated()) {
						// keep counting down while the status is unchanged; stop as soon as it changes
						ended = true;
						moreStatus--;
						LogUtilities.log(this, "ModemRemoteSupportStatusThread -run()", "status after terminated: " + moreStatus);
						// An unchanged status keeps the countdown going. A new message after
						// termination stops the loop once the message is published. For example, a
						// new message on the third extra poll ends the loop at that poll.
						if (! str.endsWith(st)) {
							moreStatus = 0;
							LogUtilities.log(this, "ModemRemoteSupportStatusThread -run()", "status after terminated: " + moreStatus);
						}
					}
					
					sleep(200);
				} catch (ConsoleException e) {
					LogUtilities.logError(this, "run()", 
										  "msg:" + e.getMessage()  + 
										  " stack:" + e.getStackTrace(),
										  e);
					// A failed poll is recorded for getMessage and the loop continues.
					setMessage(e);
					
				} catch (InterruptedException e) {
					// An interrupt is only logged and does not end the loop.
					LogUtilities.logError(this, "run()", 
				  			  "msg:" + e.getMessage()  + 
				  			  " stack:" + e.getStackTrace(),
				  			  new ConsoleException("InterruptedException", e));
				}
			}

			setStatusThreadRunning(false);
		}

		protected void setStatus(String status) {
			LogUtilities.logEntry("ModemRemoteSupportThread", "setStatus()", status + "");
			this.status = status;
			LogUtilities.logExit("ModemRemoteSupportThread", "setStatus()", null);
		}
		
		/**
		 * Sends the current static dial type, prefix and phone, which must be non-null because
		 * setProperty rejects null. The message key maps to the "RLB_" resource string.
		 */
		private String getStatus() throws ConsoleException {
			
			LogUtilities.logEntry("ModemRemoteSupportStatusThread", "getTestStatus()", null);
			ConnectionStatusResult result = null;
			
			try {
				LogUtilities.log("ModemRemoteSupportStatusThread", "getStatus()",
				"calling IBMRemoteClient.getTestConnectionStatus(" + getDialType() + "," + getPrefix() + "," + getPhone() + ")");
				
				Properties prop = new Properties(); 
				prop.setProperty("PROPERTY_DIAL_TYPE",getDialType());
				prop.setProperty("PROPERTY_DIAL_PREFIX",getPrefix());
				prop.setProperty("PROPERTY_PHONE_NUMBER_TEST",getPhone());
				result = IBMRemoteClientFactory.getInstance().getTestConnectionStatus(prop);
				
				LogUtilities.log("ModemRemoteSupportStatusThread", "getStatus()", 
						"return from IBMRemoteClient.getTestConnectionStatus() " + result + "Type:" + result.getResultType() + "\\n Modem available:" + result.isModemAvailable()
						+ "\\n VPN available:" + result.isVpnAvailable() + "\\n MessageKey:" + result.getMsgKey());
			} catch (IBMRemoteException e) {
				LogUtilities.logError(this, "getStatus()" + " -stack trace:" + e.getStackTrace(), 
						  			  "msg:" + e.getMessage(), 
				  						new ConsoleException(	CfgMessageConstants.IRC0100E,
				  												e));
				LogUtilities.throwError("ModemRemoteSupportStatusThread", "getStatus()", 
													new ConsoleException(	CfgMessageConstants.IRC0100E,
																			e));
				
			}
			// try create the string 
			String msgKey = result.getMsgKey();
			String[] inserts = result.getInserts();
			String crtStatus = getConsoleResource().getString("RLB_" + msgKey, inserts);
			// Status-only keys are never shown. A message equal to the last one appended is
			// skipped, so repeated polls add nothing. For example, a status ending in A stays
			// unchanged on A, and gains B after a separator.
			if ( ! ModemRemoteSupportModel.NOTDISPLAYABLEKEY.equals(msgKey) ) {
				if ( ! status.endsWith(crtStatus) ) {
					status += "\\n" + crtStatus; 
				}
			} else {
				// this is not displayable because it is just a status
			}
			
			LogUtilities.logExit("ModemRemoteSupportStatusThread", "getStatus()", status + "");
			return status; 
		}
		
		private final ModemRemoteSupportThread thread;
		protected String status;
	}
	
	/**
	 * Only created through getInstance, which creates a new instance
	 * only if the previous one was terminated.
	 */
	private ModemRemoteSupportThread(EssPageModel model) {
		super();
		setModel(model);
		setName(getName() + " ModemRemoteSupportThread");
		setCanceled(false);
		setTerminated(true);
		setMessage(null);
		setTestStatus("");
		// The status thread reads this shared resource to build its messages.
		setConsoleResource(getModel().getConsoleResource());
		setStatusThreadRunning(false);

	}	
	
	public static boolean isCanceled() {
		return isCanceled;
	}

	public static void setConsoleResource(ConsoleResource rsc) {
		consoleResource = rsc;
	}
	
	public static ConsoleResource getConsoleResource() {
		return consoleResource;
	}
	
	/**
	 * Returns the current instance while its test is running, otherwise a new one. The model must
	 * be a ModemRemoteSupportModel because getModel casts it, and parentThrdName must be non-null
	 * for setThreadName.
	 */
	public static synchronized ModemRemoteSupportThread getInstance(EssPageModel mdl,
																		String parentThrdName) {
		if (null == thread  || isTerminated()) {
				thread = new ModemRemoteSupportThread(mdl);
				thread.setParentThreadName(parentThrdName);
				LogUtilities.log("ModemRemoteSupportThread", "getInstance()", "creating new instance");
		} else {
			LogUtilities.log("ModemRemoteSupportThread", "getInstance()", "return existing instance");
		}
		return thread;
	}
	
	public static ConsoleException getMessage() {
		return message;
	}

	/**
	 * @return the phone
	 */
	public static synchronized String getPhone() {
		return phone;
	}
	
	/**
	 * @param string the prefix to set
	 */
	public static synchronized void setPrefix(String string) {
		prefix = string;
	}

	/**
	 * @return the prefix
	 */
	public static synchronized String getPrefix() {
		return prefix;
	}

	/**
	 * @return the isTerminated
	 */
	public static synchronized boolean isTerminated() {
		return isTerminated;
	}
	public ModemRemoteSupportModel getModel() {
		return (ModemRemoteSupportModel) model;
	}

	/**
	 * @param string the phone to set
	 */
	public static synchronized void setPhone(String string) {
		phone = string;
	}

	/**
	 * @return the dialType
	 */
	public static synchronized String getDialType() {
		return dialType;
	}
	
	/**
	 * @param dialType the dialType to set
	 */
	public static synchronized void setDialType(String dialType) {
		ModemRemoteSupportThread.dialType = dialType;
	}

	/**
	 * @return the isStatusThreadRunning
	 */
	public static synchronized boolean isStatusThreadRunning() {
		return isStatusThreadRunning;
	}

	/**
	 * @return the testStatus
	 */
	public static synchronized String getTestStatus() throws ConsoleException{
		LogUtilities.logEntry("ModemRemoteSupportThread", "getTestStatus()", null);
		LogUtilities.logExit("ModemRemoteSupportThread", "getTestStatus()", testStatus + "");
		return testStatus;
	}
	
	/**
	 * Run the part
	 * run the part. It will also run the status thread
	 */
	public void run() {
		
		setTerminated(false);
		setThreadName(); // build the name for this thread

		ModemRemoteSupportStatusThread stat = new ModemRemoteSupportStatusThread(thread, Thread.currentThread().getName());
		stat.start(); // will update status 
		try {
			getModel().testPhoneNumber(getDialType(), getPrefix(), getPhone());
			sleep(500);
						
		} catch (ConsoleException ex) {
			// Callers read the failure through getMessage.
			setMessage(ex);
		} catch (InterruptedException ex1) {
			ex1.printStackTrace();
		}
		
		setTerminated(true);
	}

	/**
	 * Stop the thread
	 */
	public void stopThread() {
		stop();
		setTerminated(true);
		setCanceled(true);
	}
	
	protected static void setMessage(ConsoleException msg) {
		message = msg;
	}	
	
	protected static synchronized void setTerminated(boolean terminated) {
		LogUtilities.logEntry("ModemRemoteSupportThread", "setTerminated()", terminated + "");
		isTerminated = terminated;
		LogUtilities.logExit("ModemRemoteSupportThread", "setTerminated()", terminated + "");
	}
	private static void setCanceled(boolean canceled) {
		isCanceled = canceled;
	}
	
	private static synchronized void setStatusThreadRunning(boolean newIsStatusThreadRunning) {
		LogUtilities.logEntry("ModemRemoteSupportThread", "setStatusThreadRunning()", newIsStatusThreadRunning + "");
		isStatusThreadRunning = newIsStatusThreadRunning;
		LogUtilities.logExit("ModemRemoteSupportThread", "setStatusThreadRunning()", null);
	}	
	
	private static synchronized void setTestStatus(String newTestStatus) {
		LogUtilities.logEntry("ModemRemoteSupportThread", "setTestStatus()", newTestStatus + "");
		testStatus = newTestStatus;
		LogUtilities.logExit("ModemRemoteSupportThread", "setTestStatus()", null);
	}
	

	/**
	 * Sets the page model used for the test
	 * @param model
	 */
	private void setModel(EssPageModel model) {
		this.model = model;
	}

	private void setParentThreadName(String thrdName) {
		final String METHOD_NAME = "setParentThreadName()";
		LogUtilities.logEntry(this, METHOD_NAME, thrdName + "");
		parentThreadName = thrdName;
		LogUtilities.logExit(this, METHOD_NAME, null);
	}
	
	private String getParentThreadName() {
		final String METHOD_NAME = "getParentThreadName()";
		LogUtilities.logEntry(this, METHOD_NAME, null);
		LogUtilities.logExit(this, METHOD_NAME, parentThreadName + "");
		return parentThreadName;
	}
	
	/**
	 * Prefixes the running thread's name with the parent name unless it already starts with it.
	 * For example, parent "Page1" and "Thread-7 ModemRemoteSupportThread" become "Page1 Thread-7
	 * ModemRemoteSupportThread".
	 */
	private void setThreadName() {
		final String METHOD_NAME = "setThreadName()";
		LogUtilities.logEntry(this, METHOD_NAME, null);
		Thread currentThread = Thread.currentThread();
		String currentName = currentThread.getName();
		String newName = "";
		if (! currentName.startsWith(getParentThreadName())) {
			newName = getParentThreadName() + " " + currentName;
			currentThread.setName(newName);
			LogUtilities.log(this, METHOD_NAME, "new thread name:" + currentThread.getName());
		}
		LogUtilities.logExit(this, METHOD_NAME, null);
	}
	
	protected String parentThreadName = "";
	protected EssPageModel model;
}

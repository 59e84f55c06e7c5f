package COM.ibm.storage.adsm.hsm.gui.soap;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;

import java.rmi.RemoteException;

/**
 * Class HsmSessionTrigger extends Thread
 * <p>
 * Periodically sends a ping request to the HSM Service avoiding the session
 * to timeout
 * </p>
 * <p>
 * Holds a reference to the HsmServiceCaller instance in order to send Ping
 * requests and in order to update the transaction headers
 * </p>
 *
 */
public class HsmSessionTrigger extends Thread implements DscrIConst {
	protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
	protected String ENTERING = "Entering " + p_sClassName + '.';
	protected String INSIDE = "" + p_sClassName + '.';

	private HsmServiceCaller serviceCaller = null;
	private static long pingTimeOffset = 600;
	private long pingTime = 3000000;
	private boolean stop = false;
/**
 * The constructor is created passing in the HsmServiceCaller instance.
 * @param serviceCaller The HsmServiceCaller instance to use.
 * @see COM.ibm.storage.adsm.hsm.gui.soap.HsmServiceCaller
 */
	public HsmSessionTrigger(HsmServiceCaller serviceCaller) {
		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
            DFcgTrace.trPrintf( ENTERING + "HsmSessionTrigger()" );
        }
		
		this.serviceCaller = serviceCaller;
	}
	
	/**
	 * Loops sending pings until stopped; an interrupt restarts the wait
	 */
	public void run() {
		
		while (!stop) {
			try {
				/*
				 * Wait before the next ping
				 */
				Thread.sleep(pingTime);
				pingSession();
			}
			catch (InterruptedException e) {
				if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
		            DFcgTrace.trPrintf( INSIDE + "run() -> Session was triggered, don't need to ping");
		        }
			}
		}
	}

	/**
	 * Method for starting the session
	 * @param minTimeout The time in seconds prior to the session timing out
	 */
	public void startSession(long minTimeout) {
		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
            DFcgTrace.trPrintf( ENTERING + "startSession(" + minTimeout + ")" );
        }
		
		pingTimeOffset = minTimeout/6;
		pingTime = minTimeout*1000 - pingTimeOffset*1000;		
		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
            DFcgTrace.trPrintf( INSIDE + "startSession() -> Ping time is calculated to : " + pingTime);
        }
		
		this.start();
	}
	
	/**
	 * Stops the session
	 */
	public void stopSession() {
		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
            DFcgTrace.trPrintf( ENTERING + "stopSession()" );
        }
	
		stop = true;
		this.interrupt();
	}

	/**
	 * Resets the ping wait because a call is being made
	 */
	public void triggerSession() {
		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
            DFcgTrace.trPrintf( ENTERING + "triggerSession()" );
        }
		
		this.interrupt();
	}
	
	/**
	 * Sends the ping across the wire
	 */
	public int pingSession(){
		if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
            DFcgTrace.trPrintf( ENTERING + "pingSession()" );
        }
		
		int resurnCode = 0;
		
		try{
			resurnCode = serviceCaller.getHsmService().pingSession();
			// update the transaction headers from the response
			serviceCaller.handleHeader();
			
		}catch(RemoteException err){
			if (DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_COMM ) ) {
	            DFcgTrace.trPrintf( INSIDE + "startSession() -> Error calling HsmService " + err );
	        }
		}
		
		return resurnCode;
	}
}

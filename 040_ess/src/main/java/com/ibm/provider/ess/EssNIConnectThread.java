/*
 * Runs on its own thread to set up a connection to an internal server and, when an event handler
 * is given, its event connection, retrying until it succeeds or stopConnect is called. The
 * NIConnectionManager refresh is retried first. Once it succeeds, the event service is checked or
 * connected and the handler is told to start handling events. Both phases share one retry counter
 * and one backoff schedule.
 */
package com.ibm.provider.ess;

import com.ibm.http.TransactionThread;
import com.ibm.provider.common.GenericProvider;
import com.ibm.provider.ess.connection.NIConnectionManager;
import com.ibm.storage.ess.ni.application.NIServices;

public class EssNIConnectThread extends Thread {
	private static int retries4Sec = 20;
	private static int retries4Min = 60;
	private static long sleep4Sec = 15000;
	private static long sleep4Min = 60000;
	private static long sleep4Hour = 3600000;
	private String apiIP = "";
	/**
	 * Volatile so a stopConnect call from another thread is seen; it is read only at the top of
	 * each pass, so a thread in a backoff sleep may wait the full sleep before it stops.
	 */
	private volatile boolean connect = true;
	private GenericProvider genericProvider;
	private EssNIEventHandler eventHandler = null;

	public EssNIConnectThread(GenericProvider genericProvider, String apiIP){
		this.genericProvider = genericProvider;
		this.apiIP = apiIP;
	}

	public EssNIConnectThread(GenericProvider genericProvider, String apiIP,
	                          EssNIEventHandler eventHandler){
		this.apiIP = apiIP;
		this.genericProvider = genericProvider;
		this.eventHandler = eventHandler;
	}
	

	public void run(){
		if (! connect) return;
		int retryCount = 0;
		while(connect){
			//	Make a single connection to server
			boolean success = NIConnectionManager.getInstance().refresh(apiIP);
			
			if (success){
				//	if successful show log info and return
				TransactionThread.log.debug("Connection established to Internal Server " + apiIP);

				// Connect to event services
				if (eventHandler != null) {
					// With no event service, event handling is still started and the thread ends.
					NIServices niService = eventHandler.getEventConnection();
					if (niService == null) {
						eventHandler.handleEvents(true);
						break;
					}
					while (connect) {
						try {
							if (niService.checkConnection() == false) {
								int rc = niService.connect();
								// Return codes 0 and 1 from connect both count as established.
								if (rc == 0
									|| rc == 1) {
									TransactionThread.log.debug("Event connection established to internal service at " + apiIP);
									eventHandler.handleEvents(true);
									break;
								}
							} else {
								eventHandler.handleEvents(true);
								break;
							}
						} catch (Exception e) {
							TransactionThread.log.debugMessage("Exception when connecting to event internal service at " + apiIP, e);
						}
						// The count continues from failed refresh attempts. Counts 1 to 20 sleep
						// 15 s, 21 to 60 sleep one minute and later ones sleep one hour, so the
						// 25th failure waits a minute. An interrupt only prints a trace.
						retryCount++;
						try {
							if (retryCount > retries4Min){
								Thread.sleep(sleep4Hour);
							}else if (retryCount > retries4Sec){
								Thread.sleep(sleep4Min);
							}else if (retryCount > 0){
								Thread.sleep(sleep4Sec);
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				break;
			} else {
				
				//	unsuccessful in initiating connection
				retryCount++;
				try {
					if (retryCount > retries4Min){ //1 hr
						Thread.sleep(sleep4Hour);
					}else if (retryCount > retries4Sec){ //1 min
						Thread.sleep(sleep4Min);
					}else if (retryCount > 0){  // 15 sec
						Thread.sleep(sleep4Sec);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}		
			}	
		}
	}

	public void stopConnect(){
		connect = false;
	}
}

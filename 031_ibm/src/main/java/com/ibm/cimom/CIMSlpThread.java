package com.ibm.cimom;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMOMServiceProvider;
import com.ibm.cimom.client.SrvAndAttrs;
import com.ibm.cimom.util.GlobalParms;
import com.ibm.cimom.util.ServiceProvider;
import com.ibm.http.TransactionThread;

import java.util.Vector;

/**
 * Periodically checks whether this CIM Agent is registered with SLP on the
 * local host and, if it is not, registers it through the configured CIM
 * Service Providers.
 */
public class CIMSlpThread extends Thread {

	// constants, class and object variables
	private static final String SLP_SERVICE = "service:wbem";
	/**
	 * Seconds between SLP checks; run multiplies this by 1000 for sleep, so 30 gives 30000 ms.
	 */
	private static final int SLP_SLEEP = 30;
	/**
	 * All state is static, so every CIMSlpThread instance shares it. check starts true, so
	 * checking begins as soon as SLP is loaded.
	 */
	private static volatile boolean check = true;
	private static String protocol;
	private static String host;
	private static int port;
	private static String service;
	private static CIMSlp slp;
	private static CIMClient client;
	private static boolean registered = false;
	/**
	 * Creates an instance of the CIMSlpThread with the input CIMSlp data
	 * @param slp  handle to the CIMSlp object
	 */
	public CIMSlpThread(CIMSlp slp){
		// Writes the shared static handle, so the CIMSlp of the most recently constructed instance
		// is the one every thread uses.
		this.slp = slp;
	}
	
	/**
	 * Starts processing of this unit.
	 */
	public void run() {
		// Runs outside the try below, so an exception here, such as an unparsable port, ends the
		// thread instead of being logged and retried.
		initialize();
		
		// After any logged exception the outer loop restarts checking; run never returns on its
		// own.
		while (true) {
			try {
				while (true) {					
					if (slp.isLoaded()) {

						// When stopSLP clears check, this loop exits and the thread yields until
						// startSLP sets check again.
						while (check) {

							Vector vec = getLocalServices();

							// getLocalServices also returns an empty vector when the SLP query
							// fails, so a failed query leads to a registration attempt.
							if (vec.isEmpty()) {
								// No CIM Agents registered
								if (registered) {registered = false;}
								registerServiceProviders();
							} else {
								registered = true;
							}
							
							sleep(SLP_SLEEP*1000);
						}
					}
					Thread.yield();
				}
			} catch (Exception e) {
				TransactionThread.log.exception(e);

			}
		}

	}
	
	/**
	 * Activates the SLP check (register) mechanism
	 */
	public void startSLP() {
		check = true;
	}
	
	/**
	 * Suspends the SLP check (register) mechanism
	 */
	public void stopSLP() {
		check = false;
	}
	
	/**
	 * Registers this CIM Agent with SLP.
	 * @param lang  the language for attribute string retrieval
	 * @param attr  the attribute list representing installed infrastructure
	 *                  softwares 
	 */
	private void registerSLP(String lang,String attr){
		int debug = 0;
		GlobalParms globalParms = TransactionThread.globalParms;
		if(globalParms.debug)debug = 1;
		try{
			if(lang == null) lang = "EN";
			if(attr == null) attr = "IBM";
			int rc = slp.registerSlp(lang,service,
									 attr,debug);
			if(rc==0) {registered = true;}	
		} catch (Exception e){
			TransactionThread.log.exception(e);	
		}
	}
	
	/**
	 * Initializes all CIM Service Providers
	 */
	private void registerServiceProviders() {
		Vector vec = getServiceProviders();
		int rc = 0;
		for (int i = 0; i < vec.size(); i++) {
			ServiceProvider sp = (ServiceProvider) vec.elementAt(i);
			String className = sp.getClassName();
			if (className != null) {
				try {
					Class cl = Class.forName(className);
					CIMOMServiceProvider svcProvider = (CIMOMServiceProvider)cl.newInstance();
					svcProvider.initialize();
					registerSLP(svcProvider.getLang(),svcProvider.getAttr());
					// Counts providers that loaded and initialized. registerSLP logs its own
					// failures, so a failed registration still counts here.
					rc++;
				} catch (Exception e){
					TransactionThread.log.exception(e);
					TransactionThread.log.error("NOSVCPROVIDER",className);
				}
			}
		}
		// If no provider could be used, including when the list is empty, register once with the
		// defaults "EN" and "IBM".
		if(rc==0)registerSLP(null,null);
	}
	
	/**
	 * Retrieves a vector list of CIM Service Providers from the global
	 * parameters for this execution.
	 * @return Vector list of CIM Service Providers registered SLP
	 * @see ServiceProvider
	 */
	private Vector getServiceProviders() {
		GlobalParms globalParms = TransactionThread.globalParms;
		Vector vec =  globalParms.serviceProviders;	
		if (vec != null) {
			return vec;
		}
		return new Vector();
	}
	
	/**
	 * Use CIMClient to retrieve the CIM Agent services registered for this host
	 * @return Vector of CIM Agent services on the local host
	 */
	private Vector getLocalServices() {
		Vector services = new Vector();
        try {
            Vector vec = client.getCIMOMServices();
            if (vec != null) {
                for (int i = 0; i < vec.size(); i++) {
                    SrvAndAttrs saa = (SrvAndAttrs) vec.get(i);
                    if(saa.getHost().equalsIgnoreCase(host))
                 		services.add(saa);
                }
            }
        } catch (Exception e) {
            TransactionThread.log.exception(e);
        }

        return services;	}
	
	/**
	 * Starts the CIM Agent including retrieving the CIMAgent slp "service"
	 * parameter.
	 */
	private void initialize() {
		this.protocol = getProtocol();
		this.host = getHostName();
		this.port = getServerPort();
		this.service = SLP_SERVICE+":"+protocol+"://"+host+":"+port;
		if(slp == null) slp = new CIMSlp();
		client = new CIMClient();
	}
	
	/**
	 * Retrieves the CIM Agent host name
	 * @return 'TheHost' the CIMAgent hostname
	 */
	private String getHostName() {
		try {
			return com.ibm.cimom.util.Utils.getHostAddress();
		} catch (Exception e) {
			TransactionThread.log.exception(e);
			return "127.0.0.1";
		}
	}
	
	/**
	 * Retrieves the CIM Agent port number
	 * @return the CIMAgent port
	 */
	private int getServerPort() {
		GlobalParms globalParms = TransactionThread.globalParms;
		return Integer.parseInt(globalParms.port);
	}
	
	/**
	 * Retrieves the CIM Agent communication protocol
	 * @return "https" if SSL communication is configured, otherwise "http"
	 */
	private String getProtocol() {
		GlobalParms gp = TransactionThread.globalParms;
		return (gp.communicationSSL ? "https" : "http");
	}
}

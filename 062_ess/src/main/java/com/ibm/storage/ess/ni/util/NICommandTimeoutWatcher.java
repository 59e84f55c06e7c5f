/*
 * Keeps FastCCW I/O stream clients in step with command timeouts read from a properties file. One
 * shared instance is created lazily; its constructor picks the file, loads it, applies the OVERALL
 * value and starts itself as a daemon thread that checks the file's modification time every 30
 * seconds and, on change, reloads and reapplies the values. Clients register under a device id and
 * get that device's key as their timeout, or OVERALL when the device key is absent or not a
 * number. clientList, deviceMap and the loaded properties each have their own lock.
 */
package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.timeouts.NICommandTimeoutOracle;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.fastccw.NIFastCCWIOStreamClient;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

public class NICommandTimeoutWatcher extends Thread {
	private static final Logger logger = NILoggerFactory.getLogger(NICommandTimeoutWatcher.class);
	private static final String CSM_DEFAULT_PROPERTY_FOLDER = "properties";
    /**
     * Relative path, so it resolves against the process working directory; it is used whenever the
     * system property named by CUSTOMIZED_FLAG is unset or points to a missing file.
     */
    private final static String TPCR_DEFAULT_FILE = CSM_DEFAULT_PROPERTY_FOLDER + "/" + "NIFCCWCommandTimeout.properties"; //$NON-NLS-1$ //$NON-NLS-2$
    /**
     * Classpath fallback: with no leading slash, getResourceAsStream looks it up in this class's
     * package.
     */
    private final static String DEFAULT_WATCH_FILE_NAME = "NIFCCWCommandTimeout.properties"; //$NON-NLS-1$
    private final static String CUSTOMIZED_FLAG = "com.ibm.storage.ess.ni.util.fccwtimeout.properties"; //$NON-NLS-1$
	private static NICommandTimeoutWatcher watcher = null;	
	/**
	 * 30000 ms between checks of the file's modification time.
	 */
	private static final long INTERVAL = 60 *1000/2; //30 seconds
	private boolean shutdown;
	private HashMap<String, NIFastCCWIOStreamClient> clientList = new HashMap<String, NIFastCCWIOStreamClient>();
	/**
	 * Maps a device id to the ids of its registered clients; a list can hold the same id more than
	 * once if registerClient is called again for it.
	 */
	private HashMap<String, ArrayList<String>> deviceMap = new HashMap<String, ArrayList<String>>();
	private String timeoutFilename;
	private long timeoutFilenameLastModified;
	private static final String OVERALL = "OVERALL"; //$NON-NLS-1$
	
	
	
	/**
	 * Synchronized so concurrent first calls create just one watcher, and so just one polling
	 * thread is started.
	 */
	public synchronized static NICommandTimeoutWatcher getNICommandTimeoutWatcher() {
		if(watcher == null) {
			watcher = new NICommandTimeoutWatcher();
		}
		return watcher;
	}
	
	private void initTimeoutFile() {
		/* get default watch file */
		timeoutFilenameLastModified = 0;
	
    	// A custom file is taken only if it exists at startup; otherwise the default path is kept
    	// even when missing, with a stored time of 0 so isModified reports a change once the file
    	// appears.
    	String fileName = System.getProperty(CUSTOMIZED_FLAG);
    	if (fileName != null && (new File(fileName)).exists()) {
    		timeoutFilename = fileName;
    		timeoutFilenameLastModified = (new File(fileName)).lastModified();
    		return;
    	}
    	else {
    		timeoutFilename = TPCR_DEFAULT_FILE;
    		if ((new File(TPCR_DEFAULT_FILE)).exists()) {
    			timeoutFilenameLastModified = (new File(TPCR_DEFAULT_FILE)).lastModified();
    		}   		
    	}
    }
	

	private boolean isModified() {
		File file = new File(timeoutFilename);
		// A missing file never counts as modified, so deleting it leaves the last loaded values in
		// force.
		if(file.exists() && file.lastModified() != timeoutFilenameLastModified) {
			timeoutFilenameLastModified = file.lastModified();
			return true;
		}
		return false;
	}

	private NICommandTimeoutWatcher() {
		//load properties
		this.shutdown = false;
		// The file must be chosen before loading, and loading must precede updateOverallTimeout,
		// which reads OVERALL; the properties field is already initialized here even though it is
		// declared further down, because field initializers run before this body.
		initTimeoutFile();
		loadProperties();
		updateOverallTimeout();
		this.setDaemon(true);
		this.start();		
	}

	public void registerClient(String deviceId, NIFastCCWIOStreamClient client) {
		String clientId = client.getClientId();
		
		synchronized(clientList) {
			clientList.put(clientId, client);
		}
		//if device is not in the deviceMap, add it, then add the clientId to it
		synchronized(deviceMap) {
			ArrayList<String> list = deviceMap.get(deviceId);
			if(list == null) {
				list = new ArrayList<String>();
				deviceMap.put(deviceId, list); 
			}
			list.add(clientId);
		}
		
		// A device key wins over OVERALL; a value that is not a long is logged and the OVERALL
		// value is tried next. With neither usable, no timeout is set on the client.
		String deviceTimeoutString = getTimeout(deviceId);
		//if deviceId specific setting exists, set it for this client
		if(deviceTimeoutString != null) {
			try {
				long deviceTimeout = Long.parseLong(deviceTimeoutString);
				client.setFastCCWIOStreamTimeout(deviceTimeout);
				return;
			} catch (NumberFormatException e) {
				logger.debug_general("Invalid setting: " + deviceId + "=" + deviceTimeoutString + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
		}
		//if not, use Overall setting
		String overallTimeoutString = getTimeout(OVERALL);
		if(overallTimeoutString != null) {
			try {
				long overallTimeout = Long.parseLong(overallTimeoutString);
				// The OVERALL value goes through the two-argument setter with true, unlike the
				// device value above.
				client.setFastCCWIOStreamTimeout(overallTimeout, true);
				return;
			} catch (NumberFormatException e) {
				logger.debug_general("Invalid setting: OVERALL=" + overallTimeoutString + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
		}
	}
	
	/**
	 * The id is removed from clientList and from every device list in deviceMap. A device left
	 * without clients is dropped from deviceMap.
	 */
	public void unregisterClient(String clientId) {
		synchronized(clientList) {
			clientList.remove(clientId);
		}
		synchronized(deviceMap) {
			Iterator<ArrayList<String>> listIt = deviceMap.values().iterator();
			while(listIt.hasNext()) {
				ArrayList<String> list = listIt.next();
				while(list.remove(clientId)) {
					// registering twice adds the id twice
				}
				if(list.isEmpty()) {
					listIt.remove();
				}
			}
		}
		NICommandTimeoutOracle.removeFastCCWTimeout(clientId);
	}
	
	/**
	 * only affect the clients that are not equipped with a dedicated setting
	 */
	private void updateOverallTimeout() {
		String overallTimeoutString = getTimeout(OVERALL);
		if(overallTimeoutString != null) {
			try {
				long overallTimeout = Long.parseLong(overallTimeoutString);
				//set overallTimeout for Oracle
				NICommandTimeoutOracle.setOverallFastCCWTimeout(overallTimeout);
				synchronized(clientList) {
					Iterator<String> it = clientList.keySet().iterator();
					while(it.hasNext()) {
						String clientId = it.next();
						NIFastCCWIOStreamClient client = clientList.get(clientId);
						// Only connected clients are updated; others keep what they had until a
						// later file change.
						if(client != null && client.isConnected()) {
							client.setFastCCWIOStreamTimeout(overallTimeout, true);
							logger.debug_general("Set client " + clientId + " timeout=" + overallTimeout + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						}
					}
				}
			} catch (NumberFormatException e) {
				logger.debug_general("Invalid setting: OVERALL=" + overallTimeoutString + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
		}
	}
	
	private void updateClientByDeviceId() {
		
	
		//update by device specific setting
		synchronized(deviceMap) {
			Iterator<String> it = deviceMap.keySet().iterator();
			while(it.hasNext()) {
				String deviceId = it.next();
				ArrayList<String> tokenList = deviceMap.get(deviceId);
				if(tokenList == null || tokenList.size() <= 0) {
					continue;
				}
				
				//read value from timeout properties
				String deviceTimeoutString = getTimeout(deviceId);
				try {
					long deviceTimeout = Long.parseLong(deviceTimeoutString);
					
					synchronized(clientList) {
						Iterator<String> clientIdIt = tokenList.iterator();
						while(clientIdIt.hasNext()) {
							String clientId = clientIdIt.next();
							NIFastCCWIOStreamClient client = clientList.get(clientId);
							
							// An id still listed here after its client left clientList is pruned,
							// so stale ids do not pile up in the device list.
							if(client == null) {
								logger.debug_general("Found " + clientId + "disconnected. remove it."); //$NON-NLS-1$ //$NON-NLS-2$ // the client has unregistered 
								//remove this client from the deviceMap
								clientIdIt.remove();
								continue;
							}
							
							if(client.isConnected()) {
								client.setFastCCWIOStreamTimeout(deviceTimeout);
							}
						}
					}
				} catch (NumberFormatException e) {
					logger.debug_general("Invalid setting:" + deviceId + "=" + deviceTimeoutString + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}
			}
		}
		
	}
	

	
	@Override
	public void run() {
		while(shutdown != true) {
			if(isModified()) {
				logger.debug_general("Timeout configuration is modified. Update timeout."); //$NON-NLS-1$
				// Device values are applied before OVERALL, and the OVERALL pass then reaches
				// every connected client with the flag set to true.
				loadProperties();
				updateClientByDeviceId();
				updateOverallTimeout();
			}

			/* sleep for the interval */
			try {
				Thread.sleep(INTERVAL);
			} catch (InterruptedException e) {
				logger.throwable(e);
			}
		}
	}
	
	private Properties properties = new Properties();
	public String getTimeout(String tokenString) {
		synchronized(properties) {
			return this.properties.getProperty(tokenString);
		}
	}
	
	private void loadProperties() {
		synchronized(properties) {
			// Clearing first means keys removed from the file stop applying after a reload, and a
			// failed load leaves the set empty.
			properties.clear();
			InputStream propertyStream = null;
			try {
				if (new File(timeoutFilename).exists()) {
					logger.debug_general("ReadTimeout from" + timeoutFilename);
					propertyStream = new FileInputStream(new File(timeoutFilename));
				} else {
					// If the resource is not found this stream is null, load throws, and the catch
					// below leaves the properties empty.
					propertyStream = NICommandTimeoutWatcher.class.getResourceAsStream(DEFAULT_WATCH_FILE_NAME);
				}
				properties.load(propertyStream);
				
			} catch (Exception e) {
				logger.throwable(e);
			}  finally {
				if (propertyStream != null) {
					try {
						propertyStream.close();
					} catch (IOException ex) {
						logger.throwable(ex);
					}
				}
			}
		}
	}
	
	public void overwriteCSMPropertyFile(Properties properties) 
	throws NIUnsupportedException 
	{
		synchronized(this.properties) {
			// Requires a properties folder under the working directory; without it nothing is
			// touched.
			if (!(new File(CSM_DEFAULT_PROPERTY_FOLDER).exists())) {
				throw new NIUnsupportedException("The method is only supported for TPCR/CSM");
			}
			
			File pFile = new File(TPCR_DEFAULT_FILE);
			// The current file is moved to a copy named with the millisecond clock so it can be
			// put back if writing fails.
			File pFileBak = new File(TPCR_DEFAULT_FILE + "." + System.currentTimeMillis());
			if (pFile.exists()) {
				pFile.renameTo(pFileBak);
			}
			
	   		FileOutputStream os = null;
	   		boolean written = false;
			try {
				os = new FileOutputStream(TPCR_DEFAULT_FILE);
				// A null argument still creates an empty file and counts as a successful write.
				if (properties != null ) {
					properties.store(os, "");
				}
				written = true;
			} catch (FileNotFoundException e) {
				if (pFileBak.exists()) {
					pFileBak.renameTo(pFile);
				}
				logger.debug_general("Failed to write timeout properties.");
				logger.throwable(e);
			} catch (IOException e) {
				if (pFileBak.exists()) {
					pFileBak.renameTo(pFile);
				}
				logger.debug_general("Failed to write timeout properties.");
				logger.throwable(e);
			} finally {
				try {
					if (os != null) {
						os.close();
					}
					// On success the backup is removed. After a failure, a backup that could not
					// be renamed back is restored now that the stream is closed.
					if (pFileBak.exists()) {
						// The new file is picked up by run on its next poll only when
						// timeoutFilename is this default path.
						if (written) {
							pFileBak.delete();
						} else {
							pFile.delete();
							pFileBak.renameTo(pFile);
						}
					}
				} catch (IOException e) {
					logger.throwable(e);
				}
			}
		}
	}
}

package com.ibm.storage.fcm.gendev.api;

import java.util.logging.Logger;

/**
 * Keep information for the invocations and provide functions for the driver.
 */
public interface IContext {
	
	/**
	 * provide access to the object containing the Profile.
	 * 
	 * @return the storage device profile
	 */

    StorageDeviceProfile getProfile();
    
    /**
     * Get the parent logger.
     * 
     * @return the logger
     */
	Logger getParentInfoLogger();
    
	/**
	 * Allows driver to register the handler for abort requests.
	 * 
	 * @param handler - the abort handler to register
	 */
	void registerAbortHandler(IAbortHandler handler);
	
	/**
	 * Get the registered abort handler
	 */
	IAbortHandler getAbortHandler();

}

package com.syrerio.sanmgmt.middleware.interfaces;

import com.syrerio.sanmgmt.middleware.data.Status;

/**
 * IService is the most base interface for any service that can be managed.
 *
 */

public interface IService {
	
	/**
	 * Returns the version string of the service. 
	 * @return version string
	 */
	String getVersion();
	
	/**
	 * Returns the specific name of a service.
	 * @return name of service
	 */
	String getName();
	
	/**
	 * Saves the current state of the service to persistent storage 
	 * @return true if successful, false otherwise
	 */
	boolean saveState();
	
	/**
	 * Restores the state of the service from persistent storage
	 * @return true if successful, false otherwise
	 */
	boolean restore();
	
	/**
	 * Removes the service from persistent storage
	 * @return true if successful, false otherwise
	 */
	boolean remove();
	
	/**
	 * Starts up an installed service.
	 * @return true if successful, false otherwise
	 */
	boolean startup();
	
	/**
	 * Shuts down a running service.
	 * @return true if successful, false otherwise
	 */
	boolean shutdown();
	
	/**
	 * Returns a textual description of the service.
	 * @return description of service
	 */
	String getDescription();
	
	/**
	 * Retrieves the overall health of the Service.
	 * @return Status instance
	 */
	Status getStatus();
	
	/**
	 * Returns a string containing various measurements.
	 * @return string representing stats
	 */
	String getStats(); 
}

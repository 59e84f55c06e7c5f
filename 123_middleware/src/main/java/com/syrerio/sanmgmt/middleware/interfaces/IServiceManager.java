package com.syrerio.sanmgmt.middleware.interfaces;

import com.syrerio.sanmgmt.endpoint.manager.AgentManagerData;
import com.syrerio.sanmgmt.middleware.data.Status;

/**
 * IServiceManager represents the creator, host and manager of objects that expose
 * the "IService" interface.
 *
 */
public interface IServiceManager {

	// Defines the ServiceManager's name.
	static final String SERVICE_NAME = "ServiceManager";
	
	// Defines the class name of the ServiceManager implementation
	static final String CLASS_NAME = "com.syrerio.sanmgmt.middleware.TSNMServiceManager";
	
	// Defines the property name used for the ServiceManager handshake.
	static final String HANDSHAKE = "handshake";	
	
	/**
	 * Starts up the Service Manager
	 * @return true if successful, false otherwise
	 */
	boolean startup();
	
	/**
	 * Shuts down the Service Manager
	 * @return true if successful, false otherwise
	 */
	boolean shutdown();
	
	/**
	 * Starts up a service
	 * @param name is unique identifier of the service
	 * @return true if successful, false otherwise
	 */
	boolean startup(String name);
	
	/**
	 * Shuts down a service
	 * @param name is namespace of service
	 * @return true if successful, false otherwise
	 */
	boolean shutdown(String name);
	
	/**
	 * Deploys and installs a new service into the system from a staging location.
	 * @param file is the staging location of the service
	 * @param name is the unique namespace of the service
	 * @param timeout of how long to wait to complete the deployment
	 * @param autoStart whether the service is started once deployed
	 * @param persist whether the deployment is kept across restarts
	 * @param startLevel start level of the service
	 * @return true if the deploy request has been accepted for installation, false otherwise
	 */
	boolean deploy(String file, String name, int timeout, boolean autoStart, boolean persist, int startLevel);
	
	/**
	 * Undeploys and uninstalls a service from the system
	 * @param name is the unique namespace of the service. 
	 * @return true if successful, false otherwise
	 */
	boolean undeploy(String name);
	
	/**
	 * Retrieves the overall health of a service
	 * @param name is the unique namespace of the service
	 * @return Status instance
	 */
	Status getStatus(String name);
	
	/**
	 * Returns the greeting back from the ServiceManager. Used to test the interface 
	 * handshake and validate that the right class/service was loaded.
	 * 
	 * @param greeting greeting to answer
	 * @return String response
	 */
	String handshake(String greeting);

	// Retrieves role and agent manager data.
	int getRoleBitmap();
	/**
	 * Implementations and callers bind to this exact method name, so renaming it breaks every
	 * class that implements IServiceManager and every caller that uses it.
	 */
	AgentManagerData getAgentManger();
	
}

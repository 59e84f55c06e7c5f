package com.ibm.storage.rm.ejb;

import com.ibm.storage.management.ec.common.Service;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Entity Bean: Driver
 */

public interface DriverLocalHome extends EJBLocalHome {
	
	/**
	 * Loads and constructs the hardware control class named by controlClass. Throws
	 * DriverException when that class cannot be loaded or built.
	 */
	public DriverLocal create(String driverName, String sessionName, String type, String sequenceName, String controlClass, Service sourceHWService, Service targetHWService)
			throws CreateException,DriverException;
	
	/**
	 * The key combines the driver name and the session name.
	 */
	public DriverLocal findByPrimaryKey(DriverKey keyPrimary) throws FinderException;
	
	public java.util.Collection findAllDrivers() throws FinderException;

	public java.util.Collection findBySequence(String sessionName, String sequenceName) throws FinderException;
	
    public java.util.Collection findDriversBySession(String sessionName)throws FinderException;
    
    public java.util.Collection findByHWCGName(String hwCgName)throws FinderException;

     /**
      * locator for finding a driver based on a box (WSS) name
      * @param boxName - the name of the box in the device in which a driver has pairs
      * @return java.util.Collection - List of DriverLocal EJBs
      * @throws FinderException
      **/
    public java.util.Collection findDriverByBox( String boxName ) throws FinderException;
    
    /**
     * Sets only the key fields and creates no hardware control object.
     */
    public DriverLocal create( String driverName, String sessionName ) throws CreateException;
    
	public java.util.Collection findDriverBySequenceForRead( String SessionName, String sequenceName )throws FinderException;
}

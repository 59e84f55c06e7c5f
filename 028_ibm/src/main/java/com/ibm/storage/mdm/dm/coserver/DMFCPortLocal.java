package com.ibm.storage.mdm.dm.coserver;

/**
 * DMFCPort bean local interface
 * 
 *
 */

public interface DMFCPortLocal extends BaseEntityLocal
{
	/**
	 * Method: getName - get the value of Name
	 */
	public String getName();

	public void setName(String name);
	
	/**
	 * Method: getStatus - get the value of Status
	 */
	public String getStatus();

	public void setStatus(String status);
	
	
	/**
	 * Method: getPortType - get the value of portType
	 */
	public int getPortType();

	public void setPortType(int portType);

	/**
	 * Filled from element 1 of the create vector and matched by findByPermanentAddress.
	 */
	public String getPermanentAddress();

	public void setPermanentAddress(String permanentAddress);
	
	
	/**
	 * Method: getDeviceID - get the value of deviceID
	 */
	public String getDeviceID();

	public void setDeviceID(String deviceID);

	/**
	 * The bean's create path never sets this relation.
	 */
	public DMStorageControllerLocal getDmStorageController();

	public void setDmStorageController(DMStorageControllerLocal controller);

   public String getSystemName();
   
   /**
    * Method: setSystemName
    */
   public void setSystemName(String sysname);

   /**
    * The bean's create path never sets this relation either.
    */
   public DMSSIStorageProcessorSystemLocal getDmssistorageprocessorsystem();

   public void setDmssistorageprocessorsystem(DMSSIStorageProcessorSystemLocal system);

}

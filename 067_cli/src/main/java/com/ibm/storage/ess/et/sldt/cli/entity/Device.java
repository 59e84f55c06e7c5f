package com.ibm.storage.ess.et.sldt.cli.entity;

/**
 * The class to describe the information for a device
 */
public class Device {
	
	/**
	 * The product family of the device to be managed <br>
	 * default is DS8K
	 */
	private String productFamily ;
	
	/**
	 * Storage Facility Image, which is the ID of the device
	 */
	private String sfi;
	
	/**
	 * The IP address for the primary HMC of the device
	 */
	private String primaryHMCIp;
	
	/**
	 * The IP address for the secondary HMC of the device
	 */
	private String secondaryHMCIp;
	
	/**
	 * The user name of the device
	 */
	private String userName;
	
	/**
	 * The password of the device
	 */
	private String password;
	
	
	/**
	 * default constructor
	 */
	public Device(){		
	}
	
	/**
	 * @param sfi the ID of the Device
	 */
	public Device(String sfi){
		this.sfi = sfi;		
	}

	/**
	 * get the product family of the device
	 * @return the product family of the device, will return DS8K as the default if it is not set
	 */
	public String getProductFamily() {
		// A null or empty family is replaced by DS8K and stored, so the first read writes the
		// field.
		if(productFamily == null||productFamily.equals("")){
			productFamily = "DS8K";
		}
		return productFamily;
	}

	/**
	 * @param productFamily the product family (DS8K) to set
	 */
	public void setProductFamily(String productFamily) {
		this.productFamily = productFamily;
	}

	/**
	 * @return the storage facility image enclosing the volumes to be managed
	 */
	public String getSfi() {
		return sfi;
	}

	/**
	 * @param sfi the storage facility image Id to set; will be converted into upper case automatically.
	 */
	public void setSfi(String sfi) {
		// Upper-cases the ID, so a null argument throws NullPointerException. The String
		// constructor stores its argument unchanged.
		this.sfi = sfi.toUpperCase();
	}

	/**
	 * @return the IP address for the primary HMC
	 */
	public String getPrimaryHMCIp() {
		return primaryHMCIp;
	}

	/**
	 * @param primaryHMCIp the primary IP address of the HMC to set
	 */
	public void setPrimaryHMCIp(String primaryHMCIp) {
		this.primaryHMCIp = primaryHMCIp;
	}

	/**
	 * @return the IP address for the secondary HMC
	 */
	public String getSecondaryHMCIp() {
		return secondaryHMCIp;
	}

	/**
	 * @param secondaryHMCIp the secondary IP address of the HMC to set
	 */
	public void setSecondaryHMCIp(String secondaryHMCIp) {
		this.secondaryHMCIp = secondaryHMCIp;
	}

	/**
	 * @return the user name to be used to login to the device
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the user name to be used to login to the device
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the password to be used to login to the device
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to be used to login to the device
	 */
	public void setPassword(String password) {
		this.password = password;
	}
}

package com.ibm.storage.mdm.dm.coserver;

import java.util.HashSet;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.CreateException;

/*
* DMSVCBackendControllerBean class
* The Bean class of the SVC Backend Controller CMP entity bean 
* which is used to represent ctontroller elements for SVC backend storage systems that have been discovered by 
* the Collection Server CIMOM on the system.
* This class controls the creation of the entity bean and the mapping of data
* elements to it's equivalent data elements in the database.
*/

public abstract class DMSVCBackendControllerBean extends BaseEntityBean {
	/**
	 * The delimiters are brackets, comma, tab, newline and carriage return. Spaces are not
	 * included, so tokens are trimmed afterwards.
	 */
	private static String DELIMITERS = "[]" + "," + "\t\n\r";

	/**
	 * Method to get the subclass object type. 
	 * This method is redefined in subclasses.
	 * 
	 * Returns: The subclass object type.
	 */
    public String getObjectType (){
        // This value is the first part of the primary key, so overriding it in a subclass changes
        // every key that subclass builds.
        return "DMSVCBackendController";
    }

	 /**
	 * Gets the SVC Backend Controller Name.
	 */
	public abstract java.lang.String getName();

	/**
	 * Sets the SVC Backend Controller Name.
	 * @param name The SVC Backend Controller Name
	 */
	public abstract void setName(java.lang.String name);

	 /**
	 * Gets the SVC Backend Controller Status.
	 */
	public abstract java.lang.String getStatus();

	/**
	 * Sets the SVC Backend Controller Status.
	 * @param status The SVC Backend Controller Status
	 */
	public abstract void setStatus(java.lang.String status);

	/**
	* Gets the system name.
	*/
	public abstract java.lang.String getSystemName();

	/**
	 * Sets the system name.
	 * @param system The name of the system.
	 */
	public abstract void setSystemName(java.lang.String system);

	/**
	 * Gets the device ID.
	 */
	public abstract java.lang.String getDeviceID();

	/**
	 * Sets the device ID.
	 * @param deviceID The device ID.
	 */
	public abstract void setDeviceID(java.lang.String deviceID);

	/**
	 * Gets the WWNN.
	 */
	public abstract java.lang.String getWwnn();

	/**
	 * Sets the WWNN.
	 * @param wwnn The WWNN.
	 */
	public abstract void setWwnn(java.lang.String wwnn);

	/**
	 * Gets the WWPN.
	 */
	public abstract java.lang.String getWwpn();

	/**
	 * Sets the WWPN.
	 * @param wwpn The WWPN.
	 */
	public abstract void setWwpn(java.lang.String wwpn);

	/**
	* Gets the WWPNPathCount.
	*/
	public abstract java.lang.String getWwpnPathCount();

	/**
	* Sets the WWPNPathCount.
	* @param wwpnPathCount The WWPNPathCount.
	*/
	public abstract void setWwpnPathCount(java.lang.String wwpnPathCount);

	/**
	* Methods to create an I_SVC_BackendController object.
	* This method will put the attributes in the vector of BackendController attributes, from the Collection Adapter, 
	* into the BackendController EJB Object.
	*
	* @param attributes A vector of data element values(Strings) which represent the status of the I_SVC_BackendController.
	*
	* Returns: null.
	*/
	public String ejbCreate(Vector attributes) throws javax.ejb.CreateException {
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 1, new Object[] { this, "ejbCreate", "Parameters: " + attributes });
		}

		try {
					// The system name and device ID must be set first, because the key is built
					// from their getters.
					this.setSystemName((String) attributes.elementAt(4));
					this.setDeviceID((String) attributes.elementAt(5));
					this.setDmPrimaryKey(new StringBuffer().append(this.getObjectType()).append("#").append(this.getSystemName()).append("#").append(this.getDeviceID()).toString());
		}
		catch (Exception e) {
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { e });
			}
			throw new CreateException(e.getMessage());
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, "ejbCreate" });
		}

		// The result is ignored, so a malformed attribute here does not stop creation. Fields set
		// before the failure keep their values.
		this.update(attributes, null);
		return null;
	}

	/**
	 * Methods to update an existing I_SVC_BackendController object.
	 * This method will put the attributes in the vector of BackendController attributes, from the Collection Adapter,
	 * into the BackendController EJB Object.
	 *
	 * @param attributes A vector of data element values(Strings) which represent the status of the I_SVC_BackendController.
	 * @param cimom The connection string to the CIMOM which holds this instance's data.
	 *
	 * Returns: true or false for update success or failure.
	 */
	public boolean update(Vector attributes, String cimom) {
		boolean result = true;
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, "update", "Parameters: " + attributes, "CIMOM: " + cimom});
		}

		try {
						// Attribute layout: 0 name, 1 status, 2 and 3 integer statuses, 6 WWNN, 7
						// vendor, 8 serial, 9 WWPN list, 10 path count. Elements 4 and 5 are read
						// only at creation.
						this.setName((String) attributes.elementAt(0));
						this.setStatus((String) attributes.elementAt(1));
						this.setEnabledStatus(Integer.parseInt((String) attributes.elementAt(2)));
						this.setRequestedStatus(Integer.parseInt((String) attributes.elementAt(3)));
						this.setWwnn((String) attributes.elementAt(6));
						this.setVendor((String) attributes.elementAt(7));
						this.setSerial((String) attributes.elementAt(8));
						this.setWwpn((String) attributes.elementAt(9));
						this.setWwpnPathCount((String) attributes.elementAt(10));

						// update never changes the system name or device ID, so this rebuilds the
						// same key that ejbCreate set.
						this.setDmPrimaryKey(new StringBuffer().append(this.getObjectType()).append("#").append(this.getSystemName()).append("#").append(this.getDeviceID()).toString());
		}
		catch (Exception e) {
						if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
							BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
						}
						result = false;
		}
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "update", "Return: " + result});
		}

		return result;
	}

	/**
	* Post Create for SVC Backend Controller objects.
	* This method is called from the Home object's create method, and associates the
	* controller with the SVC found by its system name.
	*
	* @param attributes Vector of controller attributes, from the Collection Adapter.
	*/
	public void ejbPostCreate(Vector attributes) throws javax.ejb.CreateException {
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, "ejbPostCreate", "Parameters: " + attributes});
		}

		try {
			DMSVCLocalHome svcHome = (DMSVCLocalHome) BeanBase.getHome("DMSVC");
			// The system name is looked up as an IP. A null result leaves the controller without
			// an SVC link, and a finder exception aborts creation.
			DMSVCLocal dmsvcLocal = svcHome.findByIP(this.getSystemName());
			if(dmsvcLocal != null) {
				this.setDmsvc(dmsvcLocal);
			}

			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
				BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "ejbPostCreate"});
			}
		}
		catch (Exception e) {
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
			}
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
				BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "ejbPostCreate", "Exception thrown."});
			}
			throw new CreateException(e.getMessage());
		}
	}


	/**
	* Get all the WWPNs associated with this system.
	*
	* @return HashSet.
	*/
	public HashSet getWWPNSet(){
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, "getWWPNSet"});
		}

		HashSet hs = new HashSet();

		// A null WWPN string makes the tokenizer throw NullPointerException. An empty string gives
		// an empty set.
		String srcStr = this.getWwpn();
		StringTokenizer st = new StringTokenizer(srcStr, DELIMITERS);
		while(st.hasMoreTokens()){
			// For example, "[A, B, A]" becomes {"A", "B"}: duplicates collapse and the leading
			// spaces are trimmed.
			hs.add(st.nextToken().trim());
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "getWWPNSet"});
		}

		return hs;
	}

	public abstract int getEnabledStatus();

	public abstract void setEnabledStatus(int status);

	public abstract int getRequestedStatus();

	public abstract void setRequestedStatus(int status);

	public abstract java.lang.String getSerial();

	public abstract void setSerial(java.lang.String serial);

	public abstract java.lang.String getVendor();

	public abstract void setVendor(java.lang.String vendor);
	
	abstract public DMSVCLocal getDmsvc();

	abstract public void setDmsvc(DMSVCLocal dmsvc);
}

package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;

import java.util.Vector;

import javax.ejb.CreateException;

/**
 *
 * DMSSIVOLBean class
 * The Bean class of the FASTt CMP entity bean which is used to represent data store
 * elements that have been discovered by the CIM Object Manager on the system.
 * This class controls the creation of the entity bean and the mapping of data
 * elements to it's equivalent data elements in the database.
 *
 */
public abstract class DMSSIVOLBean extends DMVolumeBean {

	private static String UNKNOWN = "unk";
	private static String BYTES = "Bytes";
	/**
	* This method constructs a CIMObjectPath from the object path
	* string which is serialized in the database and uses it to return
	* the DMSSIVOL CIM Object Path that was discovered by the CIM Object
	* Manager.
	* @return A CIMObjectPath to represent the DMSSIVOL.
	*/
	public CIMObjectPath getCIMObjectPath() {
		// The stored string is parsed into a fresh path. If parsing throws, the exception is only
		// logged and the partly filled path is still returned, without the namespace below.
		String cimObjectPathStr = this.getCimObjectPath();
		CIMObjectPath cimObjectPath = new CIMObjectPath();
		String namespace = "\\root\\lsissi";
		try {
			cimObjectPath.parse(cimObjectPathStr);
			// The namespace is set after parsing, so this fixed value replaces any namespace
			// carried in the stored string.
			cimObjectPath.setNameSpace(namespace);
		}
		catch (Exception e) {
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
			}
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
				BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "addFCPort", "Exception thrown."});
			}
		}
		return cimObjectPath;
	}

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
	* Gets the system name.
	*/
	public abstract java.lang.String getSystemName();

	/**
	* Sets the system name.
	* @param system The name of the system.
	*/
	public abstract void setSystemName(java.lang.String system);

	/**
	 * Method to set Volume attributes.
	 * This method is called from the Home object's create method.
	 * After this method, there is a post create which maps the Volume object to the fields in its
	 * database entry.
	 * @param attributes A Vector containing Volume attributes.
	*/
	public String ejbCreate(Vector attributes) throws javax.ejb.CreateException {
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, "ejbCreate", "Parameters: " + attributes.toString()});
		}
		try {
			this.setDeviceID((String) attributes.elementAt(0));
			this.setSystemName((String) attributes.elementAt(1));
			// The key is "FAStT", then the system name (element 1), "-", and the device ID
			// (element 0). For example, system "SN1" and device "V7" give "FAStTSN1-V7". A short
			// vector or a non-String element fails here and becomes a CreateException.
			this.setDmPrimaryKey(new StringBuffer("FAStT").append((String) attributes.elementAt(1)).append(
			                         "-").append((String) attributes.elementAt(0)).toString());
		}
		catch (Exception e) {
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
			}
			throw new CreateException(e.getMessage());
		}
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "ejbCreate"});
		}
		// A CMP entity bean returns null from ejbCreate; the container derives the key from the
		// persisted fields.
		return null;
	}

	/**
	 * Methods to update an existing I_DMSSI_VOL object.
	 * This method will put the attributes in the vector of FASTt attributes, from the Collection Adapter,
	 * into the DMSSIVOL EJB Object.
	 *
	 * @param attributes A vector of data element values(Strings) which represent the status of the I_DMSSI_VOL.
	 * @param cimom The connection string to the CIMOM which holds this instance's data.
	 *
	 * Returns: true or false for update success or failure.
	 */
	public boolean update(Vector attributes, String cimom) {
		boolean result = true;
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, "update", "Parameters: " + attributes.toString(), "CIMOM: " + cimom});
		}

		try {
			// Element 2 is a block count and element 3 is a block size, so their product is bytes.
			// For example, "1000" and "512" give a capacity of 512000 stored with the units
			// "Bytes". The product is computed in float.
			float capacity = Float.parseFloat((String) attributes.elementAt(2));
			float bocksize = Float.parseFloat((String) attributes.elementAt(3));

			this.setCapacity(capacity * bocksize);
			this.setUnits(BYTES);
			this.setEnabledStatus(Integer.parseInt((String) attributes.elementAt(4)));
			this.setRequestedStatus(Integer.parseInt((String) attributes.elementAt(5)));
			this.setPackageRedundancy(Integer.parseInt((String) attributes.elementAt(6)));
			this.setDataRedundancy(Integer.parseInt((String) attributes.elementAt(7)));
			// Element 8 is not read. Element 12 is used only for the pool key below.
			this.setNameFormat(Integer.parseInt((String) attributes.elementAt(9)));
			this.setName((String) attributes.elementAt(10));
			// The Boolean is true only for "true" in any letter case; any other text gives false.
			this.setIsAssigned(new Boolean((String) attributes.elementAt(11)));
			this.setElementName((String) attributes.elementAt(13));

			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(16L)) {
				BeanBase.getLogHelper().logTrace(16L, 8, new Object[]{this, "ejbCreate", "Capacity set to: " + (capacity * bocksize), "Units set to: " + UNKNOWN, "EnabledStatus set to: " + Integer.parseInt((String) attributes.elementAt(4)), "RequestedStatus set to: " + Integer.parseInt((String) attributes.elementAt(5))});
			}

			DMStoragePoolLocal sp = this.getDmstoragepool();
			// The pool key is the system name, "_", and element 12. For example, "SN1" and "P0"
			// give "SN1_P0".
			String spName = (String) attributes.elementAt(1) + "_" + (String) attributes.elementAt(12);
			// The pool link is set when none exists or when the current pool has a non-blank key
			// that differs from the one built above. A current pool with a blank key is kept.
			if (sp == null || (sp != null && sp.getDmPrimaryKey().trim().length() > 0 && !sp.getDmPrimaryKey().equals(spName))) {
				this.setDmPoolCMR(attributes);
			}
		}
		catch (Exception e) {
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
			}
			// Setters that ran before the failure keep their new values; only the return value
			// reports the failure.
			result = false;
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "update", "Return: " + result});
		}

		return result;
	}

	/**
	 * Post Create for Volume objects.
	 * This method is called from the Home object's create method. It updates the
	 * properties from the attributes and associates the volume with the DMSSI
	 * system found by its serial.
	 *
	 * @param attributes Vector of FASTt attributes, from the Collection Adapter.
	 */
	public void ejbPostCreate(Vector attributes) throws javax.ejb.CreateException {
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, "ejbPostCreate", "Parameters: " + attributes.toString()});
		}

		try {
			// Properties and the pool link must succeed before the DMSSI link is made. A false
			// result aborts creation.
			if (this.update(attributes, null)) { // take care of the properties
				// Take care of the CMR
				DMSSILocalHome home = (DMSSILocalHome) BeanBase.getHome("DMSSI");
				DMSSILocal ssiLocal = home.findBySerial((String) attributes.elementAt(1));
				// With no DMSSI of that serial, the volume is still created, without a system
				// link.
				if (ssiLocal != null) {
					this.setDmssi(ssiLocal);
					// The link is recorded on both sides: on this volume and in the system's
					// volume list.
					ssiLocal.addVol((DMSSIVOLLocal) this.getEntityContext().getEJBLocalObject());
				}
			}
			else {
				// This is caught below and rethrown as a new CreateException carrying the null
				// message.
				throw new CreateException();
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
				BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "ejbPostCreate", "Exception thrown during object creation."});
			}
			throw new CreateException(e.getMessage());
		}
	}

	/**
	 * A failed pool lookup is rethrown as a CreateException. update catches it and returns false,
	 * which then makes ejbPostCreate fail.
	 */
	private void setDmPoolCMR(Vector attributes) throws CreateException {
		/***********************************************************************************************
		* Take care of the association between Volume and Storage Pool.
		***********************************************************************************************/
		try {
			DMSSIStoragePoolLocalHome poolHome = (DMSSIStoragePoolLocalHome) BeanBase.getHome("DMSSIStoragePool");
			DMSSIStoragePoolLocal poolLocal = poolHome.findByPrimaryKey((String) attributes.elementAt(
			                                      1) + "_" + (String) attributes.elementAt(12));
			if (poolLocal != null) {
				this.setDmstoragepool(poolLocal);
			}
		}
		catch (Exception e) {
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
			}
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
				BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "ejbPostCreate", "Exception thrown during object creation."});
			}
			throw new CreateException(e.getMessage());
		}
	}

	/**
	* Gets the DMSSI system this storage volume is associated with.
	*
	* @return DMSSILocal EJB Local Object.
	*/
	abstract public DMSSILocal getDmssi();

	/**
	* Sets the DMSSI system this storage volume is associated with.
	*
	* @param dmssi DMSSILocal EJB Local Object.
	*/
	abstract public void setDmssi(DMSSILocal dmssi);

}

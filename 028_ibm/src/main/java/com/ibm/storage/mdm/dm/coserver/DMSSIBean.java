/*
 * Entity bean logic for one storage controller in the lsissi namespace, with relationship
 * collections for volumes, storage pools, processor systems and FC ports. ejbCreate fills the
 * identity fields from a parameter vector and builds the primary key from type, serial and vendor.
 * It then reads the IP address and CIMOM URL from the DMReference bean that has the same key.
 * Next, update sets the name and status fields from that same vector and registers the key in
 * DMPkCache, so both methods depend on one slot layout. ejbRemove removes dependent ports, pools
 * and processor systems before the inherited removal runs.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public abstract class DMSSIBean extends DMStorageControllerBean {

	/**
	 * Container-managed collection of volumes; addVol appends to it.
	 */
	public abstract java.util.Collection getDmssivol();
	public abstract void setDmssivol(java.util.Collection value);

	public abstract java.util.Collection getDmssistorageprocessorsystem();
	public abstract void setDmssistorageprocessorsystem(java.util.Collection value);

	/**
	 * ejbCreate sets this to the serial number, because the WWN has no vector slot of its own.
	 */
	public abstract String getWwn();
	public abstract void setWwn(String value);

	/**
	 * Builds the CIM object path of this storage controller in the lsissi
	 * namespace. If the stored path cannot be parsed, the error is traced and
	 * the (partially filled) path is returned anyway.
	 * 
	 * @return CIMObjectPath
	 */
	public CIMObjectPath getCIMObjectPath() {
		String cimObjectPath = getCimObjectPath();
		CIMObjectPath path = new CIMObjectPath();
		// In Java source these escapes give \root\lsissi. The namespace is set only after parse
		// returns normally.
		String nameSpace = "\\root\\lsissi";
		try {
			path.parse(cimObjectPath);
			path.setNameSpace(nameSpace);
		} catch (Exception e) {
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { e });
			}
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
				BeanBase.getLogHelper().logTrace(4L, 2,
						new Object[] { this, "addFCPort", "Exception thrown." });
			}
		}
		return path;
	}

	/**
	 * This initializes the class with the parameters relevant to this type of storage controller
	 * 
	 * @param initialize_DMSssi_Parameters
	 *            
	 * @return always null
	 * 					
	 */
	public String ejbCreate(Vector initialize_DMSssi_Parameters) throws CreateException {
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L,
					1, new Object[] { this, "ebjCreate",
							"Parameters: " + initialize_DMSssi_Parameters });
		}

		try {
			// Slots 1 to 4 hold model, type, serial and vendor, and update later reads slots 0, 5
			// and 6, so the vector needs at least seven elements. A vector too short for slots 1
			// to 4, or a non-String element, ends here as a CreateException.
			setModel((String) initialize_DMSssi_Parameters.elementAt(1));
			setType((String) initialize_DMSssi_Parameters.elementAt(2));
			String serial = (String) initialize_DMSssi_Parameters.elementAt(3);
			setSerial(serial);
			setVendor((String) initialize_DMSssi_Parameters.elementAt(4));
			setWwn(serial);
			// For example, type "A", serial "123" and vendor "V" give "A-123-V". The DMReference
			// lookup below, getCollectionComplete and DMPkCache all use this same string.
			setDmPrimaryKey(getType() + "-" + getSerial() + "-" + getVendor());
		} catch (Exception e) {
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { e });
			}
			throw new CreateException(e.getMessage());
		}

		// Find the object in the reference context to obtain the ip address
		try {
			DMReferenceLocalHome dmrLHome = (DMReferenceLocalHome) BeanBase.getHome("DMReference");
			// If no DMReference exists for this key, the finder throws. The IP address is then
			// blanked and the error is rethrown as an EJBException.
			DMReferenceLocal dmR = dmrLHome.findByPrimaryKey(getDmPrimaryKey());
			setIpAddress(dmR.getIpaddress());
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(16L)) {
				BeanBase.getLogHelper().logTrace(16L,
						8, new Object[] { this, "ejbCreate",
								"IpAddress set to: " + dmR.getIpaddress() });
			}
			// This URL stays in place because update is called below with a null cimom.
			setCimom(dmR.getUrl());
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(16L)) {
				BeanBase.getLogHelper().logTrace(16L,
						8, new Object[] { this, "ejbCreate",
								"CIMOM set to: " + dmR.getUrl() });
			}
		} catch (Exception e) {
			setIpAddress("");
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { e });
			}
			throw new EJBException(e.getMessage());
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 2,
					new Object[] { this, "ebjCreate" });
		}

		// The false result of update is not checked here, so creation still completes when slots
		// 0, 5 or 6 cannot be read.
		update(initialize_DMSssi_Parameters, null);

		return null;
	}

	/**
	 * Updates the element name, enabled status and requested status of this
	 * storage controller and registers it in the primary key cache.
	 * 
	 * @param initialize_DMSssi_Parameters
	 *            Vector with the basic parameters for the Storage Controller
	 *            underlying this component
	 * @param cimom
	 *            String containing the CIMOM URL, or null to keep the current one
	 * @return false if the update failed
	 */	
	public boolean update(Vector initialize_DMSssi_Parameters, String cimom) {
		boolean ok = true;

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L,
					1, new Object[] { this, "ebjCreate",
							"Parameters: " + initialize_DMSssi_Parameters });
		}

		try {
			// A null cimom keeps the current URL, as on the call from ejbCreate.
			if (cimom != null) {
				setCimom(cimom);
			}
			setElementName((String) initialize_DMSssi_Parameters.elementAt(0));
			// Slots 5 and 6 must be decimal integer strings such as "2". Any other value throws
			// NumberFormatException, and the method returns false. Setters that ran before the
			// failure keep their new values, and the key is not added to DMPkCache.
			setEnabledStatus(Integer
					.parseInt((String) initialize_DMSssi_Parameters.elementAt(5)));
			setRequestedStatus(Integer
					.parseInt((String) initialize_DMSssi_Parameters.elementAt(6)));
			DMPkCache.addSC(getDmPrimaryKey());
		} catch (Exception e) {
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { e });
			}
			ok = false;
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 2,
					new Object[] { this, "ebjCreate" });
		}
		return ok;
	}

	public void ejbPostCreate(Vector initialize_DMBExtent_Parameters) throws CreateException {
	}

	public void addVol(DMSSIVOLLocal volume) {
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L,
					1, new Object[] { this, "addVol",
							"Volume to be added: " + volume });
		}

		// Failures are logged and printed but not rethrown, so the caller gets no sign that the
		// volume was not added.
		try {
			getDmssivol().add(volume);
		} catch (Exception e) {
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { e });
			}
			e.printStackTrace(System.err);
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 2,
					new Object[] { this, "addVol" });
		}
	}

	public void addPrimordialPool(DMSSIPrimordialPoolLocal sp) {

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L,
					1, new Object[] { this, "addPrimordialPool",
							"Pool to be added: " + sp });
		}

		try {
			// Primordial pools and ordinary pools both go into the one inherited storage-pool
			// collection. Errors are swallowed here as they are in addVol.
			getDmstoragepool().add(sp);
		} catch (Exception e) {
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { e });
			}
			e.printStackTrace(System.err);
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 2,
					new Object[] { this, "addPrimordialPool" });
		}
	}

	public void addStoragePool(DMSSIStoragePoolLocal sp) {

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L,
					1, new Object[] { this, "addStoragePool",
							"Pool to be added: " + sp });
		}

		try {
			getDmstoragepool().add(sp);
		} catch (Exception e) {
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { e });
			}
			e.printStackTrace(System.err);
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 2,
					new Object[] { this, "addStoragePool" });
		}
	}

	public void ejbRemove() throws RemoveException {
		// Perform removal of dependent objects
		Iterator iter = null;

		// Remove all ports..
		iter = getDmFCPorts().iterator();
		while (iter.hasNext()) {
			DMFCPortLocal dmfcpl = (DMFCPortLocal) iter.next();
			// Each entry is dropped through the iterator before its entity is removed. Removing
			// the entity first would change the relationship collection under the live iterator,
			// and EJB relationship collections allow changes during iteration only through the
			// iterator.
			iter.remove();
			dmfcpl.remove();
		}

		// Remove all storage pools..
		iter = getDmstoragepool().iterator();
		while (iter.hasNext()) {
			DMStoragePoolLocal dmspl = (DMStoragePoolLocal) iter.next();
			iter.remove();
			dmspl.remove();
		}

		// Remove stg system processor
		iter = getDmssistorageprocessorsystem().iterator();
		while (iter.hasNext()) {
			DMSSIStorageProcessorSystemLocal procSys = (DMSSIStorageProcessorSystemLocal) iter.next();
			iter.remove();
			procSys.remove();
		}

		// Runs last, after all three dependent collections have been emptied.
		super.ejbRemove();
	}

	public String getObjectType() {
		// Fixed type tag for this bean class.
		return "DMSSI";
	}

	private static String WWN = "WWN";

	/**
	 * Brackets, comma, tab, newline and carriage return separate tokens. Space is not a delimiter,
	 * so each token is trimmed instead.
	 */
	private static String DELIMITERS = "[]" + "," + "\t\n\r";

	/**
	 * Pairs the nth key token with the nth value token, so keys "[A, B]" and values "[1, 2]" give
	 * {A=1, B=2}. A repeated key keeps its last value and surplus values are ignored. Fewer values
	 * than keys throws NoSuchElementException, and an empty key list gives an empty table.
	 */
	Hashtable makeHashtableFromStrings(String keyList, String valueList) {

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L,
					1, new Object[] { this, "makeHashtableFromStrings",
							"Keys: " + keyList, "Values: " + valueList });
		}

		Hashtable returnTable = new Hashtable();

		StringTokenizer keyTokens = new StringTokenizer(keyList, DELIMITERS);
		StringTokenizer valueTokens = new StringTokenizer(valueList, DELIMITERS);

		while (keyTokens.hasMoreTokens()) {
			String key = keyTokens.nextToken().trim();
			String value = valueTokens.nextToken().trim();
			returnTable.put(key, value);
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 2,
					new Object[] { this, "makeHashtableFromStrings" });
		}
		return returnTable;

	}

	/**
	 * Gets the CollectionComplete status of the corresponding DMReference used
	 * for this object
	 * 
	 * @return boolean
	 * @throws EJBException
	 *             indicating an error in communication with the underlying
	 *             Entity Bean
	 */
	public boolean getCollectionComplete() {
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 1,
					new Object[] { this, "getCollectionComplete" });
		}

		try {
			// The DMReference is looked up again by primary key on every call. A missing reference
			// or a lookup failure becomes an EJBException.
			DMReferenceLocalHome dmrLHome = (DMReferenceLocalHome) BeanBase.getHome("DMReference");
			DMReferenceLocal dmR = dmrLHome.findByPrimaryKey(getDmPrimaryKey());
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
				BeanBase.getLogHelper().logTrace(4L, 2,
						new Object[] { this, "getCollectionComplete" });
			}
			return dmR.getCollectionComplete();
		} catch (Exception exception) {
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { exception });
			}
			throw new EJBException(exception.getMessage());
		}
	}

	/**
	 * Adds the DMSSIStorageProcessorSystemLocal object to the relationship
	 * 
	 * @param dmStorageProcessor
	 */
	public void addStorageSystemProcessor(DMSSIStorageProcessorSystemLocal dmStorageProcessor) {

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L,
					1, new Object[] { this, "addStorageSystemProcessor",
							"DMSSIStorageProcessorSystemLocal: " + dmStorageProcessor });
		}

		try {
			Collection cc = getDmssistorageprocessorsystem();

			// Unlike addVol, duplicates are skipped and failures are rethrown as an EJBException.
			if (!cc.contains(dmStorageProcessor)) {
				cc.add(dmStorageProcessor);
			}
		} catch (Exception exception) {
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { exception });
			}
			throw new EJBException(exception.getMessage());
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L,
					2, new Object[] { this, "addStorageSystemProcessor" });
		}
	}

	/**
	 * Retrieve all objects that are dependent on this object and all objects
	 * that are dependent on those objects
	 * 
	 * @return Array of primary keys for the dependent components of
	 *         this component
	 */
	public List getDependentObjects() {
		// Get list from super class
		List pks = super.getDependentObjects();

		// Get dependent (child) objects
		Collection dependentChildren = getDmssistorageprocessorsystem();
		// The list from the superclass is extended in place with each processor system's own
		// dependents. Entries are not deduplicated.
		Iterator it = dependentChildren.iterator();

		while (it.hasNext()) {
			DMSSIStorageProcessorSystemLocal entity = (DMSSIStorageProcessorSystemLocal) it
					.next();
			// Combine with primary keys already obtained
			pks.addAll(entity.getDependentObjects());
		}
		return pks;
	}

}

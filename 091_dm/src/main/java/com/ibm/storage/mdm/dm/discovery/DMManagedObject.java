/*
 * A console managed object for one discovered storage system. initializeAttributes copies every
 * property of a DMStorageSystem into four parallel arrays (name, type code, class and text value),
 * along with trust-store, VPD, type and VPD-breakdown fields; it then picks an image set, names
 * the node and registers the object with the co-server over SOAP. The attribute getters find a
 * property by its "class.name" string, and getAttributeValue turns the stored text back into a
 * typed DataValue using the type code. saveData and restoreData write and read the same fields, in
 * one fixed order, as a single byte buffer stored under the class-name key. startPing and isActive
 * query the CIM server through a CIM client to work out the object state, and Delete deregisters
 * from the co-server before the base delete.
 */
package com.ibm.storage.mdm.dm.discovery;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMNameSpace;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.UnsignedInt16;
import com.ibm.cim.UnsignedInt32;
import com.ibm.cim.UnsignedInt64;
import com.ibm.cim.UnsignedInt8;
import com.ibm.storage.mdm.dm.coserver.common.CIMOMArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.proxy.CIMOM;
import com.ibm.storage.mdm.dm.coserver.proxy.DMDiscovery;
import com.ibm.storage.mdm.dm.coserver.proxy.DMInternal;
import com.ibm.storage.mdm.dm.dirbase.DMConstants;
import com.ibm.storage.mdm.dm.dirbase.DMManagedObjectFactory;
import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.ibm.storage.mdm.dm.dirbase.DMStorageSystem;
import com.ibm.storage.mdm.dm.dirbase.DMVpdElement;
import com.ibm.storage.mdm.dm.dirbase.DMproperty;
import com.ibm.storage.mdm.dm.events.DMEventConstants;
import com.ibm.storage.mdm.dm.gen.discovery.DMManagedObjectMigration;
import com.ibm.storage.mdm.dm.tools.Utilities;
import com.syrerio.twg.engine.InvalidObjectIDException;
import com.syrerio.twg.engine.TWGActiveConsole;
import com.syrerio.twg.engine.TWGImageSet;
import com.syrerio.twg.engine.TWGManagedObject;
import com.syrerio.twg.engine.TWGObjectDestroyException;
import com.syrerio.twg.engine.TWGPersistentObjectDictionary;
import com.syrerio.twg.engine.TWGPersistentObjectRestoreException;
import com.syrerio.twg.engine.TWGPersistentObjectSaveException;
import com.syrerio.twg.libs.DataValue;
import com.syrerio.twg.libs.MultiLocaleBundle;
import com.syrerio.twg.libs.TWGBoolean;
import com.syrerio.twg.libs.TWGBooleanArray;
import com.syrerio.twg.libs.TWGByte;
import com.syrerio.twg.libs.TWGByteArray;
import com.syrerio.twg.libs.TWGDouble;
import com.syrerio.twg.libs.TWGDoubleArray;
import com.syrerio.twg.libs.TWGFloat;
import com.syrerio.twg.libs.TWGFloatArray;
import com.syrerio.twg.libs.TWGInteger;
import com.syrerio.twg.libs.TWGIntegerArray;
import com.syrerio.twg.libs.TWGLong;
import com.syrerio.twg.libs.TWGLongArray;
import com.syrerio.twg.libs.TWGShort;
import com.syrerio.twg.libs.TWGShortArray;
import com.syrerio.twg.libs.TWGString;
import com.syrerio.twg.libs.TWGStringArray;
import com.syrerio.twg.log.TWGRas;

import java.net.URL;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Managed object representing a discovered storage system.
 * 
 */
public class DMManagedObject extends TWGManagedObject {
	/**
	 * Dictionary key under which saveData stores the serialized buffer and restoreData reads it
	 * back. If the key changes, objects saved under the old key can no longer be restored, because
	 * restoreData throws when the lookup yields null.
	 */
	private final String CLASSNAME = "com.ibm.storage.mdm.dm.discovery.DMManagedObject";

	/**
	 * Pseudo-attribute tags for the CIM trust store. They are answered from cimom_trustlocation
	 * and cimom_trustpassword instead of the attribute arrays, and getAttributeType reports type 0
	 * for both.
	 */
	private static final String TSL_KEY = "MDM.CIM_TrustStoreLocation";
	private static final String TSP_KEY = "MDM.CIM_TrustStorePassword";
	/**
	 * One bundle shared by all instances. Descriptions are looked up by qualified attribute name,
	 * and default nicknames by the key "mo." followed by the system type.
	 */
	private static MultiLocaleBundle nls_bundle = MultiLocaleBundle
			.getSharedBundle(DMConstants.getDefaultResource());
	/**
	 * attribute_id, attribute_type, attribute_class and attribute_value are parallel arrays: index
	 * i in all four describes one property. They are always replaced together in
	 * initializeAttributes, and every lookup relies on their lengths matching.
	 */
	private TWGStringArray attribute_id = null;
	/**
	 * Type code per property, taken from DMproperty.getValueType. parseDataValueByType uses it to
	 * choose which DataValue to build and convertDataValue uses it to choose how to render the
	 * text.
	 */
	private TWGIntegerArray attribute_type = null;
	private TWGStringArray attribute_class = null;
	/**
	 * Text form of each value as produced by convertDataValue: array elements are joined with ",
	 * ", and a null value is stored as a single space.
	 */
	private TWGStringArray attribute_value = null;
	private TWGString cimom_trustlocation = null;
	private TWGString cimom_trustpassword = null;
	/**
	 * VPD string used as the key for co-server register and deregister calls and as the insert in
	 * ping events.
	 */
	private TWGString VPDInfo = null;
	private TWGInteger systemType = null;
	/**
	 * restoreData creates empty values for these three when they are null. saveData writes them as
	 * they are, so setDirectoryAgentInfo or restoreData must have run before a save.
	 */
	private TWGString directoryAgentScope = null;
	private TWGString directoryAgentIP = null;
	private TWGString directoryAgentHost = null;
	/**
	 * Parts of the VPD. initializeAttributes reads the first three to build the node name, so it
	 * needs at least three entries.
	 */
	private TWGStringArray VPDBreakdown = null;

	/**
	 * DMManagedObject- creates a Managed Object
	 */
	public DMManagedObject() {
		// Only sets console flags. The attribute arrays stay null until initializeAttributes or
		// restoreData fills them, and the lookup methods iterate over them.
		DMRASLogger.entryH("DMManagedObject constructor");
		setConsoleDeletable(true);
		setConsoleRenamable(true);
		DMRASLogger.exitH("DMManagedObject constructor");

	}

	/**
	 * returns the id of the image set for the node in the console tree
	 * depending on the type of device
	 */
	private int getOurImageSet(int type) {
		// Resolves the image set for a device type through DMConstants and returns its persistent
		// id. On either lookup exception it logs the error and returns 0.
		DMRASLogger.entryH("DMManagedObject getOurImageSet()");

		DMRASLogger.debugH("type: " + type);

		int imageSetId = 0;

		try {

			TWGImageSet imageSet;

			// -1 is the value initializeAttributes passes after a failed type-specific attempt; it
			// selects the general image set.
			if (type == -1)
				imageSet = TWGImageSet.FindImageSet(DMConstants
						.getDMImageSet());
			else
				imageSet = TWGImageSet.FindImageSet(DMConstants
						.getDMImageSet(type));

			imageSetId = imageSet.PersistID();

		} catch (InvalidObjectIDException e) {
			DMRASLogger.error("getOurImageSet: " + e.getMessage());
		} catch (TWGPersistentObjectSaveException e) {
			DMRASLogger.error("getOurImageSet: " + e.getMessage());
		}

		DMRASLogger.exitH("DMManagedObject getOurImageSet()");
		return imageSetId;
	}

	/**
	 * deregisters the object from the Co-SERVER and deletes it
	 * 
	 */
	public void Delete() {
		int persistId = -1;
		
		// Every failure while building the proxy or deregistering is logged and swallowed, so the
		// super.Delete call at the end runs even when the co-server cannot be reached.
		try {
			
			persistId = PersistID();
			DMRASLogger.entry("Deleting DMMO " + persistId);
			
			String sAccessPoint;
			// The SOAP endpoint and credentials come from the factory's MDM properties, the same
			// source used by initializeAttributes and startPing.
			sAccessPoint = (String) DMManagedObjectFactory
					.GetFactory().getMdmProperties().get("MDM.DM.SOAPAccessPoint");
			String username = DMManagedObjectFactory.GetFactory()
					.getMdmUname();
			String password = DMManagedObjectFactory.GetFactory()
					.getMdmPass();
	
			
			// Delete passes the fixed location argument "SYSTEM:N/A", whereas initializeAttributes
			// passes its caller's loc.
			DMDiscovery discoverProxy = new DMDiscovery(username, password,
					"SYSTEM:N/A");
			// A malformed access point raises the not-reachable event and logs a trace, but
			// execution continues to the deregister call.
			try {
				discoverProxy.setEndPoint(new URL(sAccessPoint));
			} catch (Exception e) {
				TWGString[] tws = {};
				DMRASLogger.createEvent("HWN060000E", java.util.Locale.getDefault(),
						tws, DMEventConstants.SEVERITY_WARNING, new String[] {
									"MDM", "DMCOSERVER", "NOTREACHABLE" });
				DMRASLogger.errorTrace(e);
			}
			
			DMRASLogger.debug("Deregistering the DMMO " + persistId + " from the Co-server");
			// Deregisters under the same VPD string that initializeAttributes registered under.
			discoverProxy.deregisterMO(this.getVPDInfo());
			
			discoverProxy = null;
			
			DMRASLogger.exit("Deleting DMMO " + persistId);
			
		} catch(Exception e) {
			DMRASLogger.error("DMManagedObject.Delete() Exception thrown");
			DMRASLogger.errorTrace(e);
		}
		
		// Base removal runs after the co-server step, whether or not that step succeeded.
		super.Delete();
	}

	/**
	 * Destroys the MO
	 */
	public void Destroy() throws TWGObjectDestroyException {
		// Only logs and delegates. Unlike Delete, it makes no co-server call.
		DMRASLogger.entryExit("Destroying DMMO");
		super.Destroy();
	}

	/**
	 * saves the object's data into the persistent dictionary
	 * 
	 * @param dictionary
	 *            the dictionary to save into
	 */
	protected void saveData(TWGPersistentObjectDictionary dictionary)
			throws TWGPersistentObjectSaveException {
		// Buffer layout: total size, ids, types, classes, values, state, trust location, trust
		// password, VPD, system type, DA scope, DA IP, DA host, VPD breakdown. restoreData reads
		// in exactly this order, so a new field must be added at the same position in both methods
		// or older buffers will be misread.
		DMRASLogger.entry("DMManagedObject saveData()");

		int offset; // the dataValue offset

		// Holds the total byte count. It is the first value in the buffer, and its own encoded
		// length is part of the sum.
		TWGInteger dataValueSize = new TWGInteger(0);
		// The current state is captured so restoreData can reapply it with setState.
		TWGInteger dataValueState = new TWGInteger(getState());

		// The null guards below give empty values to fields never initialized, so the length sum
		// and the writes can call methods on them.
		offset = 0;
		// initialize certain fields if needed
		if (attribute_id == null)
			attribute_id = new TWGStringArray();
		if (attribute_type == null)
			attribute_type = new TWGIntegerArray();
		if (attribute_class == null)
			attribute_class = new TWGStringArray();
		if (attribute_value == null)
			attribute_value = new TWGStringArray();
		if (cimom_trustlocation == null)
			cimom_trustlocation = new TWGString();
		if (cimom_trustpassword == null)
			cimom_trustpassword = new TWGString();
		if (VPDInfo == null)
			VPDInfo = new TWGString();
		if (systemType == null)
			systemType = new TWGInteger();
		if (VPDBreakdown == null)
			VPDBreakdown = new TWGStringArray();

		// First pass: add up the encoded length of every field so the buffer is allocated at
		// exactly the right size before anything is written.
		dataValueSize.setValue(dataValueSize.writeDataValueLength()
				+ attribute_id.writeDataValueLength()
				+ attribute_type.writeDataValueLength()
				+ attribute_class.writeDataValueLength()
				+ attribute_value.writeDataValueLength()
				+ dataValueState.writeDataValueLength()
				+ cimom_trustlocation.writeDataValueLength()
				+ cimom_trustpassword.writeDataValueLength()
				+ VPDInfo.writeDataValueLength()
				+ systemType.writeDataValueLength() 
				+ directoryAgentScope.writeDataValueLength()
				+ directoryAgentIP.writeDataValueLength()
				+ directoryAgentHost.writeDataValueLength()
				+ VPDBreakdown.writeDataValueLength());

		// Example: if the lengths add up to 512, a 512-byte buffer is allocated and the writes
		// below should end with offset 512.
		byte buffer[] = new byte[dataValueSize.getValue()];

		DMRASLogger
				.debugH("Created buffer of size " + dataValueSize.getValue());

		// Second pass: each writeDataValue returns the offset just past what it wrote, and the
		// next field starts there.
		offset = dataValueSize.writeDataValue(buffer, offset);
		offset = attribute_id.writeDataValue(buffer, offset);
		offset = attribute_type.writeDataValue(buffer, offset);
		offset = attribute_class.writeDataValue(buffer, offset);
		offset = attribute_value.writeDataValue(buffer, offset);
		offset = dataValueState.writeDataValue(buffer, offset);
		offset = cimom_trustlocation.writeDataValue(buffer, offset);
		offset = cimom_trustpassword.writeDataValue(buffer, offset);
		offset = VPDInfo.writeDataValue(buffer, offset);
		offset = systemType.writeDataValue(buffer, offset);
		offset = directoryAgentScope.writeDataValue(buffer, offset);
		offset = directoryAgentIP.writeDataValue(buffer, offset);
		offset = directoryAgentHost.writeDataValue(buffer, offset);
		offset = VPDBreakdown.writeDataValue(buffer, offset);

		DMRASLogger.debugH("Wrote " + offset + " bytes to buffer");

		DMRASLogger.debug("Saved DMManagedObject with state: " + getState());
		// The buffer goes into the dictionary before super.saveData, so the base class saves its
		// own entries into the same dictionary.
		dictionary.put(CLASSNAME, buffer);
		super.saveData(dictionary);
		DMRASLogger.exit("DMManagedObject saveData()");
	}

	/**
	 * restore data from the persistent dictionary
	 * 
	 * @param dictionary
	 *            the dictionary to restore from
	 */
	protected void restoreData(TWGPersistentObjectDictionary dictionary,
			boolean skip) throws TWGPersistentObjectRestoreException {
		// With skip false, reads back the fields written by saveData in the same order. With skip
		// true, only the base class is restored and the fields keep their current values.
		DMRASLogger.entry("DMManagedObject restoreData()");

		int offset; // the dataValue offset

		// figure out the current size of the offset
		TWGInteger dataValueSize = new TWGInteger(0);
		// -1 is a placeholder; it is overwritten only when the buffer is read.
		TWGInteger dataValueState = new TWGInteger(-1);

		// The fields are made non-null before reading so each readDataValue has an object to fill,
		// and so that a skipped restore still leaves usable empty values for the getters.
		offset = 0;

		// initialize certain fields if needed
		if (attribute_id == null)
			attribute_id = new TWGStringArray();
		if (attribute_type == null)
			attribute_type = new TWGIntegerArray();
		if (attribute_class == null)
			attribute_class = new TWGStringArray();
		if (attribute_value == null)
			attribute_value = new TWGStringArray();
		if (cimom_trustlocation == null)
			cimom_trustlocation = new TWGString();
		if (cimom_trustpassword == null)
			cimom_trustpassword = new TWGString();
		if (VPDInfo == null)
			VPDInfo = new TWGString();
		if (systemType == null)
			systemType = new TWGInteger();
		if (directoryAgentScope == null)
			directoryAgentScope = new TWGString();
		if (directoryAgentIP == null)
			directoryAgentIP = new TWGString();
		if (directoryAgentHost == null)
			directoryAgentHost = new TWGString();
		if (VPDBreakdown == null)
			VPDBreakdown = new TWGStringArray();

		// The base class is restored first, whether or not skip is set.
		super.restoreData(dictionary, skip);

		if (!skip) {

			byte buffer[] = (byte[]) dictionary.get(CLASSNAME);

			// A missing entry for CLASSNAME aborts the restore with an exception before any field
			// is read.
			if (buffer == null) {
				throw (new TWGPersistentObjectRestoreException("no data"));
			}

			// The stored size is read only to move the offset forward; nothing checks it against
			// the buffer length.
			offset = dataValueSize.readDataValue(buffer, offset);
			offset = attribute_id.readDataValue(buffer, offset);
			offset = attribute_type.readDataValue(buffer, offset);
			offset = attribute_class.readDataValue(buffer, offset);
			offset = attribute_value.readDataValue(buffer, offset);
			offset = dataValueState.readDataValue(buffer, offset);
			offset = cimom_trustlocation.readDataValue(buffer, offset);
			offset = cimom_trustpassword.readDataValue(buffer, offset);
			offset = VPDInfo.readDataValue(buffer, offset);
			offset = systemType.readDataValue(buffer, offset);
			offset = directoryAgentScope.readDataValue(buffer, offset);
			offset = directoryAgentIP.readDataValue(buffer, offset);
			offset = directoryAgentHost.readDataValue(buffer, offset);
			offset = VPDBreakdown.readDataValue(buffer, offset);

			// At this point the offset equals the number of bytes consumed. Next, the restored
			// names are passed through DMManagedObjectMigration and the returned arrays replace
			// them.
			DMRASLogger.debugH("Read " + offset + " bytes into buffer");

			// perform migrations on these Values in the MO
			attribute_id = DMManagedObjectMigration
					.migrateValuesMO(attribute_id);
			// Class names go through the same migration step as the ids just above. The types and
			// values stay as read, so the four arrays stay index-aligned only if the migration
			// keeps each array's length.
			attribute_class = DMManagedObjectMigration
					.migrateClassnameMO(attribute_class);

			// The state saved by saveData is reapplied.
			setState(dataValueState.getValue());
			DMRASLogger.debug("DMManagedObject restored");
		}

		// Saves after every restore, including a skipped one, which also writes back the migrated
		// names. A save failure is only logged.
		try {
			save();
		} catch (TWGPersistentObjectSaveException e) {
			DMRASLogger
					.error("DMManagedObject updateObject threw TWGPersistentObjectSaveException");
			DMRASLogger.errorTrace(e);
		}

		DMRASLogger.exit("DMManagedObject restoreData()");
	}

	/**
	 * get the value of the attributes of the storage system and stores them in this object
	 * 
	 * @param a
	 *            DNStorage system
	 * @retun an integer with the size of the dns attributes
	 */
	public int initializeAttributes(DMStorageSystem dnstorageSystem, String loc) {
		// Rebuilds all four attribute arrays from scratch, so properties no longer reported by the
		// system disappear. It sets the image set and node name, registers with the co-server, and
		// returns the number of properties copied.
		DMRASLogger.entry("DMManagedObject initializeAttributes()");

		int j;
		// The order of getAllProperties fixes the index of each property in the parallel arrays.
		Vector dns_attributes = dnstorageSystem.getAllProperties();
		int size = dns_attributes.size();
		DMproperty attribute_temp = null;
		String tag[] = new String[size];
		int type[] = new int[size];
		String tclass[] = new String[size];
		String value[] = new String[size];
		DMRASLogger.debug("This system has " + size + " attributes");
		// Example: a property of class "CIM_A" named "B" with text value "7" at j=0 becomes
		// tag[0]="B", tclass[0]="CIM_A", value[0]="7", and is later found under "CIM_A.B".
		for (j = 0; j < size; j++) {
			attribute_temp = (DMproperty) dns_attributes.elementAt(j);
			tag[j] = attribute_temp.getName();
			DMRASLogger.debugH("Starting property: " + tag[j]);
			type[j] = attribute_temp.getValueType();
			tclass[j] = attribute_temp.getClassName();
			value[j] = convertDataValue(attribute_temp);
			DMRASLogger.debugH("Gathered property(" + j + "): " + tclass[j]
					+ "." + tag[j] + "=" + value[j]);
		}
		// All four arrays are assigned together once the loop has finished, so their lengths
		// match.
		attribute_id = new TWGStringArray(tag);
		attribute_type = new TWGIntegerArray(type);
		attribute_class = new TWGStringArray(tclass);
		attribute_value = new TWGStringArray(value);
		// Trust store location and password come from the CIMOM info attached to the storage
		// system.
		cimom_trustlocation = new TWGString(dnstorageSystem.getCimomInfo()
				.getTruststoreLocation());
		cimom_trustpassword = new TWGString(dnstorageSystem.getCimomInfo()
				.getTruststorePasswd());
		VPDInfo = new TWGString(dnstorageSystem.getVPD());
		systemType = new TWGInteger(dnstorageSystem.getSystemType());
		VPDBreakdown = new TWGStringArray(dnstorageSystem.getVpdBreakDown());
		boolean setImageSetFailed = false;
		// getOurImageSet catches its own lookup errors and returns 0, so this catch covers
		// exceptions thrown by setImageSet itself. Such a failure falls back to the general image
		// set through -1.
		try {
			setImageSet(getOurImageSet(systemType.getValue()));
		} catch (Exception e) {
			DMRASLogger.error("Image Set could not be set");
			setImageSetFailed = true;
		}

		if (setImageSetFailed)
			// set the default image
			setImageSet(getOurImageSet(-1));

		
		String IP = null;
		IP = dnstorageSystem.getIP();
		// The IP is only logged here and sent in the registration. The node name set next is the
		// nickname, a space, and the first three VPD breakdown parts joined by
		// DMVpdElement.VPD_SPLIT; for example, nickname "N" with parts "a","b","c" gives "N a" +
		// split + "b" + split + "c".
		DMRASLogger.debug("IP address to register with Co-Server set to: " + IP);

		// Set name of device
		setName(dnstorageSystem.getNickname().concat(
				" " + this.VPDBreakdown.getValueAt(0) + DMVpdElement.VPD_SPLIT
						+ this.VPDBreakdown.getValueAt(1)
						+ DMVpdElement.VPD_SPLIT
						+ this.VPDBreakdown.getValueAt(2))); 

		// Register the new DMMO with the Co-Server
		String sAccessPoint;
		sAccessPoint = (String) DMManagedObjectFactory.GetFactory()
				.getMdmProperties().get("MDM.DM.SOAPAccessPoint");
		String username = DMManagedObjectFactory.GetFactory().getMdmUname();
		String password = DMManagedObjectFactory.GetFactory().getMdmPass();
		DMDiscovery discoveryProxy = null;
		
		// Unlike Delete, registration passes the caller's loc to the proxy.
		discoveryProxy = new DMDiscovery(username, password, loc);

		// A bad access point URL raises the not-reachable event but does not stop the registration
		// attempt below.
		try {
			discoveryProxy.setEndPoint(new URL(sAccessPoint));
		} catch (Exception e) {
			TWGString[] tws = {};
			DMRASLogger.createEvent("HWN060000E", java.util.Locale.getDefault(),
					tws, DMEventConstants.SEVERITY_WARNING, new String[] {
								"MDM", "DMCOSERVER", "NOTREACHABLE" });
			DMRASLogger.errorTrace(e);
		}

		try {
			// Positional 13-element array whose order must not change. getCimomUrl reads the
			// MDM.CIM_ServiceName attribute from the arrays rebuilt above, so this call must come
			// after they are assigned.
			discoveryProxy.registerMO(new String[] {
					this.getVPDInfo(),
					this.getCimomUrl(),
					DMConstants.findTypeByInt(this.getSystemType().getValue()),
					IP,
					dnstorageSystem.getProfile(),
					dnstorageSystem.getSubProfile(),
					dnstorageSystem.getSMISVersion(),
					dnstorageSystem.getCodeLevel(),
					dnstorageSystem.getManufacturer(),
					dnstorageSystem.getModel(),
					dnstorageSystem.getStorageSystemCIMInstance(),
					dnstorageSystem.getProductCIMInstance(),
					dnstorageSystem.getNamespace()});
		} catch (Exception e) {
			// A registration failure is logged only; the attributes set above are kept and the
			// count is still returned.
			DMRASLogger.error("Exception thrown registering DMMO with co-server");
			DMRASLogger.errorTrace(e);
		}

		DMRASLogger
				.exit("DMManagedObject initializeAttributes(), returning value: "
						+ j);
		// j equals size after the loop, so the result is the number of properties copied.
		return j;
	}

	/**
	 * Joins the Vector elements' toString forms with ", ". For example, [1, 2, 3] gives "1, 2, 3",
	 * an empty Vector gives "", and a null value gives null. tokenize later splits this text on
	 * commas and spaces.
	 */
	private String convertArrayToString(DMproperty dnprop) {
		DMRASLogger.entryH("convertArrayToString");
		String dataValue = "";
		Vector arrayVector = new Vector();

		arrayVector = null;

		// The value of an array property is expected to be a Vector; any other type makes this
		// cast fail.
		arrayVector = (Vector) dnprop.getValue();
		if (arrayVector == null) {
			DMRASLogger.debugH("The Vector is null");
			return null;
		}
		DMRASLogger.debugH("Array size: " + arrayVector.size());
		// The separator is added only between elements, so no trailing ", " appears.
		for (int i = 0; i < arrayVector.size(); i++) {
			dataValue = dataValue.concat(arrayVector.elementAt(i).toString());
			if ((i + 1) < arrayVector.size())
				dataValue = dataValue.concat(", ");
		}
		DMRASLogger.debugH("convertArrayToString: " + dataValue);
		DMRASLogger.exitH("convertArrayToString: " + dataValue);
		return dataValue;
	}

	/**
	 * Renders a property value as text according to its type code. Scalars use toString, array
	 * codes go through convertArrayToString, and unknown codes yield null.
	 */
	private String convertDataValue(DMproperty attribute) {
		
		// Only one level of nesting is unwrapped; the inner property's type and value are used
		// from here on.
		if (attribute.getValue() instanceof com.ibm.storage.mdm.dm.dirbase.DMproperty)
			attribute = (DMproperty) attribute.getValue(); // unwrap a DMproperty nested in the value field
		
		DMRASLogger.entryH("convertDataValue");
		String dataValue = null;

		DMRASLogger.debugH("switching on: " + attribute.getValueType());

		// A null value becomes a single space instead of null, so the stored text is non-null. For
		// the boolean code this later parses to false.
		if (attribute.getValue() == null) {
			DMRASLogger.debugH("The Value is NULL");
			//let's return a blank string
			String returnString = " ";
			DMRASLogger.exitH("convertDataValue() returns: \"" + returnString
					+ "\"" );
			return returnString;
		}


		// CIM data type codes: 1-14 scalar types (13 = datetime), 21-34 array types
		switch (attribute.getValueType()) {
			// All scalar codes except 13 take the value's toString unchanged.
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 14:
				DMRASLogger.debugH("Primitive Type: " + attribute.getValueType()
						+ " : " + attribute.getName() + " = "
						+ attribute.getValue());
				dataValue = attribute.getValue().toString();
				break;
			case 13:
				DMRASLogger.debugH("Type: Datetime");
				if (attribute.getValue() != null) {
					dataValue = attribute.getValue().toString();
				} else {
					dataValue = null;
				}
				break;
			// Array codes become comma-space separated text, which parseDataValueByType splits
			// back into elements.
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
				DMRASLogger.debugH("Type: Array");
				dataValue = convertArrayToString(attribute);
				break;
			// An unknown type code leaves dataValue null, and that null is what gets stored in
			// attribute_value.
			default:
				DMRASLogger.error("convertDataValue: default case");
				break;
		}

		DMRASLogger
				.exitH("convertDataValue() returns: \"" + dataValue + "\"");
		return dataValue;
	}

	/**
	 * returns the type of the requested attribute
	 * 
	 * @param attribute
	 *            tag
	 * @return int with the atribute type
	 */
	public int getAttributeType(String tag) {
		// Trust store tags return 0 before the search. Other tags are matched case-insensitively
		// against the "class.name" strings; the first match gives the stored type code, and no
		// match defers to the base class.
		DMRASLogger
				.entryH("DMManagedObject getAttributeType: "
						+ tag);

		if (DMManagedObject.TSL_KEY.equals(tag) || DMManagedObject.TSP_KEY.equals(tag)) {
			DMRASLogger.exitH("Returning.");
			return 0;
		}

		// Linear scan over the parallel arrays; this assumes they were set by initializeAttributes
		// or restoreData.
		for (int i = 0; i < attribute_id.getLength(); i++) {
			if (getQualifiedAttributeName(i).equalsIgnoreCase(tag)) {
				DMRASLogger.exitH("DMManagedObject getAttributeType returning MDMtype  for " + tag);
				return attribute_type.getValueAt(i);
			}
		}
		DMRASLogger.exitH("DMManagedObject getAttributeType returning super class");
		return super.getAttributeType(tag);
	}

	/**
	 * returns the requested description of the attribute
	 * 
	 * @param attribute
	 *            tag
	 * @param locale
	 *            ,used for phrases
	 * @return String with the attribute description
	 */
	public String getAttributeDescription(String tag, Locale locale) {
		// Answers in order: the "mo" nickname default, then the two trust store tags, then
		// descriptions of stored properties looked up by qualified name, and finally the base
		// class.
		DMRASLogger
				.entryH("DMManagedObject getAttributeDescription: "
						+ tag);

		String name = null;
		// The key is "mo." plus the text of systemType. If the bundle lookup throws, the VPD
		// string is returned instead.
		if (tag.equals("mo")) {
			DMRASLogger.debug ("Getting nickname default value");
			//need to get the default nickname here from the Resource Bundle
			try {
				name = "mo.".concat(String.valueOf(systemType));
				name = DMManagedObject.nls_bundle.getString(locale, name);
				DMRASLogger.exit("Returning default name.");
				return name;
			} catch (Exception e) {
				DMRASLogger.error("Could not find nickname default in resource bundle");
				DMRASLogger.exit("Returning VPD information");
				return this.VPDInfo.toString();
			}
		} else if (DMManagedObject.TSL_KEY.equals(tag)) {
			// If the bundle lookup fails, the error is logged and control falls through to the
			// property search and then to the base class.
			try {
				name = DMManagedObject.nls_bundle.getString(locale, DMManagedObject.TSL_KEY);
				DMRASLogger.exit("Returning.");
				return name;
			} catch (Exception e) {
				DMRASLogger.error("Could not find string in resource bundle.");
			}
		} else if (DMManagedObject.TSP_KEY.equals(tag)) {
			try {
				name = DMManagedObject.nls_bundle.getString(locale, DMManagedObject.TSP_KEY);
				DMRASLogger.exit("Returning.");
				return name;
			} catch (Exception e) {
				DMRASLogger.error("Could not find string in resource bundle.");
			}
		}

		
		/**** HERE WE RETURN THE DESCRIPTION FOR THE PROPERTIES OF THE MO IN THE CONSOLE****/
		
		for (int i = 0; i < attribute_id.getLength(); i++) {
			// The match ignores case, but the bundle key below uses the stored spelling. A tag
			// "cim_x.name" therefore looks up the key "CIM_X.Name" when that is how the property
			// was stored.
			if (getQualifiedAttributeName(i).equalsIgnoreCase(tag)) {
				String realName = getQualifiedAttributeName(i);

				try {
					DMRASLogger
							.exitH("DMManagedObject getAttributeDescription returning MDM resource bundle string for " + tag);
					return DMManagedObject.nls_bundle.getString(locale, realName);
				} catch (Exception e) {
					DMRASLogger.error("Getting from resource bundle: "
							+ e.getMessage());
					DMRASLogger
							.exitH("DMManagedObject getAttributeDescription returning MDM string for " + tag);
					// A missing bundle entry returns the qualified name itself, so the console
					// still shows a label.
					return realName;
				}
			}
		}

		DMRASLogger
				.exitH("DMManagedObject getAttributeDescription returning super class");
		return super.getAttributeDescription(tag, locale);
	}

	/**
	 * adds values to a String array
	 * 
	 * @return String array
	 */
	public String[] getAttributeIDList() {
		// The base class's ids come first, followed by one qualified name per stored property.
		// Duplicates are not removed and the trust store tags are not listed.
		DMRASLogger.entry("DMManagedObject getAttributeIDList");

		String mysuper[] = super.getAttributeIDList();
		String myprops[] = new String[attribute_id.getLength()];
		for (int i = 0; i < myprops.length; i++) {
			myprops[i] = getQualifiedAttributeName(i);
		}
		// Example: 4 base ids and 3 properties give a 7-element array with the properties at
		// indexes 4 to 6.
		String result[] = new String[mysuper.length + attribute_id.getLength()];
		System.arraycopy(mysuper, 0, result, 0, mysuper.length);
		System.arraycopy(myprops, 0, result, mysuper.length, myprops.length);
		DMRASLogger.exit("DMManagedObject getAttributeIDList returning "
				+ result.length + " elements");
		return result;
	}

	/**
	 * returns the value of the attribute
	 * 
	 * @param attribute
	 *            tag
	 * @param loc, used for phrases
	 * @return DataValue an object the attribute value
	 */
	public DataValue getAttributeValue(String tag, Locale loc) {
		// Trust store tags return the stored TWGString objects themselves. Other matches are
		// parsed into typed values, which can be null for an unknown type code or null array text.
		// No match defers to the base class.
		DMRASLogger
				.entryH("DMManagedObject getAttributeValue: "
						+ tag);

		if (DMManagedObject.TSL_KEY.equals(tag)) {
			DMRASLogger.exit("Returning.");
			return cimom_trustlocation;
		} else if (DMManagedObject.TSP_KEY.equals(tag)) {
			DMRASLogger.exit("Returning.");
			return cimom_trustpassword;
		}

		int match = 0;
		for (int i = 0; i < attribute_id.getLength(); i++) {
			if (getQualifiedAttributeName(i).equalsIgnoreCase(tag)) {
				DMRASLogger
						.exitH("DMManagedObject getAttributeValue returning MDM value for " + tag);
				return parseDataValueByType(i);
			}
		}

		DMRASLogger.exitH("DMManagedObject getAttributeValue returning super class");
		return super.getAttributeValue(tag, loc);
	}

	/*
	 * Gets the name of the specified atribute from the array of attributes of
	 * the MO
	 */
	private String getQualifiedAttributeName(int i) {
		// Example: class "CIM_A" and id "B" give "CIM_A.B". Every lookup compares against this
		// form, so a null class or id at index i throws.
		return attribute_class.getValueAt(i).concat(".").concat(attribute_id.getValueAt(i));
	}

	/*
	 * parses the data value depending on the specified type of the attribute
	 * and return the value depending on the type
	 */
	private DataValue parseDataValueByType(int index) {
		// Converts stored text back into a DataValue by type code, reversing convertDataValue.
		// Text that cannot be parsed for a numeric code makes the Byte, Short, Integer, Long,
		// Float or Double constructors throw, and the exception reaches the caller.
		DMRASLogger.entryH("DMManagedObject parseDataValueByType");

		Object return_value = null;
		StringTokenizer arrayValue;

		// Scalar codes 1 to 14 build one value; array codes 21 to 34 split the text with tokenize
		// and build an array of the same element kind.
		switch (attribute_type.getValueAt(index)) {
			case 1: {
				// For the odd scalar codes 1, 3, 5 and 7, the text is parsed with the unsigned CIM
				// wrapper of that width and then narrowed to the signed Java primitive of the same
				// size.
				UnsignedInt8 intVal = new UnsignedInt8(
						attribute_value.getValueAt(index));// Always round off
				// unsigned values
				byte byteVal = intVal.byteValue();
				return_value = new TWGByte(byteVal);
				break;
			}
			case 2: {
				byte byteVal = (new Byte(attribute_value.getValueAt(index)));
				return_value = new TWGByte(byteVal);
				break;
			}
			case 3: {
				UnsignedInt16 intVal = new UnsignedInt16(
						attribute_value.getValueAt(index));// Always round off
				// unsigned values
				short shortVal = intVal.shortValue();
				return_value = new TWGShort(shortVal);
				break;
			}
			case 4: {
				short shortVal = (new Short(attribute_value.getValueAt(index)));
				return_value = new TWGShort(shortVal);
				break;
			}
			case 5: {
				UnsignedInt32 intVal = new UnsignedInt32(
						attribute_value.getValueAt(index));// Always round off
				// unsigned values
				int intValSigned = intVal.intValue();
				return_value = new TWGInteger(intValSigned);
				break;
			}
			case 6: {
				Integer intVal = new Integer(attribute_value.getValueAt(index));
				int intValSigned = intVal.intValue();
				return_value = new TWGInteger(intValSigned);
				break;
			}
			case 7: {
				UnsignedInt64 intVal = new UnsignedInt64(
						attribute_value.getValueAt(index));// Always round off
				// unsigned values
				long longVal = intVal.longValue();
				return_value = new TWGLong(longVal);
				break;
			}
			case 8: {
				Long longVal = new Long(attribute_value.getValueAt(index));
				return_value = new TWGLong(longVal);
				break;
			}
			// Only "true", in any case, gives true; any other text, including the single space
			// stored for null values, gives false.
			case 10: {
				boolean bool_val;
				if (attribute_value.getValueAt(index).equalsIgnoreCase("true")) {
					bool_val = true;
				} else {
					bool_val = false;
				}
				return_value = new TWGBoolean(bool_val);
				break;
			}
			// Codes 9, 13 and 14 return the stored text unchanged as a TWGString.
			case 9:
				return_value = new TWGString(attribute_value.getValueAt(index));
				break;
			case 11: {
				Float return_float = (new Float(attribute_value.getValueAt(index)));
				return_value = new TWGFloat(return_float);
				break;
			}
			case 12: {
				Double return_double = (new Double(attribute_value
						.getValueAt(index)));
				return_value = new TWGDouble(return_double);
				break;
			}
			case 13:
				return_value = new TWGString(attribute_value.getValueAt(index));
				break;
			case 14: {
				return_value = new TWGString(attribute_value.getValueAt(index));
				break;
			}
			// Example: text "1, 2, 3" gives the tokens "1", "2" and "3" and an array of length 3.
			// Text containing only delimiters gives a zero-length array.
			case 21: {
				byte[] arrayHolder;
				arrayValue = tokenize(attribute_value.getValueAt(index));
				// Null text leaves return_value null, and null is what the method returns. This
				// check is repeated in each array case.
				if (arrayValue == null) {
					break;
				}
				int i = 0;
				// countTokens is read before any token is consumed, so the array is sized to hold
				// every element.
				arrayHolder = new byte[arrayValue.countTokens()];
				while (arrayValue.hasMoreTokens()) {
					String tempObj = arrayValue.nextToken();
					UnsignedInt8 intVal = new UnsignedInt8(tempObj); // Always
					// round
					// off
					// unsigned
					// values
					byte byteVal = intVal.byteValue();
					arrayHolder[i++] = byteVal;
				}
				return_value = new TWGByteArray(arrayHolder);
				break;
			}
			case 22: {
				byte[] arrayHolder;
				arrayValue = tokenize(attribute_value.getValueAt(index));
				if (arrayValue == null) {
					break;
				}
				int i = 0;
				arrayHolder = new byte[arrayValue.countTokens()];
				while (arrayValue.hasMoreTokens()) {
					String tempObj = arrayValue.nextToken();
					arrayHolder[i++] = (new Byte(tempObj)).byteValue();
				}
				return_value = new TWGByteArray(arrayHolder);
				break;
			}
			case 23: {
				short[] arrayHolder;
				arrayValue = tokenize(attribute_value.getValueAt(index));
				if (arrayValue == null) {
					break;
				}
				int i = 0;
				arrayHolder = new short[arrayValue.countTokens()];
				while (arrayValue.hasMoreTokens()) {
					String tempObj = arrayValue.nextToken();
					UnsignedInt16 intVal = new UnsignedInt16(tempObj); // Always
					// round
					// off
					// unsigned
					// values
					short shortVal = intVal.shortValue();
					arrayHolder[i++] = shortVal;
				}
				return_value = new TWGShortArray(arrayHolder);
				break;
			}
			case 24: {
				short[] arrayHolder;
				arrayValue = tokenize(attribute_value.getValueAt(index));
				if (arrayValue == null) {
					break;
				}
				int i = 0;
				arrayHolder = new short[arrayValue.countTokens()];
				while (arrayValue.hasMoreTokens()) {
					String tempObj = arrayValue.nextToken();
					arrayHolder[i++] = (new Short(tempObj)).shortValue();
				}
				return_value = new TWGShortArray(arrayHolder);
				break;
			}
			case 25: {
				int[] arrayHolder;
				arrayValue = tokenize(attribute_value.getValueAt(index));
				if (arrayValue == null) {
					break;
				}
				int i = 0;
				arrayHolder = new int[arrayValue.countTokens()];
				while (arrayValue.hasMoreTokens()) {
					String tempObj = arrayValue.nextToken();
					UnsignedInt32 intVal = new UnsignedInt32(tempObj); // Always
					// round
					// off
					// unsigned
					// values
					int intValSigned = intVal.intValue();
					arrayHolder[i++] = intValSigned;
				}
				return_value = new TWGIntegerArray(arrayHolder);
				break;
			}
			case 26: {
				int[] arrayHolder;
				arrayValue = tokenize(attribute_value.getValueAt(index));
				if (arrayValue == null) {
					break;
				}
				int i = 0;
				arrayHolder = new int[arrayValue.countTokens()];
				while (arrayValue.hasMoreTokens()) {
					String tempObj = arrayValue.nextToken();
					arrayHolder[i++] = (new Integer(tempObj)).intValue();
				}
				return_value = new TWGIntegerArray(arrayHolder);
				break;
			}
			case 27: {
				long[] arrayHolder;
				arrayValue = tokenize(attribute_value.getValueAt(index));
				if (arrayValue == null) {
					break;
				}
				int i = 0;
				arrayHolder = new long[arrayValue.countTokens()];
				while (arrayValue.hasMoreTokens()) {
					String tempObj = arrayValue.nextToken();
					UnsignedInt64 intVal = new UnsignedInt64(tempObj); // Always
					// round
					// off
					// unsigned
					// values
					long longVal = intVal.longValue();
					arrayHolder[i++] = longVal;
				}
				return_value = new TWGLongArray(arrayHolder);
				break;
			}
			case 28: {
				long[] arrayHolder;
				arrayValue = tokenize(attribute_value.getValueAt(index));
				if (arrayValue == null) {
					break;
				}
				int i = 0;
				arrayHolder = new long[arrayValue.countTokens()];
				while (arrayValue.hasMoreTokens()) {
					String tempObj = arrayValue.nextToken();
					arrayHolder[i++] = (new Long(tempObj)).longValue();
				}
				return_value = new TWGLongArray(arrayHolder);
				break;
			}
			// Boolean arrays apply the same rule as code 10 to each token: only "true", in any
			// case, gives true.
			case 30: {
				boolean[] arrayHolder;
				arrayValue = tokenize(attribute_value.getValueAt(index));
				if (arrayValue == null) {
					break;
				}
				int i = 0;
				arrayHolder = new boolean[arrayValue.countTokens()];
				while (arrayValue.hasMoreTokens()) {
					String tempObj = arrayValue.nextToken();
					if (tempObj.equalsIgnoreCase("true")) {
						arrayHolder[i] = true;
					} else {
						arrayHolder[i] = false;
					}
					i++;
				}
				return_value = new TWGBooleanArray(arrayHolder);
				break;
			}
			// String elements are split on spaces as well as commas, so stored text "a b, c" comes
			// back as three elements: "a", "b" and "c".
			case 29:
			case 33:
			case 34: {
				String[] arrayHolder;
				arrayValue = tokenize(attribute_value.getValueAt(index));
				if (arrayValue == null) {
					break;
				}
				int i = 0;
				arrayHolder = new String[arrayValue.countTokens()];
				while (arrayValue.hasMoreTokens()) {
					arrayHolder[i++] = arrayValue.nextToken();
				}
				return_value = new TWGStringArray(arrayHolder);
				break;
			}
			case 31: {
				float[] arrayHolder;
				arrayValue = tokenize(attribute_value.getValueAt(index));
				if (arrayValue == null) {
					break;
				}
				int i = 0;
				arrayHolder = new float[arrayValue.countTokens()];
				while (arrayValue.hasMoreTokens()) {
					String tempObj = arrayValue.nextToken();
					arrayHolder[i++] = (new Float(tempObj)).floatValue();
				}
				return_value = new TWGFloatArray(arrayHolder);
				break;
			}
			case 32: {
				double[] arrayHolder;
				arrayValue = tokenize(attribute_value.getValueAt(index));
				if (arrayValue == null) {
					break;
				}
				int i = 0;
				arrayHolder = new double[arrayValue.countTokens()];
				while (arrayValue.hasMoreTokens()) {
					String tempObj = arrayValue.nextToken();
					arrayHolder[i++] = (new Double(tempObj)).doubleValue();
				}
				return_value = new TWGDoubleArray(arrayHolder);
				break;
			}
			// An unmatched code logs an error and returns null.
			default:
				TWGRas.error(DMConstants.getRasComponent(),
						"parseDataValueByType: default case");
		}
		TWGRas.exitH(DMConstants.getRasComponent(),
				"DMManagedObject parseDataValueByType");
		return (DataValue) return_value;
	}

	/*
	 * The string is tokenized by space/comma and obtained in the form a StringTokenizer.
	 */
	private StringTokenizer tokenize(String value) {
		// Splits on commas and spaces, and runs of delimiters produce no empty tokens, so "1, 2"
		// gives two tokens. Null text returns null without building a tokenizer.
		DMRASLogger.entry("DMManagedObject tokenize");
		if (value == null) {
			return null;
		}

		StringTokenizer st = new StringTokenizer(value, ", ");
		DMRASLogger.exit("DMManagedObject tokenize returning "
				+ st.countTokens() + " tokens");
		return st;
	}

	/**
	 * returns the string value of the specified attribute
	 * 
	 * @param attribute
	 *            String
	 * @param locale
	 *            , used with the phrases functionality
	 * @return String that has the value of the specified attribute
	 */
	public String getAttributeValueString(String tag, Locale loc) {
		// Returns the raw stored text for a property. Trust store tags return their field text. A
		// code-13 property with null text returns "", while other codes can return null. No match
		// defers to the base class.
		DMRASLogger.entryH("DMManagedObject getAttributeValueString: "
				+ tag);
		int match = 0;

		if (DMManagedObject.TSL_KEY.equals(tag)) {
			DMRASLogger.exit("Returning.");
			return cimom_trustlocation.toString();
		} else if (DMManagedObject.TSP_KEY.equals(tag)) {
			DMRASLogger.exit("Returning.");
			return cimom_trustpassword.toString();
		}

		String dateVal = null;
		for (int i = 0; i < attribute_id.getLength(); i++) {
			if (getQualifiedAttributeName(i).equalsIgnoreCase(tag)) {
				// Code 13 is the only type with its own null check; its text is otherwise returned
				// as stored.
				if (attribute_type.getValueAt(i) == 13) {
					if (attribute_value.getValueAt(i) == null) {
						DMRASLogger.debug("Date is NULL");
						DMRASLogger.exitH("DMManagedObject getAttributeValueString returning MDM value for " + tag);
						return "";
					}
					try {
						dateVal = attribute_value.getValueAt(i);
					} catch (Exception e) {
						DMRASLogger
								.error("Exception caught for DateTime: "
										+ dateVal);
					}
					return attribute_value.getValueAt(i);
				}
				DMRASLogger
						.exitH("DMManagedObject getAttributeValueString returning MDMValue for "
								+ tag);
				// Properties whose value was null when copied hold a single space, so callers
				// receive " " rather than an empty string.
				return attribute_value.getValueAt(i);
			}
		}

		DMRASLogger
				.exitH("DMManagedObject getAttributeValueString returning super class");
		return super.getAttributeValueString(tag, loc);
	}

	/**
	 * returns the VPD info, a unique id from the MO array
	 * 
	 * @return VPD
	 */
	public String getVPDInfo() {

		// VPDInfo must already be set by initializeAttributes or restoreData.
		return VPDInfo.toString();
	}

	
	/**
	 * returns a string representing the type of storage device
	 * 
	 * @param type
	 *            of the storage device
	 * @return String with the same name
	 */
	public static String getTypeString(int type,java.util.Locale locale) {
		String sTypeString = null;

		String typeStringType=null;
		// Builds the same "mo.<type>" key as the nickname default; for example, type 3 gives
		// "mo.3". A missing bundle entry makes this method return null.
		typeStringType = "mo.".concat(String.valueOf(type));
		DMRASLogger.debug ("Nickname key: "+typeStringType);
		try 
        {
			sTypeString = DMManagedObject.nls_bundle.getString(locale,typeStringType);
            TWGRas.exitH(DMConstants.getRasComponent(),"getTypeString: returns resource string ->" + sTypeString);

        } catch (Exception e) {
            TWGRas.error(DMConstants.getRasComponent(),"Default name not found in resource bundle");
            sTypeString = null;
        }

        return sTypeString; 
	}

	/**
	 * returns the storage device type
	 * 
	 * @return TWGInteger with the type
	 */
	public TWGInteger getSystemType() {
		return systemType;
	}

	/**
	 * Updates the MO with the latest information and state.
	 * 
	 * @param DNStorageSystem
	 *            with the latest changes of the MO
	 * @return void
	 */
	public void updateObject(DMStorageSystem newGuySystem, String loc) {

		// The property count is only logged. All the work is delegated to initializeAttributes,
		// which also registers again with the co-server.
		DMRASLogger.entry("DMManagedObject updateObject()");
		int size = newGuySystem.getAllProperties().size();
		DMRASLogger.debug("This system has " + size + " attributes");

		// The assignments that follow read the same fields from the same system that
		// initializeAttributes has just set.
		initializeAttributes(newGuySystem, loc);

		cimom_trustlocation = new TWGString(newGuySystem.getCimomInfo()
				.getTruststoreLocation());
		cimom_trustpassword = new TWGString(newGuySystem.getCimomInfo()
				.getTruststorePasswd());
		VPDInfo = new TWGString(newGuySystem.getVPD());
		systemType = new TWGInteger(newGuySystem.getSystemType());

		// Sets state 5 and marks the object dirty so that save() writes it. A save failure is
		// logged only.
		setState(5);
		setSaveRequired();

		try {
			this.save();
			DMRASLogger.debug("DMManagedObject updateObject save complete" );
		} catch (TWGPersistentObjectSaveException e) {
			DMRASLogger
					.error("DMManagedObject updateObject threw TWGPersistentObjectSaveException");
			DMRASLogger.errorTrace(e);
		}

		DMRASLogger.exit("DMManagedObject updateObject() completed");
	}

	/**
	 * Checks case-insensitively whether a qualified name is among this object's stored properties.
	 */
	private boolean isExist(String tag) {
		for (int i = 0; i < getAttrID().getLength(); i++) {
			String name = attribute_class.getValueAt(i) + "." + attribute_id.getValueAt(i);
			if (name.equalsIgnoreCase(tag)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks case-insensitively whether a qualified name appears among the properties of the given
	 * storage system.
	 */
	private boolean isNeeded(String tag, DMStorageSystem dnstorageSystem) {
		Vector attributes = dnstorageSystem.getAllProperties();
		DMproperty old = null;
		int size = attributes.size();
		for (int i = 0; i < size; i++) {
			old = (DMproperty) attributes.elementAt(i);
			String name = old.getClassName() + "." + old.getName();
			if (name.equalsIgnoreCase(tag))
				return true;
		}
		return false;
	}

	private TWGStringArray getAttrID() {
		return attribute_id;
	}

	private TWGStringArray getAttrClass() {
		return attribute_class;
	}
	
	/**
	 * Returns three strings in the fixed order scope, IP, host; the fields must already be set.
	 */
	public Vector getDirectoryAgentInfo() {
		Vector info = new Vector();
		info.add(directoryAgentScope.toString());
		info.add(directoryAgentIP.toString());
		info.add(directoryAgentHost.toString());
		return info;
	}
	
	public void setDirectoryAgentInfo(DMDirectoryAgent da) {
		directoryAgentScope = new TWGString(da.getScope());
		directoryAgentIP = new TWGString(da.getIp());
		directoryAgentHost = new TWGString(da.getHost());
	}
	
	/**
	 * Concatenates the three fields with no separator; for example, "a", "b" and "c" give "abc".
	 */
	public String getDAString() {
		StringBuffer sb = new StringBuffer();
		sb.append(directoryAgentScope.toString());
		sb.append(directoryAgentIP.toString());
		sb.append(directoryAgentHost.toString());
		return new String(sb);
	}
	
	/**
	 * The CIMOM URL is read from the stored property of class MDM named CIM_ServiceName.
	 */
	private String getCimomUrl() {
		String url = this.getAttributeValueString("MDM.CIM_ServiceName", java.util.Locale.getDefault());
		return url;
	}
	
	/**
	 * The namespace is read from the stored property of class MDM named CIM_Namespace.
	 */
	private String getCimomNameSpace() {
		String namespace = this.getAttributeValueString("MDM.CIM_Namespace", java.util.Locale.getDefault());
		return namespace;
	}
	
	/**
	 * Lists every instance of className from the CIM server as MOF text, finds the first
	 * case-insensitive occurrence of instanceType, and reads an EnabledStatus value near it, with
	 * the rule depending on dmDeviceType. Device types other than ESS and LODESTONE leave the
	 * status empty and return false.
	 */
	public boolean isActive(String instanceType, String dmDeviceType,String className){
	
		String cimomURL = null;
		String namespace = null;
			
		String mof = "";
		String enabledStatus = "";
			
		CIMClient client = null;
	
		DMManagedObjectFactory moFactory = DMManagedObjectFactory.GetFactory();
		
		String shostname = moFactory.getMdmUname();
		String spassword = moFactory.getMdmPass();
		
		boolean bActive = false;

		// A null URL or namespace returns false before any connection is attempted.
		cimomURL = this.getCimomUrl();
		namespace = this.getCimomNameSpace();
		
		if ((cimomURL == null) || (namespace == null)) {
			DMRASLogger.error("Error getting URL or namespace");
			return false;
		}
		
		try {
				CIMNameSpace ns = new CIMNameSpace(cimomURL, namespace);

				ns.setAuthentication(false);
				ns.setServerAuthentication(false);

				client = new CIMClient(ns, shostname, spassword);

				CIMObjectPath theClassPath = new CIMObjectPath(
						className);
				theClassPath.setNameSpace(namespace);
				
				// Each instance's MOF text is appended after a "\nMOF: " marker, which the
				// LODESTONE branch uses to find instance boundaries.
				Enumeration enuElements = client.enumInstances(theClassPath, true, false);
				while (enuElements.hasMoreElements()) {
					CIMInstance ciElement = (CIMInstance) enuElements
					.nextElement();
					mof = mof + "\nMOF: " + ciElement.toMOF();
				}
				
				try {
					client.close();
				} catch (Exception e) {
					DMRASLogger.errorTrace(e);
				}

			} catch (Exception e) {
				DMRASLogger.errorTrace(e);
			} finally {
				// The finally block also closes the client when enumeration throws.
				if (client != null) {
					client.close();
					client = null;
				}
			}
	
			// If the connection failed, mof is still empty and this search finds no match unless
			// instanceType is empty.
			int searchIndex = mof.toLowerCase().indexOf(
					instanceType.toLowerCase());
	
			if (searchIndex == -1) {
				return false;
			}
	
			// ESS reads the status from the text from the match to the end. getValueBetween
			// returns the last EnabledStatus there, so when several instances follow the match,
			// the final one decides.
			if (dmDeviceType.toUpperCase().equals("ESS")) {
				enabledStatus = getValueBetween(mof.substring(searchIndex),
						"EnabledStatus=", ";");
			} else if (dmDeviceType.toUpperCase().equals("LODESTONE")) {
				// LODESTONE reads the status from the text before the match, meaning it uses the
				// instance whose MOF precedes the matched one.
				String localStatus = mof.substring(0, searchIndex);
				// StringTokenizer treats each of the characters M, O, F and : as a separate
				// delimiter, not the word "MOF:", so tokens also break wherever those letters
				// appear inside MOF text.
				StringTokenizer st = new StringTokenizer(localStatus, "MOF:");
	
				String prevToken = "";
				String currentToken = "";
				int tokenIndex = 0;
				int tokenLength = 0;
				// The loop keeps only the last token's position (found with indexOf, so its first
				// occurrence) and its length. The status is then read from the text between that
				// token's end and the match.
				if (localStatus.lastIndexOf("MOF:") != 1) {
					while (st.hasMoreTokens()) {
						currentToken = st.nextToken();
						tokenIndex = localStatus.indexOf(currentToken);
						tokenLength = currentToken.length();
					}
					enabledStatus = getValueBetween(mof.substring(tokenIndex
							+ tokenLength, searchIndex), "EnabledStatus=", ";");
				} else {
					enabledStatus = getValueBetween(localStatus,
							"EnabledStatus=", ";");
				}
			}
	
			// an enabled status of 2 or 5 counts as active
			if (enabledStatus.equals("2") || enabledStatus.equals("5")) {
				// Example: "EnabledStatus = 2;" in the MOF gives "2" after trimming, so the result
				// is true.
				bActive = true;
			} else {
				bActive = false;
			}
		
		return bActive;
	}
	
	/**
	 * Returns the trimmed text between strBegin and the next strEnd, matching case-insensitively.
	 * The loop moves to each later strBegin and keeps the last value. Example:
	 * "EnabledStatus=2;x;EnabledStatus=5;" gives "5". A missing strBegin gives "", and a missing
	 * strEnd runs to the end of the source.
	 */
	private static String getValueBetween(String strSource, String strBegin,
			String strEnd) {
		int startpos = 0;
		int endpos = 0;
		String returnval = "";

		// startpos is moved past strBegin below, so the value begins right after the "=".
		startpos = strSource.toLowerCase().indexOf(strBegin.toLowerCase());

		if (startpos == -1) {
			return "";
		}

		startpos = startpos + strBegin.length();

		while (true) {
			endpos = strSource.toLowerCase().indexOf(strEnd.toLowerCase(),
					startpos);

			try {
				// Without a terminator the value runs to the end of the source text.
				if (endpos == -1)
					endpos = strSource.length();

				if (endpos == 0)
					startpos = -1;

				if (startpos == -1)
					returnval = "";
				else
					returnval = strSource.substring(startpos, endpos);
			} catch (Exception e) {
				DMRASLogger.errorTraceH(e);
				System.out.println("startpos=" + startpos);
				System.out.println("endpos=" + endpos);
				returnval = "";
			}

			// In case the begin is there more than once
			startpos = strSource.toLowerCase().indexOf(strBegin.toLowerCase(),
					endpos);

			// The next strBegin is searched from the current endpos, so the loop always moves
			// forward and stops when no further occurrence exists.
			if (startpos > -1) {
				startpos = startpos + strBegin.length();
			}
			if (startpos <= -1) {
				break;
			}
		}

		// Trimming removes the spaces MOF output places around values.
		return returnval.trim();
	}
	
	public boolean startPing() {
		// Everything is inside one try, so any unexpected exception returns false. Otherwise the
		// method returns true whatever the device's condition; the outcome is recorded through
		// setState and events.
		try {
			CIMNameSpace ns = null;
			CIMClient client = null;
			String slocaldeviceURL = "";
			DMRASLogger.entry("startPinging() started for MO: " + getVPDInfo());
			DMRASLogger.debugH("Ping type MO:" + this.getPingType());
			DMRASLogger.debugH("Ping Interval:" + this.getPingInterval());
						
			String curURL = this.getCimomUrl();
			DMRASLogger.debugH("Cimom URL to reach " + curURL);
			// slocaldeviceURL holds the CIM namespace, not a URL.
			slocaldeviceURL = getCimomNameSpace();

			DMManagedObjectFactory moFactory = null;
			moFactory = DMManagedObjectFactory.GetFactory();
			String shostname = moFactory.getMdmUname();
			String spassword = moFactory.getMdmPass();
			
			String deviceType = this.getSystemType().toString();
			String vpdInfo = this.getVPDInfo();
					
			String sAccessPoint;
			sAccessPoint = (String) DMManagedObjectFactory
					.GetFactory().getMdmProperties().get("MDM.DM.SOAPAccessPoint");
			String username = DMManagedObjectFactory.GetFactory()
					.getMdmUname();
			String password = DMManagedObjectFactory.GetFactory()
					.getMdmPass();
	
			
			// Both proxies use the same SOAP access point. A bad URL raises the not-reachable
			// event but does not stop the ping.
			DMInternal internalProxy = new DMInternal(username, password,
					"SYSTEM:N/A");
			CIMOM cimomProxy = new CIMOM(username, password);
			
			
			try {
				internalProxy.setEndPoint(new URL(sAccessPoint));
				cimomProxy.setEndPoint(new URL(sAccessPoint));
			} catch (Exception e) {
				TWGString[] tws = {};
				DMRASLogger.createEvent("HWN060000E", java.util.Locale.getDefault(),
						tws, DMEventConstants.SEVERITY_WARNING, new String[] {
									"MDM", "DMCOSERVER", "NOTREACHABLE" });
				DMRASLogger.errorTrace(e);
			}
			
			CIMOMArrayResult allcimomResults = null;
			try {
				allcimomResults = cimomProxy.getAllCIMOMs();
			} catch (Exception e) {
				DMRASLogger.error("CIMOM.getAllCIMOMS returned an error: " + e.getMessage());
				DMRASLogger.errorTrace(e);
			}
			// A failed getAllCIMOMs call gives an empty list, so the factory's MDM credentials are
			// used for the CIM client.
			DMCIMOM[] allcimoms = (allcimomResults == null) ? new DMCIMOM[0] : allcimomResults.getValue();
			
			String cimHostname = shostname;
			String cimPassword = spassword;
			for (int j = 0; j < allcimoms.length; j++) {
				if (allcimoms[j].getPrimaryKey().equals(curURL.substring(curURL.indexOf("//")+2))) {
					cimPassword = allcimoms[j].getPassword();
					cimHostname = allcimoms[j].getUsername();
				}
			}
			
			// These flags select one of the state branches after the probe: cimomPresent means a
			// client was built, and cimPresent means an instance named like this object was found.
			boolean slpPresent = true;
			boolean cimPresent = false;
			boolean cimomPresent = false;
			
			String opStatus = "";
			
			try {
				String portName = curURL.substring(curURL.lastIndexOf(":") + 1);
				int port = 0;
				try {
					port = Integer.parseInt(portName);
				} catch (NumberFormatException e) {
					port = -1;
				}
	
				ns = new CIMNameSpace(curURL, slocaldeviceURL, true,true);
				ns.setAuthentication(false);
				if (port == -1) {
					if (curURL.startsWith("https")) {
						port = 5989;
					} else {
						port = 5988;
					}
				}
				ns.setPort(port);
				ns.setServerAuthentication(false);
				// For the DM_LSISSI_TYPE device type, the namespace is switched to HTTP 1.0 with
				// authentication off.
				if (deviceType.equals(DMConstants.DM_LSISSI_TYPE.toString())) {
					ns.setHttp10();
					ns.setAuthentication(false);
				}
				// Building the client without an exception counts as the CIMOM being present; any
				// failure above leaves cimomPresent false.
				client = new CIMClient(ns, cimHostname, cimPassword);
				cimomPresent = true;
				DMRASLogger.debugH("MO: " + this.getVPDInfo() + " has CIMOM online" );
			} catch (Exception e) {
				DMRASLogger.debug("Error creating CIMClient for MO: " + getVPDInfo());
				DMRASLogger.debug("Could not create CIMClient for " + curURL);
				DMRASLogger.debug("Set MO to MOSTATE_ERROR_OFFLINE");
				DMRASLogger.errorTraceH(e);
				cimomPresent = false;
			}
	
			if (cimomPresent) {
				CIMObjectPath path = null;
				// Every CIM_ComputerSystem instance in the namespace is enumerated. The client is
				// closed in finally right after enumInstances returns.
				path = new CIMObjectPath("CIM_ComputerSystem", ns.getNameSpace());
				Enumeration instances = null;
				try {
					instances = client.enumInstances(path,true, false, true);
				} catch (CIMException e) {
					DMRASLogger.errorTraceH(e);
				} finally {
					if (client != null) {
						client.close();
						client = null;
					}
				}
	
				// The object's stored CIM_ComputerSystem.Name and CIM_Cluster.Name are the two
				// names an instance may match.
				String mymoName = this.getAttributeValueString("CIM_ComputerSystem.Name", Locale.getDefault());
				String mymoName2 = this.getAttributeValueString("CIM_Cluster.Name", Locale.getDefault());
	
				while (instances != null && instances.hasMoreElements()) {
					CIMInstance cimInstance = (CIMInstance) instances.nextElement();
					String moname = (String) Utilities.getCIMProperyValue(cimInstance, "Name");
					Vector opStatusVector = (Vector) Utilities.getCIMProperyValue(cimInstance, "OperationalStatus");
					// Each matching instance sets cimPresent and takes the first OperationalStatus
					// entry, so with several matches the last one's status is kept.
					if ((moname != null && moname.equals(mymoName)) || (moname != null && moname.equals(mymoName2))) {
						cimPresent = true;
						if (opStatusVector.size() > 0)
							opStatus = ((UnsignedInt16) opStatusVector.elementAt(0)).toString();
					}
				}
			}
			
			TWGString[] twgStringArray = { new TWGString(vpdInfo) };
			TWGString[] curURLArray = { new TWGString(getCimomUrl()) };
			if (!slpPresent && cimomPresent && cimPresent) {
				DMRASLogger.debug("Device: " + vpdInfo + ": Presence Check Success with SLP error" );
				DMRASLogger
						.createEvent("HWN021003I",Locale.getDefault(),
								twgStringArray,
								DMEventConstants.SEVERITY_INFO,
								DMRASLogger.MDM_SLP_DEVICE_NOTDISCOVERABLE);
				setState(0);
			} else if (slpPresent && cimomPresent && cimPresent) {
				// Reached when the client was built and a matching instance was found.
				// OperationalStatus "1" gives state 1, "2" gives state 5, and anything else,
				// including no status, gives state 0.
				DMRASLogger.debug("Device: " + vpdInfo + ": Presence Check Success");
				DMRASLogger.createEvent("HWN021006I",Locale.getDefault(),curURLArray,DMEventConstants.SEVERITY_INFO,DMRASLogger.MDM_SLP_CIMOM_DISCOVERED);
				if (opStatus.equalsIgnoreCase("1")){
					setState(1);
					DMRASLogger
					.createEvent("HWN021002I",
							Locale.getDefault(),
							twgStringArray,
							DMEventConstants.SEVERITY_INFO,
							DMRASLogger.MDM_INTERFACE_DEVICEINTERFACEOFFLINE);
				} else if (opStatus.equalsIgnoreCase("2")){
					setState(5);
					DMRASLogger
					.createEvent("HWN021003I",
							Locale.getDefault(),
							twgStringArray,
							DMEventConstants.SEVERITY_INFO,
							DMRASLogger.MDM_SLP_DEVICE_DISCOVERED);
				} else {
					setState(0);
					DMRASLogger
					.createEvent("HWN021002I",
							Locale.getDefault(),
							twgStringArray,
							DMEventConstants.SEVERITY_INFO,
							DMRASLogger.MDM_INTERFACE_DEVICEINTERFACEOFFLINE);
				}
			} else if (slpPresent && !cimomPresent && !cimPresent) {
				// No CIM client could be built, so the state is set to 3 and an error event names
				// the CIMOM URL.
				DMRASLogger.debug("Device: " + vpdInfo + ": Presence Check failed with status 2" );
				DMRASLogger.createEvent("HWN030000E",Locale.getDefault(),curURLArray,DMEventConstants.SEVERITY_ERROR,DMRASLogger.MDM_SLP_CIMOM_NOTREACHABLE);
				setState(3);	
			} else if (slpPresent && cimomPresent && !cimPresent) {
				// The client was built but no instance matched either stored name, so the state is
				// set to 1.
				DMRASLogger.debug("Device: " + vpdInfo + ": Presence Check failed with status 1" );
				DMRASLogger.createEvent("HWN021008I",Locale.getDefault(),twgStringArray,DMEventConstants.SEVERITY_ERROR,DMRASLogger.MDM_SLP_CIMOM_NOTREACHABLE);
				setState(1);
			}  else if (!slpPresent && !cimomPresent && !cimPresent) {
				DMRASLogger.debug("Device: " + vpdInfo + ": Presence Check failed with status 1" );
				DMRASLogger.createEvent("HWN021008I",Locale.getDefault(),twgStringArray,DMEventConstants.SEVERITY_ERROR,DMRASLogger.MDM_SLP_CIMOM_NOTREACHABLE);
				setState(1);
			}
			// Marks the object dirty, notifies the console and saves it. A save failure is only
			// logged and true is still returned.
			try {
				this.setSaveRequired();
				TWGActiveConsole.objectUpdated(this);
				this.save();
			} catch (TWGPersistentObjectSaveException e) {
				DMRASLogger.debug("Error saving MO");
			}
	
			DMRASLogger.exit("startPinging() finished for MO: " + getVPDInfo());
			return true;
		} catch(Exception e) {
			DMRASLogger.debug("Unexpected Error during ping");
			DMRASLogger.errorTraceH(e);
			return false;
		}
	}
	
	/**
	 * Returns the breakdown strings set by initializeAttributes or restoreData.
	 */
	public String[] getVPDBreakdown() {
		return VPDBreakdown.getValue();
	}
}

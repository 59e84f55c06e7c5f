/*
 * Turns the RMC attribute array of one disk drive module into an NIStorageDeviceFRUImpl. The
 * instance holds one flag, set at construction, that decides whether state 10 passes through or is
 * reported as 0. toResource copies the attributes into a table keyed by name, builds the enclosure
 * and FRU identities, and adds an array site id only when one is assigned. It also reads the disk
 * fields and passes all of them positionally to the implementation constructor. toSelectString
 * supplies no selection clause.
 */
package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIStorageDeviceFRUImpl;

import java.util.Hashtable;

public class NIDDMConverter implements NIResourceConverter {

	/**
	 * CLASS_NAME is the RMC resource class; the Attr names are the keys read from the attribute
	 * table.
	 */
	public interface Constants {
		public static final String CLASS_NAME = "IBM.EssDDM";

		public interface Attr {
			public static final String SFI_MTMS = "storageFacilityImageMTMS";
			public static final String ENCLOSURE_MTMS = "enclosureMTMS";
			public static final String LOCATION_CODE = "locationCode";

			public static final String RACK_NUMBER = "rackNumber";
			public static final String ENCLOSURE_NUMBER = "enclosureNumber";

			public static final String PART_NUMBER = "partNumber";
			public static final String SERIAL_NUMBER = "serialNumber";
			public static final String EC_LEVEL = "ecLevel";
			public static final String FIRMWARE_LEVEL = "firmwareLevel";
			public static final String DA_PAIR = "daPair";
			public static final String DUAL_LOOP = "dualLoop";
			public static final String INTERFACE_ID = "interfaceIdentifier";
			public static final String DISK_FAMILY_TYPE = "ddmFamily";
			public static final String DISK_CAPACITY = "diskCapacity";
			public static final String DISK_RPM = "diskRPM";
			public static final String DISK_INTERFACE_TYPE = "diskInterfaceType";
			public static final String DISK_INTERFACE_RATE = "diskInterfaceRate";
			public static final String DISK_USAGE = "diskUsage";
			public static final String DISK_CLASS = "diskClass";
			public static final String ARRAY_SITE = "arraySite";
			public static final String ARRAY_SITE_POSITION = "arraySitePosition";
			public static final String MIGRATION_DISK_SN = "migrationDiskSerialNumber";
			public static final String TEMPERATURE_STATUS = "temperatureStatus";
			public static final String STATE = "state";
			public static final String SERVICE_STATE = "serviceState";
			public static final String DDM_NAME = "ddmname";
			public static final String DATA_ENCRYPTION = "dataEncryption";

			public static final String DISK_FORM_FACTOR = "diskFormFactor";
			public static final String DA_PAIR_TYPE = "daPairType";
		}
	}

	private static final Logger logger = NILoggerFactory.getLogger(NIDDMConverter.class);
	
	/**
	 * The flag decides whether state 10 reaches the resource unchanged; when false, toResource
	 * reports that state as 0.
	 */
	private boolean isDDMNoDeferredServiceRPQInstalled;
	
	/**
	 * Convenience constructor which use the default value for 
	 * the DDMNoDeferredServiceRPQInstalledFlag
	 */
	public NIDDMConverter() {
	}

	/**
	 * This constructor sets the flag to indicate if the RPQ
	 * to do immediate DDMNoDeferred service is installed
	 * @param isDDMNoDeferredServiceRPQInstalled
	 */
	public NIDDMConverter(boolean isDDMNoDeferredServiceRPQInstalled) {
		this.isDDMNoDeferredServiceRPQInstalled = isDDMNoDeferredServiceRPQInstalled;	
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter#toResource(com.ibm.rsct.rmcjni.McAttribute[])
	 */
	@Override
	public NIResource toResource(McAttribute[] attributes)
			throws NIServerException {
		// A null array raises NIServerException with code 1. An empty array passes, and every
		// lookup then finds no entry.
		if (attributes == null) {
			logger.error("Attributes were null while querying the NIDDMFRU.");
			throw new NIServerException(1,
					"Attributes were null while querying the NIDDMFRU.");
		}
		// Hashtable keeps the last value for a repeated name and throws NullPointerException on a
		// null name or value.
		Hashtable hash = new Hashtable();

		for (int i = 0; i < attributes.length; i++) {
			hash.put(attributes[i].getName(), attributes[i].getValue());
		}

		String partNum = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.PART_NUMBER));
		String serialNum = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.SERIAL_NUMBER));
		String location = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.LOCATION_CODE));
		
		String essMTMS = NIfromMcConverter.toString((CtDataType) hash
		.get(Constants.Attr.SFI_MTMS));
		String enclosureMTMS = NIfromMcConverter.toString((CtDataType) hash
		.get(Constants.Attr.ENCLOSURE_MTMS));
		// The enclosure id is built once and used twice: inside the FRU id and as its own
		// constructor argument.
		NIEnclosureID enclosureID = new NIEnclosureID(new NIESSID(essMTMS), enclosureMTMS);

		// Unlike the device adapter FRU id, this one has no PCI location code argument.
		NIFRUID fruID = new NIFRUID(enclosureID, serialNum,
				partNum, location, NIStorageDeviceFRU.class);

		String ecLevel = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.EC_LEVEL));
		String firmwareLevel = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.FIRMWARE_LEVEL));
		// Here the rack number comes from an attribute rather than being fixed.
		int rackNumber = NIfromMcConverter
				.toInteger((CtDataType) hash.get(Constants.Attr.RACK_NUMBER));

		int enclosureNumber = NIfromMcConverter
				.toInteger((CtDataType) hash.get(Constants.Attr.ENCLOSURE_NUMBER));
		int daPair = NIfromMcConverter.toInteger((CtDataType) hash
				.get(Constants.Attr.DA_PAIR));

		int dualLoop = NIfromMcConverter.toInteger((CtDataType) hash
				.get(Constants.Attr.DUAL_LOOP));
		// The raw RMC array must go through NIMiscConverter.toInterfaceID before it is stored.
		int[] interfaceIdentifier = NIfromMcConverter
				.toIntegerArray((CtArray) hash
						.get(Constants.Attr.INTERFACE_ID));
		// quick conversion from RSCT
		interfaceIdentifier = NIMiscConverter.toInterfaceID(interfaceIdentifier);
		
		String diskFamilyType = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.DISK_FAMILY_TYPE));
		int diskCapacity = NIfromMcConverter.toInteger((CtDataType) hash
				.get(Constants.Attr.DISK_CAPACITY));
		int diskRPM = NIfromMcConverter.toInteger((CtDataType) hash
				.get(Constants.Attr.DISK_RPM));
		
		int diskClass = NIfromMcConverter.toInteger((CtDataType) hash
				.get(Constants.Attr.DISK_CLASS));
		String diskInterfaceType = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.DISK_INTERFACE_TYPE));
		int diskInterfaceRate = NIfromMcConverter
				.toInteger((CtDataType) hash.get(Constants.Attr.DISK_INTERFACE_RATE));
		int diskUsage = NIfromMcConverter.toInteger((CtDataType) hash
				.get(Constants.Attr.DISK_USAGE));
		
		int arraySiteNumber = NIfromMcConverter.toInteger((CtDataType) hash
				.get(Constants.Attr.ARRAY_SITE));
		// An array site value of -1 leaves arraySite null. Any other value, including 0, builds an
		// id under the same image MTMS; for example, 3 gives NIArraySiteID(essid, 3).
		NIArraySiteID arraySite = null;
		if (arraySiteNumber != -1) {
			arraySite = new NIArraySiteID(new NIESSID(essMTMS), arraySiteNumber);
		} 
		int arraySitePosition = NIfromMcConverter
				.toInteger((CtDataType) hash.get(Constants.Attr.ARRAY_SITE_POSITION));
		String migrationDiskSerialNumber = NIfromMcConverter.toString((CtDataType) hash
				.get(Constants.Attr.MIGRATION_DISK_SN));
		int temperatureStatus = NIfromMcConverter.toInteger((CtDataType) hash
				.get(Constants.Attr.TEMPERATURE_STATUS));
		int state = NIfromMcConverter.toInteger((CtDataType) hash
				.get(Constants.Attr.STATE));
		// State 10 becomes 0 only when the flag is false; with the flag true it stays 10. Every
		// other state passes through unchanged.
		if(state == 10
				&& !isDDMNoDeferredServiceRPQInstalled) {
			//remap if current state is NoDeferService
			//and if the RPQ is not configured
			state = 0;
		}
		int serviceState = NIfromMcConverter.toInteger((CtDataType) hash
				.get(Constants.Attr.SERVICE_STATE));
		String ddmName = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.DDM_NAME));
		boolean dataEncryptionSupported;
		// Only the exact value 1 counts as supported; 0, 2 or -1 all give false.
		dataEncryptionSupported = NIfromMcConverter.toInteger((CtDataType) hash
				.get(Constants.Attr.DATA_ENCRYPTION)) == 1 ? true : false;

		int diskFormFactor = NIfromMcConverter.toInteger((CtDataType) hash
				.get(Constants.Attr.DISK_FORM_FACTOR));
		
		int daPairType = NIfromMcConverter
		.toInteger((CtDataType) hash.get(Constants.Attr.DA_PAIR_TYPE));


		// The arguments are positional, and several of them are ints or Strings next to each
		// other, so a swap still compiles. serialNum and location are passed again here although
		// the FRU id already holds them.
		NIStorageDeviceFRU ddm = new NIStorageDeviceFRUImpl(
				fruID, 
				location, 
				rackNumber, 
				state, 
				enclosureNumber, 
				enclosureID, 
				daPair, 
				interfaceIdentifier, 
				diskCapacity, 
				diskRPM, 
				diskInterfaceType, 
				diskInterfaceRate, 
				diskUsage, 
				diskClass, 
				arraySitePosition, 
				arraySite, 
				serialNum, 
				dualLoop, 
				migrationDiskSerialNumber, 
				temperatureStatus, 
				serviceState, 
				ddmName, 
				diskFamilyType, 
				ecLevel, 
				firmwareLevel, 
				dataEncryptionSupported, 
				diskFormFactor, 
				daPairType);
		
		return ddm;
	}

	/**
	 * No select string is used for this resource type
	 */
	@Override
	public String toSelectString(NIResourceID id)
			throws NIServerException {
		// Returning null means this resource type is queried without a selection clause.
		return null;
	}
	
	

}

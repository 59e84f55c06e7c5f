/*
 * Turns the RMC attribute array of one device adapter into a device adapter FRU. toResource and
 * toResourceID both copy the attributes into a table keyed by name. toResource builds an NIFRUID
 * plus every adapter field into an NIDeviceAdapterFRUImpl; toResourceID builds only the NIFRUID
 * from the identity attributes. toSelectString supplies no selection clause.
 */
package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIDeviceAdapterFRU;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIDeviceAdapterFRUImpl;

import java.util.Hashtable;

public class NIDAConverter implements NIResourceConverter {

	/**
	 * CLASS_NAME is the RMC resource class; the Attr names are the keys looked up in the attribute
	 * table.
	 */
	public interface Constants {
		public static final String CLASS_NAME = "IBM.EssDA";

		public interface Attr {
			public static final String SFI_MTMS = "storageFacilityImageMTMS";
			public static final String ENCLOSURE_MTMS = "enclosureMTMS";
			public static final String SERIAL_NUMBER = "serialNumber";
			public static final String PART_NUMBER = "partNumber";
			public static final String LOCATION_CODE = "locationCode";
			public static final String STATE = "state";
			public static final String FEATURE_CODE = "featureCode";
			public static final String SERVER = "server";
			public static final String INTERFACE_ID = "interfaceIdentifier";
			public static final String DA_PAIR = "daPair";
			public static final String LOGICAL_NAME = "logicalName";
			public static final String DA_PAIR_TYPE = "daPairType";
			public static final String PCI_LOCATIONCODE = "pciLocationCode";
			public static final String WWN = "WWN";


		}
	}

	private static final Logger logger = NILoggerFactory.getLogger(NIDAConverter.class);

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter#toResource(com.ibm.rsct.rmcjni.McAttribute[])
	 */
	@Override
	public NIResource toResource(McAttribute[] attributes)
			throws NIServerException {
		// A null array raises NIServerException with code 1. An empty array passes, and every
		// lookup then finds no entry.
		if (attributes == null) {
			logger.error("Attributes were null while querying the NIDAFRU.");
			throw new NIServerException(1,
					"Attributes were null while querying the NIDAFRU.");
		}
		// Hashtable keeps the last value for a repeated name and throws NullPointerException on a
		// null name or value.
		Hashtable hash = new Hashtable();

		for (int i = 0; i < attributes.length; i++) {
			hash.put(attributes[i].getName(), attributes[i].getValue());
		}

		String serialNum = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.SERIAL_NUMBER));
		String partNum = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.PART_NUMBER));
		String location = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.LOCATION_CODE));
		String logicalName = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.LOGICAL_NAME));
		String essMTMS = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.SFI_MTMS));
		String enclosureMTMS = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.ENCLOSURE_MTMS));
		// No attribute here supplies the rack number, so it is fixed at 0.
		int rackNumber = 0;
		int state = NIfromMcConverter
				.toInteger((CtDataType) hash.get(Constants.Attr.STATE));
		String featureCode = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.FEATURE_CODE));
		int serverID = NIfromMcConverter
				.toInteger((CtDataType) hash.get(Constants.Attr.SERVER));
		// read the interface ID array and convert it
		int[] interfaceID = NIfromMcConverter
				.toIntegerArray((CtArray) hash
						.get(Constants.Attr.INTERFACE_ID));
		// The raw array from RMC is converted first, and the enclosure number on the next line is
		// derived from the converted array, so these two steps must stay in this order.
		interfaceID = NIMiscConverter.toInterfaceID(interfaceID);
		int enclNumber = NIMiscConverter.toEnclosureNumber(interfaceID);
		int diskAdapterPairID = NIfromMcConverter
				.toInteger((CtDataType) hash.get(Constants.Attr.DA_PAIR));
		int daPairType = NIfromMcConverter
				.toInteger((CtDataType) hash.get(Constants.Attr.DA_PAIR_TYPE));
		String pciLocationCode = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.PCI_LOCATIONCODE));
		String WWN = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.WWN));
		// There is no attribute which tells us the power state, so
		// hard code it
		int powerState = 0;

		// The FRU id nests the image MTMS inside the enclosure id, then adds serial, part,
		// location, PCI location code and the NIDeviceAdapterFRU class.
		NIFRUID id = new NIFRUID(new NIEnclosureID(new NIESSID(essMTMS),
				enclosureMTMS), serialNum, partNum, location, pciLocationCode,
				NIDeviceAdapterFRU.class);

		// The arguments are positional; location appears both in the id and as its own argument,
		// and the fixed rackNumber and powerState go in here.
		NIDeviceAdapterFRU da = new NIDeviceAdapterFRUImpl(id, location,
				rackNumber, state, enclNumber, featureCode, serverID,
				interfaceID, diskAdapterPairID, powerState, logicalName, daPairType, pciLocationCode,WWN);
		return da;
	}

	/**
	 * Rebuilds only the identity, reading six attributes and skipping the state and adapter
	 * fields. It passes NIFRUID the same arguments as toResource, so the two methods stay matched
	 * only while both constructions change together.
	 */
	public NIResourceID toResourceID(McAttribute[] attributes)
			throws NIServerException {
		if (attributes == null) {
			logger.error("Attributes were null while querying the NINVCFRU.");
			throw new NIServerException(1,
					"Attributes were null while querying the NINVCFRU.");
		}
		Hashtable hash = new Hashtable();

		for (int i = 0; i < attributes.length; i++) {
			hash.put(attributes[i].getName(), attributes[i].getValue());
		}

		String serialNum = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.SERIAL_NUMBER));
		String partNum = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.PART_NUMBER));
		String location = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.LOCATION_CODE));
		String essMTMS = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.SFI_MTMS));
		String enclosureMTMS = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.ENCLOSURE_MTMS));
		String pciLocationCode = NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.PCI_LOCATIONCODE));


		// Keep this construction identical to the one in toResource.
		return new NIFRUID(new NIEnclosureID(new NIESSID(essMTMS),
				enclosureMTMS), serialNum, partNum, location, pciLocationCode,
				NIDeviceAdapterFRU.class);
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

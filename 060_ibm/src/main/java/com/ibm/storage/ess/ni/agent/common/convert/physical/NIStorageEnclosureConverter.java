package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIStorageEnclosureConverter.Constants.Attr;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIStorageEnclosure;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIStorageEnclosureImpl;

import java.util.Hashtable;

/**
 * Convert the results of an ESS Storage Enclosure query into an ESS Storage
 * Enclosure Resource
 */
public class NIStorageEnclosureConverter implements NIResourceConverter {
    /**
     * Logger shared by all instances; this class uses it only to record a null attribute array
     * before throwing.
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(NIStorageEnclosureConverter.class);

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter#toResource
     * (com.ibm.rsct.rmcjni.McAttribute[])
     */
    @SuppressWarnings("unchecked")
    public NIResource toResource(McAttribute[] attributes)
            throws NIServerException {

        // A null array is rejected with error code 1. An empty array is not rejected: the table
        // stays empty, and every lookup below returns null.
        if (attributes == null) {
            logger
                    .error("Attributes were null while querying the NIIOEnclosure.");
            throw new NIServerException(1,
                    "Attributes were null while querying the NIIOEnclosure.");
        }

        // Index the attributes by name so lookups do not depend on array order. A repeated name
        // keeps the last value. The raw Hashtable puts raise unchecked warnings, which the method
        // annotation suppresses. Hashtable throws NullPointerException for a null name or a null
        // value.
        Hashtable hash = new Hashtable();
        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        // Get the ESS ID
        String essMTMS = NIfromMcConverter.toString((CtDataType) hash
                .get(Attr.SFI_MTMS));

        // Get the Enclosure ID
        String enclosureMTMS = NIfromMcConverter.toString((CtDataType) hash
                .get(Attr.ENCLOSURE_MTMS));
        // The enclosure identifier combines the ESS MTMS with the enclosure MTMS. Location, rack
        // and slot data travel as separate constructor arguments.
        NIEnclosureID id = new NIEnclosureID(new NIESSID(essMTMS),
                enclosureMTMS);

        // Get the Location Code
        String location = NIfromMcConverter.toString((CtDataType) hash
                .get(Attr.LOCATION_CODE));

        // Get the rack number
        int rackNumber = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.RACK_NUMBER));
        
        // Get the EC Level
        String ecLevel = NIfromMcConverter.toString((CtDataType) hash.get(Attr.EC_LEVEL));

        // Get the ESS assigned identifier for the enclosure
        int enclosureNumber = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.ENCLOSUE_NUMBER));

        // Get the feature code used to order the enclosure
        String featureCode = NIfromMcConverter.toString((CtDataType) hash.get(Attr.FEATURE_CODE));

        // Get the interface identifiers
        int[] interfaceIDs = NIfromMcConverter.toIntegerArray((CtArray) hash.get(Attr.INTERFACE_IDENTIFIERS));

        // Convert the raw identifiers to interface IDs
        interfaceIDs = NIMiscConverter.toInterfaceID(interfaceIDs);

        // Get the interface address
        int interfaceAddress = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.INTERFACE_ADDRESS));

        // Get the number of available device slots in the enclosure
        int numStorageDeviceSlots = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.NUM_OF_SLOTS));

        // Get the number of storage devices in the enclosure
        int numStorageDevices = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.NUM_OF_DEVICES));

        // Get the pair da type
        int daPairType = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.DA_PAIR_TYPE));

        // Instantiate the Storage Enclosure
        NIStorageEnclosure io = new NIStorageEnclosureImpl(id, location,
                rackNumber, ecLevel, enclosureNumber, featureCode, interfaceIDs,
                interfaceAddress, numStorageDeviceSlots, numStorageDevices, daPairType);

        // The interface IDs given to the enclosure are the values returned by
        // NIMiscConverter.toInterfaceID, not the raw attribute values, so that conversion must
        // stay before construction. The interface identifier attribute is cast to CtArray. A value
        // of any other type makes the cast throw ClassCastException, and an absent attribute
        // passes null on.
        return io;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter#toSelectString
     * (com.ibm.storage.ess.ni.identifiers.NIResourceID)
     */
    public String toSelectString(NIResourceID resourceId)
            throws NIServerException {
        // Always returns null; this converter builds no select string.
        return null;
    }

    /**
     * Keys must match the IBM.EssStorageEnclosure attribute names exactly, or the lookup returns
     * null. INTERFACE_IDENTIFIERS names an array attribute and is read as CtArray, while every
     * other key is read as a single CtDataType. ENCLOSUE_NUMBER is the constant name code refers
     * to, and its value is enclosureNumber.
     */
    public interface Constants {

        /** Resource class name */
        String CLASS_NAME = "IBM.EssStorageEnclosure";

        /** Attributes */
        interface Attr {

            /** Storage Facility Image || MTMS */
            String SFI_MTMS = "storageFacilityImageMTMS";

            /** Storage Facility Enclosure MTMS */
            String ENCLOSURE_MTMS = "enclosureMTMS";

            /** Location Code */
            String LOCATION_CODE = "locationCode";

            /** Rack Number */
            String RACK_NUMBER = "rackNumber";

            /** State of the Storage Enclosure */
            String STATE = "state";

            /** EC Level */
            String EC_LEVEL = "ecLevel";

            /** Enclosure number */
            String ENCLOSUE_NUMBER = "enclosureNumber";

            /** Feature code */
            String FEATURE_CODE = "featureCode";

            /** Interface Identifiers */
            String INTERFACE_IDENTIFIERS = "interfaceIdentifier";

            /** Interface Addresses */
            String INTERFACE_ADDRESS = "interfaceAddress";

            /** Number of storage device slots */
            String NUM_OF_SLOTS = "numberOfSlots";

            /** Number of storage devices */
            String NUM_OF_DEVICES = "numberOfDevices";

            /** Pair DA Type */
            String DA_PAIR_TYPE = "daPairType";

        }

    }

}

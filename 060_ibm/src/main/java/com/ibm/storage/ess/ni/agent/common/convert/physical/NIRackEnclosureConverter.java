package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIRackEnclosureConverter.Constants.Attr;
import com.ibm.storage.ess.ni.application.resource.NIRackEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIRackEnclosureImpl;

import java.util.Hashtable;

/**
 * Converter for an ESS Rack Enclosure
 */
public class NIRackEnclosureConverter implements NIResourceConverter {
    /**
     * Logger shared by all instances; this class uses it only to record a null attribute array
     * before throwing.
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(NIRackEnclosureConverter.class);

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter#toResource
     * (com.ibm.rsct.rmcjni.McAttribute[])
     */
    public NIResource toResource(McAttribute[] attributes)
            throws NIServerException {

        // A null array is rejected with error code 1. An empty array is not rejected: the table
        // stays empty, and every lookup below returns null.
        if (attributes == null) {
            logger
                    .error("Attributes were null while querying the NIRackEnclosureFRU.");
            throw new NIServerException(1,
                    "Attributes were null while querying the NIRackEnclosureFRU.");
        }

        // Index the attributes by name so lookups do not depend on array order. A repeated name
        // keeps the last value. Hashtable throws NullPointerException for a null name or a null
        // value.
        Hashtable hash = new Hashtable();
        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        // Get the ESS ID
        String essMTMS = NIfromMcConverter.toString((CtDataType) hash
                .get(Attr.SFI_MTMS));

        // Get the Enclosure MTMS
        String enclosureMTMS = NIfromMcConverter.toString((CtDataType) hash
                .get(Attr.ENCLOSURE_MTMS));
        
        // Get the Enclosure ID        
        NIEnclosureID id = new NIEnclosureID(new NIESSID(essMTMS),
                enclosureMTMS);

        // Get the Location Code
        String location = NIfromMcConverter.toString((CtDataType) hash
                .get(Attr.LOCATION_CODE));

        // Get the rack number
        int rackNumber = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.RACK_NUMBER));
        
        // Get the EC Level
        String ecLevel = NIfromMcConverter.toString((CtDataType) hash.get(Attr.EC_LEVEL));

        // Get the rack ID (RACK_ID uses the same attribute as RACK_NUMBER)
        int rackID = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.RACK_ID));

        // Get the battery status
        int batteryStatus = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.BATTERY_STATUS));

        // Instantiate the Rack Enclosure
        NIRackEnclosure rack = new NIRackEnclosureImpl(id, location, rackNumber, ecLevel, rackID);
        ((NIRackEnclosureImpl) rack).setBatteryStatus(batteryStatus);
        
        // Battery status is set after construction, not through the constructor. The cast always
        // succeeds because rack was just created as NIRackEnclosureImpl. The identifier holds only
        // the two MTMS values, so location is passed separately.
        return rack;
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
     * Keys must match the IBM.EssRack attribute names exactly. Because RACK_ID and RACK_NUMBER
     * hold the same string, rackNumber and rackID receive the same value. Changing one constant
     * alone would make them read different attributes.
     */
    public interface Constants {

        /** Resource class name (ex., IBM.EssStorageFacilityImage) */
        String CLASS_NAME = "IBM.EssRack";

        /** Attributes */
        interface Attr {

            /** Storage Facility Image MTMS */
            String SFI_MTMS = "storageFacilityMTMS";

            /** Storage Facility Enclosure MTMS */
            String ENCLOSURE_MTMS = "rackEnclosureMTMS";

            /** Location Code */
            String LOCATION_CODE = "locationCode";

            /** Rack Number */
            String RACK_NUMBER = "rackNumber";

            /** State of the Rack Enclosure */
            String STATE = "state";

            /** EC Level */
            String EC_LEVEL = "ecLevel";

            /** DS8000 rack identifier */
            String RACK_ID = "rackNumber";

            /** Battery Status */
            String BATTERY_STATUS = "rackBatteryStatus";

        }

    }

}

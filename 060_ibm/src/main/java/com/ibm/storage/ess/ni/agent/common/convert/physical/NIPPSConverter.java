package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIPPSConverter.Constants.Attr;
import com.ibm.storage.ess.ni.application.resource.NIPowerSupplyFRU;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIPowerSupplyFRUImpl;

import java.util.Hashtable;

/**
 * Convert the results of an ESS PPS query into a Power Supply FRU
 */
public class NIPPSConverter implements NIResourceConverter {
    /**
     * Logger shared by all instances; this class uses it only to record a null attribute array
     * before throwing.
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(NIPPSConverter.class);

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter#toResource
     * (com.ibm.rsct.rmcjni.McAttribute[])
     */
    public NIResource toResource(McAttribute[] attributes)
            throws NIServerException {
        // A null array is rejected with error code 1. An empty array is not rejected: it yields an
        // empty table, and every lookup below returns null.
        if (attributes == null) {
            logger
                    .error("Attributes were null while querying the NIPPSFRU.");
            throw new NIServerException(1,
                    "Attributes were null while querying the NIPPSFRU.");
        }
        
        // Index the attributes by name so lookups do not depend on array order. A repeated name
        // keeps the last value. Hashtable throws NullPointerException for a null name or a null
        // value.
        Hashtable hash = new Hashtable();
        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        // Get the serial number
        String serial = NIfromMcConverter.toString((CtDataType) hash
                .get(Attr.SERIAL_NUMBER));

        // Get the part number
        String partNumber = NIfromMcConverter.toString((CtDataType) hash
                .get(Attr.PART_NUMBER));

        // Get the location code
        String locationCode = NIfromMcConverter.toString((CtDataType) hash
                .get(Attr.LOCATION_CODE));

        // Get the ESS MTMS
        String essMTMS = NIfromMcConverter.toString((CtDataType) hash
                .get(Attr.SFI_MTMS));

        // Get the enclosure MTMS
        String enclosureMTMS = NIfromMcConverter.toString((CtDataType) hash
                .get(Attr.ENCLOSURE_MTMS));

        // Get the Resource ID
        NIFRUID id = new NIFRUID(new NIEnclosureID(new NIESSID(essMTMS),
                enclosureMTMS), serial, partNumber, locationCode,
                NIPowerSupplyFRU.class);

        // Get the rack number
        int rackNumber = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.RACK_NUMBER));
        
        // Get the state of the PPS
        int state = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.STATE));
        
        // Get the DS8000 rack identifier
        int rackID = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.RACK_ID));
        
        // Get the requested state of the PPS
        int requestedState = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.REQUESTED_STATE));

        // Instantiate the pps
        NIPowerSupplyFRU pps = new NIPowerSupplyFRUImpl(id, locationCode, rackNumber, state, rackID, requestedState);
        
        // The returned FRU carries locationCode twice, inside its identifier and as its own field.
        // A missing attribute is not detected here; its lookup yields null, and that null goes to
        // NIfromMcConverter unchanged.
        return pps;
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
     * Keys must match the IBM.EssPPS attribute names exactly. Here the image MTMS is
     * storageFacilityMTMS and the enclosure MTMS is rackEnclosureMTMS, unlike the port and storage
     * enclosure converters.
     */
    public interface Constants {

        /** Resource class name (ex., IBM.EssStorageFacilityImage) */
        String CLASS_NAME = "IBM.EssPPS";

        /** Attributes */
        interface Attr {

            /** Storage Facility Image || MTMS */
            String SFI_MTMS = "storageFacilityMTMS";

            /** Storage Facility Enclosure MTMS */
            String ENCLOSURE_MTMS = "rackEnclosureMTMS";

            /** PS Serial Number */
            String SERIAL_NUMBER = "serialNumber";

            /** PPS Part Number */
            String PART_NUMBER = "partNumber";

            /** Location Code */
            String LOCATION_CODE = "locationCode";

            /** Rack Number */
            String RACK_NUMBER = "rackNumber";

            /** Attention Indicator */
            String ATTENTION_INDICATOR = "attentionIndicator";

            /** Power Supply FRU State */
            String STATE = "state";

            /** DS8000 Rack Identifier */
            String RACK_ID = "rackIdentifier";

            /** Requested State */
            String REQUESTED_STATE = "requestedState";

        }

    }

}

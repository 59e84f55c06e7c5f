package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIRPCConverter.Constants.Attr;
import com.ibm.storage.ess.ni.application.resource.NIPRPCFRU;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIPRPCFRUImpl;

import java.util.Hashtable;

/**
 * Convert the results of an ESS RPC query into an ESS RPC Resource
 */
public class NIRPCConverter implements NIResourceConverter {
    /**
     * Logger shared by all instances; this class uses it only to record a null attribute array
     * before throwing.
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(NIRPCConverter.class);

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
                    .error("Attributes were null while querying the NIRPCFRU.");
            throw new NIServerException(1,
                    "Attributes were null while querying the NIRPCFRU.");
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
                .get(Attr.RACK_ENCLOSURE_MTMS));

        // Get the Resource ID
        NIFRUID id = new NIFRUID(new NIEnclosureID(new NIESSID(essMTMS),
                enclosureMTMS), serial, partNumber, locationCode,
                NIPRPCFRU.class);

        // Get the rack number
        int rackNumber = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.RACK_NUMBER));
        
        // Get the state of the RPC
        int state = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.STATE));
        
        // Get the feature code
        String featureCode = NIfromMcConverter.toString((CtDataType) hash.get(Attr.FEATURE_CODE));

        // Instantiate the RPC
        NIPRPCFRU rpc = new NIPRPCFRUImpl(id, locationCode, rackNumber, state, featureCode);
        
        // The returned FRU carries locationCode both inside its identifier and as its own field.
        // Absent attributes are not checked here; their null lookups go straight to
        // NIfromMcConverter.
        return rpc;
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
     * Keys must match the IBM.EssRPC attribute names exactly, or the lookup returns null. The
     * enclosure key here is named RACK_ENCLOSURE_MTMS, while the PPS converter calls the same
     * string ENCLOSURE_MTMS.
     */
    public interface Constants {

        /** Resource class name (ex., IBM.EssStorageFacilityImage) */
        String CLASS_NAME = "IBM.EssRPC";

        /** Attributes */
        interface Attr {

            /** Storage Facility Image || MTMS */
            String SFI_MTMS = "storageFacilityMTMS";

            /** Rack Enclosure MTMS */
            String RACK_ENCLOSURE_MTMS = "rackEnclosureMTMS";

            /** RPC Serial Number */
            String SERIAL_NUMBER = "serialNumber";

            /** RPC Part Number */
            String PART_NUMBER = "partNumber";

            /** Location Code */
            String LOCATION_CODE = "locationCode";

            /** Rack Number */
            String RACK_NUMBER = "rackNumber";

            /** Attention Indicator */
            String ATTENTION_INDICATOR = "attentionIndicator";

            /** RPC FRU State */
            String STATE = "state";

            /** Feature Code */
            String FEATURE_CODE = "featureCode";

        }

    }

}

package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NINetworkPortConverter.Constants.Attr;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Hashtable;

/**
 * Reads the results of an HA Port query; no Network Port resource is built
 * from them
 */
public class NINetworkPortConverter implements NIResourceConverter {
    /**
     * Logger shared by all instances; this class uses it only to record a null attribute array
     * before throwing.
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(NINetworkPortConverter.class);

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
        // empty table, so every lookup below finds no value.
        if (attributes == null) {
            logger
                    .error("Attributes were null while querying the NIHAPort.");
            throw new NIServerException(1,
                    "Attributes were null while querying the NIHAPort.");
        }

        // Index the attributes by name so each one is found by key whatever its position in the
        // array. If two attributes share a name, the later one wins. Hashtable throws
        // NullPointerException for a null name or a null value.
        Hashtable hash = new Hashtable();
        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        // Get the ESS ID
        String essMTMS = NIfromMcConverter.toString((CtDataType) hash
                .get(Attr.SFI_MTMS));

        // Get the I/O Port ID
        new NIIOPortID(new NIESSID(essMTMS), NIfromMcConverter.toInteger((CtDataType) hash
                .get(Attr.INTERFACE_ID)));

        // Get the Location Code
        NIfromMcConverter
                .toString((CtDataType) hash.get(Attr.LOCATION_CODE));

        // Get the Port Type
        NIfromMcConverter.toInteger((CtDataType) hash
                .get(Attr.PORT_TYPE));
        
        // Get the Port Speed
        NIfromMcConverter.toInteger((CtDataType) hash
                .get(Attr.PORT_SPEED));

        // Get the Port State
        NIfromMcConverter.toInteger((CtDataType) hash
                .get(Attr.STATE));
        NIOptionConverter.toNIRequestedPortState(NIfromMcConverter.toInteger((CtDataType) hash
                .get(Attr.STATE)));

        // Get the User Port
        NIfromMcConverter.toBoolean((CtDataType) hash.get(Attr.USER_PORT));

        // Get the Fabric
        NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.FABRIC));

        // The values are only read; no port resource is returned
        NIResource resource = null;
        // Every call that gets this far returns null, so callers must not expect a resource back.
        // Any exception thrown by the conversions above still propagates.
        return resource;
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
     * The Attr strings are the attribute names of the IBM.EssHAPort class and must match the query
     * results exactly, or the lookup returns null. They differ from the other converters
     * (storageFacilityImageMTMS here versus storageFacilityMTMS for PPS), so keys cannot be copied
     * between classes.
     */
    public interface Constants {

        /** Resource class name (ex., IBM.EssStorageFacilityImage) */
        String CLASS_NAME = "IBM.EssHAPort";

        /** Attributes */
        interface Attr {

            /** Storage Facility Image || MTMS */
            String SFI_MTMS = "storageFacilityImageMTMS";

            /** Storage Facility Enclosure MTMS */
            String ENCLOSURE_MTMS = "enclosureMTMS";

            /** Interface Identifier */
            String INTERFACE_ID = "interfaceIdentifier";

            /** Location Code */
            String LOCATION_CODE = "locationCode";

            /** Port Type */
            String PORT_TYPE = "portType";

            /** Port Speed */
            String PORT_SPEED = "portSpeed";

            /** Requested Port State */
            String REQUESTED_STATE = "requestedState";

            /** Port State */
            String STATE = "state";
            
            /** User Port */
            String USER_PORT = "userPort";
            
            /** Fabric */
            String FABRIC = "fabric";

        }

    }

}

package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIServerConverter.Constants.Attr;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIStorageServerImpl;

import java.util.Hashtable;

/**
 * Converter for an ESS Storage Server
 */
public class NIServerConverter implements NIResourceConverter {
    /**
     * Logger shared by all instances; this class uses it only to record a null attribute array
     * before throwing.
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(NIServerConverter.class);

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

        // Get the ESS ID
        String essMTMS = NIfromMcConverter.toString((CtDataType) hash
                .get(Attr.SFI_MTMS));

        // Get the server
        int server = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.SERVER));

        // Get the Server ID
        NIStorageServerID id = new NIStorageServerID(new NIESSID(essMTMS),
                server);

        // Get the LPAR ID
        String lparId = NIfromMcConverter.toString((CtDataType) hash.get(Attr.LPAR_ID));

        // Get the LPAR Name
        String lparName = NIfromMcConverter.toString((CtDataType) hash.get(Attr.LPAR_NAME));

        // Get the HSL Pool
        int hslPool = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.HSL_POOL));

        // Get the server state
        int serverState = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.STATE));

        // Get the Power Control SFI
        int powerControlSFI = NIfromMcConverter.toInteger((CtDataType) hash
                .get(Attr.POWER_CONTROL_SFI));

        // Get the Location Code
        String locationCode = NIfromMcConverter.toString((CtDataType) hash.get(Attr.LOCATION_CODE));

        // Instantiate the Storage Server
        NIStorageServer storageServer = new NIStorageServerImpl(id, server, 
                lparId, lparName, hslPool, serverState, powerControlSFI, locationCode);

        // The server number is used twice, as part of the NIStorageServerID together with the ESS
        // MTMS and again as its own constructor argument. Absent attributes are not checked here;
        // their null lookups go straight to NIfromMcConverter.
        return storageServer;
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
     * Keys must match the IBM.EssServer attribute names exactly, or the lookup returns null. The
     * image MTMS key here is storageFacilityImageMTMS, as in the port and storage enclosure
     * converters.
     */
    public interface Constants {

        /** Resource class name (ex., IBM.EssStorageFacilityImage) */
        String CLASS_NAME = "IBM.EssServer";

        /** Attributes */
        interface Attr {

            /** Storage Facility Image MTMS */
            String SFI_MTMS = "storageFacilityImageMTMS";

            /** State of the Storage Server */
            String STATE = "state";

            /** Server */
            String SERVER = "server";

            /** LPAR ID (Hardware ID) */
            String LPAR_ID = "lparId";

            /** LPAR Name */
            String LPAR_NAME = "lparName";

            /** HSL Pool */
            String HSL_POOL = "hslPool";

            /** Power Control SFI */
            String POWER_CONTROL_SFI = "powerControlSFI";

            /** Location Code */
            String LOCATION_CODE = "locationCode";

        }

    }

}

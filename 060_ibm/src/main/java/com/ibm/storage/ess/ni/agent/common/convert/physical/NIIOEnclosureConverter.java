/*
 * Builds an IO enclosure resource from one array of RMC attributes. toResource indexes the
 * attributes by name. It picks the enclosure MTMS from the managed system MTMS or, when that comes
 * back null, from the storage facility image MTMS. It then reads location, counts, levels and ids
 * and passes them to NIIOEnclosureImpl. toSelectString returns null.
 */
package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIIOEnclosureImpl;

import java.util.Hashtable;

public class NIIOEnclosureConverter implements NIResourceConverter {
    private static final Logger logger = NILoggerFactory.getLogger(
        NIIOEnclosureConverter.class
    );

    /**
     * Two class names are kept, CLASS_NAME and CLASS_NAME_R5; the attribute names are shared by
     * both, since toResource has one set of lookups.
     */
    public interface Constants {
        String CLASS_NAME = "IBM.EssIODrawer";
        String CLASS_NAME_R5 = "IBM.EssIOBay";

        interface Attr {
            String STORAGE_FACILITY_MTMS = "storageFacilityMTMS";
            String MANAGED_SYSTEM_MTMS = "managedSystemMTMS";
            String PROCESSOR_COMPLEX = "processorComplex";
            String INTERFACE_ID = "interfaceIdentifier";
            String ENCLOSURE_NUMBER = "enclosureNumber";
            String LOCATION_CODE = "locationCode";
            String NUM_ENCLOSURE_SLOTS = "numberOfEnclosureSlots";
            String RACK_NUMBER = "rackNumber";
            String EC_LEVEL = "ecLevel";
            String STATE = "state";
            String SFI_MTMS = "storageFacilityImageMTMS";
            String SERVER = "server";
            String LOGICAL_NAME = "logicalName";
        }
    }
    

    @Override
    public NIResource toResource(McAttribute[] attributes)
        throws NIServerException {
        // Null input is logged and raised with code 1; an empty array continues and every value is
        // converted from a null lookup.
        if (attributes == null) {
            logger.error("Attributes were null while querying the NIIOEnclosure.");
            throw new NIServerException(
                1, "Attributes were null while querying the NIIOEnclosure."
            );
        }

        // Per-call table keyed by attribute name; Hashtable throws NullPointerException on a null
        // name or value, and a repeated name overwrites the earlier one.
        Hashtable hash = new Hashtable();

        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }
       
        // The ESS id comes from "storageFacilityMTMS" here, not from the image MTMS used as the
        // enclosure fallback.
        String essMTMS = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.STORAGE_FACILITY_MTMS)
            );
        String enclosureMTMS = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.MANAGED_SYSTEM_MTMS)
            );

        // Fall back to the image MTMS when no managed system MTMS is reported.
        if (enclosureMTMS == null) {
            enclosureMTMS = NIfromMcConverter.toString(
                    (CtDataType) hash.get(Constants.Attr.SFI_MTMS)
                );
        }
       
        // Example: with managedSystemMTMS absent and the conversion giving null, the id becomes
        // the storage facility MTMS paired with the image MTMS.
        NIEnclosureID id = new NIEnclosureID(
                new NIESSID(essMTMS), enclosureMTMS
            );
        
        int processorComplex = NIfromMcConverter.toInteger(
            (CtDataType) hash.get(Constants.Attr.PROCESSOR_COMPLEX)
        );
        // Read as one integer, not as an array as in the host adapter and console converters.
        int interfaceIdentifier = NIfromMcConverter.toInteger(
            (CtDataType) hash.get(Constants.Attr.INTERFACE_ID)
        );
        int enclosureNumber = NIfromMcConverter.toInteger(
                (CtDataType) hash.get(Constants.Attr.ENCLOSURE_NUMBER)
        );
        
        String locationCode = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.LOCATION_CODE)
            );
        int numberOfEnclosureSlots = NIfromMcConverter.toInteger(
                (CtDataType) hash.get(Constants.Attr.NUM_ENCLOSURE_SLOTS)
            );
        int rackNumber = NIfromMcConverter.toInteger(
                (CtDataType) hash.get(Constants.Attr.RACK_NUMBER)
            );
        String ecLevel = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.EC_LEVEL)
            );
        
        int state = NIfromMcConverter.toInteger(
                (CtDataType) hash.get(Constants.Attr.STATE)
            );
        
        int server = NIfromMcConverter.toInteger(
                (CtDataType) hash.get(Constants.Attr.SERVER)
            );

        String logicalName = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.LOGICAL_NAME)
            );
        
        // The single interface identifier is wrapped in a one-element array to fit the
        // constructor; argument order is id, location, rack, EC level, enclosure number, complex,
        // interface ids, slots, state, server, logical name.
        NIResource hmc = new NIIOEnclosureImpl(
            id,
            locationCode,
            rackNumber,
            ecLevel,
            enclosureNumber,
            processorComplex,
            new int[] { interfaceIdentifier },
            numberOfEnclosureSlots,
            state,
            server,
            logicalName
        );

        return hmc;        
    }

    /**
     * Returns null for any id.
     */
    @Override
    public String toSelectString(NIResourceID id) throws NIServerException {
        //selectString's currently unsupported via this converter.
        return null;
    }
}

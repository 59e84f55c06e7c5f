/*
 * Builds an NIFCICFRU from one array of RMC attributes. toResource first indexes the attributes by
 * name in a Hashtable. It then reads the needed fields through NIfromMcConverter and nests them
 * into an NIFRUID. Finally it hands that id and the integer fields to NIFCICFRUImpl. The only
 * shared state is the static logger, so calls do not depend on one another. toSelectString returns
 * null for every id.
 */
package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIFCICFRU;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIFCICFRUImpl;

import java.util.Hashtable;

public class NIFCInterfaceConverter implements NIResourceConverter {
    private static final Logger logger = NILoggerFactory.getLogger(
        NIFCInterfaceConverter.class
    );

    /**
     * Attribute names used as exact-match keys into the per-call lookup table, plus the resource
     * class name; a name that differs from what the attribute array carries makes the lookup
     * return null.
     */
    public interface Constants {
        String CLASS_NAME = "IBM.EssFCIC";

        interface Attr {
            String STORAGE_FACILITY_MTMS = "storageFacilityMTMS";
            String SFI_MTMS = "storageFacilityImageMTMS";
            String ENCLOSURE_MTMS = "enclosureMTMS";
            String SERIAL_NUMBER = "serialNumber";
            String PART_NUMBER = "partNumber";
            String LOCATION_CODE = "locationCode";
            String RACK_NUMBER = "rackNumber";
            String ATTENTION_INDICATOR = "attentionIndicator";
            String STATE = "state";
            String DA_PAIR = "daPair";
            String INTERFACE_ID = "interfaceIdentifier";
            String SERVICE_STATE = "serviceState";
        }
    }


    @Override
    public NIResource toResource(McAttribute[] attributes)
        throws NIServerException {

        // A null array is logged and rejected with code 1; an empty array passes, and every later
        // lookup then returns null.
        if (attributes == null) {
            logger.error("Attributes were null while querying the NIBaffle.");
            throw new NIServerException(
                1, "Attributes were null while querying the NIBaffle."
            );
        }

        // Maps attribute name to its raw CtDataType value; Hashtable.put throws
        // NullPointerException on a null name or value, and a repeated name keeps only the last
        // value seen.
        Hashtable hash = new Hashtable();

        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        String serialNum = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.SERIAL_NUMBER)
            );
        String partNum = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.PART_NUMBER)
            );
        String location = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.LOCATION_CODE)
            );
        String essMTMS = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.SFI_MTMS)
            );
        String enclosureMTMS = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.ENCLOSURE_MTMS)
            );

        // The identity nests three levels: an NIESSID from the storage facility image MTMS, an
        // NIEnclosureID that adds the enclosure MTMS, and an NIFRUID that adds serial, part,
        // location and the NIFCICFRU class as type tag.
        NIFRUID id = new NIFRUID(
                new NIEnclosureID(new NIESSID(essMTMS), enclosureMTMS),
                serialNum, partNum, location, NIFCICFRU.class
            );

        int rackNumber = NIfromMcConverter.toInteger(
                (CtDataType) hash.get(Constants.Attr.RACK_NUMBER)
            );

        int state = NIfromMcConverter.toInteger(
                (CtDataType) hash.get(Constants.Attr.STATE)
            );

        int enclosureNumber = NIfromMcConverter.toInteger(
                (CtDataType) hash.get(Constants.Attr.RACK_NUMBER)
            );

        // The location string goes into the FRU both inside the id and as a separate argument.
        NIFCICFRU fcic = new NIFCICFRUImpl(
                id, location, rackNumber, state, enclosureNumber
            );

        return fcic;
    }

    /**
     * Returns null for any id, including null, and throws nothing.
     */
    @Override
    public String toSelectString(NIResourceID id) throws NIServerException {
        //selectString's currently unsupported via this converter.
        return null;
    }
}

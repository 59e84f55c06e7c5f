/*
 * Builds an NIFanSenseFRU from one array of RMC attributes. toResource indexes the attributes by
 * name and reads five strings for the FRU identity plus rack number and state. It then constructs
 * NIFanSenseFRUImpl from them. It follows the same lookup pattern as the fan tray converter, minus
 * the speed field. toSelectString yields null.
 */
package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIFanSenseFRU;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIFanSenseFRUImpl;

import java.util.Hashtable;

public class NIFanSenseConverter implements NIResourceConverter {
    private static final Logger logger = NILoggerFactory
            .getLogger(NIFanSenseConverter.class);

    /**
     * Same attribute names as the fan tray converter for the shared fields; ATTENTION_INDICATOR is
     * declared here but toResource reads only rack number and state among the integers.
     */
    public interface Constants {
        String CLASS_NAME = "IBM.EssFanSense";

        interface Attr {
            String SFI_MTMS = "storageFacilityMTMS";
            String ENCLOSURE_MTMS = "rackEnclosureMTMS";
            String SERIAL_NUMBER = "serialNumber";
            String PART_NUMBER = "partNumber";
            String LOCATION_CODE = "locationCode";
            String RACK_NUMBER = "rackNumber";
            String ATTENTION_INDICATOR = "attentionIndicator";
            String STATE = "state";
        }
    }

    @Override
    public NIResource toResource(McAttribute[] attributes)
            throws NIServerException {
        // Null input is logged and raised as code 1 before any lookup; a zero-length array falls
        // through with an empty table.
        if (attributes == null) {
            logger.error("Attributes were null while querying the NIFanSenseFRU.");
            throw new NIServerException(1,
                    "Attributes were null while querying the NIFanSenseFRU.");
        }

        // Per-call table keyed by attribute name; a null name or value makes Hashtable throw
        // NullPointerException, and a duplicate name keeps the last value.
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
        String enclosureMTMS = NIfromMcConverter.toString((CtDataType) hash
                .get(Constants.Attr.ENCLOSURE_MTMS));

        // The FRU id chains the storage MTMS, the rack enclosure MTMS, then serial, part, location
        // and the NIFanSenseFRU class.
        NIFRUID id = new NIFRUID(new NIEnclosureID(new NIESSID(essMTMS),
                enclosureMTMS), serialNum, partNum, location,
                NIFanSenseFRU.class);

        int rackNumber = NIfromMcConverter
                .toInteger((CtDataType) hash.get(Constants.Attr.RACK_NUMBER));
        int state = NIfromMcConverter
                .toInteger((CtDataType) hash.get(Constants.Attr.STATE));

        // Only id, location, rack number and state are given; no further sensor values are read.
        NIFanSenseFRU fanSense = new NIFanSenseFRUImpl(id, location,
                rackNumber, state);

        return fanSense;
    }

    /**
     * Null is returned for every id.
     */
    @Override
    public String toSelectString(NIResourceID id) throws NIServerException {
        // selectString's currently unsupported via this converter.
        return null;
    }
}

/*
 * Rebuilds a battery field-replaceable unit from the RMC attributes of the IBM.EssBattery class.
 * Attribute values are first indexed by name. The unit's identity comes from its serial number,
 * part number and location code, together with its enclosure, which is identified by storage
 * facility MTMS and rack enclosure MTMS. The rack number, attention indicator and state are then
 * read as integers and attached as the battery's changing attributes.
 */
package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIBatteryFRU;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIBatteryFRUImpl;

import java.util.Hashtable;

public class NIBatteryConverter implements NIResourceConverter {

    private static final Logger logger = NILoggerFactory.getLogger(NIBatteryConverter.class);

    public interface Constants {
        String CLASS_NAME = "IBM.EssBattery";

        /** Attributes associated with the IBM.EssBattery class. */
        interface Attr {
            String SFI_MTMS = "storageFacilityMTMS";
            String ENCLOSURE_MTMS = "rackEnclosureMTMS";
            String SERIAL_NUMBER = "serialNumber";
            String PART_NUMBER = "partNumber";
            String LOCATION_CODE = "locationCode";
            String RACK_NUMBER = "rackNumber";
            String ATTENTION_INDICATOR = "attentionIndicator";
            String STATE = "state";
            String REQUESTED_STATE = "requestedState";
        }
    }

    @Override
    public NIResource toResource(McAttribute[] attributes) throws NIServerException {
        // A null array is rejected with an error code of 1; an empty array passes, and each lookup
        // then gets null.
        if (null == attributes) {
            logger.error("Attributes were null while querying the NIBatteryFRU.");
            throw new NIServerException(1, "Attributes were null while querying the NIBatteryFRU.");
        }

        // Indexing by name makes the array order irrelevant; a repeated name keeps its last value.
        Hashtable hash = new Hashtable();
        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        // Values that identify the FRU.
        String serialNum = NIfromMcConverter.toString((CtDataType)
                hash.get(Constants.Attr.SERIAL_NUMBER));
        String partNum = NIfromMcConverter.toString((CtDataType)
                hash.get(Constants.Attr.PART_NUMBER));
        String location = NIfromMcConverter.toString((CtDataType)
                hash.get(Constants.Attr.LOCATION_CODE));

        String essMTMS = NIfromMcConverter.toString((CtDataType)
            hash.get(Constants.Attr.SFI_MTMS));

        String enclosureMTMS = NIfromMcConverter.toString((CtDataType)
            hash.get(Constants.Attr.ENCLOSURE_MTMS));

        // Passing NIBatteryFRU.class ties the FRU identifier to batteries, so an identifier with
        // the same serial, part and location is still tied to the battery type.
        NIFRUID id = new NIFRUID(
                new NIEnclosureID(new NIESSID(essMTMS), enclosureMTMS),
                serialNum, partNum, location,
                NIBatteryFRU.class);

        // Values that can change over time (attributes).
        int rackNumber = NIfromMcConverter.toInteger((CtDataType)
            hash.get(Constants.Attr.RACK_NUMBER));
        int attentionIndicator = NIfromMcConverter.toInteger((CtDataType)
            hash.get(Constants.Attr.ATTENTION_INDICATOR));
        int state = NIfromMcConverter.toInteger((CtDataType)
            hash.get(Constants.Attr.STATE));

        // The location code is stored both in the identifier and on the resource itself.
        NIBatteryFRU battery = new NIBatteryFRUImpl(
            id, location, rackNumber, attentionIndicator, state);
        return(battery);
    }

    @Override
    public String toSelectString(NIResourceID id) throws NIServerException {
        return null;
    }

}

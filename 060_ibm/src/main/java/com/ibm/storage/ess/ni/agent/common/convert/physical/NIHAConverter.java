/*
 * Builds an NIHostAdapterFRU from one array of RMC attributes. toResource loads the attributes
 * into a name-keyed table and reads the identity strings, state, feature code, logical name and an
 * interface id array. It derives the enclosure number from that array through NIMiscConverter
 * rather than from an attribute. All of these go into NIHostAdapterFRUImpl. toSelectString returns
 * null.
 */
package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIHostAdapterFRU;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIHostAdapterFRUImpl;

import java.util.Hashtable;

/**
 * NIHAConverter converts host adapter attributes into an NIHostAdapterFRU.
 */
public class NIHAConverter implements NIResourceConverter {
    private static final Logger logger = NILoggerFactory.getLogger(NIHAConverter.class);

    /**
     * Unlike the fan converters, SFI_MTMS here names "storageFacilityImageMTMS"; ENCLOSURE_NUMBER
     * is declared, but toResource does not read it.
     */
    public interface Constants {
        String CLASS_NAME = "IBM.EssHA";

        interface Attr {
            String SFI_MTMS = "storageFacilityImageMTMS";
            String ENCLOSURE_MTMS = "enclosureMTMS";
            String SERIAL_NUMBER = "serialNumber";
            String PART_NUMBER = "partNumber";
            String LOCATION_CODE = "locationCode";
            String ATTENTION_INDICATOR = "attentionIndicator";
            String STATE = "state";
            String ENCLOSURE_NUMBER = "enclosureNumber";
            String FEATURE_CODE = "featureCode";
            String INTERFACE_ID = "interfaceIdentifier";
            String POWER_STATE = "powerState";
            String LOGICAL_NAME = "logicalName";
        }
    }

    /**
     * Takes in McAttribute array and converts it to an NIResource
     * @param attributes McAttribute array for this converter
     * @return NIResource storage server class
     * @throws NIServerException if attributes is null
     */
    @Override
    public NIResource toResource(McAttribute[] attributes) throws NIServerException {

        // Rejects a null array with code 1 after logging it; an empty array continues with every
        // lookup null.
        if (attributes == null) {
            logger.error("Attributes were null while querying the NIHostAdapterFRU.");
            throw new NIServerException(1, "Attributes were null while querying the NIHostAdapterFRU.");
        }

        // Name-keyed table of raw values; Hashtable throws NullPointerException on a null name or
        // value, and repeated names keep the last value.
        Hashtable hash = new Hashtable();

        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        String serialNum = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.SERIAL_NUMBER));
        String partNum = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.PART_NUMBER));
        String location = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.LOCATION_CODE));
        String logicalName = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.LOGICAL_NAME));
        String essMTMS = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.SFI_MTMS));
        String enclosureMTMS = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.ENCLOSURE_MTMS));

        // FRU id layers: NIESSID from the image MTMS, NIEnclosureID adding the enclosure MTMS,
        // then serial, part, location and the NIHostAdapterFRU class.
        NIFRUID id = new NIFRUID(new NIEnclosureID(new NIESSID(essMTMS), enclosureMTMS), serialNum, partNum, location,
            NIHostAdapterFRU.class);

        int state = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.STATE));
        String featureCode = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.FEATURE_CODE));
        // The interface identifier is cast to CtArray rather than CtDataType, so a value of
        // another type stored under that name fails with ClassCastException.
        int[] interfaceID = NIfromMcConverter.toIntegerArray((CtArray) hash.get(Constants.Attr.INTERFACE_ID));

        // The enclosure number comes from the interface id array, so it tracks whatever ids the
        // adapter reports.
        int enclNumber = NIMiscConverter.toEnclosureNumber(interfaceID);

        // No rack attribute is read; the fixed value -1 fills the rack position, followed by
        // state, derived enclosure number, feature code, the interface id array and logical name.
        NIHostAdapterFRU ha = new NIHostAdapterFRUImpl(id, location, -1, state, enclNumber, featureCode, interfaceID,
            logicalName);

        return ha;
    }

    /**
     * Always returns null, for any id.
     */
    @Override
    public String toSelectString(NIResourceID id) throws NIServerException {
        //selectString's currently unsupported via this converter.
        return null;
    }

}

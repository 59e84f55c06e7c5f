/*
 * Turns one set of RMC attributes describing a host adapter into a NIHostAdapterFRU resource.
 * toResource indexes the attributes by name, reads each needed value under a key from
 * Constants.Attr, and converts it with NIfromMcConverter. It then builds a nested identifier
 * (storage facility image, enclosure, then serial, part number and location) and hands the values
 * to NIHostAdapterFRUImpl. toSelectString gives no selection string.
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

public class NIHAConverter implements  NIResourceConverter {
    private static final Logger logger =
            NILoggerFactory.getLogger(NIHAConverter.class);

    @Override
    public NIResource toResource(McAttribute[] attrs)
                                                     throws
                                                     NIServerException {
        // A null array is logged and rejected with error code 1 before any lookup; an empty array
        // passes this check and yields an empty table.
        if (attrs == null) {
            logger.error("Attributes were null while querying the NIHostAdapterFRU.");
            throw new NIServerException(1,
                                        "Attributes were null while querying the NIHostAdapterFRU.");
        }


        // Put attribute values into hash
        Hashtable hash = new Hashtable();
        // Attributes are keyed by name, so if the same name appears twice the later value replaces
        // the earlier one. Hashtable throws NullPointerException on a null name or value.
        for (int i = 0 ; i < attrs.length ; i++) {
            hash.put(attrs[i].getName(), attrs[i].getValue());
        }

        // Pull out the values we need
        String serialNumber = NIfromMcConverter.toString((CtDataType) hash
                                                         .get(Constants.Attr.
                                                              SERIAL_NUMBER));
        String partNumber = NIfromMcConverter.toString((CtDataType) hash
                                                       .get(Constants.Attr.
                                                            PART_NUMBER));
        String location = NIfromMcConverter.toString((CtDataType) hash
                                                     .get(Constants.Attr.
                                                          LOCATION_CODE));
        String name = NIfromMcConverter.toString((CtDataType) hash.get(Constants
                .Attr.LOGICAL_NAME));
        String sfiMTMS = NIfromMcConverter.toString((CtDataType) hash.get(
                                                Constants.Attr.SFI_MTMS));
        String enclosureMTMS = NIfromMcConverter.toString((CtDataType) hash.get(
                                                Constants.Attr.ENCLOSURE_MTMS));

        // The identifier nests three levels: an NIESSID built from the image MTMS, wrapped in an
        // NIEnclosureID with the enclosure MTMS, then combined with serial, part number and
        // location. The class argument tags the id with the host adapter FRU type.
        NIFRUID resId =
                new NIFRUID(new NIEnclosureID(new NIESSID(sfiMTMS), enclosureMTMS), serialNumber,
                            partNumber,
                            location,  NIHostAdapterFRU.class);
        int state = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants
                                                .Attr.STATE));
        String featureCode = NIfromMcConverter.toString((CtDataType) hash.get(
                Constants.Attr.FEATURE_CODE));

        // The interface identifier arrives as a CtArray rather than a scalar CtDataType, so it is
        // cast and converted to an int array.
        int[] interfaceID = NIfromMcConverter.toIntegerArray(
                (CtArray) hash.get(Constants
                                   .Attr.INTERFACE_ID));

        // The enclosure number is derived from the interface identifier array, not read from the
        // enclosureNumber attribute.
        int enclosureNumber = NIMiscConverter.toEnclosureNumber(interfaceID);

        String ccin = NIfromMcConverter.toString((CtDataType) hash.get(Constants
                .Attr.CCIN));

        // The location appears both inside resId and as its own argument. The literal -1 fills the
        // slot after location and is not taken from any attribute.
        NIHostAdapterFRU res =
                new NIHostAdapterFRUImpl(resId, location, -1, state,
                                         enclosureNumber, featureCode,
                                         interfaceID, name, ccin);
        return res;
    }

    @Override
    public String toSelectString(NIResourceID resId) throws NIServerException {
        // Returns null whatever resId is given.
        return null;
    }


    /**
     * Constants.
     */
    public interface Constants {
        /** RSCT resource class name. **/
        String CLASS_NAME = "IBM.EssHA";


        /** Attribute names of the resource class. **/
        interface Attr {
            /**
             * Lookups in toResource match these names exactly, so each must equal the attribute
             * name as it arrives in McAttribute.getName(). attentionIndicator, enclosureNumber and
             * powerState are defined here but not read by toResource.
             */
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
            String CCIN = "CCIN";
        }
    }
}

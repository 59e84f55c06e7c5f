/*
 * Rebuilds a CEC enclosure from the RMC attributes of the IBM.EssCECDrawer class. Attribute values
 * are indexed by name. The enclosure is identified by the storage facility MTMS together with the
 * managed system MTMS. Location, rack number, rack identifier, EC level and processor complex are
 * then read and passed to NICECEnclosureImpl.
 */
package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NICECEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NICECEnclosureImpl;

import java.util.Date;
import java.util.Hashtable;

public class NICECEnclosureConverter implements NIResourceConverter {

    private static final Logger logger = NILoggerFactory.getLogger(NICECEnclosureConverter.class);

    public interface Constants {
        String CLASS_NAME = "IBM.EssCECDrawer";

        interface Attr {
            String SFI_MTMS = "storageFacilityMTMS";
            String MANAGED_SYSTEM_MTMS = "managedSystemMTMS";
            String LOCATION_CODE = "locationCode";
            String RACK_NUMBER = "rackNumber";
            String STATE = "state";
            String PROCESSOR_COMPLEX = "processorComplex";
            String NUMBER_OF_SLOTS = "numberOfEnclosureSlots";
            String RACK_ID = "rackIdentifier";
            String EC_LEVEL = "ecLevel";
        }
    }

    @Override
    public NIResource toResource(McAttribute[] attributes) throws NIServerException {
        // unpack the mc attributes and build the resource.

        if (null == attributes) {
            // A null array is rejected with an error code of 1; an empty array passes, and each
            // lookup then gets null.
            logger.error("Attributes were null while querying the NICECEnclosure.");
            throw new NIServerException(1, "Attributes were null while querying the NICECEnclosure.");
        }

        // Indexing by name makes the array order irrelevant; a repeated name keeps its last value.
        Hashtable hash = new Hashtable();
        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        String essMTMS = NIfromMcConverter.toString((CtDataType)
                hash.get(Constants.Attr.SFI_MTMS));
        String enclosureMTMS = NIfromMcConverter.toString((CtDataType)
                hash.get(Constants.Attr.MANAGED_SYSTEM_MTMS));

        // Here the managed system MTMS plays the part of the enclosure MTMS in the enclosure ID.
        NIEnclosureID enclosureID = new NIEnclosureID(new NIESSID(essMTMS), enclosureMTMS);
        String location = NIfromMcConverter.toString((CtDataType)
                hash.get(Constants.Attr.LOCATION_CODE));

        int rackNumber = NIfromMcConverter.toInteger((CtDataType)
                hash.get(Constants.Attr.RACK_NUMBER));

        // The rack identifier is read from bytes as a long and then cast to int; the Java
        // narrowing cast keeps only the low 32 bits of that long.
        int rackID = (int) NIfromMcConverter.byteArrayToLong(
                (CtDataType)hash.get(Constants.Attr.RACK_ID));

        String eCLevel = NIfromMcConverter.toString((CtDataType)
                hash.get(Constants.Attr.EC_LEVEL));

        // The processor complex is read as a plain integer and stored as the enclosure's processor
        // complex ID.
        int processorComplexID = NIfromMcConverter.toInteger((CtDataType)
                hash.get(Constants.Attr.PROCESSOR_COMPLEX));

        Date currentDateAndTime = new Date();
        currentDateAndTime.setTime(System.currentTimeMillis());

        NICECEnclosure cec = new NICECEnclosureImpl(
            enclosureID,location,rackNumber,rackID,eCLevel,processorComplexID);
        return(cec);
    }

    @Override
    public String toSelectString(NIResourceID id) throws NIServerException {
        return null;
    }

}

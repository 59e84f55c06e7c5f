/*
 * Builds an NIHMCEnclosure from one array of RMC attributes. toResource indexes the attributes by
 * name and builds an NIEnclosureID rather than a FRU id. It reads location, rack, level strings,
 * interface ids, state, host name and number through NIfromMcConverter. These go in that order
 * into NIHMCEnclosureImpl. toSelectString returns null.
 */
package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIHMCEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIHMCEnclosureImpl;

import java.util.Hashtable;

public class NIHMCEnclosureConverter implements NIResourceConverter {
    private static final Logger logger = NILoggerFactory.getLogger(
        NIHMCEnclosureConverter.class
    );

    /**
     * SFI_MTMS and ENCLOSURE_MTMS hold the same attribute name, so the ESS id and the enclosure id
     * are built from one value; the location and number also use console-specific names.
     */
    public interface Constants {
        String CLASS_NAME = "IBM.EssHMC";

        interface Attr {
            String SFI_MTMS = "hardwareManagementConsoleMTMS";
            String ENCLOSURE_MTMS = "hardwareManagementConsoleMTMS";
            String LOCATION_CODE = "hardwareManagementConsoleLocationCode";
            String RACK_NUMBER = "rackNumber";
            String STATE = "state";
            String EC_LEVEL = "ecLevel";
            String FIRMWARE_LEVEL = "firmwareLevel";
            String INTERFACE_IDS = "interfaceIdentifiers";
            String HOSTNAME = "hostName";
            String ENCLOSURE_NUMBER = "hardwareManagementConsoleNumber";
        }
    }
    

    @Override
    public NIResource toResource(McAttribute[] attributes)
        throws NIServerException {
        // A null array is logged and thrown as code 1; an empty one proceeds with every lookup
        // null.
        if (attributes == null) {
            logger.error("Attributes were null while querying the NICECEnclosure.");
            throw new NIServerException(
                1, "Attributes were null while querying the NICECEnclosure."
            );
        }

        // Per-call name-to-value table; a null name or value makes Hashtable throw
        // NullPointerException, and duplicate names keep the last value.
        Hashtable hash = new Hashtable();

        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }
       
        String essMTMS = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.SFI_MTMS)
            );
        String enclosureMTMS = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.ENCLOSURE_MTMS)
            );

        // The enclosure id pairs an NIESSID and an enclosure MTMS taken from the same attribute,
        // so both parts carry the same string.
        NIEnclosureID id = new NIEnclosureID(
                new NIESSID(essMTMS), enclosureMTMS
            );
        
        String location = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.LOCATION_CODE)
            );
        int rackNumber = NIfromMcConverter.toInteger(
                (CtDataType) hash.get(Constants.Attr.RACK_NUMBER)
            );

        String eCLevel = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.EC_LEVEL)
            );
        String firmwareLevel = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.FIRMWARE_LEVEL)
            );
        // The interface identifiers are cast to CtArray; a scalar stored under that name fails
        // with ClassCastException.
        int[] interfaceIDs = NIfromMcConverter.toIntegerArray(
            (CtArray) hash.get(Constants.Attr.INTERFACE_IDS)
        );
        // The initial 0 is overwritten on the next statement, so the state passed on is always the
        // converted attribute.
        int enclosureState = 0;
        
        enclosureState = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.STATE));
        
        String hostname = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.HOSTNAME)
            );
        int enclosureNumber = NIfromMcConverter.toInteger(
            (CtDataType) hash.get(Constants.Attr.ENCLOSURE_NUMBER)
        );
        
        // Constructor order: id, location, rack, EC level, firmware level, interface ids, state,
        // host name, number; this differs from the order the values are read.
        NIHMCEnclosure hmc = new NIHMCEnclosureImpl(
                id, 
                location,
                rackNumber,
                eCLevel,
                firmwareLevel,
                interfaceIDs,
                enclosureState,
                hostname,
                enclosureNumber
            );

        return hmc;        
    }

    /**
     * Null is returned for every id.
     */
    @Override
    public String toSelectString(NIResourceID id) throws NIServerException {
        //selectString's currently unsupported via this converter.
        return null;
    }
}

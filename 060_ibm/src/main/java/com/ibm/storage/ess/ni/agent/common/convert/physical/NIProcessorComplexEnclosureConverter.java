/*
 * Turns one resource's array of McAttribute name/value pairs into a processor complex enclosure
 * resource object. toResource first indexes the attributes by name, then fetches each expected
 * value by a key from Constants.Attr, converts it with an NIfromMcConverter helper and hands the
 * results to the NIProcessorComplexEnclosureImpl constructor. No state is shared between calls
 * apart from the static logger, so one instance can serve repeated conversions.
 */
package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIProcessorComplexEnclosureImpl;

import java.util.Hashtable;

public class NIProcessorComplexEnclosureConverter implements NIResourceConverter {
    private static final Logger logger = NILoggerFactory
            .getLogger(NIProcessorComplexEnclosureConverter.class);

    /**
     * Builds the resource in one pass: name lookup, then per-attribute conversion, then
     * construction; nothing is cached between calls.
     */
    @Override
    public NIResource toResource(McAttribute[] rawResources)
            throws NIServerException {
        // A null array is rejected up front with a logged error and an NIServerException carrying
        // code 1, so no partial resource is ever built from it.
        if (rawResources == null) {
            logger.error("Attributes were null while querying the NICECEnclosure.");
            throw new NIServerException(
                    1,
                    "Attributes were null while querying the NICECEnclosure.");
        }

        // Keys are attribute names and values are the raw attribute values; a name that is not in
        // the array simply yields null on lookup below.
        Hashtable attributes = new Hashtable();
        // If the same name appears twice the later entry overwrites the earlier one, and because
        // Hashtable rejects null keys and values, an attribute with a null name or value makes put
        // throw NullPointerException.
        for (int i = 0; i < rawResources.length; i++) {
            attributes.put(rawResources[i].getName(), rawResources[i]
                    .getValue());
        }

        //
        // Storage Facility Image MTMS
        // Enclosure MTMS
        //
        CtDataType sfiMtmsDataType = (CtDataType)attributes
                .get(Constants.Attr.SFI_MTMS);
        // Each lookup casts to CtDataType, so an attribute present under this name but of another
        // runtime type fails here with ClassCastException.
        CtDataType enclosureMtmsDataType = (CtDataType)attributes
                .get(Constants.Attr.ENCLOSURE_MTMS);
        
        // The enclosure identifier is derived from two values together, the storage facility MTMS
        // and the enclosure MTMS, rather than from either alone.
        NIEnclosureID enclosureID = NIfromMcConverter.toEnclosureID(
                sfiMtmsDataType, enclosureMtmsDataType);

        //
        // Location code
        //
        CtDataType locationcodeDataType = (CtDataType)attributes
                .get(Constants.Attr.LOCATION_CODE);
        String locationCode = NIfromMcConverter
                .toString(locationcodeDataType);

        //
        // Rack number
        //
        CtDataType rackNumberDataType = (CtDataType)attributes
                .get(Constants.Attr.RACK_NUMBER);
        // Rack number, processor complex, processor count, memory and state all go through the
        // same integer conversion helper.
        int rackNumber = NIfromMcConverter.toInteger(rackNumberDataType);
        
        //
        // EC Level
        //
        CtDataType ecLevelDataType = (CtDataType)attributes
                .get(Constants.Attr.EC_LEVEL);
        String ecLevel = NIfromMcConverter.toString(ecLevelDataType);

        //
        // Feature code
        //
        CtDataType featureCodeDataType = (CtDataType)attributes
                .get(Constants.Attr.FEATURE_CODE);
        String featureCode = NIfromMcConverter.toString(featureCodeDataType);

        //
        // Firmware level
        //
        CtDataType firmwareLevelDataType = (CtDataType)attributes
                .get(Constants.Attr.FIRMWARE_LEVEL);
        String firmwareLevel = NIfromMcConverter
                .toString(firmwareLevelDataType);

        //
        // Processor complex ID	
        //
        CtDataType pcDataType = (CtDataType)attributes
                .get(Constants.Attr.PROCESSOR_COMPLEX);
        int processorComplex = NIfromMcConverter.toInteger(pcDataType);
        
        //
        // Number of processors
        //
        CtDataType numProcType = (CtDataType)attributes
                .get(Constants.Attr.NUM_PROCESSORS);
        int numProcessors = NIfromMcConverter.toInteger(numProcType);
        
        //
        // Memory
        //
        CtDataType memoryType = (CtDataType)attributes
                .get(Constants.Attr.MEMORY);
        int memory = NIfromMcConverter.toInteger(memoryType);

        //
        // Interface identifiers
        //
        CtArray interFaceIDArray = (CtArray)attributes.get(Constants.Attr.INTERFACE_IDS);
        // Unlike the other attributes, the interface identifiers are read as a CtArray and
        // converted to an int array rather than a single value.
        int[] interfaceIDs = NIfromMcConverter.toIntegerArray(interFaceIDArray);
        
        
        //
        // State
        //
        CtDataType stateTypes = (CtDataType)attributes.get(Constants.Attr.STATE);
        int state = NIfromMcConverter.toInteger(stateTypes);

        // Arguments are positional, so their order here must match the constructor's parameter
        // order exactly; swapping two ints or two strings would still compile.
        NIProcessorComplexEnclosureImpl pce = new NIProcessorComplexEnclosureImpl( enclosureID,
                locationCode, rackNumber, ecLevel, featureCode, firmwareLevel, 
                processorComplex, numProcessors, memory, interfaceIDs, state);
        
        return pce;
    }

    @Override
    public String toSelectString(NIResourceID rid) throws NIServerException {
        return null;
    }

    /*****************************************************************************
     * Constants
     ****************************************************************************/
    public static interface Constants {
        public static final String CLASS_NAME = "IBM.EssCECDrawer";

        /**
         * These strings are the keys matched against McAttribute.getName() in toResource, so a
         * renamed attribute must be changed here to keep being found.
         */
        public static interface Attr {
            public static final String SFI_MTMS = "storageFacilityMTMS";
            public static final String ENCLOSURE_MTMS = "cecEnclosureMTMS";

            public static final String LOCATION_CODE = "locationCode";
            public static final String RACK_NUMBER = "rackNumber";
            public static final String STATE = "state";

            public static final String PROCESSOR_COMPLEX = "processorComplex";
            public static final String NUMBER_OF_SLOTS = "numberOfEnclosureSlots";

            public static final String EC_LEVEL = "ecLevel";
            public static final String FIRMWARE_LEVEL = "firmwareLevel";
            public static final String INTERFACE_IDS = "interfaceIdentifiers";
            public static final String NUM_PROCESSORS = "numProcessors";
            public static final String MEMORY = "memory";
            public static final String FEATURE_CODE = "featureCode";
        }

    }

}

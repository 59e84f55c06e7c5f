/*
 * Converts storage I/O port resources between RMC attribute arrays and NI port objects, and builds
 * and parses the RMC action data for these ports. toResource loads the attribute array into a
 * name-keyed table and reads the fields common to all ports. It then builds an ESCON port for type
 * 10 or a fibre channel port for types 20 to 22. toMcAttributes_forModify goes the other way,
 * sending only the modifiable fields for each type. The to...Action methods pack action arguments,
 * and convertQueryClassAction sends a class action response by its action name to one of two
 * parsers that read a fixed-position header and then parallel per-login arrays.
 */
package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtInt32Array;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.rsct.util.CtUint64Array;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceModificationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryClassActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIESCONPort;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryUnknownWWPNResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.resource.NIESCONPortImpl;
import com.ibm.storage.ess.ni.resource.NIFibreChannelPortImpl;
import com.ibm.storage.ess.ni.results.NIQueryKnownWWPNResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryUnknownWWPNResultImpl;
import com.ibm.storage.ess.ni.util.NIPortMaskBitIndexConverter;

import java.util.Hashtable;

/**
 * Holds no instance state; the only field is the static logger, so each call depends only on its
 * arguments.
 */
public class NIIOPortConverter 
        implements NIResourceConverter, 
                   NIResourceModificationConverter, 
                   NIResourceQueryClassActionConverter {
    
    /**
     * RMC class, action and attribute names used as keys when reading attribute arrays and as
     * names when writing them or building selection strings.
     */
    public static interface Constants{
        
        /**
         * RMC resource class whose resources this converter maps to and from NIIOPort objects.
         */
        public static final String CLASS_NAME = "IBM.EssHAPort";
        
        public static interface ClassAct{
            public static final String QUERY_UNKNOWN_WWPNS = "queryUnknownWWPNs";
            /**
             * The constant name and its value differ; convertQueryClassAction matches on the value
             * "queryLogins", so a response for that action is parsed as a known-WWPN result.
             */
            public static final String QUERY_KNOWN_WWPNS = "queryLogins";
        }
        
        public static interface RsrcAct{
            public static final String CHANGE_TOPOLOGY = "changeTopology";
        }
        
        /*
         * RMC class attribute names, these converters are highly RMC-based
         */
        public static interface Attr{
                
            public static final String SFI_MTMS = "storageFacilityImageMTMS";
            /**
             * Read twice in toResource, once as the second part of the port ID and once as the
             * plain interfaceId, and used as the key in toSelectString.
             */
            public static final String INTERFACE_ID = "interfaceIdentifier";
            public static final String LOCATION_CODE = "locationCode";
            public static final String PORT_TYPE = "portType";
            public static final String PORT_SPEED = "portSpeed";
            public static final String WWPN = "wwpn"; 
            public static final String REQUESTED_STATE = "requestedState";
            public static final String STATE = "state";

            /**
             * The FC_ keys are read only for port types 20 to 22; of these, only topology, FICON
             * access, FICON port group and FICON volume group are written back on modify.
             */
            public static final String FC_TOPOLOGY = "topologyULP";
            public static final String FC_SCSI_ACCESS = "anonymousSCSIAccess";
            public static final String FC_SCSI_PORT_PROFILE = "anonymousSCSIPortProfile";
            public static final String FC_SCSI_PORT_GROUP = "anonymousSCSIPortGroup";
            public static final String FC_SCSI_VOLUME_GROUP = "anonymousSCSIVolumeGroup";
            public static final String FC_SCSI_OVERRIDE_DEFAULT_PRIORITY = "anonymousSCSIOverrideDefaultPriority";
            public static final String FC_SCSI_OVERRIDE_DEFAULT_PRIORITY_VALUE = "anonymousSCSIOverrideDefaultPriorityValue";
            public static final String FC_SCSI_LOGON_LIMIT = "scsiLoginLimit";
            		
            public static final String FC_FICON_ACCESS = "anonymousFICONAccess";
            public static final String FC_FICON_PORT_GROUP = "anonymousFICONPortGroup";
            public static final String FC_FICON_VOLUME_GROUP = "anonymousFICONVolumeGroup";
            public static final String FC_FICON_INBAND_CS_ENABLED = "anonymousFICONInbandCopyServiceEnabled";
            public static final String FC_FICON_LIMIT_INBAND_CS = "anonymousFICONLimitInbandCopyServices";
            public static final String FC_FICON_OVERRIDE_PRIORITY = "anonymousFICONOverrideDefaultPriority";
            public static final String FC_FICON_PRIORITY_VALUE = "anonymousFICONDefaultPriorityOverrideValue";
            public static final String FC_FICON_CKD_PRIORITY_OFFSET = "anonymousFICONCkdPriorityOffset";
            public static final String FC_FICON_LOGON_LIMIT = "ficonLoginLimit";
            		
            /**
             * The ESCON_ keys are read only for port type 10, and only the volume group is written
             * back on modify.
             */
            public static final String ESCON_ADDRESS_GROUP = "esconAddressGroup";
            public static final String ESCON_PORT_GROUP = "esconPortGroup";
            public static final String ESCON_VOLUME_GROUP = "esconVolumeGroup";
            public static final String ESCON_INBAND_CS_ENABLED = "esconInbandCopyServiceEnabled";
            public static final String ESCON_LIMIT_INBAND_CS = "esconLimitInbandCopyServices";
            public static final String ESCON_OVERRIDE_PRIORITY = "esconOverrideDefaultPriority";
            public static final String ESCON_PRIORITY_VALUE = "esconDefaultPriorityOverrideValue";
            public static final String ESCON_CKD_PRIORITY_OFFSET = "esconCkdPriorityOffset";

            public static final String LOGICAL_NAME = "logicalName";
            
        }//end Attr interface

    }//end Constants interface
    

    
    /**
     * The message logger.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIIOPortConverter.class);

    
    /*
     * (non-Javadoc)
     * @see com.ibm.storage.ess.ni.agent.common.convert.NIResourceModificationConverter#toMcAttributes_forModify(com.ibm.storage.ess.ni.application.resource.NIResource)
     */
    @Override
    public McAttribute[] toMcAttributes_forModify (NIResource resource) 
            throws NIServerException {
        // Throws ClassCastException if the resource is not an NIIOPort.
        NIIOPort ioPort = (NIIOPort) resource;
        // The type code picks the attribute set: 20, 21 and 22 are handled as fibre channel, 10 as
        // ESCON.
        int portType = ioPort.getPortType();
        // Stays null for any other port type, so the caller gets null rather than an empty array.
        McAttribute[] attributes = null;
        
        // Shared write index; each branch sizes its array to exactly the number of writes it
        // makes, so adding an attribute needs a matching size change.
        int i = 0;
        switch (portType) { 
            // fibre channel port types
            case 20:
            case 21: 
            case 22: 
                attributes = new McAttribute[4];
                
                // The cast depends on the object's class matching its type code; a type of 20 to
                // 22 on an object that is not an NIFibreChannelPort throws ClassCastException.
                NIFibreChannelPort ficonPort = (NIFibreChannelPort) ioPort;
                attributes[i++] = new McAttribute(Constants.Attr.FC_TOPOLOGY, 
                        0, NItoMcConverter.fromFCPortTopology(ficonPort.getTopology()));
                attributes[i++] = new McAttribute(Constants.Attr.FC_FICON_ACCESS, 
                        0, NItoMcConverter.fromBoolean(ficonPort.isAnonymousFICONEnabled()));
                attributes[i++] = new McAttribute(Constants.Attr.FC_FICON_PORT_GROUP, 
                        0, NItoMcConverter.fromInt(ficonPort.getAnonymousFICONPortGroup()));
                attributes[i++] = new McAttribute(Constants.Attr.FC_FICON_VOLUME_GROUP, 
                        0, NItoMcConverter.fromVolumeGroupID(ficonPort.getAnonymousFICONVolumeGroup()));
                break;
            // ESCON port type
            case 10:
                attributes = new McAttribute[1];
                
                NIESCONPort esconPort = (NIESCONPort) ioPort;
                // For ESCON only the volume group is sent; all other ESCON settings stay as they
                // are.
                attributes[i++] = new McAttribute(Constants.Attr.ESCON_VOLUME_GROUP, 
                        0, NItoMcConverter.fromVolumeGroupID(esconPort.getVolumeGroupID()));
                break;
            default: break;
            }        
        return attributes;
    } //end method toMcAttributes_forModify 
   
    /*
     * (non-Javadoc)
     * @see com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter#toResource(com.ibm.rsct.rmcjni.McAttribute[])
     */
    @Override
    public NIResource toResource(McAttribute[] attributes) throws NIServerException {

        // A null array is an error, but an empty array is accepted and every lookup below then
        // finds nothing.
        if (attributes == null) {
            logger.error("Attributes were null while querying the NIIOPort.");
            throw new NIServerException(1, 
                "Attributes were null while querying the NIIOPort.");
        }
        
        /*
         * Some attributes are not always there because
         * they are particular to a type of port because
         * of the type, we have to create a hashtable with
         * the attributes to make it possible to query attributes
         * that might not be there
         */
        Hashtable hash = new Hashtable();
        // Hashtable.put rejects a null name or value with NullPointerException; if a name appears
        // twice, the later value wins.
        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }
        
        
        // Absent attributes reach the converter as null, because the table lookup returns null.
        String essMTMS = NIfromMcConverter.toString((CtDataType)
                hash.get(Constants.Attr.SFI_MTMS)); 
        // The port ID joins the storage facility image and the interface identifier.
        NIIOPortID id = new NIIOPortID(new NIESSID(essMTMS),
                NIfromMcConverter.toInteger((CtDataType)
                		hash.get(Constants.Attr.INTERFACE_ID)));
        String location = NIfromMcConverter.toString((CtDataType)
                hash.get(Constants.Attr.LOCATION_CODE)); 
        // The port type read here decides which of the branches below builds the result.
        int portType = NIfromMcConverter.toInteger((CtDataType)
                hash.get(Constants.Attr.PORT_TYPE)); 
        String portSpeed = NIfromMcConverter.toString((CtDataType)
                hash.get(Constants.Attr.PORT_SPEED)); 
        int state = NIfromMcConverter.toInteger((CtDataType)
                hash.get(Constants.Attr.STATE)); 
        int interfaceId = NIfromMcConverter.toInteger((CtDataType)
                hash.get(Constants.Attr.INTERFACE_ID));
        
        // ESCON branch; the port speed string read above is not used here.
        if (portType == 10) {
        	NIAddressGroupID addressGroupID = new NIAddressGroupID(new NIESSID(essMTMS),
        			NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.ESCON_ADDRESS_GROUP)));
            int volGroupNum = NIfromMcConverter.toInteger((CtDataType) 
                    hash.get(Constants.Attr.ESCON_VOLUME_GROUP));
            NIVolumeGroupID volumeGroupID = null;
            // A volume group number of -1 means no volume group, so the ID stays null.
            if (volGroupNum != -1) {
            	volumeGroupID = new NIVolumeGroupID(new NIESSID(essMTMS), volGroupNum);
            }
            int portGroupID = NIfromMcConverter.toInteger((CtDataType)
                    hash.get(Constants.Attr.ESCON_PORT_GROUP));
        
            // ESCON speed is passed as the fixed value 200 instead of being parsed from the
            // attribute.
            NIESCONPort essconPort = new NIESCONPortImpl(id, location, portType, 
                                                         200, 
                                                         state, addressGroupID, 
                                                         volumeGroupID, 
                                                         interfaceId, 
                                                         portGroupID);
            return essconPort;
        }
        else if (portType == 20
                || portType == 21
                || portType == 22) {
            // Same -1 rule as the ESCON branch: -1 leaves the anonymous FICON volume group null.
            int volGroupNum = NIfromMcConverter.toInteger((CtDataType) 
                    hash.get(Constants.Attr.FC_FICON_VOLUME_GROUP));
            NIVolumeGroupID anonymousFICONVolumeGroup = null;
            if (volGroupNum != -1) {
            	anonymousFICONVolumeGroup = new NIVolumeGroupID(new NIESSID(essMTMS), volGroupNum);
            }
            int anonymousFICONPortGroup = NIfromMcConverter.toInteger((CtDataType)
            		hash.get(Constants.Attr.FC_FICON_PORT_GROUP));

            // The raw topology integer is mapped to the NIFabricTopology option.
            NIFabricTopology topology = NIOptionConverter.toNIFabricTopology(NIfromMcConverter.toInteger((CtDataType)
                    hash.get(Constants.Attr.FC_TOPOLOGY)));
            
            // Bit index is computed from the literal "2107" and the interface identifier.
            int portMaskBitIndex = NIPortMaskBitIndexConverter.getPortMaskBitIndex("2107", 
                    					interfaceId);
            // The WWPN attribute holds a hexadecimal string, converted here to a long.
            long wwpn = NIfromMcConverter.toLongfromHexString((CtDataType)
            		hash.get(Constants.Attr.WWPN));         
            String logicalName = NIfromMcConverter.toString((CtDataType)
                    hash.get(Constants.Attr.LOGICAL_NAME));
            // port speed in Mb, parsed from strings such as "4 Gb" or "100 Mb"
            int tempSpeed = 0;
            // Null or unrecognised speed strings leave 0; for example "4 Gb" becomes "4Gb", then
            // "4" and 4000, "100 Mb" becomes 100, and "2.5 Gb" fails to parse and stays 0.
            if (portSpeed != null) {
            	// "\\s*" strips every whitespace run, including spaces between digits, so "1 0 Gb"
            	// yields 10000.
            	String str = portSpeed.replaceAll("\\s*", "");
            	String subStr = null;
                // "Gb" is tested before "Mb", so a string holding both units is read as gigabits.
                if (str.indexOf("Gb") != -1) {
                	subStr = str.substring(0, str.indexOf("Gb"));
                	try {
                		tempSpeed = Integer.parseInt(subStr) * 1000;
                	} catch (NumberFormatException e) {}
                } else if (str.indexOf("Mb") != -1) {
                	subStr = str.substring(0, str.indexOf("Mb"));
                	try {
                		tempSpeed = Integer.parseInt(subStr);
                	} catch (NumberFormatException e) {}
                }
            }
            // Speed is passed in Mb; the unparsed string is also kept through setPortSpeedString
            // so the original text is not lost.
            NIFibreChannelPort fcPort = new NIFibreChannelPortImpl(id, 
                    location, 
                    portType, 
                    tempSpeed, 
                    wwpn, 
                    state, 
                    anonymousFICONPortGroup, 
                    anonymousFICONVolumeGroup,  
                    portMaskBitIndex,
                    topology,
                    interfaceId);
        ((NIFibreChannelPortImpl) fcPort).setLogicalName(logicalName);
        ((NIFibreChannelPortImpl) fcPort).setPortSpeedString(portSpeed);
  
        
            return fcPort;
        } else {
            // Port types other than 10, 20, 21 and 22 give null rather than an exception.
            return null; 
        }
        
    } //end method toResource 

    /*
     * @see com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter#toSelectString(com.ibm.storage.ess.ni.identifiers.NIResourceID)
     */
    @Override
    public String toSelectString(NIResourceID id) throws NIServerException {
        // Builds an equality selection on the interface identifier; for example interface 3 gives
        // interfaceIdentifier==3, unquoted because the value is numeric.
        StringBuffer buffer = new StringBuffer();
        
        buffer.append(Constants.Attr.INTERFACE_ID);
                buffer.append("==");
        // Throws ClassCastException if the ID is not an NIIOPortID.
        buffer.append(((NIIOPortID) id).getInterfaceIdentifier()); 
        
        return buffer.toString();
        
    }//end method toSelectString

    
    /**
     * Packs the port's logical name and topology, in that order, into a two-element structure; the
     * topology uses the same converter as the modify path.
     */
    public CtStructuredData toChangeTopologyAction(NIFibreChannelPortImpl port) 
    throws NIServerException {

        CtStructuredData args = new CtStructuredData(
                new CtDataType[] {
                    NItoMcConverter.fromString(port.getLogicalName()),
                    NItoMcConverter.fromFCPortTopology(port.getTopology())
                }
        ); 
        return args;
    }
    
    /**
     * Two Int32 values, start index then count, so results can be fetched page by page, for
     * example (0, 50) then (50, 50).
     */
    public CtStructuredData toQueryUnknownWWPNsAction(int index, int count) {
        // Start index and number of unknown WWPNs to query
        return new CtStructuredData(
                new CtDataType[] {
                    new CtInt32(index),
                    new CtInt32(count)
                }
        );
    } 
    
    /**
     * Same layout as the unknown-WWPN arguments: start index then count.
     */
    public CtStructuredData toQueryKnownWWPNsAction(int index, int count) {
        // Start index and number of known WWPNs to query
        return new CtStructuredData(
                new CtDataType[] {
                    new CtInt32(index),
                    new CtInt32(count)
                }
        );
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryClassActionConverter#convertQueryClassAction(java.lang.String, com.ibm.rsct.rmcjni.McClassActionRsp[], com.ibm.storage.ess.ni.identifiers.NIESSID)
     */
    @Override
    public NIResult convertQueryClassAction(String actionName, McClassActionRsp[] response, 
            NIESSID ess) throws NIServerException {
        // Action names other than the two class actions give null; a null actionName throws
        // NullPointerException.
        NIResult result = null;
        if (actionName.equals(Constants.ClassAct.QUERY_UNKNOWN_WWPNS)) {
            result = fromQueryUnknownWWPNsAction(response, ess);  
        } else if (actionName.equals(Constants.ClassAct.QUERY_KNOWN_WWPNS)) {
            result = fromQueryKnownWWPNsAction(response, ess);
        } 
        return result;
    } //end method convertQueryClassAction
  
    /**
     * Reads only the first data structure of the first response; an empty response array throws
     * ArrayIndexOutOfBoundsException, which is not wrapped. Elements 0 and 1 are skipped, 2 to 5
     * form the header, 6 is not read, and 7 to 9 hold parallel lists.
     */
    public  NIQueryUnknownWWPNResult fromQueryUnknownWWPNsAction(McClassActionRsp[] response, 
            NIESSID ess) throws NIServerException {

        CtStructuredData data = response[0].getData()[0];
        
        int i = 0;
        CtDataType element = null;
        
        //header
        int startIndex = -1;
        int count = -1;
        int numLoginDescriptors = -1;
        // These starting values never reach the result: the loop sets all four or throws.
        boolean noMoreEnteries = true;
        // The loop covers exactly elements 2 to 5, matching the cases below.
        for (i = 2; i < 6; i++ ) {  //skip first two elements
            element = null;
            try {
                element = data.getData(i);
                
                switch(i) {
                    case 2:
                        numLoginDescriptors = NIfromMcConverter.toInteger(element);
                        break;
                    case 3:
                        startIndex = NIfromMcConverter.toInteger(element);
                        break;
                    case 4:
                        count = NIfromMcConverter.toInteger(element);
                        break;
                    case 5:
                        noMoreEnteries = 
                            NIfromMcConverter.toBoolean(element);
                        break;
                    default:
                        logger.warning("We should never process data we don't need.");
                }
            } catch (Exception e) {
                logger.error("Caught exception when processing " 
                        + "Header on element " + i + ".");
                logger.throwable(e);
                throw new NIServerException(1, 
                    "Caught exception when processing Header on element " 
                    + i + ".");
            }
        } //end for i
        // Sized from the header count; a negative count throws NegativeArraySizeException, which
        // is not caught here.
        NILoginDescriptor[] loginDescriptor = 
            new NILoginDescriptor[numLoginDescriptors];
        
        CtInt32Array idList; 
        // A WWN is 64 bits wide, so the name lists use unsigned 64-bit arrays.
        CtUint64Array wwpnList;  /* CtInt32Array not enough for size of wwn */ 
        CtUint64Array wwnnList;
        
        try {
            idList = (CtInt32Array) 
                data.getData(7);
            wwpnList = (CtUint64Array) 
                (Object) data.getData(8);
            wwnnList = (CtUint64Array) 
                (Object) data.getData(9);
        } catch (Exception e) {
            logger.error("Caught exception when casting id list, the wwpn list " 
                    + "and the wwnn list from data element 7, 8, and 9.");
            logger.throwable(e);
            throw new NIServerException (1,
                "Caught exception when casting id list, the wwpn list " 
                + "and the wwnn list from data element 7, 8, and 9.");
        }
        
        int id;
        long wwpn;
        long wwnn;
        
        // The three lists are read in parallel at the same index; if any is shorter than the
        // header count, the index error is rethrown as NIServerException naming the descriptor.
        for (i = 0; i < numLoginDescriptors; i++) {
            id = -1;
            wwpn = -1;
            wwnn = -1;
            try {
                id = NIfromMcConverter.toInteger(idList.getData()[i]);
                wwpn = NIfromMcConverter.toLong(wwpnList.getData()[i]);
                wwnn = NIfromMcConverter.toLong(wwnnList.getData()[i]);
                // Each login's port ID combines the caller's ESS ID with the ID read from the
                // list.
                loginDescriptor[i] = 
                    new NILoginDescriptor(wwpn, wwnn, new NIIOPortID(ess, id));
            } catch (Exception e) {
                logger.error("Caught exception while creating " 
                        + "Login Descriptor " + i + ".");
                logger.throwable(e);
                throw new NIServerException(1, 
                    "Caught exception while creating Login Descriptor " 
                    + i + ".");
            }
        } //end for i loginDescriptors.length
        
        
        return new NIQueryUnknownWWPNResultImpl(startIndex, count, noMoreEnteries, 
                loginDescriptor, true, 0);
    } //end method fromQueryUnknownWWPNsAction
    
    
    /**
     * Same layout idea as the unknown-WWPN parser, but the header spans elements 2 to 9, with
     * three active login counts at 7 to 9, and five parallel lists at 10 to 14.
     */
    public  NIQueryKnownWWPNResultImpl fromQueryKnownWWPNsAction(McClassActionRsp[] response, 
            NIESSID ess) throws NIServerException {
        
        CtStructuredData data = response[0].getData()[0];
        
        int i = 0;
        CtDataType element = null;
        
        //header
        int startIndex = -1;
        int count = -1;
        int numLoginDescriptors = -1;
        int numberActiveNPortLogins = -1;
        int numberActiveScsiNPortLogins = -1;
        int numberActiveFiconNPortLogins = -1;
        boolean noMoreEnteries = true;
        // Element 6 is fetched but ignored by the default case; an error while fetching it still
        // aborts the parse.
        for (i = 2; i < 10; i++ ) {  //skip first two elements
            element = null;
            try {
                element = data.getData(i);
                
                switch(i) {
                    case 2:
                        numLoginDescriptors = NIfromMcConverter.toInteger(element);
                        break;
                    case 3:
                        startIndex = NIfromMcConverter.toInteger(element);
                        break;
                    case 4:
                        count = NIfromMcConverter.toInteger(element);
                        break;
                    case 5:
                        noMoreEnteries = 
                            NIfromMcConverter.toBoolean(element);
                        break;
                    case 7:
                        numberActiveNPortLogins = NIfromMcConverter.toInteger(element);
                        break;
                    case 8:
                        numberActiveScsiNPortLogins = NIfromMcConverter.toInteger(element);
                        break;
                    case 9:
                        numberActiveFiconNPortLogins = NIfromMcConverter.toInteger(element);
                        break;
                    
                    default: //do nothing for default
                        break;
                }
            } catch (Exception e) {
                logger.error("Caught exception when processing " 
                        + "Header on element " + i + ".");
                logger.throwable(e);
                throw new NIServerException(1, 
                    "Caught exception when processing Header on element " 
                    + i + ".");
            }
        } //end for i
        // Sized from the header count at element 2, which is also the loop bound below.
        NILoginDescriptor[] loginDescriptor = 
            new NILoginDescriptor[numLoginDescriptors];
        
        CtInt32Array idList; 
        CtInt32Array loginTypeList; 
        CtInt32Array numEstablPathsList; 
        CtUint64Array wwpnList;  /* CtInt32Array not enough for size of wwn */ 
        CtUint64Array wwnnList;
        
        try {
            idList = (CtInt32Array) 
                data.getData(10);
            loginTypeList = (CtInt32Array) 
                data.getData(11);
            numEstablPathsList = (CtInt32Array) 
                data.getData(12);
            wwpnList = (CtUint64Array) 
                (Object) data.getData(13);
            wwnnList = (CtUint64Array) 
                (Object) data.getData(14);
        } catch (Exception e) {
            logger.error("Caught exception when casting id list, the login type list, " 
                    + "the num. paths established list, the wwpn " 
                    + "list and the wwnn list from data elements 10 though 14.");
            logger.throwable(e);
            throw new NIServerException (1,
                "Caught exception when casting id list, the login type list, " 
                + "the num. paths established list, the wwpn " 
                + "list and the wwnn list from data elements 10 though 14.");
        }
        
        int id;
        int loginType;
        int numPathsEstablished;
        long wwpn;
        long wwnn;
        
        // All five lists are read at index i; a list shorter than the header count causes an
        // NIServerException naming the descriptor.
        for (i = 0; i < numLoginDescriptors; i++) {
            id = -1;
            loginType = -1;
            numPathsEstablished = -1;
            wwpn = -1;
            wwnn = -1;
            try {
                id = NIfromMcConverter.toInteger(idList.getData()[i]);
                loginType = NIfromMcConverter.toInteger(loginTypeList.getData()[i]);
                numPathsEstablished = NIfromMcConverter.toInteger(numEstablPathsList.getData()[i]);
                wwpn = NIfromMcConverter.toLong(wwpnList.getData()[i]);
                wwnn = NIfromMcConverter.toLong(wwnnList.getData()[i]);
                // Unlike the unknown-WWPN form, each descriptor also carries the number of
                // established paths and the login type.
                loginDescriptor[i] = 
                    new NILoginDescriptor(wwpn, wwnn, 
                            new NIIOPortID(ess, id), 
                            numPathsEstablished, loginType);
                
            } catch (Exception e) {
                logger.error("Caught exception while creating " 
                        + "Login Descriptor " + i + ".");
                logger.throwable(e);
                throw new NIServerException(1, 
                    "Caught exception while creating Login Descriptor " 
                    + i + ".");
            }
        } //end for i loginDescriptors.length
        
        // The three active login counts from header elements 7 to 9 are passed through unchanged.
        return new NIQueryKnownWWPNResultImpl(startIndex, count, noMoreEnteries, loginDescriptor,
                                              numberActiveNPortLogins, numberActiveScsiNPortLogins, 
                                              numberActiveFiconNPortLogins, true, 0);
    } //end of method fromQueryKnownWWPNsAction
} //end class NIIOPortConverter

/*
 * Turns one set of RMC attributes for an I/O enclosure into an NIIOEnclosureImpl. For bay type 2
 * it also builds two zHyperLink port resources. toResource indexes the attributes by name and
 * reads the enclosure fields through NIfromMcConverter. It builds an NIEnclosureID from the
 * facility MTMS and the managed-system MTMS, falling back to the image MTMS. In the bay branch it
 * reads two fixed sets of port attributes, derives each port number from its logical name, and
 * passes the ports in a list with the enclosure; for any other bay type the list stays empty. The
 * class keeps no state between calls.
 */
package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIZHyperLinkPort;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIZHyperLinkPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIIOEnclosureImpl;
import com.ibm.storage.ess.ni.resource.NIZHyperLinkPortImpl;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Converts information from an ESS I/O Drawer RMC class to an NIResource.
 */
public class NIIOEnclosureConverter implements NIResourceConverter {
	private static final Logger logger = NILoggerFactory.getLogger(NIIOEnclosureConverter.class);
	/**
	 * Removed from a port's logical name before the remainder is read as a hexadecimal port
	 * number. For example "syncio1a" becomes "1a", which is 26.
	 */
	private static final String  Z_HYPER_LINK_PORT_LOGICAL_NAME_PREFIX ="syncio";

	/** 
	 * Converts the McAttributes to an NIIOEnclosure. The McAttributes should be 
	 * retrieved using the IBM.EssIODrawer or IBM.EssIOBay classname.
	 */
	public NIResource toResource(McAttribute[] attributes) throws NIServerException {

        String sfiMTMS;
        String enclosureMTMS;
        NIEnclosureID       Id;
        int processorComplex;
        int interfaceIdentifier;
        int enclosureNumber;
        String locationCode;
        int numberOfEnclosureSlots;
        int rackNumber;
        String ecLevel;
        int state;
        int server;
        String logicalName;
        int bayType;		
        List<NIZHyperLinkPort> zHyperLinkPorts;
        
        // A null array is logged and rejected with code 1. An empty array passes, and every lookup
        // below then gets null.
        if (attributes == null) {
            logger.error("Attributes were null while querying the NIIOEnclosure.");
            throw new NIServerException(1, "Attributes were null while querying the NIIOEnclosure.");
        }
        
        // A later attribute with the same name replaces an earlier one. Hashtable rejects a null
        // name or value with NullPointerException.
        Hashtable<String, CtDataType> hash = new Hashtable<String, CtDataType>();
        
        for(int i=0; i<attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }
        
        
        sfiMTMS = NIfromMcConverter.toString(hash.get(Constants.Attr.STORAGE_FACILITY_MTMS));
        enclosureMTMS = NIfromMcConverter.toString(hash.get(Constants.Attr.MANAGED_SYSTEM_MTMS));
        // When the managed-system MTMS converts to null, the image MTMS fills the enclosure part
        // of the ID. The facility part always comes from storageFacilityMTMS, which is a separate
        // attribute.
        if (enclosureMTMS == null) {        	
        	enclosureMTMS = NIfromMcConverter.toString(hash.get(Constants.Attr.SFI_MTMS));        	
        }
                
        //construct an NIEnclosureID based on the provided MTMS.
        Id = new NIEnclosureID(new NIESSID(sfiMTMS), enclosureMTMS);
        processorComplex = NIfromMcConverter.toInteger(hash.get(Constants.Attr.PROCESSOR_COMPLEX));
        // A single int here, wrapped into a one-element array when the enclosure is built. The DDM
        // and HMC converters read an RMC array instead.
        CtDataType interfaceObj = hash.get(Constants.Attr.INTERFACE_ID);
        interfaceIdentifier = NIfromMcConverter.toInteger(interfaceObj);
        enclosureNumber = NIfromMcConverter.toInteger(hash.get(Constants.Attr.ENCLOSURE_NUMBER));
        locationCode = NIfromMcConverter.toString(hash.get(Constants.Attr.LOCATION_CODE));
        numberOfEnclosureSlots = NIfromMcConverter.toInteger(hash.get(Constants.Attr.NUM_ENCLOSURE_SLOTS));  
        rackNumber   = NIfromMcConverter.toInteger(hash.get(Constants.Attr.RACK_NUMBER));
        ecLevel = NIfromMcConverter.toString(hash.get(Constants.Attr.EC_LEVEL));
        state = NIfromMcConverter.toInteger(hash.get(Constants.Attr.STATE));        
        server = NIfromMcConverter.toInteger(hash.get(Constants.Attr.SERVER));
        logicalName  = NIfromMcConverter.toString(hash.get(Constants.Attr.LOGICAL_NAME));
        bayType = NIfromMcConverter.toInteger(hash.get(Constants.Attr.BAY_TYPE));
        // Created before the branch, so drawers and any bay type other than 2 get an empty list
        // rather than null.
        zHyperLinkPorts = new ArrayList<NIZHyperLinkPort>();		   
        if(bayType == 2){// This is I/O Bay hardware not I/O drawer           
        	//process zHyperlink 1
        	String zHyperLink1LocationCode = NIfromMcConverter.toString(hash.get(Constants.Attr.Z_HYPER_LINK_1_LOCATIN_CODE));
        	String zHyperLink1LogicalName = NIfromMcConverter.toString(hash.get(Constants.Attr.Z_HYPER_LINK_1_LOGICAL_NAME));         
        	int zHyperLink1State = NIfromMcConverter.toInteger(hash.get(Constants.Attr.Z_HYPER_LINK_1_STATE));
        	int zHyperLink1LinkStatus = NIfromMcConverter.toInteger(hash.get(Constants.Attr.Z_HYPER_LINK_1_LINK_STATUS));
        	String zHyperLink1LinkSpeed =  NIfromMcConverter.toString(hash.get(Constants.Attr.Z_HYPER_LINK_1_LINK_SPEED));
        	int zHyperLink1LinkWidth = NIfromMcConverter.toInteger(hash.get(Constants.Attr.Z_HYPER_LINK_1_LINK_WIDTH));
        	// String.replace removes every occurrence of the prefix, and the remainder is parsed
        	// in base 16. A null logical name raises NullPointerException, and an empty or non-hex
        	// remainder raises NumberFormatException; neither is caught here.
        	NIZHyperLinkPortID port1ID = new NIZHyperLinkPortID(new NIESSID(sfiMTMS)
																		,Integer.parseInt(zHyperLink1LogicalName.replace(Z_HYPER_LINK_PORT_LOGICAL_NAME_PREFIX, ""), 16));
        	NIZHyperLinkPort zHyperLinkPort1 = new NIZHyperLinkPortImpl(port1ID
                    		,zHyperLink1LogicalName
                    		,zHyperLink1LocationCode
                    		,zHyperLink1State
                    		,zHyperLink1LinkStatus
                    		,zHyperLink1LinkSpeed
                    		,zHyperLink1LinkWidth);
        	// Port 1 is added before port 2, so index 0 of the list holds port 1.
        	zHyperLinkPorts.add(zHyperLinkPort1);
        	//	process zHyperlink 2
        	String zHyperLink2LocationCode = NIfromMcConverter.toString(hash.get(Constants.Attr.Z_HYPER_LINK_2_LOCATIN_CODE));
        	String zHyperLink2LogicalName = NIfromMcConverter.toString(hash.get(Constants.Attr.Z_HYPER_LINK_2_LOGICAL_NAME));        	
        	int zHyperLink2State = NIfromMcConverter.toInteger(hash.get(Constants.Attr.Z_HYPER_LINK_2_STATE));
        	int zHyperLink2LinkStatus = NIfromMcConverter.toInteger(hash.get(Constants.Attr.Z_HYPER_LINK_2_LINK_STATUS));
        	String zHyperLink2LinkSpeed =  NIfromMcConverter.toString(hash.get(Constants.Attr.Z_HYPER_LINK_2_LINK_SPEED));
        	int zHyperLink2LinkWidth = NIfromMcConverter.toInteger(hash.get(Constants.Attr.Z_HYPER_LINK_2_LINK_WIDTH));
        	// Repeats the port 1 steps with the second set of attribute names. Both IDs share the
        	// facility MTMS and differ only in the parsed number.
        	NIZHyperLinkPortID port2ID = new NIZHyperLinkPortID(new NIESSID(sfiMTMS)
															,Integer.parseInt(zHyperLink2LogicalName.replace(Z_HYPER_LINK_PORT_LOGICAL_NAME_PREFIX, ""), 16));
        	NIZHyperLinkPort zHyperLinkPort2 = new NIZHyperLinkPortImpl(port2ID
                    ,zHyperLink2LogicalName
                    ,zHyperLink2LocationCode
                    ,zHyperLink2State
                    ,zHyperLink2LinkStatus
                    ,zHyperLink2LinkSpeed
                    ,zHyperLink2LinkWidth);
        	zHyperLinkPorts.add(zHyperLinkPort2);
        }
        // Arguments are positional and must follow the NIIOEnclosureImpl constructor order. The
        // port list is passed even when empty.
        return new NIIOEnclosureImpl(Id, locationCode,
        								rackNumber,
        								ecLevel,
        								enclosureNumber, 
        								processorComplex, 
        								new int[]{interfaceIdentifier}, 
        								numberOfEnclosureSlots,
        								state,
        								server,
        								logicalName,
        								zHyperLinkPorts);
    }
	
	/**
	 * Not implemented; always returns null.
	 */
	public String toSelectString(NIResourceID id) throws NIServerException {
		return null;
     }
    
    public interface Constants  {
        static final String CLASS_NAME = "IBM.EssIODrawer";
        /**
         * Attributes from either class go through the same toResource. The bayType attribute, not
         * the class name, decides whether ports are built.
         */
        static final String CLASS_NAME_R5 = "IBM.EssIOBay";
        
         static interface Attr{
            static final String STORAGE_FACILITY_MTMS = "storageFacilityMTMS";
            static final String MANAGED_SYSTEM_MTMS = "managedSystemMTMS";
            static final String PROCESSOR_COMPLEX = "processorComplex";
            static final String INTERFACE_ID = "interfaceIdentifier";
            static final String ENCLOSURE_NUMBER = "enclosureNumber";
            static final String LOCATION_CODE = "locationCode";
            static final String NUM_ENCLOSURE_SLOTS = "numberOfEnclosureSlots";
            static final String RACK_NUMBER = "rackNumber";
            static final String EC_LEVEL = "ecLevel";
            static final String STATE = "state";
            /**
             * Read only as the fallback for the enclosure part of the ID.
             */
            static final String SFI_MTMS = "storageFacilityImageMTMS"; 
            static final String SERVER = "server";
            static final String LOGICAL_NAME = "logicalName";
			static final String BAY_TYPE = "bayType";
			static final String Z_HYPER_LINK_1_LOCATIN_CODE = "zHyperLink1LocationCode";
			static final String Z_HYPER_LINK_1_LOGICAL_NAME = "zHyperLink1LogicalName";
			static final String Z_HYPER_LINK_1_STATE = "zHyperLink1State";
			static final String Z_HYPER_LINK_1_LINK_STATUS = "zHyperLink1LinkStatus";
			static final String Z_HYPER_LINK_1_LINK_SPEED = "zHyperLink1LinkSpeed";
			static final String Z_HYPER_LINK_1_LINK_WIDTH = "zHyperLink1LinkWidth";
			static final String Z_HYPER_LINK_2_LOCATIN_CODE = "zHyperLink2LocationCode";
			static final String Z_HYPER_LINK_2_LOGICAL_NAME = "zHyperLink2LogicalName";
			static final String Z_HYPER_LINK_2_STATE = "zHyperLink2State";
			static final String Z_HYPER_LINK_2_LINK_STATUS = "zHyperLink2LinkStatus";
			static final String Z_HYPER_LINK_2_LINK_SPEED = "zHyperLink2LinkSpeed";
			static final String Z_HYPER_LINK_2_LINK_WIDTH = "zHyperLink2LinkWidth";
            }
                    
        }
    
}

/*
 * Converts EKM key-server data between RMC attributes and NIEKMServer objects. toResources gathers
 * the attributes into a table keyed by name, reads one parallel array per attribute, and builds
 * one server per port ID. Missing or unparseable per-HMC dates, key protocols and encryption
 * groups get defaults. The action builders go the other way: they pack fields of a server, or an
 * ID, into positional CtStructuredData records. The first element of most records names the
 * configuration option. Constants holds the class, action and attribute names, and no state is
 * kept between calls apart from the static logger.
 */
package com.ibm.storage.ess.ni.agent.common.convert.domain;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;
import com.ibm.storage.ess.ni.application.resource.NIKeyServerProtocol;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIEKMServerImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.TimeZone;

/**
 * Converts resources between the RMC and the NIDaemon
 * 
 */

public class NIEKMServerConverter implements NIResourceConverter 
{

    public static final int PORT_UNDEFINED = -1;

    /**
     * These option names go first in the record built by the matching action builder.
     */
    private static final String CONFIG_OPTION_VALUE_CONFIGURE = "Configure";
    private static final String CONFIG_OPTION_VALUE_DECONFIGURE = "Deconfigure";
    private static final String CONFIG_OPTION_VALUE_MODIFY = "Modify";
    private static final String CONFIG_OPTION_VALUE_MODIFY_EKM_PATH_STATUS = "ModifyPathStatus";
    /**
     * Filler values for slots an action does not set: an empty IP and key protocol, and zero port,
     * condition and path status.
     */
    private static final String DEFAULT_IP = "";    
    private static final int DEFAULT_CONDITION = 0;
    private static final int DEFAULT_PATH_STATUS = 0;   
    private static final int DEFAULT_PORT = 0;
    
    private static final String DEFAULT_KEY_PROTOCOL = "";
    
    
    /**
     * Class logger.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIEKMServerConverter.class);
    private static final String PARAM_VALUE_PATH_STATUS_DEFAULT = "Normal";

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter#toResource(com.ibm.rsct.rmcjni.McAttribute[])
     */
    public NIResource toResource(McAttribute[] attrs) 
        throws NIServerException { return null; }      
    
    /**
     * On a null array it logs and throws NIServerException. Otherwise it returns one NIEKMServer
     * per port ID, in port-ID array order.
     */
    public List<NIEKMServer> toResources( McAttribute[] attrs )
        throws NIServerException
    {
        if (attrs == null) 
        {
            logger.error("Attributes were null while querying the NIStoragePlex EKM info.");
            throw new NIServerException(1, 
                    "Attributes were null while querying the NIStoragePlex EKM info.");
            
        }
        // A repeated attribute name keeps its last value. Hashtable rejects null keys and values,
        // so an attribute with a null name or value makes put throw NullPointerException.
        Hashtable<String, Object> hash = new Hashtable<String, Object>();
        for (int i = 0; i < attrs.length; i++)
        {
            hash.put(attrs[i].getName(), attrs[i].getValue());
        }

        // Each lookup gives a parallel array indexed by EKM position, and the cast requires every
        // present value to be a CtArray.
        int[] aiPortIds = NIfromMcConverter
            .toIntegerArray((CtArray) hash.get(Constants.Attr.EKM_PORT_ID));
        String[] asIpAddrs = NIfromMcConverter
            .toStringArray((CtArray) hash.get(Constants.Attr.EKM_IP_ADDRESS));
        int[] aiPortStatuses = NIfromMcConverter
            .toIntegerArray((CtArray) hash.get(Constants.Attr.EKM_PORT_STATUS));
        int[] aiPortNums = NIfromMcConverter
            .toIntegerArray((CtArray) hash.get(Constants.Attr.EKM_PORT_NUMBER));
        int[] aiPortConditions = NIfromMcConverter
            .toIntegerArray((CtArray) hash.get(Constants.Attr.EKM_PORT_CONDITION));
        int[] aiPathStatuses = NIfromMcConverter
            .toIntegerArray((CtArray) hash.get(Constants.Attr.EKM_PATH_STATUS));
        String[] asLastAccesses =
            NIfromMcConverter.toStringArray((CtArray) hash.get(Constants.Attr.EKM_LAST_SUCCESSFUL_ACCESS));
        
        String[] asLastSuccessfulAccessesOnHMC1 =
            NIfromMcConverter.toStringArray((CtArray) hash.get(Constants.Attr.EKM_LAST_SUCCESSFUL_ACCESS_ON_HMC1));
        String[] asLastSuccessfulAccessesOnHMC2 =
            NIfromMcConverter.toStringArray((CtArray) hash.get(Constants.Attr.EKM_LAST_SUCCESSFUL_ACCESS_ON_HMC2));
        String[] asLastFailedAccessesOnHMC1 =
            NIfromMcConverter.toStringArray((CtArray) hash.get(Constants.Attr.EKM_LAST_FAILED_ACCESS_ON_HMC1));
        String[] asLastFailedAccessesOnHMC2 =
            NIfromMcConverter.toStringArray((CtArray) hash.get(Constants.Attr.EKM_LAST_FAILED_ACCESS_ON_HMC2));
            
        String[] asKeyProtocol =
                NIfromMcConverter.toStringArray((CtArray) hash.get(Constants.Attr.EKM_KEY_PROTOCOL));
        
        String[] asEncryptionGroupType =
                NIfromMcConverter.toStringArray((CtArray) hash.get(Constants.Attr.EKM_ENCRYPTION_GROUP_TYPE));
        
        String[] asEncryptionGroupID =
                NIfromMcConverter.toStringArray((CtArray) hash.get(Constants.Attr.EKM_ENCRYPTION_GROUP_ID));
        
        // Only the port-ID array sets the count. Every other array read below must hold at least
        // numEkms entries, and a null port-ID array gives an empty list.
        int numEkms = aiPortIds == null ? 0 : aiPortIds.length;

        /*
         * The returned list holds one entry per EKM port ID.
         */

        List<NIEKMServer> lstEkms = new ArrayList<NIEKMServer>(numEkms);

        // These locals are overwritten for each EKM, so no value carries over to the next server.
        Calendar lastAccess = null,
            LastSuccessfulAccessOnHMC1=null,  LastSuccessfulAccessOnHMC2=null,
            LastFailedAccessOnHMC1 = null, LastFailedAccessOnHMC2 = null;

        NIKeyServerProtocol keyProtocol = NIKeyServerProtocol.IPP;
        NIEncryptionGroupType encryptionType = NIEncryptionGroupType.DAR;
        NIEncryptionGroupType[] encryptionGroupTypes = null;
        int[] encryptionGroupIDs = null;

        for (int i = 0; i < numEkms; i++)
        {
            // The overall last access is passed on exactly as stringToCalendar returns it. Unlike
            // the four per-HMC dates below, it gets no 1970 substitute.
            lastAccess = NIfromMcConverter.stringToCalendar(asLastAccesses[i]);
            LastSuccessfulAccessOnHMC1 = convertNullToCalendar(
            		NIfromMcConverter.stringToCalendar(asLastSuccessfulAccessesOnHMC1[i])
            		);
            LastSuccessfulAccessOnHMC2 = convertNullToCalendar(
            		NIfromMcConverter.stringToCalendar(asLastSuccessfulAccessesOnHMC2[i])
            		) ;
            LastFailedAccessOnHMC1 = convertNullToCalendar(
            		NIfromMcConverter.stringToCalendar(asLastFailedAccessesOnHMC1[i])
            		);
            LastFailedAccessOnHMC2 = convertNullToCalendar(
            		NIfromMcConverter.stringToCalendar(asLastFailedAccessesOnHMC2[i])
            		); 
           
            // valueOf throws for a null string or a name that is not a NIKeyServerProtocol
            // constant, and either way the server falls back to IPP.
            try {
                keyProtocol = NIKeyServerProtocol.valueOf(asKeyProtocol[i]);
            } catch (Exception e) {
                keyProtocol = NIKeyServerProtocol.IPP;
            }
            
            /* parse the comma separated encryption group types and IDs */
            try {
                // Types and IDs are parallel comma lists. For example, "ENDPOINT,TCT" with "3,5"
                // gives types [ENDPOINT, TCT] and IDs [3, 5]. An unrecognised type becomes DAR, so
                // "FOO" with "2" gives [DAR] and [2].
                String[] encryptionGT = asEncryptionGroupType[i].split(",");
                String[] encryptionIDs = asEncryptionGroupID[i].split(",");
                encryptionGroupTypes = new NIEncryptionGroupType[encryptionGT.length];
                encryptionGroupIDs = new int[encryptionIDs.length];
                
                // Fewer IDs than types makes encryptionIDs[j] index past the end, which lands in
                // the catch below.
                for (int j = 0; j < encryptionGT.length; j++) {
                	if (encryptionGT[j].equals(NIEncryptionGroupType.ENDPOINT.name())) {
                		encryptionType = NIEncryptionGroupType.ENDPOINT;
                	} else if (encryptionGT[j].equals(NIEncryptionGroupType.TCT.name())) {
                		encryptionType = NIEncryptionGroupType.TCT;
                	} else { 
                		//default
                		encryptionType = NIEncryptionGroupType.DAR; 
                	}
                	
                	encryptionGroupTypes[j] = encryptionType;
                	// An empty attribute string splits into one empty element. parseInt then
                	// throws on it, so that server also gets the defaults.
                	encryptionGroupIDs[j] = Integer.parseInt(encryptionIDs[j]);
               }
            } catch (Exception e) {
            	// Assign default values 
            	encryptionGroupTypes = new NIEncryptionGroupType[] { NIEncryptionGroupType.DAR };
            	// Any failure while parsing this server's groups, including a null type or ID
            	// string, replaces both arrays with one DAR group with ID 1. Entries parsed before
            	// the failure are discarded.
            	encryptionGroupIDs = new int[] { 1 };
            }          
          

            // Each server takes the i-th element of every parallel array. The group arrays are
            // allocated anew per server in the try or the catch, so no two servers share them.
            lstEkms.add(new NIEKMServerImpl(
                new NIEKMServerID( aiPortIds[i] ), 
                asIpAddrs[i],
                aiPortNums[i], 
                aiPortConditions[i], aiPortStatuses[i], aiPathStatuses[i],
                lastAccess,
                /////////////////////////////////////////////////////
                // the following fields represent per HMC information
                /////////////////////////////////////////////////////
                LastSuccessfulAccessOnHMC1,
                LastSuccessfulAccessOnHMC2,
                LastFailedAccessOnHMC1,
                LastFailedAccessOnHMC2,
              
                /* Key Server Object parameters */
                keyProtocol,
                encryptionGroupTypes,
                encryptionGroupIDs
                ));
        }
        
        return lstEkms;

    }


    /**
     * Returns the given calendar, or 1970-01-01 00:00:00 in the default time zone if it is null.
     */
    private Calendar convertNullToCalendar(Calendar cal) {
        // A fresh Calendar is created on each call, so changing one server's default date does not
        // affect another's.
        if (cal == null) {
            cal = Calendar.getInstance();
            cal.setTimeZone(TimeZone.getDefault());
            cal.set(1970, Calendar.JANUARY, 1, 0, 0, 0) ;  
        }    
        return cal ;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter#toSelectString(com.ibm.storage.ess.ni.identifiers.NIResourceID)
     */

    public String toSelectString(
        NIResourceID resrID)
        throws NIServerException { return null; }
    
   

    /**
     * Builds an array containing the relevant information to create/configure EKM Port. 
     */
    public CtStructuredData toConfigureEkmPortAction(NIEKMServer ekm)
    {
        /* ENDPOINT Test: Readout Encryption Types and store into string */
    	NIEncryptionGroupType[] encryptionTypes = ekm.getEncryptionGroupTypes();
        // Joins the names with commas and no trailing comma. [DAR, TCT] becomes "DAR,TCT", a
        // single entry has no comma, and an empty array gives "". This is the format toResources
        // splits when reading types back.
        String encryptionGT = "";
        for(int i = 0; i < encryptionTypes.length; i++) 
        {
        	encryptionGT += encryptionTypes[i].name();
        	if(i+1 < encryptionTypes.length) 
        	{
        		encryptionGT += ",";
        	}
        }
        logger.debug_general("ENDPOINT Test: Encryption Group types: " + encryptionGT);
        
        /* ENDPOINT Test: Readout Encryption IDs and store into string */
        int[] encryptionIDs = ekm.getEncryptionGroupIDs(); 
        // IDs are joined the same way, so [1, 4] gives "1,4".
        String encryptionGroupIDs = "";
        for(int i = 0; i < encryptionIDs.length; i++) 
        {
        	encryptionGroupIDs += encryptionIDs[i];
        	if(i+1 < encryptionIDs.length) 
        	{
        		encryptionGroupIDs += ",";
        	}
        }
          
        logger.debug_general("ENDPOINT Test: Types: "+encryptionGT + " ids: "+encryptionGroupIDs);
        
        // The record has nine positional elements: option, IP, EKM number, port, condition, a
        // value derived from the condition, protocol name, group types and group IDs. The sixth
        // element is 30 when the condition is 2 or 3 and 40 otherwise; condition 1, for example,
        // gives 40. The getID cast throws ClassCastException if the ID is not an NIEKMServerID.
        return new CtStructuredData(
            new CtDataType[] 
            {
                new CtString( CONFIG_OPTION_VALUE_CONFIGURE ), 
                new CtString( ekm.getIP() ),
                new CtInt32( ((NIEKMServerID) ekm.getID()).getEKMNumber() ),
                new CtInt32( ekm.getPort() ),
                new CtInt32( ekm.getCondition() ),
                new CtInt32(
                    ekm.getCondition() == 2
                    || ekm.getCondition() == 3 ?
                        30
                      : 40 ),
                /* Key Server Object parameters */      
                new CtString(ekm.getKeyProtocol().name()),
                new CtString(encryptionGT),   
                new CtString(encryptionGroupIDs)
            });        
    }


    /**
     * Builds CtStructuredData for deconfiguring the EKM Port. 
     * @param portId the EKM Port ID.  
     * @return CtStructuredData CtStructuredData with EKM Port attributes.
     */    
    public CtStructuredData toDeconfigureEkmPortAction(NIEKMServerID portId )
    {
        // Only the EKM number comes from the argument and every other slot holds a filler. The
        // record ends after the key protocol, with seven elements and no group lists.
        return new CtStructuredData(
            new CtDataType[] 
            {
                new CtString( CONFIG_OPTION_VALUE_DECONFIGURE ), 
                new CtString( DEFAULT_IP ),
                new CtInt32( portId.getEKMNumber() ),
                new CtInt32( DEFAULT_PORT ),
                new CtInt32( DEFAULT_CONDITION ),
                new CtInt32( DEFAULT_PATH_STATUS ),
                /* Key Server Object parameters */
                new CtString(DEFAULT_KEY_PROTOCOL)
            });        
    }
    
    
    /**
     * Builds the Modify record. Only the EKM number, the condition, and the comma-joined group
     * types and IDs come from the server; the IP, port, path status and protocol are fillers.
     */
    public CtStructuredData toModifyEkmPortAction(NIEKMServer ekm)
    {
    	
    	NIEncryptionGroupType[] encryptionGT = ekm.getEncryptionGroupTypes();
    	int[] encryptionGIDs = ekm.getEncryptionGroupIDs();
    	String types = "";
    	String ids = "";
    	
    	// Uses the same comma joining as toConfigureEkmPortAction, so [ENDPOINT] with [7] gives
    	// "ENDPOINT" and "7".
    	for(int i = 0; i < encryptionGT.length; i++) 
         {
    		types += encryptionGT[i].name();
         	if(i+1 < encryptionGT.length) 
         	{
         		types += ",";
         	}
         } 
    	 
    	for(int i = 0; i < encryptionGIDs.length; i++) 
         {
    		ids += encryptionGIDs[i];
         	if(i+1 < encryptionGIDs.length) 
         	{
         		ids += ",";
         	}
         }
    	 
    	logger.debug_general("ENDPOINT Test: Types: "+types + " IDs: "+ids);
    	
    	
        return new CtStructuredData(
            new CtDataType[] 
            {
                new CtString( CONFIG_OPTION_VALUE_MODIFY ), 
                new CtString( DEFAULT_IP ),
                new CtInt32( ((NIEKMServerID) ekm.getID()).getEKMNumber() ),
                new CtInt32( DEFAULT_PORT ),
                new CtInt32( ekm.getCondition() ),
                new CtInt32( DEFAULT_PATH_STATUS ),
                /* Key Server Object parameters */
                new CtString( DEFAULT_KEY_PROTOCOL ),
                new CtString(types),
                new CtString(ids)
             
            });        
    }    
    
    
    
    /**
     * Builds a seven-element record in which only the EKM number and the path summary status are
     * real values.
     */
    public CtStructuredData toModifyEkmPathStatusAction(NIEKMServer ekm)
    {
        return new CtStructuredData(
                new CtDataType[] 
                {
                    new CtString( CONFIG_OPTION_VALUE_MODIFY_EKM_PATH_STATUS ), 
                    new CtString( DEFAULT_IP ),
                    new CtInt32( ((NIEKMServerID) ekm.getID()).getEKMNumber() ),
                    new CtInt32( DEFAULT_PORT ),
                    new CtInt32( DEFAULT_CONDITION ),
                    new CtInt32( ekm.getPathSummaryStatus() ),
                    new CtString( DEFAULT_KEY_PROTOCOL )
                });                
    }
    
     
    /**
     * Builds a two-element record of the EKM number and the last successful access date as text.
     * It has no option name and no HMC number.
     */
    public CtStructuredData toModifyEkmLastAccessAction(NIEKMServer ekm)
    {
        return new CtStructuredData(
            new CtDataType[] 
            {          
                
                new CtInt32( ((NIEKMServerID) ekm.getID()).getEKMNumber() ),
                new CtString( NIfromMcConverter.calendarToString(
                    ekm.getLastSuccessfulAccessDate()) ) 
            }); 
    }

    /**
     * Sends the same pair as toModifyEkmLastAccessAction plus a third element, the HMC number from
     * getHMC().
     */
    public CtStructuredData toModifyEkmLastSuccessfulAccessAction(NIEKMServer ekm) {
        return new CtStructuredData(
            new CtDataType[] {          
                new CtInt32(((NIEKMServerID) ekm.getID()).getEKMNumber()),
                new CtString(NIfromMcConverter.calendarToString(
                    ekm.getLastSuccessfulAccessDate())),
                new CtInt32(NISecurityUtil.getHMC())}
        );					

    }
    
    /**
     * getHMC() picks the date: 1 selects the HMC1 failed-access date and any other value, such as
     * 2, selects HMC2. The same number goes in the third element.
     */
    public CtStructuredData toModifyEkmLastFailedAccessAction(NIEKMServer ekm) {
        return new CtStructuredData(
            new CtDataType[] {
                new CtInt32(((NIEKMServerID) ekm.getID()).getEKMNumber()),
                new CtString(NIfromMcConverter.calendarToString( 
                	(NISecurityUtil.getHMC() == 1) ? ekm.getLastFailedAccessDateOnHMC1() : ekm.getLastFailedAccessDateOnHMC2())),
                new CtInt32(NISecurityUtil.getHMC())}
        );					

    }
    
    /**
     * RMC constants for EKM Servers related actions and attributes.
     * 
     */
    public interface Constants
    {
        String CLASS_NAME = "IBM.EssStoragePlex";

        public interface RsrcAct
        {
            /**
             * Configures EKM Port.
             */
            String CONFIGURE_EKM_PORT = "configureEKMPort";
            String QUERY_EKM_INFO = "queryEKMPort";
            String SET_LAST_ACCESS = "setLastSuccessfulAccess";
            String SET_LAST_SUCCESSFUL_KM_ACCESS = "setLastSuccessfulKMAccess";
            String SET_LAST_FAILED_KM_ACCESS = "setLastFailedKMAccess";
        }

        /**
         * These are the attribute names toResources looks up; each holds an array with one entry
         * per EKM port.
         */
        public interface Attr
        {
            String EKM_PORT_ID = "EKM_Port_ID";
            String EKM_IP_ADDRESS = "EKM_IP_Address";
            String EKM_PORT_STATUS = "EKM_Port_Status";
            String EKM_PORT_NUMBER = "EKM_Port_Number";
            String EKM_PORT_CONDITION = "EKM_Port_Condition";
            String EKM_PATH_STATUS = "EKM_Path_Status";
            String EKM_LAST_SUCCESSFUL_ACCESS = "EKM_Last_Successful_Access";  
            /**
             * For these per-HMC dates, toResources substitutes 1 January 1970 when conversion
             * gives null.
             */
            String EKM_LAST_SUCCESSFUL_ACCESS_ON_HMC1 = "KEY_Manager_Last_Successful_Access_HMC1";
            String EKM_LAST_SUCCESSFUL_ACCESS_ON_HMC2 = "KEY_Manager_Last_Successful_Access_HMC2";
            String EKM_LAST_FAILED_ACCESS_ON_HMC1 = "KEY_Manager_Last_Failed_Access_HMC1";
            String EKM_LAST_FAILED_ACCESS_ON_HMC2 = "KEY_Manager_Last_Failed_Access_HMC2";      
            String EKM_KEY_PROTOCOL = "EKM_Manager_Protocol";  
            /**
             * These two attributes hold comma lists that toResources splits side by side.
             */
            String EKM_ENCRYPTION_GROUP_TYPE = "KEY_Manager_Target_Encryption_Group_Type";  
            String EKM_ENCRYPTION_GROUP_ID = "KEY_Manager_Encryption_Groups";  
        }    
    }

}

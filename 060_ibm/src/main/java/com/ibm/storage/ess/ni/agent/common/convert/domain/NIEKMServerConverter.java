/*
 * Turns the EKM port data of an RMC storage-plex resource into NIEKMServer objects, and turns
 * NIEKMServer objects back into structured-data payloads for port actions. toResources reads one
 * array per attribute, where index i of each array belongs to the same port, and builds one
 * NIEKMServerImpl for each port ID. The configure, deconfigure, modify and path-status builders
 * all produce six elements in one fixed order: option string, IP, EKM number, port, condition,
 * path status. The last-access builders produce two or three elements: EKM number, date string
 * and, in two of them, the HMC number. toResource and toSelectString return null, so callers must
 * go through toResources.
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
 * Defines the conversion of a 
 * NIEKMServer object to and from McAttributes.
 */
public class NIEKMServerConverter implements NIResourceConverter {

    /**
     * Option strings that go in the first element of the six-field port action payload and tell
     * the receiver which operation to perform.
     */
    private static final String CONFIG_OPTION_VALUE_CONFIGURE = "Configure";
    private static final String CONFIG_OPTION_VALUE_DECONFIGURE = "Deconfigure";
    private static final String CONFIG_OPTION_VALUE_MODIFY = "Modify";
    private static final String CONFIG_OPTION_VALUE_MODIFY_EKM_PATH_STATUS = "ModifyPathStatus";
	/**
	 * Filler values for the payload fields that an operation does not use, so each six-field
	 * payload keeps the same length and order.
	 */
	private static final String DEFAULT_IP = "";
	private static final int DEFAULT_CONDITION = 0;
	private static final int DEFAULT_PATH_STATUS = 0;
	private static final int DEFAULT_PORT = 0;
    public static final int PORT_UNDEFINED = -1;

	private static final Logger logger = 
		NILoggerFactory.getLogger(NIEKMServerConverter.class);
	private static final String PARAM_VALUE_PATH_STATUS_DEFAULT = "Normal";	
    
	
	
    /**
     * Not supported for EKM servers; always returns null.
     * 
     * @see #toResources(McAttribute[]) to convert
     * NIEKMServerPort resources instead.
     */
    public NIResource toResource(McAttribute[] attributes)
        throws NIServerException {
        // A single resource cannot stand for the several ports in the arrays, so callers need
        // toResources.
        return null;
    }

    /**
     * Converts an array of McAttributes to a 
     * list of NIEKMServer entities. 
     * 
     * @param attributes array of McAttributes to convert.
     * @return a list of NIEKMServers or an empty list if there 
     *         is no resource available.
     * @throws NIServerException
     *             if the attributes are null.
     */
    public List toResources(McAttribute[] attributes)
        throws NIServerException {

        // Error code 1 is thrown before any parsing, so a null array never yields an empty list.
        if (attributes == null) {
            logger.error(
                "Attributes were null while querying the NIStoragePlex EKM info.");

            throw new NIServerException(
                1,
                "Attributes were null while querying the NIStoragePlex EKM info.");
        }

        // Maps attribute name to value so each array can be looked up by name. Hashtable.put
        // replaces an existing entry, so if a name occurs twice the later attribute wins.
        Hashtable hash = new Hashtable();

        for (int i = 0; i < attributes.length; i++)
            hash.put(attributes[i].getName(), attributes[i].getValue());


        // -------------------
        // Extract the arrays.
        // -------------------
        int[] aiPortIds = 
            NIfromMcConverter.toIntegerArray((CtArray) hash.get(Constants.Attr.EKM_PORT_ID));
        // Each array is read by attribute name from the table. An attribute that is absent gives
        // null to the NIfromMcConverter helper.
        String[] asIpAddrs = 
            NIfromMcConverter.toStringArray((CtArray) hash.get(Constants.Attr.EKM_IP_ADDRESS));
        int[] aiPortStatuses = 
            NIfromMcConverter.toIntegerArray((CtArray) hash.get(Constants.Attr.EKM_PORT_STATUS));
        int[] aiPortNums =
        	NIfromMcConverter.toIntegerArray((CtArray) hash.get(Constants.Attr.EKM_PORT_NUMBER));
        int[] aiPortConditions =
        	NIfromMcConverter.toIntegerArray((CtArray) hash.get(Constants.Attr.EKM_PORT_CONDITION));
        int[] aiPathStatuses =
        	NIfromMcConverter.toIntegerArray((CtArray) hash.get(Constants.Attr.EKM_PATH_STATUS));
        String[] asLastAccesses =
               NIfromMcConverter.toStringArray((CtArray) hash.get(Constants.Attr.EKM_LAST_SUCCESSFUL_ACCESS));

        String[] asLastSuccessfulAccessesOnHMC1 =
            NIfromMcConverter.toStringArray(
                (CtArray) hash.get(Constants.Attr.EKM_LAST_SUCCESSFUL_ACCESS_ON_HMC1));
        String[] asLastSuccessfulAccessesOnHMC2 =
            NIfromMcConverter.toStringArray(
                (CtArray) hash.get(Constants.Attr.EKM_LAST_SUCCESSFUL_ACCESS_ON_HMC2));
        String[] asLastFailedAccessesOnHMC1 =
            NIfromMcConverter.toStringArray((CtArray) hash.get(Constants.Attr.EKM_LAST_FAILED_ACCESS_ON_HMC1));
        String[] asLastFailedAccessesOnHMC2 =
            NIfromMcConverter.toStringArray((CtArray) hash.get(Constants.Attr.EKM_LAST_FAILED_ACCESS_ON_HMC2));

        // The number of servers comes only from the port ID array. Every other array is read at
        // the same index, so each must be at least as long. For example, two port IDs with a
        // one-element IP array fail with ArrayIndexOutOfBoundsException at i = 1. A missing port
        // ID array gives zero servers and an empty list.
        int iNumEkms = aiPortIds != null ? aiPortIds.length : 0;
        List<NIEKMServer> lstEkms;
        lstEkms = new ArrayList<NIEKMServer>(iNumEkms);



        // The Calendar variables are reused on each pass. Each pass assigns all five before it
        // builds the server, so no value carries over from the previous port.
        Calendar lastAccess = null;
        Calendar LastSuccessfulAccessOnHMC1 = null;
        Calendar LastSuccessfulAccessOnHMC2 = null;
        Calendar LastFailedAccessOnHMC1 = null;
        Calendar LastFailedAccessOnHMC2 = null;

        for (int i = 0; i < iNumEkms; i++) {
            // The general last-access date is not passed through convertNullToCalendar, so it can
            // reach the server as null. The four per-HMC dates get the epoch fallback instead.
            lastAccess = NIfromMcConverter.stringToCalendar(asLastAccesses[i]);
            LastSuccessfulAccessOnHMC1 = convertNullToCalendar(NIfromMcConverter.stringToCalendar(asLastSuccessfulAccessesOnHMC1[i]));
            LastSuccessfulAccessOnHMC2 = convertNullToCalendar(NIfromMcConverter.stringToCalendar(asLastSuccessfulAccessesOnHMC2[i]));
            LastFailedAccessOnHMC1 = convertNullToCalendar(NIfromMcConverter.stringToCalendar(asLastFailedAccessesOnHMC1[i]));
            LastFailedAccessOnHMC2 = convertNullToCalendar(NIfromMcConverter.stringToCalendar(asLastFailedAccessesOnHMC2[i]));
            // The arguments follow the constructor's order, which differs from the order in which
            // the arrays were read: port number, condition, port status, path status. Keep this
            // order if a field is added.
            lstEkms.add(
                new NIEKMServerImpl(
                    new NIEKMServerID(aiPortIds[i]),
                    asIpAddrs[i],
                    aiPortNums[i],
                    aiPortConditions[i],
                    aiPortStatuses[i],
                    aiPathStatuses[i],
                    lastAccess,
                    LastSuccessfulAccessOnHMC1,
                    LastSuccessfulAccessOnHMC2,
                    LastFailedAccessOnHMC1,
                    LastFailedAccessOnHMC2));
        }


        return lstEkms;
    }
    
	// Replaces a missing date with 1970-01-01 00:00:00 in the default time zone.
	private Calendar convertNullToCalendar(Calendar cal) {
        // Only a null date is replaced; a parsed date is returned unchanged. For example, a
        // missing HMC2 failed-access string becomes 1 January 1970 at midnight.
        if(cal == null){
            cal = Calendar.getInstance();
            cal.setTimeZone(TimeZone.getDefault());
			// Calendar months start at zero, so 0 here is January.
			cal.set(1970, 0, 1, 0, 0, 0);
        }
        return cal;
    }

    /**
     * Not supported for EKM servers; always returns null.
     */
    public String toSelectString(NIResourceID id)
        throws NIServerException {
        // Returns null like toResource; EKM data is read from the storage-plex attributes rather
        // than selected by ID.
        return null;
    }



    /**
     * RMC class, attribute and action names shared by the conversion code and the action builders.
     */
    public interface Constants {

        /**
         * The RMC class name for this converter.
         */
        String CLASS_NAME = "IBM.EssStoragePlex";

        /**
         * Each attribute holds one entry per EKM port, and toResources pairs the entries by index.
         */
        interface Attr {

            /**
             *  type = arrayOfInt32
             */
            String EKM_PORT_ID = "EKM_Port_ID";

            /**
             *  type = arrayOfString
             */
            String EKM_IP_ADDRESS = "EKM_IP_Address";

            /**
             *  type = arrayOfInt32
             */
            String EKM_PORT_STATUS = "EKM_Port_Status";

            /**
             *  type = arrayOfInt32
             */
            String EKM_PORT_NUMBER = "EKM_Port_Number";
            
            /**
             *  type = arrayOfInt32
             */
            String EKM_PORT_CONDITION = "EKM_Port_Condition";
            
            /**
             *  type = arrayOfInt32
             */
            String EKM_PATH_STATUS = "EKM_Path_Status";

            /**
             *  type = arrayOfString
             */
            String EKM_LAST_SUCCESSFUL_ACCESS = "EKM_Last_Successful_Access";
            
            /**
             *  type = arrayOfString
             */
            String EKM_LAST_SUCCESSFUL_ACCESS_ON_HMC1 =
                "KEY_Manager_Last_Successful_Access_HMC1";

            /**
             *  type = arrayOfString
             */
            String EKM_LAST_SUCCESSFUL_ACCESS_ON_HMC2 =
                "KEY_Manager_Last_Successful_Access_HMC2";

            /**
             *  type = arrayOfString
             */
            String EKM_LAST_FAILED_ACCESS_ON_HMC1 =
                "KEY_Manager_Last_Failed_Access_HMC1";
            
            /**
             *  type = arrayOfString
             */
            String EKM_LAST_FAILED_ACCESS_ON_HMC2 =
                "KEY_Manager_Last_Failed_Access_HMC2";
            

        };

        /**
         * Names of the resource actions on the storage-plex class that the payload builders below
         * are paired with.
         */
        interface RsrcAct {
            String CONFIGURE_EKM_PORT = "configureEKMPort";
            String QUERY_EKM_INFO = "queryEKMPort";
            String SET_LAST_ACCESS = "setLastSuccessfulAccess";
            String SET_LAST_SUCCESSFUL_KM_ACCESS = "setLastSuccessfulKMAccess";
            String SET_LAST_FAILED_KM_ACCESS = "setLastFailedKMAccess";
        }


    }
    
    /**
     * Configure is the only builder that sends the real IP and port. The sixth field is derived
     * from the condition: condition 2 gives 30, and any other condition, such as 1, gives 40. The
     * long EKM number is narrowed to int.
     */
    public CtStructuredData toConfigureEkmPortAction(NIEKMServer ekm){
    	return new CtStructuredData(new CtDataType[] {
    			new CtString(CONFIG_OPTION_VALUE_CONFIGURE), 
    			new CtString(ekm.getIP()),
    			new CtInt32((int)((NIEKMServerID)ekm.getID()).getEKMNumber()),
    			new CtInt32((int)ekm.getPort()),
    			new CtInt32((int)ekm.getCondition()),
    			new CtInt32((int)(ekm.getCondition() == 2 ? 
    					           30 : 
    					           40))
    	});
    }
    
    /**
     * Deconfigure needs only the port number. Every other field is a default, so no NIEKMServer
     * object is needed.
     */
    public CtStructuredData toDeconfigureEkmPortAction(NIEKMServerID portId){
    	return new CtStructuredData(new CtDataType[] {
    	        new CtString(CONFIG_OPTION_VALUE_DECONFIGURE), 
    	        new CtString(DEFAULT_IP), 
    			new CtInt32((int)portId.getEKMNumber()),	
    			new CtInt32((int)DEFAULT_PORT),	
    	        new CtInt32((int)DEFAULT_CONDITION),	
    	        new CtInt32((int)DEFAULT_PATH_STATUS)
    	});
    }
    /**
     * Sends only the EKM number and the new condition; the IP, port and path status fields carry
     * defaults.
     */
    public CtStructuredData toModifyEkmPortAction(NIEKMServer ekm){
        return new CtStructuredData(new CtDataType[] {
            new CtString(CONFIG_OPTION_VALUE_MODIFY),
            new CtString(DEFAULT_IP),
            new CtInt32((int)((NIEKMServerID)ekm.getID()).getEKMNumber()),
            new CtInt32((int)DEFAULT_PORT),
            new CtInt32((int)ekm.getCondition()),
            new CtInt32((int)DEFAULT_PATH_STATUS)
        });    	
    }    
    
	/**
	 * Sends only the EKM number and the path summary status; the other fields carry defaults.
	 */
	public CtStructuredData toModifyEkmPathStatusAction(NIEKMServer ekm) {
		return new CtStructuredData(new CtDataType[] {
	            new CtString(CONFIG_OPTION_VALUE_MODIFY_EKM_PATH_STATUS),
	            new CtString(DEFAULT_IP),
	            new CtInt32((int)((NIEKMServerID)ekm.getID()).getEKMNumber()),
	            new CtInt32((int)DEFAULT_PORT),
	            new CtInt32((int)DEFAULT_CONDITION),
	            new CtInt32((int)ekm.getPathSummaryStatus())
	        });   
	}    
	
	/**
	 * Two-element payload with the EKM number and the last successful access date rendered by
	 * calendarToString. No HMC number is sent here, unlike the next two builders.
	 */
	public CtStructuredData toModifyEkmLastAccessAction(NIEKMServer ekm) {
		return new CtStructuredData(new CtDataType[] {
                new CtInt32((int) ((NIEKMServerID) ekm.getID()).getEKMNumber()),
	            new CtString(NIfromMcConverter.calendarToString(ekm.getLastSuccessfulAccessDate())),
	        });       
	}
	/**
	 * Same as the previous payload, plus the HMC number from NISecurityUtil.getHMC() as a third
	 * element, so the receiver can record the date for that HMC.
	 */
	public CtStructuredData toModifyEkmLastSuccessfulAccessAction(NIEKMServer ekm) {
		return new CtStructuredData(new CtDataType[] {
                new CtInt32((int) ((NIEKMServerID) ekm.getID()).getEKMNumber()),
	            new CtString(NIfromMcConverter.calendarToString(ekm.getLastSuccessfulAccessDate())),
                new CtInt32(NISecurityUtil.getHMC())
	        });       
	}
	/**
	 * getHMC() selects the date: a result of 1 takes the HMC1 failed-access date, and any other
	 * value takes the HMC2 date. For example, getHMC() returning 2 sends the HMC2 date with 2 as
	 * the third element.
	 */
	public CtStructuredData toModifyEkmLastFailedAccessAction(NIEKMServer ekm) {
		return new CtStructuredData(new CtDataType[] {
                new CtInt32((int) ((NIEKMServerID) ekm.getID()).getEKMNumber()),
	            new CtString(NIfromMcConverter.calendarToString(
	                (NISecurityUtil.getHMC() == 1 ? ekm.getLastFailedAccessDateOnHMC1():ekm.getLastFailedAccessDateOnHMC2()))),
                new CtInt32(NISecurityUtil.getHMC())
	        });       
	}



}

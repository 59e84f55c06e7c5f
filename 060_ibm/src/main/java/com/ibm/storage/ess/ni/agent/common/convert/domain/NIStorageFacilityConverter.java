package com.ibm.storage.ess.ni.agent.common.convert.domain;

import com.ibm.rsct.rmcjni.McActionRsp;
import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceModificationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIQueryEnergyStarStatusResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.resource.NIStorageFacilityImpl;
import com.ibm.storage.ess.ni.results.NIQueryEnergyStarStatusResultImpl;
import com.ibm.storage.ess.ni.util.NIMtmsParser;

import java.util.Calendar;
import java.util.Hashtable;

/**
 * Defines the conversion of a 
 * NIStorageFacility object to and from McAttributes.
 */
public class NIStorageFacilityConverter implements NIResourceConverter, 
	NIResourceModificationConverter, NIResourceQueryActionConverter {
	
	private static final Logger logger = 
    	NILoggerFactory.getLogger(NIStorageFacilityConverter.class);

    
	
	   /**
     * Converts the modifiable attributes of an 
     * NIStorageFacility instance to 
     * an array of McAttributes.
     * 
     * @param resource the NIResource instance to convert.
     * @return an array of McAttributes. 
     * @throws NIServerException
     *             if there is an conversion error.
     */
    public McAttribute[] toMcAttributes_forModify(NIResource resource)
        throws NIServerException {
        // Modifications are limited to User Name, User Desc., schedule power times and remote zSeries feature
        McAttribute[] attributes = new McAttribute[5];    
    	// Any resource that is not an NIStorageFacility fails here with ClassCastException.
    	NIStorageFacility facility = (NIStorageFacility)resource;
		// i counts filled slots; the array is sized for exactly these five attributes, so adding
		// another needs a larger array first or it throws ArrayIndexOutOfBoundsException.
		int i = 0;

		// Each literal name must equal the matching Constants.Attr value, because toResource reads
		// the same attributes back by those constants.
		attributes[i++] = new McAttribute("storageFacilityUserName", 
				0, NItoMcConverter.fromString(facility.getUserName()));	
		
		attributes[i++] = new McAttribute("userDescription", 
				0, NItoMcConverter.fromString(facility.getUserDescription()));	
		
		attributes[i++] = new McAttribute("scheduledPowerOffTime", 
				0, NItoMcConverter.fromStringArray(facility.getPowerOffTimes()));
		
		attributes[i++] = new McAttribute("scheduledPowerOnTime", 
				0, NItoMcConverter.fromStringArray(facility.getPowerOnTimes()));
		
		attributes[i++] = new McAttribute("remotezSeriesFeature", 
				0, NItoMcConverter.fromBoolean(facility.getZSeriesPowerControl()));
		
		return attributes;
    }
	
    /**
     * Converts an array of McAttributes to an 
     * instance of NIResouce. 
     * 
     * @param attributes array of McAttributes to convert.
     * @return an instance of NIResource.
     * @throws NIServerException
     *             if there is an conversion error.
     */
    public NIResource toResource(McAttribute[] attributes)
        throws NIServerException {

        // A null array is an error; an attribute missing from the array is simply looked up as
        // null and handed to the NIfromMcConverter methods.
        if (attributes == null) {
            logger.error(
                "Attributes were null while querying the NIStorageFacility.");

            throw new NIServerException(
                1,
                "Attributes were null while querying the NIStorageFacility.");
        }

    	// Sort the attributes into a table by name.
        Hashtable hash = new Hashtable();

        // A later attribute with the same name replaces an earlier one, and Hashtable throws
        // NullPointerException for a null name or value.
        for (int i = 0; i < attributes.length; i++)
            hash.put(attributes[i].getName(), attributes[i].getValue());


        // Declare variables for required attributes.
        NIStorageFacilityID id;
        String userName;
        String userDescription;
        int configuration;
        int powerControlMode;
        boolean zSeriesPowerControl;
        int powerState;
        String[] powerOnTimes;
        String[] powerOffTimes;
        NISFPowerControlMode requestedPowerMode;
        
        // Extract identifying attributes.
        long ltemp = NIfromMcConverter.toLongfromHexString(
                   (CtDataType) hash.get(Constants.Attr.WWNN));
				   
        // The MTMS string is read twice: parsed here only to get the model, and passed whole into
        // the ID below.
        NIMtmsParser parser = new NIMtmsParser(
        		NIfromMcConverter.toString(
        				(CtDataType) hash.get(Constants.Attr.MTMS)));
        
        String sModel = parser.getModel();
       
        // The ID pairs the unparsed MTMS string with the WWNN value read from hexadecimal text,
        // e.g. "1A" gives 26.
        NIStorageFacilityID sfId = new NIStorageFacilityID(
        		NIfromMcConverter.toString(
        				(CtDataType) hash.get(Constants.Attr.MTMS)), ltemp);
        
        id = sfId;
                       
        // Extract attributes.
        userName = NIfromMcConverter.toString(
                   (CtDataType) hash.get(Constants.Attr.USER_NAME));
               
        userDescription = NIfromMcConverter.toString(
        		(CtDataType) hash.get(Constants.Attr.USER_DESCRIPTION));
        
        configuration = NIfromMcConverter.toInteger(
        		(CtDataType) hash.get(Constants.Attr.CONFIGURATION));
        
        powerOnTimes   = NIfromMcConverter.toStringArray(
        		(CtArray) hash.get(Constants.Attr.SCHEDULE_POWER_ON_TIME));        
                        
        powerOffTimes  = NIfromMcConverter.toStringArray(
        		(CtArray) hash.get(Constants.Attr.SCHEDULE_POWER_OFF_TIME));
        
        zSeriesPowerControl   = NIfromMcConverter.toBoolean(
        		(CtDataType) hash.get(Constants.Attr.REMOTE_ZSERIES_FEATURE));
                                
        powerControlMode = NIfromMcConverter.toInteger(
        		(CtDataType) hash.get(Constants.Attr.POWER_CONTROL_MODE));
        
        // The current mode is converted from the integer read above; the requested mode is
        // converted straight from its own attribute, so the two can differ.
        NISFPowerControlMode sfPowerControlMode = NIOptionConverter.toNISFPowerControlMode(powerControlMode); 
        
        requestedPowerMode = NIOptionConverter.toNISFPowerControlMode(
        		NIfromMcConverter.toInteger(
        				(CtDataType) hash.get(Constants.Attr.REQUESTED_POWER_CONTROL_MODE)));
		
        String  manufacturer;
        int imageProcessorMemory;
        String  orderMachineType;

        manufacturer = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.MANUFACTURER));
        
        powerState = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.POWER_STATE));
        
        imageProcessorMemory = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.IMAGE_PROCESSOR_MEMORY));
        
        // Only the order machine type derived from the ordered MTMS is kept, not the MTMS string
        // itself.
        orderMachineType = NIMiscConverter.toOrderMachineType(NIfromMcConverter.toString(
				(CtDataType) hash.get(Constants.Attr.ORDERED_MTMS)));
        
         // define power usage table attributes
         int[] measuredPowerUsage;
         float[] measuredInletUsage;
         int measuredAverageInternalTemp;
         int measuredMaximumOperatingTemp;
         long measuredIOUsage;
         Calendar timeTrendingUpdated;
         int dataUsage;

        // Extract table attributes.
        measuredPowerUsage = NIfromMcConverter.toIntegerArray((CtArray) hash.get(Constants.Attr.MEASURED_POWER_USAGE));
        
        measuredInletUsage = NIfromMcConverter.toFloatArray((CtArray) hash.get(Constants.Attr.MEASURED_INLET_TEMP));
        
        measuredAverageInternalTemp = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.MEASURED_AVERAGE_INTERNAL_TEMP));
        
        measuredMaximumOperatingTemp = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.MEASURED_MAX_OPERATING_TEMP));
        
        measuredIOUsage = NIfromMcConverter.toLong((CtDataType) hash.get(Constants.Attr.MEASURED_IO_USAGE));
         
        // The update time arrives as a string and is kept only as the parsed Calendar.
        timeTrendingUpdated = NIfromMcConverter.stringToCalendar(NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.TIME_TRENDING_UPDATED)));
        
        
        // Extract the rate attributes into variables
        int ckdRead = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.CKD_READ_RATE));
        
        int ckdWrite = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.CKD_WRITE_RATE));
        
        int fbRead = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.FB_READ_RATE));
        
        int fbWrite = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.FB_WRITE_RATE));
        
        int pprcRead = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.PPRC_READ_RATE));
        
        int pprcWrite = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.PPRC_WRITE_RATE));

        // Calculate the total bandwidth which is the sum of all the above
        dataUsage =
        		ckdRead +
        		ckdWrite +
        		fbRead +
        		fbWrite +
        		pprcRead +
        		pprcWrite;

        // A negative total marks the measured bandwidth as unavailable
        if (dataUsage < 0) {
        	// Every negative total, e.g. -6, is stored as exactly -1.
        	dataUsage = -1;
        }          
         
        int sfNumber;
        sfNumber = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.SF_NUMBER));
        

        // Create and return the resource.
        NIStorageFacility sf = new NIStorageFacilityImpl(id,
        		sModel, 
        		userName, 
        		userDescription, 
        		configuration, 
        		sfPowerControlMode,
        		requestedPowerMode,
        		powerState,
        		powerOnTimes, 
        		powerOffTimes,
        		zSeriesPowerControl,
        		manufacturer,
        		imageProcessorMemory, 
        		orderMachineType,
        		measuredPowerUsage,
        		measuredInletUsage,
        		measuredAverageInternalTemp,
        		measuredMaximumOperatingTemp,
        		measuredIOUsage,
        		timeTrendingUpdated,
        		dataUsage,
        		sfNumber);
                        
        return sf;
    }

   
    /**
     * Converts an NIResourceID to a query select string
     * matching the storage facility MTMS.
     */
    public String toSelectString(NIResourceID id)
        throws NIServerException {
    	
    	// The ID's toString form is parsed as an MTMS, and the select value is its RAS form rather
    	// than the raw ID string.
    	NIMtmsParser parser = new NIMtmsParser(id.toString()); 
        
        StringBuffer b = new StringBuffer();
        
        // The result has the form storageFacilityMTMS=?"<RAS string>", with the value wrapped in
        // double quotes.
        b.append(Constants.Attr.MTMS);

        b.append("=?");
        
        b.append("\"");
        b.append(parser.getRASString());
        b.append("\"");
 
        return b.toString();
    }
    

    /**
     * Names exchanged with RMC for this class: the attribute names read and written by this
     * converter and the action names.
     */
    public interface Constants {

        /**
         * The RMC class name for this converter.
         */
        String CLASS_NAME = "IBM.EssStorageFacility";

        interface Attr {

            /**
             *  type = CtString
             */
            String MTMS = "storageFacilityMTMS";
            
            /**
             *  read as a hexadecimal string
             */
            String WWNN = "storageFacilityWWNN";
            
            /**
             *  type = CtString
             */
            String USER_NAME = "storageFacilityUserName";
            
            /**
             *  type = CtString
             */
            String USER_DESCRIPTION = "userDescription";
            
            /**
             *  type = CtInt32
             */
            String CONFIGURATION = "configuration";
            
            /**
             * type = CtString Array
             */
            String SCHEDULE_POWER_ON_TIME = "scheduledPowerOnTime";

            /**
             * type = CtString Array
             */
            String SCHEDULE_POWER_OFF_TIME = "scheduledPowerOffTime";
                       
            /**
             * type = CtInt32
             */
            String POWER_CONTROL_MODE = "powerControlMode";
            
            /**
             * type = CtInt32
             */
            String REQUESTED_POWER_CONTROL_MODE = "requestedPowerControlMode";
            
            /**
             *  type = CtBoolean
             */
            String REMOTE_ZSERIES_FEATURE = "remotezSeriesFeature";
            
            /**
             * type = CtString
             */
            String MANUFACTURER = "manufacturer";
            
            /**
             * type = CtInt32
             */
            String IMAGE_PROCESSOR_MEMORY  = "imageProcessorMemory"; 
            
            /**
             *  type = CtString
             */
            String ORDERED_MTMS = "orderedMTMS";
                        
            // Sensor table attributes

            /**
             *  type = int32 list
             */
            String MEASURED_POWER_USAGE = "inputPowerUsage";

            /**
             *  type = float list
             */
            String MEASURED_INLET_TEMP = "inletTemperature";
            
            /**
             *  type = CtInt32
             */
            String MEASURED_AVERAGE_INTERNAL_TEMP = "averageInternalTemperature";
            
            /**
             *  type = CtInt32
             */
            String MEASURED_MAX_OPERATING_TEMP = "maximumStorageEnclosureTemperature";

            /**
             *  read as long
             */
            String MEASURED_IO_USAGE = "totalKIOPs";

            /**
             *  type = CtString
             */
            String TIME_TRENDING_UPDATED = "lastStatisticsUpdate";
            
            /**
             * CKD read rate, CtInt32
             */
            String CKD_READ_RATE = "ckdDiskRead_MBs_sec";  // rate in MB/sec
                  
            /**
             * CKD write rate, CtInt32
             */
            String CKD_WRITE_RATE = "ckdDiskWrite_MBs_sec"; // rate in MB/sec 
            
            /**
             * FB read rate, CtInt32
             */
            String FB_READ_RATE = "fbDiskRead_MBs_sec";  // rate in MB/sec
                  
            /**
             * FB write rate, CtInt32
             */
            String FB_WRITE_RATE = "fbDiskWrite_MBs_sec"; // rate in MB/sec
            
            /**
             * PPRC write rate, CtInt32
             */
            String PPRC_WRITE_RATE = "pprcDiskWrite_MBs_sec";  // rate in MB/sec
            
            /**
             * PPRC read rate, CtInt32
             */
            String PPRC_READ_RATE = "pprcDiskRead_MBs_sec";  // rate in MB/sec
            
            
            /**
             *  type = CtInt32
             */
            String SF_NUMBER = "storageFacilityNumber";
            
            /**
             * type = CtInt32
             */
            String POWER_STATE = "powerState";        
            
        	String ENABLE_ENERGY_STAR = "enableEnergyStar";
        	String DISABLE_ENERGY_STAR = "disableEnergyStar";
        	String QUERY_ENERGY_STAR_STATUS = "queryEnergyStar";
        };

        interface RsrcAct {
            String MANUAL_POWER_ON = "manualPowerOn";
            String MANUAL_POWER_OFF = "manualPowerOff";
            String REQUEST_POWER_CONTROL = "requestPowerControlMode";
            String NI_SF_CONTROL = "niSFControl";
        };


    }
    
    public CtStructuredData toPowerOnAction() {
    	return null;
    }

    public CtStructuredData toPowerOffAction() {
    	return null;
    }

    public CtStructuredData toRequestPowerControlAction(
                  NISFPowerControlMode mode) {
    logger.debug_general(
    		"Setting requested power control mode: \"" + mode  + "\"");
    // The requested mode is sent as a single-element structure holding NItoMcConverter's form of
    // the mode.
    return new CtStructuredData(new CtDataType[]{
    		NItoMcConverter.fromSfPowerMode(mode)
    });
}
    
    /**
     * Converts the success result of a niSFControl
     * query action.
     * 
     * @param actionName the name of the action that was performed.
     * @param response the McActionRsp arrays with the action response.
     * @return the result of the action.
     * @throws NIServerException
     *             if there is an conversion error.
     */
    public NIResult convertQueryAction(String actionName,
                                       McActionRsp[] response,
                                       NIESSID ess)
                                      throws NIServerException{
    	NIResult result = null;
        // Only niSFControl is handled; any other action name returns null, and a null actionName
        // throws NullPointerException.
        if (actionName.equals(Constants.RsrcAct.NI_SF_CONTROL)) {
               result = fromEnergyStarStatusAction(
                      response, ess);
        }
        
    	return result;
    }


    /*
     * Returns a NIResult instance describing the response of a
     * niSFControl query action.
     * 
     * @param response the McActionRsp array with the action response.
     * @return the result of the action.
     * @throws NIServerException
     *             if there is an conversion error.
     */
    private NIQueryEnergyStarStatusResult fromEnergyStarStatusAction(
                 McActionRsp[] response,
                 NIESSID ess)throws NIServerException{

           // Only the first response and its first structured data are read; an empty response
           // array throws ArrayIndexOutOfBoundsException.
           CtStructuredData data = response[0].getData()[0];
           CtDataType element;
           int status = -1;
           
           // Make sure we got a result. The request might have failed 
           if (data != null) { 
              // status is overwritten on every pass, so the last element's integer is the one
              // returned; with no elements it stays -1, yet the result is still marked successful.
              for (int i = 0; i < data.getElementCount(); i++) { 
                  element = null;
                  try {
                     element = data.getData(i);
                  } catch (Exception e) {
                     logger.error(
                        "Caught exception from CtStructuredData.getData(int) on element "
                        + i + ".");

                     logger.throwable(e);

                     // A failure on any element aborts the whole conversion rather than skipping
                     // that element.
                     throw new NIServerException(
                        1,
                        "Caught exception from CtStructuredData.getData(int) on element "
                        + i + ".");
                  }
                  status = NIfromMcConverter.toInteger(element);          
              }                            

          
 
              // The success result carries the status read above, true and 0L; a null data block
              // instead gives -1, false and 2L.
              return new NIQueryEnergyStarStatusResultImpl(
            		           status,
                             true,
                             0L);        
           } 
           // If we didn't get data, the action failed

           return new NIQueryEnergyStarStatusResultImpl(
        		   				-1,
                                false,
                                2L);   
    }
    
    /**
     * The action string is sent unchanged as the only element.
     */
    public CtStructuredData toEnergyStarAction(String action) {
    	return new CtStructuredData(
    			new CtDataType[] { 
    					NItoMcConverter.fromString(action)
    			});
    }

}

/*
 * Translates between a storage facility resource and RMC data. toResource reads a facility's
 * attribute list into an NIStorageFacility, toMcAttributes_forModify writes back five editable
 * fields, and toSelectString builds a selection string that matches a facility by its MTMS. Action
 * helpers wrap single values into CtStructuredData payloads, and convertQueryAction turns the
 * response of the niSFControl action into an energy star status result. The Constants interface
 * holds the class, action and attribute names that every method here uses as exact string keys.
 */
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
import com.ibm.storage.ess.ni.agent.common.convert.domain.NIStorageFacilityConverter.Constants.Attr;
import com.ibm.storage.ess.ni.agent.common.convert.domain.NIStorageFacilityConverter.Constants.RsrcAct;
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
 * <p>
 * Name: NIStorageFacilityConverter.java
 * </p>
 * <p>
 * Description: General converter class for ESSZSFS objects.
 * </p>
 * 
 */
public class NIStorageFacilityConverter implements NIResourceConverter, NIResourceModificationConverter, NIResourceQueryActionConverter {
	
	private static final Logger logger = NILoggerFactory.getLogger(NIStorageFacilityConverter.class);

	/**
	 * The array size of 5 must equal the number of i++ assignments below: name, description,
	 * power-on times, power-off times and the zSeries power-control flag.
	 */
	@Override
	public McAttribute[]
			toMcAttributes_forModify(NIResource resource) throws NIServerException {
		McAttribute[] attributes = new McAttribute[5];
		NIStorageFacility facility = (NIStorageFacility)resource;
		int i = 0;

		attributes[i++] = new McAttribute(Attr.USER_NAME, 0, NItoMcConverter.fromString(facility.getUserName()));
		attributes[i++] = new McAttribute(Attr.USER_DESCRIPTION, 0, NItoMcConverter.fromString(facility.getUserDescription()));
		attributes[i++] = new McAttribute(Attr.SCHEDULE_POWER_ON_TIME, 0, NItoMcConverter.fromStringArray(facility.getPowerOnTimes()));
		attributes[i++] = new McAttribute(Attr.SCHEDULE_POWER_OFF_TIME, 0, NItoMcConverter.fromStringArray(facility.getPowerOffTimes()));
		attributes[i++] = new McAttribute(Attr.REMOTE_ZSERIES_FEATURE, 0, NItoMcConverter.fromBoolean(facility.getZSeriesPowerControl()));

		return attributes;
	}
	
	@Override
	public NIResource toResource(McAttribute[] attributes) throws NIServerException {
		if (attributes == null) {
			logger.error("Attributes were null while querying the NIStorageFacility.");
			throw new NIServerException(1, "Attributes were null while querying the NIStorageFacility.");
		}
		
		//- Add all of the attributes to Hashtable for easy access
		Hashtable hash = new Hashtable<String, CtDataType>();
		for (int i = 0; i < attributes.length; i++) {
			hash.put(attributes[i].getName(), attributes[i].getValue());
		}
		// The WWNN arrives as a hex string and becomes the numeric half of the facility ID; the
		// raw MTMS string is the other half.
		long wwnn = NIfromMcConverter.toLongfromHexString((CtDataType)hash.get(Attr.WWNN));
		//- We have to parse the MTMS to get the model, then add 128 GB to CKD memory if model is a 996 or 998,
		//- 64 GB if it is a 993 or 994, and 0 for anything else.
		NIMtmsParser parser = new NIMtmsParser(NIfromMcConverter.toString((CtDataType)hash.get(Attr.MTMS)));
		String model = parser.getModel();
		NIStorageFacilityID id = new NIStorageFacilityID(NIfromMcConverter.toString((CtDataType)hash.get(Attr.MTMS)), wwnn);
		String userName = NIfromMcConverter.toString((CtDataType)hash.get(Attr.USER_NAME));
		String userDescription = NIfromMcConverter.toString((CtDataType)hash.get(Attr.USER_DESCRIPTION));
		int configuration = NIfromMcConverter.toInteger((CtDataType)hash.get(Attr.CONFIGURATION));
		String[] powerOnTimes = NIfromMcConverter.toStringArray((CtArray)hash.get(Attr.SCHEDULE_POWER_ON_TIME));
		String[] powerOffTimes = NIfromMcConverter.toStringArray((CtArray)hash.get(Attr.SCHEDULE_POWER_OFF_TIME));
		boolean zSeriesPowerControl = NIfromMcConverter.toBoolean((CtDataType)hash.get(Attr.REMOTE_ZSERIES_FEATURE));
		// The current and requested modes both go through the same integer-to-option mapping.
		NISFPowerControlMode powerControlMode = NIOptionConverter.toNISFPowerControlMode(NIfromMcConverter.toInteger((CtDataType)hash.get(Attr.POWER_CONTROL_MODE)));
		NISFPowerControlMode requestedPowerMode = NIOptionConverter.toNISFPowerControlMode(NIfromMcConverter.toInteger((CtDataType)hash.get(Attr.REQUESTED_POWER_CONTROL_MODE)));
		String manufacturer = NIfromMcConverter.toString((CtDataType)hash.get(Attr.MANUFACTURER));
		int powerState = NIfromMcConverter.toInteger((CtDataType)hash.get(Attr.POWER_STATE));
		int processorMemory = NIfromMcConverter.toInteger((CtDataType)hash.get(Attr.IMAGE_PROCESSOR_MEMORY));

		// For example, 262144 MB reported on a 998 becomes 393216 MB. A null model or any other
		// model leaves the value as reported.
		if (model != null) {
			if (model.equals("996") || model.equals("998")) {
				processorMemory = processorMemory + 131072; // 131072 MB is 128 GB 
			} else if (model.equals("993") || model.equals("994")) {
				processorMemory = processorMemory + 65536; // 65536 MB is 64 GB
			}
		}
		String orderMachineType = NIMiscConverter.toOrderMachineType(NIfromMcConverter.toString((CtDataType)hash.get(Attr.ORDERED_MTMS)));

		// The power usage arrives as an int array and the inlet temperatures as a float array,
		// each converted from the RMC array type.
		int[] measuredPowerUsage = NIfromMcConverter.toIntegerArray((CtArray)hash.get(Attr.MEASURED_POWER_USAGE));
		float[] measuredInletUsage = NIfromMcConverter.toFloatArray((CtArray)hash.get(Attr.MEASURED_INLET_TEMP));
		int measuredAverageInternalTemp = NIfromMcConverter.toInteger((CtDataType)hash.get(Attr.MEASURED_AVERAGE_INTERNAL_TEMP));
		int measuredMaximumOperatingTemp = NIfromMcConverter.toInteger((CtDataType)hash.get(Attr.MEASURED_MAX_OPERATING_TEMP));
		long measuredIOUsage = NIfromMcConverter.toLong((CtDataType)hash.get(Attr.MEASURED_IO_USAGE));
		// The last statistics update arrives as a string and is converted into a Calendar.
		Calendar timeTrendingUpdated = NIfromMcConverter.stringToCalendar(NIfromMcConverter.toString((CtDataType)hash.get(Attr.TIME_TRENDING_UPDATED)));
		int ckdRead = NIfromMcConverter.toInteger((CtDataType)hash.get(Attr.CKD_READ_RATE));
		int ckdWrite = NIfromMcConverter.toInteger((CtDataType)hash.get(Attr.CKD_WRITE_RATE));
		int fbRead = NIfromMcConverter.toInteger((CtDataType)hash.get(Attr.FB_READ_RATE));
		int fbWrite = NIfromMcConverter.toInteger((CtDataType)hash.get(Attr.FB_WRITE_RATE));
		int pprcRead = NIfromMcConverter.toInteger((CtDataType)hash.get(Attr.PPRC_READ_RATE));
		int pprcWrite = NIfromMcConverter.toInteger((CtDataType)hash.get(Attr.PPRC_WRITE_RATE));
		// Sums the six read and write rates. Any negative total collapses to -1, so rates of
		// -1,-1,0,0,0,0 give -2 and then -1; an int overflow that wraps negative also yields -1.
		int dataUsage = ckdRead + ckdWrite + fbRead + fbWrite + pprcRead + pprcWrite;
		if (dataUsage < 0) {
			dataUsage = -1;
		}
		int sfNumber = NIfromMcConverter.toInteger((CtDataType)hash.get(Attr.SF_NUMBER));
		NIStorageFacility storageFacility = new NIStorageFacilityImpl(id, model, userName, userDescription, configuration, powerControlMode, requestedPowerMode, powerState, powerOnTimes, powerOffTimes, zSeriesPowerControl, manufacturer, processorMemory, orderMachineType, measuredPowerUsage, measuredInletUsage, measuredAverageInternalTemp, measuredMaximumOperatingTemp, measuredIOUsage, timeTrendingUpdated, dataUsage, sfNumber);
		return storageFacility;
	}

	@Override
	public String toSelectString(NIResourceID id) throws NIServerException {
		NIMtmsParser parser = new NIMtmsParser(id.toString());
		StringBuffer b = new StringBuffer();
		b.append(Attr.MTMS);
		b.append("=?\"");
		b.append(parser.getRASString());
		b.append("\"");
		
		return b.toString();
	}
	
	public CtStructuredData toPowerOnAction() {
		return null;
	}

	public CtStructuredData toPowerOffAction() {
		return null;
	}

	/**
	 * The payload holds exactly one element: the mode converted to its RMC value.
	 */
	public CtStructuredData toRequestPowerControlAction(NISFPowerControlMode mode) {
		logger.debug_general("Setting requested power control mode: \"" + mode + "\"");
		return new CtStructuredData(new CtDataType[] {
				NItoMcConverter.fromSfPowerMode(mode)
				});
	}

	/**
	 * Only the niSFControl action is recognised; any other action name returns null.
	 */
	@Override
	public NIResult convertQueryAction(String actionName, McActionRsp[] response,
			NIESSID ess) throws NIServerException {
		NIResult result = null;
		if(actionName.equals(RsrcAct.NI_SF_CONTROL)){
			result = fromEnergyStarStatusAction(response, ess);
		}
		
		return  result;
	}

	/**
	 * Reads only the first data item of the first response, so the response needs at least one
	 * entry carrying at least one item. The loop overwrites status on each element, so the last
	 * wins: elements [3,1] give 1. A null item yields an unsuccessful result with status -1 and
	 * code 2, while a present item yields success with code 0.
	 */
	private NIQueryEnergyStarStatusResult fromEnergyStarStatusAction(
			McActionRsp[] response, NIESSID ess) throws NIServerException {
		CtStructuredData data = response[0].getData()[0];
		int status = -1;
		
		if( data != null){
			for (int i = 0; i < data.getElementCount(); i++) {
				CtDataType element = null;
				
				try {
					element = data.getData(i);
				} catch (Exception e) {
					logger.error("Caught exception from CtStructuredData.getData(int) on element "+i+".");
					logger.throwable(e);
					// Each element failure is logged and rethrown as code 1 with only the index;
					// the original exception is not attached as the cause.
					throw new NIServerException(1,"Caught exception from CtStructuredData.getData(int) on element "+i+".");
				}
				
				status = NIfromMcConverter.toInteger(element);
			}
			
			return new NIQueryEnergyStarStatusResultImpl(status, true, 0L);
		}
	
		return new NIQueryEnergyStarStatusResultImpl(-1, false, 2L);
	}

	/**
	 * The action string becomes the single element of the payload.
	 */
	public CtStructuredData toEnergyStarAction(String action) {
		return new CtStructuredData(new CtDataType[]{
				NItoMcConverter.fromString(action)
		});
	}

	public interface Constants {
		
		/**
		 * RMC resource class name for the storage facility.
		 */
		public static final String CLASS_NAME = "IBM.EssStorageFacility"; // ESSZSFS
				
		/**
		 * Action names; convertQueryAction compares its action name against NI_SF_CONTROL.
		 */
		public interface RsrcAct {

			public static final String MANUAL_POWER_ON = "manualPowerOn";
			public static final String MANUAL_POWER_OFF = "manualPowerOff";
			public static final String REQUEST_POWER_CONTROL = "requestPowerControlMode";
			
			public static final String NI_SF_CONTROL = "niSFControl";
		}
		
		/**
		 * Attribute names used as Hashtable keys in toResource and as McAttribute names in
		 * toMcAttributes_forModify. The last three are not read by either method.
		 */
		public interface Attr {
			
			public static final String MTMS = "storageFacilityMTMS";
			public static final String WWNN = "storageFacilityWWNN";
			public static final String USER_NAME = "storageFacilityUserName";
			public static final String USER_DESCRIPTION = "userDescription";
			public static final String CONFIGURATION = "configuration";
			public static final String SCHEDULE_POWER_ON_TIME = "scheduledPowerOnTime";
			public static final String SCHEDULE_POWER_OFF_TIME = "scheduledPowerOffTime";
			public static final String POWER_CONTROL_MODE = "powerControlMode";
			public static final String REQUESTED_POWER_CONTROL_MODE = "requestedPowerControlMode";
			public static final String REMOTE_ZSERIES_FEATURE = "remotezSeriesFeature";
			public static final String MANUFACTURER = "manufacturer";
			public static final String IMAGE_PROCESSOR_MEMORY = "imageProcessorMemory";
			public static final String ORDERED_MTMS = "orderedMTMS";
			public static final String MEASURED_POWER_USAGE = "inputPowerUsage";
			public static final String MEASURED_INLET_TEMP = "inletTemperature";
			public static final String MEASURED_AVERAGE_INTERNAL_TEMP = "averageInternalTemperature";
			public static final String MEASURED_MAX_OPERATING_TEMP = "maximumStorageEnclosureTemperature";

			/**
			 * This value is read with toLong, unlike the int-valued rate attributes below.
			 */
			public static final String MEASURED_IO_USAGE = "totalKIOPs";
			public static final String TIME_TRENDING_UPDATED = "lastStatisticsUpdate";
			public static final String CKD_READ_RATE = "ckdDiskRead_MBs_sec";
			public static final String CKD_WRITE_RATE = "ckdDiskWrite_MBs_sec";

			public static final String FB_READ_RATE = "fbDiskRead_MBs_sec";
			public static final String FB_WRITE_RATE = "fbDiskWrite_MBs_sec";

			public static final String PPRC_WRITE_RATE = "pprcDiskWrite_MBs_sec";
			public static final String PPRC_READ_RATE = "pprcDiskRead_MBs_sec";
			public static final String SF_NUMBER = "storageFacilityNumber";
			public static final String POWER_STATE = "powerState";
			public static final String ENABLE_ENERGY_STAR = "enableEnergyStar";
			public static final String DISABLE_ENERGY_STAR = "disableEnergyStar";
			public static final String QUERY_ENERGY_STAR_STATUS = "queryEnergyStar";
		}
	}
}

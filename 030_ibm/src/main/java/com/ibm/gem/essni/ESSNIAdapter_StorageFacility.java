/*
 * Keeps the cached StorageFacility inside a StorageImageContainer in step with the facility
 * reported by the NI domain service, and sends rename, power-mode and manual power requests to
 * that service. A lookup by facility ID that returns exactly one facility is copied field by field
 * into the cache by updateStorageFacilityInContainer, which also derives the display nickname and
 * the hex WWNN. Request methods record long-running task status and detail messages on the
 * BaseTask. NI errors are gathered in a MultipleInternalExceptions or converted to an
 * InternalException, then handed to log.throwError.
 */
package com.ibm.gem.essni;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.StorageFacility;
import com.ibm.gem.cache.resource.StorageFacilityState;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.domain.UnavailableSf;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.util.List;

/**
 * Each public entry point reads the facility ID from the container's cached StorageFacility. Zero
 * or several results from the domain service leave the cache untouched.
 */
public class ESSNIAdapter_StorageFacility
	extends ESSNIAdapter_Component
{
	private static final GemLogger log = GemLogUtilities.getGemLogger();

	/**
	 * Class.toString adds a prefix, so this is "class
	 * com.ibm.gem.essni.ESSNIAdapter_StorageFacility" rather than the bare class name.
	 */
	private static final String CLASSNAME = ESSNIAdapter_StorageFacility.class.toString();
	
	private static final int ddmIndex = 0;
	private static final int hostAdapterIndex = 1;
	private static final int deviceAdapterIndex =2;
	
	/**
	 * A long holds 64 bits, and 64 bits fit in at most 16 hex digits. This is the width passed to
	 * Utils.longToHexString when the WWNN is stored.
	 */
	public static final int MAX_WWNN_LEN = 16;
	
	public ESSNIAdapter_StorageFacility(final ESSNIAdapter essniAdapter)
	{
		super(essniAdapter);
	}

	/**
	 * Refreshes the cached facility from the NI domain service. Query errors and NIServerException
	 * are both collected in one MultipleInternalExceptions and reported together after the try
	 * block.
	 */
	public void queryStorageFacility(StorageImageContainer sic) throws InternalException, MultipleInternalExceptions,
			TaskCancelledException
	{
		final String _METHOD = "queryStorageFacility(StorageFacilityContainer)";
		StorageFacility sf = sic.getStorageFacility();
		final NIStorageFacilityID sfID = sf.getNIStorageFacilityID();
		
		log.logEntry(CLASSNAME, _METHOD, "sfID=" + sfID);
		MultipleInternalExceptions mce= new MultipleInternalExceptions();
		try
		{
			// query NI API for sf
			NIDomainService domainService = getServices().getDomainService();
			// extractQueryResult records any failure into mce under the given label, so a failed
			// query shows up later through the mce check and not as an exception here.
			List<? extends NIStorageFacility> list = extractQueryResult(
					domainService.getStorageFacilities(new NIStorageFacilityID[] { sfID }), mce, "StorageFacilityID = "
							+ sfID);
			// The cache is updated only when exactly one facility matches the single ID sent. An
			// empty or longer list is skipped silently unless mce recorded an error.
			if (list != null && list.size() == 1)
			{
				NIStorageFacility niStorageFacility = list.get(0);
				updateStorageFacilityInContainer(sic, niStorageFacility);
			}
		}
		catch (NIServerException e)
		{
			handleNIException(e, mce);
		}
		// This check covers errors from both the query extraction and the caught
		// NIServerException.
		if (!mce.getExceptions().isEmpty())
		{
				log.throwError(CLASSNAME, _METHOD, "Populating storage facility for domain", mce);
		}
		log.logExit(CLASSNAME, _METHOD, "StorageFacility =" + sf.toString());
	}
	
	/**
	 * getNickname(sf) retrieve the nickname from the NIStorageFacility that follows the nickname rules. 
	 * 
	 * A Storage Unit nickname is considered to be any string except Null and any string with a length less than 1
	 * Otherwise, the generated nickname following the pattern :  "&lt;" + serial number + "&gt;". 
	 * If both CECs are unavailable, an empty string is returned.
	 */	
	public String getNickname(final Object data)
	{
		
		final String methodName = "getNickname( NIStorageFacility )";
		log.logEntry(CLASSNAME, methodName);
		// A non-null argument that is not an NIStorageFacility raises ClassCastException here.
		NIStorageFacility sf = (NIStorageFacility) data;
		
		String nickname = null;
		
		// An UnavailableSf with any other CEC code falls through and is named like a normal
		// facility.
		if (sf instanceof UnavailableSf) {
			UnavailableSf unavailSf = (UnavailableSf) sf;
			// 3 means both CECs are unavailable
			if (unavailSf.getUnavailableCec() == 3) {
				log.log(CLASSNAME, methodName, "Both CECs down. Cannot retrieve the nickname.");
				return "";
			}
		}
		
		// if ESS provides a user provided non-NULL non-empty nickname then use it.
		nickname = sf.getUserName();
		// A null name and a zero-length name are treated the same and fall back to the serial
		// number.
		if (null == nickname || nickname.length() == 0)
		{
			// otherwise use the serial number wrapped in escaped angle brackets
			NIStorageFacilityID sfid = (NIStorageFacilityID)sf.getID();
			// The result holds the entity text itself, not '<' and '>'. For example, a plant of 13
			// and a sequence of AB123 give "&lt;13AB123&gt;".
			nickname = "&lt;" + getSerialNumber(sfid) + "&gt;";
		}
			
		log.logExit(CLASSNAME, methodName, "[ThreadName=" + Thread.currentThread().getName() + "]  nickname=" + nickname);
		return nickname;
	}
	
	/**
	 * Plant and sequence are joined with no separator, so plant 75 and sequence XY910 give
	 * 75XY910.
	 */
	private String getSerialNumber(final NIStorageFacilityID sfId)
	{
		log.logEntry(CLASSNAME, "getSerialNumber(NIStorageFacilityID)");
		StringBuffer serialNo = new StringBuffer();
		serialNo.append(sfId.getManufacturePlant());
		serialNo.append(sfId.getSequence());
		log.logExit(CLASSNAME, "getSerialNumber(NIStorageFacilityID)");
		return serialNo.toString();
	}
	/**
	 * Builds the key from the manufacture plant and sequence of a storage facility or its ID;
	 * returns null for any other object.
	 */
	public String generateKey(final Object niStorageFacility)
	{
		final String methodName = "getHardwareInfo(EssDomain domain, NIStorageFacilityID niFacilityID)";
		
		log.logEntry(CLASSNAME, methodName);
		
		NIStorageFacilityID facID = null;
		if (niStorageFacility instanceof NIStorageFacility)
		{
			facID = (NIStorageFacilityID)((NIStorageFacility)niStorageFacility).getID();
		}
		else if (niStorageFacility instanceof NIStorageFacilityID)
		{
			facID = (NIStorageFacilityID)niStorageFacility;
		}
		else
		{
			return null;
		}
		log.logExit(CLASSNAME, methodName, "");
		// Plant comes first, then sequence, which is the same order getSerialNumber uses for the
		// nickname.
		return facID.getManufacturePlant()+facID.getSequence();
	}
	
	/**
	 * Copies every field from one NI facility into the container's cached StorageFacility. Callers
	 * that share the container across threads lock it, as applyStorageFacilityProps does.
	 */
	public void updateStorageFacilityInContainer(StorageImageContainer sic, NIStorageFacility niStorageFacility)
	{
		StorageFacility sf = sic.getStorageFacility();
		NIStorageFacilityID niSFID = (NIStorageFacilityID) niStorageFacility.getID();
		sf.setState(StorageFacilityState.toStorageFacilityState(niStorageFacility));
		// Nickname gets the display form, which may be generated from the serial number or empty
		// for a fully unavailable facility. ActualNickname keeps the raw user name, even if null
		// or empty.
		sf.setNickname(getNickname(niStorageFacility));
		sf.setActualNickname(niStorageFacility.getUserName());
		sf.setDescription(niStorageFacility.getUserDescription());
		sf.setManufacturer(niSFID.getManufacturer());
		sf.setManufacturePlant(niSFID.getManufacturePlant());
		sf.setSequence(niSFID.getSequence());
		sf.setType(niSFID.getType());
		String orderMachineType=niStorageFacility.getOrderMachineType();
		// A null or empty order machine type keeps whatever value the cache already held, instead
		// of blanking it.
		if ((orderMachineType != null) && !orderMachineType.isEmpty())
		{
			sf.setOrderMachineType(orderMachineType);
		}
		sf.setProcessorMemory(niStorageFacility.getProcessorMemory());
		sf.setModel(niStorageFacility.getModel());
		sf.setPowerControlMode(StorageSystem.PowerControlMode.fromNIPowerControlMode(niStorageFacility.getPowerControlMode()));
		// The remote control mode comes from the requested power mode, converted with the same
		// mapping as the current mode.
		sf.setRemoteControlMode(StorageSystem.PowerControlMode.fromNIPowerControlMode(niStorageFacility.getRequestedPowerMode()));
		sf.setZSeriesPowerControlSupported(niStorageFacility.getZSeriesPowerControl());
		sf.setWwnn(Utils.longToHexString(niSFID.getWWNN(), MAX_WWNN_LEN));
		log.logCache(CLASSNAME, "updateStorageFacilityInContainer", "Storage facility updated:" + sf);
	}
	
	/**
	 * Renames and redescribes the facility. It fetches the current NI object, edits it, submits
	 * it, and on success re-reads the facility so the cache holds what the server actually stored.
	 */
	public void applyStorageFacilityProps(final StorageImageContainer sic, final String newStorageName, final String newStorageDesc)
			throws InternalException, MultipleInternalExceptions
	{
		final String methodName = "applyStorageFacilityProps( )";
		StorageFacility sf = sic.getStorageFacility();
		log.logEntry(CLASSNAME, methodName, "sf = " + sf.getKey() + ", newStorageName = "+ newStorageName + " newStorageDesc = " + newStorageDesc);
		MultipleInternalExceptions mce= new MultipleInternalExceptions();
		
		NIStorageFacilityID sfID = sf.getNIStorageFacilityID();
		
		try
		{
			// query NI API for storage facility
			NIDomainService domainService = sic.getNIServices().getDomainService();
			List<? extends NIStorageFacility> list = extractQueryResult(
					domainService.getStorageFacilities(new NIStorageFacilityID[] { sfID }), mce, "StorageFacilityID = "
							+ sfID);
			
			if (list != null && list.size() == 1)
			{
			    NIStorageFacility niStorageFacility = list.get(0);
			    log.log(CLASSNAME, methodName, "Retrieved NIStorageFacility to be modified: " + niStorageFacility);
			 
			    // Only these two fields are changed on the fetched object, so every other
			    // attribute is sent back to modifyStorageFacility as the server reported it.
			    niStorageFacility.setUserName(newStorageName);
			    niStorageFacility.setUserDescription(newStorageDesc);
			    
			    NIConfigResult modifyResult = domainService.modifyStorageFacility(niStorageFacility);
			    ESSNIUtils.checkForNull(modifyResult);
			    if (!modifyResult.isSuccessful()) 
			    {
			    	log.log(CLASSNAME, methodName, "Failed to modify storage facility [" + niStorageFacility + "], return code = "
			    			+ Integer.toHexString(modifyResult.getCode()));
			    	handleNIResult(modifyResult, mce, niStorageFacility.toString());
			    }
			    else // successful storageFac change, time for update
			    {
			    	log.log(CLASSNAME, methodName, Utils.fp("Successfully modified storage facility ", sfID));
					// The re-query reuses mce, so a failed read after a successful modify is still
					// reported at the end.
					list = extractQueryResult(
								domainService.getStorageFacilities(new NIStorageFacilityID[] { sfID }), mce, "StorageFacilityID = "
										+ sfID);
					if (list != null && list.size() == 1)
					{
						niStorageFacility = list.get(0);
						log.log(CLASSNAME, methodName, "Newly modified storage facility: " + niStorageFacility);
						// Holding the container's monitor keeps other code that synchronizes on
						// sic from seeing a half-rewritten facility.
						synchronized (sic)
						{
							updateStorageFacilityInContainer(sic, niStorageFacility);
						}
					}
			    }
			}
		}
		catch (NIServerException exc)
		{
			log.log(CLASSNAME, methodName, "NIServerException when modifying " + sfID + " " + exc.toString());
			handleNIException(exc, mce);
		}

		// Failures from the first query, the modify result, the re-query or an NIServerException
		// all land here in one report.
		if (mce.getSize() > 0)
		{
			log.throwError(CLASSNAME, methodName, "modify storage facility exception: ", mce);
		}
		log.logExit(CLASSNAME, methodName, null);
	}
	
	/**
	 * Asks the domain service to switch the power control mode. The task status is set before the
	 * call, and the task detail records success or failure afterward. The cache is not updated
	 * here.
	 */
	public void changePowerControlMode(final BaseTask task,final StorageImageContainer sic, StorageSystem.PowerControlMode newMode) throws InternalException, MultipleInternalExceptions
	{
		final String methodName = "changeControlMode( PowerControlMode )";
		StorageFacility curSf = sic.getStorageFacility();
		NIStorageFacilityID sfID = curSf.getNIStorageFacilityID();
		
		StorageImage si = (StorageImage)sic.getCore();
		
		String storageSystemName = si.getActualNickname();
		
		log.logEntry(CLASSNAME, "changePowerControlMode", "Storage Facility = " + curSf + ", storage system = " + storageSystemName + ", newMode = "+newMode);
		log.log(CLASSNAME, methodName, "SFID = " + sfID);

		// Add the task status
		String [] inserts = new String [2];
		inserts[0] = storageSystemName;
		// The bundle key is the enum class path plus newMode's string form, so each mode constant
		// needs its own entry in the Enum bundle or the default text is used.
		inserts[1] = GemBundles.getStringWithDefault(GemBundles.Enum,
				"com.ibm.gem.cache.resource.hardware.StorageSystem.PowerControlMode."+newMode);
		task.setLongRunningTaskStatus(
				GemBundles.Tasks,
				"modify_power_control_mode_task_status.modifying",
				inserts);
		
		try
		{
			NIConfigResult result = null;
			
            result = getServices().getDomainService().requestPowerControlMode(
					sfID,
					StorageSystem.PowerControlMode.toNIPowerControlMode(newMode));
            // On failure the detail message is set before the exception is raised, so the task
            // shows what went wrong.
            if (!(result.isSuccessful()))
            {
            	task.setLongRunningTaskDetail(
        				GemBundles.Tasks,
        				"modify_power_control_mode_task_detail.modify_failed",
        				inserts);
            	// The order MTMS is added as context to the exception built from the NI result
            	// code.
            	InternalException ce =
                    ESSNIUtils.createInternalException(result, "Storage Facility:" + curSf.getOrderMtms());
            	log.throwError(CLASSNAME, methodName, "Requesting Storage Unit's power control mode change: isSuccessful=false", ce);
            }
            else
            {
            	task.setLongRunningTaskDetail(
        				GemBundles.Tasks,
        				"modify_power_control_mode_task_detail.modified",
        				inserts);
            }
		}
		catch (NIServerException ex)
        {
            // Unlike the other request methods, an NIServerException here is converted straight to
            // an InternalException instead of being collected in a MultipleInternalExceptions.
            log.throwError(CLASSNAME, methodName, ESSNIUtils.createInternalExceptionfromNIServerException(ex));
        }
      log.logExit(CLASSNAME, methodName, null);
	}
	
	/**
	 *  Manual power on or off the storage facility
	 * @param task the task whose status and detail are updated
	 * @param sic the storage facility container
	 * @param param if equal to "off", power off, otherwise power on
	 */
	public void manualPowerOnOff(final BaseTask task, final StorageImageContainer sic, final String param) throws InternalException, 
		MultipleInternalExceptions
	{
		final String _METHOD = "manualPowerOnOff( )";
		StorageFacility sf = sic.getStorageFacility();
		log.logEntry(CLASSNAME, _METHOD, " Storage Facility = " + sf + " param => "+ param);
		MultipleInternalExceptions mce= new MultipleInternalExceptions();

		NIStorageFacilityID sfID = sf.getNIStorageFacilityID();
		log.log(CLASSNAME, _METHOD, "SFID = " + sfID.toString());
		boolean powerOn;
		// The match is exact and case-sensitive, so "OFF" or any other value powers on, and a null
		// param throws NullPointerException.
		if(param.equals("off")) 
			{
				powerOn = false;
			}
		else powerOn = true;

		
		StorageImage si = (StorageImage)sic.getCore();
		
		String storageSystemName = si.getActualNickname();
		
		// Add the task status
		String [] inserts = new String [1];
		inserts[0] = storageSystemName;
		if(powerOn)
		{
			task.setLongRunningTaskStatus(
				GemBundles.Tasks,
				"power_on_task_status.powering_on",
				inserts);
		}
		else
		{
			task.setLongRunningTaskStatus(
					GemBundles.Tasks,
					"power_off_task_status.powering_off",
					inserts);
		}
		
		try
		{
			// query NI API for storage facility
			NIDomainService domainService = sic.getNIServices().getDomainService();
			List<? extends NIStorageFacility> list = extractQueryResult(
					domainService.getStorageFacilities(new NIStorageFacilityID[] { sfID }), mce, "StorageFacilityID = "
							+ sfID);
			// If the lookup does not return exactly one facility, no power request is sent and no
			// task detail is set. Only the status message set above remains.
			if (list != null && list.size() == 1)
			{
			    NIStorageFacility niStorageFacility = list.get(0);
			    log.log(CLASSNAME, _METHOD, "Retrieved NIStorageFacility to be powered on or off: " + niStorageFacility);
			    
			    NIConfigResult result = null;
			    
			    if (powerOn){
				result = getServices().getDomainService().manualPowerOn(niStorageFacility);
			    }else{
				result = getServices().getDomainService().manualPowerOff(niStorageFacility);
			    }
			    
			    	// A failed result sets the matching failure detail, then raises an
			    	// InternalException built from the result with the order MTMS as context.
			    	if (!(result.isSuccessful()))
				{
			    	if(powerOn)
	    			{
	    			task.setLongRunningTaskDetail(
 				    		GemBundles.Tasks,
						    "power_on_task_detail.power_on_failed",
		    			inserts);
	    			}
	    			else
	    			{
	    			task.setLongRunningTaskDetail(
			    			GemBundles.Tasks,
			    			"power_off_task_detail.power_off_failed",
			    			inserts);
	    			}
					InternalException ce =
		                    ESSNIUtils.createInternalException(result, "Storage Facility:" + sf.getOrderMtms());
					log.throwError(CLASSNAME, _METHOD, "Powering on/off method result: isSuccessful=false", ce);
				}
				else
				{
					if(powerOn)
					{
						task.setLongRunningTaskDetail(
								GemBundles.Tasks,
								"power_on_task_detail.powered_on",
								inserts);
					}
					else
					{
						task.setLongRunningTaskDetail(
								GemBundles.Tasks,
								"power_off_task_detail.powered_off",
								inserts);
					}
			    	log.log(CLASSNAME, _METHOD, "The facility " + sf.getOrderMtms() + " has been successfully powered " +(powerOn ? "on": "off"));
				}
			}
		}
		catch (NIServerException exc)
		{
			log.log(CLASSNAME, _METHOD, "NIServerException when powering on or off " + sfID + " " + exc.toString());
			handleNIException(exc, mce);
		}

		// Only lookup errors and NIServerException reach mce. An unsuccessful power result is
		// reported through its own throwError call above.
		if (mce.getSize() > 0)
		{
			log.throwError(CLASSNAME, _METHOD, "power on or off storage facility exception: ", mce);
		}

		log.logExit(CLASSNAME, _METHOD, null);
	}
	
}/*end class*/

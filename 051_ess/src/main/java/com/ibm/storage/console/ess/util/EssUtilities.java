/*
 * Turns ESS network-interface (NI) query results and errors into console-ready values, and runs
 * several multi-step storage operations on top of the NI services. Table helpers localize headers
 * and attribute cells through a ConsoleResource and build read-only properties tables. Error
 * helpers map NI return codes and NI exception classes to ConsoleException message keys, and the
 * query and copy routines use them whenever a call fails. The query routines walk from a storage
 * facility to its images, then to each image's arrays, pools, groups, subsystems or host ports.
 * The copy routines replicate a facility as an offline facility or start per-image configuration
 * transfers. Every method is static, and the class keeps no state apart from its log name.
 */
package com.ibm.storage.console.ess.util;

import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.adaptor.IConsole;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.constants.EssConsoleMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIOfflineESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineLicensedFunction;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NICLResult;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.cl.api.NICLTransfer;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NICSAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.option.NIOption;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NICLService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIOfflineDomainService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Stateless holder of static helpers: it is never instantiated for use and shares no mutable
 * state, so its methods can be called in any order.
 */
public class EssUtilities {
	/**
	 * Tag passed to every LogUtilities call; getClassForException declares a local variable with
	 * the same name, so that method refers to this field as EssUtilities.className.
	 */
	private static final String className = "EssUtilities";
	
	// Localizes the values of the attribute column of a property table.
	public static void setAttributesColumn(ConsoleResource consoleResource, EssPropertiesTableModel model) {
		LogUtilities.logEntry(className, "setAttributesColumn", "");
		// The column is found by its resource key rather than a fixed index, so the loop below
		// still works if the model orders its columns differently.
		int columnIndex = model.findColumn("CML_TABLE_COLUMN_ATTRIBUTE");
		LogUtilities.log(className, "setAttributesColumn", "Column index (find) :" + columnIndex);
		
		for(int rowIndex = 0; rowIndex < model.getRowCount(); rowIndex ++) {
			// Each cell in this column must be an EssTableStringCellInfo whose value is a resource
			// key; any other cell type fails this cast.
			EssTableStringCellInfo rowValue = (EssTableStringCellInfo) model.getValueAt(rowIndex,columnIndex);
			LogUtilities.log(className, "setAttributesColumn", "Value at row :" + rowIndex + " col: " +
							columnIndex + " is " + rowValue.toString());
			LogUtilities.log(className, "setAttributesColumn", "Localized value at row :" + rowIndex + " col: " +
								columnIndex + " is " + consoleResource.getString(rowValue.toString()) );
			// The key held in the cell is replaced by its localized text, and the same cell object
			// is then written back; a second call would therefore look up the already-translated
			// text as if it were a key.
			rowValue.setValue(consoleResource.getString(rowValue.getValue()));
			model.setValueAt(rowValue,rowIndex,columnIndex);
		}
		LogUtilities.logExit(className, "setAttributesColumn", "");
	}

	/**
	 * Returns the class for an exception
	 * @param exc
	 * @return class short name
	 */
	public static String getClassForException(Exception exc){
		LogUtilities.log(className,"getClassForException()",null);
		String className = "";
		if (exc!=null) {
			// Takes the fully qualified class name and the package name plus a trailing dot, so
			// the package prefix can be cut off the front.
			String path = exc.getClass().getName();
			String packageName = exc.getClass().getPackage().getName()+ ".";
			// Splitting the qualified name on the package prefix leaves an empty first piece and
			// the simple name second; for example "a.b.FooException" with package "a.b." yields ""
			// and "FooException", and index 1 is returned.
			String[] result = path.split(packageName);
			className = result[1];
		} else {
			LogUtilities.log(EssUtilities.className,"getClassForException()","NULL parameter received! Returning empty string..");
		}
		return className;
	}

	/**
	 * Sets each visible header to the localized text whose resource key is the column's own name,
	 * so the model's column names must be resource keys.
	 */
	public static void setColumnHeaders(ConsoleResource resource, EssTable table) {
		LogUtilities.logEntry(className,"setColumnHeaders","");

		for(int colIndex=0;colIndex<table.getColumnCount();colIndex++) {
			String colName = table.getColumnName(colIndex);
			// When the table has a selection column it is column 0, and that column gets the fixed
			// select-column header instead of a lookup on its name.
			if(0==colIndex && table.selectionColumnExists())
				table.getColumn(colName).setHeaderValue(resource.getString("CML_TABLE_MAIN_COLUMN_NAME_SELECT"));
			else
				table.getColumn(colName).setHeaderValue(resource.getString(colName));
		}
		
		LogUtilities.logExit(className,"setColumnHeaders","");
	}

	/**
	 * Builds the message key for an NI return code as "ESS_" followed by the hex text from
	 * essNIReturnCodeToHexString, which pads the code to width 8; both
	 * createConsoleExceptionFromESSNIReturnCode overloads depend on this key shape.
	 */
	public static String getEssNIReturnCodeMessageKey(int reasonCode) {
		String resultCodeHex = essNIReturnCodeToHexString(reasonCode);
		String ESS = "ESS_";
		String essReturnCodeMessageKey = ESS + resultCodeHex;
		return essReturnCodeMessageKey;
	}

	/**
	 * Converts a list of ESSIDs to a list of nicknames.
	 * Each member of essIds must be a NIESSID
	 * @param domMan
	 * @param essIds
	 * @return A list of Strings. The same number as the essIds
	 * @throws ConsoleException
	 */
	public static List getEssNicknames(EssDomainManager domMan, List essIds)	throws ConsoleException {
		LogUtilities.logExit(className,"getEssNicknames()","No. of ESS IDs=" + essIds.size());
		List retList = new ArrayList();
		NIESSID essId;
		NIESS ess;
		ListIterator essIdsIter = essIds.listIterator();

		// Nicknames are resolved differently by application type: on DS8000 each ID is matched
		// against the domain's images, and on DS6000 against the storage facilities that contain
		// those images.
		if (domMan.getAppType().equals(EssDomainManager.DS8000_APP)) {
			List allSis = domMan.getESSs();
			
			// get the reference to the matching ESS to the required nickname

			while (essIdsIter.hasNext()) {
				essId = (NIESSID) essIdsIter.next();
				ListIterator allSiIter = allSis.listIterator();

				while (allSiIter.hasNext()) {
					ess = (NIESS) allSiIter.next();
					// Matching stops at the first image whose ID equals the requested one, so each
					// requested ID adds at most one entry; a duplicate ID in essIds is looked up
					// again and adds its own entry.
					if (essId.equals(ess.getID())) {

						// found the matching ESS, add its nickname to the returning list
	
						if (null != ess.getUserName() && !ess.getUserName().trim().equals("")){
							retList.add(ess.getUserName());
						} else{
							// the angle brackets here are intentional - the brackets on the console are needed to denote that this
							//  nickname is actually a serial number
							retList.add("<"+essId.getManufacturePlant() + essId.getSequence()+">");
						}
						break;
					}
				} // inner while
			}
		} else if (domMan.getAppType().equals(EssDomainManager.DS6000_APP)) {
			// On DS6000 the nickname belongs to the storage facility, so two image IDs from the
			// same facility both map to that facility's name.
			NIStorageFacilityID sfId;
			NIStorageFacility sf;
			List allSfs = domMan.getStorageFacilities();
			
			while (essIdsIter.hasNext()) {
				essId = (NIESSID) essIdsIter.next();
				sfId = essId.getStorageFacility();
				ListIterator allSfIter = allSfs.listIterator();

				while (allSfIter.hasNext()) {
					sf = (NIStorageFacility) allSfIter.next();
					// The facility ID taken from the image ID is compared with each facility in
					// the domain; the fallback text is built from the facility ID, not the image
					// ID.
					if (sfId.equals(sf.getID())) {

						// found the matching SC, add its nickname to the returning list
	
						if (null != sf.getUserName() && !sf.getUserName().trim().equals("")){
							retList.add(sf.getUserName());
						} else{
							// the angle brackets here are intentional - the brackets on the console are needed to denote that this
							//  nickname is actually a serial number
							retList.add("<"+sfId.getManufacturePlant() + sfId.getSequence()+">");
						}
						break;
					}
				} // inner while
			}
		}
		// if some ESS IDs did not match to the ESS stored in the domain,
		//  then there must be a mismatch between the domain and the essIds param value
		if (retList.size() != essIds.size()){
			throw new ConsoleException(ConsoleConstants.FATAL_ERROR, "Unrecognized ESSID");
		}
	
		LogUtilities.logExit(className,"getEssNicknames()","No. of returned Nicknames: " + retList.size());
		return retList;

	}

	/**
	 * Builds a resource key for an option from its simple class name, so each option class needs a
	 * "CML_" key of that name in the resources.
	 */
	public static String getNIOptionLabelKey(NIOption niOption){
		String fullClassName= niOption.getClass().getName();
		
		StringTokenizer st = new StringTokenizer(fullClassName,".");
		String className = null;

	    // Keeps only the last dot-separated token; for example "x.y.NIRaidType5" leaves
	    // "NIRaidType5", giving the key "CML_NIRaidType5".
	    while (st.hasMoreTokens())
	    	className = st.nextToken();

		String labelKey = "CML_"+className;
		return labelKey;
	}
	
	/**
	 * Summarizes an array of RAID types as one localized label: "not specified" for null or empty
	 * input, "mixed" when the types differ, otherwise the label for RAID 10 or RAID 5.
	 */
	public static String getRaidTypeString(NIRaidType[] raidArray, ConsoleResource consoleResource){
		String methodName = "getRaidTypeString(NIRaidType[])";
		String result = "";
		
		if (null==raidArray || 0==raidArray.length) {
			LogUtilities.logExit(className, methodName, "type not specified");
			return consoleResource.getString("CML_NOT_SPECIFIED");
		}
		
		// The class of the first element is the reference type; a later element passes the check
		// if it is an instance of that class, which includes its subclasses.
		Class raidClass = raidArray[0].getClass();
		//Go thru the elements and see if all are of the same type
		for (int counter=0; counter < raidArray.length; counter++) {
			// The first element that is not an instance of the reference class stops the scan, and
			// the mixed label is returned without looking at the rest.
			if(!raidClass.isInstance(raidArray[counter])) {
				LogUtilities.logExit(className, methodName,
						raidClass.getName()+"is not the same as " + raidArray[counter].toString());
				return consoleResource.getString("CML_RAID_MIXED");
			}
		}

		// Only the first element is tested here, because the loop above has already shown that all
		// elements share its class.
		if(raidArray[0] instanceof com.ibm.storage.ess.ni.option.config.NIRaidType10){
			result = consoleResource.getString("CML_RAID_10");
		}
		else if(raidArray[0] instanceof com.ibm.storage.ess.ni.option.config.NIRaidType5){
			result = consoleResource.getString("CML_RAID_5");
		}
		
		// A uniform array of a RAID class other than the two tested here leaves the result as the
		// empty string, not a localized label.
		return result;
	}
	
	/**
	 * List form of getRaidTypeString: it rejects a null or empty list itself, then copies the list
	 * into an array and uses the array version for the real decision.
	 */
	public static String getRaidTypeString(List raidList, ConsoleResource consoleResource){
		String methodName = "getRaidTypeString(List)";
		LogUtilities.logEntry(className, methodName,"raid list is:" + raidList );
		
		String result = "";

		if (null==raidList || raidList.isEmpty()) {
			LogUtilities.logExit(className, methodName, "List is null or empty");
			return consoleResource.getString("CML_NOT_SPECIFIED");
		}
		
		// Each list element must be an NIRaidType, because the copy casts it; any other element
		// type throws ClassCastException before any label is chosen.
		NIRaidType [] raidArray = new NIRaidType [raidList.size()];
		
		for(int i=0;i<raidList.size();i++){
			raidArray[i] = (NIRaidType)raidList.get(i);
		}
		
		result = getRaidTypeString(raidArray, consoleResource);
		LogUtilities.logExit(className, methodName,result );
		return result;
	}

	
	/**
	 * Gets the ESS units of a storage facility sorted by increasing image number
	 * @param domSrv
	 * @param sfId
	 * @return The ESS units in a list
	 * @throws ConsoleException
	 */
	public static List getSortedSfis(NIDomainService domSrv, NIStorageFacilityID sfId) throws ConsoleException{
		// Both arguments are checked before any NI call, so a null service or ID fails with a
		// fatal ConsoleException instead of a later null dereference.
		LogUtilities.logEntry(className,"getSortedSfis",""+domSrv+", "+sfId);
		List retVal = new ArrayList();
		
		if (null==domSrv || null==sfId)
			throw new ConsoleException(ConsoleConstants.FATAL_ERROR,"Invalid parameters");
		
		try{
	    	NIConfigQueryResult result = domSrv.getESSs(sfId);
	    	if (null == result)
				throw new ConsoleException(ConsoleConstants.FATAL_ERROR,"Null ESSNI result");
			if (!result.isSuccessful())
				LogUtilities.throwError(className,"getSortedSfis",
					EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(), ""+sfId));
			
			// Selection sort that consumes the result: each pass finds the image with the smallest
			// image number, appends it to retVal and removes it from the list returned by
			// getResourceList. The loop ends only when those removals empty that list.
			while(result.getResourceList().size()>0){
				Iterator iter = result.getResourceList().iterator();
				int nMinImageNumber = Integer.MAX_VALUE;
				NIESS firstEss = null;
				
				while(iter.hasNext()){
					NIESS ess = (NIESS)iter.next();
					// The strict less-than keeps the first of several images with equal image
					// numbers; for example, images with numbers 1, 0, 1 come out in the order 0,
					// then the first 1, then the second 1.
					if(((NIESSID)(ess.getID())).getImageNumber() < nMinImageNumber){
						firstEss = ess;
						nMinImageNumber = ((NIESSID)(ess.getID())).getImageNumber();
					}
				}
				
				retVal.add(firstEss);
				// Removal changes the query result's own resource list, so after this method the
				// caller's result object no longer holds the images.
				result.getResourceList().remove(firstEss);
			}
	    }catch(NIServerException e){
	    	LogUtilities.throwError(className, "getSortedSfis", 
	    		EssUtilities.createConsoleExceptionfromNIServerException(e));
	    }
		
		LogUtilities.logExit(className,"getSortedSfis",""+retVal.size());
		return retVal;
	}

	/**
	 * Returns the stack trace of an exception
	 * @param exc
	 * @return stack trace
	 */
	public static String getStackTraceForException(Exception exc){
		LogUtilities.log(className,"getStackTraceForException()",null);
		StringBuffer buffer = new StringBuffer();
		if(exc!=null){
			StackTraceElement[] stackTraceElems = exc.getStackTrace();
			// Each frame's text is written on its own line, ending with a newline; a null
			// exception or an empty stack yields the empty string.
			if (stackTraceElems!=null && stackTraceElems.length > 0){
				for (int idx=0;idx<stackTraceElems.length;idx++){
					buffer.append(stackTraceElems[idx].toString());
					buffer.append("\n");
				}
			} else {
				LogUtilities.log(className,"getStackTraceForException","NULL or empty stack trace. Retuning empty string.");
			}
		} else {
			LogUtilities.log(className,"getStackTraceForException","NULL parameter: exception. Returning empty string");
		}
		
		return buffer.toString();
	}
    /**
     * Determines if the specified storage image has an array, an extent pool, a volume group or a logical subsystem defined.
     * The members are tested within this order.
     * 
     * @param storageImageId
     * 		The storage image to be tested
     * @param domain
     * 		The domain the storage image belongs
     * @return
     * 		<b>true</b>
     * 			if the storage image has a member defined.<br>
     * 		<b>false</b>
     * 			if the storage image does not have any member defined.
     * @throws ConsoleException    
     */
	public static boolean isStorageImageConfigure(NIESSID storageImageId, EssDomain domain) throws ConsoleException {
		// Each query below is tried in turn, and the first non-empty result returns true at once,
		// so later queries are made only for an image where the earlier ones found nothing.
		String methodName = "isStorageImageConfigure";
		LogUtilities.logEntry(className, methodName, "NIESSID = " + storageImageId + ", EssDomain = " + domain);
		NIConfigQueryResult cfgQryResult;
		NILogicalConfigurationService logicalConfServ = domain.getNIServices().getLogicalConfigurationService();
		
		try {
			// query arrays
			LogUtilities.log(className, methodName, "Query arrays");
			// A null result and an unsuccessful result are each passed to LogUtilities.throwError:
			// the first as a fatal error, the second as a message keyed by the NI return code with
			// "Query arrays" as its insert.
			cfgQryResult = logicalConfServ.getArrays(storageImageId);
			if (null == cfgQryResult)
				LogUtilities.throwError(className, methodName, new ConsoleException(ConsoleConstants.FATAL_ERROR, "Query arrays returns null"));
			if (! cfgQryResult.isSuccessful())
				LogUtilities.throwError(className, methodName, EssUtilities.createConsoleExceptionFromESSNIReturnCode(cfgQryResult.getCode(), "Query arrays"));
			List arrays = cfgQryResult.getResourceList();
			LogUtilities.log(className, methodName, "arrays : " + arrays + ", count : " + ((arrays != null) ? arrays.size() : 0));
			if (arrays != null && ! arrays.isEmpty()) {
				LogUtilities.logExit(className, methodName, "true");
				return true;
			}
			
			// query extent pools
			LogUtilities.log(className, methodName, "Query extent pools");
			// Extent pools are only queried when the image has no arrays; the same null and
			// failure checks apply, with the insert "Query extent pools".
			cfgQryResult = logicalConfServ.getExtentPools(storageImageId);
			if (null == cfgQryResult)
				LogUtilities.throwError(className, methodName, new ConsoleException(ConsoleConstants.FATAL_ERROR, "Query extent pools returns null"));
			if (! cfgQryResult.isSuccessful())
				LogUtilities.throwError(className, methodName, EssUtilities.createConsoleExceptionFromESSNIReturnCode(cfgQryResult.getCode(), "Query extent pools"));
			List extendPools = cfgQryResult.getResourceList();
			LogUtilities.log(className, methodName, "extent pools : " + extendPools + ", count : " + ((extendPools != null) ? extendPools.size() : 0));
			if (extendPools != null && ! extendPools.isEmpty()) {
				LogUtilities.logExit(className, methodName, "true");
				return true;
			}

			// query volume groups
			LogUtilities.log(className, methodName, "Query volume groups");
			// The volume groups come back from the same logical configuration service, and each
			// one is checked separately below rather than counting the list.
			cfgQryResult = logicalConfServ.getVolumeGroups(storageImageId);
			if (null == cfgQryResult)
				LogUtilities.throwError(className, methodName, new ConsoleException(ConsoleConstants.FATAL_ERROR, "Query volume groups returns null"));
			if (! cfgQryResult.isSuccessful())
				LogUtilities.throwError(className, methodName, EssUtilities.createConsoleExceptionFromESSNIReturnCode(cfgQryResult.getCode(), "Query volume groups"));
			List volumeGroups = cfgQryResult.getResourceList();
			LogUtilities.log(className, methodName, "volume groups : " + volumeGroups + ", count : " + ((volumeGroups != null) ? volumeGroups.size() : 0));
			if (volumeGroups != null && ! volumeGroups.isEmpty()) {
				NIVolumeGroup volGroup;
				for(int i = 0; i < volumeGroups.size(); i++) {
					volGroup = (NIVolumeGroup) volumeGroups.get(i);
				
					// Groups whose type is FICON/ESCON-all, SCSI-all or SCSI-520-all, and null
					// entries, do not count; only a group of any other type makes the image count
					// as configured.
					if(null != volGroup && !(volGroup.getType() instanceof NIVolumeGroupTypeFiconEsconAll) && 
							!(volGroup.getType() instanceof NIVolumeGroupTypeSCSIAll) && !(volGroup.getType() instanceof NIVolumeGroupTypeSCSI520All)) {
						LogUtilities.logExit(className, methodName, "true");
						return true;
					}
				}
			}

			// query LCUs
			LogUtilities.log(className, methodName, "Query LCUs");
			// Only CKD logical subsystems are queried, because NIDeviceTypeCKD.Option is passed as
			// the device type.
			cfgQryResult = logicalConfServ.getLogicalSubsystems(storageImageId, NIDeviceTypeCKD.Option);
			if (null == cfgQryResult)
				LogUtilities.throwError(className, methodName, new ConsoleException(ConsoleConstants.FATAL_ERROR, "Query LCUs returns null"));
			if (! cfgQryResult.isSuccessful())
				LogUtilities.throwError(className, methodName, createConsoleExceptionFromESSNIReturnCode(cfgQryResult.getCode(), "Query LCUs"));
			List lcus = cfgQryResult.getResourceList();
			LogUtilities.log(className, methodName, "LCUs : " + lcus + ", count : " + ((lcus != null) ? lcus.size() : 0));
			// This is the last check; if it also finds nothing, control falls through to return
			// false.
			if (lcus != null && ! lcus.isEmpty()) {
				LogUtilities.logExit(className, methodName, "true");
				return true;
			}

		} catch (NIServerException e) {
			LogUtilities.throwError(className, methodName, EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		LogUtilities.logExit(className, methodName, "false");
		// False means that all four queries succeeded and found nothing that counts; query
		// failures go to throwError instead of reaching this point.
		return false;
	}
    
    /** Checks whether the specified storage facility has any storage image configured.
     * 
     * @param storageUnitId
     * 		The storage facility
     * @param domain
     * 		The domain the storage facility belongs
     * @return
     * 		<b>true</b>
     * 			if the storage facility has any storage image configured.<br>
     * 		<b>false</b>
     * 			if the storage facility does not have any storage image configured.
     * @throws ConsoleException    
     */
	public static boolean isStorageUnitConfigure(NIStorageFacilityID storageUnitId, EssDomain domain) throws ConsoleException {
		// The facility counts as configured as soon as one of its images passes
		// isStorageImageConfigure; a facility with no images returns false.
		String methodName = "isStorageUnitConfigure";
		LogUtilities.logEntry(className, methodName, "NIStorageFacilityID = " + storageUnitId + ", EssDomain = " + domain);
		boolean essIsConfigure = false;
		NIServices services = domain.getNIServices();
		NIDomainService domainServices;

		if (services != null) {
			domainServices = services.getDomainService();
			if (domainServices != null) {				
				NIConfigQueryResult queryEss = null;
				try {
					queryEss = domainServices.getESSs(storageUnitId);
				} catch (NIServerException e) {
					LogUtilities.throwError(className, methodName, EssUtilities.createConsoleExceptionfromNIServerException(e));
				}	
				if (null == queryEss)
					LogUtilities.throwError(className, methodName, new ConsoleException(ConsoleConstants.FATAL_ERROR, "Query Storage images returns null"));
				// The image list is read only from a successful query; an unsuccessful one is
				// turned into a ConsoleException keyed by its return code in the else branch.
				if (queryEss.isSuccessful()) {
					List essUnitList = queryEss.getResourceList();
					NIESSID essId;
					if (essUnitList != null) {
						// Images are checked in the order the domain service returned them, not
						// sorted by image number.
						for(int i = 0; i < essUnitList.size(); i++) {
							essId = (NIESSID) ((NIESS) essUnitList.get(i)).getID();
							// Each call makes up to four more NI queries, and the loop stops at
							// the first configured image, so the cost grows with the number of
							// unconfigured images in front of it.
							essIsConfigure = isStorageImageConfigure(essId, domain);
							if (essIsConfigure)
								break;
						}
					} else {
						LogUtilities.throwError(className, methodName, new ConsoleException(ConsoleConstants.FATAL_ERROR, "Storage images list is null"));
					}
				} else {
					LogUtilities.throwError(className, methodName, EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryEss.getCode(), "Query storage image"));
				}
			} else {
				LogUtilities.throwError(className, methodName, new ConsoleException(ConsoleConstants.FATAL_ERROR, "The domain services is null"));
			}
		} else {
			LogUtilities.throwError(className, methodName, new ConsoleException(ConsoleConstants.FATAL_ERROR, "The services is null"));
		}
		LogUtilities.logExit(className, methodName,"" + essIsConfigure);	
		return essIsConfigure;
	}

    /**
     * Determines if the specified storage image has host ports configured.
     * 
     * @param storageImageId
     * 		The storage image to be tested
     * @param domain
     * 		The domain the storage image belongs
     * @return
     * 		<b>true</b>
     * 			if the storage image has host ports configured.<br>
     * 		<b>false</b>
     * 			if the storage image does not have any host ports configured.
     * @throws ConsoleException    
     */
	public static boolean areHostsOnStorageImage(NIESSID storageImageId, EssDomain domain) throws ConsoleException {
		// The log tag string differs from the method's own name, so log lines for this method
		// appear under that tag.
		String methodName = "areHostsOnDomain";
		LogUtilities.logEntry(className, methodName, "NIESSID = " + storageImageId + ", EssDomain = " + domain);
		NIConfigQueryResult queryResult;
		NIHostConfigurationService services = domain.getNIServices().getHostConfigurationService();
		boolean hasHosts = false;
		try {
			// query hosts
			LogUtilities.log(className, methodName, "Query hosts");
			// Only SCSI host ports are queried, so an image counts as having hosts only if this
			// one query returns ports.
			queryResult = services.getSCSIHostPorts(storageImageId);
			if (null == queryResult)
				LogUtilities.throwError(className, methodName, new ConsoleException(ConsoleConstants.FATAL_ERROR, "Query hosts returns null"));
			if (! queryResult.isSuccessful())
				LogUtilities.throwError(className, methodName, EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult.getCode(), "Query hosts"));
			List hosts = queryResult.getResourceList();
			LogUtilities.log(className, methodName, "hosts : " + hosts + ", count : " + ((hosts != null) ? hosts.size() : 0));
			// A null list and an empty list both mean no hosts.
			hasHosts =  (hosts != null && ! hosts.isEmpty());
		} catch (NIServerException e) {
			LogUtilities.throwError(className, methodName, EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		LogUtilities.logExit(className, methodName, "" + hasHosts);
		return hasHosts;
	}

    /**
     * Determines whether the specified storage facility has hosts configured.
     * 
     * @param storageUnitId
     * 		The storage facility to be tested
     * @param domain
     * 		The domain to which the storage facility belongs
     * @return
     * 		<b>true</b>
     * 			if the storage facility has host ports configured.<br>
     * 		<b>false</b>
     * 			if the storage facility does not have any host ports configured.
     * @throws ConsoleException    
     */
	public static boolean areHostsOnStorageUnit(NIStorageFacilityID storageUnitId, EssDomain domain) throws ConsoleException {
		// Same walk as isStorageUnitConfigure, but the per-image test is areHostsOnStorageImage,
		// and the loop stops at the first image with host ports.
		String methodName = "areHostsOnStorageUnit";
		LogUtilities.logEntry(className, methodName, "NIStorageFacilityID = " + storageUnitId + ", EssDomain = " + domain);
		
		boolean essHasHosts = false;
		NIServices services = domain.getNIServices();
		NIDomainService domainServices;

		if (services != null) {
			domainServices = services.getDomainService();
			if (domainServices != null){
				
				NIConfigQueryResult queryEss = null;
				try {
					queryEss = domainServices.getESSs(storageUnitId);
				} catch (NIServerException e) {
					LogUtilities.throwError(className, methodName, EssUtilities.createConsoleExceptionfromNIServerException(e));
				}
				if (null == queryEss)
					LogUtilities.throwError(className, methodName, new ConsoleException(ConsoleConstants.FATAL_ERROR, "Query Storage images returns null"));
				if (queryEss.isSuccessful()) {
					List essUnitList = queryEss.getResourceList();
					NIESSID essId;
					if (essUnitList != null) {
						// Each image ID is taken from the NIESS returned by the facility query and
						// cast to NIESSID, so every resource in that list must be an NIESS.
						for(int i = 0; i < essUnitList.size(); i++) {
							essId = (NIESSID) ((NIESS) essUnitList.get(i)).getID();
							essHasHosts = areHostsOnStorageImage(essId, domain);
							if (essHasHosts)
								break;
						}
					} else {
						LogUtilities.throwError(className, methodName, new ConsoleException(ConsoleConstants.FATAL_ERROR, "Storage images list is null"));
					}
				} else {
					LogUtilities.throwError(className, methodName, EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryEss.getCode(), "Query storage image"));
				}
			} else {
				LogUtilities.throwError(className, methodName, new ConsoleException(ConsoleConstants.FATAL_ERROR, "The domain services is null"));
			}
		} else {
			LogUtilities.throwError(className, methodName, new ConsoleException(ConsoleConstants.FATAL_ERROR, "The services is null"));
		}
		LogUtilities.logExit(className, methodName, "" + essHasHosts);
		return essHasHosts;		
	}

	/**
	 * Creates a ConsoleException for the case when a disconnected domain is required
	 * @param domainId
	 * @return The exception
	 */
	public static ConsoleException createConsoleExceptionFromDisconnectedDomain(EssDomainID domainId){
		// The domain ID is handed to ConsoleException as-is, as the second constructor argument of
		// the unavailable-server message.
		return new ConsoleException(EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION,domainId);				
	}
	/**
	 * Creates a ConsoleException based on an ESSNI return code 
	 * @param returnCode
	 * @param insert
	 * @return
	 */
	public static ConsoleException createConsoleExceptionFromESSNIReturnCode(int returnCode, String insert){
		// Wraps the single insert text in a one-element array, so the message key built from the
		// return code gets exactly one insert.
		ConsoleException consoleException = null;
		String messagekey = getEssNIReturnCodeMessageKey(returnCode);
		Object[] inserts = {insert} ;
		consoleException = new ConsoleException(messagekey, inserts);
		return consoleException;
	}
	/**
	 * Creates a ConsoleException based on an ESSNI return code with the given inserts
	 * @param reasonCode
	 * @param inserts
	 * @return The ConsoleException
	 */
	public static ConsoleException createConsoleExceptionFromESSNIReturnCode(int reasonCode, Object[] inserts){
		// Same key mapping as the String overload, but the caller supplies the whole insert array,
		// for messages that take several inserts or none.
		ConsoleException consoleException = null;
		String messagekey = getEssNIReturnCodeMessageKey(reasonCode);
		consoleException = new ConsoleException(messagekey, inserts);
		return consoleException;
	}
	

	/**
	 * The message key is the ESS prefix constant followed by the exception's simple class name, so
	 * each exception class needs a matching resource key; the original exception is kept as the
	 * cause, with one empty insert.
	 */
	public static ConsoleException createConsoleExceptionfromNICAException(NICAException niCAException){
		ConsoleException consoleException = null;
		LogUtilities.logEntry("EssUtilites", "createConsoleExceptionfromNICAException()", "niCAException="+ niCAException);
		String[] inserts = new String[1];
		inserts[0] = "";
		String exceptionKey = EssConsoleMessageConstants.ESS + EssUtilities.getClassForException(niCAException);
		consoleException = new ConsoleException(exceptionKey, niCAException, inserts);
		//Log the stack trace
		LogUtilities.log("EssUtilities:", "createConsoleExceptionfromNICAException()" ,
						"Stack trace=\n" + EssUtilities.getStackTraceForException(niCAException));
		LogUtilities.logExit("EssUtilites", "createConsoleExceptionfromNICAException()", null);
		return consoleException;
	}

	/**
	 * Same mapping as the NICAException helper: the key is the ESS prefix plus the simple class
	 * name, with one empty insert, and the full stack trace is logged before returning.
	 */
	public static ConsoleException createConsoleExceptionfromNICSAException(NICSAException niCSAException){
		ConsoleException consoleException = null;
		LogUtilities.logEntry("EssUtilites","createConsoleExceptionfromNICSAException()","niCSAException = " + niCSAException);
		String[] inserts = new String[1];
		inserts[0] = "";
		String exceptionKey = EssConsoleMessageConstants.ESS + EssUtilities.getClassForException(niCSAException);
		consoleException = new ConsoleException(exceptionKey, niCSAException, inserts);
		//Log the stack trace
		LogUtilities.log("EssUtilities:", "createConsoleExceptionfromNICSAException()" ,
						"Stack trace=\n" + EssUtilities.getStackTraceForException(niCSAException));
		LogUtilities.logExit("EssUtilites","createConsoleExceptionfromNICSAException()",null);
		return consoleException;
	}
	
	/**
	 * Converts any NI server error into a ConsoleException that keeps the original as its cause;
	 * the query and copy methods in this class all send their NIServerException catches through
	 * here.
	 */
	public static ConsoleException createConsoleExceptionfromNIServerException(NIServerException niServerException){
		ConsoleException consoleException = null;
		LogUtilities.logEntry("EssUtilites","createConsoleExceptionfromNIServerException()","niServerException=" + niServerException);
		String[] inserts = new String[1];
		inserts[0] = "";
		// Authentication failures get login-specific messages instead of the key derived from the
		// class name used for other server exceptions.
		if (niServerException instanceof NIAuthenticationFailureException) { 
			LogUtilities.log(className,"createConsoleExceptionfromNIServerException: NIAuthenticationFailureException ",null);
			NIAuthenticationFailureException e = (NIAuthenticationFailureException)niServerException;
			String msgId = EssConsoleMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION;
			// map the authentication failure code to a login message
			switch(e.getCode()){
			case 1 : msgId = EssConsoleMessageConstants.LOGIN_USER_WRONG_PASSWORD; break;
			case 2 : msgId = EssConsoleMessageConstants.LOGIN_USER_ACCOUNT_DOES_NOT_EXIST; break;
			case 3 : msgId = EssConsoleMessageConstants.LOGIN_USER_ACCOUNT_LOCKED; break;
			}
			consoleException = new ConsoleException(msgId, niServerException, inserts);
		} else {
			// For any other server exception the key follows the class name; for example an
			// exception of simple name FooException gives the ESS prefix constant followed by
			// "FooException".
			String exceptionKey = EssConsoleMessageConstants.ESS + EssUtilities.getClassForException(niServerException);
			consoleException = new ConsoleException(exceptionKey, niServerException, inserts);
		}
		//Log the stack trace
		LogUtilities.log("EssUtilities:", "createConsoleExceptionfromNIServerException()" ,
				"\n Stack trace = \n" + EssUtilities.getStackTraceForException(niServerException));
		LogUtilities.logExit("EssUtilites","createConsoleExceptionfromNIServerException()",null);
		return consoleException;
	}
	
	/**
	 * Creates an offline SC on the target based on the source SC
	 * @param srcSF
	 * @param srcDomain
	 * @param tgtSCId
	 * @param tgtDomain
	 * @return The created SC
	 * @throws ConsoleException
	 */
	public static NIOfflineStorageFacility createOfflineStorageFacilityReplica(NIStorageFacility srcSF, EssDomain srcDomain, NIStoragePlexID tgtSCId, EssDomain tgtDomain) throws ConsoleException{
		// Copies a live storage facility into the target domain as an offline facility: each
		// source image gives one offline image built from its array sites, licensed features and
		// I/O ports, and the target-side create call is followed by a read-back of the new
		// facility.
		LogUtilities.logEntry(className,"createOfflineStorageFacilityReplica","srcSF:"+srcSF+", tgtSC:"+tgtSCId);
		NIOfflineStorageFacility returnedSF = null;
		NIStorageFacilityID srcSFId = (NIStorageFacilityID)srcSF.getID();
		NIPhysicalConfigurationService srcPyhsicalService = srcDomain.getNIServices().getPhysicalConfigurationService();
		NILogicalConfigurationService srcLogicalConfServ = srcDomain.getNIServices().getLogicalConfigurationService();
		NIDomainService srcDomainService = srcDomain.getNIServices().getDomainService();
		NIConfigQueryResult resQuery = null;
		NIQueryLICFeatureKeysResult licFeatureResult = null;
		NILICFeatureKeyDescriptor[] features = null;
		NIIOPort[] niIOPort = null;
		NIArraySite[] arraySites = null;
		NIOfflineESS[] offlineEss = null;
		
		List offlineEssList = new ArrayList();

		try {
			// The images are processed in increasing image-number order, so the offline images are
			// built, and passed to the factory, in that same order.
			List srcSortedSfis = EssUtilities.getSortedSfis(srcDomainService, srcSFId);
			ListIterator iter = srcSortedSfis.listIterator();
			while (iter.hasNext()) {
				NIESSID srcEssId = (NIESSID) ((NIESS) iter.next()).getID();
				LogUtilities.log(className,"createOfflineStorageFacilityReplica","srcEss: "+srcEssId);
				//----------------------------------
				//GET ALL ARRAY SITES
				//----------------------------------
				NIConfigQueryResult arraySiteQuery = srcLogicalConfServ.getArraySites(srcEssId);
				// A failed array-site query is turned into a ConsoleException keyed by its return
				// code, with the image ID as the insert.
				if(!arraySiteQuery.isSuccessful()){
					LogUtilities.throwError(className, "createOfflineStorageFacilityReplica",
																EssUtilities.createConsoleExceptionFromESSNIReturnCode(arraySiteQuery.getCode(),""+srcEssId));
				}
				List arraySitesList = arraySiteQuery.getResourceList();
				if (arraySitesList != null) {
					arraySites = (NIArraySite[])arraySitesList.toArray(new NIArraySite[0]);
				}
				
				//--------------------------------------------------
				//GET ALL LICENSED FEATURES FOR CURRENT ESS
				//--------------------------------------------------
				
				licFeatureResult = srcLogicalConfServ.queryFeatureKeys(srcEssId);
				// Licensed functions are collected per image; a missing or unsuccessful feature
				// query is not an error here and just leaves this image with no licensed
				// functions.
				NIOfflineLicensedFunction[] offlineLicensedFunc = null;
				List offlineLicencedFuncList = new ArrayList();
				
				Object storageOption = null;
				Object capacityOption = null;	
				// Only a non-null, successful feature-key result with a non-null descriptor array
				// adds licensed functions; each descriptor gives one offline licensed function.
				if(licFeatureResult != null){
					LogUtilities.log(className, "createOfflineStorageFacilityReplica", "LicfeatureResult is succesfull: " + licFeatureResult.isSuccessful());
					if(licFeatureResult.isSuccessful()){
						features = licFeatureResult.getLICFeatureKeyDescriptors();
						if (features != null) {
							for(int i=0; i<features.length; i++){
								NIOfflineLicensedFunction licenseFunction;	
								long licCapacityTB = features[i].getFeatureCapacityTB();
								int storageType = features[i].getFeatureStorageType();
								int featureKey = features[i].getFeatureType();
			
								// Storage type codes map to feature storage options: 1 is FB only,
								// 2 is CKD only, 3 is FB and CKD; for example a descriptor with
								// storage type 3 gets NILICFeatureStorageFBCKD.
								switch (storageType){
									case 1:{
										storageOption = com.ibm.storage.ess.ni.option.config.NILICFeatureStorageFBOnly.Option;
										break;
									}
									case 2:{
										storageOption = com.ibm.storage.ess.ni.option.config.NILICFeatureStorageCKDOnly.Option;
										break;
									}
									case 3:{
										storageOption = com.ibm.storage.ess.ni.option.config.NILICFeatureStorageFBCKD.Option;
										break;
									}
								}

								// Feature type codes map to capacity options: 16 is base, 32 PAV,
								// 33 XRC, 34 PPRC and 35 FlashCopy; for example code 35 with
								// storage type 1 gives a FlashCopy capacity option on FB-only
								// storage.
								switch(featureKey){
									case 16: {
										capacityOption = com.ibm.storage.ess.ni.option.config.NILICFeatureBaseCapacity.Option;
										break;
									}
									case 32: {
										capacityOption = com.ibm.storage.ess.ni.option.config.NILICFeaturePAVCapacity.Option;
										break;
									}
									case 33: {
										capacityOption = com.ibm.storage.ess.ni.option.config.NILICFeatureXRCCapacity.Option;
										break;
									}
									case 34: {
										capacityOption = com.ibm.storage.ess.ni.option.config.NILICFeaturePPRCCapacity.Option;
										break;
									}
									case 35: {
										capacityOption = com.ibm.storage.ess.ni.option.config.NILICFeatureFlashCopyCapacity.Option;
										break;
									}
								}	
								
								// Both options are cast to the NI feature interfaces before the
								// factory call, and the capacity in TB is copied unchanged from
								// the descriptor.
								licenseFunction = NIResourceFactory.newOfflineLicensedFunction(
											(com.ibm.storage.ess.ni.option.config.NILICFeature)capacityOption, (com.ibm.storage.ess.ni.option.config.NILICFeatureStorage)storageOption, licCapacityTB);
								offlineLicencedFuncList.add(licenseFunction);		
							}
						}
					}
				}
				
				//--------------------------------------------------
				// GET PORTS FOR GIVEN ESS - ESCON and FICON
				//--------------------------------------------------
				
				List niIOPortList = new ArrayList();

				if(null == srcPyhsicalService){
					LogUtilities.logError(className, "createOfflineStorageFacilityReplica", new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null Physical Configuration Service"));
				}
				// ESCON ports are queried only when the source domain's connection type is 3; for
				// any other connection type the offline image gets fibre channel ports alone.
				if(srcDomain.getConnectionType() == 3){
					NIConfigQueryResult queryEsconPorts = srcPyhsicalService.getESCONPorts(srcEssId);
					if(queryEsconPorts == null){
						LogUtilities.logError(className, "createOfflineStorageFacilityReplica", new ConsoleException(ConsoleConstants.FATAL_ERROR, "Query ESCON Ports - null result"));
					}
					if(!queryEsconPorts.isSuccessful()){
						LogUtilities.throwError(className, "createOfflineStorageFacilityReplica",
																	EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryEsconPorts.getCode(),""+srcEssId));							
					}
					List esconPortsList = queryEsconPorts.getResourceList();
					if(esconPortsList != null ){
						LogUtilities.log(className, "createOfflineStorageFacilityReplica", "Num ber of src ESCON ports: "+ esconPortsList.size());
						niIOPortList.addAll(esconPortsList);	
					}else {
						LogUtilities.logError(className, "createOfflineStorageFacilityReplica", new ConsoleException(ConsoleConstants.FATAL_ERROR, "The escon ports list is null"));
					}
				}
				
				// Fibre channel ports are queried for every image, and they follow any ESCON ports
				// in the combined port list.
				NIConfigQueryResult queryFibreChanel = srcPyhsicalService.getFibreChannelPorts(srcEssId);
				if(queryFibreChanel == null){
					LogUtilities.logError(className, "createOfflineStorageFacilityReplica", new ConsoleException(ConsoleConstants.FATAL_ERROR, "Query FICON Ports - null result"));
				}
				if(!queryFibreChanel.isSuccessful()){
					LogUtilities.throwError(className, "createOfflineStorageFacilityReplica",
																		EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryFibreChanel.getCode(),""+srcEssId));
				}
				List fibreChanelList = queryFibreChanel.getResourceList();
				if(fibreChanelList != null ){
					LogUtilities.log(className, "createOfflineStorageFacilityReplica", "Num ber of src FICON ports: "+ fibreChanelList.size());
					niIOPortList.addAll(fibreChanelList);
				}else {
					LogUtilities.logError(className, "createOfflineStorageFacilityReplica", new ConsoleException(ConsoleConstants.FATAL_ERROR, "The Fibre Chanel Ports list is null"));
				}
				
				// The combined ESCON and fibre channel list becomes the port array for the factory
				// call; the list is always non-null here, so this branch always runs.
				if(niIOPortList != null){
					niIOPort = (NIIOPort[])niIOPortList.toArray(new NIIOPort[0]);					
				}
				
				offlineLicensedFunc = (NIOfflineLicensedFunction[])offlineLicencedFuncList.toArray(new NIOfflineLicensedFunction[0]);
				LogUtilities.log(className, "createOfflineStorageFacilityReplica", "Creating ESS - Model: "+ srcSF.getModel() +
                               " Array Sites: " + ((arraySites != null) ? arraySites.length : 0) + " IOPorts: " + ((niIOPort != null) ? niIOPort.length : 0) +
                               " OfflineLIC: " + ((offlineLicensedFunc != null) ? offlineLicensedFunc.length : 0));
				// Each offline image uses the model of the source facility, not a per-image model,
				// together with this image's array sites, ports and licensed functions.
				NIOfflineESS newOfflineEss = NIResourceFactory.newOfflineESS(srcSF.getModel(), arraySites, niIOPort, offlineLicensedFunc);
				offlineEssList.add(newOfflineEss);
			}
		} catch (NIServerException e) {
			LogUtilities.throwError(className, "createOfflineStorageFacilityReplica", EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		
		// The offline images are gathered into an array after the loop, so a server failure caught
		// above still leads on to building the facility from whatever images were collected.
		offlineEss = (NIOfflineESS[])(offlineEssList.toArray( new NIOfflineESS[0]));
		LogUtilities.log(className, "createOfflineStorageFacilityReplica", 
				"Creating SF - Target SC: "+tgtSCId + 
				" UserName: " + srcSF.getUserName() + 
				" Type: " + srcSFId.getType() + 
				" Model: " + srcSF.getModel() + 
				" UserDescription: " + srcSF.getUserDescription() +
				" NumImages: " + offlineEss.length);
		// The new facility takes the target plex ID, while its user name, type, model and
		// description are copied from the source facility.
		NIOfflineStorageFacility newSF = NIResourceFactory.newOfflineStorageFacility(tgtSCId, srcSF.getUserName(), srcSFId.getType(), srcSF.getModel(), srcSF.getUserDescription(), offlineEss);
	    NIOfflineDomainService tgtDomainService = tgtDomain.getNIServices().getOfflineDomainService();
		
		try {
			// Creation runs on the target domain's offline domain service; a failed create is
			// turned into a ConsoleException with the new facility's user name as the insert.
			NIConfigCreatedResult resCreate = tgtDomainService.createStorageFacility(newSF);
		
			if (!resCreate.isSuccessful()){
				LogUtilities.throwError("EssUtitlies", "createOfflineStorageFacilityReplica",
						EssUtilities.createConsoleExceptionFromESSNIReturnCode(resCreate.getCode(),newSF.getUserName()));
			}
			
			// The create result carries only the new ID, so the facility is read back with a
			// one-element ID array to get the full resource object.
			NIStorageFacilityID[] newSfId = new NIStorageFacilityID[1];
			newSfId[0] = (NIStorageFacilityID)resCreate.getResourceID();
			resQuery = tgtDomain.getNIServices().getDomainService().getStorageFacilities(newSfId);
			
			if (!resQuery.isSuccessful()){
				LogUtilities.throwError("EssUtitlies", "createOfflineStorageFacilityReplica",
						EssUtilities.createConsoleExceptionFromESSNIReturnCode(resQuery.getCode(),""+newSfId));
			}
			
			if (resQuery.getResourceList().isEmpty()){
				LogUtilities.throwError("EssUtitlies", "createOfflineStorageFacilityReplica",
						new ConsoleException(ConsoleConstants.FATAL_ERROR,"New Storage Facility not obtained"));
			}
			
			// The first resource returned is cast to NIOfflineStorageFacility, so the target query
			// must return the offline form of the new facility.
			returnedSF = (NIOfflineStorageFacility)resQuery.getResourceList().get(0);
			
		} catch (NIServerException e) {
			LogUtilities.throwError(className, "createOfflineStorageFacilityReplica", EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		LogUtilities.logExit(className,"createOfflineStorageFacilityReplica",""+returnedSF);
		return returnedSF;
	}
	
	/**
	 * Creates a table used for a properties view
	 * @param resource
	 * @param model - the model to be displayed
	 * @return The table
	 */
	public static EssTable createPropsTable(ConsoleResource resource, EssPropertiesTableModel model){
		// Delegates with a null hyperlink listener, for properties views with no hyperlink cells.
		return createPropsTable(resource, model, null);
	}
    
    /**
     * Creates a table used for a properties view
     * @param resource
     * @param model - the model to be displayed
     * @param hyperlinkListener - hyperlink listener
     * @return The table
     */
    public static EssTable createPropsTable(ConsoleResource resource, EssPropertiesTableModel model, ICommandListener hyperlinkListener){

    	LogUtilities.logEntry(className,"createPropTable", null);
		EssTable table;
	
		// The features value 8 is passed straight to the EssTable constructor.
		int columnFeatures = 8;
	
		table = new EssTable(model, columnFeatures, hyperlinkListener, resource.getLocale());		
		
		// no row selection in a properties table
		table.setSelectionMode(-1);
		// Footer and action bar are hidden so the table shows only its rows, fitting a properties
		// view with no row actions.
		table.setFooterVisible(false);
		table.setActionbarVisible(false);
		
		LogUtilities.logExit(className,"createPropTable", null);
		return table;
	}
    
    /**
     * Creates a table used for a properties view, with localized strings
     * @param resource
     * @param model - the model to be displayed
     * @param hyperlinkListener - hyperlink listener
     * @param console - IConsole object
     * @return The table
     */
   public static EssTable createPropsTable(ConsoleResource resource, EssPropertiesTableModel model, ICommandListener hyperlinkListener, IConsole console){

    	LogUtilities.logEntry(className,"createPropTable", null);
		EssTable table;
	
		int columnFeatures = 8;
	
		// Same setup as the three-argument overload, except that the console is also passed to
		// EssTable.
		table = new EssTable(model, columnFeatures, hyperlinkListener, resource.getLocale(), console);		

		// no row selection in a properties table
		table.setSelectionMode(-1);
		table.setFooterVisible(false);
		table.setActionbarVisible(false);
		
		LogUtilities.logExit(className,"createPropTable", null);
		return table;
	}

	public static String essNIReturnCodeToHexString(int reasonCode){
		// Formats the code with PsUtilities.intToHexString at width 8 and logs the text;
		// getEssNIReturnCodeMessageKey builds its message key from this value.
		String resultCodeHex = PsUtilities.intToHexString(reasonCode, 8);
		LogUtilities.log(className,"essNIReturnCodeToHexString",resultCodeHex);
		return resultCodeHex;		
	}
	
	/**
	 * Sorts two vectors: numbersDescription[i] <-> desctiptions[i]. The first vector is sorted in ascending or descending order.
	 * The second is sorted using the same permutations as the first one
	 * @param keysAsNumbers
	 * @param objects
	 * @param ascending
	 * @return The sorted objects
	 * @throws ConsoleException
	 */
	public static List sortByNumberProperty(List keysAsNumbers, List objects, boolean ascending) 
	throws ConsoleException{
		// Pairs keysAsNumbers[i] with objects[i], sorts the pairs by key, and returns the objects
		// in that order.
		List result = null;
		LogUtilities.logEntry(className, "sortByNumberProperty(Vector, Vector, boolean)", ""+ascending);
		
		// Null lists or lists of different lengths are passed to throwError before any pairing
		// happens.
		if (null == keysAsNumbers || null == objects || keysAsNumbers.size()!=objects.size())
			LogUtilities.throwError(className, "ERROR:sortByNumberProperty(Vector, Vector, boolean):null parameters", new ConsoleException(ConsoleConstants.FATAL_ERROR));
		
		// The pairs go into a Hashtable keyed by the key's double value, so equal keys collide:
		// for keys [3, 1, 3] and objects [a, b, c] the map holds 3.0→c and 1.0→b, and ascending
		// order gives [b, c].
		Hashtable store = new Hashtable();
		for (int i=0; i<keysAsNumbers.size(); i++){
			// Every key must be a non-null Number; an Integer 3 and a Long 3 both become Double
			// 3.0 and so count as the same key.
			if (null != keysAsNumbers.get(i) && keysAsNumbers.get(i) instanceof Number)
				store.put(new Double(((Number)keysAsNumbers.get(i)).doubleValue()), objects.get(i));
			else
				LogUtilities.throwError(className, "ERROR:sortByNumberProperty(Vector, Vector, boolean):element is null or not a Number", new ConsoleException(ConsoleConstants.FATAL_ERROR));
		}
		
		// The Hashtable overload does the sort; since every key stored here is a Double, its
		// Double-keyed lookups find each object.
		result = sortByNumberProperty(store, ascending);
		
		LogUtilities.logExit(className, "sortByNumberProperty(Vector, Vector, boolean)", "size is: "+result.size());
		return result;
	}
	
	/**
	 * Sorts objects by number property in ascending or descending order
	 * @param ht - Set of objects with their key being their number properties 
	 * @param ascending - if true, the sort order is ascending
	 * @return: A new Vector containing the objects sorted.
	 * @throws ConsoleException
	 */
	public static List sortByNumberProperty(Hashtable ht, boolean ascending) throws ConsoleException {
		// Collects the map's keys as Doubles, sorts them with the comparator chosen from the
		// ascending flag, and maps each sorted key back to its value in a new Vector.
		LogUtilities.logEntry(className, "sortByNumberProperty(Hashtable, boolean)", ""+ascending);

		if (null==ht)
			LogUtilities.throwError(className, "ERROR:sortByNumberProperty(Hashtable):null parameters", new ConsoleException(ConsoleConstants.FATAL_ERROR));
		
		// The comparator is chosen once from the flag and used for the single Collections.sort
		// call below.
		Comparator comp;
		if(ascending){
			comp = new AscendingNumberComparator();			
		}else{
			comp = new DescendingNumberComparator();		
		}
		Vector temp = new Vector();		
		Vector result = new Vector();
		Enumeration enumKeys = ht.keys();
		Object key;
		while(enumKeys.hasMoreElements()){
			// Any null or non-Number key is passed to throwError; only Number keys reach the sort.
			if (null != (key=enumKeys.nextElement()) && key instanceof Number){
				Number num = (Number)key;
				temp.add(new Double(num.doubleValue()));
			}else
				LogUtilities.throwError(className, "ERROR:sortByNumberProperty(Hashtable, boolean):element is not null or not a Number", new ConsoleException(ConsoleConstants.FATAL_ERROR));
		}
		// Collections.sort is stable, so keys that the comparator ranks equal keep the order in
		// which the Hashtable enumerated them.
		Collections.sort(temp, comp);
		for(int i=0;i<temp.size(); i++){
			// The lookup uses the Double copy of each key, so ht.get finds an entry only when the
			// map's keys are Doubles, as the List overload builds them.
			result.add(ht.get(temp.elementAt(i)));
		}
		LogUtilities.logExit(className, "sortByNumberProperty(Hashtable)", ""+result.size() );
		return result;
	}

	/**
	 * Prints the elements comma-separated inside "Array=[" and "]"; for example {a, b} gives
	 * "Array=[a,b]" and an empty array gives "Array=[]".
	 */
	public static String toString(Object[] array){
		StringBuffer sb = new StringBuffer("Array=[");
		if(array != null){
			// All elements except the last are followed by a comma, and the last is appended on
			// its own below, so no trailing comma appears.
			for(int i=0; i<array.length-1; i++){
				sb.append(array[i].toString()).append(",");
			}
			if(array.length > 0){
				sb.append(array[array.length-1].toString());
			}
			sb.append("]");
		}else{
			// A null array gives "Array=[NULL", since the opening text is written before the null
			// check and no closing bracket is added in this branch.
			sb.append("NULL");
		}
		return sb.toString();
	}
	
	/**
	 * Transfer ESS image configuration from a source ESS Unit to a target ESS unit
	 * @param srcDomain - Domain of the source Ess Unit
	 * @param srcEssUnitId - source ESS Unit ID
	 * @param tgtDomain - Domain of the target Ess Unit
	 * @param tgtEssUnitId - target ESS Unit ID
	 * @param overwriteOption - the overwrite option
	 * @param transferScope - the transfer scope
	 * @param transferPath - the transfer path
	 * @param isTgtOffline - if true, the CL service of the target domain is used, otherwise the one of the source domain
	 * @return The started transfers list
	 * @throws ConsoleException
	 */
	public static List transferEssUnitConfiguration(EssDomain srcDomain, NIStorageFacilityID srcEssUnitId, EssDomain tgtDomain, NIStorageFacilityID tgtEssUnitId,
			int overwriteOption, int transferScope, int transferPath, boolean isTgtOffline)
		throws ConsoleException {
		// Collects the NICLTransfer objects from every successful start call; the list is returned
		// even when no transfer starts.
		List clTransfers = new ArrayList();
		NIAuthenticationInfo srcAuth = null;
		NIAuthenticationInfo tgtAuth = null;
		NIServicesInfo srcServicesInfo = null;
		NIServicesInfo tgtServicesInfo = null;
		List srcImageId = new Vector();
		List tgtImageId = new Vector();
		
		NIESS srcImage;
		NIESS tgtImage;
		int srcImageNo = 0;
		int tgtImageNo = 0;
		int imageNo = 0;
		NICLService clServ = null;
		NIServices tgtServices = null;
		NIServices srcServices = null;
				
		LogUtilities.logEntry(className, "transferConfiguration()", null);
		
		//Get the src authentication and ipAddresses
		if(srcDomain != null && srcDomain.checkConnection()){
			// The source's authentication and address info are read only after checkConnection
			// succeeds; a null or disconnected source domain goes to throwError.
			srcAuth = srcDomain.getAuthenticationInfo();
			srcServicesInfo = srcDomain.getIpAddresses();
			srcServices = srcDomain.getNIServices();
			if(srcServices != null){
				// The CL service that starts the transfers comes from the source domain unless the
				// target is offline, in which case the target branch below chooses it.
				if (!isTgtOffline)
					clServ = srcServices.getCLService();
				NIDomainService srcDomainServices = srcServices.getDomainService();
				if(srcDomainServices != null){
					//*******************************
					//RETRIEVE THE IMAGES OF THE SRC
					//*******************************
					NIConfigQueryResult queryResult = null;
					try {
						queryResult = srcDomainServices.getESSs(srcEssUnitId);
					} catch (NIServerException e) {
						LogUtilities.logError(className, "transferConfiguration()", EssUtilities.createConsoleExceptionfromNIServerException(e));
					}	
					// Source image IDs are stored in the order the domain service returned them,
					// and that order decides which target image each one is paired with.
					if(queryResult.isSuccessful()){
						List srcImageList = queryResult.getResourceList();
						// srcImageNo ends up equal to the number of source images returned, and is
						// compared below with the target count.
						for(int i = 0; i < srcImageList.size(); i++){
							srcImage = (NIESS)srcImageList.get(i);
							srcImageId.add(i, (NIESSID)srcImage.getID());
							srcImageNo++;
						}
					}					
				}else{
					LogUtilities.log(className, "transferConfiguration()", "ERROR: The source domain services is null");
				}
			}else{
				LogUtilities.log(className, "transferConfiguration()", "ERROR: The source services is null");
			}
		}else{
			LogUtilities.throwError(className, "transferConfiguration()", new ConsoleException(ConsoleConstants.FATAL_ERROR));
		}
		//Get the tgt authentication and ipAddresses	
		if(tgtDomain != null && tgtDomain.checkConnection()){
			// The target's authentication and address info are read the same way, after its own
			// connection check, and go into each NICLTransfer next to the source values.
			tgtAuth = tgtDomain.getAuthenticationInfo();
			tgtServicesInfo = tgtDomain.getIpAddresses();
			tgtServices = tgtDomain.getNIServices();
			if(tgtServices != null){
				// Only when the target is offline does its CL service replace the source one, so
				// exactly one of the two domains supplies clServ.
				if (isTgtOffline)
					clServ = tgtServices.getCLService();
				NIDomainService tgtDomainServices = tgtServices.getDomainService();
				if(tgtDomainServices != null){
					//*******************************
					//RETRIEVE THE IMAGES OF THE TARGET
					//*******************************
					NIConfigQueryResult queryResult = null;
					try {
						queryResult = tgtDomainServices.getESSs(tgtEssUnitId);
					} catch (NIServerException e) {
						LogUtilities.logError(className, "transferConfiguration()", EssUtilities.createConsoleExceptionfromNIServerException(e));
					}	
					if(queryResult.isSuccessful()){
						List tgtImageList = queryResult.getResourceList();
						for(int i = 0; i < tgtImageList.size(); i++){
							tgtImage = (NIESS)tgtImageList.get(i);
							tgtImageId.add(i, (NIESSID)tgtImage.getID());
							tgtImageNo++;
						}
					}	
				}else{
					LogUtilities.log(className, "transferConfiguration()", "ERROR:The target domain services is null");
				}
			}else{	
				LogUtilities.log(className, "transferConfiguration()", "ERROR:The target services is null");
			}
		}else{
			LogUtilities.throwError(className, "transferConfiguration()", new ConsoleException(ConsoleConstants.FATAL_ERROR));
		}
		//Create and start the transfer for each image from the source and destionation
		if(tgtImageNo == srcImageNo){
			// Equal counts are the only case in which transfers can start; image i of the source
			// is paired with image i of the target by list position, not by image number.
			imageNo = tgtImageNo;
			// remap the transfer scope values; scope 0 starts no transfer
			if(transferScope == 2)
				transferScope = 4;
			if(transferScope == 1)
				transferScope = 3;
			// Scope 2 has become 4 and scope 1 has become 3 at this point; scope 0 starts nothing
			// and returns the empty list.
			if(transferScope != 0){
				// One transfer is started per image pair; an unsuccessful start adds nothing and
				// does not stop the later pairs.
				for(int i = 0; i< imageNo; i++){
					// Overwrite option and path pass through unchanged, while the scope is the
					// remapped value, so every pair uses the same settings.
					NICLTransfer transfer = new NICLTransfer((NIESSID)srcImageId.get(i),srcServicesInfo,srcAuth,
																(NIESSID)tgtImageId.get(i), tgtServicesInfo, tgtAuth,
																overwriteOption, transferScope, transferPath);
					LogUtilities.log(className,"transferConfiguration()","NICLTransfer created.");
					// Each successful result can carry several transfers, and all of them are
					// added to clTransfers in the order the result lists them.
					NICLResult clResult = clServ.startTransfer(transfer);
					if(clResult.isSuccessful()){
						ListIterator iterCL = clResult.getTransfers().listIterator();
						while(iterCL.hasNext()) clTransfers.add(iterCL.next());					
					}
					LogUtilities.log(className,"transferConfiguration()","Transfer started.");
				}
			}
			LogUtilities.logExit(className, "transferConfiguration()", null);
			return clTransfers;
		}else{
			// When the source and target image counts differ, no transfer is started and the empty
			// list is returned without an exception, so callers must check for an empty result.
			LogUtilities.logExit(className, "transferConfiguration()", "ERROR:Number of images from the source and destination storage units are not equals. Transfer configuration can't be made!!!!");
			return clTransfers;
		}
	}
}

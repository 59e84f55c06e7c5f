/*
 * Serves UI remote calls for copy services data: PPRC relationships, PPRC paths, FlashCopy
 * relationships and global mirror sessions are read from the current storage image container's
 * copy services resource manager and wrapped in beans. The three export methods are synchronized
 * and share one flow: they map the requested bean field names to column positions, add the columns
 * that are always exported, and filter the CSV scheme in scheme order. They then give each bean
 * the same index set, build the CSV keyed by a localized resource name, and write it as a
 * temporary file named by the session ID. The property getters look up one resource by id, and the
 * scheduling call hands a container to CacheUpdater.
 */
package com.ibm.gem.logic.copyservices;

import com.ibm.evo.msg.Bundles;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.annotations.AuthRPCMethod;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship;
import com.ibm.gem.cache.resource.copyservices.PPRCPath;
import com.ibm.gem.cache.resource.copyservices.PPRCRelationship;
import com.ibm.gem.essni.ESSNIAdapter_StorageComplex;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.export.IExport;
import com.ibm.gem.export.csv.CSVBuilder;
import com.ibm.gem.export.csv.CSVScheme;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.copyservices.beans.FlashCopyRelationshipBean;
import com.ibm.gem.logic.copyservices.beans.GMSessionBean;
import com.ibm.gem.logic.copyservices.beans.PPRCPathBean;
import com.ibm.gem.logic.copyservices.beans.PPRCRelationshipBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatusMasterSubordinateAssociation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CopyServicesRPC extends BaseLogic {

	/**
	 * Shared logger; only getFlashCopyRelationshipProperties writes to it here, tagged with
	 * CLASSNAME.
	 */
	private static final GemLogger log = GemLogUtilities
			.getGemLogger();
	/**
	 * Class.toString() yields "class " followed by the qualified name, so log entries carry that
	 * prefix.
	 */
	private static final String CLASSNAME = CopyServicesRPC.class.toString();

	/**
	 * Returns null instead of a file when no export location is configured, the builder yields
	 * null, or the location is not a directory; callers must handle that.
	 */
	@AuthRPCMethod
	public synchronized static File exportPPRCRelationship(String fieldNames) throws InternalException {

		File dir = null;
		String dirName = ESSNIAdapter_StorageComplex.getExportFilesLocation();
		// the comma delimited field names received from the UI are the bean field names,
		// so they are mapped to their column positions in the scheme to pick the columns to export
		LinkedHashMap<String, List<String>> scheme = new LinkedHashMap<String, List<String>>();
		LinkedHashMap<String, List<? extends IExport>> dataMap = new LinkedHashMap<String, List<? extends IExport>>();
		// The numbers must equal each column's position in the pprcrelationship CSV scheme, since
		// they are used directly as indices into that list below.
		Map<String,Integer> fieldNameMap = new HashMap<String,Integer>();
		fieldNameMap.put("formattedPPRCRelationshipSystemNames", 0);
		fieldNameMap.put("pprcType", 1);
		fieldNameMap.put("formattedSourceVolume", 2);
		fieldNameMap.put("formattedTargetVolume", 3);
		fieldNameMap.put("pprcState", 4);
		fieldNameMap.put("formattedOutOfSync", 5);
		fieldNameMap.put("targetRead", 6);
		fieldNameMap.put("targetWrite", 7);
		fieldNameMap.put("pprcCascade", 8);
		fieldNameMap.put("formattedSourceLSS", 9);
		fieldNameMap.put("timeout", 10);
		fieldNameMap.put("criticalMode", 11);
		fieldNameMap.put("incrementalResync", 12);
		fieldNameMap.put("automaticResync", 13);
		
		Set<Integer> indices = new HashSet<Integer>();
		String[] fieldNameArr = fieldNames.split(",");
		for (String fieldName : fieldNameArr){
			// A name missing from the map, including the single empty string that "".split(",")
			// yields, adds null to the set; null never equals a column index, so it is ignored,
			// and repeated names collapse in the set.
			indices.add(fieldNameMap.get(fieldName));
		}
		// these columns are always exported
		indices.add(0);
		// For example "timeout,pprcState" gives {0, 1, 4, 10}.
		indices.add(1);
		
		List<String> sch = CSVScheme.getScheme(CSVScheme.SchemeType.pprcrelationship);
		List<String> filteredScheme = new LinkedList<String>();
		// Walking the scheme by position keeps header order fixed by the scheme, not by the order
		// of the requested names, so "timeout,pprcState" still yields columns 0, 1, 4, 10 in that
		// order.
		for (int i=0; i<sch.size(); i++){
			if (indices.contains(i)){
				filteredScheme.add(sch.get(i));
			}
		}
		
		List<? extends IExport> pogoList = getAllPPRCRelationshipBeans();
		// Each bean receives the same index set that filtered the header, so its row can be cut to
		// the same columns; the cast holds because the list comes from
		// getAllPPRCRelationshipBeans.
		for (IExport pogo : pogoList){
			((PPRCRelationshipBean)pogo).setIndicesToExport(indices);
		}
		String resourceName = Bundles.getString(GemBundles.Export, "pprcrelationship");		
		// The resource name is the shared key that lets CSVBuilder pair this header list with the
		// matching data list.
		scheme.put(resourceName, filteredScheme);
		dataMap.put(resourceName, pogoList);
		
		String exportData = CSVBuilder.build(scheme, dataMap);
	    if ( dirName != null && exportData != null ) {
	    	dir = new File(dirName);
	    	if (dir.isDirectory()){
	    		// The session ID becomes part of the temporary file name, keeping exports of
	    		// different sessions apart.
	    		return FileUtils.exportTmpFile(dir, UserSession.getInstance().getSessionID(), ".csv", exportData);
	    	}
	    }
	    return null;
	}

	
	/**
	 * Creates one bean per relationship, in the resource manager's order, and returns an empty
	 * list when there are none; a current container must exist, since sic is dereferenced
	 * unchecked.
	 */
	@AuthRPCMethod
	public static List<PPRCRelationshipBean> getAllPPRCRelationshipBeans() {
		List<PPRCRelationshipBean> pprcRelationshipBeans = new ArrayList<PPRCRelationshipBean>();

		StorageImageContainer sic = getCurrentStorageImageContainer();
		// Raw cast of the manager's collection so it can be iterated as PPRCRelationship elements.
		List<PPRCRelationship> pprcRelationships = (List) sic.getCSResourceManager().getPPRCRelationships();
		for (PPRCRelationship pprcRelationship : pprcRelationships) {
			pprcRelationshipBeans.add(new PPRCRelationshipBean(pprcRelationship));
		}		
		return pprcRelationshipBeans;
	}
	
	/**
	 * Same export flow as the PPRC relationship export, with eight path columns and only column 0
	 * forced in.
	 */
	@AuthRPCMethod
	public synchronized static File exportPPRCPath(String fieldNames) throws InternalException {
		File dir = null;
		String dirName = ESSNIAdapter_StorageComplex.getExportFilesLocation();
		
		LinkedHashMap<String, List<String>> scheme = new LinkedHashMap<String, List<String>>();
		LinkedHashMap<String, List<? extends IExport>> dataMap = new LinkedHashMap<String, List<? extends IExport>>();
		Map<String,Integer> fieldNameMap = new HashMap<String,Integer>();
		fieldNameMap.put("formattedPPRCPathSystemNames", 0);
		fieldNameMap.put("formattedPrimaryPortId", 1);
		fieldNameMap.put("formattedSecondaryPortId", 2);
		fieldNameMap.put("pprcPathState", 3);
		fieldNameMap.put("formattedSourceLSS", 4);
		fieldNameMap.put("formattedTargetLSS", 5);
		fieldNameMap.put("formattedTargetWWNN", 6);
		fieldNameMap.put("consistencyGroup", 7);
				
		Set<Integer> indices = new HashSet<Integer>();
		String[] fieldNameArr = fieldNames.split(",");
		for (String fieldName : fieldNameArr){
			indices.add(fieldNameMap.get(fieldName));
		}
		// this column is always exported
		indices.add(0);
		// Positions 0 to 7 in fieldNameMap must match the order of the pprcpath scheme.
		List<String> sch = CSVScheme.getScheme(CSVScheme.SchemeType.pprcpath);
		List<String> filteredScheme = new LinkedList<String>();
		for (int i=0; i<sch.size(); i++){
			if (indices.contains(i)){
				filteredScheme.add(sch.get(i));
			}
		}
		
		List<? extends IExport> pogoList = getAllPPRCPathBeans();
		for (IExport pogo : pogoList){
			((PPRCPathBean)pogo).setIndicesToExport(indices);
		}
		
		String resourceName = Bundles.getString(GemBundles.Export, "pprcpath");
		scheme.put(resourceName, filteredScheme);
		dataMap.put(resourceName, pogoList);
		
		String exportData = CSVBuilder.build(scheme, dataMap);
	    if ( dirName != null && exportData != null ) {
	    	dir = new File(dirName);
	    	if (dir.isDirectory()){
	    		return FileUtils.exportTmpFile(dir, UserSession.getInstance().getSessionID(), ".csv", exportData);
	    	}
	    }
	    return null;
	}
		
	/**
	 * Wraps each PPRC path of the current container in a bean; an empty manager list gives an
	 * empty result.
	 */
	@AuthRPCMethod
	public static List<PPRCPathBean> getAllPPRCPathBeans() {
		List<PPRCPathBean> pprcPathBeans = new ArrayList<PPRCPathBean>();

		StorageImageContainer sic = getCurrentStorageImageContainer();
		List<PPRCPath> pprcPaths = (List) sic.getCSResourceManager().getPPRCPaths();
		for (PPRCPath pprcPath : pprcPaths) {
			pprcPathBeans.add(new PPRCPathBean(pprcPath));
		}
		return pprcPathBeans;
	}
	
	/**
	 * Looks up the relationship by id and wraps it; the container is used without a null check.
	 */
	@AuthRPCMethod
	public static PPRCRelationshipBean getPPRCRelationshipProperties(String id) {
		StorageImageContainer sic = getCurrentStorageImageContainer();
		PPRCRelationshipBean pprcRelationshipBean = new PPRCRelationshipBean(
				sic.getCSResourceManager().getPPRCRelationship(id));
		return pprcRelationshipBean;
	}
	
	// global mirror properties
	@AuthRPCMethod
	public static GMSessionBean getGlobalMirrorSessionProperties(String id) {	
		// check on a master first
		GMSessionBean gmSessionBean = new GMSessionBean();
		// "-1" is the lookup key used when id is null or lacks the gmir token.
		String idToCheck = "-1";
		if(id != null && (id.indexOf(PPRCRelationship.PPRCType.gmir.toString()) != -1)) {
			// The +5 skips the token plus one following character; if toString gives the constant
			// name "gmir", "xgmir_12" has the token at 1 and substring(6) gives "12".
			idToCheck = id.substring(id.indexOf(PPRCRelationship.PPRCType.gmir.toString())+5);	
		}
		
		StorageImageContainer sic = getCurrentStorageImageContainer();

		// A missing container is tolerated here, and the caller then gets an empty bean.
		if (sic != null) {
			NIAsyncPPRCMasterInfo niAsyncPPRCMasterInfo = sic
					.getCSResourceManager().getNIAsyncPPRCMasterInfo(idToCheck);
			// Master info is tried first; only when it is absent does the subordinate association
			// serve as the fallback, and if both are absent the empty bean is returned.
			if (niAsyncPPRCMasterInfo != null) {
			
				gmSessionBean = new GMSessionBean(
						niAsyncPPRCMasterInfo);
			} 
			else {
				NIAsyncPPRCStatusMasterSubordinateAssociation niAsyncPPRCStatusMasterSubordinateAssociation = sic
						.getCSResourceManager()
						.getNIAsyncPPRCStatusMasterSubordinateAssociation(
								idToCheck);
				if (niAsyncPPRCStatusMasterSubordinateAssociation != null) {
					
					gmSessionBean = new GMSessionBean(
							niAsyncPPRCStatusMasterSubordinateAssociation);
				}
			}
		}
	
		
		return gmSessionBean;
	}
	
	/**
	 * Unlike the PPRC getters, this logs the id together with the resulting bean, which relies on
	 * the bean's toString.
	 */
	@AuthRPCMethod
	public static FlashCopyRelationshipBean getFlashCopyRelationshipProperties(String id) {
				
		StorageImageContainer sic = getCurrentStorageImageContainer();
		
		FlashCopyRelationshipBean flashCopyRelationshipBean = new FlashCopyRelationshipBean(
				sic.getCSResourceManager().getFlashCopyRelationship(id));
		
		log.log(CLASSNAME, "getFlashCopyRelationshipProperties", "id: "+id+", flashCopyRelationshipBean: "+flashCopyRelationshipBean);
		return flashCopyRelationshipBean;
	}
	
	/**
	 * Same export flow with seventeen FlashCopy columns; here column 1, not 0, is the one forced
	 * into every export.
	 */
	@AuthRPCMethod
	public synchronized static File exportFlashCopyRelationship(String fieldNames) throws InternalException {
		
		File dir = null;
		String dirName = ESSNIAdapter_StorageComplex.getExportFilesLocation();
		// the comma delimited field names received from the UI are the bean field names,
		// so they are mapped to their column positions in the scheme to pick the columns to export
		LinkedHashMap<String, List<String>> scheme = new LinkedHashMap<String, List<String>>();
		LinkedHashMap<String, List<? extends IExport>> dataMap = new LinkedHashMap<String, List<? extends IExport>>();
		Map<String,Integer> fieldNameMap = new HashMap<String,Integer>();
		// Positions 0 to 16 must follow the flashcopy scheme order, because they index that list.
		fieldNameMap.put("formattedCreatedTime", 0);
		fieldNameMap.put("sourceCopyServicesSiteId", 1);
		fieldNameMap.put("formattedSourceVolume", 2);
		fieldNameMap.put("formattedTargetVolume", 3);
		fieldNameMap.put("flashCopyState", 4);
		fieldNameMap.put("formattedSourceLSS", 5);
		fieldNameMap.put("backgroundCopy", 6);
		fieldNameMap.put("recording", 7);
		fieldNameMap.put("persistent", 8);
		fieldNameMap.put("revertible", 9);
		fieldNameMap.put("sourceWrite", 10);
		fieldNameMap.put("targetWrite", 11);
		fieldNameMap.put("formattedOutOfSync", 12);
		fieldNameMap.put("formattedDateSynced", 13);
		fieldNameMap.put("remotePairCopy", 14);
		fieldNameMap.put("sequenceNumber", 15);
		fieldNameMap.put("timeout", 16);

		Set<Integer> indices = new HashSet<Integer>();
		String[] fieldNameArr = fieldNames.split(",");
		for (String fieldName : fieldNameArr){
			indices.add(fieldNameMap.get(fieldName));
		}
		// this column is always exported
		indices.add(1);

		List<String> sch = CSVScheme.getScheme(CSVScheme.SchemeType.flashcopy);
		List<String> filteredScheme = new LinkedList<String>();
		for (int i=0; i<sch.size(); i++){
			if (indices.contains(i)){
				filteredScheme.add(sch.get(i));
			}
		}
		List<? extends IExport> pogoList = getAllFlashCopyRelationshipBeans();
		for (IExport pogo : pogoList){
			((FlashCopyRelationshipBean)pogo).setIndicesToExport(indices);
		}
		String resourceName = Bundles.getString(GemBundles.Export, "flashcopy");
		scheme.put(resourceName, filteredScheme);
		dataMap.put(resourceName, pogoList);

		String exportData = CSVBuilder.build(scheme, dataMap);
		if ( dirName != null && exportData != null ) {
			dir = new File(dirName);
			if (dir.isDirectory()){
				return FileUtils.exportTmpFile(dir, UserSession.getInstance().getSessionID(), ".csv", exportData);
			}
		}
		return null;
	}

	/**
	 * Wraps each FlashCopy relationship of the current container in a bean, keeping the manager's
	 * order.
	 */
	@AuthRPCMethod
	public static List<FlashCopyRelationshipBean> getAllFlashCopyRelationshipBeans() {
		List<FlashCopyRelationshipBean> flashCopyRelationshipBeans = new ArrayList<FlashCopyRelationshipBean>();

		StorageImageContainer sic = getCurrentStorageImageContainer();
		List<FlashCopyRelationship> flashCopyRelationships = (List) sic
				.getCSResourceManager().getFlashCopyRelationships();
		for (FlashCopyRelationship flashCopyRelationship : flashCopyRelationships) {
			flashCopyRelationshipBeans.add(new FlashCopyRelationshipBean(
					flashCopyRelationship));
		}
		return flashCopyRelationshipBeans;
	}

	@AuthRPCMethod
	public static void startCopyServicesScheduledFuture() {
		// The container registered as "_INITIAL_" is preferred, and the current container is used
		// only when that lookup returns null.
		StorageImageContainer sic = CacheManager.getStorageImageContainer("_INITIAL_");
		if (sic == null){
			sic = CacheManager.getCurrentStorageImageContainer();
		}
		// The scheduling itself is delegated to CacheUpdater for the chosen container.
		CacheUpdater.startCopyServicesScheduledFuture(sic);
	}

	/**
	 * Looks up the path by id and wraps it; like the other getters except the global mirror one,
	 * it assumes a current container exists.
	 */
	@AuthRPCMethod
	public static PPRCPathBean getPPRCPathProperties(String id) {
		StorageImageContainer sic = getCurrentStorageImageContainer();
		PPRCPathBean pprcPathBean = new PPRCPathBean(
				sic.getCSResourceManager().getPPRCPath(id));
		return pprcPathBean;
	}


}

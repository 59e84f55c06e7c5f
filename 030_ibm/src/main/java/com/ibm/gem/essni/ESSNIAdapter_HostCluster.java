/*
 * Wraps the NI host configuration service to keep a storage image's cached host clusters in step
 * with the device and to run host cluster tasks. The two query methods read clusters from NI and
 * push them into the StorageImageContainer through CacheUpdater; the full query also drops cached
 * clusters that NI no longer reports. Server failures in the queries go into a
 * MultipleInternalExceptions supplied by the caller instead of being thrown. The task methods
 * (create, rename, remove, map, unmap and LUN changes) report status and detail text to a
 * BaseTask, gather errors into a local MultipleInternalExceptions, and pass it to log.throwError
 * once the NI calls are done or an NIServerException occurs. An NIESSID, taken from the container
 * or passed in for the queries, scopes every cluster and volume ID they build.
 */
package com.ibm.gem.essni;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.constants.GemMessageConstants;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIHostCluster;
import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupOption;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
* This class will be used to query, create, rename and remove host clusters,
* map and unmap volumes, and modify LUN mappings of host clusters.
*
*/
public class ESSNIAdapter_HostCluster extends ESSNIAdapter_Component {
	// Trace
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString puts "class " before the class name, so every log entry from this class
	 * carries that text as its tag.
	 */
	private static final String CLASSNAME = ESSNIAdapter_HostCluster.class.toString();
	
	/**
	 * The adapter is handed to the parent component; getServices, which the task methods use to
	 * reach NI, is inherited from there.
	 */
	public ESSNIAdapter_HostCluster(ESSNIAdapter adapter) {
		super(adapter);
	}

	/**
	 * Queries and updates clusteres and modified date stamp in the given storage image's cache.
	 * @param essID					Storage image NI ID
	 * @param sic					Storage image's cache
	 * @param niServices			Connection to NI
	 * @param mie					Multiple exceptions
	 * @param initialPopulate		<code>true</code> if cache is not yet populated.
	 */
	public void queryHostClusters(NIESSID essID, StorageImageContainer sic, NIServices niServices, 
			MultipleInternalExceptions mie, boolean initialPopulate) {
		// Full reconcile: the cache is updated with what NI returns, then any cached cluster whose
		// ID is absent from the updater's result is removed. An NIServerException is turned into
		// an InternalException and added to mie, so the caller can collect failures across several
		// queries. Unsupported-service errors are only logged, and nothing is thrown from this
		// method.
		final String _METHOD = "queryClusters(NIESSID essID, StorageImageContainer sic, NIServices niServices, MultipleInternalExceptions mie, boolean initialPopulate)";

		log.logEntry(CLASSNAME, _METHOD);
		
		try {
			NIHostConfigurationService niHostService = niServices.getHostConfigurationService();
			// The timestamp is taken before the query is sent, and the same value goes to both the
			// update and the removal, so one refresh marks all of its changes with one stamp.
			long queryTimeStamp = System.currentTimeMillis();
			NIConfigQueryResult queryResult = niHostService.getClusters(essID);

        	ESSNIUtils.checkForNull(queryResult); 
			// A failed result is only logged: the cache is left as it was and mie gets no entry,
			// so no cluster is removed after a failed query.
			if (!queryResult.isSuccessful()) {
				log.log(CLASSNAME, _METHOD, "Failed to query NIHostCluster instances.");				
				
			} else {
				List<NIHostCluster> niHostClusters = queryResult.getResourceList();
				// A null resource list is treated as an empty one, so size() and the updater never
				// receive null.
				if (niHostClusters==null){
					niHostClusters = new ArrayList<NIHostCluster>();
				}
				log.log(CLASSNAME, _METHOD, "Queried " + niHostClusters.size() + " NIHostCluster");
				Set<String> queriedHostClusterIdSet = new HashSet<String>();
				Set<String> invalidHostClusterIdSet = new HashSet<String>();
				
				// The set of live IDs is built from the HostCluster objects the updater returns,
				// so it holds the same getId values that the cached clusters are checked against
				// below.
				List<HostCluster> queriedHostClusters = 
					CacheUpdater.updateHostClusters(sic, 
												niHostClusters, 
												queryTimeStamp, 
												initialPopulate);
				for (HostCluster queriedHostCluster : queriedHostClusters) {
					queriedHostClusterIdSet.add(queriedHostCluster.getId());
				}

				// Find invalid clusters
				Collection<HostCluster> cachedHostClusters = sic.getHostClusters();
				// Example: if the updater returns clusters A and C while the cache holds A, B and
				// C, only B goes into the invalid set.
				for (HostCluster cachedHostCluster : cachedHostClusters) {
					String cachedHostClusterId = cachedHostCluster.getId();
					if (!queriedHostClusterIdSet.contains(cachedHostClusterId)) {
						// Found an invalid one
						invalidHostClusterIdSet.add(cachedHostClusterId);
					} 
				}

				// Remove invalid clusters
				for (String invalidHostClusterId : invalidHostClusterIdSet) {
					// Removal runs in its own loop after the walk over the cached collection has
					// ended, so that collection is not changed while it is being iterated. Each
					// removal gets the same timestamp and initialPopulate flag as the update.
					CacheUpdater.removeHostCluster(sic, invalidHostClusterId, queryTimeStamp, initialPopulate);
				}

			}
		} catch (NIUnsupportedException niue) {
			// Only logged; the caller's mie is not told about this failure.
			log.logUnexpectedError(CLASSNAME, _METHOD, niue);			
		} catch (NIServerException exc) {
			// The server error is converted, logged against the storage image ID and added to mie
			// instead of being thrown.
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
			mie.addException(cex);
		}

		log.logExit(CLASSNAME, _METHOD, null);
	}	

	/**
	 * Queries and updates clusteres and modified date stamp in the given storage image's cache.
	 * @param essID					Storage image NI ID
	 * @param sic					Storage image's cache
	 * @param niServices			Connection to NI
	 * @param hostClusterIds		Set of host cluster IDs.
	 * @param mie					Multiple exceptions
	 * @param initialPopulate		<code>true</code> if cache is not yet populated.
	 */
	public void queryHostClusters(NIESSID essID, StorageImageContainer sic, NIServices niServices, 
									Set<String> hostClusterIds, MultipleInternalExceptions mie, 
									boolean initialPopulate) {
		// Partial refresh: only the named clusters are queried and updated. Unlike the full query,
		// cached clusters that NI does not return are left in place. Errors are handled the same
		// way as in the full query.
		final String _METHOD = "queryClusters(NIESSID essID, StorageImageContainer sic, NIServices niServices, Set<String> hostClusterIds, MultipleInternalExceptions mie, boolean initialPopulate)";

		log.logEntry(CLASSNAME, _METHOD);
		
		try {
			int i = 0;
			// The ID array is sized to the set and filled in the set's iteration order, with i as
			// the next free slot. An empty set sends an empty array to NI.
			NIHostClusterID[] niHostClusterIDs = new NIHostClusterID[hostClusterIds.size()];
			for (String hostClusterId : hostClusterIds) {
				// Every ID is built from the essID passed in, so all requested clusters belong to
				// one storage image.
				niHostClusterIDs[i++] = new NISCSIHostClusterID(essID, hostClusterId);
			}
			NIHostConfigurationService niHostService = niServices.getHostConfigurationService();
			long queryTimeStamp = System.currentTimeMillis();
			NIConfigQueryResult queryResult = niHostService.getClusters(niHostClusterIDs);

        	ESSNIUtils.checkForNull(queryResult); 
			if (!queryResult.isSuccessful()) {
				log.log(CLASSNAME, _METHOD, "Failed to query NIHostClusters: " + niHostClusterIDs);				
				
			} else {
				List<NIHostCluster> niHostClusters = queryResult.getResourceList();
				if (niHostClusters==null){
					niHostClusters = new ArrayList<NIHostCluster>();
				}
				log.log(CLASSNAME, _METHOD, "Queried " + niHostClusters.size() + " NIHostCluster");

				// The list the updater returns is not used here, because this method does not look
				// for stale clusters.
				CacheUpdater.updateHostClusters(sic, 
												niHostClusters, 
												queryTimeStamp, 
												initialPopulate);

			}
		} catch (NIUnsupportedException niue) {
			log.logUnexpectedError(CLASSNAME, _METHOD, niue);			
		} catch (NIServerException exc) {
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
			mie.addException(cex);
		}

		log.logExit(CLASSNAME, _METHOD, null);
	}	

	
	/**
	 * Adds a new cluster to the storage image.
	 */
	public void createHostCluster(BaseTask task, String newName, StorageImageContainer suc) throws TaskCancelledException, MultipleInternalExceptions {
		// Creates the cluster through NI from a SCSI host cluster built with the container's
		// NIESSID and newName. A failed result is passed with mce to handleNIResult; both that
		// path and an NIServerException end in log.throwError with mce. The cache is not touched
		// here.
		final String METHOD = "createHostCluster(BaseTask task, String newName, StorageImageContainer suc)";
		log.logEntry(CLASSNAME, METHOD);
		
		NIESSID essid = (NIESSID)suc.getNIResourceID();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		// The single insert, the new name, fills both the status text and the detail text.
		String[] inserts = new String[1];
		inserts[0] = newName;
		task.setLongRunningTaskStatus(GemBundles.Tasks, "create_hostCluster_task_status.creating", inserts);
		try {
			NIHostConfigurationService niHostService = getServices().getHostConfigurationService();

			NIConfigCreatedResult result = niHostService.createCluster(NIResourceFactory.newSCSIHostCluster(essid, newName));
			if (!result.isSuccessful()){
				task.setLongRunningTaskDetail(GemBundles.Tasks, "create_hostCluster_task_detail.create_failed", inserts);
				// Trace the error
				log.log(CLASSNAME, METHOD, "Failed to create host cluster, return code = " + Integer.toHexString(result.getCode()));
				handleNIResult(result, mce, "createHostCluster hostClusterName=" + newName + "]");
				
			} else {
				task.setLongRunningTaskDetail(GemBundles.Tasks, "create_hostCluster_task_detail.created", inserts);
			}
			
			// mce is local and starts empty, so at this point it can only hold what handleNIResult
			// added above.
			if (mce.getSize() > 0) {
				log.throwError(CLASSNAME, METHOD, "", mce);
			} 
		} catch (NIServerException ex) {
			// A NI Server exception has been raised
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
			log.throwError(CLASSNAME, METHOD, "", mce);
		}
		
		log.logExit(CLASSNAME, METHOD, null);
	}

	/**
	 * Renames a host cluster.
	 */
	public void renameHostCluster(BaseTask task, String hostClusterId, String oldName, String newName, StorageImageContainer suc) throws TaskCancelledException, MultipleInternalExceptions {
		// Renames by read-modify-write: the cluster is fetched from NI, its name is set on that
		// object, and the whole object is sent back with modifyCluster. oldName is used only in
		// the task messages.
		final String METHOD = "renameHostCluster(BaseTask task, String hostClusterId, String oldName, String newName, StorageImageContainer suc)";
		log.logEntry(CLASSNAME, METHOD);

		NIESSID essid = (NIESSID)suc.getNIResourceID();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		// For every rename message, inserts[0] is the old name and inserts[1] is the new one.
		String[] inserts = new String[2];
		inserts[0] = oldName;
		inserts[1] = newName;
		task.setLongRunningTaskStatus(GemBundles.Tasks, "rename_hostCluster_task_status.renaming", inserts);
		try {
			NIHostConfigurationService niHostService = getServices().getHostConfigurationService();

			// Query the cluster
			NIConfigQueryResult queryResult = niHostService.getClusters(new NIHostClusterID[]{new NISCSIHostClusterID(essid, hostClusterId)});
			if (!queryResult.isSuccessful()) {
				task.setLongRunningTaskDetail(GemBundles.Tasks, "rename_hostCluster_task_detail.rename_failed", inserts);
				// Trace the error
				log.log(CLASSNAME, METHOD, "Failed to query host cluster, return code = " + Integer.toHexString(queryResult.getCode()));
				handleNIResult(queryResult, mce, "query Host Cluster hostClusterId=[" + hostClusterId + "]");

			} else {
				// Only the first returned cluster is used. A null or empty list means NI has no
				// cluster with that ID, which is recorded as a RESOURCE_NOT_FOUND error and then
				// raised.
				if (queryResult.getResourceList() != null && queryResult.getResourceList().size() >= 1) {
					// Modify the cluster
					NIHostCluster niHostCluster = (NIHostCluster) queryResult.getResourceList().get(0);
					// The name is changed on the queried object, so the object sent back carries
					// every other field as NI reported it.
					niHostCluster.setName(newName);
					NIConfigResult modifyResult = niHostService.modifyCluster(niHostCluster);
					if (!modifyResult.isSuccessful()){
						task.setLongRunningTaskDetail(GemBundles.Tasks, "rename_hostCluster_task_detail.rename_failed", inserts);
						// Trace the error
						log.log(CLASSNAME, METHOD, "Failed to rename host cluster, return code = " + Integer.toHexString(modifyResult.getCode()));
						handleNIResult(modifyResult, mce, "renameHostCluster hostClusterId=[" + hostClusterId + "]");
						
					} else {
						task.setLongRunningTaskDetail(GemBundles.Tasks, "rename_hostCluster_task_detail.renamed", inserts);
					}
				} else {
					task.setLongRunningTaskDetail(GemBundles.Tasks, "rename_hostCluster_task_detail.rename_failed", inserts);
					log.log(CLASSNAME, METHOD, "Failed to query host cluster, there is no such host cluster, hostClusterId=[" + hostClusterId + "]");
					ESSNIUtils.addException(mce, new InternalException(GemMessageConstants.RESOURCE_NOT_FOUND_SERVER_EXCEPTION, "hostClusterId=[" + hostClusterId + "]"));
				}
			}
			
			if (mce.getSize() > 0) {
				log.throwError(CLASSNAME, METHOD, "", mce);
			} 
		} catch (NIServerException ex) {
			// A NI Server exception has been raised
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
			log.throwError(CLASSNAME, METHOD, "", mce);
		}
		
		log.logExit(CLASSNAME, METHOD, null);
	}

	/**
	 * Deletes the host clusters from the storage image. 
	 * Clusters that are not in the cache are skipped.
	 */
	public void removeHostClusters(BaseTask task, String[] hostClusterIds, StorageImageContainer sic) throws TaskCancelledException, MultipleInternalExceptions {
		// The IDs are processed one at a time, so a failed query or delete is recorded and the
		// loop moves on to the next cluster. All collected errors are raised together at the end.
		// An NIServerException, by contrast, leaves the loop at once.
		final String METHOD = "removeHostClusters(BaseTask task, String[] hostClusterIds, StorageImageContainer sic)";		
		log.logEntry(CLASSNAME, METHOD);

		NIESSID essid = (NIESSID)sic.getNIResourceID();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		// One insert slot is reused for each cluster's name.
		String[] inserts = new String[1];
		try {
			NIHostConfigurationService niHostService = getServices().getHostConfigurationService();

			// Progress is counted against every ID passed in, including the ones skipped below.
			int totalHostClusterCount = hostClusterIds.length;
			int processedHostClusterCount = 0;
			// Remove one at a time
			for (String hostClusterId : hostClusterIds) {
				// Cancellation is checked before each cluster, so a cancel stops the loop before
				// the next NI call; it is checked again just before the delete.
				task.checkCancelled();
				HostCluster hostCluster = sic.getHostCluster(hostClusterId);
				// IDs not found in the cache are skipped without an error but still advance the
				// progress count.
				if (hostCluster != null){
					inserts[0] = hostCluster.getName();
					task.setLongRunningTaskStatus(GemBundles.Tasks, "remove_hostCluster_task_status.removing", inserts);
					// The cluster ID sent to NI is built from the cached cluster's name, and the
					// same ID object is used for both the query and the delete.
					NIHostClusterID niHostClusterID = new NISCSIHostClusterID(essid, hostCluster.getName());
					NIConfigQueryResult queryResult = niHostService.getClusters(new NIHostClusterID[]{niHostClusterID});
					if (!queryResult.isSuccessful()) {
						task.setLongRunningTaskDetail(GemBundles.Tasks, "remove_hostCluster_task_detail.remove_failed", inserts);
						// Trace the error and continue
						log.log(CLASSNAME, METHOD, "Failed to query host cluster, return code = " + Integer.toHexString(queryResult.getCode()));
						handleNIResult(queryResult, mce, "query Host Cluster hostClusterId=[" + hostClusterId + "]");

					} else {

						// An empty result means NI has no such cluster. This is only logged and
						// not added to mce, so a cluster that is already gone does not fail the
						// task.
						if (queryResult.getResourceList() != null && queryResult.getResourceList().size() >= 1) {
							task.checkCancelled();
							NIHostCluster niHostCluster = (NIHostCluster) queryResult.getResourceList().get(0); 
							// The message name is refreshed from NI's copy before the delete
							// outcome is reported.
							inserts[0] = niHostCluster.getName();

							// Delete this cluster
							NIConfigResult deleteResult = niHostService.deleteCluster(niHostClusterID);
							if (!deleteResult.isSuccessful()){
								task.setLongRunningTaskDetail(GemBundles.Tasks, "remove_hostCluster_task_detail.remove_failed", inserts);
								// Trace the error and continue
								log.log(CLASSNAME, METHOD, "Failed to delete host cluster, return code = " + Integer.toHexString(deleteResult.getCode()));
								handleNIResult(deleteResult, mce, "deleteCluster hostClusterId=[" + hostClusterId + "]");

							} else {
								task.setLongRunningTaskDetail(GemBundles.Tasks, "remove_hostCluster_task_detail.removed", inserts);
							}
						} else {
							log.log(CLASSNAME, METHOD, "Failed to query host cluster, there is no such host cluster, hostClusterId=[" + hostClusterId + "]");
						}
					}
				}
				
				processedHostClusterCount++;
				// Example: with three IDs, progress is set to 2 of 3 after the second one, whether
				// or not that cluster was found or deleted.
				task.setProgress(processedHostClusterCount, totalHostClusterCount);
						
			}
			
			// Errors from any cluster are raised only after all IDs have been tried.
			if (mce.getSize() > 0) {
				log.throwError(CLASSNAME, METHOD, "", mce);
			} 
		} catch (NIServerException ex) {
			// A NI Server exception has been raised
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
			log.throwError(CLASSNAME, METHOD, "", mce);
		}
		
		log.logExit(CLASSNAME, METHOD, null);
	}

	/**
	 * Maps the volumes to the given host cluster.
	 */
	public void mapVolumesToHostCluster(BaseTask task, String[] volumeIds, String hostClusterId, 
			StorageImageContainer sic) throws MultipleInternalExceptions, TaskCancelledException  {
		// Maps all given volumes to the cluster in one NI call, with no LUN IDs and no volume
		// group options. The cache is used only to pick names for the messages, so a cluster
		// missing from the cache is still mapped by its ID.
		final String METHOD = "mapVolumesToHostCluster(BaseTask task, String[] volumeIds, String hostClusterId, StorageImageContainer sic)";		
		
		log.logEntry(CLASSNAME, METHOD);
		NIESSID essid = (NIESSID)sic.getNIResourceID();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		HostCluster hostCluster = sic.getHostCluster(hostClusterId);
		// inserts[1] holds the cluster name, or the raw ID when the cluster is not cached.
		// inserts[0] holds either one volume's name or the volume count.
		String[] inserts = new String[2];
		if (hostCluster != null){
			inserts[1] = hostCluster.getName();
		} else {
			inserts[1] = "" + hostClusterId;
		}
		
		// Example: with three volume IDs, inserts[0] becomes "3" and the plural message keys are
		// used. With one ID, the volume's cached name or the ID itself is shown. An empty array
		// takes the plural path and shows "0".
		if (volumeIds.length == 1){
			Volume vol = sic.getVolume(volumeIds[0]);
			if (vol != null) {
				inserts[0] = vol.getName();
			} else {
				inserts[0] = volumeIds[0];
			}
			task.setLongRunningTaskStatus(GemBundles.Tasks, "map_volumes_to_hostCluster_status.mapping_volume", inserts);
		} else {
			inserts[0] = "" + volumeIds.length;
			task.setLongRunningTaskStatus(GemBundles.Tasks, "map_volumes_to_hostCluster_status.mapping_volumes", inserts);
		}
		
		try {
			List<NIVolumeID> niVolumeIds = new ArrayList<NIVolumeID>();
			for (int i = 0; i < volumeIds.length; i++){
				// Each volume ID is built under the storage image's NIESSID.
				niVolumeIds.add(new NIVolumeID(essid, volumeIds[i]));
			}
			NIHostConfigurationService niHostService = getServices().getHostConfigurationService();
			// No LUN IDs are given
			NIConfigResult assignResult = niHostService.assignVolumesToCluster(new NISCSIHostClusterID(essid, hostClusterId), 
					niVolumeIds.toArray(new NIVolumeID[niVolumeIds.size()]), (NIVolumeGroupOption[]) null);
			// The singular or plural detail key is chosen by the same volume-count test used for
			// the status message.
			if (!assignResult.isSuccessful()){
				if (volumeIds.length == 1){
					task.setLongRunningTaskDetail(GemBundles.Tasks, "map_volumes_to_hostCluster_detail.map_volume_failed", inserts);
				} else {
					task.setLongRunningTaskDetail(GemBundles.Tasks, "map_volumes_to_hostCluster_detail.map_volumes_failed", inserts);
				}
				// Trace the error
				log.log(CLASSNAME, METHOD, "Failed to assign volume to host cluster, return code = " + Integer.toHexString(assignResult.getCode()));
				handleNIResult(assignResult, mce, "assign volume to host cluster hostClusterId=[" + hostClusterId + "]");
				
			} else {
				if (volumeIds.length == 1){
					task.setLongRunningTaskDetail(GemBundles.Tasks, "map_volumes_to_hostCluster_detail.mapped_volume", inserts);
				} else {
					task.setLongRunningTaskDetail(GemBundles.Tasks, "map_volumes_to_hostCluster_detail.mapped_volumes", inserts);
				}
			}
			if (mce.getSize() > 0) {
				log.throwError(CLASSNAME, METHOD, "", mce);
			} 
		} catch (NIServerException ex) {
			// A NI Server exception has been raised
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
			log.throwError(CLASSNAME, METHOD, "", mce);
		}
		
		log.logExit(CLASSNAME, METHOD, null);
	}

	/**
	 * Unmaps the volumes from the given host cluster.
	 */
	public void unmapVolumesFromHostCluster(BaseTask task, String[] volumeIds, String hostClusterId, 
																	int totalSteps, int currentStep, 
																	StorageImageContainer sic) throws MultipleInternalExceptions, TaskCancelledException  {
		// Unlike mapping, unmapping needs the cluster to be in the cache. When it is missing, no
		// NI call is made, no error is raised and only the progress is set. Progress comes from
		// the caller's currentStep and totalSteps on both paths.
		final String METHOD = "unmapVolumesFromHostCluster(BaseTask task, String[] volumeIds, String hostClusterId, int totalSteps, int currentStep, StorageImageContainer sic)";		
		
		log.logEntry(CLASSNAME, METHOD);
		NIESSID essid = (NIESSID)sic.getNIResourceID();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		HostCluster hostCluster = sic.getHostCluster(hostClusterId);
		String[] inserts = new String[2];
		if (hostCluster != null){
			inserts[1] = hostCluster.getName();
		
			if (volumeIds.length == 1){
				Volume vol = sic.getVolume(volumeIds[0]);
				if (vol != null) {
					inserts[0] = vol.getName();
				} else {
					inserts[0] = volumeIds[0];
				}
				task.setLongRunningTaskStatus(GemBundles.Tasks, "unmap_volumes_from_hostCluster_status.unmapping_volume", inserts);
			} else {
				inserts[0] = "" + volumeIds.length;
				task.setLongRunningTaskStatus(GemBundles.Tasks, "unmap_volumes_from_hostCluster_status.unmapping_volumes", inserts);
				
			}
		
			try {
				List<NIVolumeID> niVolumeIds = new ArrayList<NIVolumeID>();
				for (int i = 0; i < volumeIds.length; i++){
					niVolumeIds.add(new NIVolumeID(essid, volumeIds[i]));
				}
				// The cluster ID for the NI call is built from the cached cluster's name, as in
				// removal, while the error context text uses hostClusterId.
				NIHostConfigurationService niHostService = getServices().getHostConfigurationService();
				// No LUN IDs are given
				NIConfigResult unassignResult = niHostService.unassignVolumesFromCluster(new NISCSIHostClusterID(essid, hostCluster.getName()), 
						niVolumeIds.toArray(new NIVolumeID[niVolumeIds.size()]), (NIVolumeGroupOption[]) null);
				if (!unassignResult.isSuccessful()){
					if (volumeIds.length == 1){
						task.setLongRunningTaskDetail(GemBundles.Tasks, "unmap_volumes_from_hostCluster_detail.unmap_volume_failed", inserts);
					} else {
						task.setLongRunningTaskDetail(GemBundles.Tasks, "unmap_volumes_from_hostCluster_detail.unmap_volumes_failed", inserts);
					}
					// Trace the error
					log.log(CLASSNAME, METHOD, "Failed to unassign volume from host cluster, return code = " + Integer.toHexString(unassignResult.getCode()));
					handleNIResult(unassignResult, mce, "unassign volume from host cluster hostClusterId=[" + hostClusterId + "]");
					
				} else {
					if (volumeIds.length == 1){
						task.setLongRunningTaskDetail(GemBundles.Tasks, "unmap_volumes_from_hostCluster_detail.unmapped_volume", inserts);
					} else {
						task.setLongRunningTaskDetail(GemBundles.Tasks, "unmap_volumes_from_hostCluster_detail.unmapped_volumes", inserts);
					}
				}

				// Progress is set before any collected error is raised, so the step is counted
				// even when the unassign failed.
				task.setProgress(currentStep, totalSteps);
				if (mce.getSize() > 0) {
					log.throwError(CLASSNAME, METHOD, "", mce);
				} 
			} catch (NIServerException ex) {
				// A NI Server exception has been raised
				mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
				log.throwError(CLASSNAME, METHOD, "", mce);
			}
		
			// The exit trace is written only on the path where the cluster was cached.
			log.logExit(CLASSNAME, METHOD, null);
			
		} else {
			// With no cached cluster, the step still advances but nothing is unmapped or reported.
			task.setProgress(currentStep, totalSteps);
		}
	}

	/**
	 * lunMappings maps a volume number to the LUN ID that volume should have in the cluster. The
	 * current volume map is read from NI, the listed volumes are removed and re-added with their
	 * new LUNs, and the whole map is written back with modifyClusterVolumeMap.
	 */
	public void modifyLUNMappings(BaseTask task, String hostClusterId, 
			Map<Integer, Integer> lunMappings, StorageImageContainer sic) throws MultipleInternalExceptions, TaskCancelledException {
		final String METHOD = "modifyLUNMappings(BaseTask task, String hostClusterId, Map<Integer, Integer> hostLUNMappings, StorageImageContainer suc)";
		log.logEntry(CLASSNAME, METHOD,
				"Number of LUN mappings: " + lunMappings.size());

		NIESSID essid = (NIESSID) sic.getNIResourceID();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		// inserts[0] carries the cluster ID in the status and failure messages and later the
		// volume name; inserts[1] is filled only for the per-volume success messages.
		String[] inserts = new String[2];
		inserts[0] = hostClusterId;
		task.setLongRunningTaskStatus(GemBundles.Tasks, "hostCluster_modify_volume_mappings_task_status.modifying",	inserts);
		try {
			NIHostConfigurationService hostService = getServices()
					.getHostConfigurationService();
			// Query host volume map
			NIConfigQueryResult hostClusterVolMapQueryResult = hostService
					.queryClusterVolumeMap(new NISCSIHostClusterID(essid,
							hostClusterId));
			// A failed query and an empty map both go into mce, and both are handled by the error
			// check below before the map is read.
			if (!hostClusterVolMapQueryResult.isSuccessful()) {
				// Trace the error
				log.log(CLASSNAME, METHOD, "Failed to query hostCluster volume map, return code = " + Integer.toHexString(hostClusterVolMapQueryResult.getCode()));
				handleNIResult(hostClusterVolMapQueryResult, mce, "query HostCluster volume map hostClusterId=["+ hostClusterId + "]");

			} else {
				if (hostClusterVolMapQueryResult.getResourceList() == null || 
					hostClusterVolMapQueryResult.getResourceList().size() < 1) {
					log.log(CLASSNAME, METHOD, "Failed to query hostCluster volume map, there is no such hostCluster volume map, hostClusterId=["+ hostClusterId + "]");
					ESSNIUtils.addException(mce, new InternalException(GemMessageConstants.RESOURCE_NOT_FOUND_SERVER_EXCEPTION, "hostClusterId=[" + hostClusterId + "]"));
				}
			}

			// This check sits before get(0) below, which needs the non-empty list that the query
			// branch checked for.
			if (mce.getSize() > 0) {
				inserts[0] = hostClusterId;
				task.setLongRunningTaskDetail(GemBundles
						.Tasks, "hostCluster_modify_volume_mappings_task_detail.modify_failed", inserts);
				log.throwError(CLASSNAME, METHOD, "", mce);
			} 

			// Change mappings
			NIHostVolumeMap hostClusterVolMap = (NIHostVolumeMap) hostClusterVolMapQueryResult
					.getResourceList().get(0);
			// A masked map is left unchanged and only logged. No error goes into mce, so the task
			// ends without failing.
			if (hostClusterVolMap.isMask()) {
				log.log(CLASSNAME, METHOD, "Failed to modify LUN mappings, this operation is not supported for SCSI MASK");

			} else {
				// All listed volumes are removed from the map before any is added back. Example:
				// to move volume A from LUN 1 to 2 and volume B from LUN 2 to 1, both old entries
				// are gone before A is added at 2, so no add happens while the other volume still
				// holds that LUN in the map.
				for (Integer volId : lunMappings.keySet()) {
					// The volume number becomes its text ID through Utils.hexStringFromLong with
					// width 4. The same conversion is used in both loops, so the remove and the
					// add target the same NIVolumeID.
					NIVolumeID niVolId = new NIVolumeID(essid, Utils
							.hexStringFromLong(volId.intValue(), 4));
					hostClusterVolMap.remove(niVolId);
				}
				for (Integer volId : lunMappings.keySet()) {
					NIVolumeID niVolId = new NIVolumeID(essid, Utils
							.hexStringFromLong(volId.intValue(), 4));
					hostClusterVolMap.add(niVolId, lunMappings.get(volId).intValue());
				}
				
				// The whole edited map is sent back, so entries for volumes not in lunMappings go
				// out as NI returned them.
				NIConfigResult modifyHostClusterResult = hostService
						.modifyClusterVolumeMap(new NISCSIHostClusterID(essid,
								hostClusterId), hostClusterVolMap, null);
				if (!modifyHostClusterResult.isSuccessful()) {
					inserts[0] = hostClusterId;
					task.setLongRunningTaskDetail(GemBundles
							.Tasks,	"hostCluster_modify_volume_mappings_task_detail.modify_failed",	inserts);
					// Trace the error
					log.log(CLASSNAME, METHOD, "Failed to modify LUN mappings, return code = " + Integer.toHexString(modifyHostClusterResult.getCode()));
					handleNIResult(modifyHostClusterResult, mce, "modify LUN mappings hostClusterId=["+ hostClusterId + "]");

				} else {
					// On success, one detail message is written for each mapping. It names the
					// volume, or its address text when the volume is not cached, and shows the LUN
					// formatted by Utils.intToHexString with width 2.
					for (Integer volId : lunMappings.keySet()) {
						Volume vol = sic.getVolume(volId.intValue());
						if (vol != null) {
							inserts[0] = vol.getName();
						} else {
							inserts[0] = Volume.getVolumeAddressText(volId
									.intValue());
						}
						int lunID = lunMappings.get(volId).intValue();
						inserts[1] = Utils.intToHexString(lunID, 2);
						task.setLongRunningTaskDetail(GemBundles
								.Tasks,	"hostCluster_modify_volume_mappings_task_detail.mapped",
								inserts);
					}
				}
			}

			// This check picks up an error that handleNIResult recorded for the modify call.
			if (mce.getSize() > 0) {
				log.throwError(CLASSNAME, METHOD, "", mce);
			} 
		} catch (NIServerException ex) {
			// A NI Server exception has been raised
			mce.addException(ESSNIUtils
					.createInternalExceptionfromNIServerException(ex));
			// As in the other task methods, the server error is converted and raised through mce.
			log.throwError(CLASSNAME, METHOD, "", mce);
		}

		log.logExit(CLASSNAME, METHOD, null);
	}
}

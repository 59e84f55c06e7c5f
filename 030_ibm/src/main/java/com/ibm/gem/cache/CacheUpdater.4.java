package com.ibm.gem.cache;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIHostCluster;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.NIVolumeBackupType;
import com.ibm.storage.ess.ni.identifiers.NIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.resource.NISCSIHostClusterImpl;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static helpers that apply inventory results and system events to the cached resources of a
 * StorageImageContainer. Each one looks the resource up, changes it while holding that resource
 * kind's container lock, then logs and raises resource events after the lock is released. When
 * initialPopulate is true, no create, modify or delete events are raised.
 */
public class CacheUpdater {

	private final static GemLogger log = GemLogUtilities.getGemLogger();
	private final static String CLASSNAME = CacheUpdater.class.toString();

	/**
	 * The ESE update needs the pool's extent size. A volume whose pool is not cached is logged and
	 * left unchanged.
	 */
	public static void updateVolume_ESEVolumeChangedAllocatedCapacity(
			StorageImageContainer container, NIVolumeID volId, NISystemEvent niEvent, long receivedTimeStamp)
	{
		final String method = "updateVolume_ESEVolumeChangedAllocatedCapacity";

		// A null volume ID is ignored without logging.
		if (volId != null) {
			boolean attributesModified = false;
			Volume volume = container.getVolume(
					volId.getLSS().getLSSNumber(), volId.getVolNumber());
			if (volume != null) {
				ExtentPool extentPool = container.getExtentPool(volume.getPoolNumber());
				if (extentPool != null) {

					// The lock covers only the attribute change; the log entry and the event come
					// after it is released.
					synchronized (container.getVolumeLock()) {
						attributesModified = volume.updateVolume_ESEVolumeChangedAllocatedCapacity(
								niEvent, extentPool.getExtentSize(), receivedTimeStamp);
					}

					if (attributesModified) {
						// The log shows the event's own time, not receivedTimeStamp.
						long timeStamp = niEvent.getTime().getTimeInMillis();
						log.logCache(CLASSNAME, method, "Volume " + volume.getId()
								+ " ESE allocated capacity updated (" + Utils.getFormattedTime(timeStamp) + ")");
						generateResourceEvent_Modified(volume);
					}
				} else {
					log.logCache(CLASSNAME, method, "Pool not found for "	+
								 Volume.getVolumeAddress(volId)); 
				}
			} else {
				log.logCache(CLASSNAME, method, "Volume not found for " + volId);
			}
		}
	}

	/**
	 * Unlike the ESE variant, this update does not need the extent pool.
	 */
	public static void updateVolume_TSEVolumeChangedAllocatedCapacity(
			StorageImageContainer container, NIVolumeID volId, NISystemEvent niEvent, long receivedTimeStamp) {
		final String method = "updateVolume_TSEVolumeChangedAllocatedCapacity";

		if (volId != null) {
			boolean attributesModified = false;
			Volume volume = container.getVolume(
					volId.getLSS().getLSSNumber(), volId.getVolNumber());
			if (volume != null) {

				synchronized (container.getVolumeLock()) {
					attributesModified = volume.updateVolume_TSEVolumeChangedAllocatedCapacity(
							niEvent, receivedTimeStamp);
				}

				if (attributesModified) {
					long timeStamp = niEvent.getTime().getTimeInMillis();
					log.logCache(CLASSNAME, method, "Volume " + volume.getId()
							+ " TSE allocated capacity updated (" + Utils.getFormattedTime(timeStamp) + ")");
					generateResourceEvent_Modified(volume);
				}
			} else {
				log.logCache(CLASSNAME, method, "Volume not found for " + volId);
			}
		}
	}

	public static void updateVolume_VolumeMigrationUpdate(
			StorageImageContainer container, NIVolumeID volId, NISystemEvent niEvent, long receivedTimeStamp) {
		final String method = "updateVolume_VolumeMigrationUpdate";

		if (volId != null) {
			boolean attributesModified = false;
			Volume volume = container.getVolume(
					volId.getLSS().getLSSNumber(), volId.getVolNumber());
			if (volume != null) {

				synchronized (container.getVolumeLock()) {
					attributesModified = volume.updateVolume_VolumeMigrationUpdate(
							niEvent, receivedTimeStamp);
				}

				if (attributesModified) {
					long timeStamp = niEvent.getTime().getTimeInMillis();
					log.logCache(CLASSNAME, method, "Volume " + volume.getId()
							+ " migrating capacity updated (" + Utils.getFormattedTime(timeStamp) + ")");
					generateResourceEvent_Modified(volume);
				}
			} else {
				log.logCache(CLASSNAME, method, "Volume not found for " + volId);
			}
		}
	}

	public static void updateVolume_VolumeFinishedCapacityMigration(
			StorageImageContainer container, NIVolumeID volId, NISystemEvent niEvent, long receivedTimeStamp) {
		final String method = "updateVolume_VolumeFinishedCapacityMigration";

		if (volId != null) {
			boolean attributesModified = false;
			Volume volume = container.getVolume(
					volId.getLSS().getLSSNumber(), volId.getVolNumber());
			if (volume != null) {

				synchronized (container.getVolumeLock()) {
					attributesModified = volume.updateVolume_VolumeFinishedCapacityMigration(
							niEvent, receivedTimeStamp);
				}

				if (attributesModified) {
					long timeStamp = niEvent.getTime().getTimeInMillis();
					log.logCache(CLASSNAME, method, "Volume " + volume.getId()
							+ " finished migrating capacity (" + Utils.getFormattedTime(timeStamp) + ")");
					generateResourceEvent_Modified(volume);
				}
			} else {
				log.logCache(CLASSNAME, method, "Volume not found for " + volId);
			}
		}
	}

	public static void updateVolume_VolumeVOLSERset(
			StorageImageContainer container, NIVolumeID volId, NISystemEvent niEvent, long receivedTimeStamp) {
		final String method = "updateVolume_VolumeVOLSERset";

		if (volId != null) {
			boolean attributesModified = false;
			Volume volume = container.getVolume(
					volId.getLSS().getLSSNumber(), volId.getVolNumber());
			if (volume != null) {

				synchronized (container.getVolumeLock()) {
					attributesModified = volume.updateVolume_VolumeVOLSERset(niEvent, receivedTimeStamp);
				}

				if (attributesModified) {
					long timeStamp = niEvent.getTime().getTimeInMillis();
					log.logCache(CLASSNAME, method, "Volume " + volume.getId()
							+ " VOLSER updated (" + Utils.getFormattedTime(timeStamp) + ")");
					generateResourceEvent_Modified(volume);
				}
			} else {
				log.logCache(CLASSNAME, method, "Volume not found for " + volId);
			}
		}
	}

	public static void removeVolume(
			StorageImageContainer imageContainer, int lssNumber, int volNumber, long timeStamp,
			boolean initialPopulate) {
		final String method = "removeVolume";
		Volume volume = null;
		try {
			// The NullPointerException is caught and logged by the handler below, so this method
			// never throws to its caller. Any failure while raising events is swallowed the same
			// way.
			if (imageContainer == null) {
				throw new NullPointerException(
						"StorageImageContainer is null, unable to remove volume lss=" + lssNumber + ", vol=" + volNumber);
			}
			// Lookup, removal and volume-group cleanup happen under one volume lock, so no other
			// thread sees the volume gone from the container but still in a group.
			synchronized (imageContainer.getVolumeLock()) {
				volume = imageContainer.getVolume(lssNumber, volNumber);
				if (volume != null) {
					imageContainer.removeVolume(lssNumber, volNumber);
					log.logCache(CLASSNAME, method, "Volume " + volume.getId() + " deleted");
					imageContainer.removeVolumeFromAllVolumeGroups(
							volume.getLssNumber(), volume.getBaseVolNumber());
				}
			}

			// Events are raised only after the volume lock is released. The pool and LSS lookups
			// here use the removed volume's own pool and LSS numbers.
			if (!initialPopulate) {
				if (volume != null) {

					// An alias volume gets no Deleted event of its own. The base volume is
					// reported as Modified instead, and is looked up after the alias has already
					// left the cache.
					if (!volume.isAlias()) {
						generateResourceEvent_Deleted(volume);
					} else {
						Volume baseVolume = imageContainer.getVolume(
								volume.getLssNumber(), volume.getBaseVolNumber());
						if (baseVolume != null) {
							generateResourceEvent_Modified(baseVolume);
						}
					}

					//	force Pools and LSSes to get updated to reflect the volume delete
					ExtentPool pool = imageContainer.getExtentPool(volume.getPoolNumber());
					if (pool != null) {
						generateResourceEvent_Modified(pool);
					}

					LSS lss = imageContainer.getLSS(volume.getLssNumber());
					if (lss != null) {
						generateResourceEvent_Modified(lss);
					}
				}
			}

		} catch (Exception e) {
			log.logUnexpectedError(CLASSNAME, method, e);
		}
	}

	/**
	 * The volume ID is split into LSS and volume number, which key the cached volume.
	 */
	public static void removeVolume(
			StorageImageContainer imageContainer, NIVolumeID volumeId, long timeStamp,
			boolean initialPopulate) {
		int lssNumber = volumeId.getLSS().getLSSNumber();
		int volNumber = volumeId.getVolNumber();

		// A backup-type ID deletes only the volume's backup data and keeps the volume cached. The
		// Modified event is raised even when initialPopulate is true.
		if (volumeId.getVolumeBackupType() == NIVolumeBackupType.BACKUP) {
			Volume volume = imageContainer.getVolume(lssNumber, volNumber);
			volume.deleteVolume_Backup();
			generateResourceEvent_Modified(volume);
		} else {
			removeVolume(imageContainer, lssNumber, volNumber, timeStamp, initialPopulate);
		}
	}

	/**
	 * Delegates using the volume's own LSS and volume number.
	 */
	public static void removeVolume(
			StorageImageContainer imageContainer, Volume volume, long timeStamp,
			boolean initialPopulate) {
		removeVolume(imageContainer, volume.getLssNumber(), volume.getVolumeNumber(),
				timeStamp, initialPopulate);
	}

	/**
	 * Collects the names of clusters flagged for re-query, grouped by container. Containers with
	 * no flagged cluster get no entry, and the map is empty when nothing needs a query.
	 */
	private static Map<StorageImageContainer, Set<String>> getHostClustersToUpdate() {
		Map<StorageImageContainer, Set<String>> hostClusterIdsBySIC = new HashMap<StorageImageContainer, Set<String>>();

		List<StorageImageContainer> sics = CacheManager.getStorageImageContainers();
		for (StorageImageContainer sic : sics) {
			synchronized (sic.getHostClusterLock()) {
				for (HostCluster hostCluster : sic.getHostClusters()) {
					if (hostCluster.isQueryNeeded()) {
						Set<String> hostClusterIds = hostClusterIdsBySIC.get(sic);
						if (hostClusterIds == null) {
							hostClusterIds = new HashSet<String>();
							hostClusterIdsBySIC.put(sic, hostClusterIds);
						}
						hostClusterIds.add(hostCluster.getName());
					}
				}
			}
		}

		return hostClusterIdsBySIC;
	}

	public static HostCluster updateHostCluster(
			StorageImageContainer sic, NIHostCluster niHostCluster, long timeStamp,
			boolean initialPopulate, boolean fromQuery) {
		final String method = "updateHostCluster";
		HostCluster hostCluster = null;

		// The cache key is the cluster phantom ID as a string. The cast requires an
		// NISCSIHostClusterImpl, and it runs before the sic null check, so a null niHostCluster
		// fails here rather than with the container message below.
		String hostClusterIdentifier = String.valueOf(((NISCSIHostClusterImpl)niHostCluster).getClusterPhantomID().getClusterPhantomID());
		if (sic != null) {
			boolean newHostClusterCreated = false;
			boolean existingHostClusterUpdated = false;
			// The lookup runs outside the lock; only the update or the add is done under it.
			hostCluster = sic.getHostCluster(hostClusterIdentifier);
			if (hostCluster != null) {
				// Existing HostCluster, just update it
				synchronized(sic.getHostClusterLock()) {
					existingHostClusterUpdated = hostCluster.updateHostCluster_BaseData(
							niHostCluster, timeStamp, fromQuery);
					if (existingHostClusterUpdated) {
						log.logCache(CLASSNAME, method, "Existing HostCluster updated: " + hostCluster.getId() +
								" (" + Utils.getFormattedTime(timeStamp) + ") : " + hostCluster);

					} else {
						log.logCache(CLASSNAME, method, "No updates for the existing HostCluster: " + hostCluster.getId());
					}
				}
			} else {
				// New HostCluster, add it
				hostCluster = new HostCluster(niHostCluster, sic, timeStamp);
				synchronized (sic.getHostClusterLock()) {
					sic.addHostCluster(hostCluster);
					log.logCache(CLASSNAME, method, "New HostCluster " + hostCluster.getId() + " added (" +
								 Utils.getFormattedTime(timeStamp) + ") : " + hostCluster);
					newHostClusterCreated = true;
				}
			}
			// At most one event is raised: Created for a new cluster, Modified for a changed one,
			// none for an unchanged one.
			if (!initialPopulate) {
				if (existingHostClusterUpdated) {
					generateResourceEvent_Modified(hostCluster);
				} else if (newHostClusterCreated) {
					generateResourceEvent_Created(hostCluster);
				}
			}
		} else {
			// Unlike the remove methods, update methods let this exception reach the caller.
			throw new NullPointerException(
					"StorageImageContainer is null, unable to update HostCluster " + niHostCluster);
		}
		return hostCluster;
	}

	/**
	 * Each cluster is applied as query data (fromQuery true). The result keeps the input order,
	 * one entry per input element.
	 */
	public static List<HostCluster> updateHostClusters(
			StorageImageContainer sic, List<NIHostCluster> niHostClusters, long timeStamp,
			boolean initialPopulate) {
		List<HostCluster> hostClusters = new ArrayList<HostCluster>();
		int size = niHostClusters.size();
		for (int i = 0; i < size; i++) {
			hostClusters.add(updateHostCluster(sic, niHostClusters.get(i), timeStamp, initialPopulate, true));
		}
		return hostClusters;
	}

	public static void removeHostCluster(
			StorageImageContainer sic, String hostClusterId, long timeStamp,
			boolean initialPopulate) {
		final String method = "removeHostCluster";
		HostCluster hostCluster = null;
		try {
			if (sic != null) {
				synchronized(sic.getHostClusterLock()) {
					hostCluster = sic.getHostCluster(hostClusterId);
					// Removal only goes ahead when the cached data is not newer than the removal's
					// timestamp (equal counts as not newer). This keeps a late removal from
					// dropping a cluster that a later update refreshed.
					if (hostCluster != null && hostCluster.getNiResource_timeStamp() <= timeStamp) {
						sic.removeHostCluster(hostClusterId);
						log.logCache(CLASSNAME, method, "HostCluster " + hostCluster.getId() + " deleted");
					}
				}
				if (!initialPopulate) {
					// Generate only in non-initial case
					if (hostCluster != null) {
						generateResourceEvent_Deleted(hostCluster);
					}
				}
			} else {
				throw new NullPointerException("StorageImageContainer is null, unable to remove HostCluster " +
						hostClusterId);
			}
		} catch (Exception e) {
			log.logUnexpectedError(CLASSNAME, method, e);
		}
	}

	public static void removeHostCluster(
			StorageImageContainer sic, NIHostClusterID hostClusterId,
			long timeStamp, boolean initialPopulate) {
		removeHostCluster(sic, hostClusterId.getName(), timeStamp, initialPopulate);
	}

	/**
	 * Collects the IDs of hosts flagged for re-query, grouped by container. Containers with no
	 * flagged host are absent, and the map is empty when nothing needs a query.
	 */
	private static Map<StorageImageContainer, Set<Integer>> getHostSystemsToUpdate() {
		Map<StorageImageContainer, Set<Integer>> hostNumbers = new HashMap<StorageImageContainer, Set<Integer>>();

		List<StorageImageContainer> imageContainers = CacheManager.getStorageImageContainers();
		for (StorageImageContainer container : imageContainers) {
			synchronized (container.getHostAndHostPortLock()) {
				for (HostSystem hostSystem : container.getHosts()) {
					if (hostSystem.isQueryNeeded()) {
						Set<Integer> containerHostNumbers = hostNumbers.get(container);
						if (containerHostNumbers == null) {
							containerHostNumbers = new HashSet<Integer>();
							hostNumbers.put(container, containerHostNumbers);
						}
						containerHostNumbers.add(hostSystem.getHostId());
					}
				}
			}
		}

		return hostNumbers;
	}

	public static HostSystem updateHostSystem(
			StorageImageContainer imageContainer, NISCSIHost niHost, NIPortMask niPortMask,
			long timeStamp, boolean initialPopulate, boolean isHostStateValid) {
		final String method = "updateHostSystem";
		HostSystem hostSystem = null;
		NIHostID niHostID = (NIHostID) niHost.getID();

		if (imageContainer != null) {
			// Hosts are cached by host identifier; the lookup runs outside the lock.
			hostSystem = imageContainer.getHost(niHostID.getHostIdentifier());
			boolean newHostCreated = false;
			boolean existingHostUpdated = false;
			if (hostSystem != null) {
				// Existing HostSystem, just update it
				synchronized (imageContainer.getHostAndHostPortLock()) {
					existingHostUpdated = hostSystem.updateHostSystem_BaseData(niHost, timeStamp, isHostStateValid);
					// The port mask update sits on the left of || so it always runs. With
					// existingHostUpdated first, short-circuit evaluation would skip the port mask
					// whenever the base data had changed.
					existingHostUpdated = hostSystem.updateIOPortMask(niPortMask, timeStamp) || existingHostUpdated;
					if (existingHostUpdated) {
						log.logCache(CLASSNAME, method, "Existing HostSystem updated: "	+
								 hostSystem.getId() + " (" + Utils.getFormattedTime(timeStamp) + "):" + hostSystem);
					} else {
						log.logCache(CLASSNAME, method, "No updates needed for existing HostSystem: " +
									 hostSystem.getId());
					}
					// set IOPortMaskQueryNeeded on if the port mask data is missing
					if (niPortMask == null) {
						hostSystem.setIOPortMaskQueryNeeded(true);
					}
				}
			} else {
				// New HostSystem, add it
				hostSystem = new HostSystem(niHost, niPortMask, imageContainer, timeStamp);
				synchronized (imageContainer.getHostAndHostPortLock()) {
					imageContainer.addHost(hostSystem);
					log.logCache(CLASSNAME, method, "New HostSystem " + hostSystem.getId() + " added (" +
							     Utils.getFormattedTime(timeStamp) + "):" + hostSystem);
					// A new host created without port mask data is flagged so the mask is queried
					// later.
					if (niPortMask == null) {
						hostSystem.setIOPortMaskQueryNeeded(true);
					}
					newHostCreated = true;
				}
			}
			// The standalone-hosts cluster bean is reported as Modified on every non-initial call,
			// even when the host itself did not change.
			if (!initialPopulate) {
				if (existingHostUpdated) {
					generateResourceEvent_Modified(hostSystem);
				} else if (newHostCreated) {
					generateResourceEvent_Created(hostSystem);
				}
				//	force HostSystems list and standalone host cluster to be updated
				generateResourceEvent_Modified(
						HostCluster.createStandaloneHostsHostClusterBean(imageContainer));
			}
		} else {
			throw new NullPointerException("StorageImageContainer is null, unable to update HostSystem " +
					niHostID);
		}

		return hostSystem;
	}

	public static void updateHostCluster_ClusterStateChanged(
			StorageImageContainer container, String hostClusterName,
			NISystemEvent niEvent, long receivedTimeStamp) {
		final String method = "updateHostCluster_ClusterStateChanged";

		if (hostClusterName != null) {
			boolean attributesModified = false;
			HostCluster hostCluster = null;
			// Clusters are cached by phantom ID, so finding one by name needs a linear scan. The
			// first cluster whose name matches is used.
			Collection<HostCluster> hostClusters = container.getHostClusters();
			Iterator<HostCluster> hostClusterIter = hostClusters.iterator();
			while (hostClusterIter.hasNext()) {
				HostCluster candidate = hostClusterIter.next();
				if (candidate.getName().equals(hostClusterName)) {
					hostCluster = candidate;
					break;
				}
			}

			if (hostCluster != null) {
				synchronized(container.getHostClusterLock()) {
					attributesModified = hostCluster.updateHostCluster_ClusterStateChanged(niEvent, receivedTimeStamp);
				}

				if (attributesModified) {
					long timeStamp = niEvent.getTime().getTimeInMillis();
					log.logCache(CLASSNAME, method, "HostCluster " + hostCluster.getId() +
							" HostClusterState updated (" + Utils.getFormattedTime(timeStamp) + ")");
					generateResourceEvent_Modified(hostCluster);
				}
			} else {
				log.logCache(CLASSNAME, method, "HostCluster not found for " + hostClusterName);
			}
		}
	}

	public static void updateHostSystem_HostStateChanged(
			StorageImageContainer container, NIHostID hostId, NISystemEvent niEvent,
			long receivedTimeStamp) {
		final String method = "updateHostSystem_HostStateChanged";

		// A null host ID is ignored without logging.
		if (hostId != null) {
			boolean attributesModified = false;
			HostSystem host = container.getHost(hostId.getHostIdentifier());
			if (host != null) {
				synchronized (container.getHostAndHostPortLock()) {
					attributesModified = host.updateHostSystem_HostStateChanged(niEvent, receivedTimeStamp);
				}

				if (attributesModified) {
					long timeStamp = niEvent.getTime().getTimeInMillis();
					log.logCache(CLASSNAME, method, "HostSystem " + host.getId() +
							" HostState updated (" + Utils.getFormattedTime(timeStamp) + ")");
					generateResourceEvent_Modified(host);
				}
			} else {
				log.logCache(CLASSNAME, method, "HostSystem not found for " + hostId);
			}
		}
	}

	public static void updateHostPort_HostPortStateChanged(
			StorageImageContainer container, NIHostPortID hostPortId, NISystemEvent niEvent,
			long receivedTimeStamp) {
		final String method = "updateHostPort_HostPortStateChanged";

		// Host ports are looked up by port ID only.
		if (hostPortId != null) {
			boolean attributesModified = false;
			HostPort hostPort = container.getHostPort(hostPortId.getPortID());
			if (hostPort != null) {
				synchronized (container.getHostAndHostPortLock()) {
					attributesModified = hostPort.updateHostPort_HostPortStateChanged(niEvent, receivedTimeStamp);
				}

				if (attributesModified) {
					long timeStamp = niEvent.getTime().getTimeInMillis();
					log.logCache(CLASSNAME, method, "HostPort " + hostPort.getId() +
							" HostPortState updated (" + Utils.getFormattedTime(timeStamp) + ")");
					generateResourceEvent_Modified(hostPort);
				}
			} else {
				log.logCache(CLASSNAME, method, "HostPort not found for " + hostPortId);
			}
		}
	}

	public static void removeHostSystem(
			StorageImageContainer imageContainer, int hostNumber, long timeStamp,
			boolean initialPopulate) {
		final String method = "removeHostSystem";
		HostSystem host = null;
		try {
			if (imageContainer != null) {
				synchronized (imageContainer.getHostAndHostPortLock()) {
					host = imageContainer.getHost(hostNumber);
					// Same guard as for host clusters. A host refreshed after the removal's
					// timestamp stays cached.
					if (host != null && host.getNiResource_timeStamp() <= timeStamp) {
						imageContainer.removeHost(hostNumber);
						log.logCache(CLASSNAME, method, "HostSystem " + host.getId() + " deleted");
					}
				}
				if (!initialPopulate) {
					// Generate only in non-initial case
					if (host != null) {
						generateResourceEvent_Deleted(host);
						//	force HostSystems list and standalone host cluster to be updated
						generateResourceEvent_Modified(
								HostCluster.createStandaloneHostsHostClusterBean(imageContainer));
					}
				}
			} else {
				throw new NullPointerException("StorageImageContainer is null, unable to remove HostSystem " +
						hostNumber);
			}
		} catch (Exception e) {
			log.logUnexpectedError(CLASSNAME, method, e);
		}
	}

}

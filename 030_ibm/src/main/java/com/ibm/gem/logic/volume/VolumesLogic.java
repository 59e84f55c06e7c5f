/*
 * Checks whether an extent pool can take new, migrated or expanded volumes, and picks the hosts
 * and host clusters that can still receive volume mappings. Each capacity check copies the pool's
 * counters into a VolumeCalcObject. It rounds the requested sizes with RealCapNeeded and
 * VirCapNeeded and passes the changes to updatePoolCapacity, which lowers the copied available
 * real capacity; a negative result means the request does not fit. The host and cluster filters
 * read from a StorageImageContainer and return an empty list when it is null.
 */
package com.ibm.gem.logic.volume;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.Constants.StorageType;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.Host;
import com.ibm.gem.cache.resource.Host.AddressingMode;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.Volume.SAM;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class VolumesLogic extends BaseLogic {
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = VolumesLogic.class.toString();

	/**
	 * Working copy of a pool's capacity counters that updatePoolCapacity changes in place; each
	 * check builds a fresh one from the pool, so separate checks never see each other's simulated
	 * changes.
	 */
	private static class VolumeCalcObject {
		long availRealCapOfExtentPool;
		long capAllocatedVirtualExts;
		long capAllocatedRealExtsOnVRs;
		int extentSize;

		public VolumeCalcObject(final ExtentPool p) {
			this.availRealCapOfExtentPool = p.getAvailRealCapOfExtentPool();
			this.capAllocatedVirtualExts = p.getCapAllocatedVirtualExts();
			this.capAllocatedRealExtsOnVRs = p.getCapAllocatedRealExtsOnVRs();
			this.extentSize = p.getExtentSize();
		}
	}

	/**
	 * Tries SAM values in declaration order and stops at the first one that fits.
	 */
	static public boolean canCreateVolumesInPool(final ExtentPool p) {
		// A volume can be created if at least one SAM type fits into the pool.
		for (final SAM sam : SAM.values()) {
			if (canCreateVolumesInPool(p, sam)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Tests the smallest request, one volume of capacity 1; TSE also needs a configured repository
	 * even when the capacity fits.
	 */
	static private boolean canCreateVolumesInPool(final ExtentPool p, final SAM sam) {
		if (!_canCreateVolumesInPool(p, sam, 1, 1)) {
			return false;
		}

		// TSE volumes need a repository configured in the pool.
		if (SAM.tse == sam && p.isRepositoryConfigured() == false) {
			return false;
		}

		return true;
	}

	/**
	 * Example for fb with extent size 32768: VirCapNeeded(1) is 20971520 + 20971520 = 41943040 and
	 * RealCapNeeded(1) is 32768, each times quantity; ESE allocation is passed as 0.
	 */
	static private boolean _canCreateVolumesInPool(final ExtentPool p, final SAM sam, final long volCap, final int quantity) {
		VolumeCalcObject poolCapacity = new VolumeCalcObject(p);

		long virCap = VirCapNeeded(volCap, p.getStorageType()) * quantity;
		long realCap = RealCapNeeded(volCap, p.getExtentSize()) * quantity;

		updatePoolCapacity(p.getStorageType(), sam, poolCapacity, virCap, realCap, 0);

		// Exactly zero remaining still counts as fitting.
		return poolCapacity.availRealCapOfExtentPool >= 0;
	}

	/**
	 * check the pool.extentPoolNumber equals volume.poolNumber
	 * @param p extent pool
	 * @param volumes volume
	 * @return true or false
	 */
	static boolean isVolumeOnPool(final ExtentPool p, List<Volume> volumes) {
		// Returns on the first matching volume and logs only that one; an empty list gives false.
		for (Volume vol: volumes) {
			if (vol.getPoolNumber() == p.getExtentPoolNumber()) {
				log.log(CLASSNAME, "isVolumeOnPool", "Volume [" + vol.getName() + "] with PoolNumber=" + vol.getPoolNumber()  + " belongs to PoolNumber=" + p.getExtentPoolNumber());
				return true;
			}
		}
		return false;
	}

	/**
	 * True only when every volume is in migrating_canceled; an empty list gives true.
	 */
	static boolean isVolumeMigrationCancel(List<Volume> volumes) {
		for (Volume volume : volumes) {
			if (!volume.getState().equals(Volume.State.migrating_canceled)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Check whether the pool has enough capacity to take the volumes
	 * @param p
	 * @param volumes
	 * @return true or false
	 */
	static boolean canMigrateVolumesToPool(final ExtentPool p, final List<Volume> volumes) {
		Constants.StorageType stgType = p.getStorageType();
		int extentSize = p.getExtentSize();
		VolumeCalcObject poolCapacity = new VolumeCalcObject(p);
		long volCap, virCap, allocatedOnESE;
		SAM sam;

		// All volumes are charged against one shared copy, so their demands add up and the loop
		// fails on the first volume that pushes availability below zero.
		for (Volume vol: volumes) {
			volCap = RealCapNeeded(vol.getDetailedCapacity(), extentSize);
			allocatedOnESE = 0;
			virCap = VirCapNeeded(volCap, stgType);
			sam = vol.getSam();
			// ESE volumes are charged their allocated capacity rather than their full size; other
			// non-standard SAMs are charged only the real extents behind their virtual space.
			if (sam == SAM.ese)
				allocatedOnESE = vol.getAllocatedCapacity();
			updatePoolCapacity(p.getStorageType(), sam, poolCapacity, virCap, volCap, allocatedOnESE);

			if (poolCapacity.availRealCapOfExtentPool < 0) {
				return false;
			}
		}
		return true;
	}

	static long getExpandMaxCapacity(final ExtentPool pool, final List<Volume> volumes) {
		// Requires a non-empty list; the SAM of the first volume is used for every volume in the
		// expansion simulation.
		SAM sam = volumes.get(0).getSam();
		boolean isIBMi = false;
		long maxVolCapacity = 0, expandMaxCapacity = -1;

		for (Volume vol : volumes) {
			maxVolCapacity = Math.max(vol.getDetailedCapacity(), maxVolCapacity);
			// Overwritten on each pass, so only the last volume decides the FB limit below.
			isIBMi = vol.isIBMiVolume();
		}

		// get the pool's extent size
		int extentSize = pool.getExtentSize();
		// Search starts at the largest current volume size rounded up to whole extents.
		long tgtCapacity = RealCapNeeded(maxVolCapacity, extentSize);

		// CKD grows the target one extent at a time while canExpandTo still succeeds. A target
		// above the limit stops the loop before it is recorded, so the result never exceeds the
		// limit. It stays -1 if the first target already fails.
		if (pool.isCKD()) {
			long maxVolSize = 1182006; // upper limit for CKD volume size
			while (canExpandTo(pool, volumes, tgtCapacity, sam)) {
				if (tgtCapacity > maxVolSize)
					break;

				expandMaxCapacity = tgtCapacity;
				// With a zero extent size the target cannot grow, so only the starting size is
				// tried.
				if (extentSize == 0)
					break;
				tgtCapacity += extentSize;
			}
		} else { // Assume FB here
			// FB limits are fixed values returned without simulating pool capacity.
			if (isIBMi)
				return 4194304000L;
			else {
				if (extentSize == 32768) {
					return 34359738368L;
				} else {
					return 34359738368L;
				}
			}
		}
		return expandMaxCapacity;
	}

	/**
	 * Rounds cap up to a whole unit and then adds one more unit; the unit depends on the storage
	 * type. For fb, 20971520 gives 41943040 and 20971521 gives 62914560; zero stays zero.
	 */
	static public long VirCapNeeded(final long cap, final StorageType stgType) {
		if (cap == 0)
			return 0;

		final long _10G = stgType == StorageType.fb ? 20971520 : 11130;

		long virCap = cap / _10G * _10G + (cap % _10G > 0 ? _10G : 0);

		virCap += _10G;

		// handle overflow
		if (virCap < 0)
			virCap = Long.MAX_VALUE;

		return virCap;
	}

	/**
	 * Rounds up to a whole number of extents, for example cap 100 with extent size 21 gives 105.
	 */
	static private long RealCapNeeded(final long cap, final int extentSize) {
		if (cap == 0)
			return 0;
		if (extentSize == 0) // no rounding without an extent size
			return cap;
		return cap / extentSize * extentSize + (cap % extentSize> 0 ? extentSize : 0);
	}

	/**
	 * Adds the virtual change and converts the total virtual capacity to whole extents by ceiling
	 * division. Only growth beyond the previously charged amount is charged again. Example: fb,
	 * extent 32768, total virtual 41943041 gives 3 extents, that is 98304; if 65536 was charged
	 * before, 32768 more is taken.
	 */
	static private void updatePoolCapacity(final StorageType stgType, final SAM sam, final VolumeCalcObject poolCapacity, final long deltaVirCap, final long deltaCap, final long allocatedOnESE) {
		poolCapacity.capAllocatedVirtualExts += deltaVirCap;
		long verCapPerExtent = getVirCapPerExtent(stgType, poolCapacity.extentSize);
		long newCapAllocatedRealExtsOnVRs = 0;
		// A zero per-extent virtual size uses the virtual total directly as the real capacity.
		if (verCapPerExtent == 0) {
			newCapAllocatedRealExtsOnVRs = poolCapacity.capAllocatedVirtualExts;
		} else {
			newCapAllocatedRealExtsOnVRs = (poolCapacity.capAllocatedVirtualExts / verCapPerExtent + (poolCapacity.capAllocatedVirtualExts % verCapPerExtent > 0 ? 1 : 0)) * poolCapacity.extentSize;
		}

		// The max with 0 keeps a shrinking virtual total from giving capacity back.
		poolCapacity.availRealCapOfExtentPool -= Math.max(newCapAllocatedRealExtsOnVRs - poolCapacity.capAllocatedRealExtsOnVRs, 0);
		// Standard volumes also pay their full real change; ESE pays only its allocated amount.
		if (sam == SAM.standard) {
			poolCapacity.availRealCapOfExtentPool -= deltaCap;
		} else if (sam == SAM.ese) {
			poolCapacity.availRealCapOfExtentPool -= allocatedOnESE;
		}

		// Keeps the high-water mark so later calls on the same copy charge only further growth.
		poolCapacity.capAllocatedRealExtsOnVRs = Math.max(newCapAllocatedRealExtsOnVRs, poolCapacity.capAllocatedRealExtsOnVRs);
	}

	/**
	 * Integer division, so an extent size below 32768 for fb, or below 21 otherwise, yields 0; fb
	 * with 65536 yields 41943040.
	 */
	private static long getVirCapPerExtent(final StorageType stgType, final int extentSize) {
		if (stgType == StorageType.fb)
			return (extentSize / 32768) * 20971520L;
		else
			return (extentSize / 21) * 11130L;
	}

	/**
	 * Check whether volumes can be expanded to the target cap in the pool
	 * @param p
	 * @param volumes
	 * @param tgtCapacity
	 * @param sam
	 * @return true or false
	 */

	static private boolean canExpandTo(final ExtentPool p, final List<Volume> volumes, final long tgtCapacity, final SAM sam) {
		VolumeCalcObject poolCapacity = new VolumeCalcObject(p);
		StorageType stgType = p.getStorageType();
		int extentSize = p.getExtentSize();
		long tgtRealCap = RealCapNeeded(tgtCapacity, extentSize);
		long tgtVirCap = VirCapNeeded(tgtCapacity, stgType);

		// Each volume is charged the gap between the target and its current rounded size, both
		// real and virtual, on one shared copy. A volume already larger than the target gives
		// negative deltas, which for standard volumes add back to availability.
		for (Volume vol : volumes) {
			long volRealCap = RealCapNeeded(vol.getDetailedCapacity(), extentSize);
			long deltaCap = tgtRealCap - volRealCap;
			long virCap = VirCapNeeded(volRealCap, stgType);
			long deltaVirCap = tgtVirCap - virCap;

			updatePoolCapacity(p.getStorageType(), sam, poolCapacity, deltaVirCap, deltaCap, 0);
			if (poolCapacity.availRealCapOfExtentPool < 0)
				return false;
		}
		return true;
	}

	/**
	 * Get the eligible hosts which can add the specified numOfVolsToMap volumes
	 * @param sic
	 * @return the eligible hosts
	 */

	public static List<HostSystem> getEligibleHosts(StorageImageContainer sic, AddressingMode addressingMode, int numOfVolsToMap) {
		// Only scsi_map hosts matching the requested mode qualify, so any other mode returns an
		// empty list. The LUN rule allows at most 256 used ids, for example 250 used plus 6 to map
		// passes but 7 fails.
		List<HostSystem> eligibleHosts = new ArrayList<HostSystem>();
		if (sic != null) {
			Collection<HostSystem> hosts = sic.getHosts();
			for (Iterator<HostSystem> iterator = hosts.iterator(); iterator.hasNext();) {
				HostSystem host = iterator.next();
				if (host.getAddressingMode() == addressingMode &&
						host.getAddressingMode() == AddressingMode.scsi_map &&
						(numOfVolsToMap + host.getNumberOfUsedLUNIds() <= 256))
					eligibleHosts.add(host);
			}
		}
		return eligibleHosts;
	}

	/**
	 * Non-scsi_map hosts are always included without a LUN check. Qualifying scsi_map hosts also
	 * get their available LUN count written onto the host object itself.
	 */
	public static List<HostSystem> getEligibleHosts(StorageImageContainer sic, int numOfVolsToMap) {
		List<HostSystem> eligibleHosts = new ArrayList<HostSystem>();
		if (sic != null) {
			Collection<HostSystem> hosts = sic.getHosts();
			for (Iterator<HostSystem> iterator = hosts.iterator(); iterator.hasNext();) {
				HostSystem host = iterator.next();
				if (host.getAddressingMode() == AddressingMode.scsi_map) {
					if (numOfVolsToMap + host.getNumberOfUsedLUNIds() <= 256) {
						host.setNumOfAvaiLunIds(256 - host.getNumberOfUsedLUNIds());
						eligibleHosts.add(host);
					}
				} else {
					eligibleHosts.add(host);
				}
			}
		}
		return eligibleHosts;
	}

	/**
	 * Same rule as the host variant, applied to clusters.
	 */
	public static List<HostCluster> getEligibleHostClusters(StorageImageContainer sic, AddressingMode addressingMode, int numOfVolsToMap) {
		List<HostCluster> eligibleHostClusters = new ArrayList<HostCluster>();
		if (sic != null) {
			Collection<HostCluster> hostClusters = sic.getHostClusters();
			for (Iterator<HostCluster> iterator = hostClusters.iterator(); iterator.hasNext();) {
				HostCluster hostCluster = iterator.next();
				if (hostCluster.getAddressingMode() == addressingMode &&
						hostCluster.getAddressingMode() == AddressingMode.scsi_map &&
						(numOfVolsToMap + hostCluster.getNumberOfUsedLUNIds() <= 256))
					eligibleHostClusters.add(hostCluster);
			}
		}
		return eligibleHostClusters;
	}

	public static List<HostCluster> getEligibleHostClusters(StorageImageContainer sic, int numOfVolsToMap) {
		List<HostCluster> eligibleHostClusters = new ArrayList<HostCluster>();
		if (sic != null) {
			Collection<HostCluster> hostClusters = sic.getHostClusters();
			for (Iterator<HostCluster> iterator = hostClusters.iterator(); iterator.hasNext();) {
				HostCluster hostCluster = iterator.next();
				List<HostSystem> hosts = hostCluster.getHosts();
				// Clusters with a null or empty host list are skipped whatever their mode.
				if (null != hosts && hosts.size() > 0) {
					if (hostCluster.getAddressingMode() == AddressingMode.scsi_map) {
						if (numOfVolsToMap + hostCluster.getNumberOfUsedLUNIds() <= 256){
							// Records 256 minus used ids on the cluster object itself.
							hostCluster.setNumOfAvaiLunIds(256 - hostCluster.getNumberOfUsedLUNIds());
							eligibleHostClusters.add(hostCluster);
						}
					} else {
						eligibleHostClusters.add(hostCluster);
					}
				}
			}
		}

		return eligibleHostClusters;
	}

	/**
	 * Returns null when the container is null or getHost returns null.
	 */
	public static AddressingMode getAddressingModeByHostId(StorageImageContainer sic, int hostId) {
		if (sic != null) {
			HostSystem host = sic.getHost(hostId);
			if (host != null) {
					return host.getAddressingMode();
			}
		}
		return null;
	}

	/**
	 * Returns null when the container is null or getHostCluster returns null.
	 */
	public static AddressingMode getAddressingModeByHostClusterId(StorageImageContainer sic, String hostClusterId) {
		if (sic != null) {
			HostCluster hostCluster = sic.getHostCluster(hostClusterId);
			if (hostCluster != null) {
				return hostCluster.getAddressingMode();
			}
		}
		return null;
	}
}

package com.ibm.gem.logic.volume;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Volume;

import java.util.BitSet;

/**
 * Which of the 256 volume numbers of each of the 256 LSSs of a storage image are in use (base
 * volumes and aliases alike), as the cache holds them when the map is made. Tasks mark numbers
 * they take or free with setVolume.
 */
public class VolumeUsageMap {
	public static final int LSS_COUNT = 256;
	public static final int VOLUMES_PER_LSS = 256;

	private final BitSet[] used = new BitSet[LSS_COUNT];

	public VolumeUsageMap(StorageImageContainer suc) {
		for (int i = 0; i < LSS_COUNT; i++) {
			used[i] = new BitSet(VOLUMES_PER_LSS);
		}
		for (Volume v : suc.getVolumes()) {
			setVolume(v.getLSSNumber(), v.getVolumeNumber(), true);
		}
	}

	public boolean isVolumeUsed(int lssNumber, int volumeNumber) {
		return used[lssNumber].get(volumeNumber);
	}

	public void setVolume(int lssNumber, int volumeNumber, boolean inUse) {
		used[lssNumber].set(volumeNumber, inUse);
	}

	/** How many volume numbers of the LSS are in use. */
	public int volumeNumInLSS(int lssNumber) {
		return used[lssNumber].cardinality();
	}

	/** The used volume numbers of the LSS (a copy). */
	public BitSet getLSSBitSet(int lssNumber) {
		return (BitSet) used[lssNumber].clone();
	}
}

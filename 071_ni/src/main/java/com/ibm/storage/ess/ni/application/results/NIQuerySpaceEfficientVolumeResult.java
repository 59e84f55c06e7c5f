/*
 * Declares the getters of a space-efficient volume query result: a validity flag, the volume and
 * its extent pool, the pool repository size and the space allocated from it, the volume capacity,
 * and an expansion-state flag.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public interface NIQuerySpaceEfficientVolumeResult extends NIConfigResult {
	public boolean isValid();
	public int getVolType();
	public NIVolumeID getVolume();
	public NIExtentPoolID getExtentPoolID();
	public int getSpaceAllocatedFromExtentPoolRepository();
	public int getExtentPoolRepositorySize();
	public int getVolumeCapacity();
	public boolean isSpaceAllocNotAvailable();

    /**
     * API for querying expand volume related information
     */
	public boolean getVolumeExpansionState();
}

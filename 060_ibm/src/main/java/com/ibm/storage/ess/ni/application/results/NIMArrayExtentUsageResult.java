/*
 * Result reporting extent usage for one mArray in one extent pool. It gives config and data state
 * codes, the extent type, the total extent count, and separate counts for extents allocated and
 * for extents migrating as source or as target.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

public interface NIMArrayExtentUsageResult extends NIResult
{
    public int getConfigSate();

    public int getDataState();

    public int getNumExtents();

    public NIExtentPoolID getPool();

    public NIMArrayID getMArray();

    public NIExtentType getExtentType();

    public int getNumExtentsAllocated();

    public int getNumExtentsMigratingSource();

    public int getNumExtentsMigratingTarget();
}

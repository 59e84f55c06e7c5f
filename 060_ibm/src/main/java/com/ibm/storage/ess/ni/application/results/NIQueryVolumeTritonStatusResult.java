/*
 * Result of a Triton status query for one volume group. It holds the group's volume IDs and a
 * separate list of Triton-managed volume IDs. Each volume's int status can be read either by
 * volume ID or by list index.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import java.util.List;

public interface NIQueryVolumeTritonStatusResult extends NIResult
{
    public NIVolumeGroupID getVolumeGroup();

    public List getVolumeIDs();

    public int getTritonStatus(NIVolumeID id);

    public int getTritonStatus(int index);

    public List getTritonManagedVolumeIDs();
}

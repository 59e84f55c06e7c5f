/*
 * Reports Triton status for the volumes of one volume group as two parallel collections: position
 * i of the volume ID list matches position i of the status array. A lookup by volume ID uses
 * indexOf to find that position, then passes it to the index lookup. The index lookup returns -1
 * for a null array or any position outside it.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQueryVolumeTritonStatusResult;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.ArrayList;
import java.util.List;

public class NIQueryVolumeTritonStatusResultImpl extends NIResultImpl implements NIQueryVolumeTritonStatusResult 
{
	
    private static final long serialVersionUID = -6857112824429691954L;
    private NIVolumeGroupID id;
    private List volumeIDs;
    private int[] tritonStatus;
    
    
    public NIQueryVolumeTritonStatusResultImpl(NIVolumeGroupID id, 
            List volumeIDs, 
            int[] tritonStatus,
            boolean success, 
            long errorcode)
    {
        super(success, errorcode);
        this.id = id;
        this.tritonStatus = tritonStatus;
        this.volumeIDs = volumeIDs;
    }

    public NIVolumeGroupID getVolumeGroup()
    {
        return id;
    }
    
    public List getVolumeIDs()
    {
        return volumeIDs;
    }
    
    public int getTritonStatus(NIVolumeID id)
    {
        // A null list and an ID not in the list both lead to -1, because indexOf gives -1 for a
        // missing ID and the index overload rejects negative positions. With IDs [A, B, C] and
        // status [0, 2, 2], asking for B finds index 1 and returns 2.
        if (volumeIDs != null) {
            int index = volumeIDs.indexOf(id);
            return getTritonStatus(index);
        }
        return -1;
    }
    
    public int getTritonStatus(int index)
    {
        if (tritonStatus != null && index >= 0 && index < tritonStatus.length) {
            return tritonStatus[index];
        }
        return -1;
    }
    
    public List getTritonManagedVolumeIDs()
    {
        List result = new ArrayList();
        // A null tritonStatus yields an empty list; otherwise, unlike the getters, this needs volumeIDs
        // non-null and at least as long as tritonStatus.
        for (int i = 0; tritonStatus != null && i < tritonStatus.length; i++) {
            // status 2 marks a Triton-managed volume
            if (tritonStatus[i] == 2) {
                result.add(volumeIDs.get(i));
            }
        }
        return result;
    }
    
    public String toString()
    {
        return super.toString() + "; volumeGroup=" + id;
    }
}

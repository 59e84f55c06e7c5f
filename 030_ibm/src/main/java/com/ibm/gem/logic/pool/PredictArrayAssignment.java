package com.ibm.gem.logic.pool;

import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.essni.ESSNIAdapter_ManagedArray;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.pool.beans.PoolPredictionBean;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;

/**
 * Predict array assignment using ni calls
 *
 */
public class PredictArrayAssignment 
{
  /**
   * Predict array assignment
   * 
   * @param suc             The storage image container
   * @param storageType     Storage type FB/CKD
   * @param managedArrayIDs Array ID list to be predicted
   * @param numOfMArrays    Number of arrays for the prediction
   * @param raidType        RAID type of the arrays
   * @return the predictions, or null if no array IDs are given
   * @throws MultipleInternalExceptions 
   */
  public static  PoolPredictionBean[] predictArrayAssignment(StorageImageContainer suc, Constants.StorageType storageType,
                                                                    int[] managedArrayIDs, int numOfMArrays, ManagedArray.RaidType raidType)
          throws MultipleInternalExceptions
  {
    // This returns null rather than an empty array, so callers must check before iterating.
    if(managedArrayIDs==null || managedArrayIDs.length == 0)return null;
    EssDomain domain = CacheManager.getDomainManagerForUserSession().getLocalDomain();
    // The adapter comes from the session's local domain, not from suc.
    ESSNIAdapter_ManagedArray managedArrayAdapter = BaseLogic.getAdapter(domain).getManagedArray();

    // This assumes the container's NI resource ID is an NIESSID; any other type throws
    // ClassCastException.
    NIESSID essId = (NIESSID) suc.getNIResourceID();

    int[] mArrayIDs = managedArrayIDs;
    NIMArrayID[] niMArrayIDs =  new NIMArrayID[mArrayIDs.length];
    // Each int ID is paired with the storage image's ESS ID to form the NI array ID.
    for (int i = 0; i < mArrayIDs.length; i++)
    {
      niMArrayIDs[i]= new NIMArrayID(essId, mArrayIDs[i]);
    }

    PoolPredictionBean[] predictBeans = managedArrayAdapter.predictAssignment(suc, niMArrayIDs, numOfMArrays,
                                                Constants.StorageType.convertToNIExtentType(storageType), raidType);

    return predictBeans;
  }
}

package com.ibm.gem.logic.pool;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.pool.beans.DriveTypeBean;
import com.ibm.gem.logic.pool.beans.MArrayBalanceBean;
import com.ibm.gem.logic.pool.beans.PoolPredictionBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.NIMArrayPredictResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PredictArrayAssignmentForRaid10 
{
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = PredictArrayAssignmentForRaid10.class.toString();
	
	/**
	 * @param suc
	 * @param storageType
	 * @param driveType
	 * @param disclaimer
	 * @return PoolPredictionBean[] predictResults
	 * @throws MultipleInternalExceptions
	 * @throws InternalException
	 * 
	 * This method predicts the array assignment for two pools to create a RAID 10 storage image.
	 */
	public static PoolPredictionBean[] predictArrayAssignmentForRaid10(StorageImageContainer suc, Constants.StorageType storageType, DriveTypeBean driveType, String disclaimer)
			throws MultipleInternalExceptions, InternalException {
		String _METHOD = "predictArrayAssignmentForRAID10";
		
		// Log the initial candidate list, driveType
		log.log(CLASSNAME, _METHOD, "The initial candidates are:  " + driveType.getCandidates());
		log.log(CLASSNAME, _METHOD, "The initial driveType is:  " + driveType.getType().getDiskClass().toString());
		
		// Check the candidates array
		if ( driveType.getCandidates() == null || driveType.getCandidates().length == 0 ) {
			log.log(CLASSNAME, _METHOD, "candidates is null || the length is 0, candidates: " + driveType.getCandidates());
			// Null, not an empty array, signals that there was nothing to predict.
			return null;
		}
		
		// The total number of arrays wanted across both pools, checked against the sum of both
		// pool sizes.
		int requiredCount = driveType.getCount();
		
		List<MArrayBalanceBean> blcBeansForPool0 = new ArrayList<MArrayBalanceBean>();
		List<MArrayBalanceBean> blcBeansForPool1 = new ArrayList<MArrayBalanceBean>();
		
		List<MArrayBalanceBean> marrayBlcBeans = getMArrayBlcBeansByIDs(suc, driveType.getCandidates());
		// Arrays are first paired only within their own DA pair. A HashMap gives no fixed order in
		// which DA pairs are tried.
		Map<Integer, List<MArrayBalanceBean>> daMapMArrays = groupArraysByDAPair(marrayBlcBeans);
		
		// Step 1
		log.log(CLASSNAME, _METHOD, "Start step 1");
		// Removing used beans changes only the lists, never the key set, so iterating over the
		// keys stays valid.
		for (Integer key : daMapMArrays.keySet()) {  
			List<MArrayBalanceBean> marrays = daMapMArrays.get(key);
			
			findBalanceArrays(requiredCount, marrays, blcBeansForPool0, blcBeansForPool1);
			
			removeUsedMArraysFromList(daMapMArrays, blcBeansForPool0, blcBeansForPool1);

			if (meetRequiredCount(requiredCount, blcBeansForPool0, blcBeansForPool1)) {
				PoolPredictionBean[] ret = createPoolPredictionBean(driveType.getRaidType(), storageType, blcBeansForPool0, blcBeansForPool1);
				log.log(CLASSNAME, _METHOD, "Finished in step 1, The result is " + ret.toString());
				return ret;
			}
		}
		
		// Step 2
		log.log(CLASSNAME, _METHOD, "Start step 2");
		for (Integer key : daMapMArrays.keySet()) {  
			List<MArrayBalanceBean> marrays = daMapMArrays.get(key);
			
			// Spares are predicted only for arrays still at -1, one DA pair at a time, before
			// pairing that DA pair again.
			List<MArrayBalanceBean> arraysToPredictSpare = getArraysToPredictSpare(marrays);
			
			if (!arraysToPredictSpare.isEmpty()) {
				
				Map<NIMArrayID,Integer> niArrayIDMapSpare = BaseLogic.getAdapter(suc).getManagedArray()
				        .predictSpareForRAID10(suc, arraysToPredictSpare, driveType);
				log.log(CLASSNAME, _METHOD, "predictSpareForRAID10 Success");
				
				updateMArrayPredictNumSpare(suc, marrays, niArrayIDMapSpare);
			}
			
			findBalanceArrays(requiredCount, marrays, blcBeansForPool0, blcBeansForPool1);
			
			removeUsedMArraysFromList(daMapMArrays, blcBeansForPool0, blcBeansForPool1);
			if (meetRequiredCount(requiredCount, blcBeansForPool0, blcBeansForPool1)) {
				PoolPredictionBean[] ret = createPoolPredictionBean(driveType.getRaidType(), storageType, blcBeansForPool0, blcBeansForPool1);
				
				log.log(CLASSNAME, _METHOD, "Finished in step 2, The result is " + ret.toString());
				return ret;
			}
		}
		
		// Step 3
		log.log(CLASSNAME, _METHOD, "Start step 3");
		for (Integer key : daMapMArrays.keySet()) {  
			// Iterate over a copy, because removeUsedMArraysFromList below removes beans from this
			// same map list while the loop is still running.
			List<MArrayBalanceBean> marrays = new ArrayList<MArrayBalanceBean>(daMapMArrays.get(key));
			if (marrays.size() >= 2) {
				for (MArrayBalanceBean ma : marrays) {
					if (maAlreadyUsed(ma, blcBeansForPool0, blcBeansForPool1)) {
						//if this is already used
					} else {
						// Only arrays predicted to leave one spare are created for real. The real
						// spare count is then read back and the array is flagged so deleteArrays
						// can remove it.
						if (ma.getPredictNumSpares() == 1) {
							log.log(CLASSNAME, _METHOD, "ArraySite ID to create in step 3 is  " + ma.getId());
							createArrayAndUpdatePredictSpare(suc,ma, driveType.getType().getDiskClass(), disclaimer);
							log.log(CLASSNAME, _METHOD, "Array spare num after create in step 3 is  " + ma.getPredictNumSpares());
							
							findBalanceArrays(requiredCount, daMapMArrays.get(key), blcBeansForPool0, blcBeansForPool1);
							
							removeUsedMArraysFromList(daMapMArrays, blcBeansForPool0, blcBeansForPool1);
					
							if (meetRequiredCount(requiredCount, blcBeansForPool0, blcBeansForPool1)) {
								//Remove the arrays that were created for the prediction
								deleteArrays(suc, daMapMArrays);
								PoolPredictionBean[] ret = createPoolPredictionBean(driveType.getRaidType(), storageType, blcBeansForPool0, blcBeansForPool1);
								log.log(CLASSNAME, _METHOD, "Finished in step 3, The result is  " + ret.toString());
								return ret;
							}
						} 
					} 
				}
			}
		}
		
		// Step 4
		log.log(CLASSNAME, _METHOD, "Start step 4");
		List<MArrayBalanceBean> unBalancedArrays = getAllUnBalancedArrays(daMapMArrays);
		// Pairs are sought across all DA pairs now, not within one. After each pass, any array
		// still left with one predicted spare is created so that its real count can be paired on
		// the next pass.
		while (unBalancedArrays.size() > 2)
		{
			int countBeforePass = getTotalCount(blcBeansForPool0, blcBeansForPool1);
			findBalanceArrays(requiredCount, unBalancedArrays, blcBeansForPool0, blcBeansForPool1);
			removeUsedMArraysFromList(daMapMArrays, blcBeansForPool0, blcBeansForPool1);
			
			if (meetRequiredCount(requiredCount, blcBeansForPool0, blcBeansForPool1)) {
				deleteArrays(suc, daMapMArrays);
				PoolPredictionBean[] ret = createPoolPredictionBean(driveType.getRaidType(), storageType, blcBeansForPool0, blcBeansForPool1);
				log.log(CLASSNAME, _METHOD, "Finished in step 4, The result is  " + ret.toString());
				return ret;
			}

			unBalancedArrays = getAllUnBalancedArrays(daMapMArrays);
			boolean spareChanged = false;
			for (MArrayBalanceBean ma : unBalancedArrays) {
				if (ma.getPredictNumSpares() == 1) {
					log.log(CLASSNAME, _METHOD, "ArraySite ID to create in step 4 is  " + ma.getId());
					createArrayAndUpdatePredictSpare(suc, ma, driveType.getType().getDiskClass(), disclaimer);
					log.log(CLASSNAME, _METHOD, "ArraySite spare num after create in step 4 is  " + ma.getPredictNumSpares());
					if (ma.getPredictNumSpares() != 1) {
						spareChanged = true;
					}
				}
			}
			if (!spareChanged && getTotalCount(blcBeansForPool0, blcBeansForPool1) == countBeforePass) {
				break;
			}
		}

		// Step 5
		log.log(CLASSNAME, _METHOD, "Start step 5");
		// Whatever is left is dealt out alternately, pool 0 first, with no spare balancing. The
		// loop returns as soon as the pool sizes add up to requiredCount.
		int targetPoolNum = 0;
		while (!unBalancedArrays.isEmpty()) {
			if (targetPoolNum == 0) {
				blcBeansForPool0.add(unBalancedArrays.remove(0));
			} else {
				blcBeansForPool1.add(unBalancedArrays.remove(0));
			}
			
			targetPoolNum = 1 - targetPoolNum;
			removeUsedMArraysFromList(daMapMArrays, blcBeansForPool0, blcBeansForPool1);
			if (meetRequiredCount(requiredCount, blcBeansForPool0, blcBeansForPool1)) {
				deleteArrays(suc, daMapMArrays);
				PoolPredictionBean[] ret = createPoolPredictionBean(driveType.getRaidType(), storageType, blcBeansForPool0, blcBeansForPool1);
				log.log(CLASSNAME, _METHOD, "Finished in step 5, The result is " + ret.toString());
				return ret;
			}
		}
		
		log.log(CLASSNAME, _METHOD, "Finished from step 1 to 5. But still can not meet requirement.");
		// No prediction is returned, so every array created above is removed, assigned or not.
		List<MArrayBalanceBean> allArrays = getAllUnBalancedArrays(daMapMArrays);
		allArrays.addAll(blcBeansForPool0);
		allArrays.addAll(blcBeansForPool1);
		deleteArrays(suc, groupArraysByDAPair(allArrays));
		// Reached when no step reaches requiredCount. Callers get null here, the same as for an
		// empty candidate list.
		return null;
	}
	
	private static boolean maAlreadyUsed(MArrayBalanceBean ma, List<MArrayBalanceBean> blcBeansForPool0, List<MArrayBalanceBean> blcBeansForPool1) {
		// Membership uses the beans' equals method, the same test removeAll relies on.
		return blcBeansForPool0.contains(ma) || blcBeansForPool1.contains(ma);
	}

	
	/**
	 * @param suc
	 * @param marrays
	 * @param niArrayIDMapSpare
	 * 
	 * This method updates the number of predictive spare drives available 
	 * on the given mArrays from the predicted spare map.
	 */
	
	private static void updateMArrayPredictNumSpare(StorageImageContainer suc, List<MArrayBalanceBean> marrays,
			Map<NIMArrayID, Integer> niArrayIDMapSpare) {
		NIESSID essId = (NIESSID) suc.getNIResourceID();
		
		for (MArrayBalanceBean mbb : marrays) {
			// Only mArrays whose predicted spares are still -1 (not yet predicted) are updated.
			
			if (mbb.getPredictNumSpares() == -1) {
				NIMArrayID key = new NIMArrayID(essId, mbb.getId());
				
				// Set the spares available on the mArray
				mbb.setPredictNumSpares(niArrayIDMapSpare.get(key));
			}
		}
	}
	
	
	/**
	 * @param blcBeansForPool0,
	 * @param blcBeansForPool1
	 * @param raidType
	 * @param storageType
	 * @return PoolPredictionBean[] predictResults
	 * 
	 * This method will create an array of two pools 
	 */
	private static PoolPredictionBean[] createPoolPredictionBean(ManagedArray.RaidType raidType,
			Constants.StorageType storageType, List<MArrayBalanceBean> blcBeansForPool0, List<MArrayBalanceBean> blcBeansForPool1) {

		String _METHOD = "createPoolPredictionBean";
		
		int rankGroup0 = 0;
		int rankGroup1 = 1;
		log.log( CLASSNAME, _METHOD, "Start" );
		//Bean that has pool details
		PoolPredictionBean pool0Bean = PoolPredictionBean.createPoolPredictionBean(rankGroup0, storageType, raidType);
		
		PoolPredictionBean pool1Bean = PoolPredictionBean.createPoolPredictionBean(rankGroup1, storageType, raidType);
		
		PoolPredictionBean[] predictResults = new PoolPredictionBean[2];
		
		pool0Bean.setRaidType(raidType);
		for (MArrayBalanceBean mbb : blcBeansForPool0) {
			pool0Bean.addArrayID(mbb.getId());
		}
		
		pool1Bean.setRaidType(raidType);
		for (MArrayBalanceBean mbb : blcBeansForPool1) {
			pool1Bean.addArrayID(mbb.getId());
		}
		
		// The array index equals the rank group, so element 0 is pool 0 and element 1 is pool 1.
		predictResults[rankGroup0] = pool0Bean;
		predictResults[rankGroup1] = pool1Bean;
		log.log( CLASSNAME, _METHOD, "Finish" );
		return predictResults;
	}
	
	/**
	 * @param marrayBlcBeans
	 * @return Map<Integer, List<MArrayBalanceBean>>
	 * 
	 * This method will take in a list of the managed array balance beans and groups them accordingly by their DA pair number, which is useful later in predicting
	 * parameters for array creation.
	 */
	private static Map<Integer, List<MArrayBalanceBean>> groupArraysByDAPair(List<MArrayBalanceBean> marrayBlcBeans) {
		Map<Integer, List<MArrayBalanceBean>> ret = new HashMap<Integer, List<MArrayBalanceBean>>();
		for (MArrayBalanceBean mbb : marrayBlcBeans) {
			if (ret.containsKey(mbb.getDaPairNumber())) {
				ret.get(mbb.getDaPairNumber()).add(mbb);
			} else {
				List<MArrayBalanceBean> beans = new ArrayList<MArrayBalanceBean>();
				beans.add(mbb);
				ret.put(mbb.getDaPairNumber(), beans);
			}
		}
		return ret;
	}
	
	/**
	 * @param requiredCount
	 * @param marrays
	 * @param marrayblcBeansForPool0
	 * @param marrayblcBeansForPool1
	 * 
	 * This method will take in two separate pools and then go through the available array sites,
	 * balancing the pools by the number of spares on the array sites. 
	 */
	private static void findBalanceArrays(int requiredCount, List<MArrayBalanceBean> marrays,
			List<MArrayBalanceBean> marrayblcBeansForPool0, List<MArrayBalanceBean> marrayblcBeansForPool1) {
		String _METHOD = "findBalanceArrays";
		log.log(CLASSNAME, _METHOD, "Start");
		
		List<MArrayBalanceBean> copiedList = new ArrayList<MArrayBalanceBean>(marrays);
		
		// The count starts from arrays already in both pools, not zero, and grows by two per pair.
		// The loop stops early only when it lands exactly on requiredCount. For example, with
		// requiredCount 6 and two arrays already assigned, it stops after two more pairs. If the
		// remaining gap is odd, it never lands on it, and every possible pair is taken.
		int totalCount = getTotalCount(marrayblcBeansForPool0, marrayblcBeansForPool1);
		boolean meetRequiredCount = false;
		
		// Look for array sites that will be "balanced" with regards to the number of available spares,
		//The main point of this "balancing" is to ensure the same number of spare drives are 
		//available in both pools.
		//The balance beans are the beans on which the algorithm "balanced" the two pools. 
		while (copiedList.size() > 1) {
			// Each pass takes the first remaining array, puts it in pool 0 and pairs it with the
			// first later array that has the same predicted spare count, which goes to pool 1. A
			// head with no partner is dropped from this pass.
			MArrayBalanceBean head = copiedList.get(0);
			copiedList.remove(0);
			
			for (int i = 0; i < copiedList.size(); ++i) {
				MArrayBalanceBean mbb = copiedList.get(i);
				if (head.getPredictNumSpares() == mbb.getPredictNumSpares()) {
					if (isSpareValid(head) && isSpareValid(mbb)) {
						marrayblcBeansForPool0.add(head);
						marrayblcBeansForPool1.add(mbb);
						totalCount += 2;
						copiedList.remove(i);//remove the array that has been used.
						
						if (totalCount == requiredCount) {
							meetRequiredCount = true;
						}
						break;//break the for loop if we find a MATCH.
					}
				}
			}
			if (meetRequiredCount) {
				break;
			}
		}
		log.log( CLASSNAME, _METHOD, "Finish" );
	}
	
	
	/**
	 * @param marrayblcBeansForPool0
	 * @param marrayblcBeansForPool1
	 * @return int
	 * This method will return the total number of beans in the two lists.
	 */
    private static int getTotalCount(List<MArrayBalanceBean> marrayblcBeansForPool0, List<MArrayBalanceBean> marrayblcBeansForPool1) {
		return marrayblcBeansForPool0.size() + marrayblcBeansForPool1.size();
	}

	/**
	 * @param suc
	 * @param daMapMArrays
	 * @throws MultipleInternalExceptions
	 * 
	 * This method will delete the arrays that are marked to be deleted. 
	 */
    private static void deleteArrays(StorageImageContainer suc, Map<Integer, List<MArrayBalanceBean>> daMapMArrays)
           throws MultipleInternalExceptions{
        
        List<Integer> arrayIDsToDelete = new ArrayList<Integer>();
        
        // Only beans still in the map are checked. Arrays assigned to a pool and meant to be kept
        // must be removed from it first, so only the created arrays that were not chosen get deleted.
        for (Integer key : daMapMArrays.keySet()) {
            List<MArrayBalanceBean> marrays = daMapMArrays.get(key);
            for (MArrayBalanceBean ma : marrays) {
                if (ma.isToDelete()) {
                	arrayIDsToDelete.add(ma.getId());
                }
            }
        }
        
        if (!arrayIDsToDelete.isEmpty()) {
            for (Integer id: arrayIDsToDelete){
                BaseLogic.getAdapter(suc).getManagedArray().deleteRaid10Arrays(suc, id);
            }
        }
    }

    
    /**
     * @param suc
     * @param ma
     * @param diskClass
     * @param disclaimer
     * @throws InternalException
     * @throws MultipleInternalExceptions
     * 
     * 
     * This method will create an array and then predict the new number Spares of any managed array. 
     */
    private static void createArrayAndUpdatePredictSpare(StorageImageContainer suc, MArrayBalanceBean ma, ManagedArray.DiskClass diskClass, String disclaimer)
            throws InternalException, MultipleInternalExceptions {
        // For ssd_hp nothing is created and the bean keeps its spare count and delete flag
        // unchanged.
        if (diskClass != ManagedArray.DiskClass.ssd_hp) {
            //create raid10 array
            BaseLogic.getAdapter(suc).getManagedArray().createRaid10Array(suc, ma.getId(), disclaimer);
            //get Number of Spares of the created array.
            int numSpareAfterArrayCreation = BaseLogic.getAdapter(suc).getManagedArray().getNumSpareAfterCreation(suc, ma.getId());
            //update the predictSpare of array
            ma.setPredictNumSpares(numSpareAfterArrayCreation);
            //mark the array to be deleted.
            ma.setToDelete(true);
        }
    }

    
    /**
     * @param ma
     * @return boolean
     * 
     * This method will check whether the predicted spare count of an array is valid for balancing
     */
    private static boolean isSpareValid(MArrayBalanceBean ma) {
        if (ma.getDiskClass() == ManagedArray.DiskClass.ssd_hp) {
            return true;
        } else {
            // Unless the class is ssd_hp, only 0 or 2 spares can be paired. A count of -1 (not yet
            // predicted) or 1 is never paired, so step 1 pairs only arrays whose counts are
            // already known.
            if ((ma.getPredictNumSpares() == 0) || (ma.getPredictNumSpares() == 2)) {
                return true;
            } else {
                return false;
            }
        }
    }
    
    /**
     * @param marrays
     * @return List<MArrayBalanceBean>
     * 
     * This method will return the arrays whose number of spare disks still has to be predicted.
     */
    private static List<MArrayBalanceBean> getArraysToPredictSpare(List<MArrayBalanceBean> marrays) {
		List<MArrayBalanceBean> ret = new ArrayList<MArrayBalanceBean>();
		for (MArrayBalanceBean ma : marrays) {
			if (ma.getPredictNumSpares() == -1) {
				ret.add(ma);
			}
		}
		return ret;
	}
	
    /** 
     * @param suc
     * @param candidates
     * @return List<MArrayBalanceBean> 
     * 
     *  This method will get all the managed array balance beans by their respective IDs. 
     */
	private static List<MArrayBalanceBean> getMArrayBlcBeansByIDs(StorageImageContainer suc, int[] candidates) {
		List<MArrayBalanceBean> ret = new ArrayList<MArrayBalanceBean>();
		for (int cddt : candidates) {
			// A new bean is built for each candidate ID, one per entry, in candidate order.
			MArrayBalanceBean mbb = new MArrayBalanceBean(suc.getManagedArray(cddt));
			ret.add(mbb);
		}
		return ret;
	}
	
	
	/**
	 * @param daMapMArrays
	 * @param blcBeansForPool0
	 * @param blcBeansForPool1
	 * 
	 * This method will remove all balance beans that have been assigned to a pool from the map.
	 */
	private static void removeUsedMArraysFromList(Map<Integer, List<MArrayBalanceBean>> daMapMArrays, List<MArrayBalanceBean> blcBeansForPool0,
			List<MArrayBalanceBean> blcBeansForPool1) {
		for (Integer key : daMapMArrays.keySet()) {
			List<MArrayBalanceBean> marrays = daMapMArrays.get(key);
			// List.removeAll drops every matching element, so a bean assigned to either pool
			// disappears from all DA pair lists.
			marrays.removeAll(blcBeansForPool0);
			marrays.removeAll(blcBeansForPool1);
		}
	}

	
	/**
	 * @param daMapMArrays
	 * @return List<MArrayBalanceBean> ret
	 * 
	 * This method will return a List of the unbalanced beans
	 */
	private static List<MArrayBalanceBean> getAllUnBalancedArrays(
			Map<Integer, List<MArrayBalanceBean>> daMapMArrays) {
		List<MArrayBalanceBean> ret = new ArrayList<MArrayBalanceBean>();
		for (Integer key : daMapMArrays.keySet()) {
			List<MArrayBalanceBean> marrays = daMapMArrays.get(key);
			for (MArrayBalanceBean mbb : marrays) {
				ret.add(mbb);
			}
		}
		return ret;
	}
	
	/**
	 * @param requiredCount
	 * @param blcBeansForPool0
	 * @param blcBeansForPool1
	 * @return boolean meetRequiredCount
	 * 
	 * 
	 * This method will determine if the total size of the two bean lists meets the required count.
	 */
	private static boolean meetRequiredCount(int requiredCount, List<MArrayBalanceBean> blcBeansForPool0, List<MArrayBalanceBean> blcBeansForPool1) {
		// Exact match only. A total that has gone past requiredCount never counts as met.
		return (requiredCount - blcBeansForPool0.size() - blcBeansForPool1.size()) == 0;
	}
	
	/**
	 * @param result
	 * @return Map<NIMArrayID,Integer> arrayMapSpare
	 * 
	 * This method will put the predicted spare numbers into a new map keyed by array ID.
	 */
	public static Map<NIMArrayID,Integer> arrayConvertToMap(NIMArrayPredictResult[] result){
        Map<NIMArrayID,Integer> arrayMapSpare = new HashMap<NIMArrayID,Integer>();
        for(NIMArrayPredictResult ret: result){
            // The cast goes through Object because the declared result of getResourceID cannot be
            // cast to NIMArrayID directly. If an ID repeats, the later result replaces the earlier
            // one.
            NIMArrayID mArrayID = (NIMArrayID)(Object)ret.getResourceID();
            int spareNum = ret. getNumSpares();
            arrayMapSpare.put(mArrayID, spareNum);
        }
        return arrayMapSpare;
    }
}

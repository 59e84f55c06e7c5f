/*
 * Refreshes a storage image's capacity cache from a single NI capacity query. The
 * CapacityManager's system-capacities state acts as a guard. A call that finds it syncing does
 * nothing. Otherwise the state is set to syncing before the query, to synced after all four
 * capacity resources are updated, and to invalid when NI reports failure or throws. Real
 * capacities are converted with CapacityUtils.convertX53CapToBlocksOrCylinders: fb for the system
 * and open-system figures, ckd for the IBM Z figures. Unassigned raw capacity is stored as NI
 * returns it.
 */
package com.ibm.gem.essni;

import com.ibm.gem.cache.CapacityManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.util.CapacityUtils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.performance.NISystemCapacityConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

public class ESSNIAdapter_Capacity extends ESSNIAdapter_Component
{
	
	// logger
	private static final GemLogger log = GemLogUtilities.getGemLogger(); 
	// logger CLASSNAME reference for convenience
	private static final String CLASSNAME = ESSNIAdapter_Capacity.class.toString(); 

	public ESSNIAdapter_Capacity(ESSNIAdapter adapter)
	{
		super(adapter);
	}
	
	/**
	 * The container supplies both the NI resource ID used as the ESS identifier for the query and
	 * its own CapacityManager, so each storage image's capacities are kept in that image's
	 * manager.
	 */
	public void querySystemCapacities(StorageImageContainer container)
	{
		String method = "querySystemCapacities";
		log.logPerformance(CLASSNAME, method, "ENTRY");
		NIESSID essID = (NIESSID)container.getNIResourceID();
		CapacityManager capacityManager = container.getCapacityManager();

		try
		{
			CapacityManager.State state = capacityManager.getSystemCapacitiesResourceState();
			
			// Skipping while syncing avoids a second NI query for a refresh already under way; the
			// skipped call leaves cached values and state untouched.
			if (state!=CapacityManager.State.syncing)
			{
				NILogicalConfigurationService logicalService = getServices().getLogicalConfigurationService();
				// The state goes to syncing before the NI call so that other callers see the
				// refresh in progress. The failure, success and NI exception paths below each move
				// it on to invalid or synced.
				capacityManager.setSystemCapacitiesResourceState(CapacityManager.State.syncing);
				
				log.logPerformance(CLASSNAME, method, "Querying NI for system capacities...");
				NISystemCapacityConfigResult capacityResult = logicalService.getCapacityState(essID);
				
				// On a failed result nothing is updated, so the earlier cached capacities stay in
				// place and only the state marks them invalid.
				if (!capacityResult.isSuccessful())
			    {
					capacityManager.setSystemCapacitiesResourceState(CapacityManager.State.invalid);
					log.logPerformance(CLASSNAME, method, "Failed to query system capacities.");
			    }
			    else
				{
					log.logPerformance(CLASSNAME, method, "Success. capacityResult:'"+capacityResult.toString()+"'.");
					
					// The six real-capacity figures (total, allocated on STD, ESE, backup and
					// overhead, and available) are each converted as fb with the flag true; the op
					// ratio is passed through unconverted.
					capacityManager.updateSystemCapacityResource(
							CapacityUtils.convertX53CapToBlocksOrCylinders(capacityResult.getSystemTotalRealCapacity(), Constants.StorageType.fb, true),
			   				CapacityUtils.convertX53CapToBlocksOrCylinders(capacityResult.getSystemAllocatedRealCapacityOnSTD(), Constants.StorageType.fb, true),
			   				CapacityUtils.convertX53CapToBlocksOrCylinders(capacityResult.getSystemAllocatedRealCapacityOnESE(), Constants.StorageType.fb, true),
			   				CapacityUtils.convertX53CapToBlocksOrCylinders(capacityResult.getSystemAllocatedRealCapacityOnBackup(), Constants.StorageType.fb, true),
			   				CapacityUtils.convertX53CapToBlocksOrCylinders(capacityResult.getSystemAllocatedRealCapacityOnOverhead(), Constants.StorageType.fb, true),
			   				CapacityUtils.convertX53CapToBlocksOrCylinders(capacityResult.getSystemAvailableRealCapacity(), Constants.StorageType.fb, true),
			   				capacityResult.getSystemOpRatio());
					log.logPerformance(CLASSNAME, method, "systemCapacityResource updated:"+capacityManager.getSystemCapacityResource().toString()+".");

					capacityManager.updateOpenSystemCapacityResource(
							CapacityUtils.convertX53CapToBlocksOrCylinders(capacityResult.getFBTotalRealCapacity(), Constants.StorageType.fb, true),
			   				CapacityUtils.convertX53CapToBlocksOrCylinders(capacityResult.getFBAllocatedRealCapacityOnSTD(), Constants.StorageType.fb, true),
			   				CapacityUtils.convertX53CapToBlocksOrCylinders(capacityResult.getFBAllocatedRealCapacityOnESE(), Constants.StorageType.fb, true),
			   				CapacityUtils.convertX53CapToBlocksOrCylinders(capacityResult.getFBAllocatedRealCapacityOnBackup(), Constants.StorageType.fb, true),
			   				CapacityUtils.convertX53CapToBlocksOrCylinders(capacityResult.getFBAllocatedRealCapacityOnOverhead(), Constants.StorageType.fb, true),
			   				CapacityUtils.convertX53CapToBlocksOrCylinders(capacityResult.getFBAvailableRealCapacity(), Constants.StorageType.fb, true),
			   				capacityResult.getFBOpRatio());
					log.logPerformance(CLASSNAME, method, "openSystemCaapacityResource updated:"+capacityManager.getOpenSystemCapacityResource().toString()+".");

					// The IBM Z figures use the ckd storage type with the flag false, unlike the
					// fb calls above, so the conversion follows the ckd rule instead.
					capacityManager.updateIBMZCapacityResource(
							CapacityUtils.convertX53CapToBlocksOrCylinders(capacityResult.getCKDTotalRealCapacity(), Constants.StorageType.ckd, false),
			   				CapacityUtils.convertX53CapToBlocksOrCylinders(capacityResult.getCKDAllocatedRealCapacityOnSTD(), Constants.StorageType.ckd, false),
			   				CapacityUtils.convertX53CapToBlocksOrCylinders(capacityResult.getCKDAllocatedRealCapacityOnESE(), Constants.StorageType.ckd, false),
			   				CapacityUtils.convertX53CapToBlocksOrCylinders(capacityResult.getCKDAllocatedRealCapacityOnBackup(), Constants.StorageType.ckd, false),
			   				CapacityUtils.convertX53CapToBlocksOrCylinders(capacityResult.getCKDAllocatedRealCapacityOnOverhead(), Constants.StorageType.ckd, false),
			   				CapacityUtils.convertX53CapToBlocksOrCylinders(capacityResult.getCKDAvailableRealCapacity(), Constants.StorageType.ckd, false),
			   				capacityResult.getCKDOpRatio());
					log.logPerformance(CLASSNAME, method, "ibmZCaapacityResource updated:"+capacityManager.getIBMZCapacityResource().toString()+".");

					capacityManager.updateUnassignedCapacityResource(
							capacityResult.getUnassignedRawCapacity());
					log.logPerformance(CLASSNAME, method, "unassignedCaapacityResource updated:"+capacityManager.getUnassignedCapacityResource().toString()+".");
					
					// synced is set only after all four update calls finish, so a reader that sees
					// synced gets the full set of resources from the same query.
					capacityManager.setSystemCapacitiesResourceState(CapacityManager.State.synced);
				}
			}
			else
				log.logPerformance(CLASSNAME, method, "System Capacities in process to be updated.");
		}
		catch(NIUnsupportedException niue)
		{
			// The exception is logged and not rethrown; callers learn of the failure only through
			// the invalid state.
			log.logUnexpectedError(CLASSNAME, method, niue);
			capacityManager.setSystemCapacitiesResourceState(CapacityManager.State.invalid);
		}
		catch (NIServerException exc)
		{
			// NIServerException is converted to an InternalException only for logging; as above,
			// the state is left invalid and nothing is thrown.
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, method, cex); 
			capacityManager.setSystemCapacitiesResourceState(CapacityManager.State.invalid);
		}
		
		log.logPerformance(CLASSNAME, method, "EXIT");
	}
}

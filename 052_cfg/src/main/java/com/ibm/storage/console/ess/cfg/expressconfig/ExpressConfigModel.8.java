package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIExpressArray;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class ExpressConfigModel extends EssPageModel {
    private NIVolumeID[] createdVolumes;

    // Extent Pool
    protected NIExtentPoolID createExtentPool(NIESSID essId, NIExtentPool extentPool) throws ConsoleException {
        LogUtilities.logEntry(this, "createExtentPool", new StringBuffer().append("").append(essId).append(", ").append(extentPool).toString());
        NILogicalConfigurationService logicalConfigService = getLogicalConfigurationService(essId);
        // A null pool is only logged and yields null, without an exception. Callers must handle a
        // null return.
        if (extentPool == null) {
            LogUtilities.log(this, "createExtentPool()", "ERROR ! Null extent pool !!!");
            return (null);
        }

        NIExtentPoolID extentPoolID = null;
        NIConfigCreatedResult result = null;

        LogUtilities.log(this, "createExtentPool", new StringBuffer().append("extent pool : ").append(extentPool).toString());
        try {
            // The pool's own ID is read before the call so that a failure message and the console
            // exception insert have an identifier. On success it is replaced by the ID the server
            // assigned.
            extentPoolID = (NIExtentPoolID) extentPool.getID();
            result = logicalConfigService.createExtentPool(extentPool);
            if (result.isSuccessful()) {
                extentPoolID = (NIExtentPoolID) result.getResourceID();
            } else {
                LogUtilities.log(this, "createExtentPool()", new StringBuffer().append("ERROR ! Fail to create extent pool = ").append(extentPoolID).append(", errorCode = ").append(result.getCode()).toString());
                String insert = extentPoolID.toString();
                ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(), insert);
                LogUtilities.throwError(this, "createExtentPool()", ce);
            }

        } catch (NIServerException niServerException) {
            LogUtilities.throwError(this, "createExtentPool", EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
        }
        LogUtilities.logExit(this, "createExtentPool", new StringBuffer().append("").append(extentPoolID).toString());
        return (extentPoolID);
    }

    protected void createLLS(NIESSID essId) throws ConsoleException {
        LogUtilities.logEntry(this, "createLSS()", new StringBuffer().append("").append(essId).toString());
        NILogicalConfigurationService logicalConfigService = getLogicalConfigurationService(essId);
        NILSS[] lssArray = getResultingLCUs();
        // A null or empty LCU list creates nothing. The first server exception stops the remaining
        // subsystems.
        if (lssArray != null && lssArray.length > 0) {
            try {
                for (int i = 0; i < lssArray.length; i++) {
                    logicalConfigService.createLogicalSubsystem(lssArray[i]);
                }
            } catch (NIServerException se) {
                LogUtilities.throwError(this, "createLLS", EssUtilities.createConsoleExceptionfromNIServerException(se));
            }
        }
        LogUtilities.logExit(this, "createLSS()", null);
    }

    protected NIVolumeGroupID createVolumeGroup(NIESSID essId) throws ConsoleException {
        LogUtilities.logEntry(this, "createVolumeGroup", new StringBuffer().append("").append(essId).toString());
        // Reset so a failed call never leaves the ID of a group created by an earlier call.
        setCreatedVolumeGroup(null);
        NILogicalConfigurationService logicalConfigService = getLogicalConfigurationService(essId);
        NIConfigurationAdvisor configAdvisor = getConfigurationAdvisor(essId);
        NIVolumeGroupID volumeGroupID = null;
        NIConfigCreatedResult result = null;

        if(getFutureVolumeGroup()==null) {
            LogUtilities.throwError(this, "createVolumeGroup", 
                    new ConsoleException(ConsoleConstants.FATAL_ERROR, "future volume group null!"));
        }
        try {

            // Starts as the planned group's own ID and is replaced by the server-assigned ID once
            // the create result has been checked.
            volumeGroupID = (NIVolumeGroupID) getFutureVolumeGroup().getID();
            
            result = logicalConfigService.createVolumeGroup(getFutureVolumeGroup());
            
            throwExceptionOnFailedQuery(result, "createVolumeGroup -> createVolumeGroup", getFutureVolumeGroup().toString());           

            volumeGroupID = (NIVolumeGroupID) result.getResourceID();
                       
            // The new group ID is recorded before the modify step. If modifying fails, the group
            // that already exists on the server can still be found through it.
            setCreatedVolumeGroup(volumeGroupID);
            
            // modify the vol group:
            NIVolumeGroup volGrpToModify = configAdvisor.getVolumeGroupForModify(getFutureVolumeGroup(), volumeGroupID);
            
            LogUtilities.log(this, "createVolumeGroup", "VG created successfully. Modifying the volume group: "+volGrpToModify);
            NIConfigResult query=logicalConfigService.modifyVolumeGroup(volGrpToModify);
            throwExceptionOnFailedQuery(query, "createVolumeGroup -> modifyVolumeGroup", volGrpToModify.toString());
          
        } catch (NICAException exc) {
            LogUtilities.throwError(this, "createVolumeGroup", EssUtilities.createConsoleExceptionfromNICAException(exc));
        } catch (NIServerException niServerException) {
            LogUtilities.throwError(this, "createVolumeGroup", EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
        }
        LogUtilities.logExit(this, "createVolumeGroup", new StringBuffer().append("").append(volumeGroupID).toString());
        return (volumeGroupID);
    }

    protected void createVolumes() throws ConsoleException, MultipleConsoleExceptions {
        LogUtilities.logEntry(this, "createVolumes", null);
        // Reset before the new run so the created IDs always belong to the current volume list.
        setCreatedVolumes(null);
        NILogicalConfigurationService logicalConfigService = getLogicalConfigurationService(getEssID());
        NIVolumeID volumeID = null;
        NIConfigCreatedResult[] result = null;
        NIConfigCreatedResult crtResult = null;
        MultipleConsoleExceptions multipleException = new MultipleConsoleExceptions();
        // A null volume array is an error. An empty one is still passed to the service.
        if(getUpdatedVolumes()==null) {
            LogUtilities.throwError(this, "createVolumes", 
                    new ConsoleException(ConsoleConstants.FATAL_ERROR, "updated volumes null!"));
        }
        LogUtilities.log(this, "createVolumes", new StringBuffer().append("volumes Size = ").append(getUpdatedVolumes() != null ? Integer.toString(getUpdatedVolumes().length) : "Null").toString());
        // One slot per requested volume. A slot stays null when that volume failed, keeping the
        // indexes aligned with getUpdatedVolumes().
        setCreatedVolumes(new NIVolumeID[getUpdatedVolumes().length]);
        multipleException.setMaxSize(getUpdatedVolumes().length);

        LogUtilities.log(this, "createVolumes()", new StringBuffer().append("updated volumes = ").append(getUpdatedVolumes()).toString());
        if (getUpdatedVolumes() != null && getUpdatedVolumes().length > 0) {

            LogUtilities.log(this, "createVolumes()", new StringBuffer().append("updated volumes number = ").append(getUpdatedVolumes().length).toString());
        }
        try {
            result = logicalConfigService.createVolumes(getUpdatedVolumes());
            // Each result is read at the index of the volume it belongs to. Failures are
            // collected, and all of them are reported together after the loop.
            for (int i = 0; i < result.length; i++) {
                crtResult = result[i];
                if (crtResult.isSuccessful()) {
                    volumeID = (NIVolumeID) crtResult.getResourceID();
                    createdVolumes[i] = volumeID;
                } else {
                    createdVolumes[i] = null;
                    LogUtilities.log(this, "createVolumes()", new StringBuffer().append("ERROR ! Fail to create volume = ").append(getUpdatedVolumes()[i]).append(", errorCode = ").append(crtResult.getCode()).toString());
                    String insert = getUpdatedVolumes()[i].getID().toString();
                    ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(crtResult.getCode(), insert);
                    multipleException.addConsoleException(ce);
                }
            }
        } catch (NIServerException niServerException) {
            LogUtilities.throwError(this, "createVolumes", EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
        }
        if (multipleException.getSize() > 0) {
            LogUtilities.throwError(this, "createVolumes", "faild to create volume(s)", multipleException);
        }
        LogUtilities.logExit(this, "createVolumes", null);
    }

    protected void createVolumesInBatches(NIESSID essId) throws ConsoleException, MultipleConsoleExceptions {
        LogUtilities.logEntry(this, "createVolumesInBatches()", new StringBuffer().append("").append(essId).toString());
        // Cleared first so that a failure before the new array is set does not leave IDs from an
        // earlier call.
        setCreatedVolumes(null);
        NILogicalConfigurationService logicalConfigService = getLogicalConfigurationService(essId);
        NIVolume[] volumes=getUpdatedVolumes();
        
        if(volumes==null) {
            LogUtilities.throwError(this, "createVolumesInBatches", 
                    new ConsoleException(ConsoleConstants.FATAL_ERROR, "updated volumes null!"));
        }
        // An empty volume array is reported as an error here, unlike createVolumes, which sends it
        // on.
        if(volumes.length<1) {
            LogUtilities.throwError(this, "createVolumesInBatches", 
                    new ConsoleException(ConsoleConstants.FATAL_ERROR, "no volume to create!"));
        }

        LogUtilities.log(this, "createVolumesInBatches()", new StringBuffer().append("updated volumes number = ").append(volumes.length).toString());

        setCreatedVolumes(new NIVolumeID[volumes.length]);
        NIVolumeID volumeID = null;
        NIConfigCreatedResult[] result = null;
        NIConfigCreatedResult crtResult = null;
        MultipleConsoleExceptions multipleException = new MultipleConsoleExceptions();
        // At most one exception is collected per volume, so the limit is the volume count.
        multipleException.setMaxSize(getUpdatedVolumes().length);
        // online domain managers create volumes in smaller batches
        int volumesBatchNumber = -1;
        // The batch size depends only on the domain manager type, not on volume attributes.
        if (getEssDomainManager() instanceof EssDomainManagerOnline) {
            volumesBatchNumber = 16;
        } else {
            volumesBatchNumber = 256;
        }
        // Batch size is 16 volumes per call for an online domain manager and 256 otherwise. The
        // batch count rounds up. For example, 40 volumes online give 40 / 16 = 2 full batches plus
        // a remainder of 8, so 3 batches, and the last one holds 8.
        int numberOfVolumesInBatch = volumesBatchNumber;
        int numberOfBatches = volumes.length / numberOfVolumesInBatch;
        int numberOfRemainderVolumes = volumes.length % numberOfVolumesInBatch;
        if (numberOfRemainderVolumes > 0) {
            numberOfBatches++;
        }

        NIVolume[] batchVols = null;
        Vector resultVector = new Vector();
        NIConfigCreatedResult[] batchResult = null;
        for (int i = 0; i < numberOfBatches; i++) {
            // Only the final batch shrinks to the remainder. When the count divides evenly (e.g.
            // 32 online), the remainder is 0 and every batch keeps the full size.
            if ((i == numberOfBatches - 1) && numberOfRemainderVolumes > 0) {
                numberOfVolumesInBatch = numberOfRemainderVolumes;
            }

            LogUtilities.log(this, "createVolumesInBatches( NIVolume[] vols )", new StringBuffer().append("processing batch ").append(i + 1).append(" of ").append(numberOfVolumesInBatch).append(" volumes").toString());

            batchVols = new NIVolume[numberOfVolumesInBatch];
            int volIndex;
            // The start offset uses the fixed batch size, not numberOfVolumesInBatch, so a shrunk
            // last batch still starts after the full ones. With 40 volumes, batch 3 starts at
            // index 2 * 16 = 32 and copies indexes 32 to 39.
            int startVolIndex = i * volumesBatchNumber;
            for (int j = 0; j < numberOfVolumesInBatch; j++) {
                volIndex = startVolIndex + j;
                batchVols[j] = volumes[volIndex];
                LogUtilities.log(this, "createVolumesInBatches(  )", new StringBuffer().append("vols[").append(volIndex).append("] capacity = ").append(volumes[volIndex].getCapacity()).toString());
                LogUtilities.log(this, "createVolumesInBatches(  )", new StringBuffer().append("vols[").append(volIndex).append("].getUserName(  ) = ").append(volumes[volIndex].getUserName()).toString());
                LogUtilities.log(this, "createVolumesInBatches(  )", new StringBuffer().append("vols[").append(volIndex).append("].getExtentPool(  ) = ").append(volumes[volIndex].getExtentPool()).toString());
                LogUtilities.log(this, "createVolumesInBatches(  )", new StringBuffer().append("vols[").append(volIndex).append("].toString(  ) = ").append(volumes[volIndex].toString()).toString());
            }

            LogUtilities.log(this, "START ESSNI CALL logicalConfigService.createVolumes( batchVols )", "");
            try {
                batchResult = logicalConfigService.createVolumes(batchVols);
            } catch (NIServerException niServerException) {
                LogUtilities.throwError(this, "createVolumesInBatches()", EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
            }
            LogUtilities.log(this, "END ESSNI CALL logicalConfigService.createVolumes( batchVols )", "");
            // Batch results are appended in batch order, so a result's position in resultVector is
            // treated as the position of its volume in the volumes array.
            for (int index = 0; index < batchResult.length; index++) {
                resultVector.addElement(batchResult[index]);
            }
        }
        result = (NIConfigCreatedResult[]) resultVector.toArray(new NIConfigCreatedResult[0]);
        // Per-volume checks wait until every batch has been sent. A failed volume adds an
        // exception and leaves a null slot, while the remaining volumes still get their IDs
        // recorded.
        for (int i = 0; i < result.length; i++) {
            crtResult = result[i];
            if (crtResult.isSuccessful()) {
                volumeID = (NIVolumeID) crtResult.getResourceID();
                createdVolumes[i] = volumeID;
            } else {
                createdVolumes[i] = null;
                LogUtilities.log(this, "createVolumesInBatches()", new StringBuffer().append("ERROR ! Fail to create volume = ").append(getUpdatedVolumes()[i]).append(", errorCode = ").append(crtResult.getCode()).toString());
                String insert = getUpdatedVolumes()[i].getID().toString();
                ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(crtResult.getCode(), insert);
                multipleException.addConsoleException(ce);
            }
        }
        if (multipleException.getSize() > 0) {
          LogUtilities.throwError(this, "createVolumesInBatches", "failed to create volume(s)", multipleException);
            
        }
        LogUtilities.logExit(this, "createVolumesInBatches()", null);
    }

    /**
     * For each planned array, in the order the advisor returns them, this creates the array,
     * builds a rank on it, and assigns the rank to its extent pool. Each step runs only if the
     * previous one succeeded.
     */
    protected void prepareAndCreateOrderedArraysRanks(NIESSID essId, List extPoolDataList) throws ConsoleException, MultipleConsoleExceptions {
        LogUtilities.logEntry(this, "prepareAndCreateOrderedArraysRanks", new StringBuffer().append("").append(extPoolDataList).toString());
        if(extPoolDataList==null) {
            LogUtilities.throwError(this, "prepareAndCreateOrderedArraysRanks", 
                    new ConsoleException(ConsoleConstants.FATAL_ERROR, "extent pool data list is null!"));
        }
        NIConfigurationAdvisor ca = getConfigurationAdvisor(essId);
        NILogicalConfigurationService logicalService = getLogicalConfigurationService(essId);
        List orderedArrays = ca.getExpressOrderedArraysToCreate(extPoolDataList);
        if(orderedArrays==null) {
            LogUtilities.throwError(this, "prepareAndCreateOrderedArraysRanks", 
                    new ConsoleException(ConsoleConstants.FATAL_ERROR, "ordered express arrays list is null!"));
        }        
        LogUtilities.log(this, "prepareAndCreateOrderedArraysRanks", new StringBuffer().append("ordered express arrays = ").append(orderedArrays.size()).toString());
        ListIterator li = orderedArrays.listIterator();
        MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        while (li.hasNext()) {
            NIExpressArray futureArray = (NIExpressArray) li.next();
            // The pool is looked up per array because both the rank's extent type and the rank
            // assignment depend on it.
            NIExtentPool pool = queryExtentPool(essId, futureArray.getExtentPoolID());
            LogUtilities.log(this, "prepareAndCreateOrderedArraysRanks", new StringBuffer().append("express array = ").append(futureArray).append(", express array pool = ").append(pool).toString());
            try {
                NIConfigCreatedResult result = logicalService.createArray(futureArray.getArray());
                if (result.isSuccessful()) {
                    NIArrayID resultArrayID = (NIArrayID) result.getResourceID();
                    LogUtilities.log(this, "prepareAndCreateOrderedArraysRanks", new StringBuffer().append("created express array id = ").append(resultArrayID).toString());
                    // The created array is read back by its new ID, because the advisor builds the
                    // rank from the stored array rather than the planned one. The query uses a
                    // single ID, so only the first element is used.
                    NIConfigQueryResult rs = logicalService.getArrays(new NIArrayID[] {
                        resultArrayID
                    });
                    NIArray array = (NIArray) rs.getResourceList().get(0);
                    LogUtilities.log(this, "prepareAndCreateOrderedArraysRanks", new StringBuffer().append("created array = ").append(array).toString());                   
                    NIRank futureRank = ca.getFutureRank(getEssID(), array, pool.getExtentType(), pool);
                    LogUtilities.log(this, "prepareAndCreateOrderedArraysRanks", new StringBuffer().append("future rank for created array = ").append(futureRank).toString());
                    result = logicalService.createRank(futureRank);
                    if (result.isSuccessful()) {
                        NIRankID createdRankID = (NIRankID) result.getResourceID();
                        LogUtilities.log(this, "prepareAndCreateOrderedArraysRanks", new StringBuffer().append("created rank id = ").append(createdRankID).toString());                       
                        // now assign the rank:
                        NIConfigResult[] assignRanksResult = logicalService.assignRanks(pool, new NIRankID[]{createdRankID});
                        // Every assignment result is checked, and each failure adds its own
                        // exception.
                        if(assignRanksResult==null) {
                            LogUtilities.throwError(this, "prepareAndCreateOrderedArraysRanks", 
                                    new ConsoleException(ConsoleConstants.FATAL_ERROR, "assigned ranks result array null!"));
                        }

                            for(int i=0; i<assignRanksResult.length; i++) {
                                if(!assignRanksResult[i].isSuccessful()){
                                    LogUtilities.log(this, "prepareAndCreateOrderedArraysRanks()", new StringBuffer().append("ERROR ! Fail to assign express rank = ").append(result.getResourceID()).append(", errorCode = ").append(assignRanksResult[i].getCode()).toString());
                                    mce.addConsoleException(EssUtilities.createConsoleExceptionFromESSNIReturnCode(assignRanksResult[i].getCode(), assignRanksResult[i].toString() ));
                                }
                         }
                    } else {
                        LogUtilities.log(this, "prepareAndCreateOrderedArraysRanks()", new StringBuffer().append("ERROR ! Fail to create express rank = ").append(result.getResourceID()).append(", errorCode = ").append(result.getCode()).toString());
                        ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(), new StringBuffer().append("").append(result.getResourceID()).toString());
                       
                        mce.addConsoleException(ce);
                    }

                } else {
                    LogUtilities.log(this, "prepareAndCreateOrderedArraysRanks()", new StringBuffer().append("ERROR ! Fail to create express array = ").append(result.getResourceID()).append(", errorCode = ").append(result.getCode()).toString());
          
                    ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(), new StringBuffer().append("").append(result.getResourceID()).toString());
                    mce.addConsoleException(ce);
                }
            } catch (NIServerException nise) {
                LogUtilities.throwError(this, "prepareAndCreateArraysRanks", EssUtilities.createConsoleExceptionfromNIServerException(nise));
            } catch (NICAException nicae) {
                LogUtilities.throwError(this, "prepareAndCreateArraysRanks", EssUtilities.createConsoleExceptionfromNICAException(nicae));
            }
            // This check runs inside the loop, so failures are reported after the array where they
            // occurred. Arrays later in the list are not reached.
            if (mce.getSize() > 0) {
                LogUtilities.throwError(this, "createArraysExtentPool", "faild to create array(s)", mce);
            }
        }

        LogUtilities.logExit(this, "prepareAndCreateOrderedArraysRanks", null);
    }

}

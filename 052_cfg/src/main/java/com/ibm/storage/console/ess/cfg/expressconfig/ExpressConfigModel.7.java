package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import java.util.List;

/**
 * Page model for express configuration. It tracks whether the storage image, volume type or RAID
 * type changed since the last check, creates arrays and ranks through the logical configuration
 * service, and assigns ranks to extent pools. Failures on single items are collected into one
 * MultipleConsoleExceptions.
 */
public class ExpressConfigModel extends EssPageModel {

    /**
     * Compared by checkRaidTypeChanged(NIRaidType).
     */
    private NIRaidType raidType = null;

    /**
     * Compared by checkStorageFacilityChanged(NIStorageFacilityID).
     */
    private NIStorageFacilityID storageFacilityID = null;

    /**
     * There is one slot per requested array, with null where creation failed or was not reached.
     */
    private NIArrayID[] createdArrays;

    /**
     * There is one slot per future rank, with null where creation failed.
     */
    private NIRankID[] createdRanks;

    /**
     * Check if the storage image, volume type or RAID type has been changed,
     * and remember the current values as the previous ones when they have
     * 
     * @return <code>true</code> if either the containing storage image, the volume type
     *         or the raid type has been changed
     * 
     * @throws ConsoleException
     */
    protected boolean checkDataForTotalAvailableStorageChanged() throws ConsoleException {
        LogUtilities.logEntry(this, "checkDataForTotalAvailableStorageChanged()",null); //$NON-NLS-1$
        boolean dataChanged = false;
        
        NIStorageFacilityID crtSFID = getStorageFacilityID();
        NIESSID crtEssID = getEssID();
        LogUtilities.log(this, "checkDataForTotalAvailableStorageChanged()","check ess : prev = " + this.getPrevEssID() + ", crt = " + crtEssID); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // All three checks run even after an earlier one reports a change. After a single call,
        // every previous value matches the current one.
        if (checkStorageImageChanged(this.getPrevEssID(), crtEssID)) {
            dataChanged = true;
            LogUtilities.log(this, "checkDataForTotalAvailableStorageChanged()","ess changed"); //$NON-NLS-1$ //$NON-NLS-2$
            
            // update the previous ess and storage facility
            this.setPrevEssID(crtEssID);
            // The previous storage facility is refreshed only when the storage image changes.
            // checkStorageFacilityChanged() compares against this value.
            this.setPrevStorageFacilityID(crtSFID);
        }
        
        int crtVolumeType = getResultingVolumeTypeID();
        LogUtilities.log(this, "checkDataForTotalAvailableStorageChanged()","check vol type : prev = " + this.getPrevVolumeTypeID() + ", crt = " + crtVolumeType); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Volume types are plain ints compared by value, so no null case arises here.
        if (crtVolumeType != this.getPrevVolumeTypeID()) {            
            dataChanged = true;
            LogUtilities.log(this, "checkDataForTotalAvailableStorageChanged()","vol type changed"); //$NON-NLS-1$ //$NON-NLS-2$

            // update the previous volume type
            this.setPrevVolumeTypeID(crtVolumeType);
        }
        
        NIRaidType crtRaidType = this.getResultingRaidType();
        LogUtilities.log(this, "checkDataForTotalAvailableStorageChanged()","check raid type : prev = " + this.getPrevRaidType() + ", crt = " + crtRaidType); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if (checkRaidTypeChanged(this.getPrevRaidType(), crtRaidType)) {
            dataChanged = true;
            LogUtilities.log(this, "checkDataForTotalAvailableStorageChanged()","raid type changed"); //$NON-NLS-1$ //$NON-NLS-2$
            
            // update the previous raid type
            this.setPrevRaidType(crtRaidType);
        }
        
        LogUtilities.logExit(this, "checkDataForTotalAvailableStorageChanged()","" + dataChanged); //$NON-NLS-1$ //$NON-NLS-2$
        return dataChanged;
    }


    /**
     * Check if the raid type differs between the two given values
     * 
     * @param oldRaidType
     * @param newRaidType
     * @return <code>true</code> if the raid types differ
     */
    protected boolean checkRaidTypeChanged(NIRaidType oldRaidType,
            NIRaidType newRaidType) {
        LogUtilities.logEntry(this, "checkRaidTypeChanged()","" + oldRaidType + ", " + newRaidType ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        boolean dataChanged = false;
        
        // Two nulls mean no change and exactly one null means a change. Otherwise equals decides,
        // and it is reached only when both values are non-null.
        if( oldRaidType == null && newRaidType == null ){
            dataChanged = false;
        } else if( oldRaidType != null && newRaidType == null ){
            dataChanged = true;
        } else if( oldRaidType == null && newRaidType != null ){
            dataChanged = true;
        } else {
            dataChanged = ! oldRaidType.equals(newRaidType);
        }
        
        LogUtilities.logExit(this, "checkRaidTypeChanged()",""+dataChanged ); //$NON-NLS-1$ //$NON-NLS-2$
        return dataChanged;
		
	}

    /**
     * Check if the given raid type differs from the current one
     * 
     * @param newRaidType
     * @return <code>true</code> if the raid type differs from the current one
     * @throws ConsoleException 
     */
    protected boolean checkRaidTypeChanged(NIRaidType newRaidType) throws ConsoleException {
        LogUtilities.logEntry(this, "checkRaidTypeChanged()",null); //$NON-NLS-1$
        boolean dataChanged = false;
        
        // This compares against the raidType field, not getResultingRaidType() or the previous
        // raid type.
        NIRaidType crtRaidType = this.raidType;
        if( crtRaidType == null && newRaidType == null ){
            dataChanged = false;
        } else if( crtRaidType != null && newRaidType == null ){
            dataChanged = true;
        } else if( crtRaidType == null && newRaidType != null ){
            dataChanged = true;
        } else {
            dataChanged = ! crtRaidType.equals(newRaidType);
        }
        
        LogUtilities.logExit(this, "checkRaidTypeChanged()",""+dataChanged ); //$NON-NLS-1$ //$NON-NLS-2$
        return dataChanged;
    }

    /**
     * Check if the given facility ID differs from the current one
     * 
     * @param newStorageFacilityID
     * @return <code>true</code> if the facility ID differs from the current one
     */
    protected boolean checkStorageFacilityChanged(
            NIStorageFacilityID newStorageFacilityID) {
        LogUtilities.logEntry(this, "checkStorageFacilityChanged",""+newStorageFacilityID ); //$NON-NLS-1$ //$NON-NLS-2$
        boolean dataChanged = false;
        
        LogUtilities.log(this, "checkStorageFacilityChanged()"," crt storage facility = " + storageFacilityID + " new storage facility = " + newStorageFacilityID );//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$         
    
        // This compares against the storageFacilityID field, not getStorageFacilityID(). Two nulls
        // count as unchanged, and exactly one null as changed.
        if( storageFacilityID == null && newStorageFacilityID == null ){
            dataChanged = false;
        } else if( storageFacilityID != null && newStorageFacilityID == null ){
            dataChanged = true;
        } else if( storageFacilityID == null && newStorageFacilityID != null ){
            dataChanged = true;
        } else {
            dataChanged = ! storageFacilityID.equals(newStorageFacilityID);   
        }

        LogUtilities.logExit(this, "checkStorageFacilityChanged",""+dataChanged );		 //$NON-NLS-1$ //$NON-NLS-2$
		return dataChanged;
	}

    /**
     * Check if the current storage facility differs from the previous one
     * 
     * @return if storage facility changed
     *  
     * @throws ConsoleException
     * 
     */
    protected boolean checkStorageFacilityChanged() throws ConsoleException {
        LogUtilities.logEntry(this, "checkStorageFacilityChanged()",null ); //$NON-NLS-1$
        boolean dataChanged = false;
        
        NIStorageFacilityID crtSFID = getStorageFacilityID();
        NIStorageFacilityID prevSFID = getPrevStorageFacilityID();
        
        LogUtilities.log(this, "checkStorageFacilityChanged()"," crt storage facility = " + crtSFID + " prev storage facility = " + prevSFID);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        
        // Here the current facility from getStorageFacilityID() is compared with the previous one,
        // which is refreshed only by checkDataForTotalAvailableStorageChanged().
        if( crtSFID == null && prevSFID == null ){
            dataChanged = false;
        } else if( crtSFID != null && prevSFID == null ){
            dataChanged = true;
        } else if( crtSFID == null && prevSFID != null ){
            dataChanged = true;
        } else {
            dataChanged = ! crtSFID.equals(prevSFID);
        }
        
        LogUtilities.logExit(this, "checkStorageFacilityChanged()",""+dataChanged ); //$NON-NLS-1$ //$NON-NLS-2$
        return dataChanged;
    }

    /**
     * Check if the storage image differs between the two given IDs
     * @param oldEssID 
     * @param newEssID 
     * @return <code>true</code> if the storage image IDs differ 
     */
    protected boolean checkStorageImageChanged(NIESSID oldEssID, NIESSID newEssID) {
        LogUtilities.logEntry(this, "checkStorageImageChanged(NIESSID)",""+oldEssID + ", " + newEssID); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        
        boolean dataChanged = false;
        
        if( oldEssID == null && newEssID == null ){
            dataChanged = false;
        } else if( oldEssID != null && newEssID == null ){
            dataChanged = true;
        } else if( oldEssID == null && newEssID != null ){
            dataChanged = true;
        } else {
            dataChanged = ! oldEssID.equals(newEssID);
        }
        
        LogUtilities.logExit(this, "checkStorageImageChanged(NIESSID)",""+dataChanged ); //$NON-NLS-1$ //$NON-NLS-2$
        return dataChanged;
    }

    /**
     * Check if the given storage image ID differs from the one of the current storage image
     * @param newEssID 
     * @return <code>true</code> if the storage image differs from the current one 
     */
    protected boolean checkStorageImageChanged(NIESSID newEssID) {
        LogUtilities.logEntry(this, "checkStorageImageChanged(NIESSID)",""+newEssID ); //$NON-NLS-1$ //$NON-NLS-2$
        boolean dataChanged = false;
        LogUtilities.log(this, "checkStorageImageChanged()"," crt storage image = " + this.getEss() + " new storage image = " + newEssID);        //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // The ID of the current storage image, not the image object, is compared with newEssID. A
        // missing storage image with a null newEssID counts as unchanged.
        if( getEss() == null && newEssID == null ){
            dataChanged = false;
        } else if( getEss() != null && newEssID == null ){
            dataChanged = true;
        } else if( getEss() == null && newEssID != null ){
            dataChanged = true;
        } else {
            dataChanged = ! getEss().getID().equals(newEssID);
        }
        
        LogUtilities.logExit(this, "checkStorageImageChanged(NIESSID)",""+dataChanged ); //$NON-NLS-1$ //$NON-NLS-2$
        return dataChanged;
    }


    /**
     * Create the future ranks and assign them, together with the existing ranks, to the extent pool
     * 
     * @param essId 
     * @param existingRanks
     * @param futureRanks
     * @param extentPool
     * 
     */
    protected void createAndAssignRanksExtentPool(NIESSID essId, List existingRanks, List futureRanks, NIExtentPool extentPool) throws ConsoleException, MultipleConsoleExceptions{
        LogUtilities.logEntry(this, "createAndAssignRanksExtentPool",""+essId + ", " + futureRanks + ", " + extentPool ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        
        
        // The three arguments are checked before any server call, so that no rank is created when
        // the pool or either list is missing.
        if( existingRanks == null ){
            LogUtilities.throwError(this, "createAndAssignRanksExtentPool", new ConsoleException(ConsoleConstants.FATAL_ERROR, "existing ranks list null!")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        if( futureRanks == null ){
            LogUtilities.throwError(this, "createAndAssignRanksExtentPool", new ConsoleException(ConsoleConstants.FATAL_ERROR, "future ranks list null!")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        if( extentPool == null ){
            LogUtilities.throwError(this, "createAndAssignRanksExtentPool", new ConsoleException(ConsoleConstants.FATAL_ERROR, "extentPool null!")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        /**
         * reset the created ranks before a new actual creation
         */
        
        this.setCreatedRanks(null);
        
        NILogicalConfigurationService logicalConfigService = getLogicalConfigurationService(essId);
        MultipleConsoleExceptions multipleException = new MultipleConsoleExceptions();
        
        // There is one slot per future rank in list order, so createdRanks[i] matches
        // futureRanks.get(i), and a failed creation leaves null in its slot. The loop writes
        // through this.createdRanks, so setCreatedRanks has to store the array in that field.
        this.setCreatedRanks(new NIRankID[futureRanks.size()]);
        for (int i = 0; i < futureRanks.size(); i++) {
            NIRank crtRank = null;
            NIRankID rankID = null; 
            NIConfigCreatedResult result = null;
            
            try {
                // Each element must be an NIRank. Only NIServerException is caught here, so any
                // other exception from this block leaves the method uncaught.
                crtRank = (NIRank)futureRanks.get(i);
                result = logicalConfigService.createRank(crtRank);
                if(result.isSuccessful()) {
                    rankID = (NIRankID)result.getResourceID();  
                    LogUtilities.log(this, "createAndAssignRanksExtentPool", "created rankID = " + rankID ); //$NON-NLS-1$ //$NON-NLS-2$
                    this.createdRanks[i] = rankID;
                } else {
                    this.createdRanks[i] = null;
                    
                    // deal with strange error situations
                    LogUtilities.log(this, "createAndAssignRanksExtentPool()", "ERROR ! Fail to create rank = " + result.getResourceID() +"," + " errorCode = " + result.getCode()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    // String concatenation turns a null resource ID into the text "null" rather
                    // than failing.
                    ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(),result.getResourceID()+ ""); //$NON-NLS-1$
                    
                    multipleException.addConsoleException(ce);
                }
            } catch (NIServerException niServerException) {
                // A server exception is not collected with the other failures but is passed to
                // throwError at once.
                LogUtilities.throwError(this, "createAndAssignRanksExtentPool -> createRank", EssUtilities.createConsoleExceptionfromNIServerException(niServerException)); //$NON-NLS-1$
            }
        } 
        
        // Every future rank is attempted before this check, so one failure still leaves the other
        // ranks created on the server. None of them, and none of the existing ranks, has been
        // assigned to the pool at this point.
        if( multipleException.getSize() > 0 ){
            LogUtilities.throwError(this, "createAndAssignRanksExtentPool", "faild to create rank(s)", multipleException); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        NIRankID[] createdRanks = getCreatedRanks();
        LogUtilities.log(this, "createAndAssignRanksExtentPool", "number of created ranks = " + createdRanks.length );		 //$NON-NLS-1$ //$NON-NLS-2$
		NIConfigResult[] resArray = null; 

		try {  
		    // With no existing ranks, the first assignment call is skipped rather than sent an
		    // empty array.
		    if( existingRanks.size() > 0 ){
		        NIRankID[] existingRanksArray = new NIRankID[existingRanks.size()];
		        for (int i = 0; i < existingRanks.size(); i++) {
                    // existingRanks holds NIRank objects, and only their IDs are sent to
                    // assignRanks.
                    existingRanksArray[i] = (NIRankID)((NIRank)existingRanks.get(i)).getID();
                }
		        
		        // Existing ranks are assigned before the newly created ones, in a separate call.
		        // If the second call fails or throws, the existing ranks are already in the pool.
		        resArray = logicalConfigService.assignRanks(extentPool, existingRanksArray);
	            // A null result array is treated as a fatal error, separate from failures on
	            // single ranks.
	            if( resArray == null ){
	                LogUtilities.throwError(this, "createAndAssignRanksExtentPool", new ConsoleException(ConsoleConstants.FATAL_ERROR, "assign existing ranks result array null!")); //$NON-NLS-1$ //$NON-NLS-2$
	            }
	    
	            for (int i = 0; i < resArray.length; i++) {
	                if( ! resArray[i].isSuccessful() ){
	                    // The result object itself is turned into text for the message, since an
	                    // assignment result carries no resource ID here.
	                    multipleException.addConsoleException(EssUtilities.createConsoleExceptionFromESSNIReturnCode(resArray[i].getCode(),resArray[i]+""));                   //$NON-NLS-1$
	                }                 
	            } 
		    }
		    
		    // An empty futureRanks list gives a zero-length createdRanks and no call here. In that
		    // case only existing ranks are assigned.
		    if(createdRanks.length>0){
		        resArray = logicalConfigService.assignRanks(extentPool, createdRanks);
	            if( resArray == null ){
	                LogUtilities.throwError(this, "createAndAssignRanksExtentPool", new ConsoleException(ConsoleConstants.FATAL_ERROR, "assignrd ranks result array null!")); //$NON-NLS-1$ //$NON-NLS-2$
	            }
	    
	            for (int i = 0; i < resArray.length; i++) {
	                if( ! resArray[i].isSuccessful() ){
	                    multipleException.addConsoleException(EssUtilities.createConsoleExceptionFromESSNIReturnCode(resArray[i].getCode(),resArray[i]+""));                   //$NON-NLS-1$
	                }                 
	            } 
		    }
            
        } catch (NIServerException niServerException) {
            LogUtilities.throwError(this, "createAndAssignRanksExtentPool -> assignRanks", EssUtilities.createConsoleExceptionfromNIServerException(niServerException)); //$NON-NLS-1$
        }
        
        // Failures from both assignment calls are gathered into one set and reported together. The
        // caller sees every rank that could not be assigned, not just the first.
        if( multipleException.getSize() > 0 ){
            LogUtilities.throwError(this, "createAndAssignRanksExtentPool", "faild to assign rank(s)", multipleException); //$NON-NLS-1$ //$NON-NLS-2$
        }
    
        LogUtilities.logExit(this, "createAndAssignRanksExtentPool",null); //$NON-NLS-1$
    }
    /**
     * Actually create and assign ranks for a given extent pool
     * 
     * @param futureRanks
     * @param extentPool
     * @throws MultipleConsoleExceptions 
     * @throws ConsoleException 
     */
    protected void createAndAssignRanksExtentPool(List futureRanks, NIExtentPool extentPool) throws ConsoleException, MultipleConsoleExceptions {
        LogUtilities.logEntry(this, "createAndAssignRanksExtentPool",""+futureRanks + ", " + extentPool ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$        

        if( futureRanks == null ){
            LogUtilities.throwError(this, "createAndAssignRanksExtentPool", new ConsoleException(ConsoleConstants.FATAL_ERROR, "ranks list null!")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        if( extentPool == null ){
            LogUtilities.throwError(this, "createAndAssignRanksExtentPool", new ConsoleException(ConsoleConstants.FATAL_ERROR, "extentPool null!")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        /**
         * reset the created ranks before a new actual creation
         */
        
        this.setCreatedRanks(null);
        
        // Unlike the four-argument form, the service is looked up for the current getEssID(), and
        // no existing ranks are assigned.
        NILogicalConfigurationService logicalConfigService = getLogicalConfigurationService(getEssID());
        MultipleConsoleExceptions multipleException = new MultipleConsoleExceptions();
        
        this.setCreatedRanks(new NIRankID[futureRanks.size()]);
        for (int i = 0; i < futureRanks.size(); i++) {
            NIRank crtRank = null;
            NIRankID rankID = null; 
            NIConfigCreatedResult result = null;
            
            try {
                crtRank = (NIRank)futureRanks.get(i);
                result = logicalConfigService.createRank(crtRank);
                if(result.isSuccessful()) {
                    rankID = (NIRankID)result.getResourceID();  
                    LogUtilities.log(this, "createAndAssignRanksExtentPool", "created rankID = " + rankID ); //$NON-NLS-1$ //$NON-NLS-2$
                    this.createdRanks[i] = rankID;
                } else {
                    this.createdRanks[i] = null;
                    
                    // deal with strange error situations
                    LogUtilities.log(this, "createAndAssignRanksExtentPool()", "ERROR ! Fail to create rank = " + result.getResourceID() +"," + " errorCode = " + result.getCode()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(),result.getResourceID()+ ""); //$NON-NLS-1$
                    
                    multipleException.addConsoleException(ce);
                }
            } catch (NIServerException niServerException) {
                LogUtilities.throwError(this, "createAndAssignRanksExtentPool -> createRank", EssUtilities.createConsoleExceptionfromNIServerException(niServerException)); //$NON-NLS-1$
            }
        } 
        
        if( multipleException.getSize() > 0 ){
            LogUtilities.throwError(this, "createAndAssignRanksExtentPool", "faild to create rank(s)", multipleException); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        NIRankID[] createdRanks = getCreatedRanks();
        LogUtilities.log(this, "createAndAssignRanksExtentPool", "number of created ranks = " + createdRanks.length );		 //$NON-NLS-1$ //$NON-NLS-2$
		NIConfigResult[] resArray = null; 

		
		try {     
            if(createdRanks.length>0){
                resArray = logicalConfigService.assignRanks(extentPool, createdRanks);
                if( resArray == null ){
                    LogUtilities.throwError(this, "createAndAssignRanksExtentPool", new ConsoleException(ConsoleConstants.FATAL_ERROR, "assignrd ranks result array null!")); //$NON-NLS-1$ //$NON-NLS-2$
                }
        
                for (int i = 0; i < resArray.length; i++) {
                    if( ! resArray[i].isSuccessful() ){
                        multipleException.addConsoleException(EssUtilities.createConsoleExceptionFromESSNIReturnCode(resArray[i].getCode(),resArray[i]+""));                   //$NON-NLS-1$
                    }                 
                } 
            }
            
        } catch (NIServerException niServerException) {
            LogUtilities.throwError(this, "createAndAssignRanksExtentPool -> assignRanks", EssUtilities.createConsoleExceptionfromNIServerException(niServerException)); //$NON-NLS-1$
        }
        
        if( multipleException.getSize() > 0 ){
            LogUtilities.throwError(this, "createAndAssignRanksExtentPool", "faild to assign rank(s)", multipleException); //$NON-NLS-1$ //$NON-NLS-2$
        }
    
        LogUtilities.logExit(this, "createAndAssignRanksExtentPool",null); //$NON-NLS-1$        
    }
    
    /**
     * Actually create the given arrays
     * 
     * @param arrays
     * @throws MultipleConsoleExceptions
     * @throws ConsoleException 
     */
    protected void createArraysExtentPool(List arrays) throws ConsoleException, MultipleConsoleExceptions{
        LogUtilities.logEntry(this, "createArraysExtentPool",""+arrays ); //$NON-NLS-1$ //$NON-NLS-2$
        
        // reset the array of created ID
        this.setCreatedArrays(null);
        
        // The service is fetched before arrays is checked for null.
        NILogicalConfigurationService logicalConfigService = getLogicalConfigurationService(getEssID());
        if( arrays == null ){
            LogUtilities.throwError(this, "createArraysExtentPool", new ConsoleException(ConsoleConstants.FATAL_ERROR, "arrays list null!")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        // reset the created Arrays
        this.setCreatedArrays(new NIArrayID[arrays.size()]);
        
        MultipleConsoleExceptions multipleException = new MultipleConsoleExceptions();
         
        for (int i = 0; i < arrays.size(); i++) {
            NIArray crtArray = null;
            NIArrayID arrayID = null; 
            NIConfigCreatedResult result = null;
            
            try {
                // Each element must be an NIArray. Only NIServerException is caught here.
                crtArray = (NIArray)arrays.get(i);
                result = logicalConfigService.createArray(crtArray);
                if(result.isSuccessful()) {
                    arrayID = (NIArrayID)result.getResourceID();  
                    LogUtilities.log(this, "createArraysExtentPool", "created arrayID = " + arrayID ); //$NON-NLS-1$ //$NON-NLS-2$
                    this.createdArrays[i] = arrayID;
                } else {
                    this.createdArrays[i] = null;
                    
                    // deal with strange error situations
                    LogUtilities.log(this, "createArraysExtentPool()", "ERROR ! Fail to create array = " + result.getResourceID() +"," + " errorCode = " + result.getCode()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(),result.getResourceID()+ ""); //$NON-NLS-1$
                    
                    multipleException.addConsoleException(ce);
                }
            } catch (NIServerException niServerException) {
                LogUtilities.throwError(this, "createArraysExtentPool", EssUtilities.createConsoleExceptionfromNIServerException(niServerException)); //$NON-NLS-1$
            }
        
            // Because this check sits inside the loop, the first array that fails to create ends
            // creation. Later arrays in the list are never attempted, and createdArrays holds IDs
            // only for those before it, with null after.
            if( multipleException.getSize() > 0 ){
                LogUtilities.throwError(this, "createArraysExtentPool", "faild to create array(s)", multipleException); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        
        LogUtilities.logExit(this, "createArraysExtentPool",null); //$NON-NLS-1$
    }
}

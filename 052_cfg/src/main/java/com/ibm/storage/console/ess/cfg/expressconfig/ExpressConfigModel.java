package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.cfg.hosts.CreateHostModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIAvailableLSS;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIExtentPoolData;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3380Mod2;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3380Mod3;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3390Custom;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3390Mod3;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3390Mod9;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import java.util.List;

/*
 * Keeps the model state for the express configuration wizard and provides
 * accessors for the combo models, step beans, extent pools, ranks and LCUs,
 * plus the logic that resolves the current storage image.
 */
public class ExpressConfigModel
    extends EssPageModel
{

    public ExpressConfigModel(EssDomainManager domainManager)
    {
        super(domainManager);
    }

    /*
     * Returns the amount configuration combo model, creating it on first use.
     */
    public ExpressConfigWizardAmountConfigComboModel getAmountConfigComboModel()
        throws ConsoleException
    {
        LogUtilities.logEntry(this,
                              "getAmountConfigComboModel()",
                              null);
        if (amountConfigComboModel == null)
        {
            // The combo model is built once with the console resource current at that time, and
            // later calls reuse it without picking up a different resource.
            amountConfigComboModel = new ExpressConfigWizardAmountConfigComboModel(getEssDomainManager(),
                                                                                   getConsoleResource());
        }
        LogUtilities.logExit(this,
                             "getAmountConfigComboModel()",
                             null);
        return amountConfigComboModel;
    }

    /*
     * Returns the amount configuration combo model for zSeries, creating it on
     * first use.
     */
    public ExpressConfigWizardAmountConfigComboModel getAmountConfigZseriesComboModel()
        throws ConsoleException
    {
        LogUtilities.logEntry(this,
                              "getAmountConfigZseriesComboModel",
                              null);
        if (amountConfigZseriesComboModel == null)
        {
            // This is the same class as the amount configuration combo model but a separate
            // instance, so the zSeries selection is kept apart from the other one.
            amountConfigZseriesComboModel = new ExpressConfigWizardAmountConfigComboModel(getEssDomainManager(),
                                                                                          getConsoleResource());
        }
        LogUtilities.logExit(this,
                             "getAmountConfigZseriesComboModel",
                             null);
        return amountConfigZseriesComboModel;
    }

    /*
     * Sets whether the host is to be attached to the volume group.
     */
    public void setAttachHostToVolumeGroup(boolean attach)
    {
        attachHostToVolumeGroup = attach;
    }

    /*
     * Returns whether the host is to be attached to the volume group.
     */
    public boolean isAttachHostToVolumeGroup()
    {
        return attachHostToVolumeGroup;
    }

    /*
     * Returns the available LCUs combo model, creating it on first use.
     */
    public ExpressConfigWizardAvailableLcusComboModel getAvailLcusComboModel()
        throws ConsoleException
    {
        LogUtilities.logEntry(this,
                              "getAvailLcusComboModel()",
                              null);
        if (availLcusComboModel == null)
        {
            // Built once and reused, so the console resource given here is fixed for the life of
            // this model.
            availLcusComboModel = new ExpressConfigWizardAvailableLcusComboModel(getEssDomainManager(),
                                                                                 getConsoleResource());
        }
        LogUtilities.logExit(this,
                             "getAvailLcusComboModel()",
                             null);
        return availLcusComboModel;
    }

    /*
     * This method returns the available LSSs/LCUs for the specified array of
     * NIExtentPoolData objects. An exception is thrown, in case of
     * any errors.
     */
    public NIAvailableLSS[] getAvailableLCUs(NIExtentPoolData[] extentPoolData)
        throws ConsoleException
    {
        // log the input
        LogUtilities.logEntry(this,
                              "getAvailableLCUs()",
                              (extentPoolData == null) ? "null" : "extentPoolData.length = "
                                      + extentPoolData.length);

        NIAvailableLSS[] availableLCUs = null;

        // The advisor is chosen from the resolved ESS ID, and getExistingLSSs below resolves the
        // ESS ID again. Both see the same storage image unless the facility selection changes
        // between the calls.
        NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
        NILSS[] lsss = getExistingLSSs();
        List list = null;
        try
        {
            list = ca.getExpressAvailableLCUs(extentPoolData,
                                              lsss);
        }
        catch (NICAException e)
        {
            LogUtilities.throwError(this,
                                    "getAvailableLCUs()",
                                    EssUtilities.createConsoleExceptionfromNICAException(e));
        }

        // A null list from the advisor makes this method return null, while an empty list yields a
        // zero-length array. Callers must handle both.
        if (list != null)
        {
            LogUtilities.log(this,
                             "getAvailableLCUs()",
                             "number of LCUs = " + list.size());

            if (list.size() > 0)
            {
                availableLCUs = new NIAvailableLSS[list.size()];

                for (int i = 0; i < availableLCUs.length; i++)
                {
                    // Each element must be an NIAvailableLSS, and anything else fails here with a
                    // ClassCastException.
                    availableLCUs[i] = (NIAvailableLSS)list.get(i);

                    // logging
                    LogUtilities.log(this,
                                     "getAvailableLCUs()",
                                     "availableLCUs[" + i + "] = " + availableLCUs[i].toString());
                }
            }
            else
            { // list exists but has length 0
                LogUtilities.log(this,
                                 "getAvailableLCUs()",
                                 "null or emtpy list of lcus obtained!");
                availableLCUs = new NIAvailableLSS[0];
            }
        }

        // return the available LCUs
        LogUtilities.logExit(this,
                             "getAvailableLCUs()",
                             "" + availableLCUs);

        return availableLCUs;
    }

    /*
     * Method to get the number of cylinders of the volume type selected in
     * the zSeries vol creation step bean.
     */
    public long getCkdNoOfCylinders()
        throws ConsoleException
    {
        // log entry
        LogUtilities.logEntry(this,
                              "getCkdNoOfCylinders()",
                              null);

        // the number of cylinders
        long noOfCylinders = 0;

        // the selected volume type
        NICKDVolumeType volType = getCkdVolumeType();
        // A volume type must be selected in the zSeries vol creation step bean, because a null
        // type is not handled here.
        noOfCylinders = volType.getStorageCylinder();

        // log exit
        LogUtilities.logExit(this,
                             "getCkdNoOfCylinders()",
                             "" + noOfCylinders);

        // return the number of cylinders
        return noOfCylinders;
    }

    /*
     * Method to get the storage size in GB for the current volume type
     * selection.
     */
    public double getCkdStorageSizeInGb()
        throws ConsoleException
    {
        // log entry
        LogUtilities.logEntry(this,
                              "getCkdStorageSizeInGb()",
                              null);

        // the storage size
        double storageSize = 0.0;

        // get the current configuration advisor
        NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());

        // the number of cylinders
        long noOfCylinders = getCkdNoOfCylinders();

        // the selected volume type
        NICKDVolumeType volType = getCkdVolumeType();

        // depending on the volume type, use the appropriate data type
        try
        {
            // The 3380 types are measured with the 3380 data type, and the 3390 types (custom,
            // Mod3 and Mod9) with the 3390 data type. Any other volume type keeps the size at 0.0,
            // so a new type must be added to one of these branches to get a non-zero size.
            if ((volType instanceof NICKDVolumeType3380Mod2)
                || (volType instanceof NICKDVolumeType3380Mod3))
            {
                storageSize = ca.getStorageInGB(noOfCylinders,
                                                NIDataType3380.Option);
            }
            else if (volType instanceof NICKDVolumeType3390Custom
                     || volType instanceof NICKDVolumeType3390Mod3 || volType instanceof NICKDVolumeType3390Mod9)
            {
                storageSize = ca.getStorageInGB(noOfCylinders,
                                                NIDataType3390.Option);
            }
            // other volume types leave the storage size at 0
        }
        catch (NICAException caException)
        {
            LogUtilities.throwError(this,
                                    "getCkdStorageSizeInGb()",
                                    EssUtilities.createConsoleExceptionfromNICAException(caException));
        }
        // rounding to 2 decimals
        storageSize = getRoundedValue(storageSize,
                                      2,
                                      0);
        // log exit
        LogUtilities.logExit(this,
                             "getCkdStorageSizeInGb()",
                             "" + storageSize);

        // return the storage size
        return storageSize;
    }

    /*
     * Method to get the current selected volume type from the zSeries vol
     * creation step bean.
     */
    public NICKDVolumeType getCkdVolumeType()
        throws ConsoleException
    {
        // The selection is read from the step bean on every call, so the cylinder count and
        // storage size always follow the latest choice.
        return getZSeriesVolCreationStepBean().getVolumeType();
    }

    /*
     * Returns the create host model, creating it on first use.
     */
    public CreateHostModel getCreateHostModel()
    {
        LogUtilities.logEntry(this,
                              "getCreateHostModel()",
                              null);
        if (createHostModel == null)
        {
            createHostModel = new CreateHostModel(getEssDomainManager());
            // The console resource is set right after construction, because the constructor only
            // takes the domain manager.
            createHostModel.setConsoleResource(getConsoleResource());
        }
        LogUtilities.logExit(this,
                             "getCreateHostModel()",
                             null);
        return createHostModel;
    }

    /*
     * Gets the created arrays.
     */
    public NIArrayID[] getCreatedArrays()
    {
        // These getters return the stored array itself, not a copy, so changes a caller makes to
        // it show up in the model.
        return createdArrays;
    }

    /*
     * Gets the created extent pools.
     */
    public NIExtentPool[] getCreatedExtentPools()
    {
        return createdExtentPools;
    }

    /*
     * Gets the created ranks.
     */
    public NIRankID[] getCreatedRanks()
    {
        return createdRanks;
    }

    /*
     * Gets the created volume group.
     */
    public NIVolumeGroupID getCreatedVolumeGroup()
    {
        return createdVolumeGroup;
    }

    /*
     * Gets the created volumes.
     */
    public NIVolumeID[] getCreatedVolumes()
    {
        return createdVolumes;
    }

    /*
     * Sets whether the current storage unit has been deleted.
     */
    public void setCurrentStorageUnitDeleted(boolean deleted)
    {
        currentStorageUnitDeleted = deleted;
    }

    /*
     * Returns whether the current storage unit has been deleted.
     */
    public boolean isCurrentStorageUnitDeleted()
    {
        return currentStorageUnitDeleted;
    }

    /*
     * Sets whether a default selection is used in the volume group selection.
     */
    public void setDefaultSelectionInVolumeGroup(boolean defaultSelectionInVolumeGroup)
    {
        this.defaultSelectionInVolumeGroup = defaultSelectionInVolumeGroup;
    }

    /*
     * Returns whether a default selection is used in the volume group
     * selection.
     */
    public boolean isDefaultSelectionInVolumeGroup()
    {
        return defaultSelectionInVolumeGroup;
    }

    /*
     * Sets if host is to be defined in express config step or not
     */
    public void setDefineHost(boolean define)
    {
        defineHost = define;
    }

    /*
     * Returns if host is to be defined in express config step or not
     */
    public boolean isDefineHost()
    {
        return defineHost;
    }

    /*
     * Returns the NIESS object associated with the selected ESS ID.
     */
    public NIESS getEss()
    {
        // This starts as null, and getEssID replaces it when the storage facility has changed.
        return ess;
    }

    /*
     * Returns the ESS ID of the first storage image of the current storage
     * facility. If the storage facility has not changed, the previous ESS ID
     * is returned. A console exception is thrown if no storage facility is
     * set or it has no storage image.
     */
    public NIESSID getEssID()
        throws ConsoleException
    {
        // log the entry
        LogUtilities.logEntry(this,
                              "getEssID()",
                              null);

        // indicates if the storage facility ID selection has changed
        boolean hasChanged = checkStorageFacilityChanged();

        // if it has not changed, then return the previous ESS ID
        if (!hasChanged)
        {
            // When the storage facility has not changed, this returns the stored previous ESS ID
            // and leaves ess untouched. This early return also skips the exit log.
            return getPrevEssID();
        }

        // parameters used to determine a new ess ID
        NIESSID newEssID = null;
        NIESS theNewEss = null;

        if (newEssID == null)
        {
            NIStorageFacilityID sfId = getStorageFacilityID();
            if (sfId != null)
            {
                List essList = EssUnitsUtils.getESSs(getStorageFacilityID(),
                                                     getEssDomainManager());
                if ((essList != null) && (essList.size() > 0))
                {
                    // Only the first storage image of the facility is used, and any further images
                    // in the list are ignored.
                    theNewEss = (NIESS)essList.get(0);
                    newEssID = (NIESSID)theNewEss.getID();
                }
                else
                {
                    // A null or empty image list is reported as the storage unit being
                    // unavailable. If execution went on past this point, theNewEss would still be
                    // null and the getID call on getEss() below would fail.
                    LogUtilities.throwError(this,
                                            "getEssID",
                                            new ConsoleException(ReefMessageConstants.SC_ASU_SU_UNAVAIL));
                }
            }
            else
            {
                // Without a storage facility ID there is nothing to look up, so this reports the
                // same unavailable message as an empty image list.
                LogUtilities.throwError(this,
                                        "getEssID",
                                        new ConsoleException(ReefMessageConstants.SC_ASU_SU_UNAVAIL));
            }
        }

        // set the previously selected obj to be the existing obj
        if (checkStorageImageChanged(newEssID))
        {
            if ((getEss() != null) && (getEss().getID() != null))
            {
                setPrevEssID((NIESSID)getEss().getID());
            }
            else
            {
                setPrevEssID(null);
            }
        }

        // ess is replaced only after the previous ID has been recorded.
        setEss(theNewEss);

        // The returned ID is read back from the ess just set, so it is the ID of the first image
        // found above.
        NIESSID returnEssId = (NIESSID)getEss().getID();
        // log the exit
        LogUtilities.logExit(this,
                             "getEssID",
                             "" + returnEssId);

        return returnEssId;
    }

    /*
     * Method to get the existing LSSs of the current ESS.
     */
    public NILSS[] getExistingLSSs()
        throws ConsoleException
    {
        // log entry
        LogUtilities.logEntry(this,
                              "getExistingLSSs",
                              null);

        // currently selected ess Id.
        NIESSID essID = getEssID();

        // the array of NILSS objects to be returned
        NILSS[] niLSSs = null;

        // the query result object to be used
        NIConfigQueryResult queryResult = null;

        // list of LSS objects in query result
        List list = null;

        // get the NIServices for the current ESS
        NIServices niServices = getEssDomainManager().getNIServices(essID);

        // check connectivity to the domain in order to detect possible
        // disconnect
        if (!niServices.checkConnection())
        {
            // The connection is checked before querying, so a lost connection is reported as an
            // unavailable server instead of surfacing from the query itself.
            LogUtilities.throwError(this,
                                    "getExistingLSSs()",
                                    EssUtilities.createConsoleExceptionfromNIServerException(new NIUnavailableServerException()));
        }

        NILogicalConfigurationService logicalConfigurationService = getLogicalConfigurationService(getEssID());

        // retrieve the result for the LSS objects
        try
        {
            queryResult = logicalConfigurationService.getLogicalSubsystems(essID);
        }
        catch (NIServerException serverException)
        {
            LogUtilities.throwError(this,
                                    "getExistingLSSs()",
                                    EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }

        // check for error in query
        throwExceptionOnFailedQuery(queryResult,
                                    "getExistingLSSs()",
                                    essID.toString());

        // retrieve the resource list
        list = queryResult.getResourceList();

        // The query result has already been checked for failure before its resource list is read.
        // A null resource list makes this method return null, while an empty one gives a
        // zero-length array.
        if (list != null)
        {
            LogUtilities.log(this,
                             "getExistingLSSs()",
                             "no of existing LSSs = " + list.size());

            if (list.size() > 0)
            {
                niLSSs = new NILSS[list.size()];

                // enter the NILSS objects into the returned array
                for (int i = 0; i < list.size(); i++)
                {
                    niLSSs[i] = (NILSS)list.get(i);
                }
            }
            else
            { // list exists but has length 0
                niLSSs = new NILSS[0];
            }
        }

        // log exit
        LogUtilities.logExit(this,
                             "getExistingLSSs()",
                             "" + niLSSs);

        // return the existing LSSs
        return niLSSs;
    }

    /*
     * Method to get the list of existing ranks from a given extent pool data
     * object. A console exception is thrown if the extent pool data is null.
     */
    public List getExistingRanks(NIExtentPoolData extentPoolData)
        throws ConsoleException
    {
        // log entry
        LogUtilities.logEntry(this,
                              "getExistingRanks",
                              "" + extentPoolData);

        // if the input is null then throw an exception stating the same
        if (extentPoolData == null)
        {
            // A null input is reported as a fatal error. Otherwise the ranks list is returned
            // exactly as the data object holds it, and it may be null.
            LogUtilities.throwError(this,
                                    "getExistingRanks",
                                    new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                                         "extentPoolData null!"));
        }

        // get the list of ranks
        List existingRanksList = extentPoolData.getExistingRanks();

        // log exit
        LogUtilities.logExit(this,
                             "getExistingRanks",
                             "existing ranks = "
                                     + ((existingRanksList == null) ? "null" : ""
                                             + existingRanksList.size()));

        // return the result list object
        return existingRanksList;
    }

    /*
     * Method to get the list of existing ranks for the passed extent pool from
     * the configuration advisor, using the resulting raid type and the size of
     * the extent pool data. An exception is thrown, in case of any errors.
     */
    public List getExistingRanksForExtentPool(NIESS ess,
                                              NIExtentPool extentPool,
                                              NIExtentPoolData extentPoolData)
        throws ConsoleException
    {
        // log entry
        LogUtilities.logEntry(this,
                              "getExistingRanksForExtentPool",
                              "" + ess + ", " + extentPool + ", " + extentPoolData);

        // get the current configuration advisor
        NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());

        // the list of ranks that can be returned
        List existingRanks = null;

        // current extent pool Id whose list of ranks is to be returned
        NIExtentPoolID extentPoolID = (NIExtentPoolID)extentPool.getID();

        // arguments required for CA call
        NIExtentType extentType = extentPool.getExtentType();
        // The raid type comes from the wizard's resulting selection, while the extent type comes
        // from the pool itself.
        NIRaidType raidType = getResultingRaidType();
        // The size is logged before the advisor call, so the value used is recorded even if the
        // call fails.
        double extentPoolSizeGB = extentPoolData.getExtentPoolSizeGB();
        LogUtilities.log(this,
                         "prepareRanksExtentPool",
                         "extentPoolSizeGB = " + extentPoolSizeGB);

        // retrieve ranks for extent pools
        try
        {
            // The pool size is truncated to whole gigabytes for the advisor, not rounded: 12.9 GB
            // is passed as 12. The ess argument goes to the advisor as given, while the advisor
            // itself is chosen by the current ESS ID.
            existingRanks = ca.getExistingRanksForExtentPool(ess,
                                                             extentPoolID,
                                                             extentType,
                                                             raidType,
                                                             (int)extentPoolSizeGB,
                                                             true);
        }
        catch (NIServerException niServerException)
        {
            LogUtilities.throwError(this,
                                    "getExistingRanksForExtentPool",
                                    EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
        }
        catch (NICAException niCAException)
        {
            LogUtilities.throwError(this,
                                    "getExistingRanksForExtentPool",
                                    EssUtilities.createConsoleExceptionfromNICAException(niCAException));
        }

        // log exit
        LogUtilities.logExit(this,
                             "getExistingRanksForExtentPool",
                             "" + existingRanks);

        // return the list of existing ranks
        return existingRanks;
    }

    /*
     * Gets the extent pools data objects updated for the express CKD
     * configuration, based on the available LCUs, the resulting volume
     * quantity and the selected volume type. A console exception is thrown in
     * case of any errors.
     */
    public List getExpressCkdUpdatedExtentPools()
        throws ConsoleException
    {
        // log entry
        LogUtilities.logEntry(this,
                              "getExpressCkdUpdatedExtentPools()",
                              null);

        // the list to be returned
        List list = null;

        // obtain the current CA instance for the storage facility ID
        NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());

        // get the current extent pools data
        NIExtentPoolData[] extentPools = getFutureExtentPoolsData();

        // get the currently available LCUs
        NIAvailableLSS[] availableLCUs = getAvailableLCUs(extentPools);

        // get the volume quantity
        int volQuantity = getResultingVolumeQuantity();

        // get the volume type
        NICKDVolumeType volType = getCkdVolumeType();

        // call the CA method to get the updated extent pools
        try
        {
            // The LCUs were computed from the same extentPools array passed here, so both describe
            // the same future pools. A null future pools array is passed through to both calls as
            // is.
            list = ca.getExpressUpdatedExtentPools(extentPools,
                                                   availableLCUs,
                                                   volQuantity,
                                                   volType);
        }
        catch (NICAException niCAException)
        {
            LogUtilities.throwError(this,
                                    "getExpressCkdUpdatedExtentPools()",
                                    EssUtilities.createConsoleExceptionfromNICAException(niCAException));
        }

        // log exit
        LogUtilities.logExit(this,
                             "getExpressCkdUpdatedExtentPools()",
                             "" + list);

        // return the list
        return list;
    }

    /*
     * Returns the future (provisional) NIArrays.
     */
    public NIArray[] getFutureArrays()
    {
        // These return the stored provisional objects themselves, so callers share them with the
        // model.
        return futureArrays;
    }

    /*
     * Returns the future (provisional) extent pool objects.
     */
    public NIExtentPool[] getFutureExtentPools()
    {
        return futureExtentPools;
    }

    /*
     * Returns the future extent pools data.
     */
    public NIExtentPoolData[] getFutureExtentPoolsData()
    {
        return futureExtentPoolsData;
    }

    /*
     * Returns the future (provisional) NIRanks.
     */
    public NIRank[] getFutureRanks()
    {
        return futureRanks;
    }

    /*
     * Returns the future (provisional) volume group.
     */
    public NIVolumeGroup getFutureVolumeGroup()
    {
        return futureVolumeGroup;
    }

    /*
     * Returns the future (provisional) NIVolumes.
     */
    public NIVolume[] getFutureVolumes()
    {
        return futureVolumes;
    }

    /*
     * Returns the group volumes step bean, creating it with its volumes table
     * model on first use.
     */
    public ExpressConfigWizardGroupVolumesStepBean getGroupVolumesStepBean()
        throws ConsoleException
    {
        LogUtilities.logEntry(this,
                              "getGroupVolumesStepBean()",
                              null);
        if (groupVolumesStepBean == null)
        {
            groupVolumesStepBean = new ExpressConfigWizardGroupVolumesStepBean();
            // The volumes table model is attached only when the bean is first created, and later
            // calls return the same bean and table model.
            groupVolumesStepBean.setVolumesTableModel(new ExpressConfigWizardGroupVolumesTableModel(getEssDomainManager(),
                                                                                                    getConsoleResource()));
        }
        LogUtilities.logExit(this,
                             "getGroupVolumesStepBean()",
                             null);
        return groupVolumesStepBean;
    }

    /*
     * Returns the iSeries vol creation step bean, creating it with its combo
     * models on first use.
     */
    public ExpressConfigWizardISeriesVolCreationStepBean getISeriesStepBean()
        throws ConsoleException
    {
        LogUtilities.logEntry(this,
                              "getISeriesStepBean()",
                              null);
        if (iSeriesStepBean == null)
        {
            iSeriesStepBean = new ExpressConfigWizardISeriesVolCreationStepBean();
            // All four combo models are created together on first use, so a bean returned by this
            // method always has them set.
            iSeriesStepBean.setRaidTypeModel(new RaidTypeComboModel(getEssDomainManager(),
                                                                    getConsoleResource()));
            iSeriesStepBean.setVolumeTypeModel(new VolumeTypeISeriesComboModel(getEssDomainManager(),
                                                                               getConsoleResource()));
            iSeriesStepBean.setVolumeSizeModel(new VolumeSizeISeriesComboModel(getEssDomainManager(),
                                                                               getConsoleResource()));
            iSeriesStepBean.setPercentStorageModel(new PercentStorageToConfigComboModel(getEssDomainManager(),
                                                                                        getConsoleResource()));
        }
        LogUtilities.logExit(this,
                             "getISeriesStepBean()",
                             null);
        return iSeriesStepBean;
    }

    private NIArrayID[] createdArrays;
    private NIExtentPool[] createdExtentPools;
    private NIRankID[] createdRanks;
    private NIVolumeGroupID createdVolumeGroup;
    private NIVolumeID[] createdVolumes;

    private NIArray[] futureArrays;
    private NIExtentPool[] futureExtentPools;
    private NIExtentPoolData[] futureExtentPoolsData;
    private NIRank[] futureRanks;
    private NIVolumeGroup futureVolumeGroup;
    private NIVolume[] futureVolumes;

    /**
     * Attaching the host to the volume group is on by default.
     */
    private boolean attachHostToVolumeGroup = true;

    private boolean currentStorageUnitDeleted = false;

    /**
     * A default selection in the volume group is on by default.
     */
    private boolean defaultSelectionInVolumeGroup = true;

    /* the selected NIESS object. */
    private NIESS ess = null;

    /**
     * With no initializer, defineHost starts false, so no host is defined in the express step
     * unless it is set.
     */
    private boolean defineHost;
    private CreateHostModel createHostModel;

    /* combo box models and step beans */
    private ExpressConfigWizardAmountConfigComboModel amountConfigComboModel;
    private ExpressConfigWizardAmountConfigComboModel amountConfigZseriesComboModel;
    private ExpressConfigWizardAvailableLcusComboModel availLcusComboModel;
    private ExpressConfigWizardGroupVolumesStepBean groupVolumesStepBean;

    /* step beans */
    private ExpressConfigWizardISeriesVolCreationStepBean iSeriesStepBean;

}

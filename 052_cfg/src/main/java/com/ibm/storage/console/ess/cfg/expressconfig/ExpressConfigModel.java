/*
 * Holds the state of a multi-step storage configuration wizard and turns the user's choices into
 * logical resources on one storage image. Step beans and combo models are built lazily, and the
 * "resulting" getters read them through a switch on the selected volume type index (0, 1 or 2).
 * The configuration advisor for the current image turns those values into capacities, quantities
 * and planned pools, volumes, LCUs and volume groups. getStorageFacilityID and getEssID resolve
 * the image from the units list selection and record previous values, which the change checks use
 * to decide when cached totals are stale. prepareAndCreateLogicalResourcesLrt then creates the
 * planned resources in a fixed order.
 */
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
import com.ibm.storage.console.ess.cfg.zserieslcus.AvailableLcuTypeListModel;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import java.util.Vector;
import com.ibm.storage.console.ess.cfg.hosts.HostPortTypeBean;
import com.ibm.storage.console.ess.cfg.hosts.HostUtilities;
import com.ibm.storage.console.ess.cfg.storageplexes.EssUnitsListModel;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup;
import java.math.BigDecimal;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.hosts.HostPortNamesComboModel;
import com.ibm.storage.ess.ni.ca.NIImage;
import com.ibm.storage.ess.ni.ca.NIImageHostPortGroup;
import com.ibm.storage.ess.ni.ca.NIImageIOPort;
import com.ibm.storage.ess.ni.option.config.NIAttachLoginPolicyAnyPort;
import com.ibm.storage.console.ess.cfg.hosts.HostTypeBean;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.ess.ni.ca.NIHostType;
import java.util.ArrayList;
import java.util.Hashtable;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.results.NIResult;
import java.util.Map;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.ess.ni.ca.NIExpressArray;
import java.util.ListIterator;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicy;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySequential;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySpread;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeTypeStandard2107;
import com.ibm.storage.console.ess.constants.EssConsoleMessageConstants;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEventListener;
import com.ibm.storage.ess.ni.services.NIEventService;
import java.util.HashMap;

/*
 * Keeps the model state for the express configuration wizard and provides
 * accessors for the combo models, step beans, extent pools, ranks and LCUs,
 * plus the logic that resolves the current storage image.
 */
public class ExpressConfigModel
    extends EssPageModel
{

    /**
     * Hands the domain manager to the base page model; the lazily built models below take their
     * domain manager back through getEssDomainManager and their console resource through
     * getConsoleResource.
     */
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
        // The combo model is built once and reused, so its selection survives between wizard steps
        // until releaseResources sets the field back to null and the next call builds a fresh one.
        if (amountConfigComboModel == null)
        {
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
        // Uses the same class as amountConfigComboModel but is a separate instance, so the two
        // selections are populated in populate and reset in the resetValuesOnChange methods
        // independently of each other.
        if (amountConfigZseriesComboModel == null)
        {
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
        // A separate instance of this class is created for the LCU step bean in getLcuStepBean, so
        // populating or selecting in one of them does not change the other.
        if (availLcusComboModel == null)
        {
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

        // Stays null when the advisor returns a null list, so callers can receive null, a
        // zero-length array, or one entry per available LCU in the order the advisor listed them.
        NIAvailableLSS[] availableLCUs = null;

        // getEssID may re-resolve the image from the units list selection and update ess and
        // prevEssID as a side effect before the advisor for that image is looked up.
        NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
        // The existing LSSs are read over the network first; that call throws if the connection is
        // down or the query fails, before the advisor is asked anything.
        NILSS[] lsss = getExistingLSSs();
        List list = null;
        try
        {
            list = ca.getExpressAvailableLCUs(extentPoolData,
                                              lsss);
        }
        catch (NICAException e)
        {
            // An advisor failure is reported as a ConsoleException converted from the advisor
            // exception by EssUtilities, logged under this method's name.
            LogUtilities.throwError(this,
                                    "getAvailableLCUs()",
                                    EssUtilities.createConsoleExceptionfromNICAException(e));
        }

        if (list != null)
        {
            LogUtilities.log(this,
                             "getAvailableLCUs()",
                             "number of LCUs = " + list.size());

            if (list.size() > 0)
            {
                availableLCUs = new NIAvailableLSS[list.size()];

                // Copies the raw List into a typed array in list order; each element must be an
                // NIAvailableLSS, or the cast throws ClassCastException.
                for (int i = 0; i < availableLCUs.length; i++)
                {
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
        // The cylinder count is taken from the volume type object selected in the zSeries step
        // bean, so a volume type must be selected there before this is called.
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
            // The data type passed to the advisor follows the volume family: the two 3380 models
            // use NIDataType3380 and the three 3390 variants (custom, mod 3, mod 9) use
            // NIDataType3390, with the same cylinder count in both cases.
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
            // Advisor failures are converted to a ConsoleException; the rounding that follows
            // passes mode 0 to getRoundedValue, which is BigDecimal.ROUND_UP, so for example 2.671
            // GB becomes 2.68.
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
        // getZSeriesVolCreationStepBean creates the bean on first use, so the bean itself is never
        // null here, though the volume type it holds may be unset.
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
            // The console resource is set after construction because the CreateHostModel
            // constructor takes only the domain manager.
            createHostModel = new CreateHostModel(getEssDomainManager());
            // The host model built here is reused by every host step, the port-name beans and the
            // creation task until releaseResources clears it.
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
            // When the facility matches prevStorageFacilityID the cached previous ID is returned
            // with no query. On a fresh model the first call stores null as the previous facility,
            // so later calls keep seeing a change and querying until
            // checkDataForTotalAvailableStorageChanged records the facility.
            return getPrevEssID();
        }

        // parameters used to determine a new ess ID
        NIESSID newEssID = null;
        NIESS theNewEss = null;

        if (newEssID == null)
        {
            // The image is resolved from the facility selected in the units list; a missing
            // selection or a facility with no images both raise SC_ASU_SU_UNAVAIL.
            NIStorageFacilityID sfId = getStorageFacilityID();
            if (sfId != null)
            {
                List essList = EssUnitsUtils.getESSs(getStorageFacilityID(),
                                                     getEssDomainManager());
                if ((essList != null) && (essList.size() > 0))
                {
                    // Only the first image returned for the facility is used; this method never
                    // chooses any later image of the same facility.
                    theNewEss = (NIESS)essList.get(0);
                    newEssID = (NIESSID)theNewEss.getID();
                }
                else
                {
                    LogUtilities.throwError(this,
                                            "getEssID",
                                            new ConsoleException(ReefMessageConstants.SC_ASU_SU_UNAVAIL));
                }
            }
            else
            {
                LogUtilities.throwError(this,
                                        "getEssID",
                                        new ConsoleException(ReefMessageConstants.SC_ASU_SU_UNAVAIL));
            }
        }

        // set the previously selected obj to be the existing obj
        if (checkStorageImageChanged(newEssID))
        {
            // When the resolved image differs from the one held in ess, the held image's ID (or
            // null when none is held) becomes prevEssID before ess is replaced below.
            if ((getEss() != null) && (getEss().getID() != null))
            {
                setPrevEssID((NIESSID)getEss().getID());
            }
            else
            {
                setPrevEssID(null);
            }
        }

        // ess is replaced unconditionally, even when the image did not change, so getEss always
        // reflects the latest resolution.
        setEss(theNewEss);

        // The returned ID is read back from ess after it was set from theNewEss, so it equals
        // newEssID on this path.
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
            // Connectivity is checked first so a disconnected domain is reported as an
            // unavailable-server error rather than as a failure of the LSS query itself.
            LogUtilities.throwError(this,
                                    "getExistingLSSs()",
                                    EssUtilities.createConsoleExceptionfromNIServerException(new NIUnavailableServerException()));
        }

        // getLogicalConfigurationService repeats the connection check and resolves the ESS ID
        // again through getEssID before returning the service.
        NILogicalConfigurationService logicalConfigurationService = getLogicalConfigurationService(getEssID());

        // retrieve the result for the LSS objects
        try
        {
            // The query targets the image ID resolved at the top of the method, which is also used
            // as the message insert when the result is checked below.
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

        // A null resource list leaves niLSSs null and an empty list yields a zero-length array;
        // getAvailableLCUs and getResultingAvailableAddresses pass the result to the advisor as
        // is.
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
            // Null input is rejected with a FATAL_ERROR console exception before the data object
            // is read.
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
        // The RAID type comes from the step bean of the selected volume type, defaulting to RAID
        // 5; the call also updates raidType and may move the old value into prevRaidType.
        NIRaidType raidType = getResultingRaidType();
        double extentPoolSizeGB = extentPoolData.getExtentPoolSizeGB();
        LogUtilities.log(this,
                         "prepareRanksExtentPool",
                         "extentPoolSizeGB = " + extentPoolSizeGB);

        // retrieve ranks for extent pools
        try
        {
            // The pool size is truncated to whole GB by the int cast, so 1023.9 GB is passed as
            // 1023; the final true is passed through to the advisor unchanged.
            existingRanks = ca.getExistingRanksForExtentPool(ess,
                                                             extentPoolID,
                                                             extentType,
                                                             raidType,
                                                             (int)extentPoolSizeGB,
                                                             true);
        }
        catch (NIServerException niServerException)
        {
            // Server and advisor failures are converted separately, each into a ConsoleException,
            // so callers only deal with ConsoleException.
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
            // All inputs come from earlier wizard state: futureExtentPoolsData must already be set
            // by prepareFutureExtentPools, volume quantity and CKD type come from the zSeries step
            // bean, and available LCUs are recomputed from the same pools. prepareExtentPoolsData
            // uses this path for volume type 2.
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
        // Returns the field as is, so callers share the array with this model; it holds values set
        // only through setFutureArrays.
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
            // The volumes table model is attached once here; populateGroupVolumesTable later
            // switches it to APPLICATION mode and fills it with the future volumes.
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
            // All four combo models are attached at creation, so populateISeriesStepBean can
            // populate them without checking for nulls.
            iSeriesStepBean = new ExpressConfigWizardISeriesVolCreationStepBean();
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

    /**
     * The created* fields record IDs returned by the logical configuration service after each
     * create call; a slot stays null when that creation failed.
     */
    private NIArrayID[] createdArrays;
    private NIExtentPool[] createdExtentPools;
    private NIRankID[] createdRanks;
    private NIVolumeGroupID createdVolumeGroup;
    private NIVolumeID[] createdVolumes;

    /**
     * The future* fields hold planned resources that do not exist on the image yet; the prepare
     * methods set them and the creation task and table models read them.
     */
    private NIArray[] futureArrays;
    private NIExtentPool[] futureExtentPools;
    private NIExtentPoolData[] futureExtentPoolsData;
    private NIRank[] futureRanks;
    private NIVolumeGroup futureVolumeGroup;
    private NIVolume[] futureVolumes;

    /**
     * Defaults to true, so attachHostToImage and attachHostToVolumeGroup use the created volume
     * group unless a caller clears this flag.
     */
    private boolean attachHostToVolumeGroup = true;

    /**
     * Set to true by the storage-facility-deleted listener when the deleted image matches the
     * current one.
     */
    private boolean currentStorageUnitDeleted = false;

    /**
     * Starts true, and resetValuesOnChangeVolumeType sets it back to true after repopulating the
     * volume group step.
     */
    private boolean defaultSelectionInVolumeGroup = true;

    /* the selected NIESS object. */
    private NIESS ess = null;

    /**
     * Starts false and populate sets it false again; when true and the volume type is not 2, the
     * creation task builds a volume group, attaches the host and creates the host system.
     */
    private boolean defineHost;
    private CreateHostModel createHostModel;

    // wizard models
    /* combo box models and step beans */
    private ExpressConfigWizardAmountConfigComboModel amountConfigComboModel;
    /**
     * The zSeries amount combo is a second instance of the same class, kept apart from the open
     * systems one so both can hold different selections.
     */
    private ExpressConfigWizardAmountConfigComboModel amountConfigZseriesComboModel;
    private ExpressConfigWizardAvailableLcusComboModel availLcusComboModel;
    /**
     * Created with its volumes table model by getGroupVolumesStepBean and nulled by
     * releaseResources.
     */
    private ExpressConfigWizardGroupVolumesStepBean groupVolumesStepBean;

    /* step beans */
    private ExpressConfigWizardISeriesVolCreationStepBean iSeriesStepBean;


	// ---- members joined from ExpressConfigModel.2.java ----



	/* Model for the Volume Type list */
	public ExpressConfigVolumeTypeListModel volumeTypeListModel = null;
	/**
	 * Built with empty labels and groups by getPortNamesStepBean, then rebuilt from the host's
	 * port groups by updateHostPortNamesBean.
	 */
	private ExpressConfigWizardDefinePortNamesStepBean portNamesStepBean;
	/**
	 * Holds the starting LCU text, SSID text, LCU type, LCU count and aliases per base that the
	 * LCU and CKD volume calculations read.
	 */
	private ExpressConfigWizardLCUSSIDCreationStepBean lcuStepBean;
	private ExpressConfigWizardOpenSysVolCreationStepBean openSysVolCreationStepBean;
	/**
	 * The prev* fields hold the values last recorded by the change checks;
	 * checkDataForTotalAvailableStorageChanged compares the current image, volume type and RAID
	 * type against them to decide whether the cached storage total is stale.
	 */
	private NIESSID prevEssID = null;
	private NIRaidType prevRaidType = null;
	/**
	 * The last RAID type returned by getResultingRaidType; checkRaidTypeChanged(NIRaidType)
	 * compares a new choice against it.
	 */
	private NIRaidType raidType = null;
	/**
	 * Written when getStorageFacilityID sees the selection change and when
	 * checkDataForTotalAvailableStorageChanged sees the image change; getEssID returns the cached
	 * ID while the current facility equals it.
	 */
	private NIStorageFacilityID prevStorageFacilityID = null;
	private RaidTypeComboModel raidTypeComboModel;
	private RaidTypeComboModel raidTypeZseriesComboModel;
	/**
	 * Keeps its last computed value between calls: getResultingMaxAvailableVolumeSize only
	 * overwrites it for volume type 0 with future pool data, so other cases return the value from
	 * an earlier call, 0 at first.
	 */
	private int maxVolSize = 0;
	/**
	 * Receives the previous volumeTypeID on every getResultingVolumeTypeID call and the current
	 * one when checkDataForTotalAvailableStorageChanged detects a change.
	 */
	private int prevVolumeTypeID = 0;
	/**
	 * Simple variable to cache already retrieved total available volumes (after the CA was involved).
	 */
	private int totalAvailableVolumes = 0;

	public ExpressConfigWizardLCUSSIDCreationStepBean getLcuStepBean() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getLcuStepBean()", null);
		if (lcuStepBean == null) {
			lcuStepBean = new ExpressConfigWizardLCUSSIDCreationStepBean();			
			// This bean gets its own available-LCU combo, separate from availLcusComboModel, and
			// populateLcuStepBean fills it from the image ID and future extent pools.
			lcuStepBean.setAvailableLcuModel(new ExpressConfigWizardAvailableLcusComboModel(getEssDomainManager(), getConsoleResource()));
			// The LCU type list is filled per image in populateLcuStepBean, which clears it before
			// each fill.
			lcuStepBean.setLcuTypeModel(new AvailableLcuTypeListModel(getEssDomainManager(), getConsoleResource()));
		}
		LogUtilities.logExit(this, "getLcuStepBean()", null);
		return lcuStepBean;
	}

	/**
	 * Asks the advisor for the next free SSID of the current facility and validates it; an SSID
	 * that fails validation is returned as -1 rather than raising an exception.
	 */
	public int getNextAvailableSSID() throws ConsoleException
	{
		LogUtilities.log(this, "getNextAvailableSSID()", null);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
		NIStorageFacilityID facilityId=null;
		int i=0; 
		try{
			 facilityId = getStorageFacilityID();
			 // The facility comes from the units list selection; getStorageFacilityID also updates
			 // the previous-facility bookkeeping as a side effect.
			 i = ca.getNextAvailableSSID(facilityId);
			LogUtilities.log(this, "getNextAvailableSSID()", "obtained value="+i);
			// Unlike the public validateSsid below, which throws EXP_CONFIG_SSID_INVALID_VALUE, a
			// rejected value is turned into -1 here, and populateLcuStepBean then shows it as the
			// hex text ffffffff.
			if (ca.validateSsid(facilityId, i)==false)
				i = -1; 
		} catch (NICAException cae){
			LogUtilities.throwError(this, "getNextAvailableSSID", EssUtilities.createConsoleExceptionfromNICAException(cae) ); 
		} catch (NIServerException se) {
			LogUtilities.throwError(this, "getNextAvailableSSID", EssUtilities.createConsoleExceptionfromNIServerException(se) ); 
		}
		LogUtilities.logExit (this, "getNextAvailableSSID()", i+"" );
		return i; 	
		
	}

	public ExpressConfigWizardOpenSysVolCreationStepBean getOpenSysVolCreationStepBean()
	{
		
		// Unlike most step beans here, this one is created bare, without logging or attached
		// models, and its creation raises no ConsoleException.
		if (openSysVolCreationStepBean == null) {
			openSysVolCreationStepBean = new ExpressConfigWizardOpenSysVolCreationStepBean();
		}
		return openSysVolCreationStepBean;
	}
	
	
	public boolean isPavFeatureCodeEnabled() throws ConsoleException
	{
		LogUtilities.logEntry(this, "isPavFeatureEnabled()", null);
		boolean b=false;
		// The ID is resolved once for the query and its message insert, while
		// getLogicalConfigurationService resolves it again for the service lookup.
		NIESSID essId = getEssID();
		NILogicalConfigurationService logicalConfigService = getLogicalConfigurationService(getEssID());
		NIQueryLICFeatureKeysResult licFeatureKeysResult=null; 
		try {
			 licFeatureKeysResult = logicalConfigService.queryFeatureKeys(essId);
		} catch (NIServerException se){
			LogUtilities.throwError(this, "isPavFeatureCodeEnabled(  )", EssUtilities.createConsoleExceptionfromNIServerException(se) ); 
		}
		// A null result or one that is not successful raises an exception here, so the descriptor
		// read below always works on a successful result.
		throwExceptionOnFailedQuery(licFeatureKeysResult, "isPavFeatureCodeEnabled()", essId.toString()); 

		NILICFeatureKeyDescriptor[] featureKeyDescriptorArray = licFeatureKeysResult.getLICFeatureKeyDescriptors();
		
		LogUtilities.log(this, "isPavFeatureCodeEnabled", featureKeyDescriptorArray==null? "feature key descriptor array = null" : "feature key descriptor array lenght = "+ featureKeyDescriptorArray.length    )	; 

		// Every non-null descriptor is checked; b becomes true if any has feature type 32, and the
		// loop continues to the end, so null or empty descriptor arrays give false.
		if (featureKeyDescriptorArray != null && featureKeyDescriptorArray.length > 0) {	
			for (int i = 0 ; i < featureKeyDescriptorArray.length; i++)	{
				NILICFeatureKeyDescriptor featureKeyDescriptor = featureKeyDescriptorArray[i];
				if (featureKeyDescriptor != null )	{ 		
					if( featureKeyDescriptor.getFeatureType() == 32 ) {
						b=true; 
				} } //if feature code type
			} // for each key desc
		} //if there were some keys. 	
		
		LogUtilities.logExit(this, "isPavFeatureEnabled()", b+"");
		return b;
	}

	public ExpressConfigWizardDefinePortNamesStepBean getPortNamesStepBean()
	{
		LogUtilities.logEntry(this, "getPortNamesStepBean()", null);
		
		if (portNamesStepBean == null) {
			// A new bean starts with new-attachment and reset-widgets set, empty labels and host
			// port groups, zero WWPNs and start port 0, the same state updateHostPortNamesBean
			// rebuilds for a host.
			portNamesStepBean = new ExpressConfigWizardDefinePortNamesStepBean();
			portNamesStepBean.setNewAttachment(true);
			portNamesStepBean.setComboLabels(new Vector());
			portNamesStepBean.setNumberOfWWPNS(0);
			portNamesStepBean.setHostPortGroups(new Vector());
			portNamesStepBean.setStartPortID(0);
			portNamesStepBean.setResetWidgets(true);		
		}
		LogUtilities.logExit(this, "getPortNamesStepBean()", null);
		return portNamesStepBean;
	}


	public NIESSID getPrevEssID()
	{
		// Returns the cached image ID that getEssID hands back while the storage facility is
		// unchanged.
		return prevEssID;
	}

	public NIRaidType getPrevRaidType()
	{
		return prevRaidType;
	}

	public NIStorageFacilityID getPrevStorageFacilityID()
	{
		return prevStorageFacilityID;
	}

	/**
	 * @return Returns the prevVolumeTypeID.
	 */
	public int getPrevVolumeTypeID() {
		return prevVolumeTypeID;
	}
	/**
	 * Raid type combo box model, created on first use.
	 * @return RaidTypeComboModel
	 */
	public RaidTypeComboModel getRaidTypeComboModel() throws ConsoleException 
	{
		LogUtilities.logEntry(this,"getRaidTypeComboModel()", null);

		// Built once; populate and releaseResources decide when its entries are loaded and when it
		// is dropped.
		if (raidTypeComboModel == null) {
			raidTypeComboModel = new RaidTypeComboModel(getEssDomainManager(), getConsoleResource());
		}
		LogUtilities.logExit(this,"getRaidTypeComboModel()", null);

		return raidTypeComboModel;
	}

	/**
	 * Raid type combo box model for z series, created on first use.
	 * @return RaidTypeComboModel
	 */
	public RaidTypeComboModel getRaidTypeZseriesComboModel() throws ConsoleException 
	{
		LogUtilities.logEntry(this,"getRaidTypeZseriesComboModel()","");

		if (raidTypeZseriesComboModel == null) {
			 // A separate RAID combo for the zSeries step, so its selection is independent of the
			 // open systems one.
			 raidTypeZseriesComboModel = new RaidTypeComboModel(getEssDomainManager(), getConsoleResource());
		}
		LogUtilities.logExit(this,"getRaidTypeZseriesComboModel()","");

		return  raidTypeZseriesComboModel;
	}

	/**
	 * Returns the resulting number of addresses
	 */
	public int getResultingAvailableAddresses()throws ConsoleException  
	{
		LogUtilities.logEntry(this, "getResultingAvailableAddresses()", null);
		// The advisor, the existing LSSs and the future pool data are all read for the current
		// image before the count is computed.
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
		NILSS[] lsss = getExistingLSSs();
		NIExtentPoolData[] extentPoolDataArray = getFutureExtentPoolsData();

		int availableAddresses = 0;

		// No future pool data gives 0 without calling the advisor; otherwise the advisor computes
		// the addresses from the whole pool array and the existing LSSs in one call.
		if (extentPoolDataArray != null && extentPoolDataArray.length > 0) {

			for (int i = 0; i < extentPoolDataArray.length; i++){

				try {
					availableAddresses = ca.getExpressCKDAvailableAddresses( extentPoolDataArray,lsss);
				} catch (NICAException cae) {
					LogUtilities.throwError(this, "getResultingAvailableAddresses()", EssUtilities.createConsoleExceptionfromNICAException(cae) ); 
				}
			}
		}
		LogUtilities.logExit(this, "getResultingAvailableAddresses()", availableAddresses+"");
		return availableAddresses;
	}

	public NIExtentType getResultingExtentType() 
	{
		LogUtilities.logEntry(this,"getResultingExtentType()",null);
		// Starts as NIExtentTypeFB so an index outside 0..2 yields the same extent type as indices
		// 0 and 1.
		NIExtentType extentType = NIExtentTypeFB.Option;

		// volume types: 0 open systems, 1 iSeries, 2 zSeries (CKD)
		switch(volumeTypeListModel.getSelectedVolumeType())
		{
			// Reads volumeTypeListModel directly rather than through getVolumeTypeListModel, so
			// the list model must already exist; every method that switches on the field shares
			// this precondition.
			case 0 : extentType = NIExtentTypeFB.Option;break;
			case 1: extentType = NIExtentTypeFB.Option;break;
			// Only index 2 maps to NIExtentTypeCKD, which getResultingTotalAvailableStorage and
			// prepareFutureExtentPools pass to the advisor.
			case 2 : extentType = NIExtentTypeCKD.Option;break;
			default:
		}
        LogUtilities.logExit(this,"getResultingExtentType()",extentType+"");
		return extentType;
	}
	/** Returns the resulting LCUs for the future volumes, starting at the LCU and SSID
	 * entered in the LCU step (both parsed as hexadecimal).
	 */

	public NILSS[] getResultingLCUs() throws ConsoleException
	{
		LogUtilities.logEntry(this,"getResultingLCUs()", null);

		// The image is resolved twice, once for the advisor and once as the image argument; both
		// calls return the same ID unless the selection changes between them.
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
		NIESSID image = getEssID();
		NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();
		// Available LCUs are recomputed from the current future pools, so prepareFutureExtentPools
		// must have run for them to be meaningful.
		NIAvailableLSS[] availableLCUs = getAvailableLCUs(extentPoolData);
		// Both values are step bean text parsed as base 16, so "1A" gives 26 and "0100" gives 256;
		// text that is not hex throws NumberFormatException, which is not a ConsoleException.
		int startingLCU = Integer.parseInt(getLcuStepBean().getStartingLcuText(),16);
		int startSSID = Integer.parseInt(getLcuStepBean().getSsid(), 16);
		// The base control unit type comes from the LCU type bean selected in the LCU step.
		NICKDBaseCUType ckdBaseCuType = getLcuStepBean().getLcuType().getLcuType();
		List list = null;

		try {
			// futureVolumes must already be set by prepareFutureVolumes; the advisor receives them
			// with the available LCUs, start LCU, start SSID and control unit type.
			list =  ca.getExpressFutureLcus(image, getFutureVolumes(), availableLCUs, startingLCU, startSSID, ckdBaseCuType);
		} catch (NIServerException se){
			LogUtilities.throwError(this, "getResultingLCUs()", EssUtilities.createConsoleExceptionfromNIServerException(se) ); 

		} catch (NICAException cae) {
			LogUtilities.throwError(this, "getResultingLCUs()", EssUtilities.createConsoleExceptionfromNICAException(cae) ); 
		}
		NILSS[] lsss = null;
		// Returns null rather than an empty array when the advisor gives no LCUs; createLLS checks
		// for both before creating anything.
		if ( list != null && list.size() >0 ) {
			lsss = new NILSS[list.size()] ;
			for( int i=0; i<lsss.length; i++ ) {
				lsss[i] = ( NILSS ) list.get (i); 
				LogUtilities.log(this, "getResultingLCUs()", "index="+i+"  lss="+lsss[i]); 
			}
		}
		else {
			LogUtilities.log(this, "getResultingLCUs()", "size = "+(list == null ? "null" : "" + list.size())  );

		}
		LogUtilities.logExit(this,"getResultingLCUs()", lsss+"");
		return lsss;
	}
	
	public int getResultingMaxAliasesPerBase() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getResultingMaxAliasesPerBase", null);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
		NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();
		// Available LCUs, base volume quantity and the LCU count chosen in the LCU step are the
		// three inputs the advisor uses for the maximum aliases per base.
		NIAvailableLSS[] availableLCUs = getAvailableLCUs(extentPoolData);
		int baseVolQuantity = getResultingVolumeQuantity();
		int numberLCUsToCreate = getLcuStepBean().getLcuToCreate();
		int maxAliasesPerBase = 0;
		try {
			// Only NIParameterInvalidCAException is caught and converted here; it is the only
			// advisor exception this call handles.
			maxAliasesPerBase = ca.getMaxAliasPerBase(availableLCUs, baseVolQuantity, numberLCUsToCreate);
		}catch(NIParameterInvalidCAException niCAException) {
			LogUtilities.throwError(this, "getResultingTotalAvailableStorage", EssUtilities.createConsoleExceptionfromNICAException(niCAException) ); 
		}
		LogUtilities.logExit(this, "getResultingMaxAliasesPerBase", maxAliasesPerBase+"");
		return maxAliasesPerBase;
	}
	
	/**
	 * obtains the maximum number of volumes that can be created for the criteria specified
	 * @return total volume quantity
	 */
	public int getResultingMaxAvailableVolumeQuantity() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getResultingMaxAvailableVolumeQuantity()", null);
		// Total storage is computed before the pool check, so the storage cache and previous-value
		// fields are refreshed even when the method then returns 0.
		double totalStorage = getResultingTotalAvailableStorage();
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
		NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();
		// Without future pools no volumes can be planned, so 0 is returned and
		// totalAvailableVolumes keeps its earlier value.
		if (extentPoolData == null || extentPoolData.length < 1)
			return 0;
		
		try{
			switch (volumeTypeListModel.getSelectedVolumeType()) {
				case 0:
					// Type 0 counts volumes of 1 GB each, converting that size to blocks with the
					// same true flag used elsewhere for block conversion.
					int volSizeGB = 1;
					long volSizeBlockUnits = ca.convertGBToBlocks(volSizeGB, true);
					if (getFutureExtentPoolsData()!=null) {
						totalAvailableVolumes =ca.getExpressMaxVolumeQuantity(extentPoolData, totalStorage, volSizeBlockUnits);
					}
					break;
					
				case 1:
					// Type 1 counts volumes of the NIAs400VolumeSize selected in the iSeries step.
					NIAs400VolumeSize as400VolumeSize = getISeriesStepBean().getVolumeSize();
					totalAvailableVolumes = ca.getExpressMaxAs400VolumeQuantity(getFutureExtentPoolsData(), totalStorage, as400VolumeSize);
				break;
				
				case 2:
					// Type 2 also needs the available LCUs, recomputed from the same future pools,
					// and the CKD volume type from the zSeries step bean.
					NIAvailableLSS[] availableLsss = getAvailableLCUs(extentPoolData);
					NICKDVolumeType ckdVolType= getCkdVolumeType();
					totalAvailableVolumes = ca.getExpressMaxCkdVolumeQuantity(extentPoolData, totalStorage, availableLsss, ckdVolType);				
				break;
				
				// Any other index leaves totalAvailableVolumes at the value from the previous
				// computation.
				default:
			}
			
		} catch (NIServerException niServerException) {
			LogUtilities.throwError(this, "getResultingMaxAvailableVolumeQuantity()", EssUtilities.createConsoleExceptionfromNIServerException(niServerException) ); 
			
		}catch(NICAException niCAException) {
			LogUtilities.throwError(this, "getResultingMaxAvailableVolumeQuantity()", EssUtilities.createConsoleExceptionfromNICAException(niCAException) );
		}
		LogUtilities.log(this, "getResultingMaxAvailableVolumeQuantity()", "Total available volumes : "+totalAvailableVolumes);
		LogUtilities.logExit(this, "getResultingMaxAvailableVolumeQuantity()", totalAvailableVolumes+"");
		// The result is also kept in totalAvailableVolumes, which
		// getResultingTotalAvailableVolumes writes as well, so the field holds whichever
		// computation ran last.
		return totalAvailableVolumes;

	}

	public int getResultingMaxAvailableVolumeSize(  ) throws ConsoleException
	{
		LogUtilities.logEntry(this, "getResultingMaxAvailableVolumeSize()",null);
		// Both totals are logged together; volQuantity is read but only the total storage feeds
		// the advisor below.
		double totalStorage  = getResultingTotalAvailableStorage();
		int volQuantity = getResultingVolumeQuantity();
		LogUtilities.log(this, "getResultingMaxAvailableVolumeSize()", "volQuantity = "+volQuantity+", totalStorage = "+totalStorage);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
		try {
			switch (volumeTypeListModel.getSelectedVolumeType()) {
				case 0:
					if (getFutureExtentPoolsData()!=null) {
						// The advisor returns the block count of one volume that takes the whole
						// total storage, and convertBlocksToGB turns it into whole GB; other types
						// keep the previous maxVolSize.
						long maxVolSizeBlockUnits =ca.getExpressMaxVolumeCapacity(getFutureExtentPoolsData(), totalStorage, 1);
						maxVolSize = ca.convertBlocksToGB(maxVolSizeBlockUnits,true);
					}
					break;
				default:
			}
		} catch (NIServerException niServerException) {
			LogUtilities.throwError(this, "getResultingMaxAvailableVolumeSize", EssUtilities.createConsoleExceptionfromNIServerException(niServerException) ); 
			
		}catch(NICAException niCAException) {
			LogUtilities.throwError(this, "getResultingMaxAvailableVolumeSize", EssUtilities.createConsoleExceptionfromNICAException(niCAException) );
			
		}
		LogUtilities.logExit(this, "getResultingMaxAvailableVolumeSize",maxVolSize+"");
		return maxVolSize;
	}


	/**
	 * Number of rows selected in the group volumes table.
	 */
	public int getResultingNumberOfVolumesInGroup() throws ConsoleException
	{
		// Uses the table model's selected row count, so the result changes as soon as the user
		// changes the selection in the group volumes table.
		int volumeNumberGroup = getGroupVolumesStepBean().getVolumesTableModel().getSelectedRowCount();
		return volumeNumberGroup;
	}

	public NIRaidType getResultingRaidType() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getResultingRaidType()", null);
		NIRaidType newRaidType = null;
		switch (volumeTypeListModel.getSelectedVolumeType()) {
			case 0:
				// Each volume type keeps its own RAID choice in its own step bean; this switch
				// picks the one for the selected type.
				newRaidType = getOpenSysVolCreationStepBean().getRaidType();
				break;
				
			case 1:
				newRaidType = getISeriesStepBean().getRaidType();
				break;
				
			case 2:
				newRaidType = getZSeriesVolCreationStepBean().getRaidType();
				break;
			default:
				
		}
		// A step bean with no RAID choice falls back to RAID 5, the same default the reset methods
		// set.
		if (newRaidType == null) newRaidType = NIRaidType5.Option;
		// When the new type differs from the one held in raidType, the old value becomes
		// prevRaidType; checkDataForTotalAvailableStorageChanged also writes prevRaidType, so both
		// paths share that field.
		if (checkRaidTypeChanged(newRaidType)) { 
			//save the previous
			setPrevRaidType(raidType);
			
		}
		raidType = newRaidType; 
		
		LogUtilities.logExit(this, "getResultingRaidType()", raidType+"");
		
		return raidType;
	}

	/**
	 * Decides how much storage this config will use: the user's GB value if set, otherwise
	 * the user's percent, otherwise the step's percent of the total available storage.
	 * A value of 0 means no storage is to be added.
	 * @return The amount of storage, in GB to be configured. 
	 */
	public double getResultingStorageGBToConfigure() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getResultingStorageGBToConfigure()", null);
		double returnVal = 0.0;
		double totalStorage = getResultingTotalAvailableStorage();
		int percentStorage = getResultingStoragePercent();
		double userStorageGB = getResultingUserStorageGB();
		int userStoragePercent = getResultingUserStoragePercent();
		returnVal=0.0; 
		// First positive value wins: user GB, then user percent, then step percent. For type 1
		// with user GB 0, user percent unset and step percent 50 of 200.0 GB, the result is 100.0;
		// for types 0 and 2 both percentage getters read the same getUsrDefPercent value.
		if (userStorageGB > 0.0) returnVal=userStorageGB;
		else if (userStoragePercent > 0) returnVal= totalStorage * userStoragePercent / 100.0;
		else if (percentStorage > 0) returnVal=  totalStorage * percentStorage / 100.0;
		
		
		// Rounded half up to 2 decimals, so 100.0/3 becomes 33.33; when no value is positive the
		// result stays 0.0.
		returnVal = getRoundedValue (returnVal, 2, BigDecimal.ROUND_HALF_UP); 
		LogUtilities.logExit(this, "getResultingStorageGBToConfigure()", returnVal+"");
		return returnVal;
	}

	public int getResultingStoragePercent() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getResultingStoragePercent()", null);
		// The initial 100 survives only for an index outside 0..2; each case overwrites it with
		// the step bean value, which is -1 after a reset.
		int percent = 100; // if the GB or %  is not specified, we will use the whole disk space	 
		switch (volumeTypeListModel.getSelectedVolumeType()) {
			case 0:
				percent = getOpenSysVolCreationStepBean().getUsrDefPercent();
				break;
			case 1:
				percent = getISeriesStepBean().getPercentStorageToConfigure();
				break;			
			case 2:
				percent = getZSeriesVolCreationStepBean().getUsrDefPercent();
				break;
			default:
		}  // switch
		
		LogUtilities.logExit(this,"getResultingStoragePercent()", percent+"");
		return percent;
	}

	// ---- members joined from ExpressConfigModel.3.java ----

	/**
	 * Title: ExpressConfigModel
	 * Description: This is the model for the express config page.
	 * 				It holds the all relevant data.
	 */


	private EssUnitsListModel storageUnitListModel = null;

	/**
	 * Created bare by getVolumeNameStepBean; the nickname settings it holds feed every
	 * prepareFutureVolumes branch.
	 */
	private ExpressConfigWizardSetVolumeNameStepBean volumeNameStepBean;

	private ExpressConfigWizardVerificationStepBean verificationStepBean;

	/**
	 * The three verification table models are kept per volume family and chosen by
	 * populateVerificationTable from the selected type.
	 */
	private ExpressConfigWizardVerificationTableModel verificationModelISeriesVolumes;

	private ExpressConfigWizardVerificationTableModel verificationModelOpenSysVolumes;

	private ExpressConfigWizardVerificationTableModel verificationModelZSeriesVolumes;

	private ExpressConfigWizardVolumeTypeComboModel volumeTypeComboModel;

	private ExpressConfigWizardZSeriesVolCreationStepBean zSeriesVolCreationStepBean;

	/**
	 * Current facility from the units list selection, rewritten on each getStorageFacilityID call
	 * after the change check against its old value.
	 */
	private NIStorageFacilityID storageFacilityID = null;

		// NI data returned from the processor of express configuration
	private NIExtentPoolData[] updatedExtentPoolsData;


	/**
	 * Volumes adjusted per extent pool during the creation task; createVolumesInBatches sends
	 * exactly these and matches its results to them by index.
	 */
	private NIVolume[] updatedVolumes;

	/**
	 *  Simple variable to cache already retrieved total available storage (after the CA was involved).
	 */
	private double totalAvailableStorage = 0.0;

	/**
	 * The last index returned by getResultingVolumeTypeID, copied to prevVolumeTypeID at the start
	 * of each such call.
	 */
	private int volumeTypeID = 0;

	/**
	 * This method calculates the total available storage (in GB)
	 * @return double
	 * @throws ConsoleException
	 */
	public double getResultingTotalAvailableStorage() throws ConsoleException{
    	LogUtilities.logEntry(this,"getResultingTotalAvailableStorage()",null);

		// Even a cache hit runs the change check, which resolves facility, image, volume type and
		// RAID type and may update all the previous-value fields.
		if(!checkDataForTotalAvailableStorageChanged()){
    		// If the total total available storage (after the CA) was already
    		// retrieved, no reason to retrieve it again. We can use the cached value.
    		return totalAvailableStorage;
    	}

    	NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
    	NIESS ess = getEss();
    	// ess is read from the field after the change check has resolved it; RAID and extent type
    	// come from the selected volume type.
    	NIRaidType raidType = getResultingRaidType();
    	NIExtentType extentType = getResultingExtentType();
    	try {
			// The advisor computes total capacity in GB for the held image with the selected RAID
			// type and extent type.
			totalAvailableStorage = ca.getExpressTotalAvailableCapacityGB(ess, raidType, extentType);
			// Only type 2 is rounded down to 2 decimals, so 123.456 becomes 123.45; other types
			// keep full precision. getResultingVolumeTypeID also copies volumeTypeID into
			// prevVolumeTypeID here.
			if (getResultingVolumeTypeID() == 2){
				totalAvailableStorage = getRoundedValue(totalAvailableStorage,2,BigDecimal.ROUND_DOWN);
			}
		}
		catch (NIServerException niServerException) {
			LogUtilities.throwError(this, "getResultingTotalAvailableStorage", EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
		}
		catch(NICAException niCAException) {
			LogUtilities.throwError(this,"getResultingTotalAvailableStorage",EssUtilities.createConsoleExceptionfromNICAException(niCAException));
		}

		LogUtilities.logExit(this,"getResultingTotalAvailableStorage()",""+totalAvailableStorage);
		return totalAvailableStorage;
	}

	/**
	 * Returns the maximum number of volumes that could be created from the resulting space.
	 * @param useOnlyRequestedStorage  if true, only the requested storage will be used,
	 * 								   otherwise, all available storage will be used.
	 * @return int
	 * @throws ConsoleException
	 */
    public int getResultingTotalAvailableVolumes(boolean useOnlyRequestedStorage) throws ConsoleException{

		LogUtilities.logEntry(this,"getResultingTotalAvailableVolumes",""+useOnlyRequestedStorage);
		LogUtilities.logEntry(this,"getResultingTotalAvailableVolumes()","");

		// The total is read first and then replaced by the requested capacity when that is
		// positive; both come through the cached storage computation.
		double totalStorage = getResultingTotalAvailableStorage();
		double size = getResultingVolumeSizeInGB();
		double capacityRequested = 0;

		// With useOnlyRequestedStorage the GB from getResultingStorageGBToConfigure is used;
		// otherwise the total itself. For a 500.0 GB total and no user values set, the request
		// resolves to 0 and totalStorage stays 500.0.
		if(useOnlyRequestedStorage){
			capacityRequested = getResultingStorageGBToConfigure();
		} else {
			capacityRequested = getResultingTotalAvailableStorage();
		}

		if (capacityRequested > 0){
			totalStorage = capacityRequested;
		}

		LogUtilities.log(this,"getResultingTotalAvailableVolumes()","Size = "+size+", totalStorage = "+totalStorage);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
	   	NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();
	   	// Without future pools the method returns 0 and leaves totalAvailableVolumes unchanged.
	   	if (extentPoolData==null ||extentPoolData.length <1){
	   		return 0;
	   	}



	   	try {

	   		// 0 = open systems, 1 = iSeries, 2 = zSeries
	   		switch(volumeTypeListModel.getSelectedVolumeType()){
	        	case 0:
	        	   // The volume size is truncated to whole GB before conversion, so 9.8 GB counts
	        	   // as 9 GB volumes.
	        	   int volSizeGB = (int)size;
	        	   long volSizeBlockUnits = ca.convertGBToBlocks(volSizeGB,true);
	        	   if (getFutureExtentPoolsData()!= null){
				   totalAvailableVolumes = ca.getExpressMaxVolumeQuantity(extentPoolData, totalStorage, volSizeBlockUnits);
	        	   }
	               break;

	           case 1:
	   	        	NIAs400VolumeSize as400VolumeSize = getISeriesStepBean().getVolumeSize();
	   	        	// Type 1 uses the selected NIAs400VolumeSize rather than the size in GB read
	   	        	// above.
	   	        	totalAvailableVolumes = ca.getExpressMaxAs400VolumeQuantity(getFutureExtentPoolsData(),
	   	        							totalStorage,
									        as400VolumeSize);
	   	        	break;

	        	case 2:
	   	        	// Type 2 needs the available LCUs for the same pools and the CKD volume type
	   	        	// selected in the zSeries step bean.
	   	        	NIAvailableLSS[] availableLsss = getAvailableLCUs(extentPoolData);
	   	        	NICKDVolumeType ckdVolType = getCkdVolumeType();
	   	        	totalAvailableVolumes = ca.getExpressMaxCkdVolumeQuantity(extentPoolData,
	   	        										   totalStorage,
								                            availableLsss,
								                            ckdVolType);
	               break;
	        }
		}
		catch (NIServerException niServerException) {
			LogUtilities.throwError(this, "getResultingTotalAvailableVolumes", EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
		}
		catch(NICAException niCAException) {
			LogUtilities.throwError(this,"getResultingTotalAvailableVolumes",EssUtilities.createConsoleExceptionfromNICAException(niCAException));
		}

		LogUtilities.logExit(this,"getResultingTotalAvailableVolumes",""+totalAvailableVolumes);
		return totalAvailableVolumes;
	}



    public double getResultingUserStorageGB() throws ConsoleException{
    	LogUtilities.logEntry(this,"getResultingUserStorageGB()",null);
    	double userStorageGB = 0;

		// Returns 0 for an index outside 0..2; types 0 and 2 return the bean value as is, which is
		// -1.0 after a reset.
		switch(volumeTypeListModel.getSelectedVolumeType()){
        	case 0:
        		userStorageGB = getOpenSysVolCreationStepBean().getUsrDefGb();
               break;

            case 1:
            	// The iSeries bean stores a boxed Double; null is treated as 0, meaning no GB
            	// value was given.
            	Double storage = getISeriesStepBean().getUserStorageGB();
                if(storage != null){
                	userStorageGB = storage.doubleValue();
                }
                break;

            case 2:
               	userStorageGB = getZSeriesVolCreationStepBean().getUsrDefGb();
                break;
            }

        LogUtilities.logExit(this,"getResultingUserStorageGB()",""+userStorageGB);
        return userStorageGB;
    }

	public int getResultingUserStoragePercent() throws ConsoleException{
		LogUtilities.logEntry(this,"getResultingUserStoragePercent()","");
		int userStoragePercent = 0;

		// Types 0 and 2 read the same getUsrDefPercent value that getResultingStoragePercent
		// reads, so only type 1 can differ between the two getters.
		switch(volumeTypeListModel.getSelectedVolumeType()){
	    	case 0:
	    		userStoragePercent = getOpenSysVolCreationStepBean().getUsrDefPercent();
	    		break;
	        case 1:
	 	        // A null boxed percentage from the iSeries bean counts as 0, so the caller then
	 	        // falls back to the step percentage.
	 	        Integer storage = getISeriesStepBean().getUserStoragePercent();
	            if(storage != null){
	            	userStoragePercent = storage.intValue();
	            }
	            break;
	        case 2:
	            userStoragePercent = getZSeriesVolCreationStepBean().getUsrDefPercent();
	            break;
	     }

	    LogUtilities.logExit(this,"getResultingUserStoragePercent()",""+userStoragePercent);
	    return userStoragePercent;
	}

	 public String getResultingVolumeGroupName() throws ConsoleException{
	        String groupName = "";
	        // The name is read from the group volumes step bean; getGroupVolumesStepBean creates
	        // the bean on first use, so this never reads from null.
	        groupName =  getGroupVolumesStepBean().getVolumeGroupName();
	        LogUtilities.log(this,"getResultingVolumeGroupName",""+groupName);
	        return groupName;
	 }

	 /**
	  * Get the resuling volume nicknames interval
	  * @return nicknames interval string
	  * @throws ConsoleException
	  */
	 public String getResultingVolumeNicknamesInterval() throws ConsoleException {
		 String nicknames = "";
		 // The interval text depends on the volume count, so it reflects the quantity set in the
		 // volume creation step for the selected type.
		 int volumeNumber = getResultingVolumeQuantity();
		 nicknames = getVolumeNameStepBean().getNicknamesInterval(volumeNumber);
		 LogUtilities.log(this,"getResultingVolumeNicknamesInterval",""+nicknames);
		 return nicknames;
	 }

	/**
	 * This method returns the number of volumes to create
	 * @return int
	 */
	public int getResultingVolumeQuantity() throws ConsoleException{
    	LogUtilities.logEntry(this,"getResultingVolumeQuantity()",null);
    	int volQuantity = 0;

    	// Returns 0 for an index outside 0..2 or a null iSeries quantity; types 0 and 2 return the
    	// bean value, which is -1 after a reset.
    	switch(volumeTypeListModel.getSelectedVolumeType()){
	        case 0:
	            volQuantity = getOpenSysVolCreationStepBean().getVolQuantity();
	            break;

	        case 1:
	        	Integer qty = getISeriesStepBean().getVolumeQuantity();
	            if(qty != null){
	            	volQuantity = qty.intValue();
	            }
	            break;

	        case 2:
	               volQuantity = getZSeriesVolCreationStepBean().getVolQuantity();
	              break;
	    }
    	LogUtilities.logEntry(this,"getResultingVolumeQuantity()",""+volQuantity);
		return volQuantity;
	}


	/**
     * This method returns the size of the volumes to create
     * @return double
     * @throws ConsoleException
     */
	public double getResultingVolumeSizeInGB() throws ConsoleException{
		LogUtilities.logEntry(this,"getResultingVolumeSizeInGB()",null);
		// The default 1 is returned only for an index outside 0..2.
		double volSize = 1;

		switch(volumeTypeListModel.getSelectedVolumeType()){
        	case 0:
        		volSize = getOpenSysVolCreationStepBean().getVolSize();
        		break;
            case 1:
                volSize = getISeriesStepBean().getVolumeSizeInGB();
                break;
            case 2:
            	volSize = getZSeriesVolCreationStepBean().getVolSize();
                   break;
           }
        LogUtilities.logExit(this,"getResultingVolumeSizeInGB()",""+volSize);
        return volSize;
    }

	/**
     * This method returns the currently selected volume type ID and
     * remembers the previously returned one.
     * @return int
     * @throws ConsoleException
     */
	public int getResultingVolumeTypeID() throws ConsoleException{
		// The last returned index becomes prevVolumeTypeID before the new one is read, so each
		// call moves the previous value along even when nothing changed.
		setPrevVolumeTypeID(volumeTypeID);
		volumeTypeID = getVolumeTypeListModel().getSelectedVolumeType();
		LogUtilities.log(this,"getResultingVolumeTypeName",""+volumeTypeID);
		return volumeTypeID;
	}

	/**
     * This method returns the name of the volume type selected
     * @return String
     * @throws ConsoleException
     */
	public String getResultingVolumeTypeName() throws ConsoleException{

		ExpressConfigVolumeTypeListModel volumeTypeModel = null;
		String volType = "";
		int index = 0;

		volumeTypeModel = getVolumeTypeListModel();
		// Uses the first selected index of the list; with nothing selected the index is -1 and the
		// name stays empty.
		index = volumeTypeModel.getMinSelectionIndex();
		if(index >= 0){
        	volType=  (volumeTypeModel.get(index)).toString();
        }

		LogUtilities.log(this,"getResultingVolumeTypeName","Volume type name = "+volType);
		return volType;
	}

	public NIStorageFacilityID getStorageFacilityID() throws ConsoleException {
        LogUtilities.logEntry(this, "getStorageFacilityID", null);
		EssUnitsListModel essUnitsList = null;

		essUnitsList = getStorageUnitsListModel();
        // The units list model may allow several selections, but only the first selected ID is
        // used.
        Comparable[] ids = essUnitsList.getSelectedIds();
        LogUtilities.log(this, "getStorageFacilityID()","selected storage unit ids = "+ids);

        NIStorageFacilityID newStorageFacilityID = null;

        // No selection gives a null facility; getEssID then either raises SC_ASU_SU_UNAVAIL or
        // returns the cached previous ID, depending on the previous facility.
        if (ids.length > 0){
        	newStorageFacilityID = (NIStorageFacilityID)ids[0];
        }

        // When the selection changes, the facility held until now becomes prevStorageFacilityID;
        // see getEssID for how that value controls caching.
        if(checkStorageFacilityChanged(newStorageFacilityID)){
        	setPrevStorageFacilityID(storageFacilityID);
        }

        storageFacilityID = newStorageFacilityID;

        LogUtilities.log(this, "getStorageFacilityID", ""+storageFacilityID);
        return storageFacilityID;
    }

	/**
	 * Gets storage units list model
	 * @return EssUnitsListModel storage units list model
	 * @throws ConsoleException
	 */
	public EssUnitsListModel getStorageUnitsListModel() throws ConsoleException {
        LogUtilities.logEntry(this,"getStorageUnitsListModel",null);
        if (null == storageUnitListModel) {
            // Built with the page mode from the base class; populate fills it and selects the
            // first unit when nothing is selected.
            storageUnitListModel = new EssUnitsListModel(getEssDomainManager(),
            											 getConsoleResource(),
            											 getMode());
        }
        LogUtilities.logExit(this,"getStorageUnitsListModel",null);
        return storageUnitListModel;
    }

    /**
     * Get the number of LCUs that will be created
     * when this task is finished.
     * @return int number of LCUs that will be created when
     * this task is finished
     * @throws ConsoleException
     */
	public int getTotalLcusWillBeCreateNumber() throws ConsoleException {
		LogUtilities.logEntry(this,"getTotalAvailableLcusNumber()",null);
	    int totalAvailLCUs = 0;
	    // Reads the zSeries quantity directly, whatever volume type is selected.
	    int volQuantity = getZSeriesVolCreationStepBean().getVolQuantity();

	    //calculate the number of LCUs needed for the current task (256 volumes per LCU)
	    totalAvailLCUs = (int)Math.ceil(volQuantity/256.0);

	    // 300 volumes need ceil(300/256.0) = 2 LCUs; with spread selected and 4 LCUs chosen, 4 is
	    // returned, while a choice of -1 (unset) or 1 keeps 2. A quantity of -1 after a reset
	    // gives ceil(-0.0039) = 0.
	    if(getLcuStepBean().isSpreadVolumesEquallyAcrossLcuSelected())
	    {
	      // the currently selected number of LCUs to be created
	      int lcusToCreate = getLcuStepBean().getLcuToCreate();

	      if(lcusToCreate != -1 && lcusToCreate > totalAvailLCUs )
	      {
	        // the currently selected number of LCUs to create for this task
	        // is greater then the number of LCUs determined for this task based
	        // on the number of volumes
	        totalAvailLCUs = lcusToCreate;
	      }
	    }
	    LogUtilities.logExit(this,"getTotalAvailableLcusNumber()",""+totalAvailLCUs);
	    return totalAvailLCUs;
	}

	public NIExtentPoolData[] getUpdatedExtentPoolsData(){
        // Returns the array set by prepareExtentPoolsData, which is null until that runs or when
        // the advisor returns no pools.
        return updatedExtentPoolsData;
     }

	public void setUpdatedVolumes(NIVolume[] volumes){
		// prepareAndCreateLogicalResourcesLrt clears this at the start of a run and sets it after
		// null entries were dropped.
		updatedVolumes = volumes;
	}

	public NIVolume[] getUpdatedVolumes(){
		return updatedVolumes;
	}


	public ExpressConfigWizardVerificationTableModel getVerificationModelISeriesVolumes() throws ConsoleException{
		LogUtilities.logEntry(this,"getVerificationModelISeriesVolumes()","");
		if (verificationModelISeriesVolumes ==null){
			// Each volume family has its own table model subclass behind the shared type;
			// populateVerificationTable picks one by volume type.
			verificationModelISeriesVolumes = new ExpressConfigWizardISeriesVerificationTableModel
										   (getEssDomainManager(), getConsoleResource());
		}
		LogUtilities.logExit(this,"getVerificationModelISeriesVolumes()","");
		return verificationModelISeriesVolumes;
	}

	public ExpressConfigWizardVerificationTableModel getVerificationModelOpenSysVolumes() throws ConsoleException{
		LogUtilities.logEntry(this,"getVerificationModelOpenSysVolumes()","");
		if (verificationModelOpenSysVolumes ==null){
		   verificationModelOpenSysVolumes = new ExpressConfigWizardOpenSysVerificationTableModel
						   				   (getEssDomainManager(), getConsoleResource());
		}
		LogUtilities.logExit(this,"getVerificationModelOpenSysVolumes()","");
		return verificationModelOpenSysVolumes;
	}

	public ExpressConfigWizardVerificationTableModel getVerificationModelZSeriesVolumes() throws ConsoleException{
		LogUtilities.logEntry(this,"getVerificationModelZSeriesVolumes()","");
		if (verificationModelZSeriesVolumes ==null){
		   verificationModelZSeriesVolumes = new ExpressConfigWizardZSeriesVerificationTableModel
						   				   (getEssDomainManager(), getConsoleResource());
		}
		LogUtilities.logExit(this,"getVerificationModelZSeriesVolumes()","");
		return verificationModelZSeriesVolumes;
	}

	public ExpressConfigWizardVerificationStepBean getVerificationStepBean() throws ConsoleException {
        LogUtilities.logEntry(this, "getVerificationStepBean()", null);
        if (verificationStepBean == null) {
            verificationStepBean = new ExpressConfigWizardVerificationStepBean();
            // The step bean starts with an iSeries table model; populateVerificationTable replaces
            // it with the model for the selected type.
            verificationStepBean.setVerificationTableModel(	new ExpressConfigWizardISeriesVerificationTableModel
            												(getEssDomainManager(), getConsoleResource()));
    	}
        LogUtilities.logExit(this, "getVerificationStepBean()", null);
    	return verificationStepBean;
	}

	public ExpressConfigWizardSetVolumeNameStepBean getVolumeNameStepBean() throws ConsoleException{
		LogUtilities.logEntry(this,"getVolumeNameStepBean()",null);
		if (volumeNameStepBean ==null){
		   // Created bare; initVolumeNameStepBean resets its values and the prepareFutureVolumes
		   // branches read its nickname settings.
		   volumeNameStepBean = new ExpressConfigWizardSetVolumeNameStepBean();
		  }
		LogUtilities.logExit(this,"getVolumeNameStepBean()",null);
		return volumeNameStepBean;
	}

	public ExpressConfigWizardVolumeTypeComboModel getVolumeTypeComboModel() throws ConsoleException {
		LogUtilities.logEntry(this,"getVolumeTypeComboModel","");

		if (volumeTypeComboModel == null) {
			// Populated per image in populate and resetValuesOnChangeStorageUnit, and reset to its
			// default in resetValuesOnChangeVolumeType.
			volumeTypeComboModel = new ExpressConfigWizardVolumeTypeComboModel(getEssDomainManager(), getConsoleResource());
		}
		LogUtilities.logExit(this,"getVolumeTypeComboModel","");
	    return volumeTypeComboModel;
	}

	public ExpressConfigVolumeTypeListModel getVolumeTypeListModel() throws ConsoleException{
		LogUtilities.logEntry(this,"getVolumeTypeListModel","");
		if (null == volumeTypeListModel) {
			// Created on first access; the methods that switch on volumeTypeListModel read the
			// field directly and rely on this having run, for example through populate.
			volumeTypeListModel = new ExpressConfigVolumeTypeListModel(getEssDomainManager(),getConsoleResource());
		}
		LogUtilities.logExit(this,"getVolumeTypeListModel","");
	    return volumeTypeListModel;
	}

	public ExpressConfigWizardZSeriesVolCreationStepBean getZSeriesVolCreationStepBean(){
		if (zSeriesVolCreationStepBean == null){
			// Created on first use without logging, attached models or a ConsoleException.
			zSeriesVolCreationStepBean = new ExpressConfigWizardZSeriesVolCreationStepBean();
		}
		return zSeriesVolCreationStepBean;
	}


	/**
	 * Replaces the host port groups of the current host with new ones
	 * built from the host ports step settings.
	 * @throws ConsoleException
	 */
	public void addHostPortGroup() throws ConsoleException {
        LogUtilities.logEntry(this,"addHostPortGroup()",null);

        // First we need to remove the existing HPGs eventually create for other host

        Vector oldEntHPG = (Vector)getCreateHostModel().getCurrentHost().getPortGroups().clone();
        // Iterates over a clone so removals through HostUtilities do not change the vector being
        // walked; afterwards one new port set is added from the host ports step, using its
        // quantity, the first selected attachment type and the group-ports flag.
        if (oldEntHPG != null){
            LogUtilities.log(this,"addHostPortGroup() number of existing ports that will be deleted= "+oldEntHPG.size(), null);
            for (int idx = 0;idx<oldEntHPG.size();idx++){
                NIEnterpriseHostPortGroup entHPG = (NIEnterpriseHostPortGroup)oldEntHPG.get(idx);

                LogUtilities.log(this,"addHostPortGroup()","removing HPG="+entHPG);
                // Each old group is removed from the current host through the host model's
                // enterprise advisor.
                HostUtilities.removeHostPortGroup(getCreateHostModel().getCurrentHost(),
                        entHPG,getCreateHostModel().getEnterpriseAdvisor() );
            }
        }

        // create host port group for current host
        HostUtilities.addHostPort(getCreateHostModel().getCurrentHost(),
                    getCreateHostModel().getHostPortsStepBean().getQuantity(),
                    (HostPortTypeBean)getCreateHostModel().getHostPortsStepBean().getAttachmentTypeCombo().getSelectedIds()[0],
                    getCreateHostModel().getHostPortsStepBean().isGroupPorts(),
                    getCreateHostModel().getEnterpriseAdvisor()
                   );
        LogUtilities.logExit(this,"addHostPortGroup",null);
    }

	// ---- members joined from ExpressConfigModel.4.java ----



	public void addHostPortWWPNs() throws ConsoleException {
		LogUtilities.logEntry(this, "addHostPortWWPNs(  )", null);
		// Combo models are numbered across all port groups, so comboIndex keeps running past each
		// group: with groups of 2 and 3 ports, group 0 uses combos 0-1 and group 1 uses combos
		// 2-4.
		if (getPortNamesStepBean().getNumberOfWWPNS() > 0) {

			int comboIndex = 0;
			for (int idx = 0; idx < getPortNamesStepBean().getHostPortGroups().size(); idx++) {
				NIEnterpriseHostPortGroup hpg = (NIEnterpriseHostPortGroup) getPortNamesStepBean().getHostPortGroups()
						.get(idx);
				Vector wwpnVector = new Vector(hpg.getPortCount());
				for (int widx = 0; widx < hpg.getPortCount(); widx++) {
					HostPortNamesComboModel comboModel = getPortNamesStepBean().getPortNameComboModel(comboIndex);
					// A combo with no WWPN is skipped but still consumes its index; chosen names
					// are lower-cased before being stored.
					if (comboModel.getSelectedWWPN() != null) {
						String wwpn = comboModel.getSelectedWWPN().toLowerCase();

						// setElementAt replaces a slot that already exists, while add inserts at
						// widx when the vector is not that long yet.
						if (wwpnVector.size() > widx) {
							wwpnVector.setElementAt(wwpn, widx);
						} else {
							wwpnVector.add(widx, wwpn);
						}
						LogUtilities.log(this, "addHostPortWWPNs(): attachmentID=" + hpg.getIdentifier()
								+ " port group nb=" + hpg.getPortGroupNumber() + " portNb=" + widx + " port name="
								+ wwpn, null);
					}
					comboIndex++;
				}

				// A group with no chosen names is only logged and its ports are left as they are.
				if (wwpnVector.size() > 0) {
					HostUtilities.modifyHostPort(getCreateHostModel().getCurrentHost(), hpg, wwpnVector,
							getCreateHostModel().getEnterpriseAdvisor());

				} else {

					LogUtilities.log(this, "addHostPortWWPNs(  )",
							"NULL Vector of WWPNS for hpg=" + hpg.getIdentifier());
				}
			}

		} else {

			LogUtilities.log(this, "addHostPortWWPNs()", " number of WWPNS to be defined = 0 !!!");
		}
		LogUtilities.logExit(this, "addHostPortWWPNs(  )", null);

	}

	public void attachHostToImage() throws ConsoleException {
		LogUtilities.logEntry(this, "attachHostToImage()", null);
		NIVolumeGroupID volGrpID = null;
		// volGrpID stays null when attaching to the volume group is turned off, and that null is
		// passed on to the attach call.
		if (isAttachHostToVolumeGroup()) {
			volGrpID = getCreatedVolumeGroup();
			LogUtilities.log(this, "attachHostToImage()", "Attach to volGroup = TRUE volgrpID=" + volGrpID);
		}

		NIImage image = HostUtilities.getNIImage(getCreateHostModel().getCurrentHost(), getEssID(),
				getCreateHostModel().getEnterpriseAdvisor());

		Vector imageHPG = HostUtilities.getAttachableImageHostPortGroups(getCreateHostModel().getCurrentHost(), image,
				getCreateHostModel().getEnterpriseAdvisor());
		LogUtilities.log(this, "attachHostToImage()", "Nbr of imageHPGs=" + imageHPG.size());
		for (int idx = 0; idx < imageHPG.size(); idx++) {
			NIImageHostPortGroup hpg = (NIImageHostPortGroup) imageHPG.get(idx);

			// Each attachable host port group needs at least one free I/O port; the first group
			// with none raises HOST_CREATE_NO_IOPORTS_AVAILABLE, and groups processed before it
			// stay attached.
			Vector availableIOPorts = (Vector) HostUtilities.areAnyIOPortsAvailableForExpressConfig(image, hpg,
					getCreateHostModel().getEnterpriseAdvisor());
			boolean res;
			if (availableIOPorts.isEmpty()) {
				res = false;
			} else {
				res = true;
			}

			if (res) {
				LogUtilities.log(this, "attachHostToImage()", "ENOUGH PORTS= TRUE. Attaching host...");
				NIImageIOPort[] ioPorts = new NIImageIOPort[availableIOPorts.size()];
				for (int z = 0; z < ioPorts.length; z++) {
					ioPorts[z] = (NIImageIOPort) availableIOPorts.get(z);
				}
				// All available ports of the group are passed with the any-port login policy and
				// the chosen volume group.
				HostUtilities.attachHostPortGroupToImage(image, hpg, NIAttachLoginPolicyAnyPort.Option, volGrpID, ioPorts,
						getCreateHostModel().getEnterpriseAdvisor());
			} else {
				LogUtilities.log(this, "attachHostToImage()", "ENOUGH PORTS= FALSE. Building exception...");
				LogUtilities.throwError(this, "attachHostToImage",
						new ConsoleException(CfgMessageConstants.HOST_CREATE_NO_IOPORTS_AVAILABLE));
			}
		}
		LogUtilities.logExit(this, "attachHostToImage()", null);
	}

	/**
	 * Attach the host referred by the wizard data to the volume group created by
	 * the build volumes panel. At the end of this operation, the new host will have
	 * read/write access to the volume group. If isAttachHostToVolumeGroup is FALSE
	 * or no volume group was created, an error is thrown.
	 */
	public void attachHostToVolumeGroup() throws ConsoleException {
		LogUtilities.logEntry(this, "attachHostToVolumeGroup()", null);
		NIVolumeGroupID volGrpID = null;
		if (isAttachHostToVolumeGroup()) {
			volGrpID = getCreatedVolumeGroup();
			LogUtilities.log(this, "attachHostToVolumeGroup()", "Attach to volGroup = TRUE volgrpID=" + volGrpID);
		}
		// Unlike attachHostToImage, a missing group ID is an error here, raised as FATAL_ERROR.
		if (volGrpID != null) {
			NIImage image = HostUtilities.getNIImage(getCreateHostModel().getCurrentHost(), getEssID(),
					getCreateHostModel().getEnterpriseAdvisor());
			Vector imageHPG = HostUtilities.getAttachableImageHostPortGroups(getCreateHostModel().getCurrentHost(),
					image, getCreateHostModel().getEnterpriseAdvisor());
			LogUtilities.log(this, "attachHostToVolumeGroup()", "Nbr of imageHPGs=" + imageHPG.size());
			for (int idx = 0; idx < imageHPG.size(); idx++) {
				NIImageHostPortGroup hpg = (NIImageHostPortGroup) imageHPG.get(idx);

				// The created volume group is assigned to each attachable host port group of the
				// image in turn.
				HostUtilities.expressaAsignVolumeGroupToHostAttachment(image, hpg, volGrpID,
						getCreateHostModel().getEnterpriseAdvisor());
			}
		} else {
			LogUtilities.throwError(this, "attachHostToVolumeGroup",
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "No volume group to attach the host to."));
		}
		LogUtilities.logExit(this, "attachHostToVolumeGroup()", null);
	}

	public boolean attachTypeHasChanged() throws ConsoleException {
		LogUtilities.logEntry(this, "attachTypeHasChanged()", null);

		// Defaults to true when the host has no port groups yet; otherwise only the first group's
		// port type is compared with the first selected attachment type.
		boolean result = true;
		Comparable[] sel = getCreateHostModel().getHostPortsStepBean().getAttachmentTypeCombo().getSelectedIds();
		HostPortTypeBean newAttachType = (HostPortTypeBean) sel[0];
		HostPortTypeBean oldAttachType;

		Vector hostPortGrps = getCreateHostModel().getCurrentHost().getPortGroups();
		if (hostPortGrps.size() > 0) {
			NIEnterpriseHostPortGroup hpg = (NIEnterpriseHostPortGroup) hostPortGrps.get(0);
			oldAttachType = new HostPortTypeBean(hpg.getHostPortType());
			result = oldAttachType.compareTo(newAttachType) != 0;
		}
		LogUtilities.logExit(this, "attachTypeHasChanged()", "result=" + result);
		return result;
	}

	public double calcStorageCapacityISeries() throws ConsoleException {
		LogUtilities.logEntry(this, "calcStorageCapacityISeries", null);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
		NIAs400VolumeSize volumeSize = getISeriesStepBean().getVolumeSize();

		int volumeQuantity = 0;
		// A null quantity in the iSeries bean counts as 0.
		if (getISeriesStepBean().getVolumeQuantity() != null) {
			volumeQuantity = getISeriesStepBean().getVolumeQuantity().intValue();
		}

		double requestedCapacityGB = 0f;
		try {
			// The advisor computes the GB needed for that many volumes of the selected size over
			// the future pools.
			requestedCapacityGB = ca.getExpressTotalStorageGB(getFutureExtentPoolsData(), volumeQuantity, volumeSize);
		} catch (NICAException niCAException) {
			LogUtilities.throwError(this, "calcStorageCapacityISeries",
					EssUtilities.createConsoleExceptionfromNICAException(niCAException));
		}

		LogUtilities.logExit(this, "calcStorageCapacityISeries", "" + requestedCapacityGB);
		return requestedCapacityGB;
	}

	public double calcStorageCapacityOpenSystems(int volumeSize, int volumeQuantity) throws ConsoleException {
		LogUtilities.logEntry(this, "calcStorageCapacityOpenSystems()", null);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());

		NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();

		// Starts at -1, while the iSeries and zSeries variants start at 0.
		double requestedCapacityGB = -1;
		try {
			requestedCapacityGB = ca.getExpressTotalStorageGB(extentPoolData, volumeQuantity, volumeSize);

		} catch (NICAException niCAException) {
			LogUtilities.throwError(this, "calcStorageCapacityOpenSystems",
					EssUtilities.createConsoleExceptionfromNICAException(niCAException));
		}

		LogUtilities.logExit(this, "calcStorageCapacityOpenSystems()", "" + requestedCapacityGB);
		return requestedCapacityGB;
	}

	public double calcStorageCapacityZSeries(int volumeQuantity) throws ConsoleException {
		LogUtilities.logEntry(this, "calcStorageCapacityZSeries()", null);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());

		NICKDVolumeType ckdVolType = getCkdVolumeType();

		NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();

		double requestedCapacityGB = 0f;
		try {

			// The advisor computes the GB needed for the given quantity of the selected CKD volume
			// type over the future pools.
			requestedCapacityGB = ca.getExpressTotalStorageGB(extentPoolData, volumeQuantity, ckdVolType);
			LogUtilities.log(this, "", "zseries -> requestedCapacityGB = " + requestedCapacityGB);

		} catch (NICAException niCAException) {
			LogUtilities.throwError(this, "calcStorageCapacityZSeries",
					EssUtilities.createConsoleExceptionfromNICAException(niCAException));
		}

		LogUtilities.logExit(this, "calcStorageCapacityOpenSystems()", "" + requestedCapacityGB);
		return requestedCapacityGB;
	}

	public int calcVolumeQuantityISeries() throws ConsoleException {
		LogUtilities.logEntry(this, "calcVolumeQuantityISeries", null);

		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
		// The requested capacity follows the same precedence as getResultingStorageGBToConfigure:
		// user GB, then user percent, then step percent.
		double requestedCapacityGB = getResultingStorageGBToConfigure();
		NIAs400VolumeSize volumeSize = getISeriesStepBean().getVolumeSize();
		int volumeQuantity = 0;
		try {
			volumeQuantity = ca.getExpressMaxAs400VolumeQuantity(getFutureExtentPoolsData(), requestedCapacityGB,
					volumeSize);
		} catch (NIServerException niServerException) {
			LogUtilities.throwError(this, "calcVolumeQuantityISeries",
					EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
		} catch (NICAException niCAException) {
			LogUtilities.throwError(this, "calcVolumeQuantityISeries",
					EssUtilities.createConsoleExceptionfromNICAException(niCAException));
		}
		LogUtilities.logExit(this, "calcVolumeQuantityISeries", "" + volumeQuantity);
		return volumeQuantity;
	}

	public int calcVolumeQuantityOpenSystems(double requestedCapacityGB, int volumeSize) throws ConsoleException {
		LogUtilities.logEntry(this, "calcVolumeQuantityOpenSystems()", null);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());

		NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();

		int volumeQuantity = -1;
		try {
			long volSizeBlockUnits = ca.convertGBToBlocks(volumeSize, true);
			// The requested capacity is truncated to whole GB before the advisor call, so 150.75
			// is passed as 150.
			volumeQuantity = ca.getExpressMaxVolumeQuantity(extentPoolData, (int) requestedCapacityGB,
					volSizeBlockUnits);
		} catch (NIServerException niServerException) {
			LogUtilities.throwError(this, "calcVolumeQuantityOpenSystems",
					EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
		} catch (NICAException niCAException) {
			LogUtilities.throwError(this, "calcVolumeQuantityOpenSystems",
					EssUtilities.createConsoleExceptionfromNICAException(niCAException));
		}
		LogUtilities.logExit(this, "calcVolumeQuantityOpenSystems()", "" + volumeQuantity);
		return volumeQuantity;
	}

	public int calcVolumeQuantityZSeries(double requestedCapacityGB) throws ConsoleException {
		LogUtilities.logEntry(this, "calcVolumeQuantityZSeries()", null);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());

		int volumeQuantity = -1;
		NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();
		// Available LCUs are recomputed from the same future pools passed to the advisor.
		NIAvailableLSS[] availableLsss = getAvailableLCUs(extentPoolData);

		NICKDVolumeType ckdVolType = getCkdVolumeType();
		try {
			volumeQuantity = ca.getExpressMaxCkdVolumeQuantity(extentPoolData, requestedCapacityGB, availableLsss,
					ckdVolType);
		} catch (NIServerException niServerException) {
			LogUtilities.throwError(this, "calcVolumeQuantityZSeries",
					EssUtilities.createConsoleExceptionfromNIServerException(niServerException));

		} catch (NICAException niCAException) {
			LogUtilities.throwError(this, "calcVolumeQuantityZSeries",
					EssUtilities.createConsoleExceptionfromNICAException(niCAException));
		}

		LogUtilities.logExit(this, "calcVolumeQuantityZSeries()", "" + volumeQuantity);
		return volumeQuantity;
	}

	public int calcVolumeSizeOpenSystems(double requestedCapacityGB, int volumeQuantity) throws ConsoleException {
		LogUtilities.logEntry(this, "calcVolumeSizeOpenSystems()", null);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());

		NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();

		int volSizeGB = -1;
		// A negative volume quantity skips the advisor and returns -1.
		if (volumeQuantity >= 0) {
			try {
				long volSizeBlockUnits = ca.getExpressMaxVolumeCapacity(extentPoolData, requestedCapacityGB,
						volumeQuantity);
				volSizeGB = ca.convertBlocksToGB(volSizeBlockUnits, true);
			} catch (NIServerException niServerException) {
				LogUtilities.throwError(this, "calcVolumeSizeOpenSystems",
						EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
			} catch (NICAException niCAException) {
				LogUtilities.throwError(this, "calcVolumeSizeOpenSystems",
						EssUtilities.createConsoleExceptionfromNICAException(niCAException));

			}
		}

		LogUtilities.logExit(this, "calcVolumeSizeOpenSystems", "" + volSizeGB);

		return volSizeGB;
	}

	/**
	 * Checks the first attachable image host port group for available I/O ports.
	 * The outcome is only logged; the method always returns true.
	 */
	public boolean checkForAvailableIOPorts() throws ConsoleException {

		LogUtilities.logEntry(this, "checkForAvailableIOPorts()", null);

		boolean result = false;

		NIImage image = HostUtilities.getNIImage(getCreateHostModel().getCurrentHost(), getEssID(),
				getCreateHostModel().getEnterpriseAdvisor());

		Vector imageHPGs = HostUtilities.getAttachableImageHostPortGroups(getCreateHostModel().getCurrentHost(), image,
				getCreateHostModel().getEnterpriseAdvisor());
		int idx = 0;
		// Only index 0 is examined; with no attachable groups result stays false.
		if (idx < imageHPGs.size()) {
			Vector availIOPorts = (Vector) HostUtilities.areAnyIOPortsAvailableForExpressConfig(image,
					(NIImageHostPortGroup) imageHPGs.get(idx), getCreateHostModel().getEnterpriseAdvisor());
			if (availIOPorts.isEmpty())
				result = false;
			else
				result = true;
		}

		LogUtilities.logExit(this, "checkForAvailableIOPorts()", "result=" + result);
		return true;
	}

	public List checkWWPNUniqueness() throws ConsoleException {
		LogUtilities.logEntry(this, "checkWWPNUniqueness() ", null);
		Vector result = new Vector();

		NIImage image = HostUtilities.getNIImage(getCreateHostModel().getCurrentHost(), getEssID(),
				getCreateHostModel().getEnterpriseAdvisor());

		Vector imageHPG = HostUtilities.getAttachableImageHostPortGroups(getCreateHostModel().getCurrentHost(), image,
				getCreateHostModel().getEnterpriseAdvisor());
		// The results for every attachable host port group are concatenated into one list.
		for (int idx = 0; idx < imageHPG.size(); idx++) {
			NIImageHostPortGroup hostP = (NIImageHostPortGroup) imageHPG.get(idx);
			result.addAll(HostUtilities.checkWWPNUniqueness(image, hostP,
					getCreateHostModel().getEnterpriseAdvisor()));
		}
		LogUtilities.logExit(this, "checkWWPNUniqueness() ", "" + result);
		return result;

	}

	public boolean createHost() throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "createHost()", null);
		MultipleConsoleExceptions mex = new MultipleConsoleExceptions();

		// Both steps are attempted even if the first fails; all errors are collected and raised
		// together as one MultipleConsoleExceptions.
		try {

			attachHostToImage();

		} catch (ConsoleException cex) {

			mex.addConsoleException(cex);
		}
		try {
			getCreateHostModel().createHostSystem();
		} catch (ConsoleException cex) {
			mex.addConsoleException(cex);
		} catch (MultipleConsoleExceptions moreExc) {
			// Errors already grouped by createHostSystem are merged into the same collection.
			mex.addConsoleException(moreExc.getConsoleExceptions());

		}

		if (mex.getSize() > 0) {
			LogUtilities.throwError(this, "createHost", "MultipleExceptions at creating host", mex);

		}

		LogUtilities.logExit(this, "createHost()", "true");

		return true;
	}

	public void initGroupVolumesStepBean() throws ConsoleException {
		LogUtilities.logEntry(this, "initGroupVolumesStepBean()", null);
		// getGroupVolumesStepBean creates the bean and its table model on first use before the
		// reset.
		getGroupVolumesStepBean().resetValues();
		LogUtilities.logExit(this, "initGroupVolumesStepBean()", null);
	}

	public void initISeriesStepBean() throws ConsoleException {
		LogUtilities.logEntry(this, "initISeriesStepBean()", null);
		getISeriesStepBean().resetValues();
		LogUtilities.logExit(this, "initISeriesStepBean()", null);
	}

	public void initLcuStepBean() throws ConsoleException {
	}

	public void initVerificationStepBean() throws ConsoleException {
	}

	// ---- members joined from ExpressConfigModel.5.java ----



	
	
	/**
	 * Sets default values for the Volume Name step bean
	 * @throws ConsoleException
	 */
	public void initVolumeNameStepBean() throws ConsoleException
	{
		LogUtilities.logEntry( this, "initVolumeNameStepBean()", null );
		
		// getVolumeNameStepBean creates the bean on first use before its values are reset.
		getVolumeNameStepBean().resetValues();
		
		LogUtilities.logExit( this, "initVolumeNameStepBean()", null );
	}
	
	
	/**
	 * Initialize the Host model based on the selected storage facility
	 */
	public void initializeHostModel( NIStorageFacilityID crtStorageFacility ) throws ConsoleException
	{
		LogUtilities.logEntry( this, "initializeHostModel()",
												"" + crtStorageFacility);
		// Only the image from the facility ID is used; crtStorageFacility must not be null.
		NIESSID[] essIds = new NIESSID[]{ crtStorageFacility.getESS() };
		
		//set current SFID
		getCreateHostModel().setCurrentSFID( crtStorageFacility );
		
		//cancel updates for the previous facility
		getCreateHostModel().cancelUpdates();
		
		//set domain IDs
		EssDomain crtDomain = getEssDomainManager().getDomain( essIds[ 0 ] );
		EssDomainID[] selectedDomainIds = null;
		// When a domain is found it becomes the host model's only domain ID; otherwise
		// selectedDomainIds stays null and getAllHosts is called with null.
		if ( crtDomain != null )
		{
			selectedDomainIds = new EssDomainID[]{ crtDomain.getId() };
			getCreateHostModel().setDomainIDs( selectedDomainIds );
		}
		//get the latest status of the existing hosts (including any newly added hosts)
		HostUtilities.getAllHosts( getEssDomainManager(), selectedDomainIds, 
								getCreateHostModel().getEnterpriseAdvisor(), 
								false, true );
		
		//needs to be called after the retrieving the hosts list
		getCreateHostModel().getGenInfoStepBean().setHostNickname( 
					getCreateHostModel().getDefaultHostNickname() + " " +
					getCreateHostModel().getNewHostNumber() );
		
		LogUtilities.logExit( this, "initializeHostModel()", null );
	}
	
	
	/**
	 * Populates the model with data
	 * 
	 * @throws ConsoleException
	 */
	public void populate( Hashtable htParams ) throws ConsoleException
	{
		LogUtilities.logEntry( this, "populate", "" + htParams );
		
		// Host definition is off by default
		setDefineHost( false );
		
		// This needs to be populated all the time.
		getStorageUnitsListModel().populate();
		
		// If no storage unit is selected, select the first one.
		if ( getStorageUnitsListModel().getLeadSelectionIndex() < 0 )
		{
			// On a fresh model an empty list leaves nothing selected, so getEssID sees no change
			// from the null previous facility and returns null, and the essId checks below skip
			// the image-specific population.
			if ( getStorageUnitsListModel().getSize() > 0 )
			{
				// Selecting the first unit here lets getEssID below resolve an image from that
				// selection.
				getStorageUnitsListModel().setSelectionInterval( 0, 0 , null );
			}
		}
		
		// Populate Volume Type List
		getVolumeTypeListModel().populate();
		
		// populate all the list models 
		populateISeriesStepBean();
		// The iSeries models are populated before the bean is reset, so the reset works on filled
		// lists.
		initISeriesStepBean();

		
		// Open Systems
		getAmountConfigComboModel().populate();
		getRaidTypeComboModel().populate();
		
		// Z Series
		getAmountConfigZseriesComboModel().populate();
		getRaidTypeZseriesComboModel().populate();
		
		// Resolves the image from the selection made above; the volume type combo needs it.
		NIESSID essId = getEssID();
		if ( essId != null )
			getVolumeTypeComboModel().populate( essId );
		
		// populateLcuStepBean prepares the future extent pools when none exist, which also
		// computes total storage through the advisor, and then fills the SSID text.
		populateLcuStepBean();
		initLcuStepBean();
		

		populateVolumeNameStepBean();
		initVolumeNameStepBean();
		
		
		populateGroupVolumesStepBean();
		initGroupVolumesStepBean();
		
		//add the event listener for the logical resource creation events 
		EssDomain essDomain = getEssDomain();
		// Listeners go to the image's domain or, failing that, the local domain returned by
		// getEssDomain.
		if ( essDomain != null )
			addEventListeners( essDomain );
		
		LogUtilities.logExit( this, "populate", null );
	}
	
	
	/**
	 * Populate the group volumes step bean model
	 * @throws ConsoleException
	 */
	public void populateGroupVolumesStepBean() throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateGroupVolumesStepBean()",
					null );
		
		populateGroupVolumesTable();
		
		LogUtilities.logExit( this, "populateGroupVolumesStepBean()",
				null );
	}
	
	
	/**
	 * Populate the future volumes for the group volume selection table
	 */
	public void populateGroupVolumesTable() throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateGroupVolumesTable()",
								null );
		
		// APPLICATION mode is set before populate, and the table is filled from futureVolumes,
		// which is null until prepareFutureVolumes has run.
		getGroupVolumesStepBean().getVolumesTableModel().setMode( 
				ExpressConfigWizardGroupVolumesTableModel.APPLICATION );
		
		getGroupVolumesStepBean().getVolumesTableModel()
						.populate( getFutureVolumes() );
		
		LogUtilities.logExit( this, "populateGroupVolumesTable()",
				null );
	}
	
	
	/**
	 * Populates the list with RAID types for iSeries
	 */
	public void populateISeriesRAIDTypeList() throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateISeriesVolumeSizeList()",
											null);
		
		// Called only for its side effects: it resolves the current image and may update ess and
		// prevEssID before the combo is populated.
		getEssID();
		
		getISeriesStepBean().getRaidTypeModel().populate();
		
		LogUtilities.logExit( this, "populateISeriesVolumeSizeList()", null );	
	}
	
	
	/**
	 * Populate all the list models in the iSeries step bean
	 */
	public void populateISeriesStepBean() throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateISeriesStepBean()", null );
		
		getISeriesStepBean().getRaidTypeModel().populate();
		// The empty option is switched off before the volume type combo is populated.
		getISeriesStepBean().getVolumeTypeModel().setEmptyOptionUsed( false );
		getISeriesStepBean().getVolumeTypeModel().populate();
		getISeriesStepBean().getVolumeSizeModel().populate();
		getISeriesStepBean().getPercentStorageModel().populate();
		
		LogUtilities.logExit( this, "populateISeriesStepBean()", null );
	}
	
	
	/**
	 * Populates the Volume Size list field for the iSeries volumes creation
	 */
	public void populateISeriesVolumeSizeList() throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateISeriesVolumeSizeList()",
												null);
		
		NIESSID essId = getEssID();
		NIConfigurationAdvisor ca = getConfigurationAdvisor( essId );
		
		// The size combo is filled using the advisor and the future pools, so
		// prepareFutureExtentPools must have run for the sizes to reflect planned pools.
		getISeriesStepBean().getVolumeSizeModel().populate(
				ca, getFutureExtentPoolsData() );
		
		LogUtilities.logExit( this, "populateISeriesVolumeSizeList()", null );
	}
	
	
	/**
	 * Populates the Lcu (logical control unit) Field
	 * @throws ConsoleException
	 */
	public void populateLcuStepBean() throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateLcuStepBean()", null );
		
		// call the specialized populate methods on the 2 models
		NIESSID essId = getEssID();
		
		if ( essId != null )
		{
			NIExtentPoolData[] extentPools = null;
			// The check reads futureExtentPools while prepareFutureExtentPools writes
			// futureExtentPoolsData; the two are distinct fields.
			if ( null == getFutureExtentPools() )
				prepareFutureExtentPools();
			extentPools = getFutureExtentPoolsData();
			
			getLcuStepBean().getAvailableLcuModel().populate( essId, extentPools );
			// The type list is cleared before it is filled again for this image.
			getLcuStepBean().getLcuTypeModel().removeAllElements();
			getLcuStepBean().getLcuTypeModel().populate( essId );
			// Shown as hex padded to at least 4 digits: 291 becomes "123", then "0123"; -1 from
			// getNextAvailableSSID becomes "ffffffff", already longer than 4.
			int ssid = getNextAvailableSSID();	
			
			String sSsidValue = Integer.toHexString( ssid );
			while ( sSsidValue.length() < 4 )
				sSsidValue = "0" + sSsidValue;
			getLcuStepBean().setSsid( sSsidValue );
		}
		
		LogUtilities.logExit( this, "populateLcuStepBean()", null );
	}
	
	
	/**
	 * Populates the verification table for iSeries Volumes
	 * @throws ConsoleException
	 */
	public void populateVerificationModelISeriesVolumes()  throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateVerificationTableISeriesVolumes()", "" );
		
		ExpressConfigWizardVerificationTableModel model = null;
		
		model = getVerificationModelISeriesVolumes();
		
		// This model is passed to the table model, with null as the second argument.
		if ( model != null )
			model.setValuesAttributes( this, null );
		
		LogUtilities.logExit( this, "populateVerificationTableISeriesVolumes()", "" );
	}
	
	
	/**
	 * Populates the verification table for Open Volumes
	 * @throws ConsoleException
	 */
	public void populateVerificationModelOpenVolumes()  throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateVerificationTableOpenVolumes()", "" );
		
		ExpressConfigWizardVerificationTableModel model = null;
		
		model = getVerificationModelOpenSysVolumes();
		
		if ( model != null )
			model.setValuesAttributes( this, null );
		
		LogUtilities.logExit( this, "populateVerificationTableOpenVolumes()", "" );
	}

	
	/**
	 * Populates the verification table for zSeries Volumes
	 * @throws ConsoleException
	 */
	public void populateVerificationModelZSeriesVolumes()  throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateVerificationTableZSeriesVolumes()", "" );
		
		ExpressConfigWizardVerificationTableModel model = null;
		
		model = getVerificationModelZSeriesVolumes();
		
		if ( model != null )
			model.setValuesAttributes( this, null );
		
		LogUtilities.logExit( this, "populateVerificationTableZSeriesVolumes()", "" );
	}
	
	
	/**
	 * Populates the verification step bean for the wizard, in Express Mode
	 * @throws ConsoleException
	 */
	public void populateVerificationStepBean() throws ConsoleException	{ }
	
	
	/**
	 * Populates the verification table for all volumes
	 * @throws ConsoleException
	 */
	public void populateVerificationTable()  throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateVerificationTable()", "" );
		
		ExpressConfigWizardVerificationTableModel model = null;
		
		// Each case both selects the table model and fills it through the matching populate
		// method, so the step bean receives a filled table.
		switch ( volumeTypeListModel.getSelectedVolumeType() )
		{
			case 0: // open systems
				model = getVerificationModelOpenSysVolumes();
				populateVerificationModelOpenVolumes();
				break;
			case 1: // iSeries
				model = getVerificationModelISeriesVolumes();
				populateVerificationModelISeriesVolumes();
				break;
			case 2: // zSeries
				model = getVerificationModelZSeriesVolumes();
				populateVerificationModelZSeriesVolumes();
				break;
			default:
				break;
		}
		
		LogUtilities.logEntry( this, "populateVerificationTable()",
				"model size = " + model.getRowCount() );
		
		// The verification step bean's table is replaced on every call with the model for the
		// current volume type.
		getVerificationStepBean().setVerificationTableModel( model );
		
		LogUtilities.logExit( this, "populateVerificationTable()", "" );
	}	
	
	
	/**
	 * Populates (with default values) the Volume Name step bean model
	 * @throws ConsoleException
	 */
	public void populateVolumeNameStepBean() throws ConsoleException	{ }
	
	
	/**
	 * Generates the list of volumes and all supporting structures in a task
	 * that can be run through the Long Running Task functionality;
	 * 
	 * @throws MultipleConsoleExceptions
	 * @throws LongRunningTaskException
	 * @throws ConsoleException 
	 */
	public boolean prepareAndCreateLogicalResourcesLrt( Hashtable ht )
			throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException
	{
		LogUtilities.logEntry( this, "prepareAndCreateLogicalResourcesLrt( Hashtable ht )",
														"" + ht );
		
		boolean success = true;
		
		//create the real extent pools
		NIExtentPoolData extentPoolData = null; 
		NIExtentPool extentPool = null;
		NIExtentPoolID extentPoolID = null;
		List existingRanks = null, futureRanks = null;
		List updatedVolumesList = null, allUpdatedVolumesList = null;		
		
		// Cleared at the start so the updated volumes always belong to this run.
		setUpdatedVolumes( null );
		
		// The task name and each status line below are console resource strings looked up by key.
		setLongRunningTaskName( getConsoleResource().getString( 
				"RLB_EXP_CFG_WZD_TASK_NAME_LRT" ) );
		NIESSID essID = getEssID();
		setLongRunningTaskEssID( essID );
		
		//a list with one element encapsulating the ESS Nickname and the Ess ID
		String essUserName = "";
		Vector essIds = new Vector();
		essIds.addElement( essID );
		// The task's resource label is the image nickname, or an empty string when no nickname is
		// returned.
		Vector essNicks = new Vector( EssUtilities.getEssNicknames( 
				getEssDomainManager(), essIds ) );
		if ( essNicks.size() > 0 )
			essUserName = (String)essNicks.elementAt( 0 );
		
		setLongRunningTaskResource( essUserName );
		// getDomain(essID) must return a domain here, since its ID tags the task.
		EssDomainID domainID = getEssDomainManager().getDomain( essID ).getId();
		setLongRunningTaskEssDomainID( domainID );
		
		setLongRunningTaskStatus( getConsoleResource().getString(
				"RLB_EXP_CFG_WZD_GET_ACTUAL_EXTENT_POOL_DATA_LRT") );
		
		//update extent pool data with actual information from the current storage facility
		List estPoolsList = prepareExtentPoolsData( essID ); 
		
		// The loop expects prepareExtentPoolsData to have produced at least one updated pool,
		// since it leaves the field null otherwise.
		allUpdatedVolumesList = new ArrayList();
		for ( int i = 0; i < getUpdatedExtentPoolsData().length; i++ )
		{
			extentPoolData = getUpdatedExtentPoolsData()[ i ];
			// Existing pools are reused as they are; only new pools are planned, created, read
			// back and given ranks.
			if ( extentPoolData.isExisting() )
			{
				extentPool = extentPoolData.getExtentPool();
				extentPoolID = (NIExtentPoolID)extentPool.getID();
			}
			else //create the extent pool
			{
				setLongRunningTaskStatus( getConsoleResource().getString(
						"RLB_EXP_CFG_WZD_CREATE_EXTENT_POOL_LRT") );
				// The pool is planned by the advisor, created, and read back with queryExtentPool
				// so the steps after it use the pool as the image reports it, with its real ID.
				extentPool = prepareExtentPool( essID, extentPoolData );
				extentPoolID = createExtentPool( essID, extentPool );
				extentPool = queryExtentPool( essID, extentPoolID );
				extentPoolData.setCreatedExtentPool( extentPool );
				
				setLongRunningTaskStatus( getConsoleResource().getString(
						"RLB_EXP_CFG_WZD_CREATE_RANK_LRT") );
				//create the ranks
				existingRanks = getExistingRanks( extentPoolData );
				// Future ranks come from the pool data; the four-argument
				// createAndAssignRanksExtentPool creates them and assigns them with the existing
				// ranks.
				futureRanks = prepareRanksExtentPool( extentPoolData );
				
				createAndAssignRanksExtentPool( essID, existingRanks, futureRanks, extentPool );
			}
			
			setLongRunningTaskStatus( getConsoleResource().getString(
					"RLB_EXP_CFG_WZD_PREPARE_VOLUME_LRT") );
			// Every pool gets the full future volume array plus its own ID and data, and the
			// returned volumes are collected into one list across all pools.
			updatedVolumesList = prepareVolumesExtentPool( essID, 
					getFutureVolumes(), extentPoolID, extentPoolData );
			if ( updatedVolumesList != null )
				allUpdatedVolumesList.addAll( updatedVolumesList );
		}
		// Arrays and their ranks are created only after all pools exist, in the order the advisor
		// derives from the updated pool list.
		setLongRunningTaskStatus( getConsoleResource().getString(
				"RLB_EXP_CFG_WZD_CREATE_ARRAY_RANK_LRT") );
		//now it's time to create the array ranks
		prepareAndCreateOrderedArraysRanks( essID, estPoolsList );
		
		// Null entries are removed in place; the index steps back after each removal so the
		// element shifted into slot i is checked too, turning [a, null, null, b] into [a, b].
		for ( int i = 0; i < allUpdatedVolumesList.size(); ++i )
		{
			Object crtVolume = allUpdatedVolumesList.get( i );
			if ( crtVolume == null )
			{
				allUpdatedVolumesList.remove( i );
				--i;
			}
		}
		
		// An empty array is set first and replaced by the filled one when volumes remain;
		// createVolumesInBatches rejects the empty case with FATAL_ERROR.
		setUpdatedVolumes( new NIVolume[ allUpdatedVolumesList.size() ] );
		if ( allUpdatedVolumesList.size() > 0 )
			setUpdatedVolumes( (NIVolume[])allUpdatedVolumesList.toArray( 
					new NIVolume[ 0 ] ) );
		
		
		//if zSeries, then create the logical control unit
		if ( getResultingVolumeTypeID() == 2 )
		{
			setLongRunningTaskStatus( getConsoleResource().getString(
					"RLB_EXP_CFG_WZD_CREATE_LCU_LRT") );
			// For type 2 the LCUs are created before the volumes, from getResultingLCUs.
			createLLS( essID );
		}
		
		//create the volumes
		setLongRunningTaskStatus( getConsoleResource().getString(
				"RLB_EXP_CFG_WZD_CREATE_VOLUME_LRT") );
		// Volumes are sent in batches whose size depends on the domain manager type.
		createVolumesInBatches( essID );
		
		//finally create volume group if not zSeries
		if ( isDefineHost() && 
				( getResultingVolumeTypeID() != 2 ) )
		{
			// The volume group is built only when a host is being defined and the type is not 2;
			// it needs the future volume group from prepareFutureVolumeGroup.
			setLongRunningTaskStatus( getConsoleResource().getString(
					"RLB_EXP_CFG_WZD_CREATE_VOLUME_GROUP_LRT") );
			createVolumeGroup( essID );
		}
		
		LogUtilities.log( this, "prepareAndCreateLogicalResourcesLrt(  )",
				"finished generating volumes" );
		
		if ( isDefineHost() &&
				 ( getResultingVolumeTypeID() != 2 ) )
		{
			setLongRunningTaskStatus( getConsoleResource().getString(
					"RLB_EXP_CFG_WZD_ATACH_HOST_TO_IMAGE_LRT") );
			// attachHostToImage uses the volume group created just above when
			// attachHostToVolumeGroup is true, and it runs before the host system itself is
			// created.
			attachHostToImage();
		
			setLongRunningTaskStatus( getConsoleResource().getString(
					"RLB_EXP_CFG_WZD_CREATE_HOST_LRT") );
			getCreateHostModel().createHostSystem();
		
			LogUtilities.log( this, "prepareAndCreateLogicalResourcesLrt(  )",
					"finished creating host" );
		}
		else
		{
			LogUtilities.log( this, "prepareAndCreateLogicalResourcesLrt(  )",
					"Host definition skipped." );
		}
		
		setLongRunningTaskStatus( getConsoleResource().getString(
				"RLB_EXP_CFG_WZD_CREATE_ALL_SUCCESS_LRT") );
		
		LogUtilities.logExit( this, "prepareAndCreateLogicalResourcesLrt( Hashtable ht )", 
				"" + success );
		
		// success is never set to false; failures leave the method through exceptions instead.
		return success;
	}
	
	
	
	public void prepareFutureExtentPools() throws ConsoleException
	{
		LogUtilities.logEntry( this, "prepareFutureExtentPools", null );
		
		NIConfigurationAdvisor ca = getConfigurationAdvisor( getEssID() );
		
		// values
		NIESS ess = getEss();
		NIRaidType raidType = getResultingRaidType();
		NIExtentType extentType = getResultingExtentType();
		// getResultingTotalAvailableStorage returns its cached value when image, volume type and
		// RAID type are unchanged.
		double totalCapacity = getResultingTotalAvailableStorage();
		
		List list = null;
		
		// Reset list to null
		setFutureExtentPoolsData( null );
		
		try
		{
			// The pool data was cleared just before this call, so a failed call leaves no stale
			// pools behind.
			list = ca.getExpressExtentPools( ess, raidType, 
								extentType, totalCapacity );
		}
		catch( NIServerException niServerException )
		{
			LogUtilities.throwError( this, "prepareFutureExtentPools",
				EssUtilities.createConsoleExceptionfromNIServerException(
					niServerException) );
		}
		catch( NICAException niCAException )
		{
			LogUtilities.throwError( this, "prepareFutureExtentPools",
					EssUtilities.createConsoleExceptionfromNICAException(
							niCAException) );
		}
		
		LogUtilities.log( this, "prepareFutureExtentPools", 
				(list != null ? "Size = " + list.size(): "Null") );
		
		// A null list leaves futureExtentPoolsData null; an empty list gives a zero-length array.
		if ( list != null )
			setFutureExtentPoolsData(
					(NIExtentPoolData[]) list.toArray( new NIExtentPoolData[ 0 ] ) );
		
		LogUtilities.logExit( this, "prepareFutureExtentPools", null );
	}
	
	
	public void prepareFutureVolumeGroup() throws ConsoleException
	{
		LogUtilities.logEntry( this, "prepareFutureVolumeGroup", null );
		
		NIConfigurationAdvisor ca = getConfigurationAdvisor( getEssID() );
		NIESSID essID = getEssID();
		String groupName = getGroupVolumesStepBean().getVolumeGroupName();
		HostTypeBean hostTypeBn = getCreateHostModel().getHostType();
		LogUtilities.log( this, "prepareFutureVolumeGroup", 
				"selected host type bean = " + hostTypeBn );
		
		// A missing host type is rejected with FATAL_ERROR before hostTypeBn is dereferenced.
		if ( hostTypeBn == null )
			LogUtilities.throwError( this, "prepareFutureVolumeGroup",
					new ConsoleException( ConsoleConstants.FATAL_ERROR,
							"hostTypeBn null!" ) );
		
		// The selected volumes come from the group volumes table, which holds the future volumes.
		NIVolume[] groupVolumes = getGroupVolumesStepBean().getSelectedVolumes();
		NIHostType hostType = hostTypeBn.getHostType();
		
		LogUtilities.log( this, "prepareFutureVolumeGroup", "ca = " + ca + ", essid = " + essID + ", vgName = " 
				+ groupName + "hostType = " + hostType + ", selectedVolumesNumber = " + 
				groupVolumes.length );
		
		try
		{
			setFutureVolumeGroup( 
					ca.getExpressFutureVolumeGroup( essID, 
							groupName, hostType, groupVolumes ) );			
		}
		catch( NICAException niCAException )
		{
			// When the advisor exception carries additional info, the message key is built from
			// the exception class by buildExceptionKey and the info, followed by " - ", is the
			// insert; otherwise the generic conversion is used.
			String additionalInfo = niCAException.getAdditionalInfo();
			
			if ( additionalInfo != null && additionalInfo.length() > 0 )
			{
				String[] inserts = new String[]{ additionalInfo + " - " };
				String exceptionKey = buildExceptionKey( niCAException );
				LogUtilities.throwError( this, "prepareFutureVolumeGroup",
						new ConsoleException( exceptionKey, niCAException, 
								inserts ) );
			}
			else
				LogUtilities.throwError( this, "prepareFutureVolumeGroup",
					EssUtilities.createConsoleExceptionfromNICAException( niCAException ) );
		}
		
		LogUtilities.logExit( this, "prepareFutureVolumeGroup", 
				"future volume group = " + getFutureVolumeGroup() );					
	}
	
	
	public void prepareFutureVolumes() throws ConsoleException
	{
		LogUtilities.logEntry( this, "prepareFutureVolumes", "" );
		
		List list = null;
		
		// Reset list to null
		setFutureVolumes( null );
			
		// Each branch reads its own step bean and the shared nickname settings; the list is left
		// null for any other index.
		switch ( volumeTypeListModel.getSelectedVolumeType() )
		{
			case 0: // open systems
				list = prepareFutureVolumesOpenSystems();
				break;
			case 1: // iSeries
				list = prepareFutureVolumesISeries();
				break;
			case 2: // zSeries
				list = prepareFutureVolumesZSeries();
				break;
			default:
				break;
		} 
		
		LogUtilities.log( this, "prepareFutureVolumes", 
				(list != null ? "Size = " + list.size() : "Null") );
		
		if ( list != null )
		{
			// An empty list leaves futureVolumes null, the same as a null list.
			if ( list.size() > 0 )
				setFutureVolumes( 
					(NIVolume[]) list.toArray( new NIVolume[ 0 ] ) );
		}
		
		LogUtilities.logExit( this, "prepareFutureVolumes", "" );
	}

	// ---- members joined from ExpressConfigModel.6.java ----



	// other models
	private Map evtMap;
	/**
	 * Holds the last advisor returned by getConfigurationAdvisor; the methods here work with the
	 * returned value instead of this field.
	 */
	private NIConfigurationAdvisor configAdvisor = null;
	private NILogicalConfigurationService logicalConfigService = null;
	/**
	 * The three registered listeners, created-event one first; addEventListeners reads index 0 to
	 * find the domain they were registered on.
	 */
	private NIEventListener[] sfListeners;

	/**
	 * Method releaseResources. Removes the event listeners and clears all references held by this model.
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources", null);
		// Listeners are removed first, while getEssDomain can still resolve the image;
		// ConsoleExceptions are only logged so the clearing below still runs.
		try {
			EssDomain essDomain = getEssDomain();
			if ((essDomain != null) && (essDomain.checkConnection())) {
				removeEventListeners(essDomain);
			}
		}
		catch (ConsoleException ce) {
			LogUtilities.logUnexpectedError(this, "releaseResources", "", ce);
		}

		// Dropping the lazy models makes the next getter call build fresh ones, with empty
		// selections.
		volumeTypeListModel = null;
		createHostModel = null;
		storageUnitListModel = null;

		amountConfigComboModel = null;
		amountConfigZseriesComboModel = null;
		availLcusComboModel = null;
		portNamesStepBean = null;
		groupVolumesStepBean = null;
		iSeriesStepBean = null;
		lcuStepBean = null;
		openSysVolCreationStepBean = null;
		volumeNameStepBean = null;
		verificationStepBean = null;
		verificationModelISeriesVolumes = null;
		verificationModelOpenSysVolumes = null;
		verificationModelZSeriesVolumes = null;
		volumeTypeComboModel = null;
		zSeriesVolCreationStepBean = null;

		// Previous-value fields are cleared too, so the next storage total is recomputed rather
		// than served from cache.
		evtMap = null;
		configAdvisor = null;
		ess = null;
		prevEssID = null;
		logicalConfigService = null;
		prevRaidType = null;
		raidType = null;
		prevStorageFacilityID = null;
		storageFacilityID = null;
		futureVolumeGroup = null;
		createdVolumeGroup = null;
		raidTypeComboModel = null;
		raidTypeZseriesComboModel = null;
		createdArrays = null;
		createdExtentPools = null;
		createdRanks = null;
		createdVolumes = null;
		futureArrays = null;
		futureExtentPools = null;
		futureExtentPoolsData = null;
		futureRanks = null;
		futureVolumes = null;
		updatedExtentPoolsData = null;
		updatedVolumes = null;
		sfListeners = null;
		LogUtilities.logExit(this, "releaseResources", null);
	}

	/**
	 * Method resetValuesOnChangeStorageUnit.
	 * Reset to their default value the user input on all panels which depend on the selected storage unit.
	 * 
	 * @throws ConsoleException
	 */
	public void resetValuesOnChangeStorageUnit() throws ConsoleException {
		LogUtilities.logEntry(this, "resetValuesOnChangeStorageUnit()", null);

		// Reset the Open Systems wizard beans: amount to configure
		getAmountConfigComboModel().setSelectionInterval(0, 0, null);
		// Reset the Open Systems wizard beans: raid type
		getOpenSysVolCreationStepBean().setRaidTypeDefaultSelected(true);
		getOpenSysVolCreationStepBean().setRaidType(NIRaidType5.Option);
		// Reset the Open Systems wizard beans: custom value in Gb or percent
		getOpenSysVolCreationStepBean().setUsrDefGb(-1.0);
		// -1 marks custom GB and percent as unset; getResultingStorageGBToConfigure treats any
		// value that is not positive as not given.
		getOpenSysVolCreationStepBean().setUsrDefPercent(-1);

		// Reset the Open Systems wizard beans: volume size and quantity
		getOpenSysVolCreationStepBean().setVolSize(-1);
		// -1 size and quantity mark both fields as unset for the open systems step.
		getOpenSysVolCreationStepBean().setVolQuantity(-1);

		// Reset the Open Systems wizard beans: create host default
		getOpenSysVolCreationStepBean().setCreateHostDefaultChecked(true);

		// Re populate iSeries steps
		populateISeriesStepBean();
		initISeriesStepBean();

		// Reset the Open Systems wizard beans: volume type
		NIESSID essId = getEssID();
		// The volume type combo is repopulated for the newly selected image when one is resolved.
		if (essId != null) {
			getVolumeTypeComboModel().populate(essId);
		}

		// Reset the z/Series wizard beans: amount to configure
		getAmountConfigZseriesComboModel().setSelectionInterval(0, 0, null);
		// Reset the z/Series wizard beans: raid type
		getZSeriesVolCreationStepBean().setRaidTypeDefaultSelected(true);
		// The zSeries RAID choice returns to RAID 5, the default getResultingRaidType also falls
		// back to.
		getZSeriesVolCreationStepBean().setRaidType(NIRaidType5.Option);
		// Reset the z/Series wizard beans: custom GB and Percentage
		getZSeriesVolCreationStepBean().setUsrDefGb(-1.0);
		getZSeriesVolCreationStepBean().setUsrDefPercent(-1);

		// Reset the z/Series wizard beans: volume quantity
		getZSeriesVolCreationStepBean().setVolQuantity(-1);

		// Re populate z/Series Steps
		populateLcuStepBean();
		// populateLcuStepBean reads the new image's LCUs, LCU types and next SSID.
		initLcuStepBean();
		// -1 clears the LCU count and aliases per base; getTotalLcusWillBeCreateNumber ignores an
		// LCU count of -1.
		getLcuStepBean().setLcuToCreate(-1);
		getLcuStepBean().setAliasesPerBase(-1);

		// Re populate Volume names step bean
		populateVolumeNameStepBean();
		initVolumeNameStepBean();

		// Re populate Volume Group step bean
		populateGroupVolumesStepBean();
		initGroupVolumesStepBean();

		LogUtilities.logExit(this, "resetValuesOnChangeStorageUnit()", null);
	}

	/**
	 * Method resetValuesOnChangeVolumeType.
	 * Reset to their default value the user input on all panels which depend on the selected volume type.
	 * 
	 * @throws ConsoleException
	 */
	public void resetValuesOnChangeVolumeType() throws ConsoleException {
		LogUtilities.logEntry(this, "resetValuesOnChangeVolumeType()", null);

		// Reset the Open Systems wizard beans: amount to configure
		getAmountConfigComboModel().setSelectionInterval(0, 0, null);
		// Reset the Open Systems wizard beans: raid type
		getOpenSysVolCreationStepBean().setRaidTypeDefaultSelected(true);
		getOpenSysVolCreationStepBean().setRaidType(NIRaidType5.Option);
		// Reset the Open Systems wizard beans: custom value in Gb or percent
		getOpenSysVolCreationStepBean().setUsrDefGb(-1.0);
		getOpenSysVolCreationStepBean().setUsrDefPercent(-1);

		// Reset the Open Systems wizard beans: volume size and quantity
		getOpenSysVolCreationStepBean().setVolSize(-1);
		getOpenSysVolCreationStepBean().setVolQuantity(-1);

		// Reset the Open Systems wizard beans: create host default
		getOpenSysVolCreationStepBean().setCreateHostDefaultChecked(true);

		// Re populate iSeries steps
		populateISeriesStepBean();
		initISeriesStepBean();

		// Reset the Open Systems wizard beans: volume type
		getVolumeTypeComboModel().setDefaultSelection();

		// Reset the z/Series wizard beans: amount to configure
		getAmountConfigZseriesComboModel().setSelectionInterval(0, 0, null);
		// Reset the z/Series wizard beans: raid type
		getZSeriesVolCreationStepBean().setRaidTypeDefaultSelected(true);
		getZSeriesVolCreationStepBean().setRaidType(NIRaidType5.Option);
		// Reset the z/Series wizard beans: custom GB and Percentage
		getZSeriesVolCreationStepBean().setUsrDefGb(-1.0);
		getZSeriesVolCreationStepBean().setUsrDefPercent(-1);

		// Reset the z/Series wizard beans: volume quantity
		getZSeriesVolCreationStepBean().setVolQuantity(-1);

		// Reset the Lcu based on the new volume type selected
		// Select the first available LCU
		getLcuStepBean().getAvailableLcuModel().setSelectionInterval(0, 0, null);
		// Unlike the storage unit reset, the LCU lists are not repopulated here; the first
		// available LCU and the default LCU type are selected again.
		getLcuStepBean().getLcuTypeModel().setDefaultSelection();
		// The SSID is fetched anew for the current facility, -1 when it fails validation.
		int ssid = getNextAvailableSSID();
		// Re populate text field for next available SSID: the value has to be
		// in hexa decimal format
		String hexValue = Integer.toHexString(ssid);
		// Hexadecimal string must have 4 digits otherwise add 0 before
		while (hexValue.length() < 4) {
			hexValue = "0" + hexValue;
		}
		getLcuStepBean().setSsid(hexValue);
		getLcuStepBean().setLcuToCreate(-1);
		getLcuStepBean().setAliasesPerBase(-1);

		// Re populate Volume names step bean
		populateVolumeNameStepBean();
		initVolumeNameStepBean();

		// Re populate Volume Group step bean
		populateGroupVolumesStepBean();
		initGroupVolumesStepBean();
		// Restores the default-selection flag after the group volumes step was repopulated.
		setDefaultSelectionInVolumeGroup(true);

		LogUtilities.logExit(this, "resetValuesOnChangeVolumeType()", null);
	}

	/**
	 * Method throwExceptionOnFailedQuery. If the results of the query are not successful, a Console Exception is thrown.
	 * 
	 * @param queryResult NIResult
	 * @param methodName String
	 * @param resource String
	 * @throws ConsoleException
	 */
	public void throwExceptionOnFailedQuery(NIResult queryResult, String methodName, String resource)
			throws ConsoleException {
		LogUtilities.logEntry(this, "throwExceptionOnFailedQuery", "" + queryResult + ", " + methodName + ", "
				+ resource);
		// A null result is reported with ESSNI return code 1 and the resource string as insert.
		if (null == queryResult) {
			LogUtilities.throwError(this, methodName, EssUtilities.createConsoleExceptionFromESSNIReturnCode(
					1, resource));
		}
		// A failed result is mapped from its own return code, named under the caller's method
		// name.
		if (!queryResult.isSuccessful()) {
			LogUtilities.throwError(this, methodName, EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult
					.getCode(), resource));
		}
		LogUtilities.logExit(this, "throwExceptionOnFailedQuery", null);
	}

	/**
	 * Method updateHostPortNamesBean. This method creates host port groups based on the host the user has selected in
	 * the previous step.
	 * 
	 * @throws ConsoleException
	 */
	public void updateHostPortNamesBean() throws ConsoleException {
		LogUtilities.logEntry(this, "updateHostPortNamesBean(  )", null);
		// Does nothing without a current host in the host model.
		if (getCreateHostModel().getCurrentHost() != null) {
			getPortNamesStepBean().setNewAttachment(true);
			// The bean gets a clone of the host's port group vector, so later changes to that
			// vector do not change the groups shown.
			Vector hostPortGroups = (Vector) getCreateHostModel().getCurrentHost().getPortGroups().clone();
			getPortNamesStepBean().setHostPortGroups(hostPortGroups);
			int nbOfWWPNs = 0;
			getPortNamesStepBean().setComboLabels(new Vector());
			getPortNamesStepBean().setStartPortID(0);

			// For each port group
			for (int idx = 0; idx < hostPortGroups.size(); idx++) {
				NIEnterpriseHostPortGroup hpg = (NIEnterpriseHostPortGroup) hostPortGroups.get(idx);
				// Define a combo header
				String[] inserts = { hpg.getIdentifier() };
				getPortNamesStepBean().getComboLabels().add(
						getConsoleResource().getString("LAB_CREATE_HS_WWPN_LABEL", inserts));

				// Create a new pool of WWPN combo models
				getPortNamesStepBean().addPortNamesComboModels(new HostPortNamesComboModel[hpg.getPortCount()]);

				// Populate and set each one of the models
				for (int j = nbOfWWPNs; j < nbOfWWPNs + hpg.getPortCount(); j++) {
					// Combo models are numbered across groups: nbOfWWPNs is the first index of the
					// current group, so groups of 2 and 3 ports use 0-1 and 2-4 and the total ends
					// at 5.
					getPortNamesStepBean().setPortNameComboModel(getCreateHostModel().createPortNameComboModel(j), j);
				}
				nbOfWWPNs = nbOfWWPNs + hpg.getPortCount();
			}
			getPortNamesStepBean().setResetWidgets(true);
			// The total WWPN count is what addHostPortWWPNs and validateWWPNValues loop over.
			getPortNamesStepBean().setNumberOfWWPNS(nbOfWWPNs);
		}
		LogUtilities.logExit(this, "updateHostPortNamesBean(  )", null);
	}

	/**
	 * Method validateSsid.
	 * 
	 * @param ssid int
	 * @throws ConsoleException
	 */
	public void validateSsid(int ssid) throws ConsoleException {
		LogUtilities.logEntry(this, "validateSsid", "" + ssid);
		boolean valid = false;
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
		NIStorageFacilityID facilityId = getStorageFacilityID();
		try {
			// The advisor validates the SSID for the currently selected facility.
			valid = ca.validateSsid(facilityId, ssid);
		}
		catch (NICAException cae) {
			LogUtilities.throwError(this, "validateSsid", EssUtilities.createConsoleExceptionfromNICAException(cae));
		}
		catch (NIServerException se) {
			LogUtilities.throwError(this, "validateSsid", EssUtilities.createConsoleExceptionfromNIServerException(se));
		}

		LogUtilities.log(this, "validateSsid", "" + valid);

		// An SSID the advisor rejects raises EXP_CONFIG_SSID_INVALID_VALUE; advisor or server
		// errors were raised above.
		if (valid == false) {
			LogUtilities.throwError(this, "validateSsid", new ConsoleException(
					ReefMessageConstants.EXP_CONFIG_SSID_INVALID_VALUE));
		}

		LogUtilities.logExit(this, "validateSsid", null);
	}

	/**
	 * Method validateWWPNValues.
	 * This method checks if a WWPN was not selected two time for one host.
	 * 
	 * @param bean ExpressConfigWizardDefinePortNamesStepBean
	 * @return Vector
	 * @throws ConsoleException
	 */
	public Vector validateWWPNValues(ExpressConfigWizardDefinePortNamesStepBean bean) throws ConsoleException {
		LogUtilities.logEntry(this, "validateWWPNValues()", null);
		Vector result = new Vector();
		String[] names = new String[bean.getNumberOfWWPNS()];

		// Build the WWPN vector
		for (int idx = 0; idx < bean.getNumberOfWWPNS(); idx++) {
			// Names are read in combo order; a combo with no selection gives null, which the
			// comparison below ignores.
			names[idx] = bean.getPortNameComboModel(idx).getSelectedWWPN();
		}

		// Compare all components of the WWPN vector together
		for (int i = 0; i < bean.getNumberOfWWPNS(); i++) {
			// Each pair is compared once; the first duplicate for i records its 1-based position
			// plus the start port ID and ends the inner loop. With start 0, [a, b, a] gives ["1"]
			// and [a, a, a] gives ["1", "2"].
			for (int j = i + 1; j < bean.getNumberOfWWPNS(); j++) {
				if ((names[i] != null) && (names[j] != null) && (names[i].compareTo(names[j]) == 0)) {
					result.add(String.valueOf((i + 1) + bean.getStartPortID()));
					j = bean.getNumberOfWWPNS();
				}
			}

		}
		LogUtilities.logExit(this, "validateWWPNValues()", "" + result);
		return result;
	}

	/**
	 * Method getConfigurationAdvisor.
	 * 
	 * @param essID NIESSID
	 * @return NIConfigurationAdvisor
	 * @throws ConsoleException
	 */
	protected NIConfigurationAdvisor getConfigurationAdvisor(NIESSID essID) throws ConsoleException {
		LogUtilities.logEntry(this, "getConfigurationAdvisor()", null);
		// A null ESS ID returns null instead of throwing, and callers use the advisor without a
		// null check.
		if (essID == null) {
			LogUtilities.logExit(this, "getConfigurationAdvisor()", "ERROR ! NULL ESSID. Returning null");
			return null;
		}
		// The advisor is fetched from the domain manager on every call and also kept in
		// configAdvisor.
		configAdvisor = getEssDomainManager().getConfigurationAdvisor(essID);
		LogUtilities
				.logExit(this, "getConfigurationAdvisor()", "essID=" + essID + " CA=" + configAdvisor);
		return configAdvisor;
	}

	/**
	 * Method setCreatedArrays.
	 * 
	 * @param arrayIDs NIArrayID[]
	 */
	protected void setCreatedArrays(NIArrayID[] arrayIDs) {
		createdArrays = arrayIDs;
	}

	/**
	 * Method setCreatedExtentPools.
	 * 
	 * @param pools NIExtentPool[]
	 */
	protected void setCreatedExtentPools(NIExtentPool[] pools) {
		createdExtentPools = pools;
	}

	/**
	 * Method setCreatedRanks.
	 * 
	 * @param rankIDs NIRankID[]
	 */
	protected void setCreatedRanks(NIRankID[] rankIDs) {
		createdRanks = rankIDs;
	}

	/**
	 * Method setCreatedVolumeGroup.
	 * 
	 * @param groupID NIVolumeGroupID
	 */
	protected void setCreatedVolumeGroup(NIVolumeGroupID groupID) {
		createdVolumeGroup = groupID;
	}

	/**
	 * Method setCreatedVolumes.
	 * 
	 * @param volumeIDs NIVolumeID[]
	 */
	protected void setCreatedVolumes(NIVolumeID[] volumeIDs) {
		createdVolumes = volumeIDs;
	}

	/**
	 * Method setEss.
	 * 
	 * @param niess NIESS
	 */
	protected void setEss(NIESS niess) {
		ess = niess;
	}

	/**
	 * Method setFutureArrays.
	 * 
	 * @param arrays NIArray[]
	 */
	protected void setFutureArrays(NIArray[] arrays) {
		futureArrays = arrays;
	}

	/**
	 * Method setFutureExtentPools.
	 * 
	 * @param pools NIExtentPool[]
	 */
	protected void setFutureExtentPools(NIExtentPool[] pools) {
		futureExtentPools = pools;
	}

	/**
	 * Method setFutureExtentPoolsData.
	 * 
	 * @param epData NIExtentPoolData[]
	 */
	protected void setFutureExtentPoolsData(NIExtentPoolData[] epData) {
		futureExtentPoolsData = epData;
	}

	/**
	 * Method setFutureRanks.
	 * 
	 * @param ranks NIRank[]
	 */
	protected void setFutureRanks(NIRank[] ranks) {
		futureRanks = ranks;
	}

	/**
	 * Method setFutureVolumeGroup.
	 * 
	 * @param volGroup NIVolumeGroup
	 */
	protected void setFutureVolumeGroup(NIVolumeGroup volGroup) {
		futureVolumeGroup = volGroup;
	}

	/**
	 * Method setFutureVolumes.
	 * 
	 * @param volumes NIVolume[]
	 */
	protected void setFutureVolumes(NIVolume[] volumes) {
		futureVolumes = volumes;
	}

	protected Hashtable getInitParams() throws ConsoleException {
		// Returns null; this model takes its parameters through populate instead.
		return null;
	}

	/**
	 * Method getLogicalConfigurationService.
	 * 
	 * @param essID NIESSID
	 * @return NILogicalConfigurationService
	 * @throws ConsoleException
	 */
	protected NILogicalConfigurationService getLogicalConfigurationService(NIESSID essID) throws ConsoleException {
		LogUtilities.logEntry(this, "getLogicalConfigurationService()", null);
		// A null ESS ID returns null instead of a service.
		if (essID == null) {
			LogUtilities.logExit(this, "getLogicalConfigurationService()", "ERROR ! NULL ESSID. Returning null");
			return null;
		}
		NIServices niServices = getEssDomainManager().getNIServices(essID);

		// A disconnected domain raises an unavailable-server error before the service is handed
		// out.
		if (niServices.checkConnection() == false) {
			LogUtilities.throwError(this, "getPhysicalConfigService()",
					EssUtilities.createConsoleExceptionfromNIServerException(new NIUnavailableServerException()));
		}
		logicalConfigService = niServices.getLogicalConfigurationService();
		LogUtilities.log(this, "getLogicalConfigurationService()", "essID=" + essID + " logicalCfgSvc="
				+ logicalConfigService);
		LogUtilities.logExit(this, "getLogicalConfigurationService()", "" + logicalConfigService);
		return logicalConfigService;
	}

	/**
	 * Method setPrevEssID.
	 * 
	 * @param niessid NIESSID
	 */
	protected void setPrevEssID(NIESSID niessid) {
		prevEssID = niessid;
	}

	/**
	 * Method setPrevRaidType.
	 * 
	 * @param type NIRaidType
	 */
	protected void setPrevRaidType(NIRaidType type) {
		prevRaidType = type;
	}

	/**
	 * Method setPrevStorageFacilityID.
	 * 
	 * @param facilityID NIStorageFacilityID
	 */
	protected void setPrevStorageFacilityID(NIStorageFacilityID facilityID) {
		prevStorageFacilityID = facilityID;
	}

	/**
	 * Method setPrevVolumeTypeID.
	 * 
	 * @param id int
	 */
	protected void setPrevVolumeTypeID(int id) {
		prevVolumeTypeID = id;
	}

	/**
	 * Method getRoundedValue. This method rounds a double value to a indicated round mode and number of decimal.
	 * 
	 * @param val double
	 * @param decimals int
	 * @param roundMode int
	 * @return double
	 */
	protected double getRoundedValue(double val, int decimals, int roundMode) {
		LogUtilities.logEntry(this, "getRoundedValue", "" + val + ", " + decimals + ", " + roundMode);
		double roundedVal = val;
		// new BigDecimal(double) keeps the exact binary value, so 2.675 is really 2.67499999...,
		// which ROUND_HALF_UP to 2 decimals gives 2.67, not 2.68.
		BigDecimal decimalValue = new BigDecimal(val);
		// The mode is a BigDecimal rounding constant: 0 (ROUND_UP), ROUND_HALF_UP and ROUND_DOWN
		// are the ones passed in this class.
		decimalValue = decimalValue.setScale(decimals, roundMode);
		roundedVal = decimalValue.doubleValue();
		LogUtilities.logEntry(this, "getRoundedValue", "" + roundedVal);
		return roundedVal;
	}

	/**
	 * Method setUpdatedExtentPoolsData.
	 * 
	 * @param extents NIExtentPoolData[]
	 */
	protected void setUpdatedExtentPoolsData(NIExtentPoolData[] extents) {
		updatedExtentPoolsData = extents;
	}

	/**
	 * Method checkDataForFutureExtentPoolsChanged. This method always reports the data for the future Extent pools
	 * as changed.
	 * 
	 * @return boolean
	 * @throws ConsoleException
	 */
	protected boolean checkDataForFutureExtentPoolsChanged() throws ConsoleException {
		LogUtilities.logEntry(this, "checkDataForFutureExtentPoolsChanged()", null);

		boolean dataChanged = false;

		dataChanged = true;
		LogUtilities.log(this, "checkDataForFutureExtentPoolsChanged()", "data changed = "
				+ dataChanged);
		LogUtilities.logExit(this, "checkDataForFutureExtentPoolsChanged()", "" + dataChanged);
		return dataChanged;
	}

	// ---- members joined from ExpressConfigModel.7.java ----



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
        
        // The facility and image are read first; getEssID may itself update prevEssID before the
        // comparison.
        NIStorageFacilityID crtSFID = getStorageFacilityID();
        NIESSID crtEssID = getEssID();
        LogUtilities.log(this, "checkDataForTotalAvailableStorageChanged()","check ess : prev = " + this.getPrevEssID() + ", crt = " + crtEssID); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // An image change records both the image and the facility as previous values, which is
        // what lets getEssID return the cached ID afterwards.
        if (checkStorageImageChanged(this.getPrevEssID(), crtEssID)) {
            dataChanged = true;
            LogUtilities.log(this, "checkDataForTotalAvailableStorageChanged()","ess changed"); //$NON-NLS-1$ //$NON-NLS-2$
            
            // update the previous ess and storage facility
            this.setPrevEssID(crtEssID);
            this.setPrevStorageFacilityID(crtSFID);
        }
        
        // getResultingVolumeTypeID first copies the last returned index into prevVolumeTypeID, so
        // the comparison is against the index returned by its previous call anywhere in this
        // class.
        int crtVolumeType = getResultingVolumeTypeID();
        LogUtilities.log(this, "checkDataForTotalAvailableStorageChanged()","check vol type : prev = " + this.getPrevVolumeTypeID() + ", crt = " + crtVolumeType); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if (crtVolumeType != this.getPrevVolumeTypeID()) {            
            dataChanged = true;
            LogUtilities.log(this, "checkDataForTotalAvailableStorageChanged()","vol type changed"); //$NON-NLS-1$ //$NON-NLS-2$

            // update the previous volume type
            this.setPrevVolumeTypeID(crtVolumeType);
        }
        
        // Start with raidType and prevRaidType null: the first check gets RAID 5, stores null as
        // previous, sees null versus RAID 5 as a change and records RAID 5. A later switch to
        // another type is again a change, then stored.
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
        
        // Null-safe equality: two nulls are equal, one null differs, otherwise equals decides.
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
        
        // Compares against the raidType field, the last value getResultingRaidType returned.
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
    
        // Compares against the current storageFacilityID field, which getStorageFacilityID is
        // about to overwrite.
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
        
        // getStorageFacilityID first refreshes storageFacilityID from the selection and may move
        // the old value into prevStorageFacilityID before the comparison.
        NIStorageFacilityID crtSFID = getStorageFacilityID();
        NIStorageFacilityID prevSFID = getPrevStorageFacilityID();
        
        LogUtilities.log(this, "checkStorageFacilityChanged()"," crt storage facility = " + crtSFID + " prev storage facility = " + prevSFID);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        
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
        
        // Same null-safe comparison as the RAID and facility checks, on two image IDs.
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

        if( getEss() == null && newEssID == null ){
            dataChanged = false;
        } else if( getEss() != null && newEssID == null ){
            dataChanged = true;
        } else if( getEss() == null && newEssID != null ){
            dataChanged = true;
        } else {
            // Compares with the ID of the held ess; getEssID calls this before replacing ess.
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
        
        
        // All three inputs must be non-null; each missing one raises FATAL_ERROR.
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
        
        // One slot per future rank in list order; a failed creation leaves its slot null and adds
        // an exception, and all failures are raised together after the loop.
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
                // A server exception aborts at once, unlike failed results, which are collected.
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
		    // Existing ranks are assigned first, then the created ones, each in one call;
		    // assignment failures go into the same exception set.
		    if( existingRanks.size() > 0 ){
		        NIRankID[] existingRanksArray = new NIRankID[existingRanks.size()];
		        for (int i = 0; i < existingRanks.size(); i++) {
                    // Existing ranks arrive as NIRank objects and only their IDs are sent.
                    existingRanksArray[i] = (NIRankID)((NIRank)existingRanks.get(i)).getID();
                }
		        
		        resArray = logicalConfigService.assignRanks(extentPool, existingRanksArray);
	            if( resArray == null ){
	                LogUtilities.throwError(this, "createAndAssignRanksExtentPool", new ConsoleException(ConsoleConstants.FATAL_ERROR, "assign existing ranks result array null!")); //$NON-NLS-1$ //$NON-NLS-2$
	            }
	    
	            for (int i = 0; i < resArray.length; i++) {
	                if( ! resArray[i].isSuccessful() ){
	                    multipleException.addConsoleException(EssUtilities.createConsoleExceptionFromESSNIReturnCode(resArray[i].getCode(),resArray[i]+""));                   //$NON-NLS-1$
	                }                 
	            } 
		    }
		    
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
        
        // Same as the four-argument version without existing ranks; the service comes from the
        // resolved current image rather than a passed ID.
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
        
        NILogicalConfigurationService logicalConfigService = getLogicalConfigurationService(getEssID());
        // The service is looked up before the null check, so a disconnected domain is reported
        // before a null list.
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
        
            // The failure check sits inside the loop, so creation stops after the first
            // unsuccessful array and later slots of createdArrays stay null.
            if( multipleException.getSize() > 0 ){
                LogUtilities.throwError(this, "createArraysExtentPool", "faild to create array(s)", multipleException); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        
        LogUtilities.logExit(this, "createArraysExtentPool",null); //$NON-NLS-1$
    }

	// ---- members joined from ExpressConfigModel.8.java ----


    // Extent Pool
    protected NIExtentPoolID createExtentPool(NIESSID essId, NIExtentPool extentPool) throws ConsoleException {
        LogUtilities.logEntry(this, "createExtentPool", new StringBuffer().append("").append(essId).append(", ").append(extentPool).toString());
        NILogicalConfigurationService logicalConfigService = getLogicalConfigurationService(essId);
        // A null pool is logged and returns null without an exception.
        if (extentPool == null) {
            LogUtilities.log(this, "createExtentPool()", "ERROR ! Null extent pool !!!");
            return (null);
        }

        NIExtentPoolID extentPoolID = null;
        NIConfigCreatedResult result = null;

        LogUtilities.log(this, "createExtentPool", new StringBuffer().append("extent pool : ").append(extentPool).toString());
        try {
            // The planned pool's own ID is kept for the error message; on success the ID the
            // service returns replaces it.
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
        // Each LSS is created separately and checked at once, so the first failure stops the rest
        // while LSSs created before it remain.
        if (lssArray != null && lssArray.length > 0) {
            try {
                for (int i = 0; i < lssArray.length; i++) {
                    NIResult lssResult = logicalConfigService.createLogicalSubsystem(lssArray[i]);
                    throwExceptionOnFailedQuery(lssResult, "createLLS", "" + lssArray[i]);
                }
            } catch (NIServerException se) {
                LogUtilities.throwError(this, "createLLS", EssUtilities.createConsoleExceptionfromNIServerException(se));
            }
        }
        LogUtilities.logExit(this, "createLSS()", null);
    }

    protected NIVolumeGroupID createVolumeGroup(NIESSID essId) throws ConsoleException {
        LogUtilities.logEntry(this, "createVolumeGroup", new StringBuffer().append("").append(essId).toString());
        setCreatedVolumeGroup(null);
        NILogicalConfigurationService logicalConfigService = getLogicalConfigurationService(essId);
        NIConfigurationAdvisor configAdvisor = getConfigurationAdvisor(essId);
        NIVolumeGroupID volumeGroupID = null;
        NIConfigCreatedResult result = null;

        // The future volume group from prepareFutureVolumeGroup is required; without it
        // FATAL_ERROR is raised.
        if(getFutureVolumeGroup()==null) {
            LogUtilities.throwError(this, "createVolumeGroup", 
                    new ConsoleException(ConsoleConstants.FATAL_ERROR, "future volume group null!"));
        }
        try {

            volumeGroupID = (NIVolumeGroupID) getFutureVolumeGroup().getID();
            
            result = logicalConfigService.createVolumeGroup(getFutureVolumeGroup());
            
            throwExceptionOnFailedQuery(result, "createVolumeGroup -> createVolumeGroup", getFutureVolumeGroup().toString());           

            volumeGroupID = (NIVolumeGroupID) result.getResourceID();
                       
            // The ID is recorded before the follow-up modify, so createdVolumeGroup is set even if
            // the modify fails; the advisor builds the group to modify from the planned group and
            // the new ID.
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
        setCreatedVolumes(null);
        NILogicalConfigurationService logicalConfigService = getLogicalConfigurationService(getEssID());
        NIVolumeID volumeID = null;
        NIConfigCreatedResult[] result = null;
        NIConfigCreatedResult crtResult = null;
        MultipleConsoleExceptions multipleException = new MultipleConsoleExceptions();
        // Updated volumes must exist; they are set by the creation task from
        // prepareVolumesExtentPool.
        if(getUpdatedVolumes()==null) {
            LogUtilities.throwError(this, "createVolumes", 
                    new ConsoleException(ConsoleConstants.FATAL_ERROR, "updated volumes null!"));
        }
        LogUtilities.log(this, "createVolumes", new StringBuffer().append("volumes Size = ").append(getUpdatedVolumes() != null ? Integer.toString(getUpdatedVolumes().length) : "Null").toString());
        setCreatedVolumes(new NIVolumeID[getUpdatedVolumes().length]);
        // The exception collection is sized for at most one failure per volume.
        multipleException.setMaxSize(getUpdatedVolumes().length);

        LogUtilities.log(this, "createVolumes()", new StringBuffer().append("updated volumes = ").append(getUpdatedVolumes()).toString());
        if (getUpdatedVolumes() != null && getUpdatedVolumes().length > 0) {

            LogUtilities.log(this, "createVolumes()", new StringBuffer().append("updated volumes number = ").append(getUpdatedVolumes().length).toString());
        }
        try {
            result = logicalConfigService.createVolumes(getUpdatedVolumes());
            // Results are matched to volumes by index: result i is taken to belong to updated
            // volume i.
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
        setCreatedVolumes(null);
        NILogicalConfigurationService logicalConfigService = getLogicalConfigurationService(essId);
        NIVolume[] volumes=getUpdatedVolumes();
        
        if(volumes==null) {
            LogUtilities.throwError(this, "createVolumesInBatches", 
                    new ConsoleException(ConsoleConstants.FATAL_ERROR, "updated volumes null!"));
        }
        // An empty volume array is rejected, so this method always sends at least one batch.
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
        multipleException.setMaxSize(getUpdatedVolumes().length);
        // online domain managers create volumes in smaller batches
        int volumesBatchNumber = -1;
        // Online domain managers send 16 volumes per call; any other manager sends 256.
        if (getEssDomainManager() instanceof EssDomainManagerOnline) {
            volumesBatchNumber = 16;
        } else {
            volumesBatchNumber = 256;
        }
        int numberOfVolumesInBatch = volumesBatchNumber;
        // 40 volumes in batches of 16 give 2 full batches and a remainder of 8, so 3 batches
        // covering indices 0-15, 16-31 and 32-39.
        int numberOfBatches = volumes.length / numberOfVolumesInBatch;
        int numberOfRemainderVolumes = volumes.length % numberOfVolumesInBatch;
        if (numberOfRemainderVolumes > 0) {
            numberOfBatches++;
        }

        NIVolume[] batchVols = null;
        Vector resultVector = new Vector();
        NIConfigCreatedResult[] batchResult = null;
        for (int i = 0; i < numberOfBatches; i++) {
            if ((i == numberOfBatches - 1) && numberOfRemainderVolumes > 0) {
                numberOfVolumesInBatch = numberOfRemainderVolumes;
            }

            LogUtilities.log(this, "createVolumesInBatches( NIVolume[] vols )", new StringBuffer().append("processing batch ").append(i + 1).append(" of ").append(numberOfVolumesInBatch).append(" volumes").toString());

            batchVols = new NIVolume[numberOfVolumesInBatch];
            int volIndex;
            // The start index uses volumesBatchNumber, not the shortened last batch size, so the
            // last batch of the example still starts at 2 * 16 = 32.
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
            // Results are appended in batch order, so result i lines up with volumes[i] below when
            // each batch returns one result per volume.
            for (int index = 0; index < batchResult.length; index++) {
                resultVector.addElement(batchResult[index]);
            }
        }
        result = (NIConfigCreatedResult[]) resultVector.toArray(new NIConfigCreatedResult[0]);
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

    protected void prepareAndCreateOrderedArraysRanks(NIESSID essId, List extPoolDataList) throws ConsoleException, MultipleConsoleExceptions {
        LogUtilities.logEntry(this, "prepareAndCreateOrderedArraysRanks", new StringBuffer().append("").append(extPoolDataList).toString());
        if(extPoolDataList==null) {
            LogUtilities.throwError(this, "prepareAndCreateOrderedArraysRanks", 
                    new ConsoleException(ConsoleConstants.FATAL_ERROR, "extent pool data list is null!"));
        }
        NIConfigurationAdvisor ca = getConfigurationAdvisor(essId);
        NILogicalConfigurationService logicalService = getLogicalConfigurationService(essId);
        // Each array is created, read back, turned into a rank for its pool, created as a rank and
        // assigned before the next array starts.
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
            // The pool is queried per array so the rank uses the pool's extent type as the image
            // reports it.
            NIExtentPool pool = queryExtentPool(essId, futureArray.getExtentPoolID());
            LogUtilities.log(this, "prepareAndCreateOrderedArraysRanks", new StringBuffer().append("express array = ").append(futureArray).append(", express array pool = ").append(pool).toString());
            try {
                NIConfigCreatedResult result = logicalService.createArray(futureArray.getArray());
                if (result.isSuccessful()) {
                    NIArrayID resultArrayID = (NIArrayID) result.getResourceID();
                    LogUtilities.log(this, "prepareAndCreateOrderedArraysRanks", new StringBuffer().append("created express array id = ").append(resultArrayID).toString());
                    NIConfigQueryResult rs = logicalService.getArrays(new NIArrayID[] {
                        resultArrayID
                    });
                    // Only the first array returned by the query is used.
                    NIArray array = (NIArray) rs.getResourceList().get(0);
                    LogUtilities.log(this, "prepareAndCreateOrderedArraysRanks", new StringBuffer().append("created array = ").append(array).toString());                   
                    // getEssID resolves the image again for the rank, while the service calls use
                    // the passed essId.
                    NIRank futureRank = ca.getFutureRank(getEssID(), array, pool.getExtentType(), pool);
                    LogUtilities.log(this, "prepareAndCreateOrderedArraysRanks", new StringBuffer().append("future rank for created array = ").append(futureRank).toString());
                    result = logicalService.createRank(futureRank);
                    if (result.isSuccessful()) {
                        NIRankID createdRankID = (NIRankID) result.getResourceID();
                        LogUtilities.log(this, "prepareAndCreateOrderedArraysRanks", new StringBuffer().append("created rank id = ").append(createdRankID).toString());                       
                        // now assign the rank:
                        NIConfigResult[] assignRanksResult = logicalService.assignRanks(pool, new NIRankID[]{createdRankID});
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
            // Collected failures are raised after the array where they occurred, so later arrays
            // are not attempted.
            if (mce.getSize() > 0) {
                LogUtilities.throwError(this, "createArraysExtentPool", "faild to create array(s)", mce);
            }
        }

        LogUtilities.logExit(this, "prepareAndCreateOrderedArraysRanks", null);
    }

	// ---- members joined from ExpressConfigModel.9.java ----


	
  /**
   * Returns the future arrays of the extent pool
   * 
   * @param extentPoolData the extent pool data object
   * @return List the future arrays of the extent pool
   */
  protected List prepareArraysExtentPool(NIExtentPoolData extentPoolData) throws ConsoleException
  {
    LogUtilities.logEntry(this, "prepareArraysExtentPool", "" + extentPoolData);
    
    if (extentPoolData == null)
      LogUtilities.throwError(this, "prepareArraysExtentPool", new ConsoleException(ConsoleConstants.FATAL_ERROR, "extentPoolData null!"));
    
    // The future arrays come from the pool data itself; no advisor call is made.
    List arraysList = extentPoolData.getFutureArraysForExtentPoolData();
    
    //setting the future arrays (which are part of the updated extent pool)
    NIArray[] futureArraysArray = new NIArray[arraysList.size()];
    
    ListIterator li = arraysList.listIterator();
    // The array is sized from the list and filled through the iterator; the hasNext guard keeps
    // the loop within the list.
    for (int i=0; i < futureArraysArray.length; i++) 
    {
      if(li.hasNext())
        futureArraysArray[i] = (NIArray) li.next();
    }
    setFutureArrays(futureArraysArray);

    LogUtilities.logExit(this, "prepareArraysExtentPool", "future arrays = " + (arraysList == null ? "null" : "" + arraysList.size()));
    
    return arraysList;
  }

  /**
   * Returns the future extentPool object
   * 
   * @param essID the ESS
   * @return NIExtentPool the future extentPool object
   */
  protected NIExtentPool prepareExtentPool(NIESSID essID, NIExtentPoolData futureExtentPoolData) throws ConsoleException
  {
    LogUtilities.logEntry(this, "prepareExtentPool", "" + essID + ", " + futureExtentPoolData);
    
    // A null ESS ID or pool data returns null without calling the advisor; createExtentPool then
    // logs the null pool and returns a null ID.
    if (essID != null && futureExtentPoolData != null)
    {

      NIConfigurationAdvisor ca = getConfigurationAdvisor(essID);
      NIExtentPool futureExtentPool = null;
      
      LogUtilities.log(this, "prepareExtentPool", "future extent pool data : " + futureExtentPoolData);
      
      try 
      {
        futureExtentPool = ca.getExpressFutureExtentPool(essID, futureExtentPoolData);
      }
      catch (NIServerException niServerException)
      {
        LogUtilities.throwError(this, "prepareExtentPool",
            EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
      }
      catch (NICAException niCAException)
      {
        LogUtilities.throwError(this, "prepareExtentPool", 
            EssUtilities.createConsoleExceptionfromNICAException(niCAException));
      }
    
      LogUtilities.logExit(this, "prepareExtentPool", "" + futureExtentPool);
      
      return futureExtentPool;
    }
    else
      return null;
  }

  /**
   * Returns the future extentPools
   * 
   * @param essId the ESS
   * @return List the future extentPools
   */
  protected List prepareExtentPoolsData(NIESSID essId) throws ConsoleException
  {
    LogUtilities.logEntry(this, "prepareExtentPoolsData", "" + essId);
    
    NIConfigurationAdvisor ca = getConfigurationAdvisor(essId);
    // Cleared first so a failed or empty result leaves no stale updated pools.
    setUpdatedExtentPoolsData(null);
    
    List list = null;
    
    try 
    {
      
      //Different list handling for CKD resulting volume type.
      if(getResultingVolumeTypeID() == 2)
      {
        // Type 2 goes through getExpressCkdUpdatedExtentPools, which adds available LCUs, volume
        // quantity and CKD type; other types pass the future pools and future volumes to the
        // advisor.
        list = getExpressCkdUpdatedExtentPools();
      }
      else
      {
        list = ca.getExpressUpdatedExtentPools(getFutureExtentPoolsData(), getFutureVolumes());
      }
    }
    catch (NICAException niCAException)
    {
      LogUtilities.throwError(this, "prepareExtentPoolsData",
          EssUtilities.createConsoleExceptionfromNICAException(niCAException));
    }
    
    LogUtilities.log(this, "prepareExtentPoolsData", "updated extent pools :" 
                     + (list != null ? "Size = " + list.size() : "Null"));
    
    //setting the updated extent pool data
    if (list != null && !list.isEmpty() && list.size() > 0)
    {
      // Only a non-empty list replaces the null left above.
      setUpdatedExtentPoolsData( (NIExtentPoolData[]) list.toArray(new NIExtentPoolData[0]));
    }
    
    LogUtilities.logExit(this, "prepareExtentPoolsData", "" + list);
    
    return list;
  }


  /**
   * Returns the future volumes of the extent pool, if applicable in the Express
   * configuration wizard. Otherwise returns null.
   * 
   * @return List the future volumes
   */
  protected List prepareFutureVolumesISeries() throws ConsoleException
  {

    LogUtilities.logEntry(this, "prepareFutureVolumesISeries", "");
    
    NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
    NIESSID essID = getEssID();
    NIFBVolumeType volType = getISeriesStepBean().getVolumeType();
    int volQuantity = getResultingVolumeQuantity();
    // volumeSizeinGB stays 0, so the block size passed is that of 0 GB; the selected
    // NIAs400VolumeSize is passed separately as volSize.
    int volumeSizeinGB = 0;
    NIAs400VolumeSize volSize = getISeriesStepBean().getVolumeSize();
    boolean generateNicknames = getVolumeNameStepBean().isGenerateNicknamesSelected();
    boolean verifyNicknames = getVolumeNameStepBean().isVerifyNicknamesAreUniqueSelected();
    String prefixNicknames = getVolumeNameStepBean().getPrefixNicknames();
    String suffixNicknames = getVolumeNameStepBean().getSuffixNicknames();
    boolean useDecimalSuffix = getVolumeNameStepBean().isUseDecimalSuffix();
    List list = null;
    
    
    // Without generated nicknames the prefix is cleared and the suffix set to "0" before the
    // advisor call, as in the other two branches.
    if (!generateNicknames)
    {
      prefixNicknames = "";
      suffixNicknames = "0";
    }
    
    try
    {
      long volSizeBlockUnits = ca.convertGBToBlocks(volumeSizeinGB, true);
  
      list = ca.getExpressFutureVolumes(essID, volType, getFutureExtentPoolsData(), volQuantity, volSizeBlockUnits, volSize, 
                                   generateNicknames, prefixNicknames, suffixNicknames, verifyNicknames, useDecimalSuffix);
   
    }
    catch (NIServerException niServerException)
    {
      LogUtilities.throwError(this, "prepareFutureVolumesISeries",
                              EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
    }
    catch (NICAException niCAException)
    {
      // Additional info from the advisor becomes the message insert under a key built from the
      // exception class, as in prepareFutureVolumeGroup.
      String additionalInfo = niCAException.getAdditionalInfo();
      //transforming the additional info entry into the message for displaying
      if (additionalInfo != null && additionalInfo.length() > 0)
      {
        String[] inserts = { additionalInfo + " - " };
        String exceptionKey = buildExceptionKey(niCAException);
        LogUtilities.throwError(this, "prepareFutureVolumesISeries", new ConsoleException(exceptionKey, niCAException, inserts));
      }
      else
      {
        LogUtilities.throwError(this, "prepareFutureVolumesISeries",
                                EssUtilities.createConsoleExceptionfromNICAException(niCAException));
      }
    }
    
    LogUtilities.logExit(this, "prepareFutureVolumesISeries", (list != null ? "Size = " + list.size() : "null" ));
    
    return list;
    
  }

  /**
   * Returns the future volumes of the extent pool, if applicable in the Express
   * configuration wizard. Otherwise returns null.
   * 
   * @return List the future volumes
   */
  protected List prepareFutureVolumesOpenSystems() throws ConsoleException
  {
    LogUtilities.logEntry(this, "prepareFutureVolumesOpenSystems", "");
    
    NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
    NIESSID essID = getEssID();
    NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();
    // This branch always uses NIFBVolumeTypeStandard2107 and passes no NIAs400VolumeSize.
    NIFBVolumeType volType = NIFBVolumeTypeStandard2107.Option;
    int volQuantity = getResultingVolumeQuantity();
    // The size is truncated to whole GB before conversion to blocks, so 9.8 GB becomes 9.
    int volumeSizeinGB = (int) getResultingVolumeSizeInGB();
    NIAs400VolumeSize volSize = null;
    boolean generateNicknames = getVolumeNameStepBean().isGenerateNicknamesSelected();
    boolean verifyNicknames = getVolumeNameStepBean().isVerifyNicknamesAreUniqueSelected();
    String prefixNicknames = getVolumeNameStepBean().getPrefixNicknames();
    String suffixNicknames = getVolumeNameStepBean().getSuffixNicknames();
    boolean useDecimalSuffix = getVolumeNameStepBean().isUseDecimalSuffix();
    List list = null;
    
    
    if (!generateNicknames)
    {
      prefixNicknames = "";
      suffixNicknames = "0";
    }
    
    try
    {
      long volSizeBlockUnits = ca.convertGBToBlocks(volumeSizeinGB, true);
  
      list = ca.getExpressFutureVolumes(essID, volType, extentPoolData, volQuantity, volSizeBlockUnits, volSize, 
                                   generateNicknames, prefixNicknames, suffixNicknames, verifyNicknames, useDecimalSuffix);
   
    }
    catch (NIServerException niServerException)
    {
      LogUtilities.throwError(this, "prepareFutureVolumesOpenSystems",
                              EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
    }
    catch (NICAException niCAException)
    {
      String additionalInfo = niCAException.getAdditionalInfo();
      //transforming the additional info entry into the message for displaying
      if (additionalInfo != null && additionalInfo.length() > 0)
      {
        String[] inserts = { additionalInfo + " - " };
        String exceptionKey = buildExceptionKey(niCAException);
        LogUtilities.throwError(this, "prepareFutureVolumesOpenSystems", new ConsoleException(exceptionKey, niCAException, inserts));
      }
      else
      {
        LogUtilities.throwError(this, "prepareFutureVolumesOpenSystems",
                                EssUtilities.createConsoleExceptionfromNICAException(niCAException));
      }
    }
    LogUtilities.logExit(this, "prepareFutureVolumesOpenSystems", (list != null ? "Size = " + list.size() : "null" ));
    
    return list;
    
  }

  /**
   * Returns the future volumes of the extent pool, if applicable in the Express
   * configuration wizard. Otherwise returns null.
   * 
   * @return List the future volumes
   */
  protected List prepareFutureVolumesZSeries() throws ConsoleException
  {
    LogUtilities.logEntry(this, "prepareFutureVolumesZSeries", "");
    
    NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
    NIESSID essID = getEssID();
    NICKDVolumeType volType = getZSeriesVolCreationStepBean().getVolumeType();
    NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();
    NIAvailableLSS[] availableLCUs = getAvailableLCUs(extentPoolData);
    int volQuantity = getResultingVolumeQuantity();
    int aliasesPerBase = getLcuStepBean().getAliasesPerBase();
    // Sequential is the default; if both options are selected, spread wins because it is tested
    // last.
    Object addressPolicy = NICKDAddressPolicySequential.Option;
    
    if(getLcuStepBean().isUseAllAddressesOnEachLcuSelected()) 
    {
      addressPolicy = NICKDAddressPolicySequential.Option;
    }
    
    if(getLcuStepBean().isSpreadVolumesEquallyAcrossLcuSelected()) 
    {
      addressPolicy = NICKDAddressPolicySpread.Option;
    }
    
    //Getting the Starting Lcu and Number of LCU to create.
    int startingLCU = Integer.parseInt(getLcuStepBean().getStartingLcuText(), 16);
    // The LCU count may be -1 after a reset and is passed to the advisor as is.
    int numberLCUs = getLcuStepBean().getLcuToCreate();
    
    
    //Get the nickname values from the Bean
    boolean generateNicknames = getVolumeNameStepBean().isGenerateNicknamesSelected();
    boolean verifyNicknames = getVolumeNameStepBean().isVerifyNicknamesAreUniqueSelected();
    String prefixNicknames = getVolumeNameStepBean().getPrefixNicknames();
    String suffixNicknames = getVolumeNameStepBean().getSuffixNicknames();
    boolean useDecimalSuffix = getVolumeNameStepBean().isUseDecimalSuffix();
    List list = null;
    
    //Cleaning up suffix and prefix if generateNicknames is not selected.
    if(!generateNicknames)
    {
      prefixNicknames = "";
      suffixNicknames = "0";
    }
    
    try
    {
      
      //Method call for calculating the futureVolumes
      list = ca.getExpressFutureCkdVolumes(essID, volType, extentPoolData, availableLCUs, volQuantity, aliasesPerBase,
                                            (NICKDAddressPolicy) addressPolicy, startingLCU, numberLCUs, generateNicknames, prefixNicknames, 
                                            suffixNicknames, verifyNicknames, useDecimalSuffix);
    }
    catch (NIServerException niServerException)
    {
      LogUtilities.throwError(this, "prepareFutureVolumesZSeries",
                              EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
    }
    catch (NICAException niCAException)
    {
      String additionalInfo = niCAException.getAdditionalInfo();
      //transforming the additional info entry into the message for displaying
      if (additionalInfo != null && additionalInfo.length() > 0)
      {
        String[] inserts = { additionalInfo + " - " };
        String exceptionKey = buildExceptionKey(niCAException);
        LogUtilities.throwError(this, "prepareFutureVolumesZSeries", new ConsoleException(exceptionKey, niCAException, inserts));
      }
      else
      {
        LogUtilities.throwError(this, "prepareFutureVolumesZSeries",
                                EssUtilities.createConsoleExceptionfromNICAException(niCAException));
      }
    }
    LogUtilities.logExit(this, "prepareFutureVolumesZSeries", (list != null ? "Size = " + list.size() : "null" ));
    
    return list;
  }

  /**
   * Returns the future ranks of the extent pool
   * 
   * @param extentPoolData the future extentPoolData
   * @return List the future ranks
   */
  protected List prepareRanksExtentPool(NIExtentPoolData extentPoolData) throws ConsoleException
  {
    LogUtilities.logEntry(this, "prepareRanksExtentPool", "" + extentPoolData);
    
	if (extentPoolData == null)
      LogUtilities.throwError(this, "prepareRanksExtentPool", new ConsoleException(ConsoleConstants.FATAL_ERROR, "extentPoolData null!"));

    // The future ranks come from the pool data; no advisor call is made.
    List ranksList = extentPoolData.getFutureRanksForExtentPoolData();
   
    LogUtilities.logExit(this, "prepareRanksExtentPool", "future ranks = " + (ranksList == null ? "null" : "" + ranksList.size()));
    
    return ranksList;
  }
  
  /**
   * Returns the future ranks of the extent pool
   * 
   * @param extentPoolData the future extentPoolData
   * @return List the future ranks
   */
  protected List prepareRanksExtentPool(NIESSID essId, NIExtentPool extentPool, NIExtentPoolData extentPoolData) throws ConsoleException
  {
    // retrieve ranks for arrays that are already created as part of the wizard execution
    
    LogUtilities.logEntry(this, "prepareRanksExtentPool", "" + essId + ", " + extentPool + ", " + extentPoolData);
    
    if (extentPoolData == null)
      LogUtilities.throwError(this, "prepareArraysExtentPool", new ConsoleException(ConsoleConstants.FATAL_ERROR, "extentPoolData null!"));
    
    ArrayList ranksList = new ArrayList();
    
    NIArrayID[] createdArrayIds = getCreatedArrays();
    // Ranks for arrays already created in this run come first, built by the advisor for each array
    // read back from the service; the pool data's own future ranks are appended after them.
    if (createdArrayIds != null && createdArrayIds.length > 0)
    {
      //retrieve the extent type of future extent pool
      NIExtentType extentType = extentPool.getExtentType();
      NIArray currentArray = null;
      NIRank currentRank = null;
      NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
      NILogicalConfigurationService logicalConfigurationService = getLogicalConfigurationService(getEssID());
        
      try
      {
        NIConfigQueryResult configQueryResult = logicalConfigurationService.getArrays(createdArrayIds);
        List arrays = configQueryResult.getResourceList();
        ListIterator li = arrays.listIterator();
        while (li.hasNext()) {
          currentArray = (NIArray) li.next();
          currentRank = ca.getFutureRank(essId, currentArray, extentType, extentPool);
          ranksList.add(currentRank);
        }
      }
      catch (NIServerException niServerException) 
      {
        LogUtilities.throwError(this, "prepareRanksExtentPool", EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
      }
      catch (NICAException niCAException)
      {
        LogUtilities.throwError(this, "prepareRanksExtentPool", EssUtilities.createConsoleExceptionfromNICAException(niCAException));
      }
    }
    
    LogUtilities.logExit(this, "prepareRanksExtentPool", "future ranks for created arrays = " + (ranksList == null ? "null" : "" + ranksList.size()));
    
    // append ranks that will be created as part of the wizard execution
    List futureRanksList = extentPoolData.getFutureRanksForExtentPoolData();
    // The appended list comes from the pool data, after the ranks for created arrays.
    boolean appendingRanksSucceeded = ranksList.addAll(futureRanksList);
    LogUtilities.log(this, "prepareRanksExtentPool", "appending ranks succeeded = " + appendingRanksSucceeded);
    
    LogUtilities.logExit(this, "prepareRanksExtentPool", "future ranks = " + (ranksList == null ? "null" : "" + ranksList.size()));
    
    return ranksList;
  }
  
  /**
   * Returns the updated volumes of the extent pool
   * 
   * @param essId the ESS
   * @param volumes the array of NIVolumes
   * @param extentPoolID the future extentPoolID object
   * @param futureExtentPoolData the futureExtentPoolData object
   * @return List the updated volumes
   */
  
  protected List prepareVolumesExtentPool(NIESSID essId, NIVolume[] volumes, NIExtentPoolID extentPoolID, NIExtentPoolData futureExtentPoolData) throws ConsoleException
  {
    LogUtilities.logEntry(this, "prepareVolumesExtentPool", "essId = " 
                          + essId + "extentPoolID = " + extentPoolID + ", futureExtentPoolData = " + futureExtentPoolData);
    
    NIConfigurationAdvisor ca = getConfigurationAdvisor(essId);
    
    // Returns null without calling the advisor when any input is null; the creation task then adds
    // nothing for that pool.
    if (essId != null && volumes != null && extentPoolID != null && futureExtentPoolData != null)
    {
      LogUtilities.log(this, "prepareVolumesExtentPool", "volumes extent size :" 
                       + (volumes != null ? Integer.toString(volumes.length) : "Null"));
      
      List updatedVolumesList = null;
      
      try 
      {
        updatedVolumesList = ca.getExpressUpdatedVolumes(volumes, futureExtentPoolData, extentPoolID);
      }
      catch (NIServerException niServerException)
      {
        LogUtilities.throwError(this, "prepareVolumesExtentPool", EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
      }
      catch (NICAException niCAException)
      {
        LogUtilities.throwError(this, "prepareVolumesExtentPool", EssUtilities.createConsoleExceptionfromNICAException(niCAException));
      }
      
      LogUtilities.logExit(this, "prepareVolumesExtentPool", 
          updatedVolumesList == null ? "null" : "size = " + updatedVolumesList.size());
      
      return updatedVolumesList;
    } else
    {
      return null;
    }
  }

	// ---- members joined from ExpressConfigModel.10.java ----

    
    /**
     * Get an NIExtentPool for the given ID and return it
     * 
     * @param essId the ESS identifier
     * @param extentPoolID the Extent pool ID
     * @return the extent pool resource for the corresponding extent pool ID
     * @throws ConsoleException if unable to query the logical configuration service using the extent pool ID
     */
    protected NIExtentPool queryExtentPool(NIESSID essId,
        NIExtentPoolID extentPoolID) throws ConsoleException {
        LogUtilities
            .logEntry(this, "queryExtentPool", "" + essId + ", " + extentPoolID);

        // Get the logical configuration service
        NILogicalConfigurationService logicalService = this
            .getLogicalConfigurationService(essId);

        // Check if the extent pool ID is null or not
        if (extentPoolID == null) {
            // A null ID is logged and returns null without querying the service.
            LogUtilities.log(this, "queryExtentPool()",
                "ERROR ! Null extent pool ID !!!");
            return null;
        }

        // Define the extent pool structure
        NIExtentPool extentPool = null;

        // Log the extent pool ID value
        LogUtilities.log(this, "queryExtentPool", "extent pool ID : "
            + extentPoolID);

        // Define the result
        NIConfigQueryResult result = null;

        try {
            // Get the extent pools
            result = logicalService
                .getExtentPools(new NIExtentPoolID[] {extentPoolID});

            // A successful query with no pools returns null after logging; an unsuccessful one
            // raises the mapped return code.
            if (result.isSuccessful()) {
                // Check if some extent pool is available
                List resourceList = result.getResourceList();
                if (resourceList != null && resourceList.size() > 0) {
                    // Extract the first extent pool from the query result
                    extentPool = (NIExtentPool) resourceList.get(0);
                } else {
                    // There was an error while querying the extent pool!
                    LogUtilities.log(this, "queryExtentPool()",
                        "ERROR ! Fail to get extent pool = " + extentPoolID);
                }
            } else {
                // There was an error while querying the extent pool!
                LogUtilities.log(this, "queryExtentPool()",
                    "ERROR ! Fail to get extent pool = " + extentPoolID
                        + ", errorCode = " + result.getCode());

                // Now, throw an exception with the NI error translation
                String insert = extentPoolID.toString();
                ConsoleException ce = EssUtilities
                    .createConsoleExceptionFromESSNIReturnCode(result.getCode(),
                        insert);
                LogUtilities.throwError(this, "queryExtentPool()", ce);
            }// if( result.isSuccessful() )...else...
        }// try...
        catch (NIServerException niServerException) {
            LogUtilities.throwError(this, "queryExtentPool",
                EssUtilities
                    .createConsoleExceptionfromNIServerException(niServerException));
        }
        LogUtilities.logExit(this, "queryExtentPool", "" + extentPool);
        return extentPool;
    }// queryExtentPool( NIESSID essId, NIExtentPoolID extentPoolID )
    
    
    protected NIVolume[] queryVolumes(NIVolumeID[] volumesIDs)throws ConsoleException {

      LogUtilities.logEntry(this, "queryVolumes", ""
          +(volumesIDs == null ? "null" : ""+volumesIDs.length));
      
      // Get the logical configuration service
      NILogicalConfigurationService logicalService = 
          getLogicalConfigurationService(getEssID());
      
      // A null ID array returns null, after the service lookup has already run.
      if (volumesIDs == null) {
          return null;
      }

      // Define the volumes structure
      NIVolume[] volumes = null;

      // Define the result
      NIConfigQueryResult queryResult = null;

      try {
          // Get the volumes
          queryResult = logicalService.getVolumes(volumesIDs);

          // An unsuccessful query returns null without an exception, unlike queryExtentPool.
          if (queryResult.isSuccessful()) {
              // Check if some volume is available
              List resourceList = queryResult.getResourceList();
              
              if(resourceList != null) {
                  volumes = (NIVolume[]) resourceList.toArray(new NIVolume[0]);
              }
          } 
      }// try...
      catch (NIServerException niServerException) {
          LogUtilities.throwError(this, "queryVolumes", 
              EssUtilities.createConsoleExceptionfromNIServerException(
                      niServerException));
      }

      LogUtilities.logExit(this, "queryVolumes", 
              (volumes == null ? "null" : "size = "+volumes.length));
      
      return volumes;
  }
    /**
     * Retrieve the ESS domain using the current ESS ID
     * 
     * @return the ESS domain object using the current ESS ID
     * @throws ConsoleException if unable to retrieve the ESS domain
     */
    private EssDomain getEssDomain() throws ConsoleException {
        LogUtilities.logEntry(this, "getEssDomain",  null);
        EssDomain essDomain = null;
        EssDomainManager domainManager = getEssDomainManager();
        NIESSID essId = getEssID();
        // Falls back to the local domain when no image is resolved or it has no domain; returns
        // null only when there is no domain manager.
        if (domainManager != null) {
        	if (essId != null) {
        		essDomain = domainManager.getDomain(essId);
        	}
        	if (essDomain == null) {
        		essDomain = getEssDomainManager().getLocalDomain();
        	}
        }
        LogUtilities.logEntry(this, "getEssDomain",  ""+essDomain);       
        return essDomain;
    }

    /**
     * Retrieve the map of registered event listeners, creating it if needed
     * 
     * @return the map of event listeners keyed by domain ID
     */
    private Map getEvtMap() {
    	// The map is created lazily; addEventListeners stores the listener set under the domain ID
    	// and removeEventListeners clears it.
    	if (null == evtMap) {
    		evtMap = new HashMap();
    	}
    	return evtMap;
    }

    
    private void addEventListeners(EssDomain domain)throws ConsoleException {
    	LogUtilities.logEntry(this, "addEventListeners(EssDomain)",  ""+domain);
    	// Connection type 5 and a disconnected service both skip registration silently.
    	if (domain.getConnectionType() == 5)
    		return;
 	    NIServices niServices = domain.getNIServices();
 		if( !niServices.checkConnection() )
 			return;

    	
		try {
			NIEventService evtService = niServices.getEventService( );
		    // A set already registered is removed first from the domain held by its created-event
		    // listener, so the model keeps at most one set of three listeners.
		    if (sfListeners != null)
		        removeEventListeners(((SFCreatedEventListener)sfListeners[0]).getDomain());
		    sfListeners = new NIEventListener[3];
		    sfListeners[0]=new SFCreatedEventListener(domain);
		    sfListeners[1]= new SFChangedEventListener(domain);
		    sfListeners[2]= new SFDeletedEventListener();
		    
			for(int i= 0;i<sfListeners.length;i++){
				evtService.addListener( sfListeners[i] );
			}
			// The set is stored under the domain's ID.
			getEvtMap().put(domain.getId(),sfListeners);
		} 
		catch( NIServerException ex ) {
			LogUtilities.throwError( this, "addEventListeners(EssDomain)",
					EssUtilities.createConsoleExceptionfromNIServerException( ex )); 
		}
		
    	LogUtilities.logExit(this, "addListeners(EssDomain)", null);
    }

    private String buildExceptionKey(Exception e) {
    	LogUtilities.logEntry(this, "buildExceptionKey",  ""+e);
    	String path = e.getClass().getName();
    	String packageName = e.getClass().getPackage().getName() + ".";
    	// The class name is split on the package name plus a dot, leaving the simple name in
    	// result[1]; for a.b.FooException the key is ESS followed by "FooException". split treats
    	// the package text as a regular expression, where each dot matches any character.
    	String[] result = path.split(packageName);
    	String exceptionKey = EssConsoleMessageConstants.ESS + result[1];
    	LogUtilities.logExit(this, "addListeners",  exceptionKey);
    	return exceptionKey;
    }

    private void removeEventListeners(EssDomain domain)throws ConsoleException {
    	LogUtilities.logEntry(this, "removeEventListeners",  ""+domain);
	 	// Same guards as addEventListeners: connection type 5 or a disconnected service skips
	 	// removal.
	 	if (domain.getConnectionType() == 5)
	 			return;
 	    NIServices niServices = domain.getNIServices();
 		if( !niServices.checkConnection() )
 			return;

    	
		try {
			NIEventService evtService = niServices.getEventService( );
		      
			if (sfListeners != null) {
				for(int i= 0; i < sfListeners.length; i++) {
					evtService.removeListener(sfListeners[i]);
				}
			}
		    // The whole map is cleared, whichever domain was passed.
		    getEvtMap().clear();
		}

		catch( NIServerException ex ){
			LogUtilities.throwError( this, "removeEventListeners(EssDomain)",
					EssUtilities.createConsoleExceptionfromNIServerException( ex )); 
		}
	    LogUtilities.logExit(this, "removeEventListeners", null);
    }

    /**
     * Logic implemented when an ESS has been created / added in the console
     */
    private class SFCreatedEventListener implements NIStorageFacilityCreatedEventListener {
        private EssDomain domain;
        
        public SFCreatedEventListener(EssDomain domain) {
        	this.domain = domain; 
      	    // Records the creating thread's name so process can prefix the event thread's name
      	    // with it.
      	    setParentThreadName( Thread.currentThread().getName() );
      	}
        
        public EssDomain getDomain () {
        	return this.domain;
        }
        
        public void setParentThreadName( String name ) { parentThreadName = name; }
        
        public String getParentThreadName() { return parentThreadName; }
          
        String parentThreadName = null;
        

        public void process(NIEvent event) {
        	// The current name is kept and prefixed once with "parent -> ". A thread that already
        	// carries the prefix keeps its name.
        	String namePrefix = getParentThreadName() + " -> ";
        	if ( !Thread.currentThread().getName().startsWith( namePrefix ) )
        		Thread.currentThread().setName( namePrefix +
					Thread.currentThread().getName() );
        	
            LogUtilities.logEntry(this, 
                "SFCreatedEventListener-> process(NIEvent event)", 
                ""+event);
            
            try {
            	// The units list is refreshed only when it already has entries; errors are logged,
            	// not raised, on the event thread.
            	if ( getStorageUnitsListModel().size() > 0) {
            		getStorageUnitsListModel().populate();
            	}
			} catch (ConsoleException ce) {
				LogUtilities.logError( this,
				    "SFCreatedEventListener -> process(NIEvent event)", ce ); 
			}
            LogUtilities.logExit(this, 
                "SFCreatedEventListener-> process(NIEvent event)",
                null);
    	}   
    }  
    
    /**
     * Logic implemented when an ESS is changed
     */   
    private class SFChangedEventListener implements NIStorageFacilityChangedEventListener {
    	private EssDomain domain;
      	    
    	public SFChangedEventListener(EssDomain domain) {
    		this.domain = domain;
      	    setParentThreadName( Thread.currentThread().getName() );
        }
        
        public EssDomain getDomain () {
        	return this.domain;
        }
        
        public void setParentThreadName( String name ) { parentThreadName = name; }
        
        public String getParentThreadName() { return parentThreadName; }
          
        String parentThreadName = null;

        
        public void process(NIEvent event) {
        	// Only renames the thread and logs; a changed facility triggers no model update.
        	String namePrefix = getParentThreadName() + " -> ";
        	if ( !Thread.currentThread().getName().startsWith( namePrefix ) )
        		Thread.currentThread().setName( namePrefix +
    				Thread.currentThread().getName() );
        	
            LogUtilities.logEntry(this, 
                "SFChangedEventListener -> process(NIEvent)", 
                ""+event);
            
            LogUtilities.logExit(this, 
                "SFChangedEventListener -> process(NIEvent)",
                null);
    	}   
    }       
    

    private class SFDeletedEventListener implements NIStorageFacilityDeletedEventListener {
    	
    	public SFDeletedEventListener() {
      	    setParentThreadName( Thread.currentThread().getName() );
        }
    	
        public void setParentThreadName( String name ) { parentThreadName = name; }
        
        public String getParentThreadName() { return parentThreadName; }
          
        String parentThreadName = null;

        
        public void process(NIEvent event) {
        	String namePrefix = getParentThreadName() + " -> ";
        	if ( !Thread.currentThread().getName().startsWith( namePrefix ) )
        		Thread.currentThread().setName( namePrefix +
    				Thread.currentThread().getName() );
        	
            LogUtilities.logEntry(this, 
                "SFDeletedEventListener-> process(NIEvent event)", 
                ""+event);
            try {
            	// getEssID runs on the event thread and may re-resolve the image; the units list
            	// is repopulated before the deleted image is compared with the current one.
            	NIESSID currentEssId = getEssID();
                LogUtilities.log(this, 
                        "SFDeletedEventListener -> process( NIEvent event )", 
                        "currentEssId = " + currentEssId.toString()); 
            	getStorageUnitsListModel().populate();
        		NIStorageFacilityDeletedEvent sfDeletedEvent = (NIStorageFacilityDeletedEvent) event;
        		NIStorageFacilityID sfid = (NIStorageFacilityID)sfDeletedEvent.getResourceID().getID(); 
        		NIESSID deletedEssId = sfid.getESS();
		        LogUtilities.log(this, 
                    "SFDeletedEventListener -> process( NIEvent event )", 
                    "deletedEssId = " + deletedEssId.toString()); 
            	// IDs are compared by their string form, and a match only sets the deleted flag
            	// for the wizard to read.
            	if (deletedEssId.toString().equals(currentEssId.toString())) {
            		setCurrentStorageUnitDeleted(true);
            	}
    		} catch (ConsoleException ce) {
    			LogUtilities.logError( this,
    			    "SFDeletedEventListener -> process(NIEvent event)", ce ); 
			}
				

            LogUtilities.logExit(this, 
                "SFDeletedEventListener-> process(NIEvent event)",
                null);
    	}   
    }
}

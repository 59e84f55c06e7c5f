package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Data model for the Add Aliases page
 **/

public class AddAliasesModel
    extends EssPageModel
{

    public AddAliasesModel(EssDomainManager domainManager)
    {
        super(domainManager);
        LogUtilities.logEntry(this,"VolumeDefineAddressAllocationPolicyModel","Constructor");
        LogUtilities.logExit(this,"VolumeDefineAddressAllocationPolicyModel","Constructor");
    }

    /**
     * Controls whether the Add Aliases button in the page is enabled or not.
     */
    public void setAddAliasesEnabled(boolean addAliasesEnabled)
    {
        this.addAliasesEnabled = addAliasesEnabled;
    }

    /**
     * Returns the value of the addAliasesEnabled flag, which determines whether
     * the Add Aliases button in the page is enabled or not.
     */
    public boolean isAddAliasesEnabled()
    {
        return addAliasesEnabled;
    }

    /**
     * Sets the value of the alias assignments Ascending / Descending combo box
     */
    public void setAliasAscendingDescendingComboModel(AscendingDescendingComboModel model)
    {
        aliasAscendingDescendingComboModel = model;
    }

    /**
     * Returns the instance of the alias assignments Ascending / Descending combo
     * box model.
     */
    public AscendingDescendingComboModel getAliasAscendingDescendingComboModel()
            throws ConsoleException
    {
        if (null == aliasAscendingDescendingComboModel)
        {
            // The console resource is set only when the combo model is created here. A model
            // passed to the setter keeps its own.
            setAliasAscendingDescendingComboModel(new AscendingDescendingComboModel(getEssDomainManager()));
            aliasAscendingDescendingComboModel.setConsoleResource(getConsoleResource());
        }
        return aliasAscendingDescendingComboModel;
    }

    /**
     * Set the alias assignments volumes table model.
     */
    public void setAliasVolumesTableModel(AliasAssignmentsVolumesTableModel model)
    {
        aliasVolumesTableModel=model;
    }
    /**
     * Returns the alias assignments volumes table model.
     */
    public AliasAssignmentsVolumesTableModel getAliasVolumesTableModel()
            throws ConsoleException
    {
        // The table model is created lazily on first use and reused after that.
        if (null == aliasVolumesTableModel)
        {
            setAliasVolumesTableModel(new AliasAssignmentsVolumesTableModel(getEssDomainManager(),getConsoleResource()));
        }
        return aliasVolumesTableModel;
    }

    /**
     * Sets the aliases selected by the user.
     */
    public void setAliases(int aliases)
    {
        this.aliases = aliases;
    }

    /**
     * Returns the aliases selected by the user.
     */
    public int getAliases()
    {
        return aliases;
    }

    /**
     * Sets the retrieved available addresses.
     */
    public void setAvailableAddresses(int availableAddresses)
    {
        this.availableAddresses = availableAddresses;
    }

    /**
     * Returns the retrieved available addresses.
     */
    public int getAvailableAddresses()
    {
        return availableAddresses;
    }

    /**
     * Sets the EssId param.
     */
    public void setEssId(NIESSID essId)
    {
        this.essId = essId;
    }

    /**
     * Returns the EssId param.
     */
    public NIESSID getEssId()
    {
        return essId;
    }

    /**
     * Returns the LCU number as a hex string.
     */
    public String getLcuNumber()
    {
       // Set only by populate, so this returns null until then.
       return lcuNumber;
    }

    /**
     * Sets the LssId param.
     */
    public void setLssId(NILSSID lssId)
    {
        this.lssId = lssId;
    }

    /**
     * Returns the LssId param.
     */
    public NILSSID getLssId()
    {
        return lssId;
    }

    /**
     * Controls whether the Remove Aliases button in the page is enabled or not.
     */
    public void setRemoveAliasesEnabled(boolean removeAliasesEnabled)
    {
        this.removeAliasesEnabled = removeAliasesEnabled;
    }

    /**
     * Returns the value of the removeAliasesEnabled flag, which determines whether
     * the Remove Aliases button in the page is enabled or not.
     */
    public boolean isRemoveAliasesEnabled()
    {
        return removeAliasesEnabled;
    }

    /**
     * Sets the starting address as input by the user.
     */
    public void setStartingAddress(int startingAddress)
    {
        this.startingAddress = startingAddress;
    }

    /**
     * Returns the starting address as input by the user.
     */
    public int getStartingAddress()
    {
        return startingAddress;
    }

    /**
     * Sets the total number of aliases to be added.
     */
    public void setTotalNoOfAliases(int i)
    {
        totalNoOfAliases = i;
    }

    /**
     * Returns the total number of aliases to be added.
     */
    public int getTotalNoOfAliases()
    {
        return totalNoOfAliases;
    }

    /**
     * Sets the Vols Ids param.
     */
    public void setVolIds(NIVolumeID[] volumesIds)
    {
        // Only the first non-null array is copied. While an array is stored, later calls leave it
        // unchanged, and a null argument never clears it.
        if (null == volumesIdArray && null != volumesIds)
        {
            volumesIdArray = new NIVolumeID[volumesIds.length];
            for (int i = 0; i < volumesIds.length; i++)
            {
                volumesIdArray[i] = volumesIds[i];
            }
        }
    }

    /**
     * Sets the Vols param.
     */
    public void setVols(NIVolume[] volumes)
            throws ConsoleException
    {
        // Same rule as setVolIds: the first non-null array is copied, and later or null arguments
        // do not replace it.
        if (null == volumesArray && null != volumes)
        {
            volumesArray = new NIVolume[volumes.length];
            for (int i = 0; i < volumes.length; i++)
            {
                volumesArray[i] = volumes[i];
            }
        }
    }

    /**
     * Returns the Vols param.
     */
    public NIVolume[] getVols()
    {
        return volumesArray;
    }

    /**
     * Returns the Vols Ids param.
     */
    public NIVolumeID[] getVolsIds()
    {
        return volumesIdArray;
    }

    /**
     * Sets the number of base volumes selected by the user for the aliases per volumes ratio.
     */
    public void setVolumes(int volumes)
    {
        this.volumes = volumes;
    }

    /**
     * Returns the number of base volumes selected by the user for the aliases per volumes ratio.
     */
    public int getVolumes()
    {
        return volumes;
    }

    /**
     * Adds the current aliases param and the selected base volumes param into the global
     * map of aliases per volumes.
     */
    public void addAliases()
            throws ConsoleException
    {
        // The map size is logged on entry and again on exit to show the bean just added.
        LogUtilities.logEntry(this,"addAliases",""+getAliasPerBaseMap().size());
        NIVolumeID[] volIds = null;
        NIVolume volume = null;
        NIVolumeID volumeId = null;
        NILSS[] lcus = null;
        NILSSID[] lcuIds = null;
        NILSS lcu = null;
        NILSSID lcuId = null;
        List aliasVolumes = null;
        int[] baseVolNumbers = null;
        Vector baseVolsList = null;

        int aliases = getAliases();
        int volumes = getVolumes();

        //base volumes selection
        Comparable[] selIds = getAliasVolumesTableModel().returnSelectedIDs();

        baseVolNumbers = new int[selIds.length];
        volIds = new NIVolumeID[selIds.length];
        baseVolsList = new Vector();
        // This check must stay ahead of selIds[0] below.
        if (0 == selIds.length)
        {
            LogUtilities.throwError(this,"addAliases",new ConsoleException(ConsoleConstants.FATAL_ERROR,"empty base volumes selection"));
        }

        //retrieve the NILSS
        volumeId = (NIVolumeID) selIds[0];
        lcuId = volumeId.getLSS();
        lcuIds = new NILSSID[1];
        lcuIds[0] = lcuId;
        try
        {
            lcu = VolumeUtilities.getSelectedLssByIds(getEssDomainManager(),lcuIds,getEssId())[0];
        }
        catch (NIServerException serverException)
        {
            LogUtilities.throwError(this,"addAliases",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }

        for (int selIndex = 0; selIndex < selIds.length; selIndex++)
        {
            volIds[selIndex] = (NIVolumeID) selIds[selIndex];
            baseVolNumbers[selIndex] = volIds[selIndex].getVolNumber();
        }
        for (int i = 0; i < baseVolNumbers.length; i++)
        {
          baseVolsList.add(new Integer(baseVolNumbers[i]));
        }
        // The base volume numbers are passed to the advisor in ascending order, whatever order the
        // rows were selected in. volIds keeps the selection order.
        Collections.sort(baseVolsList);
        for (int i = 0; i < baseVolsList.size(); i++)
        {
          baseVolNumbers[i] = ( ( ( Integer ) baseVolsList.get(i)).intValue());
        }

        //here I call the getFutureCkdAliasVolumes method in order to get a
        //dummy list of aliases for the added volumes, just for computing the total
        //no of aliases
        aliasVolumes = getDummyAliasForAssignments(lcu, baseVolNumbers,aliases,volumes);

        //I have to sort the above retrieved List, in order to have it in the exact same order as the GUI table
        Collections.sort(aliasVolumes,new AliasAscendingVolumeNumberComparator());

        // The bean keeps the ratio that was in use when it was added, so later changes to the
        // aliases or volumes fields do not alter it.
        AliasPerBaseMapBean mapBean = new AliasPerBaseMapBean(aliases,volumes, volIds, aliasVolumes);
        // Each Add appends a new bean, and earlier beans for the same volumes stay in the map.
        getAliasPerBaseMap().add(mapBean);
        getAliasVolumesTableModel().updateAliasesPerVolumes(getAliasPerBaseMap());
        LogUtilities.logExit(this,"addAliases",""+getAliasPerBaseMap().size());
    }

    /**
     * Retrieves the available addresses in an LCU using the logical configuration service.
     */
    public int computeAvailableAddresses(NILSSID lcuId)
            throws ConsoleException
    {
        int result = 0;
        LogUtilities.logEntry(this,"computeAvailableAddresses( NILSSID lcuId )","result: " +result);

        NILogicalConfigurationService lService = null;
        NIConfigQueryResult configResult = null;
        NILSSID[] lssIds = new NILSSID[1];//the right size of the array is 1 as only one lss is used
        lssIds[0] = getLssId();

        try
        {
            lService = VolumeUtilities.returnNILogicalConfigurationService(getEssDomainManager(),getEssId());
            // A single query returns the configured device count used below.
            configResult = lService.getLogicalSubsystems(lssIds);
        }
        catch (NIUnauthorizedServerException niunauthsrvexception)
        {
            ConsoleException conex = EssUtilities.createConsoleExceptionfromNIServerException(niunauthsrvexception);
            LogUtilities.throwUnexpectedError(this,"populate()", "unexpected exception while retrieving the service or querying for lss", conex);
        }
        catch (NIUnavailableServerException niuansrvexception)
        {
            ConsoleException conex = EssUtilities.createConsoleExceptionfromNIServerException(niuansrvexception);
            LogUtilities.throwUnexpectedError(this,"populate()", "unexpected exception while retrieving the service or querying for lss", conex);
        }
        catch (NIUnsupportedException niunsupexception)
        {
            ConsoleException conex = EssUtilities.createConsoleExceptionfromNIServerException(niunsupexception);
            LogUtilities.throwUnexpectedError(this,"populate()", "unexpected exception while retrieving the service or querying for lss", conex);
        }
        catch (NIServerException nisrvexception)
        {
            ConsoleException conex = EssUtilities.createConsoleExceptionfromNIServerException(nisrvexception);
            LogUtilities.throwUnexpectedError(this,"populate()", "unexpected exception while retrieving the service or querying for lss", conex);
        }
        // Only one LSS ID is queried, so the first resource is that LSS.
        if (null == configResult || !configResult.isSuccessful() || configResult.getResourceList().isEmpty())
        {
            LogUtilities.throwError(this,"computeAvailableAddresses",new ConsoleException(ConsoleConstants.FATAL_ERROR,"NILSS not found for NILSSID"));
        }
        NILSS lss = (NILSS) configResult.getResourceList().get(0);
        int lcuUsedAddresses = lss.getConfiguredDevices();
        // This is the count of free addresses: 256 minus the configured devices of the LSS. For
        // example, 40 configured devices give 216 available addresses.
        result = 256 - lcuUsedAddresses;
        LogUtilities.logExit(this,"computeAvailableAddresses( NILSSID lcuId )","result: " +result);
        return result;
    }

    //Volumes creation with the getFutureCkdAliasVolume results

    /**
     * Creates the number of aliases and associates them to the selected base volumes,
     * using the existing information stored in the AliasesPerVolumes map as well as
     * the NIConfigurationAdvisor preferred aliases.
     */
    public NIConfigResult[] createAliases()
            throws ConsoleException
    {
        NIConfigResult[] result = null;
        NILogicalConfigurationService lService = null;

        try
        {
            lService = VolumeUtilities.returnNILogicalConfigurationService(getEssDomainManager(),getEssId());

            // The configuration service is fetched before the future volumes are computed, so a
            // server failure here ends the method before any advisor call.
            NIVolume[] vols = (NIVolume[]) createFutureAliasVolumes().toArray(new NIVolume[0]);

            // When the map holds no beans, nothing is sent and the method returns null.
            if (null != vols && 0 < vols.length)
            {
                for (int index = 0; index < vols.length; index++)
                {
                    LogUtilities.log(this,"createAliases","vols[" + index + "] capacity = " + vols[index].getCapacity());
                    LogUtilities.log(this,"createAliases","vols[" + index + "].getUserName(  ) = " + vols[index].getUserName());
                }
                result = VolumeUtilities.createVolumes(getEssDomainManager(),lService,getEssId(),null,vols,true);

                // A missing result array, or one whose length differs from the volumes sent, is a
                // fatal error.
                if (null==result || result.length!=vols.length)
                  LogUtilities.throwError(this,"createAliases",new ConsoleException(ConsoleConstants.FATAL_ERROR,"NIConfigQueryResult is either NULL or not successful"));

                for (int index = 0; index < result.length; index++)
                {
                  // A failed entry is only logged and not thrown. The caller has to inspect the
                  // returned array to see which aliases were not created.
                  if (null!=result[index] && result[index].isSuccessful())
                    LogUtilities.log(this,"createAliases","result[" + index + "] - ok");
                  else
                  {
                    LogUtilities.log(this,"createAliases","result null or result[" + index + "].isSuccessful(  ) = " + "false");
                  }
                }
            }
        }
        catch (NIServerException e)
        {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            // Server failures during creation are raised with high severity.
            ce.setHighSeverity(true);
            LogUtilities.throwError(this,"createAliases", ce);
        }
        return result;
    }

    /**
     * Reacts to the Apply button.
     */
    public NIConfigResult[] handleApply()
            throws ConsoleException
    {
        NIConfigResult[] results = null;

        //first of all, creation of the aliases, then reset of the aliases map.
        results = createAliases();
        resetAliasPerBaseMap();

        //reinitializing perVolumes table
        getAliasVolumesTableModel().updateAliasesPerVolumes(getAliasPerBaseMap());

        //assigning the available addresses param
        setAvailableAddresses(computeAvailableAddresses(getLssId()));

        return results;
    }

    /**
     * Populates the volume definition model data model with the session selections hashtable.
     */
    public void populate(Hashtable hTable)
            throws ConsoleException
    {
        // hTable must not be null, since it is logged before it is used.
        LogUtilities.logEntry(this,"populate( Hashtable hTable )", hTable.toString());
        NILogicalConfigurationService lService = null;
        NIConfigQueryResult configResult = null;

        NIVolume tempVol = null;
        NIVolumeID tempVolId = null;

        //reset of the fields
        setEssId(null);
        volumesArray = null;
        volumesIdArray = null;
        // The ESS ID must be set before the base volume lookup, the volume fetch and the address
        // count below, because all of them read getEssId().
        setEssId(VolumeUtilities.getEssIdParam(hTable));

        //population of the ascending / descending combo
        getAliasAscendingDescendingComboModel().populate();

        //population of the alias per volume table
        Comparable[] selIds = VolumeUtilities.getVolumeIdArrayParam(hTable);
        NIVolumeID[] volsIds = new NIVolumeID[selIds.length];

        for (int i = 0; i < selIds.length; i++)
        {
            // Get the base volume if this is an alias volume
            tempVolId = (NIVolumeID) selIds[i];
            try
            {
                // An alias in the selection is replaced by its base volume, so the table lists
                // base volumes only.
                tempVol = VolumeUtilities.getBaseVolumeIfAliasVolume(getEssDomainManager(),getEssId(),tempVolId);
            }
            catch (NIUnauthorizedServerException niunauthsrvexception)
            {
                ConsoleException conex=EssUtilities.createConsoleExceptionfromNIServerException(niunauthsrvexception);
                LogUtilities.throwUnexpectedError(this,"populate()", "unexpected exception while retrieving the service or querying for lss", conex);
            }
            catch (NIUnavailableServerException niuansrvexception)
            {
                ConsoleException conex = EssUtilities.createConsoleExceptionfromNIServerException(niuansrvexception);
                LogUtilities.throwUnexpectedError(this,"populate()", "unexpected exception while retrieving the service or querying for lss", conex);
            }
            catch (NIUnsupportedException niunsupexception)
            {
                ConsoleException conex = EssUtilities.createConsoleExceptionfromNIServerException(niunsupexception);
                LogUtilities.throwUnexpectedError(this,"populate()", "unexpected exception while retrieving the service or querying for lss", conex);
            }
            catch (NIServerException nisrvexception)
            {
                ConsoleException conex = EssUtilities.createConsoleExceptionfromNIServerException(nisrvexception);
                LogUtilities.throwUnexpectedError(this,"populate()", "unexpected exception while retrieving the service or querying for lss", conex);
            }

            // volsIds keeps the same order as the selection.
            volsIds[i] = (NIVolumeID) tempVol.getID();
        }
        setVolIds(volsIds);
        // The volumes are fetched by the base IDs collected above, not by the IDs that were
        // selected originally.
        setVols(VolumeUtilities.getVolumesByIDs(getEssDomainManager(),getEssId(),getVolsIds()));

        Vector volumesVector = new Vector();
        for (int i = 0; i < getVols().length; i++)
        {
          volumesVector.add(getVols()[i]);
        }
        // Rows are shown in ascending volume number order.
        Collections.sort(volumesVector,new VolumeAscendingVolumeNumberComparator());

        // Beans still pending in the map are shown in the table.
        getAliasVolumesTableModel().populate(volumesVector,getAliasPerBaseMap());

        //population of the lssId and the lcu param (that is displayed in the wizard page)
        Comparable[] lcuId = new Comparable[1];
        // The session entry under "ZVOL_LSS_ID" must hold a Comparable array with an NILSSID at
        // index 0.
        lcuId = (Comparable[]) hTable.get("ZVOL_LSS_ID");
        setLssId((NILSSID) lcuId[0]);

        //assignment of the retrieved lcu in hexOFormat
        setLcuNumber(PsUtilities.intToHexString(getLssId().getLSSNumber(),2));

        //assigning the number of available addresses in order to populate the error message
        setAvailableAddresses(computeAvailableAddresses(getLssId()));
        LogUtilities.logExit(this,"populate( Hashtable hTable )", hTable.toString());
    }

    /**
     * Releases the data model resources.
     */
    public void releaseResources()
    {
        // Does nothing
    }

    /**
     * Removes the aliases from the global map of aliases per volumes.
     */
    public boolean removeAliases()
            throws ConsoleException
    {
        boolean found = false;
        LogUtilities.logEntry(this,"removeAliases()","found: "+found);
        AliasPerBaseMapBean mapBean=null;

        // The size is read once before the loop, and the loop only reads the map, so the size
        // stays valid throughout.
        int mapLength = getAliasPerBaseMap().size();
        Comparable[] selIds = getAliasVolumesTableModel().returnSelectedIDs();

        // The search runs from the newest bean back to the oldest and stops at the first bean that
        // contains the selection. Only that one bean is changed by a call.
        for (int mapIndex = (mapLength - 1); (mapIndex >= 0) && (!found); mapIndex--)
        {
            mapBean = (AliasPerBaseMapBean) getAliasPerBaseMap().elementAt(mapIndex);
            if (mapBean.contains(selIds))
            {
                //if the map contains only one of the selected voulmes, I have to delete all the
                //aliases associated with it.
                found = true;
                LogUtilities.log(this,"removeAliases()","a bean contains the volumes, index is: "+mapIndex);
            }
        }

        // Returns true whenever a bean matched, whether that bean was emptied and removed or only
        // lost some of its aliases.
        if (found)
        {
            Comparable[] selVol = new Comparable[1];
            for (int i = 0; i < selIds.length; i++)
            {
                selVol[0]=selIds[i];
                if (mapBean.contains(selVol))
                {
                    LogUtilities.log(this,"removeAliases()","the current volume is contained in the bean, index is: "+i);
                    // If this returns true, the bean is dropped from the map and the method
                    // returns at once. Any remaining selected IDs are then not processed in this
                    // call.
                    boolean removeBean = mapBean.removeVolumesAliases((NIVolumeID) selVol[0]);
                    if (removeBean)
                    {
                        //remove the bean
                        int index = getAliasPerBaseMap().indexOf(mapBean);
                        getAliasPerBaseMap().removeElementAt(index);
                        //populate correctly the perVolumes table
                        getAliasVolumesTableModel().updateAliasesPerVolumes(getAliasPerBaseMap());
                        LogUtilities.logExit(this,"removeAliases()","found: "+found);
                        return found;
                    }
                }
            }
            //update the perVolumes table with the remaining aliases
            getAliasVolumesTableModel().updateAliasesPerVolumes(getAliasPerBaseMap());
            LogUtilities.logExit(this,"removeAliases()","found: "+found);
            return found;
        }
        LogUtilities.logExit(this,"removeAliases()","not found");
        return found;
    }

    /**
     * Retrieves the number of aliases associated with the set of base
     * volume selection, using the NIConfigurationAdvisor
     * preferred aliases.
     */
    public int retrieveAliasesNo()
            throws ConsoleException
    {
        NIVolumeID[] volIds = null;
        NIVolume volume = null;
        NIVolumeID volumeId = null;
        NILSS[] lcus = null;
        NILSSID[] lcuIds = null;
        NILSS lcu = null;
        NILSSID lcuId = null;
        List aliasVolumes = null;
        int[] baseVolNumbers = null;
        Vector baseVolsList = null;

        int aliasesNo = 0;

        LogUtilities.logEntry(this,"retrieveAliases(  )",""+aliasesNo);

        int aliases = getAliases();
        int volumes = getVolumes();

        //base volumes selection
        Comparable[] selIds = getAliasVolumesTableModel().returnSelectedIDs();

        baseVolNumbers = new int[selIds.length];
        volIds = new NIVolumeID[selIds.length];

        if (0 == selIds.length)
        {
            LogUtilities.throwError(this,"retrieveAliases(  )",new ConsoleException(ConsoleConstants.FATAL_ERROR,"empty base volumes selection"));
        }

        //retrieve the NILSS
        volumeId = (NIVolumeID) selIds[0];
        lcuId = volumeId.getLSS();
        lcuIds = new NILSSID[1];
        lcuIds[0] = lcuId;
        try
        {
            lcu = VolumeUtilities.getSelectedLssByIds(getEssDomainManager(),lcuIds,getEssId())[0];
        }
        catch (NIServerException serverException)
        {
            LogUtilities.throwError(this,"retrieveAliases(  )",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }

        for (int selIndex = 0; selIndex < selIds.length; selIndex++)
        {
            volIds[selIndex] = (NIVolumeID) selIds[selIndex];
            baseVolNumbers[selIndex] = volIds[selIndex].getVolNumber();
        }

        //here I call the getFutureCkdAliasVolumes method in order to get a dummy list of aliases for the added volumes, just for computing the total no of aliases
        aliasVolumes = getDummyAliasForAssignments(lcu, baseVolNumbers,aliases,volumes);

        // This only counts the planned aliases. The map and the table are left unchanged.
        aliasesNo += aliasVolumes.size();

        LogUtilities.logExit(this,"retrieveAliases(  )",""+aliasesNo);
        return aliasesNo;
    }

    /**
     * Saves whether the Add and Remove Aliases buttons must be enabled or not.
     */
    public void saveAreButtonsEnabled()
            throws ConsoleException
    {
        saveIsAddAliasesEnabled();
        saveIsRemoveAliasesEnabled();
    }

    /**
     * Determines whether the Add Aliases button in the page must be
     * enabled or not based on the selected volumes.
     */
    public void saveIsAddAliasesEnabled()
            throws ConsoleException
    {
        int selectionsNumber = -1;
        selectionsNumber = getAliasVolumesTableModel().returnSelectedIDs().length;

        // Add is enabled exactly when at least one table row is selected.
        if (0 < selectionsNumber)
        {
            setAddAliasesEnabled(true);
        }
        else
        {
            setAddAliasesEnabled(false);
        }
    }

    /**
     * Determines whether the Remove Aliases button in the page must be
     * enabled or not based on the selected volumes.
     */
    public void saveIsRemoveAliasesEnabled()
            throws ConsoleException
    {
        int selectionsNumber = getAliasVolumesTableModel().returnSelectedIDs().length;
        // Remove follows the same rule: enabled when at least one row is selected.
        if (0 < selectionsNumber)
        {
            setRemoveAliasesEnabled(true);
        }
        else
        {
            setRemoveAliasesEnabled(false);
        }
    }

    //Helper Methods

    /**
     * Creates the initialization parameters hashtable.
     */
    protected Hashtable getInitParams()
            throws ConsoleException
    {
        Hashtable hTable = new Hashtable();
        // Entries are added only for non-null values, because Hashtable rejects null values.
        if (null!=getVolsIds())
          hTable.put("ZVOL_VOLUME_ID", getVolsIds());
        if (null!=getEssId())
        {
          hTable.put("CURRENT_SELECTIONS_USR.ESSID", getEssId());
        }
        return hTable;
    }

    /**
     * Creates the list of volumes to be used in the next step of the wizard in order
     * to create the volumes, starting from the base volumes selection, through the CA methods.
     */
    protected List createFutureAliasVolumes()
            throws ConsoleException
    {
        LogUtilities.logEntry(this,"createFutureAliasVolumes()","");
        List aliasVols = null;
        Vector allAliasVols = new Vector();

        NIESSID ess = null;
        NILSS lcu = null;
        int startAddress = 0;
        boolean ascending = true;
        int aliasVolNo = 0;
        int baseVolNo = 0;

        NILSSID lcuId = null;
        NILSSID[] lcuIds = new NILSSID[1];
        NIVolume[] volumes = null;
        NIVolume[] createdAliasesVolumes = null;
        NIVolumeID volumeId = null;
        Vector volumeIds = null;

        try
        {
            NIConfigurationAdvisor advisor = VolumeUtilities.returnNIConfigurationAdvisor(getEssDomainManager(),getEssId());
            ess = getEssId();

            startAddress = getStartingAddress();

            String ascString = (String) getAliasAscendingDescendingComboModel().getSelectedIds()[0];
            // Only the exact id "ASCENDING" means ascending. Any other selected id gives
            // descending order.
            if (ascString.equals("ASCENDING"))
                ascending = true;
            else ascending = false;

            NILogicalConfigurationService logicalConf = VolumeUtilities.returnNILogicalConfigurationService(getEssDomainManager(),getEssId());
            //I have to retrieve lcu and volumes

            //for each alias volume inside the map, a future ckd is computed
            for (int mapIndex = 0; mapIndex < getAliasPerBaseMap().size(); mapIndex++)
            {
                AliasPerBaseMapBean bean = (AliasPerBaseMapBean) getAliasPerBaseMap().get(mapIndex);

                //lcu and volumes of the base volume retrieval
                lcuId = bean.getBaseVolumes()[0].getLSS();
                lcuIds[0] = lcuId;
                // The LSS is re-read for every bean because beans can belong to different LSSs.
                NIConfigQueryResult res = logicalConf.getLogicalSubsystems(lcuIds);
                List resList=null;
                if (null!=res && res.isSuccessful())
                {
                  resList = res.getResourceList();
                  // Exactly one LSS is expected for the single ID queried.
                  if (resList.size()!=1)
                  {
                    /*error*/
                    LogUtilities.throwError(this,"",new ConsoleException(ConsoleConstants.FATAL_ERROR,"NILSS not found for NILSSID"));
                  }
                  lcu = (NILSS)resList.get(0);
                }
                else
                {
                  LogUtilities.throwError(this,"createFutureAliasVolumes",new ConsoleException(ConsoleConstants.FATAL_ERROR,"NILSS not found for NILSSID"));
                }
                //WARNING: there's no need to restrict the volumes retrieved to the volumes array
                //(ess, lcu, volumes, startAddress, ascending, aliasVolNo, baseVolNo),
                //that will use only the ones selected, and they are already retrieved
                res = logicalConf.getVolumes(lcuId);
                // All volumes of the LSS are fetched, and only the bean's base volumes are picked
                // out of them.
                if (null!=res && res.isSuccessful())
                {
                  // There is one slot per base volume of the bean, in the bean's own order.
                  volumes = new NIVolume[bean.getBaseVolumes().length];
                  resList=res.getResourceList();
                  for (int volIndex = 0; volIndex < bean.getBaseVolumes().length; volIndex++)
                  {
                    NIVolumeID volId = bean.getBaseVolumes()[volIndex];
                    for (int resIndex=0; resIndex<resList.size();resIndex++)
                    {
                      NIVolume vol = (NIVolume)resList.get(resIndex);
                      // IDs are matched by compareTo returning 0, and the first matching volume
                      // wins.
                      if (0==volId.compareTo(vol.getID()))
                      {
                        volumes[volIndex]=vol;
                        break;//found
                      }
                    }
                  }
                }
                else
                {
                  LogUtilities.throwError(this,"createFutureAliasVolumes",new ConsoleException(ConsoleConstants.FATAL_ERROR,"volumes not found for NILSSID"));
                }

                aliasVolNo = bean.getAlias();
                baseVolNo = bean.getBase();

                // A bean whose alias or base count is zero or negative adds no volumes.
                if ((aliasVolNo > 0) && (baseVolNo > 0))
                {
                    LogUtilities.log(this,"createFutureAliasVolumes","calling NIConfigurationAdvisor.getFutureCkdAliasVolumes...");
                    // The first call uses the overload without earlier aliases. Only once
                    // allAliasVols holds something are those planned aliases passed in as well.
                    if (0 == allAliasVols.size())
                    { //first call
                        LogUtilities.log(this,"createFutureAliasVolumes","about to call the CA method");
                        aliasVols = advisor.getFutureCkdAliasVolumes(ess,lcu,volumes,startAddress,ascending,aliasVolNo,baseVolNo);
                        LogUtilities.log(this,"createFutureAliasVolumes","made the CA method");
                    }
                    else
                    {
                        //alias volumes are now seen as base
                        createdAliasesVolumes = (NIVolume[]) allAliasVols.toArray(new NIVolume[0]);
                        aliasVols = advisor.getFutureCkdAliasVolumes(ess,lcu,volumes,createdAliasesVolumes,startAddress,ascending,aliasVolNo,baseVolNo);

                    }
                    LogUtilities.log(this,"createFutureAliasVolumes","executed NIConfigurationAdvisor.getFutureCkdAliasVolumes");
                    for (int aliasIndex = 0; aliasIndex < aliasVols.size(); aliasIndex++)
                    {
                        allAliasVols.addElement(aliasVols.get(aliasIndex));
                    }
                }
            }
        }
        catch (NICAException caException)
        {
            LogUtilities.throwError(this,"createFutureAliasVolumes",EssUtilities.createConsoleExceptionfromNICAException(caException));
        }
        catch (NIServerException serverException)
        {
            LogUtilities.throwError(this,"createFutureAliasVolumes",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }
        LogUtilities.logExit(this,"createFutureAliasVolumes()","Result: "+allAliasVols.size());
        return allAliasVols;
    }

    //get Method
    private Vector getAliasPerBaseMap()
    {
        // The map is created lazily. Callers go through this getter rather than the field so that
        // they never see null.
        if (null == aliasPerBaseMap)
        {
            aliasPerBaseMap = new Vector();
        }
        return aliasPerBaseMap;
    }

    /**
     * Retrieves a list of future alias volumes for the given base volume numbers,
     * used only to compute the number of aliases.
     */
    private List getDummyAliasForAssignments(NILSS lcu, int[] baseVolNumbers, int aliases, int volumes)
            throws ConsoleException
    {
        LogUtilities.logEntry(this,"getDummyAliasForAssignments(NILSS, int[], int, int)",((null==lcu)?"null":Integer.toString(((NILSSID) lcu.getID()).getLSSNumber())) + ", " + baseVolNumbers.length + ", " + aliases + ", " + volumes);
        List aliasVolumes = null;
        NIConfigurationAdvisor advisor = null;

        try
        {
          advisor = VolumeUtilities.returnNIConfigurationAdvisor(getEssDomainManager(), getEssId());
        }
        catch (NIServerException serverException)
        {
            LogUtilities.throwError(this,"addAliases",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }
        int aliasStartAddress = getStartingAddress();

        // This uses the same ascending rule as createFutureAliasVolumes, so the preview and the
        // actual creation follow one order.
        String ascString = (String) getAliasAscendingDescendingComboModel().getSelectedIds()[0];
        boolean ascending;
        if (ascString.equals("ASCENDING"))
            ascending = true;
        else ascending = false;

        try
        {
          // This is the overload that takes volume numbers rather than NIVolume objects. The
          // page's starting address and order apply to the preview as well.
          aliasVolumes = advisor.getFutureCkdAliasVolumes(getEssId(),lcu,baseVolNumbers,aliasStartAddress,ascending,aliases,volumes);
        }
        catch (NICAException caException)
        {
          LogUtilities.throwError(this,"addAliases",EssUtilities.createConsoleExceptionfromNICAException(caException));
        }
        catch (NIServerException serverException)
        {
          LogUtilities.throwError(this,"addAliases",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }
        LogUtilities.logExit(this,"getDummyAliasForAssignments(NILSS, int[], int, int)","Result: "+( (null==aliasVolumes)?"null":Integer.toString(aliasVolumes.size())));
        return aliasVolumes;
    }

    //Set Methods
    private void setLcuNumber(String lcuNo)
    {
        lcuNumber = lcuNo;
    }

    /**
     * This replaces the Vector instead of clearing it, so anything still holding the old reference
     * keeps the old beans. That is why handleApply passes getAliasPerBaseMap() to the table right
     * after the reset.
     */
    private void resetAliasPerBaseMap()
    {
        //clear all the preferred aliases map
        aliasPerBaseMap = new Vector();
    }

    // Instance variables
    private NIESSID essId;
    private NILSSID lssId;
    /**
     * Holds the LSS number as set by populate through PsUtilities.intToHexString with width 2.
     */
    private String lcuNumber;
    private NIVolumeID[] volumesIdArray;
    private NIVolume[] volumesArray;
    /**
     * Holds AliasPerBaseMapBean entries in the order they were added, and that order is the order
     * of creation.
     */
    private Vector aliasPerBaseMap;
    private AliasAssignmentsVolumesTableModel aliasVolumesTableModel;
    private AscendingDescendingComboModel aliasAscendingDescendingComboModel;
    /**
     * Both buttons start disabled until a selection is evaluated.
     */
    private boolean addAliasesEnabled = false;
    private boolean removeAliasesEnabled = false;
    /**
     * The aliases-per-volumes ratio starts at 1 alias for 1 base volume.
     */
    private int aliases = 1;
    private int volumes = 1;
    private int startingAddress;
    private int availableAddresses;
    private int totalNoOfAliases;
}

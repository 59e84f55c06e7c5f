/*
 * Backs a multi-step wizard that either creates CKD volumes with their alias volumes on one
 * storage system, or renames one existing volume and adds aliases to it. populate reads the
 * storage system, optional volume and LCU ids and some defaults from a parameter table, builds the
 * combo, list and table models, then configures each step bean; a non-null volume id selects the
 * modify path everywhere. As the user moves through the steps, the compute and save methods ask a
 * configuration advisor for limits and copy values between step beans.
 * createAndSaveFutureBaseVolumes, addAliases and removeAliases build an in-memory plan of future
 * base volumes and alias groups. createVolumes, createVolumesLRT or modifyVolume then send that
 * plan to the logical configuration service.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.segmentpools.SegPoolTableModel;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicy;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySpreadWithLimit;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * The step beans receive this model as their mediator, so each step can call back into the compute
 * and save methods. The fields below carry choices from one step into the next and into the final
 * create or modify call.
 */
public class CrModModel 
    extends EssPageModel 
    implements ICrModModelMediator
{
    /**
     * Each step bean is created on first access by its getter, which passes this model to the
     * bean's constructor. The lazily built list, combo and table models are stored inside these
     * beans rather than in fields of this class.
     */
    private CrModDefineAliasAssignmentsStepBean crModDefineAliasAssignmentsStepBean;
    private CrModDefineVolCharacteristicsStepBean crModDefineVolCharacteristicsStepBean;
    private CrModDefineVolNicknamesStepBean crModDefineVolNicknameStepBean;
    private CrModDefineVolPropsStepBean crModDefineVolPropertiesStepBean;
    private CrModSelectSegPoolStepBean crModSelectSegPoolStepBean;
    private CrModVerificationStepBean crModVerificationStepBean;

    /**
     * Both values are read from the parameter table in populate. The direction seeds the
     * base-volume ascending/descending combo, and a non-null start address overrides the base
     * start address in configCrModDefineVolPropertiesStepBean in both modes.
     */
    private Comparable defaultAscendingDescending;
    private Integer defaultStartAddress;
    
    /**
     * In create mode these are the base volumes the advisor plans; in modify mode the list holds
     * the single existing base volume. Alias planning, table population and createVolumes all read
     * this list, so createAndSaveFutureBaseVolumes has to run before them.
     */
    private List futureBaseVolumes;

    /**
     * Stored by populate and used by computeAndSaveAvailableExtents for extent-to-cylinder and
     * extent-to-GB conversions; most other methods fetch an advisor again through VolumeUtilities
     * instead of using this field.
     */
    private NIConfigurationAdvisor advisor;
    private NIESSID essId;
    /**
     * populate fills both LCU ids from the same LCU parameter. currentLcuId decides how
     * computeAvailableLCUs fills the LCU list, while lcuId preselects that LCU and turns on pool
     * filtering by parity in create mode.
     */
    private NILSSID currentLcuId;
    private NILSSID lcuId;    
    /**
     * When the volume being modified is an alias, baseVolume holds its base, and raid type, volume
     * type and extent pool are then taken from the base. It is null for a base volume and in
     * create mode.
     */
    private NIVolume baseVolume;
    /**
     * A non-null volume id puts every step into modify mode: quantity is fixed at one, size comes
     * from the existing volume, the LCU is locked, and no quantity row appears on the verification
     * page.
     */
    private NIVolumeID volID;
    /**
     * Ordered plan of AliasPerBaseMapBean entries, one per add-aliases action per LCU, each
     * holding the two counts, the base volume ids and the proposed alias volumes. It is created
     * lazily by getAliasPerBaseMap and replaced with an empty vector only by resetAliasPerBaseMap.
     */
    private Vector aliasPerBaseMap;

    /**
     * Only hands the domain manager to the page model; nothing is loaded until populate runs.
     */
    public CrModModel( EssDomainManager domainMgr)
    {
        super(domainMgr);
    }

    public void setAdvisor(com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor advisor) {
        this.advisor = advisor;
    }

    public com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor getAdvisor() {
        return this.advisor;
    }

    /**
     * Creates the alias direction combo on the first call, gives it the console resource for its
     * labels and stores it in the alias assignments step bean, so this method and the bean share
     * one instance. The other model getters below follow the same create-once pattern.
     */
    public AscendingDescendingComboModel getAliasAscendingDescendingComboModel(  )
    throws ConsoleException
    {
        if( null == this.getCrModDefineAliasAssignmentsStepBean(  ).getAliasAscendingDescendingComboModel(  ) ) {
            this.getCrModDefineAliasAssignmentsStepBean(  ).setAliasAscendingDescendingComboModel(new AscendingDescendingComboModel(this.getEssDomainManager(  )));
            this.getCrModDefineAliasAssignmentsStepBean(  ).getAliasAscendingDescendingComboModel(  ).setConsoleResource(this.getConsoleResource(  ));
        }
        return this.getCrModDefineAliasAssignmentsStepBean(  ).getAliasAscendingDescendingComboModel(  );
    }

    /**
     * Table of LCUs used for alias assignment when the new volumes span several LCUs; created once
     * and kept in the alias assignments step bean.
     */
    public AliasAssignmentsLcusTableModel getAliasAssignmentsLcusTableModel(  )
    throws ConsoleException
    {
        if( null == this.getCrModDefineAliasAssignmentsStepBean(  ).getAliasLcusTableModel(  ) ) {
            this.getCrModDefineAliasAssignmentsStepBean(  ).setAliasLcusTableModel(new AliasAssignmentsLcusTableModel(this.getEssDomainManager(  ),this.getConsoleResource(  )));
        }
        return this.getCrModDefineAliasAssignmentsStepBean(  ).getAliasLcusTableModel(  );
    }

    /**
     * Table of individual base volumes used for alias assignment when all volumes sit in one LCU;
     * addAliases, removeAliases and removeVolumesAliases read its selection in that mode.
     */
    public AliasAssignmentsVolumesTableModel getAliasAssignmentsVolumesTableModel(  )
    throws ConsoleException
    {
        if( null == this.getCrModDefineAliasAssignmentsStepBean(  ).getAliasVolumesTableModel(  ) )
            this.getCrModDefineAliasAssignmentsStepBean(  ).setAliasVolumesTableModel(new AliasAssignmentsVolumesTableModel(this.getEssDomainManager(  ),this.getConsoleResource(  )));
        return this.getCrModDefineAliasAssignmentsStepBean(  ).getAliasVolumesTableModel(  );
    }
    
    /**
     * Direction combo for base volume addresses, kept in the volume properties step bean;
     * createFutureBaseVolumes reads its first selected id.
     */
    public AscendingDescendingComboModel getAscendingDescendingComboModel(  )
    throws ConsoleException
    {
        if( null == this.getCrModDefineVolPropertiesStepBean(  ).getAscendingDescendingListModel(  ) ) {
            this.getCrModDefineVolPropertiesStepBean(  ).setAscendingDescendingListModel(new AscendingDescendingComboModel(this.getEssDomainManager(  )));
            this.getCrModDefineVolPropertiesStepBean(  ).getAscendingDescendingListModel(  ).setConsoleResource(this.getConsoleResource(  ));
        }
        return this.getCrModDefineVolPropertiesStepBean(  ).getAscendingDescendingListModel(  );
    }

    /**
     * List of LCUs a new volume may be placed in, kept in the characteristics step bean. Most
     * advisor calls here read its selection, or every entry when the work-with-all choice is
     * picked.
     */
    public AvailableLcuForVolsListModel getAvailableLcuForVolsListModel(  ) 
    throws ConsoleException
    {
        if( null == this.getCrModDefineVolCharacteristicsStepBean(  ).getAvailableLcuListModel(  ) )
        {
            this.getCrModDefineVolCharacteristicsStepBean(  ).setAvailableLcuListModel(new AvailableLcuForVolsListModel(this.getEssDomainManager(  )));
            this.getCrModDefineVolCharacteristicsStepBean(  ).getAvailableLcuListModel(  ).setConsoleResource(this.getConsoleResource(  ));
        }
        return this.getCrModDefineVolCharacteristicsStepBean(  ).getAvailableLcuListModel(  );
    }

    /**
     * Only the alias assignments step receives this address; base volumes use the start address
     * held by the properties step.
     */
    public void setBaseStartAddress(int addr)
    throws ConsoleException
    {
        this.getCrModDefineAliasAssignmentsStepBean(  ).setStartingAddress(addr);
    }    

    public void setBaseVolume(NIVolume volume) {    
        this.baseVolume = volume;
    }
    
    public NIVolume getBaseVolume(  ) {    
        return this.baseVolume;
    }
    
    /**
     * Address policy list for new base volumes; saveIsMaximumAddressesEnabled and
     * createFutureBaseVolumes read its first selected bean.
     */
    public CkdAddressPolicyListModel getCkdAddressPolicyListModel( )
    throws ConsoleException
    {
        if( null == this.getCrModDefineVolPropertiesStepBean(  ).getCkdAddressPolicyListModel(  ) ) {
            this.getCrModDefineVolPropertiesStepBean(  ).setCkdAddressPolicyListModel(new CkdAddressPolicyListModel(this.getEssDomainManager(  )));
            this.getCrModDefineVolPropertiesStepBean(  ).getCkdAddressPolicyListModel(  ).setConsoleResource(this.getConsoleResource(  ));
        }
        return this.getCrModDefineVolPropertiesStepBean(  ).getCkdAddressPolicyListModel(  );
    }

    /**
     * These step bean getters create their bean on the first call, so any method of this model may
     * be called before the user reaches the step.
     */
    public CrModDefineAliasAssignmentsStepBean getCrModDefineAliasAssignmentsStepBean(  )
    throws ConsoleException
    {
        if( null == this.crModDefineAliasAssignmentsStepBean )
            this.crModDefineAliasAssignmentsStepBean = new CrModDefineAliasAssignmentsStepBean( this );
        return this.crModDefineAliasAssignmentsStepBean;
    }
    
    public CrModDefineVolCharacteristicsStepBean getCrModDefineVolCharacteristicsStepBean(  ) 
    throws ConsoleException
    {
        if( null == this.crModDefineVolCharacteristicsStepBean )
            this.crModDefineVolCharacteristicsStepBean = new CrModDefineVolCharacteristicsStepBean( this );
        return this.crModDefineVolCharacteristicsStepBean;
    }    
    
    public CrModDefineVolNicknamesStepBean getCrModDefineVolNicknamesStepBean(  ) 
    throws ConsoleException
    {
        if( null == this.crModDefineVolNicknameStepBean )
            this.crModDefineVolNicknameStepBean = new CrModDefineVolNicknamesStepBean( this );
        return this.crModDefineVolNicknameStepBean;
    }    
    
    public CrModDefineVolPropsStepBean getCrModDefineVolPropertiesStepBean(  ) 
    throws ConsoleException
    {
        if( null == this.crModDefineVolPropertiesStepBean )
            this.crModDefineVolPropertiesStepBean = new CrModDefineVolPropsStepBean( this );
        return this.crModDefineVolPropertiesStepBean;
    }

    public CrModSelectSegPoolStepBean getCrModSelectSegPoolStepBean(  ) 
    throws ConsoleException
    {
        if( null == this.crModSelectSegPoolStepBean )
            this.crModSelectSegPoolStepBean = new CrModSelectSegPoolStepBean( this );
        return this.crModSelectSegPoolStepBean;
    }
    
    public CrModVerificationStepBean getCrModVerificationStepBean(  ) 
    throws ConsoleException
    {
        if( null == this.crModVerificationStepBean )
            this.crModVerificationStepBean = new CrModVerificationStepBean( this );
        return this.crModVerificationStepBean;
    }

    public void setEssId(NIESSID essId) {
        this.essId = essId;
    }
    
    public NIESSID getEssId(  ) {
        return this.essId;
    }    
    
    public void setFutureBaseVolumes(List futureBaseVolumes) {
        this.futureBaseVolumes = futureBaseVolumes;
    }
    
    public List getFutureBaseVolumes(  ) {
        return this.futureBaseVolumes;
    }
    
    /**
     * Builds the parameter table handed to the next page. Only non-null values are put, because
     * Hashtable throws NullPointerException for a null value. The LSS and LCU keys come from two
     * fields that populate fills from the same parameter.
     */
    public Hashtable getInitParams( )
    throws ConsoleException
    {
        Hashtable hTable = new Hashtable(  );
        if( null != this.getEssId(  ) )
            hTable.put("CURRENT_SELECTIONS_USR.ESSID",this.getEssId(  ));
        if( null != this.getVolID(  ) )
            hTable.put("ZVOL_VOLUME_ID",this.getVolID(  ));
        if( null != this.getCurrentLcuId(  ) )
            hTable.put("ZVOL_LSS_ID",this.getCurrentLcuId(  ));
        if( null != this.getLcuId(  ) )
            hTable.put("ZVOL_LCU_ID",this.getLcuId(  ));        
        
        return hTable;
    }

    public void setLcuId(NILSSID lcuId) {
        this.lcuId = lcuId;
    }
    
    public NILSSID getLcuId(  ) {
        return this.lcuId;
    }

    /**
     * Extent pool table restricted to CKD extents, created once and kept in the select-pool step
     * bean. createVolumesLRT and releaseResources detach its listeners and clear it, after which
     * the next call here builds a fresh table.
     */
    public SegPoolTableModel getSegPoolsTableModel(  )
    throws ConsoleException
    {
        if( null == this.getCrModSelectSegPoolStepBean(  ).getSegPoolsTableModel(  ) )            
            this.getCrModSelectSegPoolStepBean(  ).setSegPoolsTableModel(new SegPoolTableModel(this.getEssDomainManager(  ),true,null,this.getConsoleResource(  ),NIExtentTypeCKD.Option));
        return this.getCrModSelectSegPoolStepBean(  ).getSegPoolsTableModel(  );
    }
    
    /**
     * Returns the value column of the verification table in the order of the labels from
     * createAttributesCellsForPropertiesTable: pool nickname, LSS list, nickname, raid type,
     * quantity, volume type and alias total. The quantity cell is added only in create mode,
     * matching the label list; adding or removing a row in only one of the two methods would
     * misalign labels and values.
     */
    public Vector getValuesCellsPropertiesTableModel(  )
    throws NIUnavailableServerException, NIUnauthorizedServerException, NIUnsupportedException, NIServerException, ConsoleException
    {
        Vector propValues = new Vector(  );
        EssTableStringCellInfo stringCell = null;
        stringCell = new EssTableStringCellInfo(this.obtainSelectedSegPoolNickname(this.getSegPoolsTableModel(  )));
        propValues.add(stringCell);
        stringCell = new EssTableStringCellInfo(this.obtainSelectedAvailableLssNicknames(this.getAvailableLcuForVolsListModel(  ).getSelectedAvailableLcusOrWorkWithAll(  )));
        propValues.add(stringCell);
        stringCell = new EssTableStringCellInfo(this.obtainVolumeNicknames(  ));
        propValues.add(stringCell);
        stringCell = new EssTableStringCellInfo( this.getCrModDefineVolCharacteristicsStepBean(  ).getRaidType(  ) );
        propValues.add(stringCell);
        if( null == this.getVolID(  ) ) {
            // Concatenation with an empty string turns the int quantity into its text form.
            stringCell = new EssTableStringCellInfo( "" + this.getCrModDefineVolPropertiesStepBean(  ).getVolQuantity(  ) );
            propValues.add(stringCell);
        }
        // The volume type is shown as the localized label found through the option's label key.
        stringCell = new EssTableStringCellInfo( this.getConsoleResource(  ).getString(EssUtilities.getNIOptionLabelKey(this.getVolumeType(  )))  );
        propValues.add(stringCell);
        stringCell = new EssTableStringCellInfo( Integer.toString(this.getTotalNumberOfAliases(  )) );
        propValues.add(stringCell);
        return propValues;
    }
    
    /**
     * Only the label column is built here, and only when the table model is first created;
     * fillValuesVerificationTableModel replaces the value column each time the verification step
     * is shown.
     */
    public EssPropertiesTableModel getVerificationTableModel(  )
    throws ConsoleException
    {
        if( null == this.getCrModVerificationStepBean(  ).getVerificationTableModel(  ) )
        {
            Vector cells = this.createAttributesCellsForPropertiesTable(  );
            this.getCrModVerificationStepBean(  ).setVerificationTableModel(new EssPropertiesTableModel(this.getEssDomainManager(  ),cells,this.getConsoleResource(  )));
        }
        return this.getCrModVerificationStepBean(  ).getVerificationTableModel(  );
    }

    public void setVolID(NIVolumeID volID) {
        this.volID = volID;
    }
    
    public NIVolumeID getVolID(  ) {
        return this.volID;
    }

    /**
     * Volume type combo, populated per storage system in populate;
     * configCrModDefineVolCharacteristicsStepBean selects its first entry or, in modify mode, the
     * existing volume's type.
     */
    public VolumeTypeComboModel getVolTypeComboModel(  )
    throws ConsoleException
    {
        if( null == this.getCrModDefineVolCharacteristicsStepBean(  ).getVolTypeComboModel(  ) ) {
            this.getCrModDefineVolCharacteristicsStepBean(  ).setVolTypeComboModel(new VolumeTypeComboModel(this.getEssDomainManager(  )));
            this.getCrModDefineVolCharacteristicsStepBean(  ).getVolTypeComboModel(  ).setConsoleResource(this.getConsoleResource(  ));
        }
        return this.getCrModDefineVolCharacteristicsStepBean(  ).getVolTypeComboModel(  );
    }
    
    /**
     * Adds entries to the alias plan. The two counts from the alias step and the chosen base
     * volumes go to getDummyAliasForAssignments, which asks the advisor for concrete alias
     * volumes; the result is appended to the map and shown in the active table. In multiple-LCU
     * mode one entry is added per selected LCU that has future base volumes; otherwise a single
     * entry covers the selected base volumes.
     */
    public void addAliases(  )
    throws ConsoleException
    {
        NIVolumeID volumeId = null;
        NILSS lcu = null;
        NILSSID lcuId = null;
        NILSSID[] lcuIds = null;
        
        LogUtilities.logEntry(this,"addAliases","size: "+this.getAliasPerBaseMap(  ).size(  ));
        NIVolumeID[] volIds = null;
        NIVolume volume = null;
        NILSS[] lcus = null;
        List aliasVolumes = null;
        int[] baseVolNumbers = null;
        Vector baseVolsList = null;
        // The two counts are stored in the plan entry unchanged; createFutureAliasVolumes later
        // passes them to the advisor again and skips any entry where either count is not positive.
        int aliases = this.getCrModDefineAliasAssignmentsStepBean(  ).getAliases(  );
        int volumes = this.getCrModDefineAliasAssignmentsStepBean(  ).getVolumes(  );

        AliasPerBaseMapBean mapBean;
        Comparable[] selIds = null;
        if( this.getCrModDefineVolCharacteristicsStepBean(  ).isMultipleLcus(  ) )
        {
            // Rows of the LCU table are LSS ids; they are resolved to LSS objects because the
            // advisor works with those.
            selIds = this.getAliasAssignmentsLcusTableModel(  ).returnSelectedIDs(  );
            try
            {
                lcus = VolumeUtilities.getSelectedLssByIds(this.getEssDomainManager(  ),selIds,this.getEssId(  ));
            }
            catch( NIServerException serverException )
            {
                LogUtilities.throwError(this,"addAliases",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
            }

            // For each LCU, the future base volumes are filtered by LSS, so the advisor plans
            // aliases only against bases in that LCU.
            for( int lcuIndex = 0; lcuIndex < lcus.length; lcuIndex++ )
            {
                List futureBase = this.getFutureBaseVolumes(  );
                baseVolsList = new Vector(  );
                lcuId = (NILSSID)lcus[lcuIndex].getID(  );
                for( int baseIndex = 0; baseIndex < futureBase.size(  ); baseIndex++ )
                {
                    volume = (NIVolume)futureBase.get(baseIndex);
                    volumeId = (NIVolumeID)volume.getID(  );
                    if( 0 == volumeId.getLSS(  ).compareTo(lcuId) )
                        baseVolsList.addElement(volumeId);
                }

                // Volume numbers are collected beside the ids: the advisor takes numbers, while
                // the plan entry keeps ids for later lookups by LSS and volume.
                baseVolNumbers = new int[baseVolsList.size(  )];
                volIds = new NIVolumeID[baseVolsList.size(  )];
                for( int baseIndex = 0; baseIndex < baseVolsList.size(  ); baseIndex++ )
                {
                    volIds[baseIndex] = (NIVolumeID)baseVolsList.get(baseIndex);
                    baseVolNumbers[baseIndex] = volIds[baseIndex].getVolNumber(  );
                }

                // An LCU with no future base volume gets no entry, so selecting only such LCUs
                // adds nothing to the plan.
                if( 0 < baseVolNumbers.length )
                {
                    aliasVolumes = this.getDummyAliasForAssignments(lcus[lcuIndex],baseVolNumbers,aliases,volumes);

                    mapBean = new AliasPerBaseMapBean(aliases,volumes,volIds,aliasVolumes);
                    this.getAliasPerBaseMap(  ).add(mapBean);
                    // The LCU table is refreshed after every added entry, so its counts and
                    // addresses include all entries added so far.
                    this.getAliasAssignmentsLcusTableModel(  ).updateVolumesAndAddresses(this.getFutureBaseVolumes(  ),this.getAliasPerBaseMap(  ));
                }
            }
        }
        else
        {
            // Single-LCU mode: the selected rows are base volume ids.
            selIds = this.getAliasAssignmentsVolumesTableModel(  ).returnSelectedIDs(  );

            baseVolNumbers = new int[selIds.length];
            volIds = new NIVolumeID[selIds.length];
            // An empty selection is reported as a fatal error before selIds[0] is read.
            if( 0 == selIds.length )
                LogUtilities.throwError(this,"addAliases",new ConsoleException(ConsoleConstants.FATAL_ERROR,"empty base volumes selection"));
            // The LCU is taken from the first selected volume and used for the whole selection.
            volumeId = (NIVolumeID)selIds[0];
            lcuId = volumeId.getLSS(  );
            lcuIds = new NILSSID[1];
            lcuIds[0] = lcuId;
            try
            {
                lcu = VolumeUtilities.getSelectedLssByIds(this.getEssDomainManager(  ),lcuIds,this.getEssId(  ))[0];
            }
            catch( NIServerException serverException )
            {
                LogUtilities.throwError(this,"addAliases",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
            }
            for( int selIndex = 0; selIndex < selIds.length; selIndex++ )
            {
                volIds[selIndex] = (NIVolumeID)selIds[selIndex];
                baseVolNumbers[selIndex] = volIds[selIndex].getVolNumber(  );
            }

            aliasVolumes = this.getDummyAliasForAssignments(lcu,baseVolNumbers,aliases,volumes);

            mapBean = new AliasPerBaseMapBean(aliases,volumes,volIds,aliasVolumes);
            this.getAliasPerBaseMap(  ).add(mapBean);
            this.getAliasAssignmentsVolumesTableModel(  ).updateAliasesPerVolumes(this.getAliasPerBaseMap(  ));
        }
        LogUtilities.logExit(this,"addAliases","size: "+this.getAliasPerBaseMap(  ).size(  ));        
    }

    /**
     * Turns the alias plan into future alias volumes when the plan is executed. For each entry it
     * reloads the LSS and the entry's base volumes from the service, then asks the advisor for
     * alias volumes using the alias start address and direction chosen in the alias step. The
     * volumes from all entries are concatenated in plan order; entries whose alias or base count
     * is not positive contribute nothing. Service and advisor errors are converted to console
     * errors.
     */
    protected List createFutureAliasVolumes(  )
    throws ConsoleException
    {           
        LogUtilities.logEntry(this,"createFutureAliasVolumes()","");                
        List aliasVols = null;
        Vector allAliasVols = new Vector(  );
        NILSS lcu = null;
        NILSSID lcuId = null;
        NILSSID[] lcuIds = new NILSSID[1];

        NIVolume[] volumes = null;
        NIVolumeID volumeId = null;
        Vector volumeIds = null;
        
        try {
            NIConfigurationAdvisor advisor = VolumeUtilities.returnNIConfigurationAdvisor(this.getEssDomainManager(  ), this.getEssId(  ));
            NIESSID ess = this.getEssId(  );
            int startAddress = this.getCrModDefineAliasAssignmentsStepBean(  ).getStartingAddress(  );
            Comparable[] comboSelectedIds = this.getCrModDefineAliasAssignmentsStepBean(  ).getAscendingDescendingComboSelections(  );
            // The direction comes from the alias combo; an empty selection is reported as a fatal
            // error before index 0 is read.
            if( 0 == comboSelectedIds.length )
                LogUtilities.throwError("CrModModel","ERROR:createFutureAliasVolumes():length is 0",new ConsoleException(ConsoleConstants.FATAL_ERROR));
            String ascString = (String)comboSelectedIds[0];

            // Any selected text other than ASCENDING gives descending order.
            boolean ascending;
            if (ascString.equals("ASCENDING"))
                ascending = true;
            else
                ascending = false;

            NILogicalConfigurationService logicalConf = VolumeUtilities.returnNILogicalConfigurationService(this.getEssDomainManager(  ),this.getEssId(  ));
            for( int mapIndex = 0; mapIndex < this.getAliasPerBaseMap(  ).size(  ); mapIndex++)
            {
                AliasPerBaseMapBean bean = (AliasPerBaseMapBean)this.getAliasPerBaseMap(  ).get(mapIndex);
                // The base volumes of one entry share an LSS, so the first id decides which LSS is
                // queried.
                lcuId = (bean.getBaseVolumes())[0].getLSS(  );
                lcuIds[0] = lcuId;
                NIConfigQueryResult res = logicalConf.getLogicalSubsystems(lcuIds);
                List resList;
                if (null != res && res.isSuccessful(  )) {
                    resList = res.getResourceList(  );
                    // Exactly one LSS must come back for the single requested id; any other size,
                    // or a null or failed result, is a fatal error.
                    if (resList.size() != 1) {
                        LogUtilities.throwError(this,"",new ConsoleException(ConsoleConstants.FATAL_ERROR,"NILSS not found for NILSSID"));
                    }
                    lcu = (NILSS) resList.get(0);
                }
                else {
                    LogUtilities.throwError(this,"createFutureAliasVolumes",new ConsoleException(ConsoleConstants.FATAL_ERROR,"NILSS not found for NILSSID"));
                }

                // The base volumes are read back from the LSS so the advisor gets full volume
                // objects; an id with no match leaves null at its position in the array.
                res = logicalConf.getVolumes(lcuId);
                if (null != res && res.isSuccessful(  )) {
                    volumes = new NIVolume[bean.getBaseVolumes().length];                    
                    resList = res.getResourceList(  );
                    
                    // Matching is by compareTo equality, checking each entry id against every
                    // volume of the LSS and stopping at the first match.
                    for (int volIndex = 0;volIndex<bean.getBaseVolumes().length;volIndex++) {
                        NIVolumeID volId = bean.getBaseVolumes()[volIndex];
                        for ( int resIndex = 0; resIndex<resList.size(  ); resIndex++) {
                            NIVolume vol = (NIVolume) resList.get(resIndex);  
                            if (0==volId.compareTo(vol.getID(  ))) {
                                volumes[volIndex] = vol;
                                break;
                            }
                        }
                    }
                }
                else {
                    LogUtilities.throwError(this,"createFutureAliasVolumes",new ConsoleException(ConsoleConstants.FATAL_ERROR,"volumes not found for NILSSID"));
                }
                
                int aliasVolNo = bean.getAlias(  );
                int baseVolNo = bean.getBase(  );
                
                if( aliasVolNo > 0 && baseVolNo > 0 ) 
                {
                    final String methodName =
                        "createFutureAliasVolumes";
                    
                    LogUtilities.log( this,
                                      methodName,
                                      "calling NIConfigurationAdvisor.getFutureCkdAliasVolumes..." );
                    
                    // For the first entry that produces aliases no earlier aliases exist, so the
                    // overload without already-planned volumes is used.
                    if( 0 == allAliasVols.size(  ) )
                    {
                        LogUtilities.log(this,methodName,"about to call the CA method");
                        aliasVols = advisor.getFutureCkdAliasVolumes(ess, lcu, volumes, startAddress, ascending, aliasVolNo, baseVolNo);
                        LogUtilities.log(this,methodName,"made the CA method");
                    }
                    else
                    {
                        // aliases already planned in earlier beans are passed so that their addresses are not reused
                        NIVolume[] createdAliasesVolumes = (NIVolume[])allAliasVols.toArray(new NIVolume[0]);
                        aliasVols = advisor.getFutureCkdAliasVolumes(ess, lcu, volumes, createdAliasesVolumes, startAddress, ascending, aliasVolNo, baseVolNo);
                    }
                    
                    LogUtilities.log( this,
                                      methodName,
                                      "executed NIConfigurationAdvisor." + "getFutureCkdAliasVolumes" );
                    
                    // Results accumulate, so every later entry passes all aliases planned before
                    // it to the advisor.
                    for( int aliasIndex = 0; aliasIndex < aliasVols.size(  ); aliasIndex++ )
                    {
                        allAliasVols.addElement(aliasVols.get(aliasIndex));
                    }
                }
            }                                                            
        }
        catch( com.ibm.storage.ess.ni.exception.NICAException caException )
        {
            LogUtilities.throwError(this,"createFutureAliasVolumes",EssUtilities.createConsoleExceptionfromNICAException(caException));       
        }
        catch( NIServerException serverException )
        {
            LogUtilities.throwError(this,"createFutureAliasVolumes",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }
        
        LogUtilities.logExit(this,"createFutureAliasVolumes()","Result: "+allAliasVols.size(  )); 
        
        // An empty plan, or one with no positive counts, returns an empty vector.
        return allAliasVols;                
    }

    /**
     * Builds the nickname text shown on the verification page and, in modify mode, written to the
     * volume. Modify mode returns prefix plus suffix unchanged. Create mode uppercases the suffix
     * and, for a generated sequence of more than one volume with a non-empty suffix, appends a
     * range end: the suffix is parsed in hex or decimal, quantity minus one is added, and the
     * result is zero-padded to the suffix width or cut so that prefix plus suffix stays within 16
     * characters.
     */
    protected String obtainVolumeNicknames(  )
    throws NIUnavailableServerException, NIUnauthorizedServerException, NIUnsupportedException, NIServerException, ConsoleException
    {
       LogUtilities.logEntry(this,"obtainVolumeNicknames(  )","");
       
       String nick = "";
       String finalSuffix = "";
       
       if (null !=this.getVolID(  )) {
            nick += this.getCrModDefineVolNicknamesStepBean(  ).getPrefix(  );
            nick += this.getCrModDefineVolNicknamesStepBean(  ).getSuffix(  );
       }
       else {
           nick += this.getCrModDefineVolNicknamesStepBean(  ).getPrefix(  );
           nick += this.getCrModDefineVolNicknamesStepBean(  ).getSuffix(  ).toUpperCase(  );
           
           // Example: prefix VOL, hex suffix 0A, quantity 8: 0x0A + 7 = 0x11, padding adds
           // nothing, and the text is VOL0A-VOL11. A quantity of 1 or an empty suffix gives just
           // prefix plus suffix.
           if( this.getCrModDefineVolNicknamesStepBean(  ).isSequenceGenerated(  ) && this.getCrModDefineVolNicknamesStepBean(  ).getVolQuantity(  ) > 1 && this.getCrModDefineVolNicknamesStepBean(  ).getSuffix(  ).length(  )>0 ) {
               nick += "-";
               nick += this.getCrModDefineVolNicknamesStepBean(  ).getPrefix(  );
               if( this.getCrModDefineVolNicknamesStepBean(  ).isHexSuffix(  ) ) {
                   // The range end uses the radix of the typed suffix; Integer.toString with radix
                   // 16 gives lower-case digits, which the final toUpperCase raises. A suffix that
                   // is not a number in that radix makes parseInt throw NumberFormatException.
                   int finalSuffixInt =Integer.parseInt(this.getCrModDefineVolNicknamesStepBean(  ).getSuffix(  ),16) + this.getCrModDefineVolNicknamesStepBean(  ).getVolQuantity(  ) - 1;
                   finalSuffix = Integer.toString(finalSuffixInt,16);
               }
               else {
                   // Example: decimal suffix 001 with quantity 20 gives 1 + 20 - 1 = 20.
                   int finalSuffixInt =Integer.parseInt(this.getCrModDefineVolNicknamesStepBean(  ).getSuffix(  )) + this.getCrModDefineVolNicknamesStepBean(  ).getVolQuantity(  ) - 1;
                   finalSuffix = Integer.toString(finalSuffixInt);
               }
               
               // finalName is only measured, never returned.
               String finalName = this.getCrModDefineVolNicknamesStepBean(  ).getPrefix(  ) + finalSuffix;
               // nicknames are limited to 16 characters: pad the suffix with zeros if it fits, otherwise cut it
               if( finalName.length(  ) <= 16 ) {
                   // Padding restores the typed width: suffix 001 and result 20 give diff 1, so
                   // the end becomes 020 and the text VOL001-VOL020. A result longer than the
                   // suffix gives a negative diff and no padding.
                   int diff = (this.getCrModDefineVolNicknamesStepBean(  ).getSuffix(  ).length(  ) - String.valueOf(finalSuffix).length(  ));
                   for (int charIndex = 0 ;charIndex < diff; charIndex++) {
                       finalSuffix = "0" + finalSuffix;
                   }
               }
               else
                   finalSuffix = finalSuffix.substring( (finalName.length(  ) - 16),finalSuffix.length(  ) );
               
               nick += finalSuffix.toUpperCase(  );
           }          
       }
       LogUtilities.logExit(this,"obtainVolumeNicknames(  )","");
       return nick;
    }
    
    /**
     * Lazily creates the plan vector, so callers of this method get an empty vector rather than
     * null.
     */
    private Vector getAliasPerBaseMap(  ) {
        LogUtilities.logEntry(this,"getAliasPerBaseMap()","");
        if( null == this.aliasPerBaseMap )
            this.aliasPerBaseMap = new Vector(  );
        LogUtilities.logExit(this,"getAliasPerBaseMap()","Result: "+this.aliasPerBaseMap.size(  ));
        return this.aliasPerBaseMap;
    }
    
    /**
     * The id arrives typed as Comparable from the parameter helper; anything other than an NILSSID
     * makes the cast throw ClassCastException.
     */
    private void setCurrentLcuId( Comparable nilssId ) {
        this.currentLcuId = (NILSSID)nilssId;
    }
    
    private NILSSID getCurrentLcuId(  ) {
        return this.currentLcuId;
    }

    private void setDefaultAscendingDescending(Comparable defaultAscDes) {
        this.defaultAscendingDescending = defaultAscDes;
    }
    
    private Comparable getDefaultAscendingDescending(  ) {
        return this.defaultAscendingDescending;
    }   
    
    private void setDefaultStartAddress(Integer defaultStartAddr) {
        this.defaultStartAddress = defaultStartAddr;
    }
    
    private Integer getDefaultStartAddress(  ) {
        return this.defaultStartAddress;
    }
    
    /**
     * Asks the advisor which alias volumes it would create for the given base volume numbers in
     * one LCU, using the alias start address and direction from the alias step, and sorts them
     * with AliasAscendingVolumeNumberComparator. The result fills plan entries and counts;
     * createFutureAliasVolumes asks the advisor again when the plan is executed. Errors are
     * reported under the addAliases name.
     */
    private List getDummyAliasForAssignments( NILSS lcu, int[] baseVolNumbers, int aliases, int volumes )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"getDummyAliasForAssignments(NILSS, int[], int, int)",(null==lcu?"null":Integer.toString(((NILSSID)lcu.getID(  )).getLSSNumber(  )))+", "+baseVolNumbers.length+", "+aliases+", "+volumes);
        List aliasVolumes = null;        
        NIConfigurationAdvisor advisor = null;
        
        try
        {
            advisor = VolumeUtilities.returnNIConfigurationAdvisor(this.getEssDomainManager(  ),this.getEssId(  ));
        }
        catch( NIServerException serverException )
        {
            LogUtilities.throwError(this,"addAliases",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }

        int aliasStartAddress = this.getCrModDefineAliasAssignmentsStepBean(  ).getStartingAddress(  );
        
        // Only the first selected direction is read; any text other than ASCENDING means
        // descending.
        String ascString = (String)this.getCrModDefineAliasAssignmentsStepBean(  ).getAliasAscendingDescendingComboModel(  ).getSelectedIds(  )[0];
        boolean ascending;
        if (ascString.equals("ASCENDING"))
            ascending = true;
        else
            ascending = false;
        
        try
        {
            aliasVolumes = advisor.getFutureCkdAliasVolumes(this.getEssId(  ),lcu,baseVolNumbers,aliasStartAddress,ascending,aliases,volumes);
            Comparator comp = new AliasAscendingVolumeNumberComparator(  );
            // Collections.sort reorders the advisor's list in place, so the returned list is the
            // sorted one.
            Collections.sort(aliasVolumes,comp);
        }
        catch( com.ibm.storage.ess.ni.exception.NICAException caException )
        {
            LogUtilities.throwError(this,"addAliases",EssUtilities.createConsoleExceptionfromNICAException(caException));
        }
        catch( NIServerException serverException )
        {
            LogUtilities.throwError(this,"addAliases",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }       
        LogUtilities.logExit(this,"getDummyAliasForAssignments(NILSS, int[], int, int)","Result: "+(null==aliasVolumes?"null":Integer.toString(aliasVolumes.size(  ))));
        return aliasVolumes;
    }
    
    /**
     * Collects ids of alias volumes in the given volume's LSS whose base volume number equals that
     * volume's number, querying CKD volumes only. A null or unsuccessful query result is a fatal
     * error; no matching aliases gives an empty vector.
     */
    private Vector getExistingAliases( NIVolumeID volId )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"getExistingAliases(NIVolumeID)",(null==volId?"null":Integer.toString(volId.getVolNumber(  ))));      
        Vector aliases = new Vector(  );
        
        try
        {
            NILogicalConfigurationService logicalService = VolumeUtilities.returnNILogicalConfigurationService(this.getEssDomainManager(  ),this.getEssId(  ));
            NIConfigQueryResult result = logicalService.getVolumes(volId.getLSS(  ),NIDeviceTypeCKD.Option);
            if( null != result && result.isSuccessful(  ) )
            {
                List resList = result.getResourceList(  );
                for( int resIndex = 0; resIndex < resList.size(  ); resIndex++ )
                {
                    NIVolume volume = (NIVolume)resList.get(resIndex);
                    NIVolumeID volumeId = (NIVolumeID)volume.getID(  );
                    if( volume.isAlias(  ) && volumeId.getBaseVolumeNum() == volId.getVolNumber(  ) )
                    {
                        aliases.addElement(volumeId);
                    }
                }
            }
            else
                LogUtilities.throwError(this,"getExistingAliases",new ConsoleException(ConsoleConstants.FATAL_ERROR,"null or unsuccessful result for querying volumes"));
        }
        catch( NIServerException serverException )
        {
            LogUtilities.throwError(this,"getExistingAliases",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }
        LogUtilities.logEntry(this,"getExistingAliases(NIVolumeID)","Result: "+aliases.size(  ));
        return aliases;
    }
    
    /**
     * Asks the advisor for the raid types present in the pool and formats them with the console
     * resource; an empty array is reported as a fatal error. UNDEFINED is only the starting value.
     */
    private String getSegmentPoolRaidType( NIExtentPoolID id )
    throws com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException, com.ibm.storage.ess.ni.exception.NIQueryFailureCAException, com.ibm.storage.ess.ni.exception.NIUnknownCAException, NIUnauthorizedServerException, NIUnavailableServerException, NIUnsupportedException, NIServerException, ConsoleException
    {
        LogUtilities.logEntry(this,"getSegmentPoolRaidType","");
        
        String raidType = "UNDEFINED";       
        
        VolumeUtilities.returnNILogicalConfigurationService(this.getEssDomainManager(  ),this.getEssId(  ));
        NIConfigurationAdvisor advisor = VolumeUtilities.returnNIConfigurationAdvisor(this.getEssDomainManager(  ),this.getEssId(  )); 
        
        NIRaidType[] raidTypes = (NIRaidType[])(advisor.getRaidTypesInExtentPool(id).toArray(new NIRaidType[0]));
        
        if( null != raidTypes && raidTypes.length > 0 ) {
            raidType = EssUtilities.getRaidTypeString(raidTypes,this.getConsoleResource());            
        }
        else
            LogUtilities.throwError(this,"getSegmentPoolRaidType",new ConsoleException(ConsoleConstants.FATAL_ERROR,"Array is either NULL or has size 0"));
        LogUtilities.logExit(this,"getSegmentPoolRaidType","");
        return raidType;
    }
    
    /**
     * Sums the sizes of the alias volume lists held by the plan entries; this is the alias total
     * on the verification page. Example: entries with 4 and 6 proposed aliases give 10.
     */
    private int getTotalNumberOfAliases(  ) {
        LogUtilities.logEntry(this,"getTotalNumberOfAliases()","");
        int result = 0;
        for( int mapIndex = 0; mapIndex < this.getAliasPerBaseMap(  ).size(  ); mapIndex++ )
        {
            AliasPerBaseMapBean bean = (AliasPerBaseMapBean)this.getAliasPerBaseMap(  ).get(mapIndex);
            result += bean.getAliasVolumes(  ).size(  ); 
        }
        LogUtilities.logExit(this,"getTotalNumberOfAliases()","Result: "+result);        
        return result;        
    }

    /**
     * Returns the type selected in the combo, else the combo's first entry when nothing is
     * selected, else null when the combo is empty.
     */
    private NICKDVolumeType getVolumeType(  ) 
    throws ConsoleException 
    {
        LogUtilities.logEntry(this,"getVolumeType()","");
        Comparable[] ids = this.getVolTypeComboModel(  ).getSelectedIds(  );
        VolumeTypeBean volTypeBean = null;
        NICKDVolumeType volType = null;
        if (null != ids && ids.length > 0) {
            volTypeBean = (VolumeTypeBean)ids[0];
            volType = volTypeBean.getVolType(  );
        }
        else if( this.getVolTypeComboModel(  ).getSize(  ) > 0 ){
            volTypeBean = (VolumeTypeBean)this.getVolTypeComboModel(  ).getIdObjectAt(0);
            volType = volTypeBean.getVolType(  );
        }
        LogUtilities.logExit(this,"getVolumeType()","Result: "+(null==volType?"null":volType.toString(  )));
        return volType;
    }        

    /**
     * Asks the advisor how many addresses remain across the chosen LCUs for the selected pool;
     * stays 0 when the pool lookup returns null. An empty pool selection is a fatal error.
     */
    private int calculateAvailableAddresses(  )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"calculateAvailableAddresses()","");
        int availableAddresses = 0;
        
        try
        {          
            com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor advisor = VolumeUtilities.returnNIConfigurationAdvisor(this.getEssDomainManager(  ),this.getEssId(  ));                     
            
            if( 0 == this.getSegPoolsTableModel(  ).returnSelectedIDs(  ).length )
                LogUtilities.throwError(this,"calculateAvailableAddresses",new ConsoleException(ConsoleConstants.FATAL_ERROR,"empty selection"));
            NIExtentPool pool = VolumeUtilities.getSegPoolById(this.getEssDomainManager(  ),this.getSegPoolsTableModel(  ).returnSelectedIDs(  )[0],this.getEssId(  ));            
            NILSS[] lcus = VolumeUtilities.getSelectedLssByIds(this.getEssDomainManager(  ),this.getAvailableLcuForVolsListModel(  ).getSelectedAvailableLcusOrWorkWithAll(  ),this.getEssId(  ));
            
            if( null != pool )
                availableAddresses = advisor.getAvailableAddresses(lcus,pool);
        }
        catch( com.ibm.storage.ess.ni.exception.NICAException caException )
        {
            LogUtilities.throwError(this,"calculateAvailableAddresses",EssUtilities.createConsoleExceptionfromNICAException(caException));
        }
        catch( NIServerException serverException )
        {
            LogUtilities.throwError(this,"calculateAvailableAddresses",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }
        
        LogUtilities.logExit(this,"calculateAvailableAddresses()","Result: "+availableAddresses);        
        return availableAddresses;                        
    }
    
    /**
     * Reads the free extent count of the selected pool directly from the service. With no pool
     * selected it returns 0 instead of reporting an error, unlike the address and quantity
     * calculations.
     */
    private int calculateAvailableExtents(  )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"calculateAvailableExtents()","");
        int availableExtents = 0;             
        try
        {
            NILogicalConfigurationService logicalService = VolumeUtilities.returnNILogicalConfigurationService(this.getEssDomainManager(  ),this.getEssId(  ));
            if (0 != this.getSegPoolsTableModel(  ).returnSelectedIDs(  ).length) {
                NIExtentPoolID poolId = (NIExtentPoolID)this.getSegPoolsTableModel(  ).returnSelectedIDs(  )[0];
                if( null != poolId )
                {
                    NIExtentAvailabilityResult result = logicalService.queryExtentAvailability(poolId);
                    availableExtents = result.getNumAvailableExtents(  );
                }
            }
        }
        catch( NIServerException serverException )
        {
            LogUtilities.throwError(this,"calculateAvailableExtents",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }
        LogUtilities.logExit(this,"calculateAvailableExtents()","Result: "+availableExtents);        
        return availableExtents;                
    }
    
    /**
     * Free capacity of the selected pool in cylinders according to the advisor; 0 when no pool is
     * selected or the lookup returns null.
     */
    private long calculateAvailableStorageCylinders(  )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"calculateAvailableStorageCylinders()","");
        long availableStorageCylinders = 0;
        NIExtentPool pool = null;
        try
        {
            com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor advisor = VolumeUtilities.returnNIConfigurationAdvisor(this.getEssDomainManager(  ),this.getEssId(  ));
                        
            if( 0 != this.getSegPoolsTableModel(  ).returnSelectedIDs(  ).length )
                pool = VolumeUtilities.getSegPoolById(this.getEssDomainManager(  ),this.getSegPoolsTableModel(  ).returnSelectedIDs(  )[0],this.getEssId(  ));
            
            if( null != pool )
                availableStorageCylinders = advisor.getAvailableStorageCylinder(pool);
        }
        catch( com.ibm.storage.ess.ni.exception.NICAException caException )
        {
            LogUtilities.throwError(this,"calculateAvailableStorageCylinders",EssUtilities.createConsoleExceptionfromNICAException(caException));
        }
        catch( NIServerException serverException )
        {
            LogUtilities.throwError(this,"calculateAvailableStorageCylinders",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }
        
        LogUtilities.logExit(this,"calculateAvailableStorageCylinders()","Result: "+availableStorageCylinders);        
        return availableStorageCylinders;                
    }
    
    /**
     * Free capacity of the selected pool in GB according to the advisor; 0 when no pool is
     * selected or the lookup returns null.
     */
    private double calculateAvailableStorageGB(  )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"calculateAvailableStorageGB()","");
        double availableStorageGB = 0;
        NIExtentPool pool = null;
        try
        {
            com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor advisor = VolumeUtilities.returnNIConfigurationAdvisor(this.getEssDomainManager(  ),this.getEssId(  ));
            
            if( 0 != this.getSegPoolsTableModel(  ).returnSelectedIDs(  ).length )
                pool = VolumeUtilities.getSegPoolById(this.getEssDomainManager(  ),this.getSegPoolsTableModel(  ).returnSelectedIDs(  )[0],this.getEssId(  ));
            
            if( null != pool )
                availableStorageGB = advisor.getAvailableStorageGB(pool);
        }
        catch( com.ibm.storage.ess.ni.exception.NICAException caException )
        {
            LogUtilities.throwError(this,"calculateAvailableStorageGB",EssUtilities.createConsoleExceptionfromNICAException(caException));
        }
        catch( NIServerException serverException )
        {
            LogUtilities.throwError(this,"calculateAvailableStorageGB",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }
        
        LogUtilities.logExit(this,"calculateAvailableStorageGB()","Result: "+availableStorageGB);        
        return availableStorageGB;                
    }    
    
    /**
     * Largest number of volumes that fit in the selected pool across the chosen LCUs. For a
     * standard type the advisor is asked by volume type; for a custom type by the cylinder size
     * typed in the properties step. With no LCU chosen the result stays 0. The advisor is fetched
     * with the pool table's storage system id rather than this model's.
     */
    private int calculateMaxVolumeQuantity(  )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"calculateMaxVolumeQuantity()","");
        int quantity = 0;
        com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor advisor = null;
        NIExtentPool segPool = null;
        try
        {
            advisor = VolumeUtilities.returnNIConfigurationAdvisor(this.getEssDomainManager(  ),this.getSegPoolsTableModel(  ).getEssID(  ));
            if( 0 == this.getSegPoolsTableModel(  ).returnSelectedIDs(  ).length )
                LogUtilities.throwError(this,"calculateMaxVolumeQuantity",new ConsoleException(ConsoleConstants.FATAL_ERROR,"empty selection"));
            segPool = VolumeUtilities.getSegPoolById(this.getEssDomainManager(  ),this.getSegPoolsTableModel(  ).returnSelectedIDs(  )[0],this.getEssId(  ));
            NILSS[] lcus = VolumeUtilities.getSelectedLssByIds(this.getEssDomainManager(  ),this.getAvailableLcuForVolsListModel(  ).getSelectedAvailableLcusOrWorkWithAll(  ),this.getEssId(  ));
            // A standard type with no LCUs falls into the else branch, whose own LCU check then
            // leaves the quantity at 0.
            if( !(this.getCrModDefineVolCharacteristicsStepBean(  ).isCustomCkdVol(  )) && lcus.length > 0 )
                quantity = advisor.getMaxCkdVolumeQuantity(segPool,lcus,this.getCrModDefineVolPropertiesStepBean(  ).getVolType(  ));
            else
            {
                int cylinders = this.getCrModDefineVolPropertiesStepBean(  ).getVolSize(  );
                if( lcus.length > 0 )
                    quantity = advisor.getMaxCkdCustomVolumeQuantity(segPool,lcus,cylinders);
            }
        }
        catch( com.ibm.storage.ess.ni.exception.NICAException caException )
        {
            LogUtilities.throwError(this,"calculateMaxVolumeQuantity",EssUtilities.createConsoleExceptionfromNICAException(caException));
        }
        catch( NIServerException serverException )
        {
            LogUtilities.throwError(this,"calculateMaxVolumeQuantity",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }
        
        LogUtilities.logExit(this,"calculateMaxVolumeQuantity()","Result: "+quantity);        
        return quantity;
    }

    /**
     * Largest custom volume size the advisor allows for the current quantity in the selected pool
     * and LCUs, so the value depends on the quantity typed earlier; 0 when the pool lookup returns
     * null or no LCU is chosen. Errors are reported under the computeAndSaveMaxVolumeSize name.
     */
    private int calculateMaxVolumeSize( )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"calculateMaxVolumeSize()","");
        int size = 0;
        try
        {
            int quantity = this.getCrModDefineVolPropertiesStepBean(  ).getVolQuantity(  );
            
            com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor advisor = VolumeUtilities.returnNIConfigurationAdvisor(this.getEssDomainManager(  ),this.getEssId(  ));
            
            if( 0 == this.getSegPoolsTableModel(  ).returnSelectedIDs(  ).length )
                LogUtilities.throwError(this,"calculateMaxVolumeSize",new ConsoleException(ConsoleConstants.FATAL_ERROR,"empty selection"));
            NIExtentPool pool = VolumeUtilities.getSegPoolById(this.getEssDomainManager(  ),this.getSegPoolsTableModel(  ).returnSelectedIDs(  )[0],this.getEssId(  ));
            
            NILSS[] lcus = VolumeUtilities.getSelectedLssByIds(this.getEssDomainManager(  ),this.getAvailableLcuForVolsListModel(  ).getSelectedAvailableLcusOrWorkWithAll(  ),this.getEssId(  ));
            
            if( null != pool && lcus.length > 0 ) {
                size = advisor.getMaxCkdCustomVolSize(pool,lcus,quantity);
            }
        }
        catch( NIServerException e )
        {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError( this, "computeAndSaveMaxVolumeSize", ce );  
        }
        catch( com.ibm.storage.ess.ni.exception.NICAException e)
        {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException( e );
            LogUtilities.throwError( this, "computeAndSaveMaxVolumeSize", ce );  
        }
        
        LogUtilities.logExit(this,"calculateMaxVolumeSize()","Result: "+size);        
        return size;
    }
    
    /**
     * Gathers the choices from the characteristics, properties and nickname steps and asks the
     * advisor to plan the base volumes; the returned list becomes futureBaseVolumes and is what
     * createVolumes later sends to the service. The last advisor arguments are the sequence flag,
     * prefix, suffix and a decimal flag, which is why the hex flag is negated. Each planned
     * volume's nickname and number is logged.
     */
    private List createFutureBaseVolumes(  )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"createFutureBaseVolumes()","");
        List vols = null;
        
        // increasePrefix and increaseSuffix are only logged; neither is passed to the advisor.
        boolean increasePrefix,increaseSuffix = false;
        boolean isHexSuffix = true;
        
        try
        {
            com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor advisor = VolumeUtilities.returnNIConfigurationAdvisor(this.getEssDomainManager(  ),this.getEssId(  ));
            NIESSID ess = this.getEssId(  );
            NICKDVolumeType volType = this.getVolumeType(  );
            NILSS[] selectedLCUs;
            if( 0 == this.getSegPoolsTableModel(  ).returnSelectedIDs(  ).length )
                LogUtilities.throwError(this,"createFutureBaseVolumes",new ConsoleException(ConsoleConstants.FATAL_ERROR,"empty selection"));
            NIExtentPool extentPool = VolumeUtilities.getSegPoolById(this.getEssDomainManager(  ),this.getSegPoolsTableModel(  ).returnSelectedIDs(  )[0],this.getEssId(  ));

            selectedLCUs = VolumeUtilities.getSelectedLssByIds(this.getEssDomainManager(  ),this.getAvailableLcuForVolsListModel(  ).getSelectedAvailableLcusOrWorkWithAll(  ),this.getEssId(  ));
            
            int volQuantity = this.getCrModDefineVolPropertiesStepBean(  ).getVolQuantity(  );
            // Math.ceil rounds a fractional size up before the int cast, so 3.2 would become 4.
            int customSize = (int)(Math.ceil(this.getCrModDefineVolPropertiesStepBean(  ).getVolSize(  )));
            int baseStartAddr = this.getCrModDefineVolPropertiesStepBean(  ).getBaseStartAddress(  );
            String ascString = (String)this.getCrModDefineVolPropertiesStepBean(  ).getAscendingDescendingListModel(  ).getSelectedIds(  )[0];

            boolean ascending;
            if (ascString.equals("ASCENDING"))
                ascending = true;
            else
                ascending = false;                        

            // Only the first selected address policy is used; saveIsMaximumAddressesEnabled
            // expects exactly one selection in this list.
            NICKDAddressPolicy addressPolicy = (((CkdAddressPolicyBean)(this.getCrModDefineVolPropertiesStepBean(  ).getCkdAddressPolicyListModel(  ).getSelectedIds(  ))[0])).getAddressPolicy(  );
            int lcuQuantity = this.getCrModDefineVolPropertiesStepBean(  ).getLcusQuantity(  );
            int maxVolAddress = this.getCrModDefineVolPropertiesStepBean(  ).getMaximumAddresses(  );
                        
            boolean generateNicknameSequence = this.getCrModDefineVolNicknamesStepBean(  ).isSequenceGenerated(  );
            
            String prefix = this.getCrModDefineVolNicknamesStepBean(  ).getPrefix(  );
            increasePrefix = this.getCrModDefineVolNicknamesStepBean(  ).isGoByPrefix(  );
            String suffix = this.getCrModDefineVolNicknamesStepBean(  ).getSuffix(  );
            isHexSuffix = this.getCrModDefineVolNicknamesStepBean(  ).isHexSuffix(  );
            
            if( null != suffix && suffix.length(  )>0 )
                increaseSuffix = true;
            
            LogUtilities.log(this,"createFutureBaseVolumes","sequence gen= "+generateNicknameSequence);
            LogUtilities.log(this,"createFutureBaseVolumes","prefix= "+prefix);
            LogUtilities.log(this,"createFutureBaseVolumes","go by prefix= "+increasePrefix);
            LogUtilities.log(this,"createFutureBaseVolumes","suffix= "+suffix);
            LogUtilities.log(this,"createFutureBaseVolumes","go by suffix= "+increaseSuffix);
            LogUtilities.log(this,"createFutureBaseVolumes","number of volumes: "+volQuantity);
            LogUtilities.log(this,"createFutureBaseVolumes(  )","isHexSuffix= "+isHexSuffix);
            
            final String methodName = "createFutureBaseVolumes";
            
            LogUtilities.log(this,methodName,"calling NIConfigurationAdvisor.getFutureCkdBaseVolumes...");            
            
            vols = advisor.getFutureCkdBaseVolumes(ess,volType,extentPool,selectedLCUs,volQuantity,customSize,baseStartAddr,ascending,
                    addressPolicy,lcuQuantity,maxVolAddress,generateNicknameSequence,prefix,suffix,!isHexSuffix);  
          
            LogUtilities.log(this,methodName,"executed NIConfigurationAdvisor.getFutureCkdBaseVolumes");
            
            for( int volIndex = 0; volIndex < vols.size(  ); volIndex++ )
            {
                NIVolume volume = (NIVolume)vols.get(volIndex);
                NIVolumeID volumeID = (NIVolumeID)volume.getID(  );
                LogUtilities.log(this,methodName,"vol["+volIndex+"] - UserName: "+volume.getUserName(  ));
                LogUtilities.log(this,methodName,"vol["+volIndex+"] - VolNumber: "+volumeID.getVolNumber(  ));
            }
        }       
        catch( com.ibm.storage.ess.ni.exception.NICAException caException )
        {
            LogUtilities.throwError(this,"createFutureBaseVolumes",EssUtilities.createConsoleExceptionfromNICAException(caException));
        }
        catch( NIServerException serverException )
        {
            LogUtilities.throwError(this,"createFutureBaseVolumes",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        } 
        
        LogUtilities.logExit(this,"createFutureBaseVolumes()","Result: "+vols.size(  ));
        return vols;
    }
    
    /**
     * Formats each LSS number as hexadecimal text of width two and joins them with a comma and
     * space, so LSS numbers 16 and 17 give "10, 11". A null array is a fatal error; an empty array
     * gives the localized none-specified label.
     */
    private String obtainSelectedAvailableLssNicknames(Comparable[] ids)
    throws NIUnavailableServerException, NIUnauthorizedServerException, NIUnsupportedException, NIServerException, ConsoleException
    {
        LogUtilities.logEntry(this,"obtainSelectedAvailableLssNicknames","");
        String[] result = null;
        if( null != ids )
        {
            result = new String[ids.length];
            for( int index = 0; index < ids.length; index++ )
            {
                // Each id is cast to NILSSID, so the array must hold only LSS ids.
                result[index] = PsUtilities.intToHexString(  ((NILSSID)ids[index]).getLSSNumber(  ), 2  );
            }
        }
        else
            LogUtilities.throwError(this,"obtainSelectedAvailableLssNicknames",new ConsoleException(ConsoleConstants.FATAL_ERROR,"Received NULL parameter"));
        StringBuffer buf = new StringBuffer(  );
        if( null != result && result.length > 0 )
        {
            for (int index=0;index<result.length;index++) {
                buf.append(result[index]);
                if (index<(result.length-1)) {
                    buf.append(", ");
                }
            }
        }
        // The label replaces an empty list so the verification row is never blank.
        if( buf.length(  ) == 0 )
            buf.append(this.getConsoleResource(  ).getString("LAB_ZVOL_CR_MOD_VERIF_NONE_SPECIFIED"));
        LogUtilities.logExit(this,"obtainSelectedAvailableLssNicknames","");
        return buf.toString(  );
    }
    
    /**
     * Nickname of the first selected pool, or an empty string when nothing is selected or the
     * lookup returns null.
     */
    private String obtainSelectedSegPoolNickname( SegPoolTableModel model )
    throws NIUnauthorizedServerException, NIUnavailableServerException, NIUnsupportedException, NIServerException, ConsoleException
    {
        LogUtilities.logEntry(this,"obtainSelectedSegPoolNickname","");
        String segPoolNickname = "";
        NIExtentPool pool = null;
        if( 0 != model.returnSelectedIDs(  ).length )
            pool = VolumeUtilities.getSegPoolById(this.getEssDomainManager(  ),model.returnSelectedIDs(  )[0],this.getEssId(  ));
        
        if( null != pool )
            segPoolNickname = pool.getUserName(  );
        
        LogUtilities.logExit(this,"obtainSelectedSegPoolNickname","");
        return segPoolNickname;
    }
    
    /**
     * Stores one available-address count in both the properties and alias steps, so both pages
     * limit against the same figure.
     */
    public void computeAndSaveAvailableAddresses(  ) 
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"computeAndSaveAvailableAddresses","");        
        
        int availableAddresses = this.calculateAvailableAddresses(  );
        this.getCrModDefineVolPropertiesStepBean(  ).setAvailableAddresses(availableAddresses);
        this.getCrModDefineAliasAssignmentsStepBean(  ).setAvailableAddresses(availableAddresses);
        
        LogUtilities.logExit(this,"computeAndSaveAvailableAddresses","");                
    }    
    
    /**
     * Stores the selected pool's free extents, then converts that count to cylinders and binary GB
     * through the advisor saved by populate, so populate has to run first. All three values come
     * from one extent count, and no pool selection gives 0 extents.
     */
    public void computeAndSaveAvailableExtents(  ) 
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"computeAndSaveAvailableAddresses","");        
        
        int availableExtents = this.calculateAvailableExtents(  );
        this.getCrModDefineVolPropertiesStepBean(  ).setAvailableExtents(availableExtents);
        
        long availableStorageCylinders = this.getAdvisor(  ).convertExtentsToCylinders(availableExtents);
        this.getCrModDefineVolPropertiesStepBean(  ).setAvailableStorageCylinders(availableStorageCylinders);
        
        double availableStorageGB = this.getAdvisor(  ).convertExtentsToBinaryGB(availableExtents,NIExtentTypeCKD.Option);
        this.getCrModDefineVolPropertiesStepBean(  ).setAvailableStorageGB(availableStorageGB);
        
        LogUtilities.logExit(this,"computeAndSaveAvailableAddresses","");                
    }
    
    /**
     * Saves the first selected LCU's number into the properties and alias steps. An empty
     * selection is only logged, not thrown, and leaves both beans unchanged.
     */
    public void computeAndSaveLcuNumber(  ) 
    throws ConsoleException
    {
        int lcuNumber = 0;
        LogUtilities.logEntry(this,"computeAndSaveLcuNumber",""+lcuNumber);
        NILSSID[] lcuIds = this.getAvailableLcuForVolsListModel(  ).getSelectedAvailableLcus(  );
        if( 0 == lcuIds.length )
        {
            LogUtilities.logError(this,"computeAndSaveLcuNumber",new ConsoleException(ConsoleConstants.FATAL_ERROR,"Lcu list is empty"));
        }
        if( 0 < lcuIds.length )
        {
            lcuNumber = lcuIds[0].getLSSNumber(  );      
            this.getCrModDefineVolPropertiesStepBean(  ).setLcuNumber(lcuNumber);
            this.getCrModDefineAliasAssignmentsStepBean(  ).setLcuNumber(lcuNumber);
        }
        LogUtilities.logExit(this,"computeAndSaveLcuNumber",""+lcuNumber);                
    }
    
    /**
     * Counts the selected LCUs, or all of them when work-with-all is chosen, and lets the user
     * edit the LCU quantity only when the work-with-all choice is available.
     */
    public void computeAndSaveLcusQuantity(  )
    throws ConsoleException
    {
        int lcusQuantity = 0;
        LogUtilities.logEntry(this,"computeAndSaveLcusQuantity",""+lcusQuantity);
        lcusQuantity = this.getAvailableLcuForVolsListModel(  ).getSelectedAvailableLcusOrWorkWithAll(  ).length;
        if( this.getAvailableLcuForVolsListModel(  ).isWorkWithAllAvailable(  ) )
            this.getCrModDefineVolPropertiesStepBean(  ).setLcusQuantityEnabled(true);
        else
            this.getCrModDefineVolPropertiesStepBean(  ).setLcusQuantityEnabled(false);
        this.getCrModDefineVolPropertiesStepBean(  ).setLcusQuantity(lcusQuantity);
        LogUtilities.logExit(this,"computeAndSaveLcusQuantity",""+lcusQuantity);                
    }            
    
    /**
     * Create mode only: stores the new maximum and resets the quantity to 1, discarding any
     * quantity typed earlier. Modify mode keeps its fixed quantity of one.
     */
    public void computeAndSaveMaxVolumeQtyAndResetVolQty(  ) 
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"computeAndSaveMaxVolumeQtyAndResetVolQty","");
        if( null == this.getVolID(  ) ) {  
            int quantity = this.calculateMaxVolumeQuantity(  );
            this.getCrModDefineVolPropertiesStepBean(  ).setMaxQuantity(quantity);
            this.getCrModDefineVolPropertiesStepBean(  ).setVolQuantity(1);
        }            
        LogUtilities.logExit(this,"computeAndSaveMaxVolumeQtyAndResetVolQty","");        
    }
    
    /**
     * Create mode only: stores the new maximum and sets the quantity to that maximum; modify mode
     * keeps its fixed quantity of one.
     */
    public void computeAndSaveMaxVolumeQuantity(  )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"computeAndSaveMaxVolumeQuantity","");
        if( null == this.getVolID(  ) ) {  
            int quantity = this.calculateMaxVolumeQuantity(  );
            this.getCrModDefineVolPropertiesStepBean(  ).setMaxQuantity(quantity);
            this.getCrModDefineVolPropertiesStepBean(  ).setVolQuantity(quantity);
        }            
        LogUtilities.logExit(this,"computeAndSaveMaxVolumeQuantity","");
    }

    /**
     * Stores the advisor's maximum as the size limit; the current size is left as it is.
     */
    public void computeAndSaveMaxVolumeSize(  )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"computeAndSaveMaxVolumeSize",null);
        int size = this.calculateMaxVolumeSize(  );
        this.getCrModDefineVolPropertiesStepBean(  ).setMaxSize(size);        
        LogUtilities.logExit(this,"computeAndSaveMaxVolumeSize",""+size);
    }

    /**
     * Writes the maximum into the current size field instead of the limit, so the field shows the
     * largest size allowed for the current quantity.
     */
    public void computeAndSaveTemporaryMaxVolumeSize( )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"computeAndSaveTemporaryMaxVolumeSize",null);
        int size = this.calculateMaxVolumeSize(  );
        this.getCrModDefineVolPropertiesStepBean(  ).setVolSize(size);
        LogUtilities.logExit(this,"computeAndSaveTemporaryMaxVolumeSize",""+size);
    }
    
    /**
     * Fills the LCU list: without a preset LCU it lists the LCUs usable with the selected pool,
     * otherwise just the preset LCU. In modify mode it restores the LCU selection stored in the
     * characteristics step and, if that is empty, selects a placeholder bean with a null id so the
     * list still has a selection.
     */
    public void computeAvailableLCUs(  ) 
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"computeAvailableLCUs()","");
        try {            
            if( null == this.getCurrentLcuId(  ) ) {                
                // Listing by pool needs a selected pool; an empty selection is a fatal error
                // before index 0 is read.
                if( 0 == this.getSegPoolsTableModel(  ).returnSelectedIDs(  ).length )
                    LogUtilities.throwError(this,"computeAvailableLCUs",new ConsoleException(ConsoleConstants.FATAL_ERROR,"empty selection"));                
                this.getAvailableLcuForVolsListModel(  ).populate(this.getEssId(  ),VolumeUtilities.getSegPoolById(this.getEssDomainManager(  ),this.getSegPoolsTableModel(  ).returnSelectedIDs(  )[0],this.getEssId(  )));
            }
            else
                this.getAvailableLcuForVolsListModel(  ).populate(this.getCurrentLcuId(  ));
            if( null != this.volID ) {                
                this.getAvailableLcuForVolsListModel(  ).setSelectedIds(this.getCrModDefineVolCharacteristicsStepBean(  ).getSelectedAvailableLcus(  ));
                if (0 == this.getAvailableLcuForVolsListModel(  ).getSelectedIds(  ).length) {
                    Comparable selIds[] = new Comparable[1];
                    selIds[0] = new AvailableLcuBean(null, this.getConsoleResource(  ));
                    this.getAvailableLcuForVolsListModel(  ).setSelectedIds(selIds);
                }
            }
        }
        catch( NIServerException e ) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( e );
            LogUtilities.throwError( this, "computeAvailableLCUs", ce );  
        }                        
        LogUtilities.logExit(this,"computeAvailableLCUs()","");
    }
    
    /**
     * Shares the alias direction combo with the alias step; the volume id is not used.
     */
    public void configCrModDefineAliasAssignmentsStepBean(NIVolumeID volId) 
    throws ConsoleException 
    {
        LogUtilities.logEntry( this, "configCrModDefineAliasAssignmentsStepBean(NIVolumeID)", "" );                 
        this.getCrModDefineAliasAssignmentsStepBean(   ).setAliasAscendingDescendingComboModel(this.getAliasAscendingDescendingComboModel(  ));
        LogUtilities.logExit(this, "configCrModDefineAliasAssignmentsStepBean(NIVolumeID)", "" );

    } //configCrModDefineAliasAssignmentsStepBean
    
    /**
     * Gives the characteristics step the shared LCU list and volume type combo, selects the first
     * type, then branches on the volume id. Create mode marks the characteristics and alias steps
     * as creating, allows LCU choice and preselects the preset LCU if any. Modify mode fixes raid
     * type and volume type from the volume, or from its base when it is an alias, copies the
     * custom-volume flag to the properties step and locks the LCU to the volume's LSS.
     */
    public void configCrModDefineVolCharacteristicsStepBean(NIVolumeID volId) 
    throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException, com.ibm.storage.ess.ni.exception.NIQueryFailureCAException, com.ibm.storage.ess.ni.exception.NIConnectionCAException, com.ibm.storage.ess.ni.exception.NIUnknownCAException, ConsoleException, NIServerException 
    {
        LogUtilities.logEntry( this,"configCrModDefineVolCharacteristicsStepBean","");
                        
        this.getCrModDefineVolCharacteristicsStepBean(  ).setAvailableLcuListModel(this.getAvailableLcuForVolsListModel(  )); 
        this.getCrModDefineVolCharacteristicsStepBean(  ).setVolTypeComboModel(this.getVolTypeComboModel(  ));
        // Index 0 gives create mode a default type; modify mode replaces the selection below.
        this.getVolTypeComboModel(  ).setLeadSelectionIndex(0,null);
        this.getCrModDefineVolCharacteristicsStepBean(  ).setEssId(this.getEssId(  ));
        
        if( null == volId ) {
            this.getCrModDefineVolCharacteristicsStepBean(  ).setCreate(true);
            this.getCrModDefineAliasAssignmentsStepBean(  ).setCreate(true);
            this.getCrModDefineVolCharacteristicsStepBean(  ).setAvailableLcuEnabled(true);
            if (null != this.getLcuId(  ) ) { // select the preset LCU id
                Comparable[] lcuIds = new Comparable[1];
                lcuIds[0] = new AvailableLcuBean(this.getLcuId(  ), this.getConsoleResource(  ));
                this.getCrModDefineVolCharacteristicsStepBean(  ).setSelectedAvailableLcus(lcuIds);
            }
        }
        else {
            Comparable[] volTypeIds = new Comparable[1];
            Comparable[] lcuIds = new Comparable[1];
            this.getCrModDefineVolCharacteristicsStepBean(  ).setCreate(false);
            this.getCrModDefineAliasAssignmentsStepBean(  ).setCreate(false);
            
            // For an alias the raid type comes from the base volume.
            if (null == this.getBaseVolume(  ))
                this.getCrModDefineVolCharacteristicsStepBean(  ).setRaidType(VolumeUtilities.getVolumeRaidType(this.getEssDomainManager(  ), this.getEssId(  ), VolumeUtilities.getVolumeByID(this.getEssDomainManager(  ), this.getEssId(  ), volId), this.getConsoleResource(  )));
            else
                this.getCrModDefineVolCharacteristicsStepBean(  ).setRaidType(VolumeUtilities.getVolumeRaidType(this.getEssDomainManager(  ), this.getEssId(  ), VolumeUtilities.getVolumeByID(this.getEssDomainManager(  ), this.getEssId(  ), (NIVolumeID)this.getBaseVolume(  ).getID(  )), this.getConsoleResource(  )));
            
            com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor advisor = VolumeUtilities.returnNIConfigurationAdvisor(this.getEssDomainManager(  ),this.getEssId(  ));                        
            NICKDVolumeType volType;                                    
            // As with raid type, the volume type of an alias is taken from its base.
            if (null == this.getBaseVolume(  ))
                volType = advisor.getCKDVolumeType(VolumeUtilities.getVolumeByID(this.getEssDomainManager(  ), this.getEssId(  ), volId));            
            else
                volType = advisor.getCKDVolumeType(VolumeUtilities.getVolumeByID(this.getEssDomainManager(  ), this.getEssId(  ), (NIVolumeID)this.getBaseVolume(  ).getID(  )));            
            
            volTypeIds[0] = new VolumeTypeBean(volType);
            this.getVolTypeComboModel(  ).setSelectedIds(volTypeIds);            
            
            // Copies the characteristics step's custom-volume flag to the properties step after
            // the type selection has been set.
            this.saveIsCustomCkdVolume(  );
            
            this.getCrModDefineVolCharacteristicsStepBean(  ).setAvailableLcuEnabled(false);
            // The LSS is taken from volId itself, not from the base volume.
            NILSSID lcuId = volId.getLSS(  );
            lcuIds[0] = new AvailableLcuBean(lcuId, this.getConsoleResource(  ));
            this.getCrModDefineVolCharacteristicsStepBean(  ).setSelectedAvailableLcus( lcuIds );
        }

        LogUtilities.logExit( this,"configCrModDefineVolCharacteristicsStepBean","");        
    } //configCrModDefineVolCharacteristicsStepBean
        
    /**
     * Resets the nickname step to an empty prefix and suffix, suffix-based numbering, a generated
     * sequence and quantity 0. In modify mode the prefix becomes the volume's current nickname, so
     * obtainVolumeNicknames gives that name back unchanged unless the user edits it.
     */
    public void configCrModDefineVolNicknamesStepBean( NIVolumeID volId )
    throws NIUnauthorizedServerException, NIUnavailableServerException, NIServerException, NIUnsupportedException, ConsoleException
    {
        LogUtilities.logEntry(this,"configCrModDefineVolPropertiesStepBean","");
        
        this.getCrModDefineVolNicknamesStepBean(  ).setPrefix("");
        this.getCrModDefineVolNicknamesStepBean(  ).setSuffix("");
        this.getCrModDefineVolNicknamesStepBean(  ).setGoByPrefix(false);
        this.getCrModDefineVolNicknamesStepBean(  ).setGoBySuffix(true);

        // Quantity 0 stays until saveVolumeQuantity copies the properties step value;
        // obtainVolumeNicknames appends a range only for quantities above 1.
        this.getCrModDefineVolNicknamesStepBean(  ).setVolQuantity(0);
        this.getCrModDefineVolNicknamesStepBean(  ).setSequenceGenerated(true);    
        
        NIVolume vol = null;
        
        if (null != volId) {
            vol = VolumeUtilities.getVolumeByID(this.getEssDomainManager(  ), this.getEssId(  ), volId);            
            if (null != vol) {

                this.getCrModDefineVolNicknamesStepBean(  ).setPrefix( vol.getUserName(   ) );
                this.getCrModDefineVolNicknamesStepBean(  ).setSuffix("");
            }
        }

        LogUtilities.logExit(this,"configCrModDefineVolPropertiesStepBean","");      
    }    
  
    /**
     * Modify mode locks quantity and direction, fixes quantity at 1 and uses the volume's current
     * size as both size and maximum before loading free extents. Create mode starts with size,
     * quantity and both maxima at 1 until the compute methods set real limits, and decides whether
     * the maximum-addresses field applies. A base start address from the parameters overrides the
     * bean's value in both modes.
     */
    public void configCrModDefineVolPropertiesStepBean(NIVolumeID volId) 
    throws NIUnauthorizedServerException, NIUnavailableServerException, NIServerException, NIUnsupportedException, com.ibm.storage.ess.ni.exception.NIQueryFailureCAException, com.ibm.storage.ess.ni.exception.NIUnknownCAException, com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException, ConsoleException 
    {
       LogUtilities.logEntry(this,"configCrModDefineVolPropertiesStepBean","");        
       if( null != volId ) {
            NILSSID[] lssIds = new NILSSID[1];
            // The LSS is read from the stored volume id, which populate passes in as volId.
            lssIds[0] = this.getVolID(  ).getLSS(  );
            this.getCrModDefineVolPropertiesStepBean(  ).setCreate(false);
            this.getCrModDefineAliasAssignmentsStepBean(  ).setCreate(false);
            this.getCrModDefineVolPropertiesStepBean(  ).setQuantityEnabled(false);
            this.getCrModDefineVolPropertiesStepBean(  ).setAscendingDescendingEnabled(false);      
            this.saveIsCustomCkdVolume(  );
            this.getCrModDefineVolPropertiesStepBean(  ).setVolQuantity( 1 );
            this.getCrModDefineVolPropertiesStepBean(  ).setMaxQuantity( 1 );
            // The cast to int drops any fractional part of the size.
            int size = (int)VolumeUtilities.getVolumeSize(this.getEssDomainManager(  ),this.getEssId(  ),volId);
            this.getCrModDefineVolPropertiesStepBean(  ).setVolSize(size);                
            this.getCrModDefineVolPropertiesStepBean(  ).setMaxSize(size);
            this.computeAndSaveAvailableExtents(  );
        }            
        else {
            this.getCrModDefineVolPropertiesStepBean(  ).setCreate(true);     
            this.getCrModDefineAliasAssignmentsStepBean(  ).setCreate(true);     
            this.getCrModDefineVolPropertiesStepBean(  ).setQuantityEnabled(true);
            this.getCrModDefineVolPropertiesStepBean(  ).setAscendingDescendingEnabled(true);                        
            this.getCrModDefineVolPropertiesStepBean(  ).setVolSize(1);            
            this.getCrModDefineVolPropertiesStepBean(  ).setMaxSize(1);
            this.getCrModDefineVolPropertiesStepBean(  ).setVolQuantity( 1 );
            this.getCrModDefineVolPropertiesStepBean(  ).setMaxQuantity( 1 );
            
            // Needs the address policy list to be populated, as populate does before this call.
            this.saveIsMaximumAddressesEnabled(  );
        }            
        if (null != this.getDefaultStartAddress(  ))
            this.getCrModDefineVolPropertiesStepBean(  ).setBaseStartAddress(this.getDefaultStartAddress(  ));        
        LogUtilities.logExit(this,"configCrModDefineVolPropertiesStepBean","");      

    } //configCrModDefineVolPropertiesStepBean
       
    /**
     * In modify mode finds the pool holding the volume, or its base for an alias, and removes
     * every other pool from the table so only that pool remains. In create mode with a preset LCU
     * it asks the step to filter pools by LCU parity: LCU 0x11 (17) is odd, so setLCUEven receives
     * false. The step then gets the preselected pool ids, the storage system and the table.
     */
    public void configCrModSelectSegPoolStepBean(NIVolumeID volId) 
    throws NIUnauthorizedServerException, NIUnavailableServerException, NIServerException, NIUnsupportedException, ConsoleException 
    {
        LogUtilities.logEntry(this,"configCrModSelectSegPoolStepBean","");
        
        // An empty array means no pool is preselected in create mode.
        NIExtentPoolID[] segPoolIds = new NIExtentPoolID[0];
        
        if ( null != volId ) {
            segPoolIds = new NIExtentPoolID[1];
            NIExtentPool pool;
            if (null == this.getBaseVolume(  ))
                pool = VolumeUtilities.getVolumeSegmentPool(this.getEssDomainManager(  ), this.getEssId(  ), volId);
            else
                pool = VolumeUtilities.getVolumeSegmentPool(this.getEssDomainManager(  ), this.getEssId(  ), (NIVolumeID)this.getBaseVolume(  ).getID(  ));
            if (null != pool)
                segPoolIds[0] = (NIExtentPoolID)pool.getID(  ); 
           
            // keep only the volume's own pool in the table
            Vector allPoolIds = this.getSegPoolsTableModel(  ).getIdObjects(  );
            // Pools to remove are collected in a clone, so the table's own id vector is not
            // changed while the list is built.
            Vector removablePoolIds = (Vector)allPoolIds.clone(  );
            for (int index = 0; index < removablePoolIds.size(  ); index++) {
                NIExtentPoolID poolId = (NIExtentPoolID)removablePoolIds.elementAt(index);
                if (0 == poolId.compareTo(segPoolIds[0]))
                    removablePoolIds.removeElement(poolId);
            }
            
            this.getSegPoolsTableModel(  ).removeRows((Comparable[])removablePoolIds.toArray(new Comparable[0]));
        }
        else if( null != this.getLcuId(  ) ) {
            this.getCrModSelectSegPoolStepBean(  ).setMustExtPoolTableBeFiltered(true);
            // An even LSS number such as 0x10 gives true, an odd one false.
            this.getCrModSelectSegPoolStepBean(  ).setLCUEven(0 == this.getLcuId(  ).getLSSNumber(  ) % 2 );
        
        }
        this.getCrModSelectSegPoolStepBean(  ).setExtentIds(segPoolIds);
        this.getCrModSelectSegPoolStepBean(  ).setEssId(this.getEssId(  ));
        this.getCrModSelectSegPoolStepBean(  ).setSegPoolsTableModel(this.getSegPoolsTableModel(  ));
        LogUtilities.logExit(this,"configCrModSelectSegPoolStepBean","");
    } //configCrModSelectSegPoolStepBean
            
    /**
     * Binds the verification table, whose label cells are built on first use.
     */
    public void configCrModVerificationStepBean(NIVolumeID volId) 
    throws NIUnauthorizedServerException, NIUnavailableServerException, NIServerException, NIUnsupportedException, ConsoleException 
    {
        LogUtilities.logEntry(this,"configCrModDefineVolPropertiesStepBean","");
        
        this.getCrModVerificationStepBean(  ).setVerificationTableModel(this.getVerificationTableModel(  ));
        
        LogUtilities.logExit(this,"configCrModDefineVolPropertiesStepBean","");
    }
           
    /**
     * Builds the future base volume list and fills the alias assignment table of the active mode.
     * Modify mode uses the existing volume, or its base when it is an alias, as the only base,
     * passes the edited nickname and id to the volumes table when the volume is itself a base, and
     * records existing aliases as a plan entry. Create mode asks the advisor through
     * createFutureBaseVolumes. Finally the add and remove actions are enabled by the current
     * selection.
     */
    public void createAndSaveFutureBaseVolumes(  )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"createAndSaveFutureBaseVolumes()","");
        
        // Clears the modified-volume markers first; they are set again below only when a base
        // volume is being modified.
        this.getAliasAssignmentsVolumesTableModel(  ).setModifiedVolumeNickname(null);
        this.getAliasAssignmentsVolumesTableModel(  ).setModifiedVolId(null);
        
        if( null != this.getVolID(  ) ) {   //modify volumes or create alias volumes for an existing volume
            Vector baseVolumeList = new Vector(  ); 
            NIVolumeID[] baseVolumeId = new NIVolumeID[1];
            NIVolume[] baseVolume = new NIVolume[1];    

            // A known base volume is used directly; otherwise the volume id is looked up.
            if (null != getBaseVolume(  )) 
                baseVolume[0] = getBaseVolume(  );
            else {
                baseVolumeId[0] = this.getVolID(  );
                baseVolume = VolumeUtilities.getVolumesByIDs(this.getEssDomainManager(  ),this.getEssId(  ),baseVolumeId);  
            }
                
            for (int volIndex = 0; volIndex<baseVolume.length;volIndex++) {
                baseVolumeList.addElement(baseVolume[volIndex]);
            }

            this.setFutureBaseVolumes(baseVolumeList);
            String volumeNick = "";
            if (null != this.getCrModDefineVolNicknamesStepBean(  ).getPrefix(  ))
                volumeNick += this.getCrModDefineVolNicknamesStepBean(  ).getPrefix(  );
            if (null != this.getCrModDefineVolNicknamesStepBean(  ).getSuffix(  ))
                volumeNick += this.getCrModDefineVolNicknamesStepBean(  ).getSuffix(  );            
            
            if (null == this.getBaseVolume(  )) {
                // The edited nickname goes to the volumes table only when the modified volume is
                // itself a base.
                this.getAliasAssignmentsVolumesTableModel(  ).setModifiedVolumeNickname(volumeNick);
                this.getAliasAssignmentsVolumesTableModel(  ).setModifiedVolId(this.getVolID(  ));                
            }
            
            // Existing aliases of the volume are recorded as one plan entry with their count and a
            // base count of 1.
            Vector aliasVolumeList = this.getExistingAliases(this.getVolID(  ));
            if (0 < aliasVolumeList.size(  ))
                this.getAliasPerBaseMap(  ).addElement(new AliasPerBaseMapBean(aliasVolumeList.size(  ),1,baseVolumeId,null));
        }
        else {  //create new volumes
            this.setFutureBaseVolumes(this.createFutureBaseVolumes(  ));
        }
        // The LCU table needs the selected pool; an empty pool selection is a fatal error.
        if( this.getCrModDefineVolCharacteristicsStepBean(  ).isMultipleLcus(  ) )
        {
            NIExtentPool pool = null;
            try
            {
                if( 0 == this.getSegPoolsTableModel(  ).returnSelectedIDs(  ).length )
                    LogUtilities.throwError(this,"createAndSaveFutureBaseVolumes",new ConsoleException(ConsoleConstants.FATAL_ERROR,"empty selection"));
                pool = VolumeUtilities.getSegPoolById(this.getEssDomainManager(  ),this.getSegPoolsTableModel(  ).returnSelectedIDs(  )[0],this.getEssId(  ));
            }
            catch( NIServerException serverException )
            {
                LogUtilities.throwError(this,"createAndSaveFutureBaseVolumes",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
            }
            
            this.getAliasAssignmentsLcusTableModel(  ).populate(this.getEssId(  ),this.getAvailableLcuForVolsListModel(  ).getSelectedAvailableLcusOrWorkWithAll(  ),this.getFutureBaseVolumes(  ),this.getAliasPerBaseMap(  ), pool );
        }
        else {
            // Single-LCU mode fills the volumes table from the future bases, the plan and the
            // selected volume type.
            this.getAliasAssignmentsVolumesTableModel(  ).populate(this.getFutureBaseVolumes(  ),this.getAliasPerBaseMap(  ),this.getVolumeType(  ));                               
        }
        this.saveIsAddAliasesEnabled(  );
        this.saveIsRemoveAliasesEnabled(  ); 
        
        LogUtilities.logExit(this,"createAndSaveFutureBaseVolumes()","");                
    }

    /**
     * Label column for the verification table; rows must stay in the order used by
     * getValuesCellsPropertiesTableModel, including the quantity row added only in create mode.
     */
    public Vector createAttributesCellsForPropertiesTable(  )
    {
        LogUtilities.logEntry(this,"createAttributesCellsForPropertiesTable","");
        Vector cells = new Vector(  );
        EssTableStringCellInfo cellInfo = null;
        
        cellInfo = new EssTableStringCellInfo(this.getConsoleResource(  ).getString("LAB_ZVOL_CR_MOD_VER_SEG_POOL_STR"));
        cells.add(cellInfo);
        
        cellInfo = new EssTableStringCellInfo(this.getConsoleResource(  ).getString("LAB_ZVOL_CR_MOD_VER_LSS_STR"));
        cells.add(cellInfo);
        
        cellInfo = new EssTableStringCellInfo(this.getConsoleResource(  ).getString("LAB_ZVOL_CR_MOD_VER_NICKNAME_STR"));
        cells.add(cellInfo);
        
        cellInfo = new EssTableStringCellInfo(this.getConsoleResource(  ).getString("LAB_ZVOL_CR_MOD_VER_RAID_TYPE_STR"));
        cells.add(cellInfo);

        if( null == this.getVolID(  ) ) {
            cellInfo = new EssTableStringCellInfo(this.getConsoleResource(  ).getString("LAB_ZVOL_CR_MOD_VER_QTY_STR"));
            cells.add(cellInfo);
        }
                
        cellInfo = new EssTableStringCellInfo(this.getConsoleResource(  ).getString("LAB_ZVOL_CR_MOD_VER_VOL_TYPE_STR"));
        cells.add(cellInfo);
        
        cellInfo = new EssTableStringCellInfo(this.getConsoleResource(  ).getString("LAB_ZVOL_CR_MOD_VER_ALIASES_STR"));
        cells.add(cellInfo);
        
        LogUtilities.logExit(this,"createAttributesCellsForPropertiesTable","");
        return cells;
    }
    
    /**
     * Creates the planned base volumes, then the alias volumes planned from the alias map. Base
     * failures are gathered into one MultipleConsoleExceptions, each naming the volume number and
     * nickname with the message for the returned code, and reported before aliases are tried.
     * Alias failures only make the return value false. A result array of the wrong length is a
     * fatal error in either phase.
     */
    public boolean createVolumes(  )
    throws ConsoleException, MultipleConsoleExceptions
    {
        LogUtilities.logEntry(this,"createVolumes",""); 
        boolean returnValue = true;

        NIVolume[] vols = null;
        NIConfigCreatedResult[] result = null;
        NILogicalConfigurationService lService;
        
        try
        {
            lService = VolumeUtilities.returnNILogicalConfigurationService(this.getEssDomainManager(  ),this.getEssId(  ));
            // Converting with a typed empty array gives an NIVolume array of the list's size;
            // futureBaseVolumes must already be set by createAndSaveFutureBaseVolumes.
            vols = (NIVolume[])this.getFutureBaseVolumes(  ).toArray(new NIVolume[0]);
            
            if( null != vols )
            {
                for( int index = 0; index < vols.length; index++ )
                {
                    LogUtilities.log(this,"createVolumes","vols["+index+"] capacity = "+vols[index].getCapacity(  ));
                    LogUtilities.log(this,"createVolumes","vols["+index+"].getUserName(  ) = "+vols[index].getUserName(  ));
                }                
            }
            
            result = lService.createVolumes(vols);
            
            if( null == result || result.length != vols.length )
                LogUtilities.throwError(this,"createVolumes",new ConsoleException(ConsoleConstants.FATAL_ERROR,"NIConfigQueryResult is either NULL or not successful"));
            
            MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();
            // The exception holder is sized to the result count, room for every volume failing.
            multipleConsoleException.setMaxSize(result.length);
            
            for( int index = 0; index < result.length; index++ )
            {
                if( null != result[index] && result[index].isSuccessful(  ) )
                {
                    LogUtilities.log(this,"createVolumes","result["+index+"] - ok");
                }
                else
                {
                    LogUtilities.log(this,"createVolumes","result null or result["+index+"].isSuccessful(  ) = "+"false");
                    // Failure text is the volume number followed by its nickname in parentheses,
                    // e.g. 5(VOL05).
                    String insert = ""+((NIVolumeID)vols[index].getID(  )).getVolNumber(  )+"("+vols[index].getUserName(  )+")";
                    int reasonCode = result[index].getCode(  );
                    ConsoleException consoleException = EssUtilities.createConsoleExceptionFromESSNIReturnCode(reasonCode,insert);
                    multipleConsoleException.addConsoleException(consoleException);
                    returnValue = false;
                }
            } // for               
            if(multipleConsoleException.getSize()>0)
                LogUtilities.throwError(this,"createVolumes(  )","",multipleConsoleException);

        }
        catch( NIServerException e ) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( e );
            LogUtilities.throwError( this, "createVolumes", ce );  
        }              
       
        try
        {            
            lService = VolumeUtilities.returnNILogicalConfigurationService(this.getEssDomainManager(  ),this.getEssId(  ));
            // Aliases are planned only now, after the base phase, because createFutureAliasVolumes
            // reads the base volumes back from the service.
            vols = (NIVolume[])this.createFutureAliasVolumes(  ).toArray(new NIVolume[0]);            
            
            if( null != vols && 0 < vols.length )
            {  
                for( int index = 0; index < vols.length; index++ )
                {                    
                    LogUtilities.log(this,"createVolumes","vols["+index+"] capacity = "+vols[index].getCapacity(  ));
                    LogUtilities.log(this,"createVolumes","vols["+index+"].getUserName(  ) = "+vols[index].getUserName(  ));
                }
                
                result = lService.createAliasVolumes(vols);                        
                
                if( null == result || result.length != vols.length )
                    LogUtilities.throwError(this,"createVolumes",new ConsoleException(ConsoleConstants.FATAL_ERROR,"NIConfigQueryResult is either NULL or not successful"));                
                
                for( int index = 0; index < result.length; index++ )
                {                    
                    if( null != result[index] && result[index].isSuccessful(  ) )
                    {
                        LogUtilities.log(this,"createVolumes","result["+index+"] - ok");
                    }
                    else
                    {
                        LogUtilities.log(this,"createVolumes","result null or result["+index+"].isSuccessful(  ) = "+"false");
                        returnValue = false;
                    }
                } // for
            } // if                                 
        }
        catch( NIServerException e ) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( e );
            // Server errors in the alias phase are marked high severity, unlike those in the base
            // phase.
            ce.setHighSeverity( true );
            LogUtilities.throwError( this, "createVolumes", ce );  
        }
       LogUtilities.logExit(this,"createVolumes","");
       return returnValue;
    }        

    /**
     * Long-running version of createVolumes: it names the task, sets the storage system's nickname
     * and domain as the task resource, updates the status text before each phase and calls
     * isTerminated between phases. Base volumes and then aliases are created through
     * VolumeUtilities.createVolumes with this model as the task, the last argument selecting alias
     * creation. Failures in either phase are collected into a MultipleConsoleExceptions and
     * reported after that phase.
     */
    public boolean createVolumesLRT( Hashtable hTable )
        throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException
    {
        LogUtilities.logEntry(this,"createVolumesLRT","");
        boolean returnValue = true;

        NIVolume[] vols = null;
        NIConfigCreatedResult[] result = null;
        NILogicalConfigurationService lService;

        // The pool table's listeners are detached and the model dropped before the task runs, the
        // same cleanup releaseResources does.
        if( null != this.getCrModSelectSegPoolStepBean().getSegPoolsTableModel() )
        {
            this.getCrModSelectSegPoolStepBean().getSegPoolsTableModel().removeEventListeners();
            this.getCrModSelectSegPoolStepBean().setSegPoolsTableModel( null);
        }

        this.setLongRunningTaskName(this.getConsoleResource(  ).getString("LAB_ZVOL_CREATE_VOL_TASK_NAME_LRT"));
        Vector volumeIds = new Vector();

        // Obtain essUserName for the selected ESS
        String essUserName = "";
        Vector essIds = new Vector();
        essIds.addElement( getEssId( ) );
        // Nicknames are looked up for a one-element id list; if none is found the resource name
        // stays empty.
        Vector essNicks = new Vector ( com.ibm.storage.console.ess.util.EssUtilities.getEssNicknames( super.getEssDomainManager( ), essIds ) );
        if ( essNicks.size( ) > 0 )
            essUserName = (String) essNicks.elementAt( 0 );
        // Set resource name field in LRT form
        this.setLongRunningTaskResource( essUserName );

        // The domain id is found by looking up the storage system in the domain manager.
        EssDomainID domainID = this.getEssDomainManager( ).getDomain( getEssId( ) ).getId( );

        this.setLongRunningTaskEssDomainID( domainID );
        this.setLongRunningTaskEssID( getEssId( ) );

        this.setLongRunningTaskStatus(this.getConsoleResource(  ).getString("LAB_ZVOL_CREATE_VOL_CREATING_FUTURE_VOL_LRT"));

        try
        {
            lService = VolumeUtilities.returnNILogicalConfigurationService(this.getEssDomainManager(  ),this.getEssId(  ));
            vols = (NIVolume[])this.getFutureBaseVolumes(  ).toArray(new NIVolume[0]);

            if( null != vols )
            {
                for( int index = 0; index < vols.length; index++ )
                {
                    LogUtilities.log(this,"createVolumesLRT","vols["+index+"] capacity = "+vols[index].getCapacity(  ));
                    LogUtilities.log(this,"createVolumesLRT","vols["+index+"].getUserName(  ) = "+vols[index].getUserName(  ));
                }
            }

            // Checks for termination before the base creation phase starts.
            this.isTerminated();
            this.setLongRunningTaskStatus(this.getConsoleResource(  ).getString("LAB_ZVOL_CREATE_VOL_CREATING_VOL_LRT"));

            // The false argument selects base volume creation; the alias phase passes true.
            result = VolumeUtilities.createVolumes(this.getEssDomainManager(  ), lService, this.getEssId( ), this, vols, false);

            if( null == result || result.length != vols.length )
                LogUtilities.throwError(this,"createVolumesLRT",new ConsoleException(ConsoleConstants.FATAL_ERROR,"NIConfigQueryResult is either NULL or not successful"));


            // On DS8000 or in mode 1, delete the volumes that failed with return code -1101839264
            if ( (  getEssDomainManager( ).getAppType( ).equals(EssDomainManager.DS8000_APP)) || getMode() == 1)
            {
                for( int index = 0; index < result.length; index++ )
                {
                    if( (result[index] == null || !result[index].isSuccessful(  )) && (result[index].getCode(  ) == -1101839264))
                    {
                        volumeIds.add( vols[index].getID() );
                    }

                }

                // Collected volumes are deleted in one call; server errors from the deletion are
                // printed rather than reported, so the failure report below still runs.
                NIVolumeID[] volumeIdsArray = (NIVolumeID[])volumeIds.toArray(new NIVolumeID[0]);
                try
                {
                    lService.deleteVolumes(volumeIdsArray);
                }
                catch (NIUnavailableServerException e1)
                {
                    e1.printStackTrace();
                }
                catch (NIUnsupportedException e1)
                {
                    e1.printStackTrace();
                }
                catch (NIUnauthorizedServerException e1)
                {
                    e1.printStackTrace();
                }
                catch (NIServerException e1)
                {
                    e1.printStackTrace();
                }

            }

            // Every failed base volume adds one message, using the same volume number and nickname
            // text as createVolumes.
            MultipleConsoleExceptions volumesMultipleConsoleException = new MultipleConsoleExceptions();
            volumesMultipleConsoleException.setMaxSize(result.length);

            for( int index = 0; index < result.length; index++ )
            {
                if( null != result[index] && result[index].isSuccessful(  ) )
                {
                    LogUtilities.log(this,"createVolumesLRT","result["+index+"] - ok");
                }
                else
                {
                    LogUtilities.log(this,"createVolumesLRT","result null or result["+index+"].isSuccessful(  ) = "+"false");
                    String insert = ""+((NIVolumeID)vols[index].getID(  )).getVolNumber(  )+"("+vols[index].getUserName(  )+")";
                    int reasonCode = result[index].getCode(  );
                    ConsoleException consoleException = EssUtilities.createConsoleExceptionFromESSNIReturnCode(reasonCode,insert);
                    volumesMultipleConsoleException.addConsoleException(consoleException);
                    returnValue = false;
                }
            } // for
            if(volumesMultipleConsoleException.getSize()>0)
                LogUtilities.throwError(this,"createVolumes(  )","",volumesMultipleConsoleException);

        }
        catch( NIServerException e ) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( e );
            LogUtilities.throwError( this, "createVolumesLRT", ce );
        }

        this.isTerminated();
        this.setLongRunningTaskStatus(this.getConsoleResource(  ).getString("LAB_ZVOL_CREATE_VOL_CREATING_FUTURE_ALIAS_VOL_LRT"));

        try
        {
            lService = VolumeUtilities.returnNILogicalConfigurationService(this.getEssDomainManager(  ),this.getEssId(  ));
            vols = (NIVolume[])this.createFutureAliasVolumes(  ).toArray(new NIVolume[0]);

            if( null != vols && 0 < vols.length )
            {
                for( int index = 0; index < vols.length; index++ )
                {
                    LogUtilities.log(this,"createVolumes","vols["+index+"] capacity = "+vols[index].getCapacity(  ));
                    LogUtilities.log(this,"createVolumes","vols["+index+"].getUserName(  ) = "+vols[index].getUserName(  ));
                }

                this.isTerminated();
                this.setLongRunningTaskStatus(this.getConsoleResource(  ).getString("LAB_ZVOL_CREATE_VOL_CREATING_ALIAS_VOL_LRT"));

                // The true argument selects alias creation.
                result = VolumeUtilities.createVolumes(this.getEssDomainManager(  ), lService, this.getEssId( ), this, vols, true);

                if( null == result || result.length != vols.length )
                    LogUtilities.throwError(this,"createVolumes",new ConsoleException(ConsoleConstants.FATAL_ERROR,"NIConfigQueryResult is either NULL or not successful"));

                MultipleConsoleExceptions aliasesMultipleConsoleException = new MultipleConsoleExceptions();
                aliasesMultipleConsoleException.setMaxSize(result.length);

                for( int index = 0; index < result.length; index++ )
                {
                    if( null != result[index] && result[index].isSuccessful(  ) )
                    {
                        LogUtilities.log(this,"createVolumesLRT","result["+index+"] - ok");
                    }
                    else
                    {
                        LogUtilities.log(this,"createVolumesLRT","result null or result["+index+"].isSuccessful(  ) = "+"false");
                        // The alias failure message names the result's resource id rather than a
                        // requested number and nickname.
                        String insert = ""+(NIVolumeID)result[index].getResourceID();
                        int reasonCode = result[index].getCode();
                        ConsoleException consoleException = EssUtilities.createConsoleExceptionFromESSNIReturnCode(reasonCode,insert);
                        aliasesMultipleConsoleException.addConsoleException(consoleException);
                        returnValue = false;
                    }
                } // for
                if(aliasesMultipleConsoleException.getSize()>0)
                    LogUtilities.throwError(this,"createVolumes(  )","",aliasesMultipleConsoleException);
            } // if
        }
        catch( NIServerException e ) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( e );
            ce.setHighSeverity( true );
            LogUtilities.throwError( this, "createVolumesLRT", ce );
        }
        // Final status text once both phases have ended.
        this.setLongRunningTaskStatus(this.getConsoleResource(  ).getString("LAB_OSV_CREATE_VOL_SUCCESS_LRT"));
        LogUtilities.logExit(this,"createVolumesLRT","");
        return returnValue;
    }

    /**
     * Recomputes every verification value and puts the values into the table's value column; the
     * label column stays as built.
     */
    public void fillValuesVerificationTableModel(  )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"fillValuesVerificationTableModel","");
        
        try
        {
            Vector propValues = null;
            EssTableStringCellInfo stringCell = null;
            
            propValues = this.getValuesCellsPropertiesTableModel(  );
            
            this.getVerificationTableModel(  ).setColumnValues(propValues);
        }
        catch( NIServerException e )
        {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this,"fillValuesVerificationTableModel",ce);
        }
        
        LogUtilities.logExit(this,"fillValuesVerificationTableModel","");
    }
    
    /**
     * Entry point for the verification step; it only delegates.
     */
    public void formatVerificationData(  )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"formatVerificationData","");
        this.fillValuesVerificationTableModel(  );
        LogUtilities.logExit(this,"formatVerificationData","");
    }
    
    /**
     * Renames the existing volume to the text from obtainVolumeNicknames, which in modify mode is
     * prefix plus suffix, then creates any aliases in the plan. A null, empty, null-element or
     * unsuccessful rename result is a fatal error, while alias failures are only logged. Nothing
     * is done when the volume lookup returns null.
     */
    public void modifyVolume(  ) 
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"modifyVolume","");     
        
        try
        {
            NILogicalConfigurationService lService = VolumeUtilities.returnNILogicalConfigurationService(this.getEssDomainManager(  ),this.getEssId(  ));      
            NIVolume vol = VolumeUtilities.getVolumeByID(this.getEssDomainManager(  ),this.getEssId(  ),this.getVolID(  ));
            if( null != vol )
            {
                this.getSegPoolsTableModel(  ).returnSelectedIDs(  );
                
                vol.setUserName(this.obtainVolumeNicknames(  ));

                NIVolume[] vols = new NIVolume[1];
                vols[0] = vol;
                
                // Only the nickname is changed on the fetched volume before it is sent back.
                NIConfigResult[] result = lService.modifyVolumes(vols);

                if( null == result || result.length == 0 )
                    LogUtilities.throwError(this,"modifyVolume",new ConsoleException(ConsoleConstants.FATAL_ERROR,"Array is either NULL or has size 0"));
                if( null == result[0] )
                    LogUtilities.throwError(this,"modifyVolume",new ConsoleException(ConsoleConstants.FATAL_ERROR,"volume modification not successful"));
                if( !result[0].isSuccessful(  ) )
                    LogUtilities.throwError(this,"modifyVolume",EssUtilities.createConsoleExceptionFromESSNIReturnCode(result[0].getCode(  ),""+((NIVolumeID)vol.getID(  )).getVolNumber(  )+"("+vol.getUserName(  )+")"));

                // The rename is checked before aliases are planned and created.
                vols = (NIVolume[])this.createFutureAliasVolumes(  ).toArray(new NIVolume[0]);
                
                if( null != vols && 0 < vols.length )
                { 
                    result = lService.createAliasVolumes(vols);

                    if( null == result || result.length != vols.length )
                        LogUtilities.throwError(this,"modifyVolume",new ConsoleException(ConsoleConstants.FATAL_ERROR,"NIConfigQueryResult is either NULL or not successful"));                                                            
                    for( int index = 0; index < result.length; index++ )
                    {                    
                        if( null != result[index] && result[index].isSuccessful(  ) )
                        {
                            LogUtilities.log(this,"modifyVolume","result["+index+"] - ok");
                        }
                        else
                        {
                            LogUtilities.log(this,"modifyVolume","result null or result["+index+"].isSuccessful(  ) = "+"false");
                        }
                    }                
                }
            }
        }        
        catch( NIServerException e )
        {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this,"modifyVolume",ce);
        }
        LogUtilities.logExit(this,"modifyVolume","");
    }
    
    /**
     * Loads everything for a wizard run: the storage system, volume and LCU ids and defaults from
     * the parameter table, the base volume when the volume is an alias, the combo, list and table
     * models, and then each step's configuration. The order matters: the characteristics step sets
     * the volume type before the properties step copies the custom flag, and the address policy
     * list is filled before the properties step checks its selection.
     */
    public void populate( Hashtable hTable ) 
    throws ConsoleException 
    {
        LogUtilities.logEntry( this, "populate", "( Hashtable hTable )" );
            
        try
        {
            // Clearing the advisor first means a failed lookup below leaves null instead of the
            // previous storage system's advisor.
            this.setAdvisor(null);
            this.setEssId( VolumeUtilities.getEssIdParam( hTable ) );
            this.setVolID(VolumeUtilities.getVolumeIdParam( hTable ));  
            this.setLcuId(VolumeUtilities.getLcuIdParam( hTable ));
            this.setAdvisor(VolumeUtilities.returnNIConfigurationAdvisor(this.getEssDomainManager(  ),this.getEssId(  )));
            
            // For an alias the base volume is resolved once here and reused by the config methods.
            if (null != this.getVolID(  ))
                this.setBaseVolume(VolumeUtilities.getBaseVolumeIfAliasVolume(this.getEssDomainManager( ), this.getEssId( ), this.getVolID(  )));
            else
                this.setBaseVolume(null);
            
            // The same LCU parameter fills both LCU fields.
            this.setCurrentLcuId(VolumeUtilities.getLcuIdParam( hTable ));
            this.setDefaultAscendingDescending(VolumeUtilities.getAscendingDescending(hTable));
            this.setDefaultStartAddress(VolumeUtilities.getBaseStartAddr(hTable));           
                        
            this.getVolTypeComboModel(  ).populate(this.getEssId(  ));
            
            this.getAscendingDescendingComboModel(  ).populate(this.getDefaultAscendingDescending(  ));
            
            this.getAliasAscendingDescendingComboModel(  ).populate(  );
                       
            this.getCkdAddressPolicyListModel(  ).populate(this.getEssId(  ));
            
            this.getSegPoolsTableModel(  ).populate(this.getEssId(  ));
            
            // These two calls only create the alias tables so later steps find them.
            this.getAliasAssignmentsVolumesTableModel(  );
            
            this.getAliasAssignmentsLcusTableModel(  );
            
            // Pool configuration runs first so the table is trimmed or filtered before the other
            // steps read its selection.
            this.configCrModSelectSegPoolStepBean(this.getVolID(  ));
            
            this.configCrModDefineVolCharacteristicsStepBean(this.getVolID(  ));
            
            this.configCrModDefineVolPropertiesStepBean(this.getVolID(  ));
            
            this.configCrModDefineVolNicknamesStepBean(this.getVolID(  ));
            
            this.configCrModDefineAliasAssignmentsStepBean(this.getVolID(  ));
            
            this.configCrModVerificationStepBean(this.getVolID(  ));
            
        }
        catch( NIServerException e )
        {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this,"populate",ce);
        }
        catch( com.ibm.storage.ess.ni.exception.NICAException e )
        {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException(e);
            LogUtilities.throwError(this,"populate",ce);
        }
        
        LogUtilities.logExit(this,"populate","( Hashtable hTable )");                      
    }
    
    /**
     * Detaches the pool table's listeners and drops the table; a ConsoleException is logged as
     * unexpected rather than thrown.
     */
    public void releaseResources(  )
    {
        LogUtilities.logEntry(this,"releaseResources","");
        try
        {
            if( null != this.getCrModSelectSegPoolStepBean().getSegPoolsTableModel() )
            {
                this.getCrModSelectSegPoolStepBean().getSegPoolsTableModel().removeEventListeners();
                this.getCrModSelectSegPoolStepBean().setSegPoolsTableModel( null);
            }
        }
        catch( ConsoleException conex )
        {
            LogUtilities.logUnexpectedError(this,"releaseResources()","error while removing eventListeners",conex);
        }
        LogUtilities.logExit(this,"releaseResources","");
    }
    
    /**
     * Removes planned aliases for the current selection. In multiple-LCU mode the selection is
     * LCUs, so the future base volumes in those LCUs are gathered first; otherwise the selection
     * is base volume ids. The map is walked from the end so removing an entry does not shift
     * entries still to be visited, and an entry is dropped when its removeAliases says so, after
     * checking the index still holds that entry. The active table is refreshed at the end.
     */
    public void removeAliases(  )
    throws com.ibm.storage.console.ConsoleException
    {
        LogUtilities.logEntry(this,"removeAliases()","");
        AliasPerBaseMapBean mapBean;
        boolean removeBean;
        Comparable[] selIds;
        if( this.getCrModDefineVolCharacteristicsStepBean(  ).isMultipleLcus(  ) )
        {
            selIds = this.getAliasAssignmentsLcusTableModel(  ).returnSelectedIDs(  );
            Vector volumeIdsVector = new Vector(  ); //Holds base volume ids
            
            for( int lcuIndex = 0; lcuIndex < selIds.length; lcuIndex++ )
            {
                // Collects the future base volumes of every selected LCU to match against plan
                // entries.
                for( int volIndex = 0; volIndex < this.getFutureBaseVolumes(  ).size(  ); volIndex++ )
                {
                    NIVolume volume = (NIVolume)this.getFutureBaseVolumes(  ).get(volIndex);
                    NIVolumeID volumeId = (NIVolumeID)volume.getID(  );
                    if( 0 == volumeId.getLSS(  ).compareTo(selIds[lcuIndex]) )
                    {
                        volumeIdsVector.addElement(volumeId);
                    }
                }
            }
            
            NIVolumeID[] volumeIds = new NIVolumeID[volumeIdsVector.size(  )];
            
            for( int volIndex = 0; volIndex < volumeIdsVector.size(  ); volIndex++ )
                volumeIds[volIndex] = (NIVolumeID)volumeIdsVector.get(volIndex);


            int mapLength = this.getAliasPerBaseMap(  ).size(  );
            for( int mapIndex = mapLength - 1; mapIndex >= 0; mapIndex-- )
            {
                mapBean = (AliasPerBaseMapBean)this.getAliasPerBaseMap(  ).elementAt(mapIndex);
                if( mapBean.contains(volumeIds) )
                {
                    for( int selIndex = 0; selIndex < selIds.length; selIndex++ )
                    {
                        Vector tempVolumeIdsVector = new Vector(  ); //Holds base volume ids
                        for( int volIndex = 0; volIndex < this.getFutureBaseVolumes(  ).size(  ); volIndex++ )
                        {
                            NIVolume tempVolume = (NIVolume)this.getFutureBaseVolumes(  ).get(volIndex);
                            NIVolumeID tempVolumeId = (NIVolumeID)tempVolume.getID(  );
                            if( 0 == tempVolumeId.getLSS(  ).compareTo(selIds[selIndex]) )
                            {
                                tempVolumeIdsVector.addElement(tempVolumeId);
                            }
                        }

                        for( int volIndex = 0; volIndex < tempVolumeIdsVector.size(  ); volIndex++ )
                        {
                            removeBean = mapBean.removeAliases((NIVolumeID)tempVolumeIdsVector.get(volIndex));
                            // The bounds and identity checks keep an entry already removed for an
                            // earlier volume from causing a second removal at the same index.
                            if( removeBean && -1 < mapIndex && mapIndex < this.getAliasPerBaseMap(  ).size(  ) && this.getAliasPerBaseMap(  ).elementAt(mapIndex) == mapBean )
                            {
                                this.getAliasPerBaseMap(  ).removeElementAt(mapIndex); 
                            }                        
                        }
                    }
                }
            } 
            this.getAliasAssignmentsLcusTableModel(  ).updateVolumesAndAddresses(this.getFutureBaseVolumes(), this.getAliasPerBaseMap(  ));
        }
        else
        {
            // Single-LCU mode: selected rows are base volume ids and are passed to the entry
            // directly.
            selIds = this.getAliasAssignmentsVolumesTableModel(  ).returnSelectedIDs(  );

            int mapLength = this.getAliasPerBaseMap(  ).size(  );
            for( int mapIndex = mapLength - 1; mapIndex >= 0; mapIndex-- )
            {
                mapBean = (AliasPerBaseMapBean)this.getAliasPerBaseMap(  ).elementAt(mapIndex);
                if( mapBean.contains(selIds) )
                {
                    for( int selIndex = 0; selIndex < selIds.length; selIndex++ )
                    {
                        removeBean = mapBean.removeAliases((NIVolumeID)selIds[selIndex]);
                        if( removeBean && -1 < mapIndex && mapIndex < this.getAliasPerBaseMap(  ).size(  ) && this.getAliasPerBaseMap(  ).elementAt(mapIndex) == mapBean )
                        {
                            this.getAliasPerBaseMap(  ).removeElementAt(mapIndex); 
                        }
                    }
                }
            }
            this.getAliasAssignmentsVolumesTableModel(  ).updateAliasesPerVolumes(this.getAliasPerBaseMap(  ));
        }        
        
        LogUtilities.logExit(this,"removeAliases()","");
    }
        
    /**
     * Drops each plan entry whose base volumes match, by contains, the given LCU's future base
     * volumes, then refreshes the LCU table. Nothing changes when the LCU has no future base
     * volumes.
     */
    public void removeLcuAliases(NILSSID lcuId)
    throws ConsoleException
    {
        List futureBaseVolumes = this.getFutureBaseVolumes(  );
        NIVolumeID volumeId = null;        
        NIVolumeID[] volumesIds = null;
        NIVolume volume = null;
        Vector lcuVolumesIds = new Vector(  );
        
        for( int volIndex = 0; volIndex < futureBaseVolumes.size(  ); volIndex++ )
        {
            volume = (NIVolume)futureBaseVolumes.get(volIndex);
            volumeId = (NIVolumeID)volume.getID(  );
            if( 0 == lcuId.compareTo(volumeId.getLSS(  )) )
            {
                lcuVolumesIds.add(volumeId);
            }
        }

        if( 0 < lcuVolumesIds.size(  ) )
        {
            volumesIds = (NIVolumeID[])lcuVolumesIds.toArray(new NIVolumeID[0]);
            
            AliasPerBaseMapBean mapBean;
            for( int i = 0; i < this.getAliasPerBaseMap(  ).size(  ); i++ )
            {
                mapBean = (AliasPerBaseMapBean)this.getAliasPerBaseMap(  ).get(i);
                if( mapBean.contains(volumesIds) )
                {
                    this.getAliasPerBaseMap(  ).remove(mapBean);
                    // Stepping back after a removal keeps the loop on the entry that moved into
                    // this index.
                    i--;
                }
            }
            this.getAliasAssignmentsLcusTableModel(  ).updateVolumesAndAddresses(this.getFutureBaseVolumes(  ),this.getAliasPerBaseMap(  ));
        }
    }       
    
    /**
     * Finds the last plan entry containing the selected volumes, then calls its
     * removeVolumesAliases for each selected volume it contains. When the entry reports it should
     * go, it is removed from the map, the volumes table is refreshed and true is returned at once.
     * When no entry contains the selection it only logs and returns false.
     */
    public boolean removeVolumesAliases(  )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"removeVolumesAliases()",null);
        boolean found = false;
        
        AliasPerBaseMapBean mapBean = null;        
        int mapLength = this.getAliasPerBaseMap(  ).size(  );
        Comparable[] selIds = this.getAliasAssignmentsVolumesTableModel(  ).returnSelectedIDs(  );
        
        // The scan stops at the first match from the end, leaving mapBean on that entry.
        for( int mapIndex = (mapLength-1); mapIndex >=0 && !found; mapIndex--)
        {
            mapBean = (AliasPerBaseMapBean)this.getAliasPerBaseMap(  ).elementAt(mapIndex);                
            if( mapBean.contains(selIds) )
            {
                found = true;
                LogUtilities.log(this,"removeVolumesAliases()","a bean contains the volumes, index is: "+mapIndex);                                                            
            }
        }
        
        if (found) {            
            Comparable[] selVol = new Comparable[1];
            // Each volume is checked alone by wrapping it in a one-element array.
            for (int i = 0;i<selIds.length;i++) {
                selVol[0] = selIds[i];
                if( mapBean.contains(selVol) ) {
                    LogUtilities.log(this,"removeVolumesAliases()","the current volume is contained in the bean, index is: "+i);                                                            
                    boolean removeBean = mapBean.removeVolumesAliases((NIVolumeID)selVol[0]);               
                    if (removeBean) {
                        int index = this.getAliasPerBaseMap(  ).indexOf(mapBean);                                
                        this.getAliasPerBaseMap(  ).removeElementAt(index);

                        this.getAliasAssignmentsVolumesTableModel(  ).updateAliasesPerVolumes(this.getAliasPerBaseMap(  ));
                        return found;
                    }                                            
                }                
            }
            this.getAliasAssignmentsVolumesTableModel(  ).updateAliasesPerVolumes(this.getAliasPerBaseMap(  ));
        }
        else
            LogUtilities.log(this,"removeVolumesAliases()","not found");                        
        
        return found;
    }
    
	/**
	 * Discards the whole alias plan; no other method here empties it.
	 */
	public void resetAliasPerBaseMap(  ) {		
		this.aliasPerBaseMap = new Vector(  );
	}

    /**
     * Counts how many aliases an add-aliases action would create for the current selection, with
     * the same advisor calls as addAliases but without changing the plan or the tables. Example:
     * two selected LCUs for which the advisor proposes 4 and 6 alias volumes give 10.
     */
    public int retrieveAliasesNo(  )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"retrieveAliases(  )","");             

        NIVolumeID volumeId = null;
        NILSS lcu = null;
        NILSSID lcuId = null;
        NILSSID[] lcuIds = null;
        
        NIVolumeID[] volIds = null;
        NIVolume volume = null;
        NILSS[] lcus = null;
        List aliasVolumes = null;
        int[] baseVolNumbers = null;       
        Vector baseVolsList = null;
        
        int aliasesNo = 0;
        
        int aliases = this.getCrModDefineAliasAssignmentsStepBean(  ).getAliases(  );
        int volumes = this.getCrModDefineAliasAssignmentsStepBean(  ).getVolumes(  );
    
        Comparable[] selIds;
        if( this.getCrModDefineVolCharacteristicsStepBean(  ).isMultipleLcus(  ) )
        {
            selIds = this.getAliasAssignmentsLcusTableModel(  ).returnSelectedIDs(  );
            try
            {
                lcus = VolumeUtilities.getSelectedLssByIds(this.getEssDomainManager(  ),selIds,this.getEssId(  ));
            }
            catch( NIServerException serverException )
            {
                LogUtilities.throwError(this,"retrieveAliases(  )",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
            }

            for( int lcuIndex = 0; lcuIndex < lcus.length; lcuIndex++ )
            {
                List futureBase = this.getFutureBaseVolumes(  );
                baseVolsList = new Vector(  );
                lcuId = (NILSSID)lcus[lcuIndex].getID(  );
                for( int baseIndex = 0; baseIndex < futureBase.size(  ); baseIndex++ )
                {
                    volume = (NIVolume)futureBase.get(baseIndex);
                    volumeId = (NIVolumeID)volume.getID(  );
                    if( 0 == volumeId.getLSS(  ).compareTo(lcuId) )
                        baseVolsList.addElement(volumeId);
                }

                baseVolNumbers = new int[baseVolsList.size(  )];
                volIds = new NIVolumeID[baseVolsList.size(  )];
                for( int baseIndex = 0; baseIndex < baseVolsList.size(  ); baseIndex++ )
                {
                    volIds[baseIndex] = (NIVolumeID)baseVolsList.get(baseIndex);
                    baseVolNumbers[baseIndex] = volIds[baseIndex].getVolNumber(  );
                }

                // LCUs without future base volumes add nothing to the count.
                if( 0 < baseVolNumbers.length )
                {
                    aliasVolumes = this.getDummyAliasForAssignments(lcus[lcuIndex],baseVolNumbers,aliases,volumes);

                    aliasesNo += aliasVolumes.size(  );
                }
            }
        }
        else
        {
            selIds = this.getAliasAssignmentsVolumesTableModel(  ).returnSelectedIDs(  );

            baseVolNumbers = new int[selIds.length];
            volIds = new NIVolumeID[selIds.length];
            // An empty volume selection is a fatal error before selIds[0] is read.
            if( 0 == selIds.length )
                LogUtilities.throwError(this,"retrieveAliases(  )",new ConsoleException(ConsoleConstants.FATAL_ERROR,"empty base volumes selection"));
            volumeId = (NIVolumeID)selIds[0];
            lcuId = volumeId.getLSS(  );
            lcuIds = new NILSSID[1];
            lcuIds[0] = lcuId;
            try
            {
                lcu = VolumeUtilities.getSelectedLssByIds(this.getEssDomainManager(  ),lcuIds,this.getEssId(  ))[0];
            }
            catch( NIServerException serverException )
            {
                LogUtilities.throwError(this,"retrieveAliases(  )",EssUtilities.createConsoleExceptionfromNIServerException(serverException));
            }
            for( int selIndex = 0; selIndex < selIds.length; selIndex++ )
            {
                volIds[selIndex] = (NIVolumeID)selIds[selIndex];
                baseVolNumbers[selIndex] = volIds[selIndex].getVolNumber(  );
            }

            aliasVolumes = this.getDummyAliasForAssignments(lcu,baseVolNumbers,aliases,volumes);

            aliasesNo += aliasVolumes.size(  );
        }

        
        LogUtilities.logExit(this,"retrieveAliases(  )","");            
        return aliasesNo;
    }
    
    /**
     * Count for one LCU: its future base volumes are passed to getDummyAliasForAssignments with
     * the alias step's counts; 0 when the LCU has no future base volume.
     */
    public int retrieveAliasesNo(NILSS lcu)
    throws ConsoleException
    {
        List futureAliasVolumes = null;
        int[] baseVolNumbers = null;       
        Vector baseVolsList = null;
        
        int aliasesNo = 0;        
        NIVolumeID[] volIds = null;
        NIVolume volume = null;        
        
        NIVolumeID volumeId = null;
                
        baseVolsList = new Vector(  );
        List futureBase = this.getFutureBaseVolumes(  );
        NILSSID lcuId = (NILSSID)lcu.getID(  );
        
        int aliases = this.getCrModDefineAliasAssignmentsStepBean(  ).getAliases(  );
        int volumes = this.getCrModDefineAliasAssignmentsStepBean(  ).getVolumes(  );
                
        for( int baseIndex = 0; baseIndex < futureBase.size(  ); baseIndex++ )
        {
            volume = (NIVolume)futureBase.get(baseIndex);
            volumeId = (NIVolumeID)volume.getID(  );
            if( 0 == volumeId.getLSS(  ).compareTo(lcuId) )
                baseVolsList.addElement(volumeId);
        }

        baseVolNumbers = new int[baseVolsList.size(  )];
        volIds = new NIVolumeID[baseVolsList.size(  )];
        for( int baseIndex = 0; baseIndex < baseVolsList.size(  ); baseIndex++ )
        {
            volIds[baseIndex] = (NIVolumeID)baseVolsList.get(baseIndex);
            baseVolNumbers[baseIndex] = volIds[baseIndex].getVolNumber(  );
        }

        if( 0 < baseVolNumbers.length )
        {            
            futureAliasVolumes = this.getDummyAliasForAssignments(lcu,baseVolNumbers,aliases,volumes);

            aliasesNo = futureAliasVolumes.size(  );
        }        
                        
        return aliasesNo;
    }    
    
    /**
     * Enables the add action when the active table, LCUs or volumes by the multiple-LCU flag, has
     * at least one selected row.
     */
    public void saveIsAddAliasesEnabled(  )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"saveIsAddAliasesEnabled()","");
        int selectionsNumber;
        if( this.getCrModDefineVolCharacteristicsStepBean(  ).isMultipleLcus(  ) )
            selectionsNumber = this.getAliasAssignmentsLcusTableModel(  ).returnSelectedIDs(  ).length;
        else
            selectionsNumber = this.getAliasAssignmentsVolumesTableModel(  ).returnSelectedIDs(  ).length;
            if( 0 < selectionsNumber )
                this.getCrModDefineAliasAssignmentsStepBean(  ).setAddAliasesEnabled(true);
            else
                this.getCrModDefineAliasAssignmentsStepBean(  ).setAddAliasesEnabled(false);
             
        LogUtilities.logExit(this,"saveIsAddAliasesEnabled()","");        
    }
    
    /**
     * Copies the custom-volume flag and allows editing the size only for a custom type in create
     * mode, so modifying a custom volume keeps the size read-only.
     */
    public void saveIsCustomCkdVolume(  )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"saveIsCustomCkdVolume()","");        
        this.getCrModDefineVolPropertiesStepBean(  ).setCustomCkdVol(this.getCrModDefineVolCharacteristicsStepBean(  ).isCustomCkdVol(  ));
        this.getCrModDefineVolPropertiesStepBean(  ).setSizeEnabled(this.getCrModDefineVolCharacteristicsStepBean(  ).isCustomCkdVol(  ) && this.getCrModDefineVolCharacteristicsStepBean(  ).isCreate(  ));
        LogUtilities.logExit(this,"saveIsCustomCkdVolume()","");        
    }
    
    /**
     * Enables the maximum-addresses field only when the single selected policy compares equal to
     * spread-with-limit; any other number of selections is a fatal error.
     */
    public void saveIsMaximumAddressesEnabled(  )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"saveIsMaximumAddressesEnabled()","");
        
        boolean enabled = false;
        
        Comparable[] selIds = this.getCkdAddressPolicyListModel().getSelectedIds(  );
        if( 1 != selIds.length )
            LogUtilities.throwError(this,"saveIsMaximumAddressesEnabled",new ConsoleException(ConsoleConstants.FATAL_ERROR,"Number of selected policies is not 1"));
        else
        {
            CkdAddressPolicyBean bean = (CkdAddressPolicyBean)selIds[0];
            if( 0 == bean.compareTo(new CkdAddressPolicyBean(NICKDAddressPolicySpreadWithLimit.Option)) )
            {
                enabled = true;
            }
        }
                
        this.getCrModDefineVolPropertiesStepBean(  ).setMaximumAddressesEnabled(enabled);
        
        LogUtilities.logExit(this,"saveIsMaximumAddressesEnabled()","");        
    }
    
    /**
     * Copies the multiple-LCU flag from the characteristics step to the properties and alias
     * steps.
     */
    public void saveIsMultipleLcus(  )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"saveIsMultipleLcus()","");
        this.getCrModDefineVolPropertiesStepBean(  ).setMultipleLcus(this.getCrModDefineVolCharacteristicsStepBean(  ).isMultipleLcus(  ));
        this.getCrModDefineAliasAssignmentsStepBean(  ).setMultipleLcus(this.getCrModDefineVolCharacteristicsStepBean(  ).isMultipleLcus(  ));
        LogUtilities.logExit(this,"saveIsMultipleLcus()","");
    }
     
    /**
     * Same rule as saveIsAddAliasesEnabled, applied to the remove action.
     */
    public void saveIsRemoveAliasesEnabled(  )
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"saveIsRemoveAliasesEnabled()","");
        int selectionsNumber;
        if( this.getCrModDefineVolCharacteristicsStepBean(  ).isMultipleLcus(  ) )
            selectionsNumber = this.getAliasAssignmentsLcusTableModel(  ).returnSelectedIDs(  ).length;
        else
            selectionsNumber = this.getAliasAssignmentsVolumesTableModel(  ).returnSelectedIDs(  ).length;
            if( 0 < selectionsNumber )
                this.getCrModDefineAliasAssignmentsStepBean(  ).setRemoveAliasesEnabled(true);
            else
                this.getCrModDefineAliasAssignmentsStepBean(  ).setRemoveAliasesEnabled(false);
         
        LogUtilities.logExit(this,"saveIsRemoveAliasesEnabled()","");        
    }
    
    /**
     * Reads the raid types of the first selected pool and stores their display text in the
     * characteristics step; no selection is a fatal error.
     */
    public void saveRaidType(  )
    throws ConsoleException        
    {
        LogUtilities.logEntry(this,"saveRaidType()","");
        
        try
        {        
            Comparable[] comp = this.getSegPoolsTableModel(  ).returnSelectedIDs(  );

            if( null != comp && comp.length > 0 )
            {
                NIExtentPoolID id = (NIExtentPoolID)comp[0];
                String raidType = this.getSegmentPoolRaidType(id);
                this.getCrModDefineVolCharacteristicsStepBean(  ).setRaidType(raidType);
            }
            else
                LogUtilities.throwError(this,"saveRaidType",new ConsoleException(ConsoleConstants.FATAL_ERROR,"Array is either NULL or has size 0"));
        }
        catch( NIServerException e )
        {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this,"saveRaidType",ce);
        }
        catch (com.ibm.storage.ess.ni.exception.NICAException e)
        {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException(e);
            LogUtilities.throwError(this,"saveRaidType",ce);
        }
        
        LogUtilities.logExit(this,"saveRaidType()","");        
    }
     
    /**
     * Copies the volume type to the properties step, then lets that step set the size for the
     * type.
     */
    public void saveVolType(  ) 
    throws ConsoleException
    {
        LogUtilities.logEntry(this,"saveVolType()","");
        this.getCrModDefineVolPropertiesStepBean(  ).setVolType(this.getCrModDefineVolCharacteristicsStepBean(  ).getVolType(  ));
        this.getCrModDefineVolPropertiesStepBean(  ).setCKDVolSizeBasedOnCKDVolType(  );
        LogUtilities.logExit(this,"saveVolType()","");
    }
        
    /**
     * Copies the quantity to the nickname step, where obtainVolumeNicknames uses it for the end of
     * the name range, so it should run after the quantity changes.
     */
    public void saveVolumeQuantity( )
    throws ConsoleException
    {
        LogUtilities.logEntry( this, "saveVolumeQuantity()", "" );

        int volQuantity = this.getCrModDefineVolPropertiesStepBean(  ).getVolQuantity(  );            
        this.getCrModDefineVolNicknamesStepBean(  ).setVolQuantity(volQuantity);
        
        LogUtilities.logExit( this, "saveVolumeQuantity()", "" );
    } 

    
}

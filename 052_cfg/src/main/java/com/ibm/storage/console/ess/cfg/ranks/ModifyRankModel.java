/*
 * Drives a modify-rank dialog. populate reads the selected rank and ESS from the request
 * parameters, reloads the services for that ESS, and seeds a repository bean and the array,
 * segment type and segment pool selection models. Each store...StepData method copies the user's
 * current selection from one model into the repository, clearing dependent data when the choice
 * changes. fillModifyVerificationTableModel shows the repository contents next to the labels from
 * modifyAttributesCellsForVerificationTable. modifyRank then compares the rank's live pool with
 * the repository's pool and adds, removes or moves the rank. The later steps rely on the
 * repository and services that populate sets.
 */
package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.arrays.ArraysTableModel;
import com.ibm.storage.console.ess.cfg.arrays.ArraysUtilities;
import com.ibm.storage.console.ess.cfg.arrays.SegmentTypeBean;
import com.ibm.storage.console.ess.cfg.arrays.SegmentTypeListModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Page model for modifying a rank. It loads the selected rank into a
 * repository (see
 * com.ibm.storage.console.ess.cfg.ranks.RankDataRepositoryBean), stores the
 * array, segment type and segment pool chosen by the user, fills the
 * verification table and finally applies a changed segment pool assignment
 * to the rank.
 */
public class ModifyRankModel extends EssPageModel {

    /**
     * All fields start null here; the models are built lazily by their getters, and the repository
     * and services are set by populate.
     */
    public ModifyRankModel(EssDomainManager domainManager) {
        super(domainManager);
        LogUtilities.logEntry(this, "ModifyRankModel( EssDomainManager domainManager )",
                                                               fp("domainManager", domainManager));
    }

    /**
     * @return Returns the i_currentEssID.
     */
    public NIESSID getI_currentEssID() {
        LogUtilities.logExit(this, "getI_currentEssID()", "i_currentEssID="
                                                                + String.valueOf(i_currentEssID));
        return i_currentEssID;
    }

    /**
     * Returns null until populate has run fillRankDataRepositoryWithRankData, and again after
     * releaseResources; the null case is only logged, so callers in this class dereference it on
     * the assumption that populate came first.
     */
    public RankDataRepositoryBean getI_rankDataRepository() {
        LogUtilities.logExit(this, "getI_rankDataRepository()", unExpectNULLReturn(
                                                                                  "i_rankDataRepository",
                                                                                  i_rankDataRepository));
        return i_rankDataRepository;
    }

    /**
     * Built once and reused, so the selection made by the user stays on this instance until
     * storeModifyRankDefineRankStepData reads it; releaseResources drops it so the next call
     * builds a fresh one.
     */
    public SegmentTypeListModel getI_segmentTypeModel() throws ConsoleException {
        final String method_name = "getI_segmentTypeModel(  )";
        LogUtilities.logEntry(this, method_name, null);
        if (i_segmentTypeModel == null) {
            i_segmentTypeModel = new SegmentTypeListModel(getEssDomainManager(), getConsoleResource());
        }
        LogUtilities.logExit(this, method_name, unExpectNULLReturn("i_segmentTypeModel",
                                                                                 i_segmentTypeModel));
        return i_segmentTypeModel;
    }

    /**
     * Created on first use with the current mode from getMode(); the same instance receives the
     * rank's arrays in populate and is later queried for its selected IDs and rows.
     */
    public ArraysTableModel getI_tableSelectArrayModel() throws ConsoleException {
        final String method_name = "getI_tableSelectArrayModel( )";
        LogUtilities.logEntry(this, method_name, null);

        if (null == i_tableSelectArrayModel) {
            i_tableSelectArrayModel = new ArraysTableModel(true, null, getEssDomainManager(),
                                                           getConsoleResource(), getMode());
        }

        LogUtilities.logExit(this, method_name, unExpectNULLReturn(
                                                                     "i_tableSelectArrayModel",
                                                                     i_tableSelectArrayModel));
        return i_tableSelectArrayModel;
    }

    /**
     * The model is built from the repository's NIRank, so the repository must exist before the
     * first call; populate fills the repository before calling this. Once built, the model keeps
     * the rank it was created with.
     */
    public RankSegPoolTableModel getI_tableSelectSegmentPoolModel() throws ConsoleException {
        final String method_name = "getI_tableSelectSegmentPoolModel(  )";
        LogUtilities.logEntry(this, method_name, null);

        if (null == i_tableSelectSegmentPoolModel) {
            i_tableSelectSegmentPoolModel = new RankSegPoolTableModel(getI_rankDataRepository().getNIRank(),
                                                                      getEssDomainManager(), true,
                                                                      null, getConsoleResource());
        }

        LogUtilities.logExit(
                             this,
                             method_name,
                             unExpectNULLReturn("i_tableSelectSegmentPoolModel",
                                                i_tableSelectSegmentPoolModel));
        return i_tableSelectSegmentPoolModel;
    }

    /**
     * The label column comes from modifyAttributesCellsForVerificationTable when the model is
     * first created; the value column is set afterwards by fillModifyVerificationTableModel.
     */
    public EssPropertiesTableModel getI_verificationPropertyTableModel() throws ConsoleException {
        final String method_name = "getI_verificationPropertyTableModel(  )";
        LogUtilities.logEntry(this, method_name, null);
        if (i_verificationPropertyTableModel == null) {

            i_verificationPropertyTableModel = new EssPropertiesTableModel(getEssDomainManager(),
                                                                           modifyAttributesCellsForVerificationTable(),
                                                                           getConsoleResource());

        }

        LogUtilities.logExit(this, method_name, unExpectNULLReturn(
                                                                   "i_verificationPropertyTableModel",
                                                                   i_verificationPropertyTableModel));
        return i_verificationPropertyTableModel;
    }

    /**
     * Builds six value cells in the same order as the six labels: rank number, array number, RAID
     * type, segment pool nickname, storage type and total storage. A change to either list must
     * keep both orders aligned.
     */
    public void fillModifyVerificationTableModel() throws ConsoleException {
        final String method_name = "fillModifyVerificationTableModel(  )";
        LogUtilities.logEntry(this, method_name, null);
        Vector propValues = new Vector();
        EssTableStringCellInfo stringCell = null;

        stringCell = new EssTableStringCellInfo(getI_rankDataRepository().getRankNumber());
        propValues.addElement(stringCell);

        stringCell = new EssTableStringCellInfo(getI_rankDataRepository().getArrayNumber());
        propValues.addElement(stringCell);

        // The RAID option is turned into a resource key and then into localized text, so the table
        // shows the same wording as the rest of the console.
        NIRaidType raidType = getI_rankDataRepository().getRaidType();
        String valRAIDKey = EssUtilities.getNIOptionLabelKey(raidType);
        String valRaidType = getConsoleResource().getString(valRAIDKey);
        stringCell = new EssTableStringCellInfo(valRaidType);
        propValues.addElement(stringCell);

        stringCell = new EssTableStringCellInfo(getI_rankDataRepository().getSegmentPoolNickName());
        propValues.addElement(stringCell);

        NIExtentType extentType = getI_rankDataRepository().getSegmentType();
        // Stays empty when the extent type is neither CKD nor FB, including when it is null,
        // because instanceof is false for null.
        String extentTypeValue = "";
        if (extentType instanceof NIExtentTypeCKD) {
            extentTypeValue = getConsoleResource().getString("LAB_LABEL_CKD_STRING");
        }
        if (extentType instanceof NIExtentTypeFB) {
            extentTypeValue = getConsoleResource().getString("LAB_LABEL_FB_STRING");
        }
        stringCell = new EssTableStringCellInfo(extentTypeValue);
        propValues.addElement(stringCell);

        // The (int) cast truncates toward zero if the stored value has a fraction; for example
        // 145.7 would show as 145.
        stringCell = new EssTableStringCellInfo(String.valueOf((int) getI_rankDataRepository().getTotalStorage()));
        propValues.addElement(stringCell);

        // On the first call the getter also creates the table model with its labels, so this
        // method works even if the table was never requested before.
        getI_verificationPropertyTableModel().setColumnValues(propValues);

        LogUtilities.logExit(this, method_name, null);
    }

    /**
     * Label rows for the verification table; the order must match the value cells added by
     * fillModifyVerificationTableModel.
     */
    public Vector modifyAttributesCellsForVerificationTable() {
        final String method_name = "modifyAttributesCellsForVerificationTable(  )";
        LogUtilities.logEntry(this, method_name, null);
        Vector cells = new Vector();
        EssTableStringCellInfo stringCell = null;

        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_TXT_RANK_RANK_NUMBER"));
        cells.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_TXT_RANK_ARRAY_NUMBER"));
        cells.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_TXT_RANK_RAID_TYPE"));
        cells.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_TXT_RANK_SEGMENTPOOL_ASSIGNMENT"));
        cells.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_TXT_RANK_STORAGE_TYPE"));
        cells.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_TXT_RANK_TOTAL_STORAGE"));
        cells.addElement(stringCell);

        LogUtilities.logExit(this, method_name, null);
        return cells;
    }

    /**
     * Reads the rank's current pool from the service and compares it with the pool stored in the
     * repository. No pool to a pool adds the rank, a pool to no pool removes it, and one pool to a
     * different one removes and then adds. When both IDs are null or equal, nothing is changed.
     * Each call returns a rank ID that is passed to the next step.
     */
    public void modifyRank() throws ConsoleException, MultipleConsoleExceptions,
                                                                LongRunningTaskException {
        final String method_name = " modifyRank( )";
        LogUtilities.logEntry(this, method_name, null);
        NIRankID niRankID = (NIRankID) getI_rankDataRepository().getNIRank().getID();

        NIRank niRank = null;

        try {
            // The rank is read again instead of taken from the repository, so the comparison uses
            // the assignment the service reports now rather than the one seen in populate. A
            // failure is marked high severity before it is rethrown.
            niRank = RanksUtilities.convertNIRankIDsToNIRanks(new NIRankID[] { niRankID }, i_logicalConfigurationService, true)[0];
        } catch (MultipleConsoleExceptions mce) {
            mce.setHighSeverity(true);
            throw mce;
        }

        NIExtentPoolID niExtentPoolIDFromRepository = getI_rankDataRepository().getNISegmentPoolID();
        NIExtentPoolID niExtentPoolID = niRank.getExtentPoolID();

        // The three conditions exclude each other, so at most one branch runs per call.
        if (null == niExtentPoolID && null != niExtentPoolIDFromRepository) {
            // rank assign to segment pool
            NIExtentPool niExtentPool = RanksUtilities.convertNISegmentPoolIDtoNISegmentPool(niExtentPoolIDFromRepository,
                                                                                             i_logicalConfigurationService,
                                                                                             true);
            niRankID = RanksUtilities.addRanksToSegmentPool(niExtentPool, niRankID,
                                                            null, i_logicalConfigurationService);
        }

        if (null != niExtentPoolID && null == niExtentPoolIDFromRepository) {
            // rank remove from segment pool
            niRankID = RanksUtilities.removeRankFromSegmentPool(niRankID, getMode(),
                                                                null, i_logicalConfigurationService);
        }

        // The target pool is looked up before the rank is removed, so a failed lookup throws while
        // the rank still sits in its current pool.
        if (null != niExtentPoolID && null != niExtentPoolIDFromRepository
            && !niExtentPoolID.equals(niExtentPoolIDFromRepository)) {
            // re-assign
            NIExtentPool niExtentPool = RanksUtilities.convertNISegmentPoolIDtoNISegmentPool(niExtentPoolIDFromRepository,
                                                                                             i_logicalConfigurationService,
                                                                                             true);

            // Removal comes first and the rank ID it returns is the one handed to
            // addRanksToSegmentPool.
            niRankID = RanksUtilities.removeRankFromSegmentPool(niRankID, getMode(),
                                                                null, i_logicalConfigurationService);

            niRankID = RanksUtilities.addRanksToSegmentPool(niExtentPool, niRankID,
                                                            null, i_logicalConfigurationService);
        }

        LogUtilities.logExit(this, method_name, null);
    }

    /**
     * The order matters. getCurrentEss sets the ESS ID and the services that the rank conversion
     * uses. The array model is then filled with the rank's arrays. The repository is filled before
     * the segment pool model, because that model's getter reads the repository's rank. Only the
     * first selected rank is used.
     */
    public void populate(Hashtable params) throws ConsoleException, MultipleConsoleExceptions {
        final String method_name = "populate(Hashtable params)";
        LogUtilities.logEntry(this, method_name, unExpectNULLValue("params", params));

        // Kept so getInitParams can hand back the same table later.
        i_currentParams = params;

        getCurrentEss(params);

        NIRank[] niRanks = RanksUtilities.convertNIRankIDsToNIRanks(RanksUtilities.getSelectedNIRankIDsFromParams(params), i_logicalConfigurationService);
        
        getI_tableSelectArrayModel().populate(i_currentEssID, niRanks[0].getArrayIDs(), null);
        // Creates the repository only if it does not exist yet, so a repeated populate keeps the
        // choices already stored.
        fillRankDataRepositoryWithRankData(niRanks[0]);

        // fill the segment type table
        getI_segmentTypeModel().populate( i_currentEssID, getConsoleResource()
                .getString("LAB_LABEL_SELECT_SEG_TYPE"));

        getI_tableSelectSegmentPoolModel().populate(i_currentEssID);

        LogUtilities.logExit(this, method_name, null);
    }

    public void releaseResources() {
        LogUtilities.logEntry(this, "releaseResources()", null);

        // The array model's listener removal goes through its lazy getter, so an array model that
        // was never created is built here before its listeners are removed. The segment pool model
        // is only cleaned up if it exists. A ConsoleException from that is logged, and
        // the remaining fields are then left as they were.
        try {
            getI_tableSelectArrayModel().removeEventListener();
            if (null != i_tableSelectSegmentPoolModel) {
                i_tableSelectSegmentPoolModel.removeEventListeners();
            }
            // Once these are cleared, the getters build new models and populate has to run again
            // before the other steps can use the repository or services.
            i_CA = null;
            i_currentEssID = null;
            i_logicalConfigurationService = null;
            i_rankDataRepository = null;
            i_segmentTypeModel = null;
            i_tableSelectArrayModel = null;
            i_tableSelectSegmentPoolModel = null;
            i_verificationPropertyTableModel = null;
            i_currentParams = null;
            String method_name = null;
        } catch (ConsoleException e) {
            LogUtilities.logError(this, "releaseResources()", e);
        }

        LogUtilities.logExit(this, "releaseResources()", null);
    }

    /**
     * Reloads the Logical Configuration Service and the Configuration Advisor
     * for the given ESS.
     * 
     * @param essDomainManager
     * @param essID
     */
    public void reloadESNNIServices(EssDomainManager essDomainManager, NIESSID essID) {
        // Replaces both service references for the given ESS. The service is used for rank and
        // pool lookups and changes, and the advisor for the total storage figure. Nothing is
        // cached, so each call fetches new objects.
        final String method_name = "reloadESNNIServices( EssDomainManager essDomainManager,NIESSID essID )";
        LogUtilities.logEntry(this, method_name,
                                                                unExpectNULLValue("essDomainManager", essDomainManager)
                                                                        + fp("essID", essID));
        // update the Logical Configuration Service and the Configuration Advisor
        i_logicalConfigurationService = RanksUtilities.getLogicalConfigurationService(essDomainManager, essID);
        i_CA = RanksUtilities.getConfigurationAdvisor(getEssDomainManager(), essID);
        LogUtilities.log(this, method_name, unExpectNULLValue("i_logicalConfigurationService ",
                                                                     i_logicalConfigurationService)
                + unExpectNULLValue("i_CA", i_CA));

        LogUtilities.logExit(this, method_name, null);
    }

    /**
     * Refreshes the verification table from whatever the repository holds at this moment.
     */
    public void showFutureRankInformation() throws ConsoleException {
        final String method_name = "showFutureRankInformation(  )";
        LogUtilities.logEntry(this, method_name, null);

        fillModifyVerificationTableModel();

        LogUtilities.logExit(this, method_name, null);
    }

    /**
     * Takes the first selected entry of the segment type list. A null or dummy entry leaves the
     * repository unchanged. A new type replaces the stored one. If a type was already stored, the
     * pool data is cleared too. For example, going from FB to CKD sets CKD and clears the pool,
     * while a first choice with no earlier type keeps the pool data.
     */
    public void storeModifyRankDefineRankStepData() throws ConsoleException {
        final String method_name = "storeModifyRankDefineRankStepData(  )";
        LogUtilities.logEntry(this, method_name, null);

        SegmentTypeBean currentSegType = (SegmentTypeBean) getI_segmentTypeModel().getIdObjectAt(
                                                                                             getI_segmentTypeModel().getMinSelectionIndex());

        if (null != currentSegType) {
            if (!currentSegType.isDummyObject()) {
                NIExtentType oldExtentType = getI_rankDataRepository().getSegmentType();
                NIExtentType newExtentType = currentSegType.getSegmentType();

                if (null == oldExtentType || !oldExtentType.equals(newExtentType)) {
                    // extent type changed
                    getI_rankDataRepository().setSegmentType(newExtentType);
                    
                    if (null != oldExtentType) {
                        // a former Segment Pool assignment existed, then reset
                        // it if extent type changed
                        getI_rankDataRepository().emptySegmentPoolDataFromRepository();
                    }
                }
            }
        }

        LogUtilities.logExit(this, method_name, null);
    }

    /**
     * Uses only the first selected array. If it equals the array already in the repository, the
     * method returns and keeps the RAID type and number stored before. Otherwise it clears the
     * array data, stores the new ID, and reads the RAID type and array number from the first
     * selected table row.
     */
    public void storeModifyRankSelectArrayStepData() throws ConsoleException {
        final String method_name = "storeModifyRankSelectArrayStepData(  )";
        LogUtilities.logEntry(this, method_name, null);

        NIArrayID[] niArrayIDs = ArraysUtilities.convertComparablesToNIArrayIDs(getI_tableSelectArrayModel().returnSelectedIDs());
        for (int i = 0; i < niArrayIDs.length; i++) {
            LogUtilities.log(this, method_name, String.valueOf(niArrayIDs[i].getArrayNumber()));
        }

        if (null != niArrayIDs && niArrayIDs.length > 0) {
        	
        	if (getI_rankDataRepository().getNIArrayID() != null) {
        		// compare with what is in repository
        		if (getI_rankDataRepository().getNIArrayID().equals(niArrayIDs[0])) {
        			return ;
        		} else {
        			LogUtilities.log(this, method_name, fp("In repository exists an arrayID different from the current ", niArrayIDs[0]));
        		}
        	}

        	getI_rankDataRepository().emptyArrayDataFromRepository();        	
        	getI_rankDataRepository().setNIArrayID(niArrayIDs[0]);

            EssTableStringCellInfo stringCellInfo = null;
            // The row read is the first selected model row, and its columns are found by their
            // localized header text, so the header resource strings and these lookups must match.
            int[] selectedRows = getI_tableSelectArrayModel().getSelectedModelRows();
            stringCellInfo = (EssTableStringCellInfo) getI_tableSelectArrayModel().getValueAt(selectedRows[0], getI_tableSelectArrayModel().getColumnIndex(getConsoleResource().getString("LAB_COLUMN_ARRAY_RAID_TYPE")));
            String raidTypeStringValue = String.valueOf(stringCellInfo.getValue());
            NIRaidType raidType = null;

            // The RAID type is matched against the localized RAID 5 and RAID 10 labels. Any other
            // text leaves raidType null, and null is then stored.
            if (raidTypeStringValue.equals(getConsoleResource().getString("CML_RAID_5"))) {
                raidType = NIRaidType5.Option;
            }

            if (raidTypeStringValue.equals(getConsoleResource().getString("CML_RAID_10"))) {
                raidType = NIRaidType10.Option;
            }

            getI_rankDataRepository().setRaidType(raidType);

            stringCellInfo = (EssTableStringCellInfo) getI_tableSelectArrayModel().getValueAt(selectedRows[0], getI_tableSelectArrayModel().getColumnIndex(getConsoleResource().getString("LAB_COLUMN_ARRAY_NO")));
            getI_rankDataRepository().setArrayNumber(stringCellInfo.getValue());

        }

        LogUtilities.logExit(this, method_name, null);
    }

    /**
     * With nothing selected, any stored pool is cleared, and modifyRank later turns that into
     * removing the rank from its current pool. Selecting the pool already stored returns early and
     * keeps its nickname. Any other pool replaces the stored data, and the nickname is read from
     * the first selected row's nickname column.
     */
    public void storeModifyRankSelectSegPoolStepData() throws ConsoleException {
        final String method_name = "storeModifyRankSelectSegPoolStepData(  )";
        LogUtilities.logEntry(this, method_name, null);

        // Get the selected segment pool IDs
        NIExtentPoolID[] niExtentPoolIDs = RanksUtilities.convertComparablesToNIExtentPoolIDs(getI_tableSelectSegmentPoolModel().returnSelectedIDs());
        NIExtentPoolID     oldNiSegmentPoolID     = getI_rankDataRepository().getNISegmentPoolID();

        if (null == niExtentPoolIDs || niExtentPoolIDs.length == 0) {

            if (null != oldNiSegmentPoolID) {
                // empty segment pool data including the IDs of the former
                // segment pool
            	getI_rankDataRepository().emptySegmentPoolDataFromRepository();
                LogUtilities.logEntry(this, method_name, "EMPTY Segment Pool repository");
            }

        } else {
        	if (oldNiSegmentPoolID != null) {
        		if (niExtentPoolIDs[0].equals(oldNiSegmentPoolID)) {
        			return;
        		}
        	}
        	
        	// Clearing comes before the new ID is set so that no data from the previous pool
        	// remains next to the new ID.
        	getI_rankDataRepository().emptySegmentPoolDataFromRepository();       	
        	getI_rankDataRepository().setNISegmentPoolID(niExtentPoolIDs[0]);

            // take the nickname of the selected Segment Pool
            EssTableStringCellInfo stringCellInfo = null;
            int[] selectedRows = getI_tableSelectSegmentPoolModel().getSelectedModelRows();
          
            stringCellInfo = (EssTableStringCellInfo) getI_tableSelectSegmentPoolModel().getValueAt(selectedRows[0],getI_tableSelectSegmentPoolModel().getColumnIndex(getConsoleResource().getString("LAB_COLUMN_SEG_POOL_NICKNAME")));
            getI_rankDataRepository().setSegmentPoolNickName(stringCellInfo.getValue());

            LogUtilities.logExit(this, method_name, null);
        }
    }

    /**
     * Returns the parameter table saved by populate; null before populate and after
     * releaseResources.
     */
    protected Hashtable getInitParams() throws ConsoleException {
        LogUtilities.logExit(this, "getInitParams()", "i_currentParams="
                                                              + i_currentParams);
        return i_currentParams;
    }
    
    // Save the current ESS to this model and reload its services
    private void getCurrentEss( Hashtable hashTable) {
    	final String method_name = "getCurrentEss( Hashtable hashTable )";
    	LogUtilities.logEntry(this, method_name, fp("ashTable", hashTable));
    	
    	// Reset first, so parameters without an ESS ID leave the ID null. In that case
    	// reloadESNNIServices is not called and the services stay as they were.
    	i_currentEssID = null;

    	// get the current user selection of the ess out of the hashtable
 		if (null != hashTable.get("CURRENT_SELECTIONS_USR.ESSID")) {
		    i_currentEssID = (NIESSID) hashTable.get("CURRENT_SELECTIONS_USR.ESSID");		    
			reloadESNNIServices(getEssDomainManager(), i_currentEssID);
		}
    	
    	LogUtilities.logExit( this, method_name, null);
    }

    /**
     * When the rank already belongs to a pool, looks up that pool and stores the pool object and
     * its user name as the nickname, so the verification table shows the current assignment before
     * the user changes it. A rank with no pool leaves the repository's pool fields untouched.
     */
    private void createNIExtentPoolObjectInRepository() throws ConsoleException,
                                                       MultipleConsoleExceptions {

        final String method_name = "createNIExtentPoolObjectInRepository()";
        LogUtilities.logEntry(this, method_name, null);

        NIExtentPoolID niSegmentPoolID = getI_rankDataRepository().getNISegmentPoolID();
        NIExtentPool niExtentPool = null;

        if (null != niSegmentPoolID) {
        	
        	niExtentPool = RanksUtilities.convertNISegmentPoolIDtoNISegmentPool(niSegmentPoolID,
        																		i_logicalConfigurationService);
        	getI_rankDataRepository().setNISegmentPool(niExtentPool);
        	getI_rankDataRepository().setSegmentPoolNickName(niExtentPool.getUserName());
        }

        LogUtilities.logExit(this, method_name, null);
    }

    /**
     * Runs only while no repository exists; later calls keep the stored data. Total storage is
     * computed with the configuration advisor, so reloadESNNIServices must have set i_CA for this
     * ESS first.
     */
    private void fillRankDataRepositoryWithRankData(NIRank rank) throws ConsoleException,
                                                                MultipleConsoleExceptions {
        final String method_name = "fillRankDataRepositoryWithRankData( NIRank rank )";
        LogUtilities.logEntry(this, method_name, fp("rank", rank));

        if (null == i_rankDataRepository) {
        	
        	i_rankDataRepository = new RankDataRepositoryBean(rank);

            int totalStorage = (int) RanksUtilities.getTotalStorageGB(rank, i_CA);

            getI_rankDataRepository().setTotalStorage(totalStorage);
            
            getI_rankDataRepository().setTotalStorage(totalStorage);
            // now do the segment pool object
            createNIExtentPoolObjectInRepository();
        }

        LogUtilities.logExit(this, method_name, null);
    }

    /**
     * These logging helpers only format a name and value through RanksUtilities for the log calls.
     */
    private String fp(String name, Object param) {
        return RanksUtilities.fp(name, param);
    }

    private String unExpectNULLReturn(String name, Object param) {
        return RanksUtilities.unExpectNULLReturn(name, param);
    }

    private String unExpectNULLValue(String name, Object param) {
        return RanksUtilities.unExpectNULLValue(name, param);
    }

    /**
     * Array selection table. It is created by its getter, and releaseResources removes its
     * listeners before the field is cleared.
     */
    private ArraysTableModel i_tableSelectArrayModel = null;

    private EssPropertiesTableModel i_verificationPropertyTableModel = null;
    
    /**
     * Parameters from the last populate, returned by getInitParams.
     */
    private Hashtable i_currentParams;

    /**
     * Configuration advisor for the current ESS. It is read only when the total storage is
     * computed in fillRankDataRepositoryWithRankData.
     */
    private NIConfigurationAdvisor i_CA = null;

    private NIESSID i_currentEssID = null;

    /**
     * Service for the current ESS. Used for rank and pool lookups in populate and
     * createNIExtentPoolObjectInRepository, and for the pool changes in modifyRank.
     */
    private NILogicalConfigurationService i_logicalConfigurationService = null;
    
    /**
     * Holds the rank's data and the user's pending choices across the dialog steps. It is created
     * once per populate cycle and read by both the verification table and modifyRank.
     */
    private RankDataRepositoryBean i_rankDataRepository = null;

    private RankSegPoolTableModel i_tableSelectSegmentPoolModel = null;

    private SegmentTypeListModel i_segmentTypeModel = null;
}

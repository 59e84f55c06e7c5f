/*
 * Backs a multi-step wizard that creates a storage rank: `populate` reads the ESS ID, an optional
 * fixed storage type and a hide-extent-pool-step flag from the page parameters, then fills the
 * array table, the storage-type list and the extent pool table. Each `store...StepData` method
 * copies the user's selection from one step into a single lazily created `RankDataRepositoryBean`,
 * clearing dependent data when a selection changes. `showFutureRankInformation` resolves the
 * chosen array and pool through the logical configuration service, asks for a prospective rank
 * and, if one comes back, fills the verification table. `createRank` then submits the rank as a
 * long-running task, and `releaseResources` detaches listeners and drops all state.
 */
package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.arrays.ArraysTableModel;
import com.ibm.storage.console.ess.cfg.arrays.ArraysUtilities;
import com.ibm.storage.console.ess.cfg.arrays.SegmentTypeBean;
import com.ibm.storage.console.ess.cfg.arrays.SegmentTypeListModel;
import com.ibm.storage.console.ess.cfg.segmentpools.SegPoolTableModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Hashtable;
import java.util.Vector;

public class CreateRankModel extends EssPageModel {

	public CreateRankModel(EssDomainManager domainManager) {
		super(domainManager);
	}

	/**
	 * Only the extent pool table takes part in event-driven refresh; the array table and
	 * storage-type list are filled once, in populate.
	 */
	public void populateByEvents() throws ConsoleException, MultipleConsoleExceptions {
		getI_tableSelectSegmentPoolModel().populateByEvents();	
	}

	/**
	 * Holds the ESS chosen in the last populate call; null before populate, when the parameters
	 * carry no ESS ID, or after releaseResources.
	 */
	public Object getI_currentEssID() {LogUtilities.logExit(this,"getI_currentEssID()", "i_currentEssID=" + i_currentEssID );
		return i_currentEssID;
	}
	
	public boolean checkUpdatesByEvents() throws ConsoleException {
		return getI_tableSelectSegmentPoolModel().checkUpdatesByEvents();
	}
	
	/**
	 * Set to true by storeCreateRankDefineRankStepData whenever the storage type changes; reset
	 * only through this setter.
	 */
	public void setI_filterSegmentPoolTable(boolean is_filter)
	{
		String method_name ="setI_filterSegmentPoolTable( boolean b )";
		LogUtilities.logEntry(this, method_name,fp("is_filter",new Boolean(is_filter)));
		i_filterSegmentPoolTable = is_filter;
	}
	
	public boolean isI_filterSegmentPoolTable()
	{  LogUtilities.logExit(this,"isI_filterSegmentPoolTable()", "i_filterSegmentPoolTable="
				+  i_filterSegmentPoolTable  );
		return i_filterSegmentPoolTable ;
	}
	
	
	/**
	 * True only when populate found a predefined storage type in its parameters; the define-rank
	 * step then skips the storage-type list.
	 */
	public boolean isI_isExtentTypePredefined()
	{  LogUtilities.logExit(this,"isI_isExtentTypePredefined()", "i_isExtentTypePredefined="
				+ i_isExtentTypePredefined   );
		return i_isExtentTypePredefined ;
	}
	
	/**
	 * Comes from the CreateRankHideExtentPoolsStep page parameter and defaults to false when that
	 * parameter is absent.
	 */
	public boolean isI_mustExtentPoolStepHide()
	{  LogUtilities.logExit(this,"isI_mustExtentPoolStepHide()", "i_mustExtentPoolStepHide="
				+ i_mustExtentPoolStepHide   );
		return i_mustExtentPoolStepHide ;
	}
	
	
	public NIExtentType getI_niExtentTypePredefined()
	{  LogUtilities.logExit(this,"getI_niExtentTypePredefined()", "i_niExtentTypePredefined="
				+ i_niExtentTypePredefined   );
		return i_niExtentTypePredefined ;
	}
	
	
	/**
	 * The repository is created on first use and then shared by every step, so selections survive
	 * moving back and forth through the wizard until releaseResources drops it.
	 */
	public RankDataRepositoryBean getI_rankDataRepository() throws ConsoleException {
		String method_name = "getI_rankDataRepository(  )";
		LogUtilities.logEntry(this, method_name, null);

		if (null == i_rankDataRepository){
			i_rankDataRepository = new RankDataRepositoryBean();
		}
		LogUtilities.logExit(this, method_name, unExpectNULLReturn("i_rankDataRepository",
				i_rankDataRepository));
		return i_rankDataRepository;
	}
	
	public SegmentTypeListModel getI_segmentTypeModel() throws ConsoleException {
		String method_name = "getI_segmentTypeModel()";
		LogUtilities.logEntry(this, method_name , null);
		
		if ( i_segmentTypeModel  == null ) {
			// Built lazily; populate fills it only when no storage type is predefined.
			i_segmentTypeModel= new SegmentTypeListModel(getEssDomainManager(),getConsoleResource());
		}
		LogUtilities.logExit(this, method_name, unExpectNULLReturn("i_segmentTypeModel",
				i_segmentTypeModel));
		return i_segmentTypeModel;
	}
	
	/**
	 * Returns the table model for available arrays.
	 * @return available arrays table model.
	 * @throws ConsoleException 
	 */
	public ArraysTableModel getI_tableSelectArrayModel() throws ConsoleException {
		String method_name = "getI_tableSelectArrayModel(  )";
		LogUtilities.logEntry(this, method_name, null);

		if (null == i_tableSelectArrayModel){
			// Created on first access and kept until releaseResources, so listeners registered by
			// the table stay attached across steps.
			i_tableSelectArrayModel = new ArraysTableModel(true, null, getEssDomainManager(), getConsoleResource(), getMode());
		}
		LogUtilities.logExit(this, method_name, unExpectNULLReturn("i_tableSelectArrayModel" ,i_tableSelectArrayModel));
		return i_tableSelectArrayModel;
	}

	/**
	 * Returns the table model for available segment pools.
	 * @return available segment pools table model.
	 * @throws ConsoleException 
	 */
	public SegPoolTableModel getI_tableSelectSegmentPoolModel() throws ConsoleException {
		String method_name = "getI_tableSelectSegmentPoolModel()";
		LogUtilities.logEntry(this, method_name, null);

		if (null == i_tableSelectSegmentPoolModel){
			// Created on first access; the same instance receives populate, event updates and
			// selection queries.
			i_tableSelectSegmentPoolModel = new SegPoolTableModel(getEssDomainManager(), true, null, getConsoleResource());
		}

		LogUtilities.logExit(this, method_name, unExpectNULLReturn("i_tableSelectSegmentPoolModel" ,
				i_tableSelectSegmentPoolModel));
		return i_tableSelectSegmentPoolModel;
	}	

	public EssPropertiesTableModel getI_verificationPropertyTableModel() throws ConsoleException {
		String method_name = "getI_verificationPropertyTableModel()";
		LogUtilities.logEntry(this, method_name, null);
		
		if (i_verificationPropertyTableModel == null) {
			// The header cells are built once, here, and the values later set by
			// fillCreateVerificationTableModel are matched to them by position, so both lists must
			// keep the same six-item order.
			i_verificationPropertyTableModel = new EssPropertiesTableModel(getEssDomainManager(),createAttributesCellsForVerificationTable(), getConsoleResource());
		}
		
		LogUtilities.logExit(
			this,
			method_name,
			unExpectNULLReturn("i_verificationPropertyTableModel", i_verificationPropertyTableModel));
		return i_verificationPropertyTableModel;
	}

	public String getRankNumber() throws ConsoleException{
		String method_name = "getRankNumber(  )";
		LogUtilities.logEntry(this,method_name, null);
		
		// Asks for the next free rank number on every call, so the value can differ between the
		// verification step and the create call.
		String rankNumber = RanksUtilities.getNextRankNumber(getEssDomainManager(), i_currentEssID);
		// A null or blank number is still returned, but it leaves any number already in the
		// repository unchanged.
		if (null != rankNumber && !"".equals(rankNumber.trim()))
		{
		  getI_rankDataRepository().setRankNumber(rankNumber);
		}
		LogUtilities.logExit(this,method_name,"rankNumber="+rankNumber);
		return rankNumber;
	}	
	
	/**
	 * The cell header for rank information verification table model.
	 * @return Vector
	 */
	public Vector createAttributesCellsForVerificationTable() {
		String method_name = "createAttributesCellsForVerificationTable(  ) ";
		LogUtilities.logEntry(this, method_name, null);

		// Six headers in a fixed order: rank number, array number, RAID type, pool assignment,
		// storage type, total storage.
		Vector cells = new Vector();
		EssTableStringCellInfo stringCell = null;

		/*Rank Number*/
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_TXT_RANK_RANK_NUMBER"));
		cells.addElement(stringCell);
		/*Rank Array Number*/
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_TXT_RANK_ARRAY_NUMBER"));
		cells.addElement(stringCell);
		/*Rank Raid Type*/
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_TXT_RANK_RAID_TYPE"));
		cells.addElement(stringCell);
		/*Rank SegPool Assignment*/
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_TXT_RANK_SEGMENTPOOL_ASSIGNMENT"));
		cells.addElement(stringCell);
		/*Rank Storage Type*/
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_TXT_RANK_STORAGE_TYPE"));
		cells.addElement(stringCell);
		/*Rank Total Storage*/
		stringCell = new EssTableStringCellInfo( getConsoleResource().getString("LAB_TXT_RANK_TOTAL_STORAGE") );
		cells.addElement(stringCell);
		
		LogUtilities.logExit(this, method_name,null );
		return cells;
	}
	
	/**
	 * The params argument is only logged; everything the rank needs comes from the repository
	 * filled by the earlier steps and by verifyCreateFutureRank.
	 */
	public void createRank(Hashtable params) throws MultipleConsoleExceptions , ConsoleException, LongRunningTaskException
	{
		String method_name = "createRank( Hashtable params )";
		LogUtilities.logEntry(this,method_name, fp("params", params));
		
		NIRank niRank = getI_rankDataRepository().getNIRank();
		// Fetches a fresh rank number at submit time instead of reusing the one shown on the
		// verification page.
		String rankNumber = getRankNumber();
		NIExtentPoolID  niExtentPoolID = getI_rankDataRepository().getNISegmentPoolID();
		// The long-running task title and target ESS are set before the create call so its
		// progress is reported under that title.
		RanksUtilities.setLongRunningTaskValues( "LAB_RANKS_CREATE_RANK_LONG_RUNNING_TASK_TITLE", this, getEssDomainManager(), i_currentEssID);
		// Any exception from here propagates, so the success status below is set only when
		// creation returns normally.
		RanksUtilities.createRank(niRank, rankNumber, niExtentPoolID, this, getEssDomainManager(), i_currentEssID);
		/*Done*/
		setLongRunningTaskStatus( getConsoleResource().getString("LAB_RANKS_LRT_STATUS_SUCCESS") );

		LogUtilities.log(this, method_name,fp("niRank", niRank)+fp("niExtentPoolID",niExtentPoolID));
		LogUtilities.logExit( this, method_name,null );
	}
	
	public void fillCreateVerificationTableModel ()  throws ConsoleException{
		String method_name = "fillCreateVerificationTableModel()";
		LogUtilities.logEntry(this, method_name, null);

		Vector propValues = new Vector();
		EssTableStringCellInfo stringCell = null;

		/* Rank number */
		stringCell = new EssTableStringCellInfo(getRankNumber());
		propValues.addElement(stringCell);
		
		/* Array number */
		stringCell = new EssTableStringCellInfo(getI_rankDataRepository().getArrayNumber());
		propValues.addElement(stringCell);
		
		/* RAID type */
		NIRaidType raidType = getI_rankDataRepository().getRaidType();
		// The RAID option is turned into a resource key and then into its localized label; a null
		// RAID type, left by an unrecognised array, is passed on as is.
		String valRAIDKey = EssUtilities.getNIOptionLabelKey(raidType);
		String valRaidType = getConsoleResource().getString(valRAIDKey);
		stringCell = new EssTableStringCellInfo(valRaidType);
		propValues.addElement(stringCell);
		
		/* Extents pool assignment */
		stringCell = new EssTableStringCellInfo(getI_rankDataRepository().getSegmentPoolNickName());
		propValues.addElement(stringCell);
		
		/* Storage Type*/
		NIExtentType extentType = getI_rankDataRepository().getSegmentType();
		// Stays empty when the stored type is neither CKD nor FB, for example when no type has
		// been chosen.
		String extentTypeValue = "";
		if(extentType instanceof NIExtentTypeCKD)
		{
		  String extentTypeValueCKD = getConsoleResource().getString("LAB_LABEL_CKD_STRING");
		  extentTypeValue = extentTypeValueCKD;
		}
		if(extentType instanceof NIExtentTypeFB)
		{
		  String extentTypeValueFB = getConsoleResource().getString("LAB_LABEL_FB_STRING");
		  extentTypeValue = extentTypeValueFB;
		}
		stringCell = new EssTableStringCellInfo(extentTypeValue);
		propValues.addElement(stringCell);
		
		/*Total Storage */
		stringCell = new EssTableStringCellInfo ((int)getI_rankDataRepository().getTotalStorage()+"");
		propValues.addElement(stringCell);
	
		getI_verificationPropertyTableModel().setColumnValues(propValues);
		LogUtilities.logExit(this, method_name, null);
	}
	/**
	 * Initializes the model.
	 * @param params the parameters given to the page where includes the required
	 * data for the model
	 * @throws ConsoleException 
	 */
	public void populate(Hashtable params) throws ConsoleException {
		String method_name = "populate( Hashtable params )";
		LogUtilities.logEntry(this, method_name, unExpectNULLValue("params", params));

		// The parameters are kept so getInitParams can hand them back later.
		i_currentParams = params;
		// This must run first: it sets the ESS ID and the services that the table fills and later
		// lookups rely on.
		getCurrentDataFromParams( params );
		getI_tableSelectArrayModel().populate(i_currentEssID, null, new Integer(1));
		if (!i_isExtentTypePredefined)
		{
		  // The list gets a placeholder entry labelled with the select-storage-type text;
		  // storeCreateRankDefineRankStepData ignores that dummy entry.
		  getI_segmentTypeModel().populate(i_currentEssID,getConsoleResource().getString("LAB_LABEL_SELECT_SEG_TYPE"));
		}
		getI_tableSelectSegmentPoolModel().populate(i_currentEssID);
		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * Resets the model's members. Note that this does not release resource bundles.
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources()", null );
		// Listeners are removed before the references are dropped; if a model was never built, its
		// getter creates it here only to detach it.
		try {
		  getI_tableSelectArrayModel().removeEventListener();
		  getI_tableSelectSegmentPoolModel().removeEventListeners();

		  i_tableSelectArrayModel= null;
		  i_tableSelectSegmentPoolModel = null;
		  i_CA = null;
		  i_logicalConfigurationService = null;
		  i_currentEssID = null;
		  i_niExtentTypePredefined = null;
		  i_rankDataRepository = null;
		  i_segmentTypeModel = null ;
		  i_verificationPropertyTableModel = null;
		  i_tableSelectArrayModel = null;
		  i_tableSelectSegmentPoolModel = null;
		  i_currentParams = null;
		} catch (ConsoleException e) {
			LogUtilities.logError(this, "releaseResources()", e );
		}
		LogUtilities.logExit(this, "releaseResources()", null );
	}

	/**
	 * Recreates the logical configuration service and the configuration advisor for the current ESS.
	 * @param essDomainManager the domain manager used to obtain the logical configuration service.
	 * @param essID the ESS ID for which to create the services.
	 */
	public void reloadESNNIServices(EssDomainManager essDomainManager, NIESSID essID) {
		String method_name =
			"reloadESNNIServices(EssDomainManager essDomainManager,NIESSID essID)";
		LogUtilities.logEntry(
			this,
			method_name,
			unExpectNULLValue("essDomainManager", essDomainManager)
				+ fp("essID", essID));

		// Both services are replaced for the given ESS; later array and pool lookups and the
		// future-rank check use these fields.
		i_logicalConfigurationService = RanksUtilities.getLogicalConfigurationService(essDomainManager, essID);
		i_CA = RanksUtilities.getConfigurationAdvisor(getEssDomainManager(), essID);
		LogUtilities.log(
			this,
			method_name,
			unExpectNULLValue("i_logicalConfigurationService", i_logicalConfigurationService)
				+ unExpectNULLValue("i_CA", i_CA));
		LogUtilities.logExit(this, method_name, null);
	}
	
	public void showFutureRankInformation() throws ConsoleException, MultipleConsoleExceptions{
		String method_name = "showFutureRankInformation()";
		LogUtilities.logEntry(this, method_name, null);
		
		// The verification table is refreshed only when a prospective rank could be built;
		// otherwise it keeps its previous contents.
		if(verifyCreateFutureRank()){
			fillCreateVerificationTableModel();
		}
		
		LogUtilities.logExit(this, method_name, null);
	}
	
	public void storeCreateRankDefineRankStepData() throws ConsoleException{
		String method_name = "storeCreateRankDefineRankStepData()";
		LogUtilities.logEntry(this, method_name, null);
		/* Get storage Type */
        if (!i_isExtentTypePredefined)
        {
		  // Reads the first selected entry of the storage-type list and casts its ID object to a
		  // SegmentTypeBean.
		  SegmentTypeBean currentSegType = (SegmentTypeBean) getI_segmentTypeModel().getIdObjectAt(getI_segmentTypeModel().getMinSelectionIndex());
		  // A missing selection or the placeholder entry leaves the stored type untouched.
		  if (null != currentSegType && !currentSegType.isDummyObject())
		  {
			
			  NIExtentType oldExtentType = getI_rankDataRepository().getSegmentType();
			  NIExtentType newExtentType = currentSegType.getSegmentType();
			  // A first choice, when the old type is null, or a different type stores the new type
			  // and turns pool-table filtering on. Only a change from one real type to another
			  // also clears the stored pool data.
			  if (null == oldExtentType || !oldExtentType.equals(newExtentType))
			  {
			    getI_rankDataRepository().setSegmentType(newExtentType);
			    i_filterSegmentPoolTable    = true;
			    if (null != oldExtentType)
			    {
				  getI_rankDataRepository().emptySegmentPoolDataFromRepository();
			    }
			  }
		  }
         }
       else
       {
       	  // With a predefined type the list is never consulted, and the repository is overwritten
       	  // with that type on every call.
       	  getI_rankDataRepository().setSegmentType(i_niExtentTypePredefined);
         }
		LogUtilities.logExit(this,method_name,null);
	}
	
	public void storeCreateRankSelectArrayStepData() throws ConsoleException{
		String method_name =" storeCreateRankSelectArrayStepData()";
		LogUtilities.logEntry(this, method_name, null);

		/*Get selected arrayID*/
		NIArrayID[] niArrayIDs = ArraysUtilities.convertComparablesToNIArrayIDs(getI_tableSelectArrayModel().returnSelectedIDs());
		// Only the first selected array ID is used; with no selection the repository is left as it
		// was.
		if(null != niArrayIDs&&niArrayIDs.length>0){
			if (getI_rankDataRepository().getNIArrayID() != null){
				// Reselecting the stored array returns early and keeps the RAID type, array number
				// and any resolved array object already stored.
				if (getI_rankDataRepository().getNIArrayID().equals(niArrayIDs[0]))
				{
					LogUtilities.log(this,method_name,"If preserve the old selection nothing change");
					return ;//nothing has to be changed
				}
				else
				{
					LogUtilities.log(this,method_name,fp("In repository exists an arrayID different from the current ",niArrayIDs[0]));
				}
			}
			// Clearing before setting the new ID drops data derived from the previous array.
			getI_rankDataRepository().emptyArrayDataFromRepository();
			getI_rankDataRepository().setNIArrayID(niArrayIDs[0]);

			EssTableStringCellInfo stringCellInfo = null;

			// The first selected model row is assumed to be the row of niArrayIDs[0]; cells are
			// then found by the localized column header.
			int[] selectedRows =getI_tableSelectArrayModel().getSelectedModelRows();
			/*Get RAID type*/
			stringCellInfo = (EssTableStringCellInfo)getI_tableSelectArrayModel().getValueAt(selectedRows[0],
											getI_tableSelectArrayModel().getColumnIndex(getConsoleResource().getString("LAB_COLUMN_ARRAY_RAID_TYPE")));
			String raidTypeStringValue = String.valueOf(stringCellInfo.getValue());
			NIRaidType raidType = null;
			// The RAID type is recognised by the localized label prefix. If both checks match, the
			// RAID 10 result wins; if neither matches, null is stored.
			if(raidTypeStringValue.startsWith(getConsoleResource().getString("CML_RAID_5"))){
				raidType = NIRaidType5.Option;
			}
			if(raidTypeStringValue.startsWith(getConsoleResource().getString("CML_RAID_10"))){
				raidType = NIRaidType10.Option;
			}
			getI_rankDataRepository().setRaidType(raidType);
			/*Get Array Number*/
			stringCellInfo = (EssTableStringCellInfo)getI_tableSelectArrayModel().getValueAt(selectedRows[0],
																getI_tableSelectArrayModel().
																getColumnIndex(getConsoleResource().getString("LAB_COLUMN_ARRAY_NO")));
			getI_rankDataRepository().setArrayNumber(stringCellInfo.getValue());

		}
		LogUtilities.logExit(this, method_name, null);

	}
	
	public void storeCreateRankSelectSegPoolStepData() throws ConsoleException{
		String method_name  = "storeCreateRankSelectSegPoolStepData()";
		LogUtilities.logEntry(this, method_name, null);	
		NIExtentPoolID  niExtentPoolID = null;
		NIExtentPoolID oldNiSegmentPoolID = null;
		/*Get selected ExtentPoolID*/
		Comparable[] selection = getI_tableSelectSegmentPoolModel().returnSelectedIDs();
		
		// With an empty selection niExtentPoolID stays null, which either matches an empty
		// repository or clears a stored pool below.
		if (selection.length != 0) {
			NIExtentPoolID[] niExtentPoolIDs =
				RanksUtilities.convertComparablesToNIExtentPoolIDs(selection);
			niExtentPoolID = niExtentPoolIDs[0]; 
		}	
		LogUtilities.log(
			this,
			method_name,
			fp("oldNiSegmentPoolID", oldNiSegmentPoolID)
				+ fp("niExtentPoolID",niExtentPoolID));
		
		oldNiSegmentPoolID = getI_rankDataRepository().getNISegmentPoolID();
		// Because && binds tighter than ||, this reads as both IDs set and equal, or both IDs
		// null; either case means the selection is unchanged.
		if (null != oldNiSegmentPoolID && null != niExtentPoolID && niExtentPoolID.equals(oldNiSegmentPoolID)||
		 	 null == niExtentPoolID && null == oldNiSegmentPoolID)
		{
			LogUtilities.log(
				this,
				method_name,
				"If preserve the old selection nothing change");
			return;//nothing has to be changed
		}

       
		//first empty data in repository about extent pool and than set extent pool ID
		//reason : to be able to empty the extent pool data
		getI_rankDataRepository().emptySegmentPoolDataFromRepository();
		
		// Deselecting a pool ends here, with the earlier pool data already cleared and no new ID
		// stored.
		if (null == niExtentPoolID)
		{
			LogUtilities.log(
				this,
				method_name,
				unExpectNULLValue("niExtentPoolID", niExtentPoolID));
			return ; // nothing has to be done here
		}
		
		getI_rankDataRepository().setNISegmentPoolID(niExtentPoolID);

		EssTableStringCellInfo stringCellInfo = null;

		// As with arrays, the first selected model row is taken as the row of the chosen pool ID.
		int[] selectedRows = getI_tableSelectSegmentPoolModel().getSelectedModelRows();
		/*Get extent pool nickname*/
		stringCellInfo = (EssTableStringCellInfo)getI_tableSelectSegmentPoolModel().getValueAt(selectedRows[0],
											getI_tableSelectSegmentPoolModel().getColumnIndex(getConsoleResource().getString("LAB_COLUMN_SEG_POOL_NICKNAME")));
		getI_rankDataRepository().setSegmentPoolNickName(stringCellInfo.getValue());

		LogUtilities.logExit(this, method_name, null);	
	}
	
	 /*
	   * @return true if the operation was successful
	   */
	  public boolean verifyCreateFutureRank() throws ConsoleException, MultipleConsoleExceptions
	  {
	    String method_name = "verifyCreateFutureRank()";
	    LogUtilities.logEntry(this, method_name, null);
	
	    // The array object is looked up by ID only when not already stored, and stays null if no
	    // array ID was selected.
	    if(null == getI_rankDataRepository().getNIArray())
	    {
	      createNIArrayObjectInRepository();
	    }
	
      // The pool object is resolved only when a pool ID exists, so a wizard without a pool
      // selection passes a null pool on.
      if(null == getI_rankDataRepository().getNISegmentPool() && getI_rankDataRepository().getNISegmentPoolID() != null)
      {
          createNIExtentPoolObjectInRepository();
       }
	   
	    /*Get the extent type*/
	    NIExtentType niSegmentType = null;
	    niSegmentType = getI_rankDataRepository().getSegmentType();
	    
	    // Uses the configuration advisor set in reloadESNNIServices, so populate with an ESS ID
	    // has to run before this.
	    NIRank niRank = RanksUtilities.createFutureRank(getI_rankDataRepository().getNIArray(),
	                            niSegmentType, getI_rankDataRepository().getNISegmentPool(),
	                            i_CA, i_currentEssID);
	
	    // The array's total storage is stored before the rank check, so it is updated even when no
	    // rank can be built.
	    int totalStorage = (int) ArraysUtilities.getArrayTotalStorage(getEssDomainManager(), i_currentEssID, getI_rankDataRepository().getNIArray());
	    getI_rankDataRepository().setTotalStorage(totalStorage);
	    // A null rank is stored too, replacing any rank left from an earlier verification.
	    getI_rankDataRepository().setNIRank(niRank);
	    if (null == niRank)
	    {
	      LogUtilities.logExit(this, method_name, "success=false");
	      return false;
	    }
	
	    LogUtilities.logExit(this, method_name, "success=true");
	    return true;
	  }

	/**
	 * Returns the parameters from the last populate, or null before populate and after
	 * releaseResources.
	 */
	protected Hashtable getInitParams() throws ConsoleException {
		 LogUtilities.logExit(this,"getInitParams()", "i_currentParams="
			 + i_currentParams );
		return i_currentParams;
	}
	
	/**
	 * Gets this model's current data based on selections made in the parameters.
	 * @param params
	 */
	private void getCurrentDataFromParams(Hashtable params) {
		String method_name = "getCurrentEss( Hashtable hashTable )";
		LogUtilities.logEntry(this, method_name, fp("params", params));

		// The ESS ID is cleared first, so parameters without an ESS ID leave the model with none
		// and keep the previous services.
		i_currentEssID = null;
		// params must not be null: Hashtable.get would throw a NullPointerException here.
		if (null != params.get("CURRENT_SELECTIONS_USR.ESSID")){
			i_currentEssID = (NIESSID) params.get("CURRENT_SELECTIONS_USR.ESSID");
			reloadESNNIServices(getEssDomainManager(), i_currentEssID); // Actually, create them.
		}
		LogUtilities.log(
			this,
			method_name,
			fp("i_currentEssID", i_currentEssID));
		
		getExtentPoolParameter(params);
		LogUtilities.logExit(this, method_name, null);
	}

	private void getExtentPoolParameter(Hashtable params)
	{
		String method_name 	= "getExtentPoolParameter( Hashtable params )";
		LogUtilities.logEntry( this, method_name, unExpectNULLValue("params", params));
		
		// The hide flag defaults to false when the parameter is missing.
		Boolean booleanHideExtentPoolStep = new Boolean(false);
		NIExtentType currentType = null;
		
		/*Get the Boolean object*/ 
		if (null != params.get("CreateRankHideExtentPoolsStep"))
		{
			// The parameter must hold a Boolean; any other type fails with a ClassCastException.
			booleanHideExtentPoolStep = (Boolean)params.get("CreateRankHideExtentPoolsStep");
		}

		/*Set the flag to Boolean value */ 		
		i_mustExtentPoolStepHide = booleanHideExtentPoolStep;
		
		 /*Set the extent type to Extent type*/  
		i_isExtentTypePredefined = false;
		// A present CreateRankStorageType marks the type as predefined; when it is absent the flag
		// becomes false and the stored type field is left as it was.
		if (null != params.get("CreateRankStorageType"))
		{
			i_niExtentTypePredefined = (NIExtentType)params.get("CreateRankStorageType");
			i_isExtentTypePredefined = true;
		 }
			
		
		LogUtilities.log(this, "getExtentPoolParameter", fp("i_mustExtentPoolStepHide", new Boolean(i_mustExtentPoolStepHide)) + fp("i_niExtentTypePredefined", i_niExtentTypePredefined));
		LogUtilities.log(this, method_name, null);
	}
	
	 private void createNIArrayObjectInRepository() throws ConsoleException,
     MultipleConsoleExceptions
	 {
		String method_name = "createNIArrayObjectInRepository(  )";
		LogUtilities.logEntry(this, method_name, null);

		NIArray niArray = null;
		// Without a stored array ID nothing is stored and the repository's array stays null.
		if (getI_rankDataRepository().getNIArrayID() != null)
		{
			NIArrayID niArrayID = getI_rankDataRepository().getNIArrayID();
			NIArrayID[] niArrayIDs ={ niArrayID };
			// One ID is passed in and the first returned array is taken as its match.
			NIArray[] niArrays = RanksUtilities.getArrayByID(niArrayIDs, i_logicalConfigurationService);
			niArray = niArrays[0];
			getI_rankDataRepository().setNIArray(niArray);
		}
		LogUtilities.log(this, method_name, fp("niArray", niArray));
		LogUtilities.logExit(this, method_name, null);
	 }
	
	 private void createNIExtentPoolObjectInRepository() throws ConsoleException,
     MultipleConsoleExceptions
	 {
		String method_name = "createNIExtentPoolObjectInRepository()";
		LogUtilities.logEntry(this, method_name, null);

		NIExtentPoolID niSegmentPoolID = null;
		NIExtentPool niExtentPool = null;

		// Resolves the stored pool ID to a pool object through the logical configuration service
		// and stores it.
		if (getI_rankDataRepository().getNISegmentPoolID() != null)
		{
			niSegmentPoolID = getI_rankDataRepository().getNISegmentPoolID();
			niExtentPool =
				RanksUtilities.convertNISegmentPoolIDtoNISegmentPool(
					niSegmentPoolID,
					i_logicalConfigurationService);
			getI_rankDataRepository().setNISegmentPool(niExtentPool);
		}
		LogUtilities.log(this, method_name, fp("niExtentPool", niExtentPool));
		LogUtilities.logExit(this, method_name, null);
	 }//createNIExtentPoolObjectInRepository

	/**
	 * Log-formatting helpers that delegate to RanksUtilities so every log line here uses the same
	 * format.
	 */
	private String fp( String name, Object param ){
		return RanksUtilities.fp( name, param);
	}
	private String unExpectNULLReturn( String name, Object param ){
		return RanksUtilities.unExpectNULLReturn( name, param);
	}
	private String unExpectNULLValue( String name, Object param ){
		return RanksUtilities.unExpectNULLValue( name, param);
	}
	
	
	/*Rank Array table*/
	private ArraysTableModel i_tableSelectArrayModel = null;

	/**
	 * Built lazily with the header cells; fillCreateVerificationTableModel replaces its column
	 * values.
	 */
	private EssPropertiesTableModel i_verificationPropertyTableModel = null;	
	/**
	 * Saved by populate and returned by getInitParams.
	 */
	private Hashtable i_currentParams;
	/**
	 * Configuration advisor for the current ESS, set by reloadESNNIServices and used to build the
	 * prospective rank.
	 */
	private NIConfigurationAdvisor i_CA = null;
	/**
	 * Passed to every table fill, rank-number lookup and rank creation for this wizard.
	 */
	private NIESSID i_currentEssID = null;
	/**
	 * Only meaningful while i_isExtentTypePredefined is true.
	 */
	private NIExtentType i_niExtentTypePredefined = null;
	/**
	 * Used to resolve the selected array and pool IDs into objects during verification.
	 */
	private NILogicalConfigurationService i_logicalConfigurationService = null;
	
	/**
	 * Holds all step selections and derived objects between steps; created on first access.
	 */
	private RankDataRepositoryBean i_rankDataRepository = null;
	private SegPoolTableModel i_tableSelectSegmentPoolModel = null;
	private SegmentTypeListModel i_segmentTypeModel = null;
	private boolean i_filterSegmentPoolTable = true;//if true, SegPoolTableModel table need to be filtered, otherwise not
	/**
	 * When true, storage-type selection in the define-rank step is skipped and
	 * i_niExtentTypePredefined is stored instead.
	 */
	private boolean i_isExtentTypePredefined = false;
	/**
	 * Read by the page through isI_mustExtentPoolStepHide; set only by getExtentPoolParameter.
	 */
	private boolean i_mustExtentPoolStepHide = false;

	

}

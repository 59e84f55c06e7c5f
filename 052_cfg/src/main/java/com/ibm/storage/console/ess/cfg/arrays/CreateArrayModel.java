/*
 * Keeps the state of a multi-step wizard that creates arrays on one ESS and builds the list and
 * table models its pages show. populate(params) runs first: it loads the ESS from the ID in
 * params, fills the RAID type and segment type lists, and fills the array sites table with RAID 5
 * as the starting type. It then builds one quantity list per installed DDM pack.
 * setVerificationStepData turns the user's choices into future NIArray objects, either per DDM
 * pack in auto mode or from the selected array sites in custom mode, and stores them with their
 * reserved array numbers in the verification table model. createArrays then hands those arrays and
 * numbers to ArraysUtilities.createAllArrays. Most sub-models are created lazily by their getters
 * and shared between steps, and releaseResources drops them all.
 */
package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.ranks.RanksUtilities;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Each getter that returns a sub-model creates it on first use, so callers never receive null from
 * those getters even after releaseResources has cleared the fields.
 */
public class CreateArrayModel extends EssPageModel {
	/**
	 * Constructor
	 */
	public CreateArrayModel (EssDomainManager essDomainManager){
		// The domain manager kept by the base class is what getEssDomainManager returns to every
		// lookup in this model.
		super(essDomainManager);
	}	
    /**
     * Set the array Data bean.
     * @param arrayDataBean
     **/
    public void setArrayDataBean( CreateArrayDataBean arrayDataBean ) {
        // Accepts null; releaseResources relies on this so that the next getArrayDataBean call
        // starts with a fresh bean.
        this.arrayDataBean = arrayDataBean;
    }
        
    /**
     * Returns the array Data bean.
     * @return
     **/
    public CreateArrayDataBean getArrayDataBean() {
        LogUtilities.logEntry( this, "getArrayDataBean(  )", null );
        // Lazy creation means the bean survives across wizard pages until it is set to null.
        if ( null == arrayDataBean ) {
            setArrayDataBean( new CreateArrayDataBean() );
        }
        LogUtilities.logExit( this, "getArrayDataBean(  )", null );
        return arrayDataBean;
    }               

    /**
     * setter for Array quantity model
     * @param  : Vector arrayQtyModel
     */
    public void setArrayQtyModel(Vector vector)
    {
    	LogUtilities.logEntry(this, "setArrayQtyModel", null);
    	this.arrayQtyModel = vector;
    	LogUtilities.logExit(this, "setArrayQtyModel", null);
    }
    /**
     * getter for Array quantity model
     * @return : Model
     */
    public Vector getArrayQtyModel()
    {
    	LogUtilities.logEntry(this, "getArrayQtyModel", null);
    	// populateComboBoxes clears and refills this same Vector, so anything holding a reference
    	// to it sees the new lists.
    	if(null == arrayQtyModel)
    		arrayQtyModel = new Vector();
    	LogUtilities.logExit(this, "getArrayQtyModel", null);
    	return arrayQtyModel;
    }
    /**
     * Sets Array Sites Table model
     **/
    public void setArraySitesTableModel(ArraySitesTableModel aArraySitesTableModel) 
	{
		LogUtilities.logEntry(this, "setArraySitesTableModel()", null);
		this.arraySitesTableModel = aArraySitesTableModel;
		LogUtilities.logExit(this, "setArraySitesTableModel()", null);
	}    
   
    /**
     * Returns the Array Sites Table model, creating it if needed
     *
     * @return ArraySitesTableModel
     */
    public ArraySitesTableModel getArraySitesTableModel() throws ConsoleException
    {
    	LogUtilities.logEntry(this, "getArraySitesTableModel()", null);
		
		// Built once and reused across steps; populate fills it later for the current ESS, so a
		// newly created instance starts empty.
		if(null == arraySitesTableModel)
		{
			arraySitesTableModel = new ArraySitesTableModel(true,null, getEssDomainManager(), getConsoleResource());
			
		}
		
		LogUtilities.logExit(this, "getArraySitesTableModel()", null);
		
    	return arraySitesTableModel;
    }
   
    /**
     * Sets arrayTableModel
     **/
    public void setArrayTableModel(CreateArrayVerificationTableModel arrayTableModel) {
        this.arrayTableModel = arrayTableModel;        
    }
    
    
    /**
     * public Array VerificationTableModel
     *
     * @return ArrayTableModel
     */
    public CreateArrayVerificationTableModel getArrayTableModel() throws ConsoleException
    {
    	LogUtilities.logEntry(this, "getArrayTableModel()", null);
		
		if(null == arrayTableModel)
		{
			// This model carries the future arrays and their reserved numbers from
			// setVerificationStepData to createArrays, so both calls must see the same instance.
			arrayTableModel = new CreateArrayVerificationTableModel(true,null, getEssDomainManager(), getConsoleResource());
			
		}
		
		LogUtilities.logExit(this, "getArrayTableModel()", null);
		
    	return arrayTableModel;
    }
    
    /**
	 * getColumnAttributes
	 * 
	 * @param none
	 * @return table column attributes
	 */
	public Vector getColumnAttributes() 
	{

		LogUtilities.logEntry(this, "getColumnAttributes", "");
		// Column headers are added in a fixed order: RAID type, rank quantity, array number, array
		// site, DA pair. populatePropertiesTable adds its values in the same order, so any change
		// here must be made there too.
		Vector attributes = new Vector();
		
		EssTableStringCellInfo stringCell = null;
		
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_VERIFICATION_RAID_TYPE"));
		attributes.addElement(stringCell);
		
			
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_VERIFICATION_QTY_RANKS"));
		attributes.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_VERIFICATION_ARRAY_NUMBER"));
		attributes.addElement(stringCell);
		
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_VERIFICATION_ARRAY_SITE"));
		attributes.addElement(stringCell);
		
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_VERIFICATION_DA_PAIR"));
		attributes.addElement(stringCell);
		
		
		LogUtilities.logExit(this, "getColumnAttributes", "");
		return attributes;
	}
	/**
	 * setCurrentEss - stores the current ess object
	 * @param ess
	 */
	public void setCurrentEss(NIESS ess)
	{
		currentEss = ess;
	}

	public NIESS getCurrentEss() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getCurrentEss () ", "");
		// The ESS is looked up from essID only when not already stored, so setCurrentEssID
		// (normally called by populate) must have run first.
		if (null == currentEss){
			setCurrentEss(ArraysUtilities.getEssByID(getEssDomainManager(), getCurrentEssID()));
		}
		LogUtilities.logExit(this, "getCurrentEss () ", "");
		return  currentEss;
	}
	
	/**
	 * Sets current ESS
	 * @param essID
	 */
	public void setCurrentEssID(NIESSID essID)
	{
		this.essID = essID;
	}
	
	/**
	 * Gets current ESS
	 * @param none
	 * @return
	 */
	public NIESSID getCurrentEssID()
	{
		return essID;
	}
	
	/**
	 * getFutureArraysQty
	 * @param none
	 * @return
	 */
	public int getFutureArraysQty() throws ConsoleException
	{
		// In auto mode the result is the sum of the per-DDM-type requests, so [2, 0, 3] gives 5.
		// In custom mode it is the single custom quantity from the bean.
		int arrayQty = 0;
		Vector values = getArrayDataBean().getRequestedArraysPerDDMType();
		
		if(getArrayDataBean().isAuto_config())
		{
			for(int index = 0; index < values.size();index++)
			{
				arrayQty+=((Integer)values.get(index)).intValue();
			}
			return arrayQty;
		}
		else{
			arrayQty = getArrayDataBean().getArrayQuantityCustom();
			return arrayQty;
		}
	}
	
	/**
	 * getInstalledDDMPacks
	 * @param none
	 * @return
	 * @throws ConsoleException
	 */
	public Vector getInstalledDDMPacks() throws ConsoleException 
	{
		// The pack list is cached until populate resets ddmPackVector to null. Its order defines
		// the index shared with the requested and maximum quantities per DDM type.
		if(null == ddmPackVector)
		{
			try{
				ddmPackVector = ArraysUtilities.getInstalledDDMPacks(getEssDomainManager(), getCurrentEssID());
				}catch (ConsoleException ce)
				{
					// A failed lookup is handed to LogUtilities.throwError under this method's
					// name.
					LogUtilities.throwError(this, "getInstalledDDMPacks ", ce);
				}
		}
		return  ddmPackVector;
	}
	
	/**
	 * getMaxAvailableArrays
	 * @param none
	 * @return
	 */
	public int getMaxAvailableArrays() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getMaxAvailableArrays()",null );
		List arraySites = null;
		NIRaidType raidType = null;
		
		int maxAvArrays = 0;		
		
		// Every array site of the ESS is passed to the configuration advisor, not only the sites
		// selected in the table.
		arraySites = ArraysUtilities.getAllArraySites(getEssDomainManager(), getCurrentEssID());
		
		try{
			// The RAID type is dereferenced for the log line, so the bean must already hold one;
			// populate sets it to the RAID 5 option.
			raidType =getArrayDataBean().getCrtRaidType();
			LogUtilities.log(this, "getMaxAvailableArrays", "RAID TYPE =>>"+raidType.toString());
			NIArraySite[] arraySitesArray = new NIArraySite[arraySites.size()];
			arraySites.toArray(arraySitesArray);
			// The two trailing zeros are passed unchanged to the advisor's getMaxAvailableArrays.
			maxAvArrays = getEssDomainManager().getConfigurationAdvisor(getCurrentEssID()).getMaxAvailableArrays(getCurrentEss(), arraySitesArray, raidType, 0, 0);
			LogUtilities.log(this, "getMaxAvailableArrays", "Max AVVAILABLE ARRAYS "+maxAvArrays+"ESS ID "+getCurrentEssID().toString());
		}catch (NIServerException se)
		{
			// Both NI exception kinds are converted to ConsoleException so that callers deal with
			// a single error type.
			ConsoleException consoleException =  EssUtilities.createConsoleExceptionfromNIServerException(se);
			LogUtilities.throwError(this, "maxAvailableArrays ",consoleException);
		}catch (NICAException ce)
		{
			ConsoleException consoleException =  EssUtilities.createConsoleExceptionfromNICAException(ce);
			LogUtilities.throwError(this, "maxAvailableArrays " ,consoleException);
		}
		LogUtilities.logExit(this, "getMaxAvailableArrays()","MAXIMUM available arrays=>> "+Integer.toString(maxAvArrays));
		return maxAvArrays;
	}
	
	/**
	 * Sets  table model for the properties table
	 **/
	public void setPropsTableModel(EssPropertiesTableModel propsTableModel) {
		LogUtilities.logEntry(this, "setTableModel()", null);
		this.propsTableModel = propsTableModel;
	}

	/**
	 * public EssPropertiesTableModel properties table
	 *
	 * @return EssPropertiesTableModel
	 */
	public EssPropertiesTableModel getPropsTableModel() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getTableModel()", null);
		if (propsTableModel == null)
		{
			// The column headers come from getColumnAttributes, which fixes the row layout that
			// populatePropertiesTable fills.
			propsTableModel =new EssPropertiesTableModel(getEssDomainManager(), getColumnAttributes(), getConsoleResource());	
		}
		LogUtilities.logExit(this, "getTableModel()", null);
		return propsTableModel;
	}
	/**
	 * setter for Raid type ListModel
	 * @param  : RaidTypeListModel
	 */
	public void setRaidTypeListModel(RaidTypeListModel raidTypeListModel)
	{
		this.raidTypeListModel = raidTypeListModel;
	}
	/**
	 * getter for Raid Type ListModel
	 * @return : Model
	 */
	public RaidTypeListModel getRaidTypeListModel() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getRaidTypeListModel()", null);
		if(raidTypeListModel == null)
		{
			// Created on first request; populate then fills it for the current ESS ID.
			setRaidTypeListModel(new RaidTypeListModel(getEssDomainManager(), getConsoleResource()));
		}
		LogUtilities.logExit(this, "getRaidTypeListModel()", null);
		return raidTypeListModel;
	}
	
	/**
	 * setter for segment type ListModel
	 * @param  : SegmentTypeListModel
	 */
	public void setSegmentTypeModel(SegmentTypeListModel segmentTypeModel)
	{
		this.segmentTypeModel = segmentTypeModel;
	}
	/**
	 * getter for segment type ListModel
	 * @return : Model
	 */
	public SegmentTypeListModel getSegmentTypeModel() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getSegmentTypeModel()", null);
		if(segmentTypeModel == null)
		{
			// Created lazily like the RAID type list; populate fills it with a leading prompt
			// label.
			setSegmentTypeModel(new SegmentTypeListModel(getEssDomainManager(), getConsoleResource()));
		}
		LogUtilities.logExit(this, "getSegmentTypeModel()", null);
		return segmentTypeModel;
	}
	    
    /**
     * Sets data for the verification step table model
     **/
    public void setVerificationStepData() throws ConsoleException 
    {
		LogUtilities.logEntry(this, "setVerificationStepData ()", null);
		Vector arrays = null;
		boolean isAuto = getArrayDataBean().isAuto_config();
		NIRaidType raidType = getArrayDataBean().getCrtRaidType();
		List allArraySites = null;
		List allDDMs = null;
		
		// Earlier future arrays, numbers and rows are cleared so that revisiting this step does
		// not add to the previous results.
		getArrayTableModel().getFutureArrays().removeAllElements();
		getArrayTableModel().getFutureArraysNumber().removeAllElements();
		getArrayTableModel().removeAllRows();
		
		Vector requestedArrayQTY = getArrayDataBean().getRequestedArraysPerDDMType();
		// The total quantity decides how many next array numbers are reserved below and which
		// table is shown at the end.
		int arrayQty = getFutureArraysQty();
		// The DDM list is read with the essID field, which is the same value that getCurrentEssID
		// returns.
		allDDMs = ArraysUtilities.getAllStorageDeviceFRUs(getEssDomainManager(), essID);
		NIStorageDeviceFRU[] ddmsArray = (NIStorageDeviceFRU[])allDDMs.toArray(new NIStorageDeviceFRU[0]);
		// The numbers are stored in the table model so that createArrays can pair them with the
		// future arrays in the same order.
		Vector fArraysNumber = ArraysUtilities.getNextArraysNumber(getEssDomainManager(), getCurrentEss(),arrayQty);
		getArrayTableModel().setFutureArraysNumber(fArraysNumber);
		
		allArraySites = ArraysUtilities.getAllArraySites(getEssDomainManager(), getCurrentEssID());
		NIArraySite[]  allArraySitesArray =(NIArraySite [])allArraySites.toArray(new NIArraySite[0]);
		
		if(isAuto)
		{
			arrays = new Vector();
			// Entry i of the requested quantities is paired with entry i of the installed DDM
			// packs. This depends on both vectors following the pack order set in
			// populateComboBoxes.
			for(int index = 0;index<requestedArrayQTY.size();index++)
			{
				arrays.addAll(ArraysUtilities.getFutureArraysAuto(getEssDomainManager(), getCurrentEss(), allArraySitesArray, ddmsArray,raidType, 
														((Integer)requestedArrayQTY.get(index)).intValue(),
														(NIDDMPack)getInstalledDDMPacks().get(index)));				
			}
			
		}
		else
		{
			// Custom mode uses only the rows selected in the array sites table, and their IDs are
			// cast to NIArraySiteID.
			Comparable[] selIds = getArraySitesTableModel().returnSelectedIDs();
			NIArraySiteID[] selectedArraySiteIds = new NIArraySiteID[selIds.length];
			
			for(int count = 0;count <selIds.length;count++)
			{
				selectedArraySiteIds[count] = (NIArraySiteID)selIds[count];
			}
			
			NIArraySite[] selectedArraySite = ArraysUtilities.getArraySitesByID(getEssDomainManager(), 
																				getCurrentEssID(), 
																				selectedArraySiteIds);
			
			arrays = ArraysUtilities.getFutureArraysCustom(getEssDomainManager(), getCurrentEss(), 
														   raidType, allArraySitesArray ,
														   ddmsArray, 
														   selectedArraySite);
		}
		getArrayTableModel().setFutureArrays(arrays );
		
		// More than one future array fills the multi-row verification table. One or none fills the
		// single-column properties table instead, so auto requests of [1, 0] give arrayQty 1 and
		// the properties table.
		if(arrayQty > 1)
		{
			getArrayTableModel().populate(getCurrentEssID());
		}
		else{
			populatePropertiesTable();
		}
		LogUtilities.logExit(this, "setVerificationStepData ()", null);
    }
    
    
    
    /**
     * Creates the arrays held by the verification table model as a long running task
     * @param params
     * @throws ConsoleException
     **/
    public void createArrays(Hashtable params) throws MultipleConsoleExceptions, ConsoleException, LongRunningTaskException 
	{
		// create arrays
		LogUtilities.logEntry(this, "createArray()", null);
		
		// The status is set before the work starts and replaced with the success text only if
		// createAllArrays returns without throwing.
		setLongRunningTaskStatus(getConsoleResource().getString("LAB_CREATE_ARRAY_LRT"));
		
		Vector fArrays = getArrayTableModel().getFutureArrays();
		// The arrays keep the order of the verification table model, which matches the order of
		// getFutureArraysNumber passed below.
		NIArray [] arrays = (NIArray[])fArrays.toArray(new NIArray[0]);
		RanksUtilities.setLongRunningTaskValues("LAB_CREATE_ARRAY_LRT", this,
												getEssDomainManager(),
												getCurrentEssID());

		// This model is passed along with the segment type and the convert-to-rank flag taken from
		// the data bean.
		ArraysUtilities.createAllArrays(getEssDomainManager(), getCurrentEssID(), this, 
										arrays, 
										getArrayTableModel().getFutureArraysNumber(),
										getArrayDataBean().getCrtSegmentType(),
										getArrayDataBean().isConvertToRank());
	
		setLongRunningTaskStatus(getConsoleResource().getString("LAB_ARRAY_LRT_SUCCESS"));
		LogUtilities.logExit(this, "createArray()", null);
	}
    
    /**
	 * populate - populates the model object with data for the current ESS
	 * @param Hashtable
	 * @return none
	 */
	public void populate(Hashtable params) throws ConsoleException 
	{
		LogUtilities.logEntry(this, "populate()", null);
		
		List avArraySites = null;
		// The ESS ID is read from the request params, and the DDM pack cache is reset so that
		// packs are reloaded for this ESS.
		setCurrentEssID(ArraysUtilities.getCurrentEssID(params));
		ddmPackVector = null;
		// store current ess
		setCurrentEss(ArraysUtilities.getEssByID(getEssDomainManager(),getCurrentEssID()));
		// populate the raid type list model
		getRaidTypeListModel().populate(getCurrentEssID());
		// set raid type to "option" initially, and fill the array sites
		// table model and combo box models
		avArraySites = (List)params.get("AVAILABLE_ARRAY_SITES_CS");
		// The array sites table starts out filtered for the RAID 5 option, using the site list
		// stored under AVAILABLE_ARRAY_SITES_CS; the trailing 1 is passed as it stands.
		getArraySitesTableModel().populate(getCurrentEssID(), NIRaidType5.Option,avArraySites,1);

		// The bean's RAID type is set to match the type used to fill the table just above.
		getArrayDataBean().setCrtRaidType(NIRaidType5.Option);
		// Quantity lists are built only when the table holds at least one array site; otherwise
		// arrayQtyModel keeps its previous contents.
		if(getArraySitesTableModel().getIdObjects().size()!= 0)
		{
			// populate bean and combo box models
			populateComboBoxes(getArrayDataBean().getCrtRaidType(),getArraySitesTableModel().getIdObjects());
		}
		// populate segment type list model
		getSegmentTypeModel().populate(getCurrentEssID(), getConsoleResource().getString("LAB_LABEL_SELECT_SEG_TYPE"));
		LogUtilities.logExit(this, "populate()", null);
	}
	
	
	/**
	 * populateComboBoxes -populates the quantity combo boxes as per the available resources
	 * @param raidType
	 * @param arraySitesID
	 */
	public void populateComboBoxes(NIRaidType raidType, Vector arraySitesID) throws ConsoleException
	{
		LogUtilities.logEntry(this, "populateComboBoxes()", null);
		// The bean receives the same pack vector, so its index order matches the max and requested
		// quantities per DDM type.
		Vector installedDDMPacks = getInstalledDDMPacks();
		getArrayDataBean().setInstalledDDMPacks(installedDDMPacks);
		
		Vector maxArrays = new Vector();
		NIArraySiteID[] arraySiteIDs = (NIArraySiteID[])arraySitesID.toArray(new NIArraySiteID[0]);
		
		NIArraySite[] arraySites = ArraysUtilities.getArraySitesByID(getEssDomainManager(), getCurrentEssID(), arraySiteIDs);
		List ddmsList = ArraysUtilities.getAllStorageDeviceFRUs(getEssDomainManager(), getCurrentEssID());
		NIStorageDeviceFRU[] ddms = (NIStorageDeviceFRU[])ddmsList.toArray(new NIStorageDeviceFRU[0]);
		
		
		// For each pack, the maximum is computed for the given RAID type over the chosen array
		// sites and all DDMs of the ESS.
		for(int index = 0;index<installedDDMPacks.size();index++){
			
				NIDDMPack ddmPack  = (NIDDMPack)installedDDMPacks.get(index);
				int maxArrayNumber = ArraysUtilities.getMaxArraysForDDM(getEssDomainManager(), 
																  	getCurrentEss(),
																  	raidType, ddmPack,
																  	arraySites,
																  	ddms);
				maxArrays.add(new Integer(maxArrayNumber));	
		}
		// set max arrays of the bean to the vector just obtained from the server
		getArrayDataBean().setMaxArraysPerDDMType(maxArrays);
	    // one quantity list per DDM pack, from its max down to 0
	    getArrayQtyModel().removeAllElements();
	    
    	for (int count = 0;count<maxArrays.size();count++)
		{    		
			int max = ((Integer)maxArrays.get(count)).intValue();
			
			DefaultExtendedListModel model = new DefaultExtendedListModel();
			
			// Each list counts down from the maximum to zero, so a maximum of 3 gives the entries
			// "3", "2", "1", "0", and a maximum of 0 gives only "0".
			for (int idx=max; idx>=0; idx--) 
			{
				model.addElement(new String(""+idx));    			
			}
			// This appends to the vector cleared above, giving one list per DDM
			// pack in pack order.
			getArrayQtyModel().add(model);
		}
		
		LogUtilities.logExit(this, "populateComboBoxes()", null);
    }
	
	/**
     * Set the data for the properties table model,as per what the user selected
     **/
   public void populatePropertiesTable() throws ConsoleException 
   {
	   LogUtilities.logEntry(this, "populatePropertiesTable", "");
	   
	   Vector values = new Vector();
	   EssTableStringCellInfo stringCell = null;
	   
	   // With no future arrays, one blank cell is written per existing row, which clears the table
	   // while keeping its row count.
	   if(getArrayTableModel().getFutureArrays().size()== 0){
		   for(int cnt = 0;cnt<getPropsTableModel().getRowCount();cnt++)
		   {
			   values.addElement(new EssTableStringCellInfo(""));
		   }
	   }
	   else{
//		 Raid type
		   stringCell = new EssTableStringCellInfo(ArraysUtilities.getRaidTypeString(getArrayDataBean().getCrtRaidType(),getConsoleResource()));
		   values.addElement(stringCell);
	   
//		 Ranks
		   LogUtilities.log(this, "populatePropertiesTable", "Ranks  "+getArrayDataBean().getRankQuantity());
		   stringCell = new EssTableStringCellInfo(Integer.toString(getArrayDataBean().getRankQuantity()));
		   values.addElement(stringCell);
		   
		   // Only the first future array is shown; this path is reached when at most one array is
		   // planned.
		   NIArray array = (NIArray)getArrayTableModel().getFutureArrays().get(0);
		   // The next array number is fetched again here rather than read from the reserved
		   // numbers, and it is shown with an "A" prefix, so 5 gives "A5".
		   Integer nextNumber = (Integer )ArraysUtilities.getNextArraysNumber(getEssDomainManager(), getCurrentEss(),1).get(0);
//		 Array number
		   stringCell = new EssTableStringCellInfo("A"+nextNumber.intValue());
		   values.addElement(stringCell);
//		 Array site
		   stringCell = new EssTableStringCellInfo("S"+Integer.toString(array.getArraySites()[0].getArraySiteNumber()));
		   values.addElement(stringCell);
//		 DA pair
		   stringCell = new EssTableStringCellInfo(Integer.toString(array.getDeviceAdapterPairID()));
		   values.addElement(stringCell);
	   }

	   getPropsTableModel().setColumnValues(values);
	   
	   LogUtilities.logExit(this, "populatePropertiesTable", "");
   }
	
	/**
	 * To release resources once the user finishes the wizard completely
	 *
	 */
	public void releaseResources(){
		LogUtilities.logEntry(this, "releaseResources(  )", ""); 
		try {
			// getArraySitesTableModel may create a new table just to remove its listener. If this
			// or any later call throws, the remaining fields keep their values and the error is
			// only logged.
			getArraySitesTableModel().removeEventListener();
			setArrayDataBean(null);
			setArraySitesTableModel(null);
			setArrayQtyModel(null);
			setArrayTableModel(null);
			setPropsTableModel(null);
			setRaidTypeListModel(null);
			setSegmentTypeModel(null);
			// The ESS and its ID are cleared so that the next populate call reloads them from the
			// request params.
			setCurrentEss(null);
			setCurrentEssID(null);	
		} catch (ConsoleException ce) {
			LogUtilities.logError(this,"releaseResources(  )",ce);
		}

		LogUtilities.logExit(this, "releaseResources(  )", ""); 
	}
	
	/**
	 * Validates the input arrays quantity, using config adv class, against the max available arrays
	 * @param intValue
	 * @return
	 */
	public boolean validateQuantity(int intValue) throws ConsoleException
	{
		LogUtilities.logEntry(this,"validateQuantity()","Value : "+ intValue);
		boolean bVal = true;
		
		// The advisor is queried on every call, and the result is not cached.
		int maxAvArrays = getMaxAvailableArrays();
		
		// The quantity passes when it does not exceed the maximum, so with a maximum of 4 the
		// input 4 is valid and 5 is not.
		if(intValue <= maxAvArrays)
		{
			bVal = true;
		}
		else
		{
			bVal = false;
		}
		
	   return bVal;
	}	
    protected Hashtable getInitParams() throws ConsoleException
	{
		return null;
	}	
	/**
	 * Shared by the setup, verification and release steps; it is read through
	 * getArraySitesTableModel, which creates it when null.
	 */
	protected ArraySitesTableModel arraySitesTableModel;
    private CreateArrayDataBean arrayDataBean;
    private CreateArrayVerificationTableModel arrayTableModel;
    private EssPropertiesTableModel 	propsTableModel;
    private NIESS currentEss;
    private NIESSID essID;
    private RaidTypeListModel raidTypeListModel;
    private SegmentTypeListModel segmentTypeModel;
    /**
     * The cache of installed DDM packs for the current ESS; populate resets it to null so that the
     * next getInstalledDDMPacks call reloads it.
     */
    private Vector ddmPackVector = null;
    /**
     * Holds one DefaultExtendedListModel per installed DDM pack, in the same order as the packs.
     */
    private Vector arrayQtyModel;
}

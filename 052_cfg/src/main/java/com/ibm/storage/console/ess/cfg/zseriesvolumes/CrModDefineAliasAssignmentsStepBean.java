package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

/**
 * The bean for the Define Alias Assignments panel, which is shared by create and modify.
 */
public class CrModDefineAliasAssignmentsStepBean
{
	//******************************************************
	// Instance variables
	//******************************************************
	private AliasAssignmentsLcusTableModel aliasLcusTableModel;
	/**
	 * The table and combo models are set from outside through the setters. This bean does not
	 * create them.
	 */
	private AliasAssignmentsVolumesTableModel aliasVolumesTableModel;
	private AscendingDescendingComboModel aliasAscendingDescendingComboModel;
	/**
	 * The mediator holds the create/modify state. Every action method below delegates to it.
	 */
	private ICrModModelMediator mediator;

	private Comparable[] ascendingDescendingComboSelections;

	private boolean addAliasesEnabled;
	private boolean create;
	private boolean multipleLcus;
	private boolean removeAliasesEnabled;

	/**
	 * These counts are stored exactly as given. No range or sign checks are made anywhere in this
	 * bean.
	 */
	private int aliases;
	private int availableAddresses;
	private int lcuNumber;
	private int lcusQuantity;
	private int startingAddress;
	private int totalNoOfAliases;
	private int volumes;
        
	//******************************************************
	// Constructors
	//******************************************************
	/**
	 * Constructor.
	 */
	public CrModDefineAliasAssignmentsStepBean(ICrModModelMediator crModMediator) throws ConsoleException
	{
		super();

		if (null == crModMediator)
		{
			// A null mediator is rejected as FATAL_ERROR, because the delegating methods call it
			// without checking.
			LogUtilities.throwError(this, "CrModDefineVolPropsStepBean", new ConsoleException(ConsoleConstants.FATAL_ERROR,
			"Received NULL parameter"));
		}//if
		else
		{
			setMediator(crModMediator);
		}//else not if

		//setup default selected values
		ascendingDescendingComboSelections = new Comparable[1];
		// The default combo selection is the string "ASCENDING" until
		// setAscendingDescendingComboSelections replaces it.
		ascendingDescendingComboSelections[0] = "ASCENDING";
	}//Constructor(...)
        
	//******************************************************
	// Instance methods
	//******************************************************
	/**
	 * Set addAliasesEnabled indicator
	 */
	public void setAddAliasesEnabled(boolean addAliasesEnabled)
	{
		this.addAliasesEnabled = addAliasesEnabled;
	}//setAddAliasesEnabled(...)
	
	/**
	 * Get addAliasesEnabled indicator
	 * @return boolean
	 */
	public boolean isAddAliasesEnabled()
	{
		// Every read is logged, so this getter produces a log line each time it is called.
		LogUtilities.log(this,"isAddAliasesEnabled()","Result: "+(addAliasesEnabled?"true":"false"));
		return addAliasesEnabled;
	}//isAddAliasesEnabled(...)
        
	/**
	 * Set aliasAscendingDescendingComboModel
	 * @param AscendingDescendingComboModel model
	 */
	public void setAliasAscendingDescendingComboModel(AscendingDescendingComboModel model)
	{
		this.aliasAscendingDescendingComboModel = model;
	}//setAliasAscendingDescendingComboModel
	
	/**
	 * Get aliasAscendingDescendingComboModel
	 * @return AscendingDescendingComboModel model
	 */
	public AscendingDescendingComboModel getAliasAscendingDescendingComboModel()
	{
		return aliasAscendingDescendingComboModel;
	}//getAliasAscendingDescendingComboModel()

	/**
	 * Set aliasLcusTableModel
	 * @param AliasAssignmentsLcusTableModel model
	 */
	public void setAliasLcusTableModel(AliasAssignmentsLcusTableModel model)
	{
		this.aliasLcusTableModel = model;
	}//setAliasLcusTableModel()
	
	/**
	 * Get aliasLcusTableModel
	 * @return AliasAssignmentsLcusTableModel
	 */
	public AliasAssignmentsLcusTableModel getAliasLcusTableModel()
	{
		return aliasLcusTableModel;
	}//getAliasLcusTableModel()
        
	/**
	 * Set aliasVolumesTableModel
	 * @param AliasAssignmentsVolumesTableModel model
	 */
	public void setAliasVolumesTableModel(AliasAssignmentsVolumesTableModel model)
	{
		this.aliasVolumesTableModel = model;
	}//setAliasVolumesTableModel()
	
	/**
	 * Get aliasVolumesTableModel
	 * @return AliasAssignmentsVolumesTableModel
	 */
	public AliasAssignmentsVolumesTableModel getAliasVolumesTableModel()
	{
		return aliasVolumesTableModel;
	}//getAliasVolumesTableModel()
	
	/**
	 * Set number of aliases
	 * @param aliases number
	 */
	public void setAliases(int aliases)
	{
		this.aliases = aliases;
	}//setAliases(...)
	
	/**
	 * Get number of aliases
	 * @return int number
	 */
	public int getAliases()
	{
		return aliases;
	}//getAliases()
        
	/**
	 * Set ascendingDescendingComboSelections
	 * @param Comparable[] comboSelections
	 */
	public void setAscendingDescendingComboSelections(Comparable[] comboSelections)
	{
		// The caller's array is stored by reference, so later changes to that array show in
		// getAscendingDescendingComboSelections.
		this.ascendingDescendingComboSelections = comboSelections;
	}//setAscendingDescendingComboSelections(...)
        
	/**
	 * Get ascendingDescendingComboSelections
	 * @return Comparable[]
	 */
	public Comparable[] getAscendingDescendingComboSelections()
	{
		return ascendingDescendingComboSelections;
	}//getAscendingDescendingComboSelections()

	/**
	 * Set number of available addresses
	 * @param availableAddresses using within a range
	 */
	public void setAvailableAddresses(int availableAddresses)
	{
		this.availableAddresses = availableAddresses;
	}//setAvailableAddresses(...)
        
    /**
     * Gets the number of available addresses within this range. 
     * @return int Number of available addresses within this range
     */
	public int getAvailableAddresses()
	{
		return availableAddresses;
	}//getAvailableAddresses()

	/**
	 * Set create indicator
	 * @param boolean value
	 */
	public void setCreate(boolean create)
	{
		this.create = create;
	}//setCreate()

	/**
	 * Get create indicator, true / false
	 * @return boolean value
	 */
	public boolean isCreate()
	{
		return create;
	}//isCreate()

	/**
	 * set lcuNumber
	 * @param int value
	 */
	public void setLcuNumber(int lcuNumber)
	{
		// setLcuNumber, setLcusQuantity and setMultipleLcus log every value they receive.
		LogUtilities.log(this, "setLcuNumber(int)", Integer.toString(lcuNumber));
		this.lcuNumber = lcuNumber;
	}//setLcuNumber()

	/**
	 * Get lcuNumber
	 * @return number
	 */
	public int getLcuNumber()
	{
		return lcuNumber;
	}//getLcuNumber()

	/**
	 * set lcusQuantity
	 * @param int value
	 */
	public void setLcusQuantity(int lcusQuantity)
	{
		LogUtilities.log(this, "setLcusQuantity(int)", Integer.toString(lcusQuantity));
		this.lcusQuantity = lcusQuantity;
	}//setLcusQuantity()

	/**
	 * get lcusQuantity
	 * @return int value
	 */
	public int getLcusQuantity()
	{
		return lcusQuantity;
	}//getLcusQuantity()
        
	/**
	 * Set mediator
	 * @param ICrModModelMediator mediator
	 */
	public void setMediator(ICrModModelMediator mediator)
	{
		this.mediator = mediator;
	}//setMediator(...)
        
	/**
	 * Get mediator
	 * @return ICrModModelMediator mediator
	 */
	public ICrModModelMediator getMediator()
	{
		return mediator;
	}//getMediator()

	/**
	 * Set multiple LCUs
	 * @param boolean value
	 */
	public void setMultipleLcus(boolean multipleLcus)
	{
		LogUtilities.log(this, "setMultipleLcus(boolean)", multipleLcus? "true" : "false");
		this.multipleLcus = multipleLcus;
	}//setMultipleLcus(...)
        
	/**
	 * Get multiple LCUs
	 * @return boolean value
	 */
	public boolean isMultipleLcus()
	{
		return multipleLcus;
	}//isMultipleLcus()
        
	/**
	 * Set indicator that determines if removeAliases button is enabled
	 * @param boolean value
	 */
	public void setRemoveAliasesEnabled(boolean removeAliasesEnabled)
	{
		this.removeAliasesEnabled = removeAliasesEnabled;
	}//setRemoveAliasesEnabled(...)
	
	/**
	 * Get indicator that determines if removeAliases button is enabled
	 * @return boolean value
	 */
	public boolean isRemoveAliasesEnabled()
	{
		return removeAliasesEnabled;
	}//isRemoveAliasesEnabled()
        
	/**
	 * Set starting address
	 * @param int startingAddress
	 */
	public void setStartingAddress(int startingAddress)
	{
		this.startingAddress = startingAddress;
	}//setStartingAddress(...)
	
	/**
	 * Get starting address
	 * @return int startingAddress
	 */
	public int getStartingAddress()
	{
		return startingAddress;
	}//getStartingAddress()
	
	/**
	 * Set total number of aliases
	 * @param int totalNoOfAliases
	 */
	public void setTotalNoOfAliases(int totalNoOfAliases)
	{
		this.totalNoOfAliases = totalNoOfAliases;
	}//setTotalNoOfAliases(...)
	
	/**
	 * Get total number of aliases
	 * @return int totalNoOfAliases
	 */
	public int getTotalNoOfAliases()
	{
		return totalNoOfAliases;
	}//getTotalNoOfAliases()
	
	/**
	 * Set number of volumes
	 * @param int volumes
	 */
	public void setVolumes(int volumes)
	{
		this.volumes = volumes;
	}//setVolumes(...)
	
	/**
	 * Get number of volumes
	 * @return int volumes
	 */
	public int getVolumes()
	{
		return volumes;
	}//getVolumes()
        
	/**
	 * Delegates adding the aliases to the mediator.
	 */
	public void addAliases() throws ConsoleException
	{
		// The aliases are added by the mediator. This bean's counts and flags are not updated
		// here.
		getMediator().addAliases();
	}//addAliases(...)        

	/**
	 * Delegates creating and saving the future base volumes to the mediator.
	 * 
	 * @throws ConsoleException
	 */
	public void createAndSaveFutureBaseVolumes() throws ConsoleException
	{
		// The base volumes are built and kept by the mediator, not by this bean.
		getMediator().createAndSaveFutureBaseVolumes();
	}//createAndSaveFutureBaseVolumes

	/**
	 * This method is used to collapse all alias volumes IDs selected in the current panel
	 */

        
	public void removeAliases() throws ConsoleException
	{
		// Removes the aliases of whatever the mediator currently treats as selected. No argument
		// narrows it.
		getMediator().removeAliases();
	}//removeAliases(...)        
        
	/**
	 * This method is used to collapse all alias volumes IDs of a single LCU 
	 */

        
	public void removeLcuAliases(NILSSID selectedLcuId) throws ConsoleException
	{
		boolean retVal = false;                
                LogUtilities.logEntry(this,"removeAliases()","");
		// Unlike removeVolumesAliases, this call reports no result.
		getMediator().removeLcuAliases(selectedLcuId);
		LogUtilities.logExit(this,"removeAliases()","");
	}//removeLcuAliases(...)
	
	/**
	 * This method is used to collapse all alias volumes IDs of an LCU
	 * the selection is done in the panel
	 */

	public boolean removeVolumesAliases() throws ConsoleException
	{
		boolean retVal = false;                
                LogUtilities.logEntry(this,"removeAliases()","");
		// The mediator's boolean is returned unchanged.
		retVal = getMediator().removeVolumesAliases();
		LogUtilities.logExit(this,"removeAliases()","");
		return retVal;
	}//removeVolumesAliases(...)
	
        /**
	 * Save data relates to buttons enablers
	 * 
	 * @throws ConsoleException
	 */
	public void saveAreButtonsEnabled() throws ConsoleException
	{
		// The add-button state is saved before the remove-button state. If the first call throws,
		// the second is not made.
		getMediator().saveIsAddAliasesEnabled();
		getMediator().saveIsRemoveAliasesEnabled();
	}//saveAreButtonsEnabled(...)
}// CrModDefineAliasAssignmentsStepBean

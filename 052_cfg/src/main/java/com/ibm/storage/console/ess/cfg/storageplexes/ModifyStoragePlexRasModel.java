package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * -----------------------------------------------------------------------------
 * Page model used to modify the set of ESS units that belong to a storage
 * complex. <br>
 * -----------------------------------------------------------------------------
 */
public class
       ModifyStoragePlexRasModel
	extends
		EssPageModel
{
    /**
	 * 
     * -----------------------------------------------------------------------------
     * Create an instance of the ModifyStoragePlexRasModel object. 
     *             <br><br>
     * @param domainManager the domain manager used by this model
     * -----------------------------------------------------------------------------
     */	
	public
		ModifyStoragePlexRasModel(
			EssDomainManager domainManager
		)
	{
		super(
			domainManager
		);
	}
	
    
    /**
     * -----------------------------------------------------------------------------
     * The getAddedEssUnits method will return a list of newly added ESS units.
     * <p>
     * The following steps outline the general flow of this java method:<br>
     * 1. Obtain the list of the initially selected ESS units on entry <br>
     * 2. Obtain the current selected list of ESS units <br>
     * 3. Determine the set of ESS units added by the user <br>
     * 4. Return this set of added units to the caller <br>
     * @return NIStorageFacilityID[]
     * -----------------------------------------------------------------------------
     */
	public
		NIStorageFacilityID[]
		getAddedEssUnits()
	{
		// Precondition: setInitiallySelectedEssUnits (normally through populate) must have run
		// first. The baseline array starts as null, and getInitiallySelectedEssUnits reads its
		// length.
		LogUtilities.logEntry(
			this,
			"getAddedEssUnits", 
			""
		);
		// Create a return structure
		Vector
			addedEssUnits = new Vector();
		// Get the set of Storage Facility IDs from the initial call
		NIStorageFacilityID[]
			initialSfIds = getInitiallySelectedEssUnits();
		// Get the set of SF IDs from the current list of currently selected
		NIStorageFacilityID[]
			actualSfIds = getPlexDataBean().getEssUnits();
		// Determine the set of added ESS units
		for (
			int i=0;
			i < actualSfIds.length;
			i++
		)
		{
			// Set the search result
			boolean
				bEssUnitFound = false;
			// Search the initial list for a matching StorageFacilityID
			for (
				int j=0;
				j < initialSfIds.length;
				j++
			)
			{
				// Units are matched with compareTo() == 0. A current unit with no match in the
				// baseline counts as added. For example, initial {A,B} and current {B,C} give
				// added {C}. Each duplicate in the current list is added again.
				if (
					0 == actualSfIds[i].compareTo(
						initialSfIds[j]
					)
				)
				{
					bEssUnitFound = true;
					break;
				}
			}
			// If we didn't find it, it must be new ... so add it to the list
			if (
				!bEssUnitFound
			)
			{
				addedEssUnits.add(
					actualSfIds[i]
				);
			}
		}
		// Create an array to hold the results
		NIStorageFacilityID[]
			retArray = new NIStorageFacilityID[addedEssUnits.size()];
		// Copy the SF IDs into the return array
		for (
			int i=0;
			i < retArray.length;
			i++
		)
		{
			// The cast always holds, because the loop above adds only NIStorageFacilityID
			// elements.
			retArray[i] = (NIStorageFacilityID) addedEssUnits.get(i);
		}
		LogUtilities.logExit(
			this,
			"getAddedEssUnits", 
			"length = " + ((null != retArray) ? retArray.length : 0)
		);
		return retArray;
	}
    
    
    /**
     * -----------------------------------------------------------------------------
     * The getAvailEssUnits() method will determine the set of 
     * available ESS units that may be used by the system manager to define a 
     * storage complex. This list will include offline ESS units that have not yet
     * been added to an ESS complex. <BR>
     * <ol>
     * <li> 1. Obtain the set of offline storage facilities in the hosting domain
     * <li> 2. Remove any ESS units in the Selected ESS Units list
     * <li> 3. Add any previously selected ESS units that are not in the selected list
     * <li> 4. Return the list to the caller.
     * </ol>
     * @return List
     * @throws ConsoleException
     * -----------------------------------------------------------------------------
     */
    public
    	List
    	getAvailEssUnits()
    	throws
    		ConsoleException
    {
    	// The available set is the internal domain's offline units, minus those now selected, plus
    	// baseline units the user has deselected. Example: baseline {A,B}, selected {B}, offline
    	// {X,B} give {X,A}. The manager must be an EssDomainManagerOffline, or the cast fails.
    	LogUtilities.logEntry(
    		this,
    		"getAvailEssUnits()",
    		null
    	);
    	// Access the internal EssDomain
    	EssDomain
    		internalDomain = ((EssDomainManagerOffline)
    			getEssDomainManager()).getInternalDomain();
    	// Get the list of offline storage facilities
    	List
    		retList = EssDomainUtilities.getStorageFacilities(
    			internalDomain
    		);
    	// Get the list model of the currently selected ESS units
		EssListModel
			selSfsModel = getSelectedEssUnitsListModel();
		// Remove from retList any storage facility that is present in the
		// selSfsModel
		for (
			int i=0;
			i < selSfsModel.size();
			i++
		)
		{   
			// Iterate over the offline storage facilities
			ListIterator 
				iter = retList.listIterator();
			// Search for the Storage Facility in this set of offline ESS units
			while (
				iter.hasNext()
			)
			{
				// Pop off the next object in the list
				NIStorageFacility
					sf = (NIStorageFacility)
						iter.next();
				// Compare the current SF ID with the selected ID
				if (
					sf.getID().equals(
						selSfsModel.getIdObjectAt(
							i
						)
					)
				)
				{
					// The list is changed directly rather than through the iterator, so the loop
					// must break at once. Going on with the same iterator would risk a
					// ConcurrentModificationException. Only the first matching entry is removed.
					retList.remove(
						sf
					);
					// Do not continue iterating
					break;
				}
			}
		}
		// Obtain the list of previously selected ESS units that no longer appear
		// in the selected units list
		NIStorageFacilityID[]
		    initSelSuIds = getInitiallySelectedEssUnits();
		for (
		    int i=0;
		    i < initSelSuIds.length;
		    i++
		)
		{
		    // Scan the current selection model for this ID
		    boolean
		        bInitSelSuFound = false;
		    for (
		        int j=0;
		        j < selSfsModel.size();
		        j++
		    )
		    {   // Check for co-existence
		        // Here the match uses equals against the list model's ID object, not compareTo as
		        // the added/removed scans do.
		        if (
		            initSelSuIds[i].equals(
		                selSfsModel.getIdObjectAt(
		                    j
		                )
		            )
		        )
		        {
		            bInitSelSuFound = true;
		            break;
		        }
		    }
		    // If we didn't find the original selection, then make it available again
		    if (
		        !bInitSelSuFound
		    )
		    {   // Locate the storage facility object
		        // A deselected baseline unit comes from the domain manager, not the offline list,
		        // so the user can pick it again.
		        NIStorageFacility 
		            sf = EssUnitsUtils.findSFForSFID(
		                getEssDomainManager(),
		                initSelSuIds[i]
		            );
		        // Add the storage facility to the list of available ESS units
		        retList.add(
		            sf
		        );
		    }
		}
    	LogUtilities.logExit(
    		this,
    		"getAvailEssUnits()",
    		null
    	);
        return retList;
    }
    
    
    /**
     * -----------------------------------------------------------------------------
     * The getAvailEssUnitsListModel() method has the responsibility
     * of obtaining the list model that is associated with ESS units that have not
     * yet been associated with an ESS complex. <P>
     * <ol>
     * <li> 1. Check the validity of the resident list model. If it ain't valid then
     * <li> 2.     Create a new EssUnitsListModel object
     * <li> 3. Return the list model to the caller
     * </ol>
     * @return EssUnitsListModel
     * @throws ConsoleException
     * -----------------------------------------------------------------------------
     */
    public
    	EssUnitsListModel
    	getAvailEssUnitsListModel()
    	throws
    		ConsoleException
    {
    	LogUtilities.logEntry(
    		this,
    		"getAvailEssUnitsListModel()",
    		null
    	);
    	// Check the validity of the list model
    	if (
    		null == availEssUnitsListModel
    	)
    	{   // Create a new list model
    		// This is created only on the first call. Later calls return the same instance, so
    		// populate refills the existing model.
    		availEssUnitsListModel = new EssUnitsListModel(
    			getEssDomainManager(),
    			getConsoleResource()
    		);
    	}
    	LogUtilities.logExit(
    		this,
    		"getAvailEssUnitsListModel()",
    		null
    	);
    	return availEssUnitsListModel;
    }

    
    
    /**
     * -----------------------------------------------------------------------------
     * The getColumnAttributes method builds the cell information for the
     * nickname and ESS units columns of the properties table.
     * @return Vector - Contains the column cell information of the table.
     * -----------------------------------------------------------------------------
     */
    public
    	Vector
    	getColumnAttributes()
    {
    	LogUtilities.logEntry(
    		this,
    		"getColumnAttributes",
    		""
    	);
		// initialize the return object
    	Vector
    		attributes = new Vector();
		EssTableStringCellInfo
			stringCell = null;
		// Nickname column
		stringCell = new EssTableStringCellInfo(
			getConsoleResource().getString("LAB_STORAGE_PLEX_CREATE_NICKNAME")
		);
        // The column order (nickname, then ESS units) must match the order of the values added in
        // fillVerificationTableModel.
        attributes.addElement(stringCell);
        // ESS units column
        stringCell = new EssTableStringCellInfo(
			getConsoleResource().getString("LAB_STORAGE_PLEX_CREATE_ESS_UNITS")
		);
        attributes.addElement(stringCell);
        LogUtilities.logExit(
        	this,
        	"getColumnAttributes",
        	""
        );
        return 
        	attributes;
    }
    
    
    /**
     * Obtain the domain of the given plex: the local domain for the internal
     * storage plex, otherwise the offline domain of the plex.
     */
    public
    	EssDomain
    	getDomain(
    		NIStoragePlex	plex
    	)
    {
    	EssDomain			domain = null;
    	try
		{
			// A plex whose user name matches the internal storage plex's gets the local domain.
			// Any other plex is looked up as an offline domain by its ID.
			if (
				!plex.getUserName().equals(
					getDomainManager().getInternalStoragePlex().getUserName()
				)
			)
			{	// Get the domain that is offline
				// The cast goes through Object because a direct cast from the declared ID type is
				// not accepted at compile time. The type check then happens at run time.
				domain = ((EssDomainManagerOffline) 
					getEssDomainManager()).getDomain(
					(NIStoragePlexID) plex.getID()
				);
			}
			else
			{	// Get the local domain
				domain = getEssDomainManager().getLocalDomain();
			}
		} 
		catch 
			(ConsoleException e)
		{
			// If the lookup fails, the exception is printed and null is returned, so callers must
			// allow for a null domain.
			e.printStackTrace();
		}
		return domain;
    }
    
    /**
     * Get the EssDomainManagerOffline handle
     */
    public
    	EssDomainManagerOffline
    	getDomainManager()
    {
    	EssDomainManagerOffline
    		manager = (EssDomainManagerOffline)
    			getEssDomainManager();
    	return manager;
    }
    
    /**
     * -----------------------------------------------------------------------------
     * The setInitiallySelectedEssUnits method is the accessor method that will be used 
     * by callers to set the list of Storage Facility IDs that correspond to the original ESS units.
     * <p>
     * The following steps outline the general flow of this java method:<br>
     * 1. Allocate a new array of the size of the parameter <br>
     * 2. Copy the IDs of the parameter into it <br>
     * 
     * @param  essUnitIds NIStorageFacilityID[]
     * -----------------------------------------------------------------------------
     */
    public 
        void
        setInitiallySelectedEssUnits( 
            NIStorageFacilityID[] essUnitIds
            )
    {
        // A null array throws a NullPointerException here, in the log argument.
        LogUtilities.logEntry(
            this, 
            "setInitiallySelectedEssUnits", 
            "( " + essUnitIds.length + "SF IDs )"
            );
        // The references are copied into a new array, so later changes to the caller's array do
        // not move the baseline that added and removed units are computed against.
        m_initiallySelectedEssUnitIds = new NIStorageFacilityID[essUnitIds.length];
        for( 
            int i=0; 
            i<essUnitIds.length; 
            i++
            )
        {
            m_initiallySelectedEssUnitIds[i] = essUnitIds[i];
        }
        LogUtilities.logExit(
            this, 
            "setInitiallySelectedEssUnits", 
            "( essUnitIds )"
            );
    }
    
    
    /**
     * @return array of NIStorageFacilityID of the initially selected ESS units
     */
    public 
        NIStorageFacilityID[]
        getInitiallySelectedEssUnits()
    {
        // This throws a NullPointerException if called before setInitiallySelectedEssUnits,
        // because the field starts as null.
        LogUtilities.log(
            this, 
            "getInitiallySelectedEssUnits", 
            "length = "+m_initiallySelectedEssUnitIds.length
            );
        return m_initiallySelectedEssUnitIds;
    }
    
    
    /**
     * @param facilityID set the new Storage Facility id
     */
    public
    	void
    	setNewStorageFacilityID(
    		NIStorageFacilityID	facilityID
    	)
    {
    	newStorageFacilityID = facilityID;
    }
    
    
    /**
     * @return the new StorageFacilityID
     */
    public 
    	NIStorageFacilityID 
    	getNewStorageFacilityID()
    {
		return newStorageFacilityID;
	}
    
    
    /**
     * -----------------------------------------------------------------------------
     * Set the plex description data bean, used by the storage
     *             plex description page.
     *             <br><br>
     * @param plexDataBean CrModStoragePlexDataBean
     * -----------------------------------------------------------------------------
     */
    public
        void
        setPlexDataBean(
            CrModStoragePlexDataBean    plexDataBean
        )
    {
        this.plexDataBean = plexDataBean;
    }
    
    
    /**
     * -----------------------------------------------------------------------------
     * Get the plex description data bean, used by the storage
     *             plex description page.
     *             <br><br>
     * @return CrModStoragePlexDataBean
     * -----------------------------------------------------------------------------
     */
    public
        CrModStoragePlexDataBean
        getPlexDataBean(
        )
    {
        LogUtilities.logEntry(
            this,
            "getPlexDataBean(  )",
            null
        );
        if (
        	null == plexDataBean
        )
        {
        	// The bean is lazily created, so callers never get null from this getter.
        	setPlexDataBean( 
        		new CrModStoragePlexDataBean() 
         	);
        }
        LogUtilities.logExit(
            this,
            "getPlexDataBean(  )",
            null
        );
        return plexDataBean;
    }
    
    
    /**
     * -----------------------------------------------------------------------------
     * Get the properties table model for the plex properties table.  
     * <p>
     * The following steps outline the general flow of this java method: <br>
     * 1. Lazy load the model. If an attempt to access the model is made and the 
     *     model is null, create the model. <br> 
     * 2. Return the propsTableModel that represents the table. <br> 
     * 
     * @return EssPropertiesTableModel
     * @exception ConsoleException
     * -----------------------------------------------------------------------------
     */
    public
        EssPropertiesTableModel
        getPropsTableModel() throws ConsoleException
    {
        LogUtilities.logEntry(
            this,
            "getTableModel()",
            null
        );
        // 1. Lazy Loading
        if (
                propsTableModel == null 
        )
        {
            // The column attributes are fixed when the model is first built. Later calls reuse
            // this instance.
            propsTableModel = new EssPropertiesTableModel(
            		getEssDomainManager(),
                    getColumnAttributes(),
                    getConsoleResource()
            );            
        }
        LogUtilities.logExit(
            this,
            "getTableModel()",
            null
        );
        // 2. Return the model.
        return propsTableModel;
    }

    
    /**
     * -----------------------------------------------------------------------------
     * The getRemovedEssUnits method will return a list of ESS units that must 
     * be removed from the ESS complex.
     * <p>
     * The following steps outline the general flow of this java method:<br>
     * 1. Obtain the list of the initially selected ESS units on entry <br>
     * 2. Obtain the current selected list of ESS units <br>
     * 3. Determine the set of ESS units removed by the user <br>
     * 4. Return this set of removed units to the caller <br>
     * @return NIStorageFacilityID[]
     * -----------------------------------------------------------------------------
     */
	public
		NIStorageFacilityID[]
		getRemovedEssUnits()
	{
		// This has the same precondition as getAddedEssUnits: the baseline must be set before this
		// is called.
		LogUtilities.logEntry(
			this,
			"getRemovedessUnits", 
			""
		);
		// Create a return structure
		Vector
			removedEssUnits = new Vector();
		// Get the set of Storage Facility IDs from the initial call
		NIStorageFacilityID[]
			initialSfIds = getInitiallySelectedEssUnits();
		// Get the set of SF IDs from the current list of currently selected
		NIStorageFacilityID[]
			actualSfIds = getPlexDataBean().getEssUnits();
		// Determine the set of removed ESS units
		for (
			int i=0;
			i < initialSfIds.length;
			i++
		)
		{
			// Set the search result
			boolean
				bEssUnitFound = false;
			// Search the current list for a matching StorageFacilityID
			for (
				int j=0;
				j < actualSfIds.length;
				j++
			)
			{
				// This mirrors getAddedEssUnits with the lists swapped. A baseline unit missing
				// from the current list counts as removed. For example, initial {A,B} and current
				// {B,C} give removed {A}.
				if (
					0 == initialSfIds[i].compareTo(
						actualSfIds[j]
					)
				)
				{
					bEssUnitFound = true;
					break;
				}
			}
			// If we didn't find it, it was removed ... so add it to the list
			if (
				!bEssUnitFound
			)
			{
				removedEssUnits.add(
					initialSfIds[i]
				);
			}
		}
		// Create an array to hold the results
		NIStorageFacilityID[]
			retArray = new NIStorageFacilityID[removedEssUnits.size()];
		// Copy the SF IDs into the return array
		for (
			int i=0;
			i < retArray.length;
			i++
		)
		{
			retArray[i] = (NIStorageFacilityID) removedEssUnits.get(i);
		}
		LogUtilities.logExit(
			this,
			"getRemovedEssUnits", 
			"length = " + ((null != retArray) ? retArray.length : 0)
		);
		return retArray;
	}
    
    
    /**
     * -----------------------------------------------------------------------------
     * The getSelectedEssUnitsListModel method has the responsibility of obtaining
     * the list model that is associated with the list of ESS units that 
     * are to be used for the ESS complex. <P>
     * <ol>
     * <li> 1. Check the validity of the resident list model. If it ain't valid then <br>
     * <li> 1a.     Create a new EssUnitsListModel object <br>
     * <li> 2. Return the list model to the caller <br>
     * </ol>
     * @return EssUnitsListModel the "Selected ESS Units List Model" that will be submitted to 
     *  the caller
     * @throws ConsoleException
     * -----------------------------------------------------------------------------
     */
    public
    	EssUnitsListModel
    	getSelectedEssUnitsListModel()
    	throws
    		ConsoleException
    {
    	LogUtilities.logEntry(
    		this,
    		"getSelectedEssUnitsListModel()",
    		null
    	);
    	// 1. Check the validity of the list model
    	if (
    		null == selectedEssUnitsListModel
    	)
    	{   // Create a new list model
    		// This is lazily created once, like the available list model. getAvailEssUnits reads
    		// this model, so it must be populated before that method runs.
    		selectedEssUnitsListModel = new EssUnitsListModel(
    			getEssDomainManager(),
    			getConsoleResource()
    		);
    	}
    	LogUtilities.logExit(
    		this,
    		"getSelectedEssUnitsListModel()",
    		null
    	);
    	// 2. return the list model to the caller
    	return selectedEssUnitsListModel;
    }
    
    
    /** 
     * -----------------------------------------------------------------------------
     * The setSelectedPlex method obtains a handle to the plex
     * that is currently being modified or examined.
     * @param plex NIStoragePlex the plex that will be changed in some way
     * -----------------------------------------------------------------------------
     */
	public
		void
		setSelectedPlex(
			NIStoragePlex	plex
		)
	{
		// Assign the plex that is about to be modified
		selectedPlex = plex;
	}
	
	
	/** 
     * -----------------------------------------------------------------------------
     * Obtain a handle to the selected plex. If for some reason,
     * the selected plex is null, then create an offline storage plex as a place-
     * holder for the selected plex.
     * @return NIStoragePlex the plex that will be modified or examined.
     * -----------------------------------------------------------------------------
     */
	public
		NIStoragePlex
		getSelectedPlex()
	{
		LogUtilities.logEntry(
			this,
			"getSelectedPlex(  )",
			null
		);
		if (
			null == selectedPlex
		)
		{	// Initialize this  object
			// This is a placeholder offline plex with a null ID and empty strings. Callers that
			// read its ID or names get those values.
			setSelectedPlex(
				NIResourceFactory.newOfflineStoragePlex(
					null,
					false,
					"",
					""
				)
			);
		}
		LogUtilities.logExit(
			this,
			"getSelectedPlex(  )",
			null
		);
		return selectedPlex;
	}
    
    
    /**
     * -----------------------------------------------------------------------------
     * The fillVerificationTableModel method will populate the 
     * verification table model with the nickname and the ESS units of the
     * storage complex. 
     * <p>
     * The following steps outline the general flow of this java method:<br> 
     * 1. Instantiate a Vector object named values to hold table column values. <br> 
     * 2. Add a cell holding the nickname <br>
     * 3. Build a list of the ESS unit names, one per line <br>
     * 4. Add a cell holding this list <br>
     * 5. Set the column values of the table model <br> 
     * @exception ConsoleException
     * -----------------------------------------------------------------------------
     */
    public void fillVerificationTableModel() throws ConsoleException
    {
        LogUtilities.logEntry(
                this,
                "fillVerificationTableModel()",
                null
        );
        // 1. Instantiate a Vector object named values to hold table column values.
        EssTableStringCellInfo
        	stringCell = null;
        Vector
        	values = new Vector();
        // 2. Nickname cell
        stringCell = new EssTableStringCellInfo(getPlexDataBean().getNickname());
        values.addElement(stringCell);
              
		// 3. Get the ESS unit names
		String
			essUnits[] = getPlexDataBean().getEssUnitNames();
		// Use this string to form a list of ESS unit names
		String
			outputString = "";
		// Step through the list and cat units and end of line marks
		for (
			int i = 0;
			i < essUnits.length;
			i++
			)
		{
			// Every name is followed by a newline, the last one included. For example, {"u1","u2"}
			// gives "u1\nu2\n", and an empty array gives "".
			outputString = outputString + essUnits[i].toString() +"\n";
		}
		// 4. Let's show the list of the ESS units in the table
		stringCell = new EssTableStringCellInfo(outputString);
        values.addElement(stringCell);
        // 5. Set the column values
        getPropsTableModel().setColumnValues(values);
        LogUtilities.logExit(
                this,
                "fillVerificationTableModel()",
                null
        );
    }
    
    
    /**
     * Returns true when at least one unit was added or removed. Both sets are worked out afresh
     * from the baseline and the bean's current units.
     */
    public
    	boolean
    	getConfigTransferNeeded()
    		throws
    			ConsoleException
    {
    	LogUtilities.log(
    		this,
    		"getConfigTransferNeeded()", 
    		null
        );
    	// Do we need to transfer the configuration ... based on the set of removed
    	// or added ESS units
    	NIStorageFacilityID[]
    		removedSuIds = getRemovedEssUnits(),
    		addedSuIds = getAddedEssUnits();

    	return (removedSuIds.length + addedSuIds.length) > 0;
    }
    
    
    /**
     * -----------------------------------------------------------------------------
     * The modifyStoragePlex method has the responsibility of modifying a storage
     * complex based on user input from the web GUI. 
     * <p>
     * The following steps outline the general flow of this java method:<br>
     * 1. Obtain the NI Services for this connection <br>
     * 2. Transfer the configuration as requested <br>
     * @exception ConsoleException
     * -----------------------------------------------------------------------------
     */
    public void modifyStoragePlex() throws ConsoleException
    {
        LogUtilities.logEntry(
                this,
                "modifyStoragePlex()",
                null
        );
        // 1. Obtain the Ni Services for this connection
        EssDomainManagerOffline
        	manager = ((EssDomainManagerOffline)
        		getEssDomainManager());
        manager.getLocalDomain().
        	getNIServices();
        // Obtain the old storage plex from the selected domain
        NIStoragePlex
        	plex = getSelectedPlex();
        // 2. Transfer the configuration as requested
        boolean 
        	result = false;
        // Removals run before additions. Removed units first go back to the internal storage plex,
        // and only then do added units move from the internal plex into the selected plex.
        if (
        	getRemovedEssUnits().length != 0
        )
        {// move configuration from the user defined plex to the internal 
        	// storage plex
        	result = transferConfiguration(
        		getRemovedEssUnits(),
        		plex,
        		manager.getInternalStoragePlex()
        	);
        }
        if (
        	getAddedEssUnits().length != 0
        )
        {// move configuration from the internal storage plex associated with
        	// a set of ESS units to the user defined plex
        	transferConfiguration(
        		getAddedEssUnits(),
        		manager.getInternalStoragePlex(),
        		plex
        	);
        }
        LogUtilities.logExit(
                this,
                "modifyStoragePlex()",
                null
        );
    }
    
    
    /**
      * -----------------------------------------------------------------------------
      * Gather the ESS units and the storage plex of the domain and populate
      * the data bean and list models of this page
      * @param clientInfo parameters whose first element is the EssDomainID 
      * @exception ConsoleException 
      * -----------------------------------------------------------------------------
      */  
    public
    	void
         populate( 
        	Hashtable clientInfo
         )
    		throws
         		ConsoleException
    {
    	LogUtilities.logEntry(
            this,
            "populate()",
            null
    	);
		// Only the first clientInfo table is kept. Later populate calls do not replace it.
		if (
			null == getInitParams()
		)
		{
			setInitParams( 
				clientInfo
			);
		}
    	// Obtain a handle to the list of ESS units that constitute the complex
		// Get the domain
		EssDomain
			domain = getEssDomainManager().getDomain(
						(EssDomainID)
						clientInfo.elements().nextElement()
					);
		// The domain ID above is whichever element the Hashtable enumerates first. Hashtable order
		// is unspecified, so clientInfo should hold only that ID.
		List	
			essUnits = null;
		NIStoragePlex
		
		plex = null;
		try 
		{
			NIServices
				srv = domain.getNIServices();
	    	NIConfigQueryResult
	    		result = srv.getDomainService().
	    			getStorageFacilities();
			essUnits = result.getResourceList();
			// Get the plex for this domain
			result = srv.getDomainService().
				getStoragePlex();
			// The first resource of the storage plex query is taken as the plex. An empty result
			// list throws an IndexOutOfBoundsException.
			plex = (NIStoragePlex)
				result.getResourceList().get(
					0
				);
		} 
		catch(
			NIServerException ex
		) 
		{
			LogUtilities.throwError(
				this,
				"populate()",
				EssUtilities.createConsoleExceptionfromNIServerException(
					ex
				)
			);
		}
		// Set up the plex state
		setSelectedPlex(
			plex
		);
		int
			size = essUnits.size();
		NIStorageFacilityID[]
			essUnitIds = new NIStorageFacilityID[size] ;
		for (
			int j = 0;    
			j < size;
			j++
		)
		{
		    // Each resource is expected to be an NIStorageFacility whose ID is an
		    // NIStorageFacilityID, or a cast fails.
		    essUnitIds[j] = (NIStorageFacilityID)
		    	((NIStorageFacility)
		    	 	essUnits.get(
		    	 		j
		    	 	)
		    	).getID() ;
		}
		// Set the data bean elements
		getPlexDataBean().setNickname(
			getSelectedPlex().getUserName()
		);
		// Order matters from here on. The baseline and the selected model must be set before
		// getAvailEssUnits, because it reads both to build the available list.
		getPlexDataBean().setEssUnits(
			essUnitIds
		);
		// Set the initial selection state of the Selected ESS Units list model to 
		// reflect the ESS units that are currently associated with this
		// storage plex
		setInitiallySelectedEssUnits(
			essUnitIds
		);
		// Populate the Selected ESS Units List Model for the plex
		getSelectedEssUnitsListModel().populate(
			essUnits
		);		
		// Populate the list of available ESS units
		getAvailEssUnitsListModel().populate(
			getAvailEssUnits()
		);
	    LogUtilities.logExit(
	            this,
	            "populate()",
	            null
	    );
      }
    
    /**
      * -----------------------------------------------------------------------------
      * Release the resources held by this object; there are none to release.
      * -----------------------------------------------------------------------------
      */  
   public
    	void
    	releaseResources()
    {
   }

	/**
      * -----------------------------------------------------------------------------
      * Transfer a configuration from one StoragePlex to another.
      * @param essID NIStorageFacilityID[] list of storage facility ids to transfer
      * @param srcPlex the NIStoragePlex which has the configuration data
      * @param tgtPlex the NIStoragePlex which will receive the configuration data
      * @return true if the last transfer produced a non-empty result
      * @exception ConsoleException 
      * -----------------------------------------------------------------------------
      */
    public
    	boolean
    	transferConfiguration(
    		NIStorageFacilityID[]	essID,
    		NIStoragePlex			srcPlex,
    		NIStoragePlex			tgtPlex
    	)
		throws
    		 ConsoleException
    {
    	NIConfigResult
    		result = null;
    	List
    		transferResult = null;
    	// Scan across the SF Ids and transfer the ESS unit configurations from
    	// a source PLEX to a target PLEX.
    	EssDomain
    		srcDomain = getDomain(srcPlex),
    		tgtDomain = getDomain(tgtPlex);
		// Build a new storage facility that will hold the new configuration of the ESS unit
		// Put into the new storage plex 
		for (
			int i = 0;
			i < essID.length;
			i++
		)
		{
			// For each unit, a replica is created under the target plex, the configuration is
			// moved from the source unit to the replica, and then the source unit is deleted. The
			// delete comes last because the transfer still reads the source unit.
			NIStorageFacility
				essUnit = EssUnitsUtils.getStorageUnit(
					getDomainManager(),
					essID[i]
				);
			// The replica is placed under the target plex's ID, cast through Object for the same
			// reason as in getDomain.
			NIStorageFacility
				newSU = EssUtilities.createOfflineStorageFacilityReplica(
					essUnit,
					srcDomain,
					(NIStoragePlexID) tgtPlex.getID(),
					tgtDomain
				);
	        // The transferEssUnitConfiguration call will configure information for the 
	        // newly defined ESS unit
			NIStorageFacilityID 
				srcEssUnitId = essID[i],
				tgtEssUnitId = (NIStorageFacilityID)  newSU.getID();
			// transfer the configuration from one domain to another
			int
				overwriteOption = 1,
				transferScope = 2,
				transferPath = 0;
			// Each pass overwrites transferResult, so only the last unit's result reaches the
			// return value.
			transferResult = EssUtilities.transferEssUnitConfiguration(
					srcDomain, 
					srcEssUnitId, 
					tgtDomain, 
					tgtEssUnitId,
					overwriteOption,
					transferScope,
					transferPath, 
					true
			);
			// Delete the unneeded offline ESS unit
			EssUnitsUtils.deleteEssUnit(
				getEssDomainManager(),
				essID[i]
				);
		}
 		// An empty ID array returns false. Otherwise the result reflects only the last unit
 		// transferred.
 		return (
				(null != transferResult) && 
				(transferResult.size() > 0)
		       );
    }
    
    /**
     * @return the m_initParams
     * @throws ConsoleException 
     */
    protected Hashtable getInitParams() throws ConsoleException
    {
    	return m_initParams;
    }

	/**
	 * @param clientInfo the parameters to store
	 */
	void setInitParams(
		Hashtable clientInfo
	)
	{
		// The table reference is stored as given, not copied.
		m_initParams = clientInfo;
	}
    
    /**
     * 
     * The array of NIStorageFacilityIDs for the original selected ESS Units
     */
    NIStorageFacilityID[]
       	m_initiallySelectedEssUnitIds = null;
    /**
	 * The data bean for the page
	 */
	private CrModStoragePlexDataBean
		plexDataBean;        
	
    /**
     * The table model for the plex name tab
     */
    private
    	EssPropertiesTableModel 
    	propsTableModel;
    
    /** Placeholder for the initially set of available ESS units
     */
    private EssUnitsListModel
    	availEssUnitsListModel;
	
	/**
     * Placeholder for the selected set of ESS units
     */
    private EssUnitsListModel
    	selectedEssUnitsListModel;

    /**
     * Storage to allow access to defined parameters
     */  
       private
          Hashtable
          		m_initParams; 
       
       /**
     * The currently define offline storage facility to which all storage facilities
     * that have been aggregated on this plex UI are descendants, in the ESS storage
     * complex model.
     */
    private NIOfflineStorageFacility
	validatedStorageFacility;
    
    /**
     * New Storage Facility IDs
     */
    private NIStorageFacilityID
    	newStorageFacilityID;
    
    /**
     * Reference to the storage plex that the user has selected in the Manager;
     * this allows access to user names, user descriptions, etc.
     */
    private NIStoragePlex
    	selectedPlex;

}

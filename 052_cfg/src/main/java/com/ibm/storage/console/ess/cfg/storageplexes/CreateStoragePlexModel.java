/*
 * Drives the creation of a new storage plex from storage facilities picked in the offline internal
 * domain, and the move of their configuration into it. populate fills the available-units list
 * from the internal domain, leaving out whatever is already in the selected list.
 * fillVerificationTableModel shows the chosen nickname and units. createStorageComplex creates the
 * plex through the enterprise service, re-reads it, registers its domain and stores that domain
 * with setDomain. createStorageComplexLRT then runs the transfer, whose beans are built against
 * that stored domain, so createStorageComplex has to run first. Models, nickname, description and
 * the transfer object are cached in fields until releaseResources clears them.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.ess.util.GuiConfigurationTransfer;
import com.ibm.storage.console.ess.util.GuiConfigurationTransferBean;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.services.NIEnterpriseService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class CreateStoragePlexModel extends EssPageModel {
   
    /**
     * Target domain of the transfer. It is set only through setDomain, normally by
     * createStorageComplex, and read by getTransferBeans; it is null before creation and again
     * after releaseResources.
     */
    EssDomain domain;
    /**
     * Built lazily by getConfigTransfer and then reused, so transferConfiguration and the later
     * isSuccessful check in performConfigurationTransfer act on the same transfer object.
     */
    GuiConfigurationTransfer cfgTransfer;  
    private EssListModel availEssUnitsListModel;
    private EssListModel selectedEssUnitsListModel;
    private EssPropertiesTableModel propsTableModel;
    /**
     * Kept from the first populate call only; populate ignores the params of later calls while
     * this is non-null.
     */
    private Hashtable m_initParams;
    /**
     * Null means never set; getScDescription turns that into an empty string.
     */
    private String description;
    /**
     * Null means never set; getScNickname fills it with the first free default nickname.
     */
    private String nickname;
    
	/**
	 * @param domainManager
	 */
	public CreateStoragePlexModel(EssDomainManager domainManager) {
		super(domainManager);
	}
    
    /**
     * @return storage facilities of the internal domain that are not selected
     * @throws ConsoleException
     */
    public List getAvailEssUnits() throws ConsoleException {
    	LogUtilities.logEntry(this, "getAvailEssUnits()", null);
    	
    	EssDomain internalDomain = ((EssDomainManagerOffline) getEssDomainManager()).getInternalDomain();
    	// Starts from every storage facility of the internal domain, then removes each one whose
    	// ID is in the selected list model. For example, facilities A, B and C with B selected
    	// give A and C.
    	List retList = EssDomainUtilities.getStorageFacilities( internalDomain );
    	
    	EssListModel selSfsModel = getSelectedEssUnitsListModel();
    	for (int i=0; i < selSfsModel.size(); i++) {
    		NIStorageFacilityID selSfId = (NIStorageFacilityID) selSfsModel.getIdObjectAt(i);
    		Iterator iter = retList.iterator();
    		while (iter.hasNext()) {
    			NIStorageFacility availSf = (NIStorageFacility) iter.next();
    			if ( availSf.getID().equals(selSfId) ) {
    				// Leaving the inner loop right after the removal means the iterator is not
    				// advanced again over the list it was just changed under. Only the first
    				// facility with a matching ID is removed.
    				retList.remove(availSf);
    				break;
    			}
    		}
    	}
    	LogUtilities.logExit(this, "getAvailEssUnits()", null);
    	
    	return retList;
    }

    /**
     * @param newModel
     */
    public void setAvailEssUnitsListModel(EssListModel newModel) {
    	availEssUnitsListModel = newModel;
    }
    
    /**
     * Get list model which contains the names of ESSs available to the
     * current ESS.
     * 
     * @return EssListModel containing names of available ESSs
     */
    public EssListModel getAvailEssUnitsListModel() throws ConsoleException {
    	LogUtilities.logEntry(this, "getAvailEssUnitsListModel()", null);
    	
    	// Created on first use. A model passed to the setter replaces it, and after
    	// releaseResources the next call builds a new one.
    	if (null == availEssUnitsListModel) {
    		availEssUnitsListModel = new EssUnitsListModel(getEssDomainManager(), getConsoleResource());
    	}
    	
    	LogUtilities.logExit(this, "getAvailEssUnitsListModel()", null);
        return availEssUnitsListModel;
    }
    
    /*
     * Vector is used with table.
     */
    public Vector getColumnAttributes() {
        LogUtilities.logEntry(this,"getColumnAttributes", "");
        // Two header cells, nickname first and units second. fillVerificationTableModel supplies
        // its values in that same order.
        Vector attributes = new Vector();
        EssTableStringCellInfo stringCell = null;
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_STORAGE_PLEX_CREATE_NICKNAME"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_STORAGE_PLEX_CREATE_ESS_UNITS"));
        attributes.addElement(stringCell);
        
        LogUtilities.logExit(this,"getColumnAttributes", "");
        return(attributes);
    }
    
    /**
     * Store active ess units in long running task
     * 
     * @param essList
     */
	public void setEssActiveForLRT( List essList ) {

		// A null or empty list leaves the ESS IDs already recorded for the long-running task
		// untouched.
		if ( null != essList && essList.size()>0 ) {
			// Every element must be an NIESSID, otherwise the typed toArray copy fails with an
			// ArrayStoreException.
			NIESSID[] activeEss = (NIESSID[])essList.toArray(new NIESSID[0]);
			setLongRunningTaskEssID( activeEss );
		}
	}

    /**
     * Find the first default nickname not used by any known storage complex.
     * 
     * @return the nickname
     * @throws ConsoleException
     */
    public String getNextAvailableScNickname() throws ConsoleException {
    	
    	LogUtilities.logEntry(this, "getnicknameNumber()", null);

    	String retNickname = null;
    	int i = 0;
    	boolean bNicknameAvailable = true;
    	List domains = getEssDomainManager().getDomains();
    	
    	try {
    		// Tries the base label followed by 1, 2, 3 and so on, and stops at the first candidate
    		// that no domain's storage plex uses as its user name. If plexes named "base 1" and
    		// "base 2" exist, the loop ends with "base 3".
    		do {
    			i++;
    			retNickname = new StringBuffer().append(getConsoleResource().getString("LAB_STORAGE_COMPLEX_DEFAULT_NICKNAME_BASE")).append(" ").append(i).toString();
    			bNicknameAvailable = true;
    			Iterator domIter = domains.iterator();
    			while ( domIter.hasNext() ) {
    				EssDomain domain = (EssDomain) domIter.next();
    				NIConfigQueryResult rc = domain.getNIServices().getDomainService().getStoragePlex();
    				// A domain whose plex query fails is skipped, so it can never block a
    				// candidate name.
    				if ( !rc.isSuccessful() ) {
    					continue;
    				}
    				// Only the first resource of each successful query is compared.
    				NIStoragePlex sc = (NIStoragePlex) rc.getResourceList().get(0);
    				if ( sc.getUserName().equals(retNickname) ) {
    					bNicknameAvailable  = false;
    					break;
    				}
    			}
    		} while ( !bNicknameAvailable );
    	
    	} catch (NIServerException e) {
    		// The server exception is turned into a ConsoleException before it is passed to the
    		// logging helper.
    		LogUtilities.throwError(this, "getNextAvailableScNickname", EssUtilities.createConsoleExceptionfromNIServerException(e));
    	}

    	LogUtilities.logExit(this, "getnicknameNumber()", new StringBuffer().append("returning: ").append(retNickname).toString());
    	
    	return retNickname;
    }
    
    /**
     * @param propsTableModel
     */
    public void setPropsTableModel(EssPropertiesTableModel propsTableModel) {
        this.propsTableModel = propsTableModel;
    }
    
    public EssPropertiesTableModel getPropsTableModel() throws ConsoleException {
    	LogUtilities.logEntry(this, "getTableModel()", null);
    	
    	if (propsTableModel == null) {
            // Built with the two header cells from getColumnAttributes.
            propsTableModel = new EssPropertiesTableModel(getEssDomainManager(), getColumnAttributes(), getConsoleResource());
        }
    	
    	LogUtilities.logExit(this, "getTableModel()", null);
        return(propsTableModel);
    }

    /**
     * @param newDescription
     */
    public void setScDescription(String newDescription) {
    	description = newDescription;
    }
    
    public String getScDescription() {
    	if (null == description) {
    		// A null description is stored as an empty string, and the caller gets a new String
    		// object rather than the field's own instance.
    		setScDescription( new String() );
    	}
    	
    	return new String(description);
    }
    
    /**
     * @param newNickname
     */
    public void setScNickname(String newNickname) {
    	nickname = newNickname;
    }
    
    public String getScNickname() throws ConsoleException {
    	if (null == nickname) {
    		// The default is computed once and then cached. Later calls do not query the domains
    		// again, so the shown nickname stays the same even if another plex takes that name
    		// later.
    		setScNickname( getNextAvailableScNickname() );
    	}
    	
    	return new String(nickname);
    }
    
    /**
     * @param newModel
     */
    public void setSelectedEssUnitsListModel(EssListModel newModel) {
    	selectedEssUnitsListModel = newModel;
    }
    
    /**
     * Get list model which contains the names of the selected ESSs.
     * 
     * @return EssListModel containing names of selected ESSs
     */
    public EssListModel getSelectedEssUnitsListModel() throws ConsoleException  {
    	LogUtilities.logEntry(this, "getSelectedEssUnitsListModel()", null);
    	
    	if (null == selectedEssUnitsListModel) {
    		// Same lazy creation as the available list. getAvailEssUnits reads this model to
    		// decide what to leave out.
    		selectedEssUnitsListModel = new EssUnitsListModel( getEssDomainManager(), getConsoleResource() );
    	}
    	
    	LogUtilities.logExit(this, "getSelectedEssUnitsListModel()", null);
        return selectedEssUnitsListModel;
    }

    /**
     * @param repository
     * @return the domain of the created storage complex
     * @throws ConsoleException
     */
    public EssDomain createStorageComplex( ISecurityRepository repository ) throws ConsoleException {

    	LogUtilities.logEntry(this, "createStoragePlex()", null);

    	// The cast assumes an offline domain manager; any other manager makes this throw a
    	// ClassCastException.
    	EssDomainManagerOffline offlineDomMan = (EssDomainManagerOffline) getEssDomainManager();
    	EssDomain newDomain = null;
    	NIOfflineStoragePlex newSC = null;
    	NIStoragePlexID newSCId = null;
    	NIEnterpriseService entSrv = offlineDomMan.getLocalDomain().getNIServices().getEnterpriseService();
    	
    	// create the SC
    	try {
    		// The nickname comes from getScNickname, so a default is computed here if none was
    		// ever set.
    		newSC = NIResourceFactory.newOfflineStoragePlex(offlineDomMan.getEnterpriseId(), false, getScNickname(), getScDescription());
     		NIConfigCreatedResult resCreate = entSrv.createStoragePlex(newSC);
     		// A failed result, or a successful one that carries no resource ID, is treated as
     		// fatal.
     		if ( !resCreate.isSuccessful() || resCreate.getResourceID() == null ) {
    			LogUtilities.throwError(this, "", new ConsoleException( ConsoleConstants.FATAL_ERROR, "Storace Complex not created") );
    		}
     		newSCId = (NIStoragePlexID) resCreate.getResourceID();   		 
    	} catch (NIServerException e) {
    		LogUtilities.throwError(this, "createStoragePlex", EssUtilities.createConsoleExceptionfromNIServerException(e));
     	}

    	try {
    		// fetch the SC and add its domain to the console
    		offlineDomMan.getLocalDomain();
    		// All plexes of the enterprise are read back and matched by the new ID, so newSC
    		// becomes the server's object. If nothing matches, newSC keeps the locally built one.
    		NIConfigQueryResult resQuery = entSrv.getStoragePlexes( offlineDomMan.getEnterpriseId() );
    		if ( !resQuery.isSuccessful() || resQuery.getResourceList().isEmpty() ) {
    			LogUtilities.throwError(this, "", new ConsoleException( ConsoleConstants.FATAL_ERROR, "Error fetching Storage Complexes") );
    		}
    		
    		ListIterator iter = resQuery.getResourceList().listIterator();
    		while ( iter.hasNext() ) {
    			NIStoragePlex sp = (NIStoragePlex) iter.next();
    			if ( sp.getID().equals(newSCId) ) {
    				newSC = (NIOfflineStoragePlex) sp;
    				break;
    			}
    		}

    		// The long-running task is labelled with the user name of the plex as the server
    		// returned it.
    		this
    			.setLongRunningTaskResource(newSC.getUserName());

    		// The returned domain's ID is recorded for the long-running task on the next line.
    		newDomain = offlineDomMan.addDomain(newSC, 2, repository);
    		setLongRunningTaskEssDomainID(newDomain.getId());

    	} catch (ConsoleException e) {
    		// remove the created SC again on failure
    		try {
    			// Rolls the creation back so a failed fetch or registration does not leave the new
    			// plex behind. A failure of the delete itself is only logged, so the original
    			// exception still reaches the caller.
    			entSrv.deleteStoragePlex(newSCId);
    		} catch (NIServerException e1) {
        		LogUtilities.logError(this, "createStoragePlex", EssUtilities.createConsoleExceptionfromNIServerException(e1));
    		}
    		// Rethrown unchanged after the rollback attempt.
    		throw e;
    	} catch (NIServerException e) {
    		// remove the created SC again on failure
    		try {
    			// Same rollback for server errors raised while fetching or registering.
    			entSrv.deleteStoragePlex(newSCId);
    		} catch (NIServerException e1) {
        		LogUtilities.logError(this, "createStoragePlex", EssUtilities.createConsoleExceptionfromNIServerException(e1));
    		}
    		LogUtilities.throwError(this, "createStoragePlex", EssUtilities.createConsoleExceptionfromNIServerException(e));
    	}
    	
    	// getTransferBeans uses this domain as the transfer target, so it must be stored before
    	// performConfigurationTransfer runs.
    	setDomain(newDomain);

    	LogUtilities.logExit(this, "createStoragePlex()", new StringBuffer().append("SC created? - ").append(null != newSC).toString());
    	
    	return newDomain;
    }
    
    /**
     * @throws ConsoleException
     */
    public void fillVerificationTableModel() throws ConsoleException {
        LogUtilities.logEntry(this, "fillVerificationTableModel()", null);
        
        EssTableStringCellInfo stringCell = null;
        Vector values = new Vector();
		// First cell is the nickname, matching the first column header.
		stringCell = new EssTableStringCellInfo( getScNickname() );
		values.addElement(stringCell);
		String[] essUnits = getSelectedEssUnitNicknames();
		String outputString = "";
		// Each selected unit name is followed by a newline, so units "A" and "B" give "A\nB\n". No
		// units give an empty string.
		for (int i = 0; i < essUnits.length; i++) {
			outputString = new StringBuffer().append(outputString).append(essUnits[i]).append("\n").toString();
		}
		stringCell = new EssTableStringCellInfo(outputString);
		values.addElement(stringCell);
		getPropsTableModel().setColumnValues(values);
		
		LogUtilities.logExit(this, "fillVerificationTableModel()", null);
    }
    
    public void performConfigurationTransfer( Hashtable params ) throws ConsoleException {
    	String method = "performConfigurationTransfer";
    	LogUtilities.logEntry(this, method, null );
    	
    	// Status text shown for the long-running task while the units are moved.
    	setLongRunningTaskStatus( getConsoleResource().getString("LAB_STORAGE_PLEX_CREATE_LRT_STATUS_CREATING_SUS") );

    	// transfer the ess units
    	getConfigTransfer().transferConfiguration(2, 2, 0);

    	// delete source SUs
    	if ( getConfigTransfer().isSuccessful() ) {
    		// Source facilities are deleted only when the transfer reports success; otherwise they
    		// stay in the local domain.
    		deleteSourceStorageFacilities();
    	}

    	LogUtilities.logExit(this, method, null );
    }
    
    public void createStorageComplexLRT( Hashtable params ) throws ConsoleException {
    	String method = "createStorageComplexLRT()";
    	LogUtilities.logEntry(this, method, new StringBuffer().append("Params : ").append(params).toString() );

    	// Name and resource label of the long-running task are set before the transfer starts.
    	setLongRunningTaskName( getConsoleResource().getString( "LAB_CREATE_SC_LRT_TASK_NAME" ));
    	setLongRunningTaskResource(getScNickname());
		
    	// params is handed on, but performConfigurationTransfer does not read it.
    	performConfigurationTransfer(params);
    	LogUtilities.logExit(this, method, ""  );
    }

    /*
     * populate the GUI models
     */
    public void populate( Hashtable params ) throws ConsoleException {
    	LogUtilities.logEntry(this, "populate()", null);
    	
    	// Only the first non-null params are kept.
    	if ( null == getInitParams() ) {
    		setInitParams( params );
    	}

    	// The available list is rebuilt on every populate call, so it always reflects the current
    	// selection.
    	populateAvailableEssUnitsLit();

    	LogUtilities.logExit(this, "populate()", null);
	}
    
    public void releaseResources() {
    	LogUtilities.logEntry(this, "releaseResources", "");
    	
       // Drops every cached model, so the next getters rebuild them.
       domain = null;
       availEssUnitsListModel = null;
       selectedEssUnitsListModel = null;
       propsTableModel = null;
       m_initParams = null;
       
       // Release errors of the transfer are logged rather than thrown, so cleanup always reaches
       // its end.
       if ( null != cfgTransfer ) {
    	   try {
    		   cfgTransfer.releaseResources();
    	   } catch (ConsoleException e) {
    		   LogUtilities.logError(this, "releaseResources", e);
    	   }
    	   cfgTransfer = null;
       }
       
       LogUtilities.logExit(this,"releaseResources","");
	}

	protected GuiConfigurationTransfer getConfigTransfer() throws ConsoleException {

		if ( null == cfgTransfer ) {
    		// The beans are built once, when the transfer is created, and that step also creates
    		// the replica facilities. Selection changes made afterwards do not affect an existing
    		// transfer until releaseResources drops it.
    		cfgTransfer = new GuiConfigurationTransfer( getTransferBeans(), this );
    	}
		
		return cfgTransfer;
	}

	protected void setDomain(EssDomain newDomain) {
		domain = newDomain;
	}
	
	/**
	 * 
	 * @return EssDomain containing the domain for the storage plex the selected storage units will be reconfigured to
	 */
	protected EssDomain getDomain() {
		return domain;
	}

	protected Hashtable getInitParams() throws ConsoleException {
		return m_initParams;
	}

    /**
     * Get nicknames of storage units selected by user. 
     * 
     * @return String array containing nicknames of selected storage units
     * @throws ConsoleException
     */
    protected String[] getSelectedEssUnitNicknames() throws ConsoleException {
    	LogUtilities.logEntry(this, "getSelectedEssUnitNicknames", "");
    	
    	// The selected model's items are cast to String, so its display entries must be Strings.
    	String[] retVal = new String[ getSelectedEssUnitsListModel().size() ];
    	for (int i = 0; i < getSelectedEssUnitsListModel().size(); i++) {
    		retVal[i] = (String) getSelectedEssUnitsListModel().getItemAt(i);
    	}   
    	
    	LogUtilities.logExit(this, "getSelectedEssUnitNicknames", new StringBuffer().append("returns: ").append(retVal).toString());
    	
    	return retVal;
    }

    /**
     * @param sf
     * @return the user name of the unit, or its serial number in angle brackets if it has none
     */
    protected String getStorageUnitDisplayName(NIStorageFacility sf) {
    	LogUtilities.logEntry(this, "getStorageUnitDisplayName", new StringBuffer().append("").append(sf).toString());
      	
    	String retVal = sf.getUserName();
    	// A null or empty user name falls back to the serial number in angle brackets, for example
    	// "<123>".
    	if (null == retVal || retVal.equals("")) {
    		retVal = new StringBuffer().append("<").append(EssUnitsUtils.getSerialNumber(sf)).append(">").toString();
    	}
    	
    	LogUtilities.logExit(this, "getStorageUnitDisplayName", new StringBuffer().append("returns: ").append(retVal).toString());
      	
        return retVal;
    }

    /**
     * Create array of GuiConfigurationTransferBeans which can be used to transfer
     * the configuration of the selected storage units.
     * 
     * @return GuiConfigurationTransferBean[] containing information about source and target ESS(s) for transfer
     * @throws ConsoleException
     */
	protected GuiConfigurationTransferBean[] getTransferBeans() throws ConsoleException {
		
		LogUtilities.logEntry(this, "getTransferBeans()", "");
		/*
		 * We need to use the full domain model to resolve info for the ISS supplied
		 * but we need to reduce this down to just the selected source ISS(s)
		 */
		EssDomain internalDomain = ((EssDomainManagerOffline) getEssDomainManager()).getInternalDomain();

		// Maps each selected source facility ID to the ID of its newly created replica.
		HashMap sfMap = new HashMap();
		// Collects the ESS IDs of both the source and the target facilities. The whole list,
		// growing with each step, is passed to setEssActiveForLRT, so at the end the long-running
		// task holds all of them.
		List usedEssList = new ArrayList();
		
		// collect the ESSs of each selected unit and create its replica
		for ( int i=0; i < getSelectedEssUnitsListModel().size(); i++ ) {
			NIStorageFacilityID srcSfId = (NIStorageFacilityID) getSelectedEssUnitsListModel().getIdObjectAt(i);

			List srcEssList = EssDomainUtilities.getSFIs( getEssDomainManager().getDomain(srcSfId) );
			Iterator srcEssListIter = srcEssList.iterator();
			while ( srcEssListIter.hasNext() ) {
				usedEssList.add( ((NIESS)srcEssListIter.next()).getID() );
			}
			setEssActiveForLRT( usedEssList );

			// create the target units
			NIStorageFacility tgtSf = EssUtilities.createOfflineStorageFacilityReplica( EssUnitsUtils.findSFForSFID(getEssDomainManager(), srcSfId), internalDomain, getDomain().getStoragePlexId(), getDomain() );
			// The replica's ESSs are found through the domain that holds the replica's facility
			// ID.
			List tgtEssList = EssDomainUtilities.getSFIs( getEssDomainManager().getDomain((NIStorageFacilityID)tgtSf.getID()) );
			Iterator tgtEssListIter = tgtEssList.iterator();
			while ( tgtEssListIter.hasNext() ) {
				usedEssList.add( ((NIESS)tgtEssListIter.next()).getID() );
			}
			setEssActiveForLRT( usedEssList );
			// Recorded so the pairing loop below can find the replica for a source facility.
			sfMap.put(srcSfId, tgtSf.getID());
		}


		// Pairs ESSs. Internal-domain ESSs are walked in sorted order, and only those whose
		// facility is selected are kept. Each one is paired with the first remaining target ESS
		// that belongs to its facility's replica.
		Iterator iterSrcSfis = EssDomainUtilities.getSortedSFIs( internalDomain ).iterator();
		List tgtSfisList = EssDomainUtilities.getSortedSFIs( getDomain() );

		// Sized by the number of ESSs in the new domain; i counts the beans filled in so far.
		GuiConfigurationTransferBean[] retVal = new GuiConfigurationTransferBean[ tgtSfisList.size() ];
		int i = 0;
		while ( iterSrcSfis.hasNext() ) {
			NIESS srcSfi = (NIESS) iterSrcSfis.next();
			NIStorageFacilityID srcSfId = ((NIESSID)srcSfi.getID()).getStorageFacility();
			// transfer will contain only the entries where to storage unit matches
			if ( getSelectedEssUnitsListModel().getIdIndex( ((NIESSID)srcSfi.getID()).getStorageFacility() ) >= 0 ) {
				Iterator iterTgtSfis = tgtSfisList.iterator();
				NIESS tgtSfi = null;

				while ( iterTgtSfis.hasNext() ) {
					NIESS sfi = (NIESS) iterTgtSfis.next();
					if ( ((NIESSID)sfi.getID()).getStorageFacility().equals( sfMap.get(srcSfId) ) ) {
						tgtSfi = sfi;
						// Removing the matched target ESS means no target is paired twice. With
						// source ESSs S1 and S2 and replica ESSs T1 and T2 in sorted order, the
						// beans become S1 to T1 and S2 to T2.
						iterTgtSfis.remove();
						break;
					}
				}
				
				if ( null != tgtSfi ) {
					retVal[i++] = new GuiConfigurationTransferBean(internalDomain, (NIESSID) srcSfi.getID(), 
							getDomain(), (NIESSID) tgtSfi.getID());
				}
			}
		}
		
		LogUtilities.logExit(this, "getTransferBeans()", new StringBuffer().append("returns: ").append(retVal.length).append(" beans").toString());
		
		return retVal;
	}
	
	/**
	 * Delete the selected storage facilities from the local domain
	 *
	 * @throws ConsoleException
	 */
	protected void deleteSourceStorageFacilities() throws ConsoleException {
		try {
			EssListModel selSFs = getSelectedEssUnitsListModel();
			// Deletes from the local domain through its offline domain service, whereas the
			// transfer beans read from the internal domain.
			EssDomain internalDomain = getEssDomainManager().getLocalDomain();
			for (int i=0; i < selSFs.size(); i++) {
				// The first server failure stops the loop and leaves the remaining selected
				// facilities in place.
				internalDomain.getNIServices().getOfflineDomainService().deleteStorageFacility( (NIStorageFacilityID)selSFs.getIdObjectAt(i) );
			}
		} catch (NIServerException e) {
			LogUtilities.throwError(this, "deleteSourceStorageFacilities", EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
	}

	/**
	 * Populate the available SUs model with NIStorageFacilitys for the free units in the internal domain
	 * 
	 * @throws ConsoleException
	 */
	protected void populateAvailableEssUnitsLit() throws ConsoleException {
		LogUtilities.logEntry(this, "populateAvailableEssUnitsLit", "");
		
		EssListModel asuModel = getAvailEssUnitsListModel();	
	        // The current selection is saved before the list is rebuilt and restored afterwards,
	        // so the user's picks survive a refresh.
	        Comparable[] selections = asuModel.getSelectedIds();
		asuModel.removeAllElements();
		ListIterator asuIter = getAvailEssUnits().listIterator();
		while ( asuIter.hasNext() ) {
			NIStorageFacility sf = (NIStorageFacility) asuIter.next();
			// Each entry pairs the display name with the facility ID, which later code reads back
			// with getIdObjectAt.
			asuModel.addElement(getStorageUnitDisplayName(sf), sf.getID());
		}
		asuModel.setSelectedIds(selections);

		LogUtilities.logExit(this, "populateAvailableEssUnitsLit", "");
	}

	/**
	 * Check that no selected ESS Units are active in LRTs;
	 * throws a ConsoleException if there are any
	 */
	public void verifySelectedSuActiveInLRTs( ) throws ConsoleException{
		String methodName = "verifySelectedSuActiveInLRTs( )";
		LogUtilities.logEntry(this, methodName, "");
		
		List suActiveInLRTs = new ArrayList();
		// get the corresponding ESS for each selected SU		
		for ( int i=0; i < getSelectedEssUnitsListModel().size(); i++ ) {

			NIStorageFacilityID selectedSuId = (NIStorageFacilityID) getSelectedEssUnitsListModel().getIdObjectAt(i);			
			// Collects the IDs of all ESSs of each selected facility for the active-task check.
			List essList = EssDomainUtilities.getSFIs( getEssDomainManager().getDomain( selectedSuId ) );

			Iterator essListIter = essList.iterator();
			List essListIds = new ArrayList();
			while ( essListIter.hasNext() ) {
				NIESS selESS = (NIESS)essListIter.next();							
				essListIds.add( selESS.getID() );
			}
			// Any facility whose ESSs the check reports as active is recorded. The loop goes
			// through every selected facility before deciding, so the error lists all of them at
			// once.
			if( LongRunningTaskUtils.isLongRunningTaskActiveForNIESSID(essListIds, 2)){	
				suActiveInLRTs.add(selectedSuId);
			}
		}
		LogUtilities.log(this, methodName, new StringBuffer()
			.append("SU with active ESSs in LRTs : ")
			.append( suActiveInLRTs ).toString());
		if ( null!= suActiveInLRTs && suActiveInLRTs.size()> 0 ) {
		    // The exception carries the list of affected facility IDs.
		    LogUtilities.throwError(this, methodName, 
		            new ConsoleException(CfgMessageConstants.STORAGE_UNIT_ACTIVE_IN_LRT, suActiveInLRTs ));
		}
		LogUtilities.logExit(this, methodName, "");		
	}
	
	/**
	 * Set the init params.
	 * 
	 * @param params - Hashtable containing the init params for this model
	 */
	void setInitParams( Hashtable params ) {
		// Package-private; populate calls it only while no params are stored yet.
		m_initParams = params;
	}
	
	/*
	 * Dump the elements from source to target
	 */
	public void copyElementsBetweenModels ( EssListModel source, EssListModel target ) {
	    String method = "copyElementsBetweenModels(EssListModel, EssListModel)";
	    LogUtilities.logEntry(this, method, new StringBuffer()
	        .append( "Model source = " ).append( source )
	        .append( ", target = " ).append( target ).toString());
	    
	    // The target is cleared first, so it ends up holding exactly the source's elements,
	    // followed by the source's selected IDs.
	    target.clear();
	    for (int i=0; i < source.size(); i++) {
	        target.addElement( source.getElementAt(i) );
	    }
	    
	    target.setSelectedIds( source.getSelectedIds() );
	    LogUtilities.logExit(this, method, new StringBuffer()
    	    .append( "Model source = " ).append( source )
    	    .append( ", target = " ).append( target ).toString());
	}
	
	/*
	 * Copy the elements of the model into a new model
	 */
	protected EssListModel cloneModel ( EssListModel model ) throws ConsoleException {
	    String method = "cloneModel(EssListModel)";
	    LogUtilities.logEntry(this, method, new StringBuffer()
	        .append( "Model = " ).append( model ).toString());
	    
	    // The copy shares the source's domain manager, but its selection is not carried over.
	    EssListModel newModel = new EssListModel(model.getEssDomainManager());
	    
	    for (int i=0; i < model.size(); i++) {
	        newModel.addElement( model.getElementAt(i) );
	    }
	    
	    LogUtilities.logEntry(this, method, new StringBuffer()
	        .append( "new model = " ).append( newModel ).toString());
	    
	    return newModel;
	}
}

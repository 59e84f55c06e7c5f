/*
 * Coordinates the filter controls of a log view: four combo models (storage complex, storage unit,
 * severity, status) plus a from/to date range and a date filter option, combined into one
 * LogsFilterBean by getSelectedData. populate rebuilds the combos from a parameter table in
 * dependency order, complex before unit, while this model is unregistered as a listener. It then
 * registers with the domain manager and with the NI event service of each connected domain. Domain
 * callbacks and storage facility events then add or remove combo entries and move the selection to
 * the first entry when the selected one disappears.
 */
package com.ibm.storage.console.ess.ras.logs;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.ras.physicalsummary.NISFIDBean;
import com.ibm.storage.console.ess.ras.physicalsummary.StorageComplexComboModel;
import com.ibm.storage.console.ess.ras.physicalsummary.StorageUnitComboModel;
import com.ibm.storage.console.ess.ras.properties.PropertiesUtilities;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityEventListener;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Acts both as the page model and as a listener for domain-manager and storage facility events, so
 * the same combo state is changed by UI calls and by event callbacks.
 */
public class LogsCombosMediatorModel 
	extends EssPageModel
	implements IEssDomainManagerListener, 
			   NIStorageFacilityEventListener
{
	/**
	 * Captured in the constructor and used by process() as the prefix when renaming event threads.
	 */
	private String parentThreadName = null;
	private ConsoleResource cr = null;
	/**
	 * Date range handed to the filter bean; the constructor defaults it to the span from the
	 * previous day to the moment of construction.
	 */
	private Date fromDateTime = null;
	private Date toDateTime = null;
	
	/**
	 * Each combo model is created once by its matching get...Private method and then reused; the
	 * selection getters and setters skip a combo that is still null.
	 */
	private LogsSeverityComboModel severityComboModel;
	private LogsStatusComboModel statusComboModel;
	private StorageComplexComboModel  storageComplexComboModel;
	private StorageUnitComboModel  storageUnitComboModel;

	/**
	 * Copied verbatim into the filter bean; the constructor sets it to 1.
	 */
	private int filterOption;
	/**
	 * Passed to the storage complex and storage unit combo constructors, so it must be set before
	 * those combos are built.
	 */
	private int mode;

	public LogsCombosMediatorModel(int mode_, 
			EssDomainManager domainManager, 
			ConsoleResource cr) throws ConsoleException
	{
		super( domainManager );
		// The console resource and mode must be stored first, because the combo factories below
		// read them through getConsoleRes and getPropertiesMode.
		this.setConsoleRes(cr);
		this.setPropertiesMode(mode_);
		
		
		// Each lazy factory sees a null field here, so these four calls are what actually create
		// the combo models.
		storageComplexComboModel =  this.getSPlexComboModelPrivate();
		storageUnitComboModel =  this.getStorageUnitComboModelPrivate();
		severityComboModel =  this.getSeverityComboModelPrivate();
		statusComboModel =   this.getStatusComboModelPrivate();
		
     	// Default range example: built at 10:00, the range runs from whatever
     	// LogsUtilities.getPreviousDayDate returns for that instant up to 10:00 of the same
     	// construction time.
     	this.setFromDateTime(LogsUtilities.getPreviousDayDate(new Date()) );
    	this.setToDateTime(new Date()); 
    	this.setCurrentDateFilterOption( 1 );
    	
		// Records the constructing thread so later event threads can be tagged with its name.
		setParentThreadName( Thread.currentThread().getName()); 
		
    	LogUtilities.log( this , "LogsCombosMediatorModel" , 
				new StringBuffer().append( "mode_ = " ).append( mode_ )
				.append( "\ndomainManager == null  " ).append( domainManager == null )
				.append( "\ncr == null  " ).append( cr == null )
				.append( "\ngetParentThreadName() " ).append( this.getParentThreadName() )
	            .toString() ); 
     }
	
	/*
	 * setter and getter method for the name of the thread that created the model
	 * 
	 */
	private String getParentThreadName()
	{
		// Logs each read, so every process() call, which reads this twice, writes log lines.
		LogUtilities.log( this , "getParentThreadName", 
				new StringBuffer().append( "parentThreadName = " )
                .append( this.parentThreadName ).toString() );
		return this.parentThreadName;
	}
	private void setParentThreadName( String _threadName)
	{
		LogUtilities.log( this , "setParentThreadName", 
				new StringBuffer().append( "_threadName = " )
                .append( _threadName ).toString() );
		this.parentThreadName = _threadName;
	}
	
	/*
	 * setter and getter method for ConsoleResource instance
	 * 
	 */
	public void setConsoleRes(ConsoleResource cr) 
	{ 
		this.cr = cr;
	}	
	public ConsoleResource getConsoleRes() 
	{ 
		return cr;
	}
	
	/*
	 * setter and getter method for current date filter option
	 * 
	 */
	public void setCurrentDateFilterOption(int _filterOption) 
	{ 
		this.filterOption = _filterOption;
	}
	public int getCurrentDateFilterOption() 
	{ 
		return filterOption;
	}
	
	public void setFromDateTime(Date _date) 
	{ 
		this.fromDateTime = _date;
	}
	public Date getFromDateTime() 
	{ 
		return this.fromDateTime;
	}
	public void setToDateTime(Date _date) 
	{ 
		this.toDateTime = _date;
	}
	public Date getToDateTime() 
	{ 
		return this.toDateTime;
	}
	
	public void setPropertiesMode(int i) { mode=i; }
	public int getPropertiesMode() { return mode; }
	
	/**
	 * Lazily creates the storage complex combo with the current mode, domain manager and console
	 * resource; later calls return the same instance even if mode or resource changed since.
	 */
	public StorageComplexComboModel  getSPlexComboModelPrivate() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getSPlexComboModelPrivate", "-" );

		if (null == storageComplexComboModel) 
		{
			storageComplexComboModel =
				new StorageComplexComboModel( this.getPropertiesMode(),
	                                          this.getEssDomainManager(),
	                                          this.getConsoleRes(),
	                                          "RAS_CMN_STATIC_TEXT_ALL" );
			storageComplexComboModel.setConsoleResource( this.getConsoleRes() );
		}
		
		LogUtilities.logExit( this, "getSPlexComboModelPrivate", "-" );
		return storageComplexComboModel;
	}
	
	/**
	 * Returns the selected data
	 */
	public LogsFilterBean getSelectedData( )
	{
		LogUtilities.logEntry( this, "getSelectedData( )",  null );
		LogsFilterBean lBean = new LogsFilterBean();
		
		EssDomainID idPlex = null;
		idPlex = getSelectedStorageComplex();
		lBean.setEssDomainID(idPlex);
		
		NIResourceID idUnit = null;
		idUnit = getSelectedStorageUnit();
		// The cast succeeds for null or for an NIStorageFacilityID; any other NIResourceID subtype
		// would throw ClassCastException here.
		lBean.setStorageUnitID((NIStorageFacilityID)idUnit);
		
		String idSev = null;
		idSev = getSelectedSeverity();
		lBean.setSeverity(idSev);
		
		String idStat = null;
		idStat = getSelectedStatus();
		lBean.setStatus(idStat);
		
		lBean.setCurrentDateFilterOption(this.getCurrentDateFilterOption());
		lBean.setFromDateTime(this.getFromDateTime());
		lBean.setToDateTime(this.getToDateTime());
		
		// The same summary goes both to standard output and to the exit log.
		System.out.println( "#### idPlex = " + idPlex +
				"  idUnit = " + idUnit + 
				"   idSev = " +  idSev +
				"  idStat = " + idStat +
				"  getCurrentDateFilterOption = " + this.getCurrentDateFilterOption() +
				"    getFromDateTime() = " +  this.getFromDateTime() +
				"   getToDateTime(  ) = " + this.getToDateTime() );
		
		LogUtilities.logExit( this, "getSelectedData( )",
				        "#### idPlex = " + idPlex +
						"  idUnit = " + idUnit + 
						"   idSev = " +  idSev +
						"  idStat = " + idStat +
						"  getCurrentDateFilterOption = " + this.getCurrentDateFilterOption() +
						"    getFromDateTime() = " +  this.getFromDateTime() +
						"   getToDateTime(  ) = " + this.getToDateTime() );		
		
		return lBean;
		
	}
	
	/**
	 * A non-null id is selected by value; null instead calls setSelectionInterval(0, 0, null) on
	 * the combo. With no severity combo the call does nothing.
	 */
	public void setSelectedSeverity(LogsGeneralIDBean id) throws ConsoleException
	{
		LogUtilities.log( this , "setSelectedSeverity", 
				new StringBuffer().append( "id = " )
                .append( id ).toString() );
		if (severityComboModel != null) {
			if (id != null) {
				severityComboModel.setSelectedIds(new Comparable[] {id});
			}
			else {
				severityComboModel.setSelectionInterval(0, 0, null);
			}
		}

	}
	
	/**
	 * Returns the resource string of the selected severity bean, or of the bean at index 0 when
	 * the combo has no selection; null if there is no combo, no bean or the bean has no resource.
	 */
	public String getSelectedSeverity()
	{
		String resource = null;
		LogsGeneralIDBean severityBean = null;
		if (severityComboModel != null) {
			Comparable[] ids = severityComboModel.getSelectedIds();
			if (ids != null && ids.length != 0)
				severityBean = (LogsGeneralIDBean)ids[0];
			else {
				severityBean = (LogsGeneralIDBean)severityComboModel.getIdObjectAt(0);
			}
		}
		
		if( null != severityBean && null != severityBean.getResource() )
			resource = severityBean.getResource();
			
		LogUtilities.logExit( this, "getSelectedSeverity(  )",
		        "resource = " + resource );
		return resource;
	}
	
	/**
	 * Same rules as setSelectedSeverity, applied to the status combo.
	 */
	public void setSelectedStatus(LogsGeneralIDBean id) throws ConsoleException
	{
		LogUtilities.log( this , "setSelectedStatus", 
				new StringBuffer().append( "id = " )
                .append( id ).toString() );
		if (statusComboModel != null) {
			if (id != null) {
				statusComboModel.setSelectedIds(new Comparable[] {id});
			}
			else {
				statusComboModel.setSelectionInterval(0, 0, null);
			}
		}

	}
	
	/**
	 * Same lookup as getSelectedSeverity: selected status bean first, otherwise the bean at index
	 * 0, and its resource string or null.
	 */
	public String getSelectedStatus()
	{
		String resource = null;
		LogsGeneralIDBean statusBean = null;
		if (statusComboModel != null) {
			Comparable[] ids = statusComboModel.getSelectedIds();
			if (ids != null && ids.length != 0)
				statusBean = (LogsGeneralIDBean)ids[0];
			else {
				statusBean = (LogsGeneralIDBean)statusComboModel.getIdObjectAt(0);
			}
		}
		
		if( null != statusBean && null != statusBean.getResource() )
			resource = statusBean.getResource();
			
		LogUtilities.logExit( this, "getSelectedStatus(  )",
		        "resource = " + resource );
		return resource;
	}
	
	/**
	 * Same selection rules as the severity and status setters, applied to the storage complex
	 * combo.
	 */
	public void setSelectedStorageComplex(EssDomainID id) throws ConsoleException
	{
		LogUtilities.log( this , "setSelectedStorageComplex", 
				new StringBuffer().append( "id = " )
                .append( id ).toString() );
		if (this.storageComplexComboModel != null) 
		{
			if (id != null) 
			{
				this.storageComplexComboModel.setSelectedIds(new Comparable[] {id});
			}
			else 
			{
				this.storageComplexComboModel.setSelectionInterval(0, 0, null);
			}
		}
	}
	
	/**
	 * Resolves the selected complex, falling back to the first entry, and maps an id of -1 to
	 * null, so callers get null rather than a domain with id -1.
	 */
	protected EssDomainID getSelectedStorageComplex( )
	{
		LogUtilities.logEntry( this, "getSelectedStorageComplex",  null );
		EssDomainID domainId = null;
			
		if (this.storageComplexComboModel != null) 
		{
			Comparable[] ids = this.storageComplexComboModel.getSelectedIds();
			if (null != ids && ids.length != 0) 
			{
				domainId = (EssDomainID)ids[0];
			}
			else
			{
				domainId = (EssDomainID)this.storageComplexComboModel.getIdObjectAt(0);
			}
		}

		LogUtilities.log( this, "getSelectedStorageComplex", 
				"domainId = " + domainId); 

		// Example: if the first entry's EssDomainID reports getId() == -1 and nothing is selected,
		// the result is null, and populate passes that null on to the storage unit combo.
		if ( domainId != null && domainId.getId() == -1 )
		{
			domainId = null;
		}
			
		LogUtilities.logExit( this, "getSelectedStorageComplex", 
				"domainId = " + domainId);
		
		return domainId;
	}
	
	 /**
	  * Same selection rules as the other setters, applied to the storage unit combo.
	  */
	 public void setSelectedStorageUnit(NISFIDBean id) throws ConsoleException
	 {
		LogUtilities.log( this , "setSelectedStorageUnit", 
				new StringBuffer().append( "id = " )
                .append( id ).toString() );
		if (storageUnitComboModel != null) 
		{
			if (id != null) 
			{
				storageUnitComboModel.setSelectedIds(new Comparable[] {id});
			}
			else 
			{
				storageUnitComboModel.setSelectionInterval(0, 0, null);
			}
		}
	 }
	 
	 /**
	  * Returns the NIResourceID held by the selected storage unit bean, or by the bean at index 0
	  * when none is selected; null when the combo or bean is missing or the bean has no id.
	  */
	 protected NIResourceID getSelectedStorageUnit()
	 {
		
		NISFIDBean sUnitBean = null;
		NIResourceID suID = null;
		
		if( storageUnitComboModel != null )
		{
			Comparable[] ids =  storageUnitComboModel.getSelectedIds();
			if (ids != null && ids.length != 0)
			{	
				sUnitBean = (NISFIDBean) ids[0];
			}
			else
			{
				sUnitBean = (NISFIDBean) storageUnitComboModel.getIdObjectAt(0);
			}
		}
				
		LogUtilities.log( this , "getSelectedStorageUnit(  )", 
				new StringBuffer().append( "sUnitBean = " )
                .append( sUnitBean ).toString() );
		
		if( null != sUnitBean && null != sUnitBean.getID() )
		{
			suID = sUnitBean.getID();
		}
		
		LogUtilities.logExit( this, "getSelectedStorageUnit(  )",
		                "suID = " + suID);
		return suID;
	 }
	 
	 /**
	  * Plain accessor; unlike getSeverityComboModelPrivate it never creates the combo and may
	  * return null.
	  */
	 public LogsSeverityComboModel getSeverityComboModel() 
	 { 
		 return severityComboModel;
	 }
	 
 
	
	/**
	 * Lazily creates the severity combo from the domain manager and console resource; repeated
	 * calls return the same instance.
	 */
	public LogsSeverityComboModel getSeverityComboModelPrivate( ) throws ConsoleException
	{
		LogUtilities.logEntry( this, "getSeverityComboModelPrivate", "-" );
		if (null == severityComboModel) 
		{
			severityComboModel = new LogsSeverityComboModel(this.getEssDomainManager(), this.getConsoleRes());
		}
		LogUtilities.logExit( this, "getSeverityComboModelPrivate", "-" );
		return severityComboModel;
	}

 
	public LogsStatusComboModel getStatusComboModel() 
	 { 
		 return statusComboModel;
	 }
	
	/**
	 * Lazily creates the status combo in the same way as the severity combo.
	 */
	public LogsStatusComboModel getStatusComboModelPrivate( ) throws ConsoleException
	{
		LogUtilities.logEntry( this, "getStatusComboModelPrivate", "-" );
		if (null == statusComboModel) 
		{
			statusComboModel = new LogsStatusComboModel(this.getEssDomainManager(), this.getConsoleRes());
		}
		LogUtilities.logExit( this, "getStatusComboModelPrivate", "-" );
		return statusComboModel;
	}
	
	 public StorageComplexComboModel getStorageComplexComboModel() 
	 { 
		 return storageComplexComboModel;
	 }

	protected StorageUnitComboModel getStorageUnitComboModel(){ return storageUnitComboModel; }
	
	/**
	 * Lazily creates the storage unit combo; the console resource is applied through a setter
	 * after construction rather than as a constructor argument.
	 */
	protected StorageUnitComboModel getStorageUnitComboModelPrivate() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getStorageUnitComboModelPrivate", "-" );

		if (null == storageUnitComboModel) 
		{
			storageUnitComboModel =
				new StorageUnitComboModel( this.getPropertiesMode(),
	                                          this.getEssDomainManager(),
	                                          "RAS_CMN_STATIC_TEXT_ALL" );
			storageUnitComboModel.setConsoleResource( this.getConsoleRes() );
		}
		
		LogUtilities.logExit( this, "getStorageUnitComboModelPrivate", "-" );
		return storageUnitComboModel;
	}
	
	/**
	 * Called as a domain-manager listener. Adds the domain to the complex combo only if its id is
	 * not already there, gives the combo a selection if it had none, and starts listening to the
	 * domain's storage facility events.
	 */
	public void onDomainAdded(EssDomain domain) throws ConsoleException
	{
		LogUtilities.logEntry( this, "onDomainAdded", 
				new StringBuffer().append( "domain = " )
                .append( domain ).toString() );

		// The selection is read before the new element is added, so an empty selection is detected
		// as it was before this domain arrived.
		Comparable[] selIds = this.getStorageComplexComboModel().getSelectedIds();
		if (this.getStorageComplexComboModel().getIdIndex(domain.getId()) < 0) 
		{
			this.getStorageComplexComboModel().addElement(EssDomainUtilities.getStoragePlexName(domain), domain.getId());
		}
		
		// Example: with no prior selection and the combo now holding one entry, index 0 becomes
		// selected, which may be the new domain or an existing entry.
		if ( null == selIds || selIds.length == 0 || selIds[0] == null )
		{
			if( this.getStorageComplexComboModel().size() > 0 )
			{
				selIds = new Comparable[1];
				selIds[0] = this.getStorageComplexComboModel().getIdObjectAt(0);
				this.getStorageComplexComboModel().setSelectedIds(selIds);
			}
		}
		
		this.addDomainEssniListeners(domain);
		LogUtilities.logExit( this, "onDomainAdded", 
				new StringBuffer().append( "domain = " )
                .append( domain ).toString() );
	}
	
	/**
	 * Only logs; no combo state changes before a domain is added.
	 */
	public void onDomainAddedBefore(EssDomain domain) throws ConsoleException
	{
		LogUtilities.log( this, "onDomainAddedBefore", 
				new StringBuffer().append( "domain = " )
                .append( domain ).toString() );
		
	}
        	
	/**
	 * Called as a domain-manager listener. Removes the domain from the complex combo and, if it
	 * was the selected one, selects the first remaining entry and reloads the unit combo for that
	 * complex.
	 */
	public void onDomainRemoved(EssDomain domain) throws ConsoleException
	{
		LogUtilities.logEntry( this, "onDomainRemoved", 
				new StringBuffer().append( "domain = " )
                .append( domain ).toString() );
		
		Comparable[] selIds = this.getStorageComplexComboModel().getSelectedIds();
		// Must be computed before removeElementById, because afterwards the removed id can no
		// longer be compared with the selection.
		boolean bSelIdDeleted = (null != selIds && selIds.length > 0 && selIds[0].equals(domain.getId()));

		this.getStorageComplexComboModel().removeElementById( domain.getId() );

		if ( true == bSelIdDeleted )
		{
			if( this.getStorageComplexComboModel().size() > 0 )
			{
				try
				{
					selIds = new Comparable[1];
					selIds[0] = this.getStorageComplexComboModel().getIdObjectAt(0);
					this.getStorageComplexComboModel().setSelectedIds(selIds);
					
					Comparable idPlex = null;
					// Goes through getSelectedStorageComplex so an id of -1 becomes null before it
					// reaches the unit combo.
					idPlex = getSelectedStorageComplex();
					
					if( this.getStorageUnitComboModel() != null )
					{
						
						// Reloads the units for the newly selected complex so the unit list
						// matches the complex selection.
						this.getStorageUnitComboModel().populate(null, (EssDomainID)idPlex);
					}
					
				}
				catch( MultipleConsoleExceptions e )
				{
					e.printStackTrace();
					LogUtilities.logError( "PropertiesFilterComboBoxModel", "onDomainRemoved",
			                   				"onDomainRemoved", e );
				}
			}
		}
		
		// Stops listening to storage facility events of the removed domain, matching the
		// registration done in onDomainAdded.
		this.removeDomainEssniListeners(domain);
		LogUtilities.logEntry( this, "onDomainRemoved", 
				new StringBuffer().append( "domain = " )
                .append( domain ).toString() );
	}
	
	/**
	 * Only logs; no combo state changes after removal.
	 */
	public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException
	{
		LogUtilities.log( this, "onDomainRemovedAfter", 
        							new StringBuffer().append( "domain = " )
        							.append( domain ).toString() );
    }

	/**
	 * Populate the combo based on the provided filter selected
	 */
	public void populate( Hashtable params ) throws ConsoleException, MultipleConsoleExceptions
	{
		
		LogUtilities.logEntry( this, 
                "populate()",
                new StringBuffer().append( "params = " ).append( params ).toString() );
		
		if( params == null ) 
		{
			// A null table is replaced by an empty one, so the lookups below all yield null and
			// only default population happens.
			params = new Hashtable();
		}

		
		// Stored before any population so getParams reflects the request even if a later step
		// throws.
		setParams(params);
		
		// Each value must have the type cast here; a value of another type under one of these keys
		// throws ClassCastException.
		EssDomainID selectedStoragePlex = (EssDomainID)params.get( "STORAGECOMPLEXES" );
		NIStorageFacilityID selectedStorageUnit = (NIStorageFacilityID)params.get( "STORAGEUNIT" );
		String selectedSeverity = (String)params.get( "PARAM_LOG_SEVERITY" );
		String selectedStatus   = (String)params.get( "PARAM_LOG_STATUS" );
		
		LogUtilities.log( this, 
                "populate()",
                new StringBuffer().append( "   selectedStoragePlex = " ).append( selectedStoragePlex ) 
                .append( "    selectedStorageUnit = " ).append( selectedStorageUnit )
                .append( "     selectedSeverity = " ).append( selectedSeverity )
                .append( "     selectedStatus = " ).append( selectedStatus )
                .toString() );

		// Unregisters this model from the domain manager and every domain's event service so no
		// callback changes the combos while they are rebuilt; addEventListeners at the end
		// restores registration.
		removeEventListeners();	
		
		if ( storageComplexComboModel != null )
		{
			storageComplexComboModel.populate( selectedStoragePlex );
		}
		
		if( selectedStoragePlex != null )		
			setSelectedStorageComplex(selectedStoragePlex);
		
		
		if( storageUnitComboModel != null )
		{
			// Uses the complex now selected, after the requested one has been applied, so units
			// come from the chosen complex or, when getSelectedStorageComplex yields null, from a
			// null domain id.
			storageUnitComboModel.populate(null,getSelectedStorageComplex());
		}
		
		if(selectedStorageUnit != null )
		{
			// The raw facility id is wrapped in a bean because the unit combo holds NISFIDBean
			// ids.
			NISFIDBean selectedStorageUnitBean = new NISFIDBean( selectedStorageUnit );
			setSelectedStorageUnit(selectedStorageUnitBean);
			
		}
		
		if( severityComboModel != null )
		{
			severityComboModel.populate();
		}
		
		
		if (selectedSeverity != null )
		{
			// Severity and status strings are wrapped the same way before being selected.
			LogsGeneralIDBean  selectedSeverityBean = new LogsGeneralIDBean(selectedSeverity);
			setSelectedSeverity(selectedSeverityBean);
		}
		
		if( statusComboModel != null )
		{
			statusComboModel.populate();
		}
		
		if (selectedStatus != null )
		{
			LogsGeneralIDBean  selectedStatusBean = new LogsGeneralIDBean(selectedStatus);
			setSelectedStatus(selectedStatusBean);
		}
		
		// Registration happens only if every step above completed; an exception leaves the model
		// unregistered until a later populate or addEventListeners call.
		addEventListeners();
		
		LogUtilities.logExit( this, "populate()", null );

	}
	
	
	/**
	 * Called for NI events on the event service's thread. Keeps the storage unit combo in step
	 * with created and deleted storage facilities and keeps a selection when the selected unit
	 * vanishes. Any other event type only logs.
	 */
	public void process(final NIEvent ev )
	{		
		// The first event on a thread renames it to include the creating thread's name. The
		// current name is kept as part of the new one.
		if (!Thread.currentThread().getName().startsWith(this.getParentThreadName() + " ---- > "))
		Thread.currentThread().setName(
				new StringBuffer().append( this.getParentThreadName()  ).append( " ---- > " )
                   	   .append( Thread.currentThread().getName() ).append(  "   --- > "  ).
                   	   append( "NIStorageFacilityEventListener" ).toString());
		
		// Example rename: parent "main" and current thread "Thread-5" become "main ---- > Thread-5
		// --- > NIStorageFacilityEventListener"; a later event on that thread sees the prefix and
		// skips renaming.
		LogUtilities.logEntry( this, "process( ev )", ev.toString() );
		
		// The unit combo is used without a null check, so this assumes the constructor created it.
		Comparable[] selIds = this.getStorageUnitComboModel().getSelectedIds();
		
		if (ev instanceof NIStorageFacilityCreatedEvent) 
		{			
			final NIStorageFacility  sf = ((NIStorageFacilityCreatedEvent)ev).getResourceID();
				
			// Ids are compared as NISFIDBean values, so a bean built from the event matches the
			// entry added for the same facility.
			NISFIDBean	uBean = new  NISFIDBean(sf.getID());
			
			// Duplicate create events are ignored because the facility is added only when its bean
			// is not found.
			if ( this.getStorageUnitComboModel().getIdIndex(uBean) < 0) 
			{
				getStorageUnitComboModel().addElement( PropertiesUtilities.getSUName( sf ) , uBean );
			}
			
			if ( null == selIds || selIds.length == 0 || selIds[0] == null )
			{	
				if( this.getStorageUnitComboModel().size() > 0 )
				{
					selIds = new Comparable[1];
					selIds[0] = this.getStorageUnitComboModel().getIdObjectAt(0);
					this.getStorageUnitComboModel().setSelectedIds(selIds);
				}
			}
		}
		else if (ev instanceof NIStorageFacilityDeletedEvent) 
		{			
			final NIStorageFacility  sf = ((NIStorageFacilityDeletedEvent)ev).getResourceID();
				
			NISFIDBean	uBean = new  NISFIDBean(sf.getID());
			
			// Determined before removal so a deleted selected unit can be replaced by the first
			// remaining entry.
			boolean bSelIdDeleted = (null != selIds && selIds.length > 0 && selIds[0].equals(uBean));
			
			this.getStorageUnitComboModel().removeElementById( uBean );
			
			if ( true == bSelIdDeleted )
			{	
				if( this.getStorageUnitComboModel().size() > 0 )
				{
					selIds = new Comparable[1];
					selIds[0] = this.getStorageUnitComboModel().getIdObjectAt(0);
					this.getStorageUnitComboModel().setSelectedIds(selIds);
				}
			}
		}	
		
		LogUtilities.logExit( this, "process( ev )", "" );
	}
	
	/**
	 * Release resources allocated by the model
	 */
	public void releaseResources()
	{
		LogUtilities.logEntry( this, "releaseResources", "()" );
		try
		{
			removeEventListeners();
		}
		catch (ConsoleException e)
		{
			LogUtilities.logError( this, "releaseResources", e );
		}
		LogUtilities.logExit( this, "releaseResources", "()" );

	}
	
	/**
	 * Holds the last table passed to populate, never null after populate has run.
	 */
	Hashtable m_params = null; 

	/**
	 * Always returns null here.
	 */
	protected Hashtable getInitParams() throws ConsoleException
    { 
    	return null; 
	}

    protected void setParams(Hashtable params)
    { 
    	m_params = params; 
	}

	protected Hashtable getParams() 
    { 
    	return m_params; 
	}
	
	
	/**
	 * Registers this model with the domain's NI event service only when the domain is non-null,
	 * reports a live connection, and exposes both services; otherwise it does nothing. An
	 * NIServerException is turned into a ConsoleException and raised through
	 * LogUtilities.throwError.
	 */
	protected void addDomainEssniListeners(EssDomain domain) throws ConsoleException
	{
		LogUtilities.logEntry( this, "addDomainEssniListeners", 
				new StringBuffer().append( "domain = " )
		                .append( domain ).toString() );
		try
		{
	    	if( domain != null && domain.checkConnection() )
	    	{
	    		NIServices nis = domain.getNIServices();	    		
                if (nis != null) 
                {	
                	NIEventService nievServ = nis.getEventService();
                	if (nievServ != null) 
                	{          
            			nievServ.addListener(this);
                	}
                }
	         }
		}
		catch (NIServerException e)
		{
			LogUtilities.throwError( this, "removeDomainEssniListeners",  
						EssUtilities.createConsoleExceptionfromNIServerException(e) );
		}		
		LogUtilities.logExit( this, "addDomainEssniListeners", 
				new StringBuffer().append( "domain = " )
		                .append( domain ).toString() );
	 }
	
	/**
	 * Registers with every domain currently known to the domain manager; domains added later are
	 * covered by onDomainAdded.
	 */
	protected void addEssniListeners() throws ConsoleException
	{
		LogUtilities.logEntry( this, "addEssniListeners", "" );
		
			Iterator iter = this.getEssDomainManager().getDomains().iterator();
			while(iter.hasNext()) 
			{
				EssDomain domain = (EssDomain)iter.next();
				this.addDomainEssniListeners( domain );
			
			}
		LogUtilities.logExit( this, "addEssniListeners", "" );
	 }
	
	/**
	 * Domain-manager registration comes first, then per-domain event registration;
	 * removeEventListeners undoes both.
	 */
	protected void addEventListeners() throws ConsoleException
	{
			
		this.getEssDomainManager().addDomainManagerListener( this );
		this.addEssniListeners();
		LogUtilities.log( this, "addEventListeners", "" );
    }
	
	
	/**
	 * Mirror of addDomainEssniListeners: unregisters only from connected domains with an event
	 * service, converting NIServerException the same way.
	 */
	protected void removeDomainEssniListeners(EssDomain domain) throws ConsoleException
	{
		LogUtilities.logEntry( this, "removeDomainEssniListeners",  
				new StringBuffer().append( "domain = " )
                .append( domain ).toString() );
		try
		{
			if( domain != null && domain.checkConnection() )
	    	{
	    		NIServices nis = domain.getNIServices();
	    		
                if (nis != null) 
                {	
                	NIEventService nievServ = nis.getEventService();
                	if (nievServ != null) 
                	{
                        nievServ.removeListener(this);
                	}
                 }
            }
		}
		catch (NIServerException e)
		{
			LogUtilities.throwError( this, "removeDomainEssniListeners",  
					EssUtilities.createConsoleExceptionfromNIServerException(e) );
		}
		LogUtilities.logExit( this, "removeDomainEssniListeners",  
				new StringBuffer().append( "domain = " )
                .append( domain ).toString() );
    }
	
	/**
	 * Unregisters from each domain the manager currently lists; a domain no longer listed is not
	 * visited.
	 */
	protected void removeEssniListeners() throws ConsoleException
	{
		LogUtilities.logEntry( this, "removeEssniListeners", "" );
		
		Iterator iter = this.getEssDomainManager().getDomains().iterator();
		while(iter.hasNext()) 
		{
			EssDomain domain = (EssDomain)iter.next();
			this.removeDomainEssniListeners( domain );
		}
		LogUtilities.logExit( this, "removeEssniListeners", "" );
    }


	/**
	 * Called by populate before rebuilding and by releaseResources; the domain-manager listener is
	 * removed before the per-domain listeners.
	 */
	protected void removeEventListeners() throws ConsoleException
	{
						
			this.getEssDomainManager().removeDomainManagerListener( this );
			this.removeEssniListeners();	
		
		LogUtilities.log( this, "removeEventListeners", "" );
    }

}

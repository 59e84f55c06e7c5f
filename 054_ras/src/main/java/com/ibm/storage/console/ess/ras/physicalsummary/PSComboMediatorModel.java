/*
 * Coordinates two dependent combo models: a storage complex list and a storage unit list whose
 * contents follow the selected complex. populate reads optional "STORAGECOMPLEXES" and
 * "STORAGEUNIT" entries from a parameter table and fills the complex combo. It applies the
 * requested complex, refills the unit combo for whichever complex ends up selected, and then
 * applies the requested unit. Around this it detaches and reattaches itself as a listener on the
 * domain manager and on each connected domain's event service, so domain add/remove callbacks edit
 * the complex combo and storage facility create/delete events edit the unit combo.
 * releaseResources detaches the listeners and nulls the combo references.
 */
package com.ibm.storage.console.ess.ras.physicalsummary;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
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
 * Combobox specific for the Physical Summary page
 * 
 */
public class PSComboMediatorModel extends EssPageModel
	implements IEssDomainManagerListener, NIStorageFacilityEventListener
{
	/**
	* Constructor
	* @param mode_ properties mode
	* @param domainManager the domain manager
	* @param cr console resource
	**/
	public PSComboMediatorModel(int mode_, EssDomainManager domainManager, ConsoleResource cr)
			throws ConsoleException
	{
		// The console resource and mode are set before the combos are built because both lazy
		// getters pass getPropertiesMode() and getConsoleRes() into the combo constructors.
		super(domainManager);
		this.setConsoleRes(cr);
		this.setPropertiesMode(mode_);
		this.storageComplexComboModel = getSPlexComboModelPrivate(); 
		this.storageUnitComboModel = getStorageUnitComboModelPrivate(); 	
		// The constructing thread's name is kept so process can prefix event-delivery thread names
		// with it in the log.
		this.setParentThreadName(Thread.currentThread().getName()); 
		LogUtilities.log(this, "PSComboMediatorModel", "mode_ = "+ mode_+"\ndomainManager == null  "+(domainManager == null)+"\ncr == null  "+(cr==null) +"\ngetParentThreadName() "+this.getParentThreadName());		
	}
	
	/**
	 * Written once by the constructor; read only to build thread names in process.
	 */
	private String parentThreadName  = null;
	private String getParentThreadName()
	{
		LogUtilities.log(this, "getParentThreadName", "parentThreadName = "+ parentThreadName); 
		return this.parentThreadName;
	}

	private void setParentThreadName(String _threadName)
	{
		LogUtilities.log(this, "setParentThreadName", "_threadName = "+ _threadName); 
		this.parentThreadName = _threadName;
	}

	public void setConsoleRes(ConsoleResource resource)
	{
		this.cr = resource;		
	} 
	public ConsoleResource getConsoleRes()
	{
		return this.cr;
	}
	
	
	
	/**
	 * Date filter option selected by the user.
	 */
	public void setCurrentDateFilterOption(int _filterOption)
	{
		this.filterOption = _filterOption;	 
	}
	/**
	 * @return getCurrentDateFilterOption
	 */
	public int getCurrentDateFilterOption()
	{
		return this.filterOption;	 
	}
	
	/**
	 * Set fromdateTime
	 * @param _date
	 */
	public void setFromDateTime( Date _date) 
	{
		// A null here is replaced by the current time on the next getFromDateTime call.
		fromDateTime = _date;
	} 
	
	/**
	 * @return getFromDateTime
	 */
	public Date getFromDateTime()
	{
		// On first read with no value set, the current time is stored and returned, so later reads
		// return that same fixed instant rather than a fresh one.
		if (null  == fromDateTime)
			fromDateTime = new Date();  
		return fromDateTime;
	}
	
	/**
	 * Set the mode
	 */
	public void setPropertiesMode(int i)
	{
		// The mode is handed to each combo only when it is constructed, so changing it after
		// construction does not reach the existing combos.
		this.mode = i;
	}
	
	/**
	 * Get the mode
	 * @return mode
	 */
	public int getPropertiesMode()
	{
		return mode;
	}
	
	/**
	 * @return the storagePlexs model
	 */
	public StorageComplexComboModel getSPlexComboModelPrivate() throws ConsoleException
	{
		LogUtilities.logEntry(this, "SPlexComboModel", "-");
		// The combo is built only when the field is null, so every call after the constructor's
		// returns the same instance.
		if (null == this.storageComplexComboModel)
		{
			storageComplexComboModel = new StorageComplexComboModel(this.getPropertiesMode(), this.getEssDomainManager(),this.getConsoleRes());
			storageComplexComboModel.setConsoleResource(this.getConsoleRes());
		}
		LogUtilities.logExit(this, "SPlexComboModel", "-");
		return this.storageComplexComboModel;
	}
	
	
	
	/**
	 * Get a bean with the current selected data.
	 * 
	 * @return (non null) PSFilterDataBean 
	 */
	public PSFilterDataBean getSelectedData()
	{
		LogUtilities.logEntry(this, "getSelectedData( )",null);
		// Each id in the bean can be null, for example after releaseResources, when both combo
		// references are null.
		PSFilterDataBean lBean = new PSFilterDataBean();
		EssDomainID idPlex = null;
		idPlex = getSelectedStorageComplex();
		lBean.setEssDomainID(idPlex);
		NIResourceID idUnit = null;
		idUnit = getSelectedStorageUnit();
		lBean.setStorageUnitID((NIStorageFacilityID)idUnit);
		System.out.println("#### idPlex = " + idPlex+ "  idUnit = " +idUnit);
		
		
		LogUtilities.logExit(this, "getSelectedData( )", "#### idPlex = " + idPlex+ "  idUnit = " +idUnit);
		return lBean;
	}
	
	/** 
	 * Set the selected Storage Plex
	 * @param id
	 */
	protected void setSelectedStorageComplex( EssDomainID id )
		throws ConsoleException
	{
		
		if (storageComplexComboModel != null)
		{
			if (id != null)
			{
				storageComplexComboModel.setSelectedIds(new Comparable[] { id });
			}
			else
			{
				// With no id, the selection falls back to the first entry, index 0.
				storageComplexComboModel.setSelectionInterval(0, 0, null);
			}
		}
	}
	
	
	/** 
	 * @return EssDomainID of Selected Storage Plex (may be null if combo not populated)
	 */
	protected EssDomainID getSelectedStorageComplex(  )
	{
		
		if (storageComplexComboModel != null)
		{
			// With no selection, the first entry's id is returned instead; null is returned when
			// the combo reference itself is null.
			Comparable ids[] = storageComplexComboModel.getSelectedIds();
			 
			if((ids == null) || (ids.length == 0))
			{
				//get first item
				return(EssDomainID)storageComplexComboModel.getIdObjectAt(0);
			}
			else
				return(EssDomainID) ids[0];
			
		}
		return null;
	}
	
	
	/** 
	 * Set the selected storage unit
	 * @param id
	 */
	public void setSelectedStorageUnit( NISFIDBean id)
		throws ConsoleException
	{
		LogUtilities.logEntry(this, "setSelectedStorageUnit(  )",  "id = " + id);
		
		if (storageUnitComboModel != null)
		{
			if (id != null)
			{
				storageUnitComboModel.setSelectedIds(new Comparable[] { id });
			}
			else
			{
				storageUnitComboModel.setSelectionInterval(0, 0, null);
			}
		}
		LogUtilities.logExit(this, "setSelectedStorageUnit(  )",  "id = " + id);
	}
	
	
	
	/** 
	 * @return NIStorageFacilityID of Selected Storage Unit (may be null if combo not populated)
	 */
	protected NIStorageFacilityID getSelectedStorageUnit(  )
	{
		LogUtilities.logEntry(this, "getSelectedStorageUnit(  )",  null);
		NISFIDBean sUnitBean = null;
		NIStorageFacilityID suID = null;
		if (storageUnitComboModel != null)
		{
			// Unit entries are keyed by NISFIDBean wrappers, so the chosen entry is unwrapped
			// below; a bean holding a null id yields null.
			Comparable[] ids = storageUnitComboModel.getSelectedIds();
			 
			if((ids == null) || (ids.length == 0))
			{
				//get first item
				sUnitBean = (NISFIDBean)storageUnitComboModel.getIdObjectAt(0);
			}
			else
				sUnitBean = (NISFIDBean)ids[0];
			
		}
		
		//get the id from sFIDBean
		if((null != sUnitBean) &&(null != sUnitBean.getID()))
				suID = (NIStorageFacilityID) sUnitBean.getID();
		
		LogUtilities.logExit(this, "getSelectedStorageUnit(  )", "suID = " + suID);
		return suID;
	}	
	
	
	
	
	/** 
	 * Return the resource representing the storage complex combo.
	 * @return storageComplex ComboModel
	 */
	public StorageComplexComboModel getStorageComplexComboModel()
	{
		return storageComplexComboModel;
	}
	
	
	
	/**
	 * Return the resource representing the storage unit combo.
	 * @return storageUnit ComboModel
	 */
	public StorageUnitComboModel getStorageUnitComboModel()
	{
		return this.storageUnitComboModel;
	}
	
	
	/**
	 * 
	 * @return the storage unit CombModel
	 */
	public StorageUnitComboModel getStorageUnitComboModelPrivate() throws ConsoleException
	{
		LogUtilities.logEntry(this, "StorageUnitComboModel", null);
		
		if (null == this.storageUnitComboModel)
		{
			// Unlike the complex combo, the unit combo's constructor takes no console resource, so
			// it is supplied only through the setter.
			storageUnitComboModel = new StorageUnitComboModel(this.getPropertiesMode(), this.getEssDomainManager());
			storageUnitComboModel.setConsoleResource(this.getConsoleRes());
		}
		LogUtilities.logExit(this, "StorageUnitComboModel", null);
		return this.storageUnitComboModel;
	}
	/**
	 * Response to a domain being added
	 */
	public void onDomainAdded(EssDomain domain) 
		throws ConsoleException
	{
		LogUtilities.logEntry(this, "onDomainAdded", "domain = "+domain);
		
		// The selection is read before adding so the code can tell whether anything was selected.
		// The getIdIndex check below skips a domain already listed, so a repeated callback adds no
		// duplicate.
		Comparable[] selIds = getStorageComplexComboModel().getSelectedIds();
		if (getStorageComplexComboModel().getIdIndex(domain.getId()) < 0)
		{
			getStorageComplexComboModel().addElement(EssDomainUtilities.getStoragePlexName(domain), domain.getId());
		}	
		// If nothing was selected, the first entry is selected. The unit combo is not repopulated
		// here.
		if ((null == selIds) || (selIds.length == 0) || (selIds[0] == null)) 
		{
			if (getStorageComplexComboModel().size() > 0) 
			{
				selIds = new Comparable[1];
				//select the first one in the list
				selIds[0] = getStorageComplexComboModel().getIdObjectAt(0);
				getStorageComplexComboModel().setSelectedIds(selIds);
			}
		}
		
		// The new domain's storage facility events are routed to process from now on.
		addDomainEssniListeners(domain);
		LogUtilities.logExit(this, "onDomainAdded", "domain = "+domain);
	}
	public void onDomainAddedBefore(EssDomain domain) 
		throws ConsoleException
	{
		LogUtilities.log(this, "onDomainAddedBefore", "domain = "+domain);
		
	}
	/**
	 * Response to a domain being removed
	 */
	public void onDomainRemoved(EssDomain domain) 
		throws ConsoleException
	{
		LogUtilities.logEntry(this, "onDomainRemoved", "domain = "+domain);
		
		
		Comparable[] selIds = getStorageComplexComboModel().getSelectedIds();
		
		// Whether the removed domain was the selected one must be decided before removeElementById
		// changes the list.
		boolean bSelIdDeleted = (null != selIds) && (selIds.length > 0) && selIds[0].equals(domain.getId());
		getStorageComplexComboModel().removeElementById(domain.getId());
		if (bSelIdDeleted)
		{
			// When the selected domain goes and others remain, the first remaining complex is
			// selected and the unit combo is refilled for it. Failures are logged and not
			// rethrown. If the list is empty, no new selection is made and the unit combo is not
			// refilled.
			if (getStorageComplexComboModel().size() > 0) 
			{
				try { 
					// select first entry in list
					selIds = new Comparable[1];
					selIds[0] = getStorageComplexComboModel().getIdObjectAt(0);
					getStorageComplexComboModel().setSelectedIds(selIds);
					EssDomainID idPlex = null;
					idPlex = getSelectedStorageComplex();
					if (getStorageUnitComboModel() != null) 
					{
						getStorageUnitComboModel().populate(null, idPlex);
					
					}
				}
				catch (ConsoleException e) {
					e.printStackTrace();
					LogUtilities.logError(this, "onDomainRemoved",e);
				} catch (MultipleConsoleExceptions e) {
					e.printStackTrace();
					LogUtilities.logError(this, "onDomainRemoved", "onDomainRemoved",e);
				}
				
			}
		}
		
		
		// Stops delivery of this domain's facility events to process.
		removeDomainEssniListeners(domain);
		LogUtilities.logExit(this, "onDomainRemoved", "domain = "+domain);
	}
	public void onDomainRemovedAfter(EssDomain domain) 
		throws ConsoleException
	{
		LogUtilities.log(this, "onDomainRemovedAfter", "domain = "+domain);
	}
	
	public void populate(Hashtable params) 
		throws ConsoleException, MultipleConsoleExceptions
	{
		LogUtilities.logEntry(this, "populate()", "params = "+params);
		// A null table becomes empty, so both lookups yield null and the combos' own defaults
		// apply.
		if (params == null) 
		{
			params = new Hashtable();
		}		
		// Kept so getParams can return the table from the latest populate call.
		setParams(params);
		
		EssDomainID selectedStoragePlex = (EssDomainID)params.get("STORAGECOMPLEXES");
		NIStorageFacilityID selectedStorageUnit = (NIStorageFacilityID)params.get("STORAGEUNIT");
		
		LogUtilities.log(this, "populate()", "   selectedStoragePlex = "+selectedStoragePlex+ "    selectedStorageUnit = "+selectedStorageUnit);
	
		// Always remove & re-add all listeners.
		removeEventListeners();
		if (storageComplexComboModel != null)
		{
			// The complex combo must be filled and selected before the unit combo, because the
			// unit list is built for getSelectedStorageComplex(), which falls back to the first
			// entry.
			storageComplexComboModel.populate(selectedStoragePlex);	
		}
		
		
		if (selectedStoragePlex != null)
		{
			setSelectedStorageComplex(selectedStoragePlex);			
		}
		
		if (storageUnitComboModel != null)
		{
			storageUnitComboModel.populate(null,this.getSelectedStorageComplex());
		}
		
		if (selectedStorageUnit!= null)
		{
			// The facility id is wrapped because the unit combo identifies entries by NISFIDBean.
			NISFIDBean selectedStorageUnitBean = new NISFIDBean(selectedStorageUnit);
			setSelectedStorageUnit(selectedStorageUnitBean);
		}
		
		
		
		// Reattached only after both combos are refilled, so this instance is off the manager and
		// off each connected domain's event service while it repopulates.
		addEventListeners();
		LogUtilities.logExit(this, "populate()", null);
	}
	
	
	public void process(NIEvent ev)
	{
	
		// The thread is renamed for the duration of the log calls and restored at the end to its
		// original name.
		String originalThreadName = Thread.currentThread().getName();
		Thread.currentThread().setName(this.getParentThreadName()+" ---- > "+ originalThreadName+"   --- > NIStorageFacilityEventListener");
		LogUtilities.logEntry(this, "process( ev )",  ev.toString());
		// The selection is captured before the list changes, for the same reasons as in
		// onDomainAdded and onDomainRemoved.
		Comparable[] selIds = getStorageUnitComboModel().getSelectedIds();
		if (ev instanceof NIStorageFacilityCreatedEvent)
		{
			// Despite its name, getResourceID returns the facility itself, whose id is wrapped to
			// match the combo's keys and whose name becomes the label.
			NIStorageFacility sf = ((NIStorageFacilityCreatedEvent)ev).getResourceID();
			NISFIDBean uBean = new NISFIDBean(sf.getID());
			if (getStorageUnitComboModel().getIdIndex(uBean) < 0)
			{
				getStorageUnitComboModel().addElement(PropertiesUtilities.getSUName(sf), uBean);
			}
			// A newly created unit is selected only when nothing was selected; otherwise the
			// existing selection is kept.
			if ((null == selIds) || (selIds.length == 0) || (selIds[0] == null)) 
			{
				if (getStorageUnitComboModel().size() > 0) 
				{
					selIds = new Comparable[1];
					//select the first one in the list
					selIds[0] = getStorageUnitComboModel().getIdObjectAt(0);
					getStorageUnitComboModel().setSelectedIds(selIds);
				}
			}			
		}
		else if (ev instanceof NIStorageFacilityDeletedEvent)
		{
			NIStorageFacility sf = ((NIStorageFacilityDeletedEvent)ev).getResourceID();
			NISFIDBean uBean = new NISFIDBean(sf.getID());
			// Compared through the bean wrapper, because that is the type the combo stores; it is
			// computed before removal for the same reason as in onDomainRemoved.
			boolean bSelIdDeleted = (null != selIds) && (selIds.length > 0) && selIds[0].equals(uBean);
			getStorageUnitComboModel().removeElementById(uBean);
			if (bSelIdDeleted)
			{
				if (getStorageUnitComboModel().size() > 0) 
				{
					// select first entry in list
					selIds = new Comparable[1];
					selIds[0] = getStorageUnitComboModel().getIdObjectAt(0);
					getStorageUnitComboModel().setSelectedIds(selIds);
				}
			}
			
		}
		
		LogUtilities.logExit(this, "process( ev )", null);
		Thread.currentThread().setName(originalThreadName);
	}
	
	public void releaseResources()
	{
		LogUtilities.logEntry(this, "releaseResources", "()");
		// A ConsoleException from any step is logged and not rethrown, so the fields below are
		// cleared in every such case.
		try
		{
			removeEventListeners();
			storageComplexComboModel.releaseResources();			
			storageUnitComboModel.releaseResources();
			
		}
		catch( ConsoleException e)
		{
			LogUtilities.logError(this, "releaseResources", e);
		}
		m_params = null;
		cr = null;	
		fromDateTime = null;
		toDateTime = null;
		storageComplexComboModel = null;
		storageUnitComboModel = null;
		LogUtilities.logExit(this, "releaseResources", "()");
	}

	
	
	/**
	 * populate never reads this; its table comes from the caller.
	 */
	protected Hashtable getInitParams()
		throws ConsoleException
	{
		LogUtilities.log(this, "getInitParams", "return null");
		//should return null.
		return null;
	}
	
	/**
	 * Retain property used for getInitParams
	 * @param params
	 */
	protected void setParams(Hashtable params)
	{
		LogUtilities.log(this, "setParams", "params = " + params);
		m_params = params;
	}
	
	/**
	 * Get m_params saved as a result of a populate call.
	 * @return saved m_params (may be null)
	 */
	protected Hashtable getParams()
	{
		LogUtilities.log(this, "getParams", "m_params = " + m_params);
		return m_params;
	}

	protected void addDomainEssniListeners(EssDomain domain)
			throws ConsoleException 
	{
		LogUtilities.logEntry(this, "addDomainEssniListeners", "domain = "+domain);
		try {
			// Registration happens only for a connected domain whose services and event service
			// are non-null; otherwise the domain is skipped without error.
			if ((domain != null) && domain.checkConnection()) 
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
		} catch (NIServerException e) 
		{
			// A server failure is converted to a ConsoleException and handed to
			// LogUtilities.throwError.
			LogUtilities.throwError(this, "addDomainEssniListeners", EssUtilities
					.createConsoleExceptionfromNIServerException(e));
		}
		LogUtilities.logExit(this, "addDomainEssniListeners", "domain = "+domain);
	}
	
	protected void addEssniListeners() throws ConsoleException 
	{
		LogUtilities.logEntry(this, "addEssniListeners", null);
		// Applies the per-domain registration to every domain the manager currently holds.
		Iterator iter = getEssDomainManager().getDomains().iterator();
		while (iter.hasNext()) 
		{
			EssDomain domain = (EssDomain) iter.next();
			addDomainEssniListeners(domain);
		}
		LogUtilities.logExit(this, "addEssniListeners", null);
	}	
	
	protected void addEventListeners() throws ConsoleException 
	{
		LogUtilities.logEntry(this, "addEventListeners", null);
		// The manager listener brings domain add/remove callbacks; the per-domain registrations
		// bring facility events.
		getEssDomainManager().addDomainManagerListener(this);
		addEssniListeners();
		LogUtilities.logExit(this, "addEventListeners", null);
	}
	
	protected void removeDomainEssniListeners(EssDomain domain)
			throws ConsoleException 
	{
		LogUtilities.logEntry(this, "removeDomainEssniListeners", "domain = "+domain);
		try {
			// Mirrors addDomainEssniListeners, so a disconnected domain is skipped here too.
			if ((domain != null) && domain.checkConnection()) {
				NIServices nis = domain.getNIServices();
				if (nis != null) {
					NIEventService nievServ = nis.getEventService();
					if (nievServ != null) {
						nievServ.removeListener(this);
					}
				}
			}
		} catch (NIServerException e) {
			LogUtilities.throwError(this, "removeDomainEssniListeners",EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		LogUtilities.logExit(this, "removeDomainEssniListeners", "domain = "+domain);
		
	}
	
	protected void removeEssniListeners() throws ConsoleException 
	{
		LogUtilities.logEntry(this, "removeEssniListeners", null);
		Iterator iter = getEssDomainManager().getDomains().iterator();
		while (iter.hasNext()) {
			EssDomain domain = (EssDomain) iter.next();
			removeDomainEssniListeners(domain);
		}
		LogUtilities.logExit(this, "removeEssniListeners", null);
	}
	
	
	protected void removeEventListeners() throws ConsoleException 
	{
		LogUtilities.logEntry(this, "removeEventListeners", null);
		getEssDomainManager().removeDomainManagerListener(this);
		removeEssniListeners();
		LogUtilities.logExit(this, "removeEventListeners", null);
	}	
	
	/**
	 * Package-visible; holds the table from the latest populate call, and releaseResources sets it
	 * to null.
	 */
	Hashtable m_params = null;
	private ConsoleResource cr = null;
	
	private Date fromDateTime = null;
	/**
	 * Only cleared by releaseResources; no method here sets or reads it.
	 */
	private Date toDateTime = null;
	private StorageComplexComboModel storageComplexComboModel;
	private StorageUnitComboModel storageUnitComboModel;
	/**
	 * Stored and returned as given; no method here uses it to filter anything.
	 */
	private int filterOption;
	private int mode;
}

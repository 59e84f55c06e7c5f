/*
 * Keeps four linked selection lists (storage complexes, storage units, enclosures and resources)
 * and fills them in that order, so each list is built from the choices already made in the lists
 * before it. populate reads preset selections from a parameter table, detaches listeners, refills
 * and reselects each list in turn, then attaches the listeners again. While attached,
 * domain-manager callbacks add complexes to or remove them from the complex list, and storage
 * facility created or deleted events from each connected domain's event service change the unit
 * list. Every selection getter takes the first selected id, or the first list entry when nothing
 * is selected, so a list with entries always yields a value.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.essunits.SUnitBean;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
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

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Model against which the filter selection combo boxes (storage complex,
 * storage unit, enclosure and resource) of the RAS/Properties panel are bound.
 */

public class PropertiesFilterComboBoxModel extends EssPageModel implements IEssDomainManagerListener, NIStorageFacilityEventListener{
	



/**
 * PropertiesFilterComboBoxModel constructor.
 */
public PropertiesFilterComboBoxModel( int mode_
									, EssDomainManager domainManager 
									, ConsoleResource cr
									) throws ConsoleException {
	super( domainManager );
	// Console resource and mode must be set before the child models are built, because each
	// factory below passes getConsoleRes() and the complex and unit models also take
	// getPropertiesMode().
	setConsoleRes( cr );
	setPropertiesMode(mode_);
	// The fields are still null here, so each factory creates a new model and stores it itself;
	// the assignments store that same instance again.
	sPlexListModel = getSPlexComboModelPrivate();
	sUnitComboModel = getSUnitComboModelPrivate();
	enclosureComboModel = getEnclosureComboModelPrivate();
	resourceComboModel = getResourceComboModelPrivate();
	// Records the creating thread's name; process() later prefixes it to the names of event
	// threads.
	this.setParentThreadName( Thread.currentThread().getName() );
	//---
	LogUtilities.log(this, "PropertiesFilterComboBoxModel", new StringBuffer().append("mode_ = ").append(mode_).append("\n")
			.append("domainManager == null  ").append(domainManager == null).append("\n")
			.append("cr == null  ").append(cr == null).append("\n")
			.append("getParentThreadName() ").append(this.getParentThreadName()).toString());
	//---
}


///////////////

private String parentThreadName = null;
/**
 * @return name of the thread that created this model
 */
private String getParentThreadName() {
	//---
	LogUtilities.log(this, "getParentThreadName", new StringBuffer().append("parentThreadName = ").append(parentThreadName).toString());
	//---
	return parentThreadName;
}

/**
 * @param _threadName
 */
private void setParentThreadName(String _threadName) {
	//---
	LogUtilities.log(this, "setParentThreadName", new StringBuffer().append("_threadName = ").append(_threadName).toString());
	//---
	this.parentThreadName = _threadName;
}


/**
 * Explicitly set the console resources for this model.
 */
protected void setConsoleRes( ConsoleResource resource ) {
	
	// Child models copy this value only when they are created, so calling this later does not
	// update models that already exist.
	cr = resource;

}

protected ConsoleResource getConsoleRes() {
	return cr;
}

//------------------------------------


private EnclosureComboModel enclosureComboModel;

/**
 * Plain accessor: unlike getEnclosureComboModelPrivate it never creates the model, and returns
 * null only if the model was never built.
 */
protected EnclosureComboModel getEnclosureComboModel() {
	return enclosureComboModel;
}

/**
 * Lazy factory: builds the enclosure model once from the domain manager and the console resource;
 * every later call returns that same instance.
 */
protected EnclosureComboModel getEnclosureComboModelPrivate() throws ConsoleException {
	//---
	LogUtilities.logEntry(this, "getEnclosureComboModelPrivate", "-");
	//---

	if ( null == enclosureComboModel ) {
		// Unlike the complex and unit models, the enclosure model takes no properties mode.
		enclosureComboModel = new EnclosureComboModel( this.getEssDomainManager() );
		enclosureComboModel.setConsoleResource( getConsoleRes() );		
	}
	//---
	LogUtilities.logExit(this, "getEnclosureComboModelPrivate", "-");
	//---
	return enclosureComboModel;
}

//--------
private ResourceComboModel resourceComboModel;

protected ResourceComboModel getResourceComboModel() {
	return resourceComboModel;
}

/**
 * Lazy factory for the resource model, built once the same way as the enclosure model.
 */
protected ResourceComboModel getResourceComboModelPrivate() throws ConsoleException {
	//---
	LogUtilities.logEntry(this, "getResourceComboModelPrivate", "-");
	//---

	if ( null == resourceComboModel ) {
		resourceComboModel = new ResourceComboModel( this.getEssDomainManager() );
		resourceComboModel.setConsoleResource( getConsoleRes() );		
	}
	//---
	LogUtilities.logExit(this, "getResourceComboModelPrivate", "-");
	//---
	return resourceComboModel;
}

//------------------------------------
//------------------------------------
private int mode;

/**
 * @param mode
 */
protected void setPropertiesMode( int mode ) {
	// The mode is passed only to the storage complex and storage unit models, and only when they
	// are created, so changing it afterwards has no effect on them.
	this.mode = mode;
}

protected int getPropertiesMode() {
	return mode;
}
//------------------------------------
protected SPlexListModel getSPlexComboModelPrivate() throws ConsoleException {
	//---
	LogUtilities.logEntry(this, "getSPlexComboModelPrivate", "-");
	//---

	if ( null == sPlexListModel ) {
		// The complex model receives the console resource twice: once in its constructor and once
		// through setConsoleResource.
		sPlexListModel = new SPlexListModel(this.getPropertiesMode() , this.getEssDomainManager(), getConsoleRes() );
		this.sPlexListModel.setConsoleResource( getConsoleRes() );
	}
	//---
	LogUtilities.logExit(this, "getSPlexComboModelPrivate", "-");
	//---
	return sPlexListModel;
}

protected SPlexListModel getSPlexListModel() {
	return sPlexListModel;
}
//------------------------------------
private SUnitComboModel sUnitComboModel;

protected SUnitComboModel getSUnitComboModel() {
	return sUnitComboModel;
}

protected SUnitComboModel getSUnitComboModelPrivate() throws ConsoleException {
	//---
	LogUtilities.logEntry(this, "getSUnitComboModelPrivate", "-");
	//---
	if ( null == sUnitComboModel ) {
		// The unit model is created empty; its entries arrive when populate passes it the selected
		// complex.
		sUnitComboModel = new SUnitComboModel(this.getPropertiesMode() , this.getEssDomainManager());
		sUnitComboModel.setConsoleResource( getConsoleRes() );
	}
	//---
	LogUtilities.logExit(this, "getSUnitComboModelPrivate", "-");
	//---
	return sUnitComboModel;
}


/**
 * @param id
 */
protected void setSelectedEnclosure( EnclosureBean id ) throws ConsoleException {
	//---
	LogUtilities.log(this, "setSelectedEnclosure(  )", new StringBuffer().append("id = ").append(id).toString());
	//---
    if (enclosureComboModel != null) {
    	// A given bean is wrapped as a one-element id array, the form setSelectedIds takes; null
    	// instead calls setSelectionInterval(0, 0, null) on index 0.
    	if ( id != null ) {
    		enclosureComboModel.setSelectedIds(new Comparable[] { id });
    	} else {
    		enclosureComboModel.setSelectionInterval(0, 0, null);
    	}
	}
}

/**
 * @return number of the selected enclosure, or -1 if none
 */
protected int getSelectedEnclosure() {
	//---
	LogUtilities.logEntry(this, "getSelectedEnclosure(  )", null);
	//---
    int nr = -1;
    // The selected id comes first; if there is none, the entry at index 0 is used, so a filled
    // list always yields a bean.
    EnclosureBean enclosureBean = null;
    if (enclosureComboModel != null) {
        Comparable[] ids = enclosureComboModel.getSelectedIds();
        if ((ids != null) && (ids.length != 0)) {
 			enclosureBean = (EnclosureBean) ids[0];
        } else {
        	enclosureBean = (EnclosureBean) enclosureComboModel.getIdObjectAt( 0 );
        }
    }
    // The number is returned only when the bean has an enclosure ID. For example, a bean whose
    // number is "3" gives 3, while no model or a null ID gives -1; Integer.parseInt throws
    // NumberFormatException on a non-numeric number.
    if ( null != enclosureBean && null != enclosureBean.getEnclosureID() ) {
    	String str = enclosureBean.getNumber();
    	nr = Integer.parseInt( str );
    }
	//---
	LogUtilities.logExit(this, "getSelectedEnclosure(  )", new StringBuffer().append("nr = ").append(nr).toString());
	//---
    return nr;
}
/**
 * @return the selected enclosure bean, or null if none
 */
protected EnclosureBean getSelectedEnclosure2() {
	//---
	LogUtilities.logEntry(this, "getSelectedEnclosure2(  )", null);
	//---
    int nr = -1;
    // Same lookup as getSelectedEnclosure, but it returns the bean itself; a bean with a null
    // enclosure ID counts as no selection and yields null.
    EnclosureBean enclosureBean = null;
    if (enclosureComboModel != null) {
        Comparable[] ids = enclosureComboModel.getSelectedIds();
        if ((ids != null) && (ids.length != 0)) {
 			enclosureBean = (EnclosureBean) ids[0];
        } else {
        	enclosureBean = (EnclosureBean) enclosureComboModel.getIdObjectAt( 0 );
        }
    }
	//---
	LogUtilities.logExit(this, "getSelectedEnclosure2(  )", new StringBuffer().append("enclosureBean = ").append(enclosureBean).toString());
//---
    if ( null != enclosureBean && null != enclosureBean.getEnclosureID() ) {
    	return enclosureBean;
    }
    
    return null;
}

//------------------------
/**
 * @param id
 */
protected void setSelectedResource( ResourceBean id ) throws ConsoleException {
    // Mirrors setSelectedEnclosure: a bean becomes the only selected id, and null falls back to
    // index 0.
    if (resourceComboModel != null) {
    	if ( id != null ) {
    		resourceComboModel.setSelectedIds(new Comparable[] { id });
    	} else {
    		resourceComboModel.setSelectionInterval(0, 0, null);
    	}
	}
}

/**
 * @return the selected resource, or null if none
 */
protected String getSelectedResource() {
	//---
	LogUtilities.logEntry(this, "getSelectedResource(  )", null);
	//---
	String resource = null;
    // The first selected id is used, or the first entry if nothing is selected; only the bean's
    // resource string is returned, and it is null when the bean or its resource is missing.
    ResourceBean resourceBean = null;
    if (resourceComboModel != null) {
        Comparable[] ids = resourceComboModel.getSelectedIds();
        if ((ids != null) && (ids.length != 0)) {
 			resourceBean = (ResourceBean) ids[0];
        } else {
        	resourceBean = (ResourceBean) resourceComboModel.getIdObjectAt( 0 );
        }
    }
    if ( null != resourceBean && null != resourceBean.getResource() ) {
    	resource = resourceBean.getResource();
    } 
	//---
	LogUtilities.logExit(this, "getSelectedResource(  )", new StringBuffer().append("resource = ").append(resource).toString());
	//---
    return resource;
}
/**
 * @return the selected resource bean, or null if none
 */
protected ResourceBean getSelectedResource2() {
	//---
	LogUtilities.logEntry(this, "getSelectedResource2(  )", null);
	//---
	String resource = null;
    // Same lookup as getSelectedResource, but it returns the bean; a bean without a resource
    // string is reported as null.
    ResourceBean resourceBean = null;
    if (resourceComboModel != null) {
        Comparable[] ids = resourceComboModel.getSelectedIds();
        if ((ids != null) && (ids.length != 0)) {
 			resourceBean = (ResourceBean) ids[0];
        } else {
        	resourceBean = (ResourceBean) resourceComboModel.getIdObjectAt( 0 );
        }
    } 
	LogUtilities.logExit(this, "getSelectedResource2(  )", new StringBuffer().append("resourceBean = ").append(resourceBean).toString());
//--
    if ( null != resourceBean && null != resourceBean.getResource() ) {
    	return resourceBean;
    }
    return null;
}
//------------------------
/**
 * @param id
 */
protected void setSelectedStorageComplex( EssDomainID id ) throws ConsoleException {
    //---
	LogUtilities.log(this, "setSelectedStorageComplex(  )", new StringBuffer().append("id = ").append(id).toString());
	//---
    if (sPlexListModel != null) {
    	// populate calls this only with a non-null preset; a null id selects index 0.
    	if ( id != null ) {
    		sPlexListModel.setSelectedIds(new Comparable[] { id });
    	} else {
    		sPlexListModel.setSelectionInterval(0, 0, null);
    	}
	}
}

/**
 * @return id of the selected storage complex
 */
protected EssDomainID getSelectedStorageComplex() {
	//---
	LogUtilities.logEntry(this, "getSelectedStorageComplex", null);
	//---
    EssDomainID domainId = null;
    // Unlike the enclosure, resource and unit getters, this one makes no check on the bean, so
    // whatever sits at index 0 is returned when nothing is selected.
    if (sPlexListModel != null) {
        Comparable[] ids = sPlexListModel.getSelectedIds();
        if ((ids != null) && (ids.length != 0)) {
 			domainId = (EssDomainID) ids[0];
        } else {
        	domainId = (EssDomainID) sPlexListModel.getIdObjectAt( 0 );
        }
    }
	//---
	LogUtilities.logExit(this, "getSelectedStorageComplex", new StringBuffer().append("domainId = ").append(domainId).toString());
	//---
    return domainId;
}
//------------------------


/**
 * @param id
 */
protected void setSelectedStorageUnit( SUnitBean id ) throws ConsoleException {
	//---
	LogUtilities.log(this, "setSelectedStorageUnit", new StringBuffer().append("id = ").append(id).toString());
	//---
    if (sUnitComboModel != null) {
    	// Mirrors the other setters: a bean becomes the only selected id, and null falls back to
    	// index 0.
    	if ( id != null ) {
    		sUnitComboModel.setSelectedIds(new Comparable[] { id });
    	} else {
    		sUnitComboModel.setSelectionInterval(0, 0, null);
    	}
	}
}

/**
 * @return id of the selected storage unit, or null if none
 */
protected NIStorageFacilityID getSelectedStorageUnit() {
	// The unit's id is cast to NIStorageFacilityID; a bean with a null unit id gives null, and so
	// does an absent model.
	SUnitBean sUnitBean = null;
    NIStorageFacilityID suID = null;
    if (sUnitComboModel != null) {
        Comparable[] ids = sUnitComboModel.getSelectedIds();
        if ((ids != null) && (ids.length != 0)) {
 			sUnitBean = (SUnitBean) ids[0];
        } else {
        	sUnitBean = (SUnitBean) sUnitComboModel.getIdObjectAt( 0 );
        }
    }
    if ( null != sUnitBean && null != sUnitBean.getUnitID() ) {
    	suID = (NIStorageFacilityID)sUnitBean.getUnitID();
    } 
	//---
	LogUtilities.logExit(this, "getSelectedStorageUnit(  )", new StringBuffer().append("suID = ").append(suID).toString());
	//---
    return suID;
}

/**
 * @return the selected storage unit bean, or null if none
 */
protected SUnitBean getSelectedStorageUnit2() {
    // Same lookup as getSelectedStorageUnit, but it returns the bean, and only when it has a unit
    // id.
    SUnitBean sUnitBean = null;
    if (sUnitComboModel != null) {
        Comparable[] ids = sUnitComboModel.getSelectedIds();
        if ((ids != null) && (ids.length != 0)) {
 			sUnitBean = (SUnitBean) ids[0];
        } else {
        	sUnitBean = (SUnitBean) sUnitComboModel.getIdObjectAt( 0 );
        }
    }
	//---
	LogUtilities.logExit(this, "getSelectedStorageUnit2(  )", new StringBuffer().append("sUnitBean = ").append(sUnitBean).toString());
	//---
    if ( null != sUnitBean && null != sUnitBean.getUnitID() ) {
    	return sUnitBean;
    }
    
    return null;
}


/**
 * The order of steps matters: each list is filled from the selections read back from the lists
 * before it, so a preset must be applied before the next list is populated.
 */
public void populate( Hashtable params ) throws ConsoleException, MultipleConsoleExceptions {
	//---
	LogUtilities.logEntry(this, "populate()", new StringBuffer().append("params").append(params).toString());
	//---
	if ( null == params ) {
		// A null table becomes an empty one, so every lookup below yields null and the lists are
		// refilled without presets.
		params = new Hashtable();
	}
	
    // Stored before anything else, so getParams returns the table in use, including the empty one
    // made for null.
    setParams( params );
    // The values under these keys must have the cast types, or the cast throws ClassCastException.
    // Absent keys give null, which means no preset for that list.
    EssDomainID selectedStoragePlex = (EssDomainID)params.get( "STORAGECOMPLEXES" );
    SUnitBean   selectedStorageUnit = (SUnitBean)params.get( "STORAGEUNIT" );
    EnclosureBean selectedEnclosure = (EnclosureBean)params.get( "ENCLOSURE" );
    ResourceBean  selectedResource  = (ResourceBean)params.get( "RESOURCE" );
    
 
    // detach listeners while the models are repopulated
    this.removeEventListeners();
    
    // The given complex, which may be null, is handed to the complex list's own populate.
    if ( sPlexListModel != null ) {
    	// populate storage plexes, with those of input param 
        // or re-populate if null 
        sPlexListModel.populate( selectedStoragePlex );
    }
    
    // Without a preset, getSelectedStorageComplex below uses the current selection or the first
    // entry. For example, with STORAGECOMPLEXES set to X, X is selected, units are listed for X,
    // the first unit feeds the enclosure list, and so on down.
    if ( selectedStoragePlex != null ) {
    	// set old/given select StoragePlex to the models selection
    	this.setSelectedStorageComplex( selectedStoragePlex );
    }   	
    	 
    // Reads the complex after the preset was applied, which is why the set above must come first.
    if ( sUnitComboModel != null ) {
    	// populate storage units of the new/old Plex
    	sUnitComboModel.populate( null, this.getSelectedStorageComplex() );
    }
    
    // The unit preset is applied only after the unit list has been refilled for the chosen
    // complex.
    if ( selectedStorageUnit != null ) {
    	this.setSelectedStorageUnit( selectedStorageUnit );
    }
	
    // The enclosure list is built from the complex and the unit id; the unit id is null when the
    // chosen unit bean has no id.
    if ( enclosureComboModel != null ) {
    	enclosureComboModel.populate( null, this.getSelectedStorageComplex(), this.getSelectedStorageUnit() );
    }
    
    if ( selectedEnclosure != null ) {
    	this.setSelectedEnclosure( selectedEnclosure );
    }
    
    // The resource list takes the enclosure number, which is -1 when there is no enclosure with an
    // ID.
    if ( resourceComboModel != null ) {
    	resourceComboModel.populate( null, this.getSelectedStorageComplex(), this.getSelectedStorageUnit(), this.getSelectedEnclosure() );
    }
    
    if ( selectedResource != null ) {
    	this.setSelectedResource( selectedResource );
    }
    
    // (re)install listeners !!!
	this.addEventListeners();
	
	//---
	LogUtilities.logExit(this, "populate()", new StringBuffer().append("params").append(params).toString());
	//---
}



	/**
	 * Only detaches listeners; a ConsoleException during this is logged and not passed on.
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources", "()");
///////
	    try {
			this.removeEventListeners();
		} catch (ConsoleException e) {
			LogUtilities.logError(this, "releaseResources", e);
		}
//////////
		LogUtilities.logExit(this, "releaseResources", "()");
	}

	/**
	 * @return always null; no default initialization parameters
	 */
	protected Hashtable getInitParams() throws ConsoleException {
		LogUtilities.log(this, "getInitParams()", null);
		// Returning null means there are no default parameters; populate itself turns a null table
		// into an empty one.
		return null;
	}


	/**
	 * Fill PropertiesComboFilterBean with data from input GUI
	 * @return
	 */
	public PropertiesComboFilterBean getSelectedData() {
		//---
		LogUtilities.logEntry(this, "getSelectedData( )", null);
		//---
		PropertiesComboFilterBean lBean = new PropertiesComboFilterBean();
		
		// The complex and unit fall back to the first entry when nothing is selected; the
		// enclosure comes from the bean variant, which is null without an ID; the resource is its
		// string.
		EssDomainID idPlex = null;
		idPlex = this.getSelectedStorageComplex ();
		lBean.setEssDomainID( idPlex );
		
		NIResourceID idUnit = null;
		idUnit = this.getSelectedStorageUnit();
		// getSelectedStorageUnit already returns this type, so the cast back from NIResourceID
		// always succeeds.
		lBean.setStorageUnitID ( (NIStorageFacilityID)idUnit );
		
		EnclosureBean enclBean = null;
		enclBean = this.getSelectedEnclosure2();
		lBean.setEnclosureBean ( enclBean );
		
		String resource = null;
		resource = this.getSelectedResource();
		lBean.setResource ( resource );
		
		// The same four values are written to standard output as well as to the log below.
		System.out.println( "#### idPlex = " + idPlex + "  idUnit = " + idUnit + "   enclBean = " + enclBean + "  resource = " + resource);
		//---
		LogUtilities.logExit(this, "getSelectedData( )", new StringBuffer().append("#### idPlex = ").append(idPlex).append("  idUnit = ").append(idUnit).append("   enclBean = ").append(enclBean).append("   resource = ").append(resource).toString());
		//---
		return lBean;
	}

/**
 * Set through setConsoleRes and copied into each child model when that model is created.
 */
private ConsoleResource cr = null;
private EssPage page;
/**
 * Assigned in the constructor; the domain callbacks dereference it without a null check.
 */
private SPlexListModel sPlexListModel;
private boolean populated = false;

protected void setParams(Hashtable params) {
    // Keeps the table that populate was last given, after the null check.
    m_params = params;
}


protected Hashtable getParams() {
    return m_params;
}

/**
 * Package-private, so classes in the same package can read it directly as well as through
 * getParams.
 */
Hashtable m_params = null; 


//----------------------------------

public void onDomainAdded( EssDomain domain ) throws ConsoleException {
	//---
	LogUtilities.logEntry(this, "onDomainAdded", new StringBuffer().append("domain = ").append(domain).toString());
	//---

	Comparable[] selIds = getSPlexListModel().getSelectedIds();
	// The selection is captured before the add. A negative index means the id is not yet listed,
	// so a repeated add event does not create a duplicate entry.
	if ( getSPlexListModel().getIdIndex(domain.getId()) < 0 ) {
		getSPlexListModel().addElement( EssDomainUtilities.getStoragePlexName(domain), domain.getId() );
	}
	
	// Selection changes only if nothing was selected before. For example, an empty list that
	// receives domain D becomes [D], and D is selected.
	if ( null == selIds || selIds.length == 0 || selIds[0] == null ) {
		if ( getSPlexListModel().size() > 0 ) {
			// if new one is first entry
			selIds = new Comparable[1];
			selIds[0] = getSPlexListModel().getIdObjectAt( 0 );
			getSPlexListModel().setSelectedIds( selIds );
		}
	}
	
	// Registers this model with the new domain's event service, so its storage facility events
	// reach process.
	addDomainEssniListeners( domain );
	//---
	LogUtilities.logExit(this, "onDomainAdded", new StringBuffer().append("domain = ").append(domain).toString());
	//---
}

/**
 * a domain was removed
 * 
 * @param domain the removed domain
 * @throws ConsoleException
 */
public void onDomainRemoved( EssDomain domain ) throws ConsoleException {
	//---
	LogUtilities.logEntry(this, "onDomainRemoved", new StringBuffer().append("domain = ").append(domain).toString());
	//---
	Comparable[] selIds = getSPlexListModel().getSelectedIds();
	
	// The check is made before the removal, because once the entry is gone the old selection can
	// no longer be matched to the domain.
	boolean bSelIdDeleted = false;
	if ( null != selIds && selIds.length > 0 && selIds[0].equals( domain.getId() ) ) {
		// this shall be the selected SPlex
		bSelIdDeleted = true;
	}
	// Removing an id that is not in the list leaves the other entries in place.
	getSPlexListModel().removeElementById( domain.getId() );
	
	// Only when the removed complex was the selected one and others remain: the first entry is
	// selected, units are refilled for it, and the enclosure and resource lists are refilled with
	// no selection, using null ids and enclosure -1.
	if ( bSelIdDeleted && getSPlexListModel().size() > 0 ) {
		// re/select an existing entry
		try {
		
			selIds = new Comparable[1];
			selIds[0] = getSPlexListModel().getIdObjectAt( 0 );
			getSPlexListModel().setSelectedIds( selIds );
			
			Comparable idPlex = null;
			idPlex = this.getSelectedStorageComplex ();
			if ( this.getSUnitComboModel() != null ) {
				this.getSUnitComboModel().populate(null,(EssDomainID)idPlex);
			}
			if ( this.getEnclosureComboModel() != null ) {
				this.getEnclosureComboModel().populate(null,null,null);
			}
			if ( this.getResourceComboModel() != null ) {
				this.getResourceComboModel().populate(null,null,null,-1);
			}
		} catch (MultipleConsoleExceptions e) {
			// MultipleConsoleExceptions is printed and logged but not rethrown; a plain
			// ConsoleException still propagates to the caller.
			e.printStackTrace();
			LogUtilities.logError("PropertiesFilterComboBoxModel", "onDomainRemoved", "onDomainRemoved", e);
		} 
	}
	// Detaches from the removed domain's event service; this does nothing unless the domain still
	// reports a live connection.
	this.removeDomainEssniListeners( domain );
	//---
	LogUtilities.logEntry(this, "onDomainRemoved", new StringBuffer().append("domain = ").append(domain).toString());
	//---
	
}

//-----------------------------------------------------------
public void process( NIEvent ev ) {
	// Prefixes the name of the thread that built the model to the event thread's own name, so log
	// lines written while handling ESSNI events can be traced back to this model. A thread that
	// already carries the label keeps its name.
	if ( !Thread.currentThread().getName().endsWith( "NIStorageFacilityEventListener" ) ) {
		// The suffix check makes the renaming happen once per thread, so repeated events do not
		// keep lengthening the name.
		Thread.currentThread().setName( this.getParentThreadName() + " ---- > " + Thread.currentThread().getName() + "   --- > " + "NIStorageFacilityEventListener");
	}
	//---
	LogUtilities.logEntry(this, "process( ev )", new StringBuffer().append("ev = ").append(ev).toString());
	//---
	Comparable[] selIds = this.getSUnitComboModel().getSelectedIds();
	// The unit selection was captured before this change. A created facility is wrapped in a new
	// SUnitBean and looked up by id, so a unit that is already listed is not added again.
	if (ev instanceof NIStorageFacilityCreatedEvent) {
		NIStorageFacility sf = ((NIStorageFacilityCreatedEvent) ev).getResourceID();
		SUnitBean uBean = new SUnitBean(sf.getID(), false);
		if ( getSUnitComboModel().getIdIndex( uBean ) < 0 ) {
			getSUnitComboModel().addElement( PropertiesUtilities.getSUName(sf) , uBean);
		}
		
		// As in onDomainAdded, the first entry is selected only when nothing was selected before
		// the event.
		if ( null == selIds || selIds.length == 0 || selIds[0] == null ) {
			if ( getSUnitComboModel().size() > 0 ) {
				// if new one is first entry
				selIds = new Comparable[1];
				selIds[0] = getSUnitComboModel().getIdObjectAt( 0 );
				getSUnitComboModel().setSelectedIds( selIds );
			}
		}
	} else if (ev instanceof NIStorageFacilityDeletedEvent) {
		NIStorageFacility sf = ((NIStorageFacilityDeletedEvent) ev).getResourceID();
		SUnitBean uBean = new SUnitBean(sf.getID(), false);
		
		boolean bSelIdDeleted = false;
		// Whether the deleted unit was the selected one is decided before removal, because it can
		// no longer be compared once it is gone.
		if ( null != selIds && selIds.length > 0 && selIds[0].equals( uBean ) ) {
			// this shall be the selected SU,  
			bSelIdDeleted = true;
		}
			
		getSUnitComboModel().removeElementById(uBean);
		// If the selected unit was deleted and others remain, the first entry is selected. Unlike
		// onDomainRemoved, the enclosure and resource lists are not refilled here.
		if ( bSelIdDeleted && getSUnitComboModel().size() > 0 ) {
			// re/select an existing entry
			selIds = new Comparable[1];
			selIds[0] = getSUnitComboModel().getIdObjectAt( 0 );
			getSUnitComboModel().setSelectedIds( selIds );
		}
		
	}
	
	//---
	LogUtilities.logExit(this, "process( ev )", "");
	//---
}






//**********************************************
/**
 * @throws ConsoleException
 */
protected void removeEventListeners() throws ConsoleException {
	

	// Detaches from the domain manager first, so no domain callbacks arrive while the per-domain
	// event listeners are being removed.
	getEssDomainManager().removeDomainManagerListener( this );
	removeEssniListeners();
	//---
	LogUtilities.log(this, "removeEventListeners", "");
	//---
}
//**************
protected void removeEssniListeners() throws ConsoleException {
	//---
	LogUtilities.logEntry(this, "removeEssniListeners", "");
	//---
    Iterator iter = getEssDomainManager().getDomains().iterator();
    EssDomain domain;
    // Visits every domain the manager currently reports, and removes this model from each one's
    // event service.
    while ( iter.hasNext() ) {
		domain = (EssDomain)iter.next();
		// remove all essni listeners from this domain
    	removeDomainEssniListeners( domain );
    	
    }
    //---
	LogUtilities.logExit(this, "removeEssniListeners", "");
	//---
}
//**************
protected void removeDomainEssniListeners( EssDomain domain ) throws ConsoleException {
	//---
	LogUtilities.logEntry(this, "removeDomainEssniListeners", new StringBuffer().append("domain = ").append(domain).toString());
	//---

	NIServices nis = null;
	
	try {
		// Domains that are null or not connected are skipped without error, so their listener
		// registration is left as it was.
		if ( null != domain && domain.checkConnection() ) {
			nis = domain.getNIServices();
			if ( nis != null ) {
				NIEventService nievServ = nis.getEventService();
				if ( nievServ != null ) {
					nievServ.removeListener( this );
				}		
			}
		}
	} catch ( NIServerException e ) {
		// An NIServerException is converted into a ConsoleException and handed to
		// LogUtilities.throwError.
		LogUtilities.throwError(this, "removeDomainEssniListeners", EssUtilities.createConsoleExceptionfromNIServerException( e ) );
	}
	//---
	LogUtilities.logExit(this, "removeDomainEssniListeners", new StringBuffer().append("domain = ").append(domain).toString());
	//---
}

/**
 * @throws ConsoleException
 */
protected void addEventListeners() throws ConsoleException {

	// populate pairs this with removeEventListeners, so each refill detaches first and registers
	// again after the lists are complete.
	getEssDomainManager().addDomainManagerListener( this );
	addEssniListeners();
	//---
	LogUtilities.log(this, "addEventListeners", "");
	//---
}




//**************
protected void addEssniListeners() throws ConsoleException {
	//---
	LogUtilities.logEntry(this, "removeEssniListeners", "");
	//---
    Iterator iter = getEssDomainManager().getDomains().iterator();
    EssDomain domain;
    while ( iter.hasNext() ) {
		// Registers with every domain the manager currently reports; only connected domains
		// actually get the listener.
		domain = (EssDomain)iter.next();
		// add the essni listeners to this domain
    	addDomainEssniListeners( domain );
    	
    }
    //---
	LogUtilities.logExit(this, "removeEssniListeners", "");
	//---
}
//**************
protected void addDomainEssniListeners( EssDomain domain ) throws ConsoleException {

	//---
	LogUtilities.logEntry(this, "addDomainEssniListeners", new StringBuffer().append("domain = ").append(domain).toString());
	//---
	NIServices nis = null; 
	try {
		// Same guard as on removal: without a live connection, no listener is added for that
		// domain.
		if ( null != domain && domain.checkConnection() ) {
			nis = domain.getNIServices();
			if ( nis != null ) {
				NIEventService nievServ = nis.getEventService();
				if ( nievServ != null ) {
					nievServ.addListener( this );
				}		
			}
		}
	} catch ( NIServerException e ) {
		// A failure is converted into a ConsoleException just as on removal, so callers of
		// populate see it as a ConsoleException.
		LogUtilities.throwError(this, "removeDomainEssniListeners", EssUtilities.createConsoleExceptionfromNIServerException( e ) );
	}

	//---
	LogUtilities.logEntry(this, "addDomainEssniListeners", new StringBuffer().append("domain = ").append(domain).toString());
	//---
}
	//**************
	public void onDomainAddedBefore( EssDomain domain ) throws ConsoleException {
		//---
		LogUtilities.log(this, "onDomainAddedBefore", new StringBuffer().append("domain = ").append(domain).toString());
		//---
	}
	/**
	 * Logs only; the complex list is changed in onDomainRemoved.
	 */
	public void onDomainRemovedAfter( EssDomain domain ) throws ConsoleException {
		//---
		LogUtilities.log(this, "onDomainRemovedAfter", new StringBuffer().append("domain = ").append(domain).toString());
		//---
	}

}

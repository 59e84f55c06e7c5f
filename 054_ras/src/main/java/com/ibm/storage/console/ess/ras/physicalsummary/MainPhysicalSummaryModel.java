/*
 * Holds the data behind the physical summary page: a lazily built combo mediator model for the
 * storage complex and storage unit filters, and a lazily built table model of enclosures. populate
 * stores the request parameters, fills the combo model, then fills the table from the combo
 * selection; updateTable repeats only the table step. getParamsForProperties turns the current
 * filter selection plus an enclosure ID and resource type into the Hashtable read by properties
 * navigation. releaseResources drops all three cached objects, so the next getter call rebuilds
 * them.
 */
package com.ibm.storage.console.ess.ras.physicalsummary;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.cfg.essunits.SUnitBean;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.ras.properties.EnclosureBean;
import com.ibm.storage.console.ess.ras.properties.ResourceBean;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;

/**
 * Main physical summary page model class.
 * 
 */

public class MainPhysicalSummaryModel extends EssPageModel {


	
	/* =========================================================================
	 *	Method: MainPhysicalSummaryModel(EssDomainManager essDomMgr)                      	
	 * =========================================================================
	 */
	public MainPhysicalSummaryModel(EssDomainManager essDomMgr){
		// The superclass keeps the domain manager; later calls read it back through
		// getEssDomainManager() to build the combo and table models.
		super(essDomMgr);
		LogUtilities.logExit(this, "MainPhysicalSummaryModel()",null);		
	}
	
	
	/* =========================================================================
	 *  Method: getCurrentEnclosure()                                          */
	/**
	 *  @return NIResourceID
	 * =========================================================================
	 */
	public NIResourceID getCurrentEnclosure(String key) throws ConsoleException
		{	 
			LogUtilities.logEntry(this, "getCurrentEnclosure()",null);	
			NIResourceID resId=null;
			
			// A null key skips the lookup, so the method returns null without touching or creating
			// the table model.
			if (null != key)
				{			
					resId =  (NIResourceID) getPhySummaryTableModel().getIdByKey(key);
				}
			
			LogUtilities.logEntry(this, "getCurrentEnclosure()","resId = "+resId);	
			return resId;	
		}
	
	/**
	 * Returns a new empty Hashtable on each call, so callers get no initial parameters and may
	 * fill the result freely.
	 */
	public Hashtable getInitParams()
		{
			LogUtilities.log(this, "getInitParams()", null);	
			Hashtable params = new Hashtable();
			return params;
		}
	
	/**
	 * The Hashtable stays empty unless both the domain ID and the storage unit ID are selected in
	 * the filter. When they are, STORAGECOMPLEXES and STORAGEUNIT are always written, while
	 * ENCLOSURE and RESOURCE are added only for a non-null enclosureId and resType.
	 */
	public Hashtable getParamsForProperties(NIResourceID enclosureId,String resType) throws ConsoleException
	{
		LogUtilities.logEntry(this, "getParamsForProperties()","enclosureId = "+enclosureId+"    resType = "+resType);
		Hashtable params = new Hashtable();

		PSFilterDataBean lBean = getPSComboMediatorModel().getSelectedData();
				
		if((lBean.getEssDomainID() != null) && (lBean.getStorageUnitID() != null))
			{
			//Set the storage complex id for properties navigation
			NIStorageFacility su = EssUnitsUtils.findSFForSFID(getEssDomainManager(), (NIStorageFacilityID)lBean.getStorageUnitID());
			// The storage complex ID comes from the facility's own ID rather than from the filter
			// bean's domain ID, and is then resolved to a domain through the domain manager.
			NIESSID essId = ((NIStorageFacilityID)su.getID()).getESS();
			
			params.put("STORAGECOMPLEXES", getEssDomainManager().getDomain(essId).getId());
			
			//set the storage unit bean for which properties is to be displayed in nav
			SUnitBean suBean = new SUnitBean(su.getID(), false);
			params.put("STORAGEUNIT", suBean);
						
			// The enclosure number is looked up in the domain and storage unit selected in the
			// filter, and is used only inside the ENCLOSURE bean below.
			String enclosureNumber = PSUtilities.getEnclosureNumberFromID(
					getEssDomainManager().getDomain(lBean.getEssDomainID()),
					(NIStorageFacilityID) lBean.getStorageUnitID(),
					enclosureId);
			
			if(null != enclosureId ){
				EnclosureBean encBean= new EnclosureBean(enclosureId,enclosureNumber,false);
			
				params.put("ENCLOSURE", encBean);
			}
			
			if(null != resType )
			{
				ResourceBean resBean= new ResourceBean(resType,false);
			
				params.put("RESOURCE", resBean);
			}		
		}
		
		LogUtilities.logExit(this, "getParamsForProperties()", "params = "+params);
		return params;
	}
	
	
	
	/* =========================================================================
	 * Method: setPhySummaryTableModel()                                                    	
	 * =========================================================================
	 */
	public void setPhySummaryTableModel(PhysicalSummaryTableModel value) {
		// Only whether the value is null is logged, not the model itself.
		LogUtilities.logEntry(this, "setPhySummaryTableModel()","tableModel == null "+(value== null));
		this.phySummaryTableModel = value;
		LogUtilities.logExit(this, "setPhySummaryTableModel()",null);
	}
	
	/* =========================================================================
	 * Method: getPhySummaryTableModel()
	 * =========================================================================
	 */
	public PhysicalSummaryTableModel getPhySummaryTableModel() throws ConsoleException
		{
			LogUtilities.logEntry(this, "getPhySummaryTableModel()",null);
			// Created on first use from the domain manager and console resource. After
			// releaseResources sets the field to null, the next call builds a fresh, empty model.
			if (phySummaryTableModel == null)
				setPhySummaryTableModel(
					new PhysicalSummaryTableModel(getEssDomainManager(), true, getConsoleResource()));

			LogUtilities.logExit(this, "getPhySummaryTableModel()",null);
			return phySummaryTableModel;
		}

	
	/* =========================================================================
	 * Method: populate()                                                        
	 * =========================================================================
	 */

	public void populate(Hashtable params) 
	throws ConsoleException, MultipleConsoleExceptions
	{
		LogUtilities.logEntry(this, "populate()","params = "+params);
 		// Order matters: the combo model must be populated first, because the table is then filled
 		// from the combo's selected data.
 		setParams(params);
 		getPSComboMediatorModel().populate (params);
 		PSFilterDataBean lBean = getPSComboMediatorModel().getSelectedData();
		getPhySummaryTableModel().populate(lBean);
 		LogUtilities.logExit(this, "populate()","params = "+params);
	}
	
	
	
	/* =========================================================================
	 * Method: releaseResources()
	 * =========================================================================
	 */
	public void releaseResources()
		{
			LogUtilities.logEntry(this, "releaseResources", "()");
			// A failure while releasing the combo model is only logged, so the fields below are
			// still cleared.
			try {
					getPSComboMediatorModel().releaseResources();
				} 
			catch (ConsoleException e) 
				{
					LogUtilities.logError(this, "releaseResources", e);
				}
			
			// Clearing these fields lets the lazy getters recreate both models on the next
			// populate or getter call.
			psComboMediatorModel = null;
			m_params = null;
			phySummaryTableModel = null;
			LogUtilities.logExit(this, "releaseResources", "()");
		}
	
	
	/* =========================================================================
	 * Method: updateTable()
	 * =========================================================================
	 */
	public void updateTable() throws ConsoleException{
		
		LogUtilities.logEntry(this, "updateTable()", null);
		// Any ConsoleException from reading the selection or repopulating the table is printed and
		// then handed to LogUtilities.throwError.
		try
			{
				PSFilterDataBean lBean = getPSComboMediatorModel().getSelectedData();
				getPhySummaryTableModel().populate(lBean);
			}
		catch(ConsoleException e)
			{
				e.printStackTrace();
				LogUtilities.throwError(this, "updateTable()", e);
			}
		LogUtilities.logExit(this, "updateTable()", null);
	}

	protected void setParams(Hashtable params)
		{
			this.m_params = params;
		}

	protected Hashtable getParams()
		{
			return m_params;
		}
	
	protected PSComboMediatorModel getPSComboMediatorModel() throws ConsoleException 
		{
			LogUtilities.logEntry(this, "getPSComboMediatorModel()", null);
			
			// Built once per model instance with the current mode. Both combo boxes get the same
			// default element key, so an unselected combo shows that entry.
			if (null == psComboMediatorModel)
				{
					psComboMediatorModel = new PSComboMediatorModel(getMode(), getEssDomainManager(), getConsoleResource());
					psComboMediatorModel.getStorageUnitComboModel().setDefaultElement("RAS_CMN_STATIC_TEXT_SELECT");
					psComboMediatorModel.getStorageComplexComboModel().setDefaultElement("RAS_CMN_STATIC_TEXT_SELECT");
				}
			
			LogUtilities.logExit(this, "getPSComboMediatorModel()", null);
			return psComboMediatorModel;
		}

	
	 /**
	  * Has package access rather than private; it is created lazily by getPSComboMediatorModel and
	  * cleared by releaseResources.
	  */
	 PSComboMediatorModel psComboMediatorModel=null;
	
	/** Hashtable to keep the parameters passed in */
	private Hashtable m_params; 
	
	
	/** General model holding Physical Summary table details: created lazily by getPhySummaryTableModel() */
	private PhysicalSummaryTableModel phySummaryTableModel;

}

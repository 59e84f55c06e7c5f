/*
 * Backs the main PPRC page by keeping lazily built models for the filter combos, the general
 * storage-selection component and the relationship table, each cached in a field until
 * releaseResources clears it. During populate, the incoming parameters go to the general component
 * first, and its resulting selections then become filters on the table model before the table
 * loads. getInitParams works the other way, turning the current selections back into a parameter
 * table. Building the general component also builds the command and volume-type combos, because it
 * receives both.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.hosts.HostAttachmentBean;
import com.ibm.storage.console.ess.cs.fc.AdditionalFilterComboModel;
import com.ibm.storage.console.ess.cs.fc.create.AdditionalVolumesTypeComboModel;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponent;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponentModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Hashtable;

public class MainPprcModel extends EssPageModel {

	/* ================= private attributes =================== */
	
	private AdditionalFilterComboModel commandComboModel;

	private AdditionalFilterComboModel m_additionalFilterComboModel;
	/**
	 * Created on the first call to getAdditionalVolumesType and handed to the general component
	 * model, so the page and that component share one instance.
	 */
	private AdditionalVolumesTypeComboModel m_additionalVolumeTypeModel;

	/**
	 * Holds the user's storage complex, unit, image, type, LSS, host attachment and volume group
	 * selections that drive both getInitParams and the table filters.
	 */
	private CsGeneralComponentModel m_generalComponentModel;

	/**
	 * Its ESS, LSS, volume group and host filters are cleared and set again on every populate.
	 */
	private MainPprcTableModel mainPprcTableModel;

	
	/* ======================= methods ======================== */
	
	/**
	 * Constructor
	 */
	public MainPprcModel(EssDomainManager domainmanager) {
		super(domainmanager);
		// Nothing special to do
	} 

	
	/**
	 * Returns the AdditionalVolumesTypeComboModel.
	 *<p>
	 * @see AdditionalVolumesTypeComboModel
	 * @return AdditionalVolumesTypeComboModel
	 */
	public AdditionalVolumesTypeComboModel getAdditionalVolumesType() throws ConsoleException {
		LogUtilities.logEntry(this, "getAdditionalFilterComboModel ()", "");

		if(null == m_additionalVolumeTypeModel){
			// Once cached, the same instance is returned until releaseResources sets the field
			// back to null.
			m_additionalVolumeTypeModel = new AdditionalVolumesTypeComboModel(getEssDomainManager(), true);
			m_additionalVolumeTypeModel.setConsoleResource(getConsoleResource());
		}

		LogUtilities.logExit(this, "getAdditionalFilterComboModel ()", "");

		return m_additionalVolumeTypeModel;
	}

	
	/**
	 * Returns the AdditionalFilterComboModel.
	 *<p>
	 * @return AdditionalFilterComboModel
	 */
	public AdditionalFilterComboModel getCommandComboModel() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getCommandComboModel ()", null);
		if (commandComboModel == null)
			commandComboModel = new AdditionalFilterComboModel(getEssDomainManager(), getConsoleResource());
		LogUtilities.logExit(this, "getCommandComboModel ()", null);
		return commandComboModel;
	}

	
	/**
	 * Returns the CsGeneralComponentModel.
	 *<p>
	 * @return CsGeneralComponentModel
	 */
	public CsGeneralComponentModel getGeneralComponentModel() throws ConsoleException {
		LogUtilities.logEntry(this, "getGeneralComponentModel ()", "");

		if(null == m_generalComponentModel){
			// Calling the two combo getters here means the first request for this model also
			// creates and caches both combos.
			m_generalComponentModel = new CsGeneralComponentModel(getEssDomainManager(), getCommandComboModel(), true, true, true, true, true,
					true, getAdditionalVolumesType(), getConsoleResource(), true);
		}

		LogUtilities.logExit(this, "getGeneralComponentModel ()", "");

		return m_generalComponentModel;
	}	

	
	/**
	 * Return the parameters for the command
	 * <p>
	 * Throws ConsoleException
	 */
	public Hashtable getInitParams() throws ConsoleException {
		LogUtilities.logEntry(this, "getInitParams ()", null);
		Hashtable  hash = new Hashtable();
		
		// Only non-null selections are added, so an absent key means nothing was selected. The
		// image goes under the same ESS key that FailoverPPRCModel.populate reads.
		if(null != getGeneralComponentModel().getSelectedStorageComplex())
			hash.put("SELECTED_STORAGE_PLEX", getGeneralComponentModel().getSelectedStorageComplex());
		
		if(null != getGeneralComponentModel().getSelectedStorageUnit())
			hash.put("SELECTED_STORAGE_UNIT", getGeneralComponentModel().getSelectedStorageUnit());
		
		if(null != getGeneralComponentModel().getSelectedStorageImage())
			hash.put("CURRENT_SELECTIONS_USR.ESSID", getGeneralComponentModel().getSelectedStorageImage());
		
		if(null != getGeneralComponentModel().getSelectedType())
			hash.put("SELECTED_TYPE", getGeneralComponentModel().getSelectedType());
			
		if(null != getGeneralComponentModel().getSelectedLss())
			hash.put("SELECTED_LSS", getGeneralComponentModel().getSelectedLss());
		
		if(null != getGeneralComponentModel().getSelectedHostAttachment())
			hash.put("SELECTED_HOST_ATTACH", getGeneralComponentModel().getSelectedHostAttachment());
		
		if(null != getGeneralComponentModel().getSelectedVolumeGroup())
			hash.put("SELECTED_VOL_GROUP", getGeneralComponentModel().getSelectedVolumeGroup());
		
		if(null != getGeneralComponentModel().getSelectedStorageType())
			hash.put("SELECTED_STORAGE_TYPE", getGeneralComponentModel().getSelectedStorageType());
			
		LogUtilities.logExit(this, "getInitParams ()", null);
		return hash;
	}

	
	
	
	/**
	 * Returns the table model for this page.
	 * @return MainPPRCTableModel
	 * @throws ConsoleException 
	 */
	public MainPprcTableModel getMainPprcTableModel() throws ConsoleException
	{	
		if(mainPprcTableModel==null){
			mainPprcTableModel = new MainPprcTableModel(getEssDomainManager(), getConsoleResource(), true, null);
		}

		return mainPprcTableModel;
	}

	
	/**
	 * Initializes the model from the given parameters
	 */
	public void populate(Hashtable hTable) throws ConsoleException, MultipleConsoleExceptions  {
		LogUtilities.logEntry(this, "populate ( Hashtable )", "" + hTable);
	

		//sets the selected types to null
		getMainPprcTableModel().setEssID(null);
	    getMainPprcTableModel().setLssID(null);
	    getMainPprcTableModel().setVolumGroupID(null);
	    getMainPprcTableModel().setHostPortGroupID(null);
	    
		getGeneralComponentModel().populate(hTable);
		
		
		// The ESS filter is always set from the selected image. The current type then chooses at
		// most one of the LSS, volume group or host filters.
		getMainPprcTableModel().setEssID(getGeneralComponentModel().getSelectedStorageImage());
		
		if(getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.LSS)){
			getMainPprcTableModel().setLssID(getGeneralComponentModel().getSelectedLss());
		}
		
		if(getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.VOL_GROUP)){
			getMainPprcTableModel().setVolumGroupID(getGeneralComponentModel().getSelectedVolumeGroup());
		}
		
		if(getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.HOST_ATTACH)){
			// The cast requires the selected host attachment to be a HostAttachmentBean, otherwise
			// a ClassCastException is raised.
			getMainPprcTableModel().setHostPortGroupID((HostAttachmentBean) getGeneralComponentModel().getSelectedHostAttachment());
		}
		
	    // Loaded only after all filters are in place, so the rows reflect the current selection.
	    getMainPprcTableModel().populate();
	    

		LogUtilities.logExit(this, "populate ( Hashtable )", null);
	} // end populate


	
	
	public void releaseResources()
	{
		LogUtilities.logEntry(this, "releaseResources ()", null);
		commandComboModel = null;
		m_additionalFilterComboModel = null;
		m_additionalVolumeTypeModel = null;
		
		// The image must be read before the general model is released and dropped. It stays null
		// if that model was never built, and is then passed to removeEventListeners.
		NIESSID selectedEssId = null;
		if(m_generalComponentModel!=null){
			selectedEssId = m_generalComponentModel.getSelectedStorageImage();
			m_generalComponentModel.releaseResources();
			m_generalComponentModel = null;
		}
		if(mainPprcTableModel!=null){
			try {
				mainPprcTableModel.removeEventListeners(selectedEssId);
			} catch (ConsoleException e) {
				LogUtilities.logError(this, "releaseResources()", e);
			}
			mainPprcTableModel =null;
		}
		LogUtilities.logExit(this, "releaseResources ()", null);
	} // end releaseResources
	
} // end class MainPprcModel

package com.ibm.storage.console.ess.cs.filter;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListBean;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListModel;
import com.ibm.storage.console.ess.cfg.hosts.HostAttachmentBean;
import com.ibm.storage.console.ess.cfg.hosts.HostAttachmentsComboModel;
import com.ibm.storage.console.ess.cfg.openvolumes.NoneSelectedBean;
import com.ibm.storage.console.ess.cfg.storageplexes.SPlexListModel;
import com.ibm.storage.console.ess.cfg.volumegroups.VolumeGroupsListModel;
import com.ibm.storage.console.ess.cfg.zserieslcus.LssListModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

import java.util.Hashtable;

/**
 * The model for the Copy Service General Component filter bar
 */
public class CsGeneralComponentModel extends EssPageModel implements IEssDomainManagerListener
{
	/**
	 * Keys of the Hashtable passed to populate.
	 */
	static public final String SELECTED_STORAGE_PLEX = "SELECTED_STORAGE_PLEX";
	static public final String SELECTED_STORAGE_UNIT = "SELECTED_STORAGE_UNIT";
	/**
	 * Under this key populate accepts either an EssImagesListBean or an NIESSID. Any other value
	 * is ignored.
	 */
	static public final String SELECTED_STORAGE_IMAGE = "CURRENT_SELECTIONS_USR.ESSID";
	static public final String SELECTED_LSS = "SELECTED_LSS";
	static public final String SELECTED_VOL_GROUP = "SELECTED_VOL_GROUP";
	static public final String SELECTED_HOST_ATTACH = "SELECTED_HOST_ATTACH";
	static public final String SELECTED_TYPE = "SELECTED_TYPE";
	static public final String SELECTED_STORAGE_TYPE = "SELECTED_STORAGE_TYPE";
	
	/**
	 * Each flag decides whether that list is created. Lists not created stay null, and every
	 * method skips them, so the matching getters return null.
	 */
	public CsGeneralComponentModel(EssDomainManager domainManager, IFilterModel type,boolean storageComplex, 
			boolean storageUnit, boolean storageImage,  boolean lss, boolean volumeGroup, boolean hostAttachment, IFilterModel typeStorage) throws ConsoleException
	{
		super(domainManager);
		this.typeListModel = type;
		this.storageTypeModel = typeStorage;
		m_initialized = false;
		if ( storageComplex )
		{
			this.sPlexListModel = getSPlexListModelPrivate();
		}
		if ( storageUnit )
		{
			this.essUnitsListModel = getEssUnitsListModelPrivate();
		}
		if ( storageImage )
		{
			this.essImagesListModel = getEssImagesListModelPrivate();
		}
		if ( lss )
		{
			this.lssListModel = getLssListModelPrivate();
		}

		if ( volumeGroup )
		{
			this.volumeGroupsListModel = getVolumeGroupsListModelPrivate();
		}

		if ( hostAttachment )
		{
			this.hostAttachmentsComboModel = getHostAttachmentsComboModelPrivate();
		}

		LogUtilities.logEntry(this,"CsGeneralComponentModel()",null);
	}
	
	
	/**
	 * The console resource is set before any list is created because the private creators hand
	 * getConsoleResource() to each new list.
	 */
	public CsGeneralComponentModel(EssDomainManager domainManager, IFilterModel type,boolean storageComplex, 
			boolean storageUnit, boolean storageImage,  boolean lss, boolean volumeGroup, boolean hostAttachment, IFilterModel typeStorage, ConsoleResource consoleResource, boolean isNoneDisplay) throws ConsoleException
		{
			super(domainManager);
			this.typeListModel = type;
			this.storageTypeModel = typeStorage;
			m_initialized = false;
			setConsoleResource(consoleResource);
			// Stored here but only passed to the LSS, host attachment and volume group lists
			// during populate.
			this.displayNoneSelectedEntry = isNoneDisplay;
			if ( storageComplex )
			{
				this.sPlexListModel = getSPlexListModelPrivate();
			}
			if ( storageUnit )
			{
				this.essUnitsListModel = getEssUnitsListModelPrivate();
			}
			if ( storageImage )
			{
				this.essImagesListModel = getEssImagesListModelPrivate();
			}
			if ( lss )
			{
				this.lssListModel = getLssListModelPrivate();
			}

			if ( volumeGroup )
			{
				this.volumeGroupsListModel = getVolumeGroupsListModelPrivate();
			}

			if ( hostAttachment )
			{
				this.hostAttachmentsComboModel = getHostAttachmentsComboModelPrivate();
			}

			LogUtilities.logEntry(this,"CsGeneralComponentModel()",null);
		}
	
	public void setCurrentType(String type)
	{
		this.currentType = type;
	}
	
	public String getCurrentType()
	{
		return this.currentType;
	}
	
	public void setDisplayNoneSelectedEntry(boolean displayNoneSelectedEntry)
	{
		this.displayNoneSelectedEntry = displayNoneSelectedEntry;
	}
	
	public boolean isDisplayNoneSelectedEntry()
	{
		return this.displayNoneSelectedEntry; 
	}
	
	/**
	 * Get the image list model
	 * @return the image list model
	 */
	public EssImagesListModel getEssImagesListModel()
	{
		return this.essImagesListModel;
	}

	/**
	 * Get the units list model
	 * @return the units list model
	 */
	public EssUnitsListModel getEssUnitsListModel()
	{
		return this.essUnitsListModel;
	}

	/**
	 * Get the host attachment list model
	 * @return the host attachment list model
	 */
	public HostAttachmentsComboModel getHostAttachmentsComboModel()
	{
		return this.hostAttachmentsComboModel;
	}

	/**
	 * Get the LSS list model
	 * @return the LSS list model
	 */
	public LssListModel getLssListModel()
	{
		return this.lssListModel;
	}

	/**
	 * Get the storage plex list model
	 * @return the storage plex list model
	 */
	public SPlexListModel getSPlexListModel()
	{
		return this.sPlexListModel;
	}

	/**
	 * Sets the value of the selected host attachment
	 * @param id the value of the selected host 
	 */
	public void setSelectedHostAttachement(HostAttachmentBean id)
	{
		if ( hostAttachmentsComboModel != null )
		{
			if ( id != null )
			{
				hostAttachmentsComboModel.setSelectedIds( new Comparable[]{id} );
			}
			else
			{
				// Passing null selects index 0, the leading entry. All the setSelected methods
				// follow this rule.
				hostAttachmentsComboModel.setSelectionInterval( 0, 0, null );
			}
		}
	}

	/**
	 * Gets the currently selected host attachment value
	 * @return the currently selected host attachment value
	 */
	public Comparable getSelectedHostAttachment()
	{
		Comparable id = null;
		
		if ( hostAttachmentsComboModel != null )
		{
			// Index 0 is the leading entry of the list and is treated as no selection. The same
			// rule holds in the LSS, complex, unit and volume group getters.
			if(hostAttachmentsComboModel.isSelectedIndex(0)){
				return null;
			}
			Comparable[] ids = hostAttachmentsComboModel.getSelectedIds();
			
			if ( ids == null || ids.length == 0 )
			{
				// With an empty selection the first entry stands in as the selection. A
				// NoneSelectedBean there still means no selection.
				id = hostAttachmentsComboModel.getIdObjectAt(0);
				
				if(id instanceof NoneSelectedBean){
					return null;
				}
				return id;
			}
			
			id = ids[0];
			
			if(id instanceof NoneSelectedBean){
				return null;
			}
			
			return id;
		}
		
		return null;
	}

	/**
	 * Sets the object for the selected LSS
	 * @param id the object for the selected LSS
	 */
	public void setSelectedLss(NILSSID id)
	{
		
		if ( lssListModel != null )
		{
			if ( id != null )
			{
				lssListModel.setSelectedIds(new Comparable[]{id});
			}
			else
			{
				lssListModel.setSelectionInterval(0, 0, null);
			}
		}
	}

	/**
	 * Gets the object of the currently selected LSS
	 * @return the object of the currently selected LSS
	 */
	public NILSSID getSelectedLss()
	{
		NILSSID id = null;
		
		if ( lssListModel != null )
		{
			if(lssListModel.isSelectedIndex(0)){
				return null;
			}else{
				Comparable[] ids = lssListModel.getSelectedIds();
				
				if ( ids == null || ids.length == 0 )
				{
					id = (NILSSID) lssListModel.getIdObjectAt(0);
					// An LSS number of -1 marks the none entry and is returned as null.
					if(id.getLSSNumber()==-1){
						return null;
					}
					return id;
				}
				
				id = (NILSSID)ids[0];
				if(id.getLSSNumber()==-1){
					return null;
				}
			}
			return id;
		}
		
		return null;
	}

	/**
	 * Sets the storage complex object for the selected storage complex
	 * @param id the id object for the selected storage complex
	 * @throws MultipleConsoleExceptions if errors encountered while performing the 
	 * selection operation 
	 */
	public void setSelectedStorageComplex(EssDomainID id) throws MultipleConsoleExceptions
	{
		// Errors are collected rather than thrown, so one failing list does not stop the rest of
		// the cascade. They are all thrown together at the end.
		MultipleConsoleExceptions mEx = new MultipleConsoleExceptions();
		
		if ( sPlexListModel != null )
		{
			if ( id != null )
			{
				sPlexListModel.setSelectedIds( new Comparable[]{id} );
			}
			else
			{
				sPlexListModel.setSelectionInterval( 0, 0, null );
			}
		}
		
		//get essUnitsListModel
		if (getEssUnitsListModel() != null)
		{
			try 
			{
				// Units are refilled for the new complex before the unit selection is read back
				// below. That way the image list is driven by a unit that belongs to this complex.
				getEssUnitsListModel().populate(null, id);
			} 
			catch (ConsoleException e) 
			{
				LogUtilities.logError(this, "commandPerformed", e);
				mEx.addConsoleException(e);
			}
		}
		
		// Both branches below call the same image populate, with the selected unit or with null
		// when the units list is missing or on its none entry.
		NIStorageFacilityID idUnit = getSelectedStorageUnit();
		
		if ( idUnit != null )
		{
			if(getEssImagesListModel() != null)
			{
				try 
				{
					getEssImagesListModel().populate(null, id, idUnit);
				} 
				catch (ConsoleException ce) 
				{
					LogUtilities.logError(this, "commandPerformed", ce);
					mEx.addConsoleException(ce);
				}
			}
		}
		
		if ( idUnit == null )
		{
			if(getEssImagesListModel() != null)
			{
			
				try 
				{
					getEssImagesListModel().populate(null, id, null);
				} 
				catch (ConsoleException ce) 
				{
					LogUtilities.logError(this, "commandPerformed", ce);
					mEx.addConsoleException(ce);
				}
			}
		}
		
		// Read after the image list is refilled, so LSS, type, volume groups and host attachments
		// follow the image that list now selects.
		NIESSID essID = getSelectedStorageImage();
		
		//get Lss
		if(getLssListModel() != null)
		{
			try 
			{
				getLssListModel().populate(essID,null);
			} 
			catch (ConsoleException ex) 
			{
				LogUtilities.logError(this, "commandPerformed", ex);
				mEx.addConsoleException(ex);
			}
		}
		// Images of type "2105" only get the reduced type list, and their volume group and host
		// attachment lists are not refilled.
		if( essID != null && essID.getType().equals("2105"))
		{
			//get type
			if(typeListModel != null)
			{
				typeListModel.populate2105();
			}
			
		}
		//for all devices other than 2105
		else
		{
			//get type
			if(typeListModel != null)
			{
				typeListModel.populate();
			}
			if(getVolumeGroupsListModel()!=null)
			{
				try 
				{
					getVolumeGroupsListModel().populate(essID);
				} 
				catch (ConsoleException ce) 
				{
					LogUtilities.logError(this, "commandPerformed", ce);
					mEx.addConsoleException(ce);
				}
			}
			if(getHostAttachmentsComboModel()!=null)
			{
				try 
				{
					getHostAttachmentsComboModel().populate(essID);
				} 
				catch (ConsoleException ce) 
				{
					LogUtilities.logError(this, "commandPerformed", ce);
					mEx.addConsoleException(ce);
				}
			}
		}
		if (mEx.getSize()>0){
			throw mEx;
		}
	}

	/**
	 * Gets the currently selected storage complex object
	 * @return the currently selected storage complex object
	 */
	public EssDomainID getSelectedStorageComplex()
	{
		Comparable id = null;
		
		if ( sPlexListModel != null )
		{
			if(sPlexListModel.isSelectedIndex(0)){
				return null;
			}else{
				Comparable[] ids = sPlexListModel.getSelectedIds();
				
				if ( ids == null || ids.length == 0 )
				{
					id = sPlexListModel.getIdObjectAt(0);
					if(id instanceof NoneSelectedBean){
						return null;
					}
					return (EssDomainID)id;
				}
				
				id = ids[0];
				if(id instanceof NoneSelectedBean){
					return null;
				}
			}
			return (EssDomainID)id;
		}
		
		return null;
	}

	/**
	 * Sets the id of the selected storage image
	 * @param id the id of the selected storage image
	 * @throws MultipleConsoleExceptions if errors encountered while performing the 
	 * selection operation 
	 */
	public void setSelectedStorageImage(NIESSID id) throws MultipleConsoleExceptions
	{
		MultipleConsoleExceptions mEx = new MultipleConsoleExceptions();
		if ( essImagesListModel != null )
		{
			if(id != null)
			{
				essImagesListModel.setSelectedIds(new Comparable[]{id});
			}
			else
			{
				essImagesListModel.setSelectionInterval(0, 0, null);
			}
		}
		
		//get Lss
		if(getLssListModel() != null)
		{
			try 
			{
				getLssListModel().populate(id,null);
			} 
			catch (ConsoleException ce) 
			{
				LogUtilities.logError(this, "commandPerformed", ce);
				mEx.addConsoleException(ce);
			}
		}
		
		// Same "2105" split as in setSelectedStorageComplex. A null id takes the else branch.
		if ( id!=null && id.getType().equals("2105"))
		{
			//get type
			if(typeListModel != null)
			{
				typeListModel.populate2105();
			}
		}
		
		//for all storages other than 2105
		else
		{
			//get type
			if(typeListModel != null)
			{
				typeListModel.populate();
			}
			if(getVolumeGroupsListModel()!=null)
			{
				try 
				{
					getVolumeGroupsListModel().populate(id);
				} 
				catch (ConsoleException ce) 
				{
					LogUtilities.logError(this, "commandPerformed", ce);
					mEx.addConsoleException(ce);
				}
			}
			if(getHostAttachmentsComboModel()!=null)
			{
				try 
				{
					getHostAttachmentsComboModel().populate(id);
				} 
				catch (ConsoleException ce) 
				{
					LogUtilities.logError(this, "commandPerformed", ce);
					mEx.addConsoleException(ce);
				}
			}
		}
		if(mEx.getSize()>0){
			throw mEx;
		}
	}

	/**
	 * Gets the id of the currently selected storage image
	 * @return the id of the currently selected storage image
	 */
	public NIESSID getSelectedStorageImage()
	{
		// Unlike the other getters, index 0 is not treated as none here. With nothing selected the
		// first image is returned, or null if the list is empty.
		if ( essImagesListModel != null )
		{
			Comparable[] ids = essImagesListModel.getSelectedIds();
			
			if ( ids == null || ids.length == 0 )
			{
				if (essImagesListModel.size()>0)
					return ((EssImagesListBean)essImagesListModel.getIdObjectAt(0)).getEssId();
				else
					return null;
			}
			
			return ((EssImagesListBean)ids[0]).getEssId();	
		}
		
		return null;
	}

	/**
	 * Sets the storage type object for the selected storage type
	 * @param id the storage type object for the selected storage type
	 */
	public void setSelectedStorageType(String id)
	{
		if ( storageTypeModel != null )
		{
			// An empty string is treated like null and selects index 0.
			if (id != null && !id.equals("") )
			{
				storageTypeModel.setSelectedIds( new Comparable[]{id} );
			}
			else
			{
				storageTypeModel.setSelectionInterval( 0, 0, null );
			}
		}
	}

	/**
	 * Gets the currently selected storage type object
	 * @return the currently selected storage type object 
	 */
	public String getSelectedStorageType()
	{
		// Returns the selected id, or the first id when nothing is selected. It returns null only
		// when there is no storage type model.
		String id = "";
		
		if ( storageTypeModel != null )
		{
			Comparable[] ids = storageTypeModel.getSelectedIds();
			
			if ( ids == null || ids.length == 0 )
			{
				id = (String)storageTypeModel.getIdObjectAt(0);
				return id;
			}
			
			id = (String)ids[0];
			
			return id;
		}
		
		return null;
	}
	
	
	/**
	 * set the storage unit object for the selected storage unit 
	 * @param id the storage unit object for the selected storage unit
	 */
	public void setSelectedStorageUnit(NIStorageFacilityID id) throws MultipleConsoleExceptions
	{
		MultipleConsoleExceptions mEx = new MultipleConsoleExceptions();
		if ( essUnitsListModel != null )
		{
			if ( id != null )
			{
				essUnitsListModel.setSelectedIds( new Comparable[]{id} );
			}
			else
			{
				essUnitsListModel.setSelectionInterval( 0, 0, null );
			}
		}
		
		//get essImagesListModel
		Comparable idPlex = null;

		// Images are refilled only when a complex is selected. Otherwise the image list keeps its
		// current contents and selection.
		idPlex = getSelectedStorageComplex();
		if ( idPlex != null )
		{
			if(getEssImagesListModel() != null)
			{
				try 
				{
					getEssImagesListModel().populate(null, (EssDomainID)idPlex, id);
				} 
				catch (ConsoleException ce) 
				{
					LogUtilities.logError(this, "commandPerformed", ce);
					mEx.addConsoleException(ce);
				}
			}
		}
		
		// Unlike the complex and image setters, this path refills volume groups and host
		// attachments without checking for type "2105".
		NIESSID essID = getSelectedStorageImage();
		
		//get Lss
		if(getLssListModel() != null)
		{
			try 
			{
				getLssListModel().populate(essID, null);
			} 
			catch (ConsoleException ex) 
			{
				LogUtilities.logError(this, "commandPerformed", ex);
				
				mEx.addConsoleException(ex);
			}
		}
		
		//get volume group
		if(getVolumeGroupsListModel() != null)
		{
			try 
			{
				getVolumeGroupsListModel().populate(essID);
			} 
			catch (ConsoleException ex) 
			{
				LogUtilities.logError(this, "commandPerformed", ex);
				mEx.addConsoleException(ex);
			}
		}
		
		//get host attachment
		if(getHostAttachmentsComboModel() != null)
		{
			try 
			{
				getHostAttachmentsComboModel().populate(essID);
			} 
			catch (ConsoleException ex) 
			{
				LogUtilities.logError(this, "commandPerformed", ex);
				mEx.addConsoleException(ex);
			}
		}
		if(mEx.getSize()>0){
			throw mEx;
		}
	}
	
	
	/**
	 * Gets the currently selected storage unit object
	 * @return the currently selected storage unit id
	 */
	public NIStorageFacilityID getSelectedStorageUnit()
	{
		Comparable id = null;
		
		if ( essUnitsListModel != null )
		{
			if(essUnitsListModel.isSelectedIndex(0)){
				return null;
			}else{
				Comparable[] ids = essUnitsListModel.getSelectedIds();
				
				if ( ids == null || ids.length == 0 )
				{
					id = essUnitsListModel.getIdObjectAt(0);
					if(id instanceof NoneSelectedBean){
						return null;
					}
					return (NIStorageFacilityID)id;
				}
				
				id = ids[0];
				if(id instanceof NoneSelectedBean){
					return null;
				}
			}
			return (NIStorageFacilityID)id;	
		}
		
		return null;
	}
	
	
	/**
	 * Sets the value of the selected general component type
	 * @param id the value of the selected general component type
	 */
	public void setSelectedType(String id)
	{
		if ( typeListModel != null )
		{
			if ( id != null )
			{
				typeListModel.setSelectedIds( new Comparable[]{ id } );
			}
			else
			{
				typeListModel.setSelectionInterval( 0, 0, null );
			}
		}
	}

	/**
	 * Gets the currently selected general component type
	 * @return the currently selected general component type
	 */
	public String getSelectedType()
	{
		if ( typeListModel != null )
		{
			Comparable[] ids = typeListModel.getSelectedIds();
			
			if ( ids == null || ids.length == 0 )
			{
				// No none-entry check: the first type is returned when nothing is selected.
				return (String)typeListModel.getIdObjectAt(0);
			}
			
			return (String)ids[0];
		}
		return null;
	}

	/**
	 * Sets the value of the selected volume group
	 * @param id the value of the selected volume group
	 */
	public void setSelectedVolumeGroup(NIVolumeGroupID id)
	{
		if ( volumeGroupsListModel != null )
		{
			if ( id != null)
			{
				volumeGroupsListModel.setSelectedIds( new Comparable[]{ id } );
			}
			else
			{
				volumeGroupsListModel.setSelectionInterval( 0, 0, null);
			}
		}
	}

	/**
	 * Gets the currently selected volume group
	 * @return the currently selected volume group
	 */
	public NIVolumeGroupID getSelectedVolumeGroup()
	{
		NIVolumeGroupID id = null;
		
		if ( volumeGroupsListModel != null )
		{
			if(volumeGroupsListModel.isSelectedIndex(0)){
				return null;
			}else{
				Comparable[] ids = volumeGroupsListModel.getSelectedIds();
				
				if ( ids == null || ids.length == 0 )
				{
					id = (NIVolumeGroupID) volumeGroupsListModel.getIdObjectAt(0);
					// A volume group number of -1 marks the none entry and is returned as null.
					if(id.getVolumeGroupNumber()==-1){
						return null;
					}
					return id;
				}
				
				id = (NIVolumeGroupID)ids[0];
				if(id.getVolumeGroupNumber()==-1){
					return null;
				}
			}
			return id;
		}
		
		return null;
	}
	
	/**
	 * set a new storage type model
	 * @param model the new storage type model
	 */
	public void setStorageTypeModel(IFilterModel model)
	{
		this.storageTypeModel = model;
	}
	
	/**
	 * get the storage type model
	 * @return the storage type model
	 */
	public IFilterModel getStorageTypeModel()
	{
		return this.storageTypeModel;
	}
	
	
	/**
	 * set a new type list model
	 * @param model the new type list model
	 */
	public void setTypeListModel(IFilterModel model)
	{
		this.typeListModel = model;
	}
	
	
	/**
	 * get the type list model
	 * @return the type list model
	 */
	public IFilterModel getTypeListModel()
	{
		return this.typeListModel;
	}
	
	/**
	 * Notifies this object that a domain has been added to the EssDomainManager.
	 * 
	 * @param newDomain 
	 * 		The domain that has been added
	 * @throws ConsoleException if errors encountered while performing the 
	 * selection operation
	 */
	public void onDomainAdded(EssDomain newDomain) throws ConsoleException
	{
		if ( this.getSPlexListModel() != null )
		{
			//get its required new domain info
			this.getSPlexListModel().onDomainAdded(newDomain);
			
			// A size of 1 after the add means this is the only complex, so it is selected
			// automatically. This cascades into every dependent list, and errors are logged, not
			// thrown.
			if(this.getSPlexListModel().getSize()==1){
				try {
					this.setSelectedStorageComplex(newDomain.getId());
				} catch (MultipleConsoleExceptions mEx) {
					LogUtilities.logError(this,"onDomainAdded","",mEx);
				}
			}
		}
		
		LogUtilities.logExit(this,"onDomainAdded","");
	}
	
	/**
	 * Notifies this object that a domain has been removed from the EssDomainManager
	 * 
	 * @param removedDomain 
	 * 		  The domain that has been removed
	 * @throws ConsoleException if errors encountered while performing the 
	 * selection operation
	 */
	public void onDomainRemoved(EssDomain removedDomain) throws ConsoleException
	{
		
		  LogUtilities.logEntry(this,"onDomainRemoved","");
		
		if ( this.getSPlexListModel() != null )
		{
			//remove the domain from the storage complex list
			this.getSPlexListModel().onDomainRemoved(removedDomain);
			//if there are still items left in the storage plex list,
			//then reapply the current selection
			if ( this.getSPlexListModel().getSize() > 0 )
			{
				try {
					// Re-applies the current selection to refresh the dependent lists. If the
					// removed domain was selected, this is whatever the plex list now reports.
					setSelectedStorageComplex( getSelectedStorageComplex() );
				} catch (MultipleConsoleExceptions mEx) {
					LogUtilities.logError(this,"onDomainRemoved","",mEx);
				}
			}
			//else clear out all the other fields on this component
			else
			{
				// With no complexes left, every dependent list is emptied. Unlike the branch
				// above, ConsoleExceptions here propagate to the caller.
				if(this.getEssUnitsListModel() != null)
					this.getEssUnitsListModel().populate(null, null);
				if(this.getEssImagesListModel() != null)
					this.getEssImagesListModel().populate(null, null, null);
				if(this.getLssListModel() != null)
					this.getLssListModel().populate(null, null);
				if(this.getHostAttachmentsComboModel() != null)
					this.getHostAttachmentsComboModel().populate(null);
				if(this.getVolumeGroupsListModel() != null)
					this.getVolumeGroupsListModel().populate(null);
			}
		}
		
		LogUtilities.logExit(this,"onDomainRemoved","");
	}
	
	public void onDomainRemovedAfter(EssDomain removedDomain) throws ConsoleException { //do nothing
		}
	
	public void onDomainAddedBefore(EssDomain newDomain) throws ConsoleException { //do nothing
		}
	
	/**
	 * Populates this Model with the information stored in the Hashtable
	 * @param params the selections to apply, may be null
	 * @throws ConsoleException if errors encountered while performing the 
	 * selection operation
	 */
	public void populate( Hashtable params) throws ConsoleException, MultipleConsoleExceptions
	{
		LogUtilities.logEntry(this,"populate ( Hashtable )",null);
		// The listener is detached while the lists are rebuilt, so a domain added or removed
		// mid-populate cannot trigger setSelectedStorageComplex and cascade over half-built lists.
		// It is attached again at the end of this method.
		getEssDomainManager().removeDomainManagerListener(this);
		try
		{
		if ( params == null )
		{
			params = new Hashtable();
		}
		
		EssDomainID selectedStoragePlex = (EssDomainID)params.get( SELECTED_STORAGE_PLEX );
		NIStorageFacilityID selectedStorageUnit = (NIStorageFacilityID) params.get( SELECTED_STORAGE_UNIT );
		NIESSID selectedStorageImage = null;
		Object param = params.get( SELECTED_STORAGE_IMAGE );
		
		if(param instanceof EssImagesListBean){
			selectedStorageImage = ((EssImagesListBean)param).getEssId();
		}
		
		if(param instanceof NIESSID){
			selectedStorageImage = (NIESSID)param;
		}
		
		NILSSID selectedLss = (NILSSID)params.get( SELECTED_LSS );
		Comparable selectedHostAttach = (Comparable)params.get( SELECTED_HOST_ATTACH );
		String selectedType = (String)params.get( SELECTED_TYPE );
		String selectedStorageType = (String)params.get(SELECTED_STORAGE_TYPE);
		NIVolumeGroupID selectedVolumeGroup =(NIVolumeGroupID) params.get(SELECTED_VOL_GROUP );
		
		if ( sPlexListModel != null )
		{
			// Order matters: each list is filled from the selection the previous one ended up
			// with. Plex first, then units for that complex, then images for that complex and
			// unit.
			sPlexListModel.populate(selectedStoragePlex);             		//populate the storage plex list
		}
		if ( sPlexListModel != null && essUnitsListModel != null )
		{
			// Reads the complex back from the list rather than using selectedStoragePlex, so a
			// stored id that is no longer present resolves to whatever the list actually selected.
			essUnitsListModel.populate(selectedStorageUnit, getSelectedStorageComplex());		//populate the Units List
		}
		if ( essUnitsListModel != null && essImagesListModel != null )
		{
			essImagesListModel.populate(selectedStorageImage, getSelectedStorageComplex(),getSelectedStorageUnit() );	//populate the Images List
		}

		// With no units list, images are filled for the complex alone. Only this branch or the one
		// above can run, because they differ on essUnitsListModel.
		if ( sPlexListModel != null && essUnitsListModel == null && essImagesListModel != null )
		{
			essImagesListModel.populate(selectedStorageImage, getSelectedStorageComplex() );	//populate the Images List
		}

		//populate types, LSSs, host attachments and volume groups for the current image
		NIESSID currentEssID = getSelectedStorageImage();
		LogUtilities.log(this,"populate","Current essid = "+ currentEssID);
		
		if ( typeListModel != null )
		{
			if ( currentEssID != null && currentEssID.getType().equals("2105"))
			{
				typeListModel.populate2105();
			}
			else
				typeListModel.populate();
			
			// With no stored type, the first entry is used. The cast requires typeListModel to be
			// an EssListModel whenever it is set.
			if ( selectedType == null )
			{
				selectedType = (String)((EssListModel)typeListModel).getIdObjectAt(0);
			}
			
			// Both the prefixed and plain ids map to the same constant. An id matching none of the
			// four leaves currentType unchanged.
			if ( selectedType.equalsIgnoreCase( "CSL_FC_HOST" ) || 
					selectedType.equalsIgnoreCase( "HOST" ))
				currentType = CsGeneralComponent.HOST_ATTACH;
			if ( selectedType.equalsIgnoreCase( "CSL_FC_LSS" ) || 
					selectedType.equalsIgnoreCase( "LSS" ))
				currentType = CsGeneralComponent.LSS;
			if ( selectedType.equalsIgnoreCase( "CSL_FC_VOL_GRP" ) || 
					selectedType.equalsIgnoreCase( "VOL_GRP" ))
				currentType = CsGeneralComponent.VOL_GROUP;
			if ( selectedType.equalsIgnoreCase( "CSL_FLC_ALL_VOLUMES" ) || 
				selectedType.equalsIgnoreCase( "FLC_ALL_VOLUMES" ))
				currentType = CsGeneralComponent.STORAGE_TYPE;
			
			// The type is always re-selected explicitly, including the defaulted first entry.
			typeListModel.setSelectedIds( new Comparable[]{selectedType} );	//populate type list
		}
		
		if ( storageTypeModel != null )
		{
			storageTypeModel.populate();
			// With no stored storage type, the model keeps whatever selection populate() left.
			if ( selectedStorageType != null )
			{
				storageTypeModel.setSelectedIds( new Comparable[]{selectedStorageType} );
			}
		}

		try
		{	
			if(lssListModel != null)
			{
				// The none-entry flag is handed to each child list right before it is populated,
				// so a later setDisplayNoneSelectedEntry takes effect only on the next populate.
				lssListModel.setDisplayNoneSelectedEntry(isDisplayNoneSelectedEntry());
				lssListModel.populate( currentEssID, null );				//populate Lss
				if ( selectedLss != null )
				{
					lssListModel.setSelectedIds( new Comparable[]{selectedLss} );
				}
			}
			
			//host attachments and volume groups do not apply to 2105 images
			if(currentEssID == null || !currentEssID.getType().equals("2105"))
			{
				if ( hostAttachmentsComboModel != null )
				{
					hostAttachmentsComboModel.setDisplayNoneSelectedEntry(isDisplayNoneSelectedEntry());
					hostAttachmentsComboModel.populate( currentEssID );		//populate Host Attachment
					if ( selectedHostAttach != null )
					{
						hostAttachmentsComboModel.setSelectedIds( new Comparable[]{selectedHostAttach} );
					}
				}
			
			
				if ( volumeGroupsListModel != null )
				{
					volumeGroupsListModel.setDisplayNoneSelectedEntry(isDisplayNoneSelectedEntry());
					volumeGroupsListModel.populate( currentEssID );	//populate Vol Group
					if ( selectedVolumeGroup != null )
					{
						volumeGroupsListModel.setSelectedIds( new Comparable[]{selectedVolumeGroup} );
					}
				}
			}
			// Set only when LSS, host attachment and volume group population all succeed. A
			// ConsoleException among them is logged and swallowed here, and the flag keeps its
			// previous value.
			m_initialized = true;
		}
		catch( ConsoleException ex )
		{
			LogUtilities.logError( this, "populate", ex );
		}
		}
		finally
		{
			// Re-attached after every list is rebuilt, and also when a ConsoleException thrown by
			// the plex, unit or image populate calls leaves this method early.
			getEssDomainManager().addDomainManagerListener(this);
		}
		LogUtilities.logExit(this,"populate ( Hashtable )","");
	}
	
	/**
	 * Releases the resources held by this Model
	 */
	public void releaseResources()
	{
		LogUtilities.logEntry(this,"releaseResources ()",null);
		
		// Detached first so no domain event reaches the lists while they are being released and
		// nulled.
		getEssDomainManager().removeDomainManagerListener(this);
		
		if ( sPlexListModel != null )
		{
			sPlexListModel = null;
		}

		if ( essUnitsListModel != null )
		{
			essUnitsListModel = null;
		}

		if ( essImagesListModel != null )
		{
			// Listener teardown differs per list type. The LSS and volume group teardown errors
			// are logged so the remaining lists are still released.
			essImagesListModel.releaseEventListeners();
			essImagesListModel = null;
		}

		if ( lssListModel != null )
		{
			try	{ lssListModel.removeEventListener(); } catch ( ConsoleException ex ) { LogUtilities.logError( this, "releaseResources ()", ex ); }
			lssListModel = null;
		}

		if ( volumeGroupsListModel != null )
		{
			try { volumeGroupsListModel.removeEssniListeners();	} catch ( ConsoleException ex ){ LogUtilities.logError( this, "releaseResources ()", ex ); }
		}
		hostAttachmentsComboModel = null;
		storageTypeModel = null;
		typeListModel = null;
		LogUtilities.logExit(this,"releaseResources ()",null);
	}
	
	/**
	 * Gets the initialization parameters; not used by this model
	 * @return null
	 * @throws ConsoleException 
	 */
	protected Hashtable getInitParams() throws ConsoleException
	{
		LogUtilities.logEntry(this,"getInitParams()",null);
		// Always null.
		return null;
	}
	
	/**
	 * Gets the storage image list model, creates one, if the list previously null
	 * @return the storage image list model
	 */
	private EssImagesListModel getEssImagesListModelPrivate() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getEssImagesListModelPrivate ()", "" );

		if ( null == this.essImagesListModel )
		{
			// Created at most once. Later calls return the existing list.
			this.essImagesListModel = new EssImagesListModel( getEssDomainManager(), getConsoleResource(), true );
		}
		LogUtilities.logExit( this, "getEssImagesListModelPrivate ()", "" );
		return this.essImagesListModel;
	}

	/**
	 * Gets the storage unit list model, creates once if the list previously null
	 * @return the storage unit list model
	 */
	private EssUnitsListModel getEssUnitsListModelPrivate() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getEssUnitsListModelPrivate ()", "" );

		if ( null == this.essUnitsListModel )
		{
			this.essUnitsListModel = new EssUnitsListModel( getEssDomainManager(), getConsoleResource());
		}
		LogUtilities.logExit( this, "getEssUnitsListModelPrivate ()", "" );
		return this.essUnitsListModel;
	}
	
	
	/**
	 * Gets the host attachment list model, creates once if the list previously null
	 * @return the host attachment combo model
	 */
	private HostAttachmentsComboModel getHostAttachmentsComboModelPrivate() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getHostAttachmentsComboModelPrivate ()", "" );

		if ( null == this.hostAttachmentsComboModel )
		{
			this.hostAttachmentsComboModel = new HostAttachmentsComboModel( getEssDomainManager() );
			this.hostAttachmentsComboModel.setConsoleResource(getConsoleResource());
		}
		LogUtilities.logExit( this, "getHostAttachmentsComboModelPrivate ()", "" );
		return this.hostAttachmentsComboModel;
	}

	/**
	 * Gets the LSS combo list model, creates once if the list previously null
	 * @return the combo model for the LSS list
	 */
	private LssListModel getLssListModelPrivate() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getLssListModelPrivate ()", "" );

		if ( null == this.lssListModel )
		{
			this.lssListModel = new LssListModel( getEssDomainManager(), getConsoleResource() );
		}
		LogUtilities.logExit( this, "getLssListModelPrivate ()", "" );
		return this.lssListModel;
	}

	/**
	 * Gets the storage plex list model, creates once if the list previously null
	 * @return the storage plex model list
	 */
	private SPlexListModel getSPlexListModelPrivate() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getSPlexListModelPrivate ()", "" );

		if ( null == this.sPlexListModel )
		{
			// Created at most once. Later calls return the existing list.
			this.sPlexListModel = new SPlexListModel( getEssDomainManager(), false, true, getConsoleResource() );
		}
		LogUtilities.logExit( this, "getSPlexListModelPrivate ()", "" );
		return this.sPlexListModel;
	}
	
	
	/**
	 * Get the volume group list model
	 * @return the volume group list model
	 */
	public VolumeGroupsListModel getVolumeGroupsListModel()
	{
			return volumeGroupsListModel;
	}
	
	/**
	 * Gets the volume group list model, creates once if the list previously null
	 * @return the volume group list model
	 */
	public VolumeGroupsListModel getVolumeGroupsListModelPrivate() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getVolumeGroupsListModelPrivate ()", "" );

		if ( null == this.volumeGroupsListModel )
		{
			this.volumeGroupsListModel = new VolumeGroupsListModel( getEssDomainManager() );
			this.volumeGroupsListModel.setConsoleResource(getConsoleResource());
		}
		LogUtilities.logExit( this, "getVolumeGroupsListModelPrivate ()", "" );
		return this.volumeGroupsListModel;
	}
	
	public boolean initialized()
	{
		// False until a populate call has reached the end of its try block without a
		// ConsoleException.
		return m_initialized;
	}
	

	private EssImagesListModel essImagesListModel;
	private EssUnitsListModel essUnitsListModel;
	private HostAttachmentsComboModel hostAttachmentsComboModel;
	private IFilterModel storageTypeModel;
	private IFilterModel typeListModel;
	private LssListModel lssListModel;
	private SPlexListModel sPlexListModel;
	private String currentType = null;
	private VolumeGroupsListModel volumeGroupsListModel;
	private EssPage page;
	private boolean displayNoneSelectedEntry = false;
	private boolean populated=false;
	private boolean m_initialized;
}

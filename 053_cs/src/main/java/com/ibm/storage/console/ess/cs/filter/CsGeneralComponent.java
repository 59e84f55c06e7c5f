/*
 * Builds the filter panel's combo boxes and keeps them in step when the user picks something.
 * There is one box each for storage complex, unit, image, LSS and type, plus one multi-model box
 * whose model switches among the LSS, host attachment, volume group and storage type list models.
 * Each create method builds its box once and registers this object as its listener, and each
 * layout setter adds an already created box to a layout, so create must run before the matching
 * setter. On an event, commandPerformed repopulates the dependent list models held by
 * CsGeneralComponentModel in order (complex, then unit, then image, then LSS, volume groups, host
 * attachments and type). It swaps the multi-model box's model when the type changes, records
 * currentType and objectTypeCurrentlySelected, and then asks the filter page to refresh. Errors
 * raised while handling one event are gathered into a fresh MultipleConsoleExceptions that callers
 * read through getMEx.
 */
package com.ibm.storage.console.ess.cs.filter;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListModel;
import com.ibm.storage.console.ess.cfg.storageplexes.SPlexListModel;
import com.ibm.storage.console.ess.cfg.zserieslcus.LssListModel;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

/**
 * This class contains code that will handle the CsGeneralComponent GUI elements:
 * Plex
 * Unit
 * Image
 * LSS
 * Type
 */
public class CsGeneralComponent implements ICommandListener {
    
    /**
     * This function will construct an instance of a 
     * CsGeneralComponent object
     * @param page The associated EssPage object.
     * @param filterPage The filter page that is refreshed on selection changes.
     * @param generalModel The associated CsGeneralComponentModel object.
     */
    public CsGeneralComponent(EssPage page, IFilter filterPage, CsGeneralComponentModel generalModel) {
        // Only stores the collaborators; every combo box stays null until its create method is
        // called.
        this.page = page;
        this.filterPage = filterPage;
        this.generalModel = generalModel;
    }
	

	/*
     * Combo box contents:
	 * Storage Type
	 * Host Attachment
	 * LSS
	 * Volume Group
	 */
	public void createTypeList( String id, String idText, IFilterModel typeListModel ) {
		// The box is built only on the first call; later calls, even with a different model,
		// change nothing because typeList is already set.
		LogUtilities.logEntry( "CsGeneralComponent", "createTypeList ( String, String, IFilterModel )", "");
		
		if( null == typeList ) {
			typeList = PsUtilities.createComboBox(id, idText, typeListModel);

			// Registering this object sends type changes to the typeList branch of
			// commandPerformed, where the multi-model box gets its new model.
			typeList.addCommandListener( this );
			
		}
		LogUtilities.logExit( "CsGeneralComponent", "createTypeList ( String, String, IFilterModel )", "");
	}
	
	 
	
	/**
	 * Builds the storage image box once and, on that first build, may publish the image already
	 * selected in its model.
	 */
	public void createEssImagesList( String id, String idText, EssImagesListModel essImagesListModel ) throws ConsoleException {
		LogUtilities.logEntry( "CsGeneralComponent", "createEssImagesList ( String, String, EssImagesListModel )", "");
		
		if( null == essImagesList ) {
			this.essImagesList = PsUtilities.createComboBox(id, idText, essImagesListModel);

			// Only when exactly one id is selected and it is an NIESSID is it stored in the page's
			// shared data; with zero or several selected ids, or an id of another type, nothing is
			// stored.
			Comparable[] ids = essImagesListModel.getSelectedIds();
			if( 1 == ids.length && ids[ 0 ] instanceof NIESSID ) {
				page.setSharedData( "CURRENT_SELECTIONS_USR.ESSID", ( NIESSID )ids[ 0 ] );
			}

			// Image changes go to the essImagesList branch of commandPerformed, which repopulates
			// the LSS, volume group, host attachment and type models.
			essImagesList.addCommandListener( this );
		}
		LogUtilities.logExit( "CsGeneralComponent", "createEssImagesList ( String, String, EssImagesListModel )", "");
	}
	
	public void createLssList( String id, String idText, LssListModel lssListModel ) throws ConsoleException {
		LogUtilities.logEntry( "CsGeneralComponent", "createLssList ( String, String, LssListModel )", "");
		
		// Built once; later calls keep the existing box and ignore the model passed in.
		if( null == lssList ) {
			this.lssList = PsUtilities.createComboBox(id, idText, lssListModel);

			// LSS selections reach the lssList branch, which only records the selection marker and
			// refreshes the filter page.
			lssList.addCommandListener( this );
		}
		LogUtilities.logExit( "CsGeneralComponent", "createLssList ( String, String, LssListModel )", "");
	}

	/*
     * Combo box contents:
	 * Host Attachment or LSS or Volume Group or Storage Type
	 */
	public void createMultiModelList( String id, String idText ) {
		LogUtilities.logEntry( "CsGeneralComponent", "createMultiModelList ( String, String )", "");
		
		if( null == multiModelList ) {
			// The box is created without a model; the model and label are picked below from the
			// type the general model reports as selected.
			this.multiModelList = PsUtilities.createComboBox(id, idText);

			//default list when console loads
			String v = generalModel.getSelectedType();
			
			// Each branch accepts a long key or a short form, compared case-insensitively, so
			// "lss" or "CSL_FC_LSS" both select the LSS model. If the value matches none of the
			// four branches, no model is set here and currentType stays null.
			if( v.equalsIgnoreCase("CSL_FC_LSS") || v.equalsIgnoreCase("LSS") ) {
				multiModelList.setLabel(page.getString("CSL_FC_LSS_STR"));
				multiModelList.setModel(generalModel.getLssListModel());
				currentType = LSS;			
			}
			if( v.equalsIgnoreCase("CSL_FC_HOST") || v.equalsIgnoreCase("HOST") ) {
				multiModelList.setLabel(page.getString("CSL_FC_HOST_ATTACH_STR"));
				multiModelList.setModel(generalModel.getHostAttachmentsComboModel());
				currentType = HOST_ATTACH;			
			}
			if( v.equalsIgnoreCase("CSL_FC_VOL_GRP") || v.equalsIgnoreCase("VOL_GRP") ) {
				multiModelList.setLabel(page.getString("CSL_FC_VOL_GRP_STR"));
				multiModelList.setModel(generalModel.getVolumeGroupsListModel());
				currentType = VOL_GROUP;
			}
			// Unlike the other three cases, the storage type model is chosen only by this one key;
			// it has no short form.
			if( v.equalsIgnoreCase("CSL_FLC_ALL_VOLUMES") ) {
				multiModelList.setLabel(page.getString("CSL_FLC_STORAGE_TYPE_STR"));
				multiModelList.setModel(generalModel.getStorageTypeModel());
				
				currentType = STORAGE_TYPE;
			}

			// From here on, picking an entry in the multi-model box reaches the multiModelList
			// branch, which only refreshes the filter page.
			multiModelList.addCommandListener( this );
			
		LogUtilities.logExit( "CsGeneralComponent", "createMultiModelList ( String, String )", "");
		}
	}

	public void createStorageComplexList( String id, String idText,SPlexListModel splexListModel ) throws ConsoleException {
		LogUtilities.logEntry( "CsGeneralComponent", "createStorageComplexList ( String, String, SPlexListModel )", "");
		
		// Built once; a repeated call keeps the first box and its model.
		if( null == storageComplexList ) {
			this.storageComplexList = PsUtilities.createComboBox(id, idText, splexListModel);

			// Complex changes start the longest cascade in commandPerformed: units, images, LSS,
			// then type or volume groups and host attachments.
			storageComplexList.addCommandListener( this );
		}		
		LogUtilities.logExit( "CsGeneralComponent", "createStorageComplexList ( String, String, SPlexListModel )", "");
	}
	
	public void createStorageUnitList( String id, String idText,EssUnitsListModel essUnitsListModel ) throws ConsoleException {
		LogUtilities.logEntry( "CsGeneralComponent", "createStorageUnitList ( String, EssPage, EssImagesListModel )", "");
		
		// Built once; a repeated call keeps the first box.
		if( null == storageUnitList ) {
			this.storageUnitList = PsUtilities.createComboBox(id, idText, essUnitsListModel);
			
			// Unit changes repopulate images, LSS, volume groups and host attachments, but leave
			// the type list and multi-model box alone.
			storageUnitList.addCommandListener( this );
		}
				
		LogUtilities.logExit( "CsGeneralComponent", "createStorageUnitList ( String, EssPage, EssImagesListModel )", "");
	}

	
	/**
	 * This method handles events of the type list, storage complex list,
	 * storage unit list, storage image list, LSS list and multi model list.
	 * Dependent lists are repopulated and the filter page is refreshed.
	 * 
	 * @param cEvent the command event
	 * 
	 */
	
	public void commandPerformed(CommandEvent cEvent) {
	    
	    // A new collector is made for every event, so getMEx only ever holds the errors of the
	    // most recent event, and the earlier collector is dropped.
	    mEx = new MultipleConsoleExceptions();
	    
	    // The source is compared with each box in turn. A box that was never created is null and
	    // never equals the source, so its branch is skipped.
	    Object s = cEvent.getSource();
	    
	    //The type of list has changed
	    //We need to make the selection and make sure
	    //the list of values to choose is up to date
	    if(s.equals(this.typeList)) {
	        // The first selected row picks the type, and its id object is read as a String; for
	        // example, a row whose id is "CSL_FC_HOST" leads into the host attachment branch
	        // below.
	        int index = typeList.getModel().getMinSelectionIndex();               
            String value = (String)((EssListModel)typeList.getModel()).getIdObjectAt( index );            
            LogUtilities.log( "CsGeneralComponent", "commandPerformed-filtercombo", "value = " + value );
            // This empty id array clears the selections of the three models that are not being
            // shown, so only the visible list carries a selection.
            Comparable[] ids = new Comparable[0];                   
            //show new list
            if( value.equalsIgnoreCase("CSL_FC_HOST") || value.equalsIgnoreCase("HOST") ) {
                multiModelList.setLabel(page.getString("CSL_FC_HOST_ATTACH_STR"));
                multiModelList.setModel(generalModel.getHostAttachmentsComboModel());
                generalModel.getLssListModel().setSelectedIds(ids);
                generalModel.getVolumeGroupsListModel().setSelectedIds(ids);
                generalModel.getStorageTypeModel().setSelectedIds(ids);                
                // The local currentType and the general model's current type are set together so
                // getCurrentType and the model agree.
                currentType = HOST_ATTACH;       
                //tell the config item what the current value is
                generalModel.setCurrentType( HOST_ATTACH );
            }
            if( value.equalsIgnoreCase("CSL_FC_LSS") || value.equalsIgnoreCase("LSS") ) {
                multiModelList.setLabel(page.getString("CSL_FC_LSS_STR"));
                multiModelList.setModel(generalModel.getLssListModel());
                generalModel.getHostAttachmentsComboModel().setSelectedIds(ids);
                generalModel.getVolumeGroupsListModel().setSelectedIds(ids);
                generalModel.getStorageTypeModel().setSelectedIds(ids);
                currentType = LSS;    
                //tell the config item what the current value is
                generalModel.setCurrentType( LSS );
            }
            if( value.equalsIgnoreCase("CSL_FC_VOL_GRP") || value.equalsIgnoreCase("VOL_GRP")) {
                multiModelList.setLabel(page.getString("CSL_FC_VOL_GRP_STR"));
                multiModelList.setModel(generalModel.getVolumeGroupsListModel());
                generalModel.getLssListModel().setSelectedIds(ids);
                generalModel.getHostAttachmentsComboModel().setSelectedIds(ids);
                generalModel.getStorageTypeModel().setSelectedIds(ids);
                currentType = VOL_GROUP; 
                //tell the config item what the current value is
                generalModel.setCurrentType( VOL_GROUP );
            }
            // Storage type is reached only through the all-volumes key; a value that matches no
            // branch leaves the multi-model box, the selections and currentType unchanged.
            if( value.equalsIgnoreCase("CSL_FLC_ALL_VOLUMES") ) {
                multiModelList.setLabel(page.getString("CSL_FLC_STORAGE_TYPE_STR"));
                multiModelList.setModel(generalModel.getStorageTypeModel());
                generalModel.getLssListModel().setSelectedIds(ids);
                generalModel.getHostAttachmentsComboModel().setSelectedIds(ids);
                generalModel.getVolumeGroupsListModel().setSelectedIds(ids);
                currentType = STORAGE_TYPE;    
                //tell the config item what the current value is
                generalModel.setCurrentType( STORAGE_TYPE );
            }
            
            // Refresh happens after the model swap so the filter page sees the new type; a failure
            // is logged and collected rather than thrown.
            try {
                filterPage.refreshData();
            } catch (ConsoleException e) {
                LogUtilities.logError(this, "commandPerformed", e);
                this.mEx.addConsoleException(e);
            }
             
	    }
	    
	    
	    //EssPlexList clicked
	    if(s.equals(this.storageComplexList)) {       
	        
            // Complex branch: repopulate the units for the chosen complex first, because the unit,
            // image and LSS choices below all depend on it.
            NIStorageFacilityID unitId = null;	
            Comparable plexId = null;
            // The selected complex is later cast to EssDomainID for the populate calls.
            plexId = (Comparable)generalModel.getSelectedStorageComplex();
            
            // Each dependent model is checked for null first; a missing model just skips its step.
            if( null!=generalModel.getEssUnitsListModel() ) {
                try {
                    generalModel.getEssUnitsListModel().populate(null, (EssDomainID)plexId);
                } catch (ConsoleException e) {           
                    LogUtilities.logError(this, "commandPerformed", e);
                    this.mEx.addConsoleException(e);
                }
            }
            // The unit is read after the unit list was repopulated, so it reflects the selection
            // in the new list.
            unitId = generalModel.getSelectedStorageUnit();
	        // Images are repopulated whether or not a unit is selected. With a unit they are
	        // filtered by complex and unit; when unitId is null, the second block passes null for
	        // the unit, which gives the complex-only list.
	        if(null != unitId) {
                if( null!=generalModel.getEssImagesListModel() ) {
                    try {
                        generalModel.getEssImagesListModel().populate(null, (EssDomainID)plexId, unitId);
                    } catch (ConsoleException e) {
                        LogUtilities.logError(this, "commandPerformed", e);
                        this.mEx.addConsoleException(e);
                    }
                }
            }
	        
            if( null==unitId ) {
                if( null!=generalModel.getEssImagesListModel() ) {
                    try {
                        generalModel.getEssImagesListModel().populate(null, (EssDomainID)plexId, null);
                    } catch (ConsoleException e) {
                        LogUtilities.logError(this, "commandPerformed", e);
                        this.mEx.addConsoleException(e);
                    }
                }
            }
            
            // The image is read only after the image list was rebuilt, so LSS and the models below
            // follow the new image.
            NIESSID essID = generalModel.getSelectedStorageImage();
            if( null!=generalModel.getLssListModel() ) {
                try {                        
                    // The LSS model is repopulated for the selected image, with null as the second
                    // argument, the same call used by the unit and image branches.
                    generalModel.getLssListModel().populate(essID, null);
                } catch (ConsoleException e) {
                    LogUtilities.logError(this, "commandPerformed", e);
                    this.mEx.addConsoleException(e);
                }
            }                
            // When the selected image's type equals "2105", the type list is filled by
            // populate2105 and the multi-model box is reset to LSS or storage type. Volume groups
            // and host attachments are not repopulated in that case. A null image or a missing
            // type model takes the else path instead.
            if( null!=generalModel.getTypeListModel() && null!=essID && essID.getType().equals("2105") ) {                    
                 generalModel.getTypeListModel().populate2105();
                 //show the list matching the currently selected type
                  String value = generalModel.getSelectedType();	               	                     
                  LogUtilities.log( "CsGeneralComponent", "commandPerformed-filtercombo", "value = " + value );
                  // As in the typeList branch, the empty array clears selections in the models
                  // that are not shown.
                  Comparable[] ids = new Comparable[0];                   
                //show new list
                if( value.equalsIgnoreCase("CSL_FC_LSS") || value.equalsIgnoreCase("LSS") ) {                      
                    multiModelList.setLabel(page.getString("CSL_FC_LSS_STR"));
                    multiModelList.setModel(generalModel.getLssListModel());
                    generalModel.getHostAttachmentsComboModel().setSelectedIds(ids);
                    generalModel.getVolumeGroupsListModel().setSelectedIds(ids);
                    generalModel.getStorageTypeModel().setSelectedIds(ids);
                    currentType = LSS;    
                    //tell the config item what the current value is
                    generalModel.setCurrentType( LSS );
                }                    
                if( value.equalsIgnoreCase("CSL_FLC_ALL_VOLUMES") ) {
                    multiModelList.setLabel(page.getString("CSL_FLC_STORAGE_TYPE_STR"));
                    multiModelList.setModel(generalModel.getStorageTypeModel());
                    generalModel.getLssListModel().setSelectedIds(ids);
                    generalModel.getHostAttachmentsComboModel().setSelectedIds(ids);
                    generalModel.getVolumeGroupsListModel().setSelectedIds(ids);
                    currentType = STORAGE_TYPE;      
                    //tell the config item what the current value is
                    generalModel.setCurrentType( STORAGE_TYPE );
                }
            }   
            else {
                // The type list is repopulated only for a known image whose type is not "2105";
                // when essID is null, the type list is left untouched while the two models below
                // are still populated with null.
                if( null!=generalModel.getTypeListModel() && null!=essID && !essID.getType().equals("2105") ) {
                     generalModel.getTypeListModel().populate();
                }
                
                // A failure here is only collected, not logged, unlike the other catches in this
                // method.
                if( null!=generalModel.getVolumeGroupsListModel() ) {
                    try {
                        generalModel.getVolumeGroupsListModel().populate(essID);
                    } catch (ConsoleException ce ) {
                        this.mEx.addConsoleException(ce);
                    }
                }
     
                
                // Host attachments are rebuilt for the same image as the volume groups.
                if( null!=generalModel.getHostAttachmentsComboModel() ) {
                    try {
                        generalModel.getHostAttachmentsComboModel().populate(essID);
                    } catch (ConsoleException e) {
                        LogUtilities.logError(this, "commandPerformed", e);
                        this.mEx.addConsoleException(e);
                    }
                }
            }
                
            // The marker is set before refreshData, so it already holds the complex marker while
            // the refresh runs.
            this.objectTypeCurrentlySelected = "SELECTED_STORAGE_PLEX";
            try {               
                filterPage.refreshData();
            } catch (ConsoleException e) {
                LogUtilities.logError(this, "commandPerformed", e);
                this.mEx.addConsoleException(e);
            }	  	        
	    }



        //EssUnitsListModel clicked
	    if(s.equals(this.storageUnitList)) {       
	        
            // Unit branch: the complex list is not rebuilt here; only the lists below the unit
            // are.
            NIStorageFacilityID unitId = null;	           
            Comparable plexId = null;
            plexId = (Comparable)generalModel.getSelectedStorageComplex();
            unitId = generalModel.getSelectedStorageUnit();
	        // Images are repopulated only when a complex is selected; the unit passed may be null,
	        // which gives the complex-only list.
	        if(null != plexId) {
	            if( null!=generalModel.getEssImagesListModel() ) {
                    try {
                        generalModel.getEssImagesListModel().populate(null, (EssDomainID)plexId, unitId);
                    } catch (ConsoleException e) {
                        LogUtilities.logError(this, "commandPerformed", e);
                        this.mEx.addConsoleException(e);
                    }
                }
            }
            // The image is read after the image list may have been rebuilt.
            NIESSID essID = generalModel.getSelectedStorageImage();
            
            // let lss list know there might be new ess id and if so it will filter properly...            
            if( null!=generalModel.getLssListModel() ) {
                try {                    
                    generalModel.getLssListModel().populate(essID, null);
                } catch (ConsoleException e) {
                    LogUtilities.logError(this, "commandPerformed", e);
                    this.mEx.addConsoleException(e);
                }
            }   
              
            
            // Unlike the complex and image branches, this branch always repopulates volume groups
            // and host attachments, with no "2105" check and no change to the type list or the
            // multi-model box.
            if( null!=generalModel.getVolumeGroupsListModel() ) {
                try {
                    generalModel.getVolumeGroupsListModel().populate(essID);
                } catch (ConsoleException e) {
                    LogUtilities.logError(this, "commandPerformed", e);
                    this.mEx.addConsoleException(e);
                }
            }
        

            if( null!=generalModel.getHostAttachmentsComboModel() ) {
                try {
                    generalModel.getHostAttachmentsComboModel().populate(essID);
                } catch (ConsoleException e) {
                    LogUtilities.logError(this, "commandPerformed", e);
                    this.mEx.addConsoleException(e);
                }
            }
                
            
            // Recorded before the refresh so the refresh runs with the unit marker in place.
            this.objectTypeCurrentlySelected = "SELECTED_STORAGE_UNIT";
            
            try {
                filterPage.refreshData();
            } catch (ConsoleException e) {
                LogUtilities.logError(this, "commandPerformed", e);
                this.mEx.addConsoleException(e);
            }
	    }

	    
	    
        // EssImagesList clicked
	    if(s.equals(this.essImagesList)) {
       
            // Image branch: the same steps as the second half of the complex branch, starting from
            // the chosen image, with nothing above the image rebuilt.
            NIESSID essID = generalModel.getSelectedStorageImage();
           
            // let lss list know there might be new ess id and if so it will filter properly...
            if( null!=generalModel.getLssListModel() ) {
                try {
                   
                    generalModel.getLssListModel().populate(essID, null);
                    
                } catch (ConsoleException e) {
                    LogUtilities.logError(this, "commandPerformed", e);
                    this.mEx.addConsoleException(e);
                }
            }                
            // Same "2105" split as in the complex branch: that image type gets populate2105 and a
            // reset of the multi-model box; other cases repopulate the type list (for a known,
            // non-"2105" image), volume groups and host attachments.
            if( null!=generalModel.getTypeListModel() && null!=essID && essID.getType().equals("2105") ) {                    
                 generalModel.getTypeListModel().populate2105();
            	 //show the list matching the currently selected type
                  String value = generalModel.getSelectedType();	               	                     
                  LogUtilities.log( "CsGeneralComponent", "commandPerformed-filtercombo", "value = " + value );
                  // The empty array clears the selections of the models that are hidden by the
                  // switch below.
                  Comparable[] ids = new Comparable[0];                   
                    //show new list
                    if( value.equalsIgnoreCase("CSL_FC_LSS") || value.equalsIgnoreCase("LSS") ) {                      
                        multiModelList.setLabel(page.getString("CSL_FC_LSS_STR"));
                        multiModelList.setModel(generalModel.getLssListModel());
                        generalModel.getHostAttachmentsComboModel().setSelectedIds(ids);
                        generalModel.getVolumeGroupsListModel().setSelectedIds(ids);
                        generalModel.getStorageTypeModel().setSelectedIds(ids);
                        currentType = LSS;   
                        //tell the config item what the current value is
                        generalModel.setCurrentType( LSS );
                    }                    
                    if( value.equalsIgnoreCase("CSL_FLC_ALL_VOLUMES") ) {
                        multiModelList.setLabel(page.getString("CSL_FLC_STORAGE_TYPE_STR"));
                        multiModelList.setModel(generalModel.getStorageTypeModel());
                        generalModel.getLssListModel().setSelectedIds(ids);
                        generalModel.getHostAttachmentsComboModel().setSelectedIds(ids);
                        generalModel.getVolumeGroupsListModel().setSelectedIds(ids);
                        currentType = STORAGE_TYPE;  
                        //tell the config item what the current value is
                        generalModel.setCurrentType( STORAGE_TYPE );
                    }
            }  
            else {
                // The type list is repopulated only for a known image whose type is not "2105".
                if( null!=generalModel.getTypeListModel() && null!=essID && !essID.getType().equals("2105") ) {
                     generalModel.getTypeListModel().populate();
                }
                if( null!=generalModel.getVolumeGroupsListModel() ) {
                    try {
                        generalModel.getVolumeGroupsListModel().populate(essID);
                    } catch (ConsoleException e) {
                        LogUtilities.logError(this, "commandPerformed", e);
                        this.mEx.addConsoleException(e);
                    }
                }                   
                
                if( null!=generalModel.getHostAttachmentsComboModel() ) {
                    try {
                        generalModel.getHostAttachmentsComboModel().populate(essID);
                    } catch (ConsoleException e) {
                        LogUtilities.logError(this, "commandPerformed", e);
                        this.mEx.addConsoleException(e);
                    }
                }
              }
               
            
            // This marker is the same string used as the shared data key in createEssImagesList.
            this.objectTypeCurrentlySelected = "CURRENT_SELECTIONS_USR.ESSID";
            try {
                filterPage.refreshData();
            } catch (ConsoleException e) {
                LogUtilities.logError(this, "commandPerformed", e);
                this.mEx.addConsoleException(e);
            }
	    }	    

	    // LSS branch: no dependent list is rebuilt; the marker is recorded and the filter page
	    // refreshed.
	    if(s.equals(this.lssList)) { 
	        
            this.objectTypeCurrentlySelected = "SELECTED_LSS";
            
            try {
                filterPage.refreshData();
            } catch (ConsoleException e) {
                LogUtilities.logError(this, "commandPerformed", e);
                this.mEx.addConsoleException(e);
            }
	    }
	    
	    // Multi-model branch: only refreshes, leaving objectTypeCurrentlySelected at whatever the
	    // last complex, unit, image or LSS event set.
	    if(s.equals(this.multiModelList)) { 
            
            try {    
                
                filterPage.refreshData();
                
            } catch (ConsoleException e) {
                LogUtilities.logError(this, "commandPerformed", e);
                this.mEx.addConsoleException(e);
            }
	    }	    	    
	    
	} // commandPerformed()
		
	
	// getters and setters GUI fields
	
    public WComboBox getEssImagesList () {
        // Null until createEssImagesList has run.
        return this.essImagesList;
    }
    /**
     * The box is added only if both the layout and the box exist. The create method never adds it
     * later, so calling this setter before create leaves the box out of the layout.
     */
    public void setEssImagesListLayout ( WBoxLayout essImagesListLayout ) {
        this.essImagesListLayout = essImagesListLayout;
        
        if(null!=this.essImagesListLayout && null!=this.essImagesList)
            this.essImagesListLayout.add( this.essImagesList );
    }
	
    /**
     * Null until createLssList has run.
     */
    public WComboBox getLssList () {
        return this.lssList;
    }
    /**
     * Same ordering rule: create the LSS box first or it is never added to this layout.
     */
    public void setLssListLayout ( WBoxLayout lssListLayout ) {
        this.lssListLayout = lssListLayout;
        if(null!=this.lssListLayout && null!=this.lssList)
            this.lssListLayout.add( this.lssList );
    }
	
    /**
     * Null before the first event; after that it holds only the last event's collected errors.
     */
    public MultipleConsoleExceptions getMEx() {
        return this.mEx;
    }
 
        
    /**
     * Null until createMultiModelList has run.
     */
    public WComboBox getMultiModelList () {
        return this.multiModelList;
    }
    /**
     * The box is added only if it already exists when the layout is set.
     */
    public void setMultiModelListLayout ( WBoxLayout multiModelListLayout ) {
        this.multiModelListLayout = multiModelListLayout;
        if(null!=this.multiModelListLayout && null!=this.multiModelList)
            this.multiModelListLayout.add( this.multiModelList );
    }
    
    /**
     * Empty before any event, and afterwards the marker set by the last complex, unit, image or
     * LSS event.
     */
    public String getObjectTypeCurrentlySelected () {
        return this.objectTypeCurrentlySelected ;
    }
    
    /**
     * Null until createStorageComplexList has run.
     */
    public WComboBox getStorageComplexList () {
        return this.storageComplexList;
    }
    /**
     * The box is added only if it already exists.
     */
    public void setStorageComplexListLayout ( WBoxLayout storageComplexListLayout ) {
        this.storageComplexListLayout = storageComplexListLayout;
        if(null!=this.storageComplexListLayout && null!=this.storageComplexList)
            this.storageComplexListLayout.add( this.storageComplexList );
    }

    /**
     * Null until createStorageUnitList has run.
     */
    public WComboBox getStorageUnitList () {
        return this.storageUnitList;
    }
    /**
     * The box is added only if it already exists; it is never added later.
     */
    public void setStorageUnitListLayout ( WBoxLayout storageUnitListLayout ) {
        this.storageUnitListLayout = storageUnitListLayout;
        
        if(null!=this.storageUnitListLayout && null!=this.storageUnitList)
            this.storageUnitListLayout.add( this.storageUnitList );
    }
    
    /**
     * Null until createTypeList has run.
     */
    public WComboBox getTypeList () {
        return this.typeList;
    }
    /**
     * The box is added only if it already exists.
     */
    public void setTypeListLayout ( WBoxLayout typeListLayout ) {
        this.typeListLayout = typeListLayout;
        if(null!=this.typeListLayout && null!=this.typeList)
            this.typeListLayout.add( this.typeList );
    }        
    
    /**
     * Null until createMultiModelList or a type change sets it; it then holds one of the four
     * static type values.
     */
    public String getCurrentType() {
    	return currentType;
    }
    
	// static fields
	public static String LSS = "LSS";
	/**
	 * These four values are what currentType takes and what is passed to setCurrentType; they
	 * differ from the type list ids such as "CSL_FC_HOST" that select them. They are public,
	 * static and not final.
	 */
	public static String HOST_ATTACH = "HOST_ATTACH";
	public static String VOL_GROUP = "VOL_GROUP";
	public static String STORAGE_TYPE = "STORAGE_TYPE";
	
	//instance fields
    private IFilter           filterPage;
    /**
     * Holds every list model used here and reports the selected complex, unit, image and type.
     */
    private CsGeneralComponentModel generalModel;
    
    /**
     * Supplies localized labels and the shared data store used for the selected image id.
     */
    private EssPage           page;
    /**
     * Written only by createMultiModelList and the type-switch blocks in commandPerformed.
     */
    private String            currentType = null;
    
	/**
	 * One of four marker strings recorded for the filter page to read after a selection event.
	 */
	private String objectTypeCurrentlySelected = "";
	
    /**
     * Replaced at the start of every commandPerformed call.
     */
    private MultipleConsoleExceptions mEx = null;    
    
    // GUI fields
    private WBoxLayout essImagesListLayout;
    /**
     * Set only through the layout setters, each of which adds its box when that box already
     * exists.
     */
    private WBoxLayout lssListLayout;
    private WBoxLayout multiModelListLayout;
    private WBoxLayout storageComplexListLayout;
    private WBoxLayout storageUnitListLayout;
    private WBoxLayout typeListLayout;    
      
    /**
     * Each box is created at most once by its create method and has this object as its command
     * listener.
     */
    private WComboBox essImagesList;
    private WComboBox lssList;
    private WComboBox multiModelList;
    private WComboBox storageComplexList;
    private WComboBox storageUnitList;
    private WComboBox typeList;
     
}

/*
 * Wizard step in which the user picks the target volumes for a PPRC relationship. A filter panel
 * (CsGeneralComponent) and a paged EssTable are both backed by the wizard's CrModPPRCWizardModel.
 * refreshData loads volumes from the backend for the current filter, keeps the candidate targets
 * and drops volumes already selected in the source table. validate requires as many selected
 * targets as selected sources, and finalize stores the chosen model rows back into the wizard
 * model. The step listens to the domain manager, and every domain add or remove reloads the table.
 * The messageID field is shared by validate, refresh and the selection listener so that at most
 * one "targets not selected" message is added at a time.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.hosts.HostAttachmentBean;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponent;
import com.ibm.storage.console.ess.cs.filter.IFilter;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.exception.NIConnectionCAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Passes itself to CsGeneralComponent as the IFilter and registers itself with the ESS domain
 * manager, so changes to filters and domains both come back into this step.
 */
public class CrModPPRCSelectTargetVolumesStep 
		extends EssWizardStep 
		 implements IFilter, IEssDomainManagerListener {
	/**
	 * Error message most recently built by validate; it is only added to the page while no message
	 * ID is held.
	 */
	private ConsoleMessage errorMessage;
	private CsGeneralComponent generalComp;
	private EssTable targetVolumesTable;
	/**
	 * ID returned by addMessage for the target-count error; null means this step is not currently
	 * showing that message.
	 */
	private String messageID;
	private TableHyperlinkCommandListener hyperlinkCommandListener;
	private WTextComponent selSourcesComponent;
	private TableSelectionListener tableSelectionListener;
	
	/**
	 * Lazily builds the filter component once and binds each of its lists to the general target
	 * component model; later calls return the same instance, so layouts and selections persist
	 * across create and refresh.
	 */
	public CsGeneralComponent getGeneralComp() throws ConsoleException {

		LogUtilities.logEntry(this, "getGeneralComp ()", ""); //$NON-NLS-1$
		if (null == generalComp) {
			// Passes this step as the filter, so the component can call back into this step when
			// its selections change.
			generalComp = new CsGeneralComponent((EssPage) getPage(), this, getModel().getGeneralTargetComponentModel());
			generalComp.createStorageComplexList(
					"id7", getPage().getString("CSL_PATH_STORAGE_PLEX_LABEL"), getModel().getGeneralTargetComponentModel().getSPlexListModel());
			generalComp.createStorageUnitList(
					"id8", getPage().getString("CSL_PATH_STORAGE_UNIT_LABEL"), getModel().getGeneralTargetComponentModel().getEssUnitsListModel());
			generalComp.createEssImagesList(
					"id9", getPage().getString("CSL_PATH_ESS_LABEL"), getModel().getGeneralTargetComponentModel().getEssImagesListModel());
			generalComp.createEssImagesList(
					"id10", getPage().getString("CSL_PATH_ESS_LABEL"), getModel().getGeneralTargetComponentModel().getEssImagesListModel());
			generalComp.createTypeList("id11", getPage().getString("CSL_FC_FILTER_SELECT_STR"), getModel().getGeneralTargetComponentModel().getTypeListModel());
			// The multi-model list gets an empty label; create places it on the same row as the
			// type list.
			generalComp.createMultiModelList("id12", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		LogUtilities.logExit(this, "getGeneralComp ()", ""); //$NON-NLS-1$
		return generalComp;
	}
	
	/**
	 * Creates a single listener instance; getTargetVolumesTable hands it to the table constructor,
	 * so hyperlink clicks reach commandPerformed below.
	 */
	public TableHyperlinkCommandListener getHyperlinkCommandListener() {
		LogUtilities.logEntry(this, "getHyperlinkCommandListener ()", ""); //$NON-NLS-1$
		if (null == hyperlinkCommandListener) {
			hyperlinkCommandListener = new TableHyperlinkCommandListener();
		}
		LogUtilities.logExit(this, "getHyperlinkCommandListener ()", ""); //$NON-NLS-1$
		return hyperlinkCommandListener;
	}
	
	public void setMessageID ( String messID ) {
		LogUtilities.logEntry(this, "setMessageID ( String )", null); //$NON-NLS-1$
		this.messageID  = messID ;
		LogUtilities.logExit(this, "setMessageID ( String )", null); //$NON-NLS-1$
	}
	
	public String getMessageID () {
		LogUtilities.logEntry(this, "getMessageID ()", null); //$NON-NLS-1$
		LogUtilities.logExit(this, "getMessageID ()", null); //$NON-NLS-1$
		return messageID;
	}
	
	/**
	 * Lazily creates a disabled text line; refresh fills in its text with the number of selected
	 * source volumes.
	 */
	public WTextComponent getNumberOfSelectedSourcesTextComponent () {
		LogUtilities.logEntry ( this, "getNumberOfSelectedSourcesTextComponent ()", ""); //$NON-NLS-1$
		if (null == selSourcesComponent) {
			selSourcesComponent = PsUtilities.createTextComponent(""); //$NON-NLS-1$
			selSourcesComponent.setEnabled(false);
		}
		LogUtilities.logExit(this, "getNumberOfSelectedSourcesTextComponent ()", ""); //$NON-NLS-1$
		return selSourcesComponent;
	}

	/**
	 * Builds the table once. The nested getTargetVolumesTable calls below return the field without
	 * recursing again, because it is assigned before they run. Columns are looked up by their
	 * localized header text, so each key must resolve to the same string the table model uses for
	 * its headers.
	 */
	public EssTable getTargetVolumesTable () throws ConsoleException {
		LogUtilities.logEntry ( this, "getTargetVolumesTable ()", ""); //$NON-NLS-1$
		if ( null == targetVolumesTable ) {
			int features = 399;

			
			targetVolumesTable  = new EssTable ( getParentPage().getModel().getTargetVolumesTableModel(), 
					features , getHyperlinkCommandListener(), getParentPage().getLocale() ,getParentPage().getConsole());
			// getModel and getParentPage().getModel() both cast the same page, so this column list
			// belongs to the table model that was just passed to the constructor.
			Vector columns = getModel().getTargetVolumesTableModel().getColumns();
			EssTableColumn column = (EssTableColumn) columns.elementAt(0);
			// Turns off the hyperlink on the first column before configureTable runs; the host
			// attachment link handled by TableHyperlinkCommandListener stays available.
			column.setLinkEnabled(false);
			
			targetVolumesTable.configureTable();
			getTargetVolumesTable().getColumn( getPage().getString( "LAB_OSV_ACTION_STATE_STATUS" ) ).setVisible( false ); //$NON-NLS-1$  
			getTargetVolumesTable().getColumn( getPage().getString( "LAB_ZVOL_MAIN_COLUMN_BASE_ALIAS" ) ).setVisible( false ); //$NON-NLS-1$
			getTargetVolumesTable().getColumn( getPage().getString( "LAB_ZVOL_MAIN_COLUMN_VOL_TYPE" ) ).setVisible( false ); //$NON-NLS-1$
			getTargetVolumesTable().getColumn( getPage().getString( "LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BLOCKS" ) ).setVisible( false ); //$NON-NLS-1$
			getTargetVolumesTable().getColumn( getPage().getString( "LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_CYLINDERS" ) ).setVisible( false ); //$NON-NLS-1$
			getTargetVolumesTable().getColumn( getPage().getString( "LAB_OSV_MAIN_COLUMN_VOL_RAID_TYPE" ) ).setVisible( false ); //$NON-NLS-1$  
			getTargetVolumesTable().getColumn( getPage().getString( "LAB_OSV_MAIN_COLUMN_VOL_GRP_NO" ) ).setVisible( false ); //$NON-NLS-1$  
			getTargetVolumesTable().getColumn( getPage().getString( "LAB_OSV_MAIN_COLUMN_BASE_VOL_NO" ) ).setVisible( false ); //$NON-NLS-1$  
		}
		LogUtilities.logExit(this, "getTargetVolumesTable ()", ""); //$NON-NLS-1$
		return targetVolumesTable;
	}
	
	/**
	 * Builds the step's layout from top to bottom: the selected-sources text, the filter rows and
	 * the volumes table. The step is unregistered from the domain manager first and registered
	 * again at the end, so calling create again leaves one registration, provided
	 * removeDomainManagerListener drops an existing entry.
	 */
	public WContainer create() throws ConsoleException {
	      
		LogUtilities.logEntry(this, "create ()", null); //$NON-NLS-1$
		
		getModel().getEssDomainManager().removeDomainManagerListener( this );
				
		WBoxLayout theLayout = new WBoxLayout ( "vertical" ); //$NON-NLS-1$
		WBoxLayout boxLayout1 = new WBoxLayout ( "horizontal" ); //$NON-NLS-1$
		theLayout.setGap(20);
		boxLayout1.setGap(30);
		boxLayout1.setWidth(null);
		
		// The three lists share boxLayout1, so they render side by side in one horizontal row.
		getGeneralComp().setStorageComplexListLayout(boxLayout1);
		getGeneralComp().setStorageUnitListLayout(boxLayout1);
		getGeneralComp().setEssImagesListLayout(boxLayout1);

		// Visibility depends on the connection type of the selected storage complex. With type 1
		// the images list is hidden. With type 5 the storage unit list is hidden and the images
		// list takes the storage unit label. With no complex or an unknown domain, both lists are
		// shown with the default label; refresh applies the same rules again.
		EssDomainID idPlex = getModel().getGeneralTargetComponentModel().getSelectedStorageComplex();
		EssDomain domain = null;
		if(idPlex != null){
			domain = getModel().getEssDomainManager().getDomain( idPlex );
		}
		if(domain == null || domain.getConnectionType() != 1){
			getGeneralComp().getEssImagesList().setVisible(true);
		} else {
			getGeneralComp().getEssImagesList().setVisible(false);
		}

        if (domain == null || domain.getConnectionType() != 5) {            
            getGeneralComp().getStorageUnitList().setVisible(true);
            getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource().getString("CSL_PATH_ESS_LABEL"));
        } else {
            getGeneralComp().getStorageUnitList().setVisible(false);            
            getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource().getString("CSL_PATH_STORAGE_UNIT_LABEL"));
        }
		
		WBoxLayout boxLayout4 = new WBoxLayout();
		boxLayout4.add( getNumberOfSelectedSourcesTextComponent() );
		theLayout.add( boxLayout4 );
		
		WBoxLayout boxLayout2 = new WBoxLayout ( "horizontal" ); //$NON-NLS-1$
		boxLayout2.setWidth(null);
		boxLayout2.setGap(30);
		getGeneralComp().setTypeListLayout(boxLayout2);
		getGeneralComp().setMultiModelListLayout(boxLayout2);
        
        // Both filter rows go inside an embedded form, with the selected-sources text above it.
        WEmbeddedForm form = new WEmbeddedForm();
        form.add ( boxLayout1 );
        form.add ( boxLayout2 );
        theLayout.add(form);
	
		// Shows 10 volumes per table page.
		getTargetVolumesTable().setRowsPerPage(10);
		WBoxLayout boxLayout3 = new WBoxLayout ( "vertical" ); //$NON-NLS-1$
		boxLayout3.add ( getTargetVolumesTable() );
		
		// The null check adds the selection listener to the table model only once per step
		// instance, even when create runs more than once.
		if (null == tableSelectionListener) {
			tableSelectionListener = new TableSelectionListener();
			getModel().getTargetVolumesTableModel().addListSelectionListener(tableSelectionListener);
		}
		setTabText(getPage().getString( "CSL_PPRC_SELECT_TARGET_VOLUMES" )); //$NON-NLS-1$
		setDescription(getPage().getString ( "UAC_PPRC_SELECT_TARGET_VOLUMES_DESCRIPTION" )); //$NON-NLS-1$
		
		theLayout.add(boxLayout3);
		
		getModel().getEssDomainManager().addDomainManagerListener( this );
		LogUtilities.logExit ( this, "create()", null ); //$NON-NLS-1$
		return theLayout;
	}

	/**
	 * Converts the current table selection into model row indexes for the wizard model. View rows
	 * are sorted first, then each is mapped through getModelRowIndex. For example, selected view
	 * rows {5, 2} become {2, 5}, then {model(2), model(5)}, so the order follows the view rather
	 * than ascending model index. If a ConsoleException occurs, the target indexes keep their
	 * previous value.
	 */
	public void finalize () {
		LogUtilities.logEntry(this, "finalize ()", null); //$NON-NLS-1$
		try {
		int[] selIndexes = getTargetVolumesTable().getSelectedRows();
		Arrays.sort(selIndexes);
		int [] indexCopy = new int[selIndexes.length];
		// translate the sorted view rows into model rows
		for (int count = 0; count < selIndexes.length; count++) {
			indexCopy[count] = getTargetVolumesTable().getModelRowIndex(selIndexes[count]);
		}
		
		getModel().setTargetIndexes(indexCopy);
		} catch (ConsoleException ce) {
			LogUtilities.logError(this, "finalize",null); //$NON-NLS-1$
		}
		LogUtilities.logExit(this, "finalize ()", null); //$NON-NLS-1$
	}
	
   /**
    * A domain was added, so the filter lists and the volume set may have changed; the whole table
    * is reloaded.
    */
   public void onDomainAdded ( EssDomain essDomain ) {
        LogUtilities.logEntry ( this, "onDomainAdded ( EssDomain )", ""); //$NON-NLS-1$
        refreshData();
        LogUtilities.logExit ( this, "onDomainAdded ( EssDomain )", ""); //$NON-NLS-1$
        
    }
    
    public void onDomainAddedBefore ( EssDomain essDomain ) throws ConsoleException {
        
    }
    
    public void onDomainRemoved ( EssDomain essDomain ) {
        LogUtilities.logEntry ( this, "onDomainRemoved ( EssDomain )", ""); //$NON-NLS-1$
        refreshData();
        LogUtilities.logExit ( this, "onDomainRemoved ( EssDomain )", ""); //$NON-NLS-1$
    }
    
    public void onDomainRemovedAfter ( EssDomain essDomain )
        throws ConsoleException
    {
    }

	/**
	 * Clears every message on the step, including the one tracked by messageID, and resets the ID
	 * so that the next failed validate adds it again. Errors the filter component collected are
	 * then re-added. The list visibility rules from create are reapplied. The count line is
	 * rebuilt: for 3 source indexes it reads CSL_PLEASE_SELECT text, "3", then CSL_TARGETS text.
	 */
	public void refresh() throws ConsoleException {
		LogUtilities.logEntry(this, "refresh ()", null); //$NON-NLS-1$
		
		removeAllMessages();
		setMessageID( null );
		
		MultipleConsoleExceptions mEx = getGeneralComp().getMEx();
		if ( mEx != null ) {
			if ( mEx.getSize() > 0 ) {
				addMessage( mEx ); 
			}
							
		}
		
		EssDomainID idPlex = getModel().getGeneralTargetComponentModel().getSelectedStorageComplex();
		EssDomain domain = null;
		if(idPlex != null ){
			domain = getModel().getEssDomainManager().getDomain( idPlex );
		}
		if(domain == null || domain.getConnectionType() != 1 ){
			getGeneralComp().getEssImagesList().setVisible(true);
		}else{
			getGeneralComp().getEssImagesList().setVisible(false);
		
		}
		 if ( domain == null || domain.getConnectionType() != 5 ) {            
	            getGeneralComp().getStorageUnitList().setVisible(true);
	            getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource().getString("CSL_PATH_ESS_LABEL"));
	        } else {
	            getGeneralComp().getStorageUnitList().setVisible(false);            
	            getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource().getString("CSL_PATH_STORAGE_UNIT_LABEL"));
	        }
		
		getNumberOfSelectedSourcesTextComponent().setText(getPage().getString("CSL_PLEASE_SELECT") + //$NON-NLS-1$
									" " + getModel().getSourceIndexes().length + //$NON-NLS-1$
									" " + getPage().getString("CSL_TARGETS")); //$NON-NLS-1$
									
		LogUtilities.logExit(this, "refresh ()", null); //$NON-NLS-1$
	}
	
	/**
	 * Reloads the target table for the current filter. The ESS ID is set, the other filter fields
	 * are reset to null, and the branch for the current filter type fills in its field and queries
	 * the backend only when its selection is non-null. If no volumes come back, the table is
	 * emptied. Backend NI exceptions are converted into console exceptions, and any
	 * ConsoleException that reaches the outer catch is only logged, so callers such as the domain
	 * events get no exception.
	 */
	public void refreshData() {
		LogUtilities.logEntry(this, "refreshData ()", null); //$NON-NLS-1$
		
		try {
			// initialize selections
			NILSSID lssId = null;
			HostAttachmentBean hostId = null;
			NIVolumeGroupID volGrpId = null;
			Vector volumes = new Vector();
			
			try {
				
				// Read here only to guard the CKD branch below; the same image is also stored on
				// the table model as its ESS ID.
				NIESSID selectedEssId = getModel().getGeneralTargetComponentModel().getSelectedStorageImage();
				
				// set the essID field
				getModel().getTargetVolumesTableModel().setEssID(getModel().getGeneralTargetComponentModel().getSelectedStorageImage());
				// re-initialize field
				getModel().getTargetVolumesTableModel().setLssID(null);
				getModel().getTargetVolumesTableModel().setVolGrpID(null);
				getModel().getTargetVolumesTableModel().setHostAttach(null);
				getModel().getTargetVolumesTableModel().setVolGrpType(null);
				
				
			
				if ( getModel().getGeneralTargetComponentModel().getCurrentType().equals(CsGeneralComponent.LSS) ) {
					// set the lssID field
					lssId = getModel().getGeneralTargetComponentModel().getSelectedLss();
					getModel().getTargetVolumesTableModel().setLssID(lssId);
					if (lssId!=null) {
						volumes = getModel().getTargetVolumesTableModel().getVolumesFromBackendByLss();
					}
					
				}
			
				if ( getModel().getGeneralTargetComponentModel().getCurrentType().equals(CsGeneralComponent.HOST_ATTACH) ) {
					// set the hostAttach field
					hostId = (HostAttachmentBean) getModel().getGeneralTargetComponentModel().getSelectedHostAttachment();
					getModel().getTargetVolumesTableModel().setHostAttach(hostId);
					if (hostId!=null) {
						volumes = getModel().getTargetVolumesTableModel().getVolumesFromBackendByHostAttachment();
					}
					
				}
			
				if ( getModel().getGeneralTargetComponentModel().getCurrentType().equals(CsGeneralComponent.VOL_GROUP) ) {
					// set the volGrpID field
					volGrpId = getModel().getGeneralTargetComponentModel().getSelectedVolumeGroup();
					getModel().getTargetVolumesTableModel().setVolGrpID(volGrpId);
					if (volGrpId!=null) {
						volumes = getModel().getTargetVolumesTableModel().getVolumesFromBackendByVolumeGroup();
					}
					
				}
				
				// Loads by device type only when the chosen storage-type key matches the class of
				// the table model's device type. For example, "CSL_FLC_ALL_FB" with an FB device
				// type loads volumes, but with a CKD device type nothing loads and the table is
				// emptied. The CKD case also requires a selected storage image.
				if ( getModel().getGeneralTargetComponentModel().getCurrentType().equals(CsGeneralComponent.STORAGE_TYPE) ) {
					String storageType = getModel().getGeneralTargetComponentModel().getSelectedStorageType();
					if ((storageType!=null)&&(storageType.equals("CSL_FLC_ALL_FB"))&& 
							(getModel().getTargetVolumesTableModel().getDeviceType().getClass().getName().equals(
									NIDeviceTypeFB.Option.getClass().getName()))) {
						volumes = getModel().getTargetVolumesTableModel().getVolumesFromBackendByDeviceType();
					}else if ((storageType!=null)&&(storageType.equals("CSL_FLC_ALL_CKD"))&& 
							(getModel().getTargetVolumesTableModel().getDeviceType().getClass().getName().equals(
									NIDeviceTypeCKD.Option.getClass().getName()))) {						
						if (selectedEssId != null) {
							volumes = getModel().getTargetVolumesTableModel().getVolumesFromBackendByDeviceType();
						}
					}
					
				}
			
				// A non-empty backend result is narrowed to candidate targets before the table is
				// populated.
				if (volumes.size() > 0) {
					Vector targetVolumes = getModel().getCandidateTargetVolumes(volumes);
					getModel().getTargetVolumesTableModel().setVolumes(targetVolumes);
					getModel().getTargetVolumesTableModel().populate();
					
					// Rows whose IDs are selected in the source table are removed, so a volume
					// chosen as a source cannot also be picked as its target.
					getModel().getTargetVolumesTableModel().removeRows(getModel().getSourceVolumesTableModel().returnSelectedIDs());
					
				} else {
					getModel().getTargetVolumesTableModel().removeAllRows();
				}
				// Column visibility depends on the selected image, so it is recomputed after every
				// reload, before refresh updates the messages and the count line.
				configure2105Table();
			
				refresh();
		
			} catch (NIServerException serverException) {
				LogUtilities.throwError(this, "refreshData", EssUtilities.createConsoleExceptionfromNIServerException(serverException)); //$NON-NLS-1$
			} catch (NIUnknownCAException caException) {
				LogUtilities.throwError(this, "refreshData", EssUtilities.createConsoleExceptionfromNICAException(caException)); //$NON-NLS-1$
			} catch (NIQueryFailureCAException caException) {
				LogUtilities.throwError(this, "refreshData", EssUtilities.createConsoleExceptionfromNICAException(caException)); //$NON-NLS-1$
			} catch (NIParameterInvalidCAException caException) {
				LogUtilities.throwError(this, "refreshData", EssUtilities.createConsoleExceptionfromNICAException(caException)); //$NON-NLS-1$
			} catch (NIConnectionCAException caException) {
				LogUtilities.throwError(this, "refreshData", EssUtilities.createConsoleExceptionfromNICAException(caException)); //$NON-NLS-1$
			}//endtry
			
		} catch (ConsoleException ce) {
			LogUtilities.logError(this, "refreshData ()", ce); //$NON-NLS-1$
		}//endtry
		
		LogUtilities.logExit(this, "refreshData ()", null); //$NON-NLS-1$
	}
	
	/**
	 * Valid only when the number of selected target rows equals the number of selected source
	 * rows. For example, with 2 sources and 1 target the result is false, and the error is added
	 * only if no message ID is held, so repeated checks do not stack messages. When the counts
	 * match, the tracked message is removed and the ID cleared. A ConsoleException makes the
	 * result false.
	 */
	public boolean validate(TriggerContext trigger, WComponent component,Object value)
	{	
		boolean isValid = true;
		LogUtilities.logEntry ( this, "validate ( TriggerContext, WComponent, Object )", null); //$NON-NLS-1$
		try {

			if ( getModel().getTargetVolumesTableModel().getSelectedModelRowCount() !=
				getModel().getSourceVolumesTableModel().getSelectedModelRowCount() ) {
												
				isValid = false;
				
				errorMessage = new ConsoleMessage ( CsMessageConstants.PPRC_TARGET_VOLUMES_NOT_SELECTED );
				
				if ( null == getMessageID() ) {
					String errMID =  addMessage( errorMessage );
					
					setMessageID ( errMID );										
				}
				
			} else {
				removeMessage( getMessageID() );
				setMessageID ( null );
			}
			
		} catch (ConsoleException ex) {
			LogUtilities.logError ( this, "validate ( TriggerContext, WComponent, Object )",null);  //$NON-NLS-1$
			return false;
		}		
		LogUtilities.logExit ( this, "validate ( TriggerContext, WComponent, Object )", isValid+""); //$NON-NLS-1$
		return isValid;
	}

	/**
	 * Casts the page to CreatePPRCWizard, so this step only works on that page type; any other
	 * page type makes the cast throw ClassCastException.
	 */
	CrModPPRCWizardModel getModel () {
		LogUtilities.logEntry ( this, "getModel ()","");  //$NON-NLS-1$
		LogUtilities.logExit ( this, "getModel ()", ""); //$NON-NLS-1$
		return (( CreatePPRCWizard ) getPage()).getModel();
	}
	
	/**
	 * Returns the same page object that getModel reads from, typed as the wizard, for access to
	 * its locale, console and model.
	 */
	private CreatePPRCWizard getParentPage () {
		LogUtilities.logEntry ( this, "getParentPage ()", null);  //$NON-NLS-1$
		LogUtilities.logExit ( this, "getParentPage ()", null); //$NON-NLS-1$
		return ( CreatePPRCWizard ) getPage();
	}
	
	/**
	 * Hides the host attachment column when the selected storage image's type string is "2105" and
	 * shows it otherwise. With no image selected, the column keeps its previous visibility.
	 * configureTable runs in every case.
	 */
	private void configure2105Table() throws ConsoleException{
		LogUtilities.logEntry(this, "configure2105Table ()", ""); //$NON-NLS-1$
		NIESSID targetEssId = getModel().getGeneralTargetComponentModel().getSelectedStorageImage();
		if(targetEssId != null ){
			if(getModel().getGeneralTargetComponentModel().getSelectedStorageImage().getType().equals("2105")){ //$NON-NLS-1$
			getTargetVolumesTable().getColumn( getPage().getString( "LAB_OSV_MAIN_COLUMN_HOST_ATTACH_NO" ) ).setVisible( false ); //$NON-NLS-1$  
		}else{
			getTargetVolumesTable().getColumn( getPage().getString( "LAB_OSV_MAIN_COLUMN_HOST_ATTACH_NO" ) ).setVisible( true ); //$NON-NLS-1$  
		}
	}
	
	getTargetVolumesTable().configureTable();
		
		LogUtilities.logExit(this, "configure2105Table ()", ""); //$NON-NLS-1$
	}
	
	/**
	 * Handles hyperlink clicks in the table. The clicked row's key arrives as the
	 * OSV_HOST_ATTACH_LINK_PARAM request parameter and is resolved to a volume ID, and the volume
	 * groups containing that volume are looked up. The hosts task is then launched with the ESS ID
	 * and that group list as filter parameters. Without the parameter, nothing is launched.
	 */
	private class TableHyperlinkCommandListener implements ICommandListener {

		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed( CommandEvent )",""); //$NON-NLS-1$
			String hostAttachParam = cEvent.getTriggerContext().getRequest().getParameter( "OSV_HOST_ATTACH_LINK_PARAM" );
			LogUtilities.log(this, "commandPerformed( CommandEvent )","hostAttachParam = "+hostAttachParam); //$NON-NLS-1$
			// build up the parameters hashtable
			Hashtable<String , Object> hTable =  new Hashtable<String, Object>();
				Comparable id = null;
			
				try {
					hTable.put("CURRENT_SELECTIONS_USR.ESSID",getModel().getTargetVolumesTableModel().getEssID());
					if (null != hostAttachParam ) {
						// The looked-up ID is cast to NIVolumeID, so the key must belong to a
						// volume row of the target table model.
						id =  getModel().getTargetVolumesTableModel().getIdByKey(hostAttachParam);
						Vector v = VolumeUtilities.getVolGrpsByVolId(
		   						getModel().getEssDomainManager(), 
		   						getModel().getTargetVolumesTableModel().getEssID(), 
		   						(NIVolumeID)id);
						hTable.put("HOST_PARAMETER_VOL_GRP_LIST_TO_FILTER_ON", v);
						getPage().launchTaskInContext( 
							cEvent, "hosts.MainHostsAdapter", hTable );
					}		
				} catch (ConsoleException cEx) {
					LogUtilities.logError(this, "commandPerformed", cEx); //$NON-NLS-1$
				}
			LogUtilities.logExit(this, "commandPerformed( CommandEvent )", ""); //$NON-NLS-1$
		}
	}

	/**
	 * Clears the target-count error as soon as exactly one target ID is selected while the message
	 * is showing. For example, after a failed validate, selecting one row removes the message, but
	 * selecting two does not; the next validate adds the message again if the counts still differ.
	 */
	private class TableSelectionListener implements IExtendedListSelectionListener {
		public void valueChanged (ExtendedListSelectionEvent selEvent) {
			LogUtilities.logEntry ( this, "valueChanged ( ExtendedListSelectionEvent )", "");  //$NON-NLS-1$
			selEvent.getSource();
			try {
				if ( 1 == getModel().getTargetVolumesTableModel().returnSelectedIDs().length && 
						null != getMessageID() ) {

					removeMessage( getMessageID() );
					setMessageID( null );
		
							
				} // end if
			} catch (ConsoleException ce) {
				LogUtilities.logError( this, "valueChanged ( ExtendedListSelectionEvent )", ce ); //$NON-NLS-1$
			}
			
			LogUtilities.logExit(this, "valueChanged ( ExtendedListSelectionEvent )", ""); //$NON-NLS-1$
		}
	}
}

/*
 * Wizard step in which the user filters and selects the source volumes of a volume-pairing wizard.
 * create builds three parts: a filter form from the lazily built CsGeneralComponent, a paged
 * source volumes table, and a button that launches a path-creation task. refreshData runs on
 * filter changes and on domain add or remove events. It copies the chosen storage image and filter
 * into both the source and target table models, loads volumes from the backend, fills the source
 * table and rebuilds the manual-pairing sub-steps. A table selection listener raises a refresh
 * flag and clears the validation message. finalize then reads that flag when leaving the step, to
 * reload target candidates or rebuild sub-steps, and validate blocks leaving while no source row
 * is selected.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.hosts.HostAttachmentBean;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyUtils;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponent;
import com.ibm.storage.console.ess.cs.filter.IFilter;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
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
 * The step acts as the filter owner for its CsGeneralComponent and as a domain manager listener.
 * All methods reach wizard-wide state through getModel(), so the source and target table models
 * are shared with the target selection steps.
 */
public class CrModPPRCSelectSourceVolumesStep extends EssWizardStep implements IFilter, IEssDomainManagerListener{
	
	   /**
	    * Replaced on each failed validate, but only the first one is actually added, because
	    * messageID guards the add.
	    */
	   private ConsoleMessage errorMessage;

	

	/**
	 * Built once by getGeneralComp(); holds the storage complex, unit, image, type and multi-model
	 * lists whose layouts create() assigns.
	 */
	private CsGeneralComponent generalComp;

	/**
	 * The table control for the left side.
	 */
	private EssTable sourceVolumesTable;
	
	/**
	 * Id returned by addMessage for the currently shown "no source volumes selected" message, or
	 * null when none is shown. validate and the selection listener both read and clear it.
	 */
	private String messageID;

	public void setMessageID(String messID){
		LogUtilities.logEntry(this, "setMessageID ( String )", null);
		
		this.messageID = messID;
		
		LogUtilities.logExit(this, "setMessageID ( Srting )", null);
	}
	
	public String getMessageID(){
		LogUtilities.logEntry(this, "getMessageID ( String )", null);
		
		LogUtilities.logExit(this, "getMessageID ( String )", null);
		return messageID;
	}
	
	
	
	
	/**
	 * The table is built lazily on first call and reused afterwards. The nested
	 * getSourceVolumesTable() calls below find the field already set, so they return the same
	 * instance without recursing further.
	 */
	public EssTable getSourceVolumesTable() throws ConsoleException {

		LogUtilities.logEntry(this, "getSourceVolumesTable ()", null);
		if (null == this.sourceVolumesTable) {

			int features = 399;

			this.sourceVolumesTable = new EssTable(
					((CreatePPRCWizard) (Object) getPage()).getModel().getSourceVolumesTableModel(), features, null,
					 ((CreatePPRCWizard)
									(Object)getPage()).getLocale(),  ((CreatePPRCWizard)
											(Object)getPage()).getConsole());
			// Column 0 of the shared source table model is made non-link, so its cells render as
			// plain text rather than as links.
			Vector v = getModel().getSourceVolumesTableModel().getColumns();
			EssTableColumn esscol = (EssTableColumn) v.elementAt(0);
			esscol.setLinkEnabled(false);
			// After configuration, eight columns are hidden. Each is looked up by its localized
			// header string, so the keys used here must match the headers the table model
			// produces.
			sourceVolumesTable.configureTable();
			getSourceVolumesTable().getColumn(getPage().getString("LAB_OSV_ACTION_STATE_STATUS")).setVisible(false);
			getSourceVolumesTable().getColumn(getPage().getString("LAB_ZVOL_MAIN_COLUMN_BASE_ALIAS")).setVisible(false);
			getSourceVolumesTable().getColumn(getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BLOCKS")).setVisible(false);
			getSourceVolumesTable().getColumn(getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_CYLINDERS")).setVisible(false);
			getSourceVolumesTable().getColumn(getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_RAID_TYPE")).setVisible(false);
			getSourceVolumesTable().getColumn(getPage().getString("LAB_OSV_MAIN_COLUMN_HOST_ATTACH_NO")).setVisible(false);
			getSourceVolumesTable().getColumn(getPage().getString("LAB_OSV_MAIN_COLUMN_BASE_VOL_NO")).setVisible(false);
			getSourceVolumesTable().getColumn(getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_GRP_NO")).setVisible(false);

		}
		
		LogUtilities.logExit(this, "getSourceVolumesTable ()", "");
		return this.sourceVolumesTable;
	}

	/**
	 * Create the tab UI.
	 * 
	 * @return The root container.
	 * @throws ConsoleException
	 */
	public WContainer create() throws ConsoleException {

		// Builds the step's UI in a fixed order: first the optional storage selectors, then the
		// filter row, then the table, then the button. It also registers the step for domain
		// events.
		LogUtilities.logEntry(this, "create ()", null);
		
		// Removing before the add at the end keeps a single registration even when create runs
		// more than once for the same step.
		getModel().getEssDomainManager().removeDomainManagerListener(this);
		// Set tab text
		this
				.setTabText(((CreatePPRCWizard) this.getPage())
						.getString("CSL_PPRC_SELECT_SOURCE_VOLUMES"));

		// Set Description
		this
				.setDescription(getPage()
						.getString(
								"UAC_PPRC_SELECT_SOURCE_VOLUMES_DESCRIPTION"));
		
		
		
		WBoxLayout boxLayout = new WBoxLayout();

		// Set the gap
		boxLayout.setGap(20);

		// set the width
		boxLayout.setWidth("100%");
		WEmbeddedForm form = new WEmbeddedForm();
		
		
		
		// The storage complex, unit and image selectors are laid out only when the wizard was
		// started from outside. getGeneralComp creates those lists only in the same case.
		if(getModel().isWizardLaunchedFromOutside()){
			WBoxLayout secondLayout = new WBoxLayout("horizontal");
			secondLayout.setGap(30);
			getGeneralComp().setStorageComplexListLayout(secondLayout);
			getGeneralComp().setStorageUnitListLayout(secondLayout);
			getGeneralComp().setEssImagesListLayout(secondLayout);
			
			
			form.add(secondLayout);

			// The selected complex's connection type decides what is visible. Type 1 hides the
			// images list. Type 5 hides the storage unit list and gives the images list the
			// storage unit label. With no complex selected, both lists show, with the ESS label.
			// refreshData repeats this so the lists follow later selections.
			EssDomainID idPlex = getModel().getGeneralSourceComponentModel().getSelectedStorageComplex();
			EssDomain domain=null;
			 if(idPlex!=null){
			domain = getModel().getEssDomainManager().getDomain(idPlex);
			 }
			 if(domain!=null && domain.getConnectionType() == 1){
				 
				getGeneralComp().getEssImagesList().setVisible(false);
			 }
			 else{
				 getGeneralComp().getEssImagesList().setVisible(true);

			 }
			 if(domain!=null && domain.getConnectionType() == 5){
				getGeneralComp().getStorageUnitList().setVisible(false);
				getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource().getString("CSL_PATH_STORAGE_UNIT_LABEL"));
			 }
			 else{
				 getGeneralComp().getStorageUnitList().setVisible(true);
				getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource().getString("CSL_PATH_ESS_LABEL"));

			 }
			 
		}

		// The type list and the multi-model list share one horizontal row with no fixed width.
		WBoxLayout fitlerLayout = new WBoxLayout("horizontal");
		fitlerLayout.setWidth(null);
		fitlerLayout.setGap(30);
		getGeneralComp().setTypeListLayout(fitlerLayout);
		getGeneralComp().setMultiModelListLayout(fitlerLayout);
		form.add(fitlerLayout);

		// The Table
		this.getSourceVolumesTable().setRowsPerPage(10);
		// The table lives in its own vertical box between the filter form and the button form.
		WBoxLayout tableLayout = new WBoxLayout();
		tableLayout.add(this.getSourceVolumesTable());
		// The null check keeps one listener on the shared table model, however many times create
		// is called.
		if (null == this.tableSelectionListener) {
			this.tableSelectionListener = new TableSelectionListener();
			getModel().getSourceVolumesTableModel().addListSelectionListener(this.tableSelectionListener);
		}

		// The buttons

		// The button gap
		WBoxLayout buttonLayout = new WBoxLayout();
		buttonLayout.setGap(20);
		buttonLayout.setWidth("100%");
		WEmbeddedForm buttonform = new WEmbeddedForm();

		// The button starts the path-creation task in context with an empty parameter table. A
		// ConsoleException from the launch is shown on a message page instead of propagating.
		WButton okbtn = PsUtilities.createButton("button", getPage().getString("CSL_BUTTON_CREATE_PATHS"), true);

		okbtn.addCommandListener(new ICommandListener() {
			public void commandPerformed(CommandEvent ev) {
				try {
					getPage().launchTaskInContext(ev,
							"paths.CreatePathsAdapter",
							new Hashtable());
				
				}
				catch (ConsoleException e) {
					getPage().showMessagePage(ev, e);
					LogUtilities.logError(this, "create", e);
				}

			}
		});
		buttonLayout.add(okbtn);

		// Add all the fields
		buttonform.add(buttonLayout);
		boxLayout.add(form);
		boxLayout.add(tableLayout);
		boxLayout.add(buttonform);

		// The same root box is added to the step and returned to the caller.
		this.add(boxLayout);
		
		// Registered last, so domain events only reach the step once its filter component and
		// table exist.
		getModel().getEssDomainManager().addDomainManagerListener(this);

		LogUtilities.logExit(this, "create ()", null);

		return boxLayout;

	}

	/*
	 * Stores the selected source volumes in the model and prepares the
	 * target selection when leaving the step.
	 */
	public void finalize() {
		LogUtilities.logEntry(this, "finalize ()", null);

		try {
			// Selected rows arrive as view indexes. They are sorted, then mapped to model indexes,
			// so the stored order follows display order. For example, view selections {4,1} become
			// {1,4}, and each entry is then translated by getModelRowIndex.
			int[] viewSels = this.getSourceVolumesTable().getSelectedRows();
			// With no selection, nothing is stored, and the model keeps whatever source indexes it
			// had before.
			if (viewSels.length > 0) {

				Arrays.sort(viewSels);

				int[] modelSels = new int[viewSels.length];
				for (int count = 0; count < viewSels.length; count++)
					modelSels[count] = this.getSourceVolumesTable()
							.getModelRowIndex(viewSels[count]);
				getModel().setSourceIndexes(modelSels);

				// Set the device type,
				NIVolumeID volumeId = (NIVolumeID) getModel()
						.getSourceVolumesTableModel().getIdObject(
								getModel().getSourceIndexes()[0]);
				
				// The target device type comes from the LSS of the first stored source index, that
				// is, the top-most selected row as displayed.
				getModel().getTargetVolumesTableModel().setDeviceType(
						getModel().getLssDeviceType(volumeId.getLSS()));

				// Refresh Target List
				if (isTargetRefreshNeeded() && !getModel().isManualPairing() && isSteppingForward()) {
					// Targets reload only if the selection changed since the last reload, pairing
					// is automatic and the wizard moves forward. Clearing the flag first means
					// that going back and forward again with the same selection skips the backend
					// reload.
					setTargetRefresh(false);

					// The current target list is handed to getCandidateTargetVolumes, and the
					// result replaces it. populate rebuilds the rows, and the selected source IDs
					// are then removed so no selected source can also be offered as a target.
					Vector selectedVolumes = getModel().getTargetVolumesTableModel().getVolumes();

					getModel().getTargetVolumesTableModel().setVolumes(getModel().getCandidateTargetVolumes(selectedVolumes));
					getModel().getTargetVolumesTableModel().populate();
					// Remove selected source volumes from the
					// candidate target volumes list
					getModel().getTargetVolumesTableModel().removeRows(getModel().getSourceVolumesTableModel().returnSelectedIDs());

				}
				else if(getModel().isManualPairing() && isSteppingForward()) {
					// In manual pairing, moving forward rebuilds one sub-step per selected source
					// row.
					reconstructSubSteps();
				}
			}
		} catch (ConsoleException ex) {
			// Errors are only logged, so leaving the step is never blocked here.
			LogUtilities.logError(this, "finalize", ex);
		}

		LogUtilities.logExit(this, "finalize ()", null);
	}

	/**
	 * Both an added and a removed domain trigger a full refreshData; the before and after
	 * callbacks do nothing.
	 */
	public void onDomainAdded(EssDomain domain) throws ConsoleException {
		LogUtilities.logEntry(this, "onDomainAdded ( EssDomain )", "");
		
		refreshData();
		
		LogUtilities.logExit(this, "onDomainAdded ( EssDomain )", "");

	}

	public void onDomainAddedBefore(EssDomain domain) throws ConsoleException {

	}

	public void onDomainRemoved(EssDomain domain) throws ConsoleException {
		LogUtilities.logEntry(this, "onDomainRemoved ( EssDomain )", "");
		
		refreshData();
		
		LogUtilities.logExit(this, "onDomainRemoved ( EssDomain )", "");

		

	}

	public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException {

		

	}

	/**
	 * Recomputes both table models from the current filter selection. It resets every filter field
	 * to null and applies only the branch that matches the selected type. It then loads volumes,
	 * fills the source table and rebuilds the manual sub-steps.
	 */
	public void refreshData() {

		LogUtilities.logEntry(this, "refreshData ()", null);
		
		try {
			NILSSID lssId = null;
			HostAttachmentBean hostId = null;
			NIVolumeGroupID volGrpId = null;
			// Stays empty when no type branch matches or the branch's selection is null, which
			// leads to removeAllRows below.
			Vector volumes = new Vector();
			
			
			// Same visibility and label rules as in create, re-applied here because the selected
			// complex may have changed.
			if(getModel().isWizardLaunchedFromOutside()){
				
				EssDomainID idPlex = getModel().getGeneralSourceComponentModel().getSelectedStorageComplex();
				EssDomain domain = null;
				if(idPlex!=null){
				domain = getModel().getEssDomainManager().getDomain(idPlex);
				}
				 if(domain!=null && domain.getConnectionType() == 1){
						
						getGeneralComp().getEssImagesList().setVisible(false);

					 }
					 else{
						getGeneralComp().getEssImagesList().setVisible(true);

					 }
				 if(domain!=null && domain.getConnectionType() == 5){
							
					    getGeneralComp().getStorageUnitList().setVisible(false);
						 getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource().getString("CSL_PATH_STORAGE_UNIT_LABEL"));
					 }
					 else{
						 getGeneralComp().getStorageUnitList().setVisible(true);
						 getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource().getString("CSL_PATH_ESS_LABEL"));
					 }
			}
			
			
			// Backend exceptions of each NI kind are turned into a ConsoleException and passed to
			// LogUtilities.throwError. The outer catch then logs any ConsoleException that reaches
			// it.
			try {

				// Set the ess id
				NIESSID selectedEssId = getModel().getGeneralSourceComponentModel()
						.getSelectedStorageImage();
				// The image id goes to the wizard model and both table models. The filter fields
				// after it are all nulled, so an earlier LSS, host or group choice cannot survive
				// a type change.
				getModel().setEssID(selectedEssId);
				getModel().getSourceVolumesTableModel().setEssID(
						selectedEssId);
				getModel().getTargetVolumesTableModel().setEssID(
						selectedEssId);
				// Set everything to null
				getModel().getSourceVolumesTableModel()
						.setLssID(null);
				getModel().getTargetVolumesTableModel()
						.setLssID(null);

				getModel().getSourceVolumesTableModel()
						.setVolGrpID(null);
				getModel().getTargetVolumesTableModel()
						.setVolGrpID(null);

				getModel().getSourceVolumesTableModel().setHostAttach(
						null);
				getModel().getTargetVolumesTableModel().setHostAttach(
						null);

				getModel().getSourceVolumesTableModel()
						.setVolGrpType(null);
				getModel().getTargetVolumesTableModel()
						.setVolGrpType(null);
				getModel().getSourceVolumesTableModel()
						.setDeviceType(null);
				getModel().getTargetVolumesTableModel().setDeviceType(
						null);

				
				// The target filter component is given the same selected and current type as the
				// source, so the target step starts with the same filter kind.
				getModel().getGeneralTargetComponentModel()
						.setSelectedType(
								getModel().getGeneralSourceComponentModel()
										.getSelectedType());

				
				
				getModel().getGeneralTargetComponentModel()
				.setCurrentType(
						getModel().getGeneralSourceComponentModel()
								.getCurrentType());

				// Based on the type we proceed
				if (getModel()
						.getGeneralSourceComponentModel()
						.getCurrentType().equalsIgnoreCase(
								CsGeneralComponent.LSS)) {

					// The lss is selected.
					lssId = getModel().getGeneralSourceComponentModel()
							.getSelectedLss();
					// A null LSS loads nothing and leaves volumes empty.
					if (lssId != null) {

						// Set the fields
						getModel().getSourceVolumesTableModel().setLssID(
								lssId);
						// Source and target are restricted to the same LSS and share that LSS's
						// device type.
						getModel().getTargetVolumesTableModel().setLssID(
								lssId);

						// Get the device type
						getModel().getSourceVolumesTableModel()
								.setDeviceType(
										getModel().getLssDeviceType(lssId));
						getModel().getTargetVolumesTableModel()
								.setDeviceType(
										getModel().getLssDeviceType(lssId));

							
						// The next step's multi-model list is pointed at the target LSS list
						// model, and the same LSS is preselected there.
						getNextStep()
								.getGeneralComp().getMultiModelList()
								.setModel(
										getModel()
												.getGeneralTargetComponentModel()
												.getLssListModel());
						
						getModel().getGeneralTargetComponentModel()
								.setSelectedLss(lssId);

						volumes = getModel()
								.getSourceVolumesTableModel()
								.getVolumesFromBackendByLss();
					}
				} // End of LSS Type

				// HostAttachments Type
				if (getModel().getGeneralSourceComponentModel()
						.getCurrentType().equals(
								CsGeneralComponent.HOST_ATTACH)) {
					// A host attachment filter always implies the FB device type for both tables.
					hostId = (HostAttachmentBean) getModel()
							.getGeneralSourceComponentModel()
							.getSelectedHostAttachment();
					if (hostId != null) {
						// Set the host attachment.
						getModel().getSourceVolumesTableModel()
								.setHostAttach(hostId);
						getModel().getTargetVolumesTableModel()
								.setHostAttach(hostId);

						// Set the device Type
						getModel()
								.getSourceVolumesTableModel()
								.setDeviceType(NIDeviceTypeFB.Option);
						getModel()
								.getTargetVolumesTableModel()
								.setDeviceType(NIDeviceTypeFB.Option);

						// The next step shows host attachments, with the same attachment
						// preselected.
						getNextStep()
								.getGeneralComp().getMultiModelList()
								.setModel(
										getModel()
												.getGeneralTargetComponentModel()
												.getHostAttachmentsComboModel());

						getModel().getGeneralTargetComponentModel()
								.setSelectedHostAttachement(hostId);

						// Get the volumes
						volumes = getModel()
								.getSourceVolumesTableModel()
								.getVolumesFromBackendByHostAttachment();

					}
				}// End of HostAttachments type

				// Volume Group type
				if (getModel().getGeneralSourceComponentModel()
						.getCurrentType().equals(
								CsGeneralComponent.VOL_GROUP)) {
					// The volume group filter sets no device type; both models keep null from the
					// reset.
					volGrpId = getModel()
							.getGeneralSourceComponentModel()
							.getSelectedVolumeGroup();



					if (volGrpId != null) {
						// Set the volume group IDs in the models.
						getModel().getSourceVolumesTableModel()
								.setVolGrpID(volGrpId);
						getModel().getTargetVolumesTableModel()
								.setVolGrpID(volGrpId);

						// Reset the device type
						getModel().getSourceVolumesTableModel()
								.setDeviceType(null);
						getModel().getTargetVolumesTableModel()
								.setDeviceType(null);

					

						getNextStep()
								.getGeneralComp().getMultiModelList()
								.setModel(
										getModel()
												.getGeneralTargetComponentModel()
												.getVolumeGroupsListModel());
						getModel().getGeneralTargetComponentModel()
								.setSelectedVolumeGroup(volGrpId);

						volumes = getModel()
								.getSourceVolumesTableModel()
								.getVolumesFromBackendByVolumeGroup();

					}
				}// End of Volume Group Type.

				// Storage Type
				if (getModel().getGeneralSourceComponentModel()
						.getCurrentType().equals(
								CsGeneralComponent.STORAGE_TYPE)) {
					// The storage type is compared with two resource keys. Any other value,
					// including null, leaves the device type null.
					String storageType = getModel()
							.getGeneralSourceComponentModel()
							.getSelectedStorageType();
					// Set the device type based on the storage type.
					
					if (storageType != null
							&& storageType.equals("CSL_FLC_ALL_FB")) {
						getModel().getSourceVolumesTableModel()
								.setDeviceType(NIDeviceTypeFB.Option);
						getModel().getTargetVolumesTableModel()
								.setDeviceType(NIDeviceTypeFB.Option);
					} else if (storageType != null
							&& storageType.equals("CSL_FLC_ALL_CKD")) {
						getModel().getSourceVolumesTableModel()
								.setDeviceType(NIDeviceTypeCKD.Option);
						getModel().getTargetVolumesTableModel()
								.setDeviceType(NIDeviceTypeCKD.Option);

					}


					// For the storage type filter, the next step always gets the storage type
					// model and the same selection, even when no type is chosen.
					getNextStep()
							.getGeneralComp().getMultiModelList()
							.setModel(
									getModel()
											.getGeneralTargetComponentModel()
											.getStorageTypeModel());
					
					// Volumes by device type are fetched only when a storage image is selected;
					// otherwise the source table is cleared below.
					getModel().getGeneralTargetComponentModel()
							.setSelectedStorageType(
									getModel()
											.getGeneralSourceComponentModel()
											.getSelectedStorageType());

					// Only if a non null value is selected
					if (selectedEssId != null) {
						// Get the volumes
						volumes = getModel()
								.getSourceVolumesTableModel()
								.getVolumesFromBackendByDeviceType();
					}

				}
				
				// The next step's multi-model list takes this step's label, which is empty until
				// the filter component sets one.
				getNextStep()
						.getGeneralComp().getMultiModelList().setLabel(getGeneralComp().getMultiModelList().getLabel());

		

				// The target model receives the full loaded list. The source model receives only
				// the subset that getCandidateSourceVolumes returns, and an empty load clears all
				// source rows.
				getModel().getTargetVolumesTableModel().setVolumes(
						volumes);
				if (volumes.size() > 0) {
					// Set the volumes
					
					Vector sourceVolumes = getModel().getCandidateSourceVolumes(volumes);
					getModel().getSourceVolumesTableModel().setVolumes(
							sourceVolumes);
					getModel().getSourceVolumesTableModel().populate();


				} else {
					getModel().getSourceVolumesTableModel()
							.removeAllRows();
				}
				
				// Sub-steps are rebuilt on every refresh, from whatever rows the source table
				// model now reports as selected.
				reconstructSubSteps();
				

			} catch (NIServerException ex) {

				LogUtilities.throwError(this, "refreshData",
						EssUtilities
								.createConsoleExceptionfromNIServerException(ex));
			} catch (NIUnknownCAException ex) {
				LogUtilities.throwError(this, "refreshData",
						EssUtilities.createConsoleExceptionfromNICAException(ex));
			} catch (NIQueryFailureCAException ex) {
				LogUtilities.throwError(this, "refreshData",
						EssUtilities.createConsoleExceptionfromNICAException(ex));
			} catch (NIParameterInvalidCAException ex) {
				LogUtilities.throwError(this, "refreshData",
						EssUtilities.createConsoleExceptionfromNICAException(ex));
			} catch (NIConnectionCAException ex) {
				LogUtilities.throwError(this, "refreshData",
						EssUtilities.createConsoleExceptionfromNICAException(ex));
			}

		

		} catch (ConsoleException ex) {
			// Logged rather than rethrown, so domain callbacks and filter changes do not fail on
			// backend errors.
			LogUtilities.logError(this, "refreshData", ex);
		}
		
		LogUtilities.logExit(this, "refreshData()", null);
	}

	

	/**
	 * Passes when the source table model has at least one selected row. On success, it removes any
	 * shown error message and forgets its id. On failure, it adds the message only if none is
	 * shown, so repeated failures show one message. A ConsoleException fails validation without
	 * adding a message.
	 */
	public boolean validate(TriggerContext arg0, WComponent arg1, Object arg2) {
		LogUtilities.logEntry(this, "validate ( TriggerContext, WComponent, Object )", null);
		
		boolean validaVolSelected=false;
		try {
			validaVolSelected = getModel().getSourceVolumesTableModel().getSelectedModelRowCount() > 0;
		} catch (ConsoleException e) {
			LogUtilities.logError(this, "validate ( TriggerContext, WComponent, Object )", null);
			
			return false;
		}
		if (validaVolSelected){
			 removeMessage(getMessageID());
		        setMessageID(null);
		}
		else{
			 errorMessage = new ConsoleMessage(CsMessageConstants.PPRC_SOURCE_VOLUMES_NOT_SELECTED); 
			   if (null == getMessageID()) {
			        setMessageID(addMessage(errorMessage));
			    }
		}
		
	
		
		
		LogUtilities.logExit(this, "validate ( TriggerContext, WComponent, Object )", "()");
		
		return validaVolSelected;
	}

	
	

	// Helper methods
	/**
	 * Get the filter component, creating it on first use.
	 * 
	 * @return The filter component.
	 */
	private CsGeneralComponent getGeneralComp() throws ConsoleException {
		// Builds the filter component once. The storage complex, unit and image lists (ids id1 to
		// id3) are created only for outside launches. The type list (id4) and the multi-model list
		// (id5, empty label) are always created.
		LogUtilities.logEntry(this, "getGeneralComp ()", null);
		
		if (null == this.generalComp) {

			// Create the composite
			this.generalComp = new CsGeneralComponent(
							(EssPage) this.getPage(), this,
							getModel().getGeneralSourceComponentModel());
			
			if(getModel().isWizardLaunchedFromOutside()){
				
				generalComp
				// Create the Storage Complex List
				.createStorageComplexList("id1", ((CreatePPRCWizard)
						(Object)getPage()).getString("CSL_PATH_STORAGE_PLEX_LABEL"),
						getModel()
										.getGeneralSourceComponentModel()
										.getSPlexListModel());

		// Despite the indentation, the unit and image lists are created inside the outside-launch
		// block, together with the complex list.
		generalComp
				// Create the Storage Units List
				.createStorageUnitList("id2",
							((CreatePPRCWizard)
									(Object)getPage()).getString("CSL_PATH_STORAGE_UNIT_LABEL"),
						getModel()
								.getGeneralSourceComponentModel()
								.getEssUnitsListModel());
			
		generalComp
			// Create the EssImages List
			.createEssImagesList("id3",
					((CreatePPRCWizard)
							(Object)getPage()).getString("CSL_PATH_ESS_LABEL"),
					getModel()
							.getGeneralSourceComponentModel()
							.getEssImagesListModel());

	}
			// Create the Type List
			generalComp.createTypeList(
					"id4",
					((CreatePPRCWizard) (Object)getPage())
							.getString("CSL_FC_FILTER_SELECT_STR"),
					getModel().getGeneralSourceComponentModel()
							.getTypeListModel());

		// Create the Multi Model
			generalComp.createMultiModelList("id5",
					"");

		}
		
		LogUtilities.logExit(this, "getGeneralComp ()", null);
		return this.generalComp;
	}

	/**
	 * Get the wizard model
	 * 
	 * @return the wizard model
	 */
	private CrModPPRCWizardModel getModel() {

		// Nothing is cached; every call casts the page and asks it for the model again.
		LogUtilities.logEntry(this, "getModel ()", "");
		
		LogUtilities.logExit(this, "getModel ()", "");
		
		return ((CreatePPRCWizard) (Object)getPage())
				.getModel();
	}

	/**
	 * Get the target volumes selection step.
	 * 
	 * @return The step reference.
	 */
	
	
	private CrModPPRCSelectTargetVolumesStep getNextStep()
			throws ConsoleException {

		// Finds the target volumes step by its fully qualified class name in the parent wizard;
		// the cast fails if another step type is registered under that name.
		LogUtilities.logEntry(this, "getModel ()", "");
		
		LogUtilities.logExit(this, "getModel ()", "");
		
		return (CrModPPRCSelectTargetVolumesStep) (Object) getParentPage().getStep(
				"com.ibm.storage.console.ess.cs.pprc.CrModPPRCSelectTargetVolumesStep");

	}

	/**
	 * Get the local parent reference.
	 * 
	 * @return The parent reference.
	 */
	private CreatePPRCWizard getParentPage() {
		// Casts the owning page to the wizard type; callers rely on that cast to reach getStep.
		LogUtilities.logEntry(this, "getParentPage()", null);
		
		LogUtilities.logExit(this, "getParentPage()", null);
		
		return (CreatePPRCWizard) this.getPage();
	}
	
	
	/**
	 * Listens on the shared source table model; it only updates the message state and the refresh
	 * flag.
	 */
	private class TableSelectionListener implements IExtendedListSelectionListener{
		public void valueChanged(ExtendedListSelectionEvent selEvent){
			LogUtilities.logEntry(this, "valueChanged ( ExtendedListSelectionEvent )", "");
			
			
			Object source = selEvent.getSource();

			try{
				// The message is cleared only when exactly one id is selected; a multi-row
				// selection leaves it to the next validate.
				if(1 == getModel().getSourceVolumesTableModel().returnSelectedIDs().length &&
							  null != getMessageID()){
                  removeMessage(getMessageID());
                  setMessageID(null);
			  }
				
				// Only events from the source table model mark the targets as stale; finalize
				// reads and clears that flag.
				if(source.equals(getModel().getSourceVolumesTableModel())) {
					setTargetRefresh(true);
		                  
				}
				
			}
			catch(ConsoleException e){
				LogUtilities.logError(this, "valueChanged ( ExtendedListSelectionEvent )", e);
			}
			
			LogUtilities.logExit(this, "valueChanged ( ExtendedListSelectionEvent )", "");
		}	
	}

	/**
	 * Written by the selection listener (true) and by finalize (false, before reloading targets).
	 */
	private void setTargetRefresh(boolean flag){
		LogUtilities.logEntry(this, "setTargetRefresh ( boolean )", null);
		
		needTargetRefresh = flag;
		
		LogUtilities.logExit(this, "setTargetRefresh ( boolean )", null);
	}
	
	private boolean isTargetRefreshNeeded(){
		LogUtilities.logEntry(this, "isTargetRefreshNeeded ( boolean )", null);
		
		LogUtilities.logExit(this, "isTargetRefreshNeeded ( boolean )", null);
		return needTargetRefresh;
	}
	
	 /**
	  * Hides the capacity-bin column when the selected image's type equals "2105" and shows it for
	  * any other type. With no image selected, the column is left as it was. The table is
	  * reconfigured in all cases.
	  */
	 private void configure2105Table() throws ConsoleException{
	    	NIESSID selectedEss= getModel().getGeneralSourceComponentModel().getSelectedStorageImage();
	    	
	    	if(selectedEss !=null){
	    	if(selectedEss.getType().equals("2105")){
	    		
	    		
	    		getSourceVolumesTable().getColumn(getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BIN")).setVisible(false);
	    		 			
	    				}
	    	
	    	else{
	    		
	    		
	    		getSourceVolumesTable().getColumn(getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BIN")).setVisible(true);
	       		 	 			
	    				      }
	    	
	    	
	    	}
	    	getSourceVolumesTable().configureTable();

	    }
	
	/**
	 * Replaces every sub-step of the manual target step with one new sub-step per selected source
	 * row.
	 */
	private void reconstructSubSteps() throws ConsoleException {
		
				
		// The sub-step count is read once before removal starts.
		int sbSteps = getParentPage().getStep(
				"com.ibm.storage.console.ess.cs.pprc.CrModPPRCManualSelectTargetVolumesStep").getSubStepCount();
		
		EssWizardStep subStep = null;
		// Removal runs from the last index down to 0, so removing one sub-step never shifts the
		// ones not yet visited; three sub-steps are removed at 2, then 1, then 0.
		for (int i = sbSteps - 1; i >= 0; i--) {
			//   get the manual selection steps.
			CrModPPRCManualSelectTargetVolumesSubStep volumesManualSubstep= (CrModPPRCManualSelectTargetVolumesSubStep) getParentPage().getStep(
					"com.ibm.storage.console.ess.cs.pprc.CrModPPRCManualSelectTargetVolumesStep").getSubStepAt(i);
			// The returned id is not used.
			volumesManualSubstep.getSourceVolumeId();
			
				getParentPage().getStep(
					"com.ibm.storage.console.ess.cs.pprc.CrModPPRCManualSelectTargetVolumesStep").removeSubStepAt(i);

			
		}


		// These are rows of the source table model itself. They index getValueAt and getIdObject
		// directly, with no view-to-model mapping.
		int[] selectedRows = getModel().getSourceVolumesTableModel().getSelectedRows();
		

		// Each title has the form "<source id label>(<nickname label>) - <column 1 value>(<column
		// 0 value>)".
		for (int modelRows = 0; modelRows < selectedRows.length; modelRows++) {

			// Build the sub step title from the selected row
			String title = new StringBuffer().append(
					getPage().getString("CSL_PROPS_SOURCE_ID")).append(
					"(").append(
					getPage().getString(
							"CSL_PROPS_SOURCE_VOL_NICKNAME")).append(
					") - ").append(
					((EssTableStringCellInfo) getModel()
							.getSourceVolumesTableModel().getValueAt(
									selectedRows[modelRows], 1)).getValue()).append(
					"(").append(
					((EssTableStringCellInfo) getModel()
							.getSourceVolumesTableModel().getValueAt(
									selectedRows[modelRows], 0)).getValue()).append(")")
					.toString();

		
			CrModPPRCManualSelectTargetVolumesSubStep newStep = new CrModPPRCManualSelectTargetVolumesSubStep();

			// Set up the subTab using the original wizard page.
			newStep.setPage(this.getPage());

			// init runs after the page is set on the new sub-step and before its texts and source
			// volume are assigned.
			newStep.init();
			newStep.setTabText(title);
			newStep.setTitle(title);
			newStep
					.setDescription(getPage()
							.getString(
									"UAC_PPRC_MANUAL_SELECT_TARGET_VOLUMES_DESCRIPTION"));
			// Each sub-step gets its row's volume id, and that volume's device type is resolved
			// through the domain manager.
			newStep
					.setSourceVolumeId((NIVolumeID) getModel()
							.getSourceVolumesTableModel().getIdObject(
									selectedRows[modelRows]));
			// Determine the device type for the selected volume.
			newStep.setSourceVolumeDeviceType(CreateFlashCopyUtils
					.getVolumeDeviceType(getModel().getEssDomainManager(), newStep
							.getSourceVolumeId()));

			

			getParentPage().getStep(
				"com.ibm.storage.console.ess.cs.pprc.CrModPPRCManualSelectTargetVolumesStep").addSubStep(newStep);
			// Target storage complexes are reset on each added sub-step, so with no selected rows
			// they are left untouched.
			getModel().setTargetStorageComplexes(null);
		}
	}
	
	/**
	 * Starts false, so a finalize that follows no selection event does not reload the target list.
	 */
	private boolean needTargetRefresh = false;

	/**
	 * Selection listener registered once on the source volumes table model.
	 */
	private TableSelectionListener tableSelectionListener;
	
}

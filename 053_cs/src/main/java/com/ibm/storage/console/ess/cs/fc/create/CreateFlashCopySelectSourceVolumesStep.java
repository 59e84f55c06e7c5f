/*
 * Builds and runs the wizard step where the user picks FlashCopy source volumes from a paged
 * table, with storage location and filter drop-downs above it. refreshData reads the drop-down
 * selections from the shared wizard model and copies them into the target filter model. It then
 * fetches volumes from the backend by the chosen filter, gives the target table every fetched
 * volume and gives the source table the candidate subset. A selection listener flags when the
 * source choice has changed. When the step is finalized, the selection is saved as model indexes,
 * and then either the one-to-one target table is refreshed or one substep per selected source is
 * rebuilt on the one-to-many step. validate blocks leaving until at least one row is selected, and
 * messageID tracks the single error message it may queue.
 */
package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.hosts.HostAttachmentBean;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponent;
import com.ibm.storage.console.ess.cs.filter.IFilter;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;

import java.util.Arrays;
import java.util.Vector;

/**
 * Also acts as the IFilter for its CsGeneralComponent, which is built with this step as an
 * argument; refresh and refreshData are the filter callbacks.
 */
public class CreateFlashCopySelectSourceVolumesStep extends EssWizardStep
        implements IFilter {

    /**
     * Holds the ID returned by addMessage for the queued no-selection error, or null when none is
     * queued; validate and the selection listener use it to avoid adding duplicates and to remove
     * the right message.
     */
    public void setMessageID(String messID) {
        LogUtilities.logEntry(this, "setMessageID (String)", null);

        messageID = messID;
    }

    public String getMessageID() {
        return messageID;
    }

    /**
     * Returns the EssTable that is being used to display the available source volumes. All configuration of the table should be done here.
     */
    public EssTable getSourceVolumesTable() throws ConsoleException {
        LogUtilities.logEntry(this, "getSourceVolumesTable ()", "()");

        // Creates the table only if a table wasn't already created.
        if (null == this.sourceVolumesTable) {
            // Create a new EssTable.
            int features = 399;
            // Built once against the wizard model's source table model, so the table and
            // refreshData share the same row data; later calls return this field.
            this.sourceVolumesTable = new EssTable(
                    ((CreateFlashCopyWizard) getPage()).getModel().getSourceVolumesTableModel(),
                    features, null, ((CreateFlashCopyWizard) getPage()).getLocale(),
                    getPage().getConsole());

            // Column 0 is shown as plain text rather than a link.
            Vector columns = getModel().getSourceVolumesTableModel()
                    .getColumns();
            ((EssTableColumn) columns.elementAt(0)).setLinkEnabled(false);

            // Call configure on the new table.
            this.sourceVolumesTable.configureTable();

            // Hide the action state status column.
            getSourceVolumesTable()
                    .getColumn(
                            getPage().getString(
                                    "LAB_OSV_ACTION_STATE_STATUS"))
                    .setVisible(false);

            // Set Invisible table columns -
            getSourceVolumesTable()
                    .getColumn(
                            getPage()
                                    .getString(
                                            "LAB_ZVOL_MAIN_COLUMN_BASE_ALIAS"))
                    .setVisible(false);
            // These nested getSourceVolumesTable calls do not recurse into this block, because the
            // field was assigned above; each one returns the same table.
            getSourceVolumesTable()
                    .getColumn(
                            getPage()
                                    .getString(
                                            "LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BLOCKS"))
                    .setVisible(false);
            getSourceVolumesTable()
                    .getColumn(
                            getPage()
                                    .getString(
                                            "LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_CYLINDERS"))
                    .setVisible(false);
            getSourceVolumesTable()
                    .getColumn(
                            getPage().getString(
                                    "LAB_OSV_MAIN_COLUMN_VOL_RAID_TYPE"))
                    .setVisible(false);
            getSourceVolumesTable()
                    .getColumn(
                            getPage().getString(
                                    "LAB_OSV_MAIN_COLUMN_HOST_ATTACH_NO"))
                    .setVisible(false);
            getSourceVolumesTable()
                    .getColumn(
                            getPage().getString(
                                    "LAB_OSV_MAIN_COLUMN_BASE_VOL_NO"))
                    .setVisible(false);
            getSourceVolumesTable()
                    .getColumn(
                            getPage().getString(
                                    "LAB_OSV_MAIN_COLUMN_VOL_GRP_NO"))
                    .setVisible(false);
            // Sets the capacity column for the current storage image type and runs configureTable
            // again so the visibility changes just made take effect.
            configure2105Table();
        }

        LogUtilities.logExit(this, "getSourceVolumesTable ()", "");
        return this.sourceVolumesTable;
    }

    /**
     * Lays out the step: an embedded form holding the optional location drop-downs and the filter
     * drop-downs, with the source table below it, all in a vertical box with 20 pixels between
     * them.
     */
    public WContainer create() throws ConsoleException {
        LogUtilities.logEntry(this, "create ()", null);

        // Set metadata for this step;
        this.setTabText(getPage().getString("CSL_FLC_SELECT_SOURCE_VOLUMES"));
        this.setDescription(getPage().getString(
                "UAC_FLC_SELECT_SOURCE_VOLUMES_DESCRIPTION"));

        // create the main layout
        WBoxLayout boxLayout = new WBoxLayout();
        boxLayout.setGap(20);
        boxLayout.setWidth("100%");
        WEmbeddedForm form = new WEmbeddedForm();
        // If they are wizard launched from outside then we need to add the
        // combo boxes.
        if (getModel().isWizardLaunchedFromOutside() == true) {
            // Create and populate container for the storage plex, storageUnit
            // and Ess Image drop down menus.
            WBoxLayout secondLayout = new WBoxLayout("horizontal");
            // The storage complex, storage unit and image lists share one horizontal row, spaced
            // 30 apart.
            secondLayout.setGap(30);
            getGeneralComp().setStorageComplexListLayout(secondLayout);
			getGeneralComp().setStorageUnitListLayout(secondLayout);
			getGeneralComp().setEssImagesListLayout(secondLayout);

            form.add(secondLayout);
            // With no storage complex selected, domain stays null and the else branches below
            // apply, so both the unit list and the image list are shown.
            EssDomainID idPlex = getModel()
                    .getGeneralSourceComponentModel()
                    .getSelectedStorageComplex();
            EssDomain domain = null;
            if ((idPlex != null)) {
                domain = getModel().getEssDomainManager().getDomain(idPlex);
            }
			// Connection type 1 hides the image list; the same rule is applied again in
			// refreshData when the selection changes.
			if (domain != null && ((domain)).getConnectionType() == 1) {
				getGeneralComp().getEssImagesList().setVisible(false);
			} else {
				getGeneralComp().getEssImagesList().setVisible(true);
			}
			// For connection type 5 the unit list is hidden, and the image list takes the storage
			// unit label so it fills that role.
			if (domain != null && ((domain)).getConnectionType() == 5) {
				getGeneralComp().getStorageUnitList().setVisible(false);
				getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource().getString("CSL_PATH_STORAGE_UNIT_LABEL"));	
			} else {
				getGeneralComp().getStorageUnitList().setVisible(true);		
				getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource().getString("CSL_PATH_ESS_LABEL"));
			}

        }

        // Create and populate container for the filter drop down menus.
        WBoxLayout filterLayout = new WBoxLayout("horizontal");
        // The type list and the multi-model list (which holds the LSS, host attachment, volume
        // group or storage type choices) sit side by side; unlike the location row, this row is
        // always shown.
        filterLayout.setWidth(null);
        filterLayout.setGap(30);
        getGeneralComp().setTypeListLayout(filterLayout);
		getGeneralComp().setMultiModelListLayout(filterLayout);
		form.add(filterLayout);

        // Configure the EssTable of volumes - the advanced configuration has
        // already been set
        getSourceVolumesTable().setRowsPerPage(10);

        // add table
        WBoxLayout tableLayout = new WBoxLayout();
        // The table shows 10 rows per page. Right after this, a selection listener is registered
        // on the source table model, so changes to the selection set the target refresh flag.
        tableLayout.add(getSourceVolumesTable());

        // Set up listeners to refresh model as necessary.
        getModel().getSourceVolumesTableModel()
                .addListSelectionListener(new TableSelectionListener());

        // form and boxlayout to main layout; add main layout to step
        boxLayout.add(form);
        boxLayout.add(tableLayout);
        this.add(boxLayout);

        LogUtilities.logExit(this, "create ()", null);
        return boxLayout;
    }

    /**
     * Saves the user's choice into the wizard model and prepares the following target steps.
     * ConsoleExceptions are only logged, so a failure here does not stop the wizard.
     */
    public void finalize() {
        try {
            // Get table indexes for selected, ordered rows, make a local
            // pointer to the sorted rows and then update the model
            int[] viewSels = this.getSourceVolumesTable()
                    .getSelectedRows();
            // With nothing selected, the model's source indexes and the target steps are left as
            // they were.
            if (viewSels.length > 0) {
                // Sort the indexes list to apply Order By the user expects
                Arrays.sort(viewSels);

                // Translate view row indexes to model indexes
                int[] modelSels = new int[viewSels.length];
                // Sorting first makes the stored indexes follow on-screen order. For example, if
                // view rows 4 and 1 are selected, sorting gives {1, 4}, and each is then mapped
                // through getModelRowIndex to its model row.
                for (int count = 0; count < viewSels.length; count++) {
                    modelSels[count] = this.getSourceVolumesTable()
                            .getModelRowIndex(viewSels[count]);
                }
                // Set the model selected row list
                getModel().setSourceIndexes(modelSels);

                // set device type in target and source tables
                NIVolumeID volumeId = (NIVolumeID) getModel()
                        .getSourceVolumesTableModel().getIdObject(
                                getModel().getSourceIndexes()[0]);
                // The target table's device type comes from the LSS of the first selected source
                // volume only, so it is taken from that LSS even when several sources are
                // selected.
                getModel()
                        .getTargetVolumesTableModel()
                        .setDeviceType(getModel().getLssDeviceType(
                                volumeId.getLSS()));

                // In the one-to-one case the target table is rebuilt only when the listener has
                // flagged a changed selection, which avoids refetching when the user steps back
                // and forth without changes.
                if (getModel().isOneToOneRelationship()) {
                    if (isTargetRefreshNeeded()) {
                        // The flag is cleared before the rebuild, so a later pass with the same
                        // selection skips this work.
                        setTargetRefresh(false);
                        // We are refreshing the Target step with a refreshed
                        // set of candidate target volumes.
                        Vector targetVolumes = getModel()
                                .getTargetVolumesTableModel().getVolumes();
                        // Set new candidate target volumes
                        getModel()
                                .getTargetVolumesTableModel()
                                .setVolumes(
                                        getModel().getCandidateTargetVolumes(
                                                targetVolumes));
                        // Repopulates the target model from the filtered candidates, then drops
                        // the rows that are selected as sources, so a volume cannot be chosen as
                        // its own target.
                        getModel().getTargetVolumesTableModel()
                                .populate();
                        // Now remove the selected source volumes.
                        getModel()
                                .getTargetVolumesTableModel()
                                .removeRows(
                                        getModel()
                                                .getSourceVolumesTableModel()
                                                .returnSelectedIDs());
                    }
                } else {
                    // One to Many case.
                    if (isSteppingForward()) {
                        // regardless of whether the source volume selection has
                        // changed or not, we always need to rebuild the dynamic
                        // substeps for target volumes, one per selected source
                        // volume.

                        // The data needed for initializing each sub step
                        // will be the source volume ID and the source volume
                        // device type.
                        reconstructSubSteps();
                    }
                }
            }
        } catch (ConsoleException ex) {
            // Errors are logged and not rethrown.
            LogUtilities.logError(this, "finalize ()", ex);
        }
    }

    /**
     * Replaces the step messages with those collected by the filter component.
     */
    public void refresh() throws ConsoleException {
        // remove any old messages
        removeAllMessages();
        // Clearing messageID keeps it consistent with the emptied message list, so validate will
        // queue its error again if it is needed.
        setMessageID(null);

        // Add any messages from the filter component
        MultipleConsoleExceptions mEx = getGeneralComp().getMEx();
        // Any exceptions gathered by the filter component are shown as step messages.
        if (mEx != null && mEx.getSize() > 0) {
            // add any messages
            addMessage(mEx);
        }
    }

	/**
	 * Reloads the source and target volume models from the current filter
	 * selections and rebuilds the one to many substeps.
	 */
	public void refreshData() {
		// Runs when the filter selections change. It resets every filter field on both table
		// models and sets only the one that matches the current type, then fetches from the
		// backend. The LSS, host attachment and volume group branches fetch only when that
		// selection is non-null; otherwise volumes stays the empty Vector created here, and both
		// tables end up empty.
		try {
			NILSSID lssId = null;
			HostAttachmentBean hostId = null;
			NIVolumeGroupID volGrpId = null;
			Vector volumes = new Vector();
			try {
				// The location drop-downs exist only when the wizard was launched from outside, so
				// the image selection and visibility rules are applied only then.
				if (getModel().isWizardLaunchedFromOutside() == true) {
					// Get the selected storage complex and look up the
					// corresponding domain.
					EssDomainID idPlex = getModel()
							.getGeneralSourceComponentModel()
							.getSelectedStorageComplex();
					EssDomain domain = null;
					if (idPlex != null) {
						domain = getModel().getEssDomainManager().getDomain(
								idPlex);
					}
					// Check the connection type of the domain and based on
					// that, show or hide the Storage Image List.
					if (domain != null && ((domain)).getConnectionType() == 1) {
						getGeneralComp()
								.getEssImagesList().setVisible(false);
					} else {
						getGeneralComp()
								.getEssImagesList().setVisible(true);
					}
					// Check the connection type of the domain and based on
					// that, show or hide the Storage Unit List.
					if (domain != null && ((domain)).getConnectionType() == 5) {
						getGeneralComp()
								.getStorageUnitList().setVisible(false);
						getGeneralComp()
								.getEssImagesList()
								.setLabel(
										getPage()
												.getConsoleResource()
												.getString(
														"CSL_PATH_STORAGE_UNIT_LABEL"));
					} else {
						getGeneralComp()
								.getStorageUnitList().setVisible(true);
						getGeneralComp()
								.getEssImagesList()
								.setLabel(
										getPage()
												.getConsoleResource()
												.getString("CSL_PATH_ESS_LABEL"));
					}
					// Set the new EssID
					getModel().setEssID(
							getModel().getGeneralSourceComponentModel()
									.getSelectedStorageImage());
					// The same selected image ID goes into the wizard model and both table models,
					// so later backend fetches and configure2105Table all refer to one storage
					// image.
					getModel().getSourceVolumesTableModel().setEssID(
							getModel().getGeneralSourceComponentModel()
									.getSelectedStorageImage());
					getModel().getTargetVolumesTableModel().setEssID(
							getModel().getGeneralSourceComponentModel()
									.getSelectedStorageImage());
					// Mirrors the source location into the target filter model so that target
					// volumes come from the same image; a MultipleConsoleExceptions here is logged
					// and the refresh continues.
					try {
						getModel()
								.getGeneralTargetComponentModel()
								.setSelectedStorageComplex(
										getModel()
												.getGeneralSourceComponentModel()
												.getSelectedStorageComplex());
						getModel()
								.getGeneralTargetComponentModel()
								.setSelectedStorageUnit(
										getModel()
												.getGeneralSourceComponentModel()
												.getSelectedStorageUnit());

						getModel()
								.getGeneralTargetComponentModel()
								.setSelectedStorageImage(
										getModel()
												.getGeneralSourceComponentModel()
												.getSelectedStorageImage());
					} catch (MultipleConsoleExceptions e) {
						LogUtilities.logError(this, "refreshData ()", "", e);
					}

				}
				// reset all of values to start with
				getModel().getSourceVolumesTableModel().setLssID(null);
				// Every filter field is cleared first, so a value left from a previously chosen
				// filter type cannot narrow the new fetch.
				getModel().getTargetVolumesTableModel().setLssID(null);
				getModel().getSourceVolumesTableModel().setVolGrpID(null);
				getModel().getTargetVolumesTableModel().setVolGrpID(null);
				getModel().getSourceVolumesTableModel().setHostAttach(null);
				getModel().getTargetVolumesTableModel().setHostAttach(null);
				getModel().getSourceVolumesTableModel().setVolGrpType(null);
				getModel().getTargetVolumesTableModel().setVolGrpType(null);
				getModel().getSourceVolumesTableModel().setDeviceType(null);
				getModel().getTargetVolumesTableModel().setDeviceType(null);
				// get selections from filter component
				getModel()
						.getGeneralTargetComponentModel()
						.setSelectedType(
								getModel().getGeneralSourceComponentModel()
										.getSelectedType());
				// The target filter model follows the source filter type, so the target step
				// filters the same way.
				getModel()
						.getGeneralTargetComponentModel()
						.setCurrentType(
								getModel().getGeneralSourceComponentModel()
										.getCurrentType());

				// If LssID exists create the data
				if (getModel().getGeneralSourceComponentModel()
						.getCurrentType().equals(CsGeneralComponent.LSS)) {
					// For an LSS filter, both tables take the LSS and the device type of that LSS.
					if (getModel().getGeneralSourceComponentModel()
							.getSelectedLss() != null) {
						lssId = getModel().getGeneralSourceComponentModel()
								.getSelectedLss();
						getModel().getSourceVolumesTableModel().setLssID(lssId);
						getModel().getTargetVolumesTableModel().setLssID(lssId);
						getModel()
								.getSourceVolumesTableModel()
								.setDeviceType(getModel().getLssDeviceType(lssId));
						getModel()
								.getTargetVolumesTableModel()
								.setDeviceType(getModel().getLssDeviceType(lssId));
						// Points the next step's multi-model list at the target model's LSS list
						// and preselects the same LSS there.
						getNextStep().getGeneralComp()
								.getMultiModelList().setModel(getModel()
										.getGeneralTargetComponentModel()	.getLssListModel());
						getModel().getGeneralTargetComponentModel()
								.setSelectedLss(lssId);
						volumes = getModel().getSourceVolumesTableModel()
								.getVolumesFromBackendByLss();
					}
				}
				// If HostAttach exists create the data
				if (getModel().getGeneralSourceComponentModel()
						.getCurrentType().equals(CsGeneralComponent.HOST_ATTACH)) {
					if (getModel().getGeneralSourceComponentModel()
							.getSelectedHostAttachment() != null) {
						// Host attachment filtering treats every volume as FB, so both tables are
						// set to the FB device type.
						hostId = (HostAttachmentBean) getModel()
								.getGeneralSourceComponentModel()
								.getSelectedHostAttachment();
						getModel().getSourceVolumesTableModel().setHostAttach(
								hostId);
						getModel().getTargetVolumesTableModel().setHostAttach(
								hostId);
						getModel().getSourceVolumesTableModel()
								.setDeviceType(NIDeviceTypeFB.Option);
						getModel().getTargetVolumesTableModel()
								.setDeviceType(NIDeviceTypeFB.Option);
						getNextStep().getGeneralComp()
								.getMultiModelList().setModel(getModel()
										.getGeneralTargetComponentModel()
										.getHostAttachmentsComboModel());
						getModel().getGeneralTargetComponentModel()
								.setSelectedHostAttachement(hostId);
						volumes = getModel().getSourceVolumesTableModel()
								.getVolumesFromBackendByHostAttachment();
					}
				}
				// If VolGrpId exists create the data.
				if (getModel().getGeneralSourceComponentModel()
						.getCurrentType().equals(CsGeneralComponent.VOL_GROUP)) {
					if (getModel().getGeneralSourceComponentModel()
							.getSelectedVolumeGroup() != null) {
						// For a volume group filter the device type stays null, so the device type
						// does not restrict the fetch.
						volGrpId = getModel().getGeneralSourceComponentModel()
								.getSelectedVolumeGroup();
						getModel().getSourceVolumesTableModel().setVolGrpID(
								volGrpId);
						getModel().getTargetVolumesTableModel().setVolGrpID(
								volGrpId);
						getModel().getSourceVolumesTableModel()
								.setDeviceType(null);
						getModel().getTargetVolumesTableModel()
								.setDeviceType(null);
						getNextStep().getGeneralComp()
								.getMultiModelList().setModel(
										getModel().getGeneralTargetComponentModel()
												.getVolumeGroupsListModel());
						getModel().getGeneralTargetComponentModel()
								.setSelectedVolumeGroup(volGrpId);
						volumes = getModel().getSourceVolumesTableModel()
								.getVolumesFromBackendByVolumeGroup();
					}

				}
				// If Storage Type exists create data for FB or CKD
				if (getModel().getGeneralSourceComponentModel()
						.getCurrentType().equals(CsGeneralComponent.STORAGE_TYPE)) {
					String storageType = getModel()
							.getGeneralSourceComponentModel()
							.getSelectedStorageType();
					// Only the two storage type keys compared here set a device type; any other
					// value, including null, leaves the null set by the reset above, yet the fetch
					// by device type still runs.
					if ((storageType != null)
							&& (storageType.equals("CSL_FLC_ALL_FB"))) {
						getModel().getSourceVolumesTableModel().setDeviceType(
								NIDeviceTypeFB.Option);
						getModel().getTargetVolumesTableModel().setDeviceType(
								NIDeviceTypeFB.Option);
					} else if ((storageType != null)
							&& (storageType.equals("CSL_FLC_ALL_CKD"))) {
						getModel().getSourceVolumesTableModel().setDeviceType(
								NIDeviceTypeCKD.Option);
						getModel().getTargetVolumesTableModel().setDeviceType(
								NIDeviceTypeCKD.Option);
					}
					// Unlike the other branches, this one always switches the next step's list
					// model and fetches, even when no storage type is selected.
					getNextStep().getGeneralComp()
							.getMultiModelList().setModel(
									getModel().getGeneralTargetComponentModel()
											.getStorageTypeModel());
					getModel().getGeneralTargetComponentModel()
							.setSelectedStorageType(
									getModel().getGeneralSourceComponentModel()
											.getSelectedStorageType());
					volumes = getModel().getSourceVolumesTableModel()
							.getVolumesFromBackendByDeviceType();
				}

				// set the label on the multi model list
				getNextStep().getGeneralComp()
						.getMultiModelList().setLabel(
								getGeneralComp()
										.getMultiModelList().getLabel());

				// set the target volumes to current list
				getModel().getTargetVolumesTableModel().setVolumes(volumes);

				// get the set of source volumes
				Vector sourceVolumes = getModel().getCandidateSourceVolumes(
						volumes);

				// set the source volumes to that set
				getModel().getSourceVolumesTableModel()
						.setVolumes(sourceVolumes);

				// populate the model
				getModel().getSourceVolumesTableModel().populate();

				// By this point the target table holds every fetched volume and the source table
				// holds only the candidates that getCandidateSourceVolumes picked from them. The
				// capacity column is set again because the storage image may have changed.
				configure2105Table();

				// now reconstruct substeps on the many step for the new source
				// table model
				reconstructSubSteps();
			} catch (NIServerException ex) {
				// Backend errors are turned into ConsoleExceptions and passed to
				// LogUtilities.throwError under the label "populate"; the outer catch logs any
				// ConsoleException that reaches it.
				LogUtilities.throwError(
						this,
						"populate",
						EssUtilities
								.createConsoleExceptionfromNIServerException(ex));
			} catch (NICAException ex) {
				LogUtilities.throwError(
						this,
						"populate",
						EssUtilities.createConsoleExceptionfromNICAException(ex));
			}
			// Replaces the step messages with those the filter component gathered during this
			// refresh.
			refresh();
		} catch (ConsoleException ex) {
			LogUtilities.logError(this, "populate ()", ex);
		}

	}

    /**
     * Allows the wizard to move on only when the source table model reports at least one selected
     * row. A ConsoleException while counting is logged and counts as invalid.
     */
    public boolean validate(TriggerContext triggerContext,
            WComponent component, Object value) {
        LogUtilities.logEntry(this,
                "validate (TriggerContext, WComponent, Object)", null);

        boolean selectionValid;

        // The count is read from the table model rather than from the view table, so selections on
        // other pages are also counted.
        try {
            // Make sure at least one volume has been selected.
            selectionValid = getModel().getSourceVolumesTableModel()
                    .getSelectedModelRowCount() > 0;
        } catch (ConsoleException ex) {
            LogUtilities.logError(this,
                    "validate (TriggerContext, WComponent, Object)", ex);
            // Returns early, so no message is added or removed.
            return false;
        }

        // Does the selectionValid variable indicate that a source volume has
        // been selected?
        if (selectionValid) {
            // wizard should move forward because at least one volume was
            // selected.

            // remove the message if one had been queued previously.
            removeMessage(getMessageID());
            // Removing by the stored ID and then clearing it lets a later failed check queue the
            // message again.
            setMessageID(null);
        } else {
            // A new message object is built on every failed check, but it is added only when none
            // is queued, so repeated clicks do not stack duplicate errors.
            errorMessage = new ConsoleMessage(
                    CsMessageConstants.FLC_SOURCE_VOLUMES_NOT_SELECTED);
            // Do we already have a message added?
            if (null == getMessageID()) {
                // getMessageID is null here, so the returned ID becomes the stored one.
                setMessageID(addMessage(errorMessage, getMessageID()));
            }
        }
        LogUtilities.logExit(this,
                "validate (TriggerContext, WComponent, Object)", "");
        return selectionValid;
    }

    /**
     * Builds the filter component on first use and binds it to the source component model, so
     * create and refreshData read the same selection state. The location lists are created only
     * when launched from outside, which matches the guards in create and refreshData that are the
     * only places that touch them.
     */
    private CsGeneralComponent getGeneralComp() throws ConsoleException {
        LogUtilities.logEntry(this, "getGeneralComp ()", "-");

        if (null == generalComp) {
            generalComp = new CsGeneralComponent((EssPage) getPage(),
                    this, 
                    getModel().getGeneralSourceComponentModel());
            if (getModel().isWizardLaunchedFromOutside() == true) {
                generalComp
                        .createStorageComplexList(
                                "id1",
                                getPage().getString(
                                        "CSL_PATH_STORAGE_PLEX_LABEL"),
                                getModel()
                                        .getGeneralSourceComponentModel()
                                        .getSPlexListModel());
                generalComp
                        .createStorageUnitList(
                                "id2",
                                getPage().getString(
                                        "CSL_PATH_STORAGE_UNIT_LABEL"),
                                getModel()
                                        .getGeneralSourceComponentModel()
                                        .getEssUnitsListModel());
                generalComp.createEssImagesList("id3",
                                	getPage().getString("CSL_PATH_ESS_LABEL"),
                                	getModel()
                                        .getGeneralSourceComponentModel()
                                        .getEssImagesListModel());
                        }
            // The type list picks which filter is active; the multi-model list starts with an
            // empty label and gets its model through the filter component.
            generalComp
                    .createTypeList(
                            "id4",
                            getPage().getString("CSL_FC_FILTER_SELECT_STR"),
                            getModel().getGeneralSourceComponentModel()
                                    .getTypeListModel());
            generalComp	.createMultiModelList("id5", "");
        }

        LogUtilities.logExit(this, "getGeneralComp ()", "-");
        return generalComp;
    }

    /**
     * The wizard model shared by every step; the entry and exit logging has no effect on the
     * result.
     */
    private CreateFlashCopyWizardModel getModel() {
        LogUtilities.logEntry(this, "getModel ()", "");
        LogUtilities.logExit(this, "getModel ()", "");
        return ((CreateFlashCopyWizard) getPage()).getModel();
    }

    /**
     * Finds the one-to-one target step by its fully qualified class name. refreshData points that
     * step's multi-model list at the target filter model and copies this step's list label to it.
     */
    private CreateFlashCopySelectTargetVolumesOneToOneStep getNextStep()
            throws ConsoleException {
        LogUtilities.logEntry(this, "getNextStep ()", "");
        LogUtilities.logExit(this, "getNextStep ()", "");
        return (CreateFlashCopySelectTargetVolumesOneToOneStep) getParentPage()
                .getStep(
                        "com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopySelectTargetVolumesOneToOneStep");
    }

    /**
     * The parentPage is used by many methods.
     * 
     * @return CreateFlashCopyWizard
     */
    private CreateFlashCopyWizard getParentPage() {
        // Same cast as getModel uses, returning the wizard page itself.
        LogUtilities.logEntry(this, "getParentPage()", null);
        LogUtilities.logExit(this, "getParentPage()", null);
        return (CreateFlashCopyWizard) getPage();
    }

    /**
     * Set to true by the selection listener and back to false in finalize once the target table
     * has been rebuilt.
     */
    private void setTargetRefresh(boolean flag) {
        LogUtilities.logEntry(this, "setTargetRefresh( boolean )", null);
        needTargetRefresh = flag;
    }

    private boolean isTargetRefreshNeeded() {
        return needTargetRefresh;
    }

    /**
     * When an image ID is known, the capacity column is hidden for type "2105" and shown for any
     * other type; with no ID, the column keeps its current visibility. configureTable runs in
     * either case.
     */
    private void configure2105Table() throws ConsoleException {
        NIESSID essId = getModel().getEssID();
        if (essId != null) {
            if (getModel().getEssID().getType().equals("2105")) {
                getSourceVolumesTable()
                        .getColumn(
                                getPage().getString(
                                        "LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BIN"))
                        .setVisible(false);
            } else {
                getSourceVolumesTable()
                        .getColumn(
                                getPage().getString(
                                        "LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BIN"))
                        .setVisible(true);
            }
        }
        this.getSourceVolumesTable().configureTable();
    }

    /**
     * Discards every substep on the one-to-many step and adds one new substep per currently
     * selected source row, so the substeps always match the current selection.
     */
    private void reconstructSubSteps() throws ConsoleException {
        // First delete all existing substeps so that we can always start
        // afresh.
        {
            int subSteps = getParentPage()
                    .getStep(
                            "com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopySelectTargetVolumesOneToManyStep")
                    .getSubStepCount();
            CreateFlashCopySelectTargetVolumesOneToManySubstep volumesOneToManySubstep = null;
            EssWizardStep subStep = null;

            // Removing from the last index down keeps the lower indexes valid as the list shrinks.
            for (int i = subSteps - 1; i >= 0; i--) {
                volumesOneToManySubstep = (CreateFlashCopySelectTargetVolumesOneToManySubstep) getParentPage()
                        .getStep(
                                "com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopySelectTargetVolumesOneToManyStep")
                        .getSubStepAt(i);

                volumesOneToManySubstep.getSourceVolumeId();

                getParentPage()
                        .getStep(
                                "com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopySelectTargetVolumesOneToManyStep")
                        .removeSubStepAt(i);
            }
        }

        // Now add a step for each source volume selected in the table.
        {
            int[] selectedRows = null;
            // Rows are mapped from view to model indexes but not sorted, so substeps follow the
            // order getSelectedRows returns, unlike the sorted indexes finalize stores.
            int[] viewSels = this.getSourceVolumesTable()
                    .getSelectedRows();

            if (viewSels.length > 0) {
                selectedRows = new int[viewSels.length];
                for (int count = 0; count < viewSels.length; count++) {
                    selectedRows[count] = this.getSourceVolumesTable()
                            .getModelRowIndex(viewSels[count]);
                }
            }
            // selectedRows stays null when nothing is selected, so the one-to-many step is left
            // with no substeps.
            if (null != selectedRows) {
                for (int modelRows = 0; modelRows < selectedRows.length; modelRows++) {
                    // The title joins two page strings with the row's column 1 and column 0
                    // values. For example, if column 1 holds "1000" and column 0 holds "v1", the
                    // title ends with " - 1000(v1)".
                    String title = new StringBuffer()
                            .append(
                                    getPage().getString(
                                            "CSL_PROPS_SOURCE_ID")).append(
                                    "(").append(
                                    getPage().getString(
                                            "CSL_PROPS_SOURCE_VOL_NICKNAME"))
                            .append(") - ").append(
                                    ((EssTableStringCellInfo) getModel()
                                            .getSourceVolumesTableModel()
                                            .getValueAt(selectedRows[modelRows],
                                                    1)).getValue()).append("(")
                            .append(
                                    ((EssTableStringCellInfo) getModel()
                                            .getSourceVolumesTableModel()
                                            .getValueAt(selectedRows[modelRows],
                                                    0)).getValue()).append(")")
                            .toString();

                    // Each substep gets this page and is initialized before its text and source
                    // data are set.
                    CreateFlashCopySelectTargetVolumesOneToManySubstep newStep = new CreateFlashCopySelectTargetVolumesOneToManySubstep();
                    newStep.setPage(getPage());
                    newStep.init();

                    // Update the newStep with the tab text.
                    newStep.setTabText(title);
                    // Update the title of the substep.
                    newStep.setTitle(title);
                    // Set the description of the substep.
                    newStep.setDescription(getPage().getString(
                            "UAC_FLC_SELECT_TARGET_VOLUMES_ONE_TO_MANY_DESCRIPTION"));
                    // Set the source volume id.
                    newStep.setSourceVolumeId((NIVolumeID) getModel()
                            .getSourceVolumesTableModel().getIdObject(
                                    selectedRows[modelRows]));
                    // Set the source volume device type, looked up through
                    // the ESS domain manager.
                    newStep
                            .setSourceVolumeDeviceType(CreateFlashCopyUtils.getVolumeDeviceType(
                                    getModel()
                                            .getEssDomainManager(),
                                    newStep.getSourceVolumeId()));

                    // Each substep is appended in turn, so its position on the one-to-many step
                    // matches its place in selectedRows.
                    getParentPage()
                            .getStep(
                                    "com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopySelectTargetVolumesOneToManyStep")
                            .addSubStep(newStep);
                }
            }
        }
    }

    /**
     * Rebuilt on each failed validate; it is read only when it is added.
     */
    private ConsoleMessage errorMessage;
    /**
     * Starts false, so finalize skips the one-to-one target rebuild until the listener reports a
     * change in the source selection.
     */
    private boolean needTargetRefresh = false;
    private CsGeneralComponent generalComp;
    /**
     * Created lazily by getSourceVolumesTable; every other method reaches it through that getter.
     */
    private EssTable sourceVolumesTable;
    private String messageID;

    /**
     * Listens on the source table model; it clears a queued no-selection error and marks the
     * target table as stale.
     */
    private class TableSelectionListener
            implements IExtendedListSelectionListener {
        public void valueChanged(ExtendedListSelectionEvent selEvent) {
            LogUtilities.logEntry(this,
                    "valueChanged ( ExtendedListSelectionEvent )", "");
            Object source = selEvent.getSource();
            try {
                // The error is removed only when exactly one ID is selected, not at other counts.
                if (1 == getModel().getSourceVolumesTableModel()
                        .returnSelectedIDs().length) {
                    // The null check avoids calling removeMessage with a null ID.
                    if (null != getMessageID()) {
                        removeMessage(getMessageID());
                        setMessageID(null);
                    }
                }

                // verify if the source was for the source table model.
                if (source.equals(getModel().getSourceVolumesTableModel())) {
                    // We have to refresh the target table because the source
                    // volume selection has changed.
                    setTargetRefresh(true);
                }
            } catch (ConsoleException e) {
                LogUtilities.logError(this, "listSelectionChanged", e);
            }
            LogUtilities.logExit(this,
                    "valueChanged ( ExtendedListSelectionEvent )", "");

        }

    }

   

    /**
     * All setup happens later in create and in the lazy getters, so the constructor only calls the
     * superclass.
     */
    public CreateFlashCopySelectSourceVolumesStep() {
        super();
    }
}

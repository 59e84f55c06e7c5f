package com.ibm.storage.console.ess.cs.fc.create;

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
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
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
 * The wizard step for the FlashCopy creation. Selection of target
 * volumes when the source selection is one to one.
 * <p>
 * The target volumes table which lists the candidate FlashCopy target
 * volumes is located here. Filtering (combo box and model list) is also added.
 */
public class CreateFlashCopySelectTargetVolumesOneToOneStep extends
        EssWizardStep implements IFilter {
    /**
     * Missed selection error message.
     */
    private ConsoleMessage errorMessage;
    /** The upper component (filtering) area.*/
    private CsGeneralComponent generalComp;
    /** The lower table area.*/
    private EssTable targetVolumesTable;
    /** The ID of the message we show when the target volume selection
     * is not valid.*/
    private String messageID;
    /** Hyperlink command listener - when a user clicks on the related host
     * attachments hyperlink.*/
    private TableHyperlinkCommandListener hyperlinkCommandListener;




    /**
     * Shows the "please select x targets" text at the top of the table.
     */
    private WTextComponent selSourcesComponent;


    /**
     * Get the filtering area component, where the combo box and model list are
     * displayed.
     * @exception ConsoleException When a server error occurs
     * @return A filtering area component.
     */
    public CsGeneralComponent getGeneralComp() throws ConsoleException {
        LogUtilities.logEntry(this, "getGeneralComp ()", "-");
        if (null == generalComp) {
            // Built once on first use. This step is passed in as the IFilter, and the component
            // uses the wizard model's target component model.
            generalComp = new CsGeneralComponent(((EssPage) getPage()),
                      (IFilter) this, getModel().getGeneralTargetComponentModel());
            generalComp.createTypeList("id6",
                    getPage().getString("CSL_FC_FILTER_SELECT_STR"),
                    getModel().getGeneralTargetComponentModel().
                    getTypeListModel());
            generalComp.createMultiModelList ("id7", "");
        }
        LogUtilities.logExit(this, "getGeneralComp ()", "-");
        return generalComp;
    }
    /**
     * Get the hyper link listener, used to handle clicks on the related
     * host attachments.
     * @return The hyperlink command listener.
     */
    public TableHyperlinkCommandListener getHyperlinkCommandListener() {
        LogUtilities.logEntry(this, "getHyperlinkCommandListener(  )",
                              "");
        // Created once, so the table and every later caller share the same listener instance.
        if (null == hyperlinkCommandListener)
            hyperlinkCommandListener = new TableHyperlinkCommandListener();
        LogUtilities.logExit(this, "getHyperlinkCommandListener(  )",
                             "");
        return hyperlinkCommandListener;
    }


    /**
     * Set the error message ID.
     * @param messID The ID.
     */
    public void setMessageID(String messID) {
        LogUtilities.logEntry(this, "setMessageID ( String )",
                              "messID = " + messID);
        this.messageID = messID;
    }
    /**
     * Get the error message ID.
     * @return The message ID.
     */
    public String getMessageID() {
        LogUtilities.logEntry(this, "getMessageID", "messageID = " +
                              this.messageID);
        return messageID;
    }
    /**
     * Get the WTextComponent that shows the number of targets to select.
     * @return WTextComponent
     */
    public WTextComponent getNumberOfSelectedSourcesTextComponent() {
        LogUtilities.logEntry(this,
        "getNumberOfSelectedSourcesTextComponent ()", "");
        if (null == selSourcesComponent) {
            // The text starts empty and disabled. refresh() fills in the number of targets to
            // select.
            selSourcesComponent = PsUtilities.createTextComponent("");
            selSourcesComponent.setEnabled(false);
        }
        LogUtilities.logExit(this,
        "getNumberOfSelectedSourcesTextComponent ()", "");
        return selSourcesComponent;
    }
    /**
     * Set the selected target indexes.
     */
    public void setSelectedTargetIndexes() {
        LogUtilities.logEntry(this, "setSelectedTargetIndexes ()", "-");
        try {
            int [] tempTab = getTargetVolumesTable().getSelectedRows();
            // Sorting the displayed row indexes first makes the stored target indexes follow the
            // on-screen order, top to bottom, whatever order the table reports its selection in.
            // Each sorted view index is then mapped to its model row index, so the stored values
            // are model indexes and need not be ascending themselves.
            Arrays.sort(tempTab);
            int [] selTab = new int [tempTab.length];
            for (int count = 0; count < tempTab.length; count ++) {
                selTab[count] = getTargetVolumesTable().
                  getModelRowIndex(tempTab[count]);
            }
            // If any table call throws a ConsoleException, this line is skipped, so the model
            // keeps its previous target indexes and the error is only logged.
            getModel().setTargetIndexes(selTab);
        } catch (ConsoleException ex) {
            LogUtilities.logError(this, "setSelectedTargetIndexes ()", ex);
        }
        LogUtilities.logExit(this, "setSelectedTargetIndexes ()", "-");
    }
    /**
     * Get the target volumes table.
     * @exception ConsoleException When a server error occurs
     * @return An EssTable - the FlashCopy target volumes table.
     */
    public EssTable getTargetVolumesTable() throws ConsoleException {
        LogUtilities.logEntry(this, "getTargetVolumesTable ()", "");
        if (null == targetVolumesTable) {
            // Table feature flags.
            int features = 399;

            // The field is assigned before any of the column calls below. Those calls, and
            // configure2105Table(), re-enter getTargetVolumesTable(), which returns this field
            // instead of building a second table.
            targetVolumesTable = new EssTable(((CreateFlashCopyWizard) (Object)
                                            getPage()).getModel().
                                            getTargetVolumesTableModel(),
                                            features, 
                                            getHyperlinkCommandListener(),
                                            ((CreateFlashCopyWizard) (Object)
                                            getPage()).getLocale(),
                                            getPage().getConsole());

            // Disable hyperlink rendering for the first column.
            Vector columns = getModel().getTargetVolumesTableModel().
                                                          getColumns();
            ((EssTableColumn) columns.elementAt(0)).
                        setLinkEnabled(false);

            // The table is configured before columns are looked up by their localized label and
            // hidden. configure2105Table() then sets the 2105-specific columns and configures it
            // once more.
            targetVolumesTable.configureTable();
            getTargetVolumesTable().getColumn(getPage().
                            getString("LAB_OSV_ACTION_STATE_STATUS")).
                            setVisible(false);
            getTargetVolumesTable().getColumn(getPage().
                getString("LAB_ZVOL_MAIN_COLUMN_BASE_ALIAS")).
                setVisible(false);
            getTargetVolumesTable().getColumn(getPage().
                getString("LAB_ZVOL_MAIN_COLUMN_VOL_TYPE")).
                setVisible(false);
            getTargetVolumesTable().getColumn(getPage().
                getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_ALG")).
                setVisible(false);
            getTargetVolumesTable().getColumn(getPage().
                getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BLOCKS")).
                setVisible(false);
            getTargetVolumesTable().getColumn(getPage().
                getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_CYLINDERS")).
                setVisible(false);
            getTargetVolumesTable().getColumn(getPage().
                getString("LAB_OSV_MAIN_COLUMN_VOL_RAID_TYPE")).
                setVisible(false);
            getTargetVolumesTable().getColumn(getPage().
                getString("LAB_OSV_MAIN_COLUMN_VOL_GRP_NO")).
                setVisible(false);
            getTargetVolumesTable().getColumn(getPage().
                getString("LAB_OSV_MAIN_COLUMN_BASE_VOL_NO")).
                setVisible(false);
            // This must stay after the assignment above, because it calls getTargetVolumesTable()
            // itself.
            configure2105Table();
        }
        LogUtilities.logExit(this, "getTargetVolumesTable ()", "");
        return targetVolumesTable;
    }
    /**
     * Create this wizard step page.
     * @exception ConsoleException When a server error occurs
     * @return WContainer - the top level container for this page.
     */
    public WContainer create() throws ConsoleException {
        // creating the top layout
        LogUtilities.logEntry(this, "create ()", null);
        WBoxLayout boxLayout = new WBoxLayout("vertical");
        boxLayout.setGap(10);
        add(boxLayout);
        boxLayout.setWidth("100%");
        // adding the filter options
        WEmbeddedForm  form = new WEmbeddedForm();

        // The sub-layout of the filter options. Container for the lists.
        WBoxLayout fitlerLayout = new WBoxLayout("horizontal");
        // The layout of the filter options.
        fitlerLayout.setWidth(null);
        fitlerLayout.setGap(30);
        // The type list and the model list share one horizontal layout, so they sit side by side
        // 30 pixels apart.
        getGeneralComp().setTypeListLayout(fitlerLayout);
        getGeneralComp().setMultiModelListLayout(fitlerLayout);
        form.add(fitlerLayout);

        // place holder for storing the selected sources number.
        WBoxLayout selSourcesNoLayout = new WBoxLayout ();
        // The text component is added before the form and the table, so the "please select" prompt
        // appears above both.
        selSourcesNoLayout.add(getNumberOfSelectedSourcesTextComponent());
        boxLayout.add(selSourcesNoLayout);

        // The table shows 10 rows per page.
        getTargetVolumesTable().setRowsPerPage(10);
        WBoxLayout tableLayout = new WBoxLayout ("vertical");
        tableLayout.add(getTargetVolumesTable());
        getModel().getTargetVolumesTableModel().addListSelectionListener(
                new TableSelectionListener());

        boxLayout.add(form);
        boxLayout.add(tableLayout);
        // Tab text and description.
        setTabText(getPage().getString("CSL_FLC_SELECT_TARGET_VOLUMES_ONE_TO_ONE"));
        setDescription(getPage().getString("UAC_FLC_SELECT_TARGET_VOLUMES_ONE_TO_ONE_DESCRIPTION"));
        LogUtilities.logExit(this, "create ()", null);
        return boxLayout;
    }
    /**
     * Used when moving back and forth in the wizard - or when one of the
     * filtering methods are used.
     * @exception ConsoleException When a server error occurs
     */
    public void refresh() throws ConsoleException {
        // All messages are cleared before the page is rebuilt, and the filter errors are re-added
        // below. The prompt uses the source count, e.g. with 3 sources it reads the "please
        // select" text, then 3, then the "targets" text.
        this.removeAllMessages();
        setMessageID(null);
        getNumberOfSelectedSourcesTextComponent().setText
                 (getPage().getString("CSL_PLEASE_SELECT") + " "
                 + getModel().getSourceIndexes().length + " "
                 + getPage().getString("CSL_TARGETS"));

        // Errors gathered by the filter component are shown only when there is at least one.
        MultipleConsoleExceptions mEx = getGeneralComp().getMEx();
        if (null != mEx && mEx.getSize() > 0) {
            this.addMessage(mEx);
        }

    }
    /**
     * Reset the displayed table and list and put the correct data in.
     */
    public void refreshData() {
        LogUtilities.logEntry(this, "refreshData ()", null);
        // Fields used for filter.
        try {
            NILSSID lssId = null;
            HostAttachmentBean hostId = null;
            NIVolumeGroupID volGrpId = null;
            // The volumes start out empty. If the current type has no selection, or the chosen
            // storage type does not match the table's device type, the candidate list below is
            // built from an empty vector.
            Vector volumes = new Vector();
            try {
                // Get the array of target volumes depending on the option selected in left selector
                getModel().getTargetVolumesTableModel().setLssID(null);
                getModel().getTargetVolumesTableModel().setVolGrpID(null);
                getModel().getTargetVolumesTableModel().setHostAttach(null);
                getModel().getTargetVolumesTableModel().setVolGrpType(null);


                if (getModel().getGeneralTargetComponentModel().getCurrentType()
                    .equals(CsGeneralComponent.LSS)) {
                    if (getModel().getGeneralTargetComponentModel().
                         getSelectedLss() != null) {
	                    lssId =
    	                        getModel().getGeneralTargetComponentModel().
        	                    getSelectedLss();
                        // Filter on table level
                        getModel().getTargetVolumesTableModel().
                                   setLssID(lssId);
                        volumes = getModel().
	                        getTargetVolumesTableModel().
    	                    getVolumesFromBackendByLss();
        	            LogUtilities.log(this, "refreshData", "\r\nlssId = " +
            	          lssId + "\nTargetVolumes = " +
                	      volumes);
                    }
                }
                if (getModel().getGeneralTargetComponentModel().
                   getCurrentType().equals(CsGeneralComponent.HOST_ATTACH)) {
                    if (getModel().getGeneralTargetComponentModel().
                      getSelectedHostAttachment() != null) {
                        hostId = (HostAttachmentBean) getModel().
                                  getGeneralTargetComponentModel().
                                  getSelectedHostAttachment();
                        //Filter on table level
                        getModel().getTargetVolumesTableModel().setHostAttach(
                                hostId);
                        volumes = getModel().
                                  getTargetVolumesTableModel().
                                  getVolumesFromBackendByHostAttachment();
                        LogUtilities.log(this, "refreshData",
                                         "\n\rlhostId = " +
                                         hostId + "\nTargetVolumes = " +
                                         volumes);
                    }
                }
                if (getModel().getGeneralTargetComponentModel().
                    getCurrentType().equals(CsGeneralComponent.VOL_GROUP)) {
                    if (getModel().getGeneralTargetComponentModel().
                          getSelectedVolumeGroup() != null) {
                    	volGrpId =
                    	    getModel().getGeneralTargetComponentModel().
                    	    getSelectedVolumeGroup();
                        	//Filter on table level
                	        getModel().getTargetVolumesTableModel().setVolGrpID(
                    		        volGrpId);
                        	volumes = getModel().
                                  getTargetVolumesTableModel().
                                  getVolumesFromBackendByVolumeGroup();
                        	LogUtilities.log(this, "refreshData",
                                         "\n\rvolGrpId = " +
                                         volGrpId + "\nTargetVolumes = " +
                                         volumes);
                    }
                }
                if (getModel().getGeneralTargetComponentModel().
                    getCurrentType().equals(CsGeneralComponent.STORAGE_TYPE)) {
                    String storageType = getModel().
                                         getGeneralTargetComponentModel().
                                         getSelectedStorageType();
                    // The backend is queried only when the chosen "all" storage type matches the
                    // target table's device type. The match compares the class name of that device
                    // type with the class of the FB or CKD Option constant. Any other combination
                    // leaves the volumes empty.
                    if ((storageType != null) &&
                        (storageType.equals("CSL_FLC_ALL_FB")) &&
                        ((getModel().getTargetVolumesTableModel().
                           getDeviceType()).getClass().getName().
                           equals (NIDeviceTypeFB.Option.getClass().getName()))) {
                        volumes = getModel().getTargetVolumesTableModel().
                               getVolumesFromBackendByDeviceType();
                    } else if ((storageType != null) &&
                             (storageType.equals("CSL_FLC_ALL_CKD")) &&
                             ((getModel().getTargetVolumesTableModel().
                               getDeviceType()).getClass().getName().
                               equals (NIDeviceTypeCKD.Option.getClass().getName()))){
                        volumes = getModel().getTargetVolumesTableModel().
                               getVolumesFromBackendByDeviceType();
                    }
                }

                // Now get the candidate targets from the candidates.
                Vector targetVolumes = getModel().getCandidateTargetVolumes(volumes);
                getModel().getTargetVolumesTableModel().setVolumes(targetVolumes);
                getModel().getTargetVolumesTableModel().populate();
                // Remove selected sources from targets.
                getModel().getTargetVolumesTableModel().removeRows(
                    getModel().getSourceVolumesTableModel().returnSelectedIDs()
                    );
                // 2105 configuration
                configure2105Table();
            } catch (NIServerException ex) {
                // NI exceptions are converted to ConsoleException and passed to throwError. Any
                // ConsoleException that reaches the outer catch is only logged, and refresh()
                // below is then skipped.
                LogUtilities.throwError(this,
                                        "getDisplayedDataFromFlashCopies",
                                        EssUtilities.
                                        createConsoleExceptionfromNIServerException(ex));
            } catch (NICAException ex) {
                LogUtilities.throwError(this,
                                        "getDisplayedDataFromFlashCopies",
                                        EssUtilities.
                                        createConsoleExceptionfromNICAException(ex));
            }
            refresh();
        } catch (ConsoleException ex) {
            LogUtilities.logError(this, "refreshData", ex);
        }
        LogUtilities.logExit(this, "refreshData ()", null);
    }
    /**
     * Validates that as many targets as sources are selected and that the
     * source and target device types match.
     * See com.ibm.psw.wcl.core.ITriggerComponent for more info.
     * @param context TriggerContext
     * @param component A component that we validate
     * @param value
     * @return If valid.
     */
    public boolean validate(TriggerContext context,
                             WComponent component, Object value) {
        LogUtilities.logEntry(this,
                              "validate (TriggerContext, WComponent, Object)", null);
        boolean selectionValid = false;
        try {
            // The step is valid only when the number of selected target rows equals the number of
            // selected source rows, e.g. three sources need exactly three targets.
            selectionValid =
                    (getModel().getTargetVolumesTableModel().getSelectedModelRowCount()
                     ==
                     getModel().getSourceVolumesTableModel().getSelectedModelRowCount());
            if (selectionValid) {
                // This must run before getTargetIndexes() is read below, because it stores the
                // current table selection as the target indexes.
                setSelectedTargetIndexes();
                // Compare device types.
                NIVolumeID source = ((NIVolumeID) getModel().getSourceVolumesTableModel().getIdObject(getModel().
                        getSourceIndexes()[0]));
                NIVolumeID target = ((NIVolumeID) getModel().getTargetVolumesTableModel().getIdObject(getModel().
                        getTargetIndexes()[0]));
                // Only the first selected source and the first selected target are compared, using
                // the device type of each volume's LSS. The other pairs are not checked here.
                selectionValid = getModel().getLssDeviceType(source.
                        getLSS()).equals(getModel().getLssDeviceType(target.
                        getLSS()));
                LogUtilities.log(this, "validate", "source = " + source +
                                 " target = " + target + " selectionValid = " + selectionValid);
            }
        } catch (ConsoleException ex) {
            LogUtilities.logError(this,
                                  "validate (TriggerContext, WComponent, Object)", ex);
            return false;
        }
        if (selectionValid) {
            // A valid selection removes the tracked error message and forgets its ID, so a later
            // failure adds the message again.
            removeMessage(getMessageID());
            setMessageID(null);
        } else {
            errorMessage =
                    new ConsoleMessage(CsMessageConstants.
                                    FLC_TARGET_VOLUMES_NOT_SELECTED);
            // The message is added only when no ID is tracked. Repeated failed validations
            // therefore show a single copy, and the stored ID is what later lets it be removed.
            if (null == getMessageID()) {
                setMessageID(addMessage(errorMessage, getMessageID()));
            }
        }
        LogUtilities.logExit(this,
                             "validate (TriggerContext, WComponent, Object)", "");
        return  selectionValid;
    }
    /**
     * Get this wizard page's model.
     * @return The current model.
     */
    CreateFlashCopyWizardModel getModel() {
        LogUtilities.logEntry(this, "getModel ()", "");
        LogUtilities.logExit(this, "getModel ()", "");
        // The model is fetched from the wizard page on every call rather than held in this step.
        return ((CreateFlashCopyWizard) (Object) getPage()).getModel();
    }
    /**
     * Get the parent page (the wizard).
     * @return The parent page.
     */
    private CreateFlashCopyWizard getParentPage() {
        LogUtilities.logEntry(this, "getParentPage()", null);
        LogUtilities.logExit(this, "getParentPage()", null);
        return (CreateFlashCopyWizard) (Object) getPage();
    }
    /**
     * For 2105, hides the host attachment and capacity bin columns;
     * otherwise shows them.
     */
    private void configure2105Table() throws ConsoleException {
        // For 2105 volumes hide host attachment and bin columns
        NIESSID essId = getModel().getEssID();
        // With no ESS ID the two columns keep whatever visibility they had, but the table is still
        // reconfigured.
        if (essId != null) {
            if (getModel().getEssID().
                getType().equals ("2105")){
                    getTargetVolumesTable().getColumn(getPage().
                            getString("LAB_OSV_MAIN_COLUMN_HOST_ATTACH_NO")).
                            setVisible(false);
                    getTargetVolumesTable().getColumn(getPage().
                             getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BIN")).
                             setVisible(false);
            } else {
                getTargetVolumesTable().getColumn(getPage().
                   getString("LAB_OSV_MAIN_COLUMN_HOST_ATTACH_NO")).setVisible(true);
                getTargetVolumesTable().getColumn(getPage().
                                        getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BIN")).setVisible(true);
            }
        }
        getTargetVolumesTable().configureTable();
    }
    // Inner classes
    /**
     * Used when the user presses on the related host attachments link.
     */
    private class TableHyperlinkCommandListener implements ICommandListener {
        /**
         * Used when the user presses on the related host attachments column.
         *
         * @param cEvent com.ibm.psw.wcl.core.CommandEvent
         */
        public void commandPerformed(CommandEvent cEvent) {
            LogUtilities.logEntry("TableHyperlinkCommandListener ",
                                  "commandPerformed( CommandEvent )", "");
            // The request parameter carries the key of the clicked row. When it is absent, nothing
            // is launched, although the ESS ID has already been put into the table.
            String hostAttachParam = cEvent.getTriggerContext().getRequest().
                               getParameter("OSV_HOST_ATTACH_LINK_PARAM");
            LogUtilities.log("TableHyperlinkCommandListener",
                             "commandPerformed( CommandEvent )", "hostAttachParam = " + hostAttachParam);
            Hashtable hTable = new Hashtable();
            Comparable id = null;
            try {
                // Pass the ESS ID and the volume groups of the clicked volume
                // to the host attachments task.
                hTable.put("CURRENT_SELECTIONS_USR.ESSID",
                              getModel().
                              getTargetVolumesTableModel().getEssID());

                if (null != hostAttachParam) {
                    // The row key is resolved to its ID object, which is used below as a volume ID
                    // to look up that volume's volume groups.
                    id = getModel().getTargetVolumesTableModel().getIdByKey(hostAttachParam);
                    Vector v = VolumeUtilities.getVolGrpsByVolId(getModel().
                               getEssDomainManager(),
                               getModel().getTargetVolumesTableModel().
                               getEssID(), (NIVolumeID) id);
                    hTable.put("HOST_PARAMETER_VOL_GRP_LIST_TO_FILTER_ON", v);
                    // The hosts task opens in context, with the ESS ID and the clicked volume's
                    // volume groups as its filter.
                    getPage().launchTaskInContext(cEvent, "hosts.MainHostsAdapter", hTable);
                }
            } catch (ConsoleException cEx) {
                LogUtilities.logError(this, "hyperlink", cEx);
            }
            LogUtilities.logExit("TableHyperlinkCommandListener",
                                 "commandPerformed( CommandEvent )", "");
        }
    }

    /**
     * Class that listens to a selection.
     */
    private class TableSelectionListener implements IExtendedListSelectionListener {
        /**
         * inherit the documentation of the implemented interface.
         */
        public void valueChanged(ExtendedListSelectionEvent selEvent) {
            LogUtilities.logEntry(this, "valueChanged ( ExtendedListSelectionEvent )", "");
            selEvent.getSource();
            try {
                // The error is cleared only when exactly one target row is selected and a message
                // is tracked. Matching the source count with more than one row does not clear it
                // here; validate() does.
                if (1 == getModel().getTargetVolumesTableModel().returnSelectedIDs().length &&
                    null != getMessageID() ) {
                    removeMessage(getMessageID());
                    setMessageID(null);
                }
            } catch (ConsoleException e) {
                LogUtilities.logError(this, "listSelectionChanged", e);
            }
            LogUtilities.logExit(this,
                                 "valueChanged ( ExtendedListSelectionEvent )", "");
        }
    }
}

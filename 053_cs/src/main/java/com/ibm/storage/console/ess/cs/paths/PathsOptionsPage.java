/*
 * Builds a form page that shows and edits four options held by a PathsOptionsModel: two numeric
 * timeouts, a critical-mode flag, and a consistency-group timeout with its own enable flag.
 * createContainer puts the filter lists from a CsGeneralComponent in a horizontal row above a grid
 * of controls. Each control getter creates its widget once and fills it from the model, showing
 * any negative model value as empty text. refreshData copies the filter selections into the model,
 * reloads it and rewrites every control, while onApply and onOk parse the controls back into the
 * model and finish with modifylss. A private listener enables the consistency-group text entry
 * only while its checkbox is checked, and it copies LSS combo selections into the model.
 */
package com.ibm.storage.console.ess.cs.paths;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.cfg.zserieslcus.ConsistencyGroupTimeoutValidator;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponent;
import com.ibm.storage.console.ess.cs.filter.IFilter;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.util.Hashtable;

public class PathsOptionsPage extends EssFormPage implements IFilter {

    /**
     * Widget names passed to the PsUtilities factories. LSS_TYPE_COMBO_NAME is used for both the
     * combo box and the LSS list that getGeneralComp creates.
     */
    private static final String CCS_TIMEOUT_ENTRY_NAME = "ccsTimeoutTextEntry";

    private static final String CONSISTENCY_GROUP_TIMEOUT_ENTRY_NAME = "consistencyGroupTimeoutTextEntry";

    private static final String CONSISTENCY_GROUP_TIMEOUT_CHECKBOX_NAME = "consistencyGroupTimeoutCheckbox";

    private static final String CRITICAL_MODE_CHECKBOX_NAME = "criticalModeCheckbox";

    private static final String LSS_TYPE_COMBO_NAME = "lssTypeCombobox";

    private static final String XRC_TIMEOUT_ENTRY_NAME = "xrcTimeoutTextEntry";
    
    // The vertical box layout used as the page layout
    WBoxLayout boxLayout;

    /** The General page component class */
    private CsGeneralComponent generalComp;

    /**
     * Created lazily. Its checked state decides whether consistencyGroupTimeoutTextEntry is
     * enabled, both on creation and later through ControlsCommandListener.
     */
    private WCheckBox consistencyGroupTimeoutCheckBox;

    private WCheckBox criticalModeCheckBox;

    private WComboBox lssTypeComboBox;

    /**
     * A separate embedded form that holds only the consistency-group checkbox, so that box takes
     * its own cell in the grid.
     */
    private WEmbeddedForm checkboxForm;

    private WNumberTextEntry ccsTimeoutTextEntry;

    private WNumberTextEntry xrcTimeoutTextEntry;

    private WTextEntry consistencyGroupTimeoutTextEntry;


    /**
     * Get the value of ccs timeout text entry
     * @return WNumberTextEntry - the ccs text entry number
     */
    public WNumberTextEntry getCcsTimeoutTextEntry() {
        // Creates the entry only on the first call and registers this page as its consumer. Later
        // calls return the same widget, so refreshData must set its text explicitly.
        LogUtilities.logEntry(this, "getCcsTimeoutTextEntry ()", ""); //$NON-NLS-1$
        if (null == ccsTimeoutTextEntry) {
            ccsTimeoutTextEntry = PsUtilities.createNumberTextEntry(
                    CCS_TIMEOUT_ENTRY_NAME,
                    getString("CSL_PATH_LSS_OPTIONS_LABEL_CONC_COPY_SESS_TIMEOUT"), 0, false); //$NON-NLS-1$
            ccsTimeoutTextEntry.addConsumer(this);
            // Negative values show as empty text. For example, -1 gives "" and 30 gives "30".
            // onApply stores -1 again when this entry is left blank, so a blank value round-trips.
            if(getModel().getCcsTimeout()>=0){
                ccsTimeoutTextEntry.setText(Long.toString(getModel().getCcsTimeout()));
            }else{
                ccsTimeoutTextEntry.setText("");
            }
        }

        LogUtilities.logExit(this, "getCcsTimeoutTextEntry ()", ""); //$NON-NLS-1$
        return ccsTimeoutTextEntry;
    }


    /**
     * Get the consistencyGroup checkBox
     * @return WCheckBox - a wcheckbox for consistencyGroup check The checkBox
     */
    public WCheckBox getConsistencyGroupTimeoutCheckBox() {
        LogUtilities.logEntry(this, "getConsistencyGroupTimeoutCheckBox ()", ""); //$NON-NLS-1$

        if (null == consistencyGroupTimeoutCheckBox) {
            consistencyGroupTimeoutCheckBox = PsUtilities
                    .createCheckBox(
                            CONSISTENCY_GROUP_TIMEOUT_CHECKBOX_NAME,
                            getString("CSL_PATH_LSS_OPTIONS_LABEL_CONSISTENCY_GROUP_TIMEOUT_ENABLED"), "", getModel().isConsistencyGroupTimeoutEnabled()); //$NON-NLS-1$
            // A fresh ControlsCommandListener enables or disables the consistency-group text entry
            // whenever this box is toggled.
            consistencyGroupTimeoutCheckBox
                    .addCommandListener(new ControlsCommandListener());

        }

        LogUtilities.logExit(this, "getConsistencyGroupTimeoutCheckBox ()", ""); //$NON-NLS-1$
        return consistencyGroupTimeoutCheckBox;
    }

    /**
     * Get the consistencyGroup TextEntry
     * @return WTextEntry - a textEntry for consistencyGroup check The
     * textEntry
     */
    public WTextEntry getConsistencyGroupTimeoutTextEntry() {
        LogUtilities.logEntry(this, "getConsistencyGroupTimeoutTextEntry ()", ""); //$NON-NLS-1$

        // Creating the text entry also calls getConsistencyGroupTimeoutCheckBox, so the checkbox
        // is created at the same time if it does not exist yet.
        if (null == consistencyGroupTimeoutTextEntry) {
            consistencyGroupTimeoutTextEntry = PsUtilities
                    .createTextEntry(
                            CONSISTENCY_GROUP_TIMEOUT_ENTRY_NAME,
                            getString("CSL_PATH_LSS_OPTIONS_LABEL_CONSISTENCY_GROUP_TIMEOUT"), 0, false); //$NON-NLS-1$
            if(getModel().getConsistencyGroupTimeout()>=0){
                consistencyGroupTimeoutTextEntry.setText("" + getModel().getConsistencyGroupTimeout()); //$NON-NLS-1$
            }else{
                consistencyGroupTimeoutTextEntry.setText(""); //$NON-NLS-1$
            }
            // The validator receives this page, so it can reach the page's other controls and the
            // model.
            consistencyGroupTimeoutTextEntry
                    .addValidator(new ConsistencyGroupTimeoutValidator(this));

            // The initial state follows the checkbox. When the box is checked, status is set to 1
            // and the entry is left enabled; otherwise the entry is disabled and its status is
            // left unchanged.
            if (getConsistencyGroupTimeoutCheckBox().isChecked())
                consistencyGroupTimeoutTextEntry
                        .setStatus(1);
            else
                consistencyGroupTimeoutTextEntry.setEnabled(false);
        }

        LogUtilities.logExit(this, "getConsistencyGroupTimeoutTextEntry ()", ""); //$NON-NLS-1$
        return consistencyGroupTimeoutTextEntry;
    }

    /**
     * Returning null stores no favorites context for this page. Only the entry is logged here, not
     * the exit.
     */
    public Hashtable getContextForFavorites() {
        LogUtilities.logEntry(this, "getContextForFavorites ()", null);
        return null; // no Favorites will be stored
    }


    /**
     * Get the value of critical mode check box
     * @return WCheckbox - the critical mode check box
     */
    public WCheckBox getCriticalModeCheckBox() {
        LogUtilities.logEntry(this, "getCriticalModeCheckBox ()", ""); //$NON-NLS-1$

        if (null == criticalModeCheckBox) {
            // The initial checked state comes from the model, and no listener is attached. The
            // value is read only when onApply runs.
            criticalModeCheckBox = PsUtilities
                    .createCheckBox(
                            CRITICAL_MODE_CHECKBOX_NAME,
                            getString("CSL_PATH_LSS_OPTIONS_LABEL_CRITICAL_MODE_ENABLED"), "", getModel().isCriticalModeEnabled()); //$NON-NLS-1$
        }

        LogUtilities.logExit(this, "getCriticalModeCheckBox ()", ""); //$NON-NLS-1$
        return criticalModeCheckBox;
    }


    /**
     * Get the LSS type combo box
     * @return WComboBox
     * @throws ConsoleException
     */
    public WComboBox getLssTypeComboBox() throws ConsoleException {
        LogUtilities
                .logEntry(this, "getLssTypeComboBox ()", ""); //$NON-NLS-1$

        // The combo box is built over the model's LSS type list model, so its items and selection
        // share that model with the LSS list in getGeneralComp.
        if (null == lssTypeComboBox) {
            lssTypeComboBox = PsUtilities
                    .createComboBox(
                            LSS_TYPE_COMBO_NAME,
                            getString("CSL_PATH_SPECIFY_LSS"),
                            getModel().getLssTypeListModel());
            lssTypeComboBox.setStatus(1);
            // Selecting an item fires ControlsCommandListener, which pushes the chosen LSS into
            // the model.
            lssTypeComboBox
                    .addCommandListener(new ControlsCommandListener());
        }

        LogUtilities.logExit(this, "getLssTypeComboBox ()", ""); //$NON-NLS-1$
        return lssTypeComboBox;
    }

    public WBoxLayout getMainBoxLayout() {
        LogUtilities.logEntry(this, "getMainBoxLayout ()", null); //$NON-NLS-1$

        // Created once and returned by createContainer as the page's container. Every call after
        // the first returns the same vertical layout.
        if (boxLayout == null) {
            boxLayout = new WBoxLayout("vertical");
        }
        LogUtilities.logExit(this, "getMainBoxLayout ()", null); //$NON-NLS-1$

        return boxLayout;
    }


    /**
     * Get the value of Xrc timeout text entry
     * @return WNumberTextEntry - the xrc text entry number
     */
    public WNumberTextEntry getXrcTimeoutTextEntry() {
        LogUtilities.logEntry(this, "getXrcTimeoutTextEntry ()", ""); //$NON-NLS-1$
        if (null == xrcTimeoutTextEntry) {
            xrcTimeoutTextEntry = PsUtilities.createNumberTextEntry(
                    XRC_TIMEOUT_ENTRY_NAME,
                    getString("CSL_PATH_LSS_OPTIONS_LABEL_XRC_SESS_TIMEOUT"), 0, true); //$NON-NLS-1$
            if(getModel().getXrcTimeout()>=0){
                xrcTimeoutTextEntry.setText("" + getModel().getXrcTimeout()); //$NON-NLS-1$
            }else{
                xrcTimeoutTextEntry.setText(""); //$NON-NLS-1$
            }
            
            xrcTimeoutTextEntry.addConsumer(this);
        }

        LogUtilities.logExit(this, "getXrcTimeoutTextEntry ()", ""); //$NON-NLS-1$
        return xrcTimeoutTextEntry;
    }

    /**
     * Method that creates the initial setup for the container. It will lay out
     * the fields and buttons on the screen.
     * 
     * @return WContainer - the container which will be inserted on the console
     *         page.
     * @throws ConsoleException
     */
    public WContainer createContainer() throws ConsoleException {
        LogUtilities.logEntry(this, "createContainer ()", ""); //$NON-NLS-1$

        // Create the main page layout
        getMainBoxLayout();

        // The filter row is a horizontal layout inside an embedded form. The grid below it holds
        // the option controls, and both sit in the main vertical layout with 20 units between
        // them.
        WEmbeddedForm filterForm = new WEmbeddedForm();
        WBoxLayout filterLayout = new WBoxLayout("horizontal");
        WGridLayout gridLayout = new WGridLayout(4, 2);
        filterLayout.setWidth(null);
        filterLayout.setGap(30);
        
        gridLayout.setGap(20);
        gridLayout.setWidth("100%");//$NON-NLS-1$
        filterForm.add(filterLayout);
        getMainBoxLayout().add(filterForm);
        getMainBoxLayout().add(gridLayout);
        getMainBoxLayout().setGap(20);

        // All four filter lists are placed in the same horizontal row, side by side.
        getGeneralComp().setStorageComplexListLayout(filterLayout);
        getGeneralComp().setStorageUnitListLayout(filterLayout);
        getGeneralComp().setEssImagesListLayout(filterLayout);
        getGeneralComp().setLssListLayout(filterLayout);

        // The selected complex decides which filter lists are shown. A domain whose connection
        // type is 1 hides the image list, and type 5 hides the unit list and gives the image list
        // the storage-unit label. refreshData repeats this logic, so the two copies must be
        // changed together.
        EssDomainID idPlex = getModel().getGeneralModel().getSelectedStorageComplex();
        EssDomain domain = null;
        
        // With no complex selected, domain stays null and both else branches run, so both lists
        // are shown and the image list gets the ESS label.
        if(idPlex != null) {
            domain = getModel().getEssDomainManager().getDomain(idPlex);
        }
        if((domain != null) && (domain.getConnectionType() == 1)) {
            getGeneralComp().getEssImagesList().setVisible(false);
        } else {
            getGeneralComp().getEssImagesList().setVisible(true);
        }

        if((domain != null) && (domain.getConnectionType() == 5)) {
            getGeneralComp().getStorageUnitList().setVisible(false);
            getGeneralComp().getEssImagesList().setLabel(
                    getConsoleResource().getString(
                            "CSL_PATH_STORAGE_UNIT_LABEL"));
        } else {
            getGeneralComp().getStorageUnitList().setVisible(true);
            getGeneralComp().getEssImagesList().setLabel(
                    getConsoleResource().getString("CSL_PATH_ESS_LABEL"));
         }

        // WTextEntry for ccs timeout
        gridLayout.add(getCcsTimeoutTextEntry());
        // An empty text component fills the cell beside the copy-session timeout entry.
        gridLayout.add(new WTextComponent());

        // The XRC entry and the consistency-group entry each go into their own embedded form
        // before being added to the grid.
        WEmbeddedForm xrcEscapeForm = new WEmbeddedForm();
        WEmbeddedForm elbEscapeForm = new WEmbeddedForm();

        // WTextEntry for xrc timeout
        xrcEscapeForm.add(getXrcTimeoutTextEntry());
        // The grid receives six cells in this order: the copy-session entry, the blank filler, the
        // XRC form, the critical-mode box, the consistency-group entry form and the checkbox form.
        gridLayout.add(xrcEscapeForm);
        
        // WCheckBox for critical mode enabled
        gridLayout.add(getCriticalModeCheckBox());

        elbEscapeForm.add(getConsistencyGroupTimeoutTextEntry());
        gridLayout.add(elbEscapeForm);

        // ConsistencyGroup form and checkBox
        getCheckboxForm().add(getConsistencyGroupTimeoutCheckBox());
        gridLayout.add(getCheckboxForm());

        // Set up the dialog buttons
        setButtonsType(3);

        LogUtilities.logExit(this, "createContainer ()", ""); //$NON-NLS-1$
        return getMainBoxLayout();
    }

    public boolean onApply(CommandEvent cEvent) throws ConsoleException,
            MultipleConsoleExceptions {
        LogUtilities.logEntry(this, "apply ( CommandEvent )", ""); //$NON-NLS-1$
        // Text that is null or only whitespace counts as blank and stores -1. The trim is used
        // only for this test, and the raw text is what gets parsed. For example, "45" stores 45,
        // "abc" stores 0, and " 45" fails to parse and stores 0.
        if (null != getCcsTimeoutTextEntry().getText()
                && 0 != getCcsTimeoutTextEntry().getText().trim().length()) {
            try {
                getModel().setCcsTimeout(
                        Integer.parseInt(getCcsTimeoutTextEntry().getText()));
            } catch (NumberFormatException e) {
                getModel().setCcsTimeout(0);
            }
        } else
            getModel().setCcsTimeout(-1);

        // Unlike the copy-session timeout, a blank XRC entry stores 0, not -1. After the next
        // refreshData the field therefore shows "0" rather than staying empty.
        if (null != getXrcTimeoutTextEntry().getText()
                && 0 != getXrcTimeoutTextEntry().getText().trim().length()) {
            try {
                getModel().setXrcTimeout(
                        Integer.parseInt(getXrcTimeoutTextEntry().getText()));
            } catch (NumberFormatException e) {
                getModel().setXrcTimeout(0);
            }
        } else
            getModel().setXrcTimeout(0);

        getModel().setCriticalModeEnabled(getCriticalModeCheckBox().isChecked());

        // The enable flag and the timeout value are stored separately. The value is parsed even
        // while the checkbox is unchecked and the entry is disabled.
        getModel().setConsistencyGroupTimeoutEnabled(
                getConsistencyGroupTimeoutCheckBox().isChecked());

        // Blank or unparseable text stores 0. For example, "" gives 0 and "12" gives 12.
        if (null != getConsistencyGroupTimeoutTextEntry().getText()
                && 0 != getConsistencyGroupTimeoutTextEntry().getText().trim().length()) {
            try {
                getModel()
                        .setConsistencyGroupTimeout(
                                Integer
                                        .parseInt(getConsistencyGroupTimeoutTextEntry()
                                                .getText()));
            } catch (NumberFormatException e) {
                getModel().setConsistencyGroupTimeout(0);
            }

        } else {
            getModel().setConsistencyGroupTimeout(0);
        }
        // Runs only after every setter above, so modifylss sees all the values collected from the
        // form.
        getModel().modifylss();

        LogUtilities.logExit(this, "apply ( CommandEvent )", ""); //$NON-NLS-1$
        // Always returns true once modifylss returns, so the command continues. Parse failures
        // never block it, because they are replaced with 0.
        return true;
    }

    public boolean onCancel(CommandEvent cEvent) throws ConsoleException {
        // Returns true without touching the model, so nothing typed into the form is kept.
        return true;
    }

    /**
     * Determines what to do when the 'Ok' button is selected.
     * 
     * @param cEvent
     *            - the CommandEvent that triggered this command.
     * @return boolean - whether the command should continue (or cancel).
     * @throws ConsoleException
     * @throws MultipleConsoleExceptions
     */
    public boolean onOk(CommandEvent cEvent) throws ConsoleException,
            MultipleConsoleExceptions {
        // Clears messages left by earlier actions, then returns whatever onApply returns.
        removeAllMessages();
        return onApply(cEvent);
    }


    /**
     * Replaces the page messages with the exceptions gathered by the general component. Nothing is
     * added when that collection is null or empty.
     */
    public void refresh() throws ConsoleException {
        LogUtilities.logEntry(this, "refresh ()", ""); //$NON-NLS-1$

        // Clear all messages
        removeAllMessages();

        // Get any messages from the filter components and display them
        MultipleConsoleExceptions mEx = getGeneralComp().getMEx();
        if (mEx != null && mEx.getSize() > 0)
            addMessage(mEx);

    }
    
    public void refreshData() {
        this.removeAllMessages();
        try {
            // Uses the same connection-type rules as createContainer to show, hide and relabel the
            // filter lists for the current complex.
            EssDomainID idPlex = getModel().getGeneralModel().getSelectedStorageComplex();
            EssDomain domain = null;

            if(idPlex != null) {
                domain = getModel().getEssDomainManager().getDomain(idPlex);
            }
            if((domain != null) && (domain.getConnectionType() == 1)) {
                getGeneralComp().getEssImagesList().setVisible(false);
            } else {
                getGeneralComp().getEssImagesList().setVisible(true);
            }
            if((domain != null) && (domain.getConnectionType() == 5)) {
                getGeneralComp().getStorageUnitList().setVisible(false);
                getGeneralComp().getEssImagesList().setLabel(
                        getConsoleResource().getString(
                                "CSL_PATH_STORAGE_UNIT_LABEL"));
            } else {
                getGeneralComp().getStorageUnitList().setVisible(true);
                getGeneralComp().getEssImagesList().setLabel(
                        getConsoleResource().getString("CSL_PATH_ESS_LABEL"));
             }
            // The order matters here. The selected complex, image and LSS are copied into the
            // model first, then the LSS list is repopulated from the new LSS and image ids, and
            // only then does fillInValues load the option values that the controls are set from.
            getModel().setEssDomainID(getModel().getGeneralModel()
                    .getSelectedStorageComplex());
            getModel().setEssId(getModel().getGeneralModel()
                    .getSelectedStorageImage());
            getModel().setlssID(getModel().getLssTypeListModel()
                    .getSelectedLss());
            getModel().getLssTypeListModel().populate(getModel().getlssID(), getModel().getEssID());
            getModel().fillInValues();
            // Each timeout shows as empty text when the model value is negative, the same rule the
            // getters use on creation.
            if( getModel().getCcsTimeout()>=0){
                getCcsTimeoutTextEntry().setText(Integer.toString(getModel().getCcsTimeout()));
            }else{
                getCcsTimeoutTextEntry().setText("");
            }
            if( getModel().getXrcTimeout()>=0){
                getXrcTimeoutTextEntry().setText(Integer.toString(getModel().getXrcTimeout()));
                
            }else{
                getXrcTimeoutTextEntry().setText("");
            }
            getCriticalModeCheckBox().setChecked(getModel().isCriticalModeEnabled());
            if( getModel().getConsistencyGroupTimeout()>=0){
                getConsistencyGroupTimeoutTextEntry().setText(Integer.toString(getModel().getConsistencyGroupTimeout()));
            }else{
                getConsistencyGroupTimeoutTextEntry().setText("");
            }
            getConsistencyGroupTimeoutCheckBox().setChecked(getModel().isConsistencyGroupTimeoutEnabled());
            // Mirrors ControlsCommandListener: the text entry is enabled with status 1 when the
            // box is checked, and disabled with status 0 when it is not.
            if (getConsistencyGroupTimeoutCheckBox().isChecked()) {
                getConsistencyGroupTimeoutTextEntry().setEnabled(true);
                getConsistencyGroupTimeoutTextEntry().setStatus(1);
            } else {
                getConsistencyGroupTimeoutTextEntry().setEnabled(false);
                getConsistencyGroupTimeoutTextEntry().setStatus(0);
            }
            // Called last, so messages from the filter component replace the ones cleared at the
            // start of this method.
            refresh();
        } catch (ConsoleException ex) {
            // A ConsoleException is only logged. Any controls not yet updated keep their old
            // values.
            LogUtilities.logError(this, "refreshData ( )", ex);
        }//$NON-NLS-1$
        LogUtilities.logExit(this, "refreshData ()", " "); //$NON-NLS-1$        
    }

    protected PathsOptionsModel getModel() {
        // Casts the inherited m_model field. This page works only when that model is a
        // PathsOptionsModel, and any other type throws ClassCastException on the first call.
        return (PathsOptionsModel) m_model;
    }

    CsGeneralComponent getGeneralComp() throws ConsoleException {
        if (null == generalComp) {
            // The page is passed twice, once for each role the component constructor takes. The
            // component and its lists are built once and reused by createContainer, refresh and
            // refreshData.
            generalComp = new CsGeneralComponent(this, this, getModel()
                    .getGeneralModel());

            generalComp.createStorageComplexList("PATH_FILTER_STORAGE_PLEX", //$NON-NLS-1$
                    getString("CSL_PATH_STORAGE_PLEX_LABEL"), //$NON-NLS-1$
                    getModel().getGeneralModel().getSPlexListModel());

            generalComp.createStorageUnitList("PATH_FILTER_UNIT", //$NON-NLS-1$
                    getString("CSL_PATH_STORAGE_UNIT_LABEL"), //$NON-NLS-1$
                    getModel().getGeneralModel().getEssUnitsListModel());

            generalComp.createEssImagesList("PATH_FILTER_ESS", //$NON-NLS-1$
                    getString("CSL_PATH_STORAGE_IMAGE"), //$NON-NLS-1$
                    getModel().getGeneralModel().getEssImagesListModel());

            // The LSS list shares the LSS type list model with the combo box from
            // getLssTypeComboBox, so a selection made in one shows in the other.
            generalComp.createLssList(LSS_TYPE_COMBO_NAME,
                    getString("CSL_PATH_SPECIFY_LSS"),
                    getModel().getLssTypeListModel());            
        }
        return generalComp;
    }

    private WEmbeddedForm getCheckboxForm() {
        // Created lazily so that createContainer can add the checkbox and place the form in the
        // grid through the same getter.
        if (null == checkboxForm) {
            checkboxForm = new WEmbeddedForm();
        }

        return checkboxForm;
    }


    /**
     * One class handles both kinds of widget, and a new instance is attached to the checkbox and
     * to the combo box. Each event is routed by the type of its source.
     */
    private class ControlsCommandListener implements ICommandListener {
        /**
         * Handler for checkbox and combo box command events
         * @param cEvent -
         *            the CommandEvent that triggered this listener
         */
        public void commandPerformed(CommandEvent cEvent) {
            LogUtilities.logEntry(this,
                    "commandPerformed ( CommandEvent )", ""); //$NON-NLS-1$

            // Reacts only to the consistency-group checkbox, compared with equals. Other
            // checkboxes fall through to the combo check and are ignored.
            if ((cEvent.getSource() instanceof WCheckBox)
                    && (getConsistencyGroupTimeoutCheckBox()
                            .equals((WCheckBox) cEvent.getSource()))) {
                // Status follows the enabled state: 1 when the entry is enabled and 0 when it is
                // disabled, matching refreshData.
                if (getConsistencyGroupTimeoutCheckBox().isChecked()) {
                    getConsistencyGroupTimeoutTextEntry().setEnabled(true);
                    getConsistencyGroupTimeoutTextEntry()
                            .setStatus(1);
                } else {
                    getConsistencyGroupTimeoutTextEntry().setEnabled(false);
                    getConsistencyGroupTimeoutTextEntry().setStatus(
                            0);
                }
            }
            
            // Any combo-box source takes this branch, but the selection is always read from the
            // lssTypeComboBox field. The chosen name becomes the list model's current selection,
            // and its first selected id is cast to NILSSID and copied to the model's LSS id. An
            // empty id array would throw ArrayIndexOutOfBoundsException, which this catch does not
            // handle.
            if(cEvent.getSource() instanceof WComboBox){
                try {
                    String selectedLssName = lssTypeComboBox.getSelectedObject().toString();
                    getModel().getLssTypeListModel().setCurrentSelection(selectedLssName);
                    getModel().getLssTypeListModel().setLssId((NILSSID)getModel().getLssTypeListModel().getSelectedIds()[0]);
                    getModel().setlssID(getModel().getLssTypeListModel().getLssId());
                } catch (ConsoleException e) {
                    // A ConsoleException here is logged without its details, and the model keeps
                    // its previous LSS id.
                    LogUtilities.log(this, "commandPerformed" , "");//$NON-NLS-1$ //$NON-NLS-2$
                }
            }

            LogUtilities.logExit(this,
                    "commandPerformed ( CommandEvent )", ""); //$NON-NLS-1$
        }
    }

}

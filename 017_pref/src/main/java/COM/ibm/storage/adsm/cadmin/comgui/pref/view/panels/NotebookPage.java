/*
 * Base class for one preferences notebook page. It binds Swing widgets to named options, fills
 * those widgets from the option data controller, tracks which options the user changed, and writes
 * the changed ones back. A subclass registers each widget with addOptionGui, which files it by
 * widget kind into one of seven vectors of OptionGUI entries. loadOptionData(page) then fills
 * every kind; setOptionsChanged(false) marks the page loaded, so later update(name) calls flag
 * entries and enable the dialog's OK, Apply and Reset buttons. saveOption(page) writes only
 * flagged entries, then clears their updated flag and sets applied. Validation helpers,
 * check-box-list helpers driven by conditional options, and mnemonic allocation share the same
 * dialog and controller references.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionGUI;
import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DBaseOptionDataController;
import COM.ibm.storage.adsm.shared.clientgui.DBasePrefEditorDialog;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsFormat;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsName;
import COM.ibm.storage.adsm.shared.comgui.JCheckBoxList;
import COM.ibm.storage.adsm.shared.comgui.JNumComboBox;
import COM.ibm.storage.adsm.shared.comgui.JTextFieldValidate;

import com.ibm.ps.uil.help.UilComponentLevelHelpItemBean;
import com.ibm.ps.uil.notebook.UilNBPageBean;
import com.ibm.ps.uil.util.UilStatusContainer;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.text.JTextComponent;

/**
 * Preferences editor page built on the UIL notebook page bean.
 */
public class NotebookPage
    extends UilNBPageBean
    implements DscrIOptionsName, DscrIOptionsFormat, DscrIConst {

    /**
     * Dialog whose jbtnOk, jbtnApply and jbtnReset buttons update() enables and whose status line
     * setStatusController writes. Only the one-argument constructor sets it; with the no-argument
     * constructor it stays null.
     */
    protected DBasePrefEditorDialog p_BasePrefEditor;
    /**
     * Every load and save in this class goes through this controller. Most calls reach it through
     * getOptionDataController(), but getNamedBoxes and the private setSelected read the field
     * directly. It comes from the dialog in the one-argument constructor and can be replaced with
     * setOptionDataController.
     */
    protected DBaseOptionDataController p_OptionDataController;
    /**
     * Gate for update(): while false, user edits neither flag options nor enable the dialog
     * buttons. setOptionsChanged(false) sets it to true, and reset() sets it back to false.
     */
    protected boolean p_bOptionLoaded = false;
    /**
     * Only stored by setStatusWarning and returned by isStatusWarning; nothing else in this class
     * reads it.
     */
    protected boolean p_bWarning = false;
    /**
     * Separate from p_bOptionLoaded: only setOptionsLoading and isOptionsLoading touch it, and
     * update() does not consult it.
     */
    protected boolean p_bOptionsLoading = false;

    // -- Log/Trace Variables -- //
    public String p_sClassName =
        this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);
    /**
     * Field initializers run in declaration order, so p_sClassName is already set here. Because
     * getClass() returns the runtime class, a subclass named a.b.GeneralPage yields "GeneralPage",
     * ENTERING becomes "Entering GeneralPage." and INSIDE becomes "GeneralPage.", which prefix the
     * trace messages.
     */
    protected String ENTERING = "Entering " + p_sClassName + ".";
    protected String INSIDE = "" + p_sClassName + ".";

    // -- GUI Objects Local variables --
    protected Vector p_vTextFields = new Vector();
    /**
     * Each of these seven vectors holds OptionGUI entries for one widget kind. addOptionGui fills
     * them, the load and save methods walk them in their own order, and update, setOptionsChanged,
     * isChanged and isChangesApplied scan all seven.
     */
    protected Vector p_vCheckBoxes = new Vector();
    protected Vector p_vComboBoxes = new Vector();
    protected Vector p_vCheckBoxLists = new Vector();
    protected Vector p_vList = new Vector();
    protected Vector p_vButtonGroups = new Vector();
    protected Vector p_vSliders = new Vector();
    /**
     * Holds UilStatusContainer objects whose error flags isStatusError combines; isStatusError
     * casts every element to that type.
     */
    protected Vector p_vControllers = new Vector();
    /**
     * Upper-case characters already handed out as mnemonics on this page, kept in ascending order
     * so getAvailableMnemonic can binary-search it and insert in place.
     */
    private ArrayList mnemonicList = new ArrayList();
    protected boolean p_bDisplayOnly = false;

    /**
     * Creates a new NotebookPage.
     */
    public NotebookPage() {
        // This constructor leaves p_BasePrefEditor and p_OptionDataController null. A subclass
        // using it has to supply a controller through setOptionDataController before any load or
        // save can reach option data.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".NotebookPage()");
        // An empty tool tip string is set on the page itself; the help text of individual widgets
        // is attached later by setHelpFor during loading.
        setToolTipText("");
        // Each page starts with an empty mnemonic list, so mnemonics are unique per page, not
        // across the dialog.
        resetMnemonicList();
    }

    /**
     * Create a new NotebookPage with the given DBasePrefEditorDialog as reference.
     * Sets the tool tips for this page as blank strings.
     * @param basePrefEditorDialog Framework Base Preferences Editor Dialog
     */
    public NotebookPage(DBasePrefEditorDialog basePrefEditorDialog) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf(
                "Entering "
                    + p_sClassName
                    + ".NotebookPage("
                    + basePrefEditorDialog.getClass().getName()
                    + ")");
        p_BasePrefEditor = basePrefEditorDialog;
        // The controller is fetched from the dialog once, here, and kept; later loads and saves
        // use this cached reference unless setOptionDataController replaces it.
        p_OptionDataController = p_BasePrefEditor.getOptionDataController();
        setToolTipText("");
        resetMnemonicList();
    }

    /**
     * Sets the Controller for this page. The Controller is defined as a Framework DBaseOptionDataController object.
     * @param controller Framework DBaseOptionDataController
     */
    protected void setOptionDataController(DBaseOptionDataController controller) {
        // Takes effect on the next load or save, because every access, through the getter or
        // directly, reads this field at call time.
        p_OptionDataController = controller;
    }

    /**
     * Gets the Controller for this page. The Controller is defined as a Framework DBaseOptionDataController object.
     * @return Framework DBaseOptionDataController object
     */
    protected DBaseOptionDataController getOptionDataController() {
        return p_OptionDataController;
    }

    /**
     * Gets the class name for this page.
     * @return String with the name of this Java Class
     */
    public String getClassName() {
        // Returns the simple class name worked out at construction, e.g. "GeneralPage" rather than
        // the package-qualified name.
        return p_sClassName;
    }

    /**
     * Sets the Preferences Status for Warning.
     * @param isWarning boolean true if the Preferences Status is Warning
     */
    public void setStatusWarning(boolean isWarning) {
        // Stores the flag only; no method in this class changes behaviour based on it.
        p_bWarning = isWarning;
    }

    /**
     * Checks if the preferences status is Warning.
     * @return boolean true if this Preferences Status is Warning
     */
    public boolean isStatusWarning() {
        return p_bWarning;
    }

    /**
     * Sets the options loaded status for this page.
     * @param loaded boolean true if the options have been loaded
     */
    public void setOptionsLoaded(boolean loaded) {
        // Each trace call here and throughout the class is wrapped in a trIsFlagEnabled check, so
        // the message strings are only built when that trace flag is on.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".setOptionsLoaded(" + loaded + ")");
        // Setting this true is what lets update() start flagging options; reset() and
        // setOptionsChanged(false) are the two callers in this class.
        p_bOptionLoaded = loaded;
    }

    /**
     * Checks if the options have been loaded.
     * @return boolean true if options are loaded
     */
    public boolean isOptionsLoaded() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".isOptionsLoaded()");
        return p_bOptionLoaded;
    }

    /**
     * Updates the changed status of the given option as true, this will happen when the
     * user interacts with the option.
     * @param optionName String with the name of the option to update
     */
    public void update(String optionName) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".update(" + optionName + ")");
        // Nothing happens until the page is marked loaded, so calls made while widgets are being
        // filled, before setOptionsChanged(false), neither flag options nor enable the dialog
        // buttons.
        if (this.isOptionsLoaded()) {
            OptionGUI myOption;
            // All seven kinds are searched and every entry whose name matches is flagged. If the
            // same option name was registered under more than one widget, all of those entries are
            // marked, and the search does not stop at the first hit.
            for (Enumeration optionsEnum = p_vTextFields.elements();
                optionsEnum.hasMoreElements();
                ) {
                myOption = (OptionGUI) optionsEnum.nextElement();
                if ((myOption).getOptionName() == optionName)
                    myOption.setUpdated(true);
            }
            for (Enumeration optionsEnum = p_vCheckBoxes.elements();
                optionsEnum.hasMoreElements();
                ) {
                myOption = (OptionGUI) optionsEnum.nextElement();
                if ((myOption).getOptionName() == optionName)
                    myOption.setUpdated(true);
            }
            for (Enumeration optionsEnum = p_vComboBoxes.elements();
                optionsEnum.hasMoreElements();
                ) {
                myOption = (OptionGUI) optionsEnum.nextElement();
                if ((myOption).getOptionName() == optionName)
                    myOption.setUpdated(true);
            }
            for (Enumeration optionsEnum = p_vCheckBoxLists.elements();
                optionsEnum.hasMoreElements();
                ) {
                myOption = (OptionGUI) optionsEnum.nextElement();
                if ((myOption).getOptionName() == optionName)
                    myOption.setUpdated(true);
            }
            for (Enumeration optionsEnum = p_vList.elements(); optionsEnum.hasMoreElements();) {
                myOption = (OptionGUI) optionsEnum.nextElement();
                if ((myOption).getOptionName() == optionName)
                    myOption.setUpdated(true);
            }
            for (Enumeration optionsEnum = p_vButtonGroups.elements();
                optionsEnum.hasMoreElements();
                ) {
                myOption = (OptionGUI) optionsEnum.nextElement();
                if ((myOption).getOptionName() == optionName)
                    myOption.setUpdated(true);
            }
            for (Enumeration optionsEnum = p_vSliders.elements(); optionsEnum.hasMoreElements();) {
                myOption = (OptionGUI) optionsEnum.nextElement();
                if ((myOption).getOptionName() == optionName)
                    myOption.setUpdated(true);
            }
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                DFcgTrace.trPrintf(INSIDE + "update() -> Enabling OK, Apply and Reset buttons");
            // The three buttons are enabled whenever the page is loaded, whether or not any entry
            // matched optionName.
            p_BasePrefEditor.jbtnOk.setEnabled(true);
            p_BasePrefEditor.jbtnApply.setEnabled(true);
            p_BasePrefEditor.jbtnReset.setEnabled(true);
        }
    }

    /**
     * Sets the changed status of the options, defined as boolean.
     * When set to false, the options are also marked as loaded.
     * @param changed boolean true if the option has been modified
     */
    public void setOptionsChanged(boolean changed) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".setOptionsChanged(" + changed + ")");
        // Passing false marks a fresh baseline: the page is first marked loaded, then every
        // entry's updated flag is cleared. Passing true marks every entry updated, which makes
        // isChanged() true and makes saveOption write every registered option, not just edited
        // ones.
        if (!changed)
            setOptionsLoaded(true);
        OptionGUI myOption;
        for (Enumeration optionsEnum = p_vTextFields.elements(); optionsEnum.hasMoreElements();) {
            myOption = (OptionGUI) optionsEnum.nextElement();
            myOption.setUpdated(changed);
        }
        for (Enumeration optionsEnum = p_vCheckBoxes.elements(); optionsEnum.hasMoreElements();) {
            myOption = (OptionGUI) optionsEnum.nextElement();
            myOption.setUpdated(changed);
        }
        for (Enumeration optionsEnum = p_vComboBoxes.elements(); optionsEnum.hasMoreElements();) {
            myOption = (OptionGUI) optionsEnum.nextElement();
            myOption.setUpdated(changed);
        }
        for (Enumeration optionsEnum = p_vCheckBoxLists.elements();
            optionsEnum.hasMoreElements();
            ) {
            myOption = (OptionGUI) optionsEnum.nextElement();
            myOption.setUpdated(changed);
        }
        for (Enumeration optionsEnum = p_vList.elements(); optionsEnum.hasMoreElements();) {
            myOption = (OptionGUI) optionsEnum.nextElement();
            myOption.setUpdated(changed);
        }
        for (Enumeration optionsEnum = p_vButtonGroups.elements();
            optionsEnum.hasMoreElements();
            ) {
            myOption = (OptionGUI) optionsEnum.nextElement();
            myOption.setUpdated(changed);
        }
        for (Enumeration optionsEnum = p_vSliders.elements(); optionsEnum.hasMoreElements();) {
            myOption = (OptionGUI) optionsEnum.nextElement();
            myOption.setUpdated(changed);
        }
    }

    /**
     * Checks the changes status for the options.
     * @return boolean true if the options in the panel has been modified
     */
    public boolean isChanged() {
        // Combines the updated flags of every entry in all seven vectors. The loops never exit
        // early, so every entry is visited; a page with no registered widgets returns false.
        boolean changed = false;
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".isChanged()");
        for (Enumeration enumOption = p_vTextFields.elements(); enumOption.hasMoreElements();) {
            if (((OptionGUI) enumOption.nextElement()).isUpdated())
                changed = true;
        }
        for (Enumeration enumOption = p_vCheckBoxes.elements(); enumOption.hasMoreElements();) {
            if (((OptionGUI) enumOption.nextElement()).isUpdated())
                changed = true;
        }
        for (Enumeration enumOption = p_vComboBoxes.elements(); enumOption.hasMoreElements();) {
            if (((OptionGUI) enumOption.nextElement()).isUpdated())
                changed = true;
        }
        for (Enumeration enumOption = p_vCheckBoxLists.elements(); enumOption.hasMoreElements();) {
            if (((OptionGUI) enumOption.nextElement()).isUpdated())
                changed = true;
        }
        for (Enumeration enumOption = p_vList.elements(); enumOption.hasMoreElements();) {
            if (((OptionGUI) enumOption.nextElement()).isUpdated())
                changed = true;
        }
        for (Enumeration enumOption = p_vButtonGroups.elements(); enumOption.hasMoreElements();) {
            if (((OptionGUI) enumOption.nextElement()).isUpdated())
                changed = true;
        }
        for (Enumeration enumOption = p_vSliders.elements(); enumOption.hasMoreElements();) {
            if (((OptionGUI) enumOption.nextElement()).isUpdated())
                changed = true;
        }
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL) && (changed)) {
            DFcgTrace.trPrintf(
                INSIDE + "isChanged() -> One or more options on this panel has been modified");
        }
        return changed;
    }

    /**
     * Checks if the options are applied successfully.
     * @return boolean true if any of the options in the panel have been processed.
     */
    public boolean isChangesApplied() {
        // Combines applied flags the same way. In this class those flags are only ever set to
        // true, by the save methods after saveOptionData returns, so once any save succeeded this
        // keeps returning true.
        boolean applied = false;
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".isChangesApplied()");
        for (Enumeration enumOption = p_vTextFields.elements(); enumOption.hasMoreElements();) {
            if (((OptionGUI) enumOption.nextElement()).isApplied())
                applied = true;
        }
        for (Enumeration enumOption = p_vCheckBoxes.elements(); enumOption.hasMoreElements();) {
            if (((OptionGUI) enumOption.nextElement()).isApplied())
                applied = true;
        }
        for (Enumeration enumOption = p_vComboBoxes.elements(); enumOption.hasMoreElements();) {
            if (((OptionGUI) enumOption.nextElement()).isApplied())
                applied = true;
        }
        for (Enumeration enumOption = p_vCheckBoxLists.elements(); enumOption.hasMoreElements();) {
            if (((OptionGUI) enumOption.nextElement()).isApplied())
                applied = true;
        }
        for (Enumeration enumOption = p_vList.elements(); enumOption.hasMoreElements();) {
            if (((OptionGUI) enumOption.nextElement()).isApplied())
                applied = true;
        }
        for (Enumeration enumOption = p_vButtonGroups.elements(); enumOption.hasMoreElements();) {
            if (((OptionGUI) enumOption.nextElement()).isApplied())
                applied = true;
        }
        for (Enumeration enumOption = p_vSliders.elements(); enumOption.hasMoreElements();) {
            if (((OptionGUI) enumOption.nextElement()).isApplied())
                applied = true;
        }
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL) && (applied)) {
            DFcgTrace.trPrintf(
                INSIDE + "isChangesApplied() -> One or more options on this panel has been applied");
        }
        return applied;
    }

    /**
     * Resets the GUI Objects, after it is called the options must be loaded again.
     */
    public void reset() {
        // Empties the text field, check box, combo box, check box list, list and slider vectors,
        // so widgets have to be registered again with addOptionGui before the next load does
        // anything for them.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");
        // clear the options GUI vectors
        p_vTextFields.clear();
        p_vCheckBoxes.clear();
        p_vComboBoxes.clear();
        p_vCheckBoxLists.clear();
        p_vList.clear();
        p_vSliders.clear();
        // After this, update() is ignored until setOptionsChanged(false) marks the page loaded
        // again.
        setOptionsLoaded(false);
    }

    /**
     * Adds the given option to the list.
     * @param option GUI Tag for one option (JTextField, JCheckBox, JComboBox, JList, ...)
     * @param optName name of the option in the DSM.opt file, for example END_USER_TEXT
     * @param FDA_Title FDA Title for This option
     * @param FDA_Desc FDA Description for This Option
     */
    public void addOptionGui(
        Object option,
        String optName,
        DFcgMessage FDA_Title,
        DFcgMessage FDA_Desc) {
        // Delegates with a null element vector. Only JCheckBoxList entries use that vector, so
        // this form suits every other widget kind.
        addOptionGui(option, optName, null, FDA_Title, FDA_Desc);
    }

    /**
     * Adds the given option to the list.
     * @param option GUI Tag for one option (JTextField, JCheckBox, JComboBox, JList, ...)
     * @param opName name of the option in the DSM.opt file, for example END_USER_TEXT
     * @param listOfElements Vector string pair with the name of the option
     * @param FDA_Title FDA Title for This option
     * @param FDA_Desc FDA Description for This Option
     */
    public void addOptionGui(
        Object option,
        String opName,
        Vector listOfElements,
        DFcgMessage FDA_Title,
        DFcgMessage FDA_Desc) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf(
                "Entering "
                    + p_sClassName
                    + ".addOptionGui("
                    + option.getClass().getName().substring(
                        option.getClass().getName().lastIndexOf(".") + 1)
                    + ", "
                    + opName
                    + ", "
                    + listOfElements
                    + ", "
                    + FDA_Title.ID
                    + ", "
                    + FDA_Desc.ID
                    + ")");
        // Each kind is tested with its own instanceof check, so an object matching several kinds
        // is registered in several vectors. An object matching none is silently not registered and
        // is never loaded or saved.
        if (option instanceof JTextField)
            p_vTextFields.add(new OptionGUI(option, opName, FDA_Title, FDA_Desc));
        if (option instanceof JCheckBox)
            p_vCheckBoxes.add(new OptionGUI(option, opName, FDA_Title, FDA_Desc));
        if (option instanceof JComboBox)
            p_vComboBoxes.add(new OptionGUI(option, opName, FDA_Title, FDA_Desc));
        // A JCheckBoxList is filed only with check box lists because of the else-if, so it never
        // also lands in p_vList. It is the only kind that keeps listOfElements, the option names
        // loadCheckBoxListData reads to build the list.
        if (option instanceof JCheckBoxList)
            p_vCheckBoxLists.add(new OptionGUI(option, opName, listOfElements, FDA_Title, FDA_Desc));
        else if (option instanceof JList)
            p_vList.add(new OptionGUI(option, opName, FDA_Title, FDA_Desc));
        if (option instanceof ButtonGroup)
            p_vButtonGroups.add(new OptionGUI(option, opName, FDA_Title, FDA_Desc));
        if (option instanceof JSlider)
            p_vSliders.add(new OptionGUI(option, opName, FDA_Title, FDA_Desc));
    }

    /**
     * Loads the GUI data for this page into the GUI objects. Loads the text fields, check boxes, combo boxes,
     * radio buttons, lists, check box lists and sliders for this page.
     * @param optionPage the name of the page from which the data will be read.
     */
    public void loadOptionData(String optionPage) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData(" + optionPage + ")");
        // Kinds are filled in a fixed order: text fields, check boxes, combo boxes, radio groups,
        // lists, check box lists, sliders. Each loader catches failures per entry, so one bad
        // option does not stop the remaining widgets from loading.
        loadTextFieldData(optionPage);
        loadCheckBoxData(optionPage);
        loadComboBoxData(optionPage);
        loadRadioButtonData(optionPage);
        loadListData(optionPage);
        loadCheckBoxListData(optionPage);
        loadSliderData(optionPage);
    }

    /**
     * Loads the sliders for this page into the JSlider objects.
     * @param optionPage the name of the page from which the data will be read.
     */
    public void loadSliderData(String optionPage) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadSliderData(" + optionPage + ")");
        // For each registered slider, its option is fetched, the slider is shown or hidden by
        // availability, and for available options the value is set and help attached. Unavailable
        // options only produce a trace line.
        for (Enumeration enumSliders = p_vSliders.elements(); enumSliders.hasMoreElements();) {
            OptionGUI tempSlider = (OptionGUI) enumSliders.nextElement();
            try {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadSliderData() -> "
                            + "Calling loadOptionData("
                            + optionPage
                            + ", "
                            + ((tempSlider)).getOptionName()
                            + ")");
                }
                // Any exception from the controller, or from the conversions below, lands in the
                // catch for this entry only; the loop then moves on to the next slider.
                OptionData theOption =
                    getOptionDataController().loadOptionData(
                        optionPage,
                        ((tempSlider)).getOptionName());
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                    DFcgTrace.trPrintf(theOption.toString());
                // build the gui
                ((JSlider) tempSlider.getGUIComponentName()).setVisible(theOption.isAvailable());
                // The option value is read as a decimal string and converted to an Integer, which
                // is unboxed for setValue; "50" puts the slider at 50. A non-numeric string throws
                // NumberFormatException after visibility was already set, so the slider stays
                // visible with its previous value and no help.
                if (theOption.isAvailable()) {
                    ((JSlider) tempSlider.getGUIComponentName()).setValue(
                        new Integer((String) theOption.getValue()));
                    setHelpFor(
                        (JSlider) tempSlider.getGUIComponentName(),
                        tempSlider.getFDAtitle(),
                        tempSlider.getFDAdescription());
                } else {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "loadSliderData() -> "
                                + "Option "
                                + ((tempSlider)).getOptionName()
                                + " in panel "
                                + optionPage
                                + " is not available on this platform");
                    }
                }
            } catch (Exception ex) {
                // Every exception, whatever its cause, is reported with the same not-found trace
                // text; the widget is left in whatever state it reached before the failure.
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadSliderData() -> "
                            + "Exception: Option "
                            + ((tempSlider)).getOptionName()
                            + " in panel "
                            + optionPage
                            + " not found in JDOM Tree!");
                }
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                    // The stack trace is printed into an in-memory buffer so it can be sent
                    // through DFcgTrace instead of standard error; trim() drops the trailing
                    // newline.
                    ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
                    ex.printStackTrace(new PrintStream(tempBuffer));
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadSliderData() -> "
                            + "Exception: "
                            + ex.toString()
                            + "\n"
                            + tempBuffer.toString().trim());
                }
            }
        }
    }

    /**
     * Loads the text fields for this page into the JTextField objects.
     * @param optionPage the name of the page from which the data will be read.
     */
    public void loadTextFieldData(String optionPage) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadTextFieldData(" + optionPage + ")");
        // For each registered text field, its option is fetched, the field is shown or hidden by
        // availability, and for available options the text, validation bounds and help are set.
        for (Enumeration enumText = p_vTextFields.elements(); enumText.hasMoreElements();) {
            OptionGUI tempText = (OptionGUI) enumText.nextElement();
            try {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadTextFieldData() -> "
                            + "Calling loadOptionData("
                            + optionPage
                            + ", "
                            + ((tempText)).getOptionName()
                            + ")");
                }
                OptionData theOption =
                    getOptionDataController().loadOptionData(
                        optionPage,
                        ((tempText)).getOptionName());
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                    DFcgTrace.trPrintf(theOption.toString());
                // build the gui
                ((JTextField) tempText.getGUIComponentName()).setVisible(theOption.isAvailable());
                // The option value is cast straight to String, so this kind expects a string value
                // from the controller; any other type throws ClassCastException into the catch
                // below.
                if (theOption.isAvailable()) {
                    ((JTextField) tempText.getGUIComponentName()).setText(
                        (String) theOption.getValue());
                    // For validating fields the status starts at 0, and the bounds later used by
                    // setStatus come from the option: a numeric field receives the option's
                    // minimum and maximum, an alphanumeric one receives only its maximum length.
                    if (tempText.getGUIComponentName() instanceof JTextFieldValidate) {
                        // status 0: value is ok
                        ((JTextFieldValidate) tempText.getGUIComponentName()).setStatus(0);
                        // set the min and max value for numeric and max length for alphanumeric
                        if (((JTextFieldValidate) tempText.getGUIComponentName()).isNumeric()) {
                            ((JTextFieldValidate) tempText.getGUIComponentName()).setMinValue(
                                theOption.getMinValue());
                            ((JTextFieldValidate) tempText.getGUIComponentName()).setMaxValue(
                                theOption.getMaxValue());
                        } else
                            ((JTextFieldValidate) tempText.getGUIComponentName()).setMaxLength(
                                theOption.getMaxLength());
                    }
                    // Help is attached only for available options, after the text and bounds, so
                    // an unavailable option's hidden field gets no help.
                    setHelpFor(
                        (JTextField) tempText.getGUIComponentName(),
                        tempText.getFDAtitle(),
                        tempText.getFDAdescription());
                } else {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "loadTextFieldData() -> "
                                + "Option "
                                + ((tempText)).getOptionName()
                                + " in panel "
                                + optionPage
                                + " is not available on this platform");
                    }
                }
            } catch (Exception ex) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadTextFieldData() -> "
                            + "Exception: Option "
                            + ((tempText)).getOptionName()
                            + " in panel "
                            + optionPage
                            + " not found in JDOM Tree!");
                }
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                    ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
                    ex.printStackTrace(new PrintStream(tempBuffer));
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadTextFieldData() -> "
                            + "Exception: "
                            + ex.toString()
                            + "\n"
                            + tempBuffer.toString().trim());
                }
            }
        }
    }

    /**
     * Loads the checkboxes for this page into the JCheckBox objects.
     * @param optionPage the name of the page from which the data will be read.
     */
    public void loadCheckBoxData(String optionPage) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadCheckBoxData(" + optionPage + ")");
        // For each registered check box, its option is fetched, the box is shown or hidden by
        // availability, and for available options the selection and help are set.
        for (Enumeration enumCheck = p_vCheckBoxes.elements(); enumCheck.hasMoreElements();) {
            OptionGUI tempCheckBox = (OptionGUI) enumCheck.nextElement();
            try {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadCheckBoxData() -> "
                            + "Calling loadOptionData("
                            + optionPage
                            + ", "
                            + ((tempCheckBox)).getOptionName()
                            + ")");
                }
                OptionData theOption =
                    getOptionDataController().loadOptionData(
                        optionPage,
                        ((tempCheckBox)).getOptionName());
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                    DFcgTrace.trPrintf(theOption.toString());
                // build the gui
                ((JCheckBox) tempCheckBox.getGUIComponentName()).setVisible(theOption.isAvailable());
                // The box is selected only when the option value equals the exact string "true";
                // any other value, including "TRUE" or "yes", leaves it unselected.
                if (theOption.isAvailable()) {
                    ((JCheckBox) tempCheckBox.getGUIComponentName()).setSelected(
                        (theOption.getValue()).equals("true"));
                    // setHelpFor resolves the two DFcgMessage objects to localized text at this
                    // point, and skips the widget if either is null.
                    setHelpFor(
                        (JCheckBox) tempCheckBox.getGUIComponentName(),
                        tempCheckBox.getFDAtitle(),
                        tempCheckBox.getFDAdescription());
                } else {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "loadCheckBoxData() -> "
                                + "Option "
                                + ((tempCheckBox)).getOptionName()
                                + " in panel "
                                + optionPage
                                + " is not available on this platform");
                    }
                }
            } catch (Exception ex) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadCheckBoxData() -> "
                            + "Exception: Option "
                            + ((tempCheckBox)).getOptionName()
                            + " in panel "
                            + optionPage
                            + " not found in JDOM Tree!");
                }
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                    ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
                    ex.printStackTrace(new PrintStream(tempBuffer));
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadCheckBoxData() -> "
                            + "Exception: "
                            + ex.toString()
                            + "\n"
                            + tempBuffer.toString().trim());
                }
            }
        }
    }

    /**
     * Loads the ComboBoxes for this page into the JComboBox objects.
     * @param optionPage the name of the page from which the data will be read.
     */
    public void loadComboBoxData(String optionPage) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadComboBoxData(" + optionPage + ")");
        // Combo boxes take one of two paths depending on whether the widget is a JNumComboBox or a
        // plain JComboBox; both show or hide the widget by availability first.
        for (Enumeration enumCombo = p_vComboBoxes.elements(); enumCombo.hasMoreElements();) {
            OptionGUI tempCombo = (OptionGUI) enumCombo.nextElement();
            try {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadComboBoxData() -> "
                            + "Calling loadOptionData("
                            + optionPage
                            + ", "
                            + ((tempCombo)).getOptionName()
                            + ")");
                }
                OptionData theOption =
                    getOptionDataController().loadOptionData(
                        optionPage,
                        ((tempCombo)).getOptionName());
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                    DFcgTrace.trPrintf(theOption.toString());
                // build the gui
                if (tempCombo.getGUIComponentName() instanceof JNumComboBox) {
                    ((JNumComboBox) tempCombo.getGUIComponentName()).setVisible(
                        theOption.isAvailable());
                    // A JNumComboBox holds a single value: its minimum and maximum are copied from
                    // the option only when it is numeric, then the option value becomes the
                    // selected item directly.
                    if (theOption.isAvailable()) {
                        if (((JNumComboBox) tempCombo.getGUIComponentName()).isNumeric()) {
                            ((JNumComboBox) tempCombo.getGUIComponentName()).setMaxValue(
                                theOption.getMaxValue());
                            ((JNumComboBox) tempCombo.getGUIComponentName()).setMinValue(
                                theOption.getMinValue());
                        }
                        ((JNumComboBox) tempCombo.getGUIComponentName()).setSelectedItem(
                            theOption.getValue());
                        setHelpFor(
                            (JNumComboBox) tempCombo.getGUIComponentName(),
                            tempCombo.getFDAtitle(),
                            tempCombo.getFDAdescription());
                    } else {
                        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                            DFcgTrace.trPrintf(
                                INSIDE
                                    + "loadComboBoxData() -> "
                                    + "Option "
                                    + ((tempCombo)).getOptionName()
                                    + " in panel "
                                    + optionPage
                                    + " is not available on this platform");
                        }
                    }
                } else {
                    ((JComboBox) tempCombo.getGUIComponentName()).setVisible(
                        theOption.isAvailable());
                    if (theOption.isAvailable()) {
                        // Worked example of the instruction vector: model [A,B,C] and value
                        // [true,false,true,D]. "true" keeps A and i becomes 1; "false" removes
                        // index 1, so the model is [A,C] and i stays 1; "true" keeps C and i
                        // becomes 2; "D" is appended, so the result is [A,C,D]. i only advances on
                        // "true", so a removal shifts the next item into the same index, and added
                        // items always go to the end. The cast requires a DefaultComboBoxModel.
                        Vector elements = (Vector) theOption.getValue();
                        String element;
                        int i = 0;
                        // "false" removes the current model item, "true" keeps it, anything else is added
                        for (Enumeration elementEnum = elements.elements();
                            elementEnum.hasMoreElements();
                            ) {
                            element = (String) elementEnum.nextElement();
                            if (element.equals("false"))
                                ((DefaultComboBoxModel) ((JComboBox) tempCombo.getGUIComponentName()).getModel())
                                    .removeElementAt(
                                    i);
                            else if (element.equals("true"))
                                i++;
                            else
                                ((JComboBox) tempCombo.getGUIComponentName()).addItem(element);
                        }
                        // The selection lives in a separate option whose name is the combo's
                        // option name with "ItemSelected" appended, holding the index as a decimal
                        // string. theOption is reused for it here.
                        theOption =
                            getOptionDataController().loadOptionData(
                                optionPage,
                                ((tempCombo)).getOptionName() + "ItemSelected");
                        // When the companion option is unavailable, the selection is left as the
                        // model set it. An index outside the item range makes setSelectedIndex
                        // throw IllegalArgumentException, which the outer catch takes, so no help
                        // is attached in that case.
                        if (theOption.isAvailable()) {
                            ((JComboBox) tempCombo.getGUIComponentName()).setSelectedIndex(
                                Integer.parseInt((String) theOption.getValue()));
                        } else {
                            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                                DFcgTrace.trPrintf(
                                    INSIDE
                                        + "loadComboBoxData() -> "
                                        + "Option "
                                        + ((tempCombo)).getOptionName()
                                        + "ItemSelected"
                                        + " in panel "
                                        + optionPage
                                        + " is not available on this platform");
                        }
                        // Help is attached only after both the items and the selection loaded
                        // without an exception.
                        setHelpFor(
                            (JComboBox) tempCombo.getGUIComponentName(),
                            tempCombo.getFDAtitle(),
                            tempCombo.getFDAdescription());
                    } else {
                        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                            DFcgTrace.trPrintf(
                                INSIDE
                                    + "loadComboBoxData() -> "
                                    + "Option "
                                    + ((tempCombo)).getOptionName()
                                    + " in panel "
                                    + optionPage
                                    + " is not available on this platform");
                        }
                    }
                }
            } catch (Exception ex) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadComboBoxData() -> "
                            + "Exception: Option "
                            + ((tempCombo)).getOptionName()
                            + " in panel "
                            + optionPage
                            + " not found in JDOM Tree!");
                }
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                    ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
                    ex.printStackTrace(new PrintStream(tempBuffer));
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadComboBoxData() -> "
                            + "Exception: "
                            + ex.toString()
                            + "\n"
                            + tempBuffer.toString().trim());
                }
            }
        }
    }

    /**
     * Loads the radio buttons (Button Group) for this page into the ButtonGroup objects.
     * @param optionPage the name of the page from which the data will be read.
     */
    public void loadRadioButtonData(String optionPage) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf(
                "Entering " + p_sClassName + ".loadRadioButtonData(" + optionPage + ")");
        // Radio groups follow the same fetch-and-check pattern, but a ButtonGroup is not a
        // component, so no visibility is set and no help is attached for it.
        for (Enumeration enumButtons = p_vButtonGroups.elements(); enumButtons.hasMoreElements();) {
            OptionGUI tmpButtonGroup = (OptionGUI) enumButtons.nextElement();
            try {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadRadioButtonData() -> "
                            + "Calling loadOptionData("
                            + optionPage
                            + ", "
                            + ((tmpButtonGroup)).getOptionName()
                            + ")");
                }
                OptionData theOption =
                    getOptionDataController().loadOptionData(
                        optionPage,
                        ((tmpButtonGroup)).getOptionName());
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                    DFcgTrace.trPrintf(theOption.toString());
                // build the gui
                if (theOption.isAvailable()) {
                    // The option value is the zero-based position of the selected button within
                    // the group, as a decimal string; a non-numeric value throws
                    // NumberFormatException into the catch.
                    int selectedButtonNumber = Integer.parseInt((String) theOption.getValue());
                    JRadioButton aButton;
                    Enumeration buttons =
                        ((ButtonGroup) tmpButtonGroup.getGUIComponentName()).getElements();
                    // Buttons are walked in group order up to and including the stored position:
                    // each earlier button gets setSelected(false) and the one at the position gets
                    // true. Example: value "2" with buttons r0, r1, r2 sets r0 false, r1 false, r2
                    // true, then stops. Buttons after the position are not touched, and a negative
                    // value makes the loop do nothing.
                    for (int i = 0;
                        buttons.hasMoreElements() && i <= selectedButtonNumber;
                        i++) {
                        aButton = (JRadioButton) buttons.nextElement();
                        aButton.setSelected(i == selectedButtonNumber);
                    }
                } else {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "loadRadioButtonData() -> "
                                + "Option "
                                + ((tmpButtonGroup)).getOptionName()
                                + " in panel "
                                + optionPage
                                + " is not available on this platform");
                    }
                }
            } catch (Exception ex) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadRadioButtonData() -> "
                            + "Exception: Option "
                            + ((tmpButtonGroup)).getOptionName()
                            + " in panel "
                            + optionPage
                            + " not found in JDOM Tree!");
                }
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                    ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
                    ex.printStackTrace(new PrintStream(tempBuffer));
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadRadioButtonData() -> "
                            + "Exception: "
                            + ex.toString()
                            + "\n"
                            + tempBuffer.toString().trim());
                }
            }
        }
    }

    /**
     * Loads the List Boxes for this page into the JList objects.
     * @param optionPage the name of the page from which the data will be read.
     */
    public void loadListData(String optionPage) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadListData(" + optionPage + ")");
        // For each registered list, its option is fetched, the list is shown or hidden by
        // availability, and for available options the items and help are set.
        for (Enumeration enumList = p_vList.elements(); enumList.hasMoreElements();) {
            OptionGUI tempList = (OptionGUI) enumList.nextElement();
            try {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadListData() -> "
                            + "Calling loadOptionData("
                            + optionPage
                            + ", "
                            + ((tempList)).getOptionName()
                            + ")");
                }
                OptionData theOption =
                    getOptionDataController().loadOptionData(
                        optionPage,
                        ((tempList)).getOptionName());
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                    DFcgTrace.trPrintf(theOption.toString());
                // build the gui
                ((JList) tempList.getGUIComponentName()).setVisible(theOption.isAvailable());
                if (theOption.isAvailable()) {
                    // The value must be a Vector of Strings and the list model a DefaultListModel.
                    // The model is cleared and then refilled in vector order, so items left over
                    // from an earlier load do not accumulate.
                    Vector elements = (Vector) theOption.getValue();
                    String element;
                    ((DefaultListModel) ((JList) tempList.getGUIComponentName()).getModel()).clear();
                    for (Enumeration elementEnum = elements.elements();
                        elementEnum.hasMoreElements();
                        ) {
                        // get the values of this element
                        element = (String) elementEnum.nextElement();
                        ((DefaultListModel) ((JList) tempList.getGUIComponentName())
                            .getModel())
                            .addElement(
                            element);
                    }
                    setHelpFor(
                        (JList) tempList.getGUIComponentName(),
                        tempList.getFDAtitle(),
                        tempList.getFDAdescription());
                } else {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "loadListData() -> "
                                + "Option "
                                + ((tempList)).getOptionName()
                                + " in panel "
                                + optionPage
                                + " is not available on this platform");
                    }
                }
            } catch (Exception ex) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadListData() -> "
                            + "Exception: Option "
                            + ((tempList)).getOptionName()
                            + " in panel "
                            + optionPage
                            + " not found in JDOM Tree!");
                }
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                    ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
                    ex.printStackTrace(new PrintStream(tempBuffer));
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadListData() -> "
                            + "Exception: "
                            + ex.toString()
                            + "\n"
                            + tempBuffer.toString().trim());
                }
            }
        }
    }

    /**
     * Loads the check box lists for this page into the JCheckBoxList objects.
     * @param pageName the name of the page from which the data will be read.
     */
    public void loadCheckBoxListData(String pageName) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadCheckBoxListData(" + pageName + ")");
        OptionGUI tempList;
        OptionData theOption;
        // Check box lists are built in two levels. The list's own option only decides visibility.
        // The element names given to addOptionGui are each loaded as separate options, and every
        // string value of an available element becomes a new, unselected JCheckBox.
        for (Enumeration enumList = p_vCheckBoxLists.elements(); enumList.hasMoreElements();) {
            tempList = (OptionGUI) enumList.nextElement();
            try {
                theOption =
                    getOptionDataController().loadOptionData(
                        pageName,
                        ((tempList)).getOptionName());
                // build the gui
                ((JCheckBoxList) tempList.getGUIComponentName()).setVisible(
                    theOption.isAvailable());
                if (theOption.isAvailable()) {
                    Vector listData = new Vector();
                    // Example: element names [X,Y], X holds [a,b] and Y is unavailable, so the
                    // list data becomes two boxes, a and b, both unselected. A null element
                    // vector, as stored by the four-argument addOptionGui, throws here after the
                    // list was already made visible.
                    Vector listOfUnvisuals = tempList.getListElement();
                    String elementName;
                    for (Enumeration unEnum = listOfUnvisuals.elements();
                        unEnum.hasMoreElements();
                        ) {
                        // get the name of the element
                        elementName = (String) unEnum.nextElement();
                        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                            DFcgTrace.trPrintf(
                                INSIDE
                                    + "loadCheckBoxListData() -> "
                                    + "Calling loadOptionData("
                                    + pageName
                                    + ", "
                                    + elementName
                                    + ")");
                        }
                        // theOption is overwritten with each element option in turn; the list's
                        // own option is no longer needed after the availability check above.
                        theOption = getOptionDataController().loadOptionData(pageName, elementName);
                        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                            DFcgTrace.trPrintf(theOption.toString());
                        if (theOption.isAvailable()) {
                            Vector elements = (Vector) theOption.getValue();
                            String element;
                            for (Enumeration elementEnum = elements.elements();
                                elementEnum.hasMoreElements();
                                ) {
                                // get the values of this element
                                element = (String) elementEnum.nextElement();
                                listData.add(new JCheckBox(element));
                            }
                        } else {
                            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                                DFcgTrace.trPrintf(
                                    INSIDE
                                        + "loadCheckBoxListData() -> "
                                        + "Option "
                                        + ((tempList)).getOptionName()
                                        + " in panel "
                                        + pageName
                                        + " is not available on this platform");
                            }
                        }
                    }
                    ((JCheckBoxList) tempList.getGUIComponentName()).setListData(listData);
                    // The list is refilled with new JCheckBox objects on every load, so earlier
                    // selections are not carried over. Restoring selection is left to the
                    // setSelected helpers, and help is attached after the data is set.
                    setHelpFor(
                        (JCheckBoxList) tempList.getGUIComponentName(),
                        tempList.getFDAtitle(),
                        tempList.getFDAdescription());
                } else {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "loadCheckBoxListData() -> "
                                + "Option "
                                + ((tempList)).getOptionName()
                                + " in panel "
                                + pageName
                                + " is not available on this platform");
                    }
                }
            } catch (Exception ex) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadCheckBoxListData() -> "
                            + "Exception: Option "
                            + ((tempList)).getOptionName()
                            + " in panel "
                            + pageName
                            + " not found in JDOM Tree!");
                }
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                    ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
                    ex.printStackTrace(new PrintStream(tempBuffer));
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "loadCheckBoxListData() -> "
                            + "Exception: "
                            + ex.toString()
                            + "\n"
                            + tempBuffer.toString().trim());
                }
            }
        }
    }

    /**
     * Selects or deselects the check boxes of the given list named by a conditional option.
     * @param pageName - name of page containing the conditional option
     * @param theList - check box list whose entries are changed
     * @param conditionalOptionName - name of the conditional option
     * @param selection - the selection state to set
     */
    public void setSelected(
        String pageName,
        JCheckBoxList theList,
        String conditionalOptionName,
        boolean selection) {
        // Passes a null Boolean, which tells the private overload to leave each matched box's
        // enabled state unchanged.
        setSelected(pageName, theList, conditionalOptionName, selection, null);
    }

    /**
     * Selects or deselects the check boxes of the given list named by a conditional option, and
     * enables or disables them.
     * @param enabled - the enabled state to set on the same check boxes
     */
    public void setSelected(
        String pageName,
        JCheckBoxList theList,
        String conditionalOptionName,
        boolean selection,
        boolean enabled) {
        // Wraps enabled in a Boolean so the private overload applies it to the same boxes whose
        // selection it sets.
        setSelected(pageName, theList, conditionalOptionName, selection, Boolean.valueOf(enabled));
    }

    /**
     * Enables or disables the check boxes of the given list named by a conditional option.
     */
    public void setEnabled(
        String pageName,
        JCheckBoxList theList,
        String conditionalOptionName,
        boolean enabled) {
        // Every box returned by getNamedBoxes is enabled or disabled, so duplicate texts are all
        // affected; the repaint makes the change visible without reloading the list.
        for (Enumeration e = getNamedBoxes(pageName, theList, conditionalOptionName).elements(); e.hasMoreElements();)
            ((JCheckBox) e.nextElement()).setEnabled(enabled);
        theList.repaint();
    }

    /**
     * Returns how many check boxes of the given list named by a conditional option are selected.
     */
    public int getNumSelected(
        String pageName,
        JCheckBoxList theList,
        String conditionalOptionName) {
        // Counts only boxes whose text is listed in the conditional option. Example: names [a,c]
        // and boxes a (selected), b (selected), c (not selected) gives 1, because b is not named.
        int count = 0;
        for (Enumeration e = getNamedBoxes(pageName, theList, conditionalOptionName).elements(); e.hasMoreElements();)
            if (((JCheckBox) e.nextElement()).isSelected()) count++;
        return count;
    }

    /**
     * Returns the check boxes of the list whose text is one of the values of the conditional
     * option (none when the option is unavailable).
     */
    private Vector getNamedBoxes(String pageName, JCheckBoxList theList, String conditionalOptionName) {
        // The list model is scanned in order, and a box is kept when its text equals some entry of
        // the option's Vector, so every box sharing a named text is included. An unavailable
        // option gives an empty vector; an exception returns whatever was collected before it.
        Vector boxes = new Vector();
        try {
            OptionData conditionalOption =
                p_OptionDataController.loadOptionData(pageName, conditionalOptionName);
            if (conditionalOption.isAvailable()) {
                Vector names = (Vector) conditionalOption.getValue();
                for (int i = 0; i < theList.getModel().getSize(); i++) {
                    JCheckBox box = (JCheckBox) theList.getModel().getElementAt(i);
                    if (names.contains(box.getText())) boxes.add(box);
                }
            }
        } catch (Exception ex) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                DFcgTrace.trPrintf(INSIDE + "getNamedBoxes() -> Exception: " + ex.toString());
        }
        return boxes;
    }

    /**
     * Shared body of the two public setSelected methods. For each name in the conditional option's
     * Vector, only the first box whose text equals that name gets the selection and, when enabled
     * is non-null, the enabled state. Names with no matching box are only traced.
     */
    private void setSelected(
        String pageName,
        JCheckBoxList theList,
        String conditionalOptionName,
        boolean selection,
        Boolean enabled) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf(
                INSIDE
                    + "setSelected("
                    + pageName
                    + ", "
                    + theList.getClass().getName().substring(
                            theList.getClass().getName().lastIndexOf(".") + 1)
                    + ", "
                    + conditionalOptionName
                    + ", "
                    + selection
                    + ")");
        try {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                DFcgTrace.trPrintf(
                    INSIDE
                        + "setSelected() -> "
                        + "Calling loadOptionData("
                        + pageName
                        + ", "
                        + conditionalOptionName
                        + ")");
            }
            OptionData conditionalOption =
                p_OptionDataController.loadOptionData(pageName, conditionalOptionName);
            if (conditionalOption.isAvailable()) {
                Vector enabledOptions = (Vector) conditionalOption.getValue();
                String enabledOption;
                // search all the option names which should be enabled
                for (Enumeration enumAll = enabledOptions.elements();
                    enumAll.hasMoreElements();
                    ) {
                    enabledOption = (String) enumAll.nextElement();
                    // look for the check box with this text in the list data
                    boolean found = false;
                    // The search stops at the first match because of the found flag. Example:
                    // model texts [a,b,a] and name a affect only position 0; getNamedBoxes would
                    // return both a boxes.
                    for (int theButton = 0;
                        theButton < theList.getModel().getSize() && !found;
                        theButton++) {
                        if (((JCheckBox) theList.getModel().getElementAt(theButton))
                            .getText()
                            .equals(enabledOption)) {
                            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                                DFcgTrace.trPrintf(
                                    INSIDE
                                        + "setSelected() -> "
                                        + "Element "
                                        + enabledOption
                                        + " found. Setting it to "
                                        + selection);
                            ((JCheckBox) theList.getModel().getElementAt(theButton))
                                .setSelected(selection);
                            if (enabled != null)
                                ((JCheckBox) theList.getModel().getElementAt(theButton))
                                    .setEnabled(enabled.booleanValue());
                            found = true;
                        }
                    }
                    if (!found && DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "setSelected() -> "
                                + "Element "
                                + enabledOption
                                + " not found. ");
                }
            } else {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "setSelected() -> "
                            + "Option "
                            + conditionalOptionName
                            + " in panel "
                            + pageName
                            + " is not available on this platform");
                }
            }
        } catch (Exception ex) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
                ex.printStackTrace(new PrintStream(tempBuffer));
                DFcgTrace.trPrintf(
                    INSIDE
                        + "setSelected() -> "
                        + "Exception: "
                        + ex.toString()
                        + "\n"
                        + tempBuffer.toString().trim());
            }
        }
        // validate, repaint and updateUI run on every path, including an unavailable option or a
        // caught exception, so the list is always refreshed after the call.
        theList.validate();
        theList.repaint();
        theList.updateUI();
    }

    /**
     * Saves the GUI data into the currently loaded JDOM Document.
     * @param optionPage the name of the page from which the data will be read.
     */
    public void saveOption(String optionPage) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".saveOption()");
        // save tab data
        saveTextFieldData(optionPage);
        // Kinds are saved in the same order as they are loaded. Each saver skips entries whose
        // updated flag is false, so normally only widgets the user touched are written back.
        saveCheckBoxData(optionPage);
        saveComboBoxData(optionPage);
        saveRadioButtonData(optionPage);
        saveListData(optionPage);
        saveCheckBoxListData(optionPage);
        saveSliderData(optionPage);
    }

    /**
     * Saves the sliders for this page into the JDOM Document.
     * @param optionPage the name of the page from which the data will be read.
     */
    public void saveSliderData(String optionPage) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".saveSliderData(" + optionPage + ")");
        for (Enumeration enumSliders = p_vSliders.elements(); enumSliders.hasMoreElements();) {
            OptionGUI tempSlider = (OptionGUI) enumSliders.nextElement();
            // Only updated sliders are written. The current OptionData is fetched, its value
            // replaced, and the same object handed to saveOptionData.
            if (tempSlider.isUpdated()) {
                try {
                    OptionData theOption =
                        getOptionDataController().loadOptionData(
                            optionPage,
                            ((tempSlider)).getOptionName());
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveSliderData() -> "
                                + ((tempSlider)).getOptionName()
                                + "="
                                + ((JSlider) tempSlider.getGUIComponentName()).getValue()
                                + " [PreviousValue="
                                + (String) theOption.getValue()
                                + "]");
                    }
                    // The slider's int is stored as a decimal string, e.g. 75 becomes "75",
                    // matching the string form loadSliderData parses back.
                    theOption.setValue(
                        (new Integer(((JSlider) tempSlider.getGUIComponentName()).getValue()))
                            .toString());
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveSliderData() -> "
                                + "Calling saveOptionData("
                                + optionPage
                                + ", "
                                + ((tempSlider)).getOptionName()
                                + ", <OptionData>)");
                    }
                    getOptionDataController().saveOptionData(
                        optionPage,
                        (tempSlider.getOptionName()),
                        theOption);
                    // The flags change only after saveOptionData returns. If anything above
                    // throws, the entry stays updated and not applied, so a later save tries it
                    // again.
                    tempSlider.setUpdated(false);
                    tempSlider.setApplied(true);
                } catch (Exception ex) {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveSliderData() -> "
                                + "Exception: Option "
                                + ((tempSlider)).getOptionName()
                                + " in panel "
                                + optionPage
                                + " not found in JDOM Tree!");
                    }
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                        ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
                        ex.printStackTrace(new PrintStream(tempBuffer));
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveSliderData() -> "
                                + "Exception: "
                                + ex.toString()
                                + "\n"
                                + tempBuffer.toString().trim());
                    }
                }
            }
        }
    }

    /**
     * Saves the text fields for this page into the JDOM Document.
     * @param optionPage the name of the page from which the data will be read.
     */
    public void saveTextFieldData(String optionPage) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".saveTextFieldData(" + optionPage + ")");
        for (Enumeration enumText = p_vTextFields.elements(); enumText.hasMoreElements();) {
            OptionGUI tempText = (OptionGUI) enumText.nextElement();
            if (tempText.isUpdated()) {
                try {
                    OptionData theOption =
                        getOptionDataController().loadOptionData(
                            optionPage,
                            ((tempText)).getOptionName());
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveTextFieldData() -> "
                                + ((tempText)).getOptionName()
                                + "="
                                + ((JTextField) tempText.getGUIComponentName()).getText()
                                + " [PreviousValue="
                                + (String) theOption.getValue()
                                + "]");
                    }
                    // The raw field text is saved as typed; this method does not look at the
                    // field's validation status, which setStatus and setStatusController handle
                    // separately.
                    theOption.setValue(((JTextField) tempText.getGUIComponentName()).getText());
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveTextFieldData() -> "
                                + "Calling saveOptionData("
                                + optionPage
                                + ", "
                                + ((tempText)).getOptionName()
                                + ", <OptionData>)");
                    }
                    getOptionDataController().saveOptionData(
                        optionPage,
                        (tempText.getOptionName()),
                        theOption);
                    tempText.setUpdated(false);
                    tempText.setApplied(true);
                } catch (Exception ex) {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveTextFieldData() -> "
                                + "Exception: Option "
                                + ((tempText)).getOptionName()
                                + " in panel "
                                + optionPage
                                + " not found in JDOM Tree!");
                    }
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                        ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
                        ex.printStackTrace(new PrintStream(tempBuffer));
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveTextFieldData() -> "
                                + "Exception: "
                                + ex.toString()
                                + "\n"
                                + tempBuffer.toString().trim());
                    }
                }
            }
        }
    }

    /**
     * Saves the checkboxes for this page into the JDOM Document.
     * @param optionPage the name of the page from which the data will be read.
     */
    public void saveCheckBoxData(String optionPage) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".saveCheckBoxData(" + optionPage + ")");
        for (Enumeration enumCheck = p_vCheckBoxes.elements(); enumCheck.hasMoreElements();) {
            OptionGUI tempCheckBox = (OptionGUI) enumCheck.nextElement();
            if (tempCheckBox.isUpdated()) {
                try {
                    OptionData theOption =
                        getOptionDataController().loadOptionData(
                            optionPage,
                            ((tempCheckBox)).getOptionName());
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveCheckBoxData() -> "
                                + ((tempCheckBox)).getOptionName()
                                + "="
                                + ((JCheckBox) tempCheckBox.getGUIComponentName()).isSelected()
                                + " [PreviousValue="
                                + (String) theOption.getValue()
                                + "]");
                    }
                    // The selection is stored through the boolean form of setValue, whereas
                    // loadCheckBoxData compares the loaded value against the string "true".
                    theOption.setValue(
                        ((JCheckBox) tempCheckBox.getGUIComponentName()).isSelected());
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveCheckBoxData() -> "
                                + "Calling saveOptionData("
                                + optionPage
                                + ", "
                                + ((tempCheckBox)).getOptionName()
                                + ", <OptionData>)");
                    }
                    getOptionDataController().saveOptionData(
                        optionPage,
                        (tempCheckBox.getOptionName()),
                        theOption);
                    tempCheckBox.setUpdated(false);
                    tempCheckBox.setApplied(true);
                } catch (Exception ex) {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveCheckBoxData() -> "
                                + "Exception: Option "
                                + ((tempCheckBox)).getOptionName()
                                + " in panel "
                                + optionPage
                                + " not found in JDOM Tree!");
                    }
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                        ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
                        ex.printStackTrace(new PrintStream(tempBuffer));
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveCheckBoxData() -> "
                                + "Exception: "
                                + ex.toString()
                                + "\n"
                                + tempBuffer.toString().trim());
                    }
                }
            }
        }
    }

    /**
     * Saves the ComboBoxes for this page into the JDOM Document.
     * @param optionPage the name of the page from which the data will be read.
     */
    public void saveComboBoxData(String optionPage) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".saveComboBoxData(" + optionPage + ")");
        for (Enumeration enumCombo = p_vComboBoxes.elements(); enumCombo.hasMoreElements();) {
            OptionGUI tempCombo = (OptionGUI) enumCombo.nextElement();
            if (tempCombo.isUpdated()) {
                try {
                    OptionData theOption =
                        getOptionDataController().loadOptionData(
                            optionPage,
                            ((tempCombo)).getOptionName());
                    // A JNumComboBox saves its selected item's string form into the main option. A
                    // null selection makes toString() throw, so the entry stays updated.
                    if (tempCombo.getGUIComponentName() instanceof JNumComboBox) {
                        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                            DFcgTrace.trPrintf(
                                INSIDE
                                    + "saveComboBoxData() -> "
                                    + ((tempCombo)).getOptionName()
                                    + "="
                                    + ((JComboBox) tempCombo.getGUIComponentName()).getSelectedItem().toString()
                                    + " [PreviousValue="
                                    + (String) theOption.getValue()
                                    + "]");
                        }
                        theOption.setValue(
                            ((JComboBox) tempCombo.getGUIComponentName()).getSelectedItem().toString());
                    } else {
                        // A plain combo saves its selected index into the companion "ItemSelected"
                        // option, e.g. the third item gives "2" and no selection gives "-1". Its
                        // item list is not rebuilt from the widget; the main option is saved below
                        // with its value as loaded.
                        OptionData selectedOption =
                            getOptionDataController().loadOptionData(
                                optionPage,
                                ((tempCombo)).getOptionName() + "ItemSelected");
                        if (selectedOption.isAvailable()) {
                            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                                DFcgTrace.trPrintf(
                                    INSIDE
                                        + "saveComboBoxData() -> "
                                        + ((tempCombo)).getOptionName()
                                        + "="
                                        + ((JComboBox) tempCombo.getGUIComponentName()).getSelectedIndex()
                                        + " [PreviousValue="
                                        + selectedOption.getValue()
                                        + "]");
                            }
                            selectedOption.setValue(
                                ""
                                    + ((JComboBox) tempCombo.getGUIComponentName())
                                        .getSelectedIndex());
                            getOptionDataController().saveOptionData(
                                optionPage,
                                (tempCombo.getOptionName() + "ItemSelected"),
                                selectedOption);
                        } else {
                            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                                DFcgTrace.trPrintf(
                                    INSIDE
                                        + "saveComboBoxData() -> "
                                        + "Option "
                                        + ((tempCombo)).getOptionName()
                                        + "ItemSelected"
                                        + " in panel "
                                        + optionPage
                                        + " is not available on this platform");
                            }
                        }
                    }
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveComboBoxData() -> "
                                + "Calling saveOptionData("
                                + optionPage
                                + ", "
                                + ((tempCombo)).getOptionName()
                                + ", <optionData>)");
                    }
                    // Both paths end by saving the main option and updating the flags, so for a
                    // plain combo the main option is saved even when the companion option was
                    // unavailable.
                    getOptionDataController().saveOptionData(
                        optionPage,
                        (tempCombo.getOptionName()),
                        theOption);
                    tempCombo.setUpdated(false);
                    tempCombo.setApplied(true);
                } catch (Exception ex) {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveComboBoxData() -> "
                                + "Exception: Option "
                                + ((tempCombo)).getOptionName()
                                + " in panel "
                                + optionPage
                                + " not found in JDOM Tree!");
                    }
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                        ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
                        ex.printStackTrace(new PrintStream(tempBuffer));
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveComboBoxData() -> "
                                + "Exception: "
                                + ex.toString()
                                + "\n"
                                + tempBuffer.toString().trim());
                    }
                }
            }
        }
    }

    /**
     * Saves the Radio buttons for this page into the JDOM Document.
     * @param optionPage the name of the page from which the data will be read.
     */
    public void saveRadioButtonData(String optionPage) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf(
                "Entering " + p_sClassName + ".saveRadioButtonData(" + optionPage + ")");
        OptionGUI tempRadioButton;
        for (Enumeration enumButton = p_vButtonGroups.elements(); enumButton.hasMoreElements();) {
            tempRadioButton = (OptionGUI) enumButton.nextElement();
            if (tempRadioButton.isUpdated()) {
                try {
                    OptionData theOption =
                        getOptionDataController().loadOptionData(
                            optionPage,
                            ((tempRadioButton)).getOptionName());
                    // i counts buttons examined. The for's i++ also runs after the iteration that
                    // finds the selection, and only then does !found stop the loop, so i ends one
                    // past the selected position and i - 1 is stored. Example: r1 selected among
                    // r0, r1, r2: i goes 0, 1, then 2, and "1" is saved.
                    int i = 0;
                    boolean found = false;
                    JRadioButton aButton;
                    // search the selected radio button in the group
                    for (Enumeration buttons =
                        ((ButtonGroup) tempRadioButton.getGUIComponentName()).getElements();
                        buttons.hasMoreElements() && !found;
                        i++) {
                        aButton = (JRadioButton) buttons.nextElement();
                        if (aButton.isSelected()) {
                            found = true;
                        }
                    }
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveRadioButtonData() -> "
                                + ((tempRadioButton)).getOptionName()
                                + "="
                                + (i - 1)
                                + " [PreviousValue="
                                + (String) theOption.getValue()
                                + "]");
                    }
                    // save the index of the selected radio button
                    theOption.setValue("" + (i - 1));
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveRadioButtonData() -> "
                                + "Calling saveOptionData("
                                + optionPage
                                + ", "
                                + ((tempRadioButton)).getOptionName()
                                + ", <OptionData>)");
                    }
                    getOptionDataController().saveOptionData(
                        optionPage,
                        (tempRadioButton.getOptionName()),
                        theOption);
                    tempRadioButton.setUpdated(false);
                    tempRadioButton.setApplied(true);
                } catch (Exception ex) {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveRadioButtonData() -> "
                                + "Exception: Option "
                                + ((tempRadioButton)).getOptionName()
                                + " in panel "
                                + optionPage
                                + " not found in JDOM Tree!");
                    }
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                        ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
                        ex.printStackTrace(new PrintStream(tempBuffer));
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveRadioButtonData() -> "
                                + "Exception: "
                                + ex.toString()
                                + "\n"
                                + tempBuffer.toString().trim());
                    }
                }
            }
        }
    }

    /**
     * Saves the lists for this page into the JDOM Document.
     * @param optionPage the name of the page from which the data will be read.
     */
    public void saveListData(String optionPage) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".saveListData(" + optionPage + ")");
        OptionGUI tempList;
        for (Enumeration enumList = p_vList.elements(); enumList.hasMoreElements();) {
            tempList = (OptionGUI) enumList.nextElement();
            if (tempList.isUpdated()) {
                try {
                    OptionData theOption =
                        getOptionDataController().loadOptionData(
                            optionPage,
                            ((tempList)).getOptionName());
                    // Every item of the list model is copied into a new Vector, in model order and
                    // regardless of selection, so the saved value mirrors the whole list.
                    Vector lista =
                        new Vector(
                            Arrays.asList(
                                ((DefaultListModel) ((JList) tempList.getGUIComponentName())
                                    .getModel())
                                    .toArray()));
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveListData() -> "
                                + ((tempList)).getOptionName()
                                + "="
                                + lista
                                + " [PreviousValue="
                                + theOption.getValue()
                                + "]");
                    }
                    theOption.setValue(lista);
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveListData() -> "
                                + "Calling saveOptionData("
                                + optionPage
                                + ", "
                                + ((tempList)).getOptionName()
                                + ", <OptionData>)");
                    }
                    getOptionDataController().saveOptionData(
                        optionPage,
                        (tempList.getOptionName()),
                        theOption);
                    tempList.setUpdated(false);
                    tempList.setApplied(true);
                } catch (Exception ex) {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveListData() -> "
                                + "Exception: Option "
                                + ((tempList)).getOptionName()
                                + " in panel "
                                + optionPage
                                + " not found in JDOM Tree!");
                    }
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                        ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
                        ex.printStackTrace(new PrintStream(tempBuffer));
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveListData() -> "
                                + "Exception: "
                                + ex.toString()
                                + "\n"
                                + tempBuffer.toString().trim());
                    }
                }
            }
        }
    }

    /**
     * Saves the check box lists for this page into the JDOM Document.
     * @param optionPage the name of the page from which the data will be read.
     */
    public void saveCheckBoxListData(String optionPage) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf(
                "Entering " + p_sClassName + ".saveCheckBoxListData(" + optionPage + ")");
        OptionGUI tempList;
        for (Enumeration enumList = p_vCheckBoxLists.elements(); enumList.hasMoreElements();) {
            tempList = (OptionGUI) enumList.nextElement();
            if (tempList.isUpdated()) {
                try {
                    OptionData theOption =
                        getOptionDataController().loadOptionData(
                            optionPage,
                            ((tempList)).getOptionName());
                    // Only texts of selected boxes are saved, in model order. Example: a
                    // (selected), b, c (selected) gives [a,c]. The result goes into the list's own
                    // option, not into the element options the load read from.
                    Vector newList = new Vector();
                    ListModel theModel = ((JCheckBoxList) tempList.getGUIComponentName()).getModel();
                    for (int i = 0; i < theModel.getSize(); i++)
                        if (((JCheckBox) theModel.getElementAt(i)).isSelected())
                            newList.add(((JCheckBox) theModel.getElementAt(i)).getText());
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveCheckBoxListData() -> "
                                + ((tempList)).getOptionName()
                                + "="
                                + newList
                                + " [PreviousValue="
                                + theOption.getValue()
                                + "]");
                    }
                    theOption.setValue(newList);
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveCheckBoxListData() -> "
                                + "Calling saveOptionData("
                                + optionPage
                                + ", "
                                + ((tempList)).getOptionName()
                                + ", <OptionData>)");
                    }
                    getOptionDataController().saveOptionData(
                        optionPage,
                        (tempList.getOptionName()),
                        theOption);
                    tempList.setUpdated(false);
                    tempList.setApplied(true);
                } catch (Exception ex) {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveCheckBoxListData() -> "
                                + "Exception: Option "
                                + ((tempList)).getOptionName()
                                + " in panel "
                                + optionPage
                                + " not found in JDOM Tree!");
                    }
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                        ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
                        ex.printStackTrace(new PrintStream(tempBuffer));
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "saveCheckBoxListData() -> "
                                + "Exception: "
                                + ex.toString()
                                + "\n"
                                + tempBuffer.toString().trim());
                    }
                }
            }
        }
    }

    /**
     * Sets the status indicator. That is, whether this option value is valid or not.
     * Status 0 means ok, 1 means default (empty) value, 2 means out of range.
     * @param theTextField text field for the option, which has to be validated
     * @param label name of the option
     */
    public void setStatus(JTextFieldValidate theTextField, JLabel label) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".setStatus()");
        // The status starts at 0 and can only degrade. Empty text is 1 whatever the field kind. A
        // numeric, limited field is 2 when the text is not an integer or lies outside [min,max],
        // unless it equals the special value. An alphanumeric field is 2 when longer than the
        // maximum length.
        theTextField.setStatus(0);
        if (((JTextComponent) theTextField).getText().equals(""))
            theTextField.setStatus(1);
        else if (theTextField.isNumeric()) {
            // check if it is limited
            if (theTextField.isLimited()) {
                int theValue = 0;
                try {
                    // Worked example with min 1, max 100 and special value 0: "0" stays 0, "50"
                    // stays 0, "150" becomes 2, and "abc" becomes 2 through the
                    // NumberFormatException path. A numeric field that is not limited skips all of
                    // this and stays 0 even for non-numeric text.
                    theValue = Integer.parseInt(((JTextComponent) theTextField).getText());
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "setStatus() -> "
                                + "Range of this option is from "
                                + theTextField.getMinValue()
                                + " to "
                                + theTextField.getMaxValue());
                    if ((theValue < theTextField.getMinValue()
                        || theValue > theTextField.getMaxValue())
                        && theValue != theTextField.getSpecialValue()) {
                        theTextField.setStatus(2);
                    }
                } catch (NumberFormatException ex) {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "setStatus() -> "
                                + "NumberFormatException: It is not possible to convert "
                                + ((JTextComponent) theTextField).getText()
                                + " to int");
                    theTextField.setStatus(2);
                }
            }
        } else if (((JTextComponent) theTextField).getText().length() > theTextField.getMaxLength())
            theTextField.setStatus(2);
    }

    /**
     * This method is to handle the state controller validation of the given text field
     * @param theTextField text field for the option, which has to be validated
     * @param label name of the option used in the messages
     * @param theController error/required status container that will be set
     */
    public void setStatusController(
        JTextFieldValidate theTextField,
        JLabel label,
        UilStatusContainer theController) {
        // Reads the status left by setStatus, so setStatus must run first for the result to
        // reflect the current text. Status 0 clears both container flags without touching the
        // dialog's status text; any status other than 0, 1 or 2 changes nothing.
        String statusMessageText = "";
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".setStatusController()");
        // ok, no problems
        if (theTextField.isStatus(0)) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                DFcgTrace.trPrintf(
                    INSIDE + "setStatusController() -> " + "Option value is ok");
            }
            theController.setRequired(false);
            theController.setError(false);
        }
        // warning, running with default values
        else if (theTextField.isStatus(1)) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                DFcgTrace.trPrintf(
                    INSIDE + "setStatusController() -> " + "Default option value choosed");
            }
            theController.setError(false);
            theController.setRequired(true);
            // The warning message is built from the label text with DFcgNLS.nlmessage and written
            // to the dialog status line, so p_BasePrefEditor must be set.
            statusMessageText =
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_SBAR_WARNING_DEFAULT, new Object[] { label
                        .getText()
                });
            p_BasePrefEditor.setStatus(statusMessageText);
        }
        // something is wrong
        else if (theTextField.isStatus(2)) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                DFcgTrace.trPrintf(
                    INSIDE + "setStatusController() -> " + "Option value is out of the admitted range");
            }
            theController.setRequired(false);
            theController.setError(true);
            // The error message depends on the field kind: numeric fields report the allowed range
            // from the field's min and max, and other fields report the maximum length set during
            // loadTextFieldData.
            if (theTextField.isNumeric())
                statusMessageText =
                    DFcgNLS.nlmessage(
                        DFcgNLSMsgs.DSI_PREFER_SBAR_ERROR_BETWEEN,
                        new Object[] { label.getText(),
                                "" + theTextField.getMinValue(),
                                "" + theTextField.getMaxValue() });
            else
                statusMessageText =
                    DFcgNLS.nlmessage(
                        DFcgNLSMsgs.DSI_PREFER_SBAR_NOT_LENGTH_MORE,
                        new Object[] { label.getText(), "" + theTextField.getMaxLength() });
            p_BasePrefEditor.setStatus(statusMessageText);
        }
    }

    /**
     * This method is to handle the state controller validation of the given combo box
     * @param selectedCheckBox combobox for the option, which has to be validated
     * @param label name of the option used in the messages
     * @param OtherTextFieldTextField text field shown when the value is not valid
     * @param theController error/required status container that will be set
     */
    public void setStatusController(
        JNumComboBox selectedCheckBox,
        JLabel label,
        JTextField OtherTextFieldTextField,
        UilStatusContainer theController) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".setStatusController()");
        // Only numeric, limited combo boxes are checked; any other JNumComboBox leaves the
        // container, the status line and the other text field untouched.
        if ((selectedCheckBox.isNumeric()) && (selectedCheckBox.isLimited())) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                DFcgTrace.trPrintf(
                    INSIDE + "setStatusController() -> " + "Data is numeric and limited");
            }
            try {
                int selectedValue = -1;
                // An empty selection leaves the value at -1, which sends it down the warning path.
                // The selected item is cast to String, so the combo is expected to hold strings.
                if (!((String) selectedCheckBox.getSelectedItem()).equals("")) {
                    selectedValue = Integer.parseInt((String) selectedCheckBox.getSelectedItem());
                }
                if (selectedValue == -1) {
                    // warning, new text value is empty
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                        DFcgTrace.trPrintf(
                            INSIDE
                                + "setStatusController() -> "
                                + "Default option value choosed");
                    }
                    p_BasePrefEditor.setStatus(
                        DFcgNLS.nlmessage(
                            DFcgNLSMsgs.DSI_PREFER_SBAR_WARNING_DEFAULT,
                            new Object[] { label.getText() }));
                    theController.setError(false);
                    theController.setRequired(true);
                    OtherTextFieldTextField.setVisible(true);
                } else {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                        DFcgTrace.trPrintf(
                            INSIDE + "setStatusController() -> " + "value is " + selectedValue);
                    }
                    // ok, no problems
                    if ((selectedValue >= selectedCheckBox.getMinValue())
                        && (selectedValue <= selectedCheckBox.getMaxValue())) {
                        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                            DFcgTrace.trPrintf(
                                INSIDE + "setStatusController() -> " + "value is ok!");
                        }
                        theController.setRequired(false);
                        theController.setError(false);
                        OtherTextFieldTextField.setVisible(false);
                    }
                    // something is wrong
                    else {
                        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                            DFcgTrace.trPrintf(
                                INSIDE + "setStatusController() -> " + "value out of range");
                        }
                        p_BasePrefEditor.setStatus(
                            DFcgNLS.nlmessage(
                                DFcgNLSMsgs.DSI_PREFER_SBAR_ERROR_BETWEEN,
                                new Object[] { label.getText(),
                                        "" + selectedCheckBox.getMinValue(),
                                        "" + selectedCheckBox.getMaxValue() }));
                        theController.setRequired(false);
                        theController.setError(true);
                        OtherTextFieldTextField.setVisible(true);
                    }
                }
            } catch (NumberFormatException ex) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                    DFcgTrace.trPrintf(
                        INSIDE
                            + "setStatusController() -> "
                            + "NumberFormatException: It is not possible to convert "
                            + selectedCheckBox.getSelectedItem()
                            + " to int");
                }
                p_BasePrefEditor.setStatus(
                    DFcgNLS.nlmessage(
                        DFcgNLSMsgs.DSI_PREFER_SBAR_ERROR_BETWEEN,
                        new Object[] { label.getText(),
                                "" + selectedCheckBox.getMinValue(),
                                "" + selectedCheckBox.getMaxValue() }));
                theController.setError(true);
                OtherTextFieldTextField.setVisible(true);
            }
        }
    }

    /**
     * This method is to check if this page is in an error status. That is,
     * if one of the controllers is set in error state.
     * @return true if one of the controllers is set in error state
     */
    public boolean isStatusError() {
        // Combines hasError() over every container in p_vControllers without stopping early; an
        // empty vector gives false.
        boolean status = false;
        for (Enumeration enumController = p_vControllers.elements();
            enumController.hasMoreElements();
            ) {
            UilStatusContainer theController = (UilStatusContainer) enumController.nextElement();
            if (theController.hasError())
                status = true;
        }
        return status;
    }

    /**
     * This method sets Field Description Area information for the given component on the panel.
     * This method just invokes the one with an image icon as argument, using a null one.
     * @param element the element for which to add the FDA.
     * @param FDA_Title the FDA Title
     * @param FDA_Desc the FDA Description
     */
    public void setHelpFor(JComponent element, DFcgMessage FDA_Title, DFcgMessage FDA_Desc) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf(
                "Entering "
                    + p_sClassName
                    + ".setHelpFor(JComponent, "
                    + FDA_Title.ID
                    + ", "
                    + FDA_Desc.ID
                    + ")");
        // Delegates with a null icon, so the help entry is built from the title and description
        // alone.
        setHelpFor(element, null, FDA_Title, FDA_Desc);
    }

    /**
     * This method sets Field Description Area information for the given component on the panel.
     * If the icon is set, it will be included in the FDA.
     * @param element the element for which to add the FDA.
     * @param anIcon an image icon for the FDA (can be null).
     * @param FDA_Title the FDA Title
     * @param FDA_Desc the FDA Description
     */
    public void setHelpFor(
        JComponent element,
        ImageIcon anIcon,
        DFcgMessage FDA_Title,
        DFcgMessage FDA_Desc) {
        // Help is attached only when both messages are non-null; otherwise the component is left
        // without a help entry and no error is raised. Both messages are turned into localized
        // text with DFcgNLS.nlmessage at this point.
        if (FDA_Title != null && FDA_Desc != null)
            UilComponentLevelHelpItemBean.setHelpForJComponent(
                element,
                anIcon,
                DFcgNLS.nlmessage(FDA_Title),
                DFcgNLS.nlmessage(FDA_Desc));
    }

    /**
     * The given focus listener is added to the first focus traversable component
     * found within the given container, including the container itself.
     * 
     * @param container the container which needs to have a focus listener
     * @param listener the focus listener that has to be added
     * @return the first focus traversable component that received a focus listener. If none,
     * then return null.
     */
    public static final Component addFocusListenerToContainer(
        Container container,
        FocusListener listener) {
        // if the very container is focus traversable, then
        if (container.isFocusTraversable()) {
            // The search is depth-first in component order: the container itself is checked first,
            // then each child, and a non-traversable child is searched recursively before its
            // later siblings. Only the first hit gets the listener.
            container.addFocusListener(listener);
            return container;
        }
        // if not, let's search among the container components
        Component[] components = container.getComponents();
        for (int i = 0; i < components.length; i++) {
            // first, check if this component is focus traversable
            if (components[i].isFocusTraversable()) {
                components[i].addFocusListener(listener);
                return components[i];
            }
            // second, check if this is a container, then we search
            // within that container too
            else if (components[i] instanceof Container) {
                // Example: a panel that is not traversable, holding a label and then a sub-panel
                // containing a text field. The label is a Container with no traversable children
                // and returns null, the sub-panel's search finds the text field, and that field is
                // returned.
                Component controlComponent =
                    addFocusListenerToContainer((Container) components[i], listener);
                // if this returns something not null, return it to stop search
                if (controlComponent != null)
                    return controlComponent;
            }
        }
        // if we are here, no focus traversable components were found
        return null;
    }

    /**
     * This method is used to get the option name which is linked to the given GUI object.
     * @param combo the combo box for which we need to get the option name
     * @return the name of the option linked to the given GUI object. null if not found.
     */
    public String getOptionName(JComboBox combo) {
        // Matches by object identity against the registered combo boxes only. The first match
        // wins, and null is returned for a combo that was never registered or was dropped by
        // reset().
        String optionName = null;
        OptionGUI theOption;
        for (Enumeration enumCombo = p_vComboBoxes.elements(); enumCombo.hasMoreElements();) {
            theOption = (OptionGUI) enumCombo.nextElement();
            if (theOption.getGUIComponentName() == combo) {
                optionName = ((theOption)).getOptionName();
                break;
            }
        }
        return optionName;
    }

    // --
    //  -- Mnemonic support
    //  -- The mnemonics already used on this panel are kept in a sorted list.
    //  --
    protected ArrayList getMnemonicList() {
        // Creates an empty list when the field is null, so callers always receive a list they can
        // clear or insert into.
        if (mnemonicList == null) {
            mnemonicList = new ArrayList();
        }
        return mnemonicList;
    }

    /**
     * This method will reset the mnemonic list for the current panel
     */
    public void resetMnemonicList() {
        // Clearing makes every character available again to getAvailableMnemonic; the constructors
        // call this so each page starts empty.
        getMnemonicList().clear();
    }

    /**
     * Get the mnemonic for an option.
     * The first non-whitespace character of the text, in upper case, that is not yet
     * used on this panel becomes the mnemonic and is registered as used.
     *
     * @param text the original text
     * @return the upper case mnemonic, or 0 if none is available.
     */
    public char getAvailableMnemonic(String text) {
        char testChar;
        // Characters are tried left to right in upper case; whitespace is skipped, and digits and
        // punctuation are eligible. The first one not already in the sorted list is inserted and
        // returned. Empty text, or text whose characters are all taken, returns the char with
        // value zero.
        for (int i = 0; i < text.length(); i++) {
            testChar = Character.toUpperCase(text.charAt(i));
            if (!Character.isWhitespace(testChar)) {
                boolean found = false;
                int minListIndex = 0;
                int maxListIndex = getMnemonicList().size();
                int index;
                char aChar;
                // do a binary search on the mnemonic list
                while (!found && minListIndex < maxListIndex) {
                    // Worked example with list [F,S] and text "Save": S is found and skipped. For
                    // A, min 0 and max 2 give index 1 (S), and A is less than S, so max becomes 1.
                    // Then index 0 (F), and A is less than F, so max becomes 0 and the loop ends
                    // with min 0.
                    index = (maxListIndex - minListIndex) / 2 + minListIndex;
                    aChar = ((Character) getMnemonicList().get(index)).charValue();
                    found = (testChar == aChar);
                    if (testChar > aChar) {
                        minListIndex = index + 1;
                    } else {
                        maxListIndex = index;
                    }
                }

                if (!found) {
                    // When the loop ends without a match, minListIndex is the first position
                    // holding a larger character, so inserting there keeps the list sorted; in the
                    // example the list becomes [A,F,S] and A is returned.
                    getMnemonicList().add(minListIndex, new Character(testChar));
                    return testChar;
                }
            }
        }
        return 0;
    }

    /** This method is to determine whether the mnemonic is available
     * for this locale or not. It will return false for MBCS locales
     * such as Japanese, Korean, Chinese...
     *
     * @return true if this locale can support mnemonic.
     */
    public boolean isMnemonicSupportAvailable() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".isMnemonicSupportAvailable()");
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
            DFcgTrace.trPrintf(
                INSIDE
                    + "isMnemonicSupportAvailable() -> "
                    + "Locale is: "
                    + DFcgNLS.getLocaleString());
        // not in MBCS
        if (DFcgNLS.mbcsLocale) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                DFcgTrace.trPrintf(
                    INSIDE
                        + "isMnemonicSupportAvailable() -> "
                        + "No mnemonics for Asian languages");
            return false;
        }
        // True for every locale that DFcgNLS does not flag as MBCS. The flag is read on each call.
        // getAvailableMnemonic does not consult this, so the caller decides whether to assign
        // mnemonics at all.
        return true;
    }

    /**
     * Loads the option data of this page; here it only traces, subclasses provide the loading.
     */
    public void loadOptionData() {
        // This no-argument form only traces; the real loading is done by loadOptionData(String),
        // which a subclass is expected to call from its own version of this method.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
            DFcgTrace.trPrintf(INSIDE + "loadOptionData() -> [Abstract]");
    }

    /**
     * @param b true while the options are being loaded
     */
    public void setOptionsLoading(boolean b) {
        // Only stored here and returned by isOptionsLoading; update() is gated by p_bOptionLoaded
        // instead, so setting this flag does not stop update() from flagging options.
        p_bOptionsLoading = b;
    }

    /**
     * @return boolean true while the options are being loaded
     */
    public boolean isOptionsLoading() {
        return p_bOptionsLoading;
    }

}

/*
 * Builds the preferences notebook page for one file system's space-management settings: a quota
 * field, a stub-size field and a premigration slider. jbInit first reads the file system size,
 * block size, fragment size and type from the option data controller into fields, then lays out
 * the components. When the stub-size field loses focus, getValidStubSize rounds the typed value
 * through getNearestMultiple, using a rule chosen by file system type, and flags the field. Moving
 * the slider turns a percentage into a size of the file system and shows it in a read-only text
 * area. loadOptionData registers the three components under option names before filling them, and
 * reset clears the field flags and reloads.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.NotebookPage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;
import COM.ibm.storage.adsm.shared.comgui.JTextFieldValidate;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.NumberFormatter;

public class DhgvFileSystemPropsManagement extends NotebookPage {

    UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
    BorderLayout bdlyContents = new BorderLayout();

    UilTitledPanelBean jpnlSMSettings = new UilTitledPanelBean();
    GridBagLayout lygrbSMSettings = new GridBagLayout();
    JStatusTextField jstfQuota = new JStatusTextField();
    JStatusTextField jstfStubSize = new JStatusTextField();

    UilTitledPanelBean jpnlPremigrate = new UilTitledPanelBean();
    GridBagLayout lygrbPremigrate = new GridBagLayout();
    JSlider jsldPremigrate = new JSlider();
    JFormattedTextField jtxtPremigrate;
    JTextArea jtxaPremigrate = new JTextArea();
    JLabel jlblPremigrateInfo = new JLabel();

    /**
     * Cached file system size. It is the upper bound of the premigration formatter and the base
     * that the slider percentage is applied to.
     */
    Double fsSize;
    /**
     * Kept as text and parsed with Integer.parseInt each time a stub size is rounded, so
     * non-numeric text would throw NumberFormatException there.
     */
    String fsBlockSize;
    String fsFragmentSize;
    /**
     * Selects the rounding rule and the empty-input default in getValidStubSize.
     */
    String fsType;

    JLabel jlblQuotaFormat = new JLabel();
    JLabel jlblStubSize = new JLabel();

    /**
     * The status controllers are registered before jbInit builds the layout. Any exception from
     * jbInit is printed and swallowed, so the page is still constructed even if its layout is only
     * partly built.
     */
    public DhgvFileSystemPropsManagement(DhgvFileSystemProps parent) {
        super(parent);
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf(
                    "Entering " + p_sClassName + ".DhgvFileSystemPropsManagement(" + parent.getClassName() + ")");
        }

        setTabName(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_MGMT));
        setHelpFor(this, DFcgNLSMsgs.DSI_SM_MFS_MGMT_PREF, DFcgNLSMsgs.DSI_SM_MFS_MGMT_FDA_DESC);

        setStatusControllers();

        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void jbInit() throws Exception {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");
        }
        this.setLayout(bdlyContents);

        jpnlContents.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_MGMT_PREF));
        jpnlContents.setBorder(null);

        // get the fs size
        OptionData oData;
        String tempFsSize;
        // All four file system values are read before any component is configured, because the
        // formatter bounds and the stub-size focus listener below depend on them.
        oData = getOptionDataController().loadOptionData("GeneralFsInfo", "FsSize");
        tempFsSize = oData.getValue().toString();
        fsSize = new Double(tempFsSize);
        
        // get the block size
        oData = getOptionDataController().loadOptionData("MgmtFsInfo", "BlockSize");
        fsBlockSize = oData.getValue().toString();
        
        // get fragment size
        oData = getOptionDataController().loadOptionData("MgmtFsInfo", "FragmentSize");
        fsFragmentSize = oData.getValue().toString();
        
        // get file system type
        oData = getOptionDataController().loadOptionData("GeneralFsInfo", "FsType");
        fsType = new String(oData.getValue().toString());

        // Integer formatter bounded from 0 to the file system size. For example, with fsSize
        // 2048.0 the premigration value can range from 0 to 2048.
        NumberFormatter fmt = new NumberFormatter(NumberFormat.getIntegerInstance());
        fmt.setMinimum(new Double(0));
        fmt.setMaximum(fsSize);

        Color subtle1 = new Color(134, 134, 134);
        Color subtle2 = new Color(93, 93, 93);
        BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, subtle1, subtle2);

        // ======================================
        // SPACE MANAGEMENT SETTINGS PANEL
        jpnlSMSettings.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_MGMT_SETTINGS));
        jpnlSMSettings.setTitleStyle(1);
        jpnlSMSettings.setLayout(lygrbSMSettings);

        jstfQuota.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_QUOTA));
        jstfQuota.setNumeric(true);
        jstfQuota.setPanel(this);
        jstfQuota.setOptionName("Quota");
        jlblQuotaFormat.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FILESIZE_MB));
        jstfStubSize.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_STUB_SIZE_LONG));
        jstfStubSize.setNumeric(true);
        jstfStubSize.setOptionName("StubSize");
         // On focus loss, the typed stub size is replaced by its rounded form, so the field never
         // keeps a value that getValidStubSize would change.
         jstfStubSize.getDataComponent().addFocusListener(new FocusAdapter() {
                     public void focusLost(FocusEvent e) {
                        jstfStubSize.setDataText(getValidStubSize(jstfStubSize.getDataText()));
                     }
         });
        jstfStubSize.setPanel(this);
        jlblStubSize.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FILESIZE_BYTES_LONG));

        jstfStubSize.setDataFormatSpeedKey(true, 1L);

        // ======================================
        // ======================================
        // PREMIGRATION POLICY PANEL
        jpnlPremigrate.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_PREMIGRATED));
        jpnlPremigrate.setTitleStyle(1);

        jpnlPremigrate.setLayout(lygrbPremigrate);

        // The label table maps Integer slider positions to JLabel values. The entry at 100 is
        // given padded text so that the end label reads as a percentage.
        Hashtable slblTab = jsldPremigrate.createStandardLabels(10, 0); // increment=10 start=0
        ((JLabel) slblTab.get(new Integer(100))).setText("     100%");
        jsldPremigrate.setMajorTickSpacing(10);
        jsldPremigrate.setMinorTickSpacing(5);
        jsldPremigrate.setPaintTicks(true);
        jsldPremigrate.setLabelTable(slblTab);
        jsldPremigrate.setPaintLabels(true);
        // Tab from the slider moves focus to the editor's OK button.
        jsldPremigrate.setNextFocusableComponent(p_BasePrefEditor.jbtnOk);
        // The listener reads jtxtPremigrate, which is created a few lines below. Nothing changes
        // the slider value in between, so it does not fire before that field exists.
        jsldPremigrate.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                jsldPremigrate_stateChanged(e);
            }
        });

        // This formatted field is never added to a panel. It only turns the computed size into
        // bounded integer text for the read-only area.
        jtxtPremigrate = new JFormattedTextField(fmt);
        jtxaPremigrate.setEditable(false);
        jtxaPremigrate.setRequestFocusEnabled(false);
        jtxaPremigrate.setBackground(new Color(240, 240, 240));

        jlblPremigrateInfo.setIcon(DDsmImageLoader.getImageIcon("icon_info.gif"));

        // =======================================
        // ADD COMPONENTS
        // Quota fields
        jpnlSMSettings.add(jstfQuota, new GridBagConstraints(0, 0, 1, 1, 2.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(1, 10, 0, 0), 0, 0));

        // The unit labels take weight 1.0, and the quota field takes weight 2.0, so the input
        // column gets most of the extra width.
        jpnlSMSettings.add(jlblQuotaFormat, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 3, 10), 0, 0));

        // Stub size fields
        jpnlSMSettings.add(jstfStubSize, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(1, 10, 0, 0), 0, 0));

        jpnlSMSettings.add(jlblStubSize, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 3, 10), 0, 0));

        // Add the SM Setting Panel
        jpnlContents.add(jpnlSMSettings, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 20), 0, 0));

        // slider
        jpnlPremigrate.add(jsldPremigrate, new GridBagConstraints(0, 0, 4, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));

        // text of premigration
        jpnlPremigrate.add(jtxaPremigrate, new GridBagConstraints(1, 1, 3, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0));

       // icon
        jpnlPremigrate.add(jlblPremigrateInfo, new GridBagConstraints(0, 1, 1, 3, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 40, 0, 10), 0, 0));

        // =======================================
        // ADD THE COMPOSITE PANELS
        jpnlContents.add(jpnlPremigrate, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 20), 0, 0));

        // All content sits in the NORTH region, so it keeps its preferred height at the top of the
        // page instead of stretching.
        add(jpnlContents, BorderLayout.NORTH);

        if (isMnemonicSupportAvailable()) {
            setMnemonic();
        }

    }

    /*
     * Set the Mnemonics Keys as needed within this Page
     */
    public void setMnemonic() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".setMnemonic()");
        }
        // Each mnemonic is chosen from the field's own label text through getAvailableMnemonic, so
        // the two fields do not compete for the same key.
        jstfQuota.setMnemonic(getAvailableMnemonic(jstfQuota.getText()));
        jstfStubSize.setMnemonic(getAvailableMnemonic(jstfStubSize.getText()));
    }

    public void loadOptionData() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");
        }
        // The components must be registered under their option names before the "MgmtFsInfo"
        // values are loaded into them. Clearing the changed flag afterwards keeps the loaded
        // values from counting as user edits.
        createOptionGui();
        loadOptionData("MgmtFsInfo");
        setOptionsChanged(false);
    }

    private void createOptionGui() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");
        }
        // The option names "Quota", "StubSize" and "PremigrateFsInfo" link each component to its
        // stored value. The slider's name must match the one passed to update() in
        // jsldPremigrate_stateChanged.
        addOptionGui(jstfQuota.getDataComponent(), "Quota", DFcgNLSMsgs.DSI_SM_MFS_QUOTA,
                DFcgNLSMsgs.DSI_SM_MFS_QUOTA_FDA_DESC);
        addOptionGui(jstfStubSize.getDataComponent(), "StubSize", DFcgNLSMsgs.DSI_SM_MFS_STUB_SIZE_LONG,
                DFcgNLSMsgs.DSI_SM_MFS_STUB_SIZE_LONG_FDA_DESC);
        addOptionGui(jsldPremigrate, "PremigrateFsInfo", DFcgNLSMsgs.DSI_SM_MFS_PREMIGRATED,
                DFcgNLSMsgs.DSI_SM_MFS_PREMIGRATED_FDA_DESC);
    }

    public void reset() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");
        }
        // The required and error flags are cleared before reloading, so error highlighting left
        // over from a rejected value does not survive the reset.
        super.reset();
        // reset the data
        jstfQuota.setRequired(false);
        jstfQuota.setError(false);
        jstfStubSize.setRequired(false);
        jstfStubSize.setError(false);
        loadOptionData();
    }

    public void setStatusControllers() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".setStatusControllers()");
        }
        // Only the two text fields are status controllers. The slider is tracked solely through
        // its option name.
        p_vControllers.add(jstfQuota);
        p_vControllers.add(jstfStubSize);
    }

    void disableIfDisplayOnly() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".disableIfDisplayOnly()");
        }
    }

    public String getValidStubSize(String stubSizeSelected) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".getValidStubSize(" + stubSizeSelected + ")");
        }
        String validStubSize = null;
        int emptyString = 0;
 
        // stub file size is rounded to the nearest multiple of the
        // fragment or block size, depending on the file system type
       
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
            DFcgTrace.trPrintf(
                    "Inside " + p_sClassName + ".getValidStubSize() -> " + "Stub file size selected is: " + stubSizeSelected);
            DFcgTrace.trPrintf("Inside " + p_sClassName + ".getValidStubSize() -> "
                    + "File System Block Size (from HSM API) is: " + fsBlockSize);
            DFcgTrace.trPrintf("Inside " + p_sClassName + ".getValidStubSize() -> "
                    + "File System Fragment Size (from HSM API) is: " + fsFragmentSize);
        }

        // For JFS, a 700-byte entry with fragment size 512 gives 700 % 512 = 188, which is below
        // 256. It rounds down to 512. An entry of 300 is below the minimum and becomes 511.
        if (fsType.equals("JFS") || fsType.equals("FSM")) {
           // choose nearest multiple of fragment size, with a minimum of 511
            if(stubSizeSelected.equals("")) {
               emptyString=1;
               validStubSize="511";
            } else {
               validStubSize = "" + ( getNearestMultiple(Integer.parseInt(stubSizeSelected), Integer.parseInt(fsFragmentSize), 511));
            }
        } else if (fsType.equals("JFS2")) {
            // choose nearest multiple of fragment size, with a minimum of the fragment size
            if(stubSizeSelected.equals("")) {
                emptyString=1;
                validStubSize=fsFragmentSize;
            } else {
                // For JFS2, the fragment size is both the multiple and the minimum. With fragment
                // 4096, an entry of 5000 gives 5000 % 4096 = 904, which is below 2048, so the
                // result is 4096.
                validStubSize = "" + ( getNearestMultiple(Integer.parseInt(stubSizeSelected), Integer.parseInt(fsFragmentSize), Integer.parseInt(fsFragmentSize)));
            }
        } else if(fsType.equals("GPFS") || fsType.equals("MMFS")) {
            // choose nearest multiple of block size, with no minimum
            if(stubSizeSelected.equals("")) {
               emptyString=1;
               validStubSize="0";
            } else {
               // For GPFS, a minimum of 0 means only rounding applies. With block 262144, an entry
               // of 200000 gives a remainder above half the block, so it rounds up to 262144.
               validStubSize = "" + ( getNearestMultiple(Integer.parseInt(stubSizeSelected), Integer.parseInt(fsBlockSize), 0));
            }
        } else if (fsType.equals("VxFS") || fsType.equals("VXFS")) {
            // choose nearest multiple of block size, with a minimum of the block size
            if(stubSizeSelected.equals("")) {
               emptyString=1;
               validStubSize=fsBlockSize;
            } else {
               validStubSize = "" + ( getNearestMultiple(Integer.parseInt(stubSizeSelected), Integer.parseInt(fsBlockSize), Integer.parseInt(fsBlockSize)));
            }
        }

        // An empty entry is only marked with status 1 and filled with the default, with no
        // status-bar warning. A non-empty entry that rounding changed also gets the
        // block-size-multiple warning. An entry that needs no change leaves the status untouched.
        if(emptyString != 0) {
            ((JTextFieldValidate)jstfStubSize.getDataComponent()).setStatus(1);
            this.setStatusController((JTextFieldValidate)jstfStubSize.getDataComponent(), new JLabel(jstfStubSize.getText()), jstfStubSize);
        } else if(!validStubSize.equals(stubSizeSelected)) 
        {
            ((JTextFieldValidate)jstfStubSize.getDataComponent()).setStatus(1);
            this.setStatusController((JTextFieldValidate)jstfStubSize.getDataComponent(), new JLabel(jstfStubSize.getText()), jstfStubSize);
            p_BasePrefEditor.setStatus(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_SBAR_WARNING_BLOCKSIZE_MULT));
        }

        return (validStubSize);
    }

    /**
     * getNearestMultiple - return the nearest multiple 
     *
     * @param 
     *            size - the size to round to a multiple
     * @param 
     *            multiple - the multiple we want
     * @param 
     *            min - the minimum size we want
     * 
     * @return int
     */
    private int getNearestMultiple(int size, int multiple, int min) {
       // The minimum is compared with the raw size before rounding. A size below it is returned as
       // the minimum itself, which is not rounded to a multiple.
       int returnSize=0;
       if(size < min) { // is it less than minimum?
          returnSize=min;  // return minimum
       } else if( (size % multiple) < (multiple/2)) { // see if closest multiple is down or up
          returnSize=(size-(size % multiple));
       } else returnSize=size-(size % multiple) + multiple;
       return(returnSize);
    }

    void jsldPremigrate_stateChanged(ChangeEvent e) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".jsldPremigrate_stateChanged()");
        }

        int percent = jsldPremigrate.getValue();

        // The slider's 0–100 value is a percentage of the file system size. For example, fsSize
        // 2000 at 25 percent gives 500.0, which the integer formatter shows as "500" in the text
        // below.
        jtxtPremigrate.setValue(new Double(fsSize.doubleValue() * percent / 100.0));

        jtxaPremigrate.setText(
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_PREMIGRATED_SIZE, new Object[] { jtxtPremigrate.getText() }));

        // The tooltip shows the raw percentage, such as "25%", while the text area shows the
        // derived size.
        jsldPremigrate.setToolTipText(Integer.toString(percent) + "%");

        jpnlPremigrate.updateUI();
        // Notifies the page that the option registered as "PremigrateFsInfo" has changed, so the
        // slider value is handled like the other edited options.
        update("PremigrateFsInfo");
    }
}

/*
 * Builds the regional settings page of the preferences notebook, offering three drop-down lists
 * for the date, time and number formats, filled from the DscrIOptionsFormat arrays. The
 * constructor sets the tab name and help, then jbInit lays out the labelled lists inside two
 * nested titled panels and wires each list to call update with its option key. loadOptionData
 * registers each list with the base page under those same keys before asking the base class to
 * load the NlsPanel options, and reset runs the base reset and then reloads. The key strings in
 * the listeners and in createOptionGui must stay identical for a list to reach its option.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsFormat;

import com.ibm.ps.uil.notebook.UilNBPageBean;
import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class RegionalSetting extends NotebookPage implements DFcgNLSMsgs {

    /**
     * Creates the regional settings page of the given preferences editor
     */
    public RegionalSetting(PreferencesEditor edt) {
        // Field initializers run only after this super call returns, so every component declared
        // below already exists when jbInit lays it out.
        super(edt);
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
            DFcgTrace.trPrintf("Entering " + super.p_sClassName + ".RegionalSetting("+edt.getClassName()+")");
        // Define tab name which will show in notebook
        ((UilNBPageBean)this).setTabName(DFcgNLS.nlmessage(DSI_PREFERC_NLS_NLS));
        ((NotebookPage)this).setHelpFor(this,DSI_PREFERC_NLS_NLS, DSI_PREFERC_NLS_NLS_FDA_DESC);
        // Called before the layout is built; this page defines no status controllers, so the call
        // has no effect here.
        setStatusControllers();
        try {
            jbInit();
        } catch (Exception e) {
            // A layout failure is traced with its stack only when the preference debug flag is on;
            // otherwise it is dropped and the constructor returns a page built up to the failing
            // step.
            if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF ) )
            {
                ByteArrayOutputStream oByteArrayOutputStream = new ByteArrayOutputStream();
                e.printStackTrace( new PrintStream(oByteArrayOutputStream) );
                DFcgTrace.trPrintf( this.p_sClassName+
                        ".RegionalSetting("+edt.getClassName()+")"+
                        "Exception: "+e.toString()+"\n"+
                        oByteArrayOutputStream.toString().trim() );
            }
		}
    }

    /**
     * Layout the panel
     */
    private void jbInit() throws Exception {
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
            DFcgTrace.trPrintf("Entering " + super.p_sClassName + ".init()");
        // The panels nest as page, then jpnlContents, then jpnlFormat; the page uses a
        // BorderLayout while each titled panel uses its own GridBagLayout.
        this.setLayout(brlyRegionalSettings);
        jpnlContents.setTitle(DFcgNLS.nlmessage(DSI_PREFERC_NLS_NLS));
        jpnlContents.setLayout(lygrbContents);
        jpnlFormat.setTitleStyle(1);
        jpnlFormat.setTitle(DFcgNLS.nlmessage(DSI_PREFERC_NLS_FORMAT));
        jpnlFormat.setLayout(lygrbFormat);

        jlblDateFormat.setText(DFcgNLS.nlmessage(DSI_PREFERC_NLS_DATE));
        // Each list gets a fixed preferred size of 140 by 22, and with fill NONE in its grid cell
        // it keeps that width instead of stretching.
        jcmbDateFormat.setPreferredSize(new Dimension(140, 22));
        jlblDateFormat.setLabelFor(jcmbDateFormat);
        jcmbDateFormat.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // The key passed here must match the one given to addOptionGui for the same list
                // in createOptionGui.
                update("DateList");
                }
            });
        jlblTimeFormat.setText(DFcgNLS.nlmessage(DSI_PREFERC_NLS_TIME));
        jcmbTimeFormat.setPreferredSize(new Dimension(140, 22));
        jlblTimeFormat.setLabelFor(jcmbTimeFormat);
        jcmbTimeFormat.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                update("TimeList");
                }
            });
        jlblNumberFormat.setText(DFcgNLS.nlmessage(DSI_PREFERC_NLS_NUMBER));
        jcmbNumberFormat.setPreferredSize(new Dimension(140, 22));
        jlblNumberFormat.setLabelFor(jcmbNumberFormat);
        jcmbNumberFormat.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                update("NumberList");
                }
            });
        // All six components sit in column 0, rows 0 to 5, alternating label then list; labels
        // fill the row width while the lists keep their preferred size.
        jpnlFormat.add(jlblDateFormat, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        jpnlFormat.add(jcmbDateFormat, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        // The 4-pixel top inset separates the time group from the date list above it; the number
        // label uses the same gap.
        jpnlFormat.add(jlblTimeFormat, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(4, 10, 0, 10), 0, 0));
        jpnlFormat.add(jcmbTimeFormat, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        jpnlFormat.add(jlblNumberFormat, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(4, 10, 0, 10), 0, 0));
        jpnlFormat.add(jcmbNumberFormat, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
        // The format panel stretches horizontally with a 20-pixel right margin, and the content
        // panel is placed at NORTH so it keeps its preferred height at the top of the page.
        jpnlContents.add(jpnlFormat, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20), 0, 0));
        this.add(jpnlContents, BorderLayout.NORTH);
        // Mnemonics are assigned last because setMnemonic reads the label texts set above.
        if (((NotebookPage)this).isMnemonicSupportAvailable() ) setMnemonic();
    }

    /**
     * Integrate option value to UI
     */
	public void loadOptionData() {
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
            DFcgTrace.trPrintf("Entering " + super.p_sClassName +  ".loadOptionData()");
        // The three lists are registered with their option keys first, so the base class can load
        // the NlsPanel values into them; the changed flag is then cleared so freshly loaded values
        // start out as unchanged.
        createOptionGui();
        ((NotebookPage)this).loadOptionData("NlsPanel");
        // Reset the changed flag
        ((NotebookPage)this).setOptionsChanged(false);
    }

    /**
     * Bind UI to any option
     */
    private void createOptionGui() {
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
            DFcgTrace.trPrintf("Entering " + super.p_sClassName+  ".createOptionGui()");
        ((NotebookPage)this).addOptionGui(jcmbDateFormat, "DateList", DSI_PREFERC_NLS_DATE, DSI_PREFERC_NLS_DATE_FDA_DESC);
        ((NotebookPage)this).addOptionGui(jcmbTimeFormat, "TimeList", DSI_PREFERC_NLS_TIME, DSI_PREFERC_NLS_TIME_FDA_DESC);
        ((NotebookPage)this).addOptionGui(jcmbNumberFormat, "NumberList", DSI_PREFERC_NLS_NUMBER, DSI_PREFERC_NLS_NUMBER_FDA_DESC);
    }


    /**
     * Reset the options of this panel to default value
     */
    @Override
    public void reset() {
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
            DFcgTrace.trPrintf("Entering " + super.p_sClassName+  ".reset()");
        // The base reset runs first, and the reload afterwards refreshes the lists and clears the
        // changed flag again.
        super.reset();
        loadOptionData();
    }


    /**
     * Define status controllers, which is empty here
     */
	public void setStatusControllers() {}

    /**
     * Set mnemonic heading to each component
     */
    public void setMnemonic() {
        // Each label asks the base page for a mnemonic based on its own text; because setLabelFor
        // links each label to its list, pressing that key moves focus to the matching list.
        jlblDateFormat.setDisplayedMnemonic(((NotebookPage)this).getAvailableMnemonic(jlblDateFormat.getText()));
        jlblTimeFormat.setDisplayedMnemonic(((NotebookPage)this).getAvailableMnemonic(jlblTimeFormat.getText()));
        jlblNumberFormat.setDisplayedMnemonic(((NotebookPage)this).getAvailableMnemonic(jlblNumberFormat.getText()));
    }

    // UI component definition
    BorderLayout brlyRegionalSettings = new BorderLayout();
    UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
    GridBagLayout lygrbContents = new GridBagLayout();
    UilTitledPanelBean jpnlFormat = new UilTitledPanelBean();
    GridBagLayout lygrbFormat = new GridBagLayout();
    JLabel jlblDateFormat = new JLabel();
    /**
     * The items of each list come straight from the matching DscrIOptionsFormat array, so the
     * choices are fixed when the page is created.
     */
    JComboBox jcmbDateFormat = new JComboBox<>(DscrIOptionsFormat.dateFormat);
    JLabel jlblTimeFormat = new JLabel();
    JComboBox jcmbTimeFormat = new JComboBox<>(DscrIOptionsFormat.timeFormat);
    JLabel jlblNumberFormat = new JLabel();
    JComboBox jcmbNumberFormat = new JComboBox<>(DscrIOptionsFormat.numberFormat);

}

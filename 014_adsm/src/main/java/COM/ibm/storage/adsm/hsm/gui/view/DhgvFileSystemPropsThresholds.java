/*
 * A notebook page for editing a file system's high and low migration thresholds as percentages on
 * two sliders. jbInit reads the file-system size from the option data controller and builds two
 * titled panels, each holding a 0–100 slider, a read-only text area and an info icon. The slider
 * listeners keep the low value at or below the high value. They turn each percentage into an
 * amount of the file-system size, show that amount in the text area and call update with the
 * option name. loadOptionData binds the sliders to their options and loads them, and reset reloads
 * them after the base reset.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.NotebookPage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

/**
 * Thresholds presentation object.
 */

public class DhgvFileSystemPropsThresholds extends NotebookPage {
  BorderLayout bdlyContents = new BorderLayout();

  UilTitledPanelBean jpnlContents = new UilTitledPanelBean();

  /**
   * Total file-system size read in jbInit; it is both the formatter's maximum and the base that
   * the listeners scale by the slider percentage.
   */
  Double fsSize;

  UilTitledPanelBean jpnlHighThreshold = new UilTitledPanelBean();

  GridBagLayout lygrbThresholds = new GridBagLayout();

  /**
   * Slider values are percentages from 0 to 100 and start at 10.
   */
  JSlider jsldHighThreshold = new JSlider(JSlider.HORIZONTAL, 0, 100, 10);

  JTextArea jtxaMigrationStartInfo = new JTextArea();

  /**
   * Formats the computed start amount, and its text is put into the migration-start message; the
   * stop field below works the same way.
   */
  JFormattedTextField jtxtMigrStart;

  UilTitledPanelBean jpnlLowThreshold = new UilTitledPanelBean();

  GridBagLayout lygrbResults = new GridBagLayout();

  JSlider jsldLowThreshold = new JSlider(JSlider.HORIZONTAL, 0, 100, 10);

  JTextArea jtxaMigrationStopInfo = new JTextArea();

  JFormattedTextField jtxtMigrStop;

  JLabel jlblMigrationStartInfo = new JLabel();

  JLabel jlblMigrationStopInfo = new JLabel();

  /**
   * Creates the thresholds notebook page.
   */
  public DhgvFileSystemPropsThresholds(DhgvFileSystemProps basePrefEditor) {
    super(basePrefEditor);

    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".DhgvFileSystemPropsThresholds(" + basePrefEditor.getClassName() + ")");
    }

    setTabName(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_THRESHOLD));
    setHelpFor(this, DFcgNLSMsgs.DSI_THRESHMIG_THRESHMIG, DFcgNLSMsgs.DSI_SM_MFS_THRESHOLD_FDA_DESC);

    // An exception from jbInit is printed and construction still completes, so the page can be
    // left only partly built.
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * JBinit of NoteBookPage.
   */
  void jbInit() throws Exception {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");
    }

    setLayout(bdlyContents);
    jpnlContents.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_THRESHMIG_THRESHMIG));
    jpnlContents.setBorder(null);

    // A size string that is not numeric makes new Double throw, and the constructor catches that
    // exception.
    String size = getOptionDataController().loadOptionData("GeneralFsInfo", "FsSize").getValue().toString();
    fsSize = new Double(size);
    // The integer formatter shows the computed amounts as whole numbers within 0..fsSize. For
    // example, a size of 1000 at 33% gives 330.0, which is shown as 330.
    NumberFormatter formatter = new NumberFormatter(NumberFormat.getIntegerInstance());
    formatter.setMinimum(new Double(0));
    formatter.setMaximum(fsSize);

    BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(134, 134, 134), new Color(93, 93, 93));

    jpnlHighThreshold.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_HIGH_THRESHOLD));
    jpnlHighThreshold.setTitleStyle(1);
    jpnlHighThreshold.setLayout(lygrbThresholds);

    /* set label tableindex , label text */
    Hashtable labelTable_4JSlider = jsldHighThreshold.createStandardLabels(10, 0);
    ((JLabel) labelTable_4JSlider.get(new Integer(100))).setText("     100%");

    /* set JSlider parameters */
    jsldHighThreshold.setMajorTickSpacing(10);
    // Major ticks every 10 and minor ticks every 5 give 11 labelled positions from 0 to 100.
    jsldHighThreshold.setMinorTickSpacing(5);
    jsldHighThreshold.setPaintTicks(true);
    // The same label table, with its padded 100% label, is passed to the low slider further down,
    // so both sliders share those JLabel objects.
    jsldHighThreshold.setLabelTable(labelTable_4JSlider);
    jsldHighThreshold.setPaintLabels(true);
    // Focus moves from the high slider to the low slider and then to the editor's OK button.
    jsldHighThreshold.setNextFocusableComponent(jsldLowThreshold);
    jsldHighThreshold.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        jsldHighThreshold_stateChanged(e);
      }
    });

    // The start and stop fields share one formatter, so both use the same 0..fsSize bounds.
    jtxtMigrStart = new JFormattedTextField(formatter);
    /* jtxaMigrationStartInfo */
    jtxaMigrationStartInfo.setEditable(false);
    jtxaMigrationStartInfo.setRequestFocusEnabled(false);
    jtxaMigrationStartInfo.setBackground(new Color(240, 240, 240));

    /* jlblMigrationStartInfo */
    jlblMigrationStartInfo.setRequestFocusEnabled(false);
    jlblMigrationStartInfo.setIcon(DDsmImageLoader.getImageIcon("icon_info.gif"));

    /************************************************************************************/
    jpnlLowThreshold.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_LOW_THRESHOLD));
    jpnlLowThreshold.setTitleStyle(1);
    jpnlLowThreshold.setLayout(lygrbResults);

    /* set JSlider parameters */
    jsldLowThreshold.setMajorTickSpacing(10);
    jsldLowThreshold.setMinorTickSpacing(5);
    jsldLowThreshold.setPaintTicks(true);
    jsldLowThreshold.setLabelTable(labelTable_4JSlider);
    jsldLowThreshold.setPaintLabels(true);
    jsldLowThreshold.setNextFocusableComponent(p_BasePrefEditor.jbtnOk);
    jsldLowThreshold.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        jsldLowThreshold_stateChanged(e);
      }
    });

    jtxtMigrStop = new JFormattedTextField(formatter);
    /* jtxaMigrationStopInfo */
    jtxaMigrationStopInfo.setRequestFocusEnabled(false);
    jtxaMigrationStopInfo.setEditable(false);
    jtxaMigrationStopInfo.setBackground(new Color(240, 240, 240));
    /* jlblMigrationStopInfo */
    jlblMigrationStopInfo.setRequestFocusEnabled(false);
    jlblMigrationStopInfo.setIcon(DDsmImageLoader.getImageIcon("icon_info.gif"));

    /****************************************************************************************/
    jpnlHighThreshold.add(jsldHighThreshold, new GridBagConstraints(0, 0, 5, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
    // The slider fills row 0 across 5 columns. The message sits in row 1 from column 1, and the
    // icon takes column 0 over two rows with a 40-pixel left inset.
    jpnlHighThreshold.add(jtxaMigrationStartInfo, new GridBagConstraints(1, 1, 4, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0));
    jpnlHighThreshold.add(jlblMigrationStartInfo, new GridBagConstraints(0, 1, 1, 2, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 40, 0, 10), 0, 0));

    // The high panel goes in row 0 and the low panel in row 1, so they stack vertically.
    jpnlContents.add(jpnlHighThreshold, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 20), 0, 0));
    jpnlLowThreshold.add(jsldLowThreshold, new GridBagConstraints(0, 0, 5, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
    jpnlLowThreshold.add(jtxaMigrationStopInfo, new GridBagConstraints(1, 1, 4, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0));
    jpnlLowThreshold.add(jlblMigrationStopInfo, new GridBagConstraints(0, 1, 1, 2, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 40, 0, 10), 0, 0));
    jpnlContents.add(jpnlLowThreshold, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 20), 0, 0));

    // Placing the contents at NORTH keeps the panels at the top instead of stretching them over
    // the page height.
    add(jpnlContents, BorderLayout.NORTH);

    if (isMnemonicSupportAvailable()) {
      setMnemonic();
    }
  }

  /**
   * Set mnemonic of PageInfo textual elements.
   */
  public void setMnemonic() {
    // Only traces; no mnemonics are assigned here.
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".setMnemonic()");
    }
  }

  /**
   * Load NoteBookPage data from OptionDataController.
   */
  @Override
  public void loadOptionData() {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");
    }

    // The sliders are bound to their option names before the data is loaded into them.
    createOptionGui();
    loadOptionData("ThresholdFsInfo");
    // Clears the changed flag after loading, so values set by the load do not count as user edits.
    setOptionsChanged(false);
  }

  /**
   * Bind scalar option data with GUI elements.
   */
  private void createOptionGui() {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");
    }

    // Binds each slider to the option key used later in update, together with its NLS label and
    // description ids.
    addOptionGui(jsldHighThreshold, "HighThreshold", DFcgNLSMsgs.DSI_SM_MFS_HIGH_THRESHOLD, DFcgNLSMsgs.DSI_SM_MFS_HIGH_THRESHOLD_FDA_DESC);
    addOptionGui(jsldLowThreshold, "LowThreshold", DFcgNLSMsgs.DSI_SM_MFS_LOW_THRESHOLD, DFcgNLSMsgs.DSI_SM_MFS_LOW_THRESHOLD_FDA_DESC);
  }

  /**
   * Reset GUI to last committed state / initiates field population.
   */
  @Override
  public void reset() {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");
    }

    // The base reset runs first, then the page reloads and rebinds its option data.
    super.reset();
    loadOptionData();
  }

  /**
   * Hook for disabling the options in display-only mode; currently it only traces.
   */
  void disableIfDisplayOnly() {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".disableIfDisplayOnly()");
    }
  }

  // a change of the high threshold is handled
  void jsldHighThreshold_stateChanged(ChangeEvent e) {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".jsldHighThreshold_stateChanged()");
    }

    // The slider order is enforced here. With low at 40, moving high to 30 sets low to 30. The low
    // listener then sees 30 >= 30 and sets high to 30, which is unchanged and fires no further
    // event.
    int newHighThreshold = jsldHighThreshold.getValue();
    int currentLowThreshold = jsldLowThreshold.getValue();

    if (newHighThreshold <= currentLowThreshold) {
      jsldLowThreshold.setValue(newHighThreshold);
    }

    // Converts the percentage into an amount. For example, a size of 2000 at 85% gives 1700.
    jtxtMigrStart.setValue(new Double(fsSize.doubleValue() * newHighThreshold / 100));
    // The message takes the formatter's text of the amount, not the raw double.
    jtxaMigrationStartInfo.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_MIGSTART, new Object[] { jtxtMigrStart.getText() }));
    jsldHighThreshold.setToolTipText(newHighThreshold + "%");
    jpnlHighThreshold.updateUI();
    // Reports the change under the option key bound in createOptionGui.
    update("HighThreshold");
  }

  // a change of the low threshold is handled
  void jsldLowThreshold_stateChanged(ChangeEvent e) {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".jsldLowThreshold_stateChanged()");
    }

    int currentHighThreshold = jsldHighThreshold.getValue();
    int newLowThreshold = jsldLowThreshold.getValue();

    // Mirror of the high-slider rule: with high at 80, moving low to 90 raises high to 90, so the
    // two sliders may end up equal.
    if (newLowThreshold >= currentHighThreshold) {
      jsldHighThreshold.setValue(newLowThreshold);
    }

    // For example, a size of 2000 at 70% gives a stop amount of 1400.
    jtxtMigrStop.setValue(new Double(fsSize.doubleValue() * newLowThreshold / 100));
    jtxaMigrationStopInfo.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_MIGSTOP, new Object[] { jtxtMigrStop.getText() }));
    jsldLowThreshold.setToolTipText(newLowThreshold + "%");
    jpnlLowThreshold.updateUI();
    update("LowThreshold");
  }
}

/*
 * Builds the General tab of a file system properties notebook. It shows read-only name, type,
 * size, state and server fields above a bar chart of resident data, free space and migrated data,
 * with threshold and quota marker lines. The page is built once in the constructor. loadOptionData
 * registers the text fields under option keys, fills them from the "GeneralFsInfo" data, and then
 * calls setFileSystemChartData. That method parses those texts into the shared p_ fields.
 * adjustScale then rescales those fields in place to a single display unit before they are written
 * into the chart.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.NotebookPage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import com.ibm.ps.uil.util.UilTitledPanelBean;
import com.objectplanet.chart.BarChart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Panel to display general attributes for a file system.
 */


public class DhgvFileSystemPropsGeneral extends NotebookPage {

    /**
     * The page itself uses this BorderLayout; jbInit puts the whole contents panel in its NORTH
     * region.
     */
    BorderLayout          bdlyContents   = new BorderLayout();
    UilTitledPanelBean    jpnlContents   = new UilTitledPanelBean();
    UilTitledPanelBean    jpnlFSAttribs  = new UilTitledPanelBean();
    GridBagLayout         lygrbFSAttribs = new GridBagLayout();
    JLabel                jlblFsName         = new JLabel();
    JTextField            jtxtFsName         = new JTextField();
    JLabel                jlblFsType         = new JLabel();
    JTextField            jtxtFsType         = new JTextField();
    JLabel                jlblFsSize         = new JLabel();
    JTextField            jtxtFsSize         = new JTextField();
    JLabel                jlblServerName     = new JLabel();
    JTextField            jtxtServerName     = new JTextField();
    JLabel                jlblFsState        = new JLabel();
    JTextField            jtxtFsState        = new JTextField();
    /**
     * These five fields are never added to a panel. They only hold option values loaded under
     * their keys, and setFileSystemChartData parses them as chart input.
     */
    JTextField            jtxtLowThreshold   = new JTextField();
    JTextField            jtxtHighThreshold  = new JTextField();
    JTextField            jtxtFreeSpace      = new JTextField();
    JTextField            jtxtMigratedData   = new JTextField();
    JTextField            jtxtQuota           = new JTextField();
 /**
   * Panel holding the chart that shows the resident data, free space and migrated data.
   */

   UilTitledPanelBean   jpnlSpaceUtilization = new UilTitledPanelBean();
   /**
    * Main chart made by createsFileSystemChart in jbInit, with its overlay chart at index 0. It
    * must exist before setFileSystemChartData runs, which writes ranges, samples and marker lines
    * into it.
    */
   BarChart             p_BarChart;
/**
   * Size of the file system.
   */

   double               p_FsSize;
/**
   * Resident data of file system from space charts
   */

   double               p_ResidentData;
/**
   * Free space of file system from space charts
   */

   double               p_FreeSpace;
/**
   * Migrated data of file system from space charts
   */

   double               p_MigratedData;
/**
   * Quota of file system.
   */

   double               p_Quota;
/**
   * Largest of file system size, migrated data and quota.
   */

   double               p_MaxChartSize;

   /** constructor   */
   public DhgvFileSystemPropsGeneral(DhgvFileSystemProps props)
   {
      // The NotebookPage constructor runs first with the owning props. After that, the tab name
      // and help come from NLS message ids.
      super(props);
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        DFcgTrace.trPrintf("Entering " + p_sClassName + ".DhgvFileSystemPropsGeneral(" + props.getClassName() + ")");
      setTabName(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_GENERAL));
      setHelpFor(this,
                 DFcgNLSMsgs.DSI_SM_GENERAL_PROPERTIES,
                 DFcgNLSMsgs.DSI_SM_GENERAL_PROPERTIES_FDA_DESC);
      try
      {
         // Any exception from building the GUI is printed and swallowed, so the constructor still
         // returns even if the page is only partly built.
         jbInit();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }

/**
   * Initializes gui objects.
   */
   void jbInit() throws Exception
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");
      this.setLayout( bdlyContents );

/**
   * Main panel for holding everything.
   */
      jpnlContents.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_GENERAL_PROPERTIES));
      jpnlContents.setBorder(null);

/**
   * FileSystem attributes panel.
   */
      Border   etchedLowered = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                                                                 Color.white,
                                                                 Color.white,
                                                                 new Color(134, 134, 134),
                                                                 new Color(93, 93, 93));

      jpnlFSAttribs.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_INFO));
      jpnlFSAttribs.setTitleStyle(1);
      jpnlFSAttribs.setLayout(lygrbFSAttribs);

      jlblFsName.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_NAME));
      jlblFsName.setLabelFor(jtxtFsName);
      jtxtFsName.setBorder(etchedLowered);

      jlblFsType.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_TYPE));
      jlblFsType.setLabelFor(jtxtFsType);
      jtxtFsType.setBorder(etchedLowered);

      // The label gives the size in KB. setFileSystemChartData multiplies this field by 1024 for
      // the same reason.
      jlblFsSize.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_SIZE) +
                         " (" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FILESIZE_KB) + ")");
      jlblFsSize.setLabelFor(jtxtFsSize);
      jtxtFsSize.setBorder(etchedLowered);

      jlblFsState.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_STATE));
      jlblFsState.setLabelFor(jtxtFsState);
      jtxtFsState.setBorder(etchedLowered);

      jlblServerName.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_SERVER_NAME));
      jlblServerName.setLabelFor(jtxtServerName);
      jtxtServerName.setBorder(etchedLowered);

      jpnlSpaceUtilization.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_UTILIZATION_TITLE));
      jpnlSpaceUtilization.setTitleStyle(1);

      GridBagLayout   _lyg = new GridBagLayout();
      jpnlSpaceUtilization.setLayout(_lyg);

      int ycount = 0;
      // The attribute grid has two columns. The name label and field span both columns in rows 0
      // and 1, and the type pair sits in column 1 at rows 2 and 3.
      jpnlFSAttribs.add(jlblFsName, new GridBagConstraints(0, ycount++, 2, 1, 1.0, 0.0,
                                               GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                               new Insets(1, 10, 1, 10), 0, 0));
      jpnlFSAttribs.add(jtxtFsName, new GridBagConstraints(0, ycount++, 2, 1, 1.0, 0.0,
                                               GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 10, 0, 10), 0, 0));
      jpnlFSAttribs.add(jlblFsType, new GridBagConstraints(1, ycount++, 1, 1, 1.0, 0.0,
                                               GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 10, 1, 0), 0, 0));
      jpnlFSAttribs.add(jtxtFsType, new GridBagConstraints(1, ycount++, 1, 1, 1.0, 0.0,
                                               GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 10, 0, 10), 0, 0));
      // The row counter is reset to 2 so the size and server pairs fill column 0 at rows 2 to 5,
      // beside the type pair in column 1.
      ycount = 2;
      jpnlFSAttribs.add(jlblFsSize, new GridBagConstraints(0, ycount++, 1, 1, 1.0, 0.0,
                                               GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 10, 1, 10), 0, 0));
      jpnlFSAttribs.add(jtxtFsSize, new GridBagConstraints(0, ycount++, 1, 1, 1.0, 0.0,
                                               GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 10, 0, 10), 0, 0));
      jpnlFSAttribs.add(jlblServerName, new GridBagConstraints(0, ycount++, 1, 1, 1.0, 0.0,
                                               GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 10, 1, 10), 0, 0));
      jpnlFSAttribs.add(jtxtServerName, new GridBagConstraints(0, ycount++, 1, 1, 1.0, 0.0,
                                               GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 10, 0, 10), 0, 0));
      // Reset to 4 so the state pair sits in column 1 at rows 4 and 5, beside the server pair.
      ycount = 4;
      jpnlFSAttribs.add(jlblFsState, new GridBagConstraints(1, ycount++, 1, 1, 1.0, 0.0,
                                               GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 10, 1, 10), 0, 0));
      jpnlFSAttribs.add(jtxtFsState, new GridBagConstraints(1, ycount++, 1, 1, 1.0, 0.0,
                                               GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 10, 0, 10), 0, 0));

/**
   * Add to top panel.
   */
      jpnlContents.add(jpnlFSAttribs, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                         new Insets(5, 0, 10, 20), 0, 0));

      // Create the space utilization panel
      p_BarChart = createsFileSystemChart();
      // BOTH fill with zero insets lets the chart take the whole cell of the utilization panel.
      jpnlSpaceUtilization.add(p_BarChart,
                              new GridBagConstraints(0, 0, 1, 1,
                                                     1.0, 0.0,
                                                     GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                                                     new Insets(0, 0, 0, 0), 0, 0));

      // The chart panel goes in row 1 under the attribute panel at row 0. Its weights of 1.0 ask
      // for extra space in both directions.
      jpnlContents.add(jpnlSpaceUtilization,
                       new GridBagConstraints(0, 1, 1, 1,
                                              1.0, 1.0,
                                              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                              new Insets(5, 0, 0, 20), 0, 0));

/**
   * Add everything to main panel
   */
      this.add(jpnlContents, BorderLayout.NORTH);

      // Mnemonics are set only when the base page reports support for them. In this class
      // setMnemonic only writes a trace line.
      if (isMnemonicSupportAvailable())
      {
         setMnemonic();
      }
   }

 /**
     *  Creates the bar chart to use to display the client
     *  file system information.
     *
     *  @return A BarChart object with the chart to display
     */

   private BarChart createsFileSystemChart()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
         DFcgTrace.trPrintf(ENTERING + "createsFileSystemChart()");

      // The wait cursor is shown while the charts are configured and reset to the default just
      // before the return.
      setCursor(new Cursor(Cursor.WAIT_CURSOR));

      BarChart mainChart = new BarChart();
      BarChart overlayChart = new BarChart();

      // The main chart has four series and the overlay three. Later code uses main series 0
      // (resident) and 1 (free) and overlay series 2 (migrated), with sample index 0 in each.
      mainChart.setSeriesCount(4);
      overlayChart.setSeriesCount(3);

      // Only sample 0 is shown, so each series gives one bar value.
      mainChart.setVisibleSamples(0,1);

      mainChart.setBarAlignment(0);
      mainChart.setBarType(1);
/** Set Unicode font */
      mainChart.setFont(DFcgNLS.getUnicodeFont());
      mainChart.set3DModeOn(true);
      mainChart.set3DDepth(3);
      mainChart.setBarWidth(0.15);

      overlayChart.setBarAlignment(0);
      overlayChart.setBarType(0);
/** Set Unicode font */
      overlayChart.setFont(DFcgNLS.getUnicodeFont());
      overlayChart.set3DModeOn(true);
      overlayChart.set3DDepth(3);
      overlayChart.setBarWidth(0.45);

    // Define the color of each part of the bar (resident data, free space, migrated data)
      Color colors[] = {Color.blue, Color.green, Color.orange};

      // The color order matches the legend label order below: resident, free space, migrated data.
      mainChart.setMultiColorOn(true);
      mainChart.setSampleColors(colors);

      // The overlay bars use orange, the same color as the third legend entry. This ties the
      // migrated-data bar drawn by the overlay to that entry.
      overlayChart.setSampleColor(0, Color.orange);

      mainChart.setBarLabelsOn(true);
      // The one-element array matches the single visible sample. Its element is left null and is
      // used for both the bar labels and the sample labels.
      String sBarLabels[] = new String[1];
      mainChart.setBarLabels(sBarLabels);

      mainChart.setSampleLabels(sBarLabels);

      mainChart.setValueLabelsOn(true);
      mainChart.setValueLabelStyle(3);
      overlayChart.setValueLabelsOn(true);
      overlayChart.setValueLabelStyle(3);

      String sLegendLabels[] = {DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_RESIDENT_DATA),
                                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_FREE_SPACE),
                                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_MIGRATED_DATA)};

      // Only the main chart has a legend. It names all three values, including migrated data,
      // which the overlay draws.
      mainChart.setLegendOn(true);
      mainChart.setLegendLabels(sLegendLabels);
      mainChart.setLegendPosition(2);

      // Both backgrounds copy the contents panel background so the chart blends into the page.
      mainChart.setBackground(jpnlContents.getBackground());
      mainChart.setChartBackground(jpnlContents.getBackground());

      mainChart.setDefaultGridLinesOn(false);
      // The overlay is attached at index 0, which is the index setFileSystemChartData uses with
      // getOverlayChart(0).
      mainChart.setOverlayChart(0, overlayChart);

      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

      return mainChart;
   }


 /**
     *  Set/refresh the file system data in the chart.
     *
     */
   public void setFileSystemChartData()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
         DFcgTrace.trPrintf(ENTERING + "setFileSystemChartData()");

      // Wait cursor for the whole refresh. The line at the end of the method resets it on both the
      // normal and the exception path.
      setCursor(new Cursor(Cursor.WAIT_CURSOR));

      try
      {
    // Calculate the maximum size
      // (file system size, migrated data or quota) in order to set the range
      p_FsSize       = Double.parseDouble( jtxtFsSize.getText() ) * 1024.0;
      // Free space is used as is. The other values are scaled by 1024 or 1048576, so this text
      // must already be in the same unit as those products.
      p_FreeSpace    = Double.parseDouble( jtxtFreeSpace.getText() );
      // Resident data is size minus free space. If the free space text is larger than the size,
      // the result is negative.
      p_ResidentData = p_FsSize - p_FreeSpace;
      // Migrated data is multiplied by 1024 and quota by 1048576 (1024 × 1024), which puts them in
      // the same unit as the size.
      p_MigratedData = Double.parseDouble( jtxtMigratedData.getText() ) * 1024.0;
      p_Quota        = Double.parseDouble( jtxtQuota.getText() ) * 1048576.0;

      // The range must cover the largest of size, migrated data and quota. Example: size "2097152"
      // gives 2147483648 and quota "1024" gives 1073741824, so the size wins.
      p_MaxChartSize = p_FsSize;
      if( p_MigratedData > p_MaxChartSize ) p_MaxChartSize = p_MigratedData;
      if( p_Quota > p_MaxChartSize ) p_MaxChartSize = p_Quota;

    // Automatic adjustment
      String sFileSizeLabel = adjustScale();

    // Configure chart
      String sUsedBytes = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FILE_SYSTEM_SPACE_FORMAT);
      // The same unit label is added after the range axis and value labels of both charts, so
      // every number shown has the same unit.
      p_BarChart.setLabel("rangeAxisLabel", "\n" + sUsedBytes);
      p_BarChart.setLabel("rangeLabelPostfix", sFileSizeLabel);
      p_BarChart.setLabel("valueLabelPostfix", sFileSizeLabel);
      p_BarChart.getOverlayChart(0).setLabel("valueLabelPostfix", sFileSizeLabel);

//    Range 0 is a little bit higher than the maximum value
      p_BarChart.setRange(0, p_MaxChartSize + (p_MaxChartSize / 100));
      // The overlay gets the same 1% headroom range as the main chart, so its migrated bar is
      // drawn on the same scale. Example: a max of 2048 MB gives a range top of 2068.48.
      p_BarChart.getOverlayChart(0).setRange(0, p_MaxChartSize + (p_MaxChartSize / 100));

      // Resident and free space go into main series 0 and 1 of sample 0. Migrated data goes into
      // overlay series 2.
      p_BarChart.setSampleValue(0, 0, p_ResidentData);
      p_BarChart.setSampleValue(1, 0, p_FreeSpace);
      p_BarChart.getOverlayChart(0).setSampleValue(2, 0,p_MigratedData);

      // The range adjuster is switched on for range 0 at position 0; the effect of these settings
      // depends on the chart library.
      p_BarChart.setRangeAdjusterOn(0, true);
      p_BarChart.setRangeAdjusterPosition(0, 0);

//    Low and High Threshold
      int lowThresholdPercent = Integer.parseInt( jtxtLowThreshold.getText() );
      // The thresholds are integer percentages of p_FsSize, which adjustScale has already scaled,
      // so the lines use the displayed unit. Example: 2048 MB at 90% gives 1843.2. Text that is
      // not an integer throws and falls into the catch.
      double p_LowThreshold = p_FsSize * lowThresholdPercent / 100;
      int highThresholdPercent = Integer.parseInt( jtxtHighThreshold.getText() );
      double p_HighThreshold = p_FsSize * highThresholdPercent / 100;
      if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF ))
      {
         DFcgTrace.trPrintf( INSIDE + "createsFileSystemChart() -> " +
                             "LowThreshold : " + p_LowThreshold + " " + sFileSizeLabel);
         DFcgTrace.trPrintf( INSIDE + "createsFileSystemChart() -> " +
                             "HighThreshold: " + p_HighThreshold + " " + sFileSizeLabel);
      }
      // The low and high thresholds and the quota are drawn as labelled target lines. Each has its
      // own darker color and the value 1 as the last argument.
      p_BarChart.setTargetValueLine(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_LOW_THRESHOLD_ABBREVIATION),
                                    p_LowThreshold,
                                    Color.green.darker(),
                                    1);
      p_BarChart.setTargetValueLine(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_HIGH_THRESHOLD_ABBREVIATION),
                                    p_HighThreshold,
                                    Color.blue.darker(),
                                    1);

      // The quota line uses p_Quota, which adjustScale has converted to the same unit as the
      // range.
      p_BarChart.setTargetValueLine(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_QUOTA_ABBREVIATION),
                                    p_Quota,
                                    Color.red.darker(),
                                    1);
      }
      catch(Exception ex)
      {
         // On bad data, clear the chart values.
         DFcgTrace.trPrintf( INSIDE + "createsFileSystemChart() -> "
                           + "Exception detected loading file system data: ");
         // On any parse failure the three samples are zeroed. Labels, range and lines set before
         // the failing step stay as they were, and the p_ fields may be partly updated.
         ex.printStackTrace();
         p_BarChart.setSampleValue(0, 0, 0);
         p_BarChart.setSampleValue(1, 0, 0);
         p_BarChart.getOverlayChart(0).setSampleValue(2, 0, 0);
      }

      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
   }

/**
   * set mnemonics for controls
   */
   public void setMnemonic()
   {
      // Only writes a trace line; no mnemonics are assigned here.
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        DFcgTrace.trPrintf("Entering " + p_sClassName + ".setMnemonic()");
   }

/**
   * load options data
   */
   @Override
   public void loadOptionData()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");
      // The order matters. Controls must be registered before the "GeneralFsInfo" values can be
      // loaded into them. The chart reads those texts, so it has to come after the load. Clearing
      // the changed flag last keeps the load itself from counting as a user edit.
      createOptionGui();
      loadOptionData("GeneralFsInfo");
      setFileSystemChartData();
      disableIfDisplayOnly();
      setOptionsChanged(false);
   }

/**
   * Registers the option controls with their option keys and descriptions.
   */
   private void createOptionGui()
   {
      // Each control is tied to the option key whose value loadOptionData("GeneralFsInfo") puts in
      // its text, together with the NLS label and description ids.
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");

      // set up the controls to be handled
      addOptionGui(jtxtFsName,
                   "FsName",
                   DFcgNLSMsgs.DSI_SM_FS_NAME,
                   DFcgNLSMsgs.DSI_SM_FS_NAME_FDA_DESC);

      addOptionGui(jtxtFsType,
                   "FsType",
                   DFcgNLSMsgs.DSI_SM_FS_TYPE,
                   DFcgNLSMsgs.DSI_SM_FS_TYPE_FDA_DESC);

      addOptionGui(jtxtFsSize,
                   "FsSize",
                   DFcgNLSMsgs.DSI_SM_FS_SIZE,
                   DFcgNLSMsgs.DSI_SM_FS_SIZE_FDA_DESC);

      addOptionGui(jtxtFsState,
                   "FsState",
                   DFcgNLSMsgs.DSI_SM_FS_STATE,
                   DFcgNLSMsgs.DSI_SM_FS_STATE_FDA_DESC);

      addOptionGui(jtxtServerName,
                   "ServerName",
                   DFcgNLSMsgs.DSI_SM_MFS_SERVER_NAME,
                   DFcgNLSMsgs.DSI_SM_MFS_SERVER_NAME_FDA_DESC);

      // Values only used to fill the chart.
      addOptionGui(jtxtFreeSpace,
                   "FreeSpace",
                   null,
                   null);

      addOptionGui(jtxtMigratedData,
                   "MigratedData",
                   null,
                   null);

      addOptionGui(jtxtHighThreshold,
                   "HighThreshold",
                   DFcgNLSMsgs.DSI_SM_MFS_HIGH_THRESHOLD,
                   DFcgNLSMsgs.DSI_SM_MFS_HIGH_THRESHOLD_FDA_DESC);

      addOptionGui(jtxtLowThreshold,
                   "LowThreshold",
                   DFcgNLSMsgs.DSI_SM_MFS_LOW_THRESHOLD,
                   DFcgNLSMsgs.DSI_SM_MFS_LOW_THRESHOLD_FDA_DESC);
      addOptionGui(jtxtQuota,
                   "Quota",
                   DFcgNLSMsgs.DSI_SM_MFS_QUOTA,
                   DFcgNLSMsgs.DSI_SM_MFS_QUOTA_FDA_DESC);
   }

/**
   * reset screen objects to values currently in use
*/
   @Override
   public void reset()
   {
      if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");
      // The base class reset runs first. The full load then re-registers the controls, reloads the
      // values and rebuilds the chart data.
      super.reset();
      loadOptionData();
   }

   void disableIfDisplayOnly()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".disableIfDisplayOnly()");
      // Only the five visible attribute fields are made read-only. The five chart-input fields are
      // never displayed.
      jtxtFsName.setEditable(false);
      jtxtFsType.setEditable(false);
      jtxtFsSize.setEditable(false);
      jtxtServerName.setEditable(false);
      jtxtFsState.setEditable(false);
   }

//*********************************************************************************
//* Automatic adjustment of bar chart scale
//*********************************************************************************

  protected String adjustScale()
  {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
         DFcgTrace.trPrintf(ENTERING + "adjustScale()");

      // Each branch below sets both the label and the factor, so these starting values are always
      // replaced.
      String sFileSizeLabel = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FILESIZE_BYTES);
      double dfileSizeFactor = 1;

      // Units are chosen by the largest value, in steps of 1024. Below 10 × 1024² it uses KB;
      // below 10 × 1024³, MB; below 10 × 1024⁴, GB; otherwise TB. Example: 5000000 gives KB, and
      // 2147483648 gives MB.
      if (p_MaxChartSize < 10485760.0)                  // 10MB
      {
         sFileSizeLabel = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FILESIZE_KB);
         dfileSizeFactor = 1024.0;
      }
      else if (p_MaxChartSize < 10737418240.0)          // 10GB
      {
         sFileSizeLabel = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FILESIZE_MB);
         dfileSizeFactor = 1048576.0;
      }
      else if (p_MaxChartSize < 10995116277760.0)       // 10TB
      {
         sFileSizeLabel = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FILESIZE_GB);
         dfileSizeFactor = 1073741824.0;
      }
      else                                             // > 10TB
      {
         // Values of 10 × 1024⁴ and above, with no upper unit, are shown in TB.
         sFileSizeLabel = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FILESIZE_TB);
         dfileSizeFactor = 1099511627776.0;
      }

      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
      {
         DFcgTrace.trPrintf( INSIDE + "adjustScale() -> " +
                             "ResidentData  : " + p_ResidentData + " " +
                              "byte");
         DFcgTrace.trPrintf( INSIDE + "adjustScale() -> " +
                             "FreeSpace     : " + p_FreeSpace + " " +
                              "byte");
         DFcgTrace.trPrintf( INSIDE + "adjustScale() -> " +
                             "MigratedData  : " + p_MigratedData + " " +
                              "byte");
         DFcgTrace.trPrintf( INSIDE + "adjustScale() -> " +
                             "Quota         : " + p_Quota + " " +
                              "byte");
         DFcgTrace.trPrintf( INSIDE + "adjustScale() -> " +
                             "FsSize        : " + p_FsSize + " " +
                              "byte");
         DFcgTrace.trPrintf( INSIDE + "adjustScale() -> " +
                             "Max Chart Size: " + p_MaxChartSize + " " +
                              "byte");
      }

      if (dfileSizeFactor != 1)
      {
         if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
            DFcgTrace.trPrintf( INSIDE + "adjustScale() -> Converting in " + sFileSizeLabel + "...");

         // Each field is divided in place by the factor. In double arithmetic, multiplying by 100
         // and then dividing by 100 gives plain division. Example: 1073741824 / 1048576 = 1024 MB.
         // Because the fields are overwritten, each call must follow a fresh parse in
         // setFileSystemChartData.
         p_ResidentData = ( p_ResidentData * 100 / (long) dfileSizeFactor) / 100;
         p_FreeSpace    = ( p_FreeSpace * 100 / (long) dfileSizeFactor ) / 100;
         p_MigratedData = ( p_MigratedData * 100 / (long) dfileSizeFactor) / 100;
         p_Quota        = ( p_Quota * 100 / (long) dfileSizeFactor) / 100;
         p_FsSize       = ( p_FsSize * 100 / (long) dfileSizeFactor) / 100;
         p_MaxChartSize = ( p_MaxChartSize * 100 / (long) dfileSizeFactor) / 100;

         if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
         {
             DFcgTrace.trPrintf( INSIDE + "adjustScale() -> Resident Data : " + p_ResidentData + " " + sFileSizeLabel);
             DFcgTrace.trPrintf( INSIDE + "adjustScale() -> Free Space    : " + p_FreeSpace + " " + sFileSizeLabel);
             DFcgTrace.trPrintf( INSIDE + "adjustScale() -> Migrated Data : " + p_MigratedData + " " + sFileSizeLabel);
             DFcgTrace.trPrintf( INSIDE + "adjustScale() -> Quota         : " + p_Quota + " " + sFileSizeLabel);
             DFcgTrace.trPrintf( INSIDE + "adjustScale() -> FsSize        : " + p_FsSize + " " + sFileSizeLabel);
             DFcgTrace.trPrintf( INSIDE + "adjustScale() -> Max Chart Size: " + p_MaxChartSize + " " + sFileSizeLabel);
         }
      }
      // The returned unit label is used as the postfix for the chart's range and value labels.
      return sFileSizeLabel;
  }

}

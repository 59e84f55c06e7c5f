/*
 * Builds the General page of the preferences notebook and keeps its controls in step with the
 * option data. The constructor reads the express and application flags from the PreferencesEditor
 * and registers the status controls. jbInit then lays out one of two forms: an express form with
 * node name, version text, help and warning text and an optional client view choice, or a standard
 * form with common options, error log processing and read-only server information. Controls are
 * tied to option keys through setOptionName or update calls and again in createOptionGui, which
 * loadOptionData runs before loading the "GeneralPanel" data.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DFileChooser;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.JStatusComboBox;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

public class General extends NotebookPage implements DFcgNLSMsgs
{
  // Private vars of General panel
  BorderLayout lybrdGeneral = new BorderLayout();
  /**
   * Outer titled panel holding every section; jbInit adds it at BorderLayout.NORTH of this page,
   * so the sections keep their preferred height instead of stretching to fill the page.
   */
  UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
  GridBagLayout lygrbContents = new GridBagLayout();
  /**
   * Read-only wrapped text used only on the express form: the general help above, and the bold
   * warning placed inside the bordered warning panel.
   */
  JTextArea jtaGeneralHelp = new JTextArea();
  JTextArea jtaHelpTextArea = new JTextArea();

  // Private vars common options
  UilTitledPanelBean jpnlCommonOpt = new UilTitledPanelBean();
  /**
   * Express-only panel; jbInit gives it the same lygrbCommonOpt layout object as jpnlCommonOpt,
   * and only the express branch adds children to it.
   */
  JPanel jpnlCommonOptExp = new JPanel();
  GridBagLayout lygrbCommonOpt = new GridBagLayout();
  /**
   * Node name field; on the express form its label switches to the computer name message, and it
   * is enabled only when the editor's isApplication flag is true.
   */
  JStatusTextField jstfNodeName = new JStatusTextField();
  JStatusTextField jstfAsNodeName = new JStatusTextField();
  JCheckBox jchkEnableLanFree = new JCheckBox();
  JCheckBox jchkEnableServerFree = new JCheckBox();
  JCheckBox jchkPromptForTapes = new JCheckBox();
  JCheckBox jchkReturnToTree = new JCheckBox();
  /**
   * Transaction size combo fed by the inherited transBufferSize data model and byteFormat format
   * model; it is configured and laid out only on the standard form.
   */
  JStatusComboBox jscbTransactionBufferSize = new JStatusComboBox();

  // Private vars error log file processing
  UilTitledPanelBean jpnlErrorLog = new UilTitledPanelBean();
  GridBagLayout lygrbErrorLog = new GridBagLayout();
  /**
   * Prune and wrap are mutually exclusive; the two action handlers below clear one when the other
   * is selected and enable only the companion controls of the active mode.
   */
  JCheckBox jckbErrorLogPruneEntries = new JCheckBox();
  JCheckBox jckbErrorLogSavePrune = new JCheckBox();
  JCheckBox jckbErrorLogEnableWrapping = new JCheckBox();
  JStatusTextField jstfErrorLogFileName = new JStatusTextField();
  JButton jbtnErrorLogSelect = new JButton();
  JStatusComboBox jscbErrorLogKeepEntries = new JStatusComboBox();
  JStatusComboBox jscbErrorLogEnableWrappingSize = new JStatusComboBox();
   
  // private vars for Server Information
  UilTitledPanelBean jpnlServerInfo = new UilTitledPanelBean();
  GridBagLayout lygrbServerInfo = new GridBagLayout();
  /**
   * Server information labels and fields are read-only displays, filled by the option load through
   * their registrations in createOptionGui.
   */
  JLabel jlblMigrationServerName = new JLabel();
  JLabel jlblServerName = new JLabel();
  JLabel jlblDefaultServerName = new JLabel();
  JTextField jtxtMigrationServerName = new JTextField();
  JTextField jtxtServerName = new JTextField();
  JTextField jtxtDefaultServerName = new JTextField();

  // private vars for the express layout
  StringTokenizer tok;
  private String versionNum = new String("");
  private String releaseNum = new String("");
  private String levelNum = new String("");
  private String sublevelNum = new String("");
  private String driveNum = new String("");
  /**
   * Formatted result of DSI_ABOUT_VERSION with the five parts, shown in jlblVersionInfo on the
   * express form.
   */
  private String productVersion;
  private JLabel jlblVersionTitle = new JLabel();
  private JLabel jlblVersionInfo = new JLabel();
  UilTitledPanelBean jpnlClientView = new UilTitledPanelBean();
  GridBagLayout lygrbClientView = new GridBagLayout();
  /**
   * Keeps at most one of the two client view radio buttons selected; createOptionGui registers the
   * group as the single option "ClientView".
   */
  ButtonGroup btgrClientViewGroup = new ButtonGroup();
  JRadioButton jrbtStandardView = new JRadioButton();
  JRadioButton jrbtExpressView = new JRadioButton();  
  /**
   * Copied from edit.isExpress() in the constructor; jbInit uses it to choose the layout, and
   * setMnemonic uses it to skip controls the express form never shows.
   */
  boolean isExpress = false;
  
  /**
   * Copied from the editor's isApplication field; only controls whether the node name field is
   * enabled.
   */
  private boolean isApplication = false;
  public General(PreferencesEditor edit)
  {
    super(edit);

    // Both flags must be set before jbInit runs, because every layout branch and the node name's
    // enabled state read them.
    isExpress = edit.isExpress();
    isApplication = edit.isApplication;
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".General(" +
                         edit.getClassName() + ")");

    setTabName(DFcgNLS.nlmessage(DSI_PREFERG_GENERAL));
    setHelpFor(this, DSI_PREFERG_GENERAL, DSI_PREFERG_GENERAL_FDA_DESC);
    // Registers the six status controls; they are created by field initializers, so they already
    // exist here even though jbInit has not configured them yet.
    setStatusControllers();
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      // Any exception from jbInit is swallowed here; only with DEBUG_GUI_PREF tracing on are the
      // message and stack trace written out, and the page keeps whatever was built before the
      // failure.
      if (DFcgTrace.trIsFlagEnabled (DFcgTraceIds.DEBUG_GUI_PREF))
      {
        // The stack trace is printed into a byte buffer so it can go through DFcgTrace as one
        // string rather than to standard error.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        ex.printStackTrace(ps);
        DFcgTrace.trPrintf (p_sClassName + ".General(" + edit.getClassName() +
                            ")" + "Exception: " + ex.toString() + "\n" + baos.toString().trim());
      }
    }
  }

  /**
   * Builds the whole page in one pass: shared setup first, then the express or standard section
   * layout, then the error log and server panels for the standard form only, and finally
   * mnemonics.
   */
  private void jbInit() throws Exception
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");

    setLayout(lybrdGeneral);

    //top panel
    jpnlContents.setTitle(DFcgNLS.nlmessage(DSI_PREFERG_GENERAL_PREFERENCES));    
    // Only the express form gives the outer panel title style 1; the section panels below always
    // use it.
    if (isExpress)
    {
        jpnlContents.setTitleStyle(1);
    }
    // The border is cleared here; the express branch later replaces it with a 10-pixel empty
    // border.
    jpnlContents.setBorder(null);
    jpnlContents.setLayout(lygrbContents);

    //common options panel
    jpnlCommonOpt.setTitleStyle(1);
    jpnlCommonOpt.setTitle(DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMON));
    jpnlCommonOpt.setLayout(lygrbCommonOpt);
    //node name
    jstfNodeName.setText(DFcgNLS.nlmessage(DSI_NODE_NAME));
    // setPanel ties the status field to this page and setOptionName gives it the key "NodeName",
    // the same key createOptionGui registers for its data component.
    jstfNodeName.setPanel(this);
    jstfNodeName.setOptionName("NodeName");
    
    jstfNodeName.setEnabled(isApplication);
    if(isExpress){
        jpnlCommonOptExp.setLayout(lygrbCommonOpt);        
        jstfNodeName.setText(DFcgNLS.nlmessage(DSJ_COMPUTER_NAME));
        // Tokenizing on '.' yields "5", "4", "3", "04" and a fifth token of a single space, so the
        // hasMoreTokens check below is true and driveNum becomes " ".
        tok = new StringTokenizer("5.4.3.04. ",".");
        if (tok != null) {
            // The four nextToken calls need at least four tokens; fewer would throw
            // NoSuchElementException, which ends jbInit and is caught by the constructor.
            versionNum = tok.nextToken();
            releaseNum = tok.nextToken();
            levelNum = tok.nextToken();
            sublevelNum = tok.nextToken();
        }
        
        // The fifth part is optional; without it driveNum keeps its initial value.
        if (tok.hasMoreTokens())
            driveNum = tok.nextToken();

        productVersion = DFcgNLS.nlmessage(DSI_ABOUT_VERSION, new Object[]{versionNum, releaseNum, levelNum, sublevelNum, driveNum});
        jlblVersionTitle.setText(DFcgNLS.nlmessage(DSJ_EXPRESS_VERSION_TITLE));
        jlblVersionInfo.setText(productVersion);    
    }
    //as node name
    else {
    // Standard form only: the as-node field, checkboxes and transaction size combo get their
    // labels and listeners here and are placed later in the matching else branch.
    jstfAsNodeName.setText(DFcgNLS.nlmessage(DSI_AS_NODE_NAME));
    jstfAsNodeName.setPanel(this);
    jstfAsNodeName.setOptionName("AsNodeName");

    // enable lanfree
    if(p_BasePrefEditor.isFeatureSupported("EnableLanfree"))
    {
      // The LAN-free checkbox gets a label and listener only when the feature is supported, and
      // only then is it laid out, given a mnemonic and registered.
      jchkEnableLanFree.setText(DFcgNLS.nlmessage(DSI_ENABLE_LANFREE));
      jchkEnableLanFree.addItemListener(new java.awt.event.ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
        {
          // Each item listener passes the key createOptionGui registers for the same control; item
          // events fire for user clicks and also for programmatic setSelected changes.
          update("EnableLANFree");
        }
      });
    }
    //prompt for tapes
    jchkPromptForTapes.setText(DFcgNLS.nlmessage(DSI_PREFERG_PROMPT_TAPES));
    jchkPromptForTapes.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        update("PromptBefMnt");
      }
    });
    
    // return to tree
    jchkReturnToTree.setText(DFcgNLS.nlmessage(DSI_PREFERG_RETURN_TO_TREE));
    jchkReturnToTree.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        update("TreeViewAfterBackup");
      }
    });

    //transaction buffer size
    jscbTransactionBufferSize.setText(DFcgNLS.nlmessage(DSI_PREFERG_BYTES_PER_TRANS));
    // Format type 1 is also used by the retention days combo, while the wrap size combo uses 0 and
    // has no format model.
    jscbTransactionBufferSize.setFormatType(1);
    jscbTransactionBufferSize.setDataModel(transBufferSize);
    jscbTransactionBufferSize.setFormatModel(byteFormat);
    jscbTransactionBufferSize.setPanel(this);
    jscbTransactionBufferSize.setOptionName("BytesPerTrans");
    }

  // Express layout: help text, warning panel, then the node name, version and optional client view
  // stacked in jpnlCommonOptExp.
  if(isExpress){
        // help text
        jtaGeneralHelp.setEditable(false);
        jtaGeneralHelp.setOpaque(false);
        jtaGeneralHelp.setWrapStyleWord(true);
        jtaGeneralHelp.setLineWrap(true);
        // setOpaque(false) means these background colors are not painted by the text areas
        // themselves; the warning panel behind jtaHelpTextArea is opaque with the same gray.
        jtaGeneralHelp.setBackground(new Color(240, 240, 240));
        jtaGeneralHelp.setText(DFcgNLS.nlmessage(DSJ_EXPRESS_GENERAL_PREFERENCE_HELP_TEXT));

        // warning text
        jtaHelpTextArea.setEditable(false);
        jtaHelpTextArea.setOpaque(false);
        jtaHelpTextArea.setWrapStyleWord(true);
        jtaHelpTextArea.setLineWrap(true);
        jtaHelpTextArea.setFont(new Font("SansSerif", Font.BOLD, 12));
        jtaHelpTextArea.setText(DFcgNLS.nlmessage(DSJ_EXPRESS_GENERAL_PREFERENCE_WARN_TEXT));
        jtaHelpTextArea.setBackground(new Color(224, 224, 224));

        // getResource returns null if the image is not on the classpath, and ImageIcon then
        // throws, which ends jbInit and is caught by the constructor.
        JLabel icon = new JLabel(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/status_yellow1_16.gif")));
        // The 15-pixel horizontal gap separates the icon in WEST from the warning text in CENTER.
        JPanel warnPanel = new JPanel(new BorderLayout(15,0));
        warnPanel.setOpaque(true);
        warnPanel.setBackground(new Color(224, 224, 224));


        // A black line outside and 15 pixels of empty padding inside frame the icon and warning
        // text.
        warnPanel.setBorder(BorderFactory.createCompoundBorder(
                 BorderFactory.createLineBorder(Color.BLACK),
                 BorderFactory.createEmptyBorder(15, 15, 15, 15)));
         warnPanel.add(icon, BorderLayout.WEST);
         warnPanel.add(jtaHelpTextArea, BorderLayout.CENTER);

         jpnlContents.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
         // Grid position RELATIVE with gridwidth 0 (REMAINDER) ends the row at this component, so
         // the help text and warning panel stack vertically; anchor 18 and fill 2 are the numeric
         // values of NORTHWEST and HORIZONTAL.
         jpnlContents.add(jtaGeneralHelp, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 0, GridBagConstraints.RELATIVE, 0.0, 0.0, 18, 2, new Insets(0, 10, 0, 10), 0, 0));

         jpnlContents.add(warnPanel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 0, GridBagConstraints.RELATIVE, 0.0, 0.0, 18, 2, new Insets(10, 20 , 260, 25), 0, 0));

         
     jpnlCommonOptExp.setBorder(BorderFactory.createEmptyBorder(0,10,0,0));
     // ipadx 100 and ipady 30 are added to the node name's preferred size on the express form
     // only.
     jpnlCommonOptExp.add(jstfNodeName, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				   GridBagConstraints.NORTHWEST, GridBagConstraints.NONE
                           ,new Insets(1,10,0,10), 100, 30));
     //version info
     
     jpnlCommonOptExp.add(jlblVersionTitle,  new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                        ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1,10,0,10), 0,0));
    
    // Rows 0 to 2 hold the node name, version title and version text; row 3 is left for the client
    // view panel.
    jpnlCommonOptExp.add(jlblVersionInfo, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                        ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1,10,0,10), 0,0));     
    
    // client view selection
    jpnlClientView.setTitleStyle(1);
    jpnlClientView.setTitle("*Client View");
    jpnlClientView.setLayout(lygrbClientView);
    JLabel jlblClientView = new JLabel("Select client view:");
    jrbtStandardView.setText("*Standard");
    // Both radio buttons report "ClientView"; selecting one deselects the other through the
    // ButtonGroup, so a single click fires two item events and calls update twice.
    jrbtStandardView.addItemListener(new java.awt.event.ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
        {
          update("ClientView");
        }
      });
    jrbtStandardView.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jrbtStandardView_actionPerformed(e);
        }

          private void jrbtStandardView_actionPerformed(ActionEvent e) {
          }
      });
    btgrClientViewGroup.add(jrbtStandardView);
    jrbtExpressView.setText("*Express");
    jrbtExpressView.addItemListener(new java.awt.event.ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
        {
          update("ClientView");
        }
      });
    jrbtExpressView.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jrbtExpressView_actionPerformed(e);
        }

          private void jrbtExpressView_actionPerformed(ActionEvent e) {
          }
      });
    btgrClientViewGroup.add(jrbtExpressView);

   jpnlClientView.add(jlblClientView, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                        ,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE, new Insets(1,10,0,10), 100,30));
    jpnlClientView.add(jrbtStandardView, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                        ,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(5,10,0,10), 0,0));
     jpnlClientView.add(jrbtExpressView, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                        ,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(1,10,0,10), 0,0));
    // The client view panel joins the page only when both agentInfo flags are true; otherwise its
    // buttons are built but never shown.
    if (DcgSharedBaseController.agentInfo.isExpressUpgrade && DcgSharedBaseController.agentInfo.is5404QServer) 
    {
   jpnlCommonOptExp.add(jpnlClientView, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
                        ,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH, new Insets(20,10,0,10), 0,0));
    }
   // gridwidth and gridheight 0 (REMAINDER) with weights 1.0 let this panel take the remaining
   // space, with a 120-pixel top inset.
   jpnlContents.add(jpnlCommonOptExp, new GridBagConstraints(0, 0, 0, 0, 1.0, 1.0
                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH ,new Insets(120,15,0,10), 0,0));
   }
  else {
    // Standard layout rows: node name 0, as-node 1, prompt 2, return to tree 3, LAN-free 4 when
    // supported, transaction size 6.
    jpnlCommonOpt.add(jstfNodeName, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
						   ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
						   ,new Insets(1,10,0,10), 0,0));
    jpnlCommonOpt.add(jstfAsNodeName, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
						   ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL
						   ,new Insets(1,10,0,10), 0,0));

    // GridBagLayout gives rows with no components zero height, so the unused row 5, and row 4
    // without LAN-free, leave no gap.
    if(p_BasePrefEditor.isFeatureSupported("EnableLanfree"))
    {
      // if enable lanfree, place enable lanfree on row 4
      jpnlCommonOpt.add(jchkPromptForTapes, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                     ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL
                     ,new Insets(1,10,0,10), 0,-3));
      jpnlCommonOpt.add(jchkReturnToTree, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
                      ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                      ,new Insets(1,10,0,10), 0,-3));
      jpnlCommonOpt.add(jchkEnableLanFree, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0
                      ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                      ,new Insets(1,10,0,10), 0,-3));
    }
    else
    {
      jpnlCommonOpt.add(jchkPromptForTapes, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                      ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL
                      ,new Insets(1,10,0,10), 0,-3));
      jpnlCommonOpt.add(jchkReturnToTree, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
                      ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                      ,new Insets(1,10,0,10), 0,-3));
    }
    jpnlCommonOpt.add(jscbTransactionBufferSize, new GridBagConstraints(0, 6, 1, 1, 1.0, 0.0
                   ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
				   ,new Insets(1,10,0,10), 0,0));
    //for nonExpress version
    jpnlContents.add(jpnlCommonOpt, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
			   ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL ,new Insets(0,0,0,20), 0,0));

    }
    
    //error log file processing panel
    if (!isExpress) 
    {
        // Error log and server information panels are built only on the standard form; their
        // controls are still registered in createOptionGui on both forms.
        jpnlErrorLog.setTitleStyle(1);
        jpnlErrorLog.setTitle(DFcgNLS.nlmessage(DSI_PREFERG_ERROR_PROCESSING));    
        jpnlErrorLog.setLayout(lygrbErrorLog);

        jstfErrorLogFileName.setText(DFcgNLS.nlmessage(DSI_PREFERG_ERROR_FILE));
        jstfErrorLogFileName.setPanel(this);
        jstfErrorLogFileName.setOptionName("ErrorLog/PathFileName");

        jbtnErrorLogSelect.setText(DFcgNLS.nlmessage(DSI_GENERIC_BROWSEDOTDOTDOT));
        // The browse button opens a file chooser and writes the chosen path into the file name
        // field.
        jbtnErrorLogSelect.addActionListener(new java.awt.event.ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
          jbtnErrorLogSelect_actionPerformed(e);
          }
        });

        jckbErrorLogPruneEntries.setText(DFcgNLS.nlmessage(DSI_PREFERG_PRUNE_OLD));
        // The item listener records the option change; the separate action listener below enables
        // the dependent controls.
        jckbErrorLogPruneEntries.addItemListener(new java.awt.event.ItemListener()
        {
          public void itemStateChanged(ItemEvent e)
          {
            update("ErrorLog/PruneOldEntries");
          }
        });
        // Action events come from user clicks, not from setSelected, so the handlers' own
        // setSelected calls fire only item listeners and update, not these action listeners.
        jckbErrorLogPruneEntries.addActionListener(new java.awt.event.ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            jckbErrorLogPruneEntries_actionPerformed(e);
          }
        });

        jckbErrorLogEnableWrapping.setText(DFcgNLS.nlmessage(DSI_PREFERS_ERROR_LOG_MAX));
        jckbErrorLogEnableWrapping.addItemListener(new java.awt.event.ItemListener()
        {
          public void itemStateChanged(ItemEvent e)
          {
            update("ErrorLog/EnableWrap");
          }
        });
        jckbErrorLogEnableWrapping.addActionListener(new java.awt.event.ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            jckbErrorLogWrapSize_actionPerformed(e);
          }
        });

        // Retention days combo fed by the inherited days data model and daysFormat format model;
        // it is enabled only while pruning is selected.
        jscbErrorLogKeepEntries.setText(DFcgNLS.nlmessage(DSI_PREFERG_KEEP_ENTRIES));
        jscbErrorLogKeepEntries.setFormatType(1);
        jscbErrorLogKeepEntries.setDataModel(days);
        jscbErrorLogKeepEntries.setFormatModel(daysFormat);
        jscbErrorLogKeepEntries.setPanel(this);
        jscbErrorLogKeepEntries.setOptionName("ErrorLog/RetentionDays");

        // maximum size of the error log when wrapping is enabled
        jscbErrorLogEnableWrappingSize.setText(DFcgNLS.nlmessage(DSI_PREFERD_TRACE_MAX1_SIZE));
        // Size combo for wrapping; it is enabled only while wrapping is selected.
        jscbErrorLogEnableWrappingSize.setFormatType(0);
        jscbErrorLogEnableWrappingSize.setDataModel(errorLogMaxSize);
        jscbErrorLogEnableWrappingSize.setPanel(this);
        jscbErrorLogEnableWrappingSize.setOptionName("ErrorLog/MaxLogSize");

        jckbErrorLogSavePrune.setText(DFcgNLS.nlmessage(DSI_PREFERG_SAVE_PRUNED));
        jckbErrorLogSavePrune.addItemListener(new java.awt.event.ItemListener()
        {
          public void itemStateChanged(ItemEvent e)
          {
            update("ErrorLog/SavePrunedEntries");
          }
        });

        // Row 0 has the file name in column 0 with weightx 1.0 and the button in column 1 with
        // weight 0, so the field absorbs extra width; later rows span both columns.
        jpnlErrorLog.add(jbtnErrorLogSelect, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                       GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL
                       ,new Insets(0,0,0,10), 0,-3));

        jpnlErrorLog.add(jstfErrorLogFileName, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                      ,GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL
                      ,new Insets(0,10,0,1), 0,0));

        jpnlErrorLog.add(jckbErrorLogPruneEntries, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
                      ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                      ,new Insets(0,10,0,10), 0,-3));
        // Dependent controls use a 30-pixel left inset against 10 for their checkboxes, indenting
        // them under the mode they belong to.
        jpnlErrorLog.add(jscbErrorLogKeepEntries, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
                      ,18, GridBagConstraints.HORIZONTAL ,new Insets(0,30, 0, 10), 0,0));
        jpnlErrorLog.add(jckbErrorLogSavePrune, new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0
                  ,18, GridBagConstraints.HORIZONTAL ,new Insets(0,30, 0, 10), 0,-3));

        jpnlErrorLog.add(jckbErrorLogEnableWrapping, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
                , 18, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, -3));

        jpnlErrorLog.add(jscbErrorLogEnableWrappingSize, new GridBagConstraints(0, 5, 2, 1, 1.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 10), 0, 0));
        jpnlContents.add(jpnlErrorLog, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL ,new Insets(5,0,0,20), 0,0));

        //server information panel
        jpnlServerInfo.setTitleStyle(1);
        jpnlServerInfo.setTitle(DFcgNLS.nlmessage(DSI_CONN_SERVER_INFORMATION));
        jpnlServerInfo.setLayout(lygrbServerInfo);

        //server name
        jlblServerName.setForeground(Color.black);
        // setLabelFor links the label to its field so a mnemonic on the label can move focus
        // there.
        jlblServerName.setLabelFor(jtxtServerName);
        jlblServerName.setText(DFcgNLS.nlmessage(DSI_PREFERG_SERVER_NAME));
        // Disabled and non-editable, these fields only display values; setDisabledTextColor keeps
        // the text black instead of the grayed disabled color.
        jtxtServerName.setEnabled(false);
        jtxtServerName.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,new Color(255, 255, 255),new Color(255, 255, 255),new Color(134, 134, 134),new Color(93, 93, 93)));
        jtxtServerName.setDisabledTextColor(Color.black);
        jtxtServerName.setEditable(false);

        // default server name
        jlblDefaultServerName.setForeground(Color.black);
        jlblDefaultServerName.setLabelFor(jtxtDefaultServerName);
        jlblDefaultServerName.setText(DFcgNLS.nlmessage(DSI_PREFERG_DEFAULT_SERVER));
        jtxtDefaultServerName.setEnabled(false);
        jtxtDefaultServerName.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,new Color(255, 255, 255),new Color(255, 255, 255),new Color(134, 134, 134),new Color(93, 93, 93)));
        jtxtDefaultServerName.setDisabledTextColor(Color.black);
        jtxtDefaultServerName.setEditable(false);

        //migrate server
        if(p_BasePrefEditor.isFeatureSupported("hsmOpt"))
        {
          jlblMigrationServerName.setForeground(Color.black);
          jlblMigrationServerName.setLabelFor(jtxtMigrationServerName);
          jlblMigrationServerName.setText(DFcgNLS.nlmessage(DSI_PREFERG_MIG_SERVER_NAME));
          jtxtMigrationServerName.setEnabled(false);
          jtxtMigrationServerName.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,new Color(255, 255, 255),new Color(255, 255, 255),new Color(134, 134, 134),new Color(93, 93, 93)));
          jtxtMigrationServerName.setDisabledTextColor(Color.black);
          jtxtMigrationServerName.setEditable(false);
        }

        // layout panel
        jpnlServerInfo.add(jtxtDefaultServerName, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
                                                                         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                                                                         ,new Insets(0,10,0,10), 0,0));
        jpnlServerInfo.add(jtxtServerName, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                                                                  ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                                                                  ,new Insets(0,10,0,10), 0,0));

        jpnlServerInfo.add(jlblDefaultServerName, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                                                         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                                                                         ,new Insets(0,10,0,10), 0,0));
        if(p_BasePrefEditor.isFeatureSupported("hsmOpt"))
        {
          jpnlServerInfo.add(jtxtMigrationServerName, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0
                                                                            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                                                                            ,new Insets(0,10,10,10), 0,0));
        }

        jpnlServerInfo.add(jlblServerName, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                                  ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                                                                  ,new Insets(1,10,0,10), 0,0));

        jpnlServerInfo.add(jlblMigrationServerName, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                                                                           ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                                                                           ,new Insets(0,10,0,10), 0,0));

        jpnlContents.add(jpnlServerInfo, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                                                                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL ,new Insets(5,0,0,20), 0,0));
    }

    // Added last, after every section is in place.
    add(jpnlContents, BorderLayout.NORTH);

    // Mnemonics run after all labels have their text, since each is picked from a control's text.
    if (isMnemonicSupportAvailable()) { setMnemonic(); }
  }

////////////////  eventHandlers  ///////////////////////////////////////

  void jckbErrorLogPruneEntries_actionPerformed(ActionEvent e)
  {
    // Enables retention days and save-pruned only while pruning is selected. Selecting pruning
    // clears wrapping and calls the wrap handler so the size combo is disabled. Example: prune is
    // clicked while wrap is on; wrap becomes unselected, the wrap handler sees it off and disables
    // the size combo, and the chain stops because the wrap handler calls back only when wrap is
    // selected. The event is not read, so null is accepted.
    if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".jckbErrorLogPruneEntries_actionPerformed()");

    // pruning and wrapping are mutually exclusive
    if (jckbErrorLogPruneEntries.isSelected())
    {
      jscbErrorLogKeepEntries.setEnabled(true);
      jckbErrorLogSavePrune.setEnabled(true);
      jckbErrorLogEnableWrapping.setSelected(false);
      jckbErrorLogWrapSize_actionPerformed(e);
    }
    else
    {
      jscbErrorLogKeepEntries.setEnabled(false);
      jckbErrorLogSavePrune.setEnabled(false);
    }
  }

  /**
   * Mirror of the prune handler: selecting wrapping enables the size combo, clears pruning and
   * runs the prune handler, which then disables retention days and save-pruned because pruning is
   * now off.
   */
  void jckbErrorLogWrapSize_actionPerformed(ActionEvent e)
  {
    if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
        DFcgTrace.trPrintf("Entering " + p_sClassName + ".jckbErrorLogWrapSize_actionPerformed()");

        if (jckbErrorLogEnableWrapping.isSelected())
        {
            jscbErrorLogEnableWrappingSize.setEnabled(true);
            jckbErrorLogPruneEntries.setSelected(false);
            jckbErrorLogPruneEntries_actionPerformed(e);
        } else
        {
            jscbErrorLogEnableWrappingSize.setEnabled(false);
        }
    }



  void jbtnErrorLogSelect_actionPerformed(ActionEvent e)
  {
    if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".jbtnErrorLogSelect_actionPerformed()");

    DFileChooser chooser =
        new DFileChooser(0,
                         1,
                         DFcgNLS.nlmessage(DSI_PREFERG_CHOOSE_ERROR_LOG_FILE_NAME),
                         null, null);

    // A null selection leaves the current file name unchanged.
    if (chooser.getTheSelection() != null)
    {
      ((JTextField)jstfErrorLogFileName.getDataComponent()).setText(chooser.getTheSelection());
    }

    // refresh and update run even when nothing was chosen.
    jstfErrorLogFileName.refresh();
    update("ErrorLog/PathFileName");
  }

////////////////  End eventHandlers  ///////////////////////////////////

  public void loadOptionData()
  {
    // Registers every control's option, loads the page data, brings enabling and visibility of
    // dependent controls in line with the loaded values, then clears the changed flag.
    if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");

    // create the option gui and load the data
    createOptionGui();
    // Runs after createOptionGui so every control is registered before the data is loaded into it.
    loadOptionData("GeneralPanel");

    // Must manually trigger these when we load the data to maintain control status consistency
    jckbErrorLogPruneEntries_actionPerformed(null);
    // The prune handler has just run; if the data had both prune and wrap on, it cleared wrap, so
    // pruning wins and this call only disables the size combo.
    jckbErrorLogWrapSize_actionPerformed(null);
    // Each companion label or combo copies the visibility of the control it belongs to, so
    // visibility set during the load also applies to its companion.
    jlblDefaultServerName.setVisible(jtxtDefaultServerName.isVisible());
    if (p_BasePrefEditor.isFeatureSupported("hsmOpt")) jlblMigrationServerName.setVisible(jtxtMigrationServerName.isVisible());
    jscbErrorLogKeepEntries.setVisible(jckbErrorLogPruneEntries.isVisible());
    jckbErrorLogSavePrune.setVisible(jckbErrorLogPruneEntries.isVisible());
    jscbErrorLogEnableWrappingSize.setVisible(jckbErrorLogEnableWrapping.isVisible());

    // Cleared last, after the handlers' setSelected calls may have fired item listeners that call
    // update.
    setOptionsChanged(false);
  }

  /**
   * Links each control or its data component to an option key and two message IDs; keys match
   * those given to setOptionName and update for the same control.
   */
  private void createOptionGui()
  {
    if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");

    // Status wrappers register their inner data component; plain checkboxes, text fields and the
    // button group register themselves.
    addOptionGui(jstfNodeName.getDataComponent(), "NodeName", DSI_NODE_NAME,
                   DSI_PREFERG_NODE_NAME_FDA_DESC );
    addOptionGui(jstfAsNodeName.getDataComponent(), "AsNodeName", DSI_AS_NODE_NAME,
                   DSI_PREFERG_ASNODE_NAME_FDA_DESC );

    // Both branches register prompt and return to tree in the same order; the supported branch
    // adds LAN-free after them.
    if(p_BasePrefEditor.isFeatureSupported("EnableLanfree"))
    {
      addOptionGui(jchkPromptForTapes, "PromptBefMnt", DSI_PREFERG_PROMPT_TAPES,
                   DSI_PREFERG_PROMPT_TAPES_FDA_DESC );
      addOptionGui(jchkReturnToTree, "TreeViewAfterBackup", DSI_PREFERG_RETURN_TO_TREE,
                   DSI_PREFERG_RETURN_TO_TREE_FDA_DESC );
      addOptionGui(jchkEnableLanFree, "EnableLANFree", DSI_ENABLE_LANFREE,
                   DSI_PREFERG_ENABLE_LANFREE_FDA_DESC );
    }
    else
    {
      addOptionGui(jchkPromptForTapes, "PromptBefMnt", DSI_PREFERG_PROMPT_TAPES,
                   DSI_PREFERG_PROMPT_TAPES_FDA_DESC );
      addOptionGui(jchkReturnToTree, "TreeViewAfterBackup", DSI_PREFERG_RETURN_TO_TREE,
                   DSI_PREFERG_RETURN_TO_TREE_FDA_DESC );
    }
    addOptionGui(jscbTransactionBufferSize.getDataComponent(), "BytesPerTrans",
                   DSI_PREFERG_BYTES_PER_TRANS, DSI_PREFERG_BYTES_PER_TRANS_FDA_DESC );

    addOptionGui(btgrClientViewGroup, "ClientView", DSI_PREFERG_ERROR_FILE, DSI_PREFERG_KEEP_ENTRIES_FDA_DESC);
    
    addOptionGui(jstfErrorLogFileName.getDataComponent(), "ErrorLog/PathFileName",
                                   DSI_PREFERG_ERROR_FILE, DSI_PREFERG_ERROR_FILE_FDA_DESC );

    addOptionGui(jscbErrorLogKeepEntries.getDataComponent(), "ErrorLog/RetentionDays",
                 DSI_PREFERG_KEEP_ENTRIES, DSI_PREFERG_KEEP_ENTRIES_FDA_DESC );

    addOptionGui(jckbErrorLogPruneEntries, "ErrorLog/PruneOldEntries",
                                                           DSI_PREFERG_PRUNE_OLD,
                                                           DSI_PREFERG_PRUNE_OLD_FDA_DESC );

    addOptionGui(jckbErrorLogSavePrune, "ErrorLog/SavePrunedEntries",
                                                          DSI_PREFERG_SAVE_PRUNED,
                                                          DSI_PREFERG_SAVE_PRUNED_FDA_DESC );

    addOptionGui(jckbErrorLogEnableWrapping, "ErrorLog/EnableWrap",
                   DSI_PREFERS_ERROR_LOG_MAX, DSI_PREFERG_ERROR_LOG_ENABLE_WRAP_FDA_DESC );
    addOptionGui(jscbErrorLogEnableWrappingSize.getDataComponent(), "ErrorLog/MaxLogSize",
                    DSI_PREFERD_TRACE_MAX1_SIZE, DSI_PREFERG_MAX_LOG_SIZE_FDA_DESC );

    //server information
    addOptionGui( jtxtServerName, "ServerName",
                  DSI_PREFERG_SERVER_NAME, DSI_PREFERG_SERVER_NAME_FDA_DESC);

    addOptionGui( jtxtDefaultServerName, "DefaultServerName",
                  DSI_PREFERG_DEFAULT_SERVER, DSI_PREFERG_DEFAULT_SERVER_FDA_DESC);
    // The migration server option is registered only under hsmOpt, matching where its field is
    // configured and laid out.
    if(p_BasePrefEditor.isFeatureSupported("hsmOpt"))
    {
      addOptionGui( jtxtMigrationServerName, "MigrateServerName",
                    DSI_PREFERG_MIG_SERVER_NAME, DSI_PREFERG_MIG_SERVER_NAME_FDA_DESC);
    }

  }

//////////// overridden methods ////////////////////////////////
  public void reset()
  {
    // Restores the page: the base reset first, then the required and error states of the six
    // status controls are cleared, then the data is reloaded.
    if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");

    super.reset();
    // clear the mandatory and error states, then reload the options
    jstfNodeName.setRequired(false);
    jstfNodeName.setError(false);
    jstfAsNodeName.setRequired(false);
    jstfAsNodeName.setError(false);
    jstfErrorLogFileName.setRequired(false);
    jstfErrorLogFileName.setError(false);
    jscbErrorLogKeepEntries.setRequired(false);
    jscbErrorLogKeepEntries.setError(false);
    jscbTransactionBufferSize.setRequired(false);
    jscbTransactionBufferSize.setError(false);
    jscbErrorLogEnableWrappingSize.setRequired(false);
    jscbErrorLogEnableWrappingSize.setError(false);
    // loadOptionData also runs the prune and wrap handlers and clears the changed flag, so the
    // page ends in the same state as after its first load.
    loadOptionData();
  }

  /**
   * Called from the constructor before jbInit; the six controls added here are the same six whose
   * required and error states reset clears.
   */
  public void setStatusControllers()
  {
    if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".setStatusControllers()");

    p_vControllers.add(jstfNodeName);
    p_vControllers.add(jstfAsNodeName);
    p_vControllers.add(jscbTransactionBufferSize);
    p_vControllers.add(jstfErrorLogFileName);
    p_vControllers.add(jscbErrorLogKeepEntries);
    p_vControllers.add(jscbErrorLogEnableWrappingSize);
  }

  /**
   * Called at the end of jbInit only when mnemonic support is available; each mnemonic is taken
   * from the control's current label text.
   */
  public void setMnemonic()
  {
    if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".setMnemonic()");

    jstfNodeName.setMnemonic(getAvailableMnemonic(jstfNodeName.getText()));
    // On the express form only the node name gets a mnemonic; the other controls are not laid out
    // there.
    if(!isExpress) 
    {
    jstfAsNodeName.setMnemonic(getAvailableMnemonic(jstfAsNodeName.getText()));
    jscbTransactionBufferSize.setMnemonic(getAvailableMnemonic(jscbTransactionBufferSize.getText()));
    jstfErrorLogFileName.setMnemonic(getAvailableMnemonic(jstfErrorLogFileName.getText()));

    // The LAN-free checkbox gets a mnemonic only when the feature is supported, the same condition
    // under which it is labeled and laid out.
    if(p_BasePrefEditor.isFeatureSupported("EnableLanfree"))
     // if enable lanfree
      jchkEnableLanFree.setMnemonic(getAvailableMnemonic(jchkEnableLanFree.getText()));
    jchkPromptForTapes.setMnemonic(getAvailableMnemonic(jchkPromptForTapes.getText()));

    jchkReturnToTree.setMnemonic(getAvailableMnemonic(jchkReturnToTree.getText()));
    jckbErrorLogPruneEntries.setMnemonic(getAvailableMnemonic(jckbErrorLogPruneEntries.getText()));


    jckbErrorLogSavePrune.setMnemonic(getAvailableMnemonic(jckbErrorLogSavePrune.getText()));
    jbtnErrorLogSelect.setMnemonic(getAvailableMnemonic(jbtnErrorLogSelect.getText()));
    jscbErrorLogKeepEntries.setMnemonic(getAvailableMnemonic(jscbErrorLogKeepEntries.getText()));
    jckbErrorLogEnableWrapping.setMnemonic(getAvailableMnemonic(jckbErrorLogEnableWrapping.getText()));
    jscbErrorLogEnableWrappingSize.setMnemonic(getAvailableMnemonic(jscbErrorLogEnableWrappingSize.getText()));

    }
  }
}

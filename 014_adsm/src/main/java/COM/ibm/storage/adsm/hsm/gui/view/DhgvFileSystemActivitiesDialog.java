/*
 * Builds a non-modal window, placed beside the main frame, that shows the scout, automigration and
 * reconciliation status of one HSM file system and keeps it refreshed. The constructor lays out
 * the widgets, registers field-description help, places the window, and starts a java.util.Timer
 * whose task calls loadActivitiesStatus, which hands the file system to the three activity panels.
 * Progress comes back through setProgress: once all three busy flags are clear, the status bar
 * shows the refresh time and the refresh controls are re-enabled. cancel stops the timer, restores
 * the main frame's saved location and disposes the window.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmException;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmFileSystem;
import COM.ibm.storage.adsm.shared.clientgui.DscDebugConsole;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsFormat;
import COM.ibm.storage.adsm.shared.comgui.JStatusComboBox;

import com.ibm.ps.uil.help.UilComponentLevelHelpItemBean;
import com.ibm.ps.uil.help.UilComponentLevelHelpViewBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;

/**
 * Loading can run on the Swing thread, on the Refresh button's own thread and on the timer thread,
 * and all of them write the same busy flags and status label. cancel clears the table view's
 * reference to this dialog through setActivitiesDialog(null).
 */
class DhgvFileSystemActivitiesDialog extends JDialog
{
  /**
   * Help topic key passed to DFcgHelp.displayHelp by both the Help button and the F1 binding.
   */
  protected String p_sHelpID = "HIDC_SM_ACTIVITIES_HELPPB";
  JPanel jpnlContents = new JPanel();
  JPanel jpnlActivitiesInfo = new JPanel();
  JPanel jpnlActivitiesAndFDA = new JPanel();
  JPanel jpnlButtonsAndOptions = new JPanel();
  JLabel jlblActivitiesInfoIcon = new JLabel();
  JTextArea jtxaActivitiesInfo = new JTextArea();
  JButton jbtnFDA = new JButton();
  JButton jbtnHelp = new JButton();
  JScrollPane jscpActivities = new JScrollPane();
  JPanel jpnlActivities = new JPanel();
  /**
   * Created in jbInit with this dialog and the table view. Every fan-out call in this class goes
   * to all three panels in scout, automig, reconcile order.
   */
  DhgvFileSystemActivitiesScout           activitiesScout       = null;
  DhgvFileSystemActivitiesAutomig         activitiesAutomig     = null;
  DhgvFileSystemActivitiesReconcile       activitiesReconcile   = null;
  JPanel jpnlButtons = new JPanel();
  JButton jbtnRefresh = new JButton();
  JButton jbtnClose = new JButton();
  JButton jbtnOptions = new JButton();
  JPanel jpnlOptions = new JPanel();
  JCheckBox jckbRefreshAutomatically = new JCheckBox();
  JStatusComboBox jscbRefreshInterval = new JStatusComboBox();
  /**
   * Tracks whether the options panel is shown. Its initial false matches the constructor hiding
   * jpnlOptions, and showOptions flips the flag and the visibility together.
   */
  protected boolean p_bMoreOptions = false;
  JPanel jpnlStatus = new JPanel();
  JLabel jlblStatusMessage = new JLabel();
  /**
   * One busy flag per activity, set by setProgress with index 0, 1 or 2. A refresh counts as
   * finished only when all three are false.
   */
  protected boolean p_bScoutProcessing = false;
  protected boolean p_bAutomigProcessing = false;
  protected boolean p_bReconcileProcessing = false;
  /**
   * Current file system. The timer task reads this field on every tick, so setCurrentHsmFileSystem
   * changes what later ticks load.
   */
  HsmFileSystem         p_HsmFileSystem = null;
  DhgvFileSystemTableView      p_TableView     = null;
  /**
   * A new Timer is created on each automatic start because a cancelled java.util.Timer cannot
   * schedule again. After cancel, the field still holds the cancelled timer.
   */
  protected Timer p_ActivitiesTimer = null;
  /**
   * Position of the main frame before adjustLocation moved it; cancel puts the frame back there.
   */
  protected Point p_MainFrameOldLocation = null;
  protected UilComponentLevelHelpViewBean p_FieldDescriptionArea = null; // Field Description Area
  /**
   * Simple class name used in trace text. For
   * COM.ibm.storage.adsm.hsm.gui.view.DhgvFileSystemActivitiesDialog, the substring after the last
   * dot is DhgvFileSystemActivitiesDialog; getClass yields a subclass's name if subclassed.
   */
  protected String p_sClassName = this.getClass().getName().substring( this.getClass().getName().lastIndexOf(".") + 1 );
  /**
   * Trace prefixes built from p_sClassName. They must stay declared below it, because field
   * initializers run in textual order.
   */
  protected String ENTERING = "Entering " + p_sClassName + ".";
  protected String INSIDE = "" + p_sClassName + ".";
  
  /**
   * Creates an initializes a new instance of this class. <br>
   */
  public DhgvFileSystemActivitiesDialog(
          DhgvFileSystemTableView i_TableView,
          HsmFileSystem i_HsmFileSystem)
  {
    // The main frame is the owner and the modal flag is false, so the main window stays usable
    // while this dialog is open.
    super(i_TableView.getMain().frame, false);
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      DFcgTrace.trPrintf(ENTERING + 
          "DhgvFileSystemActivitiesDialog(" +
          "DhgvFileSystemTableView, " + i_HsmFileSystem);

    this.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_ACTIVITIES_TITLE));
    // Both references must be set before jbInit, which passes p_TableView to the activity panel
    // constructors.
    p_HsmFileSystem = i_HsmFileSystem;
    p_TableView = i_TableView;
   
    // Closing from the window decoration goes through cancel, the same path as the Close button,
    // so the timer is stopped and the main frame is restored.
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
          DFcgTrace.trPrintf(ENTERING + "windowClosing()");

        cancel();
      }
    });

    // A failure while building the layout is only traced; construction continues with whatever
    // components were built.
    try {
      jbInit();
    } catch (Exception e) {
      DFcgTrace.trPrintf(INSIDE + "DhgvFileSystemMonitoring() -> " +
          "Exception detected. Stack trace:");
      e.printStackTrace();
    }

    // Hide the options panel
    jpnlOptions.setVisible(false);
   
    // Save old location of the main frame
    p_TableView.getMain();
    // Captured before adjustLocation(true) may recentre the main frame, so cancel can restore the
    // original position.
    p_MainFrameOldLocation = DhgvHsmMain.frame.getLocation();
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
      DFcgTrace.trPrintf(INSIDE + "DhgvFileSystemActivitiesDialog() -> " +
          "Saved main frame location: " + p_MainFrameOldLocation);
   
    // Set this panel location
    adjustLocation(true);
   
    // Set the title
    setActivitiesTitle(p_HsmFileSystem);
   
    // Set the expand/collapse actions
    setExpandCollapseActions();
   
    // Set the refresh automatization and show the window
    jckbRefreshAutomatically.setSelected(true);
    // Starts the periodic timer. Its first tick, about 100 ms later, performs the initial load;
    // the constructor itself loads no activity data.
    setRefreshAutomatically(true);

    // Shown last, so the window appears with its size, location, title and timer already set.
    this.show();
  }
    
  /**
   * Component initialization.  
   */
  private void jbInit() throws Exception
  {
    // Dialog and main contents
    this.getContentPane().setLayout(new BorderLayout());
    jpnlContents.setLayout(new java.awt.BorderLayout());
    
    // Panel that describes the activities area
    jpnlActivitiesInfo.setLayout(new GridBagLayout());
    jpnlActivitiesInfo.setBackground(DscrIConst.BACKGROUND_COLOR);

    jlblActivitiesInfoIcon.setBackground(DscrIConst.BACKGROUND_COLOR);
    jlblActivitiesInfoIcon.setIcon(new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/TV_process_16.gif")));
    
    // A read-only, word-wrapped text area is used here as a label, so the title set by
    // setActivitiesTitle wraps to the dialog width instead of being cut off.
    jtxaActivitiesInfo.setEditable(false);
    jtxaActivitiesInfo.setLineWrap(true);
    jtxaActivitiesInfo.setWrapStyleWord(true);
    jtxaActivitiesInfo.setBackground(DscrIConst.BACKGROUND_COLOR);
    
    jbtnFDA.setToolTipText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FDA_BUTTON_TOOLTIP));
    // The FDA and Help buttons are drawn icon-only, with no border, fill or focus ring; their
    // rollover icons are the only hint that they are clickable.
    jbtnFDA.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    jbtnFDA.setBorderPainted(false);
    jbtnFDA.setMargin(new Insets(0,0,0,0));
    jbtnFDA.setOpaque(false);
    jbtnFDA.setContentAreaFilled(false);
    jbtnFDA.setFocusPainted(false);
    jbtnFDA.setRequestFocusEnabled(false);
    jbtnFDA.setIcon(new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/images/console_fda_button_24.gif")));
    jbtnFDA.setRolloverIcon(new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/images/console_fda_button_mouseover_24.gif")));
    // Toggles the field description area and swaps the button icon to match.
    jbtnFDA.addActionListener(new java.awt.event.ActionListener() 
      {
        public void actionPerformed(ActionEvent e)
        {
          displayFDA();
        }
      });
    
    jbtnHelp.setToolTipText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_BUTTON_TOOLTIP));
    jbtnHelp.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    jbtnHelp.setBorderPainted(false);
    jbtnHelp.setMargin(new Insets(0,0,0,0));
    jbtnHelp.setOpaque(false);
    jbtnHelp.setContentAreaFilled(false);
    jbtnHelp.setFocusPainted(false);
    jbtnHelp.setRequestFocusEnabled(false);
    jbtnHelp.setIcon(new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/TB_help_24.gif")));
    jbtnHelp.setRolloverIcon(new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/TB_help_mouseov_24.gif")));
    jbtnHelp.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        displayHelp();
      }
    });
    
    // F1 runs the same help action as the Help button. Because it sits on the root pane's
    // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, it fires wherever focus is inside the dialog.
    this.getRootPane().getActionMap().put("HelpAction", new AbstractAction()
      {
        public void actionPerformed(ActionEvent e)
        {
          displayHelp();
        }
      });
    this.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
    .put( KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0, false ), "HelpAction");
    
    // Info row holds the icon, text, FDA button and Help button in columns 0 to 3. Only the text
    // area has weightx 1.0, so it takes all spare width while the others keep their natural size.
    jpnlActivitiesInfo.add( jlblActivitiesInfoIcon, 
        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(4, 2, 2, 5), 0, 0));
    jpnlActivitiesInfo.add( jtxaActivitiesInfo, 
        new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(4, 0, 2, 0), 0, 0));
    jpnlActivitiesInfo.add( jbtnFDA, 
        new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 0, 0, 0), 0, 0));
    jpnlActivitiesInfo.add( jbtnHelp, 
        new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 0, 0, 0), 0, 0));
    jpnlContents.add(jpnlActivitiesInfo, BorderLayout.NORTH);
    
    // Panel with activities details
    jpnlActivities.setLayout(new GridBagLayout());
    // The panels need p_TableView already set. They must also exist before
    // setFieldDescriptionAreaText below, which registers help on them and calls into each one.
    activitiesScout = new DhgvFileSystemActivitiesScout(this, p_TableView);
    activitiesAutomig = new DhgvFileSystemActivitiesAutomig(this, p_TableView);
    activitiesReconcile = new DhgvFileSystemActivitiesReconcile(this, p_TableView);
    jpnlActivities.add( activitiesScout, 
        new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 2, 0, 2), 0, 0));
    jpnlActivities.add( activitiesAutomig,
        new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 2, 0, 2), 0, 0));
    // Only the reconcile panel has weighty 1.0, so extra height collects below it and the three
    // panels stay packed at the top.
    jpnlActivities.add( activitiesReconcile, 
        new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 2, 0, 2), 0, 0));
    jscpActivities.setBorder(null);
    // The three activity panels scroll together inside one borderless scroll pane.
    jscpActivities.getViewport().add(jpnlActivities, null);
    jpnlActivitiesAndFDA.setLayout(new BorderLayout());
    jpnlActivitiesAndFDA.setBorder(BorderFactory.createEtchedBorder());
    jpnlActivitiesAndFDA.add(jscpActivities, java.awt.BorderLayout.CENTER);
    jpnlContents.add(jpnlActivitiesAndFDA, BorderLayout.CENTER);
    
    jpnlButtonsAndOptions.setLayout(new BorderLayout());
    jpnlButtonsAndOptions.setBackground(DscrIConst.BACKGROUND_COLOR);
    jpnlContents.add(jpnlButtonsAndOptions, BorderLayout.SOUTH);
    
    // Construct the field description area
    p_FieldDescriptionArea = new UilComponentLevelHelpViewBean();
    p_FieldDescriptionArea.setVisible(false);
    setFieldDescriptionAreaText();
    // Initial content of the area is the activities heading and its details message.
    p_FieldDescriptionArea.showComponentLevelHelpItemBean( 
        new UilComponentLevelHelpItemBean( 
            DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_SM_MFS_ACTIVITIES ),
            DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_SM_MFS_ACTIVITIES_DETAILS )));
    // BEFORE_LINE_BEGINS puts the area on the leading side of the scrolled activities, inside the
    // etched border.
    jpnlActivitiesAndFDA.add( p_FieldDescriptionArea, BorderLayout.BEFORE_LINE_BEGINS );
    
    jpnlButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));
    jpnlButtons.setOpaque(false);
    // The buttons sit in the SOUTH of this panel and the options panel in its NORTH, so revealed
    // options appear above the buttons.
    jpnlButtonsAndOptions.add(jpnlButtons, BorderLayout.SOUTH);
    
    // Refresh button
    jbtnRefresh.setToolTipText( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ACT_REFRESH_BUTTON_TOOLTIP) );
    jbtnRefresh.setText(DFciGuiUtil.ciGetFilteredText(DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_REFRESH_BUTTON)));
    jbtnRefresh.setPreferredSize(new Dimension(100,24));
    jbtnRefresh.setMargin(new Insets(2,2,2,2));
    jbtnRefresh.setFocusPainted(false);
    jbtnRefresh.setOpaque(false);
    jbtnRefresh.addActionListener(new java.awt.event.ActionListener() 
      {
        public void actionPerformed(ActionEvent e)
        {
          // Disabled before the background load so a second click cannot start another thread.
          // loadActivitiesStatus re-enables it through setRefreshEnabled(true) as soon as it finds
          // the file system managed, or directly on an exception.
          jbtnRefresh.setEnabled(false);
          // Loading runs off the Swing event thread, so the dialog stays responsive while the
          // panels fetch data.
          new Thread() 
            {
              public void run() 
              {
                loadActivitiesStatus(p_HsmFileSystem);
              }
            }.start();
        }
      });
    jpnlButtons.add(jbtnRefresh, null);

    // Close button
    jbtnClose.setToolTipText( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ACT_CLOSE_BUTTON_TOOLTIP) );
    jbtnClose.setText( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_CLOSE) );
    jbtnClose.setPreferredSize(new Dimension(100,24));
    jbtnClose.setMargin(new Insets(2,2,2,2));
    jbtnClose.setFocusPainted(false);
    jbtnClose.setOpaque(false);
    jbtnClose.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e) 
        {
          // Same shutdown path as closing the window.
          cancel();
        }
      });
    jpnlButtons.add(jbtnClose, null);
    // Options button
    jbtnOptions.setText( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OPTIONS_BUTTON) + " >>" );
    jbtnOptions.setToolTipText( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ACT_OPTIONS_BUTTON_TOOLTIP) );
    jbtnOptions.setPreferredSize(new Dimension(100,24));
    jbtnOptions.setMargin(new Insets(2,2,2,2));
    jbtnOptions.setFocusPainted(false);
    jbtnOptions.setOpaque(false);
    jpnlOptions.setOpaque(false);
    jbtnOptions.addActionListener(new java.awt.event.ActionListener() 
      {
        public void actionPerformed(ActionEvent e) 
        {
          showOptions();
        }
      });
    jpnlButtons.add(jbtnOptions, null);
    
    // Refresh options panel
    jpnlOptions.setLayout(new GridBagLayout());

    jpnlButtonsAndOptions.add(jpnlOptions, BorderLayout.NORTH);
    
    jckbRefreshAutomatically.setText( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_REFRESH_AUTOM) );
    jckbRefreshAutomatically.setOpaque(false);
    jckbRefreshAutomatically.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e) 
        {
          // Unchecking cancels the timer and stops panel loading. Checking starts a new timer at
          // the interval currently selected.
          setRefreshAutomatically(jckbRefreshAutomatically.isSelected());
        }
      });
    
    jscbRefreshInterval.setText( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_REFRESH_INTERVAL) );
    jscbRefreshInterval.setFormatType(2);
    jscbRefreshInterval.setDataModel( DscrIOptionsFormat.refreshInterval );
    jscbRefreshInterval.setFormatText( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_SECONDS) );
    jscbRefreshInterval.setNumeric(true);
    jscbRefreshInterval.setLimited(true);
    jscbRefreshInterval.setOpaque(false);
    // Minimum interval is 2. setRefreshAutomatically reports a value the combo rejects (its status
    // flag shown) using these min and max values.
    jscbRefreshInterval.getDataComponent().setMinValue(2);
    // The entry at index 2 of the DscrIOptionsFormat.refreshInterval list is the initial interval.
    jscbRefreshInterval.getDataComponent().setSelectedIndex(2);
    jscbRefreshInterval.getDataComponent().addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e) 
      {
        // Restarts instead of rescheduling. The false call cancels the running timer, so the new
        // Timer from the true call does not run beside the old one whose reference it replaces.
        setRefreshAutomatically(false);
        setRefreshAutomatically(true);
      }
    });

    // The checkbox is indented 20 px and the interval combo 50 px, so the interval reads as a
    // sub-option of the checkbox.
    jpnlOptions.add( jckbRefreshAutomatically, 
        new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 20), 0, 0));
    jpnlOptions.add( jscbRefreshInterval,
        new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 20), 0, 0));

    this.getContentPane().add(jpnlContents, BorderLayout.CENTER);
    
    // Status panel
    jpnlStatus.setLayout(new GridBagLayout());
    jpnlStatus.setBackground(DscrIConst.BACKGROUND_COLOR);
    jpnlStatus.setBorder(BorderFactory.createBevelBorder(
            BevelBorder.LOWERED, Color.white, Color.white
                    , new Color(148, 145, 140), new Color(103, 101, 98)));

    // A fixed preferred size keeps the status bar height steady as the label's text and busy icon
    // come and go.
    jlblStatusMessage.setPreferredSize(new Dimension(200, 21));
    jpnlStatus.add(jlblStatusMessage, 
        new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    // The status bar sits outside jpnlContents, at the bottom of the content pane.
    this.getContentPane().add(jpnlStatus, BorderLayout.SOUTH);
  }

  /**
   * This method sets collapse and expand actions on the activities panels
   */
  private void setExpandCollapseActions()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      DFcgTrace.trPrintf(ENTERING + "setExpandCollapseActions()");
    
    // + key expands the details of all activities
    ActionListener expandAction = new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Expands the details of all three panels; the collapse action below passes false, false
          // to undo it.
          activitiesScout.setDetailsSubpanelsVisible(true, true);
          activitiesAutomig.setDetailsSubpanelsVisible(true, true);
          activitiesReconcile.setDetailsSubpanelsVisible(true, true);
          
        } // actionPerformed(ActionEvent e)
      };
    KeyStroke expandKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_PLUS, Event.SHIFT_MASK);
    // Registered on jpnlContents with WHEN_IN_FOCUSED_WINDOW, so Shift+Plus works whichever
    // component in the dialog holds focus.
    jpnlContents.registerKeyboardAction(expandAction, expandKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    
    // - key collapses the details of all activities
    ActionListener collapseAction = new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          activitiesScout.setDetailsSubpanelsVisible(false, false);
          activitiesAutomig.setDetailsSubpanelsVisible(false, false);
          activitiesReconcile.setDetailsSubpanelsVisible(false, false);
        } // actionPerformed(ActionEvent e)
      };
    KeyStroke collapseKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, Event.SHIFT_MASK);
    // Shift+Minus collapses, with the same focus rule as the expand key.
    jpnlContents.registerKeyboardAction(collapseAction, collapseKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
  } // setExpandCollapseActions()

  /**
   * Adjust dialog location to fit next to the main frame
   *
   */
  public void adjustLocation(boolean i_bSetMainFrameLocation)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      DFcgTrace.trPrintf(ENTERING + "adjustLocation()");

    // Calculate the best location on the screen. First choice: right to the main frame.
    p_TableView.getMain();
    JFrame mainFrame = DhgvHsmMain.frame;
    // Repositions only on first placement (x still 0) or when ciIsAdjacent, called with 17,
    // reports the dialog horizontally beside the main frame. A dialog moved away from the frame is
    // left where it is.
    if ( getLocation().x == 0 || DFciGuiUtil.ciIsAdjacent(mainFrame, this, DFciGuiUtil.HORIZONTAL, 17))
    {
      Dimension sizeScreen = Toolkit.getDefaultToolkit().getScreenSize();
      // Docks only if the screen is wider than the main frame plus the 460 px dialog. Example: a
      // 1280 px screen and a 700 px frame give 1280 > 1160.
      if (sizeScreen.width > mainFrame.getSize().width + 460)
      {
        if (i_bSetMainFrameLocation)
        {
          // Move main frame to center the two panels
          mainFrame.setLocation( (sizeScreen.width - mainFrame.getSize().width - 460) / 2,
                                 mainFrame.getLocation().y);
        }
        
        // Set location of this panel
        if (p_TableView.getMain().isDebugMode())
          setSize(460, mainFrame.getHeight() + 270);
        else
          setSize(460, mainFrame.getHeight());
        
        // Placed at the frame's right edge and top, so the two windows touch.
        setLocation(mainFrame.getLocation().x + mainFrame.getSize().width,
                    mainFrame.getLocation().y);
      }
      else
      {
        // There's no space to draw the panel next to the main frame.
        // Show it in full mode in a new location.
        displayFDA();
        setSize( 580, 560 );
        setLocation( (sizeScreen.width - 580) / 2, (sizeScreen.height - 560) / 2 );
      }
      
      // Lays out the children again after the size change.
      this.validate();
    } 
  }
  
  /**
   * Returns a flag that indicates the status of the FieldDescriptionArea
   * @return	p_FieldDescriptionArea.isVisible()
   */
  public boolean isFDAVisible()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".isFDAVisible()");

    return p_FieldDescriptionArea.isVisible();
  }
  
  /**
   * Associate this component with all of its family (ie: label, components, values...) in the
   * Field description area.
   * @param i_Component
   * @param i_ilLabelText
   * @param i_mtDescription
   */
  public void setHelpFor(JComponent i_Component, DFcgMessage i_ilLabelText, DFcgMessage i_mtDescription)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      DFcgTrace.trPrintf(ENTERING + "setHelpFor(JComponent, " +
          i_ilLabelText.ID + ", " + i_mtDescription.ID + ")");

    // The four-argument overloads all funnel into the five-argument version, passing null for the
    // clickable component or the icon they lack.
    setHelpFor(i_Component, null, null, i_ilLabelText, i_mtDescription);
  }

  /**
   * Associate this component with all of its family (ie: label, components, values...) in the
   * Field description area.
   * @param i_Component
   * @param i_ilLabelText
   * @param i_icoIcon
   * @param i_mtDescription
   */
  public void setHelpFor(JComponent i_Component, ImageIcon i_icoIcon, DFcgMessage i_ilLabelText, DFcgMessage i_mtDescription)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      DFcgTrace.trPrintf(ENTERING + "setHelpFor(JComponent, ImageIcon, " +
          i_ilLabelText.ID + ", " + i_mtDescription.ID + ")");

    setHelpFor(i_Component, null, i_icoIcon, i_ilLabelText, i_mtDescription);
  }

  /**
   * Associate this component with all of its family (ie: label, components, values...) in the
   * Field description area.
   * @param i_Component
   * @param i_jcClickable
   * @param i_ilLabelText
   * @param i_mtDescription
   */
  public void setHelpFor(JComponent i_Component, JComponent i_jcClickable, DFcgMessage i_ilLabelText, DFcgMessage i_mtDescription)
  {
    setHelpFor(i_Component, i_jcClickable, null, i_ilLabelText, i_mtDescription);
  }

  /**
   * Associate this component with all of its family (ie: label, components, values...) in the
   * Field description area
   * @param i_Component
   * @param i_jcClickable
   * @param i_ilLabelText
   * @param i_icoIcon
   * @param i_mtDescription
   */
  public void setHelpFor(
                         final JComponent i_Component,
                         JComponent i_jcClickable,
                         ImageIcon i_icoIcon,
                         DFcgMessage i_ilLabelText,
                         DFcgMessage i_mtDescription)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      DFcgTrace.trPrintf(ENTERING + "setHelpFor(JComponent, JComponent, ImageIcon, " +
          i_ilLabelText.ID + ", " + i_mtDescription.ID + ")");

    // Help is registered only when both label and description are given; the message IDs are
    // turned into localized text first.
    if (i_ilLabelText != null && i_mtDescription != null)
      UilComponentLevelHelpItemBean.setHelpForJComponent(
              i_Component, i_icoIcon,
              DFcgNLS.nlmessage(i_ilLabelText),
              DFcgNLS.nlmessage(i_mtDescription));

    // Optional clickable partner: a click on it moves focus to the described component. Each call
    // adds another listener.
    if (i_jcClickable != null)
    {
      i_jcClickable.addMouseListener(new MouseAdapter()
        {
          public void mouseClicked(MouseEvent e)
          {
            i_Component.requestFocus();
          }
        });
    }
  }
  
  
  /**
   * Shared shutdown for the Close button and window closing. The timer and panel loads are stopped
   * first, so no tick works on a disposed dialog. Then the table view's reference is cleared, the
   * main frame location is restored, the debug console follows, and the window is disposed.
   */
  public void cancel()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      DFcgTrace.trPrintf(ENTERING + "cancel()");
    
    stopRefreshingActivities();
    
    // Unflag the opened panel
    p_TableView.setActivitiesDialog(null);

    // Restore the old location of the main frame
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
      DFcgTrace.trPrintf(ENTERING + "cancel() -> " +
          "Setting main frame to old location: " + p_MainFrameOldLocation);
    p_TableView.getMain();
    // Restores the position saved in the constructor, undoing any centring done by
    // adjustLocation(true).
    DhgvHsmMain.frame.setLocation(p_MainFrameOldLocation);

    // For the debug console to follow
    DscDebugConsole.adjustLocation();

    this.dispose();
  }
  
  /**
   * Kill the timer that refreshes the activities.
   *
   */
  public void stopRefreshingActivities()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      DFcgTrace.trPrintf(ENTERING + "stopRefreshingActivities()");
    
    // Null only if automatic refresh never started. Cancelling an already cancelled Timer has no
    // further effect, so repeat calls change nothing.
    if (p_ActivitiesTimer != null)
    	p_ActivitiesTimer.cancel();
    // Also halts loads already in progress in the panels, not only future ticks.
    activitiesScout.stopLoadingData();
    activitiesAutomig.stopLoadingData();
    activitiesReconcile.stopLoadingData();
  }

  /**
   * This method shows or hides the FDA (Field Description Area) and sets
   * the icon of the associated button.
   *
   */
  void displayFDA()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      DFcgTrace.trPrintf(ENTERING + "displayFDA()");
    
    // Flips the visibility, showing the pushed icon while the area is open and the plain icon
    // while it is closed.
    if (p_FieldDescriptionArea.isVisible())
    {
      p_FieldDescriptionArea.setVisible(false);
      jbtnFDA.setIcon( new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/images/console_fda_button_24.gif")) );
    }
    else
    {
      p_FieldDescriptionArea.setVisible(true);
      jbtnFDA.setIcon( new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/images/console_fda_button_pushed_24.gif")) );
    }
    
  } // displayFDA()
  
  public UilComponentLevelHelpViewBean getFDA()
  {
    // Returns the dialog's own field description area object.
    return p_FieldDescriptionArea;
  }
  
  
  /**
   * Returns the selected client node of the table view.
   */
  public DhgvClientNode getSelectedNode()
  {
    // Delegates to the table view; the result depends on that view's current selection.
    return p_TableView.getSelectedClientNode();
  }
  
  /**
   * Registers field-description help for the dialog's own widgets, then lets each activity panel
   * register its own. Every entry uses the info icon except the checkbox, which uses the
   * properties icon, and the interval combo, which uses the three-argument overload with no icon.
   */
  private void setFieldDescriptionAreaText()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".setFieldDescriptionAreaText()");
    
    // One icon object is shared across all the entries that use it.
    ImageIcon icoInfoBasic = new ImageIcon(
        getClass().getResource("/com/ibm/ps/uil/nls/messagebox_info.gif"));

    setHelpFor( this.jpnlContents, icoInfoBasic,
                DFcgNLSMsgs.DSI_SM_MFS_ACTIVITIES_TITLE,
                DFcgNLSMsgs.DSI_SM_MFS_ACTIVITIES_TITLE_FDA_DESC);
    setHelpFor( activitiesScout, 
        icoInfoBasic,
        DFcgNLSMsgs.DSI_SM_MFS_SCOUT_ACTIVITIES_TITLE,
                DFcgNLSMsgs.DSI_ABOUT_TRADEMARK3);
    setHelpFor( activitiesAutomig, 
        icoInfoBasic,
        DFcgNLSMsgs.DSI_SM_MFS_AUTOMIG_ACTIVITIES_TITLE,
                DFcgNLSMsgs.DSI_ABOUT_TRADEMARK3);
    setHelpFor( activitiesReconcile, 
        icoInfoBasic,
        DFcgNLSMsgs.DSI_SM_MFS_RECONCILATION_ACTIVITIES_TITLE,
                DFcgNLSMsgs.DSI_ABOUT_TRADEMARK3);
    
    setHelpFor( this.jbtnFDA, icoInfoBasic,
                DFcgNLSMsgs.DSI_FDA_BUTTON,
                DFcgNLSMsgs.DSI_FDA_BUTTON_FDA_DESC);
    setHelpFor( this.jbtnHelp, icoInfoBasic,
                DFcgNLSMsgs.DSI_MENU_HELP,
                DFcgNLSMsgs.DSI_HELP_BUTTON_FDA_DESC);
    setHelpFor( this.jbtnRefresh, icoInfoBasic,
                DFcgNLSMsgs.GUI_REFRESH_BUTTON,
                DFcgNLSMsgs.DSI_SM_ACT_REFRESH_BUTTON_FDA_DESC);
    setHelpFor( this.jbtnClose, icoInfoBasic,
                DFcgNLSMsgs.DSI_SM_CLOSE,
                DFcgNLSMsgs.DSI_SM_ACT_CLOSE_BUTTON_FDA_DESC);
    setHelpFor( this.jbtnOptions, icoInfoBasic,
                DFcgNLSMsgs.DSI_OPTIONS_BUTTON,
                DFcgNLSMsgs.DSI_SM_ACT_OPTIONS_BUTTON_FDA_DESC);
    setHelpFor( this.jckbRefreshAutomatically, 
                new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/FDA_properties-edit_90.gif")),
                DFcgNLSMsgs.DSI_SM_REFRESH_AUTOM,
                DFcgNLSMsgs.DSI_SM_REFRESH_AUTOM_FDA_DESC);
    // Help attaches to the combo's inner data component rather than the JStatusComboBox wrapper.
    setHelpFor( this.jscbRefreshInterval.getDataComponent(),
        DFcgNLSMsgs.DSI_SM_REFRESH_INTERVAL,
        DFcgNLSMsgs.DSI_SM_REFRESH_INTERVAL_FDA_DESC);
    
    // Set help for all contained activities
    activitiesScout.setFieldDescriptionAreaText();
    activitiesAutomig.setFieldDescriptionAreaText();
    activitiesReconcile.setFieldDescriptionAreaText();
  } // setFieldDescriptionAreaText()

  /**
   * Sets the icon of the associated button.
   */
  void setIconFDA()
  {
    try
    {
      // Chooses the plain icon when the area is visible and the pushed icon when it is hidden, the
      // opposite pairing from displayFDA.
      if (p_FieldDescriptionArea.isVisible())
        jbtnFDA.setIcon( new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/images/console_fda_button_24.gif")) );
      else
        jbtnFDA.setIcon( new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/images/console_fda_button_pushed_24.gif")) );
    } catch (Exception ex) {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
      {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ex.printStackTrace(new PrintStream(os));
        DFcgTrace.trPrintf(INSIDE + "jbtnFDA_mouseExited() -> " +
            "Exception: " + ex.toString() + "\n" + os.toString().trim());
      }
    }
  } // setIconFDA()

  /**
   * Displays the help for this dialog.
   */
  void displayHelp()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      DFcgTrace.trPrintf(ENTERING + "jbtnHelp_actionPerformed()");

    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
      DFcgTrace.trPrintf(INSIDE + "jbtnHelp_actionPerformed() -> " +
          "Calling  DFcgHelp.displayHelp(" + p_sHelpID + ", this");
    // Opens the help topic held in p_sHelpID, with this dialog as the parent.
    DFcgHelp.displayHelp( p_sHelpID, this );
  } // displayHelp()
  
  /**
   * Show/hide options panel
   *
   */
  public void showOptions()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      DFcgTrace.trPrintf(ENTERING + "showOptions()");
    
    // The button text and panel visibility are chosen from the old flag value.
    if (!p_bMoreOptions)
    {
      jbtnOptions.setText( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OPTIONS_BUTTON) + " <<" );
      jpnlOptions.setVisible(true);
    }
    else
    {
      jbtnOptions.setText( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OPTIONS_BUTTON) + " >>" );
      jpnlOptions.setVisible(false);
    }
    // The flag is flipped last, after both changes.
    p_bMoreOptions = !p_bMoreOptions;
  }

  /**
   * Sets the new HSM file system, reloading all information accordingly.
   * @param i_HsmFileSystem
   */
  public void setCurrentHsmFileSystem(HsmFileSystem i_HsmFileSystem)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      DFcgTrace.trPrintf(ENTERING + "setCurrentHsmFileSystem(" + i_HsmFileSystem + ")");
    
    // A null file system is ignored, and the current one stays.
    if (i_HsmFileSystem != null)
    {
      // Stop loading data for the last file system object
      activitiesScout.stopLoadingData();
      activitiesAutomig.stopLoadingData();
      activitiesReconcile.stopLoadingData();
      
      p_HsmFileSystem = i_HsmFileSystem;
      setActivitiesTitle(p_HsmFileSystem);
      
      // Loads on the caller's thread, unlike the Refresh button, which starts its own thread.
      loadActivitiesStatus(p_HsmFileSystem);
    }
  }

  /**
   * Sets the panel title.
   * @param i_HsmFileSystem
   */
  private void setActivitiesTitle(HsmFileSystem i_HsmFileSystem)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      DFcgTrace.trPrintf(ENTERING + "setActivitiesTitle(" + i_HsmFileSystem + ")");
    
    try {
      // The title changes only for HSM-managed file systems; otherwise the previous text stays.
      if (i_HsmFileSystem.getFsStatistics().isHsmManaged())
        jtxaActivitiesInfo.setText( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ACTIVITIES_ON,
                new Object[] { i_HsmFileSystem.getMountPoint() } ));
    } catch(HsmException e) {
      // The error is traced with its errno, return code and stack trace, and the title is left
      // unchanged.
      DFcgTrace.trPrintf(INSIDE + "setActivitiesTitle() -> " +
          "HSM Exception detected: " +
          "[message: " + e.getMessage() +
          ", errno: " + e.getErrno() +
          ", return code: " + e.getReturnCode() +
          ", detailed Message : " + e.getDetailedMessage() + "]");
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream(baos);
      e.printStackTrace(ps);
      DFcgTrace.trPrintf(INSIDE + "setActivitiesTitle() -> " +
              "Stack Trace: \n" + baos.toString().trim());
    }
  }

  public void setStatusMessage(String i_sMessage)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      DFcgTrace.trPrintf(ENTERING + "setStatusMessage(" + i_sMessage + ")");
    
    jlblStatusMessage.setText(i_sMessage);
  }

  /**
   * Calculate overall progress and sets the status accordingly.
   */
  public void setProgress(int i_iActivity, boolean i_bIsProcessing)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      DFcgTrace.trPrintf(ENTERING + "setProgress(" + i_iActivity + ", " + i_bIsProcessing + ")");
    
    // 0: scout, 1: automigration, 2: reconciliation
    switch (i_iActivity)
    {
      // Indexes outside 0 to 2 change no flag but still run the completion check below.
      case 0 :
        p_bScoutProcessing = i_bIsProcessing;
        break;
      case 1 :
        p_bAutomigProcessing = i_bIsProcessing;
        break;
      case 2 :
        p_bReconcileProcessing = i_bIsProcessing;
        break;
    }
    
    // Example: after (0,false) and (1,false), with reconcile still busy, nothing happens. The
    // later (2,false) clears the last flag and the status switches to refreshed.
    if (!p_bScoutProcessing && !p_bAutomigProcessing && !p_bReconcileProcessing)
    {
      // All activities are refreshed...
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
        DFcgTrace.trPrintf(ENTERING + "setProgress() -> " +
          "All activities refreshed!");

      // Removes the busy animation set by loadActivitiesStatus and stamps the current time,
      // formatted through TIME_FORMAT and convertDateFormat.
      jlblStatusMessage.setIcon(null);
      jlblStatusMessage.setText(
          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ACTIVITIES_STATUS_REFRESHED_ON,
            new Object[] {   
              DFcgNLS.convertDateFormat(
                      DscrIConst.TIME_FORMAT.format(
                              Calendar.getInstance().getTime()), 
                      DscrIConst.TIME_FORMAT.toPattern(), 
                      1, 
                      2) 
            }));
      // Re-enables Refresh, the checkbox and the interval combo.
      setRefreshEnabled(true);
    }
  }

  public boolean isAllActivitiesStatusRefreshed()
  {
    // Same test that setProgress uses to decide completion.
    return ( !p_bScoutProcessing && !p_bAutomigProcessing && !p_bReconcileProcessing );
  }

  /**
   * Load all activities status
   */
  public boolean loadActivitiesStatus(HsmFileSystem i_HsmFileSystem)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      DFcgTrace.trPrintf(ENTERING + "loadActivitiesStatus(HsmFileSystem)");
    
    if (i_HsmFileSystem != null)
    {
      try {
        // Unmanaged: the refresh controls are disabled and the table row for the mount point is
        // updated. The timer is not cancelled here, so each later tick takes this branch again.
        if (!i_HsmFileSystem.getFsStatistics().isHsmManaged())
        {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
            DFcgTrace.trPrintf("Inside loadActivitiesStatus() -> " +
                "File system not managed");
          
          setRefreshEnabled(false);
          p_TableView.updateRow(i_HsmFileSystem.getMountPoint());
          return false;
        }
  
        // Managed: the controls are re-enabled at once, which also undoes the Refresh button's own
        // disable.
        setRefreshEnabled(true);
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
          DFcgTrace.trPrintf("Inside loadActivitiesStatus() -> Loading activities status of " +
              i_HsmFileSystem.getMountPoint() + " ...");
        setActivitiesTitle(i_HsmFileSystem);
        // The busy icon stays until setProgress sees all three flags clear.
        jlblStatusMessage.setIcon(new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/busy_progress.gif")));
        jlblStatusMessage.setText( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_REFRESHING_ACTIVITIES) );
  
        activitiesScout.loadData(i_HsmFileSystem);
        activitiesAutomig.loadData(i_HsmFileSystem);
        activitiesReconcile.loadData(i_HsmFileSystem);
        
        // true means loading was started in the panels, not that it has finished.
        return true;
      } catch(HsmException e) {
        DFcgTrace.trPrintf(INSIDE + "loadActivitiesStatus() -> " +
            "HSM Exception detected: " +
            "[message: " + e.getMessage() +
            ", errno: " + e.getErrno() +
            ", return code: " + e.getReturnCode() +
            ", detailed Message : " + e.getDetailedMessage() + "]");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        e.printStackTrace(ps);
        DFcgTrace.trPrintf(INSIDE + "loadActivitiesStatus() -> " +
                "Stack Trace: \n" + baos.toString().trim());
        // Only the Refresh button is re-enabled here; the checkbox and interval combo keep their
        // current state.
        jbtnRefresh.setEnabled(true);
        
        return false;
      } catch (Exception e) {
          // Any other exception is printed and handled the same way.
          e.printStackTrace();
        jbtnRefresh.setEnabled(true);
        return false;
      }
    }
    else
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
        DFcgTrace.trPrintf("Inside loadActivitiesStatus(null) -> " +
            "Hsm File system is null");
      
      // A null file system starts no load and returns false.
      return false;
    }
  }
  
  /**
   * Enable/disable refresh controls of this dialog.
   * @param i_bIsEnabled
   */
  public void setRefreshEnabled(boolean i_bIsEnabled)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      DFcgTrace.trPrintf(ENTERING + "setRefreshEnabled(" + i_bIsEnabled + ")");
    
    // Disabling covers Refresh, the checkbox and the interval combo, but does not stop the timer.
    jbtnRefresh.setEnabled( i_bIsEnabled );
    jckbRefreshAutomatically.setEnabled( i_bIsEnabled );
    jscbRefreshInterval.setEnabled( i_bIsEnabled );
  }

  public void setRefreshAutomatically(boolean i_bIsAutomatic)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      DFcgTrace.trPrintf(ENTERING + "setRefreshAutomatically(" + i_bIsAutomatic + ")");
    
    // The interval is editable only while automatic refresh is on.
    jscbRefreshInterval.setEnabled( i_bIsAutomatic );
    if (i_bIsAutomatic)
    {
      int iNewInterval = -1;
      try {
        // Check if new refresh interval is valid
          iNewInterval = Integer.parseInt( "" + jscbRefreshInterval.getDataComponent().getSelectedItem() );
        
        // A hidden status flag means the combo accepted the value.
        if (!jscbRefreshInterval.isStatusFlagVisible())
        {
          // no error encountered
          p_ActivitiesTimer = new Timer();
          // First run after 100 ms, then every 1000 * iNewInterval ms; for example, 30 seconds
          // gives 30000 ms. Timer.schedule uses fixed-delay timing, and the task runs on the
          // timer's own thread, not the Swing thread.
          p_ActivitiesTimer.schedule( new ActivitiesTimerTask(),
                  100, (1000 * iNewInterval));

          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
            DFcgTrace.trPrintf(ENTERING + "setRefreshAutomatically() -> " + 
                "New refresh interval is: " + iNewInterval + " seconds");
          
          // Enable options
          jbtnOptions.setEnabled(true);
        }
        else
        {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
            DFcgTrace.trPrintf(ENTERING + "setRefreshAutomatically() -> " + 
                "Refresh interval of: " + iNewInterval + " seconds" +
                    " is not admitted" +
                    "range is between " + 
                    jscbRefreshInterval.getDataComponent().getMinValue() +
                    " and " + 
                    jscbRefreshInterval.getDataComponent().getMaxValue());
          
          // Shows the range error with the combo's label, minimum and maximum. No timer is created
          // in this branch.
          jlblStatusMessage.setText( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_SBAR_ERROR_BETWEEN,
                  new Object[] {
                          jscbRefreshInterval.getText(),
                          "" + jscbRefreshInterval.getDataComponent().getMinValue(),
                          "" + jscbRefreshInterval.getDataComponent().getMaxValue()
                  }));

          // Disable options
          jbtnOptions.setEnabled(false);
        }
      } catch (NumberFormatException nfe) {
        // Unparseable value: the same status message is shown, but the Options button is left as
        // it was.
        DFcgTrace.trPrintf(INSIDE + "setRefreshAutomatically() -> " + 
                "NumberFormatException: Refresh interval choosed is not admitted.");

        jlblStatusMessage.setText( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_SBAR_ERROR_BETWEEN,
                new Object[] {
                        jscbRefreshInterval.getText(),
                        "" + jscbRefreshInterval.getDataComponent().getMinValue(),
                        "" + jscbRefreshInterval.getDataComponent().getMaxValue()
                }));
      }
    }
    else
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
        DFcgTrace.trPrintf(INSIDE + "setRefreshAutomatically() -> " +
            "Stop refreshing activities... ");
      // Turning automatic refresh off stops the timer and any panel loads in progress.
      stopRefreshingActivities();
    }
  }

  // A timer task class that refreshes activities
    private class ActivitiesTimerTask extends TimerTask
    {
        public void run()
        {
            // Reads p_HsmFileSystem at every tick. Ticks never overlap, because a java.util.Timer
            // runs its tasks one after another on a single background thread.
            loadActivitiesStatus(p_HsmFileSystem);
        }
    }
}

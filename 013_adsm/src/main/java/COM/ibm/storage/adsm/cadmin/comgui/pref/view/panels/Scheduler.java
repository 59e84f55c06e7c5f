/*
 * Builds and drives the scheduler page of a preferences notebook: one Swing panel with four titled
 * sections for schedule mode, retry settings, the schedule log, and pre/post schedule commands.
 * The constructor registers the status-bearing controls, then jbInit creates, wires and lays out
 * the widgets. Item and key listeners report each change to update with an option path string,
 * while action handlers enable or disable the controls that depend on a check box or radio button.
 * loadOptionData registers every control under that same path with createOptionGui, calls the
 * inherited loader with the "SchedulerPanel" key, replays the dependency handlers so enablement
 * matches the loaded values, and finally clears the changed state. The path strings passed to
 * setOptionName, update and addOptionGui must stay identical for a control to be tracked
 * consistently.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DFileChooser;
import COM.ibm.storage.adsm.shared.comgui.JStatusComboBox;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Names used here without a declaration, such as the DSI_ message ids, sessionInitTypes, interval,
 * timeFormat1, timeFormat2, days, daysFormat, schedLogMaxSize, p_vControllers and p_sClassName,
 * must come from NotebookPage or DFcgNLSMsgs, since neither this class nor its imports declare
 * them.
 */
public class Scheduler extends NotebookPage implements DFcgNLSMsgs
{
    // GUI Objects
    BorderLayout       brlySchedulerPreferences = new BorderLayout();
    /**
     * Outer titled panel; jbInit stacks the four section panels in its grid at rows 0 to 3 and
     * adds it at the NORTH of this page's BorderLayout, so the sections keep their preferred
     * height rather than stretching to fill the page.
     */
    UilTitledPanelBean jpnlContent = new UilTitledPanelBean();
    GridBagLayout      lygrbContent = new GridBagLayout();
    /**
     * Schedule-mode section; jbInit sets its border to null, as it does for the pre/post section,
     * while the retry and log sections keep whatever border the panel bean gives them by default.
     */
    UilTitledPanelBean jpnlScheduleMode = new UilTitledPanelBean();
    GridBagLayout      lygrbScheduleMode = new GridBagLayout();
    // Groups the polling and prompted radio buttons so they toggle
    ButtonGroup        btgrSchedModeGroup = new ButtonGroup();
    /**
     * Polling and prompted are exclusive through btgrSchedModeGroup; their item listeners report
     * the shared path "SchedModeFrame/SchedModeRadio" and their action listeners switch which
     * connection controls are enabled.
     */
    JRadioButton       jrbtPolling = new JRadioButton();
    JRadioButton       jrbtPrompted = new JRadioButton();
    /**
     * The eight JStatus fields and combos below are the controls listed in setStatusControllers;
     * reset clears their required and error marks before reloading.
     */
    JStatusTextField   jstfTCPIPaddress = new JStatusTextField();
    JStatusTextField   jstfTCPIPport = new JStatusTextField();
    JStatusComboBox    jscbQueryScheduleInterval = new JStatusComboBox();
    JLabel             jlblSessionInit = new JLabel();
    /**
     * Filled from the inherited sessionInitTypes at field initialization; enabled only while
     * prompted mode is selected, and its label's visibility follows this combo in loadOptionData.
     */
    JComboBox          jcmbSessionInit = new JComboBox(sessionInitTypes);
    UilTitledPanelBean jpnlRetrySettings = new UilTitledPanelBean();
    GridBagLayout      lygrbRetrySettings = new GridBagLayout();
    JStatusComboBox    jscbRetryPeriod = new JStatusComboBox();
    JStatusComboBox    jscbMaxCommandRetries = new JStatusComboBox();
    UilTitledPanelBean jpnlScheduleLog = new UilTitledPanelBean();
    GridBagLayout      lygrbScheduleLog = new GridBagLayout();
    /**
     * Prune and wrap are kept mutually exclusive by their action handlers: checking one clears the
     * other and disables the other's dependent combo.
     */
    JCheckBox          jckbScheduleLogPruneEntries = new JCheckBox();
    JCheckBox          jckbScheduleLogSavePrune = new JCheckBox();
    JCheckBox          jckbScheduleLogEnableWrapp = new JCheckBox();
    JStatusTextField   jstfScheduleLogFileName = new JStatusTextField();
    JButton            jbtnScheduleLogSelect = new JButton();
    JStatusComboBox    jscbScheduleLogKeepEntries = new JStatusComboBox();
    JStatusComboBox    jscbScheduleLogWrappingSize = new JStatusComboBox();
    UilTitledPanelBean jpnlPrePostSchedule = new UilTitledPanelBean();
    GridBagLayout      lygrbPrePostSchedule = new GridBagLayout();
    JLabel             jlblPrescheduleCommands = new JLabel();
    JLabel             jlblPostscheduleCommands = new JLabel();
    JTextField         jtxtPrescheduleCommands = new JTextField();
    JTextField         jtxtPostscheduleCommands = new JTextField();
    /**
     * Null until jbInit creates it; the same border instance is then set on both command text
     * fields.
     */
    Border             brdTextField;
    JCheckBox          jckbPreventPrescheduleCommands = new JCheckBox();
    JCheckBox          jckbPreventPostscheduleCommands = new JCheckBox();
    /**
     * Starts disabled in jbInit; jckbPreventPostscheduleCommands_actionPerformed sets its real
     * state once options are loaded.
     */
    JCheckBox          jckbWaitPostscheduleCommand = new JCheckBox();
    JCheckBox          jckbWaitPrescheduleCommand = new JCheckBox();
    JCheckBox          jckbPreventScheduleCommands = new JCheckBox();
    JCheckBox          jckbPreventRestRetrCommands = new JCheckBox();
    JCheckBox          jckbPreventSrvPrePostSchedCommands = new JCheckBox();


    public Scheduler(PreferencesEditor prefsEditorIn)
    {
        // super must run first; the field initializers above run only after it returns, so every
        // widget already exists when setStatusControllers adds them below.
        super(prefsEditorIn);
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        {
            DFcgTrace.trPrintf("Entering " + p_sClassName
                + ".Scheduler(" + prefsEditorIn.getClassName() + ")");
        }

        // Set the tab name and register the FDA.
        setTabName(DFcgNLS.nlmessage(DSI_PREFERS_SCHEDULE));
        // Registers the page-level help using the same message id as the tab name.
        setHelpFor(this, DSI_PREFERS_SCHEDULE, DSI_PREFERS_SCHEDULE_FDA_DESC);
        // Runs before jbInit, so the controllers are collected before the widgets get their text
        // and listeners; the order in which they are added does not depend on layout.
        setStatusControllers();

        try
        {
            // If jbInit throws, the exception is written to the trace only when DEBUG_GUI_PREF is
            // enabled and the constructor still returns normally, leaving any components not yet
            // added off the page.
            jbInit();
        }
        catch (Exception eIn)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
            {
                // The stack trace is printed into an in-memory buffer so that it can go out
                // through trPrintf as a single string, trimmed of trailing whitespace.
                ByteArrayOutputStream baoStream = new ByteArrayOutputStream ();
                eIn.printStackTrace (new PrintStream (baoStream));
                DFcgTrace.trPrintf(p_sClassName
                    + ".Scheduler("
                    + prefsEditorIn.getClassName() + ")"
                    + "Exception: " + eIn.toString()
                    + "\n" + baoStream.toString().trim());
            }
        }
    }


    private void jbInit() throws Exception
    {
        // This page itself uses a BorderLayout; only jpnlContent is added to it, at NORTH.
        setLayout(brlySchedulerPreferences);

        // Setup the contents panel
        jpnlContent.setTitle(DFcgNLS.nlmessage(DSI_PREFERS_SCHEDULE_PREF));
        jpnlContent.setLayout(lygrbContent);

        // Setup the scheduler mode area
        jpnlScheduleMode.setTitleStyle(1);
        jpnlScheduleMode.setTitle(DFcgNLS.nlmessage(DSI_PREFERS_SCHEDULE_MODE));
        jpnlScheduleMode.setBorder(null);
        jpnlScheduleMode.setLayout(lygrbScheduleMode);

        // Setup the polling radio button
        jrbtPolling.setText(DFcgNLS.nlmessage(DSI_PREFERS_POLLING));
        // Swing fires item events on both selection and deselection, and the group deselects the
        // other radio, so switching modes calls update twice with the same path, once per radio.
        jrbtPolling.addItemListener(new ItemListener()
                                    {
                                        public void itemStateChanged(ItemEvent iieIn)
                                        {
                                            update("SchedModeFrame/SchedModeRadio");
                                        }
                                    });
        // Action events come only from user clicks or doClick, not from setSelected, which is why
        // loadOptionData calls this handler directly after loading values.
        jrbtPolling.addActionListener(new ActionListener()
                                      {
                                          public void actionPerformed(ActionEvent aeIn)
                                          {
                                              jrbtPolling_actionPerformed(aeIn);
                                          }
                                      });

        // Setup the prompted radio button
        jrbtPrompted.setText(DFcgNLS.nlmessage(DSI_PREFERS_PROMPTED));
        jrbtPrompted.addItemListener(new ItemListener()
                                     {
                                         public void itemStateChanged(ItemEvent iieIn)
                                         {
                                              update("SchedModeFrame/SchedModeRadio");
                                         }
                                     });
        jrbtPrompted.addActionListener(new ActionListener()
                                       {
                                           public void actionPerformed(ActionEvent aeIn)
                                           {
                                               jrbtPrompted_actionPerformed(aeIn);
                                           }
                                       });

        // Set a single group so they toggle
        btgrSchedModeGroup.add(jrbtPolling);
        // A ButtonGroup may have no selected member; if the loaded data selects neither radio,
        // neither mode handler changes any enablement.
        btgrSchedModeGroup.add(jrbtPrompted);

        // Setup the query schedule interval combo
        jscbQueryScheduleInterval.setText(DFcgNLS.nlmessage(DSI_PREFERS_QUERY_SCHEDULE));
        // Format type 1 is paired with a format model here and for the retry period, while max
        // command retries uses type 0 with no format model over the same inherited interval data
        // model.
        jscbQueryScheduleInterval.setFormatType(1);
        jscbQueryScheduleInterval.setDataModel(interval);
        jscbQueryScheduleInterval.setFormatModel(timeFormat1);
        jscbQueryScheduleInterval.setPanel(this);
        jscbQueryScheduleInterval.setOptionName("SchedModeFrame/QueryHours");

        // Setup the address textfield
        jstfTCPIPaddress.setText(DFcgNLS.nlmessage(DSI_PREFERS_TCP_ADDRESS));
        jstfTCPIPaddress.setPanel(this);
        jstfTCPIPaddress.setOptionName("SchedModeFrame/TcpClientAddress");

        // Setup the port textfield
        jstfTCPIPport.setText(DFcgNLS.nlmessage(DSI_PREFERS_TCP_PORT));
        jstfTCPIPport.setPanel(this);
        // The port field is marked numeric; the address field above is not.
        jstfTCPIPport.setNumeric(true);
        jstfTCPIPport.setOptionName("SchedModeFrame/TcpClientPort");

        // Setup the sessinit combo
        jlblSessionInit.setText(DFcgNLS.nlmessage(DSI_PREFERS_SESSION_INIT));
        // setLabelFor links the label to the combo, so the label's displayed mnemonic moves focus
        // to the combo.
        jlblSessionInit.setLabelFor(jcmbSessionInit);
        jcmbSessionInit.addItemListener(new ItemListener()
                                        {
                                            public void itemStateChanged(ItemEvent iieIn)
                                            {
                                                update("SchedModeFrame/SessionInit");
                                            }
                                        });


        // Setup the retry settings
        jpnlRetrySettings.setLayout(lygrbRetrySettings);
        jpnlRetrySettings.setTitleStyle(1);
        jpnlRetrySettings.setTitle(DFcgNLS.nlmessage(DSI_PREFERS_RETRY_SETTINGS));

        // Setup the max command retries
        jscbMaxCommandRetries.setText(DFcgNLS.nlmessage(DSI_PREFERS_CMD_RETRIES));
        jscbMaxCommandRetries.setFormatType(0);
        jscbMaxCommandRetries.setDataModel(interval);
        jscbMaxCommandRetries.setPanel(this);
        // Retry options use top-level paths without a frame prefix; createOptionGui registers them
        // under the identical strings "MaxCmdRetries" and "RetryPeriod".
        jscbMaxCommandRetries.setOptionName("MaxCmdRetries");

        // Setup the retry period combo
        jscbRetryPeriod.setText(DFcgNLS.nlmessage(DSI_PREFERS_RETRY_PERIOD));
        jscbRetryPeriod.setFormatType(1);
        jscbRetryPeriod.setDataModel(interval);
        jscbRetryPeriod.setFormatModel(timeFormat2);
        jscbRetryPeriod.setPanel(this);
        jscbRetryPeriod.setOptionName("RetryPeriod");

        // Setup the schedule log area
        jpnlScheduleLog.setTitleStyle(1);
        jpnlScheduleLog.setTitle(DFcgNLS.nlmessage(DSI_PREFERS_SCHEDULE_LOG));
        jpnlScheduleLog.setLayout(lygrbScheduleLog);

        // Setup the schedule log file name text
        jstfScheduleLogFileName.setText(DFcgNLS.nlmessage(DSI_PREFERD_TRACE_FILENAME));
        jstfScheduleLogFileName.setPanel(this);
        // This path is repeated in createOptionGui and in the browse handler's update call; all
        // three must match.
        jstfScheduleLogFileName.setOptionName("SchedLog/PathFileName");

        // Setup the schedule log select button
        jbtnScheduleLogSelect.addActionListener(new ActionListener()
                                                {
                                                    public void actionPerformed(ActionEvent aeIn)
                                                    {
                                                        jbtnScheduleLogSelect_actionPerformed(aeIn);
                                                    }
                                                });
        jbtnScheduleLogSelect.setText(DFcgNLS.nlmessage(DSI_PREFER_BROWSE));

        // Setup the schedule log prune entries
        jckbScheduleLogPruneEntries.setText(DFcgNLS.nlmessage(DSI_PREFERG_PRUNE_OLD));
        // The item listener reports the option change, while the action listener below adjusts
        // dependent controls; both fire on a user click.
        jckbScheduleLogPruneEntries.addItemListener(new ItemListener()
                                                    {
                                                        public void itemStateChanged(ItemEvent iieIn)
                                                        {
                                                            update("SchedLog/PruneOldEntries");
                                                        }
                                                    });
        jckbScheduleLogPruneEntries.addActionListener(new ActionListener()
                                                      {
                                                          public void actionPerformed(ActionEvent aeIn)
                                                          {
                                                              jckbScheduleLogPruneEntries_actionPerformed(aeIn);
                                                          }
                                                      });

        // Setup the schedule log enable wrapping
        jckbScheduleLogEnableWrapp.setText(DFcgNLS.nlmessage(DSI_PREFERS_SCHED_LOG_MAX));
        // Clearing this box from the prune handler through setSelected fires this item listener,
        // so update sees "SchedLog/EnableWrap" even though no action handler runs for that box.
        jckbScheduleLogEnableWrapp.addItemListener(new ItemListener()
                                                   {
                                                       public void itemStateChanged(ItemEvent iieIn)
                                                       {
                                                           update("SchedLog/EnableWrap");
                                                       }
                                                   });
        jckbScheduleLogEnableWrapp.addActionListener(new ActionListener()
                                                     {
                                                         public void actionPerformed(ActionEvent aeIn)
                                                         {
                                                             jckbScheduleLogEnableWrapp_actionPerformed(aeIn);
                                                         }
                                                     });

        // Setup the schedule log entries keep entries
        jscbScheduleLogKeepEntries.setText(DFcgNLS.nlmessage(DSI_PREFERG_KEEP_ENTRIES));
        jscbScheduleLogKeepEntries.setFormatType(1);
        // Keep-entries uses the inherited days data model with daysFormat, while the wrapping size
        // below uses schedLogMaxSize with format type 0 and no format model.
        jscbScheduleLogKeepEntries.setDataModel(days);
        jscbScheduleLogKeepEntries.setFormatModel(daysFormat);
        jscbScheduleLogKeepEntries.setPanel(this);
        jscbScheduleLogKeepEntries.setOptionName("SchedLog/RetentionDays");

        // Setup the schedule log wrapping size
        jscbScheduleLogWrappingSize.setText(DFcgNLS.nlmessage(DSI_PREFERD_TRACE_MAX1_SIZE));
        jscbScheduleLogWrappingSize.setFormatType(0);
        jscbScheduleLogWrappingSize.setDataModel(schedLogMaxSize);
        jscbScheduleLogWrappingSize.setPanel(this);
        jscbScheduleLogWrappingSize.setOptionName("SchedLog/MaxLogSize");

        // Setup the schedule log save pruned entries
        jckbScheduleLogSavePrune.setText(DFcgNLS.nlmessage(DSI_PREFERG_SAVE_PRUNED));
        // Only an item listener; whether this box is enabled is decided by the prune handler, not
        // by its own events.
        jckbScheduleLogSavePrune.addItemListener(new ItemListener()
                                                 {
                                                     public void itemStateChanged(ItemEvent iieIn)
                                                     {
                                                         update("SchedLog/SavePrunedEntries");
                                                     }
                                                 });

         // Setup the prescheduling and postscheduling area
        jpnlPrePostSchedule.setTitleStyle(1);
        jpnlPrePostSchedule.setTitle(DFcgNLS.nlmessage(DSI_PREFERS_SCHEDULE_CMD));
        jpnlPrePostSchedule.setBorder(null);
        jpnlPrePostSchedule.setLayout(lygrbPrePostSchedule);

        // Setup the preschedule commands label
        jlblPrescheduleCommands.setLabelFor(jtxtPrescheduleCommands);
        jlblPrescheduleCommands.setText(DFcgNLS.nlmessage(DSI_PREFERS_PRESCHEDULE));

        // Setup the preschedule commands text
        brdTextField = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
            Color.white, Color.white, new Color(178, 178, 178),
            new Color(124, 124, 124));
        // Lowered bevel border shared with the postschedule field so both command fields look
        // alike.
        jtxtPrescheduleCommands.setBorder(brdTextField);

        // Setup the preschedule commands text; this is to update 'KeyTyped'
        // in the 'status change panel'.
        jtxtPrescheduleCommands.addKeyListener(new KeyAdapter()
                                               {
                                                 // Reports the option on every typed key, so update
                                                 // runs per character rather than once when editing
                                                 // ends.
                                                 public void keyTyped(KeyEvent e)
                                                 {
                                                     update("PreSchedCmd");
                                                 }
                                               });

        // Setup the postschedule commands label
        jlblPostscheduleCommands.setEnabled(false);
        // The postschedule label starts disabled while the preschedule label does not; the post
        // prevent handler, called from loadOptionData, sets both labels' final state.
        jlblPostscheduleCommands.setLabelFor(jtxtPostscheduleCommands);
        jlblPostscheduleCommands.setText(DFcgNLS.nlmessage(DSI_PREFERS_POSTSCHEDULE));

        // Setup the postschedule commands text
        jtxtPostscheduleCommands.setDoubleBuffered(true);
        jtxtPostscheduleCommands.setBorder(brdTextField);

        // Setup the postschedule commands text; this is to update 'KeyTyped'
        // in the 'status change panel'.
        jtxtPostscheduleCommands.addKeyListener(new KeyAdapter()
                                               {
                                                 public void keyTyped(KeyEvent e)
                                                 {
                                                     update("PostSchedCmd");
                                                 }
                                               });

        // Setup the preschedule commands prevent
        jckbPreventPrescheduleCommands.setText(DFcgNLS.nlmessage(DSI_PREFERS_PRESCHEDULE_PREVENT));
        // The item listener reports "PreSchedCmdWait", the same path createOptionGui registers for
        // this check box, while its action listener toggles whether the preschedule command can be
        // edited.
        jckbPreventPrescheduleCommands.addItemListener(new ItemListener()
                                                       {
                                                           public void itemStateChanged(ItemEvent iieIn)
                                                           {
                                                               update("PreSchedCmdWait");
                                                           }
                                                       });
        jckbPreventPrescheduleCommands.addActionListener(new ActionListener()
                                                        {
                                                           public void actionPerformed(ActionEvent aeIn)
                                                           {
                                                               jckbPreventPrescheduleCommands_actionPerformed(aeIn);
                                                           }
                                                        });
        // Setup the postschedule commands prevent
        jckbPreventPostscheduleCommands.setText(DFcgNLS.nlmessage(DSI_PREFERS_POSTSCHEDULE_PREVENT));
        jckbPreventPostscheduleCommands.addItemListener(new ItemListener()
                                                        {
                                                            public void itemStateChanged(ItemEvent iieIn)
                                                            {
                                                                update("PostSchedCmdWait");
                                                            }
                                                        });
        jckbPreventPostscheduleCommands.addActionListener(new ActionListener()
                                                        {
                                                             public void actionPerformed(ActionEvent aeIn)
                                                             {
                                                                 jckbPreventPostscheduleCommands_actionPerformed(aeIn);
                                                             }
                                                         });

        // Setup the prevent srv side preschedule/postschedule commands
        jckbPreventSrvPrePostSchedCommands.setText(DFcgNLS.nlmessage(DSI_PREFERS_SRV_PREPOST_PREVENT));
        // No action listener: checking this box changes no other control, it only reports its own
        // path.
        jckbPreventSrvPrePostSchedCommands.addItemListener(new ItemListener()
                                                        {
                                                            public void itemStateChanged(ItemEvent iieIn)
                                                            {
                                                                update("SrvPrePostSchedDisabled");
                                                            }
                                                        });

        // Setup the prevent scheduler commands
        jckbPreventScheduleCommands.setText(DFcgNLS.nlmessage(DSI_PREFERS_SCHED_CMD_PREVENT));
        jckbPreventScheduleCommands.addItemListener(new ItemListener()
                                                    {
                                                        public void itemStateChanged(ItemEvent iieIn)
                                                        {
                                                            update("SchedCmdDisabled");
                                                        }
                                                    });

        // Setup the prevent restore/retrieve commands
        jckbPreventRestRetrCommands.setText(DFcgNLS.nlmessage(DSI_PREFERS_SCHED_RESTRETR_PREVENT));
        jckbPreventRestRetrCommands.addItemListener(new ItemListener()
                                                    {
                                                        public void itemStateChanged(ItemEvent iieIn)
                                                        {
                                                            update("SchedRestRetrDisabled");
                                                        }
                                                    });

        // Setup the waitsync postscheduling commands
        jckbWaitPostscheduleCommand.setText(DFcgNLS.nlmessage(DSI_PREFERS_SCHEDCMD_WAIT));
        // Shares its message id with the preschedule wait box; the two are told apart only by
        // their option paths, "PostBlockCmd" and "BlockCmd".
        jckbWaitPostscheduleCommand.setEnabled(false);
        jckbWaitPostscheduleCommand.addItemListener(new ItemListener()
                                                    {
                                                        public void itemStateChanged(ItemEvent iieIn)
                                                        {
                                                            update("PostBlockCmd");
                                                        }
                                                    });

        // Setup the waitsync prescheduling commands
        jckbWaitPrescheduleCommand.setText(DFcgNLS.nlmessage(DSI_PREFERS_SCHEDCMD_WAIT));
        jckbWaitPrescheduleCommand.addItemListener(new ItemListener()
                                                   {
                                                       public void itemStateChanged(ItemEvent iieIn)
                                                       {
                                                           update("BlockCmd");
                                                       }
                                                   });

        // Now assemble the components

        // Schedule mode
        jpnlScheduleMode.add(jrbtPolling,
            new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 10, 0, 10), 0, -3));
        // A left inset of 30 against 10 for the radios indents each dependent control under the
        // radio that enables it.
        jpnlScheduleMode.add(jscbQueryScheduleInterval,
            new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 30, 0, 10), 0, 0));

        // An ipady of -3 makes the radio rows 3 pixels shorter than their preferred height,
        // matching the polling row.
        jpnlScheduleMode.add(jrbtPrompted,
            new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 10, 0, 10), 0, -3));
        jpnlScheduleMode.add(jstfTCPIPaddress,
            new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 30, 0, 10), 0, 0));
        // The port field spans grid rows 4 and 5 in column 0, so the session label (1,4) and combo
        // (1,5) stack beside it; ipadx 120 and right inset 50 widen it and leave a gap before that
        // column.
        jpnlScheduleMode.add(jstfTCPIPport,
            new GridBagConstraints(0, 4, 1, 2, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
            ,new Insets(0, 30, 0, 50), 120, 0));
        jpnlScheduleMode.add(jlblSessionInit,
            new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
            ,new Insets(0, 0, 0, 10), 120, 0));
        // The bottom inset of 5 on the last row adds space below the schedule-mode section.
        jpnlScheduleMode.add(jcmbSessionInit,
            new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
            ,new Insets(0, 0, 5, 10), 0, 0));

        // The right inset of 23 on each section in jpnlContent keeps the four sections aligned on
        // the right edge.
        jpnlContent.add(jpnlScheduleMode,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 10, 0, 23), 0, 0));


        // Retry settings
        jpnlRetrySettings.add(jscbMaxCommandRetries,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
            ,new Insets(0, 10, 2, 50), 100, 0));
        // Retry period shares row 0 with max retries in the next column; both have weightx 1.0, so
        // extra width is split between them.
        jpnlRetrySettings.add(jscbRetryPeriod,
            new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL
            ,new Insets(0, 0, 2, 10), 0, 0));

        // An ipady of 6 makes the retry section 6 pixels taller than its preferred height.
        jpnlContent.add(jpnlRetrySettings,
           new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 10, 0, 23),  0, 6));


        // Schedule Log
        jpnlScheduleLog.add(jbtnScheduleLogSelect,
            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 0, 0, 10), 0, -3));
        // The file name field has weightx 1.0 and the browse button 0.0, so on resize the field
        // takes all the extra width and the button keeps its size.
        jpnlScheduleLog.add(jstfScheduleLogFileName,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 10, 0, 1), 0, 0));
        jpnlScheduleLog.add(jckbScheduleLogPruneEntries,
            new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 10, 0, 10), 0, 0));
        jpnlScheduleLog.add(jscbScheduleLogKeepEntries,
            new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 30, 0, 10), 0, 0));
        jpnlScheduleLog.add(jckbScheduleLogSavePrune,
            new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 30, 0, 10), 0, 0));
        // The section is added to jpnlContent before its last two rows are filled; the grid
        // constraints, not the order of add calls, fix where each row appears.
        jpnlContent.add(jpnlScheduleLog,
           new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 10, 0, 23), 0, 0));
        // Rows 4 and 5 place the wrap check box and its size combo below the prune rows, with the
        // same 10/30 indent pattern.
        jpnlScheduleLog.add(jckbScheduleLogEnableWrapp,
           new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 10, 0, 10), 0, 0));
        jpnlScheduleLog.add(jscbScheduleLogWrappingSize,
           new GridBagConstraints(0, 5, 2, 1, 1.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 30, 0, 10), 0, 0));


        // Pre/Postscheduling
        jpnlPrePostSchedule.add(jckbPreventPrescheduleCommands,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(1, 10, 0, 10), 0, 0));
        // The top inset of 6 separates this section from the schedule log; its own rows are filled
        // in before and after this call.
        jpnlContent.add(jpnlPrePostSchedule,
            new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL
                ,new Insets(6, 10, 0, 23), 0, 0));

        // Added out of order; the gridy values give the final top-to-bottom order: prevent pre
        // (0), label (1), text (2), wait (3), prevent post (4), label (5), text (6), wait (7),
        // restore/retrieve (8), scheduler commands (9), server commands (10).
        jpnlPrePostSchedule.add(jckbWaitPrescheduleCommand,
            new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 26, 0, 10), 0, 0));
        jpnlPrePostSchedule.add(jtxtPrescheduleCommands,
            new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 26, 0, 10), 0, 0));
        jpnlPrePostSchedule.add(jlblPrescheduleCommands,
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 26, 0, 10), 0, 0));
        jpnlPrePostSchedule.add(jckbPreventPostscheduleCommands,
            new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(1, 10, 0, 10), 0, 0));
        jpnlPrePostSchedule.add(jlblPostscheduleCommands,
            new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 26, 0, 10), 0, 0));
        jpnlPrePostSchedule.add(jtxtPostscheduleCommands,
            new GridBagConstraints(0, 6, 1, 1, 1.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 26, 0, 10), 0, 0));
        jpnlPrePostSchedule.add(jckbWaitPostscheduleCommand,
            new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(0, 26, 0, 10), 0, 0));
        jpnlPrePostSchedule.add(jckbPreventRestRetrCommands,
            new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(1, 10, 0, 10), 0, 0));
        jpnlPrePostSchedule.add(jckbPreventScheduleCommands,
            new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                ,new Insets(1, 10, 0, 10), 0, 0));

        // The three prevent boxes in rows 8 to 10 use the left inset of 10 like the two
        // section-level prevent boxes, not the 26 used for controls that depend on them.
        jpnlPrePostSchedule.add(jckbPreventSrvPrePostSchedCommands,
        new GridBagConstraints(0, 10, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
            ,new Insets(1, 10, 0, 10), 0, 0));

        // Add the content to the main panel
        this.add(jpnlContent, BorderLayout.NORTH);

       // NLS specific stuff
        if (isMnemonicSupportAvailable())
            setMnemonic();

    }  // end of jbInit()

    /**
     * This is a generic method used to load and update the current
     * preference panel according to the current client option set
     */
    public void loadOptionData()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");
        }

        // Registers every control with its option path before the inherited loader runs, so the
        // loaded values can be matched to these components.
        createOptionGui();
        loadOptionData("SchedulerPanel");

        // Now update the GUI according of dependence.
        jckbScheduleLogPruneEntries_actionPerformed(null);
        // Replays dependencies in this order. If both prune and wrap are loaded checked, the prune
        // handler runs first, unchecks wrap and disables the size combo; the later wrap handler
        // then sees wrap unchecked, so prune wins. If only wrap is checked, the prune handler
        // disables keep and save, then the wrap handler enables the size combo.
        jckbPreventPrescheduleCommands_actionPerformed(null);
        jckbPreventPostscheduleCommands_actionPerformed(null);
        // Both mode handlers are called because each acts only when its own radio is selected;
        // with neither selected, both do nothing.
        jrbtPolling_actionPerformed(null);
        jrbtPrompted_actionPerformed(null);
        jckbScheduleLogEnableWrapp_actionPerformed(null);

        // Dependent controls follow the visibility of the option they belong to
        jscbScheduleLogKeepEntries.setVisible(jckbScheduleLogPruneEntries.isVisible());
        // Nothing in this class hides the parent controls, so these calls only pass on whatever
        // visibility was set on them before this point.
        jckbScheduleLogSavePrune.setVisible(jckbScheduleLogPruneEntries.isVisible());
        jlblSessionInit.setVisible(jcmbSessionInit.isVisible());
        jscbScheduleLogWrappingSize.setVisible(jckbScheduleLogEnableWrapp.isVisible());

        // Comes last because the handler calls above can change check boxes with setSelected,
        // which fires item listeners that call update.
        setOptionsChanged(false);
    }


    /**
     * Registers the option controls of this panel together with their help.
     */
    private void createOptionGui()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");
        }

        // The two radios are registered once as a group under one path; their individual help is
        // set at the end of this method.
        addOptionGui(btgrSchedModeGroup, "SchedModeFrame/SchedModeRadio",
            DSI_PREFERS_SCHEDULE_MODE, DSI_PREFERS_SCHEDULE_MODE_FDA_DESC);
        // The inner data component of each status wrapper is registered, not the wrapper, while
        // plain check boxes, combos and text fields are passed directly.
        addOptionGui(jscbQueryScheduleInterval.getDataComponent(), "SchedModeFrame/QueryHours",
            DSI_PREFERS_QUERY_SCHEDULE, DSI_PREFERS_QUERY_SCHEDULE_FDA_DESC);
        addOptionGui(jstfTCPIPaddress.getDataComponent(), "SchedModeFrame/TcpClientAddress",
            DSI_PREFERS_TCP_ADDRESS, DSI_PREFERS_TCP_ADDRESS_FDA_DESC);
        addOptionGui(jstfTCPIPport.getDataComponent(), "SchedModeFrame/TcpClientPort",
            DSI_PREFERS_TCP_PORT, DSI_PREFERS_TCP_PORT_FDA_DESC);
        addOptionGui(jcmbSessionInit, "SchedModeFrame/SessionInit",
            DSI_PREFERS_SESSION_INIT, DSI_PREFERS_SESSION_INIT_FDA_DESC);
        addOptionGui(jscbMaxCommandRetries.getDataComponent(), "MaxCmdRetries",
            DSI_PREFERS_CMD_RETRIES, DSI_PREFERS_CMD_RETRIES_FDA_DESC);
        addOptionGui(jscbRetryPeriod.getDataComponent(), "RetryPeriod",
            DSI_PREFERS_RETRY_PERIOD, DSI_PREFERS_RETRY_PERIOD_FDA_DESC);
        addOptionGui(jstfScheduleLogFileName.getDataComponent(), "SchedLog/PathFileName",
            DSI_PREFERS_SCHEDULE_LOG, DSI_PREFERS_SCHEDULE_LOG_FDA_DESC);
        // Each path here must equal the one that control's listener passes to update and, for
        // status controls, the one given to setOptionName in jbInit.
        addOptionGui(jckbScheduleLogPruneEntries, "SchedLog/PruneOldEntries",
            DSI_PREFERG_PRUNE_OLD, DSI_PREFERG_PRUNE_OLD_FDA_DESC);
        addOptionGui(jckbScheduleLogSavePrune, "SchedLog/SavePrunedEntries",
            DSI_PREFERG_SAVE_PRUNED, DSI_PREFERG_SAVE_PRUNED_FDA_DESC);
        addOptionGui(jckbPreventPrescheduleCommands, "PreSchedCmdWait",
            DSI_PREFERS_PRESCHEDULE_PREVENT, DSI_PREFERS_PRESCHEDULE_PREVENT_FDA_DESC);
        addOptionGui(jckbPreventPostscheduleCommands, "PostSchedCmdWait",
            DSI_PREFERS_POSTSCHEDULE_PREVENT, DSI_PREFERS_POSTSCHEDULE_PREVENT_FDA_DESC);
        addOptionGui(jckbPreventScheduleCommands, "SchedCmdDisabled",
            DSI_PREFERS_SCHED_CMD_PREVENT, DSI_PREFERS_SCHED_CMD_PREVENT_FDA_DESC);
        addOptionGui(jckbPreventRestRetrCommands, "SchedRestRetrDisabled",
            DSI_PREFERS_SCHED_RESTRETR_PREVENT, DSI_PREFERS_SCHED_RESTRETR_PREVENT_FDA_DESC);
        addOptionGui(jckbPreventSrvPrePostSchedCommands, "SrvPrePostSchedDisabled",
            DSI_PREFERS_SRV_PREPOST_PREVENT, DSI_PREFERS_SRV_PREPOST_PREVENT_FDA_DESC);
        addOptionGui(jckbWaitPrescheduleCommand, "BlockCmd",
            DSI_PREFERS_SCHEDCMD_WAIT, DSI_PREFERS_SCHEDCMD_WAIT_FDA_DESC);
        // The two wait boxes share message and help ids and differ only by their paths.
        addOptionGui(jckbWaitPostscheduleCommand, "PostBlockCmd",
            DSI_PREFERS_SCHEDCMD_WAIT, DSI_PREFERS_SCHEDCMD_WAIT_FDA_DESC);
        addOptionGui(jscbScheduleLogKeepEntries.getDataComponent(), "SchedLog/RetentionDays",
            DSI_PREFERG_KEEP_ENTRIES, DSI_PREFERG_KEEP_ENTRIES_FDA_DESC);
        addOptionGui(jckbScheduleLogEnableWrapp, "SchedLog/EnableWrap",
            DSI_PREFERS_SCHED_LOG_MAX, DSI_PREFERS_LOG_WRAP_FDA_DESC);
        addOptionGui(jscbScheduleLogWrappingSize.getDataComponent(), "SchedLog/MaxLogSize",
            DSI_PREFERD_TRACE_MAX1_SIZE, DSI_PREFERS_MAX_LOG_SIZE_FDA_DESC);
        addOptionGui(jtxtPrescheduleCommands, "PreSchedCmd",
            DSI_PREFERS_PRESCHEDULE, DSI_PREFERS_PRESCHEDULE_FDA_DESC);
        addOptionGui(jtxtPostscheduleCommands, "PostSchedCmd",
            DSI_PREFERS_POSTSCHEDULE, DSI_PREFERS_POSTSCHEDULE_FDA_DESC);

        // The radios need their own help because the group registered above covers them only as
        // one option.
        setHelpFor(jrbtPolling, DSI_PREFERS_POLLING, DSI_PREFERS_POLLING_FDA_DESC);
        setHelpFor(jrbtPrompted, DSI_PREFERS_PROMPTED, DSI_PREFERS_PROMPTED_FDA_DESC);

    } // End of createOptionGui()

    /**
     * Reset will cause a return to the previously loaded options.
     * This needs to also clear any previous error conditions.
     */
    public void reset()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");
        }

        // The inherited reset runs first; then the status marks are cleared and loadOptionData
        // reloads, which also reapplies enablement and clears the changed state.
        super.reset();

        // These eight controls are the same ones added in setStatusControllers; a status control
        // added there needs its two lines here as well.
        jscbQueryScheduleInterval.setRequired(false);
        jscbQueryScheduleInterval.setError(false);

        jstfTCPIPaddress.setRequired(false);
        jstfTCPIPaddress.setError(false);

        jstfTCPIPport.setRequired(false);
        jstfTCPIPport.setError(false);

        jscbMaxCommandRetries.setRequired(false);
        jscbMaxCommandRetries.setError(false);

        jscbRetryPeriod.setRequired(false);
        jscbRetryPeriod.setError(false);

        jstfScheduleLogFileName.setRequired(false);
        jstfScheduleLogFileName.setError(false);

        jscbScheduleLogKeepEntries.setRequired(false);
        jscbScheduleLogKeepEntries.setError(false);

        jscbScheduleLogWrappingSize.setRequired(false);
        jscbScheduleLogWrappingSize.setError(false);

        loadOptionData();
    }

     /**
      * Called once from the constructor; each wrapper added here is also among the controls reset
      * clears.
      */
     public void setStatusControllers()
    {
        p_vControllers.add(jscbQueryScheduleInterval);
        p_vControllers.add(jstfTCPIPaddress);
        p_vControllers.add(jstfTCPIPport);
        p_vControllers.add(jscbMaxCommandRetries);
        p_vControllers.add(jscbRetryPeriod);
        p_vControllers.add(jstfScheduleLogFileName);
        p_vControllers.add(jscbScheduleLogKeepEntries);
        p_vControllers.add(jscbScheduleLogWrappingSize);
    }

    /**
     * Called from jbInit only when mnemonic support is available; each control gets a mnemonic
     * chosen by getAvailableMnemonic from its own text, and labels use setDisplayedMnemonic
     * because JLabel has no setMnemonic.
     */
    public void setMnemonic()
    {
        jrbtPolling.setMnemonic(
            getAvailableMnemonic(jrbtPolling.getText()));
        jrbtPrompted.setMnemonic(
            getAvailableMnemonic(jrbtPrompted.getText()));
        jckbScheduleLogPruneEntries.setMnemonic(
            getAvailableMnemonic(jckbScheduleLogPruneEntries.getText()));
        jckbScheduleLogSavePrune.setMnemonic(
            getAvailableMnemonic(jckbScheduleLogSavePrune.getText()));
        jckbScheduleLogEnableWrapp.setMnemonic(
            getAvailableMnemonic(jckbScheduleLogEnableWrapp.getText()));
        jbtnScheduleLogSelect.setMnemonic(
            getAvailableMnemonic(jbtnScheduleLogSelect.getText()));
        jckbPreventPrescheduleCommands.setMnemonic(
            getAvailableMnemonic(jckbPreventPrescheduleCommands.getText()));
        jckbPreventPostscheduleCommands.setMnemonic(
            getAvailableMnemonic(jckbPreventPostscheduleCommands.getText()));
        jckbPreventScheduleCommands.setMnemonic(
            getAvailableMnemonic(jckbPreventScheduleCommands.getText()));
        jckbPreventRestRetrCommands.setMnemonic(
             getAvailableMnemonic(jckbPreventRestRetrCommands.getText()));
        jstfTCPIPaddress.setMnemonic(
            getAvailableMnemonic(jstfTCPIPaddress.getText()));
        jstfTCPIPport.setMnemonic(
            getAvailableMnemonic(jstfTCPIPport.getText()));
        jlblSessionInit.setDisplayedMnemonic(
            getAvailableMnemonic(jlblSessionInit.getText()));
        jscbQueryScheduleInterval.setMnemonic(
            getAvailableMnemonic(jscbQueryScheduleInterval.getText()));
        jscbMaxCommandRetries.setMnemonic(
            getAvailableMnemonic(jscbMaxCommandRetries.getText()));
        jscbRetryPeriod.setMnemonic(
            getAvailableMnemonic(jscbRetryPeriod.getText()));
        jstfScheduleLogFileName.setMnemonic(
            getAvailableMnemonic(jstfScheduleLogFileName.getText()));
        jscbScheduleLogKeepEntries.setMnemonic(
            getAvailableMnemonic(jscbScheduleLogKeepEntries.getText()));
        jscbScheduleLogWrappingSize.setMnemonic(
            getAvailableMnemonic(jscbScheduleLogWrappingSize.getText()));
        jlblPrescheduleCommands.setDisplayedMnemonic(
            getAvailableMnemonic(jlblPrescheduleCommands.getText()));
        jlblPostscheduleCommands.setDisplayedMnemonic(
            getAvailableMnemonic(jlblPostscheduleCommands.getText()));
        jckbWaitPostscheduleCommand.setMnemonic(
            getAvailableMnemonic(jckbWaitPostscheduleCommand.getText()));
        jckbWaitPrescheduleCommand.setMnemonic(
            getAvailableMnemonic(jckbWaitPrescheduleCommand.getText()));
    }

    /**
     * Called for user clicks and, with a null event, from loadOptionData and the wrap handler; the
     * event is only passed on, never read.
     */
    void jckbScheduleLogPruneEntries_actionPerformed(ActionEvent aeIn)
    {
        if (jckbScheduleLogPruneEntries.isSelected() == true)
        {
            jscbScheduleLogKeepEntries.setEnabled(true);
            jckbScheduleLogSavePrune.setEnabled(true);
            // Unchecking wrap through setSelected fires its item listener, so update records
            // "SchedLog/EnableWrap" too.
            jckbScheduleLogEnableWrapp.setSelected(false);
            // The recursion stops here: wrap is now unchecked, so the wrap handler takes its else
            // branch and only disables the size combo.
            jckbScheduleLogEnableWrapp_actionPerformed(aeIn);
        }
        else
        {
            // Keep-entries and save-pruned are disabled but keep their values while pruning is
            // off.
            jscbScheduleLogKeepEntries.setEnabled(false);
            jckbScheduleLogSavePrune.setEnabled(false);
        }
    }

    /**
     * Mirrors the prune handler, so checking wrap unchecks prune and disables the keep and save
     * controls.
     */
    void jckbScheduleLogEnableWrapp_actionPerformed(ActionEvent aeIn)
    {
        if (jckbScheduleLogEnableWrapp.isSelected() == true)
        {
            jscbScheduleLogWrappingSize.setEnabled(true);
            jckbScheduleLogPruneEntries.setSelected(false);
            // Prune is unchecked just above, so the prune handler takes its else branch and does
            // not call back into this method.
            jckbScheduleLogPruneEntries_actionPerformed(aeIn);
        }
        else
        {
            jscbScheduleLogWrappingSize.setEnabled(false);
        }
    }

    void jbtnScheduleLogSelect_actionPerformed(ActionEvent aeIn)
    {
        // Opens a files-only chooser titled with the select message; the remaining arguments are
        // passed as they are.
        DFileChooser dfc = new DFileChooser(
                JFileChooser.FILES_ONLY,
                1,
                DFcgNLS.nlmessage(DSI_PREFERS_SELECT_ERROR_FILE),
                null, null);

        // A null selection leaves the current file name unchanged.
        if (dfc.getTheSelection() != null)
        {
            ((JTextField)jstfScheduleLogFileName.getDataComponent())
                .setText(dfc.getTheSelection());
        }

        // Runs whether or not a file was chosen, so the path is reported even when the chooser
        // returned nothing.
        update("SchedLog/PathFileName");
    }

    /**
     * Logic is inverted: with prevent unchecked the preschedule label, text and wait box are
     * active, and with it checked all three are turned off.
     */
    void jckbPreventPrescheduleCommands_actionPerformed(ActionEvent aeIn)
    {
        if (jckbPreventPrescheduleCommands.isSelected() != true)
        {
            jlblPrescheduleCommands.setEnabled(true);
            // setEditable rather than setEnabled keeps the command text visible and selectable
            // while it cannot be changed.
            jtxtPrescheduleCommands.setEditable(true);
            jckbWaitPrescheduleCommand.setEnabled(true);
        }
        else
        {
            jlblPrescheduleCommands.setEnabled(false);
            jtxtPrescheduleCommands.setEditable(false);
            jckbWaitPrescheduleCommand.setEnabled(false);
        }
    }

    /**
     * Same inverted rule for the postschedule label, text and wait box.
     */
    void jckbPreventPostscheduleCommands_actionPerformed(ActionEvent aeIn)
    {
        if (jckbPreventPostscheduleCommands.isSelected() != true)
        {
            jlblPostscheduleCommands.setEnabled(true);
            jtxtPostscheduleCommands.setEditable(true);
            jckbWaitPostscheduleCommand.setEnabled(true);
        }
        else
        {
            jlblPostscheduleCommands.setEnabled(false);
            jtxtPostscheduleCommands.setEditable(false);
            jckbWaitPostscheduleCommand.setEnabled(false);
        }
    }

    /**
     * Polling enables only the query interval; the address, port and session-init controls are
     * disabled. Nothing happens when polling is not selected, leaving the prompted handler to set
     * the state.
     */
    void jrbtPolling_actionPerformed(ActionEvent aeIn)
    {
        if (jrbtPolling.isSelected() == true)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            {
                DFcgTrace.trPrintf(p_sClassName
                    + ".jrbtPolling_actionPerformed() -> Polling selected");
            }

            jscbQueryScheduleInterval.setEnabled(true);
            jstfTCPIPaddress.setEnabled(false);
            jstfTCPIPport.setEnabled(false);
            jlblSessionInit.setEnabled(false);
            jcmbSessionInit.setEnabled(false);
        }
    }

    /**
     * Prompted is the exact inverse of polling: the query interval is disabled and the address,
     * port, session label and combo are enabled.
     */
    void jrbtPrompted_actionPerformed(ActionEvent aeIn)
    {
        if (jrbtPrompted.isSelected() == true)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            {
                DFcgTrace.trPrintf(p_sClassName
                    + ".jrbtPrompted_actionPerformed() -> Prompt selected");
            }

            jscbQueryScheduleInterval.setEnabled(false);
            jstfTCPIPaddress.setEnabled(true);
            jstfTCPIPport.setEnabled(true);
            jlblSessionInit.setEnabled(true);
            jcmbSessionInit.setEnabled(true);
        }
    }
}

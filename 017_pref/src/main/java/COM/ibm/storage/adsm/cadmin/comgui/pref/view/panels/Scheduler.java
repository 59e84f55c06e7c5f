/*
 * Builds and drives the Schedule tab of a preferences notebook, where the user picks polling or
 * prompted scheduling, retry limits, a schedule log, and commands to run before and after a
 * schedule. The constructor registers the seven status-bearing controls, then jbInit creates texts
 * and listeners and lays the controls out in nested grid-bag panels. loadOptionData binds every
 * control to an option name through createOptionGui, runs the inherited load, and replays the
 * action handlers so enabled states match the loaded values; reset clears required and error marks
 * and repeats that load. Item and key listeners report edits by passing an option name to the
 * inherited update method, while action listeners only switch which dependent controls are usable.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsFormat;
import COM.ibm.storage.adsm.shared.comgui.JStatusComboBox;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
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
 * Notebook page whose fields are the controls for the scheduler options. Each status control
 * carries an option name set with setOptionName, and the same strings are passed to addOptionGui
 * and update, so a renamed option has to be changed in all three places to stay in step.
 */
public class Scheduler extends NotebookPage implements DFcgNLSMsgs
{
    BorderLayout brlySchedulerPreferences = new BorderLayout();
    /**
     * Outer titled panel that stacks the four group panels in a single column; jbInit places it at
     * the top of this page.
     */
    UilTitledPanelBean jpnlContent = new UilTitledPanelBean();
    GridBagLayout lygrbContent = new GridBagLayout();
    UilTitledPanelBean jpnlScheduleMode = new UilTitledPanelBean();
    GridBagLayout lygrbScheduleMode = new GridBagLayout();
    /**
     * Keeps polling and prompted mutually exclusive; the group itself, not either button, is what
     * createOptionGui registers as the schedule-mode option.
     */
    ButtonGroup btgrSchedModeGroup = new ButtonGroup();
    JRadioButton jrbtPolling = new JRadioButton( );
    JRadioButton jrbtPrompted = new JRadioButton( );
    JStatusTextField jstfTCPIPaddress = new JStatusTextField( );
    JStatusTextField jstfTCPIPport = new JStatusTextField( );
    JStatusComboBox jscbQueryScheduleInterval = new JStatusComboBox();
    JLabel jlblSessionInit = new JLabel();
    /**
     * Plain combo filled from the shared session-initiation list; unlike the status controls it
     * has no option name of its own and is bound only through addOptionGui and its item listener.
     */
    JComboBox jcmbSessionInit = new JComboBox<>(DscrIOptionsFormat.sessionInitTypes);
    UilTitledPanelBean jpnlRetrySettings = new UilTitledPanelBean();
    GridBagLayout lygrbRetrySettings = new GridBagLayout();
    JStatusComboBox jscbRetryPeriod = new JStatusComboBox();
    JStatusComboBox jscbMaxCommandRetries = new JStatusComboBox();
    UilTitledPanelBean jpnlScheduleLog = new UilTitledPanelBean();
    GridBagLayout lygrbScheduleLog = new GridBagLayout();
    JCheckBox jckbScheduleLogPruneEntries = new JCheckBox();
    JCheckBox jckbScheduleLogSavePrune = new JCheckBox();
    JStatusTextField jstfScheduleLogFileName = new JStatusTextField();
    JButton jbtnScheduleLogSelect = new JButton();
    JStatusComboBox jscbScheduleLogKeepEntries = new JStatusComboBox();
    UilTitledPanelBean jpnlPrePostSchedule = new UilTitledPanelBean();
    GridBagLayout lygrbPrePostSchedule = new GridBagLayout();
    JLabel jlblPrescheduleCommands = new JLabel();
    JLabel jlblPostscheduleCommands = new JLabel();
    JTextField jtxtPrescheduleCommands = new JTextField();
    JTextField jtxtPostscheduleCommands = new JTextField();
    /**
     * Lowered bevel border created in jbInit and shared by both command text fields.
     */
    Border brdTextField;
    /**
     * When one of these is selected, its matching command field becomes read-only and the field's
     * label and wait checkbox are disabled.
     */
    JCheckBox jckbPreventPrescheduleCommands = new JCheckBox();
    JCheckBox jckbPreventPostscheduleCommands = new JCheckBox();
    JCheckBox jckbWaitPostscheduleCommand = new JCheckBox();
    JCheckBox jckbWaitPrescheduleCommand = new JCheckBox();

    /**
     * setStatusControllers can run before jbInit because every control already exists through the
     * field initialisers; the tab name and help are set before any layout is built.
     */
    public Scheduler( PreferencesEditor editor)
    {
        super(editor);
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
            DFcgTrace.trPrintf( "Entering " + p_sClassName + ".Scheduler("
                + editor.getClassName() + ")" );
        setTabName( DFcgNLS.nlmessage( DSI_PREFERS_SCHEDULE ) );
        setHelpFor( this, DSI_PREFERS_SCHEDULE, DSI_PREFERS_SCHEDULE_FDA_DESC );
        setStatusControllers();
        try
        {
            jbInit();
        }
        catch ( Exception exception )
        {
            // Any exception from jbInit stops here and is written to the trace only when
            // DEBUG_GUI_PREF is on; otherwise it is dropped and the page keeps whatever jbInit had
            // built before the failure.
            if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF ) )
            {
                // The stack trace is captured into a string so that it goes through the trace
                // printer in one message.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                exception.printStackTrace(new PrintStream( byteArrayOutputStream ) );
                DFcgTrace.trPrintf( p_sClassName + ".Scheduler("
                    + editor.getClassName() + ")" + "Exception: "
                    + exception.toString() + "\n"
                    + byteArrayOutputStream.toString().trim() );
            }
        }
    }

    /**
     * Gives each group's controls their texts and listeners first, then places them in the grids.
     * setMnemonic runs last because it reads the label texts assigned here.
     */
    private void jbInit() throws Exception
    {
        this.setLayout( brlySchedulerPreferences );
        jpnlContent.setTitle( DFcgNLS.nlmessage( DSI_PREFERS_SCHEDULE_PREF ) );
        jpnlContent.setLayout( lygrbContent );
        jpnlScheduleMode.setTitleStyle( 1 );
        jpnlScheduleMode.setTitle( DFcgNLS.nlmessage( DSI_PREFERS_SCHEDULE_MODE ) );
        jpnlScheduleMode.setBorder( null );
        jpnlScheduleMode.setLayout( lygrbScheduleMode );
        jrbtPolling.setText( DFcgNLS.nlmessage( DSI_PREFERS_POLLING ) );
        // Both radio buttons report the same option name. A switch fires an item event on the
        // button being deselected as well as on the one being selected, so update runs twice per
        // switch with that one name.
        jrbtPolling.addItemListener( new java.awt.event.ItemListener()
        {
            public void itemStateChanged( ItemEvent _itMe_ )
            {
                update( "SchedModeFrame/SchedModeRadio" );
            }
        } );
        // The action listener only adjusts enabled states. It fires on user clicks but not when a
        // button is selected in code, which is why loadOptionData also calls the handler directly.
        jrbtPolling.addActionListener( new java.awt.event.ActionListener()
        {
            @Override
        public void actionPerformed( ActionEvent _aeMe_ )
            {
                jrbtPolling_actionPerformed( _aeMe_ );
            }
        } );
        jrbtPrompted.setText( DFcgNLS.nlmessage( DSI_PREFERS_PROMPTED ) );
        jrbtPrompted.addItemListener( new java.awt.event.ItemListener()
        {
            public void itemStateChanged( ItemEvent _itMe_ )
            {
                update( "SchedModeFrame/SchedModeRadio" );
            }
        } );
        jrbtPrompted.addActionListener( new java.awt.event.ActionListener()
        {
            @Override
        public void actionPerformed( ActionEvent _aeMe_ )
            {
                jrbtPrompted_actionPerformed( _aeMe_ );
            }
        } );
        btgrSchedModeGroup.add( jrbtPolling );
        btgrSchedModeGroup.add( jrbtPrompted );
        // The interval values come from the shared interval list and are shown through the first
        // time format; the option name must match the one used in createOptionGui.
        jscbQueryScheduleInterval.setText( DFcgNLS.nlmessage( DSI_PREFERS_QUERY_SCHEDULE ) );
        jscbQueryScheduleInterval.setFormatType( 1 );
        jscbQueryScheduleInterval.setDataModel( DscrIOptionsFormat.interval );
        jscbQueryScheduleInterval.setFormatModel( DscrIOptionsFormat.timeFormat1 );
        jscbQueryScheduleInterval.setPanel( this );
        jscbQueryScheduleInterval.setOptionName( "SchedModeFrame/QueryHours" );
        jstfTCPIPaddress.setText( DFcgNLS.nlmessage( DSI_PREFERS_TCP_ADDRESS ) );
        jstfTCPIPaddress.setPanel( this );
        jstfTCPIPaddress.setOptionName( "SchedModeFrame/TcpClientAddress" );
        jstfTCPIPport.setText( DFcgNLS.nlmessage( DSI_PREFERS_TCP_PORT ) );
        jstfTCPIPport.setPanel( this );
        // The port field is marked numeric; the address field above is not.
        jstfTCPIPport.setNumeric( true );
        jstfTCPIPport.setOptionName( "SchedModeFrame/TcpClientPort" );
        jlblSessionInit.setText( DFcgNLS.nlmessage( DSI_PREFERS_SESSION_INIT ) );
        // setLabelFor lets the displayed mnemonic assigned in setMnemonic move focus to the combo.
        jlblSessionInit.setLabelFor( jcmbSessionInit );
        // A combo selection change fires one event for the deselected item and one for the new
        // item, so update is called twice with the same name.
        jcmbSessionInit.addItemListener( new java.awt.event.ItemListener()
        {
            public void itemStateChanged( ItemEvent _itMe_ )
            {
                update( "SchedModeFrame/SessionInit" );
            }
        } );
        jpnlRetrySettings.setLayout( lygrbRetrySettings );
        jpnlRetrySettings.setTitleStyle( 1 );
        jpnlRetrySettings.setTitle( DFcgNLS.nlmessage( DSI_PREFERS_RETRY_SETTINGS ) );
        jscbMaxCommandRetries.setText( DFcgNLS.nlmessage( DSI_PREFERS_CMD_RETRIES ) );
        // Max retries uses format type 0 with no format model, while retry period uses format type
        // 1 with the second time format, although both take their values from the same interval
        // list.
        jscbMaxCommandRetries.setFormatType( 0 );
        jscbMaxCommandRetries.setDataModel( DscrIOptionsFormat.interval );
        jscbMaxCommandRetries.setPanel( this );
        jscbMaxCommandRetries.setOptionName( "MaxCmdRetries" );
        jscbRetryPeriod.setText( DFcgNLS.nlmessage( DSI_PREFERS_RETRY_PERIOD ) );
        jscbRetryPeriod.setFormatType( 1 );
        jscbRetryPeriod.setDataModel( DscrIOptionsFormat.interval );
        jscbRetryPeriod.setFormatModel(DscrIOptionsFormat.timeFormat2);
        jscbRetryPeriod.setPanel( this );
        jscbRetryPeriod.setOptionName( "RetryPeriod" );
        jpnlScheduleLog.setTitleStyle( 1 );
        jpnlScheduleLog.setTitle( DFcgNLS.nlmessage( DSI_PREFERS_SCHEDULE_LOG ) );
        jpnlScheduleLog.setLayout( lygrbScheduleLog );
        jstfScheduleLogFileName.setText( DFcgNLS.nlmessage( DSI_PREFERD_TRACE_FILENAME ) );
        jstfScheduleLogFileName.setPanel( this );
        jstfScheduleLogFileName.setOptionName( "SchedLog/PathFileName" );
        // The browse button fills the log file name through a file chooser; see
        // jbtnScheduleLogSelect_actionPerformed.
        jbtnScheduleLogSelect.addActionListener( new java.awt.event.ActionListener()
        {
            @Override
        public void actionPerformed( ActionEvent _aeMe_ )
            {
                jbtnScheduleLogSelect_actionPerformed( _aeMe_ );
            }
        } );
        jbtnScheduleLogSelect.setText( DFcgNLS.nlmessage( DSI_PREFER_BROWSE ) );
        jckbScheduleLogPruneEntries.setText( DFcgNLS.nlmessage( DSI_PREFERG_PRUNE_OLD ) );
        // The prune checkbox reports its own option, and its action listener separately enables or
        // disables the keep-entries and save-pruned controls.
        jckbScheduleLogPruneEntries.addItemListener( new java.awt.event.ItemListener()
        {
            public void itemStateChanged( ItemEvent _itMe_ )
            {
                update( "SchedLog/PruneOldEntries" );
            }
        } );
        jckbScheduleLogPruneEntries.addActionListener( new java.awt.event.ActionListener()
        {
            @Override
        public void actionPerformed( ActionEvent _aeMe_ )
            {
                jckbScheduleLogPruneEntries_actionPerformed( _aeMe_ );
            }
        } );
        jscbScheduleLogKeepEntries.setText( DFcgNLS.nlmessage( DSI_PREFERG_KEEP_ENTRIES ) );
        jscbScheduleLogKeepEntries.setFormatType( 1 );
        jscbScheduleLogKeepEntries.setDataModel( DscrIOptionsFormat.days );
        jscbScheduleLogKeepEntries.setFormatModel( DscrIOptionsFormat.daysFormat );
        jscbScheduleLogKeepEntries.setPanel( this );
        jscbScheduleLogKeepEntries.setOptionName( "SchedLog/RetentionDays" );
        jckbScheduleLogSavePrune.setText( DFcgNLS.nlmessage( DSI_PREFERG_SAVE_PRUNED ) );
        // Save-pruned has no dependent controls, so it needs only the item listener that reports
        // the option.
        jckbScheduleLogSavePrune.addItemListener( new java.awt.event.ItemListener()
        {
            public void itemStateChanged( ItemEvent _itMe_ )
            {
                update( "SchedLog/SavePrunedEntries" );
            }
        } );
        jpnlPrePostSchedule.setTitleStyle( 1 );
        jpnlPrePostSchedule.setTitle( DFcgNLS.nlmessage( DSI_PREFERS_SCHEDULE_CMD ) );
        jpnlPrePostSchedule.setBorder( null );
        jpnlPrePostSchedule.setLayout( lygrbPrePostSchedule );
        jlblPrescheduleCommands.setLabelFor( jtxtPrescheduleCommands );
        jlblPrescheduleCommands.setText( DFcgNLS.nlmessage( DSI_PREFERS_PRESCHEDULE ) );
        // White highlights with two greys as shadows give the sunken look; the same instance is
        // applied to both command fields.
        brdTextField = BorderFactory.createBevelBorder(
            BevelBorder.LOWERED, Color.white, Color.white,
            new Color( 178, 178, 178 ), new Color( 124, 124, 124 ) );
        jtxtPrescheduleCommands.setBorder( brdTextField );
        // Edits to the pre-schedule command are reported from keyTyped, calling update once for
        // each typed character.
        jtxtPrescheduleCommands.addKeyListener( new java.awt.event.KeyAdapter()
        {
            @Override
        public void keyTyped( KeyEvent _kEvnt_ )
            {
                update( "PreSchedCmd" );
            }
        } );
        // The post-schedule label and wait checkbox start disabled; loadOptionData later sets them
        // from the post-schedule prevent checkbox through its handler.
        jlblPostscheduleCommands.setEnabled( false );
        jlblPostscheduleCommands.setLabelFor( jtxtPostscheduleCommands );
        jlblPostscheduleCommands.setText( DFcgNLS.nlmessage( DSI_PREFERS_POSTSCHEDULE ) );
        jtxtPostscheduleCommands.setDoubleBuffered( true );
        jtxtPostscheduleCommands.setBorder( brdTextField );
        jtxtPostscheduleCommands.addKeyListener( new java.awt.event.KeyAdapter()
        {
            @Override
        public void keyTyped( KeyEvent _kEvnt_ )
            {
                update( "PostSchedCmd" );
            }
        } );
        jckbPreventPrescheduleCommands.setText( DFcgNLS.nlmessage( DSI_PREFERS_PREVENT_ANY_PRESCHEDULE_CMD ) );
        // The prevent checkbox is reported under PreSchedCmdWait, the same name it is registered
        // with in createOptionGui, and its action listener locks or unlocks the pre-schedule
        // command field.
        jckbPreventPrescheduleCommands.addItemListener( new java.awt.event.ItemListener()
        {
            public void itemStateChanged( ItemEvent _itMe_ )
            {
                update( "PreSchedCmdWait" );
            }
        } );
        jckbPreventPrescheduleCommands.addActionListener( new java.awt.event.ActionListener()
        {
            @Override
        public void actionPerformed( ActionEvent _aeMe_ )
            {
                jckbPreventPrescheduleCommands_actionPerformed( _aeMe_ );
            }
        } );
        jckbPreventPostscheduleCommands.setText( DFcgNLS.nlmessage( DSI_PREFERS_PREVENT_ANY_POSTSCHEDULE_CMD ) );
        jckbPreventPostscheduleCommands.addItemListener( new java.awt.event.ItemListener()
        {
            public void itemStateChanged( ItemEvent _itMe_ )
            {
                update( "PostSchedCmdWait" );
            }
        } );
        jckbPreventPostscheduleCommands.addActionListener( new java.awt.event.ActionListener()
        {
            @Override
        public void actionPerformed( ActionEvent _aeMe_ )
            {
                jckbPreventPostscheduleCommands_actionPerformed( _aeMe_ );
            }
        } );
        jckbWaitPostscheduleCommand.setText( DFcgNLS.nlmessage( DSI_PREFERS_SCHEDCMD_WAIT ) );
        jckbWaitPostscheduleCommand.setEnabled( false );
        // Reported as PostBlockCmd; the pre-schedule wait checkbox below reports BlockCmd.
        jckbWaitPostscheduleCommand.addItemListener( new java.awt.event.ItemListener()
        {
            public void itemStateChanged( ItemEvent _itMe_ )
            {
                update( "PostBlockCmd" );
            }
        } );
        jckbWaitPrescheduleCommand.setText( DFcgNLS.nlmessage( DSI_PREFERS_SCHEDCMD_WAIT ) );
        jckbWaitPrescheduleCommand.addItemListener( new java.awt.event.ItemListener()
        {
            public void itemStateChanged( ItemEvent _itMe_ )
            {
                update( "BlockCmd" );
            }
        } );

        // BEGIN - schedule mode
        jpnlScheduleMode.add( jrbtPolling,
            new GridBagConstraints( 0, 0, 2, 1, 1.0D, 0.0D, 18, 2, new Insets( 0, 10, 0, 10 ), 0, -3 ) );
        // In these constraints, anchor 18 is NORTHWEST and fill 2 is HORIZONTAL. The radio buttons
        // get an internal height padding of -3, and the dependent controls use a left inset of 30
        // instead of 10. This indents the interval under polling and the address, port and session
        // fields under prompted.
        jpnlScheduleMode.add( jscbQueryScheduleInterval,
            new GridBagConstraints( 0, 1, 2, 1, 1.0D, 0.0D, 18, 2, new Insets( 0, 30, 0, 10 ), 0, 0 ) );
        jpnlScheduleMode.add( jrbtPrompted,
            new GridBagConstraints( 0, 2, 2, 1, 1.0D, 0.0D, 18, 2,
                new Insets( 0, 10, 0, 10 ), 0, -3 ) );
        jpnlScheduleMode.add( jstfTCPIPaddress,
            new GridBagConstraints( 0, 3, 2, 1, 1.0D, 0.0D, 18, 2,
                new Insets( 0, 30, 0, 10 ), 0, 0 ) );
        // The port field spans rows 4 and 5, so it sits beside the session-init label in row 4 and
        // its combo in row 5 in column 1. The extra 120 pixels of width and the 50 right inset
        // keep it clear of that column.
        jpnlScheduleMode.add( jstfTCPIPport,
            new GridBagConstraints( 0, 4, 1, 2, 1.0D, 0.0D, 18, 2,
                new Insets( 0, 30, 0, 50 ), 120, 0 ) );
        jpnlScheduleMode.add( jlblSessionInit,
            new GridBagConstraints( 1, 4, 1, 1, 1.0D, 0.0D, 18, 2,
                new Insets( 0, 0, 0, 10 ), 120, 0 ) );
        jpnlScheduleMode.add( jcmbSessionInit,
            new GridBagConstraints( 1, 5, 1, 1, 1.0D, 0.0D, 18, 2,
                new Insets( 0, 0, 5, 10 ), 0, 0 ) );
        // Rows 0 to 3 of the content panel hold schedule mode, retry settings, schedule log and
        // pre/post commands, each with a left inset of 10 and a right inset of 23.
        jpnlContent.add( jpnlScheduleMode,
            new GridBagConstraints( 0, 0, 1, 1, 1.0D, 0.0D, 18, 2,
                new Insets( 0, 10, 0, 23 ), 0, 0 ) );
        // END - schedule mode

        // BEGIN - retry settings
        jpnlRetrySettings.add( jscbMaxCommandRetries,
        new GridBagConstraints( 0, 0, 1, 1, 1.0D, 0.0D, 17, 2, new Insets( 0, 10, 2, 50 ), 100, 0 ) );
        // Anchor 13 is EAST, which puts retry period at the right of the row. Max retries,
        // anchored WEST (17) with 100 extra pixels of width and a right inset of 50, stays at the
        // left.
        jpnlRetrySettings.add( jscbRetryPeriod,
        new GridBagConstraints( 1, 0, 1, 1, 1.0D, 0.0D, 13, 2, new Insets( 0, 0, 2, 10 ), 0, 0 ) );
        // An internal height padding of 6 adds space inside the retry group.
        jpnlContent.add( jpnlRetrySettings,
            new GridBagConstraints( 0, 1, 1, 1, 1.0D, 0.0D, 18, 2,
                new Insets( 0, 10, 0, 23 ), 0, 6 ) );
        // END - retry settings

        // BEGIN - schedule log
        jpnlScheduleLog.add( jbtnScheduleLogSelect,
            new GridBagConstraints( 1, 0, 1, 1, 0.0D, 0.0D, 15, 2,
                new Insets( 0, 0, 0, 10 ), 0, -3 ) );
        // The file name field takes all spare width (weightx 1), while the browse button in column
        // 1 has weight 0. Both are anchored SOUTH (15), so they line up along the bottom of the
        // row.
        jpnlScheduleLog.add( jstfScheduleLogFileName,
            new GridBagConstraints( 0, 0, 1, 1, 1.0D, 0.0D, 15, 2,
                new Insets( 0, 10, 0, 1 ), 0, 0 ) );
        jpnlScheduleLog.add( jckbScheduleLogPruneEntries,
            new GridBagConstraints( 0, 1, 2, 1, 0.0D, 0.0D, 18, 2,
                new Insets( 0, 10, 0, 10 ), 0, 0 ) );
        jpnlScheduleLog.add( jscbScheduleLogKeepEntries,
            new GridBagConstraints( 0, 2, 2, 1, 1.0D, 0.0D, 18, 2,
                new Insets( 0, 30, 0, 10 ), 0, 0 ) );
        jpnlScheduleLog.add( jckbScheduleLogSavePrune,
            new GridBagConstraints( 0, 3, 2, 1, 1.0D, 0.0D, 18, 2,
                new Insets( 0, 30, 0, 10 ), 0, 0 ) );
        // Anchor 10 is CENTER; with horizontal fill the log group still spans the column width.
        jpnlContent.add( jpnlScheduleLog,
            new GridBagConstraints( 0, 2, 1, 1, 1.0D, 0.0D, 10, 2,
                new Insets( 0, 10, 0, 23 ), 0, 0 ) );
        // END - schedule log

        // BEGIN - Pre/Post Schedule Scheduler Preferences
        jpnlPrePostSchedule.add( jckbPreventPrescheduleCommands,
        new GridBagConstraints( 0, 0, 1, 1, 0.0D, 0.0D, 18, 2, new Insets( 1, 10, 0, 10 ), 0, 0 ) );
        // Rows in this panel come from gridy, not from the order of the add calls. Prevent
        // pre-schedule is in row 0, its label in 1, its field in 2 and its wait checkbox in 3; the
        // same four post-schedule controls fill rows 4 to 7.
        jpnlPrePostSchedule.add( jckbWaitPrescheduleCommand,
        new GridBagConstraints( 0, 3, 1, 1, 0.0D, 0.0D, 18, 2, new Insets( 0, 26, 0, 10 ), 0, 0 ) );
        // Only the command fields have weightx 1, so they stretch while the labels and checkboxes
        // keep their preferred width.
        jpnlPrePostSchedule.add( jtxtPrescheduleCommands,
            new GridBagConstraints( 0, 2, 1, 1, 1.0D, 0.0D, 18, 2,
                new Insets( 0, 26, 0, 10 ), 0, 0 ) );
        jpnlPrePostSchedule.add( jlblPrescheduleCommands,
            new GridBagConstraints( 0, 1, 1, 1, 0.0D, 0.0D, 18, 2,
                new Insets( 0, 26, 0, 10 ), 0, 0 ) );
        jpnlPrePostSchedule.add( jckbPreventPostscheduleCommands,
        new GridBagConstraints( 0, 4, 1, 1, 0.0D, 0.0D, 18, 2, new Insets( 1, 10, 0, 10 ), 0, 0 ) );
        jpnlPrePostSchedule.add( jlblPostscheduleCommands,
            new GridBagConstraints( 0, 5, 1, 1, 0.0D, 0.0D, 18, 2,
                new Insets( 0, 26, 0, 10 ), 0, 0 ) );
        jpnlPrePostSchedule.add( jtxtPostscheduleCommands,
            new GridBagConstraints( 0, 6, 1, 1, 1.0D, 0.0D, 18, 2,
                new Insets( 0, 26, 0, 10 ), 0, 0 ) );
        jpnlPrePostSchedule.add( jckbWaitPostscheduleCommand,
        new GridBagConstraints( 0, 7, 1, 1, 0.0D, 0.0D, 18, 2, new Insets( 0, 26, 0, 10 ), 0, 0 ) );
        // A top inset of 6 separates the command group from the schedule log above it.
        jpnlContent.add( jpnlPrePostSchedule,
            new GridBagConstraints( 0, 3, 1, 1, 1.0D, 0.0D, 10, 2,
                new Insets( 6, 10, 0, 23 ), 0, 0 ) );
        // END - Pre/Post Schedule Scheduler Preferences

        this.add( jpnlContent, BorderLayout.NORTH );

        // Mnemonics are assigned only when the inherited check reports support for them.
        if ( isMnemonicSupportAvailable() )
            setMnemonic();

    }

    /**
     * createOptionGui runs first so the controls are registered under their option names before
     * the inherited load for SchedulerPanel. Because of this ordering, registration is repeated on
     * every load, including each reset.
     */
    public void loadOptionData()
    {
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
            DFcgTrace.trPrintf( "Entering " + p_sClassName
                + ".loadOptionData()" );
        createOptionGui();
        loadOptionData( "SchedulerPanel" );
        // The handlers never read their event argument, so null is passed. Replaying them makes
        // enabled states follow the loaded values instead of the defaults set in jbInit.
        jckbScheduleLogPruneEntries_actionPerformed( null );
        jckbPreventPrescheduleCommands_actionPerformed( null );
        jckbPreventPostscheduleCommands_actionPerformed( null );
        // Both radio handlers are called, and each acts only if its own button is selected. When a
        // mode is set, exactly one of them takes effect; when neither button is selected, neither
        // does, and the previous enabled states stay.
        jrbtPolling_actionPerformed( null );
        jrbtPrompted_actionPerformed( null );
        // Keep-entries and save-pruned are shown or hidden with the prune checkbox, and the
        // session-init label with its combo, so no dependent control is shown without its owner.
        jscbScheduleLogKeepEntries.setVisible( jckbScheduleLogPruneEntries.isVisible() );
        jckbScheduleLogSavePrune.setVisible( jckbScheduleLogPruneEntries.isVisible() );
        jlblSessionInit.setVisible( jcmbSessionInit.isVisible() );
        // The changed state is cleared last, after loading and the handler calls, so nothing done
        // during loading remains flagged as a user change.
        setOptionsChanged( false );
    }

    /**
     * Binds each control to an option name and to the title and description messages used for its
     * help. Status controls are bound through their data component, which for the log file name is
     * a JTextField, as the browse handler's cast shows. Plain Swing controls are bound directly.
     */
    private void createOptionGui()
    {
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
            DFcgTrace.trPrintf( "Entering " + p_sClassName
                + ".createOptionGui()" );
        // The whole button group is bound as one option; both buttons report this name from their
        // item listeners.
        addOptionGui( btgrSchedModeGroup, "SchedModeFrame/SchedModeRadio",
            DSI_PREFERS_SCHEDULE_MODE,
            DSI_PREFERS_SCHEDULE_MODE_FDA_DESC );
        addOptionGui( jscbQueryScheduleInterval.getDataComponent(),
            "SchedModeFrame/QueryHours", DSI_PREFERS_QUERY_SCHEDULE, DSI_PREFERS_QUERY_SCHEDULE_FDA_DESC );
        addOptionGui( jstfTCPIPaddress.getDataComponent(),
            "SchedModeFrame/TcpClientAddress", DSI_PREFERS_TCP_ADDRESS, DSI_PREFERS_TCP_ADDRESS_FDA_DESC );
        addOptionGui( jstfTCPIPport.getDataComponent(),
            "SchedModeFrame/TcpClientPort", DSI_PREFERS_TCP_PORT, DSI_PREFERS_TCP_PORT_FDA_DESC );
        addOptionGui( jcmbSessionInit, "SchedModeFrame/SessionInit", DSI_PREFERS_SESSION_INIT,
        DSI_PREFERS_SESSION_INIT_FDA_DESC );
        addOptionGui( jscbMaxCommandRetries.getDataComponent(), "MaxCmdRetries",
            DSI_PREFERS_CMD_RETRIES, DSI_PREFERS_CMD_RETRIES_FDA_DESC );
        addOptionGui( jscbRetryPeriod.getDataComponent(), "RetryPeriod",
            DSI_PREFERS_RETRY_PERIOD, DSI_PREFERS_RETRY_PERIOD_FDA_DESC );
        // The log file name is bound with the schedule-log title and description, not the
        // file-name label text used in jbInit.
        addOptionGui( jstfScheduleLogFileName.getDataComponent(), "SchedLog/PathFileName",
            DSI_PREFERS_SCHEDULE_LOG, DSI_PREFERS_SCHEDULE_LOG_FDA_DESC );
        addOptionGui( jckbScheduleLogPruneEntries, "SchedLog/PruneOldEntries", DSI_PREFERG_PRUNE_OLD, DSI_PREFERG_PRUNE_OLD_FDA_DESC );
        addOptionGui( jckbScheduleLogSavePrune, "SchedLog/SavePrunedEntries", DSI_PREFERG_SAVE_PRUNED, DSI_PREFERG_SAVE_PRUNED_FDA_DESC );
        addOptionGui( jckbPreventPrescheduleCommands,
        "PreSchedCmdWait", DSI_PREFERS_PREVENT_ANY_PRESCHEDULE_CMD, DSI_PREFERS_PREVENT_ANY_PRESCHEDULE_CMD_FDA_DESC );
        addOptionGui( jckbPreventPostscheduleCommands,
        "PostSchedCmdWait", DSI_PREFERS_PREVENT_ANY_POSTSCHEDULE_CMD, DSI_PREFERS_PREVENT_ANY_POSTSCHEDULE_CMD_FDA_DESC );
        addOptionGui( jckbWaitPrescheduleCommand, "BlockCmd", DSI_PREFERS_SCHEDCMD_WAIT,
        DSI_PREFERS_SCHEDCMD_WAIT_FDA_DESC );
        addOptionGui( jckbWaitPostscheduleCommand, "PostBlockCmd", DSI_PREFERS_SCHEDCMD_WAIT,
        DSI_PREFERS_SCHEDCMD_WAIT_FDA_DESC );
        addOptionGui( jscbScheduleLogKeepEntries.getDataComponent(),
        "SchedLog/RetentionDays", DSI_PREFERG_KEEP_ENTRIES, DSI_PREFERG_KEEP_ENTRIES_FDA_DESC );
        addOptionGui( jtxtPrescheduleCommands,
        "PreSchedCmd", DSI_PREFERS_PRESCHEDULE, DSI_PREFERS_PRESCHEDULE_FDA_DESC );
        addOptionGui( jtxtPostscheduleCommands,
        "PostSchedCmd", DSI_PREFERS_POSTSCHEDULE, DSI_PREFERS_POSTSCHEDULE_FDA_DESC );
        // The radio buttons are not bound individually, so they receive their own help here.
        setHelpFor( jrbtPolling, DSI_PREFERS_POLLING, DSI_PREFERS_POLLING_FDA_DESC );
        setHelpFor( jrbtPrompted, DSI_PREFERS_PROMPTED, DSI_PREFERS_PROMPTED_FDA_DESC );
    }

    /**
     * The superclass reset runs first. The required and error marks are then cleared on the same
     * seven status controls listed in setStatusControllers, and loadOptionData refills and
     * re-syncs the page.
     */
    @Override
    public void reset()
    {
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
            DFcgTrace.trPrintf( "Entering " + p_sClassName + ".reset()" );
        super.reset();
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
        loadOptionData();
    }

    /**
     * Appends the seven status controls to the inherited controller list. The constructor calls it
     * once, and any further call appends them again.
     */
    public void setStatusControllers()
    {
        p_vControllers.add( jscbQueryScheduleInterval );
        p_vControllers.add( jstfTCPIPaddress );
        p_vControllers.add( jstfTCPIPport );
        p_vControllers.add( jscbMaxCommandRetries );
        p_vControllers.add( jscbRetryPeriod );
        p_vControllers.add( jstfScheduleLogFileName );
        p_vControllers.add( jscbScheduleLogKeepEntries );
    }

    /**
     * Each mnemonic is chosen by getAvailableMnemonic from that control's own label text, in the
     * order listed here.
     */
    public void setMnemonic()
    {
        jrbtPolling.setMnemonic(getAvailableMnemonic( jrbtPolling.getText() ));
        jrbtPrompted.setMnemonic(getAvailableMnemonic( jrbtPrompted.getText() ));
        jckbScheduleLogPruneEntries.setMnemonic(getAvailableMnemonic( jckbScheduleLogPruneEntries.getText() ));
        jckbScheduleLogSavePrune.setMnemonic(getAvailableMnemonic( jckbScheduleLogSavePrune.getText() ));
        jbtnScheduleLogSelect.setMnemonic(getAvailableMnemonic( jbtnScheduleLogSelect.getText() ));
        jckbPreventPrescheduleCommands.setMnemonic(getAvailableMnemonic( jckbPreventPrescheduleCommands.getText() ));
        jckbPreventPostscheduleCommands.setMnemonic(getAvailableMnemonic( jckbPreventPostscheduleCommands.getText() ));
        jstfTCPIPaddress.setMnemonic(getAvailableMnemonic( jstfTCPIPaddress.getText() ));
        jstfTCPIPport.setMnemonic(getAvailableMnemonic( jstfTCPIPport.getText() ));
        // Labels get a displayed mnemonic instead, which moves focus to the component given in
        // setLabelFor, such as the session-init combo or a command field.
        jlblSessionInit.setDisplayedMnemonic(getAvailableMnemonic( jlblSessionInit.getText() ));
        jscbQueryScheduleInterval.setMnemonic(getAvailableMnemonic( jscbQueryScheduleInterval.getText() ));
        jscbMaxCommandRetries.setMnemonic(getAvailableMnemonic( jscbMaxCommandRetries.getText() ));
        jscbRetryPeriod.setMnemonic(getAvailableMnemonic( jscbRetryPeriod.getText() ));
        jstfScheduleLogFileName.setMnemonic(getAvailableMnemonic( jstfScheduleLogFileName.getText() ));
        jscbScheduleLogKeepEntries.setMnemonic(getAvailableMnemonic( jscbScheduleLogKeepEntries.getText() ));
        jlblPrescheduleCommands.setDisplayedMnemonic(getAvailableMnemonic( jlblPrescheduleCommands.getText() ));
        jlblPostscheduleCommands.setDisplayedMnemonic(getAvailableMnemonic( jlblPostscheduleCommands.getText() ));
        jckbWaitPostscheduleCommand.setMnemonic(getAvailableMnemonic( jckbWaitPostscheduleCommand.getText() ));
        jckbWaitPrescheduleCommand.setMnemonic(getAvailableMnemonic( jckbWaitPrescheduleCommand.getText() ));
    }

    /**
     * Keep-entries and save-pruned are usable only while pruning is selected. For example,
     * unticking prune disables both, although they keep their values.
     */
    void jckbScheduleLogPruneEntries_actionPerformed( ActionEvent _aeMe_ )
    {
        if ( jckbScheduleLogPruneEntries.isSelected() )
        {
            jscbScheduleLogKeepEntries.setEnabled( true );
            jckbScheduleLogSavePrune.setEnabled( true );
        }
        else
        {
            jscbScheduleLogKeepEntries.setEnabled( false );
            jckbScheduleLogSavePrune.setEnabled( false );
        }
    }

    /**
     * Opens a file-only chooser titled from the message catalog.
     */
    void jbtnScheduleLogSelect_actionPerformed( ActionEvent _aeMe_ )
    {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle( DFcgNLS.nlmessage( DSI_PREFERS_SELECT_ERROR_FILE ) );
        fileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
        // On approval the chosen file's path string replaces the text of the log file name field.
        // Cancelling leaves the text unchanged, but update still runs for the log path option in
        // either case.
        if ( fileChooser.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION )
            ( (JTextField) jstfScheduleLogFileName.getDataComponent() ).setText( fileChooser.getSelectedFile().toString() );
        update("SchedLog/PathFileName");
    }

    /**
     * Selecting prevent makes the command field read-only rather than disabled, so its text stays
     * visible and selectable, while the label and the wait checkbox are disabled. Clearing prevent
     * restores all three.
     */
    void jckbPreventPrescheduleCommands_actionPerformed( ActionEvent _aeMe_ )
    {
        if ( !jckbPreventPrescheduleCommands.isSelected() )
        {
            jlblPrescheduleCommands.setEnabled( true );
            jtxtPrescheduleCommands.setEditable( true );
            jckbWaitPrescheduleCommand.setEnabled( true );
        }
        else
        {
            jlblPrescheduleCommands.setEnabled( false );
            jtxtPrescheduleCommands.setEditable( false );
            jckbWaitPrescheduleCommand.setEnabled( false );
        }
    }

    /**
     * Mirrors the pre-schedule handler for the post-schedule label, command field and wait
     * checkbox.
     */
    void jckbPreventPostscheduleCommands_actionPerformed( ActionEvent _aeMe_ )
    {
        if ( !jckbPreventPostscheduleCommands.isSelected() )
        {
            jlblPostscheduleCommands.setEnabled( true );
            jtxtPostscheduleCommands.setEditable( true );
            jckbWaitPostscheduleCommand.setEnabled( true );
        }
        else
        {
            jlblPostscheduleCommands.setEnabled( false );
            jtxtPostscheduleCommands.setEditable( false );
            jckbWaitPostscheduleCommand.setEnabled( false );
        }
    }

    /**
     * Acts only when polling is selected. It enables the query interval and disables the TCP
     * address, port and session-init controls. When the user switches to prompted, only the
     * prompted button fires an action, and its handler applies the opposite settings.
     */
    void jrbtPolling_actionPerformed( ActionEvent _aeMe_ )
    {
        if ( jrbtPolling.isSelected() )
        {
            if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
                DFcgTrace.trPrintf( p_sClassName + ".jrbtPolling_actionPerformed() -> Polling selected" );
            jscbQueryScheduleInterval.setEnabled( true );
            jstfTCPIPaddress.setEnabled( false );
            jstfTCPIPport.setEnabled( false );
            jlblSessionInit.setEnabled(false);
            jcmbSessionInit.setEnabled( false );
        }
    }

    /**
     * Acts only when prompted is selected. It disables the query interval and enables the address,
     * port, session-init label and combo, the reverse of the polling handler.
     */
    void jrbtPrompted_actionPerformed( ActionEvent _aeMe_ )
    {
        if ( jrbtPrompted.isSelected() )
        {
            if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
                DFcgTrace.trPrintf( p_sClassName + ".jrbtPrompted_actionPerformed() -> Prompt selected" );
            jscbQueryScheduleInterval.setEnabled( false );
            jstfTCPIPaddress.setEnabled( true );
            jstfTCPIPport.setEnabled( true );
            jlblSessionInit.setEnabled(true);
            jcmbSessionInit.setEnabled( true );
        }
    }
}

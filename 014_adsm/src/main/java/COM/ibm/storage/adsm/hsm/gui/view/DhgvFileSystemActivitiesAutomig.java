package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmException;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmFileSystem;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmGetAutomigProgress;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmMfsConfiguration;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmMfsStatistics;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;
import COM.ibm.storage.adsm.shared.comgui.DNumUtils;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
 * Extends the titled panel bean so the whole activity block carries its own localized title, set
 * in jbInit; every child component is placed through GridBagConstraints, either on this panel or
 * on one of the three inner titled panels.
 */
public class DhgvFileSystemActivitiesAutomig extends com.ibm.ps.uil.util.UilTitledPanelBean
{
    /* Backing fields */
	JLabel                     jlblStatusText           = new JLabel();
	/**
	 * Shows the percentage of the running process; while idle it holds value 0 and a single-space
	 * string, so no default percentage text is drawn.
	 */
	JProgressBar               jpgbStatusProgress       = new JProgressBar();

    UilTitledPanelBean         jpnlDetails                 = new UilTitledPanelBean();
    /**
     * Created in jbInit, like the three other expand buttons; the visibility methods assume it is
     * already set.
     */
    JButton                    jbtnDetails              = null;
    /**
     * Mirrors whether the three subpanel headers are shown; setDetailsVisibleOnContext reads it to
     * pick the direction of the toggle, and setDetailsSubpanelsVisible writes it last.
     */
    protected boolean          p_bDetailsVisible        = false;

    UilTitledPanelBean         jpnlProcessInformation   = new UilTitledPanelBean();
    JButton                    jbtnProcessInformation   = null;
	JLabel                     jlblMasterProcessID      = new JLabel();
	JTextField                 jtxtMasterProcessID      = new JTextField();
	JLabel                     jlblProcessID            = new JLabel();
	JTextField                 jtxtProcessID            = new JTextField();
	JLabel                     jlblStartTime            = new JLabel();
	JTextField                 jtxtStartTime            = new JTextField();
	JLabel                     jlblUpdateTime           = new JLabel();
	JTextField                 jtxtUpdateTime           = new JTextField();
	JLabel                     jlblActivatedBy          = new JLabel();
    JTextField                 jtxtActivatedBy          = new JTextField();
    JLabel                     jlblNumProcessesWorking  = new JLabel();
    JTextField                 jtxtMigratorsWorking     = new JTextField();
    /**
     * Records whether the process information fields are shown, so a header click and the arrow
     * button can flip it; the two flags below follow the same pattern for their subpanels.
     */
    protected boolean          p_bProcessInfoPanelVisible = false;

	UilTitledPanelBean         jpnlMigrationStatus      = new UilTitledPanelBean();
	JButton                    jbtnMigrationStatus      = null;
	JLabel                     jlblMigratedFiles        = new JLabel();
	JTextField                 jtxtMigratedFiles        = new JTextField();
	JLabel                     jlblMigratedSpace        = new JLabel();
	JTextField                 jtxtMigratedSpace        = new JTextField();
	JLabel                     jlblQuota                = new JLabel();
	JTextField                 jtxtQuota                = new JTextField();
	JLabel                     jlblCurrentThreshold     = new JLabel();
	JTextField                 jtxtCurrentThreshold     = new JTextField();
	JLabel                     jlblLowHighThreshold     = new JLabel();
    JTextField                 jtxtLowHighThreshold     = new JTextField();
    protected boolean          p_bMigrationStatusPanelVisible = false;

    UilTitledPanelBean         jpnlPremigationStatus    = new UilTitledPanelBean();
    JButton                    jbtnPremigrationStatus   = null;
	JLabel                     jlblPreMigratedFiles     = new JLabel();
	JTextField                 jtxtPreMigratedFiles     = new JTextField();
	JLabel                     jlblPreMigratedSpace     = new JLabel();
	JTextField                 jtxtPreMigratedSpace     = new JTextField();
	JLabel                     jlblCurrentPremigration  = new JLabel();
	JTextField                 jtxtCurrentPremigration  = new JTextField();
	JLabel                     jlblMaxPremigration      = new JLabel();
	JTextField                 jtxtMaxPremigration      = new JTextField();
    protected boolean          p_bPremigrationStatusPanelVisible = false;

    /**
     * Set while a polling thread should keep running; volatile because the worker thread reads it
     * while stopLoadingData, reset and the worker's own quota branch clear it. loadData refuses to
     * start another thread while it is true.
     */
    protected volatile boolean p_bLoadingData          = false;
    /**
     * Raised by each loadData that starts a thread; the thread keeps its own copy and may clear
     * p_bLoadingData and hide the dialog progress only while the copies match, so an older thread
     * still finishing after stopLoadingData and a new loadData cannot undo the newer thread's
     * state.
     */
    private volatile int       p_iLoadGeneration       = 0;
    /**
     * Becomes true when a running process below quota is seen; the next pass that finds no process
     * uses it to show the end-of-run result message once and then clears it, as reset also does.
     */
    protected boolean          p_bMigratingFiles       = false;

	/**
	 * Receives the progress, refresh and help calls; loadData, reset and
	 * setFieldDescriptionAreaText all call it without a null check.
	 */
	protected DhgvFileSystemActivitiesDialog p_ParentDialog   = null;
	/**
	 * Its row activity mark is switched on while a run is seen and off at the end of a run or in
	 * reset.
	 */
	protected DhgvFileSystemTableView        p_TableView      = null;

	// used for messaging
	protected String p_sClassName = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".")+1);
	/**
	 * Prefixes for trace lines: ENTERING marks method entry, INSIDE marks events inside a method.
	 */
	protected String ENTERING  = "Entering " + p_sClassName +".";
	protected String INSIDE    = ""+p_sClassName +".";

	/**
	 * Standard constructor.
	 */
	public DhgvFileSystemActivitiesAutomig(  DhgvFileSystemActivitiesDialog p_ParentDialog,
	                                         DhgvFileSystemTableView        p_TableView)
	{
		// The trace message is only built when its flag is enabled, which skips the string
		// concatenation otherwise.
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
		    DFcgTrace.trPrintf(ENTERING+"DhgvFileSystemActivitiesAutomig()");
		// Both references are used later: the dialog for the progress indicator, the refresh
		// action and help texts, the table view for the activity mark of its selected row.
		this.p_ParentDialog = p_ParentDialog;
		this.p_TableView = p_TableView;

		// A failure inside jbInit is only printed; construction goes on to the calls below, which
		// use the buttons jbInit creates.
		try { jbInit(); }
		catch (Exception e) { e.printStackTrace(); }
        // Starts fully collapsed: subpanel headers hidden, the fields of all three subpanels
        // hidden and every visibility flag false, so the first click on any header opens it.
        // Passing false as the expand argument leaves the subpanel contents to the three calls
        // that follow.
        setDetailsSubpanelsVisible(false, false);
		setProcessInfoSubpanelVisible(false);
		setMigrationStatusSubpanelVisible(false);
		setPremigrationStatusSubpanelVisible(false);
	}//end of DhgvFileSystemActivitiesAutomig

	/**
	 * Sets text, icons, listeners and GridBag positions for every component; the visibility of the
	 * subpanels is left to the constructor calls that follow it.
	 */
	private void jbInit() throws Exception
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
	        DFcgTrace.trPrintf(ENTERING+"initialize()");

		// title configuration
		setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_AUTOMIG_ACTIVITIES_TITLE));

		// main layout configuration
		setLayout(new GridBagLayout());

		// A click anywhere on the panel background calls setFDAforAutomigStatus.
		addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e){
                setFDAforAutomigStatus();
            }
        });

		////////////////////
        /// first block: label with the status text and progress bar
		//////////////////
		jlblStatusText.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_NO_ACTIVITIES_DETECTED));
		// The label starts in the idle state; loadData later swaps its text and icon for the
		// active, quota and result states.
		jlblStatusText.setIcon(DDsmImageLoader.getImageIcon("icon_table_automig_inactive.gif"));

        /////////////////
		jpgbStatusProgress.setString(" ");
        // With string painting on, the single-space string set above replaces the bar's own
        // percentage text, so an idle bar shows no number.
        jpgbStatusProgress.setStringPainted(true);

        ////////////////////
		/// layout data type
		/// Format: <X pos>, <Y pos>, <X size>, <Y size>, <X scale>, <Y scale>, <CS_justify>, <FS_fill>, <Insets.top>, <Insets.left>, <Insets.bottom>, <Insets.right>, <PadX>, <PadY>
		////////////////////
		add(jlblStatusText,              new GridBagConstraints(0, 0, 0, 1,   1.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2, 0, 0, 10), 0, 0));
		// X size 0 is GridBagConstraints.REMAINDER, so the label and the bar each span to the end
		// of their rows; fill 2 is HORIZONTAL, and a PadY of -2 makes the bar two pixels shorter
		// than its minimum height.
		add(jpgbStatusProgress,          new GridBagConstraints(0, 1, 0, 1,   1.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2, 0, 0, 10), 0, -2));

		////////////////////
        /// Second block: 'Details' panel
        ////////////////////
        jpnlDetails.setTitleStyle(1);
        // The title starts with the last-run wording; loadData switches it to the active-details
        // wording while a process runs and back when none does.
        jpnlDetails.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_LAST_RUNNING_PROCESS_DETAILS));
        // Every expand button starts with the collapsed arrow image loaded from the UI library's
        // classpath resources; the set methods below replace it with the expanded image when their
        // panel opens.
        jbtnDetails = DFciGuiUtil.ciCreateIconButton(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));
        // A click on the header panel goes through doClick, so the header and the button share the
        // single action listener below.
        jpnlDetails.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e){ jbtnDetails.doClick(); }
        });
        jbtnDetails.addActionListener(new ActionListener(){
            // Passing false opens only the three subpanel headers and leaves their contents in
            // whatever state they had before.
            public void actionPerformed(ActionEvent e){ setDetailsVisibleOnContext(false); }
        });

        // The details button sits in column 0 and its panel runs from column 1 to the row end; the
        // subpanel rows below start one column further right, which indents them under the details
        // header.
        add(jbtnDetails,                 new GridBagConstraints(0, 2, 1, 1,   0.0, 0.0, GridBagConstraints.NORTHWEST, 2, new Insets(3, 0, 0, 3), 0, 0));
        add(jpnlDetails,                 new GridBagConstraints(1, 2, 0, 1,   1.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2, 0, 0, 10), 0, 0));

		////////////////////
		/// Third block: 'Process Information' panel
		////////////////////

		jpnlProcessInformation.setLayout(new GridBagLayout());
		jpnlProcessInformation.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_PROCESS_INFO));
		jpnlProcessInformation.setTitleStyle(1);

		/////////////////
		jlblMasterProcessID.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_MASTER_PROCESS_ID));
		jtxtMasterProcessID.setEditable(false);

		/////////////////
		jlblProcessID.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_PROCESS_ID));
		jtxtProcessID.setEditable(false);

		/////////////////
		jlblStartTime.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_START_TIME));
		jtxtStartTime.setEditable(false);

        /////////////////
		jlblUpdateTime.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_UPDATE_TIME));
		jtxtUpdateTime.setEditable(false);

		/////////////////
		jlblNumProcessesWorking.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_WORKING_MIGRATORS));
        jtxtMigratorsWorking.setEditable(false);

        /////////////////
		jlblActivatedBy.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_ACTIVATED_BY));
		jtxtActivatedBy.setEditable(false);

        // Unlike the details header, this header calls the toggle directly and then moves keyboard
        // focus to its button; the button's own listener calls the same toggle, and the other two
        // subpanels repeat this wiring.
        jbtnProcessInformation = DFciGuiUtil.ciCreateIconButton(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));
        jpnlProcessInformation.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e){
                setProcessInfoVisibleOnContext();
                jbtnProcessInformation.requestFocus();
            }
        });
        jbtnProcessInformation.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){ setProcessInfoVisibleOnContext(); }
        });

		add(jbtnProcessInformation,      new GridBagConstraints(1, 3, 1, 1,   0.0, 0.0, GridBagConstraints.NORTHWEST, 2, new Insets(3, 0, 0, 3), 0, 0));
        add(jpnlProcessInformation,      new GridBagConstraints(2, 3, 0, 1,   1.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2, 0, 0, 10), 0, 0));

		////////////////////
        /// Fourth block: 'Migration Status' panel
        ////////////////////
        jpnlMigrationStatus.setLayout(new GridBagLayout());
        jpnlMigrationStatus.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_MIGRATION_STATUS_TITLE));
        jpnlMigrationStatus.setTitleStyle(1);

		/////////////////
        jlblMigratedFiles.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_LATEST_MIGRATED_FILES));
		jtxtMigratedFiles.setEditable(false);

		/////////////////
		jlblMigratedSpace.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_LATEST_MIGRATED_DATA));
        jtxtMigratedSpace.setEditable(false);

		/////////////////
		jlblQuota.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_QUOTA));
        jtxtQuota.setEditable(false);

		/////////////////
		jlblCurrentThreshold.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_CURRENT_THRESHOLD));
        jtxtCurrentThreshold.setEditable(false);

        /////////////////
        jlblLowHighThreshold.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_LOW_HIGH_THRESHOLD));
        jtxtLowHighThreshold.setEditable(false);

        jbtnMigrationStatus = DFciGuiUtil.ciCreateIconButton(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));
        jpnlMigrationStatus.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e){
                setMigrationStatusVisibleOnContext();
                jbtnMigrationStatus.requestFocus();
            }
        });
        jbtnMigrationStatus.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){ setMigrationStatusVisibleOnContext(); }
        });

        add(jbtnMigrationStatus,         new GridBagConstraints(1, 4, 1, 1,   0.0, 0.0, GridBagConstraints.NORTHWEST, 2, new Insets(3, 0, 0, 3), 0, 0));
        add(jpnlMigrationStatus,         new GridBagConstraints(2, 4, 0, 1,   1.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2, 0, 0, 10), 0, 0));

		////////////////////
        /// Fifth block: 'Premigration Status' panel
        ////////////////////
        jpnlPremigationStatus.setLayout(new GridBagLayout());
        jpnlPremigationStatus.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_PREMIGRATION_STATUS_TITLE));
        jpnlPremigationStatus.setTitleStyle(1);

		/////////////////
        jlblPreMigratedFiles.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_LATEST_PREMIGRATED_FILES));
		jtxtPreMigratedFiles.setEditable(false);

		/////////////////
		jlblPreMigratedSpace.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_LATEST_PREMIGRATED_DATA));
        jtxtPreMigratedSpace.setEditable(false);

		/////////////////
		jlblCurrentPremigration.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_CURRENT_PREMIGRATION_LEVEL));
        jtxtCurrentPremigration.setEditable(false);

        /////////////////
        jlblMaxPremigration.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_MAX_PREMIGRATION_LEVEL));
        jtxtMaxPremigration.setEditable(false);

        jbtnPremigrationStatus = DFciGuiUtil.ciCreateIconButton(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));
        jpnlPremigationStatus.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e){
                setPremigrationStatusVisibleOnContext();
                jbtnPremigrationStatus.requestFocus();
            }
        });
        jbtnPremigrationStatus.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){ setPremigrationStatusVisibleOnContext(); }
        });

        // The last row takes vertical weight 1.0 and a NORTHWEST anchor, so spare height collects
        // below it and every block stays pinned to the top; its button uses fill 0, which is NONE,
        // instead of the HORIZONTAL fill of the buttons above.
        add(jbtnPremigrationStatus,      new GridBagConstraints(1, 5, 1, 1,   0.0, 0.0, GridBagConstraints.NORTHWEST, 0, new Insets(3, 0, 0, 3), 0, 0));
        add(jpnlPremigationStatus,       new GridBagConstraints(2, 5, 0, 1,   1.0, 1.0, GridBagConstraints.NORTHWEST, 2, new Insets(2, 0, 0, 6), 0, 0));

		//////////////////
		/// ProcessInformation elements
		/////////////////
        jpnlProcessInformation.add(jlblMasterProcessID,         new GridBagConstraints(0, 0, 1, 1,   0.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2,10, 0,10), 0, 0));
        // Labels keep weight 0 and a left inset of 10 while fields take all extra width with
        // weight 1.0; the same label and field pattern repeats in the other two subpanels.
        jpnlProcessInformation.add(jtxtMasterProcessID,         new GridBagConstraints(1, 0, 1, 1,   1.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2, 0, 0,10), 0, -2));

        jpnlProcessInformation.add(jlblProcessID,               new GridBagConstraints(0, 1, 1, 1,   0.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2,10, 0,10), 0, 0));
        jpnlProcessInformation.add(jtxtProcessID,               new GridBagConstraints(1, 1, 1, 1,   1.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2, 0, 0,10), 0, -2));

        jpnlProcessInformation.add(jlblStartTime,               new GridBagConstraints(0, 2, 1, 1,   0.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2,10, 0,10), 0, 0));
        jpnlProcessInformation.add(jtxtStartTime,               new GridBagConstraints(1, 2, 1, 1,   1.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2, 0, 0,10), 0, -2));

        jpnlProcessInformation.add(jlblUpdateTime,              new GridBagConstraints(0, 3, 1, 1,   0.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2,10, 0,10), 0, 0));
        jpnlProcessInformation.add(jtxtUpdateTime,              new GridBagConstraints(1, 3, 1, 1,   1.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2, 0, 0,10), 0, -2));

        jpnlProcessInformation.add(jlblActivatedBy,             new GridBagConstraints(0, 4, 1, 1,   0.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2,10, 0,10), 0, 0));
        jpnlProcessInformation.add(jtxtActivatedBy,             new GridBagConstraints(1, 4, 1, 1,   1.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2, 0, 0,10), 0, -2));

        jpnlProcessInformation.add(jlblNumProcessesWorking,     new GridBagConstraints(0, 5, 1, 1,   0.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2,10, 0,10), 0, 0));
        jpnlProcessInformation.add(jtxtMigratorsWorking,        new GridBagConstraints(1, 5, 1, 1,   1.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2, 0, 0,10), 0, -2));

        //////////////////
        /// MigrationStatus elements
        /////////////////
        jpnlMigrationStatus.add(jlblMigratedFiles,              new GridBagConstraints(0, 0, 1, 1,   0.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2,10, 0,10), 0, 0));
        // The files field spans three columns so it reaches the same right edge as the two label
        // and field pairs in each row below it.
        jpnlMigrationStatus.add(jtxtMigratedFiles,              new GridBagConstraints(1, 0, 3, 1,   1.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2, 0, 0,10), 0, -2));

        jpnlMigrationStatus.add(jlblMigratedSpace,              new GridBagConstraints(0, 1, 1, 1,   0.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2,10, 0,10), 0, 0));
        jpnlMigrationStatus.add(jtxtMigratedSpace,              new GridBagConstraints(1, 1, 1, 1,   1.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2, 0, 0,10), 0, -2));

        // Quota and the low-high range sit in columns 2 and 3 beside the space and current
        // threshold fields; their labels use fill 0 and an EAST anchor so they stay against their
        // fields.
        jpnlMigrationStatus.add(jlblQuota,                      new GridBagConstraints(2, 1, 1, 1,   0.0, 0.0, GridBagConstraints.EAST,        0, new Insets(2, 0, 0, 5), 0, 0));
        jpnlMigrationStatus.add(jtxtQuota,                      new GridBagConstraints(3, 1, 1, 1,   1.0, 0.0, GridBagConstraints.EAST,        2, new Insets(2, 0, 0,10), 0, -2));

        jpnlMigrationStatus.add(jlblCurrentThreshold,           new GridBagConstraints(0, 2, 1, 1,   0.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2,10, 0,10), 0, 0));
        jpnlMigrationStatus.add(jtxtCurrentThreshold,           new GridBagConstraints(1, 2, 1, 1,   1.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2, 0, 0,10), 0, -2));

        jpnlMigrationStatus.add(jlblLowHighThreshold,           new GridBagConstraints(2, 2, 1, 1,   0.0, 0.0, GridBagConstraints.EAST,        0, new Insets(2, 0, 0, 5), 0, 0));
        jpnlMigrationStatus.add(jtxtLowHighThreshold,           new GridBagConstraints(3, 2, 1, 1,   1.0, 0.0, GridBagConstraints.EAST,        2, new Insets(2, 0, 0,10), 0, -2));

        //////////////////
        /// PremigrationStatus elements
        /////////////////
        jpnlPremigationStatus.add(jlblPreMigratedFiles,         new GridBagConstraints(0, 0, 1, 1,   0.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2,10, 0,10), 0, 0));
        jpnlPremigationStatus.add(jtxtPreMigratedFiles,         new GridBagConstraints(1, 0, 3, 1,   1.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2, 0, 0,10), 0, -2));

        jpnlPremigationStatus.add(jlblPreMigratedSpace,         new GridBagConstraints(0, 1, 1, 1,   0.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2,10, 0,10), 0, 0));
        jpnlPremigationStatus.add(jtxtPreMigratedSpace,         new GridBagConstraints(1, 1, 3, 1,   1.0, 0.0, GridBagConstraints.NORTHWEST, 2, new Insets(2, 0, 0,10), 0, -2));

        jpnlPremigationStatus.add(jlblCurrentPremigration,      new GridBagConstraints(0, 2, 1, 1,   0.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2,10, 0,10), 0, 0));
        jpnlPremigationStatus.add(jtxtCurrentPremigration,      new GridBagConstraints(1, 2, 1, 1,   1.0, 0.0, GridBagConstraints.WEST, 2, new Insets(2, 0, 0,10), 0, -2));

        // The maximum level pair shares row 2 with the current level, with its label centered in
        // column 2.
        jpnlPremigationStatus.add(jlblMaxPremigration,          new GridBagConstraints(2, 2, 1, 1,   0.0, 0.0, GridBagConstraints.CENTER,      0, new Insets(2, 0, 0, 5), 0, 0));
        jpnlPremigationStatus.add(jtxtMaxPremigration,          new GridBagConstraints(3, 2, 1, 1,   1.0, 0.0, GridBagConstraints.EAST,        2, new Insets(2, 0, 0,10), 0, -2));

	}//end of jbInit

	/**
	 * Called when the 'detail' button associated with the subpanels is clicked.
	 * Toggles the visualization state of the subpanels.
	 */
	private void setDetailsVisibleOnContext(boolean bExpand)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		    DFcgTrace.trPrintf(ENTERING+"setDetailsVisibleOnContext("+bExpand+")");
		// Closing always passes false for both arguments, so it never expands hidden subpanels;
		// opening uses the caller's expand choice.
		if (p_bDetailsVisible)
		    setDetailsSubpanelsVisible(false, false);
		else
		    setDetailsSubpanelsVisible(true, bExpand);
	}//end of setDetailsVisibleOnContext

	/**
	 * Sets the visualization of the details and associated subpanels.
	 * @param p_bDetailsVisible <b>true</b> if details are to be made visible;
	 *                          <b>false</b> otherwise
	 * @param bExpand           <b>true</b> to expand all the subpanels; <b>false</b> otherwise
	 */
	public void setDetailsSubpanelsVisible(boolean p_bDetailsVisible, boolean bExpand)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
		    DFcgTrace.trPrintf(ENTERING+"setDetailsSubpanelsVisible("+p_bDetailsVisible+", "+bExpand+")");

		// Only the arrow image of the details button follows the first argument here; the fields
		// inside each subpanel keep their own visibility, so reopening the details shows them as
		// they were left.
		if (p_bDetailsVisible)
		    jbtnDetails.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/ExpandedNode.gif")));
		else
		    jbtnDetails.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));

        // Hiding the three titled panels and their buttons also hides their fields, without
        // touching the per-subpanel flags.
        jbtnProcessInformation.setVisible(p_bDetailsVisible);
        jpnlProcessInformation.setVisible(p_bDetailsVisible);
		jbtnMigrationStatus.setVisible(p_bDetailsVisible);
		jpnlMigrationStatus.setVisible(p_bDetailsVisible);
		jbtnPremigrationStatus.setVisible(p_bDetailsVisible);
		jpnlPremigationStatus.setVisible(p_bDetailsVisible);

		// With bExpand true every subpanel is forced open; with false nothing below changes, so a
		// subpanel collapsed earlier stays collapsed.
		if (bExpand)
		{
	        setProcessInfoSubpanelVisible(true);
		    setMigrationStatusSubpanelVisible(true);
            setPremigrationStatusSubpanelVisible(true);
        }
		// The parameter shares the field's name, so this. is needed to store it; it is written
		// last, once the components already match it.
		this.p_bDetailsVisible = p_bDetailsVisible;
	}//end of setDetailsSubpanelsVisible

    /**
     * Called when the 'detail' button associated with the subpanel is clicked.
     * Toggles the visualization state of the subpanel.
     */
    private void setProcessInfoVisibleOnContext()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf(ENTERING+"setProcessInfoVisibleOnContext()");
        // Flips the stored flag, so repeated clicks alternate between open and closed.
        setProcessInfoSubpanelVisible(!p_bProcessInfoPanelVisible);
    }//end of setProcessInfoVisibleOnContext
	
	/**
	 * Sets the visualization of the subpanel.
	 * @param p_bVisible <b>true</b> if subpanel is to be made visible;
	 *                   <b>false</b> otherwise
	 * @see #setProcessInfoVisibleOnContext
	 */
	private void setProcessInfoSubpanelVisible(boolean p_bVisible)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
		    DFcgTrace.trPrintf(ENTERING+"setProcessInfoSubPanelVisible("+p_bVisible+")");

		// Only the arrow and the label and field pairs change; the titled panel itself stays
		// visible, so a collapsed subpanel still shows its title for the next click.
		if (p_bVisible)
			jbtnProcessInformation.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/ExpandedNode.gif")));
		else
			jbtnProcessInformation.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));

		jlblMasterProcessID.setVisible(p_bVisible);
		jtxtMasterProcessID.setVisible(p_bVisible);
		jlblProcessID.setVisible(p_bVisible);
		jtxtProcessID.setVisible(p_bVisible);
		jlblStartTime.setVisible(p_bVisible);
		jtxtStartTime.setVisible(p_bVisible);
		jlblUpdateTime.setVisible(p_bVisible);
		jtxtUpdateTime.setVisible(p_bVisible);
		jlblActivatedBy.setVisible(p_bVisible);
		jtxtActivatedBy.setVisible(p_bVisible);
		jlblNumProcessesWorking.setVisible(p_bVisible);
        jtxtMigratorsWorking.setVisible(p_bVisible);
		this.p_bProcessInfoPanelVisible = p_bVisible;
	}//end of setProcessInfoSubpanelVisible

    /**
     * Called when the 'detail' button associated with the subpanel is clicked.
     * Toggles the visualization state of the subpanel.
     */
    private void setMigrationStatusVisibleOnContext()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf(ENTERING+"setMigrationStatusVisibleOnContext()");
        setMigrationStatusSubpanelVisible(!p_bMigrationStatusPanelVisible);
    }//end of setMigrationStatusVisibleOnContext

	/**
	 * Sets the visualization of the subpanel.
	 * @param p_bVisible <b>true</b> if subpanel is to be made visible;
	 *                   <b>false</b> otherwise
	 * @see #setProcessInfoSubpanelVisible
	 */
	private void setMigrationStatusSubpanelVisible(boolean p_bVisible)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
		    DFcgTrace.trPrintf(ENTERING+"setMigrationStatusSubpanelVisible("+p_bVisible+")");

		// Same scheme as the process information subpanel: arrow image first, then every label and
		// field pair, then the flag.
		if (p_bVisible)
			jbtnMigrationStatus.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/ExpandedNode.gif")));
		else
			jbtnMigrationStatus.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));

        jlblMigratedFiles.setVisible(p_bVisible);
        jtxtMigratedFiles.setVisible(p_bVisible);
        jlblMigratedSpace.setVisible(p_bVisible);
		jtxtMigratedSpace.setVisible(p_bVisible);
		jlblQuota.setVisible(p_bVisible);
        jtxtQuota.setVisible(p_bVisible);
		jlblCurrentThreshold.setVisible(p_bVisible);
		jtxtCurrentThreshold.setVisible(p_bVisible);
		jlblLowHighThreshold.setVisible(p_bVisible);
		jtxtLowHighThreshold.setVisible(p_bVisible);
        this.p_bMigrationStatusPanelVisible = p_bVisible;
	}//end of setMigrationStatusSubpanelVisible

    /**
     * Called when the 'detail' button associated with the subpanel is clicked.
     * Toggles the visualization state of the subpanel.
     */
    private void setPremigrationStatusVisibleOnContext()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf(ENTERING+"setPremigrationStatusVisibleOnContext()");
        setPremigrationStatusSubpanelVisible(!p_bPremigrationStatusPanelVisible);
    }//end of setPremigrationStatusVisibleOnContext

	/**
	 * Sets the visualization of the subpanel.
	 * @param p_bVisible <b>true</b> if subpanel is to be made visible;
	 *                   <b>false</b> otherwise
	 * @see #setProcessInfoSubpanelVisible
	 */
	private void setPremigrationStatusSubpanelVisible(boolean p_bVisible)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
		    DFcgTrace.trPrintf(ENTERING+"setPremigrationStatusSubpanelVisible("+p_bVisible+")");

		// Same scheme again for the premigration fields, ending with the stored flag that the
		// toggle method reads.
		if (p_bVisible)
			jbtnPremigrationStatus.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/ExpandedNode.gif")));
		else
			jbtnPremigrationStatus.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));

        jlblPreMigratedFiles.setVisible(p_bVisible);
        jtxtPreMigratedFiles.setVisible(p_bVisible);
        jlblPreMigratedSpace.setVisible(p_bVisible);
		jtxtPreMigratedSpace.setVisible(p_bVisible);
		jlblCurrentPremigration.setVisible(p_bVisible);
		jtxtCurrentPremigration.setVisible(p_bVisible);
		jlblMaxPremigration.setVisible(p_bVisible);
		jtxtMaxPremigration.setVisible(p_bVisible);
		this.p_bPremigrationStatusPanelVisible = p_bVisible;
	}//end of setPremigrationStatusSubpanelVisible

	/**
     * Informs the parent dialog the texts to be used in the FieldDescriptionArea
     * when the mouse cursor is placed over each one of the interface components.
     */
	public void setFieldDescriptionAreaText()
	{
		// Every step below calls p_ParentDialog, so it must be set; the entry trace here is built
		// by hand and tied to a different trace flag than the constructor's.
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		    DFcgTrace.trPrintf("Entering "+p_sClassName+".setFieldDescriptionAreaText()");

		////////////
		/// Help for each properly labeled field
		////////////
		ImageIcon icon = new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/messagebox_info.gif"));
        // The details button is the only entry registered without an icon; buttons get a title and
        // a description, fields get their label as well.
        p_ParentDialog.setHelpFor(jbtnDetails,                             DFcgNLSMsgs.DSI_SM_MFS_ACTIVITIES_DETAILS,                       DFcgNLSMsgs.DSI_SM_MFS_ACTIVITIES_DETAILS_FDA_DESC);
        p_ParentDialog.setHelpFor(jbtnProcessInformation,          icon, DFcgNLSMsgs.DSI_SM_MFS_PROCESS_INFO,                            DFcgNLSMsgs.DSI_SM_MFS_PROCESS_INFO_FDA_DESC);
        p_ParentDialog.setHelpFor(jtxtMasterProcessID, jlblMasterProcessID, icon, DFcgNLSMsgs.DSI_SM_MFS_MASTER_PROCESS_ID,      DFcgNLSMsgs.DSI_SM_MFS_MASTER_AUTOMIG_PROCESS_ID_FDA_DESC);
        p_ParentDialog.setHelpFor(jtxtProcessID,       jlblProcessID,       icon, DFcgNLSMsgs.DSI_SM_MFS_PROCESS_ID,               DFcgNLSMsgs.DSI_SM_MFS_AUTOMIG_PROCESS_ID_FDA_DESC);
        p_ParentDialog.setHelpFor(jtxtStartTime,       jlblStartTime,       icon, DFcgNLSMsgs.DSI_SM_MFS_START_TIME,               DFcgNLSMsgs.DSI_SM_MFS_START_TIME_FDA_DESC);
        p_ParentDialog.setHelpFor(jtxtUpdateTime,      jlblUpdateTime,      icon, DFcgNLSMsgs.DSI_SM_MFS_UPDATE_TIME,              DFcgNLSMsgs.DSI_SM_MFS_UPDATE_TIME_FDA_DESC);
        p_ParentDialog.setHelpFor(jtxtActivatedBy,     jlblActivatedBy,     icon, DFcgNLSMsgs.DSI_SM_MFS_ACTIVATED_BY,             DFcgNLSMsgs.DSI_SM_MFS_ACTIVATED_BY_FDA_DESC);
        p_ParentDialog.setHelpFor(jtxtMigratorsWorking,jlblNumProcessesWorking,   icon, DFcgNLSMsgs.DSI_SM_MFS_WORKING_MIGRATORS,         DFcgNLSMsgs.DSI_SM_MFS_WORKING_MIGRATORS_FDA_DESC);
        p_ParentDialog.setHelpFor(jbtnMigrationStatus,             icon, DFcgNLSMsgs.DSI_SM_MFS_MIGRATION_STATUS_TITLE,                  DFcgNLSMsgs.DSI_SM_MFS_MIGRATION_STATUS_FDA_DESC);
        p_ParentDialog.setHelpFor(jtxtMigratedFiles,        jlblMigratedFiles,   icon, DFcgNLSMsgs.DSI_SM_MFS_LATEST_MIGRATED_FILES,   DFcgNLSMsgs.DSI_SM_MFS_MIGRATED_FILES_FDA_DESC);
        p_ParentDialog.setHelpFor(jtxtMigratedSpace,        jlblMigratedSpace,   icon, DFcgNLSMsgs.DSI_SM_MFS_LATEST_MIGRATED_DATA,    DFcgNLSMsgs.DSI_SM_MFS_MIGRATED_DATA_FDA_DESC);
        p_ParentDialog.setHelpFor(jtxtQuota,                jlblQuota,           icon, DFcgNLSMsgs.DSI_SM_MFS_QUOTA,                       DFcgNLSMsgs.DSI_SM_MFS_QUOTA_LEVEL_FDA_DESC);
        p_ParentDialog.setHelpFor(jtxtCurrentThreshold,     jlblCurrentThreshold,icon, DFcgNLSMsgs.DSI_SM_MFS_CURRENT_THRESHOLD,    DFcgNLSMsgs.DSI_SM_MFS_CURRENT_THRESHOLD_FDA_DESC);
        p_ParentDialog.setHelpFor(jtxtLowHighThreshold,     jlblLowHighThreshold,icon, DFcgNLSMsgs.DSI_SM_MFS_LOW_HIGH_THRESHOLD,    DFcgNLSMsgs.DSI_SM_MFS_LOW_HIGH_THRESHOLD_FDA_DESC);
        p_ParentDialog.setHelpFor(jbtnPremigrationStatus,          icon, DFcgNLSMsgs.DSI_SM_MFS_PREMIGRATION_STATUS_TITLE,               DFcgNLSMsgs.DSI_SM_MFS_PREMIGRATION_STATUS_FDA_DESC);
        p_ParentDialog.setHelpFor(jtxtPreMigratedFiles,     jlblPreMigratedFiles,icon, DFcgNLSMsgs.DSI_SM_MFS_LATEST_PREMIGRATED_FILES,   DFcgNLSMsgs.DSI_SM_MFS_PREMIGRATED_FILES_FDA_DESC);
        p_ParentDialog.setHelpFor(jtxtPreMigratedSpace,     jlblPreMigratedSpace,icon, DFcgNLSMsgs.DSI_SM_MFS_LATEST_PREMIGRATED_DATA, DFcgNLSMsgs.DSI_SM_MFS_PREMIGRATED_DATA_FDA_DESC);
        p_ParentDialog.setHelpFor(jtxtCurrentPremigration,  jlblCurrentPremigration,               icon, DFcgNLSMsgs.DSI_SM_MFS_CURRENT_PREMIGRATION_LEVEL,         DFcgNLSMsgs.DSI_SM_MFS_CURRENT_PREMIGRATION_LEVEL_FDA_DESC);
        p_ParentDialog.setHelpFor(jtxtMaxPremigration,      jlblMaxPremigration,     icon, DFcgNLSMsgs.DSI_SM_MFS_MAX_PREMIGRATION_LEVEL,          DFcgNLSMsgs.DSI_SM_MFS_MAX_PREMIGRATION_LEVEL_FDA_DESC);
        // Each call of this method adds one more click listener to the status label, so calling it
        // twice makes a click run setFDAforAutomigStatus twice.
        jlblStatusText.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e){ setFDAforAutomigStatus(); }
        });

	}//end of setFieldDescriptionAreaText

    /**
     * Runs on each click on the panel background or the status label; its body only writes a trace
     * line when its flag is enabled.
     */
    private void setFDAforAutomigStatus()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf(ENTERING+"setFDAforAutomigStatus()");
    }//end of setFDAforAutomigStatus

    /**
	 * Sets the text of the first label and makes it blink.
	 * @param thread    Current internal thread.
	 * @param sMessage  The text to be used at the first label.
	 */
	private void setStatusTextBlink(Thread thread, String sMessage)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
	        DFcgTrace.trPrintf(ENTERING+"setStatusTextBlink(Thread, "+sMessage+")");
	    // The text changes at once; only the font alternates afterwards.
	    jlblStatusText.setText(sMessage);
	    try
		{
		    // Three cycles of 300 ms bold and 700 ms plain block the calling thread for about
		    // three seconds; loadData calls this from its worker, so each result message delays
		    // the next poll by that long.
		    for (int i = 0; i < 3; i++)
		    {
		        jlblStatusText.setFont(new Font("Dialog", Font.BOLD, 12) );
		        Thread.sleep(300);
		        jlblStatusText.setFont(new Font("Dialog", Font.PLAIN, 12) );
		        Thread.sleep(700);
		    }
	    }
		catch (InterruptedException ie)
		{
			// An interrupt ends the blinking early and the label keeps whichever font was set
			// last, which is bold if the interrupt came during the 300 ms sleep.
			DFcgTrace.trPrintf(INSIDE+"setStatusTextBlink() -> InterruptedException detected");
			ie.printStackTrace();
		}
	}//end of setStatusTextBlink

	/**
	 * Obtains the HsmFileSystem object for checking the automigration progress and shows
	 * the most relevant values at the interface.
	 * @param i_HsmFileSystem   <code>HsmFileSystem</code> object being managed at this time
	 */
	public void loadData(final HsmFileSystem i_HsmFileSystem)
    {
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
	        DFcgTrace.trPrintf(ENTERING+"loadData("+
	                           "DhgvFileSystemActivitiesDialog, "+
	                           "HsmFileSystem)");
		// A call made while p_bLoadingData is true is ignored; once stopLoadingData or reset has
		// cleared it, a new thread may start while an older one is still finishing its pass.
		if (!p_bLoadingData)
		{
			p_bLoadingData  = true;
			// The thread keeps this value; a later loadData raises the field, which tells the
			// older thread to stop and to leave the shared state alone.
			final int iGeneration = ++p_iLoadGeneration;
			new Thread()
			{
				public void run()
				{
					if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
					    DFcgTrace.trPrintf(INSIDE+"loadData() -> Thread started at "+DscrIConst.TIME_FORMAT.format(Calendar.getInstance().getTime()));
					try
					{
						HsmGetAutomigProgress automigData   = null;
						HsmMfsConfiguration   configuration = null;
						while ( true )
						{
						    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
						        DFcgTrace.trPrintf(INSIDE+"loadData() -> Thread: Loading automig data...");
							// Shows the dialog's progress indicator at the start of each pass;
							// only the current generation hides it at the end.
							p_ParentDialog.setProgress(1, true);
							automigData   = i_HsmFileSystem.getAutomigrationProgress();
                            configuration = i_HsmFileSystem.getMfsConfiguration();
						    // A process id of 0 is treated as no running automigration process;
						    // this branch reports the end of a run and blanks the active fields.
						    if (automigData.getPid()==0)
						    {
						        // With result 0 the idle icon is restored; any other result leaves
						        // the icon as set by the switch below or by an earlier pass.
						        if (i_HsmFileSystem.getAutomigrationResult()==0)
	        					    jlblStatusText.setIcon(DDsmImageLoader.getImageIcon("icon_table_automig_inactive.gif"));
						        // The result message appears only if this panel saw the process
						        // running on an earlier pass; a load that starts after the run has
						        // ended skips it.
						        if (p_bMigratingFiles)
						        {
							        jpgbStatusProgress.setValue(100);
					                jpgbStatusProgress.setString("100%");
							        // Check result value for automigration end and show a message
							        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
							            DFcgTrace.trPrintf(INSIDE+"loadData() -> Automigration result: "+i_HsmFileSystem.getAutomigrationResult());
							        String sMessage = null;
                                    // Each non-zero result picks a yellow or red status icon and
                                    // its message; any value other than 0, 100, 101, 102 and 104
                                    // falls to the generic error message.
                                    switch (i_HsmFileSystem.getAutomigrationResult())
							        {
                                        case 0:
                                            // The count shown is migrated plus premigrated files
                                            // of the finished run; for example 12 migrated and 3
                                            // premigrated give 15.
                                            sMessage = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NEW_MIGRATED_FILES, new Object[]{""+(automigData.getMigratedFiles()+automigData.getPreMigratedFiles())});
                                            setStatusTextBlink(this, sMessage);
                                            break;
		                                case 100:                 // No candidates found.
                                            // The message is filled with the command name
                                            // dsmautomig and the file system's mount point; result
                                            // 101 below uses the same arguments.
                                            sMessage = DFcgNLS.nlmessage(DFcgNLSMsgs.DSSM_SM_NoCandidates, new Object[]{"dsmautomig", i_HsmFileSystem.getMountPoint()});
		                                    jlblStatusText.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/status_yellow2_16.gif")));
		                                    setStatusTextBlink(this, sMessage);
		                                    break;
		                                case 101:            // File System for user exceeds quota.
                                            sMessage = DFcgNLS.nlmessage(DFcgNLSMsgs.DSSM_SM_FileSystemExceedQuota, new Object[]{"dsmautomig", i_HsmFileSystem.getMountPoint()});
		                                    jlblStatusText.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/status_yellow2_16.gif")));
		                                    setStatusTextBlink(this, sMessage);
                                            break;
		                                case 102:           // Communication error with the server.
                                            sMessage = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_AUTOMIG_COMM_ERROR);
		                                    jlblStatusText.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/status_red2_16.gif")));
		                                    setStatusTextBlink(this, sMessage);
		                                    break;
		                                case 104:            // Error while doing pre-migration.
                                            sMessage = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_AUTOMIG_PRE_MIG_ERROR);
		                                    jlblStatusText.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/status_red2_16.gif")));
		                                    setStatusTextBlink(this, sMessage);
		                                    break;
		                                default:                                                               // Unknown or other error.
                                            sMessage = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_AUTOMIG_OTHER_ERROR);
		                                    jlblStatusText.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/status_red2_16.gif")));
		                                    setStatusTextBlink(this, sMessage);
		                            }
		                            // Reset the necessary variables
		                            p_bMigratingFiles = false;
		                            p_TableView.setActivityStatus(1, false);
		                            p_TableView.updateSelectedRow();
						        }
                                // After a non-zero result the blinked message stays on the label
                                // instead of being replaced by the no-activities text.
                                if (i_HsmFileSystem.getAutomigrationResult()==0)
                                    jlblStatusText.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_NO_ACTIVITIES_DETECTED));
						        // With no process the bar returns to 0 with a blank string and
						        // both process id fields show a dash.
						        jpgbStatusProgress.setValue(0);
				                jpgbStatusProgress.setString(" ");
						        // No active operations detected
	                            jtxtMasterProcessID.setText("-");
		                        jtxtProcessID.setText("-");
		                        jpnlDetails.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_LAST_RUNNING_PROCESS_DETAILS));
							}
						    else
						    {
						        // Statistics are fetched only while a process runs, where they
						        // feed the quota comparison below.
						        HsmMfsStatistics statistics = i_HsmFileSystem.getMfsStatistics();
						        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
						            DFcgTrace.trPrintf(INSIDE+"loadData() -> Migrated+Premig data: "+(statistics.getMigratedSpace()+statistics.getPreMigratedSpace())+"KB");
                                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
                                    DFcgTrace.trPrintf(INSIDE+"loadData() -> Quota               : "+(configuration.getQuota()*1024L)+"KB");
						        // The quota is multiplied by 1024 to match the space sum, which
						        // the trace lines label KB; with quota 2, migrated 1500 and
						        // premigrated 600, 2100 >= 2048 counts as quota reached.
						        if (statistics.getMigratedSpace() + statistics.getPreMigratedSpace() >= configuration.getQuota()*1024L)
						        {
						            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
						                DFcgTrace.trPrintf(INSIDE+"loadData() -> Quota reached!");
						            // Quota reached
						            jlblStatusText.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/status_yellow2_16.gif")));
		                            setStatusTextBlink(this, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_USER_QUOTA_REACHED));
		                            jpgbStatusProgress.setValue(0);
		                            jpgbStatusProgress.setString(" ");
		                            // Clearing the flag makes this the last pass, since the sleep
		                            // and loop checks below both test it; an outdated thread
		                            // leaves the flag to the newer one. p_bMigratingFiles is not
		                            // set in this branch, so no end-of-run message follows.
		                            if (iGeneration == p_iLoadGeneration)
		                                p_bLoadingData    = false;
                                }
						        else
                                {
	                                // Set icon and message at label
		                            p_bMigratingFiles = true;
		                            p_TableView.setActivityStatus(1, true);
		                            jlblStatusText.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_MIGRATING_FILES_TO_SERVER, new Object[]{configuration.getServerName()}));
		                            jlblStatusText.setIcon(DDsmImageLoader.getImageIcon("icon_table_automig_active.gif"));
		                            // Progress bar [of the active process]
	                                // Progress based upon LOW and HIGH thresholds; considering the CurrentThreshold of the process
	                                // Calculation considering the 'high' threshold on the 0, and the low threshold on the size
	                                int iCurrentProgress = ((configuration.getHighThreshold() - automigData.getCurrentThreshold()) * 100)/
	                                                        (configuration.getHighThreshold() - configuration.getLowThreshold());
	                                // The value is held within 5 to 99 so an active run never
	                                // shows empty or complete; a current threshold above high
	                                // gives a negative value that becomes 5, and reaching the low
	                                // threshold gives 100, which becomes 99.
	                                if (iCurrentProgress <= 5)
		                                iCurrentProgress = 5;
	                                else if (iCurrentProgress >= 100)
	                                    iCurrentProgress = 99;
		                            jpgbStatusProgress.setValue(iCurrentProgress);
		                            jpgbStatusProgress.setString(""+iCurrentProgress+DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_PCT_SIGN));
                                }
	                            // Set data at various fields
		                        jtxtMasterProcessID.setText("-");
						        jtxtProcessID.setText(""+automigData.getPid());
						        // The details title switches to the active wording while a process
						        // runs; the no-process branch switches it back.
						        jpnlDetails.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_ACTIVITIES_DETAILS));
						    }
                            // Times arrive in seconds and are multiplied by 1000 for Date, which
                            // counts milliseconds; a value of 0 shows a dash. The text formatted
                            // with TIME_FORMAT is then converted by DFcgNLS using that same
                            // pattern.
                            if (automigData.getStartTime()!=0)
                            {
	                            jtxtStartTime.setText(
	                                DFcgNLS.convertDateFormat(
	                                    DscrIConst.TIME_FORMAT.format(new Date(automigData.getStartTime()*1000L)),
	                                    DscrIConst.TIME_FORMAT.toPattern(), 1, 2));
                            }
                            else
                                jtxtStartTime.setText("-");
                            if (automigData.getUpdateTime()!=0)
                            {
                                jtxtUpdateTime.setText(
                                    DFcgNLS.convertDateFormat(
                                        DscrIConst.TIME_FORMAT.format(new Date(automigData.getUpdateTime()*1000L)),
                                        DscrIConst.TIME_FORMAT.toPattern(), 1, 2));
                            }
                            else
                                jtxtUpdateTime.setText("-");
                            // An ENOSPC value of 0 reports activation by the high threshold, 1 by
                            // a no-space condition, and any other value by the user.
                            if (automigData.getInENOSPC()==0)
                                jtxtActivatedBy.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_ACTIVATED_BY_HIGH_THRESHOLD_REACHED));
                            else if (automigData.getInENOSPC()==1)
                                jtxtActivatedBy.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_ACTIVATED_BY_NO_SPACE_CONDITION));
                            else
                                jtxtActivatedBy.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_ACTIVATED_BY_USER));
                            // The maximum is working plus available migrators, so 2 working and 3
                            // available show as 2 of 5.
                            jtxtMigratorsWorking.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_WORKING_MIGRATORS_OF_MAXIMUM, new Object[]{""+automigData.getMigWorking(), ""+(automigData.getMigAvailable()+automigData.getMigWorking())}));
                            jtxtMigratedFiles.setText(""+automigData.getMigratedFiles());
                            jtxtMigratedSpace.setText(DNumUtils.numFormatUint64ToMegKB(automigData.getMigratedSpace()));
                            // Quota is multiplied by 1048576 before formatting, whereas the
                            // comparison above multiplies it by 1024; the migrated and premigrated
                            // space values go to the same formatter unscaled.
                            jtxtQuota.setText(DNumUtils.numFormatUint64ToMegKB(configuration.getQuota()*1048576L));
                            jtxtCurrentThreshold.setText(""+automigData.getCurrentThreshold()+DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_PCT_SIGN));
                            // Shown as low, a dash, high, then the localized percent sign, for
                            // example 70 - 90%.
                            jtxtLowHighThreshold.setText(""+configuration.getLowThreshold()+" - "+configuration.getHighThreshold()+DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_PCT_SIGN));
                            jtxtPreMigratedFiles.setText(""+automigData.getPreMigratedFiles());
                            jtxtPreMigratedSpace.setText(DNumUtils.numFormatUint64ToMegKB(automigData.getPreMigratedSpace()));
                            jtxtCurrentPremigration.setText(""+automigData.getCurrentPreMigPercentage()+DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_PCT_SIGN));
                            jtxtMaxPremigration.setText(""+configuration.getPreMigratePercent()+DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_PCT_SIGN));

						    // loading delay
						    if (p_bLoadingData && automigData.getPid()!=0)
						        Thread.sleep(400);
						    // Stops when stopLoadingData, reset or the quota branch cleared the
						    // flag, when no process runs, or when a newer loadData has started.
						    if (!p_bLoadingData || automigData.getPid()==0 || iGeneration != p_iLoadGeneration)
						        break;
					    }
					    // hide progress bar
						if (iGeneration == p_iLoadGeneration)
						{
						    p_ParentDialog.setProgress(1, false);
						    p_bLoadingData = false;
						}
					}
					catch (HsmException hsmEx)
					{
					    // The error details and the stack trace go to the trace log; the stack
					    // trace is captured as a string through a PrintStream over a byte buffer.
					    DFcgTrace.trPrintf(INSIDE+"loadData() -> HSM Exception detected: "+
					                       "[message: "+hsmEx.getMessage()+
					                       ", errno: "+hsmEx.getErrno()+
					                       ", return code: "+hsmEx.getReturnCode()+
					                       ", detailed message: "+hsmEx.getDetailedMessage()+"]");
					    ByteArrayOutputStream errStream = new ByteArrayOutputStream();
					    hsmEx.printStackTrace(new PrintStream(errStream));
					    DFcgTrace.trPrintf(INSIDE+"loadData() -> Stack Trace: \n"+errStream.toString().trim());
                        // A failure clears the loading state regardless of generation and disables
                        // the dialog's refresh action.
                        reset();
						p_ParentDialog.setRefreshEnabled(false);
                    }
					catch (Exception ex)
					{
						DFcgTrace.trPrintf(INSIDE+"loadData() -> Exception detected:");
						ByteArrayOutputStream errStream = new ByteArrayOutputStream();
						ex.printStackTrace(new PrintStream(errStream));
						DFcgTrace.trPrintf(INSIDE+"loadData() -> Stack Trace: \n"+errStream.toString().trim());
                        // Any other exception, including one from the progress division, takes the
                        // same path as an HsmException.
                        reset();
						p_ParentDialog.setRefreshEnabled(false);
					}
				}
			}.start();
		}
    }//end of loadData

	/**
	 * Resets the attributes associated to the status of the refreshing, in order to allow
	 * tracking of this object properly in other situations.
	 */
	private void reset()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		    DFcgTrace.trPrintf(ENTERING+"reset()");
		// Reset variables
		p_bLoadingData    = false;
        p_bMigratingFiles = false;
		// Reset component to its original state
		p_ParentDialog.setProgress(1, false);
		jpgbStatusProgress.setValue(0);
        jpgbStatusProgress.setString(" ");
        p_TableView.setActivityStatus(1, false);
	}//end of reset
     
	/**
	 * Stops the (possibly looping) attempts to retrieve automigration data from server.
	 */
	public void stopLoadingData()
	{
	    // Only the flag changes; a running thread sees it at the checks after its current pass,
	    // which may still include a fetch and a three-second blink. The generation counter stays
	    // the same.
	    p_bLoadingData = false;
	}
}//end of DhgvFileSystemActivitiesAutomig

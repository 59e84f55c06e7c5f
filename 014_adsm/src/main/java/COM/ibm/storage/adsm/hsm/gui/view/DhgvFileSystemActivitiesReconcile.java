/*
 * Shows the progress and results of a file system's reconciliation process in a collapsible Swing
 * panel: a status line and progress bar, then a "details" section with three expandable subpanels
 * for process, reconcile and expiration figures. The constructor builds the widgets through jbInit
 * and collapses every section; the expand buttons and title panels toggle sections through the
 * *VisibleOnContext methods, which record their state in the p_b*Visible flags. loadData starts a
 * background thread that polls HsmFileSystem for an HsmGetReconcileProgress every 400 ms while a
 * process runs and writes each field. getEstimatedProgress turns the reported stage into a
 * percentage. p_bLoadingData, p_iLoadGeneration and p_bReconcilingFiles are shared between that
 * thread and the caller, and stopLoadingData or reset end a polling run.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmException;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmFileSystem;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmGetReconcileProgress;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;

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
 * The panel owns every widget it shows. Collapsing a section hides the whole subpanel container,
 * so the fields inside it disappear with it.
 */
public class DhgvFileSystemActivitiesReconcile extends UilTitledPanelBean {
	
	//==============================================================================================================
	// Status information.
	//==============================================================================================================
	
	JLabel jlblStatusText = new JLabel();
	/**
	 * When idle, the bar's painted string is a single space rather than JProgressBar's default
	 * percentage text, so an idle bar shows no number.
	 */
	JProgressBar jpgbStatusProgress = new JProgressBar();
	
	//==============================================================================================================
	// General Panel information.
	//==============================================================================================================
	
	UilTitledPanelBean jpnlDetails = new UilTitledPanelBean();
	/**
	 * Created in jbInit, so it is null until the constructor has run jbInit. The other expand
	 * buttons below follow the same rule.
	 */
	JButton jbtnDetails = null;
	/**
	 * True while the three subpanel headers are shown. setDetailsVisibleOnContext reads it to
	 * decide whether a click expands or collapses.
	 */
	protected boolean p_bDetailsVisible = false;

	UilTitledPanelBean jpnlProcessInformation = new UilTitledPanelBean();
	JButton jbtnProcessInformation = null;
	JLabel jlblProcessID = new JLabel();
	JTextField jtxtProcessID = new JTextField();
	JLabel jlblStartTime = new JLabel();
	JTextField jtxtStartTime = new JTextField();
	JLabel jlblUpdateTime = new JLabel();
	JTextField jtxtUpdateTime = new JTextField();
	/**
	 * Tracks whether the process ID, start and update rows are shown. A click on this subpanel's
	 * button or title flips it.
	 */
	protected boolean p_bProcessInfoSubpanelVisible = false;
	
	UilTitledPanelBean jpnlReconcileStatus = new UilTitledPanelBean();
	JButton jbtnReconcileStatus = null;
	JLabel jlblProcessedFiles = new JLabel();
	JTextField jtxtProcessedFiles = new JTextField();
	JLabel jlblOrphansFiles = new JLabel();
	JTextField jtxtOrphansFiles = new JTextField();
	JLabel jlblMigratedFiles = new JLabel();
	JTextField jtxtMigratedFiles = new JTextField();
	JLabel jlblPremigratedFiles = new JLabel();
	JTextField jtxtPremigratedFiles = new JTextField();
	/**
	 * Tracks whether the four file-count rows are shown. It is kept apart from the details flag,
	 * so it survives a collapse and re-expand of the details section.
	 */
	protected boolean p_bReconcileStatusSubpanelVisible = false;

	UilTitledPanelBean jpnlExpirationStatus = new UilTitledPanelBean();
	JButton jbtnExpirationStatus = null;
	JLabel jlblExpirationPeriod = new JLabel();
	JTextField jtxtExpirationPeriod = new JTextField();
	JLabel jlblExpiredFiles = new JLabel();
	JTextField jtxtExpiredFiles = new JTextField();
	JLabel jlblNewlyMarkedForExpiration = new JLabel();
	JTextField jtxtNewlyMarkedForExpiration = new JTextField();
	JLabel jlblPreviouslyMarkedForExpiration = new JLabel();
	JTextField jtxtPreviouslyMarkedForExpiration = new JTextField();
	/**
	 * Tracks whether the expiration rows are shown. setExpirationStatusVisibleOnContext negates it
	 * to pick the next state.
	 */
	protected boolean p_bExpirationStatusPanelVisible = false;

	//==============================================================================================================
	// General data members.
	//==============================================================================================================
	
	protected volatile boolean p_bLoadingData = false;
	/**
	 * Bumped by each loadData call that starts a thread. A thread loops and does its final cleanup
	 * only while its own captured number still equals this one.
	 */
	private volatile int p_iLoadGeneration = 0;
	/**
	 * Set by a polling pass that saw a running process (non-zero pid). The first later pass that
	 * sees pid 0 uses it to show the 100% completion or failure message once, then clears it.
	 */
	protected boolean p_bReconcilingFiles = false;
	
	/**
	 * Receives progress, refresh and help calls. It must not be null, because loadData, reset and
	 * setFieldDescriptionAreaText all call it without a check.
	 */
	protected DhgvFileSystemActivitiesDialog p_ParentDialog = null;
	/**
	 * Its activity status is switched on while a process is seen running and off on completion or
	 * reset.
	 */
	protected DhgvFileSystemTableView p_TableView = null;
	
	/**
	 * Keeps only the text after the last dot of the runtime class name, e.g.
	 * "a.b.DhgvFileSystemActivitiesReconcile" gives "DhgvFileSystemActivitiesReconcile". A name
	 * with no dot gives lastIndexOf -1, so the whole name is kept.
	 */
	protected String p_sClassName = getClass().getName().substring(
			getClass().getName().lastIndexOf(".") + 1);
	/**
	 * Trace prefixes: ENTERING marks method entry, and INSIDE marks messages from within a method
	 * such as the loader thread.
	 */
	protected String ENTERING = "Entering " + p_sClassName + ".";
	protected String INSIDE = p_sClassName + ".";
	
	//==============================================================================================================
	// General methods/functions.
	//==============================================================================================================
	
	/*
	 * The initialization method for this class.
	 */
	public DhgvFileSystemActivitiesReconcile(DhgvFileSystemActivitiesDialog i_ParentDialog, 
			DhgvFileSystemTableView i_TableView) {
		if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
			DFcgTrace.trPrintf(ENTERING + "DhgvFileSystemActivitiesReconcile()");
		}
		
		// Stored for later use by the loader thread and setFieldDescriptionAreaText. jbInit itself
		// does not touch them.
		p_ParentDialog = i_ParentDialog;
		p_TableView = i_TableView;
	
		// Initialize the component.
		try {
			// An exception from jbInit is only printed. The constructor goes on to the visibility
			// calls below.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Initialize subpanels to status hidden.
		setDetailsSubpanelsVisible(false, false);
		setProcessInfoSubpanelVisible(false);
		setReconcileStatusSubpanelVisible(false);
		setExpirationStatusSubpanelVisible(false);
		
	}
	
	/**
	 * Utility method to intialize the UI components on a Bean.
	 */
	private void jbInit() throws Exception {
		if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
			DFcgTrace.trPrintf(ENTERING + "initialize()");
		}
		
		// Initialize general panel
		this.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_RECONCILATION_ACTIVITIES_TITLE));
		// Every child below is placed with explicit GridBagConstraints. A gridwidth of 0 is
		// GridBagConstraints.REMAINDER, which makes that component the last one in its row.
		this.setLayout(new GridBagLayout());
		
		// Trap mouse events
		this.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				setFDAforReconcileStatus();
    		}
		});
		
		//==============================================================================================================
		// Initialize status field to "Not Running".
		//==============================================================================================================
		
		jlblStatusText.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_NO_ACTIVITIES_DETECTED));
		// The same inactive icon that loadData restores when it finds no running process and a
		// zero reconcile result.
		jlblStatusText.setIcon(DDsmImageLoader.getImageIcon("icon_table_reconcile_inactive.gif"));
		// Painting the string with a single space replaces the default percentage text, so an idle
		// bar stays blank.
		jpgbStatusProgress.setString(" ");
		jpgbStatusProgress.setStringPainted(true);

		//==============================================================================================================
		// Initialize general reconcile details panel.
		//==============================================================================================================
		
		jpnlDetails.setTitleStyle(1);
		jpnlDetails.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_LAST_RUNNING_PROCESS_DETAILS));
	
		// Starts with the collapsed arrow. setDetailsSubpanelsVisible swaps it to the expanded
		// arrow and back.
		jbtnDetails = DFciGuiUtil.ciCreateIconButton(new ImageIcon(
			this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));	
		
		// A click on the section's title panel is forwarded to the button through doClick. Both
		// routes then run the same action listener.
		jpnlDetails.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				jbtnDetails.doClick();
			}
		});
		
		jbtnDetails.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Passing false means expanding shows the three subpanel headers but leaves each
				// subpanel's own rows as they were.
				setDetailsVisibleOnContext(false);
			}
		});
		
		//==============================================================================================================
		// Initialize process information subpanel.
		//==============================================================================================================
		
		jpnlProcessInformation.setLayout(new GridBagLayout());
		jpnlProcessInformation.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_PROCESS_INFO));
		jpnlProcessInformation.setTitleStyle(1);
		jlblProcessID.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_PROCESS_ID));
		jtxtProcessID.setEditable(false);
		jlblStartTime.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_START_TIME));
		jtxtStartTime.setEditable(false);
		jlblUpdateTime.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_UPDATE_TIME));
		jtxtUpdateTime.setEditable(false);
		
	    jbtnProcessInformation = DFciGuiUtil.ciCreateIconButton(new ImageIcon(
				this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));
	    
	    // A click on the title toggles the subpanel and moves keyboard focus to its button, so the
	    // focused control matches the section just changed.
	    jpnlProcessInformation.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				setProcessInfoVisibleOnContext();
				jbtnProcessInformation.requestFocus();
			}
		});
		
		// A button press toggles the rows without changing focus, because focus is already on the
		// button.
		jbtnProcessInformation.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setProcessInfoVisibleOnContext();
			}
		});
		
		//==============================================================================================================
		// Initialize reconcile information subpanel.
		//==============================================================================================================
		
		jpnlReconcileStatus.setLayout(new GridBagLayout());
		jpnlReconcileStatus.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_RECONCILE_STATUS));
		jpnlReconcileStatus.setTitleStyle(1);
		jlblProcessedFiles.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_PROCESSED_FILES));
		jtxtProcessedFiles.setEditable(false);
		jlblOrphansFiles.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_ORPHANS_FILES));
		jtxtOrphansFiles.setEditable(false);
		jlblMigratedFiles.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_MIGRATED_FILES));
		jtxtMigratedFiles.setEditable(false);
		jlblPremigratedFiles.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_PREMIGRATED_FILES));
		jtxtPremigratedFiles.setEditable(false);
	
		jbtnReconcileStatus = DFciGuiUtil.ciCreateIconButton(new ImageIcon(
			this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));
		
		// Same pattern as the process subpanel: a title click toggles and focuses the button, and
		// a button press only toggles.
		jpnlReconcileStatus.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				setReconcileStatusVisibleOnContext();
				jbtnReconcileStatus.requestFocus();
			}
		});
		
		jbtnReconcileStatus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setReconcileStatusVisibleOnContext();
			}
		});
				
		//==============================================================================================================
		// Initialize expiration information subpanel.
		//==============================================================================================================

		jpnlExpirationStatus.setLayout(new GridBagLayout());
		jpnlExpirationStatus.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_FILES_EXPIRATION_STATUS));
		jpnlExpirationStatus.setTitleStyle(1);
		jlblExpirationPeriod.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_FILES_EXPIRATION_PERIOD));
		jtxtExpirationPeriod.setEditable(false);
		jlblExpiredFiles.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_FILES_EXPIRED_ON_SERVER));
		jtxtExpiredFiles.setEditable(false);
		jlblNewlyMarkedForExpiration.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_FILES_NEWLY_MARKED));
		jtxtNewlyMarkedForExpiration.setEditable(false);
		jlblPreviouslyMarkedForExpiration.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_FILES_PREVIOUSLY_MARKED));
		jtxtPreviouslyMarkedForExpiration.setEditable(false);
		
		jbtnExpirationStatus = DFciGuiUtil.ciCreateIconButton(new ImageIcon(
			this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));
		
		// Same pattern again for the expiration subpanel.
		jpnlExpirationStatus.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				setExpirationStatusVisibleOnContext();
				jbtnExpirationStatus.requestFocus();
			}
		});
		
		jbtnExpirationStatus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setExpirationStatusVisibleOnContext();
			}
		});
		
		//==============================================================================================================
		// Add everything to the panels.
		//==============================================================================================================
		
		this.add(jlblStatusText, new GridBagConstraints(0, 0, 0, 1, 1, 0, 
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, 0));
		// An ipady of -2 takes two pixels from the bar's minimum height. The text fields in the
		// subpanels use the same value.
		this.add(jpgbStatusProgress, new GridBagConstraints(0, 1, 0, 1, 1, 0, 
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		// Column 0 holds the details expand button, and the details title panel fills the rest of
		// row 2.
		this.add(jbtnDetails, new GridBagConstraints(0, 2, 1, 1, 0, 0, 
		GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 0, 0, 3), 0, 0));
		this.add(jpnlDetails, new GridBagConstraints(1, 2, 0, 1, 1, 0, 
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, 0));
		// Each subpanel button sits one column to the right of the details button, which indents
		// the subpanels under the details section.
		this.add(jbtnProcessInformation, new GridBagConstraints(1, 3, 1, 1, 0, 0, 
		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 3), 0, 0));
		this.add(jpnlProcessInformation, new GridBagConstraints(2, 3, 0, 1, 1, 0, 
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, 0));
		this.add(jbtnReconcileStatus, new GridBagConstraints(1, 4, 1, 1, 0, 0,
		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 3), 0, 0));
		this.add(jpnlReconcileStatus, new GridBagConstraints(2, 4, 0, 1, 1, 0, 
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, 0));
		this.add(jbtnExpirationStatus, new GridBagConstraints(1, 5, 1, 1, 0, 0,
		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 3), 0, 0));
		// The last row alone has weighty 1. It takes all spare vertical space, so the rows above
		// stay packed at the top.
		this.add(jpnlExpirationStatus, new GridBagConstraints(2, 5, 0, 1, 1, 1, 
		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 5, 10), 0, 0));
		
		// Rows here start at 1. An empty GridBag row takes no space, so the numbering gap does not
		// affect the layout.
		jpnlProcessInformation.add(jlblProcessID, new GridBagConstraints(0, 1, 1, 1, 0, 0, 
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
		jpnlProcessInformation.add(jtxtProcessID, new GridBagConstraints(1, 1, 1, 1, 1, 0, 
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));	
		jpnlProcessInformation.add(jlblStartTime, new GridBagConstraints(0, 2, 1, 1, 0, 0, 
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
		jpnlProcessInformation.add(jtxtStartTime, new GridBagConstraints(1, 2, 1, 1, 1, 0, 
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));	
		jpnlProcessInformation.add(jlblUpdateTime, new GridBagConstraints(0, 3, 1, 1, 0, 0, 
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
		jpnlProcessInformation.add(jtxtUpdateTime, new GridBagConstraints(1, 3, 1, 1, 1, 0, 
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		
		jpnlReconcileStatus.add(jlblProcessedFiles, new GridBagConstraints(0, 0, 1, 1, 0, 0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
		// The value fields span two columns with weightx 1, so they stretch while the labels keep
		// their preferred width.
		jpnlReconcileStatus.add(jtxtProcessedFiles, new GridBagConstraints(1, 0, 2, 1, 1, 0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		jpnlReconcileStatus.add(jlblOrphansFiles, new GridBagConstraints(0, 1, 1, 1, 0, 0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
		jpnlReconcileStatus.add(jtxtOrphansFiles, new GridBagConstraints(1, 1, 2, 1, 1, 0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		jpnlReconcileStatus.add(jlblMigratedFiles, new GridBagConstraints(0, 2, 1, 1, 0, 0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
		jpnlReconcileStatus.add(jtxtMigratedFiles, new GridBagConstraints(1, 2, 2, 1, 1, 0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		jpnlReconcileStatus.add(jlblPremigratedFiles, new GridBagConstraints(0, 3, 1, 1, 0, 0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
		jpnlReconcileStatus.add(jtxtPremigratedFiles, new GridBagConstraints(1, 3, 2, 1, 1, 0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		
		jpnlExpirationStatus.add(jlblExpirationPeriod, new GridBagConstraints(0, 0, 1, 1, 0, 0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, 0));
		jpnlExpirationStatus.add(jtxtExpirationPeriod, new GridBagConstraints(1, 0, 2, 1, 1, 0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		// Row 1 is left empty here. As above, an empty row collapses to zero height.
		jpnlExpirationStatus.add(jlblExpiredFiles, new GridBagConstraints(0, 2, 1, 1, 0, 0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, 0));
		jpnlExpirationStatus.add(jtxtExpiredFiles, new GridBagConstraints(1, 2, 2, 1, 1, 0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		jpnlExpirationStatus.add(jlblNewlyMarkedForExpiration, new GridBagConstraints(0, 3, 1, 1, 0, 0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, 0));
		jpnlExpirationStatus.add(jtxtNewlyMarkedForExpiration, new GridBagConstraints(1, 3, 2, 1, 1, 0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		jpnlExpirationStatus.add(jlblPreviouslyMarkedForExpiration, new GridBagConstraints(0, 4, 1, 1, 0, 0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, 0));
		jpnlExpirationStatus.add(jtxtPreviouslyMarkedForExpiration, new GridBagConstraints(1, 4, 2, 1, 1, 0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		
	}
	
	/*
	 * This method let change the visibility state of the main panel's and all subpanel's buttons context
	 * a given context.
	 */
	private void setDetailsVisibleOnContext(boolean i_bSetSubpanelsVisible) {
		if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(ENTERING + "setDetailsVisibleOnContext(" + i_bSetSubpanelsVisible + ")");
		}
		
		if(p_bDetailsVisible) {
			setDetailsSubpanelsVisible(false, false);
		} else {
			setDetailsSubpanelsVisible(true, i_bSetSubpanelsVisible);
		}
	}
	
	/*
	 * This method let change the visibility state of the main panel's and all subpanel's buttons context
	 * a given context.
	 */
	public void setDetailsSubpanelsVisible(boolean i_bSetDetailsVisible, boolean i_bSetSubpanelsVisible) {
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
			DFcgTrace.trPrintf(ENTERING + "setDetailsSubpanelsVisible(" + i_bSetDetailsVisible + ", "
			+ i_bSetSubpanelsVisible + ")");
		}
		
		if (i_bSetDetailsVisible) {
			jbtnDetails.setIcon(new ImageIcon(
				this.getClass().getResource("/com/ibm/ps/uil/nls/images/ExpandedNode.gif")));
		} else {
			jbtnDetails.setIcon(new ImageIcon(
				this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));
		}
		
		jbtnProcessInformation.setVisible(i_bSetDetailsVisible);
		jpnlProcessInformation.setVisible(i_bSetDetailsVisible);
		jbtnReconcileStatus.setVisible(i_bSetDetailsVisible);
		jpnlReconcileStatus.setVisible(i_bSetDetailsVisible);
		jbtnExpirationStatus.setVisible(i_bSetDetailsVisible);
		jpnlExpirationStatus.setVisible(i_bSetDetailsVisible);

		// Only forces rows open. A false argument never collapses a subpanel, so hiding the
		// details section leaves p_bProcessInfoSubpanelVisible and its siblings unchanged.
		if (i_bSetSubpanelsVisible) {
			setProcessInfoSubpanelVisible(true);
			setReconcileStatusSubpanelVisible(true);
			setExpirationStatusSubpanelVisible(true);
		}
		
		// Recorded last, so the flag always reflects the state just applied for the next toggle.
		p_bDetailsVisible = i_bSetDetailsVisible;
	}
	
	/*
	 * This method let change the visibility state of the subpanel's buttons in respect to the 
	 * current visibility state.
	 */
	private void setProcessInfoVisibleOnContext() {
		if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(ENTERING + "setProcessInfoVisibleOnContext()");
		}
			
		// Toggles between the two states by negating the stored flag, e.g. hidden (false) becomes
		// shown (true).
		setProcessInfoSubpanelVisible(!p_bProcessInfoSubpanelVisible);
	}
	
	/*
	 * This method let change the visibility state of a given button.
	 */
	private void setProcessInfoSubpanelVisible(boolean i_bPanelVisible) {
		if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
			DFcgTrace.trPrintf(ENTERING + "setProcessInfoSubpanelVisible(" + i_bPanelVisible + ")");
		}
		
		if(i_bPanelVisible) {
			jbtnProcessInformation.setIcon(new ImageIcon(
				this.getClass().getResource("/com/ibm/ps/uil/nls/images/ExpandedNode.gif")));
		} else {
			jbtnProcessInformation.setIcon(new ImageIcon(
				this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));
		}
		
		jlblProcessID.setVisible(i_bPanelVisible);
		jtxtProcessID.setVisible(i_bPanelVisible);
		jlblStartTime.setVisible(i_bPanelVisible);
		jtxtStartTime.setVisible(i_bPanelVisible);
		jlblUpdateTime.setVisible(i_bPanelVisible);
		jtxtUpdateTime.setVisible(i_bPanelVisible);
		
		// Stored after the widgets change, so the next toggle negates the state now shown.
		p_bProcessInfoSubpanelVisible = i_bPanelVisible;
	}
	
	/*
	 * This method let change the visibility state of the subpanel's buttons in respect to the 
	 * current visibility state.
	 */
	private void setReconcileStatusVisibleOnContext() {
		if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(ENTERING + "setReconcileStatusVisibleOnContext()");
		}

		// Same toggle as the process subpanel, applied to the reconcile rows.
		setReconcileStatusSubpanelVisible(!p_bReconcileStatusSubpanelVisible);
	}
	
	/*
	 * This method let change the visibility state of a given button.
	 */
	private void setReconcileStatusSubpanelVisible(boolean i_bPanelVisible) {
		if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
			DFcgTrace.trPrintf(ENTERING + "setReconcileStatusSubpanelVisible(" + i_bPanelVisible + ")");
		}
		
		if(i_bPanelVisible) {
			jbtnReconcileStatus.setIcon(new ImageIcon(
				this.getClass().getResource("/com/ibm/ps/uil/nls/images/ExpandedNode.gif")));
		} else {
			jbtnReconcileStatus.setIcon(new ImageIcon(
				this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));
		}
		
		jlblProcessedFiles.setVisible(i_bPanelVisible);
		jtxtProcessedFiles.setVisible(i_bPanelVisible);
		jlblOrphansFiles.setVisible(i_bPanelVisible);
		jtxtOrphansFiles.setVisible(i_bPanelVisible);
		jlblMigratedFiles.setVisible(i_bPanelVisible);
		jtxtMigratedFiles.setVisible(i_bPanelVisible);
		jlblPremigratedFiles.setVisible(i_bPanelVisible);
		jtxtPremigratedFiles.setVisible(i_bPanelVisible);
		
		p_bReconcileStatusSubpanelVisible = i_bPanelVisible;
	}
	
	/*
	 * This method let change the visibility state of the subpanel's buttons in respect to the 
	 * current visibility state.
	 */
	private void setExpirationStatusVisibleOnContext() {
		if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(ENTERING + "setExpirationStatusVisibleOnContext()");
		}
		
		// Same toggle, applied to the expiration rows.
		setExpirationStatusSubpanelVisible(!p_bExpirationStatusPanelVisible);
	}
	
	/*
	 * This method let change the visibility state of a given button.
	 */
	private void setExpirationStatusSubpanelVisible(boolean i_bPanelVisible) {
		if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
			DFcgTrace.trPrintf(ENTERING + "setExpirationStatusSubpanelVisible(" + i_bPanelVisible + ")");
		}
		
		if(i_bPanelVisible) {
			jbtnExpirationStatus.setIcon(new ImageIcon(
				this.getClass().getResource("/com/ibm/ps/uil/nls/images/ExpandedNode.gif")));
		} else {
			jbtnExpirationStatus.setIcon(new ImageIcon(
				this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));
		}
		
		jlblExpirationPeriod.setVisible(i_bPanelVisible);
		jtxtExpirationPeriod.setVisible(i_bPanelVisible);
		jlblExpiredFiles.setVisible(i_bPanelVisible);
		jtxtExpiredFiles.setVisible(i_bPanelVisible);
		jlblNewlyMarkedForExpiration.setVisible(i_bPanelVisible);
		jtxtNewlyMarkedForExpiration.setVisible(i_bPanelVisible);
		jlblPreviouslyMarkedForExpiration.setVisible(i_bPanelVisible);
		jtxtPreviouslyMarkedForExpiration.setVisible(i_bPanelVisible);
		
		p_bExpirationStatusPanelVisible = i_bPanelVisible;
	}
	
	/**
	 * Sets the Focused Documentation Assistance descriptions for all the fields in this tabbed panel.
	 */
	public void setFieldDescriptionAreaText() {
		if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(ENTERING + "setFieldDescriptionAreaText()");
		}
		
		// One icon instance is loaded here and shared by every help entry below except the details
		// button. That button uses the overload without an icon.
		ImageIcon iTextIcon = new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/messagebox_info.gif"));
		
		// FDA information for the global panel.
		p_ParentDialog.setHelpFor(jbtnDetails, DFcgNLSMsgs.DSI_SM_MFS_ACTIVITIES_DETAILS, 
		DFcgNLSMsgs.DSI_SM_MFS_ACTIVITIES_DETAILS_FDA_DESC);
		
		// FDA information for the process information subpanel.
		p_ParentDialog.setHelpFor(jbtnProcessInformation, iTextIcon, DFcgNLSMsgs.DSI_SM_MFS_PROCESS_INFO, 
		DFcgNLSMsgs.DSI_SM_MFS_PROCESS_INFO_FDA_DESC);
		p_ParentDialog.setHelpFor(jtxtProcessID, jlblProcessID, iTextIcon, DFcgNLSMsgs.DSI_SM_MFS_PROCESS_ID, 
		DFcgNLSMsgs.DSI_SM_MFS_RECONCILE_PROCESS_ID_FDA_DESC);
		p_ParentDialog.setHelpFor(jtxtStartTime, jlblStartTime, iTextIcon,
		DFcgNLSMsgs.DSI_SM_MFS_START_TIME, 
		DFcgNLSMsgs.DSI_SM_MFS_START_TIME_FDA_DESC);
		p_ParentDialog.setHelpFor(jtxtUpdateTime, jlblUpdateTime, iTextIcon, DFcgNLSMsgs.DSI_SM_MFS_UPDATE_TIME, 
		DFcgNLSMsgs.DSI_SM_MFS_UPDATE_TIME_FDA_DESC);
		
		// FDA information for the reconcile status subpanel.
		p_ParentDialog.setHelpFor(jbtnReconcileStatus, iTextIcon,
		DFcgNLSMsgs.DSI_SM_MFS_RECONCILATION_ACTIVITIES_TITLE, 
		DFcgNLSMsgs.DSI_SM_MFS_RECONCILATION_ACTIVITIES_TITLE_FDA_DESC);
		p_ParentDialog.setHelpFor(jtxtProcessedFiles, jlblProcessedFiles, iTextIcon, 
		DFcgNLSMsgs.DSI_SM_MFS_PROCESSED_FILES,
		DFcgNLSMsgs.DSI_SM_MFS_PROCESSED_FILES_FDA_DESC);
		p_ParentDialog.setHelpFor(jtxtOrphansFiles, jlblOrphansFiles, iTextIcon, 
		DFcgNLSMsgs.DSI_SM_MFS_ORPHANS_FILES, 
		DFcgNLSMsgs.DSI_SM_MFS_ORPHANS_FILES_FDA_DESC);
		p_ParentDialog.setHelpFor(jtxtMigratedFiles, jlblMigratedFiles, iTextIcon, 
		DFcgNLSMsgs.DSI_SM_MFS_MIGRATED_FILES,
		DFcgNLSMsgs.DSI_SM_MFS_REC_MIGRATED_FILES_FDA_DESC);
		p_ParentDialog.setHelpFor(jtxtPremigratedFiles, jlblPremigratedFiles, iTextIcon, 
		DFcgNLSMsgs.DSI_SM_MFS_PREMIGRATED_FILES, 
		DFcgNLSMsgs.DSI_SM_MFS_REC_PREMIGRATED_FILES_FDA_DESC);
		
		// FDA information for the expiration status subpanel.
		p_ParentDialog.setHelpFor(jbtnExpirationStatus, iTextIcon, 
		DFcgNLSMsgs.DSI_SM_MFS_FILES_EXPIRATION_STATUS, 
		DFcgNLSMsgs.DSI_SM_MFS_FILES_EXPIRATION_STATUS_FDA_DESC);
		p_ParentDialog.setHelpFor(jtxtExpirationPeriod, jlblExpirationPeriod, iTextIcon, 
		DFcgNLSMsgs.DSI_SM_MFS_FILES_EXPIRATION_PERIOD, 
		DFcgNLSMsgs.DSI_SM_MFS_FILES_EXPIRATION_PERIOD_FDA_DESC);
		p_ParentDialog.setHelpFor(jtxtExpiredFiles, jlblExpiredFiles, iTextIcon, 
		DFcgNLSMsgs.DSI_SM_MFS_FILES_EXPIRED_ON_SERVER, 
		DFcgNLSMsgs.DSI_SM_MFS_FILES_EXPIRED_ON_SERVER_FDA_DESC);
		p_ParentDialog.setHelpFor(jtxtNewlyMarkedForExpiration, jlblNewlyMarkedForExpiration, iTextIcon, 
		DFcgNLSMsgs.DSI_SM_MFS_FILES_NEWLY_MARKED, 
		DFcgNLSMsgs.DSI_SM_MFS_FILES_NEWLY_MARKED_FDA_DESC);
		p_ParentDialog.setHelpFor(jtxtPreviouslyMarkedForExpiration, jlblPreviouslyMarkedForExpiration,
		iTextIcon, DFcgNLSMsgs.DSI_SM_MFS_FILES_PREVIOUSLY_MARKED, 
		DFcgNLSMsgs.DSI_SM_MFS_FILES_PREVIOUSLY_MARKED_FDA_DESC);
		
		// Add an mouse listener to the status text to be able to change the FDA text.
		jlblStatusText.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				setFDAforReconcileStatus();
    		}
		});
		
	}
	
	/*
	 * This private method let you modify the FDA according to the current status
	 * shown to the user.
	 */
	private void setFDAforReconcileStatus() {
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(ENTERING + "setFDAforAutomigStatus()");
		}
	}
	
	/*
	 * This method fast-blinks the status text to notify the user that a major event has been performed.
	 */
	private void setStatusTextBlink(Thread i_Thread, String i_sStatusMessage) {
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
			DFcgTrace.trPrintf(ENTERING + "setStatusTextBlink(Thread, " + i_sStatusMessage + ")");
		}
		
		jlblStatusText.setText(i_sStatusMessage);
		
		try {
			// With 3 rounds of 300 + 700 ms, the blink lasts 3000 ms in total.
			for(int i = 0; i < 3; i++) {
				jlblStatusText.setFont(new Font("Dialog", Font.BOLD, 12));
				Thread.sleep(300);
				jlblStatusText.setFont(new Font("Dialog", Font.PLAIN, 12));
				Thread.sleep(700);
			}
		} catch (InterruptedException e) {
			DFcgTrace.trPrintf(INSIDE + "setStatusTextBlink() -> InterruptedException detected");
			e.printStackTrace();
		}
	}
	
	/*
	 * This method loads the latest information about reconciliation activities.
	 */
	public void loadData(final HsmFileSystem i_HsmFileSystem) {
		if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
			DFcgTrace.trPrintf(ENTERING + "loadData(HsmFileSystem)");
		}
			
		if(!p_bLoadingData) {
			p_bLoadingData = true;
			// The thread captures this value. A later loadData call after this one has finished
			// raises the counter, so an older thread that is still looping leaves the loop and
			// skips its cleanup.
			final int iGeneration = ++p_iLoadGeneration;
					
			new Thread() {
				public void run() {
					if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
						DFcgTrace.trPrintf(INSIDE + "loadData() -> Thread started at " 
						+ DscrIConst.TIME_FORMAT.format(Calendar.getInstance().getTime()));
					}
					
					HsmGetReconcileProgress hsmGetReconcileProgress = null;
				
					try {
						do {
							if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
								DFcgTrace.trPrintf(INSIDE + "loadData() -> Thread: Loading reconcile data...");
							}
							
							// Turns on the parent dialog's progress indicator at each pass. Only
							// the final cleanup, or reset after an error, turns it off.
							p_ParentDialog.setProgress(2, true);
							// Any exception here skips all field updates for this pass and goes to
							// the catch blocks, which reset the panel.
							hsmGetReconcileProgress = i_HsmFileSystem.getReconcilationProgress();
					
							// A pid of 0 means no reconcile process is running. The pass then
							// shows the last results instead of live progress.
							if(hsmGetReconcileProgress.getPid() == 0) {
								// A zero reconcile result restores the inactive icon. A non-zero
								// result keeps whatever icon was shown before, such as the red one
								// set below.
								if(i_HsmFileSystem.getReconcileResult() == 0) {
									jlblStatusText.setIcon(DDsmImageLoader.getImageIcon("icon_table_reconcile_inactive.gif"));
								}
								
								// Only true when an earlier pass saw the process running. This is
								// how the running-to-finished change is detected and reported just
								// once.
								if(p_bReconcilingFiles) {
									jpgbStatusProgress.setValue(100);
									jpgbStatusProgress.setString("100%");
									
									switch(i_HsmFileSystem.getReconcileResult()) {
										case 0:
											// Success message filled with the
											// migrated-files-on-server and processed-files counts.
											// The blink holds the 100% bar visible for about 3 s
											// before it is cleared below.
											setStatusTextBlink(this, DFcgNLS.nlmessage(
												DFcgNLSMsgs.DSI_SM_MFS_RECONCILATION_PROCESS_COMPLETED,
												new Object[]{"" + hsmGetReconcileProgress.getMigFilesOnServer(),
												"" + hsmGetReconcileProgress.getFilesProcessed()}));
											break;
										default:
											jlblStatusText.setIcon(new ImageIcon(
												this.getClass().getResource("/com/ibm/ps/uil/nls/status_red2_16.gif")));
											setStatusTextBlink(this, DFcgNLS.nlmessage(
												DFcgNLSMsgs.DSI_SM_MFS_RECONCILATION_PROCESS_FAILED));
											break;
									}
									
									// Cleared after the message so that later passes with pid 0 do
									// not repeat the completion report.
									p_bReconcilingFiles = false;
									p_TableView.setActivityStatus(2, false);
								}
								
								// Only a zero result replaces the status text with "no
								// activities". After a failure, the failure text remains.
								if(i_HsmFileSystem.getReconcileResult() == 0) {
									jlblStatusText.setText(DFcgNLS.nlmessage(
										DFcgNLSMsgs.DSI_SM_MFS_NO_ACTIVITIES_DETECTED));
								}
								// The bar is cleared after any completion blink, so a finished run
								// ends with an empty bar and "-" as the process ID.
								jpgbStatusProgress.setValue(0);
								jpgbStatusProgress.setString(" ");
								jtxtProcessID.setText("-");
								jpnlDetails.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_LAST_RUNNING_PROCESS_DETAILS));
							} else {
								// Marks that a running process has been seen. The pass that first
								// sees pid 0 then reports completion.
								p_bReconcilingFiles = true;
								p_TableView.setActivityStatus(2, true);
								
								jlblStatusText.setIcon(DDsmImageLoader.getImageIcon("icon_table_reconcile_active.gif"));
								// Also sets the status label text for the reported stage. The
								// percentage comes from the fixed stage table in
								// getEstimatedProgress.
								int nEstimatedProgress = getEstimatedProgress(hsmGetReconcileProgress.getPosition(), 
								hsmGetReconcileProgress.getFilesProcessed());
								jpgbStatusProgress.setValue(nEstimatedProgress);
								jpgbStatusProgress.setString("" + nEstimatedProgress 
								+ DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_PCT_SIGN));
								jtxtProcessID.setText("" + hsmGetReconcileProgress.getPid());
								jpnlDetails.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_ACTIVITIES_DETAILS));
							}
					
							// Times are delivered in seconds.
							if(hsmGetReconcileProgress.getStartTime() != 0) {
								jtxtStartTime.setText(DFcgNLS.convertDateFormat(DscrIConst.TIME_FORMAT.format(
								new Date(hsmGetReconcileProgress.getStartTime() * 1000L)),
								DscrIConst.TIME_FORMAT.toPattern(), 1, 2));
							} else {
								jtxtStartTime.setText("-");
							}
					
							if(hsmGetReconcileProgress.getUpdateTime() != 0) {
								jtxtUpdateTime.setText(DFcgNLS.convertDateFormat(DscrIConst.TIME_FORMAT.format(
								new Date(hsmGetReconcileProgress.getUpdateTime() * 1000L)),
								DscrIConst.TIME_FORMAT.toPattern(), 1, 2));
							} else {
								jtxtUpdateTime.setText("-");
							}
					
							// The counts are written on every pass, including the final pid-0
							// pass, so the fields keep the last reported values.
							jtxtProcessedFiles.setText("" + hsmGetReconcileProgress.getFilesProcessed());
							jtxtOrphansFiles.setText("" + hsmGetReconcileProgress.getOrphans());
							jtxtMigratedFiles.setText("" + hsmGetReconcileProgress.getMigFiles());
							jtxtPremigratedFiles.setText("" + hsmGetReconcileProgress.getPreMigFiles());
					
							// The day count is inserted into a localized "days" message rather
							// than shown as a bare number.
							jtxtExpirationPeriod.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_MC_Days, new Object[] 
							{"" + hsmGetReconcileProgress.getDaysForExpiration()}));
							jtxtExpiredFiles.setText("" + hsmGetReconcileProgress.getMigFilesExpired());
							jtxtNewlyMarkedForExpiration.setText("" + hsmGetReconcileProgress.getMigFilesNewlyMarked() );
							jtxtPreviouslyMarkedForExpiration.setText("" + hsmGetReconcileProgress.getMigFilesPrevMarked());
					
							// Sleeps only when the loop will continue (still loading and pid
							// non-zero). The loop exits after this pass if loading was stopped,
							// the pid is 0, or a newer generation has started.
							if(p_bLoadingData && hsmGetReconcileProgress.getPid() != 0) {
								Thread.sleep(400L);
							}
						} while (p_bLoadingData && hsmGetReconcileProgress.getPid() != 0 && iGeneration == p_iLoadGeneration);
				
						// Cleared here so a later loadData call can start a new thread; a thread
						// that a later loadData call replaced leaves both to the new one.
						if(iGeneration == p_iLoadGeneration) {
							p_ParentDialog.setProgress(2, false);
							p_bLoadingData = false;
						}
					} catch (HsmException e) {
						// Logs the HSM error details and stack trace to the trace, then resets the
						// panel. Refresh in the parent dialog is disabled after any failure.
						DFcgTrace.trPrintf(INSIDE + "loadData() -> HSM Exception detected: " 
						+ "[message: " + e.getMessage() + ", errno: " + e.getErrno() 
						+ ", return code: " + e.getReturnCode() + ", detailed message: " + e.getDetailedMessage() + "]");
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						e.printStackTrace(new PrintStream(bos));
						DFcgTrace.trPrintf(INSIDE + "loadData() -> Stack Trace: \n" + bos.toString().trim());
						// reset clears p_bLoadingData whatever the generation, so a later loadData
						// call can start polling again.
						reset();
						p_ParentDialog.setRefreshEnabled(false);
					}
					catch (Exception e ) {
						// Any other exception, including an interrupt during the 400 ms sleep or
						// the blink path, gets the same logging, reset and refresh disabling.
						DFcgTrace.trPrintf(INSIDE + "loadData() -> Exception detected:");
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						e.printStackTrace(new PrintStream(bos));
						DFcgTrace.trPrintf(INSIDE + "loadData() -> Stack Trace: \n" + bos.toString().trim());
						reset();
						p_ParentDialog.setRefreshEnabled(false);
					}
				}
			}.start();
		}
	}

	/**
	 * This method returns the progress for the progress bar.
	 */
	private int getEstimatedProgress(int i_nCurrentStatus, long i_nFilesProcessed) {
		if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
			DFcgTrace.trPrintf(ENTERING + "getEstimatedProgress(" + i_nCurrentStatus + ", " + i_nFilesProcessed + ")");
		}
		
		switch(i_nCurrentStatus) {
			case 0:
				jlblStatusText.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_NO_ACTIVITIES_DETECTED));
				return 0;
			case 1:
				jlblStatusText.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_RECONCILATION_PROCESS_STARTED));
				return 3;
			case 2:
				jlblStatusText.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_READING_PREMIGRATION_TABLE));
				return 5;
			case 3:
				jlblStatusText.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_PREMIGRATION_TABLE_READ));
				return 8;
			case 4:
				jlblStatusText.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_QUERY_MIGRATION_LIST));
				return 10;
			case 5:
				jlblStatusText.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_MIGRATION_LIST_RETRIEVED));
				return 18;
			case 6:
				jlblStatusText.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_QUERY_BACKUP_LIST));
				return 20;
			case 7:
				jlblStatusText.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_BACKUP_LIST_RETRIEVED));
				return 28;
			case 8:
				jlblStatusText.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_TRAVERSING_FILE_SYSTEM));
				// Stage 8 estimate is 30 + ln(n³) = 30 + 3·ln(n). For example, 1000 files give 30
				// + 20.7, truncated to 50. The result stays between 30 and 79, and 79 is reached
				// at about 12.4 million files.
				int nMinValue = 30, nMaxValue = 79;
                int nEstimatedProgress = (int) (nMinValue+Math.log(Math.pow(i_nFilesProcessed, 3.0)));
                // For n = 0 the log is -Infinity, and its int cast is Integer.MIN_VALUE. A
                // negative n gives NaN, cast to 0. Both are raised to 30 here, as is n = 1.
                if(nEstimatedProgress < nMinValue) {
                	nEstimatedProgress = nMinValue;
                }
                // Caps the estimate below stage 9's fixed 80%, so the bar never goes backwards
                // when traversal finishes.
                if(nEstimatedProgress > nMaxValue) {
                	nEstimatedProgress = nMaxValue;
                }
                if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
					DFcgTrace.trPrintf(ENTERING + "getEstimatedProgress() -> File processed: " 
					+ i_nFilesProcessed + ", Estimated process: " + nEstimatedProgress);
                }
                return nEstimatedProgress;
			case 9:
				jlblStatusText.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_FILE_SYSTEM_TRAVERSED));
				return 80;
			case 10:
				jlblStatusText.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_UPDATING_PREMIGRATION_DB));
				return 82;
			case 11:
				jlblStatusText.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_PREMIGRATION_DB_UPDATED));
				return 90;
			case 12:
				jlblStatusText.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_EXPIRING_FILES_ON_SERVER));
				return 92;
			// The final stage reports 100% but leaves the status text from the previous stage in
			// place.
			case 13:
				return 100;
			// An unknown stage code gives 0% and does not change the status text.
			default:
				return 0;
		}
	}
	
	/*
	 * This method resets this table view to initial settings.
	 */
	private void reset() {
		if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
			DFcgTrace.trPrintf(ENTERING + "reset()");
		}
		
		p_bLoadingData = false;
		p_bReconcilingFiles = false;
		p_ParentDialog.setProgress(2, false);
		jpgbStatusProgress.setValue(0);
		jpgbStatusProgress.setString(" ");
		p_TableView.setActivityStatus(2, false);
	}
	
	/*
	 * This method let class change the loadingData state. This is useful for stopping any
	 * running thread.
	 */
	public void stopLoadingData() {
		p_bLoadingData = false;
	}
	
}

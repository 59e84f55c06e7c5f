/*
 * Swing panel showing the progress of the Scout candidate search for one HSM file system: a status
 * line with an icon, a progress bar, and a collapsible details section holding three collapsible
 * subpanels for process information, scanning status and skipped-file counts. The constructor
 * builds the layout through jbInit and starts with everything collapsed. The arrow buttons and
 * clicks on the titled panels toggle visibility through paired boolean flags. loadData starts a
 * background thread that polls the file system's Scout progress and MFS configuration, fills every
 * field, and repeats every 400 ms while a Scout worker process is reported. That thread passes
 * progress and activity state to the parent dialog and the table view. The volatile p_bLoadingData
 * flag and the p_LoaderThread owner reference coordinate the thread with stopLoadingData and with
 * later loadData calls.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import static COM.ibm.storage.adsm.framework.nls.DFcgNLS.nlmessage;
import static COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs.*;
import static COM.ibm.storage.adsm.framework.ut.DFcgTrace.trIsFlagEnabled;
import static COM.ibm.storage.adsm.framework.ut.DFcgTrace.trPrintf;
import static COM.ibm.storage.adsm.framework.ut.DFcgTraceIds.*;
import static COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst.TIME_FORMAT;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmException;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmFileSystem;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmGetScoutProgress;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmMfsConfiguration;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;

import com.ibm.ps.uil.help.UilComponentLevelHelpItemBean;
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
 * This panel contains the information of the Scout activities.
 * 
 * @see DhgvFileSystemActivitiesDialog
 */
public class DhgvFileSystemActivitiesScout extends UilTitledPanelBean
{
	/**
	 * Besides showing the status, the label's text acts as state: setFDAforScoutStatus compares it
	 * with the localized messages to choose which help text to show.
	 */
	JLabel jlblStatusText = new JLabel();
	JProgressBar jpgbStatusProgress = new JProgressBar();
	UilTitledPanelBean jpnlDetails = new UilTitledPanelBean();
	JButton jbtnDetails = null;
	/**
	 * Mirrors whether the details subpanels are expanded; setDetailsVisibleOnContext reads it to
	 * decide the direction of the toggle.
	 */
	protected boolean p_bDetailsVisible = false;
	UilTitledPanelBean jpnlProcessInformation = new UilTitledPanelBean();
	JButton jbtnProcessInformation = null;
	JLabel jlblMasterProcessID = new JLabel();
	JTextField jtxtMasterProcessID = new JTextField();
	JLabel jlblProcessID = new JLabel();
	JTextField jtxtProcessID = new JTextField();
	JLabel jlblStartTime = new JLabel();
	JTextField jtxtStartTime = new JTextField();
	JLabel jlblUpdateTime = new JLabel();
	JTextField jtxtUpdateTime = new JTextField();
	/**
	 * Mirrors the expanded state of the process information fields; each toggle inverts it through
	 * setProcessInfoSubPanelVisible.
	 */
	protected boolean p_bProcessInfoPanelVisible = false;
	UilTitledPanelBean jpnlScanningStatus = new UilTitledPanelBean();
	JButton jbtnScanningStatus = null;
	JLabel jlblStartLocation = new JLabel();
	JTextField jtxtStartLocation = new JTextField();
	JLabel jlblCurrentLocation = new JLabel();
	JTextField jtxtCurrentLocation = new JTextField();
	JLabel jlblCandidatesFound = new JLabel();
	JTextField jtxtCandidatesFound = new JTextField();
	JLabel jlblFilesAnalyzed = new JLabel();
	JTextField jtxtFilesAnalyzed = new JTextField();
	/**
	 * Mirrors the expanded state of the scanning status fields, inverted by
	 * setScanningStatusVisibleOnContext.
	 */
	protected boolean p_bScanningStatusPanelVisible = false;
	UilTitledPanelBean jpnlFilesSkipped = new UilTitledPanelBean();
	JButton jbtnFilesSkipped = null;
	JLabel jlblFilesExcluded = new JLabel();
	JTextField jtxtFilesExcluded = new JTextField();
	JLabel jlblFilesTooSmall = new JLabel();
	JTextField jtxtFilesTooSmall = new JTextField();
	JLabel jlblSymbolicLinks = new JLabel();
	JTextField jtxtSymbolicLinks = new JTextField();
	JLabel jlblOtherFilesSkipped = new JLabel();
	JTextField jtxtOtherFilesSkipped = new JTextField();
	/**
	 * Mirrors the expanded state of the skipped-file fields, inverted by
	 * setFilesSkippedVisibleOnContext.
	 */
	protected boolean p_bFileSkippedPanelVisible = false;

	/**
	 * True from the moment loadData starts a loader until stopLoadingData, reset or the owning
	 * loader clears it. It is volatile because the loader thread reads it in its loop condition
	 * while other threads write it.
	 */
	protected volatile boolean p_bLoadingData = false;

	/** The loader thread that currently owns the polling loop. */
	private volatile Thread p_LoaderThread = null;

	/**
	 * Indicates if currently the new <b><tt>CANDIDATES</tt></b> are being searched.
	 */
	protected boolean p_bSearchingCandidates = false;

	/**
	 * Receives the progress indicator, help registrations and refresh enabling; must be non-null
	 * before loadData or setFieldDescriptionAreaText runs, since both dereference it.
	 */
	protected DhgvFileSystemActivitiesDialog p_ParentDialog = null;
	/**
	 * Is told through setActivityStatus when a Scout worker starts or stops being reported, and by
	 * reset.
	 */
	protected DhgvFileSystemTableView p_TableView = null;

	/** The name of this class (simple class name without package prefix). */
	protected String p_sClassName = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);
	/** Constant to buffer the entering message used by debugging trace output. */
	protected String ENTERING = "Entering " + p_sClassName + ".";
	/** Constant to buffer the inside message used by debugging trace output. */
	protected String INSIDE = "" + p_sClassName + ".";


	/**
	 * Creates the panel with the Scout activities information.
	 */
	public DhgvFileSystemActivitiesScout(DhgvFileSystemActivitiesDialog ParentDialog, DhgvFileSystemTableView TableView)
	{
		// Each trace call is guarded by trIsFlagEnabled, so the message string is only built when
		// that trace category is on.
		if (trIsFlagEnabled(DEBUG_GUI_SM_TREE))
		{
			trPrintf(ENTERING + "DhgvFileSystemActivitiesScout()");
		}

		// Both references are stored before jbInit, because listeners created there and later
		// methods rely on them.
		p_ParentDialog = ParentDialog;
		p_TableView = TableView;

		// Initialize class defaults
		try
		{
			// A failure while building the components is only printed, so construction continues
			// and the collapse calls below run on whatever was built.
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		// Starts with the details section and all three subpanels collapsed, which keeps the four
		// visibility flags consistent with what is shown.
		setDetailsSubpanelsVisible(false, false);
		setProcessInfoSubPanelVisible(false);
		setScanningStatusSubpanelVisible(false);
		setFilesSkippedSubpanelVisible(false);
	}


	/** This method initializes this panel. */
	private void jbInit() throws Exception
	{
		if (trIsFlagEnabled(DEBUG_GUI_SM_TREE))
		{
			trPrintf(ENTERING + "initialize()");
		}

		// The panel itself and the three subpanels use GridBagLayout, with positions given by the
		// constraints added at the end of this method.
		setTitle(nlmessage(DSI_SM_MFS_SCOUT_ACTIVITIES_TITLE));
		setLayout(new GridBagLayout());

		// If the mouse button is clicked set the help message
		addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent Mouse)
				{
					// Clicking anywhere on the panel background shows help matching the current
					// status text.
					setFDAforScoutStatus();
				}
			});

		jlblStatusText.setText(nlmessage(DSI_SM_MFS_NO_ACTIVITIES_DETECTED));
		jlblStatusText.setIcon(DDsmImageLoader.getImageIcon("icon_table_scout_inactive.gif"));

		// A single space keeps the painted string area present while there is no percentage to
		// show, so the bar height does not change when text appears.
		jpgbStatusProgress.setString(" ");
		jpgbStatusProgress.setStringPainted(true);

		// Title style 1 is applied to the details panel and all three subpanels alike.
		jpnlDetails.setTitleStyle(1);
		jpnlDetails.setTitle(nlmessage(DSI_SM_MFS_LAST_RUNNING_PROCESS_DETAILS));

		// Create details button
		jbtnDetails = DFciGuiUtil.ciCreateIconButton(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));

		// Clicking the details title area behaves exactly like pressing its arrow button.
		jpnlDetails.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent Mouse)
				{
					jbtnDetails.doClick();
				}
			});
		jbtnDetails.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					// Passing false toggles the details section without forcing the three
					// subpanels open, so they keep their own expanded state.
					setDetailsVisibleOnContext(false);
				}
			});

		jpnlProcessInformation.setLayout(new GridBagLayout());
		jpnlProcessInformation.setTitle(nlmessage(DSI_SM_MFS_PROCESS_INFO));
		jpnlProcessInformation.setTitleStyle(1);

		jlblMasterProcessID.setText(nlmessage(DSI_SM_MFS_MASTER_PROCESS_ID));
		jtxtMasterProcessID.setEditable(false);

		jlblProcessID.setText(nlmessage(DSI_SM_MFS_PROCESS_ID));
		jtxtProcessID.setEditable(false);

		jlblStartTime.setText(nlmessage(DSI_SM_MFS_START_TIME));
		jtxtStartTime.setEditable(false);

		jlblUpdateTime.setText(nlmessage(DSI_SM_MFS_UPDATE_TIME));
		jtxtUpdateTime.setEditable(false);

		// Create process info button
		jbtnProcessInformation = DFciGuiUtil.ciCreateIconButton(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));

		// As with the details panel, a click on the title area is forwarded to the arrow button
		// through doClick.
		jpnlProcessInformation.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent Mouse)
				{
					jbtnProcessInformation.doClick();
				}
			});

		jbtnProcessInformation.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					setProcessInfoVisibleOnContext();
				}
			});

		jpnlScanningStatus.setLayout(new GridBagLayout());
		jpnlScanningStatus.setTitle(nlmessage(DSI_SM_MFS_SCANNING_STATUS));
		jpnlScanningStatus.setTitleStyle(1);

		jlblStartLocation.setText(nlmessage(DSI_SM_MFS_START_LOCATION));
		jtxtStartLocation.setEditable(false);

		jlblCurrentLocation.setText(nlmessage(DSI_SM_MFS_CURRENT_LOCATION));
		jtxtCurrentLocation.setEditable(false);

		jlblFilesAnalyzed.setText(nlmessage(DSI_SM_MFS_FILES_ANALYZED));
		jtxtFilesAnalyzed.setEditable(false);

		jlblCandidatesFound.setText(nlmessage(DSI_SM_MFS_CANDIDATES_FOUND));
		jtxtCandidatesFound.setEditable(false);

		// Create scanning status button
		jbtnScanningStatus = DFciGuiUtil.ciCreateIconButton(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));

		jpnlScanningStatus.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent Mouse)
				{
					jbtnScanningStatus.doClick();
				}
			});

		jbtnScanningStatus.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					setScanningStatusVisibleOnContext();
				}
			});

		jpnlFilesSkipped.setLayout(new GridBagLayout());
		jpnlFilesSkipped.setTitle(nlmessage(DSI_SM_MFS_FILES_SKIPPED));
		jpnlFilesSkipped.setTitleStyle(1);

		jlblFilesExcluded.setText(nlmessage(DSI_SM_MFS_FILES_EXCLUDED));
		jtxtFilesExcluded.setEditable(false);

		jlblFilesTooSmall.setText(nlmessage(DSI_SM_MFS_FILES_TOO_SMALL));
		jtxtFilesTooSmall.setEditable(false);

		jlblSymbolicLinks.setText(nlmessage(DSI_SM_MFS_SYMBOLIC_LINKS));
		jtxtSymbolicLinks.setEditable(false);

		jlblOtherFilesSkipped.setText(nlmessage(DSI_SM_MFS_OTHER_SKIPPED_FILES));
		jtxtOtherFilesSkipped.setEditable(false);

		// Create files skipped button
		jbtnFilesSkipped = DFciGuiUtil.ciCreateIconButton(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));

		// Unlike the other titled panels, this listener toggles directly and then moves keyboard
		// focus to the arrow button instead of calling doClick.
		jpnlFilesSkipped.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent Mouse)
				{
					setFilesSkippedVisibleOnContext();
					jbtnFilesSkipped.requestFocus();
				}
			});

		jbtnFilesSkipped.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					setFilesSkippedVisibleOnContext();
				}
			});

		// Add components (main panel)
		add(jlblStatusText, new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, 0));
		// Rows 0 and 1 hold the status label and progress bar across the full width. The negative
		// ipady reduces the bar's height by 2 pixels.
		add(jpgbStatusProgress, new GridBagConstraints(0, 1, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));

		// The details button sits in column 0 and its panel from column 1. The three subpanel
		// buttons below start in column 1, which indents them one column under the details row.
		add(jbtnDetails, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 0, 0, 3), 0, 0));
		add(jpnlDetails, new GridBagConstraints(1, 2, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, 0));

		add(jbtnProcessInformation, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 3), 0, 0));
		add(jpnlProcessInformation, new GridBagConstraints(2, 3, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, 0));

		add(jbtnScanningStatus, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 3), 0, 0));
		add(jpnlScanningStatus, new GridBagConstraints(2, 4, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, 0));

		add(jbtnFilesSkipped, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 3), 0, 0));
		// This is the only component with vertical weight 1.0, so it absorbs extra height and
		// keeps the rows above packed at the top.
		add(jpnlFilesSkipped, new GridBagConstraints(2, 5, GridBagConstraints.REMAINDER, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, 0));

		// Add components (process information panel)
		jpnlProcessInformation.add(jlblMasterProcessID, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
		// Value fields take all horizontal weight in their row while labels keep their preferred
		// width; each field has ipady -2, like the progress bar.
		jpnlProcessInformation.add(jtxtMasterProcessID, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		jpnlProcessInformation.add(jlblProcessID, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
		jpnlProcessInformation.add(jtxtProcessID, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		jpnlProcessInformation.add(jlblStartTime, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
		jpnlProcessInformation.add(jtxtStartTime, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		jpnlProcessInformation.add(jlblUpdateTime, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
		jpnlProcessInformation.add(jtxtUpdateTime, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));

		// Add components (scanning status panel)
		jpnlScanningStatus.add(jlblStartLocation, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
		// The first three scanning value fields span two columns and the candidates field only
		// one. The layout gives the same visual width either way because no other component
		// occupies the extra column.
		jpnlScanningStatus.add(jtxtStartLocation, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		jpnlScanningStatus.add(jlblCurrentLocation, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
		jpnlScanningStatus.add(jtxtCurrentLocation, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		jpnlScanningStatus.add(jlblFilesAnalyzed, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
		jpnlScanningStatus.add(jtxtFilesAnalyzed, new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		jpnlScanningStatus.add(jlblCandidatesFound, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
		jpnlScanningStatus.add(jtxtCandidatesFound, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));

		// Add components (files skipped panel)
		jpnlFilesSkipped.add(jlblFilesExcluded, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
		// The excluded and too-small fields span three columns while the last two span one, and
		// the other-skipped label uses no fill and the field east anchoring.
		jpnlFilesSkipped.add(jtxtFilesExcluded, new GridBagConstraints(1, 0, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		jpnlFilesSkipped.add(jlblFilesTooSmall, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
		jpnlFilesSkipped.add(jtxtFilesTooSmall, new GridBagConstraints(1, 1, 3, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		jpnlFilesSkipped.add(jlblSymbolicLinks, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0));
		jpnlFilesSkipped.add(jtxtSymbolicLinks, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
		jpnlFilesSkipped.add(jlblOtherFilesSkipped, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 10, 0, 10), 0, 0));
		jpnlFilesSkipped.add(jtxtOtherFilesSkipped, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 10), 0, -2));
	}


	/** 
	 * Sets the details subpanel containing the process information, the scanning status and the files skipped visible,
	 * if the details button is clicked.
	 */
	private void setDetailsVisibleOnContext(boolean StartUp)
	{
		if (trIsFlagEnabled(DEBUG_GUI_PREF_TREE))
		{
			trPrintf(ENTERING + "setDetailsVisibleOnContext(" + StartUp + ")");
		}
		// Toggles the details section: collapsing always collapses; expanding passes StartUp on so
		// a caller can also open every subpanel.
		if (p_bDetailsVisible)
		{
			setDetailsSubpanelsVisible(false, false);
		}
		else
		{
			setDetailsSubpanelsVisible(true, StartUp);
		}
	}


	/** Sets the details subpanels containing informations to the Scout activities. */
	public void setDetailsSubpanelsVisible(boolean CollapsedExpanded, boolean StartUp)
	{
		if (trIsFlagEnabled(DEBUG_GUI_SM_TREE))
		{
			trPrintf(ENTERING + "setDetailsSubpanelsVisible(" + CollapsedExpanded + ", " + StartUp + ")");
		}

		// Only the arrow icon reflects the state. The details panel itself stays visible, and only
		// the three subpanel rows with their buttons are shown or hidden.
		if (CollapsedExpanded)
		{
			jbtnDetails.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/ExpandedNode.gif")));
		}
		else
		{
			jbtnDetails.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));
		}

		jbtnProcessInformation.setVisible(CollapsedExpanded);
		jpnlProcessInformation.setVisible(CollapsedExpanded);

		jbtnScanningStatus.setVisible(CollapsedExpanded);
		jpnlScanningStatus.setVisible(CollapsedExpanded);

		jbtnFilesSkipped.setVisible(CollapsedExpanded);
		jpnlFilesSkipped.setVisible(CollapsedExpanded);

		// If requested, expand all subpanels
		if (StartUp)
		{
			setProcessInfoSubPanelVisible(true);
			setScanningStatusSubpanelVisible(true);
			setFilesSkippedSubpanelVisible(true);
		}

		// Updated last so the flag always matches the state just applied.
		p_bDetailsVisible = CollapsedExpanded;
	}


	/** Sets the process info subpanel belonging to the selected Scout activity. */
	private void setProcessInfoVisibleOnContext()
	{
		if (trIsFlagEnabled(DEBUG_GUI_PREF_TREE))
		{
			trPrintf(ENTERING + "setProcessInfoVisibleOnContext()");
		}

		// Inverts the current state, so repeated clicks alternate between expanded and collapsed.
		setProcessInfoSubPanelVisible(!p_bProcessInfoPanelVisible);
	}


	/** Sets the process info subpanel belonging to the selected Scout activity. */
	private void setProcessInfoSubPanelVisible(boolean CollapsedExpanded)
	{
		if (trIsFlagEnabled(DEBUG_GUI_SM_TREE))
		{
			trPrintf(ENTERING + "setProcessInfoSubPanelVisible(" + CollapsedExpanded + ")");
		}

		if (CollapsedExpanded)
		{
			jbtnProcessInformation.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/ExpandedNode.gif")));
		}
		else
		{
			jbtnProcessInformation.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));
		}

		// Hides the labels and fields rather than the subpanel, so the titled panel and its arrow
		// stay visible when collapsed.
		jlblMasterProcessID.setVisible(CollapsedExpanded);
		jtxtMasterProcessID.setVisible(CollapsedExpanded);
		jlblProcessID.setVisible(CollapsedExpanded);
		jtxtProcessID.setVisible(CollapsedExpanded);
		jlblStartTime.setVisible(CollapsedExpanded);
		jtxtStartTime.setVisible(CollapsedExpanded);
		jlblUpdateTime.setVisible(CollapsedExpanded);
		jtxtUpdateTime.setVisible(CollapsedExpanded);

		p_bProcessInfoPanelVisible = CollapsedExpanded;
	}


	/** Sets the scanning status subpanel belonging to the selected Scout activity. */
	private void setScanningStatusVisibleOnContext()
	{
		if (trIsFlagEnabled(DEBUG_GUI_PREF_TREE))
		{
			trPrintf(ENTERING + "setScanningStatusVisibleOnContext()");
		}

		// Inverts the scanning status expanded state on each click.
		setScanningStatusSubpanelVisible(!p_bScanningStatusPanelVisible);
	}


	/** Sets the scanning status subpanel belonging to the selected Scout activity. */
	private void setScanningStatusSubpanelVisible(boolean CollapsedExpanded)
	{
		if (trIsFlagEnabled(DEBUG_GUI_SM_TREE))
		{
			trPrintf(ENTERING + "setScanningStatusSubpanelVisible(" + CollapsedExpanded + ")");
		}

		if (CollapsedExpanded)
		{
			jbtnScanningStatus.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/ExpandedNode.gif")));
		}
		else
		{
			jbtnScanningStatus.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));
		}

		// Hides the four label and field pairs while the titled panel and its arrow remain
		// visible.
		jlblStartLocation.setVisible(CollapsedExpanded);
		jtxtStartLocation.setVisible(CollapsedExpanded);
		jlblCurrentLocation.setVisible(CollapsedExpanded);
		jtxtCurrentLocation.setVisible(CollapsedExpanded);
		jlblFilesAnalyzed.setVisible(CollapsedExpanded);
		jtxtFilesAnalyzed.setVisible(CollapsedExpanded);
		jlblCandidatesFound.setVisible(CollapsedExpanded);
		jtxtCandidatesFound.setVisible(CollapsedExpanded);

		p_bScanningStatusPanelVisible = CollapsedExpanded;
	}


	/** Sets the files skipped subpanel belonging to the selected Scout activity. */
	private void setFilesSkippedVisibleOnContext()
	{
		if (trIsFlagEnabled(DEBUG_GUI_PREF_TREE))
		{
			trPrintf(ENTERING + "setFilesSkippedVisibleOnContext()");
		}

		// Inverts the skipped-files expanded state on each click.
		setFilesSkippedSubpanelVisible(!p_bFileSkippedPanelVisible);
	}


	/** Sets the files skipped subpanel belonging to the selected Scout activity. */
	private void setFilesSkippedSubpanelVisible(boolean CollapsedExpanded)
	{
		if (trIsFlagEnabled(DEBUG_GUI_SM_TREE))
		{
			trPrintf(ENTERING + "setFilesSkippedSubpanelVisible(" + CollapsedExpanded + ")");
		}

		if (CollapsedExpanded)
		{
			jbtnFilesSkipped.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/ExpandedNode.gif")));
		}
		else
		{
			jbtnFilesSkipped.setIcon(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/images/CollapsedNode.gif")));
		}

		// Hides the four label and field pairs while leaving the titled panel and its arrow in
		// place.
		jlblFilesExcluded.setVisible(CollapsedExpanded);
		jtxtFilesExcluded.setVisible(CollapsedExpanded);
		jlblFilesTooSmall.setVisible(CollapsedExpanded);
		jtxtFilesTooSmall.setVisible(CollapsedExpanded);
		jlblSymbolicLinks.setVisible(CollapsedExpanded);
		jtxtSymbolicLinks.setVisible(CollapsedExpanded);
		jlblOtherFilesSkipped.setVisible(CollapsedExpanded);
		jtxtOtherFilesSkipped.setVisible(CollapsedExpanded);

		p_bFileSkippedPanelVisible = CollapsedExpanded;
	}


	/** Sets the text of the FieldDescriptionArea. */
	public void setFieldDescriptionAreaText()
	{
		if (trIsFlagEnabled(DEBUG_GUI_PREF_TREE))
		{
			trPrintf(ENTERING + "setFieldDescriptionAreaText()");
		}

		// The same information icon is shared by every help entry below except the details button,
		// which is registered without an icon.
		ImageIcon DialogBoxImage = new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/messagebox_info.gif"));

		p_ParentDialog.setHelpFor(jbtnDetails, DSI_SM_MFS_ACTIVITIES_DETAILS, DSI_SM_MFS_ACTIVITIES_DETAILS_FDA_DESC);

		p_ParentDialog.setHelpFor(jbtnProcessInformation, DialogBoxImage, DSI_SM_MFS_PROCESS_INFO, DSI_SM_MFS_PROCESS_INFO_FDA_DESC);

		// Each field is registered together with its label, so help can be tied to both
		// components.
		p_ParentDialog.setHelpFor(jtxtMasterProcessID, jlblMasterProcessID, DialogBoxImage, DSI_SM_MFS_MASTER_PROCESS_ID, DSI_SM_MFS_MASTER_SCOUT_PROCESS_ID_FDA_DESC);

		p_ParentDialog.setHelpFor(jtxtProcessID, jlblProcessID, DialogBoxImage, DSI_SM_MFS_PROCESS_ID, DSI_SM_MFS_SCOUT_PROCESS_ID_FDA_DESC);

		p_ParentDialog.setHelpFor(jtxtStartTime, jlblStartTime, DialogBoxImage, DSI_SM_MFS_START_TIME, DSI_SM_MFS_START_TIME_FDA_DESC);

		p_ParentDialog.setHelpFor(jtxtUpdateTime, jlblUpdateTime, DialogBoxImage, DSI_SM_MFS_UPDATE_TIME, DSI_SM_MFS_UPDATE_TIME_FDA_DESC);

		p_ParentDialog.setHelpFor(jbtnScanningStatus, DialogBoxImage, DSI_SM_MFS_SCANNING_STATUS, DSI_SM_MFS_SCANNING_STATUS_FDA_DESC);

		p_ParentDialog.setHelpFor(jtxtStartLocation, jlblStartLocation, DialogBoxImage, DSI_SM_MFS_START_LOCATION, DSI_SM_MFS_START_LOCATION_FDA_DESC);

		p_ParentDialog.setHelpFor(jtxtCurrentLocation, jlblCurrentLocation, DialogBoxImage, DSI_SM_MFS_CURRENT_LOCATION, DSI_SM_MFS_CURRENT_LOCATION_FDA_DESC);

		p_ParentDialog.setHelpFor(jtxtFilesAnalyzed, jlblFilesAnalyzed, DialogBoxImage, DSI_SM_MFS_FILES_ANALYZED, DSI_SM_MFS_FILES_ANALYZED_FDA_DESC);

		p_ParentDialog.setHelpFor(jtxtCandidatesFound, jlblCandidatesFound, DialogBoxImage, DSI_SM_MFS_CANDIDATES_FOUND, DSI_SM_MFS_CANDIDATES_FOUND_FDA_DESC);

		p_ParentDialog.setHelpFor(jbtnFilesSkipped, DialogBoxImage, DSI_SM_MFS_FILES_SKIPPED, DSI_SM_MFS_FILES_SKIPPED_FDA_DESC);

		p_ParentDialog.setHelpFor(jtxtFilesExcluded, jlblFilesExcluded, DialogBoxImage, DSI_SM_MFS_FILES_EXCLUDED, DSI_SM_MFS_FILES_EXCLUDED_FDA_DESC);

		p_ParentDialog.setHelpFor(jtxtFilesTooSmall, jlblFilesTooSmall, DialogBoxImage, DSI_SM_MFS_FILES_TOO_SMALL, DSI_SM_MFS_FILES_TOO_SMALL_FDA_DESC);

		p_ParentDialog.setHelpFor(jtxtSymbolicLinks, jlblSymbolicLinks, DialogBoxImage, DSI_SM_MFS_SYMBOLIC_LINKS, DSI_SM_MFS_SYMBOLIC_LINKS_FDA_DESC);

		p_ParentDialog.setHelpFor(jtxtOtherFilesSkipped, jlblOtherFilesSkipped, DialogBoxImage, DSI_SM_MFS_OTHER_SKIPPED_FILES, DSI_SM_MFS_OTHER_SKIPPED_FILES_FDA_DESC);

		// If the mouse button is clicked set the help for the scout status
		jlblStatusText.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent Mouse)
				{
					setFDAforScoutStatus();
				}
			});
	}


	/** Sets the <B>FieldDescription</B> text for the <b>Scout</b> status depending on the current status. */
	private void setFDAforScoutStatus()
	{
		if (trIsFlagEnabled(DEBUG_GUI_PREF_TREE))
		{
			trPrintf(ENTERING + "setFDAforScoutStatus()");
		}

		// If the scout is not running
		if (jlblStatusText.getText().equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_SCOUT_DAEMON_NOT_RUNNING)))
		{
			p_ParentDialog.getFDA().showComponentLevelHelpItemBean
				(
					new UilComponentLevelHelpItemBean(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/messagebox_warning.gif")), 
						DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_SCOUT_ACTIVITIES_TITLE), 
						DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_SCOUT_DAEMON_NOT_RUNNING_FDA_DESC))
				);
		}
		// If the scout is searching for candidates
		else if (jlblStatusText.getText().equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_STATUS_SEARCHING_CANDIDATES)))
		{
			p_ParentDialog.getFDA().showComponentLevelHelpItemBean
				(
					new UilComponentLevelHelpItemBean(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/messagebox_info.gif")), 
						DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_SCOUT_ACTIVITIES_TITLE), 
						DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_STATUS_SEARCHING_CANDIDATES_FDA_DESC))
				);
		}
		// If the scout is idle
		else
		{
			// Every other label text, including the initial no-activities text, shows the idle
			// help.
			p_ParentDialog.getFDA().showComponentLevelHelpItemBean
				(
					new UilComponentLevelHelpItemBean(new ImageIcon(this.getClass().getResource("/com/ibm/ps/uil/nls/messagebox_info.gif")), 
						DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_SCOUT_ACTIVITIES_TITLE), 
						DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_SCOUT_NO_ACTIVITIES_FDA_DESC))
				);
		}
	}


	/**
	 * Sets the status text and makes it blink three times.
	 */
	private void setStatusTextBlink(Thread Pauser, String StatusText)
	{
		if (trIsFlagEnabled(DEBUG_GUI_SM_TREE))
		{
			trPrintf(ENTERING + "setStatusTextBlink(Thread, " + StatusText + ")");
		}

		// Set the new status text
		jlblStatusText.setText(StatusText);
		// Make the status text blink 
		try
		{
			// Three cycles of 300 ms bold and 700 ms plain block the calling thread for about 3
			// seconds in total. In loadData that delays each poll that reaches this call.
			for (int i = 0; i < 3; i++)
			{
				jlblStatusText.setFont(new Font("Dialog", Font.BOLD, 12));
				Thread.sleep(300);
				jlblStatusText.setFont(new Font("Dialog", Font.PLAIN, 12));
				Thread.sleep(700);
			}
		}
		catch(InterruptedException e)
		{
			// An interruption ends the blinking early; the label is left in whatever font was last
			// set and the text stays as given.
			trPrintf(INSIDE + "setStatusTextBlink() -> InterruptedException detected");
			e.printStackTrace();
		}
	}


	/**
	 * Starts a background poll of the Scout state for the given file system and returns
	 * immediately. When a loader is already running, the call is ignored and the given file system
	 * is not used.
	 */
	public void loadData(final HsmFileSystem i_HsmFileSystem)
	{
		if (trIsFlagEnabled(DEBUG_GUI_SM_TREE))
		{
			trPrintf(ENTERING + "loadData(" + "DhgvFileSystemActivitiesDialog, " + "HsmFileSystem)");
		}
		// If data is already being loaded
		if (p_bLoadingData)
		{
			return;
		}

		// Create a new thread to load the data
		p_bLoadingData = true;
		// The loop body runs on this thread, which fills the Swing components directly and calls
		// the parent dialog and table view.
		Thread Loader = new Thread()
		{
			public void run()
			{
				if (trIsFlagEnabled(DEBUG_GUI_SM))
				{
					trPrintf(INSIDE + "loadData() -> Thread started at " + TIME_FORMAT.format(Calendar.getInstance().getTime()));
				}

				try
				{
					// Declared outside the loop because the loop condition reads ScoutProgress
					// after the body.
					HsmGetScoutProgress ScoutProgress = null;
					HsmMfsConfiguration MfsConfiguration = null;
					
					// Repeat this sequence of instructions until the data loading is stopped or no Scout process is running
					do
					{
						if (trIsFlagEnabled(DEBUG_GUI_SM))
						{
							trPrintf(INSIDE + "loadData() -> Thread: " + "Loading scout data...");
						}

						// Switch on the progress indicator of the parent dialog
						p_ParentDialog.setProgress(0, true);

						// Get the Scout progress
						ScoutProgress = i_HsmFileSystem.getScoutProgress();

						// Get the MFS configuration
						MfsConfiguration = i_HsmFileSystem.getMfsConfiguration();

						// If the master Scout daemon is not running
						if (ScoutProgress.getMasterPid() == 0)
						{
							jlblStatusText.setIcon(new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/status_yellow2_16.gif")));
							// Blocks this loader for about 3 seconds while the text blinks.
							setStatusTextBlink(this, nlmessage(DSI_SM_MFS_SCOUT_DAEMON_NOT_RUNNING));
							trPrintf(nlmessage(DSI_SM_MFS_SCOUT_DAEMON_NOT_RUNNING));
							// Reset the Scout progress indicators
							jpgbStatusProgress.setValue(0);
							jpgbStatusProgress.setString(" ");
							// Reset the loading status, unless a later loader thread owns it
							if (p_LoaderThread == this)
								p_bLoadingData = false;
							// Reset the general information
							jtxtMasterProcessID.setText("-");
							jtxtProcessID.setText("-");
							jtxtStartTime.setText("-");
							jtxtUpdateTime.setText("-");
						}
						// If the master Scout daemon is running
						else
						{
							// if no scout process is running
							if (ScoutProgress.getPid() == 0)
							{
								jlblStatusText.setIcon(DDsmImageLoader.getImageIcon("icon_table_scout_inactive.gif"));
								// If a candidates search had been running ...
								if (p_bSearchingCandidates)
								{
									jpgbStatusProgress.setValue(100);
									jpgbStatusProgress.setString("100%");
									setStatusTextBlink(this, nlmessage(DSI_SM_MFS_NEW_CANDIDATES, new Object[] { "" + ScoutProgress.getCandidatesNew()}));
									p_bSearchingCandidates = false;
									p_TableView.setActivityStatus(0, false);
								}
								// Overwrites the completion message right after its blink, so the
								// label settles on the no-activities text.
								jlblStatusText.setText(nlmessage(DSI_SM_MFS_NO_ACTIVITIES_DETECTED));
								jpgbStatusProgress.setValue(0);
								jpgbStatusProgress.setString(" ");

								// Set the general information (last running master Scout daemon)
								jtxtMasterProcessID.setText("" + ScoutProgress.getMasterPid());
								jtxtProcessID.setText("-");
								jpnlDetails.setTitle(nlmessage(DSI_SM_MFS_LAST_RUNNING_PROCESS_DETAILS));
							}
							// If a Scout process is running ...
							else
							{
								// Set the running Scout activities status
								p_bSearchingCandidates = true;
								jlblStatusText.setText(nlmessage(DSI_SM_MFS_STATUS_SEARCHING_CANDIDATES));
								jlblStatusText.setIcon(DDsmImageLoader.getImageIcon("icon_table_scout_active.gif"));
								p_TableView.setActivityStatus(0, true);
								// Calculate the Scout progress indicators values
								long FilesSkipped = ScoutProgress.getFilesExcluded() + ScoutProgress.getFilesIsLink() + ScoutProgress.getFilesTooSmall() + ScoutProgress.getFilesSkippedOther();
								long ProgressValueScaler = 100;
								// Progress is the share of the configured maximum number of
								// candidates, in percent, using integer division. Example: 1200
								// scanned, 200 skipped, maximum 5000 gives (1000 * 100) / 5000 =
								// 20.
								long ProgressValue = ((ScoutProgress.getFilesScanned() - FilesSkipped) * ProgressValueScaler) / MfsConfiguration.getMaxCandidates();
								// While a search runs the value is clamped to 5..99: a computed 3
								// shows 5, and a computed 150 shows 99. Only the completion block
								// above ever shows 100.
								ProgressValue = (ProgressValue <= 5) ? 5 : (ProgressValue >= ProgressValueScaler) ? ProgressValueScaler - 1 : ProgressValue;
								jpgbStatusProgress.setValue((int)(ProgressValue));
								jpgbStatusProgress.setString("" + ProgressValue + nlmessage(GUI_PCT_SIGN));
								// Set the general information (running Scout master and slave daemon)
								jtxtMasterProcessID.setText("" + ScoutProgress.getMasterPid());
								jtxtProcessID.setText("" + ScoutProgress.getPid());
								jpnlDetails.setTitle(nlmessage(DSI_SM_MFS_ACTIVITIES_DETAILS));
							}
						}

						// Set the activity status information
						// If a start time is available
						if (ScoutProgress.getStartTime() != 0)
						{
							// Set the start time using the local formatting and time zone
							jtxtStartTime.setText(DFcgNLS.convertDateFormat(TIME_FORMAT.format(new Date(ScoutProgress.getStartTime() * 1000L)), TIME_FORMAT.toPattern(),
								java.text.DateFormat.LONG, java.text.DateFormat.MEDIUM));
						}
						else
						{
							jtxtStartTime.setText("-");
						}
						// If an update time is available
						if (ScoutProgress.getUpdateTime() != 0)
						{
							// Set the update time using the local formatting and time zone
							jtxtUpdateTime.setText(DFcgNLS.convertDateFormat(TIME_FORMAT.format(new Date(ScoutProgress.getUpdateTime() * 1000L)), TIME_FORMAT.toPattern(),
								java.text.DateFormat.LONG, java.text.DateFormat.MEDIUM));
						}
						else
						{
							jtxtUpdateTime.setText("-");
						}

						// Set the scouting progress information
						jtxtStartLocation.setText(ScoutProgress.getScanStartLocation());
						// If a Scout process is running
						if (ScoutProgress.getPid() != 0)
						{
							jtxtCurrentLocation.setText(ScoutProgress.getScanCurrentLocation());
						}
						else
						{
							jtxtCurrentLocation.setText("-");
						}
						// Shows the file count followed by the scanned directory count in
						// brackets, for example 1200 with 35 directories gives "1200  [ <abbrev>:
						// 35 ]".
						jtxtFilesAnalyzed.setText("" + ScoutProgress.getFilesScanned() + "  [ " + nlmessage(DSI_SM_DIRECTORIES_ABBREVIATION) + ": " + ScoutProgress.getDirScanned() + " ]");
						// The message receives found candidates, the configured maximum and new
						// candidates, in that order.
						jtxtCandidatesFound.setText(nlmessage(DSI_SM_MFS_CANDIDATES_FOUND_OF_MAX, new Object[] { "" + ScoutProgress.getCandidatesFound(), "" + MfsConfiguration.getMaxCandidates(), "" + ScoutProgress.getCandidatesNew()}));
						jtxtFilesExcluded.setText("" + ScoutProgress.getFilesExcluded());
						jtxtFilesTooSmall.setText("" + ScoutProgress.getFilesTooSmall());
						jtxtSymbolicLinks.setText("" + ScoutProgress.getFilesIsLink());
						jtxtOtherFilesSkipped.setText("" + ScoutProgress.getFilesSkippedOther());
						// If a scout process is running and the data must be continuously loaded
						if (p_bLoadingData && (ScoutProgress.getPid() != 0))
						{
							Thread.sleep(400);
						}
					}
					while (p_bLoadingData && p_LoaderThread == this && (ScoutProgress.getPid() != 0));

					// Reset the data loading information
					if (p_LoaderThread == this)
					{
						p_ParentDialog.setProgress(0, false);
						p_bLoadingData = false;
					}
				}
				catch(HsmException HsmExc)
				{
					// All HsmException details are written to the trace, and the stack trace is
					// captured into a byte buffer so it goes to the trace output as text.
					trPrintf(INSIDE + "loadData() -> HSM Exception detected: " + "[message: " + HsmExc.getMessage() + ", errno: " + HsmExc.getErrno() + ", return code: " + HsmExc.getReturnCode() + ", detailed message: " + HsmExc.getDetailedMessage() + "]");
					// Print out the stack trace into the trace log file
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					HsmExc.printStackTrace(new PrintStream(baos));
					trPrintf(INSIDE + "loadData() -> Stack Trace: \n" + baos.toString().trim());
					// Set panel in start configuration
					reset();
					p_ParentDialog.setRefreshEnabled(false);
				}
				catch(Exception e)
				{
					// Catches every other exception, including an interrupted sleep. It logs the
					// stack trace through the same buffer technique and leaves the panel in the
					// same idle state.
					trPrintf(INSIDE + "loadData() -> Exception detected:");
					// Print out the stack trace into the trace log file
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					e.printStackTrace(new PrintStream(baos));
					trPrintf(INSIDE + "loadData() -> Stack Trace: \n" + baos.toString().trim());
					// Set panel in start configuration
					reset();
					p_ParentDialog.setRefreshEnabled(false);
				}
			}
		};
		// Ownership is recorded before start, so the new thread sees itself as owner from its
		// first check, and any older loader stops at its next loop test.
		p_LoaderThread = Loader;
		Loader.start();
	}


	/**
	 * Resets the panel: the data loading and the searching of candidates is stopped and all progress indicators
	 * switched off.
	 */
	private void reset()
	{
		if (trIsFlagEnabled(DEBUG_GUI_PREF_TREE))
		{
			trPrintf(ENTERING + "reset()");
		}

		// Clears both flags whichever thread calls it, so a running loader ends at its next loop
		// test and the next completion is not announced.
		p_bLoadingData = false;
		p_bSearchingCandidates = false;
		p_ParentDialog.setProgress(0, false);
		jpgbStatusProgress.setValue(0);
		jpgbStatusProgress.setString(" ");
		// Also tells the table view that no activity is running.
		p_TableView.setActivityStatus(0, false);
	}


	/**
	 * Stops the loading of data.
	 */
	public void stopLoadingData()
	{
		// Stop data loading
		p_bLoadingData = false;
	}
}

package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmException;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DscDebugConsole;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;

import com.ibm.ps.uil.util.UilTableColumnState;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The class that represent the view for the Manage Resources
 */
public class DhgvManageResourcesView extends JPanel implements DhgvManageResourceListener
{
	// MODULE VARIABLES /////////////////////////////
	  protected DhgvHsmMain p_HsmMain = null;
	  protected DhgvManageResourcesModel p_ManageResourcesModel = null;
	  
	  // declare the components owned by the Main Window
	  JPanel jpnlContent = new JPanel();
	  JSplitPane jsppTreeAndTable = new JSplitPane();
	  JScrollPane jscpClientNodes = new JScrollPane();
	  JTree jtreeClientNodes = null;
	  DhgvClientNodesTableView clientNodesTable = null;
	  DhgvFileSystemTableView fileSystemTable = null;

	  private byte [] savedTableColumnState = null;
	  /** The path of the selected node before the new event is fired with the TreeSelectionListener */
	  protected TreePath p_PreviousTreeSelection = null;
	  /** At which view are we showing ? Client Nodes or File System. Needed for file system refresh task. */
	  protected boolean p_bShowFileSystem = true;
	  /** Is the File System table busy loading data? */
	  protected volatile boolean p_bFileSystemDataLoading = false;
	  /** This field tells if a new entry in tree was selected */
	  protected boolean p_bTreeSelectionIsChanged = false;
	  /** Tells us if a user was defined to this nodes or its the first node
	   * so, if it is needed to ask for user self defined 
	   */
	  protected boolean p_bCustomizedSettingsLoaded = false;
	  /** If we need to skip the TreeSelectionEvent after showing the table */
	  protected boolean p_bSkipTreeSelectionEvent = false;

	  /**
	   * Set while a refreshFileSystemData thread is running; a second refresh is refused until it
	   * clears.
	   */
	  protected boolean p_bRefreshingData = false;

	  // timers used to update the activities status
	  protected Timer p_ActivitiesTimer = null;
	  /**
	   * Hourly file system refresh, active only while the file system table is shown.
	   */
	  protected Timer p_RefreshTimer = null;
	  
	  /**
	   * Short class name, used as a prefix in trace lines. For example,
	   * "COM.ibm.storage.adsm.hsm.gui.view.DhgvManageResourcesView" gives
	   * "DhgvManageResourcesView". A subclass gets its own name. A name without a dot gives index
	   * -1 + 1 = 0, which keeps the whole name.
	   */
	  protected String p_sClassName = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);
	  protected String ENTERING = "Entering " + p_sClassName + ".";
	  protected String INSIDE = "" + p_sClassName + ".";
	// END MODULE VARIABLES /////////////////////////
	  
	/**
	 *  The constructor
	 */
	public DhgvManageResourcesView(DhgvHsmMain p_HsmMain)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "DhgvManageResourcesView(" + p_HsmMain + ")");
		
		this.p_HsmMain = p_HsmMain;
		// The main window gets a reference to this view before the model and tables are built.
		p_HsmMain.manageResourceView = this;
		// create the model
		p_ManageResourcesModel = new DhgvManageResourcesModel(this.p_HsmMain);
		// Both tables must exist before the listeners are registered and before jbInit, which adds
		// the client nodes table to the content panel.
		fileSystemTable = new DhgvFileSystemTableView(this);
		clientNodesTable = new DhgvClientNodesTableView(p_ManageResourcesModel);
		// register th listeners the event sources
		p_ManageResourcesModel.addManageResourceListener(this);
		p_ManageResourcesModel.addManageResourceListener(clientNodesTable);

		// enable the action that adds a client node
		p_HsmMain.actClientNodeAdd.setEnabled(true);
		p_HsmMain.actSaveSettings.setEnabled(true);
		p_HsmMain.jmncSaveSettingsOnExit.setEnabled(true);
		p_HsmMain.jmncRememberViewSettings.setEnabled(true);
		try
		{
			// A failure in jbInit is only printed. Construction continues and the settings are
			// read anyway.
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// read back the customized defaults
		p_bCustomizedSettingsLoaded = readCustomizedSettings(false);
		// check if we need to ask for user settings, if it is the first logon then ask
		if (p_bCustomizedSettingsLoaded == false)
		{
			firstLogon();
		}
		
		// enable the table actions
		fileSystemTable.setTableActions();
	}

	/**
	 * Init GUI components
	 * @exception Exception
	 */
	private void jbInit() throws Exception
	{
		// build the tree with the root node
		DhgvHsmTreeNode node = new DhgvHsmTreeNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_CLIENT_NODES), 0);
		jsppTreeAndTable.setContinuousLayout(true);
		jsppTreeAndTable.setDividerSize(4);
		setLayout(new BorderLayout());
		
		jsppTreeAndTable.setDividerLocation(200);
		// A zero minimum size lets the divider move all the way to the left.
		jscpClientNodes.setMinimumSize(new Dimension(0, 0));
		// The root is a DhgvHsmTreeNode; getRootTreeNode casts the tree root to that type.
		jtreeClientNodes = new JTree(node);
		jtreeClientNodes.setBorder(BorderFactory.createEmptyBorder(4, 2, 4, 2));
		jtreeClientNodes.setEditable(false);
		jtreeClientNodes.setScrollsOnExpand(true);
		jtreeClientNodes.setExpandsSelectedPaths(true);
		jtreeClientNodes.setShowsRootHandles(true);
		jtreeClientNodes.setCellRenderer(new DhgvHsmTreeCellRenderer());
		// Single selection mode means getLastSelectedPathComponent always refers to the one
		// selected node.
		jtreeClientNodes.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	    jtreeClientNodes.addTreeSelectionListener(
				new TreeSelectionListener()
				{
					public void valueChanged(TreeSelectionEvent event)
					{
						if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
							DFcgTrace.trPrintf(ENTERING + "valueChanged(TreeSelectionEvent)");
						// Stores the selection that was current before this event. A cancelled
						// popup or setPreviousSelectionPath restores it. The changed flag set here
						// is read and cleared by signOnOrShowFsData, so a click on the node that
						// is already selected does not reload its file systems.
						p_PreviousTreeSelection = event.getOldLeadSelectionPath();
						p_bTreeSelectionIsChanged = true;
					}
				}
	    );
	    jtreeClientNodes.addMouseListener(
	    		new MouseAdapter()
	    		{
	    			public void mouseClicked(MouseEvent e)
	    			{
	    				jtreeClientNodes_mouseClicked(e);
	    			}
	    		}
	    );
	    jtreeClientNodes.addKeyListener(
	    		new KeyAdapter()
	    		{
	    			public void keyTyped(KeyEvent event)
	    			{
	    				// The key char of Enter is '\n', which has the same numeric value as
	    				// VK_ENTER, so this char comparison matches Enter.
	    				if (event.getKeyChar() == KeyEvent.VK_ENTER)
	    					signOnOrShowFsData();
	    			}
	    			public void keyReleased(KeyEvent event)
	    			{
	    				// Arrow keys move the selection on key press. Acting on release means the
	    				// selection listener has already recorded the new node when
	    				// signOnOrShowFsData runs.
	    				if (event.getKeyCode() == KeyEvent.VK_UP || event.getKeyCode() == KeyEvent.VK_DOWN)
	    					signOnOrShowFsData();
	    			}
	    		}
	    );
	    
	    jpnlContent.setLayout(new BorderLayout());

		// Add components to JSpliPanel
		jsppTreeAndTable.add(jscpClientNodes, JSplitPane.LEFT);
	    jscpClientNodes.getViewport().add(jtreeClientNodes, null);
	    // The client nodes table is the initial right pane. isFileSystemShown agrees because the
	    // column chooser menu item is only enabled by showFileSystemTable.
	    jpnlContent.add(clientNodesTable, java.awt.BorderLayout.CENTER);
	    jsppTreeAndTable.add(jpnlContent, JSplitPane.RIGHT);
	    // Add JSplipPanel to View
 		add(jsppTreeAndTable,java.awt.BorderLayout.CENTER);
	 	 }
	
	/**
	 * If the customized settings are present then use them in order to show the table and fields that the user 
	 * saved with the previous sesion.
	 * @return true -  if the customized settings were successfully read and loaded
	 *         false -  if there is no customized settings
	 */
	public boolean readCustomizedSettings(boolean bReset)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "readCustomizedSettings(" + bReset + ")");
		
		// read back the customized defaults
		DhgvCustomizedSettings customizedSettings = p_ManageResourcesModel.loadCustomizedSettings();
		if (customizedSettings != null)
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_CONFIG))
				DFcgTrace.trPrintf(INSIDE + "readCustomizedSettings() -> " + 
									"Client Nodes data: " + customizedSettings.getClientNodesDataValues());
			// unless only the view is reset, load the nodes from the customized settings
			if (bReset == false)
			{

				// Only a full read (bReset false) replaces the node list from the saved settings.
				// A reset keeps the nodes of the current session and reapplies only the column
				// layouts, menu states and toolbar labels.
				p_ManageResourcesModel.setClientNodesList(customizedSettings.getClientNodesDataValues());
				
				// When no node data was saved, the table model keeps its current rows.
				if (customizedSettings.getClientNodesDataValues() != null)
					clientNodesTable.getTableModel().setDataVector(customizedSettings.getClientNodesDataValues(),
							new Vector(Arrays.asList(clientNodesTable.getTableModel().getClientNodesTableColumns())));
				
				// A new session has signed on to no node, so column 4 of every restored row is set
				// to the not-connected text. An empty table skips the loop.
				for(int i = 0; i <= clientNodesTable.getTableModel().getRowCount() - 1; i++)
					clientNodesTable.getTableModel().setValueAt(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_NOT_CONNECTED), i, 4);
			}
			// delete the added ID column
			try {
				// Removing the column from the table's column model hides it in the view but
				// leaves the model data. If no "ID" column exists, for example on a reset after it
				// was already removed, the exception is only traced.
				TableColumn col = clientNodesTable.getTable().getColumn("ID");
				if (col != null)
					((JTable)clientNodesTable.getTable()).getColumnModel().removeColumn(col);
			}
			catch (Exception e) {
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
					DFcgTrace.trPrintf(ENTERING + "readCustomizedSettings() -> SM_ID column not present");
			}
			// customize the client nodes table
			byte [] nodeTableSettings = customizedSettings.getClientNodesTableSettings();
			if (nodeTableSettings != null)
			{
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_CONFIG))
					DFcgTrace.trPrintf(INSIDE + "readCustomizedSettings() -> " + 
										"client node table settings is " + nodeTableSettings);
					// The saved layout is applied after the ID column is removed, so the table has
					// the same columns it had when writeCustomizedSettings saved the state.
					UilTableColumnState columnState = UilTableColumnState.fromByteArray(nodeTableSettings);
					columnState.applyTo(clientNodesTable.getTable());
			}
			else
			{
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_CONFIG))
					DFcgTrace.trPrintf(INSIDE + "readCustomizedSettings() -> " + 
										"client node table settings is NULL!");
			}
			// customize the file system table
			byte [] fsTableSettings = customizedSettings.getFileSystemTableSettings();
			if (fsTableSettings != null)
			{
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_CONFIG))
					DFcgTrace.trPrintf(INSIDE + "readCustomizedSettings() -> " + 
										"file system table settings is " + fsTableSettings);
				UilTableColumnState columnState = UilTableColumnState.fromByteArray(fsTableSettings);
				columnState.applyTo(fileSystemTable.getTable());
			}
			else
			{
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_CONFIG))
					DFcgTrace.trPrintf(INSIDE + "readCustomizedSettings() -> " + 
										"file system table settings is NULL!");
			}
			// customize menu items
			p_HsmMain.jmncRememberViewSettings.setSelected(customizedSettings.isViewSettingsTobeRemembered());
			p_HsmMain.jmncSaveSettingsOnExit.setSelected(customizedSettings.isSettingsTobeSavedOnExit());
			// set the labels of the toolbar to visible
			p_HsmMain.setToolbarLabelsVisible(customizedSettings.isToolbarLabelsVisible());
			// load the trace flags only if we are in debug mode
			if (p_HsmMain.p_bDebugMode)
			{
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_CONFIG))
					DFcgTrace.trPrintf(INSIDE + "readCustomizedSettings() -> " + 
										"setting traceflags: " + customizedSettings.getTraceFlags());
				DscDebugConsole.setTraceFlags(customizedSettings.getTraceFlags());
				DscDebugConsole.enableTraceFlags();
			}
			// enable the reset view settings if customized settings were loaded
			p_HsmMain.jmniResetViewSettings.setEnabled(true);
			return true;
		}
		else
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
				DFcgTrace.trPrintf(ENTERING + "readCustomizedSettings() -> customized settings not present");
		}
		// customized settings were not loaded
		// delete the added ID column
		try {
			TableColumn col = clientNodesTable.getTable().getColumn("ID");
			if (col != null)
				((JTable)clientNodesTable.getTable()).getColumnModel().removeColumn(col);
		}
		catch (Exception e) {
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
				DFcgTrace.trPrintf(ENTERING + "readCustomizedSettings() -> SM_ID column not present");
		}
		
		// disable the reset view settings if customized settings were not loaded
		p_HsmMain.jmniResetViewSettings.setEnabled(false);
		return false;
	}
	
	/**
	 * Save the actual view in order to be loaded next time the GUI session starts
	 */
	public void writeCustomizedSettings()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "writeCustomizedSettings()");
		
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_CONFIG))
			DFcgTrace.trPrintf(INSIDE + "writeCustomizedSettings() -> " + 
								"Saving Client Nodes Table : " + clientNodesTable.getTableModel().getDataVector());
		// build a customized settings data with the current view 
		DhgvCustomizedSettings customizedSettings = new DhgvCustomizedSettings(clientNodesTable.getTableModel().getDataVector());
		
		// set the menu items
		customizedSettings.setRememberViewSettings(p_HsmMain.jmncRememberViewSettings.isSelected());
		customizedSettings.setSaveSettingsOnExit(p_HsmMain.jmncSaveSettingsOnExit.isSelected());
		
		// check if we have to remember the view settings
		if (p_HsmMain.jmncRememberViewSettings.isSelected())
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_CONFIG))
				DFcgTrace.trPrintf(INSIDE + "writeCustomizedSettings() -> " + 
									"Saving View Settings");
			
			customizedSettings.setClientNodesTableSettings(UilTableColumnState.toByteArray(clientNodesTable.getTable()));
			customizedSettings.setFileSystemTableSettings(UilTableColumnState.toByteArray(fileSystemTable.getTable()));
			customizedSettings.setToolbarLabelsVisible(p_HsmMain.isToolbarLabelsVisible());
			if (p_HsmMain.p_bDebugMode)
			{
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_CONFIG))
					DFcgTrace.trPrintf(INSIDE + "writeCustomizedSettings() -> " + 
										"saving trace flags: " + DscDebugConsole.getTraceFlags());
				customizedSettings.setTraceFlags(DscDebugConsole.getTraceFlags());
			}
		}
		else
		{
			// instead of reseting the view data, get the saved view data and
			// just update with the new nodes in the table
			DhgvCustomizedSettings tempData = p_ManageResourcesModel.loadCustomizedSettings();
			// only if settings were present
			if ( tempData != null)
			{
				customizedSettings.setClientNodesTableSettings(tempData.getClientNodesTableSettings());
				customizedSettings.setFileSystemTableSettings(tempData.getFileSystemTableSettings());
				if (p_HsmMain.p_bDebugMode)
					customizedSettings.setTraceFlags(tempData.getTraceFlags());
			}
		}
		
		// now write the settings
		if (p_ManageResourcesModel.saveCustomizedSettings(customizedSettings))
		{
			// since the customized settings were saved, we can now enable the reset option
			p_HsmMain.jmniResetViewSettings.setEnabled(true);
		}
	}
	
	/**
	 * If we log on for the first time, show the log on dialog.
	 */
	public void firstLogon()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "firstLogon()");
		try
		{
			DhgvClientNode node = new DhgvClientNode();
			DhgvClientNodeLogon cnLogon = null;
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGON))
				DFcgTrace.trPrintf(INSIDE + "logon() -> Starting Logon Dialog");

			cnLogon = new DhgvClientNodeLogon(
					p_HsmMain,
					node,
					true,
					0);
			// The node is filled in by the logon dialog and is added and selected only if the
			// dialog was not cancelled. Any exception is traced and the view starts with an empty
			// tree.
			if (cnLogon.isOperationCanceled() == false)
			{
				// Add the new node
				p_ManageResourcesModel.addClientNode(node);
				// select the new node
				setSelectionPath(node);
			}
		}
		catch (Exception e)
		{
			DFcgTrace.trPrintf(INSIDE + "logon() -> Exception detected:");
			e.printStackTrace();
		}
	}
	
	/**
	 * The client node listener event. This method updates the UI when the client node list is modified.
	 * @param event - the client node event that gives us the information of the node
	 */
	public void clientNodeChanged(DhgvClientNodeEvent event)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "clientNodeChanged(DhgvClientNodeEvent)");
		
		// Per the trace texts, 0 adds a node, 1 removes one and 2 marks a change. After a removal,
		// row 0 (the root) is selected so the tree selection never points at the removed node.
		switch (event.getType())
		{
			case 0 :
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
					DFcgTrace.trPrintf(INSIDE + "clientNodeChanged() -> Tree: CLIENT_NODE_ADD ");
				getRootTreeNode().addNode(event.getClientNode());
				jtreeClientNodes.updateUI();
				break;

			case 1 :
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
					DFcgTrace.trPrintf(INSIDE + "clientNodeChanged() -> Tree: CLIENT_NODE_REMOVE");
				getRootTreeNode().remove(event.getClientNode());
				jtreeClientNodes.setSelectionRow(0);
				jtreeClientNodes.updateUI();
				break;

			case 2 :
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
					DFcgTrace.trPrintf(INSIDE + "clientNodeChanged() -> Tree: CLIENT_NODE_CHANGED");
				jtreeClientNodes.updateUI();
				break;
		}
	}
	
	/**
	 * It returns the root node of the Manage Resources tree.
	 * @return the root node
	 */
	public DhgvHsmTreeNode getRootTreeNode()
	{
		return (DhgvHsmTreeNode) jtreeClientNodes.getModel().getRoot();
	}

	/**
	 * Set the model for the Manage Resources View.
	 */
	public void setModel(DhgvManageResourcesModel manageResourcesModel)
	{
		this.p_ManageResourcesModel = manageResourcesModel;
		// register th listeners the event sources
		this.p_ManageResourcesModel.addManageResourceListener(this);
		this.p_ManageResourcesModel.addManageResourceListener(clientNodesTable);
	}	

	/**
	 * @return the client node that is selected on the table
	 */
	public DhgvClientNode getSelectedClientNode()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "getSelectedClientNode()");
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
			DFcgTrace.trPrintf(INSIDE + "getSelectedClientNode() -> " + "Selected row is " + 
					clientNodesTable.getTable().getOriginalRowIndex(clientNodesTable.getTable().getSelectedRow()));
		
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
			DFcgTrace.trPrintf(INSIDE + "getSelectedClientNode() -> " + "Selected client is " + 
					(String) clientNodesTable.getTableModel().getValueAt(clientNodesTable.getTable().getOriginalRowIndex(clientNodesTable.getTable().getSelectedRow()), 0));
		
		// check the selected node
		if (clientNodesTable.getTable().getSelectedRow() != -1)
			return p_ManageResourcesModel.getClientNode(
				(String) clientNodesTable.getTableModel().getValueAt(clientNodesTable.getTable().getOriginalRowIndex(clientNodesTable.getTable().getSelectedRow()), 0),
				(String) clientNodesTable.getTableModel().getValueAt(clientNodesTable.getTable().getOriginalRowIndex(clientNodesTable.getTable().getSelectedRow()), 1));
		else
		{
			// no row selected, return null
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
				DFcgTrace.trPrintf(INSIDE + "getSelectedClientNode() -> No row selected");
			return null;
		}
	}
	
	/**
	 * Returns the model row index, not the view row, of the row whose name and machine match the
	 * client. Returns -1 for a null client or when no row matches.
	 */
	public int getClientNodeRow(DhgvClientNode client)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "getClientNodeRow(" + client + ")");

		if (client != null)
		for (int r = 0; r < clientNodesTable.getTableModel().getRowCount(); r++)
		{
			if (clientNodesTable.getTableModel().getValueAt(r, 0).equals(client.getNodeName()) &&
				clientNodesTable.getTableModel().getValueAt(r, 1).equals(client.getMachineName()))
			{
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
					DFcgTrace.trPrintf(INSIDE + "getClientNodeRow() -> " + r);
				return r;
			}
		}
		return -1;
	}
	
	/**
	 * Resets the View Settings to the last saved view settings (the last time the client nodes where loaded)
	 */
	public void resetViewSettings()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "resetViewSettings()");
		// A reset rereads the settings with bReset true, so the current node rows are kept. Table
		// actions are refreshed only if settings were found.
		p_bCustomizedSettingsLoaded = readCustomizedSettings(true);
		if(p_bCustomizedSettingsLoaded == true)
			fileSystemTable.setTableActions();
	}
	
	/**
	 * @return a reference to the model 
	 */

	public DhgvManageResourcesModel getModel()
	{
		return p_ManageResourcesModel;
	}
	// END PUBLIC METHODS ///////////////////////////
	
///////////////////////////////////////////////////////////////////////////////////
////////////////////////////// PROTECTED METHODS  /////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////
	protected JPopupMenu createClientNodePopupMenu()
	{
		// A new popup is built for each right click. Its items share the main window's actions, so
		// their enabled state follows those actions.
		JPopupMenu popupMenu = new JPopupMenu();
		JMenuItem  signOnSignOffItem = new JMenuItem(),
					globalDeReactivateItem = new JMenuItem(),
					spaceUsageItem = new JMenuItem(),
					addItem = new JMenuItem(),
					editItem = new JMenuItem(),
					removeItem = new JMenuItem(),
					propertiesItem = new JMenuItem();

		signOnSignOffItem.setAction(p_HsmMain.actClientNodeSignOnSignOff);
		popupMenu.add(signOnSignOffItem);
		popupMenu.addSeparator();
		addItem.setAction(p_HsmMain.actClientNodeAdd) ;
		popupMenu.add(addItem);
		editItem.setAction(p_HsmMain.actClientNodeEdit);
		popupMenu.add(editItem);
		removeItem.setAction(p_HsmMain.actClientNodeRemove);
		popupMenu.add(removeItem);
		popupMenu.addSeparator();
		globalDeReactivateItem.setAction(p_HsmMain.actClientNodeGlobalDeReactivate) ;
		popupMenu.add(globalDeReactivateItem);
		spaceUsageItem.setAction(p_HsmMain.actClientNodeSpaceUsage);
		popupMenu.add(spaceUsageItem);
		popupMenu.addSeparator();
		propertiesItem.setAction(p_HsmMain.actClientNodeProperties);
		popupMenu.add(propertiesItem);

		return popupMenu;
	}

	/**
	 * Refreshes the data in the file system table of the selected client node.
	 * It will refresh the data in a new thread.
	 */
	public void refreshFileSystemData()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "refreshFileSystemData()");
		// run the refresh in a new thread
		if(p_bRefreshingData == false)
		{
			// set a flag that can inform the other methods (it sort of synchronizes the process) 
			p_bRefreshingData = true;
			// cancel the running activities timer
			if (p_ActivitiesTimer != null)
				p_ActivitiesTimer.cancel();
			
			new Thread()
			{
				public void run()
				{
					if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
						DFcgTrace.trPrintf(INSIDE + "refreshFileSystemData() -> Thread started at " +
								DscrIConst.TIME_FORMAT.format(Calendar.getInstance().getTime()));
					// get the new node value
					Object selectedNode = jtreeClientNodes.getLastSelectedPathComponent();
					// assert if selectedNode is a DhgvClientNode
					if (selectedNode instanceof DhgvClientNode)
					{
						// disable the refresh action
						p_HsmMain.actFileSystemRefresh.setEnabled(false);
						// populate the file system table
						showFileSystemData((DhgvClientNode) selectedNode);
						// enable the refresh action
						p_HsmMain.actFileSystemRefresh.setEnabled(true);
					}
					p_bRefreshingData = false;
				}
			}
			.start();
		}
		else
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
				DFcgTrace.trPrintf(INSIDE + "refreshFileSystemData() -> Already refreshing... ");
		}
	}
	
	/**
	 * Selects the given client node in the tree.
	 * @param node - the client node to select
	 */
	public void setSelectionPath(DhgvClientNode node)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "setSelectionPath(" + node + ")");
		
		DefaultTreeModel dtm = (DefaultTreeModel) jtreeClientNodes.getModel();
		// getPathToRoot builds the path from the root down to the node, so the node must already
		// be in the tree model.
		TreePath tp = new TreePath(dtm.getPathToRoot(node));
		jtreeClientNodes.setSelectionPath(tp);
	}
	
	/**
	 * Selects in the tree the client node that is selected on the client nodes table.
	 */
	public void setSelectionPath()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "setSelectionPath()");

		setSelectionPath(getSelectedClientNode());
	}

	/**
	 * Sets the loading flag if it is clear.
	 * @return true if the flag was clear and is now set
	 */
	private synchronized boolean beginFileSystemDataLoading()
	{
		if (p_bFileSystemDataLoading == true)
			return false;
		p_bFileSystemDataLoading = true;
		return true;
	}
	
	/**
	 * Show the table with the data on the file system along with Managed and Activities statuses.
	 * @param clientNode - the client node for which we show the file system
	 * @return true - if the operation completed successfully
	 *         false - if there were any problems.
	 */
	public boolean showFileSystemData(DhgvClientNode clientNode)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "showFileSystemData("+ clientNode + ")");
		
		// check if we are busy loading data. if yes then wait until we can continue
		while(beginFileSystemDataLoading() == false)
		{
			try
			{
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
					DFcgTrace.trPrintf(INSIDE + "showFileSystemData() -> " +
										"System busy. Waiting... ");
				Thread.sleep(100);
			}
			catch (InterruptedException ie)
			{
				DFcgTrace.trPrintf(INSIDE + "showFileSystemData() -> " +
									"InterruptedException detected showing file system data");
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
				{
					ByteArrayOutputStream baOut = new ByteArrayOutputStream();
					ie.printStackTrace(new PrintStream(baOut));
					DFcgTrace.trPrintf(INSIDE + "showFileSystemData() -> Stack Trace: \n" + baOut.toString().trim());
				}
			}
		}
		// signal the beginning of loading
		p_bFileSystemDataLoading = true;

		try
		{
			// set the title of the table
			fileSystemTable.jlblTitle.setText("  " +
					DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_CONTENTS_OF, new Object[] {clientNode}));
			// enable the status bar to inform the delays
			p_HsmMain.setStatusBar(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_LOADING, new Object[] {clientNode}), true);
			
			// assert that we are not already on the table
			boolean bWeJustSwitchedTable = false;
			// Remembers whether this call switched the right pane to the file system table, so
			// that a failed load goes back to the client nodes table only in that case. A table
			// that was already shown is left in place.
			if (isFileSystemShown() == false)
			{
				bWeJustSwitchedTable = true;
				// set the valid context for this view
				showFileSystemTable();
			}
			
			// have the table model load the data
			if (fileSystemTable.getTableModel().loadData(clientNode) == true)
			{
				// now adjust/show the columns based on the last settings
				fileSystemTable.adjustTableColumnsSize();
				// signal that it is not necessary to load the data on tree selection event
				// because we already have the data
				setFileSystemToShow(false);
				// enable the actions on this context
				p_HsmMain.enableClientNodesActionsOnContext(clientNode);
				p_HsmMain.setStatusBar(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_LOADED, new Object[] {clientNode}), false);
				// update the status
				if (fileSystemTable.updateActivitiesStatus(null) == true)
				{
					if (p_ActivitiesTimer != null)
						p_ActivitiesTimer.cancel();
					p_ActivitiesTimer = new Timer();
					p_ActivitiesTimer.schedule(new UpdateRowTask(), 1, 2000);
						//Capture again after fixed delay, recuring task
				}
				// The loading flag is cleared on every exit path: success, failed load and
				// HsmException. Leaving it set would make the next showFileSystemData and
				// UpdateFsTableTask wait forever.
				p_bFileSystemDataLoading = false;
				// operation completed successfully
				return true;
			}
			// we weren't able to load the data, so: restore to client nodes table (if this was the case)
			p_HsmMain.setStatusBar(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_NOT_LOADED, new Object[] {clientNode}), false);
			if (bWeJustSwitchedTable == true)
				showClientNodesTable();
			p_bFileSystemDataLoading = false;
			// return the operation not completed successfully
			return false;
		}
		catch (HsmException exception)
		{
			DFcgTrace.trPrintf(INSIDE + "showFileSystemData() -> " +
								"HSM Exception detected loading data on " + clientNode + ": " + 
								"[message: " +
								exception.getMessage() +
								", errno: " +
								exception.getErrno() + 
								", return code: " + 
								exception.getReturnCode() +
								", detailed Message : " + 
								exception.getDetailedMessage() +
								"]");
			
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
			{
				ByteArrayOutputStream baOut = new ByteArrayOutputStream();
				exception.printStackTrace(new PrintStream(baOut));
				DFcgTrace.trPrintf(INSIDE + "globalDeactivate() -> Stack Trace: \n" + baOut.toString().trim());
			}
			JOptionPane.showMessageDialog(this,
										DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_LOADING_DATA, 
														new Object[] {clientNode, "dsmsm.log", "dsmerror.log", clientNode.getMachineName()}),
										DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
										JOptionPane.ERROR_MESSAGE);
			p_bFileSystemDataLoading = false;
			// After an HsmException the node is signed off once the error dialog is closed. The
			// status bar then reports the sign-off instead of the load failure.
			clientNodesTable.signOff();
			p_HsmMain.setStatusBar(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_NODE_SIGNED_OFF, new Object[] {clientNode}), false);
			return false;
		}
	}
	
	/**
	 * If the user clicks on a node in the tree, that node will become the active node therefore
	 * a) signOn if that node is not signed on
	 * b) show the file system view of the node
	 * @param e - the mouse click event
	 */
	private void jtreeClientNodes_mouseClicked(MouseEvent e)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "jtreeClientNodes_mouseClicked()");
		
		// A right click first selects the node under the pointer and remembers the old selection.
		// A click on empty space selects nothing, and then no popup is shown.
		if (SwingUtilities.isRightMouseButton(e))
		{
			// try to find the row
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
				DFcgTrace.trPrintf(INSIDE + "jtreeClientNodes_mouseClicked() -> " +
									"right mouse clicked");
			TreePath tp = jtreeClientNodes.getPathForLocation(e.getX(), e.getY());
			p_PreviousTreeSelection = jtreeClientNodes.getSelectionPath();
			jtreeClientNodes.setSelectionPath(tp);
			
			Object selectedNode = jtreeClientNodes.getLastSelectedPathComponent();
			// show popup menu only for a DhgvClientNode or the root node
			if ((selectedNode instanceof DhgvClientNode)
			  || (selectedNode == this.getRootTreeNode()))
			{
				clientNodesTable.setSelectedClientNode(selectedNode);
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
					DFcgTrace.trPrintf(INSIDE + "jtreeClientNodes_mouseClicked() -> " +
										"show popup for " + selectedNode);
				JPopupMenu popupMenu = createClientNodePopupMenu();
				popupMenu.show(e.getComponent(), e.getX(), e.getY());
				// Only cancelling the popup restores the earlier selection. Choosing an item
				// leaves the right-clicked node selected for the action.
				popupMenu.addPopupMenuListener(
						new PopupMenuListener()
						{
							public void popupMenuWillBecomeVisible(PopupMenuEvent e)
							{
							}
					
							public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
							{
							}
					
							public void popupMenuCanceled(PopupMenuEvent e)
							{
								jtreeClientNodes.setSelectionPath(p_PreviousTreeSelection);
							}
						}
				);
			}
		}
		else if (SwingUtilities.isLeftMouseButton(e))
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
				DFcgTrace.trPrintf(INSIDE + "jtreeClientNodes_mouseClicked() -> " +
									"left mouse clicked");
			signOnOrShowFsData();
		}
	}

	/**
	 * The caller of this method was either the mouseClick(), or the KeyListener.
	 * The implementation is that even if an node was selected, if it was already signed on
	 * it wont be necessary to sign on again, but only to show the file system data on that node
	 */
	public void signOnOrShowFsData()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "signOnOrShowFsData()");
		// check if a client node (and not the root) is selected
		final Object selectedClientNode = jtreeClientNodes.getLastSelectedPathComponent();
		// The root is a tree node but not a client node. Selecting it, or nothing, shows the
		// client nodes table instead.
		if (selectedClientNode != null && 
			(selectedClientNode instanceof DhgvClientNode) &&
			selectedClientNode != jtreeClientNodes.getModel().getRoot())
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
				DFcgTrace.trPrintf(INSIDE + "jtreeClientNodes_mouseClicked() -> " +
									"Client Node details:" + 
									((DhgvClientNode) selectedClientNode).print());
			clientNodesTable.setSelectedClientNode(jtreeClientNodes.getLastSelectedPathComponent());
			// if node is not signed on then ...
			if (((DhgvClientNode)selectedClientNode).getStatus() == 0)
			{
				// ... sign on that node
				clientNodesTable.signOn();
			}
			else if (p_bTreeSelectionIsChanged == true)
			{
				
				// ... if node is already signed on and a new node is selected, then proceed with loading
				// the file system table
				new Thread()
				{
					public void run()
					{
						// ...show the file system of the node
						showFileSystemData((DhgvClientNode) selectedClientNode);
					}
				}
				.start();
			}
		}
		else
		{
			// show the Client Nodes table
			showClientNodesTable();
		}
		// The changed flag is cleared on every path, so only the next selection change triggers
		// another load.
		p_bTreeSelectionIsChanged = false;
	}

	/**
	 * Sets the view to show the Client Nodes table
	 */
	public void showClientNodesTable()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "showClientNodesTable()");
		// set the context to clients table
		jpnlContent.remove(fileSystemTable);
		jpnlContent.add(clientNodesTable, java.awt.BorderLayout.CENTER);
		// set the actions as they are on this context
		clientNodesTable.getTable().clearSelection();
		clientNodesTable.setActionsEnabled(false);
		fileSystemTable.getTable().clearSelection();
		fileSystemTable.enableFileSystemActionsOnContext();
		// set the help
		p_HsmMain.setHelpID("HIDC_SM_MR_TASK_CLIENT_NODES_HELPPB");
		// disable the menu item for columns
		p_HsmMain.jmnFsChooseColumns.setEnabled(false);
		// set the toolbar for the client nodes
		setToolbarGroupVisible(p_HsmMain.p_vToolbarClientNodeGroup, false);
		setToolbarGroupVisible(p_HsmMain.p_vToolbarFileSystemGroup, true);
		// repaint the context from scratch
		jpnlContent.repaint();
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
			DFcgTrace.trPrintf(INSIDE + "showClientNodesTable() -> " +
								"Removing file system refresh timer...");
		// remove the timer and reschedule it only if we got back at the 
		// file system table
		if (p_RefreshTimer != null)
			p_RefreshTimer.cancel();
	}
	
	/**
	 * Sets the view to show the File System table
	 */
	public void showFileSystemTable()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "showFileSystemTable()");
		jpnlContent.remove(clientNodesTable);
		jpnlContent.add(fileSystemTable, java.awt.BorderLayout.CENTER);
		// set the actions as they are on this context
		fileSystemTable.enableFileSystemActionsOnContext();
		// set the help
		p_HsmMain.setHelpID("HIDC_SM_MR_TASK_FILE_SYSTEM_HELPPB");
		// enable the menu item for columns
		p_HsmMain.jmnFsChooseColumns.setEnabled(true);
		// set the toolbar for the clients
		setToolbarGroupVisible(p_HsmMain.p_vToolbarClientNodeGroup, true);
		setToolbarGroupVisible(p_HsmMain.p_vToolbarFileSystemGroup, false);
		// repaint the context from scratch
		jpnlContent.repaint();
		// set a timer that refresh the data on the FS every 1 hour
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
			DFcgTrace.trPrintf(INSIDE + "showFileSystemTable() -> " +
								"Scheduling file system refresh timer every 1 hour...");
		// The first refresh runs 3600000 ms (one hour) after the table is shown and then once
		// every hour.
		p_RefreshTimer = new Timer();
		p_RefreshTimer.schedule(new UpdateFsTableTask(), 3600000, 3600000);
		// schedule again 1 hour after we finish this one 60 * 60 * 1000
	}

	/**
	 * Check if we are on the file system view
	 * @return true - if the file system data is shown
	 *         false - if the client nodes table is shown
	 */
	public boolean isFileSystemShown()
	{
		// The view state is read from the enabled state of the column chooser menu item, which
		// only showClientNodesTable and showFileSystemTable change. Changing that item elsewhere
		// would change this answer.
		return p_HsmMain.jmnFsChooseColumns.isEnabled();
	}
	
	/**
	 * Set the toolbar visibility for a group of toolbar elements.
	 * @param visible  If true -  shows the toolbar group
	 *                 If false -  hides the toolbar group
	 */
	public void setToolbarGroupVisible(Vector toolbarGroup, boolean visible)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "setToolbarGroupVisible(" + toolbarGroup + ", " + visible + ")");
		// Every element of the group must be a JComponent, or the cast throws ClassCastException.
		for (Enumeration e = toolbarGroup.elements(); e.hasMoreElements();)
		{
			((JComponent) e.nextElement()).setVisible(visible);
		}
	}
	
	/**
	 * Global deactivate the selected client node on the tree
	 */
	public void globalDeactivate()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "globalDeactivate()");
		Object selectedNode = jtreeClientNodes.getLastSelectedPathComponent();
		// When the tree has no client node selected (nothing, or the root), the row selected in
		// the client nodes table is used. If neither has one, nothing is done.
		if (!(selectedNode instanceof DhgvClientNode))
			selectedNode = getSelectedClientNode();
		
		if (selectedNode != null)
		{
			try
			{
				p_HsmMain.setStatusBar(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_NODE_GLOBAL_DEACTIVATING, new Object[] {selectedNode}), true);
				((DhgvClientNode) selectedNode).getHsmSystem().globalDeactivate();
				// if we were successful in deactivating this node then refresh the file system table
				if (refreshFileSystemTable((DhgvClientNode) selectedNode) == true)
				{
					p_HsmMain.enableClientNodesActionsOnContext((DhgvClientNode) selectedNode);
					((DhgvClientNode) selectedNode).setStatus(4);
					clientNodesTable.setActionClientNodeGlobalDeReactivate(false, true);
					// With no HSM-managed file system left on the node, the action icon switches
					// to the not-managed icon.
					if (((DhgvClientNode) selectedNode).getHsmSystem().hasHsmManagedFileSystem() == false)
						p_HsmMain.actClientNodeGlobalDeReactivate.putValue(Action.SMALL_ICON, 
								DDsmImageLoader.getImageIcon("icon_tree_node_not_managed.gif"));
				}
				// refresh the UI view including updating the tree nodes 
				jtreeClientNodes.updateUI();
				// The model is updated whether or not the file system reload succeeded.
				p_ManageResourcesModel.updateClientNode((DhgvClientNode)selectedNode);
				// reset the status bar
				p_HsmMain.setStatusBar(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_NODE_GLOBAL_DEACTIVATED, new Object[] {selectedNode}), false);
			}
			catch (HsmException he)
			{
				DFcgTrace.trPrintf(INSIDE + "globalDeactivate() -> " +
									"HSM Exception detected: " + 
									"[message: " +
										he.getMessage() +
									", errno: " +
										he.getErrno() + 
									", return code: " + 
										he.getReturnCode() +
									", detailed Message : " + 
										he.getDetailedMessage() +
									"]");
				
				ByteArrayOutputStream baOut = new ByteArrayOutputStream();
				he.printStackTrace(new PrintStream(baOut));
				DFcgTrace.trPrintf(INSIDE + "globalDeactivate() -> Stack Trace: \n" + baOut.toString().trim());
				
				JOptionPane.showMessageDialog(this,
											DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_GLOBAL_DEACTIVATING, 
															new Object[] {(DhgvClientNode)selectedNode, "dsmsm.log", "dsmerror.log", ((DhgvClientNode)selectedNode).getMachineName()}) + he.getDetailedMessage(),
											DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
											JOptionPane.ERROR_MESSAGE);
				p_HsmMain.setStatusBar(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_NODE_NOT_GLOBAL_DEACTIVATED, new Object[] {selectedNode}), false);
			}
		}
		else	
		{
			// no client node selected, do nothing
			DFcgTrace.trPrintf(INSIDE + "globalDeactivate() -> No client node selected");
			return;
		}
	}
	
	/**
	 * Global reactivate the selected client node on the tree
	 */
	public void globalReactivate()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "globalReactivate()");
		Object selectedNode = jtreeClientNodes.getLastSelectedPathComponent();
		if (!(selectedNode instanceof DhgvClientNode))
			selectedNode = getSelectedClientNode();
		
		if (selectedNode != null)
		{
			try
			{
				p_HsmMain.setStatusBar(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_NODE_GLOBAL_REACTIVATING, new Object[] {selectedNode}), true);
				((DhgvClientNode)selectedNode).getHsmSystem().globalReactivate();
				// if we were successful in reactivating this node then refresh the file system table
				if (refreshFileSystemTable((DhgvClientNode) selectedNode) == true)
					// enable the Global DeActivate
					p_HsmMain.enableClientNodesActionsOnContext((DhgvClientNode) selectedNode);
				// refresh the UI view
				jtreeClientNodes.updateUI();
				p_ManageResourcesModel.updateClientNode((DhgvClientNode)selectedNode);
				// reset the status bar
				p_HsmMain.setStatusBar(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_NODE_GLOBAL_REACTIVATED, new Object[] {selectedNode}), false);
			}
			catch (HsmException he)
			{
				DFcgTrace.trPrintf(INSIDE + "globalReactivate() -> " +
									"HSM Exception detected: " + 
									"[message: " +
										he.getMessage() +
									", errno: " +
										he.getErrno() + 
									", return code: " + 
										he.getReturnCode() +
									", detailed Message : " + 
										he.getDetailedMessage() +
									"]");
				
				ByteArrayOutputStream baOut = new ByteArrayOutputStream();
				he.printStackTrace(new PrintStream(baOut));
				DFcgTrace.trPrintf(INSIDE + "globalReactivate() -> Stack Trace: \n" + baOut.toString().trim());
				
				JOptionPane.showMessageDialog(this,
											DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_GLOBAL_REACTIVATING, 
															new Object[] {(DhgvClientNode)selectedNode, "dsmsm.log", "dsmerror.log", ((DhgvClientNode)selectedNode).getMachineName()}) + he.getDetailedMessage(),
											DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
											JOptionPane.ERROR_MESSAGE);
				p_HsmMain.setStatusBar(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_NODE_NOT_GLOBAL_REACTIVATED, new Object[] {selectedNode}), false);
			}
		}
		else	
		{
			// no client node selected, do nothing
			DFcgTrace.trPrintf(INSIDE + "globalReactivate() -> No client node selected");
			return;
		}
	}

	/**
	 * Reloads the data on the file system table after a global deactivation or reactivation
	 * @param clientNode - the client node for which we show the file system
	 * @return true - if the operation completed successfully
	 *         false - if there were any problems.
	 */
	public boolean refreshFileSystemTable(DhgvClientNode clientNode)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "refreshFileSystemTable()");
		
		// have the table model load the data
		try
		{
			// Unlike showFileSystemData, this reloads the data directly: it does not wait on the
			// loading flag and does not set the status bar, table title or timers.
			if (fileSystemTable.getTableModel().loadData(clientNode) == true)
			{
				 return true;
			}
			return false;
		}
		catch (HsmException exception)
		{
			DFcgTrace.trPrintf(INSIDE + "refreshFileSystemTable() -> " +
								"HSM Exception detected: " + 
								"[message: " +
								exception.getMessage() +
								", errno: " +
								exception.getErrno() + 
								", return code: " + 
								exception.getReturnCode() +
								", detailed Message : " + 
								exception.getDetailedMessage() +
								"]");
			
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
			{
				ByteArrayOutputStream baOut = new ByteArrayOutputStream();
				exception.printStackTrace(new PrintStream(baOut));
				DFcgTrace.trPrintf(INSIDE + "globalDeactivate() -> Stack Trace: \n" + baOut.toString().trim());
			}
			JOptionPane.showMessageDialog(this,
										DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_LOADING_DATA, 
														new Object[] {clientNode, "dsmsm.log", "dsmerror.log", clientNode.getMachineName()}),
										DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
										JOptionPane.ERROR_MESSAGE);
			p_bFileSystemDataLoading = false;
			clientNodesTable.signOff();
			p_HsmMain.setStatusBar(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_NODE_SIGNED_OFF, new Object[] {clientNode}), false);
			return false;
		}
	}

	/**
	 * This method is used in the Popup Menu.
	 * When we decide to do something but we change the mind, the selection on the tree should be
	 * changed to the value previously set.
	 */
	public void setPreviousSelectionPath()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "setPreviousSelectionPath()");
		// Puts back the selection that was saved before the last change. The changed flag is
		// cleared so the restored node is not treated as a new selection.
		jtreeClientNodes.setSelectionPath(p_PreviousTreeSelection);
		p_bTreeSelectionIsChanged = false;
	}

	/**
	 * @return the table for the client nodes view
	 */
	public DhgvClientNodesTableView getClientNodeTable()
	{
		return clientNodesTable;
	}
	
	/**
	 * @return the table for the file systems view
	 */
	public DhgvFileSystemTableView getFileSystemTable()
	{
		return fileSystemTable;
	}

	/**
	 * Set the value if at next tree selection event we have to reload the file system data or not
	 */
	public void setFileSystemToShow(boolean fileSystemToShow)
	{
		p_bShowFileSystem = fileSystemToShow;
	}
	
	/**
	 * @return if at next tree selection event we have to reload the file system data or not
	 */
	public boolean isFileSystemToShow()
	{
		return p_bShowFileSystem;
	}
	
	/**
	 * Show the space usage per client node
	 */
	public void showSpaceUsageChart()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "showSpaceUsageChart()");
		Object selectedNode = jtreeClientNodes.getLastSelectedPathComponent();
		if (!(selectedNode instanceof DhgvClientNode))
			selectedNode = getSelectedClientNode();
		
		// The space usage chart is created only for a client node; otherwise the call is traced
		// and nothing is shown.
		if (selectedNode != null)
			new DhgvClientNodeSpaceUsageChart(p_HsmMain, (DhgvClientNode) selectedNode, true);
		else	
		{
			// no client node selected, do nothing
			DFcgTrace.trPrintf(INSIDE + "showSpaceUsageChart() -> No client node selected");
		}
	}

///////////////////////////////////////////////////////////////////////////////////
////////////////////////////// PRIVATE  INNER CLASSES /////////////////////////////
///////////////////////////////////////////////////////////////////////////////////
	/**
	 * Calls the updateActiviesStatus() that will get the activities status and update the row
	 */
	private class UpdateRowTask extends TimerTask
	{
		public void run()
		{
			// Runs on the Timer thread every 2000 ms while the activities timer is active.
			fileSystemTable.updateActivitiesStatus(p_ActivitiesTimer);
		}
	}

	/**
	 * Calls the updateAllRows() of the file system table that will refresh all the file system data
	 */
	private class UpdateFsTableTask extends TimerTask
	{
		public void run()
		{
			// check if we are busy loading data. if yes then wait until we can continue
			while(beginFileSystemDataLoading() == false)
			{
				try
				{
					if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
						DFcgTrace.trPrintf("UpdateFsTableTask.run() -> " +
											"System busy. Waiting... ");
					Thread.sleep(100);
				}
				catch (InterruptedException ie)
				{
					DFcgTrace.trPrintf(INSIDE + "UpdateFsTableTask.run() -> " +
										"InterruptedException detected showing file system data");
					if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
					{
						ByteArrayOutputStream baOut = new ByteArrayOutputStream();
						ie.printStackTrace(new PrintStream(baOut));
						DFcgTrace.trPrintf(INSIDE + "UpdateFsTableTask.run() -> Stack Trace: \n" + baOut.toString().trim());
					}
				}
			}
			// signal the beginning of loading
			p_bFileSystemDataLoading = true;
			
			try
			{
				// The status bar text names the node that is currently selected in the client
				// nodes table.
				String nodeSelected = String.valueOf(getSelectedClientNode());
				// enable the status bar to inform the delays
				p_HsmMain.setStatusBar(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_LOADING, new Object[] {nodeSelected}), true);
				// refresh file system
				fileSystemTable.updateAllRows();
				// reset the status bar
				p_HsmMain.setStatusBar(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_LOADED, new Object[] {nodeSelected}), false);
			}
			
			finally
			{
				// signal the end of  loading
				p_bFileSystemDataLoading = false;
			}
		}
	}
}

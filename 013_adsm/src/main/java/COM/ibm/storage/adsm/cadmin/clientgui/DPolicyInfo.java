/*
 * Shows a modal, read-only dialog of policy details taken from a DcgMgmtClassController: server,
 * domain, active policy set, activation date and default management class. It also has a combo of
 * management classes and a two-column table describing the selected class. Callers create it
 * through ciCreatePolicyInfo and then call ciInitializeWindowItems, which loads the data, fills
 * the widgets and blocks in show() until the dialog closes. The constructor builds all panels
 * before ciMakeWindowNLS sets their translated text. Choosing another combo item goes through
 * actionPerformed to ciFillCopyGroupTable, which asks the controller for that class and rewrites
 * the table from its flat list, two items per row.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgMgmtClassController;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DButtonPanel;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * The dialog is also the action listener for its help button and its management class combo.
 */
public class DPolicyInfo extends DDialog implements ActionListener,
		GlobalConst, DFcgNLSMsgs {
	// instance variables
	// ------------------

	private Object myOwner;
	/**
	 * Set only by ciInitializeWindowItems; ciFillCopyGroupTable reads it, so the table cannot be
	 * filled before that call.
	 */
	private DcgMgmtClassController theController;

	private JLabel titleLabel;

	private JLabel domainLabel, domainField;
	private JLabel serverLabel, serverField;
	private JLabel activePSLabel, activePSField;
	private JLabel activationDateLabel, activationDateField;
	private JLabel defMgmtClassLabel, defMgmtClassField;

	private JLabel mgmtClassLabel;
	private JComboBox mgmtClassCombo;

	/**
	 * Read-only model behind copyGroupTable; its row count is reset on each refill.
	 */
	private DefaultTableModel tableModel;
	private JScrollPane scrollPane;
	private JTable copyGroupTable;

	private JButton okButton = null;
	private JButton cancelButton = null;
	private JButton helpButton;
	private TitledBorder border;
	private JPanel titlePanel; // Border Title
	private DButtonPanel buttonPanel; // For Ok/Cancel/Help buttons
	private JPanel mainPanel; //  Main Panel,

	/**
	 * One GridBagLayout instance serves titlePanel, mainPanel and the outer panel built in
	 * getMainPanel; this works because the layout keys its constraints by component and every
	 * component added is distinct.
	 */
	private GridBagLayout gridbagLayout = new GridBagLayout();
	/**
	 * Reused for many components; GridBagLayout.setConstraints stores a clone, so changing this
	 * object afterwards does not move components already placed.
	 */
	private GridBagConstraints constraints = new GridBagConstraints();

	// instance methods
	// ----------------

	public DPolicyInfo(JFrame parentFrame) {
		// The empty title is replaced by ciMakeWindowNLS at the end of the constructor.
		super(parentFrame,"", true);
		Container contentPane = this.getContentPane();
		contentPane.setLayout(new BorderLayout());
		setModal(true);

		// The three getters create every label, the help button and the border, so they must run
		// before ciMakeWindowNLS, which sets text on those objects.
		contentPane.add(BorderLayout.NORTH, (JPanel) getTitlePanel());
		contentPane.add(BorderLayout.CENTER, (JPanel) getMainPanel());
		contentPane.add(BorderLayout.SOUTH, (JPanel) getbuttonPanel());
		this.addWindowListener(this);
		setResizable(false);

		ciMakeWindowNLS();
	}

	public static DPolicyInfo ciCreatePolicyInfo(Object owner) {
		
		// The dialog gets a fresh, never-shown JFrame as its owner; that frame exists only to
		// parent this dialog.
		DPolicyInfo policyInfo = new DPolicyInfo(new JFrame());
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
			DFcgTrace.trPrintf("In DPolicyInfo:ciCreatePolicyInfo()");
		}

		policyInfo.myOwner = owner;
		return policyInfo;
	}

	/**
	 * Returns the status from cgGetPolicyInfo, but only after the user closes the dialog, because
	 * the modal show() blocks; the widgets are filled whatever that status is.
	 */
	public short ciInitializeWindowItems(DcgMgmtClassController theController) {
		// Assigned first, because any action event from the combo reaches ciFillCopyGroupTable,
		// which reads this field.
		this.theController = theController;

		short result = theController.cgGetPolicyInfo();

		DFciGuiUtil.ciSetStaticText(domainField, theController.domainName);
		DFciGuiUtil.ciSetStaticText(serverField, theController.serverName);
		DFciGuiUtil.ciSetStaticText(activePSField, theController.activePolicy);
		DFciGuiUtil.ciSetStaticText(activationDateField,
				theController.activationDate);
		DFciGuiUtil.ciSetStaticText(defMgmtClassField,
				theController.defaultMgmtClass);

		// The combo starts on defaultMgmtIndex and the table is then filled for the same index, so
		// both agree when the dialog first appears.
		DGuiUtil.ciFillComboFromLinkedList(mgmtClassCombo,
				theController.mgmtClassList, theController.defaultMgmtIndex);
		// Fill copy group table

		ciFillCopyGroupTable(theController.defaultMgmtIndex);

		mgmtClassCombo.requestFocus();

		// Packing after the value labels hold their real text lets the dialog size fit the longest
		// value.
		pack();

		// On a modal dialog show() does not return until the dialog is hidden or disposed.
		show();
		// The hidden owner frame from ciCreatePolicyInfo is released once the dialog closes.
		getOwner().dispose();

		return result;
	}

	/**
	 * Fetches details for the class at mgmtClassIndex into the controller's mgmtInfoList, then
	 * reads it as a flat list: item 2*i goes to column 0 and item 2*i+1 to column 1 of row i. For
	 * example, six items give three rows, and row 1 shows items 2 and 3.
	 */
	public void ciFillCopyGroupTable(int mgmtClassIndex) {
		int i;
		int noRows;
		String str;

		// Get info on Backup Copy Group for Mgmt. Class selected by user
		theController.cgGetMgmtClassInfo(mgmtClassIndex);

		// Integer division: with an odd count such as 7 the last item gets no row, and zero items
		// leave the table empty.
		noRows = theController.mgmtInfoList.GetNumItems() / 2;

		// Because the table no longer creates columns from the model, this keeps the model at two
		// columns without resetting the widths from adjustFileTableColumns.
		tableModel.setColumnCount(2);
		tableModel.setRowCount(noRows);

		for (i = 0; i < noRows; i++) {
			str = ((String) theController.mgmtInfoList.GetItemAt(
					theController.mgmtInfoList, 2 * i).dataItem);

			tableModel.setValueAt(str, i, 0);

			str = ((String) theController.mgmtInfoList.GetItemAt(
					theController.mgmtInfoList, (2 * i + 1)).dataItem);

			tableModel.setValueAt(str, i, 1);

		}

	}

	/**
	 * Only the help button and the management class combo are acted on; events from other sources
	 * do nothing here.
	 */
	public void actionPerformed(ActionEvent evt) {

		if (evt.getSource() instanceof JButton) {
			JButton currentButton = (JButton) evt.getSource();

			if (currentButton == helpButton) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
					DFcgTrace
							.trPrintf("In DPolicyInfo:actionPerformed:Help button pressed");
				}
				DFcgHelp.displayHelp("HIDC_POLICYINFO_HELPPB", this);
			}
		} else if (evt.getSource() instanceof JComboBox) // Selected an item
															// from
															// Management Class
															// drop down list
		{
			JComboBox cb = (JComboBox) evt.getSource();
			// getSelectedIndex gives -1 when nothing is selected, and that value is passed on
			// unchanged.
			ciFillCopyGroupTable(cb.getSelectedIndex());
		}
	}

	/**
	 * Sets every static string from the message catalogue; the dialog title and the main panel's
	 * border share one message, while the value labels are filled later by
	 * ciInitializeWindowItems.
	 */
	public void ciMakeWindowNLS() {
		// Compose NLS for static component on this window.
		//
		DFciGuiUtil.ciSetDialogTitle(this,
				DFcgNLS.nlmessage(DSI_POLICY_WINDOW_TITLE));
		DFciGuiUtil.ciSetBorderTitle(border,
				DFcgNLS.nlmessage(DSI_POLICY_WINDOW_TITLE));
		DFciGuiUtil.ciSetStaticText(titleLabel,
				DFcgNLS.nlmessage(DSI_POLICY_TITLE));
		DFciGuiUtil.ciSetStaticText(serverLabel,
				DFcgNLS.nlmessage(DSI_POLICY_SERVER_NAME));
		DFciGuiUtil.ciSetStaticText(domainLabel,
				DFcgNLS.nlmessage(DSI_POLICY_DOMAIN));
		DFciGuiUtil.ciSetStaticText(activePSLabel,
				DFcgNLS.nlmessage(DSI_POLICY_ACTIVE_POLICY));
		DFciGuiUtil.ciSetStaticText(activationDateLabel,
				DFcgNLS.nlmessage(DSI_POLICY_ACTIVATION_DATE));

		DFciGuiUtil.ciSetStaticText(defMgmtClassLabel,
				DFcgNLS.nlmessage(DSI_POLICY_DEFAULT_MGM_CLASS));
		DFciGuiUtil.ciSetStaticText(mgmtClassLabel,
				DFcgNLS.nlmessage(DSI_POLICY_MGM_CLASS));
		DFciGuiUtil.ciSetButtonText(helpButton,
				DFcgNLS.nlmessage(DSI_HELP_BUTTON));

	}

	// -----------------------------------------------------------------------------
	//
	// getbuttonPanel()
	//

	private JPanel getbuttonPanel() {

		helpButton = new JButton();
		helpButton.setFont(defaultDialogFont);
		helpButton.addActionListener(this);
		helpButton.setActionCommand("Help");

		buttonPanel = new DButtonPanel();
		Vector buttons = new Vector();
		buttons.add(okButton);
		buttons.add(cancelButton);
		buttons.add(helpButton);

		buttonPanel.addButtons(buttons);
		// With helpButton as the root pane's default button, pressing Enter in the dialog opens
		// help.
		this.getRootPane().setDefaultButton(helpButton);
		return buttonPanel.getPanel();
	}

	// -----------------------------------------------------------------------------
	//
	// getTitlePanel()
	//

	private JPanel getTitlePanel() {
		titlePanel = new JPanel();
		titlePanel.setLayout(gridbagLayout);

		titleLabel = new JLabel();
		titleLabel.setFont(defaultHeaderFont);

		// The title label spans the whole row and is centred, with 10 pixels above it and 5 on the
		// other sides.
		DGuiUtil.ciSetGridBagConstraints(constraints, GridBagConstraints.REMAINDER, 1, 2, 0,
				GridBagConstraints.CENTER, new Insets(10, 5, 5, 5));
		gridbagLayout.setConstraints(titleLabel, constraints);
		titlePanel.add(titleLabel);
		return titlePanel;
	}

	// -----------------------------------------------------------------------------
	//
	// getMainPanel()
	//

	private JPanel getMainPanel() {

		// This local object shadows the constraints field for the rest of the method.
		GridBagConstraints constraints = new GridBagConstraints();

		mainPanel = new JPanel();
		mainPanel.setLayout(gridbagLayout);

		// Server First Line

		serverLabel = new JLabel();
		serverLabel.setFont(defaultDialogFont);
		// Each row pairs a right-aligned label taking one cell with a left-aligned value given
		// GridBagConstraints.REMAINDER, which ends the grid row; the same pattern repeats for the
		// six rows below.
		DGuiUtil.ciSetGridBagConstraints(constraints, 1, 1, 2.0, 0,
				GridBagConstraints.EAST, new Insets(3, 5, 3, 5));
		((GridBagLayout) mainPanel.getLayout()).setConstraints(serverLabel,
				constraints);
		mainPanel.add(serverLabel);

		serverField = new JLabel();
		serverField.setFont(defaultDialogFont);
		DGuiUtil.ciSetGridBagConstraints(constraints, GridBagConstraints.REMAINDER, 1, 2.0, 0,
				GridBagConstraints.WEST, new Insets(3, 5, 3, 5));
		((GridBagLayout) mainPanel.getLayout()).setConstraints(serverField,
				constraints);
		mainPanel.add(serverField);

		// Domain Second Line

		domainLabel = new JLabel();
		domainLabel.setFont(defaultDialogFont);
		DGuiUtil.ciSetGridBagConstraints(constraints, 1, 1, 2.0, 0,
				GridBagConstraints.EAST, new Insets(3, 5, 3, 5));
		((GridBagLayout) mainPanel.getLayout())
				.setConstraints(domainLabel, constraints);
		mainPanel.add(domainLabel);

		domainField = new JLabel();
		domainField.setFont(defaultDialogFont);
		DGuiUtil.ciSetGridBagConstraints(constraints, GridBagConstraints.REMAINDER, 1, 2.0, 0,
				GridBagConstraints.WEST, new Insets(3, 5, 3, 5));
		((GridBagLayout) mainPanel.getLayout()).setConstraints(domainField,
				constraints);
		mainPanel.add(domainField);

		// Active Policy Set third line

		activePSLabel = new JLabel();
		activePSLabel.setFont(defaultDialogFont);
		DGuiUtil.ciSetGridBagConstraints(constraints, 1, 1, 2.0, 0,
				GridBagConstraints.EAST, new Insets(3, 5, 3, 5));
		((GridBagLayout) mainPanel.getLayout()).setConstraints(activePSLabel,
				constraints);
		mainPanel.add(activePSLabel);

		activePSField = new JLabel();
		activePSField.setFont(defaultDialogFont);
		DGuiUtil.ciSetGridBagConstraints(constraints,GridBagConstraints.REMAINDER , 1, 2.0, 0,
				GridBagConstraints.WEST, new Insets(3, 5, 3, 5));
		((GridBagLayout) mainPanel.getLayout()).setConstraints(activePSField,
				constraints);
		mainPanel.add(activePSField);

		// Activation date fourth line

		activationDateLabel = new JLabel();
		activationDateLabel.setFont(defaultDialogFont);
		DGuiUtil.ciSetGridBagConstraints(constraints, 1, 1, 2.0, 0,
				GridBagConstraints.EAST, new Insets(3, 5, 3, 5));
		((GridBagLayout) mainPanel.getLayout()).setConstraints(
				activationDateLabel, constraints);
		mainPanel.add(activationDateLabel);

		activationDateField = new JLabel();
		activationDateField.setFont(defaultDialogFont);
		DGuiUtil.ciSetGridBagConstraints(constraints,GridBagConstraints.REMAINDER , 1, 2.0, 0,
				GridBagConstraints.WEST, new Insets(3, 5, 3, 5));
		((GridBagLayout) mainPanel.getLayout()).setConstraints(
				activationDateField, constraints);
		mainPanel.add(activationDateField);

		// Default Mgmt class field fifth line

		defMgmtClassLabel = new JLabel();
		defMgmtClassLabel.setFont(defaultDialogFont);
		DGuiUtil.ciSetGridBagConstraints(constraints, 1, 1, 2.0, 0,
				GridBagConstraints.EAST, new Insets(3, 5, 3, 5));
		((GridBagLayout) mainPanel.getLayout()).setConstraints(defMgmtClassLabel,
				constraints);
		mainPanel.add(defMgmtClassLabel);

		defMgmtClassField = new JLabel();
		defMgmtClassField.setFont(defaultDialogFont);
		DGuiUtil.ciSetGridBagConstraints(constraints, GridBagConstraints.REMAINDER, 1, 2.0, 0,
				GridBagConstraints.WEST, new Insets(3, 5, 3, 5));
		((GridBagLayout) mainPanel.getLayout()).setConstraints(defMgmtClassField,
				constraints);
		mainPanel.add(defMgmtClassField);

		// Combo box line

		mgmtClassLabel = new JLabel();
		mgmtClassLabel.setFont(defaultDialogFont);
		DGuiUtil.ciSetGridBagConstraints(constraints, 1, 1, 2.0, 0,
				GridBagConstraints.EAST, new Insets(3, 5, 3, 5));
		((GridBagLayout) mainPanel.getLayout())
				.setConstraints(mgmtClassLabel, constraints);
		mainPanel.add(mgmtClassLabel);

		mgmtClassCombo = new JComboBox();
		mgmtClassCombo.setFont(defaultDialogFont);
		DGuiUtil.ciSetGridBagConstraints(constraints, GridBagConstraints.REMAINDER, 1, 2.0, 0,
				GridBagConstraints.WEST, new Insets(3, 5, 3, 5));
		((GridBagLayout) mainPanel.getLayout()).setConstraints(mgmtClassCombo,
				constraints);
		mainPanel.add(mgmtClassCombo);

		mgmtClassCombo.addActionListener(this);

		// Table for Backup Copy Groups

		tableModel = new DefaultTableModel() {
			// Every cell is read-only, so the table only displays values.
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		// Two placeholder identifiers create the two columns that adjustFileTableColumns
		// configures; they never appear because the header is removed below.
		Object[] columnTitles = { " ", " " };
		tableModel.setColumnIdentifiers(columnTitles);

		copyGroupTable = new JTable(tableModel);
		copyGroupTable.setFont(defaultDialogFont);

		// Set Table layout

		// Keep the column setup when the model changes
		copyGroupTable.setAutoCreateColumnsFromModel(false);

		// Don't resize columns automatically when the table size changes
		copyGroupTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// Must follow the JTable constructor, which built the two columns from the identifiers
		// above; with auto-create turned off, later model changes keep these widths.
		adjustFileTableColumns(); // Set column width's

		copyGroupTable.setShowGrid(false);
		copyGroupTable.setCellSelectionEnabled(false);

		// Remove table header
		copyGroupTable.setTableHeader(null);

		// Set table colors
		copyGroupTable.setGridColor(Color.white);

		// Set the size of the resulting table.
		copyGroupTable.setPreferredScrollableViewportSize(new Dimension(320,
				230));

		// Query table font to calculate row height
		FontMetrics fm = getFontMetrics(defaultDialogFont);
		// Rows are exactly one font line high, for example 16 pixels when the font height is 16.
		int fontHeight = fm.getHeight();

		// Set row height relative to font
		copyGroupTable.setRowHeight(fontHeight);

		// Define scroll pane for Backup Copy Group table
		scrollPane = new JScrollPane(copyGroupTable);
		// A white viewport makes the empty space below the last row match the white grid colour.
		scrollPane.getViewport().setBackground(Color.white);

		DGuiUtil.ciSetGridBagConstraints(constraints, GridBagConstraints.REMAINDER, 1, 2.0, 0,
				GridBagConstraints.CENTER, new Insets(5, 5, 5, 5));

		((GridBagLayout) mainPanel.getLayout()).setConstraints(scrollPane,
				constraints);
		mainPanel.add(scrollPane);

		// Set border for main panel

		border = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED));
		// Its title text is filled in later by ciMakeWindowNLS.
		border.setTitleFont(defaultDialogFont);

		mainPanel.setBorder(border);

		// final panel

		JPanel finalPanel = new JPanel();
		// Wraps mainPanel in another panel on the shared layout only to add outer margins: 5 top,
		// 10 left, 7 bottom, 10 right.
		finalPanel.setLayout(gridbagLayout);
		DGuiUtil.ciSetGridBagConstraints(constraints, GridBagConstraints.REMAINDER, 1, 2.0, 0,
				GridBagConstraints.CENTER, new Insets(5, 10, 7, 10));

		gridbagLayout.setConstraints(mainPanel, constraints);
		finalPanel.add(mainPanel);
		return finalPanel;
	}

	/**
	 * Column 0 prefers 215 within 200 to 600, and column 1 prefers 2000 within 1000 to 2000. It
	 * needs copyGroupTable already built by getMainPanel, or it throws NullPointerException.
	 */
	public void adjustFileTableColumns() {

		DefaultTableColumnModel columnModel = (DefaultTableColumnModel) copyGroupTable
				.getColumnModel();

		// Set column widths for the copy group table
		
		TableColumn column = columnModel.getColumn(0);
		column.setPreferredWidth(215);
		column.setMaxWidth(600);
		column.setMinWidth(200);
		column.sizeWidthToFit();

		column = columnModel.getColumn(1);
		column.setPreferredWidth(2000);
		column.setMaxWidth(2000);
		column.setMinWidth(1000);
		column.sizeWidthToFit();
	}

}

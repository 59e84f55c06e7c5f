/*
 * Builds and runs a modal preview dialog in which the user picks backup or archive, a filter, a
 * place in the client file system tree and an output file name, then passes the choices to a
 * preview controller. ciDoPreview constructs the dialog, fills the tree view from the controller's
 * file system tree, applies localized texts and shows it, blocking until the dialog is disposed.
 * The constructor sets the controller, combo type, delimiter and tree view before building the
 * panels, because getMainPanel reads all of them. The OK button starts disabled, and
 * ciDisEnableFunction toggles it according to whether the tree root is selected. On a confirmed
 * OK, actionPerformed writes filter, backupType and prevFileName into the controller and then
 * sends it an inform.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgPreviewController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DButtonPanel;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DFileChooser;
import COM.ibm.storage.adsm.shared.clientgui.DHierArrayView;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgClientFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Backup/Archive Preview dialog window
 */

public class DPreview extends DDialog
		implements ActionListener, GlobalConst, RCConst, SessConst, dstypes, DFcgNLSMsgs {

	/* Preview dialog (modal) guis */
	private static DHierArrayView fsListbox = null;

	/* File system tree taken from the controller */
	private static DcgClientFileSystemTree fsTree = null;

	/**
	 * Supplies the file system tree and the application mode, and receives the chosen filter,
	 * backup type and file name. Like the other static fields, it is replaced by each new dialog's
	 * constructor.
	 */
	private static DcgPreviewController myController = null;

	// Container
	private Container contentPane = getContentPane();

	// panels
	private JPanel mainPanel = null;
	/**
	 * Holds OK, Cancel and Help; the Browse button sits in the main panel next to the file name
	 * field.
	 */
	private DButtonPanel buttonPanel = null;

	// labels
	private JTextArea descrLabel = null;
	/**
	 * The "*"-prefixed texts given at creation are replaced by localized strings in
	 * ciMakeWindowNLS.
	 */
	private JLabel functionLabel = null, filterLabel = null, fileNameLabel = null;

	// fields
	private JTextField fileNameEdit = null;

	// buttons
	private JButton browseButton = null, okButton = null, helpButton = null, cancelButton = null;

	// combo boxes
	private JComboBox functionCombo = null, filterCombo = null;

	// scroll pane
	private JScrollPane scrollPane = null;

	// which functions the function combo offers
	private static short functionComboType;

	/**
	 * The client agent's directory delimiter, boxed once in the constructor. It is used by the
	 * tree view, to build the default DSM_LOG path, and by the OK button's long-name check.
	 */
	private Character delimiter;

	/**
	 * Placeholder root for the tree view; ciInitializeListboxes gives it the file system root link
	 * as its user object and expands it.
	 */
	private DefaultMutableTreeNode dummyRoot = new DefaultMutableTreeNode("DummyRoot");

	/**
	 * theFunctionComboType 0 offers backup and archive, 1 offers backup only and 2 offers archive
	 * only, as getMainPanel fills the function combo.
	 */
	public DPreview(DcgPreviewController newController, JFrame frame, short theFunctionComboType) {
		super(frame, "", true);
		setName("DPreviewDialog");
		setModal(true);
		contentPane.setLayout(new BorderLayout());

		// These must be set before getMainPanel runs below, since it reads the controller's mode,
		// the combo type and the delimiter.
		myController = newController;
		functionComboType = theFunctionComboType;
		delimiter = new Character(DcgSharedBaseController.agentInfo.agentDirDelimiter);

		// Dialog should use the same tree, but different tree view
		fsTree = myController.fileSystemTree;

		// The view starts with only the dummy root and is not tied to fsTree until
		// ciInitializeListboxes.
		fsListbox = new DHierArrayView(dummyRoot, true);
		fsListbox.dirDelimiter = delimiter;
		((DefaultTreeModel) fsListbox.getModel()).setAsksAllowsChildren(true);
		fsListbox.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		// The view handles its own selection and expansion events.
		fsListbox.addTreeSelectionListener(fsListbox);
		fsListbox.addTreeExpansionListener(fsListbox);
		fsListbox.putClientProperty("JTree.lineStyle", "Angled");
		fsListbox.setName("dirtree");

		// Binds the arrow keys to the standard JTree navigation actions in the view's focused
		// input map.
		fsListbox.getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
		fsListbox.getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");
		fsListbox.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
		fsListbox.getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");

		// The main panel is built first and creates browseButton and the labels, then
		// getButtonsPanel creates the rest; ciMakeWindowNLS needs all of them to exist.
		contentPane.add(getMainPanel(), BorderLayout.CENTER);
		contentPane.add(getButtonsPanel(), BorderLayout.SOUTH);
		addWindowListener(this);
		setResizable(true);
	}

	/**
	 * Handle events from the buttons.
	 *
	 * @param e
	 *            ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		// Both combo boxes also send action events here, but they are ignored. Combo choices are
		// read only when OK is confirmed.
		if (e.getSource() instanceof JButton) {
			JButton btn = (JButton) e.getSource();

			if (btn == okButton) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
					DFcgTrace.trPrintf("OK button pressed");
				}

				// reject a long file name that contains no directory delimiter
				if (fileNameEdit.getText().length() > 50
						&& fileNameEdit.getText().indexOf(delimiter.charValue()) == -1) {
					// A name over 50 characters with no delimiter is refused, its text is selected
					// for retyping, and the dialog stays open. For example, 51 characters without
					// the delimiter are refused, while 60 characters containing it pass.
					new DMessageAlertBox(new JFrame())
							.msgAlertBoxString(
									DFcgNLS.nlmessage(DSI_RC_FileNameTooLong), 1,
									DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

					fileNameEdit.requestFocus();
					fileNameEdit.setSelectionStart(0);
					fileNameEdit.setSelectionEnd(fileNameEdit.getText().length());

				} else {
					// Only a true answer to the proceed question updates the controller; either
					// way the dialog is disposed below.
					if (new DMessageAlertBox(new JFrame())
							.msgAlertBoxString(
									DFcgNLS.nlmessage(DSI_PREVIEW_PROCEED_QUESTION),
									4, DFcgNLS.nlmessage(DSI_GENERIC_TITLE))) {
						// Index 0, 1 or 2 follows the order in which getMainPanel adds the three
						// filter items.
						myController.filter = (byte) filterCombo.getSelectedIndex();
						// Index 0 means backup unless the combo type is 2, where the only entry is
						// archive. Traced: type 0 index 0 gives 2, type 0 index 1 gives 4, type 1
						// index 0 gives 2, and type 2 index 0 gives 4.
						if (functionCombo.getSelectedIndex() == 0 && functionComboType != 2) {
							myController.backupType = 2;
						} else {
							myController.backupType = 4;
						}
						myController.prevFileName = fileNameEdit.getText();

						boolean retVal = false;

						if (!retVal) {
							// The controller gets the inform only after its filter, backupType and
							// prevFileName fields are set, so they are in place when it handles
							// it.
							DFcgInforms preFormCallInform = new DFcgInforms(3035);

							myController.cgListenToInforms(preFormCallInform);
						}
					}

					// Disposing ends the blocking show call in ciDoPreview.
					dispose();
				}
			} else if (btn == cancelButton) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
					DFcgTrace.trPrintf("Cancel button pressed");
				}
				dispose();
			} else if (btn == browseButton) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
					DFcgTrace.trPrintf("Browse button pressed");
				}

				StringBuffer fileName = new StringBuffer();
				// The field's current text becomes the chooser's starting name.
				DFciGuiUtil.ciGetEditFieldText(fileNameEdit, fileName);

				DFileChooser fileChooser = new DFileChooser(0,
						1,
						DFcgNLS.nlmessage(DSI_Preview_Location), fileName.toString(),
						null);

				// A null selection leaves the field unchanged.
				if (fileChooser.getTheSelection() != null) {
					DFciGuiUtil.ciSetEditFieldText(fileNameEdit, fileChooser.getTheSelection());
				}
			} else if (btn == helpButton) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
					DFcgTrace.trPrintf("Help button pressed");
				}
				DFcgHelp.displayHelp("HIDC_PREVIEW_IELIST_HELPPB", this);
			}
		}
	}

	/**
	 * Sets the Strings of the Dialog into the fields.
	 */
	public void ciMakeWindowNLS() {
		// Must run after both panels are built. browseButton gets its text even in shared mode,
		// where it is never added to the panel.
		DFciGuiUtil.ciSetButtonText(browseButton,
				DFcgNLS.nlmessage(DSI_GENERIC_BROWSEDOTDOTDOT));
		DFciGuiUtil.ciSetButtonText(okButton, DFcgNLS.nlmessage(DSI_GENERIC_OK));
		DFciGuiUtil.ciSetButtonText(cancelButton,
				DFcgNLS.nlmessage(DSI_GENERIC_CANCEL));
		DFciGuiUtil.ciSetButtonText(helpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));
		DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_Preview_Title));
		DFciGuiUtil.ciSetStaticText(descrLabel,
				DFcgNLS.nlmessage(DSI_Preview_Description));
		DFciGuiUtil.ciSetStaticText(functionLabel,
				DFcgNLS.nlmessage(DSI_Preview_Function));
		DFciGuiUtil.ciSetStaticText(filterLabel, DFcgNLS.nlmessage(DSI_Preview_Filter));
		DFciGuiUtil.ciSetStaticText(fileNameLabel,
				DFcgNLS.nlmessage(DSI_Preview_Destination));
	}

	/**
	 * Always returns 0; the outcome reaches the controller through actionPerformed instead. The
	 * tree is filled and texts are set before pack, so the packed size reflects the localized
	 * strings.
	 */
	public static short ciDoPreview(DcgPreviewController newController,
			JFrame currentWindow,
			short newFunctionComboType) {

		short retVal = 0;

		DPreview previewDialog = new DPreview(newController, currentWindow,
				newFunctionComboType);
		previewDialog.ciInitializeListboxes();

		previewDialog.ciMakeWindowNLS();
		previewDialog.pack();
		// Blocks until the dialog is disposed, because the dialog is modal.
		previewDialog.show();

		return retVal;
	}

	public JPanel getButtonsPanel() {

		okButton = new JButton();
		cancelButton = new JButton();
		helpButton = new JButton();

		okButton.setFont(defaultDialogFont);
		cancelButton.setFont(defaultDialogFont);
		helpButton.setFont(defaultDialogFont);

		buttonPanel = new DButtonPanel();
		Vector<JButton> buttons = new Vector<JButton>();
		buttons.add(okButton);
		buttons.add(cancelButton);
		buttons.add(helpButton);

		buttonPanel.addButtons(buttons);

		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		helpButton.addActionListener(this);
		// OK stays disabled until ciDisEnableFunction enables it.
		DFciGuiUtil.ciDisEnableButton(okButton, false);
		return (buttonPanel.getPanel());
	}

	/**
	 * Get panel to contain the main elements of dialog window
	 *
	 * @return JPanel the resulting main panel
	 */
	public JPanel getMainPanel() {

		// GridBagLayout config.
		GridBagLayout gbl = new GridBagLayout();
		// One constraints object is reused for every row. setConstraints stores a copy, including
		// the insets, so later changes do not move components already placed. Each component takes
		// the whole row except in application mode, where the field and the browse button share
		// one.
		GridBagConstraints gbc = new GridBagConstraints();

		int row = 0;
		String dsmLog = null;

		mainPanel = new JPanel();
		mainPanel.setName("mainPanel");
		mainPanel.setLayout(gbl);

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5, 10, 5, 10);

		descrLabel = new JTextArea("");
		descrLabel.setFont(defaultDialogFont);
		descrLabel.setEditable(false);
		descrLabel.setLineWrap(true);
		descrLabel.setWrapStyleWord(true);
		descrLabel.setForeground(mainPanel.getForeground());
		descrLabel.setBackground(mainPanel.getBackground());
		descrLabel.setBounds(30, 50, 440, 150);
		gbc.gridx = 0;
		gbc.gridy = row;
		gbl.setConstraints(descrLabel, gbc);
		mainPanel.add(descrLabel);
		row++;

		// Preview function
		functionLabel = new JLabel("*" + "Which function would you like to preview?");
		functionLabel.setFont(defaultDialogFont);
		gbc.gridx = 0;
		gbc.gridy = row;
		gbl.setConstraints(functionLabel, gbc);
		mainPanel.add(functionLabel);
		row++;

		functionCombo = new javax.swing.JComboBox();
		functionCombo.setFont(defaultDialogFont);
		// Type 0 adds both items, 1 only backup and 2 only archive, so index 0 is archive only for
		// type 2.
		if (functionComboType == 1
				|| functionComboType == 0) {
			functionCombo.addItem(DFcgNLS.nlmessage(DSI_BACKUP_BACKUP));
		}
		if (functionComboType == 2
				|| functionComboType == 0) {
			functionCombo.addItem(DFcgNLS.nlmessage(DSI_ARCHIVE_ARCHIVE));
		}
		functionCombo.addActionListener(this);
		gbc.gridx = 0;
		gbc.gridy = row;
		gbl.setConstraints(functionCombo, gbc);
		mainPanel.add(functionCombo);
		row++;

		// Preview action
		filterLabel = new JLabel("*" + "What would you like to preview?");
		filterLabel.setFont(defaultDialogFont);
		gbc.gridx = 0;
		gbc.gridy = row;
		gbl.setConstraints(filterLabel, gbc);
		mainPanel.add(filterLabel);
		row++;

		filterCombo = new javax.swing.JComboBox();
		filterCombo.setFont(defaultDialogFont);
		// Item order fixes the filter index that actionPerformed stores in the controller.
		filterCombo.addItem(DFcgNLS.nlmessage(DSI_RESTART_REPLACE_ALL));
		filterCombo.addItem(DFcgNLS.nlmessage(DSI_OBJINO_INCLUDED));
		filterCombo.addItem(DFcgNLS.nlmessage(DSI_OBJINO_EXCLUDED_CHECKBOX));
		filterCombo.addActionListener(this);
		gbc.gridx = 0;
		gbc.gridy = row;
		gbl.setConstraints(filterCombo, gbc);
		mainPanel.add(filterCombo);
		row++;

		// scroll pane containing listbox
		fsListbox.setFont(defaultDialogFont);
		scrollPane = new JScrollPane(fsListbox);
		// The preferred width of 100 is stretched to the panel width by the horizontal fill.
		scrollPane.setPreferredSize(new Dimension(100, 220));
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;

		gbc.gridx = 0;
		gbc.gridy = row;
		gbl.setConstraints(scrollPane, gbc);
		mainPanel.add(scrollPane);
		row++;

		// filename label
		fileNameLabel = new JLabel("*Filename where result will be stored:");
		fileNameLabel.setFont(defaultDialogFont);
		gbc.gridx = 0;
		gbc.gridy = row;
		// Removes vertical padding so the label sits close to the field below it.
		gbc.insets.top = 0;
		gbc.insets.bottom = 0;
		gbl.setConstraints(fileNameLabel, gbc);
		mainPanel.add(fileNameLabel);
		row++;

		// new filename editmask
		if (myController.isApplicationMode()) {
			// Only application mode consults DSM_LOG; shared mode always uses the bare name.
			dsmLog = System.getProperty("DSM_LOG");
		}

		String prevFileName;
		if ((dsmLog != null) && (dsmLog.length() > 0)) {
			// For example, DSM_LOG "/tmp/logs" with delimiter '/' gives "/tmp/logs/dsmprev.txt";
			// an empty or unset property gives "dsmprev.txt".
			prevFileName = new StringBuffer().append(dsmLog).append(delimiter)
					.append("dsmprev.txt").toString();
		} else {
			prevFileName = "dsmprev.txt";
		}

		fileNameEdit = new JTextField(prevFileName);
		fileNameEdit.setFont(defaultDialogFont);

		if (!(myController.isApplicationMode())) // shared mode
		{
			// In shared mode the field is read-only and later hidden, so the default name is used
			// and, at 11 characters, never fails the 50-character check.
			fileNameEdit.setEditable(false);
			gbc.insets.top = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
		} else {
			// RELATIVE width leaves the last cell of the row for the browse button.
			fileNameEdit.setColumns(30);
			gbc.insets.top = 4; // the distance between browsebutton and Editfield
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridwidth = GridBagConstraints.RELATIVE;
			gbc.anchor = GridBagConstraints.WEST;

		}

		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.insets.bottom = 5;
		gbl.setConstraints(fileNameEdit, gbc);
		mainPanel.add(fileNameEdit);
		browseButton = new JButton();
		browseButton.addActionListener(this);
		browseButton.setFont(defaultDialogFont);

		if (myController.isApplicationMode()) {
			// The browse button fills the rest of the same row and is right-aligned.
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.EAST;

			gbc.gridx = GridBagConstraints.RELATIVE;
			gbc.gridy = row;
			gbc.insets.top = 0;
			gbc.insets.bottom = 5;
			gbl.setConstraints(browseButton, gbc);
			mainPanel.add(browseButton);

		} else {
			// The label and field are hidden rather than removed, and no browse button is added.
			fileNameLabel.setVisible(false);
			fileNameEdit.setVisible(false);
		}
		row++;

		return (mainPanel);
	}

	/**
	 * Must be called after construction and before show, because show blocks. It ties the view to
	 * this dialog and to the controller's tree, fills it, then makes the top node represent the
	 * file system root.
	 */
	public void ciInitializeListboxes() {
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
			DFcgTrace.trPrintf("In DPreviewDialog.ciInitializeListboxes(): Entry");
		}

		// Attach listbox to the data storage
		fsListbox.ciInitialize(this);
		fsListbox.ciInstallDataStorage(fsTree);

		// Fill the view with data
		fsListbox.ciFillListFromTree();
		requestFocus();

		fsListbox.setFocus();

		invalidate();

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
			DFcgTrace.trPrintf("DPreviewDialog.ciInitializeListboxes: About to fill tree");
		}
		// Start off with root expanded.
		DFcgTreeLink h_file = fsTree.cgGetRoot();

		// The node at row 0, the top of the view, is taken as the root to receive the file system
		// root link.
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) fsListbox
				.getPathForRow(0).getPathComponent(0);

		rootNode.setUserObject(h_file);

		// Add a dummy node as a placeholder so the root can be expanded
		rootNode.add(new DefaultMutableTreeNode("Temp"));

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
			DFcgTrace.trPrintf("Expanding children of root");
		}
		// Expanding replaces nothing here by itself; the view's own expansion handling loads the
		// root's children.
		fsListbox.ciExpandNode(rootNode);

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
			DFcgTrace.trPrintf("DPreviewDialog.ciInitializeListboxes: Exit");
		}

	}

	/**
	 * Enables OK only while the tree's root node is selected; selecting any other node, or
	 * nothing, disables it.
	 */
	public void ciDisEnableFunction() {
		if (fsListbox.isNodeSelected((DefaultMutableTreeNode) fsListbox.getModel().getRoot())) {
			DFciGuiUtil.ciDisEnableButton(okButton, true);
		} else {
			DFciGuiUtil.ciDisEnableButton(okButton, false);
		}

	}

}

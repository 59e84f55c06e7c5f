/*
 * Shows a modal dialog with the backup or archive copy group settings of one management class. The
 * work is shared with the policy panel passed in: it registers each field under an option name
 * ending in "/" plus the selected class index, loads values, and supplies help and mnemonics. The
 * constructor builds the layout, centers the dialog and blocks in show(). When the window opens,
 * the fields that do not apply to the chosen mode are hidden, data is loaded and the parent dialog
 * is hidden. It is shown again once this dialog is disposed.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DBaseOptionDataController;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsName;
import COM.ibm.storage.adsm.shared.comgui.JSelToggleButtonModel;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;

import com.ibm.ps.uil.help.UilComponentLevelHelpViewBean;
import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * One class serves both modes: the backupType flag picks the title, the help texts, the option
 * name prefixes ("Back..." or "Arch...") and which fields stay visible.
 */
public class DhgvClientNodePropsCopyGroup extends javax.swing.JDialog implements DscrIOptionsName
{
	BorderLayout lybrdMgmtClassDetails = new BorderLayout();

	private DBaseOptionDataController p_OptionDataController;
	private DhgvClientNodePropsPolicy p_PolicyNodeOpt;

	/**
	 * Hidden in this_windowOpened and shown again in this_windowClosed, so only one of the two
	 * dialogs is visible at a time.
	 */
	private JDialog p_dlgParent = null; // The Management Class dialog

	/**
	 * Field initializers run before the constructor body, so both names are ready for its trace
	 * line; e.g. a full name "a.b.Foo" gives the short name "Foo".
	 */
	protected String p_sClassNameFull = getClass().getName();
	protected String p_sClassName = (getClass().getName().substring(
			getClass().getName().lastIndexOf(".") + 1));

	protected boolean p_bDisplayOnly = false;
	/**
	 * Read by jbInit, createOptionGui, loadOptionData and this_windowOpened; it must be set before
	 * jbInit runs.
	 */
	private boolean p_backupType = true;  // true= backup
	/**
	 * Appended to every option name so each management class keeps its own values, e.g. selected
	 * index 2 gives "BackCopyFreq/2"; the default "0" is replaced in the constructor before any
	 * name is built.
	 */
	protected String mcIndex = String.valueOf(0);

	JPanel jpnlContents = new javax.swing.JPanel();
	Border brdContents;
	BorderLayout lybrdContents = new BorderLayout();
	JPanel jpnlCopyGroup = new javax.swing.JPanel();
	JScrollPane jscpCopyGroup = new javax.swing.JScrollPane();
	GridBagLayout lygrbCopyGroup = new java.awt.GridBagLayout();

	UilComponentLevelHelpViewBean p_FieldDescriptionArea;
	JPanel jpnlButtons = new javax.swing.JPanel();
	FlowLayout lyflwButtons = new FlowLayout();
	JButton jbtnCancel = new javax.swing.JButton();
	JButton jbtnOk = new javax.swing.JButton();

	JStatusTextField jstfCopyName = new JStatusTextField();
	JStatusTextField jstfCopyFreq = new JStatusTextField();
	JStatusTextField jstfVerExists = new JStatusTextField();
	JStatusTextField jstfVerDeleted = new JStatusTextField();
	JStatusTextField jstfRetExtra = new JStatusTextField();
	JStatusTextField jstfRetOnly = new JStatusTextField();
	JStatusTextField jstfRetVer = new JStatusTextField();
	JStatusTextField jstfCopySerial = new JStatusTextField();
	JStatusTextField jstfCopyDest = new JStatusTextField();
	UilTitledPanelBean jpnlCopyMode = new com.ibm.ps.uil.util.UilTitledPanelBean();
	GridBagLayout lygrbCopyMode = new java.awt.GridBagLayout();
	ButtonGroup btgrCopyMode = new ButtonGroup();
	JRadioButton jrbtCopyModeModified = new JRadioButton();
	JRadioButton jrbtCopyModeAbsolute = new JRadioButton();

	//Construct the dialog
	public DhgvClientNodePropsCopyGroup(DhgvClientNodePropsPolicy nodePropsPolicy, DhgvClientNodePropsManagementClass nodePropsManagementClass, boolean backupType)
	{
		// Modal from the start, owned by the preference editor's parent rather than by the
		// management class dialog.
		super(nodePropsPolicy.p_BasePrefEditor.getParent(), true);
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering " + p_sClassName
					+ ".DhgvClientNodePropsCopyGroup("
					+ String.valueOf(p_OptionDataController)+")");

		p_backupType = backupType;
		p_PolicyNodeOpt = nodePropsPolicy;
		p_dlgParent = nodePropsManagementClass;
		// In display-only mode, disableIfDisplayOnly makes the fields read-only and jbInit skips
		// mnemonics.
		p_bDisplayOnly = nodePropsPolicy.p_BasePrefEditor.isDisplayOnly();

		if (p_backupType)
		{
			p_PolicyNodeOpt.setHelpFor(jpnlContents,DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_BACK,DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_BACK_FDA_DESC);
			p_PolicyNodeOpt.setHelpFor(jpnlButtons,DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_BACK,DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_BACK_FDA_DESC);
		}
		else
		{
			p_PolicyNodeOpt.setHelpFor(jpnlContents,DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_ARCH,DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_ARCH_FDA_DESC);
			p_PolicyNodeOpt.setHelpFor(jpnlButtons,DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_ARCH,DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_ARCH_FDA_DESC);
		}

		// Index of the management class selected in the policy panel
		mcIndex = String.valueOf(p_PolicyNodeOpt.jlstMgmtClasses
					.getSelectedIndex());	
	
		// jbInit must run after mcIndex is set, because it builds every field's option name from
		// it; if it throws, the trace is printed and the partly built dialog is still centered and
		// shown.
		try
		{
			jbInit();
			pack();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		//Center the window
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Clamps the size to the screen before centering, e.g. on a 1024x768 screen a 500x420
		// dialog is placed at (262, 174).
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height)
		{
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width)
		{
			frameSize.width = screenSize.width;
		}
		this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		setModal(true);
		// On a modal dialog this call does not return until the dialog is disposed; loading
		// happens inside it through windowOpened.
		show();
	}

	//Component initialization
	private void jbInit() throws Exception
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering " + p_sClassName
					+ ".init()");

		// Reuses the preference notebook's border so the contents match the editor.
		brdContents = p_PolicyNodeOpt.p_BasePrefEditor.notebook.getBorder();
		jpnlContents.setBorder(brdContents);

		jpnlContents.setLayout(lybrdContents);	
		getContentPane().setLayout(lybrdMgmtClassDetails);
		// Closing from the title bar disposes like OK, so windowClosed shows the parent again.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// windowOpened starts the data load, and windowClosed brings the parent back; both OK and
		// the title bar close reach windowClosed through dispose.
		addWindowListener(new WindowAdapter()
		{
			public void windowOpened(WindowEvent e)
			{
				this_windowOpened(e);
			}
			public void windowClosed(WindowEvent event)
			{
				this_windowClosed(event);
			}
		});

		// Right-aligned button row; the fixed preferred height keeps the bar from growing.
		jpnlButtons.setPreferredSize(new Dimension(137, 32));
		jpnlButtons.setLayout(lyflwButtons);
		lyflwButtons.setAlignment(FlowLayout.RIGHT);
		lyflwButtons.setVgap(3);

		jbtnOk.setPreferredSize(new Dimension(100, 24));
		jbtnOk.setMargin(new Insets(2, 2, 2, 2));
		jbtnOk.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_OK));
		jbtnOk.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jbtnOk_actionPerformed(e);
			}
		});
		jbtnCancel.setPreferredSize(new Dimension(100, 24));
		jbtnCancel.setMargin(new Insets(2, 2, 2, 2));
		jbtnCancel.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_CANCEL));
		// Cancel is hidden, so OK is the only button and there is no revert path in this dialog.
		jbtnCancel.setVisible(false);
		jpnlButtons.add(jbtnOk, null);
		jpnlButtons.add(jbtnCancel, null);
		// Placed at LINE_START of the contents panel, to the left of the scrolled fields.
		p_FieldDescriptionArea = new UilComponentLevelHelpViewBean();

		jpnlCopyGroup.setLayout(lygrbCopyGroup);
		jpnlCopyGroup.setPreferredSize(new Dimension(430, 360));
		jscpCopyGroup.setBorder(null);
		jstfCopyName.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_NAME));
		jstfCopyName.setPanel(p_PolicyNodeOpt);
		// Each field's option name must match the name given to addOptionGui in createOptionGui;
		// the copy name uses "CopyName/" in both modes.
		jstfCopyName.setOptionName("CopyName/"+mcIndex);	
		jstfCopyFreq.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_FREQ));
		jstfCopyFreq.setPanel(p_PolicyNodeOpt);
		if (p_backupType)
			jstfCopyFreq.setOptionName("BackCopyFreq/"+mcIndex);	
		else
			jstfCopyFreq.setOptionName("ArchCopyFreq/"+mcIndex);	
		jstfVerExists.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_VEREXISTS));
		jstfVerExists.setPanel(p_PolicyNodeOpt);
		// These four names always use the "Back" prefix; in archive mode the fields are hidden in
		// this_windowOpened and never registered.
		jstfVerExists.setOptionName("BackCopyVerExists/"+mcIndex);	
		jstfVerDeleted.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_VERDELETED));
		jstfVerDeleted.setPanel(p_PolicyNodeOpt);
		jstfVerDeleted.setOptionName("BackCopyVerDeleted/"+mcIndex);	
		jstfRetExtra.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_RETEXTRA));
		jstfRetExtra.setPanel(p_PolicyNodeOpt);
		jstfRetExtra.setOptionName("BackCopyRetExtra/"+mcIndex);	
		jstfRetOnly.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_RETONLY));
		jstfRetOnly.setPanel(p_PolicyNodeOpt);
		jstfRetOnly.setOptionName("BackCopyRetOnly/"+mcIndex);	
		jstfRetVer.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_RETVER));
		jstfRetVer.setPanel(p_PolicyNodeOpt);
		// Archive-only field; it is hidden in backup mode.
		jstfRetVer.setOptionName("ArchCopyRetVer/"+mcIndex);	
		jstfCopySerial.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_SERIAL));
		jstfCopySerial.setPanel(p_PolicyNodeOpt);
		if (p_backupType)
			jstfCopySerial.setOptionName("BackCopySerial/"+mcIndex);	
		else
			jstfCopySerial.setOptionName("ArchCopySerial/"+mcIndex);	
		jstfCopyDest.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_DEST));
		jstfCopyDest.setPanel(p_PolicyNodeOpt);
		if (p_backupType)
			jstfCopyDest.setOptionName("BackCopyDest/"+mcIndex);	
		else
			jstfCopyDest.setOptionName("ArchCopyDest/"+mcIndex);	
		jpnlCopyMode.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_MODE));
		jpnlCopyMode.setTitleStyle(Font.BOLD);
		jpnlCopyMode.setLayout(lygrbCopyMode);
		jrbtCopyModeModified.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_MODE_MODIFIED));
		// The custom model is required: disableIfDisplayOnly casts the model to
		// JSelToggleButtonModel to block selection.
		jrbtCopyModeModified.setModel(new JSelToggleButtonModel());
		btgrCopyMode.add(jrbtCopyModeModified);
		jrbtCopyModeAbsolute.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_MODE_ABSOLUTE));
		jrbtCopyModeAbsolute.setModel(new JSelToggleButtonModel());
		btgrCopyMode.add(jrbtCopyModeAbsolute);
		// Two-column grid: row 0 name and frequency, row 1 versions, row 2 retention, row 3
		// destination and serialization, row 4 archive retention; the add order does not matter,
		// because each constraint gives its cell.
		jpnlCopyGroup.add(jstfCopyName, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
		jpnlCopyGroup.add(jstfCopyFreq, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
		jpnlCopyGroup.add(jstfVerExists, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
		jpnlCopyGroup.add(jstfVerDeleted, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
		jpnlCopyGroup.add(jstfRetExtra, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
		jpnlCopyGroup.add(jstfRetOnly, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
		jpnlCopyGroup.add(jstfRetVer, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
		jpnlCopyGroup.add(jstfCopyDest, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
		jpnlCopyGroup.add(jstfCopySerial, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
		jscpCopyGroup.getViewport().add(jpnlCopyGroup, null);
		jpnlCopyMode.add(jrbtCopyModeModified, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 10, 0, 10), 0, 0));
		jpnlCopyMode.add(jrbtCopyModeAbsolute, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
		// The copy mode panel spans both columns in row 5, and its weighty of 1.0 takes the spare
		// vertical space, keeping the fields at the top.
		jpnlCopyGroup.add(jpnlCopyMode, new GridBagConstraints(0, 5, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 10), 0, 0));
		jpnlContents.add(p_FieldDescriptionArea, BorderLayout.LINE_START);
		jpnlContents.add(jscpCopyGroup, BorderLayout.CENTER);

		getContentPane().add(jpnlContents, BorderLayout.CENTER);
		getContentPane().add(jpnlButtons, BorderLayout.SOUTH);

		// Mnemonics are given only to editable dialogs and only when the policy panel reports
		// support.
		if (!p_bDisplayOnly && p_PolicyNodeOpt.isMnemonicSupportAvailable())
		{
			setMnemonic();
		}
	}

	public void setMnemonic()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering " + p_sClassName
					+ ".setMnemonic()");

		// The list is cleared first, then each label asks the policy panel for a mnemonic from its
		// text in the order below, so that order decides which label asks first.
		p_PolicyNodeOpt.resetMnemonicList();

		jstfCopyName.setMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jstfCopyName.getText()));
		jstfCopyFreq.setMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jstfCopyFreq.getText()));
		jstfCopyDest.setMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jstfCopyDest.getText()));
		jstfVerExists.setMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jstfVerExists.getText()));
		jstfVerDeleted.setMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jstfVerDeleted.getText()));
		jstfRetExtra.setMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jstfRetExtra.getText()));
		jstfRetOnly.setMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jstfRetOnly.getText()));
		jstfRetVer.setMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jstfRetVer.getText()));
		jstfCopySerial.setMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jstfCopySerial.getText()));
		jrbtCopyModeModified.setMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jrbtCopyModeModified.getText()));
		jrbtCopyModeAbsolute.setMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jrbtCopyModeAbsolute.getText()));
	}	
	
	///////////////////////////////////////////////////////////////////////////
	// Behavior and internal methods.
	///////////////////////////////////////////////////////////////////////////

	
	/**
	 * Load the option data
	 */
	public void loadOptionData()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering " + p_sClassName
					+ ".loadOptionData()");

		// Fields must be registered before the load calls, which fill them by option name from the
		// "ManagementClassOpt" data.
		createOptionGui();

		p_PolicyNodeOpt.loadTextFieldData("ManagementClassOpt");
		p_PolicyNodeOpt.loadRadioButtonData("ManagementClassOpt");

		// Runs after loading, because display-only mode shows only the radio button that the
		// loaded data selected.
		disableIfDisplayOnly();

		// Resets the policy panel's changed flag once loading is done.
		p_PolicyNodeOpt.setOptionsChanged(false);

		// Applies again the same panel help that the constructor set, now after the fields have
		// been registered.
		if (p_backupType)
		{
			p_PolicyNodeOpt.setHelpFor(jpnlContents,DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_BACK,DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_BACK_FDA_DESC);
			p_PolicyNodeOpt.setHelpFor(jpnlButtons,DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_BACK,DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_BACK_FDA_DESC);
		}
		else
		{
			p_PolicyNodeOpt.setHelpFor(jpnlContents,DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_ARCH,DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_ARCH_FDA_DESC);
			p_PolicyNodeOpt.setHelpFor(jpnlButtons,DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_ARCH,DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_ARCH_FDA_DESC);
		}
	}

	/**
	 * Register the option fields with their help information
	 */
	private void createOptionGui()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering " + p_sClassName
					+ ".createOptionGui()");

		// Backup mode registers nine controls and archive mode six; each key must equal the
		// field's setOptionName value.
		p_PolicyNodeOpt.addOptionGui(jstfCopyName.getDataComponent(), "CopyName/"+mcIndex,
				DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_NAME,
				DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_NAME_FDA_DESC);

                if (p_backupType)
		{
			p_PolicyNodeOpt.addOptionGui(jstfCopyFreq.getDataComponent(), "BackCopyFreq/"+mcIndex,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_FREQ,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_FREQ_FDA_DESC);
			p_PolicyNodeOpt.addOptionGui(jstfCopyDest.getDataComponent(), "BackCopyDest/"+mcIndex,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_DEST,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_DEST_FDA_DESC);
			p_PolicyNodeOpt.addOptionGui(jstfVerExists.getDataComponent(), "BackCopyVerExists/"+mcIndex,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_VEREXISTS,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_VEREXISTS_FDA_DESC);
			p_PolicyNodeOpt.addOptionGui(jstfVerDeleted.getDataComponent(), "BackCopyVerDeleted/"+mcIndex,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_VERDELETED,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_VERDELETED_FDA_DESC);
			p_PolicyNodeOpt.addOptionGui(jstfRetExtra.getDataComponent(), "BackCopyRetExtra/"+mcIndex,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_RETEXTRA,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_RETEXTRA_FDA_DESC);
			p_PolicyNodeOpt.addOptionGui(jstfRetOnly.getDataComponent(), "BackCopyRetOnly/"+mcIndex,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_RETONLY,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_RETONLY_FDA_DESC);
			p_PolicyNodeOpt.addOptionGui(jstfCopySerial.getDataComponent(), "BackCopySerial/"+mcIndex,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_SERIAL,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_SERIAL_FDA_DESC);
			// The copy mode is registered as the whole button group under its own key; the radio
			// buttons themselves get no option name.
			p_PolicyNodeOpt.addOptionGui(btgrCopyMode, "BackCopyMode/"+mcIndex,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_MODE,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_MODE_FDA_DESC);
		}
		else
		{
			p_PolicyNodeOpt.addOptionGui(jstfCopyFreq.getDataComponent(), "ArchCopyFreq/"+mcIndex,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_FREQ,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_FREQ_FDA_DESC);
			p_PolicyNodeOpt.addOptionGui(jstfCopyDest.getDataComponent(), "ArchCopyDest/"+mcIndex,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_DEST,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_DEST_FDA_DESC);
			p_PolicyNodeOpt.addOptionGui(jstfRetVer.getDataComponent(), "ArchCopyRetVer/"+mcIndex,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_RETVER,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_RETVER_FDA_DESC);
			p_PolicyNodeOpt.addOptionGui(jstfCopySerial.getDataComponent(), "ArchCopySerial/"+mcIndex,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_SERIAL,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_SERIAL_FDA_DESC);
			p_PolicyNodeOpt.addOptionGui(btgrCopyMode, "ArchCopyMode/"+mcIndex,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_MODE,
					DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_MODE_FDA_DESC);
		}

		// The group is not a component, so each radio button gets its own help entry.
		p_PolicyNodeOpt.setHelpFor(jrbtCopyModeModified,
				DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_MODE_MODIFIED,
				DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_MODE_MODIFIED_FDA_DESC);
		p_PolicyNodeOpt.setHelpFor(jrbtCopyModeAbsolute,
				DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_MODE_ABSOLUTE,
				DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_MODE_ABSOLUTE_FDA_DESC);
	}

	void disableIfDisplayOnly()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering " + p_sClassName
					+ ".disableIfDisplayOnly()");

		// In display-only mode every text field becomes read-only; editing is turned back on when
		// the flag is false.
		jstfCopyName.setEditable(!p_bDisplayOnly);
		jstfCopyFreq.setEditable(!p_bDisplayOnly);
		jstfVerExists.setEditable(!p_bDisplayOnly);
		jstfVerDeleted.setEditable(!p_bDisplayOnly);
		jstfRetExtra.setEditable(!p_bDisplayOnly);
		jstfRetOnly.setEditable(!p_bDisplayOnly);
		jstfRetVer.setEditable(!p_bDisplayOnly);
		jstfCopySerial.setEditable(!p_bDisplayOnly);
		jstfCopyDest.setEditable(!p_bDisplayOnly);
		((JSelToggleButtonModel) jrbtCopyModeModified.getModel()).setSelectable(!p_bDisplayOnly);
		((JSelToggleButtonModel) jrbtCopyModeAbsolute.getModel()).setSelectable(!p_bDisplayOnly);

		// Radio buttons copy the text field foreground so read-only choices look like the
		// read-only fields. Only the selected button stays visible, and both are hidden if neither
		// is selected.
		if (p_bDisplayOnly)
		{
			Color foregroundColor = jstfCopyName.getDataComponent().getForeground();
			jrbtCopyModeModified.setForeground(foregroundColor);
			jrbtCopyModeAbsolute.setForeground(foregroundColor);
			jrbtCopyModeModified.setVisible(jrbtCopyModeModified.isSelected());
			jrbtCopyModeAbsolute.setVisible(jrbtCopyModeAbsolute.isSelected());
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// Listener methods
	///////////////////////////////////////////////////////////////////////////

	void jbtnOk_actionPerformed(ActionEvent e)
	{
		// Values are not copied or saved here; the fields are registered with the policy panel.
		// Disposing fires windowClosed, which shows the parent again.
		this.dispose();
	}

	void this_windowOpened(WindowEvent event)
	{
		// Fields for the other mode are hidden before loading, e.g. backup mode hides only archive
		// retention, and archive mode hides the four version and retention fields.
		if (p_backupType)
		{
		   	setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_BACK));
			jstfRetVer.setVisible(false);
		}
		else
		{
		   	setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_ARCH));
			jstfVerDeleted.setVisible(false);
			jstfVerExists.setVisible(false);
			jstfRetExtra.setVisible(false);
			jstfRetOnly.setVisible(false);
		}

		loadOptionData();

		// The parent stays hidden until this_windowClosed shows it again.
		p_dlgParent.hide();
	}

	void this_windowClosed(WindowEvent event)
	{
		p_dlgParent.show();
	}
}

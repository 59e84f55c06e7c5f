/*
 * Modal dialog that shows the details of the management class currently selected in the policy
 * panel's list, using that panel as the store for option data, help text and mnemonics. The
 * constructor records the selected index, builds the layout, centers and shows the dialog; data is
 * loaded only once the window-opened event arrives. Loading registers each field with the policy
 * panel under a key made of an option name plus the index, then has the panel fill combo, text and
 * checkbox data for "ManagementClassOpt". Leaving by OK or the title bar disposes the dialog,
 * reloads the policy panel and restores its list selection. The View button opens a copy-group
 * dialog for the chosen backup or archive group.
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

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

public class DhgvClientNodePropsManagementClass extends JDialog implements DscrIOptionsName {

	BorderLayout lybrdMgmtClassDetails = new BorderLayout();

	private DBaseOptionDataController p_OptionDataController;

	private DhgvClientNodePropsPolicy p_PolicyNodeOpt;

	protected String p_sClassNameFull = this.getClass().getName();

	/**
	 * Simple class name used in trace messages: the text after the last dot of the full name, so a
	 * class named "a.b.C" traces as "C".
	 */
	protected String p_sClassName = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);

	/**
	 * Copied from the editor in the constructor before jbInit runs; when true, mnemonics are
	 * skipped, fields are made read-only and the checkbox is shown only if selected.
	 */
	protected boolean p_bDisplayOnly = false; 

	/**
	 * Selected list index as text, appended to every option key so each class's fields get
	 * distinct keys; index 2 gives keys such as "MCName/2" and "CopyType/2". It is parsed back
	 * with Integer.valueOf when the dialog closes.
	 */
	protected String mcIndex= String.valueOf(0); 

	JPanel jpnlContents = new JPanel();

	Border brdContents;

	BorderLayout lybrdContents = new BorderLayout();

	JPanel jpnlMgmtDetails = new JPanel();

	JScrollPane jscpMgmtDetails = new JScrollPane();

	GridBagLayout lygrbContents = new GridBagLayout();

	/**
	 * Field help area, created in jbInit and placed at the leading edge of the contents panel
	 * beside the scrolled details.
	 */
	UilComponentLevelHelpViewBean p_FieldDescriptionArea; 

	JPanel jpnlButtons = new JPanel();

	FlowLayout lyflwButtons = new FlowLayout();

	JButton jbtnCancel = new JButton();

	JButton jbtnOk = new JButton();

	JStatusTextField jstfMgmtClassName = new JStatusTextField();

	JStatusTextField jstfDescription = new JStatusTextField();

	JStatusTextField jstfSMTechnique = new JStatusTextField();

	JStatusTextField jstfAutoMigrate = new JStatusTextField();

	JStatusTextField jstfMigDestination = new JStatusTextField();

	JCheckBox jckbMigReqBackup = new JCheckBox();

	JLabel jlblCopyGroup = new JLabel();

	JComboBox jcmbCopyGroup = new JComboBox();

	JButton jbtnViewDetails = new JButton();

    public DhgvClientNodePropsManagementClass(DhgvClientNodePropsPolicy p_PolicyNodeOpt)
    {
        // The owner is the preference editor's parent window, and the dialog is created modal.
        super(p_PolicyNodeOpt.p_BasePrefEditor.getParent(), true );

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".DhgvClientNodePropsManagementClass(" + p_PolicyNodeOpt.toString() + ")");
        }

        // Set the dialog's title
        setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_MCPREF));

        // set the data
        this.p_PolicyNodeOpt = p_PolicyNodeOpt;
        // Read before jbInit because jbInit checks this flag to decide whether to assign
        // mnemonics.
        p_bDisplayOnly       = p_PolicyNodeOpt.p_BasePrefEditor.isDisplayOnly();

        this.p_PolicyNodeOpt.setHelpFor(jpnlContents, DFcgNLSMsgs.DSI_POLICY_OPTS_MCPREF, DFcgNLSMsgs.DSI_POLICY_OPTS_MCPREF_FDA_DESC);
        this.p_PolicyNodeOpt.setHelpFor(jpnlButtons, DFcgNLSMsgs.DSI_POLICY_OPTS_MCPREF, DFcgNLSMsgs.DSI_POLICY_OPTS_MCPREF_FDA_DESC);

        // get the selected mgmt class index
        mcIndex=String.valueOf(this.p_PolicyNodeOpt.jlstMgmtClasses.getSelectedIndex());

        // mcIndex is already set at this point, which matters because jbInit builds the option
        // names from it.
        try
        {
          jbInit();
          // pack sizes the dialog to its preferred sizes; the centering below relies on getSize
          // returning that packed size.
          pack();
        }
        catch (Exception e)
        {
            // A failure while building is only printed; the dialog is still centered and shown.
            e.printStackTrace();
        }

        //Center the window
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();

        // Clamping to the screen keeps both offsets non-negative; e.g. a 600x500 dialog on a
        // 1024x768 screen lands at (212, 134), while an oversized one lands at (0, 0).
        if (size.height > screenSize.height)
            size.height = screenSize.height;
        if (size.width > screenSize.width)
            size.width = screenSize.width;

        setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);

        setModal(true);

        // Because the dialog is modal, showing it blocks here until it is disposed, so the
        // constructor returns only after the dialog closes.
        show();
    }

    private void jbInit() throws Exception
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");
        }

        // Reuses the border of the editor's notebook so the contents panel is framed the same way.
        brdContents = p_PolicyNodeOpt.p_BasePrefEditor.notebook.getBorder();
        jpnlContents.setBorder(brdContents);
        jpnlContents.setLayout(lybrdContents);
        getContentPane().setLayout(lybrdMgmtClassDetails);

        // Opening triggers loadOptionData, and closing from the title bar follows the same path as
        // OK.
        this.addWindowListener(new WindowAdapter() 
        {
        	public void windowOpened(WindowEvent e) 
        	{
        		this_windowOpened(e);
			}
        	public void windowClosing(WindowEvent e) 
        	{
        		this_windowClosing(e);
			}
		});

        // Fixed-height button strip; the right-aligned flow layout keeps the buttons at the
        // trailing edge.
        jpnlButtons.setPreferredSize(new Dimension(137, 32));
        jpnlButtons.setLayout(lyflwButtons);
        lyflwButtons.setAlignment(FlowLayout.RIGHT);
        lyflwButtons.setVgap(3);

        jbtnOk.setPreferredSize(new Dimension(100, 24));
        jbtnOk.setMargin(new Insets(2, 2, 2, 2));
        jbtnOk.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_OK));
        jbtnOk.addActionListener(new ActionListener()
          {
            public void actionPerformed(ActionEvent e)
            {
            	jbtnOk_actionPerformed(e);
            }
          });
        
        jbtnCancel.setPreferredSize(new Dimension(100, 24));
        jbtnCancel.setMargin(new Insets(2, 2, 2, 2));
        jbtnCancel.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_CANCEL));
        // Cancel is added but hidden and has no listener, so OK and the title-bar close are the
        // only visible ways out.
        jbtnCancel.setVisible(false);
        
        jpnlButtons.add(jbtnOk, null);
        jpnlButtons.add(jbtnCancel, null);

        p_FieldDescriptionArea = new UilComponentLevelHelpViewBean();

        jpnlMgmtDetails.setLayout(lygrbContents);
        jpnlMgmtDetails.setPreferredSize(new Dimension(430, 360));

        jscpMgmtDetails.setBorder(null);

        jstfMgmtClassName.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_MCNAME));
        jstfMgmtClassName.setPanel(this.p_PolicyNodeOpt);
        // The option name must equal the key used for this field in createOptionGui, which joins
        // the same prefix with the same mcIndex.
        jstfMgmtClassName.setOptionName("MCName/" + mcIndex);
        
        jstfDescription.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_MCDESC));
        jstfDescription.setPanel(this.p_PolicyNodeOpt);
        jstfDescription.setOptionName("Description/" + mcIndex);

        jstfSMTechnique.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_MCSMTECH));
        jstfSMTechnique.setPanel(this.p_PolicyNodeOpt);
        jstfSMTechnique.setOptionName("SMTech/" + mcIndex);

        jstfAutoMigrate.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_MCAUTOMIG));
        jstfAutoMigrate.setPanel(this.p_PolicyNodeOpt);
        jstfAutoMigrate.setOptionName("Automig/" + mcIndex);

        jckbMigReqBackup.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_MCMIGREQBACK));
        // This model lets disableIfDisplayOnly block toggling through setSelectable while the
        // checkbox stays enabled.
        jckbMigReqBackup.setModel(new JSelToggleButtonModel());

        jstfMigDestination.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_MCDESTINATION));
        jstfMigDestination.setPanel(this.p_PolicyNodeOpt);
        jstfMigDestination.setOptionName("Destination/" + mcIndex);

        jlblCopyGroup.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_TYPE));
        jlblCopyGroup.setLabelFor(jcmbCopyGroup);

        // Every change of the copy-group choice re-evaluates whether the View button is enabled.
        jcmbCopyGroup.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
        	  jcmbCopyGroup_actionPerformed(e);
          }
        });
        
        jbtnViewDetails.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_VIEW));
        jbtnViewDetails.setMargin(new Insets(2, 4, 2, 4));
        jbtnViewDetails.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { jbtnViewDetails_actionPerformed(e); }
         });

        // Rows 0 to 6 span both columns; row 7 puts the combo in column 0 and View in column 1,
        // and only row 7 has vertical weight 1.0, so spare height collects there while the
        // NORTHWEST anchor keeps both at the top.
        jpnlMgmtDetails.add(jstfMgmtClassName, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
        jpnlMgmtDetails.add(jstfDescription, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        jpnlMgmtDetails.add(jstfSMTechnique, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        jpnlMgmtDetails.add(jstfAutoMigrate, new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        jpnlMgmtDetails.add(jstfMigDestination, new GridBagConstraints(0, 4, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        jpnlMgmtDetails.add(jckbMigReqBackup, new GridBagConstraints(0, 5, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 7, 0, 10), 0, 0));
        jpnlMgmtDetails.add(jlblCopyGroup, new GridBagConstraints(0, 6, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        jpnlMgmtDetails.add(jcmbCopyGroup, new GridBagConstraints(0, 7, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 30, 0), 0, 0));
        jpnlMgmtDetails.add(jbtnViewDetails, new GridBagConstraints(1, 7, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 30, 10), 0, 0));

        // The details panel becomes the scroll pane's view, so its fixed 430x360 preferred size
        // scrolls when the dialog is smaller.
        jscpMgmtDetails.getViewport().add(jpnlMgmtDetails, null);
        
        // BEFORE_LINE_BEGINS is the leading side, which is the left in a left-to-right layout.
        jpnlContents.add(p_FieldDescriptionArea, BorderLayout.BEFORE_LINE_BEGINS);
        jpnlContents.add(jscpMgmtDetails, BorderLayout.CENTER);

        getContentPane().add(jpnlContents, BorderLayout.CENTER);

        getContentPane().add(jpnlButtons, BorderLayout.SOUTH);

        // If the dialog is display only or mnemonic support is unavailable,
        // then no need to set mnemonics.
        if (!p_bDisplayOnly && p_PolicyNodeOpt.isMnemonicSupportAvailable())
            setMnemonic();
    }

    /**
     * Clears the policy panel's mnemonic list, then asks it for a key for each label in the order
     * below; changing that order changes the sequence of requests.
     */
    public void setMnemonic()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".setMnemonic()");
        }

        // Reset the mnemonic list before proceeding.
        p_PolicyNodeOpt.resetMnemonicList();

        // Status fields take their mnemonic from their own label text, which the panel is given to
        // pick from.
        jstfMgmtClassName.setMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jstfMgmtClassName.getText()));
        jstfDescription.setMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jstfDescription.getText()));
        jstfSMTechnique.setMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jstfSMTechnique.getText()));
        jstfAutoMigrate.setMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jstfAutoMigrate.getText()));
        jckbMigReqBackup.setMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jckbMigReqBackup.getText()));
        jstfMigDestination.setMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jstfMigDestination.getText()));
        // The label holds the mnemonic and passes focus to the combo, as set by setLabelFor in
        // jbInit.
        jlblCopyGroup.setDisplayedMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jlblCopyGroup.getText()));
        jbtnViewDetails.setMnemonic(p_PolicyNodeOpt.getAvailableMnemonic(jbtnViewDetails.getText()));
    }

    /**
     * Called from the window-opened handler, so the dialog is already visible when its fields are
     * filled.
     */
    public void loadOptionData()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");
        }

        // Registration comes first, so the components are known to the policy panel under their
        // indexed keys before the three load calls below.
        createOptionGui();
        
        p_PolicyNodeOpt.loadComboBoxData ("ManagementClassOpt");
        p_PolicyNodeOpt.loadTextFieldData("ManagementClassOpt");
        p_PolicyNodeOpt.loadCheckBoxData ("ManagementClassOpt");

        // A non-empty combo gets a prompt inserted in front, so the user must pick a group; an
        // empty one gets a "none" entry and is disabled.
        if(jcmbCopyGroup.getItemCount() > 0)
            {
            /* Insert the "select a copy group" prompt as the first item */
            jcmbCopyGroup.insertItemAt(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_TYPE_SELECT),0);
            }
        else
            {
            /* Insert the "no copy groups" text as the only item */
            jcmbCopyGroup.insertItemAt(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_TYPE_NONE), 0);
            /* Disable the Copygroup choice option */
            jcmbCopyGroup.setEnabled(false);
            }
        // Selecting index 0 shows the prompt or "none" entry, neither of which matches the Backup
        // or Archive label, so the combo's listener leaves View disabled.
        jcmbCopyGroup.setSelectedIndex(0);

        // Runs after the load because, in display-only mode, the checkbox's visibility depends on
        // its loaded selected state.
        disableIfDisplayOnly();

        // Reset the options-changed flag.
        p_PolicyNodeOpt.setOptionsChanged(false);

        // Set the helpfor tags again to reflect the changes.
        p_PolicyNodeOpt.setHelpFor(jpnlContents, DFcgNLSMsgs.DSI_POLICY_OPTS_MCPREF, DFcgNLSMsgs.DSI_POLICY_OPTS_MCPREF_FDA_DESC);
        p_PolicyNodeOpt.setHelpFor(jpnlButtons, DFcgNLSMsgs.DSI_POLICY_OPTS_MCPREF, DFcgNLSMsgs.DSI_POLICY_OPTS_MCPREF_FDA_DESC);
    }

    /* Registers this dialog's option components with the policy panel */
    private void createOptionGui()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");
        }

        // Text fields are registered through their inner data component, while the checkbox and
        // combo are registered directly; "MigReqBackup" and "CopyType" have no matching
        // setOptionName call in jbInit.
        p_PolicyNodeOpt.addOptionGui(jstfMgmtClassName.getDataComponent(), "MCName/" + mcIndex, DFcgNLSMsgs.DSI_POLICY_OPTS_MCNAME, DFcgNLSMsgs.DSI_POLICY_OPTS_MCNAME_FDA_DESC );
        p_PolicyNodeOpt.addOptionGui(jstfDescription.getDataComponent(), "Description/" + mcIndex, DFcgNLSMsgs.DSI_POLICY_OPTS_MCDESC, DFcgNLSMsgs.DSI_POLICY_OPTS_MCDESC_FDA_DESC );
        p_PolicyNodeOpt.addOptionGui(jstfSMTechnique.getDataComponent(), "SMTech/" + mcIndex, DFcgNLSMsgs.DSI_POLICY_OPTS_MCSMTECH, DFcgNLSMsgs.DSI_POLICY_OPTS_MCSMTECH_FDA_DESC );
        p_PolicyNodeOpt.addOptionGui(jstfAutoMigrate.getDataComponent(), "Automig/" + mcIndex, DFcgNLSMsgs.DSI_POLICY_OPTS_MCAUTOMIG, DFcgNLSMsgs.DSI_POLICY_OPTS_MCAUTOMIG_FDA_DESC );
        p_PolicyNodeOpt.addOptionGui(jckbMigReqBackup, "MigReqBackup/" + mcIndex, DFcgNLSMsgs.DSI_POLICY_OPTS_MCMIGREQBACK, DFcgNLSMsgs.DSI_POLICY_OPTS_MCMIGREQBACK_FDA_DESC );
        p_PolicyNodeOpt.addOptionGui(jstfMigDestination.getDataComponent(), "Destination/" + mcIndex, DFcgNLSMsgs.DSI_POLICY_OPTS_MCDESTINATION, DFcgNLSMsgs.DSI_POLICY_OPTS_MCDESTINATION_FDA_DESC );
        p_PolicyNodeOpt.addOptionGui(jcmbCopyGroup, "CopyType/" + mcIndex, DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_TYPE, DFcgNLSMsgs.DSI_POLICY_OPTS_COPY_TYPE_FDA_DESC );
    }
    
    void disableIfDisplayOnly()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        {
          DFcgTrace.trPrintf("Entering " + p_sClassName + ".disableIfDisplayOnly()");
        }

        // Editability follows the flag both ways, so a non-display-only dialog leaves every field
        // editable.
        jstfMgmtClassName.setEditable(!p_bDisplayOnly);
        jstfDescription.setEditable(!p_bDisplayOnly);
        jstfSMTechnique.setEditable(!p_bDisplayOnly);
        jstfAutoMigrate.setEditable(!p_bDisplayOnly);
        jstfMigDestination.setEditable(!p_bDisplayOnly);
        
        ((JSelToggleButtonModel)jckbMigReqBackup.getModel()).setSelectable(!p_bDisplayOnly);
        // In display-only mode, show the requires-backup checkbox only when it is selected.
        if (p_bDisplayOnly) {
            // The checkbox copies the read-only text color of the name field so it matches the
            // other fields.
            Color col = jstfMgmtClassName.getDataComponent().getForeground(); 
            jckbMigReqBackup.setForeground(col);
            jckbMigReqBackup.setVisible(jckbMigReqBackup.isSelected());
        }
    }
    
    /**
     * Disposes first, then has the policy panel reload its data and reselects the index this
     * dialog was opened for, so the list returns to the same class.
     */
    void jbtnOk_actionPerformed(ActionEvent e)
    {
        this.dispose();
        p_PolicyNodeOpt.loadOptionData();
        
        p_PolicyNodeOpt.jlstMgmtClasses.setSelectedIndex(Integer.valueOf(mcIndex));
    }

    /**
     * Loading waits for the window to open rather than running in the constructor, whose show call
     * blocks until the dialog closes.
     */
    void this_windowOpened(WindowEvent e)
    {
        loadOptionData();
    }

    /**
     * Closing from the title bar disposes, reloads and re-selects the same way OK does.
     */
    void this_windowClosing(WindowEvent e)
    {
        this.dispose();
        p_PolicyNodeOpt.loadOptionData();
        
        p_PolicyNodeOpt.jlstMgmtClasses.setSelectedIndex(Integer.valueOf(mcIndex));
    }

    void jcmbCopyGroup_actionPerformed(ActionEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        {
	    DFcgTrace.trPrintf("Entering " + p_sClassName + ".jcmbCopyGroup_actionPerformed()");
        }

        // Matching is done on the localized display text, so View is enabled only when the choice
        // equals the Backup or Archive message.
        String value = jcmbCopyGroup.getSelectedItem().toString();
        if ((value.equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_Backup))) ||
                (value.equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_Archive))) )
        {
            jbtnViewDetails.setEnabled(true);
        }
        else
        {
            jbtnViewDetails.setEnabled(false);
        }
    }

    void jbtnViewDetails_actionPerformed(ActionEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        {
	    DFcgTrace.trPrintf("Entering " + p_sClassName + ".jbtnViewDetails_actionPerformed()");
        }

        String value = jcmbCopyGroup.getSelectedItem().toString();

        // Opens the copy-group dialog for this policy panel with this dialog as owner, passing
        // true for the backup label and false for the archive label; any other choice opens
        // nothing.
        if (value.equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_Backup))) {
            new DhgvClientNodePropsCopyGroup(p_PolicyNodeOpt, this, true);
        }
        else if (value.equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_Archive)) ) {
            new DhgvClientNodePropsCopyGroup(p_PolicyNodeOpt, this, false);
        }
    }
}

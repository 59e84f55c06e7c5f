/*
 * Shows a client node's policy settings as a notebook page: four status text fields for the
 * default management class, policy domain, active policy set and activation date, and a scrollable
 * list of management classes with a button that opens a details dialog. The constructor records
 * display-only mode, sets the tab label and help, registers the four fields as status controllers,
 * then builds the layout in jbInit. loadOptionData binds each field and the list to an option
 * name, loads the "PolicyNodeOpt" group, applies display-only editability and clears the changed
 * flag. reset clears the fields' required and error marks before reloading, and list selection
 * drives whether the details button is enabled.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.NotebookPage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DBasePrefEditorDialog;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsName;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The policy node preferences view.
 */

public class DhgvClientNodePropsPolicy extends NotebookPage
	implements DscrIOptionsName
{
	/**
	 * Keeps the editor passed to the constructor.
	 */
	protected DBasePrefEditorDialog p_BasePrefEditor;

	// Panel contents
	BorderLayout bdlyClientsOpt = new BorderLayout();
	/**
	 * Outer titled panel that stacks the policy-set panel in row 0 above the management-class
	 * panel in row 1; it is the only child added to this page.
	 */
	UilTitledPanelBean jpnlContents = new UilTitledPanelBean();

	// active policy set panel
	UilTitledPanelBean jpnlPolicySet = new UilTitledPanelBean();
	GridBagLayout lygrbPolicySet = new GridBagLayout();
	/**
	 * Each field gets an option name in jbInit that matches the name passed to addOptionGui in
	 * createOptionGui, such as "DefaultMgmtClass".
	 */
	JStatusTextField jstfDefMgmtClass = new JStatusTextField();
	JStatusTextField jstfPolicyDomain = new JStatusTextField();
	JStatusTextField jstfActivePolicySet = new JStatusTextField();
	JStatusTextField jstfActivationDate = new JStatusTextField();

	// management classes panel
	UilTitledPanelBean jpnlMgmtClasses = new UilTitledPanelBean();
	GridBagLayout lygrbMgmtClasses = new GridBagLayout();
	JPanel jpnlMgmtButtons = new JPanel();
	JButton jbtnViewDetails = new JButton();
	GridBagLayout lygrbMgmtButtons = new GridBagLayout();
	JScrollPane jscpMgmtClasses = new JScrollPane();
	/**
	 * The list is built on this model, so the size check in jlstMgmtClasses_valueChanged reads the
	 * same entries the list shows.
	 */
	DefaultListModel mgmtClassesModel = new DefaultListModel();
	JList jlstMgmtClasses = new JList(mgmtClassesModel);

	public DhgvClientNodePropsPolicy(DhgvClientNodeProps p_BasePrefEditor)
	{
		// The parent page must be built first; the display-only flag and tab settings below are
		// applied to it.
		super(p_BasePrefEditor);
		if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
		{
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".DhgvClientNodePropsPolicy(" + p_BasePrefEditor.getClassName() + ")");
		}

		// Determine if we are display only
		p_bDisplayOnly = p_BasePrefEditor.isDisplayOnly();

		// Stored after super so this page can reach its editor through this field.
		this.p_BasePrefEditor = p_BasePrefEditor;

		// Tab label for this panel
		setTabName(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS));

		// Help Files
		setHelpFor(this, DFcgNLSMsgs.DSI_POLICY_OPTS, DFcgNLSMsgs.DSI_POLICY_OPTS_FDA_DESC);

		// Runs before jbInit; that works because the field initializers have already created the
		// four text fields it registers.
		setStatusControllers();

		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			// A failure while building the layout is printed, and the constructor still returns
			// the page, possibly only partly laid out.
			e.printStackTrace();
		}
	}

	void jbInit() throws Exception
	{
		if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
		{
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");
		}

		// The contents panel is added at NORTH, so it keeps its preferred height instead of
		// stretching to fill the page.
		setLayout(bdlyClientsOpt);  
		jpnlContents.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_PREF));
		jpnlContents.setBorder(null);

		// active policy set panel
		jpnlPolicySet.setTitleStyle(1);
		jpnlPolicySet.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_ACTIVESET));
		jpnlPolicySet.setLayout(lygrbPolicySet);
		jstfDefMgmtClass.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_DEFMGMTCLASS));
		jstfDefMgmtClass.setPanel(this);
		jstfDefMgmtClass.setOptionName("DefaultMgmtClass");
		jstfPolicyDomain.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_DOMAIN));
		jstfPolicyDomain.setPanel(this);
		jstfPolicyDomain.setOptionName("PolicyDomain");
		jstfActivePolicySet.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_ACTIVESET));
		jstfActivePolicySet.setPanel(this);
		jstfActivePolicySet.setOptionName("ActivePolicySet");
		jstfActivationDate.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_ACTIVATIONDATE));
		jstfActivationDate.setPanel(this);
		jstfActivationDate.setOptionName("ActivationDate");
		 
		// management classes panel
		jpnlMgmtClasses.setTitleStyle(1);
		jpnlMgmtClasses.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS_MCLIST));
		jpnlMgmtClasses.setLayout(lygrbMgmtClasses);
		jlstMgmtClasses.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent event)
			{
				jlstMgmtClasses_valueChanged(event);
			}
		});
		jscpMgmtClasses.setBorder(BorderFactory.createLoweredBevelBorder());
		jpnlMgmtButtons.setLayout(lygrbMgmtButtons);
		jbtnViewDetails.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_VIEW));
		jbtnViewDetails.setMargin(new Insets(2, 4, 2, 4));
		// Starts disabled because no list entry is selected yet; only the selection handler turns
		// it on.
		jbtnViewDetails.setEnabled(false);
		jbtnViewDetails.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				jbtnViewDetails_actionPerformed(event);
			}
		});

		//  Active Policy Set panel
		jpnlPolicySet.add(jstfDefMgmtClass,
							new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
								GridBagConstraints.NORTHWEST,
								GridBagConstraints.HORIZONTAL,
								new Insets(1, 10, 0, 10), 0, 0));
		// The four fields sit in rows 0 to 3 of one column with weightx 1.0 and horizontal fill,
		// so they widen with the panel while keeping their natural height.
		jpnlPolicySet.add(jstfPolicyDomain,
							new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
								GridBagConstraints.NORTHWEST,
								GridBagConstraints.HORIZONTAL,
								new Insets(1, 10, 0, 10), 0, 0));
		jpnlPolicySet.add(jstfActivePolicySet,
							new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
								GridBagConstraints.NORTHWEST,
								GridBagConstraints.HORIZONTAL,
								new Insets(1, 10, 0, 10), 0, 0));
		jpnlPolicySet.add(jstfActivationDate,
							new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
								GridBagConstraints.NORTHWEST,
								GridBagConstraints.HORIZONTAL,
								new Insets(1, 10, 0, 10), 0, 0));

		// Contents panel
		jpnlContents.add(jpnlPolicySet,
							new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
								GridBagConstraints.NORTHWEST,
								GridBagConstraints.HORIZONTAL,
								new Insets(5, 0, 0, 20), 0, 0));

		// Management Classes Panel
		jpnlMgmtClasses.add(jpnlMgmtButtons,
								new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
									GridBagConstraints.NORTH,
									GridBagConstraints.NONE,
									new Insets(0, 0, 0, 0), 0, 0));
		// The button panel sits in column 1, to the right of the scroll pane in column 0, and is
		// anchored NORTH so the button lines up with the top of the list.
		jpnlMgmtButtons.add(jbtnViewDetails,
								new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
									GridBagConstraints.CENTER,
									GridBagConstraints.HORIZONTAL,
									new Insets(5, 10, 0, 10), 0, 0));

		// Management classes scroll panel
		jpnlMgmtClasses.add(jscpMgmtClasses,
								new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
									GridBagConstraints.NORTHWEST,
									GridBagConstraints.BOTH,
									new Insets(5, 10, 20, 0), 0, 0));
		// Putting the list in the viewport lets long management-class lists scroll inside the
		// pane.
		jscpMgmtClasses.getViewport().add(jlstMgmtClasses, null);
		// Weighty 1.0 gives this panel the spare vertical space, but with horizontal fill it does
		// not grow taller than its preferred size.
		jpnlContents.add(jpnlMgmtClasses,
							new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
								GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL,
		    					new Insets(10, 0, 0, 20), 0, 0));

		add(jpnlContents, BorderLayout.NORTH);

		// Mnemonics are assigned only when the page is editable and the base class reports
		// mnemonic support.
		if (!p_bDisplayOnly && isMnemonicSupportAvailable())
		{
			setMnemonic();
		}
	}

	public void setMnemonic()
	{
		if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
		{
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".setMnemonic()");
		}

		// Each label's text is offered to getAvailableMnemonic in turn, ending with the details
		// button.
		jstfDefMgmtClass.setMnemonic(getAvailableMnemonic(jstfDefMgmtClass.getText()));
		jstfPolicyDomain.setMnemonic(getAvailableMnemonic(jstfPolicyDomain.getText()));
		jstfActivePolicySet.setMnemonic(getAvailableMnemonic(jstfActivePolicySet.getText()));
		jstfActivationDate.setMnemonic(getAvailableMnemonic(jstfActivationDate.getText()));
		jbtnViewDetails.setMnemonic(getAvailableMnemonic(jbtnViewDetails.getText()));
	}

	/**
	 * Loads the preference data from the options database.
	 */
	public void loadOptionData()
	{
		if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
		{
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");
		}

		// Create the option gui components before loading
		createOptionGui();

		// Load the options
		loadOptionData("PolicyNodeOpt");

		// Disable controls if Display Only
		disableIfDisplayOnly();

		// Cleared after loading so that values just read in are not counted as user edits.
		setOptionsChanged(false);

	}

	/**
	 * Add all options to the configuration panel
	 * that need to be loaded and saved
	 */
	private void createOptionGui()
	{
		if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
		{
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");
		}

		// Active Policy Set Panel
		addOptionGui(jstfDefMgmtClass.getDataComponent(), "DefaultMgmtClass",
			DFcgNLSMsgs.DSI_POLICY_OPTS_DEFMGMTCLASS, DFcgNLSMsgs.DSI_POLICY_OPTS_DEFMGMTCLASS_FDA_DESC);
		// Each call pairs a field's data component with its option name and the message ids for
		// its label and description, matching the names set in jbInit.
		addOptionGui(jstfPolicyDomain.getDataComponent(), "PolicyDomain",
			DFcgNLSMsgs.DSI_POLICY_OPTS_DOMAIN, DFcgNLSMsgs.DSI_POLICY_OPTS_DOMAIN_FDA_DESC);
		addOptionGui(jstfActivePolicySet.getDataComponent(), "ActivePolicySet",
			DFcgNLSMsgs.DSI_POLICY_OPTS_ACTIVESET, DFcgNLSMsgs.DSI_POLICY_OPTS_ACTIVESET_FDA_DESC);
		addOptionGui(jstfActivationDate.getDataComponent(), "ActivationDate",
			DFcgNLSMsgs.DSI_POLICY_OPTS_ACTIVATIONDATE, DFcgNLSMsgs.DSI_POLICY_OPTS_ACTIVATIONDATE_FDA_DESC);

		// Management Classes panel
		addOptionGui(jlstMgmtClasses, "MCList",
			DFcgNLSMsgs.DSI_POLICY_OPTS_MCLIST, DFcgNLSMsgs.DSI_POLICY_OPTS_MCLIST_FDA_DESC);
	}

	/**
	 * Clears the base page state, drops the required and error marks on the four status fields,
	 * then reloads all values through loadOptionData.
	 */
	public void reset()
	{
		if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
		{
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");
		}

		super.reset();

		// Only the four status text fields carry these marks; the list and button have no required
		// or error state to clear.
		jstfDefMgmtClass.setRequired(false);
		jstfDefMgmtClass.setError(false);
		jstfPolicyDomain.setRequired(false);
		jstfPolicyDomain.setError(false);
		jstfActivePolicySet.setRequired(false);
		jstfActivePolicySet.setError(false);
		jstfActivationDate.setRequired(false);
		jstfActivationDate.setError(false);

		// Loads in the data
		loadOptionData();
	}

	/**
	 * Registers exactly the four status text fields in p_vControllers; the list and the details
	 * button are not added.
	 */
	public void setStatusControllers()
	{
		if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
		{
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".setStatusControllers()");
		}

		p_vControllers.add(jstfDefMgmtClass);
		p_vControllers.add(jstfPolicyDomain);
		p_vControllers.add(jstfActivePolicySet);
		p_vControllers.add(jstfActivationDate);
	}

	/**
	 * Disables appropriate controls if the display only mode is in effect.
	 */
	void disableIfDisplayOnly()
	{
		if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
		{
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".disableIfDisplayOnly()");
		}

		// Uses setEditable rather than setEnabled so the values stay readable in display-only
		// mode; the list is left unchanged.
		jstfDefMgmtClass.setEditable(!p_bDisplayOnly);
		jstfPolicyDomain.setEditable(!p_bDisplayOnly);
		jstfActivePolicySet.setEditable(!p_bDisplayOnly);
		jstfActivationDate.setEditable(!p_bDisplayOnly);
	}

	//------------------------------------------------------------------------------------
	//  ACTION EVENTS -
	//------------------------------------------------------------------------------------
	void jlstMgmtClasses_valueChanged(ListSelectionEvent event)
	{
		// When the list has elements, enable the details button only
		// while an entry is selected
		if (mgmtClassesModel.getSize() != 0)
		{
			// With entries present, a selection enables the button and an empty selection disables
			// it; with an empty model the handler changes nothing, so the button keeps its
			// previous state, which starts as disabled.
			if (! jlstMgmtClasses.isSelectionEmpty() )
			{
				jbtnViewDetails.setEnabled(true);
			}
			else
			{
				jbtnViewDetails.setEnabled(false);
			}
		}
	}

	/**
	 * Creates the details dialog with this page as its argument; the new instance is not kept.
	 */
	void jbtnViewDetails_actionPerformed(ActionEvent event)
	{
		// open up a View Details dialog
		new DhgvClientNodePropsManagementClass(this);
	}
}

/*
 * Builds a preferences notebook page for trace settings: a tracing checkbox controls a trace file
 * name field with a Browse button and a trace flags field, and the wrap and span checkboxes each
 * control a size combo box. The constructor registers the four status fields as controllers and
 * lays out the components through jbInit. It then hides the wrap and span rows. loadOptionData
 * binds each control to an option key, lets the superclass fill in the values for
 * "DiagnosticPanel", and replays the checkbox handlers so enabled states match the loaded values.
 * Every handler reports its option name through update, and reset clears the required and error
 * marks before reloading.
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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;

public class Diagnostic extends NotebookPage implements DFcgNLSMsgs
{
	BorderLayout lybrdDiagnostic = new BorderLayout();
	/**
	 * Outer titled panel without a border, placed at the top of the page; jpnlTraceFlags is its
	 * only child.
	 */
	UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
	GridBagLayout lygrbContents = new GridBagLayout();
	/**
	 * Inner group laid out as seven grid rows: tracing checkbox, file name with Browse, flags,
	 * wrap checkbox, wrap size, span checkbox, span size.
	 */
	UilTitledPanelBean jpnlTraceFlags = new UilTitledPanelBean();
	GridBagLayout lygrbTraceFlags = new GridBagLayout();
	JCheckBox jckbEnableTracing = new JCheckBox();
	JCheckBox jckbEnableWrapping = new JCheckBox();
	JCheckBox jckbEnableSpanning = new JCheckBox();
	/**
	 * Bound to option "traceFileName"; its text is filled from the loaded options or from the
	 * Browse dialog.
	 */
	JStatusTextField jstfTraceFileName = new JStatusTextField();
	JStatusTextField jstfTraceFlags = new JStatusTextField();
	JButton jbtnSelectTraceFileName = new JButton();
	/**
	 * Choices come from DscrIOptionsFormat.traceMaxSize; enabled only while the wrap checkbox is
	 * both selected and enabled.
	 */
	JStatusComboBox jscbEnableWrapping = new JStatusComboBox();
	/**
	 * Choices come from DscrIOptionsFormat.traceSegSize; enabled only while the span checkbox is
	 * both selected and enabled.
	 */
	JStatusComboBox jscbEnableSpanning = new JStatusComboBox();

	/**
	 * Controllers are registered before jbInit builds the layout. An exception from jbInit is
	 * caught, written to the trace only when DEBUG_GUI_PREF is on, and construction carries on in
	 * either case.
	 */
	public Diagnostic(PreferencesEditor preferencesEditor)
	{
		super(preferencesEditor);
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			DFcgTrace.trPrintf("Entering "+
		                       super.p_sClassName+
		                       ".Diagnostic("+
		                       preferencesEditor.getClassName()+
		                       ")");
		} // end if
		setTabName(DFcgNLS.nlmessage(DSI_PREFERD_DIAGNOSTIC));
		setHelpFor(this,DSI_PREFERD_DIAGNOSTIC,
		           DSI_PREFERD_DIAGNOSTIC_FDA_DESC);
		setStatusControllers();
		try
		{
			jbInit();
		} // end try
		catch(Exception e)
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
			{
				// The stack trace is captured into a buffer so that it goes out in the same trace
				// message as the exception text, with the trailing newline trimmed.
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				e.printStackTrace(new PrintStream(bos));
				DFcgTrace.trPrintf(super.p_sClassName+
				                   ".Diagnostic("+
				                   preferencesEditor.getClassName()+
				                   ")"+
				                   "Exception: "+
				                   e.toString()+
				                   "\n"+
				                   bos.toString().trim());
			} // end if
		} // end catch
		// The wrap and span checkboxes and their combo boxes start hidden; the file name and flags
		// rows stay visible.
		setDefaultComponents(false);
	}

	/**
	 * Sets labels, listeners and option names on every control, then places them in the grid, so
	 * each component is configured before it is added.
	 */
	private void jbInit() throws Exception
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			DFcgTrace.trPrintf("Entering "+
	                           super.p_sClassName+
	                           ".init()");
		} // end if
		this.setLayout(lybrdDiagnostic);
		jpnlContents.setTitle(DFcgNLS.nlmessage(DSI_PREFERD_DIAGNOSTIC_PREFERENCES));
		jpnlContents.setBorder(null);
		jpnlContents.setLayout(lygrbContents);
		jpnlTraceFlags.setTitleStyle(1);
		jpnlTraceFlags.setTitle(DFcgNLS.nlmessage(DSI_PREFERD_TRACE_FLAG));
		jpnlTraceFlags.setLayout(lygrbTraceFlags);
		jckbEnableTracing.setText(DFcgNLS.nlmessage(DSI_PREFERD_TRACE_ENABLE));
		jckbEnableTracing.addActionListener
		(
		 	new java.awt.event.ActionListener()
		 	{
		 		public void actionPerformed(ActionEvent actionEvent)
		 		{
					jckbEnableTracing_actionPerformed(actionEvent);
		 		} // end actionPerformed()
		 	} // end new java.awt.event.ActionListener()
		); // end jckbEnableTracing.addActionListener()
		// On these status fields setText sets the label, while the value itself is set through
		// setDataText, as the Browse handler does.
		jstfTraceFileName.setText(DFcgNLS.nlmessage(DSI_PREFERD_TRACE_FILENAME));
		jstfTraceFileName.setPanel(this);
		// The option name given here matches the key passed to addOptionGui and update for the
		// same control.
		jstfTraceFileName.setOptionName("traceFileName");
		jbtnSelectTraceFileName.setText(DFcgNLS.nlmessage(DSI_GENERIC_BROWSEDOTDOTDOT));
		jbtnSelectTraceFileName.addActionListener
		(
		 	new java.awt.event.ActionListener()
		 	{
		 		public void actionPerformed(ActionEvent actionEvent)
		 		{
					jbtnSelectTraceFileName_actionPerformed(actionEvent);
		 		} // end actionPerformed()
		 	} // end new java.awt.event.ActionListener()
		); // end jbtnSelectTraceFileName.addActionListener()
		jstfTraceFlags.setText(DFcgNLS.nlmessage(DSI_PREFERD_TRACE_FLAG));
		jstfTraceFlags.setPanel(this);
		jstfTraceFlags.setOptionName("traceFlags");
		jckbEnableWrapping.setText(DFcgNLS.nlmessage(DSI_PREFERD_TRACE_ENABLE_WRAP));
		jckbEnableWrapping.addActionListener
		(
		 	new java.awt.event.ActionListener()
		 	{
		 		public void actionPerformed(ActionEvent actionEvent)
		 		{
					jckbEnableWrapping_actionPerformed(actionEvent);
		 		} // end actionPerformed()
		 	} // end new java.awt.event.ActionListener()
		); // end jckbEnableWrapping.addActionListener()
		jscbEnableWrapping.setText(DFcgNLS.nlmessage(DSI_PREFERD_TRACE_MAX1_SIZE));
		jscbEnableWrapping.setFormatType(0);
		jscbEnableWrapping.setDataModel(DscrIOptionsFormat.traceMaxSize);
		jscbEnableWrapping.setPanel(this);
		jscbEnableWrapping.setOptionName("traceMaxSize");
		jckbEnableSpanning.setText(DFcgNLS.nlmessage(DSI_PREFERD_TRACE_ENABLE_SPAN));
		jckbEnableSpanning.addActionListener
		(
		 	new java.awt.event.ActionListener()
		 	{
		 		public void actionPerformed(ActionEvent actionEvent)
		 		{
					jckbEnableSpanning_actionPerformed(actionEvent);
		 		} // end actionPerformed()
		 	} // end new java.awt.event.ActionListener()
		); // end jckbEnableSpanning.addActionListener()
		jscbEnableSpanning.setText(DFcgNLS.nlmessage(DSI_PREFERD_TRACE_MAX2_SIZE));
		jscbEnableSpanning.setFormatType(0);
		jscbEnableSpanning.setDataModel(DscrIOptionsFormat.traceSegSize);
		jscbEnableSpanning.setPanel(this);
		jscbEnableSpanning.setOptionName("traceSegSize");
		// Row 0 spans both columns with a 10-pixel left inset. Dependent rows are indented to 30
		// pixels and the size combo boxes to 50, which shows the nesting on screen.
		jpnlTraceFlags.add
		(
			jckbEnableTracing,
			new GridBagConstraints
			(
				0,       // gridx
				0,       // gridy
				2,       // gridwidth
				1,       // gridheight
				0.0,     // weightx
				0.0,     // weighty
				GridBagConstraints.NORTHWEST,             // anchor
				GridBagConstraints.HORIZONTAL,            // fill
				new Insets(5, 10, 0, 10),                 // insets
				0,       // ipadx
				0        // ipady
			)
		); // end jpnlTraceFlags.add(jckbEnableTracing)
		// With weightx 1.0 the file name field takes all extra width, so the Browse button in
		// column 1 keeps its own width.
		jpnlTraceFlags.add
		(
			jstfTraceFileName,
			new GridBagConstraints
			(
				0,       // gridx
				1,       // gridy
				1,       // gridwidth
				1,       // gridheight
				1.0,     // weightx
				0.0,     // weighty
				GridBagConstraints.SOUTH,                 // anchor
				GridBagConstraints.HORIZONTAL,            // fill
				new Insets(0, 30, 0, 1),                 // insets
				0,       // ipadx
				0        // ipady
			)
		); // end jpnlTraceFlags.add(jstftraceFileName)
		// A negative ipady makes the button 3 pixels shorter than its minimum height would
		// otherwise give.
		jpnlTraceFlags.add
		(
			jbtnSelectTraceFileName,
			new GridBagConstraints
			(
				1,       // gridx
				1,       // gridy
				1,       // gridwidth
				1,       // gridheight
				0.0,     // weightx
				0.0,     // weighty
				GridBagConstraints.SOUTH,                 // anchor
				GridBagConstraints.HORIZONTAL,            // fill
				new Insets(0, 0, 0, 10),                 // insets
				0,       // ipadx
				-3       // ipady
			)
		); // end jpnlTraceFlags.add(jbtnselectTraceFileName)
		// Spans both columns under the file name and Browse row, with a 5-pixel gap below it
		// before the wrap checkbox.
		jpnlTraceFlags.add
		(
			jstfTraceFlags,
			new GridBagConstraints
			(
				0,       // gridx
				2,       // gridy
				2,       // gridwidth
				1,       // gridheight
				1.0,     // weightx
				0.0,     // weighty
				GridBagConstraints.NORTHWEST,             // anchor
				GridBagConstraints.HORIZONTAL,            // fill
				new Insets(0, 30, 5, 10),                 // insets
				0,       // ipadx
				0        // ipady
			)
		); // end jpnlTraceFlags.add(jstfTraceFlags)
		jpnlTraceFlags.add
		(
			jckbEnableWrapping,
			new GridBagConstraints
			(
				0,       // gridx
				3,       // gridy
				2,       // gridwidth
				1,       // gridheight
				1.0,     // weightx
				0.0,     // weighty
				GridBagConstraints.NORTHWEST,             // anchor
				GridBagConstraints.HORIZONTAL,            // fill
				new Insets(0, 30, 0, 10),                 // insets
				0,       // ipadx
				0        // ipady
			)
		); // end jpnlTraceFlags.add(jckbEnableWrapping)
		jpnlTraceFlags.add
		(
			jscbEnableWrapping,
			new GridBagConstraints
			(
				0,       // gridx
				4,       // gridy
				2,       // gridwidth
				1,       // gridheight
				0.0,     // weightx
				0.0,     // weighty
				GridBagConstraints.NORTHWEST,             // anchor
				GridBagConstraints.HORIZONTAL,            // fill
				new Insets(0, 50, 0, 10),                 // insets
				0,       // ipadx
				0        // ipady
			)
		); // end jpnlTraceFlags.add(jscbEnableWrapping)
		jpnlTraceFlags.add
		(
			jckbEnableSpanning,
			new GridBagConstraints
			(
				0,       // gridx
				5,       // gridy
				2,       // gridwidth
				1,       // gridheight
				1.0,     // weightx
				0.0,     // weighty
				GridBagConstraints.NORTHWEST,             // anchor
				GridBagConstraints.HORIZONTAL,            // fill
				new Insets(0, 30, 0, 10),                 // insets
				0,       // ipadx
				0        // ipady
			)
		); // end jpnlTraceFlags.add(jcbEnableSpanning)
		jpnlTraceFlags.add
		(
			jscbEnableSpanning,
			new GridBagConstraints
			(
				0,       // gridx
				6,       // gridy
				2,       // gridwidth
				1,       // gridheight
				0.0,     // weightx
				0.0,     // weighty
				GridBagConstraints.NORTHWEST,             // anchor
				GridBagConstraints.HORIZONTAL,            // fill
				new Insets(0, 50, 0, 10),                 // insets
				0,       // ipadx
				0        // ipady
			)
		); // end jpnlTraceFlags.add(jscbEnableSpanning)
		// weighty 1.0 and the 20-pixel bottom and right insets apply inside jpnlContents, which
		// itself sits at NORTH and so gets only its preferred height.
		jpnlContents.add
		(
			jpnlTraceFlags,
			new GridBagConstraints
			(
				0,       // gridx
				0,       // gridy
				1,       // gridwidth
				1,       // gridheight
				1.0,     // weightx
				1.0,     // weighty
				GridBagConstraints.NORTHWEST,             // anchor
				GridBagConstraints.HORIZONTAL,            // fill
				new Insets(0, 10, 20, 20),                // insets
				0,       // ipadx
				0        // ipady
			)
		); // end jpnlContents.add(jpnltraceFlags)
		this.add(jpnlContents,BorderLayout.NORTH);
		// When mnemonic support is unavailable this is skipped and no control gets a mnemonic.
		if (isMnemonicSupportAvailable()) setMnemonic();
	}

	/**
	 * Shows or hides the wrap and span checkboxes and both size combo boxes together. The tracing,
	 * file name, flags and Browse controls are not touched.
	 */
	public void setDefaultComponents(boolean visible)
	{
		jckbEnableWrapping.setVisible(visible);
		jscbEnableWrapping.setVisible(visible);
		jckbEnableSpanning.setVisible(visible);
		jscbEnableSpanning.setVisible(visible);
	}

	/**
	 * Each mnemonic is taken from getAvailableMnemonic applied to the component's current label
	 * text, so this must run after jbInit has set the labels.
	 */
	public void setMnemonic()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			DFcgTrace.trPrintf("Entering "+
		                       super.p_sClassName+
		                       ".setMnemonic()");
		} // end if
		jstfTraceFileName.setMnemonic(getAvailableMnemonic(jstfTraceFileName.getText()));
		jstfTraceFlags.setMnemonic(getAvailableMnemonic(jstfTraceFlags.getText()));
		jscbEnableWrapping.setMnemonic(getAvailableMnemonic(jscbEnableWrapping.getText()));
		jscbEnableSpanning.setMnemonic(getAvailableMnemonic(jscbEnableSpanning.getText()));
		jckbEnableTracing.setMnemonic(getAvailableMnemonic(jckbEnableTracing.getText()));
		jckbEnableWrapping.setMnemonic(getAvailableMnemonic(jckbEnableWrapping.getText()));
		jckbEnableSpanning.setMnemonic(getAvailableMnemonic(jckbEnableSpanning.getText()));
		jbtnSelectTraceFileName.setMnemonic(getAvailableMnemonic(jbtnSelectTraceFileName.getText()));
	}

	/**
	 * The steps run in order: bind controls to option keys, load the "DiagnosticPanel" values,
	 * recompute enabled states, sync visibility, then clear the changed flag.
	 */
	public void loadOptionData()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			DFcgTrace.trPrintf("Entering "+
		                       super.p_sClassName+
		                       ".loadOptionData()");
		} // end if
		createOptionGui();
		super.loadOptionData("DiagnosticPanel");
		// Each handler is called with a null event, which is fine because none of them reads its
		// event. Each call recomputes enabled states from the loaded checkbox values and calls
		// update for its option.
		jckbEnableTracing_actionPerformed(null);
		jckbEnableWrapping_actionPerformed(null);
		jckbEnableSpanning_actionPerformed(null);
		// Browse follows the file name field, and each size combo box follows its checkbox, so
		// every pair is shown or hidden together.
		jbtnSelectTraceFileName.setVisible(jstfTraceFileName.isVisible());
		jscbEnableWrapping.setVisible(jckbEnableWrapping.isVisible());
		jscbEnableSpanning.setVisible(jckbEnableSpanning.isVisible());
		// Cleared last, after the update calls made by the replayed handlers.
		setOptionsChanged(false);
	}

	/**
	 * Runs on every load, including each reset. For status fields and combo boxes the inner data
	 * component is registered rather than the labelled wrapper. The Browse button gets help text
	 * only and no option key.
	 */
	private void createOptionGui()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			DFcgTrace.trPrintf("Entering "+
		                       super.p_sClassName+
		                       ".createOptionGui()");
		} // end if
		addOptionGui(jckbEnableTracing,
		             "traceEnable",
		             DSI_PREFERD_TRACE_ENABLE,
		             DSI_PREFERD_TRACE_ENABLE_FDA_DESC);
		addOptionGui(jstfTraceFileName.getDataComponent(),
		             "traceFileName",
		             DSI_PREFERD_TRACE_FILENAME,
		             DSI_PREFERD_TRACE_FILENAME_FDA_DESC);
		addOptionGui(jstfTraceFlags.getDataComponent(),
		             "traceFlags",
		             DSI_PREFERD_TRACE_FLAG,
		             DSI_PREFERD_TRACE_FLAG_FDA_DESC);
		addOptionGui(jckbEnableWrapping,
		             "wrapEnable",
		             DSI_PREFERD_TRACE_ENABLE_WRAP,
		             DSI_PREFERD_TRACE_ENABLE_WRAP_FDA_DESC);
		addOptionGui(jscbEnableWrapping.getDataComponent(),
		             "traceMaxSize",
		             DSI_PREFERD_TRACE_MAX1_SIZE,
		             DSI_PREFERD_TRACE_MAX1_SIZE_FDA_DESC);
		addOptionGui(jckbEnableSpanning,
		             "spanEnable",
		             DSI_PREFERD_TRACE_ENABLE_SPAN,
		             DSI_PREFERD_TRACE_ENABLE_SPAN_FDA_DESC);
		addOptionGui(jscbEnableSpanning.getDataComponent(),
		             "traceSegSize",
		             DSI_PREFERD_TRACE_MAX2_SIZE,
		             DSI_PREFERD_TRACE_MAX2_SIZE_FDA_DESC);
		setHelpFor(jbtnSelectTraceFileName,
		           DSI_GENERIC_BROWSEDOTDOTDOT,
		           DSI_PREFERD_TRACE_FILE_NAME_BROWSE_FDA_DESC);
	}

	/**
	 * The superclass reset runs first. The required and error marks are then cleared on the four
	 * status controls, and loadOptionData rebinds the options, reloads them and recomputes enabled
	 * states.
	 */
	public void reset()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			DFcgTrace.trPrintf("Entering "+
		                       super.p_sClassName+
		                       ".reset()");
		} // end if
		super.reset();
		jstfTraceFileName.setRequired(false);
		jstfTraceFileName.setError(false);
		jstfTraceFlags.setRequired(false);
		jstfTraceFlags.setError(false);
		jscbEnableWrapping.setRequired(false);
		jscbEnableWrapping.setError(false);
		jscbEnableSpanning.setRequired(false);
		jscbEnableSpanning.setError(false);
		loadOptionData();
	}

	/**
	 * Only the two text fields and the two combo boxes become controllers; the checkboxes and the
	 * Browse button are not added. The constructor calls this before jbInit.
	 */
	public void setStatusControllers()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			DFcgTrace.trPrintf("Entering "+
		                       super.p_sClassName+
		                       ".setStatusControllers()");
		} // end if
		p_vControllers.add(jstfTraceFileName);
		p_vControllers.add(jstfTraceFlags);
		p_vControllers.add(jscbEnableWrapping);
		p_vControllers.add(jscbEnableSpanning);
	}

	/**
	 * Every control depends on the tracing checkbox. Each combo box needs its own checkbox to be
	 * both selected and enabled. For example, with tracing on, wrap selected and span cleared, the
	 * wrap combo is enabled and the span combo is disabled. With tracing off, both combos are
	 * disabled whatever wrap and span hold.
	 */
	void jckbEnableTracing_actionPerformed(ActionEvent actionEvent)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			DFcgTrace.trPrintf("Entering "+
		                       super.p_sClassName+
		                       ".jckbEnableTracing_actionPerformed()");
		} // end if
		jstfTraceFileName.setEnabled(jckbEnableTracing.isSelected());
		jbtnSelectTraceFileName.setEnabled(jckbEnableTracing.isSelected());
		jstfTraceFlags.setEnabled(jckbEnableTracing.isSelected());
		// The wrap checkbox's enabled state must be set before the next line reads it, and the
		// span checkbox's likewise before its combo box is set.
		jckbEnableWrapping.setEnabled(jckbEnableTracing.isSelected());
		jscbEnableWrapping.setEnabled(jckbEnableWrapping.isSelected() &&
		                              jckbEnableWrapping.isEnabled());
		jckbEnableSpanning.setEnabled(jckbEnableTracing.isSelected());
		jscbEnableSpanning.setEnabled(jckbEnableSpanning.isSelected() &&
		                              jckbEnableSpanning.isEnabled());
		update("traceEnable");
	}

	/**
	 * The chooser allows files only. On approval the selected file's path replaces the field value
	 * and update("traceFileName") is called. On cancel or error the field is left unchanged and no
	 * update is made.
	 */
	void jbtnSelectTraceFileName_actionPerformed(ActionEvent actionEvent)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			DFcgTrace.trPrintf("Entering "+
		                       super.p_sClassName+
		                       ".jbtnSelectTraceFileName_actionPerformed()");
		} // end if
		JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(DFcgNLS.nlmessage(DSI_PREFERD_CHOOSE_TRACE_FILE_NAME));
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int jfcReturn = fc.showOpenDialog(Diagnostic.this);
		if (jfcReturn == JFileChooser.APPROVE_OPTION)
		{
			jstfTraceFileName.setDataText(fc.getSelectedFile().toString());
			update("traceFileName");
		} // end if
	}

	/**
	 * The wrap combo box follows the checkbox's selection only while tracing keeps that checkbox
	 * enabled, so toggling wrap with tracing off leaves the combo box disabled.
	 */
	void jckbEnableWrapping_actionPerformed(ActionEvent actionEvent)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			DFcgTrace.trPrintf("Entering "+
		                       super.p_sClassName+
		                       ".jckbEnableWrapping_actionPerformed()");
		} // end if
		jscbEnableWrapping.setEnabled(jckbEnableWrapping.isSelected() &&
		                              jckbEnableWrapping.isEnabled());
		update("wrapEnable");
	}

	/**
	 * The span combo box follows the checkbox's selection only while tracing keeps that checkbox
	 * enabled, so toggling span with tracing off leaves the combo box disabled.
	 */
	void jckbEnableSpanning_actionPerformed(ActionEvent actionEvent)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			DFcgTrace.trPrintf("Entering "+
		                       super.p_sClassName+
		                       ".jckbEnableSpanning_actionPerformed()");
		} // end if
		jscbEnableSpanning.setEnabled(jckbEnableSpanning.isSelected() &&
		                              jckbEnableSpanning.isEnabled());
		update("spanEnable");
	}
}

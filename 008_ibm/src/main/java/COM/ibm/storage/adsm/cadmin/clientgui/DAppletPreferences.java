/*
 * Shows a modal dialog where the user switches applet tracing on or off and types a
 * comma-separated list of trace keywords, which are then mapped onto DFcgTrace flags.
 * doAppletPreferences drives the whole flow: the one-argument constructor builds the image, trace
 * and button panels and fills in the NLS text, ciInitPreferences seeds the checkbox and field from
 * the current flag state, show blocks until a button disposes the dialog, and buttonID decides
 * whether ciGetPreferences applies the input. While the dialog is open, itemStateChanged keeps the
 * keyword field and its label enabled only while the checkbox is checked. The entered text is kept
 * in the static DDsmApplet.traceStr, so it reappears the next time the dialog opens.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.GroupBox;
import COM.ibm.extend.awt.MultiLineLabel;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DDsmDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLabel;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;

public class DAppletPreferences extends DDsmDialog
		implements ItemListener, ActionListener, GlobalConst, dstypes {
	private Panel ivjtimeoutPanel = null;
	private Panel ivjimagePanel = null;
	private Panel ivjbuttonPanel = null;
	private Button ivjokButton = null;
	private Button ivjcancelButton = null;
	private Button ivjhelpButton = null;
	/**
	 * Starts at 0, which equals CANCEL_ID, so a dialog closed without pressing OK reads as
	 * cancelled and the trace flags stay as they were.
	 */
	private int buttonID;
	private Label ivjappletLabel = null;
	private MultiLineLabel ivjnoteLabel = null;
	private Label ivjtraceEntryLabel = null;
	private MultiLineLabel ivjtraceNoteLabel = null;
	private Label ivjspaceLabel2 = null;
	private GroupBox ivjtraceGroup = null;
	private Checkbox ivjEnableCheckBox = null;
	private TextField ivjtraceflagsField = null;
	private Image smallImg;
	private DDsmImageLabel ivjImage = null;
	private static final int OK_ID = 1;
	private static final int CANCEL_ID = 0;

	/**
	 * Creates the modal applet preferences dialog and its components.
	 */
	public DAppletPreferences(Frame parent) {
		// The title is left empty here because ciMakeWindowNLS sets the localized title at the end
		// of this constructor.
		super(parent, "", true);
		setLayout(new BorderLayout());
		setModal(true);
		// The panels must be built before ciMakeWindowNLS runs, because it dereferences the
		// labels, group box and buttons these getters create.
		add("West",getimagePanel());
		add("Center", gettimeoutPanel());
		add("South", getbuttonPanel());
		addWindowListener(this);
		setResizable(false);
		ciMakeWindowNLS();
	}

	/**
	 * This constructor is needed to construct the dialog with a title. <p>
	 * 
	 * @param String
	 *            name of the title
	 */
	public DAppletPreferences(Frame parent, String title) {
		// Only passes the title to the superclass and creates no components, so ciInitPreferences
		// and ciMakeWindowNLS depend on setup done only by the one-argument constructor.
		super(parent, title);
	}

	/**
	 * This constructor is needed to construct the dialog with a title. <p>
	 * 
	 * @param String
	 *            name of the title
	 * @param boolean
	 *            which sets the modal flag of the dialog
	 */
	public DAppletPreferences(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
	}

	/**
	 * This constructor is needed to construct the modal dialog. <p>
	 * 
	 * @param boolean
	 *            modal flag
	 */
	public DAppletPreferences(Frame parent, boolean modal) {
		super(parent, modal);
	}

	/**
	 * Invoked when one of the dialog buttons (OK, Cancel, Help) is pressed.
	 */
	public void actionPerformed(ActionEvent event) {
		// Buttons are matched by object identity against the fields, not by their action commands.
		if (event.getSource() instanceof Button) {
			Button button = (Button) event.getSource();
			if (button == ivjokButton) {
				buttonID = OK_ID;
				// Disposing ends the modal show() in doAppletPreferences, which then reads
				// buttonID to decide whether to apply the input.
				dispose();
			} else if (button == ivjcancelButton) {
				buttonID = CANCEL_ID;
				dispose();
			} else if (button == ivjhelpButton) {
					// Help does not dispose the dialog, so it stays open and buttonID is not
					// changed.
					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
						DFcgTrace
								.trPrintf("In DAppletPreferences:actionPerformed:Help button pressed");
					DFcgHelp.displayHelp("HIDC_APPLETPREF_HELPPB");
			}
		}
	}

	/**
	 * Applies the dialog's input to the global trace flags. It runs only after OK, and reads the
	 * field only when the enable checkbox is checked.
	 */
	private void ciGetPreferences() {
		String traceflags = new String(); // input value
		StringBuffer traceStr = new StringBuffer(); // container for input value
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			DFcgTrace
					.trPrintf("In DAppletPreferences:doAppletPreferences(), in ciGetPreferences()");
		if (DFciGuiUtil.ciGetCheckboxValue(ivjEnableCheckBox)) {
			// returns a String value (traceflags) input by the user
			DFciGuiUtil.ciGetEditFieldText(ivjtraceflagsField, traceStr,
					0);
			// The raw text is stored before it is parsed, so unrecognized keywords are kept too
			// and appear again in the field next time.
			DDsmApplet.traceStr = traceStr.toString();
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) 
				DFcgTrace
					.trPrintf("Traceflag string ="+DDsmApplet.traceStr);
			// Disable all applet trace flags
			DFcgTrace.trSetAllFlags(false);
			// create a stringtokenizer to parse the trace flags
			StringTokenizer tokens = new StringTokenizer(traceStr.toString(),
					",");
			// process the tokens
			while (tokens.hasMoreTokens()) {
				// Uppercasing and trimming make matching case- and space-insensitive: " gui "
				// becomes "GUI". StringTokenizer skips empty fields between adjacent commas, but a
				// field of spaces only, as in "GUI, ,TREE", trims to "" and is reported as an
				// invalid keyword.
				String token = tokens.nextToken().toUpperCase().trim();
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
					DFcgTrace.trPrintf("Traceflag ="+ token);
				}

				if (token.equals("GUI")) {
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_GUI, true);
				} else if (token.equals("NLS")) {
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_NLS, true);
				} else if (token.equals("HELP")) {
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_HELP, true);
				} else if (token.equals("TREE")) {
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_TREE, true);
				} else if (token.equals("COMGUI")) {
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_COMGUI, true);
				} else if (token.equals("SESSVERB")) {
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_IM, true);
				} else if (token.equals("VERBINFO")) {
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_IM_DUMP, true);
				} else if (token.equals("PERFORMANCE")) {
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_PERFORMANCE, true);
				} else if (token.equals("INSTR")) {
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_INSTR, true);
				} else if (token.equals("LIST")) {
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_LIST, true);
				} else if (token.equals("ALL")) {
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_NLS, true);
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_HELP, true);
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_TREE, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_GUI, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_COMGUI, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_IM, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_IM_DUMP, true);
				} else if (token.equals("SERVICE")) {
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_TREE, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_GUI, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_COMGUI, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_IM, true);
				} else if (token.equals("ALLGUI")) {
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_TREE, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_GUI, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_COMGUI, true);
				} else if (token.equals("ALLSESS")) {
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_IM, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_IM_DUMP, true);
				} else {
					// An unknown keyword produces one alert box per bad token, and parsing
					// continues with the next token. Input "GUI,FOO" enables GUI and reports FOO.
					DMessageAlertBox note = new DMessageAlertBox(new Frame());
					String title = DFcgNLS.nlmessage("DSI_GENERIC_TITLE");
					note.msgAlertBoxString(DFcgNLS.nlsprintf(
							"COM_Inv_Trace_Keyword",
							new Object[] { new String(token) }), OK_ID, title);
				}
			}

			// This line is printed without a flag check, so it appears whenever the checkbox is
			// on, even if no keyword matched.
			DFcgTrace.trPrintf("Applet tracing is ON.");
			// Each enabled flag is reported below; NLS and HELP also dump their current
			// configuration for diagnosis. LIST has no report line.
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
				DFcgTrace.trPrintf("Traceflag NLS enabled\n" + "  locale = "
						+ DFcgNLS.getLocale().toString() + "\n"
						+ "  ResourceBundle name = "
						+ DFcgNLS.rb.toString() + "\n" + "  mbcsLocale = "
						+ DFcgNLS.mbcsLocale + "\n" + "  useLargeFonts = "
						+ DFcgNLS.useLargeFonts + "\n"
						+ "  Browser Platform = "
						+ System.getProperty("os.name"));
			}
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP)) {
				DFcgTrace.trPrintf("Traceflag HELP enabled\n" + "  helpIDMap = "
						+ DFcgHelp.getHelpIDMap() + "\n" + "  helpDir = "
						+ DFcgHelp.getHelpDir());
			}
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
				DFcgTrace.trPrintf("Traceflag TREE enabled");
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Traceflag GUI enabled");
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("Traceflag COMGUI enabled");
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
				DFcgTrace.trPrintf("Traceflag SESSVERB enabled");
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM_DUMP))
				DFcgTrace.trPrintf("Traceflag VERBINFO enabled");
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
				DFcgTrace.trPrintf("Traceflag PERFORMANCE enabled");
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_INSTR))
				DFcgTrace.trPrintf("Traceflag INSTR enabled");
		

		} else { // Disable tracing
			// DDsmApplet.traceStr is left unchanged on this path, so the earlier keyword text
			// still appears, disabled, when the dialog reopens.
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Applet tracing is all OFF now!");
			DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_NLS, false);
			DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_HELP, false);
			DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_TREE, false);
			DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_GUI, false);
			DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_COMGUI, false);
			DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_IM, false);
			DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_IM_DUMP, false);
			DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_PERFORMANCE, false);
			DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_INSTR, false);
			DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_LIST, false);
		}

		traceStr = null;
		traceflags = null;
	}

	/**
	 * Seeds the controls from the live flag state, which may have been set elsewhere. If any of
	 * the ten checked flags is on, the checkbox is checked and the field enabled.
	 */
	private void ciInitPreferences() {

		// if any traceflags are set, enable the trace flag edit field;
		// otherwise disable it
		if ((DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				|| (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				|| (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
				|| (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM_DUMP))
				|| (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
				|| (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
				|| (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
				|| (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_INSTR))
				|| (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
				|| (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST))) {

			DFcgTrace.trPrintf("initPrefs: traceflags enabled");
			DFciGuiUtil.ciSetCheckboxValue(ivjEnableCheckBox, true);
			// Both branches fill the field with the saved string, so the text survives while
			// tracing is off and is ready if the checkbox is checked again.
			DFciGuiUtil.ciSetEditFieldText(ivjtraceflagsField,
					DDsmApplet.traceStr);
			DFciGuiUtil.ciDisEnableEditFieldText(ivjtraceflagsField, true);
			DFciGuiUtil.ciDisEnableStaticText(ivjtraceEntryLabel, true);
		} else {
			DFciGuiUtil.ciSetCheckboxValue(ivjEnableCheckBox, false);
			DFciGuiUtil.ciSetEditFieldText(ivjtraceflagsField,
					DDsmApplet.traceStr);
			DFciGuiUtil.ciDisEnableEditFieldText(ivjtraceflagsField, false);
			DFciGuiUtil.ciDisEnableStaticText(ivjtraceEntryLabel, false);
		}

	}

	/**
	 * Requires the components from the one-argument constructor to exist, since every line below
	 * dereferences one of those fields. One message key supplies both the dialog title and the
	 * header label.
	 */
	public void ciMakeWindowNLS() {
		// set the main window information
		DFciGuiUtil.ciSetDialogTitle(this, DGuiUtil
				.ciGetNLSMessage("DSJ_MENU_EDIT_APPLET_PREF"));
		ivjappletLabel.setFont(DFciDialog.getDefaultHeaderFont());
		DFciGuiUtil.ciSetStaticText(ivjappletLabel, DGuiUtil
				.ciGetNLSMessage("DSJ_MENU_EDIT_APPLET_PREF"));
		ivjnoteLabel.setLabel(DGuiUtil.ciGetNLSMessage("DSJ_APPLET_PREF_NOTE"));
		DGuiUtil.ciSetGroupBoxTitle(ivjtraceGroup, DGuiUtil
				.ciGetNLSMessage("DSJ_APPLET_PREF_TRACEFLAGS"));

		DFciGuiUtil.ciSetCheckboxText(ivjEnableCheckBox, DGuiUtil
				.ciGetNLSMessage("DSJ_APPLET_PREF_ENABLE_TRACEFLAGS"));
		DFciGuiUtil.ciSetStaticText(ivjtraceEntryLabel, DGuiUtil
				.ciGetNLSMessage("DSJ_APPLET_PREF_ENTER_TRACEFLAGS"));
		DFciGuiUtil.ciSetButtonText(ivjokButton, DGuiUtil
				.ciGetNLSMessage("DSJ_APPLET_PREF_OK_BUTTON"));
		DFciGuiUtil.ciSetButtonText(ivjcancelButton, DGuiUtil
				.ciGetNLSMessage("DSJ_APPLET_PREF_CANCEL_BUTTON"));
		DFciGuiUtil.ciSetButtonText(ivjhelpButton, DGuiUtil
				.ciGetNLSMessage("DSI_HELP_BUTTON"));
	}

	/**
	 * Creates the dialog, initializes it from the current trace flags, packs
	 * and shows it, and applies the entered preferences when OK was pressed.
	 */
	public static void doAppletPreferences(Frame parent) {

		// Each call builds a new dialog, so it always reflects the flag state at the moment it is
		// opened.
		DAppletPreferences userDialog = new DAppletPreferences(parent);
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			DFcgTrace
					.trPrintf("In DAppletPreferences:doAppletPreferences()");
		// Initialization must happen before show(), because show() on a modal dialog does not
		// return until the user closes it.
		userDialog.ciInitPreferences();
		// pack sizes the dialog to its components' preferred sizes; the dialog is not resizable,
		// so this size is final.
		userDialog.pack();
		userDialog.show(); // modal
		// Only OK applies the input; any other buttonID leaves the trace flags untouched.
		if (userDialog.buttonID == OK_ID) {
			userDialog.ciGetPreferences();
		} else if (userDialog.buttonID == CANCEL_ID) {
			return;
		}

	}

	/**
	 * Return the buttonPanel property value.
	 */
	private java.awt.Panel getbuttonPanel() {
		// Creates new buttons on every call rather than caching them; the constructor calls it
		// once, and the listeners and field references depend on that single call.
		ivjokButton = new java.awt.Button();
		ivjcancelButton = new java.awt.Button();
		ivjhelpButton = new java.awt.Button();
		ivjbuttonPanel = new java.awt.Panel();
		ivjbuttonPanel.setName("buttonPanel");
		ivjbuttonPanel.setLayout(new FlowLayout());
		ivjbuttonPanel.add(ivjokButton);
		ivjbuttonPanel.add(ivjcancelButton);
		ivjbuttonPanel.add(ivjhelpButton);
		ivjokButton.addActionListener(this);
		// The action commands are set, but actionPerformed identifies buttons by reference and
		// does not read them.
		ivjokButton.setActionCommand("OK");
		ivjcancelButton.addActionListener(this);
		ivjcancelButton.setActionCommand("Cancel");
		ivjhelpButton.addActionListener(this);
		ivjhelpButton.setActionCommand("Help");
		setDefaultButton(ivjokButton);

		return ivjbuttonPanel;
	}

	/**
	 * Loads the icon only on the first call and caches the label, so later calls return the same
	 * component.
	 */
	private DDsmImageLabel getImage() {
		if (ivjImage == null) {
			smallImg = DDsmImageLoader.getImage("option32.gif");
			ivjImage = new DDsmImageLabel(smallImg);

			repaint();
		}
		return ivjImage;
	}
	private java.awt.Panel getimagePanel() {
		if (ivjimagePanel == null) {
			ivjimagePanel = new java.awt.Panel();
			ivjimagePanel.setLayout(new java.awt.BorderLayout());
			ivjimagePanel.add("North", getImage());

		}
		return ivjimagePanel;
	}
	/**
	 * Return the timeoutGroup property value.
	 */
	private COM.ibm.extend.awt.GroupBox gettimeoutGroup() {
		return null;
	}

	/**
	 * Return the timeoutPanel property value.
	 */
	private java.awt.Panel gettimeoutPanel() {
		// One GridBagConstraints object is reused, and each ciSetGridBagConstraints call
		// overwrites it before use. A gridwidth of REMAINDER puts each component on its own row:
		// header, note, spacer, then the trace group.
		java.awt.GridBagConstraints constraints;
		constraints = new GridBagConstraints();
		ivjtimeoutPanel = new java.awt.Panel();
		ivjtimeoutPanel.setLayout(new java.awt.GridBagLayout());

		ivjappletLabel = new Label();
		// The header is the only row with horizontal weight (2.0), so extra width goes to this
		// row.
		DGuiUtil.ciSetGridBagConstraints(constraints, GridBagConstraints.REMAINDER, 1, 2.0, 0.0,
				GridBagConstraints.CENTER, new Insets(3, 3, 0, 0));
		((GridBagLayout) this.ivjtimeoutPanel.getLayout()).setConstraints(
				ivjappletLabel, constraints);
		ivjtimeoutPanel.add(ivjappletLabel);

		ivjnoteLabel = new MultiLineLabel("");
		ivjnoteLabel.setBounds(30, 50, 240, 65);
		DGuiUtil.ciSetGridBagConstraints(constraints, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
				GridBagConstraints.WEST, new Insets(0, 2, 0, 0));
		((GridBagLayout) this.ivjtimeoutPanel.getLayout()).setConstraints(
				ivjnoteLabel, constraints);
		ivjtimeoutPanel.add(ivjnoteLabel);

		Label spaceLabel2 = new Label();
		// The blank label only adds vertical space between the note and the trace group.
		DFciGuiUtil.ciSetStaticText(spaceLabel2, "    ");
		DGuiUtil.ciSetGridBagConstraints(constraints, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
				GridBagConstraints.WEST, new Insets(0, 3, 0, 0));
		((GridBagLayout) this.ivjtimeoutPanel.getLayout()).setConstraints(spaceLabel2,
				constraints);
		ivjtimeoutPanel.add(spaceLabel2);

		// This local name shadows the field, but gettraceGroup also assigns the field, so both
		// refer to the same group box.
		COM.ibm.extend.awt.GroupBox ivjtraceGroup = gettraceGroup();
		DGuiUtil.ciSetGridBagConstraints(constraints, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
				GridBagConstraints.WEST, new Insets(2, 3, 5, 0));
		((GridBagLayout) this.ivjtimeoutPanel.getLayout()).setConstraints(
				ivjtraceGroup, constraints);
		ivjtimeoutPanel.add(ivjtraceGroup);

		return ivjtimeoutPanel;
	}

	/**
	 * Return the traceGroup property value.
	 */
	private COM.ibm.extend.awt.GroupBox gettraceGroup() {
		// Builds the trace group with its own GridBagLayout, separate from the panel's: checkbox
		// first, then the entry label and the keyword field, each starting disabled.
		java.awt.GridBagConstraints constraints;
		constraints = new GridBagConstraints();
		ivjtraceGroup = new COM.ibm.extend.awt.GroupBox();
		ivjtraceGroup.setLayout(new GridBagLayout());

		ivjEnableCheckBox = new java.awt.Checkbox();
		// Registering this dialog as item listener makes each check or uncheck call
		// itemStateChanged, which toggles the field and label.
		ivjEnableCheckBox.addItemListener(this);
		ivjEnableCheckBox.addKeyListener(this);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		// A weightx of 1.0 with HORIZONTAL fill lets the checkbox row take all extra width in the
		// group.
		constraints.weightx = 1.0;
		constraints.weighty = 0;
		constraints.insets = new Insets(2, 2, 0, 2);

		((GridBagLayout) this.ivjtraceGroup.getLayout()).setConstraints(ivjEnableCheckBox,
				constraints);
		ivjtraceGroup.add(ivjEnableCheckBox);

		ivjtraceNoteLabel = new MultiLineLabel("");
		ivjtraceNoteLabel.setBounds(40, 25, 220, 40);
		DGuiUtil.ciDisEnableStaticText(ivjtraceNoteLabel, false);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0.0;
		constraints.weighty = 0;
		// A left inset of 20 indents the row under the checkbox.
		constraints.insets = new Insets(2, 20, 0, 0);
		((GridBagLayout) this.ivjtimeoutPanel.getLayout()).setConstraints(
				ivjtraceNoteLabel, constraints);

		ivjspaceLabel2 = new Label();
		DFciGuiUtil.ciSetStaticText(ivjspaceLabel2, "    ");
		DFciGuiUtil.ciDisEnableStaticText(ivjspaceLabel2, false);
		DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, new Insets(0, 3, 0, 0));
		((GridBagLayout) this.ivjtimeoutPanel.getLayout()).setConstraints(
				ivjspaceLabel2, constraints);

		ivjtraceEntryLabel = new Label();
		// Starts disabled; ciInitPreferences or itemStateChanged enables it when the checkbox is
		// checked.
		DFciGuiUtil.ciDisEnableStaticText(ivjtraceEntryLabel, false);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1.0;
		constraints.weighty = 0;
		constraints.insets = new Insets(2, 20, 0, 2);
		((GridBagLayout) this.ivjtraceGroup.getLayout()).setConstraints(ivjtraceEntryLabel,
				constraints);
		ivjtraceGroup.add(ivjtraceEntryLabel);

		ivjtraceflagsField = new java.awt.TextField();
		// The field starts disabled so keywords can only be typed once tracing is enabled.
		DFciGuiUtil.ciDisEnableEditFieldText(ivjtraceflagsField, false);
		// 25 columns sets the field's preferred width, which pack uses to size the dialog.
		ivjtraceflagsField.setColumns(25);
		DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				new Insets(0, 20, 0, 2));
		((GridBagLayout) this.ivjtraceGroup.getLayout()).setConstraints(ivjtraceflagsField,
				constraints);
		ivjtraceGroup.add(ivjtraceflagsField);

		return ivjtraceGroup;
	}

	/**
	 * Invoked when an item has been selected or deselected. The code written
	 * for this method performs the operations that need to occur when an item
	 * is selected (or deselected).
	 */
	public void itemStateChanged(ItemEvent event) {

		// Reads the checkbox's current state instead of the event's, so one branch handles both
		// checking and unchecking.
		if (DFciGuiUtil.ciGetCheckboxValue(ivjEnableCheckBox)) {
			DFciGuiUtil.ciDisEnableEditFieldText(ivjtraceflagsField, true);
			DFciGuiUtil.ciDisEnableStaticText(ivjtraceEntryLabel, true);

		} else {
			DFciGuiUtil.ciDisEnableEditFieldText(ivjtraceflagsField, false);
			DFciGuiUtil.ciDisEnableStaticText(ivjtraceEntryLabel, false);
		}
		// The SELECTED check only controls the trace message; enabling and disabling the field has
		// already been done above.
		if (event.getStateChange() == ItemEvent.SELECTED) {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace
						.trPrintf("DAppletPreferences:itemStateChanged:Choice item is selected");

		}
	}
}

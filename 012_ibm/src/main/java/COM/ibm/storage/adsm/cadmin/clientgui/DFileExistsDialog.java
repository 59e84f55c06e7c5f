/*
 * A modal dialog that asks the user what to do about a file that already exists. It shows the file
 * name, and the path, modified date and size of the local copy next to those of the stored copy.
 * The full constructor builds an image column, a central panel of grouped labels and a row of four
 * buttons, then loads localized text into them. ciDoFileExists fills in the values and, for the
 * access-denied or file-in-use cases, swaps in other texts. It then blocks on show until a button
 * handler records a choice and disposes the window. Last, it turns the choice and the apply-to-all
 * checkbox into a short return code.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * The dialog itself listens to all four buttons, so actionPerformed tells them apart by comparing
 * the event source with the stored button fields.
 */
public class DFileExistsDialog extends DDialog implements ItemListener, ActionListener, RCConst, dstypes, DFcgNLSMsgs
{

	/**
	 * Components are created once by the full constructor and its getters, and kept here so that
	 * the NLS and text methods can reach them later. With the other constructors they all stay
	 * null.
	 */
	private JPanel ivjgroupBoxPanel = null;
	private JPanel ivjcheckboxPanel = null;
	private JPanel ivjnamePanel = null;
	private JPanel ivjImagePanel = null;
	private JPanel ivjbuttonPanel = null;
	private JButton ivjreplaceButton = null;
	private JButton ivjdontreplaceButton = null;
	private JButton ivjcancelButton = null;
	private JButton ivjhelpButton = null;
	/**
	 * Written only by actionPerformed just before dispose, and read by ciDoFileExists once show
	 * returns. As an int field it starts at 0, the value of CANCEL_ID, so it reads as cancel until
	 * one of the three buttons sets it.
	 */
	public int buttonID;
	private JLabel ivjfileexistsLabel = null;
	private JLabel ivjnameLabel = null;
	private JLabel ivjfileLabel = null;
	private JLabel ivjorigpathLabel = null;
	private JLabel ivjorigpathField = null;
	private JLabel ivjorigmodLabel = null;
	private JLabel ivjorigmodField = null;
	private JLabel ivjorigsizeLabel = null;
	private JLabel ivjorigsizeField = null;
	private JLabel ivjadsmpathLabel = null;
	private JLabel ivjadsmpathField = null;
	private JLabel ivjadsmmodLabel = null;
	private JLabel ivjadsmmodField = null;
	private JLabel ivjadsmsizeLabel = null;
	private JLabel ivjadsmsizeField = null;
	/**
	 * The borders are kept apart from their panels because ciMakeWindowNLS retitles them after the
	 * groups have been built.
	 */
	private JPanel ivjLocalFileGroup = null;
	private TitledBorder ivjLocalFileGroupBorder = null;
	private TitledBorder ivjTSMFileGroupBorder = null;
	private JPanel ivjTSMFileGroup = null;
	/**
	 * Read only after the dialog has closed, so whatever state it was left in decides the
	 * apply-to-all variant of the return code.
	 */
	private JCheckBox ivjapplyCheckBox = null;

	/**
	 * Set by getImage. It stays null if the loader could not supply the picture, and then the
	 * dialog shows a text placeholder instead.
	 */
	public Image smallImg;
	// the small image to display is in this label

	private JLabel ivjImage;
	Object myOwner;
	// global variable used to hold owner
	private short rc;
	// global variable to return to calling method
	// this ID can be checked after one of the three buttons is pressed
	// to determine which button was pressed

	public static final int REPLACE_ID = 1;
	public static final int DONTREPLACE_ID = 2;
	/**
	 * The cancel ID is 0 on purpose in the sense that it equals the int default of buttonID, so an
	 * untouched buttonID maps to the cancel return code.
	 */
	public static final int CANCEL_ID = 0;

	public short retCode = 0;

	// access denied, use same panel as before but with altered
	// labels - this flag says whether access is denied
	public boolean accessDenied;

	// File in use flag
	public boolean bFileInUse;

	/**
	 * Builds the complete dialog. The order matters: the image panel goes west, the labels are
	 * created before the group panel that lays them out, the buttons come next, and the NLS text
	 * is applied last.
	 */
	public DFileExistsDialog(DFrame parent)
	{

		// Modal with an empty title; the real title is written later by ciMakeWindowNLS.
		super(parent, "", true);

		Container contentPane = getContentPane();
		setName("DFileExistsDialog");
		contentPane.setLayout(new BorderLayout());
		setModal(true);

		// you have to add the panels to the container panel
		// first off is the image panel on the west side
		contentPane.add("West", getimagePanel());

		// These labels are created here, not in the group getters, because getNamePanel,
		// getLocalFileGroup and getADSMFileGroup only place them. They must exist before
		// getgroupBoxPanel runs, since a null component cannot be added to a container.
		ivjnameLabel = new JLabel();
		ivjfileLabel = new JLabel();

		ivjorigpathLabel = new JLabel();
		ivjorigpathField = new JLabel();
		ivjorigmodLabel = new JLabel();
		ivjorigmodField = new JLabel();
		ivjorigsizeLabel = new JLabel();
		ivjorigsizeField = new JLabel();

		ivjadsmpathLabel = new JLabel();
		ivjadsmpathField = new JLabel();
		ivjadsmmodLabel = new JLabel();
		ivjadsmmodField = new JLabel();
		ivjadsmsizeLabel = new JLabel();
		ivjadsmsizeField = new JLabel();

		ivjnameLabel.setFont(defaultDialogFont);
		ivjfileLabel.setFont(defaultDialogFont);
		ivjorigpathLabel.setFont(defaultDialogFont);
		ivjorigpathField.setFont(defaultDialogFont);
		ivjorigmodLabel.setFont(defaultDialogFont);
		ivjorigmodField.setFont(defaultDialogFont);
		ivjorigsizeLabel.setFont(defaultDialogFont);
		ivjorigsizeField.setFont(defaultDialogFont);
		ivjadsmpathLabel.setFont(defaultDialogFont);
		ivjadsmpathField.setFont(defaultDialogFont);
		ivjadsmmodLabel.setFont(defaultDialogFont);
		ivjadsmmodField.setFont(defaultDialogFont);
		ivjadsmsizeLabel.setFont(defaultDialogFont);
		ivjadsmsizeField.setFont(defaultDialogFont);

		// next to the image panel is the group box panel in the middle
		contentPane.add("Center", getgroupBoxPanel());

		// finally we add the button box on the bottom
		contentPane.add("South", getbuttonPanel());

		// catch window events
		addWindowListener(this);

		// With resizing off, the size comes entirely from pack in ciDoFileExists, which measures
		// the texts set just before it.
		setResizable(false);

		// Runs last because it writes text into every button, label, checkbox and border created
		// above.
		ciMakeWindowNLS();
	}

	/**
	 * Only the base dialog is set up here. None of the panel getters run, so the component fields
	 * stay null.
	 */
	public DFileExistsDialog(DFrame parent, String title)
	{
		super(parent, title);
	}

	public DFileExistsDialog(DFrame parent, String title, boolean modal)
	{
		super(parent, title, modal);
	}

	public DFileExistsDialog(DFrame parent, boolean modal)
	{
		super(parent, modal);
	}

	/**
	 * Replace, don't-replace and cancel each store their ID and dispose, which lets the blocked
	 * show call in ciDoFileExists return. Help leaves the dialog open and picks its topic from
	 * accessDenied, so a file-in-use dialog without access denial gets the general topic.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// see which button was pressed
		if (e.getSource() instanceof JButton)
		{
			JButton source = (JButton) e.getSource();
			if (source == ivjreplaceButton)
			{
				buttonID = REPLACE_ID;
				dispose();
			} else if (source == ivjdontreplaceButton)
			{
				buttonID = DONTREPLACE_ID;
				dispose();
			} else if (source == ivjcancelButton)
			{
				buttonID = CANCEL_ID;
				dispose();
			} else if (source == ivjhelpButton)
			{
				// invoke html help
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf(
						"Help button pressed!");
				}
				// display different html based on which dialog is
				// shown
				if (accessDenied)
				{
					// The access-denied variant has its own help topic because its labels and
					// buttons differ from the plain dialog.
					DFcgHelp.displayHelp(
						"HIDC_FILEEX_ACCDENIED_HELPPB",
						this);
				} else
				{
					DFcgHelp.displayHelp(
						"HIDC_FILEEX_HELPPB",
						this);
				}
			}
		}
	};

	// ciAdjustNLS -- alters the replace button and file in use labels according
	// to NLS strings
	private void ciAdjustNLS()
	{

		// bFileInUse is tested first, so when both flags are set the in-use texts win; otherwise
		// the access-denied texts are used. In both cases the skip text goes onto the
		// don't-replace button. A null component stops the remaining steps and is only traced.
		try
		{
			// file in use adjustments
			if (bFileInUse)
			{
				DFciGuiUtil.ciSetDialogTitle(this,
							     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_EXISTS_INUSE_WINDOW_TITLE));
				DFciGuiUtil.ciSetStaticText(ivjfileexistsLabel,
							    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_EXISTS_INUSE_TITLE));
				DFciGuiUtil.ciSetButtonText(ivjreplaceButton,
							    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_EXISTS_INUSE_FORCEOVERWRITE));
			} else
			{
				// adjust labels for "access denied case"
				DFciGuiUtil.ciSetDialogTitle(this,
							     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_EXISTS_ACCESS_WINDOW_TITLE));
				DFciGuiUtil.ciSetStaticText(ivjfileexistsLabel,
							    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_EXISTS_ACCESS_TITLE));
				DFciGuiUtil.ciSetButtonText(ivjreplaceButton,
							    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_EXISTS_ACCESS_FORCEOVERWRITE));
			}
			// The skip text is shared by both special cases, so it sits outside the if/else.
			DFciGuiUtil.ciSetButtonText(ivjdontreplaceButton,
						    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_EXISTS_ACCESS_SKIP));

		} catch (NullPointerException e)
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			{
				DFcgTrace.trPrintf(
					"DFileExistsDialog::ciAdjustNLS(): "
						+
						"caught NullPointerException");
			}
		}
	};

	// ciDoFileExists - main method called externally
	//
	public short ciDoFileExists(String FileName,
				    String OriginalPath,
				    String OriginalFileModified,
				    String OriginalFileSize,
				    String ADSMPath,
				    String ADSMFileModified,
				    String ADSMFileSize,
				    boolean bAccessDenied,
				    Object myOwnerx,
				    boolean bFileInuse)
	{

		// The strings are shown as given, so callers must pass them already formatted for display.
		// The values are filled before the special-case texts and before pack, so the window is
		// sized around them.
		myOwner = myOwnerx;
		// set owner from passed in parameter
		ciSetTextFields(
			FileName,
			OriginalPath,
			OriginalFileModified,
			OriginalFileSize,
			ADSMPath,
			ADSMFileModified,
			ADSMFileSize);

		// adjust labels for "access denied" and "file in use" cases
		if (bAccessDenied || bFileInuse)
		{
			// Both flags are copied only when at least one is true. When both are false the
			// constructor's default texts stay, and the flags keep whatever they held before.
			accessDenied = bAccessDenied;
			bFileInUse = bFileInuse;
			ciAdjustNLS();
		}

		// display the dialog box - user has till now to make a selection
		pack();
		// Because the dialog is modal, show blocks here until actionPerformed disposes it. pack
		// runs first so that the fixed-size window fits the texts just set.
		show();

		// if the overwrite button is pressed
		// the return code is 141, or 904 if
		// "apply to all" is checked
		if (buttonID == REPLACE_ID)
		{
			// Worked example: replace with apply-to-all checked gives 904, unchecked gives 141.
			// Don't replace gives 905 or 142, and cancel gives 101.
			if (DFciGuiUtil.ciGetCheckboxValue(ivjapplyCheckBox) == true)
			{
				rc = 904;
			} else
			{
				rc = 141;
			}
		} else if (
		// same thing done here as with the replace button
		// except the return values are 142 if "apply to all"
		// is not checked, and 905 if the box is checked
		buttonID == DONTREPLACE_ID)
		{
			if (DFciGuiUtil.ciGetCheckboxValue(ivjapplyCheckBox) == true)
			{
				rc = 905;
			} else
			{
				rc = 142;
			}
		} else if (
		// cancel sets the cancel return code
		buttonID == CANCEL_ID)
		{
			rc = 101;
		}
		// If buttonID holds none of the three IDs, no branch runs and rc keeps the value from an
		// earlier call, or 0 on a new dialog.
		return rc;
	}

	/**
	 * Called once, from the full constructor. Both file groups reuse the same path, modified-date
	 * and size messages, so their captions read alike. A null component throws at that step and
	 * skips the remaining texts, and the handler only writes a trace line when GUI debugging is
	 * enabled.
	 */
	public void ciMakeWindowNLS()
	{
		try
		{

			DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_EXISTS_WINDOW_TITLE));
			DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_EXISTS_BACKUP_FILE));
			DFciGuiUtil.ciSetButtonText(ivjreplaceButton, DFcgNLS.nlmessage(DSI_EXISTS_RESTORE));
			DFciGuiUtil.ciSetButtonText(ivjdontreplaceButton, DFcgNLS.nlmessage(DSI_EXISTS_DONT_RESTORE));
			DFciGuiUtil.ciSetButtonText(ivjcancelButton, DFcgNLS.nlmessage(DSI_EXISTS_CANCEL));
			DFciGuiUtil.ciSetButtonText(ivjhelpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));

			// set static text labels

			DFciGuiUtil.ciSetStaticText(ivjfileexistsLabel, DFcgNLS.nlmessage(DSI_EXISTS_TITLE));
			// The header line gets the dialog header font, which sets it apart from the default
			// font given to the other labels.
			ivjfileexistsLabel.setFont(DFciDialog.getDefaultHeaderFont());
			DFciGuiUtil.ciSetStaticText(ivjnameLabel, DFcgNLS.nlmessage(DSI_EXISTS_NAME));

			DFciGuiUtil.ciSetStaticText(ivjorigpathLabel, DFcgNLS.nlmessage(DSI_EXISTS_PATH));
			DFciGuiUtil.ciSetStaticText(ivjorigmodLabel, DFcgNLS.nlmessage(DSI_EXISTS_MODIFIED_DATE));
			DFciGuiUtil.ciSetStaticText(ivjorigsizeLabel, DFcgNLS.nlmessage(DSI_EXISTS_SIZE));
			DFciGuiUtil.ciSetStaticText(ivjadsmpathLabel, DFcgNLS.nlmessage(DSI_EXISTS_PATH));
			DFciGuiUtil.ciSetStaticText(ivjadsmmodLabel, DFcgNLS.nlmessage(DSI_EXISTS_MODIFIED_DATE));
			DFciGuiUtil.ciSetStaticText(ivjadsmsizeLabel, DFcgNLS.nlmessage(DSI_EXISTS_SIZE));

			// set checkbox labels
			DFciGuiUtil.ciSetCheckboxText(ivjapplyCheckBox, DFcgNLS.nlmessage(DSI_EXISTS_APPLY_ALL));

			// set group box labels
			ivjLocalFileGroupBorder.setTitle(DFcgNLS.nlmessage(DSI_EXISTS_ORIGINAL_FILE));
			// These replace the placeholder titles given in getgroupBoxPanel. The border objects
			// are the ones attached to the group panels, so retitling them changes what those
			// panels draw.
			ivjTSMFileGroupBorder.setTitle(DFcgNLS.nlmessage(DSI_EXISTS_BACKUP_FILE));

		} catch (NullPointerException e)
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			{
				DFcgTrace.trPrintf(
					"DFileExistsDialog::ciMakeWindowNLS(): "
						+
						"caught NullPointerException");
			}
		}
	};
	// end method

	// ciSetTextFields -- method to fill the labels with values
	// 	no returns
	public void ciSetTextFields(
		String FileName,
		String OriginalPath,
		String OriginalFileModified,
		String OriginalFileSize,
		String ADSMPath,
		String ADSMFileModified,
		String ADSMFileSize)
	{
		// Values are written in order, so a NullPointerException at any step leaves the later
		// labels with their earlier text. The handler only traces the exception and does not
		// rethrow it.
		try
		{

			DFciGuiUtil.ciSetStaticText(ivjfileLabel, FileName);

			DFciGuiUtil.ciSetStaticText(ivjorigpathField, OriginalPath);

			DFciGuiUtil.ciSetStaticText(ivjorigmodField, OriginalFileModified);

			DFciGuiUtil.ciSetStaticText(ivjorigsizeField, OriginalFileSize);
			DFciGuiUtil.ciSetStaticText(ivjadsmpathField, ADSMPath);
			DFciGuiUtil.ciSetStaticText(ivjadsmmodField, ADSMFileModified);
			DFciGuiUtil.ciSetStaticText(ivjadsmsizeField, ADSMFileSize);

		} catch (NullPointerException e)
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			{
				DFcgTrace.trPrintf(
					"DFileExistsDialog::ciSetTextFields(): "
						+
						"caught NullPointerException");
			}
		}

	};

	/**
	 * Creates the four buttons and registers the dialog as their listener. actionPerformed later
	 * compares event sources against exactly these instances. FlowLayout shows them left to right
	 * in the order they are added.
	 */
	private JPanel getbuttonPanel()
	{

		ivjreplaceButton = new JButton();
		ivjdontreplaceButton = new JButton();
		ivjcancelButton = new JButton();
		ivjhelpButton = new JButton();

		ivjreplaceButton.setFont(DDialog.defaultDialogFont);
		ivjdontreplaceButton.setFont(DDialog.defaultDialogFont);
		ivjcancelButton.setFont(DDialog.defaultDialogFont);
		ivjhelpButton.setFont(DDialog.defaultDialogFont);

		ivjbuttonPanel = new JPanel();
		ivjbuttonPanel.setName("buttonPanel");
		ivjbuttonPanel.setLayout(new FlowLayout());
		ivjbuttonPanel.add(ivjreplaceButton);
		ivjbuttonPanel.add(ivjdontreplaceButton);
		ivjbuttonPanel.add(ivjcancelButton);
		ivjbuttonPanel.add(ivjhelpButton);

		ivjreplaceButton.addActionListener(this);
		ivjdontreplaceButton.addActionListener(this);
		ivjcancelButton.addActionListener(this);
		ivjhelpButton.addActionListener(this);

		// Replace is handed to the base class as the default button, matching its first place in
		// the row.
		this.setDefaultButton(ivjreplaceButton);

		return ivjbuttonPanel;
	};

	/**
	 * The apply-to-all checkbox sits in its own panel so that it can be anchored west within one
	 * row of the group panel.
	 */
	private JPanel getCheckboxPanel()
	{

		GridBagConstraints constraints = new GridBagConstraints();

		ivjcheckboxPanel = new JPanel();
		ivjcheckboxPanel.setName("checkboxPanel");
		ivjcheckboxPanel.setLayout(new GridBagLayout());

		ivjapplyCheckBox = new JCheckBox();
		ivjapplyCheckBox.setFont(DDialog.defaultDialogFont);
		// Key events on the checkbox are passed to the dialog's own key handling, which comes from
		// the base class.
		ivjapplyCheckBox.addKeyListener(this);

		// A gridwidth of 0 is the value of GridBagConstraints.REMAINDER, so the checkbox ends its
		// row.
		constraints.gridwidth = 0;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 2.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(0, 0, 0, 0);

		((GridBagLayout) ivjcheckboxPanel.getLayout()).setConstraints(ivjapplyCheckBox, constraints);
		ivjcheckboxPanel.add(ivjapplyCheckBox);

		return ivjcheckboxPanel;
	};

	// setup for the group box area
	private JPanel getgroupBoxPanel()
	{

		// The border titles here are placeholders; ciMakeWindowNLS overwrites them with localized
		// text. Both borders must exist before the group getters below attach them.
		ivjLocalFileGroupBorder = new TitledBorder("Local File");
		ivjTSMFileGroupBorder = new TitledBorder("TSM File");

		ivjLocalFileGroupBorder.setTitleFont(DDialog.defaultDialogFont);
		ivjTSMFileGroupBorder.setTitleFont(DDialog.defaultDialogFont);

		GridBagConstraints constraints = new GridBagConstraints();
		GridBagConstraints constraints1 = new GridBagConstraints();
		GridBagConstraints constraints2 = new GridBagConstraints();
		GridBagConstraints constraints3 = new GridBagConstraints();
		GridBagConstraints constraints4 = new GridBagConstraints();

		ivjgroupBoxPanel = new JPanel();
		ivjgroupBoxPanel.setName("groupPanel");
		ivjgroupBoxPanel.setLayout(new GridBagLayout());

		ivjfileexistsLabel = new JLabel();
		// Every child of this panel ends its row with REMAINDER, so they stack top to bottom:
		// header, name row, local group, stored-file group, checkbox.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.weightx = 2.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(3, 3, 3, 0);
		((GridBagLayout) ivjgroupBoxPanel.getLayout()).setConstraints(ivjfileexistsLabel, constraints);
		ivjgroupBoxPanel.add(ivjfileexistsLabel);

		// getNamePanel is called inside setConstraints and assigns ivjnamePanel, so the field is
		// set before the add call that uses it. The two group getters and the checkbox getter
		// below follow the same pattern.
		constraints1.gridwidth = GridBagConstraints.REMAINDER;
		constraints1.gridheight = 1;
		constraints1.anchor = GridBagConstraints.WEST;
		constraints1.fill = GridBagConstraints.HORIZONTAL;
		constraints1.weightx = 2.0;
		constraints1.weighty = 0.0;
		constraints1.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) ivjgroupBoxPanel.getLayout()).setConstraints(getNamePanel(), constraints1);
		ivjgroupBoxPanel.add(ivjnamePanel);

		constraints2.gridwidth = GridBagConstraints.REMAINDER;
		constraints2.gridheight = 1;
		constraints2.anchor = GridBagConstraints.WEST;
		constraints2.fill = GridBagConstraints.HORIZONTAL;
		constraints2.weightx = 1.0;
		constraints2.weighty = 0.0;
		constraints2.insets = new Insets(2, 0, 2, 2);
		((GridBagLayout) ivjgroupBoxPanel.getLayout()).setConstraints(getLocalFileGroup(), constraints2);
		ivjgroupBoxPanel.add(ivjLocalFileGroup);

		constraints3.gridwidth = GridBagConstraints.REMAINDER;
		constraints3.gridheight = 1;
		constraints3.anchor = GridBagConstraints.WEST;
		constraints3.fill = GridBagConstraints.HORIZONTAL;
		constraints3.weightx = 2.0;
		constraints3.weighty = 0.0;
		constraints3.insets = new Insets(2, 0, 2, 2);
		((GridBagLayout) ivjgroupBoxPanel.getLayout()).setConstraints(getADSMFileGroup(), constraints3);
		ivjgroupBoxPanel.add(ivjTSMFileGroup);

		constraints4.gridwidth = GridBagConstraints.REMAINDER;
		constraints4.gridheight = 1;
		constraints4.anchor = GridBagConstraints.WEST;
		constraints4.fill = GridBagConstraints.HORIZONTAL;
		constraints4.weightx = 2.0;
		constraints4.weighty = 0.0;
		constraints4.insets = new Insets(0, 0, 0, 2);
		((GridBagLayout) ivjgroupBoxPanel.getLayout()).setConstraints(getCheckboxPanel(), constraints4);
		ivjgroupBoxPanel.add(ivjcheckboxPanel);

		return ivjgroupBoxPanel;
	};

	private JLabel getImage()
	{

		// Created lazily and cached, so later calls return the same label without loading the
		// picture again.
		if (ivjImage == null)
		{

			// load the small picture; fall back to a placeholder
			// label if the image cannot be loaded
			smallImg = DDsmImageLoader.getImage("fexist.gif");
			// If the loader returns null, a "?" label takes the icon's place, so the west column
			// is never empty.
			if (smallImg != null)
			{
				ivjImage = new JLabel(new ImageIcon(smallImg));
			} else
				ivjImage = new JLabel("?");

			this.repaint();
		}
		return ivjImage;
	}

	private JPanel getimagePanel()
	{

		// Cached like getImage; the constructor calls it once.
		if (ivjImagePanel == null)
		{

			ivjImagePanel = new JPanel();
			ivjImagePanel.setLayout(new BorderLayout());

			// Placing the picture at North keeps it at the top of the west column instead of
			// centring it vertically next to a taller group panel.
			ivjImagePanel.add("North", getImage());
		}

		return ivjImagePanel;
	}
	// end of image methods

	private JPanel getNamePanel()
	{

		// The caption has weightx 0 and stays at its preferred width. The file label takes the
		// remaining width with a 5-pixel left gap, so long names get the room.
		GridBagConstraints constraints = new GridBagConstraints();
		GridBagConstraints constraints1 = new GridBagConstraints();

		ivjnamePanel = new JPanel();
		ivjnamePanel.setName("namePanel");
		ivjnamePanel.setLayout(new GridBagLayout());

		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(0, 0, 0, 1);
		((GridBagLayout) ivjnamePanel.getLayout()).setConstraints(ivjnameLabel, constraints);
		ivjnamePanel.add(ivjnameLabel);

		constraints1.gridwidth = GridBagConstraints.REMAINDER;
		constraints1.fill = GridBagConstraints.HORIZONTAL;
		constraints1.anchor = GridBagConstraints.WEST;
		constraints1.weightx = 2.0;
		constraints1.weighty = 1.0;
		constraints1.insets = new Insets(0, 5, 0, 0);
		((GridBagLayout) ivjnamePanel.getLayout()).setConstraints(ivjfileLabel, constraints1);
		ivjnamePanel.add(ivjfileLabel);

		return ivjnamePanel;
	};

	/**
	 * Required by the ItemListener interface; it acts on no events.
	 */
	public void itemStateChanged(ItemEvent e)
	{
	}

	/**
	 * Builds three label/value rows. Each caption has gridwidth 1 and weightx 0, and each value
	 * ends its row with REMAINDER, weightx 1 and horizontal fill, so any extra width goes to the
	 * values.
	 */
	private JPanel getLocalFileGroup()
	{

		GridBagConstraints constraints = new GridBagConstraints();
		GridBagConstraints constraints1 = new GridBagConstraints();
		GridBagConstraints constraints2 = new GridBagConstraints();
		GridBagConstraints constraints3 = new GridBagConstraints();
		GridBagConstraints constraints4 = new GridBagConstraints();
		GridBagConstraints constraints5 = new GridBagConstraints();

		ivjLocalFileGroup = new JPanel();
		ivjLocalFileGroup.setBorder(ivjLocalFileGroupBorder);
		ivjLocalFileGroup.setLayout(new GridBagLayout());

		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = 1;
		constraints.insets = new Insets(0, 5, 5, 2);
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;

		((GridBagLayout) ivjLocalFileGroup.getLayout()).setConstraints(ivjorigpathLabel, constraints);
		ivjLocalFileGroup.add(ivjorigpathLabel);

		constraints1.anchor = GridBagConstraints.WEST;
		constraints1.gridwidth = GridBagConstraints.REMAINDER;
		constraints1.fill = GridBagConstraints.HORIZONTAL;
		constraints1.insets = new Insets(0, 5, 5, 2);
		constraints1.weightx = 1.0;

		((GridBagLayout) ivjLocalFileGroup.getLayout()).setConstraints(ivjorigpathField, constraints1);
		ivjLocalFileGroup.add(ivjorigpathField);

		constraints2.anchor = GridBagConstraints.WEST;
		constraints2.gridwidth = 1;
		constraints2.insets = new Insets(0, 5, 5, 2);
		constraints2.weightx = 0.0;
		constraints2.weighty = 0.0;

		((GridBagLayout) ivjLocalFileGroup.getLayout()).setConstraints(ivjorigmodLabel, constraints2);
		ivjLocalFileGroup.add(ivjorigmodLabel);

		constraints3.anchor = GridBagConstraints.WEST;
		constraints3.gridwidth = GridBagConstraints.REMAINDER;
		constraints3.fill = GridBagConstraints.HORIZONTAL;
		constraints3.insets = new Insets(0, 5, 5, 2);
		constraints3.weightx = 1.0;

		((GridBagLayout) ivjLocalFileGroup.getLayout()).setConstraints(ivjorigmodField, constraints3);
		ivjLocalFileGroup.add(ivjorigmodField);

		constraints4.anchor = GridBagConstraints.WEST;
		constraints4.gridwidth = 1;
		constraints4.insets = new Insets(0, 5, 5, 2);
		constraints4.weightx = 0.0;
		constraints4.weighty = 0.0;

		((GridBagLayout) ivjLocalFileGroup.getLayout()).setConstraints(ivjorigsizeLabel, constraints4);
		ivjLocalFileGroup.add(ivjorigsizeLabel);

		constraints5.anchor = GridBagConstraints.WEST;
		constraints5.gridwidth = GridBagConstraints.REMAINDER;
		constraints5.fill = GridBagConstraints.HORIZONTAL;
		// The last row drops its bottom inset, unlike the rows above, so the group ends flush with
		// its border.
		constraints5.insets = new Insets(0, 5, 0, 2);
		constraints5.weightx = 1.0;

		((GridBagLayout) ivjLocalFileGroup.getLayout()).setConstraints(ivjorigsizeField, constraints5);
		ivjLocalFileGroup.add(ivjorigsizeField);

		return ivjLocalFileGroup;
	};

	/**
	 * Uses the same three-row caption/value grid as getLocalFileGroup, so the two copies line up
	 * field by field. It depends on ivjTSMFileGroupBorder already existing.
	 */
	private JPanel getADSMFileGroup()
	{

		GridBagConstraints constraints = new GridBagConstraints();
		GridBagConstraints constraints1 = new GridBagConstraints();
		GridBagConstraints constraints2 = new GridBagConstraints();
		GridBagConstraints constraints3 = new GridBagConstraints();
		GridBagConstraints constraints4 = new GridBagConstraints();
		GridBagConstraints constraints5 = new GridBagConstraints();

		ivjTSMFileGroup = new JPanel();
		ivjTSMFileGroup.setName("actionGroup");
		ivjTSMFileGroup.setBorder(ivjTSMFileGroupBorder);
		ivjTSMFileGroup.setLayout(new GridBagLayout());

		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.insets = new Insets(0, 5, 5, 2);
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;

		((GridBagLayout) ivjTSMFileGroup.getLayout()).setConstraints(ivjadsmpathLabel, constraints);
		ivjTSMFileGroup.add(ivjadsmpathLabel);

		constraints1.anchor = GridBagConstraints.WEST;
		constraints1.gridwidth = GridBagConstraints.REMAINDER;
		constraints1.gridheight = 1;
		constraints1.fill = GridBagConstraints.HORIZONTAL;
		constraints1.insets = new Insets(0, 5, 5, 2);
		constraints1.weightx = 1.0;

		((GridBagLayout) ivjTSMFileGroup.getLayout()).setConstraints(ivjadsmpathField, constraints1);
		ivjTSMFileGroup.add(ivjadsmpathField);

		constraints2.anchor = GridBagConstraints.WEST;
		constraints2.gridwidth = 1;
		constraints2.gridheight = 1;
		constraints2.insets = new Insets(0, 5, 5, 2);
		constraints2.weightx = 0.0;
		constraints2.weighty = 0.0;

		((GridBagLayout) ivjTSMFileGroup.getLayout()).setConstraints(ivjadsmmodLabel, constraints2);
		ivjTSMFileGroup.add(ivjadsmmodLabel);

		constraints3.anchor = GridBagConstraints.WEST;
		constraints3.gridwidth = GridBagConstraints.REMAINDER;
		constraints3.gridheight = 1;
		constraints3.fill = GridBagConstraints.HORIZONTAL;
		constraints3.insets = new Insets(0, 5, 5, 2);
		constraints3.weightx = 1.0;

		((GridBagLayout) ivjTSMFileGroup.getLayout()).setConstraints(ivjadsmmodField, constraints3);
		ivjTSMFileGroup.add(ivjadsmmodField);

		constraints4.anchor = GridBagConstraints.WEST;
		constraints4.gridwidth = 1;
		constraints4.gridheight = 1;
		constraints4.insets = new Insets(0, 5, 5, 2);
		constraints4.weightx = 0.0;
		constraints4.weighty = 0.0;

		((GridBagLayout) ivjTSMFileGroup.getLayout()).setConstraints(ivjadsmsizeLabel, constraints4);
		ivjTSMFileGroup.add(ivjadsmsizeLabel);

		// Unlike the local group, the last row keeps its 5-pixel bottom inset, so this group ends
		// with a gap above its border.
		constraints5.anchor = GridBagConstraints.WEST;
		constraints5.gridwidth = GridBagConstraints.REMAINDER;
		constraints5.gridheight = 1;
		constraints5.fill = GridBagConstraints.HORIZONTAL;
		constraints5.insets = new Insets(0, 5, 5, 2);
		constraints5.weightx = 1.0;

		((GridBagLayout) ivjTSMFileGroup.getLayout()).setConstraints(ivjadsmsizeField, constraints5);
		ivjTSMFileGroup.add(ivjadsmsizeField);

		return ivjTSMFileGroup;

	}
}

package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DTextArea;
import COM.ibm.storage.adsm.shared.comgui.NasFileLevelParams;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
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

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/*****************************************************************************
 *
 *  The NDMP Point in Time Dialog:
 *  lets the user choose which image set to use: the latest one, one from
 *  a point in time, or a set of selected images.
 *
 * Instance Methods:
 *
 *  actionPerformed(ActionEvent)
 *  ciDoPitRestore
 *
 * Class Methods:
 *  none
 *
 * This module contains GUI Classes
 *
 ****************************************************************************/
public class DPitNdmp extends DDialog implements ItemListener,
		ActionListener, GlobalConst, RCConst, dstypes, DFcgNLSMsgs {
	// ---------- Instance Variables ----------

	NasFileLevelParams nflParams = null;

	private DFrame myParent = null; // the Main Window

	private JPanel imagePanel = null;

	private JPanel buttonPanel = null;

	private JPanel pitPanel = null;

	private JLabel dialogTitleText = null;

	private DTextArea instructTextArea = null;

	private JButton okButton = null;

	private JButton cancelButton = null;

	private JButton helpButton = null;

	private JRadioButton useLatestButton = null;

	private JRadioButton usePitButton = null;

	private JRadioButton useImagesButton = null;

	private JRadioButton lastRadioButton = null;

	private JRadioButton nonexistentButton = null;

	private JComboBox dateList = null;

	private JButton advancedButton = null;

	public int buttonID; // button pressed

	private static final int OK_ID = 1; // id of Ok button

	private static final int CANCEL_ID = 0; // id of Cancel button

	private Object[] displayTable = null; // what dialog Show
	/**
	 * Field initializers run after the DDialog constructor, so the content pane already exists
	 * when initDialog uses it.
	 */
	private Container contentPane = getContentPane(); // From DDialog

	/*****************************************************************************
	 *
	 * DPitNdmp: DPitNdmp constructor
	 *
	 * Parameters:
	 * parent Parent frame.
	 * nflPassed NAS file level parameters of the restore window.
	 *
	 ****************************************************************************/
	public DPitNdmp(DFrame parent, NasFileLevelParams nflPassed) {
		// Modal, with an empty title. ciMakeWindowNLS sets the real title later.
		super(parent, "", true);

		myParent = parent;
		nflParams = nflPassed;
		initDialog();
	}

	/*****************************************************************************
	 *
	 * actionPerformed: process events for this window.
	 *
	 * Parameters:
	 * e The <code>ActionEvent</code> object
	 *
	 ****************************************************************************/
	public void actionPerformed(ActionEvent e) {
		int rc = 0;

		if (e.getSource() instanceof JButton) {
			JButton buttonPressed = (JButton) e.getSource();

			if (buttonPressed == helpButton) {
				DFcgHelp.displayHelp("HIDC_PITNDMP_HELPPB", this);
			} else if (buttonPressed == okButton) {
				// Any nonzero result from setData (963, selection unchanged) closes the dialog as
				// Cancel, so ciDoPitRestore then returns 101 and not 0.
				if (setData() == 0) {
					buttonID = OK_ID;
				} else {
					buttonID = CANCEL_ID;
				}
				dispose();
			} else if (buttonPressed == cancelButton) {
				buttonID = CANCEL_ID;
				dispose();
			} else if (buttonPressed == advancedButton) {
				rc = HandleAdvancedButton();
			}
		} // -------- end of if (e.getSource() instanceof JButton)
	} // -------- end of method ActionPerformed

	/*****************************************************************************
	 *
	 * ciDoPitRestore: Display Point-in-Time dialog: show it, wait for input data
	 * on it, fill in a return code, and exit
	 *
	 * @return the return code (0 for OK, 101 for Cancel)
	 *
	 ****************************************************************************/
	public short ciDoPitRestore() {
		int rc = 0;

		pack();
		// On a modal dialog setVisible blocks until dispose, so buttonID is read only after OK or
		// Cancel has set it. Its default 0 equals CANCEL_ID, so closing the window otherwise gives
		// 101 unless buttonID is set elsewhere.
		setVisible(true);
		if (buttonID == OK_ID) {
			rc = 0;
		} else if (buttonID == CANCEL_ID) {
			rc = 101;
		}
		return (short) rc;
	} // ---------- end of method ciDoPitRestore

	/*****************************************************************************
	 *
	 * loadImageDates: Fill the Dates list from the TOC table of nflParams
	 *
	 ****************************************************************************/
	private void loadImageDates() {
		displayTable = nflParams.createTocTableForPitDisplay();

		if (displayTable != null) {
			dateList = new JComboBox(displayTable);
			// Preselects the entry that nflParams reports as the current point in time.
			dateList.setSelectedIndex(nflParams.getDisplayPitIndex());
			dateList.setEditable(false);
		}
	} // ---------- end of method loadImageDates

	/*****************************************************************************
	 *
	 * setData: Get the data from the dialog and set up the image selections
	 * accordingly.
	 *
	 * @return the return code (0, or 963 if the selection did not change)
	 *
	 ****************************************************************************/
	private short setData() {
		int rc = 0; /* return code */
		Object daObject = null;
		boolean[] iSelected = null;
		boolean bExpiringBaseSelected;

		// The previous selections are saved before they are cleared, so selectionsEqual can tell
		// whether this dialog changed anything.
		iSelected = nflParams.getSelected();
		bExpiringBaseSelected = nflParams.getExpiringBaseSelected();

		nflParams.clearImageTableSelections();
		if ((usePitButton != null) && (usePitButton.isSelected() == true)) {
			// usePitButton exists only when bAnyTocPit, and the combo holds the TocTableElement
			// entries of displayTable, so the cast matches.
			daObject = dateList.getSelectedItem();
			nflParams.selectPitImageSet(((NasFileLevelParams.TocTableElement) daObject).imageTableIndex);
		} else if ((useLatestButton != null) && (useLatestButton.isSelected() == true)) {
			nflParams.selectLatestImageSet();
		} else if (useImagesButton.isSelected() == true) {
			nflParams.selectSelectedImagesSet();
		}

		// An unchanged selection is reported as rc 963
		if (nflParams.selectionsEqual(iSelected, bExpiringBaseSelected)) {
			System.out.println("Tables equal");
			rc = 963;
		} else {
			System.out.println("Tables unequal");
			rc = 0;
		}

		// Runs on both the equal and the unequal path, after the new selection is in place.
		nflParams.cgSetAllowDirSelection();

		return (short) rc;
	} // ---------- end of method setData

	/*****************************************************************************
	 *
	 * ciMakeWindowNLS: Set up all the labels in the window
	 *
	 ****************************************************************************/
	public void ciMakeWindowNLS() {
		// Set the dialog title.
		DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_PIT_WINDOW_TITLE));

		// Set the dialog title text.
		dialogTitleText.setText(DFcgNLS.nlmessage(DSI_NdmpPitTitle, new Object[] { nflParams.nodeName, nflParams.fsName }));

		// Instructions
		instructTextArea.setText(DFcgNLS.nlmessage(DSI_SelectABackupDateDescription));

		// Now Set the button titles.
		okButton.setText(DFcgNLS.nlmessage(DSI_PIT_OK));
		cancelButton.setText(DFcgNLS.nlmessage(DSI_PIT_CANCEL));
		helpButton.setText(DFcgNLS.nlmessage(DSI_HELP_BUTTON));
		if (useLatestButton != null) {
			useLatestButton.setText(DFcgNLS.nlmessage(DSI_UseLatestDate));
		}
		if (usePitButton != null) {
			usePitButton.setText(DFcgNLS.nlmessage(DSI_UsePointInTime));
		}
		advancedButton.setText(DFcgNLS.nlmessage(DSI_SelectImages));
		useImagesButton.setText(DFcgNLS.nlmessage(DSI_UseSelectedImages));
	} // ---------- end of method ciMakeWindowNLS

	/*****************************************************************************
	 *
	 * getbuttonPanel: Set up the button panel of the PIT window
	 *
	 ****************************************************************************/
	private JPanel getbuttonPanel() {

		okButton = new JButton();
		cancelButton = new JButton();
		helpButton = new JButton();

		okButton.setFont(defaultDialogFont);
		cancelButton.setFont(defaultDialogFont);
		helpButton.setFont(defaultDialogFont);

		buttonPanel = new JPanel();

		buttonPanel.setLayout(new FlowLayout());

		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		buttonPanel.add(helpButton);

		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		helpButton.addActionListener(this);

		// Enter in the dialog triggers OK.
		getRootPane().setDefaultButton(okButton);

		return buttonPanel;
	} // ---------- end of method getbuttonPanel

	/*****************************************************************************
	 *
	 * getpitPanel: Set up the center panel of the PIT window
	 *
	 ****************************************************************************/
	private JPanel getpitPanel() {
		GridBagLayout gbLayout = new GridBagLayout();
		GridBagConstraints gbConstraints = new GridBagConstraints();

		pitPanel = new JPanel();
		pitPanel.setName("pitPanel");
		pitPanel.setLayout(gbLayout);

		dialogTitleText = new JLabel();
		instructTextArea = new DTextArea("");
		instructTextArea.setLineWrap(true);
		instructTextArea.setWrapStyleWord(true);
		instructTextArea.setEditable(false);
		// Matching the label background makes the read-only instructions look like a label, not an
		// input field.
		instructTextArea.setBackground(dialogTitleText.getBackground());

		dialogTitleText.setFont(defaultHeaderFont);
		gbConstraints.anchor = GridBagConstraints.CENTER;
		// REMAINDER gives the title a row of its own.
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.gridheight = 1;
		gbConstraints.insets = new Insets(3, 5, 0, 5);
		// Grab horizontal space if available.
		gbConstraints.weightx = 1.0;
		// Extra vertical space is unused.
		gbConstraints.weighty = 0.0;
		gbLayout.setConstraints(dialogTitleText, gbConstraints);
		pitPanel.add(dialogTitleText);

		instructTextArea.setFont(defaultDialogFont);

		instructTextArea.setBounds(30, 50, 350, 50);
		DGuiUtil.ciSetGridBagConstraints(gbConstraints, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, new Insets(5, 5, 0, 5));
		gbLayout.setConstraints(instructTextArea, gbConstraints);
		pitPanel.add(instructTextArea);

		JPanel brp = getRadioButtonPanel(gbLayout, gbConstraints);
		// Place the radio buttons panel in the grid.
		// Align to the left of the space given to the component.
		gbConstraints.anchor = GridBagConstraints.WEST;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.gridheight = 1;
		gbConstraints.insets = new Insets(10, 5, 5, 5);
		gbConstraints.weightx = 0.0;
		// No extra vertical space is used.
		gbConstraints.weighty = 0.0;
		gbLayout.setConstraints(brp, gbConstraints);
		pitPanel.add(brp);
		return pitPanel;
	} // ---------- end of method getpitPanel

	/*****************************************************************************
	 *
	 * getRadioButtonPanel: Create the panel of radio buttons, based on
	 * whether the NAS server has images and TOCs.
	 *
	 * @return The panel of radio buttons, with the right one selected.
	 *
	 ****************************************************************************/
	private JPanel getRadioButtonPanel(GridBagLayout gbl, GridBagConstraints gbc) {
		JPanel radioPanel = null;
		// Starts at -1 so the first row actually created gets gridy 0. The rows are latest (if it
		// has a TOC), point in time (if any TOC), and selected images, which is always present.
		int inCounterForAdvButton = -1;
		GridBagConstraints radioButtonGBConstraints = new GridBagConstraints();

		radioPanel = new JPanel(gbl);

		radioButtonGBConstraints.gridx = 0;
		// Align to the left of the space given to the component.
		radioButtonGBConstraints.anchor = GridBagConstraints.WEST;
		radioButtonGBConstraints.insets = new Insets(5, 5, 0, 5);
		// Indicates that this component is the next to last
		// component in its row.
		radioButtonGBConstraints.gridwidth = GridBagConstraints.RELATIVE;
		ButtonGroup bg = new ButtonGroup();

		// Create the radio buttons.
		if (nflParams.bLatestHasToc) {
			inCounterForAdvButton++;
			useLatestButton = new JRadioButton();
			useLatestButton.setFont(defaultDialogFont);
			radioButtonGBConstraints.gridy = inCounterForAdvButton;
			radioPanel.add(useLatestButton, radioButtonGBConstraints);
			useLatestButton.addItemListener(this);
			bg.add(useLatestButton);
		}

		if (nflParams.bAnyTocPit) {
			inCounterForAdvButton++;
			usePitButton = new JRadioButton();
			usePitButton.setFont(defaultDialogFont);
			radioButtonGBConstraints.gridy = inCounterForAdvButton;
			radioPanel.add(usePitButton, radioButtonGBConstraints);
			// The date combo takes the rest of the row. gridx and gridwidth are reset for the
			// images row further down.
			radioButtonGBConstraints.gridx = 1;
			radioButtonGBConstraints.gridwidth = GridBagConstraints.REMAINDER;
			radioPanel.add(dateList, radioButtonGBConstraints);
			usePitButton.addItemListener(this);
			bg.add(usePitButton);
		}

		inCounterForAdvButton++;
		useImagesButton = new JRadioButton();
		useImagesButton.setFont(defaultDialogFont);
		radioButtonGBConstraints.gridwidth = GridBagConstraints.RELATIVE;
		useImagesButton.setFont(defaultDialogFont);
		radioButtonGBConstraints.gridx = 0;
		radioButtonGBConstraints.gridy = inCounterForAdvButton;
		// The larger bottom inset leaves space before the button row. It applies to the images row
		// and the Advanced button.
		radioButtonGBConstraints.insets = new Insets(5, 5, 20, 5);

		radioPanel.add(useImagesButton, radioButtonGBConstraints);

		advancedButton = new JButton();
		advancedButton.setFont(defaultDialogFont);
		radioButtonGBConstraints.gridx = 1;
		// NONE keeps the Select Images button at its preferred size.
		radioButtonGBConstraints.fill = GridBagConstraints.NONE;
		radioButtonGBConstraints.gridwidth = GridBagConstraints.REMAINDER;
		radioPanel.add(advancedButton, radioButtonGBConstraints);

		// Add it to the button group.
		bg.add(useImagesButton);

		// Add event listeners to the use images radio and the Advanced button.
		useImagesButton.addItemListener(this);
		advancedButton.addActionListener(this);

		// Hidden radio button, selected when no real choice applies.
		nonexistentButton = new JRadioButton();
		// The hidden button is never added to a panel. Selecting it clears every visible button in
		// the group, which a ButtonGroup cannot do by deselecting.
		bg.add(nonexistentButton);
		nonexistentButton.addActionListener(this);
		// 1 = latest, 2 = point in time, 3 = selected images
		switch (nflParams.selectionMode) {
			// Modes 1 and 2 rely on the matching button existing, that is bLatestHasToc for mode 1
			// and bAnyTocPit for mode 2. Any other mode selects the hidden button.
			case 1:
				useLatestButton.setSelected(true);
				lastRadioButton = useLatestButton;
				break;
			case 2:
				usePitButton.setSelected(true);
				lastRadioButton = usePitButton;
				break;
			case 3:
				useImagesButton.setSelected(true);
				lastRadioButton = useImagesButton;
				break;
			default:
				nonexistentButton.setSelected(true);
				lastRadioButton = nonexistentButton;
				break;
		}

		// The initial enabled state follows the preselected button. The date list's is applied
		// only when the point-in-time row exists.
		if (dateList != null && nflParams.bAnyTocPit) {
			dateList.setEnabled(usePitButton.isSelected());
		}
		advancedButton.setEnabled(useImagesButton.isSelected());

		return radioPanel;
	} // ---------- end of method getRadioButtonPanel

	/*****************************************************************************
	 *
	 * HandleAdvancedButton: Handle the Select Images button.
	 *
	 * @return always 0.
	 *
	 ****************************************************************************/
	private short HandleAdvancedButton() {
		int rc = 0;

		System.out.println("pressed Advanced button");

		// Display the SelectImagesDialog.
		new DSelectImages(myParent, nflParams).ciDoSelectImages();

		// If it was cancelled
		if (nflParams.areSelectedImagesInitialized() == false) {
			if (useLatestButton != null) {
				useLatestButton.setSelected(true);
			} else if (usePitButton != null) {
				usePitButton.setSelected(true);
			} else {
				nonexistentButton.setSelected(true);
			}
		}

		return (short) rc;
	} // ---------- end of method HandleAdvancedButton

	/*****************************************************************************
	 *
	 * initDialog: a common method for different constructors
	 *
	 ****************************************************************************/
	private void initDialog() {

		setName("DPitNdmp");
		contentPane.setLayout(new BorderLayout());

		setModal(true);
		// The date list must exist before getpitPanel runs, because the radio panel places
		// dateList beside the point-in-time button. A null TOC table leaves dateList null.
		loadImageDates();

		// The string form of add maps "West", "Center" and "South" to BorderLayout regions.
		contentPane.add("West", getimagePanel());
		contentPane.add("Center", getpitPanel());
		contentPane.add("South", getbuttonPanel());

		addWindowListener(this);
		// Runs last because it sets text on the title label, text area and buttons that the panel
		// builders create.
		ciMakeWindowNLS();
	} // ---------- end of method initDialog

	/*****************************************************************************
	 *
	 * getImage: Get the image for the dialog.
	 *
	 * @return image.
	 *
	 ****************************************************************************/
	private JLabel getImage() {
		JLabel bundleLabel = null;
		ImageIcon restoreIcon = null;
		Image daImage = DDsmImageLoader.getImage("point32.gif");

		if (daImage != null) {
			restoreIcon = new ImageIcon(daImage);
			bundleLabel = new JLabel(restoreIcon);
		} else {
			// Without the image, a "?" label keeps the West region from collapsing.
			bundleLabel = new JLabel("?");
		}

		repaint();
		return bundleLabel;
	} // ---------- end of method getImage

	private JPanel getimagePanel() {

		imagePanel = new JPanel();
		imagePanel.setLayout(new BorderLayout());
		imagePanel.add("North", getImage());

		return imagePanel;
	} // ---------- end of method getimagePanel

	// ---------- code from implementation for ItemListener
	// ---------- Interface ItemListener

	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == usePitButton) {
			// The date combo is usable only while the point-in-time button is selected.
			dateList.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
			if (e.getStateChange() == ItemEvent.SELECTED) {
				lastRadioButton = usePitButton;
			}
		}
		if (e.getSource() == useImagesButton) {
			advancedButton.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// The image dialog opens only while no images are chosen. If it still ends with
				// none, the previous choice is restored. lastRadioButton is never set to
				// useImagesButton here, so it still names that choice.
				if (nflParams.areSelectedImagesInitialized() == false) {
					new DSelectImages(myParent, nflParams).ciDoSelectImages();
					if (nflParams.areSelectedImagesInitialized() == false) {
						// Selecting another grouped button fires a DESELECTED event for
						// useImagesButton, which disables advancedButton again.
						lastRadioButton.setSelected(true);
					}
				}
			}
		}
		if (e.getSource() == useLatestButton) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				lastRadioButton = useLatestButton;
			}
		}
		if (e.getSource() == nonexistentButton) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				lastRadioButton = nonexistentButton;
			}
		}
	} // end of itemStateChanged()

} // -------- end of class DPitNdmp

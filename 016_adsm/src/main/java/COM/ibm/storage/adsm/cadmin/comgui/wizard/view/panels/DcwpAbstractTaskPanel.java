package COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.DcwvWizardDialog;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;

import com.ibm.ps.uil.help.UilComponentLevelHelpItemBean;
import com.ibm.ps.uil.help.UilComponentLevelHelpViewBean;
import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * @abstract
 * 
 * The <code>DcwpAbstractTaskPanel</code> class is the parent class of each Client Configuration
 * Wizard panel.
 * 
 */
public abstract class DcwpAbstractTaskPanel extends JPanel {

	/** Reference to the <code>DcwlWizardModel</code> object. */
	protected DcwlWizardModel p_WizardModel;

	/** Reference to the <code>DcwvWizardDialog</code> object. */
	protected DcwvWizardDialog p_WizardDialog;

	/** For each subclass it contains the title of the task. */
	private UilTitledPanelBean p_TaskTitlePanel;

	/** For each subclass it contains the description of the task. */
	protected JTextArea p_jtaTaskDescription;

	/** The help panel. */
	protected UilComponentLevelHelpViewBean p_FieldDescriptionArea;

	/** The JScrollPane containing the p_TaskPanel. */
	private JScrollPane p_TaskScrollPane;

	/** The First Help Item Shown */
	private int p_iInitialHelp = 0;

	/**
	 * FDA box icon.
	 */
	public static final ImageIcon WIZARD_FDA_BOX_ICON = DDsmImageLoader.getImageIcon("/com/ibm/ps/uil/nls/FDA_properties-edit_90.gif"); //$NON-NLS-1$

	/**
	 * FDA editable box icon.
	 */
	public static final ImageIcon WIZARD_FDA_EDIT_ICON = DDsmImageLoader.getImageIcon("/com/ibm/ps/uil/nls/FDA_properties-create_90.gif"); //$NON-NLS-1$

	/*
	 * FDA error icon.
	 */
	public static final ImageIcon WIZARD_FDA_ERROR_ICON = DDsmImageLoader.getImageIcon("messagebox_error_90.png"); //$NON-NLS-1$

	/**
	 * FDA warning icon.
	 */
	public static final ImageIcon WIZARD_FDA_WARNING_ICON = DDsmImageLoader.getImageIcon("messagebox_warning_90.png"); //$NON-NLS-1$

	/**
	 * FDA info icon.
	 */
	public static final ImageIcon WIZARD_FDA_INFO_ICON = DDsmImageLoader.getImageIcon("messagebox_info_90.png"); //$NON-NLS-1$

	/**
	 * FDA question icon.
	 */
	public static final ImageIcon WIZARD_FDA_DECISION_ICON = DDsmImageLoader.getImageIcon("/com/ibm/ps/uil/nls/messagebox_decision.gif"); //$NON-NLS-1$

	/**
	 * FDA no icon.
	 */
	public static final ImageIcon WIZARD_FDA_NO_ICON = DDsmImageLoader.getImageIcon("/com/ibm/ps/uil/nls/messagebox_noicon.gif"); //$NON-NLS-1$

	/**
	 * Icon indicating that the Client Option File will be updated as soon as the Apply button is
	 * clicked.
	 */
	public static final ImageIcon WIZARD_APPLY_ICON = DDsmImageLoader.getImageIcon("wizard_apply.gif"); //$NON-NLS-1$

	/**
	 * Icon indicating a task completed.
	 */
	public static final ImageIcon WIZARD_COMPLETED_ICON = DDsmImageLoader.getImageIcon("wizard_completed.png"); //$NON-NLS-1$

	/**
	 * The list of letter used for mnemonics.
	 */
	private ArrayList mnemonicList = new ArrayList();

	/**
	 * Field initializers run before the constructor body, and getClass() gives the runtime
	 * subclass, so this is the subclass's simple name: "a.b.DcwpFoo" becomes "DcwpFoo". A name
	 * with no dot gives lastIndexOf -1, so the whole name is kept.
	 */
	protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1); //$NON-NLS-1$

	/**
	 * Must stay declared after p_sClassName; initializers run in source order, so an earlier
	 * declaration would read null.
	 */
	protected String ENTERING = "Entering " + p_sClassName + "."; //$NON-NLS-1$	//$NON-NLS-2$

	protected String INSIDE = p_sClassName + "."; //$NON-NLS-1$

	/**
	 * Constructor. This constructor initializes the panel formatting.
	 */
	public DcwpAbstractTaskPanel(DcwlWizardModel p_WizardModel) {
		/* Default */
		p_iInitialHelp = 1;

		// The parameter shadows the field, so "this." is required; without it the field stays
		// null.
		this.p_WizardModel = p_WizardModel;

		setLayout(new BorderLayout());

		setBorder(BorderFactory.createLineBorder(DscrIConst.TASK_PANEL_BORDER_COLOR, 1));

		setBackground(DscrIConst.TASK_PANEL_BACKGROUND_COLOR);

		/* We must reset the mnemonic Keys List. */
		resetMnemonicList();

		p_FieldDescriptionArea = new UilComponentLevelHelpViewBean();

		// BEFORE_LINE_BEGINS puts the help area on the left in left-to-right layouts and on the
		// right in right-to-left ones.
		add(p_FieldDescriptionArea, BorderLayout.BEFORE_LINE_BEGINS);

		p_TaskTitlePanel = new UilTitledPanelBean();
		// Every panel places its components with GridBagConstraints.
		p_TaskTitlePanel.setLayout(new GridBagLayout());
		p_TaskTitlePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		p_TaskTitlePanel.setTitleStyle(1);
		p_TaskTitlePanel.setTitleColor(DscrIConst.TASK_TITLE_COLOR);
		p_TaskTitlePanel.setTitleFont(DscrIConst.TASK_TITLE_FONT); 
		p_TaskTitlePanel.setOpaque(false);
		p_TaskTitlePanel.setPreferredSize(new Dimension(100, 240));

		p_TaskScrollPane = new JScrollPane();
		p_TaskScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		p_TaskScrollPane.getViewport().setBackground(DscrIConst.TASK_PANEL_BACKGROUND_COLOR);
		p_TaskScrollPane.getViewport().add(p_TaskTitlePanel, null);

		add(p_TaskScrollPane, BorderLayout.CENTER);
		
		p_jtaTaskDescription = new JTextArea();
		p_jtaTaskDescription.setWrapStyleWord(true); 
		p_jtaTaskDescription.setLineWrap(true);
		p_jtaTaskDescription.setEditable(false);
		p_jtaTaskDescription.setOpaque(false);
		// Selection color equals the background, so selected text in this read-only area does not
		// appear highlighted.
		p_jtaTaskDescription.setSelectionColor(DscrIConst.TASK_PANEL_BACKGROUND_COLOR);
		p_jtaTaskDescription.setFont(DscrIConst.TASK_DESCRIPTION_AREA_FONT);
		JTextArea tmp_taskDescription = p_jtaTaskDescription;
		
		// Row 0 spans two columns above the task rows that subclasses add below it.
		p_TaskTitlePanel.add(tmp_taskDescription, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.25,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 20), 0, 0));
		
		/* Filler component to absorb all the extra space */
		p_TaskTitlePanel.add(new JLabel(), new GridBagConstraints(0, 20, 0, 1, 1.0, 1.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(5, 20, 0, 0), 0, 0));
		
		// This runs before any subclass constructor body or subclass field initializer, and while
		// p_iInitialHelp is still 1. A value passed to the two-argument constructor only affects a
		// later init() call.
		init();
	}

	public DcwpAbstractTaskPanel(DcwlWizardModel p_WizardModel, int toShow) {
	
		this(p_WizardModel);
		
		this.p_iInitialHelp = toShow;
		
		resetMnemonicList();
	}

	/**
	 * @abstract
	 * 
	 * This method does the validation of the data entered by the user.
	 * 
	 * @return <code>true</code> if the data is valid, <code>false</code> if not.
	 */
	public abstract boolean validation();

	/**
	 * @abstract
	 * 
	 * This method does the validation of the data entered by the user; if the validation succeed
	 * this method updates the internal data structures with the data entered.
	 * 
	 * @return <code>true</code> if the data is valid, <code>false</code> if not.
	 */
	public abstract boolean commitOptionData();

	/**
	 * @abstract
	 * 
	 * This method loads in the dialog boxes the data of the internal data structures.
	 */
	public abstract void updateOptionData();

	/**
	 * This method returns a reference to the <code>p_TaskPanel</code> panel.
	 * 
	 * @return <code>p_TaskPanel</code> panel.
	 */
	public UilTitledPanelBean getTaskPanel() {
		
		return p_TaskTitlePanel;
	}

	/**
	 * This method sets the title of the panel.
	 * 
	 * @param title
	 *            The title of the panel.
	 */
	public void setTitle(String title) {
		
		getTaskPanel().setTitle(title);
	}

	/**
	 * This method sets the description of the task.
	 * 
	 * @param description
	 *            The description of the task.
	 */
	public void setDescription(String description) {
		
		p_jtaTaskDescription.setText(description);
	}

	/**
	 * This method decides to hide/show the FDA window.
	 * 
	 * @param b
	 *            <code>true</code>: show the FDA, <code>false</code>: hide the FDA
	 */
	public void showFDA(boolean b) {
		
		p_FieldDescriptionArea.setVisible(b);
	}

	/**
	 * This method returns the width of the Field Description Area.
	 * 
	 * @return The width of the Field Description Area.
	 */
	public int getFDAwidth() {
		
		return p_FieldDescriptionArea.getWidth();
	}

	/**
	 * This method returns the FDA is displayed or not. enable visibility status.
	 * 
	 * @return <code>true</code> if the FDA is displayed. Otherwise false.
	 */
	public boolean isFDAvisible() {
		
		return p_FieldDescriptionArea.isVisible();
	}

	/**
	 * This method sets the <code>p_WizardDialog</code>
	 * 
	 * @param The
	 *            <code>DcwvWizardDialog<code> object.
	 */
	public void setWizardDialog(DcwvWizardDialog p_WizardDialog) {
		
		this.p_WizardDialog = p_WizardDialog;
	}

	/**
	 * This method is used from all the subclasses in order to know if the Option File is present
	 * or not.
	 * 
	 * @return <code>true</code> if the Option File is present.
	 */
	public boolean isOptionFilePresent() {
		return p_WizardModel.getApplicationController().isOptionFilePresent();
	}

	/**
	 * This method returns the ArrayList of letters which are used for the mnemonics.
	 * 
	 * @return The ArrayList of letters which are used for the mnemonics.
	 */
	protected ArrayList getMnemonicList() {
	
		if (mnemonicList == null) {
		
			mnemonicList = new ArrayList();
		}
		
		return mnemonicList;
	}

	/**
	 * This method fills the mnemonic list with letters which are used in the main window but not in
	 * the sub panels.
	 */
	public void resetMnemonicList() {

		getMnemonicList().clear();

		/* REMEMBER TO KEEP mnemonicList ORDERED in order to use binary search */

		mnemonicList.add(new Character(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_APPLY).charAt(0)));
		
		// Index 2 of this message is used rather than 0. Any message shorter than the index used
		// throws StringIndexOutOfBoundsException.
		mnemonicList.add(new Character(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_BACK).charAt(2)));
		
		mnemonicList.add(new Character(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_CANCEL).charAt(0)));
		
		mnemonicList.add(new Character(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_FINISH).charAt(0)));
		
		mnemonicList.add(new Character(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_NEXT).charAt(0)));
	}

	/**
	 * This method returns a mnemonic key to be used. If there is not a valid key available it
	 * returns (char)0.
	 * 
	 * @param text
	 *            The text where a mnemonic key is searched.
	 * 
	 * @return The mnemonic key to be used. (char)0 if there is no mnemonic key available.
	 * 
	 */
	public char getAvailableMnemonic(String text) {
	
		// Returns the first letter of text not yet reserved and reserves it, so a second call on
		// the same text returns a different letter. Empty text returns (char)0; null text throws.
		for (int i = 0; i < text.length(); i++) {
		
			/* The keys are managed in UPPERCASE */
			char toInsert = Character.toUpperCase(text.charAt(i));
			
			/* For Spaces and symbols there is not a usable mnemonic key */
			if (!Character.isWhitespace(toInsert) && Character.isLetter(toInsert)) {
			
				/* Iterative binary search on the mnemonicList ArrayList */
			
				int lowerLimit = 0, upperLimit = getMnemonicList().size();
				
				boolean alreadyPresent = false;
				
				// lowerLimit is inclusive and upperLimit exclusive. Example: list [A,C,F,N],
				// insert D: offset 2 gives F, so upper=2. Offset 1 gives C, so lower=2. The loop
				// ends and D is inserted at 2.
				while (!alreadyPresent && (lowerLimit < upperLimit)) {
					
					int offset = ((upperLimit - lowerLimit) / 2);
					
					char key = ((Character) getMnemonicList().get(lowerLimit + offset)).charValue();
					
					alreadyPresent = (toInsert == key);
					
					if (toInsert > key) {
					
						lowerLimit = (lowerLimit + offset + 1);
					} else {
					
						// An equal key also lands here, but alreadyPresent then ends the loop.
						upperLimit = (lowerLimit + offset);
					}
				}
				
				if (!alreadyPresent) {
				
					/* Add key to the mnemonicList */
					getMnemonicList().add(lowerLimit, new Character(toInsert));
					
					return (toInsert);
				}
			}
		}
		
		/* Fail to find a suitable mnemonic key. */
		return ((char) 0);
	}

	/**
	 * This method returns <code>true</code> if mnemonic keys are availables and <code>false</code>
	 * if they are not. In the Asian Languages (for example Japanese) it is <code>false</code>
	 * because the characters used to manage Mnemonic Keys are doubled.
	 * 
	 * @return <code>true</code> if mnemonic keys are availables and <code>false</code> if they are
	 *         not.
	 */
	public boolean isMnemonicSupportAvailable() {
	
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
		
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".isMnemonicSupportAvailable()");
		}
		
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
		
			DFcgTrace.trPrintf(p_sClassName + ".isMnemonicSupportAvailable() -> " +
				"Locale is: " +	DFcgNLS.getLocaleString()
					);
		}
		
		// In a multibyte-character locale no mnemonics are offered at all.
		if (DFcgNLS.mbcsLocale == true) {
		
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
			
				DFcgTrace.trPrintf(p_sClassName + ".isMnemonicSupportAvailable() -> " +
					"No mnemonics for Asian languages");
			}
			
			return false;
		} else {
		
			return true;
		}
	}

	/**
	 * This method sets the icon in the outline and the item description in help on item area.
	 * 
	 * @param iiHowToUse
	 *            image to be displayed in box
	 */
	public void setHelpOnItem(ImageIcon iiHowToUse) {

		setHelpOnItem(iiHowToUse, "", "", false);
	}

	/**
	 * This method refreshes the description of the current item on the help on item panel and
	 * references the Field Description Area.
	 * 
	 * @param iiHowToUse
	 *            image to be displayed in box
	 * @param requestFocus
	 * 
	 */
	public void setHelpOnItem(final ImageIcon iiHowToUse, final boolean requestFocus) {
		setHelpOnItem(iiHowToUse, "", "", requestFocus);
	}

	/**
	 * This method sets the icon in the outline and the item description in help on item area. If
	 * the <code>HowToUse</code> text is not present don't show the corresponding combo box choice.
	 * 
	 * @param iiHowToUse
	 *            image to be displayed in box
	 * @param sHowToUse
	 *            use case
	 * @param sDescription
	 *            description of field
	 */
	public void setHelpOnItem(final ImageIcon iiHowToUse, final String sHowToUse, final String sDescription) {

		setHelpOnItem(iiHowToUse, sHowToUse, sDescription, false);
	}

	/**
	 * This method refreshes the description of the current item on the help on item panel and
	 * references the Field Description Area..
	 * 
	 * @param iiHowToUse
	 *            image to be displayed in box
	 * @param sHowToUse
	 *            use case
	 * @param sDescription
	 *            description of field
	 * @param requestFocus
	 */
	@SuppressWarnings("deprecation")
	public void setHelpOnItem(final ImageIcon iiHowToUse, final String sHowToUse, final String sDescription, final boolean requestFocus) {

		// The help content is attached to the description area, so it shows when that area holds
		// focus.
		UilComponentLevelHelpItemBean.setHelpForJComponent(p_jtaTaskDescription, iiHowToUse, sHowToUse, sDescription);

		/* Move the focus through the FDA so that the help is displayed */
		if (requestFocus) {
			
			// Taking focus away and giving it back raises a fresh focus-gained event, so the help
			// is refreshed even if the component already had focus.
			p_FieldDescriptionArea.requestFocusInWindow();
			
			p_jtaTaskDescription.requestFocusInWindow();
		}
	}

	/**
	 * This method refreshes the description of the current item on the help on item panel and
	 * references the Field Description Area.
	 * 
	 * @param iiHowToUse
	 *            image to be displayed in box
	 * @param sHowToUse
	 *            use case
	 * @param sDescription
	 *            description of field
	 * @param requestFocus
	 */
	@SuppressWarnings("deprecation")
	public void setHelpOnItem(final JComponent uilComp, final ImageIcon iiHowToUse, final String sHowToUse, final String sDescription, final boolean requestFocus) {
		UilComponentLevelHelpItemBean.setHelpForJComponent(uilComp, iiHowToUse, sHowToUse, sDescription);
		
		if (requestFocus) {
			
			p_FieldDescriptionArea.requestFocusInWindow();
			
			// Same focus round trip as above, but the help follows the given component.
			uilComp.requestFocusInWindow();
		}
	}

	/**
	 * Set the help text for the first showed task panel in accord to the required (Help ON Item or
	 * Error or Warning ...)
	 * 
	 */
	public void init() {
	
		// 0 shows the general help-on-item text. 1 shows the info icon with empty text. 2 to 6
		// show only an icon. Any other value leaves the help area unchanged.
		switch (p_iInitialHelp) {
		
		case 0:
			setHelpOnItem(WIZARD_FDA_INFO_ICON, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_ON_ITEM), 
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_ON_ITEM_FDA_DESC) + "\n\n" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SHOW_HELP_ON_ITEM_FDA_DESC), 
			true);
			
			break;
		case 1:
			setHelpOnItem(WIZARD_FDA_INFO_ICON, "", "", true);
			
			break;
		case 2:
			setHelpOnItem(WIZARD_FDA_NO_ICON, true);
			
			break;
		case 3:
			setHelpOnItem(WIZARD_FDA_DECISION_ICON, true);
			
			break;
		case 4:
			setHelpOnItem(WIZARD_FDA_ERROR_ICON, true);
			
			break;
		case 5:
			setHelpOnItem(WIZARD_FDA_WARNING_ICON, true);
			
			break;
		case 6:
			setHelpOnItem(WIZARD_APPLY_ICON, true);
			
			break;
		default:
			
			/* Manage mistakes */
			break;
		}
	}

	/**
	 * 
	 * Return the JRadioButton in the button group that is currently selected, or null if no
	 * JRadioButton's are selected
	 *
	 * @param btg
	 *            The ButtonGroup object from where to pick the selected JRadioButton
	 * 
	 * @return The JRadioButton currently selected
	 * 
	 */
	protected static JRadioButton getSelectedRadioButton(ButtonGroup btg) {
		   for (Enumeration enumeration = btg.getElements(); enumeration.hasMoreElements();) {		
	        // Every member of the group must be a JRadioButton, or this cast throws
	        // ClassCastException.
	        JRadioButton jrb = (JRadioButton)enumeration.nextElement();
	        	
	        if (jrb.getModel() ==  btg.getSelection()) {
	      	  
	        	return jrb;
	        }
	    }
	    // Reached when nothing in the group is selected, or when the group is empty.
	    return null;
	}
	
	/**
	 * This method checks if the specified file exist.
	 * 
	 * @param sFileName
	 *            The file to check if exist or not.
	 * 
	 * @return <code>true</code> if the file is present <code>false</code> if the file is not
	 *         present.
	 * 
	 */
	protected boolean isFileExist(final String sFileName) {
	
		// Null or empty names return false without touching the file system.
		if ((sFileName == null) || (sFileName.length() < 1)) {
		
			/* No file is specified */
			return false;
		}
		
		File fTmpFile = new File(sFileName);
		
		// False for directories as well as for missing paths. A relative name is resolved against
		// the working directory.
		return fTmpFile.isFile();
	}

	
	/**
	 * This method returns the line unchanged; no encryption is applied.
	 * 
	 * @param line
	 * 
	 * @return the given line.
	 * 
	 */
	protected String encrypt(String line) {
	
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
		
			DFcgTrace.trPrintf(ENTERING + "encrypt()");
		}
		
		// The same reference is returned, so null passes through as null.
		return (line);
	}
}

/*
 * Builds a modal, non-resizable dialog that asks for a drive letter on which to create an ASR
 * disk. A read-only wrapped text area and a drive combo box sit in the north area, with Finish and
 * Cancel buttons in the south area. The static DoAsrDiskette creates the dialog on a throwaway
 * frame, fills the combo, then shows it and waits. When either button is pressed, actionPerformed
 * disposes the dialog, and DoAsrDiskette then disposes the frame. Finish first reports the chosen
 * drive in an alert box, and all visible text comes from NLS messages.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class DAsrDisketteDialog extends DDialog implements ActionListener, GlobalConst, DFcgNLSMsgs {

	private JTextArea		asrDiskInfoTextArea;
	private JComboBox		driveLetterCombo;

	private JButton			finishButton;
	private JButton			cancelButton;
	private JPanel			buttonPanel;

	private JPanel			mainPanel;

	/* Standard GridBagLayout support: */
	private GridBagLayout		gridbagLayout = new GridBagLayout();
	/**
	 * The main panel and the button grid panel share this one layout instance, and it keeps
	 * constraints for the components of both. setConstraints stores a copy, so reusing this
	 * constraints object for the second button does not change the first.
	 */
	private GridBagConstraints	constraints = new GridBagConstraints();


	public DAsrDisketteDialog (JFrame parent) {
		super (parent, "", true);

		Container		contentPane = getContentPane();

		contentPane.setLayout (new BorderLayout());
		setModal (true);

		/*
		 *  Add Inner subclass panels to appropriate edges of the North and South areas:
		 */
		contentPane.add ("North", getMainPanel());
		// Both panels must be built before ciMakeWindowNLS runs, because it sets text on the text
		// area and the buttons that these getters create.
		contentPane.add ("South", getbuttonPanel());

		addWindowListener (this);
		this.setResizable (false);
		// Called last, since any earlier call would find the text area and button fields still
		// null.
		ciMakeWindowNLS();
	}


	public static DAsrDisketteDialog DoAsrDiskette () {
		DAsrDisketteDialog dialog = new DAsrDisketteDialog (new JFrame());
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		{
		    DFcgTrace.trPrintf("In DAsrDisketteDialog:DoAsrDiskette()");
		}
		// The combo is empty until this runs, and a second call would append all 26 entries again.
		dialog.ciInitializeWindowItems();

		dialog.setSize (300,200);
		// The dialog is modal, so this blocks until actionPerformed disposes it.
		dialog.show();
		// The owner is the JFrame created above just to parent this dialog. It is released here
		// once the dialog has closed.
		dialog.getOwner().dispose();

		return (dialog);
	}


	public short ciInitializeWindowItems () {
		short		retCode = 0;

		// fill the combo with drive letters A: through Z:
		for (int i = 'A'; i < 'Z' + 1; i++) {
			String driveItem = new String (""+ (char) i + ":");
			driveLetterCombo.addItem (driveItem);
		}
		return retCode;
	}


	public void actionPerformed (ActionEvent e) {

		// The cast holds because only the two buttons register this listener. Any source other
		// than finishButton is treated as Cancel.
		JButton source = (JButton) e.getSource();

		if (source == finishButton) {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			{
			    DFcgTrace.trPrintf("In DAsrDisketteDialog:actionPerformed:Finish button pressed");
			}
			String driveLetter = (String) (driveLetterCombo.getSelectedItem());

			DMessageAlertBox msgDialog =
				new DMessageAlertBox (new JFrame());

			// For example, selecting "C:" gives "Creating ASR disk on Drive C:".
			String msg = new String ("Creating ASR disk on Drive " + driveLetter);
		      msgDialog.msgAlertBoxString (
			msg, 3, "Finish button pressed");

		} else {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			{
			    DFcgTrace.trPrintf("In DAsrDisketteDialog:actionPerformed:Cancel button pressed");
			}
		}
		// Runs for either button and ends the blocking show() in DoAsrDiskette.
		this.dispose();
	}


	public void ciMakeWindowNLS() {

		DFciGuiUtil.ciSetDialogTitle		(this,
							new String(DFcgNLS.nlmessage
		(DFcgNLSMsgs.DSW_CREATE_ASRDISKETTE_TITLE))
							);
		DFciGuiUtil.ciSetStaticText		(asrDiskInfoTextArea,
							new String(DFcgNLS.nlmessage
		(DFcgNLSMsgs.DSW_CREATE_ASRDISKETTE))
							);
		DFciGuiUtil.ciSetButtonText		(finishButton,
							new String(DFcgNLS.nlmessage
		(DFcgNLSMsgs.DSI_SETUP_FINISH))
							);
		DFciGuiUtil.ciSetButtonText		(cancelButton,
							new String(DFcgNLS.nlmessage
		(DFcgNLSMsgs.DSI_CHGPASS_CANCEL))
							);

	}


	private JPanel getbuttonPanel() {

		finishButton  = new JButton();
		finishButton.setFont (defaultDialogFont);

		cancelButton = new JButton();
		cancelButton.setFont (defaultDialogFont);

		finishButton.addActionListener (this);
		finishButton.setActionCommand ("Finish");
		cancelButton.addActionListener (this);
		cancelButton.setActionCommand ("Cancel");

		JPanel  grbgPanel = new JPanel ();
		grbgPanel.setLayout (gridbagLayout);

		DGuiUtil.ciSetGridBagConstraints
		(constraints, 1, 1, 2.0D, 0.0D, 10,
		new Insets (5, 10, 10, 3));
		gridbagLayout.setConstraints (finishButton,     constraints);
		grbgPanel.add (finishButton);

		DGuiUtil.ciSetGridBagConstraints
		(constraints, 0, 1, 2.0D, 0.0D, 10,
		new Insets (5, 3, 10, 10));
		gridbagLayout.setConstraints (cancelButton,     constraints);
		grbgPanel.add (cancelButton);

		buttonPanel = new JPanel();
		buttonPanel.setName ("buttonPanel");
		buttonPanel.setLayout (new FlowLayout( FlowLayout.RIGHT));
		buttonPanel.add (grbgPanel);

		// Pressing Enter activates Finish.
		getRootPane().setDefaultButton (finishButton);

		return buttonPanel;
	}

	private JPanel getMainPanel() {

		GridBagConstraints constraints = new GridBagConstraints();

		mainPanel  = new JPanel();
		mainPanel.setLayout (gridbagLayout);

		asrDiskInfoTextArea = new JTextArea();
		asrDiskInfoTextArea.setFont (DFciDialog.getDefaultFont());
		asrDiskInfoTextArea.setEditable (false);
		asrDiskInfoTextArea.setLineWrap (true);
		asrDiskInfoTextArea.setWrapStyleWord (true);
		// Using the panel's colours makes the text area read like a static label.
		asrDiskInfoTextArea.setForeground (mainPanel.getForeground());
		asrDiskInfoTextArea.setBackground (mainPanel.getBackground());
		asrDiskInfoTextArea.setBounds (10, 10, 280, 50);
		DGuiUtil.ciSetGridBagConstraints
		(constraints, 0, 1, 2.0D, 0.0D,
		11, new Insets (13, 10, 0,
		10));
		((GridBagLayout) mainPanel.getLayout()).setConstraints
		(asrDiskInfoTextArea, constraints);
		mainPanel.add (asrDiskInfoTextArea);

		driveLetterCombo = new JComboBox();
		// Only five of the 26 drive letters are visible at once, so the list scrolls.
		driveLetterCombo.setMaximumRowCount (5);
		DGuiUtil.ciSetGridBagConstraints
		(constraints, 0, 2, 2.0D, 0.0D, 17,
		new Insets (10, 10, 3, 10));
		((GridBagLayout) mainPanel.getLayout()).setConstraints
		(driveLetterCombo, constraints);
		mainPanel.add (driveLetterCombo);

		return mainPanel;
	}  // End getMainPanel();

}

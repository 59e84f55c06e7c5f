/*
 * Shows a modal dialog that lists archive descriptions in a single-selection list with OK, Cancel
 * and Help buttons, and hands the chosen description back to the caller. ciDoArchiveSelection
 * fills the list from a linked list of archiveDescription_t items and calls show(), which blocks.
 * actionPerformed then records the closing button in buttonID and disposes the dialog, and
 * ciDoArchiveSelection reads the selection from the list. Only the Frame-only constructor builds
 * the list and buttons; the other constructors just pass their arguments to the superclass.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.archiveDescription_t;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmDialog;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *   This class implements the archive description selection dialog box.
**/

public class DArchiveDescriptionSelect
			   extends DDsmDialog
			   implements ActionListener, dstypes
{


	private List archiveDescrMenu;



	private Panel buttonsPanel;
	private Panel listPanel;



	private Button okButton;
	private Button cancelButton;
	private Button helpButton;



	/**
	 * Starts at 0, which equals CANCEL_ID, so if show() returns without OK having been pressed,
	 * ciDoArchiveSelection returns null.
	 */
	private int buttonID;



	/**
	 * Base width handed to DGuiUtil.calculateDialogWidth together with the title text; the height
	 * is used unchanged.
	 */
	private int dialogWidth = 325;
	private int dialogHeight = 250;


	private static final int OK_ID = 1;
	private static final int CANCEL_ID = 0;



	public DArchiveDescriptionSelect (Frame frame)
	{
		// Title is left empty here and set from the resource bundle in ciMakeWindowNLS.
		super(frame, "", true);

		this.setSize(DGuiUtil.calculateDialogWidth(this,     

													  DFcgNLS.rb.getString("DSI_ARCHDESCR_TITLE"), dialogWidth), dialogHeight);


		this.setResizable(true);
		this.setModal(true);
		this.setLayout(new BorderLayout());
		this.addWindowListener(this);

		archiveDescrMenu = new List();
		// Single-selection mode means getSelectedItem yields at most one description.
		archiveDescrMenu.setMultipleMode(false);
		this.add("Center", archiveDescrMenu);


		buttonsPanel = new Panel();
		okButton = new Button();
		cancelButton = new Button();
		helpButton = new Button();

		buttonsPanel.add(okButton);
		buttonsPanel.add(cancelButton);
		buttonsPanel.add(helpButton);
		this.add("South", buttonsPanel);




		// Must run after the three buttons are created, because it sets their labels.
		this.ciMakeWindowNLS();

		this.addWindowListener(this);


		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		helpButton.addActionListener(this);

	} // end of constructor


	public DArchiveDescriptionSelect (Frame frame, String title)
	{
		super(frame, title);


	}


	public DArchiveDescriptionSelect (Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);


	}

	public DArchiveDescriptionSelect (Frame frame, boolean modal)
	{

		super(frame, modal);

	}


	public void actionPerformed(ActionEvent event)
	{
		String s = new String("");


		if (event.getSource() instanceof Button)
		{
		   Button b = (Button) event.getSource();

		   if (b == okButton)
		   {

			   if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				  DFcgTrace.trPrintf("OK button pressed");

			   buttonID = OK_ID;
			   // Disposing ends the modal show() in ciDoArchiveSelection, which then reads
			   // buttonID.
			   this.dispose();


		   }

		   else if (b == cancelButton)
		   {
			   if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				  DFcgTrace.trPrintf("Cancel button pressed");

			   buttonID = CANCEL_ID;
			   this.dispose();

		   }

		   else if (b == helpButton)
		   {
			   if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				  DFcgTrace.trPrintf("Help button pressed");

			   // Help leaves the dialog open and buttonID unchanged.
			   DFcgHelp.displayHelp("HIDC_ARCHDESCRIPTION_HELPPB");

		   }

		}



	} //end of actionPerformed


	public void ciAddInitialDescriptions(LinkedList_t archiveDescrList)
	{

		// With a null list the menu stays empty, but ciDoArchiveSelection still shows the dialog.
		if ( archiveDescrList == null )
		{
			if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		   System.out.println("at early end of DArchiveDescriptionSelect ciDoSelection() - was passed in null");

			return;
		}

		llNode_t ptrNode = null;
		// Gets the starting node from GetNextItem with a null cursor, then follows the next links
		// until null.
		ptrNode = archiveDescrList.GetNextItem(archiveDescrList, ptrNode);


		while (ptrNode != null)
		{


		 //reading each node
		 archiveDescription_t descr = (archiveDescription_t) ptrNode.dataItem;
		 // Each node's dataItem is cast to archiveDescription_t, and its text is appended in list
		 // order.
		 archiveDescrMenu.add(descr.cgGetDescription());

		 ptrNode = ptrNode.next;


		}  // end of while


		 if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			System.out.println("at end of DArchiveByTree ciAddInitialDescriptions()");




	} // end of ciAddInitialDescriptions


	public String ciDoArchiveSelection(LinkedList_t archiveDescrList)
	{

		String selectedDescription = null;

		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		   System.out.println("at start of DArchiveDescriptionSelect ciDoSelection()");

		// The list must be filled before show(), since show() blocks until a button disposes the
		// dialog.
		ciAddInitialDescriptions(archiveDescrList);


		this.show();


		// getSelectedItem returns null when no row is highlighted, so pressing OK with nothing
		// selected also yields null.
		if (buttonID == OK_ID)
			selectedDescription = archiveDescrMenu.getSelectedItem();

		else if (buttonID == CANCEL_ID)
			return null;


		if ( selectedDescription == null) {

			return null;

		}



		return selectedDescription;



	} // end of ciDoArchiveSelection




	public void ciMakeWindowNLS()
   {
      DFciGuiUtil.ciSetDialogTitle (this, DFcgNLS.rb.getString("DSI_ARCHDESCR_TITLE"));

      DFciGuiUtil.ciSetButtonText (okButton, DFcgNLS.rb.getString("DSJ_ARCHDESCR_OK"));
      DFciGuiUtil.ciSetButtonText (cancelButton, DFcgNLS.rb.getString("DSI_ARCHDESCR_CANCEL"));
      DFciGuiUtil.ciSetButtonText (helpButton, DFcgNLS.rb.getString("DSI_HELP_BUTTON"));



   } // end of ciMakeWindowNLS



} //end of DArchiveDescriptionSelect

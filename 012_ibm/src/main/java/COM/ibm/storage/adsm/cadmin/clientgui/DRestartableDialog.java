/*
 * Shows a modal AWT dialog that lists restartable operations from a linked list of restart entries
 * and reports which one the user chose to restart or delete. The static ciDoRestartable builds the
 * dialog with the one-argument constructor, fills the two-column list, then calls show. Because
 * the dialog is modal, show blocks until a button handler records a button id and disposes the
 * window. The caller then turns that id and the selected row's position into a short return code
 * and the request's selectedItem field. The panel builders must run before ciMakeWindowNLS, since
 * it sets text on the labels and buttons they create.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.ContainerItem;
import COM.ibm.extend.awt.DataContainer;
import COM.ibm.extend.awt.MultiLineLabel;
import COM.ibm.extend.util.Item;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestartableRequest;
import COM.ibm.storage.adsm.cadmin.comgui.imRestartEntry;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.ui.awt.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLabel;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DRestartableDialog extends DDsmDialog
	implements ActionListener, RCConst, dstypes
{
 private Panel imagePanel = null;
 private Panel buttonPanel = null;
 private Panel restartPanel = null;
 private Label headingText = null;/* Heading shown above the directions.*/
 private MultiLineLabel directionsText = null;/* specific help text about this restartable operation.*/
 private Button restartButton = null; 
 private Button deleteButton = null; 
 private Button cancelButton = null;  
 private Button helpButton = null;
 public DataContainer restartableListbox = null;
 /**
  * Button ids stored in buttonID by actionPerformed and read by ciDoRestartable after show
  * returns. CANCEL_ID is 0, the default of an int field, so a dialog that closes without any
  * button press is handled as Cancel.
  */
 private static final int DELETE_ID = 2;
 private static final int RESTART_ID = 1;
 private static final int CANCEL_ID  = 0;
 private int buttonID;
 public Image smallImg;  
 private DDsmImageLabel cornerImage = null;
    // constructor
 public DRestartableDialog(Frame frame)
 {
  // The title starts empty and is filled in from NLS text by ciMakeWindowNLS.
  super(frame,"",true);
  setName("Restartable");
  setLayout(new BorderLayout());
  setModal(true);
  // Each add call also runs the builder that creates the components stored in the fields, so these
  // calls must precede ciMakeWindowNLS.
  add("West",getimagePanel());
  add("Center",getrestartPanel());  		
  add("South",getbuttonPanel());
  addWindowListener(this);
  setResizable(true);
  // This dereferences headingText, directionsText and the four buttons, which stay null until the
  // panel builders above have run.
  ciMakeWindowNLS();
 }

 /**
  * This and the next two constructors only call super and build no panels, so restartableListbox
  * stays null; only the Frame constructor yields a dialog that ciDoRestartable can use.
  */
 public DRestartableDialog(Frame parent, String title)
 {
  super(parent, title);
 }

 public DRestartableDialog(Frame parent, String title, boolean modal)
 {
  super(parent, title, modal);
 }

 public DRestartableDialog(Frame parent, boolean modal)
 {
  super(parent, modal);
 }

 /**************************************************************************/
 /* actionPerformed() -                                                    */
 /**************************************************************************/
 public void actionPerformed(ActionEvent evt)
 {
  // Restart, Delete and Cancel record their id and dispose the dialog, which lets the blocked show
  // in ciDoRestartable return. Help leaves the dialog open.
  if(evt.getSource() instanceof Button)
  {
   Button btn = (Button)evt.getSource();
   if(btn == restartButton) 
   {
    buttonID = RESTART_ID;
    dispose();
   }
   else if(btn == deleteButton)
   {
    buttonID = DELETE_ID;
    dispose();
   }
   else if(btn == cancelButton)
   {
    buttonID = CANCEL_ID;
    dispose();
   }
        else if(btn == helpButton)
   {
    if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
         DFcgTrace.trPrintf("Help button pressed");
    // Opens the help topic for this dialog without closing it, so the user can still pick a button
    // afterwards.
    DFcgHelp.displayHelp("HIDC_RESTART_HELPPB", this);
   }
  }
 }
    /*****************************************************************************/
    /* ciDoRestartable                                                           */
    /* Allow user to select from a list of restartable operations.  The       */
    /* select restartable operation is returned in the restartable parameter.  */
    /*                                                                           */
    /*****************************************************************************/
	public static short ciDoRestartable (Frame frame, LinkedList_t list_t, DcgRestartableRequest restartable)
	{
		// Return codes: Restart with a selected row gives 0, Delete with a selected row gives 923,
		// and Cancel or either action with no row selected gives 101. For example, pressing Delete
		// with no row chosen changes retval from 923 to 101 and leaves restartable untouched.
		int retval = 0;	//	return code
		DRestartableDialog dialog = new DRestartableDialog(frame);
		
		// The list must be filled before show, because show does not return until the user has
		// chosen.
		dialog.ciInitializeListboxes(list_t);

        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("ciDoRestartable(): done initializing listbox");
		dialog.pack();
		dialog.show();
		
		if (dialog.buttonID == RESTART_ID)
		{
			retval = 0; // continue
			//calculate selected index
            Object[] selected = dialog.restartableListbox.getSelectedObjects();
            
            // A null array means no row was selected. Only the first selected object is read, and
            // its item position is written back through the restartable request.
            if (selected != null)
            {
                restartable.selectedItem = ((Item)selected[0]).getItemPosition();
            }
            else
            {
                retval = 101;
            }
		}
		else if (dialog.buttonID == DELETE_ID)
		{
			retval = 923;
            Object[] selected = dialog.restartableListbox.getSelectedObjects();
            
            if (selected != null)
            {
                restartable.selectedItem = ((Item)selected[0]).getItemPosition();
            }
            else
            {
                retval = 101;
            }
		}
		else if (dialog.buttonID == CANCEL_ID)		// user has selected cancel
		{
			retval = 101;
		}
		
		return((short) retval);
	}

    /* ciInitializeListboxes                                                      */
    /* Fill in the entries in the listbox from the list provided.                 */
	public void ciInitializeListboxes(LinkedList_t list)
	{
		// variable declarations
		String resultsFromQuery = new String("");	// returned from query
		int itemsInLinkedList = 0;
		llNode_t itemNode = null;
		Item root = null;

        // Pruning the old root first keeps a repeated call from adding entries on top of an
        // earlier list. An empty linked list therefore leaves the listbox empty.
        root = restartableListbox.getRoot();
        if (root != null)
            root.prune();

        // Passing a null node asks for the first node. Each later call passes the current node to
        // get the one after it, and the loop stops when null comes back.
        itemNode = list.GetNextItem(list, itemNode); // read 1st item on list
        while (itemNode != null)  // while there are records on list
		{
			// Every node's data is cast to imRestartEntry, so a list holding anything else would
			// throw ClassCastException here.
			imRestartEntry element = (imRestartEntry)list.GetData(itemNode);

            String sourceName = element.source;
            ContainerItem ci = new ContainerItem();
            
            // Column 0 takes the source name and column 1 the start date, the same order as the
            // headers set in getrestartPanel.
            ci.setColumn(0, sourceName);
            ci.setColumn(1, element.startDate);
            
			// The first entry becomes the root. Each later entry is added with addLast relative to
			// that root. With three entries, the first sets the root and the next two go through
			// addLast, leaving itemsInLinkedList at 3.
			if(itemsInLinkedList == 0)
			{
				restartableListbox.setRoot(ci);
                root = restartableListbox.getRoot();
			}
			else
			{
				ci.addLast(root);
			}
            itemsInLinkedList++;
            itemNode = list.GetNextItem(list, itemNode);
		}
	}

 /*************************************************************/
 /* ciMakeWindowNLS() - This function sets the titles on "all"*/
 /* the objects in the window.                                */
 /*************************************************************/
 public void ciMakeWindowNLS()
 {
  DFciGuiUtil.ciSetDialogTitle(this,DGuiUtil.ciGetNLSMessage("DSI_RESTART_WINDOW_TITLE"));
  DFciGuiUtil.ciSetStaticText(headingText,DGuiUtil.ciGetNLSMessage("DSI_RESTART_TITLE"));
  directionsText.setLabel(DGuiUtil.ciGetNLSMessage("DSI_RESTART_EXPLAIN"));
  DFciGuiUtil.ciSetButtonText(restartButton,DGuiUtil.ciGetNLSMessage("DSI_RESTART_RESTART"));
  DFciGuiUtil.ciSetButtonText(deleteButton,DGuiUtil.ciGetNLSMessage("DSI_RESTART_DELETE"));
  DFciGuiUtil.ciSetButtonText(cancelButton,DGuiUtil.ciGetNLSMessage("DSI_RESTART_CANCEL"));
  DFciGuiUtil.ciSetButtonText(helpButton,DGuiUtil.ciGetNLSMessage("DSI_HELP_BUTTON"));
 }
 /***********************************/
 /* buttonPanel - the bottom buttons*/
 /***********************************/
 private Panel getbuttonPanel()
 {
  restartButton = new Button();
  deleteButton = new Button();
  cancelButton = new Button();
  helpButton = new Button();
  buttonPanel = new Panel();
  buttonPanel.setName("buttonPanel");
  buttonPanel.setLayout(new FlowLayout());
  buttonPanel.add(restartButton);
  buttonPanel.add(deleteButton);
  buttonPanel.add(cancelButton);
  buttonPanel.add(helpButton);
  restartButton.addActionListener(this);
  deleteButton.addActionListener(this);
  cancelButton.addActionListener(this);
  helpButton.addActionListener(this);
  return buttonPanel;
 }

 private DDsmImageLabel getImage() 
 {
        // The image is loaded once and cached in cornerImage and smallImg, so later calls return
        // the same label.
        if (cornerImage == null)
        {
            smallImg = DDsmImageLoader.getImage("option32.gif");
            cornerImage = new DDsmImageLabel(smallImg);
            this.repaint();
        }
        return cornerImage;
    }

 private Panel getimagePanel()
 {
  // Built lazily and reused, so getimagePanel creates the image panel only once.
  if (imagePanel == null)
  {
   imagePanel = new Panel(); 
   imagePanel.setLayout(new BorderLayout());
   imagePanel.add("North",getImage());
  }
  return imagePanel;
 }
 /***********************************/
 /* restartPanel - the main panel   */
 /***********************************/
 private Panel getrestartPanel()
 {
  // Preferred listbox size in pixels, applied by setSize further down.
  final int PREF_HEIGHT = 150;
  final int PREF_WIDTH = 280;
  GridBagConstraints gridBagConstraints = new GridBagConstraints();
  restartPanel = new Panel();
  restartPanel.setName("restartPanel");
  restartPanel.setLayout(new GridBagLayout());
  headingText = new Label();  /* title in 'bigfont'.*/
  headingText.setFont(DFciDialog.getDefaultHeaderFont());
  gridBagConstraints.anchor = GridBagConstraints.CENTER;
  // REMAINDER makes the heading fill the rest of its row, so the next component starts a new row.
  gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER ;
  gridBagConstraints.gridheight = 1;
  gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
  gridBagConstraints.insets = new Insets(3, 2, 0, 2);
  gridBagConstraints.weightx = 1.0;
  gridBagConstraints.weighty = 0.;
  ((GridBagLayout)restartPanel.getLayout()).setConstraints(headingText,gridBagConstraints);
  restartPanel.add(headingText);
  directionsText = new MultiLineLabel("");
  directionsText.setBounds(30,50,280,100);
  gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
  DGuiUtil.ciSetGridBagConstraints(
   gridBagConstraints, 
   1,
   1, 
   0.0, 0.0, 
   GridBagConstraints.CENTER,
   new Insets(0,2,0,2)); 				  
  ((GridBagLayout)restartPanel.getLayout()).setConstraints(directionsText,gridBagConstraints);
  restartPanel.add(directionsText);  
  // A label holding only spaces, placed by its own constraints ahead of the listbox.
  Label labelFiller = new Label();
  DFciGuiUtil.ciSetStaticText(labelFiller, "    ");
  gridBagConstraints.fill = GridBagConstraints.NONE;
  DGuiUtil.ciSetGridBagConstraints(
   gridBagConstraints, 
   0,
   1, 
   0.0, 0.0, 
   GridBagConstraints.WEST,
   new Insets(0,3,0,0));
  ((GridBagLayout)restartPanel.getLayout()).setConstraints(labelFiller,gridBagConstraints);
  restartPanel.add(labelFiller);  
  // The list is a DataContainer whose rows are the ContainerItem objects that
  // ciInitializeListboxes adds. ciDoRestartable reads the selection through this public field.
  restartableListbox = new DataContainer();
  restartableListbox.setView(1);
  restartableListbox.setSelectionType(1);
  restartableListbox.setBackground(getBackground());
  restartableListbox.setName("restartList");
  restartableListbox.setSize(PREF_WIDTH,PREF_HEIGHT );
  gridBagConstraints.anchor = GridBagConstraints.WEST;
  gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
  gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
  gridBagConstraints.insets = new Insets(2, 2, 0, 2);
  gridBagConstraints.weightx = 1.0;
  gridBagConstraints.weighty = 0.;
  ((GridBagLayout)restartPanel.getLayout()).setConstraints(restartableListbox,gridBagConstraints);
  restartPanel.add(restartableListbox);
  // Header texts for the source and start-date columns that ciInitializeListboxes fills.
  restartableListbox.setColumnData(DGuiUtil.ciGetNLSMessage("DSI_RESTART_COLHDR_SOURCE"),0,0);
  restartableListbox.setColumnData(DGuiUtil.ciGetNLSMessage("DSI_RESTART_COLHDR_STARTDATE"),0,0);
  return restartPanel;
 }
}

/*
 * Shows a modal dialog that lists the server file system tree and lets the user confirm or cancel
 * deleting filespaces. The static ciDoFilespaceDelete builds the dialog, gives it and its tree
 * view the controller, fills the tree through ciInitializeListboxes, and then blocks in show()
 * until the dialog is disposed. Button handlers record the pressed button in buttonID before
 * disposing. After show() returns, the static method sends inform 3601 for Delete or 3610 for
 * Cancel and returns 0 or 101. Closing the window sends 3610 itself and sets closeInformed, so the
 * cancel path does not send it a second time.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.ContainerItem;
import COM.ibm.extend.awt.ContainerItemActionEvent;
import COM.ibm.extend.awt.MultiLineLabel;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgFilespaceDelController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgServerFileSystemTree;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ui.awt.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLabel;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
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
import java.awt.event.WindowEvent;

/**
 * This class provides the ADSM Filespace Deletion dialog interface
 */
public class DFilespaceDelDialog extends DDsmDialog implements ActionListener, GlobalConst, RCConst, dstypes {

    /**
     * Tree assigned in ciInitializeListboxes; supplies the root, the node names and the node types
     * used to build the list.
     */
    public DcgServerFileSystemTree filesystemTree;
    /**
     * ciDoFilespaceDelete sets this and myController to the same object; only myController is used
     * here, to receive the informs.
     */
    public DcgBaseController myBaseController;
    public DcgFilespaceDelController myController;

    /**
     * Tree view of the filespaces; its action events come back to actionPerformed for expand,
     * collapse and image clicks.
     */
    private DHierArrayView fsListbox;

    private Image fsdel16;
    private Panel imagePanel = null;
    private Panel fsdelPanel = null;
    private Panel buttonsPanel = null;
    private MultiLineLabel warningText = null;
    private Label headingText = null;

    private Button deleteButton, cancelButton, helpButton;
    private ContainerItem item;

    /**
     * CANCEL_ID equals the default value of an int field, so a dialog dismissed in any way other
     * than the Delete button reads as cancelled.
     */
    private static final int
        DELETE_ID = 1,
        CANCEL_ID = 0;

    /**
     * Written by the button handlers and read by ciDoFilespaceDelete once the modal show() has
     * returned.
     */
    private int buttonID;
    /**
     * Set by windowClosing after it has already sent the cancel inform, so ciDoFilespaceDelete
     * skips sending it again.
     */
    private boolean closeInformed;
    private DDsmImageLabel cornerImage = null;
    public Image smallImg; 

    /**
     * Lays out one GridBagLayout: the image panel fills the left column, and the heading, warning,
     * list panel and buttons each take a full row to its right.
     */
    public DFilespaceDelDialog(Frame owner) {
        super(owner, "", true);
        setName("FilespaceDeleteDialog");
        setModal(true);

        GridBagLayout layout      = new GridBagLayout();
        GridBagConstraints c              = new GridBagConstraints();

        setLayout(layout);

        // Add the image panel first
	imagePanel = new Panel();
	imagePanel.setLayout(new BorderLayout());
	imagePanel.add("North", getImage());

	c.anchor = GridBagConstraints.WEST;
	c.gridwidth = 1;
	// REMAINDER height makes the image column span every row added after it.
	c.gridheight = GridBagConstraints.REMAINDER;
	c.fill = GridBagConstraints.VERTICAL;
	c.insets = new Insets(1, 1, 1, 1);
	c.weightx = 0.0;
	c.weighty = 1.0;
	layout.setConstraints(imagePanel,c); 
	add(imagePanel); 

        // Now add the fsdel panel
        fsdelPanel = new Panel();
        fsdelPanel.setName("fsdelPanel");
        // The panel shares the dialog's GridBagLayout instance, so the list's constraints are
        // registered in that same layout object.
        fsdelPanel.setLayout(layout);

	headingText = new Label();
	headingText.setFont(DFciDialog.getDefaultHeaderFont());
	headingText.setAlignment(Label.LEFT);
	c.anchor = GridBagConstraints.CENTER;
	// REMAINDER width ends the row, so the next component starts a new row.
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.gridheight = 1;
	c.fill = GridBagConstraints.NONE;
	c.insets = new Insets(3, 2, 0, 2);
	c.weightx = 1.0;
	c.weighty = 0.0;
	layout.setConstraints(headingText, c);
        add(headingText);

	// Now add the warning text.
	warningText = new MultiLineLabel("");
	warningText.setBounds(30, 50, 440, 150);
	// The same constraints object is reused for every component, so any field that is not reset
	// carries over from the previous component.
	c.fill = GridBagConstraints.NONE;
	DGuiUtil.ciSetGridBagConstraints(c,1,1,1.0,0.0,GridBagConstraints.CENTER,new Insets(0,2,0,2));
	layout.setConstraints(warningText, c);
        add(warningText);


        c.anchor = GridBagConstraints.NORTH;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.gridheight = 1;
	c.fill = GridBagConstraints.BOTH;
	c.insets = new Insets(3, 2, 0, 2);
	c.weightx = 1.0;
	c.weighty = 1.0;
	layout.setConstraints(fsdelPanel, c);
        add(fsdelPanel);

        fsdelPanel.setSize(340, 150);

        fsListbox = new DHierArrayView();
        fsListbox.setView( 12 );
        fsListbox.setSelectionType( 1 );
        fsListbox.setBackground (this.getBackground());
        fsListbox.setName("fsdelList");
        fsListbox.setSize(340,150);
        // Routes the tree's item events to actionPerformed, which forwards expand and collapse
        // back to the list.
        fsListbox.addActionListener(this);

	c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(2,2,0,2);
        c.weightx = 1.0;
        c.weighty = 1.0;
        layout.setConstraints(fsListbox, c);
        fsdelPanel.add(fsListbox);

        deleteButton = new Button();
        cancelButton = new Button();
	helpButton   = new Button();

	buttonsPanel = new Panel();
	buttonsPanel.setName("buttonsPanel");
	buttonsPanel.setLayout(new FlowLayout());
        buttonsPanel.add(deleteButton);
	buttonsPanel.add(cancelButton);
	buttonsPanel.add(helpButton);

	c.anchor = GridBagConstraints.SOUTH;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.gridheight = 1;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.insets = new Insets(1, 2, 1, 2);
	c.weightx = 1.0;
	c.weighty = 0.0;
	layout.setConstraints(buttonsPanel, c);
	add(buttonsPanel);

	deleteButton.addActionListener(this);
	cancelButton.addActionListener(this);
	helpButton.addActionListener(this);

	// Registers this dialog for window events so that the windowClosing override below runs when
	// the window is closed.
	addWindowListener(this);

	setResizable(true);
	// Called last because it writes text into the heading, warning and button components created
	// above.
	ciMakeWindowNLS();
    }

    /*****************************************************************************
     * Handles ActionEvent messages
     *
     * @param event an ActionEvent object
     ****************************************************************************/
    public void actionPerformed(ActionEvent event) {
        String cmd = event.getActionCommand();
        // Button events and tree events are told apart by the type of the event source.
        if ( event.getSource() instanceof Button ) {
            Button b = ((Button)event.getSource());
                if (b == deleteButton) {
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                        DFcgTrace.trPrintf("Delete button pressed");
                    // buttonID must be set before dispose(), because dispose() ends the modal
                    // show() in ciDoFilespaceDelete, which reads buttonID straight away.
                    buttonID = DELETE_ID;
                    this.dispose();
                } else if (b == cancelButton) {
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                        DFcgTrace.trPrintf("Cancel button pressed");
                    buttonID = CANCEL_ID;
                    this.dispose();
                } else if (b == helpButton) {
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                        DFcgTrace.trPrintf("Help button pressed");
                    // Help leaves the dialog open and buttonID unchanged.
                    DFcgHelp.displayHelp("HIDC_FILESPACEDELETE_HELPPB");
                }

            b = null;

        } else if ( event.getSource() instanceof DHierArrayView ) {
            // Any event from the tree view is assumed to be a ContainerItemActionEvent; a plain
            // ActionEvent from it would throw ClassCastException here.
            ContainerItemActionEvent ia = (ContainerItemActionEvent)event;
            int actionType = ia.getItemAction();
            // Per the trace text, type 1 is a collapse and type 2 an expand; both are applied back
            // to the same list item.
            if ( actionType == 1 ) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("******** CONTAINER COLLAPSE EVENT ********");

                ContainerItem item = ia.getContainerItem();

                fsListbox.collapseItem( item);

            } else if ( actionType == 2 ) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("******** CONTAINER EXPAND EVENT ********");

                ContainerItem item = ia.getContainerItem();


                fsListbox.expandItem(item );

            } else if ( actionType == ContainerItemActionEvent.Selected_Image1 ) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("******** TREE IMAGE 1 CLICK EVENT ********");

                // After the selection is forwarded to the list, the Delete button is re-evaluated
                // against the new selection.
                fsListbox.ciHandleSelectionEvent( ia.getContainerItem(), -1, false);

                DisEnableFilespaceDelete();
            }
            ia = null;

        }
    }//actionPerformed(ActionEvent event)


    /*****************************************************************************
     *           Static methods for filespacedelete Dialog
     ****************************************************************************/
    public static short ciDoFilespaceDelete(DcgFilespaceDelController myController,
                          DcgServerFileSystemTree sfst,
                          Frame owner,
                          Object o) {
        short rc = 0;

        DFilespaceDelDialog fsdDialog = new DFilespaceDelDialog(owner);

        fsdDialog.myBaseController = myController;
        fsdDialog.myController = myController;
        // The tree view keeps its own controller reference, so it is set as well as the dialog's
        // two fields.
        fsdDialog.fsListbox.myController = myController;

        // The tree is filled only after the controller has been wired in, so the list already has
        // it during the fill.
        fsdDialog.ciInitializeListboxes(sfst);

        fsdDialog.pack();
        // A fixed 475 by 380 size replaces whatever size pack() chose.
        fsdDialog.setSize(475,380);
        // The dialog is modal, so this call blocks until a button handler or a window close
        // disposes it.
        fsdDialog.show();

        // Example: the user closes the window; windowClosing sends 3610 and sets closeInformed,
        // buttonID stays 0, so this branch sends nothing more and returns 101.
        if (fsdDialog.buttonID == CANCEL_ID) {

            DFcgInforms fsInform = new DFcgInforms(3610);
            if (!fsdDialog.closeInformed)
                myController.cgListenToInforms(fsInform);
            fsInform = null;
            rc = 101;

        } else if (fsdDialog.buttonID == DELETE_ID) {
            DFcgInforms fsInform = new DFcgInforms(3601);
            myController.cgListenToInforms(fsInform);
            fsInform = null;
            rc = 0;
        }

        return rc;
    } // ciDoFilespaceDelete

    /*****************************************************************************
     *  Set up the list of file system.
     ****************************************************************************/
    public void ciInitializeListboxes(DcgServerFileSystemTree sfst) {
         
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
             DFcgTrace.trPrintf("In DFilespaceDelDialog.ciInitializeListboxes(): Entry");
 
         // Stored first, because the later steps read the root, the names and the types from this
         // field.
         filesystemTree = sfst;
 
	 fsListbox.ciInitialize(this);
         fsListbox.ciInstallDataStorage(filesystemTree);
 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("DFilespaceDelDialog.ciInitializeListboxes: About to fill tree");
 
         DFcgTreeLink root = filesystemTree.cgGetRoot();
         ContainerItem rootItem = new ContainerItem(fsListbox.machineImg,filesystemTree.cgGetNodeName(root));
         // Makes image 0 of the root clickable; such clicks arrive as Selected_Image1 events and
         // drive the Delete button's state.
         rootItem.setClickable(0,true);
         rootItem.setData(root);
	 rootItem.addImage( fsListbox.emptydir, true );

	 fsListbox.setRoot(rootItem);

         // Put something here, since tree root item is closed by default
         ContainerItem dummy = new ContainerItem(null,"");
         dummy.addAsChild(rootItem);
 
         // Children are added only when the data storage reports the root as not yet expanded;
         // otherwise the loop below is skipped entirely.
         if(!fsListbox.dsDataStorage.cgIsExpanded(root)) {
             if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                 DFcgTrace.trPrintf("Expanding children of root");
             // put the children of the root in the list and show them
             fsListbox.ciExpandNode(rootItem, root);
             fsListbox.expandItem(rootItem);

             // Check for collapsable 'subdirs' in the root item
             
             ContainerItem child = (ContainerItem) rootItem.getFirstChild();
             while(child != null) {
                 DFcgTreeLink node = (DFcgTreeLink) child.getData();
                 int nodeType = filesystemTree.cgGetNodeType(node);
                 switch(nodeType) {
                         case 13:
                         case 16:
                                 filesystemTree.cgSetCollapsable(node,false);
                                 break;
                         case 12:
                                 filesystemTree.cgSetCollapsable(node,false);
                                 child.setVisible(false);
                                 break;
                         default:
                                 filesystemTree.cgSetCollapsable(node,true);
                                 fsListbox.ciExpandNode(child, node);
                                 fsListbox.expandItem(child);
                                 break;
                 }
                 child = (ContainerItem) child.getNext();
             }
         }
 
         rootItem = null;
         dummy = null;
 
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
             DFcgTrace.trPrintf("DFilespaceDelDialog.ciInitializeListboxes: Exit");
 
         // Marks the layout invalid so that the newly filled tree is laid out again.
         invalidate();
 
     } // ciInitializeListboxes

     /**
      * make the text NLS. 
      *
      */
    public void ciMakeWindowNLS() {

	// Each piece of text is looked up by its message key and placed into the title, the heading,
	// the warning and the three buttons.
	String nlsStr;

        nlsStr = DGuiUtil.ciGetNLSMessage("DSI_FSDELETE_WINDOW_TITLE");
        DFciGuiUtil.ciSetDialogTitle(this, nlsStr);
        
        nlsStr = DGuiUtil.ciGetNLSMessage("DSI_FSDELETE_TITLE");
        DFciGuiUtil.ciSetStaticText(headingText, nlsStr);

        nlsStr = DGuiUtil.ciGetNLSMessage("DSI_FSDELETE_WARNING");
        warningText.setLabel(nlsStr);

	nlsStr = DGuiUtil.ciGetNLSMessage("DSI_FSDELETE_DELETE");
	DFciGuiUtil.ciSetButtonText(deleteButton, nlsStr);
	nlsStr = DGuiUtil.ciGetNLSMessage("DSI_FSDELETE_CANCEL");
	DFciGuiUtil.ciSetButtonText(cancelButton, nlsStr);

	nlsStr = DGuiUtil.ciGetNLSMessage("DSI_HELP_BUTTON");
	DFciGuiUtil.ciSetButtonText(helpButton, nlsStr);

    }  //  End of ciMakeWindowNLS()

    /*****************************************************************************
     * Enables the delete button only while the root node is selected.
     ****************************************************************************/
    public void DisEnableFilespaceDelete() {

	// Enables Delete when the list's root item is selected and disables it otherwise.
	if (fsListbox.isNodeSelected( fsListbox.getRoot() ))
	    DFciGuiUtil.ciDisEnableButton (deleteButton, true);
	else
	    DFciGuiUtil.ciDisEnableButton (deleteButton, false);

    } // End of DisEnableFilespaceDelete


    /**
     * Loads the corner image on the first call and returns the same label on every later call; the
     * constructor makes the first call.
     */
    private DDsmImageLabel getImage()
    {
        if( cornerImage == null ) {
           smallImg = DDsmImageLoader.getImage("filedel.gif");
           cornerImage = new DDsmImageLabel(smallImg);
           repaint();
               
        }
        return cornerImage;

    }

    /**
     * Returns imagePanel, building it the same way the constructor does if it is still null.
     */
    private Panel getimagePanel()
    {
	if (imagePanel == null) {
	    imagePanel = new Panel();
	    imagePanel.setLayout(new BorderLayout());
	    imagePanel.add("North", getImage());
	}
	return imagePanel;
    }

    /************************************************************************
      * Implements a Window Listener, that listens for close events.  When
      * the window is closed it informs the controller that the deletion was
      * cancelled and then closes the dialog.
      *
      * @param  closeEvent the desired WindowEvent object
      ************************************************************************/
    public void windowClosing(WindowEvent closeEvent) {
     
        // Sends the cancel inform 3610 and sets closeInformed before the superclass closes the
        // dialog. ciDoFilespaceDelete then finds buttonID still at CANCEL_ID and does not send the
        // inform again.
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("at start of DFilespaceDelDialog.windowClosing()");
     
        DFcgInforms  informs;
     
        informs = new DFcgInforms(3610);
     
        myController.cgListenToInforms(informs);
        closeInformed = true;
        informs = null;
     
        super.windowClosing(closeEvent);

        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("at end of DFilespaceDelDialog.windowClosing()");
    }

}//class DFilespaceDelDialog

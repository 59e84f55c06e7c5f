package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.ContainerItem;
import COM.ibm.extend.awt.DataContainer;
import COM.ibm.extend.awt.MultiLineLabel;
import COM.ibm.extend.util.Item;
import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestartableRequest;
import COM.ibm.storage.adsm.cadmin.comgui.LinkedList_t;
import COM.ibm.storage.adsm.cadmin.comgui.imRestartEntry;
import COM.ibm.storage.adsm.cadmin.comgui.llNode_t;
import COM.ibm.storage.adsm.cadmin.nls.DHelp;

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

/**
 * Modal dialog that lists restartable entries (source and start date) and reports which button
 * closed it. Only the Frame-only constructor builds the panels. The other constructors leave every
 * component null, so ciMakeWindowNLS and ciInitializeListboxes would fail on a dialog made by
 * them.
 */
public class DRestartableDialog extends DDsmDialog implements ActionListener {

    private Panel imagePanel=null;              // main panel for icon
    private Panel buttonPanel=null;             // panel containing buttons
    private Panel restartPanel=null;            // panel containing listbox

    // restartPanel variables
    private Label headingText=null;                        // heading text label
    private MultiLineLabel directionsText=null;            // directions text label
    private Button restartButton=null,              // most required buttons for this dialog
        deleteButton=null,
        cancelButton=null,
        helpButton=null;
    public DataContainer restartableListbox=null;   // listbox with labeled columns

    private static final int DELETE_ID = 2;     // command IDs for buttons
    private static final int RESTART_ID = 1;
    private static final int CANCEL_ID = 0;

    /**
     * Starts at 0, which equals CANCEL_ID. Any close that does not go through Restart or Delete
     * therefore reads as a cancel.
     */
    private int buttonID;     // command ID of returned button

    public Image smallImg;                      // small image to be used in the dialog

    private DDsmImageLabel cornerImage=null;  // label showing scaled image in upper corner

    public DRestartableDialog(Frame owner, String parentTitle, boolean modal) {
        super(owner, parentTitle, modal);
    }

/**
 * Constructs the Restartable Dialog box using the parents basic layout properties
 *      & setting the layout properties.
 * @param frame (Frame) - main window to set parent GUI component hierarchy.
 */

    public DRestartableDialog(Frame frame) {
        super(frame, "", true);
        setName("Restartable");
        setLayout(new BorderLayout());
        setModal(true);

        add("West", getimagePanel());        // icon panel
        add("Center", getrestartPanel());    // restartable dialog panel
        add("South", getbuttonPanel());        // button panel

        addWindowListener(this);        // allow exit when close button is pressed
        setResizable(true);
        // Must run after all three panels are built, because it sets text on the heading,
        // directions and every button.
        ciMakeWindowNLS();                  // do *all* NLS'ing!!
    }

/**
 * Initialize the restart listbox with a list of restartables
 * @param restartableList (LinkedList_t) - list of restartables.
 */

    public void ciInitializeListboxes(LinkedList_t restartableList) {
       ContainerItem restart = null;
       Item myBox = null;
       String trashText=new String("");
       int i=0;

       // Clears entries from an earlier call, so re-initializing replaces the contents instead of
       // appending to them. An empty list leaves the listbox empty.
       myBox = restartableListbox.getRoot();
       if (myBox != null) {
          myBox.prune();
       }

       /*
          Walk the restartable list and put entries into the listbox.
       */

       llNode_t nodePtr = restartableList.GetNextItem(restartableList, null);
       imRestartEntry restartInfo;
       String sourceText;
       while (nodePtr != null) {
          // get the restart info in string format from the list:
          restartInfo = (imRestartEntry) restartableList.GetData(nodePtr);

          sourceText = restartInfo.source;

          restart = new ContainerItem();
          restart.setColumn(0, sourceText);
          restart.setColumn(1, restartInfo.startDate);

          // Create some space for the new entry:
          if (i == 0) {
             // The first entry becomes the root, and every later entry is appended after it. Rows
             // therefore appear in the same order as the linked list.
             restartableListbox.setRoot(restart);               // first insert
             myBox = restartableListbox.getRoot();                 // this is the new root
          } else {
             restart.addLast(myBox);                      // there's a root so add it
          }
          i++;
          nodePtr = restartableList.GetNextItem(restartableList,
                                                   nodePtr);
       }
    }

    public DRestartableDialog(Frame owner, String parentTitle) {
        super(owner, parentTitle);
    }

    // set up the panel holding the main part of the dialog box

    private Panel getrestartPanel() {
        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        restartPanel = new Panel();
        restartPanel.setName("restartPanel");
        restartPanel.setLayout(new GridBagLayout());

        headingText = new Label();
        headingText.setFont(headerFont);
        gridBagConstraints1.anchor = GridBagConstraints.CENTER;
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the heading takes the rest of its
        // row and the next component starts a new row.
        gridBagConstraints1.gridwidth = 0;
        gridBagConstraints1.gridheight = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(3, 2, 0, 2);
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.weighty = 0;
        ((GridBagLayout)restartPanel.getLayout()).setConstraints(headingText,
                                                                 gridBagConstraints1);
        restartPanel.add(headingText);

        directionsText = new MultiLineLabel("");
        directionsText.setBounds(30, 50, 280, 50);
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;

        DGuiUtil.ciSetGridBagConstraints(gridBagConstraints1, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.CENTER,
                                         new Insets(0, 2, 0, 2));

        ((GridBagLayout)restartPanel.getLayout()).setConstraints(directionsText,
            gridBagConstraints1);

        restartPanel.add(directionsText);

        // A blank label with fill NONE, used only to take up space in its grid cell.
        Label leadInData = new Label();
        leadInData.setText("    ");
        gridBagConstraints1.fill = GridBagConstraints.NONE;
        DGuiUtil.ciSetGridBagConstraints(gridBagConstraints1, 0, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         new Insets(0, 3, 0, 0));

        ((GridBagLayout)restartPanel.getLayout()).setConstraints(leadInData,
            gridBagConstraints1);

        restartPanel.add(leadInData);

        restartableListbox = new DataContainer();

        // Full Line and 2 columns of data;
        restartableListbox.setView(1);

        restartableListbox.setSelectionType(1);
        restartableListbox.setBackground(getBackground());

        restartableListbox.setName("restartList");
        restartableListbox.setSize(280, 150);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.gridwidth = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.weighty = 0;
        ((GridBagLayout)restartPanel.getLayout()).setConstraints(restartableListbox,
            gridBagConstraints1);
        restartPanel.add(restartableListbox);
        restartableListbox.setColumnData(DGuiUtil.ciGetNLSMessage("DSI_RESTART_COLHDR_SOURCE"), 0,
                                  0);
        restartableListbox.setColumnData(DGuiUtil.ciGetNLSMessage("DSI_RESTART_COLHDR_STARTDATE"), 0,
                                  0);

        return restartPanel;
    }

    public DRestartableDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

/**
 * Fill in all the text for the NLS GUI window.
 */

    public void ciMakeWindowNLS() {
        setTitle(DGuiUtil.ciGetNLSMessage("DSI_RESTART_WINDOW_TITLE"));                       // set title NLS
        headingText.setText(DGuiUtil.ciGetNLSMessage("DSI_RESTART_TITLE"));                   // set heading text
        directionsText.setLabel(DGuiUtil.ciGetNLSMessage("DSI_RESTART_EXPLAIN"));       // set dir. text
        restartButton.setLabel(DGuiUtil.ciGetNLSMessage("DSI_RESTART_RESTART"));        // Restart button
        deleteButton.setLabel(DGuiUtil.ciGetNLSMessage("DSI_RESTART_DELETE"));                // Delete button
        cancelButton.setLabel(DGuiUtil.ciGetNLSMessage("DSI_RESTART_CANCEL"));                // cancel button
        helpButton.setLabel(DGuiUtil.ciGetNLSMessage("DSI_HELP_BUTTON"));
    }

    // set up button panel at bottom of dialog box

    private Panel getbuttonPanel() {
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

        //add listeners to the buttons
        restartButton.addActionListener(this);
        deleteButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);

        return buttonPanel;
    }
/**
 * This method gets called when buttons are pressed.
 * If the button involves dismissing the dialog box, the command ID of the
 *   button is saved and the dialog box is closed
 */
    public void actionPerformed(ActionEvent event)
    {
        // Restart, Delete and Cancel store their ID before dispose(). The caller reads buttonID
        // only after the modal show() returns.
        if (event.getSource() instanceof Button)
        {
            Button b = (Button) event.getSource();

            if (b == restartButton) {
                buttonID = RESTART_ID; dispose();
            } else if (b == deleteButton) {
                       buttonID = DELETE_ID; dispose();
                   } else if (b == cancelButton) {
                              buttonID = CANCEL_ID; dispose();
                          } else if (b == helpButton) {
                                    if (DDsmApplet.DEBUG_GUI) {
                                        DcgGlobalSoup.trObject.trPrint("Help button pressed");
                                    }
                                    DHelp.displayHelp("HIDC_RESTART_HELPPB");
                                 }
        }
    }


   private Panel getimagePanel() {
      if (imagePanel==null) {
         imagePanel = new Panel();
         imagePanel.setLayout(new BorderLayout());
         imagePanel.add("North", getImage());
      }
      return imagePanel;       // this is a singleton
   }


   private DDsmImageLabel getImage() {
      if (cornerImage == null) {

      // Loaded once. Later calls reuse the same label, so the image panel always holds a single
      // instance.
      smallImg = DDsmImageLoader.getImage("option32.gif");
         cornerImage = new DDsmImageLabel(smallImg);
         repaint();
      }
      return cornerImage;
   }
/*
     Method: ciDoRestartable

     Description: This method starts & closes the modal restartable dlg box

      Input:             owner            Owning frame (parent)
                         restartable      list of restartable indices
                         selectedItem     chosen item

      Output:            selected item    index into restartable
                         return code 0        restart
                                     101      cancel pressed
                                     923      delete pressed
*/

    public static short ciDoRestartable(Frame owner, LinkedList_t restartable,
    DcgRestartableRequest selectedItem) {
       // Return codes: 0 for restart, 923 for delete, 101 for cancel. All of them fit in the short
       // that is returned.
       int rc = 0;       // assume all is zippity-do-dah

       DRestartableDialog workplace = new DRestartableDialog(owner);    // create the dialog box
       workplace.ciInitializeListboxes(restartable);                  // initialize listbox
       if (DDsmApplet.DEBUG_GUI) {
          DcgGlobalSoup.trObject.trPrint("ciDoRestartable(): done initializing listbox");
       }
       workplace.pack();                                        // size correctly
       // The dialog is modal, so this call blocks until a button handler or the window close
       // disposes it.
       workplace.show();                                        // loop until disposed

       if (workplace.buttonID == RESTART_ID) {                                        // return restartable wanted
          rc = 0;

          Object[] trashText = null;
          Item     curData  = null;
          // Only the first selected object is used. selectedItem is written only when a selection
          // exists; otherwise it keeps whatever the caller passed in.
          trashText = workplace.restartableListbox.getSelectedObjects();
          if (trashText != null) {
             curData =  (Item) trashText[0];
          selectedItem.selectedItem = curData.getItemPosition();
          } else {
             // Restart pressed with nothing selected is reported the same way as Cancel.
             rc=101;
          }

       } else if (workplace.buttonID == DELETE_ID) {
                  rc = 923;
                  java.lang.Object trashText[] = null;
                  Item     curData  = null;
                  trashText = workplace.restartableListbox.getSelectedObjects();
                  if (trashText != null) {
                     curData =  (Item) trashText[0];
                  selectedItem.selectedItem = curData.getItemPosition();
                  } else {
                     // Delete pressed with nothing selected is also reported as Cancel, and the
                     // 923 set above is overwritten.
                     rc=101;
                  }
         } else if (workplace.buttonID == CANCEL_ID) {
                  // This branch also covers a window close, since buttonID then still holds its
                  // initial 0.
                  rc = 101;
                  }

       return (short)rc;
    }
}

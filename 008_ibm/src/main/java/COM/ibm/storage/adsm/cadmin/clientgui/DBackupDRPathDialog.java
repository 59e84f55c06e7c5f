package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLabel;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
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
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

/**
 * Modal dialog box to specify the DR destination location. This code is
 * derived from DDsmDialog class.
 *  
 */

public class DBackupDRPathDialog extends DDsmDialog implements ActionListener, KeyListener, GlobalConst, RCConst,
        dstypes {

    private Panel pathPanel;

    private Panel imagePanel;

    private Panel buttonPanel = new Panel();

    private Button selectButton = new Button();

    private Button cancelButton = new Button();

    public int buttonID;

    private Label headLabel, pathLabel;

    private TextField pathField;

    public Image smallImg;

    private DDsmImageLabel cornerImg;

    /**
     * These values differ from the OK_ID 1 / CANCEL_ID 0 pair of DBackupDRDialog, so the buttonID
     * values of the two dialogs are not interchangeable.
     */
    public static final int SELECT_ID = 1, CANCEL_ID = 2;

    /**
     * Updated only when a button is pressed, not as the user types.
     */
    private String path; // target path must read from textfield

    /**
     * Constructor... creates the dialog box in "modal" state.
     * 
     * @param parent
     *            parent or owner frame.
     */

    public DBackupDRPathDialog(java.awt.Frame parent)
    {
        super(parent, "", true); // pass of to super

        pathPanel = new Panel();
        headLabel = new Label();
        pathLabel = new Label();
        pathField = new TextField("");
        smallImg = DDsmImageLoader.getImage("rawimage32.gif");
        cornerImg = new DDsmImageLabel(smallImg);
        path = new String(""); // create a empty string.
        buttonID = CANCEL_ID; // clicking on window's close-slot triggers cancel
                              // button
    }

    /**
     * 
     * Description This method handles all button events.
     */

    public void actionPerformed(ActionEvent evt)
    {
        if ((evt.getSource() instanceof Button))
        {
            Button b = (Button) evt.getSource();
            try
            {
                // Read for both buttons and before dispose, so path holds the field text even
                // after cancel.
                this.path = pathField.getText();
            }
            catch (Exception e)
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf(new StringBuffer("Caught exception").append(
                            e.getMessage()).toString());

                // On failure the dialog stays open and buttonID keeps its previous value.
                return;
            }

            if (b == selectButton)
            {
                buttonID = SELECT_ID;
                dispose();
            }
            else if (b == cancelButton)
            {
                buttonID = CANCEL_ID;
                dispose();
            }
        }
    }

    /**
     * Do nothing. This is for overridden of the base dialog ciMakeWindowNLS()
     * method.
     */

    public void ciMakeWindowNLS()
    {};

    /**
     * Method: ciMakeWindowNLS. This resets all labels on the window to NLS
     * messages.
     *  
     */
    public void ciMakeWindowNLS(boolean type)
    {

        // true gives the backup texts, false the restore texts; the button texts are the same for
        // both.
        if (type == true)
        {
            DFciGuiUtil.ciSetDialogTitle(this, DGuiUtil
                    .ciGetNLSMessage("DSI_DRBACKDST_WINDOW_TITLE"));
            DFciGuiUtil.ciSetStaticText(headLabel, DGuiUtil
                    .ciGetNLSMessage("DSI_DRBACKDST_TITLE"));
            DFciGuiUtil
                    .ciSetStaticText(pathLabel, DGuiUtil.ciGetNLSMessage("DSI_DRBACKDST_SAVE_TO"));
        }
        else
        {
            DFciGuiUtil.ciSetDialogTitle(this, DGuiUtil
                    .ciGetNLSMessage("DSI_DRRESTDST_WINDOW_TITLE"));
            DFciGuiUtil.ciSetStaticText(headLabel, DGuiUtil
                    .ciGetNLSMessage("DSI_DRRESTDST_TITLE"));
            DFciGuiUtil.ciSetStaticText(pathLabel, DGuiUtil
                    .ciGetNLSMessage("DSI_DRRESTDST_RESTORE_TO"));
        }
        DFciGuiUtil.ciSetButtonText(selectButton, DGuiUtil.ciGetNLSMessage("DSI_DRDST_SELECT"));
        DFciGuiUtil.ciSetButtonText(cancelButton, DGuiUtil.ciGetNLSMessage("DSI_DRDST_CANCEL"));
    }

    /**
     * Internal method to set up the button panel of the dialog... called from
     * ciGetDRPath()
     */
    public Panel getButtonPanel()
    {
        if (this.buttonPanel == null)
        {
            buttonPanel = new Panel();
        }
        // Every call adds the buttons and registers the listeners again, so this must run once per
        // dialog; a second call would deliver each press twice.
        this.buttonPanel.setLayout(new FlowLayout());
        this.buttonPanel.add(selectButton);
        this.buttonPanel.add(cancelButton);
        this.selectButton.addActionListener(this);
        this.selectButton.addKeyListener(this);
        this.cancelButton.addActionListener(this);
        this.cancelButton.addKeyListener(this);
        return this.buttonPanel;
    }

    /**
     * Internal method to return the image panel, used to display the small
     * bitmap in the left corner of dialog.
     */

    private Panel getImagePanel()
    {
        if (this.imagePanel == null)
        {
            imagePanel = new Panel();
        }
        // Adds the image again on each call; ciGetDRPath calls it once.
        this.imagePanel.setLayout(new BorderLayout());
        this.imagePanel.add("North", cornerImg);
        return this.imagePanel;
    }

    /**
     * Constructs a panel which contains the header label, the path label and
     * the path text field, laid out with a GridBagLayout.
     *  
     */
    private Panel getPathPanel()
    {
        GridBagLayout panelLayout = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        this.pathPanel.setLayout(panelLayout);
        this.headLabel.setFont(DFciDialog.getDefaultHeaderFont()); // get bold
                                                                   // font
        c.anchor = GridBagConstraints.CENTER;
        c.gridwidth = GridBagConstraints.REMAINDER; // use rest of width
        c.gridheight = 1;
        c.insets = new Insets(3, 0, 5, 0);
        c.weightx = 2.0;
        c.weighty = 0.0;
        panelLayout.setConstraints(headLabel, c);
        pathPanel.add(headLabel);

        // path label...
        c.anchor = GridBagConstraints.EAST;
        // The label takes one cell; the field after it ends the row with REMAINDER.
        c.gridwidth = 1;
        c.gridheight = 1;
        c.insets = new Insets(0, 0, 0, 0);
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.fill = GridBagConstraints.NONE;
        panelLayout.setConstraints(pathLabel, c);
        this.pathPanel.add(pathLabel);

        // path
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        // HORIZONTAL fill with weightx 1.0 lets the field take all the width the label leaves.
        c.fill = GridBagConstraints.HORIZONTAL; // same width for all rows
        c.insets = new Insets(0, 0, 0, 0);
        c.weightx = 1.0;
        // weighty 1.0 gives any extra height to the field row; the header row keeps 0.0.
        c.weighty = 1.0;
        panelLayout.setConstraints(pathField, c);
        pathPanel.add(pathField);

        return pathPanel;
    }

    /**
     * Shows the dialog and waits for the user to enter a destination path.
     * 
     * @return 101 if the user cancelled, otherwise 0.
     */
    public short ciGetDRPath(boolean type)
    {

        // Call once per instance, because each call adds the three panels and their listeners
        // again.
        short rc = (short) 0;
        this.setName("DBackupDRPathDialog");
        this.setLayout(new BorderLayout());
        this.setModal(true);
        this.add("West", getImagePanel());
        this.add("Center", getPathPanel());
        this.add("South", getButtonPanel());
        this.addWindowListener(this);
        this.setResizable(false);
        this.ciMakeWindowNLS(type);
        this.pack(); // pack all components to minimize size
        this.show();

        // Only the length is checked, so a path made of blanks is accepted.
        if (buttonID == SELECT_ID)
        {
            if (path.length() == 0)
            {
                // Each pass shows an alert and re-shows the modal dialog. A new button press
                // updates path and buttonID, so the loop ends on a non-empty path or a cancel.
                while ((path.length() == 0) && (buttonID == SELECT_ID))
                {
                    new DMessageAlertBox(new javax.swing.JFrame()).msgAlertBoxString(DFcgNLS.rb
                            .getString("DSI_DRDST_INVALID"), 1,
                            DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
                    pathField.requestFocus();
                    this.show();
                }
                // cancelled after being asked for a path
                if (buttonID == CANCEL_ID)
                {
                    // A cancel after an empty entry returns 101 without the DFcgInforms call made
                    // on the other paths.
                    rc = (short) 101;
                }
            }
            else
            {
                new DFcgInforms(3610);
            }
        }
        else if (buttonID == CANCEL_ID)
        {
            new DFcgInforms(3610);
            rc = (short) 101;
        }
        return rc;

    }

    /**
     * This method returns the path the user had specified .
     */

    public String getPathString()
    {
        // Returns the last text read by a button press, also after cancel; check the return of
        // ciGetDRPath before using it.
        return this.path;
    }
}

/*
 * Shows a progress window for a restore-style run: a grid of labelled counters and a status line,
 * above Stop and Help buttons. The constructor builds both panels before ciMakeWindowNLS fills in
 * their text, and that order has to hold. A controller pushes progress through
 * ciUpdateRestoreStatus, whose flag bits choose which fields refresh, and the window packs and
 * shows itself on the first update that is not a cancel. Button presses go through actionPerformed
 * to the base class's stop and failed-view handlers, and ciActionComplete turns Stop into an OK
 * button.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.MultiLineLabel;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreStatus;
import COM.ibm.storage.adsm.cadmin.comgui.Utils;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;
import COM.ibm.storage.adsm.cadmin.nls.DHelp;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DRestActivityLow extends DRestActivityWindow implements ActionListener {
    private Panel ivjobjectPanel = null;
    private Panel ivjbuttonPanel = null;
    private Button ivjstopButton = null;
    private Button ivjhelpButton = null;
    private Button ivjViewButton = null;
    /**
     * Set to STOP_ID whenever the Stop button is pressed.
     */
    public int buttonID;
    private Label ivjVolumeLabel = null;
    private MultiLineLabel ivjVolumeField = null;
    private Label ivjStatusLabel = null;
    private Label ivjStatusField = null;
    private Label ivjObjectFailedLabel = null;
    private Label ivjObjectFailedField = null;
    private Label ivjObjectsInspectedLabel = null;
    private Label ivjObjectsInspectedField = null;
    private Label ivjObjectsRestoredLabel = null;
    private Label ivjObjectsRestoredField = null;
    private short rc;
    /**
     * Chooses the title, the restored-count label text and the help topic; starts at 5, and
     * ciAdjustNLS may switch it to 6.
     */
    private short ourFuncType = 5;
    /**
     * Set by a Stop press made before completion, and consumed by the next ciUpdateRestoreStatus
     * call, which resets it and returns 101. This field is separate from the base class's private
     * flag of the same name.
     */
    public boolean userCanceled = false;
    /**
     * Latches true once an update reports a positive failed count; nothing here clears it.
     */
    public boolean bObjectFailed = false;
    public static final int STOP_ID = 1;
    public static final int TOP = 3;

    public DRestActivityLow(DDsmFrame dsmFrame) {
        super(dsmFrame, "");
        setName("DRestActivityLow");
        setLayout(new BorderLayout());
        add("Center", getobjectPanel());
        add("South", getbuttonPanel());
        addWindowListener(this);
        setResizable(false);
        ciMakeWindowNLS();

        // Stop starts in cancel mode; ciActionComplete later switches it to close-out mode.
        inStoppedState = false;
    }

    /**
     * Ignores both arguments and returns the window that is already built.
     */
    public DRestActivityLow ciCreateRestActivityLow(DDsmFrame parent, DDsmFrame obj) {
        return this;
    }

    /**
     * A value other than 5 or 6 is still stored: it leaves the title unchanged, and the Help
     * button then shows no topic.
     */
    public void ciAdjustNLS(short newType) {
        ourFuncType = newType;
        switch (ourFuncType) {
            case 5:
                setTitle(DDsmNLS.rb.getString("DSI_RACTIVE_TITLE"));
                break;
            case 6:
                setTitle(DDsmNLS.rb.getString("DSI_RACTIVE_TITLE_RETRIEVE"));
                // Only case 6 relabels the restored count; case 5 keeps the label text set by
                // ciMakeWindowNLS.
                ivjObjectsRestoredLabel.setText(DDsmNLS.rb.getString("DSI_RACTIVE_OBJECTS_RETRIEVED"));
                break;
        }
    }

    /**
     * Re-enables the button that HandleStopButton disabled, and sets inStoppedState so the next
     * press goes to the controller instead of cancelling.
     */
    public void ciActionComplete() {
        ivjstopButton.setLabel(DDsmNLS.rb.getString("DSI_ButtonOK"));
        ivjstopButton.setEnabled(true);
        inStoppedState = true;
    }

    /**
     * The same window handles both buttons; actionPerformed tells them apart by identity, not by
     * action command.
     */
    private Panel getbuttonPanel() {
        ivjstopButton = new Button();
        ivjhelpButton = new Button();
        ivjbuttonPanel = new Panel();
        ivjbuttonPanel.setName("buttonPanel");
        ivjbuttonPanel.setLayout(new FlowLayout());
        ivjbuttonPanel.add(ivjstopButton);
        ivjbuttonPanel.add(ivjhelpButton);
        ivjstopButton.addActionListener(this);
        ivjhelpButton.addActionListener(this);
        return ivjbuttonPanel;
    }

    /**
     * Every label and button used here must already exist, so this runs only after getobjectPanel
     * and getbuttonPanel. View starts disabled until an update reports a failure.
     */
    private void ciMakeWindowNLS() {
        setTitle(DDsmNLS.rb.getString("DSI_RACTIVE_TITLE"));
        ivjVolumeLabel.setText(DDsmNLS.rb.getString("DSI_ACTIVE_LOCATION"));
        ivjVolumeLabel.setFont(headerFont);
        ivjStatusLabel.setText(DDsmNLS.rb.getString("DSI_RACTIVE_STATUS"));
        ivjObjectFailedLabel.setText(DDsmNLS.rb.getString("DSI_RACTIVE_OBJECTS_FAILED"));
        ivjObjectsInspectedLabel.setText(DDsmNLS.rb.getString("DSI_RACTIVE_OBJECTS_INSPECTED"));
        ivjObjectsRestoredLabel.setText(DDsmNLS.rb.getString("DSI_RACTIVE_OBJECTS_RESTORED"));
        ivjViewButton.setLabel(DDsmNLS.rb.getString("DSI_RACTIVE_VIEW"));
        ivjViewButton.setEnabled(false);
        ivjstopButton.setLabel(DDsmNLS.rb.getString("DSI_RACTIVE_STOP"));
        ivjhelpButton.setLabel(DDsmNLS.rb.getString("DSI_HELP_BUTTON"));
    }

    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() instanceof Button) {
            Button tmpButton = (Button)evt.getSource();
            if (tmpButton == ivjstopButton) {
                // After completion a press is not a cancel; HandleStopButton then passes it to the
                // controller instead.
                if (!inStoppedState) {
                    userCanceled = true;
                }
                HandleStopButton(ivjstopButton);
                buttonID = STOP_ID;
            } else if (tmpButton == ivjhelpButton) {
                if (DDsmApplet.DEBUG_GUI) {
                    DcgGlobalSoup.trObject.trPrint("Help button pressed");
                }
                // Any ourFuncType other than 5 or 6 falls through, so no help is shown.
                switch (ourFuncType) {
                    case 5:
                        DHelp.displayHelp("HIDC_RESTACT_HELPPB");
                        break;
                    case 6:
                        DHelp.displayHelp("HIDC_DUMMY_RETRACT_HELPPB");
                        break;
                }
            } else if (tmpButton == ivjViewButton) {
                HandleFailedViewButton(ivjViewButton);
            }
        }
    }

    /**
     * Each bit of updateFlags selects one field: 0x40 file space, 8 failed count, 0x4000 status
     * text, 1 inspected count, 4 restored count. For example, flags 0x41 refresh only the file
     * space and the inspected count and leave the rest as they were.
     */
    public short ciUpdateRestoreStatus(DcgRestoreStatus status, int updateFlags) {
        String tmpString = null;

        // only the fields selected by bits in updateFlags are refreshed
        if ((updateFlags & 0x40) != 0) {
            StringBuffer workBuffer = new StringBuffer(status.fileSpace);
            // Shortens the file-space path in place, with 90 as the length limit, before it goes
            // into the multi-line field.
            Utils.strCompressPathName(DcgBaseController.agentInfo, workBuffer, (short)90);
            ivjVolumeField.setLabel(new String(workBuffer));
            ivjVolumeField.invalidate();
        }

        if ((updateFlags & 8) != 0) {
            // View is enabled only once a positive failed count arrives, and it stays enabled
            // after that; a count of zero is still written to the field.
            if (status.objectsFailed > 0) {
                bObjectFailed = true;
                ivjViewButton.setEnabled(true);
            }
            tmpString = DDsmNLS.numberFormatter.format(status.objectsFailed);
            ivjObjectFailedField.setText(tmpString);
            ivjObjectFailedField.invalidate();
        }

        if ((updateFlags & 0x4000) != 0) {
            ivjStatusField.setText(status.statusMsg);
            ivjStatusField.invalidate();
        }

        if ((updateFlags & 1) != 0) {
            tmpString = DDsmNLS.numberFormatter.format(status.objectsExamined);
            ivjObjectsInspectedField.setText(tmpString);
            ivjObjectsInspectedField.invalidate();
        }

        if ((updateFlags & 4) != 0) {
            tmpString = DDsmNLS.numberFormatter.format(status.objectsRestored);
            ivjObjectsRestoredField.setText(tmpString);
            ivjObjectsRestoredField.invalidate();
        }

        // A pending cancel is reported once: the flag is cleared and 101 is returned without
        // packing or showing the window.
        if (userCanceled) {
            userCanceled = false;
            return 101;
        } else {
            // Repacking fits the window to the new label text; show runs only when the window is
            // not already on screen.
            pack();
            if (!this.isShowing()) {
                this.show();
            }
            return 140;
        }
    }

    public void ciListenToInforms(short info, Object obj) {
    }

    /**
     * Builds a GridBag grid of label and value pairs: the file space, status, inspected and
     * restored rows each end with a REMAINDER cell, then the failed label, its count and the View
     * button share the last row.
     */
    private Panel getobjectPanel() {
        GridBagConstraints c0 = new GridBagConstraints();
        GridBagConstraints c1 = new GridBagConstraints();
        GridBagConstraints c2 = new GridBagConstraints();
        GridBagConstraints c3 = new GridBagConstraints();
        GridBagConstraints c4 = new GridBagConstraints();
        GridBagConstraints c5 = new GridBagConstraints();
        GridBagConstraints c6 = new GridBagConstraints();
        GridBagConstraints c7 = new GridBagConstraints();
        GridBagConstraints c8 = new GridBagConstraints();
        GridBagConstraints c9 = new GridBagConstraints();
        GridBagConstraints c10 = new GridBagConstraints();

        ivjobjectPanel = new Panel();
        ivjobjectPanel.setLayout(new GridBagLayout());

        ivjVolumeLabel = new Label();
        c0.anchor = GridBagConstraints.NORTHEAST;
        c0.gridwidth = 1;
        c0.insets = new Insets(0, 5, 2, 5);
        c0.weightx = 0.0;
        c0.weighty = 0.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjVolumeLabel, c0);
        ivjobjectPanel.add(ivjVolumeLabel);

        ivjVolumeField = new MultiLineLabel(3);
        ivjVolumeField.setFont(frameFont);
        ivjVolumeField.setBounds(0, 0, 220, 70);
        c1.anchor = GridBagConstraints.NORTHWEST;
        // REMAINDER ends the row, so the status label starts the next one.
        c1.gridwidth = GridBagConstraints.REMAINDER;
        c1.fill = GridBagConstraints.HORIZONTAL;
        c1.insets = new Insets(5, 0, 2, 10);
        c1.weightx = 0.0;
        c1.weighty = 0.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjVolumeField, c1);
        ivjobjectPanel.add(ivjVolumeField);
        ivjVolumeField.setBounds(0, 0, 220, 70);

        ivjStatusLabel = new Label();
        c2.anchor = GridBagConstraints.EAST;
        c2.gridwidth = 1;
        c2.insets = new Insets(0, 5, 2, 5);
        c2.weightx = 0.0;
        c2.weighty = 0.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjStatusLabel, c2);
        ivjobjectPanel.add(ivjStatusLabel);

        ivjStatusField = new Label();
        c3.anchor = GridBagConstraints.WEST;
        c3.gridwidth = GridBagConstraints.REMAINDER;
        c3.fill = GridBagConstraints.HORIZONTAL;
        c3.insets = new Insets(0, 0, 2, 5);
        c3.weightx = 1.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjStatusField, c3);
        ivjobjectPanel.add(ivjStatusField);

        ivjObjectsInspectedLabel = new Label();
        c6.anchor = GridBagConstraints.EAST;
        c6.gridwidth = 1;
        c6.insets = new Insets(0, 5, 2, 5);
        c6.weightx = 0.0;
        c6.weighty = 0.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjObjectsInspectedLabel, c6);
        ivjobjectPanel.add(ivjObjectsInspectedLabel);

        ivjObjectsInspectedField = new Label();
        c7.anchor = GridBagConstraints.WEST;
        c7.gridwidth = GridBagConstraints.REMAINDER;
        c7.insets = new Insets(0, 0, 2, 5);
        c7.weightx = 1.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjObjectsInspectedField, c7);
        ivjobjectPanel.add(ivjObjectsInspectedField);

        ivjObjectsRestoredLabel = new Label();
        c8.anchor = GridBagConstraints.EAST;
        c8.gridwidth = 1;
        c8.insets = new Insets(0, 5, 2, 5);
        c8.weightx = 0.0;
        c8.weighty = 0.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjObjectsRestoredLabel, c8);
        ivjobjectPanel.add(ivjObjectsRestoredLabel);

        ivjObjectsRestoredField = new Label();
        c9.anchor = GridBagConstraints.WEST;
        c9.gridwidth = GridBagConstraints.REMAINDER;
        c9.insets = new Insets(0, 0, 2, 0);
        c9.weightx = 1.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjObjectsRestoredField, c9);
        ivjobjectPanel.add(ivjObjectsRestoredField);

        ivjObjectFailedLabel = new Label();
        c4.anchor = GridBagConstraints.EAST;
        c4.gridwidth = 1;
        c4.insets = new Insets(0, 5, 2, 5);
        c4.weightx = 0.0;
        c4.weighty = 0.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjObjectFailedLabel, c2);
        ivjobjectPanel.add(ivjObjectFailedLabel);

        ivjObjectFailedField = new Label();
        c5.anchor = GridBagConstraints.WEST;
        // A width of 1 rather than REMAINDER keeps the View button on the same row as the failed
        // count.
        c5.gridwidth = 1;
        c5.insets = new Insets(0, 0, 2, 5);
        c5.weightx = 1.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjObjectFailedField, c5);
        ivjobjectPanel.add(ivjObjectFailedField);

        ivjViewButton = new Button();
        c10.anchor = GridBagConstraints.WEST;
        c10.gridwidth = GridBagConstraints.REMAINDER;
        c10.fill = GridBagConstraints.NONE;
        c10.insets = new Insets(0, 0, 2, 5);
        c10.weightx = 1.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjViewButton, c10);
        ivjobjectPanel.add(ivjViewButton);
        // Routed through actionPerformed, which calls HandleFailedViewButton.
        ivjViewButton.addActionListener(this);
        ivjViewButton.setActionCommand("View");

        return ivjobjectPanel;
    }
}

/*
 * Dialog that shows progress while a table of contents is loaded. The constructor lays out an
 * instruction label, progress bar, status line and Cancel button, then starts a DcgLoadTocThread,
 * passing it the NAS file-level parameters and this dialog. Progress reaches the screen through
 * updateStatus, which hands the latest message and percentage to the Swing event thread. A
 * confirmed Cancel only disables the button and sets the public cancelled flag; nothing in this
 * class stops the load.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgLoadTocThread;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeLabel;
import COM.ibm.storage.adsm.shared.comgui.NasFileLevelParams;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/*
 * A dialog box which displays progress messages to be shown to the user 
 * when loading a table of contents.
 */

public class DLoadToc extends DDialog implements
                                      ActionListener,
                                      GlobalConst,
                                      dstypes,
                                      DFcgNLSMsgs,
                                      WindowListener
{
    private JPanel barPanel;
    private JPanel buttonPanel;
    private JButton cancelButton;
    private JLabel statusMsg;
    private JProgressBar progressBar;
    private NasFileLevelParams nasFlParams;
    private UpdateStatus updateStatusRunnable;
    private String msg;
    private int percentComplete;
    /**
     * Set once the user confirms cancelling and never cleared.
     */
    public boolean cancelled = false;

    public DLoadToc(JFrame parent, NasFileLevelParams nasFlParams) {

        super(parent, "", true);
        this.nasFlParams = nasFlParams;
        Container c = getContentPane( );
        c.setLayout( new GridBagLayout() );
        GridBagConstraints gbc = new GridBagConstraints();
        DUnicodeLabel instructionLabel = new DUnicodeLabel();
        statusMsg = new DUnicodeLabel();
        cancelButton = new JButton();

        DFciGuiUtil.ciSetDialogTitle( this, DFcgNLS.nlmessage(DSI_LoadTocTitle) );
        DFciGuiUtil.ciSetStaticText( instructionLabel, DFcgNLS.nlmessage( DSI_ServerLoadingToc  ) );
        DFciGuiUtil.ciSetButtonText( cancelButton, DFcgNLS.nlmessage( DSJ_APPLET_PREF_CANCEL_BUTTON ));
        // One GridBagConstraints is reused for every add, so each later step changes only what
        // differs; the instruction label sits in row 0, spanning four columns and filling both
        // ways.
        gbc.insets = new Insets(9, 5, 5, 5 );
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 4;
        c.add( instructionLabel, gbc );

        // The bar is added to its own panel with the row-0 constraints, then that panel goes into
        // row 1 of the content pane.
        progressBar = new DProgressBar();
        JPanel barPanel = new JPanel();
        barPanel.setLayout( new GridBagLayout() );
        barPanel.add( progressBar, gbc );
        ++gbc.gridy;
        gbc.insets = new Insets(5, 5, 0, 5 );
        c.add( barPanel, gbc );

        ++gbc.gridy;
        gbc.insets = new Insets( 0, 11, 5, 5 );
        c.add( statusMsg, gbc );

        // Inside the button panel the button sits at (0,0) without filling; the panel itself goes
        // into row 3 of the content pane, anchored to the lower right.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout( new GridBagLayout() );
        gbc.insets = new Insets(5, 5, 5, 5 );
        gbc.gridwidth = 1;
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.NONE;
        buttonPanel.add( cancelButton, gbc );
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        c.add( buttonPanel, gbc );

        cancelButton.addActionListener(this);
        this.setResizable( true );
        // The window's close control does nothing, so Cancel is the only way offered to ask for a
        // stop.
        this.setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );

        updateStatusRunnable = new UpdateStatus();
        // The loader thread starts from the constructor, so it may call updateStatus before
        // display has shown the dialog.
        new DcgLoadTocThread( nasFlParams, this ).start();
    }

    public void actionPerformed(ActionEvent e) {
        // Only clicks on the Cancel button count; the type-4 box returns true when the user
        // agrees, and its throwaway frame is disposed either way.
        if ( e.getSource() instanceof JButton &&
                                   (JButton) e.getSource() == cancelButton) {
            JFrame alertFrame = new JFrame();
            DMessageAlertBox ams= new DMessageAlertBox( alertFrame );
            String alertString = DFcgNLS.nlmessage(DSI_LoadTocCancelPrompt);
            boolean cancelTocLoading =
                ams.msgAlertBoxString( alertString,
                4, DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) );
            alertFrame.dispose();
            if (cancelTocLoading) {
                cancelButton.setEnabled( false );
                cancelled = true;
            }
        }
        return;
    }

    public void display() {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("In DLoadToc:doLoadToc()");
        // Clears the status line before pack, so the dialog is sized without any earlier status
        // text.
        statusMsg.setText("");
        this.pack();
        this.setVisible(true);
    }

    /**
     * Stores both values in fields read by the shared runnable, then waits until the event thread
     * has shown them. It must not be called on the event thread, where invokeAndWait throws an
     * Error that this catch does not handle; an interrupt or a failure inside run is only printed.
     */
    public void updateStatus (String msg, int percentComplete)
    {
        this.msg = msg;
        this.percentComplete = percentComplete;
        try {
            SwingUtilities.invokeAndWait(updateStatusRunnable);
        } catch (Exception  e) {
           e.printStackTrace();
        }
    }
    private class UpdateStatus implements Runnable {
        public void run() {
            // validate lays the dialog out again, since the new message may change the label's
            // size.
            statusMsg.setText(msg);
            progressBar.setValue(percentComplete);
            validate();

        }
    }

    /**
     * Nothing to redo here: every text was set from NLS messages in the constructor.
     */
    public void ciMakeWindowNLS() {

        return;
    }
}

/*
 * Builds a modal Swing preferences editor: a toolbar with help buttons at the top, a notebook of
 * option pages in the center, and OK, Apply, Reset and Cancel buttons above a status line and a
 * pulsating busy icon at the bottom. Subclasses supply the pages through addNotebookElements, the
 * first page through loadDefaultPage and the actual saving through writeAllPagePreferences; the
 * constructor calls the first two in that order and then shows the dialog. The button handlers
 * start worker threads (WriteData, ReloadData, Cancel, and LoadData for page loading) that share
 * one volatile busy flag. Each thread polls every 100 ms until the flag is clear, sets it, shows
 * the busy icon and cursor, does its work and clears the flag again. Apply writes the pages and
 * marks the options so that a later Cancel or window close sends them through the option data
 * controller. OK writes the pages, sends the changes and closes the dialog when sending succeeds.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.NotebookPage;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsFormat;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsName;

import com.ibm.ps.uil.help.UilComponentLevelHelpItemBean;
import com.ibm.ps.uil.notebook.UilNotebookBean;
import com.ibm.ps.uil.resource.UilCommonListResourceBundle;
import com.ibm.ps.uil.util.UilPulsatingWicky;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Base class for the Tivoli Storage Manager Preference Editor
 *
 */
public abstract class DBasePrefEditorDialog implements DscrIConst, DscrIOptionsName, DscrIOptionsFormat, DFcgNLSMsgs {

    //UI
    protected JDialog               p_jdlgBasePrefEditor        = null;
    /**
     * Layout for the dialog's content pane, installed in jbInit: the toolbar goes NORTH, the
     * notebook CENTER and the buttons and status panel SOUTH.
     */
    BorderLayout                    bdlyPreferencesEditor       = new BorderLayout();
    /**
     * Owner passed to the JDialog constructor in createBasePrefEditorDialog. Changing it later
     * through setParent does not re-parent a dialog that already exists.
     */
    protected JFrame                p_jfrmParent                = null;
    /**
     * Help topic id that the toolbar help button passes to DFcgHelp.displayHelp. It is protected,
     * so a subclass can point the button at its own topic.
     */
    protected String                p_sHelpID                   = "HIDC_PREF_HELPPB";

    /**
     * Its sendChangedPreferences is called on OK, and on Cancel or window close after an Apply. A
     * nonzero return code is treated as a failure and reported in an error dialog.
     */
    private DBaseOptionDataController p_OptionDataController;
    /**
     * Placeholder: jbInit replaces it with the toolbar built by createToolbar before adding the
     * toolbar to the dialog.
     */
    JToolBar                        toolbar                     = new JToolBar();
    /**
     * Toolbar button that shows or hides the notebook's component-level help view. Its icon
     * switches to match.
     */
    JButton                         jbtnFDA                     = new JButton();
    JButton                         jbtnHelp                    = new JButton();
    /**
     * Center of the dialog. Its component-level help view starts visible, with the general
     * description as the initial item.
     */
    public UilNotebookBean          notebook                    = new UilNotebookBean();

    // List containing notebook pages...
    protected Vector                p_vNotebookPages            = new Vector();

    //Common Buttons and Status Bar
    JPanel                          jpnlButtonsAndStatusBar = new JPanel();
    /**
     * Stacks the button row NORTH over the status bar SOUTH.
     */
    BorderLayout                    bdlyButtonsAndStatusBar = new BorderLayout();
    JPanel                          jpnlButtonsBar = new JPanel();
    /**
     * Set to right alignment in jbInit, so the four buttons sit at the right edge.
     */
    FlowLayout                      fllyButtonsBar = new FlowLayout();
    /**
     * Also run when the window is closed. In display-only mode it is relabeled OK and is the only
     * visible button.
     */
    public JButton                  jbtnCancel                  = new JButton();
    /**
     * Reset, Apply and OK all start disabled in jbInit. This class only ever disables them again,
     * after Apply and during Reset.
     */
    public JButton                  jbtnReset                   = new JButton();
    public JButton                  jbtnApply                   = new JButton();
    public JButton                  jbtnOk                      = new JButton();

    //Status Bar
    JPanel                          jpnlStatusBar               = new JPanel();
    BorderLayout                    bdlyStatusBar               = new BorderLayout();
    /**
     * Lowered bevel border around the status bar, with white highlights and two gray shadow tones.
     */
    Border                          brdStatusBar;
    JPanel                          jpnlProgressBar             = new JPanel();
    BorderLayout                    bdlyProgressBar             = new BorderLayout();
    /**
     * Empty border that pads the busy icon 6 px from the top and 8 px from the left.
     */
    Border                          brdProgressBar;

    // Progress bar thingy
    public UilPulsatingWicky        uilPulsatingWicky           = new UilPulsatingWicky (
            uilIcons.getIconForKey("ICON_MISC_NOT_BUSY_PROGRESS",true),
            uilIcons.getIconForKey("ICON_MISC_BUSY_PROGRESS",true) );
    /**
     * Locale-specific icon bundle. Because the field is static, it is loaded when the class
     * initializes, before an instance initializer such as the busy icon's reads from it.
     */
    private final static UilCommonListResourceBundle
            uilIcons = (UilCommonListResourceBundle)ResourceBundle.getBundle("com.ibm.ps.uil.nls.UilCommonIconBundle",DFcgNLS.getLocaleObject());

    /**
     * Status line, written from the event thread and from every worker thread with progress
     * messages.
     */
    public JLabel                   jlblStatus                  = new JLabel();

    /** flag to indicate that an operation is being performed within the GUI (i.e. Loading options data, etc.)
     used to synchronize all the process */
    private volatile boolean        p_bPerformingOperation      = false;

    /** flag to indicate that options were applied to the agent and not yet saved to the regular options file
     *  it is used to send the applied options to the agent when the dialog box is cancelled */
    protected boolean               p_bOptionsAppliedMustBeSaved= false;

    /** flag to indicate that options were saved in the current saveOptions call */
    protected boolean               p_bOptionsSaved = false;

    /** Flag, if set only displays the set options */
    private boolean                 p_bDisplayOnly              = false;

    /** To normalize all logging.  Set to current classname without package name */
    protected String         p_sClassName                = getClass().getName().substring(getClass().getName().lastIndexOf(".")+1);
    /** This is defined so not to copy n-paste.  Beware!!!  Set to xxx. */
    protected String INSIDE                             = "" + p_sClassName + ".";
    /** This is defined so not to copy n-paste.  Beware!!!  Set to Entering xxx. */
    protected String           ENTERING                 = "Entering " + p_sClassName + ".";

    /**
     * Builds no dialog: p_jdlgBasePrefEditor stays null and jbInit is not run, so any method that
     * touches the dialog needs it created first.
     */
    public DBasePrefEditorDialog() {

    }

    /**
     * Steps run in a fixed order. The dialog must exist before jbInit adds to its content pane,
     * and the pages must be added before setDialogSize packs. Because the dialog is modal,
     * setVisible(true) blocks until the dialog is disposed, so the constructor returns only after
     * the editor closes. The abstract hooks run before any subclass field initializers.
     */
    public DBasePrefEditorDialog(Object jfrmParent, DBaseOptionDataController OptionDataController) {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        	DFcgTrace.trPrintf(ENTERING + "DBasePrefEditorDialog(Object,DBaseOptionDataController)");

        // A non-null argument that is not a JFrame throws ClassCastException here, before anything
        // is built. A null owner is passed straight on to the JDialog constructor.
        p_jfrmParent = (JFrame) jfrmParent;
        // The method also assigns the field itself. The value returned is the same object.
        p_jdlgBasePrefEditor = createBasePrefEditorDialog();
        p_OptionDataController   = OptionDataController;

        // An exception from building the UI or adding pages is only traced. Construction goes on,
        // and the dialog is still sized and shown with whatever was added.
        try {
            jbInit();
            addNotebookElements();
        } catch(Exception e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                    DFcgTrace.trPrintf(INSIDE + "DBasePrefEditorDialog() -> " + e.toString());
                // At the detail trace level, the stack trace is captured into a byte buffer so
                // that it is written through DFcgTrace rather than to standard error.
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                e.printStackTrace(new PrintStream(buf));
                DFcgTrace.trPrintf(INSIDE + "DBasePrefEditorDialog() -> Exception: " + e.toString() + "\n" + buf.toString().trim());
            }
        }

        // Sizing comes after the pages are added, so pack() measures them.
        setDialogSize();
        // Subclass hook that picks the first page. It runs while the dialog is still hidden.
        loadDefaultPage();
        p_jdlgBasePrefEditor.setVisible(true);
    }

    /**
     * Sets borders, texts, tool tips, sizes and listeners, then assembles the panel tree. It needs
     * p_jdlgBasePrefEditor to exist already.
     */
    private void jbInit() throws Exception {

        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        	DFcgTrace.trPrintf(ENTERING + "init()");

        brdStatusBar = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(148, 145, 140),new Color(103, 101, 98));
        brdProgressBar = BorderFactory.createEmptyBorder(6,8,0,0);

        p_jdlgBasePrefEditor.getContentPane().setLayout(bdlyPreferencesEditor);
        jpnlButtonsAndStatusBar.setLayout(bdlyButtonsAndStatusBar);
        jpnlButtonsBar.setLayout(fllyButtonsBar);

        // Reset, Cancel and Apply share a 110x24 preferred size with 2 px margins. OK is 100x24.
        jbtnReset.setPreferredSize(new Dimension(110, 24));
        jbtnReset.setToolTipText(DFcgNLS.nlmessage(DSI_PREFER_RESET_TOOLTIP));
        jbtnReset.setFocusPainted(false);
        jbtnReset.setMargin(new Insets(2, 2, 2, 2));
        jbtnReset.setText(DFcgNLS.nlmessage(DSI_ESTIMAT_RESET));
        jbtnReset.setEnabled(false);
        // Each listener only forwards to a *_actionPerformed method on the event thread. Those
        // methods hand any slow work to worker threads.
        jbtnReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jbtnReset_actionPerformed(e);
            }
        });

        jbtnCancel.setPreferredSize(new Dimension(110, 24));
        jbtnCancel.setToolTipText(DFcgNLS.nlmessage(DSI_PREFER_CANCEL_TOOLTIP));
        jbtnCancel.setFocusPainted(false);
        jbtnCancel.setMargin(new Insets(2, 2, 2, 2));
        jbtnCancel.setText(DFcgNLS.nlmessage(DSI_PREFER_CANCEL));
        jbtnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jbtnCancel_actionPerformed(e);
            }
        });

        fllyButtonsBar.setAlignment(FlowLayout.RIGHT);

        jbtnApply.setPreferredSize(new Dimension(110, 24));
        jbtnApply.setToolTipText(DFcgNLS.nlmessage(DSI_PREFER_APPLY_TOOLTIP));
        jbtnApply.setFocusPainted(false);
        jbtnApply.setHorizontalTextPosition(SwingConstants.CENTER);
        jbtnApply.setMargin(new Insets(2, 2, 2, 2));
        jbtnApply.setText(DFcgNLS.nlmessage(DSI_PREFER_APPLY));
        jbtnApply.setEnabled(false);
        jbtnApply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jbtnApply_actionPerformed(e);
            }
        });

        jbtnOk.setText(DFcgNLS.nlmessage(DSI_PREFER_OK));
        jbtnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jbtnOk_actionPerformed(e);
            }
        });
        jbtnOk.setPreferredSize(new Dimension(100, 24));
        jbtnOk.setToolTipText(DFcgNLS.nlmessage(DSI_PREFER_OK_TOOLTIP));
        jbtnOk.setFocusPainted(false);
        jbtnOk.setMargin(new Insets(2, 2, 2, 2));
        jbtnOk.setEnabled(false);
        // The 56 px preferred height leaves room for the button row above the 22 px status bar.
        // The minimum is 34 px.
        jpnlButtonsAndStatusBar.setMinimumSize(new Dimension(640, 34));
        jpnlButtonsAndStatusBar.setPreferredSize(new Dimension(640, 56));

        //Status Bar
        jpnlStatusBar.setLayout(bdlyStatusBar);
        uilPulsatingWicky.setMaximumSize(new Dimension(30, 32767));
        uilPulsatingWicky.setMinimumSize(new Dimension(60, 20));
        jpnlStatusBar.setBackground(DscrIConst.BACKGROUND_COLOR);
        jpnlStatusBar.setBorder(brdStatusBar);
        jpnlStatusBar.setMinimumSize(new Dimension(114, 22));
        jpnlStatusBar.setPreferredSize(new Dimension(514, 22));
        jlblStatus.setBorder(BorderFactory.createEmptyBorder(0,8,0,0));
        jlblStatus.setMaximumSize(new Dimension(600, 21));
        jlblStatus.setMinimumSize(new Dimension(100, 21));
        jlblStatus.setPreferredSize(new Dimension(500, 21));
        jpnlProgressBar.setLayout(bdlyProgressBar);
        jpnlProgressBar.setBackground(DscrIConst.BACKGROUND_COLOR);
        jpnlProgressBar.setBorder(brdProgressBar);

        jbtnFDA.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jbtnFDA_actionPerformed(e);
            }
        });
        jbtnHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jbtnHelp_actionPerformed(e);
            }
        });

         p_jdlgBasePrefEditor.getContentPane().add(jpnlButtonsAndStatusBar,  BorderLayout.SOUTH);

        jpnlButtonsAndStatusBar.add(jpnlButtonsBar, BorderLayout.NORTH);
        jpnlButtonsBar.add(jbtnOk, null);
        jpnlButtonsBar.add(jbtnApply, null);
        jpnlButtonsBar.add(jbtnReset, null);
        jpnlButtonsBar.add(jbtnCancel, null);

        // Gives the help view the general page's name and description as its initial item, and
        // shows the view.
        notebook.getComponentLevelHelpView().setInitialHelpItem(new UilComponentLevelHelpItemBean(DFcgNLS.nlmessage(DSI_PREFERG_GENERAL),DFcgNLS.nlmessage(DSI_PREFERG_GENERAL_FDA_DESC)));
        notebook.getComponentLevelHelpView().setVisible(true);

         p_jdlgBasePrefEditor.getContentPane().add(notebook,  BorderLayout.CENTER);
         // createToolbar also styles jbtnFDA and jbtnHelp, whose listeners were attached above.
         toolbar = createToolbar();
         p_jdlgBasePrefEditor.getContentPane().add(toolbar,  BorderLayout.NORTH);
         p_jdlgBasePrefEditor.getContentPane().add(jpnlButtonsAndStatusBar,   BorderLayout.SOUTH);

        jpnlProgressBar.add(uilPulsatingWicky, BorderLayout.CENTER);
        jpnlStatusBar.add(jlblStatus, BorderLayout.CENTER);
        // BEFORE_LINE_BEGINS puts the busy icon at the leading edge (the left in left-to-right
        // locales), and the status text fills the rest.
        jpnlStatusBar.add(jpnlProgressBar, BorderLayout.BEFORE_LINE_BEGINS);
        jpnlButtonsAndStatusBar.add(jpnlStatusBar, BorderLayout.SOUTH);

    }

    /**
     * Pages that are not also put into p_vNotebookPages are skipped by the error check in
     * sendPreferences, by Reset and by isPerformingOperation, because those iterate that vector.
     */
    abstract public void addNotebookElements() throws Exception;
    abstract public void loadDefaultPage();

    /**
     * Simple class name of the runtime subclass, for example "MyDialog" for a.b.MyDialog. With no
     * dot in the name, lastIndexOf gives -1, the substring starts at 0 and the whole name is kept.
     */
    public String getClassName() { return p_sClassName; }

    public void setPrefEditorTitle(String sPrefEdTitle) {    
        // Also used by WriteData as the argument of the options-saved message.
        p_jdlgBasePrefEditor.setTitle(sPrefEdTitle);
    }

    public String getPrefEditorTitle() {
        return p_jdlgBasePrefEditor.getTitle();
    }
    
    public DBaseOptionDataController getOptionDataController() {
        return p_OptionDataController;
    }

    /** Sets the status bar text
     * @param sStatus the status bar text
     */
    public void setStatus( String sStatus ) {
        // Replaces the whole status line. A running worker thread may overwrite it with its own
        // progress text.
        jlblStatus.setText (sStatus);
    }

    public JFrame getParent() {
        return p_jfrmParent;
    }

    public void setParent(JFrame jfrmParent) {
        // Only the field changes. An existing dialog keeps the owner it was created with.
        this.p_jfrmParent = jfrmParent;
    }

    /**
     * Returns true if only showing data
     */
    public boolean isDisplayOnly( ) {
        return p_bDisplayOnly;
    }

    /**
     * Sets the preference editor to display only mode
     */
    public void setDisplayOnly( boolean bDisplayOnly ) {
        // In display-only mode OK, Apply and Reset are hidden and Cancel is relabeled OK. The only
        // way out still runs the Cancel thread, which sends options only if some were applied.
        p_bDisplayOnly = bDisplayOnly;

        // if display only, hide the buttons and label Cancel as OK
        jbtnApply.setVisible(!p_bDisplayOnly);
        jbtnReset.setVisible(!p_bDisplayOnly);
        jbtnOk.setVisible(!p_bDisplayOnly);
        if( p_bDisplayOnly ){
            jbtnCancel.setText( DFcgNLS.nlmessage(DSI_PREFER_OK) );
            jbtnCancel.setToolTipText( "" );
        } else {
            jbtnCancel.setText( DFcgNLS.nlmessage(DSI_PREFER_CANCEL) );
        }
    }

    /**
     * Creates a modal dialog owned by p_jfrmParent with the localized editor title, and routes the
     * window's close box to the Cancel handler.
     */
    protected JDialog createBasePrefEditorDialog() {

        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        	DFcgTrace.trPrintf(ENTERING + "createPreferenceEditorDialog()");

        // If construction throws, the exception is only traced and the field keeps whatever value
        // it had before.
        try {
             p_jdlgBasePrefEditor = new JDialog(p_jfrmParent, DFcgNLS.nlmessage(DSI_PREFER_PREFERENCES_EDITOR), true);
        } catch( Exception ex ) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                ex.printStackTrace(new PrintStream(buf));
                DFcgTrace.trPrintf(INSIDE + "createPreferenceEditorDialog() -> " + "Exception: " +
                    ex.toString() + "\n" + buf.toString().trim());
            }
        }
        p_jdlgBasePrefEditor.getContentPane().setLayout(new BorderLayout());

        //Closing the window is handled like the Cancel button
        p_jdlgBasePrefEditor.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        // Together with DO_NOTHING_ON_CLOSE, this makes the close box behave exactly like Cancel:
        // it waits for a running operation and sends applied options. A null event is passed, and
        // the handler does not read it.
        p_jdlgBasePrefEditor.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                    DFcgTrace.trPrintf(INSIDE + "createPreferenceEditorDialog() -> " + "windowClosing()");
                jbtnCancel_actionPerformed(null);
            }
        });
        return p_jdlgBasePrefEditor;
    }

    /**
     * Packs the dialog, adds a 20 px margin, clamps the size to the screen and centers the dialog.
     * For example, a 700x500 packed size on a 1280x1024 screen becomes 720x520 at (280, 252). A
     * 900x700 packed size on an 800x600 screen is cut to 800x600 at (0, 0).
     */
    public void setDialogSize() {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        	DFcgTrace.trPrintf(ENTERING + "setDialogSize()");

        int prefEditorMargin;
        p_jdlgBasePrefEditor.pack();
        prefEditorMargin = 20;
        int prefEditorWidth = (int)(p_jdlgBasePrefEditor.getSize().getWidth() + prefEditorMargin);
        int prefEditorHeight = (int)(p_jdlgBasePrefEditor.getSize().getHeight()+prefEditorMargin);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        if (screenSize.width<prefEditorWidth) prefEditorWidth = screenSize.width;
        if (screenSize.height<prefEditorHeight) prefEditorHeight = screenSize.height;
        p_jdlgBasePrefEditor.setSize(prefEditorWidth, prefEditorHeight);
        Dimension frameSize = p_jdlgBasePrefEditor.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        p_jdlgBasePrefEditor.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

        // Re-applies the current look and feel to the dialog's whole component tree after sizing.
        SwingUtilities.updateComponentTreeUI(p_jdlgBasePrefEditor);
    }

    /**
     * UIManager is process-wide, so components created afterwards anywhere in the program also get
     * this look and feel. Only this dialog's existing tree is refreshed. If the class cannot be
     * loaded, the failure is traced and the previous look and feel stays.
     */
    protected void setTivoliLookAndFeel() {
        //use Tivoli Look And Feel
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        	DFcgTrace.trPrintf(ENTERING + "setTivoliLookAndFeel()");

        try {
            UIManager.setLookAndFeel("com.ibm.ps.uil.plaf.UilTivoliLookAndFeel");
            SwingUtilities.updateComponentTreeUI(p_jdlgBasePrefEditor);
        } catch (Exception e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                e.printStackTrace(new PrintStream(buf));
                DFcgTrace.trPrintf(INSIDE + "setTivoliLookAndFeel() -> " +
                    "Exception: " + e.toString() + "\n" + buf.toString().trim());
            }
        }
    }

    /**
     * Builds a fixed, non-floatable rollover toolbar holding an 8 px strut, the help-view toggle
     * and the help button. Both buttons are borderless, unfilled and unfocusable, so only their
     * icons show.
     */
    private JToolBar createToolbar()
    {
        JToolBar toolbar = new JToolBar();
        toolbar.setFloatable(false);
        toolbar.putClientProperty(  "JToolBar.isRollover",     Boolean.TRUE );
        toolbar.putClientProperty(  "hideActionText",    Boolean.TRUE );
        toolbar.setOpaque(true);
        toolbar.setBorderPainted(true);

        toolbar.add(Box.createVerticalStrut(8),null);

        jbtnFDA.setBorderPainted(false);
        jbtnFDA.setMargin(new Insets(0,0,0,0));
        jbtnFDA.setOpaque(false);
        jbtnFDA.setFocusPainted(false);
        jbtnFDA.setRequestFocusEnabled(false);
        jbtnFDA.setContentAreaFilled(false);
        // The resource paths start with a slash, so they resolve from the class-path root, not
        // from this class's package.
        jbtnFDA.setIcon(new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/images/console_fda_button_24.gif")));
        jbtnFDA.setRolloverIcon(new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/images/console_fda_button_mouseover_24.gif")));
        toolbar.add(jbtnFDA, null);

        jbtnHelp.setBorderPainted(false);
        jbtnHelp.setMargin(new Insets(0,0,0,0));
        jbtnHelp.setOpaque(false);
        jbtnHelp.setFocusPainted(false);
        jbtnHelp.setRequestFocusEnabled(false);
        jbtnHelp.setContentAreaFilled(false);
        jbtnHelp.setIcon      (uilIcons.getIconForKey("ICON_TB_HELP_24",true));
        jbtnHelp.setRolloverIcon(  uilIcons.getIconForKey("ICON_TB_HELP_MOUSEOV_24",true));
        toolbar.add(jbtnHelp, null);

        return toolbar;
    }

    /**
     * Closing runs on a new thread, so waiting for a running operation does not block the event
     * thread.
     */
    void jbtnCancel_actionPerformed(ActionEvent e) {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        	DFcgTrace.trPrintf(ENTERING + "jbtnCancel_actionPerformed()");

        Cancel cancel= new Cancel(this);
        cancel.start();
    }

    /**
     * Thread that waits until no operation is running, sends options kept from an earlier Apply
     * and disposes the dialog. Both the Cancel button and the window close box use it.
     */
    static public class Cancel extends Thread {
        private final DBasePrefEditorDialog editor;

        public Cancel(DBasePrefEditorDialog editor )
        {
            this.editor = editor;
        }

        public void run() {
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            	DFcgTrace.trPrintf(editor.ENTERING + "Cancel.run()");

            // wait for a previous operation that is being performed to finish...
            while( editor.p_bPerformingOperation ) {
                // Polls the raw flag every 100 ms. Unlike claimOperation, it does not check
                // whether pages are still loading.
                try {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                            DFcgTrace.trPrintf(editor.INSIDE + "Cancel.run() -> " + "System busy. Waiting... ");
                    // An interrupt is traced and polling continues, so an interrupt cannot end the
                    // wait.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        e.printStackTrace(new PrintStream(buf));
                        DFcgTrace.trPrintf(editor.INSIDE + "ReloadData.run() -> " + "Exception: " +
                            e.toString() + "\n" + buf.toString().trim());
                    }
                }
            }
            // The flag is held until just before dispose, so Reset, Apply or page loading started
            // during closing wait for it.
            editor.setPerformingOperation(true);
            editor.uilPulsatingWicky.startPulsating();
            editor.p_jdlgBasePrefEditor.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            editor.jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SBAR_CLOSING));

            // if options were applied, send them to the agent before closing
            if(editor.p_bOptionsAppliedMustBeSaved) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                    DFcgTrace.trPrintf(editor.INSIDE + "jbtnCancel_actionPerformed() -> " +
                        "Sending already applied options to the agent");
                // A failure is reported in an error dialog, but closing continues either way.
                int returnCode = editor.p_OptionDataController.sendChangedPreferences();
                if( returnCode != 0 ) {
                    // error
                    JOptionPane.showMessageDialog(editor.p_jdlgBasePrefEditor, "\n"+DFcgNLS.nlmessage(DSI_SM_ERROR_SAVE_OPTIONS),
                        DFcgNLS.nlmessage(DSI_SM_ERROR_MESSAGE), JOptionPane.ERROR_MESSAGE);
                    returnCode = JOptionPane.OK_OPTION;
                }
            }

            // The flag is cleared before dispose, so threads still polling can go on.
            editor.setPerformingOperation(false);
            editor.p_jdlgBasePrefEditor.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            // Disposing ends the modal setVisible call, which lets the constructor return.
            editor.p_jdlgBasePrefEditor.dispose();
        }
    }

    void jbtnOk_actionPerformed(ActionEvent e) {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        	DFcgTrace.trPrintf(ENTERING + "jbtnOk_actionPerformed()");

        // OK writes all pages, sends the changes and closes the dialog if sending succeeds.
        sendPreferences(true);
    }

    void jbtnApply_actionPerformed(ActionEvent e) {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        	DFcgTrace.trPrintf(ENTERING + "jbtnApply_actionPerformed()");

        // Apply writes all pages and keeps the dialog open.
        sendPreferences(false);
    }

    /**
     * Checks every page for an error indicator, then writes on a worker thread. For example, with
     * three pages of which only the second reports isStatusError, a warning is shown and nothing
     * is written for either OK or Apply.
     */
    void sendPreferences(boolean bApplyAndClose) {

        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        	DFcgTrace.trPrintf(ENTERING + "sendPreferences("+bApplyAndClose+")");

        // check if there is any error indicator on through the NotebookPages...
        // if there is any, notify the user with a warning and return without applying anything...
        boolean bErrorFound = false;
        // The scan does not stop at the first error page. Any single error page blocks the write.
        Enumeration enumPages = p_vNotebookPages.elements();
        while( enumPages.hasMoreElements() ) {

            // if there is any page with an error...
            if( ((NotebookPage)enumPages.nextElement()).isStatusError() )
                bErrorFound = true;
        }
        if( bErrorFound ) {

            // A warning only: the dialog stays open, so the user can correct the page and press OK
            // or Apply again.
            JOptionPane.showOptionDialog(p_jdlgBasePrefEditor,
                DFcgNLS.nlmessage(DSI_PREFER_ERROR_INDICATOR),
                DFcgNLS.nlmessage(DSI_PREFER_WARNING),
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null, options, options[0]);

        } else {
            // The write runs on another thread and this handler returns at once, so the flag and
            // button changes below happen before the write finishes.
            WriteData writeData = new WriteData( this, bApplyAndClose );
            writeData.start();

            // Only Apply sets the must-be-saved flag. For OK, WriteData sends the options itself.
            if( !bApplyAndClose ) {
                // mark the applied options so that Cancel sends them to the agent
                p_bOptionsAppliedMustBeSaved = true;

                // disable Apply and Reset until a new option is changed
                jbtnApply.setEnabled(false);
                jbtnReset.setEnabled(false);
            }
        }
    }

    /**
     * Thread that saves for OK and Apply. It claims the busy flag, calls writeAllPagePreferences
     * and reports the result. For OK it also sends the changes and disposes the dialog on success.
     */
    public static class WriteData extends Thread {

        /**
         * True for OK, false for Apply.
         */
        boolean p_bApplyAndClose;
        private final DBasePrefEditorDialog editor;

        public WriteData(DBasePrefEditorDialog editor, boolean bApplyAndClose )
        {
            this.editor = editor;
            p_bApplyAndClose = bApplyAndClose;
        }

        public void run() {
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            	DFcgTrace.trPrintf(editor.ENTERING + "WriteData.run()");

            // reset here; set below from the result of writeAllPagePreferences()
            editor.p_bOptionsSaved = false;

            // wait for a previous operation that is being performed to finish...
            while( !editor.claimOperation() ) {
                // claimOperation checks and sets the flag in one synchronized step, and also
                // refuses while any page is loading. It is retried every 100 ms.
                try {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                            DFcgTrace.trPrintf(editor.INSIDE + "WriteData.run() -> " + "System busy. Waiting... ");
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        e.printStackTrace(new PrintStream(buf));
                        DFcgTrace.trPrintf(editor.INSIDE + "WriteData.run() -> " + "Exception: " +
                            e.toString() + "\n" + buf.toString().trim());
                    }
                }
            }
            // The flag is claimed by the wait loop itself, so Reset, Cancel and page loading wait
            // for this write to finish.
            editor.setPerformingOperation(true);

            editor.uilPulsatingWicky.startPulsating();
            editor.p_jdlgBasePrefEditor.setCursor(new Cursor(Cursor.WAIT_CURSOR));

            // The subclass's result decides whether the status line reads saved and, for Apply,
            // whether the confirmation appears. isOptionsSaved reads false until this returns.
            editor.p_bOptionsSaved = editor.writeAllPagePreferences( p_bApplyAndClose );

            if( editor.p_bOptionsSaved ) {

                editor.jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SBAR_OPTIONS_SAVED));

                // determine buttons of dialog
                Object[] buttons = { DFcgNLS.nlmessage(DSI_PREFER_OK) };

                // Information message...
                if( !p_bApplyAndClose ) {

                    // we changed the cursor here because we are going to display a modal message dialog...
                    editor.p_jdlgBasePrefEditor.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    editor.uilPulsatingWicky.stopPulsating();

                    // The message takes the dialog title as its argument. The dialog is modal, so
                    // this thread blocks here, still holding the busy flag, until the user
                    // dismisses it.
                    JOptionPane.showOptionDialog(editor.p_jdlgBasePrefEditor, "\n"+DFcgNLS.nlmessage(DSI_PREFER_OPTIONS_SAVED,new Object[]{editor.getPrefEditorTitle()}),
                        DFcgNLS.nlmessage(DSI_PREFER_WARNING), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
                        null, buttons, buttons[0]);
                }
            }
            // For OK, changes are sent even when writeAllPagePreferences returned false.
            if( p_bApplyAndClose ) {

                if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                    DFcgTrace.trPrintf(editor.INSIDE + "WriteData.run() -> " + "Sending changed preferences to the agent and closing...");
                // Zero means success. Any other value keeps the dialog open.
                int returnCode = editor.p_OptionDataController.sendChangedPreferences();
                if( returnCode != 0 ) {
                    // Cleared on failure, so a later Cancel or close does not send again. The
                    // dialog stays open for another attempt.
                    editor.p_bOptionsAppliedMustBeSaved = false;
                    // restore the cursor before displaying an error message...
                    editor.p_jdlgBasePrefEditor.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    editor.uilPulsatingWicky.stopPulsating();
                    // error
                    JOptionPane.showMessageDialog(editor.p_jdlgBasePrefEditor, "\n"+DFcgNLS.nlmessage(DSI_SM_ERROR_SAVE_OPTIONS),
                        DFcgNLS.nlmessage(DSI_SM_ERROR_MESSAGE), JOptionPane.ERROR_MESSAGE);
                    returnCode = JOptionPane.OK_OPTION;
                } else {
                    // close the dialog
                    editor.p_jdlgBasePrefEditor.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    editor.uilPulsatingWicky.stopPulsating();
                    // Success: disposing ends the modal show.
                    editor.p_jdlgBasePrefEditor.dispose();
                }
            }
            // Released on each path that finishes normally, including after dispose.
            editor.setPerformingOperation(false);
        }
    }

    /** 
     * Saves the specified option of the page if the page was changed
     * or its changes were applied.
     * @param page NotebookPage requesting the save
     * @param sOptionName String containing option name to save
     * @return true if the option was saved
     */
    public boolean writePreferences(NotebookPage page, String sOptionName, DFcgMessage sOptionString, boolean bForceSave) {

        // Saves the option through the page only when the page changed or had changes applied, and
        // updates the status line before and after the save.
        if( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) )
            DFcgTrace.trPrintf(ENTERING + "writePreferences()");

        boolean bNotChanged = false;

        // Example: a page that is unchanged and never applied returns false without touching the
        // status line or the page.
        if( page.isChanged() || page.isChangesApplied() ) {

            jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SAVING_SETTING,new Object[]{DFcgNLS.nlmessage(sOptionString)}) );

            if( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                DFcgTrace.trPrintf(INSIDE + "writePreferences() -> " + "Saving "+sOptionName+" option to JDOM...");

            page.saveOption( sOptionName );

            jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SETTING_SAVED,new Object[]{DFcgNLS.nlmessage(sOptionString)}) );

            // The changed flag is cleared after each saved option, not once per page.
            page.setOptionsChanged(false);
            bNotChanged = true;
        }

        // bNotChanged is true exactly when the option was saved.
        return( bNotChanged );
    }

    /**
     * Used to save all preferences
     * @param bApplyAndClose if true, applies all pages and closes notebook page
     *       if false, applies all pages and doesn't close notebook page 
     */
    abstract public boolean writeAllPagePreferences( boolean bApplyAndClose );

    void jbtnReset_actionPerformed(ActionEvent e) {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        	DFcgTrace.trPrintf(ENTERING + "jbtnReset_actionPerformed()");

        // Reset runs on its own thread so it can wait for a running operation.
        ReloadData reload = new ReloadData(this);
        reload.start();
    }

    /**
     * Thread that claims the busy flag, disables Reset and Apply, calls reset() on every page
     * whose isChanged is true, then releases the flag.
     */
    public static class ReloadData extends Thread {
        private final DBasePrefEditorDialog editor;

        public ReloadData(DBasePrefEditorDialog editor)
        {
            this.editor = editor;
        }

        public void run() {
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            	DFcgTrace.trPrintf(editor.ENTERING + "ReloadData.run()");

            // wait for a previous operation that is being performed to finish...
            while( !editor.claimOperation() ) {
                try {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                            DFcgTrace.trPrintf(editor.INSIDE + "ReloadData.run() -> " + "System busy. Waiting... ");
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        e.printStackTrace(new PrintStream(buf));
                        DFcgTrace.trPrintf(editor.INSIDE + "ReloadData.run() -> " + "Exception: " +
                            e.toString() + "\n" + buf.toString().trim());
                    }
                }
            }
            editor.setPerformingOperation(true);

            editor.uilPulsatingWicky.startPulsating();
            editor.p_jdlgBasePrefEditor.setCursor(new Cursor(Cursor.WAIT_CURSOR));

            editor.jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SBAR_RELOADING));

            // reset confirm and cancel buttons until a new option is changed
            editor.jbtnReset.setEnabled(false);
            editor.jbtnApply.setEnabled(false);

            // Reset values and reload option files for the pages which options were changed
            Enumeration enumPages = editor.p_vNotebookPages.elements();
            while( enumPages.hasMoreElements() ) {

                NotebookPage page = ((NotebookPage)enumPages.nextElement());

                // if there is any change...
                if( page.isChanged() ) {

                    // Pages without pending changes are left as they are.
                    // p_bOptionsAppliedMustBeSaved is untouched, so options already applied are
                    // still sent on Cancel.
                    page.reset();
                }
            }
            // The flag is released before the final status and icon updates.
            editor.setPerformingOperation(false);
            editor.jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SBAR_RELOADED));

            editor.uilPulsatingWicky.stopPulsating();
            editor.p_jdlgBasePrefEditor.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    void jbtnFDA_actionPerformed(ActionEvent e) {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        	DFcgTrace.trPrintf(ENTERING + "jbtnFDA_actionPerformed()");

        // Toggles the help view. The pushed icon is shown while the view is visible.
        if( notebook.getComponentLevelHelpView().isVisible() ) {

            notebook.getComponentLevelHelpView().setVisible(false);
            jbtnFDA.setIcon(new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/images/console_fda_button_24.gif")));

        } else {

            notebook.getComponentLevelHelpView().setVisible(true);
            jbtnFDA.setIcon(new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/images/console_fda_button_pushed_24.gif")));
        }
    }

    void jbtnFDA_mouseExited(MouseEvent e) {

        try {

            // Chooses the icon from the help view's current visibility. Any exception is only
            // traced.
            if( notebook.getComponentLevelHelpView().isVisible() )
                jbtnFDA.setIcon(new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/images/console_fda_button_24.gif")));
            else
                jbtnFDA.setIcon(new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/images/console_fda_button_pushed_24.gif")));

        } catch( Exception ex ) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                ex.printStackTrace(new PrintStream(buf));
                DFcgTrace.trPrintf(INSIDE + "jbtnFDA_mouseExited() -> " + "Exception: " +
                    ex.toString() + "\n" + buf.toString().trim());
            }
        }
    }

    void jbtnHelp_actionPerformed(ActionEvent e) {

        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
                DFcgTrace.trPrintf(ENTERING + "jbtnHelp_actionPerformed()");

        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
            DFcgTrace.trPrintf(INSIDE + "jbtnHelp_actionPerformed() -> " +
                "Calling  DFcgHelp.displayHelp(" + p_sHelpID + ", ...");

        // Opens the help topic named by p_sHelpID, with the dialog as parent.
        DFcgHelp.displayHelp(p_sHelpID,p_jdlgBasePrefEditor);
    }

    /** sets the flag if no operation is being performed; returns true if it was set */
    private synchronized boolean claimOperation() {
        // Synchronized on the dialog, so two claimants cannot both find the editor idle and both
        // take it. Only WriteData and ReloadData claim through here. It also refuses while any
        // page is loading.
        if( isPerformingOperation() )
            return( false );
        p_bPerformingOperation = true;
        return( true );
    }

    /** sets the flag that indicates an operation is being performed */
    public void setPerformingOperation( boolean b ) {
        // A plain write of the volatile flag with no waiting, so a caller setting it to true
        // should first have found the editor idle.
        p_bPerformingOperation = b;
    }

    /** returns the state of the previous operation performed */
    public boolean isPerformingOperation() {
        // The editor counts as busy when the flag is set or any page in p_vNotebookPages reports
        // loading. With no pages, only the flag counts.
        if( p_bPerformingOperation )
            return( true );

        // if any page is loading data...
        Enumeration enumPages = p_vNotebookPages.elements();
        while( enumPages.hasMoreElements() ) {

            // if no operation was being performed and any page is still loading options data,
            // do not let the user continue until the data loading operation on that page is over...
            if( ((NotebookPage)enumPages.nextElement()).isOptionsLoading() )
                return( true );
        }
        return( false );
    }

    /**
     * Returns true if options were saved by the last write
     */
    public boolean isOptionsSaved() { 
        // Result of the last WriteData run. It is false while a write is in progress, because
        // WriteData clears it first.
        return( p_bOptionsSaved );
    }

    /**
     * Thread that loads one page's option data in the background. While it runs, the editor is
     * marked busy and the page is marked loading.
     */
    public static class LoadData extends Thread {
        private final DBasePrefEditorDialog editor;

        NotebookPage p_NotebookPage;
        /**
         * Page name shown in the loading and loaded status messages.
         */
        String p_sPageName;

        public LoadData(DBasePrefEditorDialog editor, NotebookPage page, String sPageName) {
            this.editor = editor;
            p_NotebookPage = page;
            p_sPageName = sPageName;
        }

        /** run on LoadData */
        public void run() {
            if( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) DFcgTrace.trPrintf(editor.ENTERING + "LoadData.run()");

            // wait for a previous operation that is being performed to finish
            while( editor.isPerformingOperation() ) {
                // Waits through isPerformingOperation, so it also waits for other pages that are
                // still loading.
                try {
                    if( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL) ) DFcgTrace.trPrintf(editor.INSIDE + "LoadData.run() -> " + "System busy. Waiting... ");
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    if( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF) ) {
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        e.printStackTrace(new PrintStream(buf));
                        DFcgTrace.trPrintf(editor.INSIDE + "LoadData.run() -> Exception: " + e.toString() + "\n" + buf.toString().trim());
                    }
                }
            }

            editor.setPerformingOperation(true);
            // The page's loading flag is also seen by isPerformingOperation, which makes writers
            // and Reset wait on it.
            p_NotebookPage.setOptionsLoading(true);

            // wait until previous operation is finished before displaying moving pulsating icon
            editor.uilPulsatingWicky.startPulsating();
            // display status message
            editor.jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_LOADING_SETTING,new Object[]{p_sPageName}) );

            // load data files and dispatch data to controls
            p_NotebookPage.loadOptionData();

            p_NotebookPage.setOptionsLoading(false);
            editor.setPerformingOperation(false);

            editor.jlblStatus.setText( DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED,new Object[]{p_sPageName}) );

            // Stops the icon only if no other operation has started since the flag was cleared,
            // such as a queued LoadData for another page, so that operation's busy indication
            // stays on.
            if(!editor.isPerformingOperation())
                editor.uilPulsatingWicky.stopPulsating();
        }
    }

    /**
     * Returns true if the specified feature is supported on the current platform
     */
    public boolean isFeatureSupported(String sFeature) {

        // Feature names are matched without regard to case, and platforms by the prefix of
        // os.name. Examples: "IMAGESNAPSHOTOPT" on Linux gives true, "hsmOpt" on SunOS gives true,
        // and any other name or platform gives false. sFeature must not be null.
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
                DFcgTrace.trPrintf(ENTERING + "isFeatureSupported()");

        if( sFeature.equalsIgnoreCase("imageSnapshotOpt") &&
            System.getProperty("os.name").startsWith("Linux") )
            return( true );
        // HSM options are supported on AIX, SunOS and HP-UX
        if( sFeature.equalsIgnoreCase("hsmOpt") &&
           (System.getProperty("os.name").startsWith("AIX") ||
            System.getProperty("os.name").startsWith("SunOS") ||
            System.getProperty("os.name").startsWith("HP-UX")) )
            return( true );
        else
            return( false );
    }
}

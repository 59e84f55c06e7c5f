/*
 * Builds and runs a modal preferences dialog with four parts: a toolbar holding a help-view toggle
 * and a help button, a UilNotebookBean of pages that subclasses add, an OK/Cancel/Apply/Reset
 * button bar, and a status line with a busy indicator. The constructor creates the dialog and lays
 * out these shared parts. It then lets the subclass add its pages and choose the first one, and
 * finally sizes, centres and shows the dialog. Each button starts a worker thread (LoadData,
 * ReloadData, WriteData or Cancel). Each worker first claims the shared p_bPerformingOperation
 * flag through the synchronized claimOperation, polling every 100 ms, so these workers run their
 * work one at a time. Writing goes through the subclass's writeAllPagePreferences and then
 * saveChanges, which sends changes via the option data controller and stops a running agent
 * process reached by reflection on the login data object.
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
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import com.ibm.ps.uil.help.UilComponentLevelHelpItemBean;
import com.ibm.ps.uil.notebook.UilNotebookBean;
import com.ibm.ps.uil.resource.UilCommonListResourceBundle;
import com.ibm.ps.uil.util.UilPulsatingWicky;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * This is the base class representing the Preference Editor dialog.
 * 
 * The following panel represents the root of the Preference Editor.
 * It contains a JToolbar for the FDA and help buttons, a UilNotebookBean
 * associated with the FDA, and the buttons associated with this dialog.
 *
 */
public abstract class DBasePrefEditorDialog implements DscrIConst,
        DscrIOptionsName, DscrIOptionsFormat, DFcgNLSMsgs {

    /**
     * The modal dialog that holds everything. createBasePrefEditorDialog creates it in the
     * parameterized constructor; the no-argument constructor leaves it null.
     */
    protected JDialog p_jdlgBasePrefEditor = null;
    BorderLayout bdlyPreferencesEditor = new BorderLayout();
    protected JFrame p_jfrmParent = null;
    /**
     * Help topic id passed to DFcgHelp.displayHelp, both by the toolbar help button and by the F1
     * key binding.
     */
    protected String p_sHelpID = "HIDC_PREF_HELPPB";
    private DBaseOptionDataController p_OptionDataController;
    JToolBar toolbar = new JToolBar();
    JButton jbtnFDA = new JButton();
    JButton jbtnHelp = new JButton();
    public UilNotebookBean notebook = new UilNotebookBean();
    /*
     * Holds references to all the notebook pages
     */
    protected Vector p_vNotebookPages = new Vector();

    JPanel jpnlButtonsAndStatusBar = new JPanel();
    BorderLayout bdlyButtonsAndStatusBar = new BorderLayout();
    public JButton jbtnCancel = new JButton();
    public JButton jbtnReset = new JButton();
    public JButton jbtnApply = new JButton();
    public JButton jbtnOk = new JButton();
    /**
     * Never assigned in this class, so it is null when jbInit puts it into bVect between Cancel
     * and Apply.
     */
    public JButton dummyHelp=null;
    DButtonPanel jpnlButtonsBar = new DButtonPanel();
    /**
     * Buttons in the order they are handed to DButtonPanel.addButtons: OK, Cancel, dummyHelp,
     * Apply, Reset.
     */
    Vector bVect= new Vector();
    
    JPanel jpnlStatusBar = new JPanel();
    BorderLayout bdlyStatusBar = new BorderLayout();
    Border brdStatusBar;

    JPanel jpnlProgressBar = new JPanel();
    BorderLayout bdlyProgressBar = new BorderLayout();
    Border brdProgressBar;

    /**
     * Busy indicator in the status bar. Workers start it once they hold the operation flag and
     * stop it when done. It reads the static uilIcons, which is initialized before any instance
     * field even though it is declared below.
     */
    public UilPulsatingWicky uilPulsatingWicky = new UilPulsatingWicky(
            uilIcons.getIconForKey("ICON_MISC_NOT_BUSY_PROGRESS", true),
            uilIcons.getIconForKey("ICON_MISC_BUSY_PROGRESS", true));
    
    private static final UilCommonListResourceBundle uilIcons = (UilCommonListResourceBundle) ResourceBundle.getBundle("com.ibm.ps.uil.nls.UilCommonIconBundle", DFcgNLS.getLocaleObject());
    /**
     * Status line text, replaced by each worker thread, by writePreferences and by setStatus.
     */
    public JLabel jlblStatus = new JLabel();
    /*
     * This is used to indicate that a thread is currently in execution or
     * waiting to be executed.
     */
    private volatile boolean p_bPerformingOperation = false;

    /**
     * Set by an Apply click that passes the error check. While it is true, Cancel sends the
     * already applied options through saveChanges before closing. WriteData clears it when an
     * apply-and-close save returns a non-zero code.
     */
    protected boolean p_bOptionsAppliedMustBeSaved = false;

    /**
     * Outcome of the last writeAllPagePreferences call. WriteData sets it false before waiting for
     * the flag, so it reads false while a write is pending.
     */
    protected boolean p_bOptionsSaved = false;
    private boolean p_bDisplayOnly = false;

    /**
     * Simple name of the runtime subclass, taken after the last dot. For example, a.b.MyEditor
     * gives MyEditor; a name with no dot is kept whole because lastIndexOf returns -1. It must be
     * declared before ENTERING and INSIDE, which are built from it during field initialization.
     */
    protected String p_sClassName = getClass().getName()
            .substring(
                    getClass().getName().lastIndexOf(".") + 1,
                    getClass().getName().length());

    protected String ENTERING = "Entering " + p_sClassName + ".";

    protected String INSIDE = p_sClassName + ".";

    /**
     * Both are copied from the option data controller before jbInit runs. jbInit and createToolbar
     * read them to decide whether the help view starts open and whether the help-view toggle
     * button is shown.
     */
    public boolean isExpress = false;
    public boolean isApplication = false;
    
    /**
     * Handled only through reflection in saveChanges. It may be null, in which case no agent
     * process is looked up or stopped.
     */
    private Object cLoginData;

    /**
     * Class loaded by name in saveChanges. Its isAgentLibLoaded and getAgentProcess methods are
     * invoked reflectively on cLoginData.
     */
    protected static final String LOGIN_DATA_CLASS_NAME = "COM.ibm.storage.adsm.shared.comgui.DcgLoginData";
    
  /**
   * Default constructor. Init's are done in the overloaded constructor.
   */
    public DBasePrefEditorDialog() {
    	}

    /**
     * The order of steps matters: the dialog must exist before jbInit adds to it, and isExpress
     * and isApplication must be read before jbInit uses them. Because the dialog is modal,
     * setVisible(true) at the end blocks until the dialog is disposed, so this constructor returns
     * only after the editor closes.
     */
    public DBasePrefEditorDialog(Object parent, DBaseOptionDataController p_OptionDataController, Object cLoginData) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf(ENTERING + "DBasePrefEditorDialog(Object,DBaseOptionDataController)");

        // The parent is cast to JFrame, so a non-null parent of any other type throws
        // ClassCastException here.
        p_jfrmParent = (JFrame) parent;
        p_jdlgBasePrefEditor = createBasePrefEditorDialog();
        this.p_OptionDataController = p_OptionDataController;
        isExpress = p_OptionDataController.isExpress();
        isApplication = p_OptionDataController.isApplication();
        this.cLoginData = cLoginData;
        // A failure while building the layout or the pages is only traced. The dialog is still
        // sized, given its default page and shown.
        try {
            // Initialize component paramters.
            jbInit();
            addNotebookElements();
        } catch (Exception e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                DFcgTrace
                        .trPrintf(INSIDE + "DBasePrefEditorDialog() -> "
                                + e.toString());
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                // The stack trace is captured in memory so that it can be written as one trace
                // entry together with the exception text.
                ByteArrayOutputStream temp0 = new ByteArrayOutputStream();
                e.printStackTrace(new PrintStream(temp0));
                DFcgTrace.trPrintf(INSIDE + "DBasePrefEditorDialog() -> "
                        + "Exception: " + e.toString() + "\n"
                        + temp0.toString().trim());
            }
        }
        setDialogSize();
        loadDefaultPage();
        // Put the frame on the screen.
        p_jdlgBasePrefEditor.setVisible(true);

    }
    /**
     * Initialize the base elements on the preference editor notebook interface
     * 
     * @exception Exception
     */
    private void jbInit() throws Exception {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "init()");
        }

        // Sets up a BorderLayout root with the toolbar in NORTH, the notebook in CENTER, and a
        // SOUTH panel holding the button row above the status bar. Reset, Apply and OK are created
        // disabled, and this class itself only ever disables them again.
        brdStatusBar = BorderFactory.createBevelBorder(
                BevelBorder.LOWERED, Color.white, Color.white, new Color(148,
                        145, 140), new Color(103, 101, 98));
        brdProgressBar = BorderFactory.createEmptyBorder(6, 8, 0, 0);
        p_jdlgBasePrefEditor.getContentPane().setLayout(bdlyPreferencesEditor);
        jpnlButtonsAndStatusBar.setLayout(bdlyButtonsAndStatusBar);
        
        bVect.add(jbtnOk);
        bVect.add(jbtnCancel);
        bVect.add(dummyHelp);
        bVect.add(jbtnApply);
        bVect.add(jbtnReset);
        
        jpnlButtonsBar.addButtons(bVect);
        
        jbtnReset.setToolTipText(DFcgNLS.nlmessage(DSI_PREFER_RESET_TOOLTIP));
        jbtnReset.setFocusPainted(false);
        jbtnReset.setText(DFcgNLS.nlmessage(DSI_ESTIMAT_RESET));
        jbtnReset.setEnabled(false);
        jbtnReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jbtnReset_actionPerformed(e);
            }
        });
        jbtnCancel.setToolTipText(DFcgNLS.nlmessage(DSI_PREFER_CANCEL_TOOLTIP));
        jbtnCancel.setFocusPainted(false);
        jbtnCancel.setText(DFcgNLS.nlmessage(DSI_PREFER_CANCEL));
        jbtnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jbtnCancel_actionPerformed(e);
            }
        });
        jbtnApply.setToolTipText(DFcgNLS.nlmessage(DSI_PREFER_APPLY_TOOLTIP));
        jbtnApply.setFocusPainted(false);
        jbtnApply.setHorizontalTextPosition(SwingConstants.CENTER);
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
        jbtnOk.setToolTipText(DFcgNLS.nlmessage(DSI_PREFER_OK_TOOLTIP));
        jbtnOk.setFocusPainted(false);
        
        jbtnOk.setEnabled(false);
        
        // On platforms other than Mac, the buttons get fixed 110x24 sizes (OK gets 100x24) and
        // 2-pixel margins. On Mac they keep the look-and-feel defaults.
        if (!System.getProperty("os.name").startsWith("Mac")) {
            jbtnReset.setPreferredSize(new Dimension(110, 24));
            jbtnReset.setMargin(new Insets(2, 2, 2, 2));
            jbtnCancel.setPreferredSize(new Dimension(110, 24));
            jbtnCancel.setMargin(new Insets(2, 2, 2, 2));
            jbtnApply.setPreferredSize(new Dimension(110, 24));
            jbtnApply.setMargin(new Insets(2, 2, 2, 2));
            jbtnOk.setPreferredSize(new Dimension(100, 24));
            jbtnOk.setMargin(new Insets(2, 2, 2, 2));
             
        }
        // The south panel is at least 640x40 and prefers 640x60, which leaves room for the button
        // row plus the 22-pixel-high status bar.
        jpnlButtonsAndStatusBar.setMinimumSize(new Dimension(640, 40));
        jpnlButtonsAndStatusBar.setPreferredSize(new Dimension(640, 60));
        jpnlStatusBar.setLayout(bdlyStatusBar);
        uilPulsatingWicky.setMaximumSize(new Dimension(30, 32767));
        uilPulsatingWicky.setMinimumSize(new Dimension(60, 20));
        jpnlStatusBar.setBackground(BACKGROUND_COLOR);
        jpnlStatusBar.setBorder(brdStatusBar);
        jpnlStatusBar.setMinimumSize(new Dimension(114, 22));
        jpnlStatusBar.setPreferredSize(new Dimension(514, 22));
        jlblStatus.setBorder(BorderFactory.createEmptyBorder(
                0, 8, 0, 0));
        jlblStatus.setMaximumSize(new Dimension(600, 21));
        jlblStatus.setMinimumSize(new Dimension(100, 21));
        jlblStatus.setPreferredSize(new Dimension(500, 21));
        jpnlProgressBar.setLayout(bdlyProgressBar);
        jpnlProgressBar.setBackground(BACKGROUND_COLOR);
        jpnlProgressBar.setBorder(brdProgressBar);
        // Both toolbar buttons get their listeners here, before createToolbar places them.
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
		    	        
        // The binding is registered on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so
        // F1 opens help from whichever component in the dialog has focus, the same as the toolbar
        // help button.
        p_jdlgBasePrefEditor.getRootPane().getActionMap().put("HelpAction",
				new AbstractAction() {
					public void actionPerformed(ActionEvent e) {
						jbtnHelp_actionPerformed(e);
					}
				});

		p_jdlgBasePrefEditor.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false),
				"HelpAction");    
        // Add the button panel.
        p_jdlgBasePrefEditor.getContentPane().add(jpnlButtonsAndStatusBar,
                BorderLayout.SOUTH);
        // The button row goes in the NORTH of the south panel so that the status bar can take its
        // SOUTH.
        jpnlButtonsAndStatusBar.add(jpnlButtonsBar.getPanel(),
                java.awt.BorderLayout.NORTH);

        // The help view starts open, showing the general help item, only for an application that
        // is not express.
        if (isApplication && !isExpress) {
            notebook.getComponentLevelHelpView().setInitialHelpItem(
                    new UilComponentLevelHelpItemBean(DFcgNLS
                            .nlmessage(DSI_PREFERG_GENERAL), DFcgNLS
                            .nlmessage(DSI_PREFERG_GENERAL_FDA_DESC)));
            notebook.getComponentLevelHelpView().setVisible(true);
        }

        // Add the notebook.
        p_jdlgBasePrefEditor.getContentPane().add(notebook, BorderLayout.CENTER);

        // Replaces the toolbar created at field initialization with a configured one holding
        // jbtnFDA and jbtnHelp.
        toolbar = createToolbar();

        p_jdlgBasePrefEditor.getContentPane().add(toolbar, BorderLayout.NORTH);
        
        // Add the button panel.
        p_jdlgBasePrefEditor.getContentPane().add(jpnlButtonsAndStatusBar,
                BorderLayout.SOUTH);
        // The status label takes the expandable CENTER, and the panel holding the busy indicator
        // sits at the line end.
        jpnlProgressBar.add(uilPulsatingWicky, BorderLayout.CENTER);
        jpnlStatusBar.add(jlblStatus, BorderLayout.CENTER);
        jpnlStatusBar.add(jpnlProgressBar, BorderLayout.AFTER_LINE_ENDS);

        
        // Add the status area.
        jpnlButtonsAndStatusBar.add(jpnlStatusBar, BorderLayout.SOUTH);

    }

   /**
   * This method creates and adds the Notebook pages and FDA components to the
   * NotebookPages vector.
   */
   public abstract void addNotebookElements() throws Exception;

  /**
   * This method sets the initially visible pane on the notebook To be
   * implemented by the subclass
   */
  public abstract void loadDefaultPage();

  /**
   * Tells whether this editor belongs to the space management console; each subclass answers.
   */
  public abstract boolean isSpaceManConsole();
  
  public String getClassName() {
        return p_sClassName;
    }
  
  public void setPrefEditorTitle(String sTitle) {
  
    p_jdlgBasePrefEditor.setTitle(sTitle);
  }
  
  public String getPrefEditorTitle() {
  
    return p_jdlgBasePrefEditor.getTitle();
  }
  
 public JDialog getPrefEditorDialog() {
 
  	return p_jdlgBasePrefEditor;
 }
  /**
   * PrefEditorVerbLengthException is an inner class, so creating one needs an enclosing editor.
   * This factory lets a caller holding an editor reference create one with a plain method call.
   */
  public PrefEditorVerbLengthException generateVerbLengthException(String msg){
  		return new PrefEditorVerbLengthException(msg); 
  }
  
  
  
  /**
   * Unchecked exception that LoadData.run catches around loadOptionData to abandon a page load. No
   * message is passed to the RuntimeException constructor, so the message lives in its own field
   * and getMessage returns it.
   */
  public class PrefEditorVerbLengthException extends RuntimeException
  {
	  private String msg = null;
	  public PrefEditorVerbLengthException(String pmsg)
	  {
		  msg = pmsg;
	  }
	  
	  public String getMessage()
	  {
		  return msg;
	  }
  }
  
  /**
   * Loads one notebook page's option data on its own thread. While loading, it marks the page as
   * loading and shows the page name in the status bar.
   */
  public class LoadData extends Thread {
    NotebookPage p_NotebookPage;
    String p_sPageName;

    public LoadData(NotebookPage NotebookPage, String sPageName) {
      p_NotebookPage = NotebookPage;
      p_sPageName = sPageName;
    }

    public void run() {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
        DFcgTrace.trPrintf(ENTERING + "LoadData.run()");
      }
      // Polls every 100 ms until the flag can be claimed while no page's loading state reports
      // work in progress. An interrupt is only traced and the wait goes on.
      while (!claimOperation(true)) {
        try {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
            DFcgTrace.trPrintf(INSIDE + "LoadData.run() -> "
                + "System busy. Waiting... ");
          }
          Thread.sleep(100);
        } catch (InterruptedException e) {

          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
            ByteArrayOutputStream temp0 = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(temp0));
            DFcgTrace.trPrintf(INSIDE + "LoadData.run() -> " + "Exception: "
                + e.toString() + "\n" + temp0.toString().trim());
          }

        }
      }
      setPerformingOperation(true);
      // While the page is marked loading, isPerformingOperation reports busy, so other workers
      // that wait with claimOperation(true) keep waiting even after the flag is cleared.
      p_NotebookPage.setOptionsLoading(true);
      uilPulsatingWicky.startPulsating();
      jlblStatus.setText(DFcgNLS
          .nlmessage(DSI_PREFER_LOADING_SETTING, new Object[] { p_sPageName }));
      try
      {
    	  // If the page throws PrefEditorVerbLengthException, the load is abandoned: the status
    	  // line shows the closing message, both busy markers are cleared and no loaded message is
    	  // shown.
    	  p_NotebookPage.loadOptionData();
      }catch (PrefEditorVerbLengthException ee)
      {
    	  jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SBAR_CLOSING));
    	  p_NotebookPage.setOptionsLoading(false);
    	  setPerformingOperation(false);
    	  // The indicator stops only if nothing else reports busy, meaning the flag is clear and
    	  // no other page is still marked loading.
    	  if (!isPerformingOperation()) {
    	    uilPulsatingWicky.stopPulsating();
    	  }
    	  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
    	        ByteArrayOutputStream temp0 = new ByteArrayOutputStream();
    	        ee.printStackTrace(new PrintStream(temp0));
    	        DFcgTrace.trPrintf(INSIDE + "LoadData.run() -> " + "Exception: "
    	            + ee.getMessage() + "\n" + temp0.toString().trim());
    	      }
    	  return;
      }
     
      p_NotebookPage.setOptionsLoading(false);
      setPerformingOperation(false);
      jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_LOADED,
          new Object[] { p_sPageName }));
      if (!isPerformingOperation()) {
        uilPulsatingWicky.stopPulsating();
      }
    }
  }

  /**
   * Resets every page whose isChanged is true, on a worker thread, and disables Reset and Apply.
   * Unlike LoadData, it stops the busy indicator without checking for other loading pages.
   */
  public class ReloadData extends Thread {
    public void run() {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
        DFcgTrace.trPrintf(ENTERING + "ReloadData.run()");
      }
      while (!claimOperation(true)) {
        try {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
            DFcgTrace.trPrintf(INSIDE + "ReloadData.run() -> "
                + "System busy. Waiting... ");
          }
          Thread.sleep(100);
        } catch (InterruptedException e) {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
            ByteArrayOutputStream temp0 = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(temp0));
            DFcgTrace.trPrintf(INSIDE + "ReloadData.run() -> " + "Exception: "
                + e.toString() + "\n" + temp0.toString().trim());
          }
        }
      }
      setPerformingOperation(true);
      uilPulsatingWicky.startPulsating();
      p_jdlgBasePrefEditor.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SBAR_RELOADING));
      jbtnReset.setEnabled(false);
      jbtnApply.setEnabled(false);
      // Pages without changes are left untouched.
      Enumeration enu = p_vNotebookPages.elements();
      while (enu.hasMoreElements()) {
        NotebookPage temp = (NotebookPage) enu.nextElement();
        if (temp.isChanged()) {
          temp.reset();
        }
      }
      setPerformingOperation(false);
      jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SBAR_RELOADED));
      uilPulsatingWicky.stopPulsating();
      p_jdlgBasePrefEditor.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
  }

  /**
   * Writes all pages through writeAllPagePreferences. With bApplyAndClose true (the OK path), it
   * then sends the changes and closes the dialog. With false (the Apply path), it shows a
   * confirmation and leaves the dialog open.
   */
  public class WriteData extends Thread {
    boolean p_bApplyAndClose;

    public WriteData(boolean bApplyAndClose) {
      p_bApplyAndClose = bApplyAndClose;
    }

    public void run() {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
        DFcgTrace.trPrintf(ENTERING + "WriteData.run()");
      }
      p_bOptionsSaved = false;
      while (!claimOperation(true)) {
        try {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
            DFcgTrace.trPrintf(INSIDE + "WriteData.run() -> "
                + "System busy. Waiting... ");
          }
          Thread.sleep(100);
        } catch (InterruptedException e) {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
            ByteArrayOutputStream temp0 = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(temp0));
            DFcgTrace.trPrintf(INSIDE + "WriteData.run() -> " + "Exception: "
                + e.toString() + "\n" + temp0.toString().trim());
          }
        }
      }
      setPerformingOperation(true);
      uilPulsatingWicky.startPulsating();
      p_jdlgBasePrefEditor.setCursor(new Cursor(Cursor.WAIT_CURSOR));

      // The subclass decides what is written. Its boolean result decides whether the saved status
      // text, the confirmation and the controller's saved flag follow.
      p_bOptionsSaved = writeAllPagePreferences(p_bApplyAndClose);

      if (p_bOptionsSaved) {
        jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SBAR_OPTIONS_SAVED));
        Object[] OkButton = { DFcgNLS.nlmessage(DSI_PREFER_OK) };

        // The cursor and indicator are restored before the confirmation is shown, because
        // JOptionPane.showOptionDialog blocks this thread until the user dismisses it.
        if (!p_bApplyAndClose) {
          p_jdlgBasePrefEditor.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          uilPulsatingWicky.stopPulsating();

          JOptionPane.showOptionDialog(p_jdlgBasePrefEditor,
              "\n"
                  + DFcgNLS.nlmessage(DSI_PREFER_OPTIONS_SAVED,
                      new Object[] { getPrefEditorTitle() }),
              DFcgNLS.nlmessage(DSI_PREFER_WARNING),
              JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null,
              OkButton, OkButton[0]);

        }
        p_OptionDataController.setOptionsSaved(true);

      }
      // This branch runs after an OK click even when writeAllPagePreferences returned false, so
      // saveChanges is still called.
      if (p_bApplyAndClose) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
          DFcgTrace.trPrintf(INSIDE + "WriteData.run() -> "
              + "Sending changed preferences to the agent and closing...");
        }
        // A zero result from saveChanges disposes the dialog. Any other code, already reported by
        // saveChanges in a message box, keeps the dialog open and clears
        // p_bOptionsAppliedMustBeSaved, so a later Cancel does not send again.
        if (saveChanges() == 0)
        {
        	p_jdlgBasePrefEditor.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        	uilPulsatingWicky.stopPulsating();
        	p_jdlgBasePrefEditor.dispose();
        }else {
	        p_bOptionsAppliedMustBeSaved = false;
	        p_jdlgBasePrefEditor.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	        uilPulsatingWicky.stopPulsating();
        }
      }

      // The flag is cleared last, after any dispose or message box, so no waiting worker starts
      // while this path is still running.
      setPerformingOperation(false);
    }
  }

  /**
   * Closes the dialog, first sending options that were already applied with Apply. It waits with
   * claimOperation(false), which looks only at the flag, so pages that are still loading do not
   * hold up closing.
   */
  public class Cancel extends Thread {
    public void run() {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
        DFcgTrace.trPrintf(ENTERING + "Cancel.run()");
      }

      while (!claimOperation(false)) {
        try {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
            DFcgTrace.trPrintf(INSIDE + "Cancel.run() -> "
                + "System busy. Waiting... ");
          }
          Thread.sleep(100);
        } catch (InterruptedException e) {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
            ByteArrayOutputStream temp0 = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(temp0));
            DFcgTrace.trPrintf(INSIDE + "ReloadData.run() -> " + "Exception: "
                + e.toString() + "\n" + temp0.toString().trim());
          }
        }
      }

      setPerformingOperation(true);
      uilPulsatingWicky.startPulsating();
      p_jdlgBasePrefEditor.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SBAR_CLOSING));

      if (p_bOptionsAppliedMustBeSaved) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
          DFcgTrace.trPrintf(INSIDE + "jbtnCancel_actionPerformed() -> "
              + "Sending already applied options to the agent");
        }
        // The returned code is not checked here. saveChanges shows its own error message, and the
        // dialog is disposed either way.
        saveChanges();

      }

      setPerformingOperation(false);
      p_jdlgBasePrefEditor.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      // Disposing ends the modal setVisible call, which lets the constructor return.
      p_jdlgBasePrefEditor.dispose();
    }
  }
  
  /**
   * This method creates the modal preference editor dialog.
   * 
   * @return the created dialog
   */
  protected JDialog createBasePrefEditorDialog() {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
          DFcgTrace
                  .trPrintf(ENTERING + "createPreferenceEditorDialog()");
      }

      try {
          // The third argument true makes the dialog modal to p_jfrmParent.
          p_jdlgBasePrefEditor = new JDialog(p_jfrmParent, DFcgNLS
                  .nlmessage(DSI_PREFER_PREFERENCES_EDITOR), true);
      } catch (Exception e) {

          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
              ByteArrayOutputStream temp0 = new ByteArrayOutputStream();
              e.printStackTrace(new PrintStream(temp0));
              DFcgTrace.trPrintf(INSIDE
                      + "createPreferenceEditorDialog() -> " + "Exception: "
                      + e.toString() + "\n" + temp0.toString().trim());

          }
      }

      p_jdlgBasePrefEditor.getContentPane().setLayout(new BorderLayout());
      // Closing from the window frame does nothing by itself. The listener below runs the same
      // Cancel path as the Cancel button, so applied options are still sent before the window goes
      // away.
      p_jdlgBasePrefEditor.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      p_jdlgBasePrefEditor.addWindowListener(new WindowAdapter() {
          public void windowClosing(WindowEvent e) {
              if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                  DFcgTrace
                          .trPrintf(INSIDE
                                  + "createPreferenceEditorDialog() -> "
                                  + "windowClosing()");
              }
              jbtnCancel_actionPerformed(null);
          }
      });

      return p_jdlgBasePrefEditor;

  }
  
  /**
   * Saves the given option of the notebook page if the page was changed or
   * its changes were applied, and updates the status bar.
   * 
   * @return true if the option was saved
   */
  public boolean writePreferences(NotebookPage page,String optionName, DFcgMessage message, boolean nolbl) {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
          DFcgTrace.trPrintf(ENTERING + "writePreferences()");
      }

      boolean result = false;
      
      // A page is written when it has unsaved edits or edits already applied. For example, for an
      // edited page this saves optionName, clears the changed flag and returns true. For an
      // untouched page it returns false and leaves the status line as it was.
      if (page.isChanged() || page.isChangesApplied()) {        
          jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SAVING_SETTING,
      		new Object[] { DFcgNLS.nlmessage(message)}));
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
              DFcgTrace.trPrintf(INSIDE + "writePreferences() -> "
                      + "Saving " + optionName + " option to JDOM...");
          }
          // The status line shows the message resolved through DFcgNLS before and after the save.
          // Only the changed flag is reset afterwards; isChangesApplied is not touched here.
          page.saveOption(optionName);
          
          jlblStatus.setText(DFcgNLS.nlmessage(DSI_PREFER_SETTING_SAVED,
          		new Object[] { DFcgNLS.nlmessage(message)}));
          page.setOptionsChanged(false);
          result = true;
      }
      return result;
  }

  /**
   * This method saves option data 
   */
  public abstract boolean writeAllPagePreferences(boolean bApplyAndClose);
  
  /**
   * Runs Cancel on a new thread so that the Swing event thread is not blocked while Cancel waits
   * for the flag or for saveChanges. windowClosing also calls this, passing a null event.
   */
  void jbtnCancel_actionPerformed(ActionEvent e) {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf(ENTERING + "jbtnCancel_actionPerformed()");
    }

    Cancel cancel = new Cancel();
    cancel.start();
  }

  void jbtnOk_actionPerformed(ActionEvent e) {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf(ENTERING + "jbtnOk_actionPerformed()");
    }

    // OK writes with apply-and-close, so a successful send also disposes the dialog.
    sendPreferences(true);
  }

  void jbtnApply_actionPerformed(ActionEvent e) {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf(ENTERING + "jbtnApply_actionPerformed()");
    }
    // If any page is in error, nothing is marked. Otherwise WriteData has only been started, so
    // these flags and disabled buttons are set before that thread may have finished writing.
    if (!sendPreferences(false)) {
      return;
    }
    p_bOptionsAppliedMustBeSaved = true;
    jbtnApply.setEnabled(false);
    jbtnCancel.setEnabled(false);
    jbtnReset.setEnabled(false);
  }

  /**
   * A single page in error status blocks the write for all pages. In that case only a warning is
   * shown, no thread is started and false is returned.
   */
  boolean sendPreferences(boolean bApplyAndClose) {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf(ENTERING + "sendPreferences(" + bApplyAndClose + ")");
    }

    boolean bError = false;

    // Every page is checked, and the scan does not stop early. A single page with isStatusError
    // true is enough to block the write.
    Enumeration enu = p_vNotebookPages.elements();
    while (enu.hasMoreElements()) {
      NotebookPage temp = (NotebookPage) enu.nextElement();
      if (temp.isStatusError()) {
        bError = true;
      }
    }
    if (bError) {
      // options, the button array for this warning, is inherited from one of the implemented
      // constant interfaces.
      JOptionPane.showOptionDialog(p_jdlgBasePrefEditor, DFcgNLS
              .nlmessage(DSI_PREFER_ERROR_INDICATOR), DFcgNLS
              .nlmessage(DSI_PREFER_WARNING), JOptionPane.DEFAULT_OPTION,
              JOptionPane.WARNING_MESSAGE, null, options, options[0]);
    } else {
     WriteData writeData = new WriteData(bApplyAndClose);
     writeData.start();
    }
    return !bError;
  }

  /**
   * Reset runs ReloadData on its own thread, which waits for any running worker before resetting
   * pages.
   */
  void jbtnReset_actionPerformed(ActionEvent e) {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf(ENTERING + "jbtnReset_actionPerformed()");
    }

    ReloadData reloadData = new ReloadData();
    reloadData.start();
  }

  /**
   * Toggles the help view. The pushed icon marks the view as open; clicking again hides the view
   * and restores the plain icon.
   */
  void jbtnFDA_actionPerformed(ActionEvent e) {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf(ENTERING + "jbtnFDA_actionPerformed()");
    }
    if (notebook.getComponentLevelHelpView().isVisible()) {
      notebook.getComponentLevelHelpView().setVisible(
          false);
      jbtnFDA.setIcon(new ImageIcon(getClass().getResource(
          "/com/ibm/ps/uil/nls/images/console_fda_button_24.gif")));
    } else {
      notebook.getComponentLevelHelpView().setVisible(
          true);
      jbtnFDA
          .setIcon(new ImageIcon(
              getClass()
                  .getResource(
                      "/com/ibm/ps/uil/nls/images/console_fda_button_pushed_24.gif")));
    }
  }

  /**
   * Shows the plain icon while the help view is visible and the pushed icon while it is hidden.
   * Any exception while loading the icon is only traced.
   */
  void jbtnFDA_mouseExited(MouseEvent e) {
    try {
      if (notebook.getComponentLevelHelpView().isVisible()) {
        jbtnFDA
            .setIcon(new ImageIcon(
                getClass()
                    .getResource(
                        "/com/ibm/ps/uil/nls/images/console_fda_button_24.gif")));
      } else {
        jbtnFDA
            .setIcon(new ImageIcon(
                getClass()
                    .getResource(
                        "/com/ibm/ps/uil/nls/images/console_fda_button_pushed_24.gif")));
      }
    } catch (Exception ex) {

      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
          ByteArrayOutputStream temp0 = new ByteArrayOutputStream();
          ex.printStackTrace(new PrintStream(temp0));
          DFcgTrace.trPrintf(INSIDE
                  + "jbtnFDA_mouseExited() -> " + "Exception: "
                  + ex.toString() + "\n" + temp0.toString().trim());

      }
    }
  }

  void jbtnHelp_actionPerformed(ActionEvent e) {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf(ENTERING + "jbtnHelp_actionPerformed()");
    }

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
            DFcgTrace.trPrintf(INSIDE
                    + "jbtnHelp_actionPerformed() -> "
                    + "Calling  DFcgHelp.displayHelp("
                    + p_sHelpID + ", ...");
        }
		// Opens help for p_sHelpID with the dialog as owner. Both the toolbar button and F1 end
		// here.
		DFcgHelp.displayHelp(this.p_sHelpID, p_jdlgBasePrefEditor);
    
  }
  
  /**
   * This method sets the parent frame from which the dialog was called
   */
  public void setParent(JFrame jfrmParent) {
    p_jfrmParent = jfrmParent;
  }

  /**
   * Lets a page or a subclass put its own text in the status line. A worker's next message
   * replaces it.
   */
  public void setStatus(String sStatus) {
    jlblStatus.setText(sStatus);
  }

  public JFrame getParent() {
    return p_jfrmParent;
  }
  /**
   * This method sets the dialog size
   */
  public void setDialogSize() {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
        DFcgTrace.trPrintf(ENTERING + "setDialogSize()");
    }

    // Packs to the preferred size, then adds 20 pixels each way. For example, a packed 700x500
    // becomes 720x520.
    p_jdlgBasePrefEditor.pack();
    int width = (int) (p_jdlgBasePrefEditor.getSize().getWidth()) + 20;
    int height = (int) p_jdlgBasePrefEditor.getSize().getHeight() + 20;

    p_jdlgBasePrefEditor.setSize(width, height);

    Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
    int screenw = screenDim.width;
    int screenh = screenDim.height;

     // The screen size used for centring is raised to at least the dialog size, so the computed
     // location is never negative. For example, a 600-pixel-wide screen with a 720-pixel dialog
     // gives x = 0.
     if (screenw < width) {
        screenw = width;
     }
    if (screenh < height) {
        screenh = height;
     }

    Dimension frameDim = p_jdlgBasePrefEditor.getSize();

    if (frameDim.height > screenh) {
       frameDim.height = screenh;
      }
        if (frameDim.width > screenw) {
          frameDim.width = screenw;
        }

     // Centres the dialog. For example, 720x520 on a 1280x1024 screen gives (280, 252).
     p_jdlgBasePrefEditor.setLocation(((screenw - frameDim.width) / 2),
              ((screenh - frameDim.height) / 2));

      // Refreshes the component UI of the whole dialog after sizing.
      SwingUtilities.updateComponentTreeUI(p_jdlgBasePrefEditor);

  }
  
  protected void setTivoliLookAndFeel() {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
          DFcgTrace.trPrintf(ENTERING
                  + "setTivoliLookAndFeel()");

      try {
        // Mac uses the system look and feel; other platforms use the named look and feel. If
        // setting it fails, the failure is only traced and the current look and feel stays.
        if (System.getProperty("os.name").startsWith("Mac"))
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        else
            UIManager.setLookAndFeel("com.ibm.ps.uil.plaf.UilTivoliLookAndFeel");
          SwingUtilities.updateComponentTreeUI(p_jdlgBasePrefEditor);
      } catch (Exception e) {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
              ByteArrayOutputStream temp0 = new ByteArrayOutputStream();
              e.printStackTrace(new PrintStream(temp0));
              DFcgTrace.trPrintf(INSIDE
                      + "setTivoliLookAndFeel() -> " + "Exception: "
                      + e.toString() + "\n" + temp0.toString().trim());

          }
      }

  }
  
  private JToolBar createToolbar() {
	    // The toolbar is fixed in place (not floatable), uses rollover buttons and hides action
	    // text.
	    JToolBar jtnlbToolbar = new JToolBar();
	    jtnlbToolbar.setFloatable(false);		
	    jtnlbToolbar.putClientProperty("JToolBar.isRollover", Boolean.TRUE);		
	    jtnlbToolbar.putClientProperty("hideActionText", Boolean.TRUE);		
	    jtnlbToolbar.setOpaque(true);		
	    jtnlbToolbar.setBorderPainted(true);		
	    
	    // FDA button
	    jtnlbToolbar.add(Box.createVerticalStrut(8), null);		    
	    jbtnFDA.setBorderPainted(false);
	    jbtnFDA.setMargin(new Insets(0, 0, 0, 0));
	    jbtnFDA.setOpaque(false);
	    jbtnFDA.setFocusPainted(false);
	    jbtnFDA.setRequestFocusEnabled(false);
	    jbtnFDA.setContentAreaFilled(false);
	    // Both icons are set even in express mode, but the button is only added to the toolbar
	    // when isExpress is false.
	    jbtnFDA.setIcon(new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/images/console_fda_button_24.gif")));
	    jbtnFDA.setRolloverIcon(new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/images/console_fda_button_mouseover_24.gif")));
	    if (isExpress == false) {
	    	jtnlbToolbar.add(jbtnFDA, null);						
	    }
	    
	    // Help button
	    jbtnHelp.setBorderPainted(false);
	    jbtnHelp.setMargin(new Insets(0, 0, 0, 0));
	    jbtnHelp.setOpaque(false);
	    jbtnHelp.setFocusPainted(false);
	    jbtnHelp.setRequestFocusEnabled(false);
	    jbtnHelp.setContentAreaFilled(false);
	    // The help icons come from the shared uilIcons bundle rather than from image paths.
	    jbtnHelp.setIcon(uilIcons.getIconForKey("ICON_TB_HELP_24", true));
	    jbtnHelp.setRolloverIcon(uilIcons.getIconForKey("ICON_TB_HELP_MOUSEOV_24", true));		
	    jtnlbToolbar.add(jbtnHelp, null);		    
	    
	  	return jtnlbToolbar;
	  }

  
  /**
   * This method returns whether the dialog is display only
   */
  public boolean isDisplayOnly() {
     return p_bDisplayOnly;
   }

  /**
   * This method sets the dialog to display only, hiding the editing buttons
   */
  public void setDisplayOnly(boolean bDisplayOnly) {
    // Display-only hides Apply, Reset and OK and relabels Cancel as OK with an empty tooltip. That
    // button still runs the Cancel path, which sends applied options if any were applied. Turning
    // the mode off restores the Cancel label but not the tooltip.
    p_bDisplayOnly = bDisplayOnly;

    jbtnApply.setVisible(!p_bDisplayOnly);
    jbtnReset.setVisible(!p_bDisplayOnly);
    jbtnOk.setVisible(!p_bDisplayOnly);

    if (p_bDisplayOnly) {
      jbtnCancel.setText(DFcgNLS.nlmessage(DSI_PREFER_OK));
      jbtnCancel.setToolTipText("");
    } else {
      jbtnCancel.setText(DFcgNLS.nlmessage(DSI_PREFER_CANCEL));
    }
  }
  /**
   * This method gets the options data controller
   */
  public DBaseOptionDataController getOptionDataController() {
    return p_OptionDataController;
  }

  /**
   * This method indicates if a lengthy panel operation is performed thus
   * preventing saving of the data to the agent.
   */
  public void setPerformingOperation(boolean bPerformingOperation) {
    // Plain assignment with no waiting. The worker threads claim it through claimOperation
    // before setting it to true.
    p_bPerformingOperation = bPerformingOperation;
  }

  /**
   * Synchronized so that the check and the set happen as one step across worker threads. bPagesToo
   * true also treats a page that is still loading as busy; false looks only at the flag. For
   * example, with the flag clear and one page loading, claimOperation(true) returns false and
   * claimOperation(false) claims the flag.
   */
  private synchronized boolean claimOperation(boolean bPagesToo) {
    if (bPagesToo ? isPerformingOperation() : p_bPerformingOperation) {
      return false;
    }
    p_bPerformingOperation = true;
    return true;
  }

  /**
   * Busy means the flag is set or any page in p_vNotebookPages reports isOptionsLoading. With no
   * pages and the flag clear, the result is false.
   */
  public boolean isPerformingOperation() {
    if (p_bPerformingOperation) {
      return true;
    } else {
      Enumeration enu = p_vNotebookPages.elements();
      while (enu.hasMoreElements()) {
        NotebookPage temp = (NotebookPage) enu.nextElement();
        if (temp.isOptionsLoading()) {
          return true;
        }
      }
      return false;
    }
  }

  public boolean isOptionsSaved() {
    return p_bOptionsSaved;
  }

  /**
   * Answers by the os.name property; option names are compared ignoring case, and unknown names
   * return false. For example, "hsmOpt" is true only on AIX, SunOS or HP-UX, "imageSnapshotOpt"
   * only on Linux, and the remaining listed options are true everywhere except Mac.
   */
  public boolean isFeatureSupported(String oName) {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
          DFcgTrace.trPrintf(ENTERING
                  + "isFeatureSupported()");
      }

      if (oName.equalsIgnoreCase("imageSnapshotOpt")
              && System.getProperty("os.name").startsWith("Linux"))
          return true;

      if (oName.equalsIgnoreCase("hsmOpt")&&(System.getProperty("os.name").startsWith("AIX")
              ||System.getProperty("os.name").startsWith("SunOS")
              ||System.getProperty("os.name").startsWith("HP-UX")  ))
      {
          return true;
      }
      if (oName.equalsIgnoreCase("EnableLanfree")) {
          if(System.getProperty("os.name").startsWith("Mac"))
              return false;
          else
              return true;
      }

      if (oName.equalsIgnoreCase("archiveSymlinkAsFiles")) {
          if(System.getProperty("os.name").startsWith("Mac"))
              return false;
          else
              return true;
      }

      if (oName.equalsIgnoreCase("virtualMountPoint")) {
          if(System.getProperty("os.name").startsWith("Mac"))
              return false;
          else
              return true;
      }

	  if (oName.equalsIgnoreCase("allLofs")) {
	 	  if(System.getProperty("os.name").startsWith("Mac"))
	 		  return false;
	 	  else
	 		  return true;
	  }
	  
	  if (oName.equalsIgnoreCase("allNfs")) {
		  if(System.getProperty("os.name").startsWith("Mac"))
		 		  return false;
		 	  else
		 		  return true;
	  }
	  if (oName.equalsIgnoreCase("allAutoNfs")) {
	     if(System.getProperty("os.name").startsWith("Mac"))
		 	  return false;
	      else
	          return true;
	  }
	  if (oName.equalsIgnoreCase("allAutoLofs")) {
		 if(System.getProperty("os.name").startsWith("Mac"))
		 	  return false;
		 	  else
		 		  return true;
	  }
	  if (oName.equalsIgnoreCase("makeSparseFile")) {
	      if(System.getProperty("os.name").startsWith("Mac"))
		       return false;
		    else
	       return true;
	  }
	  return false;
  }


/**
 * Sends the changed preferences through the controller and shows an error box for any non-zero
 * code. It then stops the agent process when the login data reports the agent library loaded. The
 * controller's code is returned whatever happens to the agent.
 */
public short saveChanges() {

	short result = p_OptionDataController.sendChangedPreferences();

    if (result != 0) {
        JOptionPane.showMessageDialog(
                p_jdlgBasePrefEditor,
                "\n"
                        + DFcgNLS.nlmessage(DSI_SM_ERROR_SAVE_OPTIONS),
                DFcgNLS.nlmessage(DSI_SM_ERROR_MESSAGE),
                JOptionPane.ERROR_MESSAGE);

    }

    try {
	    	// Reflection is used even when cLoginData is null. In that case the && below skips the
	    	// invoke calls and no process is fetched.
	    	Class cLoginDataClass = Class.forName(LOGIN_DATA_CLASS_NAME);
			Method m0 = cLoginDataClass.getMethod("isAgentLibLoaded");
			// An editor without login data (the space-management console's) has no agent to stop.
			Boolean isAgentProcessRunning = cLoginData != null && (Boolean)m0.invoke(cLoginData);
			
			// getAgentProcess is called only when login data is present. A null process skips the
			// stop step.
			Process p = cLoginData == null ? null : (Process)cLoginDataClass.getMethod("getAgentProcess").invoke(cLoginData);

	        if (cLoginData != null && isAgentProcessRunning && p != null) {
	            try {
	                    if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ))
	                        DFcgTrace.trPrintf("dsmagent is running, kill it...");
	
	                    // After destroy, the loop polls isAgentLibLoaded once per second and
	                    // returns as soon as it reports false.
	                    p.destroy();
	                    
	                    // Wait for the agent to stop, then report an error if it is still loaded.
	                    int count = 0;
	                    // The test runs count++ <= 120, so the loop makes up to 122 checks with a
	                    // one-second sleep after each, about two minutes, before it gives up.
	                    do {
	                        if (( Boolean ) m0.invoke(cLoginData) == false) {
	                            return result;
	                        }
	                        Thread.sleep(1000);
	                    } while (count++ <= 120);
	                    // Shown when the agent library is still reported loaded after polling. The
	                    // original result is still returned below.
	                    JOptionPane.showMessageDialog(p_jdlgBasePrefEditor, "\n"+ 
	            	  				DFcgNLS.nlmessage(DSI_SM_ERROR_SAVE_OPTIONS), 
	            	  				DFcgNLS.nlmessage(DSI_SM_ERROR_MESSAGE), 
	            		            JOptionPane.ERROR_MESSAGE);
	            } catch (InterruptedException e) {
	                	// An interrupt during the wait is traced and ends the wait without the
	                	// error box.
	                	DFcgTrace
	                        .trPrintf(INSIDE + "DBasePrefEditorDialog.saveChanges() -> " + "Exception: "
	                                + e.toString());
	
	            }
	        }			
	} catch (ClassNotFoundException e) {
		// Reflection failures, such as the login data class or its methods not being found, are
		// only traced. The controller's result is returned unchanged.
		DFcgTrace.trPrintf(INSIDE + "DBasePrefEditorDialog.saveChanges() -> " + "Exception: "
				+ e.toString());
	} catch (NoSuchMethodException e) {
		DFcgTrace.trPrintf(INSIDE + "DBasePrefEditorDialog.saveChanges() -> " + "Exception: "
				+ e.toString());
	} catch (IllegalAccessException e) {
		DFcgTrace.trPrintf(INSIDE + "DBasePrefEditorDialog.saveChanges() -> " + "Exception: "
				+ e.toString());
	} catch (InvocationTargetException e) {
		DFcgTrace.trPrintf(INSIDE + "DBasePrefEditorDialog.saveChanges() -> " + "Exception: "
				+ e.toString());
	}
    return result;
}

 
}

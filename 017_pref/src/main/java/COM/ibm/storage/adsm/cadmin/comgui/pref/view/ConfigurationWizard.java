/*
 * Builds a modal Swing wizard that walks the user through the steps of a ConfigurationWizardTask,
 * with Back, Next/Finish and Cancel buttons below and a toolbar of FDA and help buttons above. All
 * of the work happens in the constructor: it creates the dialog, lays out the widgets in jbInit,
 * puts the task in its first state, applies the look and feel, sizes and centers the window, and
 * then shows it. The button handlers move the task forward or back and keep the Back button and
 * the Next/Finish label matched to the current step. Finish saves the options through the task,
 * while Cancel and the window close button only dispose of the dialog. The listener classes in
 * this package call back into the package-private handler methods and fields.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionDataController;
import COM.ibm.storage.adsm.cadmin.comgui.pref.resources.IConst;
import COM.ibm.storage.adsm.cadmin.comgui.pref.resources.IOptionsFormat;
import COM.ibm.storage.adsm.cadmin.comgui.pref.resources.IOptionsName;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.ConfigurationWizardTask;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.NotebookPage;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DBaseOptionDataController;

import com.ibm.ps.uil.resource.UilCommonListResourceBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Modal wizard dialog that steps through a <code>ConfigurationWizardTask</code>
 * with Back, Next/Finish and Cancel buttons and a toolbar.
 *
 */
public class ConfigurationWizard implements IConst, IOptionsName, IOptionsFormat
{

    /**
     * Package-private because DialogWindowListener disposes of this dialog directly; it is set in
     * the constructor before anything else uses it.
     */
    JDialog       p_jdlgConfigurationWizard = null;
    private JFrame    p_jfrmParent = null;

    /**
     * The dialog's width and height come from these two values, lowered to the screen size when
     * the screen is smaller; the size pack() computes is always replaced.
     */
    private final static int       MIN_PREFERRED_WIDTH = 660;
    private final static int       MIN_PREFERRED_HEIGHT = 400;

    /**
     * The full name of the class
     */
    protected String              p_sClassNameFull = getClass().getName();

    /**
     * The name of the class. This is the last word of the string "packagename.classname"
     */
    protected String              p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);

    /**
     * The option data controller for this wizard
     */
    private OptionDataController  p_OptionDataController;

    /**
     * The main task of the wizard. The task, a panel, offers controllers for a group of related options
     */
    protected ConfigurationWizardTask            task;

    JPanel jpnlContent = new JPanel();
    BorderLayout brlyContent = new BorderLayout();
    JPanel jpnlButtonBar = new JPanel();
    FlowLayout fllyButtonsBar = new FlowLayout();
    JButton jbtnCancel = new JButton();
    JButton jbtnNext = new JButton();
    JButton jbtnPrevious = new JButton();
    /**
     * Loaded once, when the class is initialized, for the locale DFcgNLS reports; the help icons
     * below come from it.
     */
    private final static UilCommonListResourceBundle commonIcons_ = (UilCommonListResourceBundle)(ResourceBundle.getBundle("com.ibm.ps.uil.nls.UilCommonIconBundle", DFcgNLS.getLocaleObject()));
    /**
     * Normal and mouse-over images for the help button, swapped by jbtnShowHelp_mouseEntered and
     * jbtnShowHelp_mouseExited.
     */
    private ImageIcon tb_help_24_ = commonIcons_.getIconForKey("ICON_TB_HELP_24", true);
    private ImageIcon tb_help_mouseov_24_ = commonIcons_.getIconForKey("ICON_TB_HELP_MOUSEOV_24", true);

    BorderLayout bdlyPreferencesEditor = new BorderLayout();

    JPanel jpnlToolbar = new JPanel();
    FlowLayout fllyToolbar = new FlowLayout();
    JButton jtbtShowFDA = new JButton();
    JButton jbtnShowHelp = new JButton();

    /**
     * Cached class whose resources hold the FDA button images; it stays null until one of the FDA
     * icon methods first loads it through classForName.
     */
    static Class editorClass;

    /**
     * Creates the wizard dialog as a modal child of the given frame, builds its
     * contents and shows it.
     *
     * @param frame The parent <code>JFrame</code>
     * @param doc   The option data controller; must be an <code>OptionDataController</code>
     *
     */
    public ConfigurationWizard(Object frame, DBaseOptionDataController doc)
    {


        // The trace calls doc.toString(), so doc must be non-null whenever this flag is on.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".ConfigurationWizard("+ doc.toString() + ")");
        }

        // The parent is stored before the dialog is created, because
        // createConfigurationWizardDialog passes it to the JDialog constructor; an argument that
        // is not a JFrame fails this cast with ClassCastException.
        p_jfrmParent = (JFrame) frame;
        p_jdlgConfigurationWizard = createConfigurationWizardDialog();
        // This must be assigned before jbInit runs, because jbInit builds the task from
        // getOptionDataController().
        p_OptionDataController = (OptionDataController)doc;

        // Exceptions from jbInit are traced and then rethrown, so construction stops.
        try
        {

            jbInit();

        }
        catch(Exception e)
        {
            // Two trace levels: the short form gives only the exception text, and the detail form
            // adds the full stack trace captured through a byte buffer.
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                DFcgTrace.trPrintf(p_sClassName + ".ConfigurationWizard("+ doc.toString() + ") -> " + e.toString());
            }
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(baos);
                e.printStackTrace(ps);
                DFcgTrace.trPrintf(p_sClassName + ".ConfigurationWizard() -> " + "Exception: " + e.toString() + "\n" + baos.toString().trim());
            }
            // Wrapping in RuntimeException lets the constructor throw without declaring a checked
            // exception, so the caller never gets a half-built wizard.
            throw new RuntimeException(e);
        }

        // The task only exists once jbInit has run, so this call must come after it.
        task.setInitialState();

        // The look and feel is set before sizing, so that pack() measures components in their
        // final style.
        setTivoliLookAndFeel();
        setConfigurationWizardDialogSize();

        ((NotebookPage) task).setHelpFor(jbtnNext, DFcgNLSMsgs.DSI_PREFEI_NONE, DFcgNLSMsgs.DSI_PREFEI_NONE);
        ((NotebookPage) task).setHelpFor(jbtnPrevious, DFcgNLSMsgs.DSI_PREFEI_NONE, DFcgNLSMsgs.DSI_PREFEI_NONE);
        ((NotebookPage) task).setHelpFor(jbtnCancel, DFcgNLSMsgs.DSI_PREFEI_NONE, DFcgNLSMsgs.DSI_PREFEI_NONE);
        ((NotebookPage) task).setHelpFor(jtbtShowFDA, DFcgNLSMsgs.DSI_PREFEI_NONE, DFcgNLSMsgs.DSI_PREFEI_NONE);
        ((NotebookPage) task).setHelpFor(jbtnShowHelp, DFcgNLSMsgs.DSI_PREFEI_NONE, DFcgNLSMsgs.DSI_PREFEI_NONE);

        // Because the dialog is modal, this call blocks until the dialog is disposed, so the
        // constructor returns only after the user closes the wizard.
        p_jdlgConfigurationWizard.setVisible(true);

    }



    /**
     * Creates the GUI; called by the constructor.
     *
     * @throws java.lang.Exception Exception
     *
     */
    private void jbInit() throws Exception
    {

        // The trace names the method init() even though it is jbInit.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");
        }

        // This replaces the BorderLayout that createConfigurationWizardDialog set; both are
        // BorderLayouts, so the layout rules stay the same.
        p_jdlgConfigurationWizard.getContentPane().setLayout( bdlyPreferencesEditor );

        jpnlButtonBar.setLayout(fllyButtonsBar);
        jbtnCancel.setMargin(new Insets(2, 2, 2, 2));
        jbtnCancel.setPreferredSize(new Dimension(110, 24));
        // Each button label is looked up through DFcgNLS by message id, so all text follows the
        // current locale.
        jbtnCancel.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_CANCEL));
        jbtnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jbtnCancel_actionPerformed(e);
            }
        });

        jbtnNext.setPreferredSize(new Dimension(110, 24));
        jbtnNext.setMargin(new Insets(2, 2, 2, 2));
        jbtnNext.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_NEXT));
        jbtnNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jbtnNext_actionPerformed(e);
            }
        });

        jbtnPrevious.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_BACK));
        jbtnPrevious.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jbtnPrevious_actionPerformed(e);
            }
        });
        jbtnPrevious.setPreferredSize(new Dimension(110, 24));
        jbtnPrevious.setMargin(new Insets(2, 2, 2, 2));
        // Back starts hidden because the wizard opens on its first step; the Next and Back
        // handlers show and hide it as the step changes.
        jbtnPrevious.setVisible(false);
        p_jdlgConfigurationWizard.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_TITLE));

        jpnlToolbar.setLayout(fllyToolbar);
        fllyToolbar.setAlignment(FlowLayout.RIGHT);
        fllyToolbar.setVgap(0);
        jtbtShowFDA.setPreferredSize(new Dimension(22, 22));
        jtbtShowFDA.setBorderPainted(false);
        try
        {
            // If this image cannot be loaded, the exception is only traced and the button is left
            // without an icon; construction goes on.
            jtbtShowFDA.setIcon(new ImageIcon(ConfigurationWizard.class.getResource("panels/console_fda_button_24.gif")));
        }
        catch (Exception e)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(baos);
                e.printStackTrace(ps);
                DFcgTrace.trPrintf(p_sClassName + ".init() -> " + "Exception: " + e.toString() + "\n" + baos.toString().trim());
            }
        }
        // The FDA button starts selected, matching the normal FDA image chosen above.
        jtbtShowFDA.setSelected(true);
        jtbtShowFDA.addMouseListener(new FdaButtonMouseListener(this));
        jtbtShowFDA.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jtbtShowFDA_actionPerformed(e);
            }
        });

        jbtnShowHelp.setMaximumSize(new Dimension(22, 22));
        jbtnShowHelp.setMinimumSize(new Dimension(22, 22));
        jbtnShowHelp.setPreferredSize(new Dimension(22, 22));
        jbtnShowHelp.setBorderPainted(false);
        jbtnShowHelp.setIcon(tb_help_24_);
        jbtnShowHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jbtnShowHelp_actionPerformed(e);
            }
        });
        jbtnShowHelp.addMouseListener(new HelpButtonMouseListener(this));
        // The toolbar gets a fixed grey background instead of one from the look and feel.
        jpnlToolbar.setBackground(new Color(212, 208, 200));

        jpnlContent.setLayout(brlyContent);
        fllyButtonsBar.setAlignment(FlowLayout.RIGHT);

        // Adding in this order, with the bar right-aligned, puts the buttons as Back, Next, Cancel
        // from left to right.
        jpnlButtonBar.add(jbtnPrevious, null);
        jpnlButtonBar.add(jbtnNext, null);
        jpnlButtonBar.add(jbtnCancel, null);

        // The task is the panel that holds every wizard step and the option controls; it becomes
        // the center of the content panel.
        task = new ConfigurationWizardTask(getOptionDataController());

        jpnlContent.add(task, BorderLayout.CENTER);
        jpnlToolbar.add(jtbtShowFDA, null);
        jpnlToolbar.add(jbtnShowHelp, null);

        // The dialog has three areas: steps in the center, toolbar at the top, navigation buttons
        // at the bottom.
        p_jdlgConfigurationWizard.getContentPane().add(jpnlContent, java.awt.BorderLayout.CENTER);
        p_jdlgConfigurationWizard.getContentPane().add(jpnlToolbar, java.awt.BorderLayout.NORTH);
        p_jdlgConfigurationWizard.getContentPane().add(jpnlButtonBar, java.awt.BorderLayout.SOUTH);

    } // end jbInit()



    /**
     * Returns the name of the class.
     * This is the last word of the string "packagename.classname".
     *
     * @return The name of the class.
     *
     *
     */
    public String getClassName()
    {

        // For this class the value is "ConfigurationWizard", the text after the last dot of the
        // full name; a subclass gets its own simple name, because getClass() returns the runtime
        // class.
        return this.p_sClassName;

    } // end getClassName



    /**
     * Returns the <code>OptionDataController</code> for this wizard.
     *
     * @return The <code>OptionDataController</code> associated with this wizard.
     *
     */
    public OptionDataController getOptionDataController()
    {

        return this.p_OptionDataController;

    } // end getOptionDataController()



    /**
     * Creates the modal wizard dialog window.
     *
     * @return Sets the content of <code>p_jdlgConfigurationWizard</code>
     * and returns a reference to <code>p_jdlgConfigurationWizard</code>.
     *
     *
     */
    protected JDialog createConfigurationWizardDialog()
    {

        // Runs from the constructor before jbInit, so at this point p_sClassName is set but the
        // task does not yet exist.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".createConfigurationWizardDialog()");
        }

        try
        {
            // The third argument, true, makes the dialog modal; its title is replaced later in
            // jbInit with the wizard title.
            p_jdlgConfigurationWizard = new javax.swing.JDialog(p_jfrmParent, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_PREFERENCES_EDITOR), true);
        }
        catch( Exception e )
        {
            throw new RuntimeException(e);
        }

        p_jdlgConfigurationWizard.getContentPane().setLayout( new BorderLayout() );
        // This listener disposes of the dialog when the user closes the window, without saving,
        // just as Cancel does.
        p_jdlgConfigurationWizard.addWindowListener(new DialogWindowListener(this));
        return p_jdlgConfigurationWizard;

    } // end createConfigurationWizardDialog()



    /**
     * Sets the size of the dialog window <code>p_jdlgConfigurationWizard</code>,
     * limited to the screen size, and centers it on the screen.
     *
     */
    public void setConfigurationWizardDialogSize()
    {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".setConfigurationWizardDialogSize()");
        }
        // pack() makes the dialog displayable and lays it out; the size it picks is then
        // overwritten by setSize below.
        p_jdlgConfigurationWizard.pack();

        int iWidth = MIN_PREFERRED_WIDTH;
        int iHeight = MIN_PREFERRED_HEIGHT;

        // Example: on a 1024x768 screen the dialog is 660x400 and is placed at ((1024-660)/2,
        // (768-400)/2) = (182, 184); on a 640x480 screen it becomes 640x400 and is placed at (0,
        // 40).
        Dimension dmSize = Toolkit.getDefaultToolkit().getScreenSize();

        if (dmSize.width < MIN_PREFERRED_WIDTH)
        {
            iWidth = dmSize.width;
        }

        if (dmSize.height < MIN_PREFERRED_HEIGHT)
        {
            iHeight = dmSize.height;
        }

        p_jdlgConfigurationWizard.setSize(iWidth, iHeight);

        Dimension frameSize = p_jdlgConfigurationWizard.getSize();

        // Since the width and height were already capped by the screen size, these checks hold the
        // dialog inside the screen, and the centering offsets are never negative.
        if (frameSize.height > dmSize.height)
        {
            frameSize.height = dmSize.height;
        }

        if (frameSize.width > dmSize.width)
        {
            frameSize.width = dmSize.width;
        }
        // Integer division means an odd leftover width or height puts the dialog one pixel closer
        // to the top or left edge.
        p_jdlgConfigurationWizard.setLocation((dmSize.width - frameSize.width) / 2, (dmSize.height - frameSize.height) / 2);

    } // end setConfigurationWizardDialogSize()



    /**
     * Sets the look and feel.
     *
     */
    protected void setTivoliLookAndFeel()
    {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".setTivoliLookAndFeel()");
        }

        try
        {
            // UIManager.setLookAndFeel changes the look and feel for the whole application, not
            // only this dialog; updateComponentTreeUI then restyles the components that already
            // exist.
            UIManager.setLookAndFeel("com.ibm.ps.uil.plaf.UilTivoliLookAndFeel");
            SwingUtilities.updateComponentTreeUI(p_jdlgConfigurationWizard);
        }
        catch (Exception e)
        {
            // On failure the stack trace is written without checking any trace flag, and the
            // dialog keeps its current look and feel.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            e.printStackTrace(ps);
            DFcgTrace.trPrintf(p_sClassName + ".setTivoliLookAndFeel() -> " + "Exception: " + e.toString() + "\n" + baos.toString().trim());
        }

    } // end setTivoliLookAndFeel()



    /**
     * Closes the wizard dialog without saving.
     */
    void jbtnCancel_actionPerformed(ActionEvent e)
    {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".jbtnCancel1_actionPerformed()");
        }

        // Disposes of the dialog without calling saveOptions, so changes made in the wizard are
        // not saved; this also ends the blocking setVisible call in the constructor.
        p_jdlgConfigurationWizard.dispose();

    } // end jbtnCancel_actionPerformed()

    /**
     * Moves the wizard to the previous step and updates the button states.
     */
    void jbtnPrevious_actionPerformed(ActionEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".jbtnPrevious_actionPerformed()");
        }

        // This is checked before stepping back: leaving the last step turns the Finish label back
        // into Next.
        if ( task.isLastTask() ) {
            jbtnNext.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_NEXT));
            ((NotebookPage) task).setHelpFor(jbtnNext, DFcgNLSMsgs.DSI_SETUP_NEXT, DFcgNLSMsgs.DSI_PREFEI_NONE);
        }

        // A false result is only traced; the button states below are still updated from whichever
        // step is now current.
        if(!task.setPrevious()) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                DFcgTrace.trPrintf(p_sClassName + ".jbtnNext_actionPerformed() -> return false from setPrevious...");
            }
        }
        // Back is hidden again once the task is back on its first step.
        if ( task.isFirstTask() ) { jbtnPrevious.setVisible(false); }
    } // end jbtnPrevious_actionPerformed()

    /**
     * Moves the wizard to the next step; when there is no next step, saves the
     * options and closes the dialog.
     */
    void jbtnNext_actionPerformed(ActionEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".jbtnNext_actionPerformed()");
        }

        // Back is shown before the move, since any step after the first can go back.
        if ( task.isFirstTask() ) { jbtnPrevious.setVisible(true); }
        
        // setNext returning false means there is no further step, so this press acts as Finish:
        // the task saves the options and the dialog is disposed.
        if( !task.setNext() ) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
                DFcgTrace.trPrintf(p_sClassName + ".jbtnNext_actionPerformed() -> " + "Saving options");
            }           
            task.saveOptions();
            p_jdlgConfigurationWizard.dispose();
        }
        
        // Checked after the move: arriving at the last step relabels the button Finish, so the
        // next press saves and closes.
        if ( task.isLastTask() ) { 
            jbtnNext.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_FINISH));
            ((NotebookPage) task).setHelpFor(jbtnNext, DFcgNLSMsgs.DSI_PREFEI_NONE, DFcgNLSMsgs.DSI_PREFEI_NONE);
        }
        
    } // end jbtnNext_actionPerformed()



    /**
     * Turns the FDA frame on or off.
     * Runs when the user clicks the corresponding toolbar button.
     *
     */
     void jtbtShowFDA_actionPerformed(ActionEvent e)
    {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".jtbtShowFDA_actionPerformed()");
        }

        //Toggle whether the FDA frame is visible:
        task.setFDAVisible(!task.isFDAVisible());

        try
        {
            //Toggle the toolbar button image:
            if (task.isFDAVisible())
            {
                // classForName throws NoClassDefFoundError, an Error, so a missing class is not
                // caught by the catch (Exception) block here.
                jtbtShowFDA.setIcon(new ImageIcon((editorClass == null ? (editorClass = classForName("COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor")) : editorClass).getResource("panels/console_fda_button_24.gif")));
            }
            else
            {
                jtbtShowFDA.setIcon(new ImageIcon((editorClass == null ? (editorClass = classForName("COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor")) : editorClass).getResource("panels/console_fda_button_pushed_24.gif")));
            }
        }
        catch (Exception ex)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(baos);
                ex.printStackTrace(ps);
                DFcgTrace.trPrintf(p_sClassName + ".jtbtShowFDA_actionPerformed() -> " + "Exception: " + ex.toString() + "\n" + baos.toString().trim());
            }
        }

    } // end jtbtShowFDA_actionPerformed()



    /**
     * Changes the toolbar button appearance when the mouse enters the button.
     *
     */
    void jtbtShowFDA_mouseEntered(MouseEvent e)
    {

    	try
    	{
    		//Set the button image to "Mouse over" image:
    		jtbtShowFDA.setIcon(new ImageIcon((editorClass == null ? (editorClass = classForName("COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor")) : editorClass).getResource("panels/console_fda_button_mouseover_24.gif")));
    	}
    	catch (Exception ex)
    	{
    		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(baos);
                ex.printStackTrace(ps);
                DFcgTrace.trPrintf(p_sClassName + ".jtbtShowFDA_mouseEntered() -> " + "Exception: " + ex.toString() + "\n" + baos.toString().trim());
            }
    	}

    } // end jtbtShowFDA_mouseEntered()



    /**
     * Changes the appearance of the FDA button when
     * the mouse exits the button.
     *
     */
    void jtbtShowFDA_mouseExited(MouseEvent e)
    {

        try
        {
            // Uses the same state-to-image rule as jtbtShowFDA_actionPerformed, so the icon
            // matches the FDA state once the mouse leaves.
            if (task.isFDAVisible())
            {
                jtbtShowFDA.setIcon(new ImageIcon((editorClass == null ? (editorClass = classForName("COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor")) : editorClass).getResource("panels/console_fda_button_24.gif")));
            }
            else
            {
                jtbtShowFDA.setIcon(new ImageIcon((editorClass == null ? (editorClass = classForName("COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor")) : editorClass).getResource("panels/console_fda_button_pushed_24.gif")));
            }
        }
        catch (Exception ex)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(baos);
                ex.printStackTrace(ps);
                DFcgTrace.trPrintf(p_sClassName + ".jtbtShowFDA_mouseExited() -> " + "Exception: " + ex.toString() + "\n" + baos.toString().trim());
            }
        }

    } // end jtbtShowFDA_mouseExited()



    /**
     * Changes the toolbar button appearance when the mouse enters the button.
     *
     */
    void jbtnShowHelp_mouseEntered(MouseEvent e)
    {

        try
        {
            //Set the button image to "Mouse over" image:
            jbtnShowHelp.setIcon(tb_help_mouseov_24_);
        }
        catch (Exception ex)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(baos);
                ex.printStackTrace(ps);
                DFcgTrace.trPrintf(p_sClassName + ".jbtnShowHelp_mouseEntered() -> " + "Exception: " + ex.toString() + "\n" + baos.toString().trim());
            }
        }

    } // end jbtnShowHelp_mouseEntered()



    /**
     * Restores the toolbar button appearance to the default state
     * when the mouse exits the button.
     *
     */
    void jbtnShowHelp_mouseExited(MouseEvent e)
    {

        try
        {
            //Set the button image to normal image:
            jbtnShowHelp.setIcon(tb_help_24_);
        }
        catch (Exception ex)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(baos);
                ex.printStackTrace(ps);
                DFcgTrace.trPrintf(p_sClassName + ".jbtnShowHelp_mouseExited() -> " + "Exception: " + ex.toString() + "\n" + baos.toString().trim());
            }
        }

    } // end jbtnShowHelp_mouseExited()



    /**
     * Runs when the user clicks the toolbar help button.
     * Shows the help for the preferences.
     *
     */
    void jbtnShowHelp_actionPerformed(ActionEvent e)
    {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".jbtnShowHelp_actionPerformed()");
        }

        // Opens the help topic with the key HIDC_PREF_HELPPB, with the wizard dialog as its owner.
        DFcgHelp.displayHelp("HIDC_PREF_HELPPB", p_jdlgConfigurationWizard);

    } // end jbtnShowHelp_actionPerformed()

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the icon code can use
     * this inside an expression without a throws clause; the Error passes through the catch
     * (Exception) blocks of its callers.
     */
    static Class classForName(String className) {
                                try {
                                    return Class.forName(className);
                                }catch (java.lang.ClassNotFoundException e) {
                                        throw new java.lang.NoClassDefFoundError(e.getMessage());
                                }
         }
        
}// end class ConfigurationWizard

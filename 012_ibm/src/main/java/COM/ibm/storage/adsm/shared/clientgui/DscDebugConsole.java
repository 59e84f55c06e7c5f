/*
 * A Swing window that captures System.out and System.err into a scrolling text area. From the
 * window the user can clear or save that text, list threads and dump their stacks by typing keys,
 * and switch trace flags on by typing their names separated by commas. The static field
 * p_DebugConsole holds the shared console, which setParentFrame or setVisibleFrame create on first
 * use; the static print, println, getTraceFlags and setTraceFlags calls go to that instance and do
 * nothing while it is null. Each constructor builds the components in jbInit, hides the options
 * panel, then calls redirectOutput, which records the original streams in static fields under the
 * p_CaptureOutput lock; restoreOutput puts them back. showOptions and enableTraceFlags both open
 * or close the options panel and keep p_bMoreOptions in step with it.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class DscDebugConsole extends JFrame implements DFcgNLSMsgs, DscrIConst {

    /**
     * Shared console used by the static methods; it stays null until setParentFrame or
     * setVisibleFrame creates it.
     */
    static DscDebugConsole   p_DebugConsole ; // Reference for this Object.

    /**
     * Frame placed above the console; setParentFrame stores it, adjustLocation reads it, and it
     * parents the invalid-flag alert.
     */
    private static JFrame    p_ParentFrame           = null              ;
    /**
     * A non-null value here is the sign that output is currently captured; redirectOutput and
     * restoreOutput set and clear it together with p_HoldStandardError.
     */
    private static PrintStream p_HoldStandardOutput     = null              ;
    private static PrintStream p_HoldStandardError      = null              ;
    /**
     * Lock object shared by redirectOutput and restoreOutput, so a capture and a restore never
     * interleave.
     */
    private static Object    p_CaptureOutput         = new Object ()     ;

    /**
     * True while the options panel is shown. showOptions flips it, and enableTraceFlags resets it
     * to false after it hides the panel.
     */
    protected boolean   p_bMoreOptions  = false ;

    // Components
    JScrollPane     jscpDebugArea       = new JScrollPane()     ;
    JTextArea       jtxaDebugArea       = new JTextArea()       ;
    JPanel          jpnlButtonsAndOptions= new JPanel()         ;
    BorderLayout    lybrdButtonsAndActions = new BorderLayout() ;
    JPanel          jpnlButtons         = new JPanel()          ;
    FlowLayout      lyflwButtons        = new FlowLayout()      ;
    JButton         jbtnSaveAs          = new JButton()         ;
    JButton         jbtnClear           = new JButton()         ;
    JButton         jbtnClose           = new JButton()         ;
    JButton         jbtnTraceFlags      = new JButton()         ;
                                                                //  Options Pane Stuff
    JPanel          jpnlOptions         = new JPanel()          ;
    JLabel          jlblTraceFlags      = new JLabel()          ;
    JTextField      jtxtTraceFlags      = new JTextField()      ;
    GridBagLayout   lygrbOptions        = new GridBagLayout()   ;

    //  Sets the look and feel.
    static {
        try {
            // Runs once when the class loads, before any console exists; if the look and feel
            // cannot be set, the trace is printed and Swing keeps its current look and feel.
            UIManager.setLookAndFeel ("com.ibm.ps.uil.plaf.UilTivoliLookAndFeel") ;
        }
        catch (Exception exception) {
            exception.printStackTrace () ;
        }
    }

    //  Prefixes used to trace DscDebugConsole methods.
    protected String    p_sClassName = getClass ().getName ().substring (getClass ().getName ().lastIndexOf (".") + 1);
    /**
     * Field initializers run before the constructor body. getClass gives the runtime class, so a
     * subclass gets its own simple name here; for this class the text after the last '.' is
     * "DscDebugConsole".
     */
    protected String    ENTERING     = "Entering "  + p_sClassName + "." ;
    protected String    INSIDE       = ""           + p_sClassName + "." ;


    public DscDebugConsole () {
        try  {
            // An exception from jbInit is only printed, so the window may be partly built, but
            // output is still redirected below.
            jbInit () ;
        } 
        catch (Exception exception) {
            exception.printStackTrace () ;
        }

        //  Hide Options
        jpnlOptions.setVisible (false) ;

        //  Redirects the standard output & error to this object.
        redirectOutput () ;

    }


    //  Component initialization

    private void jbInit ()  throws Exception {
        getContentPane ().setLayout (new BorderLayout ());

        // A style value of 0 is Font.PLAIN; a fixed-width font keeps the columns of thread dumps
        // and trace output aligned.
        jtxaDebugArea.setFont (new Font ("Monospaced", 0, 12));
        // Typed keys act as commands here: 'c' clears, 't' lists threads, and a digit dumps the
        // stack of the thread at that index, for example '3' gives Integer.parseInt("3") = 3.
        // Every typed character is consumed, so typing never edits the captured text.
        jtxaDebugArea.addKeyListener (new KeyAdapter () {
            public void keyTyped  (KeyEvent ke) {
                char ch = ke.getKeyChar() ;
                if ( ch == 'c' ) {
                    clearConsole () ;
                }
                else if (ch == 't') {
                    showThreadsDump(-1);
                }
                else if (ch >= '0' && ch <= '9') {
                    showThreadsDump(Integer.parseInt(ch + ""));
                }

                ke.consume ();
            }
        });
        jscpDebugArea.getViewport ().add (jtxaDebugArea, null);
        getContentPane ().add (jscpDebugArea, BorderLayout.CENTER);

        jpnlButtons.setLayout (lyflwButtons);
        jpnlButtons.setBackground (DscrIConst.BACKGROUND_COLOR) ;
        // Buttons are packed against the right edge of the bottom bar.
        lyflwButtons.setAlignment (FlowLayout.RIGHT);

        jbtnSaveAs.setPreferredSize(new Dimension(124, 25));
        jbtnSaveAs.setMargin(new Insets(2, 2, 2, 2)) ;
        jbtnSaveAs.setText (DFcgNLS.nlmessage (DSI_SM_SAVE_AS)) ;
        jbtnSaveAs.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showSaveAsDialog () ;
            }
        });
        jpnlButtons.add  (jbtnSaveAs, null);

        jbtnClear.setPreferredSize(new Dimension(124, 25));
        jbtnClear.setMargin(new Insets(2, 2, 2, 2)) ;
        jbtnClear.setText (DFcgNLS.nlmessage (DSI_Clear)) ;
        jbtnClear.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                clearConsole () ;
            }
        });
        jpnlButtons.add  (jbtnClear, null);

        jbtnClose.setPreferredSize(new Dimension(124, 25));
        jbtnClose.setMargin(new Insets(2, 2, 2, 2));
        jbtnClose.setText (DFcgNLS.nlmessage (DSI_SM_CLOSE)) ;
        jbtnClose.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisibleFrame (false) ;
            }
        });
        jpnlButtons.add  (jbtnClose, null);

        // For these locales the button gets no preferred size, so the layout uses its natural size
        // and the longer translated label is not cut off; the other buttons keep the fixed 124x25
        // size.
        if ( DFcgNLS.getLocaleString().equals ("de_DE") ||
             DFcgNLS.getLocaleString().equals ("cs_CZ") ||
             DFcgNLS.getLocaleString().equals ("es_ES") ||
             DFcgNLS.getLocaleString().equals ("hu_HU") ||
             DFcgNLS.getLocaleString().equals ("pt_BR") ||
             DFcgNLS.getLocaleString().equals ("ru_RU") ) {
            jbtnTraceFlags.setMargin(new Insets(1, 2, 1, 2)) ;
        }
        else {
            jbtnTraceFlags.setPreferredSize(new Dimension(124, 25));
            jbtnTraceFlags.setMargin(new Insets(2, 2, 2, 2)) ;
            
        }
        // The ">>" suffix shows the panel is closed; showOptions and enableTraceFlags swap it with
        // "<<" as the panel opens and closes.
        jbtnTraceFlags.setText (DFcgNLS.nlmessage (DSI_PREFERD_TRACE_FLAG) + " >>") ;
        jbtnTraceFlags.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showOptions () ;
            }
        });
        jpnlButtons.add  (jbtnTraceFlags, null);

        jpnlOptions.setLayout (lygrbOptions);
        jpnlOptions.setBackground (DscrIConst.BACKGROUND_COLOR) ;
        jlblTraceFlags.setText (DFcgNLS.nlmessage (DSI_PREFERD_TRACE_FLAG)) ;
        jtxtTraceFlags.addKeyListener (new java.awt.event.KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                jtxtTraceFlags_keyTyped (e);
            }
        });
        // Pressing Enter in the field applies the typed flags at once.
        jtxtTraceFlags.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                enableTraceFlags () ;
            }
        });
        jtxtTraceFlags.addFocusListener (new FocusAdapter () {
            public void focusLost (FocusEvent fe) {
                // Flags are applied on focus loss only when the options panel is already hidden.
                if ( ! p_DebugConsole.jpnlOptions.isVisible ()) {
                    enableTraceFlags () ;
                }
            }
        });

        jpnlButtonsAndOptions.setLayout (lybrdButtonsAndActions);
        jpnlOptions.add  (jlblTraceFlags,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 20), 0, 0));
        // The field sits on the row below the label, and its weightx of 1.0 lets it take the spare
        // width of the panel.
        jpnlOptions.add  (jtxtTraceFlags, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 15, 5, 5), 0, 0));

        jpnlButtonsAndOptions.add (jpnlButtons, BorderLayout.SOUTH);
        jpnlButtonsAndOptions.add (jpnlOptions, BorderLayout.NORTH);
        getContentPane ().add (jpnlButtonsAndOptions, BorderLayout.SOUTH);
        // The height of 270 is the same console height that setParentFrame uses when it stacks the
        // console under the parent.
        setSize (800, 270);
        setVisible (false);

        //  Add Listener to close window event.
        addWindowListener(new WindowAdapter() {
            public void windowClosing (WindowEvent we) {
                // Closing the window only hides the shared console held in p_DebugConsole; it is
                // not disposed, so its captured text survives and it can be shown again.
                setVisibleFrame (false);
            }
        });

    }

    //
    //  PURPOSE:    Clears the Console
    //
    public void clearConsole () {
        // Entry tracing here depends on the DEBUG_GUI_SM_TREE flag, which the SM_TREE token turns
        // on in enableTraceFlags.
        if (DFcgTrace.trIsFlagEnabled (DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf (ENTERING + "clearConsole()") ;
        }
        //  Clear console.
        jtxaDebugArea.setText ("") ;

    }

    //
    //  PURPOSE:    Shows or hides the trace flag options
    //
    public void showOptions () {
        if (DFcgTrace.trIsFlagEnabled (DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf (ENTERING + "showOptions()") ;
        }
        //  Show the options.
        if ( ! p_bMoreOptions) {
            // Opening the panel changes the arrow to "<<" and moves focus to the field so the user
            // can type flags straight away.
            jbtnTraceFlags.setText (DFcgNLS.nlmessage (DSI_PREFERD_TRACE_FLAG)  + " <<") ;
            jtxtTraceFlags.requestFocus () ;
            jpnlOptions.setVisible (true) ;
        }
        else {
            jbtnTraceFlags.setText (DFcgNLS.nlmessage (DSI_PREFERD_TRACE_FLAG)  + " >>") ;
            jpnlOptions.setVisible (false) ;
         }
         // The toggle is flipped after the UI change. enableTraceFlags clears it when it hides
         // the panel, so both must keep the same meaning.
         p_bMoreOptions = ! p_bMoreOptions ;
    }  // end of showOptions ()

    //
    //  PURPOSE:    Prints a line of text in the Console 
    //
    public static void println (String textLine) {
        // Text is silently dropped while no console has been created yet.
        if (p_DebugConsole != null) {
            p_DebugConsole.append(textLine + "\n");
        }
    }  // end of println ()

    //
    //  PURPOSE:    Prints a text in the Console 
    //
    public static void print (String text) {
        // Unlike println, no newline is added, so successive calls continue on the same line.
        if (p_DebugConsole != null) {
            p_DebugConsole.append (text);
        }
    }  // end of print ()

    //
    //  PURPOSE:    Prints a text in the Console's text area.
    //
    public void append (String text) {

        //  Append text.
        jtxaDebugArea.append (text);

        //  Scroll to bottom.
        jtxaDebugArea.setCaretPosition(jtxaDebugArea.getDocument().getLength());

    }  // end of append ()

    //
    //  PURPOSE:    Captures the Standard Output (System.out) and Error (System.err)
    //
    public void redirectOutput () {

        synchronized (p_CaptureOutput) {

            // Because the saved streams are static, only the first call captures; later calls,
            // from this console or another instance, return here and leave the current capture in
            // place.
            if (p_HoldStandardOutput != null) {
                //  Already captured.
                return ;
            }

            //  Saves the original output streams, so they can be restored.
            p_HoldStandardOutput = System.out ;
            // The originals must be saved before replacing them, or restoreOutput would have
            // nothing to put back.
            p_HoldStandardError  = System.err ;

            //  Redirects the output & error
            PrintStream printStream = new PrintStream (new DscOutputStream (this)) ;

            // Both streams share one PrintStream, so standard output and error lines appear
            // interleaved in the order they are written.
            System.setOut (printStream) ;
            System.setErr (printStream) ;

        }   //  synchronized (p_CaptureOutput).

    }  //  end of redirectOutput ()

    //
    //  PURPOSE:    Restores the Standard Output (System.out) and Error (System.err)
    //
    public void restoreOutput () {

        synchronized (p_CaptureOutput) {
            //  Restore to original streams
            if (p_HoldStandardOutput == null) {
                // Restoring when nothing is captured does nothing, so repeated calls are harmless.
                return ;
            }

            //  Restore out & error streams to original ones.
            System.setOut (p_HoldStandardOutput) ;
            System.setErr (p_HoldStandardError)  ;

            //  Nullify references
            p_HoldStandardOutput = null ;
            // Clearing the saved streams lets a later redirectOutput capture again.
            p_HoldStandardError  = null ;

       }  // synchronized (p_CaptureOutput)
    }  // end of restoreOutput ()

    //
    //  PURPOSE:   Sets the DscDebugConsole object parent frame
    //
    public static void setParentFrame (JFrame    parentFrame) {

        // parentFrame must not be null; it is used without a check below.
        if (p_DebugConsole == null) {
            p_DebugConsole = new DscDebugConsole () ;
        }

        //  Preserves main parent JFrame.
        p_ParentFrame = parentFrame;

        //  Initialize main parent JFrame.
        Dimension dimension = Toolkit.getDefaultToolkit ().getScreenSize ();
        p_ParentFrame.setSize (800, 420) ;
        // The console is 270 high and sits below the parent, so the pair is centred vertically and
        // raised by 20. On a 1920x1080 screen: x = (1920-800)/2 = 560, y = ((1080-420)-270)/2 - 20
        // = 175, so the console starts at y = 175+420 = 595 and ends at 865.
        p_ParentFrame.setLocation ((dimension.width - p_ParentFrame.getSize ().width) / 2,
            ((dimension.height - p_ParentFrame.getSize ().height) - 270) / 2 - 20);
        p_ParentFrame.setTitle (DFcgNLS.nlmessage (DSI_SM_FRAME_TITLE_DEBUG));

        //  Initialize DscDebugConsole frame
        p_DebugConsole.setSize     (p_ParentFrame.getWidth (), 270) ;
        // The console matches the parent's width and its top edge sits on the parent's bottom
        // edge.
        p_DebugConsole.setLocation (p_ParentFrame.getLocation ().x,
            p_ParentFrame.getLocation ().y + p_ParentFrame.getSize ().height) ;

        p_DebugConsole.setTitle (DFcgNLS.nlmessage (DSI_SM_DEBUG_CONSOLE_TITLE));
        p_DebugConsole.setIconImage (DDsmImageLoader.getImageIcon ("icon_window.gif").getImage());

    }

    //
    //  PURPOSE:    Keeps the console placed below the parent frame.
    //
    public static void adjustLocation () {

        // The console snaps back under the parent only when ciIsAdjacent, given VERTICAL and 17,
        // reports the two frames adjacent; a console the user has moved elsewhere stays where it
        // is.
        if (p_DebugConsole != null     &&
            p_ParentFrame != null      &&
            DFciGuiUtil.ciIsAdjacent (p_ParentFrame, p_DebugConsole,
                                      DFciGuiUtil.VERTICAL, 17)) {

            p_DebugConsole.setLocation (p_ParentFrame.getLocation ().x,
            p_ParentFrame.getLocation ().y + p_ParentFrame.getSize ().height) ;
        }

    }
    //
    //  PURPOSE:    Shows or hides the console, creating it if needed.
    //
    public static void setVisibleFrame (boolean bShow) {

        if (p_DebugConsole == null) {
            // Creating the console here also redirects System.out and System.err, as the
            // constructor calls redirectOutput.
            p_DebugConsole = new DscDebugConsole () ;
        }
        p_DebugConsole.setVisible(bShow);
    }

    //
    //  PURPOSE:    Accept valid characters typed on the jtxtTraceFlags component.
    //
    void jtxtTraceFlags_keyTyped (KeyEvent event) {

        char actualChar = event.getKeyChar ();

        //  Valid chars (A-Z)?
        if ((actualChar >= 'a') && ( actualChar <= 'z')) {
            // Lower-case letters are appended upper-cased at the end of the text, whatever the
            // caret position, and the event is consumed so the lower-case letter is not inserted
            // as well. Flag names are matched in upper case in enableTraceFlags.
            p_DebugConsole.jtxtTraceFlags.setText (p_DebugConsole.jtxtTraceFlags.getText () +
                                    Character.toUpperCase (event.getKeyChar()));
            //  caps lock is off? Make it !!!
            event.consume () ;
        }
        //  Space or comma?
        //  To avoid errors when user compose, for example: 'sm config, sm detail'
        else if ((actualChar == ' ')  ||  (actualChar == ',')) {
            String texto = p_DebugConsole.jtxtTraceFlags.getText();
            // Empty text counts as ending in ',' so a leading space or comma adds nothing.
            // Example: "SM" plus a space becomes "SM, "; typing ',' then adds nothing, because the
            // text already ends in ' '.
            char ultimoCaracter = (texto.length() > 0) ? texto.charAt(texto.length() - 1) : ',';
            if ((ultimoCaracter != ' ') && (ultimoCaracter != ',')) {
                p_DebugConsole.jtxtTraceFlags.setText (texto + ", ");
            }
            event.consume () ;
        }
        //  Dash becomes underscore.
        else if (actualChar == '-') {
            // '-' is stored as '_' so names like "SM-TREE" match the underscore names that
            // enableTraceFlags expects.
            p_DebugConsole.jtxtTraceFlags.setText (p_DebugConsole.jtxtTraceFlags.getText () + "_");
            event.consume () ;
        }
        //  Not alphabetic, underscore, Backspace, Return or Del?
        else if (! ((actualChar >= 'A') && (actualChar <= 'Z'))  &&
                 (actualChar != '_')                             &&
                 (actualChar != '\b')                            &&
                 (actualChar != '\n')                            &&
                 (actualChar != KeyEvent.VK_DELETE )) {
            // Upper-case letters, '_', backspace, newline and delete pass through to the field
            // unchanged; any other character beeps and is discarded.
            getToolkit ().beep ();
            event.consume();
        }

    }  //  end of jtxtTraceFlags_keyTyped ()

    //
    //  PURPOSE:    Set trace flags.
    //              Depending on the input chars, calls DFcgTrace.setFlag (true|false).
    //
    public static void enableTraceFlags () {

        // Collects the unknown names, separated by ", ", for the error dialog.
        String  invalidTFlags = "" ;

        //  All flags is set to false.
        DFcgTrace.trSetAllFlags(false) ;

        //  Retrieves the trace Flags declared on the jtxtTraceFlags text field.
        StringTokenizer token   = new StringTokenizer (p_DebugConsole.jtxtTraceFlags.getText(), ",");

        while (token.hasMoreTokens ()) {
            // Tokens split on commas and are trimmed, so "SM, NLS" yields "SM" and "NLS". Matching
            // is case-sensitive, so text set through setTraceFlags must already be upper case.
            String  flag = token.nextToken().trim() ;
            if (flag.equals ("NLS")) {
                DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_NLS, true);
            }
            else if (flag.equals ("HELP")) {
                DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_HELP, true);
            }
            else if (flag.equals ("INSTR")) {
                DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_INSTR, true);
            }
            else if ((flag.equals ("SM")) || (flag.equals ("SM_ALL"))) {
                DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_SM, true);
                // SM_ALL is matched by this branch, so it turns on the base SM flag and each SM
                // sub-flag listed here.
                if (flag.equals ("SM_ALL")) {
                    DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_SM_DETAIL, true);
                    DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_SM_OPT, true);
                    DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_SM_LOGON, true);
                    DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_SM_CONFIG, true);
                    DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_SM_BROWSER, true);
                    DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_SM_COMM, true);
                    DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_SM_LOGIC, true);
                    DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_SM_LOGIC_TREE, true);
                }
            }
            else if ((flag.equals ("SM_DETAIL")) || (flag.equals ("SM_ALL"))) {
                DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_SM_DETAIL, true);
            }
            else if ((flag.equals ("SM_OPT")) || (flag.equals ("SM_ALL"))) {
                DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_SM_OPT, true);
            }
            else if ((flag.equals ("SM_LOGON")) || (flag.equals ("SM_ALL"))) {
                DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_SM_LOGON, true);
            }
            else if ((flag.equals ("SM_CONFIG")) || (flag.equals ("SM_ALL"))) {
                DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_SM_CONFIG, true);
            }
            else if ((flag.equals ("SM_BROWSER")) || (flag.equals ("SM_ALL"))) {
                DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_SM_BROWSER, true);
            }
            else if (flag.equals ("SM_TREE")) {
                // SM_TREE has its own flag, which SM_ALL does not turn on.
                DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_SM_TREE, true);
            }
            else if ((flag.equals ("SM_COMM")) || (flag.equals ("SM_ALL"))) {
                DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_SM_COMM, true);
            }
            else if ((flag.equals ("SM_LOGIC")) || (flag.equals ("SM_ALL"))) {
                DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_SM_LOGIC, true);
            }
            else if ((flag.equals ("SM_LOGIC_TREE")) || (flag.equals ("SM_ALL"))) {
                DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_SM_LOGIC_TREE, true) ;
            } else if ((flag.equals("XML_OPT")) || (flag.equals("PREF_ALL"))) {
                DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_XML_OPT, true);
                // PREF_ALL is handled in this branch, which turns on XML_OPT, PREF and
                // PREF_DETAIL; PREF_TREE and PREF_FDA have to be named separately.
                if (flag.equals("PREF_ALL")) {
                    DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_PREF, true) ;
                    DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL, true) ;
                }
            }
            else if ((flag.equals ("PREF")) || (flag.equals ("PREF_ALL"))) {
                DFcgTrace.trSetFlag (DFcgTraceIds.DEBUG_GUI_PREF, true) ;
            } else if ((flag.equals("PREF_DETAIL")) || (flag.equals("PREF_ALL"))) {
                DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL, true) ;
            }  else if( flag.equals("PREF_TREE") ) {
                DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF_TREE, true);
            }  else if( flag.equals("PREF_FDA") ) {
                DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF_FDA, true);
            }
            else if (flag.equals ("COMGUI")) {
                DFcgTrace.trSetFlag (DSharedTraceIds.DEBUG_COMGUI, true);
            }
            else if (flag.equals ("GUI")) {
                DFcgTrace.trSetFlag (DSharedTraceIds.DEBUG_GUI, true);
            }
            //  Invalid Trace Flag Detected !!!
            else {
                // Keeps going after an unknown name, so every unknown name is reported at once and
                // each known name is still applied.
                if (invalidTFlags.equals ("")){
                    invalidTFlags += flag;
                }
                else{
                    invalidTFlags += ", " + flag;
                }
                DFcgTrace.trPrintf ("DscDebugConsole.enableTraceFlags() -> Invalid Trace Flag: " + flag);
            }
        }   // while (token.hasMoreTokens ())

        //  Recompose Trace Flags Label.
        if (invalidTFlags.equals (""))
        {
            //  Hide the options.
            p_DebugConsole.jbtnTraceFlags.setText (DFcgNLS.nlmessage (DSI_PREFERD_TRACE_FLAG)  +
                                                    " >>") ;
            // Reached only when every token matched. The panel is hidden and the toggle cleared,
            // matching showOptions after hiding.
            p_DebugConsole.jpnlOptions.setVisible (false) ;
            // Reached only when no name failed. After an error the panel stays open so the user
            // can correct the text, while the known flags are already on.
            p_DebugConsole.p_bMoreOptions = false ;
        }
        else
        {
            //  Show an alert with invalid trace flags values
            JOptionPane.showMessageDialog
                (p_ParentFrame,
                DFcgNLS.nlmessage (DSI_SM_INVALID_TRACE_FLAGS, new Object[] {invalidTFlags}),
                DFcgNLS.nlmessage (DSI_SM_ERROR_MESSAGE),
                JOptionPane.ERROR_MESSAGE);
        }

    }  //  end of enableTraceFlags ()

    //
    //  PURPOSE:    Return the list of enabled trace flags.
    //
    public static String getTraceFlags () {

        String  tFlags = "" ;

        if (p_DebugConsole != null) {
            // Returns the raw field text, which may include names that enableTraceFlags rejected;
            // it returns an empty string when no console exists.
            tFlags = p_DebugConsole.jtxtTraceFlags.getText () ;
        }

        return  tFlags ;

    }  // end of getTraceFlags ()

    //
    //  PURPOSE:    Set the list of enabled trace flags.
    //
    public static void setTraceFlags (String tFlags) {

        if (p_DebugConsole != null) {
            // Only the text changes; no flag is turned on until enableTraceFlags runs.
            p_DebugConsole.jtxtTraceFlags.setText (tFlags) ;
        }

    }  // end of setTraceFlags ()

    //
    //  PURPOSE:    Lists all threads (-1) or dumps the stack for the given thread index.
    //
    public static synchronized void showThreadsDump( int nThread) {
        // The calling thread is left out of the listing with -1, since it is the one doing the
        // printing.
        Thread thread = Thread.currentThread () ;
        // The list is rebuilt on each call, so an index from an earlier listing points to the same
        // thread only while the set of threads has not changed.
        Thread[] threads = getAllThreads () ;

        if (nThread == -1) {
            // Output goes through System.out, so while it is redirected the dump appears in the
            // console itself.
            System.out.println ("\n-----------  Threads ------------") ;

            for (int i = 0 ; i < threads.length ; i++) {
                Thread nthread = threads [i] ;
                if (nthread != thread) {
                    System.out.println (i + " -> " + nthread);
                }
            }
        }
        else {
            System.out.println ("\n---------  Dump Thread ----------") ;
            // An index past the end prints only the header and footer lines; the key handler
            // passes only -1 or 0 to 9.
            if (nThread < threads.length) {
                System.out.println ( nThread + " -> " + threads [nThread]);
                StackTraceElement[] stack = threads [nThread].getStackTrace () ;
                for (int i = 0 ; i < stack.length ; i++) {
                    System.out.println ("\tat " + stack [i]);
                }
            }
        }
        System.out.println ("---------------------------------\n") ;
    }   // showThreadsDump ()

    /**
     * Returns every thread in all groups under the root group, in enumerate order.
     */
    private static Thread[] getAllThreads () {

        ThreadGroup topThreadGroup = getTopThreadGroup () ;

        /* This is a temporary array. We will probably need to loop a few times */
        Thread[] threads ;
        int      active  ;
        int      size    = 2 ;

        /* Since this is a race, keep looping until the array is larger than the thread count */
        while (true) {
            // enumerate silently drops the threads that do not fit, so a result equal to the size
            // may be cut short. The size doubles until the count is below it. Example with 5
            // threads: size 2 returns 2, size 4 returns 4, size 8 returns 5, which ends the loop.
            threads = new Thread[size] ;
            active = topThreadGroup.enumerate (threads) ;   // Return the number of active threads
            if (active < size) {
                break ;
            }
            size *= 2 ;
        }

        /* Copy the active threads (by this point we are guaranteed we have an array big enough to hold them all) */
        Thread[] activeThreads = new Thread[active] ;
        // Trims the null slots after the last thread, so every entry in the result is non-null.
        System.arraycopy (threads, 0, activeThreads, 0, active) ;

        return activeThreads ;

    } // getAllThreads ()

    /**
     * Climbs getParent from the current thread's group until it reaches null, and returns the last
     * group found; enumerate on that group also covers all its subgroups.
     */
    private static ThreadGroup getTopThreadGroup () {

        ThreadGroup topThreadGroup = Thread.currentThread().getThreadGroup() ;
        ThreadGroup temp = topThreadGroup ;

        while ((temp = temp.getParent()) != null) {
          topThreadGroup = temp ;
        }
        return topThreadGroup ;

    } // getTopThreadGroup ()

    // ==================== Action Methods ==================================

    //
    //  PURPOSE:	Saves the console text to a file chosen by the user.
    //
    void showSaveAsDialog () {

        File   outputFile ;
        JFileChooser chooseFileDlg = new JFileChooser () ;

        // The dialog is modal and centred on the console; cancelling it writes nothing.
        int returnVal = chooseFileDlg.showSaveDialog (this) ;

        if  (returnVal == JFileChooser.APPROVE_OPTION) {

            outputFile = chooseFileDlg.getSelectedFile () ;

            try {
                //  If file already exist, confirms overwriting.
                if (outputFile.exists ()) {
                    Object args [] = { outputFile.getName ()} ;
                    String  msgOverwrite
                        = DFcgNLS.nlmessage (CLI_Rest_Image_To_File_Confirm, args) ;

                    int ret = JOptionPane.showConfirmDialog (this, msgOverwrite,
                                                DFcgNLS.nlmessage (DSI_PREFER_WARNING),
                                                JOptionPane.YES_NO_OPTION) ;

                    // Only an explicit No stops the save; any other result, including closing the
                    // dialog, goes on to overwrite the file.
                    if (ret == JOptionPane.NO_OPTION) {
                        return ;
                    }
                } // if

                // FileWriter replaces the file's contents and uses the platform's default
                // character encoding.
                FileWriter out = new FileWriter (outputFile) ;
                try {
                    out.write (jtxaDebugArea.getText ()) ;
                    out.flush () ;
                }
                finally {
                    // Closing in finally releases the file even when write or flush throws.
                    out.close () ;
                }
            } // try
            catch (IOException ex) {
                // printStackTrace writes to System.err, so while output is redirected the failure
                // shows in the console itself.
                ex.printStackTrace () ;
            }
        }  // if

    }  // end of showSaveAsDialog ()

}  // end of class DscDebugConsole

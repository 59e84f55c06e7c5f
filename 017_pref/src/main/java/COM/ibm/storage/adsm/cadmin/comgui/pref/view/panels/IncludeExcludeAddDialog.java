/*
 * Modal dialog that composes a new include/exclude statement, or edits one, for the IncludeExclude
 * page's statement list. The user picks a category, which refills the type list. Then the user
 * picks a type, which shows or hides the management class, image type and snapshot cache size
 * controls, and types or browses for a file pattern. When the window opens, the dialog loads its
 * management classes and, in edit mode, parses the page's selected statement back into the
 * controls. On OK, buildStatement turns the controls into one string, which is appended to the
 * page's list model or replaces the selected entry before the page is notified. The page object is
 * the shared state used throughout: its list and model, help and mnemonic services, and editor
 * feature checks.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionDataController;
import COM.ibm.storage.adsm.cadmin.comgui.pref.resources.IConst;
import COM.ibm.storage.adsm.cadmin.comgui.pref.resources.IOptionsFormat;
import COM.ibm.storage.adsm.cadmin.comgui.pref.resources.IOptionsName;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsFormat;
import COM.ibm.storage.adsm.shared.comgui.JNumComboBox;

import com.ibm.ps.uil.help.UilComponentLevelHelpViewBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Implements the NLS and option constant interfaces so that message ids such as DSI_PREFERI_DEFINE
 * can be used unqualified.
 */
public class IncludeExcludeAddDialog extends JDialog implements IOptionsFormat, IOptionsName, IConst, DFcgNLSMsgs
{

    BorderLayout lybrdIncludeExcludeAdd = new BorderLayout();
    private OptionDataController p_OptionDataController;
    private IncludeExclude p_InclExclPage;

    /**
     * True appends the built statement to the page's list on OK. False replaces the list's
     * selected entry and pre-fills the controls from it when the window opens.
     */
    private boolean p_bAddMode = true;
    protected String p_sClassNameFull = getClass().getName();
    /**
     * Simple class name for trace output: for a.b.IncludeExcludeAddDialog, lastIndexOf finds the
     * last dot and the substring starts one character past it, giving IncludeExcludeAddDialog.
     */
    protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);

    JPanel jpnlContents = new JPanel();
    BorderLayout lybrdContents = new BorderLayout();
    Border brdContents;

    private UilComponentLevelHelpViewBean p_FieldDescriptionArea;


    JPanel jpnlButtons = new JPanel();
    FlowLayout lyflwButtons = new FlowLayout();
    JButton jbtnCancel = new JButton();
    JButton jbtnOk = new JButton();

    JPanel jpnlDefineOpt = new JPanel();
    GridBagLayout lygrbDefineOpt = new GridBagLayout();

    JLabel jlblCategory = new JLabel();
    /**
     * Nothing is selected at start, and the constructor appends the HSM category only when the
     * editor supports it.
     */
    JComboBox jcmbCategory = new JComboBox(DscrIOptionsFormat.categories);

    JLabel jlblType = new JLabel();
    /**
     * Starts with the backup types but is refilled whenever a category is chosen; the item
     * listener treats index 0 as no real type and keeps the file field disabled.
     */
    JComboBox jcmbType = new JComboBox(DscrIOptionsFormat.backupTypes);


    JLabel jlblImageType = new JLabel();
    JComboBox jcmbImageType = new JComboBox(DscrIOptionsFormat.imageTypes);

    JLabel jlblMgmtClass = new JLabel();
    /**
     * Filled when the window opens; index 0 is the none entry from loadOptionData, so only an
     * index above 0 is a real class.
     */
    JComboBox jcmbMgmtClass = new JComboBox();

    JLabel jlblCacheSize = new JLabel();

    JNumComboBox jcmbCacheSize = new JNumComboBox(DscrIOptionsFormat.percentual);


    JLabel jlblInclExclFile = new JLabel();

    JTextField jtxtInclExclFile = new JTextField();
    JButton jbtnBrowseFile = new JButton();

    // Construct the dialog
    public IncludeExcludeAddDialog(IncludeExclude p_InclExclPage, boolean p_bAddMode)
    {
        // The owner is a fresh hidden frame and the second argument makes the dialog modal, as
        // setModal below does again.
        super(new JFrame(), true);
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".IncludeExcludeAddDialog(" + String.valueOf(p_OptionDataController) + ")");

        setTitle(DFcgNLS.nlmessage(DSI_PREFERI_DEFINE));

        // Both fields must be set before jbInit, because jbInit's SupportsOptValues checks and
        // mnemonic setup call into the page.
        this.p_bAddMode = p_bAddMode;
        this.p_InclExclPage = p_InclExclPage;

        // call set help (add's listners)
        p_InclExclPage.setHelpFor(jpnlContents, DSI_PREFERI_DEFINE, DSI_PREFERI_INCLUDE_EXCLUDE_DEFINE);
        p_InclExclPage.setHelpFor(jpnlButtons, DSI_PREFERI_DEFINE, DSI_PREFERI_INCLUDE_EXCLUDE_DEFINE);

        //set up this dialogs layout
        try
        {
            // A failure in jbInit is only printed, and the constructor goes on to show the dialog.
            jbInit();
            pack();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The HSM category is offered only when the editor reports the hsmOpt feature.
        if (p_InclExclPage.p_BasePrefEditor.isFeatureSupported("hsmOpt"))
            jcmbCategory.addItem(DFcgNLS.nlmessage(DSI_PREFEI_HSM));

        setModal(true);
        // For a modal dialog show blocks until the dialog is hidden or disposed, so the
        // constructor returns only after OK, Cancel or closing.
        show();
    }

    //Component initialization
    void jbInit() throws Exception
    {
        //get trace level:
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");


        //panel options holder
        jpnlContents.setPreferredSize(new Dimension(600, 400));
        jpnlContents.setLayout(lybrdContents);
        brdContents = BorderFactory.createLineBorder(SystemColor.controlText, 1);
        jpnlContents.setBorder(brdContents);


        // load the option data once the dialog is opened
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent event) {
                // Loading waits for windowOpened because the constructor is blocked inside show;
                // loadOptionData and parseStatement then run on the event thread.
                this_windowOpened(event);
            }
        });

        getContentPane().setLayout(lybrdIncludeExcludeAdd);

        //Help :
        p_FieldDescriptionArea = new UilComponentLevelHelpViewBean();

        //make labels visible to mnemonic:
        jlblCategory.setLabelFor(jcmbCategory);
        jlblType.setLabelFor(jcmbType);
        jlblCacheSize.setLabelFor(jcmbCacheSize);
        jlblInclExclFile.setLabelFor(jtxtInclExclFile);

        // key listener for pressing enter during edit file name:  
        jtxtInclExclFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jtxtInclExclFile_actionPerformed(event);
            }
        });

        //Order for focus 
        jcmbCategory.setNextFocusableComponent(jcmbType);
        jcmbType.setNextFocusableComponent(jcmbMgmtClass);

        //Help
        jpnlContents.add(p_FieldDescriptionArea, BorderLayout.LINE_START);

        jpnlDefineOpt.setLayout(lygrbDefineOpt);

        jlblCategory.setText(DFcgNLS.nlmessage(DSI_PREFERI_CATEGORY));

        // Cleared before the listener is attached, so no action event refills the type list yet.
        jcmbCategory.setSelectedIndex(-1);
        jcmbCategory.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jcmbCategory_actionPerformed(event);
            }
        });



        jlblType.setText(DFcgNLS.nlmessage(DSI_PREFERI_TYPE));
        jlblType.setEnabled(false);
        // The type list stays disabled until a category is chosen; jcmbCategory_actionPerformed
        // enables it.
        jcmbType.setEnabled(false);
        jcmbType.setVisible(true);
        // logic for visualizing this one:
        jcmbType.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                jcmbType_itemStateChanged(event);
            }
        });
        jcmbType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jcmbType_actionPerformed(event);
            }
        });


        jlblMgmtClass.setText(DFcgNLS.nlmessage(DSI_PREFERI_MGMTCLASS));
        // Hidden until HandleTypeOption sees one of the include types.
        jlblMgmtClass.setVisible(false);
        jcmbMgmtClass.setVisible(false);

        //for image type:
        jlblImageType.setVisible(false);
        jlblImageType.setText(DFcgNLS.nlmessage(DSI_PREFERI_IMAGE_TYPE));
        jcmbImageType.setVisible(false);

        // Without snapshot support the snapshot image type is removed, so it can be neither chosen
        // nor matched by parseStatement's IMAGETYPE lookup.
        if (!SupportsOptValues(DFcgNLS.nlmessage(DSI_PREFERI_IMAGE_TYPE_SNAPSHOT)))
        {
            jcmbImageType.removeItem(DFcgNLS.nlmessage(DSI_PREFERI_IMAGE_TYPE_SNAPSHOT));
        }

        jcmbImageType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jcmbImageType_actionPerformed(event);
            }
        });

        jlblCacheSize.setText(DFcgNLS.nlmessage(DSI_PREFERIS_CACHE_SIZE));

        // Editable, so a cache size that is not among the preset values can be typed or set by
        // parseStatement.
        jcmbCacheSize.setEditable(true);
        jcmbCacheSize.setPreferredSize(new Dimension(80, 22));
        jcmbCacheSize.setLimited(true);

        if (!SupportsOptValues(DFcgNLS.nlmessage(DSI_PREFERI_IMAGE_TYPE_SNAPSHOT)))
        {
            jlblCacheSize.setVisible(false);
            jcmbCacheSize.setVisible(false);
        }

        jlblInclExclFile.setText(DFcgNLS.nlmessage(DSI_PREFERI_FILE_OR_PATTERN));
        // The label, the field and Browse stay disabled until a real type (index above 0) is
        // selected.
        jlblInclExclFile.setEnabled(false);
        jtxtInclExclFile.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent event) {
                jtxtInclExclFile_keyTyped(event);
            }
        });

        jtxtInclExclFile.setEnabled(false);
        jtxtInclExclFile.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent event) {
                jtxtInclExclFile_focusLost(event);
            }
        });

        jbtnBrowseFile.setEnabled(false);
        jbtnBrowseFile.setText(DFcgNLS.nlmessage(DSI_PREFER_BROWSE));
        jbtnBrowseFile.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent event) {
                jbtnBrowseFile_actionPerformed(event);
            }
        });

        //panel for buttons :
        jpnlButtons.setPreferredSize(new Dimension(137, 32));
        jpnlButtons.setLayout(lyflwButtons);
        lyflwButtons.setAlignment(FlowLayout.RIGHT);
        lyflwButtons.setVgap(3);

        // OK starts disabled and is enabled only by a non-empty pattern, seen on typing, focus
        // loss, Browse, a type change or a parsed statement.
        jbtnOk.setEnabled(false);

        jbtnOk.setPreferredSize(new Dimension(100, 24));
        jbtnOk.setMargin(new Insets(2, 2, 2, 2));
        jbtnOk.setText(DFcgNLS.nlmessage(DSI_PREFER_OK));
        jbtnOk.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent event) {
                jbtnOk_actionPerformed(event);
            }
        });

        jbtnCancel.setPreferredSize(new Dimension(100, 24));
        jbtnCancel.setMargin(new Insets(2, 2, 2, 2));
        jbtnCancel.setText(DFcgNLS.nlmessage(DSI_PREFER_CANCEL));
        jbtnCancel.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent event) {
                jbtnCancel_actionPerformed(event);
            }
        });
        jpnlButtons.add(jbtnOk, null);
        jpnlButtons.add(jbtnCancel, null);



        // Rows 0 to 11 stack category, type, management class, image type, cache size and file
        // pattern, each label above its control. Left insets of 10, 30 and 50 pixels nest the
        // optional controls under the type, and Browse sits in column 1 beside the pattern field.
        jpnlDefineOpt.add(jlblCategory, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 10, 0, 0), 0, 0));
        jpnlDefineOpt.add(jcmbCategory, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 20), 0, 0));
        jpnlDefineOpt.add(jcmbType, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 20), 0, 0));
        jpnlDefineOpt.add(jlblType, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
        jpnlDefineOpt.add(jlblMgmtClass, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 30, 0, 0), 0, 0));
        jpnlDefineOpt.add(jcmbMgmtClass, new GridBagConstraints(0, 5, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 20), 0, 0));
        jpnlDefineOpt.add(jlblImageType, new GridBagConstraints(0, 6, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 30, 0, 0), 0, 0));
        jpnlDefineOpt.add(jcmbImageType, new GridBagConstraints(0, 7, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 20), 0, 0));
        jpnlDefineOpt.add(jlblCacheSize, new GridBagConstraints(0, 8, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 50, 0, 0), 0, 0));
        jpnlDefineOpt.add(jcmbCacheSize, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 50, 0, 0), 0, 0));
        jpnlDefineOpt.add(jlblInclExclFile, new GridBagConstraints(0, 10, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
        jpnlDefineOpt.add(jtxtInclExclFile, new GridBagConstraints(0, 11, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 1), 0, 0));
        jpnlDefineOpt.add(jbtnBrowseFile, new GridBagConstraints(1, 11, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20), 0, -5));


        jpnlContents.add(jpnlDefineOpt, BorderLayout.CENTER);

        getContentPane().add(jpnlContents, BorderLayout.CENTER);
        getContentPane().add(jpnlButtons, BorderLayout.SOUTH);

        // Mnemonics are assigned only when the page supports them, and only after all texts above
        // are set.
        if (p_InclExclPage.isMnemonicSupportAvailable())
        {
            setMnemonic();
        }

    }

    public void loadOptionData()
    {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");

        //set up mgmt class: :
        jcmbMgmtClass.addItem(DFcgNLS.nlmessage(DSI_PREFEI_NONE));

        p_InclExclPage.addOptionGui(jcmbMgmtClass, "McList", DSI_PREFERI_MGMTCLASS, DSI_PREFERI_MGMTCLASS_FDA_DESC);

        p_InclExclPage.loadComboBoxData("InclExclPanel");

        // Reset after the loads above, so the page's changed flag is left false.
        p_InclExclPage.setOptionsChanged(false);
        // Kept hidden until HandleTypeOption shows it for an include type.
        jcmbMgmtClass.setVisible(false);

        p_InclExclPage.setHelpFor(jcmbCategory, DSI_PREFERI_CATEGORY, DSI_PREFERI_CATEGORY_FDA_DESC);
        p_InclExclPage.setHelpFor(jcmbType, DSI_PREFERI_TYPE, DSI_PREFERI_TYPE_FDA_DESC);
        p_InclExclPage.setHelpFor(jcmbImageType, DSI_PREFERI_INCLUDE_IMAGE, DSI_PREFERI_INCLUDE_IMAGE_FDA_DESC);
        p_InclExclPage.setHelpFor(jcmbCacheSize, DSI_PREFERIS_CACHE_SIZE, DSI_PREFERIS_CACHE_SIZE_FDA_DESC);
        p_InclExclPage.setHelpFor(jtxtInclExclFile, DSI_PREFERI_FILE_OR_PATTERN, DSI_PREFERI_FILE_OR_PATTERN_FDA_DESC);
        p_InclExclPage.setHelpFor(jbtnBrowseFile, DSI_PREFER_BROWSE, DSI_PREFERI_FILE_OR_PATTERN_FDA_DESC);

        p_InclExclPage.setHelpFor(jbtnOk, DSI_PREFER_OK, DSI_PREFERI_INCLUDE_EXCLUDE_DEFINE);
        p_InclExclPage.setHelpFor(jbtnCancel, DSI_PREFER_CANCEL, DSI_PREFERI_INCLUDE_EXCLUDE_DEFINE);

    }

    /**
	 * Builds a statment of the form: <TYPE> <File/Patern> <MC> <ImageType>  <SnapShotCacheSize>
	 */
    String buildStatement()
    {
        // Result has the form TYPE "pattern" [class] [IMAGETYPE=X [SNAPSHOTCACHESIZE=n]]. Null
        // means there is nothing to add, and jbtnOk_actionPerformed then leaves the list
        // unchanged.
        String type = jcmbType.getSelectedItem().toString();
        if (type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_NONE)))
        {
            return null;
        }
        // The pattern is always wrapped in double quotes, so parseStatement can read a pattern
        // containing spaces as one piece.
        String statement = type.concat(" \"");

        String typedItem = jtxtInclExclFile.getText();

        // An empty pattern, or one equal to the none label, yields no statement.
        if (typedItem.equals("") || typedItem.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_NONE)))
        {
            return null;
        }
        // The closing quote is followed by a space, and the management class step adds another,
        // giving two spaces before the class.
        statement = statement.concat(typedItem).concat("\" ");

        // check for MC - Only allow in include: (if MC is defined)
        if ((
                type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE)) ||
                type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_BACKUP)) ||
                type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_FILE)) ||
                type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_IMAGE))) &&
                jcmbMgmtClass.getSelectedIndex() > 0)
        {

            // Only the four include types carry a class, and index 0 (none) adds nothing.
            String mgmtClass = jcmbMgmtClass.getSelectedItem().toString();
            statement = statement.concat(" ").concat(mgmtClass);
        }

        // add image type, cache is only need for snapshot:
        if (SupportsOptValues(jcmbType.getSelectedItem().toString()) &&
                jcmbImageType.getSelectedIndex() > 0)
        {
            // SupportsOptValues admits the include-image type here, and image type index 0 adds
            // nothing.
            String imageType = jcmbImageType.getSelectedItem().toString();

            // The image type is upper-cased, which parseStatement's case-insensitive lookup still
            // accepts.
            statement = statement.concat(" IMAGETYPE=").concat(imageType.toUpperCase());

            if (imageType.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFERI_IMAGE_TYPE_SNAPSHOT)))
            {

                // Example: with type T, pattern /data, class MC1, image type snap (the snapshot
                // label) and cache 40, the result is T "/data"  MC1 IMAGETYPE=SNAP
                // SNAPSHOTCACHESIZE=40.
                statement = statement.concat(" SNAPSHOTCACHESIZE=").concat(jcmbCacheSize.getSelectedItem().toString());
            }
        }
        return statement;
    }

    /**
     * Reverse of buildStatement for edit mode: it fills category, type, pattern, management class,
     * image type and cache size from the page's selected statement. It needs a selected list entry
     * and the management classes already loaded, which this_windowOpened ensures by calling
     * loadOptionData first.
     */
    void parseStatement()
    {

        // The tokenizer splits on single spaces and skips empty tokens, so the double space that
        // buildStatement puts before a management class is harmless; a quoted pattern is read
        // whole up to its closing quote.
        String selectedStatement = p_InclExclPage.jlstStatements.getSelectedValue().toString();
        // parse selected value:
        StringTokenizer tokens = new StringTokenizer(selectedStatement, " ");
        // The first token is the type, and the category is derived from it.
        String t = tokens.nextToken();

        String category = findCategory(t);

        // An unknown type leaves the fields empty with OK disabled, and HandleTypeOption hides the
        // optional controls for whatever type is current.
        if (category.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_NONE)))
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                DFcgTrace.trPrintf(p_sClassName + ".parseStatement() -> " + "Error not such category for type: " + t);
            jbtnOk.setEnabled(false);
            HandleTypeOption();
            return;
        }

        // update comboBox for category:
        jcmbCategory.setSelectedItem(category);

        // When the category is in the list, selecting it above already fires
        // jcmbCategory_actionPerformed, which fills and enables the types; the list is filled
        // again here before the type token is matched.
        setTypeForCategory(category);
        // select correct item
        // t now holds the include/inexclude and we know the category
        locateTypeOption(t);

        // Shows the management class or image controls for the matched type before the rest of the
        // statement is read.
        HandleTypeOption();
        // next token is <input to filter>
        String pattern;
        // Everything after the type token, trimmed. For T "/my dir"  MC1 this gives "/my dir"
        // MC1; the next line finds the closing quote at index 8, so the pattern is /my dir and the
        // tokens continue over the text after the quote.
        String rest = selectedStatement.substring(selectedStatement.indexOf(t) + t.length()).trim();
        // A leading single or double quote is matched with the next occurrence of the same
        // character. end stays -1 when there is no such quote or rest is a single character.
        int end = (rest.length() > 1 && (rest.charAt(0) == '"' || rest.charAt(0) == '\'')) ? rest.indexOf(rest.charAt(0), 1) : -1;
        if (end != -1)
        {
            pattern = rest.substring(1, end);
            tokens = new StringTokenizer(rest.substring(end + 1), " ");
        }
        else
            pattern = GetQuotedToken(tokens.nextToken());
        // Without a closed leading quote, the next space-separated token is used with its quotes
        // stripped by GetQuotedToken. A null result (an opening quote not closed in that token)
        // leaves the field as it was.
        if (pattern != null)
            jtxtInclExclFile.setText(pattern);
        // A statement with only a type and a pattern stops here, before the OK check further down.
        if (!tokens.hasMoreTokens())
        {
            // ready with tokens do not parse for MC
            return;
        }
        t = tokens.nextToken();
        // A token without = is taken as a management class, but is matched only when classes
        // beyond the none entry are loaded. Otherwise it stays in t, and the option loop ignores
        // it because it has no =.
        if (t.indexOf('=') == -1)
        {
            if (jcmbMgmtClass.getItemCount() > 1)
            {
                // mgmt class:
                locateTypeOption(t);

                // read in next token
                if (tokens.hasMoreTokens())
                    t = tokens.nextToken();
            }
        }

        // Options are read only for the include-image type, and each key=value token is split at
        // its first =.
        if (SupportsOptValues(jcmbType.getSelectedItem().toString()))
        {
            while (true)
            {
                int pos = t.indexOf('=');
                if (pos != -1)
                {
                    // get name=value pair
                    String key = String.copyValueOf(t.toCharArray(), 0, pos);
                    // For IMAGETYPE=SNAPSHOT, pos is 9, the key is IMAGETYPE and the value is the
                    // 8 characters from index 10.
                    String value = String.copyValueOf(t.toCharArray(), pos + 1, t.length() - pos - 1);
                    if (key.equalsIgnoreCase("IMAGETYPE"))
                    {
                        // The value is looked up in the type and class lists before the image
                        // types, ignoring case, so the upper-cased form written by buildStatement
                        // still selects its image item.
                        locateTypeOption(value);
                    }
                    else if (key.equalsIgnoreCase("SNAPSHOTCACHESIZE"))
                    {
                        jcmbCacheSize.setSelectedItem(value);
                    }
                }
                // The loop ends when the tokens run out; keys other than the two above are
                // skipped.
                if (tokens.hasMoreTokens())
                {
                    t = tokens.nextToken();
                }
                else
                {
                    break;
                }
            }
        }
        // OK is enabled once a pattern has been filled in.
        if (!jtxtInclExclFile.getText().equals(""))
            jbtnOk.setEnabled(true);

        // Run again so that the cache size shows when the parsed image type is snapshot.
        HandleTypeOption();
        return;
    }

    /**
	 * Based on the t pararm which is the statment type finds the correct category
	 */
    String findCategory(String t)// return the category
    {
        // The arrays are searched in the order backup, archive, include/exclude, HSM, restore,
        // ignoring case, so a type listed in more than one array gets the first matching category.
        for (int i = 0; i < DscrIOptionsFormat.backupTypes.length; i++)
        {
            if (t.equalsIgnoreCase(DscrIOptionsFormat.backupTypes[i].toString()))
            {
                return DFcgNLS.nlmessage(DSI_PREFEI_BACKUP);
            }
        }
        for (int i = 0; i < DscrIOptionsFormat.archiveTypes.length; i++)
        {
            if (t.equalsIgnoreCase(DscrIOptionsFormat.archiveTypes[i].toString()))
            {
                return DFcgNLS.nlmessage(DSI_PREFEI_ARCHIVE);                
            }
        }
        for (int i = 0; i < DscrIOptionsFormat.inclExclFileTypes.length; i++)
        {
            if (t.equalsIgnoreCase(DscrIOptionsFormat.inclExclFileTypes[i].toString()))
            {
                return DFcgNLS.nlmessage(DSI_PREFEI_INCLEXCL_CATAGORY);                
            }
        }
        for (int i = 0; i < DscrIOptionsFormat.hsmTypes.length; i++)
        {
            if (t.equalsIgnoreCase(DscrIOptionsFormat.hsmTypes[i].toString()))
            {
                return DFcgNLS.nlmessage(DSI_PREFEI_HSM);                
            }
        }
        for (int i = 0; i < DscrIOptionsFormat.restoreTypes.length; i++)
        {
            if (t.equalsIgnoreCase(DscrIOptionsFormat.restoreTypes[i].toString()))
            {
                return DFcgNLS.nlmessage(DSI_PREFEI_RESTORE);                
            }
        }
        // Unknown types give the none label, which parseStatement checks for.
        return DFcgNLS.nlmessage(DSI_PREFEI_NONE); // default no value
    }

    /*
	 * Set the type combo-box values according to category selected
	 */
    void setTypeForCategory(String category)
    {


        // Each branch clears and refills the type list. Adding the first item to the emptied list
        // selects it, so index 0 ends up selected and the type listeners see that change. An
        // unknown category leaves the list as it was.
        if (category.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_BACKUP)))
        {

            jcmbType.removeAllItems();
            for (int i = 0; i < DscrIOptionsFormat.backupTypes.length; i++)
            {
                jcmbType.addItem(DscrIOptionsFormat.backupTypes[i]);
            }
            return;
        }
        if (category.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_ARCHIVE)))
        {
            jcmbType.removeAllItems();
            for (int i = 0; i < DscrIOptionsFormat.archiveTypes.length; i++)
            {
                jcmbType.addItem(DscrIOptionsFormat.archiveTypes[i]);
            }
            return;
        }
        if (category.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLEXCL_CATAGORY)))
        {
            jcmbType.removeAllItems();
            for (int i = 0; i < DscrIOptionsFormat.inclExclFileTypes.length; i++)
            {
                jcmbType.addItem(DscrIOptionsFormat.inclExclFileTypes[i]);
            }
            return;
        }
        if (category.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_HSM)))
        {
            jcmbType.removeAllItems();
            for (int i = 0; i < DscrIOptionsFormat.hsmTypes.length; i++)
            {
                jcmbType.addItem(DscrIOptionsFormat.hsmTypes[i]);
            }
            return;
        }
        if (category.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_RESTORE)))
        {
            jcmbType.removeAllItems();
            for (int i = 0; i < DscrIOptionsFormat.restoreTypes.length; i++)
            {
                jcmbType.addItem(DscrIOptionsFormat.restoreTypes[i]);
            }
            return;
        }

    }

    /**
	 * This method will try to set the correct option into Type, ImageType or
	 * Management Class.  If it finds it - it'll select the item and return true.
	 * Otherwise returns false.
	 */
    boolean locateTypeOption(String option)
    {
        // no errors in this comparison. assume we have a correct line.
        for (int i = 0; i < jcmbType.getItemCount(); i++)
        {
            // The lists are searched in the order type, management class, image type; the first
            // case-insensitive match in any of them is selected and stops the search, and false
            // means no selection changed.
            if (jcmbType.getItemAt(i).toString().equalsIgnoreCase(option))
            {
                jcmbType.setSelectedIndex(i);
                return true;
            }
        }

        // check manamgent class
        for (int i = 0; i < jcmbMgmtClass.getItemCount(); i++)
        {
            if (jcmbMgmtClass.getItemAt(i).toString().equalsIgnoreCase(option))
            {
                jcmbMgmtClass.setSelectedIndex(i);
                return true;
            }
        }

        // check image type
        for (int i = 0; i < jcmbImageType.getItemCount(); i++)
        {
            if (jcmbImageType.getItemAt(i).toString().equalsIgnoreCase(option))
            {
                jcmbImageType.setSelectedIndex(i);
                return true;
            }
        }
        return false;

    }

    /**
	 * Will perform corrct action based on the selected type option.
	 */
    void HandleTypeOption()
    {

        String item = null;
        // With no type selected, item stays null, which hides every optional control.
        if (jcmbType.getSelectedIndex() != -1)
            item = jcmbType.getSelectedItem().toString();
        if (item != null && (
                item.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE)) ||
                item.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_FILE)) ||
                item.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_BACKUP)) ||
                item.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_IMAGE))))
        {
            // Any of the four include types shows the management class.
            jlblMgmtClass.setVisible(true);
            jcmbMgmtClass.setVisible(true);
        }
        else
        {

            jlblMgmtClass.setVisible(false);
            jcmbMgmtClass.setVisible(false);
        }
        // Only include-image shows the image type, and the cache size also needs the snapshot
        // image type, which is why jcmbImageType_actionPerformed calls back here.
        if (item != null && (
                item.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_IMAGE))))
        {
            jlblImageType.setVisible(true);

            jcmbImageType.setVisible(true);

            // when snapshot has been selected, show the cache size
            if (jcmbImageType.getSelectedItem().toString().equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFERI_IMAGE_TYPE_SNAPSHOT)))
            {
                jlblCacheSize.setVisible(true);
                jcmbCacheSize.setVisible(true);
            }
            else
            {
                jlblCacheSize.setVisible(false);
                jcmbCacheSize.setVisible(false);
            }

        }
        else
        {

            // Any other type hides the image and cache controls whatever image type is still
            // selected, and buildStatement skips them too because SupportsOptValues is false for
            // that type.
            jlblImageType.setVisible(false);
            jcmbImageType.setVisible(false);
            jlblCacheSize.setVisible(false);
            jcmbCacheSize.setVisible(false);
        }
    }

    /**
	 * Will look for statments inside quation marks
	 */
    String GetQuotedToken(String x)
    {
        // Expects a non-empty token. '/data' and "/data" both give /data, /data is returned
        // unchanged, and "/data with no closing quote gives null; the opening and closing quotes
        // need not be the same character.
        int size = x.length();
        String pattern = null;
        if (x.charAt(0) == '"' ||
                x.charAt(0) == '\'')
        {
            if (x.charAt(size - 1) == '"' ||
                    x.charAt(size - 1) == '\'')
            {
                pattern = String.copyValueOf(x.toCharArray(), 1, size - 2);
            }
        }
        else
        {
            pattern = x;
        }
        return pattern;
    }

    /**
	 * Returns boolean weather provided option type supports
	 * Image options or not.
	 */
    boolean SupportsOptValues(String optionString)
    {
        // Called with type labels and with image-type labels. The include-image type always
        // supports image options, the snapshot image type only when the editor reports
        // imageSnapshotOpt, and anything else never does.
        if (optionString.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFEI_INCLUDE_IMAGE)))
            return true; // image opts

        if (optionString.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_PREFERI_IMAGE_TYPE_SNAPSHOT)))
        {

            if (!p_InclExclPage.p_BasePrefEditor.isFeatureSupported("imageSnapshotOpt"))
                return false;
            else
                return true;
        }
        return false;
    }

    /**
     * Assigns mnemonics to the buttons and labels of this dialog.
     */
    public void setMnemonic()
    {
        // Each mnemonic comes from the page for the control's current text, so the texts must
        // already be set, as jbInit ensures by calling this last.
        jbtnOk.setMnemonic(p_InclExclPage.getAvailableMnemonic(jbtnOk.getText()));
        jbtnBrowseFile.setMnemonic(p_InclExclPage.getAvailableMnemonic(jbtnBrowseFile.getText()));
        jbtnCancel.setMnemonic(p_InclExclPage.getAvailableMnemonic(jbtnCancel.getText()));
        jlblCategory.setDisplayedMnemonic(p_InclExclPage.getAvailableMnemonic(jlblCategory.getText()));
        jlblType.setDisplayedMnemonic(p_InclExclPage.getAvailableMnemonic(jlblType.getText()));
        jlblImageType.setDisplayedMnemonic(p_InclExclPage.getAvailableMnemonic(jlblImageType.getText()));
        jlblInclExclFile.setDisplayedMnemonic(p_InclExclPage.getAvailableMnemonic(jlblInclExclFile.getText()));
        jlblMgmtClass.setDisplayedMnemonic(p_InclExclPage.getAvailableMnemonic(jlblMgmtClass.getText()));

    }

    void jbtnCancel_actionPerformed(ActionEvent e)     {
        // Closes without touching the page's list, which lets the blocked show in the constructor
        // return.
        this.dispose();
    }

    /**
     * Also called with a null event when Enter is pressed in the pattern field; the event is not
     * used.
     */
    void jbtnOk_actionPerformed(ActionEvent e)     {
        //insert data to the list:
        String listData = buildStatement();
        if (p_bAddMode)
        {
            // add item
            if (listData != null)
                p_InclExclPage.modelStatments.addElement(listData);
        }
        else
        {
            //update item:
            if (listData != null)
            {
                // Edit mode replaces the selected entry in place and reselects it, so the entry
                // keeps its position in the list.
                int index = p_InclExclPage.jlstStatements.getSelectedIndex();
                p_InclExclPage.modelStatments.removeElementAt(index);
                p_InclExclPage.modelStatments.add(index, listData);
                p_InclExclPage.jlstStatements.setSelectedIndex(index);
            }

        }

        // The page notifications and the updated checkbox run only when a statement was built; a
        // null statement just closes the dialog.
        if (listData != null)
        {
            p_InclExclPage.update("InclExclOutList");
            p_InclExclPage.jchkStatmentsUpdated.setSelected(true);
            p_InclExclPage.update("InclExclUpdated");
        }
        this.dispose();
    }

    void jbtnBrowseFile_actionPerformed(ActionEvent e)     {


        // Files and directories can both be chosen, and the chosen path replaces the pattern text
        // unquoted.
        JFileChooser myFc = new JFileChooser();

        myFc.setDialogTitle(DFcgNLS.nlmessage(DSI_PREFERI_FILE_OR_PATTERN));
        myFc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        int returnVal = myFc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            jtxtInclExclFile.setText(myFc.getSelectedFile().toString());
        }
        // This also runs after the chooser is cancelled, so a pattern already in the field still
        // enables OK.
        if (!(jtxtInclExclFile.getText().equals("")))
            jbtnOk.setEnabled(true);

    }

    void this_windowOpened(WindowEvent e)     {
        // The management classes must be loaded before parseStatement, which matches the class
        // token against them and checks their count.
        loadOptionData();
        if (!p_bAddMode)
        {
            parseStatement();
        }

    }

    void jcmbCategory_actionPerformed(ActionEvent e)     {
        // Refills the types for the chosen category; the type list is enabled once a category is
        // selected and stays enabled after that.
        setTypeForCategory(jcmbCategory.getSelectedItem().toString());
        if (jcmbCategory.getSelectedIndex() != -1)
        {
            jlblType.setEnabled(true);
            jcmbType.setEnabled(true);
        }
    }

    void jcmbType_actionPerformed(ActionEvent e)     {
        // A type change updates which optional controls are shown.
        HandleTypeOption();

    }

    void jcmbImageType_actionPerformed(ActionEvent e)     {
        // Picking or leaving the snapshot image type shows or hides the cache size.
        HandleTypeOption();

    }

    void jtxtInclExclFile_keyTyped(KeyEvent event)     {
        // keyTyped fires before the character reaches the field, so this only enables OK for a
        // real type (index above 0); an emptied field is handled by focusLost.
        if (jcmbCategory.getSelectedIndex() != -1 &&
                jcmbType.getSelectedIndex() != -1 &&
                jcmbType.getSelectedIndex() != 0)
        {
            jbtnOk.setEnabled(true);
        }

    }

    void jcmbType_itemStateChanged(ItemEvent event)     {

        // Fires for both the deselected and the selected item of a change but reads the current
        // index, so index 0 or no selection disables the file field, Browse and OK.
        if (jcmbType.getSelectedIndex() != -1 && jcmbType.getSelectedIndex() != 0)
        {
            jlblInclExclFile.setEnabled(true);
            jtxtInclExclFile.setEnabled(true);

            jbtnBrowseFile.setEnabled(true);

            if (!(jtxtInclExclFile.getText().equals("")))
                jbtnOk.setEnabled(true);
        }
        else
        {
            jlblInclExclFile.setEnabled(false);
            jtxtInclExclFile.setEnabled(false);
            jbtnBrowseFile.setEnabled(false);
            jbtnOk.setEnabled(false);
        }
    }

    void jtxtInclExclFile_focusLost(FocusEvent event)     {
        // Here the pattern text alone decides OK, without checking the type.
        if (!(jtxtInclExclFile.getText().equals("")))
            jbtnOk.setEnabled(true);
        else
            jbtnOk.setEnabled(false);

    }

    void jtxtInclExclFile_actionPerformed(ActionEvent event)     {
        // Enter acts as OK even while the OK button is disabled; with an empty pattern
        // buildStatement returns null and the dialog just closes.
        jbtnOk_actionPerformed(null);
    }

}

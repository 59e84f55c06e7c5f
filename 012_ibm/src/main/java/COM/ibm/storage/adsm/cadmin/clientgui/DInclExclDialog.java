/*
 * Builds and runs a modal dialog where the user composes include or exclude statements for an item
 * picked in a backup or archive tree, by choosing a file scope, a directory scope and one or more
 * file systems. The constructor lays out the controls and sets the fixed labels.
 * ciShowInclExclDialog then fills in the item's name, extension and path, shows the dialog and
 * blocks until it is disposed. Pressing OK runs ciGetInclExclStatement, which turns the controls
 * into quoted statement strings kept for preview and into an ieData_t holding a pattern, function
 * and mode per statement. After OK that ieData_t is sent to the owning DFrame inside a
 * DFcgInforms, and the reply becomes the dialog's return code.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.ieData_t;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeLabel;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeTextField;
import COM.ibm.storage.adsm.shared.comgui.DcgClientFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgMachineNode;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This class creates a include/exclude options dialog box from which the the include/exclude statement can built.
 *
 */
public class DInclExclDialog extends DDialog implements ItemListener, DFcgNLSMsgs, ActionListener, RCConst, GlobalConst {
  /**
   * Owner that receives the finished ieData_t through ciListenToInforms when OK closes the dialog.
   */
  private DFrame superCommander;

  private JPanel groupBoxPanel = null;
  private JPanel buttonPanel = null;
  private JButton OKButton = null;
  private JButton CancelButton = null;
  private JButton HelpButton = null;
  private JCheckBox previewCheckBox = null;

  /**
   * Set by the OK and Cancel handlers. As an int field it starts at 0, which equals CANCEL_ID, so
   * ciShowInclExclDialog treats a dialog closed any other way as cancelled.
   */
  public int buttonID;

  private JPanel filesGroupPanel = null;
  private TitledBorder filesGroupTitle = null;
  private ButtonGroup filesButtonGroup = new ButtonGroup();
  private JRadioButton oneFileRadioButton = null;
  private DUnicodeTextField fileNameTextField = null;
  private JRadioButton thisExtRadioButton = null;
  private DUnicodeLabel extensionLabel = null;
  private JRadioButton useFilePatRadioButton = null;
  private JLabel filePatternLabel = null;
  private DUnicodeTextField filePatternField = null;

  private JPanel dirsGroupPanel = null;
  private TitledBorder dirsGroupTitle = null;
  private ButtonGroup dirsButtonGroup = new ButtonGroup();
  private JRadioButton oneDirRadioButton = null;
  private DUnicodeTextField pathNameTextField = null;
  private JRadioButton thisDirRadioButton = null;
  private JButton browseButton = null;
  private DUnicodeTextField thisDirField = null;
  private JCheckBox subDirCheckBox = null;
  private JRadioButton allDirsRadioButton = null;

  private JPanel fsGroupPanel = null;
  private TitledBorder fsGroupTitle = null;
  private ButtonGroup fsButtonGroup = new ButtonGroup();
  private JRadioButton selFsRadioButton = null;
  private JList fsList = null;
  private JScrollPane fsScrollPane = null;
  private JRadioButton allFsRadioButton = null;

  /**
   * Stays 0 unless the dialog was cancelled, in which case ciShowInclExclDialog sets it to 101 and
   * returns it.
   */
  public short retCode = 0;

  public static final short MODE_IE_UNKNOWN = 0;
  public static final short MODE_IE_INCLUDE = 1;
  public static final short MODE_IE_EXCLUDE = 2;

  /**
   * The funcType passed to ciShowInclExclDialog uses FUNC_IE_ALL to mean include; any other value
   * builds exclude statements, and ciAdjustNLS titles only FUNC_IE_ARCHIVE as exclude. That same
   * value is stored as each statement's mode, where 1 and 2 coincide with MODE_IE_INCLUDE and
   * MODE_IE_EXCLUDE. FUNC_IE_ARCHIVE, FUNC_IE_BACKUP and FUNC_IE_DIR are the values written as
   * each statement's function.
   */
  public static final short FUNC_IE_ALL = 1;
  public static final short FUNC_IE_ARCHIVE = 2;
  public static final short FUNC_IE_BACKUP = 3;
  public static final short FUNC_IE_SPACEMAN = 4;
  public static final short FUNC_IE_SPACEMAN_IMPLICIT = 5;
  public static final short FUNC_IE_DIR = 6;
  public static final short FUNC_IE_FILE = 7;

  /**
   * Values of buttonID. Only OK_ID lets ciShowInclExclDialog forward the built statements.
   */
  private static final int OK_ID = 1;
  private static final int CANCEL_ID = 0;

  /**
   * Full quoted statements from the last ciGetInclExclStatement call, one slot per statement.
   * Slots that were never filled stay null, so the preview loop stops at the first null.
   */
  private String[] previewString = null;

  private ieData_t gIEdata; // build buffer for inclexcl data

  private DRestoreDirDialog dirDialog; // directory browse dialog

  /**
   * Fetched during field initialization, before the constructor body runs, so the constructor can
   * set the layout right away.
   */
  private Container contentPane = this.getContentPane();
  /**
   * One GridBagLayout serves as the layout of the group box and of each of the three group panels.
   * setConstraints stores a copy of the constraints per component, so the single shared
   * constraints object can be rewritten before each add.
   */
  private GridBagLayout gridbag = new GridBagLayout();
  GridBagConstraints constraints = new GridBagConstraints();

  /**
   * Set only by ciShowInclExclDialog and read by the Help and OK handlers, so those handlers rely
   * on the dialog having been shown through that method.
   */
  private short gFuncType; // include or exclude mode

  /**
   * When true, the files group is left off the dialog and the subdirectory box stays disabled. If
   * the parent is not the archive tree, statements also become EXCLUDE.DIR.
   */
  private boolean gIsDir; // selected item is a directory
  /**
   * True only when the parent window is a DArchiveByTree. It selects the .ARCHIVE statement forms
   * and decides which parent's tree and controller the Browse button uses.
   */
  private boolean gIsArchive; // called from archive?
  /**
   * Tree key of the selected item. Displayed and generated paths drop its file system prefix
   * through ciGetPathName.
   */
  private String gPathName; // path name e.g. /home/user
  private String gFileName; // file name e.g. filename.ext
  /**
   * The agent's directory delimiter as a one-character string. It is used as the separator in
   * statements and as the replacement character in ciTrimText.
   */
  private String gDirDelimiter;

  /**
   * Constructor method
   */
  public DInclExclDialog(JFrame parent, DFrame superCommander, String aFskey, String aFulName, boolean aIsDir) {
    // Modal dialog with an empty title; ciAdjustNLS sets the real title once the function type is
    // known.
    super(parent, "", true);

    this.setName("DInclExclDialog");

    contentPane.setLayout(new BorderLayout());

    this.setModal(true);

    // These must be set before the panels are built: getgroupBoxPanel and getDirsGroup read
    // gIsDir, and getFsGroup preselects the list entry that prefixes gPathName.
    gIsDir = aIsDir;
    gPathName = aFskey; // key of the selected item in CLFST
    gFileName = aFulName; // filename selected
    gDirDelimiter = String.valueOf(DcgBaseController.agentInfo.agentDirDelimiter);

    this.superCommander = superCommander;

    // Building the group box also fills fsList, which ciGetPathName reads later.
    contentPane.add(getgroupBoxPanel(), BorderLayout.CENTER);
    contentPane.add(getbuttonPanel(), BorderLayout.SOUTH);

    this.addWindowListener(this);

    // Any parent other than DArchiveByTree is treated as backup, and the Browse handler then casts
    // it to DBackupByTree.
    if (parent instanceof DArchiveByTree)
      gIsArchive = true;
    else
      gIsArchive = false;

    this.setResizable(false);

    // Runs last so that every labelled control already exists.
    ciMakeWindowNLS();
  } // constructor method

  /**
   * When the button is pressed construct the statement
   *
   * @param e contains the button that was pressed
   */
  public void actionPerformed(ActionEvent e) {
    // Only button events are handled here; the radio buttons report through itemStateChanged
    // instead.
    if (e.getSource() instanceof javax.swing.JButton) {
      javax.swing.JButton thisButton = (javax.swing.JButton) e.getSource();

      // Browse builds a fresh client file system tree for the parent tree's machine. The user then
      // picks a directory in the dialog created by ciShowInclExclDialog.
      if (thisButton == browseButton) {
        DcgClientFileSystemTree localTree;

        if (gIsArchive == false) {
          localTree = ((DBackupByTree)(this.parent)).filesystemTree;
        } else {
          localTree = ((DArchiveByTree)(this.parent)).filesystemTree;
        }

        DFcgTreeLink machineLink = localTree.cgGetMachineNode();
        DcgClientFileSystemTree myFileSystemTree = new DcgClientFileSystemTree((short) 34, localTree.getIM(), localTree.getSess());
        // The new tree's machine node is named after the parent tree's machine node, so browsing
        // starts on the same machine.
        DcgMachineNode leftMachineNode = myFileSystemTree.cgCreateMachineNode(localTree.cgGetDataItem(machineLink).name, 0);

        int browseRc;
        if (gIsArchive)
          browseRc = dirDialog.ciDoRestoreDirDialog(((DArchiveByTree) this.parent).myController, myFileSystemTree, leftMachineNode);
        else
          browseRc = dirDialog.ciDoRestoreDirDialog(((DBackupByTree) this.parent).myController, myFileSystemTree, leftMachineNode);

        // Only a return of 0 from the browse dialog counts as a choice; any other result leaves
        // thisDirField as it was.
        if (browseRc == 0) {
          String pathName = dirDialog.getDirectory();
          // An empty choice raises an alert and keeps the old text. Otherwise the file system
          // prefix is removed before display, the same way ciAdjustNLS first filled the field.
          if (pathName.length() < 1) {
            // No path name selected!
            new DMessageAlertBox(new JFrame()).msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_INVALID_DIR_SELECTED),
                    1,
                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
          } else
            DFciGuiUtil.ciSetEditFieldText(thisDirField, ciGetPathName(pathName));
        }

        // Drops the local references to the temporary browse tree once the chosen path has been
        // copied out.
        myFileSystemTree = null;
        localTree = null;
        machineLink = null;
      }

      else if (thisButton == OKButton) {
        // Stays true unless the preview prompt is declined; in that case the dialog stays open
        // with all choices intact.
        boolean doNeedToSet = true;

        // Statements are rebuilt from the current controls on every OK press. If a preview is
        // declined, the user can edit the choices and press OK again to get fresh data.
        gIEdata = ciGetInclExclStatement(gFuncType, gPathName, gFileName);

        if (DFciGuiUtil.ciGetCheckboxValue(previewCheckBox)) {
          // Preview
          String previewText = "";
          // Lists each built statement on its own indented line. The null test stops at slots left
          // empty when the all-file-systems choice cuts the build down to one statement.
          for (int i = 0; (i < previewString.length) && (previewString[i] != null); i++)
            previewText += "   " + previewString[i] + "\n";

          // The prompt's boolean reply decides whether OK goes ahead.
          doNeedToSet = new DMessageAlertBox(new JFrame()).msgAlertBoxString(DFcgNLS.nlmessage(DSI_IE_WRITE_PROMPT, new Object[] {previewText}), 4,
              DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_IE_PREVIEW));

          previewText = null;
        }
        // dispose ends the modal show() in ciShowInclExclDialog, which then reads buttonID.
        if (doNeedToSet) {
          buttonID = OK_ID;
          this.dispose();
        }
      }

      else if (thisButton == CancelButton) {
        buttonID = CANCEL_ID;// Cancel Button
        this.dispose();
      }

      else if (thisButton == HelpButton) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Help button pressed");

        // Include always gets the file help topic. For exclude, the topic depends on whether a
        // directory was selected.
        if (gFuncType == FUNC_IE_ALL)
          DFcgHelp.displayHelp("HIDC_INCL_FILE_HELPPB", this);
        else
        if (gIsDir)
          DFcgHelp.displayHelp("HIDC_EXCLUDE_DIR_HELPPB", this);
        else
          DFcgHelp.displayHelp("HIDC_EXCLUDE_FILE_HELPPB", this);
      }
    } // end JButton test

  } // actionPerformed

  /**
   * This method builds the files group box panel with radio buttons, a label and text fields.
   */
  private JPanel getFilesGroup() {
    // Files Group Panel
    filesGroupPanel = new JPanel();

    // The border title stays empty here; ciAdjustNLS later sets the include or exclude wording.
    filesGroupTitle = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED));

    filesGroupTitle.setTitleFont(defaultDialogFont);
    filesGroupPanel.setBorder(filesGroupTitle);

    filesGroupPanel.setName("filesGroup");
    filesGroupPanel.setLayout(gridbag);

    // Files: Entire file
    oneFileRadioButton = new JRadioButton();
    filesButtonGroup.add(oneFileRadioButton);
    // One file is the default file scope, so an untouched dialog targets only the selected file.
    oneFileRadioButton.setSelected(true);

    oneFileRadioButton.setFont(defaultDialogFont);
    DGuiUtil.ciSetGridBagConstraints(constraints, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 5, 2, 5));
    gridbag.setConstraints(oneFileRadioButton, constraints);
    filesGroupPanel.add(oneFileRadioButton);

    // Files: file name e.g. /home/user/tmp/file.log
    fileNameTextField = new DUnicodeTextField();
    fileNameTextField.setForeground(oneFileRadioButton.getForeground());
    fileNameTextField.setBackground(oneFileRadioButton.getBackground());
    fileNameTextField.setColumns(16);
    // Read-only. ciAdjustNLS fills it with the selected file name without its first character.
    fileNameTextField.setEditable(false);
    DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 0.0, GridBagConstraints.EAST, new Insets(0, 0, 2, 5));
    gridbag.setConstraints(fileNameTextField, constraints);
    filesGroupPanel.add(fileNameTextField);

    // Files: Files with extension
    thisExtRadioButton = new JRadioButton();
    filesButtonGroup.add(thisExtRadioButton);

    thisExtRadioButton.setFont(defaultDialogFont);
    DGuiUtil.ciSetGridBagConstraints(constraints, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 5, 2, 5));
    gridbag.setConstraints(thisExtRadioButton, constraints);
    filesGroupPanel.add(thisExtRadioButton);

    // Files: file extension e.g. .ext
    extensionLabel = new DUnicodeLabel();
    // ciAdjustNLS sets the text to "*" plus the extension, for example "*.log" for file.log.
    DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 5, 2, 5));
    gridbag.setConstraints(extensionLabel, constraints);
    filesGroupPanel.add(extensionLabel);

    // Files: Files matching a pattern
    useFilePatRadioButton = new JRadioButton();
    filesButtonGroup.add(useFilePatRadioButton);

    useFilePatRadioButton.setFont(defaultDialogFont);
    DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 5, 2, 5));
    gridbag.setConstraints(useFilePatRadioButton, constraints);
    filesGroupPanel.add(useFilePatRadioButton);
    // Only the pattern radio has a listener. Because ButtonGroup deselection also fires an item
    // event, choosing either of the other file options disables the pattern controls again.
    useFilePatRadioButton.addItemListener(this);

    // Files: file pattern label
    filePatternLabel = new JLabel();

    filePatternLabel.setFont(defaultDialogFont);
    DFciGuiUtil.ciDisEnableStaticText(filePatternLabel, false);
    DGuiUtil.ciSetGridBagConstraints(constraints, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 25, 10, 5));
    gridbag.setConstraints(filePatternLabel, constraints);
    filesGroupPanel.add(filePatternLabel);

    // Files: file patterns text field
    filePatternField = new DUnicodeTextField();

    filePatternField.setColumns(16);
    // The pattern starts as "*" and disabled, and becomes editable only once the pattern option is
    // chosen.
    DFciGuiUtil.ciSetEditFieldText(filePatternField, "*");
    DFciGuiUtil.ciDisEnableEditFieldText(filePatternField, false);
    filePatternField.setFont(defaultDialogFont);
    DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 0.0, GridBagConstraints.EAST, new Insets(0, 0, 10, 5));
    gridbag.setConstraints(filePatternField, constraints);
    filesGroupPanel.add(filePatternField);

    //      Return filesGroupPanel
    return (filesGroupPanel);
  } // getFilesGroup

  /**
   * This method builds the button panel with OK, Cancel and Help buttons.
   */
  private JPanel getbuttonPanel() {
    //      Initialize buttons.
    OKButton = new JButton();
    CancelButton = new JButton();
    HelpButton = new JButton();

    //      Set button fonts.
    OKButton.setFont(defaultDialogFont);
    CancelButton.setFont(defaultDialogFont);
    HelpButton.setFont(defaultDialogFont);

    // Add buttons to buttonPanel
    buttonPanel = new JPanel();
    buttonPanel.setName("buttonPanel");
    buttonPanel.setLayout(new FlowLayout());
    buttonPanel.add(OKButton);
    buttonPanel.add(CancelButton);
    buttonPanel.add(HelpButton);

    // Assign the OK button as the default.
    OKButton.addActionListener(this);
    CancelButton.addActionListener(this);
    HelpButton.addActionListener(this);
    // Pressing Enter in the dialog triggers OK, and so the statement build.
    getRootPane().setDefaultButton(OKButton);

    return (buttonPanel);
  } // getbuttonPanel

  /**
   * This method builds the primary group box panel to which all other components are added.
   */
  private JPanel getgroupBoxPanel() {
    //      Initialize Group Panel
    groupBoxPanel = new JPanel();
    groupBoxPanel.setName("groupBoxPanel");
    groupBoxPanel.setLayout(gridbag);

    // Set on the shared constraints before any group panel is built, so the later panels receive
    // it through those same constraints.
    constraints.fill = GridBagConstraints.HORIZONTAL;

    // leading message
    JLabel leadingMessage = new JLabel();
    DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 0.0, GridBagConstraints.NORTH, new Insets(10, 10, 5, 10));
    gridbag.setConstraints(leadingMessage, constraints);
    groupBoxPanel.add(leadingMessage);

    // Add files group
    JPanel filesGroup = this.getFilesGroup();
    // The files group is always built, so its controls exist for ciAdjustNLS, ciMakeWindowNLS and
    // ciGetInclExclStatement. It is only added to the dialog when the selection is a file.
    if (!gIsDir) {
      DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 10, 5, 10));
      gridbag.setConstraints(filesGroup, constraints);
      groupBoxPanel.add(filesGroup);
    }

    // Add directory group
    JPanel dirsGroup = this.getDirsGroup();
    DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 10, 5, 10));
    gridbag.setConstraints(dirsGroup, constraints);
    groupBoxPanel.add(dirsGroup);

    // Add File Systems group
    JPanel fsGroup = this.getFsGroup();
    DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 10, 5, 10));
    gridbag.setConstraints(fsGroup, constraints);
    groupBoxPanel.add(fsGroup);

    // Add the preview check box
    previewCheckBox = new JCheckBox();
    previewCheckBox.setFont(defaultDialogFont);
    // Preview starts off, so OK closes at once unless the user asks to review the statements.
    DFciGuiUtil.ciSetCheckboxValue(previewCheckBox, false);
    DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 10, 5, 10));
    gridbag.setConstraints(previewCheckBox, constraints);
    groupBoxPanel.add(previewCheckBox);

    return (groupBoxPanel);
  } // getgroupBoxPanel

  /**
   * This method builds the file systems group box panel with radio buttons, a list and a scroll bars.
   */
  private JPanel getFsGroup() {
    fsGroupPanel = new JPanel();
    fsGroupTitle = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED));

    fsGroupTitle.setTitleFont(defaultDialogFont);
    fsGroupPanel.setBorder(fsGroupTitle);

    fsGroupPanel.setName("fsGroup");
    fsGroupPanel.setLayout(gridbag);

    // File Systems: Select File Systems radio button
    selFsRadioButton = new JRadioButton();
    fsButtonGroup.add(selFsRadioButton);
    // Selected file systems is the default scope, with the list preselected to the entry that
    // holds the selected item.
    selFsRadioButton.setSelected(true);

    selFsRadioButton.setFont(defaultDialogFont);
    DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 1.0, GridBagConstraints.WEST, new Insets(0, 5, 2, 5));
    gridbag.setConstraints(selFsRadioButton, constraints);
    fsGroupPanel.add(selFsRadioButton);
    // The listener enables the list only while this radio is selected. Choosing All file systems
    // deselects it and so disables the list.
    selFsRadioButton.addItemListener(this);

    // File Systems: file systems list
    String[] fsItems = this.ciGetFsList();
    fsList = new JList(fsItems);

    // ciGetSelectedIndex returns -1 when no entry is a prefix of gPathName.
    fsList.setSelectedIndex(ciGetSelectedIndex(fsItems));
    fsList.setFont(defaultDialogFont);
    fsScrollPane = new JScrollPane(fsList);
    fsScrollPane.setWheelScrollingEnabled(true);
    // A fixed preferred size keeps the list from growing with many file systems; extra entries
    // scroll.
    fsScrollPane.setPreferredSize(new Dimension(250, 100));
    DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 1.0, GridBagConstraints.WEST, new Insets(0, 25, 2, 5));
    gridbag.setConstraints(fsScrollPane, constraints);
    fsGroupPanel.add(fsScrollPane);

    // File Systems: All File Systems radio button
    allFsRadioButton = new JRadioButton();
    fsButtonGroup.add(allFsRadioButton);

    allFsRadioButton.setFont(defaultDialogFont);
    DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 1.0, GridBagConstraints.WEST, new Insets(0, 5, 5, 5));
    gridbag.setConstraints(allFsRadioButton, constraints);
    fsGroupPanel.add(allFsRadioButton);

    return (fsGroupPanel);
  } // getFsGroup

  /**
   * This method builds the directories group box panel with radio buttons, text fields, a browse button and a check box.
   */
  private JPanel getDirsGroup() {
    // Directory Group Panel
    dirsGroupPanel = new JPanel();

    dirsGroupTitle = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED));

    dirsGroupTitle.setTitleFont(defaultDialogFont);
    dirsGroupPanel.setBorder(dirsGroupTitle);

    dirsGroupPanel.setName("dirsGroup");
    dirsGroupPanel.setLayout(gridbag);

    // Directories: the One directory name
    oneDirRadioButton = new JRadioButton();
    // The default directory scope is the item's own directory. With it selected, the subdirectory
    // box is usable for files.
    oneDirRadioButton.setSelected(true);
    dirsButtonGroup.add(oneDirRadioButton);

    oneDirRadioButton.setFont(defaultDialogFont);
    DGuiUtil.ciSetGridBagConstraints(constraints, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 5, 2, 5));
    gridbag.setConstraints(oneDirRadioButton, constraints);
    dirsGroupPanel.add(oneDirRadioButton);
    oneDirRadioButton.addItemListener(this);

    // Directories: the One directory name e.g. /home/user/tmp
    pathNameTextField = new DUnicodeTextField();
    pathNameTextField.setForeground(oneDirRadioButton.getForeground());
    pathNameTextField.setBackground(oneDirRadioButton.getBackground());
    pathNameTextField.setColumns(16);
    // Read-only; ciAdjustNLS fills it with the item's path, minus its file system prefix.
    pathNameTextField.setEditable(false);
    DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 0.0, GridBagConstraints.EAST, new Insets(0, 0, 2, 5));
    gridbag.setConstraints(pathNameTextField, constraints);
    dirsGroupPanel.add(pathNameTextField);

    // Directories: Select Dir radio
    thisDirRadioButton = new JRadioButton();
    dirsButtonGroup.add(thisDirRadioButton);

    thisDirRadioButton.setFont(defaultDialogFont);
    DGuiUtil.ciSetGridBagConstraints(constraints, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, new Insets(0, 5, 2, 5));
    gridbag.setConstraints(thisDirRadioButton, constraints);
    dirsGroupPanel.add(thisDirRadioButton);
    thisDirRadioButton.addItemListener(this);

    // Directories: selected directory text field
    thisDirField = new DUnicodeTextField();
    thisDirField.setForeground(oneDirRadioButton.getForeground());
    thisDirField.setBackground(oneDirRadioButton.getBackground());
    thisDirField.setColumns(16);
    thisDirField.setEditable(false);
    // Set non-editable and initially disabled. Its text comes from ciAdjustNLS and later from
    // Browse.
    DFciGuiUtil.ciDisEnableEditFieldText(thisDirField, false);
    thisDirField.setFont(defaultDialogFont);
    DGuiUtil.ciSetGridBagConstraints(constraints, 2, 1, 1.0, 0.0, GridBagConstraints.EAST, new Insets(0, 0, 2, 5));
    gridbag.setConstraints(thisDirField, constraints);
    dirsGroupPanel.add(thisDirField);

    // Directories: Browse button
    browseButton = new JButton();
    // Starts disabled and is enabled only while the choose-directory radio is selected.
    DFciGuiUtil.ciDisEnableButton(browseButton, false);
    browseButton.setFont(defaultDialogFont);
    DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 0.0, 0.0, GridBagConstraints.EAST, new Insets(0, 0, 2, 5));
    gridbag.setConstraints(browseButton, constraints);
    dirsGroupPanel.add(browseButton);
    browseButton.addActionListener(this);

    // Directories: AllDirs radio
    allDirsRadioButton = new JRadioButton();
    dirsButtonGroup.add(allDirsRadioButton);

    allDirsRadioButton.setFont(defaultDialogFont);
    // All directories has no listener. Selecting it deselects the other directory radio, and that
    // radio's deselect event disables Browse, thisDirField and the subdirectory box.
    DGuiUtil.ciSetGridBagConstraints(constraints, 0, 2, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0, 5, 2, 5));
    gridbag.setConstraints(allDirsRadioButton, constraints);
    dirsGroupPanel.add(allDirsRadioButton);

    // Directories: Include Subdirectories
    subDirCheckBox = new JCheckBox();
    subDirCheckBox.setFont(defaultDialogFont);
    DGuiUtil.ciSetGridBagConstraints(constraints, 0, 3, 2.0, 0.0, GridBagConstraints.WEST, new Insets(5, 5, 6, 5));
    gridbag.setConstraints(subDirCheckBox, constraints);
    dirsGroupPanel.add(subDirCheckBox);
    // For a directory, the subdirectory option is disabled from the start.
    if (gIsDir)
      DFciGuiUtil.ciDisEnableCheckbox(subDirCheckBox, false);

    // Return dirsGroupPanel
    return (dirsGroupPanel);
  } // getDirsGroup

  /**
   * Check for changes in state of the dialogs components.
   */
  public void itemStateChanged(ItemEvent e) {
    // Each watched radio reacts to both its select and its deselect events, so the linked controls
    // follow its state whichever member of its group the user picks.
    Object source = e.getSource();

    if (source == useFilePatRadioButton) {
      if (DFciGuiUtil.ciGetRadioValue(useFilePatRadioButton)) {
        DFciGuiUtil.ciDisEnableStaticText(filePatternLabel, true);
        DFciGuiUtil.ciDisEnableEditFieldText(filePatternField, true);
      } else {
        DFciGuiUtil.ciDisEnableStaticText(filePatternLabel, false);
        DFciGuiUtil.ciDisEnableEditFieldText(filePatternField, false);
      }
    }

    // The subdirectory box is enabled only for a file selection with this radio on; any other case
    // disables it.
    if (source == oneDirRadioButton) {
      if (DFciGuiUtil.ciGetRadioValue(oneDirRadioButton))
        if (gIsDir == false)
          DFciGuiUtil.ciDisEnableCheckbox(subDirCheckBox, true);
        else
          DFciGuiUtil.ciDisEnableCheckbox(subDirCheckBox, false);
      else
        DFciGuiUtil.ciDisEnableCheckbox(subDirCheckBox, false);
    }

    else if (source == thisDirRadioButton) {
      // Choosing a directory by browsing enables Browse and its field; leaving that option
      // disables both, along with the subdirectory box.
      if (DFciGuiUtil.ciGetRadioValue(thisDirRadioButton)) {
        DFciGuiUtil.ciDisEnableButton(browseButton, true);
        DFciGuiUtil.ciDisEnableEditFieldText(thisDirField, true);
        if (gIsDir == false)
          DFciGuiUtil.ciDisEnableCheckbox(subDirCheckBox, true);
        else
          DFciGuiUtil.ciDisEnableCheckbox(subDirCheckBox, false);
      } else {
        DFciGuiUtil.ciDisEnableButton(browseButton, false);
        DFciGuiUtil.ciDisEnableEditFieldText(thisDirField, false);
        DFciGuiUtil.ciDisEnableCheckbox(subDirCheckBox, false);
      }
    }

    // The file system list is enabled only while Selected file systems is chosen.
    if (source == selFsRadioButton) {
      if (DFciGuiUtil.ciGetRadioValue(selFsRadioButton))
        DFciGuiUtil.ciDisEnableList(fsList, true);
      else
        DFciGuiUtil.ciDisEnableList(fsList, false);
    }
  }

  /**
   * ciAdjustNLS
   * Adjust the NLS for the title of the dialog and some-of-the-controls associated with it
   */
  private void ciAdjustNLS(short funcType, String fileName, String ext, String pathName) {
    // Depending on whether this is include or exclude, switch the titles to make sense!
    switch (funcType) {
      // Only FUNC_IE_ALL (include) and FUNC_IE_ARCHIVE (exclude) set the title, the border texts
      // and the subdirectory text. Either way, the fields after the switch are filled.
      case FUNC_IE_ALL:
        // include file
        if (gIsDir) {
          DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_IE_INCLUDE_DIRS));
          DFciGuiUtil.ciSetBorderTitle(dirsGroupTitle, DFcgNLS.nlmessage(DSI_IE_INDIRS_BORDER));
        } else {
          DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_IE_INCLUDE_FILES));
          DFciGuiUtil.ciSetBorderTitle(dirsGroupTitle, DFcgNLS.nlmessage(DSI_IE_DIR_BORDER));
        }

        DFciGuiUtil.ciSetBorderTitle(filesGroupTitle, DFcgNLS.nlmessage(DSI_IE_INFILES_BORDER));
        DFciGuiUtil.ciSetCheckboxText(subDirCheckBox, DFcgNLS.nlmessage(DSI_IE_INCLUDE_SUBDIR));

        break;

      case FUNC_IE_ARCHIVE:
        // exclude file
        if (gIsDir) {
          DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_IE_EXCLUDE_DIRS));
          DFciGuiUtil.ciSetBorderTitle(dirsGroupTitle, DFcgNLS.nlmessage(DSI_IE_EXDIRS_BORDER));
        } else {
          DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_IE_EXCLUDE_FILES));
          DFciGuiUtil.ciSetBorderTitle(dirsGroupTitle, DFcgNLS.nlmessage(DSI_IE_DIR_BORDER));
        }

        DFciGuiUtil.ciSetCheckboxText(subDirCheckBox, DFcgNLS.nlmessage(DSI_IE_EXCLUDE_SUBDIR));
        DFciGuiUtil.ciSetBorderTitle(filesGroupTitle, DFcgNLS.nlmessage(DSI_IE_EXFILES_BORDER));

        break;
    }

    // The same path goes into both directory fields, so switching to the choose-directory option
    // starts from the item's own directory.
    DFciGuiUtil.ciSetEditFieldText(fileNameTextField, fileName);
    DFciGuiUtil.ciSetEditFieldText(pathNameTextField, pathName);
    DFciGuiUtil.ciSetEditFieldText(thisDirField, pathName);
    // With no extension, for example a file named README, the extension option is disabled and its
    // label stays empty.
    if (ext.length() > 0)
      DFciGuiUtil.ciSetStaticText(extensionLabel, "*" + ext);
    else
      DFciGuiUtil.ciDisEnableRadio(thisExtRadioButton, false);
  } // ciAdjustNLS

  /**
   * ciShowInclExclDialog
   * Show the dialog, adjust NLS for the titles, set up the controls
   */
  public short ciShowInclExclDialog(short funcType) {
    // Stored before anything reads it, so the Help and OK handlers see the right function type.
    this.gFuncType = funcType;
    // Placeholder data; the OK handler replaces it with the built statements.
    gIEdata = new ieData_t();

    // Example: with gFileName "/file.log", gPathName "/home/user/tmp" and "/home" in the list, the
    // fields show "file.log", "*.log" and "/user/tmp".
    ciAdjustNLS(funcType, gFileName.substring(1), ciGetFileExtension(gFileName), ciGetPathName(gPathName));

    // directory browse dialog
    dirDialog = new DRestoreDirDialog(new JFrame(), (short) 99, Character.valueOf(gDirDelimiter.charAt(0)), true);

    pack();
    // show() blocks on the modal dialog until the OK or Cancel handler disposes it.
    show();

    if (buttonID == OK_ID) {
      // Tell the superCommander to create the Include/Exclude statement
      DFcgInforms informs = new DFcgInforms(3212, this);
      informs.cgSetData(gIEdata);

      return superCommander.ciListenToInforms(informs);
    } else if (buttonID == CANCEL_ID) {
      retCode = 101;
    }

    return retCode;
  } // ciShowInclExclDialog

  /**
   * This method extracts the relative path name
   *
   * @param fullPathName the full path name
   */
  private String ciGetPathName(String fullPathName) {
    // If the key contains "$", the text after the last "$" is returned; for example
    // "\\node\c$\temp" gives "\temp". Otherwise the list entries are tried from last to first, and
    // the first prefix found is cut off. Because the list is sorted, "/home" is tried before "/",
    // so "/home/user/tmp" gives "/user/tmp". With no match, the name comes back unchanged. fsList
    // must already exist.
    String realPathName = fullPathName;
    int theIndex = fullPathName.lastIndexOf("$");

    if (theIndex == -1) {
      ListModel fsModel = fsList.getModel();
      for (int i = fsModel.getSize() - 1; i > -1; i--) {
        String fileSystem = (String) fsModel.getElementAt(i);
        if (fullPathName.startsWith(fileSystem)) {
          realPathName = fullPathName.substring(fileSystem.length());
          break;
        }
        else
          realPathName = fullPathName;
      }
    } else {
      realPathName = fullPathName.substring(theIndex + 1);
    }

    return realPathName;
  }

  /**
   * This method extracts the drive letter from a Windows file system.
   *
   * @param fileSystem A file system, from the list of file systems
   */
  private String ciGetDriveLetter(String fileSystem) {
    // Returns the character just before the last "$", upper-cased; for example "\\node\c$" gives
    // "C". List entries with the " (C:)" suffix still work, since the suffix holds no "$".
    char driveLetter = fileSystem.charAt(fileSystem.lastIndexOf("$") -1);
    return String.valueOf(driveLetter).toUpperCase();
  }

  /**
   * This method extracts the file extension
   */
  private String ciGetFileExtension(String fullFileName) {
    // The extension keeps its dot and runs to the end of the name: "file.tar.gz" gives ".gz", and
    // a name with no dot gives "".
    int firstIndex = fullFileName.lastIndexOf('.');
    String extension;
    if (firstIndex == -1)
      extension = ""; // Make extension empty when "." is not found
    else
      extension = fullFileName.substring(firstIndex, fullFileName.length());

    return extension;
  }

  /**
   * This method sets the file system list along with the labels and titles for the panel.
   */
  private String[] ciGetFsList() {
    DcgClientFileSystemTree localTree;
    if (this.parent instanceof DBackupByTree) {
      localTree = ((DBackupByTree)(this.parent)).filesystemTree;
    } else {
      localTree = ((DArchiveByTree)(this.parent)).filesystemTree;
    }

    // The file systems are the children of the tree's local node, reached one by one through
    // sibling links.
    DFcgTreeLink machineLink = localTree.cgGetChild(localTree.cgGetLocalNode());

    // Holds up to 1024 names; only the first i slots are filled by the walk.
    String[] fileSystems = new String[1024];
    int i=0;
    while (machineLink != null) {
      fileSystems[i] = localTree.cgGetDataItem(machineLink).name;
      machineLink = localTree.cgGetSibling(machineLink);
      i++;
    }

    // Only the filled range is sorted, since the remaining slots are null.
    Arrays.sort(fileSystems, 0, i);

    String[] fileSystemsToReturn = new String[i];       // Pare down the list to i values

    for (int j = 0; j < i; j++) {
      // On Windows each entry gets " (X:)" appended. These five characters are stripped again by
      // ciGetSelectedIndex before it compares.
      if (DcgBaseController.agentInfo.agentPlatformName.startsWith("Win")) {
        fileSystemsToReturn[j] = fileSystems[j] + " (" + ciGetDriveLetter(fileSystems[j]) + ":)";
      } else {
        fileSystemsToReturn[j] = fileSystems[j];
      }
    }

    return fileSystemsToReturn;
  } // ciGetFsList

  /**
   *  Get the index value of the file system to be selected in the list.
   *
   */
  private int ciGetSelectedIndex(String[] fsList) {
    boolean winClient = (DcgBaseController.agentInfo.agentPlatformName.startsWith("Win") ? true : false);

    if (winClient) {
      for (int i = 0; i < fsList.length; i++) {
        String fs = fsList[i];
        // Drops the five-character " (X:)" suffix added by ciGetFsList so the bare name can be
        // compared with gPathName. The first match in ascending order wins.
        fs = fs.substring(0, fs.length() - 5);
        if (gPathName.startsWith(fs))
          return i;
      }

      // Couldn't find a match
      return -1;
    } else {
      // Searching the sorted list from the end prefers the longer of nested prefixes, for example
      // "/home" over "/" for "/home/user".
      for (int i = fsList.length-1; i >= 0; i--) {
        String fs = fsList[i];
        if (gPathName.startsWith(fs))
          return i;
      }

      // Couldn't find a match
      return -1;

    }

  } // ciGetSelectedIndex

  /**
   * Trim any invalid characters and substitute the valid platform-defined directory delimiter
   *
   * @param textIn String to trim
   */
  private String ciTrimText(String textIn) {
    // Leading and trailing quotes, slashes of either kind, spaces and tabs are removed. Callers
    // put gDirDelimiter in front themselves, and the whole pattern is later wrapped in double
    // quotes. For example, "\"/tmp/logs/\"" becomes "tmp/logs"; an empty or all-stripped input
    // gives "".
    String trimmedText = textIn;

    // Granted, "trimmedText" might not be the shortest name to describe this string!!

    if (trimmedText.length() > 0) {
      // Trim off quotes and leading slashes
      while ((trimmedText.length() > 0) && ((trimmedText.charAt(0) == '\"') || (trimmedText.charAt(0) == '\'') || (trimmedText.charAt(0) == '\\') || (trimmedText.charAt(0) == '/') || (trimmedText.charAt(0) == ' ') ||
          (trimmedText.charAt(0) == '\t')))
        trimmedText = trimmedText.substring(1);

      // Trim off quotes and trailing slashes
      while ((trimmedText.length() > 0) && ((trimmedText.charAt(trimmedText.length() - 1) == '\"') || (trimmedText.charAt(trimmedText.length() - 1) == '\'') || (trimmedText.charAt(trimmedText.length() - 1) == '\\') ||
          (trimmedText.charAt(trimmedText.length() - 1) == '/') || (trimmedText.charAt(trimmedText.length() - 1) == ' ') || (trimmedText.charAt(trimmedText.length() - 1) == '\t')))
        trimmedText = trimmedText.substring(0, trimmedText.length() - 1);
    }
    // substitute the valid platform-defined dir delimiter
    if (gDirDelimiter.equals("\\")) {
      // With a backslash delimiter, inner forward slashes become backslashes, so "tmp/logs" gives
      // "tmp\logs". Otherwise, backslashes become the delimiter.
      return (trimmedText.replace('/', gDirDelimiter.charAt(0)));
    } else {
      return (trimmedText.replace('\\', gDirDelimiter.charAt(0)));
    }
  }

  /**
   * This is the main method for formulating the Include/Exclude statements.
   *
   * @param funcType INCLUDE / EXCLUDE
   * @param pathName the relative directory name e.g. /home/user/tmp
   * @param fileName the file name from archive/backup tree
   */
  public ieData_t ciGetInclExclStatement(short funcType, String pathName, String fileName) {
    // Each statement is a keyword with an opening quote, then a file system part, a directory part
    // and a file part, then a closing quote.
    int x = 0, index = 0;
    int selectedIndices[] = fsList.getSelectedIndices(); // items in the selected list
    boolean winClient = (DcgBaseController.agentInfo.agentPlatformName.startsWith("Win") ? true : false);
    // one statement per selected file system; Windows clients combine them into one statement
    int timesThroughTheMethod = 0;
    if (winClient)
      timesThroughTheMethod = 1;
    else
      timesThroughTheMethod = selectedIndices.length;
    // localData and statement are sized before the loop. The all-file-systems case can lower the
    // count later without resizing them.
    ieData_t localData = new ieData_t(timesThroughTheMethod); // data structures for statements
    String[] statement = new String[timesThroughTheMethod];

    // Determine function (archive, backup or directory)
    short function = 0;

    // Include or exclude
    short mode = funcType;

    for (x = 0; x < timesThroughTheMethod; x++) {
      // A directory outside archive always gets EXCLUDE.DIR, whatever funcType is. Otherwise,
      // include gives INCLUDE or INCLUDE.ARCHIVE, and anything else gives EXCLUDE or
      // EXCLUDE.ARCHIVE.
      if (gIsDir && !gIsArchive) {
        statement[x] = "EXCLUDE.DIR \"";
        function = FUNC_IE_DIR;
      } else if (funcType == FUNC_IE_ALL) {
        if (gIsArchive) {
          statement[x] = "INCLUDE.ARCHIVE \"";
          function = FUNC_IE_ARCHIVE;
        } else {
          statement[x] = "INCLUDE \"";
          function = FUNC_IE_BACKUP;
        }
      } else if (gIsArchive) {
        statement[x] = "EXCLUDE.ARCHIVE \"";
        function = FUNC_IE_ARCHIVE;
      } else {
        statement[x] = "EXCLUDE \"";
        function = FUNC_IE_BACKUP;
      }
      // Length of keyword plus opening quote; the pattern stored in localData starts at this
      // offset.
      index = statement[x].length();
      // File Systems: Select File System radio
      if (fsButtonGroup.getSelection() == selFsRadioButton.getModel()) {
        // Compile list and truncate after added to list
        if (winClient) {
          // Add the selected file systems for Windows clients
          // If fewer than two elements are selected do not use [ ]
          String driveSpecOpen = "[";
          String driveSpecClose = "]:";
          // One selected drive gives "C:", while several are bracketed in selection order, so C
          // and D give "[CD]:".
          if (selectedIndices.length < 2) {
            driveSpecOpen = "";
            driveSpecClose = ":";
          }
          String fileSystems = driveSpecOpen;
          for (int i = 0; i < selectedIndices.length; i++)
            fileSystems = fileSystems.concat(ciGetDriveLetter(fsList.getModel().getElementAt(selectedIndices[i]).toString()));

          fileSystems = fileSystems + driveSpecClose;
          statement[x] = statement[x].concat(fileSystems);
        } else {
          // Pass x uses the x-th selected list entry.
          String fileSystem = fsList.getModel().getElementAt(selectedIndices[x]).toString(); // items in the selected list
          // a one-character file system (root) is not prepended
          if (fileSystem.length() > 1)
            statement[x] = statement[x].concat(fileSystem + "");

        }
      } else { // All file systems
        // All file systems adds "*:" on Windows and "*" elsewhere.
        if (winClient)
          statement[x] = statement[x].concat("*:");
        else
          statement[x] = statement[x].concat("*");
        // Lowering the bound ends the loop after this pass, so only one wildcard statement is
        // built however many list entries are selected.
        timesThroughTheMethod = 1;
        }

      // Add the directory part
      ButtonModel selDirButton = dirsButtonGroup.getSelection();

      // Own directory uses the key minus its file system prefix, plus delimiter and "..." when
      // subdirectories is checked; for example "/user/tmp/...".
      if (selDirButton == oneDirRadioButton.getModel()) {
        statement[x] = statement[x].concat(ciGetPathName(pathName));
        if (subDirCheckBox.isSelected())
          statement[x] = statement[x].concat(gDirDelimiter + "...");
      } else if (selDirButton == thisDirRadioButton.getModel()) {
        // The browsed directory is trimmed and joined with one delimiter, so "/tmp/logs/" in the
        // field becomes "/tmp/logs".
        statement[x] = statement[x].concat(gDirDelimiter + ciTrimText(thisDirField.getText()));
        if (subDirCheckBox.isSelected())
          statement[x] = statement[x].concat(gDirDelimiter + "...");
      } else {
        statement[x] = statement[x].concat(gDirDelimiter + "..."); // all Dirs yields '...'
        if (gIsDir)
          statement[x] = statement[x].concat(gDirDelimiter + "*");
      }

      // Only append file info, if the call is for a file
      if (!gIsDir) {
        // Check for one file or all files
        ButtonModel selFileButton = filesButtonGroup.getSelection();

        // fileName is appended unchanged, without the gDirDelimiter that the other two branches
        // add.
        if (selFileButton == oneFileRadioButton.getModel()) {
          statement[x] = statement[x].concat(fileName);
        } else if (selFileButton == thisExtRadioButton.getModel()) {
          statement[x] = statement[x].concat(gDirDelimiter + "*" + ciGetFileExtension(fileName));
        } else {
          // The typed pattern is trimmed first, so " *.txt " becomes "*.txt".
          statement[x] = statement[x].concat(gDirDelimiter + ciTrimText(filePatternField.getText()));
        }
      }

      // Return values through the datastructure
      localData.pattern[x] = statement[x].substring(index); // pattern
      localData.function[x] = function; // archive, backup or directory
      localData.mode[x] = mode;
      // The closing quote goes only into the preview string, after the pattern has been copied
      // out.
      statement[x] = statement[x].concat("\"");

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
        DFcgTrace.trPrintf("Compiled InclExcl statement [" + x + "]: " + statement[x]);
    }

    // Kept so the OK handler can show these statements in the preview prompt.
    previewString = statement;

    return localData;
  } // ciGetInclExclStatement

  /**
   * This method sets the labels and titles for the panel.
   */
  public void ciMakeWindowNLS() {
    // Sets only the texts that do not depend on include or exclude. The dialog title, the files
    // and directories border titles and the subdirectory text are left to ciAdjustNLS.
    DFciGuiUtil.ciSetRadioText(oneFileRadioButton, DFcgNLS.nlmessage(DSI_IE_ONE_FILE));
    DFciGuiUtil.ciSetRadioText(thisExtRadioButton, DFcgNLS.nlmessage(DSI_IE_FILES_EXT));
    DFciGuiUtil.ciSetRadioText(useFilePatRadioButton, DFcgNLS.nlmessage(DSI_IE_MATCHING_FILES));
    DFciGuiUtil.ciSetStaticText(filePatternLabel, DFcgNLS.nlmessage(DSI_IE_ENTER_PATTERN));

    DFciGuiUtil.ciSetRadioText(oneDirRadioButton, DFcgNLS.nlmessage(DSI_IE_ONE_DIR));
    DFciGuiUtil.ciSetRadioText(thisDirRadioButton, DFcgNLS.nlmessage(DSI_IE_SEL_DIR));
    DFciGuiUtil.ciSetButtonText(browseButton, DFcgNLS.nlmessage(DSI_GENERIC_BROWSEDOTDOTDOT));
    DFciGuiUtil.ciSetRadioText(allDirsRadioButton, DFcgNLS.nlmessage(DSI_IE_ALL_DIRS));

    DFciGuiUtil.ciSetBorderTitle(fsGroupTitle, DFcgNLS.nlmessage(DSI_IE_FS_BORDER));
    DFciGuiUtil.ciSetRadioText(allFsRadioButton, DFcgNLS.nlmessage(DSI_IE_ALL_FS));
    DFciGuiUtil.ciSetRadioText(selFsRadioButton, DFcgNLS.nlmessage(DSI_IE_SEL_FS));

    DFciGuiUtil.ciSetButtonText(OKButton, DFcgNLS.nlmessage(DSI_RESTOPT_OK));
    DFciGuiUtil.ciSetButtonText(CancelButton, DFcgNLS.nlmessage(DSI_RESTOPT_CANCEL));
    DFciGuiUtil.ciSetButtonText(HelpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));
    DFciGuiUtil.ciSetCheckboxText(previewCheckBox, DFcgNLS.nlmessage(DSI_IE_PREVIEW));

  } // ciMakeWindowNLS
}

/*
 * Shows a non-modal Swing dialog that lists the details of one node picked in a file-system tree:
 * name, kind, size, location, dates, management class and a few platform-specific rows. The
 * constructor builds three panels and sets their texts from the NLS catalog. The platform name
 * passed in decides which extra label rows exist, and every later step tests those labels for null
 * to know whether to fill them. ciSetData takes each new selection: it resets shared flags and
 * strings, sends the node to a type-specific SetXxx helper that fills those strings or sets a
 * flag, then calls SetFields to write the values and relabel rows. When detail attributes are
 * missing, or the window closes, an inform message is handed to the commander frame stored by
 * ciCreateObjInformation.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgObjectInformation;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.comgui.AttribDep;
import COM.ibm.storage.adsm.shared.comgui.DDateUtils;
import COM.ibm.storage.adsm.shared.comgui.DNumUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeTextArea;
import COM.ibm.storage.adsm.shared.comgui.DcgCommonFSNode;
import COM.ibm.storage.adsm.shared.comgui.DcgDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgImageDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgNASImageNode;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Class DObjInformation describes detailed object informations window
 */
public class DObjInformation extends DDialog implements ActionListener, GlobalConst, RCConst, dstypes, DFcgNLSMsgs {

  /**
   * Lower bound on the dialog width in ciSetData; a narrower preferred width is widened to this
   * value.
   */
  private static final int SMALL_WINDOW_WIDTH       = 350;

  // panels
  private javax.swing.JPanel              infoPanel                 = null;
  private javax.swing.JPanel              imagePanel                = null;
  private javax.swing.JPanel              buttonPanel               = null;

  // labels for fields in infoPanel
  private javax.swing.JLabel              dialogTitleText           = null;
  private javax.swing.JLabel              nameText                  = null;
  private javax.swing.JLabel              sizeText                  = null;
  private javax.swing.JLabel              kindText                  = null;
  private javax.swing.JLabel              whereText                 = null;
  private javax.swing.JLabel              modifiedText              = null;
  private javax.swing.JLabel              createdText               = null;
  private javax.swing.JLabel              accessText                = null;
  private javax.swing.JLabel              backedUpText              = null;
  private javax.swing.JLabel              mgmtClassText             = null;

  // fields in infoPanel
  private DUnicodeTextArea                nameField                 = null;
  private javax.swing.JLabel              sizeField                 = null;
  private javax.swing.JLabel              kindField                 = null;
  private DUnicodeTextArea                whereField                = null;
  private javax.swing.JLabel              modifiedField             = null;
  private javax.swing.JLabel              createdField              = null;
  private javax.swing.JLabel              accessField               = null;
  private javax.swing.JLabel              backedUpField             = null;
  private javax.swing.JLabel              mgmtClassField            = null;

  /**
   * Chooses the label of the backed-up row: true shows the backup-time text, false the
   * archive-time text. It is used both in ciMakeWindowNLS and when SetFields restores labels.
   */
  private boolean                         showBaDate;
  
  /**
   * The label and field pairs from here down are created in getinfoPanel only for the matching
   * platform branch and stay null otherwise. A null field is how SetDirNode, SetFileNode and
   * SetFields skip rows that the current platform does not show.
   */
  private javax.swing.JLabel              attribText                = null;
  private javax.swing.JLabel              attribField               = null;
  private javax.swing.JLabel              eaBufSizeText             = null;
  private javax.swing.JLabel              eaBufSizeField            = null;
  private javax.swing.JLabel              aclSizeText               = null;
  private javax.swing.JLabel              aclSizeField              = null;
  private javax.swing.JLabel              allocatedSizeText         = null;
  private javax.swing.JLabel              allocatedSizeField        = null;
  private javax.swing.JLabel              userNameText              = null;
  private javax.swing.JLabel              userNameField             = null;
  private javax.swing.JLabel              groupNameText             = null;
  private javax.swing.JLabel              groupNameField            = null;
  private javax.swing.JLabel              changeDateText            = null;
  private javax.swing.JLabel              changeDateField           = null;
  private javax.swing.JLabel              shortNameText             = null;
  private javax.swing.JLabel              shortNameField            = null;
  private javax.swing.JLabel              nameSpaceText             = null;
  private javax.swing.JLabel              nameSpaceField            = null;

  // buttons in buttonPanel
  private JButton                         helpButton                = null;

  /**
   * The three flags below are cleared by ClearFields at the start of every ciSetData, set by the
   * node handlers, and read by SetFields to choose how the rows are labelled.
   */
  private boolean                         filespaceDisplayed;
  /**
   * Receives the inform messages from SetDirNode, SetFileNode and windowClosing. Only
   * ciCreateObjInformation assigns it, so those paths need a dialog created through that factory.
   */
  private DFrame                          superCommander;
  /**
   * Read by getinfoPanel and ciMakeWindowNLS with the same tests (prefix "Win", exact "OS/2",
   * exact "NetWare", anything else), so the labels that get texts are the ones that were created.
   */
  private String                          platformName;
  private boolean                         archDescDisplayed;
  private boolean                         nasVolDisplayed;

  // image
  private java.awt.Image                  smallImg                  = null;

  /**
   * The upper label showing an image after creation of the window
   */
  private javax.swing.JLabel imageLabel = null;

  /**
   * Placeholder text for any detail value that is unknown or not set; ClearFields puts it into
   * every platform string below.
   */
  public static final String OBJFIELD_NA = "-";

  /**
   * Text for the platform-specific rows. ClearFields resets it to OBJFIELD_NA, SetDirNode or
   * SetFileNode may fill it, and SetFields copies it into the matching label when that label
   * exists.
   */
  public String attributesStr;
  public String eaSizeStr;
  public String aclSizeStr;
  public String allocSizeStr;
  public String userNameStr;
  public String groupNameStr;
  public String changeDateStr;
  public String shortNameStr;
  public String nameSpaceStr;

  /**
   * Set by ciCreateObjInformation after construction; nothing in this class reads it.
   */
  public char   dirDelimiter;

  /**
   * Field initializers run right after the super constructor returns, so the content pane is ready
   * before the constructor body adds the panels to it.
   */
  public java.awt.Container contentPane = this.getContentPane();
      
  //------------------------------------------------------------------------------------

  /**
   * Builds the panels, sets the NLS texts and shows the non-modal dialog.
   */
  public DObjInformation(JFrame parentframe, String platform, boolean show_ba_date) {
    // The parent frame becomes the dialog owner; the commander frame is attached later by
    // ciCreateObjInformation.
    super(parentframe);
    showBaDate   = show_ba_date;
    // Must be set before getinfoPanel runs on the next lines, because that method picks its
    // platform rows from it.
    platformName = platform;

    // The panel getters create the labels and the help button that ciMakeWindowNLS fills next, so
    // they have to run first.
    contentPane.add("West", getimagePanel());
    contentPane.add("Center", getinfoPanel());
    contentPane.add("South", getbuttonPanel());
    
    ciMakeWindowNLS();

    // Non-modal, so the tree window stays usable and ciSetData can refresh this dialog when the
    // selection changes.
    setModal( false );

    addWindowListener( this );
    this.show();
  }

  //------------------------------------------------------------------------------------

  /**
   * Displays the help when the help button is pressed.
   * <br>
   * @param event
   */
  public void actionPerformed(ActionEvent event) {
    
    // Only a press of the help button reacts; any other source is ignored.
    if( (event.getSource() instanceof JButton) &&
        ( (JButton) event.getSource() == helpButton ) ) { 
          if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
             DFcgTrace.trPrintf("Help button pressed" );
          }
          DFcgHelp.displayHelp("HIDC_OBJINFO_HELPPB");
       }
  }

  //------------------------------------------------------------------------------------

  /**
   * Creates the information window.
   * <br>
   * @param super_commander
   * @param parentframe
   * @param platform
   * @param show_ba_date
   * @param delimiter
   *
   * @return
   */
  public static DObjInformation ciCreateObjInformation(DFrame super_commander, DFrame parentframe, String platform, 
                      boolean show_ba_date, char delimiter) {
    // The constructor already shows the dialog, so it is on screen with empty fields until the
    // caller runs ciSetData.
    DObjInformation result = new DObjInformation(parentframe, platform, show_ba_date);
    // Assigned here rather than in the constructor; SetDirNode, SetFileNode and windowClosing call
    // methods on it.
    result.superCommander = super_commander;
    result.dirDelimiter  = delimiter;

    return result;
  }

  //------------------------------------------------------------------------------------

  /**
   * Sets the national language texts of the window.
   */
  public void ciMakeWindowNLS() {
   
    // Fills every label that getinfoPanel created. The platform block at the end only touches
    // labels that exist for the same platform test.
    DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_OBJINFO_WINDOW_TITEL));
    DFciGuiUtil.ciSetButtonText(helpButton,DFcgNLS.nlmessage(DSI_HELP_BUTTON));

    DFciGuiUtil.ciSetStaticText(dialogTitleText, DFcgNLS.nlmessage(DSI_OBJINFO_TITEL));
    DFciGuiUtil.ciSetStaticText(nameText,   DFcgNLS.nlmessage(DSI_OBJINFO_NAME));
    DFciGuiUtil.ciSetStaticText(kindText,   DFcgNLS.nlmessage(DSI_OBJINFO_KIND));
    DFciGuiUtil.ciSetStaticText(sizeText,   DFcgNLS.nlmessage(DSI_OBJINFO_SIZE));
    DFciGuiUtil.ciSetStaticText(whereText,  DFcgNLS.nlmessage(DSI_OBJINFO_WHERE));
    DFciGuiUtil.ciSetStaticText(createdText,DFcgNLS.nlmessage(DSI_OBJINFO_CREATION_DATE));
    DFciGuiUtil.ciSetStaticText(modifiedText,DFcgNLS.nlmessage(DSI_OBJINFO_MODIFY_TIME));
    DFciGuiUtil.ciSetStaticText(accessText, DFcgNLS.nlmessage(DSI_OBJINFO_ACCESS_TIME));
    // Same choice that SetFields makes again in its default branch, so a relabelled dialog returns
    // to this text.
    if(showBaDate)
       DFciGuiUtil.ciSetStaticText(backedUpText,DFcgNLS.nlmessage(DSI_OBJINFO_BACKUP_TIME));
    else
       DFciGuiUtil.ciSetStaticText(backedUpText,DFcgNLS.nlmessage(DSI_OBJINFO_ARCHIVE_TIME));

    DFciGuiUtil.ciSetStaticText(mgmtClassText,DFcgNLS.nlmessage(DSI_OBJINFO_MGMTCLASS));

    // "Win" is a prefix test, so any platform name starting with it gets the attributes row. OS/2
    // and NetWare need exact names.
    if (platformName.startsWith("Win")) {
        DFciGuiUtil.ciSetStaticText(attribText,       DFcgNLS.nlmessage(DSI_OBJINFO_ATTRIBUTES));        
    }
    else if (platformName.equals("OS/2")) {
        DFciGuiUtil.ciSetStaticText(attribText,       DFcgNLS.nlmessage(DSI_OBJINFO_ATTRIBUTES));        
        // On OS/2 the modified and accessed rows get different wording than the general texts set
        // above them.
        DFciGuiUtil.ciSetStaticText(modifiedText,     DFcgNLS.nlmessage(DSO_OBJINFO_LAST_CHANGED));            
        DFciGuiUtil.ciSetStaticText(accessText,       DFcgNLS.nlmessage(DSO_OBJINFO_LAST_ACCESS));            
        DFciGuiUtil.ciSetStaticText(eaBufSizeText,    DFcgNLS.nlmessage(DSO_OBJINFO_EASIZE));            
        DFciGuiUtil.ciSetStaticText(aclSizeText,      DFcgNLS.nlmessage(DSO_OBJINFO_ACLSIZE)); 
        DFciGuiUtil.ciSetStaticText(allocatedSizeText,DFcgNLS.nlmessage(DSO_OBJINFO_ALLOC_SIZE));
    }                                  
    else if (platformName.equals("NetWare")) {
        DFciGuiUtil.ciSetStaticText(attribText,       DFcgNLS.nlmessage(DSI_OBJINFO_ATTRIBUTES));            
        DFciGuiUtil.ciSetStaticText(shortNameText,    DFcgNLS.nlmessage(DSJ_OBJINFO_SHORT_NAME));            
        DFciGuiUtil.ciSetStaticText(nameSpaceText,    DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE)); 
    }
    else {
        // Any platform not matched above gets the user, group and change-time rows.
        DFciGuiUtil.ciSetStaticText(userNameText,    DFcgNLS.nlmessage(DSI_OBJINFO_USER_ID));                        
        DFciGuiUtil.ciSetStaticText(groupNameText,   DFcgNLS.nlmessage(DSI_OBJINFO_GROUP_ID));                        
        DFciGuiUtil.ciSetStaticText(changeDateText,  DFcgNLS.nlmessage(DSI_OBJINFO_CHANGE_TIME));
    }		        
  }

  //------------------------------------------------------------------------------------

  /**
   * Fills the window with the information of the given node.
   * <br>
   * @param newNode
   * @param currLink
   * @param tree
   */
  public void ciSetData(DFcgBaseNode newNode, DFcgTreeLink currLink, DcgFileSystemTree tree) {
      
    // The shared object-information record is filled by its constructor from the node, link and
    // tree. The handlers below adjust some of its members before SetFields displays them.
    DcgObjectInformation objInfo = new DcgObjectInformation(newNode, currLink, tree);

    // Resets the flags and platform strings, so values from the previously shown node cannot leak
    // into this one.
    ClearFields();

    // With a null node the switch is skipped, and SetFields shows whatever the information record
    // holds, with every platform row at "-".
    if (newNode != null) {     
	    
       // Each nodeType picks a handler. Types with no case keep the record's values and the flags
       // cleared by ClearFields.
       switch(newNode.nodeType) {
         
         case 1:
            SetVolNode();
            break;
            
         case 2:
            SetDirNode(newNode, objInfo);
            break;
            
         case 3: 
            SetFileNode(newNode, objInfo);
            break;
            
         // These types share a handler that adds nothing, so they show the record's values as
         // built.
         case 4:
         case 6:
         case 11:
         case 12:
         case 14:
         case 19:
         case 20:
         case 21:
         case 28:
         case 29:
         case 30:
         case 31:
         case 33:
         case 36:
         case 37:
            SetLocalNode();
            break;
            
         case 5:
            SetNetworkNode();
            break;

         // Both types share the machine handler, which changes the kind text only on OS/2.
         case 7:
         case 38:
            SetMachineNode(objInfo);
            break;
            
         case 8: 
            SetDescriptionNode();
            break;
            
         case 22:
            SetImageDirNode(newNode, objInfo);
            break;

         // Marked as a file space like type 1, plus the NAS flag, which makes SetFields label the
         // backed-up row as the last image backup instead of the last incremental.
         case 39:
            SetVolNode();
            nasVolDisplayed = true;
            break;

         case 40:
            SetNasImageNode(newNode, objInfo);
            break;
	    
         default:
            break;
       }
    }

    // Runs after the switch because it reads the flags and strings that the handlers set.
    SetFields(objInfo);

    // The width follows the content, but never goes below SMALL_WINDOW_WIDTH: a preferred width of
    // 280 gives 350, and 420 stays 420. The height follows the minimum size.
    int width  = this.getPreferredSize().width;
    int height = this.getMinimumSize().height;
    
    if (width > SMALL_WINDOW_WIDTH) {
        this.setSize(width, height);
    } else {
        this.setSize(SMALL_WINDOW_WIDTH, height);
    }
    this.validate();
    this.repaint();
  }

  //------------------------------------------------------------------------------------

  /**
   * Resets the display flags and the optional field values.
   */
  public void ClearFields() {

    // SetFields relies on these being false unless a handler for this node sets one of them.
    filespaceDisplayed   = false;
    archDescDisplayed    = false;
    nasVolDisplayed      = false;

    // Rows the handlers do not fill, including every row when the detail attributes are missing,
    // show this placeholder.
    attributesStr        = OBJFIELD_NA;
    eaSizeStr            = OBJFIELD_NA;
    aclSizeStr           = OBJFIELD_NA;
    allocSizeStr         = OBJFIELD_NA;
    shortNameStr         = OBJFIELD_NA;
    nameSpaceStr         = OBJFIELD_NA;
    userNameStr          = OBJFIELD_NA;
    groupNameStr         = OBJFIELD_NA;
    changeDateStr        = OBJFIELD_NA;    
  }

  //------------------------------------------------------------------------------------

  /**
   * Builds the text for the attribute bits.
   * <br>
   * @param attributes
   *
   * @return
   */
  private static String GetAttributesString(int attributes) {

    // Appends one localized word and a space for each set bit, in the fixed order below. For
    // example, 0x21 has 0x20 and 0x1 set and yields the archive text followed by the read-only
    // text, with a trailing space.
    String nspace = "";

    if ((attributes & 0x20) != 0)     // archive
        nspace = nspace.concat(DFcgNLS.nlmessage(DSW_OBJINFO_ATTRIB_ARCHIVE)).concat(" ");
    if ((attributes & 0x2) != 0)      // hidden
        nspace = nspace.concat(DFcgNLS.nlmessage(DSW_OBJINFO_ATTRIB_HIDDEN)).concat(" ");
    if ((attributes & 0x1) != 0)      // read only
        nspace = nspace.concat(DFcgNLS.nlmessage(DSW_OBJINFO_ATTRIB_READONLY)).concat(" ");
    if ((attributes & 0x4) != 0)      // system
        nspace = nspace.concat(DFcgNLS.nlmessage(DSW_OBJINFO_ATTRIB_SYSTEM)).concat(" ");
    if ((attributes & 0x800) != 0)    // compressed
        nspace = nspace.concat(DFcgNLS.nlmessage(DSJ_OBJINFO_ATTRIB_COMPRESSED)).concat(" ");
    if ((attributes & 0x4000) != 0)   // encrypted
        nspace = nspace.concat(DFcgNLS.nlmessage(DSJ_OBJINFO_ATTRIB_ENCRYPTED)).concat(" ");
          
    // When none of the six bits is set, the result is the placeholder.
    if (nspace.equals("")) nspace = OBJFIELD_NA;
      
    return nspace;
  }

  //------------------------------------------------------------------------------------

  /**
   *  Returns the button panel. 
   *  The help button is created with this panel.
   */
  private javax.swing.JPanel getbuttonPanel() {
    
    // The button has to exist before ciMakeWindowNLS sets its text, and its field is what
    // actionPerformed compares the event source with.
    helpButton = new JButton();
    helpButton.setFont(defaultDialogFont);
    
    buttonPanel = new javax.swing.JPanel();
    buttonPanel.setName("buttonPanel");
    buttonPanel.setLayout(new FlowLayout());
    buttonPanel.add(helpButton);
    
    // The dialog itself handles the click in actionPerformed.
    helpButton.addActionListener(this);
    return buttonPanel;
  }

  //------------------------------------------------------------------------------------

  /**
   * Init image panel
   * <br>
   * @return
   */
  private javax.swing.JPanel getimagePanel() {

    // Built only once; a second call returns the same panel.
    if (imagePanel == null) {
      smallImg = DDsmImageLoader.getImage("info.gif");
      // When the image cannot be loaded, a "?" label takes its place, so the panel always has
      // content.
      if (smallImg !=  null) 
         imageLabel = new javax.swing.JLabel(new ImageIcon(smallImg));
      else
         imageLabel = new javax.swing.JLabel("?");
      imagePanel = new javax.swing.JPanel();
      imagePanel.setLayout(new BorderLayout());
      imagePanel.add("North", imageLabel);
    }
    
    return imagePanel;    
  }

  /**
   *  Return the info panel. 
   *  Initializes labels and fields in the info panel.
   * @return info panel
   */
  private JPanel getinfoPanel() {

    // Rows are built with two constraint sets: cLabel for a right-aligned caption of width one,
    // and cInfo for a left-aligned value that ends the row with REMAINDER. Each label and value
    // pair therefore forms one row, in the order the components are added.
    GridBagLayout gb             = new GridBagLayout();
    GridBagConstraints cTitle    = new GridBagConstraints();
    GridBagConstraints cLabel    = new GridBagConstraints();
    GridBagConstraints cInfo     = new GridBagConstraints();

    infoPanel = new JPanel();
    infoPanel.setName("infoPanel");
    infoPanel.setLayout(gb);

    /* --------------------- title of dialog ----------------------------------------*/
    dialogTitleText = new JLabel();
    dialogTitleText.setFont(defaultHeaderFont);

    // REMAINDER gives the title a row of its own across both columns.
    cTitle.gridwidth      = GridBagConstraints.REMAINDER;
    cTitle.gridheight     = 1;
    cTitle.anchor         = GridBagConstraints.CENTER;
    cTitle.weightx        = 2.0;
    cTitle.weighty        = 0.0;    
    cTitle.insets         = new Insets(3, 0, 3 , 0);

    gb.setConstraints(dialogTitleText, cTitle);
    infoPanel.add(dialogTitleText);
    
   /* ------------- labels / info field constraints ------------------------------*/
   cLabel.anchor         = GridBagConstraints.EAST;
   // One cell wide, so the next component added with cInfo lands in the same row.
   cLabel.gridwidth      = 1;
   cLabel.insets         = new Insets(0, 5, 0, 1);
   cLabel.weightx        = 0;
   cLabel.weighty        = 0;
    
   // A weightx of 2 lets the value column take the extra width, while the caption column stays at
   // its natural width.
   cInfo.anchor          = GridBagConstraints.WEST;
   cInfo.gridwidth       = GridBagConstraints.REMAINDER;
   cInfo.insets          = new Insets(0, 4, 0, 5);
   cInfo.weightx         = 2.0;
   cInfo.weighty         = 0;
    
    
    /* -----------  name label / info -------------------------------------------*/
    nameText = new JLabel();
    nameText.setFont(defaultDialogFont);    
    
    // cTitle is reused for the name row. The caption is anchored at the top, so it lines up with
    // the first line of the wrapping text area beside it.
    cTitle.anchor         = GridBagConstraints.NORTHEAST;
    cTitle.gridwidth      = 1;
    cTitle.insets         = new Insets(0, 5, 0 , 1);
    cTitle.weightx        = 0;
    cTitle.weighty        = 0;    
    
    gb.setConstraints(nameText, cTitle);
    infoPanel.add(nameText);
    
    // A text area instead of a label, so long names wrap by word. It is made read-only and given
    // the label colours so that it looks like the other values.
    nameField = new DUnicodeTextArea();
    nameField.setFont(defaultDialogFont);
    nameField.setForeground(nameText.getForeground());
    nameField.setBackground(nameText.getBackground());
    nameField.setLineWrap(true);
    nameField.setWrapStyleWord(true);
    nameField.setEditable(false);
    nameField.setBounds(0, 0, 220, 70);
    
    // The same cTitle object is changed again to place the value on the left and end the row. The
    // constraint is copied when set on the component, so changing it afterwards leaves the earlier
    // caption unaffected.
    cTitle.anchor         = GridBagConstraints.NORTHWEST;
    cTitle.gridwidth      = GridBagConstraints.REMAINDER;
    cTitle.fill           = GridBagConstraints.NONE;
    cTitle.insets         = new Insets(0, 4, 0 , 5);
    cTitle.weightx        = 0;
    cTitle.weighty        = 0;        
    gb.setConstraints(nameField, cTitle);
    infoPanel.add(nameField);
    
    /* -----------kind label / info ---------------------------------------------*/
    kindText = new JLabel();
    kindText.setFont(defaultDialogFont);    
    gb.setConstraints(kindText, cLabel);
    infoPanel.add(kindText);
    
    
    kindField = new JLabel("");
    kindField.setFont(defaultDialogFont);    
    gb.setConstraints(kindField, cInfo);
    infoPanel.add(kindField);
    
    /* -----------size label / info --------------------------------------------*/
    sizeText = new JLabel();
    sizeText.setFont(defaultDialogFont);    
    gb.setConstraints(sizeText, cLabel);
    infoPanel.add(sizeText);
    
    sizeField = new JLabel("");
    sizeField.setFont(defaultDialogFont);    
    gb.setConstraints(sizeField, cInfo);
    infoPanel.add(sizeField);
    
    /* -----------where label / info -------------------------------------------*/
    whereText = new JLabel();
    whereText.setFont(defaultDialogFont);    
    
    // cTitle is still set up for a value, so it has to be changed back to caption settings before
    // the where label.
    cTitle.anchor         = GridBagConstraints.NORTHEAST;
    cTitle.gridwidth      = 1;
    cTitle.insets         = new Insets(0, 5, 0 , 1);
    cTitle.weightx        = 0;
    cTitle.weighty        = 0;    
    
    gb.setConstraints(whereText, cTitle);
    infoPanel.add(whereText);
    
    whereField = new DUnicodeTextArea();
    whereField.setFont(defaultDialogFont);
    whereField.setForeground(whereText.getForeground());
    whereField.setBackground(whereText.getBackground());
    whereField.setLineWrap(true);
    whereField.setWrapStyleWord(true);
    whereField.setEditable(false);
    whereField.setBounds(0, 0, 220, 70);
    
    cTitle.anchor         = GridBagConstraints.NORTHWEST;
    cTitle.gridwidth      = GridBagConstraints.REMAINDER;
    cTitle.fill           = GridBagConstraints.NONE;
    cTitle.insets         = new Insets(0, 4, 0 , 5);
    cTitle.weightx        = 0;
    cTitle.weighty        = 0;     
    
    gb.setConstraints(whereField, cTitle);
    infoPanel.add(whereField);
    
    /* ------------created label / info ----------------------------------------*/
    createdText = new JLabel();
    createdText.setFont(defaultDialogFont);    
    gb.setConstraints(createdText, cLabel);
    infoPanel.add(createdText);
    
    createdField = new JLabel();
    createdField.setFont(defaultDialogFont);    
    gb.setConstraints(createdField, cInfo);
    infoPanel.add(createdField);
    
    /* ------------modified label / info ---------------------------------------*/
    modifiedText = new JLabel();
    modifiedText.setFont(defaultDialogFont);    
    gb.setConstraints(modifiedText, cLabel);
    infoPanel.add(modifiedText);
    
    modifiedField = new JLabel();
    modifiedField.setFont(defaultDialogFont);    
    gb.setConstraints(modifiedField, cInfo);
    infoPanel.add(modifiedField);
    
    /* ------------accessed label / info ---------------------------------------*/
    accessText = new JLabel();
    accessText.setFont(defaultDialogFont);    
    gb.setConstraints(accessText, cLabel);
    infoPanel.add(accessText);
    
    accessField = new JLabel();
    accessField.setFont(defaultDialogFont);    
    gb.setConstraints(accessField, cInfo);
    infoPanel.add(accessField);
    
    /* ------------backed up label / info --------------------------------------*/    
    backedUpText = new JLabel();
    backedUpText.setFont(defaultDialogFont);    
    gb.setConstraints(backedUpText, cLabel);
    infoPanel.add(backedUpText);
    
    backedUpField = new JLabel();
    backedUpField.setFont(defaultDialogFont);   
    gb.setConstraints(backedUpField, cInfo);
    infoPanel.add(backedUpField);
    
    /* -----------mgnmClass label / info --------------------------------------*/    
    mgmtClassText = new JLabel();
    mgmtClassText.setFont(defaultDialogFont);    
    gb.setConstraints(mgmtClassText, cLabel);
    infoPanel.add(mgmtClassText);
    
    mgmtClassField = new JLabel();
    mgmtClassField.setFont(defaultDialogFont);    
    gb.setConstraints(mgmtClassField, cInfo);
    infoPanel.add(mgmtClassField);
    
    /* ---------- Platform Windows ------------------------------------------*/	
    if (platformName.startsWith("Win")) {
        
        // ---------- attributes label / info
    	attribText = new JLabel();
        // Windows rows: attributes only. SetFields may reuse this row for the file space ID.
        attribText.setFont(defaultDialogFont);    
        gb.setConstraints(attribText, cLabel);
        infoPanel.add(attribText);
        
        attribField = new JLabel();
        attribField.setFont(defaultDialogFont);    
        gb.setConstraints(attribField, cInfo);   
        infoPanel.add(attribField);
    }
    /* ---------- Platform OS/2 -------------------------------------------------*/
    else if (platformName.equals("OS/2")) {
        
        // ---------- attributes label / info
        attribText = new JLabel();
        // OS/2 rows: attributes, EA size, ACL size and allocated size, in this order.
        attribText.setFont(defaultDialogFont);    
        gb.setConstraints(attribText, cLabel);
        infoPanel.add(attribText);
        
        attribField = new JLabel();
        attribField.setFont(defaultDialogFont);    
        gb.setConstraints(attribField, cInfo);   
        infoPanel.add(attribField);
        
        // ---------- EA size label / info
        eaBufSizeText = new JLabel();
        eaBufSizeText.setFont(defaultDialogFont);    
        gb.setConstraints(eaBufSizeText, cLabel);
        infoPanel.add(eaBufSizeText);
        
        eaBufSizeField = new JLabel();
        eaBufSizeField.setFont(defaultDialogFont);    
        gb.setConstraints(eaBufSizeField, cInfo);   
        infoPanel.add(eaBufSizeField);
        
        // ---------- ACL size label / info
        aclSizeText = new JLabel();
        aclSizeText.setFont(defaultDialogFont);    
        gb.setConstraints(aclSizeText, cLabel);
        infoPanel.add(aclSizeText);
        
        aclSizeField = new JLabel();
        aclSizeField.setFont(defaultDialogFont);    
        gb.setConstraints(aclSizeField, cInfo);   
        infoPanel.add(aclSizeField);
        
        // ---------- allocated size label / info
        allocatedSizeText = new JLabel();
        allocatedSizeText.setFont(defaultDialogFont);    
        gb.setConstraints(allocatedSizeText, cLabel);
        infoPanel.add(allocatedSizeText);
        
        allocatedSizeField = new JLabel();
        allocatedSizeField.setFont(defaultDialogFont);    
        gb.setConstraints(allocatedSizeField, cInfo);   
        infoPanel.add(allocatedSizeField);
    }
    /* ---------- Platform NetWare ----------------------------------------------*/
    else if (platformName.equals("NetWare")) {
        
        // ---------- attributes label / info
        attribText = new JLabel();
        // NetWare rows: attributes, short name and name space.
        attribText.setFont(defaultDialogFont);    
        gb.setConstraints(attribText, cLabel);
        infoPanel.add(attribText);
        
        attribField = new JLabel();
        attribField.setFont(defaultDialogFont);    
        gb.setConstraints(attribField, cInfo);   
        infoPanel.add(attribField);
        
        // ---------- short name label / info
        shortNameText = new JLabel();
        shortNameText.setFont(defaultDialogFont);    
        gb.setConstraints(shortNameText, cLabel);
        infoPanel.add(shortNameText);
        
        shortNameField = new JLabel();
        shortNameField.setFont(defaultDialogFont);    
        gb.setConstraints(shortNameField, cInfo);   
        infoPanel.add(shortNameField);
        
        // ---------- name space label / info
        nameSpaceText = new JLabel();
        nameSpaceText.setFont(defaultDialogFont);    
        gb.setConstraints(nameSpaceText, cLabel);
        infoPanel.add(nameSpaceText);
        
        nameSpaceField = new JLabel();
        nameSpaceField.setFont(defaultDialogFont);    
        gb.setConstraints(nameSpaceField, cInfo);   
        infoPanel.add(nameSpaceField);
    }
    /* ---------- Other platform ------------------------------------------*/
    else {   
        
        // ---------- user name label / info
        userNameText = new JLabel();
        // Other platforms: user name, group name and change time.
        userNameText.setFont(defaultDialogFont);    
        gb.setConstraints(userNameText, cLabel);
        infoPanel.add(userNameText);
        
        userNameField = new JLabel();
        userNameField.setFont(defaultDialogFont);    
        gb.setConstraints(userNameField, cInfo);   
        infoPanel.add(userNameField);
        
        // ---------- group name label / info
        groupNameText = new JLabel();
        groupNameText.setFont(defaultDialogFont);    
        gb.setConstraints(groupNameText, cLabel);
        infoPanel.add(groupNameText);
        
        groupNameField = new JLabel();
        groupNameField.setFont(defaultDialogFont);    
        gb.setConstraints(groupNameField, cInfo);   
        infoPanel.add(groupNameField);
        
        // ---------- change date name label / info
        changeDateText = new JLabel();
        changeDateText.setFont(defaultDialogFont);    
        gb.setConstraints(changeDateText, cLabel);
        infoPanel.add(changeDateText);
        
        changeDateField = new JLabel();
        changeDateField.setFont(defaultDialogFont);    
        gb.setConstraints(changeDateField, cInfo);   
        infoPanel.add(changeDateField);
    }		
   
    // Must be called after platformName is set, since the extra rows depend on it.
    return infoPanel;
  }

  //------------------------------------------------------------------------------------

  /**
   * Builds the text for a NetWare name space.
   * <br>
   * @param nameSpace
   *
   * @return
   */
  private static String GetNameSpaceString(short nameSpace) {
  
    // Maps a name-space number to localized text; 4 and 5 share the same text. Any value outside 0
    // to 10 leaves the string empty, so it falls through to the placeholder below.
    String nspace = "";
    switch (nameSpace) {
      
      case 0 :
        nspace = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_DOS);
        break;
        
      case 1 :
        nspace = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_MAC);
        break;
        
      case 2 :
        nspace = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_NFS);
        break;
        
      case 3 :
        nspace = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_FTAM);
        break;
        
      case 4 :
      case 5 :	    
        nspace = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_LONG);
        break;
        
      case 6 :
        nspace = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_BINDERY);
        break;
    
      case 7 :
        nspace = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_ROOT);
        break;
    
      case 8 :
        nspace = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_NDS);
        break;
          
      case 9 :
        nspace = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_SSINFO);
        break;
    
      case 10 :
        nspace = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_SCHEMA);
        break;
    }
      
    // For example, a nameSpace of 12 matches no case and returns "-".
    if (nspace.equals("")) nspace = OBJFIELD_NA;
    
    return nspace;
  }
  
  //------------------------------------------------------------------------------------

  public void newMethod() {
  }

  //------------------------------------------------------------------------------------

  /**
   * Marks an archive description as displayed.
   */
  public void SetDescriptionNode() {
      // SetFields then shows the Unicode value in the management-class row in place of the class
      // name.
      archDescDisplayed = true;
  }

  //------------------------------------------------------------------------------------

  /**
   * Collects the detail attributes of a directory node.
   *
   * @param newNode
   * @param objInfo
   *
   */
  public void SetDirNode(DFcgBaseNode newNode, DcgObjectInformation objInfo) {
    
    // The node must be a DcgDirNode; a failed cast throws ClassCastException, which the
    // NullPointerException handler below does not catch.
    DcgCommonFSNode dirNode = (DcgDirNode) newNode;
    
     try {
        // Drops the first character of the displayed name; a name "xabc" becomes "abc". An empty
        // name is left as it is.
        if (objInfo.objName.length() > 0) 
            objInfo.objName = objInfo.objName.substring(1);
     
	    // Without client attributes every platform string stays at the "-" set by ClearFields.
	    if (dirNode.cAttrib != null) {
	        // When the detail record is missing, an empty AttribDep is attached at once and inform
	        // 3650 carrying the attributes goes to the commander. The reads below then use that
	        // new record in this same call.
	        if (dirNode.cAttrib.d == null) {
                // request the missing detail attributes
                dirNode.cAttrib.d = new AttribDep();
                DFcgInforms dirInform = new DFcgInforms(3650,this);
                dirInform.cgSetData(dirNode.cAttrib);
                superCommander.ciListenToInforms(dirInform);
            }            
            // Each value is computed only when its row exists on this platform, so the work
            // matches the rows getinfoPanel created.
            if (attribField != null) 
                attributesStr = GetAttributesString(dirNode.cAttrib.d.attributes);
    		
            if (eaBufSizeField != null) 
                eaSizeStr = DNumUtils.numFormatUint64ToMegKB(dirNode.cAttrib.d.eaSize);
    		
            if (aclSizeField != null) 
                aclSizeStr = DNumUtils.numFormatUint64ToMegKB(dirNode.cAttrib.d.aclSize);

            if (allocatedSizeField != null) 
                allocSizeStr = DNumUtils.numFormatUint64ToMegKB(dirNode.cAttrib.d.allocSize);

            // The short name also loses its first character, like the object name; an empty short
            // name shows "-".
            if (shortNameField != null) { 
                shortNameStr = dirNode.cAttrib.d.shortName;
                if (shortNameStr.length() > 0) 
                  shortNameStr = shortNameStr.substring(1);
                else 
                  shortNameStr = OBJFIELD_NA;
            }            
            if (nameSpaceField != null) 
                nameSpaceStr = GetNameSpaceString(dirNode.cAttrib.d.nameSpace);
    		
            if (userNameField != null) 
    		  userNameStr = dirNode.cAttrib.d.userName;

            // A change date that DDateUtils reports as minus infinite is not formatted, and the
            // row keeps "-".
            if (changeDateField != null && (!DDateUtils.dateIsMinusInfinite(dirNode.cAttrib.d.changeDate)))
                changeDateStr = DFcgNLS.dateTimeFormatter.format(dirNode.cAttrib.d.changeDate);

	        if (groupNameField != null) 
                groupNameStr = dirNode.cAttrib.d.groupName;
	    }
	} catch (NullPointerException excep) {
	       	// A null anywhere in the chain above ends the method early. Strings already computed
	       	// keep their values, and the rest stay "-". The trace line appears only when DEBUG_GUI
	       	// tracing is on.
	       	if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
			DFcgTrace.trPrintf("DObjInformation::SetDirNode: caught NullPointerException");
	    }
    }
  }

  //------------------------------------------------------------------------------------

  /**
   * @param objInfo
   */
  public void SetFields(DcgObjectInformation objInfo) {
  
  // The nine base rows always exist, so they are written without null checks, straight from the
  // information record.
  DFciGuiUtil.ciSetStaticText(nameField,objInfo.objName);
  DFciGuiUtil.ciSetStaticText(kindField,objInfo.objKind);
  DFciGuiUtil.ciSetStaticText(sizeField,objInfo.objSize);
  DFciGuiUtil.ciSetStaticText(whereField,objInfo.objPath);
  DFciGuiUtil.ciSetStaticText(modifiedField,objInfo.objModDate);
  DFciGuiUtil.ciSetStaticText(createdField,objInfo.objCreateDate);
  DFciGuiUtil.ciSetStaticText(accessField,objInfo.objAccessDate);
  DFciGuiUtil.ciSetStaticText(backedUpField,objInfo.objBackDate);
  DFciGuiUtil.ciSetStaticText(mgmtClassField,objInfo.objMCName);
  
  // Invalidating marks the rows whose text changed, so the validate call in ciSetData lays them
  // out again.
  nameField.invalidate();
  kindField.invalidate();
  sizeField.invalidate();
  whereField.invalidate();
  modifiedField.invalidate();
  createdField.invalidate();
  accessField.invalidate();
  backedUpField.invalidate();
  mgmtClassField.invalidate();
      
      try {
          // When funcType is 23, none of the rows is relabelled, and only the platform rows
          // further down are written.
          if (objInfo.funcType != 23) {
            
            // A file space reuses rows under new captions: size becomes usage, backed up becomes
            // the last backup time, management class becomes the Unicode value, and on Windows,
            // OS/2 and NetWare the attributes row becomes the file space ID.
            if (filespaceDisplayed) {
                
                DFciGuiUtil.ciSetStaticText(sizeText, DFcgNLS.nlmessage(DSI_OBJINFO_USAGE));
                // Set only for nodeType 39 in ciSetData, which picks the last-image-backup caption
                // over the last-incremental one.
                if (!nasVolDisplayed) {
                    DFciGuiUtil.ciSetStaticText(backedUpText, DFcgNLS.nlmessage(DSI_OBJINFO_LASTINCR_TIME));
                } else {
                    DFciGuiUtil.ciSetStaticText(backedUpText, DFcgNLS.nlmessage(GUI_LastImageBackup));
                }
                DFciGuiUtil.ciSetStaticText(mgmtClassText,DFcgNLS.nlmessage(DSI_OBJINFO_UNICODE));
                DFciGuiUtil.ciSetStaticText(mgmtClassField,objInfo.objUnicode);
                  
                // attribText exists only on Windows, OS/2 and NetWare; on other platforms there is
                // no row to reuse for the file space ID.
                if (attribText != null) {
                    DFciGuiUtil.ciSetStaticText(attribText,DFcgNLS.nlmessage(DSI_OBJINFO_FSID));
                    DFciGuiUtil.ciSetStaticText(attribField,objInfo.objFsID);    
                    attribText.invalidate();
                    attribField.invalidate();
                }
                sizeText.invalidate();
                backedUpText.invalidate();
                mgmtClassText.invalidate();
                mgmtClassField.invalidate();
            }
            else if (archDescDisplayed) {
                // An archive description keeps the other captions and shows its Unicode value in
                // the management-class row.
                DFciGuiUtil.ciSetStaticText(mgmtClassText, DFcgNLS.nlmessage(DSI_OBJINFO_UNICODE));
                DFciGuiUtil.ciSetStaticText(mgmtClassField, objInfo.objUnicode);
                mgmtClassText.invalidate();
                mgmtClassField.invalidate();
            }
            else {
                // Puts back the normal captions, because an earlier file space or description
                // display in this same dialog may have changed them.
                DFciGuiUtil.ciSetStaticText(mgmtClassText, DFcgNLS.nlmessage(DSI_OBJINFO_MGMTCLASS));
                DFciGuiUtil.ciSetStaticText(sizeText, DFcgNLS.nlmessage(DSI_OBJINFO_SIZE));
                
                if(showBaDate)
                   DFciGuiUtil.ciSetStaticText(backedUpText, DFcgNLS.nlmessage(DSI_OBJINFO_BACKUP_TIME));
                else
                   DFciGuiUtil.ciSetStaticText(backedUpText, DFcgNLS.nlmessage(DSI_OBJINFO_ARCHIVE_TIME));
                
                if (attribText != null) {
                    DFciGuiUtil.ciSetStaticText(attribText, DFcgNLS.nlmessage(DSI_OBJINFO_ATTRIBUTES));
                    DFciGuiUtil.ciSetStaticText(attribField, attributesStr);     
                    attribText.invalidate();
                    attribField.invalidate();
                }
                sizeText.invalidate();
                backedUpText.invalidate();
                mgmtClassText.invalidate();
            }
         }
    
         // Each platform row is written only if getinfoPanel created it, with the string filled by
         // SetDirNode or SetFileNode or the "-" from ClearFields.
         if (eaBufSizeField != null) {
             DFciGuiUtil.ciSetStaticText(eaBufSizeField, eaSizeStr);    
             eaBufSizeField.invalidate();
         }
         if (aclSizeField != null) {
    	   DFciGuiUtil.ciSetStaticText(aclSizeField, aclSizeStr);    
    	   aclSizeField.invalidate();
    	 }
         if (allocatedSizeField != null) {
    	   DFciGuiUtil.ciSetStaticText(allocatedSizeField, allocSizeStr);    
    	   allocatedSizeField.invalidate();
    	 }
         if (shortNameField  != null) {
    	   DFciGuiUtil.ciSetStaticText(shortNameField, shortNameStr);    
    	   shortNameField.invalidate();
    	 }
         if (nameSpaceField != null) {
    	   DFciGuiUtil.ciSetStaticText(nameSpaceField, nameSpaceStr);    
    	   nameSpaceField.invalidate();
    	 }
         if (userNameField != null) {
    	   DFciGuiUtil.ciSetStaticText(userNameField, userNameStr);    
    	   userNameField.invalidate();
    	 }
         if (groupNameField != null) {
    	   DFciGuiUtil.ciSetStaticText(groupNameField, groupNameStr);    
    	   groupNameField.invalidate();
    	 }
         if (changeDateField != null) {
    	   DFciGuiUtil.ciSetStaticText(changeDateField, changeDateStr);    
    	   changeDateField.invalidate();
    	 }
      } catch (NullPointerException excep) {
    	 // A null in the record stops the rest of the updates; rows not yet written keep their
    	 // previous text.
    	 if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
    		DFcgTrace.trPrintf("DObjInformation::SetFields: caught NullPointerException");
    	}
      }
  }

  //------------------------------------------------------------------------------------

    /**
   * Collects the detail attributes of a file node.
   *
   * @param newNode
   * @param objInfo
   *
   */
  public void SetFileNode(DFcgBaseNode newNode, DcgObjectInformation objInfo) {
    
    // The node must be a DcgFileNode, and this handler works the same way as SetDirNode: it strips
    // the name's first character, requests the missing details, and fills only the rows that
    // exist.
    DcgCommonFSNode fileNode = (DcgFileNode) newNode;
    
     try {
        // A name "xabc" becomes "abc"; an empty name is left unchanged.
        if (objInfo.objName.length() > 0) 
            objInfo.objName = objInfo.objName.substring(1);
     
	     // When there are no client attributes, every platform row shows "-".
	     if (fileNode.cAttrib != null) {
	        if (fileNode.cAttrib.d == null) {
                // request the missing detail attributes
                fileNode.cAttrib.d = new AttribDep();
                DFcgInforms fileInform = new DFcgInforms(3650,this);
                fileInform.cgSetData(fileNode.cAttrib);
                superCommander.ciListenToInforms(fileInform);
            }
            
            if (attribField != null) 
                attributesStr = GetAttributesString(fileNode.cAttrib.d.attributes);
        		
            if (eaBufSizeField != null) 
                eaSizeStr = DNumUtils.numFormatUint64ToMegKB(fileNode.cAttrib.d.eaSize);
        		
            if (aclSizeField != null) 
                aclSizeStr = DNumUtils.numFormatUint64ToMegKB(fileNode.cAttrib.d.aclSize);
            
            if (allocatedSizeField != null) 
                allocSizeStr = DNumUtils.numFormatUint64ToMegKB(fileNode.cAttrib.d.allocSize);

            // An empty short name becomes "-"; otherwise its first character is dropped.
            if (shortNameField != null) { 
                shortNameStr = fileNode.cAttrib.d.shortName;
                if (shortNameStr.length() > 0) { 
                  shortNameStr = shortNameStr.substring(1);
                }    
                else {
                  shortNameStr = OBJFIELD_NA;
                }  
            }          		
            if (nameSpaceField != null) 
                nameSpaceStr = GetNameSpaceString(fileNode.cAttrib.d.nameSpace);
        		
            if (userNameField != null) 
              userNameStr = fileNode.cAttrib.d.userName;
    
            // A minus-infinite change date leaves the row at "-".
            if (changeDateField != null && (!DDateUtils.dateIsMinusInfinite(fileNode.cAttrib.d.changeDate)))
                changeDateStr = DFcgNLS.dateTimeFormatter.format(fileNode.cAttrib.d.changeDate);
    
            if (groupNameField != null) 
                groupNameStr = fileNode.cAttrib.d.groupName;
	    }
	} catch (NullPointerException excep) {
	       	// Values computed before the null stay set, and the rest keep "-".
	       	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) 
			DFcgTrace.trPrintf("DObjInformation::SetFileNode: caught NullPointerException");
    }
  }

  //------------------------------------------------------------------------------------

  /**
   * special handling for images.
   *
   * @param theNode
   * @param objInfo
   */
  public void SetImageDirNode(DFcgBaseNode theNode, DcgObjectInformation objInfo) {

    // The node must be a DcgImageDirNode. Only the kind, size, management class and backed-up
    // values of the record are replaced.
    DcgImageDirNode currNode = (DcgImageDirNode)theNode;

    String kindString = "Image ";
    Long fileSize;

    if (currNode.cAttrib != null) {

       // When there is no management class or no class name, the literal "DEFAULT" is shown
       // instead.
       if (currNode.cAttrib.mc != null && currNode.cAttrib.mc.mcName != null) 
          objInfo.objMCName  = currNode.cAttrib.mc.mcName;
       else
          objInfo.objMCName = "DEFAULT";

       // The kind is "Image " followed by the type name in parentheses; an fsType of 0x1b gives
       // "Image (NTFS)".
       objInfo.objKind =kindString +"(" + fsTypeToString(currNode.fsType)+")";
       fileSize = new Long(currNode.cAttrib.fileSize);
       // The size is the raw byte count plus " Bytes", not a scaled figure; a fileSize of 1024
       // gives "1024 Bytes".
       objInfo.objSize = fileSize.toString()+" Bytes";
    }

    // Here the insert date is shown through its own toString, whereas the NAS handler uses the NLS
    // date formatter.
    if (currNode.sAttrib != null) objInfo.objBackDate = currNode.sAttrib.insDate.toString();
  }
    
  //------------------------------------------------------------------------------------

  /**
   * Returns the name of a file system type.
   * <br>
   * @param nodeType
   * @return
   */
  public static String fsTypeToString(int nodeType) {

     // Starts at "UNKNOWN", and that value is returned for any code with no case below, such as
     // 0x06.
     String lookUpTable = "UNKNOWN";
	  
     // Some names appear twice: 0x14 and 0x1c both give "FAT", and 0x00 and 0x2f both give "RAW".
     switch (nodeType) {

     case 0x00: 
          lookUpTable = "RAW";
          break;
     case 0x01: 
          lookUpTable = "DSRAIX";
          break;
     case 0x02: 
          lookUpTable = "NFS";
          break;
     case 0x03: 
          lookUpTable = "JFS";
          break;
     case 0x04: 
          lookUpTable = "AFS";
          break;
     case 0x05: 
          lookUpTable = "CDROM";
          break;
     case 0x07: 
          lookUpTable = "DFS";
          break;
     case 0x14: 
          lookUpTable = "FAT";
          break;
     case 0x15: 
          lookUpTable = "HPFS";
          break;
     case 0x1b: 
          lookUpTable = "NTFS";
          break;
     case 0x1c: 
          lookUpTable = "FAT";
          break;
     case 0x1f: 
          lookUpTable = "UFS";
          break;
     case 0x20: 
          lookUpTable = "VXFS";
          break;
     case 0x21: 
          lookUpTable = "HFS";
          break;
     case 0x22: 
          lookUpTable = "EXT2";
          break;
     case 0x23:
          lookUpTable = "REISER"; 
          break;
     case 0x2b: 
          lookUpTable = "UDFS";
          break;
     case 0x2C:
          lookUpTable = "JFS2";
          break;
     case 0x2f: 
          lookUpTable = "RAW";
          break;
     }
	  
     return lookUpTable;     
  }

  //------------------------------------------------------------------------------------

  public void SetLocalNode() {
  }

  //------------------------------------------------------------------------------------

  /**
   * Sets the kind text of a machine node on OS/2.
   * <br>
   * @param objInfo
   */
  public void SetMachineNode(DcgObjectInformation objInfo) {
    // On other platforms the kind computed by the information record is left unchanged.
    if (platformName.equals("OS/2")) {
        objInfo.objKind = DFcgNLS.nlmessage(DSJ_OBJINFO_KIND_NODE);
    }		    
  }

  //------------------------------------------------------------------------------------

  /**
   * special handling for NAS images.
   * 
   * @param theNode
   * @param objInfo
   */
  public void SetNasImageNode(DFcgBaseNode theNode, DcgObjectInformation objInfo) {

    // The node must be a DcgNASImageNode; its fsIdent is cast to corrEntry_t further down.
    DcgNASImageNode nasNode = (DcgNASImageNode)theNode;

    String kindString = "";
    Long fileSize;

    // The kind text depends on the server attributes: objType 13 gives "NAS Full Image", and any
    // other objType gives "NAS Differential Image".
    if (nasNode.sAttrib != null) {
       // Also sets the backed-up value from the insert date, formatted by the NLS date formatter.
       objInfo.objBackDate  = DFcgNLS.dateTimeFormatter.format(nasNode.sAttrib.insDate);
       if (nasNode.sAttrib.objType == 13) 
          kindString = "NAS Full Image";
       else 
          kindString = "NAS Differential Image";
    }
    else {
       // With no server attributes, the kind stays generic and the backed-up value is left as the
       // record built it.
       kindString = "NAS Image";
    }

    if (nasNode.cAttrib != null) {
    
       // When there is no management class or no class name, the literal "DEFAULT" is shown.
       if (nasNode.cAttrib.mc != null && nasNode.cAttrib.mc.mcName != null) 
          objInfo.objMCName  = nasNode.cAttrib.mc.mcName;
       else
          objInfo.objMCName = "DEFAULT";
 
       // The kind is set only when client attributes exist. The fsType is appended with no space,
       // giving for example "NAS Full Image(" plus the type and ")".
       objInfo.objKind = kindString+ 
                            "(" + ((corrEntry_t)nasNode.fsIdent).fsType+")";
       fileSize = new Long(nasNode.cAttrib.fileSize);
       // The size is the raw byte count plus " Bytes".
       objInfo.objSize = fileSize.toString()+" Bytes";
    }

  }

  //------------------------------------------------------------------------------------

  public void SetNetworkNode() {
  }

  //------------------------------------------------------------------------------------

  /**
   * Marks a file space as displayed.
   */
  public void SetVolNode() {
    // SetFields reads this flag to relabel the size, backed-up, management-class and attributes
    // rows for a file space.
    filespaceDisplayed = true;
  }

  //------------------------------------------------------------------------------------

  /**
   * method windowClosing is invoked on WindowEvent.WINDOW_CLOSING event.
   * Informs the commander that the Information window is closing
   * <br>
   * @param event   WINDOW event.
   */
  public void windowClosing(WindowEvent event) {

    // Inform 3300 goes to the commander; superCommander must have been set by
    // ciCreateObjInformation for this call to reach it.
    DFcgInforms infoMsg = new DFcgInforms(3300);
    superCommander.ciListenToInforms(infoMsg);
  }


}
